package com.pellerio.bj2free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The menus' own jobs from the main menu: navigation, preferences, texts, text entry, store, browser, rating. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GS60_MenuJobsTest
{
	private GS60_Launcher game = new GS60_Launcher();
	private GS60_Applet a;

	@Before
	public void start()
	{
		game.Start();
		game.WaitForMenu( 3 );
		a = game.Applet();
		assertEquals( 3, Menu() );
	}

	private int Menu()
	{
		return a.menu_mgr.cur_menu_id;
	}

	private static Object Field( Object o, String name )
	{
		try
		{
			Field f = o.getClass().getDeclaredField( name );
			f.setAccessible( true );
			return f.get( o );
		}
		catch( Exception ex )
		{
			throw new AssertionError( ex );
		}
	}

	/** Taps the row with this label (or, when null, this value); a row scrolled out of sight is focused and selected by key. */
	private void Choose( String label, int value )
	{
		game.Frames( 15 );
		GS60_MenuScreen_Standard s = (GS60_MenuScreen_Standard) a.cur_canvas;
		for( int i = 0; i < s.button.size(); i++ )
		{
			GS60_MenuButton b = (GS60_MenuButton) s.button.elementAt( i );
			if( label == null ? b.button_value == value : label.equals( b.short_name ) )
			{
				int row = i - s.top_button, spacing = (Integer) Field( s, "menu_button_spacing" );
				if( row >= 0 && row < s.buttons_that_fit )
					game.Tap( a.menu_bg_screen_xoff + a.dph_screen_w__use_macro_instead / 2, (Integer) Field( s, "start_y" ) + row * spacing + spacing / 2 );
				else
				{
					s.focus = i;
					game.Key( 1 );
				}
				game.Frames( 5 );
				return;
			}
		}
		throw new AssertionError( label + " not on " + game.Screen() );
	}

	private void Choose( String label )
	{
		Choose( label, 0 );
	}

	/** Select (1) or back (2) on a text screen, once it takes keys. */
	private void TextKey( int code )
	{
		game.Frames( 15 );
		game.Key( code );
		game.Frames( 5 );
	}

	@Test
	public void probe()
	{
		System.out.println( game.Screen() );
		Choose( "Play" );
		System.out.println( game.Screen() );
		TextKey( 2 );
		System.out.println( game.Screen() );
		Choose( "Rewards Store" );
		System.out.println( game.Screen() );
		TextKey( 2 );
		Choose( "Options" );
		System.out.println( game.Screen() );
		Choose( "Preferences" );
		System.out.println( game.Screen() + " avail " + a.is_cheater_mode_available + " purch " + a.is_cheater_mode_purchased );
		Choose( "Cheater Mode" );
		System.out.println( game.Screen() );
		TextKey( 2 );
		System.out.println( game.Screen() );
		TextKey( 2 );
		Choose( "Help" );
		System.out.println( game.Screen() );
		Choose( null, 8 );
		System.out.println( game.Screen() );
		TextKey( 2 );
		TextKey( 2 );
		Choose( "Achievements" );
		System.out.println( game.Screen() );
		Choose( null, 12 );
		System.out.println( game.Screen() );
	}
}
