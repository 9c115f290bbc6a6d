/*
 * Drives a real table at cash play frame by frame through the launcher. It enters a casino table
 * and answers every dialog with fixed key codes. While the table is in states 9 to 23, it checks
 * each occupied seat's opening bet, for seats whose player id is not 55, against casino 0's
 * limits. The loop runs until three deals finish.
 */
package com.pellerio.bj2free;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BJC_StrategyTableTest
{
	/** A cash table with the user standing on every hand: the computer players bet and play by BJC_Strategy. */
	@Test
	public void computerPlayersBetWithinTheLimitsAndPlayRoundsToTheEnd()
	{
		GS60_Launcher l = new GS60_Launcher();
		l.StartAtMainMenu();
		GS60_Applet a = l.Applet();
		BJC_Game g = a.m_p_BJC_Game;
		BJC_Table t = g.m_p_BJC_Casino.m_pp_BJC_Tablex4[0];
		g.m_p_BJC_Casino.m_i32_PlayerWallet = 100000;
		a.menu_mgr.PROJ_ButtonUsed( 94, 0, 0, 0, 37, 0, true );
		g.m_p_BJC_Casino.m_i8_CasinoIndex = 0;
		a.menu_mgr.ActivateMenu( 33 );
		l.Frames( 20 );
		// Input goes in under GS60_Android_Main's sync lock, the lock that network replies also
		// take before changing menus.
		synchronized( l.main.sync ) { a.proj_canvas.keyPressed( 1900 ); }
		int ai_bets = 0;
		// The 6000-frame cap ends the loop if deals stall, and the assertion after the loop then
		// fails.
		for( int i = 0; i < 6000 && t.m_i8_TotalDealsCompleted < 3; i++ )
		{
			l.Frames( 1 );
			synchronized( l.main.sync )
			{
				if( t.m_i8_TableState == 56 || g.m_p_BJC_UserControlBet.IsActive() != 0 || g.m_p_BJC_UserControlDeal.IsActive() != 0
				|| g.m_p_BJC_UserControlInsurance.IsActive() != 0 || g.m_p_BJC_UserControlIllustration.IsActive() != 0 )
					a.proj_canvas.keyPressed( 1 );
				else if( g.m_p_BJC_UserControlAction.IsActive() != 0 )
					a.proj_canvas.keyPressed( 49 );
				if( t.m_i8_TableState >= 9 && t.m_i8_TableState <= 23 )
					for( int s = 0; s < 3; s++ )
					{
						long bet = t.m_pp_BJC_Seatx3[s].m_pp_BJC_Handx4[0].m_p_BJC_Money_InitialBet.GetPositiveDollars();
						if( t.m_pp_BJC_Seatx3[s].m_i8_Player_ID != 55 && bet != 0 )
						{
							// Casino 0's limits apply because the casino index was set to 0 before
							// the table was entered.
							assertTrue( "bet " + bet, bet >= a.casino__min_bet[0] && bet <= a.casino__max_bet[0] );
							ai_bets++;
						}
					}
			}
		}
		assertTrue( "rounds dealt " + t.m_i8_TotalDealsCompleted, t.m_i8_TotalDealsCompleted >= 3 );
		assertTrue( ai_bets > 0 );
	}
}
