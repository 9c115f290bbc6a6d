/*
 * A scrolling list-menu screen that lays out a vector of menu buttons, moves a focus through them
 * by key or touch, and paints the visible rows with highlight, icons, radio circles, toggle
 * arrows, softbutton labels and a scroll bar. Buttons are added with AddButton, and ForceFocus or
 * ForceTopButton may be called, before showNotify(1) computes row spacing, the visible row count,
 * start_y and the starting focus and top_button. The first paint after that finishes the
 * horizontal layout once and shifts start_y by the screen offset. keyPressed and touchEvent share
 * focus and top_button with paint, hand selections and toggles to the menu manager, and turn touch
 * releases into the same key codes keyPressed handles.
 */
package com.pellerio.bj2free;

import android.os.SystemClock;

import java.util.Vector;

class GS60_MenuScreen_Standard extends GS60_Canvas {

	/**
	 * Buttons in display order; an index here is what focus, top_button and selected_button refer
	 * to.
	 */
	public Vector button;
	/**
	 * Title row, which also carries the left/right menu ids used by codes 12 and 13.
	 */
	private GS60_MenuButton title;
	/**
	 * Menu id activated on codes 2 or 3; 0 disables back, and -1 also sets flag 0x80000 in
	 * showNotify.
	 */
	private int cancel_menu;

	/**
	 * Index of the first visible row; -1 tells showNotify to centre the window on the focus.
	 */
	public int top_button;

	public int focus;
	/**
	 * Focus index applied at the next showNotify(1).
	 */
	private int forced_focus;
	/**
	 * Number of rows drawn at once, never more than total_buttons after showNotify(1).
	 */
	public int buttons_that_fit;
	public int total_buttons;
	/**
	 * Time focus last changed; paint waits 500 ms after it before scrolling a long name.
	 */
	private int focus_time;

	public int default_toggle_button_arrow_spacing;

	private int icon_w, icon_h;

	private int hotbutton_w, text_x;
	/**
	 * text_voff_due_to_icon pushes text down when an icon is taller than a normal row.
	 */
	private int text_voff_due_to_icon, recommended_icon_h, menu_button_spacing;

	/**
	 * Screen flags read here: 0x20000 turns off the highlight and makes up/down scroll the window,
	 * 0x200000 allows a centred text column, 0x10 forces the select label, 0x80000 is set when
	 * cancel_menu is -1.
	 */
	private int flags;

	private boolean scroll_bar;
	private int type;

	/**
	 * Index of the button whose button_value matched SetSelectedEnum, or -1; it gets the filled
	 * radio circle.
	 */
	private int selected_button;

	public boolean draw_highlight_bar;
	public boolean allow_key_controls;

	/**
	 * Row height before leftover space is spread, used to centre icons and radio circles in a row.
	 */
	private int menu_highlight_height;
	private int button_title_height;
	private int button_title_y;
	private int start_y;
	private int starting_useable_height;
	private GS60_Menu_Mgr menu_mgr;

	/**
	 * True while a press or drag may still end as an in-place release; paint needs it to show the
	 * highlight when keys are off.
	 */
	private boolean ts_held;

	public GS60_MenuScreen_Standard(GS60_Applet applet, GS60_Menu_Mgr _menu_mgr, String _title, int _cancel_menu, int _type, int _flags) {
		super(applet);

		button = new Vector();

		flags = _flags;

		menu_mgr = _menu_mgr;

		cancel_menu = _cancel_menu;

		type = _type;

		draw_highlight_bar = false;
		type = 0;

		selected_button = 0;
		forced_focus = 0;
		// -1 so the first showNotify centres the window on the focus.
		top_button = -1;

		title =
		    new GS60_MenuButton(null, _title, 0, 0, 0,
		        flags | 0x1000);

		// Minimum gap between toggle arrows, from positional data slot 222, or 1 when there is no
		// positional data.
		default_toggle_button_arrow_spacing = applet.positional_data == null ? 1
		    : applet.positional_data[0][222];

		ts_held = false;

		allow_key_controls = false;
	}

	@Override
	public void showNotify(int mode) {
		int cur_time = (int) SystemClock.uptimeMillis();

		// Only mode 1 recomputes layout; the cancel flag below is set for every mode.
		if (mode == 1) {
			total_buttons = button.size();

			applet.DrawMenuTitle(title, title.flags);

			// Usable list height is slot 219 minus 2 pixels at the top and 2 at the bottom.
			int max_text_height =
			    (applet.positional_data == null ? 1
			        : applet.positional_data[0][219])
			        - 2 - 2;

			// Called with false, its return value is taken as the height of the button-area title
			// and taken off the list height.
			button_title_height =
			    applet.PROJ_DrawButtonAreaTitle(
			        false,
			        applet.positional_data == null ? 1
			            : applet.positional_data[0][215],
			        applet.positional_data == null ? 1
			            : applet.positional_data[0][216],
			        applet.dph_screen_w__use_macro_instead
			            - ((applet.positional_data == null ? 1
			                : applet.positional_data[0][215]) << 1),
			        applet.positional_data == null ? 1
			            : applet.positional_data[0][219]);

			max_text_height -= button_title_height;

			menu_button_spacing = applet.GetFontHeight(applet.bjc_font_bold) + 6;

			recommended_icon_h = menu_button_spacing - 2;
			// The result packs the icon width in the high 16 bits and the height in the low 16,
			// each cast to short; 0x00140010 gives width 20, height 16.
			int temp =
			    menu_mgr.PROJ_DrawCustomMenuIcon(menu_mgr.cur_menu_id, false, 0, 0, 0,
			        recommended_icon_h, max_text_height / menu_button_spacing);
			icon_w = (short) (temp >> 16);
			icon_h = (short) temp;

			// taller icons widen the row spacing
			if (icon_h > recommended_icon_h) {
				// With spacing 20 and a 26-pixel icon, the text drops (6>>1)+1 = 4 pixels and rows
				// grow to 28.
				text_voff_due_to_icon = ((icon_h - menu_button_spacing) >> 1) + 1;
				menu_button_spacing = icon_h + 2;
				recommended_icon_h = icon_h;
			} else {
				text_voff_due_to_icon = 0;
			}

			// Icon padding from slot 33 is added only when an icon exists, so icon-less menus keep
			// text at the edge.
			if (icon_w != 0) {
				icon_w +=
				    applet.positional_data == null ? 1
				        : applet.positional_data[0][33];
			}

			// With 100 pixels of list height and 20-pixel rows, 5 rows fit.
			buttons_that_fit = max_text_height / menu_button_spacing;

			scroll_bar = true;

			if (buttons_that_fit >= total_buttons) {
				buttons_that_fit = total_buttons;
				scroll_bar = false;
			}

			menu_highlight_height = menu_button_spacing;

			// When scrolling, leftover height is spread between rows: 118 pixels, 20-pixel rows
			// and 5 rows leave 18, so spacing grows by 18/6 = 3 to 23, while menu_highlight_height
			// stays 20.
			if (buttons_that_fit < total_buttons) {
				int extra_space = max_text_height - (buttons_that_fit * menu_button_spacing);

				menu_button_spacing += extra_space / (buttons_that_fit + 1);
			}

			// Centres the row block vertically below the area top (slot 216) and its 2-pixel
			// margin.
			start_y =
			    (applet.positional_data == null ? 1
			        : applet.positional_data[0][216])
			        + 2
			        + ((max_text_height - (buttons_that_fit * menu_button_spacing)) >> 1);

			start_y += button_title_height;

			// Makes the next paint redo the text layout and add the screen y offset to this
			// freshly computed start_y, so the offset is added once per showNotify.
			text_x = -1;

			focus = forced_focus;

			// skip unselectable buttons
			while ((((GS60_MenuButton) button.elementAt(focus)).flags & 0x20000) != 0) {
				focus = (focus + 1) % total_buttons;
			}

			if (top_button < 0) {
				// Centres the focus: focus 6 with 5 visible rows gives top_button 4.
				top_button = focus - ((buttons_that_fit - 1) >> 1);
			}

			// Pulls the window back so it does not run past the end: with 7 buttons, top 4 becomes
			// 2.
			while (top_button + buttons_that_fit > total_buttons) {
				top_button--;
			}

			if (top_button < 0) {
				top_button = 0;
			}

			focus_time = cur_time;

			// The manager keeps its own copy of the focus, so each change below writes it back.
			menu_mgr.cur_focused_button = focus;
		}

		if (cancel_menu == -1) {
			flags |= 0x80000;
		}
	}

	@Override
	public void hideNotify(int mode) {
	}

	@Override
	public void keyPressed(int code) {
		int toggle_button_delta_direction = 0;
		int cur_time = (int) SystemClock.uptimeMillis();

		// map keypad digits to menu key codes
		if (code == 56) {
			code = 11;
		}

		if (code == 50) {
			code = 10;
		}

		if (code == 53)
			code = 1;

		if (code == 52)
			code = 12;

		if (code == 54) {
			code = 13;
		}

		// The button focused before this key, used for the toggle and select paths.
		GS60_MenuButton btn = (GS60_MenuButton) button.elementAt(focus);

		applet.ForceRepaint();

		// Codes 1 and 4 select; every other code goes to navigation.
		if ((code != 1) && (code != 4)) {
			// Left/right on a selectable toggle button (flag 0x40000) changes its value with
			// direction -1 or +1 and takes precedence over the title's left/right menu links.
			if (((code == 12) || (code == 13) || (code == 1)
			    || (code == 4))
			    && ((btn.flags & 0x40000) != 0)
			    && btn.selectable) {
				// toggle button

				GS60_Menu_Mgr men_mgr = menu_mgr;
				int cur_menu = menu_mgr.cur_menu_id;
				int cur_focus = focus;
				int total_btns = total_buttons;
				int top_btn = top_button;
				int bid = btn.button_id;
				int bval = btn.button_value;

				if (code == 12)
					toggle_button_delta_direction = -1;
				else if (code == 13)
					toggle_button_delta_direction = 1;

				men_mgr.PROJ_ButtonToggled(btn, cur_menu, cur_focus, total_btns, top_btn, bid, bval,
				    toggle_button_delta_direction);
			} else if (cancel_menu != 0
			    && (code == 2 || code == 3)) {
				// The cancel sound flag is set before activation so the new menu activation can
				// see it.
				menu_mgr.play_cancel_sound = true;
				menu_mgr.ActivateMenu(cancel_menu);
			} else if (code == 12 && title.navigate_to_menu_left != 0) {
				menu_mgr.ActivateMenu(title.navigate_to_menu_left);
			} else if (code == 13 && title.navigate_to_menu_right != 0) {
				menu_mgr.ActivateMenu(title.navigate_to_menu_right);
			} else if (code == 10 || code == 11) {
				// Steps repeatedly until the focus lands on a button without flag 0x20000, under
				// the same precondition as in showNotify.
				do {
					if (code == 10) {
						// With screen flag 0x20000 or with key controls off, focus first jumps to
						// the top visible row, so up scrolls the window: top 3 gives focus 2 and
						// top 2.
						if ((flags & 0x20000) != 0) {
							focus = top_button;
						}

						// without key control, move relative to the visible rows
						if (allow_key_controls == false) {
							focus = top_button;
						}

						focus--;

						// Wrapping from the first row shows the last page with the last row
						// focused.
						if (focus < 0) {
							focus = total_buttons - 1;
							top_button = total_buttons - buttons_that_fit;
						} else if (focus < top_button) {
							top_button--;
						}
					} else {
						// Down mirrors up from the bottom visible row: top 2 with 5 rows sets
						// focus 6, steps to 7 and, if 7 exists, moves top to 3.
						if ((flags & 0x20000) != 0) {
							focus = top_button + buttons_that_fit - 1;
						}

						// without key control, move relative to the visible rows
						if (allow_key_controls == false) {
							focus = top_button + buttons_that_fit - 1;
						}

						focus++;

						// Wrapping past the last row returns to the first page.
						if (focus >= total_buttons) {
							focus = 0;
							top_button = 0;
						} else if (focus >= (top_button + buttons_that_fit)) {
							top_button++;
						}
					}
				} while ((((GS60_MenuButton) button.elementAt(focus)).flags & 0x20000) != 0);

				focus_time = cur_time;

				GS60_MenuButton new_focus_btn = (GS60_MenuButton) button.elementAt(focus);

				// Zeroing starting_time makes paint restart the scrolling name from its first
				// character.
				new_focus_btn.starting_time = 0; // reset scrolling text

				menu_mgr.cur_focused_button = focus;
			}
		} else if (btn.selectable) {
			// Only selectable buttons report use; navigate_to_menu 0 means stay on this screen.
			menu_mgr.PROJ_ButtonUsed(menu_mgr.cur_menu_id, focus, total_buttons, top_button,
			    btn.button_id, btn.button_value, true);

			if (btn.navigate_to_menu != 0) {
				menu_mgr.ActivateMenu(btn.navigate_to_menu);
			}
		}
	}

	@Override
	public void touchEvent(int type) {
		// Presses and drags keep ts_held only when the platform reports a release-in-place
		// gesture; a release always clears it.
		if (type != 2 && applet.touchscreen_gesture__release_in_place) {
			ts_held = true;
		} else {
			ts_held = false;
		}

		int cur_time = (int) SystemClock.uptimeMillis();
		// Touches in the first 200 ms after the menu was activated are ignored.
		boolean done_transitioning = (cur_time - menu_mgr.cur_menu_activation_time) >= 200;

		if (done_transitioning == false) {
			return;
		}

		int button_clicked = 0;

		// Row under the press: start_y 40, spacing 23 and press y 90 give row 2; division
		// truncates toward zero, so the negative check below is needed for presses above start_y.
		button_clicked = (applet.touchscreen__press_y - start_y) / menu_button_spacing;

		// A press left or right of the content area, which spans the content width from the screen
		// x offset plus slot 215, counts as no row.
		if (button_clicked >= buttons_that_fit || applet.touchscreen__press_y - start_y < 0
		    || applet.touchscreen__press_x < applet.menu_bg_screen_xoff
		        + (applet.positional_data == null ? 1
		            : applet.positional_data[0][215])
		    || applet.touchscreen__press_x > applet.menu_bg_screen_xoff
		        + (applet.positional_data == null ? 1
		            : applet.positional_data[0][215])
		        + (applet.dph_screen_w__use_macro_instead
		            - ((applet.positional_data == null ? 1
		                : applet.positional_data[0][215]) << 1))) {
			button_clicked = -1;
			ts_held = false;
		}

		// 0 = pressed, 1 = dragged, 2 = released
		if (type == 0 && button_clicked >= 0) {
			// A press only moves the focus; selection happens on release.
			focus = (top_button + button_clicked);
		} else if (type == 2) {
			// An in-place release acts on the focused row: left of the stored left-arrow x sends
			// 12, right of the right-arrow x sends 13, otherwise plain buttons without flags
			// 0x40000 or 0x20000 send select (1).
			if (applet.touchscreen_gesture__release_in_place && button_clicked >= 0) {
				GS60_MenuButton btn = (GS60_MenuButton) button.elementAt(focus);

				// The arrow x values are the ones paint last stored for this button.
				if (applet.touchscreen__cur_x < btn.toggle_arrow_left_x) {
					applet.propagateKeyPressedAndReleased(12);
				} else if (applet.touchscreen__cur_x > btn.toggle_arrow_right_x) {
					applet.propagateKeyPressedAndReleased(13);
				} else if ((btn.flags & 0x40000) == 0
				    && (btn.flags & 0x20000) == 0) {
					applet.propagateKeyPressedAndReleased(1);
				}
			} else if (applet.touchscreen_gesture__significant_delta_y == 0
			    && applet.touchscreen_gesture__significant_delta_x != 0) {
				// A purely horizontal swipe sends 12 for a positive x delta and 13 for a negative
				// one.
				applet.propagateKeyPressedAndReleased(applet.touchscreen_gesture__significant_delta_x > 0 ? 12
				    : 13);
			}
		}

		if (type == 1) {
			// Each full row of vertical drag scrolls one row and moves the stored press y by a
			// row, so the next step is measured from there.
			int y_delta = applet.touchscreen__cur_y - applet.touchscreen__press_y;

			if (y_delta >= menu_button_spacing) {
				// Dragging down reveals earlier rows and pulls the focus up if it fell below the
				// window; at the top it moves the focus down inside the window instead.
				if (top_button > 0) {
					top_button--;

					if (focus >= (top_button + buttons_that_fit)) {
						focus--;
					}
				} else {
					if (focus < total_buttons - 1) {
						if (focus < (top_button + buttons_that_fit - 1)) {
							focus++;
						}
					}
				}

				applet.touchscreen__press_y += menu_button_spacing;
				// A drag that scrolled can no longer be a release in place.
				ts_held = false;
			} else if (y_delta <= -menu_button_spacing) {
				// Dragging up reveals later rows and pushes the focus down if it fell above the
				// window; at the end it moves the focus up inside the window instead.
				if (top_button < total_buttons - buttons_that_fit) {
					top_button++;

					if (focus < top_button) {
						focus++;
					}
				} else {
					if (focus > 0) {
						if (focus > top_button) {
							focus--;
						}
					}
				}

				applet.touchscreen__press_y -= menu_button_spacing;
				ts_held = false;
			}
		}
	}

	public void SetButtonTextColor(int index, int focus_color, int unfocus_color) {
		GS60_MenuButton btn = (GS60_MenuButton) button.elementAt(index);

		btn.focused_color = focus_color;
		btn.unfocused_color = unfocus_color;
	}

	/**
	 * Acts on the most recently added button, so it belongs right after AddButton; the vector must
	 * not be empty.
	 */
	public void GrayOutButton() {
		int i = button.size() - 1;

		GS60_MenuButton btn = (GS60_MenuButton) button.lastElement();

		btn.selectable = false;

		SetButtonTextColor(i, 0xE6E6E6, 0);
	}

	public void SetButtonBgColor(int index, int focus_color, int unfocus_color) {
		GS60_MenuButton btn = (GS60_MenuButton) button.elementAt(index);

		btn.focused_bg_color = focus_color;
		btn.unfocused_bg_color = unfocus_color;
	}

	/**
	 * Finds the first button whose button_value equals the argument; selected_button stays -1 if
	 * none matches.
	 */
	public void SetSelectedEnum(int enum_and_not_the_button_index) {
		selected_button = 0;

		while (selected_button < button.size()) {
			GS60_MenuButton btn = (GS60_MenuButton) button.elementAt(selected_button);

			if (btn.button_value == enum_and_not_the_button_index) {
				break;
			}

			selected_button++;
		}

		if (selected_button >= button.size()) {
			selected_button = -1;
		}
	}

	public void AddButton(GS60_MenuButton button_to_add) {
		button.addElement(button_to_add);

		// Icon index comes from the applet's menu manager default at the time of adding.
		button_to_add.icon_index = applet.menu_mgr.default_icon_index;
	}

	public void SetLeftRightNavigation(int left_id, int right_id) {
		title.navigate_to_menu_left = left_id;
		title.navigate_to_menu_right = right_id;
	}

	/**
	 * Takes effect at the next showNotify(1), still moved past rows flagged 0x20000.
	 */
	public void ForceFocus(int _index) {
		forced_focus = _index;
	}

	/**
	 * A value of 0 or more skips centring in showNotify but is still clamped to the list.
	 */
	public void ForceTopButton(int _index) {
		top_button = _index;
	}

	@Override
	public void paint() {
		int cur_time = (int) SystemClock.uptimeMillis();
		boolean done_transitioning = (cur_time - menu_mgr.cur_menu_activation_time) >= 200;

		// A negative elapsed time, as when the int cast of uptime wraps, restarts the activation
		// delay from now.
		if (cur_time - menu_mgr.cur_menu_activation_time < 0) {
			menu_mgr.cur_menu_activation_time = cur_time;
		}

		applet.bjc_font_bold.SetFontAndColor(0x00FFFFFF, 0x00FFA25D, 0);

		int centered_non_enum__x;
		int final_draw__centered_non_enum__fj, final_draw__centered_non_enum__w, final_draw__centered_non_enum__x;
		int radio_x, radio_y, radio_r;
		int max_button_x;

		int radio_w = 0;

		// type 1 is the toggle (radio) list
		if (type == 1) {
			// Radio circles take room only in the type 1 list.
			radio_w = applet.GetFontHeight() - 2;
		}

		applet.DrawMenuBackground();

		// One-time layout: each button's pix_width is the wider of its short and long names, and
		// the widest name sets the text column.
		if (text_x < 0) {
			// calculate text widths here, once
			hotbutton_w = 0;

			int widest_text_w = 0;

			for (int i = 0; i < total_buttons; i++) {
				GS60_MenuButton btn = (GS60_MenuButton) button.elementAt(i);

				int text_w = applet.GetStringWidth(btn.short_name);

				if (text_w > widest_text_w) {
					widest_text_w = text_w;
				}

				int text_w2 = applet.GetStringWidth(btn.long_scrolling_name);

				if (text_w2 > widest_text_w) {
					widest_text_w = text_w2;
				}

				btn.pix_width = (text_w2 > text_w ? text_w2 : text_w);
			}

			// Centres the widest name in the content width, shifted right by half the decoration
			// (twice the padding, radio, icon): width 200, widest 100, padding 5 and icon 20 give
			// (200-100+30)>>1 = 65.
			text_x =
			    (applet.dph_screen_w__use_macro_instead
			        - ((applet.positional_data == null ? 1
			            : applet.positional_data[0][215]) << 1)
			        - widest_text_w + ((applet.positional_data == null ? 1
			        : applet.positional_data[0][33]) << 1)
			        + radio_w + icon_w + hotbutton_w) >> 1;

			// If centring would overlap the decoration, or screen flag 0x200000 is clear, text
			// starts just after the decoration.
			if (text_x < ((applet.positional_data == null ? 1
			    : applet.positional_data[0][33]) << 1)
			    + radio_w + icon_w + hotbutton_w
			    || (flags & 0x200000) == 0) {
				text_x =
				    ((applet.positional_data == null ? 1
				        : applet.positional_data[0][33]) << 1)
				        + radio_w + icon_w + hotbutton_w;
			}

			// Screen offsets are added here, once, since text_x is no longer negative on later
			// frames.
			start_y += applet.menu_bg_screen_yoff;
			text_x +=
			    (applet.positional_data == null ? 1
			        : applet.positional_data[0][215])
			        + applet.menu_bg_screen_xoff;
		}

		// Rows and the button-area title are drawn only after the 200 ms activation delay.
		if (done_transitioning) {
			applet.PROJ_DrawButtonAreaTitle(
			    true,
			    applet.menu_bg_screen_xoff
			        + (applet.positional_data == null ? 1
			            : applet.positional_data[0][215]),
			    applet.menu_bg_screen_yoff
			        + (applet.positional_data == null ? 1
			            : applet.positional_data[0][216]),
			    applet.dph_screen_w__use_macro_instead
			        - ((applet.positional_data == null ? 1
			            : applet.positional_data[0][215]) << 1),
			    applet.positional_data == null ? 1
			        : applet.positional_data[0][219]);

			applet.bjc_font_bold.SetFontAndColor(0x00FFFFFF, 0x00FFA25D, 0); // menu-text

			int j, y = start_y;
			int color_radio_fill = 0, color_radio_line = 0;
			// Text width from text_x to the right edge of the content area, minus one padding.
			int width = applet.dph_screen_w__use_macro_instead
			    - ((applet.positional_data == null ? 1
			        : applet.positional_data[0][215]) << 1)
			    - (applet.positional_data == null ? 1
			        : applet.positional_data[0][33])
			    - (text_x
			        - (applet.positional_data == null ? 1
			            : applet.positional_data[0][215]) - applet.menu_bg_screen_xoff);

			GS60_MenuButton btn;
			int temp;

			for (j = top_button; j < top_button + buttons_that_fit; j++) {
				int width2 = width;

				btn = (GS60_MenuButton) button.elementAt(j);

				if (btn.pix_width < 0) {
					int text_w = applet.GetStringWidth(btn.short_name);

					int text_w2 = applet.GetStringWidth(btn.long_scrolling_name);

					btn.pix_width = (text_w2 > text_w ? text_w2 : text_w);
				}

				int buffered;

				if ((btn.flags & 0x40000) != 0) {
					// Toggle rows reserve 8 extra pixels per side, so their centred width is the
					// content width minus 28.
					buffered = 8;
				} else {
					buffered = 0;
				}

				final_draw__centered_non_enum__fj = 0;
				final_draw__centered_non_enum__x = text_x;
				final_draw__centered_non_enum__w = width;

				// 0x40000: toggle button, 0x400000: centered text
				if ((btn.flags & 0x40000) != 0) {
					final_draw__centered_non_enum__fj = 1;
					final_draw__centered_non_enum__w =
					    applet.dph_screen_w__use_macro_instead
					        - ((applet.positional_data == null ? 1
					            : applet.positional_data[0][215]) << 1)
					        - (buffered + 6) * 2;

					final_draw__centered_non_enum__x =
					    applet.menu_bg_screen_xoff
					        + (applet.positional_data == null ? 1
					            : applet.positional_data[0][215]) + ((applet.dph_screen_w__use_macro_instead
					        - ((applet.positional_data == null ? 1
					            : applet.positional_data[0][215]) << 1)) >> 1);
				} else if ((btn.flags & 0x400000) != 0) {
					final_draw__centered_non_enum__fj = 1;

					final_draw__centered_non_enum__x =
					    applet.menu_bg_screen_xoff
					        + (applet.positional_data == null ? 1
					            : applet.positional_data[0][215]) + ((applet.dph_screen_w__use_macro_instead
					        - ((applet.positional_data == null ? 1
					            : applet.positional_data[0][215]) << 1)) >> 1);
				}

				// Highlight is on by default, but off with key controls off unless a finger is
				// held for a release in place, off on rows flagged 0x20000, off on toggle rows
				// with key controls off, and off under screen flag 0x20000.
				draw_highlight_bar = true;

				if (allow_key_controls == false) {
					if (!(applet.touchscreen__held && applet.touchscreen_gesture__release_in_place && ts_held)) {
						draw_highlight_bar = false;
					}
				}

				if ((btn.flags & 0x20000) != 0) {
					draw_highlight_bar = false;
				}

				if (allow_key_controls == false) {
					if ((btn.flags & 0x40000) != 0) {
						draw_highlight_bar = false;
					}
				}

				if ((flags & 0x20000) != 0) {
					draw_highlight_bar = false;
				}

				if (type != 1) {
					// Icon sits left of the text start, or left of centred text by half the
					// button's pix_width.
					int temp_x =
					    final_draw__centered_non_enum__x
					        - (final_draw__centered_non_enum__fj == 0 ? 0 : (btn.pix_width) >> 1) - icon_w;

					// 0x20: icon aligned to the left edge
					if ((btn.flags & 0x20) != 0) {
						// Flag 0x20 pins the icon to the content's left edge; the text then starts
						// 2 pixels after the icon and is left-justified.
						temp_x =
						    applet.menu_bg_screen_xoff
						        + (applet.positional_data == null ? 1
						            : applet.positional_data[0][215])
						        + 2
						        + (applet.positional_data == null ? 1
						            : applet.positional_data[0][33]);
					}

					int icon_two_short =
					    menu_mgr.PROJ_DrawCustomMenuIcon(menu_mgr.cur_menu_id, true, temp_x,
					        y + ((menu_highlight_height - icon_h) >> 1), j, recommended_icon_h,
					        buttons_that_fit);

					if ((btn.flags & 0x20) != 0) {
						int temp_w = (short) (icon_two_short >> 16);
						int temp_h = (short) icon_two_short;

						final_draw__centered_non_enum__fj = 0;
						final_draw__centered_non_enum__w =
						    applet.dph_screen_w__use_macro_instead
						        - ((applet.positional_data == null ? 1
						            : applet.positional_data[0][215]) << 1)
						        - (applet.positional_data == null ? 1
						            : applet.positional_data[0][33])
						        * 2
						        - 2 - temp_w;
						final_draw__centered_non_enum__x = temp_x + temp_w + 2;
					}
				} else {
					// Type 1 draws an icon left of the text and another at the right edge; width2
					// is trimmed so text stops 2 pixels before the right icon.
					temp =
					    menu_mgr.PROJ_DrawCustomMenuIcon(menu_mgr.cur_menu_id, true, text_x - icon_w,
					        y + ((menu_highlight_height - icon_h) >> 1), j, recommended_icon_h,
					        buttons_that_fit);
					temp =
					    menu_mgr.PROJ_DrawCustomMenuIcon_Right(
					        menu_mgr.cur_menu_id,
					        true,
					        applet.menu_bg_screen_xoff
					            + (applet.positional_data == null ? 1
					                : applet.positional_data[0][215])
					            + (applet.dph_screen_w__use_macro_instead - ((applet.positional_data == null ? 1
					                : applet.positional_data[0][215]) << 1)),
					        y + ((menu_highlight_height - icon_h) >> 1), j, recommended_icon_h,
					        buttons_that_fit);
					int temp_w = (short) (temp >> 16);
					int temp_h = (short) temp;

					max_button_x =
					    applet.menu_bg_screen_xoff
					        + (applet.positional_data == null ? 1
					            : applet.positional_data[0][215])
					        + (applet.dph_screen_w__use_macro_instead - ((applet.positional_data == null ? 1
					            : applet.positional_data[0][215]) << 1))
					        - temp_w - 2;

					if (text_x + width2 > max_button_x) {
						width2 = max_button_x - text_x;
					}
				}

				if (focus == j && draw_highlight_bar) {
					if (type != 0) {
						if (selected_button == j) {
							color_radio_fill = 0x00DEBE39;
							color_radio_line = 0x00DEBE39;
						} else {
							// A fill of -1 makes DrawCircle draw only the outline.
							color_radio_fill = -1;
							color_radio_line = 0x00FFFFFF;
						}
					}

					applet.bjc_font_bold.SetFontAndColor(btn.focused_bg_color, btn.focused_color,
					    0); // menu-highlight-bg

					// After 500 ms on the same focus the long name starts scrolling; a zero
					// starting_time restarts it.
					if ((cur_time - focus_time) > 500) {
						if (btn.starting_time == 0) {
							btn.starting_time = cur_time;
							btn.scrolling_char = 0;
						}

						if (type != 1) {
							applet.DrawVerticallyScrollingMenuButtonOrTitle(btn,
							    final_draw__centered_non_enum__x, y + 3 + text_voff_due_to_icon,
							    final_draw__centered_non_enum__w, final_draw__centered_non_enum__fj);
						} else {
							applet.DrawVerticallyScrollingMenuButtonOrTitle(btn, text_x, y + 3
							    + text_voff_due_to_icon, width2, 0);
						}
					} else {
						if (type != 1) {
							applet.DrawString_Ellipsis(btn.short_name,
							    final_draw__centered_non_enum__x, y + 3 + text_voff_due_to_icon,
							    final_draw__centered_non_enum__w, final_draw__centered_non_enum__fj);
						} else {
							applet.DrawString_Ellipsis(btn.short_name, text_x, y + 3
							    + text_voff_due_to_icon, width2, 0);
						}
					}
				} else {
					if (selected_button == j) {
						color_radio_fill = 0x00DEBE39;
						color_radio_line = 0;
					} else {
						color_radio_fill = -1;
						color_radio_line = 0;
					}

					applet.bjc_font_bold.SetFontAndColor(btn.unfocused_bg_color, btn.unfocused_color, 0); // menu-unfocused-text

					if (type != 1) {
						applet.DrawString_Ellipsis(btn.short_name,
						    final_draw__centered_non_enum__x, y + 3 + text_voff_due_to_icon,
						    final_draw__centered_non_enum__w, final_draw__centered_non_enum__fj);
					} else {
						applet.DrawString_Ellipsis(btn.short_name, text_x, y + 3
						    + text_voff_due_to_icon, width2, 0);
					}
				}

				if (type == 1) {
					// Radio circle is centred in the row, left of the icon and padding.
					radio_x =
					    text_x
					        - (applet.positional_data == null ? 1
					            : applet.positional_data[0][33])
					        - (radio_w >> 1) - icon_w;
					radio_y = y + (menu_highlight_height >> 1);
					radio_r = (radio_w >> 1) - 1;

					applet.DrawCircle(radio_x, radio_y, radio_r, color_radio_line, color_radio_fill,
					    color_radio_fill != -1);
				}

				if ((btn.flags & 0x40000) != 0) {
					// 0x80000: no arrows for this toggle button
					if ((btn.flags & 0x80000) == 0) {
						if (focus == j) {
							applet.SetColor(btn.focused_color);
						} else {
							applet.SetColor(btn.unfocused_color);
						}

						// Arrow gap is the name width, no less than the default and no wider than
						// the row's draw width; its ends are stored for touch hit-testing.
						int arrow_spacing = btn.pix_width;

						if (arrow_spacing < default_toggle_button_arrow_spacing) {
							arrow_spacing = default_toggle_button_arrow_spacing;
						}

						if (arrow_spacing > final_draw__centered_non_enum__w) {
							arrow_spacing = final_draw__centered_non_enum__w;
						}

						centered_non_enum__x =
						    (applet.dph_screen_w__use_macro_instead
						        - ((applet.positional_data == null ? 1
						            : applet.positional_data[0][215]) << 1) >> 1)
						        + (applet.positional_data == null ? 1
						            : applet.positional_data[0][215])
						        + applet.menu_bg_screen_xoff;

						btn.toggle_arrow_left_x = centered_non_enum__x - (arrow_spacing >> 1);
						btn.toggle_arrow_right_x = centered_non_enum__x + (arrow_spacing >> 1);

						if ((btn.flags & 0x400000) == 0) {
							// Each arrow is six one-pixel columns of heights 11, 9, 7, 5, 3, 1,
							// the tallest next to the text, so they point outward.
							for (int i = 0; i < 6; i++) {
								applet.FillRect(centered_non_enum__x - (arrow_spacing >> 1) - 2 - 1 - i, y
								    + (menu_highlight_height >> 1) - (6 - 1) + i, 1, (((6 - i) << 1) - 1));
								applet.FillRect(centered_non_enum__x + (arrow_spacing >> 1) + 2 + 1 + i, y
								    + (menu_highlight_height >> 1) - (6 - 1) + i, 1, (((6 - i) << 1) - 1));
							}
						}
					}
				}

				// Rows advance by the widened spacing, matching touchEvent's row arithmetic.
				y += menu_button_spacing;
			}
		}

		// DISPLAY SOFTBUTTON LABELS

		int sb_text_back = -1;
		int sb_text_select = -1;

		if (cancel_menu != 0) {
			if ((flags & 0x80000) != 0) {
				sb_text_back = 0;
			} else {
				sb_text_back = 0;
			}
		}

		// Later rules win: select label when the focused button opens a menu, none with key
		// controls off, a positive per-button override, then screen flag 0x10.
		if (((GS60_MenuButton) button.elementAt(focus)).navigate_to_menu != 0) {
			sb_text_select = 1;
		}

		if (allow_key_controls == false) {
			sb_text_select = -1;
		}

		int button_override_sb_select = ((GS60_MenuButton) button.elementAt(focus)).sb_select_override;

		if (button_override_sb_select > 0) {
			sb_text_select = button_override_sb_select;
		}

		if ((flags & 0x10) != 0) {
			sb_text_select = 1;
		}

		applet.DrawSoftbuttons(0x288D0D, 0x00FFFFFF, sb_text_back, sb_text_select, 0); // menu-softbutton-text

		///////////////////////////////////////////

		if (done_transitioning) {
			// Title is drawn again with 0x4000, after the rows.
			applet.DrawMenuTitle(title, title.flags | 0x4000);

			if (scroll_bar) {
				// Scroll bar is centred on the content area and spans the list height less the
				// title and twice slot 217.
				applet.DrawScrollBar(
				    total_buttons,
				    top_button,
				    buttons_that_fit,
				    focus,
				    (applet.dph_screen_w__use_macro_instead - ((applet.positional_data == null ? 1
				        : applet.positional_data[0][215]) << 1) >> 1)
				        + (applet.positional_data == null ? 1
				            : applet.positional_data[0][215])
				        + applet.menu_bg_screen_xoff,
				    (applet.positional_data == null ? 1
				        : applet.positional_data[0][216])
				        + (applet.positional_data == null ? 1
				            : applet.positional_data[0][217])
				        + button_title_height + applet.menu_bg_screen_yoff,
				    (applet.positional_data == null ? 1
				        : applet.positional_data[0][219])
				        - ((applet.positional_data == null ? 1
				            : applet.positional_data[0][217]) << 1)
				        - button_title_height,
				    0x00509640, 0x0075AE72, 0, 0, 0x00468C32);
			}
		}

		// Shows the frame, then starts a 50 ms one-shot timer.
		applet.PageFlip();
		applet.ResetOneShotTimer(50, true);
	}

}
