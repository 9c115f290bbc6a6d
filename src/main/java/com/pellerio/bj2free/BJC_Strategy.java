package com.pellerio.bj2free;

/**
 * Basic strategy for the AI players and the user's hint, read off the game's strategy chart. The
 * table enforces no double, split or resplit rule itself, so the offers made here are the only gate.
 * Nothing is allocated per call.
 */
class BJC_Strategy
{
	private GS60_Applet applet;
	private BJC_StrategyChart m_p_BJC_StrategyChart = new BJC_StrategyChart();

	BJC_Strategy()
	{
	}

	public void ObjectOneTimeInitialize( GS60_Applet _applet )
	{
		applet = _applet;
		m_p_BJC_StrategyChart.ObjectOneTimeInitialize();
	}

	public void ObjectOneTimeDestroy()
	{
		m_p_BJC_StrategyChart.ObjectOneTimeDestroy();
	}

	public void GetStrategyChart( BJC_Rules ref_BJC_Rules, BJC_StrategyChart ref_BJC_StrategyChart )
	{
		ref_BJC_StrategyChart.SetToDefaults();
	}

	/**
	 * Best option 1 stand, 2 hit, 3 double, 4 split. Double and split are answered only when they
	 * are offered, so the hint never points at a hidden button and the AI never asks for a split
	 * that SeatHand_SPLIT refuses.
	 */
	public void GetStrategyPlayHand( BJC_Rules ref_BJC_Rules, BJC_Player ref_BJC_Player, BJC_StrategyConditions ref_sc, BJC_StrategyPlayHand ref_BJC_StrategyPlayHand )
	{
		BJC_StrategyChart p_Chart = m_p_BJC_StrategyChart;
		int i32_Cards = ref_sc.m_i32_CurrentPlayerTotalCardsCurrentHand;
		int i32_Hands = ref_sc.m_i32_CurrentPlayerTotalHandsFormedSoFar;
		int i32_Soft = ref_sc.m_i32_CurrentPlayerSoftTotal;
		int i32_Hard = ref_sc.m_i32_CurrentPlayerHardTotal;
		int i32_Card1 = ref_sc.m_i32_CurrentPlayerCardValue1;
		int i32_Card2 = ref_sc.m_i32_CurrentPlayerCardValue2;
		int i32_UpCard = ref_sc.m_i32_CurrentDealerUpCardValue;
		boolean b_CoversBet = ref_BJC_Player.m_p_BJC_Money_Bankroll.CompareToMoney( ref_sc.m_p_BJC_Money_CurrentPlayerOriginalBetAmount ) >= 0;
		int i32_Bits;
		int i32_DealerBit;

		GetStrategyChart( ref_BJC_Rules, p_Chart );

		ref_BJC_StrategyPlayHand.SetToDefaults();

		// A hand with nothing left to decide just stands.
		if( ( i32_Cards == 0 ) || ( i32_Soft >= 21 ) || ( ref_sc.m_i32_CurrentPlayerHandBusted != 0 )
		|| ( ref_sc.m_i32_CurrentPlayerHandHasBeenDoubled != 0 ) || ( ref_sc.m_i32_CurrentPlayerHandFormedBySplitAces != 0 ) )
		{
			ref_BJC_StrategyPlayHand.m_i32_AutomaticDoNothingOrStandFlag = 1;
			ref_BJC_StrategyPlayHand.m_i8_BestOptionFlag = 1;
			return;
		}
		ref_BJC_StrategyPlayHand.m_i32_OfferFlagHit = 1;
		ref_BJC_StrategyPlayHand.m_i32_OfferFlagStand = 1;

		// Chart columns: bit 9 dealer 2 down to bit 2 dealer 9, bit 1 ten-value, bit 0 ace. No
		// up-card gives a bit outside the chart, so every row reads as clear.
		if( i32_UpCard == 1 )
			i32_DealerBit = 1;
		else if( i32_UpCard >= 10 )
			i32_DealerBit = 2;
		else
			i32_DealerBit = 1 << ( 11 - i32_UpCard );

		// Split: a pair by SeatHand_SPLIT's rule (ten-value cards pair with each other), a free
		// hand slot within the resplit rule (2 hands without resplitting, else 4), and a bankroll
		// that covers the second stake.
		if( ( i32_Cards == 2 ) && b_CoversBet
		&& ( ( i32_Card1 == i32_Card2 ) || ( ( i32_Card1 >= 10 ) && ( i32_Card2 >= 10 ) ) )
		&& ( ( i32_Hands <= 1 ) || ( ( ref_BJC_Rules.m_i8_RulesResplittingAllowed != 0 ) && ( i32_Hands < 4 ) ) ) )
		{
			ref_BJC_StrategyPlayHand.m_i32_OfferFlagSplit = 1;
		}

		// Double: first two cards only, after a split only with double-after-split, and within the
		// double mode: 0 any two cards, 1 hard 9 to 11, 2 and above hard 10 and 11.
		if( ( i32_Cards == 2 ) && b_CoversBet
		&& ( ( i32_Hands <= 1 ) || ( ref_BJC_Rules.m_i8_RulesDoubleAfterSplitAllowed != 0 ) )
		&& ( ( ref_BJC_Rules.m_i8_RulesDoubleMode == 0 )
			|| ( ( i32_Soft == i32_Hard ) && ( i32_Hard <= 11 ) && ( i32_Hard >= ( ( ref_BJC_Rules.m_i8_RulesDoubleMode == 1 ) ? 9 : 10 ) ) ) ) )
		{
			ref_BJC_StrategyPlayHand.m_i32_OfferFlagDouble = 1;
		}

		if( ref_BJC_StrategyPlayHand.m_i32_OfferFlagSplit != 0 )
		{
			switch( ( i32_Card1 >= 10 ) ? 10 : i32_Card1 )
			{
				case 1: i32_Bits = p_Chart.m_i16_bits_23456789TA_Split_AA; break;
				case 2: i32_Bits = p_Chart.m_i16_bits_23456789TA_Split_22; break;
				case 3: i32_Bits = p_Chart.m_i16_bits_23456789TA_Split_33; break;
				case 4: i32_Bits = p_Chart.m_i16_bits_23456789TA_Split_44; break;
				case 5: i32_Bits = p_Chart.m_i16_bits_23456789TA_Split_55; break;
				case 6: i32_Bits = p_Chart.m_i16_bits_23456789TA_Split_66; break;
				case 7: i32_Bits = p_Chart.m_i16_bits_23456789TA_Split_77; break;
				case 8: i32_Bits = p_Chart.m_i16_bits_23456789TA_Split_88; break;
				case 9: i32_Bits = p_Chart.m_i16_bits_23456789TA_Split_99; break;
				default: i32_Bits = p_Chart.m_i16_bits_23456789TA_Split_TT; break;
			}
			if( ( i32_Bits & i32_DealerBit ) != 0 )
			{
				ref_BJC_StrategyPlayHand.m_i8_BestOptionFlag = 4;
				return;
			}
		}

		if( ref_BJC_StrategyPlayHand.m_i32_OfferFlagDouble != 0 )
		{
			// Soft rows are named by the card beside the ace, e.g. A,6 is soft 17 and row A6.
			switch( ( i32_Soft != i32_Hard ) ? i32_Soft - 11 + 100 : i32_Hard )
			{
				case 102: i32_Bits = p_Chart.m_i16_bits_23456789TA_Double_A2; break;
				case 103: i32_Bits = p_Chart.m_i16_bits_23456789TA_Double_A3; break;
				case 104: i32_Bits = p_Chart.m_i16_bits_23456789TA_Double_A4; break;
				case 105: i32_Bits = p_Chart.m_i16_bits_23456789TA_Double_A5; break;
				case 106: i32_Bits = p_Chart.m_i16_bits_23456789TA_Double_A6; break;
				case 107: i32_Bits = p_Chart.m_i16_bits_23456789TA_Double_A7; break;
				case 108: i32_Bits = p_Chart.m_i16_bits_23456789TA_Double_A8; break;
				case 8: i32_Bits = p_Chart.m_i16_bits_23456789TA_Double_08; break;
				case 9: i32_Bits = p_Chart.m_i16_bits_23456789TA_Double_09; break;
				case 10: i32_Bits = p_Chart.m_i16_bits_23456789TA_Double_10; break;
				case 11: i32_Bits = p_Chart.m_i16_bits_23456789TA_Double_11; break;
				default: i32_Bits = 0; break;
			}
			if( ( i32_Bits & i32_DealerBit ) != 0 )
			{
				ref_BJC_StrategyPlayHand.m_i8_BestOptionFlag = 3;
				return;
			}
		}

		// Hit or stand. A lone ace (soft 11) or a hard total under 2 always hits.
		switch( ( i32_Soft != i32_Hard ) ? i32_Soft - 11 + 100 : i32_Hard )
		{
			case 101: i32_Bits = p_Chart.m_i16_bits_23456789TA_Hit_AA; break;
			case 102: i32_Bits = p_Chart.m_i16_bits_23456789TA_Hit_A2; break;
			case 103: i32_Bits = p_Chart.m_i16_bits_23456789TA_Hit_A3; break;
			case 104: i32_Bits = p_Chart.m_i16_bits_23456789TA_Hit_A4; break;
			case 105: i32_Bits = p_Chart.m_i16_bits_23456789TA_Hit_A5; break;
			case 106: i32_Bits = p_Chart.m_i16_bits_23456789TA_Hit_A6; break;
			case 107: i32_Bits = p_Chart.m_i16_bits_23456789TA_Hit_A7; break;
			case 108: i32_Bits = p_Chart.m_i16_bits_23456789TA_Hit_A8; break;
			case 109: i32_Bits = p_Chart.m_i16_bits_23456789TA_Hit_A9; break;
			case 2: i32_Bits = p_Chart.m_i16_bits_23456789TA_Hit_02; break;
			case 3: i32_Bits = p_Chart.m_i16_bits_23456789TA_Hit_03; break;
			case 4: i32_Bits = p_Chart.m_i16_bits_23456789TA_Hit_04; break;
			case 5: i32_Bits = p_Chart.m_i16_bits_23456789TA_Hit_05; break;
			case 6: i32_Bits = p_Chart.m_i16_bits_23456789TA_Hit_06; break;
			case 7: i32_Bits = p_Chart.m_i16_bits_23456789TA_Hit_07; break;
			case 8: i32_Bits = p_Chart.m_i16_bits_23456789TA_Hit_08; break;
			case 9: i32_Bits = p_Chart.m_i16_bits_23456789TA_Hit_09; break;
			case 10: i32_Bits = p_Chart.m_i16_bits_23456789TA_Hit_10; break;
			case 11: i32_Bits = p_Chart.m_i16_bits_23456789TA_Hit_11; break;
			case 12: i32_Bits = p_Chart.m_i16_bits_23456789TA_Hit_12; break;
			case 13: i32_Bits = p_Chart.m_i16_bits_23456789TA_Hit_13; break;
			case 14: i32_Bits = p_Chart.m_i16_bits_23456789TA_Hit_14; break;
			case 15: i32_Bits = p_Chart.m_i16_bits_23456789TA_Hit_15; break;
			case 16: i32_Bits = p_Chart.m_i16_bits_23456789TA_Hit_16; break;
			case 17: i32_Bits = p_Chart.m_i16_bits_23456789TA_Hit_17; break;
			case 18: i32_Bits = p_Chart.m_i16_bits_23456789TA_Hit_18; break;
			case 19: i32_Bits = p_Chart.m_i16_bits_23456789TA_Hit_19; break;
			case 20: i32_Bits = p_Chart.m_i16_bits_23456789TA_Hit_20; break;
			default: i32_Bits = 0x03FF; break;
		}
		ref_BJC_StrategyPlayHand.m_i8_BestOptionFlag = (byte)( ( ( i32_Bits & i32_DealerBit ) != 0 ) ? 2 : 1 );
	}

	/**
	 * The AI bet comes from BJC_BetStrategy, already clamped to the table limits and the bankroll;
	 * 0 means no bet.
	 */
	public void GetStrategyInitialBet( BJC_Rules ref_BJC_Rules, BJC_Player ref_BJC_Player, BJC_StrategyConditions ref_sc, BJC_StrategyInitialBet ref_BJC_StrategyInitialBet, byte i8_PlayerID )
	{
		ref_BJC_StrategyInitialBet.m_i32_DollarAmount = applet.m_p_BJC_Game.m_p_BJC_BetStrategy_Temp.DecideBet( i8_PlayerID );
		ref_BJC_StrategyInitialBet.m_i32_MakeFlag = ( ref_BJC_StrategyInitialBet.m_i32_DollarAmount > 0 ) ? 1 : 0;
	}

	/**
	 * Same rule as the user's insurance hint: insure at a true count of 2 or more.
	 */
	public void GetStrategyInsurance( BJC_Rules ref_BJC_Rules, BJC_Player ref_BJC_Player, BJC_StrategyConditions ref_sc, BJC_StrategyInsurance ref_BJC_StrategyInsurance )
	{
		ref_BJC_StrategyInsurance.m_i32_YesFlag = ( ref_sc.m_i32_CurrentPileTrueCount >= 2 ) ? 1 : 0;
	}
}
