package com.pellerio.bj2free;

/**
 * Text files read through the applet's Huffman decoder. A file is a bit stream: a 16-bit entry
 * count, then for each entry the 24-bit bit offset of its Huffman code in the same file, then the
 * codes, each ending with character 0. Every file is bound to one of two decompressor slots, and
 * the slot's table is handed to applet.huffman_table before each decode. Names are the given
 * prefix plus the language, e.g. "/text_global_" gives "/text_global_eng".
 */
class GS60_ExternalText
{
	private GS60_Applet applet;
	private String language;
	private byte[][] decompressor = new byte[2][];
	private byte[][] file_data = new byte[2][];
	private int[] file_decompressor = new int[2];
	private GS60_BitStreamReader bitstream = new GS60_BitStreamReader();

	public void Init( GS60_Applet a )
	{
		applet = a;
	}

	public void SetLanguage( String s )
	{
		language = s;
	}

	public boolean LoadDecompressor( int slot, String name )
	{
		decompressor[slot] = GS60_AssetMgr.LoadBinaryDataIntoNewByteBuffer_DontCallMe_UseMacroInstead( name + language );
		return decompressor[slot] != null;
	}

	public boolean LoadFile( int file, int slot, String name )
	{
		file_data[file] = GS60_AssetMgr.LoadBinaryDataIntoNewByteBuffer_DontCallMe_UseMacroInstead( name + language );
		file_decompressor[file] = slot;
		return file_data[file] != null;
	}

	// Leaves the bit stream at the start of entry id's code.
	private int SeekString( int file, int id )
	{
		applet.huffman_table = decompressor[file_decompressor[file]];
		bitstream.Init( file_data[file] );
		bitstream.SetOffset( 16 + id * 24 );
		int offset = bitstream.Read( 24 );
		bitstream.SetOffset( offset );
		return offset;
	}

	public synchronized String GetString( int file, int id )
	{
		int offset = SeekString( file, id );
		int len = applet.Huffman_GetStringLen( bitstream );
		bitstream.SetOffset( offset );
		return applet.Huffman_ConstructString( bitstream, len );
	}

	public synchronized void AppendStringBuffer( StringBuffer sb, int file, int id )
	{
		SeekString( file, id );
		applet.Huffman_AppendToStringBuffer( sb, bitstream );
	}

	public void Destroy()
	{
		decompressor[0] = decompressor[1] = null;
		file_data[0] = file_data[1] = null;
	}
}
