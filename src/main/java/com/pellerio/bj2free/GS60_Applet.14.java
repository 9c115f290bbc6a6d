package com.pellerio.bj2free;
import android.os.SystemClock;

/**
 * Draws the menu screen's background, frame, glare, bulbs, currency line and title. Every layout
 * value comes from applet.positional_data[0][n], and each entry reads as 1 while that table is
 * null.
 */
class GS60_Applet 
{
	private GS60_Applet applet;                   ///< Applet whose screen size, layout data and touch hotspots are used.

	public int dph_screen_w__use_macro_instead;   ///< Mirror the applet display field: screen width.
	public int dph_screen_h__use_macro_instead;   ///< Mirror the applet display field: screen height.
	
	public PROJ_Menu_Mgr  menu_mgr;                ///< The menu manager.
	
	private int time__last_draw_menu_bg_overlay;   ///< Time of last call to PROJ_DrawMenuBackgroundOverlay().
	
	/**
	 * The title image is drawn only when both this and draw_menu_title are true.
	 */
	public boolean draw_menu_title_asset;
	public boolean draw_menu_title;

	public int achievements_available_reward_points;   ///< The total number of achievement reward credits available to spend.
	
	// Menu frame
	private GS60_Android_Image menu_frame;                        ///< Animated menu frame.
	private GS60_Android_Image menu_frame_bulbs;                  ///< Animated frame light bulbs.
	/**
	 * Kept in 0..2; it advances once per 500 ms.
	 */
	private int menu_frame_bulbs_current_light_frame;     ///< Current frame on the light bulbs sequence.
	public int menu_frame_animation_last_time;           ///< The last time the animation was advanced.
	public GS60_Android_Image menu_glare;                         ///< Animated "glare" image effect.
	
	// Menu background.
	public GS60_Android_Image menu_background;                    ///< Menu background image.
	public int menu_bg_screen_xoff;                       ///< Menu background adjustment per screen size: x offset.
	public int menu_bg_screen_yoff;                       ///< Menu background adjustment per screen size: y offset.
	public GS60_Android_Image menu_title;                         ///< Menu title image.
	public GS60_Android_Image menu_currency_chip;                 ///< Chip currency icon.
	public GS60_Android_Image menu_rewards_credit;                ///< Reward credit icon.

	// Layout values, read as positional_data[0][entry].
	public int positional_data[][];
	
	public BJC_Game m_p_BJC_Game;                      ///< Game instance.
	public GS60_GraphicalFont bjc_font;

	/**
	 * Fills rows from 0 to screen height minus entry 7, each with a colour from ModulateTwoColors,
	 * then draws menu_bg.png scaled at (entry 5, entry 6).
	 */
	public void DrawCustomMenuBackground()
	{
		int i;
		for(i = 0; i < dph_screen_h__use_macro_instead-((applet.positional_data != null) ? applet.positional_data[0][7] : 1); i++)
		{
			SetColor(ModulateTwoColors(63<<16|56<<8|151, 0, i, applet.dph_screen_h__use_macro_instead-1-((applet.positional_data != null) ? applet.positional_data[0][7] : 1)));
			FillRect(0, i, dph_screen_w__use_macro_instead, 1);
		}
		// Loaded on first use. If the image is still not loaded, the load is tried again on every
		// later call.
		if(menu_background == null || !menu_background.isLoaded())
		{
			if(menu_background == null) menu_background = new GS60_Android_Image();
			menu_background.LoadImage("/menu_bg.png");
		}		
		int w = menu_background.getWidth();
		int h = menu_background.getHeight();
		// Points and source size are passed shifted left by 14 (times 16384). The drawn size is
		// the image size times entry 277 divided by entry 278, divided before the shift, so it
		// truncates to whole pixels: w 480 with 2/3 gives 320. Entry 278 must be nonzero. The
		// points run top-left, top-right, bottom-left, bottom-right from (entry 5, entry 6).
		menu_background.DrawScaledSubImage(
				((applet.positional_data != null) ? applet.positional_data[0][5] : 1)<<14,
				((applet.positional_data != null) ? applet.positional_data[0][6] : 1)<<14,
				(((applet.positional_data != null) ? applet.positional_data[0][5] : 1)+(((applet.positional_data != null) ? applet.positional_data[0][277] : 1)*w)/((applet.positional_data != null) ? applet.positional_data[0][278] : 1))<<14,
				((applet.positional_data != null) ? applet.positional_data[0][6] : 1)<<14,
				((applet.positional_data != null) ? applet.positional_data[0][5] : 1)<<14,
				(((applet.positional_data != null) ? applet.positional_data[0][6] : 1)+(((applet.positional_data != null) ? applet.positional_data[0][277] : 1)*h)/((applet.positional_data != null) ? applet.positional_data[0][278] : 1))<<14,
				(((applet.positional_data != null) ? applet.positional_data[0][5] : 1)+(((applet.positional_data != null) ? applet.positional_data[0][277] : 1)*w)/((applet.positional_data != null) ? applet.positional_data[0][278] : 1))<<14,
				(((applet.positional_data != null) ? applet.positional_data[0][6] : 1)+(((applet.positional_data != null) ? applet.positional_data[0][277] : 1)*h)/((applet.positional_data != null) ? applet.positional_data[0][278] : 1))<<14,
				0,
				0,
				w<<14,
				h<<14,
				0xffffff,
				0);
		for(i = 0; i < dph_screen_h__use_macro_instead-((applet.positional_data != null) ? applet.positional_data[0][7] : 1); i++)
		{
			SetColor(ModulateTwoColors(63<<16|56<<8|151, 0, i, applet.dph_screen_h__use_macro_instead-1-((applet.positional_data != null) ? applet.positional_data[0][7] : 1)));
			FillRect(0, i, dph_screen_w__use_macro_instead, 1);
		}
	}
	
	public void PROJ_DrawMenuBackgroundOverlay ()
	  {
	    // The flag is set before the call, so the startup hook runs at most once, even if it fails
	    // or re-enters this method.
	    if ((!applet.has_called_PROJ_startApp_CalledFromBackgroundLoad)){
	    	applet.has_called_PROJ_startApp_CalledFromBackgroundLoad = true;
	    	applet.PROJ_startApp_CalledFromBackgroundLoad();
	    }

	    // While a network connection is in progress, the bankroll check and the update jump are
	    // both skipped.
	    if (!this.menu_mgr.connecting_to_network)
	    {
	      boolean jump_to_update_menu = CheckToResetBankroll(true);

	      // When CheckToResetBankroll returns true, the update check waits for a later call.
	      if (!jump_to_update_menu)
	      {
	        if (!(this.menu_mgr.cur_menu_id == 91)
	            && applet.must_check_for_updates_due_to_midnight_rollover
	            && (GS60_Net.GetCurrentNetworkType () != 0))
	        {
	          // Cleared before switching menus, so the jump happens once per raised flag. The
	          // return draws nothing this call and leaves the draw timestamp unchanged.
	          applet.must_check_for_updates_due_to_midnight_rollover = false;

	          this.menu_mgr.network_updates__menu_id__return_from_update = 3;
	          this.menu_mgr.net_next_menu = 3;
	          this.menu_mgr.ActivateMenu (102);
	          return;
	        }
	      }
	    }

	    // Only differences of these int timestamps are used. Int subtraction stays correct when
	    // the truncated uptime wraps, as long as the gap is below 2^31 ms.
	    int cur_time_ms = (int)SystemClock.uptimeMillis ();
	    int timediff_ms = cur_time_ms - time__last_draw_menu_bg_overlay;
	    time__last_draw_menu_bg_overlay = cur_time_ms;

	    DrawCustomMenuBackground();

	    if(menu_frame == null || !menu_frame.isLoaded()) {
	    	if(menu_frame == null) menu_frame = new GS60_Android_Image();
	    	menu_frame.LoadImage("/menu_frame.png");
	    }
	    int menu_w = menu_frame.getWidth ();
	    // The frame image's width serves as its height too. Corners passed to DrawExpandingBox are
	    // a third of it, and the growth starts at two thirds.
	    int h = menu_w;

	    int rx = (applet.positional_data != null) ? applet.positional_data[0][212] : 1;
	    int ix = 0;
	    int iy = 0;
	    int iw = 0;
	    int ih = 0;
	    // A negative entry 212 selects a full-width box inset by entry 215 on each side. Otherwise
	    // the box is entry 8 wide, centred, and starts entry 212 below the offset. For example,
	    // screen 480 with entry 8 = 400 puts ix at xoff + 40.
	    if (rx < 0)
	    {
	      ix = this.menu_bg_screen_xoff + ((applet.positional_data != null) ? applet.positional_data[0][215] : 1);
	      iy = this.menu_bg_screen_yoff + ((applet.positional_data != null) ? applet.positional_data[0][216] : 1);
	      iw = applet.dph_screen_w__use_macro_instead - ((applet.positional_data != null) ? applet.positional_data[0][215] : 1) * 2;
	    }
	    else
	    {
	      ix = this.menu_bg_screen_xoff + (((applet.dph_screen_w__use_macro_instead - ((applet.positional_data != null) ? applet.positional_data[0][8] : 1)) >> 1));
	      iy = this.menu_bg_screen_yoff + ((applet.positional_data != null) ? applet.positional_data[0][212] : 1);
	      iw = ((applet.positional_data != null) ? applet.positional_data[0][8] : 1);
	    }
	    // The box widens by entry 9 on each side and rises by entry 10. Its height then reaches
	    // down to entry 211 above the screen bottom.
	    ix -= (applet.positional_data != null) ? applet.positional_data[0][9] : 1;
	    iy -= (applet.positional_data != null) ? applet.positional_data[0][10] : 1;
	    iw += ((applet.positional_data != null) ? applet.positional_data[0][9] : 1) * 2;
	    ih = applet.dph_screen_h__use_macro_instead - iy - ((applet.positional_data != null) ? applet.positional_data[0][211] : 1);

	    // View mode 2 extends the box down by entry 4.
	    if (this.m_p_BJC_Game.m_i32_Menu_ViewMode == 2)
	    {
	      ih += ((applet.positional_data != null) ? applet.positional_data[0][4] : 1);
	    }

	    int screen_display_mid_vertical_dim = ix + (iw >> 1);

	    int time_ms_since_menu_activation = (int)SystemClock.uptimeMillis() - this.menu_mgr.cur_menu_activation_time;
	    // A menu activation time later than now is treated as just activated.
	    if (time_ms_since_menu_activation < 0)
	    {
	      time_ms_since_menu_activation = 0;
	    }
	    // During the first 200 ms the frame grows from two thirds of the frame image size to its full size.
	    if (time_ms_since_menu_activation < 200)
	    {
	      int min_w = menu_w * 2 / 3;
	      // Growth is linear and stays centred. For example, menu_w 90 gives min_w 60; with iw 300
	      // at 100 ms, new_w_range is 120, iw becomes 180 and ix moves right by 60. Height follows
	      // the same rule from h.
	      int new_w_range = (iw - min_w) * time_ms_since_menu_activation / 200;
	      int x_box_adjust = (iw - (min_w + new_w_range));
	      ix += x_box_adjust >> 1;
	      iw = new_w_range + min_w;
	      int min_h = h * 2 / 3;
	      int new_h_range = (ih - min_h) * time_ms_since_menu_activation / 200;
	      int y_box_adjust = (ih - (min_h + new_h_range));
	      iy += y_box_adjust >> 1;
	      ih = new_h_range + min_h;
	    }
	    // Checked again because the frame may still be unloaded; if so, the box is skipped this
	    // call.
	    if (menu_frame != null && menu_frame.isLoaded())
	    {
	      DrawExpandingBox (menu_frame, ix, iy, iw, ih,
	                        menu_w, h, menu_w / 3, h / 3);
	    }

	    // Glare, bulbs and currency line appear only after the 200 ms growth, so they never sit on
	    // a box still changing size.
	    if (time_ms_since_menu_activation >= 200)
	    {
	      if(menu_glare == null || !menu_glare.isLoaded()) {
	    	  if(menu_glare == null) menu_glare = new GS60_Android_Image();
	    	  menu_glare.LoadImage("/menu_glare.png");
	      }
	      {
	        int glare_x1 = ix + ((applet.positional_data != null) ? applet.positional_data[0][1] : 1);
	        int glare_y1 = iy + ((applet.positional_data != null) ? applet.positional_data[0][2] : 1);
	        int glare_x2 = iw - ((applet.positional_data != null) ? applet.positional_data[0][1] : 1) * 2;

	        int image_w = menu_glare.getWidth ();
	        int image_h = menu_glare.getHeight ();

	        int current_x = glare_x1;
	        int w_draw_amount = 0;

	        // The glare image is three equal columns. The left third goes at the left end, the
	        // right third at the right end, and the middle third is repeated between them.
	        w_draw_amount = image_w / 3;
	        // The glare sits 2 × entry 2 below iy, since entry 2 is added here on top of glare_y1.
	        menu_glare.DrawSubImage (current_x, glare_y1 + ((applet.positional_data != null) ? applet.positional_data[0][2] : 1), w_draw_amount, image_h, current_x, glare_y1 + ((applet.positional_data != null) ? applet.positional_data[0][2] : 1), 0xffffff, 0);
	        applet.NoClip ();
	        current_x = glare_x1 + glare_x2 - image_w / 3;
	        menu_glare.DrawSubImage (current_x, glare_y1 + ((applet.positional_data != null) ? applet.positional_data[0][2] : 1), w_draw_amount, image_h, glare_x1 + glare_x2 - image_w, glare_y1 + ((applet.positional_data != null) ? applet.positional_data[0][2] : 1), 0xffffff, 0);
	        applet.NoClip ();
	        current_x = glare_x1 + image_w / 3;
	        glare_x2 -= image_w * 2 / 3;
	        // The middle run is tiled in image_w/3 steps, and the last tile is cut to what
	        // remains. For example, a span of 200 with image_w 60 leaves 160 after the caps,
	        // filled by eight 20-pixel tiles.
	        while (glare_x2 > 0)
	        {
	          w_draw_amount = image_w / 3;
	          if (glare_x2 <= w_draw_amount)
	          {
	            w_draw_amount = glare_x2;
	          }
	          menu_glare.DrawSubImage (current_x, glare_y1 + ((applet.positional_data != null) ? applet.positional_data[0][2] : 1), w_draw_amount, image_h, current_x - image_w / 3, glare_y1 + ((applet.positional_data != null) ? applet.positional_data[0][2] : 1), 0xffffff, 0);
	          applet.NoClip ();
	          glare_x2 -= image_w / 3;
	          current_x += image_w / 3;
	        }
	      }

	      if(menu_frame_bulbs == null || !menu_frame_bulbs.isLoaded()) {
	    	  if(menu_frame_bulbs == null) menu_frame_bulbs = new GS60_Android_Image();
	    	  menu_frame_bulbs.LoadImage("/menu_bulbs.png");
	      }
	      int image_w = menu_frame_bulbs.getWidth () / 3;
	      int image_h = menu_frame_bulbs.getHeight ();
	      // Minus binds tighter than >>, so this is (screen width - one frame) / 2.
	      int current_x = applet.dph_screen_w__use_macro_instead - image_w >> 1;
	      int current_y = iy - (image_h >> 1) + ((applet.positional_data != null) ? applet.positional_data[0][14] : 1);

	      // The bulbs step one frame per full 500 ms. A late call catches up by whole periods:
	      // 1300 ms elapsed advances 2 frames, and the leftover 300 ms is dropped because the
	      // timestamp is reset to now. Exactly 500 ms does not advance yet.
	      if (this.menu_frame_animation_last_time + 500 < cur_time_ms)
	      {
	        int num_frames_to_inc = (cur_time_ms - this.menu_frame_animation_last_time) / 500;
	        this.menu_frame_bulbs_current_light_frame += num_frames_to_inc;
	        this.menu_frame_bulbs_current_light_frame %= 3;
	        this.menu_frame_animation_last_time = cur_time_ms;
	      }
	      int light_frame = this.menu_frame_bulbs_current_light_frame;
	      int y_offset    = 0;
	      int corner_draw = 0;
	      // Bulbs along the top and bottom edges, from the middle outwards, mirrored to the right half.
	      while (current_x > ix)
	      {
	        boolean can_draw_bulb = true;
	        int x_gap = ((applet.positional_data != null) ? applet.positional_data[0][12] : 1);
	        
	        if (current_x <= ix + ((applet.positional_data != null) ? applet.positional_data[0][11] : 1))
	        {
	          x_gap = ((applet.positional_data != null) ? applet.positional_data[0][13] : 1);

	          if (corner_draw >= ((applet.positional_data != null) ? applet.positional_data[0][15] : 1))
	          {
	            can_draw_bulb = false;
	          }
	          else if (corner_draw == 0)
	          {
	            corner_draw = 1;
	            current_x = ix + ((applet.positional_data != null) ? applet.positional_data[0][16] : 1);
	            y_offset  = ((applet.positional_data != null) ? applet.positional_data[0][17] : 1);
	          }
	          else
	          {
	            corner_draw = 2;
	            current_x = ix + ((applet.positional_data != null) ? applet.positional_data[0][18] : 1);
	            y_offset  = ((applet.positional_data != null) ? applet.positional_data[0][19] : 1);
	          }
	        }

	        if (can_draw_bulb)
	        {
	          current_y = iy - (image_h >> 1) + y_offset;
	          // The bulb sheet holds three frames side by side, each image_w wide. The rectangle
	          // is one frame wide, and the origin is shifted left by light_frame frames so that
	          // frame lands in it.
	          menu_frame_bulbs.DrawSubImage (current_x,
	                                         current_y, 
	                                         image_w, 
	                                         image_h, 
	                                         current_x - light_frame * image_w,
	                                         current_y, 
	                                         0xffffff, 0);
	          applet.NoClip ();
	          // Mirrored to the right half at screen_w - current_x - image_w with frame 2 -
	          // light_frame, so the lights run in the opposite order on that side.
	          menu_frame_bulbs.DrawSubImage (applet.dph_screen_w__use_macro_instead - current_x - image_w,
	                                         current_y, 
	                                         image_w, 
	                                         image_h, 
	                                         applet.dph_screen_w__use_macro_instead - current_x - image_w - (3 - light_frame - 1) * image_w,
	                                         current_y, 
	                                         0xffffff, 0);
	          applet.NoClip ();
	          current_y = iy + ih - (image_h >> 1) - y_offset - ((applet.positional_data != null) ? applet.positional_data[0][14] : 1);
	          menu_frame_bulbs.DrawSubImage (current_x, 
	                                         current_y, 
	                                         image_w, 
	                                         image_h, 
	                                         current_x - light_frame * image_w,
	                                         current_y, 
	                                         0xffffff, 0);
	          applet.NoClip ();
	          menu_frame_bulbs.DrawSubImage (applet.dph_screen_w__use_macro_instead - current_x - image_w,
	                                         current_y, 
	                                         image_w, 
	                                         image_h, 
	                                         applet.dph_screen_w__use_macro_instead - current_x - image_w - (3 - light_frame - 1) * image_w, 
	                                         current_y, 
	                                         0xffffff, 0);
	          applet.NoClip ();

	          light_frame++;
	          if (light_frame == 3)
	          {
	            light_frame = 0;
	          }
	        }
	        current_x -= x_gap;
	      }

	      // Bulbs along the left and right edges.
	      current_x = ix - (image_w >> 1) + ((applet.positional_data != null) ? applet.positional_data[0][14] : 1);
	      current_y = iy + ((applet.positional_data != null) ? applet.positional_data[0][11] : 1);
	      light_frame = this.menu_frame_bulbs_current_light_frame;
	      // Entry 12 must be positive for this loop to end. Left and right bulbs share each y and
	      // advance one light frame per row.
	      while (current_y < iy + ih - ((applet.positional_data != null) ? applet.positional_data[0][11] : 1) - (image_w >> 1))
	      {
	        current_x = ix - (image_w >> 1) + ((applet.positional_data != null) ? applet.positional_data[0][14] : 1);
	        menu_frame_bulbs.DrawSubImage (current_x, 
	                                       current_y, 
	                                       image_w, 
	                                       image_h, 
	                                       current_x - light_frame * image_w,
	                                       current_y,
	                                       0xffffff, 0);
	        applet.NoClip ();

	        current_x = ix + iw - (image_w >> 1) - ((applet.positional_data != null) ? applet.positional_data[0][14] : 1);
	        // The right edge uses frame (3 - light_frame) % 3, so frames 0, 1, 2 map to 0, 2, 1.
	        menu_frame_bulbs.DrawSubImage (current_x, 
	                                       current_y, 
	                                       image_w, 
	                                       image_h, 
	                                       current_x - (3 - light_frame) % 3 * image_w,
	                                       current_y,
	                                       0xffffff, 0);
	        applet.NoClip ();

	        current_y += ((applet.positional_data != null) ? applet.positional_data[0][12] : 1);
	        light_frame++;
	        if (light_frame == 3)
	        {
	          light_frame = 0;
	        }
	      }
	      
	      applet.bjc_font.SetFontAndColor(0x8cf9, 0xffffff, 0);
	      
	      if (menu_currency_chip == null || !menu_currency_chip.isLoaded()) {
	    	  if(menu_currency_chip == null) menu_currency_chip = new GS60_Android_Image();
	    	  menu_currency_chip.LoadImage("/currency_chips.png");
	      }
	      if (menu_rewards_credit == null || !menu_rewards_credit.isLoaded()) {
	    	  if(menu_rewards_credit == null) menu_rewards_credit = new GS60_Android_Image();
	    	  menu_rewards_credit.LoadImage("/currency_reward_credits.png");
	      }

	      int reward_credits_y = iy + ih + ((applet.positional_data != null) ? applet.positional_data[0][25] : 1);

	      // Draw chip credits.
	      {
	        // The builder, money and string temporaries are shared, so each value is formatted,
	        // drawn and measured before the reward block overwrites the same container.
	        this.menu_mgr.sb_temp_render.setLength(0);
	        BJC_Casino p_BJC_Casino = this.m_p_BJC_Game.m_p_BJC_Casino;
	        // Summed as long. In play mode 3, the bankroll of m_pp_BJC_Playerx46[55] is added to
	        // the wallet.
	        long i64_ChipCredits = this.m_p_BJC_Game.m_p_BJC_Casino.m_i32_PlayerWallet;
	        if (p_BJC_Casino.m_i8_PlayMode == 3 ){
	          i64_ChipCredits += p_BJC_Casino.m_p_BJC_PlayerManager.m_pp_BJC_Playerx46[55].m_p_BJC_Money_Bankroll.GetPositiveDollars ();
	        }
	        this.m_p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars (i64_ChipCredits);
	        // The format argument is 1 only for amounts above 999999.
	        this.m_p_BJC_Game.m_p_BJC_Money_Temp.FormString (this.m_p_BJC_Game.m_p_BJC_StringContainer_Temp, (i64_ChipCredits > 999999) ? 1 : 0, false, false);
	        
	        DrawString (this.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String(),
	                    ((applet.positional_data != null) ? applet.positional_data[0][215] : 1) - ((applet.positional_data != null) ? applet.positional_data[0][9] : 1) + 9,
	                    reward_credits_y,
	                    0);

	        menu_currency_chip.DrawImage (
	            ((applet.positional_data != null) ? applet.positional_data[0][215] : 1) - ((applet.positional_data != null) ? applet.positional_data[0][9] : 1) + 9 + GetStringWidth (this.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String()) + ((applet.positional_data != null) ? applet.positional_data[0][26] : 1), 
	            reward_credits_y + ((applet.positional_data != null) ? applet.positional_data[0][27] : 1), 0xffffff, 0);

	        // The hotspot spans the text, the entry 26 gap and the chip icon, enlarged by entries
	        // 265 and 266.
	        applet.Touchscreen_HotspotRegistry_AddHotspot(
	            ((applet.positional_data != null) ? applet.positional_data[0][215] : 1) - ((applet.positional_data != null) ? applet.positional_data[0][9] : 1) + 9,
	            reward_credits_y, 
	            GetStringWidth (this.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String()) + ((applet.positional_data != null) ? applet.positional_data[0][26] : 1) + menu_currency_chip.getWidth() + ((applet.positional_data != null) ? applet.positional_data[0][265] : 1), 
	            menu_currency_chip.getHeight() + ((applet.positional_data != null) ? applet.positional_data[0][266] : 1), 1920, 24);
	      }

	      // Draw reward credits.
	      {
	        this.m_p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars ( this.achievements_available_reward_points );
	        this.m_p_BJC_Game.m_p_BJC_Money_Temp.FormString ( this.m_p_BJC_Game.m_p_BJC_StringContainer_Temp, ( this.achievements_available_reward_points > 999999) ? 1 : 0, false, false);

	        int reward_credits_x = 0;
	        // This mirrors the chip line's left margin (entry 215 - entry 9 + 9) from the right
	        // edge, and the text ends entry 26 left of the icon. For example, screen 480, margin
	        // 25 and a 30-pixel icon put the icon at x 425.
	        reward_credits_x = ( applet.dph_screen_w__use_macro_instead - (
	                               (( applet.positional_data != null ) ? applet.positional_data [0][215] : 1) -
	                               (( applet.positional_data != null ) ? applet.positional_data [0][9]   : 1) + 9 ) ) - menu_rewards_credit.getWidth ();
	        DrawString ( this.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String(),
	                     reward_credits_x - GetStringWidth ( this.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String()) - ((applet.positional_data != null) ? applet.positional_data[0][26] : 1), 
	                     reward_credits_y,
	                     0);

	        menu_rewards_credit.DrawImage (
	            reward_credits_x, 
	            reward_credits_y + ((applet.positional_data != null) ? applet.positional_data[0][27] : 1),
	            0xffffff, 0);
	      }
	    }

	    // Render the menu title.
	    if (draw_menu_title_asset
	        && (draw_menu_title))
	    {
	      // Loaded as soon as both flags are set, but drawn only after the 200 ms growth.
	      if(menu_title == null || !menu_title.isLoaded()) {
	        if(menu_title == null) menu_title = new GS60_Android_Image();
	        menu_title.LoadImage("/menu_title.png");
	      }

	      if (time_ms_since_menu_activation >= 200)
	      {
	        // Same precedence as the bulbs: the title is centred horizontally at y = entry 0.
	        menu_title.DrawImage (
	                              applet.dph_screen_w__use_macro_instead - menu_title.getWidth () >> 1, 
	                              (( applet.positional_data != null ) ? applet.positional_data [0][0] : 1),
	                              0xffffff, 0);
	      }
	    }
	    else if (draw_menu_title)
	    {
	    }

	  } // END: PROJ_DrawMenuBackgroundOverlay()
	
	
	/** Menu title hook; draws nothing and reports a height of 0. */
	private int PROJ_DrawMenuTitle (GS60_MenuButton m_p_unused_menu_button_testing, boolean draw_title)
	  {
		  return 0;
	  }
	
}
