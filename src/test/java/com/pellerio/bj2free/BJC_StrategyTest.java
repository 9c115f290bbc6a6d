/*
 * Unit tests of BJC_Strategy and the table logic on table 0 of a casino built by a Robolectric
 * activity. Each test sets game fields directly, calls one strategy or table method, and checks
 * the result against the table rules, the bet limits or saved state. The seat helper fills seat 0
 * with one player's bankroll, hands and stake. aiAnswer asks the strategy for that player's play
 * through the game's shared temp objects.
 */
package com.pellerio.bj2free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BJC_StrategyTest
{
	private GS60_Applet applet;
	private BJC_Game game;
	private BJC_Casino casino;
	private BJC_Table table;

	@Before
	public void start()
	{
		// @Before runs for every test, so each test starts from a newly built activity, game and
		// table.
		applet = Robolectric.buildActivity( GS60_Android_Main.class ).setup().get().applet;
		applet.PROJ_startApp_CalledFromBackgroundLoad();
		game = applet.m_p_BJC_Game;
		casino = game.m_p_BJC_Casino;
		table = casino.m_pp_BJC_Tablex4[0];
		game.m_i8_TableSelectTableIndex = 0;
	}

	/** Seat 0 gets player id with a bankroll, each hand its cards (face up) and a stake of 10. */
	private BJC_Seat seat( int id, long bankroll, int up, int[]... hands )
	{
		BJC_Seat s = table.m_pp_BJC_Seatx3[0];
		s.m_i8_Player_ID = (byte) id;
		casino.m_p_BJC_PlayerManager.m_pp_BJC_Playerx46[id].m_p_BJC_Money_Bankroll.SetToDollars( bankroll );
		// All four hands are reset first, so cards from an earlier call never remain; the dealer
		// then holds only the up card.
		for( int h = 0; h < 4; h++ )
		{
			s.m_pp_BJC_Handx4[h].SetToDefaults();
			if( h < hands.length )
			{
				for( int c : hands[h] )
					s.m_pp_BJC_Handx4[h].AppendCard( c | 0x40 );
				s.m_pp_BJC_Handx4[h].m_p_BJC_Money_InitialBet.SetToDollars( 10 );
			}
		}
		table.m_p_BJC_Hand_Dealer.SetToDefaults();
		table.m_p_BJC_Hand_Dealer.AppendCard( up | 0x40 );
		return s;
	}

	/** The AI's turn as state 25 asks it. */
	private BJC_StrategyPlayHand aiAnswer( int id )
	{
		// Both the conditions and the returned answer are the game's shared temp objects, so each
		// call overwrites the previous answer.
		casino.GetCurrentConditions( 0, 0, 0, game.m_p_BJC_StrategyConditions_Temp );
		game.m_p_BJC_Strategy_Temp.GetStrategyPlayHand( table.m_p_BJC_Rules, casino.m_p_BJC_PlayerManager.m_pp_BJC_Playerx46[id],
				game.m_p_BJC_StrategyConditions_Temp, game.m_p_BJC_StrategyPlayHand_Temp );
		return game.m_p_BJC_StrategyPlayHand_Temp;
	}

	@Test
	public void splitIsOfferedOnlyWhereTheTableSplitsAndTheRulesAllow()
	{
		int splits = 0;
		// The loops cover 2 × 4 × 2 × 13 × 13 × 10 = 27040 cases. Bankroll takes only 5 and 1005,
		// one below and one above the hand's stake of 10.
		for( int resplit = 0; resplit < 2; resplit++ )
			for( int formed = 1; formed <= 4; formed++ )
				for( long bankroll = 5; bankroll <= 1005; bankroll += 1000 )
					for( int r1 = 1; r1 <= 13; r1++ )
						for( int r2 = 1; r2 <= 13; r2++ )
							for( int up = 1; up <= 10; up++ )
							{
								table.m_p_BJC_Rules.m_i8_RulesResplittingAllowed = (byte) resplit;
								int[][] hands = new int[formed][];
								hands[0] = new int[] { r1, r2 };
								for( int h = 1; h < formed; h++ )
									hands[h] = new int[] { 10, 7 };
								BJC_Seat s = seat( 7, bankroll, up, hands );
								BJC_StrategyPlayHand o = aiAnswer( 7 );
								// The split is tried after the answer is taken. A rise in the
								// seat's hand count shows that the table accepted it.
								table.SeatHand_SPLIT( game, 0, 0 );
								boolean split = s.GetTotalHands() > formed;
								assertTrue( "offered a split the table refuses", o.m_i32_OfferFlagSplit == 0 || split );
								assertTrue( "answered split without the offer", o.m_i8_BestOptionFlag != 4 || o.m_i32_OfferFlagSplit != 0 );
								assertTrue( "resplit offered at a table without it", resplit == 1 || formed == 1 || o.m_i32_OfferFlagSplit == 0 );
								if( o.m_i8_BestOptionFlag == 4 ) splits++;
							}
		// At least one split answer is required, so the checks above cannot pass merely because no
		// split was ever chosen.
		assertTrue( splits > 0 );
	}

	@Test
	public void userMayDoubleOnlyOnTwoCardsAndAfterASplitOnlyWithDoubleAfterSplit()
	{
		BJC_UserControlAction action = game.m_p_BJC_UserControlAction;
		seat( 55, 1000, 6, new int[] { 5, 6 } );
		action.InitializeOptions( game, 0, 0, 0 );
		assertEquals( 1, action.m_i8_Show_Double );
		// Both hands total 11 and only the card count differs, so the double and hint changes come
		// from the three-card hand.
		assertEquals( 3, action.m_i8_Hint_Operation );

		seat( 55, 1000, 6, new int[] { 2, 4, 5 } );
		action.InitializeOptions( game, 0, 0, 0 );
		assertEquals( 0, action.m_i8_Show_Double );
		assertEquals( 2, action.m_i8_Hint_Operation );

		table.m_p_BJC_Rules.m_i8_RulesDoubleAfterSplitAllowed = 0;
		// A second hand means the seat has split. The same 11 may be doubled only once double
		// after split is turned on.
		seat( 55, 1000, 6, new int[] { 5, 6 }, new int[] { 5, 8 } );
		action.InitializeOptions( game, 0, 0, 0 );
		assertEquals( 0, action.m_i8_Show_Double );
		table.m_p_BJC_Rules.m_i8_RulesDoubleAfterSplitAllowed = 1;
		action.InitializeOptions( game, 0, 0, 0 );
		assertEquals( 1, action.m_i8_Show_Double );
	}

	@Test
	public void insuranceAtATrueCountOfTwoOrMore()
	{
		BJC_StrategyConditions c = game.m_p_BJC_StrategyConditions_Temp;
		BJC_StrategyInsurance o = game.m_p_BJC_StrategyInsurance_Temp;
		// The counts 2 and 1 sit on either side of the threshold named in the test.
		c.m_i32_CurrentPileTrueCount = 2;
		game.m_p_BJC_Strategy_Temp.GetStrategyInsurance( table.m_p_BJC_Rules, casino.m_p_BJC_PlayerManager.m_pp_BJC_Playerx46[7], c, o );
		assertEquals( 1, o.m_i32_YesFlag );
		c.m_i32_CurrentPileTrueCount = 1;
		game.m_p_BJC_Strategy_Temp.GetStrategyInsurance( table.m_p_BJC_Rules, casino.m_p_BJC_PlayerManager.m_pp_BJC_Playerx46[7], c, o );
		assertEquals( 0, o.m_i32_YesFlag );
	}

	/** A 100 to 500 table: max/min below 10 once made BJC_BetStrategy divide by zero. */
	@Test
	public void initialBetKeepsToTheLimitsAndTheBankrollAndIsZeroWhenBroke()
	{
		table.m_p_BJC_Rules.m_p_BJC_Money_RulesMinimumBet.SetToDollars( 100 );
		table.m_p_BJC_Rules.m_p_BJC_Money_RulesMaximumBet.SetToDollars( 500 );
		BJC_StrategyInitialBet o = game.m_p_BJC_StrategyInitialBet_Temp;
		for( int id = 1; id <= 50; id++ )
		{
			// A bankroll of 0 must give 0; 300 allows 100 to 300; 100000 allows 100 to 500.
			for( long bankroll : new long[] { 0, 300, 100000 } )
			{
				BJC_Player p = casino.m_p_BJC_PlayerManager.m_pp_BJC_Playerx46[id];
				p.m_p_BJC_Money_Bankroll.SetToDollars( bankroll );
				game.m_p_BJC_Strategy_Temp.GetStrategyInitialBet( table.m_p_BJC_Rules, p, game.m_p_BJC_StrategyConditions_Temp, o, (byte) id );
				if( bankroll == 0 )
					assertEquals( 0, o.m_i32_DollarAmount );
				else
					assertTrue( "id " + id + " bet " + o.m_i32_DollarAmount, o.m_i32_DollarAmount >= 100 && o.m_i32_DollarAmount <= Math.min( 500, bankroll ) );
			}
		}
	}

	/** Tournament standings do not count in cash play: an AI far behind the user keeps to its base bet. */
	@Test
	public void computerFarBehindTheUserInCashPlayDoesNotBetTheMaximum()
	{
		casino.m_i8_PlayMode = 3;
		table.m_p_BJC_Rules.m_p_BJC_Money_RulesMinimumBet.SetToDollars( 5 );
		table.m_p_BJC_Rules.m_p_BJC_Money_RulesMaximumBet.SetToDollars( 500 );
		// Player 3 has 9000 against 100000 in seat 0, so it trails by 91000.
		table.m_pp_BJC_Seatx3[0].m_i8_Player_ID = 55;
		table.m_pp_BJC_Seatx3[1].m_i8_Player_ID = 3;
		casino.m_p_BJC_PlayerManager.m_pp_BJC_Playerx46[55].m_p_BJC_Money_Bankroll.SetToDollars( 100000 );
		BJC_Player p = casino.m_p_BJC_PlayerManager.m_pp_BJC_Playerx46[3];
		p.m_p_BJC_Money_Bankroll.SetToDollars( 9000 );
		game.m_p_BJC_Strategy_Temp.GetStrategyInitialBet( table.m_p_BJC_Rules, p, game.m_p_BJC_StrategyConditions_Temp, game.m_p_BJC_StrategyInitialBet_Temp, (byte) 3 );
		assertTrue( game.m_p_BJC_StrategyInitialBet_Temp.m_i32_DollarAmount < 500 );
	}

	@Test
	public void computerDoublesWithItsOwnStakeAfterTheUserDoubledForLess()
	{
		seat( 7, 1000, 6, new int[] { 5, 6 } );
		game.m_p_BJC_UserControlAction.m_i8_UserChoice = 7;
		// The computer in seat 7 answers the double. Its stake must become 10 + 10 = 20, not 10 +
		// 3 = 13 from the user's double-for-less amount.
		game.m_p_BJC_UserControlAction.m_DoubleLess_Amount = 3;
		table.m_i8_ActiveSeatIndex = 0;
		table.m_i8_ActiveHandIndex = 0;
		table.m_i8_TableState = 28;
		// One Simulate call from state 28 runs the double for active seat 0, hand 0.
		table.Simulate( game, 0, 0 );
		assertEquals( 20, table.m_pp_BJC_Seatx3[0].m_pp_BJC_Handx4[0].m_p_BJC_Money_InitialBet.GetPositiveDollars() );
	}

	@Test
	public void tutorialBetDialogFillsTheIllustratedSeat()
	{
		table.m_pp_BJC_Seatx3[1].m_i8_Player_ID = 55;
		table.m_i8_ActiveSeatIndex = 1;
		table.m_i32_UserLayBetAmount = 50;
		table.ParseLayout( new StringBuffer( "!2~" ), game );
		// The user's bet lands in the dialog slot of active seat 1, not in seat 0's slot.
		assertEquals( 50, game.m_p_BJC_UserControlBet.m_i32_DollarAmount[1] );
	}

	@Test
	public void tournamentResumeReopensTheSavedDialog()
	{
		casino.m_i8_PlayMode = 4;
		casino.m_i8_CasinoIndex = 0;
		game.m_i8_TournamentSavedFlag = 1;
		game.m_p_BJC_UserControlAction.Activate();
		game.m_p_BJC_UserControlAction.m_i8_UserChoice = 3;
		applet.PROJ_SavePref( 1 );
		// Resetting to defaults and zeroing the saved dialog clear the in-memory state, so only
		// PROJ_LoadPref_Tournament can bring back the open dialog and choice 3.
		game.m_p_BJC_UserControlAction.SetToDefaults();
		game.m_i8_SavedActiveDialog = 0;
		applet.PROJ_LoadPref_Tournament();
		assertEquals( 1, game.m_p_BJC_UserControlAction.IsActive() );
		assertEquals( 3, game.m_p_BJC_UserControlAction.m_i8_UserChoice );
	}

	/** Over many new decks, each of the 52 cards is sometimes the first one dealt. */
	@Test
	public void everyCardOfANewDeckCanBeDealtFirst()
	{
		Set<Integer> first = new HashSet<Integer>();
		// 1040 is 20 decks' worth of 52 cards. With a uniform shuffle, the chance that some card
		// is never first is about 52 × (51/52)^1040, under 1e-7.
		for( int i = 0; i < 1040; i++ )
		{
			table.m_p_BJC_Pile.NewSetOfCards( (byte) 1 );
			first.add( table.m_p_BJC_Pile.FetchCard() );
		}
		assertEquals( 52, first.size() );
	}

	/** Cheater mode scales the repeated bet by the count: at a multiplier of 3 a 10 bet stays 30 round after round. */
	@Test
	public void cheaterModeKeepsARepeatedBetAtTheSameMultipleOfTheCount()
	{
		applet.is_cheater_mode_purchased = true; // bought in the store
		game.m_i8_Menu_Option_CheaterMode = 1;
		casino.m_i8_PlayMode = 3;
		applet.GetRewardsStoreListInfo(); // the casinos' bet limits
		casino.m_i8_CasinoIndex = 0;
		game.m_i8_Casino_Entered = 1;
		casino.m_p_BJC_PlayerManager.m_pp_BJC_Playerx46[55].m_p_BJC_Money_Bankroll.SetToDollars( 1000 );
		table.m_pp_BJC_Seatx3[0].m_i8_Player_ID = 55;
		table.PlayerUnitBets_BetAmount[0] = 10;
		table.PlayerUnitBets_ReferenceMultiplier[0] = 1;
		table.m_p_BJC_Pile.m_i16_TrueCount = 3;
		for( int round = 0; round < 3; round++ )
		{
			// The last bet is reset to 10 each round, so the expected 30 (10 × 3) shows the bet is
			// not compounded to 90 or beyond.
			table.PlayerLastBets[0] = 10;
			// One Simulate call from state 8 puts the bet into slot 0 of the user bet dialog.
			table.m_i8_TableState = 8;
			table.Simulate( game, 0, 0 );
			assertEquals( "round " + round, 30, game.m_p_BJC_UserControlBet.m_i32_DollarAmount[0] );
		}
	}
}
