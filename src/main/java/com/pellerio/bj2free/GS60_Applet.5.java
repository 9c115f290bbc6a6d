package com.pellerio.bj2free;
import android.os.SystemClock;

import java.io.FileInputStream;
import java.io.FileOutputStream;

class GS60_Applet
{
	public PROJ_Menu_Mgr menu_mgr;
	public short[] sin_table = new short[ 129 ];
	public int menu_bg_screen_xoff;
	public int menu_bg_screen_yoff;
	public GS60_Canvas cur_canvas;
	public int consume_keypresses_to_avoid_buffering_them_during_loading_and_other_long_operations;
	
	public int dph_screen_w__use_macro_instead;
	public int dph_screen_h__use_macro_instead;

	public int usage_tracking__active_count;
	public byte[] usage_tracking__category = new byte[ 100 ];
	public int[] usage_tracking__item = new int[ 100 ];
	public int[] usage_tracking__count = new int[ 100 ];


	private int[] png_checksum__crc_table = new int[ 256 ];
	private boolean png_checksum__crc_table_computed;
	private GS60_Applet applet;
	public byte[] huffman_table;
	
	public GS60_BitStreamReader huffman_bitstream = new GS60_BitStreamReader();
	
	public int DrawMenuTitle(
		GS60_MenuButton title_btn,
		int seshptr_int_flags)
	{
		// The project hook gets the first chance to draw the title. A return of 0 means the
		// default layout below runs; any other value is used as the height.
		int title_height = PROJ_DrawMenuTitle( title_btn, ( seshptr_int_flags & 0x4000 )!=0 );
		if ( title_height == 0 )
		{
			// Flag 0x2000 picks the full-width bar layout. Flag 0x4000 turns drawing on; without
			// it only the height is worked out, so callers can measure without painting.
			if ( ( seshptr_int_flags & 0x2000 )==0 )
			{
				if ( ( seshptr_int_flags & 0x4000 )!=0 )
				{
					applet.bjc_font_title.SetFontAndColor( 13816495, 36089, 0 );
					DrawVerticallyScrollingMenuButtonOrTitle( title_btn, menu_bg_screen_xoff + ( ( applet.dph_screen_w__use_macro_instead - ( applet.positional_data != null ? applet.positional_data[0][213] : 1 ) ) >> 1 ) + ( ( applet.positional_data != null ? applet.positional_data[0][213] : 1 ) >> 1 ), menu_bg_screen_yoff + ( applet.positional_data != null ? applet.positional_data[0][212] : 1 ), ( applet.positional_data != null ? applet.positional_data[0][213] : 1 ) - 4, 1 );
					DrawLeftRightNavigationArrows( title_btn, applet.GetFontHeight( applet.bjc_font_title ) + 2 );
				}
				title_height = applet.positional_data != null ? applet.positional_data[0][214] : 1;
			}
			else
			{
				if ( ( seshptr_int_flags & 0x4000 )!=0 )
				{
					SetColor( 13816495 );
					// The bar is 2 pixels shorter than the title height so that the strip filled
					// at the end of this block completes it.
					FillRect( 0, 0, dph_screen_w__use_macro_instead, applet.GetFontHeight( applet.bjc_font_title ) + 2 - 2 );
					applet.bjc_font_title.SetFontAndColor( 13816495, 36089, 0 );
					DrawVerticallyScrollingMenuButtonOrTitle( title_btn, dph_screen_w__use_macro_instead >> 1, 0, dph_screen_w__use_macro_instead - 4, 1 );
					DrawLeftRightNavigationArrows( title_btn, applet.GetFontHeight( applet.bjc_font_title ) + 2 );
					SetColor( ModulateColor( 13816495 , 2,3 ) );
					FillRect( 0, applet.GetFontHeight( applet.bjc_font_title ) + 2 - 2, dph_screen_w__use_macro_instead, 2 );
				}
				title_height = applet.GetFontHeight( applet.bjc_font_title ) + 2;
			}
		}
		return title_height;
	}
	public void DrawScrollBar(
		int btn_count,
		int top_btn_ofs,
		int visible_btn_count,
		int focused_button_offset,
		int x_left,
		int y_top,
		int height,
		int color_border,
		int color_bar,
		int color_lit_arrow,
		int color_lit_arrow_modulator,
		int color_dim_arrow)
	{
		if ( visible_btn_count < btn_count )
		{
			// The arrow sheet is loaded on first use, or again if an earlier load did not finish.
			if ( ( menu_mgr.menuVScrollArrowImage==null || menu_mgr.menuVScrollArrowImage.isLoaded()== false ) )
			{
				if ( ( menu_mgr.menuVScrollArrowImage==null || menu_mgr.menuVScrollArrowImage.isLoaded()== false ) )
				{
					if ( menu_mgr.menuVScrollArrowImage == null )
					{
						menu_mgr.menuVScrollArrowImage = new GS60_Android_Image();
					}
					menu_mgr.menuVScrollArrowImage.LoadImage("/menu_arrows.png");
				}
			}
			
			// arrows blink: frame 1 for the first half of every second, frame 0 otherwise
			int revolve_fraction_numerator = (int) SystemClock.uptimeMillis()&Integer.MAX_VALUE;
			revolve_fraction_numerator %= 1000;
			if ( revolve_fraction_numerator < 500 )
			{
				revolve_fraction_numerator = 1;
			}
			else
			{
				revolve_fraction_numerator =  0;
			}
			
			// The sheet is a 2x2 grid of equal cells: one column per arrow direction and one row
			// per blink frame.
			int img_spriteheight = menu_mgr.menuVScrollArrowImage.getHeight() / 2;
			int img_spritewidth = menu_mgr.menuVScrollArrowImage.getWidth() / 2;
			
			int arrow_center_y;
			
			// The up arrow sits one cell above the list, clamped to y 0. The next two lines cancel
			// out, so arrow_top equals this value.
			arrow_center_y = y_top - img_spriteheight;
			if ( arrow_center_y < 0 )
				arrow_center_y = 0;
			if ( top_btn_ofs != 0 )
			{
				int arrow_xleft = x_left;
				int arrow_top = arrow_center_y+img_spriteheight;
				arrow_xleft -= img_spritewidth >> 1;
				arrow_top -= img_spriteheight;
				
				menu_mgr.menuVScrollArrowImage.DrawSubImage(
					arrow_xleft,
					arrow_top,
					img_spritewidth,
					img_spriteheight,
					arrow_xleft,
					arrow_top - img_spriteheight*revolve_fraction_numerator,
					0xffffff,
					0 );
				
				applet.NoClip();
				
				// The touch area is padded 4 pixels on every side of the sprite.
				Touchscreen_HotspotRegistry_AddHotspot(
					arrow_xleft-4,
					arrow_top -4,
					img_spritewidth+8,
					img_spriteheight+8,
					10,
					24 );	
			}
			arrow_center_y = y_top + height;
			// The down arrow starts just below the list but is pulled up so it stays on screen.
			if ( arrow_center_y + img_spriteheight >= dph_screen_h__use_macro_instead )
				arrow_center_y = dph_screen_h__use_macro_instead - img_spriteheight;
			if ( top_btn_ofs + visible_btn_count < btn_count )
			{
				int arrow_xleft = x_left;
				int arrow_top = arrow_center_y;
				arrow_xleft -= img_spritewidth >> 1;				
				
				menu_mgr.menuVScrollArrowImage.DrawSubImage(
					arrow_xleft,
					arrow_top,
					img_spritewidth,
					img_spriteheight,
					arrow_xleft - img_spritewidth,
					arrow_top - img_spriteheight*revolve_fraction_numerator,
					0xffffff,
					0 );
					
				applet.NoClip();
				
				Touchscreen_HotspotRegistry_AddHotspot(
					arrow_xleft-4,
					arrow_top-4,
					img_spritewidth+8,
					img_spriteheight+8,
					11,
					24 );	
			}
		}
	}
	// angle: 16384 units per full turn; sin_table holds the first quarter turn in 129 steps
	public int Sin(
		int angle_old)
	{
		int angle = angle_old;
		boolean need_negation = false;
		
		// The angle wraps into one turn (0..16383). Each quarter is then folded back into 0..4096,
		// and >>5 gives a table index from 0 to 128. For example, 12288 becomes 4096, which is
		// index 128, negated.
		angle &= 0x3fff;
	
		if ( angle >= 8192 )
		{
			need_negation = true;
			if ( angle >= 12288 )
				angle = 16384 - angle;
			else
				angle -= 8192;
		}
		else if ( angle >= 4096 )
		{
			angle = 8192 - angle;
		}
		angle >>= 5;
		if ( need_negation )
				return -((int) sin_table[angle]);
			else
				return sin_table[angle];
	}
	
	
	// bitwise fixed-point square root
	public int ComputeSqrt(
		int inpt)
	{
		int a, b;
		int x;
		int i;
		x = 0;
		// a is the result bit being tried and b is its square term. Sixteen rounds in total shift
		// a from 0x400000 down to 0x80.
		a = 0x00400000;	
		b = 0x40000000;	
		
		for (i = 9; i != 0; i--)	
		{
			if ( ( x << i ) + b <= inpt)
			{
				inpt = inpt - ((x << i) + b);	
				x = x + a;	
			}
			a >>= 1;	
			b >>= 2;	
		}

		// The second phase shifts x right rather than left, so its smaller terms do not lose
		// precision.
		for (i = 7; i != 0; i--)	
		{
			if ( ( x >> (7-i) ) + b <= inpt)
			{
				inpt = inpt - ((x >> (7-i)) + b);	
				x = x + a;	
			}
			a >>= 1;	
			b >>= 2;	
		}
		// 0x40 is half the last bit that was tried, so the result is rounded. A negative input
		// never passes a test and returns 0x40.
		return ((x+0x40)); 
		
	}
	
	
	public int Huffman_GetStringLen(
		GS60_BitStreamReader bitstream)
	{
		int retval, c;
		int entry_size;
		
		// The count starts at -1 so that the terminating 0 is not counted. This call still
		// consumes the encoded bits from bitstream.
		retval = -1; 
		
		// Table layout: the first 10 bits hold entry_size and the tree starts at bit 10. Each node
		// is a 1-bit flag; 1 marks a leaf followed by an entry_size-bit character. 0 marks an
		// inner node followed by an entry_size-bit count of the entries to skip for a 1 branch.
		// Each entry takes entry_size+1 bits.
		huffman_bitstream.Init( huffman_table );
		entry_size = huffman_bitstream.Read( 10 );
		do
		{
			retval++;
			
			// walk the tree from the root, one input bit per inner node
			huffman_bitstream.SetOffset( 10 );
			while ( huffman_bitstream.Read( 1 ) == 0 )
			{
				if ( bitstream.Read( 1 ) != 0 )
				{
					int entries_to_skip = huffman_bitstream.Read( entry_size );
					huffman_bitstream.Skip( (entry_size+1) * entries_to_skip );
				}
				else
				{
					huffman_bitstream.Skip( entry_size );
				}
			}
			c = huffman_bitstream.Read( entry_size );

		}while ( (char) c != 0 );
						
		
		return(retval);
		
	}
	
	public String Huffman_ConstructString(
		GS60_BitStreamReader bitstream,
		int max_characters_to_process)
	{
		
		int c;
		int entry_size;
		
		// max_characters_to_process only sets the starting capacity; decoding always runs to the 0
		// terminator.
		StringBuffer retval = new StringBuffer( max_characters_to_process );
		
		huffman_bitstream.Init( huffman_table );
		entry_size = huffman_bitstream.Read( 10 );
		do
		{
			
			huffman_bitstream.SetOffset( 10 );
			while ( huffman_bitstream.Read( 1 ) == 0 )
			{
				if ( bitstream.Read( 1 ) != 0 )
				{
					int entries_to_skip = huffman_bitstream.Read( entry_size );
					huffman_bitstream.Skip( (entry_size+1) * entries_to_skip );
				}
				else
				{
					huffman_bitstream.Skip( entry_size );
				}
			}
			c = huffman_bitstream.Read( entry_size );

			
			
			// Only the low 16 bits of the decoded value count as the character.
			if ( (char) c != 0 )
				retval.append( (char) c );
			
		}while ( (char) c != 0 );

		
		return( retval.toString() );
	}
	
	public void Huffman_AppendToStringBuffer(
		StringBuffer retval,
		GS60_BitStreamReader bitstream)
	{
		
		int c;
		int entry_size;
		
		huffman_bitstream.Init( huffman_table );
		entry_size = huffman_bitstream.Read( 10 );
		do
		{
			
			huffman_bitstream.SetOffset( 10 );
			while ( huffman_bitstream.Read( 1 ) == 0 )
			{
				if ( bitstream.Read( 1 ) != 0 )
				{
					int entries_to_skip = huffman_bitstream.Read( entry_size );
					huffman_bitstream.Skip( (entry_size+1) * entries_to_skip );
				}
				else
				{
					huffman_bitstream.Skip( entry_size );
				}
			}
			c = huffman_bitstream.Read( entry_size );

			
			
			if ( (char) c != 0 )
				retval.append( (char) c );
			
		}while ( (char) c != 0 );
		
	}
	
	public void propagateKeyPressed( int keyCode )
	{
		if ( consume_keypresses_to_avoid_buffering_them_during_loading_and_other_long_operations == 0 )
			if ( menu_mgr.PROJ_HijackKeyPress( menu_mgr.cur_menu_id, keyCode ) == false )
				if ( cur_canvas != null )
					cur_canvas.keyPressed( keyCode );
	}
	public void propagateKeyReleased( int keyCode )
	{
		// Releases always pass through, so a canvas can receive a release without its press.
		if ( cur_canvas != null )
			cur_canvas.keyReleased( keyCode );
	}
	public void propagateKeyPressedAndReleased( int keyCode )
	{
		propagateKeyPressed( keyCode );
		propagateKeyReleased( keyCode );
	}
	private void propagatePaint( GS60_Canvas canvas )
	{
		applet.m_GS60_MicrotransactionMgr.process();
		
		if ( canvas != null )
		{
			// Hotspots are rebuilt on every paint, so only those registered by this frame stay
			// active.
			Touchscreen_HotspotRegistry_Clear();
			canvas.paint();
		}
		
		// The activity indicator is drawn last so that it appears over the canvas.
		ConditionallyDrawIphoneLikeActivityIndicator();
	}

	
	public void SendEmail(
		int forward_to,
		String hint_when_not_enough_params,
		String params_1,
		String params_2,
		String params_3,
		String params_4)
	{
	}
	
	public void SendSMS_DontCallMe_UseMacroInstead(
		StringBuffer phone_number_nullterminated,
		StringBuffer message_body_nullterminated,
		int clsid,
		int menu_to_activate_upon_success,
		int menu_to_activate_upon_failure)
	{}

	public void StringBuffer_AppendChar_UrlEncoded(
		StringBuffer dest,
		char c,
		int seshptr_int_extra_flags)
	{
		if (	( c>='0' && c<='9' ) ||
					( c>='a' && c<='z' ) ||
					( c>='A' && c<='Z' ) ||
					( c=='$' ) ||
					( c=='-' ) ||
					( c=='_' ) ||
					( c=='.' ) ||
					( c=='+' ) ||
					( c=='!' ) ||
					( c=='*' ) ||
					( c=='\'' ) ||
					( c=='(' ) ||
					( c==')' ) ||
					( c==',' ) ||
					( c=='@' && ( seshptr_int_extra_flags & 2 )!=0 ) )
		{
			dest.append(c);
		}
		else if ( c=='\\' && ( seshptr_int_extra_flags & 1 )!=0 )
		{
			dest.append("%0A");
		}
		else
		{
			int hex_value_a;
			int hex_value_b;
			dest.append( '%' );
			// Only the low 8 bits are written; for example, a space (0x20) becomes "%20".
			hex_value_a = (int)( (c>>4) & 0x0f );
			hex_value_b = (int)( c & 0x0f );
			dest.append( (char) ( hex_value_a < 10 ? ( hex_value_a + '0' ) : ( hex_value_a + 'A' - 10 ) ) );
			dest.append( (char) ( hex_value_b < 10 ? ( hex_value_b + '0' ) : ( hex_value_b + 'A' - 10 ) ) );
		}
	
	}
	
	public void StringBuffer_AppendString_UrlEncoded(
		StringBuffer dest,
		String source_nullterminated,
		int seshptr_int_extra_flags)
	{
		int i, n;
		char c;
		
		n = source_nullterminated.length();
		for ( i = 0; i < n; i++ )
		{
			c = source_nullterminated.charAt( i );
			applet.StringBuffer_AppendChar_UrlEncoded( dest,c,seshptr_int_extra_flags );
		}
	}

	public int UsageTracking_AppendStatsToSB(
		int category_to_generate,
		int divide_counts_by,
		StringBuffer dest)
	{
		// force entries 100003 and 100004 to fixed values before reporting category 0
		if ( category_to_generate == 0 )
		{
			// Adding the difference from the current value sets each entry to an exact value,
			// creating it if it is missing.
			UsageTracking_Increment( 0, 100003, 0x1020000-UsageTracking_GetVal( 0, 100003 ) );
			UsageTracking_Increment( 0, 100004, 4-UsageTracking_GetVal( 0, 100004 ) );
		}
		
		int i, entry_count;
		
		entry_count = 0;
		for ( i = 0; i < usage_tracking__active_count; i++ )
		{
			if ( (byte) category_to_generate == (byte) usage_tracking__category[i] )
			{
				dest.append( usage_tracking__item[i] );
				dest.append(',');
				// The division rounds to nearest; for example, count 7 divided by 2 gives (7+1)/2
				// = 4. A divisor of 0 throws. Each entry is written as "item,count,", with a
				// trailing comma.
				dest.append( ( usage_tracking__count[i] + ( divide_counts_by >> 1 ) ) / divide_counts_by );
				dest.append(',');
				entry_count++;
			}
		}
		return entry_count;
	}
	
	
	
private void png_checksum__make_crc_table(  )
	{
		int c;
		int k;
		int n;
		for (n = 0; n < 256; n++) {
			c = (int) n;
			for (k = 0; k < 8; k++) {
				// These are the reflected CRC-32 polynomial steps used by PNG. The masks make the
				// arithmetic >> act as an unsigned shift.
				if ((c & 1) != 0)
					c = 0xedb88320 ^ ((c>>1) & 0x7fffffff);
				else
					c = ((c>>1) & 0x7fffffff);
			}
			png_checksum__crc_table[n] = c;
		}
		png_checksum__crc_table_computed = true;
	}

	// CRC-32 of buf[offset .. len-1], unrolled 16 bytes at a time
	public int png_checksum__compute_crc(
		byte[] buf,
		int len,
		int offset
		)
{
		int c;
		
		if (!png_checksum__crc_table_computed)
			png_checksum__make_crc_table(  );
		c = 0xffffffff;
		
			 // len is the end index, not a byte count. For example, offset 4 and len 40 give 36
			 // bytes: 4 single steps, then 2 blocks of 16.
			 len = len - offset;
				int big_loop_count = len>>4;
				int n = (len-(big_loop_count<<4)) - 1;
			while (n >= 0) 
			{
				c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
				n--;
			}
			
			n=big_loop_count-1;
			while (n >= 0) 
			{
					c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
					c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
					c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
					c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
					c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
					c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
					c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
					c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
					c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
					c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
					c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
					c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
					c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
					c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
					c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
					c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
				n--;
			}
		 return c ^ 0xffffffff;
	}

	
	// Adler-32 of len bytes starting at buf[offset]
	public long png_checksum__adler32(
		byte[] buf,
		int offset,
		int len
		)
	{
	  	long BASE = 65521;
	  	long NMAX = 5552;
	   	long s1 = 1;
 		long s2 = 0;
			
			while (len > 0 ) 
			{
				int k = 0;
				int n;
				// 5552 bytes (347 blocks of 16) is the zlib limit for a chunk between modulo
				// steps; longer input is split into chunks of that size.
				if ( len >= NMAX )
					{
						n = (int) ( NMAX/16 );
						len -= NMAX;
					}
					else
					{
					// A tail of 20 bytes, for example, gives 4 single bytes and 1 block of 16.
					k = len;
					n = k >> 4;
					k -= n << 4;
					len = 0;
					}
				while (k > 0) 
				{
					k--;
					s1 += (buf[offset++]&0xff);
					s2 += s1;
				}
				
				while (n>0) 
				{
					n--;
 					s1 += (buf[offset++]&0xff); s2 += s1;
					s1 += (buf[offset++]&0xff); s2 += s1;
					s1 += (buf[offset++]&0xff); s2 += s1;
					s1 += (buf[offset++]&0xff); s2 += s1;
					s1 += (buf[offset++]&0xff); s2 += s1;
					s1 += (buf[offset++]&0xff); s2 += s1;
 					s1 += (buf[offset++]&0xff); s2 += s1;
					s1 += (buf[offset++]&0xff); s2 += s1;
					s1 += (buf[offset++]&0xff); s2 += s1;
					s1 += (buf[offset++]&0xff); s2 += s1;
					s1 += (buf[offset++]&0xff); s2 += s1;
					s1 += (buf[offset++]&0xff); s2 += s1;
					s1 += (buf[offset++]&0xff); s2 += s1;
					s1 += (buf[offset++]&0xff); s2 += s1;
					s1 += (buf[offset++]&0xff); s2 += s1;
					s1 += (buf[offset++]&0xff); s2 += s1;
				}
				s1 %= BASE;
				s2 %= BASE;
			}
	   return (s2 << 16) | s1;	
	}
	
	
	
	public  void UsageTracking_Increment(
		int category,
		int item,
		int number_to_add)
	{
		int i;
		for ( i = 0; i < usage_tracking__active_count; i++ )
			if ( (byte) category == (byte) usage_tracking__category[i] && item == usage_tracking__item[i] )
				break;
		// Categories are compared only by their low byte. Once 100 entries exist, new items are
		// dropped without notice, while existing ones still update.
		if ( i < 100 )
		{
			if ( i >= usage_tracking__active_count )
			{
				usage_tracking__category[usage_tracking__active_count] = (byte) category;
				usage_tracking__item[usage_tracking__active_count] = item;
				usage_tracking__count[usage_tracking__active_count] = number_to_add;
				usage_tracking__active_count++;
			}
			else
			{
				usage_tracking__count[i] += number_to_add;
			}
		}
	}

	
	public int UsageTracking_GetVal(
		int category,
		int item)
	{
		int i;
		for ( i = 0; i < usage_tracking__active_count; i++ )
			if ( (byte) category == (byte) usage_tracking__category[i] && item == usage_tracking__item[i] )
				return usage_tracking__count[i];
		return 0;
	}
	
	
	
	
	public void UsageTracking_Save(
		FileOutputStream file_handle)
		throws Exception
	{
		int i;
		// The file holds the count, then 1+4+4 bytes per entry; UsageTracking_Load must read the
		// same order.
		applet.LoadSave_Write32( file_handle, usage_tracking__active_count );
		for ( i = 0; i < usage_tracking__active_count; i++ )
		{
			applet.LoadSave_Write8( file_handle, usage_tracking__category[i] );
			applet.LoadSave_Write32( file_handle, usage_tracking__item[i] );
			applet.LoadSave_Write32( file_handle, usage_tracking__count[i] );
		}
	}
	public void UsageTracking_Load(
		FileInputStream file_handle)
		throws Exception
	{
		int i;
		usage_tracking__active_count = applet.LoadSave_ReadS32( file_handle );
		for ( i = 0; i < usage_tracking__active_count; i++ )
		{
			usage_tracking__category[i] = applet.LoadSave_ReadS8( file_handle );
			usage_tracking__item[i] = applet.LoadSave_ReadS32( file_handle );
			usage_tracking__count[i] = applet.LoadSave_ReadS32( file_handle );
		}
	}
	
	
	
	public int ExternalParam_GetInt__DontCallMe_UseMacroInstead(
		String param_tagname,
		int value_if_tag_not_found_or_param_not_properly_numeric)
	{
		int i;
		String param_ptr = ExternalParam_GetFilename__DontCallMe_UseMacroInstead( param_tagname, null);
		if ( param_ptr != null )
			{
			i = 0;
			int n = 0;
			// Only plain digits are accepted, so a sign or space returns the default. An empty
			// value returns 0, and values too large for an int wrap around.
			while ( i < param_ptr.length() )
				{
				char c = param_ptr.charAt( i );
				if ( c >='0' && c <='9' )
					{
					n *= 10;
					n += c-'0';
					i++;
					}
					else
					{
					return value_if_tag_not_found_or_param_not_properly_numeric;
					}
				}
			return n;
			}
	return value_if_tag_not_found_or_param_not_properly_numeric;
	}
}
