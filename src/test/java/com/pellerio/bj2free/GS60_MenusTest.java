/*
 * Robolectric tests that check the casino and store tables loaded at start, the lists the menus
 * build from them, and the account form's name and email checks. Choose finds a row on the current
 * GS60_MenuScreen_Standard by label or button id, sets focus on it and sends key 1. Values joins
 * the button values of the shown list so a whole list can be compared at once. Each test starts at
 * the main menu, menu 3.
 */
package com.pellerio.bj2free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The casino and store lists the game loads at start, and the account form's entry checks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GS60_MenusTest
{
	private GS60_Launcher game = new GS60_Launcher();
	private GS60_Applet a;

	@Before
	public void start()
	{
		game.StartAtMainMenu();
		a = game.Applet();
		assertEquals( 3, Menu() );
	}

	private GS60_MenuScreen_Standard List()
	{
		return (GS60_MenuScreen_Standard) a.cur_canvas;
	}

	/** Selects the row with this label, or with this button id when the label is null. */
	private void Choose( String label, int button_id )
	{
		// Ten frames let the screen finish opening before its list is read.
		game.Frames( 10 );
		for( int i = 0; i < List().button.size(); i++ )
		{
			GS60_MenuButton b = (GS60_MenuButton) List().button.elementAt( i );
			// A null label matches on button_id; otherwise short_name must equal the label
			// exactly. The first match wins.
			if( label == null ? b.button_id == button_id : label.equals( b.short_name ) )
			{
				// Setting focus directly and sending key 1 selects the row without stepping
				// through the list.
				List().focus = i;
				game.Key( 1 );
				return;
			}
		}
		throw new AssertionError( label + " not on " + game.Screen() );
	}

	private void Choose( String label )
	{
		// The id argument is ignored whenever the label is not null.
		Choose( label, 0 );
	}

	private String Values()
	{
		// Button values in list order, separated by single spaces; an empty list gives "".
		StringBuilder sb = new StringBuilder();
		for( Object b : List().button )
			sb.append( sb.length() > 0 ? " " : "" ).append( ( (GS60_MenuButton) b ).button_value );
		return sb.toString();
	}

	private void Back()
	{
		game.Frames( 25 );
		game.Back();
	}

	private int Menu()
	{
		return a.menu_mgr.cur_menu_id;
	}

	@Test
	public void casinoAndStoreListsComeFromTheShippedXml()
	{
		assertEquals( 7, a.rewards_total_item[1] );
		assertEquals( "Desert Palms", a.rewards_item_name[1][1] );
		assertEquals( 6002, a.rewards_item_id[1][1] );
		assertEquals( 100, a.casino__min_bankroll[0] );
		assertEquals( 1000, a.casino__min_bankroll[1] );
		assertEquals( 2500, a.casino__max_bet[1] );
		assertEquals( 1000, a.casino__tournament_prize[1][1] );
		assertEquals( 4, a.casino__deck[1][3] );
		assertEquals( 0xD29628, a.casino__fill_color[1] );
		// The low bits hold 2 and bits 4 and 5 are set, giving 50 in total.
		assertEquals( 2 | 1 << 4 | 1 << 5, a.menu_mgr.casino__rules[1] );
		assertEquals( 10000, a.most_expensive_built_in_casino_entry_fee );
		assertEquals( 4, a.rewards_total_item[0] );
		assertEquals( "com.pellerio.bjcfree.rs_4004", a.menu_mgr.rewards_item__price_id[0][3] );
		assertTrue( a.IsPurchased( 0, 1 ) );
		assertFalse( a.IsPurchased( 0, 2 ) );

		Choose( "Play" );
		Choose( "Casino Game" );
		assertEquals( 32, Menu() );
		assertEquals( "0 1", Values() );
		Back();
		Back();
		Choose( "Rewards Store" );
		// Store button id 72 opens the casino store list, 120, showing casinos 2 to 6.
		Choose( null, 72 );
		assertEquals( 120, Menu() );
		assertEquals( "2 3 4 5 6", Values() );
		Back();
		Back();
		Choose( "Options" );
		Choose( "My Card Backs" );
		assertEquals( 131, Menu() );
		assertEquals( "Classic Red", ( (GS60_MenuButton) List().button.elementAt( 1 ) ).short_name );
	}

	@Test
	public void accountFormChecksNameAndEmail()
	{
		Choose( "Options" );
		Choose( "Preferences" );
		Choose( "Create Account" );
		Choose( "New Player" );
		Choose( "Name" );
		// Two characters are rejected with screen 220. After backing out, the kept text plus "c"
		// gives "abc", which returns to form 211.
		game.Type( "ab" );
		assertEquals( 220, Menu() );
		Back();
		game.Type( "c" );
		assertEquals( 211, Menu() );
		Choose( "Password" );
		game.Type( "pass123" );
		Choose( "Create Account" );
		assertEquals( 230, Menu() ); // news by email is on, and no address is given
		Back();
		Choose( "Email" );
		// "a.b@c" is rejected with 225. The five \b characters then delete all five characters
		// before a full address is typed, and the form returns.
		game.Type( "a.b@c" );
		assertEquals( 225, Menu() );
		Back();
		game.Type( "\b\b\b\b\bann@mail.example" );
		assertEquals( 211, Menu() );
		Choose( "Create Account" );
		// Any screen id from 232 upward is accepted.
		assertTrue( Menu() >= 232 );
	}
}
