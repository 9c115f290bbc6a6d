package com.pellerio.bj2free;

import java.nio.FloatBuffer;

class GS60_Android_Image
{
	public static FloatBuffer vertex_buffer;
	public static boolean ImageExists( String name ) { return false; }
	public void LoadImage( String name ) {}
	public boolean isLoaded() { return false; }
	public int getWidth() { return 0; }
	public int getHeight() { return 0; }
	public void ReleaseImage() {}
	public void DrawImage( int x, int y, int color, int flags ) {}
	public void DrawSubImage( int x, int y, int w, int h, int sx, int sy, int color, int flags ) {}
	public void DrawScaledSubImage( int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3, int sx, int sy, int sw, int sh, int color, int flags ) {}
}
