package com.pellerio.bj2free;

import android.os.SystemClock;

class PROJ_Menu_Mgr extends GS60_Menu_Mgr
{

	public int check_for_update_from; // 1 and 2 add the leaderboard query to the update request
	public boolean connecting_to_network;

	public int current_item_type_selected;
	public int selected_get_more_chip_option;
	public String[] get_more_chips_price_id;
	public int[] get_more_chips_amount;
	public int[] get_more_chips_with_free_cheater_hrs;
	public int get_more_chip_upsell_text_being_shown; // negative when no upsell text is shown
	public int return_menu_from_get_more_chips;

	BJC_Casino p_BJC_Casino;
	BJC_PlayerManager p_BJC_PlayerManager;


	private boolean need_to_reassign_hilight_button; // remember to give the hilight buttons focus

	public StringBuffer sb_large = new StringBuffer(16383); // used for the update request url and post data
	public StringBuffer sb_small = new StringBuffer(255); // used for the shopping item price

	public int PROJ_DrawMenuIcon(
				int xpos,
				int ypos,
				int icon_index,
				int button_index,
				boolean has_focus,
				boolean draw) {

		      int w;
		      int h;
		      int tmp_ypos_offset;

		      if ( icon_index != -1 ) {
		         if( (applet.menu_icon_lit == null) || !applet.menu_icon_lit.isLoaded() ){  // memory is not preallocated

		        	 if ( applet.menu_icon_lit==null )
		        	 	applet.menu_icon_lit=new GS60_Android_Image();

		        	 applet.menu_icon_lit.LoadImage( "/icon_lit.png" );
		         }

		         if( (applet.menu_icon_dim == null) || !applet.menu_icon_dim.isLoaded() ){  // memory is not preallocated

		        	 if ( applet.menu_icon_dim==null )
		        		 applet.menu_icon_dim=new GS60_Android_Image();

		        	 applet.menu_icon_dim.LoadImage( "/icon_lit.png" );
		         }
		         // The sheet holds 36 icons side by side, so a 720 px wide sheet gives 20 px per
		         // icon.
		         w=applet.menu_icon_lit.getWidth()/36;
		         h=applet.menu_icon_lit.getHeight();

		         tmp_ypos_offset = (applet.positional_data != null) ? applet.positional_data[0][31] : 1;
		         // The icon sheet is shifted left by w*icon_index, so only cell icon_index falls
		         // in the w-by-h box at xpos; for example, with w=20 and icon 3 the sheet is drawn
		         // from xpos-60.
		         if ( draw ) {
		            // Only half of the vertical spacing goes above the icon; an offset of 4 moves
		            // it down 2 px.
		            ypos += tmp_ypos_offset >> 1;
		            if (icon_index == 9)
		            	applet.Touchscreen_HotspotRegistry_AddHotspot (xpos, ypos, w, h, button_index + 1000, 24);
		            (has_focus ? applet.menu_icon_lit : applet.menu_icon_dim) . DrawSubImage( xpos, ypos, w, h, xpos - (w * icon_index), ypos, 0x00FFFFFF, 0);
		            applet.NoClip();
		         }

		   	  int tmp_xpos_offset = (applet.positional_data != null) ? applet.positional_data[0][30] : 1;

		      return ((w+tmp_xpos_offset)<<16) + h+tmp_ypos_offset; // width in the high 16 bits, height in the low 16 bits
		      } else {
		         if( (applet.menu_icon_lit == null) || !applet.menu_icon_lit.isLoaded() ){  // memory is not preallocated
		        	 if ( applet.menu_icon_lit==null )
		        	 	applet.menu_icon_lit=new GS60_Android_Image();
		        	 applet.menu_icon_lit.LoadImage( "/icon_lit.png" );
		         }
		         w=0;
		         h=applet.menu_icon_lit.getHeight();
		      }

		   	  tmp_ypos_offset = (applet.positional_data != null) ? applet.positional_data[0][31] : 1;
		      // Without an icon the width is 0, but the height is still reported so the row keeps
		      // the icon's height.
		      return ((w<<16) + h+tmp_ypos_offset);

		} // PROJ_DrawMenuIcon()



	private String entered_email;
	private String entered_password;

	@Override
	public boolean PROJ_HijackKeyPress(int current_menu, int itemIndex) {
		// Keep-informed can only be switched on here; when it is already on, menu 227 opens
		// instead, and the key is consumed either way.
		if( (current_menu == 211) && (itemIndex == 1) && (((GS60_MenuScreen_Standard)applet.cur_canvas).focus == 3) ) {
			// keep informed?
			if (!applet.keep_informed) {
				applet.keep_informed = !applet.keep_informed;
				GS60_MenuButton tmp_menu_button = (GS60_MenuButton) ((GS60_MenuScreen_Standard)applet.cur_canvas).button.elementAt(((GS60_MenuScreen_Standard)applet.cur_canvas).focus);
				tmp_menu_button.icon_index = (applet.keep_informed)? 6 : 5;
			} else {
				ActivateMenu(227);
			}
			return true;

		} else {
			need_to_reassign_hilight_button =
				( (current_menu == 32) ||
				  (current_menu == 96) ||
	              (current_menu == 21) ||
	              (current_menu == 131) ||
	              (current_menu == 120) ||
	              (current_menu == 49) ) &&
	              applet.allow_key_control &&
	              ((itemIndex == 10) || (itemIndex == 11));
		}


		// Item 1920 opens the chip store unless a store-related menu is already showing, so
		// return_menu_from_get_more_chips is never overwritten with one of those menus.
		if ( (itemIndex == 1920) &&
			 (current_menu != 176) &&
			 (current_menu != 180) &&
			 (current_menu != 177) &&
			 (current_menu != 178) &&
			 (current_menu != 186) &&
			 (!connecting_to_network) )
         {
         	return_menu_from_get_more_chips = current_menu;
         	applet.menu_mgr.ActivateMenu(176);

         }
		return false;

	}


	/**
	 * Returns true when the address is rejected; a null or empty address returns false. Any '+' or
	 * ';' rejects at once, and "a.b@c" is rejected because the last '.' comes before the '@'.
	 */
	public boolean ValidateEmailAddress()
	{
		int count_ac=0;
		int i, found_ac=0, found_point = 0;
		int email_len;

		if ( entered_email == null )
			return false;

		email_len = entered_email.length();

		if ( email_len == 0 )
			return false;

		for ( i=0;i<email_len;i++ )
		{
			if (entered_email.charAt(i) == '@')
			{
				count_ac++;
				found_ac = i;
			}
			if (entered_email.charAt(i) == '.')
			{
				found_point = i;
			}
			if (entered_email.charAt(i) == '+')
			{
				return true;
			}
			if (entered_email.charAt(i) == ';')
			{
				return true;
			}
		}

		// true when the address is malformed
		if ( (count_ac != 1) ||
			 (found_ac == 0) ||
			 (found_ac == (email_len-1)) ||
			 (found_point < found_ac) ||
			 (found_point == (email_len - 1)) ||
			 (found_point == 0) )
			return true;

		return false;
	}

	/**
	 * Needs at least 5 characters and 3 distinct ones, so "aaaa1B" passes (a, 1 and B). Characters
	 * outside a-z, A-Z and 0-9 map to 0 and count as 'a'.
	 */
	public boolean ValidatePassword() {

		int used_char_bitmask[] = new int[4]; // 128/32 = 4
		int entered_char = 0;
		int num_of_distint_chars = 0;
		int i, j;


		if ( (entered_password == null) || (entered_password.length() < 5) )
			return false;

		for(j=0;j<4;j++) {
			used_char_bitmask[j] = 0;
		}

		for(i=0;i<entered_password.length();i++)
		{
			entered_char = 0;
			char ch = entered_password.charAt(i);
			if ( (ch >= 'a') && (ch <= 'z') ) {
				entered_char = (int)(ch-'a');
			} else if ( (ch >= 'A') && (ch <= 'Z') ) {
				entered_char = (int)(ch-'A' + 26);
			} else if ( (ch >= '0') && (ch <= '9') ) {
				// Digits take bits 72-81, which still fit in the 128 bits of the 4-int mask.
				entered_char = (int)(ch-'0' + 72);
			}

			if ( !(((used_char_bitmask[(entered_char/32)]>>(entered_char%32))&(1)) == 1) )
			{
				num_of_distint_chars++;
				used_char_bitmask[(entered_char/32)] |= ((1)<<(entered_char%32));
			}
		}

		if ( num_of_distint_chars >= 3 )
			return true;

		return false;
	}

	/**
	 * Returns 0 for cheater mode, 1+i for chip pack i, 4000+i or 6000+i for rewards item i of type
	 * 0 or 1, and -1 for an unknown id.
	 */
	public int Microtransaction_ConvertItemIDToItemInTransaction(String item_id) {
		int i, j, tenth;
		int item_number_for_rewards_store;
		int item_type;
		int item_in_transaction = -1;
		int tmp;
		String f_truncated_item_id;
		StringBuffer sb_truncated_item_id = new StringBuffer(128);



		sb_truncated_item_id.setLength(0);
        for(j=0;j<item_id.length();j++) {
           if(item_id.charAt(j) == '.') { // keep only the part after the last '.'
              sb_truncated_item_id.setLength(0);
           } else {
              sb_truncated_item_id.append( item_id.charAt(j) );
           }
        }

        f_truncated_item_id = sb_truncated_item_id.toString();

		if (applet.m_GS60_MicrotransactionMgr.areItemIDsEqual(item_id, "com.pellerio.bjcfree.cheatermode"))
	   		item_in_transaction = 0;
		else if (applet.m_GS60_MicrotransactionMgr.areItemIDsAPartialMatch(f_truncated_item_id, "rc_")) {
			for (i = 0; i < applet.num_of_get_more_chips; i++)
			{
				if ( applet.m_GS60_MicrotransactionMgr.areItemIDsEqual(item_id, get_more_chips_price_id[i]) )
				{
					item_in_transaction = 1 + i;
					break;

				}
			}
		} else if (applet.m_GS60_MicrotransactionMgr.areItemIDsAPartialMatch(f_truncated_item_id, "rs_")) {
			// the rewards store item number is made of the digits in the item id
			for (item_number_for_rewards_store = 0, tenth=1, j = sb_truncated_item_id.length()-1; j >= 0; j--) {
				if (sb_truncated_item_id.charAt(j) >= '0' && sb_truncated_item_id.charAt(j) <= '9') {
					tmp = sb_truncated_item_id.charAt(j)-48;
					item_number_for_rewards_store += (tmp * tenth);
					tenth *= 10;
				}
			}
			item_type = (item_number_for_rewards_store >= 6000) ? 1 : 0;
			for (i = 0; i < applet.rewards_total_item[item_type]; i++) {
				if (applet.rewards_item_id[item_type][i] == item_number_for_rewards_store) {
					item_in_transaction = i + ((item_type == 0) ? 4000 : 6000);
					break;
				}
			}
		}

		return item_in_transaction;
	}


	private int item_in_transaction;

	public void Microtransaction_ItemPurchasedOrRestored(int item_in_transaction , boolean purchased_something_this_app_launch)
	{
		// update player_cash_and_chips appropriately

		if ( item_in_transaction == 0) {
			// Cheater mode has been purchased.
			applet.is_cheater_mode_available = true;
			applet.is_cheater_mode_purchased=true;


			applet.m_p_BJC_Game.m_i8_Menu_Option_CheaterMode = 1;
			applet.m_p_BJC_Game.m_i8_Menu_Option_ShowCount = 1;


			applet.UsageTracking_Increment( 0, 9001, 1 );
		}



		else if ( (item_in_transaction >= 1) && (item_in_transaction < 4000) ) {
				// Get more chips was purchased
				selected_get_more_chip_option = item_in_transaction - 1;

				// USAGE TRACKING
				applet.UsageTracking_Increment( 0, 9100 + selected_get_more_chip_option, 1 );
				if( get_more_chip_upsell_text_being_shown >= 0 ) // If there is some upselling going on, we will record it
					applet.UsageTracking_Increment( 0, 9221 + get_more_chip_upsell_text_being_shown, 1 );
				int package_price = 0;
				if (applet.m_GS60_MicrotransactionMgr.statusQueryResult_Complete()) {
					// Adding the target minus the current value sets stat 3709 to the pack amount
					// rather than accumulating it.
					applet.UsageTracking_Increment( 0, 3709, get_more_chips_amount[selected_get_more_chip_option]-applet.UsageTracking_GetVal( 0, 3709));
					sb_small.setLength(0);
					sb_small.append(applet.m_GS60_MicrotransactionMgr.statusQueryResult_GetItemPrice(get_more_chips_price_id[selected_get_more_chip_option]));
					package_price = applet.convertStringBufferToInt( sb_small );
				}
				// The price stays 0 when the status query is not complete, so stat 3710 is then
				// set to 0.
				applet.UsageTracking_Increment( 0, 3710, package_price-applet.UsageTracking_GetVal( 0, 3710));


				// Chips and bonus time are credited only for purchases made in this launch, not
				// for restores.
				if( purchased_something_this_app_launch ) {
					// In play mode 3 the chips go to the bankroll of player slot 55 instead of the
					// wallet.
					if( applet.m_p_BJC_Game.m_p_BJC_Casino.m_i8_PlayMode != 3 ) {
						applet.m_p_BJC_Game.m_p_BJC_Casino.m_i32_PlayerWallet += (long) get_more_chips_amount[selected_get_more_chip_option];
					} else {
						long chip_money = applet.m_p_BJC_Game.m_p_BJC_Casino.m_p_BJC_PlayerManager.m_pp_BJC_Playerx46[55].m_p_BJC_Money_Bankroll.GetPositiveDollars();
						chip_money += (long) get_more_chips_amount[selected_get_more_chip_option];
						applet.m_p_BJC_Game.m_p_BJC_Casino.m_p_BJC_PlayerManager.m_pp_BJC_Playerx46[55].m_p_BJC_Money_Bankroll.SetToDollars(chip_money);
					}
					applet.current_earned_money_before_sync_w_server += (long) get_more_chips_amount[selected_get_more_chip_option];
					int now = (int) (System.currentTimeMillis() / 1000); // seconds since epoch
					// free_cheater_mode_mins is an end time in minutes. If it already lies ahead,
					// the bonus extends it and the won counters are kept; otherwise it restarts
					// from now. For example, now=1000 min and end=900 min with 2 bonus hours gives
					// 1120 min and reset counters.
					boolean need_to_reset_cheater_chips_won = true;
					if (now/60 >= applet.free_cheater_mode_mins)
						applet.free_cheater_mode_mins = (now/60);
					else
						need_to_reset_cheater_chips_won = false;
					if ( get_more_chips_with_free_cheater_hrs[selected_get_more_chip_option] > 0 ) {
						applet.cheater_mode_upsell_at_startup_shown = false;
						applet.free_cheater_mode_mins += (get_more_chips_with_free_cheater_hrs[selected_get_more_chip_option]*60);
						applet.is_cheater_mode_available = true;
						applet.m_p_BJC_Game.m_i8_Menu_Option_CheaterMode = 1;
						applet.m_p_BJC_Game.m_i8_Menu_Option_ShowCount = 1;
						applet.cheater_mode_upsell_at_startup_shown = false;
						if (need_to_reset_cheater_chips_won) {
							applet.chips_earned_with_free_cheater_mode = 0L;
							applet.games_won_with_free_cheater_mode = 0;
						}
					}
				}
		} else {

			// This branch receives 4000 and above; 6000 and above is item type 1.
			current_item_type_selected = (item_in_transaction >= 6000) ? 1 : 0;
			int item_index = item_in_transaction - ((item_in_transaction >= 6000) ? 6000 : 4000);
			applet.PurchaseItem(current_item_type_selected, item_index);

			if (current_item_type_selected == 1)
				applet.UsageTracking_Increment(0, item_index + 8001, 1);
			else
				applet.UsageTracking_Increment(0, item_index + 7001, 1);
		}

		if( purchased_something_this_app_launch ) {
			// Now that user has bought something, let's check for new fresh items and such
			check_for_update_from = 2;
			ActivateMenu( (applet.network__userid != 0) ? 198 : 184 );
			applet.PROJ_SavePref( 0 );

		} // if purchased_something
	} // ItemPurchasedOrRestored



	@Override
	public void PROJ_Microtransaction_Callback(int status, String item_id, int quantity, boolean purchased_something_this_app_launch) {


		// With a null item_id, the item from the previous callback is reused.
		if (item_id != null) {
			item_in_transaction = Microtransaction_ConvertItemIDToItemInTransaction(item_id);
		}

		// Status 3 only changes the menu, status 4 is ignored, and unknown items (-1) are dropped.
		if (status == 3) {
			if (purchased_something_this_app_launch) {
				ActivateMenu(185);
			}
		} else if (status != 4 && item_in_transaction != -1) {
			Microtransaction_ItemPurchasedOrRestored(item_in_transaction, purchased_something_this_app_launch);
		}

	}


	public void PROJ_InitNetworkUpdateCheck()
	{

		applet.gs60_activity_indicator__like_iphones__enable = true;
		applet.UsageTracking_Increment( 0, 3402, 1);


	      	if( applet.m_GS60_Net == null ) {
	           	applet.m_GS60_Net = new GS60_Net();
	           	if( applet.m_GS60_Net != null ) {
		           	if( applet.m_GS60_Net.Init(applet, applet.ExternalParam_GetFilename__DontCallMe_UseMacroInstead( "PROJ_DL_Server", "" ) ) != 0 )
		              	applet.m_GS60_Net = null;
				}
	      	}


	      	sb_large.append(applet.ExternalParam_GetString__DontCallMe_UseMacroInstead( "PROJ_DL_Path", "" ));
	      	sb_large.append(applet.ExternalParam_GetString__DontCallMe_UseMacroInstead( "PROJ_DL_URL", "" ));
	      	sb_large.append("?rnd=");
	      	// The cast binds first, so the product of uptime and userid+1 is masked to 0..65535.
	      	int rnd = 0xffff & (int) SystemClock.uptimeMillis() * (applet.network__userid + 1);
	      	sb_large.append(rnd);
	      	String f = sb_large.toString();
	      	applet.m_GS60_Net.GetFileInit(f, 80, 2);

	      	// Start adding up information to be sent to the server
	      	sb_large.setLength(0);
            sb_large.append("SERVER_KEY=YOUR_SERVER_KEY&heap=");
            sb_large.append(applet.ExternalParam_GetInt__DontCallMe_UseMacroInstead( "PROJ_Heap", 10000000 ));
            sb_large.append("&build=");
            sb_large.append(applet.ExternalParam_GetString__DontCallMe_UseMacroInstead( "PROJ_DL_Param", "" ));
            sb_large.append("&lang=eng");
            sb_large.append("&mktg_ver_last_dl=");
            sb_large.append(applet.network_updates__last_mktg_version_downloaded);
            sb_large.append("&mktg_ver_cur=");
            sb_large.append(applet.network_updates__cur_mktg_version_downloaded);
            sb_large.append("&userid=");
            sb_large.append(applet.network__userid);
	      	sb_large.append("&app_version=");
	      	sb_large.append(android.R.id.background);
	      	sb_large.append("&pid=");
	      	sb_large.append(23001);
	      	sb_large.append("&datasize=");
	      	sb_large.append(applet.ExternalParam_GetInt__DontCallMe_UseMacroInstead( "MIDlet-Data-Size", 100000 ));

	      	// optionally add in highscore query
	      	if ( (check_for_update_from != 1 && check_for_update_from != 2) || applet.m_GS60_Leaderboard.username == null ) {
	      		sb_large.append("&app=free_bjc");
	      	} else {
	      		applet.m_GS60_Leaderboard.PROJ_CustomQuery(0, false);
	      		sb_large.append("&");
	      		sb_large.append(applet.m_GS60_Leaderboard.leaderboard_query.toString());
	      	}


        // Stat 3003 gets the time since the last check outside the game; the two resets below must
        // follow, so the next check counts only from here.
        applet.UsageTracking_Increment( 1, 3003, (int) SystemClock.uptimeMillis() - applet.start_app_time - applet.total_ingame_time );
        applet.UsageTracking_Increment( 1, 3004, applet.total_ingame_time );
        applet.UsageTracking_Increment( 0, 3701, 1 );
        // The 64-bit wallet is stored as its low 32 bits in 3707 and its high 32 bits in 3708.
        applet.UsageTracking_Increment( 0, 3707, ((int) applet.m_p_BJC_Game.m_p_BJC_Casino.m_i32_PlayerWallet)-applet.UsageTracking_GetVal( 0, 3707) );
        applet.UsageTracking_Increment( 0, 3708, ((int) (applet.m_p_BJC_Game.m_p_BJC_Casino.m_i32_PlayerWallet>>32))-applet.UsageTracking_GetVal( 0, 3708));
        applet.total_ingame_time = 0;
        applet.start_app_time = (int) SystemClock.uptimeMillis();

        sb_large.append("&ad_track=");
        applet.UsageTracking_AppendStatsToSB(1, 1000, sb_large);
        sb_large.append("&imp_track=");
        applet.UsageTracking_AppendStatsToSB(0, 1, sb_large);

        applet.net_post_data = null;
        applet.net_post_data = sb_large.toString();

        // Each header is set in its own try, so one failure does not skip the rest.
        try {
        	applet.m_GS60_Net.delayed_execute__header_hash.put("Content-Type", "application/x-www-form-urlencoded");
        } catch (Exception e) {}
        try {
        	applet.m_GS60_Net.delayed_execute__header_hash.put("Content-Language", "en-US");
        } catch (Exception e) {}
        try {
        	applet.m_GS60_Net.delayed_execute__header_hash.put("User-Agent", "Profile/MIDP-1.0 Configuration/CLDC-1.0");
        } catch (Exception e) {}
        try {
        	applet.m_GS60_Net.delayed_execute__header_hash.put("Connection", "close");
        } catch (Exception e) {}

        // Data to be sent to server has been completed -- now the data will be shipped
        applet.m_GS60_Net.GetFile_SetPostData_Text(applet.net_post_data);

		final String execute_param = null;

      	// now send the request and handle the results
      	if( applet.m_GS60_Net.Idle() ) {

      		// The request runs off the calling thread. A failure is reported as -8 with no data,
      		// and the callback runs under the main sync lock, so it never overlaps code holding
      		// that lock.
      		Thread t = new Thread(new Runnable() {
      			@Override
      			public void run() {
      				int retval;
      				try {
      					retval = applet.m_GS60_Net.GetFileExecute(execute_param);
      				} catch (Exception e) {
      					try {
      						retval = -8;
      						applet.m_GS60_Net.file_data = null;
      						applet.m_GS60_Net.file_data_len = 0;
      					} catch (Exception e2) {
      						return;
      					}
      				}
      				try {
      					synchronized (GS60_Android_Main.gs60_android_main.sync) {
      						FileDownload_Mktg_Check_Callback(retval, applet.m_GS60_Net.file_data, applet.m_GS60_Net.file_data_len);
      						applet.m_GS60_Net.file_data = null;
      					}
      				} catch (Exception e) {
      				}
      			}
      		});
      		// Priority 3 is below Thread.NORM_PRIORITY (5), so the download yields to the game
      		// threads.
      		t.setPriority(3);
      		t.start();

        } else {
        	// When the connection is busy, the callback gets status 2 with no data straight away.
        	FileDownload_Mktg_Check_Callback(2, null, 0);
        }

    } // InitNetworkUpdateCheck

}
