package com.pellerio.bj2free;
import android.os.SystemClock;

import java.io.FileInputStream;
import java.io.FileOutputStream;

class GS60_Applet{
	private GS60_Applet applet;

	private boolean clip_rect_valid = false;
	private int clip_rect_y;
	private int clip_rect_h;


	GS60_GraphicalFont cur_font;
	
	public boolean game_canvas_active__tourney;
	public BJC_Game m_p_BJC_Game;
		
	public boolean exit_requested;
	
	public String cheater_mode_price_id;
	public boolean is_cheater_mode_available;
	public int welcome_screen_bitmask;
	public boolean must_check_for_updates_due_to_midnight_rollover;
	
	public boolean allow_key_control;
	public PROJ_Menu_Mgr menu_mgr;
	public GS60_Canvas next_canvas;
	
	public boolean go_to_my_achievement_from_in_game;
	public boolean middle_soft_btn_is_drawn;
	public boolean resumeTournament;
	
	public PROJ_LeaderboardMgr m_GS60_Leaderboard = new PROJ_LeaderboardMgr();
	
	public GS60_GraphicalFont bjc_font;
	public GS60_GraphicalFont bjc_font_bold;
	public GS60_GraphicalFont bjc_font_title;
	public GS60_GraphicalFont bjc_font_light;
	
	int[] menu_select_table_off_x;
	int[] menu_select_table_off_y;
	int[] seat_off_x;
	int[] seat_off_y;
	
	public GS60_Android_Image menu_background;
	private GS60_Android_Image menu_frame;
	private GS60_Android_Image menu_frame_bulbs;
	public GS60_Android_Image menuFocusBarImage;
	public GS60_Android_Image menuNonFocusBarImage;
	public GS60_Android_Image menuFocusBarImage_TextEntryBox;
	public GS60_Android_Image menuNonFocusBarImage_TextEntryBox;
	public GS60_Android_Image menu_icon_lit;
	public GS60_Android_Image menu_icon_dim;
	public GS60_Android_Image menu_title;
	public GS60_Android_Image menu_glare;
	public GS60_Android_Image menu_occupied;
	public GS60_Android_Image menu_table_select;
	public GS60_Android_Image menu_table_select_bg;
	public GS60_Android_Image menu_table_select_deck;
	public GS60_Android_Image menu_table_select_seat;
	public GS60_Android_Image sale_tag;
	public GS60_Android_Image menu_bottom_label__ok;
	public GS60_Android_Image splash_screen_image_logo;
	public GS60_Android_Image splash_screen_image_bg;
	public GS60_Android_Image splash_screen_image_rule;
	public GS60_Android_Image splash_screen_image_shoe_base;
	public GS60_Android_Image splash_screen_image_shoe_frame;
	public GS60_Android_Image splash_screen_image_shoe_card;
	public GS60_Android_Image splash_screen_image_shoe_fill;
	public GS60_Android_Image menu_currency_chip;
	public GS60_Android_Image menu_rewards_credit;
	public GS60_Android_Image menu_horizontal_arrows;
	public GS60_Android_Image rewards_store_new;
	public GS60_Android_Image rewards_store_featuring;
	public GS60_Android_Image rewards_store_builtin_thumbnails;
	public GS60_Android_Image menu_star;
	public GS60_Android_Image tournamenet__chip;
	public GS60_Android_Image popup_frame;
	
	public int current_rewards_store_dl_thumbnails_strip;
	GS60_Android_Image[] rewards_store_dl_thumbnails=new GS60_Android_Image[16];
	String[][] rewards_item_name;
	String[][] rewards_item_description;
	
	public String[] achievements_names;
	public int[] achievements_total_complete_count;
	public int[] achievements_last_complete_count;
	public int[] achievements_reward_points;
	public byte[] achievements_tracker;
	public byte[] achievements_maximum;
	public int achievements_cur_reward_points;
	public byte[] achievements_cur_completion;
	public byte[] achievements_type;
	public GS60_Android_Image achievement_trophy;
	
	public int menu_frame_animation_last_time;
	private int menu_frame_bulbs_current_light_frame;

	
	public byte[] network_updates__check_file;
	
	public int start_app_time;
	public int total_ingame_time;
	
	public boolean need_to_show_first_app_launch_text;
	public String cashier_shout_out_text;
	
	public int lastCasino;

	public int last_error_code;

	void DrawSubstring(String str, int draw_start, int draw_len, int x, int y, int justify)
	{
		// 0 = left, 1 = centered, anything else = right aligned
		if (justify != 0)
		{
			int text_width = cur_font.GetSubstringWidth(str, draw_start, draw_len);
			
			if (justify == 1)
				text_width >>= 1;
				
			x -= text_width;
		}
		
		int clip_y_top, clip_y_bot;
		
		// -1 for both bounds is what is passed to the font when no clip rectangle is set.
		if (!clip_rect_valid)
		{
			clip_y_top = -1;
			clip_y_bot = -1;
		}
		else
		{
			clip_y_top = clip_rect_y;
			clip_y_bot = clip_rect_y + clip_rect_h;
		}

		cur_font.DrawSubstring(str, draw_start, draw_len, x, y, clip_y_top, clip_y_bot);
	}
	void DrawString(String str, int x, int y, int justify)
	{
		int len = str.length();
		DrawSubstring(str, 0, len, x, y, justify);
	}
	
	public void Exit()
	{
		exit_requested = true;
		ForceRepaint();
	}
	
	public int LoadSave_ReadU8(FileInputStream handle)
	{
		int retval;
		if (handle != null)
		{
			try
			{
				// InputStream.read returns -1 at end of stream, so a short file yields -1 here,
				// not 0. Only a thrown exception or a null handle gives 0.
				retval = handle.read();
			}
			catch (Exception e)
			{
				retval = 0;
			}
		}
		else
		{
			retval = 0;
		}
		
		return retval;
		
	}
	
	public byte LoadSave_ReadS8(FileInputStream handle)
	{
		return (byte)LoadSave_ReadU8(handle);
	}
	
	public int LoadSave_ReadU16(FileInputStream handle)
	{
		int retval;
		
		if (handle != null)
		{
			try
			{
				retval = handle.read();
				retval <<= 8;
				retval += handle.read();
			}
			catch (Exception e)
			{
				retval = 0;
			}
		}
		else
		{
			retval = 0;
		}
		
		return retval;
	}
	
	public short LoadSave_ReadS16(FileInputStream handle)
	{
		return (short)LoadSave_ReadU16(handle);
	}
	
	public int LoadSave_ReadS32(FileInputStream handle)
	{
		int retval;
		
		if (handle != null)
		{
			// Big-endian, matching LoadSave_Write32. Each read adds 0..255 into the freshly
			// shifted low byte, so the bytes never overlap. An exception discards the bytes
			// already read and returns 0.
			retval = 0;
			for (int i = 0; i < 4; i++)
			{
				try
				{
					retval <<= 8;
					retval += handle.read();
				}
				catch (Exception e)
				{
					retval = 0;
					break;
				}		
			}
		}
		else
			retval = 0;
			
		return retval;
	}
	
	public boolean LoadSave_ReadBool(FileInputStream handle)
	{
		int i = LoadSave_ReadU8(handle);
		return i != 0 ? true: false;
	}
	
	public void LoadSave_ReadArray8(FileInputStream handle, byte[] buf, int count)
	{
		if (handle != null)
		{
			try
			{
				// read may return fewer than count bytes, and the count is ignored. The rest of
				// buf keeps its old contents, and errors are swallowed.
				handle.read(buf,0, count);
			}
			catch (Exception e)
			{}
		}
	}
	
	public void LoadSave_Write8(FileOutputStream handle, int value)
	{
		if (handle != null)
		{
			try
			{
				// Only the low 8 bits of value are written. Write errors are silently dropped, so
				// a failed save is not reported to the caller.
				handle.write(value);
			}
			catch (Exception e) { };
		}
	}
	
	public void LoadSave_Write16(FileOutputStream handle, int value)
	{
		if (handle != null)
		{
			try
			{
				// High byte first, so LoadSave_ReadU16 and LoadSave_ReadS16 read it back.
				handle.write(value>>8);
				handle.write(value);
			}
			catch (Exception e) { };
		}
	}
	
	public void LoadSave_Write32(FileOutputStream handle, int value)
	{
		if (handle != null)
		{
			try
			{
				// Most significant byte first, the order LoadSave_ReadS32 expects.
				handle.write(value>>24);
				handle.write(value>>16);
				handle.write(value>>8);
				handle.write(value>>0);
			}
			catch (Exception e) { };
		}
	}

	public void LoadSave_WriteBool(FileOutputStream handle, boolean value)
	{
		if (handle != null)
		{
			try
			{
				int val = value ? 1 : 0;
				handle.write(val);
			}
			catch (Exception e) { };
		}
	}
	
	public void LoadSave_WriteArray8(FileOutputStream handle, byte[] buf, int count)
	{
		if (handle != null)
		{
			try
			{
				handle.write(buf,0, count);
			}
			catch (Exception e)
			{}
		}
	}
	
	public void ActivateCanvas(GS60_Canvas canvas)
	{
		// Runs while next_canvas still holds the previously requested canvas; the new one is only
		// stored afterwards.
		ConsiderSwappingTheCanvas(false);
		next_canvas=canvas; 
	}
	
	public void ForceRepaint()
	{
		ResetOneShotTimer(0, true);
	}
	
	public PROJ_Canvas_BJC_Game proj_canvas;
	
	public boolean play_as_guest;
	public boolean contacted_leaderboard_server_this_launch;
	public boolean select_user_menu_not_shown;	

	private void PROJ_startApp() 
	{
		has_called_PROJ_startApp_CalledFromBackgroundLoad = false;
		
	}

	
	public boolean has_called_PROJ_startApp_CalledFromBackgroundLoad;
	public void PROJ_startApp_CalledFromBackgroundLoad() 
	{
		applet.bjc_font.Init(applet, "menu_font_regular.fnt", 0, 6, 0);
		applet.bjc_font_bold.Init(applet, "menu_font_bold.fnt", 0, 6, 0);
		applet.bjc_font_title.Init(applet, "menu_font_title.fnt", 0, 6, 0);
		applet.bjc_font_light.Init(applet, "menu_font_regular_light.fnt", 0, 6, 0);
		applet.bjc_font_bold.Tint(0x56465f, 0xffa25d, 0);
		applet.bjc_font_bold.Tint(0xffffff, 0xffa25d, 0);
		applet.bjc_font_title.Tint(0xd2d2af, 0x008cf9, 0);
		applet.bjc_font.Tint(0xfafafa, 0, 0);
		applet.bjc_font_light.Tint(0xf6f5c9, 0, 0);
		applet.bjc_font.Tint(0x008cf9, 0xffffff, 0);

		
		// Without positional data every offset falls back to 1. These arrays are not allocated
		// here and must already hold at least 3 entries.
		menu_select_table_off_x[0] = applet.positional_data != null?applet.positional_data[0][225] : 1;
		menu_select_table_off_y[0] = applet.positional_data != null?applet.positional_data[0][226] : 1;
		
		menu_select_table_off_x[1] = applet.positional_data != null?applet.positional_data[0][227] : 1;
		menu_select_table_off_y[1] = applet.positional_data != null?applet.positional_data[0][228] : 1;
		
		menu_select_table_off_x[2] = applet.positional_data != null?applet.positional_data[0][229] : 1;
		menu_select_table_off_y[2] = applet.positional_data != null?applet.positional_data[0][230] : 1;
		
		// Seat offsets are filled in reverse: entries 233/234 go to seat 2 and 237/238 to seat 0.
		seat_off_x[2] = applet.positional_data != null?applet.positional_data[0][233] : 1;
		seat_off_y[2] = applet.positional_data != null?applet.positional_data[0][234] : 1;
		seat_off_x[1] = applet.positional_data != null?applet.positional_data[0][235] : 1;
		seat_off_y[1] = applet.positional_data != null?applet.positional_data[0][236] : 1;
		seat_off_x[0] = applet.positional_data != null?applet.positional_data[0][237] : 1;
		seat_off_y[0] = applet.positional_data != null?applet.positional_data[0][238] : 1;

		
		go_to_my_achievement_from_in_game = false;
		middle_soft_btn_is_drawn = false;
		resumeTournament = false;

		m_p_BJC_Game = null;        
        proj_canvas = null;
        game_canvas_active__tourney = false;
        
		
		applet.external_text_mgr.LoadDecompressor(0, "/huffman_data_");
		applet.external_text_mgr.LoadFile(0, 0, "/text_global_");

		
		// -9999 marks that no error code has been recorded yet.
		last_error_code = -9999;
		must_check_for_updates_due_to_midnight_rollover = false;
		
		m_GS60_Leaderboard.Init_SetParams("LEADERBOARD_CREDENTIAL", "LEADERBOARD_CREDENTIAL");
		m_GS60_Leaderboard.num_of_extra_parameters = 1;
		play_as_guest = true;
		select_user_menu_not_shown = true;
		contacted_leaderboard_server_this_launch = false;

		// All achievement arrays hold 13 entries; PROJ_terminationSave clears achievements_names
		// with the same count of 13.
		achievements_total_complete_count = new int[13];
		achievements_last_complete_count = new int[13];
		achievements_reward_points = new int[13];
		achievements_tracker = new byte[13];
		achievements_maximum = new byte[13];
		achievements_type = new byte[13];
		achievements_cur_completion = new byte[13];
		achievements_cur_reward_points = 0;
		
		
		for (int i = 0; i < 13; i++)
		{
			achievements_cur_completion[i] = 0;
		}

		menu_frame_bulbs_current_light_frame = 0;
		// Truncating uptimeMillis to int wraps after 2^31 ms, about 24.8 days of device uptime, so
		// time differences taken from these values must tolerate the wrap.
		menu_frame_animation_last_time = (int)SystemClock.uptimeMillis();
		
		current_rewards_store_dl_thumbnails_strip = -1;
		menu_mgr.return_to_main_menu_from_rewards_store = false;
		
		start_app_time = (int)SystemClock.uptimeMillis();
		total_ingame_time = 0;
		
		allow_key_control = false;
		allow_key_control = false;
		
		// rewards_item_name, rewards_item_description and rewards_item__price_id must already be
		// sized at least [2][255].
		for (int casino_index = 0; casino_index < 2; casino_index++)
		{
			for (int reward_index = 0; reward_index < 255; reward_index++)
			{
				rewards_item_name[casino_index][reward_index] = null;
				rewards_item_description[casino_index][reward_index] = null;
				menu_mgr.rewards_item__price_id[casino_index][reward_index] = null;
			}
		}
		for (int i = 0; i < 16; i++)
		{
			menu_mgr.get_more_chips_description[i] = null;
			menu_mgr.get_more_chips_price_id[i] = null;		
		}

		cheater_mode_price_id = null;
		welcome_screen_bitmask = 0;
		is_cheater_mode_available = true;
		
		for (int i = 0; i < 8; i++) 
		{
			menu_mgr.text_a_friend_history_buf[i][0] = 0;
		}
		
		need_to_show_first_app_launch_text = false;
		cashier_shout_out_text = null;
		menu_mgr.notification_next_menu = 0;
		lastCasino = -1;
	    
		// Created last, so its one-time load runs after the fonts, text, offsets and reset state
		// above are in place.
		m_p_BJC_Game = new BJC_Game(applet);
		m_p_BJC_Game.ObjectOneTimeInitializeAndLoad();         
		
	}
	
	
	public boolean PROJ_terminationSave()
	{
		if (m_p_BJC_Game != null) 
		{
			if (game_canvas_active__tourney)
			{
				// The tournament flag is set before saving so that slot 1 stores it; slot 0 is
				// used otherwise. Nothing is saved when no game exists.
				m_p_BJC_Game.m_i8_TournamentSavedFlag = 1;
				PROJ_SavePref(1);
			}
			else
				PROJ_SavePref(0);
		}
		 
		 // After this the achievement arrays are null, so any later access needs
		 // PROJ_startApp_CalledFromBackgroundLoad to run again first.
		 achievements_tracker = null;
		 achievements_total_complete_count = null;
		 achievements_last_complete_count = null;
		 achievements_reward_points = null;
		 achievements_maximum = null;
		 achievements_type = null;
		 achievements_cur_completion = null;
		 
		 for (int i = 0; i < 13; i++)
		 {
			 achievements_names[i] = null;
		 }
		 
		 cashier_shout_out_text = null;
		 
		 return true;
	}
	
	private void PROJ_destroyApp() 
	{
		 cheater_mode_price_id = null;
		 
		 for (int i = 0; i < 2; i++)
		 {
			 for (int j = 0; j < 255; j++)
			 {
				 rewards_item_name[i][j] = null;
				 rewards_item_description[i][j] = null;
			 }
		 }
		 
		 // The fonts are released without a null check, so they must exist by now.
		 bjc_font.Release();
		 bjc_font_bold.Release();
		 bjc_font_title.Release();
		 bjc_font_light.Release();
		 
		 network_updates__check_file = null;
		 
		 // Each object is destroyed before its reference is cleared, and only if it was created.
		 if (m_p_BJC_Game != null)
			 m_p_BJC_Game.ObjectOneTimeDestroy();
		 
		 if (proj_canvas != null)
			 proj_canvas.ObjectOneTimeDestroy();		
		
		 
		 m_p_BJC_Game = null;
		 
		 proj_canvas = null;

		 if (popup_frame != null) 
			 popup_frame.ReleaseImage();
		 
		 if (tournamenet__chip != null) 
			 tournamenet__chip.ReleaseImage();
			 
		 
		 PROJ_UnloadCustomMenuAssets();
	}
	

	
	private void PROJ_suspendApp() 
	{
		
		// Sound is stopped on suspend; PROJ_resumeApp does not restart it.
		applet.m_GS60_SoundMgr.StopAll();
	}
	
	private void PROJ_resumeApp() 
	{
		// Restarts the menu animation clock from now, so the time spent suspended is not measured
		// against the old timestamp.
		menu_frame_animation_last_time = (int)SystemClock.uptimeMillis();
	}
	
	private void PROJ_CalculateCustomSettings()
	{
	}
	
	// Non-negative indices are built-in thumbnails, negative ones come from downloaded thumbnail files.
	// Coordinates passed to DrawScaledSubImage are fixed point (x 16384).
	public void DrawThumbnails(int icon_index, int x, int y)
	{
		GS60_Android_Image image;
		int strip;
		int image_x;
		
		if (icon_index >= 0)
		{
			if (rewards_store_builtin_thumbnails == null || !rewards_store_builtin_thumbnails.isLoaded())
			{
				if (rewards_store_builtin_thumbnails == null)
					rewards_store_builtin_thumbnails = new GS60_Android_Image();
				rewards_store_builtin_thumbnails.LoadImage("/rewards_store_builtin_thumbnails.png");
			}
		
			// Built-in indices start at 1. With [241] = 4 cells per strip, index 6 becomes 5,
			// giving strip 1, column 1.
			icon_index = icon_index - 1;
			image = rewards_store_builtin_thumbnails;
			strip = icon_index / (applet.positional_data != null?applet.positional_data[0][241] : 1);
			image_x = icon_index % (applet.positional_data != null?applet.positional_data[0][241] : 1);
		}
		else
		{
			// Maps -1 to 0, -2 to 1 and so on. With [240] = 8 thumbnails per file and [242] = 4
			// per strip, -11 becomes 10, giving file 1 (dl_thumbnails_2.png), thumbnail 2, strip
			// 0, column 2. The file index must stay below 16, the array size.
			icon_index = 0 - icon_index - 1;
			
			int dl_file_index = icon_index / (applet.positional_data != null?applet.positional_data[0][240] : 1);
			int thumbnail_index_for_this_file = icon_index % (applet.positional_data != null?applet.positional_data[0][240] : 1);
			
			strip = thumbnail_index_for_this_file / (applet.positional_data != null?applet.positional_data[0][242] : 1);
			image_x = thumbnail_index_for_this_file % (applet.positional_data != null?applet.positional_data[0][242] : 1);
			
			image = rewards_store_dl_thumbnails[dl_file_index];
			
			// Loaded lazily on first draw; the strip is recorded only when a load happens.
			if (image == null || !image.isLoaded())
			{
				current_rewards_store_dl_thumbnails_strip = strip;
				
				if (image == null || !image.isLoaded())
				{
					if (image == null)
						rewards_store_dl_thumbnails[dl_file_index] = new GS60_Android_Image();
					rewards_store_dl_thumbnails[dl_file_index].LoadImage("/dl_thumbnails_"+(dl_file_index + 1)+".png");
				}
				
				image = rewards_store_dl_thumbnails[dl_file_index];
			}
			
			
		}
		
		// Source cell is column image_x and row strip, each cell [279] by [280] pixels; the
		// destination is that cell scaled by [275]/[276], given as top-left, top-right,
		// bottom-left and bottom-right corners. Multiplying before dividing keeps precision, e.g.
		// 64*3/2 = 96 wide. Every coordinate is shifted by 14 bits, so x or y above 131071
		// overflows int.
		image.DrawScaledSubImage(x*16384, y*16384,
				((applet.positional_data != null?applet.positional_data[0][279] : 1)*(applet.positional_data != null?applet.positional_data[0][275] : 1)/(applet.positional_data != null?applet.positional_data[0][276] : 1)+x)*16384, y*16384,
				x*16384, ((applet.positional_data != null?applet.positional_data[0][280] : 1)*(applet.positional_data != null?applet.positional_data[0][275] : 1)/(applet.positional_data != null?applet.positional_data[0][276] : 1)+y)*16384,
				((applet.positional_data != null?applet.positional_data[0][279] : 1)*(applet.positional_data != null?applet.positional_data[0][275] : 1)/(applet.positional_data != null?applet.positional_data[0][276] : 1)+x)*16384,
				((applet.positional_data != null?applet.positional_data[0][280] : 1)*(applet.positional_data != null?applet.positional_data[0][275] : 1)/(applet.positional_data != null?applet.positional_data[0][276] : 1)+y)*16384,
				(applet.positional_data != null?applet.positional_data[0][279] : 1)*image_x*16384,
				(applet.positional_data != null?applet.positional_data[0][280] : 1)*strip*16384,
				(applet.positional_data != null?applet.positional_data[0][279] : 1)*16384,
				(applet.positional_data != null?applet.positional_data[0][280] : 1)*16384, 0xffffff, 0);
	}
	
	/**
	 * Images are released, but their objects stay allocated. DrawThumbnails reloads any thumbnail
	 * image whose isLoaded() reports false. applet.menu_mgr must not be null here.
	 */
	public void PROJ_UnloadCustomMenuAssets()
	{
		if (menu_background != null) 
			menu_background.ReleaseImage();
		if (menu_frame != null) 
			menu_frame.ReleaseImage();
		if (menu_frame_bulbs != null) 
			menu_frame_bulbs.ReleaseImage();
		
		if (splash_screen_image_bg != null)
			splash_screen_image_bg.ReleaseImage();
			
		if (splash_screen_image_rule != null)
			splash_screen_image_rule.ReleaseImage();
		
		if (splash_screen_image_shoe_base != null)
			splash_screen_image_shoe_base.ReleaseImage();
		if (splash_screen_image_shoe_frame != null)
			splash_screen_image_shoe_frame.ReleaseImage();
			
		if (splash_screen_image_shoe_card != null)
			splash_screen_image_shoe_card.ReleaseImage();
			
		if (splash_screen_image_shoe_fill != null)
			splash_screen_image_shoe_fill.ReleaseImage();
			
		if (splash_screen_image_logo != null)
			splash_screen_image_logo.ReleaseImage();

		if (menu_occupied != null) 
			menu_occupied.ReleaseImage();
			
		if (menu_table_select != null) 
			menu_table_select.ReleaseImage();
		if (menu_table_select_bg != null) 
			menu_table_select_bg.ReleaseImage();
		if (menu_table_select_deck != null) 
			menu_table_select_deck.ReleaseImage();
		if (menu_table_select_seat != null) 
			menu_table_select_seat.ReleaseImage();
			
		if (sale_tag != null) 
			sale_tag.ReleaseImage();
		
		if (applet.menu_mgr.menuGraphicalSoftbuttons != null) 
			applet.menu_mgr.menuGraphicalSoftbuttons.ReleaseImage();
		if (menu_icon_lit != null) 
			menu_icon_lit.ReleaseImage();
		if (menu_icon_dim != null) 
			menu_icon_dim.ReleaseImage();
		if (applet.menu_mgr.menuVScrollArrowImage != null)
			applet.menu_mgr.menuVScrollArrowImage.ReleaseImage();
			
		if (menu_title != null) 
			menu_title.ReleaseImage();
		if (menu_glare != null) 
			menu_glare.ReleaseImage();
		if (menu_currency_chip != null) 
			menu_currency_chip.ReleaseImage();
		
		if (menu_rewards_credit != null) 
			menu_rewards_credit.ReleaseImage();
		if (menu_horizontal_arrows != null) 
			menu_horizontal_arrows.ReleaseImage();
			
		
		if (menuNonFocusBarImage != null) 
			menuNonFocusBarImage.ReleaseImage();

		if (menuFocusBarImage_TextEntryBox != null) 
			menuFocusBarImage_TextEntryBox.ReleaseImage();
		if (menuNonFocusBarImage_TextEntryBox != null) 
			menuNonFocusBarImage_TextEntryBox.ReleaseImage();
			
		if (menu_bottom_label__ok != null) 
			menu_bottom_label__ok.ReleaseImage();

		if (rewards_store_new != null) 
			rewards_store_new.ReleaseImage();
		if (rewards_store_featuring != null) 
			rewards_store_featuring.ReleaseImage();
		if (rewards_store_builtin_thumbnails != null) 
			rewards_store_builtin_thumbnails.ReleaseImage();
		for (int i = 0; i < 16; i++)
		{
			if (rewards_store_dl_thumbnails[i] != null)
				rewards_store_dl_thumbnails[i].ReleaseImage();
		}
			
		if (achievement_trophy != null) 
			achievement_trophy.ReleaseImage();
			
		if (menuFocusBarImage != null) 
			menuFocusBarImage.ReleaseImage();
			
		if (menu_star != null) 
			menu_star.ReleaseImage();
	
	}
	
};
