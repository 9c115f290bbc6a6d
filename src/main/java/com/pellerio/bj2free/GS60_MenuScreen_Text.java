/*
 * Shows a titled screen of word-wrapped body text that scrolls vertically by key, by touch drag
 * and by fling. Once 200 ms have passed since the menu manager's activation time, each paint draws
 * the background, button-area title, body text, softbuttons and scroll bar. It then steps the
 * spring-back and fling motion, flips the page and calls ResetOneShotTimer(50, true). drawPage
 * records the wrapped text height and the visible box height, and keyPressed, touchEvent and
 * SmoothScrolling_Process compare the two to decide whether scrolling applies. Back, select and
 * left/right input pass a target menu id to the menu manager's ActivateMenu.
 */
package com.pellerio.bj2free;

import android.os.SystemClock;

class GS60_MenuScreen_Text
extends GS60_Canvas
{
	// constructor-specified members
	private GS60_Menu_Mgr menu_mgr;
	private GS60_MenuButton title;
	private String body;
	private int flags;

	// page-related members
	private int scrolling_text_h;
	/**
	 * Height of the visible text box from the last drawPage; scrolling is active only while
	 * scrolling_text_h exceeds it, and because scrolling_text_h starts at -1 nothing scrolls
	 * before the first draw.
	 */
	private int scrolling_draw_area_h;
	
	// touch and key state
	private boolean scrolling_ts_held;
	/**
	 * The four most recent touch samples, oldest at index 0; touch down fills every slot with the
	 * same point and each drag shifts them left, so a release measures motion over the last few
	 * drag events.
	 */
	private int[] scrolling_ts_buf_time = new int[4];
	private int[] scrolling_ts_buf_y = new int[4];
	private boolean up_held;
	private boolean down_held;
	private boolean up_hit;
	private boolean down_hit;
	/**
	 * Pixels added to scrolling_y_off on each processed frame after a release, shrinking to 80%
	 * every frame.
	 */
	private int scrolling_ts_fling_velocity;
	
	// scrolling, navigation and softbutton members
	public int scrolling_y_off;
	public int cancel_menu;
	public int select_menu;
	private int softbutton_text_back;
	private int softbutton_text_advance;
	private int button_title_height;
	/**
	 * Counts finished-transition frames; keyPressed ignores input until it reaches 2, and paint
	 * starts the background load at exactly 2.
	 */
	private int frame_counter_for_triggering_background_load;
	
	public
	void
	showNotify(
		int show_mode)
	{
		// Clears held input so a key or touch still active when the screen was hidden does not
		// keep scrolling.
		this.scrolling_ts_held = false;
		this.down_held = false;
		this.up_held = false;
	}

	public
	void
	keyReleased(
		int keyCode)
	{
		down_held = false;
		up_held = false;
	}

	public
	void
	keyPressed(
		int keyCode)
	{
		// disallow user input during the first few show cycles
		if (this.frame_counter_for_triggering_background_load < 2) {
			return;
		}
			
		
		// on menu 75, '#' acts as back
		if (menu_mgr.cur_menu_id == 75 && keyCode == 35) { keyCode = 2; }

		// remap number keys to navigation codes
		if (keyCode == 56) { keyCode = 11; }	// '8' -> down
		if (keyCode == 50) { keyCode = 10; }	// '2' -> up
		if (keyCode == 53) { keyCode = 1; }	// '5' -> select
		if (keyCode == 52) { keyCode = 12; }	// '4' -> left
		if (keyCode == 54) { keyCode = 13; }	// '6' -> right
		// Key codes 4 and 3 are ignored while their softbutton text id is -1; otherwise they
		// become select (1) and back (2).
		if (keyCode == 4) {
			if (this.softbutton_text_advance == -1) {
				// button not drawn
				return;
			}
			keyCode = 1;
		}
		if (keyCode == 3) {
			if (this.softbutton_text_back == -1) {
				// button not drawn
				return;
			}
			keyCode = 2;
		}
		// A menu id of 0 means no target, so the key does nothing; back sets play_cancel_sound
		// before ActivateMenu, which reads and clears it.
		if (keyCode == 2) {
			if (cancel_menu != 0) {
				menu_mgr.play_cancel_sound = true;
				menu_mgr.ActivateMenu(cancel_menu);
			}
		} else if (keyCode == 1) {
			if (select_menu != 0) {
				menu_mgr.ActivateMenu(select_menu);
			}
		} else if (keyCode == 12 && this.title.navigate_to_menu_left != 0) {
			menu_mgr.ActivateMenu(this.title.navigate_to_menu_left);
		} else if (keyCode == 13 && this.title.navigate_to_menu_right != 0) {
			menu_mgr.ActivateMenu(this.title.navigate_to_menu_right);
		} else
		if (keyCode == 10) {
			// up_hit guarantees one scroll step on the next paint even if the key is released
			// first, while up_held keeps scrolling on every paint until keyReleased.
			up_hit = true;
			up_held = true;
			applet.ForceRepaint();
		}
		else
		if (keyCode == 11) {
			down_hit = true;
			down_held = true;
			applet.ForceRepaint();
		}
	}

	public
	void
	SmoothScrolling_Process()
	{
		// Valid offsets run from 0 to text_h - area_h. With text 500 and area 200, an offset of
		// -50 gives spring_back 50 and a step of 20, so the offset moves to -30, then -18. A
		// spring_back of 2 gives 2*40/100 = 0, so the step is forced to ±1 and the offset still
		// reaches the edge.
		if (!this.scrolling_ts_held && this.scrolling_text_h > this.scrolling_draw_area_h) {
			// compute outside border
			int spring_back = 0;
			if (this.scrolling_y_off < 0) {
				spring_back = - this.scrolling_y_off;
			}
			if (this.scrolling_y_off > (this.scrolling_text_h - this.scrolling_draw_area_h)) {
				spring_back = - (this.scrolling_y_off - this.scrolling_text_h + this.scrolling_draw_area_h);
			}
			if (spring_back != 0) {
				int spring_back_delta = spring_back * 40 / 100;
				if (spring_back_delta == 0) {
					if (spring_back < 0) {
						spring_back_delta = -1;
					} else {
						spring_back_delta = +1;
					}
				}
				this.scrolling_y_off += spring_back_delta;
			}
			if (this.scrolling_ts_fling_velocity != 0) {
				int old_fling_velocity = this.scrolling_ts_fling_velocity;
				// Integer decay example: 10 becomes 8, 6, 4, 3, 2, 1, then 0, at which point the
				// fling stops.
				this.scrolling_ts_fling_velocity = this.scrolling_ts_fling_velocity * 80 / 100;
				// stop once the velocity no longer decays
				if (old_fling_velocity == this.scrolling_ts_fling_velocity) {
					old_fling_velocity = 0;
					this.scrolling_ts_fling_velocity = 0;
				}
				this.scrolling_y_off += this.scrolling_ts_fling_velocity;
			}
		}
	}

	private
	void
	drawPage(
		int cur_page,
		boolean really_draw,
		boolean scroll_bar,
		int title_height)
	{
		int draw_x;
		int draw_y;
		int draw_w;
		int draw_h;
		// Flag 0x2000 lays the text out against the full screen; otherwise positional_data entries
		// 215, 216 and 219 define the panel, each read as 1 when positional_data is null.
		if ((this.flags & 0x2000) != 0) {
			draw_x = 3;
			draw_y = this.button_title_height + title_height + 2;
			draw_w = applet.dph_screen_w__use_macro_instead - (6);
			draw_h = applet.dph_screen_h__use_macro_instead - this.button_title_height - title_height - applet.dph_softbutton_bar_height - 2;
		} else {
			draw_x = 1 + (applet.positional_data != null ? applet.positional_data[0][215] : 1) + 2 + applet.menu_bg_screen_xoff;
			draw_y = 2 + (applet.positional_data != null ? applet.positional_data[0][216] : 1) + this.button_title_height + applet.menu_bg_screen_yoff;
			draw_w = applet.dph_screen_w__use_macro_instead - ((applet.positional_data != null ? applet.positional_data[0][215] : 1) << 1) - (6);
			draw_h = (applet.positional_data != null ? applet.positional_data[0][219] : 1) - 4 - this.button_title_height;
		}

		applet.drawwrappedtext_dont_draw_straddler_at_bottom = true;

		// 0 = left aligned, 1 = centered
		int alignment = 0;
		if ((this.flags & 0x8000) != 0) {
			alignment = 1;
			// When centered, the horizontal middle of the box is passed as x.
			draw_x += (draw_w >> 1);
		}

		this.scrolling_draw_area_h = draw_h;
		// The returned height is stored as the text height used by every scroll-range check.
		this.scrolling_text_h = applet.DrawWrappedText(really_draw, this.body, draw_x, draw_y, draw_w, draw_h, this.scrolling_y_off, 0, 4, 0,
		                                               alignment, -1);
	}

	public
	void
	paint()
	{
		int pg_index = 0;

		int cur_time_ms = (int) SystemClock.uptimeMillis();
		
		// ActivateMenu sets the activation time 10 s ahead, so the first paint sees a negative
		// difference and resets it to now; the 200 ms transition therefore counts from the first
		// paint.
		boolean done_transitioning = (cur_time_ms - menu_mgr.cur_menu_activation_time) >= 200;
		if ((cur_time_ms - menu_mgr.cur_menu_activation_time) < 0) {
			// activation time lies in the future; restart the transition from now
			menu_mgr.cur_menu_activation_time = cur_time_ms;
		}
		
		if (done_transitioning) {
			// The counter reaches 1 on the first finished frame, so the background load fires
			// once, on the second.
			if (++this.frame_counter_for_triggering_background_load == 2) {
				menu_mgr.PROJ_SplashScreenBackgroundLoad(menu_mgr.cur_menu_id);
			}
		}
		
		// height of title graphics
		int title_height = applet.DrawMenuTitle(this.title, this.title.flags);
		
		if ((this.flags & 0x2000) != 0) {
			applet.SetColor(0);
			applet.FillRect(0, 0, applet.dph_screen_w__use_macro_instead, applet.dph_screen_h__use_macro_instead);
			this.button_title_height = applet.PROJ_DrawButtonAreaTitle(true, 0, title_height, applet.dph_screen_w__use_macro_instead, applet.dph_screen_h__use_macro_instead - title_height - applet.dph_softbutton_bar_height);
		} else {
			
			applet.DrawMenuBackground();
			
			//////////////////////// buttons ////////////////////////
			if (done_transitioning) {
				this.button_title_height = applet.PROJ_DrawButtonAreaTitle(true, applet.menu_bg_screen_xoff + (applet.positional_data != null ? applet.positional_data[0][215] : 1), applet.menu_bg_screen_yoff + (applet.positional_data != null ? applet.positional_data[0][216] : 1), applet.dph_screen_w__use_macro_instead - ((applet.positional_data != null ? applet.positional_data[0][215] : 1) << 1), (applet.positional_data != null ? applet.positional_data[0][219] : 1));
			}
		}
		
		//////////////////////////////////////////////////
		// scroll and draw the body text
		
		if (done_transitioning) {
			applet.bjc_font.SetFontAndColor(0xFFFFFF, 0, 0);
			
			// Each paint moves 5% of the screen height; for an 800-pixel screen, 800*50/1000 = 40
			// pixels.
			if (this.scrolling_text_h > this.scrolling_draw_area_h) {
				if (this.up_held || this.up_hit) {
					this.scrolling_y_off -= ((applet.dph_screen_h__use_macro_instead * 1 / 1) * 50 / 1000);
					this.up_hit = false;
				}
				if (this.down_held || this.down_hit) {
					this.scrolling_y_off += ((applet.dph_screen_h__use_macro_instead * 1 / 1) * 50 / 1000);
					this.down_hit = false;
				}
			}
			
			// draw the body text
			applet.bjc_font.SetFontAndColor(0xFFFFFF, 0, 0);
			drawPage(pg_index, true, false, title_height);
		}

		applet.DrawSoftbuttons(2657549, 0xFFFFFF, this.softbutton_text_back, this.softbutton_text_advance, 0);
		
		if (done_transitioning) {
			applet.DrawMenuTitle(this.title, this.title.flags | 0x4000);

			//////////////////////////////////////////////////
			// draw the scroll bar
			{
				int scrollbar_x;
				int scrollbar_y;
				int scrollbar_h;

				if ((this.flags & 0x2000) != 0) {
					scrollbar_x = applet.dph_screen_w__use_macro_instead >> 1;
					scrollbar_y = title_height + 1;
					scrollbar_h = applet.dph_screen_h__use_macro_instead - applet.dph_softbutton_bar_height - title_height - 2;
				} else {
					scrollbar_x = (applet.positional_data != null ? applet.positional_data[0][215] : 1) + (applet.dph_screen_w__use_macro_instead - ((applet.positional_data != null ? applet.positional_data[0][215] : 1) << 1) >> 1) + applet.menu_bg_screen_xoff;
					scrollbar_y = (applet.positional_data != null ? applet.positional_data[0][216] : 1) + (applet.positional_data != null ? applet.positional_data[0][217] : 1) + applet.menu_bg_screen_yoff;
					scrollbar_h = (applet.positional_data != null ? applet.positional_data[0][219] : 1) - ((applet.positional_data != null ? applet.positional_data[0][217] : 1) << 1);
				}
				// Up arrow state is 0 at the top (offset <= 0), 2 once the box bottom reaches the
				// text end, and 1 in between.
				applet.DrawScrollBar(
					// scroll bar state
					(this.scrolling_text_h > this.scrolling_draw_area_h) ? 3 : 1,
					// up arrow state
					(this.scrolling_y_off <= 0) ? 0 : ((this.scrolling_y_off + this.scrolling_draw_area_h >= this.scrolling_text_h) ? 2 : 1),
					// down arrow state
					1,
					// center highlight
					1,
					// x
					scrollbar_x,
					// y position
					scrollbar_y + this.button_title_height,
					// y size
					scrollbar_h - this.button_title_height,
					// colors...
					5281344,
					7712370,
					0,
					0,
					4623410
					);
			}

		}
		// Runs after drawing, so spring-back and fling changes appear on the next frame.
		SmoothScrolling_Process();
		
		
		applet.PageFlip();
		applet.ResetOneShotTimer(50, true);
	}
	
	
	public
	void
	touchEvent(
		int event_id)
	{
		switch (event_id) {
		case 0:
			// touch down
			if (this.scrolling_text_h > this.scrolling_draw_area_h) {
				// The buffer is filled with the touch-down point, so a release without any drag
				// gives delta_y 0 and no fling.
				this.scrolling_ts_held = true;
				for (int j = 0; j < 4; ++j) {
					this.scrolling_ts_buf_time[j] = applet.touchscreen__cur_time;
					this.scrolling_ts_buf_y[j] = applet.touchscreen__cur_y;
				}
			}
			break;
		case 1:
			// drag
			if (this.scrolling_ts_held) {
				int dy = applet.touchscreen__cur_y - applet.touchscreen__prev_y;

				// slow down if they pull over the edge
				if (this.scrolling_y_off < 0 || this.scrolling_y_off > (this.scrolling_text_h - this.scrolling_draw_area_h)) {
					// Pulling past either edge moves half as far: a 20-pixel drag moves the text
					// 10.
					dy /= 2;
				}

				// Moving the finger down (positive dy) lowers the offset, bringing earlier text
				// into view.
				this.scrolling_y_off -= dy;
				for (int j = 1; j < 4; ++j) {
					this.scrolling_ts_buf_time[j - 1] = this.scrolling_ts_buf_time[j];
					this.scrolling_ts_buf_y[j - 1] = this.scrolling_ts_buf_y[j];
				}
				this.scrolling_ts_buf_time[4 - 1] = applet.touchscreen__cur_time;
				this.scrolling_ts_buf_y[4 - 1] = applet.touchscreen__cur_y;
			}
			break;
		case 2:
		case 3:
			// release: start a fling from the recent drag samples
			if (this.scrolling_ts_held) {
				// Example: 120 pixels over 60 ms gives 120*50/60 = 100, negated to -100 per frame,
				// which continues the drag direction. A non-positive delta_time leaves the
				// velocity unchanged.
				int delta_time = (int) SystemClock.uptimeMillis() - this.scrolling_ts_buf_time[0];
				int delta_y = this.scrolling_ts_buf_y[4 - 1] - this.scrolling_ts_buf_y[0];
				if (delta_time > 0) {
					this.scrolling_ts_fling_velocity = delta_y * 50 / delta_time;
					this.scrolling_ts_fling_velocity = -this.scrolling_ts_fling_velocity;
				}
				this.scrolling_ts_held = false;
			}
			break;
		default:
			break;
		}
		
		// horizontal swipe navigates left / right
		if (event_id == 2 && !applet.touchscreen_gesture__release_in_place) {
			if (applet.touchscreen_gesture__significant_delta_y == 0 && applet.touchscreen_gesture__significant_delta_x != 0) {
				if (applet.touchscreen_gesture__significant_delta_x == -1) {
					applet.propagateKeyPressedAndReleased(13);
				} else {
					applet.propagateKeyPressedAndReleased(12);
				}
			}
			
		}
	}
	
	public
	GS60_MenuScreen_Text(
		GS60_Applet _applet,
		GS60_Menu_Mgr _menu_mgr,
		String _title,
		String _body,
		int _cancel_menu,
		int _softbutton_text_back,
		int _select_menu,
		int _softbutton_text_advance,
		int _flags)
	{
		super(_applet);

		this.flags = _flags;
		
		this.menu_mgr = _menu_mgr;
		// The title button is created with flag 0x1000 added, and it also holds the left/right
		// navigation ids.
		this.title = new GS60_MenuButton(null, _title, 0, 0, 0, this.flags | 0x1000);
		this.body = _body;
		
		this.cancel_menu = _cancel_menu;
		this.select_menu = _select_menu;
		this.scrolling_y_off = 0;
		// -1 keeps every overflow check false until drawPage measures the text.
		this.scrolling_text_h = -1;
		this.scrolling_ts_held = false;
		this.scrolling_ts_fling_velocity = 0;
		this.up_hit = false;
		this.down_hit = false;
		
		this.softbutton_text_advance = _softbutton_text_advance;
		this.softbutton_text_back = _softbutton_text_back;
		
		this.frame_counter_for_triggering_background_load = 0;
	}
	
	public
	void
	SetLeftRightNavigation(
		int left_nav_id,
		int right_nav_id)
	{
		// keyPressed reads these ids for codes 12 and 13; 0 disables that direction.
		this.title.navigate_to_menu_left = left_nav_id;
		this.title.navigate_to_menu_right = right_nav_id;
	}
	
}
