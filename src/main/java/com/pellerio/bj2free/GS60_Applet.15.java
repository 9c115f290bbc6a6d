package com.pellerio.bj2free;

// Touch and soft-button handling, the rating-dialog launch check, cheater mode expiry and the
// app lifecycle hooks of GS60_Applet.
// Members used here but declared elsewhere in the class:
//   public void propagateKeyPressedAndReleased(int keyCode)
//   public boolean PROJ_SavePref(int iSaveTournament)
class GS60_Applet {

    private GS60_Applet applet;

    //Touch
    public int touch_status;
    public int touchscreen__cur_x;
    public int touchscreen__cur_y;

    public boolean touchscreen_gesture__release_in_place;
    public int touchscreen_gesture__significant_delta_x;
    public int touchscreen_gesture__significant_delta_y;

    //-----------------------
    public PROJ_Canvas_BJC_Game proj_canvas;
    public GS60_Android_Image menu_bottom_label__ok;
    public PROJ_Menu_Mgr menu_mgr;

    public boolean need_to_pop_up_rating_dialog;

    //----------------------------
    // Rating Dialog
    public int rating_dialog__consecutive_launch_counter;
    public int rating_dialog__last_app_launch_or_resume_time;
    public boolean rating_dialog_shown;
    //----------------------------
    public BJC_Game m_p_BJC_Game;
    public int is_press_bet_box;

    public boolean left_soft_btn_is_hold;
    public boolean right_soft_btn_is_hold;
    public boolean middle_soft_btn_is_hold;
    public boolean deal_btn_is_hold;

    // Set by PROJ_ProcessLitAndUnlitEvent when a held button was released inside its area.
    public boolean is_pressed_button;

    //button for betting.
    public boolean is_betting;

    public boolean left_soft_btn_is_drawn;
    public boolean middle_soft_btn_is_drawn;
    public boolean right_soft_btn_is_drawn;

    public boolean is_paused_game;
    public boolean go_to_my_achievement_from_in_game;
    public boolean game_canvas_active__tourney;

    // Cheater mode
    public boolean is_cheater_mode_available;

    public int free_cheater_mode_mins;
    public boolean is_cheater_mode_purchased;

    public boolean cheater_mode_upsell_at_startup_shown;
    public int welcome_screen_bitmask;


    /**
     * Returns true when the touch was turned into a key or dialog action. Event 2 is the release.
     * An open dialog takes priority, then view mode 2, then the in-game controls. Anything not
     * consumed falls through to the shared button handling.
     */
    private boolean PROJ_touchEvent(int eventType)
    {
        if (applet.dialogs.size() != 0)
        {
            switch (eventType)
            {
                case 2:
                    //On release, we check distance and do a click potentially.
                    if (touchscreen_gesture__release_in_place) {
                        //The nominal case.

                        if (touchscreen__cur_y >= this.applet.dph_screen_h__use_macro_instead - proj_canvas.m_p_BJC_Render.hud_sb.getHeight()) {
                            // Releases in the bottom strip as high as hud_sb: a tap within
                            // hud_sb's full width on the left sends 3 in play mode 1, otherwise 2.
                            if (touchscreen__cur_x <= proj_canvas.m_p_BJC_Render.hud_sb.getWidth()) {

                                if (m_p_BJC_Game.m_p_BJC_Casino.m_i8_PlayMode == 1) {
                                    propagateKeyPressedAndReleased(3);
                                } else
                                {
                                    this.propagateKeyPressedAndReleased(2);
                                }
                                left_soft_btn_is_hold = right_soft_btn_is_hold = deal_btn_is_hold = middle_soft_btn_is_hold = false;
                                return true;
                            }
                            // A tap at the right edge, or under the centred OK label, sends 1.
                            if (touchscreen__cur_x >= this.applet.dph_screen_w__use_macro_instead - proj_canvas.m_p_BJC_Render.hud_sb.getWidth() //right
                                    //OR center
                                    || ((touchscreen__cur_x >= ((this.applet.dph_screen_w__use_macro_instead - menu_bottom_label__ok.getWidth()) / 2))
                                    && (touchscreen__cur_x <= ((this.applet.dph_screen_w__use_macro_instead + menu_bottom_label__ok.getWidth()) / 2))))
                            {

                                this.propagateKeyPressedAndReleased(1);
                                left_soft_btn_is_hold = middle_soft_btn_is_hold = right_soft_btn_is_hold = deal_btn_is_hold = false;
                                return true;
                            }
                        }
                    }
                    else
                    {
                        //swipe
                        if (touchscreen_gesture__significant_delta_y == -1) {
                            ((GS60_DialogBox) applet.dialogs.firstElement()).keyPressed(1);
                            // A vertical swipe goes straight to the first dialog as key 1 (up) or
                            // key 10 (down).
                            return true;
                        } else if (touchscreen_gesture__significant_delta_y == 1) {
                            ((GS60_DialogBox) applet.dialogs.firstElement()).keyPressed(10);
                            return true;
                        }
                    }
            }
        }
        else if (m_p_BJC_Game.m_i32_Menu_ViewMode == 2)
        {
            // In view mode 2 only vertical swipes on release are handled, as keys 11 and 10.
            if (eventType == 2) {
                if (touchscreen_gesture__significant_delta_y == -1) {
                    this.propagateKeyPressedAndReleased(11);
                    left_soft_btn_is_hold = middle_soft_btn_is_hold = right_soft_btn_is_hold = deal_btn_is_hold = false;
                    return true;
                } else if (touchscreen_gesture__significant_delta_y == 1) {
                    this.propagateKeyPressedAndReleased(10);
                    left_soft_btn_is_hold = middle_soft_btn_is_hold = right_soft_btn_is_hold = deal_btn_is_hold = false;
                    return true;
                }
            }
        }
        else if (m_p_BJC_Game.m_i32_Menu_ViewMode == 0 && m_p_BJC_Game.m_i8_SwitchFlag == 0)
        {
            if ((m_p_BJC_Game.m_p_BJC_UserControlAction.IsActive() != 0) && (m_p_BJC_Game.m_p_BJC_UserControlAction.UserHasCommit() == 0)) {
                //This is the new buttons.

                if (eventType == 2) {
                    // A release that moved is not a tap, so it clears the choice and every hold.
                    // Only state 7 goes on to the hit test, and there the in-place check below
                    // still blocks a commit.
                    if (!touchscreen_gesture__release_in_place) {

                        m_p_BJC_Game.m_p_BJC_UserControlAction.m_i8_UserChoice = 0;
                        left_soft_btn_is_hold = middle_soft_btn_is_hold = right_soft_btn_is_hold = deal_btn_is_hold = false;

                        if (m_p_BJC_Game.m_p_BJC_UserControlAction.m_i8_CurrentState != 7) {
                            return false;
                        }
                    }
                }

                if ((eventType == 0) || (eventType == 2)) {

                    // With cheater mode off, the choice is forced to 0 before the hit test.
                    if (m_p_BJC_Game.m_i8_Menu_Option_CheaterMode == 0)
                    {
                        m_p_BJC_Game.m_p_BJC_UserControlAction.m_i8_UserChoice = 0; //disabled this button if cheater mode not on.
                    }

                    //This is for the buttons to use pressed graphical event
                    if ((m_p_BJC_Game.m_p_BJC_UserControlAction.m_i8_CurrentState == 1) && (touchscreen__cur_y >= this.applet.dph_screen_h__use_macro_instead- (this.applet.positional_data != null ? this.applet.positional_data[0][ 250] : 1)- ((this.applet.positional_data != null ? this.applet.positional_data[0][ 163] : 1) >> 1)) && (touchscreen__cur_y <= this.applet.dph_screen_h__use_macro_instead- (this.applet.positional_data != null ? this.applet.positional_data[0][ 250] : 1)+ ((this.applet.positional_data != null ? this.applet.positional_data[0][ 163] : 1) >> 1))
                            && (touchscreen__cur_x >= (this.applet.positional_data != null ? this.applet.positional_data[0][ 160] : 1)) && (touchscreen__cur_x <= ((this.applet.positional_data != null ? this.applet.positional_data[0][ 160] : 1) + (( (this.applet.dph_screen_w__use_macro_instead - ( this.applet.positional_data != null ? this.applet.positional_data[0][ 160] : 1)) >> 2) + 1)*4) )          ) {

                        // Four choice columns start at positional_data[0][160] with a pitch of ((w
                        // - x0) >> 2) + 1, and each hit zone is positional_data[0][162] wide. For
                        // w = 480 and x0 = 80 the pitch is 101, so the columns start at 80, 181,
                        // 282 and 383. A touch in a gap between zones leaves touchChoice at -1 and
                        // keyconst at 48.
                        int keyconst = 48;

                        int touchChoice = -1;

                        if (touchscreen__cur_x <= ((this.applet.positional_data != null ? this.applet.positional_data[0][ 160] : 1) + (this.applet.positional_data != null ? this.applet.positional_data[0][ 162] : 1))) {
                            touchChoice = 1;
                            keyconst = 49;
                        } else if (touchscreen__cur_x >= ((this.applet.positional_data != null ? this.applet.positional_data[0][ 160] : 1) + (((this.applet.dph_screen_w__use_macro_instead - ( this.applet.positional_data != null ? this.applet.positional_data[0][ 160] : 1)) >> 2) + 1))
                                && (touchscreen__cur_x <= ((this.applet.positional_data != null ? this.applet.positional_data[0][ 160] : 1) + (((this.applet.dph_screen_w__use_macro_instead - ( this.applet.positional_data != null ? this.applet.positional_data[0][ 160] : 1)) >> 2) + 1) + (this.applet.positional_data != null ? this.applet.positional_data[0][ 162] : 1)))) {
                            touchChoice = 2;
                            keyconst = 50;
                        } else if (touchscreen__cur_x >= ((this.applet.positional_data != null ? this.applet.positional_data[0][ 160] : 1) + (((this.applet.dph_screen_w__use_macro_instead - ( this.applet.positional_data != null ? this.applet.positional_data[0][ 160] : 1)) >> 2) + 1) * 2)
                                && (touchscreen__cur_x <= ((this.applet.positional_data != null ? this.applet.positional_data[0][ 160] : 1) + (((this.applet.dph_screen_w__use_macro_instead - ( this.applet.positional_data != null ? this.applet.positional_data[0][ 160] : 1)) >> 2) + 1) * 2
                                + (this.applet.positional_data != null ? this.applet.positional_data[0][ 162] : 1)))) {
                            touchChoice = 3;
                            keyconst = 51;
                        } else if ((touchscreen__cur_x >= (this.applet.positional_data != null ? this.applet.positional_data[0][ 160] : 1) + (((this.applet.dph_screen_w__use_macro_instead - ( this.applet.positional_data != null ? this.applet.positional_data[0][ 160] : 1)) >> 2) + 1) * 3)) {
                            touchChoice = 4;
                            keyconst = 52;
                        }

                        // A press only sets the choice, which lights the button; the key is sent
                        // on release. Both are consumed.
                        if (touchscreen_gesture__release_in_place && (touchChoice != -1)) {
                            m_p_BJC_Game.m_p_BJC_UserControlAction.m_i8_UserChoice = (byte) touchChoice;
                            if (eventType == 2) {
                                this.propagateKeyPressedAndReleased(keyconst);
                                left_soft_btn_is_hold = middle_soft_btn_is_hold = right_soft_btn_is_hold = deal_btn_is_hold = false;
                            }
                            return true;
                        }
                    }
                }
            }
            else if (eventType == 2 && !is_betting)
            {
                //horizontal swipe
                if (touchscreen_gesture__significant_delta_x == -1) {
                    // Horizontal swipes send 13 or 12, but not while betting.
                    this.propagateKeyPressedAndReleased(13);
                    left_soft_btn_is_hold = middle_soft_btn_is_hold  = right_soft_btn_is_hold = deal_btn_is_hold = false;
                    return true;
                } else if (touchscreen_gesture__significant_delta_x == 1) {
                    this.propagateKeyPressedAndReleased(12);
                    left_soft_btn_is_hold = middle_soft_btn_is_hold  = right_soft_btn_is_hold = deal_btn_is_hold = false;
                    return true;
                }
            }
        }

        // Any press or move resets the bet-box index to -1. The release branch below acts only if
        // the index was set again after the last press or move.
        if ((eventType == 0) || (eventType == 1))
        {
            touch_status = 1;
            is_press_bet_box = -1;

        } else if (eventType == 2) {
            touch_status = 3;

            if ((is_press_bet_box > -1) && (touchscreen_gesture__release_in_place)) {

                if (m_p_BJC_Game.m_p_BJC_UserControlAction.m_i8_CurrentState == 7) {
                    // In state 7 a tap on the bet box zeroes the double-less amount. Otherwise it
                    // sends 1010 only while betting.
                    m_p_BJC_Game.m_p_BJC_UserControlAction.m_DoubleLess_Amount = 0L;

                } else if (is_betting) {
                    applet.propagateKeyPressedAndReleased(1010);
                }
            }

            //left soft button while betting
            if (is_betting)
            {
                int btn_width = (proj_canvas.m_p_BJC_Render.hud_sb.getWidth() / 3);
                int btn_height = proj_canvas.m_p_BJC_Render.hud_sb.getHeight();

                // This tests the press point, not the release point, against the left third of
                // hud_sb along the bottom edge. A hit leaves betting mode, so the deal-button
                // block below is skipped.
                if ((applet.touchscreen__press_x < btn_width) && (applet.touchscreen__press_y > ((applet.dph_screen_h__use_macro_instead) - (btn_height)))) {
                    applet.propagateKeyPressedAndReleased(2);
                    is_betting = false;
                }
            }
        }

        //DRAW ALL LIT BUTTONS FOR TOUCH IN BETTING MODE
        if (is_betting){

            // The deal button is centred on x = positional_data[0][168] with width [166]. It sits
            // at h - [250] - [167]/2 with height [167].
            deal_btn_is_hold = PROJ_ProcessLitAndUnlitEvent(eventType, (this.applet.positional_data != null ? this.applet.positional_data[0][ 168] : 1) - ((this.applet.positional_data != null ? this.applet.positional_data[0][ 166] : 1) >> 1), this.applet.dph_screen_h__use_macro_instead- (this.applet.positional_data != null ? this.applet.positional_data[0][ 250] : 1)- ((this.applet.positional_data != null ? this.applet.positional_data[0][ 167] : 1) >> 1), (this.applet.positional_data != null ? this.applet.positional_data[0][ 166] : 1), (this.applet.positional_data != null ? this.applet.positional_data[0][ 167] : 1), deal_btn_is_hold);
            if (is_pressed_button)
            {

                is_betting = false;
                this.applet.propagateKeyPressedAndReleased(1);

            }
        }
        //DRAW ALL LIT BUTTONS FOR KEYPAD
        // The soft buttons share one width and height; the left button may replace them with the menu button size.
        int soft_btn_width = 0;
        int soft_btn_height = 0;

        // hud_sb is loaded on first use before it is measured. Its sheet is treated as 3 columns
        // by 2 rows.
        if (right_soft_btn_is_drawn || left_soft_btn_is_drawn || middle_soft_btn_is_drawn) {

            if ((proj_canvas.m_p_BJC_Render.hud_sb == null) || (proj_canvas.m_p_BJC_Render.hud_sb.isLoaded() == false)) {
                if (proj_canvas.m_p_BJC_Render.hud_sb == null)
                {
                    proj_canvas.m_p_BJC_Render.hud_sb = new GS60_Android_Image();
                }

                proj_canvas.m_p_BJC_Render.hud_sb.LoadImage("/hud_sb.png");
            }

            soft_btn_width = (proj_canvas.m_p_BJC_Render.hud_sb.getWidth() / 3);
            soft_btn_height = (proj_canvas.m_p_BJC_Render.hud_sb.getHeight() / 2);
        }

        if (left_soft_btn_is_drawn) {

            if (m_p_BJC_Game.m_i32_Menu_ViewMode == 1) {
                if (((applet.menu_mgr.menuGraphicalSoftbuttons == null) || (applet.menu_mgr.menuGraphicalSoftbuttons.isLoaded() == false)) && ((applet.menu_mgr.menuGraphicalSoftbuttons == null) || (applet.menu_mgr.menuGraphicalSoftbuttons.isLoaded() == false))) {

                    if (applet.menu_mgr.menuGraphicalSoftbuttons == null) {
                        applet.menu_mgr.menuGraphicalSoftbuttons = new GS60_Android_Image();
                    }

                    applet.menu_mgr.menuGraphicalSoftbuttons.LoadImage("/menu_sb.png");
                }

                // The menu_sb sheet is treated as 4 columns by 2 rows.
                soft_btn_width = (applet.menu_mgr.menuGraphicalSoftbuttons.getWidth() / 4);
                soft_btn_height = (applet.menu_mgr.menuGraphicalSoftbuttons.getHeight() / 2);

                left_soft_btn_is_hold = PROJ_ProcessLitAndUnlitEvent(eventType, (this.applet.positional_data != null ? this.applet.positional_data[0][ 110] : 1), (this.applet.positional_data != null ? this.applet.positional_data[0][ 111] : 1), soft_btn_width, soft_btn_height, left_soft_btn_is_hold);

                if (is_pressed_button) {

                    // While paused, the left button returns to view mode 0 and opens menu 36
                    // instead of sending 1905.
                    if (is_paused_game)
                    {
                        m_p_BJC_Game.m_i32_Menu_ViewMode = 0;
                        applet.menu_mgr.ActivateMenu(36);
                    }
                    else
                        applet.propagateKeyPressedAndReleased(1905);
                }
            }
            else if (m_p_BJC_Game.m_i32_Menu_ViewMode == 2) {

                if (((applet.menu_mgr.menuGraphicalSoftbuttons == null) || (applet.menu_mgr.menuGraphicalSoftbuttons.isLoaded() == false)) && ((applet.menu_mgr.menuGraphicalSoftbuttons == null) || (applet.menu_mgr.menuGraphicalSoftbuttons.isLoaded() == false))) {

                    if (applet.menu_mgr.menuGraphicalSoftbuttons == null) {
                        applet.menu_mgr.menuGraphicalSoftbuttons = new GS60_Android_Image();
                    }

                    applet.menu_mgr.menuGraphicalSoftbuttons.LoadImage("/menu_sb.png");
                }

                soft_btn_width = (applet.menu_mgr.menuGraphicalSoftbuttons.getWidth() / 4);
                soft_btn_height = (applet.menu_mgr.menuGraphicalSoftbuttons.getHeight() / 2);

                // The y position is measured up from the bottom edge.
                left_soft_btn_is_hold = PROJ_ProcessLitAndUnlitEvent(eventType, (this.applet.positional_data != null ? this.applet.positional_data[0][ 231] : 1), this.applet.dph_screen_h__use_macro_instead- (this.applet.positional_data != null ? this.applet.positional_data[0][ 232] : 1)- soft_btn_height, soft_btn_width, soft_btn_height, left_soft_btn_is_hold);

                if (is_pressed_button) {

                    applet.propagateKeyPressedAndReleased(1);
                }
            }
            else {
                // Bottom-left corner, sized from hud_sb.
                left_soft_btn_is_hold = PROJ_ProcessLitAndUnlitEvent(eventType, 0, this.applet.dph_screen_h__use_macro_instead- soft_btn_height, soft_btn_width, soft_btn_height, left_soft_btn_is_hold);
                if (is_pressed_button) {
                    applet.middle_soft_btn_is_drawn = false; //We always press one cancel the other.
                    applet.propagateKeyPressedAndReleased(2);
                }
            }

        }
        if (right_soft_btn_is_drawn) {

            // soft_btn_width and soft_btn_height may still hold the menu_sb size set by the left
            // button in view modes 1 and 2. In that case the right button uses that size too.
            right_soft_btn_is_hold = PROJ_ProcessLitAndUnlitEvent(eventType, this.applet.dph_screen_w__use_macro_instead - soft_btn_width, this.applet.dph_screen_h__use_macro_instead- soft_btn_height, soft_btn_width, soft_btn_height, right_soft_btn_is_hold);
            if (is_pressed_button) {
                applet.middle_soft_btn_is_drawn = false; //We always press one cancel the other.
                this.applet.propagateKeyPressedAndReleased(1);
            }
        }
        if (middle_soft_btn_is_drawn) {
            // The middle button takes the size of hud_achievement and is centred horizontally.
            soft_btn_width = proj_canvas.m_p_BJC_Render.hud_achievement.getWidth();
            soft_btn_height = proj_canvas.m_p_BJC_Render.hud_achievement.getHeight();

            middle_soft_btn_is_hold = PROJ_ProcessLitAndUnlitEvent(eventType, (this.applet.dph_screen_w__use_macro_instead- soft_btn_width)/2, this.applet.dph_screen_h__use_macro_instead- soft_btn_height, soft_btn_width, soft_btn_height, middle_soft_btn_is_hold);
            if (is_pressed_button) {

                go_to_my_achievement_from_in_game = true; //Way of tell Switch Menu the context
                middle_soft_btn_is_drawn = false; //We always press one cancel the other.
                this.menu_mgr.ActivateMenu(300);
            }
        }

        // A release always drops every hold, so no button stays lit after the finger lifts.
        if (eventType == 2) {
            deal_btn_is_hold = left_soft_btn_is_hold = middle_soft_btn_is_hold = right_soft_btn_is_hold = false;
        }

        // Returns false when no branch consumed the event, even if a soft button fired above.
        return false;
    }

    /**
     * Counts launches or resumes that each come within 48 hours of the previous one. After five
     * such launches it raises the rating prompt once. Nothing is counted after the prompt has been
     * requested or shown.
     */
    public void RatingDialog_CheckForConsecutiveLaunches()
    {
        if ((rating_dialog_shown == false) && (need_to_pop_up_rating_dialog == false)) {

            int current_unix_time_ = (int) (System.currentTimeMillis() / 1000);

            // 48 hours is 172800 seconds. A zero timestamp always takes this branch.
            if ((current_unix_time_ - rating_dialog__last_app_launch_or_resume_time) > ((60 * 60) * 48)) //last launch more than 48 hrs ago
            {
                rating_dialog__last_app_launch_or_resume_time = current_unix_time_;
                // A long gap restarts the count at 0, not 1. Five more close launches are then
                // needed.
                rating_dialog__consecutive_launch_counter = 0;
            } else {
                rating_dialog__last_app_launch_or_resume_time = current_unix_time_;
                rating_dialog__consecutive_launch_counter++;

                if ((rating_dialog__consecutive_launch_counter >= 5)) {
                    need_to_pop_up_rating_dialog = true;
                    menu_mgr.PROJ_ShowRateGamePrompt();
                }

            }
        }
    }

    /**
     * In a tournament, the saved flag is set before PROJ_SavePref(1) is called. Any other state
     * saves with 0.
     */
    public void PROJ_appMovedToBackground()
    {
        if (game_canvas_active__tourney) {

            m_p_BJC_Game.m_i8_TournamentSavedFlag = 1; //game was saved

            PROJ_SavePref(1); //1== tourney.
        } else {
            PROJ_SavePref(0);
        }
    }

    public void PROJ_appMovedToForeground()
    {
        // Each return to the foreground counts as a launch for the rating check.
        RatingDialog_CheckForConsecutiveLaunches();

    }
    public void PROJ_ToggleBannerAds(boolean toggleOn) { }

    public boolean CheckCheaterModeNotExpired(boolean force_to_show_upsell) {
        // free_cheater_mode_mins is compared with the current Unix time in minutes, so it is an
        // absolute deadline, not a duration. For example, 1,700,000,000 s is 28,333,333 min. A
        // purchase skips the check.
        if ((is_cheater_mode_purchased == false) && ((int)((int) (System.currentTimeMillis() / 1000)/60) >= free_cheater_mode_mins)) {


            is_cheater_mode_available = false;
            m_p_BJC_Game.m_i8_Menu_Option_ShowCount = 2;
            m_p_BJC_Game.m_i8_Menu_Option_CheaterMode = 0;


            // Returns true only when this call opened the upsell menu 92. Expiry alone returns
            // false.
            if ((force_to_show_upsell == true) && (cheater_mode_upsell_at_startup_shown == false)) {

                welcome_screen_bitmask |= 0x2; //do not show again.
                // Remembers the current menu so the notification can go back to it.
                menu_mgr.notification_next_menu = menu_mgr.cur_menu_id;
                menu_mgr.ActivateMenu(92);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the new hold state of one rectangular button and sets is_pressed_button. Event 0
     * tests the press point, event 1 the current point, and event 2 ends the hold. All bounds are
     * strict, so a touch exactly on an edge misses the button.
     */
    public boolean PROJ_ProcessLitAndUnlitEvent(int eventtype, int src_x, int src_y, int width, int height, boolean ishold) {

        boolean do_action_when_release = false;

        switch (eventtype) {
            case 0:
                if ((this.applet.touchscreen__press_x > src_x) && (this.applet.touchscreen__press_x < src_x + width)
                        && (this.applet.touchscreen__press_y > src_y) && (this.applet.touchscreen__press_y < src_y + height)) {

                    ishold = true;

                }
                break;
            case 1:
                // Moving off the button drops the hold. Moving back on does not restore it.
                if ((this.applet.touchscreen__cur_x > src_x) && (this.applet.touchscreen__cur_x < src_x + width)
                        && (this.applet.touchscreen__cur_y > src_y) && (this.applet.touchscreen__cur_y < src_y + height)) {

                    break;
                }
                ishold = false;
                break;
            case 2:
                if (ishold) {

                    if ((this.applet.touchscreen__cur_x > src_x) && (this.applet.touchscreen__cur_x < src_x + width)
                            && (this.applet.touchscreen__cur_y > src_y) && (this.applet.touchscreen__cur_y < src_y + height)) {

                        do_action_when_release = true;
                    }
                }

                ishold = false;
                break;
            default:
                break;
        }

        // Every call overwrites is_pressed_button, so callers must test it straight after their
        // own call. The next button's call clears it. It is true only for an event 2 that arrives
        // while the button was held and lands inside it.
        this.is_pressed_button = do_action_when_release;
        return ishold;

    }
}
