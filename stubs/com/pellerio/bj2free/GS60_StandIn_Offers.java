package com.pellerio.bj2free;

/**
 * Stand-in for the Tapjoy offers service (an ad service), which cannot be had here: no points are
 * ever earned and there are no offers to show. It contacts nothing.
 */
class GS60_StandIn_Offers
{
	// points earned since the last call
	int collectEarnedPoints()
	{
		return 0;
	}

	void showOffers()
	{
	}
}
