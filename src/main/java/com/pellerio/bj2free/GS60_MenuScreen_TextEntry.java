package com.pellerio.bj2free;

import android.os.SystemClock;

/**
 * Menu screen collecting one line of text from key presses or an on-screen keypad. Input is
 * limited to the characters in chars and to max_text_entry_characters. The text is handed to the
 * menu manager on accept.
 */
class GS60_MenuScreen_TextEntry extends GS60_Canvas 
{
	// built-in text entry menu
	private GS60_Menu_Mgr menu_mgr;	// keep a reference to our creator so we can keep entered text in the right place
	private GS60_MenuButton title;	// the menu title
	private StringBuffer body;		// the text entered so far
	private int cancel_menu;		// what back key does when the user hasn't entered anything yet
	private int softbutton_text_back;	// softbutton text for the back key
	private int select_menu;		// what advance key does
	private int softbutton_text_advance;
	private int max_text_entry_characters;	// max number of characters allowed
	private String chars;			// the acceptable characters
	private char separator_char;	// this char is ignored
	private int last_key_press_time;
	private boolean cursor_flasher;	// did we flash the cursor last page flip?
	private int cur_y;	// first line of text to render
	private int x;	// left edge X coordinate of the box where the text goes (the top and bottom proceed down from there)
	private int width;	// width of the box
	private int cursor_x;
	private int cursor_y;
	private int cursor_h;
	private int last_key_press_key;

	private int flags;

	public GS60_MenuScreen_TextEntry( GS60_Applet applet, GS60_Menu_Mgr _menu_mgr, String _title, String _starting_body, int _cancel_menu, int _softbutton_text_back, int _select_menu, int _softbutton_text_advance, int _max_text_entry_characters, String _chars, char _separator_char, int _flags )
	{
		super( applet );
		
		flags = _flags;	// save the flags
		
		// save the arguments
		menu_mgr = _menu_mgr;
		
		title = new GS60_MenuButton( null, _title, 0, 0, 0, flags | 0x1000 );
		// The capacity only reserves space. The starting text is not trimmed to the limit; the
		// limit only blocks further characters.
		body = new StringBuffer( _max_text_entry_characters );
		body.append( _starting_body );

		cancel_menu = _cancel_menu;
		softbutton_text_back = _softbutton_text_back;
		select_menu = _select_menu;
		softbutton_text_advance = _softbutton_text_advance;
		max_text_entry_characters = _max_text_entry_characters;
		chars = _chars;
		separator_char = _separator_char;
		
		// Backdating by more than 1200 ms makes the "recent key press" test in paint() false from
		// the first frame.
		last_key_press_time = (int)SystemClock.uptimeMillis() - 1200 - 1;
		cursor_flasher = false;
		cur_y = Integer.MAX_VALUE;
		width = 0;
		
		ts_keypad__no_symbol_page = false;
		ts_keypad__no_text_page = false;
		ts_keypad__only_caps = false;
		ts_keypad__no_caps = false;
		ts_keypad__caps_lock = false;
		ts_keypad__symbol_mode = (flags & 0x10) != 0;	// start on the symbols page
		ts_keypad__new_symbol_mode = ts_keypad__symbol_mode;
		ts_keypad__new_caps_lock = false;
		ts_keypad__ts_held = false;
		ts_keypad__ts_released = false;
		ts_keypad__backspace_pressed = false;
		ts_keypad__enter_pressed = false;
		ts_keypad__font_rotation_flags = (applet.dph_screen_w__use_macro_instead < applet.dph_screen_h__use_macro_instead) ? 1 : 0;

		// When the platform keyboard is used, the drawn keypad and its black fill are skipped.
		using_oem_keypad  = GS60_Android_Main.gs60_android_main.gs60_android_view.showKeyboard( true );

		ts_keypad__font_rotation_flags = 0;	// always draw unrotated
	}

	public void showNotify( int show_mode )
	{
	}

	public void hideNotify( int hide_mode )
	{
	}
		
	public void AppendChar( char ch )
	{
		body.append( ch );
		last_key_press_time = (int)SystemClock.uptimeMillis();
	}
	
	public void EraseLastChar()
	{
		// Precondition: body is not empty. Every caller checks length first, because
		// deleteCharAt(-1) throws.
		body.deleteCharAt(body.length() - 1);
	}
	
	/**
	 * Codes 2 and 3 erase or cancel, codes 1 and 4 accept. Any other key is tried as a character:
	 * first as is, then case-flipped, then as the keycode itself.
	 */
	public void keyPressed( int keyCode )
	{
		{
			cursor_flasher = false;
			char ch;

			// A printable raw key always takes the character path, never the erase or accept
			// branches. On that path, passes after the first compare (char)-1.
			if ( applet.last_raw_keycode >= 32 && applet.last_raw_keycode <= 126 )
			{
				keyCode = -1;	// use the appropriate char, rather than the char that the keyCode maps to (e.g. '1' maps to 'q' for qwerty keypad text entry, 
				//  whereas raw keycode 'q' gives us 'q' on the softkeyboard.)	 Same with deleting (raw 'q' should always delete no matter what other characters are incompatible with the textentry menu)
			}

			// Codes 5 and 12 erase only when there is text. On an empty body they fall through to
			// the character path, so they never cancel the menu.
			if (keyCode == 5 && body.length() > 0)
				keyCode = 2;
			if (keyCode == 12 && body.length() > 0)
				keyCode = 2;
			
			// Codes 2 and 3 erase one character while text remains. Only on an empty body do they
			// leave for cancel_menu. With cancel_menu == 0, that press does nothing.
			if ( keyCode == 2 || keyCode == 3 )
			{
				if ( body.length() > 0 )
				{
					EraseLastChar();
					last_key_press_time = (int)SystemClock.uptimeMillis() - 1200 - 1;
				}
				else if (cancel_menu != 0 )	
				{
					GS60_Android_Main.gs60_android_main.gs60_android_view.showKeyboard( false );
					menu_mgr.play_cancel_sound = true;
					menu_mgr.ActivateMenu( cancel_menu );
				}
			}
			else if ( keyCode == 1 || keyCode == 4 )
			{
				GS60_Android_Main.gs60_android_main.gs60_android_view.showKeyboard( false );
				// The live StringBuffer is handed over before the next menu is activated. The
				// handler sees exactly the text on screen.
				menu_mgr.PROJ_TextEntered( menu_mgr.cur_menu_id, body );
				menu_mgr.ActivateMenu( select_menu );
				if ( applet.proj_canvas != null )
				{
				}
			}
			else
			{
				ch = (char)applet.last_raw_keycode;
				// The length limit and the separator are checked once, before any pass. Case
				// flipping and the keycode fallback are subject to the same limit.
				if ( body.length() < max_text_entry_characters && ch != separator_char )
				{
					for ( int pass=0 ; pass < 3 ; pass++ )
					{
						// but don't accept anything that isn't in our definite character input list
						boolean found = false;
						
						// The scan stops at the first match, so search direction does not change
						// the result.
						for (int j=chars.length()-1 ; j>=0 ; j--)
						{
							if ( ch == chars.charAt( j ) )
							{
								AppendChar( ch );
								found = true;
								break;
							}
						}
						
						if ( found )
							break;
						
						// 1st pass found nothing, try flipping the case of the character
						if ( pass == 0 )
						{
							// 'a' - 'A' is 32, so 'q' (113) becomes 'Q' (81), and the other way
							// for capitals.
							if ( ch >= 'a' && ch <= 'z' )
								ch -= 'a' - 'A';
							else if ( ch >= 'A' && ch <= 'Z' )
								ch += 'a' - 'A';
						}
						else
							ch = (char)keyCode;	// later passes: try the keycode itself
					}
				}
			}
		}
	}
	
	public void paint()
	{
		// For the first 200 ms after a menu activates, only the title, the background and the
		// softbuttons are drawn.
		boolean done_transitioning = (int)SystemClock.uptimeMillis() - menu_mgr.cur_menu_activation_time >= 200;
		int draw_area_height = 0;
		int bevel_y=0, bevel_h=0;

		applet.DrawMenuTitle( title, title.flags );

		applet.DrawMenuBackground();
		if ( done_transitioning )
		{
			// Uses the cursor position stored by the previous frame. cursor_y starts at 0, so
			// nothing is drawn before the first layout.
			if ( cursor_flasher && cursor_y > 0 )
			{
				applet.SetColor( 0x000000 );
				applet.FillRect( cursor_x, cursor_y, 1, cursor_h );
			}

			// Each paint flips the cursor, so it is visible on every other frame.
			cursor_flasher = !cursor_flasher;

			applet.bjc_font.SetFontAndColor( 0xffffff, 0, 0 );
			draw_area_height = (applet.positional_data == null ? 1 : applet.positional_data[0][219]) - 12;
			
			// let the cursor drop to the bottom of the last line
			if ( cur_y == Integer.MAX_VALUE )
				cur_y = ( applet.positional_data == null ? 1 : applet.positional_data[0][216] ) + applet.menu_bg_screen_yoff;
			
			// A width of 0 means the box has not been laid out yet. After the first frame it is
			// computed once and kept.
			if ( width == 0 )
			{
				// set the width and X coordinate
				width = applet.dph_screen_w__use_macro_instead - ( (applet.positional_data == null ? 1 : applet.positional_data[0][215]) << 1 ) - ( ((applet.dph_screen_w__use_macro_instead + 128 ) >> 7) + 2 + 3 << 1 );
				x = ( applet.positional_data == null ? 1 : applet.positional_data[0][215] ) + applet.menu_bg_screen_xoff - 1 + ( ((applet.dph_screen_w__use_macro_instead + 128 ) >> 7) + 2 + 3 );
			
				// adjust the width and X coordinate to account for the widest character available
				char widest = 0x20;
				int w = 0;
				for ( int j=0 ; j < chars.length() ; j++ )
				{
					int temp1 = applet.GetStringWidth( chars, j, 1 );
					if ( temp1 > w )
					{
						w = temp1;
						widest = chars.charAt(j); 
					}
				}
				// The widest glyph's advance is measured as the width of two copies minus one, so
				// inter-character spacing is included. For example, one copy 10 px and two copies
				// 21 px give an advance of 11; with a 16-character limit the box needs 10 + 11 *
				// 15 = 175 px.
				StringBuffer sb = new StringBuffer(2);
				sb.append(widest);
				int temp1 = applet.GetStringWidth( sb.toString() );
				sb.append(widest);
				w = ( applet.GetStringWidth( sb.toString() ) - temp1 );
				w = temp1 + ( w * (max_text_entry_characters - 1) );
				// The box is only ever narrowed, never widened. Shifting x by half the surplus
				// keeps it centred where it was.
				if ( width > w )
				{
					// narrow the box to account for the widest character
					x += ( width - w ) >> 1;
					width = w;
				}
			}

			int temp_text_y = ( applet.positional_data == null ? 1 : applet.positional_data[0][216] ) + applet.menu_bg_screen_yoff + 2 + 3 + 1;
			
			// Pass j == 1 only measures, with 5000 px of height. The cur_y and temp_text_y it
			// computes are what the drawing pass j == 0 then uses.
			for ( int j=1 ; j >= 0 ; j-- )
			{
				// first pass is a rehearsal run
				int draw_h = applet.DrawWrappedText(
					j == 0, // if j == 0, then actually draw the text
					body.toString(),
					x,
					temp_text_y,
					width,
					j == 0 ? draw_area_height : 5000, // the rehearsal run gets unlimited height to measure the text
					( applet.positional_data == null ? 1 : applet.positional_data[0][216] ) + applet.menu_bg_screen_yoff + 2 + 3 + 1 - cur_y,	// line based offset (only relevant during scrolling)
					0,
					4,
					0,
					0,
					0xffffffff
				);

				// When the text is taller than the area, cur_y is set so the offset argument above
				// equals draw_h - draw_area_height. That scrolls the last line to the bottom: 100
				// px of text in a 60 px area skips the first 40 px.
				if ( draw_h > draw_area_height )
				{
					// top and bottom of the scrollable area
					cur_y = ( applet.positional_data == null ? 1 : applet.positional_data[0][216] ) + applet.menu_bg_screen_yoff + 2 + 3 + 1 + draw_area_height - draw_h;
					bevel_y = ( applet.positional_data == null ? 1 : applet.positional_data[0][216] ) + applet.menu_bg_screen_yoff + 3;
					bevel_h = draw_area_height + 6;
				}
				else
				{
					// the text fits vertically; vertically center the text
					cur_y =
						( applet.positional_data == null ? 1 : applet.positional_data[0][216] ) +
						applet.menu_bg_screen_yoff + 6 +
						( ( draw_area_height - draw_h ) >> 1 );
					// center the bevel
					bevel_y = cur_y - 2 - 1;
					bevel_h = draw_h + 6;
				}

				if ( GS60_Android_Main.gs60_android_main.gs60_android_view.softKeyboardIsShown() )
				{
					// draw the box right above the keyboard so we don't have to scroll
					int new_bevel_y = (applet.positional_data == null ? 1 : applet.positional_data[0][212]) + draw_h + 2 + 1;

					if ( applet.dph_screen_w__use_macro_instead <= applet.dph_screen_h__use_macro_instead )
					{
						// in portrait mode only move it part of the way
						new_bevel_y = ( 2*new_bevel_y + bevel_y ) / 3;
					}

					// The text moves by the same delta as the box, so it stays inside the bevel.
					temp_text_y += ( new_bevel_y - bevel_y );	// push the text down by the same amount the box will end up moving,if anything
					bevel_y = new_bevel_y;
				}
			}

			// set the cursor coordinates to the last drawn character so we can flash it
			cursor_x = applet.drawwrappedtext_end_of_text_x + (applet.dph_screen_w__use_macro_instead >> 7);
			if ( (int)SystemClock.uptimeMillis() < last_key_press_time + 1200 )
			{
				// shortly after a key press, keep the cursor over the last character
				cursor_x -= applet.drawwrappedtext_last_char_width;
			}
			cursor_y = applet.drawwrappedtext_end_of_text_y;
			cursor_h = applet.drawwrappedtext_font_height;
			
			// draw the box
			int converted_x = TS_Keypad__ConvertX( x - ( ( applet.dph_screen_w__use_macro_instead + 128 ) >> 7 ) - 2, bevel_y, width - 1 + ( ( ( applet.dph_screen_w__use_macro_instead + 128 ) >> 7 ) + 3 << 1 ), bevel_h );
			int converted_y = TS_Keypad__ConvertY( x - ( ( applet.dph_screen_w__use_macro_instead + 128 ) >> 7 ) - 2, bevel_y, width - 1 + ( ( ( applet.dph_screen_w__use_macro_instead + 128 ) >> 7 ) + 3 << 1 ), bevel_h );
			int converted_w = TS_Keypad__ConvertW( width - 1 + ( ( ( applet.dph_screen_w__use_macro_instead + 128 ) >> 7 ) + 3 << 1 ), bevel_h );
			int converted_h = TS_Keypad__ConvertH( width - 1 + ( ( ( applet.dph_screen_w__use_macro_instead + 128 ) >> 7 ) + 3 << 1 ), bevel_h );
			drawBeveledBox( converted_x, converted_y, converted_w, converted_h, 2, 0xA6A6A6, 0x5A5A5A );
			// The title is drawn again after the box so it stays on top.
			applet.DrawMenuTitle( title, title.flags | 0x4000 );
		}

		// by this point, cursor info has been updated
		
		int local_cancel_sb = softbutton_text_back;
		
		// -1 hides the back softbutton when back would do nothing: empty text and no cancel menu.
		if ( body.length() == 0 && cancel_menu == 0 )
			local_cancel_sb = -1;
		
		applet.DrawSoftbuttons( 0x288D0D, 0xffffff,
				local_cancel_sb, softbutton_text_advance,
								0 );
		
		// resync the activation time if the clock went backwards
		if ( (int)SystemClock.uptimeMillis() - menu_mgr.cur_menu_activation_time < 0 )
			menu_mgr.cur_menu_activation_time = (int)SystemClock.uptimeMillis();
		
		applet.PageFlip();
		applet.ResetOneShotTimer( 100, true );
	}

	public void touchEvent( int type )
	{}
	
	/**
	 * Draws bev_w nested rings. Top and left edges get the first colour, bottom and right the
	 * second. Each ring shortens by j so the two colours meet on a diagonal at the corners.
	 * Swapping the colours turns a raised box into a sunken one.
	 */
	public void drawBeveledBox( int x, int y, int w, int h, int bevel_w, int color_upper_left, int color_lower_right )
	{
		for ( int j = 0 ; j < bevel_w ; j++ )
		{
			applet.SetColor( color_upper_left );
			applet.FillRect( x, y+j, w-j, 1 );
			applet.FillRect( x+j, y, 1, h-j-1 );
			applet.SetColor( color_lower_right );
			applet.FillRect( x+j, y+h-j-1, w-j-1, 1 );
			applet.FillRect( x+w-j-1, y+j, 1, h-j );
		}
	}

	/**
	 * _x counts half-button steps, which lets rows be offset by half a key. _w counts whole
	 * buttons, less a 3 px gap. With 40 px buttons, _x = 5 starts 100 px from button_x.
	 */
	private void TS_Keypad__DrawKey( int _x, int _y, int _w, String str, int flags )
	{
		int x = ts_keypad__button_x + ( ( _x * ts_keypad__button_w ) >> 1 );
		int w = ts_keypad__button_w * _w - 3;
		int y = ts_keypad__button_y + _y * ts_keypad__button_h;
		int h = ts_keypad__button_h - 3;

		// set up the raised or depressed status for the bevelled rect
		boolean highlight;
		
		// convert the coordinates, to see if we should draw raised or lowered
		int converted_x = TS_Keypad__ConvertX( x, y, w, h );
		int converted_y = TS_Keypad__ConvertY( x, y, w, h );
		int converted_w = TS_Keypad__ConvertW( w, h );
		int converted_h = TS_Keypad__ConvertH( w, h );

		// am I depressed?
		if (
			( ts_keypad__ts_held || ts_keypad__ts_released ) && 
			ts_keypad__ts_x >= converted_x && ts_keypad__ts_x < converted_x + converted_w &&
			ts_keypad__ts_y >= converted_y && ts_keypad__ts_y < converted_y + converted_h
		)
			highlight = true;
		else
			highlight = false;
		
		drawBeveledBox( converted_x, converted_y, converted_w, converted_h, 2, !highlight ? 0xA6A6A6 : 0x5A5A5A, !highlight ? 0x5A5A5A : 0xA6A6A6 );

		// draw the fonts
		int text_draw_x = x + ( w >> 1 );
		// The subtraction binds before the shift: (h - font_h) >> 1.
		int text_draw_y = y + ( h - ts_keypad__font_h >> 1 );
		applet.DrawString(
			str,
			TS_Keypad__ConvertX( text_draw_x, text_draw_y, 0, 0 ),
			TS_Keypad__ConvertY( text_draw_x, text_draw_y, 0, 0 ),
			1
		);

		// depressed only for one frame, then lock the frame to prevent it from happening twice if coordinates are mildly off
		if ( highlight )
		{
			applet.SetColor( 0xffffff );
			// The first key under the touch consumes the release, so one touch enters at most one
			// character even if key rectangles overlap.
			if ( ts_keypad__ts_released )
			{
				ts_keypad__ts_released = false;
				String temp_str = str;	// use str just as scratch within this statement
				str = null;	// str is the text on the pushbutton

				if ( ( flags & TS_Keypad__KEYFLAG__WILDCARD ) != 0 )	// the space key
				{
					flags = TS_Keypad__KEYFLAG__LETTER;
					temp_str = " ";
				}

				// Unlike keyPressed, there is no case flipping here. The key's character must
				// appear in chars exactly.
				if ( body.length() < max_text_entry_characters && (flags & TS_Keypad__KEYFLAG__LETTER) != 0 )
				{
					char ch = temp_str.charAt(0);
					if (body.length() < max_text_entry_characters && ch != separator_char)
					{
						for (int j=chars.length()-1 ; j>=0 ; j--)
						{
							if ( ch == chars.charAt( j ) )
							{
								AppendChar( ch );
								break;
							}
						}
					}
				}

				// Mode changes go to the buffered flags and take effect only after every key of
				// this frame is drawn.
				if ( ( flags & TS_Keypad__KEYFLAG__SYMBOLMODE ) != 0 )
				{
					ts_keypad__new_symbol_mode = !ts_keypad__new_symbol_mode;
				}
				if ( ( flags & TS_Keypad__KEYFLAG__CAPSLOCK ) != 0 )
				{
					ts_keypad__new_caps_lock = !ts_keypad__new_caps_lock;
				}
				if ( ( flags & TS_Keypad__KEYFLAG__OK ) != 0 )
				{
					ts_keypad__enter_pressed = true;
				}
				if ( ( flags & TS_Keypad__KEYFLAG__CLEAR ) != 0 )
				{
					ts_keypad__backspace_pressed = true;
				}
			}
		}
	}

	private void ts_keypad_paint()
	{
		applet.PROJ_DrawMenuBackgroundOverlay();
		applet.DrawMenuTitle( title, title.flags | 0x4000 );
		
		applet.bjc_font.SetFontAndColor( 0, 0xffffff, ts_keypad__font_rotation_flags );
		ts_keypad__font_h = applet.GetFontHeight();
		
		applet.bjc_font.SetFontAndColor( 0, 0xffffff, ts_keypad__font_rotation_flags );
		applet.SetColor( 0 );

		// find the smallest dimension, but add the two together and divide by two if we're in medium or large keyboard mode
		int s_w = TS_Keypad__ConvertW( applet.dph_screen_w__use_macro_instead, applet.dph_screen_h__use_macro_instead );
		int s_h = TS_Keypad__ConvertH( applet.dph_screen_w__use_macro_instead, applet.dph_screen_h__use_macro_instead );
		int min_sw_sh;
		// Portrait uses the width. Otherwise width and height are averaged: 800 x 480 gives (1280)
		// >> 1 = 640. The shift binds after the addition.
		if ( s_w < s_h )
			min_sw_sh = s_w;
		else
			min_sw_sh = s_w + s_h >> 1;
		
		// calculate the height of the preview area, and the field gap between the text areas and the buttons
		int title_h = applet.GetFontHeight();
		int text_h = title_h + 6;	// three pixel bevel top and bottom are included

		// 10 buttons on each of the wider rows
		ts_keypad__button_w = ( min_sw_sh - 3 ) / 10;
		ts_keypad__button_x = s_w - ( ts_keypad__button_w * 10 ) >> 1;
		ts_keypad__button_h = ts_keypad__button_w + 1;

		// shrink the buttons until there is room above them for the text
		int field_v_gap;
		// The loop always runs at least once, so key height starts at the key width. It stops once
		// each of the three gaps above the keys is at least 5 px.
		do
		{
			ts_keypad__button_h--;
			ts_keypad__button_y = s_h - ( ts_keypad__button_h * 4 );
			// Divide the remaining height into 3 chunks: 1 when text begins, then another, then yet another when the keyboard begins
			field_v_gap = ( ts_keypad__button_y - title_h - text_h ) / 3;
		}
		while ( field_v_gap < 5 );

		applet.bjc_font.SetFontAndColor( 0, 0xffffff, ts_keypad__font_rotation_flags );

		int bevel_y = title_h + ( field_v_gap * 2 );

		int bevel_h = text_h;

		String s = body.toString();
		int start_char = -1;
		int num_chars = s.length() + 1;
		
		// drop leading characters until the rest fits
		int max_width = applet.dph_screen_w__use_macro_instead - ( ( applet.positional_data == null ? 1 : applet.positional_data[0][215] ) << 1 ) - 12;
		int str_width;
		// The first iteration measures the whole string, because the counters start one step back.
		// Each later one drops one leading character until the rest fits.
		do
		{
			start_char++;
			num_chars--;
			
			str_width = applet.GetStringWidth( s, start_char, num_chars );
			
			width = str_width;
		}
		while ( width >= max_width );
		
		// Once anything is dropped, the box is pinned to the maximum width.
		if ( start_char > 0 )
			width = max_width;
		
		// The box is never narrower than a quarter of the screen.
		if ( width < s_w>>2 )
			width = s_w>>2;
		
		// center the box horizontally
		x =
			( applet.positional_data == null ? 1 : applet.positional_data[0][215] )
			+ ( ( applet.dph_screen_w__use_macro_instead - ( ( applet.positional_data == null ? 1 : applet.positional_data[0][215] ) << 1 ) - width ) >> 1 );

		// clear the keyboards
		applet.SetColor( 0 );	// black background for the text page
		// The black fill starts a quarter of a key height above the keys.
		int fill_y = ts_keypad__button_y - ( ts_keypad__button_h >> 2 );

		if ( !using_oem_keypad )
			applet.FillRect( 0, fill_y, applet.dph_screen_w__use_macro_instead, applet.dph_screen_h__use_macro_instead - fill_y );
		
		int min_y = applet.positional_data == null ? 1 : applet.positional_data[0][216];
		int max_y = ( applet.positional_data == null ? 1 : applet.positional_data[0][216] ) + ( applet.positional_data == null ? 1 : applet.positional_data[0][219] );
		// The text box is kept above the keyboard fill, then centred in what is left.
		if ( max_y > fill_y )
			max_y = fill_y;

		bevel_y = ( min_y + max_y - bevel_h ) / 2;
		
		applet.DrawSubstring( s, start_char, num_chars, TS_Keypad__ConvertX( x, bevel_y + 2 + 1, 0, 0 ), TS_Keypad__ConvertY( x, bevel_y + 2 + 1, 0, 0 ), 0 );
		if ( cursor_flasher )
		{
			applet.SetColor( 0 );
			// The cursor sits at the end of the visible substring.
			applet.FillRect(
				TS_Keypad__ConvertX( x + str_width, bevel_y + 2 + 1, 1, ts_keypad__font_h ),
				TS_Keypad__ConvertY( x + str_width, bevel_y + 2 + 1, 1, ts_keypad__font_h ),
				TS_Keypad__ConvertW( 1, ts_keypad__font_h ),
				TS_Keypad__ConvertH( 1, ts_keypad__font_h ) );
		}
		cursor_flasher = !cursor_flasher;
		
		// draw the bevel
		int converted_x = TS_Keypad__ConvertX( x - ( ( applet.dph_screen_w__use_macro_instead + 128 ) >> 7 ) - 2, bevel_y, width - 1 + ( ( ( applet.dph_screen_w__use_macro_instead + 128 ) >> 7 ) + 3 << 1 ), bevel_h );
		int converted_y = TS_Keypad__ConvertY( x - ( ( applet.dph_screen_w__use_macro_instead + 128 ) >> 7 ) - 2, bevel_y, width - 1 + ( ( ( applet.dph_screen_w__use_macro_instead + 128 ) >> 7 ) + 3 << 1 ), bevel_h );
		int converted_w = TS_Keypad__ConvertW( width - 1 + ( ( ( applet.dph_screen_w__use_macro_instead + 128 ) >> 7 ) + 3 << 1 ), bevel_h );
		int converted_h = TS_Keypad__ConvertH( width - 1 + ( ( ( applet.dph_screen_w__use_macro_instead + 128 ) >> 7 ) + 3 << 1 ), bevel_h );
		drawBeveledBox( converted_x, converted_y, converted_w, converted_h, 2, 0x5A5A5A, 0xA6A6A6 );

		// draw the keys
		applet.bjc_font.SetFontAndColor( 0, 0xffffff, ts_keypad__font_rotation_flags );

		if ( !using_oem_keypad )
		{
			if ( ts_keypad__symbol_mode )
			{
				// draw symbol mode keys
				// top row
				TS_Keypad__DrawKey( 0, 0, 1, "1", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 2, 0, 1, "2", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 4, 0, 1, "3", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 6, 0, 1, "4", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 8, 0, 1, "5", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 10,0, 1, "6", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 12,0, 1, "7", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 14,0, 1, "8", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 16,0, 1, "9", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 18,0, 1, "0", TS_Keypad__KEYFLAG__LETTER );
				// second row
				TS_Keypad__DrawKey(  4,1, 1, "@", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey(  6,1, 1, "&", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey(  8,1, 1, "%", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 10,1, 1, "?", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 12,1, 1,  ".", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 14,1, 1, "=", TS_Keypad__KEYFLAG__LETTER );
				// third row
				TS_Keypad__DrawKey(  5,2, 1, "_", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey(  7,2, 1, ":", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey(  9,2, 1, "/", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 11,2, 1, "-", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 13,2, 1, "+", TS_Keypad__KEYFLAG__LETTER );
				// bottom full-height row
				TS_Keypad__DrawKey(  4,3, 2, "ABC", TS_Keypad__KEYFLAG__SYMBOLMODE );	// switches back to the letters page
				if ( body.length() <= 0 && cancel_menu != 0 )
					TS_Keypad__DrawKey( 12,3, 2, "Back", TS_Keypad__KEYFLAG__CLEAR );
				else
					TS_Keypad__DrawKey( 12,3, 2, "Clr ", TS_Keypad__KEYFLAG__CLEAR );
				TS_Keypad__DrawKey( 16,3, 2, "Done", TS_Keypad__KEYFLAG__OK );
			}
			else
			{
				// draw qwerty keys
				// top row
				TS_Keypad__DrawKey( 0, 0, 1, ts_keypad__caps_lock ? "Q" : "q", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 2, 0, 1, ts_keypad__caps_lock ? "W" : "w", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 4, 0, 1, ts_keypad__caps_lock ? "E" : "e", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 6, 0, 1, ts_keypad__caps_lock ? "R" : "r", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 8, 0, 1, ts_keypad__caps_lock ? "T" : "t", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 10,0, 1, ts_keypad__caps_lock ? "Y" : "y", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 12,0, 1, ts_keypad__caps_lock ? "U" : "u", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 14,0, 1, ts_keypad__caps_lock ? "I" : "i", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 16,0, 1, ts_keypad__caps_lock ? "O" : "o", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 18,0, 1, ts_keypad__caps_lock ? "P" : "p", TS_Keypad__KEYFLAG__LETTER );
				// second row
				TS_Keypad__DrawKey( 1,1, 1, ts_keypad__caps_lock ? "A" : "a", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 3,1, 1, ts_keypad__caps_lock ? "S" : "s", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 5,1, 1, ts_keypad__caps_lock ? "D" : "d", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 7,1, 1, ts_keypad__caps_lock ? "F" : "f", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 9,1, 1, ts_keypad__caps_lock ? "G" : "g", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 11,1, 1, ts_keypad__caps_lock ? "H" : "h", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 13,1, 1, ts_keypad__caps_lock ? "J" : "j", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 15,1, 1, ts_keypad__caps_lock ? "K" : "k", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 17,1, 1, ts_keypad__caps_lock ? "L" : "l", TS_Keypad__KEYFLAG__LETTER );
				// third row
				TS_Keypad__DrawKey( 3,2, 1, ts_keypad__caps_lock ? "Z" : "z", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 5,2, 1, ts_keypad__caps_lock ? "X" : "x", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 7,2, 1, ts_keypad__caps_lock ? "C" : "c", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 9,2, 1, ts_keypad__caps_lock ? "V" : "v", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 11,2, 1, ts_keypad__caps_lock ? "B" : "b", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 13,2, 1, ts_keypad__caps_lock ? "N" : "n", TS_Keypad__KEYFLAG__LETTER );
				TS_Keypad__DrawKey( 15,2, 1, ts_keypad__caps_lock ? "M" : "m", TS_Keypad__KEYFLAG__LETTER );
				// bottom full-height row
				TS_Keypad__DrawKey(  0,3, 2, "aA", TS_Keypad__KEYFLAG__CAPSLOCK );
				TS_Keypad__DrawKey(  4,3, 2, "@123", TS_Keypad__KEYFLAG__SYMBOLMODE );
				TS_Keypad__DrawKey(  8,3, 2, " ", TS_Keypad__KEYFLAG__WILDCARD );
				if ( body.length() <= 0 && cancel_menu != 0 )
					TS_Keypad__DrawKey( 12,3, 2, "Back", TS_Keypad__KEYFLAG__CLEAR );
				else
					TS_Keypad__DrawKey( 12,3, 2, "Clr ", TS_Keypad__KEYFLAG__CLEAR );
				TS_Keypad__DrawKey( 16,3, 2, "Done", TS_Keypad__KEYFLAG__OK );
			}
		}

		// Mode changes are applied after all keys are drawn, so the page never changes part-way
		// through a frame.
		ts_keypad__caps_lock = ts_keypad__new_caps_lock;
		ts_keypad__symbol_mode = ts_keypad__new_symbol_mode;

		// insert backspace keystrokes and stuff
		if ( ts_keypad__backspace_pressed )
		{
			ts_keypad__backspace_pressed = false;
			keyPressed( 2 );
		}
		if ( ts_keypad__enter_pressed )
		{
			ts_keypad__enter_pressed = false;
			keyPressed( 1 );
		}
		
		// A release that hit no key is dropped here, so it cannot fire on the next frame.
		ts_keypad__ts_released = false;

		applet.PageFlip();
		applet.ResetOneShotTimer( 100, true );
	}

	/**
	 * Rotations 1 and 3 are quarter turns and swap width and height. Rotations 0 and 2 keep them.
	 */
	private int TS_Keypad__ConvertW( int w, int h )
	{
		int rv = h;

		switch ( ts_keypad__font_rotation_flags )
		{
			case 0:
			case 2:
				rv = w;
				break;
			case 1:
			case 3:
				rv = h;
				break;
		}

		return rv;
	}

	private int TS_Keypad__ConvertH( int w, int h )
	{
		int rv = w;

		switch ( ts_keypad__font_rotation_flags )
		{
			case 0:
			case 2:
				rv = h;
				break;
			case 1:
			case 3:
				rv = w;
				break;
		}

		return rv;
	}
	
	/**
	 * Rotation 2 mirrors both axes, and 1 and 3 map y onto x. Width and height are needed to
	 * mirror the far edge.
	 */
	private int TS_Keypad__ConvertX( int x, int y, int w, int h )
	{
		int rv = x;

		switch ( ts_keypad__font_rotation_flags )
		{
			case 0:
				rv = x;
				break;
			case 1:
				rv = applet.dph_screen_w__use_macro_instead - y - h;	// height
				break;
			case 2:
				rv = applet.dph_screen_w__use_macro_instead - x - w;	// width
				break;
			case 3:
				rv = y;
				break;
		}

		return rv;
	}

	private int TS_Keypad__ConvertY( int x, int y, int w, int h )
	{
		int rv = y;

		switch ( ts_keypad__font_rotation_flags )
		{
			case 0:
				rv = y;
				break;
			case 1:
				rv = x;
				break;
			case 2:
				rv = applet.dph_screen_h__use_macro_instead - y - h;	// height
				break;
			case 3:
				rv = applet.dph_screen_h__use_macro_instead - x - w;	// width
				break;
		}

		return rv;
	}

	// layout info for auto-laying out the keyboard elements
	private int ts_keypad__button_y;
	private int ts_keypad__button_x;
	private int ts_keypad__button_w;	// dimensions of the "finger area" for the touchscreen keypad's buttons
	private int ts_keypad__button_h;	// ditto
	private int ts_keypad__ts_x;		// touch position
	private int ts_keypad__ts_y;
	private boolean ts_keypad__no_symbol_page;
	private boolean ts_keypad__no_text_page;
	private boolean ts_keypad__only_caps;
	private boolean ts_keypad__no_caps;
	private boolean ts_keypad__caps_lock;		// letters page shows capitals
	private boolean ts_keypad__symbol_mode;		// the symbols page is shown
	private boolean ts_keypad__new_symbol_mode;	// this doesn't actually switch symbol mode on, it buffers our change until the end of the frame; otherwise the user sees letters and numbers changing right before their very eyes
	private boolean ts_keypad__new_caps_lock;	// buffered caps lock change, applied at the end of the frame
	private boolean ts_keypad__ts_held;
	private boolean ts_keypad__ts_released;
	private boolean ts_keypad__backspace_pressed;
	private boolean ts_keypad__enter_pressed;
	
	private int ts_keypad__font_h;
	
	// auto-rotation
	private int ts_keypad__font_rotation_flags;
	
	private boolean using_oem_keypad;
	
	// flags for drawing the keys correctly
	private static final int TS_Keypad__KEYFLAG__LETTER = 1;
	private static final int TS_Keypad__KEYFLAG__SYMBOLMODE = 1 << 3;
	private static final int TS_Keypad__KEYFLAG__CAPSLOCK = 1 << 2;
	private static final int TS_Keypad__KEYFLAG__CLEAR = 1 << 5;
	private static final int TS_Keypad__KEYFLAG__OK = 1 << 4;
	private static final int TS_Keypad__KEYFLAG__WILDCARD = 1 << 1;	// enters a space
}
