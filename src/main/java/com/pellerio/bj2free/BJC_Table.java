/*
 * Runs one three-seat blackjack table (a dealer hand, a card pile, the rules and three seats of
 * four hand slots each), advanced one frame at a time through Simulate. Simulate walks an integer
 * state in m_i8_TableState through a fixed round: betting, dealing, insurance, playing each hand,
 * dealer drawing, settling, collecting and shuffling. m_i32_CountdownTimer paces the steps, and
 * m_i8_TableStatePrevious lets each state run its entry block once when it is entered. Play mode 1
 * goes to Illustrate instead, which rebuilds scripted positions through ParseLayout. Bets leave
 * the bankroll when laid, are settled into each hand's own bet money, and return to the bankroll
 * as one sum per seat at round end; ObjectOneTimeInitialize must run first because the deal
 * methods read the applet it stores.
 */
package com.pellerio.bj2free;

class BJC_Table
{
	/**
	 * Set only by ObjectOneTimeInitialize; DealCardToSeatHand and DealCardToDealerHand read it for
	 * the game and the sound manager, so it must be set before either runs.
	 */
	private GS60_Applet applet;
	/**
	 * Nonzero while the user is in play at this table; it gates the render bet updates, makes the
	 * betting state wait for a started deal, and state 4 clears it when the user leaves.
	 */
	public byte						m_i8_PlayerIn;
	public byte						m_i8_Player_ID_Dealer;
	/**
	 * Current step of the round state machine run by Simulate, or by Illustrate in play mode 1; 0
	 * starts a new shoe, 1 starts a round, and values with no case fall to the default branch and
	 * do nothing.
	 */
	public byte						m_i8_TableState;
	/**
	 * Compared with m_i8_TableState at the top of each pass; a difference marks the state as newly
	 * entered, so its entry block runs once per entry and its waiting branch runs on later passes.
	 */
	public byte						m_i8_TableStatePrevious;
	/**
	 * Pacing timer, decreased by the time delta on each Simulate or Illustrate call and never left
	 * below -1; states set it on entry and then wait for it to reach 0 or go negative.
	 */
	public int						m_i32_CountdownTimer;
	/**
	 * Used in state 43 as the seat cursor for settling insurance, with -1 meaning that no seat
	 * holds insurance.
	 */
	public byte						m_i8_TableSameStateCounter;
	/**
	 * Seat of the hand being dealt, played or settled, or -1 for none; the Determine_ methods
	 * write it together with m_i8_ActiveHandIndex.
	 */
	public int						m_i8_ActiveSeatIndex;
	public int						m_i8_ActiveHandIndex;
	/**
	 * Seat holding player id 55, the id the user controls are tied to, or -1; several states
	 * recompute it rather than keeping it in step with seat changes.
	 */
	public int						m_i8_HumanSeatIndex;
	/**
	 * Seat where dealing and play order start; loops run j from it to it plus 2 and use j % 3, so
	 * a value of 1 visits seats 1, 2, 0.
	 */
	public byte						m_i8_BettingButtonIndex;
	/**
	 * Deals counted since state 0 last ran; in tournament mode state 1 compares it with the
	 * current round's deal limit.
	 */
	public byte								 m_i8_TotalDealsCompleted;
	/**
	 * Message code to show this frame, or 0; each call clears it, so a state that wants its
	 * message kept on screen sets it again on every pass.
	 */
	public int						m_i32_Message;
	/**
	 * Seat and hand the message refers to, both -1 when it concerns the dealer or the whole table.
	 */
	public int						m_i8_MessageSeatIndex;
	public int						m_i8_MessageHandIndex;
	/**
	 * Set in state 34 and read in state 37 to decide whether the dealer draws; state 1 clears both
	 * flags when a round starts.
	 */
	public byte						m_i8_AllPlayerBusted;
	public byte						m_i8_AllPlayerNatural;
	/**
	 * Set once the user's bet is laid or the deal is committed; while the user is in and this is
	 * 0, the betting state does not move on.
	 */
	public byte						m_i8_DealStarted;
	/**
	 * Illustration phases whose text loaded, in rising order, filled with -1 by Illustrate's state
	 * 0; m_i32_Marker is the next free slot.
	 */
	public int StepTraces[] = new int[60];
	/**
	 * Base bet used by ParseLayout for scripted hands; Illustrate sets it to 50.
	 */
	public int m_i32_UserLayBetAmount;
	/**
	 * Per-seat bet memory for the user: a positive value is last round's hand 0 bet to repeat, -1
	 * marks a seat the betting state has already taken into account, and 0 means none.
	 */
	public long PlayerLastBets[] = new long[3];
	public int m_i32_Marker;
	/**
	 * Cheater mode bet scaling per seat: the unit bet and the m_i32_BetUnitFold it was set under,
	 * so the bet can be rescaled when the count changes.
	 */
	public long PlayerUnitBets_BetAmount[] = new long[3];
	public int PlayerUnitBets_ReferenceMultiplier[] = new int[3];
	/**
	 * The pile's true count clamped to 1..10, recomputed at every Simulate call outside play mode
	 * 1.
	 */
	public int m_i32_BetUnitFold;
	/**
	 * Illustration text id being shown; a difference from m_i32_IllustratePhasePrevious makes
	 * Illustrate run state 53's entry block again.
	 */
	public int m_i32_IllustratePhase;
	public int m_i32_IllustratePhasePrevious;
	public BJC_Hand					m_p_BJC_Hand_Dealer;
	public BJC_Rules				m_p_BJC_Rules;
	public BJC_Pile					m_p_BJC_Pile;
	/**
	 * Exactly three seats, each with four hand slots; every index check in this class uses these
	 * bounds.
	 */
	public BJC_Seat					m_pp_BJC_Seatx3[];
	/**
	 * Builds the owned rules, pile, dealer hand and three seats; nothing is usable until
	 * ObjectOneTimeInitialize stores the applet and sets defaults.
	 */
	BJC_Table()
	{
		m_p_BJC_Hand_Dealer = new BJC_Hand();
		m_p_BJC_Rules = new BJC_Rules();
		m_p_BJC_Pile = new BJC_Pile();
		m_pp_BJC_Seatx3 = new BJC_Seat[3];
		for (int jj=0; jj<3; jj++)
		{
			m_pp_BJC_Seatx3[jj] = new BJC_Seat();
		}
	}
	/**
	 * Stores the applet, initializes the rules, the pile (which also receives the applet), each
	 * seat and the dealer hand, then resets everything through SetToDefaults; call it once before
	 * Simulate.
	 */
	public void ObjectOneTimeInitialize( GS60_Applet _applet )
	{
		applet = _applet;
		m_p_BJC_Rules.ObjectOneTimeInitialize();
		m_p_BJC_Pile.ObjectOneTimeInitialize(applet);
		for (int i=0; i<3; i++)
		{
			m_pp_BJC_Seatx3[i].ObjectOneTimeInitialize();
		}
		m_p_BJC_Hand_Dealer.ObjectOneTimeInitialize();
		SetToDefaults();
	}
	public void ObjectOneTimeDestroy()
	{
		m_p_BJC_Rules.ObjectOneTimeDestroy();
		int i;
		for (i=0; i<3; i++)
		{
			m_pp_BJC_Seatx3[i].ObjectOneTimeDestroy();
		}
		m_p_BJC_Hand_Dealer.ObjectOneTimeDestroy();
	}
	/**
	 * Resets the owned objects and the table's scalar state; the index fields use -1 for none, and
	 * table state 0 makes the next Simulate pass start a fresh shoe.
	 */
	public void SetToDefaults()
	{
		int i;
		m_p_BJC_Rules.SetToDefaults();
		m_p_BJC_Pile.SetToDefaults();
		for (i=0; i<3; i++)
		{
			m_pp_BJC_Seatx3[i].SetToDefaults();
		}
		m_p_BJC_Hand_Dealer.SetToDefaults();
		m_i8_PlayerIn = 0;
		m_i8_Player_ID_Dealer = 0;
		m_i8_TableState = 0;
		m_i8_TableStatePrevious = 0;
		m_i32_CountdownTimer = 0;
		m_i8_TableSameStateCounter = 0;
		m_i8_TotalDealsCompleted = 0;
		m_i8_ActiveSeatIndex = -1;
		m_i8_ActiveHandIndex = -1;
		m_i8_HumanSeatIndex = -1;
		m_i32_Message = 0;
		m_i8_MessageSeatIndex = -1;
		m_i8_MessageHandIndex = -1;
	}
	/**
	 * Draws the next card from the pile and appends it to one seat hand with bit 0x40 set, playing
	 * the deal sound only when the user is at a table. An out-of-range seat (0..2) or hand (0..3)
	 * returns before drawing, so the pile is untouched.
	 */
	public void DealCardToSeatHand( int i8_SeatIndex, int i8_HandIndex )
	{
		BJC_Seat p_BJC_Seat;
		BJC_Hand p_BJC_Hand;
		int i8_CardValue;
		int i8_Loop;
		int i32_PlayerCount;
		boolean flag_play_card_sound;
		BJC_Game p_BJC_Game = applet.m_p_BJC_Game;
		BJC_Casino p_BJC_Casino = p_BJC_Game.m_p_BJC_Casino;
		if ((i8_SeatIndex < 0) || (i8_SeatIndex >= 3))
		{
			return ;
		}
		if ((i8_HandIndex < 0) || (i8_HandIndex >= 4))
		{
			return ;
		}
		// Cleared below when the card gives hand 0 a natural; the table states play a separate
		// sound when a hand reaches 21.
		flag_play_card_sound = true;
		p_BJC_Seat = m_pp_BJC_Seatx3[i8_SeatIndex];
		p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[i8_HandIndex];
		i8_CardValue = m_p_BJC_Pile.FetchCard();
		i32_PlayerCount = 0;
		for (i8_Loop=0; i8_Loop<4; i8_Loop=i8_Loop+1)
		{
			if (0 < p_BJC_Seat.m_pp_BJC_Handx4[i8_Loop].GetTotalCards())
			{
				i32_PlayerCount = i32_PlayerCount + 1;
			}
		}
		// Seat cards always carry bit 0x40; only the dealer's second card is dealt without it.
		i8_CardValue = i8_CardValue | 0x40;
		p_BJC_Hand.AppendCard(i8_CardValue);
		// Only hand 0 can silence the sound; a split hand reaching natural status still plays it.
		if ((0 != p_BJC_Hand.IsNatural()) && (0 == i8_HandIndex))
		{
			flag_play_card_sound = false;
		}
		if (flag_play_card_sound)
		{
			// A user not seated at any table hears no deal sounds from this table.
			if ( -1 != p_BJC_Casino.GetUserCurrentTableIndex())
			{
				applet.m_GS60_SoundMgr.Play( p_BJC_Game.m_Obj_Sound_DEALCARD, 1, 0 );
			}
		}
		return ;
	}
	/**
	 * Draws one card for the dealer; the card that lands as the second card is stored without bit
	 * 0x40, every other card with it. Example: an empty hand gets its first card with the bit, a
	 * one-card hand gets the next card without it, and a third card gets the bit again.
	 */
	public void DealCardToDealerHand(  )
	{
		BJC_Hand p_BJC_Hand;
		int i8_CardValue;
		boolean flag_play_card_sound;
		BJC_Game p_BJC_Game = applet.m_p_BJC_Game;
		BJC_Casino p_BJC_Casino = p_BJC_Game.m_p_BJC_Casino;
		flag_play_card_sound = true;
		p_BJC_Hand = m_p_BJC_Hand_Dealer;
		i8_CardValue = m_p_BJC_Pile.FetchCard();
		// The bit is cleared first so that a card returned with it already set still comes out
		// without it when it is the second card.
		i8_CardValue = i8_CardValue & ~0x40;
		if (1 != p_BJC_Hand.GetTotalCards())
		{
			i8_CardValue = i8_CardValue | 0x40;
		}
		p_BJC_Hand.AppendCard(i8_CardValue);
		// A dealer natural is announced by the table states with their own sound, so the deal
		// sound is skipped.
		if ((0 != p_BJC_Hand.IsNatural()))
		{
			flag_play_card_sound = false;
		}
		if (flag_play_card_sound)
		{
			if ( -1 != p_BJC_Casino.GetUserCurrentTableIndex())
			{
				applet.m_GS60_SoundMgr.Play( p_BJC_Game.m_Obj_Sound_DEALCARD, 1, 0 );
			}
		}
		return ;
	}
	/**
	 * Returns every card of one seat hand to the pile's discards in order, then clears the cards;
	 * an out-of-range index returns with nothing moved.
	 */
	public void CollectCardsSeatHand( int i8_SeatIndex, int i8_HandIndex )
	{
		BJC_Seat p_BJC_Seat;
		BJC_Hand p_BJC_Hand;
		int i32_TotalCards;
		int i32_IndexCard;
		int i8_Card;
		if ((i8_SeatIndex < 0) || (i8_SeatIndex >= 3))
		{
			return ;
		}
		if ((i8_HandIndex < 0) || (i8_HandIndex >= 4))
		{
			return ;
		}
		p_BJC_Seat = m_pp_BJC_Seatx3[i8_SeatIndex];
		p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[i8_HandIndex];
		i32_TotalCards = p_BJC_Hand.GetTotalCards();
		for (i32_IndexCard=0; i32_IndexCard<i32_TotalCards; i32_IndexCard=i32_IndexCard+1)
		{
			i8_Card = p_BJC_Hand.GetCardByIndex( i32_IndexCard );
			m_p_BJC_Pile.DiscardCard( i8_Card );
		}
		// Only the cards go; the bet money has to stay because state 46 collects cards before
		// state 49 pays the hand money out.
		p_BJC_Hand.ClearAllButBets(  );
		return ;
	}
	/**
	 * Discards every dealer card, then fully resets the dealer hand rather than keeping its money
	 * as seat hands do.
	 */
	public void CollectCardsDealerHand(  )
	{
		BJC_Hand p_BJC_Hand;
		int i32_TotalCards;
		int i32_IndexCard;
		int i8_Card;
		p_BJC_Hand = m_p_BJC_Hand_Dealer;
		i32_TotalCards = p_BJC_Hand.GetTotalCards();
		for (i32_IndexCard=0; i32_IndexCard<i32_TotalCards; i32_IndexCard=i32_IndexCard+1)
		{
			i8_Card = p_BJC_Hand.GetCardByIndex( i32_IndexCard );
			m_p_BJC_Pile.DiscardCard( i8_Card );
		}
		p_BJC_Hand.SetToDefaults(  );
		return ;
	}
	/**
	 * Sets m_i8_HumanSeatIndex to the lowest seat holding player id 55, or -1 when no seat does.
	 */
	public void Determine_HumanSeatIndex(  )
	{
		BJC_Seat p_BJC_Seat;
		int i8_SeatIndex;
		m_i8_HumanSeatIndex = -1;
		for (i8_SeatIndex=0; i8_SeatIndex<3; i8_SeatIndex=i8_SeatIndex+1)
		{
			p_BJC_Seat = m_pp_BJC_Seatx3[i8_SeatIndex];
			if (55 == p_BJC_Seat.m_i8_Player_ID)
			{
				m_i8_HumanSeatIndex = i8_SeatIndex;
				break;
			}
		}
		return ;
	}
	/**
	 * Returns, without storing it, the lowest user seat whose bet is not yet laid, or -1; the
	 * betting state uses it when no remembered bet picks a seat.
	 */
	public int Determine_HumanNoBetSeatIndex(  )
	{
		BJC_Seat p_BJC_Seat;
		int i8_SeatIndex, m_i8_Index;
		m_i8_Index = -1;
		for (i8_SeatIndex=0; i8_SeatIndex<3; i8_SeatIndex=i8_SeatIndex+1)
		{
			p_BJC_Seat = m_pp_BJC_Seatx3[i8_SeatIndex];
			if (55 == p_BJC_Seat.m_i8_Player_ID && p_BJC_Seat.m_i8_Player_Lay_Bet == 0)
			{
				m_i8_Index = i8_SeatIndex;
				break;
			}
		}
		return m_i8_Index;
	}
	/**
	 * Returns the lowest user seat that has not yet answered insurance, or -1; the insurance state
	 * calls it again after each answer to find the next one.
	 */
	public int Determine_HumanLayInsuranceSeatIndex(  )
	{
		BJC_Seat p_BJC_Seat;
		int i8_SeatIndex, m_i8_Index;
		m_i8_Index = -1;
		for (i8_SeatIndex=0; i8_SeatIndex<3; i8_SeatIndex=i8_SeatIndex+1)
		{
			p_BJC_Seat = m_pp_BJC_Seatx3[i8_SeatIndex];
			if (55 == p_BJC_Seat.m_i8_Player_ID && p_BJC_Seat.m_i8_Player_Lay_Insurance == 0)
			{
				m_i8_Index = i8_SeatIndex;
				break;
			}
		}
		return m_i8_Index;
	}
	/**
	 * Stores the lowest seat, then the lowest hand, that still holds cards, skipping empty seats
	 * (id 0), or -1 in both indices. The continue after a match does no harm because the -1 checks
	 * at the top of both loops end the scan. State 46 calls it on each pass, so once a hand is
	 * collected the next call finds the following one.
	 */
	public void Determine_FirstHandWithCards_SeatOrder321(  )
	{
		BJC_Seat p_BJC_Seat;
		BJC_Hand p_BJC_Hand;
		int i8_SeatIndex;
		int i8_HandIndex;
		m_i8_ActiveSeatIndex = -1;
		m_i8_ActiveHandIndex = -1;
		for (i8_SeatIndex=0; i8_SeatIndex<3; i8_SeatIndex=i8_SeatIndex+1)
		{
			if ( -1 != m_i8_ActiveHandIndex)
			{
				break;
			}
			p_BJC_Seat = m_pp_BJC_Seatx3[i8_SeatIndex];
			if (0 == p_BJC_Seat.m_i8_Player_ID)
			{
				continue;
			}
			for (i8_HandIndex=0; i8_HandIndex<4; i8_HandIndex=i8_HandIndex+1)
			{
				if ( -1 != m_i8_ActiveHandIndex)
				{
					break;
				}
				p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[i8_HandIndex];
				if (p_BJC_Hand.GetTotalCards() > 0)
				{
					m_i8_ActiveSeatIndex = i8_SeatIndex;
					m_i8_ActiveHandIndex = i8_HandIndex;
					continue;
				}
			}
		}
		return ;
	}
	/**
	 * Stores the first hand, in seat order starting at m_i8_BettingButtonIndex and wrapping mod 3,
	 * that has a positive bet, at least one card and no finished-play flag; both indices stay -1
	 * when every hand is done. Example: button 2 checks seats 2, 0, 1, and within each seat hands
	 * 0 to 3.
	 */
	public void Determine_FirstHandUnfinishedPlay_SeatOrder123(  )
	{
		BJC_Seat p_BJC_Seat;
		BJC_Hand p_BJC_Hand;
		int j, i8_SeatIndex;
		int i8_HandIndex;
		m_i8_ActiveSeatIndex = -1;
		m_i8_ActiveHandIndex = -1;
		for (j=m_i8_BettingButtonIndex; j<m_i8_BettingButtonIndex + 3; j=j+1)
		{
			if ( -1 != m_i8_ActiveSeatIndex)
			{
				break;
			}
			i8_SeatIndex = j % 3;
			p_BJC_Seat = m_pp_BJC_Seatx3[i8_SeatIndex];
			if (0 == p_BJC_Seat.m_i8_Player_ID)
			{
				continue;
			}
			for (i8_HandIndex=0; i8_HandIndex<4; i8_HandIndex=i8_HandIndex+1)
			{
				p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[i8_HandIndex];
				// Empty or unbet hand slots are passed over, so a split slot counts only once it
				// holds cards.
				if ((int)p_BJC_Hand.m_p_BJC_Money_InitialBet.GetPositiveDollars() > 0 && p_BJC_Hand.GetTotalCards() > 0 && 0 == p_BJC_Hand.m_i8_Flag_FinishedPlay)
				{
					m_i8_ActiveSeatIndex = i8_SeatIndex;
					m_i8_ActiveHandIndex = i8_HandIndex;
					break;
				}
			}
		}
		return ;
	}
	/**
	 * Same search as the first-hand scan but for a positive bet, cards and a clear finished-money
	 * flag, in ascending seat order; state 45 calls it on each pass and settles the hand it finds,
	 * which sets the flag so the next call moves on.
	 */
	public void Determine_FirstHandUnpaidBet_SeatOrder321(  )
	{
		BJC_Seat p_BJC_Seat;
		BJC_Hand p_BJC_Hand;
		int i8_SeatIndex;
		int i8_HandIndex;
		m_i8_ActiveSeatIndex = -1;
		m_i8_ActiveHandIndex = -1;
		for (i8_SeatIndex=0; i8_SeatIndex<3; i8_SeatIndex=i8_SeatIndex+1)
		{
			if ( -1 != m_i8_ActiveHandIndex)
			{
				break;
			}
			p_BJC_Seat = m_pp_BJC_Seatx3[i8_SeatIndex];
			if (0 == p_BJC_Seat.m_i8_Player_ID)
			{
				continue;
			}
			for (i8_HandIndex=0; i8_HandIndex<4; i8_HandIndex=i8_HandIndex+1)
			{
				if ( -1 != m_i8_ActiveHandIndex)
				{
					break;
				}
				p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[i8_HandIndex];
				if ((int)p_BJC_Hand.m_p_BJC_Money_InitialBet.GetPositiveDollars() > 0 && p_BJC_Hand.GetTotalCards() > 0 && 0 == p_BJC_Hand.m_i8_Flag_FinishedMoney)
				{
					m_i8_ActiveSeatIndex = i8_SeatIndex;
					m_i8_ActiveHandIndex = i8_HandIndex;
					continue;
				}
			}
		}
		return ;
	}
	/**
	 * Adds the win to the hand's own bet money, so the hand then holds stake plus winnings for
	 * state 49 to pay out; a natural pays 3 to 2. Only the money flag is set; an out-of-range
	 * index returns with no change.
	 */
	public void SeatHand_WIN( BJC_Game p_BJC_Game, int i8_SeatIndex, int i8_HandIndex, int iPlayerNatural )
	{
		BJC_Casino p_BJC_Casino = p_BJC_Game.m_p_BJC_Casino;
		BJC_PlayerManager p_BJC_PlayerManager = p_BJC_Casino.m_p_BJC_PlayerManager;
		BJC_Seat p_BJC_Seat;
		BJC_Hand p_BJC_Hand;
		byte i8_PlayerID;
		BJC_Player p_BJC_Player;
		int i32_Dollars;
		if ((i8_SeatIndex < 0) || (i8_SeatIndex >= 3))
		{
			return ;
		}
		if ((i8_HandIndex < 0) || (i8_HandIndex >= 4))
		{
			return ;
		}
		p_BJC_Seat = m_pp_BJC_Seatx3[i8_SeatIndex];
		p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[i8_HandIndex];
		i8_PlayerID = p_BJC_Seat.m_i8_Player_ID;
		p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[i8_PlayerID];
		i32_Dollars = (int)p_BJC_Hand.m_p_BJC_Money_InitialBet.GetPositiveDollars();
		if (0 != iPlayerNatural)
		{
			// Multiplying before dividing keeps the loss to the dropped half unit: a 50 bet adds
			// 75 for 125, a 25 bet adds 75 / 2 = 37.
			i32_Dollars = (i32_Dollars*3) / 2;
		}
		p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars( i32_Dollars );
		m_pp_BJC_Seatx3[i8_SeatIndex].m_pp_BJC_Handx4[i8_HandIndex].m_p_BJC_Money_InitialBet.AddMoney( p_BJC_Game.m_p_BJC_Money_Temp );
		m_pp_BJC_Seatx3[i8_SeatIndex].m_pp_BJC_Handx4[i8_HandIndex].m_i8_Flag_FinishedMoney = 1;
		return ;
	}
	/**
	 * Zeroes the hand's bet, which left the bankroll when it was laid, so state 49 returns nothing
	 * for it, and marks the hand finished for both play and money.
	 */
	public void SeatHand_LOSE( BJC_Game p_BJC_Game, int i8_SeatIndex, int i8_HandIndex )
	{
		BJC_Casino p_BJC_Casino = p_BJC_Game.m_p_BJC_Casino;
		BJC_PlayerManager p_BJC_PlayerManager = p_BJC_Casino.m_p_BJC_PlayerManager;
		BJC_Seat p_BJC_Seat;
		BJC_Hand p_BJC_Hand;
		int i8_PlayerID;
		BJC_Player p_BJC_Player;
		if ((i8_SeatIndex < 0) || (i8_SeatIndex >= 3))
		{
			return ;
		}
		if ((i8_HandIndex < 0) || (i8_HandIndex >= 4))
		{
			return ;
		}
		p_BJC_Seat = m_pp_BJC_Seatx3[i8_SeatIndex];
		p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[i8_HandIndex];
		i8_PlayerID = p_BJC_Seat.m_i8_Player_ID;
		p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[i8_PlayerID];
		p_BJC_Hand.m_p_BJC_Money_InitialBet.SetToDollars( (long)0 );
		p_BJC_Hand.m_i8_Flag_FinishedPlay = 1;
		p_BJC_Hand.m_i8_Flag_FinishedMoney = 1;
		return ;
	}
	/**
	 * Leaves the bet untouched so that state 49 hands the stake back, and marks the hand finished
	 * for both play and money.
	 */
	public void SeatHand_PUSH( BJC_Game p_BJC_Game, int i8_SeatIndex, int i8_HandIndex )
	{
		BJC_Casino p_BJC_Casino = p_BJC_Game.m_p_BJC_Casino;
		BJC_PlayerManager p_BJC_PlayerManager = p_BJC_Casino.m_p_BJC_PlayerManager;
		BJC_Seat p_BJC_Seat;
		BJC_Hand p_BJC_Hand;
		byte i8_PlayerID;
		BJC_Player p_BJC_Player;
		if ((i8_SeatIndex < 0) || (i8_SeatIndex >= 3))
		{
			return ;
		}
		if ((i8_HandIndex < 0) || (i8_HandIndex >= 4))
		{
			return ;
		}
		p_BJC_Seat = m_pp_BJC_Seatx3[i8_SeatIndex];
		p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[i8_HandIndex];
		i8_PlayerID = p_BJC_Seat.m_i8_Player_ID;
		p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[i8_PlayerID];
		p_BJC_Hand.m_i8_Flag_FinishedPlay = 1;
		p_BJC_Hand.m_i8_Flag_FinishedMoney = 1;
		return ;
	}
	/**
	 * Splits a two-card pair into two hands when there is room: slot 3 must be empty, the hand
	 * cannot be slot 3, it must hold exactly two cards of equal value or both valued 10 or more,
	 * and the bankroll must cover a second equal bet. Any failed check returns with nothing
	 * changed. Later hands shift up one slot so the new hand sits directly after the split one.
	 */
	public void SeatHand_SPLIT( BJC_Game p_BJC_Game, int i8_SeatIndex, int i8_HandIndex )
	{
		BJC_Casino p_BJC_Casino = p_BJC_Game.m_p_BJC_Casino;
		BJC_PlayerManager p_BJC_PlayerManager = p_BJC_Casino.m_p_BJC_PlayerManager;
		BJC_Seat p_BJC_Seat;
		byte i8_PlayerID;
		BJC_Player p_BJC_Player;
		BJC_Hand p_BJC_Hand_Current;
		BJC_Hand p_BJC_Hand_TempA;
		BJC_Hand p_BJC_Hand_TempB;
		int i32_Dollars;
		int i32_CardCode1;
		int i32_CardCode2;
		if ((i8_SeatIndex < 0) || (i8_SeatIndex >= 3))
		{
			return ;
		}
		if ((i8_HandIndex < 0) || (i8_HandIndex >= 4))
		{
			return ;
		}
		p_BJC_Seat = m_pp_BJC_Seatx3[i8_SeatIndex];
		i8_PlayerID = p_BJC_Seat.m_i8_Player_ID;
		p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[i8_PlayerID];
		// A filled last slot means the shift below would push a hand off the end, so no split is
		// allowed.
		p_BJC_Hand_TempA = p_BJC_Seat.m_pp_BJC_Handx4[3];
		if ((0 != p_BJC_Hand_TempA.GetTotalCards()))
		{
			return ;
		}
		if (i8_HandIndex == 3)
		{
			return ;
		}
		p_BJC_Hand_Current = p_BJC_Seat.m_pp_BJC_Handx4[i8_HandIndex];
		i32_Dollars = (int)p_BJC_Hand_Current.m_p_BJC_Money_InitialBet.GetPositiveDollars();
		if (2 != p_BJC_Hand_Current.GetTotalCards())
		{
			return ;
		}
		// Example: values 10 and 12 pass through the second test; values 9 and 10 fail both tests.
		if (!((p_BJC_Hand_Current.GetCardValueByIndex(0) == p_BJC_Hand_Current.GetCardValueByIndex(1)) || ((p_BJC_Hand_Current.GetCardValueByIndex(0) >= 10) && (p_BJC_Hand_Current.GetCardValueByIndex(1) >= 10))))
		{
			return ;
		}
		i32_CardCode1 = p_BJC_Hand_Current.GetCardByIndex(0);
		i32_CardCode2 = p_BJC_Hand_Current.GetCardByIndex(1);
		// Both cards are added back with bit 0x40 set, the same way every seat card is dealt.
		i32_CardCode1 = i32_CardCode1 | 0x40;
		i32_CardCode2 = i32_CardCode2 | 0x40;
		// The bankroll check comes after the card checks but before any money or card moves, so a
		// refused split leaves the hand whole.
		if (p_BJC_Player.m_p_BJC_Money_Bankroll.GetPositiveDollars() < i32_Dollars)
		{
			return ;
		}
		// The second bet is paid from the bankroll now, the same way the first bet was taken when
		// it was laid.
		p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars( i32_Dollars );
		p_BJC_Player.m_p_BJC_Money_Bankroll.SubtractMoney( p_BJC_Game.m_p_BJC_Money_Temp );
		p_BJC_Hand_Current.ClearAllButBets(  );
		p_BJC_Hand_Current.AppendCard( i32_CardCode1 );
		// Flag 1 tells state 25 that this hand still needs its second card; state 25 moves it to 2
		// once that card is dealt.
		p_BJC_Hand_Current.m_i8_Flag_WasSplit = 1;
		// Shift hands up to free slot i+1. Example: splitting hand 0 with hands A, B, C in slots 0
		// to 2 copies C to 3 and B to 2, then resets slot 1; copying from the last slot first
		// keeps each hand from being overwritten before it moves.
		if (0 == i8_HandIndex)
		{
			p_BJC_Hand_TempA = p_BJC_Seat.m_pp_BJC_Handx4[2];
			p_BJC_Hand_TempB = p_BJC_Seat.m_pp_BJC_Handx4[3];
			p_BJC_Hand_TempB.CopyHandFromSource( p_BJC_Hand_TempA );
			p_BJC_Hand_TempA = p_BJC_Seat.m_pp_BJC_Handx4[1];
			p_BJC_Seat.m_pp_BJC_Handx4[2].CopyHandFromSource( p_BJC_Hand_TempA );
			p_BJC_Seat.m_pp_BJC_Handx4[1].SetToDefaults(  );
		}
		else
		{
			if (1 == i8_HandIndex)
			{
				p_BJC_Hand_TempA = p_BJC_Seat.m_pp_BJC_Handx4[2];
				p_BJC_Hand_TempB = p_BJC_Seat.m_pp_BJC_Handx4[3];
				p_BJC_Hand_TempB.CopyHandFromSource( p_BJC_Hand_TempA );
				p_BJC_Seat.m_pp_BJC_Handx4[2].SetToDefaults(  );
			}
			else
			{
				if (2 == i8_HandIndex)
				{
					p_BJC_Seat.m_pp_BJC_Handx4[3].SetToDefaults(  );
				}
			}
		}
		// The new hand gets the same bet as the original and the second card, and its flag tells
		// state 25 to deal its second card as well.
		p_BJC_Hand_TempA = p_BJC_Seat.m_pp_BJC_Handx4[i8_HandIndex+1];
		p_BJC_Hand_TempA.m_p_BJC_Money_InitialBet.SetToDollars( i32_Dollars );
		p_BJC_Hand_TempA.AppendCard( i32_CardCode2 );
		p_BJC_Hand_TempA.m_i8_Flag_WasSplitted = 1;
		return ;
	}
	// Layout markers: ';' next hand, '-' dealer cards, ':' insurance, '%' timer, '!' dialog, '[' message text, '~' end
	public void ParseLayout( StringBuffer source, BJC_Game p_BJC_Game )
	{
		byte i8_DeckNumber;
		int i32_SeparateCardCodes;
		char thisChar, nextChar;
		int i;
		byte i8_UserHandIndex;
		byte i8_DialogIndex, iDialogIndex;
		byte i8_DialogData, iDialogData;
		BJC_Seat p_BJC_Seat;
		BJC_Hand p_BJC_Hand;
		int i32_CardValue, i8_CardValue;
		int j;
		long i32_Dollars;
		BJC_Casino p_BJC_Casino = p_BJC_Game.m_p_BJC_Casino;
		BJC_PlayerManager p_BJC_PlayerManager = p_BJC_Casino.m_p_BJC_PlayerManager;
		BJC_Player p_BJC_Player;
		// Hand cursor for the user's cards; each ';' moves it to the next of the seat's four
		// hands.
		i8_UserHandIndex = 0;
		// Section mode set by the last marker read: 0 user hand cards, 1 dealer cards, 2
		// insurance, 3 timer, 4 dialog, 5 message text.
		i32_SeparateCardCodes = 0;
		p_BJC_Seat = m_pp_BJC_Seatx3[m_i8_ActiveSeatIndex];
		// The bankroll charged at the end belongs to the player seated at the active seat.
		p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[p_BJC_Seat.m_i8_Player_ID];
		m_i8_MessageSeatIndex = -1;
		m_i8_MessageHandIndex = -1;
		for (i=0;;i++)
		{
			thisChar = source.charAt(i);
			if (thisChar == '~')
			{
				break;
			}
			else
			if (thisChar == ';')
			{
				i32_SeparateCardCodes = 0;
				i8_UserHandIndex = (byte)(i8_UserHandIndex + 1);
				continue;
			}
			else
			if (thisChar == '-')
			{
				i32_SeparateCardCodes = 1;
				continue;
			}
			else
			if (thisChar == ':')
			{
				i32_SeparateCardCodes = 2;
				continue;
			}
			else
			if (thisChar == '%')
			{
				i32_SeparateCardCodes = 3;
				continue;
			}
			else
			if (thisChar == '!')
			{
				i32_SeparateCardCodes = 4;
				continue;
			}
			else
			if (thisChar == '[')
			{
				i32_SeparateCardCodes = 5;
				continue;
			}
			// The hand at the cursor is fetched in every mode, so in mode 1 the dealer's cards
			// still give the user hand at the cursor a default bet.
			p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[i8_UserHandIndex];
			if ((i32_SeparateCardCodes == 0) || (i32_SeparateCardCodes == 1))
			{
				// Any character in modes 0 or 1 first gives an unbet hand the base bet, so every
				// hand the layout touches carries one.
				if (p_BJC_Hand.m_p_BJC_Money_InitialBet.GetPositiveDollars() == 0)
				{
					p_BJC_Hand.m_p_BJC_Money_InitialBet.SetToDollars( (long)m_i32_UserLayBetAmount );
				}
				// '@' or '*' in the user section makes that hand active; in the dealer section it
				// clears the active hand.
				if ((thisChar == '@') || (thisChar == '*'))
				{
					if (i32_SeparateCardCodes == 0)
					{
						m_i8_ActiveHandIndex = i8_UserHandIndex;
					}
					else
					{
						m_i8_ActiveHandIndex = -1;
					}
				}
				else
				if (thisChar == '+')
				{
					// '+' doubles the stake: a base of 50 becomes a bet of 100.
					p_BJC_Hand.m_p_BJC_Money_InitialBet.SetToDollars( (long)(m_i32_UserLayBetAmount*2) );
				}
				else
				if ((thisChar >= 'a') && (thisChar <= 'm'))
				{
					// Letters 'a' to 'm' give card values 1 to 13, and the other three letter
					// groups below use offsets 16, 32 and 48. Example: 'c' gives 3, 'p' gives 19,
					// 'C' gives 35, 'P' gives 51.
					i8_CardValue = 1 + 0 + (thisChar - 'a');
					i8_DeckNumber = 0;
					nextChar = ' ';
					// The look-ahead stops at the last character, where nextChar stays a space.
					if (i < source.length()-1)
					{
						nextChar = source.charAt(i+1);
					}
					// A following '#' picks deck 1, is consumed by the extra i++, and leaves the
					// card without bit 0x40. Example: "c#" fetches value 3 from deck 1 with the
					// bit cleared, while a plain "c" fetches it from deck 0 with the bit set.
					if (nextChar == '#')
					{
						i8_DeckNumber = 1;
						i++;
						i8_CardValue = m_p_BJC_Pile.FetchCardByValue( i8_CardValue, i8_DeckNumber );
						i8_CardValue = i8_CardValue & ~0x40;
					}
					else
					{
						i8_CardValue = m_p_BJC_Pile.FetchCardByValue( i8_CardValue, i8_DeckNumber );
						i8_CardValue = i8_CardValue | 0x40;
					}
					if (i32_SeparateCardCodes == 0)
					{
						p_BJC_Hand.AppendCard( i8_CardValue );
					}
					else
					{
						m_p_BJC_Hand_Dealer.AppendCard( i8_CardValue );
					}
				}
				else
				if ((thisChar >= 'n') && (thisChar <= 'z'))
				{
					// Second letter group, handled with the same steps as the first, starting at
					// value 17.
					i8_CardValue = 1 + 16 + (thisChar - 'n');
					i8_DeckNumber = 0;
					nextChar = ' ';
					if (i < source.length()-1)
					{
						nextChar = source.charAt(i+1);
					}
					if (nextChar == '#')
					{
						i8_DeckNumber = 1;
						i++;
						i8_CardValue = m_p_BJC_Pile.FetchCardByValue( i8_CardValue, i8_DeckNumber );
						i8_CardValue = i8_CardValue & ~0x40;
					}
					else
					{
						i8_CardValue = m_p_BJC_Pile.FetchCardByValue( i8_CardValue, i8_DeckNumber );
						i8_CardValue = i8_CardValue | 0x40;
					}
					if (i32_SeparateCardCodes == 0)
					{
						p_BJC_Hand.AppendCard( i8_CardValue );
					}
					else
					{
						m_p_BJC_Hand_Dealer.AppendCard( i8_CardValue );
					}
				}
				else
				if ((thisChar >= 'A') && (thisChar <= 'M'))
				{
					i8_CardValue = 1 + 32 + (thisChar - 'A');
					i8_DeckNumber = 0;
					nextChar = ' ';
					if (i < source.length()-1)
					{
						nextChar = source.charAt(i+1);
					}
					if (nextChar == '#')
					{
						i8_DeckNumber = 1;
						i++;
						i8_CardValue = m_p_BJC_Pile.FetchCardByValue( i8_CardValue, i8_DeckNumber );
						i8_CardValue = i8_CardValue & ~0x40;
					}
					else
					{
						i8_CardValue = m_p_BJC_Pile.FetchCardByValue( i8_CardValue, i8_DeckNumber );
						i8_CardValue = i8_CardValue | 0x40;
					}
					if (i32_SeparateCardCodes == 0)
					{
						p_BJC_Hand.AppendCard( i8_CardValue );
					}
					else
					{
						m_p_BJC_Hand_Dealer.AppendCard( i8_CardValue );
					}
				}
				else
				if ((thisChar >= 'N') && (thisChar <= 'Z'))
				{
					i8_CardValue = 1 + 48 + (thisChar - 'N');
					i8_DeckNumber = 0;
					nextChar = ' ';
					if (i < source.length()-1)
					{
						nextChar = source.charAt(i+1);
					}
					if (nextChar == '#')
					{
						i8_DeckNumber = 1;
						i++;
						i8_CardValue = m_p_BJC_Pile.FetchCardByValue( i8_CardValue, i8_DeckNumber );
						i8_CardValue = i8_CardValue & ~0x40;
					}
					else
					{
						i8_CardValue = m_p_BJC_Pile.FetchCardByValue( i8_CardValue, i8_DeckNumber );
						i8_CardValue = i8_CardValue | 0x40;
					}
					if (i32_SeparateCardCodes == 0)
					{
						p_BJC_Hand.AppendCard( i8_CardValue );
					}
					else
					{
						m_p_BJC_Hand_Dealer.AppendCard( i8_CardValue );
					}
				}
			}
			else
			if (i32_SeparateCardCodes == 2)
			{
				// 'Y' or 'y' lays insurance at half the current hand's bet, rounded down: a 50 bet
				// gives 25, a 75 bet gives 37.
				if ((thisChar == 'Y') || (thisChar == 'y'))
				{
					i32_Dollars = (int)p_BJC_Hand.m_p_BJC_Money_InitialBet.GetPositiveDollars();
					i32_Dollars = i32_Dollars / 2;
					p_BJC_Seat.m_p_BJC_Money_InsuranceBet.SetToDollars( (long)i32_Dollars );
				}
			}
			else
			if (i32_SeparateCardCodes == 3)
			{
				// One character sets the timer in hundreds: '0' to '9' give 0 to 9, and since 'A'
				// - '0' is 17, subtracting 7 makes 'A' 10 and 'B' 11. Example: '5' gives 500, 'B'
				// gives 1100.
				i32_CardValue = (thisChar - '0');
				if (i32_CardValue > 9)
				{
					i32_CardValue = i32_CardValue - 7;
				}
				m_i32_CountdownTimer = i32_CardValue * 100;
			}
			else
			if (i32_SeparateCardCodes == 4)
			{
				// A dialog opens only while no action, insurance or bet control is active.
				if ((p_BJC_Game.m_p_BJC_UserControlAction.IsActive() == 0) && (p_BJC_Game.m_p_BJC_UserControlInsurance.IsActive() == 0) && (p_BJC_Game.m_p_BJC_UserControlBet.IsActive() == 0))
				{
					iDialogIndex = (byte)(thisChar - '0');
					i8_DialogIndex = iDialogIndex;
					// Every dialog except index 2 reads one more digit as its data; index 2 uses 1
					// and reads nothing extra. Example: "!03" opens the action control with choice
					// 3.
					if (i8_DialogIndex != 2)
					{
						i++;
						nextChar = source.charAt(i);
						iDialogData = (byte)(nextChar - '0');
					}
					else
					{
						iDialogData = 1;
					}
					i8_DialogData = iDialogData;
					if (i8_DialogIndex == 0)
					{
						// The action control gets table index 0 and the active seat and hand, and
						// the scripted choice also serves as its hint.
						p_BJC_Game.m_p_BJC_UserControlAction.InitializeOptions( p_BJC_Game, 0, m_i8_ActiveSeatIndex, m_i8_ActiveHandIndex );
						p_BJC_Game.m_p_BJC_UserControlAction.Activate(  );
						p_BJC_Game.m_p_BJC_UserControlAction.m_i8_UserChoice = i8_DialogData;
						p_BJC_Game.m_p_BJC_UserControlAction.m_i8_Hint_Operation = i8_DialogData;
					}
					else
					if (i8_DialogIndex == 1)
					{
						p_BJC_Game.m_p_BJC_UserControlInsurance.Activate(  );
						p_BJC_Game.m_p_BJC_UserControlInsurance.m_i8_UserChoice = i8_DialogData;
						p_BJC_Game.m_p_BJC_UserControlInsurance.m_i8_Hint_Operation = i8_DialogData;
					}
					else
					if (i8_DialogIndex == 2)
					{
						p_BJC_Game.m_p_BJC_UserControlBet.Activate(  );
						// The bet control shows the scripted base bet for the active seat.
						p_BJC_Game.m_p_BJC_UserControlBet.m_i32_DollarAmount[m_i8_ActiveSeatIndex] = m_i32_UserLayBetAmount;
					}
				}
			}
			else
			if (i32_SeparateCardCodes == 5)
			{
				// Copies characters into the illustration message until ']', leaving i on the
				// bracket; the mode stays 5, so any non-marker character that follows starts
				// another copy.
				for (j=i; ;j++)
				{
					if (i >= source.length())
					{
						break;
					}
					thisChar = source.charAt(j);
					if (thisChar == ']')
					{
						i = j;
						break;
					}
					else
					{
						p_BJC_Game.m_p_BJC_UserControlIllustration.m_Message_Text.append(thisChar);
					}
				}
			}
		}
		// i is 0 only when the text opens with '~', and then no bets are charged.
		if (i != 0)
		{
			// Points the message at the hand the script made active, if any.
			if (m_i8_ActiveHandIndex != -1)
			{
				m_i8_MessageSeatIndex = m_i8_ActiveSeatIndex;
				m_i8_MessageHandIndex = m_i8_ActiveHandIndex;
			}
			// The bankroll is charged for every hand's bet and the insurance here, since the bets
			// set above did not take money from it.
			for (i8_UserHandIndex=0; i8_UserHandIndex<4; i8_UserHandIndex=(byte)(i8_UserHandIndex+1))
			{
				p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[i8_UserHandIndex];
				i32_Dollars = p_BJC_Hand.m_p_BJC_Money_InitialBet.GetPositiveDollars();
				p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars( (long)i32_Dollars );
				p_BJC_Player.m_p_BJC_Money_Bankroll.SubtractMoney( p_BJC_Game.m_p_BJC_Money_Temp );
			}
			i32_Dollars = p_BJC_Seat.m_p_BJC_Money_InsuranceBet.GetPositiveDollars();
			p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars( (long)i32_Dollars );
			p_BJC_Player.m_p_BJC_Money_Bankroll.SubtractMoney( p_BJC_Game.m_p_BJC_Money_Temp );
		}
		return ;
	}
	/**
	 * Runs the scripted walkthrough for play mode 1: state 0 prepares a one-deck pile and the
	 * first phase, and state 53 loads each phase's text and layout, then moves to the next phase
	 * when its timer runs out or the user commits a control. After the last phase it resets the
	 * illustration control and opens the cancel menu.
	 */
	public void Illustrate(BJC_Game p_BJC_Game,int GS60_TimeVal_Delta,int i32_TableIndex)
	{
		int i8_TableStateActivation;
		int i;
		int i32_FinishedIterating = 0;
		int i32_Iteration = 0;
		BJC_Casino p_BJC_Casino = p_BJC_Game.m_p_BJC_Casino;
		BJC_PlayerManager p_BJC_PlayerManager = p_BJC_Casino.m_p_BJC_PlayerManager;
		GS60_Applet applet = p_BJC_Game.applet;
		m_i32_Message = 0;
		// Counts the timer down; while a sound is still playing an expired timer is held at 1, so
		// waits end only after the sound, and it never drops below -1. Example: timer 200 with
		// delta 300 gives -100, which becomes 1 if a sound is playing and -1 otherwise.
		m_i32_CountdownTimer -= GS60_TimeVal_Delta;
		if (m_i32_CountdownTimer <= 0 && !applet.m_GS60_SoundMgr.IsIdle())
		{
			m_i32_CountdownTimer = 1;
		}
		if (m_i32_CountdownTimer < -1)
		{
			m_i32_CountdownTimer = -1;
		}
		// Runs 33 passes per call; the pass that takes the count past 32 sets the stop flag but
		// still completes. Several passes let a state change take effect within the same call.
		while (0 == i32_FinishedIterating)
		{
			i32_Iteration++;
			if (i32_Iteration > 32)
			{
				i32_FinishedIterating = 1;
			}
			i8_TableStateActivation = 0;
			// Besides a state change, a phase change also counts as entry, which is how state 53
			// reloads for each new phase.
			if ((m_i8_TableStatePrevious != m_i8_TableState) || (m_i32_IllustratePhase != m_i32_IllustratePhasePrevious))
			{
				m_i8_TableStatePrevious = m_i8_TableState;
				m_i32_IllustratePhasePrevious = m_i32_IllustratePhase;
				i8_TableStateActivation = 1;
			}
			switch( m_i8_TableState )
			{
				// One-time setup: it jumps to 53 with the previous state forced to 0, so the next
				// pass runs 53's entry block.
				case 0:
					m_i32_CountdownTimer = 0;
					m_i8_TableStatePrevious = 0;
					m_i8_TableState = 53;
					{
						m_i8_ActiveSeatIndex = 1;
						m_i8_ActiveHandIndex = 0;
						m_p_BJC_Rules.m_i8_RulesNumberOfDecks = 1;
						m_p_BJC_Pile.NewSetOfCards( m_p_BJC_Rules.m_i8_RulesNumberOfDecks );
						m_i32_IllustratePhase = p_BJC_Game.m_i32_Avatar_FirstPhaseTextID;
						// -1 differs from any phase id, so the first phase also counts as new.
						m_i32_IllustratePhasePrevious = -1;
						for (i=0; i<60; i++)
						{
							StepTraces[i] = -1;
						}
						m_i32_Marker = 0;
						m_i32_UserLayBetAmount = 50;
						// Drops every open dialog, flagging a repaint on each removal.
						while(applet.dialogs.size() != 0) {
							applet.dialog_needs_repaint = true;
							applet.dialogs.removeElementAt(0);
						}
						p_BJC_Game.m_p_BJC_UserControlBet.SetToDefaults(p_BJC_Game.m_i8_TableSelectTableIndex, p_BJC_Casino.GetCurrentRulesMinimumBet());
						p_BJC_Game.m_p_BJC_UserControlInsurance.Reset(  );
						p_BJC_Game.m_p_BJC_UserControlAction.Reset(  );
						p_BJC_Game.m_p_BJC_UserControlDeal.Reset(  );
						p_BJC_Game.m_p_BJC_UserControlLastBet.Reset(  );
						if (p_BJC_Casino.m_i8_PlayMode == 4)
						{
							applet.m_p_BJC_Game.m_i8_TournamentSavedFlag = 1;
							applet.PROJ_SavePref( 1 );
						}
					}
					break;
				case 53:
					if (i8_TableStateActivation != 0)
					{
						{
							m_i32_Message = 0;
							m_i8_MessageSeatIndex = -1;
							m_i8_MessageHandIndex = -1;
							m_i32_CountdownTimer = 1000;
							// A phase is recorded only when its text loaded and it is higher than
							// the last recorded one, which keeps StepTraces rising without
							// repeats.
							if (p_BJC_Game.m_p_BJC_UserControlIllustration.LoadFromFormatedExternalText(0,m_i32_IllustratePhase))
							{
								if (m_i32_Marker == 0 || StepTraces[m_i32_Marker-1] < m_i32_IllustratePhase)
								{
									StepTraces[m_i32_Marker++] = m_i32_IllustratePhase;
								}
							}
							// Rebuilds the user's position for each phase (the selected seat, hand
							// 0, fresh cards, no insurance, a bankroll of 2000 and empty hands)
							// before ParseLayout applies the phase's layout.
							m_i8_ActiveSeatIndex = p_BJC_Game.m_i8_TableSelectSeatIndex;
							m_i8_ActiveHandIndex = 0;
							p_BJC_Game.m_p_BJC_UserControlBet.Reset(  );
							p_BJC_Game.m_p_BJC_UserControlInsurance.Reset(  );
							p_BJC_Game.m_p_BJC_UserControlAction.Reset(  );
							m_p_BJC_Pile.ResetCards( m_p_BJC_Rules.m_i8_RulesNumberOfDecks );
							BJC_Seat p_BJC_Seat = m_pp_BJC_Seatx3[m_i8_ActiveSeatIndex];
							p_BJC_Seat.m_p_BJC_Money_InsuranceBet.SetToDefaults(  );
							BJC_Player p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[55];
							p_BJC_Player.m_p_BJC_Money_Bankroll.SetToDollars( 2000L );
							m_p_BJC_Hand_Dealer.SetToDefaults(  );
							for (i=0; i<4; i++)
							{
								p_BJC_Seat.m_pp_BJC_Handx4[i].SetToDefaults(  );
							}
							ParseLayout ( p_BJC_Game.m_p_BJC_UserControlIllustration.m_Layout_Text, p_BJC_Game );
						}
					}
					else
					{
						// Advances only while no illustration, insurance or action control is
						// showing, and then on an expired timer or a commit from any of them.
						if ((p_BJC_Game.m_p_BJC_UserControlIllustration.IsActive() == 0) && (p_BJC_Game.m_p_BJC_UserControlInsurance.IsActive() == 0) && (p_BJC_Game.m_p_BJC_UserControlAction.IsActive() == 0))
						{
							if ((m_i32_CountdownTimer < 0) || (p_BJC_Game.m_p_BJC_UserControlIllustration.UserHasCommit() != 0) || (p_BJC_Game.m_p_BJC_UserControlInsurance.UserHasCommit() != 0) || (p_BJC_Game.m_p_BJC_UserControlAction.UserHasCommit() != 0))
							{
								m_i32_IllustratePhase++;
								// Past the last phase the walkthrough ends and returns at once,
								// skipping the remaining passes.
								if (m_i32_IllustratePhase > p_BJC_Game.m_i32_Avatar_LastPhaseTextID)
								{
									p_BJC_Game.m_p_BJC_UserControlIllustration.Reset(  );
									applet.menu_mgr.ActivateMenu(p_BJC_Game.m_i32_IllustrateCancelMenuID);
									return;
								}
							}
						}
					}
					break;
				default:
					break;
			}
		}
		return;
	}
	/**
	 * Advances the table by one frame. Outside play mode 1 it runs the round state machine below;
	 * in play mode 1 it hands the frame to Illustrate. States that open a menu return at once;
	 * otherwise each call runs 33 passes, and because the switch ends each pass, a continue or
	 * break placed directly in a case has the same effect.
	 */
	public void Simulate(BJC_Game p_BJC_Game,int GS60_TimeVal_Delta,int i32_TableIndex)
	{
		int i8_TableStateActivation;
		boolean proccess_next_seat=false;
		int j, i, i32_SeedValue, i32_Flag, i32_Flag2=0;
		byte i8_PlayerID, i8_HandIndex;
		long iDoubleDollars, i32_Dollars;
		int iTempStart=0;
		int iTemp, iTemp2;
		int i32_Temp=0;
		int i32_Temp2;
		int i1;
		BJC_Casino p_BJC_Casino = p_BJC_Game.m_p_BJC_Casino;
		BJC_PlayerManager p_BJC_PlayerManager = p_BJC_Casino.m_p_BJC_PlayerManager;
		BJC_Seat p_BJC_Seat;
		BJC_Hand p_BJC_Hand;
		BJC_Player p_BJC_Player;
		GS60_Applet applet = p_BJC_Game.applet;
		if (p_BJC_Casino.m_i8_PlayMode != 1)
		{
			// The first time the user is at a table past state 1 in modes 0, 3 or 4, the entered
			// flag is set, preferences are saved and the intro text loads once.
			if (((p_BJC_Casino.m_i8_PlayMode == 0) && (p_BJC_Game.m_i8_Practice_Entered == 0)) || ((p_BJC_Casino.m_i8_PlayMode == 3) && (p_BJC_Game.m_i8_Casino_Entered == 0)) || ((p_BJC_Casino.m_i8_PlayMode == 4) && (p_BJC_Game.m_i8_Casino_Entered == 0)))
			{
				if (p_BJC_Casino.GetUserCurrentTableIndex() >= 0 && m_i8_TableState > 1)
				{
					// play intro.
					int text_base = 491;
					if (p_BJC_Casino.m_i8_PlayMode == 0) p_BJC_Game.m_i8_Practice_Entered = 1;
					else p_BJC_Game.m_i8_Casino_Entered = 1;
					applet.PROJ_SavePref( 0 );
					p_BJC_Game.m_p_BJC_UserControlIllustration.LoadFromFormatedExternalText(0,text_base);
				}
			}
			// The betting unit multiplier is the true count clamped to 1..10: a count of 4 gives
			// 4, -2 gives 1, 12 gives 10.
			i32_Temp = m_p_BJC_Pile.m_i16_TrueCount;
			if (i32_Temp <= 1)
			{
				m_i32_BetUnitFold = 1;
			}
			else
			if (i32_Temp >= 10)
			{
				m_i32_BetUnitFold = 10;
			}
			else
			{
				m_i32_BetUnitFold = i32_Temp;
			}
			// Message fields last one frame; any state that wants a message shown sets them again.
			m_i32_Message = 0;
			m_i8_MessageSeatIndex = -1;
			m_i8_MessageHandIndex = -1;
			// Same timer step as Illustrate: held at 1 while a sound plays and clamped at -1.
			m_i32_CountdownTimer -= GS60_TimeVal_Delta;
			if (m_i32_CountdownTimer <= 0 && !applet.m_GS60_SoundMgr.IsIdle())
			{
				m_i32_CountdownTimer = 1;
			}
			if (m_i32_CountdownTimer < -1)
			{
				m_i32_CountdownTimer = -1;
			}
			int i32_Iteration = 0;
			int i32_FinishedIterating = 0;
			while (0 == i32_FinishedIterating)
			{
				i32_Iteration++;
				if (i32_Iteration > 32)
				{
					i32_FinishedIterating = 1;
				}
				i8_TableStateActivation = 0;
				// Entry is detected by a state change only; unlike Illustrate there is no phase to
				// compare.
				if ((m_i8_TableStatePrevious != m_i8_TableState))
				{
					m_i8_TableStatePrevious = m_i8_TableState;
					i8_TableStateActivation = 1;
				}
				switch( m_i8_TableState )
				{
					// Start of a new shoe: clears the seat selection and bet memory, deals a new
					// set of cards and resets every user control, then goes to 1 with the previous
					// state forced to 0 so that state 1's entry block runs on the next pass.
					case 0:
						applet.in_game_hud_selected_chip = -1;
						m_i32_CountdownTimer = 0;
						m_i8_TableStatePrevious = 0;
						m_i8_TableState = 1;
						{
							m_i8_ActiveSeatIndex = -1;
							m_i8_ActiveHandIndex = -1;
							m_i8_BettingButtonIndex = 0;
							m_i8_TotalDealsCompleted = 0;
							m_i8_DealStarted = 0;
							p_BJC_Game.m_i8_LeaderBoardInvokeMode = 0;
							for (i=0; i<3; i++)
							{
								PlayerLastBets[i] = 0;
								PlayerUnitBets_BetAmount[i] = 0;
								// A multiplier of 1 rather than 0 keeps the cheater-mode scaling
								// division defined before any unit is stored.
								PlayerUnitBets_ReferenceMultiplier[i] = 1;
							}
							m_p_BJC_Pile.NewSetOfCards( m_p_BJC_Rules.m_i8_RulesNumberOfDecks );
							// A pending reset of the remembered last bet is applied once and then
							// cleared.
							if (applet.resetLastBet)
							{
								p_BJC_Game.m_p_BJC_UserControlBet.ResetLastBet(p_BJC_Casino.GetCurrentRulesMinimumBet());
								applet.resetLastBet = false;
							}
							p_BJC_Game.m_p_BJC_UserControlBet.SetToDefaults(p_BJC_Game.m_i8_TableSelectTableIndex, p_BJC_Casino.GetCurrentRulesMinimumBet());
							p_BJC_Game.m_p_BJC_UserControlInsurance.Reset(  );
							p_BJC_Game.m_p_BJC_UserControlAction.Reset(  );
							p_BJC_Game.m_p_BJC_UserControlDeal.Reset(  );
							p_BJC_Game.m_p_BJC_UserControlLastBet.Reset(  );
							p_BJC_Casino.GetCurrentRulesMinimumBet();
							if ((p_BJC_Casino.m_i8_PlayMode == 4))
							{
								applet.m_p_BJC_Game.m_i8_TournamentSavedFlag = 1;
								applet.PROJ_SavePref( 1 );
							}
						}
						break;
					// Round start: clears the round flags, counts the deal, refreshes the user
					// controls and may save, then heads to state 3, or to 2 when a tournament
					// round is over.
					case 1:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 0;
								m_i8_DealStarted = 0;
								m_i8_AllPlayerBusted = 0;
								m_i8_AllPlayerNatural = 0;
								if (0 != m_i8_PlayerIn)
								{
									applet.proj_canvas.m_p_BJC_Render.m_i32_Old_Bet = -1;
								}
								m_i8_TableState = 3;
								// These per-seat flags are the ones the betting and insurance
								// states later wait on.
								for (i=0; i<3; i++)
								{
									m_pp_BJC_Seatx3[i].m_i8_Player_Lay_Insurance = 0;
									m_pp_BJC_Seatx3[i].m_i8_Player_Lay_Bet = 0;
									m_pp_BJC_Seatx3[i].m_i8_Bet_Asterisk_Pressed = 0;
									m_i8_DealStarted = 0;
								}
								if ((p_BJC_Casino.m_i8_PlayMode == 4))
								{
									// The post-increment compares the old count with the round's
									// deal limit; when the limit is reached, or seats 0 and 2 are
									// both empty, the increment is undone and the round ends.
									// Example: with limit 10, count 9 plays a tenth deal and
									// stores 10, and the next round start sees 10 >= 10 and goes
									// to state 2.
									if ( m_i8_TotalDealsCompleted++ >= p_BJC_Casino.m_DealsNumPerRound[p_BJC_Casino.m_i8_TournamentRoundCompleted] || ((m_pp_BJC_Seatx3[0].m_i8_Player_ID == 0) && (m_pp_BJC_Seatx3[2].m_i8_Player_ID == 0)) )
									{
										m_i8_TotalDealsCompleted--;
										p_BJC_Casino.m_i8_TournamentRoundCompleted++;
										m_i8_TableState = 2;
									}
								}
								else
								{
									// Outside tournaments the deal order always starts at seat 0.
									m_i8_BettingButtonIndex = 0;
									m_i8_TotalDealsCompleted++;
								}
								Determine_HumanSeatIndex(  );
								if (-1 != m_i8_HumanSeatIndex)
								{
									if (applet.resetLastBet)
									{
										p_BJC_Game.m_p_BJC_UserControlBet.ResetLastBet(p_BJC_Casino.GetCurrentRulesMinimumBet());
										applet.resetLastBet = false;
									}
									p_BJC_Game.m_p_BJC_UserControlBet.SetToDefaults(p_BJC_Game.m_i8_TableSelectTableIndex, p_BJC_Casino.GetCurrentRulesMinimumBet());
									p_BJC_Game.m_p_BJC_UserControlInsurance.Reset(  );
									p_BJC_Game.m_p_BJC_UserControlAction.Reset(  );
									p_BJC_Game.m_p_BJC_UserControlDeal.Reset(  );
									p_BJC_Game.m_p_BJC_UserControlLastBet.Reset(  );
									p_BJC_Game.m_p_BJC_UserControlIllustration.Reset(  );
									if ((p_BJC_Casino.m_i8_PlayMode == 4))
									{
										applet.m_p_BJC_Game.m_i8_TournamentSavedFlag = 1;
										applet.PROJ_SavePref( 1 );
									}
								}
								// State 52 requests per-hand saves whenever the user sits at a
								// table; tournament saves also set the saved flag.
								if (applet.need_per_hand_save)
								{
									if ((p_BJC_Casino.m_i8_PlayMode == 4))
									{
										applet.m_p_BJC_Game.m_i8_TournamentSavedFlag = 1;
										applet.PROJ_SavePref( 1 );
									}
									else
									{
										applet.PROJ_SavePref( 0 );
									}
								}
							}
						}
						else
						{
							m_i8_TableState = 3;
						}
						break;
					// Opens menu 75 and ends the frame, leaving the state at 2.
					case 2:
						applet.menu_mgr.ActivateMenu(75);
						return ;
					// Seat check: clears insurance everywhere, then any occupied seat whose
					// bankroll is below the table minimum leaves, and outside tournaments each AI
					// player may also leave at random.
					case 3:
						if (i8_TableStateActivation != 0)
						{
							{
								for (i=0; i<3; i++)
								{
									p_BJC_Seat = m_pp_BJC_Seatx3[i];
									i8_PlayerID = p_BJC_Seat.m_i8_Player_ID;
									p_BJC_Seat.m_p_BJC_Money_InsuranceBet.SetToDollars( (long)0 );
									if (0 != i8_PlayerID)
									{
										p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[i8_PlayerID];
										i32_Flag = 0;
										// A bankroll below the table minimum cannot cover a bet,
										// so that player leaves.
										if (p_BJC_Player.m_p_BJC_Money_Bankroll.GetPositiveDollars() < p_BJC_Casino.GetCurrentRulesMinimumBet())
										{
											i32_Flag = 1;
										}
										// AI players sometimes leave the table at random
										if ((p_BJC_Casino.m_i8_PlayMode != 4) && (0 == i32_Flag) && (i8_PlayerID != 55))
										{
											// One linear congruential step, kept to 31 bits; the
											// roll uses the bits above the lowest 8, mod 100, and
											// 76 to 99 means leaving, 24 chances in 100.
											p_BJC_Casino.m_BJC_Random = (((p_BJC_Casino.m_BJC_Random * 1664525) + 1013904223) & 0x7fffffff);
											i32_SeedValue = (p_BJC_Casino.m_BJC_Random >> 8);
											i32_SeedValue = i32_SeedValue % 100;
											if (i32_SeedValue > 75)
											{
												// A leaving AI player's bankroll is zeroed as part
												// of leaving.
												p_BJC_Player.m_p_BJC_Money_Bankroll.SetToDollars( (long)0 );
												i32_Flag = 1;
											}
										}
										if (0 != i32_Flag)
										{
											p_BJC_Seat.VacateSeat(  );
											// When the user leaves, the seat loop stops and the
											// table goes to state 4, so seats after the user's are
											// not checked this round.
											if (55 == i8_PlayerID)
											{
												if ((p_BJC_Casino.m_i8_PlayMode == 3) && (p_BJC_Player.m_p_BJC_Money_Bankroll.GetPositiveDollars() == 0))
												{
													applet.incrementAchievement( 587 );
												}
												m_i8_TableState = 4;
												break;
											}
											else
											{
												continue;
											}
										}
									}
								}
							}
						}
						else
						{
							m_i8_TableState = 5;
						}
						break;
					// The user has left the table: clears the selected seat and the in flag, then
					// opens a menu and returns. Tournament rounds below 2 get menu 60, later ones
					// count the round and get menu 75, and other modes get menu 43.
					case 4:
						applet.m_p_BJC_Game.m_i8_TableSelectSeatIndex = -1;
						m_i8_PlayerIn = 0;
						if ((p_BJC_Casino.m_i8_PlayMode == 4))
						{
							if (p_BJC_Casino.m_i8_TournamentRoundCompleted < 2)
							{
								applet.menu_mgr.ActivateMenu(60);
								return ;
							}
							else
							{
								p_BJC_Casino.m_i8_TournamentRoundCompleted++;
								applet.menu_mgr.ActivateMenu(75);
							}
							return ;
						}
						applet.menu_mgr.ActivateMenu(43);
						return ;
					// Seat filling: outside tournaments, each empty seat flagged to invite an AI
					// gets an eligible player id for seat number i + 1. In a tournament, two empty
					// seats end play with leaderboard mode 3.
					case 5:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 0;
								if (4 != p_BJC_Casino.m_i8_PlayMode)
								{
									for (i=0; i<3; i++)
									{
										p_BJC_Seat = m_pp_BJC_Seatx3[i];
										i8_PlayerID = p_BJC_Seat.m_i8_Player_ID;
										i32_Flag = p_BJC_Seat.m_i8_Invite_AI;
										if ((i8_PlayerID == 0) && (i32_Flag != 0))
										{
											i8_PlayerID = p_BJC_Casino.FindEligiblePlayerID( i + 1 );
											p_BJC_Seat.m_i8_Player_ID = i8_PlayerID;
										}
									}
								}
								else
								{
									int ivacatednum=0;
									for (i=0; i<3; i++)
									{
										p_BJC_Seat = m_pp_BJC_Seatx3[i];
										i8_PlayerID = p_BJC_Seat.m_i8_Player_ID;
										if (i8_PlayerID == 0)
										{
											ivacatednum++;
										}
									}
									if (ivacatednum == 2)
									{
										p_BJC_Game.m_i8_LeaderBoardInvokeMode = 3;
										applet.menu_mgr.ActivateMenu(75);
										return ;
									}
									
								}
							}
						}
						else
						{
							m_i8_TableState = 6;
						}
						break;
					// Resets the user controls if the user is seated, and with no occupied seat at
					// all goes back to state 0 for a new shoe instead of betting.
					case 6:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 0;
								Determine_HumanSeatIndex(  );
								if (-1 != m_i8_HumanSeatIndex)
								{
									p_BJC_Game.m_p_BJC_UserControlBet.Reset(  );
									p_BJC_Game.m_p_BJC_UserControlInsurance.Reset(  );
									p_BJC_Game.m_p_BJC_UserControlAction.Reset(  );
								}
								i32_Temp = 0;
								for (i=0; i<3; i++)
								{
									p_BJC_Seat = m_pp_BJC_Seatx3[i];
									i8_PlayerID = p_BJC_Seat.m_i8_Player_ID;
									if (0 != i8_PlayerID)
									{
										i32_Temp = i32_Temp + 1;
									}
								}
								if (i32_Temp <= 0)
								{
									m_i8_TableState = 0;
									continue;
								}
							}
						}
						else
						{
							m_i8_TableState = 7;
						}
						break;
					// Opens betting: clears requests and asks each AI seat for a bet; in a
					// tournament only seat 0 is asked here, and the rest are asked one at a time
					// in state 8.
					case 7:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 0;
								ClearAllRequests(  );
								int num_seat = 3;
								if ((p_BJC_Casino.m_i8_PlayMode == 4))
								{
									num_seat = 1;
								}
								for (i=0; i<num_seat; i++)
								{
									p_BJC_Seat = m_pp_BJC_Seatx3[i];
									i8_PlayerID = p_BJC_Seat.m_i8_Player_ID;
									// Ids 1 to 50 are AI players, and 55 is the user.
									if ((i8_PlayerID >= 1) && (i8_PlayerID <= 50))
									{
										p_BJC_Seat.RequestInitialBet(  );
									}
									if (55 == i8_PlayerID)
									{
										p_BJC_Game.m_p_BJC_UserControlBet.Reset(  );
									}
								}
							}
						}
						else
						{
							m_i8_TableState = 8;
						}
						break;
					// Betting wait, started with 3000 on entry. Each pass rescales cheater-mode
					// bets, finds the user's betting seat, takes the user's committed bets,
					// collects AI answers as their delays run out, and moves to state 9 once no AI
					// request is pending and, if the user is in, the deal has started.
					case 8:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 3000;
							}
						}
						else
						{
							applet.CheckCheaterModeNotExpired(false);
							for (i=0; i<3; i++)
							{
								if (p_BJC_Game.m_i8_Menu_Option_CheaterMode != 0)
								{
									// A seat without a stored unit takes the bet control's amount
									// as its unit, at the current multiplier.
									if (PlayerUnitBets_BetAmount[i] == 0)
									{
									PlayerUnitBets_BetAmount[i] = p_BJC_Game.m_p_BJC_UserControlBet.m_i32_DollarAmount[i];
									PlayerUnitBets_ReferenceMultiplier[i] = m_i32_BetUnitFold;
									}
									// Rescales the unit bet from its reference multiplier to the
									// current one and clamps it to the table limits. Example: a
									// unit of 100 stored at 2 with the multiplier now 5 gives 100
									// * 5 / 2 = 250, then capped at the maximum and raised to the
									// minimum.
									if (PlayerLastBets[i] > 0 || applet.resumeTournament)
									{
										if (PlayerUnitBets_ReferenceMultiplier[i] != 0)
										{
											p_BJC_Game.m_p_BJC_UserControlBet.m_i32_DollarAmount[i] = PlayerUnitBets_BetAmount[i] * m_i32_BetUnitFold / PlayerUnitBets_ReferenceMultiplier[i];
										}
										else
										{
											p_BJC_Game.m_p_BJC_UserControlBet.m_i32_DollarAmount[i] = 0;
										}
										if (p_BJC_Game.m_p_BJC_UserControlBet.m_i32_DollarAmount[i] > p_BJC_Casino.GetCurrentRulesMaximumBet())
										{
											p_BJC_Game.m_p_BJC_UserControlBet.m_i32_DollarAmount[i] = p_BJC_Casino.GetCurrentRulesMaximumBet();
										}
										if (p_BJC_Game.m_p_BJC_UserControlBet.m_i32_DollarAmount[i] < p_BJC_Casino.GetCurrentRulesMinimumBet())
										{
											p_BJC_Game.m_p_BJC_UserControlBet.m_i32_DollarAmount[i] = p_BJC_Casino.GetCurrentRulesMinimumBet();
										}
										PlayerUnitBets_BetAmount[i] = p_BJC_Game.m_p_BJC_UserControlBet.m_i32_DollarAmount[i];
										PlayerUnitBets_ReferenceMultiplier[i] = m_i32_BetUnitFold;
										p_BJC_Game.m_p_BJC_UserControlBet.m_i32_PreviousBetDollarAmount[i] = p_BJC_Game.m_p_BJC_UserControlBet.m_i32_DollarAmount[i];
										applet.resumeTournament = false;
									}
								}
							}
							// Running bankroll for this pass: each seat repeating a remembered bet
							// is capped by what is left after the seats before it. Example: 300
							// with two remembered bets of 200 gives 200, then 100.
							long current_bankroll = p_BJC_PlayerManager.m_pp_BJC_Playerx46[55].m_p_BJC_Money_Bankroll.m_i32_PositiveDollars;
							m_i8_HumanSeatIndex = -1;
							for (i=0; i<3; i++)
							{
								// -1 means the seat was handled on an earlier pass and a positive
								// value means a bet to repeat now; either makes it the user's
								// seat, and the last match wins.
								if (PlayerLastBets[i] == -1)
								{
									m_i8_HumanSeatIndex = i;
								}
								else
								if (PlayerLastBets[i] > 0)
								{
									m_i8_HumanSeatIndex = i;
									if (p_BJC_Game.m_p_BJC_UserControlBet.m_i32_DollarAmount[i] > current_bankroll )
									{
										p_BJC_Game.m_p_BJC_UserControlBet.m_i32_DollarAmount[i] = current_bankroll;
									}
									current_bankroll -= p_BJC_Game.m_p_BJC_UserControlBet.m_i32_DollarAmount[i];
									PlayerLastBets[i] = -1;
									if (PlayerUnitBets_BetAmount[i] == 0)
									{
										PlayerUnitBets_BetAmount[i] = p_BJC_Casino.GetCurrentRulesMinimumBet();
									}
								}
							}
							// With no remembered bet, fall back to the first user seat that has
							// not laid a bet.
							if (m_i8_HumanSeatIndex == -1)
							{
								m_i8_HumanSeatIndex = Determine_HumanNoBetSeatIndex();
							}
							if (m_i8_HumanSeatIndex >= 0)
							{
								p_BJC_Game.m_i8_TableSelectSeatIndex = m_i8_HumanSeatIndex;
								// Until the user commits, the bet control stays open (unless the
								// deal control is showing), with the user's table made current and
								// betting marked active.
								if (p_BJC_Game.m_p_BJC_UserControlBet.UserHasCommit() == 0)
								{
									if (p_BJC_Game.m_p_BJC_UserControlDeal.IsActive() == 0)
									{
										p_BJC_Casino.SetUserCurrentTableIndex(p_BJC_Game.m_i8_TableSelectTableIndex);
										p_BJC_Game.m_p_BJC_UserControlBet.Activate(  );
										applet.is_betting = true;
									}
								}
								else
								{
									applet.is_betting = false;
									// On commit, each user seat either leaves, for an amount of 0
									// or less, or lays its amount on hand 0 and pays it from the
									// bankroll.
									for (i=0; i<3; i++)
									{
										if (m_pp_BJC_Seatx3[i].m_i8_Player_ID == 55)
										{
											PlayerLastBets[i] = 0;
											i32_Dollars = p_BJC_Game.m_p_BJC_UserControlBet.m_i32_DollarAmount[i];
											if (i32_Dollars <= 0)
											{
												m_pp_BJC_Seatx3[i].m_i8_Player_ID = 0;
												iTemp = 0;
												int k;
												for (k=0; k<3; k++)
												{
													if (PlayerLastBets[k] > 0)
													{
														iTemp++;
														break;
													}
												}
												// If no seat still repeats a bet, the selected seat
												// moves to the next seat with a laid bet, wrapping
												// mod 3: from user seat 0 it checks 1, 2, 0, and
												// when the selected seat is 2 the scan starts one
												// seat below the user's seat.
												if (iTemp == 0)
												{
													if (p_BJC_Game.m_i8_TableSelectSeatIndex == 2)
													{
														iTempStart = -1;
													}
													else
													{
														iTempStart = 1;
													}
													for (k=m_i8_HumanSeatIndex+iTempStart; k<m_i8_HumanSeatIndex+iTempStart+3; k++)
													{
														int temp3 = (k+3)%3;
														if (m_pp_BJC_Seatx3[temp3].m_i8_Player_Lay_Bet != 0)
														{
															p_BJC_Game.m_i8_TableSelectSeatIndex = temp3;
															break;
														}
													}
												}
												continue;
											}
											else
											{
												if (m_i8_PlayerIn > 0)
												{
													applet.proj_canvas.m_p_BJC_Render.m_i32_Old_Bet = i32_Dollars;
												}
												m_pp_BJC_Seatx3[i].m_i8_Player_Lay_Bet = 1;
												p_BJC_Hand = m_pp_BJC_Seatx3[i].m_pp_BJC_Handx4[0];
												p_BJC_Hand.m_p_BJC_Money_InitialBet.SetToDollars( (long)i32_Dollars );
												p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars( (long)i32_Dollars );
												p_BJC_PlayerManager.m_pp_BJC_Playerx46[55].m_p_BJC_Money_Bankroll.SubtractMoney( p_BJC_Game.m_p_BJC_Money_Temp );
												// In mode 3 the user's laid bet also comes off the
												// money earned since the last server sync; state 49
												// adds the payout back.
												if ((p_BJC_Casino.m_i8_PlayMode == 3) && (m_pp_BJC_Seatx3[i].m_i8_Player_ID == 55))
												{
													applet.current_earned_money_before_sync_w_server -= i32_Dollars;
												}
											}
										}
									}
									p_BJC_Game.m_p_BJC_UserControlBet.Reset(  );
									m_i8_DealStarted = 1;
								}
							}
							else
							{
								// Once the user seats are settled: with any bet laid, the deal
								// control opens if the selected seat has bet, and the deal starts
								// at once when the count of seats with a laid bet equals the count
								// of seats not inviting AI.
								iTemp = 0;
								iTemp2 = 0;
								for (i=2; i>=0; i--)
								{
									if (m_pp_BJC_Seatx3[i].m_i8_Player_Lay_Bet != 0)
									{
										iTemp++;
									}
									if (m_pp_BJC_Seatx3[i].m_i8_Invite_AI == 0)
									{
										iTemp2++;
									}
								}
								if (iTemp > 0)
								{
									p_BJC_Game.m_p_BJC_UserControlBet.Reset(  );
									if (m_pp_BJC_Seatx3[p_BJC_Game.m_i8_TableSelectSeatIndex].m_i8_Player_Lay_Bet != 0)
									{
										p_BJC_Game.m_p_BJC_UserControlDeal.Activate(  );
									}
									if (iTemp == iTemp2)
									{
										p_BJC_Game.m_p_BJC_UserControlDeal.Reset(  );
										m_i8_DealStarted = 1;
									}
								}
								if (p_BJC_Game.m_p_BJC_UserControlDeal.UserHasCommit() != 0)
								{
									m_i8_DealStarted = 1;
									p_BJC_Game.m_p_BJC_UserControlDeal.Reset(  );
								}
							}
							proccess_next_seat = false;
							for (i=0; i<3; i++)
							{
								p_BJC_Seat = m_pp_BJC_Seatx3[i];
								i8_PlayerID = p_BJC_Seat.m_i8_Player_ID;
								// In a tournament, an AI answer sets proccess_next_seat so the
								// following seat is asked next: an AI seat gets its request, and
								// the user's bet control is reset.
								if (p_BJC_Casino.m_i8_PlayMode == 4)
								{
									if (proccess_next_seat)
									{
										if (i8_PlayerID == 55)
										{
											p_BJC_Game.m_p_BJC_UserControlBet.Reset(  );
										}
										else
										{
											p_BJC_Seat.RequestInitialBet(  );
										}
										proccess_next_seat = false;
									}
								}
								if ((i8_PlayerID >= 1) && (i8_PlayerID <= 50))
								{
									if (0 != p_BJC_Seat.RequestIsPending(  ))
									{
										// AI players answer after a delay that depends on their id
										i32_Flag = 0;
										// From the 3000 entry value, ids whose id % 4 is 0 answer
										// once the timer is below 2700, 1 below 1800, 2 below 900
										// and 3 below 100; a set i32_Flag2 makes them answer at
										// once. Example: id 6 has remainder 2 and waits until the
										// timer is below 900.
										if (i32_Flag2 != 0)
										{
											i32_Flag = 1;
										}
										if (m_i32_CountdownTimer < 2700)
										{
											if ((i8_PlayerID % 4) == (0))
											{
												i32_Flag = 1;
											}
										}
										if (m_i32_CountdownTimer < 1800)
										{
											if (1 == (i8_PlayerID % 4))
											{
												i32_Flag = 1;
											}
										}
										if (m_i32_CountdownTimer < 900)
										{
											if (2 == (i8_PlayerID % 4))
											{
												i32_Flag = 1;
											}
										}
										if (m_i32_CountdownTimer < 100)
										{
											i32_Flag = 1;
										}
										if (0 != i32_Flag)
										{
											p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[i8_PlayerID];
											// The strategy decides from the seat's current
											// conditions; its amount is taken from the bankroll
											// and placed on hand 0.
											p_BJC_Casino.GetCurrentConditions( i32_TableIndex, i, 0, p_BJC_Game.m_p_BJC_StrategyConditions_Temp );
											p_BJC_Game.m_p_BJC_Strategy_Temp.GetStrategyInitialBet( m_p_BJC_Rules, p_BJC_Player, p_BJC_Game.m_p_BJC_StrategyConditions_Temp, p_BJC_Game.m_p_BJC_StrategyInitialBet_Temp, i8_PlayerID );
											p_BJC_Seat.RequestInitialBetRespond( p_BJC_Game.m_p_BJC_StrategyInitialBet_Temp.m_i32_MakeFlag, p_BJC_Game.m_p_BJC_StrategyInitialBet_Temp.m_i32_DollarAmount );
											i32_Dollars = p_BJC_Game.m_p_BJC_StrategyInitialBet_Temp.m_i32_DollarAmount;
											p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars( i32_Dollars );
											p_BJC_Player.m_p_BJC_Money_Bankroll.SubtractMoney( p_BJC_Game.m_p_BJC_Money_Temp );
											p_BJC_Seat.m_pp_BJC_Handx4[0].m_p_BJC_Money_InitialBet.SetToDollars( i32_Dollars );
											
											// In a tournament, seat 2's answer asks the user's bet
											// control to commit, and the timer restarts so the
											// next seat gets its full delay.
											if ((p_BJC_Casino.m_i8_PlayMode == 4))
											{
												if (i == 2)
												{
													p_BJC_Game.m_p_BJC_UserControlBet.m_i8_UserRequestsCommit = 1;
												}
												proccess_next_seat = true;
												m_i32_CountdownTimer = 3000;
											}
										}
									}
								}
							}
							// Move on when no AI request is still pending and, if the user is in,
							// the deal has started.
							i32_Flag = 1;
							for (i=0; i<3; i++)
							{
								p_BJC_Seat = m_pp_BJC_Seatx3[i];
								i8_PlayerID = p_BJC_Seat.m_i8_Player_ID;
								if ((i8_PlayerID >= 1) && (i8_PlayerID <= 50))
								{
									if (0 != p_BJC_Seat.RequestIsPending(  ))
									{
										i32_Flag = 0;
									}
								}
							}
							if (m_i8_PlayerIn != 0)
							{
								if (m_i8_DealStarted == 0)
								{
									i32_Flag = 0;
								}
							}
							if ((0 != i32_Flag ))
							{
								m_i8_TableState = 9;
								continue;
							}
						}
						break;
					// Deal start: closes the deal control, stores each user seat's hand 0 bet in
					// PlayerLastBets so that state 8 repeats it next round, and clears requests.
					case 9:
						if (i8_TableStateActivation != 0)
						{
							{
								if (p_BJC_Game.m_p_BJC_UserControlDeal.IsActive() != 0)
								{
									p_BJC_Game.m_p_BJC_UserControlDeal.Reset();
								}
								m_i32_CountdownTimer = 0;
								for (i=0; i<3; i++)
								{
									p_BJC_Seat = m_pp_BJC_Seatx3[i];
									i8_PlayerID = p_BJC_Seat.m_i8_Player_ID;
									if (i8_PlayerID == 55)
									{
										p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[0];
										PlayerLastBets[i] = p_BJC_Hand.m_p_BJC_Money_InitialBet.GetPositiveDollars();
									}
								}
								ClearAllRequests(  );
							}
						}
						else
						{
							m_i8_TableState = 10;
						}
						break;
					// A pause of 1000 before the first card.
					case 10:
						if (i8_TableStateActivation != 0)
						{
							m_i32_CountdownTimer = 1000;
						}
						else
						{
							if (m_i32_CountdownTimer < 0)
							{
								m_i8_TableState = 11;
							}
						}
						break;
					case 11:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 0;
							}
						}
						else
						{
							m_i8_TableState = 12;
						}
						break;
					// First card round: every 500, the first occupied seat in button order with a
					// bet and no card gets one and becomes active; when none is left, state 13.
					case 12:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 500;
							}
						}
						else
						{
							int i8_SeatIndexOfPlayerNeedingACard = -1;
							for (j=m_i8_BettingButtonIndex; j<m_i8_BettingButtonIndex + 3; j=j+1)
							{
								i = j % 3;
								p_BJC_Seat = m_pp_BJC_Seatx3[i];
								p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[0];
								i8_PlayerID = p_BJC_Seat.m_i8_Player_ID;
								if (i8_PlayerID > 0)
								{
									p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[i8_PlayerID];
									// Only hand 0 is dealt in these rounds; split slots are filled
									// later through SeatHand_SPLIT.
									if (p_BJC_Hand.m_p_BJC_Money_InitialBet.GetPositiveDollars() > 0 && p_BJC_Hand.GetTotalCards() < 1)
									{
										i8_SeatIndexOfPlayerNeedingACard = i;
										break;
									}
								}
							}
							if (i8_SeatIndexOfPlayerNeedingACard == -1)
							{
								m_i8_TableState = 13;
								continue;
							}
							if (m_i32_CountdownTimer <= 0)
							{
								DealCardToSeatHand( i8_SeatIndexOfPlayerNeedingACard, 0 );
								m_i32_CountdownTimer = 500;
								m_i8_ActiveSeatIndex = i8_SeatIndexOfPlayerNeedingACard;
								m_i8_ActiveHandIndex = 0;
							}
						}
						break;
					// After 500 the dealer gets a first card if the hand is empty, then state 14.
					case 13:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 500;
							}
						}
						else
						{
							if (m_i32_CountdownTimer <= 0)
							{
								m_i8_ActiveSeatIndex = -1;
								if (m_p_BJC_Hand_Dealer.GetTotalCards() < 1)
								{
									DealCardToDealerHand(  );
								}
								m_i8_TableState = 14;
							}
						}
						break;
					// Second card round, like state 12 but for hands below two cards; a hand that
					// reaches 21 goes through state 15 before the next card.
					case 14:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 500;
							}
						}
						else
						{
							int i8_SeatIndexOfPlayerNeedingACard = -1;
							for (j=m_i8_BettingButtonIndex; j<m_i8_BettingButtonIndex + 3; j=j+1)
							{
								i = j % 3;
								p_BJC_Seat = m_pp_BJC_Seatx3[i];
								p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[0];
								i8_PlayerID = p_BJC_Seat.m_i8_Player_ID;
								if (i8_PlayerID > 0)
								{
									p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[i8_PlayerID];
									if (p_BJC_Hand.m_p_BJC_Money_InitialBet.GetPositiveDollars() > 0 && p_BJC_Hand.GetTotalCards() < 2)
									{
										i8_SeatIndexOfPlayerNeedingACard = i;
										break;
									}
								}
							}
							if (i8_SeatIndexOfPlayerNeedingACard == -1)
							{
								m_i8_TableState = 16;
								continue;
							}
							if (m_i32_CountdownTimer <= 0)
							{
								DealCardToSeatHand( i8_SeatIndexOfPlayerNeedingACard, 0 );
								m_i32_CountdownTimer = 500;
								m_i8_ActiveSeatIndex = i8_SeatIndexOfPlayerNeedingACard;
								m_i8_ActiveHandIndex = 0;
								p_BJC_Seat = m_pp_BJC_Seatx3[m_i8_ActiveSeatIndex];
								p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[m_i8_ActiveHandIndex];
								if (p_BJC_Hand.GetBestTotal() == 21)
								{
									m_i8_TableState = 15;
								}
							}
						}
						break;
					// Shows message 273 on the hand that reached 21 for 1000, playing the
					// blackjack sound if the user is at a table, then returns to state 14.
					case 15:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 1000;
								if ( -1 != p_BJC_Casino.GetUserCurrentTableIndex() )
								{
									applet.m_GS60_SoundMgr.Play( p_BJC_Game.m_Obj_Sound_BLACKJACK, 4, 0 );
								}
							}
						}
						else
						{
							m_i32_Message = 273;
							m_i8_MessageSeatIndex = m_i8_ActiveSeatIndex;
							m_i8_MessageHandIndex = m_i8_ActiveHandIndex;
							if (m_i32_CountdownTimer <= 0)
							{
								m_i8_TableState = 14;
							}
						}
						break;
					// After 500 the dealer gets the second card unless the rules use the European
					// deal, which deals it in state 35.
					case 16:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 500;
							}
						}
						else
						{
							if (m_i32_CountdownTimer <= 0)
							{
								m_i8_ActiveSeatIndex = -1;
								if ((m_p_BJC_Hand_Dealer.GetTotalCards() < 2) && (0 == m_p_BJC_Rules.m_i8_RulesEuropeanDeal))
								{
									// the hole card is not counted until it is exposed
									short iTempRuningCount = m_p_BJC_Pile.m_i16_RunningCount;
									short iTempTrueCount = m_p_BJC_Pile.m_i16_TrueCount;
									DealCardToDealerHand(  );
									// The count change from the dealt card is saved in
									// m_i8_CountRectifier and both counts are restored; states 23
									// and 35 add it back when the dealer's cards are exposed.
									// Example: a running count of 3 that drops to 2 saves -1 and
									// restores 3, and exposure brings it to 2.
									m_p_BJC_Pile.m_i8_CountRectifier = m_p_BJC_Pile.m_i16_RunningCount - iTempRuningCount;
									m_p_BJC_Pile.m_i16_RunningCount = iTempRuningCount;
									m_p_BJC_Pile.m_i16_TrueCount = iTempTrueCount;
								}
								m_i8_TableState = 17;
							}
						}
						break;
					case 17:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 0;
							}
						}
						else
						{
							m_i8_TableState = 18;
						}
						break;
					// Clears requests, then checks for insurance only when the rules allow it.
					case 18:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 0;
								ClearAllRequests(  );
							}
						}
						else
						{
							if (0 != m_p_BJC_Rules.m_i8_RulesInsuranceAllowed)
							{
								m_i8_TableState = 19;
								continue;
							}
							m_i8_TableState = 21;
						}
						break;
					// Insurance is offered only when the dealer's first card has value 1.
					case 19:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 0;
							}
						}
						else
						{
							if (m_p_BJC_Hand_Dealer.GetCardValueByIndex(0) == 1)
							{
								m_i8_TableState = 20;
								continue;
							}
							m_i8_TableState = 21;
						}
						break;
					// Insurance round. Entry asks every occupied seat whose hand 0 bet is at least
					// 2 and whose bankroll covers half of it: AI seats get a request and the
					// user's control is reset.
					case 20:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 0;
								m_i8_ActiveSeatIndex = -1;
								ClearAllRequests(  );
								for (i=0; i<3; i++)
								{
									p_BJC_Seat = m_pp_BJC_Seatx3[i];
									p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[0];
									i8_PlayerID = p_BJC_Seat.m_i8_Player_ID;
									if (i8_PlayerID > 0)
									{
										p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[i8_PlayerID];
										i32_Dollars = p_BJC_Hand.m_p_BJC_Money_InitialBet.GetPositiveDollars();
										// A bet below 2 would give zero insurance, so it is not
										// offered.
										if ((i32_Dollars >= 2))
										{
											if (p_BJC_Player.m_p_BJC_Money_Bankroll.GetPositiveDollars() >= (i32_Dollars / 2))
											{
												if ((i8_PlayerID >= 1) && (i8_PlayerID <= 50))
												{
													p_BJC_Seat.RequestInsuranceBet(  );
												}
												if (55 == i8_PlayerID)
												{
													p_BJC_Game.m_p_BJC_UserControlInsurance.Reset(  );
												}
											}
										}
									}
								}
							}
						}
						else
						{
							// Each time the timer allows, the next user seat without an answer is
							// handled: its control opens if not committed, the answer is recorded
							// if committed, or the seat is marked answered if it cannot afford
							// insurance. With no user seat left, i32_Flag2 lets AI seats answer at
							// once.
							if (m_i32_CountdownTimer <= 0)
							{
								m_i8_ActiveSeatIndex = -1;
								m_i8_HumanSeatIndex = Determine_HumanLayInsuranceSeatIndex(  );
								i32_Flag2 = 0;
								if (-1 != m_i8_HumanSeatIndex)
								{
									p_BJC_Seat = m_pp_BJC_Seatx3[m_i8_HumanSeatIndex];
									p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[0];
									i32_Dollars = p_BJC_Hand.m_p_BJC_Money_InitialBet.GetPositiveDollars();
									p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[55];
									if ((i32_Dollars >= 2) && (p_BJC_Player.m_p_BJC_Money_Bankroll.GetPositiveDollars() >= (i32_Dollars / 2)))
									{
										if (p_BJC_Game.m_p_BJC_UserControlInsurance.UserHasCommit() == 0)
										{
											m_i8_ActiveSeatIndex = m_i8_HumanSeatIndex;
											p_BJC_Game.m_p_BJC_UserControlInsurance.Activate(  );
										}
										else
										{
											p_BJC_Seat.m_i8_Player_Lay_Insurance = 1;
											// Choice 1 takes half the hand 0 bet, rounded down, as
											// insurance: a 25 bet gives 12.
											if (p_BJC_Game.m_p_BJC_UserControlInsurance.m_i8_UserChoice == 1)
											{
												i32_Dollars = i32_Dollars/2;
												if (p_BJC_PlayerManager.m_pp_BJC_Playerx46[55].m_p_BJC_Money_Bankroll.GetPositiveDollars() >= i32_Dollars)
												{
													p_BJC_Seat.m_p_BJC_Money_InsuranceBet.SetToDollars( (long)i32_Dollars );
													p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars( (long)i32_Dollars );
													p_BJC_PlayerManager.m_pp_BJC_Playerx46[55].m_p_BJC_Money_Bankroll.SubtractMoney( p_BJC_Game.m_p_BJC_Money_Temp );
													if ((p_BJC_Casino.m_i8_PlayMode == 3))
													{
														applet.current_earned_money_before_sync_w_server -= i32_Dollars;
													}
												}
											}
											p_BJC_Game.m_p_BJC_UserControlInsurance.Reset(  );
											// Another user seat still to answer gets a pause of
											// 500 before its control opens.
											iTemp = Determine_HumanLayInsuranceSeatIndex(  );
											if (iTemp != -1)
											{
												m_i32_CountdownTimer = 500;
											}
										}
									}
									else
									{
										p_BJC_Seat.m_i8_Player_Lay_Insurance = 1;
									}
								}
								else
								{
									i32_Flag2 = 1;
									if (0 != m_i8_PlayerIn)
									{
										p_BJC_Game.m_p_BJC_UserControlInsurance.Reset(  );
									}
								}
							}
							// AI answers use the same id delays as betting; entry set the timer to
							// 0, so every threshold has passed unless a user seat just set 500, in
							// which case only ids whose id % 4 is 3 wait until the timer is below
							// 100.
							for (i=0; i<3; i++)
							{
								p_BJC_Seat = m_pp_BJC_Seatx3[i];
								p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[0];
								i32_Dollars = p_BJC_Hand.m_p_BJC_Money_InitialBet.GetPositiveDollars();
								i8_PlayerID = p_BJC_Seat.m_i8_Player_ID;
								if ((i8_PlayerID >= 1) && (i8_PlayerID <= 50))
								{
									if (0 != p_BJC_Seat.RequestIsPending(  ))
									{
										i32_Flag = 0;
										if (i32_Flag2 != 0)
										{
											i32_Flag = 1;
										}
										if (m_i32_CountdownTimer < 2700)
										{
											if ((i8_PlayerID % 4) == (0))
											{
												i32_Flag = 1;
											}
										}
										if (m_i32_CountdownTimer < 1800)
										{
											if (1 == (i8_PlayerID % 4))
											{
												i32_Flag = 1;
											}
										}
										if (m_i32_CountdownTimer < 900)
										{
											if (2 == (i8_PlayerID % 4))
											{
												i32_Flag = 1;
											}
										}
										if (m_i32_CountdownTimer < 100)
										{
											i32_Flag = 1;
										}
										if (0 != i32_Flag)
										{
											p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[i8_PlayerID];
											p_BJC_Casino.GetCurrentConditions( i32_TableIndex, i, 0, p_BJC_Game.m_p_BJC_StrategyConditions_Temp );
											p_BJC_Game.m_p_BJC_Strategy_Temp.GetStrategyInsurance( m_p_BJC_Rules, p_BJC_Player, p_BJC_Game.m_p_BJC_StrategyConditions_Temp, p_BJC_Game.m_p_BJC_StrategyInsurance_Temp );
											p_BJC_Seat.RequestInsuranceBetRespond( p_BJC_Game.m_p_BJC_StrategyInsurance_Temp.m_i32_YesFlag );
											// An AI insurance bet is half the hand 0 bet and is
											// laid only if the bankroll covers it.
											i32_Dollars = i32_Dollars / 2;
											if (0 != p_BJC_Game.m_p_BJC_StrategyInsurance_Temp.m_i32_YesFlag)
											{
												i32_Flag = 0;
												if (p_BJC_Player.m_p_BJC_Money_Bankroll.GetPositiveDollars() < i32_Dollars)
												{
													i32_Flag = 1;
												}
												if (0 == i32_Flag)
												{
													p_BJC_Seat.m_p_BJC_Money_InsuranceBet.SetToDollars( (long)i32_Dollars );
													p_BJC_Player.m_p_BJC_Money_Bankroll.SubtractMoney( p_BJC_Seat.m_p_BJC_Money_InsuranceBet );
												}
											}
										}
									}
								}
							}
							// Move on when no AI request is pending and every user seat has
							// answered.
							i32_Flag = 1;
							for (i=0; i<3; i++)
							{
								p_BJC_Seat = m_pp_BJC_Seatx3[i];
								p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[0];
								i32_Dollars = p_BJC_Hand.m_p_BJC_Money_InitialBet.GetPositiveDollars();
								i8_PlayerID = p_BJC_Seat.m_i8_Player_ID;
								if ((i8_PlayerID >= 1) && (i8_PlayerID <= 50))
								{
									if (0 != p_BJC_Seat.RequestIsPending(  ))
									{
										i32_Flag = 0;
									}
								}
								if (55 == i8_PlayerID)
								{
									if (p_BJC_Seat.m_i8_Player_Lay_Insurance == 0)
									{
										i32_Flag = 0;
									}
								}
							}
							if ((0 != i32_Flag ))
							{
								m_i8_TableState = 21;
								continue;
							}
						}
						break;
					case 21:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 0;
								ClearAllRequests(  );
							}
						}
						else
						{
							m_i8_TableState = 22;
						}
						break;
					// Dealer natural check: 21 with exactly two cards jumps to state 23 and skips
					// player play; otherwise state 24.
					case 22:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 0;
								if ((m_p_BJC_Hand_Dealer.GetBestTotal() == 21))
								{
									if (2 == m_p_BJC_Hand_Dealer.GetTotalCards())
									{
										m_i8_TableState = 23;
										continue;
									}
								}
							}
						}
						else
						{
							m_i8_TableState = 24;
						}
						break;
					// Dealer blackjack: sound with the timer at 2800, then from 2000 down message
					// 271 shows, the cards are exposed and the saved count change is applied once
					// (it is zeroed after), and at 0 the table goes to state 41 to settle.
					case 23:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i8_ActiveSeatIndex = -1;
								m_i32_CountdownTimer = 2800;
								if ( -1 != p_BJC_Casino.GetUserCurrentTableIndex() )
								{
									applet.m_GS60_SoundMgr.Play( p_BJC_Game.m_Obj_Sound_BLACKJACK_DEALER, 4, 0 );
								}
							}
						}
						else
						{
							if (m_i32_CountdownTimer <= 2000)
							{
								m_i32_Message = 271;
								m_i8_MessageSeatIndex = -1;
								m_i8_MessageHandIndex = -1;
								m_p_BJC_Hand_Dealer.ExposeAllCards(  );
								{
									if (m_p_BJC_Pile.m_i8_CountRectifier != 0)
									{
										m_p_BJC_Pile.m_i16_RunningCount += m_p_BJC_Pile.m_i8_CountRectifier;
										m_p_BJC_Pile.ComputeTrueCount();
										m_p_BJC_Pile.m_i8_CountRectifier = 0;
									}
								}
							}
							if (m_i32_CountdownTimer <= 0)
							{
								m_i8_TableState = 41;
							}
						}
						break;
					// A pause of 1000 before play, with the user's action control reset.
					case 24:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 1000;
								Determine_HumanSeatIndex(  );
								if (-1 != m_i8_HumanSeatIndex)
								{
									p_BJC_Game.m_p_BJC_UserControlAction.Reset(  );
								}
							}
						}
						else
						{
							if (m_i32_CountdownTimer < 0)
							{
								m_i8_TableState = 25;
							}
						}
						break;
					// Play loop: each pass finds the first unfinished hand in button order and
					// either deals it a card it is owed, finishes it, or asks its player for an
					// action that leads to states 26 to 29. When no hand is left and the timer is
					// done, state 32.
					case 25:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 0;
							}
						}
						else
						{
							m_i8_ActiveSeatIndex = -1;
							m_i8_ActiveHandIndex = -1;
							Determine_FirstHandUnfinishedPlay_SeatOrder123(  );
							if (((-1 == m_i8_ActiveSeatIndex) || (-1 == m_i8_ActiveHandIndex)))
							{
								if (m_i32_CountdownTimer <= 0)
								{
									m_i8_TableState = 32;
								}
							}
							if (-1 != m_i8_ActiveSeatIndex)
							{
								if (-1 != m_i8_ActiveHandIndex)
								{
									p_BJC_Seat = m_pp_BJC_Seatx3[m_i8_ActiveSeatIndex];
									i8_PlayerID = p_BJC_Seat.m_i8_Player_ID;
									p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[i8_PlayerID];
									p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[m_i8_ActiveHandIndex];
									// Split hands get their second card here: the original hand's
									// flag goes from 1 to 2 and the new hand's flag is cleared. A
									// hand whose first card has value 1, or that makes 21, is
									// finished with no further action, then state 31 pauses.
									if (p_BJC_Hand.m_i8_Flag_WasSplit == 1)
									{
										p_BJC_Hand.m_i8_Flag_WasSplit = 2;
										DealCardToSeatHand( m_i8_ActiveSeatIndex, m_i8_ActiveHandIndex );
										if (p_BJC_Hand.GetBestTotal() == 21 || p_BJC_Hand.GetCardValueByIndex(0) == 1)
										{
											p_BJC_Hand.m_i8_Flag_FinishedPlay = 1;
										}
										m_i8_TableState = 31;
										continue;
									}
									if (p_BJC_Hand.m_i8_Flag_WasSplitted != 0)
									{
										p_BJC_Hand.m_i8_Flag_WasSplitted = 0;
										DealCardToSeatHand( m_i8_ActiveSeatIndex, m_i8_ActiveHandIndex );
										if (p_BJC_Hand.GetBestTotal() == 21 || p_BJC_Hand.GetCardValueByIndex(0) == 1)
										{
											p_BJC_Hand.m_i8_Flag_FinishedPlay = 1;
										}
										m_i8_TableState = 31;
										continue;
									}
									i32_Dollars = p_BJC_Hand.m_p_BJC_Money_InitialBet.GetPositiveDollars();
									// A one-card hand is dealt another card and checked again on
									// the next pass.
									if (1 == p_BJC_Hand.GetTotalCards())
									{
										DealCardToSeatHand( m_i8_ActiveSeatIndex, m_i8_ActiveHandIndex );
										m_i8_TableState = 25;
										continue;
									}
									if (21 == p_BJC_Hand.GetBestTotal())
									{
										p_BJC_Hand.m_i8_Flag_FinishedPlay = 1;
										m_i8_TableState = 25;
										continue;
									}
									if (0 != p_BJC_Hand.GetFlagBusted())
									{
										m_i8_TableState = 30;
										continue;
									}
									// A doubled hand has already had its one card and is finished.
									if (p_BJC_Hand.m_i8_Flag_WasDoubled != 0)
									{
										p_BJC_Hand.m_i8_Flag_FinishedPlay = 1;
										m_i8_TableState = 25;
										continue;
									}
									// Until the user commits, the control stays open on each pass;
									// a commit is used up by clearing the control's active and
									// commit flags, and the choice then picks the next state.
									if (55 == i8_PlayerID)
									{
										p_BJC_Game.m_p_BJC_UserControlAction.InitializeOptions( p_BJC_Game, i32_TableIndex, m_i8_ActiveSeatIndex, m_i8_ActiveHandIndex );
										if (p_BJC_Game.m_p_BJC_UserControlAction.UserHasCommit() == 0)
										{
											p_BJC_Game.m_p_BJC_UserControlAction.Activate(  );
										}
										else
										{
											p_BJC_Game.m_p_BJC_UserControlAction.m_i8_Active = 0;
											p_BJC_Game.m_p_BJC_UserControlAction.m_i8_UserCommit = 0;
											if ((1 == p_BJC_Game.m_p_BJC_UserControlAction.m_i8_UserChoice))
											{
												m_i8_TableState = 26;
												continue;
											}
											else
											{
												if ((2 == p_BJC_Game.m_p_BJC_UserControlAction.m_i8_UserChoice))
												{
													m_i8_TableState = 27;
													continue;
												}
												else
												{
													if ((3 == p_BJC_Game.m_p_BJC_UserControlAction.m_i8_UserChoice))
													{
														m_i8_TableState = 28;
														continue;
													}
													else
													{
														if ((7 == p_BJC_Game.m_p_BJC_UserControlAction.m_i8_UserChoice))
														{
															m_i8_TableState = 28;
															continue;
														}
														else
														{
															if ((4 == p_BJC_Game.m_p_BJC_UserControlAction.m_i8_UserChoice))
															{
																m_i8_TableState = 29;
																continue;
															}
															else
															{
																m_i8_TableState = 26;
															}
														}
													}
												}
											}
										}
									}
									else
									{
										// AI players act on the same id delays as in betting, then
										// follow the strategy's best option, numbered 1 to 4 like
										// the user's choices.
										i32_Flag = 0;
										if (m_i32_CountdownTimer < 2700)
										{
											if ((i8_PlayerID % 4) == (0))
											{
												i32_Flag = 1;
											}
										}
										if (m_i32_CountdownTimer < 1800)
										{
											if (1 == (i8_PlayerID % 4))
											{
												i32_Flag = 1;
											}
										}
										if (m_i32_CountdownTimer < 900)
										{
											if (2 == (i8_PlayerID % 4))
											{
												i32_Flag = 1;
											}
										}
										if (m_i32_CountdownTimer < 100)
										{
											i32_Flag = 1;
										}
										if (0 != i32_Flag)
										{
											p_BJC_Casino.GetCurrentConditions( i32_TableIndex, m_i8_ActiveSeatIndex, m_i8_ActiveHandIndex, p_BJC_Game.m_p_BJC_StrategyConditions_Temp );
											p_BJC_Game.m_p_BJC_Strategy_Temp.GetStrategyPlayHand( m_p_BJC_Rules, p_BJC_Player, p_BJC_Game.m_p_BJC_StrategyConditions_Temp, p_BJC_Game.m_p_BJC_StrategyPlayHand_Temp );

											p_BJC_Casino.m_BJC_Random = (((p_BJC_Casino.m_BJC_Random * 1664525) + 1013904223) & 0x7fffffff);
											i32_SeedValue = (p_BJC_Casino.m_BJC_Random >> 8);
											i1 = i32_SeedValue % 100;
											if (1 == p_BJC_Game.m_p_BJC_StrategyPlayHand_Temp.m_i8_BestOptionFlag)
											{
												m_i8_TableState = 26;
												continue;
											}
											else
											{
												if (2 == p_BJC_Game.m_p_BJC_StrategyPlayHand_Temp.m_i8_BestOptionFlag)
												{
													m_i8_TableState = 27;
													continue;
												}
												else
												{
													if (3 == p_BJC_Game.m_p_BJC_StrategyPlayHand_Temp.m_i8_BestOptionFlag)
													{
														m_i8_TableState = 28;
														continue;
													}
													else
													{
														if (4 == p_BJC_Game.m_p_BJC_StrategyPlayHand_Temp.m_i8_BestOptionFlag)
														{
															m_i8_TableState = 29;
															continue;
														}
														else
														{
															m_i8_TableState = 26;
														}
													}
												}
											}
										}
									}
								}
							}
						}
						break;
					// Finishes the active hand without a card, showing message 281 until the 1000
					// timer ends, then back to 25.
					case 26:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 1000;
								if ((-1 != m_i8_ActiveSeatIndex) && (-1 != m_i8_ActiveHandIndex))
								{
									p_BJC_Seat = m_pp_BJC_Seatx3[m_i8_ActiveSeatIndex];
									i8_PlayerID = p_BJC_Seat.m_i8_Player_ID;
									p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[i8_PlayerID];
									p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[m_i8_ActiveHandIndex];
									i32_Dollars = p_BJC_Hand.m_p_BJC_Money_InitialBet.GetPositiveDollars();
									p_BJC_Hand.m_i8_Flag_FinishedPlay = 1;
								}
							}
						}
						else
						{
							if (m_i32_CountdownTimer <= 0)
							{
								m_i8_TableState = 25;
							}
							else
							{
								m_i32_Message = 281;
								m_i8_MessageSeatIndex = m_i8_ActiveSeatIndex;
								m_i8_MessageHandIndex = m_i8_ActiveHandIndex;
							}
						}
						break;
					// Deals one card to the active hand and returns to 25 after 500, where a bust
					// or 21 is detected.
					case 27:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 500;
								if ((-1 != m_i8_ActiveSeatIndex) && (-1 != m_i8_ActiveHandIndex))
								{
									p_BJC_Seat = m_pp_BJC_Seatx3[m_i8_ActiveSeatIndex];
									i8_PlayerID = p_BJC_Seat.m_i8_Player_ID;
									p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[i8_PlayerID];
									p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[m_i8_ActiveHandIndex];
									i32_Dollars = p_BJC_Hand.m_p_BJC_Money_InitialBet.GetPositiveDollars();
									DealCardToSeatHand( m_i8_ActiveSeatIndex, m_i8_ActiveHandIndex );
									if (0 != p_BJC_Hand.GetFlagBusted())
									{
									m_i8_TableState = 27;
									}	
								}
							}
						}
						else
						{
							if (m_i32_CountdownTimer <= 0)
							{
								m_i8_TableState = 25;
							}
							else
							{
								m_i32_Message = 280;
								m_i8_MessageSeatIndex = m_i8_ActiveSeatIndex;
								m_i8_MessageHandIndex = m_i8_ActiveHandIndex;
							}
						}
						break;
					// Doubles: adds the hand's bet again, or the control's smaller amount for user
					// choice 7, capped at the bankroll, then deals one card and flags the hand
					// doubled so that state 25 finishes it. Example: a 100 bet with a bankroll of
					// 60 adds 60 for a bet of 160.
					case 28:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 500;
								if ((-1 != m_i8_ActiveSeatIndex) && (-1 != m_i8_ActiveHandIndex))
								{
									p_BJC_Seat = m_pp_BJC_Seatx3[m_i8_ActiveSeatIndex];
									i8_PlayerID = p_BJC_Seat.m_i8_Player_ID;
									p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[i8_PlayerID];
									p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[m_i8_ActiveHandIndex];
									i32_Dollars = p_BJC_Hand.m_p_BJC_Money_InitialBet.GetPositiveDollars();
									iDoubleDollars = (long)i32_Dollars;
									if ((55 == i8_PlayerID) && (7 == p_BJC_Game.m_p_BJC_UserControlAction.m_i8_UserChoice))
									{
										iDoubleDollars = p_BJC_Game.m_p_BJC_UserControlAction.m_DoubleLess_Amount;
									}
									if (iDoubleDollars > p_BJC_Player.m_p_BJC_Money_Bankroll.GetPositiveDollars())
									{
										iDoubleDollars = p_BJC_Player.m_p_BJC_Money_Bankroll.GetPositiveDollars();
									}
									p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars( (long)iDoubleDollars );
									p_BJC_Player.m_p_BJC_Money_Bankroll.SubtractMoney( p_BJC_Game.m_p_BJC_Money_Temp );
									// In mode 3 the user's extra stake also comes off the unsynced
									// earnings.
									if ((i8_PlayerID == 55) && (p_BJC_Casino.m_i8_PlayMode == 3))
									{
										applet.current_earned_money_before_sync_w_server -= iDoubleDollars;
									}	
									p_BJC_Hand.m_p_BJC_Money_InitialBet.SetToDollars( (long)(i32_Dollars + iDoubleDollars) );
									p_BJC_Hand.m_i8_Flag_WasDoubled = 1;
									DealCardToSeatHand( m_i8_ActiveSeatIndex, m_i8_ActiveHandIndex );
									p_BJC_Game.m_p_BJC_UserControlAction.m_i8_CurrentState = 1;
									if (0 != p_BJC_Hand.GetFlagBusted())
									{
									m_i8_TableState = 28;
									}										
								}
							}
						}
						else
						{
							if (m_i32_CountdownTimer <= 0)
							{
								m_i8_TableState = 25;
							}
							else
							{
								m_i32_Message = 279;
								m_i8_MessageSeatIndex = m_i8_ActiveSeatIndex;
								m_i8_MessageHandIndex = m_i8_ActiveHandIndex;
							}
						}
						break;
					// Attempts the split; a refused split changes nothing, so state 25 asks for an
					// action again.
					case 29:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 1000;
								if ((-1 != m_i8_ActiveSeatIndex) && (-1 != m_i8_ActiveHandIndex))
								{
									p_BJC_Seat = m_pp_BJC_Seatx3[m_i8_ActiveSeatIndex];
									i8_PlayerID = p_BJC_Seat.m_i8_Player_ID;
									p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[i8_PlayerID];
									p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[m_i8_ActiveHandIndex];
									i32_Dollars = p_BJC_Hand.m_p_BJC_Money_InitialBet.GetPositiveDollars();
									SeatHand_SPLIT( p_BJC_Game, m_i8_ActiveSeatIndex, m_i8_ActiveHandIndex );
								}
							}
						}
						else
						{
							if (m_i32_CountdownTimer <= 0)
							{
								m_i8_TableState = 25;
							}
							else
							{
								m_i32_Message = 274;
								m_i8_MessageSeatIndex = m_i8_ActiveSeatIndex;
								m_i8_MessageHandIndex = m_i8_ActiveHandIndex;
							}
						}
						break;
					// Busted hand: message 282 for 1100, then the hand is finished and play
					// returns to 25.
					case 30:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 1100;
							}
						}
						else
						{
							if (m_i32_CountdownTimer <= 0)
							{
								if ((-1 != m_i8_ActiveSeatIndex) && (-1 != m_i8_ActiveHandIndex))
								{
									p_BJC_Seat = m_pp_BJC_Seatx3[m_i8_ActiveSeatIndex];
									i8_PlayerID = p_BJC_Seat.m_i8_Player_ID;
									p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[i8_PlayerID];
									p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[m_i8_ActiveHandIndex];
									i32_Dollars = p_BJC_Hand.m_p_BJC_Money_InitialBet.GetPositiveDollars();
									p_BJC_Hand.m_i8_Flag_FinishedPlay = 1;
								}
								m_i8_TableState = 25;
							}
							else
							{
								m_i32_Message = 282;
								m_i8_MessageSeatIndex = m_i8_ActiveSeatIndex;
								m_i8_MessageHandIndex = m_i8_ActiveHandIndex;
							}
						}
						break;
					// A pause of 800 after a split hand's second card.
					case 31:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 800;
							}
						}
						else
						{
							if (m_i32_CountdownTimer <= 0)
							{
								m_i8_TableState = 25;
							}
						}
						break;
					case 32:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 0;
							}
						}
						else
						{
							m_i8_TableState = 33;
						}
						break;
					case 33:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 0;
							}
						}
						else
						{
							m_i8_TableState = 34;
						}
						break;
					// Sets the dealer-skip flags: AllPlayerBusted when every hand with cards is
					// busted, AllPlayerNatural when every seat with cards holds a single natural
					// hand, or when every hand is busted or such a natural. Example: one busted
					// hand and one single natural give 2 hands, 1 busted and 1 natural, so the
					// dealer does not draw. An empty table sets both.
					case 34:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 300;
								int m = 0;
								int n = 0;
								int x = 0;
								int y = 0;
								for (i=0; i<3; i++)
								{
									for (j=0; j<4; j++)
									{
										BJC_Hand m_p_BJC_Hand = m_pp_BJC_Seatx3[i].m_pp_BJC_Handx4[j];
										if (m_p_BJC_Hand.GetTotalCards() != 0)
										{
											m++;
										}
										if (0 != m_p_BJC_Hand.GetFlagBusted())
										{
											n++;
										}
									}
								}
								if (m == n)
								{
									m_i8_AllPlayerBusted = 1;
								}
								for (i=0; i<3; i++)
								{
									if (m_pp_BJC_Seatx3[i].m_pp_BJC_Handx4[0].GetTotalCards() != 0)
									{
										x++;
										if (m_pp_BJC_Seatx3[i].m_pp_BJC_Handx4[1].GetTotalCards() == 0 && m_pp_BJC_Seatx3[i].m_pp_BJC_Handx4[0].GetExposedNaturalCandidateStatus() == 1)
										{
											y++;
										}
									}
								}
								if (x == y)
								{
									m_i8_AllPlayerNatural = 1;
								}
								if (m == (n + y))
								{
									m_i8_AllPlayerNatural = 1;
								}
							}
						}
						else
						{
							if (m_i32_CountdownTimer < 0)
							{
								m_i8_TableState = 35;
							}
						}
						break;
					// Reveals the dealer: under the European deal the second card is dealt now,
					// then all cards are exposed and any saved count change is applied.
					case 35:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 300;
								if ( 0 != m_p_BJC_Rules.m_i8_RulesEuropeanDeal )
								{
									DealCardToDealerHand(  );
								}
								m_p_BJC_Hand_Dealer.ExposeAllCards(  );
								{
									if (m_p_BJC_Pile.m_i8_CountRectifier != 0)
									{
										m_p_BJC_Pile.m_i16_RunningCount += m_p_BJC_Pile.m_i8_CountRectifier;
										m_p_BJC_Pile.ComputeTrueCount();
										m_p_BJC_Pile.m_i8_CountRectifier = 0;
									}
								}
							}
						}
						else
						{
							if (m_i32_CountdownTimer <= 0)
							{
								m_i8_TableState = 36;
							}
						}
						break;
					case 36:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 0;
								m_i8_ActiveSeatIndex = -1;
							}
						}
						else
						{
							m_i8_TableState = 37;
						}
						break;
					// A dealer natural goes to state 38; otherwise the dealer draws in state 39
					// unless every player is busted or natural, which skips straight to settling.
					case 37:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 0;
								m_i8_ActiveSeatIndex = -1;
							}
						}
						else
						{
							if (m_p_BJC_Hand_Dealer.GetExposedNaturalCandidateStatus() != 0)
							{
								m_i8_TableState = 38;
								continue;
							}
							else
							{
								if ((0 == m_i8_AllPlayerBusted) && (0 == m_i8_AllPlayerNatural))
								{
									m_i8_TableState = 39;
									continue;
								}
								else
								{
									m_i8_TableState = 41;
									continue;
								}
							}
						}
						break;
					case 38:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i8_ActiveSeatIndex = -1;
								m_i32_CountdownTimer = 2000;
								if ( -1 != p_BJC_Casino.GetUserCurrentTableIndex() )
								{
									applet.m_GS60_SoundMgr.Play( p_BJC_Game.m_Obj_Sound_BLACKJACK_DEALER, 3, 0 );
								}
							}
						}
						else
						{
							m_i32_Message = 271;
							m_i8_MessageSeatIndex = -1;
							m_i8_MessageHandIndex = -1;
							if (m_i32_CountdownTimer <= 0)
							{
								m_i8_TableState = 41;
							}
						}
						break;
					// Dealer drawing, one card per 700: a soft total below 17 draws; above 17 it
					// stands at 21 or less, otherwise it draws while the hard total is below 17;
					// exactly 17 draws only when the hard total differs and the hit-soft-17 rule
					// is on. Example: soft 26 with hard 16 draws, soft 19 stands, soft 17 with
					// hard 7 draws only under the rule.
					case 39:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 700;
								m_i8_ActiveSeatIndex = -1;
							}
						}
						else
						{
							if (0 != m_p_BJC_Hand_Dealer.GetFlagBusted())
							{
								m_i8_TableState = 40;
								continue;
							}
							else
							{
								if (m_p_BJC_Hand_Dealer.GetSoftTotal() < 17)
								{
									if (m_i32_CountdownTimer <= 0)
									{
										m_i32_CountdownTimer = 700;
										DealCardToDealerHand(  );
									}
								}
								else
								{
									if (m_p_BJC_Hand_Dealer.GetSoftTotal() > 17)
									{
										if (m_p_BJC_Hand_Dealer.GetSoftTotal() <= 21)
										{
											m_i8_TableState = 41;
											continue;
										}
										else
										{
											if (m_p_BJC_Hand_Dealer.GetHardTotal() < 17)
											{
												if (m_i32_CountdownTimer <= 0)
												{
													m_i32_CountdownTimer = 700;
													DealCardToDealerHand(  );
												}
											}
											else 
											{
												m_i8_TableState = 41;
												continue;
											}
										}
									}
									else
									{
										if ( (17 == m_p_BJC_Hand_Dealer.GetSoftTotal()) && (17 != m_p_BJC_Hand_Dealer.GetHardTotal()) && (0 != m_p_BJC_Rules.m_i8_RulesDealerHitsOnSoft17) )
										{
											if (m_i32_CountdownTimer <= 0)
											{
												m_i32_CountdownTimer = 700;
												DealCardToDealerHand(  );
											}
										}
										else
										{
											m_i8_TableState = 41;
											continue;
										}
									}
								}
							}
						}
						break;
					// Dealer bust: message 272 for 1000, then settling.
					case 40:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i8_ActiveSeatIndex = -1;
								m_i32_CountdownTimer = 1000;
							}
						}
						else
						{
							m_i32_Message = 272;
							m_i8_MessageSeatIndex = -1;
							m_i8_MessageHandIndex = -1;
							if (m_i32_CountdownTimer <= 0)
							{
								m_i8_TableState = 41;
							}
						}
						break;
					// A pause of 800 before settling.
					case 41:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i8_ActiveSeatIndex = -1;
								m_i32_CountdownTimer = 800;
							}
						}
						else
						{
							if (m_i32_CountdownTimer < 0)
							{
								m_i8_TableState = 42;
							}
						}
						break;
					case 42:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 0;
							}
						}
						else
						{
							m_i8_TableState = 43;
						}
						break;
					// Insurance settlement: the cursor starts at the first seat with insurance, or
					// the table skips to 45 when no seat has any. Every 400, the seat at the
					// cursor has its insurance tripled if the dealer has a natural, otherwise
					// zeroed; seats without insurance are passed at once. After seat 2, state 44.
					case 43:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 300;
								m_i8_TableSameStateCounter = -1;
								for (i=0; i<3; i++)
								{
									if (m_pp_BJC_Seatx3[i].m_p_BJC_Money_InsuranceBet.GetPositiveDollars() > 0)
									{
										m_i8_TableSameStateCounter = (byte)i;
										break;
									}
								}
								if (m_i8_TableSameStateCounter == -1)
								{
									m_i8_TableState = 45;
									continue;
								}
							}
						}
						else
						{
							p_BJC_Seat = m_pp_BJC_Seatx3[m_i8_TableSameStateCounter];
							if (p_BJC_Seat.m_p_BJC_Money_InsuranceBet.GetPositiveDollars() > 0)
							{
								if (m_i32_CountdownTimer <= 0)
								{
									m_i32_CountdownTimer = 400;
									if (m_p_BJC_Hand_Dealer.GetExposedNaturalCandidateStatus() != 0)
									{
										// Tripling keeps the stake on the seat plus a 2 to 1 win,
										// paid out in state 49: 25 becomes 75.
										p_BJC_Seat.m_p_BJC_Money_InsuranceBet.MultiplyByInteger( 3 );
									}
									else
									{
										p_BJC_Seat.m_p_BJC_Money_InsuranceBet.SetToDollars( (long)0 );
									}
									m_i8_TableSameStateCounter = (byte)(m_i8_TableSameStateCounter + 1);
									if (m_i8_TableSameStateCounter > 2)
									{
										m_i8_TableState = 44;
										continue;
									}
								}
							}
							else
							{
								m_i8_TableSameStateCounter = (byte)(m_i8_TableSameStateCounter + 1);
								if (m_i8_TableSameStateCounter > 2)
								{
									m_i8_TableState = 44;
									continue;
								}
							}
						}
						break;
					case 44:
						if (i8_TableStateActivation != 0)
						{
							m_i32_CountdownTimer = 400;
						}
						else
						{
							if (m_i32_CountdownTimer < 0)
							{
								m_i8_TableState = 45;
							}
						}
						break;
					// Hand settlement. Entry marks each occupied seat's hand 0 unpaid if it
					// carries a bet, so only hands with a bet are settled.
					case 45:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 600;
								for (i=0; i<3; i++)
								{
									p_BJC_Seat = m_pp_BJC_Seatx3[i];
									p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[0];
									i8_PlayerID = p_BJC_Seat.m_i8_Player_ID;
									if (i8_PlayerID > 0)
									{
										p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[i8_PlayerID];
										if (p_BJC_Hand.m_p_BJC_Money_InitialBet.GetPositiveDollars() > 0)
										{
											p_BJC_Hand.m_i8_Flag_FinishedMoney = 0;
										}
										else
										{
											p_BJC_Hand.m_i8_Flag_FinishedMoney = 1;
										}
									}
								}
							}
						}
						else
						{
							// Each pass finds the first unpaid hand in ascending seat order; once
							// the timer runs out the result is applied, and 600 more passes before
							// the next hand.
							Determine_FirstHandUnpaidBet_SeatOrder321(  );
							if (((-1 == m_i8_ActiveSeatIndex) || (-1 == m_i8_ActiveHandIndex)))
							{
								if (m_i32_CountdownTimer <= 0)
								{
									m_i8_TableState = 46;
								}
							}
							if (-1 != m_i8_ActiveSeatIndex)
							{
								if (-1 != m_i8_ActiveHandIndex)
								{
									p_BJC_Seat = m_pp_BJC_Seatx3[m_i8_ActiveSeatIndex];
									p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[m_i8_ActiveHandIndex];
									// Cards in hand slot 1 mean the seat has split, which rules
									// out the natural payout and changes the 21 tie rules below.
									int iPlayerHasMoreOneHand = p_BJC_Seat.m_pp_BJC_Handx4[1].GetTotalCards();
									i32_Temp = p_BJC_Hand.GetBestTotal();
									i32_Temp2 = m_p_BJC_Hand_Dealer.GetBestTotal();
									// A busted player counts -1 and a busted dealer 0, so a busted
									// player always loses and any standing player beats a busted
									// dealer. Example: 20 against a dealer 22 is 20 > 0, a win; 22
									// against 22 is -1 < 0, a loss.
									if (i32_Temp > 21)
									{
										i32_Temp = -1;
									}
									if (i32_Temp2 > 21)
									{
										i32_Temp2 = 0;
									}
									if (i32_Temp > i32_Temp2)
									{
										m_i32_Message = 283;
									}
									else
									{
										if (i32_Temp < i32_Temp2)
										{
											m_i32_Message = 284;
										}
										else
										{
											// On 21 against 21: against a dealer natural, only a
											// single-hand player natural pushes; against a dealer
											// 21 that is not natural, a single-hand natural wins
											// and anything else pushes. Ties below 21 push.
											if (i32_Temp == 21 && i32_Temp2 == 21)
											{
												if (m_p_BJC_Hand_Dealer.GetExposedNaturalCandidateStatus() != 0)
												{
													if (iPlayerHasMoreOneHand != 0)
													{
														m_i32_Message = 284;
													}
													else
													{
														if (p_BJC_Hand.GetExposedNaturalCandidateStatus() != 0)
														{
															m_i32_Message = 285;
														}
														else
														{
															m_i32_Message = 284;
														}
													}
												}
												else
												{
													if (iPlayerHasMoreOneHand != 0)
													{
														m_i32_Message = 285;
													}
													else
													{
														if (p_BJC_Hand.GetExposedNaturalCandidateStatus() != 0)
														{
															m_i32_Message = 283;
														}
														else
														{
															m_i32_Message = 285;
														}
													}
												}
											}
											else
											{
												m_i32_Message = 285;
											}
										}
									}
									m_i8_MessageSeatIndex = m_i8_ActiveSeatIndex;
									m_i8_MessageHandIndex = m_i8_ActiveHandIndex;
									// The user's win sound plays once per hand; the flag is
									// cleared when the result is applied.
									if (m_i32_Message == 283 &&  p_BJC_Seat.m_i8_Player_ID == 55)
									{
										if (p_BJC_Hand.m_i8_Flag_SoundPlayed == 0)
										{
											applet.m_GS60_SoundMgr.Play( p_BJC_Game.m_Obj_Sound_PLAYERWIN, 3, 0 );
											p_BJC_Hand.m_i8_Flag_SoundPlayed = 1;
										}
									}
									if (m_i32_CountdownTimer <= 0)
									{
										p_BJC_Hand.m_i8_Flag_SoundPlayed = 0;
										if (m_i32_Message == 283)
										{
											// win
											if ((iPlayerHasMoreOneHand == 0) && (p_BJC_Hand.GetExposedNaturalCandidateStatus() != 0))
											{
												SeatHand_WIN( p_BJC_Game, m_i8_ActiveSeatIndex, m_i8_ActiveHandIndex, 1 );
											}
											else
											{
												SeatHand_WIN( p_BJC_Game, m_i8_ActiveSeatIndex, m_i8_ActiveHandIndex, 0 );
											}
											// User achievements apply outside practice mode; the
											// hands-won count restarts when hand 0 wins, and
											// reaching four triggers one of them.
											if ((0 != m_i8_PlayerIn) && (m_pp_BJC_Seatx3[m_i8_ActiveSeatIndex].m_i8_Player_ID == 55))
											{
												if (p_BJC_Casino.m_i8_PlayMode != 0)
												{
													if (m_i8_ActiveHandIndex == 0)
													{
														applet.num_of_hands_won_this_game = 0;
													}
													applet.num_of_hands_won_this_game++;
													if ( (applet.is_cheater_mode_purchased == false) && (applet.is_cheater_mode_available == true) )
													{
														applet.games_won_with_free_cheater_mode++;
													}
													if (applet.num_of_hands_won_this_game == 4)
													{
														applet.incrementAchievement( 583 );
													}
													applet.incrementAchievement( 580 );
													applet.achievements_tracker[1] = 0;
													if (p_BJC_Hand.m_i8_Flag_WasDoubled != 0)
													{
														applet.incrementAchievement( 582 );
													}
													if (p_BJC_Hand.GetBestTotal() <= 21)
													{
														if (p_BJC_Hand.GetTotalCards() >= 8)
														{
															applet.incrementAchievement( 585 );
														}
														else
														if (p_BJC_Hand.GetTotalCards() >= 5)
														{
															applet.incrementAchievement( 584 );
														}
													}
												}
												applet.proj_canvas.m_p_BJC_Render.m_i32_Old_Bet = p_BJC_Hand.m_p_BJC_Money_InitialBet.GetPositiveDollars();
											}
										}
										else
										{
											if ((p_BJC_Casino.m_i8_PlayMode != 0) && (0 != m_i8_PlayerIn) && (m_pp_BJC_Seatx3[m_i8_ActiveSeatIndex].m_i8_Player_ID == 55))
											{
												applet.achievements_tracker[0] = 0;
											}
											if (m_i32_Message == 284)
											{
												// lose
												SeatHand_LOSE( p_BJC_Game, m_i8_ActiveSeatIndex, m_i8_ActiveHandIndex );
												if ((0 != m_i8_PlayerIn) && (m_pp_BJC_Seatx3[m_i8_ActiveSeatIndex].m_i8_Player_ID == 55))
												{
													applet.proj_canvas.m_p_BJC_Render.m_i32_Old_Bet = p_BJC_Hand.m_p_BJC_Money_InitialBet.GetPositiveDollars();
												}
												if ((p_BJC_Casino.m_i8_PlayMode != 0) && (0 != m_i8_PlayerIn) && (m_pp_BJC_Seatx3[m_i8_ActiveSeatIndex].m_i8_Player_ID == 55))
												{
													applet.incrementAchievement( 581 );
												}
											}
											else
											{
												if (m_i32_Message == 285)
												{
													// push
													SeatHand_PUSH( p_BJC_Game, m_i8_ActiveSeatIndex, m_i8_ActiveHandIndex );
													if ((p_BJC_Casino.m_i8_PlayMode != 0) && (0 != m_i8_PlayerIn) && (m_pp_BJC_Seatx3[m_i8_ActiveSeatIndex].m_i8_Player_ID == 55))
													{
														applet.achievements_tracker[1] = 0;
													}
												}
											}
										}
										// Gives the next hand's result 600 on screen before it is
										// applied.
										m_i32_CountdownTimer = 600;
									}
								}
							}
						}
						break;
					// Collects one hand's cards every 200, lowest seat first, until no hand holds
					// cards, then state 47.
					case 46:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 200;
							}
						}
						else
						{
							Determine_FirstHandWithCards_SeatOrder321(  );
							if (((-1 == m_i8_ActiveSeatIndex) || (-1 == m_i8_ActiveHandIndex)))
							{
								m_i8_TableState = 47;
							}
							if (-1 != m_i8_ActiveSeatIndex)
							{
								if (-1 != m_i8_ActiveHandIndex)
								{
									if (m_i32_CountdownTimer <= 0)
									{
										CollectCardsSeatHand( m_i8_ActiveSeatIndex, m_i8_ActiveHandIndex );
										m_i32_CountdownTimer = 200;
									}
								}
							}
						}
						break;
					// After 300 the dealer's cards are discarded, then state 48.
					case 47:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 300;
							}
						}
						else
						{
							if (m_i32_CountdownTimer <= 0)
							{
								CollectCardsDealerHand(  );
								m_i8_TableState = 48;
							}
						}
						break;
					case 48:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 0;
							}
						}
						else
						{
							m_i8_TableState = 49;
						}
						break;
					// Payout: each occupied seat's insurance and all four hand bets, which now
					// hold stake plus win, the stake alone or 0, are zeroed and added to the
					// bankroll as one sum. Example: a won 50 bet leaves 100 in the hand and
					// returns 100, a net gain of 50 since the bet was paid when laid.
					case 49:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 0;
								boolean human_in_this_table = false;
								for (i=0; i<3; i++)
								{
									p_BJC_Seat = m_pp_BJC_Seatx3[i];
									i8_PlayerID = p_BJC_Seat.m_i8_Player_ID;
									if (i8_PlayerID != 0)
									{
										if (i8_PlayerID == 55)
										{
											human_in_this_table = true;
										}
										p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[i8_PlayerID];
										i32_Dollars = p_BJC_Seat.m_p_BJC_Money_InsuranceBet.GetPositiveDollars();
										p_BJC_Seat.m_p_BJC_Money_InsuranceBet.SetToZero(  );
										for (i8_HandIndex=0; i8_HandIndex<4; i8_HandIndex++)
										{
											p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[i8_HandIndex];
											i32_Dollars += p_BJC_Hand.m_p_BJC_Money_InitialBet.GetPositiveDollars();
											p_BJC_Hand.m_p_BJC_Money_InitialBet.SetToZero(  );
										}
										p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars( (long)i32_Dollars );
										// In mode 3 the user's payout is added to the unsynced
										// earnings, and half of it is also counted while free
										// cheater mode is on.
										if ((i8_PlayerID == 55) && (p_BJC_Casino.m_i8_PlayMode == 3))
										{
											applet.current_earned_money_before_sync_w_server += i32_Dollars;
											if ( (applet.is_cheater_mode_purchased == false) && (applet.is_cheater_mode_available == true) )
											{
												applet.chips_earned_with_free_cheater_mode += i32_Dollars/2;
											}
										}
										p_BJC_Player.m_p_BJC_Money_Bankroll.AddMoney( p_BJC_Game.m_p_BJC_Money_Temp );
									}
								}
								// Tournament standings are recomputed after each payout at a table
								// holding the user.
								if (human_in_this_table && p_BJC_Casino.m_i8_PlayMode == 4)
								{
									p_BJC_Casino.ComputeTournamentRanking();
								}
							}
						}
						else
						{
							m_i8_TableState = 50;
						}
						break;
					// Shuffle check: only the flag read after ShuffleIfNecessary decides; a
					// shuffle also brings a new set of cards and the shuffle notice in state 51,
					// otherwise state 52.
					case 50:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 0;
							}
						}
						else
						{
							m_p_BJC_Pile.GetFlagShufflePerformed();
							m_p_BJC_Pile.ShuffleIfNecessary();
							i32_Temp = m_p_BJC_Pile.GetFlagShufflePerformed();
							m_i8_TableState = 52;
							if (0 != i32_Temp)
							{
								m_i8_TableState = 51;
								m_p_BJC_Pile.NewSetOfCards( m_p_BJC_Rules.m_i8_RulesNumberOfDecks );
							}
						}
						break;
					// Shuffle notice: message 270 and the shuffle sound, held for 3000.
					case 51:
						if (i8_TableStateActivation != 0)
						{
							{
								applet.proj_canvas.m_p_BJC_Render.m_i32_Old_Bet = 0;
								m_i32_CountdownTimer = 3000;
								m_i32_Message = 270;
								m_i8_MessageSeatIndex = -1;
								m_i8_MessageHandIndex = -1;
								if ( -1 != p_BJC_Casino.GetUserCurrentTableIndex() )
								{
									applet.m_GS60_SoundMgr.Play( p_BJC_Game.m_Obj_Sound_SHUFFLE, 1, 0 );
								}
							}
						}
						else
						{
							if (m_i32_CountdownTimer <= 0)
							{
								m_i8_TableState = 52;
							}
							else
							{
								m_i32_Message = 270;
								m_i8_MessageSeatIndex = -1;
								m_i8_MessageHandIndex = -1;
							}
						}
						break;
					// Round end: flags a per-hand save if the user sits at a table, goes to state
					// 56 for pending achievements outside practice mode when the user is in, and
					// otherwise starts the next round at state 1.
					case 52:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 0;
								if ( -1 != p_BJC_Casino.GetUserCurrentTableIndex() )
								{
									applet.need_per_hand_save = true;
								}
							}
						}
						else
						{
							if (p_BJC_Casino.m_i8_PlayMode != 0)
							{
								if ((applet.num_of_achievements_since_last_shuffling > 0) && (0 != m_i8_PlayerIn))
								{
									applet.achievement_popup_cur_ach = 0;
									m_i8_TableState = 56;
									continue;
								}
							}
							m_i8_TableState = 1;
						}
						break;
					// State 55 only keeps the timer at 0; no case in this method moves the table
					// out of it.
					case 55:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 0;
							}
						}
						else
						{
							m_i32_CountdownTimer = 0;
						}
						break;
					// State 56, entered from state 52 for pending achievements, likewise only
					// holds the timer at 0.
					case 56:
						if (i8_TableStateActivation != 0)
						{
							{
								m_i32_CountdownTimer = 0;
							}
						}
						else
						{
							m_i32_CountdownTimer = 0;
						}
						break;
					default:
						break;
					}
					
				}
			return;
		}
		// Play mode 1 runs the walkthrough instead of the round.
		Illustrate (p_BJC_Game,GS60_TimeVal_Delta,i32_TableIndex);
		return;
	}
	/**
	 * Drops any pending request on all three seats, so a stale bet or insurance request does not
	 * carry into the next question.
	 */
	public void ClearAllRequests(  )
	{
		int i;
		for (i=0; i<3; i=i+1)
		{
			m_pp_BJC_Seatx3[i].RequestClear(  );
		}
		return ;
	}
}
