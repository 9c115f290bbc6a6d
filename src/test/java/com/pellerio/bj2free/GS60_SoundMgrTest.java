/*
 * Runs the whole game activity under Robolectric, with every media file reported as 1000 ms long,
 * and drives the options menu through two presses. After the first press, the music player must be
 * playing, and a sound effect must hold IsIdle false until 500 ms and let it go at 501 ms. After
 * the second press, Play must leave the manager idle and the music player field null.
 */
package com.pellerio.bj2free;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class GS60_SoundMgrTest
{
	/** The table holds its timers while IsIdle is false, so an effect must end after its length. */
	@Test
	public void effectKeepsTheTableWaitingOnlyForItsLengthAndOptionsSwitchSoundAndMusic() throws Exception
	{
		// MediaInfo takes the duration (1000 ms) and the preparation delay (0), so each player is
		// prepared at once.
		ShadowMediaPlayer.setMediaInfoProvider( ds -> new ShadowMediaPlayer.MediaInfo( 1000, 0 ) );
		// setup() takes the activity through create, start and resume before the applet is read
		// from it.
		GS60_Applet applet = Robolectric.buildActivity( GS60_Android_Main.class ).setup().get().applet;
		applet.PROJ_startApp_CalledFromBackgroundLoad();
		applet.m_p_BJC_Game.LoadPermanentAssets();
		GS60_SoundMgr mgr = applet.m_GS60_SoundMgr;
		// music_player is private, so reflection is the only way the test can check its playing
		// state and its release.
		Field music = GS60_SoundMgr.class.getDeclaredField( "music_player" );
		music.setAccessible( true );

		applet.menu_mgr.m_iOptionCancelMenuID = 3;
		applet.menu_mgr.PROJ_ButtonUsed( 4, 0, 0, 0, 4, 0, true );
		// Called directly so that the music switch from the press above has taken effect before
		// the check.
		mgr.BackgroundTask__Process();
		assertTrue( ( (MediaPlayer) music.get( mgr ) ).isPlaying() );
		mgr.Play( applet.m_p_BJC_Game.m_Obj_Sound_SHUFFLE, 1, 0 );
		assertFalse( mgr.IsIdle() );
		// advanceBy moves Robolectric's clock without real waiting; 499 ms still busy and 501 ms
		// idle pin the end of the wait at 500 ms.
		ShadowSystemClock.advanceBy( Duration.ofMillis( 499 ) );
		assertFalse( mgr.IsIdle() );
		ShadowSystemClock.advanceBy( Duration.ofMillis( 2 ) );
		assertTrue( mgr.IsIdle() );

		// The same button with 5 in place of 4 is expected, per the assertions below, to switch
		// sound off and release the music player.
		applet.menu_mgr.PROJ_ButtonUsed( 4, 0, 0, 0, 5, 0, true );
		mgr.Play( applet.m_p_BJC_Game.m_Obj_Sound_SHUFFLE, 1, 0 );
		assertTrue( mgr.IsIdle() );
		assertNull( music.get( mgr ) );
	}
}
