/*
 * Robolectric tests that start every case at the main menu (menu 3) and drive the menus by label
 * through GS60_Launcher's Choose, Key and Frames. They cover navigation, preference and purchase
 * flags, help and achievement texts, text entry, failed store purchases, the browser intent and
 * the rating dialog. Menu reads the current menu id, Body reads the current screen's private body
 * text through reflection, and Press waits frames before and after a key so the screen takes it
 * and acts on it. The applet field a is set in start and shared by each test's helpers.
 */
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
		game.StartAtMainMenu();
		a = game.Applet();
		// Every test assumes it begins on the main menu.
		assertEquals( 3, Menu() );
	}

	private int Menu()
	{
		return a.menu_mgr.cur_menu_id;
	}

	/**
	 * getDeclaredField looks only at the object's own runtime class, not its superclasses. Any
	 * reflection failure is rethrown as an AssertionError so the test fails instead of erroring.
	 */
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

	/** Select (1) or back (2), once the screen takes keys. */
	private void Press( int code )
	{
		game.Frames( 15 );
		game.Key( code );
		game.Frames( 5 );
	}

	private String Body()
	{
		// String.valueOf turns a null body into "null" rather than throwing.
		return String.valueOf( Field( a.cur_canvas, "body" ) );
	}

	@Test
	public void mainMenuOpensItsScreensAndMoreGamesOpensTheBrowser()
	{
		// Each pair is a main-menu label and the start of the screen description it must open;
		// backing out must return to menu 3 each time.
		String[][] walk = { { "Play", "94 [GS60_MenuScreen_Standard] \"Game Mode\" | Casino Game | Tournament" },
				{ "Rewards Store", "122 [GS60_MenuScreen_Standard] \"Rewards Store\"" },
				{ "Options", "88 [GS60_MenuScreen_Standard] \"Options\" | Preferences | Achievements" } };
		for( String[] step : walk )
		{
			game.Choose( step[0] );
			assertTrue( game.Screen(), game.Screen().startsWith( "menu " + step[1] ) );
			Press( 2 );
			assertEquals( 3, Menu() );
		}
		game.Choose( "More Games" );
		// More Games stays on the main menu and only starts a VIEW intent whose address is
		// external text (1, 10).
		assertEquals( 3, Menu() );
		Intent browser = shadowOf( game.main ).getNextStartedActivity();
		assertEquals( Intent.ACTION_VIEW, browser.getAction() );
		assertEquals( a.external_text_mgr.GetString( 1, 10 ), browser.getDataString() );
		assertEquals( "http://www.asset-host.example/more_games", browser.getDataString() );
	}

	@Test
	public void moreGamesWithoutNetworkSaysSo()
	{
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService( Context.CONNECTIVITY_SERVICE );
		// With no active network, More Games opens notice screen 199 instead, and no activity is
		// started.
		shadowOf( cm ).setActiveNetworkInfo( null );
		game.Choose( "More Games" );
		assertEquals( 199, Menu() );
		assertNull( shadowOf( game.main ).getNextStartedActivity() );
		Press( 1 );
		assertEquals( 3, Menu() );
	}

	@Test
	public void preferencesChangeTheGameAndAreSaved()
	{
		BJC_Game g = a.m_p_BJC_Game;
		game.Choose( "Options" );
		game.Choose( "Preferences" );
		// Before a purchase, both options lead to notice screens 194 and 195 instead of option
		// lists.
		game.Choose( "Cheater Mode" );
		assertEquals( 194, Menu() );
		Press( 2 );
		game.Choose( "Card Count" );
		assertEquals( 195, Menu() );
		Press( 2 );
		assertEquals( 4, Menu() );

		// Both flags must be set for the options to open their lists, menus 10 and 9.
		a.is_cheater_mode_purchased = a.is_cheater_mode_available = true; // as after a purchase
		Press( 2 );
		game.Choose( "Preferences" );
		game.Choose( "Cheater Mode" );
		assertEquals( 10, Menu() );
		game.Choose( "Cheater Mode On" );
		assertEquals( 4, Menu() );
		assertEquals( 1, g.m_i8_Menu_Option_CheaterMode );
		game.Choose( "Card Count" );
		assertEquals( 9, Menu() );
		game.Choose( "Running Count" );
		assertEquals( 0, g.m_i8_Menu_Option_ShowCount );
		game.Choose( "Sound" );
		assertEquals( 5, Menu() );
		game.Choose( "Sound Off" );
		assertEquals( 4, Menu() );
		assertEquals( 0, g.m_i8_Menu_Option_Sound );

		// Holding main.sync keeps the game thread from running in between. The options are
		// scrambled and then reloaded, so the asserts below pass only if the earlier choices were
		// saved.
		synchronized( game.main.sync )
		{
			g.m_i8_Menu_Option_CheaterMode = 0;
			g.m_i8_Menu_Option_ShowCount = 2;
			g.m_i8_Menu_Option_Sound = 1;
			assertTrue( a.PROJ_LoadPref_GeneralData() );
		}
		assertEquals( 1, g.m_i8_Menu_Option_CheaterMode );
		assertEquals( 0, g.m_i8_Menu_Option_ShowCount );
		assertEquals( 0, g.m_i8_Menu_Option_Sound );
	}

	@Test
	public void aboutAndHelpShowTheirText()
	{
		game.Choose( "Options" );
		game.Choose( "About" );
		assertEquals( 11, Menu() );
		assertTrue( Body(), Body().startsWith( "Blackjack\\Version 1.2.0\\\\Learn the game" ) );
		Press( 2 );
		game.Choose( "Help" );
		assertEquals( 89, Menu() );
		// The help list holds nine buttons.
		assertEquals( 9, ( (GS60_MenuScreen_Standard) a.cur_canvas ).button.size() );
		game.Choose( "Doubling Down" );
		assertEquals( 90, Menu() );
		assertEquals( a.external_text_mgr.GetString( 0, 114 ), Body() );
		assertTrue( Body(), Body().startsWith( "Double to add a second bet" ) && Body().contains( "\\Some tables" ) );
		Press( 1 );
		assertEquals( 89, Menu() );
	}

	@Test
	public void achievementsListAndDetail()
	{
		game.Choose( "Options" );
		game.Choose( "Achievements" );
		assertEquals( 300, Menu() );
		GS60_MenuScreen_Standard list = (GS60_MenuScreen_Standard) a.cur_canvas;
		assertEquals( 13, list.button.size() );
		// A fresh game lists the first achievement with the }0 suffix; the online test expects }1
		// once an achievement is earned.
		assertEquals( "Hot Streak}0  ", ( (GS60_MenuButton) list.button.elementAt( 0 ) ).short_name );
		game.Choose( null, 2 );
		assertEquals( 301, Menu() );
		// The detail text ends with the reward credits for entry 2 and a zero completion count.
		assertTrue( game.Screen(), game.Screen().endsWith( "\"Double Up\" : Win 10 hands that you doubled down on.\\\\Reward credits: " + a.achievements_reward_points[2] + "\\Times completed: 0" ) );
		Press( 2 );
		assertEquals( 300, Menu() );
	}

	@Test
	public void passwordEntryTakesTypingBackspaceAndIsChecked()
	{
		game.Choose( "Options" );
		game.Choose( "Preferences" );
		game.Choose( "Create Account" );
		game.Choose( "New Player" );
		game.Choose( "Password" );
		assertEquals( 221, Menu() );
		game.Type( "abcd" );
		// Typing "abcd" is four characters and is rejected with screen 222; backing out keeps the
		// typed text.
		assertEquals( 222, Menu() ); // fewer than 5 characters
		Press( 2 );
		assertEquals( 221, Menu() );
		assertEquals( "abcd", Body() );
		// Each \b deletes one character, so "abcd" loses "cd" and gains "xyz", leaving "abxyz" on
		// the form.
		game.Type( "\b\bxyz" );
		assertTrue( game.Screen(), game.Screen().contains( "| Name | abxyz | Email" ) );
	}

	@Test
	public void cheaterModeAndMoneyItemPurchasesEndUnpaid()
	{
		game.Choose( "Rewards Store" );
		// The store button with id 3 opens the cheater mode item, 181. Selecting it ends on
		// failure screen 185 with the flag still false.
		game.Choose( null, 3 );
		assertEquals( 181, Menu() );
		Press( 1 );
		game.WaitForMenu( 185 );
		assertEquals( 185, Menu() );
		assertFalse( a.is_cheater_mode_purchased );
		assertEquals( "The purchase could not be completed.", Body() );
		Press( 2 );
		assertEquals( 122, Menu() );

		game.Choose( null, 0 ); // casinos
		assertEquals( 120, Menu() );
		// The money-priced casino also ends on 185 and stays unowned; back returns to the casino
		// list, 120.
		game.Choose( null, 3 ); // Monte Royale, priced in money
		assertEquals( 134, Menu() );
		Press( 1 );
		game.WaitForMenu( 185 );
		assertEquals( 185, Menu() );
		assertFalse( a.IsPurchased( 1, 3 ) );
		Press( 2 );
		assertEquals( 120, Menu() );
	}

	@Test
	public void rateTheGamePromptAfterFiveLaunches()
	{
		// Five pause and resume cycles make the rating prompt due; idling the main looper lets the
		// posted dialog show.
		for( int i = 0; i < 5; i++ )
		{
			game.Pause();
			game.Resume();
		}
		shadowOf( Looper.getMainLooper() ).idle();
		AlertDialog rate = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue( rate.isShowing() );
		assertEquals( "Rate Blackjack", shadowOf( rate ).getTitle() );
		// The positive button closes the dialog and opens the store page for the game's package.
		rate.getButton( DialogInterface.BUTTON_POSITIVE ).performClick();
		shadowOf( Looper.getMainLooper() ).idle();
		assertFalse( rate.isShowing() );
		assertEquals( "market://details?id=com.pellerio.bj2free", shadowOf( game.main ).getNextStartedActivity().getDataString() );

		// Resetting both flags makes the next menu change show the prompt again.
		a.rating_dialog_shown = false; // shown again on the next menu, for its other button
		a.need_to_pop_up_rating_dialog = true;
		game.Choose( "Options" );
		shadowOf( Looper.getMainLooper() ).idle();
		AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue( again != rate && again.isShowing() );
		// The negative button starts nothing and leaves the Options menu (88) in place.
		again.getButton( DialogInterface.BUTTON_NEGATIVE ).performClick();
		shadowOf( Looper.getMainLooper() ).idle();
		assertFalse( again.isShowing() );
		assertNull( shadowOf( game.main ).getNextStartedActivity() );
		assertEquals( 88, Menu() );
	}
}
