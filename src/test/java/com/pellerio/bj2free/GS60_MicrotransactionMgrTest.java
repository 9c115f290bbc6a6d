/*
 * Robolectric tests of chip pack, cheater mode and offer point purchases, driven by jumping
 * straight to a menu with ActivateMenu and pressing select. By default a chip pack purchase fails,
 * and the wallet is read before and after to show that. Replacing the microtransaction manager's
 * store object, or the static offers object on GS60_Android_Main, changes the outcome the game
 * sees. The network is cut during start-up and restored afterwards; see start.
 */
package com.pellerio.bj2free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Purchases through the store stand-in, and offers points through the offers stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GS60_MicrotransactionMgrTest
{
	private GS60_Launcher game = new GS60_Launcher();
	private GS60_Applet applet;
	private ConnectivityManager cm;

	@Before
	public void start()
	{
		// started offline, so no update check runs; the store needs the network back
		cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService( Context.CONNECTIVITY_SERVICE );
		// The current network is saved so it can be put back once start-up has run.
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf( cm ).setActiveNetworkInfo( null );
		game.Start();
		// Eighty frames reach the main menu while offline.
		game.Frames( 80 );
		shadowOf( cm ).setActiveNetworkInfo( network );
		applet = game.Applet();
		assertEquals( 3, applet.menu_mgr.cur_menu_id );
	}

	private void Menu( int id )
	{
		// Holding main.sync keeps the game thread from running in between. The 20 frames after it
		// let the new menu open.
		synchronized( game.main.sync )
		{
			applet.menu_mgr.ActivateMenu( id );
		}
		game.Frames( 20 );
	}

	private long Wallet()
	{
		return applet.m_p_BJC_Game.m_p_BJC_Casino.m_i32_PlayerWallet;
	}

	// the chip list's first pack, bought on the connecting screen 179
	private void BuyChipPack()
	{
		Menu( 176 );
		assertEquals( 176, applet.menu_mgr.cur_menu_id );
		// Key 1 selects the first pack, and 30 frames let the purchase attempt finish.
		game.Key( 1 );
		game.Frames( 30 );
	}

	@Test
	public void chipPackPurchaseEndsUnpaid()
	{
		long wallet = Wallet();
		BuyChipPack();
		// The default store object ends on failure screen 185 with the wallet untouched.
		assertEquals( 185, applet.menu_mgr.cur_menu_id );
		assertEquals( wallet, Wallet() );
	}

	@Test
	public void withoutNetworkTheStoreIsUnavailable()
	{
		shadowOf( cm ).setActiveNetworkInfo( null );
		BuyChipPack();
		// With no network the attempt ends on screen 186 instead.
		assertEquals( 186, applet.menu_mgr.cur_menu_id );
	}

	@Test
	public void paidChipPackIsCreditedAndCheaterModeUnlocked()
	{
		// A store whose purchase returns null counts as paid: the first pack adds 1000 to the
		// wallet, and the cheater mode item at 181 sets its flag.
		applet.m_GS60_MicrotransactionMgr.m_store = new GS60_StandIn_Store()
		{
			@Override
			String purchase( String product_id )
			{
				return null;
			}
		};
		long wallet = Wallet();
		BuyChipPack();
		assertEquals( wallet + 1000, Wallet() );

		applet.is_cheater_mode_purchased = false;
		Menu( 181 );
		game.Key( 1 );
		game.Frames( 30 );
		assertTrue( applet.is_cheater_mode_purchased );
	}

	@Test
	public void offersPointsReachTheRewardPoints()
	{
		// Saving and reloading with the default offers object leaves the points unchanged.
		applet.PROJ_SavePref( 0 );
		int points = applet.achievements_available_reward_points;
		// a successful load of the saved data ends by asking for the points earned
		assertTrue( applet.PROJ_LoadPref_GeneralData() );
		assertEquals( points, applet.achievements_available_reward_points );

		// The offers object is a static field, and this replacement reports 25 earned points. The
		// next load adds exactly 25.
		GS60_Android_Main.gs60_android_tapjoy.m_offers = new GS60_StandIn_Offers()
		{
			@Override
			int collectEarnedPoints()
			{
				return 25;
			}
		};
		applet.PROJ_LoadPref_GeneralData();
		assertEquals( points + 25, applet.achievements_available_reward_points );
	}
}
