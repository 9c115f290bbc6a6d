/*
 * Carries a make flag and a dollar amount, the same pair the seat's RequestInitialBetRespond
 * takes; SetToDefaults zeroes both.
 */
package com.pellerio.bj2free;

class BJC_StrategyInitialBet
{
	public int m_i32_MakeFlag;
	public int m_i32_DollarAmount;

	public BJC_StrategyInitialBet()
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
		m_i32_MakeFlag = 0;
		m_i32_DollarAmount = 0;
	}
}
