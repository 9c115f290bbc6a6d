package com.pellerio.bj2free;

/**
 * A screen that shows one image centred on a background colour, e.g. the splash of menu 1. After
 * its first frames it hands its menu id to the applet's background loader, which does the
 * menu's loading work and moves on.
 */
class GS60_MenuScreen_Graphic extends GS60_Canvas
{
	private GS60_Menu_Mgr menu_mgr;
	private int bg_color;
	private String image_name;
	private GS60_Android_Image image;
	private int frame_counter_for_triggering_background_load;

	public GS60_MenuScreen_Graphic( GS60_Applet app, GS60_Menu_Mgr mgr, int _bg_color, int min_time_ms, int max_time_ms, int back_menu, int select_menu, int timeout_menu, String _image_name, int flags )
	{
		super( app );
		menu_mgr = mgr;
		bg_color = _bg_color;
		image_name = _image_name;
	}

	public void paint()
	{
		int w = applet.dph_screen_w__use_macro_instead;
		int h = applet.dph_screen_h__use_macro_instead;

		applet.SetColor( bg_color );
		applet.FillRect( 0, 0, w, h );

		if( image == null || !image.isLoaded() )
		{
			if( image == null )
			{
				image = new GS60_Android_Image();
			}
			image.LoadImage( image_name );
		}
		image.DrawImage( ( w - image.getWidth() ) / 2, ( h - image.getHeight() ) / 2, 0xFFFFFF, 0 );

		// The load runs on the background thread, once, after the second frame has shown the image.
		if( ++frame_counter_for_triggering_background_load == 2 )
		{
			applet.background_thread__background_load__menu_id = menu_mgr.cur_menu_id;
		}

		applet.PageFlip();
		applet.ResetOneShotTimer( 50, true );
	}
}
