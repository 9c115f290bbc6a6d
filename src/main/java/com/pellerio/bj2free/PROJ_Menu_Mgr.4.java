package com.pellerio.bj2free;

/**
 * Builds the project's menu screens by id on top of the shared menu manager, and holds the return
 * targets that the shared screens read back.
 */
class PROJ_Menu_Mgr extends GS60_Menu_Mgr {

	// ------------------------------ members -------------------------------

	BJC_Casino													p_BJC_Casino;
	BJC_PlayerManager											p_BJC_PlayerManager;
	BJC_Player													p_BJC_Player;
	BJC_Rules													p_BJC_Rules;
	BJC_Game													p_BJC_Game;

	private int													proj_menu_id_next_from_register_success;

	// Menu opened when a table button is double clicked
	public int													next_menu_after_double_click;

	public int													back_menu_id;

	public int													current_item_type_selected;
	public int													current_item_id_selected;


	public int													current_hilighted_button;

	public int													next_menu_id;

	// Used by the user name prompts
	private int													menu_id__select_user__return_menu;
	private int													menu_id__create_user__return_menu;

	// Menu shown again once a missing asset has been downloaded
	public int													return_menu_id_after_download_asset;

	// Index of the help topic being shown
	public int													selected_help;

	// Temporary
	public StringBuffer											sb_large							= new StringBuffer(16383);

	// used by the get more chip upsell menu
	public int													return_menu_from_get_more_chips;
	public int													get_more_chip_upsell_text_being_shown;

	public int													m_iPrevious2MenuID;
	public int													m_iOptionCancelMenuID;

	private boolean												need_to_charge_entry_fee;

	private int													net_return_menu_after_downloading_item;

	/**
	 * Returns the screen for menu_id. Returns null when the id is unknown, or when the case has
	 * already jumped to another menu through ActivateMenu.
	 */
	protected GS60_Canvas PROJ_ActivateMenu3(int menu_id) {

		GS60_Canvas canvas = null;

		switch (menu_id) {

			// --------------------------------------------------------------
			// Preferences
			case 4: {

				// ---------- Screen
				GS60_MenuScreen_Standard new_menu = new GS60_MenuScreen_Standard(applet, applet.menu_mgr, applet.external_text_mgr.GetString(0, 88), 88, 0, 8);

				// Register success, select user and create user all return to Preferences (4) when
				// opened from here.
				proj_menu_id_next_from_register_success = 4;
				menu_id__select_user__return_menu = 4;
				menu_id__create_user__return_menu = 4;

				// ---------- Buttons
				if (applet.m_GS60_Leaderboard.username == null) {
					// The register button appears only while the leaderboard has no username.
					default_icon_index = 1;
					new_menu.AddButton(new GS60_MenuButton(applet.external_text_mgr.GetString(0, 510), null, 209, 0, 0, 4));
				}

				default_icon_index = 26;
				// Without cheater mode this button opens text screen 194 instead of menu 10. Case
				// 194 titles that screen with string 95, matching this button's label.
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
				// Icon 6 marks the value now set, so exactly one of the three buttons carries it.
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
				// Button 124 sets enum value 1 and button 125 sets value 0. The SetSelectedEnum
				// call below uses the same mapping.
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

				// -9999 means no error code is recorded, so the reference line is left out.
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
				p_BJC_Game.m_i32_IllustrateCancelMenuID = menu_id;
				Helper_AddButton(new_menu, 158, 86, 54);
				Helper_AddButton(new_menu, 157, 87, 53);
				default_icon_index = 21;
				Helper_AddButton(new_menu, 142, 65, 35);
				default_icon_index = 22;
				Helper_AddButton(new_menu, 143, 66, 35);

				// -1 makes the first ++ in case 65 or 66 give index 0, so the first visit focuses
				// the first button.
				p_BJC_Game.m_i32_IllustrateFocusIndex = -1;
				canvas = new_menu;
				break;
			}

			// --------------------------------------------------------------
			case 96:

				// Case 96 resets the game and forces play mode 3, then falls through into table
				// selection.
				p_BJC_Game.SetToDefaults();

				p_BJC_Casino.m_i8_PlayMode = 3;

				// Select the casino table
			case 21:
			case 32:
			case 49: {

				current_item_type_selected = 1;

				int iCancelMenuID = 0;
				int iSelectMenuID = 0;

				applet.resetLastBet = false;
				return_menu_id_after_download_asset = menu_id;

				// Cash out the local player's bankroll
				if (m_iPrevious2MenuID == 36 && p_BJC_Casino.m_i8_PlayMode == 3) {
					// The bankroll is added to the wallet before it is zeroed. Reversing these two
					// lines would add 0.
					p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[55];
					p_BJC_Casino.m_i32_PlayerWallet += p_BJC_Player.m_p_BJC_Money_Bankroll.GetPositiveDollars();
					p_BJC_Player.m_p_BJC_Money_Bankroll.SetToDollars(0L);
				} else if (m_iPrevious2MenuID == 3) {
					p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[55];
					// Coming from menu 3, the bankroll is cleared without being added to the
					// wallet.
					p_BJC_Player.m_p_BJC_Money_Bankroll.SetToDollars(0L);
				}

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

				// Buttons carry target 0. The real target was saved in
				// next_menu_after_double_click above.
				iSelectMenuID = 0;
				default_icon_index = 0;

				// Only purchased casinos get a button, and button ids are item indexes. With
				// nothing purchased the list is empty.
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

				// A casino whose asset is missing goes to the download prompt (254) instead of
				// starting.
				if (!applet.itemExist(1, p_BJC_Casino.m_i8_CasinoIndex)) {

					net_return_menu_after_downloading_item = menu_id;

					ActivateMenu(254);
					canvas = null;

					break;

				}

				int iNextMenuID = 35;

				back_menu_id = 32;

				// In play mode 3, a wallet below the casino's minimum bankroll sends the player to
				// the get-more-chips menu (34).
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

				return_menu_from_get_more_chips = 96;

				// ---------- Buttons

				new_menu.AddButton(new GS60_MenuButton(applet.external_text_mgr.GetString(0, 629), null, 177, 0, 0, 4));

				new_menu.AddButton(new GS60_MenuButton(applet.external_text_mgr.GetString(0, 663), null, 96, 0, 0, 0));

				// Cash out
				if (p_BJC_Casino.m_i8_PlayMode == 3) {
					// Cash out before leaving, then drop out of play mode 3.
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
				// Resuming loads the saved tournament, then falls through into the start-play code
				// of case 35.
				applet.PROJ_LoadPref_Tournament();
				applet.resetLastBet = false;
				applet.resumeTournament = true;
			}

				// Start playing at the selected casino
			case 35:

				applet.m_GS60_SoundMgr.Music_StopAndUnload();

				applet.m_GS60_SoundMgr.StopAll();

				// Resuming always takes the tournament branch below, whatever the mode was before.
				if (menu_id == 47) {
					p_BJC_Casino.m_i8_PlayMode = 4;
				}

				switch (p_BJC_Casino.m_i8_PlayMode) {
					case 3:
						// Mode 3 falls through into mode 0 on purpose, so both share the view mode
						// and the back target 36.
						applet.num_of_achievements_since_last_shuffling = 0;
						// The tracking id is the casino item id moved into the 1001 range. Item id
						// 6003 gives 1004; the tournament branch gives 2004.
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

						// A resume (47) never charges. The flag is cleared first, so each time it
						// is set the fee is taken at most once.
						if ((menu_id != 47) && (need_to_charge_entry_fee == true)) {
							need_to_charge_entry_fee = false;

							int iEntryFee = p_BJC_Casino.GetTournamentEntryFee(p_BJC_Casino.m_i8_CasinoIndex);
							p_BJC_Casino.m_i32_PlayerWallet -= iEntryFee;
							// The unsynced earnings drop by the same fee as the wallet.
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
					// The saved tournament is read again here, after the reset and initialize
					// calls above. Table 0 then decides whether play continues at menu 75.
					applet.PROJ_LoadPref_Tournament();

					// Continue playing this tournament
					if (p_BJC_Casino.m_pp_BJC_Tablex4[0].m_i8_TableState == 2) {

						ActivateMenu(75);
						canvas = null;

						break;
					}
				}

				if (p_BJC_Casino.m_i8_PlayMode == 3) {

					// Play mode 3 releases the table-select images before entering the game.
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

				// Parameter slot is iIndex + count, and the first slot used is 0. At a table the
				// deck count takes slot 0 and every later value moves up one; for example the
				// minimum bet lands in slot 1 instead of 0.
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

				// Each rule value is an offset from its string base, e.g. insurance 0 or 1 gives
				// 250 or 251. Double mode may use 256 to 258 before reaching the 259 base below.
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
				// Resplitting allowed shows 4 hands, otherwise 2.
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

				// Template 200 has the extra deck slot and template 199 does not. The choice must
				// match the slot layout above.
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
				// c must equal the number of buttons added, because it is the modulus for the
				// focus cycle.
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
				// The shared focus index advances on each visit and wraps. With 8 buttons, the
				// ninth visit after case 13 gives 8 % 8 = 0.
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

				p_BJC_Game.SetToDefaults();

				// Menus 86 and 87 start in mode 1, where case 35 forces casino 0.
				p_BJC_Casino.m_i8_PlayMode = 1;

				ActivateMenu(35);
				canvas = null;
				break;

			// --------------------------------------------------------------
			// Help topic
			case 90: {

				// Title and body are offset from the topic index; topic 2 uses strings 104 and
				// 113.
				canvas = new GS60_MenuScreen_Text(applet, applet.menu_mgr, applet.external_text_mgr.GetString(0, selected_help + 102), applet.external_text_mgr.GetString(0, selected_help + 111), 89, 0, 89, -1, 168);

				break;
			}

			// --------------------------------------------------------------
			case 170:
			case 191: {

				applet.UsageTracking_Increment(0, 3404, 1);

				// Back returns to 256 when opened as 191, otherwise to Preferences.
				GS60_MenuScreen_Text new_menu = new GS60_MenuScreen_Text(applet, applet.menu_mgr, null, applet.external_text_mgr.GetString(0, 120), menu_id == 191 ? 256 : 4, 0, 0, -1, 160);

				applet.m_GS60_Leaderboard.PROJ_ParseSynchronousData();
				applet.PROJ_SavePref(0);

				canvas = new_menu;
				break;
			}

			// --------------------------------------------------------------
			case 175:

				// A negative value means no upsell text is being shown, so nothing is counted.
				if (get_more_chip_upsell_text_being_shown >= 0) {
					applet.UsageTracking_Increment(0, get_more_chip_upsell_text_being_shown + 9211, 1);
				}

				ActivateMenu(177);
				canvas = null;
				break;

			// --------------------------------------------------------------
			case 194:
			case 195: {

				// The title swaps the ids of the matching Preferences buttons: 195 uses 94 and 194
				// uses 95.
				canvas = new GS60_MenuScreen_Text(applet, applet.menu_mgr, applet.external_text_mgr.GetString(0, menu_id == 195 ? 94 : 95), applet.external_text_mgr.GetString(0, 692), 4, 0, 0, -1, 168);

				break;
			}

			// --------------------------------------------------------------
			// Asks to download the selected casino table
			case 254: {

				current_item_type_selected = 1;
				current_item_id_selected = p_BJC_Casino.m_i8_CasinoIndex;

				// Back returns to the menu that was recorded in
				// return_menu_id_after_download_asset.
				canvas = new GS60_MenuScreen_Text(applet, applet.menu_mgr, null, applet.external_text_mgr.GetString(0, 554), return_menu_id_after_download_asset, 0, 112, 1, 224);

				break;

			}

			default:
				canvas = null;
				break;

		}

		return canvas;
	}

}
