/*
 * Wraps a dollar amount held in one long, with arithmetic, comparison and text formatting.
 * FormString clears a caller-supplied string container and writes the amount into it, with an
 * optional dollar sign. The amount is shown either with thousands separators or shortened with a
 * K, M or B suffix.
 */
package com.pellerio.bj2free;

class BJC_Money
{
	// public methods
	public void ObjectOneTimeInitialize()
	{
		SetToDefaults();
	}

	public void ObjectOneTimeDestroy()
	{
	}

	public void SetToDefaults()
	{
		m_i32_PositiveDollars = 0;
	}

	public void SetToDollars( long i32_Dollars )
	{
		m_i32_PositiveDollars = i32_Dollars;
	}

	public void CopyFromMoney( BJC_Money ref_BJC_Money )
	{
		m_i32_PositiveDollars = ref_BJC_Money.m_i32_PositiveDollars;
	}

	public void AddMoney( BJC_Money ref_BJC_Money_Addend )
	{
		m_i32_PositiveDollars += ref_BJC_Money_Addend.m_i32_PositiveDollars;
	}

	public void SubtractMoney( BJC_Money ref_BJC_Money_Addend )
	{
		m_i32_PositiveDollars -= ref_BJC_Money_Addend.m_i32_PositiveDollars;
	}

	public void MultiplyByInteger(int i8X)
	{
		m_i32_PositiveDollars *= i8X;
	}

	public void SetToZero()
	{
		m_i32_PositiveDollars = 0;
	}

	public long GetPositiveDollars()
	{
		return m_i32_PositiveDollars;
	}

	public int CompareToMoney( BJC_Money ref_BJC_Money )
	{
		// Returns -1, 0 or 1 by plain numeric order of the two amounts.
		if( m_i32_PositiveDollars < ref_BJC_Money.m_i32_PositiveDollars )
			return -1;
		else if( m_i32_PositiveDollars > ref_BJC_Money.m_i32_PositiveDollars )
			return 1;
		else
			return 0;
	}

	public void FormString(
		BJC_StringContainer ref_BJC_StringContainer,
		int i32_FlagKMBAbbreviation,
		boolean append_dollar_sign,
		boolean no_digit_separator)
	{
		ref_BJC_StringContainer.Clear();

		if( append_dollar_sign )
		{ ref_BJC_StringContainer.AppendChar('$'); }

		// Zero is handled here because the digit loop skips leading zeros and would otherwise
		// write nothing.
		if( 0 == m_i32_PositiveDollars )
		{
			ref_BJC_StringContainer.AppendChar( '0' );
		}
		else
		{
			// Digits are taken from the billions place down to units. DigitIndex starts at 2, so
			// DigitIndex mod 3 equals 2 at divisors 1e9, 1e6, 1e3 and 1, which is the last digit
			// of each three-digit group.
			long i32_Divisor = 1000000000L;
			int i32_DigitIndex = 2; 
			int i32_DigitsDrawn = 0;
			int i32_FlagNonZeroDigit = 0; 
			for( ; i32_Divisor > 0; i32_Divisor /= 10, i32_DigitIndex++ )
			{
				int i32_Digit = (int)(
					( m_i32_PositiveDollars / i32_Divisor )
					% 10 );
		
				if( i32_Digit != 0 )
				{ i32_FlagNonZeroDigit = 1; }

				// Zeros are skipped until the first nonzero digit appears, and after that every
				// digit is written, including zeros.
				if( i32_FlagNonZeroDigit != 0 )
				{
					ref_BJC_StringContainer.AppendDigit( i32_Digit );
					i32_DigitsDrawn++;

					if( ( i32_DigitIndex % 3 ) == 2 )
					{
						// With abbreviation on, the first group end reached after at least two
						// digits gets the suffix, and zeroing the divisor ends the loop. For
						// example, 1234567 writes 1, a '.', then 234 and 'M', giving 1.234M, while
						// 12345 gives 12K.
						if(( i32_FlagKMBAbbreviation != 0 )
						&& ( i32_DigitsDrawn > 1 ) )
						{
							if( m_i32_PositiveDollars >= 1000000000L )
								ref_BJC_StringContainer.AppendChar( 'B' );
							else if( m_i32_PositiveDollars >= 1000000L )
								ref_BJC_StringContainer.AppendChar( 'M' );
							else if( m_i32_PositiveDollars >= 1000L )
								ref_BJC_StringContainer.AppendChar( 'K' );
							i32_Divisor = 0; 
						}
		   				else if( i32_Divisor > 1 )
						{
							if( !no_digit_separator )
							{
								// The XOR with 0 leaves the flag unchanged, so '.' is used when
								// abbreviating and ',' otherwise.
								if( ( ( i32_FlagKMBAbbreviation != 0 ? 1 : 0 ) ^ 0 ) != 0 )
								{
									ref_BJC_StringContainer.AppendChar('.');
								}
								else
								{
									ref_BJC_StringContainer.AppendChar(',');
								}
							}
							else if( i32_FlagKMBAbbreviation != 0 )
							{
								// Even when separators are turned off, the '.' that comes before
								// an abbreviated remainder is still written.
								ref_BJC_StringContainer.AppendChar('.');
							}
						}
					}
				}
			}
		}
	}

	// public variables
	public long	m_i32_PositiveDollars;
}
