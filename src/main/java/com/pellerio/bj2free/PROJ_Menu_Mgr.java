/*
 * Builds and routes every menu screen of a card game with casino tables, tournaments, a rewards
 * store, chip purchases, a leaderboard, account registration and text-a-friend messaging.
 * PROJ_ActivateMenu resets shared per-screen state and hands a menu id to six switch methods in
 * turn, each of which either returns a new screen, activates a follow-up menu itself, or returns
 * null for ids it does not own. Network and store work (update checks, asset downloads, purchases,
 * leaderboard queries, SMS) is started from PROJ_SplashScreenBackgroundLoad on worker threads, and
 * each reply reaches a callback that parses "~~~"-delimited name=value text and activates the next
 * menu. Button, toggle and text callbacks write shared fields such as current_item_type_selected,
 * item_in_transaction and entered_name, which later menus read, so the order in which screens are
 * visited matters. PROJ_DrawCustomMenuIcon and PROJ_DrawMenuIcon draw the custom button rows for
 * the store, chip, casino and leaderboard lists.
 */
package com.pellerio.bj2free;

import android.os.SystemClock;

/**
 * Project-level menu manager: the base class supplies ActivateMenu, default_icon_index, applet and
 * the PROJ_ hooks overridden here, while this class keeps all menu-to-menu routing state in the
 * fields below.
 */
class PROJ_Menu_Mgr extends GS60_Menu_Mgr
{
	//----------------------------------------------
	// Variable Declaration : Menu System Parameters
	//----------------------------------------------

	// Recently activated menu ids
	public int m_iPreviousMenuID;
	/**
	 * Because PROJ_ActivateMenu shifts the history before dispatching, m_iPreviousMenuID already
	 * equals the id being built while a case runs, so this field holds the menu shown just before
	 * it; the casino list and tournament info cases read it to learn where the player came from.
	 */
	public int m_iPrevious2MenuID;
	public int m_iPrevious3MenuID;
	/**
	 * Set only when menus 3, 36, 55 or 161 activate; options menu 88 uses it as its back target,
	 * the rules chart (61) as the game's back menu, and the value 3 marks that options were opened
	 * from the main menu, which adds extra entries and lets sound-on start menu music.
	 */
	public int m_iOptionCancelMenuID;

	/**
	 * Written by casino selection (33) and the in-game menus 36/55; cases 114/248 declare a local
	 * of the same name, so they do not change this field.
	 */
	public int back_menu_id;
	/**
	 * Cleared on every activation and set by screens that show network progress;
	 * PROJ_HijackKeyPress refuses to jump to the chip store while it is true.
	 */
	public boolean connecting_to_network;
	/**
	 * Zero means the last network step succeeded; any other value is the text id of the error
	 * message that result screens 105, 107 and 111 print (131 parse error, 132, 133, 141 and 130
	 * for item downloads).
	 */
	public int connection_status_text_id;
	/**
	 * Not read or written in the shown code.
	 */
	public int count_completed_splash_events;
	/**
	 * Index of the achievement whose details menu 301 shows; button command 70 stores the row
	 * picked in list 300.
	 */
	private int cur_achievement_num;
	public int current_hilighted_button;
	public int current_item_id_selected;
	public int current_item_type_selected;
	private int current_ranking_page;
	private int focused_button;
	private boolean is_all_time_leaderboard;
	/**
	 * Encodes what a store transaction is for: 0 is cheater mode, 1 to 16 is chip bucket index
	 * plus one, 4000 plus index is a type 0 rewards item and 6000 plus index a type 1 item, and -1
	 * an unknown product; menus 184 and 185 pick their return screen from it.
	 */
	private int item_in_transaction;
	/**
	 * Zero-based position of the first row on the leaderboard page being requested or shown;
	 * commands 106/107 move it by the page size of 25 and it is sent as first_entry in the query.
	 */
	private int leaderboard_first_entry;
	private int leaderboard_return_menu;
	private int menu_id__create_user__return_menu;
	public int menu_id__network_connect_retry_menu;
	private int menu_id__return_from_exit_confirm;
	private int menu_id__return_from_text_a_friend;
	private int menu_id__select_user__return_menu;
	/**
	 * Raised by the tournament info screen (50) and consumed once by the start-play case in
	 * tournament mode, so the entry fee is taken from the wallet exactly once per started
	 * tournament.
	 */
	private boolean need_to_charge_entry_fee;
	public int net_back_menu;
	private int net_back_sb;
	public int net_next_menu;
	/**
	 * Menu to show once an item asset download finishes or fails (111); set by the item lists
	 * 120/131, the owned-item check 132 and the casino checks 33 and 50.
	 */
	private int net_return_menu_after_downloading_item;
	private int network_cancel_return_menu;
	public boolean network_updates__allow_bl_after_download;
	public boolean network_updates__allow_bl_gmg;
	/**
	 * Counts how many times the current "no download" message has been displayed, so menu 105 can
	 * stop after the server's display limit.
	 */
	public int network_updates__displayed_time;
	public boolean network_updates__forced_check;
	public int network_updates__last_result;
	/**
	 * Menu the update flow returns to when it ends or fails: 62 at startup, 122 from the rewards
	 * store.
	 */
	public int network_updates__menu_id__return_from_update;
	private int next_menu_after_auto_update_on_off;
	/**
	 * Target menu for list buttons that carry command 63 or 77; list builders store their real
	 * next menu here and give the buttons a next id of 0.
	 */
	public int next_menu_after_double_click;
	public int next_menu_id;
	/**
	 * Destination after the welcome notices 246/91/92; 246 sets it to the main menu.
	 */
	public int notification_next_menu;
	private int num_of_deals;
	public int num_of_store_items_in_the_list;
	private int optimize_leaderboard_search__name_index;
	private int optimize_leaderboard_search__score_index;
	BJC_Casino p_BJC_Casino;
	BJC_Game p_BJC_Game;
	BJC_Player p_BJC_Player;
	BJC_PlayerManager p_BJC_PlayerManager;
	BJC_Rules p_BJC_Rules;
	BJC_Table p_BJC_Table;
	/**
	 * Menu shown after a successful registration (234), as its back and next target; each entry
	 * point into registration sets it to its own continuation.
	 */
	private int proj_menu_id_next_from_register_success;
	private boolean prompt_username_change;
	public int return_menu_from_get_more_chips;
	public int return_menu_id_after_download_asset;
	public boolean return_to_main_menu_from_rewards_store;
	private boolean return_user;
	/**
	 * Chip bucket chosen with command 81, used to build the purchase request and the purchase
	 * summary.
	 */
	public int selected_get_more_chip_option;
	public int selected_help;
	private boolean skip_demographic;
	/**
	 * Back target of the SMS intro screen 405: 401 when the number was typed, 404 when it was
	 * picked from history.
	 */
	private int sms_greeting_intro_from;
	private int sms_phrase_used;
	private int time_entered_rewards_store;
	/**
	 * Uptime in milliseconds when splash menu 1 was activated; the startup paths spin until one
	 * second has passed since it so the splash stays visible.
	 */
	public int time_launch_last_splash;
	StringBuffer sms_send_address = new StringBuffer(63);
	StringBuffer sms_send_message = new StringBuffer(255);
	public StringBuffer sb_temp_render = new StringBuffer(1023);
	/**
	 * Nine age bounds filled in the constructor; not read in the shown code.
	 */
	private byte[] age_range = new byte[9];
	StringBuffer daily_puzzle_date = new StringBuffer(16);
	int[] rewards_item_in_list = new int[2];
	/**
	 * Store product id per item type then item index; 255 slots per type, all null until assigned
	 * elsewhere, and list 120 leaves out real-currency items whose entry is null.
	 */
	public String[][] rewards_item__price_id;
	/**
	 * Free cheater-mode hours granted with each chip bucket; the purchase handler converts them to
	 * minutes, and the summary text switches to days above 24.
	 */
	public int[] get_more_chips_with_free_cheater_hrs;
	public String[] get_more_chips_description;
	public String[] get_more_chips_price_id;
	public int[] get_more_chips_amount;
	/**
	 * Per item type, the item count seen at the last successful update download; a larger total
	 * afterwards sets the rewards-store "new" icon bit.
	 */
	public int[] num_of_current_items;
	/**
	 * Leaderboard period toggled by command 104 between 0 and 1; the query maps 0 to daily and 1
	 * to weekly.
	 */
	private int current_leaderboard_period;
	private int current_leaderboard_filter;


	/**
	 * Common entry for every menu activation: resets title, soft-key and icon flags, refreshes the
	 * game object references, shifts the three-deep menu history, clears both scratch buffers and
	 * download counters, may pop the rating prompt, then asks each PROJ_ActivateMenuN in order
	 * until one returns a screen; null means either no part owns the id or the owning case already
	 * activated another menu.
	 */
	@Override
	protected GS60_Canvas PROJ_ActivateMenu(int iID)
	{
		// Key-driven highlight reassignment is requested per key press by PROJ_HijackKeyPress;
		// clearing it here stops a request from leaking into the next screen.
		need_to_reassign_hilight_button = false;

		applet.draw_menu_title_asset = false;
		applet.draw_menu_title = true;

		connecting_to_network = false;

		applet.left_soft_btn_is_drawn = false;
		applet.right_soft_btn_is_drawn = false;		

		// Cases assign default_icon_index just before adding each button; resetting it keeps a
		// value from the previous screen from reaching buttons added without one.
		default_icon_index = -1;
		
		// Cases below dereference p_BJC_Game, p_BJC_Casino and p_BJC_Table without checks, so
		// these references are refreshed from the applet on every activation while a game exists;
		// table 0 is taken as the current table.
		if(applet.m_p_BJC_Game != null)
		{
			p_BJC_Game = applet.m_p_BJC_Game;
			p_BJC_Casino = p_BJC_Game.m_p_BJC_Casino;
			p_BJC_PlayerManager = p_BJC_Casino.m_p_BJC_PlayerManager;
			p_BJC_Table = p_BJC_Casino.m_pp_BJC_Tablex4[0];
			p_BJC_Game.m_p_BJC_StringFormat_Temp.Clear();
		}
	
		// The shift runs before dispatch, so within a case m_iPreviousMenuID is the current id and
		// m_iPrevious2MenuID the one before it.
		m_iPrevious3MenuID = m_iPrevious2MenuID;
		m_iPrevious2MenuID = m_iPreviousMenuID;
		m_iPreviousMenuID = iID;

		applet.game_canvas_active__tourney = false;

		// The main menu and the in-game menus 36 and 55 become the place the options menu returns
		// to.
		if ((iID == 3)||(iID == 36)||(iID == 55)||(iID == 161))
			m_iOptionCancelMenuID = iID;
		
		// Cases append text to sb_large and sb_small assuming they start empty.
		sb_large.setLength(0);
		sb_small.setLength(0);

		if(applet.m_GS60_Net != null)
		{
			// Progress counters start at zero for any download a new screen may begin.
			applet.m_GS60_Net.cur_download__cur = applet.m_GS60_Net.cur_download__len = 0;
		}
		
		PROJ_ShowRateGamePrompt();
		
		// each part handles its own range of menu ids and returns null for the others
		GS60_Canvas retval = PROJ_ActivateMenu1(iID);
		if(retval == null)
		{
			retval = PROJ_ActivateMenu2(iID);
			if(retval == null)
			{
				retval = PROJ_ActivateMenu3(iID);
				if(retval == null)
				{
					retval = PROJ_ActivateMenu4(iID);
					if(retval == null)
					{
						retval = PROJ_ActivateMenu5(iID);
					
						if(retval == null)
						{
							retval = PROJ_ActivateMenu6(iID);
					
							if(retval != null)
								retval = retval;
							else
							{
								 // This Menu ID was not found
								retval = null;
							}
						}
					}
				}
			}
		}
		
		// A null result tells the caller no new screen was built by this dispatch.
		return retval;
	}
	
	
	
	
	

	// Returns false if the expected parameter was not found.
	// Entries are delimited by "~~~" and have the form name=value.
	public boolean FileDownload_ExtractStringParameter(String param_name, byte[] data, int data_len, StringBuffer sb_result)
	{
		int cursor = 0;

		while(true)
		{
			// Scan for start of valid entry
			if(cursor < data_len - 3)
			{
				// When no delimiter sits at the cursor the scan advances one byte and retries;
				// once the cursor passes data_len - 3 this test is skipped and the end scan below
				// finds nothing, which ends the search with false.
				if(data[cursor+0] == "~~~".charAt(0) && data[cursor+1] == "~~~".charAt(1) && data[cursor+2] == "~~~".charAt(2))
				{
					cursor+=3;
				}
				else
				{
					cursor++;
					continue;
				}
			}

			// Scan for end of valid entry
			boolean found_entry = false;
			int entry_end_scan;            

			// The search for the closing delimiter starts one byte past the entry start, so an
			// empty entry is skipped over.
			for(entry_end_scan = cursor + 1; entry_end_scan < data_len - 3; entry_end_scan++)
			{
				if(data[entry_end_scan+0] == "~~~".charAt(0) && data[entry_end_scan+1] == "~~~".charAt(1) && data[entry_end_scan+2] == "~~~".charAt(2))
				{
					found_entry = true;
					break;
				}
			}

			// No closing delimiter means no further complete entry exists, so the whole search
			// fails.
			if(!found_entry)
				return false;
			
			// Scan for name and value delimiter
			if(entry_end_scan - cursor < param_name.length() + 1) // not possible to fit both a name and value in this entry
				continue;

			// Compare string name with target
			int i;
			// Bytes are compared with chars directly, so only names in the ASCII range can match.
			for(i=cursor; i < param_name.length() + cursor; i++)
			{
				if(data[i] == param_name.charAt(i - cursor))
				{
					found_entry = true;
				} 
				else
				{
					found_entry = false;
					break;
				}
			}

			if(found_entry)
			{
				// Requiring '=' right after the name rejects longer names that merely share the
				// prefix, such as "BB=1" when searching for "B".
				if(data[i++] == '=') // intentionally discard the '=' sign
				{
					for(int j = i; j < entry_end_scan; j++)
					{
						sb_result.append((char)data[j]);
					}

					// Now we have the result string - decode it to unicode and return!
					applet.UnicodeConvert_DontCallThisDirectly_UseTheMacro(sb_result);
					
					return true;
					
				}
			} 

			// Didn't find the entry, continue to look
		}
	}

	// returns false if unable to find the item (also sets up a network error msg)
	public boolean FileDownload_TestExistenceOfStringParameter(String param_name, byte[] data, int data_len)
	{
		// Uses sb_large as scratch, so any text a caller kept there is lost; on failure the
		// parse-error message id is stored for the result screens.
		sb_large.setLength(0);
		if(!FileDownload_ExtractStringParameter(param_name, data, data_len, sb_large))
		{
			// automatically set connection_status_text_id here.
			connection_status_text_id = 131; // error parsing
			return false;
		}
		
		return true;
	}

	// Returns default_val if the buffer is empty or holds something other than an optionally signed integer
	public int FileDownload_ConvertStringBufferToInt(StringBuffer sb, int default_val)
	{
		int retval = 0;

		if(sb.length() == 0)
		{
			retval = default_val;
		}
		else
		{
			int sign = 1;

			for(int i=0; i<sb.length(); i++)
			{
				char c = sb.charAt(i);

				if(i == 0 && c == '-')
				{
					sign = -1;
				}
				else if(c < '0' || c > '9')
				{
					retval = default_val;
					return retval;
				}
				else
				{
					// Digits accumulate most significant first: "305" becomes 3, then 30, then
					// 305.
					retval *= 10;
					retval += c - '0';
				}
			}

			retval *= sign;
		}

		return retval;
	}
	
	
	/**
	 * Marketing data version named by the last update check; -1 in the response maps to the
	 * version already installed, and the download callback commits it only on success.
	 */
	public int network_updates__mktg_version_just_now_downloaded;
	
	/**
	 * Handles the reply to an update check, on the worker thread under the main sync lock or
	 * directly with result 2 when the network object was busy. It keeps a copy of the reply,
	 * parses leaderboard data when the request carried it, reads version, schedule, chip bucket
	 * and sale settings, sets connection_status_text_id, and finally picks the next menu from
	 * check_for_update_from: 184 after a purchase, the download 106 or the stored return menu at
	 * startup, or result screen 105 from the menu.
	 */
	public void FileDownload_Mktg_Check_Callback(int result, byte[] data, int data_len)
	{
		applet.gs60_activity_indicator__like_iphones__enable = false;
		
		applet.usage_tracking__active_count = 0; // zero this variable no matter if it succeeded or not
		
		network_updates__last_result = result;
		
		// keep a copy of the download buffer
		{
			// The copy outlives the network buffer, which the worker thread clears after this
			// callback; result screen 105, menu 107 and the update download later read parameters
			// from it. When called busy, data is null and data_len 0, so the copy loop never reads
			// data.
			applet.network_updates__check_file = null; 
			applet.network_updates__check_file = new byte[data_len];
			applet.network_updates__check_file_len = data_len;

			for(int i=0; i < data_len; ++i)
			{
				applet.network_updates__check_file[i] = data[i];
			}
		}
		
		// parse the leaderboard part of the server response first
		if(applet.m_GS60_Leaderboard.username != null && (check_for_update_from == 2 || check_for_update_from == 1))
		{
			applet.m_GS60_Leaderboard.PROJ_ReplicateServerResponse(data, data_len);
			applet.m_GS60_Leaderboard.PROJ_ParseSynchronousData();
			
			if(check_for_update_from == 1)
				applet.welcome_screen_bitmask |= applet.m_GS60_Leaderboard.ParseResponse_GetInt("daily_result", 0);
		}		
		
		// prepare the automatic retry timestamp, for just in case network errors occur
		applet.network_updates__next_check_time__specified_by_script = (int) ((System.currentTimeMillis() / 1000)) + applet.ExternalParam_GetInt__DontCallMe_UseMacroInstead("PROJ_NET_DL_ERROR_RETRY_RATE_SEC", 172800);

		// Network results map to message ids: 9 to 141, -3 to 132, 5 or 7 to 133, any other
		// non-zero result to the generic 131.
		if(result == 9)
		{
			connection_status_text_id = 141;
		}
		else if(result != 0)
		{
			if (result == -3)
				connection_status_text_id = 132;
			else if (result == 5 || result == 7)
				connection_status_text_id = 133;
			else
				connection_status_text_id = 131; // error parsing
		} 
		else
		{
			// Extract results from the download file
			connection_status_text_id = 0;

			sb_large.setLength(0);				
			if(!FileDownload_ExtractStringParameter("MKTG_Version", applet.network_updates__check_file, data_len, sb_large))
			{
				connection_status_text_id = 131; // error parsing				
			}
			else
			{
				// -99 marks a missing or non-numeric version, so a real version of -99 would also
				// be taken as a parse error.
				network_updates__mktg_version_just_now_downloaded = FileDownload_ConvertStringBufferToInt(sb_large, -99);
				if(network_updates__mktg_version_just_now_downloaded == -99)
				{
					connection_status_text_id = 131; // error parsing
				}
				else
				{
					if(network_updates__mktg_version_just_now_downloaded == -1)
						network_updates__mktg_version_just_now_downloaded = applet.network_updates__cur_mktg_version_downloaded; // -1 means "use current mktg version"
					
					sb_large.setLength(0);
					if(!FileDownload_ExtractStringParameter("MKTG_Description", applet.network_updates__check_file, data_len, sb_large))
					{
						connection_status_text_id = 131; // error parsing
					}
					else
					{
						// The user id is only adopted once; if the reply lacks it or it is not
						// numeric, it stays 0 and is requested again next time.
						if(applet.network__userid == 0)
						{
							sb_large.setLength(0);
							FileDownload_ExtractStringParameter("BJC2_UserID", applet.network_updates__check_file, data_len, sb_large);
							applet.network__userid = FileDownload_ConvertStringBufferToInt(sb_large, 0);
						}

						// Both description and download script must exist before the schedule and
						// chip settings are read; each failed test sets the parse-error id itself.
						if(FileDownload_TestExistenceOfStringParameter("MKTG_Description", applet.network_updates__check_file, data_len)
								&& FileDownload_TestExistenceOfStringParameter("BJC2_DownloadScript", applet.network_updates__check_file, data_len))
						{
							sb_large.setLength(0);
							if(!FileDownload_ExtractStringParameter("BJC2_NextCheckSeconds", applet.network_updates__check_file, data_len, sb_large))
							{
								connection_status_text_id = 131; // error parsing
							}
							else
							{
								// -99999 marks an unreadable delay; the clamped value is still
								// used for scheduling, but the reply is then reported as a parse
								// error.
								int sec_til_next_download = FileDownload_ConvertStringBufferToInt(sb_large, -99999);
								boolean next_check_parse_error = (sec_til_next_download == -99999);

								// clamp to the range [0, max check rate]
								if(sec_til_next_download > applet.ExternalParam_GetInt__DontCallMe_UseMacroInstead("PROJ_NET_DL_MAX_CHECK_RATE_SEC", 2592000))
									sec_til_next_download = applet.ExternalParam_GetInt__DontCallMe_UseMacroInstead("PROJ_NET_DL_MAX_CHECK_RATE_SEC", 2592000);
								if(sec_til_next_download < 0)
									sec_til_next_download = 0;

								applet.network_updates__next_check_time__specified_by_script = (int) ((System.currentTimeMillis() / 1000)) + sec_til_next_download;
								// Both the script-specified time and the active next-check time
								// are set; the download callback and menu 109 copy the script
								// value back after their own steps.
								applet.network_updates__next_check_time = applet.network_updates__next_check_time__specified_by_script;

								if(next_check_parse_error)
								{
									connection_status_text_id = 131; // error parsing
								}
								else
								{
									sb_large.setLength(0);
									FileDownload_ExtractStringParameter("BJC2_Free_MinChip", applet.network_updates__check_file, data_len, sb_large);
									// Missing or bad values fall back to 50 chips.
									applet.min_bankroll_threshold = FileDownload_ConvertStringBufferToInt(sb_large, 50);

									sb_large.setLength(0);
									FileDownload_ExtractStringParameter("BJC2_Free_MoreChipNum", applet.network_updates__check_file, data_len, sb_large);
									int bucket_count = FileDownload_ConvertStringBufferToInt(sb_large, 0);

									// no more buckets than the per-bucket arrays can hold
									int bucket_capacity = Math.min(Math.min(get_more_chips_description.length, get_more_chips_price_id.length),
											Math.min(get_more_chips_amount.length, get_more_chips_with_free_cheater_hrs.length));
									if(bucket_count > bucket_capacity)
										bucket_count = bucket_capacity;

									// With a count of 0, or a missing or bad count, the previous
									// buckets, sale bits and cheater price id are kept.
									if(bucket_count > 0)
									{
										applet.num_of_get_more_chips = bucket_count;

										// the per-bucket parameter names are numbered from 1
										for(int i=0; i < applet.num_of_get_more_chips; i++)
										{
											sb_large.setLength(0);
											sb_small.setLength(0);
											sb_small.append("BJC2_Free_MoreChipDesc");
											sb_small.append(i + 1);
											FileDownload_ExtractStringParameter(sb_small.toString(), applet.network_updates__check_file, data_len, sb_large);
											get_more_chips_description[i] = null;
											get_more_chips_description[i] = sb_large.toString();

											sb_large.setLength(0);
											sb_small.setLength(0);
											sb_small.append("BJC2_Free_MoreChipID");
											sb_small.append(i + 1);
											FileDownload_ExtractStringParameter(sb_small.toString(), applet.network_updates__check_file, data_len, sb_large);
											get_more_chips_price_id[i] = null;
											get_more_chips_price_id[i] = sb_large.toString();

											sb_large.setLength(0);
											sb_small.setLength(0);
											sb_small.append("BJC2_Free_MoreChipAmount");
											sb_small.append(i + 1);
											FileDownload_ExtractStringParameter(sb_small.toString(), applet.network_updates__check_file, data_len, sb_large);
											get_more_chips_amount[i] = FileDownload_ConvertStringBufferToInt(sb_large, 0);

											sb_large.setLength(0);
											sb_small.setLength(0);
											sb_small.append("BJC2_Free_CheaterDaysExt");
											sb_small.append(i + 1);
											FileDownload_ExtractStringParameter(sb_small.toString(), applet.network_updates__check_file, data_len, sb_large);
											get_more_chips_with_free_cheater_hrs[i] = FileDownload_ConvertStringBufferToInt(sb_large, 0);
										}

										// one '0'/'1' character per bucket
										sb_large.setLength(0);
										FileDownload_ExtractStringParameter("BJC2_Free_OnSale", applet.network_updates__check_file, data_len, sb_large);
										// A value of one character or less leaves the previous
										// sale bits untouched. Example: "0101" sets bits 1 and 3,
										// giving a mask of 10, so buckets 1 and 3 draw a sale tag.
										if(sb_large.length() > 1)
										{
											applet.on_sale_bitmask = 0;
											for(int i=0; i < sb_large.length(); i++)
											{
												if(sb_large.charAt(i) == '1')
													applet.on_sale_bitmask |= 1 << i;
											}
										}

										sb_large.setLength(0);
										FileDownload_ExtractStringParameter("BJC2_Free_CheaterPriceID", applet.network_updates__check_file, data_len, sb_large);
										// Replaced only when the value is longer than one
										// character, otherwise the old product id stays.
										if(sb_large.length() > 1)
										{
											applet.cheater_mode_price_id = null;
											applet.cheater_mode_price_id = sb_large.toString();
										}
									}

									sb_large.setLength(0);
									FileDownload_ExtractStringParameter("BJC2_MoreChip_FirstText", applet.network_updates__check_file, data_len, sb_large);
									// Always replaced, so a missing parameter stores an empty
									// string; the cashier screen 304 then shows that empty text
									// instead of its default because the field is no longer null.
									applet.cashier_shout_out_text = null;
									applet.cashier_shout_out_text = sb_large.toString();
								}
							}
						}
					} 	
				}
			}
		}

		// Go to the next menu
		if(check_for_update_from == 2)
		{
			ActivateMenu(184);
		}
		else if(check_for_update_from == 1)
		{
			applet.net_post_data = null; // make sure to clear after any post is done.

			// The raw network result is kept as the reference code shown in the About screen.
			if(connection_status_text_id != 0)
			{
				applet.last_error_code = network_updates__last_result;
			}

			// A readable reply naming a version other than the installed one starts the download
			// at startup without asking.
			if(connection_status_text_id == 0 && network_updates__mktg_version_just_now_downloaded != applet.network_updates__cur_mktg_version_downloaded)
			{
				ActivateMenu(106);
			}
			else
			{
				// wait until at least one second has passed since the last splash was launched
				while(((int) SystemClock.uptimeMillis() - time_launch_last_splash)<1000);
							
				// At startup this returns to 62, the post-splash setup.
				ActivateMenu(network_updates__menu_id__return_from_update);
			}
		}
		else
		{
			// Checks started from the menu show their result on screen 105.
			ActivateMenu(105);
			applet.net_post_data = null; // make sure to clear after any post is done.
		}
	}		

	/**
	 * Handles the reply to the update download. Success commits the new version and next-check
	 * time, clears cached assets, reloads positional data and marketing text, records the store id
	 * to open after download, marks new entries and adds any free reward points the new text
	 * grants; any result then saves preferences and shows menu 107.
	 */
	public void FileDownload_Mktg_Download_Callback(int result, byte[] data, int data_len)
	{
		applet.gs60_activity_indicator__like_iphones__enable = false;

		network_updates__last_result = result;

		if(result == 9)
		{
			connection_status_text_id = 141;
		}
		else if(result != 0)
		{
			if (result == -3)
				connection_status_text_id = 132;
			else if (result == 5 || result == 7)
				connection_status_text_id = 133;
			else
				connection_status_text_id = 131;
		}
		else
		{
			// Only a successful download records the version, so a failed one is fetched again at
			// the next check.
			applet.network_updates__last_mktg_version_downloaded = network_updates__mktg_version_just_now_downloaded;
			applet.network_updates__cur_mktg_version_downloaded = network_updates__mktg_version_just_now_downloaded;
			applet.network_updates__next_check_time = applet.network_updates__next_check_time__specified_by_script;
			connection_status_text_id = 0;

			// drop cached assets so the downloaded ones get loaded
			GS60_AssetMgr.Clear();
			if(applet != null)
				applet.PositionalData_ReloadPossiblyNewFile__EngineUseOnly();

			sb_small.setLength(0);
			// The after-download store id is read from the stored check reply, not from the
			// downloaded data.
			FileDownload_ExtractStringParameter("MKTG_CMSHOP_ID__AFTER_DL", applet.network_updates__check_file, applet.network_updates__check_file_len, sb_small);
			applet.network_updates__cmshop_id__gmg = FileDownload_ConvertStringBufferToInt(sb_small, 0);

			applet.ReloadText_Mktg(2);

			// Bit 0 marks the more-games entry and bit 1 the rewards store entry on the main menu
			// with the "new" icon; both are set after every successful download.
			applet.new_icon_bitmask |= 1;
			applet.new_icon_bitmask |= 2;

			// Remembers each type's current item total for comparison after the next download.
			for(int i=0; i < 2; i++)
			{
				if(num_of_current_items[i] < applet.rewards_total_item[i])
					applet.new_icon_bitmask |= 2;

				num_of_current_items[i] = applet.rewards_total_item[i];
			}

			// free reward points granted by the downloaded text
			sb_small.setLength(0);
			applet.external_text_mgr.AppendStringBuffer(sb_small, 1, 8);
			if(sb_small.length() > 0)
			{
				int free_points = 0;
				try
				{
					// A non-numeric value is ignored and grants nothing. Example: "250" adds 250
					// to both the available and last reward point counts.
					free_points = Integer.parseInt(sb_small.toString());
				}
				catch(Exception e)
				{
				}

				applet.achievements_available_reward_points += free_points;
				applet.achievements_last_reward_points += free_points;
			}
		}

		// Preferences are saved whether or not the download succeeded.
		applet.PROJ_SavePref(0);
		ActivateMenu(107);
	}

	/**
	 * Finishes an item asset download: success drops cached assets so the new file is loaded;
	 * result 9 gets message 141 and any other failure, including the busy code 2, message 130.
	 * Menu 111 then either applies the item or offers a retry.
	 */
	public void FileDownload_Item_Download_Callback(int result, byte[] data, int data_len)
	{
		network_updates__last_result = result;
		connection_status_text_id = 0;

		if(result == 9)
		{
			connection_status_text_id = 141;
		}
		else if(result != 0)
		{
			connection_status_text_id = 130;
		}
		else
		{
			GS60_AssetMgr.Clear();
			if(applet != null)
				applet.PositionalData_ReloadPossiblyNewFile__EngineUseOnly();
		}

		ActivateMenu(111);
	}
	
	public int network_updates__no_update_version;
	
	/**
	 * Adds a button with text id text_id from text group 0 that opens return_menu_id and runs no
	 * command.
	 */
	private void Helper_AddButton(GS60_MenuScreen_Standard m, int text_id, int return_menu_id)
	{
		Helper_AddButton(m, text_id, return_menu_id, 0);
	}
	
	/**
	 * The command id is what PROJ_ButtonUsed receives as button_id when the button is used.
	 */
	private void Helper_AddButton(GS60_MenuScreen_Standard m, int text_id, int return_menu_id, int command_id)
	{
		m.AddButton(new GS60_MenuButton(applet.external_text_mgr.GetString(0, text_id), null, return_menu_id, command_id, 0, 4));
	}

	/**
	 * Enum buttons also pass their own value, which SetSelectedEnum compares against to mark the
	 * active choice.
	 */
	private void Helper_AddEnumButton(GS60_MenuScreen_Standard m, int text_id, int return_menu_id, int enum_command_id, int enum_cur_val)
	{
		m.AddButton(new GS60_MenuButton(applet.external_text_mgr.GetString(0, text_id), null, return_menu_id, enum_command_id, enum_cur_val, 4));
	}
	
	/**
	 * Shows the rate-the-game dialog once, only when it was requested, not shown before, and a
	 * network connection exists; both flags change before the alert so it cannot reappear on the
	 * next activation. The dialog's two choices report commands 117 (open the store page) and 118
	 * (decline) to PROJ_ButtonUsed.
	 */
	public void PROJ_ShowRateGamePrompt()
	{
		if(applet.need_to_pop_up_rating_dialog && !applet.rating_dialog_shown && GS60_Net.GetCurrentNetworkType() != 0)
		{
			applet.need_to_pop_up_rating_dialog = false;
			applet.rating_dialog_shown = true;

			sb_large.setLength(0);
			applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 669);
			String title = sb_large.toString();

			sb_large.setLength(0);
			applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 670);
			String msg = sb_large.toString();
			
			sb_large.setLength(0);
			applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 671);
			String rate_now_btn = sb_large.toString();
			
			sb_large.setLength(0);
			applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 672);
			String no_thanks_btn = sb_large.toString();
			
			GS60_Android_Main.gs60_android_main.createAlert(95, title, msg, rate_now_btn, 117, 0, 0, no_thanks_btn, 118, 0, 0, null, 0, 0, 0);

			applet.UsageTracking_Increment(0, 100100, 1);
		}
	}	





	// All-around reusable Java StringBuffers. The large one might be needed
	// for menu text; the small one is for holding scratched-out text and
	// other non-permanent data. These are reused over and over.



	// The rewards store will send players back to the main menu

	// For more games menu


	// When choosing a valid chip from the menu list which menu should
	// we return to


	// For sending SMS messages

	protected GS60_Canvas PROJ_ActivateMenu1( int menu_id ) {
		// Builds the main menu, splash and first-launch screens, sound options, more-games launch,
		// rewards store hub, leaderboard hub and the text-a-friend flow; returns null for ids it
		// does not own or that redirect elsewhere.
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
			// Forces the next update check (101) to run even if its scheduled time has not come.
			network_updates__forced_check = true;

			// The select-user menu has not been shown yet
			if( applet.select_user_menu_not_shown ) {
				// The welcome flow runs first and returns to the main menu through
				// notification_next_menu; the main menu is not built on this pass.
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
				// Time spent in the rewards store, in milliseconds, is added to a usage stat once
				// per visit.
				applet.UsageTracking_Increment( 1, 3002, (int)SystemClock.uptimeMillis() - time_entered_rewards_store );
				return_to_main_menu_from_rewards_store = false;
			}

			MainMenuLayout1: {
				String string;

				GS60_MenuScreen_Standard mm = new GS60_MenuScreen_Standard(applet, applet.menu_mgr, null, 0, 0, 0 );
				menu = mm;
				// Leaving a casino game (mode 3) moves player slot 55's table bankroll back into
				// the wallet and zeroes it; slot 55 is the local player throughout this class.
				if( p_BJC_Casino.m_i8_PlayMode == 3 ) {
					p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[ 55 ];
					p_BJC_Casino.m_i32_PlayerWallet += p_BJC_Player.m_p_BJC_Money_Bankroll.GetPositiveDollars();
					p_BJC_Player.m_p_BJC_Money_Bankroll.SetToDollars( 0L );
				}
				p_BJC_Casino.m_i8_PlayMode = -1;
				default_icon_index = 0;
				// Play button: opens the mode choice 94 with command 116, which PROJ_ButtonUsed
				// does not handle.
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
				boolean sound_on = ( p_BJC_Game.m_i8_Menu_Option_Sound != 0 );
				// The icon of the current choice is 6 and the other 5, giving radio-style buttons;
				// commands 4 and 5 turn sound on and off.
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
			if( applet.get_more_games__last_version_seen != applet.get_more_games__cur_available_version ) {
				applet.get_more_games__last_version_seen = applet.get_more_games__cur_available_version;
				applet.PROJ_SavePref( 0 );
			}
			network_updates__allow_bl_gmg = false;
			applet.external_text_mgr.AppendStringBuffer( sb_small, 1, 6 );
			// A leading space in the server-supplied text means the value was never sent, so the
			// new marker for this entry is cleared.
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

			// This case hands over to the launch menu 84 and returns no screen of its own.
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
			// With no network connection the user sees the no-network message 199 instead.
			if( connection_type == 0 ) {
				ActivateMenu( 199 );
				break;
			} 
			
			applet.external_text_mgr.AppendStringBuffer( sb_small, 1, 10 );
			String url = sb_small.toString();
			GS60_Android_Main.gs60_android_main.BrowserLaunch( url );
			// The game returns to the main menu while the browser shows the page.
			applet.menu_mgr.ActivateMenu( 3 );
			menu = null;
			break;

		case 62:
			// Post-splash setup: the splash images are released since they are no longer drawn.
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

			// A first launch ever turns sound on before the flag is set.
			if( !applet.not_first_launch_ever ) {
				p_BJC_Game.m_i8_Menu_Option_Sound = 1;
			}
			applet.not_first_launch_ever = true;

			// A disk-full flag shows message 231 first; otherwise the main menu opens directly.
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
			// Returning users skip the first-launch text and go straight to setup 62.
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
			// Commands 37 and 38 set play mode 3 (casino) and 4 (tournament) before opening casino
			// list 32 or tournament menu 44.
			Helper_AddButton( mm, 82, 32, 37 );
			default_icon_index = 12;
			Helper_AddButton( mm, 83, 44, 38 );
		}
		break;

		case 123:
			// Entry text for the rewards store; its next target opens the store hub 122.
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
			// Timing starts only on the first entry; the main menu adds the elapsed time to a stat
			// and clears the flag.
			if(!return_to_main_menu_from_rewards_store){
				time_entered_rewards_store = (int)SystemClock.uptimeMillis();
				return_to_main_menu_from_rewards_store = true;
			}
			applet.new_icon_bitmask &= ~0x2;
			GS60_MenuScreen_Standard mm = new GS60_MenuScreen_Standard( applet, applet.menu_mgr, applet.external_text_mgr.GetString( 0, 572 ), 3, 0, 8 );
			menu = mm;
			
			return_menu_from_get_more_chips = menu_id;

			// Store tiles are drawn by PROJ_DrawCustomMenuIcon from their button value: 2 get more
			// chips, 3 cheater mode (hidden once bought), 0 and 1 featured items of type 1 and
			// type 0, 5 update check.
			mm.AddButton( new GS60_MenuButton( " ", null, 177, 0, 2, 0 ) );
			if( !applet.is_cheater_mode_purchased ) {
				mm.AddButton( new GS60_MenuButton( " ", null, 181, 0, 3, 0 ) );
			}

			// Check if the featured item of this type has been purchased since the
			// user last visited the rewards store. If it has, then kick
			// it out of the featured slot, and pick a different item to
			// highlight:
			int j;
			// A featured item bought since the last visit is replaced by the first unowned item of
			// that type, or by -1 when all are owned. Example: featured item 2 now owned while
			// item 0 is owned and item 1 is not makes item 1 featured.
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
				// Commands 72 and 73 set the item type before list 120 opens.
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
					// Without a username the hub offers registration 209 and points every
					// registration return path back here.
					if( applet.m_GS60_Leaderboard.username == null ) {
						proj_menu_id_next_from_register_success = 256;
						menu_id__select_user__return_menu = 256;
						menu_id__create_user__return_menu = 256;
						default_icon_index = 1;
						mm.AddButton( new GS60_MenuButton( applet.external_text_mgr.GetString( 0, 510 ), null,
								209, 112, 0, 4 ) );
					}
					default_icon_index = 29;
					// Unregistered players go through registration 193, which continues to the
					// query 190 after success.
					Helper_AddButton( mm, 89, ( applet.m_GS60_Leaderboard.username == null ) ? 193 : 190, 114 );
					default_icon_index = 20;
					// Opens the all-time leaderboard query 258 with command 113.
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
			applet.need_to_show_first_app_launch_text = false;
			// Server-supplied cashier text wins over default text 696 whenever it has been set,
			// even to an empty string.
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
			// The history button appears only when the most recent slot holds an address.
			if( text_a_friend_history_buf[ 0 ][ 0 ] != 0 ) {
				mm.AddButton( new GS60_MenuButton( applet.external_text_mgr.GetString( 0, 678 ), null, 404, 0, 0, 4 ) );
			}
		}

		break;

		case 401:
			// Phone number entry
			sms_greeting_intro_from = 401;
			// Typed digits reach sms_send_address through PROJ_TextEntered; the entry allows 20
			// characters and the keys produce only digits.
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

			for( int i = 0; i < 8; i++ ) {
				// History slots are zero-terminated byte strings, most recent first; each filled
				// one becomes a button with a leading space.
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
			// An empty number shows the error 402, which leads back to entry 401.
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
			// Texts 686 to 689 are the canned messages; command 111 builds the message from the
			// chosen row.
			for( int i = 686; i <= 689; i++ ) {
				mm2.AddButton( new GS60_MenuButton( applet.external_text_mgr.GetString( 0, i ), null, 407, 111, 0, 4 ) );
			}
		}
		break;

		case 407:
			applet.external_text_mgr.AppendStringBuffer( sb_large, 0, 681 );
			// Confirmation body: text 681, the address, text 682, a blank line, then the message.
			sb_large.append( sms_send_address.toString() );

			applet.external_text_mgr.AppendStringBuffer( sb_large, 0, 682 );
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
			// Progress screen for sending; the background step for 408 updates the history and
			// sends, with 409 as the success and 410 as the failure screen.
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
			// Clears the SMS result menus before returning to the screen that started
			// text-a-friend.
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

	// back target of the options menu



///////////////////// ITEM DOWNLOAD ////////////////////////////







//////////////////////////////////////////////////////////////////////////////
// PROJ_ActivateMenu2
//////////////////////////////////////////////////////////////////////////////
	protected GS60_Canvas PROJ_ActivateMenu2(int id)
	{
		// Builds the options and help menus, the rewards item lists and purchase confirmations,
		// and the chip store screens; returns null when an id redirects or is not owned here.
		GS60_Canvas p_return_val = null;
		GS60_MenuScreen_Text menu_text;
		GS60_MenuScreen_Standard menu_std;
		
		switch (id) {
		case 88:
			{
				int option1_menu_id = 89;
				
				// Back goes to the screen that opened options, as held in m_iOptionCancelMenuID.
				menu_std = new GS60_MenuScreen_Standard(applet,
						applet.menu_mgr, applet.external_text_mgr.GetString(0, 87), m_iOptionCancelMenuID, 0, 8);

				default_icon_index = 1;
				Helper_AddButton(menu_std, 88, 4);
				
				cur_achievement_num = 0;
				default_icon_index = 23;
				// Achievements list 300; command 71 marks that it was opened from the menus.
				menu_std.AddButton(new GS60_MenuButton(applet.external_text_mgr.GetString(0, 576), null, 300, 71, 0, 4));
				
				default_icon_index = 22;
				// Owned-items list 131; command 75 selects item type 0 and value 4 draws the
				// current default item.
				menu_std.AddButton(new GS60_MenuButton(applet.external_text_mgr.GetString(0, 626), null, 131, 75, 4, 4));
				
				default_icon_index = 20;
					
				Helper_AddButton(menu_std, 515, 256, 0);
				
				// extra entry only when opened from startup
				if(m_iOptionCancelMenuID == 3)
				{
					default_icon_index = 2;
					Helper_AddButton(menu_std, 86, 13);
				}
				
				default_icon_index = 25;
				Helper_AddButton(menu_std, 101, option1_menu_id);
				
				if(m_iOptionCancelMenuID == 3)
				{
					default_icon_index = 30;
					Helper_AddButton(menu_std, 90, 11);
				}
				p_return_val = menu_std;
				break;
			}

		case 89:
			{
				menu_std = new GS60_MenuScreen_Standard(applet,
						applet.menu_mgr, applet.external_text_mgr.GetString(0, 101), 88, 0, 8);
				
				default_icon_index = 25;

				// Nine help topics use title texts 102 to 110; command 65 stores the row, so topic
				// 3 later shows title 105 and body 114 in menu 90.
				for(int i=0; i<=8; i++)
					menu_std.AddButton(new GS60_MenuButton(applet.external_text_mgr.GetString(0, 102+i), null, 90, 65, i, 4));

				p_return_val = menu_std;
				break;
			}
			
		case 93:
			sb_large.setLength(0);
			
			sb_large.append("ID: ");
			sb_large.append(applet.network__userid);
			
			// A username beginning with '-' is left out.
			if((applet.m_GS60_Leaderboard.username != null) && (applet.m_GS60_Leaderboard.username.charAt(0) != '-'))
			{
				sb_large.append("\\Username: ");
				sb_large.append(applet.m_GS60_Leaderboard.username);
			}
			
			sb_large.append("\\\\");
			
			ActivateMenu(88);
			break;

		///////////////// ITEM DOWNLOAD ////////////////////

		case 111:
			{
				// A successful download makes the item the default for its type and reloads the
				// card back before returning to the list.
				if(connection_status_text_id == 0)
				{
					applet.rewards_default_item[this.current_item_type_selected] = this.current_item_id_selected;					applet.proj_canvas.m_p_BJC_Render.LoadCardbackAsset();

					ActivateMenu(this.net_return_menu_after_downloading_item);					
					break;
				}
				else
				{
					// On failure the message's next target retries the download through 112.
					menu_text =
						new GS60_MenuScreen_Text(applet, applet.menu_mgr, null, applet.external_text_mgr.GetString(0, 568), this.net_return_menu_after_downloading_item, 0, 112, 1, 224);
				}
				
				p_return_val = menu_text;
				break;
			}


		case 112:
			// Progress screen for an item download; the background step for 112 does the transfer.
			connecting_to_network = true;
			
			if(applet.m_GS60_Net != null)
			{
				applet.m_GS60_Net.cur_download__len=0;
				applet.m_GS60_Net.cur_download__cur=0;
			}
			
			menu_text = new GS60_MenuScreen_Text(applet, applet.menu_mgr, null,
					applet.external_text_mgr.GetString(0, 567), 0, -1, 0, -1, 32);

			p_return_val = menu_text;
			break;

		case 113:
			{
				// Credit purchase reply: p_code -1 goes to the error screen 119, 1 to message 116,
				// 2 to 248, 0 to 114; both 0 and 2 complete the purchase.
				applet.m_GS60_Leaderboard.ParseResponse_GetInt("point", -1);
				int status_code = applet.m_GS60_Leaderboard.ParseResponse_GetInt("p_code", -1);
				int next_menu_id = 114;
				
				// pull user data from the response
				applet.m_GS60_Leaderboard.PROJ_ParseSynchronousData();
				
				if(status_code == -1)
				{
					next_menu_id = 119;
				}
				else if(status_code == 1)
				{
					next_menu_id = 116;
				}
				else if(status_code == 2)
				{
					next_menu_id = 248;
				}
				
				// PURCHASE THE ITEM!!!
				if((status_code == 2) || (status_code == 0))
				{
					applet.PurchaseItem(current_item_type_selected, current_item_id_selected);

					if(current_item_type_selected == 1)
					{
						// Usage ids are 8001 plus the index for type 1 items and 7001 plus the
						// index for type 0 items.
						applet.UsageTracking_Increment(0, 8001 + current_item_id_selected, 1);
						
						if(status_code == 0)
						{						
							if(current_item_id_selected == 6)
								applet.incrementAchievement(586);
							
							// Achievement 589 needs both type 1 items 4 and 6 owned, so it fires
							// when buying whichever of them completes the pair.
							if(
									(current_item_id_selected == 4 ||
									current_item_id_selected == 6) &&
									applet.IsPurchased(1, 4) &&	applet.IsPurchased(1, 6)
									)
							{
								applet.incrementAchievement(589);
							}
						}
					}
					else
					{
						applet.UsageTracking_Increment(0, 7001 + current_item_id_selected, 1);
					}
				}
				
				ActivateMenu(next_menu_id);
				break;
			}

		case 114:
		case 248:
			{
				int next_menu_id = 112;
				int back_menu_id = 120;
				int txt_id_back_button = 0;

				// An item with a drawable icon index is applied right away with text 702;
				// otherwise the message names the item and the next target downloads its asset
				// through 112.
				if (((current_item_type_selected == 1) || (current_item_type_selected == 0)) &&
					applet.rewards_item_icon[current_item_type_selected][current_item_id_selected] >= 0)
				{	
					next_menu_id = 120;
					txt_id_back_button = -1;
					
					applet.rewards_default_item[current_item_type_selected] = current_item_id_selected;
					applet.proj_canvas.m_p_BJC_Render.LoadCardbackAsset();
					
					applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 702);
				}
				else
				{
					applet.external_text_mgr.AppendStringBuffer(sb_large, 0, ((id == 114) ? 552 : 553));
					sb_large.append(applet.rewards_item_name[current_item_type_selected][current_item_id_selected]);
					sb_large.append("! ");
					applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 554);
				}
				
				menu_text = new GS60_MenuScreen_Text(applet, applet.menu_mgr,
						applet.external_text_mgr.GetString(0, (current_item_type_selected == 1) ? 625 : 624),
						sb_large.toString(), back_menu_id, txt_id_back_button, next_menu_id, 1, 232);

				p_return_val = menu_text;
				break;
			}


		case 116:
			menu_text = new GS60_MenuScreen_Text(applet, applet.menu_mgr,
					applet.external_text_mgr.GetString(0, (current_item_type_selected == 1) ? 625 : 624),
					applet.external_text_mgr.GetString(0, 551),
					120, 0, 0, -1, 232);

			p_return_val = menu_text;
			break;
			
		// Store list 120 shows unowned items and redirects to 130 when its type has no featured
		// item left; list 131 shows owned items.
		case 120: // items not yet owned
		
		case 131: // owned items
			{
				if((applet.rewards_featured_item[current_item_type_selected] == -1) && (id != 131))
				{
					ActivateMenu(130);
					break;
				}
				else
				{
					this.net_return_menu_after_downloading_item = id;
					// Owned items lead back to options 88, the store list back to the hub 122.
					int back_menu_id = (id == 131) ? 88 : 122;
					
					int hBackground = 8;					
					menu_std = new GS60_MenuScreen_Standard(applet,
							applet.menu_mgr, applet.external_text_mgr.GetString(0, 572), back_menu_id, 0, hBackground);
					
					int button_id = 0;
			        int focus_button_id = 0;
		        
					// Picking a row leads to 132 for owned items, 134 for type 1 store items and
					// 135 for type 0; the value is moved to next_menu_after_double_click and the
					// buttons get next id 0, so command 77 does the navigation.
					this.next_menu_id = (id == 131) ? 132 : ((current_item_type_selected == 1) ? 134 : 135);
					this.next_menu_after_double_click = this.next_menu_id;
				        
					this.current_hilighted_button = 0;
					this.next_menu_id = 0;
			        
			        for(int i=0; i<applet.rewards_total_item[current_item_type_selected]; i++)
			        {
			        	boolean add_button = false;
			        	
						if((id == 131) && applet.IsPurchased(current_item_type_selected, i))
						{
			        		// check if item is owned
							add_button = true;
						}
						else if((id == 120))
						{
							// check if the item is NOT owned
			        		if(!applet.IsPurchased(current_item_type_selected, i))
			        		// items priced in real currency without a price id are left out
			        		{
			        			if ((applet.rewards_item_currency[current_item_type_selected][i] ==1) && //real
			        				     (rewards_item__price_id[current_item_type_selected][i]==null)) {
			        				add_button = false;
			        			}
			        			else
			        			{
			        				add_button = true;
			        			}
			        		}
						}
						
						if(add_button)
						{			        
							// Focus returns to the previously selected item's row; buttons are
							// counted only when added, so skipped items do not shift it.
							if(current_item_id_selected == i)
								focus_button_id = button_id;
											
							sb_large.setLength(0);
							
							if(id == 131)
								sb_large.append(applet.rewards_item_name[current_item_type_selected][i]);
							else
								sb_large.append(" ");
							
							// Store rows show a space as text because PROJ_DrawCustomMenuIcon
							// draws their name, price and thumbnail.
							menu_std.AddButton(new GS60_MenuButton(sb_large.toString(), null, next_menu_id, 77, i, 8));
						
							button_id++;
						}
					}
					
					menu_std.ForceFocus(focus_button_id);
					p_return_val = menu_std;
					break;
				}
			}

		case 127:

			menu_text = new GS60_MenuScreen_Text(applet, applet.menu_mgr,
					null, applet.external_text_mgr.GetString(0, 554), 131, 0, 112, 1, 224);

			p_return_val = menu_text;
			break;

		case 130:
			applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 619);
			// Texts 622 and 624 are the type 0 variants and 623 and 625 the type 1 variants,
			// chosen by adding current_item_type_selected.
			applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 622 + current_item_type_selected);
			applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 620);
			menu_text = new GS60_MenuScreen_Text(applet, applet.menu_mgr,
					applet.external_text_mgr.GetString(0, 624 + current_item_type_selected), sb_large.toString(), 122, 0, 0, -1, 168);
			
			p_return_val = menu_text;
			break;

		case 132:
			// An owned item whose asset is missing first offers a download, returning here
			// afterwards.
			if(!applet.itemExist(current_item_type_selected, current_item_id_selected))
			{
				this.net_return_menu_after_downloading_item = id;
				ActivateMenu(127); 
			}
			else
			{
				applet.rewards_default_item[current_item_type_selected] = current_item_id_selected;
				applet.proj_canvas.m_p_BJC_Render.LoadCardbackAsset();
				
				sb_large.append(applet.rewards_item_name[current_item_type_selected][current_item_id_selected]);
				applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 565);
				applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 622 + current_item_type_selected);
				menu_text = new GS60_MenuScreen_Text(applet, applet.menu_mgr, null,
						sb_large.toString(), 131, 0, 0, -1, 160);

				p_return_val = menu_text;
				break;
			}
			break;

		case 134:
			{
				// signed-in players go to 118, guests to 250
				int return_menu = ((applet.m_GS60_Leaderboard.username != null) && !applet.play_as_guest) ? 118 : 250;
				
				if(applet.rewards_item_currency[current_item_type_selected][current_item_id_selected] == 1)
				{
					return_menu = 187;
				}
				
				menu_text = new GS60_MenuScreen_Text(applet, applet.menu_mgr,
						applet.external_text_mgr.GetString(0, 624 + current_item_type_selected), " ", 120, 0, return_menu, 1, 200);

				p_return_val = menu_text;
				break;
			}
			
		case 135:
			// Real-currency items skip the credit confirmation and start the store purchase.
			if(applet.rewards_item_currency[current_item_type_selected][current_item_id_selected] == 1)
			{
				ActivateMenu(187);
				break;
			}
			else
			{
				applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 569);
				applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 622 + current_item_type_selected);
				sb_large.append(" for ");
				sb_large.append(applet.rewards_item_price[current_item_type_selected][current_item_id_selected]);
				sb_large.append(" credits?");			
				
				int return_menu = ((applet.m_GS60_Leaderboard.username != null) && !applet.play_as_guest) ? 118 : 250;
				
				menu_text = new GS60_MenuScreen_Text(applet, applet.menu_mgr,
						applet.external_text_mgr.GetString(0, 624 + current_item_type_selected), sb_large.toString(), (current_item_type_selected == 1) ? 134 : 120, 0, return_menu, 1, 232);

				p_return_val = menu_text;
				break;
			}

		case 176:
		case 177:
			if(id == 177)
			{
				applet.UsageTracking_Increment(0, 9210, 1);
			}
			
			// Without a completed store status query the chip list cannot price buckets, so the
			// unavailable message 186 is shown.
			if(!applet.m_GS60_MicrotransactionMgr.statusQueryResult_Complete())
			{
				ActivateMenu(186);
			}
			else
			{
				menu_std = new GS60_MenuScreen_Standard(applet,
						applet.menu_mgr, applet.external_text_mgr.GetString(0, 629), this.return_menu_from_get_more_chips, 0, 8);
				
				int validCount = 0;

				for(int i=0; i<applet.num_of_get_more_chips; i++)
				{
					// Only buckets whose product id the store reports as valid are listed; command
					// 81 records the bucket and the row opens 178.
					if (applet.m_GS60_MicrotransactionMgr.statusQueryResult_IsItemValid(get_more_chips_price_id[i]))
					{
						validCount++;
					
						menu_std.AddButton(new GS60_MenuButton(" ", null, 178, 81, i, 0));
					}
				}
				
				if (validCount == 0)
				{
					ActivateMenu(186);
				}
				else
				{
					p_return_val = menu_std;
				}
			}
			
			break;

		case 178:
		case 182:
		case 187:
			{
				int next_id;
				
				// Sets the transaction code before the purchase step: 182 leads to cheater mode
				// (0) and 183, 178 to a chip bucket (1) and 179, 187 to an item (4000 or 6000) and
				// 188.
				if(id == 182)
				{
					this.item_in_transaction = 0;
					next_id = 183;
				}
				else if(id == 178)
				{
					this.item_in_transaction = 1;
					next_id = 179;
				}
				else
				{
					int return_menu = (current_item_type_selected == 1) ? 134 : 120;

					this.proj_menu_id_next_from_register_success = 188;					
					next_id = 188;
					this.return_menu_from_get_more_chips = return_menu;
					// A type 0 item is coded 4000, a type 1 item 6000.
					this.item_in_transaction = (current_item_type_selected == 0) ? 4000 : 6000;
				}
				
				if(!applet.m_GS60_MicrotransactionMgr.statusQueryResult_Complete())
					ActivateMenu(186);
				else
					ActivateMenu(next_id);
				
				break;
			}			
			
		case 180:
			applet.entered_get_more_chips = true;
			menu_text = new GS60_MenuScreen_Text(applet, applet.menu_mgr,
					applet.external_text_mgr.GetString(0, 629), applet.external_text_mgr.GetString(0, 697), this.return_menu_from_get_more_chips, 0, 176, 1, 232);
			p_return_val = menu_text;
			break;

		case 181:
			menu_text = new GS60_MenuScreen_Text(applet, applet.menu_mgr,
					applet.external_text_mgr.GetString(0, 630), applet.external_text_mgr.GetString(0, 640), 122, 0, 183, 1, 232);
			p_return_val = menu_text;
			break;

		case 184:
		{
			// Returns to the hub for cheater mode, to the item list for items and to the chip list
			// for chip buckets.
			ActivateMenu((this.item_in_transaction == 0) ? 122 : ((this.item_in_transaction >= 4000) ? 120 : 176));
			
			// the result screen below is always skipped
			int bogus = 1;
			if(bogus == 1)
				break;
			
			applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 642);
			
			if((this.item_in_transaction >= 1) && (this.item_in_transaction < 4000))
			{
				sb_large.append(get_more_chips_amount[selected_get_more_chip_option]);
				applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 643);
				
				if(get_more_chips_with_free_cheater_hrs[selected_get_more_chip_option] > 0)
				{
					applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 645);
					
					if(get_more_chips_with_free_cheater_hrs[selected_get_more_chip_option] <= 24)
					{
						sb_large.append(get_more_chips_with_free_cheater_hrs[selected_get_more_chip_option]);
						applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 649);
					}
					else
					{
						sb_large.append(get_more_chips_with_free_cheater_hrs[selected_get_more_chip_option] / 24);
						applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 648);
					}
					
					applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 646);
					applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 647);
				}
			}
			else
			{
				applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 644);
			}
			
			menu_text = new GS60_MenuScreen_Text(applet, applet.menu_mgr,
					applet.external_text_mgr.GetString(0, (this.item_in_transaction == 0) ? 630 : 629),
					sb_large.toString(), 0, -1,
					(this.item_in_transaction == 0) ? 122 : ((this.item_in_transaction >= 4000) ? 120 : 176), 1, 104);
			
			p_return_val = menu_text;
			break;
		}
			
		case 185:
			if(sb_large.length() == 0)
				applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 699);
			else
				applet.m_GS60_MicrotransactionMgr.appendPurchaseErrorToSB(sb_large);
			
			int next_id = 122;
			
			// Example: code 3 returns to chip list 176, 6002 to item list 120, 0 to the hub 122;
			// codes 17 to 3999 keep the hub.
			if((this.item_in_transaction >= 1) && (this.item_in_transaction < 17))
			{
				next_id = 176;
			}
			else if(this.item_in_transaction >= 4000)
			{
				next_id = 120;
			}
			
			if(this.item_in_transaction == 0)
			{
				next_id = 122;
			}
			
			menu_text = new GS60_MenuScreen_Text(applet, applet.menu_mgr,
					applet.external_text_mgr.GetString(0, 130), sb_large.toString(), next_id, 0, next_id, 1, 232);

			p_return_val = menu_text;
			break;

		case 186:
			// Store unavailable: back returns to the screen that opened the chip store.
			menu_text = new GS60_MenuScreen_Text(applet, applet.menu_mgr,
					null, applet.external_text_mgr.GetString(0, 641), return_menu_from_get_more_chips, 0, 0, -1, 160);

			p_return_val = menu_text;
			break;
		}
		
		return p_return_val;
	}




	// ------------------------------ members -------------------------------



	// Menu opened when a table button is double clicked






	// Used by the user name prompts

	// Menu shown again once a missing asset has been downloaded

	// Index of the help topic being shown

	// Temporary

	// used by the get more chip upsell menu




	protected GS60_Canvas PROJ_ActivateMenu3(int menu_id) {

		// Builds preferences, show-count and cheater-mode settings, About, the casino and
		// tournament entry points, the rules and illustration menus, help topics and a few message
		// screens.
		GS60_Canvas canvas = null;

		switch (menu_id) {

			// --------------------------------------------------------------
			// Preferences
			case 4: {

				// ---------- Screen
				GS60_MenuScreen_Standard new_menu = new GS60_MenuScreen_Standard(applet, applet.menu_mgr, applet.external_text_mgr.GetString(0, 88), 88, 0, 8);

				// Registration from preferences returns here.
				proj_menu_id_next_from_register_success = 4;
				menu_id__select_user__return_menu = 4;
				menu_id__create_user__return_menu = 4;

				// ---------- Buttons
				if (applet.m_GS60_Leaderboard.username == null) {
					default_icon_index = 1;
					new_menu.AddButton(new GS60_MenuButton(applet.external_text_mgr.GetString(0, 510), null, 209, 0, 0, 4));
				}

				default_icon_index = 26;
				// Setting menus for cheater mode (10) and count display (9) open only when cheater
				// mode is available; otherwise messages 194 and 195 explain it.
				Helper_AddButton(new_menu, 95, applet.is_cheater_mode_available ? 10 : 194);

				default_icon_index = 27;
				Helper_AddButton(new_menu, 94, applet.is_cheater_mode_available ? 9 : 195);

				default_icon_index = 8;
				Helper_AddButton(new_menu, 93, 5);

				if (m_iOptionCancelMenuID == 3) {
				}

				// ---------- End
				canvas = new_menu;

				break;
			}

			// --------------------------------------------------------------
			case 9: {

				// ---------- Screen
				next_menu_id = 4;

				GS60_MenuScreen_Standard new_menu = new GS60_MenuScreen_Standard(applet, applet.menu_mgr, applet.external_text_mgr.GetString(0, 94), next_menu_id, 1, 8);

				// ---------- Buttons
				default_icon_index = (p_BJC_Game.m_i8_Menu_Option_ShowCount == 0) ? 6 : 5;
				Helper_AddEnumButton(new_menu, 121, next_menu_id, 1, 0);

				default_icon_index = (1 == p_BJC_Game.m_i8_Menu_Option_ShowCount) ? 6 : 5;
				Helper_AddEnumButton(new_menu, 122, next_menu_id, 2, 1);

				default_icon_index = (2 == p_BJC_Game.m_i8_Menu_Option_ShowCount) ? 6 : 5;
				Helper_AddEnumButton(new_menu, 123, next_menu_id, 3, 2);

				// ---------- End
				new_menu.SetSelectedEnum(p_BJC_Game.m_i8_Menu_Option_ShowCount);
				canvas = new_menu;

				break;
			}

			// --------------------------------------------------------------
			// Cheater mode
			case 10: {

				// ---------- Screen
				GS60_MenuScreen_Standard new_menu = new GS60_MenuScreen_Standard(applet, applet.menu_mgr, applet.external_text_mgr.GetString(0, 95), 4, 1, 232);

				// ---------- Buttons

				next_menu_id = 4;

				default_icon_index = (p_BJC_Game.m_i8_Menu_Option_CheaterMode == 0) ? 5 : 6;
				new_menu.AddButton(new GS60_MenuButton(applet.external_text_mgr.GetString(0, 124), null, next_menu_id, 6, 1, 4));

				default_icon_index = (p_BJC_Game.m_i8_Menu_Option_CheaterMode == 0) ? 6 : 5;
				new_menu.AddButton(new GS60_MenuButton(applet.external_text_mgr.GetString(0, 125), null, next_menu_id, 7, 0, 4));

				// ---------- End
				if (p_BJC_Game.m_i8_Menu_Option_CheaterMode != 0) {
					new_menu.SetSelectedEnum(1);
				} else {
					new_menu.SetSelectedEnum(0);
				}
				canvas = new_menu;

				break;
			}

			// --------------------------------------------------------------
			// About
			case 11: {

				// --- Set up string data
				applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 126);
				sb_large.append("1.2.0");
				applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 127);

				// -9999 means no network error has been recorded since the value was reset.
				if (applet.last_error_code != -9999) {
					sb_large.append("\\(RefID: ");
					sb_large.append(applet.last_error_code);
					sb_large.append(")");
				}

				// ---------- Screen
				GS60_MenuScreen_Text new_menu = new GS60_MenuScreen_Text(applet, applet.menu_mgr, applet.external_text_mgr.GetString(0, 90), sb_large.toString(), 88, 0, 0, -1, 232);

				canvas = new_menu;

				break;

			}

			// --------------------------------------------------------------
			case 13: {
				p_BJC_Game.m_p_BJC_Rules_Chart.SetToDefaults();

				// ---------- Screen
				GS60_MenuScreen_Standard new_menu = new GS60_MenuScreen_Standard(applet, applet.menu_mgr, applet.external_text_mgr.GetString(0, 86), 88, 0, 8);
				default_icon_index = 26;
				// The illustration menus come back here, and the focus index -1 makes their first
				// entry focused on the first visit.
				p_BJC_Game.m_i32_IllustrateCancelMenuID = menu_id;
				Helper_AddButton(new_menu, 158, 86, 54);
				Helper_AddButton(new_menu, 157, 87, 53);
				default_icon_index = 21;
				// Command 35 sets play mode 1 before the illustration menus 65 and 66.
				Helper_AddButton(new_menu, 142, 65, 35);
				default_icon_index = 22;
				Helper_AddButton(new_menu, 143, 66, 35);

				p_BJC_Game.m_i32_IllustrateFocusIndex = -1;
				canvas = new_menu;
				break;
			}

			// --------------------------------------------------------------
			case 96:

				// Starting a casino from the low-chip prompt resets the game and forces casino
				// mode before falling into the casino list.
				p_BJC_Game.SetToDefaults();

				p_BJC_Casino.m_i8_PlayMode = 3;

				// Select the casino table
			case 21:
			case 32:
			case 49: {

				// Casino tables are type 1 rewards items, so later download prompts use that type.
				current_item_type_selected = 1;

				int iCancelMenuID = 0;
				int iSelectMenuID = 0;

				applet.resetLastBet = false;
				return_menu_id_after_download_asset = menu_id;

				// Cash out the local player's bankroll
				if (m_iPrevious2MenuID == 36 && p_BJC_Casino.m_i8_PlayMode == 3) {
					p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[55];
					p_BJC_Casino.m_i32_PlayerWallet += p_BJC_Player.m_p_BJC_Money_Bankroll.GetPositiveDollars();
					p_BJC_Player.m_p_BJC_Money_Bankroll.SetToDollars(0L);
				} else if (m_iPrevious2MenuID == 3) {
					p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[55];
					p_BJC_Player.m_p_BJC_Money_Bankroll.SetToDollars(0L);
				}

				// Mode 0 lists lead back to 13, mode 3 to 94 and mode 4 to 44; selection leads to
				// 33 for casinos and 50 for tournaments.
				switch (p_BJC_Casino.m_i8_PlayMode) {
					case 0:
						iCancelMenuID = 13;
						iSelectMenuID = 33;
						break;
					case 3:
						iCancelMenuID = 94;
						iSelectMenuID = 33;
						break;
					case 4:
						iCancelMenuID = 44;
						iSelectMenuID = 50;
						break;
					default:
						break;
				}

				// ---------- Screen
				int tags = 8;
				GS60_MenuScreen_Standard new_menu = new GS60_MenuScreen_Standard(applet, applet.menu_mgr, applet.external_text_mgr.GetString(0, 182), iCancelMenuID, 0, tags);
				next_menu_after_double_click = iSelectMenuID;

				current_hilighted_button = 0;

				// Rows carry next id 0; command 63 stores the casino index and opens
				// next_menu_after_double_click.
				iSelectMenuID = 0;
				default_icon_index = 0;

				for (int i = 0; i < applet.rewards_total_item[1]; i++) {
					if (applet.IsPurchased(1, i)) {
						new_menu.AddButton(new GS60_MenuButton(" ", null, iSelectMenuID, 63, i, 0));
					}
				}

				p_BJC_Game.SetToDefaultsKeepGameMode();

				// ---------- End
				canvas = new_menu;

				break;

			}

			// --------------------------------------------------------------------------------------
			case 33: {

				int m_i8_CasinoIndex = p_BJC_Casino.m_i8_CasinoIndex;

				// A casino whose asset is missing first offers a download through 254, returning
				// here.
				if (!applet.itemExist(1, p_BJC_Casino.m_i8_CasinoIndex)) {

					net_return_menu_after_downloading_item = menu_id;

					ActivateMenu(254);
					canvas = null;

					break;

				}

				int iNextMenuID = 35;

				back_menu_id = 32;

				// In casino mode a wallet below the casino's minimum bankroll opens the low-chip
				// prompt 34 instead of starting play.
				if (p_BJC_Casino.m_i8_PlayMode == 3 && p_BJC_Casino.m_i32_PlayerWallet < p_BJC_Casino.GetCurrentCasinoMinimumPlayerBankroll()) {
					// Ask them to get more chips
					iNextMenuID = 34;
				}

				ActivateMenu(iNextMenuID);
				canvas = null;

				break;
			}

			// --------------------------------------------------------------------------------------
			// When the user has insufficient chips
			// a menu with several choices appears

			case 34: {

				// ---------- Screen
				GS60_MenuScreen_Standard new_menu = new GS60_MenuScreen_Standard(applet, applet.menu_mgr, null, 96, 0, 0);

				// The chip store opened from this prompt returns to 96, which restarts casino
				// selection.
				return_menu_from_get_more_chips = 96;

				// ---------- Buttons

				new_menu.AddButton(new GS60_MenuButton(applet.external_text_mgr.GetString(0, 629), null, 177, 0, 0, 4));

				new_menu.AddButton(new GS60_MenuButton(applet.external_text_mgr.GetString(0, 663), null, 96, 0, 0, 0));

				// Cash out
				if (p_BJC_Casino.m_i8_PlayMode == 3) {
					p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[55];

					p_BJC_Casino.m_i32_PlayerWallet += p_BJC_Player.m_p_BJC_Money_Bankroll.GetPositiveDollars();

					p_BJC_Player.m_p_BJC_Money_Bankroll.SetToDollars(0L);

					// set money mode back to normal
					p_BJC_Casino.m_i8_PlayMode = -1;
				}

				// ---------- End
				canvas = new_menu;

				break;
			}

			// --------------------------------------------------------------------------------------
			// Resume a tournament
			case 47: {
				// Resuming loads the saved tournament and then falls through into the start-play
				// case.
				applet.PROJ_LoadPref_Tournament();
				applet.resetLastBet = false;
				applet.resumeTournament = true;
			}

				// Start playing at the selected casino
			case 35:

				applet.m_GS60_SoundMgr.Music_StopAndUnload();

				applet.m_GS60_SoundMgr.StopAll();

				if (menu_id == 47) {
					p_BJC_Casino.m_i8_PlayMode = 4;
				}

				// Casino mode (3) falls through into mode 0 after tracking; the usage id is the
				// casino's item id plus 1001 minus 6000, so item 6003 counts under 1004.
				switch (p_BJC_Casino.m_i8_PlayMode) {
					case 3:
						applet.num_of_achievements_since_last_shuffling = 0;
						applet.UsageTracking_Increment(0, applet.rewards_item_id[1][p_BJC_Casino.m_i8_CasinoIndex] + 1001 - 6000, 1);
					case 0:
						p_BJC_Game.m_i32_Menu_ViewMode = 1;
						applet.left_soft_btn_is_hold = false;

						p_BJC_Game.m_i32_Menu_BACK_MenuID = 36;
						break;
					case 1:
						p_BJC_Game.m_i32_Menu_ViewMode = 0;
						p_BJC_Game.m_i32_Menu_BACK_MenuID = m_iPrevious2MenuID;
						p_BJC_Casino.m_i8_CasinoIndex = 0;
						break;
					case 4: {

						applet.UsageTracking_Increment(0, applet.rewards_item_id[1][p_BJC_Casino.m_i8_CasinoIndex] + 2001 - 6000, 1);

						p_BJC_Game.m_i32_Menu_ViewMode = 0;

						p_BJC_Game.m_i32_Menu_BACK_MenuID = 55;

						// The entry fee is charged once per new tournament, never on resume, and
						// is also subtracted from the earnings not yet synced with the server.
						if ((menu_id != 47) && (need_to_charge_entry_fee == true)) {
							need_to_charge_entry_fee = false;

							int iEntryFee = p_BJC_Casino.GetTournamentEntryFee(p_BJC_Casino.m_i8_CasinoIndex);
							p_BJC_Casino.m_i32_PlayerWallet -= iEntryFee;
							applet.current_earned_money_before_sync_w_server -= iEntryFee;
							applet.num_of_achievements_since_last_shuffling = 0;

						}

						break;
					}
					default:
						break;
				}
				applet.proj_canvas.m_p_BJC_Render.m_i8_CurCasino = -1;
				p_BJC_Game.SetToDefaultsKeepGameMode();
				p_BJC_Game.InitializeCasinoGameAccordingToMenuSettings();

				if (menu_id == 47) {
					applet.PROJ_LoadPref_Tournament();

					// Continue playing this tournament
					if (p_BJC_Casino.m_pp_BJC_Tablex4[0].m_i8_TableState == 2) {

						ActivateMenu(75);
						canvas = null;

						break;
					}
				}

				if (p_BJC_Casino.m_i8_PlayMode == 3) {

					if (applet.menu_table_select_bg != null) {
						applet.menu_table_select_bg.ReleaseImage();
					}

					if (applet.menu_table_select != null) {
						applet.menu_table_select.ReleaseImage();
					}

					p_BJC_Game.m_i32_Menu_ViewMode = 1;
				}

				applet.left_soft_btn_is_hold = false;
				applet.is_paused_game = false;

				applet.in_game_hud_selected_chip = -1;

				// Menu 82 hands the screen over to the game canvas.
				ActivateMenu(82);
				canvas = null;
				break;

			// --------------------------------------------------------------
			case 37:

				applet.left_soft_btn_is_hold = false;
				p_BJC_Game.m_i32_Menu_ViewMode = 0;
				p_BJC_Game.m_i32_Menu_BACK_MenuID = 36;

				ActivateMenu(82);
				canvas = null;
				break;

			// --------------------------------------------------------------
			// Rules of the selected table
			case 40: {

				applet.UsageTracking_Increment(0, 3505, 1);

				p_BJC_Rules = p_BJC_Casino.m_pp_BJC_Tablex4[p_BJC_Game.m_i8_TableSelectTableIndex].m_p_BJC_Rules;

				int iIndex = -1;
				int count = 1;

				// The number of decks is only shown at a table
				if (p_BJC_Casino.GetUserCurrentTableIndex() >= 0) {
					p_BJC_Game.m_p_BJC_StringFormat_Temp.m_Format_Params[count - 1].AppendMultiDigitInteger(p_BJC_Rules.m_i8_RulesNumberOfDecks);
					count++;
				}

				p_BJC_Rules.m_p_BJC_Money_RulesMinimumBet.FormString(p_BJC_Game.m_p_BJC_StringContainer_Temp, 0, true, false);
				p_BJC_Game.m_p_BJC_StringFormat_Temp.m_Format_Params[iIndex + count].Set(p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String(), false);
				count++;

				p_BJC_Rules.m_p_BJC_Money_RulesMaximumBet.FormString(p_BJC_Game.m_p_BJC_StringContainer_Temp, 0, true, false);
				p_BJC_Game.m_p_BJC_StringFormat_Temp.m_Format_Params[iIndex + count].Set(p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String(), false);
				count++;

				// Each rule flag selects one of a pair of text ids, for example insurance 0 gives
				// 250 and 1 gives 251.
				int iResID = p_BJC_Rules.m_i8_RulesInsuranceAllowed + 250;
				p_BJC_Game.m_p_BJC_StringFormat_Temp.m_Format_Params[iIndex + count].Set(applet.external_text_mgr.GetString(0, iResID), true);
				count++;

				iResID = p_BJC_Rules.m_i8_RulesDealerHitsOnSoft17 + 252;
				p_BJC_Game.m_p_BJC_StringFormat_Temp.m_Format_Params[iIndex + count].Set(applet.external_text_mgr.GetString(0, iResID), true);
				count++;

				iResID = p_BJC_Rules.m_i8_RulesDoubleAfterSplitAllowed + 254;
				p_BJC_Game.m_p_BJC_StringFormat_Temp.m_Format_Params[iIndex + count].Set(applet.external_text_mgr.GetString(0, iResID), true);
				count++;

				iResID = p_BJC_Rules.m_i8_RulesDoubleMode + 256;
				p_BJC_Game.m_p_BJC_StringFormat_Temp.m_Format_Params[iIndex + count].Set(applet.external_text_mgr.GetString(0, iResID), true);
				count++;

				int iSplitHands;
				// Resplitting allows four hands, otherwise two.
				if (p_BJC_Rules.m_i8_RulesResplittingAllowed != 0) {
					iSplitHands = 4;
				} else {
					iSplitHands = 2;
				}
				p_BJC_Game.m_p_BJC_StringFormat_Temp.m_Format_Params[iIndex + count].AppendMultiDigitInteger(iSplitHands);
				count++;

				iResID = p_BJC_Rules.m_i8_RulesEuropeanDeal + 259;
				p_BJC_Game.m_p_BJC_StringFormat_Temp.m_Format_Params[iIndex + count].Set(applet.external_text_mgr.GetString(0, iResID), true);
				count++;

				p_BJC_Game.m_p_BJC_StringFormat_Temp.Format(applet.external_text_mgr.GetString(0, p_BJC_Casino.GetUserCurrentTableIndex() >= 0 ? 200 : 199), true);

				// ---------- Screen
				GS60_MenuScreen_Text new_menu = new GS60_MenuScreen_Text(applet, applet.menu_mgr, applet.external_text_mgr.GetString(0, 196), p_BJC_Game.m_p_BJC_StringFormat_Temp.Get_GS60_String(), m_iPrevious2MenuID, 0, m_iPrevious2MenuID, -1, 136);

				canvas = new_menu;
				break;
			}

			// --------------------------------------------------------------
			case 41:

				applet.is_paused_game = true;
				applet.left_soft_btn_is_hold = false;

				if (applet.menu_table_select_bg != null) {
					applet.menu_table_select_bg.ReleaseImage();
				}

				if (applet.menu_table_select != null) {
					applet.menu_table_select.ReleaseImage();
				}

				p_BJC_Game.m_i32_Menu_ViewMode = 1;

				ActivateMenu(82);
				canvas = null;
				break;

			// --------------------------------------------------------------
			case 65: {
				// ---------- Screen
				GS60_MenuScreen_Standard new_menu = new GS60_MenuScreen_Standard(applet, applet.menu_mgr, applet.external_text_mgr.GetString(0, 142), 13, 0, 8);
				p_BJC_Game.m_i32_IllustrateCancelMenuID = 65;
				int c = 0;
				default_icon_index = 26;
				c++;
				Helper_AddButton(new_menu, 147, 35, 42);
				c++;
				Helper_AddButton(new_menu, 148, 35, 43);
				c++;
				Helper_AddButton(new_menu, 149, 35, 44);
				c++;
				Helper_AddButton(new_menu, 150, 35, 45);
				c++;
				Helper_AddButton(new_menu, 151, 35, 46);
				c++;
				Helper_AddButton(new_menu, 152, 35, 47);
				c++;
				Helper_AddButton(new_menu, 153, 35, 48);
				c++;
				Helper_AddButton(new_menu, 154, 35, 49);
				// Each visit moves focus one entry further and wraps: with 8 entries an index of 7
				// becomes 8, which selects entry 0 again.
				new_menu.ForceFocus(++p_BJC_Game.m_i32_IllustrateFocusIndex % c);

				canvas = new_menu;
				break;
			}

			// --------------------------------------------------------------
			case 66: {
				// ---------- Screen
				GS60_MenuScreen_Standard new_menu = new GS60_MenuScreen_Standard(applet, applet.menu_mgr, applet.external_text_mgr.GetString(0, 143), 13, 0, 8);
				p_BJC_Game.m_i32_IllustrateCancelMenuID = 66;
				default_icon_index = 26;
				int c = 0;

				c++;
				Helper_AddButton(new_menu, 155, 35, 51);
				c++;
				Helper_AddButton(new_menu, 156, 35, 52);
				c++;
				Helper_AddButton(new_menu, 160, 35, 56);
				c++;
				Helper_AddButton(new_menu, 161, 35, 57);

				new_menu.ForceFocus(++p_BJC_Game.m_i32_IllustrateFocusIndex % c);
				canvas = new_menu;
				break;
			}

			// --------------------------------------------------------------
			case 86:
			case 87:

				// Both entries reset the game, use play mode 1 and start at once.
				p_BJC_Game.SetToDefaults();

				p_BJC_Casino.m_i8_PlayMode = 1;

				ActivateMenu(35);
				canvas = null;
				break;

			// --------------------------------------------------------------
			// Help topic
			case 90: {

				// Help text ids: titles at 102 plus the topic, bodies at 111 plus the topic.
				canvas = new GS60_MenuScreen_Text(applet, applet.menu_mgr, applet.external_text_mgr.GetString(0, selected_help + 102), applet.external_text_mgr.GetString(0, selected_help + 111), 89, 0, 89, -1, 168);

				break;
			}

			// --------------------------------------------------------------
			case 170:
			case 191: {

				applet.UsageTracking_Increment(0, 3404, 1);

				// Shared success screen for the custom queries 169 and 190, returning to
				// preferences or the leaderboard hub; the reply's user data is parsed and saved.
				GS60_MenuScreen_Text new_menu = new GS60_MenuScreen_Text(applet, applet.menu_mgr, null, applet.external_text_mgr.GetString(0, 120), menu_id == 191 ? 256 : 4, 0, 0, -1, 160);

				applet.m_GS60_Leaderboard.PROJ_ParseSynchronousData();
				applet.PROJ_SavePref(0);

				canvas = new_menu;
				break;
			}

			// --------------------------------------------------------------
			case 175:

				// The upsell text shown, if any, is counted before opening the chip store.
				if (get_more_chip_upsell_text_being_shown >= 0) {
					applet.UsageTracking_Increment(0, get_more_chip_upsell_text_being_shown + 9211, 1);
				}

				ActivateMenu(177);
				canvas = null;
				break;

			// --------------------------------------------------------------
			case 194:
			case 195: {

				canvas = new GS60_MenuScreen_Text(applet, applet.menu_mgr, applet.external_text_mgr.GetString(0, menu_id == 195 ? 94 : 95), applet.external_text_mgr.GetString(0, 692), 4, 0, 0, -1, 168);

				break;
			}

			// --------------------------------------------------------------
			// Asks to download the selected casino table
			case 254: {

				// The missing casino becomes the selected type 1 item so that download 112 fetches
				// it.
				current_item_type_selected = 1;
				current_item_id_selected = p_BJC_Casino.m_i8_CasinoIndex;

				canvas = new GS60_MenuScreen_Text(applet, applet.menu_mgr, null, applet.external_text_mgr.GetString(0, 554), return_menu_id_after_download_asset, 0, 112, 1, 224);

				break;

			}

			default:
				canvas = null;
				break;

		}

		return canvas;
	}








	// activate a menu with the specified ID
	protected GS60_Canvas PROJ_ActivateMenu4 (int iMenuID) {
		// Builds the in-game menus, tournament menus and messages, the entry-fee check and the
		// quit paths; returns null when a case redirects.
		GS60_MenuScreen_Standard	menu;
		GS60_MenuScreen_Text		text;
		int	i;

		switch (iMenuID) {
		case 36:
		case 55:
			// The tournament menu saves the tournament state as resumable; the casino menu saves
			// normal preferences.
			if (iMenuID == 55) {
				p_BJC_Game.m_i8_TournamentSavedFlag = 1;
				applet.PROJ_SavePref (1);
				next_menu_id = 42;
				back_menu_id = 56;
			} else {
				applet.PROJ_SavePref (0);
				next_menu_id = 42;
				back_menu_id = 37;
			}
			menu = new GS60_MenuScreen_Standard (
				applet,
				applet.menu_mgr,
				applet.external_text_mgr.GetString (0, 188),
				back_menu_id,
				0,
				8);

			default_icon_index = 31;
			// The first entry resumes play through 37 or 56.
			Helper_AddButton (menu, 223, back_menu_id);

			// add the "Get More Chips" button
			default_icon_index = 29;
			// The chip store opened here returns to this in-game menu.
			return_menu_from_get_more_chips = iMenuID;
			menu.AddButton (new GS60_MenuButton (
				applet.external_text_mgr.GetString (0, 629),
				null,
				177,
				0, 0,
				4));

			if (iMenuID == 36) {
				default_icon_index = 33;
				Helper_AddButton (menu, 194, 41);
			}

			default_icon_index = 32;
			Helper_AddButton (menu, 226, 61);

			default_icon_index = 22;
			Helper_AddButton (menu, 227, 40);

			default_icon_index = 1;
			Helper_AddButton (menu, 228, 88);

			default_icon_index = 34;
			// Quitting goes through 42, which settles the bankroll before the main menu.
			Helper_AddButton (menu, iMenuID == 36 ? 195 : 229, next_menu_id);

			applet.PROJ_ToggleBannerAds (false);
			return menu;

		case 42:
			if (p_BJC_Casino.m_i8_PlayMode == 3) {
				p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46 [55];
				// Casino mode sets the wallet to the table bankroll instead of adding it, clamped
				// to 2,000,000,000.
				p_BJC_Casino.m_i32_PlayerWallet = p_BJC_Player.m_p_BJC_Money_Bankroll.GetPositiveDollars ();
				if (p_BJC_Casino.m_i32_PlayerWallet > 2000000000L || p_BJC_Casino.m_i32_PlayerWallet < 0L) {
					p_BJC_Casino.m_i32_PlayerWallet = 2000000000L;
				}
				p_BJC_Player.m_p_BJC_Money_Bankroll.SetToDollars (0L);
			}
			// Builds the main menu directly through the dispatcher, which also shifts the history
			// again.
			return PROJ_ActivateMenu (3);

		case 43:
			applet.PROJ_ToggleBannerAds (false);

			// move the holding player's bankroll into the wallet
			p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46 [55];
			// The bankroll is moved into the wallet and zeroed before the choice, so the later
			// casino-mode block adds nothing more.
			p_BJC_Casino.m_i32_PlayerWallet += p_BJC_Player.m_p_BJC_Money_Bankroll.GetPositiveDollars ();
			p_BJC_Player.m_p_BJC_Money_Bankroll.SetToDollars (0L);
			applet.PROJ_SavePref (0);

			get_more_chip_upsell_text_being_shown = -1;

			menu = new GS60_MenuScreen_Standard (
							applet,
							applet.menu_mgr,
							null,
							0,
							0,
							0);

			return_menu_from_get_more_chips = 43;

			menu.AddButton (new GS60_MenuButton (
				applet.external_text_mgr.GetString (0, 629),
				null,
				177,
				0, 0,
				4));
			menu.AddButton (new GS60_MenuButton (
				applet.external_text_mgr.GetString (0, 663),
				null,
				3,
				0, 0,
				0));

			if (p_BJC_Casino.m_i8_PlayMode == 3) {
				p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46 [55];
				p_BJC_Casino.m_i32_PlayerWallet += p_BJC_Player.m_p_BJC_Money_Bankroll.GetPositiveDollars ();
				p_BJC_Player.m_p_BJC_Money_Bankroll.SetToDollars (0L);
				p_BJC_Casino.m_i8_PlayMode = -1;
			}
			return menu;

		case 44:
			applet.resetLastBet = false;
			menu = new GS60_MenuScreen_Standard (
				applet,
				applet.menu_mgr,
				applet.external_text_mgr.GetString (0, 203),
				94,
				0,
				0x8);

			p_BJC_Casino.m_i8_PlayMode = 4;

			//	add the "RESUME TOURNAMENT" button
			default_icon_index = 31;
			// Resume appears only with a saved tournament; a new start then warns through 48 that
			// the saved one will be replaced.
			if (p_BJC_Game.m_i8_TournamentSavedFlag != 0) {
				menu.AddButton (new GS60_MenuButton (
						applet.external_text_mgr.GetString (0, 206),
						null,
						47,
						0, 0,
						4));
			}

			//	add the "START NEW TOURNAMENT" button
			default_icon_index = 12;
			menu.AddButton (new GS60_MenuButton (
				applet.external_text_mgr.GetString (0, 205),
				null,
				p_BJC_Game.m_i8_TournamentSavedFlag != 0 ? 48 : 49,
				0, 0,
				4));

			p_BJC_Game.SetToDefaultsKeepGameMode ();
			// Clears the round counter and the six stored AI ids before a tournament starts.
			p_BJC_Casino.m_i8_TournamentRoundCompleted = 0;
			for ( i = 0 ; i < 6 ; i++ ) {
				p_BJC_Casino.m_TournamentAIIDs [i] = 0;
			}

			return menu;

		case 48:
			applet.PROJ_LoadPref_Tournament ();
			p_BJC_Casino.m_i8_TournamentRoundCompleted = 0;
			for ( i = 0 ; i < 6 ; i++ ) {
				p_BJC_Casino.m_TournamentAIIDs [i] = 0;
			}
			p_BJC_Game.m_p_BJC_StringFormat_Temp.m_Format_Params [0].Set (applet.rewards_item_name [1] [p_BJC_Casino.m_i8_CasinoIndex], false);
			p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars (p_BJC_Casino.GetTournamentEntryFee (p_BJC_Casino.m_i8_CasinoIndex));
			p_BJC_Game.m_p_BJC_Money_Temp.FormString (
					p_BJC_Game.m_p_BJC_StringContainer_Temp,
					p_BJC_Casino.GetTournamentEntryFee (p_BJC_Casino.m_i8_CasinoIndex) > 999999 ? 1 : 0,
							false, false);
			p_BJC_Game.m_p_BJC_StringFormat_Temp.m_Format_Params [1].Set (p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String (), false);
			p_BJC_Game.m_p_BJC_StringFormat_Temp.Format (applet.external_text_mgr.GetString (0, 218), true);
			text = new GS60_MenuScreen_Text (
				applet,
				applet.menu_mgr,
				null,
				p_BJC_Game.m_p_BJC_StringFormat_Temp.Get_GS60_String (),
				44,
				0,
				49,
				1,
				192);
			return text;

		case 50:
			// the casino item has to be downloaded first
			if (!applet.itemExist (1, p_BJC_Casino.m_i8_CasinoIndex)) {
				net_return_menu_after_downloading_item = iMenuID;
				ActivateMenu (254);
				return null;
			}

			// coming back from the entry fee check: give the entry fee back unless it could not be paid
			if (m_iPrevious2MenuID == 51) {
				if (p_BJC_Casino.m_cannot_pay_entry_fee) {
					p_BJC_Casino.m_cannot_pay_entry_fee = false;
				} else {
					p_BJC_Casino.m_i32_PlayerWallet += p_BJC_Casino.GetTournamentEntryFee (p_BJC_Casino.m_i8_CasinoIndex);
					applet.current_earned_money_before_sync_w_server += p_BJC_Casino.GetTournamentEntryFee (p_BJC_Casino.m_i8_CasinoIndex);
				}
			}

			// The deck count shown comes from the casino's deck table, column 3.
			byte i8_Decks = applet.casino__deck [p_BJC_Casino.m_i8_CasinoIndex] [3];
			p_BJC_Casino.GetCurrentRules (p_BJC_Game.m_p_BJC_Rules_Temp);	// load rules from pool
			p_BJC_Table = p_BJC_Casino.m_pp_BJC_Tablex4 [0];
			p_BJC_Game.m_p_BJC_Rules_Temp.m_i8_RulesNumberOfDecks = i8_Decks;

			// now, load the string
			sb_large.setLength (0);
			applet.external_text_mgr.AppendStringBuffer (sb_large, 0, 210);
			sb_large.append (applet.rewards_item_name [1] [p_BJC_Casino.m_i8_CasinoIndex]);
			applet.external_text_mgr.AppendStringBuffer (sb_large, 0, 211);
			sb_large.append ("\\");

			int temp_space_count_large = applet.GetStringWidth ("  ") - applet.GetStringWidth (" ");

			sb_small.setLength (0);
			applet.external_text_mgr.AppendStringBuffer (sb_small, 0, 212);
			sb_small.append (p_BJC_Casino.GetTournamentEntryFee (p_BJC_Casino.m_i8_CasinoIndex));

			applet.m_p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars (p_BJC_Casino.GetTournamentEntryFee (p_BJC_Casino.m_i8_CasinoIndex));
			applet.m_p_BJC_Game.m_p_BJC_Money_Temp.FormString (
					applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp,
					p_BJC_Casino.GetTournamentEntryFee (p_BJC_Casino.m_i8_CasinoIndex) > 999999 ? 1 : 0,
							false, false);

			applet.bjc_font.SetFontAndColor (16777215, 0, 0);

			int temp_space_count_small;
			if (applet.positional_data != null)
				temp_space_count_small = applet.positional_data [0][88];
			else
				temp_space_count_small = 1;
			applet.external_text_mgr.AppendStringBuffer (sb_large, 0, 212);
			for ( i = 0; i < temp_space_count_small; i++ )
				sb_large.append (" ");
			sb_large.append (applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String ());
			applet.m_p_BJC_Game.m_p_BJC_StringFormat_Temp.Clear ();
			applet.m_p_BJC_Game.m_p_BJC_StringFormat_Temp.Format (applet.external_text_mgr.GetString (0, 700), true);
			sb_large.append (applet.m_p_BJC_Game.m_p_BJC_StringFormat_Temp.Get_GS60_String ());

			sb_small.setLength (0);
			applet.external_text_mgr.AppendStringBuffer (sb_small, 0, 213);
			sb_small.append (i8_Decks);
			int temp_space_count_decks;
			if (applet.positional_data != null)
				temp_space_count_decks = applet.positional_data [0][88];
			else
				temp_space_count_decks = 1;
			applet.external_text_mgr.AppendStringBuffer (sb_large, 0, 213);
			for ( i = 0; i < temp_space_count_decks; i++ )
				sb_large.append (" ");
			sb_large.append (i8_Decks);

			// the three tournament prizes
			for ( i = 0; i < 3; i++ ) {
				applet.external_text_mgr.AppendStringBuffer (sb_large, 0, i + 214);
				applet.m_p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars (applet.casino__tournament_prize [p_BJC_Casino.m_i8_CasinoIndex] [i]);
				applet.m_p_BJC_Game.m_p_BJC_Money_Temp.FormString (
						applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp,
						applet.casino__tournament_prize [p_BJC_Casino.m_i8_CasinoIndex] [i] > 999999 ? 1 : 0,
								false, false);
				sb_large.append (applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String ());
				sb_large.append (applet.m_p_BJC_Game.m_p_BJC_StringFormat_Temp.Get_GS60_String ());
			}

			// Continuing to 51 then 76 and 35 will charge the fee once.
			need_to_charge_entry_fee = true;
			text = new GS60_MenuScreen_Text (
					applet,
					applet.menu_mgr,
					null,
					sb_large.toString (),
					49,
					0,
					51,
					1,
					32992);
			return text;

		// prompt for entrance fee
		case 51:
			int iEntryFee = p_BJC_Casino.GetTournamentEntryFee (p_BJC_Casino.m_i8_CasinoIndex);
			int iAdvanceMenuID;
			// A wallet that covers the fee goes to the round screen 76; otherwise the low-chip
			// prompt 79 opens and a flag records the failure.
			if (p_BJC_Casino.m_i32_PlayerWallet >= iEntryFee) {
				iAdvanceMenuID = 76;
			} else {
				// not enough money
				iAdvanceMenuID = 79;
				p_BJC_Casino.m_cannot_pay_entry_fee = true;
			}
			ActivateMenu (iAdvanceMenuID);
			return null;

		case 56:
			applet.left_soft_btn_is_hold = false;
			p_BJC_Game.m_i32_Menu_ViewMode = 0;
			p_BJC_Game.m_i32_Menu_BACK_MenuID = 55;
			ActivateMenu (82);
			return null;

		case 58:
			applet.UsageTracking_Increment (0, 3506, 1);
			// Invoke mode 1 makes the standings screen return to the tournament menu 55.
			p_BJC_Game.m_i8_LeaderBoardInvokeMode = 1;
			ActivateMenu (75);
			return null;

		case 60:
			text = new GS60_MenuScreen_Text (
				applet,
				applet.menu_mgr,
				null,
				applet.external_text_mgr.GetString (0, 233),
				3,
				0,
				3,
				1,
				224);
			p_BJC_Game.SetToDefaultsKeepGameMode ();
			p_BJC_Game.m_i8_TournamentSavedFlag = 0;
			p_BJC_Casino.m_i8_TournamentRoundCompleted = 0;
			for ( i = 0 ; i < 6 ; i++ ) {
				p_BJC_Casino.m_TournamentAIIDs [i] = 0;
			}
			applet.PROJ_SavePref (1);
			return text;

		case 61:
			applet.UsageTracking_Increment (0, 3504, 1);
			// Loads the current casino's rules into the chart and shows the game in chart view
			// mode 2.
			p_BJC_Game.m_p_BJC_Casino.GetCurrentRules (p_BJC_Game.m_p_BJC_Rules_Chart);
			p_BJC_Game.m_i32_Menu_ViewMode = 2;
			p_BJC_Game.m_i32_Menu_BACK_MenuID = m_iOptionCancelMenuID;
			applet.left_soft_btn_is_hold = false;
			ActivateMenu (82);
			return null;

		case 79:
			return_menu_from_get_more_chips = 49;
			menu = new GS60_MenuScreen_Standard (
							applet,
							applet.menu_mgr,
							null,
							49,
							0,
							0);

			menu.AddButton (new GS60_MenuButton (
				applet.external_text_mgr.GetString (0, 629),
				null,
				177,
				0, 0,
				4));
			menu.AddButton (new GS60_MenuButton (
				applet.external_text_mgr.GetString (0, 663),
				null,
				49,
				0, 0,
				0));

			if (p_BJC_Casino.m_i8_PlayMode == 3) {
				p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46 [55];
				p_BJC_Casino.m_i32_PlayerWallet += p_BJC_Player.m_p_BJC_Money_Bankroll.GetPositiveDollars ();
				p_BJC_Player.m_p_BJC_Money_Bankroll.SetToDollars (0L);
				p_BJC_Casino.m_i8_PlayMode = -1;
			}
			return menu;

		case 197:
			text = new GS60_MenuScreen_Text (
					applet,
					applet.menu_mgr,
					applet.external_text_mgr.GetString (0, 203),
					applet.external_text_mgr.GetString (0, 694),
					3,
					0,
					44,
					1,
					232);
			return text;

		default:
			return null;
		} // end switch (iMenuID)
	}




	

	

	protected GS60_Canvas PROJ_ActivateMenu5(int menu_id)
	{
		// Builds tournament standings, round and end screens, the welcome notices, the
		// update-check flow, the user select and account forms; returns null when a case
		// redirects.
		switch( menu_id )
		{
			case 75: // tournament round results
			{
				int iRectifyValue = 0;
				byte[] PlayerIndice = new byte[3];
				long[] PlayerChips = new long[3];

				p_BJC_Casino.m_i8_YourRank = 1;
				// The three players shown are AI one, the local player (slot 55) and AI two, in
				// that order.
				PlayerIndice[0] = p_BJC_Casino.m_i8_TournamentAIPlayerOneIndex;
				PlayerIndice[1] = 55;
				PlayerIndice[2] = p_BJC_Casino.m_i8_TournamentAIPlayerTwoIndex;
				p_BJC_Table = p_BJC_Casino.m_pp_BJC_Tablex4[0];

				boolean betting_mode;
				// Table state 8 or any pending seat request counts as betting in progress.
				if( p_BJC_Table.m_i8_TableState == 8 )
				{
					betting_mode = true;
				}
				else
				{
					betting_mode = false;
				}
				for( int i = 0; i < 3; i++ )
				{
					if( p_BJC_Table.m_pp_BJC_Seatx3[i].RequestIsPending() != 0 )
					{
						betting_mode = true;
					}
				}

				for( int i = 0; i < 3; i++ )
				{
					p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[PlayerIndice[i]];
					PlayerChips[i] = p_BJC_Player.m_p_BJC_Money_Bankroll.GetPositiveDollars();
					if( betting_mode )
					{
						// while betting, count the bet already placed at the player's seat
						int seat;
						for( seat = 0; seat < 3 && PlayerIndice[i] != p_BJC_Table.m_pp_BJC_Seatx3[seat].m_i8_Player_ID; seat++ )
							;
						// While betting, a player's placed initial bet counts toward their chips,
						// unless their seat still has a pending request or they have no seat.
						if( seat < 3 && p_BJC_Table.m_pp_BJC_Seatx3[seat].RequestIsPending() == 0 )
						{
							PlayerChips[i] += p_BJC_Table.m_pp_BJC_Seatx3[seat].m_pp_BJC_Handx4[0].m_p_BJC_Money_InitialBet.GetPositiveDollars();
						}
					}
				}

				// Rank is 1 plus each AI that holds more chips. Example: AI one 500, you 400, AI
				// two 300 gives rank 2.
				if( PlayerChips[0] > PlayerChips[1] )
				{
					p_BJC_Casino.m_i8_YourRank++;
				}
				if( PlayerChips[2] > PlayerChips[1] )
				{
					p_BJC_Casino.m_i8_YourRank++;
				}

				int i32_AdvanceMenuID = 76;
				// After three completed rounds the tournament ends (77); invoke modes 1 and 2
				// return to the menus 55 and 56; mode 3 counts a finished round; otherwise any
				// rank below first ends in elimination (78).
				if( p_BJC_Casino.m_i8_TournamentRoundCompleted >= 3 )
				{
					i32_AdvanceMenuID = 77;
				}
				else if( p_BJC_Game.m_i8_LeaderBoardInvokeMode > 0 )
				{
					if( p_BJC_Game.m_i8_LeaderBoardInvokeMode == 1 )
					{
						p_BJC_Game.m_i8_LeaderBoardInvokeMode = 0;
						i32_AdvanceMenuID = 55;
					}
					else if( p_BJC_Game.m_i8_LeaderBoardInvokeMode == 2 )
					{
						p_BJC_Game.m_i8_LeaderBoardInvokeMode = 0;
						i32_AdvanceMenuID = 56;
					}
					else if( p_BJC_Game.m_i8_LeaderBoardInvokeMode == 3 )
					{
						p_BJC_Game.m_i8_LeaderBoardInvokeMode = 0;
						if( ++p_BJC_Casino.m_i8_TournamentRoundCompleted >= 3 )
						{
							i32_AdvanceMenuID = 77;
						}
						else
						{
							i32_AdvanceMenuID = 76;
						}
					}
				}
				else if( p_BJC_Casino.m_i8_YourRank > 1 )
				{
					i32_AdvanceMenuID = 78;
				}

				if( i32_AdvanceMenuID == 76 || i32_AdvanceMenuID == 77 || i32_AdvanceMenuID == 78 )
				{
					iRectifyValue = 1;
				}

				// The round title is text 310 minus the completed rounds, plus one when moving on
				// to a round or result screen.
				p_BJC_Game.m_p_BJC_StringContainer_Temp.Set( applet.external_text_mgr.GetString( 0, 310 - p_BJC_Casino.m_i8_TournamentRoundCompleted + iRectifyValue ), true );
				p_BJC_Game.m_p_BJC_StringFormat_Temp.m_Format_Params[0].Set( p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String(), false );
				for( int i = 0; i < 3; i++ )
				{
					p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[PlayerIndice[i]];
					// Format parameters: 0 round title, 1 to 6 name and chips per player, 7 rank,
					// 8 deals completed, and for text 241 also 9 deals per round and 10 text 242.
					p_BJC_Game.m_p_BJC_StringFormat_Temp.m_Format_Params[i * 2 + 1].Set( p_BJC_Player.m_p_BJC_StringBuffer_Name.Get_GS60_String(), false );
					p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars( PlayerChips[i] );
					p_BJC_Game.m_p_BJC_Money_Temp.FormString( p_BJC_Game.m_p_BJC_StringContainer_Temp, 0, false, false );
					p_BJC_Game.m_p_BJC_StringFormat_Temp.m_Format_Params[i * 2 + 2].Set( p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String(), false );
				}
				p_BJC_Game.m_p_BJC_StringFormat_Temp.m_Format_Params[7].AppendMultiDigitInteger( p_BJC_Casino.m_i8_YourRank );
				p_BJC_Game.m_p_BJC_StringFormat_Temp.m_Format_Params[8].AppendMultiDigitInteger( p_BJC_Casino.m_pp_BJC_Tablex4[0].m_i8_TotalDealsCompleted );

				int iBodyID;
				if( i32_AdvanceMenuID != 55 && i32_AdvanceMenuID != 56 )
				{
					iBodyID = 240;
				}
				else
				{
					iBodyID = 241;
					p_BJC_Game.m_p_BJC_StringFormat_Temp.m_Format_Params[9]
							.AppendMultiDigitInteger( p_BJC_Casino.m_DealsNumPerRound[p_BJC_Casino.m_i8_TournamentRoundCompleted] );
					p_BJC_Game.m_p_BJC_StringFormat_Temp.m_Format_Params[10].Set( applet.external_text_mgr.GetString( 0, 242 ), true );
				}
				p_BJC_Game.m_p_BJC_StringFormat_Temp.Format( applet.external_text_mgr.GetString( 0, iBodyID ), true );
				applet.resetLastBet = true;

				GS60_MenuScreen_Text menu = new GS60_MenuScreen_Text( applet, applet.menu_mgr, null, p_BJC_Game.m_p_BJC_StringFormat_Temp.Get_GS60_String(), 0, -1,
						i32_AdvanceMenuID, 1, 32832 );

				// Elimination clears the saved tournament so it cannot be resumed.
				if( i32_AdvanceMenuID == 78 )
				{
					p_BJC_Game.SetToDefaultsKeepGameMode();
					p_BJC_Game.m_i8_TournamentSavedFlag = 0;
					for( int i = 0; i < 6; i++ )
					{
						p_BJC_Casino.m_TournamentAIIDs[i] = 0;
					}
					p_BJC_Casino.m_i8_TournamentRoundCompleted = 0;
				}
				// Returning to play keeps preferences as they are; other outcomes save the
				// tournament state.
				if( i32_AdvanceMenuID != 55 && i32_AdvanceMenuID != 56 )
				{
					applet.PROJ_SavePref( 1 );
				}
				return menu;
			}

			case 76: // next tournament round
			{
				for( int i = 0; i < 3; i++ )
				{
					p_BJC_Casino.m_pp_BJC_Tablex4[0].m_pp_BJC_Seatx3[i].m_i8_Player_ID = 0;
				}
				int uptime_ms = (int) SystemClock.uptimeMillis();
				// Seats are cleared and two eligible AI opponents are picked; only AI one is
				// seated here.
				p_BJC_Casino.m_i8_TournamentAIPlayerOneIndex = p_BJC_Casino.FindEligiblePlayerID( 1 );
				p_BJC_Casino.m_pp_BJC_Tablex4[0].m_pp_BJC_Seatx3[0].m_i8_Player_ID = p_BJC_Casino.m_i8_TournamentAIPlayerOneIndex;
				p_BJC_Casino.m_i8_TournamentAIPlayerTwoIndex = p_BJC_Casino.FindEligiblePlayerID( 2 );

				p_BJC_Game.m_p_BJC_StringContainer_Temp.Set( applet.external_text_mgr.GetString( 0, 310 - p_BJC_Casino.m_i8_TournamentRoundCompleted ), true );
				p_BJC_Game.m_p_BJC_StringFormat_Temp.m_Format_Params[0].Set( p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String(), false );
				p_BJC_Game.m_p_BJC_StringFormat_Temp.m_Format_Params[1].Set(
						p_BJC_PlayerManager.m_pp_BJC_Playerx46[p_BJC_Casino.m_i8_TournamentAIPlayerOneIndex].m_p_BJC_StringBuffer_Name.Get_GS60_String(), false );
				p_BJC_Game.m_p_BJC_StringFormat_Temp.m_Format_Params[2].Set( p_BJC_PlayerManager.m_pp_BJC_Playerx46[55].m_p_BJC_StringBuffer_Name.Get_GS60_String(), false );
				p_BJC_Game.m_p_BJC_StringFormat_Temp.m_Format_Params[3].Set(
						p_BJC_PlayerManager.m_pp_BJC_Playerx46[p_BJC_Casino.m_i8_TournamentAIPlayerTwoIndex].m_p_BJC_StringBuffer_Name.Get_GS60_String(), false );
				p_BJC_Game.m_p_BJC_StringFormat_Temp.m_Format_Params[4]
						.AppendMultiDigitInteger( p_BJC_Casino.m_DealsNumPerRound[p_BJC_Casino.m_i8_TournamentRoundCompleted] );
				p_BJC_Game.m_p_BJC_StringFormat_Temp.Format( applet.external_text_mgr.GetString( 0, 221 ), true );

				// In the first round the back target is 50 and the screen has extra flag 128;
				// later rounds have no back label.
				GS60_MenuScreen_Text menu = new GS60_MenuScreen_Text( applet, applet.menu_mgr, applet.external_text_mgr.GetString( 0, 220 ),
						p_BJC_Game.m_p_BJC_StringFormat_Temp.Get_GS60_String(), p_BJC_Casino.m_i8_TournamentRoundCompleted == 0 ? 50 : 0,
						p_BJC_Casino.m_i8_TournamentRoundCompleted == 0 ? 0 : -1, 35, 1,
						( p_BJC_Casino.m_i8_TournamentRoundCompleted == 0 ? 128 : 0 ) | 8 | 0x40 | 0x8000 );
				return menu;
			}

			case 77: // tournament finished
			{
				int iYourPrize = 0;
				// Ranks 1 to 3 win prize entries 0 to 2 of the casino, and first place also grants
				// achievement 588.
				if( p_BJC_Casino.m_i8_YourRank <= 3 )
				{
					iYourPrize = applet.casino__tournament_prize[p_BJC_Casino.m_i8_CasinoIndex][p_BJC_Casino.m_i8_YourRank - 1];
					if( p_BJC_Casino.m_i8_YourRank == 1 )
					{
						applet.incrementAchievement( 588 );
						applet.num_of_achievements_since_last_shuffling = 0;
					}
				}
				p_BJC_Casino.m_i32_PlayerWallet += (long) iYourPrize;
				applet.current_earned_money_before_sync_w_server += (long) iYourPrize;
				applet.chips_earned_with_free_cheater_mode += (long) iYourPrize;
				// The wallet is clamped to 2,000,000,000, which also catches wrap into negative
				// values.
				if( p_BJC_Casino.m_i32_PlayerWallet > 2000000000L || p_BJC_Casino.m_i32_PlayerWallet < 0L )
				{
					p_BJC_Casino.m_i32_PlayerWallet = 2000000000L;
				}

				p_BJC_Game.m_p_BJC_StringFormat_Temp.m_Format_Params[0].AppendMultiDigitInteger( p_BJC_Casino.m_i8_YourRank );
				p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars( iYourPrize );
				p_BJC_Game.m_p_BJC_Money_Temp.FormString( p_BJC_Game.m_p_BJC_StringContainer_Temp, 0, false, false );
				p_BJC_Game.m_p_BJC_StringFormat_Temp.m_Format_Params[1].Set( p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String(), false );
				p_BJC_Game.m_p_BJC_StringFormat_Temp.Format( applet.external_text_mgr.GetString( 0, 244 ), true );

				sb_large.setLength( 0 );
				sb_large.append( p_BJC_Game.m_p_BJC_StringFormat_Temp.Get_GS60_String() );
				if( p_BJC_Casino.m_i8_YourRank == 1 )
				{
					applet.external_text_mgr.AppendStringBuffer( sb_large, 0, 607 );
				}

				GS60_MenuScreen_Text menu = new GS60_MenuScreen_Text( applet, applet.menu_mgr, null, new String( sb_large ), 0, -1, 3, 1, 32960 );

				p_BJC_Game.SetToDefaultsKeepGameMode();
				p_BJC_Game.m_i8_TournamentSavedFlag = 0;
				for( int i = 0; i < 6; i++ )
				{
					p_BJC_Casino.m_TournamentAIIDs[i] = 0;
				}
				p_BJC_Casino.m_i8_TournamentRoundCompleted = 0;
				applet.PROJ_SavePref( 1 );
				return menu;
			}

			case 78:
			{
				GS60_MenuScreen_Text menu = new GS60_MenuScreen_Text( applet, applet.menu_mgr, null, applet.external_text_mgr.GetString( 0, 245 ), 0, -1, 3, 1, 32864 );
				return menu;
			}

			case 82:
				applet.ActivateCanvas( applet.proj_canvas );
				return null;

			case 246:
				notification_next_menu = 3;
				// falls through
			case 91:
			case 92:
			{
				applet.draw_menu_title = false;
				applet.play_as_guest = false;
				applet.select_user_menu_not_shown = false;
				menu_id__return_from_exit_confirm = menu_id;

				// With no notice bits set the flow continues at once.
				if( applet.welcome_screen_bitmask == 0 )
				{
					ActivateMenu( notification_next_menu );
					return null;
				}
				if( menu_id == 246 )
				{
					if( applet.m_GS60_Leaderboard.username != null )
					{
						applet.external_text_mgr.AppendStringBuffer( sb_large, 0, 496 );
						sb_large.append( applet.m_GS60_Leaderboard.username );
						applet.external_text_mgr.AppendStringBuffer( sb_large, 0, 497 );
					}

					// Bit 2 appends the server's rank text taken from the reply field "prank".
					if( ( applet.welcome_screen_bitmask >> 2 & 1 ) != 0 )
					{
						sb_small.setLength( 0 );
						applet.m_GS60_Leaderboard.ParseResponse_GetString( "prank", sb_small );
						sb_large.append( sb_small.toString() );
					}
				}

				if( menu_id == 91 && ( applet.welcome_screen_bitmask >> 0 & 1 ) != 0 )
				{
					// Bit 0 shows the minimum chip message once and clears itself; bit 1 shows the
					// cheater-mode notice with free-mode win statistics when any exist.
					applet.welcome_screen_bitmask &= ~1; // Set it to 0, so we don't show it again
					applet.external_text_mgr.AppendStringBuffer( sb_large, 0, 498 );
					sb_large.append( applet.min_bankroll_threshold );
					sb_large.append( ". " );
				}
				if( menu_id == 92 && ( applet.welcome_screen_bitmask >> 1 & 1 ) != 0 )
				{
					applet.cheater_mode_upsell_at_startup_shown = true;

					p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[55];
					applet.external_text_mgr.AppendStringBuffer( sb_large, 0, 499 );
					if( applet.games_won_with_free_cheater_mode > 0 && applet.chips_earned_with_free_cheater_mode > 0L )
					{
						applet.external_text_mgr.AppendStringBuffer( sb_large, 0, 500 );
						sb_large.append( applet.games_won_with_free_cheater_mode );
						applet.external_text_mgr.AppendStringBuffer( sb_large, 0, 501 );
						sb_large.append( (int) applet.chips_earned_with_free_cheater_mode );
						applet.external_text_mgr.AppendStringBuffer( sb_large, 0, 502 );
					}
				}
				GS60_MenuScreen_Text menu = new GS60_MenuScreen_Text( applet, applet.menu_mgr, null, sb_large.toString(), 0, -1, notification_next_menu, 1, 96 );
				return menu;
			}

			case 100: // network updates OK
				// Accepting the update prompt turns on automatic checks before connecting.
				applet.network_updates__auto_check = true;
				ActivateMenu( 102 );
				return null;

			case 101: // ask before checking for updates
			{

				final int now_sec = (int) ( System.currentTimeMillis() / 1000L );
				// Unless forced, a check whose time has not come returns to the main menu.
				// Example: now 1000, next check 1500 gives -500, so no check.
				if( !network_updates__forced_check && now_sec - applet.network_updates__next_check_time < 0 )
				{
					ActivateMenu( 3 );
					return null;
				}
				if( applet.network_updates__auto_check )
				{
					// With automatic checks on, the check runs without asking and is treated like
					// a startup check.
					check_for_update_from = 1;
					ActivateMenu( 102 );
					return null;
				}
				check_for_update_from = 0;

				// The next check is moved 604800 seconds (seven days) ahead before asking;
				// accepting resets it in 102.
				applet.network_updates__next_check_time = applet.ExternalParam_GetInt__DontCallMe_UseMacroInstead(
						"PROJ_NET_DL_DECLINED_CHECK_RATE_SEC", 604800 ) + now_sec;
				GS60_MenuScreen_Text menu = new GS60_MenuScreen_Text( applet, applet.menu_mgr, applet.external_text_mgr.GetString( 0, 134 ),
						applet.external_text_mgr.GetString( 0, 135 ), this.network_updates__menu_id__return_from_update, 0, 100, 1, 232 );

				return menu;
			}
			case 102:
			{
				connecting_to_network = true;

				if( applet.m_GS60_Net != null )
				{
					applet.m_GS60_Net.cur_download__cur = 0;
					applet.m_GS60_Net.cur_download__len = 0;
				}

				// schedule the next check
				final int now_sec = (int) ( System.currentTimeMillis() / 1000L );
				// A retry time (default two days) is stored before the request; a successful reply
				// overwrites it.
				applet.network_updates__next_check_time = applet.ExternalParam_GetInt__DontCallMe_UseMacroInstead( "PROJ_NET_DL_ERROR_RETRY_RATE_SEC",
						172800 ) + now_sec;

				GS60_MenuScreen_Text menu = new GS60_MenuScreen_Text( applet, applet.menu_mgr, applet.external_text_mgr.GetString( 0, 134 ),
						applet.external_text_mgr.GetString( 0, 128 ), 0, -1, 0, -1, 40 );
				return menu;
			}

			case 105:
			{
				if( connection_status_text_id == 0 ) // means doing normal
														// checks
				{
					// A new version shows its description with download (106) as next and the
					// schedule commit 109 as back.
					if( network_updates__mktg_version_just_now_downloaded != applet.network_updates__cur_mktg_version_downloaded )
					{
						FileDownload_ExtractStringParameter( "MKTG_Description", applet.network_updates__check_file, applet.network_updates__check_file_len, sb_large );

						net_next_menu = 106;
						net_back_menu = 109;
						net_back_sb = 0;
					}
					else
					{
						// See if there's a message
						FileDownload_ExtractStringParameter( "MKTG_NoDL", applet.network_updates__check_file, applet.network_updates__check_file_len, sb_large );
						net_next_menu = network_updates__menu_id__return_from_update;
						net_back_menu = network_updates__menu_id__return_from_update;
						net_back_sb = -1;

						boolean display_NoDL_message = false;

						sb_small.setLength(0);
						FileDownload_ExtractStringParameter( "MKTG_NoDL_Ver", applet.network_updates__check_file, applet.network_updates__check_file_len, sb_small );
						int current_NoDL_version = FileDownload_ConvertStringBufferToInt( sb_small, -1 );
						sb_small.setLength(0);
						FileDownload_ExtractStringParameter( "MKTG_NoDL_Display", applet.network_updates__check_file, applet.network_updates__check_file_len, sb_small );
						// A missing display count reads as 9999, which means show every time.
						int display_time = FileDownload_ConvertStringBufferToInt( sb_small, 9999 );

						// A new no-download version shows once and starts the count at 1; for the
						// same version, a count of 3 with 1 shown lets it appear twice more, and a
						// count of 0 or less never shows it.
						if( current_NoDL_version != network_updates__no_update_version )
						{
							if( display_time > 0 )
							{
								display_NoDL_message = true;
								network_updates__displayed_time = 1;
							}
							network_updates__no_update_version = current_NoDL_version;
						}
						else
						{
							// same version. Decide whether to display again.
							if( display_time > 0 )
							{
								if( display_time != 9999 ) // 9999 is special
															// value used to
															// signify that it
															// should always be
															// displayed
								{
									if( display_time > network_updates__displayed_time )
									{
										network_updates__displayed_time++;
										display_NoDL_message = true;
									}
								}
								else
								{
									display_NoDL_message = true;
								}
							}
						}

						if( display_NoDL_message == false )
						{
							this.ActivateMenu( net_next_menu );
							return null;
						}
					}
				}
				else
				{
					// On error the message text is the stored status id, and every error except
					// 141 is kept as the reference code.
					applet.external_text_mgr.AppendStringBuffer( sb_large, 0, connection_status_text_id );

					if( connection_status_text_id != 141 )
					{
						applet.last_error_code = network_updates__last_result;
					}
					net_next_menu = net_back_menu = network_updates__menu_id__return_from_update;
					net_back_sb = -1;
				}

				GS60_MenuScreen_Text menu = new GS60_MenuScreen_Text( applet, applet.menu_mgr, applet.external_text_mgr.GetString( 0, 134 ), sb_large.toString(),
						net_back_menu, net_back_sb, net_next_menu, 1, 232 );
				return menu;
			}

			case 106: // start download work
			{
				connecting_to_network = true;

				if( applet.m_GS60_Net != null )
				{
					applet.m_GS60_Net.cur_download__cur = 0;
					applet.m_GS60_Net.cur_download__len = 0;
				}

				// Version 0 means nothing to fetch.
				if( network_updates__mktg_version_just_now_downloaded == 0 )
				{
					ActivateMenu( 108 ); // nothing to download
					return null;
				}
				GS60_MenuScreen_Text menu = new GS60_MenuScreen_Text( applet, applet.menu_mgr, applet.external_text_mgr.GetString( 0, 134 ),
						applet.external_text_mgr.GetString( 0, 129 ), 0, -1, 0, -1, 40 );
				return menu;
			}

			case 107: // download finished
			{
				net_next_menu = this.network_updates__menu_id__return_from_update;
				network_updates__allow_bl_after_download = false;
				if( connection_status_text_id == 0 )
				{
					// After a successful download the server's after-download text is shown and
					// the schedule commit 109 follows.
					FileDownload_ExtractStringParameter( "MKTG_AfterDL", applet.network_updates__check_file, applet.network_updates__check_file_len, sb_large );
					net_next_menu = 109;
				}
				// With no server text, the status message is used, and its network result is kept
				// as the error code unless it is 141.
				if( sb_large.length() == 0 )
				{
					applet.external_text_mgr.AppendStringBuffer( sb_large, 0, connection_status_text_id );
					if( connection_status_text_id != 141 )
					{
						applet.last_error_code = network_updates__last_result;
					}
				}
				GS60_MenuScreen_Text menu = new GS60_MenuScreen_Text( applet, applet.menu_mgr, applet.external_text_mgr.GetString( 0, 134 ), sb_large.toString(),
						net_next_menu, -1, net_next_menu, 1, 104 );
				return menu;
			}

			case 109:
			{
				// Restores the server-given next-check time, saves and returns to where the update
				// flow began.
				applet.network_updates__next_check_time = applet.network_updates__next_check_time__specified_by_script;

				applet.PROJ_SavePref( 0 );
				this.ActivateMenu( network_updates__menu_id__return_from_update );
				return null;
			}

			case 172:
			case 189:
			case 193:
			case 209:
			{
				// Each entry point sets where registration returns and continues: 189 from an item
				// purchase, 193 from the leaderboard hub, 172 from preferences, while 209 keeps
				// what its caller set.
				if( menu_id == 189 )
				{
					proj_menu_id_next_from_register_success = 188;
					menu_id__select_user__return_menu = 120;
					menu_id__create_user__return_menu = 120;
				}
				else if( menu_id == 193 )
				{
					proj_menu_id_next_from_register_success = 190;
					menu_id__select_user__return_menu = 256;
					menu_id__create_user__return_menu = 256;
				}
				else if( menu_id == 172 )
				{
					proj_menu_id_next_from_register_success = 169;
					menu_id__select_user__return_menu = 4;
					menu_id__create_user__return_menu = 4;
				}
				skip_demographic = false;
				return_user = false;
				menu_id__return_from_exit_confirm = menu_id;
				applet.select_user_menu_not_shown = false;
				// The name and password are cleared for a fresh form; the email is kept.
				entered_name = null;
				entered_password = null;

				GS60_MenuScreen_Standard menu = new GS60_MenuScreen_Standard( applet, applet.menu_mgr, applet.external_text_mgr.GetString( 0, 503 ),
						menu_id__select_user__return_menu, 0, 8 );
				// After the menu is built, this id replaces the create-user return target.
				menu_id__create_user__return_menu = menu_id;
				applet.keep_informed = true;
				default_icon_index = 1;
				menu.AddButton( new GS60_MenuButton( applet.external_text_mgr.GetString( 0, 504 ), null, 211, 0, 0, 4 ) );
				menu.AddButton( new GS60_MenuButton( applet.external_text_mgr.GetString( 0, 505 ), null, 215, 0, 0, 4 ) );
				return menu;
			}

			case 173:
			{
				GS60_MenuScreen_Standard menu = null;
				menu = new GS60_MenuScreen_Standard( applet, applet.menu_mgr, applet.external_text_mgr.GetString( 0, 96 ), next_menu_after_auto_update_on_off, 1, 8 );

				default_icon_index = applet.network_updates__auto_check ? 6 : 5;
				menu.AddButton( new GS60_MenuButton( applet.external_text_mgr.GetString( 0, 97 ), null, next_menu_after_auto_update_on_off,
						79, 1, 4 ) );
				default_icon_index = !applet.network_updates__auto_check ? 6 : 5;
				menu.AddButton( new GS60_MenuButton( applet.external_text_mgr.GetString( 0, 98 ), null, next_menu_after_auto_update_on_off,
						80, 0, 4 ) );
				if( applet.network_updates__auto_check )
				{
					menu.SetSelectedEnum( 1 );
				}
				else
				{
					menu.SetSelectedEnum( 0 );
				}
				return menu;
			}

			case 198:
			{
				connecting_to_network = true;
				GS60_MenuScreen_Text menu = new GS60_MenuScreen_Text( applet, applet.menu_mgr, null, applet.external_text_mgr.GetString( 0, 523 ), 0, -1, 0, -1, 32 );
				return menu;
			}

			case 211: // create user form
			case 215: // returning user form
			{
				return_user = menu_id == 215;
				// index of the first field still to be filled in
				int focus_index = 0;
				int back_menu;
				// The back target of the form depends on where registration started: a purchase
				// flow (120) goes back to the sign-in prompt 250, or to the item list for
				// real-currency items.
				if( menu_id__select_user__return_menu == 44 )
				{
					back_menu = 150;
				}
				else if( menu_id__select_user__return_menu == 120 )
				{
					back_menu = 250;
				}
				else
				{
					back_menu = 209;
				}
				if( back_menu == 250 && applet.rewards_item_currency[current_item_type_selected][current_item_id_selected] == 1 )
				{
					back_menu = 120;
				}

				GS60_MenuScreen_Standard menu = new GS60_MenuScreen_Standard( applet, applet.menu_mgr,
						applet.external_text_mgr.GetString( 0, menu_id == 211 ? 495 : 494 ), back_menu, 0, 8 );

				// Focus goes to the first field not yet filled, in order: name, password, email.
				if( entered_name == null )
				{
					applet.external_text_mgr.AppendStringBuffer( sb_small, 0, 507 );
				}
				else
				{
					sb_small.append( entered_name );
					focus_index = 1;
				}
				menu.AddButton( new GS60_MenuButton( sb_small.toString(), null, 219, 0, 0, 4 ) );

				sb_small.setLength( 0 );
				if( entered_password == null )
				{
					applet.external_text_mgr.AppendStringBuffer( sb_small, 0, 508 );
				}
				else
				{
					sb_small.append( entered_password );
					if( focus_index == 1 )
					{
						focus_index = 2;
					}
				}
				menu.AddButton( new GS60_MenuButton( sb_small.toString(), null, 221, 0, 0, 4 ) );

				if( menu_id == 211 )
				{
					sb_small.setLength( 0 );
					if( entered_email == null )
					{
						applet.external_text_mgr.AppendStringBuffer( sb_small, 0, 509 );
					}
					else
					{
						sb_small.append( entered_email );
						if( focus_index == 2 )
						{
							focus_index = 3;
						}
					}
					menu.AddButton( new GS60_MenuButton( sb_small.toString(), null, 223, 0, 0, 4 ) );

					// The row at index 3 is the keep-informed checkbox: icon 6 when on, and
					// choosing it when on opens confirmation 227.
					default_icon_index = applet.keep_informed ? 6 : 5;
					menu.AddButton( new GS60_MenuButton( " ", null, applet.keep_informed ? 211 : 227, 0, 0, 0 ) );
				}
				default_icon_index = -1;
				// Flag 0x20000 marks a spacer row that gets no background when drawn.
				menu.AddButton( new GS60_MenuButton( " ", null, 0, 0, 0, 131072 ) );
				menu.AddButton( new GS60_MenuButton( applet.external_text_mgr.GetString( 0, return_user ? 511 : 510 ), null, 231, 0, 0, 4 ) );
				menu.ForceFocus( focus_index );
				return menu;
			}

			case 212:
			case 213:
			case 214:
				// These ids are the back targets of the new-user entry screens: leaving an entry
				// clears that field and reopens the form 211.
				if( menu_id == 212 )
				{
					entered_name = null;
				}
				else if( menu_id == 213 )
				{
					entered_password = null;
				}
				else
				{
					entered_email = null;
				}
				ActivateMenu( 211 );
				return null;

			case 216:
			case 217:
			case 218:
				// The same for the returning-user form 215.
				if( menu_id == 216 )
				{
					entered_name = null;
				}
				else if( menu_id == 217 )
				{
					entered_password = null;
				}
				else
				{
					entered_email = null;
				}
				ActivateMenu( 215 );
				return null;

			case 250:
			{
				if( menu_id == 250 )
				{
					// The sign-in prompt for purchases makes registration return to the item list
					// and continue with the credit purchase 118.
					menu_id__select_user__return_menu = 120;
					menu_id__create_user__return_menu = 120;
					proj_menu_id_next_from_register_success = 118;
				}
				GS60_MenuScreen_Text menu = new GS60_MenuScreen_Text( applet, applet.menu_mgr, applet.external_text_mgr.GetString( 0, 503 ),
						applet.external_text_mgr.GetString( 0, menu_id == 250 ? 520 : 616 ), menu_id__select_user__return_menu, 0, 209, 1, 232 );
				return menu;
			}

			default:
				return null;
		}
	}





    // entered text







    protected GS60_Canvas PROJ_ActivateMenu6(int menu_id) {
        // Builds network progress and error screens, the leaderboard filter and results, user
        // flagging, the name, password and email entry and checks, the registration result and
        // achievements; returns null when a case redirects.
        GS60_Canvas new_menu = null;
        switch (menu_id) {
            case 118:
            case 169:
            case 179:
            case 183:
            case 188:
            case 190:
            case 232:
            case 238:
            case 251:
            case 258:
            case 259:
            {
                connecting_to_network = true;

                // The all-time flag decides where leaderboard screens go back to: the hub 256 when
                // set, the filter screen 206 otherwise.
                if (menu_id == 258 ||
                    menu_id == 259) {
                    is_all_time_leaderboard = true;
                }
                else if (menu_id == 238) {
                    is_all_time_leaderboard = false;
                }

                if (menu_id == 190) {
                    applet.UsageTracking_Increment(0, 9233, 1);
                }

                // Error screens offer this id as their retry target, rerunning the same network
                // step.
                menu_id__network_connect_retry_menu = menu_id;
                GS60_MenuScreen_Text m = new GS60_MenuScreen_Text(applet,
                                                                   applet.menu_mgr,
                                                                   applet.external_text_mgr.GetString(0, 523),
                                                                   applet.external_text_mgr.GetString(0, 524),
                                                                   0,
                                                                   -1,
                                                                   0,
                                                                   -1,
                                                                   40);
                new_menu = m;
            }
            break;

            case 119:
            case 171:
            case 192:
            case 233:
            case 239:
            case 253:
            {
                int back_menu = 3;
                int text_align = 160;
                int error_retrieved_from_server = 0;

                switch (menu_id) {
                    case 119:
                    {
                        back_menu = 120;
                    }
                    break;
                    case 171:
                    {
                        back_menu = 4;
                    }
                    break;
                    case 192:
                    {
                        back_menu = 256;
                    }
                    break;
                    case 233:
                    {
                        error_retrieved_from_server = applet.m_GS60_Leaderboard.ParseResponse_GetInt("status", 0);
                        // Registration errors 2, 3 and 10 come from the server and get no retry;
                        // any other value counts as a network problem.
                        if (error_retrieved_from_server != 2 &&
                             error_retrieved_from_server != 3 &&
                             error_retrieved_from_server != 10) {
                            error_retrieved_from_server = 0;
                        }

                        back_menu = return_user ? 215 : 211;
                        skip_demographic = true;
                    }
                    break;
                    case 239:
                    {
                        back_menu = is_all_time_leaderboard ? 256 : 206;
                    }
                    break;
                    case 253:
                    {
                        back_menu = 241;
                    }
                    break;
                }

                // Flag 0x40 is added only when a retry is offered.
                if (error_retrieved_from_server == 0) {
                    text_align |= 0x40;
                }

                // check for error related to network problem
                if (applet.m_GS60_Leaderboard.error_msg != null) {
                    sb_large.append(applet.m_GS60_Leaderboard.error_msg);

                }
                else if (applet.m_GS60_Leaderboard.server_response_result != 0 &&
                          applet.m_GS60_Leaderboard.server_response_result != 9) {
                    sb_large.append("Error: ");
                    sb_large.append(applet.m_GS60_Leaderboard.server_response_result);
                    sb_large.append("\\\\");
                }

                new_menu = new GS60_MenuScreen_Text(applet,
                                                     applet.menu_mgr,
                                                     null,
                                                     sb_large.toString(),
                                                     back_menu,
                                                     0,
                                                     (error_retrieved_from_server == 0 )? menu_id__network_connect_retry_menu : 0,
                                                     (error_retrieved_from_server == 0) ? 1 : -1,
                                                     text_align);
            }
            break;

            case 196:
            {
                new_menu = new GS60_MenuScreen_Text(applet,
                                                   applet.menu_mgr,
                                                   null,
                                                   applet.external_text_mgr.GetString(0, 693),
                                                   0,
                                                   -1,
                                                   0,
                                                   -1,
                                                   32);

            }
            break;


            case 206:
            {
                // Focus returns to the last toggled button; otherwise it lands on the period
                // toggle.
                if (focused_button != 3) {
                    focused_button = 1;
                }

                leaderboard_first_entry = 0;

                // Any period other than 0 sets the filter to 2.
                if (current_leaderboard_period != 0) {
                    current_leaderboard_filter = 2;
                }

                int text_alignment_flags = 2097160;
                String menu_title = applet.external_text_mgr.GetString(0, 521);
                GS60_MenuScreen_Standard m = new GS60_MenuScreen_Standard(applet,
                                                                           applet.menu_mgr,
                                                                           menu_title,
                                                                           leaderboard_return_menu,
                                                                           0,
                                                                           text_alignment_flags);

                String sub_menu_description = applet.external_text_mgr.GetString(0, 539);
                m.AddButton(new GS60_MenuButton(sub_menu_description, null, 0, 0, 0, 4325380));


                sub_menu_description = applet.external_text_mgr.GetString(0, this.current_leaderboard_period + 540);

                // Command 104 toggles the period and rebuilds this screen; choosing the button
                // runs query 238.
                GS60_MenuButton btn = new GS60_MenuButton(sub_menu_description, null, 238, 104, 0, 262148);
                m.AddButton(btn);

                m.ForceFocus(focused_button);
                new_menu = m;

            }
            break;

            case 240:
            case 241:
            {
                applet.m_GS60_Leaderboard.PROJ_ParseSynchronousData();

                this.optimize_leaderboard_search__score_index = 0;
                this.optimize_leaderboard_search__name_index = 0;

                int num_of_entries;
                int own_rank;
                int first_entry;
                num_of_entries = applet.m_GS60_Leaderboard.ParseResponse_GetInt("num_entry", 0);
                own_rank = applet.m_GS60_Leaderboard.ParseResponse_GetInt("own_rank", -1);
                first_entry = applet.m_GS60_Leaderboard.ParseResponse_GetInt("first_entry", -1);
                // The server's first entry replaces the local page start when present.
                if (first_entry >= 0) {
                    leaderboard_first_entry = first_entry;
                }
                boolean more_entry;
                int more_entry_int;
                more_entry_int = applet.m_GS60_Leaderboard.ParseResponse_GetInt("more", 0);
                more_entry = more_entry_int == 1 ? true : false;

                applet.UsageTracking_Increment(0, 9232, 1);

                if (num_of_entries > 0) {
                    // Page title example: first entry 25 and 25 rows gives "26 - 50" after text
                    // 533.
                    applet.external_text_mgr.AppendStringBuffer(sb_small, 0, 533);
                    sb_small.append(leaderboard_first_entry + 1);
                    sb_small.append(" - ");
                    sb_small.append(leaderboard_first_entry + num_of_entries);
                    GS60_MenuScreen_Standard m = new GS60_MenuScreen_Standard(applet,
                                                                               applet.menu_mgr,
                                                                               sb_small.toString(),
                                                                               is_all_time_leaderboard ?  256 : 206,
                                                                               0,
                                                                               8);

                    // The leaderboard parser resumes indexed searches from last_search_itr, so the
                    // position after each name is kept and restored before the next lookup.
                    int array_start_index_name = applet.m_GS60_Leaderboard.last_search_itr;
                    int last_search_itr = applet.m_GS60_Leaderboard.last_search_itr;

                    StringBuffer name = new StringBuffer(10);

                    int space_width = applet.GetStringWidth("  ") - applet.GetStringWidth(" ");
                    sb_small.setLength(0);

                    // slide navigation
                    if (leaderboard_first_entry > 0) {
                        // pad with spaces to centre the navigation label
                        applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 543);
                        // Spaces that roughly centre the label: screen width minus both margins
                        // minus the label width, divided by the space width, halved. Example: 480,
                        // margin 10, label 100, space 5 gives 36 spaces, one fewer for the
                        // previous-page label.
                        int remaining_num_of_space_to_put = (applet.dph_screen_w__use_macro_instead - (((applet.positional_data != null) ? applet.positional_data[0][215] : 1) << 1) - applet.GetStringWidth(sb_large.toString())) / space_width / 2;
                        for (int j = 0; j < remaining_num_of_space_to_put - 1; j++) {
                            // put space
                            sb_small.append(" ");
                        }
                        sb_small.append(sb_large.toString());

                        GS60_MenuButton b = new GS60_MenuButton(sb_small.toString(), null, (is_all_time_leaderboard ?  259 : 238), 107, 0, 4);
                        m.AddButton(b);
                        sb_small.setLength(0);
                    }

                    sb_large.setLength(0);
                    for (int j = 0; j < num_of_entries; j++) {
                        applet.m_GS60_Leaderboard.last_search_itr = array_start_index_name;
                        sb_small.setLength(0);
                        name.setLength(0);
                        sb_large.setLength(0);

                        applet.m_GS60_Leaderboard.ParseResponse_GetString_Indexed("name", j, name);
                        array_start_index_name = applet.m_GS60_Leaderboard.last_search_itr;

                        if (name.length() > 0) {
                            // Rows show a space; PROJ_DrawCustomMenuIcon draws rank, name and
                            // score from the row value, and command 108 stores the picked
                            // opponent.
                            m.AddButton(new GS60_MenuButton(" ", null, 0, 108, j, 0));
                        }
                    }

                    // slide navigation
                    if (more_entry) {
                        sb_small.setLength(0);
                        sb_large.setLength(0);
                        // pad with spaces to centre the navigation label
                        applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 542);
                        int remaining_num_of_space_to_put = (applet.dph_screen_w__use_macro_instead - (((applet.positional_data != null) ? applet.positional_data[0][215] : 1) << 1) - applet.GetStringWidth(sb_large.toString())) / space_width / 2;
                        for (int j = 0; j < remaining_num_of_space_to_put; j++) {
                            // put space
                            sb_small.append(" ");
                        }
                        sb_small.append(sb_large.toString());

                        GS60_MenuButton b = new GS60_MenuButton(sb_small.toString(), null, (is_all_time_leaderboard ?  259 : 238), 106, 0, 4);
                        m.AddButton(b);
                    }

                    if (own_rank != -1) {
                        // own_rank comes 1-based and becomes 0-based. Example portrait, own rank
                        // 30, first entry 25: own 29, top row 27 scrolls the list by 2, and focus
                        // is 29 - 25 + 1 = 5 because the previous-page button takes index 0.
                        own_rank--;
                        int top_score_rank = own_rank - ((applet.dph_screen_w__use_macro_instead > applet.dph_screen_h__use_macro_instead) ? 1 : 2);
                        if (top_score_rank < 0) {
                            top_score_rank = 0;
                        }
                        if (top_score_rank > first_entry) {
                            m.top_button = top_score_rank - first_entry;
                        }

                        // the previous-page button takes index 0 when present
                        int button_offset = ((first_entry > 0) ? 1 : 0);
                        int button_to_focus = (own_rank - first_entry) + button_offset;
                        if (button_to_focus < 0) {
                            button_to_focus = 0;
                        }
                        m.ForceFocus(button_to_focus);
                    }

                    new_menu = m;
                }
                else {
                    new_menu = null;
                    // An empty page shows the no-entries message 242.
                    this.ActivateMenu(242);
                }
            }
            break;

            case 242:
            {
                 new_menu = new GS60_MenuScreen_Text(applet,
                                                    applet.menu_mgr,
                                                    applet.external_text_mgr.GetString(0, 521),
                                                    applet.external_text_mgr.GetString(0, 544),
                                                    (is_all_time_leaderboard ?  256 : 206), //go back to final leaderboard selection
                                                    0,
                                                    (is_all_time_leaderboard ?  256 : 206), //go back to final leaderboard selection
                                                    1,
                                                    232);
            }
            break;

            case 252:
            {
                applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 535);
                // Confirms flagging the selected opponent; the next target sends the report
                // through 251.
                applet.m_GS60_Leaderboard.ParseResponse_GetString_Indexed("name", applet.selected_opponent, sb_small);
                sb_large.append(sb_small.toString());
                applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 536);

                GS60_MenuScreen_Text m = new GS60_MenuScreen_Text(applet,
                                                                   applet.menu_mgr,
                                                                   applet.external_text_mgr.GetString(0, 534),
                                                                   sb_large.toString(),
                                                                   241,
                                                                   0,
                                                                   251,
                                                                   1,
                                                                   232);

                new_menu = m;
            }
            break;

            case 210:
                // Coming from 210 the entry belongs to a returning user and falls into the shared
                // name entry.
                this.return_user = true;
                // falls through
            case 219:
            {
                if (entered_name != null) {
                    sb_small.append(entered_name);
                }

                GS60_MenuScreen_TextEntry m = new GS60_MenuScreen_TextEntry(applet,
                                                                             applet.menu_mgr,
                                                                             applet.external_text_mgr.GetString(0, 507),
                                                                             sb_small.toString(),
                                                                             this.return_user ? 216 : 212,
                                                                             0,
                                                                             220,
                                                                             1,
                                                                             10,
                                                                             "0;1;abcABC2;defDEF3;ghiGHI4;jklJKL5;mnoMNO6;pqrsPQRS7;tuvTUV8;wxyzWXYZ9;;;",
                                                                             ';',
                                                                             232);
                new_menu = m;
            }
            break;

            case 220:
            {
                int text_id = 530;
                int next_menu = 0;
                if (this.return_user) {
                    // Names must have at least 3 characters; an empty returning-user name gets
                    // text 518, any other failure text 530.
                    if (this.entered_name == null || this.entered_name.length() == 0) {
                        text_id = 518;
                    }
                    else {
                        int num_char = entered_name.length();
                        if (num_char >= 3) {
                            next_menu = 215;
                        }
                    }
                }
                else {
                    if (this.entered_name != null) {
                        int num_char = entered_name.length();
                        if (num_char >= 3) {
                            next_menu = 211;
                        }
                    }
                }


                if (next_menu != 0) {
                    this.ActivateMenu(next_menu);
                    new_menu = null;
                }
                else {
                    GS60_MenuScreen_Text m = new GS60_MenuScreen_Text(applet,
                                                                       applet.menu_mgr,
                                                                       applet.external_text_mgr.GetString(0, 507),
                                                                       applet.external_text_mgr.GetString(0, text_id),
                                                                       219,
                                                                       0,
                                                                       0,
                                                                       -1,
                                                                       168);
                    new_menu = m;
                }
            }
            break;
            case 221:
            {
                if (entered_password != null) {
                    sb_small.append(entered_password);
                }
                GS60_MenuScreen_TextEntry m = new GS60_MenuScreen_TextEntry(applet,
                                                                             applet.menu_mgr,
                                                                             applet.external_text_mgr.GetString(0, 508),
                                                                             sb_small.toString(),
                                                                             this.return_user ? 217 : 213,
                                                                             0,
                                                                             222,
                                                                             1,
                                                                             10,
                                                                             "0;1;abcABC2;defDEF3;ghiGHI4;jklJKL5;mnoMNO6;pqrsPQRS7;tuvTUV8;wxyzWXYZ9;;;",
                                                                             ';',
                                                                             232);
                new_menu = m;
            }
            break;
            case 222:
            {
                int text_id = 529;

                int next_menu = 0;

                if (return_user) {
                    if (entered_password == null || entered_password.length() == 0) {
                        text_id = 519;
                    }
                    else {
                        // Passwords must pass ValidatePassword; an empty returning-user password
                        // gets text 519, any other failure text 529.
                        if (ValidatePassword()) {
                            next_menu = 215;
                        }
                    }
                }
                else {
                    // account creation
                    if (ValidatePassword()) {
                        next_menu = 211;
                    }
                }

                if (next_menu != 0) {
                    this.ActivateMenu(next_menu);
                    new_menu = null;
                }
                else {
                    GS60_MenuScreen_Text m = new GS60_MenuScreen_Text(applet,
                                                                       applet.menu_mgr,
                                                                       applet.external_text_mgr.GetString(0, 508),
                                                                       applet.external_text_mgr.GetString(0, text_id),
                                                                       221,
                                                                       0,
                                                                       221,
                                                                       1,
                                                                       232);

                    new_menu = m;
                }
            }
            break;

            case 223:
            {
                if (entered_email != null) {
                    sb_small.append(entered_email);
                }

                GS60_MenuScreen_TextEntry m = new GS60_MenuScreen_TextEntry(applet,
                                                                             applet.menu_mgr,
                                                                             applet.external_text_mgr.GetString(0, 509),
                                                                             sb_small.toString(),
                                                                             this.return_user ? 218 : 214,
                                                                             0,
                                                                             224,
                                                                             1,
                                                                             64,
                                                                             "0;@.1_-;abc2;def3;ghi4;jkl5;mno6;pqrs7;tuv8;wxyz9;@._-;@._-;",
                                                                             ';',
                                                                             232);

                new_menu = m;
            }
            break;
            case 224:
            {
                boolean validated_email = false;
                // ValidateEmailAddress returns true for a malformed address, so true leads to the
                // error screen 225 and false back to the form.
                if (entered_email != null) {
                    validated_email = ValidateEmailAddress();
                }
                if (validated_email && entered_email.length() > 0) {
                    this.ActivateMenu(225);
                }
                else {
                    this.ActivateMenu(this.return_user ? 215 : 211);
                }
                new_menu = null;
            }
            break;

            case 225:
            {
                GS60_MenuScreen_Text m = new GS60_MenuScreen_Text(applet,
                                                                applet.menu_mgr,
                                                                applet.external_text_mgr.GetString(0, 509),
                                                                applet.external_text_mgr.GetString(0, 531),
                                                                223,
                                                                0,
                                                                0,
                                                                -1,
                                                                168);
                new_menu = m;
            }
            break;

            case 227:
            {
                GS60_MenuScreen_Text m = new GS60_MenuScreen_Text(applet,
                                                                applet.menu_mgr,
                                                                applet.external_text_mgr.GetString(0, 495),
                                                                applet.external_text_mgr.GetString(0, 516),
                                                                228,
                                                                0,
                                                                229,
                                                                1,
                                                                232);
                new_menu = m;
            }
            break;
            case 228:
            case 229:
            {
                // The confirmation's back target 228 keeps updates on; its next target 229 turns
                // them off.
                applet.keep_informed = (menu_id == 228);
                this.ActivateMenu(211);
                new_menu = null;
            }
            break;

            case 230:
            {
                GS60_MenuScreen_Text m = new GS60_MenuScreen_Text(applet,
                                                                applet.menu_mgr,
                                                                applet.external_text_mgr.GetString(0, 495),
                                                                applet.external_text_mgr.GetString(0, 517),
                                                                211,
                                                                0,
                                                                211,
                                                                1,
                                                                232);
                new_menu = m;
            }
            break;

            case 231:
            {
                // name, password, email
                int next = 232;
                // Submission checks run in order: name of 3 or more characters, then password,
                // then, for new users who opted in, an email that is present and well formed; the
                // first failure shows its screen, and success sends registration 232.
                if (entered_name == null || entered_name.length() == 0) {
                    next = 220;
                }
                else if (entered_name.length() < 3) {
                    next = 220;
                }
                if (next == 232 && !ValidatePassword()) {
                    next = 222;
                }
                if (!this.return_user && next == 232 && applet.keep_informed && (entered_email == null || entered_email.length() == 0 || ValidateEmailAddress())) {
                    next = 230;
                }
                this.ActivateMenu(next);
                new_menu = null;
            }
            break;

            case 234:
            {
                if (this.return_user) {
                    applet.UsageTracking_Increment(0, 3602, 1);
                }
                else {
                    applet.UsageTracking_Increment(0, 3601, 1);
                }
                if (applet.keep_informed) {
                    applet.UsageTracking_Increment(0, 3603, 1);
                }
                applet.play_as_guest = false;
                applet.m_GS60_Leaderboard.PROJ_ParseSynchronousData();
                applet.m_GS60_Leaderboard.ParseResponse_GetString("msg", sb_large);

                applet.PROJ_SavePref(0);
                new_menu = new GS60_MenuScreen_Text(applet,
                                                     applet.menu_mgr,
                                                     applet.external_text_mgr.GetString(0, 532),
                                                     sb_large.toString(),
                                                     proj_menu_id_next_from_register_success,
                                                     0,
                                                     proj_menu_id_next_from_register_success,
                                                     1,
                                                     232);
            }
            break;

            case 300:
            {
                int return_to_menu_on_back = 88;
                // Opened from the game, the list returns to the game's back menu and saves the
                // tournament state when that menu is the tournament menu 55.
                if (applet.go_to_my_achievement_from_in_game) {
                    if (p_BJC_Game.m_i32_Menu_BACK_MenuID == 55) {
                        p_BJC_Game.m_i8_TournamentSavedFlag = 1;
                        applet.PROJ_SavePref(1);
                    }
                    else {
                        applet.PROJ_SavePref(0);
                    }
                    return_to_menu_on_back = p_BJC_Game.m_i32_Menu_BACK_MenuID;
                }
                GS60_MenuScreen_Standard m = new GS60_MenuScreen_Standard(applet,
                                                                           applet.menu_mgr,
                                                                           applet.external_text_mgr.GetString(0, 576),
                                                                           return_to_menu_on_back,
                                                                           0,
                                                                           8);

                // Thirteen achievements are listed, each with its completion count; command 70
                // stores the row for details 301.
                int num_of_achievements = 13;

                for (int i = 0; i < num_of_achievements; i++) {
                    sb_small.setLength(0);
                    sb_small.append(applet.achievements_names[i]);
                    sb_small.append("}");
                    sb_small.append(applet.achievements_total_complete_count[i]);
                    sb_small.append("  ");
                    default_icon_index = 23;
                    GS60_MenuButton b = new GS60_MenuButton(sb_small.toString(),
                            null,
                            301,
                            70,
                            i,
                            4);
                    m.AddButton(b);
                }
                this.cur_achievement_num = 0;
                m.ForceFocus(this.cur_achievement_num);

                new_menu = m;
            }
            break;

            case 301:
            {
                sb_large.setLength(0);
                // Detail texts 593 onward hold one description per achievement.
                applet.external_text_mgr.AppendStringBuffer(sb_large, 0, cur_achievement_num + 593);
                applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 579);
                sb_large.append(applet.achievements_reward_points[cur_achievement_num]);
                applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 578);
                sb_large.append(applet.achievements_total_complete_count[cur_achievement_num]);
                GS60_MenuScreen_Text m = new GS60_MenuScreen_Text(applet,
                                                                 applet.menu_mgr,
                                                                 applet.achievements_names[cur_achievement_num],//title
                                                                 sb_large.toString(),//body
                                                                 300,
                                                                 0,
                                                                 300,
                                                                 -1,
                                                                 224);
                new_menu = m;
            }
            break;
        }

        return new_menu;
    }








    /**
     * Performs the loading or network work tied to a menu id, mostly pairing with a progress
     * screen built by the activate methods; the app start step runs once on the first call.
     */
    @Override
    public void PROJ_SplashScreenBackgroundLoad(int menu_id)
	{
        {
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
                    // The startup update check runs once per launch; without a network the splash
                    // still stays at least one second before setup 62.
                    if (startup_network_called == false)
                    {
                        startup_network_called = true;
                        check_for_update_from = 1;
                        if( applet.m_GS60_Net != null )
                        {
                            applet.m_GS60_Net.cur_download__cur = 0;
                            applet.m_GS60_Net.cur_download__len = 0;
                        }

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

                    // The game canvas is created once the permanent assets and text are loaded.
                    applet.proj_canvas = new PROJ_Canvas_BJC_Game(applet);

                    applet.proj_canvas.OneTimeInit();
                    break;

                // Network update check
                case 102:
                case 198:
                    // Menu 198 marks a check after a purchase (2), menu 102 a check from the menu
                    // (0).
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
                    // The default item of the type is reset before download; the result screen
                    // sets it to the new item on success.
                    applet.rewards_default_item[current_item_type_selected] = 0 ;

					// The network object is created on first use and dropped again when its init
					// with the server name fails.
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
                    // Keeps the low 16 bits of uptime times user id plus one. Example: uptime
                    // 123456 and user id 0 gives 57920.
                    int rnd = 0xFFFF & (((int) SystemClock.uptimeMillis()) * (applet.network__userid + 1));
					sb_large.append(rnd);
                    String f = sb_large.toString();

					applet.m_GS60_Net.GetFileInit(/*filename */f, 80, 6);
                    sb_large.setLength(0);
					String commerce_key = "YOUR_COMMERCE_KEY";

					sb_large.append(commerce_key);
					int item_id = applet.rewards_item_id[current_item_type_selected][current_item_id_selected];

                    sb_large.append("&itemid="); sb_large.append(item_id);
                    sb_large.append("&build=");  sb_large.append(applet.ExternalParam_GetString__DontCallMe_UseMacroInstead( "PROJ_DL_Param" , "" ));
                    sb_large.append("&pid=");    sb_large.append(23001);
                    sb_large.append("&datasize="); sb_large.append(applet.ExternalParam_GetInt__DontCallMe_UseMacroInstead( "MIDlet-Data-Size" , 100000 ));
                    applet.net_post_data = null;
                    applet.net_post_data = sb_large.toString();

                    // Header insertions each ignore their own failure so the request can still be
                    // sent.
                    try
                    {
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

                    sb_small.setLength(0) ;
                    sb_small.append("dl_item_");
                    sb_small.append(current_item_type_selected);
                    sb_small.append(".bin");
                    String dl_name = sb_small.toString();

					// A busy network object reports failure code 2 at once instead of queuing.
					if( applet.m_GS60_Net.Idle() == true )
					{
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
                                    // An exception during transfer becomes result -8 with no data.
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
                                    // The callback runs under the main sync lock because it
                                    // changes menus and shared state from this worker thread.
                                    synchronized (GS60_Android_Main.gs60_android_main.sync)
                                    {
                                        FileDownload_Item_Download_Callback(retval, applet.m_GS60_Net.file_data,
                                                applet.m_GS60_Net.file_data_len);
                                        applet.m_GS60_Net.file_data = null;
                                    }
                                } catch (Exception e) { }
                            }
                        });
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
                    // Usage ids are 6001 plus the index for type 1 items and 4001 plus the index
                    // for type 0 items.
                    if( current_item_type_selected == 1 )
                    {
                        applet.UsageTracking_Increment(0, current_item_id_selected + 6001, 1);
                    }
                    else
                    {
                        applet.UsageTracking_Increment(0, current_item_id_selected + 4001, 1);
                    }
                    // The leaderboard step reports failure to 119 and success to 113.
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
                    // Purchases need a network connection and a completed store status query;
                    // otherwise the unavailable message 186 opens. Bucket purchases pass the
                    // bucket index plus one, matching the transaction code.
                    if(GS60_Net.GetCurrentNetworkType() != 0 && applet.m_GS60_MicrotransactionMgr.statusQueryResult_Complete() == true )
                    {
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
                    // Registration fields are appended to the leaderboard query; failure goes to
                    // 233, success to 234.
                    applet.m_GS60_Leaderboard.leaderboard_query.append("&uname=");
                    applet.m_GS60_Leaderboard.leaderboard_query.append(entered_name);
                    applet.m_GS60_Leaderboard.leaderboard_query.append("&pwd=");
                    applet.m_GS60_Leaderboard.leaderboard_query.append(entered_password);
                    applet.m_GS60_Leaderboard.leaderboard_query.append("&preregistered=");
                    applet.m_GS60_Leaderboard.leaderboard_query.append(return_user?1:0);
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
                    applet.m_GS60_Leaderboard.leaderboard_query.setLength(0);
                    applet.m_GS60_Leaderboard.Init_SetCallbacks( 239, 240 );

                    applet.m_GS60_Leaderboard.leaderboard_query.append("&first_entry=");
                    applet.m_GS60_Leaderboard.leaderboard_query.append(leaderboard_first_entry);

                    applet.m_GS60_Leaderboard.leaderboard_query.append("&num_entry=");
                    // Pages hold 25 rows, the same step used by commands 106 and 107.
                    applet.m_GS60_Leaderboard.leaderboard_query.append(25);

                    applet.m_GS60_Leaderboard.leaderboard_query.append("&FltrParamA=");
                    applet.m_GS60_Leaderboard.leaderboard_query.append(menu_id != 238 ? 103 : 102);

                    applet.m_GS60_Leaderboard.leaderboard_query.append("&FltrOwnScore=");
                    applet.m_GS60_Leaderboard.leaderboard_query.append('1');

                    int time_p;
                    // All-time queries send period 'A'; otherwise period 0 sends 'D' and 1 sends
                    // 'W'.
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

                    // Only the registered all-time query asks the server to include the player's
                    // own position.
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
                    // Reports the selected opponent's user id; failure goes to 253, success back
                    // to the results 241.
                    applet.m_GS60_Leaderboard.Init_SetCallbacks( 253, 241 );
                    applet.m_GS60_Leaderboard.leaderboard_query.append("&report_uid=");
                    applet.m_GS60_Leaderboard.leaderboard_query.append(applet.m_GS60_Leaderboard.ParseResponse_GetInt_Indexed("id_list", applet.selected_opponent, 0));
                    applet.m_GS60_Leaderboard.InitiateNetTransaction_FlagUser();
                    break;

                // Text a friend: update the address history and send the message
                case 408:
                {
                    if(sms_send_address.charAt(0) != 0) {
                        int found_index = -1;
                        // Looks for the address in the history by comparing up to 64 bytes, with
                        // positions past its end read as 0.
                        for (int k = 0; k < 8; k++) {
                            int x;
                            for (x = 0; x < 64; x++) {
                                char c = (x < sms_send_address.length()) ? sms_send_address.charAt(x) : 0;
                                if (text_a_friend_history_buf[k][x] != (byte) c)
                                    break;
                                if ((text_a_friend_history_buf[k][x] == 0) && (c == 0)) {
                                    found_index = k;
                                    break;
                                }
                            }
                            if (found_index >= 0)
                                break;
                        }
                        // An unknown address drops the oldest slot 7.
                        if (found_index < 0)
                            found_index = 8 - 1;

                        // Slots above the found one move down by one and the address goes to slot
                        // 0. Example: history A, B, C and sending B gives B, A, C.
                        for (int k = found_index - 1; k >= 0; k--) {
                            for (int x = 0; x < 64; x++)
                                text_a_friend_history_buf[k + 1][x] = text_a_friend_history_buf[k][x];

                        }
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
                        // Each backslash in the stored message becomes a line break in the sent
                        // text.
                        if( ch == '\\')
                        {
                            sb_copy.append("\n");
                            continue;
                        }
                        sb_copy.append(ch);
                    }

                    // The send result opens 409 on success and 410 on failure.
                    applet.SendSMS_DontCallMe_UseMacroInstead(sms_send_address, sb_copy , 0 /* address_int = 0 */, 409, 410);
                break;
                }

                default:
                    break;
            }
        }
    }










    /**
     * Applies the command attached to a used button, keyed by button_id; selected_button_on_page
     * is the row index and value the button's own value.
     */
    @Override
    public void PROJ_ButtonUsed(int menu_id, int selected_button_on_page, int total_buttons_on_page, int top_button_on_page, int button_id, int value, boolean final_change)
    {
        PROJ_Canvas_BJC_Game proj_canvas=applet.proj_canvas;
        BJC_Game p_BJC_Game=applet.m_p_BJC_Game;
        BJC_Casino p_BJC_Casino=p_BJC_Game.m_p_BJC_Casino;
        switch(button_id)
        {
        case 1:
        case 2:
        case 3:
            //buttons 1..3 select show-count settings 0..2
            applet.UsageTracking_Increment(0, 3201+(button_id-1), 1);
            p_BJC_Game.m_i8_Menu_Option_ShowCount=(byte)(button_id-1);
            applet.PROJ_SavePref(0);
            break;
        case 4:
            p_BJC_Game.m_i8_Menu_Option_Sound=1;
            applet.m_GS60_SoundMgr.EnableSound(p_BJC_Game.m_i8_Menu_Option_Sound!=0);
            applet.m_GS60_SoundMgr.EnableMusic(p_BJC_Game.m_i8_Menu_Option_Sound!=0);
            // Menu music starts only when options were opened from the main menu.
            if (m_iOptionCancelMenuID==3)
            {
                applet.m_GS60_SoundMgr.Music_LoadAndPlay("/menu");
            }
            applet.PROJ_SavePref(0);
            break;
        case 5:
            applet.m_GS60_SoundMgr.Music_StopAndUnload();
            applet.m_GS60_SoundMgr.StopAll();
            p_BJC_Game.m_i8_Menu_Option_Sound=0;
            applet.m_GS60_SoundMgr.EnableSound(p_BJC_Game.m_i8_Menu_Option_Sound!=0);
            applet.m_GS60_SoundMgr.EnableMusic(p_BJC_Game.m_i8_Menu_Option_Sound!=0);
            applet.PROJ_SavePref(0);
            break;
        case 6:
            applet.UsageTracking_Increment(0, 3301, 1);
            p_BJC_Game.m_i8_Menu_Option_CheaterMode=1;
            applet.PROJ_SavePref(0);
            break;
        case 7:
            applet.UsageTracking_Increment(0, 3302, 1);
            p_BJC_Game.m_i8_Menu_Option_CheaterMode=0;
            applet.PROJ_SavePref(0);
            break;
        case 35:
        case 37:
        case 38:
            p_BJC_Game.SetToDefaults();
            // Commands 35, 37 and 38 give play modes 1, 3 and 4.
            p_BJC_Casino.m_i8_PlayMode=(byte)(button_id-34);
            break;
        case 42:
            // Illustration entries store the picked row so the next visit focuses the following
            // one, and set the text id range to play through.
            p_BJC_Game.m_i32_IllustrateFocusIndex=selected_button_on_page;
            p_BJC_Game.m_i32_Avatar_FirstPhaseTextID=311;
            p_BJC_Game.m_i32_Avatar_LastPhaseTextID=312;
            applet.UsageTracking_Increment(0, 3101, 1);
            break;
        case 43:
            p_BJC_Game.m_i32_IllustrateFocusIndex=selected_button_on_page;
            p_BJC_Game.m_i32_Avatar_FirstPhaseTextID=313;
            p_BJC_Game.m_i32_Avatar_LastPhaseTextID=330;
            applet.UsageTracking_Increment(0, 3102, 1);
            break;
        case 44:
            p_BJC_Game.m_i32_IllustrateFocusIndex=selected_button_on_page;
            p_BJC_Game.m_i32_Avatar_FirstPhaseTextID=331;
            p_BJC_Game.m_i32_Avatar_LastPhaseTextID=334;
            applet.UsageTracking_Increment(0, 3103, 1);
            break;
        case 45:
            p_BJC_Game.m_i32_IllustrateFocusIndex=selected_button_on_page;
            p_BJC_Game.m_i32_Avatar_FirstPhaseTextID=335;
            p_BJC_Game.m_i32_Avatar_LastPhaseTextID=377;
            applet.UsageTracking_Increment(0, 3104, 1);
            break;
        case 46:
            p_BJC_Game.m_i32_IllustrateFocusIndex=selected_button_on_page;
            p_BJC_Game.m_i32_Avatar_FirstPhaseTextID=378;
            p_BJC_Game.m_i32_Avatar_LastPhaseTextID=420;
            applet.UsageTracking_Increment(0, 3105, 1);
            break;
        case 47:
            p_BJC_Game.m_i32_IllustrateFocusIndex=selected_button_on_page;
            p_BJC_Game.m_i32_Avatar_FirstPhaseTextID=421;
            p_BJC_Game.m_i32_Avatar_LastPhaseTextID=432;
            applet.UsageTracking_Increment(0, 3106, 1);
            break;
        case 48:
            p_BJC_Game.m_i32_IllustrateFocusIndex=selected_button_on_page;
            p_BJC_Game.m_i32_Avatar_FirstPhaseTextID=433;
            p_BJC_Game.m_i32_Avatar_LastPhaseTextID=436;
            applet.UsageTracking_Increment(0, 3107, 1);
            break;
        case 49:
            p_BJC_Game.m_i32_IllustrateFocusIndex=selected_button_on_page;
            p_BJC_Game.m_i32_Avatar_FirstPhaseTextID=437;
            p_BJC_Game.m_i32_Avatar_LastPhaseTextID=447;
            applet.UsageTracking_Increment(0, 3108, 1);
            break;
        case 51:
            p_BJC_Game.m_i32_IllustrateFocusIndex=selected_button_on_page;
            p_BJC_Game.m_i32_Avatar_FirstPhaseTextID=450;
            p_BJC_Game.m_i32_Avatar_LastPhaseTextID=459;
            applet.UsageTracking_Increment(0, 3109, 1);
            break;
        case 52:
            p_BJC_Game.m_i32_IllustrateFocusIndex=selected_button_on_page;
            p_BJC_Game.m_i32_Avatar_FirstPhaseTextID=460;
            p_BJC_Game.m_i32_Avatar_LastPhaseTextID=465;
            applet.UsageTracking_Increment(0, 3110, 1);
            break;
        case 53:
            p_BJC_Game.m_i32_IllustrateFocusIndex=selected_button_on_page;
            p_BJC_Game.m_i32_Avatar_FirstPhaseTextID=466;
            p_BJC_Game.m_i32_Avatar_LastPhaseTextID=469;
            applet.UsageTracking_Increment(0, 3111, 1);
            break;
        case 54:
            p_BJC_Game.m_i32_IllustrateFocusIndex=selected_button_on_page;
            p_BJC_Game.m_i32_Avatar_FirstPhaseTextID=470;
            p_BJC_Game.m_i32_Avatar_LastPhaseTextID=474;
            applet.UsageTracking_Increment(0, 3112, 1);
            break;
        case 56:
            p_BJC_Game.m_i32_IllustrateFocusIndex=selected_button_on_page;
            p_BJC_Game.m_i32_Avatar_FirstPhaseTextID=479;
            p_BJC_Game.m_i32_Avatar_LastPhaseTextID=484;
            applet.UsageTracking_Increment(0, 3114, 1);
            break;
        case 57:
            p_BJC_Game.m_i32_IllustrateFocusIndex=selected_button_on_page;
            p_BJC_Game.m_i32_Avatar_FirstPhaseTextID=485;
            p_BJC_Game.m_i32_Avatar_LastPhaseTextID=490;
            applet.UsageTracking_Increment(0, 3115, 1);
            break;

        case 63:
            // Value -1 opens the chip store instead of a casino; otherwise the index is stored and
            // the list's target menu opens.
            if(value != -1)
            {
                //reset the remembered casino and bet when chosen from menu 49
                if (menu_id==49)
                {
                    applet.lastCasino = -1;
                    applet.resetLastBet=true;
                }
                p_BJC_Casino.m_i8_CasinoIndex=(byte)value;
            }
            if (value == -1)
            {
                this.ActivateMenu(177);
            }
            else
            {
                this.ActivateMenu(next_menu_after_double_click);
            }
            break;
        case 65:
            selected_help=value;
            break;
        case 81:
            selected_get_more_chip_option=value;
            break;
        case 111:
            sms_send_message.setLength(0);
            // The message is the chosen phrase (686 plus the row) followed by texts 690 and 691.
            sms_phrase_used=686+selected_button_on_page;
            applet.external_text_mgr.AppendStringBuffer(sms_send_message,0,sms_phrase_used);
            applet.external_text_mgr.AppendStringBuffer(sms_send_message,0,690);
            applet.external_text_mgr.AppendStringBuffer(sms_send_message,0,691);
            break;
        case 70:
            cur_achievement_num=selected_button_on_page;
            break;
        case 71:
            applet.UsageTracking_Increment(0, 3706, 1);
            // Opened from the menus, the list returns to 88; from the game it keeps the game's back
            // menu, also after a detail (301) was viewed.
            applet.go_to_my_achievement_from_in_game = false;
            break;
        case 72:
            current_item_type_selected=1;
            break;
        case 73:
        case 75:
            current_item_type_selected=0;
            break;
        case 77:
            current_item_id_selected=value;
            this.ActivateMenu(next_menu_after_double_click);
            break;



        case 79:
        case 80:
            applet.network_updates__auto_check=(value==1);
            // Setting the next check to now lets the next update check run at once.
            applet.network_updates__next_check_time=(int)((System.currentTimeMillis()/1000));
            break;

        case 102:
        case 103:
            applet.play_as_guest=(button_id==103);
            break;

        case 106:
            leaderboard_first_entry+=25;
            break;
        case 107:
            leaderboard_first_entry-=25;
            // Paging back never goes below the first entry.
            if (leaderboard_first_entry<0)
            {
                leaderboard_first_entry=0;
            }
            break;


        case 108:
            applet.selected_opponent=value;
            break;

        case 112:
            applet.UsageTracking_Increment(0, 9200, 1);
            break;

        case 113:
            applet.UsageTracking_Increment(0, 9201, 1);
            break;
        case 114:
            applet.UsageTracking_Increment(0, 9202, 1);
            break;
        case 115:
            applet.UsageTracking_Increment(0, 9230, 1);
            break;
        case 117:
            applet.UsageTracking_Increment(0, 100101, 1);
            GS60_Android_Main.gs60_android_main.BrowserLaunch("market://details?id=com.pellerio.bj2free");
            break;
        case 118:
            applet.UsageTracking_Increment(0, 100102, 1);
            break;

        case 119:
            GS60_Android_Main.gs60_android_tapjoy.showTapjoyOffers();
            break;
        default:
            break;
        }

    }

    @Override
    public void PROJ_TextEntered(int menu_id, StringBuffer value)
    {
        // Stores the text typed in an entry screen into the field its menu edits; the name,
        // password and email strings replace any earlier value.
        switch(menu_id)
        {
        case 210:
        case 219:
            entered_name=null;
            entered_name=value.toString();
            break;
        case 221:
            entered_password=null;
            entered_password=value.toString();
            break;
        case 223:
            entered_email=null;
            entered_email=value.toString();
            break;
        case 401:
        case 403:
            sms_send_address.setLength(0);
            sms_send_address.append(value.toString());
            break;
        default:
            break;
        }
    }


    @Override
    public void PROJ_ButtonToggled(GS60_MenuButton button, int menu_id, int selected_button_on_page, int total_buttons_on_page, int top_button_on_page, int button_id, int value, int inc_val)
    {

        // The focused row is kept so the rebuilt filter screen focuses the same control.
        this.focused_button=selected_button_on_page;

        //only for toggle buttons
        switch(button_id)
        {
        case 104:
            //cycle between the two leaderboard periods
            current_leaderboard_period+=inc_val;
            if (current_leaderboard_period>=2)
            {
                current_leaderboard_period=0;
            }
            else if (current_leaderboard_period<0)
            {
                current_leaderboard_period=1;
            }
            break;
        default:
            break;
        }

        // The menu is rebuilt to show the new value and its scroll position restored on the new
        // canvas.
        this.ActivateMenu(menu_id);
        ((GS60_MenuScreen_Standard)(applet.next_canvas)).ForceTopButton(top_button_on_page);
        cur_menu_activation_time-=100000;


    }

	


    /**
     * Indexed by item type, then by button_value, matching rewards_item_currency and
     * rewards_item_price.
     */
    // When set, the next draw copies the menu focus into current_hilighted_button
    
    /**
     * Draws the custom parts of a menu button (highlight bar, texts, prices, thumbnails)
     * and returns the vertical space used for the button's icon.
     */
    @Override
    public int PROJ_DrawCustomMenuIcon(int menu_id, boolean draw, int x, int y, int button_index, int recommended_height, int expected_rows_at_this_height) {
    	// Reads the button and menu from the current canvas, which must be a standard menu screen
    	// when this runs.
    	GS60_MenuButton button = ((GS60_MenuButton) ((GS60_MenuScreen_Standard) applet.cur_canvas).button.elementAt(button_index));
        GS60_MenuScreen_Standard menu = ((GS60_MenuScreen_Standard) applet.cur_canvas);

        int shift_space_to_draw_menu_icon = 0;
        // Rows with an icon, and every leaderboard row, start the background further right to
        // leave room for the icon.
        if (button.icon_index != -1 || (menu_id == 240) || (menu_id == 241)) {
            shift_space_to_draw_menu_icon = (applet.positional_data != null? applet.positional_data[0][30]:1) + (applet.positional_data != null?applet.positional_data[0][134]:1);
        }

        // Bar height is the bold font height plus 6, adjusted by two positional values; without
        // positional data each value counts as 1.
        int button_hilight_height = applet.GetFontHeight(applet.bjc_font_bold) + 6 - (applet.positional_data != null?applet.positional_data[0][32]:1) + (applet.positional_data != null?applet.positional_data[0][33]:1);
        int extra_gap_y = (applet.positional_data != null ? applet.positional_data[0][37] : 1);
        
        // Adjust spacing to account for non-standard button styles
        
        if (menu_id == 122) {
        	button_hilight_height += (applet.positional_data != null?applet.positional_data[0][75]:1);        	
        }
        else if ( (menu_id == 240) || (menu_id == 241) ) {
        	// Leaderboard rows and its paging buttons are taller than standard rows.
        	if ((button.button_id == 108) ||
        		(button.button_id == 106) ||
        		(button.button_id == 107)) {
        		
        		button_hilight_height += (applet.positional_data != null?applet.positional_data[0][44]:1);
        	}
        }
        
	    if (menu_id==176 || menu_id==177)
	    { 
	    	button_hilight_height += (applet.positional_data != null ? applet.positional_data[0][84]: 1);        	
	    }
        	
        // a hooky kind of way to set the background for the menu action set
        boolean draw_button_bg = true;
	    // The keep-informed row of the new-user form shows wrapped text 512 instead of a button
	    // bar.
	    if (draw && menu_id == 211 && button_index == 3) { 
	    	draw_button_bg = false;
        	applet.bjc_font_bold.SetFontAndColor(0x56465F, 0xFFA25D, 0x00);
        	sb_small.setLength(0); 
	    	applet.external_text_mgr.AppendStringBuffer(sb_small, 0, 512);
	    	applet.bjc_font.SetFontAndColor(0xFFFFFF, 0x00, 0);
        	applet.DrawWrappedText(
                    true, 
                    sb_small.toString(), 
                    x + (applet.positional_data != null ? applet.positional_data[0][271] : 1), 
                    y + (applet.positional_data != null ? applet.positional_data[0][272] : 1), 
                    applet.dph_screen_w__use_macro_instead - ((applet.positional_data != null ? applet.positional_data[0][215] : 1) << 1) - 2 * (x - (applet.positional_data != null ? applet.positional_data[0][215] : 1)),
                    (applet.positional_data != null ? applet.positional_data[0][219] : 1),
                    0, 
                    0,
                    applet.GetFontHeight() >> 1, 
                    0, 0, 
                    -1);
	    }

        boolean hilight_button = false;
        // draw the box (if necessary)
        if (draw_button_bg) {
        	// Spacer rows flagged 0x20000 get no background at all.
        	if (draw && (button.flags & 0x20000) == 0) {
        	    GS60_Android_Image button_bg_img;
                
                // When using keyboards, the button to be highlighted has to be kept stored somewhere,
                // so as to persist across calls to the Draw() method. Here it uses a flag
                // 'need_to_reassign_hilight_button' while 'allow_key_control' is true.
                
                // Check if we're drawing a button that requires double clicking 
            	boolean require_double_click = (menu_id == 21);
            	
                if (require_double_click) {
                    // With keys, the highlighted row follows the focus only after a navigation key
                    // requested it; by touch it is kept inside the visible rows.
                    if (applet.allow_key_control) {
                    	if (need_to_reassign_hilight_button){
                    		// Get the new current hilighted button
                            need_to_reassign_hilight_button = false;
                            current_hilighted_button = menu.focus;
                    	}
                    } else {
                        // Get the new current hilighted button
                        int old_hilighted_button = current_hilighted_button;
                        // Example: top row 4, five rows fit and highlight 10 moves it to 8.
                        if (menu.top_button > current_hilighted_button) {
                            current_hilighted_button = menu.top_button;
                        } else if (menu.top_button + menu.buttons_that_fit <= current_hilighted_button) {
                            current_hilighted_button = menu.top_button + menu.buttons_that_fit - 1;
                        }
                        
                        // If we're changed the hilighted button, reset the color table for the old one
                        if (old_hilighted_button != current_hilighted_button) {
                            menu.SetButtonTextColor(old_hilighted_button,
                                                    0xFFA25D,
                                                    0xFFA25D);
                        }
                        // Then, set the new color table for the current button
                        menu.SetButtonTextColor(current_hilighted_button,
                                                0xFFA25D,
                                                0xFFA25D);
                    }
                }

                // double click menus get focus styling on current_hilighted_button (touch) or the menu focus (keys);
                // other menus get it on the menu focus while the highlight bar is shown
                hilight_button = (require_double_click && ((button_index == current_hilighted_button && !applet.allow_key_control) || (button_index == menu.focus && applet.allow_key_control))
	                			|| !require_double_click && (button_index == menu.focus && menu.draw_highlight_bar)
                    );
                
                if (!hilight_button) {
                    if (((menu_id == 211)&&(button_index>=0)&&(button_index<=2))||
                       (menu_id == 215)&&(button_index>=0)&&(button_index<=1)
                       ) {
                    	// The text fields of the account forms use their own bar images; every
                    	// image is loaded lazily the first time it is drawn.
                    	if(applet.menuNonFocusBarImage_TextEntryBox == null || !applet.menuNonFocusBarImage_TextEntryBox.isLoaded())
                    	{
                        	if(applet.menuNonFocusBarImage_TextEntryBox==null) applet.menuNonFocusBarImage_TextEntryBox = new GS60_Android_Image();
                        	applet.menuNonFocusBarImage_TextEntryBox.LoadImage("/menu_bar4.png");
                        }
                    	button_bg_img = applet.menuNonFocusBarImage_TextEntryBox;
                    }
                    else{
                    	if(applet.menuNonFocusBarImage == null || !applet.menuNonFocusBarImage.isLoaded())
                    	{
                    		if(applet.menuNonFocusBarImage==null) applet.menuNonFocusBarImage = new GS60_Android_Image();
                    		applet.menuNonFocusBarImage.LoadImage("/menu_bar2.png");
                    	}
                    	button_bg_img = applet.menuNonFocusBarImage;
                    	
                    }
                    
                } else {
                    if (((menu_id == 211)&&(button_index>=0)&&(button_index<=2))||
                        ((menu_id == 215)&&(button_index>=0)&&(button_index<=1))
                        ){
                    	if(applet.menuFocusBarImage_TextEntryBox == null || !applet.menuFocusBarImage_TextEntryBox.isLoaded())
                    	{
                    		if(applet.menuFocusBarImage_TextEntryBox==null) applet.menuFocusBarImage_TextEntryBox = new GS60_Android_Image();
                    		applet.menuFocusBarImage_TextEntryBox.LoadImage("/menu_bar3.png");
                    	}
                    	button_bg_img = applet.menuFocusBarImage_TextEntryBox;
                    }
                    else
                    {
                    	if(applet.menuFocusBarImage == null || !applet.menuFocusBarImage.isLoaded())
                    	{
                    		if(applet.menuFocusBarImage==null) applet.menuFocusBarImage = new GS60_Android_Image();
                    		applet.menuFocusBarImage.LoadImage("/menu_bar.png");
                    	}
                    	button_bg_img = applet.menuFocusBarImage;
                    }
                }
                // Casino and item lists draw the bar without icon room and taller, with no extra
                // gap.
                if ( (menu_id == 32) || (menu_id == 96) || (menu_id == 120) || (menu_id == 49)
                	){
                	shift_space_to_draw_menu_icon = -1;            		
                	button_hilight_height += (applet.positional_data != null?applet.positional_data[0][244]:1);
                	extra_gap_y = 0;
                } 
                                
                // Standard ye-olde image box
		  		int box_img_w = button_bg_img.getWidth();
		  		int box_img_h = button_bg_img.getHeight();

				// The box corner size is a third of the bar image height.
				applet.DrawExpandingBox(button_bg_img,                     		 
            		 applet.menu_bg_screen_xoff + (applet.positional_data != null?applet.positional_data[0][215]:1) + shift_space_to_draw_menu_icon, 
                     y + ((applet.positional_data != null?applet.positional_data[0][32]:1) >> 1) + extra_gap_y,
                     applet.dph_screen_w__use_macro_instead - ((applet.positional_data != null?applet.positional_data[0][215]:1) << 1) + (applet.positional_data != null?applet.positional_data[0][24]:1) - shift_space_to_draw_menu_icon,
                     button_hilight_height,
            		 box_img_w,
            		 box_img_h,
            		 (box_img_h) / 3,
            		 (box_img_h) / 3);
	
                
                // rewards store tiles: caption, featured item and thumbnail
                if (draw && (menu_id == 122)) {
                	int i = button_hilight_height + (applet.positional_data != null?applet.positional_data[0][75]:1);
                    sb_small.setLength(0); 
                    sb_large.setLength(0);
                    
                    int thumbnail_index = -1;

                    // Tile content follows the button value: 0 and 1 are featured items of type 1
                    // and 0, 2 chips, 3 cheater mode, 4 the current type 0 default, 5 the update
                    // text 666.
                    switch (button.button_value) {
                        case 0:
                            applet.external_text_mgr.AppendStringBuffer(sb_small, 0, 625); 
                            if (applet.rewards_featured_item[1] != -1) {
                                sb_large.append(applet.rewards_item_name[1][applet.rewards_featured_item[1]]);

                                thumbnail_index = applet.rewards_item_icon[1][applet.rewards_featured_item[1]];
                            }
                            break;
                            
                        case 1:
                            applet.external_text_mgr.AppendStringBuffer(sb_small, 0, 624); 
                            if (applet.rewards_featured_item[0] != -1) {
                                sb_large.append(applet.rewards_item_name[0][applet.rewards_featured_item[0]]);
                                thumbnail_index = applet.rewards_item_icon[0][applet.rewards_featured_item[0]];
                            }
                            break;
              
                        case 2:
                            applet.external_text_mgr.AppendStringBuffer(sb_small, 0, 629);
                            break;
                            
                        case 3:
                            applet.external_text_mgr.AppendStringBuffer(sb_small, 0, 630);
                            break;
                            
                        case 4:
                            applet.external_text_mgr.AppendStringBuffer(sb_small, 0, 626);
                            sb_large.append(applet.rewards_item_name[0][applet.rewards_default_item[0]]);
                            thumbnail_index = applet.rewards_item_icon[0][applet.rewards_default_item[0]];
                            break;

                        case 5:
                            applet.external_text_mgr.AppendStringBuffer(sb_small, 0, 666);                        	
                        	break;
                    }

                    if ((button_index == menu.focus) && menu.draw_highlight_bar) {
	            		applet.bjc_font_bold.SetFontAndColor(0x56465F, 0xFFA25D, 0x0);
		            } else {	            	
		            	applet.bjc_font_bold.SetFontAndColor(0xFFFFFF, 0xFFA25D, 0x0);	            	
		            }
                    
                    if(applet.rewards_store_featuring == null || !applet.rewards_store_featuring.isLoaded())
                    {
                    	if (applet.rewards_store_featuring==null) applet.rewards_store_featuring = new GS60_Android_Image();
                    	applet.rewards_store_featuring.LoadImage("/store_featuring.png");
                    }
                    
                    int _w = applet.rewards_store_featuring.getWidth();
                    // The featuring image holds four rows, and the row drawn depends on focus and
                    // on whether the tile is the chip tile.
                    int _h = applet.rewards_store_featuring.getHeight() >> 2;

                    if (sb_large.length() > 0) {
                        applet.DrawThumbnails(thumbnail_index, applet.dph_screen_w__use_macro_instead - 2 * (applet.positional_data != null?applet.positional_data[0][215]:1) + x - (applet.positional_data != null?applet.positional_data[0][81]:1), (applet.positional_data != null?applet.positional_data[0][82]:1) + y);
                        if ((button_index == menu.focus) && menu.draw_highlight_bar) {
                        	applet.rewards_store_featuring.DrawSubImage(x, y + (applet.positional_data != null?applet.positional_data[0][79]:1), _w, _h, x, y + (applet.positional_data != null?applet.positional_data[0][79]:1) - (button_index == menu.focus && menu.draw_highlight_bar ? (button.button_value==2?_h*2:0) : (button.button_value==2?_h*3:_h)), 0xFFFFFF, 0);
                        } else {
                        	applet.rewards_store_featuring.DrawSubImage(x, y + (applet.positional_data != null?applet.positional_data[0][79]:1), _w, _h, x, y + (applet.positional_data != null?applet.positional_data[0][79]:1) - (button_index == menu.focus && menu.draw_highlight_bar ? (button.button_value==2?_h*2:0) : (button.button_value==2?_h*3:_h)), 0xFFFFFF, 0);
                        }
                        
                        applet.NoClip();
                        applet.DrawString(sb_large.toString(),  x, y + (applet.positional_data != null?applet.positional_data[0][80]:1), 0);
                    } else if (button.button_value == 2 || button.button_value == 3) { // Support 2 thumbnails for the freebjc icon
                    	if(applet.free_bjc_purchase_icons == null || !applet.free_bjc_purchase_icons.isLoaded())
                    	{
                    		if (applet.free_bjc_purchase_icons==null) applet.free_bjc_purchase_icons = new GS60_Android_Image();
                        	applet.free_bjc_purchase_icons.LoadImage("/free_thumbnails.png");
                        }
                        
                        int _w1 = applet.free_bjc_purchase_icons.getWidth()>>1;
                        int _h1 = applet.free_bjc_purchase_icons.getHeight();
                        
                        // The free thumbnails image holds two icons side by side; value 2 draws
                        // the left one and 3 the right one.
                        applet.free_bjc_purchase_icons.DrawSubImage(applet.dph_screen_w__use_macro_instead - 2 * (applet.positional_data != null?applet.positional_data[0][215]:1) + x - (applet.positional_data != null?applet.positional_data[0][81]:1), (applet.positional_data != null?applet.positional_data[0][82]:1) + y, _w1, _h1, applet.dph_screen_w__use_macro_instead - 2 * (applet.positional_data != null?applet.positional_data[0][215]:1) + x - (applet.positional_data != null?applet.positional_data[0][81]:1) - (button.button_value == 2 ? 0 : _w1), (applet.positional_data != null?applet.positional_data[0][82]:1) + y, 0xFFFFFF, 0);
                        applet.NoClip();
                    }
                    applet.DrawString(sb_small.toString(),  x, y + (applet.positional_data != null?applet.positional_data[0][78]:1), 0);
                // get more chips: amount, chip icon, description, sale tag and price
                } else if (menu_id == 176 || menu_id == 177) {
                	int value = button.button_value;

                    if (hilight_button) {
	            		applet.bjc_font_bold.SetFontAndColor(0x56465F, 0xFFA25D, 0x0);
		            } else {	            	
		            	applet.bjc_font_bold.SetFontAndColor(0xFFFFFF, 0xFFA25D, 0x0);	            	
		            }

                    applet.m_p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars(get_more_chips_amount[value]);
                    applet.m_p_BJC_Game.m_p_BJC_Money_Temp.FormString(applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp, ((get_more_chips_amount[value] > 999999) ? 1 : 0), false, false);

                    if (get_more_chips_description[value] != null && get_more_chips_description[value].length() != 0) {
                    	y += (applet.positional_data != null?applet.positional_data[0][86]:1);
                    } else {
                    	y += (applet.positional_data != null?applet.positional_data[0][85]:1);
                    }

                    applet.DrawString(applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String(), x, y, 0);

                    // Draw a chip icon on the right side of the amount.
                    applet.menu_currency_chip.DrawImage(
                            x + applet.GetStringWidth(applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String()) + (applet.positional_data != null?applet.positional_data[0][72]:1),
                            y + (applet.positional_data != null?applet.positional_data[0][73]:1),
                            0xFFFFFF, 0);

                    if (get_more_chips_description[value] != null && get_more_chips_description[value].length() != 0) {
                    	applet.DrawString(get_more_chips_description[value], x, y + (applet.positional_data != null?applet.positional_data[0][87]:1), 0);
                    }

                    // Items flagged in the sale bitmask get a sale tag
                    if (((applet.on_sale_bitmask >> value) & 1) == 1) {
                    	if(applet.sale_tag == null || !applet.sale_tag.isLoaded())
                    	{
                    		if (applet.sale_tag==null) applet.sale_tag = new GS60_Android_Image();
                    		applet.sale_tag.LoadImage("/menu_sale.png");
                    	}
                    	applet.sale_tag.DrawImage(x + (applet.positional_data != null?applet.positional_data[0][273]:1), y + (applet.positional_data != null?applet.positional_data[0][274]:1), 0xFFFFFF, 0);
                    }

                    sb_small.setLength(0);
                    sb_small.append(applet.m_GS60_MicrotransactionMgr.statusQueryResult_GetItemPrice(get_more_chips_price_id[value]));
                    // The store price is drawn right-aligned.
                    applet.DrawString(sb_small.toString(), applet.dph_screen_w__use_macro_instead - x, y, 2);
                } else if ((menu_id == 240) 
                		|| (menu_id == 241)) {

            		int index = button.button_value;
                	
                	// If we're on the name cell, then draw and cache the number and name for the player
            		if (button.button_id == 108) {
            			PROJ_DrawMenuIcon((applet.positional_data != null?applet.positional_data[0][215]:1) + (applet.positional_data != null?applet.positional_data[0][35]:1), 
                        		y + (applet.positional_data != null?applet.positional_data[0][36]:1), 9, 
                        		button_index, button_index == menu.focus, draw);
            			
            			sb_large.setLength(0);
            			sb_small.setLength(0);
            			// The name lookup position is stored in the cache field; the row shows
            			// rank first entry plus row plus one.
            			applet.m_GS60_Leaderboard.ParseResponse_GetString_Indexed("name", index, sb_small);
            			optimize_leaderboard_search__name_index = applet.m_GS60_Leaderboard.last_search_itr;
            			sb_large.append(leaderboard_first_entry + index + 1);
            			sb_large.append(". ");
            			sb_large.append(sb_small.toString());
            			
            			if (hilight_button) {
            				applet.bjc_font_bold.SetFontAndColor(0x56465F, 0xFFA25D, 0x0);
            			} else {
            				applet.bjc_font_bold.SetFontAndColor(0xFFFFFF, 0xFFA25D, 0x0);
            			}
            			
            			// Draw the number and name
            			applet.DrawWrappedText(
                                true, 
                                sb_large.toString(), 
                                x + (applet.positional_data != null?applet.positional_data[0][41]:1), 
                                y + (applet.positional_data != null?applet.positional_data[0][40]:1), 
                                applet.dph_screen_w__use_macro_instead - ((applet.positional_data != null?applet.positional_data[0][215]:1) << 1) - (applet.positional_data != null?applet.positional_data[0][33]:1) - ((applet.positional_data != null?applet.positional_data[0][39]:1) - (applet.positional_data != null?applet.positional_data[0][215]:1)),
                                (applet.positional_data != null?applet.positional_data[0][219]:1),
                                0, 
                                0,
                                applet.GetFontHeight() >> 1, 
                                0, 0, 
                                -1);
                        
            			// Now, print the score. Right aligned.
            			sb_large.setLength(0); 
            			sb_small.setLength(0); 
            			applet.m_GS60_Leaderboard.ParseResponse_GetString_Indexed("score", index, sb_large);
            			int len = sb_large.length();
            			
            			// Use commas
            			for (int i = 0; i < len; ++i) {
            				sb_small.append(sb_large.charAt(i));
            				if (len - i > 3 && (len - i) % 3 == 1) {
            					sb_small.append(",");
            				}
            			}
            			optimize_leaderboard_search__score_index = applet.m_GS60_Leaderboard.last_search_itr;
            			applet.DrawWrappedText(
                                true, 
                                sb_small.toString(), 
                                applet.dph_screen_w__use_macro_instead - ((applet.positional_data != null?applet.positional_data[0][215]:1) << 1) + x - (applet.positional_data != null?applet.positional_data[0][42]:1), 
                                y + (applet.positional_data != null?applet.positional_data[0][46]:1), 
                                applet.dph_screen_w__use_macro_instead - ((applet.positional_data != null?applet.positional_data[0][215]:1) << 1),
                                (applet.positional_data != null?applet.positional_data[0][219]:1),
                                0, 
                                0,
                                applet.GetFontHeight() >> 1, 
                                0, 2, 
                                -1);
            			
                        // Draw a chip icon on the right side of the score text.
                        applet.menu_currency_chip.DrawImage(
                                applet.dph_screen_w__use_macro_instead - ((applet.positional_data != null?applet.positional_data[0][215]:1) << 1) + x - (applet.positional_data != null?applet.positional_data[0][42]:1) + (applet.positional_data != null?applet.positional_data[0][26]:1),
                                y + (applet.positional_data != null?applet.positional_data[0][47]:1),
                                0xFFFFFF, 0);
            		}
                }
            }
    	}

    	int icon_space;
    	if (menu_id != 32 && menu_id != 96 && menu_id != 49) {
    		if (menu_id == 120) {
    			if (draw) {
    				// Spacer rows of the item list only report their space.
    				if ((button.flags & 0x20000) != 0) {
    					return (applet.positional_data != null?applet.positional_data[0][224]:1);
    				}

                    // Pre-load the shop graphics since they're very likely to be used
                    if (applet.menu_currency_chip == null || !applet.menu_currency_chip.isLoaded()) {
                    	if(applet.menu_currency_chip==null) applet.menu_currency_chip = new GS60_Android_Image();
                        applet.menu_currency_chip.LoadImage("/currency_chips.png");                       
                    }

                    sb_large.setLength(0); 
                    sb_large.append(applet.rewards_item_name[current_item_type_selected][button.button_value]);
                    applet.DrawString(sb_large.toString(), x, y + (applet.positional_data != null?applet.positional_data[0][91]:1), 0);
                    sb_large.setLength(0); 
                    applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 560);
                    
                    // Figure out how much the item costs, in dollars or credits

                    if (applet.rewards_item_currency[current_item_type_selected][button.button_value] == 1) { // Item costs cash
                    	if(applet.m_GS60_MicrotransactionMgr.statusQueryResult_Complete()) {
                    		sb_large.append(applet.m_GS60_MicrotransactionMgr.statusQueryResult_GetItemPrice(rewards_item__price_id[current_item_type_selected][button.button_value]));
                    	}
                    	else {
                    		sb_large.append("$");
                    		sb_large.append(applet.rewards_item_price[current_item_type_selected][button.button_value] / 100);
                    		sb_large.append(".");
                    		sb_large.append((applet.rewards_item_price[current_item_type_selected][button.button_value] % 100) / 10);
                    		sb_large.append((applet.rewards_item_price[current_item_type_selected][button.button_value] % 10));
                    	}
                    }
                    else {
                        applet.m_p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars(applet.rewards_item_price[current_item_type_selected][button.button_value]);
                        applet.m_p_BJC_Game.m_p_BJC_Money_Temp.FormString(applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp, (applet.rewards_item_price[current_item_type_selected][button.button_value] > 999999) ? 1 : 0, false, false);
                        sb_large.append(applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String());
                    }
                    
                    applet.DrawString(sb_large.toString(), x, y + (applet.positional_data != null?applet.positional_data[0][92]:1), 0);
                    
                    // If we're displaying an amount in credits, draw a credit icon after the price
                    if (applet.rewards_item_currency[current_item_type_selected][button.button_value] == 0) {
                        int data = applet.rewards_item_price[current_item_type_selected][button.button_value];
                        int x_l = 0;
                        
                        while (data >= 10) {
                        	x_l += (applet.positional_data != null?applet.positional_data[0][89]:1);
                            data = data / 10;
                        }
                        
                        applet.menu_rewards_credit.DrawImage(x + (applet.positional_data != null?applet.positional_data[0][26]:1) + applet.GetStringWidth(sb_large.toString()), y + (applet.positional_data != null?applet.positional_data[0][99]:1), 0xFFFFFF, 0);
                    }

                    // If the item is at least as new as the current store version, mark it as new
                    if (applet.rewards_item_version[current_item_type_selected][button.button_value] >= applet.current_rewards_store_version) {
                    	if(applet.rewards_store_new == null || !applet.rewards_store_new.isLoaded())
                    	{
                    		if (applet.rewards_store_new==null) applet.rewards_store_new = new GS60_Android_Image();
                    		applet.rewards_store_new.LoadImage("/store_new.png");
                    	}
                    	applet.rewards_store_new.DrawImage(x + (applet.positional_data != null?applet.positional_data[0][102]:1), y + (applet.positional_data != null?applet.positional_data[0][103]:1), 0xFFFFFF, 0);
                    }

                    int item_icon_index = applet.rewards_item_icon[current_item_type_selected][button.button_value];
                    applet.DrawThumbnails(item_icon_index, x + (applet.positional_data != null?applet.positional_data[0][100]:1), y + (applet.positional_data != null?applet.positional_data[0][101]:1));
    			}
    			icon_space = (applet.positional_data != null?applet.positional_data[0][224]:1);
    		} else if (menu_id == 206) {
    			icon_space = (applet.positional_data != null?applet.positional_data[0][38]:1);
    		} else if ((menu_id != 240 && menu_id != 241)
    				|| (button.button_id != 108 && button.button_id != 106 && button.button_id != 107)) {
    			if (menu_id == 176 || menu_id == 177) {
    				icon_space = (applet.positional_data != null?applet.positional_data[0][83]:1);
    			} else if (menu_id == 122) {
    				icon_space = (applet.positional_data != null?applet.positional_data[0][76]:1);
    			} else {
    				icon_space = PROJ_DrawMenuIcon(
    		    			(applet.positional_data != null?applet.positional_data[0][215]:1),
    		    			y + (applet.positional_data != null?applet.positional_data[0][36]:1),
    		                button.icon_index,
    		                button_index,
    		                button_index == ((GS60_MenuScreen_Standard) applet.cur_canvas).focus,
    		                draw);
    			}
    		} else {
    			icon_space = (applet.positional_data != null?applet.positional_data[0][45]:1);
    		}
    	} else {
            // Draw up to two columns of text (the name, and the amount or the entry fee).
            if (hilight_button) {
        		applet.bjc_font_bold.SetFontAndColor(0x56465F, 0xFFA25D, 0x0);
            } else {	            	
            	applet.bjc_font_bold.SetFontAndColor(0xFFFFFF, 0xFFA25D, 0x0);	            	
            }
            
            // Pre-load the shop graphics since they're very likely to be used
            if (applet.menu_currency_chip == null || !applet.menu_currency_chip.isLoaded()) {
            	if(applet.menu_currency_chip==null) applet.menu_currency_chip = new GS60_Android_Image();
                applet.menu_currency_chip.LoadImage("/currency_chips.png");                       
            }

            sb_large.setLength(0); 
            sb_large.append(applet.rewards_item_name[1][button.button_value]);
            applet.DrawString(sb_large.toString(), x, y + (applet.positional_data != null?applet.positional_data[0][91]:1), 0);
            sb_large.setLength(0); 
            
	        if (menu_id == 32 || menu_id == 96) {
	        	applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 621);
	        } else if (menu_id == 49) {
	        	applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 219);
        	}
            sb_large.append(" : ");
            int data = 0, x_l = 0;
        	// Casino lists show the minimum bankroll, tournament lists the entry fee, each
        	// followed by a chip icon.
        	if (menu_id == 32 || menu_id == 96) {
        		x_l = (applet.positional_data != null?applet.positional_data[0][28]:1);
        		data = applet.casino__min_bankroll[button.button_value];
        	} else if (menu_id == 49) {
        		x_l = (applet.positional_data != null?applet.positional_data[0][29]:1);
        		data = applet.casino__entry_fee[button.button_value];
        	}
	        applet.DrawString(
        			sb_large.toString(),   			
        			x, y + (applet.positional_data != null?applet.positional_data[0][92]:1),
      	  			0);
            
	        // Draw the amounts in a seperate string so we can right justify multiple amounts with stringgenerator calls
            applet.m_p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars(data);
            applet.m_p_BJC_Game.m_p_BJC_Money_Temp.FormString(applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp, ((data > 999999) ? 1 : 0), false, false);
            applet.DrawString(applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String(), x + x_l, y + (applet.positional_data != null?applet.positional_data[0][92]:1), 0);                    
            
            // Draw a chip icon on the right side of the amount.
            applet.menu_currency_chip.DrawImage(
                    x + x_l + applet.GetStringWidth(applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String()) + (applet.positional_data != null?applet.positional_data[0][26]:1),
                    y + (applet.positional_data != null?applet.positional_data[0][92]:1) + (applet.positional_data != null?applet.positional_data[0][73]:1),
                    0xFFFFFF, 0);                    

        	// Draw another image on the right side of the button to show the stats.
        	applet.DrawThumbnails(applet.rewards_item_icon[current_item_type_selected][button.button_value], x + (applet.positional_data != null?applet.positional_data[0][96]:1), y + (applet.positional_data != null?applet.positional_data[0][97]:1));

        	icon_space = (applet.positional_data != null?applet.positional_data[0][224]:1);
    	}
    	return icon_space;
    }


	/**
	 * 0 means the check came from the menu, 1 from startup, 2 after a purchase; the check callback
	 * picks its next menu by it.
	 */
	public int check_for_update_from; // 1 and 2 add the leaderboard query to the update request

	public int get_more_chip_upsell_text_being_shown; // negative when no upsell text is shown



	private boolean need_to_reassign_hilight_button; // remember to give the hilight buttons focus

	public StringBuffer sb_large = new StringBuffer(16383); // used for the update request url and post data
	public StringBuffer sb_small = new StringBuffer(255); // used for the shopping item price

	/**
	 * Draws one icon from a strip of 36 equal frames, lit when focused and dim otherwise, and
	 * returns the space it takes. Example: frame width 40 plus x offset 5, height 40 plus y offset
	 * 4, returns 45 shifted left 16 plus 44, that is 2949164.
	 */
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

		        	 applet.menu_icon_dim.LoadImage( "/icon_dim.png" );
		         }
		         w=applet.menu_icon_lit.getWidth()/36;
		         h=applet.menu_icon_lit.getHeight();

		         tmp_ypos_offset = (applet.positional_data != null) ? applet.positional_data[0][31] : 1;
		         if ( draw ) {
		            ypos += tmp_ypos_offset >> 1;
		            // Icon 9, used by leaderboard rows, also registers a touch hotspot with id
		            // 1000 plus the row index.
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
		      // Without an icon the width part is 0 and only the height is reported.
		      return ((w<<16) + h+tmp_ypos_offset);

		} // PROJ_DrawMenuIcon()




	@Override
	public boolean PROJ_HijackKeyPress(int current_menu, int itemIndex) {
		// On the new-user form's keep-informed row, the key turns the option on directly and opens
		// confirmation 227 to turn it off; returning true consumes the key.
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
			// Keys 10 and 11 in list menus request that the highlight follow the focus on the next
			// draw.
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


		// Key 1920 opens the chip store from any screen except the chip store screens themselves
		// or while a network step runs, remembering the current menu as return target.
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

	public boolean ValidatePassword() {

		// Four 32-bit words give 128 flags for distinct characters.
		int used_char_bitmask[] = new int[4]; // 128/32 = 4
		int entered_char = 0;
		int num_of_distint_chars = 0;
		int i, j;


		// At least 5 characters and 3 distinct characters are needed. Example: "aab12" has 4
		// distinct and passes, "aaaaa" fails.
		if ( (entered_password == null) || (entered_password.length() < 5) )
			return false;

		for(j=0;j<4;j++) {
			used_char_bitmask[j] = 0;
		}

		for(i=0;i<entered_password.length();i++)
		{
			entered_char = 0;
			char ch = entered_password.charAt(i);
			// Lower case maps to 0 to 25, upper case to 26 to 51 and digits to 72 to 81; any other
			// character maps to 0, the same as 'a'.
			if ( (ch >= 'a') && (ch <= 'z') ) {
				entered_char = (int)(ch-'a');
			} else if ( (ch >= 'A') && (ch <= 'Z') ) {
				entered_char = (int)(ch-'A' + 26);
			} else if ( (ch >= '0') && (ch <= '9') ) {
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
	 * Maps a store product id to the transaction code: cheater mode 0, chip buckets 1 plus their
	 * index, rewards items 4000 or 6000 plus their index, unknown -1.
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
           // Keeps only the part after the last dot. Example: "a.b.rs_6003" becomes "rs_6003".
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



	/**
	 * Applies a purchase or restore. Cheater mode sets its flags; chip buckets record stats and,
	 * only when bought in this launch, add chips and extend free cheater mode; items are marked
	 * owned. A purchase made this launch then triggers an update check and saves preferences.
	 */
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
					// Stats 3709 and 3710 are raised by the difference so they end up equal to the
					// amount and the price.
					applet.UsageTracking_Increment( 0, 3709, get_more_chips_amount[selected_get_more_chip_option]-applet.UsageTracking_GetVal( 0, 3709));
					sb_small.setLength(0);
					sb_small.append(applet.m_GS60_MicrotransactionMgr.statusQueryResult_GetItemPrice(get_more_chips_price_id[selected_get_more_chip_option]));
					package_price = applet.convertStringBufferToInt( sb_small );
				}
				applet.UsageTracking_Increment( 0, 3710, package_price-applet.UsageTracking_GetVal( 0, 3710));


				if( purchased_something_this_app_launch ) {
					// In casino mode the chips go onto the table bankroll, otherwise into the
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
					boolean need_to_reset_cheater_chips_won = true;
					// Free cheater time is counted in minutes since the epoch: an expired end
					// restarts from now and resets the win counters, an active one is extended.
					// Example: end 1000, now 1200, 24 hours gives 2640.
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
			// With a user id the post-purchase check 198 runs, otherwise the summary 184 opens at
			// once.
			ActivateMenu( (applet.network__userid != 0) ? 198 : 184 );
			applet.PROJ_SavePref( 0 );

		} // if purchased_something
	} // ItemPurchasedOrRestored



	/**
	 * Receives store results: status 3 shows the error screen only for purchases made this launch,
	 * status 4 is ignored, and any other status with a known product applies the item.
	 */
	@Override
	public void PROJ_Microtransaction_Callback(int status, String item_id, int quantity, boolean purchased_something_this_app_launch) {


		// A null product id keeps the previous transaction code.
		if (item_id != null) {
			item_in_transaction = Microtransaction_ConvertItemIDToItemInTransaction(item_id);
		}

		if (status == 3) {
			if (purchased_something_this_app_launch) {
				ActivateMenu(185);
			}
		} else if (status != 4 && item_in_transaction != -1) {
			Microtransaction_ItemPurchasedOrRestored(item_in_transaction, purchased_something_this_app_launch);
		}

	}


	/**
	 * Starts an update check: ensures the network object, builds the request URL and post data
	 * with versions, user id and usage stats, optionally adds the leaderboard query, then runs the
	 * request on a worker thread that calls FileDownload_Mktg_Check_Callback.
	 */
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


	      	sb_large.setLength(0);
	      	sb_large.append(applet.ExternalParam_GetString__DontCallMe_UseMacroInstead( "PROJ_DL_Path", "" ));
	      	sb_large.append(applet.ExternalParam_GetString__DontCallMe_UseMacroInstead( "PROJ_DL_URL", "" ));
	      	sb_large.append("?rnd=");
	      	// The random suffix keeps the low 16 bits, as in the item download.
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


        applet.UsageTracking_Increment( 1, 3003, (int) SystemClock.uptimeMillis() - applet.start_app_time - applet.total_ingame_time );
        applet.UsageTracking_Increment( 1, 3004, applet.total_ingame_time );
        applet.UsageTracking_Increment( 0, 3701, 1 );
        // Stats 3707 and 3708 are raised by the difference so they hold the wallet's low and high
        // 32 bits. Example: 3707 at 500 with a wallet of 800 gets 300.
        applet.UsageTracking_Increment( 0, 3707, ((int) applet.m_p_BJC_Game.m_p_BJC_Casino.m_i32_PlayerWallet)-applet.UsageTracking_GetVal( 0, 3707) );
        applet.UsageTracking_Increment( 0, 3708, ((int) (applet.m_p_BJC_Game.m_p_BJC_Casino.m_i32_PlayerWallet>>32))-applet.UsageTracking_GetVal( 0, 3708));
        // In-game time restarts after being reported.
        applet.total_ingame_time = 0;
        applet.start_app_time = (int) SystemClock.uptimeMillis();

        sb_large.append("&ad_track=");
        applet.UsageTracking_AppendStatsToSB(1, 1000, sb_large);
        sb_large.append("&imp_track=");
        applet.UsageTracking_AppendStatsToSB(0, 1, sb_large);

        applet.net_post_data = null;
        applet.net_post_data = sb_large.toString();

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
      		t.setPriority(3);
      		t.start();

        } else {
        	// A busy network reports failure code 2 straight to the callback.
        	FileDownload_Mktg_Check_Callback(2, null, 0);
        }

    } // InitNetworkUpdateCheck


    public PROJ_Menu_Mgr( GS60_Applet g )
    {
        super( g );
        
        // Bucket arrays hold 16 entries; descriptions and price ids start as empty strings so the
        // drawing code can test their length.
        rewards_item__price_id = new String[ 2 ][ 255 ];
        get_more_chips_with_free_cheater_hrs = new int[ 16 ];
        get_more_chips_description = new String[ 16 ];
        int jj;
        for( jj = 0; jj < 16; jj++ )
        {
            get_more_chips_description[ jj ] = new String();
        }
        get_more_chips_price_id = new String[ 16 ];
        for( jj = 0; jj < 16; jj++ )
        {
            get_more_chips_price_id[ jj ] = new String();
        }
        get_more_chips_amount = new int[ 16 ];
        num_of_current_items = new int[ 2 ];
        
        current_leaderboard_period = 0;
        current_leaderboard_filter = 2;
        
        // 0,13,18,25,35,45,55,65,100
        age_range[ 0 ] = 0;
        age_range[ 1 ] = 13;
        age_range[ 2 ] = 18;
        age_range[ 3 ] = 25;
        age_range[ 4 ] = 35;
        age_range[ 5 ] = 45;
        age_range[ 6 ] = 55;
        age_range[ 7 ] = 65;
        age_range[ 8 ] = 100;
    }
    
    /**
     * Starts the update download: clears pending updates, asks the script named in the stored
     * check reply for the file it names, and hands the result to
     * FileDownload_Mktg_Download_Callback.
     */
    public void PROJ_InitNetworkUpdateDownload()
    {
        applet.gs60_activity_indicator__like_iphones__enable = true;
        
        /* Clear any pending dynamic file updates */
        applet.FileDownload_RemoveUpdates();
        
        // Set up a request for the updates file:
        sb_large.setLength( 0 );
        sb_large.append( applet.ExternalParam_GetString__DontCallMe_UseMacroInstead( "PROJ_DL_Path", "" ) );
        // The script name is appended after the path from the stored check reply.
        FileDownload_ExtractStringParameter( "BJC2_DownloadScript", applet.network_updates__check_file, applet.network_updates__check_file_len, sb_large );
        String f = sb_large.toString();

        applet.m_GS60_Net.GetFileInit( f, 80, 6 );
        
        // Setup post data:
        sb_large.setLength( 0 );
        sb_large.append( "YOUR_KEY=YOUR_SECRET&" );
        sb_large.append( "filename=" );

        int version = network_updates__mktg_version_just_now_downloaded;
        String download_file = "MKTG_File";
        
        sb_small.setLength( 0 );
        FileDownload_ExtractStringParameter( download_file, applet.network_updates__check_file, applet.network_updates__check_file_len, sb_small );
        sb_large.append( sb_small.toString() );
        sb_large.append( "&userid=" );
        sb_large.append( applet.network__userid );
        sb_large.append( "&app_version=" );
        sb_large.append( (int)android.R.id.background );
        sb_large.append( "&version=" );
        sb_large.append( version );
                
        applet.net_post_data = null;
        
        applet.net_post_data = sb_large.toString();
        
        try{ applet.m_GS60_Net.delayed_execute__header_hash.put( "Content-Type", "application/x-www-form-urlencoded" ); } catch (Exception e) {}
        try{ applet.m_GS60_Net.delayed_execute__header_hash.put( "Content-Language", "en-US" ); } catch (Exception e) {}
        try{ applet.m_GS60_Net.delayed_execute__header_hash.put( "User-Agent", "Profile/MIDP-1.0 Configuration/CLDC-1.0" ); } catch (Exception e) {}
        try{ applet.m_GS60_Net.delayed_execute__header_hash.put( "Connection", "close" ); } catch (Exception e) {}

        applet.m_GS60_Net.GetFile_SetPostData_Text( applet.net_post_data );
        
        /* If the network is available, process the update.  Otherwise, simulate a network failure. */
        if( applet.m_GS60_Net.Idle() )
        {
            // Download in the background and hand the result to the callback.
            Thread t = new Thread( new Runnable()
                {
                    public void run() 
                    {
                        int retval = 0;
                        try
                        {
            					// The downloaded data is stored under the file name
            					// "dl_pa_general.bin".
            					retval = applet.m_GS60_Net.GetFileExecute( "dl_pa_general.bin" );
                        }
                        catch( Exception ex )
                        {
                            try
                            {
                                retval = -8;
                                applet.m_GS60_Net.file_data = null;
                                applet.m_GS60_Net.file_data_len = 0;
                            }
                            catch( Exception ex3 )
                            {
                                return;
                            }
                        }
                        
                        try
                        {
                            /* The GetFileExecute call took a long time to occur, so a new
                                gameflow state may be current.  Free any temporary buffers and
                                call the network callback for this call.  */
                            synchronized( GS60_Android_Main.gs60_android_main.sync )
                            {
                                FileDownload_Mktg_Download_Callback( retval, applet.m_GS60_Net.file_data, applet.m_GS60_Net.file_data_len );
                                
                                // Now, free it:
                                applet.m_GS60_Net.file_data = null;
                            }
                        }
                        catch( Exception ex2 )
                        {
                        }
                    }
                }
            );
            t.setPriority( Thread.MIN_PRIORITY+2 );
            t.start();
        }
        else
        {
            // A busy network reports failure code 2, which still leads to menu 107.
            FileDownload_Mktg_Download_Callback( 2, null, 0 );
        }
    }
    
    /**
     * Null means the field was never entered or was cleared; PROJ_TextEntered sets it and the
     * forms show placeholder text while it is null.
     */
    private String entered_name = null;
    private String entered_password = null;
    private String entered_email = null;

    public int casino__rules[] = new int[ 255 ];
    /**
     * Eight history slots of 64 zero-terminated bytes, most recent address first.
     */
    public byte text_a_friend_history_buf[][] = new byte[8][64];

    
   
    /**
     * Makes the startup update check run only once per launch.
     */
    public boolean startup_network_called = false;
} // end class PROJ_Menu_Mgr
