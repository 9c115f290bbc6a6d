/*
 * Collects the facts a strategy decision reads about the current hand, the dealer and the pile
 * count, as int fields plus the original bet amount. ObjectOneTimeInitialize prepares the money
 * object and then zeroes everything through SetToDefaults.
 */
package com.pellerio.bj2free;

class BJC_StrategyConditions
{
	public BJC_Money m_p_BJC_Money_CurrentPlayerOriginalBetAmount = new BJC_Money();
	public int m_i32_CurrentPileTrueCount;
	public int m_i32_CurrentPlayerTotalHandsFormedSoFar;
	public int m_i32_CurrentPlayerTotalCardsCurrentHand;
	public int m_i32_CurrentPlayerSoftTotal;
	public int m_i32_CurrentPlayerHardTotal;
	public int m_i32_CurrentDealerUpCardValue;
	public int m_i32_CurrentPlayerCardValue1;
	public int m_i32_CurrentPlayerCardValue2;
	public int m_i32_CurrentDealerRevealedNatural;
	public int m_i32_CurrentPlayerHandFormedBySplitAces;
	public int m_i32_CurrentPlayerHandBusted;
	public int m_i32_CurrentPlayerHandNatural;
	public int m_i32_CurrentPlayerHandHasBeenDoubled;

	public BJC_StrategyConditions()
	{
	}

	public void ObjectOneTimeInitialize()
	{
		m_p_BJC_Money_CurrentPlayerOriginalBetAmount.ObjectOneTimeInitialize();
		SetToDefaults();
	}

	public void ObjectOneTimeDestroy()
	{
		m_p_BJC_Money_CurrentPlayerOriginalBetAmount.ObjectOneTimeDestroy();
	}

	/**
	 * After this, every int field is 0, including the true count and each hand flag, and the
	 * original bet is back at its money default.
	 */
	public void SetToDefaults()
	{
		m_p_BJC_Money_CurrentPlayerOriginalBetAmount.SetToDefaults();
		m_i32_CurrentPlayerTotalHandsFormedSoFar=0;
		m_i32_CurrentPlayerTotalCardsCurrentHand=0;
		m_i32_CurrentPlayerSoftTotal=0;
		m_i32_CurrentPlayerHardTotal=0;
		m_i32_CurrentDealerUpCardValue=0;
		m_i32_CurrentPlayerCardValue1=0;
		m_i32_CurrentPlayerCardValue2=0;
		m_i32_CurrentDealerRevealedNatural=0;
		m_i32_CurrentPlayerHandBusted=0;
		m_i32_CurrentPlayerHandNatural=0;
		m_i32_CurrentPlayerHandHasBeenDoubled=0;
		m_i32_CurrentPlayerHandFormedBySplitAces=0;
		m_i32_CurrentPileTrueCount=0;
	}
}
