package com.pellerio.bj2free;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Vector;
import javax.microedition.khronos.opengles.GL10;

/**
 * An image from the assets. LoadImage decodes it at once, so its size is known on any thread; the
 * texture is made on the GL thread when the image is first drawn, and again after the GL context
 * was lost.
 */
class GS60_Android_Image
{
	public static FloatBuffer vertex_buffer;
	static int context_generation;
	private static Vector<Integer> released_textures = new Vector<Integer>();
	private static FloatBuffer texcoord_buffer = ByteBuffer.allocateDirect( 8 * 4 ).order( ByteOrder.nativeOrder() ).asFloatBuffer();

	private Bitmap bitmap;
	private int width;
	private int height;
	private int texture_id;
	private int texture_generation = -1;
	private int texture_w;
	private int texture_h;

	public static boolean ImageExists( String name )
	{
		return GS60_AssetMgr.BinaryDataExists_DontCallMe_UseMacroInstead( name );
	}

	public void LoadImage( String name )
	{
		ReleaseImage();
		byte[] data = GS60_AssetMgr.LoadBinaryDataIntoNewByteBuffer_DontCallMe_UseMacroInstead( name );
		if( data != null )
		{
			SetBitmap( BitmapFactory.decodeByteArray( data, 0, data.length ) );
		}
	}

	private void SetBitmap( Bitmap bmp )
	{
		bitmap = bmp;
		if( bitmap != null )
		{
			width = bitmap.getWidth();
			height = bitmap.getHeight();
		}
	}

	public boolean isLoaded()
	{
		return bitmap != null;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	public void ReleaseImage()
	{
		if( texture_id != 0 && texture_generation == context_generation )
		{
			released_textures.add( texture_id );
		}
		texture_id = 0;
		texture_generation = -1;
		bitmap = null;
		width = 0;
		height = 0;
	}

	static void DeleteReleasedTextures( GL10 gl )
	{
		int n = released_textures.size();
		if( n > 0 )
		{
			int[] ids = new int[n];
			for( int i = 0; i < n; i++ )
			{
				ids[i] = released_textures.elementAt( i );
			}
			released_textures.subList( 0, n ).clear();
			gl.glDeleteTextures( n, ids, 0 );
		}
	}

	/**
	 * Draws a bitmap made at run time (rendered text) in place of this image's picture.
	 */
	public void DrawBitmap( Bitmap bmp, int x, int y )
	{
		if( bmp != bitmap )
		{
			ReleaseImage();
			SetBitmap( bmp );
		}
		DrawImage( x, y, 0xFFFFFF, 0 );
	}

	private boolean BindTexture( GL10 gl )
	{
		if( bitmap == null || gl == null )
		{
			return false;
		}
		if( texture_generation != context_generation )
		{
			// GL ES 1.x wants power-of-two textures; the picture sits in the top-left corner.
			texture_w = 1;
			while( texture_w < width ) texture_w <<= 1;
			texture_h = 1;
			while( texture_h < height ) texture_h <<= 1;
			int[] argb = new int[width * height];
			bitmap.getPixels( argb, 0, width, 0, 0, width, height );
			ByteBuffer pixels = ByteBuffer.allocateDirect( texture_w * texture_h * 4 );
			for( int row = 0; row < height; row++ )
			{
				pixels.position( row * texture_w * 4 );
				for( int col = 0; col < width; col++ )
				{
					int p = argb[row * width + col];
					pixels.put( (byte) ( p >> 16 ) ).put( (byte) ( p >> 8 ) ).put( (byte) p ).put( (byte) ( p >>> 24 ) );
				}
			}
			pixels.position( 0 );
			int[] ids = new int[1];
			gl.glGenTextures( 1, ids, 0 );
			texture_id = ids[0];
			texture_generation = context_generation;
			gl.glBindTexture( GL10.GL_TEXTURE_2D, texture_id );
			gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR );
			gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR );
			gl.glTexImage2D( GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, texture_w, texture_h, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels );
		}
		gl.glBindTexture( GL10.GL_TEXTURE_2D, texture_id );
		return true;
	}

	/**
	 * Draws the source rectangle (u, v, uw, vh) of the picture onto the quad whose corners are
	 * top-left, top-right, bottom-left and bottom-right, in the applet's current alpha.
	 */
	private void DrawQuad( float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3, float u, float v, float uw, float vh )
	{
		GL10 gl = GS60_Android_Main.gs60_android_main.gl;
		if( !BindTexture( gl ) )
		{
			return;
		}
		FloatBuffer vb = vertex_buffer;
		vb.put( 0, x0 ); vb.put( 1, y0 );
		vb.put( 2, x1 ); vb.put( 3, y1 );
		vb.put( 4, x2 ); vb.put( 5, y2 );
		vb.put( 6, x3 ); vb.put( 7, y3 );
		float tu0 = u / texture_w, tv0 = v / texture_h, tu1 = ( u + uw ) / texture_w, tv1 = ( v + vh ) / texture_h;
		texcoord_buffer.put( 0, tu0 ); texcoord_buffer.put( 1, tv0 );
		texcoord_buffer.put( 2, tu1 ); texcoord_buffer.put( 3, tv0 );
		texcoord_buffer.put( 4, tu0 ); texcoord_buffer.put( 5, tv1 );
		texcoord_buffer.put( 6, tu1 ); texcoord_buffer.put( 7, tv1 );
		gl.glEnable( GL10.GL_TEXTURE_2D );
		gl.glColor4f( 1.0f, 1.0f, 1.0f, GS60_Applet.static_applet.cur_alpha / 255.0f );
		gl.glVertexPointer( 2, GL10.GL_FLOAT, 0, vb );
		gl.glTexCoordPointer( 2, GL10.GL_FLOAT, 0, texcoord_buffer );
		gl.glEnableClientState( GL10.GL_VERTEX_ARRAY );
		gl.glEnableClientState( GL10.GL_TEXTURE_COORD_ARRAY );
		gl.glDrawArrays( GL10.GL_TRIANGLE_STRIP, 0, 4 );
		gl.glDisableClientState( GL10.GL_TEXTURE_COORD_ARRAY );
		gl.glDisableClientState( GL10.GL_VERTEX_ARRAY );
		gl.glDisable( GL10.GL_TEXTURE_2D );
	}

	public void DrawImage( int x, int y, int color, int flags )
	{
		DrawQuad( x, y, x + width, y, x, y + height, x + width, y + height, 0, 0, width, height );
	}

	/**
	 * Shows the part of the screen rectangle (x, y, w, h) that the picture covers when its top
	 * left sits at (sx, sy).
	 */
	public void DrawSubImage( int x, int y, int w, int h, int sx, int sy, int color, int flags )
	{
		int left = Math.max( x, sx );
		int top = Math.max( y, sy );
		int right = Math.min( x + w, sx + width );
		int bottom = Math.min( y + h, sy + height );
		if( right <= left || bottom <= top )
		{
			return;
		}
		DrawQuad( left, top, right, top, left, bottom, right, bottom, left - sx, top - sy, right - left, bottom - top );
	}

	public void DrawScaledSubImage( int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3, int sx, int sy, int sw, int sh, int color, int flags )
	{
		final float f = 1.0f / 16384;
		DrawQuad( x0 * f, y0 * f, x1 * f, y1 * f, x2 * f, y2 * f, x3 * f, y3 * f, sx * f, sy * f, sw * f, sh * f );
	}
}
