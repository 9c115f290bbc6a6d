/*
 * Checks BJC_Hand totals, naturals and busts on hands built from rank numbers.
 */
package com.pellerio.bj2free;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BJC_HandTest
{
	private BJC_Hand hand( int... cards )
	{
		BJC_Hand h = new BJC_Hand();
		h.ObjectOneTimeInitialize();
		for( int c : cards )
			h.AppendCard( c );
		return h;
	}

	@Test
	public void totalsCountAcesSoftOnlyWhileTheyFit()
	{
		assertEquals( 17, hand( 1, 6 ).GetBestTotal() );
		assertEquals( 21, hand( 1, 1, 9 ).GetBestTotal() );
		// 11+10+3 would be 24, so the ace counts 1: 1+10+3 = 14.
		assertEquals( 14, hand( 1, 13, 3 ).GetBestTotal() );
		assertEquals( 1, hand( 1, 13 ).IsNatural() );
		assertEquals( 1, hand( 12, 6, 9 ).GetFlagBusted() );
	}
}
