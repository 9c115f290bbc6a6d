package com.pellerio.bj2free;

import java.util.HashMap;

/**
 * Stand-in for the platform store (in-app billing), which cannot be had here. It knows the
 * products the game offers and their prices, and it takes no payment: every purchase ends unpaid.
 * It contacts nothing.
 */
class GS60_StandIn_Store
{
	static final String[][] PRODUCTS =
	{
		{ "com.pellerio.bjcfree.rc_1000", "$0.99" },
		{ "com.pellerio.bjcfree.rc_22000", "$4.99" },
		{ "com.pellerio.bjcfree.rc_64000_1", "$9.99" },
		{ "com.pellerio.bjcfree.rc_225000", "$24.99" },
		{ "com.pellerio.bjcfree.rc_1000000", "$49.99" },
		{ "com.pellerio.bjcfree.cheatermode", "$2.99" },
		{ "com.pellerio.bjcfree.rs_4004", "$0.99" },
		{ "com.pellerio.bjcfree.rs_6004", "$1.99" },
	};

	// product id -> display price
	HashMap<String,String> queryProducts()
	{
		HashMap<String,String> prices = new HashMap<String,String>();
		for( int i = 0; i < PRODUCTS.length; i++ )
			prices.put( PRODUCTS[i][0], PRODUCTS[i][1] );
		return prices;
	}

	// null once the buyer has paid, otherwise why not
	String purchase( String product_id )
	{
		return "No payment was taken.";
	}
}
