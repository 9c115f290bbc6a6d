/*
 * Builds an applet outside the normal start-up and points both its static and its private self
 * reference at it. It then loads the English Huffman decompressors and text tables into slots 0
 * and 1 and checks decoded strings by slot and index. Last, it checks that achievement names,
 * maxima, reward points and types parse from that text.
 */
package com.pellerio.bj2free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class GS60_ExternalTextTest
{
	@Test
	public void builtTextDecodesThroughTheAppletsHuffmanMethods() throws Exception
	{
		// The activity is only built, not set up, so its lifecycle callbacks do not run; the
		// static reference is set before the applet is constructed.
		GS60_Android_Main.gs60_android_main = Robolectric.buildActivity( GS60_Android_Main.class ).get();
		GS60_Applet applet = new GS60_Applet();
		GS60_Applet.static_applet = applet;
		// startApp sets the applet's own reference, which ParseAchievementData reads through
		Field self = GS60_Applet.class.getDeclaredField( "applet" );
		self.setAccessible( true );
		self.set( applet, applet );
		GS60_AssetMgr.Clear();

		// the loads of startApp, PROJ_startApp_CalledFromBackgroundLoad and ReloadText_Mktg
		GS60_ExternalText text = applet.external_text_mgr;
		text.Init( applet );
		text.SetLanguage( "eng" );
		assertTrue( text.LoadDecompressor( 0, "/huffman_data_" ) );
		text.LoadFile( 0, 0, "/text_global_" );
		// The test expects the mktg decompressor to fail to load, so slot 1 is loaded again with
		// the general Huffman data before its text file.
		assertFalse( text.LoadDecompressor( 1, "/huffman_data_mktg_" ) );
		text.LoadDecompressor( 1, "/huffman_data_" );
		text.LoadFile( 1, 1, "/text_builtin_mktg_update_" );

		assertEquals( "Play", text.GetString( 0, 84 ) );
		assertEquals( "Rewards Store", text.GetString( 0, 572 ) );
		StringBuffer sb = new StringBuffer( "Help: " );
		text.AppendStringBuffer( sb, 0, 111 );
		// "Help: " is six characters long, so a backslash past index 6 lies in the decoded text,
		// not in the prefix.
		assertTrue( sb.toString(), sb.toString().startsWith( "Help: Beat the dealer" ) && sb.indexOf( "\\" ) > 6 );
		assertEquals( ' ', text.GetString( 1, 6 ).charAt( 0 ) );
		assertEquals( " chips", text.GetString( 0, 700 ) );

		// The three arrays are sized for 13 achievements before parsing, which covers indexes 0 to
		// 12 that the asserts read.
		applet.achievements_reward_points = new int[13];
		applet.achievements_maximum = new byte[13];
		applet.achievements_type = new byte[13];
		applet.ParseAchievementData();
		assertEquals( "Hot Streak", applet.achievements_names[0] );
		assertEquals( 5, applet.achievements_maximum[0] );
		assertEquals( "Half Millionaire", applet.achievements_names[12] );
		assertEquals( 1000, applet.achievements_reward_points[12] );
		assertEquals( 0, applet.achievements_type[12] );
	}
}
