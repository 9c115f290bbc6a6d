/*
 * Carries one yes flag, the argument the seat's RequestInsuranceBetRespond takes; its default of 0
 * is read there as no.
 */
package com.pellerio.bj2free;

class BJC_StrategyInsurance
{
	public int m_i32_YesFlag;

	public BJC_StrategyInsurance()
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
		m_i32_YesFlag = 0;
	}
}
