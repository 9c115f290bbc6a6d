package com.pellerio.bj2free;

import java.io.FileInputStream;

class GS60_Applet
{

	private GS60_Applet applet;
	public BJC_Game m_p_BJC_Game;

	/**
	 * Restores the saved tournament state (casino, table, seats, hands and
	 * active dialog) from "tournament.sav". Returns false only when no usable
	 * save file could be opened.
	 */
	public boolean PROJ_LoadPref_Tournament()
	{
		BJC_Casino p_casino = m_p_BJC_Game.m_p_BJC_Casino;
		BJC_PlayerManager p_BJC_PlayerManager = p_casino.m_p_BJC_PlayerManager;
		BJC_Table p_table = p_casino.m_pp_BJC_Tablex4[0];
		FileInputStream handle;

		try
		{
			// The loop body runs once and every path ends in a break, so break serves as an early
			// exit from the open-and-check step.
			for (;;)
			{
				handle = GS60_Android_Main.gs60_android_main
						.openFileInput("tournament.sav");
				if (handle == null)
					break;
				// The first byte is a file-type tag, and only 13 is accepted. On any other value
				// the stream is closed and the method returns false.
				int temp = applet.LoadSave_ReadU8(handle);

				/*
				 * Make sure it is the right file type 13
				 */
				if (temp != 13)
				{
					if (handle != null)
					{
						handle.close();
					}
					handle = null;
					break;
				}
				break;
			}
		} catch (Exception e)
		{
			// Any exception while opening or reading the tag is treated the same as a missing
			// file.
			handle = null;
		}

		/*
		 * No usable save file
		 */
		if (handle == null)
		{
			return false;
		}

		// Any exception from here on is caught and ignored, and the method still returns true.
		// Fields read before the failure keep their new values.
		try
		{
			/*
			 * Read each field at its stored size.
			 */
			m_p_BJC_Game.m_i8_TournamentSavedFlag = applet
					.LoadSave_ReadS8(handle);

			/*
			 * Anything other than 1 means no tournament was saved: close and quit now
			 */
			if (m_p_BJC_Game.m_i8_TournamentSavedFlag != 1)
			{
				handle.close();
				// The file was readable, so this returns true even though no tournament is
				// restored.
				return true;
			}

			// Fields are read strictly in sequence. The order and width of each read must match
			// how the file was written, or every later field shifts.
			p_casino.m_i8_CasinoIndex = applet.LoadSave_ReadS8(handle);
			m_p_BJC_Game.InitializeCasinoGameAccordingToMenuSettings();
			p_casino.m_i8_TournamentRoundCompleted = applet
					.LoadSave_ReadS8(handle);
			p_casino.m_i8_TournamentAIPlayerOneIndex = applet
					.LoadSave_ReadS8(handle);
			p_casino.m_i8_TournamentAIPlayerTwoIndex = applet
					.LoadSave_ReadS8(handle);
			long temp = 0L;
			/*
			 * Double word values, stored as low and high 32-bit halves
			 */
			temp = applet.LoadSave_ReadS32(handle) & ~0L;
			temp |= (long) applet.LoadSave_ReadS32(handle) << 32;
			// The two AI indices read above choose which players receive the first two bankrolls,
			// so those indices must be read before this.
			p_BJC_PlayerManager.m_pp_BJC_Playerx46[p_casino.m_i8_TournamentAIPlayerOneIndex].m_p_BJC_Money_Bankroll
					.SetToDollars(temp);
			temp = applet.LoadSave_ReadS32(handle) & ~0L;
			temp |= (long) applet.LoadSave_ReadS32(handle) << 32;
			p_BJC_PlayerManager.m_pp_BJC_Playerx46[p_casino.m_i8_TournamentAIPlayerTwoIndex].m_p_BJC_Money_Bankroll
					.SetToDollars(temp);
			temp = applet.LoadSave_ReadS32(handle) & ~0L;
			temp |= (long) applet.LoadSave_ReadS32(handle) << 32;
			p_BJC_PlayerManager.m_pp_BJC_Playerx46[55].m_p_BJC_Money_Bankroll
					.SetToDollars(temp);
			for (int i = 0; i < 6; i++)
			{
				p_casino.m_TournamentAIIDs[i] = applet.LoadSave_ReadS8(handle);
			}
			p_table.m_i8_TableState = applet.LoadSave_ReadS8(handle);
			p_table.m_i8_TableStatePrevious = applet.LoadSave_ReadS8(handle);
			p_table.m_i8_TotalDealsCompleted = applet.LoadSave_ReadS8(handle);
			p_table.m_i8_BettingButtonIndex = applet.LoadSave_ReadS8(handle);
			p_table.m_i8_PlayerIn = applet.LoadSave_ReadS8(handle);
			p_table.m_i8_DealStarted = applet.LoadSave_ReadS8(handle);
			p_table.m_i8_AllPlayerBusted = applet.LoadSave_ReadS8(handle);
			p_table.m_i8_AllPlayerNatural = applet.LoadSave_ReadS8(handle);
			p_table.m_i8_TableSameStateCounter = applet.LoadSave_ReadS8(handle);
			p_table.m_i8_ActiveSeatIndex = applet.LoadSave_ReadS8(handle);
			p_table.m_i8_ActiveHandIndex = applet.LoadSave_ReadS8(handle);
			p_table.m_i8_HumanSeatIndex = applet.LoadSave_ReadS8(handle);
			p_table.m_i8_MessageSeatIndex = applet.LoadSave_ReadS8(handle);
			p_table.m_i8_MessageHandIndex = applet.LoadSave_ReadS8(handle);
			p_table.m_i8_Player_ID_Dealer = applet.LoadSave_ReadS8(handle);
			p_table.m_i32_CountdownTimer = applet.LoadSave_ReadS32(handle);
			p_table.m_i32_UserLayBetAmount = applet.LoadSave_ReadS32(handle);
			p_table.m_i32_Message = applet.LoadSave_ReadS32(handle);
			// Each seat's three values are stored together, one seat after another, rather than as
			// three separate arrays.
			for (int i = 0; i < 3; i++)
			{
				int temp5 = applet.LoadSave_ReadS32(handle);
				p_table.PlayerLastBets[i] = temp5;
				temp5 = applet.LoadSave_ReadS32(handle);
				p_table.PlayerUnitBets_BetAmount[i] = temp5;
				temp5 = applet.LoadSave_ReadS32(handle);
				p_table.PlayerUnitBets_ReferenceMultiplier[i] = temp5;
			}
			BJC_Hand p_hand = p_table.m_p_BJC_Hand_Dealer;
			// Only the first 11 card slots are stored. Later slots keep whatever they held before.
			for (int i = 0; i < 11; i++)
			{
				p_hand.m_p_i16x24_Cards[i] = applet.LoadSave_ReadS16(handle);
			}
			p_hand.m_i8_Flag_FinishedPlay = applet.LoadSave_ReadS8(handle);
			p_hand.m_i8_Flag_FinishedMoney = applet.LoadSave_ReadS8(handle);
			p_hand.m_i8_Flag_WasSplit = applet.LoadSave_ReadS8(handle);
			p_hand.m_i8_Flag_WasDoubled = applet.LoadSave_ReadS8(handle);
			p_hand.m_i8_Cards_NumberOfUsedElements = applet
					.LoadSave_ReadS8(handle);
			p_hand.m_i8_Flag_WasSplitted = applet.LoadSave_ReadS8(handle);
			p_hand.m_i8_Flag_SoundPlayed = applet.LoadSave_ReadS8(handle);
			p_hand.m_p_BJC_Money_InitialBet.m_i32_PositiveDollars = applet
					.LoadSave_ReadS32(handle);
			p_table.m_p_BJC_Pile.m_i16_Source_NumberOfUsedElements = applet
					.LoadSave_ReadS16(handle);
			p_table.m_p_BJC_Pile.m_i16_Discard_NumberOfUsedElements = applet
					.LoadSave_ReadS16(handle);
			p_table.m_p_BJC_Pile.m_i16_RunningCount = applet
					.LoadSave_ReadS16(handle);
			p_table.m_p_BJC_Pile.m_i16_TrueCount = applet
					.LoadSave_ReadS16(handle);
			p_table.m_p_BJC_Pile.m_i8_CountRectifier = applet
					.LoadSave_ReadS8(handle);
			// The two counts read above set how many entries follow. Discard entries come before
			// source entries.
			for (int i = 0; i < p_table.m_p_BJC_Pile.m_i16_Discard_NumberOfUsedElements; i++)
			{
				p_table.m_p_BJC_Pile.m_p_i16x320_Discard[i] = applet
						.LoadSave_ReadS16(handle);
			}
			for (int i = 0; i < p_table.m_p_BJC_Pile.m_i16_Source_NumberOfUsedElements; i++)
			{
				p_table.m_p_BJC_Pile.m_p_i16x320_Source[i] = applet
						.LoadSave_ReadS16(handle);
			}

			// Each seat holds seven bytes, then four hands of 11 shorts, seven bytes and one int
			// each, then the insurance int.
			for (int i = 0; i < 3; i++)
			{
				BJC_Seat p_seat = p_table.m_pp_BJC_Seatx3[i];
				p_seat.m_i8_Invite_AI = applet.LoadSave_ReadS8(handle);
				p_seat.m_i8_Player_ID = applet.LoadSave_ReadS8(handle);
				p_seat.m_i8_Player_Lay_Bet = applet.LoadSave_ReadS8(handle);
				p_seat.m_i8_Player_Lay_Insurance = applet
						.LoadSave_ReadS8(handle);
				p_seat.m_i8_Request_Message_Kind = applet
						.LoadSave_ReadS8(handle);
				p_seat.m_i8_Request_Response_Kind = applet
						.LoadSave_ReadS8(handle);
				p_seat.m_i8_Bet_Asterisk_Pressed = applet
						.LoadSave_ReadS8(handle);
				for (int k = 0; k < 4; k++)
				{
					p_hand = p_seat.m_pp_BJC_Handx4[k];
					for (int m = 0; m < 11; m++)
					{
						p_hand.m_p_i16x24_Cards[m] = applet
								.LoadSave_ReadS16(handle);
					}
					p_hand.m_i8_Flag_FinishedPlay = applet
							.LoadSave_ReadS8(handle);
					p_hand.m_i8_Flag_FinishedMoney = applet
							.LoadSave_ReadS8(handle);
					p_hand.m_i8_Flag_WasSplit = applet.LoadSave_ReadS8(handle);
					p_hand.m_i8_Flag_WasDoubled = applet.LoadSave_ReadS8(handle);
					p_hand.m_i8_Cards_NumberOfUsedElements = applet
							.LoadSave_ReadS8(handle);
					p_hand.m_i8_Flag_WasSplitted = applet
							.LoadSave_ReadS8(handle);
					p_hand.m_i8_Flag_SoundPlayed = applet
							.LoadSave_ReadS8(handle);
					p_hand.m_p_BJC_Money_InitialBet.m_i32_PositiveDollars = applet
							.LoadSave_ReadS32(handle);
				}
				p_seat.m_p_BJC_Money_InsuranceBet.m_i32_PositiveDollars = applet
						.LoadSave_ReadS32(handle);
			}
			// This dispatches on the dialog and user data already held in the game object. The
			// saved copies are read from the file only after this switch.
			switch (m_p_BJC_Game.m_i8_SavedActiveDialog)
			{
			case 1:
				m_p_BJC_Game.m_p_BJC_UserControlBet.Activate();
				for (int i = 0; i < 3; i++)
				{
					// All three bet slots get the same amount.
					m_p_BJC_Game.m_p_BJC_UserControlBet.m_i32_DollarAmount[i] = m_p_BJC_Game.m_i32_SavedUserData;
					m_p_BJC_Game.m_p_BJC_UserControlBet.m_i32_PreviousBetDollarAmount[i] = m_p_BJC_Game.m_p_BJC_UserControlBet.m_i32_DollarAmount[i];
				}
				break;
			case 2:
				m_p_BJC_Game.m_p_BJC_UserControlAction.Activate();
				// Narrowing keeps only the low 8 bits, so 300 becomes 44.
				m_p_BJC_Game.m_p_BJC_UserControlAction.m_i8_UserChoice = (byte) m_p_BJC_Game.m_i32_SavedUserData;
				break;
			case 3:
				m_p_BJC_Game.m_p_BJC_UserControlInsurance.Activate();
				m_p_BJC_Game.m_p_BJC_UserControlInsurance.m_i8_UserChoice = (byte) m_p_BJC_Game.m_i32_SavedUserData;
				break;
			case 4:
				m_p_BJC_Game.m_p_BJC_UserControlLastBet.Activate();
				m_p_BJC_Game.m_p_BJC_UserControlLastBet.m_i8_UserChoice = (byte) m_p_BJC_Game.m_i32_SavedUserData;
				break;
			case 5:
				m_p_BJC_Game.m_p_BJC_UserControlDeal.Activate();
				m_p_BJC_Game.m_p_BJC_UserControlDeal.m_i8_UserChoice = (byte) m_p_BJC_Game.m_i32_SavedUserData;
				break;
			}
			m_p_BJC_Game.m_i8_SavedActiveDialog = applet
					.LoadSave_ReadS8(handle);
			m_p_BJC_Game.m_i32_SavedUserData = applet.LoadSave_ReadS32(handle);
			for (int i = 0; i < 3; i++)
			{
				for (int j = 0; j < 4; j++)
				{
					// Indexed by seat, then by hand.
					m_p_BJC_Game.handTotalBgImage_Index[i][j] = applet.LoadSave_ReadS32(handle);
				}
			}
			
			m_p_BJC_Game.m_p_BJC_UserControlAction.m_i8_CurrentState = applet.LoadSave_ReadS8(handle);
			int temp1 = applet.LoadSave_ReadS32(handle);
			int temp2 = applet.LoadSave_ReadS32(handle);
			// temp2 is the high half and temp1 the low half. For example, temp2 2 and temp1 7 give
			// 8589934599.
			m_p_BJC_Game.m_p_BJC_UserControlAction.m_OriginalBet_Amount = ((long)temp2 << 32) | temp1 & ~0L;

			if (handle != null)
			{
				handle.close();
			}
		} catch (Exception e)
		{
		}

		return true;
	}
}
