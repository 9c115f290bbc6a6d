package com.pellerio.bj2free;
import android.os.SystemClock;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.microedition.khronos.opengles.GL10;

class GS60_Applet
{
	private GS60_Applet applet;

	private String external_param__tags[];
	private String external_param__values_filename[];
	private String external_param__values_string[];
	private int external_param__num_tag_values;
	/**
	 * Fixed capacity of 20 entries. Adding more than 20 throws ArrayIndexOutOfBoundsException.
	 */
	private void ExternalParam_LoadFiles( )
	{
		external_param__tags = new String[20];
		external_param__values_filename = new String[20];
		external_param__values_string = new String[20];
		external_param__num_tag_values = 0;

		external_param__tags[external_param__num_tag_values] = "PROJ_DL_URL";
		external_param__values_filename[external_param__num_tag_values] = "bjc2_dl_check.php";
		external_param__values_string[external_param__num_tag_values] = "bjc2_dl_check.php";
		++external_param__num_tag_values;

		external_param__tags[external_param__num_tag_values] = "PROJ_ITEM_URL";
		external_param__values_filename[external_param__num_tag_values] = "bjc2_item_dl.php";
		external_param__values_string[external_param__num_tag_values] = "bjc2_item_dl.php";
		++external_param__num_tag_values;

		external_param__tags[external_param__num_tag_values] = "LEADERBOARD_DL_URL";
		external_param__values_filename[external_param__num_tag_values] = "gs60_leaderboard.php";
		external_param__values_string[external_param__num_tag_values] = "gs60_leaderboard.php";
		++external_param__num_tag_values;

		external_param__tags[external_param__num_tag_values] = "PROJ_DL_Server";
		external_param__values_filename[external_param__num_tag_values] = "www.asset-host.example";
		external_param__values_string[external_param__num_tag_values] = "www.asset-host.example";
		++external_param__num_tag_values;

		external_param__tags[external_param__num_tag_values] = "PROJ_DL_Path";
		external_param__values_filename[external_param__num_tag_values] = "/cgi-bin/bjc2/";
		external_param__values_string[external_param__num_tag_values] = "/cgi-bin/bjc2/";
		++external_param__num_tag_values;

		external_param__tags[external_param__num_tag_values] = "LEADERBOARD_DL_Server";
		external_param__values_filename[external_param__num_tag_values] = "www.asset-host.example";
		external_param__values_string[external_param__num_tag_values] = "www.asset-host.example";
		++external_param__num_tag_values;

		external_param__tags[external_param__num_tag_values] = "LEADERBOARD_DL_Path";
		external_param__values_filename[external_param__num_tag_values] = "/cgi-bin/leaderboard/";
		external_param__values_string[external_param__num_tag_values] = "/cgi-bin/leaderboard/";
		++external_param__num_tag_values;

		external_param__tags[external_param__num_tag_values] = "PROJ_Heap";
		external_param__values_filename[external_param__num_tag_values] = "100000000";
		external_param__values_string[external_param__num_tag_values] = "100000000";
		++external_param__num_tag_values;

		external_param__tags[external_param__num_tag_values] = "Version";
		external_param__values_filename[external_param__num_tag_values] = "118";
		external_param__values_string[external_param__num_tag_values] = "118";
		++external_param__num_tag_values;

		external_param__tags[external_param__num_tag_values] = "PROJ_DL_Param";
		// Needs gs60_android_main to be set before the first parameter lookup, because loading is
		// lazy.
		external_param__values_filename[external_param__num_tag_values] = "android_google_" + GS60_Android_Main.gs60_android_main.GetAndroidSizeCategory_Name( );
		external_param__values_string[external_param__num_tag_values] = "android_google_" + GS60_Android_Main.gs60_android_main.GetAndroidSizeCategory_Name( );
		++external_param__num_tag_values;

		external_param__tags[external_param__num_tag_values] = "MT_APP_ID";
		external_param__values_filename[external_param__num_tag_values] = "YOUR_MT_APP_ID";
		external_param__values_string[external_param__num_tag_values] = "YOUR_MT_APP_ID";
		++external_param__num_tag_values;
	}
	public String ExternalParam_GetFilename__DontCallMe_UseMacroInstead( String tag, String default_val )
	{
		// Loaded on first use. Lookup is an exact, case-sensitive match; the first match wins and
		// unknown tags return default_val.
		if( external_param__tags == null )
			ExternalParam_LoadFiles( );
		for( int j = 0;  j < external_param__num_tag_values;  j++ )
			if( tag.compareTo( external_param__tags[j] ) == 0 )
				return external_param__values_filename[j];
		return default_val;
	}
	public String ExternalParam_GetString__DontCallMe_UseMacroInstead( String tag, String default_val )
	{
		if( external_param__tags == null )
			ExternalParam_LoadFiles( );
		for( int j = 0;  j < external_param__num_tag_values;  j++ )
			if( tag.compareTo( external_param__tags[j] ) == 0 )
				return external_param__values_string[j];
		return default_val;
	}

	public GS60_Canvas cur_canvas;
	public GS60_Canvas next_canvas;
	public int last_raw_keycode;
	public int consume_keypresses_to_avoid_buffering_them_during_loading_and_other_long_operations;

	boolean destroy_app_already_called_manually;

	public boolean touchscreen__held;
	public int touchscreen__press_x;
	public int touchscreen__press_y;
	public int touchscreen__press_time;
	public int touchscreen__cur_x;
	public int touchscreen__cur_y;
	public int touchscreen__cur_time;
	public int touchscreen__prev_x;
	public int touchscreen__prev_y;
	public int touchscreen__prev_time;
	private int touchscreen__press_x__UNMODIFIABLE;
	private int touchscreen__press_y__UNMODIFIABLE;
	public int touchscreen_gesture__significant_delta_x;
	public int touchscreen_gesture__significant_delta_y;
	public boolean touchscreen_gesture__release_in_place;
	public boolean touchscreen__key_was_really_a_hotspot_click;
	public int touchscreen__hotspot_registry__count;
	public int touchscreen__hotspot_registry__x[] = new int[32];
	public int touchscreen__hotspot_registry__y[] = new int[32];
	public int touchscreen__hotspot_registry__w[] = new int[32];
	public int touchscreen__hotspot_registry__h[] = new int[32];
	public int touchscreen__hotspot_registry__keycode[] = new int[32];
	public int touchscreen__hotspot_registry__flags[] = new int[32];

	private void propagateTouchEvent( int type )
	{
		// Touch input is dropped while keypresses are being consumed
		if( consume_keypresses_to_avoid_buffering_them_during_loading_and_other_long_operations == 0 )
		{
			// First try to find a hotspot that was hit
			int high_bits_order;
			// Hotspots are tested by priority (flags >> 24), lowest first, then in registration
			// order. Priorities outside 0..8 are never hit.
			for( high_bits_order = 0; high_bits_order <= 8; ++high_bits_order )
			{
				for( int j = 0; j < touchscreen__hotspot_registry__count; ++j )
				{
					// Hit testing always uses the original press point, so drags and releases go
					// to whatever hotspot the touch started on.
					if( touchscreen__hotspot_registry__flags[j]>>24 == high_bits_order )
					if( touchscreen__press_x__UNMODIFIABLE >= touchscreen__hotspot_registry__x[j] )
					if( touchscreen__press_y__UNMODIFIABLE >= touchscreen__hotspot_registry__y[j] )
					if( touchscreen__press_x__UNMODIFIABLE < touchscreen__hotspot_registry__x[j] + touchscreen__hotspot_registry__w[j] )
					if( touchscreen__press_y__UNMODIFIABLE < touchscreen__hotspot_registry__y[j] + touchscreen__hotspot_registry__h[j] )
					{
						// Flag 0x20 stops the search at this priority level only. Higher levels
						// are still tested.
						if( (touchscreen__hotspot_registry__flags[j] & 0x20) != 0 )
							break;

						// Flag 0x10 turns a release that never moved far into a full key press and
						// release with the hotspot's keycode.
						if( type == 2 && touchscreen_gesture__release_in_place && (touchscreen__hotspot_registry__flags[j] & 0x10) != 0 )
						{
							last_raw_keycode = touchscreen__hotspot_registry__keycode[j];
							// Set only for the duration of the synthesized key so key handlers can
							// tell it came from a touch.
							touchscreen__key_was_really_a_hotspot_click = true;
							propagateKeyPressedAndReleased( touchscreen__hotspot_registry__keycode[j] );
							touchscreen__key_was_really_a_hotspot_click = false;
							return;
						}
						else if( touchscreen_gesture__release_in_place && (touchscreen__hotspot_registry__flags[j] & 8) != 0 ||
								type == 0 && (touchscreen__hotspot_registry__flags[j] & 1) != 0 ||
								type == 1 && (touchscreen__hotspot_registry__flags[j] & 4) != 0 ||
								type == 2 && (touchscreen__hotspot_registry__flags[j] & 2) != 0 )
						{
							return;
						}
					}
				}
			}

			// If no hotspots were hit, raw touchscreen input goes to a hook (if one's set) then to GS60_Canvas
			if( !PROJ_touchEvent( type ) )
				if( cur_canvas != null )
					cur_canvas.touchEvent( type );
		}
	}
	/**
	 * Event types passed on are 0 press, 1 drag, 2 release.
	 */
	public void myPointerPressed( int x, int y )
	{
		touchscreen__held = true;
		touchscreen_gesture__release_in_place = true;
		// The UNMODIFIABLE copies exist because press_x/press_y are public. Gesture and hotspot
		// logic must not see changes made to them elsewhere.
		touchscreen__cur_x = x; touchscreen__prev_x = x; touchscreen__press_x = x; touchscreen__press_x__UNMODIFIABLE = x;
		touchscreen__cur_y = y; touchscreen__prev_y = y; touchscreen__press_y = y; touchscreen__press_y__UNMODIFIABLE = y;
		touchscreen__cur_time = touchscreen__prev_time = touchscreen__press_time = (int)SystemClock.uptimeMillis( );
		propagateTouchEvent( 0 );
	}
	private void myPointerDraggedOrReleased_Helper( int x, int y )
	{
		touchscreen__prev_x = touchscreen__cur_x;
		touchscreen__prev_y = touchscreen__cur_y;
		touchscreen__prev_time = touchscreen__cur_time;
		touchscreen__cur_x = x;
		touchscreen__cur_y = y;
		touchscreen__cur_time = (int)SystemClock.uptimeMillis( );
		int delta_x = x - touchscreen__press_x__UNMODIFIABLE;
		int delta_y = y - touchscreen__press_y__UNMODIFIABLE;
		// A move counts once it passes (w + h) / 20 on either axis from the original press point.
		// On 480x800 that is 64 pixels. Once cleared, release_in_place stays false until the next
		// press.
		if( delta_x >= (applet.dph_screen_w__use_macro_instead + applet.dph_screen_h__use_macro_instead) / 20 ||
				delta_y >= (applet.dph_screen_w__use_macro_instead + applet.dph_screen_h__use_macro_instead) / 20 ||
				delta_x <= -((applet.dph_screen_w__use_macro_instead + applet.dph_screen_h__use_macro_instead) / 20) ||
				delta_y <= -((applet.dph_screen_w__use_macro_instead + applet.dph_screen_h__use_macro_instead) / 20)
				)
			touchscreen_gesture__release_in_place = false;
	}
	public void myPointerDragged( int x, int y )
	{
		if( touchscreen__held )
		{
			myPointerDraggedOrReleased_Helper( x, y );
			propagateTouchEvent( 1 );
		}
	}
	public void myPointerReleased( int x, int y )
	{
		if( touchscreen__held )
		{
			myPointerDraggedOrReleased_Helper( x, y );
			int delta_x = x - touchscreen__press_x__UNMODIFIABLE;
			int delta_y = y - touchscreen__press_y__UNMODIFIABLE;
			int abs_delta_x = delta_x < 0 ? -delta_x : delta_x;
			int abs_delta_y = delta_y < 0 ? -delta_y : delta_y;
			// Reset on every release so a tap never reports a stale swipe direction.
			touchscreen_gesture__significant_delta_x = touchscreen_gesture__significant_delta_y = 0;
			if( abs_delta_x >= (applet.dph_screen_w__use_macro_instead + applet.dph_screen_h__use_macro_instead) / 20 ||
				abs_delta_y >= (applet.dph_screen_w__use_macro_instead + applet.dph_screen_h__use_macro_instead) / 20
				)
			{
				// The dominant axis always gets +-1. The other axis also counts if it is over half
				// as large. For dx=100, dy=-60 this gives x=1, y=-1; for dy=-40, y stays 0.
				if( abs_delta_x > abs_delta_y ) {
					touchscreen_gesture__significant_delta_x = ( delta_x > 0 ? 1 : -1 );
					if( abs_delta_y * 100 > abs_delta_x * 50 )
						touchscreen_gesture__significant_delta_y = ( delta_y > 0 ? 1 : -1 );
				}
				else {
					touchscreen_gesture__significant_delta_y = ( delta_y > 0 ? 1 : -1 );
					if( abs_delta_x * 100 > abs_delta_y * 50 )
						touchscreen_gesture__significant_delta_x = ( delta_x > 0 ? 1 : -1 );
				}
			}
			propagateTouchEvent( 2 );
			// Cleared only after propagation so release handlers still see the touch as held.
			touchscreen__held = false;
		}
	}

	private int timer_trigger_time;

	boolean ConsiderSwappingTheCanvas( boolean issue_repaint )
	{
		boolean swapped = false;

		// Looped because showNotify on the new canvas may queue yet another canvas. Returns true
		// if at least one swap happened.
		while( next_canvas != null )
		{
			if( cur_canvas != next_canvas )
			{
				// Input arriving right after a swap is discarded while this counter is nonzero.
				consume_keypresses_to_avoid_buffering_them_during_loading_and_other_long_operations = 2;

				swapped = true;
				if( cur_canvas != null )
					cur_canvas.hideNotify( 1 );
				cur_canvas = next_canvas;
				next_canvas = null;
				cur_canvas.showNotify( 1 );
				// Repaint only once no further canvas swap is pending
				if( next_canvas == null && issue_repaint )
				{
					CancelTimer( );
					timer_trigger_time = (int)SystemClock.uptimeMillis( );
					ForceRepaint( );
				}
			}
			else
				next_canvas = null;
		}

		return swapped;
	}

	public boolean background_flag;
	public boolean suspend_flag;
	public void mySuspendNotify( )
	{
		// Guarded by suspend_flag, so repeated suspend or resume notifications act only once.
		if( !suspend_flag )
		{
			suspend_flag = true;
			applet.m_GS60_SoundMgr.StopAll( );
			CancelTimer( );
			if( cur_canvas != null )
				cur_canvas.hideNotify( 0 );
			PROJ_suspendApp( );
		}
	}
	public void myResumeNotify( )
	{
		if( suspend_flag )
		{
			suspend_flag = false;
			if( cur_canvas != null )
				cur_canvas.showNotify( 0 );
			PROJ_resumeApp( );
			ResetOneShotTimer( 5, true );
			ConsiderSwappingTheCanvas( true );
		}

		// Ignore input for a short while after a resume
		applet.consume_keypresses_to_avoid_buffering_them_during_loading_and_other_long_operations = 4;
	}
	public void myAppMovedToBackground( )
	{
		if( !background_flag )
		{
			background_flag = true;
			PROJ_appMovedToBackground( );
			if( cur_canvas != null )
				cur_canvas.appMovedToBackground( );
			BuiltinAssetDownloadMgr_Save( false );
		}
	}
	public void myAppMovedToForeground( )
	{
		if( background_flag )
		{
			background_flag = false;
			PROJ_appMovedToForeground( );
			if( cur_canvas != null )
				cur_canvas.appMovedToForeground( );
			BuiltinAssetDownloadMgr_Save( true );
		}
	}

	public void UnicodeConvert_DontCallThisDirectly_UseTheMacro( StringBuffer sb )
	{
		int len = sb.length( );
		for( int j = 0; j < len; ++j )
		{
			// Matches "~u" plus four hex digits, so the whole escape must lie inside the buffer.
			// j+5 is its last character.
			if( j+5 >= len || sb.charAt( j ) != '~' || sb.charAt( j+1 ) != 'u' )
				continue;
			else
			{
				int unicode_value = 0;
				int k_max;
				boolean failed = false;
				for( k_max = 0; k_max < 4; ++k_max )
				{
					char ch = sb.charAt( j + k_max + 2 );
					if( ch >= '0' && ch <= '9' )
						ch -= '0';
					else if( ch >= 'a' && ch <= 'f' )
						ch -= 'a' - 10;
					else if( ch >= 'A' && ch <= 'F' )
						ch -= 'A' - 10;
					else
						failed = true;
					// A non-hex digit still gets folded in here, but the failed flag makes the
					// whole value be discarded.
					unicode_value = 16 * unicode_value + ch;
				}
				if( !failed )
				{
					// "~u00e9" collapses to the single char 0x00E9. The five trailing characters
					// are deleted and len shrinks to match. The new char is not rescanned, so
					// escapes never nest.
					sb.setCharAt( j, (char)unicode_value );
					sb.delete( j + 1, j + 5 + 1 );
					len -= 5;
				}
			}
		}
	}

	public void forceRecalcScreenDimensions_DontCallDirectly_UseMacroInstead( boolean startup )
	{
		// Ask Android for the latest screen dimensions
		GS60_Android_Main.gs60_android_main.setScreenDimensions( );
	}

	boolean gs60_activity_indicator__like_iphones__enable;
	int gs60_activity_indicator__like_iphones__portrait_x; // 1/16384ths of a screen width
	int gs60_activity_indicator__like_iphones__portrait_y; // 1/16384ths of a screen height
	int gs60_activity_indicator__like_iphones__landscape_x; // 1/16384ths of a screen width
	int gs60_activity_indicator__like_iphones__landscape_y; // 1/16384ths of a screen height
	public void ConditionallyDrawIphoneLikeActivityIndicator( )
	{
		if( gs60_activity_indicator__like_iphones__enable )
		{
			// The lead dot advances every 200 ms, so a full cycle of eight dots takes 1.6 s.
			int first_dot = (int)SystemClock.uptimeMillis( ) / 200 % 8;
			int x, y, r, dist;

			if( applet.dph_screen_w__use_macro_instead > applet.dph_screen_h__use_macro_instead )
			{
				// Position fields are in 1/16384ths of the screen. On an 800-wide screen a value
				// of 8192 gives x=400.
				x = ( applet.dph_screen_w__use_macro_instead * gs60_activity_indicator__like_iphones__landscape_x ) >> 14;
				y = ( applet.dph_screen_h__use_macro_instead * gs60_activity_indicator__like_iphones__landscape_y ) >> 14;
				// The radius and spacing scale with the longer screen side.
				r = applet.dph_screen_w__use_macro_instead / 100;
				dist = ( applet.dph_screen_w__use_macro_instead / 100 ) * 3;
			}
			else
			{
				x = ( applet.dph_screen_w__use_macro_instead * gs60_activity_indicator__like_iphones__portrait_x ) >> 14;
				y = ( applet.dph_screen_h__use_macro_instead * gs60_activity_indicator__like_iphones__portrait_y ) >> 14;
				r = applet.dph_screen_h__use_macro_instead / 100;
				dist = ( applet.dph_screen_h__use_macro_instead / 100 ) * 3;
			}

			SetAlpha( 80 );

			for( int j = 0; j < 8; ++j )
			{
				// The dot at first_dot gets level 7 (gray 224), and the levels fade back to 0
				// (gray 32).
				int intensity = 7 - ( ( j + 8 - first_dot ) % 8 );
				intensity = intensity * ( 255 - 63 ) / 7 + 32;
				int c = intensity << 16 | intensity << 8 | intensity;

				// The long cast keeps dist * Sin from overflowing before the >> 14. Adding 4096, a
				// quarter of the 16384 span stepped through here, gives the cosine for y.
				int temp_x = x - (int)( (long)dist * applet.Sin( j * 16384/8 ) >> 14 );
				int temp_y = y + (int)( (long)dist * applet.Sin( j * 16384/8 + 4096 ) >> 14 );
				DrawCircle( temp_x,
							temp_y,
							r,
							c, c, true
							);
			}

			SetAlpha( 255 );
		}
	}

	private int NetworkingSWID_word0, NetworkingSWID_word1;
	public int GetNetworkingSWID( int index )
	{
		// A zero pair means "not loaded yet". The generated ID is never both zero, so the cache is
		// only filled once.
		if( NetworkingSWID_word0 == 0 && NetworkingSWID_word1 == 0 )
		{
			FileInputStream load_handle = null;
			try {
				load_handle = GS60_Android_Main.gs60_android_main.openFileInput( "net_swid.sav" );
			}
			catch( Exception ex ) {}
			if( load_handle != null )
			{
				int version = 0;
				try {
					version = applet.LoadSave_ReadU8( load_handle );
				}
				catch( Exception ex ) { load_handle = null; }
				// A missing file or wrong version byte leaves load_handle null. The reads below
				// then throw, and both words stay zero, forcing a new ID.
				if( version != 13 )
				{
					if( load_handle != null )
						try { load_handle.close( ); }
						catch( Exception ex ) {}
					load_handle = null;
				}
			}
			try {
				NetworkingSWID_word0 = applet.LoadSave_ReadS32( load_handle );
				NetworkingSWID_word1 = applet.LoadSave_ReadS32( load_handle );
			}
			catch( Exception ex ) { }
			if( load_handle != null )
				try { load_handle.close( ); }
				catch( Exception ex ) {}

			if( NetworkingSWID_word0 == 0 && NetworkingSWID_word1 == 0 ) {
				do {
					// Each word is masked to be non-negative. The loop guarantees the pair is
					// never both zero.
					NetworkingSWID_word0 = (int)(System.currentTimeMillis( ) / 1000) & 0x7FFFFFFF;
					NetworkingSWID_word1 = (int)SystemClock.uptimeMillis( ) & 0x7FFFFFFF;
				}
				while( NetworkingSWID_word0 == 0 && NetworkingSWID_word1 == 0 );

				FileOutputStream save_handle = null;
				try {
					save_handle = GS60_Android_Main.gs60_android_main.openFileOutput( "net_swid.sav", GS60_Android_Main.MODE_PRIVATE );
					applet.LoadSave_Write8( save_handle, 13 );
				}
				catch( Exception ex ) { save_handle = null; }
				try {
					applet.LoadSave_Write32( save_handle, NetworkingSWID_word0 );
					applet.LoadSave_Write32( save_handle, NetworkingSWID_word1 );
				}
				catch( Exception ex ) { }
				if( save_handle != null )
					try { save_handle.close( ); }
					catch( Exception ex ) {}
			}
		}

		// Index 0 gives word0; any other index gives word1.
		return index == 0 ? NetworkingSWID_word0 : NetworkingSWID_word1;
	}

	boolean conditionallyDestroyApp( )
	{
		boolean destroyed = false;
		// Returns true whenever exit is requested, but destroyApp and finish run only once.
		if( applet.exit_requested ) {
			if( !destroy_app_already_called_manually ) {
				destroy_app_already_called_manually = true;
				destroyApp( true );
				GS60_Android_Main.gs60_android_main.finish( );
			}
			destroyed = true;
		}
		return destroyed;
	}

	/*
	 *	RENDERING
	 */

	public void PageFlip( )
	{
	}



	/*
	 *	PRIMITIVES
	 */

	int cur_color;
	int cur_alpha = 255;
	public void SetAlpha( int a )
	{
		cur_alpha = a;
	}
	public void SetColor( int the_color )
	{
		cur_color = the_color;
	}

	private int clip_rect_x;
	private int clip_rect_y;
	private int clip_rect_w;
	private int clip_rect_h;
	private boolean clip_rect_valid = false;

	void SetClip( int x, int y, int w, int h )
	{
		clip_rect_x = x;
		clip_rect_y = y;
		clip_rect_w = w;
		clip_rect_h = h;
		clip_rect_valid = true;
	}

	void NoClip( )
	{
		clip_rect_valid = false;
	}
	void FillRect( int x, int y, int w, int h )
	{
		GS60_Android_Main.gs60_android_main.gs60_android_renderer.FillRect( x, y, w, h );
	}
	void DrawLine( int x1, int y1, int x2, int y2 )
	{
		if( GS60_Android_Image.vertex_buffer != null ) {
			GL10 gl = GS60_Android_Main.gs60_android_main.gl;
			// Overwrites the first four floats of the shared vertex buffer. A skipped draw happens
			// when that buffer has not been created.
			GS60_Android_Image.vertex_buffer.put( 0, x1 );
			GS60_Android_Image.vertex_buffer.put( 1, y1 );
			GS60_Android_Image.vertex_buffer.put( 2, x2 );
			GS60_Android_Image.vertex_buffer.put( 3, y2 );
			gl.glLineWidth( 1.0f );
			// cur_color is 0xRRGGBB. Each channel is scaled to 0..1 for GL.
			gl.glColor4f( ( ( cur_color >> 16 ) & 255 ) / 255.0f,
							( ( cur_color >> 8 ) & 255 ) / 255.0f,
							( ( cur_color >> 0 ) & 255 ) / 255.0f,
							255.0f );
			gl.glVertexPointer( 2, GL10.GL_FLOAT, 0, GS60_Android_Image.vertex_buffer );
			gl.glEnableClientState( GL10.GL_VERTEX_ARRAY );
			gl.glDrawArrays( GL10.GL_LINES, 0, 2 );
			gl.glDisableClientState( GL10.GL_VERTEX_ARRAY );
		}
	}
	GS60_GraphicalFont cur_font;

	int GetFontHeight( )
	{
		return cur_font.font_height;
	}
	int GetFontHeight( GS60_GraphicalFont f )
	{
		return f.font_height;
	}
	int GetSubstringWidth( String str, int start_index, int width )
	{
		return cur_font.GetSubstringWidth( str, start_index, width );
	}
	int GetStringWidth( String str )
	{
		return cur_font.GetStringWidth( str );
	}
	int GetStringWidth( String str, int start_index, int width )
	{
		return cur_font.GetSubstringWidth( str, start_index, width );
	}
}
