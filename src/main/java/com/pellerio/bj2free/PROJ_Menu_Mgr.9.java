package com.pellerio.bj2free;

/**
 * Project-specific menu handling: reacts to buttons, toggles and text entry by updating game
 * settings, usage counters and the fields kept here.
 */
class PROJ_Menu_Mgr extends GS60_Menu_Mgr
{
    public int selected_help;
    public int selected_get_more_chip_option;

    public int next_menu_after_double_click;

    public int current_item_type_selected;
    public int current_item_id_selected;

    StringBuffer sms_send_address=new StringBuffer(63);
    StringBuffer sms_send_message=new StringBuffer(255);

    private int cur_achievement_num;

    private int sms_phrase_used;
    private int leaderboard_first_entry;
    private int focused_button;

    public int m_iOptionCancelMenuID;

    private String entered_name;
    private String entered_password;
    private String entered_email;

    private int current_leaderboard_period;

    /**
     * Called when a button is used; button_id selects the action and value carries the chosen item
     * where a list is involved.
     */
    @Override
    public void PROJ_ButtonUsed(int menu_id, int selected_button_on_page, int total_buttons_on_page, int top_button_on_page, int button_id, int value, boolean final_change)
    {
        PROJ_Canvas_BJC_Game proj_canvas=applet.proj_canvas;
        BJC_Game p_BJC_Game=applet.m_p_BJC_Game;
        BJC_Casino p_BJC_Casino=p_BJC_Game.m_p_BJC_Casino;
        switch(button_id)
        {
        case 1:
        case 2:
        case 3:
            //buttons 1..3 select show-count settings 0..2
            applet.UsageTracking_Increment(0, 3201+(button_id-1), 1);
            p_BJC_Game.m_i8_Menu_Option_ShowCount=(byte)(button_id-1);
            applet.PROJ_SavePref(0);
            break;
        case 4:
            // Sound and music share this single setting, so both are switched on together; menu
            // music starts only when the cancel target is menu 3.
            p_BJC_Game.m_i8_Menu_Option_Sound=1;
            applet.m_GS60_SoundMgr.EnableSound(p_BJC_Game.m_i8_Menu_Option_Sound!=0);
            applet.m_GS60_SoundMgr.EnableMusic(p_BJC_Game.m_i8_Menu_Option_Sound!=0);
            if (m_iOptionCancelMenuID==3)
            {
                applet.m_GS60_SoundMgr.Music_LoadAndPlay("/menu");
            }
            applet.PROJ_SavePref(0);
            break;
        case 5:
            // Music is stopped and every sound halted before the setting is cleared, so nothing
            // keeps playing once disabled.
            applet.m_GS60_SoundMgr.Music_StopAndUnload();
            applet.m_GS60_SoundMgr.StopAll();
            p_BJC_Game.m_i8_Menu_Option_Sound=0;
            applet.m_GS60_SoundMgr.EnableSound(p_BJC_Game.m_i8_Menu_Option_Sound!=0);
            applet.m_GS60_SoundMgr.EnableMusic(p_BJC_Game.m_i8_Menu_Option_Sound!=0);
            applet.PROJ_SavePref(0);
            break;
        case 6:
            applet.UsageTracking_Increment(0, 3301, 1);
            p_BJC_Game.m_i8_Menu_Option_CheaterMode=1;
            applet.PROJ_SavePref(0);
            break;
        case 7:
            applet.UsageTracking_Increment(0, 3302, 1);
            p_BJC_Game.m_i8_Menu_Option_CheaterMode=0;
            applet.PROJ_SavePref(0);
            break;
        case 35:
        case 37:
        case 38:
            // Defaults are applied first so they cannot overwrite the play mode set next; buttons
            // 35, 37 and 38 give modes 1, 3 and 4.
            p_BJC_Game.SetToDefaults();
            p_BJC_Casino.m_i8_PlayMode=(byte)(button_id-34);
            break;
        case 42:
            // Each avatar topic stores the focused position and an inclusive range of text ids to
            // step through, plus its own usage counter.
            p_BJC_Game.m_i32_IllustrateFocusIndex=selected_button_on_page;
            p_BJC_Game.m_i32_Avatar_FirstPhaseTextID=311;
            p_BJC_Game.m_i32_Avatar_LastPhaseTextID=312;
            applet.UsageTracking_Increment(0, 3101, 1);
            break;
        case 43:
            p_BJC_Game.m_i32_IllustrateFocusIndex=selected_button_on_page;
            p_BJC_Game.m_i32_Avatar_FirstPhaseTextID=313;
            p_BJC_Game.m_i32_Avatar_LastPhaseTextID=330;
            applet.UsageTracking_Increment(0, 3102, 1);
            break;
        case 44:
            p_BJC_Game.m_i32_IllustrateFocusIndex=selected_button_on_page;
            p_BJC_Game.m_i32_Avatar_FirstPhaseTextID=331;
            p_BJC_Game.m_i32_Avatar_LastPhaseTextID=334;
            applet.UsageTracking_Increment(0, 3103, 1);
            break;
        case 45:
            p_BJC_Game.m_i32_IllustrateFocusIndex=selected_button_on_page;
            p_BJC_Game.m_i32_Avatar_FirstPhaseTextID=335;
            p_BJC_Game.m_i32_Avatar_LastPhaseTextID=377;
            applet.UsageTracking_Increment(0, 3104, 1);
            break;
        case 46:
            p_BJC_Game.m_i32_IllustrateFocusIndex=selected_button_on_page;
            p_BJC_Game.m_i32_Avatar_FirstPhaseTextID=378;
            p_BJC_Game.m_i32_Avatar_LastPhaseTextID=420;
            applet.UsageTracking_Increment(0, 3105, 1);
            break;
        case 47:
            p_BJC_Game.m_i32_IllustrateFocusIndex=selected_button_on_page;
            p_BJC_Game.m_i32_Avatar_FirstPhaseTextID=421;
            p_BJC_Game.m_i32_Avatar_LastPhaseTextID=432;
            applet.UsageTracking_Increment(0, 3106, 1);
            break;
        case 48:
            p_BJC_Game.m_i32_IllustrateFocusIndex=selected_button_on_page;
            p_BJC_Game.m_i32_Avatar_FirstPhaseTextID=433;
            p_BJC_Game.m_i32_Avatar_LastPhaseTextID=436;
            applet.UsageTracking_Increment(0, 3107, 1);
            break;
        case 49:
            p_BJC_Game.m_i32_IllustrateFocusIndex=selected_button_on_page;
            p_BJC_Game.m_i32_Avatar_FirstPhaseTextID=437;
            p_BJC_Game.m_i32_Avatar_LastPhaseTextID=447;
            applet.UsageTracking_Increment(0, 3108, 1);
            break;
        case 51:
            p_BJC_Game.m_i32_IllustrateFocusIndex=selected_button_on_page;
            p_BJC_Game.m_i32_Avatar_FirstPhaseTextID=450;
            p_BJC_Game.m_i32_Avatar_LastPhaseTextID=459;
            applet.UsageTracking_Increment(0, 3109, 1);
            break;
        case 52:
            p_BJC_Game.m_i32_IllustrateFocusIndex=selected_button_on_page;
            p_BJC_Game.m_i32_Avatar_FirstPhaseTextID=460;
            p_BJC_Game.m_i32_Avatar_LastPhaseTextID=465;
            applet.UsageTracking_Increment(0, 3110, 1);
            break;
        case 53:
            p_BJC_Game.m_i32_IllustrateFocusIndex=selected_button_on_page;
            p_BJC_Game.m_i32_Avatar_FirstPhaseTextID=466;
            p_BJC_Game.m_i32_Avatar_LastPhaseTextID=469;
            applet.UsageTracking_Increment(0, 3111, 1);
            break;
        case 54:
            p_BJC_Game.m_i32_IllustrateFocusIndex=selected_button_on_page;
            p_BJC_Game.m_i32_Avatar_FirstPhaseTextID=470;
            p_BJC_Game.m_i32_Avatar_LastPhaseTextID=474;
            applet.UsageTracking_Increment(0, 3112, 1);
            break;
        case 56:
            p_BJC_Game.m_i32_IllustrateFocusIndex=selected_button_on_page;
            p_BJC_Game.m_i32_Avatar_FirstPhaseTextID=479;
            p_BJC_Game.m_i32_Avatar_LastPhaseTextID=484;
            applet.UsageTracking_Increment(0, 3114, 1);
            break;
        case 57:
            p_BJC_Game.m_i32_IllustrateFocusIndex=selected_button_on_page;
            p_BJC_Game.m_i32_Avatar_FirstPhaseTextID=485;
            p_BJC_Game.m_i32_Avatar_LastPhaseTextID=490;
            applet.UsageTracking_Increment(0, 3115, 1);
            break;

        case 63:
            if(value != -1)
            {
                //reset the remembered casino and bet when chosen from menu 49
                if (menu_id==49)
                {
                    // Cleared before the new index is stored, so the next game does not reuse the
                    // casino or bet from before.
                    applet.lastCasino = -1;
                    applet.resetLastBet=true;
                }
                // The casino index is kept as a byte, so value must lie in -128..127 or it wraps.
                p_BJC_Casino.m_i8_CasinoIndex=(byte)value;
            }
            // A value of -1 means nothing was picked; the stored casino index is left unchanged
            // and menu 177 opens instead.
            if (value == -1)
            {
                this.ActivateMenu(177);
            }
            else
            {
                this.ActivateMenu(next_menu_after_double_click);
            }
            break;
        case 65:
            selected_help=value;
        case 81:
            selected_get_more_chip_option=value;
        case 111:
            // Cleared first so each pick replaces the whole message; the phrase id is 686 plus the
            // button's position on the page, e.g. position 2 gives 688, followed by texts 690 and
            // 691.
            sms_send_message.setLength(0);
            sms_phrase_used=686+selected_button_on_page;
            applet.external_text_mgr.AppendStringBuffer(sms_send_message,0,sms_phrase_used);
            applet.external_text_mgr.AppendStringBuffer(sms_send_message,0,690);
            applet.external_text_mgr.AppendStringBuffer(sms_send_message,0,691);
            break;
        case 70:
            cur_achievement_num=selected_button_on_page;
            break;
        case 71:
            applet.UsageTracking_Increment(0, 3706, 1);
            break;
        case 72:
            current_item_type_selected=1;
            break;
        case 73:
        case 75:
            current_item_type_selected=0;
            break;
        case 77:
            current_item_id_selected=value;
            this.ActivateMenu(next_menu_after_double_click);
            break;



        case 79:
        case 80:
            // Only a value of 1 turns automatic checks on; any other value turns them off.
            applet.network_updates__auto_check=(value==1);
            // The time of the change is stored in whole seconds, not milliseconds, and truncated
            // to int.
            applet.network_updates__next_check_time=(int)((System.currentTimeMillis()/1000));
            break;

        case 102:
        case 103:
            // Only button 103 means playing as a guest; 102 clears it.
            applet.play_as_guest=(button_id==103);
            break;

        case 106:
            leaderboard_first_entry+=25;
            break;
        case 107:
            // Pages back by 25 entries and never goes below the first entry.
            leaderboard_first_entry-=25;
            if (leaderboard_first_entry<0)
            {
                leaderboard_first_entry=0;
            }
            break;


        case 108:
            applet.selected_opponent=value;
            break;

        case 112:
            applet.UsageTracking_Increment(0, 9200, 1);
            break;

        case 113:
            applet.UsageTracking_Increment(0, 9201, 1);
            break;
        case 114:
            applet.UsageTracking_Increment(0, 9202, 1);
            break;
        case 115:
            applet.UsageTracking_Increment(0, 9230, 1);
            break;
        case 117:
            applet.UsageTracking_Increment(0, 100101, 1);
            GS60_Android_Main.gs60_android_main.BrowserLaunch("market://details?id=com.pellerio.bj2free");
            break;
        case 118:
            applet.UsageTracking_Increment(0, 100102, 1);
            break;

        case 119:
            GS60_Android_Main.gs60_android_tapjoy.showTapjoyOffers();
            break;
        default:
            break;
        }

    }

    @Override
    public void PROJ_TextEntered(int menu_id, StringBuffer value)
    {
        switch(menu_id)
        {
        case 210:
        case 219:
            entered_name=null;
            // toString takes a snapshot, so later edits to the entry buffer do not change the
            // stored text.
            entered_name=value.toString();
            break;
        case 221:
            entered_password=null;
            entered_password=value.toString();
            break;
        case 223:
            entered_email=null;
            entered_email=value.toString();
            break;
        case 401:
        case 403:
            // The address is cleared before appending so a new entry replaces the old one rather
            // than extending it.
            sms_send_address.setLength(0);
            sms_send_address.append(value.toString());
            break;
        default:
            break;
        }
    }


    @Override
    public void PROJ_ButtonToggled(GS60_MenuButton button, int menu_id, int selected_button_on_page, int total_buttons_on_page, int top_button_on_page, int button_id, int value, int inc_val)
    {

        // Remembers which button had focus whenever any toggle is used, not only for the handled
        // ids.
        this.focused_button=selected_button_on_page;

        //only for toggle buttons
        switch(button_id)
        {
        case 104:
            //cycle between the two leaderboard periods
            current_leaderboard_period+=inc_val;
            if (current_leaderboard_period>=2)
            {
                current_leaderboard_period=0;
            }
            else if (current_leaderboard_period<0)
            {
                current_leaderboard_period=1;
            }
            break;
        default:
            break;
        }

        // Rebuilds the same menu so the toggled label is redrawn, then restores the scroll
        // position so the list does not jump back to its first button.
        this.ActivateMenu(menu_id);
        ((GS60_MenuScreen_Standard)(applet.next_canvas)).ForceTopButton(top_button_on_page);
        // Moves the activation time back by 100000, so any check of time elapsed since activation
        // sees the rebuilt menu as long active.
        cur_menu_activation_time-=100000;


    }
}
