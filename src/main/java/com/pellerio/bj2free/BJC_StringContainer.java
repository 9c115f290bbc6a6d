/*
 * Forwards each call to one owned BJC_StringBuffer, which the constructor creates. The inner
 * buffer's storage exists only after ObjectOneTimeInitialize, so that call must come before Clear,
 * Set or any append.
 */
package com.pellerio.bj2free;

class BJC_StringContainer
{
	private BJC_StringBuffer m_p_BJC_StringBuffer;

	public BJC_StringContainer()
	{
		m_p_BJC_StringBuffer = new BJC_StringBuffer();
	}

	public void ObjectOneTimeInitialize()
	{
		m_p_BJC_StringBuffer.ObjectOneTimeInitialize();
		SetToDefaults();
	}

	public void ObjectOneTimeDestroy()
	{
		m_p_BJC_StringBuffer.ObjectOneTimeDestroy();
	}

	public void SetToDefaults()
	{
		m_p_BJC_StringBuffer.SetToDefaults();
	}

	public void Clear()
	{
		m_p_BJC_StringBuffer.Clear();
	}

	public void AppendChar(char c)
	{
		m_p_BJC_StringBuffer.AppendChar(c);
	}

	public void AppendDigit(int i)
	{
		m_p_BJC_StringBuffer.AppendDigit(i);
	}

	public String Get_GS60_String()
	{
		return m_p_BJC_StringBuffer.Get_GS60_String();
	}

	/**
	 * The inner Set calls Clear first, so earlier text is discarded even when the source is null.
	 */
	public void Set(String GS60_String_source, boolean _dynamic_text)
	{
		m_p_BJC_StringBuffer.Set(GS60_String_source, _dynamic_text);
	}
}
