package com.pellerio.bj2free;

import android.os.SystemClock;

class PROJ_Menu_Mgr extends GS60_Menu_Mgr
{
	BJC_Casino						p_BJC_Casino;
	BJC_Game						p_BJC_Game;
	BJC_Player						p_BJC_Player;
	BJC_PlayerManager				p_BJC_PlayerManager;
	BJC_Table						p_BJC_Table;
	private int						menu_id__return_from_exit_confirm;
	private int						proj_menu_id_next_from_register_success;
	private int						menu_id__select_user__return_menu;
	private boolean					skip_demographic;
	private int						menu_id__create_user__return_menu;
	private boolean					return_user;
	private String					entered_name;
	private String					entered_password;
	private String					entered_email;

	public boolean					connecting_to_network;
	public int						net_next_menu;
	public int						net_back_menu;
	private int						net_back_sb;
	public int						check_for_update_from;
	public int						notification_next_menu;
	public int						current_item_id_selected;
	public int						current_item_type_selected;

	public boolean					network_updates__forced_check;

	public int						network_updates__last_result;
	public boolean					network_updates__allow_bl_after_download;
	public int						network_updates__mktg_version_just_now_downloaded;
	public int						network_updates__no_update_version;
	public int						network_updates__displayed_time;
	public int						network_updates__menu_id__return_from_update;
	
	public int connection_status_text_id;

	public StringBuffer	sb_large				= new StringBuffer( 16383 );
	public StringBuffer	sb_small				= new StringBuffer( 255 );
	
	private int						next_menu_after_auto_update_on_off;

	protected GS60_Canvas PROJ_ActivateMenu5(int menu_id)
	{
		switch( menu_id )
		{
			case 75: // tournament round results
			{
				int iRectifyValue = 0;
				byte[] PlayerIndice = new byte[3];
				long[] PlayerChips = new long[3];

				p_BJC_Casino.m_i8_YourRank = 1;
				PlayerIndice[0] = p_BJC_Casino.m_i8_TournamentAIPlayerOneIndex;
				PlayerIndice[1] = 55;
				PlayerIndice[2] = p_BJC_Casino.m_i8_TournamentAIPlayerTwoIndex;
				p_BJC_Table = p_BJC_Casino.m_pp_BJC_Tablex4[0];

				boolean betting_mode;
				// Chips count as still at stake while the table is in state 8 or any seat has a
				// pending request.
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
					// Your rank starts at 1 and goes up by one for each AI opponent holding
					// strictly more chips than player 55, so it is always 1 to 3 and a tie keeps
					// the better rank. Slot 1 is player 55, between the two AI players.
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
						// Finds the seat holding this player; seat ends at 3 when the player is
						// not seated, and then no bet is added.
						for( seat = 0; seat < 3 && PlayerIndice[i] != p_BJC_Table.m_pp_BJC_Seatx3[seat].m_i8_Player_ID; seat++ )
							;
						// Only a seat with no pending request has its first hand's initial bet
						// added back to the bankroll.
						if( seat < 3 && p_BJC_Table.m_pp_BJC_Seatx3[seat].RequestIsPending() == 0 )
						{
							PlayerChips[i] += p_BJC_Table.m_pp_BJC_Seatx3[seat].m_pp_BJC_Handx4[0].m_p_BJC_Money_InitialBet.GetPositiveDollars();
						}
					}
				}

				if( PlayerChips[0] > PlayerChips[1] )
				{
					p_BJC_Casino.m_i8_YourRank++;
				}
				if( PlayerChips[2] > PlayerChips[1] )
				{
					p_BJC_Casino.m_i8_YourRank++;
				}

				int i32_AdvanceMenuID = 76;
				// Three completed rounds always end the tournament, whatever the rank or
				// leaderboard mode. The rank check is reached only when no leaderboard mode is
				// set.
				if( p_BJC_Casino.m_i8_TournamentRoundCompleted >= 3 )
				{
					i32_AdvanceMenuID = 77;
				}
				else if( p_BJC_Game.m_i8_LeaderBoardInvokeMode > 0 )
				{
					// Each leaderboard mode is reset to 0 once used. Mode 3 also counts the round
					// as completed, so it can end the tournament here.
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

				// Screens that move past this round use the next round's title text. For example,
				// with 1 round completed and advancing to 76 the id is 310 - 1 + 1 = 310.
				if( i32_AdvanceMenuID == 76 || i32_AdvanceMenuID == 77 || i32_AdvanceMenuID == 78 )
				{
					iRectifyValue = 1;
				}

				p_BJC_Game.m_p_BJC_StringContainer_Temp.Set( applet.external_text_mgr.GetString( 0, 310 - p_BJC_Casino.m_i8_TournamentRoundCompleted + iRectifyValue ), true );
				p_BJC_Game.m_p_BJC_StringFormat_Temp.m_Format_Params[0].Set( p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String(), false );
				// Player i takes two params: name at 2i+1 and chips at 2i+2, so i = 2 fills params
				// 5 and 6.
				for( int i = 0; i < 3; i++ )
				{
					p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[PlayerIndice[i]];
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
					// The leaderboard variant also shows the deal count for the current round.
					// m_DealsNumPerRound is indexed by rounds completed, so that count must be a
					// valid index.
					iBodyID = 241;
					p_BJC_Game.m_p_BJC_StringFormat_Temp.m_Format_Params[9]
							.AppendMultiDigitInteger( p_BJC_Casino.m_DealsNumPerRound[p_BJC_Casino.m_i8_TournamentRoundCompleted] );
					p_BJC_Game.m_p_BJC_StringFormat_Temp.m_Format_Params[10].Set( applet.external_text_mgr.GetString( 0, 242 ), true );
				}
				p_BJC_Game.m_p_BJC_StringFormat_Temp.Format( applet.external_text_mgr.GetString( 0, iBodyID ), true );
				applet.resetLastBet = true;

				GS60_MenuScreen_Text menu = new GS60_MenuScreen_Text( applet, applet.menu_mgr, null, p_BJC_Game.m_p_BJC_StringFormat_Temp.Get_GS60_String(), 0, -1,
						i32_AdvanceMenuID, 1, 32832 );

				// The reset runs after the text is formatted, so the screen still shows this
				// round's results.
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
				// Progress is not saved when going to the leaderboard screens 55 or 56.
				if( i32_AdvanceMenuID != 55 && i32_AdvanceMenuID != 56 )
				{
					applet.PROJ_SavePref( 1 );
				}
				return menu;
			}

			case 76: // next tournament round
			{
				// All three seats are emptied first; only seat 0 is then given a player here.
				for( int i = 0; i < 3; i++ )
				{
					p_BJC_Casino.m_pp_BJC_Tablex4[0].m_pp_BJC_Seatx3[i].m_i8_Player_ID = 0;
				}
				int uptime_ms = (int) SystemClock.uptimeMillis();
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

				// Only the first round gets back menu 50 and flag 128; later rounds have no back
				// option.
				GS60_MenuScreen_Text menu = new GS60_MenuScreen_Text( applet, applet.menu_mgr, applet.external_text_mgr.GetString( 0, 220 ),
						p_BJC_Game.m_p_BJC_StringFormat_Temp.Get_GS60_String(), p_BJC_Casino.m_i8_TournamentRoundCompleted == 0 ? 50 : 0,
						p_BJC_Casino.m_i8_TournamentRoundCompleted == 0 ? 0 : -1, 35, 1,
						( p_BJC_Casino.m_i8_TournamentRoundCompleted == 0 ? 128 : 0 ) | 8 | 0x40 | 0x8000 );
				return menu;
			}

			case 77: // tournament finished
			{
				int iYourPrize = 0;
				// Only ranks 1 to 3 win a prize, looked up at index rank - 1 in the casino's prize
				// row.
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
				// A wallet that passes 2,000,000,000 or goes negative after the add is set to
				// 2,000,000,000.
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

				// The menu copies sb_large before the tournament state is reset and saved below.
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
				// 246 continues into the shared 91/92 code with 3 as the next menu.
				notification_next_menu = 3;
				// falls through
			case 91:
			case 92:
			{
				applet.draw_menu_title = false;
				applet.play_as_guest = false;
				applet.select_user_menu_not_shown = false;
				menu_id__return_from_exit_confirm = menu_id;

				// With no welcome bits set, no notice is shown and the next menu opens directly.
				if( applet.welcome_screen_bitmask == 0 )
				{
					ActivateMenu( notification_next_menu );
					return null;
				}
				if( menu_id == 246 )
				{
					if( applet.m_GS60_Leaderboard.username != null )
					{
						// Text is appended to sb_large as it stands; nothing in this case empties
						// it first.
						applet.external_text_mgr.AppendStringBuffer( sb_large, 0, 496 );
						sb_large.append( applet.m_GS60_Leaderboard.username );
						applet.external_text_mgr.AppendStringBuffer( sb_large, 0, 497 );
					}

					// Bit 2 adds the prank value, bit 0 belongs to 91 and bit 1 to 92.
					if( ( applet.welcome_screen_bitmask >> 2 & 1 ) != 0 )
					{
						sb_small.setLength( 0 );
						applet.m_GS60_Leaderboard.ParseResponse_GetString( "prank", sb_small );
						sb_large.append( sb_small.toString() );
					}
				}

				if( menu_id == 91 && ( applet.welcome_screen_bitmask >> 0 & 1 ) != 0 )
				{
					// Only bit 0 is cleared here; bit 1 stays set and is tracked by
					// cheater_mode_upsell_at_startup_shown instead.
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
				applet.network_updates__auto_check = true;
				ActivateMenu( 102 );
				return null;

			case 101: // ask before checking for updates
			{

				final int now_sec = (int) ( System.currentTimeMillis() / 1000L );
				// The check is written as a subtraction compared with 0 rather than a direct
				// compare of the two times. A forced check skips the wait.
				if( !network_updates__forced_check && now_sec - applet.network_updates__next_check_time < 0 )
				{
					ActivateMenu( 3 );
					return null;
				}
				if( applet.network_updates__auto_check )
				{
					check_for_update_from = 1;
					ActivateMenu( 102 );
					return null;
				}
				check_for_update_from = 0;

				// The next check is pushed back by the declined rate (default 604800 s, 7 days)
				// before the user answers. Choosing 100 leads to 102, which replaces it with the
				// retry time.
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
					// Download progress restarts from zero for this connection.
					applet.m_GS60_Net.cur_download__cur = 0;
					applet.m_GS60_Net.cur_download__len = 0;
				}

				// schedule the next check
				final int now_sec = (int) ( System.currentTimeMillis() / 1000L );
				// Case 109 overwrites this with the time the script specified.
				applet.network_updates__next_check_time = applet.ExternalParam_GetInt__DontCallMe_UseMacroInstead( "PROJ_NET_DL_ERROR_RETRY_RATE_SEC",
						172800 ) + now_sec;

				GS60_MenuScreen_Text menu = new GS60_MenuScreen_Text( applet, applet.menu_mgr, applet.external_text_mgr.GetString( 0, 134 ),
						applet.external_text_mgr.GetString( 0, 128 ), 0, -1, 0, -1, 40 );
				return menu;
			}

			case 105:
			{
				// connection_status_text_id 0 means the check finished without an error text; any
				// other value is that error text.
				if( connection_status_text_id == 0 ) // means doing normal
														// checks
				{
					// A marketing version that differs from the current one is offered for
					// download, through 106, with 109 as the back target.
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
						// Missing values default to version -1 and display time 9999, where 9999
						// means show on every check.
						int current_NoDL_version = FileDownload_ConvertStringBufferToInt( sb_small, -1 );
						sb_small.setLength(0);
						FileDownload_ExtractStringParameter( "MKTG_NoDL_Display", applet.network_updates__check_file, applet.network_updates__check_file_len, sb_small );
						int display_time = FileDownload_ConvertStringBufferToInt( sb_small, 9999 );

						// A new NoDL version is shown once when display_time > 0 and restarts the
						// counter at 1. With display_time 3 it is shown on this check and the next
						// two, then no more. A display_time of 0 or less records the version but
						// never shows it.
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
					applet.external_text_mgr.AppendStringBuffer( sb_large, 0, connection_status_text_id );

					// Status text 141 leaves last_error_code unchanged.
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

				// Version 0 means there is nothing to download, so this goes straight to 108.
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
					FileDownload_ExtractStringParameter( "MKTG_AfterDL", applet.network_updates__check_file, applet.network_updates__check_file_len, sb_large );
					net_next_menu = 109;
				}
				// When the file gives no MKTG_AfterDL text, the status text is used instead.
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
				// Entry 209 keeps the return menus and success target already set.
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
				entered_name = null;
				entered_password = null;

				GS60_MenuScreen_Standard menu = new GS60_MenuScreen_Standard( applet, applet.menu_mgr, applet.external_text_mgr.GetString( 0, 503 ),
						menu_id__select_user__return_menu, 0, 8 );
				// This replaces the value set above, so the create-user form returns to the menu
				// id that opened this screen. The back button was already given the select-user
				// return menu.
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

				// default_icon_index is read when each button is made, so it must be set before
				// each AddButton.
				default_icon_index = applet.network_updates__auto_check ? 6 : 5;
				menu.AddButton( new GS60_MenuButton( applet.external_text_mgr.GetString( 0, 97 ), null, next_menu_after_auto_update_on_off,
						79, 1, 4 ) );
				default_icon_index = !applet.network_updates__auto_check ? 6 : 5;
				menu.AddButton( new GS60_MenuButton( applet.external_text_mgr.GetString( 0, 98 ), null, next_menu_after_auto_update_on_off,
						80, 0, 4 ) );
				// Button values are 1 for the first button and 0 for the second, so the selection
				// matches the icon state set above.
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
				// When the selected reward item's currency is 1, the back target 250 becomes 120.
				// current_item_type_selected and current_item_id_selected must be valid indexes.
				if( back_menu == 250 && applet.rewards_item_currency[current_item_type_selected][current_item_id_selected] == 1 )
				{
					back_menu = 120;
				}

				GS60_MenuScreen_Standard menu = new GS60_MenuScreen_Standard( applet, applet.menu_mgr,
						applet.external_text_mgr.GetString( 0, menu_id == 211 ? 495 : 494 ), back_menu, 0, 8 );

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

					default_icon_index = applet.keep_informed ? 6 : 5;
					// The toggle reopens form 211 while keep_informed is on and goes to 227 while
					// it is off.
					menu.AddButton( new GS60_MenuButton( " ", null, applet.keep_informed ? 211 : 227, 0, 0, 0 ) );
				}
				// Index -1 keeps icons off the spacer and submit buttons.
				default_icon_index = -1;
				menu.AddButton( new GS60_MenuButton( " ", null, 0, 0, 0, 131072 ) );
				menu.AddButton( new GS60_MenuButton( applet.external_text_mgr.GetString( 0, return_user ? 511 : 510 ), null, 231, 0, 0, 4 ) );
				menu.ForceFocus( focus_index );
				return menu;
			}

			case 212:
			case 213:
			case 214:
				// 212 to 214 clear the name, password or email and reopen the create form.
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
				// 216 to 218 clear the same fields but reopen the returning-user form.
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
}
