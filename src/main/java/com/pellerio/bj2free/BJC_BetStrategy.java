package com.pellerio.bj2free;

/**
 * Picks a bet for a computer player: a behavior chosen by player ID sets the bet properties, then
 * table standings and those properties give the amount.
 */
class BJC_BetStrategy {
	// Internal Objects
	private GS60_Applet applet;	

	// Strategy Bet Properties
	public int m_i32_BetProperty__Multiplier;
	public int m_i32_BetProperty__Suggested_Bet;
	public int m_i32_BetProperty__Late_Aggressive;
	public int m_i32_BetProperty__Early_Aggressive;
	public int m_i32_BetProperty__Use_Count_Modifier;	

	public void ObjectOneTimeInitialize( GS60_Applet _applet ) {		
		applet = _applet;
		SetToDefaults();
	}

	public void ObjectOneTimeDestroy() {

	}

	/**
	 * With every property at zero the strategy suggests a bet of 0, which DecideBet raises to the
	 * table minimum.
	 */
	public void SetToDefaults() {
		m_i32_BetProperty__Multiplier = 0;
		m_i32_BetProperty__Suggested_Bet = 0;
		m_i32_BetProperty__Late_Aggressive = 0;
		m_i32_BetProperty__Early_Aggressive = 0;
		m_i32_BetProperty__Use_Count_Modifier = 0;
	}

	/**
	 * This method calls two separate methods that decide the strategy and then lay out an actual bet
	 */
	public int DecideBet( int player_id ) {
		// Get references to objects that we need
		BJC_Casino p_BJC_Casino = applet.m_p_BJC_Game.m_p_BJC_Casino;
		BJC_Table p_BJC_Table = p_BJC_Casino.m_pp_BJC_Tablex4[ applet.m_p_BJC_Game.m_i8_TableSelectTableIndex ];
		BJC_Rules p_BJC_Rules = p_BJC_Table.m_p_BJC_Rules;
		BJC_Player p_BJC_Player = p_BJC_Casino.m_p_BJC_PlayerManager.m_pp_BJC_Playerx46[ player_id ];
		
		long iUserBankroll = p_BJC_Player.m_p_BJC_Money_Bankroll.GetPositiveDollars();

		// Set Default bet just in case
		int i32_RetValue = 0;

		long iMaxBet = p_BJC_Rules.m_p_BJC_Money_RulesMaximumBet.GetPositiveDollars();
		long iMinBet = p_BJC_Rules.m_p_BJC_Money_RulesMinimumBet.GetPositiveDollars();

		// DecideBetStrategy fills the bet properties that DeduceBetAccordingToBetProperty reads,
		// so these three calls must stay in this order.
		int i32_BetBehaviorIdentifier = DecideBetBehavior( player_id );

		DecideBetStrategy( i32_BetBehaviorIdentifier, player_id );
		long i32_Bet2 = DeduceBetAccordingToBetProperty( player_id );
		
		// Keep the bet within the table limits and the player's bankroll
		if( i32_Bet2 > iMaxBet ) {
			i32_Bet2 = iMaxBet;
		}
		
		if( i32_Bet2 < iMinBet ) {
			i32_Bet2 = iMinBet;
		}
		
		// The bankroll limit comes last, so a player holding less than the table minimum bets the
		// whole bankroll rather than the minimum.
		if( i32_Bet2 > iUserBankroll ) {
			i32_Bet2 = (int)iUserBankroll;
		}
		
		i32_RetValue = (int)i32_Bet2;

		return i32_RetValue;
	}

	/**
	 * At this point, we have decided the betting strategy to take, now we must decide how the AI will deduce the amount of chips it should bet
	 */
	private long DeduceBetAccordingToBetProperty( int player_id ) {
		// Early Aggressive means that you want to use the aggressive strategy regardless of the deal
		// Late Aggressive means that you want to use the aggressive strategy during the last quarter of the deals
		
		long i32_RetValue = -1;
		
		// The result starts at -1, and every rule below applies only while it is still negative,
		// so the first rule that matches wins and the order of the blocks is their priority.
		BJC_Game p_BJC_Game = applet.m_p_BJC_Game;
		BJC_Casino p_BJC_Casino = p_BJC_Game.m_p_BJC_Casino;
		BJC_Table p_BJC_Table = p_BJC_Casino.m_pp_BJC_Tablex4[ p_BJC_Game.m_i8_TableSelectTableIndex ];
		BJC_Pile m_p_BJC_Pile = p_BJC_Table.m_p_BJC_Pile;
		BJC_Rules p_BJC_Rules = p_BJC_Table.m_p_BJC_Rules;
		BJC_Seat p_BJC_Seat = null;
		BJC_Hand p_BJC_Hand = null;
		
		long iMaxBet = p_BJC_Rules.m_p_BJC_Money_RulesMaximumBet.GetPositiveDollars();
		long iMinBet = p_BJC_Rules.m_p_BJC_Money_RulesMinimumBet.GetPositiveDollars();
		// Starting at -1 lets any real bankroll, including zero, take first or second place.
		long i32_Lead_Bankroll = -1;
		long i32_Second_Bankroll = -1;
		long i32_Current_Bankroll = -1;
		long i32_User_Bankroll = -1;
		
		int i8_CurrentHandsDealt = p_BJC_Table.m_i8_TotalDealsCompleted;
		int i8_TotalHandsExpected = p_BJC_Casino.m_DealsNumPerRound[ p_BJC_Casino.m_i8_TournamentRoundCompleted ];
		
		// Count bankrolls and find the leader and second place bankroll numbers over the three seats
		for( int i = 0; i < 3; i++ ) {
			p_BJC_Seat = p_BJC_Table.m_pp_BJC_Seatx3[ i ];
			p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[ 0 ];
			BJC_Player p_BJC_Player = p_BJC_Casino.m_p_BJC_PlayerManager.m_pp_BJC_Playerx46[ p_BJC_Seat.m_i8_Player_ID ];	
			
			// The bet already on hand 0 is added back, so money on the table still counts toward a
			// player's standing.
			i32_Current_Bankroll = p_BJC_Hand.m_p_BJC_Money_InitialBet.GetPositiveDollars() + p_BJC_Player.m_p_BJC_Money_Bankroll.GetPositiveDollars();
			// A bankroll equal to the leader's is not greater, so it becomes second place; a tie
			// for the lead therefore leaves a gap of zero to second.
			if( i32_Current_Bankroll > i32_Lead_Bankroll ) {
				i32_Second_Bankroll = i32_Lead_Bankroll;
				i32_Lead_Bankroll = i32_Current_Bankroll;
			} else if( i32_Current_Bankroll > i32_Second_Bankroll ) {
				i32_Second_Bankroll = i32_Current_Bankroll;
			}
			
			// If player_id sits at none of the three seats, the user bankroll stays -1 and counts
			// as behind the leader.
			if( p_BJC_Seat.m_i8_Player_ID == player_id ) {
				i32_User_Bankroll = i32_Current_Bankroll;
			}
		}
		
		// Standings and deals left only count in tournaments; elsewhere the base bet is used.
		if( 4 != p_BJC_Casino.m_i8_PlayMode ) i32_RetValue = m_i32_BetProperty__Suggested_Bet;

		// On the final deal, a player behind the leader bets the maximum
		if( i8_CurrentHandsDealt == i8_TotalHandsExpected && i32_Lead_Bankroll > i32_User_Bankroll && i32_RetValue < 0 ) {
			if( i32_Lead_Bankroll - i32_User_Bankroll > iMaxBet ) {
				i32_RetValue = iMaxBet;
			} else {
				i32_RetValue = iMaxBet;
			}
		}
		
		// On the final deal, the leader tries to stay more than 1.5 maximum bets ahead of second place
		if( i8_CurrentHandsDealt == i8_TotalHandsExpected && i32_Lead_Bankroll == i32_User_Bankroll && i32_RetValue < 0 ) {
			// With a maximum bet of 100 the leader needs a gap of more than 150 to drop to the
			// minimum bet.
			if( i32_User_Bankroll - i32_Second_Bankroll > iMaxBet * 3 / 2 ) {
				// The opponent so far behind you cannot win
				i32_RetValue = iMinBet;
			} else {
				// The opponent behind you can compete with you
				// Notice the +1 at the end in order to make the difference that much greater.
				i32_RetValue = iMaxBet * 3 / 2 + i32_Second_Bankroll - i32_User_Bankroll + 1;
			}
		}

		// If the gap to the leader, in maximum bets, is at least the number of deals left, bet the maximum
		if( i32_Lead_Bankroll > i32_User_Bankroll && ( i32_Lead_Bankroll - i32_User_Bankroll ) / iMaxBet >= i8_TotalHandsExpected - i8_CurrentHandsDealt && i32_RetValue < 0 ) {
			i32_RetValue = iMaxBet;
		}
		
		// Late aggressive: only press during the last quarter of the deals
		if( m_i32_BetProperty__Late_Aggressive != 0 && i32_RetValue < 0 ) {
			// This ends up at deal 8 if there are 11 deals: 11 * 3 / 4 = 8
			int i32_Late_App = i8_TotalHandsExpected * 3 / 4;
			if( i8_CurrentHandsDealt < i32_Late_App ) {
				// Stay passive and just use the default bet until the late game
				i32_RetValue =(int)m_i32_BetProperty__Suggested_Bet;
			} else {
				if( i32_User_Bankroll < i32_Lead_Bankroll || ( i32_User_Bankroll == i32_Lead_Bankroll && i32_User_Bankroll - i32_Second_Bankroll < iMaxBet ) ) {
					// Behind, or leading by less than a maximum bet: press with the multiplier
					i32_RetValue = m_i32_BetProperty__Suggested_Bet * m_i32_BetProperty__Multiplier;
				} else {
					// Safely in front: keep the base bet
					i32_RetValue = m_i32_BetProperty__Suggested_Bet;
				}
			}
		}
		
		// Early aggressive: press the same way on every deal
		if( m_i32_BetProperty__Early_Aggressive != 0 && i32_RetValue < 0 ) {
			if( i32_User_Bankroll < i32_Lead_Bankroll || ( i32_User_Bankroll == i32_Lead_Bankroll && i32_User_Bankroll - i32_Second_Bankroll < iMaxBet ) ) {
				// Behind, or leading by less than a maximum bet: press with the multiplier
				i32_RetValue = m_i32_BetProperty__Suggested_Bet * m_i32_BetProperty__Multiplier;
			} else {
				// Safely in front: keep the base bet
				i32_RetValue = m_i32_BetProperty__Suggested_Bet;
			}
		}
		
		// Count-based behaviors fall back to the suggested bet, which DecideBetStrategy has
		// already scaled by the true count.
		if( m_i32_BetProperty__Use_Count_Modifier != 0 && i32_RetValue < 0 ) {
			i32_RetValue = m_i32_BetProperty__Suggested_Bet;
		}
		
		// We never really want to not have a bet
		if( i32_RetValue < 0 ) {
			i32_RetValue = m_i32_BetProperty__Suggested_Bet;
		}
		
		return i32_RetValue;
	}
	
	/**
	 * This method is separated from the DecideBetStrategy in order to make it easier to change
	 * the strategy used in the future.  The number values that indicate the strategy are used
	 * later to look up the particular strategy that they really refer to.
	 */
	private int DecideBetBehavior( int player_id ) {
		// Set up our values
		int i32_Behavior_ID = 1;
		// Player 23 falls in group 2 at offset 2, which gives behavior 2; players 41 to 50 fall in
		// group 4, which has no case and keeps behavior 1.
		int i32_Group_ID    =    (int)( ( player_id - 1 ) / 10 );
		int i32_Group_Offset =   (int)( ( player_id - 1 ) % 10 );
		// Players are split into groups of 10; the position within the group selects the behavior.
		// Players outside 1 - 50, and the last group, keep the default behavior.
		if( player_id < 1 || player_id > 50 ) return i32_Behavior_ID;
		switch( i32_Group_ID ) {
			case 0 :
				if( i32_Group_Offset < 2 ) {
					i32_Behavior_ID = 4;
				} else if( i32_Group_Offset < 5 ) {
					i32_Behavior_ID = 5;
				} else if( i32_Group_Offset < 8 ) {
					i32_Behavior_ID = 6;
				} else {
					i32_Behavior_ID = 7;
				}
				break;
			case 1 :
				if( i32_Group_Offset == 0 ) {
					i32_Behavior_ID = 1;
				} else if( i32_Group_Offset == 1 ) {
					i32_Behavior_ID = 3;
				} else if( i32_Group_Offset <= 3 ) {
					i32_Behavior_ID = 4;
				} else if( i32_Group_Offset <= 5 ) {
					i32_Behavior_ID = 5;
				} else if( i32_Group_Offset <= 7 ) {
					i32_Behavior_ID = 6;
				} else {
					i32_Behavior_ID = 7;
				}
				break;
			case 2 :
				if( i32_Group_Offset <= 1 ) {
					i32_Behavior_ID = 1;
				} else if( i32_Group_Offset <= 2 ) {
					i32_Behavior_ID = 2;
				} else if( i32_Group_Offset <= 3 ) {
					i32_Behavior_ID = 3;
				} else if( i32_Group_Offset <= 5 ) {
					i32_Behavior_ID = 4;
				} else if( i32_Group_Offset <= 7 ) {
					i32_Behavior_ID = 5;
				} else if( i32_Group_Offset <= 8 ) {
					i32_Behavior_ID = 6;
				} else {
					i32_Behavior_ID = 7;
				}
				break;
			case 3 :
				if( i32_Group_Offset <= 2 ) {
					i32_Behavior_ID = 1;
				} else if( i32_Group_Offset <= 5 ) {
					i32_Behavior_ID = 2;
				} else if( i32_Group_Offset <= 7 ) {
					i32_Behavior_ID = 3;
				} else if( i32_Group_Offset <= 8 ) {
					i32_Behavior_ID = 5;
				} else {
					i32_Behavior_ID = 6;
				}
				break;
		}
		
		return i32_Behavior_ID;
	}
	/**
	 * This method is used to help decide which betting strategy the AI is going to adopt, according
	 * to the behavior identifier, the true count value on the current deck and a seeded random value
	 */
	private void DecideBetStrategy( int i32_BetBehaviorIdentifier, int player_id ) {
		// An out-of-range behavior falls back to pure progressive betting.
		if( i32_BetBehaviorIdentifier < 1 || i32_BetBehaviorIdentifier > 7 ) {
			i32_BetBehaviorIdentifier = 1;
		}
		
		BJC_Game p_BJC_Game = applet.m_p_BJC_Game;
		BJC_Casino p_BJC_Casino = p_BJC_Game.m_p_BJC_Casino;
		BJC_Table p_BJC_Table = p_BJC_Casino.m_pp_BJC_Tablex4[ p_BJC_Game.m_i8_TableSelectTableIndex ];
		BJC_Pile p_BJC_Pile = p_BJC_Table.m_p_BJC_Pile;
		BJC_Rules p_BJC_Rules = p_BJC_Table.m_p_BJC_Rules;
		BJC_Player p_BJC_Player = p_BJC_Casino.m_p_BJC_PlayerManager.m_pp_BJC_Playerx46[ player_id ];
		long iUserBankroll = p_BJC_Player.m_p_BJC_Money_Bankroll.GetPositiveDollars();
		// True count clamped to the range 1 - 10
		int i32_TrueCount = ( p_BJC_Pile.m_i16_TrueCount <= 1 ) ? 1 : ( p_BJC_Pile.m_i16_TrueCount >= 10 ) ? 10 : p_BJC_Pile.m_i16_TrueCount;
		long iMinBet = p_BJC_Rules.m_p_BJC_Money_RulesMinimumBet.GetPositiveDollars();
		long iMaxBet = p_BJC_Rules.m_p_BJC_Money_RulesMaximumBet.GetPositiveDollars();
		// Minimum 10 and maximum 1000 give a ratio of 100.
		int i32_MaxMinRatio = (int)( iMaxBet / iMinBet );
		
		// Advance the casino's linear congruential generator to pick the seeded number of minimum bets
		p_BJC_Casino.m_BJC_Random = ( p_BJC_Casino.m_BJC_Random * 1664525 + 1013904223 ) & 0x7fffffff;
		// The low bits of a linear congruential generator repeat quickly, so they are dropped.
		int i32_SeedValue = p_BJC_Casino.m_BJC_Random >> 8;
		// With a ratio of 100 this leaves 0 to 9, which the next step lifts to 2 to 9 minimum
		// bets, or 20 to 90 at a minimum of 10.
		i32_SeedValue %= Math.max( i32_MaxMinRatio / 10, 1 );
		// Always bet at least two minimum bets
		if( i32_SeedValue < 2 ) {
			i32_SeedValue = 2;
		}
		
		// Look Up Table Behavior
		switch( i32_BetBehaviorIdentifier ) {
			case 1 :
				// Pure Progressive Behavior (6)
				m_i32_BetProperty__Multiplier = 1;
				// Minimum 10 at a true count of 4 suggests 40.
				m_i32_BetProperty__Suggested_Bet = (int)iMinBet * i32_TrueCount;
				m_i32_BetProperty__Late_Aggressive = 0;
				m_i32_BetProperty__Early_Aggressive = 0;
				m_i32_BetProperty__Use_Count_Modifier = 1;
				break;
			case 2 :
				// Moderate Mixed Behavior (5)
				m_i32_BetProperty__Multiplier = 2;
				m_i32_BetProperty__Suggested_Bet = (int)iMinBet * i32_TrueCount;
				m_i32_BetProperty__Late_Aggressive = 1;
				m_i32_BetProperty__Early_Aggressive = 0;
				m_i32_BetProperty__Use_Count_Modifier = 1;
				break;
			case 3 :
				// Moderate Mixed Behavior (5)
				m_i32_BetProperty__Multiplier = 2;
				m_i32_BetProperty__Suggested_Bet = (int)iMinBet * i32_TrueCount;
				m_i32_BetProperty__Late_Aggressive = 0;
				m_i32_BetProperty__Early_Aggressive = 1;
				m_i32_BetProperty__Use_Count_Modifier = 1;
				break;
			case 4 :
				// Pure Aggressive Behavior (4)
				m_i32_BetProperty__Multiplier = 1;
				m_i32_BetProperty__Suggested_Bet = (int)iMinBet * i32_SeedValue;
				m_i32_BetProperty__Late_Aggressive = 0;
				m_i32_BetProperty__Early_Aggressive = 0;
				m_i32_BetProperty__Use_Count_Modifier = 0;
				break;
			case 5 :
				// Pure Aggressive Behavior (4)
				m_i32_BetProperty__Multiplier = 5;
				m_i32_BetProperty__Suggested_Bet = (int)iMinBet * i32_SeedValue;
				m_i32_BetProperty__Late_Aggressive = 1;
				m_i32_BetProperty__Early_Aggressive = 0;
				m_i32_BetProperty__Use_Count_Modifier = 0;
				break;
			case 6 :
				// Pure Aggressive Behavior (4)
				m_i32_BetProperty__Multiplier = 5;
				m_i32_BetProperty__Suggested_Bet = (int)iMinBet * i32_SeedValue;
				m_i32_BetProperty__Late_Aggressive = 0;
				m_i32_BetProperty__Early_Aggressive = 1;
				m_i32_BetProperty__Use_Count_Modifier = 0;
				break;
			case 7 :
				// Pure Aggressive Behavior (4)
				m_i32_BetProperty__Multiplier = 1;
				m_i32_BetProperty__Suggested_Bet = (int)iMinBet * i32_SeedValue;
				m_i32_BetProperty__Late_Aggressive = 0;
				m_i32_BetProperty__Early_Aggressive = 0;
				m_i32_BetProperty__Use_Count_Modifier = 0;
				break;
		}

	}

}
