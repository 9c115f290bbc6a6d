package com.pellerio.bj2free;

class PROJ_Menu_Mgr extends GS60_Menu_Mgr {

	BJC_Casino p_BJC_Casino;
	private boolean need_to_charge_entry_fee;
	private int net_return_menu_after_downloading_item;
	public int next_menu_id;
	public int back_menu_id;
	BJC_Game p_BJC_Game;
	BJC_Table p_BJC_Table;

	public int return_menu_from_get_more_chips;
	public int get_more_chip_upsell_text_being_shown;

	public StringBuffer sb_large = new StringBuffer(16383);
	public StringBuffer sb_small = new StringBuffer(255);

	public int m_iOptionCancelMenuID;
	public int m_iPrevious2MenuID;

	BJC_PlayerManager p_BJC_PlayerManager;
	BJC_Player p_BJC_Player;

	// activate a menu with the specified ID
	protected GS60_Canvas PROJ_ActivateMenu4 (int iMenuID) {
		GS60_MenuScreen_Standard	menu;
		GS60_MenuScreen_Text		text;
		int	i;

		switch (iMenuID) {
		case 36:
		case 55:
			if (iMenuID == 55) {
				// Marks the tournament as saved before writing the tournament preferences (pref
				// 1).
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
			Helper_AddButton (menu, 223, back_menu_id);

			// add the "Get More Chips" button
			default_icon_index = 29;
			// Remembers whether 36 or 55 opened this screen, so Get More Chips returns to the same
			// one.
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
			// The last button leads to 42 from both screens. Only its label differs.
			Helper_AddButton (menu, iMenuID == 36 ? 195 : 229, next_menu_id);

			applet.PROJ_ToggleBannerAds (false);
			return menu;

		case 42:
			if (p_BJC_Casino.m_i8_PlayMode == 3) {
				p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46 [55];
				p_BJC_Casino.m_i32_PlayerWallet = p_BJC_Player.m_p_BJC_Money_Bankroll.GetPositiveDollars ();
				// Caps the wallet at 2,000,000,000. A negative result is also set to that cap, so
				// an overflowed transfer shows as the maximum rather than as a debt.
				if (p_BJC_Casino.m_i32_PlayerWallet > 2000000000L || p_BJC_Casino.m_i32_PlayerWallet < 0L) {
					p_BJC_Casino.m_i32_PlayerWallet = 2000000000L;
				}
				// The bankroll is emptied once it has been moved into the wallet, so the same
				// chips are never counted twice.
				p_BJC_Player.m_p_BJC_Money_Bankroll.SetToDollars (0L);
			}
			return PROJ_ActivateMenu (3);

		case 43:
			applet.PROJ_ToggleBannerAds (false);

			// move the holding player's bankroll into the wallet
			p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46 [55];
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

			// Entering the tournament menu switches the play mode to 4, whichever button is chosen
			// next.
			p_BJC_Casino.m_i8_PlayMode = 4;

			//	add the "RESUME TOURNAMENT" button
			default_icon_index = 31;
			// Resume is offered only when a tournament has been saved.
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
			// With a saved tournament, starting anew goes through the confirmation at 48.
			// Otherwise it goes straight to 49.
			menu.AddButton (new GS60_MenuButton (
				applet.external_text_mgr.GetString (0, 205),
				null,
				p_BJC_Game.m_i8_TournamentSavedFlag != 0 ? 48 : 49,
				0, 0,
				4));

			// Clears the previous round state so a new tournament starts with no completed rounds
			// and no AI opponents.
			p_BJC_Game.SetToDefaultsKeepGameMode ();
			p_BJC_Casino.m_i8_TournamentRoundCompleted = 0;
			for ( i = 0 ; i < 6 ; i++ ) {
				p_BJC_Casino.m_TournamentAIIDs [i] = 0;
			}

			return menu;

		case 48:
			applet.PROJ_LoadPref_Tournament ();
			// Loading the saved tournament does not restore the round counter or the AI IDs. Both
			// start at zero again.
			p_BJC_Casino.m_i8_TournamentRoundCompleted = 0;
			for ( i = 0 ; i < 6 ; i++ ) {
				p_BJC_Casino.m_TournamentAIIDs [i] = 0;
			}
			p_BJC_Game.m_p_BJC_StringFormat_Temp.m_Format_Params [0].Set (applet.rewards_item_name [1] [p_BJC_Casino.m_i8_CasinoIndex], false);
			p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars (p_BJC_Casino.GetTournamentEntryFee (p_BJC_Casino.m_i8_CasinoIndex));
			// Amounts of 1,000,000 or more use format 1 and smaller ones use format 0. For
			// example, 1,000,000 takes format 1 and 999,999 takes format 0.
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

			byte i8_Decks = applet.casino__deck [p_BJC_Casino.m_i8_CasinoIndex] [3];
			p_BJC_Casino.GetCurrentRules (p_BJC_Game.m_p_BJC_Rules_Temp);	// load rules from pool
			p_BJC_Table = p_BJC_Casino.m_pp_BJC_Tablex4 [0];
			// This must come after GetCurrentRules, which would otherwise overwrite it. The
			// casino's deck count replaces the pooled rule value.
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
			// Sets how many spaces go between a label and its value. Without positional data it
			// falls back to one space.
			if (applet.positional_data != null)
				temp_space_count_small = applet.positional_data [0][88];
			else
				temp_space_count_small = 1;
			applet.external_text_mgr.AppendStringBuffer (sb_large, 0, 212);
			for ( i = 0; i < temp_space_count_small; i++ )
				sb_large.append (" ");
			sb_large.append (applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String ());
			applet.m_p_BJC_Game.m_p_BJC_StringFormat_Temp.Clear ();
			// The loop below appends this formatted result after every prize. Nothing inside the
			// loop may reformat it.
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
				// Text IDs 214 to 216 are the labels for the first, second and third prize.
				applet.external_text_mgr.AppendStringBuffer (sb_large, 0, i + 214);
				applet.m_p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars (applet.casino__tournament_prize [p_BJC_Casino.m_i8_CasinoIndex] [i]);
				applet.m_p_BJC_Game.m_p_BJC_Money_Temp.FormString (
						applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp,
						applet.casino__tournament_prize [p_BJC_Casino.m_i8_CasinoIndex] [i] > 999999 ? 1 : 0,
								false, false);
				sb_large.append (applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String ());
				sb_large.append (applet.m_p_BJC_Game.m_p_BJC_StringFormat_Temp.Get_GS60_String ());
			}

			// The fee is charged only after this screen advances to 51 and the wallet check
			// passes.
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
			// A wallet exactly equal to the fee is enough to enter.
			if (p_BJC_Casino.m_i32_PlayerWallet >= iEntryFee) {
				iAdvanceMenuID = 76;
			} else {
				// not enough money
				iAdvanceMenuID = 79;
				// Case 50 reads and clears this flag, so no fee is refunded when none could be
				// paid.
				p_BJC_Casino.m_cannot_pay_entry_fee = true;
			}
			// This case has already switched menus itself, so it returns null.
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
			// Dropping the saved flag and then writing pref 1 discards the stored tournament.
			p_BJC_Game.m_i8_TournamentSavedFlag = 0;
			p_BJC_Casino.m_i8_TournamentRoundCompleted = 0;
			for ( i = 0 ; i < 6 ; i++ ) {
				p_BJC_Casino.m_TournamentAIIDs [i] = 0;
			}
			applet.PROJ_SavePref (1);
			return text;

		case 61:
			applet.UsageTracking_Increment (0, 3504, 1);
			p_BJC_Game.m_p_BJC_Casino.GetCurrentRules (p_BJC_Game.m_p_BJC_Rules_Chart);
			p_BJC_Game.m_i32_Menu_ViewMode = 2;
			p_BJC_Game.m_i32_Menu_BACK_MenuID = m_iOptionCancelMenuID;
			applet.left_soft_btn_is_hold = false;
			ActivateMenu (82);
			return null;

		case 79:
			// Closing the Get More Chips screen returns to the tournament info at 49.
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
}
