/*
 * Holds the table rules as byte flags plus a minimum and maximum bet kept in two money objects.
 * ObjectOneTimeInitialize prepares both money objects and then applies SetToDefaults, and
 * ObjectOneTimeDestroy tears them down.
 */
package com.pellerio.bj2free;

class BJC_Rules
{
	public byte m_i8_RulesNumberOfDecks;
	public byte m_i8_RulesEuropeanDeal;
	public byte m_i8_RulesDealerHitsOnSoft17;
	public byte m_i8_RulesInsuranceAllowed;
	public byte m_i8_RulesLateSurrenderAllowed;
	public byte m_i8_RulesResplittingAllowed;
	public byte m_i8_RulesDoubleMode;
	public byte m_i8_RulesDoubleAfterSplitAllowed;
	public BJC_Money m_p_BJC_Money_RulesMinimumBet = new BJC_Money();
	public BJC_Money m_p_BJC_Money_RulesMaximumBet = new BJC_Money();

	BJC_Rules()
	{
	}

	public void ObjectOneTimeInitialize()
	{
		m_p_BJC_Money_RulesMinimumBet.ObjectOneTimeInitialize();
		m_p_BJC_Money_RulesMaximumBet.ObjectOneTimeInitialize();
		SetToDefaults();
	}

	public void ObjectOneTimeDestroy()
	{
		m_p_BJC_Money_RulesMinimumBet.ObjectOneTimeDestroy();
		m_p_BJC_Money_RulesMaximumBet.ObjectOneTimeDestroy();
	}

	public void SetToDefaults()
	{
		m_p_BJC_Money_RulesMinimumBet.SetToDefaults();
		m_p_BJC_Money_RulesMaximumBet.SetToDefaults();

		m_i8_RulesNumberOfDecks = 1;
		m_i8_RulesEuropeanDeal = (byte) 0;
		m_i8_RulesDealerHitsOnSoft17 = (byte) 1;
		m_i8_RulesInsuranceAllowed = (byte) 1;
		m_i8_RulesLateSurrenderAllowed = (byte) 0;
		m_i8_RulesResplittingAllowed = (byte) 1;
		m_i8_RulesDoubleMode = (byte) 0;
		m_i8_RulesDoubleAfterSplitAllowed = (byte) 0;

		// The money objects are reset before the dollar amounts are applied, so after any call the
		// limits are 1 and 500 dollars whatever they held before.
		m_p_BJC_Money_RulesMinimumBet.SetToDollars(1);
		m_p_BJC_Money_RulesMaximumBet.SetToDollars(500);
	}
}
