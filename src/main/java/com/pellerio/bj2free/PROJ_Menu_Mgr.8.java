package com.pellerio.bj2free;

import android.os.SystemClock;

class PROJ_Menu_Mgr extends GS60_Menu_Mgr
{
    StringBuffer sms_send_address = new StringBuffer(63);
    StringBuffer sms_send_message = new StringBuffer(255);

    public String[] get_more_chips_price_id;
    public String[][] rewards_item__price_id ;
    private String entered_name;
    private String entered_password;
    private String entered_email;
    public int check_for_update_from;
    public int network_updates__menu_id__return_from_update;
    public int selected_get_more_chip_option;

    public int current_item_id_selected;
    public int current_item_type_selected;
    public byte[][] text_a_friend_history_buf;

    private int current_leaderboard_period;
    private int leaderboard_first_entry;

    private boolean return_user;

	public boolean startup_network_called;
	public int time_launch_last_splash;
    public StringBuffer sb_large = new StringBuffer(16383);
    public StringBuffer sb_small = new StringBuffer(255);

    @Override
    public void PROJ_SplashScreenBackgroundLoad(int menu_id)
	{
        {
            // The one-time start-up work runs before any menu-specific loading, whichever menu
            // triggers the first background load.
            if( applet.has_called_PROJ_startApp_CalledFromBackgroundLoad == false )
			{
				applet.has_called_PROJ_startApp_CalledFromBackgroundLoad = true;

				applet.PROJ_startApp_CalledFromBackgroundLoad();
			}

            switch (menu_id)
            {
                // Splash screen
                case 1:
                    applet.m_p_BJC_Game.LoadPermanentAssets();
                    // The start-up update check runs only once per process, even if the splash
                    // menu is loaded again.
                    if (startup_network_called == false)
                    {
                        startup_network_called = true;
                        check_for_update_from = 1;
                        if( applet.m_GS60_Net != null )
                        {
                            // The download progress counters are reset so a fresh check does not
                            // show stale progress.
                            applet.m_GS60_Net.cur_download__cur = 0;
                            applet.m_GS60_Net.cur_download__len = 0;
                        }

						// A network type of 0 means no connection, so the update check is skipped
						// and menu 62 is opened directly.
						if( GS60_Net.GetCurrentNetworkType() != 0 )
						{
							network_updates__menu_id__return_from_update = 62;
							PROJ_InitNetworkUpdateCheck();
						}
						else
						{
							// Want ample time to see the splash screen, so make sure a minimum amount of time has passed.
							while( (int)SystemClock.uptimeMillis() - time_launch_last_splash < 1000 );

							ActivateMenu(62);
						}
					}

                    applet.ParseAchievementData();
                    applet.ReloadText_Mktg(0);

                    applet.proj_canvas = new PROJ_Canvas_BJC_Game(applet);

                    applet.proj_canvas.OneTimeInit();
                    break;

                // Network update check
                case 102:
                case 198:
                    // check_for_update_from records the origin of the check: 1 for the splash
                    // screen, 2 for menu 198 and 0 for menu 102.
                    check_for_update_from = menu_id == 198 ? 2 : 0;
                    PROJ_InitNetworkUpdateCheck();
                    break;

                // Network update download
                case 106:
                    PROJ_InitNetworkUpdateDownload();
                    break;

                // Item download
                case 112:
                {
                    applet.rewards_default_item[current_item_type_selected] = 0 ;

					// The network object is created on first use. A nonzero result from Init is
					// treated as failure and the object is dropped.
					if( applet.m_GS60_Net == null )
					{
						applet.m_GS60_Net = new GS60_Net();
						if(applet.m_GS60_Net != null)
						{
							if(applet.m_GS60_Net.Init(applet, applet.ExternalParam_GetFilename__DontCallMe_UseMacroInstead("PROJ_DL_Server", "")) != 0)
							{
								applet.m_GS60_Net = null;
							}
						}
					}
					sb_large.setLength(0);
					sb_large.append(applet.ExternalParam_GetString__DontCallMe_UseMacroInstead( "PROJ_DL_Path" , ""));
					sb_large.append(applet.ExternalParam_GetString__DontCallMe_UseMacroInstead("PROJ_ITEM_URL", ""));
					sb_large.append("?rnd=");
                    // This is a 16-bit query value that varies the URL between requests. The
                    // multiplication may overflow, and the mask keeps only the low 16 bits. For
                    // example, uptime 70000 ms and userid 2 give 70000 * 3 = 210000, and 210000 &
                    // 0xFFFF = 13392.
                    int rnd = 0xFFFF & (((int) SystemClock.uptimeMillis()) * (applet.network__userid + 1));
					sb_large.append(rnd);
                    String f = sb_large.toString();

					applet.m_GS60_Net.GetFileInit(/*filename */f, 80, 6);
                    sb_large.setLength(0);
					String commerce_key = "YOUR_COMMERCE_KEY";

					// The POST body starts with the commerce key, so every following field begins
					// with "&".
					sb_large.append(commerce_key);
					int item_id = applet.rewards_item_id[current_item_type_selected][current_item_id_selected];

                    sb_large.append("&itemid="); sb_large.append(item_id);
                    sb_large.append("&build=");  sb_large.append(applet.ExternalParam_GetString__DontCallMe_UseMacroInstead( "PROJ_DL_Param" , "" ));
                    sb_large.append("&pid=");    sb_large.append(23001);
                    sb_large.append("&datasize="); sb_large.append(applet.ExternalParam_GetInt__DontCallMe_UseMacroInstead( "MIDlet-Data-Size" , 100000 ));
                    applet.net_post_data = null;
                    applet.net_post_data = sb_large.toString();

                    try
                    {
                        // Each header is set in its own try block, so one failed put does not
                        // prevent the remaining headers from being set.
                        applet.m_GS60_Net.delayed_execute__header_hash.put("Content-Type", "application/x-www-form-urlencoded");

                    } catch (Exception e) {}

                    try
                    {
                        applet.m_GS60_Net.delayed_execute__header_hash.put("Content-Language", "en-US");
                    } catch (Exception e) {}

                    try
                    {
                        applet.m_GS60_Net.delayed_execute__header_hash.put("User-Agent", "Profile/MIDP-1.0 Configuration/CLDC-1.0");
                    } catch (Exception e) {}
                    try
                    {
                        applet.m_GS60_Net.delayed_execute__header_hash.put("Connection", "close");
                    } catch (Exception e) {}

					applet.m_GS60_Net.GetFile_SetPostData_Text(applet.net_post_data);

                    // The download file name depends on the item type. For example, type 1 gives
                    // "dl_item_1.bin".
                    sb_small.setLength(0) ;
                    sb_small.append("dl_item_");
                    sb_small.append(current_item_type_selected);
                    sb_small.append(".bin");
                    String dl_name = sb_small.toString();

					// A download starts only when the network object is idle. Otherwise the
					// callback is called at once with code 2.
					if( applet.m_GS60_Net.Idle() == true )
					{
						// The anonymous Runnable captures a final copy of the file name.
						final String temp = dl_name;
                        Thread t = new Thread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                int retval;
                                try
                                {
                                    retval = applet.m_GS60_Net.GetFileExecute( temp );
                                }
                                catch( Exception e )   {
                                    // Any exception from the download is reported as -8, with the
                                    // file data cleared. If clearing also fails, the callback is
                                    // never called.
                                    try
                                    {
                                        retval = -8;
                                        applet.m_GS60_Net.file_data = null;
                                        applet.m_GS60_Net.file_data_len = 0;
                                    }
                                    catch( Exception e2 )
                                    {
                                        return;
                                    }
                                }
                                try
                                {
                                    // The callback runs under the main sync lock so it does not
                                    // interleave with the main thread. file_data is released only
                                    // after the callback has used it.
                                    synchronized (GS60_Android_Main.gs60_android_main.sync)
                                    {
                                        FileDownload_Item_Download_Callback(retval, applet.m_GS60_Net.file_data,
                                                applet.m_GS60_Net.file_data_len);
                                        applet.m_GS60_Net.file_data = null;
                                    }
                                } catch (Exception e) { }
                            }
                        });
                        // This gives the download thread a priority of 3, just above the minimum.
                        t.setPriority( Thread.MIN_PRIORITY +  2 );
                        t.start();
                    }
                    else
                    {
                        // network is busy
                        FileDownload_Item_Download_Callback(2, null, 0);
                    }
                }
                    break;

                case 118:
                    // Usage ids are 6001 plus the item index for type 1 and 4001 plus the index
                    // otherwise. For example, type 1 item 0 gives 6001. The purchase in menu 188
                    // uses 6000 or 4000 plus the index, without the +1.
                    if( current_item_type_selected == 1 )
                    {
                        applet.UsageTracking_Increment(0, current_item_id_selected + 6001, 1);
                    }
                    else
                    {
                        applet.UsageTracking_Increment(0, current_item_id_selected + 4001, 1);
                    }
                    applet.m_GS60_Leaderboard.Init_SetCallbacks( 119, 113 );
                    applet.m_GS60_Leaderboard.PROJ_CustomQuery(2, true);
                    break;

                case 169:
                case 190:
                    if( menu_id == 190 )
                    {
                        applet.m_GS60_Leaderboard.Init_SetCallbacks( 192, 191);
                    }
                    else
                    {
                        applet.m_GS60_Leaderboard.Init_SetCallbacks( 171, 170);
                    }
                    applet.m_GS60_Leaderboard.PROJ_CustomQuery(5, true);
                    break;

                // Chip purchase
                case 179:
                    // A purchase starts only with a network connection and a completed status
                    // query. Otherwise menu 186 is shown.
                    if(GS60_Net.GetCurrentNetworkType() != 0 && applet.m_GS60_MicrotransactionMgr.statusQueryResult_Complete() == true )
                    {
                        // The product number passed is the option index plus 1.
                        applet.m_GS60_MicrotransactionMgr.purchase(get_more_chips_price_id[ selected_get_more_chip_option ], selected_get_more_chip_option + 1);
                    }
                    else
                    {
                        ActivateMenu(186);
                    }
                    break;

                // Cheater mode purchase
                case 183:
                    if(GS60_Net.GetCurrentNetworkType() != 0 && applet.m_GS60_MicrotransactionMgr.statusQueryResult_Complete() == true )
                    {
                        applet.m_GS60_MicrotransactionMgr.purchase(applet.cheater_mode_price_id, 0);
                    }
                    else
                    {
                        ActivateMenu(186);
                    }
                break;

                // Item purchase
                case 188:
					if(GS60_Net.GetCurrentNetworkType() != 0 && applet.m_GS60_MicrotransactionMgr.statusQueryResult_Complete() == true )
					{
                        applet.m_GS60_MicrotransactionMgr.purchase(rewards_item__price_id[current_item_type_selected][current_item_id_selected],
                                ( current_item_type_selected == 1 ? 6000 : 4000 ) + current_item_id_selected);
                    }
                    else
                    {
                        ActivateMenu(186);
                    }
                    break;

                // Account registration
                case 232:
                    // The query buffer is not cleared here, so anything already in
                    // leaderboard_query is sent along with the registration fields.
                    applet.m_GS60_Leaderboard.leaderboard_query.append("&uname=");
                    applet.m_GS60_Leaderboard.leaderboard_query.append(entered_name);
                    applet.m_GS60_Leaderboard.leaderboard_query.append("&pwd=");
                    applet.m_GS60_Leaderboard.leaderboard_query.append(entered_password);
                    applet.m_GS60_Leaderboard.leaderboard_query.append("&preregistered=");
                    applet.m_GS60_Leaderboard.leaderboard_query.append(return_user?1:0);
                    // The email field is sent only when one was entered.
                    if( entered_email != null )
                    {
                        applet.m_GS60_Leaderboard.leaderboard_query.append("&email=");
                        applet.m_GS60_Leaderboard.leaderboard_query.append(entered_email);
                    }

                    applet.m_GS60_Leaderboard.leaderboard_query.append("&informed=");
                    applet.m_GS60_Leaderboard.leaderboard_query.append(applet.keep_informed?1:0);

                    applet.m_GS60_Leaderboard.PROJ_AddSynchronousData( 13 );
                    applet.m_GS60_Leaderboard.Init_SetCallbacks( 233, 234 );
                    applet.m_GS60_Leaderboard.InitiateNetTransaction_Registration();
                    break;

                // Leaderboard query
                case 238:
                case 258:
                case 259:
                {
                    // The leaderboard query is rebuilt from scratch each time and requests 25
                    // entries starting at leaderboard_first_entry.
                    applet.m_GS60_Leaderboard.leaderboard_query.setLength(0);
                    applet.m_GS60_Leaderboard.Init_SetCallbacks( 239, 240 );

                    applet.m_GS60_Leaderboard.leaderboard_query.append("&first_entry=");
                    applet.m_GS60_Leaderboard.leaderboard_query.append(leaderboard_first_entry);

                    applet.m_GS60_Leaderboard.leaderboard_query.append("&num_entry=");
                    applet.m_GS60_Leaderboard.leaderboard_query.append(25);

                    applet.m_GS60_Leaderboard.leaderboard_query.append("&FltrParamA=");
                    // Menu 238 filters with 102, and menus 258 and 259 filter with 103.
                    applet.m_GS60_Leaderboard.leaderboard_query.append(menu_id != 238 ? 103 : 102);

                    applet.m_GS60_Leaderboard.leaderboard_query.append("&FltrOwnScore=");
                    applet.m_GS60_Leaderboard.leaderboard_query.append('1');

                    int time_p;
                    // Only menu 238 uses the chosen period: 0 sends 'D', 1 sends 'W' and any other
                    // value sends 'A'. Menus 258 and 259 always send 'A'.
                    if( menu_id != 238 )
                    {
                        time_p = 0;
                    }
                    else if( current_leaderboard_period == 0 )
                    {
                        time_p = 1;
                    }
                    else if( current_leaderboard_period == 1 )
                    {
                        time_p = 2;
                    }
                    else
                    {
                        time_p = 0;
                    }
                    applet.m_GS60_Leaderboard.leaderboard_query.append("&time_p=");
                    applet.m_GS60_Leaderboard.leaderboard_query.append(time_p==1?'D':time_p==2?'W':time_p==3?'M':'A');

                    // The own position is forced only for menu 258, and only when a username is
                    // known.
                    if( applet.m_GS60_Leaderboard.username != null && menu_id == 258 )
                    {
                        applet.m_GS60_Leaderboard.leaderboard_query.append("&ForceOwnPos=1");
                    }

                    applet.m_GS60_Leaderboard.PROJ_AddSynchronousData( 8 );

                    applet.m_GS60_Leaderboard.InitiateNetTransaction_GetLeaderboard();
                    break;
                }

                // Flag a user
                case 251:
                    applet.m_GS60_Leaderboard.Init_SetCallbacks( 253, 241 );
                    applet.m_GS60_Leaderboard.leaderboard_query.append("&report_uid=");
                    applet.m_GS60_Leaderboard.leaderboard_query.append(applet.m_GS60_Leaderboard.ParseResponse_GetInt_Indexed("id_list", applet.selected_opponent, 0));
                    applet.m_GS60_Leaderboard.InitiateNetTransaction_FlagUser();
                    break;

                // Text a friend: update the address history and send the message
                case 408:
                {
                    // The address is treated as 0-terminated, and a leading 0 means there is
                    // nothing to record in the history.
                    if(sms_send_address.charAt(0) != 0) {
                        int found_index = -1;
                        // The history holds 8 rows of 64 bytes, with the most recent address
                        // first. Characters are compared as bytes, so only their low 8 bits count.
                        // A match requires both strings to reach their 0 terminator at the same
                        // position.
                        for (int k = 0; k < 8; k++) {
                            int x;
                            for (x = 0; x < 64; x++) {
                                if (text_a_friend_history_buf[k][x] != (byte) sms_send_address.charAt(x))
                                    break;
                                if ((text_a_friend_history_buf[k][x] == 0) && (sms_send_address.charAt(x) == 0)) {
                                    found_index = k;
                                    break;
                                }
                            }
                            if (found_index >= 0)
                                break;
                        }
                        // An address that is not found replaces the oldest row, index 7.
                        if (found_index < 0)
                            found_index = 8 - 1;

                        // The rows above the matched one move down one place so the address can go
                        // to the front. For example, a match at row 3 moves rows 0 to 2 into rows
                        // 1 to 3.
                        for (int k = found_index - 1; k >= 0; k--) {
                            for (int x = 0; x < 64; x++)
                                text_a_friend_history_buf[k + 1][x] = text_a_friend_history_buf[k][x];

                        }
                        // A 0 is written after each character, so row 0 must have room for the
                        // address plus its terminator.
                        for (int k = 0; k < sms_send_address.length(); k++)
                        {
                            text_a_friend_history_buf[0][k] = (byte) sms_send_address.charAt(k);
                            text_a_friend_history_buf[0][k + 1] = 0;
                        }
                    }
                    StringBuffer sb_copy = new StringBuffer(255);
                    sb_copy.setLength(0);
                    // a backslash in the message stands for a line break
                    int k;
                    for( k = 0 ; k < sms_send_message.length() ; k++ )
                    {
                        char ch = sms_send_message.charAt(k);
                        if( ch == '\\')
                        {
                            sb_copy.append("\n");
                            continue;
                        }
                        sb_copy.append(ch);
                    }

                    // 409 and 410 are the menus to go to after the send attempt.
                    applet.SendSMS_DontCallMe_UseMacroInstead(sms_send_address, sb_copy , 0 /* address_int = 0 */, 409, 410);
                break;
                }

                default:
                    break;
            }
        }
    }
}
