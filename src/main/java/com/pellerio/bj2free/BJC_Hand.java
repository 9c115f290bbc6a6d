/*
 * Holds one blackjack hand as a fixed array of up to eleven card codes, a count of filled slots, a
 * bet amount and per-hand status flags. The low four bits of each code carry a rank from 1 to 13.
 * Ranks 10 to 13 count as ten, and rank 1 counts as one or eleven. Bit 0x40 marks a card as
 * exposed. ObjectOneTimeInitialize must run first, because it allocates the card array and
 * initializes the bet that SetToDefaults and the card methods use. Totals are recomputed from the
 * cards on each call, so callers only append, remove or expose cards and then query.
 */
package com.pellerio.bj2free;

class BJC_Hand
{
	// private constants
	private static final int oo_c_i32_MaxCards = 11;

	// public methods
	public void ObjectOneTimeInitialize()
	{
		m_p_i16x24_Cards = new short[oo_c_i32_MaxCards];
		// The bet must be initialized before SetToDefaults runs, because SetToDefaults resets both
		// the card array and the bet.
		m_p_BJC_Money_InitialBet.ObjectOneTimeInitialize();
		SetToDefaults();
	}

	public void ObjectOneTimeDestroy()
	{
		m_p_BJC_Money_InitialBet.ObjectOneTimeDestroy(); 
		m_p_i16x24_Cards = null;
	}

	public void SetToDefaults()
	{
		int i_CardIndex;
		for( i_CardIndex = 0; i_CardIndex < oo_c_i32_MaxCards; i_CardIndex++ )
		{
			m_p_i16x24_Cards[i_CardIndex] = 0x00;
		}
		m_i8_Cards_NumberOfUsedElements = 0x00;
		
		m_p_BJC_Money_InitialBet.SetToDefaults();
		
		m_i8_Flag_FinishedPlay = 0;
		m_i8_Flag_FinishedMoney = 0;
		m_i8_Flag_WasSplit = 0;
		m_i8_Flag_WasDoubled = 0;
		m_i8_Flag_WasSplitted = 0;
		m_i8_Flag_SoundPlayed = 0;
	}

	public void ClearAllButBets() 
	{
		// The bet is read before the reset because SetToDefaults zeroes it, so only the bet amount
		// survives the clear.
		long iTemp = m_p_BJC_Money_InitialBet.GetPositiveDollars(); 
		SetToDefaults();
		m_p_BJC_Money_InitialBet.SetToDollars( iTemp ); 
	}

	public int GetFlagBusted()
	{
		// A hand of two or fewer cards is never reported as busted; with three or more, only the
		// hard total, with aces counted as one, is checked.
		if( m_i8_Cards_NumberOfUsedElements <= 2 ) 
			return 0;
		if( GetHardTotal() > 21 )
			return 1;
		return 0;
	}

	public int GetHardTotal()
	{
		int i32_HardTotal = 0;
		
		int i; 
		for( i = 0; i < m_i8_Cards_NumberOfUsedElements; i++ )
		{
			// Only the low four bits carry the rank, so the 0x40 exposed bit is ignored here;
			// low-nibble values 0, 14 and 15 add nothing.
			switch( m_p_i16x24_Cards[i] & 0x000F )
			{
				case 0x01: i32_HardTotal++; break;
				case 0x02: i32_HardTotal += 2; break;
				case 0x03: i32_HardTotal += 3; break;
				case 0x04: i32_HardTotal += 4; break;
				case 0x05: i32_HardTotal += 5; break; 
				case 0x06: i32_HardTotal += 6; break; 
				case 0x07: i32_HardTotal += 7; break; 
				case 0x08: i32_HardTotal += 8; break; 
				case 0x09: i32_HardTotal += 9; break; 
				case 0x0A: i32_HardTotal += 10; break;
				case 0x0B: i32_HardTotal += 10; break;
				case 0x0C: i32_HardTotal += 10; break;
				case 0x0D: i32_HardTotal += 10; break;
			}
		}

		return i32_HardTotal; 
	}

	public int GetSoftTotal()
	{
		int i32_AceFlag = 0;
		int i32_SoftTotal = 0;
		
		int i; 
		for( i = 0; i < m_i8_Cards_NumberOfUsedElements; i++ )
		{
			switch( m_p_i16x24_Cards[i] & 0x000F )
			{
				case 0x01: 
					i32_SoftTotal++; 
					i32_AceFlag = 1;
					break;

				case 0x02: i32_SoftTotal += 2; break;
				case 0x03: i32_SoftTotal += 3; break;
				case 0x04: i32_SoftTotal += 4; break;
				case 0x05: i32_SoftTotal += 5; break; 
				case 0x06: i32_SoftTotal += 6; break; 
				case 0x07: i32_SoftTotal += 7; break; 
				case 0x08: i32_SoftTotal += 8; break; 
				case 0x09: i32_SoftTotal += 9; break; 
				case 0x0A: i32_SoftTotal += 10; break;
				case 0x0B: i32_SoftTotal += 10; break;
				case 0x0C: i32_SoftTotal += 10; break;
				case 0x0D: i32_SoftTotal += 10; break;
			}
		}

		// At most one ace is promoted to eleven, and only while the total stays at 21 or below:
		// A,6 sums to 7 and becomes 17; A,A,9 sums to 11 and becomes 21; A,9,5 sums to 15 and
		// stays 15.
		if( i32_AceFlag != 0 )
		{
			if( i32_SoftTotal <= 11 )
				i32_SoftTotal += 10;
		}

		return i32_SoftTotal; 
	}

	public int GetBestTotal()
	{
		int i32_HardTotal = GetHardTotal();
		int i32_SoftTotal = GetSoftTotal();

		// The soft total wins whenever it is 21 or under, so A,7 gives 18 rather than 8.
		if( i32_SoftTotal <= 21 )
			return i32_SoftTotal;
		else
			return i32_HardTotal;
	}

	public int GetTotalCards()
	{
		return m_i8_Cards_NumberOfUsedElements; 
	}

	public int GetCardByIndex( int i32_Index )
	{
		// Any index outside the filled range returns 0, which callers can tell apart from a real
		// card because AppendCard never stores code 0.
		if( i32_Index < 0x00 )
		{
			return 0x00;
		}
		else if( i32_Index >= oo_c_i32_MaxCards )
		{
			return 0x00;
		}
		else if( i32_Index >= m_i8_Cards_NumberOfUsedElements )
		{
			return 0x00;
		}
		else
		{
			return (int)m_p_i16x24_Cards[i32_Index];
		}
	}

	public int RemoveRearCard()
	{
		if( m_i8_Cards_NumberOfUsedElements == 0x00 )
			return 0x00;
		// The pre-decrement shrinks the count and returns the last card; the slot itself is not
		// cleared, but later reads stop at the count.
		return (int)m_p_i16x24_Cards[--m_i8_Cards_NumberOfUsedElements];
	}

	public int GetCardValueByIndex( int i32_Index )
	{
		if( i32_Index < 0x00 )
		{
			return 0x00;
		}
		else if( i32_Index >= oo_c_i32_MaxCards )
		{
			return 0x00;
		}
		else if( i32_Index >= m_i8_Cards_NumberOfUsedElements )
		{
			return 0x00;
		}
		else
		{
			return ( (int)( m_p_i16x24_Cards[i32_Index] ) ) & 0xF;
		}
	}

	public void AppendCard( int i32_CardCode )
	{
		// Code 0 is rejected because 0 is the no-card value that the getters return.
		if( i32_CardCode == 0 )
			return;

		if( m_i8_Cards_NumberOfUsedElements < oo_c_i32_MaxCards )
		{
			m_p_i16x24_Cards[m_i8_Cards_NumberOfUsedElements] = (short)i32_CardCode;
			m_i8_Cards_NumberOfUsedElements++; 
		}
	}

	public int GetExposedNaturalCandidateStatus()
	{
		if( IsNatural() == 0x00 )
		{
			return 0x00;
		}
		else
		{
			// A natural qualifies here only if both of its cards carry the exposed bit 0x40.
			if( 0 == (GetCardByIndex( 0x00 ) & 0x40) )
				return 0x00;
			if( 0 == (GetCardByIndex( 0x01 ) & 0x40) )
				return 0x00;
			return 0x01; 
		}
	}

	public int IsNatural()
	{
		// A natural is exactly two cards with a best total of 21, for example an ace plus any
		// ten-valued rank.
		if( 2 != GetTotalCards() )
			return 0;
		if( 21 != GetBestTotal() )
			return 0;
		return 1; 
	}

	public void ExposeAllCards()
	{
		int i;
		for( i = 0; i < m_i8_Cards_NumberOfUsedElements; i++ )
		{
			m_p_i16x24_Cards[i] |= 0x40;
		}
	}

	public void CopyHandFromSource( BJC_Hand ref_BJC_Hand_Source )
	{
		int i32_CardIndex;

		// The reset comes first so that slots beyond the source's count are zero and SoundPlayed
		// starts at 0; SoundPlayed is the only flag not copied from the source.
		SetToDefaults();
		for( i32_CardIndex = 0; i32_CardIndex < ref_BJC_Hand_Source.m_i8_Cards_NumberOfUsedElements; i32_CardIndex++ )
		{
			m_p_i16x24_Cards[i32_CardIndex] = ref_BJC_Hand_Source.m_p_i16x24_Cards[i32_CardIndex];
		}
		m_i8_Cards_NumberOfUsedElements = ref_BJC_Hand_Source.m_i8_Cards_NumberOfUsedElements;

		m_i8_Flag_FinishedPlay = ref_BJC_Hand_Source.m_i8_Flag_FinishedPlay; 
		m_i8_Flag_FinishedMoney = ref_BJC_Hand_Source.m_i8_Flag_FinishedMoney; 
		m_i8_Flag_WasSplit = ref_BJC_Hand_Source.m_i8_Flag_WasSplit; 
		m_i8_Flag_WasDoubled = ref_BJC_Hand_Source.m_i8_Flag_WasDoubled; 
		m_i8_Flag_WasSplitted = ref_BJC_Hand_Source.m_i8_Flag_WasSplitted; 

		m_p_BJC_Money_InitialBet.CopyFromMoney( ref_BJC_Hand_Source.m_p_BJC_Money_InitialBet );
	}

	// public variables
	public short[] m_p_i16x24_Cards;
	/**
	 * Number of filled card slots; every loop and getter stops here rather than at the array
	 * length.
	 */
	public byte m_i8_Cards_NumberOfUsedElements;
	public BJC_Money m_p_BJC_Money_InitialBet = new BJC_Money();
	public byte m_i8_Flag_FinishedPlay;
	public byte m_i8_Flag_FinishedMoney;
	public byte m_i8_Flag_WasSplit;
	public byte m_i8_Flag_WasDoubled;
	public byte m_i8_Flag_WasSplitted;
	public byte m_i8_Flag_SoundPlayed; 
}
