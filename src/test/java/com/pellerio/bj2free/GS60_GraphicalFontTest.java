/*
 * Checks that a paragraph drawn with wrapping on an 800 by 480 screen takes a plausible number of
 * lines. Native graphics mode gives the font real text measurement.
 */
package com.pellerio.bj2free;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith( RobolectricTestRunner.class )
@GraphicsMode( GraphicsMode.Mode.NATIVE )
public class GS60_GraphicalFontTest
{
	@Test
	public void wrappedParagraphFitsAPhoneScreenInAFewLines()
	{
		GS60_Android_Main.gs60_android_main = Robolectric.buildActivity( GS60_Android_Main.class ).get();
		GS60_Applet applet = new GS60_Applet();
		applet.dph_screen_w__use_macro_instead = 800;
		applet.dph_screen_h__use_macro_instead = 480;
		applet.bjc_font_light.Init( applet, "menu_font_regular_light.fnt", 0, 6, 0 );
		applet.bjc_font_light.SetFontAndColor( 0, 0xffffff, 0 );

		String s = "Blackjack pays three to two. The dealer must draw to sixteen and stand on all seventeens. "
			+ "Insurance pays two to one.\\Double down on any two cards; split up to three times.";
		// Drawn from x 20 with width 760, the text keeps a 20 pixel margin on each side of the 800
		// pixel screen; the returned height divided by the font height gives the line count, e.g.
		// 96 / 24 = 4.
		int h = applet.DrawWrappedText( true, s, 20, 0, 760, 480, 0, 0, 0, 0, 0, -1 );
		int lines = h / applet.GetFontHeight();

		// Bounding the font height keeps the line count meaningful.
		assertTrue( applet.GetFontHeight() >= 16 && applet.GetFontHeight() <= 40 );
		assertTrue( "lines " + lines, lines >= 3 && lines <= 5 );
	}
}
