package com.pellerio.bj2free;

/**
 * Lenient reader for the store and casino lists: tag names are taken as written, so names such
 * as "1st" pass. Elements alternate between a tag (type 1 start, 2 end) and the text after it up
 * to the next tag (type 3, possibly empty), which the callers pass over; 0 is the end of data.
 * LeaveChild takes a leaf's text and its end tag in one step.
 */
class GS60_XmlReader
{
	private byte[] data;
	private int len;
	private int pos;
	private int element_type;
	private String name;
	private boolean text_follows;
	private int text_start;
	private int text_end;

	public void Init( byte[] data, int len )
	{
		this.data = data;
		this.len = len;
		pos = 0;
		element_type = 0;
		name = "";
		text_follows = false;
		text_start = 0;
		text_end = 0;
	}

	public void AdvanceElement()
	{
		if( text_follows )
		{
			text_follows = false;
			SkipText();
			element_type = 3;
			name = "";
			return;
		}
		SkipText();
		if( pos >= len )
		{
			element_type = 0;
			name = "";
			return;
		}
		pos++;
		element_type = 1;
		if( pos < len && data[pos] == '/' )
		{
			element_type = 2;
			pos++;
		}
		int start = pos;
		while( pos < len && data[pos] != '>' )
		{
			pos++;
		}
		name = new String( data, start, pos - start );
		pos++;
		text_follows = true;
	}

	public int GetElementType()
	{
		return element_type;
	}

	public boolean ChildNameEquals( String s )
	{
		return name.equals( s );
	}

	public void LeaveChild()
	{
		SkipText();
		while( pos < len && data[pos] != '>' )
		{
			pos++;
		}
		pos++;
		text_follows = true;
	}

	public int GetText_AsInt( int def )
	{
		int i = text_start;
		while( i < text_end && data[i] <= ' ' )
		{
			i++;
		}
		boolean negative = ( i < text_end && data[i] == '-' );
		if( negative )
		{
			i++;
		}
		if( i >= text_end || data[i] < '0' || data[i] > '9' )
		{
			return def;
		}
		int value = 0;
		while( i < text_end && data[i] >= '0' && data[i] <= '9' )
		{
			value = value * 10 + ( data[i++] - '0' );
		}
		return negative ? -value : value;
	}

	public void GetText_AsSB( StringBuffer sb )
	{
		for( int i = text_start; i < text_end; i++ )
		{
			sb.append( (char) ( data[i] & 0xFF ) );
		}
	}

	private void SkipText()
	{
		text_start = pos;
		while( pos < len && data[pos] != '<' )
		{
			pos++;
		}
		text_end = pos;
	}
}
