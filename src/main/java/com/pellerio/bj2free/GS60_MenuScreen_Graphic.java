package com.pellerio.bj2free;

class GS60_MenuScreen_Graphic extends GS60_Canvas
{
	public GS60_MenuScreen_Graphic( GS60_Applet app, GS60_Menu_Mgr mgr, int bg_color, int a, int b, int c, int d, int e, String image_name, int f )
	{
		super( app );
	}
}
