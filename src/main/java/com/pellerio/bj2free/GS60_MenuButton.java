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
	public int focused_bg_color;
	public int focused_color;
	public int unfocused_bg_color;
	public int unfocused_color;
	public int icon_index;
	public int pix_width;
	public int sb_select_override;
	public int scrolling_char;
	public int next_scrolling_char;
	public boolean selectable = true;
	public int starting_time;
	public int toggle_arrow_left_x;
	public int toggle_arrow_right_x;

	public GS60_MenuButton( String short_name, String long_scrolling_name, int navigate_to_menu, int button_id, int button_value, int flags )
	{
	}
}
