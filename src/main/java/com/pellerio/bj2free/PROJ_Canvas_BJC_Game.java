/*
 * Runs the blackjack game screen in three view modes held in m_i32_Menu_ViewMode: 0 plays at the
 * table, 1 picks one of three tables in the current casino, and 2 draws the strategy chart.
 * keyPressed decides whether a key goes to the front dialog in applet.dialogs or is turned into a
 * numeric code for BJC_Game.KeyPress, and in the table-select view it also handles table choice
 * and standing up. paint measures elapsed time, records play time, draws the active view, draws
 * any dialog on top, then flips the page and re-arms the one-shot timer. The hotspots that paint
 * registers for tables (codes 1900..1902) are the same codes keyPressed checks for. OneTimeInit
 * sets up the renderer's applet reference and the timer baselines that paint measures against.
 */
package com.pellerio.bj2free;

import android.os.SystemClock;

//--------------------------------------------------------------------------------------------------

class PROJ_Canvas_BJC_Game extends GS60_Canvas
{
    /**
     * Empty-seat animation frame, cycled 0, 1, 2 by paint in the table-select view each time more
     * than 200 ms have passed; paint draws frame index + 1 of menu_occupied, since frame 0 is the
     * occupied-seat picture.
     */
    public int empty_seat_animation_index;
    /**
     * Uptime in milliseconds, truncated to int; paint takes current minus previous as the frame
     * delta that drives the simulation and usage tracking.
     */
    public int m_GS60_TimeVal_CurrentTimeValue;
    public int m_GS60_TimeVal_PreviousTimeValue;
    /**
     * A separate clock for the empty-seat animation, so its 200 ms step does not depend on the
     * frame delta clamping done in paint.
     */
    public int m_empty_seat_CurrentTimeValue;
    public int m_empty_seat_PreviousTimeValue;

    //--------------------------------------------------------------------------------------------------

    public PROJ_Canvas_BJC_Game(GS60_Applet applet)
    {
        // Passes the applet to GS60_Canvas; every method here reaches game state through the
        // inherited applet field.
        super(applet);
    }

    //--------------------------------------------------------------------------------------------------

    //Forward the show notification, letting the canvas perform any necessary tasks the first time it is displayed.
    public void showNotify(int show_mode)
    {
        // Only view mode 0 reacts to the notification; any other view mode makes this a no-op.
        switch (applet.m_p_BJC_Game.m_i32_Menu_ViewMode)
        {
            //MAIN MODE
            case     0:
                {
                    //If this is the first time we are showing this canvas (rather than an unpause):
                    if (show_mode == 0)
                    {
                        //Keep pushing key 2 through while no canvas switch is pending, bounded so that
                        //we can never loop forever:

                        int deadlock_limiter = 20;

                        // The pre-decrement makes this run at most 19 times (20 becomes 19 on the
                        // first check, and the loop stops when it reaches 0); it stops sooner once
                        // a key press sets applet.next_canvas.
                        while (applet.next_canvas == null && --deadlock_limiter > 0)
                        {
                            // Before each forced key press, the front dialog's first_render_time
                            // is set to 101 ms before now.
                            if (applet.dialogs.size() != 0)
                            {
                                ((GS60_DialogBox)applet.dialogs.firstElement()).first_render_time = (int)SystemClock.uptimeMillis() - 101;
                            }
                            // Key 2 in view mode 0 goes to the front dialog when one exists in
                            // play mode 0 or 3; otherwise play mode 1 maps it to KeyPress(1701),
                            // and in other play modes it clears all dialogs and activates the back
                            // menu.
                            keyPressed(2);
                        }
                    }

                    //In play mode 4, set the related tourney global:

                    if (applet.m_p_BJC_Game.m_p_BJC_Casino.m_i8_PlayMode == 4)
                        applet.game_canvas_active__tourney = true;
                }
        }
    }

    //--------------------------------------------------------------------------------------------------

    //Forward the hide notification, letting the canvas perform any necessary tasks the first time it is concealed.
    public void hideNotify(int hide_mode)
    {
    }

    //--------------------------------------------------------------------------------------------------

    //Perform one-time initialization work:

    public void OneTimeInit()
    {
        // The renderer gets the applet reference before ObjectOneTimeInitialize runs, so it
        // already holds it during its own initialization.
        m_p_BJC_Render.applet = this.applet;
        m_p_BJC_Render.ObjectOneTimeInitialize();

        //Set the starting timer position:

        this.m_GS60_TimeVal_PreviousTimeValue = (int)SystemClock.uptimeMillis();
        // Starting current equal to previous makes the first paint measure its delta from this
        // moment rather than from zero.
        this.m_GS60_TimeVal_CurrentTimeValue  = this.m_GS60_TimeVal_PreviousTimeValue;
        // The animation starts at frame 0 with its clock started now, so the first frame change
        // happens more than 200 ms after init.
        this.empty_seat_animation_index = 0;
        this.m_empty_seat_PreviousTimeValue = (int)SystemClock.uptimeMillis();

    }

    //--------------------------------------------------------------------------------------------------

    public void ObjectOneTimeDestroy()
    {
        // Teardown is passed straight to the renderer that OneTimeInit initialized.
        m_p_BJC_Render.ObjectOneTimeDestroy();
    }

    //--------------------------------------------------------------------------------------------------

    //KEY_PRESSED:

    public void keyPressed(int keyCode)
    {
    	// Keys are routed in three ways: to the front dialog in view mode 0 when play mode is 0 or
    	// 3, to the front dialog in view mode 2, and otherwise to the canvas's own handling below.
    	BJC_Game p_BJC_Game = applet.m_p_BJC_Game;

    	int m_i8_PlayMode   = p_BJC_Game.m_p_BJC_Casino.m_i8_PlayMode;

        //current page is dialog, pass it to dialog instead of canvas
        if ((applet.dialogs.size() != 0) && ((p_BJC_Game.m_p_BJC_Casino.m_i8_PlayMode == 0) || (p_BJC_Game.m_p_BJC_Casino.m_i8_PlayMode == 3)) &&(p_BJC_Game.m_i32_Menu_ViewMode == 0))
        {
            ((GS60_DialogBox)applet.dialogs.firstElement()).keyPressed(keyCode);
        }
        else if ((applet.dialogs.size() != 0) && (p_BJC_Game.m_i32_Menu_ViewMode == 2))
        {
            ((GS60_DialogBox)applet.dialogs.firstElement()).keyPressed(keyCode);
        }
        else
        {
            // Table-select view: hotspot codes pick a table, and 1905 or key 2 stands the player
            // up; any other key falls through to the play-mode and dialog handling that follows.
            if (p_BJC_Game.m_i32_Menu_ViewMode == 1)
            {

                //Table hotspots report key codes 1900..1902:

                for (int i = 0; i < 3; i++)
                {
                    // For example keyCode 1901 matches on i = 1 and selects the second table.
                    if (keyCode == i + 1900)
                    {
                        // The previously chosen table is reset only when an index was already set,
                        // since -1 means no table has been chosen since entering the casino.
                        BJC_Casino p_BJC_Casino = p_BJC_Game.m_p_BJC_Casino;

                        //If we came from another table, be sure to stand at it so that we don't stay seated as we visit another table:

                        if (p_BJC_Game.m_i8_TableSelectTableIndex > -1) //Don't try to leave anyplace if this is the first time we are selecting a table after just entering the casino!
                        {
                            BJC_Player p_BJC_Player  = p_BJC_Casino.m_p_BJC_PlayerManager.m_pp_BJC_Playerx46[55];                //Get Player pointer
                            // Resets the old table: state 0, player not in, no seat selected (-1),
                            // and the renderer's remembered bet set to -1.
                            BJC_Table  p_BJC_Table   = p_BJC_Casino.m_pp_BJC_Tablex4[p_BJC_Game.m_i8_TableSelectTableIndex];
                            p_BJC_Table.m_i8_TableState = 0;
                            p_BJC_Table.m_i8_PlayerIn   = 0;
                            p_BJC_Game.m_i8_TableSelectSeatIndex = -1;
                            m_p_BJC_Render.m_i32_Old_Bet = -1;

                            //Also clear the table's dealer hand:

                            p_BJC_Table.m_p_BJC_Hand_Dealer.SetToDefaults();

                            //Vacate every seat and clear its previous bet:

                            for (int j = 0; j < 3; j++)
                            {
                                // Each of the three seats is vacated and its last bet zeroed, so
                                // nothing is carried over when the player comes back to this
                                // table.
                                BJC_Seat p_BJC_Seat = p_BJC_Table.m_pp_BJC_Seatx3[j];
                                p_BJC_Seat.VacateSeat();
                                p_BJC_Table.PlayerLastBets[j] = 0;
                            }
                        }

                        // Global table number is casino index times 3 plus table index; for
                        // example casino 2, table 1 gives 7, stored as applet.lastCasino.
                        int temp_index = p_BJC_Casino.m_i8_CasinoIndex * 3;
                        temp_index += i;
                        applet.lastCasino       = temp_index;
                        // Tells the applet to reset the last bet for the newly chosen table.
                        applet.resetLastBet     = true;
                        p_BJC_Game.m_i8_TableSelectTableIndex  = i;
                        // The view switches to 0 before key 1 is sent, so if key 1 reaches this
                        // keyPressed it takes the running-game path, where it sends KeyPress(1800)
                        // when no dialog catches it.
                        p_BJC_Game.m_i32_Menu_ViewMode = 0;
                        this.applet.propagateKeyPressedAndReleased(1);
                        // Returning here keeps the hotspot code from reaching the play-mode and
                        // dialog handling below.
                        return;
                    }
                }

                // Stand up on the back hotspot, or on key 2 unless the back menu id is 37; in that
                // case key 2 falls through to the handling below.
                if (keyCode == 1905 ||
                    (keyCode == 2 && this.applet.menu_mgr.back_menu_id != 37))      //Handle back button - stand up.
                {
                    // The player's bankroll at the table is moved into the casino wallet as
                    // positive dollars.
                    BJC_Casino p_BJC_Casino = p_BJC_Game.m_p_BJC_Casino;
                    BJC_Player p_BJC_Player = p_BJC_Casino.m_p_BJC_PlayerManager.m_pp_BJC_Playerx46[55];                //Get Player pointer
                    p_BJC_Casino.m_i32_PlayerWallet = (p_BJC_Player.m_p_BJC_Money_Bankroll).GetPositiveDollars();

                    // Any wallet above 2,000,000,000, or a negative one, is set to 2,000,000,000;
                    // for example a value that wrapped to -5 becomes 2,000,000,000.
                    if(p_BJC_Casino.m_i32_PlayerWallet > 2000000000 || p_BJC_Casino.m_i32_PlayerWallet < 0)
                        p_BJC_Casino.m_i32_PlayerWallet = 2000000000;
                    // The bankroll is zeroed after its amount has gone into the wallet, so the
                    // money is now held only in the wallet; menu 32 is then opened.
                    p_BJC_Player.m_p_BJC_Money_Bankroll.SetToDollars(0);
                    applet.menu_mgr.ActivateMenu(32);
                    return;
                }
            }

            // In play mode 1, keys 2 and 3 become KeyPress codes 1701 and 1700 and return before
            // any dialog or back-menu handling.
            if (p_BJC_Game.m_p_BJC_Casino.m_i8_PlayMode == 1)
            {
                if (keyCode == 2)
                {
                    p_BJC_Game.KeyPress(1701);
                    return;
                }

                if (keyCode == 3)
                {
                    p_BJC_Game.KeyPress(1700);
                    return;
                }
            }

            // With a dialog open, every key except 2 and 3 goes to the front dialog; keys 2 and 3
            // fall to the next branch, which closes all dialogs instead.
            if ((applet.dialogs.size() != 0) && !(keyCode == 3) && !(keyCode == 2))
            {
                // A positive id returned by the dialog is reported to the game as KeyPress(1800).
                int dialogReturnID = ((GS60_DialogBox)applet.dialogs.firstElement()).keyPressed(keyCode);
                if (dialogReturnID > 0)
                {
                    p_BJC_Game.KeyPress(1800);
                }

                // Repaints at once only when the dialog code has set the repaint flag.
                if (applet.dialog_needs_repaint) applet.ForceRepaint();
            }
            else if ((keyCode == 2) || (keyCode == 3))
            {
                // Clears the table-switch flag and steps the illustration focus index back by one
                // before leaving for the back menu.
                p_BJC_Game.m_i8_SwitchFlag = 0;
                p_BJC_Game.m_i32_IllustrateFocusIndex--;

                // Dialogs are removed from the front until none remain; the repaint flag is set
                // only if at least one dialog was closed.
                while (applet.dialogs.size() != 0)
                {
                    applet.dialog_needs_repaint = true;
                    applet.dialogs.removeElementAt(0);
                }

                //Return to the menu recorded as the back target:

                applet.menu_mgr.ActivateMenu(this.applet.m_p_BJC_Game.m_i32_Menu_BACK_MenuID);
            }
            else //Key handling for the running game
            {
                // Game keys are accepted only while no table-switch slide is running; paint clears
                // the flag once the slide reaches phase 8, so keys pressed during a slide are
                // dropped.
                if (p_BJC_Game.m_i8_SwitchFlag == 0)                     //No table switch, running game
                {
                    // Maps device keys to game codes: 10..13 become 1300, 1400, 1500, 1600, 35
                    // becomes 1200, and 48..57 become 1000..1009 (keyCode plus 952, so 53 gives
                    // 1005).
                    switch (keyCode)
                    {
                        case 10:
                            {
                                p_BJC_Game.KeyPress(1300);
                                break;
                            }

                        case 11:
                            {
                                p_BJC_Game.KeyPress(1400);
                                break;
                            }

                        case 12:
                            {
                                p_BJC_Game.KeyPress(1500);
                                break;
                            }

                        case 13:
                            p_BJC_Game.KeyPress(1600);
                            {
                                break;
                            }

                        case 35:
                            p_BJC_Game.KeyPress(1200);
                            {
                                break;
                            }

                        case 48:
                            p_BJC_Game.KeyPress(1000);
                            {
                                break;
                            }

                        case 49:
                            {
                                p_BJC_Game.KeyPress(1001);
                                break;
                            }

                        case 50:
                            {
                                p_BJC_Game.KeyPress(1002);
                                break;
                            }

                        case 51:
                            {
                                p_BJC_Game.KeyPress(1003);
                                break;
                            }

                        case 52:
                            {
                                p_BJC_Game.KeyPress(1004);
                                break;
                            }

                        case 53:
                            {
                                p_BJC_Game.KeyPress(1005);
                                break;
                            }

                        case 54:
                            {
                                p_BJC_Game.KeyPress(1006);
                                break;
                            }

                        case 55:
                            {
                                p_BJC_Game.KeyPress(1007);
                                break;
                            }

                        case 56:
                            {
                                p_BJC_Game.KeyPress(1008);
                                break;
                            }

                        case 57:
                            p_BJC_Game.KeyPress(1009);
                            {
                                break;
                            }
                    }

                    if (3 == keyCode || 2 == keyCode)
                    {
                        p_BJC_Game.KeyPress(1700);
                    }

                    // Keys 1 and 4 leave for the back menu in the chart view, which is reached
                    // here only with no dialog open; in other views they send KeyPress(1800) and
                    // clear the betting flag.
                    if (4 == keyCode || 1 == keyCode)
                    {
                        if (p_BJC_Game.m_i32_Menu_ViewMode == 2)
                        {
                            applet.menu_mgr.ActivateMenu(applet.m_p_BJC_Game.m_i32_Menu_BACK_MenuID);
                            return;
                        }

    	                p_BJC_Game.KeyPress(1800);
    	                applet.is_betting = false;
                    }

                    // Codes 1001..1008 pick a HUD chip index 0..7 (1003 gives 2) without calling
                    // KeyPress; 1010..1013 go to KeyPress unchanged, while 1000 and 1009 do
                    // neither here.
                    if (keyCode >= 1001 && keyCode <= 1008) {
                    	applet.in_game_hud_selected_chip = keyCode - 1001;
                    } else if ((keyCode == 1010) || ( (keyCode >= 1011) && (keyCode <= 1013))) {
                    	p_BJC_Game.KeyPress(keyCode);
                    }
                }
            }
        }

    } //keyPressed

    //--------------------------------------------------------------------------------------------------

    //PAINT:

    public BJC_Render m_p_BJC_Render = new BJC_Render();

    /**
     * Each frame: reset the soft-button flags, compute the clamped time delta, record usage, draw
     * the chart or table-select view or run and draw the table, paint any dialog on top, then flip
     * the page and re-arm the timer.
     */
    public void paint()
    {
        //Local object version of this.applet.m_p_BJC_Game:

        BJC_Game p_BJC_Game = this.applet.m_p_BJC_Game;

        //Local version of casino object:

        BJC_Casino p_BJC_Casino = p_BJC_Game.m_p_BJC_Casino;

        // Both soft-button flags start false every frame; only the table-select view sets the left
        // one back to true.
        this.applet.left_soft_btn_is_drawn  = false;
        this.applet.right_soft_btn_is_drawn = false;

        //Get latest timer value:

        m_GS60_TimeVal_CurrentTimeValue = (int)SystemClock.uptimeMillis();

        //Determine the amount of time that has elapsed.  If the value is negative
        //(indicating an overflow) or above one second, fall back to 100 ms:

        int GS60_TimeVal_Delta = (m_GS60_TimeVal_CurrentTimeValue - m_GS60_TimeVal_PreviousTimeValue);

        // For example previous 5000 and current 5016 give 16; a 3000 ms stall, or a negative
        // result after the truncated uptime wraps, gives 100 instead.
        if (GS60_TimeVal_Delta < 0      ) GS60_TimeVal_Delta = (100);
        if (GS60_TimeVal_Delta > (1*1000)) GS60_TimeVal_Delta = (100);

        //Also stash the current time value for the next time:

        this.m_GS60_TimeVal_PreviousTimeValue = m_GS60_TimeVal_CurrentTimeValue;

        //Track time spent playing in play modes 3, 4 and 5:
    	if (p_BJC_Casino.m_i8_PlayMode == 3 ||
    			p_BJC_Casino.m_i8_PlayMode == 4  ||
    			p_BJC_Casino.m_i8_PlayMode == 5)  {

    		if (p_BJC_Casino.m_i8_PlayMode == 3) {
    			// Usage id is the casino's rewards item id plus 1001 minus 6000 in play mode 3,
    			// plus 2001 minus 6000 in play mode 4; an id of 6002 would give 1003 or 2003,
    			// while play mode 5 always uses 3001.
    			applet.UsageTracking_Increment(1, applet.rewards_item_id[1][p_BJC_Casino.m_i8_CasinoIndex] + 1001 - 6000, (int)GS60_TimeVal_Delta);
    		} else if (p_BJC_Casino.m_i8_PlayMode == 4) {
    			applet.UsageTracking_Increment(1, applet.rewards_item_id[1][p_BJC_Casino.m_i8_CasinoIndex] + 2001 - 6000, (int)GS60_TimeVal_Delta);
    		} else {
    			applet.UsageTracking_Increment(1, 3001, (int)GS60_TimeVal_Delta);
    		}

    		// The running in-game total uses the same clamped delta, so long stalls count only 100
    		// ms.
    		applet.total_ingame_time += GS60_TimeVal_Delta;
    	}

        // The chart is drawn on every frame while in view mode 2; the steps below it run only on
        // the first frame after entry.
        if(p_BJC_Game.m_i32_Menu_ViewMode == 2)
        {

            p_BJC_Game.m_p_BJC_Chart.Draw(p_BJC_Game, m_p_BJC_Render);

            //On first entry to the chart, save preferences and load the controls illustration text:

            if(p_BJC_Game.m_i8_Chart_Entered == 0)
            {
                // The flag is set first, so preferences are saved and the illustration text is
                // loaded only once per entry into the chart.
                p_BJC_Game.m_i8_Chart_Entered = 1;
                applet.PROJ_SavePref(0);

                p_BJC_Game.m_p_BJC_UserControlIllustration.LoadFromFormatedExternalText(0,
                                                                                        492);
            }

            // The controls illustration is drawn over the chart only while it is active and the
            // user has not yet committed it.
            if(p_BJC_Game.m_p_BJC_UserControlIllustration.IsActive() != 0)
            {
                if(p_BJC_Game.m_p_BJC_UserControlIllustration.UserHasCommit() == 0)
                {
                    p_BJC_Game.m_p_BJC_UserControlIllustration.Draw(p_BJC_Game, m_p_BJC_Render);
                }
            }
        }

        // Table-select view: deactivate the game controls, load any missing images, draw the three
        // tables with their hotspots, the casino header and bet limits, the back soft button, and
        // the seat occupancy.
        if (p_BJC_Game.m_i32_Menu_ViewMode == 1)
        {
            //Deactivate all user controls when were are in the table select view:

            p_BJC_Game.m_p_BJC_UserControlBet.Deactivate();
            // All four game controls are turned off here, so none of them stays active from the
            // table view.
            p_BJC_Game.m_p_BJC_UserControlInsurance.Deactivate();
            p_BJC_Game.m_p_BJC_UserControlAction.Deactivate();
            p_BJC_Game.m_p_BJC_UserControlDeal.Deactivate();

            //Load the occupied menu icon if we have not done so already:

            if ((this.applet.menu_occupied != null) && (this.applet.menu_occupied.isLoaded())) ;
            else
            {
                // Images follow one pattern: the empty statement above does nothing when the image
                // is already loaded; otherwise an image object is created if absent and loaded, so
                // the file is read only until a load succeeds.
                if (this.applet.menu_occupied == null)
                {
                    this.applet.menu_occupied = new GS60_Android_Image();
                }

                this.applet.menu_occupied.LoadImage("/menu_occupied.png");
            }

            //Get current table select sub-index:

            int table_sel_index = applet.casino__tablesel_index[p_BJC_Casino.m_i8_CasinoIndex];

            //Use the indexed table select background if it exists, otherwise the default one:

            if (GS60_Android_Image.ImageExists("/menu_tablesel_bg_" + table_sel_index + ".png"))
            {
                // A background numbered by the casino's table-select index is preferred when that
                // file exists.
                if ((this.applet.menu_table_select_bg != null) && (this.applet.menu_table_select_bg.isLoaded()));
                else
                {
                    if (this.applet.menu_table_select_bg == null)
                    {
                        this.applet.menu_table_select_bg = new GS60_Android_Image();
                    }

                    // For example index 2 loads "/menu_tablesel_bg_2.png".
                    this.applet.menu_table_select_bg.LoadImage("/menu_tablesel_bg_" + table_sel_index + ".png");
                }
            }
            else
            {
                if ((this.applet.menu_table_select_bg != null) && (this.applet.menu_table_select_bg.isLoaded()));
                else
                {
                    if (this.applet.menu_table_select_bg == null)
                    {
                        this.applet.menu_table_select_bg = new GS60_Android_Image();
                    }

                    // The fallback background is a single unnumbered file used for every index.
                    this.applet.menu_table_select_bg.LoadImage("/menu_tablesel_bg.jpg");
                }
            }

            //Use the indexed table select image if it exists, otherwise the default one:

            if (GS60_Android_Image.ImageExists("/menu_tableselect_" + table_sel_index + ".png"))
            {
                // The table picture is chosen the same way: the numbered file if present,
                // otherwise the unnumbered one.
                if ((this.applet.menu_table_select != null) && (this.applet.menu_table_select.isLoaded()));
                else
                {
                    if (this.applet.menu_table_select == null)
                    {
                        this.applet.menu_table_select = new GS60_Android_Image();
                    }

                    this.applet.menu_table_select.LoadImage("/menu_tableselect_" + table_sel_index + ".png");
                }
            }
            else
            {
                if ((this.applet.menu_table_select != null) && (this.applet.menu_table_select.isLoaded()));
                else
                {
                    if (this.applet.menu_table_select == null)
                    {
                        this.applet.menu_table_select = new GS60_Android_Image();
                    }

                    this.applet.menu_table_select.LoadImage("/menu_tableselect.png");
                }
            }

            //Load the deck image:

            if ((this.applet.menu_table_select_deck != null) && (this.applet.menu_table_select_deck.isLoaded()));
            else
            {
                if (this.applet.menu_table_select_deck == null)
                {
                    this.applet.menu_table_select_deck = new GS60_Android_Image();
                }

                // The deck and seat images below each come from a single fixed file.
                this.applet.menu_table_select_deck.LoadImage("/menu_tablesel_deck_en.png");
            }

            //Load the seat image:

            if ((this.applet.menu_table_select_seat != null) && (this.applet.menu_table_select_seat.isLoaded()));
            else
            {
                if (this.applet.menu_table_select_seat == null)
                {
                    this.applet.menu_table_select_seat = new GS60_Android_Image();
                }

                this.applet.menu_table_select_seat.LoadImage("/menu_tablesel_seats_en.png");
            }

            //Load the currency chip image:

            if ((this.applet.menu_currency_chip != null) && (this.applet.menu_currency_chip.isLoaded())) ;
            else
            {
                if (this.applet.menu_currency_chip == null)
                {
                    this.applet.menu_currency_chip = new GS60_Android_Image();
                }

                this.applet.menu_currency_chip.LoadImage("/currency_chips.png");
            }

            //Render the table select background scaled to the current device:

            this.applet.menu_table_select_bg.DrawScaledSubImage(0, 0, (this.applet.dph_screen_w__use_macro_instead << 14), 0, 0, (this.applet.dph_screen_h__use_macro_instead << 14), (this.applet.dph_screen_w__use_macro_instead << 14), (this.applet.dph_screen_h__use_macro_instead << 14), 0, 0, (this.applet.menu_table_select_bg.getWidth() << 14), (this.applet.menu_table_select_bg.getHeight() << 14), 0xFFFFFF, 0);

            // Sets the bold font and its colors once, before all DrawString calls in this view.
            this.applet.bjc_font_bold.SetFontAndColor(5654111, 16753245, 0);

            // The table image size is also the hotspot size registered for each table.
            int select_table_w   = this.applet.menu_table_select.getWidth();
            int select_table_h   = this.applet.menu_table_select.getHeight();

            int select_table_deck_w   = this.applet.menu_table_select_deck.getWidth();
            // The deck image holds six frames stacked vertically, so one frame is a sixth of the
            // height.
            int select_table_deck_h   = (this.applet.menu_table_select_deck.getHeight() / 6);

            //Next, render each table that is selectable in this particular casino:

            for (int i = 0; i < 3; i++)
            {
                // Each table is drawn at its own offset, and the hotspot 1900 + i registered over
                // it is what keyPressed reads back as a table choice.
                this.applet.menu_table_select.DrawImage(this.applet.menu_select_table_off_x[i], this.applet.menu_select_table_off_y[i], 0xFFFFFF, 0);

                this.applet.Touchscreen_HotspotRegistry_AddHotspot(this.applet.menu_select_table_off_x[i], this.applet.menu_select_table_off_y[i], select_table_w, select_table_h, i + 1900, 24);

                // The deck frame is picked by shifting the source up by (deck count minus 1) frame
                // heights; a count of 3 shifts two frames; positional data falls back to 1 when
                // absent.
                this.applet.menu_table_select_deck.DrawSubImage(this.applet.menu_select_table_off_x[i] + (this.applet.positional_data != null ? this.applet.positional_data[0][112] : 1), this.applet.menu_select_table_off_y[i] + (this.applet.positional_data != null ? this.applet.positional_data[0][113] : 1), select_table_deck_w, select_table_deck_h, this.applet.menu_select_table_off_x[i] + (this.applet.positional_data != null ? this.applet.positional_data[0][112] : 1), this.applet.menu_select_table_off_y[i] + (this.applet.positional_data != null ? this.applet.positional_data[0][113] : 1) - ((applet.casino__deck[p_BJC_Casino.m_i8_CasinoIndex][i] - 1) * select_table_deck_h), 0xFFFFFF, 0);
                this.applet.NoClip();    //Reset clipping
            }

            //Print the 'welcome to...' line:

            this.applet.menu_mgr.sb_large.setLength(0);
            // The header reads WELCOME TO followed by the casino's rewards item name.
            this.applet.menu_mgr.sb_large.append("WELCOME TO ");

            this.applet.menu_mgr.sb_large.append(this.applet.rewards_item_name[1][p_BJC_Casino.m_i8_CasinoIndex]);
            this.applet.DrawString(this.applet.menu_mgr.sb_large.toString(), (this.applet.positional_data != null ? this.applet.positional_data[0][104] : 1), (this.applet.positional_data != null ? this.applet.positional_data[0][105] : 1), 0);

            //Now, print the table's bet limits:

            int temp_x = (this.applet.positional_data != null ? this.applet.positional_data[0][106] : 1);

            // The limits line is built left to right by advancing temp_x past each piece's width:
            // label, minimum, chip icon, dash, maximum, chip icon.
            this.applet.menu_mgr.sb_large.setLength(0);
            this.applet.menu_mgr.sb_large.append("BETS: ");

            this.applet.DrawString(this.applet.menu_mgr.sb_large.toString(), temp_x, (this.applet.positional_data != null ? this.applet.positional_data[0][107] : 1), 0);

            temp_x += this.applet.GetStringWidth(this.applet.menu_mgr.sb_large.toString());

            //Large amounts are shown in the abbreviated format:

            this.applet.m_p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars(this.applet.casino__min_bet[p_BJC_Casino.m_i8_CasinoIndex]);
            // The abbreviated format flag is 1 only above 999999, so a 1,000,000 minimum is
            // abbreviated and 999,999 is not.
            this.applet.m_p_BJC_Game.m_p_BJC_Money_Temp.FormString(this.applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp, this.applet.casino__min_bet[p_BJC_Casino.m_i8_CasinoIndex] > 999999 ? 1 : 0, /* portrait_mode: */ false, /* show_sign: */ false);
            this.applet.DrawString(applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String(), temp_x, (this.applet.positional_data != null ? this.applet.positional_data[0][107] : 1), 0);

            // A 5 pixel gap separates the amount from the chip icon.
            temp_x += this.applet.GetStringWidth(this.applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String()) + 5;

            // The chip sits at the text row plus a vertical offset from positional_data[0][73].
            this.applet.menu_currency_chip.DrawImage(temp_x, (this.applet.positional_data != null ? this.applet.positional_data[0][107] : 1) + (this.applet.positional_data != null ? this.applet.positional_data[0][73] : 1), 0xFFFFFF, 0);

            // temp_x moves past the icon before the dash is drawn.
            temp_x += (this.applet.menu_currency_chip.getWidth());
            this.applet.menu_mgr.sb_large.setLength(0);
            this.applet.menu_mgr.sb_large.append(" - ");

            this.applet.DrawString(this.applet.menu_mgr.sb_large.toString(), temp_x, (this.applet.positional_data != null ? this.applet.positional_data[0][107] : 1), 0);

            temp_x += this.applet.GetStringWidth(this.applet.menu_mgr.sb_large.toString());

            // The maximum bet reuses the same temporary money and string objects as the minimum,
            // which is why the minimum was drawn first.
            this.applet.m_p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars(this.applet.casino__max_bet[p_BJC_Casino.m_i8_CasinoIndex]);
            this.applet.m_p_BJC_Game.m_p_BJC_Money_Temp.FormString(this.applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp, (this.applet.casino__max_bet[p_BJC_Casino.m_i8_CasinoIndex] > 999999) ? 1 : 0, /* portrait_mode: */ false, /* show_sign: */ false);

            this.applet.DrawString(this.applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String(), temp_x, (this.applet.positional_data != null ? this.applet.positional_data[0][107] : 1), 0);

            temp_x += this.applet.GetStringWidth(this.applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String()) + 5;

            // A second chip icon follows the maximum bet.
            this.applet.menu_currency_chip.DrawImage(temp_x, (this.applet.positional_data != null ? this.applet.positional_data[0][107] : 1) + (this.applet.positional_data != null ? this.applet.positional_data[0][73] : 1), 0xFFFFFF, 0);

            //Render the casino's thumbnails:

            this.applet.DrawThumbnails(applet.rewards_item_icon[1][p_BJC_Casino.m_i8_CasinoIndex], (this.applet.positional_data != null ? this.applet.positional_data[0][108] : 1),
                                                                        (this.applet.positional_data != null ? this.applet.positional_data[0][109] : 1));

            //Force left softbutton for this menu to stand up:

            this.applet.left_soft_btn_is_drawn = true;

            // The soft-button sheet uses the same load-once pattern as the images above.
            if ((this.applet.menu_mgr.menuGraphicalSoftbuttons != null) && (this.applet.menu_mgr.menuGraphicalSoftbuttons.isLoaded())) ;
            else
            {
                if (this.applet.menu_mgr.menuGraphicalSoftbuttons == null)
                {
                    this.applet.menu_mgr.menuGraphicalSoftbuttons = new GS60_Android_Image();
                }

                this.applet.menu_mgr.menuGraphicalSoftbuttons.LoadImage("/menu_sb.png");
            }

            //Get each sub-image (assuming a 4x2 icon set):

            int subimage_w = (this.applet.menu_mgr.menuGraphicalSoftbuttons.getWidth()  / 4);
            // The sheet is a grid of four columns by two rows; only column 0 is used here.
            int subimage_h = (this.applet.menu_mgr.menuGraphicalSoftbuttons.getHeight() / 2);

            //Render left (dismissal) soft button based on hold state:

            if (this.applet.left_soft_btn_is_hold)
            {
                // In the hold state the source is shifted up one row height, showing the lower row
                // of column 0.
                this.applet.menu_mgr.menuGraphicalSoftbuttons.DrawSubImage((this.applet.positional_data != null ? this.applet.positional_data[0][110] : 1), (this.applet.positional_data != null ? this.applet.positional_data[0][111] : 1), subimage_w, subimage_h, (this.applet.positional_data != null ? this.applet.positional_data[0][110] : 1)-(subimage_w * 0), (this.applet.positional_data != null ? this.applet.positional_data[0][111] : 1)-(subimage_h), 0xFFFFFF, 0);
                this.applet.NoClip();
            }
            else
            {
                // Not held: the upper row of column 0 is drawn.
                this.applet.menu_mgr.menuGraphicalSoftbuttons.DrawSubImage((this.applet.positional_data != null ? this.applet.positional_data[0][110] : 1), (this.applet.positional_data != null ? this.applet.positional_data[0][111] : 1), subimage_w, subimage_h, (this.applet.positional_data != null ? this.applet.positional_data[0][110] : 1)-(subimage_w * 0), (this.applet.positional_data != null ? this.applet.positional_data[0][111] : 1), 0xFFFFFF, 0);
                this.applet.NoClip();
            }

            // Show how each seat is occupied
            {
                int i, j, empty_seat;
                // Animation

            	m_empty_seat_CurrentTimeValue = (int)SystemClock.uptimeMillis();
                // The frame advances only after more than 200 ms on its own clock, wrapping 0, 1,
                // 2, 0.
                if (m_empty_seat_CurrentTimeValue - m_empty_seat_PreviousTimeValue > 200)
                {
                    m_empty_seat_PreviousTimeValue = m_empty_seat_CurrentTimeValue;
                    empty_seat_animation_index += 1;
        			empty_seat_animation_index %= 3;
                }

                // menu_occupied holds four side-by-side frames: frame 0 for an occupied seat and
                // frames 1 to 3 for the empty-seat animation.
                subimage_w = (this.applet.menu_occupied.getWidth()  / 4);
                subimage_h = this.applet.menu_occupied.getHeight();

				// The seat image holds two frames stacked vertically.
				int select_table_empty_seat_w   = this.applet.menu_table_select_seat.getWidth();
				int select_table_empty_seat_h   = (this.applet.menu_table_select_seat.getHeight() / 2);

                for (i=0;  i<3; i++) // for each table
                {
    				// Only the first three entries of the table array are shown, matching the
    				// three table hotspots.
    				BJC_Table p_BJC_Table = p_BJC_Casino.m_pp_BJC_Tablex4[i];
    				empty_seat = 0;
    				for (j=0; j<3; j++) // for each seat
    				{
    					// A seat with a nonzero m_i8_Invite_AI is drawn with frame 0.
    					if (p_BJC_Table.m_pp_BJC_Seatx3[j].m_i8_Invite_AI != 0)
    					{
    						this.applet.menu_occupied.DrawSubImage(this.applet.menu_select_table_off_x[i] + this.applet.seat_off_x[j], this.applet.menu_select_table_off_y[i] + this.applet.seat_off_y[j], subimage_w, subimage_h, this.applet.menu_select_table_off_x[i] + this.applet.seat_off_x[j], this.applet.menu_select_table_off_y[i] + this.applet.seat_off_y[j], 0xFFFFFF, 0);
                            this.applet.NoClip();
    					}
    					else
    					{
    						// Empty seats are counted and drawn with frame index + 1; for example
    						// index 2 shifts the source left by three frame widths.
    						empty_seat+=1;
    						this.applet.menu_occupied.DrawSubImage(this.applet.menu_select_table_off_x[i] + this.applet.seat_off_x[j], this.applet.menu_select_table_off_y[i] + this.applet.seat_off_y[j], subimage_w, subimage_h, this.applet.menu_select_table_off_x[i] + this.applet.seat_off_x[j] - ((empty_seat_animation_index + 1)*subimage_w), this.applet.menu_select_table_off_y[i] + this.applet.seat_off_y[j], 0xFFFFFF, 0);
                            this.applet.NoClip();
    					}
    				}

    				// Exactly one empty seat shows the upper seat frame; zero, two or three show
    				// the lower one.
    				if (empty_seat == 1)
    				{
    					this.applet.menu_table_select_seat.DrawSubImage(this.applet.menu_select_table_off_x[i] + (this.applet.positional_data != null ? this.applet.positional_data[0][239] : 1), this.applet.menu_select_table_off_y[i] + (this.applet.positional_data != null ? this.applet.positional_data[0][243] : 1),  select_table_empty_seat_w, select_table_empty_seat_h, this.applet.menu_select_table_off_x[i] + (this.applet.positional_data != null ? this.applet.positional_data[0][239] : 1), this.applet.menu_select_table_off_y[i] + (this.applet.positional_data != null ? this.applet.positional_data[0][243] : 1), 0xFFFFFF, 0);
                        this.applet.NoClip();
    				}
    				else
    				{
    					// Otherwise display the second seat frame
    					this.applet.menu_table_select_seat.DrawSubImage(this.applet.menu_select_table_off_x[i] + (this.applet.positional_data != null ? this.applet.positional_data[0][239] : 1), this.applet.menu_select_table_off_y[i] + (this.applet.positional_data != null ? this.applet.positional_data[0][243] : 1),  select_table_empty_seat_w, select_table_empty_seat_h, this.applet.menu_select_table_off_x[i] + (this.applet.positional_data != null ? this.applet.positional_data[0][239] : 1), this.applet.menu_select_table_off_y[i] + (this.applet.positional_data != null ? this.applet.positional_data[0][243] : 1) - select_table_empty_seat_h, 0xFFFFFF, 0);
                        this.applet.NoClip();
    				}
                }
            }
        }

        // Main view: the simulation always advances by the clamped delta, but drawing happens only
        // while no canvas switch is pending.
        if (p_BJC_Game.m_i32_Menu_ViewMode == 0)
        {
            //Here's where we key into the simulation:

            p_BJC_Casino.Simulate(p_BJC_Game, GS60_TimeVal_Delta);

            //Draw the table only while no canvas switch is pending;
            //dialogs are drawn later in the display process.

            if (this.applet.next_canvas == null)
            {
                // An index outside 0..2 is treated as the user not sitting at a table.
                int i32_CurrentTable = p_BJC_Casino.GetUserCurrentTableIndex();

                //Verify that the table index does not exceed the normal limits:

                if ((i32_CurrentTable < 0) || (i32_CurrentTable >= 3))
                {
                    //In this case, deactivate the user controls:

                    p_BJC_Game.m_p_BJC_UserControlBet.Deactivate();
                    // All four game controls are turned off while the user is not seated.
                    p_BJC_Game.m_p_BJC_UserControlInsurance.Deactivate();
                    p_BJC_Game.m_p_BJC_UserControlAction.Deactivate();
                    p_BJC_Game.m_p_BJC_UserControlDeal.Deactivate();

                    //Keep table select index valid:

                    i32_CurrentTable = p_BJC_Game.m_i8_TableSelectTableIndex;
                    // Clamps the selection into 0..2, so -1 becomes 0 and 5 becomes 2, and writes
                    // it back.
                    if (i32_CurrentTable < 0) i32_CurrentTable = 0;
                    if (i32_CurrentTable > 2) i32_CurrentTable = 2;
                    p_BJC_Game.m_i8_TableSelectTableIndex = i32_CurrentTable;

                    // A nonzero switch flag means a slide between the outgoing and incoming tables
                    // is in progress.
                    if (p_BJC_Game.m_i8_SwitchFlag != 0)
                    {
                        //Slide between the outgoing and incoming tables in 8 phases:

                        int iPhaseWidth = this.applet.dph_screen_w__use_macro_instead / 8;

                        // The phase is incremented before positions are computed, so the first
                        // slide frame uses phase 1 and the last uses phase 8.
                        p_BJC_Game.m_i8_AniInPhase++;

                        int iStartXIn;
                        int iStartXOut;

                        // When the incoming index is one higher, or wraps from 2 to 0, the
                        // incoming table enters from the right: with width 480 (phase width 60),
                        // phase 1 puts it at 420 and the outgoing one at -60.
                        if (((p_BJC_Game.m_i8_InTableIndex - p_BJC_Game.m_i8_OutTableIndex) == 1) ||
                            ((p_BJC_Game.m_i8_InTableIndex == 0) && (p_BJC_Game.m_i8_OutTableIndex == 2)))
                        {
                            iStartXIn = (8 - p_BJC_Game.m_i8_AniInPhase) * iPhaseWidth;
                            iStartXOut = iStartXIn - this.applet.dph_screen_w__use_macro_instead;
                        }
                        else
                        {
                            // Otherwise it enters from the left: phase 1 puts the incoming table
                            // at -420 and the outgoing one at 60.
                            iStartXIn = (p_BJC_Game.m_i8_AniInPhase * iPhaseWidth) - this.applet.dph_screen_w__use_macro_instead;
                            iStartXOut = iStartXIn + this.applet.dph_screen_w__use_macro_instead;
                        }

                        m_p_BJC_Render.Render_DrawTable(iStartXIn, p_BJC_Game.m_i8_InTableIndex);
                        m_p_BJC_Render.Render_DrawTable(iStartXOut, p_BJC_Game.m_i8_OutTableIndex);

                        // At phase 8 the incoming table sits at x 0, so the slide ends; the phase
                        // counter itself is not reset here.
                        if (p_BJC_Game.m_i8_AniInPhase == 8)
                        {
                            p_BJC_Game.m_i8_SwitchFlag = 0;
                        }

                        // The title is drawn with -1 while sliding, and with the table index
                        // otherwise.
                        m_p_BJC_Render.Render_DrawTableSelectTitle(-1);
                    }
                    else
                    {
                        //Otherwise, normal render call:

                        m_p_BJC_Render.Render_DrawTable(0, i32_CurrentTable);
                        m_p_BJC_Render.Render_DrawTableSelectTitle(i32_CurrentTable);
                    }
                }
                else
                {
                    //Stop here if a canvas switch is pending:

                    if (this.applet.GetNextCanvas() != null)
                    {
                        // Returning here also skips the dialog paint, the page flip and the timer
                        // re-arm for this frame.
                        return;
                    }

                    //Otherwise, normal render call:

                    m_p_BJC_Render.Render_DrawTable(0, i32_CurrentTable);
                }
            }
        }

        // The dialog is drawn after the view so it appears on top; clearing hotspots first drops
        // those registered earlier this frame, such as the table ones, leaving only the dialog's.
        if (applet.dialogs.size() != 0)
        {
            //If we have a dialog, we're most likely just re-rendering the dialog area:

            this.applet.Touchscreen_HotspotRegistry_Clear();

            ((GS60_DialogBox)this.applet.dialogs.firstElement()).paint();
        }

        // Presents the finished frame, then re-arms the one-shot timer with 16 and true.
        this.applet.PageFlip();
        this.applet.ResetOneShotTimer(16, true);

    } //paint

}; //class PROJ_Canvas_BJC_Game
