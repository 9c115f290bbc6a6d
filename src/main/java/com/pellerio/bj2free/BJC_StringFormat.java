/*
 * Builds a string from a template by replacing each "%s" in turn with the text of the next of
 * fifteen parameter buffers. The order of use is to fill m_Format_Params, call Format, then read
 * the result with Get_GS60_String; Clear empties both the result and every parameter.
 * ObjectOneTimeInitialize must come first because it creates the result buffer and initializes
 * each parameter.
 */
package com.pellerio.bj2free;

class BJC_StringFormat
{
	private StringBuffer m_JAVA_StringBuffer;
	public BJC_StringBuffer m_Format_Params[] = new BJC_StringBuffer[15];

	public BJC_StringFormat()
	{
		for (int jj = 0; jj < 15; ++jj)
			m_Format_Params[jj] = new BJC_StringBuffer();
	}

	public void ObjectOneTimeInitialize()
	{
		m_JAVA_StringBuffer = new StringBuffer();
		for (int ii = 0; ii < 15; ++ii)
			m_Format_Params[ii].ObjectOneTimeInitialize();
		SetToDefaults();
	}

	public void ObjectOneTimeDestroy()
	{
		m_JAVA_StringBuffer = null;
		for (int ii = 0; ii < 15; ++ii)
			m_Format_Params[ii].ObjectOneTimeDestroy();
	}

	public void SetToDefaults()
	{
		Clear();
	}

	public void Clear()
	{
		m_JAVA_StringBuffer.setLength(0);
		for (int ii = 0; ii < 15; ++ii)
			m_Format_Params[ii].Clear();
	}

	public String Get_GS60_String()
	{
		return m_JAVA_StringBuffer.toString();
	}

	public void Format(String GS60_String_source, boolean _dynamic_text)
	{
		int ii, jj, kk;

		jj = 0;
		for (ii = 0; ii < 15; ++ii)
		{
			if (0 == m_Format_Params[ii].m_i8_Flag_DataSet) break;
			++jj;
		}

		// each "%s" is replaced by the next parameter in order
		m_JAVA_StringBuffer.setLength(0);
		jj = 0;
		kk = 0;
		// Stopping one short of the end keeps charAt(ii + 1) in range, and a '%' not followed by
		// 's' stays in the copied text; the template must hold at most fifteen placeholders.
		for (ii = 0; ii < GS60_String_source.length() - 1; ++ii)
		{
			if (GS60_String_source.charAt(ii) == '%')
			{
				if (GS60_String_source.charAt(ii + 1) == 's')
				{
					// Text since the previous placeholder is copied, then jj skips the two
					// placeholder characters; for "a%sb" with parameter "X", "a" is copied, jj
					// becomes 3, and the tail adds "b", giving "aXb".
					m_JAVA_StringBuffer.append(GS60_String_source.substring(jj, ii));
					jj = ii + 2;
					m_JAVA_StringBuffer.append(m_Format_Params[kk++].Get_GS60_String());
				}
			}
		}
		if (jj < GS60_String_source.length())
			m_JAVA_StringBuffer.append(GS60_String_source.substring(jj, GS60_String_source.length()));
	}
}
