/*
 * Bridges the Android Activity to the applet. The life-cycle callbacks, the alert buttons and the
 * renderer's callbacks all lock sync before touching the applet, so those paths never run applet
 * code at the same time. onCreate builds the main-looper handler, the GL view, the renderer and
 * the applet, then starts the timer thread last. onPause and onResume forward suspend and resume
 * only until destroyApp has run, and onDestroy stops the timer before it destroys the applet.
 * Dialogs and the download progress window are always built on the main looper.
 */
package com.pellerio.bj2free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import javax.microedition.khronos.opengles.GL10;

/**
 * The Activity: creates the applet, attaches the GL view and its renderer, and maps the Android
 * life cycle onto the applet's notifications. A timer thread asks for a frame whenever the
 * applet's one-shot timer is due.
 */
public class GS60_Android_Main extends Activity
{
	/**
	 * Set in onCreate; the image code reads the GL handle through it, and the font code reads the
	 * assets through it.
	 */
	public static GS60_Android_Main gs60_android_main;
	public static GS60_Android_Tapjoy gs60_android_tapjoy;

	/**
	 * Lock shared by the life-cycle callbacks, the renderer's callbacks and the alert buttons.
	 */
	public Object sync = new Object();
	public GS60_Applet applet;
	public GS60_Android_View gs60_android_view;
	public GS60_Android_Renderer gs60_android_renderer;
	/**
	 * Each renderer callback stores the handle here before it does anything else, so drawing code
	 * reads the current context.
	 */
	public GL10 gl;
	public int true_screen_w;
	public int true_screen_h;
	/**
	 * The next frame clears this flag and makes the applet recalculate its screen dimensions.
	 */
	public boolean should_send_recalc_screen_dimension_message;
	public Handler GS60_Android_MessageHandler;

	private Thread timer_thread;
	/**
	 * Volatile so the timer loop sees the request from StopTimerThread without taking a lock.
	 */
	private volatile boolean timer_thread__terminate;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		gs60_android_main = this;

		// Bound to the main looper, so messages and posted runnables run on the UI thread, where
		// dialogs must be created, whichever thread sends them.
		GS60_Android_MessageHandler = new Handler( Looper.getMainLooper() )
		{
			@Override
			public void handleMessage( Message msg )
			{
				// Message 3 shows or updates the download progress dialog, or hides it when obj is null.
				if( msg.what == 3 )
				{
					if( msg.obj != null )
					{
						// Only one progress dialog exists at a time: the first non-null message
						// creates and shows it, and later ones only change its text.
						if( applet.builtin_asset_download_mgr__progress_dialog == null )
						{
							applet.builtin_asset_download_mgr__progress_dialog = new ProgressDialog( GS60_Android_Main.this );
							applet.builtin_asset_download_mgr__progress_dialog.setProgressStyle( ProgressDialog.STYLE_HORIZONTAL );
							applet.builtin_asset_download_mgr__progress_dialog.setCancelable( false );
							applet.builtin_asset_download_mgr__progress_dialog.setMessage( (String) msg.obj );
							applet.builtin_asset_download_mgr__progress_dialog.show();
						}
						else
						{
							applet.builtin_asset_download_mgr__progress_dialog.setMessage( (String) msg.obj );
						}
					}
					else if( applet.builtin_asset_download_mgr__progress_dialog != null )
					{
						applet.builtin_asset_download_mgr__progress_dialog.dismiss();
						applet.builtin_asset_download_mgr__progress_dialog = null;
					}
				}
			}
		};

		setContentView( R.layout.main );
		gs60_android_view = (GS60_Android_View) findViewById( R.id.gs60_android_view );
		gs60_android_view.hardware_keyboard = ( getResources().getConfiguration().keyboard == Configuration.KEYBOARD_QWERTY );
		gs60_android_renderer = new GS60_Android_Renderer( this );
		gs60_android_view.setRenderer( gs60_android_renderer );
		// Frames are drawn only when requestRender is called, which the timer thread does once the
		// applet's wake time is due.
		gs60_android_view.setRenderMode( GLSurfaceView.RENDERMODE_WHEN_DIRTY );

		gs60_android_tapjoy = new GS60_Android_Tapjoy();

		applet = new GS60_Applet();
		// startApp runs under the same lock that the renderer's callbacks take.
		synchronized( sync )
		{
			applet.startApp();
		}
		gs60_android_view.Init( applet );

		// Started last, because its loop reads fields of both the applet and the view.
		StartTimerThread();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		gs60_android_view.onPause();
		gs60_android_view.keyboardOnPause();
		synchronized( sync )
		{
			// Once destroyApp has run, whether here, in onDestroy or from a frame, no more suspend
			// or resume notices are passed on. Resume sends its two calls in the reverse order of
			// pause.
			if( !applet.destroy_app_called )
			{
				applet.mySuspendNotify();
				applet.myAppMovedToBackground();
			}
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		gs60_android_view.onResume();
		synchronized( sync )
		{
			if( !applet.destroy_app_called )
			{
				applet.myAppMovedToForeground();
				applet.myResumeNotify();
			}
		}
	}

	@Override
	protected void onDestroy()
	{
		// The timer is stopped first, so it no longer reads the applet or requests frames while
		// the applet is torn down.
		StopTimerThread();
		synchronized( sync )
		{
			if( !applet.destroy_app_called )
			{
				applet.destroyApp( true );
			}
			// Detaches the applet from the view while the lock is still held.
			gs60_android_view.Init( null );
		}
		GS60_AssetMgr.Release();
		super.onDestroy();
	}

	private void StartTimerThread()
	{
		timer_thread__terminate = false;
		timer_thread = new Thread( new Runnable()
		{
			public void run()
			{
				while( !timer_thread__terminate )
				{
					// Wake times are compared as int differences, as the applet stores them.
					if( (int) SystemClock.uptimeMillis() - applet.timer_thread__desired_wake_time >= 0 || applet.exit_requested )
					{
						gs60_android_view.requestRender();
					}
					if( gs60_android_view.keyboard_state_needs_updating )
					{
						// Keyboard work is posted to the UI thread, because this loop runs on its
						// own thread.
						runOnUiThread( new Runnable()
						{
							public void run()
							{
								gs60_android_view.keyboardProcess();
							}
						} );
					}
					try
					{
						Thread.sleep( 5 );
					}
					catch( InterruptedException ex )
					{
					}
				}
			}
		} );
		timer_thread.start();
	}

	private void StopTimerThread()
	{
		timer_thread__terminate = true;
		try
		{
			// Blocks until the loop has seen the flag, which takes at most about one pass and one
			// 5 ms sleep.
			timer_thread.join();
		}
		catch( InterruptedException ex )
		{
		}
	}

	/**
	 * The token that resolution-specific asset packs carry in their names (pa-<token>-…), from the
	 * screen-size class; null for a size class the game does not know.
	 */
	public String GetAndroidSizeCategory_Name()
	{
		// A device reporting SCREENLAYOUT_SIZE_LARGE gives "large"; an undefined size class falls
		// through the switch and returns null.
		switch( getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK )
		{
			case Configuration.SCREENLAYOUT_SIZE_SMALL: return "small";
			case Configuration.SCREENLAYOUT_SIZE_NORMAL: return "normal";
			case Configuration.SCREENLAYOUT_SIZE_LARGE: return "large";
			case Configuration.SCREENLAYOUT_SIZE_XLARGE: return "xlarge";
		}
		return null;
	}

	/**
	 * Each button is a label, a command id with its value for PROJ_ButtonUsed, and a menu to
	 * activate (-1 exits); a null label leaves the button out. Callers may hold sync, so the dialog
	 * is only posted to the UI thread.
	 */
	public void createAlert( final int id, final String title, final String msg,
			final String b1, final int c1, final int v1, final int m1,
			final String b2, final int c2, final int v2, final int m2,
			final String b3, final int c3, final int v3, final int m3 )
	{
		// Posted to the handler instead of built here, so callers on any thread can use it.
		GS60_Android_MessageHandler.post( new Runnable()
		{
			public void run()
			{
				AlertDialog.Builder builder = new AlertDialog.Builder( GS60_Android_Main.this );
				builder.setTitle( title );
				builder.setMessage( msg );
				builder.setCancelable( false );
				// The first, second and third buttons become the positive, negative and neutral
				// buttons.
				if( b1 != null ) builder.setPositiveButton( b1, AlertButton( id, c1, v1, m1 ) );
				if( b2 != null ) builder.setNegativeButton( b2, AlertButton( id, c2, v2, m2 ) );
				if( b3 != null ) builder.setNeutralButton( b3, AlertButton( id, c3, v3, m3 ) );
				builder.show();
			}
		} );
	}

	private DialogInterface.OnClickListener AlertButton( final int id, final int cmd, final int value, final int menu )
	{
		return new DialogInterface.OnClickListener()
		{
			public void onClick( DialogInterface dialog, int which )
			{
				// Clicks arrive on the UI thread and take the lock before calling the menu
				// manager. A cmd of 0 skips PROJ_ButtonUsed and a menu of 0 skips activation, so
				// cmd 0 with menu 5 only opens menu 5.
				synchronized( sync )
				{
					if( cmd != 0 )
					{
						applet.menu_mgr.PROJ_ButtonUsed( id, 0, 0, 0, cmd, value, true );
					}
					if( menu != 0 )
					{
						applet.menu_mgr.ActivateMenu( menu );
					}
				}
			}
		};
	}

	/**
	 * true_screen_w and true_screen_h must be set first, because the positional data is recomputed
	 * from the values copied here.
	 */
	public void setScreenDimensions()
	{
		applet.dph_screen_w__use_macro_instead = true_screen_w;
		applet.dph_screen_h__use_macro_instead = true_screen_h;
		applet.PositionalData_SetDataSetDueToOrientationChangeOrWhatever__EngineUseOnly();
	}

	public void BrowserLaunch( String url )
	{
		Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( url ) );
		// NEW_TASK opens the browser as a task of its own.
		intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
		startActivity( intent );
	}
}
