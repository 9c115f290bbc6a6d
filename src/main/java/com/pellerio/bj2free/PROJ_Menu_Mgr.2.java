package com.pellerio.bj2free;

import android.os.SystemClock;

class PROJ_Menu_Mgr extends GS60_Menu_Mgr {

	private int menu_id__select_user__return_menu;
	private int menu_id__create_user__return_menu;
	private int menu_id__return_from_text_a_friend;
	private int menu_id__return_from_exit_confirm;

	private int proj_menu_id_next_from_register_success;
	private int sms_greeting_intro_from;

	StringBuffer sms_send_address = new StringBuffer( 63 );
	StringBuffer sms_send_message = new StringBuffer( 255 );

	// All-around reusable Java StringBuffers. The large one might be needed
	// for menu text; the small one is for holding scratched-out text and
	// other non-permanent data. These are reused over and over.
	public StringBuffer sb_large = new StringBuffer( 16383 );
	public StringBuffer sb_small = new StringBuffer( 255 );

	private int leaderboard_first_entry;

	BJC_PlayerManager p_BJC_PlayerManager;
	BJC_Player p_BJC_Player;
	BJC_Casino p_BJC_Casino;
	BJC_Game p_BJC_Game;

	// The rewards store will send players back to the main menu
	public boolean return_to_main_menu_from_rewards_store;
	private int time_entered_rewards_store;

	// For more games menu
	public boolean network_updates__allow_bl_gmg;
	public boolean connecting_to_network;
	public boolean network_updates__forced_check;

	public int m_iOptionCancelMenuID;

	// When choosing a valid chip from the menu list which menu should
	// we return to
	public int return_menu_from_get_more_chips;
	public int network_updates__menu_id__return_from_update;
	public int current_item_type_selected;
	public int current_item_id_selected;

	public int get_more_chip_upsell_text_being_shown;
	public int time_launch_last_splash;

	// For sending SMS messages
	public byte [][] text_a_friend_history_buf;

	/**
	 * Builds the screen for menu_id. Returns null for unlisted ids and for cases that switch
	 * elsewhere through ActivateMenu or show nothing, so callers must accept null.
	 */
	protected GS60_Canvas PROJ_ActivateMenu1( int menu_id ) {
		GS60_Canvas menu = null;
		switch( menu_id ) {
		case 1:
			// Splash screen
			time_launch_last_splash = (int)SystemClock.uptimeMillis();	
			menu = new GS60_MenuScreen_Graphic(applet, applet.menu_mgr, 16148238, 1000, 3000, -1, 0, 0, "/default1.png", 0);
			break;
		case 3:
			// Main menu
			menu_id__return_from_exit_confirm = menu_id;
			leaderboard_first_entry = 0;
			get_more_chip_upsell_text_being_shown = -1;
			applet.draw_menu_title_asset = true;
			applet.network_updates__check_file = null;
			network_updates__forced_check = true;

			// The select-user menu has not been shown yet
			if( applet.select_user_menu_not_shown ) {
				ActivateMenu( 246 );
				break;
			}

			if (p_BJC_Game.m_i8_Menu_Option_Sound == 1)
			{
				applet.m_GS60_SoundMgr.EnableSound(true);
				applet.m_GS60_SoundMgr.EnableMusic(true);

				applet.m_GS60_SoundMgr.Music_LoadAndPlay("/menu");
			}
			
			if( return_to_main_menu_from_rewards_store ) {
				// Logs the time spent in the rewards store, in uptime milliseconds cut to int.
				// Clearing the flag stops the same visit from being counted twice.
				applet.UsageTracking_Increment( 1, 3002, (int)SystemClock.uptimeMillis() - time_entered_rewards_store );
				return_to_main_menu_from_rewards_store = false;
			}

			MainMenuLayout1: {
				String string;

				GS60_MenuScreen_Standard mm = new GS60_MenuScreen_Standard(applet, applet.menu_mgr, null, 0, 0, 0 );
				menu = mm;
				if( p_BJC_Casino.m_i8_PlayMode == 3 ) {
					// In play mode 3 the bankroll of player slot 55 is moved into the casino
					// wallet. It is read before being zeroed, so the money moves exactly once.
					p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[ 55 ];
					p_BJC_Casino.m_i32_PlayerWallet += p_BJC_Player.m_p_BJC_Money_Bankroll.GetPositiveDollars();
					p_BJC_Player.m_p_BJC_Money_Bankroll.SetToDollars( 0L );
				}
				// Resetting the play mode means a later return to the main menu cannot repeat the
				// wallet transfer.
				p_BJC_Casino.m_i8_PlayMode = -1;
				default_icon_index = 0;
				Helper_AddButton( mm, 84, 94, 116 );
				// Bits of new_icon_bitmask mark entries with something new
				default_icon_index = ( ( applet.new_icon_bitmask >> 1 ) & 1 ) == 0 ? 3 : 7;
				string = applet.external_text_mgr.GetString( 0, 572 ); 
				mm.AddButton( new GS60_MenuButton( string, null, 122, 115, 0, 4 ) );
				default_icon_index = 1;
				Helper_AddButton( mm, 87, 88 );
				default_icon_index = ( applet.new_icon_bitmask & 1 ) == 0 ? 4 : 7;
				Helper_AddButton( mm, 92, 83 );
			}


			break;
		case 5:
		case 63:
			// Sound options, also shown as the exit confirmation
			int id_on_back = 4;
			int id_on_btn = 4;
			if( menu_id == 63 ) {
				m_iOptionCancelMenuID = 3;
				id_on_btn = 3;
				id_on_back = 0;
				menu_id__return_from_exit_confirm = menu_id;
			}

			OptionsMenuLayout1: {
				GS60_MenuScreen_Standard mm = new GS60_MenuScreen_Standard( applet, applet.menu_mgr
						, applet.external_text_mgr.GetString( 0, 93 ), id_on_back, 1, 8 );
				String string;
				menu = mm;
				// Icon 6 marks the button matching the current sound setting and icon 5 the other.
				// The initial selection also follows the setting: 1 when the sound value is
				// nonzero, 0 when it is zero.
				boolean sound_on = ( p_BJC_Game.m_i8_Menu_Option_Sound != 0 );
				default_icon_index = sound_on ? 6 : 5;
				string = applet.external_text_mgr.GetString( 0, 99 );
				mm.AddButton( new GS60_MenuButton( string, null, id_on_btn, 4, 1, 4 ) );
				sound_on = ( p_BJC_Game.m_i8_Menu_Option_Sound == 0 );
				default_icon_index = sound_on ? 6 : 5;
				string = applet.external_text_mgr.GetString( 0, 100 );
				mm.AddButton( new GS60_MenuButton( string, null, id_on_btn, 5, 0, 4 ) );
				if(p_BJC_Game.m_i8_Menu_Option_Sound != 0){
					mm.SetSelectedEnum( 1 );
				} else {
					mm.SetSelectedEnum( 0 );
				}

			}

			break;

		case 83:
			// More games
			applet.UsageTracking_Increment( 0, applet.network_updates__cur_mktg_version_downloaded == 0 ? 3702 : 3703, 1 );
			// Preferences are saved only when the seen version changes, not on every visit.
			if( applet.get_more_games__last_version_seen != applet.get_more_games__cur_available_version ) {
				applet.get_more_games__last_version_seen = applet.get_more_games__cur_available_version;
				applet.PROJ_SavePref( 0 );
			}
			network_updates__allow_bl_gmg = false;
			applet.external_text_mgr.AppendStringBuffer( sb_small, 1, 6 );
			// A leading space means the server has not supplied this text. Launching is then not
			// allowed and the new-content bit 0 is cleared.
			if(sb_small.charAt( 0 ) == ' '){
				//This url has not been sent to us from the server.  DO NOT LAUNCH
				network_updates__allow_bl_gmg = false;
				applet.new_icon_bitmask &= ~0x1;
			} else {
				network_updates__allow_bl_gmg = true;
			}
	
			int game_name_tid = 7;
			applet.external_text_mgr.AppendStringBuffer( sb_small, 1, 9 );
			network_updates__allow_bl_gmg = true;
			int p1 = 160;
			if(sb_small.charAt( 0 ) == ' '){
				//This text has not been sent to us from the server. DO NOT LAUNCH
				network_updates__allow_bl_gmg = false;
				applet.new_icon_bitmask &= ~0x1;
			} else {
				p1 |= 64;
			}

			ActivateMenu( 84 );
			int bogus = 1;
			if(bogus == 1){
				menu = null;
			} else {
				menu = new GS60_MenuScreen_Text( applet, applet.menu_mgr, null,
							applet.external_text_mgr.GetString( 1, game_name_tid ), 3,
								0, 84, 1, p1 );
			}
			break;

		case 84:
			// Launch the more games page in the browser
			connecting_to_network = true;
			applet.new_icon_bitmask &= ~0x01;
			if( applet.network_updates__cur_mktg_version_downloaded == 0 ) {
				applet.UsageTracking_Increment( 0, 3704, 1 );
			} else {
				applet.UsageTracking_Increment( 0, 3705, 1 );
			}
			int connection_type = GS60_Net.GetCurrentNetworkType();
			// Network type 0 shows screen 199 instead of the browser. Screen 199 leads back to the
			// main menu (3).
			if( connection_type == 0 ) {
				ActivateMenu( 199 );
				break;
			} 
			
			applet.external_text_mgr.AppendStringBuffer( sb_small, 1, 10 );
			String url = sb_small.toString();
			GS60_Android_Main.gs60_android_main.BrowserLaunch( url );
			// After the browser launch the main menu is activated and null is returned, so no
			// screen is built for 84.
			applet.menu_mgr.ActivateMenu( 3 );
			menu = null;
			break;

		case 62:
			if( applet.splash_screen_image_bg != null)
			{
				applet.splash_screen_image_bg.ReleaseImage();
			}
			if( applet.splash_screen_image_rule != null)
			{
				applet.splash_screen_image_rule.ReleaseImage();
			}
			if( applet.splash_screen_image_shoe_base != null)
			{
				applet.splash_screen_image_shoe_base.ReleaseImage();
			}
			if( applet.splash_screen_image_shoe_frame != null)
			{
				applet.splash_screen_image_shoe_frame.ReleaseImage();
			}
			if( applet.splash_screen_image_shoe_card != null)
			{
				applet.splash_screen_image_shoe_card.ReleaseImage();
			}
			if( applet.splash_screen_image_shoe_fill != null)
			{
				applet.splash_screen_image_shoe_fill.ReleaseImage();
			}
			if( applet.splash_screen_image_logo != null)
			{
				applet.splash_screen_image_logo.ReleaseImage();
			}
			if( applet.splash_screen_image_shoe_fill != null)
			{
				applet.splash_screen_image_shoe_fill.ReleaseImage();
			}

			// Sound defaults to on only on the very first launch. The flag is set afterwards, so a
			// later change by the player is kept.
			if( !applet.not_first_launch_ever ) {
				p_BJC_Game.m_i8_Menu_Option_Sound = 1;
			}
			applet.not_first_launch_ever = true;

			// A nonzero disk-full flag shows a message instead of going straight to the main menu.
			if( p_BJC_Game.m_i8_FlagDiskFull != 0 ) {
				menu = new GS60_MenuScreen_Text( applet, applet.menu_mgr, null,
						applet.external_text_mgr.GetString( 0, 231 ),
						-1, 0, -1, 1, 224 );
			}
			else {
				ActivateMenu( 3 );
				menu = null;
			}
			break;

		case 85:
			// The first-launch text is shown once. After it is seen, launch goes directly to 62,
			// which is also where the text screen leads.
			if( applet.not_first_launch_ever ) {
				ActivateMenu( 62 );
				break;
			}
			applet.need_to_show_first_app_launch_text = true;
			menu = new GS60_MenuScreen_Text( applet, applet.menu_mgr, null,
					applet.external_text_mgr.GetString( 0, 8 ),
					-1, 0, 62, 1, 224 );
			break;

		case 94: {
			GS60_MenuScreen_Standard mm = new GS60_MenuScreen_Standard( applet, applet.menu_mgr, applet.external_text_mgr.GetString( 0, 85 ), 3, 0, 8 );
			menu = mm;
			default_icon_index = 0;
			Helper_AddButton( mm, 82, 32, 37 );
			default_icon_index = 12;
			Helper_AddButton( mm, 83, 44, 38 );
		}
		break;

		case 123:
			applet.entered_rewards_store = true;
			menu = new GS60_MenuScreen_Text( applet, applet.menu_mgr,
					applet.external_text_mgr.GetString( 0, 572 ),
					applet.external_text_mgr.GetString( 0, 695 ),
					3,
					0,
					122,
					1, 232 );
			break;

		case 122: {
			// Rewards store
			network_updates__menu_id__return_from_update = menu_id;
			current_item_type_selected = 0;
			current_item_id_selected = 0;
			// Only the first entry stamps the time. Coming back to 122 from its sub-screens keeps
			// the original start, so the main menu logs the whole visit once.
			if(!return_to_main_menu_from_rewards_store){
				time_entered_rewards_store = (int)SystemClock.uptimeMillis();
				return_to_main_menu_from_rewards_store = true;
			}
			applet.new_icon_bitmask &= ~0x2;
			GS60_MenuScreen_Standard mm = new GS60_MenuScreen_Standard( applet, applet.menu_mgr, applet.external_text_mgr.GetString( 0, 572 ), 3, 0, 8 );
			menu = mm;
			
			return_menu_from_get_more_chips = menu_id;

			mm.AddButton( new GS60_MenuButton( " ", null, 177, 0, 2, 0 ) );
			// The cheater mode entry is offered only until it has been purchased.
			if( !applet.is_cheater_mode_purchased ) {
				mm.AddButton( new GS60_MenuButton( " ", null, 181, 0, 3, 0 ) );
			}

			// Check if the featured item of this type has been purchased since the
			// user last visited the rewards store. If it has, then kick
			// it out of the featured slot, and pick a different item to
			// highlight:
			int j;
			// If every item of this type is purchased, the slot stays -1 and no featured button is
			// added below.
			if( applet.rewards_featured_item[ 1 ] >= 0 
					&& applet.IsPurchased( 1, applet.rewards_featured_item[ 1 ] ) ) {
				applet.rewards_featured_item[ 1 ] = -1;
				for( j = 0; j < applet.rewards_total_item[ 1 ]; j++ ) {
					if( !applet.IsPurchased( 1, j ) ) {
						applet.rewards_featured_item[ 1 ] = j; 
						break;
					}
				}
			}

			// Same check for the featured item of the other type:
			if( applet.rewards_featured_item[ 0 ] >= 0 
					&& applet.IsPurchased( 0, applet.rewards_featured_item[ 0 ] ) ) {
				applet.rewards_featured_item[ 0 ] = -1;
				for( j = 0; j < applet.rewards_total_item[ 0 ]; j++ ) {
					if( !applet.IsPurchased( 0, j ) ) {
						applet.rewards_featured_item[ 0 ] = j; 
						break;
					}
				}
			}

			// Add a button for each type that still has a featured item.
			if( applet.rewards_featured_item[ 1 ] >= 0 ) {
				mm.AddButton( new GS60_MenuButton( " ", null, 120, 72, 0, 0 ) );
			}
			if( applet.rewards_featured_item[ 0 ] >= 0 ) {
				mm.AddButton( new GS60_MenuButton( " ", null, 120, 73, 1, 0 ) );
			}
			mm.AddButton( new GS60_MenuButton( " ", null, 102, 0, 5, 0 ) );
		}
		break;

		case 199:
			menu = new GS60_MenuScreen_Text( applet, applet.menu_mgr, null,
					applet.external_text_mgr.GetString( 0, 698 ),
					0, -1, 3, 1, 96 );
			break;

		case 256:
			Standard_Menu: {
					GS60_MenuScreen_Standard mm = new GS60_MenuScreen_Standard( applet, applet.menu_mgr
							, applet.external_text_mgr.GetString( 0, 515 ), 88, 0, 8 );
					// With no username, the register, select-user and create-user flows all return
					// here (256).
					if( applet.m_GS60_Leaderboard.username == null ) {
						proj_menu_id_next_from_register_success = 256;
						menu_id__select_user__return_menu = 256;
						menu_id__create_user__return_menu = 256;
						default_icon_index = 1;
						mm.AddButton( new GS60_MenuButton( applet.external_text_mgr.GetString( 0, 510 ), null,
								209, 112, 0, 4 ) );
					}
					default_icon_index = 29;
					Helper_AddButton( mm, 89, ( applet.m_GS60_Leaderboard.username == null ) ? 193 : 190, 114 );
					default_icon_index = 20;
					Helper_AddButton( mm, 515, 258, 113 );

					menu = mm;
				}

				break;
		case 257:
			menu = 
			new GS60_MenuScreen_Text( applet, applet.menu_mgr,
					applet.external_text_mgr.GetString( 0, 515 ),
					applet.external_text_mgr.GetString( 0, 514 ),
					3,
					0,
					256,
					1, 232);
			break;
		

		case 303:
			menu = new GS60_MenuScreen_Text( applet, applet.menu_mgr, null,
					applet.external_text_mgr.GetString( 0, 7 ),
					menu_id__return_from_exit_confirm, 0, -1, 1, 224 );
			break;

		case 304:
			// The cashier shout-out text, when present, is used in place of stored text 696.
			applet.need_to_show_first_app_launch_text = false;
			if( applet.cashier_shout_out_text != null ) {
				sb_large.append( applet.cashier_shout_out_text );
			}
			else {
				applet.external_text_mgr.AppendStringBuffer( sb_large, 0, 696 );
			}
			
			menu = new GS60_MenuScreen_Text( applet, applet.menu_mgr, null,
					sb_large.toString(), 3, 0, 3, 1, 224 );
			break;

		case 400: {
			// Text a friend
			GS60_MenuScreen_Standard mm = new GS60_MenuScreen_Standard( applet, applet.menu_mgr
					, applet.external_text_mgr.GetString( 0, 673 ), 413, 0, 8 );
			menu = mm;
			mm.AddButton( new GS60_MenuButton( applet.external_text_mgr.GetString( 0, 675 ), null, 401, 0, 0, 4 ) );
			// History entries are zero-terminated byte strings, and a first byte of 0 marks an
			// empty slot. The history button appears only when slot 0 holds an entry.
			if( text_a_friend_history_buf[ 0 ][ 0 ] != 0 ) {
				mm.AddButton( new GS60_MenuButton( applet.external_text_mgr.GetString( 0, 678 ), null, 404, 0, 0, 4 ) );
			}
		}

		break;

		case 401:
			// Phone number entry
			sms_greeting_intro_from = 401;
			menu = new GS60_MenuScreen_TextEntry( applet, applet.menu_mgr
					, applet.external_text_mgr.GetString( 0, 675 )
					, ""
					, 400, 0, 405, 1, 20
					, "0;1;2;3;4;5;6;7;8;9;;;", ';'
					, 216);
			break;

		case 402:
			menu = 
			new GS60_MenuScreen_Text( applet, applet.menu_mgr,
				applet.external_text_mgr.GetString( 0, 673 ),
				applet.external_text_mgr.GetString( 0, 676 ),
				401,
				0,
				401,
				1, 232);
			break;

		case 404:
			// Pick a recipient from the history
			sms_greeting_intro_from = 404;
			GS60_MenuScreen_Standard mm = new GS60_MenuScreen_Standard( applet, applet.menu_mgr
					, applet.external_text_mgr.GetString( 0, 678 ), 400, 0, 8 );
			menu = mm;

			// Scans all 8 history slots. The buffer is cleared for each entry, a leading space is
			// added, and the bytes are widened to char one by one.
			for( int i = 0; i < 8; i++ ) {
				if( text_a_friend_history_buf[ i ][ 0 ] != 0 ) {
					sb_large.setLength( 0 );
					sb_large.append( ' ' );
					for( int j = 0; text_a_friend_history_buf[ i ][ j ] != 0; j++ ) {
						sb_large.append( ( char )text_a_friend_history_buf[ i ][ j ] );
					}
					mm.AddButton( new GS60_MenuButton( sb_large.toString(), null, 405, 110, 0, 4 ) );
				}
			}
			break;

		case 405: {
			// With no address entered, screen 402 is shown instead. Screen 402 leads back to
			// number entry (401).
			if( sms_send_address.length() == 0 ) {
				ActivateMenu( 402 );
				break;
			}
			menu = 
			new GS60_MenuScreen_Text( applet, applet.menu_mgr,
					applet.external_text_mgr.GetString( 0, 673 ),
					applet.external_text_mgr.GetString( 0, 679 ),	
					this.sms_greeting_intro_from, 
					0, 
					406, 
					1, 232);

		}
		break;

		case 406: {
			// Choose a canned message
			GS60_MenuScreen_Standard mm2 = new GS60_MenuScreen_Standard( applet, applet.menu_mgr
					,  applet.external_text_mgr.GetString( 0, 680 ) , 405, 0, 8 );
			menu = mm2;
			// Text ids 686 to 689 give four canned messages, all leading to 407.
			for( int i = 686; i <= 689; i++ ) {
				mm2.AddButton( new GS60_MenuButton( applet.external_text_mgr.GetString( 0, i ), null, 407, 111, 0, 4 ) );
			}
		}
		break;

		case 407:
			applet.external_text_mgr.AppendStringBuffer( sb_large, 0, 681 );
			sb_large.append( sms_send_address.toString() );

			applet.external_text_mgr.AppendStringBuffer( sb_large, 0, 682 );
			// Each "\\" literal is a single backslash, so two backslash characters go between the
			// address part and the message.
			sb_large.append( "\\" );
			sb_large.append( "\\" );
			sb_large.append( sms_send_message.toString() );

			menu = 
			new GS60_MenuScreen_Text( applet, applet.menu_mgr,
					applet.external_text_mgr.GetString( 0, 673 ),
					sb_large.toString(),
					406, 0, 408, 1, 232);
			break;

		case 408:{
			menu = 
			new GS60_MenuScreen_Text( applet, applet.menu_mgr,
					applet.external_text_mgr.GetString( 0, 673 ),
					applet.external_text_mgr.GetString( 0, 683 ),
					411,
					-1,
					0,
					-1, 40);
			break;}

		case 409:
			menu = 
			new GS60_MenuScreen_Text( applet, applet.menu_mgr,
					applet.external_text_mgr.GetString( 0, 673 ),
					applet.external_text_mgr.GetString( 0, 684 ),
					menu_id__return_from_text_a_friend,
					-1,
					menu_id__return_from_text_a_friend, 1, 104);
			break;

		case 410:
			menu = 
			new GS60_MenuScreen_Text( applet, applet.menu_mgr,
					applet.external_text_mgr.GetString( 0, 673 ),
					applet.external_text_mgr.GetString( 0, 685 ),
					menu_id__return_from_text_a_friend,
					-1,
					menu_id__return_from_text_a_friend, 1, 104 );
			break;

		case 411:
			// Both follow-up menus for the SMS send are cleared before leaving, so a later result
			// does not activate them.
			applet.send_sms__menu_to_activate_upon_success = applet.send_sms__menu_to_activate_upon_failure = 0;
			ActivateMenu( menu_id__return_from_text_a_friend );
			menu = null;
			break;

		case 413:
			menu = 
			new GS60_MenuScreen_Text( applet, applet.menu_mgr,
					applet.external_text_mgr.GetString( 0, 673 ),
					applet.external_text_mgr.GetString( 0, 674 ),
					menu_id__return_from_text_a_friend,
					0,
					400,
					1, 232 );
			break;

		default:
			menu = null;
			break;
		}

		return menu;
	}
}
