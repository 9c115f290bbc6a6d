package com.pellerio.bj2free;

class GS60_ExternalText
{
	public void Init( GS60_Applet a ) {}
	public void SetLanguage( String s ) {}
	public boolean LoadDecompressor( int file, String name ) { return false; }
	public boolean LoadFile( int file, int x, String name ) { return false; }
	public String GetString( int file, int id ) { return ""; }
	public void AppendStringBuffer( StringBuffer sb, int file, int id ) {}
	public void Destroy() {}
}
