/*
 * Robolectric tests that run the game against a GS60_StandIn_GameServer on a temporary content
 * directory. The server is published through the static GS60_Launcher.server and stopped after
 * each test. Helpers jump to menus under main.sync, wait for the menu a network reply leads to,
 * and pick list buttons by target menu, id and value. Account fills the form fields through
 * PROJ_TextEntered and sends the form. Shipped restarts the server on a copy of the built content
 * so the first start downloads content pack 1. Assertions check both the game's state and the
 * server's account records.
 */
package com.pellerio.bj2free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Accounts, leaderboard, sync, reward purchases, downloads and start-up notices against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GS60_OnlineTest
{
	private GS60_Launcher game = new GS60_Launcher();
	private GS60_StandIn_GameServer server;
	private File content;

	@Before
	public void setUp() throws Exception
	{
		// Each test gets its own empty content directory. A server left running by an earlier test
		// is stopped before a new one takes the static slot.
		content = Files.createTempDirectory( "content" ).toFile();
		if( GS60_Launcher.server != null )
			GS60_Launcher.server.Stop();
		server = GS60_Launcher.server = GS60_StandIn_GameServer.Start( content );
	}

	@After
	public void tearDown()
	{
		// The static slot is cleared so later tests do not reach a stopped server.
		server.Stop();
		GS60_Launcher.server = null;
	}

	private PROJ_Menu_Mgr Menus()
	{
		return game.Applet().menu_mgr;
	}

	private void Start( int menu )
	{
		game.Start();
		Until( menu );
	}

	private void Go( int menu )
	{
		synchronized( game.main.sync )
		{
			Menus().ActivateMenu( menu );
		}
	}

	// frames until the screen shows (network replies arrive on their own threads)
	private void Until( int menu )
	{
		// Fails if the wait ends on some other menu.
		game.WaitForMenu( menu );
		assertEquals( menu, Menus().cur_menu_id );
	}

	// the list button leading to menu (0: any) with this button id and value (-1: any), then select
	private void Pick( int menu, int id, int value )
	{
		game.Frames( 10 );
		GS60_MenuScreen_Standard list = (GS60_MenuScreen_Standard) game.Applet().cur_canvas;
		for( int i = 0; i < list.button.size(); i++ )
		{
			GS60_MenuButton b = (GS60_MenuButton) list.button.elementAt( i );
			// Zero for menu and a negative id or value match anything; the first row meeting all
			// three conditions is selected.
			if( ( menu == 0 || b.navigate_to_menu == menu ) && ( id < 0 || b.button_id == id ) && ( value < 0 || b.button_value == value ) )
			{
				list.focus = i;
				game.Key( 1 );
				return;
			}
		}
		throw new AssertionError( "no button to " + menu + " on " + game.Screen() );
	}

	// select on a text screen, which ignores keys for its first 200 ms
	private void Next()
	{
		game.Frames( 15 );
		game.Key( 1 );
	}

	// the account form (211 new, 215 returning) filled in as the text entry screens do, then sent
	private void Account( int form, String name, String password )
	{
		// Menu 209 is opened first so the three fields are set on the account form. Form 211 or
		// 215 is then chosen, and 231 sends it, which must show 232 at once while the reply is
		// pending.
		Go( 209 );
		synchronized( game.main.sync )
		{
			Menus().PROJ_TextEntered( 219, new StringBuffer( name ) );
			Menus().PROJ_TextEntered( 221, new StringBuffer( password ) );
			Menus().PROJ_TextEntered( 223, new StringBuffer( "ann@mail.com" ) );
		}
		Go( form );
		Go( 231 );
		assertEquals( 232, Menus().cur_menu_id );
	}

	private long Wallet()
	{
		return game.Applet().m_p_BJC_Game.m_p_BJC_Casino.m_i32_PlayerWallet;
	}

	// the server restarted on a copy of its shipped data (stubs/content as the build turns it out:
	// content pack 1, item art, the players); the game's first start then shows the download (107)
	private void Shipped() throws Exception
	{
		server.Stop();
		// The source directory comes from the gs60.server.content property, defaulting to
		// target/content. skip(1) drops the root itself. Files.walk lists each directory before
		// its contents, so copying a directory first creates it empty and its files then have
		// somewhere to go.
		Path from = Paths.get( System.getProperty( "gs60.server.content", "target/content" ) );
		for( Path p : Files.walk( from ).skip( 1 ).collect( Collectors.toList() ) )
			Files.copy( p, content.toPath().resolve( from.relativize( p ) ) );
		// The restarted server is put back in the static slot before the game starts.
		server = GS60_Launcher.server = GS60_StandIn_GameServer.Start( content );
		Start( 107 );
		Next();
		Until( 3 );
	}

	@Test
	public void shippedPlayersKeepTheirNamesAndSignInWithTheirPasswords() throws Exception
	{
		Shipped();
		// Registering a taken name fails on 233 and leaves no user signed in. Signing in fails
		// with abc12 and succeeds with deal10, which loads that player's bankroll into the wallet.
		Account( 211, "dealerdan", "abc12" );
		Until( 233 );
		assertTrue( game.Screen().contains( "already taken" ) );
		assertNull( game.Applet().m_GS60_Leaderboard.username );
		Account( 215, "dealerdan", "abc12" );
		Until( 233 );
		Account( 215, "dealerdan", "deal10" );
		Until( 234 );
		assertEquals( "dealerdan", game.Applet().m_GS60_Leaderboard.username );
		assertEquals( 25650, Wallet() );
	}

	@Test
	public void leaderboardPagesForthAndBack() throws Exception
	{
		Shipped();
		Go( 258 );
		Until( 240 );
		GS60_MenuScreen_Standard page = (GS60_MenuScreen_Standard) game.Applet().cur_canvas;
		// The first leaderboard page shows 26 rows, and button 106 pages forward to a page of 1 +
		// 5 rows. Button 107 pages back to the first page, whose first_entry is 0.
		assertEquals( 26, page.button.size() );
		StringBuffer sb = new StringBuffer();
		game.Applet().m_GS60_Leaderboard.ParseResponse_GetString_Indexed( "name", 0, sb );
		assertEquals( "dealerdan", sb.toString() );

		Pick( 259, 106, -1 );
		Until( 240 );
		page = (GS60_MenuScreen_Standard) game.Applet().cur_canvas;
		assertEquals( 1 + 5, page.button.size() );
		sb.setLength( 0 );
		game.Applet().m_GS60_Leaderboard.ParseResponse_GetString_Indexed( "name", 4, sb );
		assertEquals( "wildace", sb.toString() );

		Pick( 259, 107, -1 );
		Until( 240 );
		assertEquals( 26, ( (GS60_MenuScreen_Standard) game.Applet().cur_canvas ).button.size() );
		assertEquals( 0, game.Applet().m_GS60_Leaderboard.ParseResponse_GetInt( "first_entry", -1 ) );
	}

	@Test
	public void anEmptyLeaderboardSaysSo()
	{
		Start( 3 );
		Go( 258 );
		Until( 242 );
	}

	@Test
	public void anUnreachableServerLeadsToTheFailureScreen() throws Exception
	{
		Start( 3 );
		// Binding port 0 on loopback gets a free port. Closing the socket leaves nothing listening
		// there, so pointing the game at it makes the connection fail and ends on screen 239.
		ServerSocket closed = new ServerSocket( 0, 1, InetAddress.getLoopbackAddress() );
		System.setProperty( GS60_StandIn_GameServer.HOST_PROPERTY, "127.0.0.1:" + closed.getLocalPort() );
		closed.close();
		Go( 258 );
		Until( 239 );
		assertTrue( game.Screen().contains( "Error: 5" ) );
	}

	@Test
	public void bankrollSyncWithoutAnAccountRegistersFirst()
	{
		Start( 3 );
		Pick( 88, -1, -1 );
		Pick( 256, -1, -1 );
		Pick( 193, -1, -1 );
		Until( 193 );
		Account( 211, "ann", "abc12" );
		Until( 234 );
		assertTrue( game.Screen().contains( "Welcome, ann!" ) );
		assertEquals( "ann", game.Applet().m_GS60_Leaderboard.username );
		assertEquals( "abc12", game.Applet().m_GS60_Leaderboard.userpassword );
		// The server's 9000 plus 250 unsynced earnings give 9250 in both the wallet and the server
		// record, and the unsynced counter returns to 0.
		server.GetAccount( "ann" ).bankroll = 9000;
		game.Applet().current_earned_money_before_sync_w_server = 250;
		Next();
		Until( 191 );
		assertEquals( 9250, Wallet() );
		assertEquals( 9250, server.GetAccount( "ann" ).bankroll );
		assertEquals( 0, game.Applet().current_earned_money_before_sync_w_server );
	}

	@Test
	public void theContentPacksCreditsBuyAnItemAfterRegistering() throws Exception
	{
		Shipped();
		// Content pack 1 gives 1000 credits. Buying item 2 needs an account, so the flow passes
		// through 135, 250 and 209 before registering. It then ends owned, with 1000 - 500 = 500
		// credits on both sides.
		assertEquals( 1000, game.Applet().achievements_available_reward_points );
		Pick( 122, -1, -1 );
		Pick( 120, 73, -1 );
		Pick( 0, 77, 2 );
		Until( 135 );
		Next();
		Until( 250 );
		Next();
		Until( 209 );
		Account( 211, "ann", "abc12" );
		Until( 234 );
		Next();
		Until( 114 );
		assertTrue( game.Applet().IsPurchased( 0, 2 ) );
		assertEquals( 500, game.Applet().achievements_available_reward_points );
		assertEquals( 500, server.GetAccount( "ann" ).points );
		// The 1500-credit casino cannot be paid from 500, so the attempt ends on 116 and the
		// server's points are unchanged.
		Menus().current_item_type_selected = 1; // Golden Harbor, 1500
		Menus().current_item_id_selected = 2;
		Go( 118 );
		Until( 116 );
		assertEquals( 500, server.GetAccount( "ann" ).points );
	}

	@Test
	public void buyingTheSeventhThenTheFifthCasinoEarnsHighRollerAndCollector() throws Exception
	{
		Shipped();
		Account( 211, "ann", "abc12" );
		Until( 234 );
		// The 8500 credits pay for casinos 6 and 4, bought in that order.
		server.GetAccount( "ann" ).points = 6000 + 2500;
		Go( 3 );
		for( int item : new int[] { 6, 4 } )
		{
			Pick( 122, -1, -1 );
			Pick( 120, 72, -1 );
			Pick( 0, 77, item );
			Until( 134 );
			Next();
			Until( 114 );
			Go( 3 );
		}
		assertEquals( 100, server.GetAccount( "ann" ).points ); // High Roller's 100, synced with the second purchase
		Pick( 88, -1, -1 );
		Pick( 300, -1, -1 );
		Until( 300 );
		assertTrue( game.Screen(), game.Screen().contains( "| High Roller}1 " ) && game.Screen().contains( "| Collector}1 " ) ); // }1: earned
	}

	@Test
	public void signedInTooFewCreditsAreRefusedAndAnItemOwnedOnTheServerIsGiven()
	{
		// The server account starts with a 7777 bankroll and 100 points, and signing in loads the
		// bankroll into the wallet.
		server.AddAccount( "ann", "abc12", 7777 ).points = 100;
		Start( 3 );
		Account( 215, "ann", "abc12" );
		Until( 234 );
		assertEquals( "ann", game.Applet().m_GS60_Leaderboard.username );
		assertEquals( 7777, Wallet() );
		Menus().current_item_type_selected = 0;
		Menus().current_item_id_selected = 2;
		// With 100 points, item (0, 2) is refused on 116 and stays unowned.
		Go( 118 );
		Until( 116 );
		assertFalse( game.Applet().IsPurchased( 0, 2 ) );

		// Setting bit 2 of the server's store[0] marks item 2 as owned there. The retry ends on
		// 248 and grants the item without spending the 100 points.
		server.GetAccount( "ann" ).store[0] |= 1 << 2;
		Go( 118 );
		Until( 248 );
		assertTrue( game.Applet().IsPurchased( 0, 2 ) );
		assertEquals( 100, server.GetAccount( "ann" ).points );
	}

	@Test
	public void anOwnedCardBackIsDownloadedWhenChosen() throws Exception
	{
		Shipped();
		// The item is marked owned locally before its art exists. Choosing it downloads the art
		// (127 to 132) and makes it the default.
		game.Applet().PurchaseItem( 0, 2 );
		Pick( 88, -1, -1 );
		Pick( 131, -1, -1 );
		Pick( 0, 77, 2 );
		Until( 127 );
		Next();
		Until( 132 );
		assertEquals( 2, game.Applet().rewards_default_item[0] );
		assertTrue( game.Applet().itemExist( 0, 2 ) );
	}

	@Test
	public void newContentIsFetchedAtStartAndOnRequest() throws Exception
	{
		Shipped();
		// After the shipped start, content version 1 is in place and text (1, 8) reads "1000".
		assertEquals( 1, game.Applet().network_updates__cur_mktg_version_downloaded );
		assertEquals( "1000", game.Applet().external_text_mgr.GetString( 1, 8 ) );

		// Copying pack 1 into mktg/2 gives the server a version 2. The update request (122, 102,
		// 105, 107) downloads it, and its credits take the points from 1000 to 2000.
		Path pack2 = Files.createDirectories( content.toPath().resolve( "mktg/2" ) );
		for( File f : new File( content, "mktg/1" ).listFiles() )
			Files.copy( f.toPath(), pack2.resolve( f.getName() ) );
		Pick( 122, -1, -1 );
		Pick( 102, -1, -1 );
		Until( 105 );
		Next();
		Until( 107 );
		Next();
		Until( 122 );
		assertEquals( 2, game.Applet().network_updates__cur_mktg_version_downloaded );
		assertEquals( 2000, game.Applet().achievements_available_reward_points );
	}

	// the first start of a day: the reply brings the bankroll, under the minimum, and the welcome
	@Test
	public void theStartUpReplyBringsTheDailyTopUpAndTheWelcome()
	{
		// The server bankroll of 20 is below the daily minimum.
		server.AddAccount( "ann", "abc12", 20 );
		Start( 3 );
		game.Applet().m_GS60_Leaderboard.username = "ann";
		game.Applet().m_GS60_Leaderboard.userpassword = "abc12";
		// Pushing the last reset time back makes the next start count as a new day. Saving and
		// destroying the activity makes the restart load these credentials.
		game.Applet().last_bankroll_reset_time--;
		game.Applet().PROJ_SavePref( 0 );
		game.controller.pause().stop().destroy();
		Start( 91 );
		// The top-up lifts the wallet to 50, and the 30 added (50 - 20) waits as unsynced
		// earnings.
		assertEquals( 50, Wallet() );
		assertEquals( 30, game.Applet().current_earned_money_before_sync_w_server );
		Next();
		Until( 246 );
		assertTrue( game.Screen().contains( "ann!" ) );
		// The welcome ends with the player's rank, here #1.
		assertTrue( game.Screen().endsWith( "#1" ) );
		Next();
		Until( 3 );
	}
}
