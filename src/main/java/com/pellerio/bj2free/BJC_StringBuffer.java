/*
 * Wraps a Java StringBuffer with a flag that records whether anything was appended, and adds digit
 * and whole-number appending. ObjectOneTimeInitialize must run first because it creates the inner
 * buffer; before that call, or after ObjectOneTimeDestroy, Clear and the append methods throw
 * NullPointerException.
 */
package com.pellerio.bj2free;

class BJC_StringBuffer
{
	private StringBuffer m_JAVA_StringBuffer;
	public byte m_i8_Flag_DataSet;

	public BJC_StringBuffer()
	{
	}

	public void ObjectOneTimeInitialize()
	{
		m_JAVA_StringBuffer = new StringBuffer();
		SetToDefaults();
	}

	public void ObjectOneTimeDestroy()
	{
		m_JAVA_StringBuffer = null;
	}

	public void SetToDefaults()
	{
		Clear();
	}

	public void Clear()
	{
		m_JAVA_StringBuffer.setLength(0);
		m_i8_Flag_DataSet = (byte) 0;
	}

	public void AppendChar(char c)
	{
		m_JAVA_StringBuffer.append(c);
		m_i8_Flag_DataSet = (byte) 1;
	}

	/**
	 * Adds i to the character '0', which gives a digit character only for 0 through 9; for
	 * example, 7 appends '7'.
	 */
	public void AppendDigit(int i)
	{
		this.AppendChar((char) ('0' + (char) i));
	}

	public String Get_GS60_String()
	{
		return m_JAVA_StringBuffer.toString();
	}

	/**
	 * The text is copied directly rather than through AppendChar, so the data flag stays 0; a null
	 * source leaves the buffer empty.
	 */
	public void Set(String GS60_String_source, boolean _dynamic_text)
	{
		Clear();
		if (GS60_String_source != null)
		{
			m_JAVA_StringBuffer.setLength(0);
			m_JAVA_StringBuffer.append(GS60_String_source);
		}
	}

	public void AppendMultiDigitInteger(long i)
	{
		int digit;
		boolean flag = false;
		// Scans nineteen decimal places from 10^18 down. For example, 120 skips sixteen zero places,
		// then prints 1, 2 and 0.
		long place = 1000000000000000000L;

		if (0 == i)
		{
			AppendDigit(0);
		} else
		{
			if (i < 0)
			{
				AppendChar('-');
				i = -i;
			}
			// leading zeros are skipped until the first non-zero digit
			while (place > 0)
			{
				// Dividing by the place value and taking the remainder by 10 gives the digit at
				// that place; for 120 with place 100, 120 / 100 = 1 and 1 % 10 = 1.
				digit = (int) ((i / place) % 10);
				if (digit > 0) flag = true;
				if (flag) AppendDigit(digit);
				place /= 10;
			}
		}
	}
}
