package com.pellerio.bj2free;

class GS60_GraphicalFont
{
	public int font_height;
	public void Init( GS60_Applet a, String name, int x, int y, int z ) {}
	public void Tint( int a, int b, int c ) {}
	public void SetFontAndColor( int a, int b, int c ) {}
	public int GetStringWidth( String s ) { return 0; }
	public int GetSubstringWidth( String s, int start, int len ) { return 0; }
	public void DrawSubstring( String s, int start, int len, int x, int y, int clip_top, int clip_bottom ) {}
	public void Release() {}
}
