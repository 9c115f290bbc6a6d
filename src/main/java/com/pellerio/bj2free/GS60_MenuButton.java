/*
 * Plain data for one menu row: its labels, the menus it leads to, the id and value it reports, its
 * flags and colours, and fields for scrolling a long label.
 */
package com.pellerio.bj2free;

class GS60_MenuButton
{
	public String short_name;
	public String long_scrolling_name;
	public int navigate_to_menu;
	public int navigate_to_menu_left;
	public int navigate_to_menu_right;
	public int button_id;
	public int button_value;
	public int flags;
	/**
	 * The colour defaults are 24-bit 0xRRGGBB values, and the focused and unfocused text share
	 * 0xFFA25D.
	 */
	public int focused_bg_color = 0x56465F;
	public int focused_color = 0xFFA25D;
	public int unfocused_bg_color = 0xFFFFFF;
	public int unfocused_color = 0xFFA25D;
	public int icon_index = -1;
	public int pix_width = -1;
	public int sb_select_override;
	public int scrolling_char;
	public int next_scrolling_char;
	public boolean selectable = true;
	public int starting_time;
	public int toggle_arrow_left_x = Integer.MIN_VALUE;
	public int toggle_arrow_right_x = Integer.MAX_VALUE;

	/**
	 * Only the labels, the main target menu, the id, the value and the flags are set here; every
	 * other field keeps its declared default.
	 */
	public GS60_MenuButton( String short_name, String long_scrolling_name, int navigate_to_menu, int button_id, int button_value, int flags )
	{
		this.short_name = short_name;
		// the focused row scrolls its label when no long name is given
		this.long_scrolling_name = ( long_scrolling_name == null ) ? short_name : long_scrolling_name;
		this.navigate_to_menu = navigate_to_menu;
		this.button_id = button_id;
		this.button_value = button_value;
		this.flags = flags;
	}
}
