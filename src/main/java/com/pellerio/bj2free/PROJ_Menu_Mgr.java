package com.pellerio.bj2free;

import android.os.SystemClock;

class PROJ_Menu_Mgr extends GS60_Menu_Mgr
{
	//----------------------------------------------
	// Variable Declaration : Menu System Parameters
	//----------------------------------------------

	// Recently activated menu ids
	public int m_iPreviousMenuID;
	public int m_iPrevious2MenuID;
	public int m_iPrevious3MenuID;
	public int m_iOptionCancelMenuID;

	public int back_menu_id;
	public boolean connecting_to_network;
	public int connection_status_text_id;
	public int count_completed_splash_events;
	private int cur_achievement_num;
	public int current_hilighted_button;
	public int current_item_id_selected;
	public int current_item_type_selected;
	private int current_ranking_page;
	private int focused_button;
	public int get_more_chip_upsell_text_being_shown;
	private boolean is_all_time_leaderboard;
	private int item_in_transaction;
	private int leaderboard_first_entry;
	private int leaderboard_return_menu;
	private int menu_id__create_user__return_menu;
	public int menu_id__network_connect_retry_menu;
	private int menu_id__return_from_exit_confirm;
	private int menu_id__return_from_text_a_friend;
	private int menu_id__select_user__return_menu;
	private boolean need_to_charge_entry_fee;
	private boolean need_to_reassign_hilight_button;
	public int net_back_menu;
	private int net_back_sb;
	public int net_next_menu;
	private int net_return_menu_after_downloading_item;
	private int network_cancel_return_menu;
	public boolean network_updates__allow_bl_after_download;
	public boolean network_updates__allow_bl_gmg;
	public int network_updates__displayed_time;
	public boolean network_updates__forced_check;
	public int network_updates__last_result;
	public int network_updates__menu_id__return_from_update;
	private int next_menu_after_auto_update_on_off;
	public int next_menu_after_double_click;
	public int next_menu_id;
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
	private int proj_menu_id_next_from_register_success;
	private boolean prompt_username_change;
	public int return_menu_from_get_more_chips;
	public int return_menu_id_after_download_asset;
	public boolean return_to_main_menu_from_rewards_store;
	private boolean return_user;
	public int selected_get_more_chip_option;
	public int selected_help;
	private boolean skip_demographic;
	private int sms_greeting_intro_from;
	private int sms_phrase_used;
	private int time_entered_rewards_store;
	public int time_launch_last_splash;
	StringBuffer sms_send_address = new StringBuffer(63);
	StringBuffer sms_send_message = new StringBuffer(255);
	public StringBuffer sb_large = new StringBuffer(16383);
	public StringBuffer sb_small = new StringBuffer(255);
	public StringBuffer sb_temp_render = new StringBuffer(1023);
	private byte[] age_range = new byte[9];
	StringBuffer daily_puzzle_date = new StringBuffer(16);
	int[] rewards_item_in_list = new int[2];
	public String[][] rewards_item__price_id;
	public int[] get_more_chips_with_free_cheater_hrs;
	public String[] get_more_chips_description;
	public String[] get_more_chips_price_id;
	public int[] get_more_chips_amount;
	public int[] num_of_current_items;
	public int[] casino__rules;
	public byte[][] text_a_friend_history_buf;
	private String entered_name;
	private String entered_password;
	private String entered_email;
	private int current_leaderboard_period;
	private int current_leaderboard_filter;


	/**
	 * Resets per-screen state, then offers the id to six handler parts in turn. The first non-null
	 * screen wins, and an id none of them handles yields null.
	 */
	@Override
	protected GS60_Canvas PROJ_ActivateMenu(int iID)
	{
		need_to_reassign_hilight_button = false;

		applet.draw_menu_title_asset = false;
		applet.draw_menu_title = true;

		connecting_to_network = false;

		applet.left_soft_btn_is_drawn = false;
		applet.right_soft_btn_is_drawn = false;		

		default_icon_index = -1;
		
		// The cached game references are refreshed only while a game exists; otherwise they keep
		// what the previous activation set.
		if(applet.m_p_BJC_Game != null)
		{
			p_BJC_Game = applet.m_p_BJC_Game;
			p_BJC_Casino = p_BJC_Game.m_p_BJC_Casino;
			p_BJC_PlayerManager = p_BJC_Casino.m_p_BJC_PlayerManager;
			p_BJC_Table = p_BJC_Casino.m_pp_BJC_Tablex4[0];
			p_BJC_Game.m_p_BJC_StringFormat_Temp.Clear();
		}
	
		// Three-deep history of activated ids, shifted on every activation, including a repeat of
		// the same id.
		m_iPrevious3MenuID = m_iPrevious2MenuID;
		m_iPrevious2MenuID = m_iPreviousMenuID;
		m_iPreviousMenuID = iID;

		applet.game_canvas_active__tourney = false;

		// Only these ids are remembered as the screen an options cancel returns to.
		if ((iID == 3)||(iID == 36)||(iID == 55)||(iID == 161))
			m_iOptionCancelMenuID = iID;
		
		// Shared scratch buffers, so nothing written to them before an activation survives it.
		// Callbacks must finish reading them before calling ActivateMenu.
		sb_large.setLength(0);
		sb_small.setLength(0);

		if(applet.m_GS60_Net != null)
		{
			applet.m_GS60_Net.cur_download__cur = applet.m_GS60_Net.cur_download__len = 0;
		}
		
		// Runs on every activation; its own flags limit the prompt to one showing.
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
		
		return retval;
	}
	
	
	
	public boolean startup_network_called;
	
	

	// Returns false if the expected parameter was not found.
	// Entries are delimited by "~~~" and have the form name=value.
	public boolean FileDownload_ExtractStringParameter(String param_name, byte[] data, int data_len, StringBuffer sb_result)
	{
		// The result is appended to sb_result without clearing it, so callers empty the buffer
		// first. The closing "~~~" of one entry is also the opening of the next. Example: with
		// data "~~~A=1~~~B=2~~~x" (length 16) and name "B", the entry "A=1" fails the name test,
		// the scan moves on to the "~~~" at 6, the next entry runs from 9 to 12, and "2" is
		// returned.
		int cursor = 0;

		while(true)
		{
			// Scan for start of valid entry
			if(cursor < data_len - 3)
			{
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

			// A closing delimiter counts only if it starts before data_len - 3, so at least one
			// byte must follow it. An entry with no such delimiter ends the search with false.
			for(entry_end_scan = cursor + 1; entry_end_scan < data_len - 3; entry_end_scan++)
			{
				if(data[entry_end_scan+0] == "~~~".charAt(0) && data[entry_end_scan+1] == "~~~".charAt(1) && data[entry_end_scan+2] == "~~~".charAt(2))
				{
					found_entry = true;
					break;
				}
			}

			if(!found_entry)
				return false;
			
			// Scan for name and value delimiter
			if(entry_end_scan - cursor < param_name.length() + 1) // not possible to fit both a name and value in this entry
				continue;

			// Compare string name with target
			int i;
			// The name must match the entry's leading bytes exactly and be followed directly by
			// '='. The length check above keeps that '=' read inside the entry.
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
				if(data[i++] == '=') // intentionally discard the '=' sign
				{
					for(int j = i; j < entry_end_scan; j++)
					{
						// Each byte is cast to a char as it stands; the conversion below turns the
						// collected text into Unicode.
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
		// The found value is left in sb_large, replacing whatever the caller held there.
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
		// A '-' counts only as the first character, and a lone "-" gives 0 rather than
		// default_val. Example: "-42" gives -42, while "4-2" and "+4" give default_val. Digits
		// past the int range wrap silently.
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
					retval *= 10;
					retval += c - '0';
				}
			}

			retval *= sign;
		}

		return retval;
	}
	
	
	public int check_for_update_from;
	public int network_updates__mktg_version_just_now_downloaded;
	
	public void FileDownload_Mktg_Check_Callback(int result, byte[] data, int data_len)
	{
		applet.gs60_activity_indicator__like_iphones__enable = false;
		
		applet.usage_tracking__active_count = 0; // zero this variable no matter if it succeeded or not
		
		network_updates__last_result = result;
		
		// keep a copy of the download buffer
		{
			// The copy outlives this call, because the asset download callback reads its
			// post-download parameters from it. The loop reads data_len bytes, so data must hold
			// at least that many.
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
				applet.m_GS60_Leaderboard.ParseResponse_GetInt("daily_result", 0);
		}		
		
		// prepare the automatic retry timestamp, for just in case network errors occur
		applet.network_updates__next_check_time__specified_by_script = (int) ((System.currentTimeMillis() / 1000)) + applet.ExternalParam_GetInt__DontCallMe_UseMacroInstead("PROJ_NET_DL_ERROR_RETRY_RATE_SEC", 172800);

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
				// -99 is the parse-failure sentinel, so a published version of -99 is treated as
				// an error.
				network_updates__mktg_version_just_now_downloaded = FileDownload_ConvertStringBufferToInt(sb_large, -99);
				if(network_updates__mktg_version_just_now_downloaded == -99)
				{
					connection_status_text_id = 131; // error parsing
				}
				else
				{
					// After this, the version equals the installed one, so the end of this method
					// does not treat it as new.
					if(network_updates__mktg_version_just_now_downloaded == -1)
						network_updates__mktg_version_just_now_downloaded = applet.network_updates__cur_mktg_version_downloaded; // -1 means "use current mktg version"
					
					sb_large.setLength(0);
					if(!FileDownload_ExtractStringParameter("MKTG_Description", applet.network_updates__check_file, data_len, sb_large))
					{
						connection_status_text_id = 131; // error parsing
					}
					else
					{
						// The user id is read only while none is stored. A missing value stays 0,
						// so the next check tries again.
						if(applet.network__userid == 0)
						{
							sb_large.setLength(0);
							FileDownload_ExtractStringParameter("BJC2_UserID", applet.network_updates__check_file, data_len, sb_large);
							applet.network__userid = FileDownload_ConvertStringBufferToInt(sb_large, 0);
						}

						// Each failed test sets text id 131 itself. Both calls overwrite sb_large.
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
								int sec_til_next_download = FileDownload_ConvertStringBufferToInt(sb_large, -99999);
								// The flag is taken before clamping because the clamp would turn
								// the -99999 sentinel into 0. Example with the default maximum:
								// 5000000 becomes 2592000 (30 days), and -5 becomes 0.
								boolean next_check_parse_error = (sec_til_next_download == -99999);

								// clamp to the range [0, max check rate]
								if(sec_til_next_download > applet.ExternalParam_GetInt__DontCallMe_UseMacroInstead("PROJ_NET_DL_MAX_CHECK_RATE_SEC", 2592000))
									sec_til_next_download = applet.ExternalParam_GetInt__DontCallMe_UseMacroInstead("PROJ_NET_DL_MAX_CHECK_RATE_SEC", 2592000);
								if(sec_til_next_download < 0)
									sec_til_next_download = 0;

								applet.network_updates__next_check_time__specified_by_script = (int) ((System.currentTimeMillis() / 1000)) + sec_til_next_download;
								applet.network_updates__next_check_time = applet.network_updates__next_check_time__specified_by_script;

								if(next_check_parse_error)
								{
									connection_status_text_id = 131; // error parsing
								}
								else
								{
									sb_large.setLength(0);
									FileDownload_ExtractStringParameter("BJC2_Free_MinChip", applet.network_updates__check_file, data_len, sb_large);
									applet.min_bankroll_threshold = FileDownload_ConvertStringBufferToInt(sb_large, 50);

									sb_large.setLength(0);
									FileDownload_ExtractStringParameter("BJC2_Free_MoreChipNum", applet.network_updates__check_file, data_len, sb_large);
									int bucket_count = FileDownload_ConvertStringBufferToInt(sb_large, 0);

									// no more buckets than the per-bucket arrays can hold
									int bucket_capacity = Math.min(Math.min(get_more_chips_description.length, get_more_chips_price_id.length),
											Math.min(get_more_chips_amount.length, get_more_chips_with_free_cheater_hrs.length));
									// If the count is zero or less, the previous
									// num_of_get_more_chips and bucket data are kept.
									if(bucket_count > bucket_capacity)
										bucket_count = bucket_capacity;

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
											// A missing parameter stores an empty string here and
											// 0 in the two numeric fields.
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
										// Only a value longer than one character replaces the
										// bitmask. Character i sets bit i, so "0101" gives 10.
										// Past 32 characters the bits wrap, since Java masks the
										// shift count to five bits.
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
										// Same rule: a value of one character or none keeps the
										// previous price id.
										if(sb_large.length() > 1)
										{
											applet.cheater_mode_price_id = null;
											applet.cheater_mode_price_id = sb_large.toString();
										}
									}

									sb_large.setLength(0);
									FileDownload_ExtractStringParameter("BJC2_MoreChip_FirstText", applet.network_updates__check_file, data_len, sb_large);
									// Always replaced, so a reply without this parameter leaves an
									// empty text.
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

			// The error code is recorded only on failure; success leaves the previous one.
			if(connection_status_text_id != 0)
			{
				applet.last_error_code = network_updates__last_result;
			}

			// Menu 106 is shown only on success with a version differing from the installed one.
			if(connection_status_text_id == 0 && network_updates__mktg_version_just_now_downloaded != applet.network_updates__cur_mktg_version_downloaded)
			{
				ActivateMenu(106);
			}
			else
			{
				// wait until at least one second has passed since the last splash was launched
				while(((int) SystemClock.uptimeMillis() - time_launch_last_splash)<1000);
							
				ActivateMenu(network_updates__menu_id__return_from_update);
			}
		}
		else
		{
			ActivateMenu(105);
			applet.net_post_data = null; // make sure to clear after any post is done.
		}
	}		

	/**
	 * Completes an update started by the check callback. Only on success are the version and next
	 * check time it recorded committed.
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
			applet.network_updates__last_mktg_version_downloaded = network_updates__mktg_version_just_now_downloaded;
			applet.network_updates__cur_mktg_version_downloaded = network_updates__mktg_version_just_now_downloaded;
			applet.network_updates__next_check_time = applet.network_updates__next_check_time__specified_by_script;
			connection_status_text_id = 0;

			// drop cached assets so the downloaded ones get loaded
			GS60_AssetMgr.Clear();
			if(applet != null)
				applet.PositionalData_ReloadPossiblyNewFile__EngineUseOnly();

			sb_small.setLength(0);
			// Read from the kept check file with its stored length, not from this call's data.
			FileDownload_ExtractStringParameter("MKTG_CMSHOP_ID__AFTER_DL", applet.network_updates__check_file, applet.network_updates__check_file_len, sb_small);
			applet.network_updates__cmshop_id__gmg = FileDownload_ConvertStringBufferToInt(sb_small, 0);

			applet.ReloadText_Mktg(2);

			applet.new_icon_bitmask |= 1;
			applet.new_icon_bitmask |= 2;

			// Two reward categories. The stored counts catch up with the totals, so the next
			// download compares against them.
			for(int i=0; i < 2; i++)
			{
				if(num_of_current_items[i] < applet.rewards_total_item[i])
					applet.new_icon_bitmask |= 2;

				num_of_current_items[i] = applet.rewards_total_item[i];
			}

			// free reward points granted by the downloaded text
			sb_small.setLength(0);
			applet.external_text_mgr.AppendStringBuffer(sb_small, 1, 8);
			// Non-numeric text leaves free_points at 0, so nothing is added.
			if(sb_small.length() > 0)
			{
				int free_points = 0;
				try
				{
					free_points = Integer.parseInt(sb_small.toString());
				}
				catch(Exception e)
				{
				}

				applet.achievements_available_reward_points += free_points;
				applet.achievements_last_reward_points += free_points;
			}
		}

		// Saved, and the menu shown, whatever the result.
		applet.PROJ_SavePref(0);
		ActivateMenu(107);
	}

	public void FileDownload_Item_Download_Callback(int result, byte[] data, int data_len)
	{
		network_updates__last_result = result;
		connection_status_text_id = 0;

		// Any failure other than 9 maps to 130 here, unlike the version callbacks.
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
	
	private void Helper_AddButton(GS60_MenuScreen_Standard m, int text_id, int return_menu_id)
	{
		// The short form uses command id 0.
		Helper_AddButton(m, text_id, return_menu_id, 0);
	}
	
	private void Helper_AddButton(GS60_MenuScreen_Standard m, int text_id, int return_menu_id, int command_id)
	{
		m.AddButton(new GS60_MenuButton(applet.external_text_mgr.GetString(0, text_id), null, return_menu_id, command_id, 0, 4));
	}

	/**
	 * The current enum value goes in the slot the plain form fills with 0.
	 */
	private void Helper_AddEnumButton(GS60_MenuScreen_Standard m, int text_id, int return_menu_id, int enum_command_id, int enum_cur_val)
	{
		m.AddButton(new GS60_MenuButton(applet.external_text_mgr.GetString(0, text_id), null, return_menu_id, enum_command_id, enum_cur_val, 4));
	}
	
	public void PROJ_ShowRateGamePrompt()
	{
		// The flags are cleared before the alert is built, so the prompt appears at most once even
		// if activation repeats. It also waits for a network type other than 0.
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
} // end class PROJ_Menu_Mgr
