/*
 * Every GL-thread callback locks main.sync and stores the GL handle in main before it touches the
 * applet. onSurfaceCreated sets up blending and moves the image code to a new context generation.
 * onSurfaceChanged sets the projection, and onDrawFrame runs the applet's paint only when its wake
 * time is due. FillRect and DrawCircle read main.gl and shared buffers, so they work only on the
 * GL thread after a callback has stored the handle.
 */
package com.pellerio.bj2free;

import android.opengl.GLSurfaceView;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GL ES 1.x renderer: a pixel projection with the origin at the top left and y down, the
 * applet's tick on every frame, and the solid primitives drawn in the applet's current colour and
 * alpha.
 */
class GS60_Android_Renderer implements GLSurfaceView.Renderer
{
	private GS60_Android_Main main;
	/**
	 * Stays false for the first context, so images are reloaded only after a lost context is
	 * recreated and not at startup.
	 */
	private boolean context_created_before;
	private FloatBuffer circle_buffer;
	private static final int CIRCLE_SEGMENTS = 24;

	public GS60_Android_Renderer( GS60_Android_Main _main )
	{
		main = _main;
		// Holds the centre plus 25 rim points, with the last rim point repeating the first to
		// close the fan: 26 vertices × 2 floats × 4 bytes = 208 bytes.
		circle_buffer = ByteBuffer.allocateDirect( ( CIRCLE_SEGMENTS + 2 ) * 2 * 4 ).order( ByteOrder.nativeOrder() ).asFloatBuffer();
		// The quad buffer is shared with the image code and is created only once.
		if( GS60_Android_Image.vertex_buffer == null )
		{
			GS60_Android_Image.vertex_buffer = ByteBuffer.allocateDirect( 8 * 4 ).order( ByteOrder.nativeOrder() ).asFloatBuffer();
		}
	}

	public void onSurfaceCreated( GL10 gl, EGLConfig config )
	{
		synchronized( main.sync )
		{
			main.gl = gl;
			// Textures of the old context are gone; images upload again when next drawn.
			GS60_Android_Image.context_generation++;
			gl.glDisable( GL10.GL_DEPTH_TEST );
			gl.glEnable( GL10.GL_BLEND );
			gl.glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
			gl.glShadeModel( GL10.GL_FLAT );
			if( context_created_before && main.applet.proj_canvas != null )
			{
				main.applet.PROJ_ReloadImagesDueToLossOfOpenGLContext();
			}
			context_created_before = true;
		}
	}

	public void onSurfaceChanged( GL10 gl, int w, int h )
	{
		synchronized( main.sync )
		{
			main.gl = gl;
			gl.glViewport( 0, 0, w, h );
			gl.glMatrixMode( GL10.GL_PROJECTION );
			gl.glLoadIdentity();
			// The bottom and top arguments are swapped (h, then 0), so y = 0 maps to the top edge;
			// on an 800×480 surface, (0,0) is the top-left pixel.
			gl.glOrthof( 0, w, h, 0, -1, 1 );
			gl.glMatrixMode( GL10.GL_MODELVIEW );
			gl.glLoadIdentity();
		}
	}

	public void onDrawFrame( GL10 gl )
	{
		synchronized( main.sync )
		{
			main.gl = gl;
			GS60_Applet applet = main.applet;
			if( applet.conditionallyDestroyApp() )
			{
				return;
			}
			if( main.should_send_recalc_screen_dimension_message )
			{
				main.should_send_recalc_screen_dimension_message = false;
				applet.forceRecalcScreenDimensions_DontCallDirectly_UseMacroInstead( false );
			}
			// Until the asset download has finished, frames draw nothing.
			if( !applet.BuiltinAssetDownloadMgr_IsDone() )
			{
				return;
			}
			if( (int) android.os.SystemClock.uptimeMillis() - applet.timer_thread__desired_wake_time >= 0 )
			{
				// ReleaseImage only queues texture ids, so they are deleted here on the GL thread,
				// where the context is current.
				GS60_Android_Image.DeleteReleasedTextures( gl );
				applet.UserCallback_TriggerPaint();
			}
		}
	}

	private void SetGLColor()
	{
		GS60_Applet applet = main.applet;
		// cur_color is read as 0xRRGGBB; for example, 0xFF8000 gives red 1.0, green about 0.502
		// and blue 0.0.
		main.gl.glColor4f( ( ( applet.cur_color >> 16 ) & 255 ) / 255.0f,
				( ( applet.cur_color >> 8 ) & 255 ) / 255.0f,
				( applet.cur_color & 255 ) / 255.0f,
				applet.cur_alpha / 255.0f );
	}

	public void FillRect( int x, int y, int w, int h )
	{
		if( w <= 0 || h <= 0 )
		{
			return;
		}
		GL10 gl = main.gl;
		FloatBuffer vb = GS60_Android_Image.vertex_buffer;
		vb.put( 0, x ); vb.put( 1, y );
		vb.put( 2, x + w ); vb.put( 3, y );
		vb.put( 4, x ); vb.put( 5, y + h );
		vb.put( 6, x + w ); vb.put( 7, y + h );
		SetGLColor();
		// Texturing is turned off so the quad takes the plain colour.
		gl.glDisable( GL10.GL_TEXTURE_2D );
		gl.glVertexPointer( 2, GL10.GL_FLOAT, 0, vb );
		gl.glEnableClientState( GL10.GL_VERTEX_ARRAY );
		gl.glDrawArrays( GL10.GL_TRIANGLE_STRIP, 0, 4 );
		gl.glDisableClientState( GL10.GL_VERTEX_ARRAY );
	}

	public void DrawCircle( int x, int y, int r )
	{
		GL10 gl = main.gl;
		circle_buffer.put( 0, x );
		circle_buffer.put( 1, y );
		for( int i = 0; i <= CIRCLE_SEGMENTS; i++ )
		{
			// With i = 6 the angle is π/2, which gives the point (x, y + r), directly below the
			// centre because y grows downward.
			double a = i * 2 * Math.PI / CIRCLE_SEGMENTS;
			circle_buffer.put( 2 + i * 2, (float) ( x + r * Math.cos( a ) ) );
			circle_buffer.put( 3 + i * 2, (float) ( y + r * Math.sin( a ) ) );
		}
		SetGLColor();
		gl.glDisable( GL10.GL_TEXTURE_2D );
		gl.glVertexPointer( 2, GL10.GL_FLOAT, 0, circle_buffer );
		gl.glEnableClientState( GL10.GL_VERTEX_ARRAY );
		gl.glDrawArrays( GL10.GL_TRIANGLE_FAN, 0, CIRCLE_SEGMENTS + 2 );
		gl.glDisableClientState( GL10.GL_VERTEX_ARRAY );
	}
}
