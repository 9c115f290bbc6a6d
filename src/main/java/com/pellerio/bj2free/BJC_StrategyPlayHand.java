/*
 * Carries the outcome of a play-hand decision: one flag for each action that may be offered, an
 * automatic stand flag and a best-option byte. ObjectOneTimeInitialize and SetToDefaults zero them
 * all, so no action is offered until a caller sets a flag.
 */
package com.pellerio.bj2free;

class BJC_StrategyPlayHand
{
	public int m_i32_AutomaticDoNothingOrStandFlag;
	public int m_i32_OfferFlagSurrender;
	public int m_i32_OfferFlagSplit;
	public int m_i32_OfferFlagDouble;
	public int m_i32_OfferFlagHit;
	public int m_i32_OfferFlagStand;
	public byte m_i8_BestOptionFlag;

	public BJC_StrategyPlayHand()
	{
	}

	public void ObjectOneTimeInitialize()
	{
		SetToDefaults();
	}

	public void ObjectOneTimeDestroy()
	{
	}

	public void SetToDefaults()
	{
		m_i32_AutomaticDoNothingOrStandFlag = 0;
		m_i32_OfferFlagSurrender = 0;
		m_i32_OfferFlagSplit = 0;
		m_i32_OfferFlagDouble = 0;
		m_i32_OfferFlagHit = 0;
		m_i32_OfferFlagStand = 0;
		m_i8_BestOptionFlag = 0;
	}
}
