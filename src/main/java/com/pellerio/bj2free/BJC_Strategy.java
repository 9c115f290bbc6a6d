package com.pellerio.bj2free;

class BJC_Strategy
{
	public void ObjectOneTimeInitialize( GS60_Applet applet ) {}
	public void ObjectOneTimeDestroy() {}
	public void GetStrategyChart( BJC_Rules r, BJC_StrategyChart c ) {}
	public void GetStrategyPlayHand( BJC_Rules r, BJC_Player p, BJC_StrategyConditions c, BJC_StrategyPlayHand o ) {}
	public void GetStrategyInitialBet( BJC_Rules r, BJC_Player p, BJC_StrategyConditions c, BJC_StrategyInitialBet o, byte id ) {}
	public void GetStrategyInsurance( BJC_Rules r, BJC_Player p, BJC_StrategyConditions c, BJC_StrategyInsurance o ) {}
}
