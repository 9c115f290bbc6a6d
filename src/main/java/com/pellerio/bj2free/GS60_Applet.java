package com.pellerio.bj2free;

import android.app.ProgressDialog;
import android.os.SystemClock;
import java.util.Vector;

class GS60_Applet {

    static GS60_Applet static_applet;
    private GS60_Applet applet;
    int cur_color;
    GS60_GraphicalFont cur_font;
    public int last_raw_keycode;
    public int touch_status;
    public short[] sin_table = new short[128 + 1];
    boolean gs60_activity_indicator__like_iphones__enable = false;
    int gs60_activity_indicator__like_iphones__portrait_x;
    int gs60_activity_indicator__like_iphones__portrait_y;
    int gs60_activity_indicator__like_iphones__landscape_x;
    int gs60_activity_indicator__like_iphones__landscape_y;
    public boolean full_redraw;
    public int[] touchscreen__hotspot_registry__x = new int[32];
    public int[] touchscreen__hotspot_registry__y = new int[32];
    public int[] touchscreen__hotspot_registry__w = new int[32];
    public int[] touchscreen__hotspot_registry__h = new int[32];
    public int[] touchscreen__hotspot_registry__keycode = new int[32];
    public int[] touchscreen__hotspot_registry__flags = new int[32];
    public int touchscreen__hotspot_registry__count;
    public boolean touchscreen__key_was_really_a_hotspot_click;
    private int touchscreen__press_x__UNMODIFIABLE;
    private int touchscreen__press_y__UNMODIFIABLE;
    public boolean suspend_flag, exit_requested, destroy_app_called, background_flag, allow_key_control;
    boolean destroy_app_already_called_manually;
    public int dph_screen_w__use_macro_instead;
    public int dph_screen_h__use_macro_instead;
    Thread background_thread = null;
    boolean background_thread__terminate = false;
    int background_thread__background_load__menu_id = 0;
    public boolean keep_informed;
    int cur_alpha = 255;
    private boolean clip_rect_valid = false;
    private int clip_rect_x, clip_rect_y, clip_rect_w, clip_rect_h;
    public int consume_keypresses_to_avoid_buffering_them_during_loading_and_other_long_operations;
    public int gs60_load_binary_data__last_load_length__dont_use_directly__use_macro_instead;
    int timer_thread__desired_wake_time;
    private int timer_trigger_time;
    public GS60_Canvas cur_canvas,next_canvas;
    public GS60_Android_Image free_bjc_purchase_icons;
    public int touchscreen__cur_x;
    public int touchscreen__cur_y;
    public int touchscreen__cur_time;
    public int touchscreen__press_x;
    public int touchscreen__press_y;
    public int touchscreen__press_time;
    public int touchscreen__prev_x;
    public int touchscreen__prev_y;
    public int touchscreen__prev_time;
    public int touchscreen_gesture__significant_delta_x;
    public int touchscreen_gesture__significant_delta_y;
    public boolean touchscreen_gesture__release_in_place;
    public byte[] achievements_tracker;
    public byte[] achievements_type;
    public byte[] achievements_maximum; // achievement maximum
    public byte[] achievements_cur_completion;
    public int[] achievements_total_complete_count;
    public int[] achievements_last_complete_count;
    public int achievements_last_reward_points;
    public int achievements_cur_reward_points;
    public int achievements_available_reward_points;
    public int achievements_text_index;
    public int[] achievements_reward_points;
    public int achievement_popup_cur_ach;
    public GS60_Android_Image achievement_trophy;

    public boolean is_paused_game;
 
    public int[][] positional_data;
    private String[] positional_data__filenames = new String[1];
    private int[][] positional_data__files;
    private int[] positional_data__num_rows = new int[1];

    public int dph_softbutton_bar_height;

    public int menu_bg_screen_xoff , menu_bg_screen_yoff;
    private int time__last_draw_menu_bg_overlay;

    public byte[] usage_tracking__category = new byte[100];
    public int[] usage_tracking__item = new int[100];
    public int[] usage_tracking__count = new int[100];
    public int usage_tracking__active_count;

    private String[] external_param__tags;
    private String[] external_param__values_filename;
    private String[] external_param__values_string;
    private int external_param__num_tag_values;
    public GS60_ExternalText external_text_mgr = new GS60_ExternalText();
    private GS60_Android_Image menu_frame;
    private GS60_Android_Image menu_frame_bulbs;
    private int menu_frame_bulbs_current_light_frame;
    public int menu_frame_animation_last_time;

    public BJC_Game m_p_BJC_Game;
    public PROJ_Canvas_BJC_Game proj_canvas;
    public PROJ_Menu_Mgr menu_mgr;
    public GS60_Net m_GS60_Net;
    public GS60_SoundMgr m_GS60_SoundMgr;
    public GS60_MicrotransactionMgr m_GS60_MicrotransactionMgr;
    public PROJ_LeaderboardMgr m_GS60_Leaderboard = new PROJ_LeaderboardMgr();
    public Vector dialogs = new Vector<>();
    public boolean dialog_needs_repaint;
    public boolean is_pressed_button;

    public GS60_Android_Image splash_screen_image_shoe_card, splash_screen_image_shoe_frame, splash_screen_image_shoe_fill, splash_screen_image_bg, splash_screen_image_logo, splash_screen_image_shoe_base, splash_screen_image_rule;
    public GS60_Android_Image menu_table_select_bg;
    public GS60_Android_Image menu_table_select;
    public GS60_Android_Image menu_table_select_deck;
    public GS60_Android_Image menu_table_select_seat;
    public GS60_Android_Image menu_horizontal_arrows;
    public GS60_Android_Image menu_glare;
    public GS60_Android_Image rewards_store_new;
    public GS60_Android_Image menu_star;
    public GS60_Android_Image menu_icon_dim;
    public GS60_Android_Image menu_icon_lit;
    public GS60_Android_Image menu_currency_chip;
    public GS60_Android_Image menu_rewards_credit;
    public GS60_Android_Image menu_occupied;
    public GS60_Android_Image menu_background;
    public GS60_Android_Image menu_bottom_label__ok;

    public GS60_Android_Image menuNonFocusBarImage;
    public GS60_Android_Image menuFocusBarImage;
    public GS60_Android_Image menuNonFocusBarImage_TextEntryBox;
    public GS60_Android_Image menuFocusBarImage_TextEntryBox;
    public GS60_Android_Image rewards_store_featuring;
    public GS60_Android_Image rewards_store_builtin_thumbnails;
    public GS60_Android_Image sale_tag;
    public GS60_Android_Image tournamenet__chip;

    public GS60_Android_Image menu_title;
    public GS60_Android_Image popup_frame;

    //pngs
     private int[] png_checksum__crc_table = new int[256];
     /**
      * Stays false until the 256-entry table has been filled.
      */
     private boolean png_checksum__crc_table_computed;
    public GS60_BitStreamReader huffman_bitstream = new GS60_BitStreamReader();
    public byte[] huffman_table;
    public boolean gs60_save_data_loaded;
    public int[] ChipNominations = new int[8];

//tournaments
    public boolean resetLastBet;
    public boolean resumeTournament;
    public boolean game_canvas_active__tourney;
    public int selected_opponent;

    private int NetworkingSWID_word0;
    private int NetworkingSWID_word1;

    private boolean builtin_asset_download_mgr__already_performed_termination_logic;
    private int builtin_asset_download_mgr__app_version_upon_last_success;
    private int builtin_asset_download_mgr__checking_for_updates_file_index;
    private boolean builtin_asset_download_mgr__checking_for_updates_right_now;
    private boolean builtin_asset_download_mgr__done_checking_for_updates;
    private String builtin_asset_download_mgr__downloading_message;
    private int builtin_asset_download_mgr__failed_try_counter;
    private boolean builtin_asset_download_mgr__must_get_updates_next_time;
    private boolean builtin_asset_download_mgr__previous_crash_detected;
    public ProgressDialog builtin_asset_download_mgr__progress_dialog;
    private boolean builtin_asset_download_mgr__ready_to_download_next_file;
    private int builtin_asset_download_mgr__required_file_count;
    private String[] builtin_asset_download_mgr__required_file_list;

    public String cashier_shout_out_text;
    public String cheater_mode_price_id;
    public boolean cheater_mode_upsell_at_startup_shown;
    public long chips_earned_with_free_cheater_mode;
    public boolean contacted_leaderboard_server_this_launch;
    public long current_earned_money_before_sync_w_server;
    public int current_rewards_store_dl_thumbnails_strip;
    public int current_rewards_store_version;
    public boolean deal_btn_is_hold;
    public boolean dph_dont_allow_number_key_navigation_in_menu;
    public boolean dph_draw_softbuttons;
    public boolean draw_menu_title;
    public boolean draw_menu_title_asset;

    public int drawwrappedtext_bad_wrap_count;
    public boolean drawwrappedtext_dont_draw_straddler_at_bottom;
    public int drawwrappedtext_end_of_text_x;
    public int drawwrappedtext_end_of_text_y;
    public int drawwrappedtext_font_height;
    public int drawwrappedtext_last_char_width;
    public int drawwrappedtext_line_count;
    public int drawwrappedtext_what_character_first_draws_at_or_below_this_height__input__pix_h;
    public int drawwrappedtext_what_character_first_draws_at_or_below_this_height__output__char;

    public boolean entered_get_more_chips;
    public boolean entered_rewards_store;
    public int free_cheater_mode_mins;
    public int games_won_with_free_cheater_mode;
    public int get_more_games__cur_available_version;
    public int get_more_games__last_version_seen;
    public boolean go_to_my_achievement_from_in_game;
    public boolean has_called_PROJ_startApp_CalledFromBackgroundLoad;
    public int in_game_hud_selected_chip;
    public int in_game_selected_action;
    public boolean isUsedLightFont;
    public boolean is_betting;
    public boolean is_cheater_mode_available;
    public boolean is_cheater_mode_purchased;
    public int is_press_bet_box;
    public int lastCasino;
    public int last_bankroll_reset_time;
    public int last_error_code;
    public boolean left_soft_btn_is_drawn;
    public boolean left_soft_btn_is_hold;
    public boolean middle_soft_btn_is_drawn;
    public boolean middle_soft_btn_is_hold;
    public boolean right_soft_btn_is_drawn;
    public boolean right_soft_btn_is_hold;
    public long min_bankroll_threshold;
    public int most_expensive_built_in_casino_entry_fee;
    public boolean must_check_for_updates_due_to_midnight_rollover;
    public boolean need_per_hand_save;
    public boolean need_to_pop_up_rating_dialog;
    public boolean need_to_restart_timer;
    public boolean need_to_show_first_app_launch_text;
    public boolean need_to_synch_cheater_mode;
    public String net_post_data;
    public int network__userid;

    public boolean network_updates__auto_check;
    public byte[] network_updates__check_file;
    public int network_updates__check_file_len;
    public int network_updates__cmshop_id__gmg;
    public int network_updates__cur_mktg_version_downloaded;
    public int network_updates__last_mktg_version_downloaded;
    public int network_updates__next_check_time;
    public int network_updates__next_check_time__specified_by_script;

    public int new_icon_bitmask;
    public boolean not_first_launch_ever;
    public int num_of_achievements_since_last_shuffling;
    public int num_of_get_more_chips;
    public int num_of_hands_won_this_game;
    public int on_sale_bitmask;
    public boolean play_as_guest;
    public boolean prefs_loaded;
    public int rating_dialog__consecutive_launch_counter;
    public int rating_dialog__last_app_launch_or_resume_time;
    public boolean rating_dialog_shown;
    public boolean select_user_menu_not_shown;
    public int send_sms__menu_to_activate_upon_failure;
    public int send_sms__menu_to_activate_upon_success;
    public int start_app_time;
    public boolean termination_save_performed;
    public int total_ingame_time;
    public int welcome_screen_bitmask;

    GS60_Android_Image[] rewards_store_dl_thumbnails = new GS60_Android_Image[16];
    int[][] rewards_store_purchased_list;
    GS60_XmlReader xml_reader;
    public String[] achievements_names;
    public byte[] new_ach_since_last_shuffling;
    public int[] new_ach_credits;
    int[] rewards_total_item;
    int[] rewards_num_of_new_item;
    int[] rewards_num_of_available_item;
    int[] rewards_default_item;
    int[] rewards_featured_item;
    String[][] rewards_item_name;
    String[][] rewards_item_description;
    int[][] rewards_item_version;
    int[][] rewards_item_id;
    int[][] rewards_item_price;
    byte[][] rewards_item_currency;
    int[][] rewards_item_icon;
    int[][] rewards_item_owned_bit;
    boolean[][] rewards_item_is_featured;
    int[] menu_select_table_off_x;
    int[] menu_select_table_off_y;
    int[] seat_off_x;
    int[] seat_off_y;
    int[] casino__entry_fee;
    int[] casino__min_bankroll;
    int[] casino__min_bet;
    int[] casino__max_bet;
    int[] casino__tablesel_index;
    byte[][] casino__deck;
    int[][] casino__tournament_prize;
    int[] casino__fill_color;
    int[] casino__min_chip;
    public GS60_GraphicalFont bjc_font;
    public GS60_GraphicalFont bjc_font_bold;
    public GS60_GraphicalFont bjc_font_title;
    public GS60_GraphicalFont bjc_font_light;

    GS60_Applet() {
        rewards_store_purchased_list = new int[2][8];
        xml_reader = new GS60_XmlReader();
        achievements_names = new String[13];
        // Every name starts as an empty string rather than null, so the 13 slots can be read
        // before any names are set.
        for (int jj = 0; jj < 13; jj++) {
            achievements_names[jj] = new String();
        }
        new_ach_since_last_shuffling = new byte[13];
        new_ach_credits = new int[13];
        rewards_total_item = new int[2];
        rewards_num_of_new_item = new int[2];
        rewards_num_of_available_item = new int[2];
        rewards_default_item = new int[2];
        rewards_featured_item = new int[2];
        // Each of the two lists holds up to 255 items, and every rewards_item_* array is indexed
        // [list][item].
        rewards_item_name = new String[2][255];
        rewards_item_description = new String[2][255];
        rewards_item_version = new int[2][255];
        rewards_item_id = new int[2][255];
        rewards_item_price = new int[2][255];
        rewards_item_currency = new byte[2][255];
        rewards_item_icon = new int[2][255];
        rewards_item_owned_bit = new int[2][255];
        rewards_item_is_featured = new boolean[2][255];
        menu_select_table_off_x = new int[3];
        menu_select_table_off_y = new int[3];
        seat_off_x = new int[3];
        seat_off_y = new int[3];
        // All casino__* tables hold 255 entries indexed by the same casino number.
        casino__entry_fee = new int[255];
        casino__min_bankroll = new int[255];
        casino__min_bet = new int[255];
        casino__max_bet = new int[255];
        casino__tablesel_index = new int[255];
        casino__deck = new byte[255][4];
        casino__tournament_prize = new int[255][3];
        casino__fill_color = new int[255];
        casino__min_chip = new int[255];
        bjc_font = new GS60_GraphicalFont();
        bjc_font_bold = new GS60_GraphicalFont();
        bjc_font_title = new GS60_GraphicalFont();
        bjc_font_light = new GS60_GraphicalFont();
    }

    /**
     * Only the count is reset. Old entries stay in the arrays until later adds overwrite them.
     */
    public void Touchscreen_HotspotRegistry_Clear() {
        touchscreen__hotspot_registry__count = 0;
    }

    /**
     * There is no bounds check. At most 32 hotspots may be added between clears, since each array
     * holds 32 entries and a 33rd add throws.
     */
    public void Touchscreen_HotspotRegistry_AddHotspot(int x, int y, int w, int h, int keyCode, int flags) {
        touchscreen__hotspot_registry__x[touchscreen__hotspot_registry__count] = x;
        touchscreen__hotspot_registry__y[touchscreen__hotspot_registry__count] = y;
        touchscreen__hotspot_registry__w[touchscreen__hotspot_registry__count] = w;
        touchscreen__hotspot_registry__h[touchscreen__hotspot_registry__count] = h;
        touchscreen__hotspot_registry__keycode[touchscreen__hotspot_registry__count] = keyCode;
        touchscreen__hotspot_registry__flags[touchscreen__hotspot_registry__count] = flags;
        touchscreen__hotspot_registry__count++;
    }

    /**
     * Starts at most one worker. A second call while background_thread is set does nothing. The
     * worker polls every 50 ms for a pending splash-screen load and runs the sound manager's
     * background task.
     */
    void LaunchBackgroundThread() {
        if (background_thread == null) {
            background_thread = new Thread(new Runnable() {

                public void run() {
                    try {
                        while (!background_thread__terminate) {
                            // A menu id of 0 means no load is pending.
                            if(background_thread__background_load__menu_id != 0) {
                                try {
                                    applet.menu_mgr.PROJ_SplashScreenBackgroundLoad(background_thread__background_load__menu_id);
                                } catch (Exception ex) {
                                }
                                // The id is cleared even when the load threw, so a failed load is
                                // not retried on the next pass.
                                background_thread__background_load__menu_id = 0;
                            }

                            // Each task has its own catch, so a sound failure never stops the loop
                            // or a pending load.
                            try {
                                if (m_GS60_SoundMgr != null) {
                                    m_GS60_SoundMgr.BackgroundTask__Process();
                                }
                            } catch (Exception ex) {
                            }


                            try {
                                Thread.sleep(50);
                            } catch (Exception ex) {
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
            });
            // NORM_PRIORITY is 5, so the worker runs at priority 3, below the thread that paints.
            background_thread.setPriority(Thread.NORM_PRIORITY - 2);
            background_thread.start();
        }
    }

    /**
     * join blocks until the worker sees the flag. This can take up to one 50 ms sleep plus any
     * load or sound task already running.
     */
    void TerminateBackgroundThread() {
        if (background_thread != null) {
            // The flag is never set back to false here.
            background_thread__terminate = true;

            try {
                background_thread.join();
            } catch (Exception ex) {
            }

            background_thread = null;
        }
    }

    private void CancelTimer()
    {
        // Adding Integer.MAX_VALUE to an int time overflows on purpose. Wake times are compared as
        // int differences, so the sum lands at the farthest point ahead of now the wrap allows.
        timer_thread__desired_wake_time = (int) SystemClock.uptimeMillis() + Integer.MAX_VALUE;    //pushes the wake time as far out as possible
        // This resets the trigger time to now, so ResetOneShotTimer must measure elapsed time
        // before it calls this.
        timer_trigger_time = (int) SystemClock.uptimeMillis();
    }

    /**
     * After destroy_app_called is set, triggers are ignored, including sound processing and
     * painting.
     */
    void UserCallback_TriggerPaint() {
        if (!destroy_app_called)
        {
            // The trigger time is stamped at the start of the frame, so the next ResetOneShotTimer
            // counts painting time as part of the period.
            timer_trigger_time = (int) SystemClock.uptimeMillis();

            applet.m_GS60_SoundMgr.Sound_Process();
            // A swap is considered on both sides of the paint. A canvas change requested during
            // propagatePaint is then also handled within this same trigger.
            ConsiderSwappingTheCanvas(true);
            propagatePaint(cur_canvas);
            // Decremented once per painted frame and never below zero, so a value of N covers the
            // next N paints.
            if (consume_keypresses_to_avoid_buffering_them_during_loading_and_other_long_operations != 0) {
                consume_keypresses_to_avoid_buffering_them_during_loading_and_other_long_operations--;
            }

            ConsiderSwappingTheCanvas(true);
        }
    }

    /**
     * Schedules the next frame so frames start frame_period_msec apart, measured from the last
     * trigger, not from now. The delay is never under 5 ms.
     */
    public void ResetOneShotTimer(int frame_period_msec, boolean _full_redraw) {
        // 1000 / 60 is 16 in integer math, so no period shorter than 16 ms is accepted.
        if (frame_period_msec < 1000 / 60) {
            frame_period_msec = 1000 / 60;
        }
        // While exiting, the period is forced to 10 ms, even when the caller asked for a longer
        // one.
        if (exit_requested) {
            frame_period_msec = 10;
        }
        // This only ever sets full_redraw. Passing false leaves an earlier request in place.
        if (_full_redraw) {
            full_redraw = true;
        }

        // The time is read before CancelTimer overwrites timer_trigger_time, because the delay
        // must use the previous trigger. For example, with a period of 33 ms and a last trigger 20
        // ms ago, the delay is 13 ms.
        int cur_time = (int) SystemClock.uptimeMillis();//measure the elapsed period since the last trigger
        int how_long_to_delay = frame_period_msec - (cur_time - timer_trigger_time);

        CancelTimer();

        // A frame that already ran late gives a negative delay. If 40 ms passed with a 33 ms
        // period, -7 becomes 5, so the timer still yields briefly.
        if (how_long_to_delay < 5) {
            how_long_to_delay = 5;
        }

        timer_thread__desired_wake_time = cur_time + how_long_to_delay;
    }

    /**
     * Positional data must be loaded before the softbutton height is computed, because that height
     * reads positional_data[0][223].
     */
    public void startApp_Helper__DelayedAssetInitialization() {
        PositionalData_LoadFile__Dont_Call_Directly__Use_Macro("/positional_data__general.bin", 0);
        PositionalData_ReloadPossiblyNewFile__EngineUseOnly();

        // With softbuttons hidden, the bar takes no height.
        if (!dph_draw_softbuttons) {
            dph_softbutton_bar_height = 0;
        } else {
            // The softbutton image is loaded only when it is missing or not yet loaded. An
            // already-loaded image is reused.
            if ((menu_mgr.menuGraphicalSoftbuttons == null) || !menu_mgr.menuGraphicalSoftbuttons.isLoaded()) {
                if (menu_mgr.menuGraphicalSoftbuttons == null) {
                    menu_mgr.menuGraphicalSoftbuttons = new GS60_Android_Image();
                }
                menu_mgr.menuGraphicalSoftbuttons.LoadImage("/menu_sb.png");
            }

            // The bar height is the image height plus 1, plus the positional value, plus 2. If
            // positional data is absent, 1 stands in for that value. For example, a 30 px image
            // with a value of 4 gives 37.
            dph_softbutton_bar_height = menu_mgr.menuGraphicalSoftbuttons.getHeight() + 1 + (applet.positional_data != null ? applet.positional_data[0][223] : 1) + 2;
        }

        // Screen dimensions are recalculated last, after the bar height is final.
        applet.forceRecalcScreenDimensions_DontCallDirectly_UseMacroInstead(false);
    }
}
