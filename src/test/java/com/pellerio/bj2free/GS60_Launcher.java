package com.pellerio.bj2free;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import javax.microedition.khronos.opengles.GL10;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The start command: runs GS60_Android_Main under Robolectric, gives the renderer its frames with
 * the stand-in GL10, and plays a script of steps (choose LABEL or #VALUE, tap X Y, key N, type TEXT, back,
 * frames N, wait M for menu M, pause, resume, restart), printing what the screen holds after each. The tests drive the game the same way.
 * mvn -q test -Dtest=GS60_Launcher -Dscript=examples/start.txt
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GS60_Launcher
{
	public ActivityController<GS60_Android_Main> controller;
	public GS60_Android_Main main;
	public GL10 gl = GS60_StandIn_GL10.Create();

	/** The game's server: a stand-in on this machine, which every request of the game goes to. */
	public static GS60_StandIn_GameServer server;

	public void Start()
	{
		if( server == null )
		{
			try
			{
				server = GS60_StandIn_GameServer.Start( new File( System.getProperty( "gs60.server.content", "target/content" ) ) );
			}
			catch( IOException ex )
			{
				throw new RuntimeException( ex );
			}
		}
		controller = Robolectric.buildActivity( GS60_Android_Main.class ).setup();
		main = controller.get();
		main.gs60_android_renderer.onSurfaceCreated( gl, null );
		main.gs60_android_renderer.onSurfaceChanged( gl, main.true_screen_w, main.true_screen_h );
	}

	/** Starts, and from the first start's download of the server's content pack (107) goes on to the main menu. */
	public void StartAtMainMenu()
	{
		Start();
		WaitForMenu( 107 );
		Key( 1 );
		WaitForMenu( 3 );
	}

	public GS60_Applet Applet()
	{
		return main.applet;
	}

	/** Each frame moves the clock on by 20 ms, runs the UI thread's work and draws. */
	public void Frames( int n )
	{
		for( int i = 0; i < n; i++ )
		{
			shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( 20 ) );
			DrawFrame();
		}
		Settle();
	}

	/**
	 * Draws on a thread of its own, as the GL thread does. While an engine thread holds the lock
	 * and waits for the clock, the clock moves on in small steps.
	 */
	public void DrawFrame()
	{
		Thread t = new Thread( new Runnable()
		{
			public void run()
			{
				main.gs60_android_renderer.onDrawFrame( gl );
			}
		} );
		t.start();
		try
		{
			t.join( 5 );
			while( t.isAlive() )
			{
				ShadowSystemClock.advanceBy( Duration.ofMillis( 5 ) );
				t.join( 5 );
			}
		}
		catch( InterruptedException ex )
		{
		}
	}

	/** Goes on drawing until the background loader has nothing pending. */
	public void Settle()
	{
		long give_up = System.currentTimeMillis() + 20000;
		while( main.applet.background_thread__background_load__menu_id != 0 && System.currentTimeMillis() < give_up )
		{
			shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( 20 ) );
			DrawFrame();
			try { Thread.sleep( 2 ); } catch( InterruptedException ex ) {}
		}
	}

	/** Draws frames until menu id shows (the engine's threads run in real time), at most a minute. */
	public void WaitForMenu( int id )
	{
		FramesUntil( () -> main.applet.menu_mgr.cur_menu_id == id );
	}

	/** Draws frames until done holds and no canvas swap is pending, at most a minute, then ten more. */
	private void FramesUntil( BooleanSupplier done )
	{
		long give_up = System.currentTimeMillis() + 60000;
		while( ( !done.getAsBoolean() || main.applet.next_canvas != null ) && System.currentTimeMillis() < give_up )
		{
			Frames( 1 );
			try { Thread.sleep( 5 ); } catch( InterruptedException ex ) {}
		}
		Frames( 10 );
	}

	public void Tap( int x, int y )
	{
		long t = SystemClock.uptimeMillis();
		main.gs60_android_view.dispatchTouchEvent( MotionEvent.obtain( t, t, MotionEvent.ACTION_DOWN, x, y, 0 ) );
		Frames( 2 );
		main.gs60_android_view.dispatchTouchEvent( MotionEvent.obtain( t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0 ) );
		Frames( 6 );
	}

	/** Drags a finger from (x, y) by dy, as a list is scrolled. */
	private void Drag( int x, int y, int dy )
	{
		long t = SystemClock.uptimeMillis();
		for( int[] e : new int[][] { { MotionEvent.ACTION_DOWN, y }, { MotionEvent.ACTION_MOVE, y + dy }, { MotionEvent.ACTION_UP, y + dy } } )
		{
			main.gs60_android_view.dispatchTouchEvent( MotionEvent.obtain( t, SystemClock.uptimeMillis(), e[0], x, e[1], 0 ) );
			Frames( 2 );
		}
	}

	/** An engine key code (1 select, 2 back, 10/11 up/down, 48-57 digits ...), pressed and released. */
	public void Key( int code )
	{
		// A new screen takes keys only after its first frames.
		Frames( 15 );
		synchronized( main.sync )
		{
			main.applet.propagateKeyPressedAndReleased( code );
		}
		Frames( 6 );
	}

	/** Taps the menu row with this label (or, when the label is null, this value). */
	public void Choose( String label, int value )
	{
		Frames( 15 );
		GS60_MenuScreen_Standard s = (GS60_MenuScreen_Standard) main.applet.cur_canvas;
		for( int i = 0; i < s.button.size(); i++ )
		{
			GS60_MenuButton b = (GS60_MenuButton) s.button.elementAt( i );
			if( label == null ? b.button_value == value : label.equals( b.short_name.trim() ) )
			{
				int spacing = (Integer) FieldOf( s, "menu_button_spacing" ), x = main.applet.menu_bg_screen_xoff + main.applet.dph_screen_w__use_macro_instead / 2;
				int y = (Integer) FieldOf( s, "start_y" ) + spacing / 2;
				for( int tries = 0; tries < 50 && i - s.top_button >= s.buttons_that_fit; tries++ )
					Drag( x, y + spacing, -spacing - 1 ); // scrolls the list one row on
				for( int tries = 0; tries < 50 && i < s.top_button; tries++ )
					Drag( x, y, spacing + 1 );
				Tap( x, y + ( i - s.top_button ) * spacing );
				Frames( 5 );
				return;
			}
		}
		throw new AssertionError( label + " not on " + Screen() );
	}

	public void Choose( String label )
	{
		Choose( label, 0 );
	}

	/** Types on the soft keyboard (\b erases), then Enter. */
	public void Type( String text )
	{
		Frames( 15 );
		for( char c : text.toCharArray() )
			for( KeyEvent e : c == '\b' ? new KeyEvent[] { new KeyEvent( KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL ), new KeyEvent( KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL ) }
					: KeyCharacterMap.load( KeyCharacterMap.VIRTUAL_KEYBOARD ).getEvents( new char[] { c } ) )
				main.gs60_android_view.dispatchKeyEvent( e );
		main.gs60_android_view.dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER ) );
		main.gs60_android_view.dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER ) );
		Frames( 10 );
	}

	public void Back()
	{
		Frames( 15 );
		main.gs60_android_view.dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK ) );
		Frames( 6 );
	}

	public void Pause()
	{
		controller.pause().stop();
	}

	public void Resume()
	{
		controller.start().resume();
		Frames( 6 );
	}

	/** Closes the activity and starts a new one, as after the process was ended. */
	public void Restart()
	{
		controller.pause().stop().destroy();
		Start();
		// Past the splash (1) and its hand-over (62), to whatever start-up shows first.
		FramesUntil( () -> main.applet.menu_mgr.cur_menu_id != 1 && main.applet.menu_mgr.cur_menu_id != 62 );
	}

	static Object FieldOf( Object o, String name )
	{
		for( Class<?> c = o.getClass(); c != null; c = c.getSuperclass() )
		{
			try
			{
				Field f = c.getDeclaredField( name );
				f.setAccessible( true );
				return f.get( o );
			}
			catch( Exception ex )
			{
			}
		}
		return null;
	}

	/** The menu id, the screen's title and its button labels (or text). */
	public String Screen()
	{
		StringBuilder sb = new StringBuilder();
		GS60_Canvas c = main.applet.cur_canvas;
		sb.append( "menu " ).append( main.applet.menu_mgr != null ? main.applet.menu_mgr.cur_menu_id : 0 );
		sb.append( " [" ).append( c == null ? "none" : c.getClass().getSimpleName() ).append( "]" );
		if( c != null )
		{
			Object title = FieldOf( c, "title" );
			if( title instanceof GS60_MenuButton && ( (GS60_MenuButton) title ).long_scrolling_name != null ) sb.append( " \"" ).append( ( (GS60_MenuButton) title ).long_scrolling_name ).append( "\"" );
			Object buttons = FieldOf( c, "button" );
			if( buttons instanceof Vector )
			{
				for( Object b : (Vector<?>) buttons ) sb.append( " | " ).append( ( (GS60_MenuButton) b ).short_name.trim().isEmpty() ? "#" + ( (GS60_MenuButton) b ).button_value : ( (GS60_MenuButton) b ).short_name );
			}
			Object body = FieldOf( c, "body" );
			if( body instanceof String ) sb.append( " : " ).append( body );
			if( c instanceof PROJ_Canvas_BJC_Game ) Table( sb );
		}
		return sb.toString();
	}

	private static void Hand( StringBuilder sb, BJC_Hand h )
	{
		sb.append( " [" );
		for( int i = 0; i < h.GetTotalCards(); i++ ) sb.append( i > 0 ? " " : "" ).append( "A23456789TJQK".charAt( ( h.GetCardByIndex( i ) & 15 ) - 1 ) );
		sb.append( "] " ).append( h.GetBestTotal() );
	}

	/** At the table: the bankroll, the dealer's cards and each seat's bets, cards and totals. */
	private void Table( StringBuilder sb )
	{
		BJC_Game g = main.applet.m_p_BJC_Game;
		BJC_Casino casino = g.m_p_BJC_Casino;
		BJC_Table t = casino.m_pp_BJC_Tablex4[g.m_i8_TableSelectTableIndex];
		sb.append( "\n  bankroll " ).append( casino.m_p_BJC_PlayerManager.m_pp_BJC_Playerx46[55].m_p_BJC_Money_Bankroll.GetPositiveDollars() );
		sb.append( ", wallet " ).append( casino.m_i32_PlayerWallet ).append( ", state " ).append( t.m_i8_TableState );
		sb.append( "\n  dealer" );
		Hand( sb, t.m_p_BJC_Hand_Dealer );
		for( int i = 0; i < 3; i++ )
		{
			BJC_Seat seat = t.m_pp_BJC_Seatx3[i];
			if( seat.GetTotalHands() == 0 && seat.m_pp_BJC_Handx4[0].m_p_BJC_Money_InitialBet.GetPositiveDollars() == 0 ) continue;
			sb.append( "\n  seat " ).append( i ).append( i == t.m_i8_HumanSeatIndex ? " (you)" : "" );
			for( int j = 0; j < 4; j++ )
			{
				BJC_Hand h = seat.m_pp_BJC_Handx4[j];
				if( j > 0 && h.GetTotalCards() == 0 ) continue;
				sb.append( " bet " ).append( h.m_p_BJC_Money_InitialBet.GetPositiveDollars() );
				Hand( sb, h );
			}
		}
	}

	public void Step( String line )
	{
		String[] w = line.trim().split( "\\s+" );
		switch( w[0] )
		{
			case "tap": Tap( Integer.parseInt( w[1] ), Integer.parseInt( w[2] ) ); break;
			case "key": Key( Integer.parseInt( w[1] ) ); break;
			case "back": Back(); break;
			case "choose": Choose( w[1].startsWith( "#" ) ? null : line.trim().substring( 6 ).trim(), w[1].startsWith( "#" ) ? Integer.parseInt( w[1].substring( 1 ) ) : 0 ); break;
			case "type": Type( line.trim().substring( 4 ).trim().replace( "\\b", "\b" ) ); break;
			case "frames": Frames( Integer.parseInt( w[1] ) ); break;
			case "wait": WaitForMenu( Integer.parseInt( w[1] ) ); break;
			case "pause": Pause(); break;
			case "resume": Resume(); break;
			case "restart": Restart(); break;
			default: return;
		}
		System.out.println( line.trim() + "  ->  " + Screen() );
	}

	@Test
	public void run() throws Exception
	{
		Start();
		System.out.println( "start  ->  " + Screen() );
		BufferedReader in = new BufferedReader( new FileReader( System.getProperty( "script", "examples/start.txt" ) ) );
		for( String line; ( line = in.readLine() ) != null; )
		{
			if( !line.trim().isEmpty() && !line.trim().startsWith( "#" ) ) Step( line );
		}
		in.close();
	}
}
