package com.pellerio.bj2free;

import android.os.SystemClock;

class BJC_Casino
{
	public BJC_PlayerManager m_p_BJC_PlayerManager = new BJC_PlayerManager();
	public BJC_Table[]       m_pp_BJC_Tablex4 = new BJC_Table[3];

	public int m_BJC_Random; // all random calculations in the casino class MUST use the member variable.

	// these should possibly all be made "private".

	public int     m_i8_PlayMode; // 0=cash play, 1=head-to-head, 4=tournament.
	public int     m_i8_CasinoIndex;

	public long    m_i32_PlayerWallet;
	public byte    m_TournamentAIIDs[]; 
	public byte    m_DealsNumPerRound[]; 
	public byte    m_i8_TournamentRoundCompleted; 
	public byte    m_i8_TournamentAIPlayerOneIndex; 
	public byte    m_i8_TournamentAIPlayerTwoIndex; 
	public int     m_i8_YourRank; 
	public byte    m_i8_TotalPlayer; 
	public boolean m_cannot_pay_entry_fee;
	
	private GS60_Applet applet;

	BJC_Casino() // constructor
	{
		for (int jj = 0; jj < 3; jj++)
		{
			m_pp_BJC_Tablex4[jj] = new BJC_Table();
		}
		// Two AI IDs per tournament round for three rounds.
		m_TournamentAIIDs = new byte[6];
		m_DealsNumPerRound = new byte[3];
	}

	//-----------------------------------------------------------------------------
	// method - one-time object initialization
	//-----------------------------------------------------------------------------
	public void ObjectOneTimeInitialize(GS60_Applet _applet)
	{
		applet = _applet;
		for (int ii = 0; ii < 3; ii++)
		{
			m_pp_BJC_Tablex4[ii].ObjectOneTimeInitialize(applet);
		}

		m_p_BJC_PlayerManager.ObjectOneTimeInitialize(applet);

		
		// Deals per round rise from 10 to 20 across the three tournament rounds.
		m_DealsNumPerRound[0] = 10;
		m_DealsNumPerRound[1] = 15;
		m_DealsNumPerRound[2] = 20;

		m_i8_TournamentAIPlayerOneIndex = 0;
		m_i8_TournamentAIPlayerTwoIndex = 0;

		m_i8_YourRank = 1;

		m_TournamentAIIDs[0] = 0; 
		m_TournamentAIIDs[1] = 0; 
		m_TournamentAIIDs[2] = 0; 
		m_TournamentAIIDs[3] = 0; 
		m_TournamentAIIDs[4] = 0; 
		m_TournamentAIIDs[5] = 0; 

		
		SetToDefaults();
	}

	//-----------------------------------------------------------------------------
	// method - object destructor
	//-----------------------------------------------------------------------------
	public void ObjectOneTimeDestroy()
	{
		m_p_BJC_PlayerManager.ObjectOneTimeDestroy();

		for (int jj = 0; jj < 3; jj++)
		{
			m_pp_BJC_Tablex4[jj].ObjectOneTimeDestroy();
		}
	}

	//-----------------------------------------------------------------------------
	// method - we need to reset all state variables back to defaults here. We do a deep recursive set to defaults call.
	//-----------------------------------------------------------------------------
	public void SetToDefaults()
	{
		m_p_BJC_PlayerManager.SetToDefaults();
		for (int jj = 0; jj < 3; jj++)
		{
			m_pp_BJC_Tablex4[jj].SetToDefaults();
		}

		m_i8_CasinoIndex = -1;
		m_i8_PlayMode = -1;

		m_i8_TournamentRoundCompleted = 0;

		m_i8_YourRank = 1;
	}

	public int GetTournamentEntryFee(int i8_CasinoIndex)
	{
		return applet.casino__entry_fee[i8_CasinoIndex];
	}

	public int GetRulesMinimumBet(int i8_CasinoIndex)
	{
		return applet.casino__min_bet[i8_CasinoIndex];
	}

	public int GetRulesMaximumBet(int i8_CasinoIndex)
	{
		return applet.casino__max_bet[i8_CasinoIndex];
	}

	public int GetCurrentCasinoMinimumPlayerBankroll()
	{
		return applet.casino__min_bankroll[m_i8_CasinoIndex];
	}

	public int GetCurrentRulesMinimumBet()
	{
		return GetRulesMinimumBet(m_i8_CasinoIndex);
	}

	public int GetCurrentRulesMaximumBet()
	{
		return GetRulesMaximumBet(m_i8_CasinoIndex);
	}

	//-----------------------------------------------------------------------------
	// method - get all rules currently in force for the casino. Note global class variable dependencies upon this.
	//-----------------------------------------------------------------------------
	public void GetCurrentRules( BJC_Rules ref_BJC_Rules )
	{
		// Reset first so fields not set below still hold known values.
		ref_BJC_Rules.SetToDefaults();

		// ***NOTE*** - must initialize ALL public members of BJC_Rules here or else can get unpredicted play results.

		ref_BJC_Rules.m_i8_RulesNumberOfDecks              =  applet.casino__deck[m_i8_CasinoIndex][0];
		// Rule bits: 0-1 double mode, 2 double after split, 3 European deal, 4 dealer hits soft
		// 17, 5 insurance, 6 resplitting. InitializeTable decodes the same layout, so both must
		// change together.
		ref_BJC_Rules.m_i8_RulesEuropeanDeal               = (byte)((applet.menu_mgr.casino__rules[m_i8_CasinoIndex] >> 3) & 1);
		ref_BJC_Rules.m_i8_RulesDealerHitsOnSoft17         = (byte)((applet.menu_mgr.casino__rules[m_i8_CasinoIndex] >> 4) & 1);
		ref_BJC_Rules.m_i8_RulesInsuranceAllowed           = (byte)((applet.menu_mgr.casino__rules[m_i8_CasinoIndex] >> 5) & 1);
		ref_BJC_Rules.m_i8_RulesLateSurrenderAllowed       = 0;
		ref_BJC_Rules.m_i8_RulesResplittingAllowed         = (byte)((applet.menu_mgr.casino__rules[m_i8_CasinoIndex] >> 6) & 1);
		ref_BJC_Rules.m_i8_RulesDoubleMode                 = (byte)( applet.menu_mgr.casino__rules[m_i8_CasinoIndex] & 3);
		ref_BJC_Rules.m_i8_RulesDoubleAfterSplitAllowed    = (byte)((applet.menu_mgr.casino__rules[m_i8_CasinoIndex] >> 2) & 1);

		ref_BJC_Rules.m_p_BJC_Money_RulesMinimumBet.SetToDollars( GetRulesMinimumBet( m_i8_CasinoIndex ) );
		ref_BJC_Rules.m_p_BJC_Money_RulesMaximumBet.SetToDollars( GetRulesMaximumBet( m_i8_CasinoIndex ) );
	} // end method.

	//-----------------------------------------------------------------------------
	// method -
	// fills the strategy conditions for the given table, seat and hand from the current table state.
	//-----------------------------------------------------------------------------
	public void GetCurrentConditions( int i32_TableIndex, int i, int i32_HandIndex, BJC_StrategyConditions ref_sc ) // note hand index passed in within context
	{
		ref_sc.SetToDefaults();

		// Out-of-range indices leave ref_sc at its defaults.
		if ( (i32_TableIndex < 0) || (i32_TableIndex >= 3) || (i < 0) || (i >= 3) || (i32_HandIndex < 0) || (i32_HandIndex >= 4) )
		{
			return;
		}

		BJC_Table    p_BJC_Table   = m_pp_BJC_Tablex4[ i32_TableIndex ];
		BJC_Seat     p_BJC_Seat    = p_BJC_Table.m_pp_BJC_Seatx3[ i ];
		BJC_Pile     p_BJC_Pile    = p_BJC_Table.m_p_BJC_Pile;

		ref_sc.m_i32_CurrentPileTrueCount                = p_BJC_Pile.GetTrueCount();

		ref_sc.m_i32_CurrentDealerRevealedNatural  = p_BJC_Table.m_p_BJC_Hand_Dealer.GetExposedNaturalCandidateStatus();

		ref_sc.m_i32_CurrentPlayerTotalHandsFormedSoFar        = p_BJC_Seat.GetTotalHands();

		// A hand index beyond the hands formed so far yields all-zero hand fields.
		if (i32_HandIndex < p_BJC_Seat.GetTotalHands() )
		{
			BJC_Hand     p_BJC_Hand    = p_BJC_Seat.m_pp_BJC_Handx4[ i32_HandIndex ];

			ref_sc.m_i32_CurrentPlayerTotalCardsCurrentHand    = p_BJC_Hand.GetTotalCards();

			ref_sc.m_i32_CurrentPlayerSoftTotal = p_BJC_Hand.GetSoftTotal();
			ref_sc.m_i32_CurrentPlayerHardTotal = p_BJC_Hand.GetHardTotal();

			ref_sc.m_i32_CurrentDealerUpCardValue              = 0; // default is no card.
			if (p_BJC_Table.m_p_BJC_Hand_Dealer.GetTotalCards() > 0)
			{
				ref_sc.m_i32_CurrentDealerUpCardValue = p_BJC_Table.m_p_BJC_Hand_Dealer.GetCardValueByIndex( 0 );
			}

			ref_sc.m_i32_CurrentPlayerCardValue1               = 0;
			if (p_BJC_Hand.GetTotalCards() > 0)
			{
				ref_sc.m_i32_CurrentPlayerCardValue1 = p_BJC_Hand.GetCardValueByIndex( 0 );
			}
	
			ref_sc.m_i32_CurrentPlayerCardValue2               = 0;
			if (p_BJC_Hand.GetTotalCards() > 1)
			{
				ref_sc.m_i32_CurrentPlayerCardValue2 = p_BJC_Hand.GetCardValueByIndex( 1 );
			}

			ref_sc.m_i32_CurrentPlayerHandBusted               = p_BJC_Hand.GetFlagBusted();
			ref_sc.m_i32_CurrentPlayerHandNatural              = 0; // default to false.
			if (p_BJC_Hand.GetExposedNaturalCandidateStatus() != 0)
			{
				// A natural is reported only for hand 0, so a two-card 21 on a later split hand is
				// not counted as one.
				if (i32_HandIndex == 0)
				{
					ref_sc.m_i32_CurrentPlayerHandNatural = 1;
				}
			}
				
			ref_sc.m_i32_CurrentPlayerHandHasBeenDoubled       = p_BJC_Hand.m_i8_Flag_WasDoubled;

			ref_sc.m_i32_CurrentPlayerHandFormedBySplitAces    = 0;
			if ( p_BJC_Hand.m_i8_Flag_WasSplit != 0 )
			{
				if (p_BJC_Hand.GetTotalCards() > 0 )
				{
					// Card value 1 is an ace, so a split hand whose first card is an ace counts as
					// formed by split aces.
					if ( 1 == p_BJC_Hand.GetCardValueByIndex( 0 ) )
					{
						ref_sc.m_i32_CurrentPlayerHandFormedBySplitAces = 1;
					}
				}
			}
		} // hand exists.
		else
		{
			ref_sc.m_i32_CurrentPlayerTotalCardsCurrentHand    = 0;
			ref_sc.m_i32_CurrentPlayerSoftTotal				   = 0;
			ref_sc.m_i32_CurrentPlayerHardTotal				   = 0;
			ref_sc.m_i32_CurrentDealerUpCardValue              = 0;
			ref_sc.m_i32_CurrentPlayerCardValue1               = 0;
			ref_sc.m_i32_CurrentPlayerCardValue2               = 0;
			ref_sc.m_i32_CurrentPlayerHandBusted               = 0;
			ref_sc.m_i32_CurrentPlayerHandNatural              = 0;
			ref_sc.m_i32_CurrentPlayerHandHasBeenDoubled       = 0;
			ref_sc.m_i32_CurrentPlayerHandFormedBySplitAces    = 0;
		} // hand does not exist.

		ref_sc.m_p_BJC_Money_CurrentPlayerOriginalBetAmount.SetToDollars( 0 ); // default is no bet.
		if (i32_HandIndex < p_BJC_Seat.GetTotalHands() )
		{
			BJC_Hand p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[i32_HandIndex];
			ref_sc.m_p_BJC_Money_CurrentPlayerOriginalBetAmount.SetToDollars( p_BJC_Hand.m_p_BJC_Money_InitialBet.GetPositiveDollars() );
		}

		// Filling conditions in tournament mode also updates m_i8_YourRank as a side effect.
		if( 4 == m_i8_PlayMode) // tournament
		{
			ComputeTournamentRanking();
		}
	}

	//-----------------------------------------------------------------------------
	// method -
	// restores bankrolls of AI players (IDs 1..50) that are not seated at any table.
	//-----------------------------------------------------------------------------
	public void GrowBankrollsOfIdleAIPlayers()
	{
		// Tournament bankrolls are left alone so the ranking reflects play only.
		if (4 != m_i8_PlayMode ) // no restores in tournament mode.
		{
			int i32_CandidateID;
			// Covers AI IDs only; dealers (51..53) and the user (55) are never grown.
			for (i32_CandidateID = 1; i32_CandidateID <= 50; i32_CandidateID++)
			{
				// Note: here we search for ID candidate into each table by looping through its seats.
				int i32_AlreadyPlaying = 0; // assume not already playing.
				for (int i32_TableIndex = 0; i32_TableIndex < 3; i32_TableIndex++)
				{
					BJC_Table  p_BJC_Table  = m_pp_BJC_Tablex4[i32_TableIndex];
					for (int i = 0; i < 3; i++)
					{
						BJC_Seat   p_BJC_Seat = p_BJC_Table.m_pp_BJC_Seatx3[i];
						if (i32_CandidateID == p_BJC_Seat.m_i8_Player_ID)
						{
							i32_AlreadyPlaying = 1;
						}
					}
				} // end loop for every table.

				if (i32_AlreadyPlaying == 0)
				{
					m_p_BJC_PlayerManager.GrowBankrollOfRecoveringAIPlayer(i32_CandidateID);
				}
			} // end loop for every player ID (50).
		} // end if not tournament.
	} // end method.

	//-----------------------------------------------------------------------------
	// method -
	// Returns the ID of an AI player that is not already playing.
	// note: can return ID of zero when no eligible player is found.
	//-----------------------------------------------------------------------------
	public byte FindEligiblePlayerID( int randomfactor )
	{
		// Each casino uses a block of 10 player IDs; a random starting offset within the block is chosen on each attempt.
		int iStartBaseIndex = ( (m_i8_CasinoIndex - 1) / 2 ) * 10 + 1;			

		// Casinos share blocks in pairs because of integer division. Index 0, 1 or 2 gives base 1
		// (IDs 1..10), and index 3 or 4 gives base 11 (IDs 11..20). Java truncates (0 - 1) / 2 to
		// 0, so index 0 also maps to the first block.
		int iStartIndex = iStartBaseIndex; 
		int iEndIndex = iStartIndex + 9;//"+ 9" because 10 players are needed for each casino.
  
		for (int i32_Attempt = 0; i32_Attempt < 200; i32_Attempt++)
		{
		    iStartIndex = iStartBaseIndex; 
			iEndIndex = iStartIndex + 9; 		
						
			// The 0x7FFFFFFF mask keeps the generator non-negative, so the shift and % 10 below
			// always give an offset from 0 to 9 and never a negative one.
			m_BJC_Random = ((m_BJC_Random * 1664525) + 1013904223) & 0x7FFFFFFF; // get 31 bits.
			
			// The low bits of this generator repeat quickly, so the offset is taken from higher
			// bits.
			int i32_SeedValue = m_BJC_Random >> 8; // shift off the lower bits.
			i32_SeedValue %= 10;

			// A scan runs only from the offset to the end of the block. For example, offset 9
			// tests ID base + 9 alone. A failed scan retries with a new offset, up to 200 times.
			iStartIndex += i32_SeedValue;
			
		  for (int i = iStartIndex; i <= iEndIndex; i++)
                {
					int i32_AlreadyPlaying = 0; // assume not already playing unless find otherwise.
				loop_tables:
					for (int i32_TableIndex = 0; i32_TableIndex < 3; i32_TableIndex++)
					{
						BJC_Table  p_BJC_Table  = m_pp_BJC_Tablex4[i32_TableIndex];
						for (int i32_SeatIndex = 0; i32_SeatIndex < 3; i32_SeatIndex++)
						{
							BJC_Seat   p_BJC_Seat = p_BJC_Table.m_pp_BJC_Seatx3[i32_SeatIndex];
							if (i == p_BJC_Seat.m_i8_Player_ID)
							{
								i32_AlreadyPlaying = 1;
								break loop_tables;
							}
						}
					}

					if( 4 == m_i8_PlayMode) // tournament
					{
						for (int m = 0; m < 6; m++) {
							if (m_TournamentAIIDs[m] == i) {
								i32_AlreadyPlaying = 1; 
								break;
								}
						}
					}
					
					// In cash modes this runs for every scanned ID before the eligibility check,
					// so seated players can be topped up too. A bankroll below five minimum bets
					// is reset to the maximum bet. For example, min 10 and max 500 turns 40 into
					// 500.
					if((0 == m_i8_PlayMode) || (3 == m_i8_PlayMode))
					{
						// top up players that can no longer cover five minimum bets.
						if (m_p_BJC_PlayerManager.m_pp_BJC_Playerx46[i].m_p_BJC_Money_Bankroll.GetPositiveDollars() < GetCurrentRulesMinimumBet() * 5) {
							 m_p_BJC_PlayerManager.m_pp_BJC_Playerx46[i].m_p_BJC_Money_Bankroll.SetToDollars(GetCurrentRulesMaximumBet());
						}
					}				
					
					if (0 == i32_AlreadyPlaying)
					{
						if (4 == m_i8_PlayMode) 
						{
							// Round r uses slots 2r and 2r+1, and 0 marks an empty slot. The first
							// pick of a round fills slot 2r. Every later pick overwrites 2r+1. The
							// six slots cover rounds 0..2.
							if (m_TournamentAIIDs[m_i8_TournamentRoundCompleted*2 + 0 ] == 0)
							{
							 m_TournamentAIIDs[m_i8_TournamentRoundCompleted*2 + 0] = (byte)i;
						     } 
							else 
							{
							 m_TournamentAIIDs[m_i8_TournamentRoundCompleted*2 + 1] = (byte)i;
							}
						}
						
						return( (byte)i ); // immediately return the first found.
					} // end if found eligible player.
				} // end loop for player IDs.
		} //for (int i32_Attempt ..


		
		// Returned only when all 200 attempts find every ID in range taken. Callers must treat 0
		// as no player.
		return( (byte)0 );
	}

	//-----------------------------------------------------------------------------
	// method -
	// returns the index of the table the user is at, or -1 if none.
	//-----------------------------------------------------------------------------
	public int GetUserCurrentTableIndex()
	{
		// Returns the first table flagged with the user. Simulate relies on the same first-found
		// rule.
		int i32_CurrentTableIndex = -1; // presume not at the table.
		for (int i32_TableIndex = 0; i32_TableIndex < 3; i32_TableIndex++)
		{
			BJC_Table  p_BJC_Table  = m_pp_BJC_Tablex4[i32_TableIndex];
			if (p_BJC_Table.m_i8_PlayerIn != 0)
			{
				i32_CurrentTableIndex = i32_TableIndex;
				break;
			}
		}
		return( i32_CurrentTableIndex );

	} // end method.

	//-----------------------------------------------------------------------------
	// method -
	// seats the user at the given table in every seat not reserved for AI.
	//-----------------------------------------------------------------------------
	public void SetUserCurrentTableIndex(int i32_DesiredTableIndex)
	{
		// The user takes ID 55 in every seat without an AI invite. The last such seat becomes the
		// selected seat, and if no seat has an AI invite the selection falls back to seat 0.
		BJC_Table  p_BJC_Table  = m_pp_BJC_Tablex4[ i32_DesiredTableIndex ];
		p_BJC_Table.m_i8_PlayerIn = 1;

        int user_seat_count = 0;
		for (int i = 0; i < 3; i++)
		{
			if (p_BJC_Table.m_pp_BJC_Seatx3[i].m_i8_Invite_AI == 0)
			{
				user_seat_count++;
				p_BJC_Table.m_pp_BJC_Seatx3[i].m_i8_Player_ID = 55; // assign the user to every non-AI seat; the last one becomes the selected seat.
				applet.m_p_BJC_Game.m_i8_TableSelectSeatIndex = i;
			}
		}

		if (user_seat_count == 3)
		{
			applet.m_p_BJC_Game.m_i8_TableSelectSeatIndex = 0;
		}

	}

	//-----------------------------------------------------------------------------
	// method - initialize the table
	//-----------------------------------------------------------------------------
	public void InitializeTable(int i8_CasinoIndex, int i8_PlayMode, int i32_TableIndex)
	{
		BJC_Table    p_BJC_Table = m_pp_BJC_Tablex4[ i32_TableIndex ];
		BJC_Rules    p_BJC_Rules = p_BJC_Table.m_p_BJC_Rules;
        BJC_Pile     p_BJC_Pile  = p_BJC_Table.m_p_BJC_Pile;

		// Columns 0..2 give decks per table. Modes 4 and 5 use column 3 instead.
		byte i8_Decks = applet.casino__deck[i8_CasinoIndex][i32_TableIndex];

		if( (4 == i8_PlayMode) || (5 == i8_PlayMode) )
		{
		   i8_Decks = applet.casino__deck[i8_CasinoIndex][3]; // tournament and single table modes
		}

		p_BJC_Rules.m_i8_RulesNumberOfDecks              = i8_Decks;
		p_BJC_Rules.m_i8_RulesEuropeanDeal               = (byte)((applet.menu_mgr.casino__rules[m_i8_CasinoIndex] >> 3) & 1);
		p_BJC_Rules.m_i8_RulesDealerHitsOnSoft17         = (byte)((applet.menu_mgr.casino__rules[m_i8_CasinoIndex] >> 4) & 1);
		p_BJC_Rules.m_i8_RulesInsuranceAllowed           = (byte)((applet.menu_mgr.casino__rules[m_i8_CasinoIndex] >> 5) & 1);
		p_BJC_Rules.m_i8_RulesLateSurrenderAllowed       = 0;
		p_BJC_Rules.m_i8_RulesResplittingAllowed         = (byte)((applet.menu_mgr.casino__rules[m_i8_CasinoIndex] >> 6) & 1);
		p_BJC_Rules.m_i8_RulesDoubleMode                 = (byte)( applet.menu_mgr.casino__rules[m_i8_CasinoIndex] & 3);
		p_BJC_Rules.m_i8_RulesDoubleAfterSplitAllowed    = (byte)((applet.menu_mgr.casino__rules[m_i8_CasinoIndex] >> 2) & 1);

		p_BJC_Rules.m_p_BJC_Money_RulesMinimumBet.SetToDollars( GetRulesMinimumBet( m_i8_CasinoIndex ) );
		p_BJC_Rules.m_p_BJC_Money_RulesMaximumBet.SetToDollars( GetRulesMaximumBet( m_i8_CasinoIndex ) );

		p_BJC_Pile.NewSetOfCards( i8_Decks );

		// select entrant players: every seat except a random user slot is offered to AI.

		m_BJC_Random = ((m_BJC_Random * 1664525) + 1013904223) & 0x7FFFFFFF; // get 31 bits.

		// Picks seat 0, 1 or 2 to be kept free of AI on tables 0 and 1.
		int UserSlotIndex = (m_BJC_Random >> 8) % 3;

		int playernum;
		// Table 0 and table 1 both end up with the two remaining seats invited, since only two
		// seats are left after skipping the user slot. Table 2 invites none here.
		if (i32_TableIndex == 0)
		{
			playernum = 0;

			for (int i = 0; i < 3; i++)
			{
				if (i == UserSlotIndex)
				{
					continue;
				}
				else
				{
					if (playernum < 2)
					{
						p_BJC_Table.m_pp_BJC_Seatx3[i].m_i8_Invite_AI = 1;
						playernum++;
					}
				}
			}
		}
		else if (i32_TableIndex == 1)
		{
			playernum = 0;
			for (int i = 0; i < 3; i++)
			{
				if (i == UserSlotIndex)
				{
					continue;
				}
				else
				{
					if (playernum < 3)
					{
						p_BJC_Table.m_pp_BJC_Seatx3[i].m_i8_Invite_AI = 1;
						playernum++;
					}
				}
			}
		}

		// Head-to-head clears every AI invite and puts the user (ID 55) in seat 1 of table 0 only.
		if( 1 == m_i8_PlayMode) // head-to-head
		{
			p_BJC_Table.m_pp_BJC_Seatx3[0].m_i8_Invite_AI = 0; // head to head allows two users.
			p_BJC_Table.m_pp_BJC_Seatx3[1].m_i8_Invite_AI = 0;
			p_BJC_Table.m_pp_BJC_Seatx3[2].m_i8_Invite_AI = 0;

			if(i32_TableIndex == 0)
			{
				p_BJC_Table.m_pp_BJC_Seatx3[1].m_i8_Player_ID = 55; // assign user into target slot.
			}
		}

		if( 4 == m_i8_PlayMode) // tournament
		{
			if( 5 != m_i8_PlayMode) 
			{
				// The first invited seat gets AI one, and every later invited seat gets AI two.
				int ii = 0;
				while(ii<3)
				{
					if (p_BJC_Table.m_pp_BJC_Seatx3[ii].m_i8_Invite_AI != 0)
					{
					 p_BJC_Table.m_pp_BJC_Seatx3[ii].m_i8_Player_ID = m_i8_TournamentAIPlayerOneIndex;
					 int jj = ii + 1;
					 while( jj<3)
					 {
						if (p_BJC_Table.m_pp_BJC_Seatx3[jj].m_i8_Invite_AI != 0)
						{
							p_BJC_Table.m_pp_BJC_Seatx3[jj].m_i8_Player_ID = m_i8_TournamentAIPlayerTwoIndex;
						}
						jj++;
					 }
					 break;
					}
					ii++;
				}

			     for (int jj = 0; jj < 3; jj++)
			     {
				   if (p_BJC_Table.m_pp_BJC_Seatx3[jj].m_i8_Invite_AI == 0)
				   {
					p_BJC_Table.m_pp_BJC_Seatx3[jj].m_i8_Player_ID = 55; //our player
				   }
			     }
			}
			else
			{
			  p_BJC_Table.m_pp_BJC_Seatx3[1].m_i8_Player_ID = 55; //our player
			}
		   	
			for (int jj = 0; jj < 3; jj++)
			{
			// Every seat, including the user, starts with the same stack: 200 minimum bets, but
			// never below 2000. A min bet of 5 gives 2000, and a min bet of 25 gives 5000.
			int chips = GetRulesMinimumBet(m_i8_CasinoIndex) * 200;
			if (chips < 2000) chips = 2000;
			m_p_BJC_PlayerManager.m_pp_BJC_Playerx46[p_BJC_Table.m_pp_BJC_Seatx3[jj].m_i8_Player_ID].m_p_BJC_Money_Bankroll.SetToDollars(chips);
			}
	  }

		// Dealer IDs stay outside the AI range 1..50 and the user ID 55.
		p_BJC_Table.m_i8_Player_ID_Dealer = (byte)(51 + i32_TableIndex); // dealers take IDs 51, 52 and 53
	} // end method.

	//-----------------------------------------------------------------------------
	// method -
	// Get the casino going so that we can begin simulating some hands.
	//-----------------------------------------------------------------------------
	public void Initialize(int i8_CasinoIndex, int i8_PlayMode)
	{
		// Play mode is clamped to 0..5. The casino index is clamped only from below.
		if (i8_CasinoIndex < 0)
		{
			i8_CasinoIndex = 0;
		}
		if (i8_PlayMode < 0)
		{
			i8_PlayMode = 0;
		}
		if (i8_PlayMode > 5)
		{
			i8_PlayMode = 5;
		}
		
		m_i8_CasinoIndex = i8_CasinoIndex;
		m_i8_PlayMode = i8_PlayMode;

		// Only the member index is forced to 0. InitializeTable still receives the argument for
		// its deck lookup.
		if (1 == m_i8_PlayMode ) // in a head-to-head game, only the first casino is used.
		{
			m_i8_CasinoIndex = 0;
		}
		m_BJC_Random = ((int)SystemClock.uptimeMillis()) & 0x7FFFFFFF; // truncated uptime is enough for a seed.
		m_p_BJC_PlayerManager.SetToDefaults();
		m_p_BJC_PlayerManager.InitializeAllBankrolls();

		InitializeTable(i8_CasinoIndex, i8_PlayMode, 0);

		// Modes 0, 3 and 5 set up all three tables. Other modes use table 0 only.
		if( (0 == m_i8_PlayMode) || (3 == m_i8_PlayMode) || (5 == m_i8_PlayMode) )
		{
		   InitializeTable(i8_CasinoIndex, i8_PlayMode, 1);
		   InitializeTable(i8_CasinoIndex, i8_PlayMode, 2);		
		}
	} // end method.

	//-----------------------------------------------------------------------------
	// method - main method.
	//-----------------------------------------------------------------------------
	public void Simulate( BJC_Game p_BJC_Game, int GS60_TimeVal_Delta )
	{
	  // When the user sits at a table, only that table is simulated; otherwise all three run.
	  int iCurrentTable = -1; 

		for (int iii = 0; iii < 3; iii++)
		{
		  if (m_pp_BJC_Tablex4[iii].m_i8_PlayerIn != 0)
		  {
		     iCurrentTable = iii;
			 break;
		  }
		}

		for (int i = 0; i < 3; i++)
		{
		  if (iCurrentTable == -1 || i == iCurrentTable) 
		  {
		     m_pp_BJC_Tablex4[i].Simulate( p_BJC_Game, GS60_TimeVal_Delta, i );
		  }
		}

		// Runs on every Simulate call. It does nothing in tournament mode.
		GrowBankrollsOfIdleAIPlayers();
	}


	public void ComputeTournamentRanking()
	{
		// sorts opponents and calculates the current ranking for the player.
		byte PlayerIndice[] = new byte[3];
		long PlayerChips[] = new long[3];
		
		BJC_Game m_p_BJC_Game  = applet.m_p_BJC_Game;

		m_i8_YourRank = 1;

		PlayerIndice[0] = m_i8_TournamentAIPlayerOneIndex;	
		PlayerIndice[1] = 55;	//our player	
		PlayerIndice[2] = m_i8_TournamentAIPlayerTwoIndex;

		for (int i = 0; i < 3;i++)
		{
			BJC_Player p_BJC_Player = m_p_BJC_PlayerManager.m_pp_BJC_Playerx46[PlayerIndice[i]];
			PlayerChips[i]  =  p_BJC_Player.m_p_BJC_Money_Bankroll.GetPositiveDollars();						
		}
		// Rank runs 1..3. The comparison is strict, so a tie with an opponent keeps the user
		// ahead.
		if (PlayerChips[0] > PlayerChips[1])
		{
			m_i8_YourRank++;
		}

		if (PlayerChips[2] > PlayerChips[1])
		{
			m_i8_YourRank++;
		}


	} // end method.


} // end class.

//end of file
