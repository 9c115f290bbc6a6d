package com.pellerio.bj2free;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A TrueType font from the assets, sized to the screen's short side. Glyphs are drawn in the text
 * colour over an outline in the background colour; a run of text is rasterised to one bitmap and
 * handed to the image code.
 */
class GS60_GraphicalFont
{
	public int font_height;

	private GS60_Applet applet;
	private Paint paint_bg;
	private Paint paint_text;
	private int baseline;
	private GS60_Android_Image image = new GS60_Android_Image();

	public void Init( GS60_Applet a, String name, int x, int y, int z )
	{
		applet = a;

		Typeface typeface = Typeface.createFromAsset( GS60_Android_Main.gs60_android_main.getAssets(), name );
		// 20 px text on a 480 px short side.
		float size = Math.min( applet.dph_screen_w__use_macro_instead, applet.dph_screen_h__use_macro_instead ) / 24.0f;

		paint_text = new Paint( Paint.ANTI_ALIAS_FLAG );
		paint_text.setTypeface( typeface );
		paint_text.setTextSize( size );

		paint_bg = new Paint( paint_text );
		paint_bg.setStyle( Paint.Style.STROKE );
		paint_bg.setStrokeWidth( 2 );

		Paint.FontMetricsInt fm = paint_text.getFontMetricsInt();
		baseline = -fm.ascent;
		font_height = fm.descent - fm.ascent;
	}

	public void Tint( int bg_color, int text_color, int flags )
	{
		paint_bg.setColor( 0xFF000000 | bg_color );
		paint_text.setColor( 0xFF000000 | text_color );
	}

	public void SetFontAndColor( int bg_color, int text_color, int flags )
	{
		applet.cur_font = this;
		Tint( bg_color, text_color, flags );
	}

	public int GetStringWidth( String s )
	{
		return GetSubstringWidth( s, 0, s.length() );
	}

	public int GetSubstringWidth( String s, int start, int len )
	{
		return (int)Math.ceil( paint_text.measureText( s, start, start + len ) );
	}

	/**
	 * x,y is the top left of the run. Rows outside clip_top..clip_bottom are left out; -1/-1 means
	 * no clip.
	 */
	public void DrawSubstring( String s, int start, int len, int x, int y, int clip_top, int clip_bottom )
	{
		int top = y;
		int bottom = y + font_height;
		int w = GetSubstringWidth( s, start, len );

		if( clip_top != -1 || clip_bottom != -1 )
		{
			top = Math.max( top, clip_top );
			bottom = Math.min( bottom, clip_bottom );
		}
		if( w <= 0 || bottom <= top )
			return;

		// One pixel each side for the outline.
		Bitmap bmp = Bitmap.createBitmap( w + 2, bottom - top, Bitmap.Config.ARGB_8888 );
		Canvas canvas = new Canvas( bmp );
		canvas.drawText( s, start, start + len, 1, y - top + baseline, paint_bg );
		canvas.drawText( s, start, start + len, 1, y - top + baseline, paint_text );

		image.DrawBitmap( bmp, x - 1, top );
	}

	public void Release()
	{
		image.ReleaseImage();
		paint_bg = null;
		paint_text = null;
	}
}
