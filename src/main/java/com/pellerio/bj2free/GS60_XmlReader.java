package com.pellerio.bj2free;

class GS60_XmlReader
{
	public void Init( byte[] data, int len ) {}
	public void AdvanceElement() {}
	public int GetElementType() { return 0; }
	public boolean ChildNameEquals( String s ) { return false; }
	public void LeaveChild() {}
	public int GetText_AsInt( int def ) { return def; }
	public void GetText_AsSB( StringBuffer sb ) {}
}
