/*
 * Drives the game through GS60_Launcher on an 800x480 landscape mdpi screen, checking menu ids
 * along the way. The tests cover the path from the first menu through menu 107 to menu 3 with a
 * standard menu screen, a pause and resume that keep menu 3 and its canvas, and two restarts after
 * which the wallet and sound option read back unchanged.
 */
package com.pellerio.bj2free;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GS60_StartTest
{
	/**
	 * JUnit 4 makes a new test instance per method, so each test starts with its own launcher.
	 */
	private GS60_Launcher game = new GS60_Launcher();

	@Test
	public void splashLeadsToTheMainMenu()
	{
		game.Start();
		assertEquals( 1, game.Applet().menu_mgr.cur_menu_id );
		game.WaitForMenu( 107 ); // the first start downloads the server's content pack
		assertEquals( 107, game.Applet().menu_mgr.cur_menu_id );
		// Key 1 on menu 107 must lead on to menu 3.
		game.Key( 1 );
		game.WaitForMenu( 3 );
		assertEquals( 3, game.Applet().menu_mgr.cur_menu_id );
		assertEquals( GS60_MenuScreen_Standard.class, game.Applet().cur_canvas.getClass() );
	}

	@Test
	public void pauseAndResumeKeepTheScreen()
	{
		game.StartAtMainMenu();
		GS60_Canvas before = game.Applet().cur_canvas;
		game.Pause();
		game.Resume();
		assertEquals( 3, game.Applet().menu_mgr.cur_menu_id );
		// The canvas after resume must equal the one shown before the pause.
		assertEquals( before, game.Applet().cur_canvas );
	}

	@Test
	public void bankrollAndOptionsSurviveARestart()
	{
		game.StartAtMainMenu();
		// The first launch fetches the new content and then turns sound on at the next start.
		game.Restart();
		// Set after the second launch, so the third launch must read these values back from what
		// the game stored.
		game.Applet().m_p_BJC_Game.m_p_BJC_Casino.m_i32_PlayerWallet = 12345;
		game.Applet().m_p_BJC_Game.m_i8_Menu_Option_Sound = 0;
		game.Restart();
		assertEquals( 3, game.Applet().menu_mgr.cur_menu_id );
		assertEquals( 12345, game.Applet().m_p_BJC_Game.m_p_BJC_Casino.m_i32_PlayerWallet );
		assertEquals( 0, game.Applet().m_p_BJC_Game.m_i8_Menu_Option_Sound );
	}
}
