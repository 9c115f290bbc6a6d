package com.pellerio.bj2free;

class GS60_Android_Tapjoy
{
	GS60_StandIn_Offers m_offers = new GS60_StandIn_Offers();

	// the points earned since the last update are added to the reward points
	public void updateTapjoyPoints()
	{
		int points = m_offers.collectEarnedPoints();
		synchronized( GS60_Android_Main.gs60_android_main.sync )
		{
			GS60_Android_Main.gs60_android_main.applet.PROJ_Tapjoy_Callback( points );
		}
	}

	public void showTapjoyOffers()
	{
		m_offers.showOffers();
	}
}
