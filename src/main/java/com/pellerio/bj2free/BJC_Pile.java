package com.pellerio.bj2free;

import android.os.SystemClock;

/**
 * Card pile for the blackjack shoe. Cards are dealt from the top (the highest used index) of the
 * source pile, and played cards collect in the discard pile. A running count and a true count are
 * kept for the cards dealt since the last refill.
 */
class BJC_Pile
{
    public GS60_Applet applet;
  /**
   * 312 is 6 decks of 52, the most decks the fill allows. Source and discard together never exceed
   * this while discards stay capped at TotalDecks*52.
   */
  public short[]  m_p_i16x320_Source = new short[312];
  public short[]  m_p_i16x320_Discard = new short[312];
  public byte     m_i8_TotalDecks;
  public short    m_i16_Source_NumberOfUsedElements;
  public short    m_i16_Discard_NumberOfUsedElements;
  public byte     m_i8_FlagPerformedShuffle;    // gets cleared when read
  public short    m_i16_RunningCount;
  public short    m_i16_TrueCount;
  public int      m_i8_CountRectifier;

  public byte     m_i8_FlagForceDelayedShuffle;

  /**
   * Generator state. It is kept within 0..0x7fffffff.
   */
  private int      m_BJC_Random;

  public void ObjectOneTimeInitialize(GS60_Applet _applet)
  {
    applet = _applet;
    // The seed comes from uptime, so each run deals in a different order.
    m_BJC_Random = (int) SystemClock.uptimeMillis() & 0x7fffffff;

    SetToDefaults();
  }

  public void SetToDefaults()
  {
    m_i8_FlagPerformedShuffle = 0;
    m_i16_RunningCount = 0;
    m_i16_TrueCount = 0;
    m_i8_CountRectifier = 0;

    // A one-deck shoe until NewSetOfCards chooses a size.
    byte i8_Decks = 1;
    Private_FillSourceWithDecks(i8_Decks);
    Private_SourceScramble();
  }

  private void Private_ClearSourcePile()
  {
    int iLoop;


    for ( iLoop = 0; iLoop < 312; iLoop++ )
    {
        m_p_i16x320_Source[iLoop] = 0;
    }


    m_i16_Source_NumberOfUsedElements = 0;
    m_i8_TotalDecks = 0;

    m_i16_RunningCount = 0;
    m_i16_TrueCount = 0;
    m_i8_CountRectifier = 0;
  }

  private void Private_ClearDiscardPile()
  {
    int iLoop;


    for ( iLoop = 0; iLoop < 312; iLoop++ )
    {
        m_p_i16x320_Discard[iLoop] = 0;
    }


    m_i16_Discard_NumberOfUsedElements = 0;
  }


  private void Private_FillSourceWithDecks(byte i8_NumberOfDecks)
  {
    int i32_IndexCardWithinPile;
    int i32_Card;
    int i32_IndexDeck;
    int i32_IndexCardWithinDeck;
    int i32_IndexSuit;
    int i32_IndexKind;


    i32_IndexSuit = 0;

    i32_IndexKind = 0;


    Private_ClearSourcePile();
    Private_ClearDiscardPile();

    // The deck count is clamped to 1..6 so the fill cannot run past the 312-slot arrays.
    if (i8_NumberOfDecks <= 0)
    {
      i8_NumberOfDecks = 1;
    }

    if (i8_NumberOfDecks > 6)
    {
      i8_NumberOfDecks = 6;
    }

    for (i32_IndexDeck = 0; i32_IndexDeck < i8_NumberOfDecks; i32_IndexDeck++)
    {
      for (i32_IndexCardWithinDeck = 0; i32_IndexCardWithinDeck < 52; i32_IndexCardWithinDeck++)
      {
        // The deck is laid out as suit 2 with kinds 1..13 ascending, then suit 0 ascending, then
        // suit 1 and suit 3 each with kinds 13..1 descending.
        if (i32_IndexCardWithinDeck >= 0 && i32_IndexCardWithinDeck < 13)
        {
          i32_IndexSuit = 2;
          i32_IndexKind = i32_IndexCardWithinDeck+1;
        }
        else if (i32_IndexCardWithinDeck >= 13 && i32_IndexCardWithinDeck < 26)
        {
          i32_IndexSuit = 0;
          i32_IndexKind = (i32_IndexCardWithinDeck-13)+1;
        }
        else if (i32_IndexCardWithinDeck >= 26 && i32_IndexCardWithinDeck < 39)
        {
          i32_IndexSuit = 1;
          i32_IndexKind = 39-i32_IndexCardWithinDeck;
        }
        else if (i32_IndexCardWithinDeck >= 39 && i32_IndexCardWithinDeck < 52)
        {
          i32_IndexSuit = 3;
          i32_IndexKind = 52-i32_IndexCardWithinDeck;
        }

        // DEBUG - ALL SAME CARD
            int force_card = applet.ExternalParam_GetInt__DontCallMe_UseMacroInstead("DEBUG_ALL_SAME_CARD", 0);

            // A nonzero parameter gives every card that kind, masked to 4 bits. The suits are left
            // as they are.
            if ( force_card != 0 )
            {
                i32_IndexKind = force_card;
            }
        // DEBUG - ALL SAME CARD

        // Encode the card as a number

        i32_Card = (0 | ( (i32_IndexSuit&3)<<4 ) |  ((int)i32_IndexKind&0xf));

        // Card code is suit<<4 | kind. For example, suit 1 kind 12 gives 0x1C. Because the kind is
        // at least 1, no card code is 0, so 0 can mean "no card".
        i32_IndexCardWithinPile = (int)i32_IndexDeck*52 + (int)i32_IndexCardWithinDeck;

        m_p_i16x320_Source[i32_IndexCardWithinPile] = (short)i32_Card;
      }
    }

    // Handle source pile bookkeeping

    m_i16_Source_NumberOfUsedElements = (short)(i8_NumberOfDecks*52);
    m_i8_TotalDecks = i8_NumberOfDecks;
    m_i16_RunningCount = 0;
    m_i16_TrueCount = 0;
    m_i8_CountRectifier = 0;
  }

  private void Private_SourceSwapElements(int i32_IndexA, int i32_IndexB)
  {
    short i16_TempCard;


    if ( (i32_IndexA >= 0 && i32_IndexA < m_i16_Source_NumberOfUsedElements) &&
         (i32_IndexB >= 0 && i32_IndexB < m_i16_Source_NumberOfUsedElements) &&
         (i32_IndexA != i32_IndexB)
       )
    {
      i16_TempCard = m_p_i16x320_Source[i32_IndexA];
      m_p_i16x320_Source[i32_IndexA] = m_p_i16x320_Source[i32_IndexB];
      m_p_i16x320_Source[i32_IndexB] = i16_TempCard;
    }
  }




  /**
   * The loop walks down from the top. Each step swaps slot i with a slot in 0..i, since the
   * offset is taken modulo i+1.
   */
  private void Private_SourceScramble()
  {
    int i32_IndexCardWithinPile;
    int i32_IndexCardWithinPileSwap;


    // Clear any pending forced shuffle
    m_i8_FlagForceDelayedShuffle = 0;

    // With two or fewer cards the order is left as it is.
    if (m_i16_Source_NumberOfUsedElements > 2)
    {
      for (i32_IndexCardWithinPile=(int)m_i16_Source_NumberOfUsedElements-1;
                i32_IndexCardWithinPile > 0; i32_IndexCardWithinPile--)
      {
    // Linear congruential generator step
    m_BJC_Random = (m_BJC_Random * 1664525) + 1013904223;
    m_BJC_Random = m_BJC_Random & 0x7fffffff;   // keep it non-negative

    // The state is non-negative after the mask, so the shift and the remainder stay non-negative
    // and the index lands in 0..i.
    i32_IndexCardWithinPileSwap = ( (int)(m_BJC_Random >> 8) ) % (i32_IndexCardWithinPile + 1);

        Private_SourceSwapElements(i32_IndexCardWithinPile, i32_IndexCardWithinPileSwap);
      }
    }
  }

  /**
   * Discards are appended above the cards still in the source, so those cards stay where they are.
   */
  private void Private_MoveDiscardToSource()
  {
    int iLoop;
    // Move cards from the discard pile to the source pile
    for ( iLoop = 0; iLoop < m_i16_Discard_NumberOfUsedElements; iLoop++ )
    {
        m_p_i16x320_Source[m_i16_Source_NumberOfUsedElements+iLoop] = m_p_i16x320_Discard[iLoop];
        m_p_i16x320_Discard[iLoop] = 0;
    }
    m_i16_Source_NumberOfUsedElements = (short)( m_i16_Source_NumberOfUsedElements + m_i16_Discard_NumberOfUsedElements );
    m_i16_Discard_NumberOfUsedElements = 0;


    // Clearing game independent part of the running count
    m_i16_RunningCount = 0;
    m_i16_TrueCount = 0;
    m_i8_CountRectifier = 0;
  }





  // Public functions ****************************************************



  public void NewSetOfCards(byte i8_NumberOfDecks)
  {
    int iLoop;

    // Fill resets both piles and all counts, and clamps the deck count to 1..6.
    Private_FillSourceWithDecks(i8_NumberOfDecks);
    Private_SourceScramble();

    // The whole freshly shuffled shoe is copied into the discard array so that ResetCards can
    // restore this same order. The discard count stays 0.
    for ( iLoop = 0; iLoop < 312; iLoop++)
    {
        m_p_i16x320_Discard[iLoop] = m_p_i16x320_Source[iLoop];
    }


    m_i16_RunningCount = 0;
    m_i16_TrueCount = 0;
    m_i8_CountRectifier = 0;

    m_i8_FlagPerformedShuffle = 1;
  }

  /**
   * Copies the discard array back over the source. The deck count passed in should match the one
   * given to NewSetOfCards, because it is not clamped here.
   */
  public void ResetCards(byte i8_NumberOfDecks)
  {
    int iLoop;

    for ( iLoop = 0; iLoop < 312; iLoop++)
    {
        m_p_i16x320_Source[iLoop] = m_p_i16x320_Discard[iLoop];
    }


    // This sets the number of cards available without checking what the copied slots hold.
    m_i16_Source_NumberOfUsedElements = (short)(i8_NumberOfDecks*52);
    m_i8_TotalDecks = i8_NumberOfDecks;
    m_i16_RunningCount = 0;
    m_i16_TrueCount = 0;
    m_i8_CountRectifier = 0;
  }

  /**
   * Reshuffles when a shuffle was forced, or when fewer than 17 cards per deck remain. For
   * example, 6 decks reshuffle below 102 cards.
   */
  public void ShuffleIfNecessary()
  {
    // Smart scramble only, clear count tallies on shuffle

    if (  m_i8_FlagForceDelayedShuffle != 0 ||
      m_i16_Source_NumberOfUsedElements < (m_i8_TotalDecks*17)
       )
    {
      Private_MoveDiscardToSource();
      Private_SourceScramble();

      m_i8_FlagPerformedShuffle = 1;

      m_i16_RunningCount = 0;
      m_i16_TrueCount = 0;
      m_i8_CountRectifier = 0;
    }
  }

  /**
   * Read-and-clear: a shuffle is reported once only.
   */
  public int GetFlagShufflePerformed()
  {
    int rc = 0;

    if (  m_i8_FlagPerformedShuffle != 0 )
    {
      m_i8_FlagPerformedShuffle = 0;
      rc = 1;
    }

    return rc;
  }

  public int FetchCard()
  {
    int i32_Card;

    //  Scramble necessary only
    if (m_i16_Source_NumberOfUsedElements < 2)
    {
      // Refills only when fewer than 2 cards remain. A lone remaining card is shuffled back in
      // with the discards.
      Private_MoveDiscardToSource();
      Private_SourceScramble();

      m_i8_FlagPerformedShuffle = 1;

      // This is set after the scramble because the scramble clears it. It makes the next
      // ShuffleIfNecessary reshuffle again.
      m_i8_FlagForceDelayedShuffle = 1;

      m_i16_RunningCount = 0;
      m_i16_TrueCount = 0;
      m_i8_CountRectifier = 0;
    }

    // If the discards were empty too, this returns 0 and no card is dealt.
    if ( m_i16_Source_NumberOfUsedElements > 0)
    {
      m_i16_Source_NumberOfUsedElements--;

      i32_Card = (int)m_p_i16x320_Source[m_i16_Source_NumberOfUsedElements];

      // Hi-Lo tags: 2-6 count +1, 10-K and ace count -1, and 7-9 count 0.
      if (2 == (i32_Card&0xf)) m_i16_RunningCount++;
      if (3 == (i32_Card&0xf)) m_i16_RunningCount++;
      if (4 == (i32_Card&0xf)) m_i16_RunningCount++;
      if (5 == (i32_Card&0x000f)) m_i16_RunningCount++;
      if (6 == (i32_Card&0xf)) m_i16_RunningCount++;

      if (10 == (i32_Card&0xf)) m_i16_RunningCount--;
      if (11 == (i32_Card&0xf)) m_i16_RunningCount--;
      if (12 == (i32_Card&0xf)) m_i16_RunningCount--;
      if (13 == (i32_Card&0x000f)) m_i16_RunningCount--;

      if (1 == (i32_Card&0xf)) m_i16_RunningCount--;

      // Insert the true-count as well
      ComputeTrueCount(); // NOTE - keep an eye on this; if we see performance problems
                          // we may need to be smarter about when we update the TRUE count
    }
    else
    {
      i32_Card = 0;
    }

    return i32_Card;
  }


    /**
     * Removes the first card matching both kind and suit (low 6 bits). Returns 0 if there is no
     * match.
     */
    public int FetchCardByValue(int iWantedCardValue, int iHoleCard)
    {
        int iSourceCardIndex;
        int i32_Card;

        // Shuffle if necessary
        ShuffleIfNecessary();

        i32_Card = 0;
        if ( m_i16_Source_NumberOfUsedElements > 0)
        {
            for ( iSourceCardIndex = 0; iSourceCardIndex < m_i16_Source_NumberOfUsedElements; iSourceCardIndex++ )
            {
                i32_Card = m_p_i16x320_Source[iSourceCardIndex];
                if ((i32_Card&0x3f) == iWantedCardValue)
                    break;
            }
            if ( iSourceCardIndex == m_i16_Source_NumberOfUsedElements)
                return (0);

            // The top card fills the gap, so the pile order changes.
            m_i16_Source_NumberOfUsedElements--;
            m_p_i16x320_Source[iSourceCardIndex] = m_p_i16x320_Source[m_i16_Source_NumberOfUsedElements];

            // A hole card is not counted when it is taken.
            if (0 == iHoleCard)
            {
                if (2 == (i32_Card&0xf)) m_i16_RunningCount++;
                if (3 == (i32_Card&0xf)) m_i16_RunningCount++;
                if (4 == (i32_Card&0xf)) m_i16_RunningCount++;
                if (5 == (i32_Card&0x000f)) m_i16_RunningCount++;
                if (6 == (i32_Card&0xf)) m_i16_RunningCount++;

                if (10 == (i32_Card&0xf)) m_i16_RunningCount--;
                if (11 == (i32_Card&0xf)) m_i16_RunningCount--;
                if (12 == (i32_Card&0xf)) m_i16_RunningCount--;
                if (13 == (i32_Card&0x000f)) m_i16_RunningCount--;

                if (1 == (i32_Card&0xf)) m_i16_RunningCount--;

                // Insert the true-count as well
                ComputeTrueCount(); // NOTE - keep an eye on this; if we see performance problems
                                    // we may need to be smarter about when we update the TRUE count
            }
         }

        return i32_Card;
    }


    /**
     * Pushes the card back on top and undoes its Hi-Lo tag.
     */
    public void RestoreCardToPile(int i32_Card)
    {
        m_p_i16x320_Source[m_i16_Source_NumberOfUsedElements++] = (short)i32_Card;

        if (2 == (i32_Card&0xf)) m_i16_RunningCount--;
        if (3 == (i32_Card&0xf)) m_i16_RunningCount--;
        if (4 == (i32_Card&0xf)) m_i16_RunningCount--;
        if (5 == (i32_Card&0x000f)) m_i16_RunningCount--;
        if (6 == (i32_Card&0xf)) m_i16_RunningCount--;

        if (10 == (i32_Card&0xf)) m_i16_RunningCount++;
        if (11 == (i32_Card&0xf)) m_i16_RunningCount++;
        if (12 == (i32_Card&0xf)) m_i16_RunningCount++;
        if (13 == (i32_Card&0x000f)) m_i16_RunningCount++;

        if (1 == (i32_Card&0xf)) m_i16_RunningCount++;

        // Insert the true-count as well
        ComputeTrueCount(); // NOTE - keep an eye on this; if we see performance problems
                            // we may need to be smarter about when we update the TRUE count

    }



    /**
     * Matches the kind only. The first match in pile order is taken, whatever its suit.
     */
    public int FetchCardByValueNoSuitInfo(int iWantedCardValue)
    {
        int iSourceCardIndex;
        int i32_Card;

        // Shuffle if necessary
        ShuffleIfNecessary();

        i32_Card = 0;
        if (m_i16_Source_NumberOfUsedElements > 0)
        {
             for ( iSourceCardIndex = 0; iSourceCardIndex < m_i16_Source_NumberOfUsedElements; iSourceCardIndex++ )
            {
                i32_Card = m_p_i16x320_Source[iSourceCardIndex];

                // Ignore the suit bits
                if ((i32_Card&0x000f) == iWantedCardValue)
                    break;
            }
            if ( iSourceCardIndex == m_i16_Source_NumberOfUsedElements)
                return (0);

            m_i16_Source_NumberOfUsedElements--;
            m_p_i16x320_Source[iSourceCardIndex] = m_p_i16x320_Source[m_i16_Source_NumberOfUsedElements];

            if (2 == (i32_Card&0xf)) m_i16_RunningCount++;
              if (3 == (i32_Card&0xf)) m_i16_RunningCount++;
              if (4 == (i32_Card&0xf)) m_i16_RunningCount++;
            if (5 == (i32_Card&0x000f)) m_i16_RunningCount++;
              if (6 == (i32_Card&0xf)) m_i16_RunningCount++;

              if (10 == (i32_Card&0xf)) m_i16_RunningCount--;
              if (11 == (i32_Card&0xf)) m_i16_RunningCount--;
              if (12 == (i32_Card&0xf)) m_i16_RunningCount--;
            if (13 == (i32_Card&0x000f)) m_i16_RunningCount--;

              if (1 == (i32_Card&0xf)) m_i16_RunningCount--;

            // Insert the true-count as well
            ComputeTrueCount(); // NOTE - keep an eye on this; if we see performance problems
                                // we may need to be smarter about when we update the TRUE count

        }

        return i32_Card;
    }


  /**
   * Running count scaled to one deck of remaining cards. For example, running 6 with 104 left
   * gives 3. Running 2 with 5 left uses the floor of 13 and gives 8.
   */
  public void ComputeTrueCount()
  {
    int iTemp;
    // 52*RUNNINGCOUNT / MAX(CARDSLEFT, 13)
    // the floor keeps the count from blowing up
    // when the pile is nearly empty.

    if (m_i16_Source_NumberOfUsedElements > 0)
    {
      iTemp = m_i16_Source_NumberOfUsedElements;
      if ( iTemp < 13 )
        iTemp = 13;
      // Integer division truncates toward zero.
      m_i16_TrueCount = (short)( (m_i16_RunningCount * 52) / ( iTemp ) );
    }
    else
    {
      m_i16_TrueCount = (short)(m_i16_RunningCount * 52);
    }
  }

    /**
     * Accepts only codes 1..0x7f. The cap of TotalDecks*52 keeps the discards able to fit back
     * into the source array.
     */
    public void DiscardCard(int i32_Card)
    {
        // Never discard more than expected

        if ( (i32_Card > 0) &&
             (i32_Card <= 0x7f) &&
             ( m_i16_Discard_NumberOfUsedElements < (m_i8_TotalDecks*52) )
           )
        {
          m_p_i16x320_Discard[m_i16_Discard_NumberOfUsedElements] = (short)i32_Card;
          m_i16_Discard_NumberOfUsedElements++;
        }
    }




  public int GetRunningCount()
  {
    return((int) m_i16_RunningCount );
  }

  public int GetTrueCount()
  {
    // This is recomputed on every call, because it depends on the number of cards left.
    ComputeTrueCount();
    return( (int) m_i16_TrueCount );      // convert to i32, return it
  }

}
