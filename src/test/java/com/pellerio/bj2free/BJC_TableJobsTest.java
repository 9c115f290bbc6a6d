package com.pellerio.bj2free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The jobs at the table, run from the start command by the keys and taps the game maps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BJC_TableJobsTest
{
	private GS60_Launcher l = new GS60_Launcher();
	private GS60_Applet a;

	@Before
	public void start()
	{
		l.StartAtMainMenu();
		a = l.Applet();
		At( 3 );
	}

	private BJC_Game G() { return a.m_p_BJC_Game; }
	private BJC_Casino C() { return G().m_p_BJC_Casino; }
	private BJC_Table T() { return C().m_pp_BJC_Tablex4[Math.max( 0, G().m_i8_TableSelectTableIndex )]; }
	private int Menu() { return a.menu_mgr.cur_menu_id; }
	private long Bankroll() { return C().m_p_BJC_PlayerManager.m_pp_BJC_Playerx46[55].m_p_BJC_Money_Bankroll.GetPositiveDollars(); }

	private void At( int id )
	{
		l.WaitForMenu( id );
		assertEquals( l.Screen(), id, Menu() );
	}

	/** On menu id, once it takes keys, presses key. */
	private void On( int id, int key )
	{
		At( id );
		l.Frames( 10 );
		l.Key( key );
	}

	/** On list menu from, taps the row that leads to id (its menu or command). */
	private void Pick( int from, int id )
	{
		At( from );
		for( Object o : ( (GS60_MenuScreen_Standard) a.cur_canvas ).button )
		{
			GS60_MenuButton b = (GS60_MenuButton) o;
			if( b.navigate_to_menu == id || b.button_id == id )
			{
				if( b.short_name.trim().isEmpty() )
					l.Choose( null, b.button_value );
				else
					l.Choose( b.short_name );
				return;
			}
		}
		throw new AssertionError( id + " not on " + l.Screen() );
	}

	/** Main menu (shown as menu from) → play mode → casino game → the first casino → the table, seated at table t; true if the intro was shown (and closed). */
	private boolean Table( int from, int t )
	{
		Pick( from, 94 );
		Pick( 94, 32 );
		Pick( 32, 63 );
		At( 82 );
		l.Key( 1900 + t );
		Await();
		boolean intro = a.dialogs.size() != 0;
		l.Frames( 10 );
		for( int i = 0; i < 5 && a.dialogs.size() != 0; i++ )
			l.Key( 1 );
		return intro;
	}

	/** Draws frames until the table waits for the user (bet, insurance, action), closing the achievements popup, or a menu shows. */
	private void Await()
	{
		for( int i = 0; i < 3000; i++ )
		{
			BJC_Game g = G();
			if( Menu() != 82 || g.m_p_BJC_UserControlInsurance.IsActive() != 0 || g.m_p_BJC_UserControlAction.IsActive() != 0
					|| g.m_p_BJC_UserControlBet.IsActive() != 0 && T().m_i8_TableState == 8 )
				break;
			if( T().m_i8_TableState == 56 )
				l.Key( 1 );
			l.Frames( 1 );
		}
		l.Frames( 5 );
	}

	/** The next cards of the shoe: BJC_Pile deals from the top of its source array down. */
	private void Shoe( int... ranks )
	{
		BJC_Pile p = T().m_p_BJC_Pile;
		for( int i = 0; i < ranks.length; i++ )
			p.m_p_i16x320_Source[p.m_i16_Source_NumberOfUsedElements - 1 - i] = (short) ranks[i];
	}

	/** Stacks the shoe, taps Deal, gives each key (c: a 25 chip dragged to the box) when the table asks, and checks what the round paid. */
	private void Hand( long won, String keys, int... shoe )
	{
		long before = Bankroll();
		Shoe( shoe );
		l.Tap( a.positional_data[0][168], a.dph_screen_h__use_macro_instead - a.positional_data[0][250] );
		for( String k : keys.split( " " ) )
		{
			Await();
			if( k.equals( "c" ) )
				Chip( 2, 0 );
			else if( !k.isEmpty() )
				l.Key( Integer.parseInt( k ) );
		}
		Await();
		assertEquals( l.Screen(), won, Bankroll() - before );
	}

	/** Drags HUD chip slot onto the bet box of seat (0 is at the right), where the bet and double-for-less controls place it. */
	private void Chip( int slot, int seat )
	{
		BJC_Render r = a.proj_canvas.m_p_BJC_Render;
		int w = r.hud_chips.getWidth() / 2, h = r.hud_chips.getHeight() / 8, W = a.dph_screen_w__use_macro_instead, H = a.dph_screen_h__use_macro_instead;
		int gap = ( W - ( W - a.positional_data[0][247] ) * 2 - w * 4 ) / 3;
		int x = W - a.positional_data[0][247] + ( w + gap ) * slot + w / 2, y = H - a.positional_data[0][248] + h / 2;
		int[] to = { seat == 0 ? W / 6 * 5 : seat == 1 ? W / 2 : W / 6, r.BettingCircleYs[seat] + a.positional_data[0][165] };
		long t = SystemClock.uptimeMillis();
		for( int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP } )
		{
			l.main.gs60_android_view.dispatchTouchEvent( MotionEvent.obtain( t, SystemClock.uptimeMillis(), action, action == MotionEvent.ACTION_DOWN ? x : to[0],
					action == MotionEvent.ACTION_DOWN ? y : to[1], 0 ) );
			l.Frames( 3 );
		}
	}

	/** Keeps the text drawn with it, which is what the screen shows. */
	static class Seen extends GS60_GraphicalFont
	{
		StringBuilder text = new StringBuilder( "|" );

		public void DrawSubstring( String s, int start, int len, int x, int y, int top, int bottom )
		{
			text.append( s, start, start + len ).append( '|' );
		}
	}

	@Test
	public void cashGameBetsPlaysAndPaysIntoTheBankroll()
	{
		assertTrue( Table( 3, 2 ) ); // the first visit's intro; the user holds all three seats, and only the one bet on is dealt
		assertEquals( 500, Bankroll() );
		l.Key( 53 );
		l.Key( 48 ); // 50 by keypad on seat 0
		Hand( 0, "50", 10, 1, 10, 13 ); // dealer's ace: insure for 25 (key 50), dealer blackjack: 50 lost, insurance pays 2:1
		Hand( 75, "", 1, 9, 13, 8 ); // the last bet repeats; blackjack pays 3:2
		Chip( 2, 0 ); // 50 + 25
		Hand( 75, "50 53 54 55 49", 10, 10, 2, 7, 8 ); // hit 20 (no double on three cards, keypad 5, 6, 7 alike), stand; dealer 17
		Hand( -75, "49", 10, 10, 7, 8 ); // 17 stands against 18
		Hand( 150, "51", 5, 6, 6, 10, 10, 10 ); // double 11 to 21, dealer busts
		Hand( 150, "52 52 49 49 49", 8, 6, 8, 10, 8, 10, 10, 9, 1 ); // split, resplit: 18, 18, 17 against 17
		Hand( 100, "54 c 55", 5, 6, 6, 10, 10, 10 ); // double for 25 less (keypad 6, a chip, confirm)
	}

	@Test
	public void softKeyboardTypingFoldsCaseAndStillWorksAfterAnInsuranceTap()
	{
		Table( 3, 2 );
		l.Key( 53 );
		l.Key( 48 );
		Shoe( 10, 1, 10, 7 ); // dealer's ace, 18 against 20
		l.Key( 1 );
		Await();
		l.Tap( a.dph_screen_w__use_macro_instead / 2 + 10, a.dph_screen_h__use_macro_instead / 3 ); // the right half: no insurance (49)
		Await();
		l.Key( 49 ); // stand
		Await();
		assertEquals( 550, Bankroll() );
		l.Key( 2 );
		Pick( 36, 42 ); // the main menu
		l.Frames( 20 );
		for( String row : new String[] { "Options", "Preferences", "Create Account", "New Player", "Name" } )
			l.Choose( row );
		l.Type( "abcd" );
		assertEquals( 211, Menu() );
		assertEquals( "abcd", GS60_Launcher.FieldOf( a.menu_mgr, "entered_name" ) );
		l.Choose( "Email" );
		l.Type( "annie@Mail.example" );
		assertEquals( 211, Menu() );
		assertEquals( "annie@mail.example", GS60_Launcher.FieldOf( a.menu_mgr, "entered_email" ) );
	}

	@Test
	public void keypadBetBesideChipsOnAnotherSeatStaysWithinTheBankroll()
	{
		Table( 3, 2 );
		Chip( 3, 1 ); // 100 on seat 1
		l.Key( 53 );
		l.Key( 48 );
		l.Key( 48 ); // 500 on seat 0
		l.Key( 1 );
		l.Frames( 30 );
		l.Key( 1 );
		for( int i = 0; i < 500 && T().m_i8_TableState <= 8; i++ )
			l.Frames( 1 );
		assertEquals( 500, T().m_pp_BJC_Seatx3[0].m_pp_BJC_Handx4[0].m_p_BJC_Money_InitialBet.GetPositiveDollars()
				+ T().m_pp_BJC_Seatx3[1].m_pp_BJC_Handx4[0].m_p_BJC_Money_InitialBet.GetPositiveDollars() );
		assertEquals( 0, C().m_p_BJC_PlayerManager.m_pp_BJC_Playerx46[55].m_p_BJC_Money_Bankroll.m_i32_PositiveDollars );
	}

	@Test
	public void cheaterModeHintAndCountDisplayFollowTheOptions()
	{
		a.is_cheater_mode_purchased = a.is_cheater_mode_available = true; // bought in the store
		Seen seen = new Seen();
		seen.Init( a, "menu_font_regular.fnt", 0, 6, 0 );
		a.bjc_font = a.bjc_font_light = seen;
		Pick( 3, 88 );
		Pick( 88, 4 );
		Pick( 4, 10 );
		Pick( 10, 6 ); // cheater mode on
		Pick( 4, 9 );
		Pick( 9, 1 ); // show the running count
		On( 4, 2 );
		On( 88, 2 );
		Table( 3, 2 );
		l.Key( 53 );
		l.Key( 48 );
		Shoe( 5, 6, 6, 10, 10, 10 );
		l.Key( 1 );
		Await();
		seen.text.setLength( 1 );
		l.Frames( 1 );
		assertTrue( seen.text.toString(), seen.text.indexOf( "|R+3|" ) >= 0 ); // 5, 6, 6 seen; the hole card not yet
		assertEquals( 3, G().m_p_BJC_UserControlAction.m_i8_UserChoice ); // the hint, double, is selected
		l.Key( 1 );
		Await();
		assertEquals( 600, Bankroll() ); // 500 + the doubled 50 won
	}

	/** The ids the rows of the current list lead to. */
	private String Rows()
	{
		StringBuilder sb = new StringBuilder();
		for( Object b : ( (GS60_MenuScreen_Standard) a.cur_canvas ).button )
			sb.append( sb.length() > 0 ? " " : "" ).append( ( (GS60_MenuButton) b ).navigate_to_menu );
		return sb.toString();
	}

	@Test
	public void inGameMenuAndTheWaysOnWhenChipsRunShort()
	{
		Table( 3, 2 );
		l.Key( 2 ); // back at the table: the in-game menu
		Pick( 36, 40 ); // rules
		On( 40, 2 );
		Pick( 36, 61 ); // strategy chart
		At( 82 );
		assertEquals( 2, G().m_i32_Menu_ViewMode );
		for( int i = 0; i < 5 && Menu() == 82; i++ ) // the first visit's note, then leave
		{
			l.Frames( 20 );
			l.Key( 1 );
		}
		Pick( 36, 88 ); // options
		On( 88, 2 );
		Pick( 36, 37 ); // resume
		At( 82 );
		Await();
		assertEquals( 1, G().m_p_BJC_UserControlBet.IsActive() );
		l.Key( 2 );
		Pick( 36, 41 ); // change table
		At( 82 );
		assertEquals( 1, G().m_i32_Menu_ViewMode );
		l.Key( 1900 );
		Await();
		assertEquals( 0, G().m_i8_TableSelectTableIndex );
		assertEquals( 1, G().m_p_BJC_UserControlBet.IsActive() );
		l.Key( 2 );
		Pick( 36, 42 ); // leave: the bankroll goes back to the wallet, and 42 shows the main menu
		assertEquals( 500, C().m_i32_PlayerWallet );

		Table( 42, 2 );
		l.Key( 53 );
		l.Key( 48 );
		l.Key( 48 );
		Shoe( 10, 10, 7, 8 );
		l.Key( 1 ); // all 500 on 17 against 18
		Await();
		l.Key( 49 );
		At( 43 ); // out of chips: get more chips, or the main menu
		assertEquals( "177 3", Rows() );
		Pick( 43, 3 );
		Pick( 3, 94 );
		Pick( 94, 32 );
		Pick( 32, 63 );
		At( 34 ); // too few chips for the casino: get more chips, or back to the casinos
		assertEquals( "177 96", Rows() );
		Pick( 34, 96 );
		At( 96 );
		assertEquals( 0, C().m_i32_PlayerWallet );
	}

	private boolean MyTurn()
	{
		for( BJC_Seat s : T().m_pp_BJC_Seatx3 )
			if( s.m_i8_Player_ID == 55 )
				return true;
			else if( s.m_pp_BJC_Handx4[0].m_p_BJC_Money_InitialBet.GetPositiveDollars() == 0 )
				return false;
		return false;
	}

	/** One tournament round (one deal here): bet 50 and stand on 20 against 18 while the computer players stand or bust on 16, or on 16 against their 20s. */
	private void Round( boolean win )
	{
		At( 82 );
		for( int i = 0; i < 1000 && !MyTurn(); i++ ) // seats bet in turn
			l.Frames( 1 );
		Await();
		l.Key( 53 );
		l.Key( 48 );
		int[] shoe = { 10, 10, 10, 10, 0, 0, 0, 8, 10, 10 };
		for( int s = 0; s < 3; s++ )
			shoe[4 + s] = ( T().m_pp_BJC_Seatx3[s].m_i8_Player_ID == 55 ) == win ? 10 : 6;
		Shoe( shoe );
		l.Key( 1 );
		for( int i = 0; i < 1000 && G().m_p_BJC_UserControlAction.IsActive() == 0; i++ ) // the seats after the user bet, then the deal
			l.Frames( 1 );
		l.Key( 49 );
		At( 75 ); // the standings
		assertTrue( l.Screen(), l.Screen().endsWith( "Hands played:}1" ) );
		l.Frames( 10 );
		l.Key( 1 );
	}

	/** The tournament's casinos → the first casino → its info → the entry fee → the first round's table. */
	private void Enter()
	{
		Pick( 49, 63 );
		On( 50, 1 );
		On( 76, 1 );
		At( 82 );
	}

	@Test
	public void tournamentRoundsStandingsPrizeAndElimination()
	{
		C().m_DealsNumPerRound[0] = C().m_DealsNumPerRound[1] = C().m_DealsNumPerRound[2] = 1; // one deal a round
		C().m_i32_PlayerWallet = 40;
		Pick( 3, 94 );
		Pick( 94, 44 );
		Pick( 44, 49 );
		Pick( 49, 63 );
		On( 50, 1 );
		At( 79 ); // the entry fee of 50 can't be paid: get more chips, or back to the casinos
		assertEquals( "177 49", Rows() );
		C().m_i32_PlayerWallet = 500;
		Pick( 79, 49 );
		Enter();
		assertEquals( 450, C().m_i32_PlayerWallet );
		l.Key( 2 ); // the tournament menu saves the tournament; leave it
		Pick( 55, 42 );
		Pick( 42, 94 );
		Pick( 94, 44 );
		assertEquals( "47 48", Rows() );
		Pick( 44, 48 ); // discard the saved tournament and start anew
		On( 48, 1 );
		Enter();
		Round( false );
		On( 78, 1 ); // eliminated
		Pick( 3, 94 );
		Pick( 94, 44 );
		Pick( 44, 49 );
		Enter();
		assertEquals( 350, C().m_i32_PlayerWallet );
		Round( true );
		On( 76, 1 );
		At( 82 );
		l.Key( 2 );
		Pick( 55, 42 );
		l.Restart(); // the saved tournament comes back after the app is closed
		a = l.Applet();
		C().m_DealsNumPerRound[0] = C().m_DealsNumPerRound[1] = C().m_DealsNumPerRound[2] = 1;
		Pick( 3, 94 );
		Pick( 94, 44 );
		Pick( 44, 47 ); // resume the saved tournament in its second round
		assertEquals( 1, C().m_i8_TournamentRoundCompleted );
		Round( true );
		On( 76, 1 );
		Round( true );
		At( 77 ); // finished first: the prize
		assertEquals( 850, C().m_i32_PlayerWallet );
		assertEquals( 1, a.achievements_total_complete_count[8] );
	}

	/** Plays an illustrated lesson to its end, confirming each step with key 1 (a choice other than the hint is refused and turned to it), back on menu back. */
	private void Lesson( int back )
	{
		At( 82 );
		for( int i = 0; i < 400 && Menu() == 82; i++ )
		{
			l.Frames( 10 );
			l.Key( 1 );
		}
		assertEquals( back, Menu() );
		assertEquals( G().m_i32_Avatar_LastPhaseTextID + 1, T().m_i32_IllustratePhase ); // every step shown
	}

	@Test
	public void lessonsAndQuickPracticePlayToTheEnd()
	{
		Pick( 3, 88 );
		Pick( 88, 13 );
		Pick( 13, 65 );
		Pick( 65, 42 );
		Lesson( 65 );
		l.Key( 2 );
		Pick( 13, 66 );
		Pick( 66, 57 );
		Lesson( 66 );
		l.Key( 2 );
		Pick( 13, 86 );
		Lesson( 13 );
		Pick( 13, 87 );
		Lesson( 13 );
	}

	@Test
	public void achievementsEarnedInPlayShowInTheList()
	{
		Table( 3, 2 );
		l.Key( 53 );
		Shoe( 2, 10, 2, 7, 2, 2, 10 );
		l.Key( 1 );
		for( String k : "50 50 50 49".split( " " ) ) // hit to five cards, 18 against 17
		{
			Await();
			l.Key( Integer.parseInt( k ) );
		}
		for( int i = 0; i < 1000 && T().m_i8_TableState != 56; i++ ) // the popup of new achievements
			l.Frames( 1 );
		l.Frames( 10 );
		BJC_Render r = a.proj_canvas.m_p_BJC_Render;
		l.Tap( a.dph_screen_w__use_macro_instead / 2, a.dph_screen_h__use_macro_instead - r.hud_achievement.getHeight() / 2 ); // its middle soft key
		At( 300 );
		assertEquals( "Five Card Charlie}1  ", ( (GS60_MenuButton) ( (GS60_MenuScreen_Standard) a.cur_canvas ).button.elementAt( 4 ) ).short_name );
		l.Choose( null, 4 );
		On( 301, 2 );
		On( 300, 2 );
		At( 36 ); // back to the game's menu
	}
}
