/*
 * Base for a project-specific menu manager: subclasses supply the PROJ_ callbacks for building
 * menu screens, purchases, text entry, buttons and key interception. ActivateMenu switches the
 * current menu and records when it happened, and screens such as the text screen use that time for
 * their entry transition.
 */
package com.pellerio.bj2free;

import android.os.SystemClock;

abstract
class
GS60_Menu_Mgr
{
	/////////////////////////////////////////////////////////////////////////
	// START CUSTOMER-SPECIFIC SECTION

	//////////////////////////////////////////////
	// miscellaneous custom callbacks
	
	public abstract void PROJ_Microtransaction_Callback(
		int result_code,
		String product_id,
		int amount_paid,
		boolean consumed);
	
	/**
	 * Returns the canvas for the given menu id; null leaves the active canvas unchanged.
	 */
	protected abstract GS60_Canvas PROJ_ActivateMenu(
		int new_menu_id);

	/**
	 * Called by the text screen once, on its second frame after the transition ends.
	 */
	public abstract void PROJ_SplashScreenBackgroundLoad(
		int menu_id);
	
	//////////////////////////////////////////////
	// various custom callbacks
	
	public abstract
	void
	PROJ_TextEntered(
		int id,
		StringBuffer entered_text);
	
	public abstract
	void
	PROJ_ButtonUsed(
		int id,
		int flags,
		int panel_y,
		int panel_h,
		int bg_color,
		int button_i,
		boolean player_initiated);
	
	public abstract
	void
	PROJ_ButtonToggled(
		GS60_MenuButton btn,
		int flags,
		int panel_y,
		int panel_h,
		int bg_color,
		int para,
		int action_id,
		int action_param);
	
	//////////////////////////////////////////////
	// custom button icon drawing callbacks
	
	public int PROJ_DrawCustomMenuIcon_Right(int id, boolean draw, int x, int y, int col_w, int icon_maxh, int lines) { return 0; }
	/**
	 * Both icon hooks return 0 unless a subclass overrides them.
	 */
	public int PROJ_DrawCustomMenuIcon(int id, boolean draw, int x, int y, int col_w, int recommended_icon_h, int expected_lines) { return 0; }
	
	//////////////////////////////////////////////
	// lets the project intercept key presses
	public abstract boolean PROJ_HijackKeyPress(int menu_id, int key_code);
	
	// END CUSTOMER-SPECIFIC SECTION
	/////////////////////////////////////////////////////////////////////////

	
	// members
	protected GS60_Applet applet;

	// members
	public GS60_Android_Image menuGraphicalSoftbuttons;
	public GS60_Android_Image menuVScrollArrowImage;
	public int default_icon_index;

	
	public int cur_menu_id;
	/**
	 * Uptime in ms cast to int, placed 10 s ahead by ActivateMenu.
	 */
	public int cur_menu_activation_time;
	public int cur_focused_button;
	public boolean play_cancel_sound;

	
	public GS60_Menu_Mgr(GS60_Applet app)
	{
		this.applet = app;
		this.play_cancel_sound = false;
	}
		
	public
	void
	ActivateMenu(
		int new_menu_id)
	{
		// 0 = no menu change, -1 = exit the app
		if (new_menu_id != 0) {
			// An id of 0 keeps the current id; -1 is stored and then exits the app.
			this.cur_menu_id = new_menu_id;
		}
		// A time in the future is reset to the current time by the text screen's paint, so its
		// transition starts from the first frame it draws.
		this.cur_menu_activation_time = (int) SystemClock.uptimeMillis() + 10000;
		if (new_menu_id == -1) {
			this.play_cancel_sound = false;
			applet.Exit();
		}
		else if (new_menu_id == 0) {
		} else {
			GS60_Canvas new_menu_screen = PROJ_ActivateMenu(new_menu_id);
			if (new_menu_screen != null) {
				applet.ActivateCanvas(new_menu_screen);
			}
		} 
		// play_cancel_sound is cleared after every activation, so one back press affects only this
		// call.
		if (this.play_cancel_sound) {
			this.play_cancel_sound = false;
			if (applet.proj_canvas != null) {
			}
		}
	}
}
