package com.pellerio.bj2free;

/**
 * Strategy table. Each short is a 10-bit mask over the dealer upcard: bit 9 is a 2, bit 8 a 3,
 * down to bit 1 for a ten-value card and bit 0 for an ace. A set bit means take that action
 * against that upcard.
 */
class BJC_StrategyChart
{
	public short m_i16_bits_23456789TA_Surrender_77;  // 0x0000 = don't do it.  0x03FF means yes do it when dealer upcard is anything
	public short m_i16_bits_23456789TA_Surrender_88;
	public short m_i16_bits_23456789TA_Surrender_15;
	public short m_i16_bits_23456789TA_Surrender_16;
	public short m_i16_bits_23456789TA_Surrender_17;

	/**
	 * Pair splits, named by the paired rank. T is any ten-value card.
	 */
	public short m_i16_bits_23456789TA_Split_22;
	public short m_i16_bits_23456789TA_Split_33;
	public short m_i16_bits_23456789TA_Split_44;
	public short m_i16_bits_23456789TA_Split_55;
	public short m_i16_bits_23456789TA_Split_66;
	public short m_i16_bits_23456789TA_Split_77;
	public short m_i16_bits_23456789TA_Split_88;
	public short m_i16_bits_23456789TA_Split_99;
	public short m_i16_bits_23456789TA_Split_TT;
	public short m_i16_bits_23456789TA_Split_AA;

	/**
	 * Doubles. A2 to A8 are soft hands named by the non-ace card, and 08 to 11 are hard totals.
	 */
	public short m_i16_bits_23456789TA_Double_A2;
	public short m_i16_bits_23456789TA_Double_A3;
	public short m_i16_bits_23456789TA_Double_A4;
	public short m_i16_bits_23456789TA_Double_A5;
	public short m_i16_bits_23456789TA_Double_A6;
	public short m_i16_bits_23456789TA_Double_A7;
	public short m_i16_bits_23456789TA_Double_A8;
	public short m_i16_bits_23456789TA_Double_08;
	public short m_i16_bits_23456789TA_Double_09;
	public short m_i16_bits_23456789TA_Double_10;
	public short m_i16_bits_23456789TA_Double_11;

	/**
	 * Hit masks, where a clear bit means stand. Names starting with A are soft hands named by the
	 * non-ace card, AA is a pair of aces, and two-digit names are hard totals.
	 */
	public short m_i16_bits_23456789TA_Hit_A2;
	public short m_i16_bits_23456789TA_Hit_A3;
	public short m_i16_bits_23456789TA_Hit_A4;
	public short m_i16_bits_23456789TA_Hit_A5;
	public short m_i16_bits_23456789TA_Hit_A6;
	public short m_i16_bits_23456789TA_Hit_A7;
	public short m_i16_bits_23456789TA_Hit_A8;
	public short m_i16_bits_23456789TA_Hit_A9;
	public short m_i16_bits_23456789TA_Hit_AT;
	public short m_i16_bits_23456789TA_Hit_AA;
	public short m_i16_bits_23456789TA_Hit_02;
	public short m_i16_bits_23456789TA_Hit_03;
	public short m_i16_bits_23456789TA_Hit_04;
	public short m_i16_bits_23456789TA_Hit_05;
	public short m_i16_bits_23456789TA_Hit_06;
	public short m_i16_bits_23456789TA_Hit_07;
	public short m_i16_bits_23456789TA_Hit_08;
	public short m_i16_bits_23456789TA_Hit_09;
	public short m_i16_bits_23456789TA_Hit_10;
	public short m_i16_bits_23456789TA_Hit_11;
	public short m_i16_bits_23456789TA_Hit_12;
	public short m_i16_bits_23456789TA_Hit_13;
	public short m_i16_bits_23456789TA_Hit_14;
	public short m_i16_bits_23456789TA_Hit_15;
	public short m_i16_bits_23456789TA_Hit_16;
	public short m_i16_bits_23456789TA_Hit_17;
	public short m_i16_bits_23456789TA_Hit_18;
	public short m_i16_bits_23456789TA_Hit_19;
	public short m_i16_bits_23456789TA_Hit_20;
	public short m_i16_bits_23456789TA_Hit_21;

	public BJC_StrategyChart()
	{
	}

	public void ObjectOneTimeInitialize()
	{
		SetToDefaults();
	}

	public void ObjectOneTimeDestroy()
	{
	}

	/**
	 * Only the low ten bits are ever used, so the largest value, 0x03FF, fits in a short without
	 * touching the sign bit.
	 */
	public void SetToDefaults()
	{
		// bit9 = dealer 2, bit8 = dealer 3, etc. down to bit0 = dealer ace
		m_i16_bits_23456789TA_Surrender_77 = 0x0000;	// don't surrender 7,7 vs. anything
		m_i16_bits_23456789TA_Surrender_88 = 0x0000;	// don't surrender 8,8 vs. anything
		m_i16_bits_23456789TA_Surrender_15 = 0x0000;	// don't surrender 15 vs. anything
		m_i16_bits_23456789TA_Surrender_16 = 0x0000;	// don't surrender 16 vs. anything
		m_i16_bits_23456789TA_Surrender_17 = 0x0000;	// don't surrender 17 vs. anything

		m_i16_bits_23456789TA_Split_22 = 0x00F0;  // Split 2,2 vs. dealer 4 thru 7
		m_i16_bits_23456789TA_Split_33 = 0x00F0;  // Split 3,3 vs. dealer 4 thru 7
		m_i16_bits_23456789TA_Split_44 = 0x0000;  // don't split 4,4
		m_i16_bits_23456789TA_Split_55 = 0x0000;  // don't split 5,5
		m_i16_bits_23456789TA_Split_66 = 0x01E0;  // Split 6,6 vs. dealer 3 thru 6
		m_i16_bits_23456789TA_Split_77 = 0x03F0;  // Split 7,7 vs. dealer 2 thru 7
		m_i16_bits_23456789TA_Split_88 = 0x03FC;  // Split 8,8 vs. dealer 2 thru 9
		// 0x03EC is binary 11 1110 1100. It sets bits 9 to 5 (dealer 2 to 6) and bits 3 and 2
		// (dealer 8 and 9), and leaves bit 4 (dealer 7) clear.
		m_i16_bits_23456789TA_Split_99 = 0x03EC;  // Split 9,9 vs. dealer 2 thru 6, 8 and 9
		m_i16_bits_23456789TA_Split_TT = 0x0000;  // don't split T,T
		// 0x03FE leaves only bit 0, the ace, clear.
		m_i16_bits_23456789TA_Split_AA = 0x03FE;  // Split A,A vs. anything but an ace

		m_i16_bits_23456789TA_Double_A2 = 0x0000;	// don't double soft 2
		m_i16_bits_23456789TA_Double_A3 = 0x0000;	// don't double soft 3
		m_i16_bits_23456789TA_Double_A4 = 0x0000;	// don't double soft 4
		m_i16_bits_23456789TA_Double_A5 = 0x0000;	// don't double soft 5
		m_i16_bits_23456789TA_Double_A6 = 0x0000;	// don't double soft 6
		m_i16_bits_23456789TA_Double_A7 = 0x0000;	// don't double soft 7
		m_i16_bits_23456789TA_Double_A8 = 0x0000;	// don't double soft 8
		m_i16_bits_23456789TA_Double_08 = 0x0000;	// don't double hard 8
		m_i16_bits_23456789TA_Double_09 = 0x0000;	// don't double hard 9
		// 0x03FC clears bits 1 and 0, so there is no double against a ten-value card or an ace.
		m_i16_bits_23456789TA_Double_10 = 0x03FC;	// double hard 10 vs. dealer 2 thru 9
		m_i16_bits_23456789TA_Double_11 = 0x03FC;	// double hard 11 vs. dealer 2 thru 9

		m_i16_bits_23456789TA_Hit_A2 = 0x03FF;	// hit soft 2
		m_i16_bits_23456789TA_Hit_A3 = 0x03FF;	// hit soft 3
		m_i16_bits_23456789TA_Hit_A4 = 0x03FF;	// hit soft 4
		m_i16_bits_23456789TA_Hit_A5 = 0x03FF;	// hit soft 5
		m_i16_bits_23456789TA_Hit_A6 = 0x03FF;	// hit soft 6
		// 0x0006 sets bits 2 and 1, which are dealer 9 and dealer ten-value.
		m_i16_bits_23456789TA_Hit_A7 = 0x0006;	// hit soft 7 only vs. dealer ten, and vs. 9
		m_i16_bits_23456789TA_Hit_A8 = 0x0000;	// stand soft 8
		m_i16_bits_23456789TA_Hit_A9 = 0x0000;	// stand soft 9
		m_i16_bits_23456789TA_Hit_AT = 0x0000;	// stand soft 10 (blackjack)
		m_i16_bits_23456789TA_Hit_AA = 0x03FF;	// hit A,A vs. anything

		m_i16_bits_23456789TA_Hit_02 = 0x03FF;	// hit hard 2
		m_i16_bits_23456789TA_Hit_03 = 0x03FF;	// hit hard 3
		m_i16_bits_23456789TA_Hit_04 = 0x03FF;	// hit hard 4
		m_i16_bits_23456789TA_Hit_05 = 0x03FF;	// hit hard 5
		m_i16_bits_23456789TA_Hit_06 = 0x03FF;	// hit hard 6
		m_i16_bits_23456789TA_Hit_07 = 0x03FF;	// hit hard 7
		m_i16_bits_23456789TA_Hit_08 = 0x03FF;	// hit hard 8
		m_i16_bits_23456789TA_Hit_09 = 0x03FF;	// hit hard 9
		m_i16_bits_23456789TA_Hit_10 = 0x03FF;	// hit hard 10
		m_i16_bits_23456789TA_Hit_11 = 0x03FF;	// hit hard 11
		// 0x021F is binary 10 0001 1111. It sets bit 9 (dealer 2) and bits 4 to 0 (dealer 7
		// through ace), so this hand stands against dealer 3 to 6.
		m_i16_bits_23456789TA_Hit_12 = 0x021F;	// hit hard 12 vs. dealer 2, and vs. 7 thru ace
		m_i16_bits_23456789TA_Hit_13 = 0x001F;	// hit hard 13 vs. dealer 7 thru ace
		m_i16_bits_23456789TA_Hit_14 = 0x001F;	// hit hard 14 vs. dealer 7 thru ace
		m_i16_bits_23456789TA_Hit_15 = 0x001F;	// hit hard 15 vs. dealer 7 thru ace
		m_i16_bits_23456789TA_Hit_16 = 0x001F;	// hit hard 16 vs. dealer 7 thru ace
		m_i16_bits_23456789TA_Hit_17 = 0x0000;	// hit hard 17 (stand)
		m_i16_bits_23456789TA_Hit_18 = 0x0000;	// hit hard 18 (stand)
		m_i16_bits_23456789TA_Hit_19 = 0x0000;	// hit hard 19 (stand)
		m_i16_bits_23456789TA_Hit_20 = 0x0000;	// hit hard 20 (stand)
		m_i16_bits_23456789TA_Hit_21 = 0x0000;	// hit hard 21 (stand)
	}
}
