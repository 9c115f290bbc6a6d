/*
 * Robolectric tests on an 800 x 480 landscape screen that check two things. First, the applet's
 * positional_data matches values worked out from the positional data text file in both
 * orientations. Second, taps and drags placed from those values reach the controls drawn there.
 * Source reads the expected value straight from the file. The gesture helpers push touch events
 * into the view and then run frames through GS60_Launcher so the game loop handles each event
 * before the next assertion.
 */
package com.pellerio.bj2free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GS60_LayoutTest
{
	/**
	 * JUnit builds a new test object for each test method, so every test drives its own launcher.
	 */
	private GS60_Launcher game = new GS60_Launcher();

	/** The source's value of index n for a w x h screen: column 1 landscape, 2 portrait. */
	private static int Source( int n, int w, int h ) throws Exception
	{
		// The path is relative to the working directory, so the tests must run from the project
		// root.
		BufferedReader in = new BufferedReader( new FileReader( "src/main/data/positional_data__general.txt" ) );
		try
		{
			// Lines are scanned in order and the first line whose index matches wins; later
			// duplicates are never seen.
			for( String line; ( line = in.readLine() ) != null; )
			{
				String[] f = line.trim().split( "\\s+" );
				// Short-circuiting keeps comment lines and lines with fewer than three fields away
				// from parseInt. Any other line whose first field is not a number throws
				// NumberFormatException.
				if( !line.startsWith( "#" ) && f.length > 2 && Integer.parseInt( f[0] ) == n )
				{
					// A width greater than the height picks column 1. Portrait and square screens
					// pick column 2.
					String v = f[w > h ? 1 : 2];
					if( !v.startsWith( "W" ) && !v.startsWith( "H" ) ) return Integer.parseInt( v );
					// A value starting with W or H is relative to the width or height. A "/2"
					// after the letter halves that base, and k then skips three characters instead
					// of one. Any text left over is parsed as a signed offset. For example, "W-40"
					// at w = 800 gives 800 - 40 = 760, and "H/2-10" at h = 480 gives 240 - 10 =
					// 230.
					int base = v.startsWith( "W" ) ? w : h;
					int k = v.startsWith( "/2", 1 ) ? 3 : 1;
					return ( k == 3 ? base >> 1 : base ) + ( v.length() > k ? Integer.parseInt( v.substring( k ) ) : 0 );
				}
			}
		}
		finally
		{
			in.close();
		}
		// Reached only when no uncommented line carries index n.
		throw new AssertionError( "index " + n + " not in the source" );
	}

	@Test
	public void appletReadsTheGeneratedLayoutInBothOrientations() throws Exception
	{
		game.Start();
		// One frame lets the applet load its positional data before it is read.
		game.Frames( 1 );
		GS60_Applet applet = game.Applet();
		int[] indices = { 6, 159, 215, 219, 247, 251, 282 };
		for( int n : indices )
		{
			assertEquals( "landscape " + n, Source( n, 800, 480 ), applet.positional_data[0][n] );
		}
		// Swapping the stored dimensions and asking the applet to reselect its data set loads the
		// portrait column without rotating the emulated device.
		applet.dph_screen_w__use_macro_instead = 480;
		applet.dph_screen_h__use_macro_instead = 800;
		applet.PositionalData_SetDataSetDueToOrientationChangeOrWhatever__EngineUseOnly();
		for( int n : indices )
		{
			assertEquals( "portrait " + n, Source( n, 480, 800 ), applet.positional_data[0][n] );
		}
	}

	private int Pd( int n )
	{
		return game.Applet().positional_data[0][n];
	}

	/**
	 * Each touch stage is followed by six frames so the game sees the down, move and up as
	 * separate steps. All three events share the down time t, as one gesture needs.
	 */
	private void Drag( int x, int y, int x2, int y2 )
	{
		long t = SystemClock.uptimeMillis();
		game.main.gs60_android_view.dispatchTouchEvent( MotionEvent.obtain( t, t, MotionEvent.ACTION_DOWN, x, y, 0 ) );
		game.Frames( 6 );
		game.main.gs60_android_view.dispatchTouchEvent( MotionEvent.obtain( t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x2, y2, 0 ) );
		game.Frames( 6 );
		game.main.gs60_android_view.dispatchTouchEvent( MotionEvent.obtain( t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x2, y2, 0 ) );
		game.Frames( 6 );
	}

	/** Waits out the menu's opening transition, then selects its first button. */
	private void Select()
	{
		game.Frames( 12 );
		game.Key( 1 );
	}

	@Test
	public void tapsOnDrawnControlsReachThem()
	{
		game.StartAtMainMenu();
		GS60_Applet applet = game.Applet();
		// Taken from the applet rather than the configured qualifiers, since every position below
		// is measured against these values.
		int w = applet.dph_screen_w__use_macro_instead, h = applet.dph_screen_h__use_macro_instead;
		Select();
		// The first main-menu button opens menu 94.
		assertEquals( 94, applet.menu_mgr.cur_menu_id );
		// the back soft button: frame 0 of the 4 x 2 menu_sb.png sheet
		GS60_Android_Image sb = applet.menu_mgr.menuGraphicalSoftbuttons;
		game.Frames( 12 );
		// The sheet is four frames wide and two high, so half a frame is width/8 across and
		// height/4 down. The tap lands on the centre of frame 0, whose bottom sits Pd(223) above
		// the screen's bottom edge.
		game.Tap( Pd( 220 ) + sb.getWidth() / 8, h - Pd( 223 ) - sb.getHeight() / 4 );
		assertEquals( 3, applet.menu_mgr.cur_menu_id );

		// play, casino game, the first casino: the table select screen
		for( int i = 0; i < 3; i++ ) Select();
		BJC_Game g = applet.m_p_BJC_Game;
		assertEquals( 1, g.m_i32_Menu_ViewMode );
		// Taps the centre of table 1's image at its stored on-screen offset; the 30 frames after
		// it let the view mode change.
		game.Tap( applet.menu_select_table_off_x[1] + applet.menu_table_select.getWidth() / 2, applet.menu_select_table_off_y[1] + applet.menu_table_select.getHeight() / 2 );
		game.Frames( 30 );
		assertEquals( 0, g.m_i32_Menu_ViewMode );
		assertEquals( 1, g.m_i8_TableSelectTableIndex );
		// the first visit's intro
		for( int i = 0; i < 5 && applet.dialogs.size() != 0; i++ ) game.Key( 1 );

		// drag the second chip (the 5, the casino's least bet) onto the player's bet box, then deal
		BJC_Render render = applet.proj_canvas.m_p_BJC_Render;
		BJC_Table table = g.m_p_BJC_Casino.m_pp_BJC_Tablex4[1];
		int seat = 0;
		while( table.m_pp_BJC_Seatx3[seat].m_i8_Player_ID != 55 ) seat++;
		// The chip sheet is two columns by eight rows, so a chip is a half by an eighth of it.
		int chip_w = render.hud_chips.getWidth() / 2, chip_h = render.hud_chips.getHeight() / 8;
		// Four chips fill the space between equal side margins of w - Pd(247), with three equal
		// gaps. This is the left edge of the second chip. With a margin of 100 and chip_w 60 on an
		// 800-wide screen, the gap is (600 - 240) / 3 = 120, so chip_x = 100 + 60 + 120 = 280.
		int chip_x = w - Pd( 247 ) + chip_w + ( w - 2 * ( w - Pd( 247 ) ) - 4 * chip_w ) / 3;
		// Seat s sits at w(5 - 2s)/6: seat 0 at 5w/6 (666 for w = 800), seat 1 at w/2, seat 2 at
		// w/6. The value is clamped so the whole bet box image stays on screen.
		int box_x = Math.max( render.hud_setbet.getWidth() / 2, Math.min( w - render.hud_setbet.getWidth() / 2, w * ( 5 - 2 * seat ) / 6 ) );
		long bet = g.m_p_BJC_UserControlBet.m_i32_DollarAmount[seat];
		Drag( chip_x + chip_w / 2, h - Pd( 248 ) + chip_h / 2, box_x, render.BettingCircleYs[seat] + Pd( 165 ) );
		assertTrue( g.m_p_BJC_UserControlBet.m_i32_DollarAmount[seat] > bet );
		// The deal button, measured up from the bottom edge like the chip row.
		game.Tap( Pd( 168 ), h - Pd( 250 ) );
		BJC_Hand hand = table.m_pp_BJC_Seatx3[seat].m_pp_BJC_Handx4[0];
		// Polls for up to 300 frames, since dealing is animated over many frames.
		for( int i = 0; i < 30 && hand.GetTotalCards() == 0; i++ ) game.Frames( 10 );
		assertTrue( hand.GetTotalCards() > 0 );
	}
}
