/*
 * Runs the engine of an Android blackjack game: the frame timer, canvas switching, touch and key
 * routing, drawing primitives, fixed-point math, the built-in asset download, preference and
 * tournament save files, rewards-store and casino XML parsing, and the animated menu backdrop.
 * Input from myPointerPressed/Dragged/Released is first tested against the hotspot registry that
 * every paint rebuilds, then offered to PROJ_touchEvent and finally to cur_canvas. A frame is
 * UserCallback_TriggerPaint: it installs any pending canvas, clears the hotspots, paints, and
 * counts down the input-suppression counter, while ResetOneShotTimer sets the next wake time.
 * startApp must run first, because it sets the applet self-reference, the sine table and the
 * managers that many methods reach through applet; destroyApp tears them down again. Every save
 * file goes through the LoadSave helpers, which use big-endian values and begin each file with a
 * format byte of 13.
 */
package com.pellerio.bj2free;

import android.app.ProgressDialog;
import android.os.SystemClock;
import java.util.Vector;
import android.content.Context;
import android.os.Message;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import javax.microedition.khronos.opengles.GL10;

class GS60_Applet {

    /**
     * Set to this in startApp so static code can reach the running instance; destroyApp leaves it
     * set.
     */
    static GS60_Applet static_applet;
    int cur_color;
    GS60_GraphicalFont cur_font;
    public int last_raw_keycode;
    public int touch_status;
    /**
     * Filled in startApp. Sin folds an angle into the first quarter turn and indexes this table
     * with angle >> 5, so it must be filled before the first Sin call.
     */
    public short[] sin_table = new short[128 + 1];
    boolean gs60_activity_indicator__like_iphones__enable = false;
    public boolean full_redraw;
    /**
     * Parallel arrays for up to 32 touch rectangles registered during the current paint; index j
     * in each array belongs to the same hotspot. Bits 24 and up of the flags word give the pass (0
     * to 8) in which propagateTouchEvent tests the hotspot, and the low bits choose how a hit is
     * handled.
     */
    public int[] touchscreen__hotspot_registry__x = new int[32];
    public int[] touchscreen__hotspot_registry__y = new int[32];
    public int[] touchscreen__hotspot_registry__w = new int[32];
    public int[] touchscreen__hotspot_registry__h = new int[32];
    public int[] touchscreen__hotspot_registry__keycode = new int[32];
    public int[] touchscreen__hotspot_registry__flags = new int[32];
    /**
     * Number of valid registry entries. propagatePaint resets it to 0 before every canvas paint,
     * so a hotspot lasts for one frame only and must be registered again each frame.
     */
    public int touchscreen__hotspot_registry__count;
    /**
     * True only while propagateTouchEvent is delivering a hotspot's simulated key, so key handlers
     * can tell a tap on a hotspot from a real key press.
     */
    public boolean touchscreen__key_was_really_a_hotspot_click;
    /**
     * Press position copied in myPointerPressed. Hotspot hit tests and the drag threshold read
     * these private copies instead of the public press fields.
     */
    private int touchscreen__press_x__UNMODIFIABLE;
    private int touchscreen__press_y__UNMODIFIABLE;
    /**
     * suspend_flag and background_flag let the suspend, resume, background and foreground
     * notifications act only once each. exit_requested shortens the frame period and is what
     * conditionallyDestroyApp checks. destroy_app_called stops UserCallback_TriggerPaint from
     * painting.
     */
    public boolean suspend_flag, exit_requested, destroy_app_called, background_flag, allow_key_control;
    boolean destroy_app_already_called_manually;
    /**
     * Worker thread started by LaunchBackgroundThread. Setting background_thread__terminate makes
     * it leave its loop. A nonzero background_load__menu_id asks it to run the splash-screen
     * background load for that menu once, after which it writes 0 back.
     */
    Thread background_thread = null;
    boolean background_thread__terminate = false;
    int background_thread__background_load__menu_id = 0;
    public boolean keep_informed;
    int cur_alpha = 255;
    private boolean clip_rect_valid = false;
    private int clip_rect_x, clip_rect_y, clip_rect_w, clip_rect_h;
    /**
     * Input-suppression counter. While it is nonzero, key presses and touch events are dropped. A
     * canvas swap sets it to 2, a resume sets it to 4, and each painted frame takes one off, so
     * the value is the number of frames that still ignore input.
     */
    public int consume_keypresses_to_avoid_buffering_them_during_loading_and_other_long_operations;
    /**
     * Length in bytes of the buffer the asset manager loaded last.
     * PositionalData_ReloadPossiblyNewFile and the XML readers read it right after a load and use
     * it as the valid length of that buffer.
     */
    public int gs60_load_binary_data__last_load_length__dont_use_directly__use_macro_instead;
    /**
     * timer_thread__desired_wake_time is the uptime at which the next frame is due.
     * timer_trigger_time is the uptime of the last trigger, which ResetOneShotTimer subtracts so
     * that time already spent is not waited again.
     */
    int timer_thread__desired_wake_time;
    private int timer_trigger_time;
    /**
     * cur_canvas receives paint and input. next_canvas holds a canvas requested through
     * ActivateCanvas until ConsiderSwappingTheCanvas installs it.
     */
    public GS60_Canvas cur_canvas,next_canvas;
    public GS60_Android_Image free_bjc_purchase_icons;
    /**
     * Touch tracking in screen pixels and uptime milliseconds. cur is the latest sample, prev is
     * the one before it, and press is the touch-down point. Each drag or release moves cur into
     * prev before storing the new sample.
     */
    public int touchscreen__cur_x;
    public int touchscreen__cur_y;
    public int touchscreen__cur_time;
    public int touchscreen__press_x;
    public int touchscreen__press_y;
    public int touchscreen__press_time;
    public int touchscreen__prev_x;
    public int touchscreen__prev_y;
    public int touchscreen__prev_time;
    /**
     * Set on release. Each delta is -1, 0 or 1 and marks a swipe along that axis. release_in_place
     * stays true only while the finger has never moved (width + height) / 20 pixels or more from
     * the press point.
     */
    public int touchscreen_gesture__significant_delta_x;
    public int touchscreen_gesture__significant_delta_y;
    public boolean touchscreen_gesture__release_in_place;
    /**
     * Sized 13 in PROJ_startApp_CalledFromBackgroundLoad. tracker counts progress toward
     * achievements_maximum, and cur_completion is set to 1 when an achievement completes and reset
     * to 0 at start-up.
     */
    public byte[] achievements_tracker;
    public byte[] achievements_maximum; // achievement maximum
    public byte[] achievements_cur_completion;
    public int achievements_last_reward_points;
    public int achievements_cur_reward_points;
    public int achievements_text_index;
    public int[] achievements_reward_points;
    public int achievement_popup_cur_ach;
    public GS60_Android_Image achievement_trophy;

    public boolean is_paused_game;
 
    /**
     * One slot per layout file: the name queued by
     * PositionalData_LoadFile__Dont_Call_Directly__Use_Macro, and the number of rows currently
     * allocated for that file in positional_data.
     */
    private String[] positional_data__filenames = new String[1];
    private int[] positional_data__num_rows = new int[1];

    public int dph_softbutton_bar_height;

    public int menu_bg_screen_xoff , menu_bg_screen_yoff;

    /**
     * Up to 100 (category, item, count) triples kept in parallel arrays. Entries are added in the
     * order they are first seen and are never removed.
     */
    public byte[] usage_tracking__category = new byte[100];
    public int[] usage_tracking__item = new int[100];
    public int[] usage_tracking__count = new int[100];
    public int usage_tracking__active_count;

    /**
     * Filled by ExternalParam_LoadFiles on the first lookup. A null tags array means the table has
     * not been built yet.
     */
    private String[] external_param__tags;
    private String[] external_param__values_filename;
    private String[] external_param__values_string;
    private int external_param__num_tag_values;
    public GS60_ExternalText external_text_mgr = new GS60_ExternalText();

    public PROJ_Canvas_BJC_Game proj_canvas;
    public GS60_Net m_GS60_Net;
    public GS60_SoundMgr m_GS60_SoundMgr;
    public PROJ_LeaderboardMgr m_GS60_Leaderboard = new PROJ_LeaderboardMgr();
    /**
     * Open dialog boxes. While any are present, PROJ_touchEvent sends swipes to the first one.
     * destroyApp empties the vector and drops it.
     */
    public Vector dialogs = new Vector<>();
    public boolean dialog_needs_repaint;
    public boolean is_pressed_button;

    public GS60_Android_Image splash_screen_image_shoe_card, splash_screen_image_shoe_frame, splash_screen_image_shoe_fill, splash_screen_image_bg, splash_screen_image_logo, splash_screen_image_shoe_base, splash_screen_image_rule;
    public GS60_Android_Image menu_table_select_bg;
    public GS60_Android_Image menu_table_select;
    public GS60_Android_Image menu_table_select_deck;
    public GS60_Android_Image menu_table_select_seat;
    public GS60_Android_Image menu_horizontal_arrows;
    public GS60_Android_Image rewards_store_new;
    public GS60_Android_Image menu_star;
    public GS60_Android_Image menu_icon_dim;
    public GS60_Android_Image menu_icon_lit;
    public GS60_Android_Image menu_occupied;
    public GS60_Android_Image menu_bottom_label__ok;

    public GS60_Android_Image menuNonFocusBarImage;
    public GS60_Android_Image menuFocusBarImage;
    public GS60_Android_Image menuNonFocusBarImage_TextEntryBox;
    public GS60_Android_Image menuFocusBarImage_TextEntryBox;
    public GS60_Android_Image rewards_store_featuring;
    public GS60_Android_Image rewards_store_builtin_thumbnails;
    public GS60_Android_Image sale_tag;
    public GS60_Android_Image tournamenet__chip;

    public GS60_Android_Image popup_frame;

    //pngs
     private int[] png_checksum__crc_table = new int[256];
     /**
      * The CRC lookup table is built on the first png_checksum__compute_crc call, and this flag
      * records that it exists.
      */
     private boolean png_checksum__crc_table_computed;
    /**
     * Shared reader and code table for the three Huffman decoders. Each decoder re-initialises the
     * reader over huffman_table, so huffman_table must be loaded first and two decodes must not
     * overlap.
     */
    public GS60_BitStreamReader huffman_bitstream = new GS60_BitStreamReader();
    public byte[] huffman_table;
    public boolean gs60_save_data_loaded;
    public int[] ChipNominations = new int[8];

//tournaments
    public boolean resetLastBet;
    public boolean resumeTournament;
    public boolean game_canvas_active__tourney;
    public int selected_opponent;


    /**
     * State of the built-in asset download. The check callback fills the required file list and
     * count, checking_for_updates_file_index walks that list, and ready_to_download_next_file asks
     * for the next file to be started. app_version_upon_last_success, previous_crash_detected,
     * must_get_updates_next_time and failed_try_counter persist in builtin_asset_download_mgr.sav.
     */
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

    /**
     * Side results of DrawWrappedText: the line and hard-break counts, the end position and
     * last-character width of the last drawn line, and a probe. Set ..._input__pix_h to a height
     * relative to the text top before the call, and ..._output__char returns the first character
     * drawn at or below that height, or -1.
     */
    public int drawwrappedtext_bad_wrap_count;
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

    /**
     * Allocates the fixed-size tables: two rewards item types with 255 slots each, 255 casinos
     * with four deck values and three tournament prizes each, and 13 achievement names. The four
     * fonts are created empty here and loaded later by PROJ_startApp_CalledFromBackgroundLoad.
     */
    GS60_Applet() {
        rewards_store_purchased_list = new int[2][8];
        xml_reader = new GS60_XmlReader();
        achievements_names = new String[13];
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

    public void Touchscreen_HotspotRegistry_Clear() {
        touchscreen__hotspot_registry__count = 0;
    }

    /**
     * Appends one hotspot. There is no bounds check, so a 33rd registration in one frame throws
     * ArrayIndexOutOfBoundsException. Every call in this class passes flags 24 (0x18): pass 0,
     * fire the key on a release in place (0x10), and swallow every other event while the touch
     * stays in place (0x08).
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
     * Starts the worker only when none exists, so repeated calls do no harm. The worker repeats
     * its steps every 50 ms until told to stop. Each step has its own catch, so a failing splash
     * load or sound task never ends the loop.
     */
    void LaunchBackgroundThread() {
        if (background_thread == null) {
            background_thread = new Thread(new Runnable() {

                public void run() {
                    try {
                        while (!background_thread__terminate) {
                            // A nonzero menu id is a one-shot request: the splash background load
                            // runs, and the id is cleared even if the load throws.
                            if(background_thread__background_load__menu_id != 0) {
                                try {
                                    applet.menu_mgr.PROJ_SplashScreenBackgroundLoad(background_thread__background_load__menu_id);
                                } catch (Exception ex) {
                                }
                                background_thread__background_load__menu_id = 0;
                            }

                            try {
                                // startApp launches this thread before it assigns m_GS60_SoundMgr,
                                // so the first passes can see null here.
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
            background_thread.setPriority(Thread.NORM_PRIORITY - 2);
            background_thread.start();
        }
    }

    /**
     * Sets the stop flag and waits in join until the worker finishes. That can take up to one 50
     * ms sleep plus any task the worker is running at that moment.
     */
    void TerminateBackgroundThread() {
        if (background_thread != null) {
            background_thread__terminate = true;

            try {
                background_thread.join();
            } catch (Exception ex) {
            }

            background_thread = null;
        }
    }

    /**
     * Stamping timer_trigger_time with now means a ResetOneShotTimer that follows measures elapsed
     * time from this moment.
     */
    private void CancelTimer()
    {
        timer_thread__desired_wake_time = (int) SystemClock.uptimeMillis() + Integer.MAX_VALUE;    //pushes the wake time as far out as possible
        timer_trigger_time = (int) SystemClock.uptimeMillis();
    }

    /**
     * One frame. It records the trigger time, lets the sound manager run, installs a pending
     * canvas, paints, and takes one off the input-suppression counter. The second
     * ConsiderSwappingTheCanvas installs a canvas that was activated during paint, so it is in
     * place before the next frame. Nothing runs once destroyApp has set destroy_app_called.
     */
    void UserCallback_TriggerPaint() {
        if (!destroy_app_called)
        {
            timer_trigger_time = (int) SystemClock.uptimeMillis();

            applet.m_GS60_SoundMgr.Sound_Process();
            ConsiderSwappingTheCanvas(true);
            propagatePaint(cur_canvas);
            if (consume_keypresses_to_avoid_buffering_them_during_loading_and_other_long_operations != 0) {
                consume_keypresses_to_avoid_buffering_them_during_loading_and_other_long_operations--;
            }

            ConsiderSwappingTheCanvas(true);
        }
    }

    /**
     * Schedules the next frame frame_period_msec after the last trigger. The period is raised to
     * at least 16 ms (1000 / 60 in integer math) and set to 10 ms once exit is requested, and the
     * wait is never shorter than 5 ms. Example: a 33 ms period with 20 ms already gone gives a
     * wake in 13 ms; with 40 ms gone the -7 is clamped to 5.
     */
    public void ResetOneShotTimer(int frame_period_msec, boolean _full_redraw) {
        if (frame_period_msec < 1000 / 60) {
            frame_period_msec = 1000 / 60;
        }
        if (exit_requested) {
            frame_period_msec = 10;
        }
        // This method only ever sets full_redraw; it never clears it.
        if (_full_redraw) {
            full_redraw = true;
        }

        // The elapsed time is read before CancelTimer runs, because CancelTimer overwrites
        // timer_trigger_time with the current time.
        int cur_time = (int) SystemClock.uptimeMillis();//measure the elapsed period since the last trigger
        int how_long_to_delay = frame_period_msec - (cur_time - timer_trigger_time);

        CancelTimer();

        if (how_long_to_delay < 5) {
            how_long_to_delay = 5;
        }

        timer_thread__desired_wake_time = cur_time + how_long_to_delay;
    }

    /**
     * Queues and loads the general layout file, then sizes the soft-button bar and refreshes the
     * screen dimensions.
     */
    public void startApp_Helper__DelayedAssetInitialization() {
        PositionalData_LoadFile__Dont_Call_Directly__Use_Macro("/positional_data__general.bin", 0);
        PositionalData_ReloadPossiblyNewFile__EngineUseOnly();

        if (!dph_draw_softbuttons) {
            dph_softbutton_bar_height = 0;
        } else {
            if ((menu_mgr.menuGraphicalSoftbuttons == null) || !menu_mgr.menuGraphicalSoftbuttons.isLoaded()) {
                if (menu_mgr.menuGraphicalSoftbuttons == null) {
                    menu_mgr.menuGraphicalSoftbuttons = new GS60_Android_Image();
                }
                menu_mgr.menuGraphicalSoftbuttons.LoadImage("/menu_sb.png");
            }

            // Bar height = soft-button image height + 1 + layout entry 223 (1 when no layout is
            // loaded) + 2. Example: a 40-pixel image with entry 223 = 4 gives 47.
            dph_softbutton_bar_height = menu_mgr.menuGraphicalSoftbuttons.getHeight() + 1 + (applet.positional_data != null ? applet.positional_data[0][223] : 1) + 2;
        }

        applet.forceRecalcScreenDimensions_DontCallDirectly_UseMacroInstead(false);
    }
	// --- begin customizations ---
	public GS60_MicrotransactionMgr m_GS60_MicrotransactionMgr = null;
	// --- end customizations ---


	private int positional_data__files[][]; // should be null by default - do not allocate storage now
	public int positional_data[][]; // should be null by default - do not allocate storage now
	


	
	private int NetworkingSWID_word0 = 0;
	private int NetworkingSWID_word1 = 0;
	


	/**
	 * Soft buttons are switched on here. startApp_Helper__DelayedAssetInitialization and
	 * DrawSoftbuttons both test this flag.
	 */
	private void GS60_CalculateCustomSettings()
	{
		dph_draw_softbuttons = true;
	}


	/**
	 * Engine start-up, where the order matters. applet and static_applet point at this object
	 * before anything reaches through applet. The background thread starts before the sound and
	 * menu managers exist. The microtransaction manager is set up last, after the main menu is
	 * active. An unsupported screen size raises an alert, but start-up carries on.
	 */
	public void startApp()
	{
		// 8192 is half of 16384, so the activity indicator defaults to the centre of the screen in
		// both orientations; it starts disabled.
		gs60_activity_indicator__like_iphones__portrait_x = 8192;
		gs60_activity_indicator__like_iphones__portrait_y = 8192;
		gs60_activity_indicator__like_iphones__landscape_x = 8192;
		gs60_activity_indicator__like_iphones__landscape_y = 8192;
		gs60_activity_indicator__like_iphones__enable = false;

		
		NetworkingSWID_word0 = 0;
		NetworkingSWID_word1 = 0;

		// Many methods reach other members through this self-reference, so it is set before any of
		// them can run.
		applet = this;
		static_applet = this;
		need_to_restart_timer = false;
		termination_save_performed = false;
		suspend_flag = false;
		background_flag = false;
		
		// --- begin customizations ---

		GS60_CalculateCustomSettings();
		PROJ_CalculateCustomSettings();
		// --- end customizations ---
		

		m_GS60_Net = null;					

		m_GS60_Leaderboard.Init(this);

		// sine table, quarter wave in 129 steps, 16384 == 1.0
		sin_table[0] = 0;
		sin_table[1] = 201;
		sin_table[2] = 402;
		sin_table[3] = 603;
		sin_table[4] = 804;
		sin_table[5] = 1005;
		sin_table[6] = 1205;
		sin_table[7] = 1406;
		sin_table[8] = 1606;
		sin_table[9] = 1806;
		sin_table[10] = 2006;
		sin_table[11] = 2205;
		sin_table[12] = 2404;
		sin_table[13] = 2603;
		sin_table[14] = 2801;
		sin_table[15] = 2999;
		sin_table[16] = 3196;
		sin_table[17] = 3393;
		sin_table[18] = 3590;
		sin_table[19] = 3786;
		sin_table[20] = 3981;
		sin_table[21] = 4176;
		sin_table[22] = 4370;
		sin_table[23] = 4563;
		sin_table[24] = 4756;
		sin_table[25] = 4948;
		sin_table[26] = 5139;
		sin_table[27] = 5330;
		sin_table[28] = 5520;
		sin_table[29] = 5708;
		sin_table[30] = 5897;
		sin_table[31] = 6084;
		sin_table[32] = 6270;
		sin_table[33] = 6455;
		sin_table[34] = 6639;
		sin_table[35] = 6823;
		sin_table[36] = 7005;
		sin_table[37] = 7186;
		sin_table[38] = 7366;
		sin_table[39] = 7545;
		sin_table[40] = 7723;
		sin_table[41] = 7900;
		sin_table[42] = 8076;
		sin_table[43] = 8250;
		sin_table[44] = 8423;
		sin_table[45] = 8595;
		sin_table[46] = 8765;
		sin_table[47] = 8935;
		sin_table[48] = 9102;
		sin_table[49] = 9269;
		sin_table[50] = 9434;
		sin_table[51] = 9598;
		sin_table[52] = 9760;
		sin_table[53] = 9921;
		sin_table[54] = 10080;
		sin_table[55] = 10238;
		sin_table[56] = 10394;
		sin_table[57] = 10549;
		sin_table[58] = 10702;
		sin_table[59] = 10853;
		sin_table[60] = 11003;
		sin_table[61] = 11151;
		sin_table[62] = 11297;
		sin_table[63] = 11442;
		sin_table[64] = 11585;
		sin_table[65] = 11727;
		sin_table[66] = 11866;
		sin_table[67] = 12004;
		sin_table[68] = 12140;
		sin_table[69] = 12274;
		sin_table[70] = 12406;
		sin_table[71] = 12537;
		sin_table[72] = 12665;
		sin_table[73] = 12792;
		sin_table[74] = 12916;
		sin_table[75] = 13039;
		sin_table[76] = 13160;
		sin_table[77] = 13279;
		sin_table[78] = 13395;
		sin_table[79] = 13510;
		sin_table[80] = 13623;
		sin_table[81] = 13733;
		sin_table[82] = 13842;
		sin_table[83] = 13949;
		sin_table[84] = 14053;
		sin_table[85] = 14155;
		sin_table[86] = 14256;
		sin_table[87] = 14354;
		sin_table[88] = 14449;
		sin_table[89] = 14543;
		sin_table[90] = 14635;
		sin_table[91] = 14724;
		sin_table[92] = 14811;
		sin_table[93] = 14896;
		sin_table[94] = 14978;
		sin_table[95] = 15059;
		sin_table[96] = 15137;
		sin_table[97] = 15213;
		sin_table[98] = 15286;
		sin_table[99] = 15357;
		sin_table[100] = 15426;
		sin_table[101] = 15493;
		sin_table[102] = 15557;
		sin_table[103] = 15619;
		sin_table[104] = 15679;
		sin_table[105] = 15736;
		sin_table[106] = 15791;
		sin_table[107] = 15843;
		sin_table[108] = 15893;
		sin_table[109] = 15941;
		sin_table[110] = 15986;
		sin_table[111] = 16029;
		sin_table[112] = 16069;
		sin_table[113] = 16107;
		sin_table[114] = 16143;
		sin_table[115] = 16176;
		sin_table[116] = 16207;
		sin_table[117] = 16235;
		sin_table[118] = 16261;
		sin_table[119] = 16284;
		sin_table[120] = 16305;
		sin_table[121] = 16324;
		sin_table[122] = 16340;
		sin_table[123] = 16353;
		sin_table[124] = 16364;
		sin_table[125] = 16373;
		sin_table[126] = 16379;
		sin_table[127] = 16383;
		sin_table[128] = 16384;

		// A null size-category name marks a device without matching assets. The alert is shown,
		// but this method does not stop start-up.
		if( GS60_Android_Main.gs60_android_main.GetAndroidSizeCategory_Name() == null )
		{
			GS60_Android_Main.gs60_android_main.createAlert( 0, "Error", "Sorry, your device is not currently supported by this application. Please contact help@support.example and let us know what device you have.", "Exit", 0, 0, -1, null, 0, 0, 0, null, 0, 0, 0 );		
		}

		external_text_mgr.Init(this);
		String temp_lang = "eng";
		applet.external_text_mgr.SetLanguage( temp_lang );

		// The worker is started before m_GS60_SoundMgr and menu_mgr exist. It checks the sound
		// manager for null and only touches menu_mgr after a background-load request.
		LaunchBackgroundThread();

		m_GS60_SoundMgr = new GS60_SoundMgr(this);
		
		menu_mgr = new PROJ_Menu_Mgr(this);

		PROJ_startApp();

		// ConsiderSwappingTheCanvas then installs any canvas queued while the menu was activated
		// and forces the first repaint.
		menu_mgr.ActivateMenu( 1 );
		
		ConsiderSwappingTheCanvas(true);

		m_GS60_MicrotransactionMgr = null;
		
		applet.m_GS60_MicrotransactionMgr = new GS60_MicrotransactionMgr();
		if( applet.m_GS60_MicrotransactionMgr != null )
		{
			applet.m_GS60_MicrotransactionMgr.Init( applet ); // must happen after the main menu is activated
		}	
					
	}

	/**
	 * Tears down in two guarded stages. The first stops sound, hides the canvas with reason 2, and
	 * releases dialogs, text and purchases. The second does the one-time termination save, project
	 * cleanup, and leaderboard, network and sound release. An exception skips the rest of its own
	 * stage only. The worker thread and the layout data are released after both try blocks, so
	 * those steps run whatever happened before.
	 */
	public void destroyApp(boolean unconditional)
	{
		destroy_app_called = true;
		
		try
		{
			applet.m_GS60_SoundMgr.Music_StopAndUnload();
			applet.m_GS60_SoundMgr.StopAll();
			

			if (cur_canvas != null)
			{
				cur_canvas.hideNotify( 2 );
				cur_canvas = null;
			}

			
		if (dialogs != null)
		{
			dialogs.removeAllElements();
			dialogs = null;
		}
	

		external_text_mgr.Destroy();

			if( applet.m_GS60_MicrotransactionMgr != null )
			{
				applet.m_GS60_MicrotransactionMgr.Release();
				applet.m_GS60_MicrotransactionMgr = null;
			}
						

	
		}
		catch( Exception e )
		{
		}

		try
		{
			
			// termination_save_performed lets the save run at most once per startApp, even if
			// destroyApp is entered again; startApp clears the flag.
			if( termination_save_performed == false )
				PROJ_terminationSave();
			
			termination_save_performed = true;	
			try
			{
				PROJ_destroyApp();
			}
			catch( Exception e )
			{
			}

			menu_mgr = null;			
			
			m_GS60_Leaderboard.Destroy();
			if( applet.m_GS60_Net != null )
			{
				applet.m_GS60_Net.Release();
				applet.m_GS60_Net = null;
			}
			
			m_GS60_SoundMgr.Release();
		}
		catch( Exception e )
		{
		}

		
		TerminateBackgroundThread(); 
		
		PositionalData_Release__EngineUseOnly();
		
		return;		
	}
	
 
	/**
	 * Only slot 0 exists, so file_index must be 0.
	 */
	public void PositionalData_LoadFile__Dont_Call_Directly__Use_Macro(String fname, int file_index)
	{
		positional_data__filenames[file_index] = fname; // the file itself is loaded later, by PositionalData_ReloadPossiblyNewFile__EngineUseOnly
	}
	
	/**
	 * Returns the screen-relative part of a layout value, taken from its flag byte. Bit 0 set
	 * means the value is absolute and gets no offset. Otherwise bits 2-3 equal to 4 add half the
	 * screen size and equal to 8 add the full size, with bit 1 choosing height over width. Any
	 * other pattern adds nothing. Example on a 480x800 screen: flags 0x06 gives 400 and flags 0x08
	 * gives 480.
	 */
	public int PositionalData_GetOffsetDueToFlags( int flags )
	{
		int offset = 0;
		if( !(( flags & 1 ) != 0) )
		{
			// bits 2-3 select half or full screen size, bit 1 selects height instead of width
			switch( flags & 0xc )
			{
				case 4:
					if( ( flags & 2 ) != 0 ) offset = applet.dph_screen_h__use_macro_instead>>1;
					else offset = applet.dph_screen_w__use_macro_instead>>1; 	
					break;
				case 8:
					if( ( flags & 2 ) != 0 ) offset = applet.dph_screen_h__use_macro_instead;
					else offset = applet.dph_screen_w__use_macro_instead;
					break;
			}
		}
		return offset;
	}
	
	/**
	 * Rebuilds positional_data from the raw words for the current orientation. A file holds four
	 * header words (version, point types, N rows per set, flags) and then sets of N words.
	 * Landscape reads set 0 and portrait reads set 2. Each word has a signed base in its upper 24
	 * bits and a flag byte in its low 8 bits, and the stored value is base plus
	 * PositionalData_GetOffsetDueToFlags. Example: base -10 with flags 0x0A on an 800-pixel-high
	 * screen stores 790.
	 */
	public void PositionalData_SetDataSetDueToOrientationChangeOrWhatever__EngineUseOnly()
	{
		int set_num;
		if( applet.dph_screen_w__use_macro_instead>applet.dph_screen_h__use_macro_instead )
			set_num = 0;
		else
			set_num = 2;
		
		if( positional_data__files != null )
		for( int file = 0; file < 1; ++file )
		{
			if( positional_data__files[file] != null )
			{
					int data_index = 0;
					int version = positional_data__files[file][data_index++];
					int types_of_marked_points = positional_data__files[file][data_index++];
					int number_of_lines_per_marked_point = positional_data__files[file][data_index++];
					int position_data_flags = positional_data__files[file][data_index++];
					
					// The row array is reallocated only when a file needs more rows than are
					// allocated. The count starts at 0, so the first call with any rows allocates
					// it.
					if( number_of_lines_per_marked_point > positional_data__num_rows[file] )
					{
						positional_data[file] = null;
						positional_data[file] = new int[number_of_lines_per_marked_point];
						positional_data__num_rows[file] = number_of_lines_per_marked_point;
					}
					
					data_index += set_num * number_of_lines_per_marked_point;
					
					for( int j = 0; j < number_of_lines_per_marked_point; ++j )
					{
						// >> 8 is an arithmetic shift, so a negative base keeps its sign.
						int base_pos = positional_data__files[file][data_index]>>8;
						int flags = positional_data__files[file][data_index++] & 0x000000FF;
						int position = base_pos + PositionalData_GetOffsetDueToFlags( flags );

						positional_data[file][j] = position;

					}
			}
			
		}		
	}
	
	/**
	 * Creates the per-file tables on first use, then reads each queued file as 32-bit
	 * little-endian words and recomputes positional_data. If a load fails, the raw slot stays null
	 * and the derived row keeps its earlier values. Bytes beyond the last whole multiple of 4 are
	 * ignored. It has to run again whenever the asset set changes, as
	 * FileDownload_DeleteUpdateFile and ReloadText_Mktg's callers do.
	 */
	public void PositionalData_ReloadPossiblyNewFile__EngineUseOnly()
	{
		if( positional_data__files == null )
		{
			positional_data__files = new int[1][];
			positional_data = new int[1][];
			
			for( int file = 0; file < 1; ++file )
			{
				positional_data[file] = null;
				positional_data__files[file] = null;
				positional_data__num_rows[file] = 0;
			}
		}
		
		for( int file = 0; file < 1; ++file )
		{		
			if( positional_data__filenames[file] != null )
			{
				{
					positional_data__files[file] = null; // clear old storage

					byte[] buf = GS60_AssetMgr.LoadBinaryDataIntoNewByteBuffer_DontCallMe_UseMacroInstead( positional_data__filenames[file] );
					if (buf != null)
					{
						int buf_ofs = 0;
						int buf_size = applet.gs60_load_binary_data__last_load_length__dont_use_directly__use_macro_instead;
						int temp;

						int length_of_file;

						length_of_file = buf_size / 4;
						positional_data__files[file] = new int[length_of_file];

						// little-endian 32-bit words
						for (int j = 0; j < length_of_file; j++)
						{
							// Example: the bytes 0x34 0x12 0x00 0x00 become 0x1234.
							temp = (((((buf[buf_ofs + 3] & 0xff) << 8) + (buf[buf_ofs + 2] & 0xff)) << 8) + (buf[buf_ofs + 1] & 0xff) << 8) + (buf[buf_ofs + 0] & 0xff);
							buf_ofs += 4;
							positional_data__files[file][j] = temp;
						}
						
					}
				}
								
			}
		}

		PositionalData_SetDataSetDueToOrientationChangeOrWhatever__EngineUseOnly();
	}

	/**
	 * Forgets the queued filenames and drops all layout storage. Afterwards every positional_data
	 * lookup in this class falls back to its default of 1 through the null checks.
	 */
	public void PositionalData_Release__EngineUseOnly()
	{
		for( int j = 0; j < 1; ++j )
			positional_data__filenames[j] = null;
				
		if( positional_data__files != null )
		for( int file = 0; file < 1; ++file )
		{
			if( positional_data__files[file] != null )
			{
				positional_data[file] = null;
				positional_data__files[file] = null;
			}
		}
		
		positional_data__files = null;
		positional_data = null;
	}

	// fields in the response are separated by "~~~" and have the form tag=value
	public boolean ServerResponseParser_ExtractStringParameter( String tag, byte[] file, int file_len, StringBuffer output )
	{
		// Walks the response field by field: skip to the next "~~~", find the "~~~" after it, and
		// test whether the text between them starts with tag and then '='. The first match appends
		// its value to output, expands ~uXXXX escapes and returns true. A field counts only when
		// another "~~~" follows it, so the last field needs a trailing separator. Running out of
		// separators returns false. Example: in ~~~A=1~~~B=2~~~, tag B fails on A=1, carries on to
		// the next separator, and appends 2.
		int start,stop;
		boolean found;
		start = 0;
		while( true )
		{
			if( start < file_len - 3 )
			{
				if( file[start+0] != "~~~".charAt( 0 ) || 
					file[start+1] != "~~~".charAt( 1 ) || 
					file[start+2] != "~~~".charAt( 2 ) )
				{
					start++;
					continue;
				}
				start += 3;
			}
			found = false;
			for( stop = start+1; stop < file_len - 3; stop++ )
			{
					if( file[stop+0] == "~~~".charAt( 0 ) && 
						file[stop+1] == "~~~".charAt( 1 ) && 
						file[stop+2] == "~~~".charAt( 2 ) )
					{
						found = true;
						break;
					}			
			}
			
			if( found == false ) return found;
			if( (stop-start) >= tag.length() + 1 )
			{
				int k;
				for( k = start; k < tag.length() + start; k++ )
				{
					if( file[k] != tag.charAt( k - start ) )
					{
						found = false;
						break;					
					}							
				}
				if( found )
				{
					// k now points one past the tag. The byte there must be '=', otherwise the
					// field is rejected, so tag X does not match a field named XY.
					k++;
					if( file[k-1] == '=' )
					{					
						for( int j = k; j < stop; j++ )
						{
							output.append( (char) (file[j]) );
						}
						applet.UnicodeConvert_DontCallThisDirectly_UseTheMacro( output );
						return true;					
					}				
				}
			}
		}
	}

	/**
	 * Strict decimal parse. Empty input, or any character other than a digit or a leading '-',
	 * returns error_retval. A lone "-" gives 0, and values outside the int range wrap without any
	 * check. Example: "-42" gives -42, and "4x" gives error_retval.
	 */
	public int ConvertStringBufferToInt( StringBuffer sb, int error_retval )
	{
		int multiplier = 1;
		int retval = 0;
		if( sb.length() == 0 ) 
			return error_retval;
		
		for( int j = 0; j < sb.length(); j++ )
		{
			char ch = sb.charAt( j );
			if( j == 0 && ch=='-' )
			{
				multiplier = -1;
			}
			else
			if( ch < '0' || ch > '9' )
				return  error_retval;
			else
				retval = retval * 10 + (ch-'0');
		}
			
		return multiplier * retval;			
	}
	

	/**
	 * Handles the end of one file download. A zero result becomes 14 when the pack file fails
	 * validation. Any failure deletes the file, shows an alert, sets must_get_updates_next_time
	 * and saves the manager state with running set, so the next start checks again. On success the
	 * index moves to the next file and the next download is flagged.
	 */
	private void BuiltinAssetDownloadMgr_Download_Callback( int result, byte[] file, int file_len )
	{
		if( result == 0 ) // something downloaded, so check that the pack file is valid
		{
			if( GS60_AssetMgr.PackFileIsValid( builtin_asset_download_mgr__required_file_list[builtin_asset_download_mgr__checking_for_updates_file_index] ) == false )
				result = 14;
		}
		
		if( result != 0 )
		{
	        try
			{
				GS60_Android_Main.gs60_android_main.deleteFile( builtin_asset_download_mgr__required_file_list[builtin_asset_download_mgr__checking_for_updates_file_index] );
			}
			catch( Exception e )
			{					
			}

			GS60_Android_Main.gs60_android_main.createAlert( 0, "Error", "Download failed, please try again later. Code:"+result, "Exit", 0, 0, -1, null, 0, 0, 0, null, 0, 0, 0 );	
			builtin_asset_download_mgr__must_get_updates_next_time = true;
			BuiltinAssetDownloadMgr_Save( true );
		}
		else
		{
			builtin_asset_download_mgr__checking_for_updates_file_index++;
			builtin_asset_download_mgr__ready_to_download_next_file = true;			
		}
	}
	
	/**
	 * Parses the update-check reply. A BIDL_Error field is shown as an alert and nothing else
	 * changes. Otherwise BIDL_DL_Msg becomes the progress text, BIDL_NumFiles the file count, and
	 * BIDL_File0, BIDL_File1 and so on the required names; a missing name is stored as an empty
	 * string. A missing or non-numeric count parses as 0, which ends checking and adds one to the
	 * failed-try counter.
	 */
	private void BuiltinAssetDownloadMgr_Check_Callback( int result, byte[] file, int file_len )
	{
		if( result == 0 )
		{
			StringBuffer sb_temp = new StringBuffer( 127 );
			StringBuffer sb_bidl = new StringBuffer( 4095 ); 
			boolean found_flag;
			String temp_fname;

			sb_bidl.setLength( 0 );
			found_flag = ServerResponseParser_ExtractStringParameter( "BIDL_Error", file, file_len, sb_bidl );
			if( found_flag == true )	
			{						
				GS60_Android_Main.gs60_android_main.createAlert( 0, "Error", sb_bidl.toString(), "Exit", 0, 0, -1, null, 0, 0, 0, null, 0, 0, 0 );	
			}
			else
			{
				sb_bidl.setLength( 0 );
				found_flag = ServerResponseParser_ExtractStringParameter( "BIDL_DL_Msg", file, file_len, sb_bidl );
				if( found_flag == true )
				builtin_asset_download_mgr__downloading_message = sb_bidl.toString();
				
				sb_bidl.setLength( 0 );
				found_flag = ServerResponseParser_ExtractStringParameter( "BIDL_NumFiles", file, file_len, sb_bidl );
				builtin_asset_download_mgr__required_file_count = ConvertStringBufferToInt( sb_bidl, 0 );
				builtin_asset_download_mgr__checking_for_updates_file_index = 0;

				if( builtin_asset_download_mgr__required_file_count > 0 )
				{
					builtin_asset_download_mgr__required_file_list = new String[builtin_asset_download_mgr__required_file_count];
					for( int j = 0; j < builtin_asset_download_mgr__required_file_count; j++ )
					{
						sb_temp.setLength( 0 );
						sb_temp.append( "BIDL_File" );
						sb_temp.append( j );
			
						sb_bidl.setLength( 0 );
						found_flag = ServerResponseParser_ExtractStringParameter( sb_temp.toString(), file, file_len, sb_bidl );
						
						temp_fname = sb_bidl.toString();
		
						builtin_asset_download_mgr__required_file_list[j] = temp_fname;
					}
					builtin_asset_download_mgr__ready_to_download_next_file = true;
				}
				else
				{
					builtin_asset_download_mgr__failed_try_counter++;											
					builtin_asset_download_mgr__done_checking_for_updates = true;
					builtin_asset_download_mgr__checking_for_updates_right_now = false;
				}
			}			
		}
		else
		{
			GS60_Android_Main.gs60_android_main.createAlert( 0, "Error", "Could not connect to server, please check your network settings and try again.", "Exit", 0, 0, -1, null, 0, 0, 0, null, 0, 0, 0 );	
		}
	}



    /**
     * Skips files that already exist as pack files, then either requests the next missing file or,
     * when none is left, finishes the download. A request posts message 3 with the progress text
     * to the UI handler, creates the network object if there is none, and POSTs lang, app and
     * filename to the download URL. The transfer runs on its own thread, and its result reaches
     * BuiltinAssetDownloadMgr_Download_Callback.
     */
    private void BuiltinAssetDownloadMgr_TriggerNextDownload() {
    	while (builtin_asset_download_mgr__checking_for_updates_file_index < builtin_asset_download_mgr__required_file_count) {
    		boolean already_exists = GS60_AssetMgr.PackFileExists(builtin_asset_download_mgr__required_file_list[builtin_asset_download_mgr__checking_for_updates_file_index]);
    		if (already_exists) {
    			builtin_asset_download_mgr__checking_for_updates_file_index++;
    		} else {
    			break;
    		}
    	}
    	
    	if (builtin_asset_download_mgr__checking_for_updates_file_index < builtin_asset_download_mgr__required_file_count) {
    		if (builtin_asset_download_mgr__downloading_message != null) {
				Message msg = Message.obtain(GS60_Android_Main.gs60_android_main.GS60_Android_MessageHandler, 3, builtin_asset_download_mgr__downloading_message);
				msg.sendToTarget();
    		}
        	
            StringBuffer sb_bidl = new StringBuffer(1023);
            sb_bidl.setLength(0);
            if ((applet.m_GS60_Net == null) ) {
            	applet.m_GS60_Net = new GS60_Net();
            	if (applet.m_GS60_Net != null) {
            		if (applet.m_GS60_Net.Init(applet, applet.ExternalParam_GetFilename__DontCallMe_UseMacroInstead("PROJ_DL_Server", "")) != 0) {
            			applet.m_GS60_Net = null;
            		}
            	}
            }
            sb_bidl.append(applet.ExternalParam_GetString__DontCallMe_UseMacroInstead("GS60PROJ_BIDL_Download_URL", ""));
            sb_bidl.append("?rnd=");
            // rnd = uptime × (user id + 1), truncated to int and masked to 16 bits. Example:
            // uptime 100000 ms with user id 0 gives 34464.
            int rnd = ((int)android.os.SystemClock.uptimeMillis() * (applet.network__userid + 1)) & 0x0000FFFF;
            sb_bidl.append(rnd);
            String f = sb_bidl.toString();
        	applet.m_GS60_Net.GetFileInit(f, 80, 2);
        	sb_bidl.setLength(0);
            sb_bidl.append("&lang=eng");
            sb_bidl.append("&app=");
            sb_bidl.append(applet.ExternalParam_GetString__DontCallMe_UseMacroInstead("GS60PROJ_BIDL_APP_NAME", "unspecified"));
            sb_bidl.append("&filename=");
            sb_bidl.append(builtin_asset_download_mgr__required_file_list[builtin_asset_download_mgr__checking_for_updates_file_index]);
            applet.net_post_data = null;
            applet.net_post_data = sb_bidl.toString();
            try {
            	applet.m_GS60_Net.delayed_execute__header_hash.put("Content-Type", "application/x-www-form-urlencoded");
            } catch (Exception e) {
            }
            try {
            	applet.m_GS60_Net.delayed_execute__header_hash.put("Content-Language", "en-US");
            } catch (Exception e) {
            }
            try {
            	applet.m_GS60_Net.delayed_execute__header_hash.put("User-Agent", "Profile/MIDP-1.0 Configuration/CLDC-1.0");
            } catch (Exception e) {
            }
            try {
            	applet.m_GS60_Net.delayed_execute__header_hash.put("Connection", "close");
            } catch (Exception e) {
            }
            applet.m_GS60_Net.GetFile_SetPostData_Text(applet.net_post_data);
        	
            // A busy network object is reported at once as result 2, which goes down the failure
            // path of the callback.
            if (applet.m_GS60_Net.Idle() != true) {
                BuiltinAssetDownloadMgr_Download_Callback(2, null, 0);                	
            } else {
                String temp = builtin_asset_download_mgr__required_file_list[builtin_asset_download_mgr__checking_for_updates_file_index];

                Thread t = new Thread(new Runnable() {
                     public void run() {
                        int retval;
                        try {
                        	retval = applet.m_GS60_Net.GetFileExecute(temp);
                        } catch (Exception e) {
                        	// Any exception turns into result -8 with the downloaded data cleared.
                        	// If even clearing fails, the thread ends without calling back.
                        	retval = -8;
	                        try {
	                        	applet.m_GS60_Net.file_data = null;
	                        	applet.m_GS60_Net.file_data_len = 0;
	                        } catch (Exception f) {
	                        	return;
	                        }
                        }
    					try {
    						// The callback changes manager state from this worker thread while
    						// holding GS60_Android_Main.gs60_android_main.sync.
    						synchronized (GS60_Android_Main.gs60_android_main.sync) {
    	        				BuiltinAssetDownloadMgr_Download_Callback(retval, applet.m_GS60_Net.file_data, applet.m_GS60_Net.file_data_len);
    	    					applet.m_GS60_Net.file_data = null;
    						}
    					} catch (Exception e) {
    					}
                     }
                });
                t.setPriority(3);
                t.start();
            }
    	} else {
    		// Every file is present. Downloaded files named pa_bidl* that are not in the required
    		// list are deleted, and the manager records success, clearing the crash and retry
    		// state.
    		String [] files = GS60_Android_Main.gs60_android_main.getFilesDir().list();
    		
    		for (int j = 0; j < files.length; j++) {
    	        if (files[j].startsWith("pa_bidl") == true) {
    	            boolean should_delete = true;
    	            for (int k = 0; k < builtin_asset_download_mgr__required_file_list.length; k++) {
    	                if (files[j].equals(builtin_asset_download_mgr__required_file_list[k])) {
    	                    should_delete = false;
    	                    break;
    	                }
    	            }
    	            if (should_delete == true) {
    		            try {
    		            	GS60_Android_Main.gs60_android_main.deleteFile(files[j]);
    		            } catch (Exception e) {
    		            }
    	            }
    	        }
    	    }
    		
        	// BuiltinAssetDownloadMgr_Load compares the stored value with this same constant, and
        	// a mismatch there forces a new check.
        	builtin_asset_download_mgr__app_version_upon_last_success = android.R.id.background;
        	builtin_asset_download_mgr__must_get_updates_next_time = false;
        	builtin_asset_download_mgr__previous_crash_detected = false;
        	builtin_asset_download_mgr__failed_try_counter = 0;
        	builtin_asset_download_mgr__done_checking_for_updates = true;
        	builtin_asset_download_mgr__checking_for_updates_right_now = false;
    	}
    }

	/**
	 * Polled until it returns true. fool_stupid_java_into_not_erroring_out is true, so the result
	 * depends only on whether a screen size category is known. Once one is,
	 * startApp_Helper__DelayedAssetInitialization runs exactly once, and true is returned from
	 * then on.
	 */
	public boolean BuiltinAssetDownloadMgr_IsDone() {
		// While this flag is set, the built-in asset download below is skipped.
		boolean fool_stupid_java_into_not_erroring_out = true;
		if (fool_stupid_java_into_not_erroring_out) {
			if (GS60_Android_Main.gs60_android_main.GetAndroidSizeCategory_Name() != null) {
				if (builtin_asset_download_mgr__already_performed_termination_logic == false) {
					builtin_asset_download_mgr__already_performed_termination_logic = true;
					startApp_Helper__DelayedAssetInitialization(); 
				}
			}
			return GS60_Android_Main.gs60_android_main.GetAndroidSizeCategory_Name() != null;
		}
		
		if (builtin_asset_download_mgr__progress_dialog != null) {
			builtin_asset_download_mgr__progress_dialog.setMax(m_GS60_Net.cur_download__len);
			builtin_asset_download_mgr__progress_dialog.setProgress(m_GS60_Net.cur_download__cur);
		}
		
		if (builtin_asset_download_mgr__ready_to_download_next_file == true) {
			builtin_asset_download_mgr__ready_to_download_next_file = false;
			BuiltinAssetDownloadMgr_TriggerNextDownload();
		}
		
		if (builtin_asset_download_mgr__done_checking_for_updates == true) {
			if (builtin_asset_download_mgr__already_performed_termination_logic == false) {
				builtin_asset_download_mgr__already_performed_termination_logic = true;
				if (builtin_asset_download_mgr__progress_dialog != null) {
					Message msg = Message.obtain(GS60_Android_Main.gs60_android_main.GS60_Android_MessageHandler, 3, null);
					msg.sendToTarget();
				}
				builtin_asset_download_mgr__downloading_message = null;
				
	    		BuiltinAssetDownloadMgr_Save(true);
	    		
				GS60_AssetMgr.Clear();
				
				if (applet != null) {
					applet.PositionalData_ReloadPossiblyNewFile__EngineUseOnly();
				}
				
				startApp_Helper__DelayedAssetInitialization();
			}
			return true;
		}
		if (builtin_asset_download_mgr__checking_for_updates_right_now == true) {
			return false;
		}

		BuiltinAssetDownloadMgr_Load();
    	BuiltinAssetDownloadMgr_Save(true);

    		if (builtin_asset_download_mgr__previous_crash_detected == true || builtin_asset_download_mgr__must_get_updates_next_time == true) {
    			builtin_asset_download_mgr__checking_for_updates_right_now = true;
        		StringBuffer sb_bidl = new StringBuffer(1023);
                sb_bidl.setLength(0);
                if ((applet.m_GS60_Net == null) ) {
                	applet.m_GS60_Net = new GS60_Net();
                	if (applet.m_GS60_Net != null) {
                		if (applet.m_GS60_Net.Init(applet, applet.ExternalParam_GetFilename__DontCallMe_UseMacroInstead("PROJ_DL_Server", "")) != 0) {
                			applet.m_GS60_Net = null;
                		}
                	}
                }
                sb_bidl.append(applet.ExternalParam_GetString__DontCallMe_UseMacroInstead("GS60PROJ_BIDL_Check_URL", ""));
                sb_bidl.append("?rnd=");
                int rnd = ((int)android.os.SystemClock.uptimeMillis() * (applet.network__userid + 1)) & 0x0000FFFF;
                sb_bidl.append(rnd);
                String f = sb_bidl.toString();
            	applet.m_GS60_Net.GetFileInit(f, 80, 2);
            	sb_bidl.setLength(0);
                sb_bidl.append("&lang=eng");
                sb_bidl.append("&app_version=");
                sb_bidl.append(android.R.id.background);
                sb_bidl.append("&app=");
                sb_bidl.append(applet.ExternalParam_GetString__DontCallMe_UseMacroInstead("GS60PROJ_BIDL_APP_NAME", "unspecified"));
                sb_bidl.append("&w=");sb_bidl.append(dph_screen_w__use_macro_instead > dph_screen_h__use_macro_instead ? dph_screen_w__use_macro_instead : dph_screen_h__use_macro_instead);
                sb_bidl.append("&h=");sb_bidl.append(dph_screen_w__use_macro_instead < dph_screen_h__use_macro_instead ? dph_screen_w__use_macro_instead : dph_screen_h__use_macro_instead);
                applet.net_post_data = null;
                applet.net_post_data = sb_bidl.toString();
                try {
                	applet.m_GS60_Net.delayed_execute__header_hash.put("Content-Type", "application/x-www-form-urlencoded");
                } catch (Exception e) {
                }
                try {
                	applet.m_GS60_Net.delayed_execute__header_hash.put("Content-Language", "en-US");
                } catch (Exception e) {
                }
                try {
                	applet.m_GS60_Net.delayed_execute__header_hash.put("User-Agent", "Profile/MIDP-1.0 Configuration/CLDC-1.0");
                } catch (Exception e) {
                }
                try {
                	applet.m_GS60_Net.delayed_execute__header_hash.put("Connection", "close");
                } catch (Exception e) {
                }
                applet.m_GS60_Net.GetFile_SetPostData_Text(applet.net_post_data);
            	
                if (applet.m_GS60_Net.Idle() != true) {
                    BuiltinAssetDownloadMgr_Check_Callback(2, null, 0);                	
                } else {
                    String temp = null;
                	
                    Thread t = new Thread(new Runnable() {
                         public void run() {
                            int retval;
                            try {
                            	retval = applet.m_GS60_Net.GetFileExecute(temp);
                            } catch (Exception e) {
                            	retval = -8;
    	                        try {
    	                        	applet.m_GS60_Net.file_data = null;
    	                        	applet.m_GS60_Net.file_data_len = 0;
    	                        } catch (Exception f) {
    	                        	return;
    	                        }
                            }
        					try {
        						synchronized (GS60_Android_Main.gs60_android_main.sync) {
        	        				BuiltinAssetDownloadMgr_Check_Callback(retval, applet.m_GS60_Net.file_data, applet.m_GS60_Net.file_data_len);
        	    					applet.m_GS60_Net.file_data = null;
        						}
        					} catch (Exception e) {
        					}
                         }
                    });
                    t.setPriority(3);
                    t.start();
                }
    		} else {
    			builtin_asset_download_mgr__done_checking_for_updates = true;
    		}
    		
    return false;
	}
	
    public void BuiltinAssetDownloadMgr_EvaluateProjUpdate_LookForPiggybackData(byte [] file, int file_len) {
    	
    }

    /**
     * Writes builtin_asset_download_mgr.sav: format byte 13, the app version of the last success,
     * the crash flag, the must-update flag, the failed-try count and the running flag. Each helper
     * ignores a null stream, so a failed open writes nothing. running is true while in the
     * foreground and false after myAppMovedToBackground, which lets BuiltinAssetDownloadMgr_Load
     * detect an exit that skipped the background save.
     */
    private void BuiltinAssetDownloadMgr_Save(boolean running) {
	FileOutputStream	out = null;
	boolean				delete	= false;
	
	try {
		out = GS60_Android_Main.gs60_android_main.openFileOutput("builtin_asset_download_mgr.sav", Context.MODE_PRIVATE);
		applet.LoadSave_Write8(out, 13);
	} catch (Exception e) {
		out = null;
	}
	
	try {
    	applet.LoadSave_Write32(out, builtin_asset_download_mgr__app_version_upon_last_success);
    	applet.LoadSave_WriteBool(out, builtin_asset_download_mgr__previous_crash_detected);
    	applet.LoadSave_WriteBool(out, builtin_asset_download_mgr__must_get_updates_next_time);
    	applet.LoadSave_Write32(out, builtin_asset_download_mgr__failed_try_counter);
    	applet.LoadSave_WriteBool(out, running);
	} catch (Exception e) {
	}
	
	if (out != null) {
		try {
			out.close();
		} catch (Exception e) {
		}
	}
	
	if (delete == true) {
		try {
			GS60_Android_Main.gs60_android_main.deleteFile("builtin_asset_download_mgr.sav");
		} catch (Exception e) {
		}
	}
}

/**
 * Reads the file written by BuiltinAssetDownloadMgr_Save. A missing file or a wrong format byte
 * leaves in null, and the readers then return 0 or false, so every field resets and running reads
 * as false. A stored version that differs from the current constant forces an update check. A
 * stored running flag of true counts as a crash: previous_crash_detected is set and the failed-try
 * count goes up.
 */
private void BuiltinAssetDownloadMgr_Load() {
	FileInputStream	in	= null;
	
	try {
		in = GS60_Android_Main.gs60_android_main.openFileInput("builtin_asset_download_mgr.sav");
		if (in == null) {
			in = null;
		} else {
			int		i = applet.LoadSave_ReadU8(in);
    		if (i != 13) {
    			try {
					in.close();
				} catch (Exception e) {
				}
    			in = null;
    		}
		}
	} catch (Exception e) {
		in = null;
	}
						
	boolean	running	= true;
	
	try {
		builtin_asset_download_mgr__app_version_upon_last_success = applet.LoadSave_ReadS32(in);
		builtin_asset_download_mgr__previous_crash_detected = applet.LoadSave_ReadBool(in);
		builtin_asset_download_mgr__must_get_updates_next_time = applet.LoadSave_ReadBool(in);
		builtin_asset_download_mgr__failed_try_counter = applet.LoadSave_ReadS32(in);
		running = applet.LoadSave_ReadBool(in);
	} catch (Exception e) {
	}
	
	if (in != null) {
		try {
			in.close();
		} catch (Exception e) {
		}
	}
	
	if (builtin_asset_download_mgr__app_version_upon_last_success != android.R.id.background) {
		builtin_asset_download_mgr__must_get_updates_next_time = true;
	}
	
	if (running == true) {
		builtin_asset_download_mgr__previous_crash_detected = true;
		builtin_asset_download_mgr__failed_try_counter++;
	}
}
	
	/**
	 * Outlines a w × h rectangle with four one-pixel FillRects; the corner pixels are filled
	 * twice. Example: (10, 10, 5, 3) fills rows 10 and 12 from x 10 to 14, and columns 10 and 14
	 * from y 10 to 12.
	 */
	public void DrawRect(int x, int y, int w, int h) {
    	FillRect(x, y, w, 1);
    	FillRect(x, y, 1, h);
    	FillRect(x + w - 1, y, 1, h);
    	FillRect(x, y + h - 1, w, 1);
	}
	
	/**
	 * Row j blends with weight j/h toward c_bottom, so row 0 is exactly c_top and the last row
	 * stops one step short of c_bottom. Example: h = 4 with a red channel of 0 at the top and 200
	 * at the bottom gives 0, 50, 100, 150.
	 */
	public void DrawVerticalGradient(int x, int y, int w, int h, int c_top, int c_bottom) {
		for (int j = 0; j < h; j++) {
			applet.SetColor((int)ModulateTwoColors(c_bottom, c_top, j, h));
			applet.FillRect(x, y + j, w, 1);
		}
	}

	/**
	 * Same blend along x: column 0 is exactly c_left, and each column moves 1/w further toward
	 * c_right.
	 */
	public void DrawHorizontalGradient(int x, int y, int w, int h, int c_left, int c_right) {
		for (int j = 0; j < w; j++) {
			applet.SetColor((int)ModulateTwoColors(c_right, c_left, j, w));
			applet.FillRect(x + j, y, 1, h);
		}
	}
	
    /**
     * A filled circle goes straight to the renderer. Otherwise a ring about one pixel wide is
     * drawn. In 14-bit fixed point, r1_sqr is (r - 0.5)² and r2_sqr is (r + 0.5)², and for each
     * row y the span between the two radii is filled. Rows run from y = r down to where y meets
     * the span start, covering one octant, and the eight FillRects mirror it around the centre.
     */
    public void DrawCircle(int _x, int _y, int r, int border_color, int fill_color, boolean filled) {
    	if (filled == true) {
    		SetColor(fill_color);
    		GS60_Android_Main.gs60_android_main.gs60_android_renderer.DrawCircle(_x, _y, r);
    		return;
    	}
    	// Example for r = 3: r1_sqr = 102400 (6.25) and r2_sqr = 200704 (12.25). At y = 3, y_sqr
    	// is 147456 (9.0), which is above r1_sqr, so start_x is 0 and end_x is round(sqrt(3.25)) =
    	// 2, a two-pixel span.
    	int r1_sqr = (r<<14) - (8192);
    	int r2_sqr = (r<<14) + (8192);
    	r1_sqr = (int)((long)r1_sqr * (long)r1_sqr >> 14);
    	r2_sqr = (int)((long)r2_sqr * (long)r2_sqr >> 14);
    	
    	int start_x = 0;
    	for (int y = r; y >= start_x; y--) {
    		int 	y_sqr = (int)((long)(y<<14) * (long)(y<<14) >> 14);

    		// A row whose y lies outside the inner radius has no hole, so its span starts at the
    		// axis. The + 8192 before >> 14 rounds to the nearest pixel.
    		if (y_sqr <= r1_sqr) {
    			start_x = (applet.ComputeSqrt(r1_sqr - y_sqr) + 8192) >> 14;
    		} else {
    			start_x = 0;
    		}
    		
    		int end_x = (applet.ComputeSqrt(r2_sqr - y_sqr) + 8192) >> 14;
    		
    		// When rounding puts the inner edge past the outer edge, the span becomes zero wide
    		// instead of negative.
    		if (end_x < start_x) {
    			start_x = end_x;
    		}
    		
    		SetColor(border_color);
    		FillRect(_x + start_x, _y + y, end_x - start_x, 1);
    		FillRect(_x - end_x + 1, _y + y, end_x - start_x, 1);
    		FillRect(_x + start_x, _y - y, end_x - start_x, 1);
    		FillRect(_x - end_x + 1, _y - y, end_x - start_x, 1);
    		FillRect(_x + y, _y + start_x, 1, end_x - start_x);
    		FillRect(_x + y, _y - end_x + 1, 1, end_x - start_x);
    		FillRect(_x - y, _y + start_x, 1, end_x - start_x);
    		FillRect(_x - y, _y - end_x + 1, 1, end_x - start_x);
    		
    		if (filled) {
    			SetColor(fill_color);
    			if (start_x > 0) {
        			FillRect(_x - start_x + 1, _y + y, (start_x << 1) - 1, 1);
        			FillRect(_x - start_x + 1, _y - y, (start_x << 1) - 1, 1);
    			}
    	    	FillRect(_x - y, _y - start_x + 1, (y << 1) + 1, (start_x << 1) - 1);
    		}
        }
    }





/**
 * True from a press until its release. Drag and release events are ignored while it is false, and
 * DrawSoftbuttons uses it to show a button as pressed.
 */
public boolean touchscreen__held;


// records the first character drawn at or below the requested height, then draws it if asked to


public void HELPER_RotatedDrawWrappedText_DrawSubstring(boolean actually_draw, String s,int draw_start, int draw_len, int x, int y, int fj)
{
	// The probe fires once: after the first hit the threshold becomes Integer.MAX_VALUE, so later
	// lines cannot overwrite the recorded character.
	if(y>=drawwrappedtext_what_character_first_draws_at_or_below_this_height__input__pix_h)
		{
		drawwrappedtext_what_character_first_draws_at_or_below_this_height__output__char=draw_start ;

			// if we have multiple straddling characters, choose the first // 
		drawwrappedtext_what_character_first_draws_at_or_below_this_height__input__pix_h=Integer.MAX_VALUE ;
		}

	if(actually_draw)
	DrawSubstring(s,draw_start,draw_len,x,y,fj);
}

/**
 * Every return from DrawWrappedText sets this back to false, so a caller must set it before each
 * call.
 */
public boolean drawwrappedtext_dont_draw_straddler_at_bottom;// the last line may straddle the bottom of the window, so if you set this to true, we stop before such a line.  This prevents us from drawing partial letters leftover at the bottom of the window.// 
// if the start char is <0, all the text is drawn and the height of the text is returned.
// if the start char is >=0, one page is drawn starting there, and the first char of the next page is returned (-1 when the text is finished).
// y should point to the top left of the rectangle.  
// we use h to know how many pixels to offset to the bottom of the rectangle.  
// '\\' ends a paragraph, '}' right justifies the text that follows it.
 public int DrawWrappedText(boolean actually_draw, String s,int x,int y,int w,int h,int scroll_up_n_yPixels,int line_v_space,int end_para_vspace,int start_para_hspace,int flags,int scan_from_start____return_point_to_first_char_of_this_pageDOWN)
	{
	// Word-wraps s inside a column w pixels wide, advancing font_h per line. The end of the string
	// is treated as a trailing space so the last line is flushed. Spaces are possible break
	// points, and '\\' and '}' always end the line. A word too wide for the column is cut at the
	// widest prefix that fits, moved back to its last non-alphanumeric character if it has one,
	// and counted in drawwrappedtext_bad_wrap_count. Drawing is clipped to rows starting_y to
	// starting_y + h.
	drawwrappedtext_bad_wrap_count=drawwrappedtext_line_count=0;
	boolean new_paragraph,right_justify,has_word_break,next_new_paragraph,next_right_justify;
	int i,j,k,m,save_i,font_h;
	char ch;
	int substring_len,draw_len,start_char,start_line,end_line,last_space,starting_y,right_width;
	int ret;


		// In page mode, both the last break position and the line start begin at the requested
		// character.
		last_space= scan_from_start____return_point_to_first_char_of_this_pageDOWN<0 ? 0 :  scan_from_start____return_point_to_first_char_of_this_pageDOWN ;
		  start_line= scan_from_start____return_point_to_first_char_of_this_pageDOWN<0 ? 0 :  scan_from_start____return_point_to_first_char_of_this_pageDOWN ;
		starting_y=y;  y-=scroll_up_n_yPixels;
		// The probe height is given relative to the text top and is turned into an absolute y
		// here. This changes the field itself, so callers set it again before every call.
		drawwrappedtext_what_character_first_draws_at_or_below_this_height__input__pix_h+=y;
		drawwrappedtext_what_character_first_draws_at_or_below_this_height__output__char=-1;

		  drawwrappedtext_end_of_text_x=x;
		  drawwrappedtext_end_of_text_y=y;
		  drawwrappedtext_last_char_width=0;
		new_paragraph=true;								// first line starts a paragraph
		right_justify=false;
		has_word_break=false;				// has_word_break is set if there was a space that allows us to break the line at a reasonable spot
		j=s==null?0:s.length();drawwrappedtext_font_height=GetFontHeight();
		font_h=drawwrappedtext_font_height+line_v_space;
		// Empty text measures as one line (font_h), or reports -1 (finished) in page mode. Text
		// with h ≤ 0 returns the start character without drawing anything.
		if(s==null || j==0 || h<=0)
			{
			drawwrappedtext_dont_draw_straddler_at_bottom=false;
			if(s==null || j==0)
				{
				ret=scan_from_start____return_point_to_first_char_of_this_pageDOWN<0 ? font_h:-1;
				}
			else
			ret=start_line;
			return ret;
			}

		SetClip(0,starting_y,dph_screen_w__use_macro_instead,h);

		start_char= scan_from_start____return_point_to_first_char_of_this_pageDOWN<0  ? 0 :  scan_from_start____return_point_to_first_char_of_this_pageDOWN ;
		// i runs one past the end, and that position reads as a space so the final line goes
		// through the same wrapping code.
		for(i=start_char;i<=j;i++)
			{
			if(i==j)
				ch= ' ' ;
			else
			ch=s.charAt(i);

			if(ch==' ' || ch=='\\' || ch=='}' )
				{
				substring_len=GetSubstringWidth(s,start_line,i-start_line);
				if(new_paragraph )
					substring_len+=start_para_hspace;

				// The text so far fits and this is an ordinary space: remember it as a possible
				// break and keep scanning.
				if(substring_len<=w  
						&& i!=j && ch!='\\' && ch!='}'
					)
					has_word_break=true;
				else
					{
					k=start_line;											// it wrapped.. save for print position

					next_new_paragraph=false;
					next_right_justify=false;
					// Reached when the text up to this break does not fit. Stepping i back makes
					// the loop look at the same break character again as part of the next line.
					if((i!=j && ch!='\\' && ch!='}') || substring_len>w)
						{
						i--;
						if(!has_word_break)
							{
							// no space on this line: find maximum that can fit. 
							end_line=i;
							// Hard break. end_line shrinks until the prefix fits, then moves back
							// to just after the last non-alphanumeric character, so a word with
							// punctuation breaks there. Example: with room for "abc-de" of
							// "abc-defgh", the line ends after "abc-".
							while(  GetSubstringWidth(s,start_line,end_line-start_line)>w  ) 
								end_line--;  

								// backward merge characters of the word so they all fit. 

							for(m=end_line-1;m>start_line;m--)
								{
								if( 
									!(	(s.charAt(m)>='0' && s.charAt(m)<='9')
										||
										(s.charAt(m)>='A' && s.charAt(m)<='Z')
										||
										(s.charAt(m)>='a' && s.charAt(m)<='z')
									)
									)
									{
									end_line=m+1; break;
									}
								}

							draw_len=end_line-start_line;
							start_line=end_line;
							drawwrappedtext_bad_wrap_count++;
							}
						else
							{
							// Soft break at the last space that fitted; that space is dropped.
							draw_len=last_space-start_line;
							start_line=last_space+1;
							}
						}
					else
						{
						// A '\\', a '}' or the end of the text that fits: the line ends here and
						// the marker character is consumed.
						draw_len=i-start_line;
						start_line=i+1;

						if(ch=='\\')
							next_new_paragraph= true;
						if(ch=='}')
							next_right_justify=true;
						}

					if(draw_len>0)
						{
						// A right-justified line is anchored at the right edge x + w - 1 with
						// justify 2. Other lines start at x plus the paragraph indent and use the
						// caller's flags.
						if(right_justify)
							HELPER_RotatedDrawWrappedText_DrawSubstring(  actually_draw,s,k,draw_len,w+x-1,y,2);
						else
						HELPER_RotatedDrawWrappedText_DrawSubstring(  actually_draw,s,k,draw_len,x+(new_paragraph?start_para_hspace:0),y,flags); 

						  drawwrappedtext_end_of_text_y=y;
						  drawwrappedtext_end_of_text_x=(right_justify ? 
													(w-1)
													:
																		   (GetSubstringWidth(s,k,draw_len)+(new_paragraph?start_para_hspace:0))
													)
													+ x;
						  drawwrappedtext_last_char_width=GetSubstringWidth(s,k+draw_len-1,1 );

						}
					drawwrappedtext_line_count++;
					if(next_right_justify)	{// "}" ended the line.. look ahead to see if the text up to the next "\" fits on the same line
						save_i=i;
						while(i<j)
							{
							if(s.charAt(i)=='\\')
								break;
							i++;
							}
						right_width=GetSubstringWidth(s,start_line,i-start_line);
						// The right-hand text shares the line only if it fits with 3 pixels to
						// spare. Otherwise i goes back to the '}', and that text starts the next
						// line, right-justified.
						if(right_width+substring_len+3<w)
							{
							HELPER_RotatedDrawWrappedText_DrawSubstring(   actually_draw,s,start_line,i-start_line,x+w-1,y,2);
							
							next_right_justify=false;
							if(i<j)
								next_new_paragraph=true;
							start_line=i+1;
							}
						else
							i=save_i;							// oops.. restore "}"... the rest goes on the next line, right justified.
						}
					y+=font_h;
					right_justify=next_right_justify;
								
					new_paragraph=false;
					if(next_new_paragraph)
							{ 		//======================================= look for extra "\" on next line down
								// Each further '\\' right after a paragraph end adds
								// end_para_vspace and is skipped.
								while(i+1<j && s.charAt(i+1)=='\\')
									{
									i++;start_line++; y+=end_para_vspace;  
									}
								new_paragraph=true;
							}

					// Page mode stops at the end of the text, when the next line would start at or
					// below the bottom, or when it would straddle the bottom while straddlers are
					// suppressed. It returns the start of the line just drawn if y has passed the
					// bottom, -1 when all text is done, or else the first character of the next
					// page. Example: h 100, font_h 24, top 0: four lines reach y 96; the fifth
					// reaches 120, so the fifth line's start is returned.
					if(scan_from_start____return_point_to_first_char_of_this_pageDOWN >=0)
						{ 
						if(i==j ||  
									y>=starting_y+h 
									|| ( (y+drawwrappedtext_font_height>starting_y+h) && (drawwrappedtext_dont_draw_straddler_at_bottom)) 
							) 
							{
							NoClip();
							drawwrappedtext_dont_draw_straddler_at_bottom=false;
							// While text remains, drawwrappedtext_end_of_text_y is set to -100 as
							// a marker.
							if (i!=j) 
								drawwrappedtext_end_of_text_y=-100;
							return y>starting_y+h?k:  (  i==j?-1:start_line)    ;
							}
						}


					has_word_break=false;
					}
				last_space=i;
				} // spaces...
			} // all character traversals
					


		NoClip();
		drawwrappedtext_dont_draw_straddler_at_bottom=false;
				// Measure mode returns the total height minus the trailing line spacing, with the
				// scroll offset added back. Example: three lines of a 20-pixel font with
				// line_v_space 4 move y by 72, so 68 is returned.
				return y-starting_y   +scroll_up_n_yPixels-line_v_space;

		}






//=================================================================================================drawelipsis_string

public void DrawString_Ellipsis(String s,int x,int y,int w,int center_or_right)	
	{

	// side: 0=left, 1=center, 2=right

	int i=0,j=0,ws,lws;
	// Draws s on one line if it fits in w. Otherwise it draws the longest prefix that leaves room
	// for "...", followed by "...". A '}' is measured as left part + right part + 3, the gap
	// DrawWrappedText also needs. The prefix search stops at the first length that no longer fits
	// and steps back one; if not even one character fits, nothing is drawn. Centred text (1) is
	// moved left by half the shortened width.
	if(s!=null)j=s.length();

		ws=GetStringWidth(s);

		for(i=0;i<j;) {	if(s.charAt(i)== '}' ) break;	i++; }

		if(i!=j)
			ws=GetSubstringWidth(s,0,i)+GetSubstringWidth(s,i+1,j-i-1) + 3;
			        //																																				+3 for the gap at the '}' character
		if( ws< w )
			{
			DrawWrappedText(true,s,x,y,w,GetFontHeight(),0,0,0,0,center_or_right,-1);	// ignore return value.. we don't care
			return;
			}

		lws=GetStringWidth("...");

		for(i=0;GetStringWidth(s,0,i)<w-lws;i++);

		i--;
		if(i>0)
			{
			ws=GetStringWidth(s,0,i);
			if(center_or_right==1) 
				x-=(ws+lws)>>1;
			DrawSubstring(s,0,i,x,y,0);
			x+=ws;
			DrawString("...",x,y,0);			// since we are just drawing left justified immediately following the text, we don't center ever, ever!!
			}
	}



//=================================================================================================ModulateColor
public int ModulateTwoColors(int col0,int col1,int in, int dv)
	{
	// Per-channel linear blend: in/dv of col0 plus (dv - in)/dv of col1, truncated. Example: red
	// 200 in col0 and 100 in col1, with in 1 and dv 4, gives (200 + 300) / 4 = 125. dv must be
	// nonzero. in = 0 returns col1, in = dv returns col0, and the result has no alpha byte.
	int r,g,b;

		r=(((col0>>16) & 0xFF)* in  + (((col1>>16) & 0xFF)* (dv-in )  	))	/dv;
		g=(((col0>>8) & 0xFF)* in  + (((col1>>8) & 0xFF)* (dv-in ) 	))	/dv;
		b=( (col0 & 0xFF)* in  + ((col1 & 0xFF)* (dv-in )   	)	)/dv;
		return  (r<<16) + (g<<8)+b ;
	}






public int ModulateColor(int col,int in, int dv)
	{
	// Scales each channel by in/dv and caps it at 255, so in > dv brightens and in < dv darkens.
	// Example: in 2 and dv 3 turn a channel of 210 into 140.
	int r,g,b;

		r=(  ((col>>16) & 0xFF)*in)/dv;
		g=(  ((col>>8) & 0xFF)* in)/dv;
		b=(   (col & 0xFF)*in)/dv;
		
		if(r>255)r=255;
		if(g>255)g=255;
		if(b>255)b=255;
		return  (r<<16) + (g<<8)+b ;
	}




//=================================================================================================draw softbuttons
public void DrawSoftbuttons(int quick_flash_sb_text,int continueColor,int draw_left_if_not_negative,  int	draw_right_if_not_negative ,int scroll_up_n_yPixels)
	{
	// Draws the left and/or right soft button from menu_sb.png and registers a padded hotspot for
	// each one. The image is used as a grid four buttons wide and two high. A non-negative
	// draw_left/right argument picks the column, and the second row is used while the finger is
	// held in place over that button.
	int	right_flash,yy;
	int	left_flash;
	int left_xspot,right_xspot,rightwidth;
	int max_softbutton_h;

      if (dph_draw_softbuttons==false) {return;}

		// Loads the soft-button image when it is missing or not loaded; the two halves of the
		// condition are the same test.
		if(	( menu_mgr.menuGraphicalSoftbuttons==null || !menu_mgr.menuGraphicalSoftbuttons.isLoaded() ) &&

			( menu_mgr.menuGraphicalSoftbuttons==null || !menu_mgr.menuGraphicalSoftbuttons.isLoaded() )
			)
		{

		// 1.    if image not initialized, initialize class as object
		if(menu_mgr.menuGraphicalSoftbuttons==null) menu_mgr.menuGraphicalSoftbuttons = new GS60_Android_Image();
		menu_mgr.menuGraphicalSoftbuttons.LoadImage(  "/menu_sb.png" );
		}


		// draw text and highlight / backlight softbuttons

		SetColor(continueColor);
	// yy is the top of the button row: half the image height (one grid row) above the bottom,
	// moved by the scroll offset and raised by layout entry 223.
	yy=dph_screen_h__use_macro_instead-menu_mgr.menuGraphicalSoftbuttons.getHeight()/2 +scroll_up_n_yPixels;



 	rightwidth = menu_mgr.menuGraphicalSoftbuttons.getWidth()/4;

	max_softbutton_h=menu_mgr.menuGraphicalSoftbuttons.getHeight()/2;

	yy-=applet.positional_data !=null?applet.positional_data [0][223]:1;

	  left_xspot=menu_bg_screen_xoff+(applet.positional_data !=null?applet.positional_data [0][220]:1);
	  right_xspot= applet.dph_screen_w__use_macro_instead    -(applet.positional_data !=null?applet.positional_data [0][221]:1)    +menu_bg_screen_xoff-rightwidth;


		if(draw_left_if_not_negative>=0)
			{
			left_flash=0;
			  // The button shows as pressed only while the finger is still down, has not left the
			  // press point, and was pressed inside the 10-pixel padded area.
			  if(touchscreen__held &&  touchscreen_gesture__release_in_place
					&& touchscreen__press_x >= left_xspot-10 && touchscreen__press_x <= left_xspot+rightwidth+10
					&& touchscreen__press_y >= yy-10    && touchscreen__press_y <= yy+max_softbutton_h+10
						)
				left_flash=1;

										//params: int x,int y,int w,int h,int sx ,int sy,int transc ,int flags

		menu_mgr.menuGraphicalSoftbuttons.DrawSubImage(left_xspot,yy,rightwidth,max_softbutton_h,
							left_xspot-rightwidth*draw_left_if_not_negative,
							yy-left_flash*max_softbutton_h,	16777215 ,0);
applet.NoClip();


				// A release in place anywhere in the button plus 10 pixels on each side fires key
				// 3.
				applet.Touchscreen_HotspotRegistry_AddHotspot(left_xspot-10, yy-10, rightwidth+20, max_softbutton_h+20,3,24);
			}







		if(draw_right_if_not_negative>=0)
			{
			right_flash=0;

		  if(touchscreen__held && touchscreen_gesture__release_in_place
					&&	touchscreen__press_x >= right_xspot-10 && touchscreen__press_x <= right_xspot+rightwidth+10
					&&	touchscreen__press_y >= yy-10    && touchscreen__press_y <= yy+max_softbutton_h+10
					) 
					right_flash=1;

		menu_mgr.menuGraphicalSoftbuttons.DrawSubImage(right_xspot,yy,rightwidth,max_softbutton_h,
							right_xspot-rightwidth*draw_right_if_not_negative,
							yy-right_flash*max_softbutton_h,	16777215,0);
applet.NoClip();

				// Same padded hotspot for the right button, firing key 4.
				applet.Touchscreen_HotspotRegistry_AddHotspot(right_xspot-10, yy-10, rightwidth+20, max_softbutton_h+20,4,24);

			}
	}








//==== DrawExpandingBox DrawExpandingBox  DrawExpandingBox DrawExpandingBox DrawExpandingBox  DrawExpandingBox DrawExpandingBox DrawExpandingBox 
//==== DrawExpandingBox DrawExpandingBox  DrawExpandingBox DrawExpandingBox DrawExpandingBox  DrawExpandingBox DrawExpandingBox DrawExpandingBox 
//==== DrawExpandingBox DrawExpandingBox  DrawExpandingBox DrawExpandingBox DrawExpandingBox  DrawExpandingBox DrawExpandingBox DrawExpandingBox 


public void DrawExpandingBox(GS60_Android_Image yellowBook_drawBitmap ,int x,int y,int dw,int dh,int w,int h,int vtex_w,int vtex_h )
	{
	// Nine-slice drawing. The w × h source is split into vtex_w × vtex_h corners, edges and a
	// centre, and drawn into a dw × dh box at (x, y) with the edges and centre tiled, not
	// stretched. A zero vtex_w or vtex_h selects a one-direction version, and both zero draws the
	// image unchanged. In each DrawSubImage the source position is offset so that the matching
	// slice of the image falls inside the destination window.
	int xx,yy,bw,bh,iw,ih,iy,fx,fy,i,w2;

		//params: int x,int y,int w,int h,int sx ,int sy,int transc ,int flags

	if(vtex_w==0 && vtex_h==0)				 // no corners: draw the image as is
		{
		yellowBook_drawBitmap.DrawImage(    						x,
											y,
											16777215,0);
		return;
		}

	if(vtex_w==0)              //============================== vtex siz 1: vertical stretching bitmap
		{
		yellowBook_drawBitmap.DrawSubImage(x,y,w,vtex_h,x,y,16777215 ,0);
		applet.NoClip();

		yy=y+vtex_h;

		// The middle height dh - 2·vtex_h is filled with repeats of the image's middle band, which
		// is h - 2·vtex_h tall, and the last repeat is cut short. Example: h 90, vtex_h 30, dh
		// 200: 140 pixels to fill with 30-pixel bands gives four full bands and one of 20.
		fy=dh-(vtex_h<<1);iy=h-vtex_h*2;
		while(fy>0)
			{
			ih=fy<iy?fy:iy;
			yellowBook_drawBitmap.DrawSubImage(x,yy,w,ih,x,yy-vtex_h,16777215 ,0);
			applet.NoClip();
			yy+=iy;fy-=iy;
			}
	
		yy=y+dh-vtex_h;yellowBook_drawBitmap.DrawSubImage(x,yy,w,vtex_h,x,y+dh-h,16777215 ,0);
		applet.NoClip();
		return;
		}

	if(vtex_h==0)              //============================== vtex dir type 2: horiz stretching bitmap
		{
		yellowBook_drawBitmap.DrawSubImage(x,y,vtex_w,h,x,y,16777215 ,0);
		applet.NoClip();
		xx=x+vtex_w;
		fx=dw-(vtex_w<<1);iw=w-vtex_w*2;
		while(fx>0)
			{
			bw=fx<iw?fx:iw;
			yellowBook_drawBitmap.DrawSubImage(xx,y,bw,h,xx-vtex_w,y,16777215 ,0);xx+=iw;fx-=iw;
			applet.NoClip();
			}
	
		yellowBook_drawBitmap.DrawSubImage(x+dw-vtex_w,y,vtex_w,h,x+dw-w,y,16777215 ,0);
		applet.NoClip();
		return;
		}

	//================== ok 2-D CASE (no 1-d cases) 

			   	bw=w-vtex_w*2;
			   	// bw and bh are the tile sizes of the image's middle band; fx and fy are where the
			   	// right column and bottom row of the box begin.
			   	bh=h-vtex_h*2;
				fx=x+dw-vtex_w;
				fy=y+dh-vtex_h;

		//============= draw 4 corners  (tl tr bl br)
						yellowBook_drawBitmap.DrawSubImage(x,y,vtex_w,vtex_h,x,y,16777215 ,0);
													applet.NoClip();

						yellowBook_drawBitmap.DrawSubImage(fx,y,vtex_w,vtex_h,x+dw-w,y,16777215 ,0);
													applet.NoClip();

						yellowBook_drawBitmap.DrawSubImage(x,fy,vtex_w,vtex_h,x,y+dh-h,16777215 ,0);
													applet.NoClip();

						yellowBook_drawBitmap.DrawSubImage(fx,fy,vtex_w,vtex_h,x+dw-w,y+dh-h,16777215 ,0);
													applet.NoClip();

			///============= draw top/bottom edges

							xx=x+vtex_w;
							// The top and bottom edges are tiled across the middle width, and the
							// last tile is clipped to whatever width remains.
							w2=dw-(vtex_w<<1);
							while(w2>0)
								{
								iw=w2<bw?w2:bw;

								yellowBook_drawBitmap.DrawSubImage(xx,y,iw,vtex_h,xx-vtex_w,y,16777215 ,0);
								applet.NoClip();

								yellowBook_drawBitmap.DrawSubImage(xx,fy,iw,vtex_h,xx-vtex_w,y+dh-h,16777215 ,0);
								applet.NoClip();
								xx+=bw;w2-=bw;
								}
	
			///============= draw left/right sides

							yy=y+vtex_h;
							w2=dh-(vtex_h<<1);
							while(w2>0)
								{
								ih=w2<bh?w2:bh;

								yellowBook_drawBitmap.DrawSubImage(x,yy,vtex_w,ih,x,yy-vtex_h,16777215 ,0);
								applet.NoClip();
								yellowBook_drawBitmap.DrawSubImage(fx,yy,vtex_w,ih,x+dw-w,yy-vtex_h,16777215 ,0);
								applet.NoClip();
								yy+=bh;w2-=bh;
								}

			//============== main center fill
				i=0;
							// The centre is tiled row by row with bw × bh pieces taken from the
							// middle of the image, each clipped at the right and bottom.
							yy=y+vtex_h;
							fy=dh-(vtex_h<<1);
							while(fy>0)
								{
								ih=fy<bh?fy:bh;

								xx=x+vtex_w;
								fx=dw-(vtex_w<<1);
								while(fx>0)
									{
									iw=fx<bw?fx:bw;
									yellowBook_drawBitmap.DrawSubImage(xx,yy,iw,ih,xx-vtex_w,yy-vtex_h,16777215 ,0);
										applet.NoClip();
										i++;
									xx+=bw;	fx-=bw;
									}

								yy+=bh;fy-=bh;
								}
	
	}
//==== DrawExpandingBox DrawExpandingBox  DrawExpandingBox DrawExpandingBox DrawExpandingBox  DrawExpandingBox DrawExpandingBox DrawExpandingBox 
//==== DrawExpandingBox DrawExpandingBox  DrawExpandingBox DrawExpandingBox DrawExpandingBox  DrawExpandingBox DrawExpandingBox DrawExpandingBox 
//==== DrawExpandingBox DrawExpandingBox  DrawExpandingBox DrawExpandingBox DrawExpandingBox  DrawExpandingBox DrawExpandingBox DrawExpandingBox 

public void DrawMenuBackground()
	{

  			//==============================CLEAR THE SCREEN TO BLACK
				SetColor(0);
  							// The menu background offsets are reset before the overlay draws,
  							// because the soft-button, title and arrow code add them in.
  							FillRect(0,0,dph_screen_w__use_macro_instead,dph_screen_h__use_macro_instead);

  						menu_bg_screen_xoff=0;menu_bg_screen_yoff=0;

  						PROJ_DrawMenuBackgroundOverlay( );

}



public void DrawVerticallyScrollingMenuButtonOrTitle(GS60_MenuButton the_menu_button,int x,int y,int w,int centered_yes_or_no)
	{
	// Shows a long button name one line at a time in a window one line high. The first call only
	// stores the start time. After a 1250 ms pause the text slides up over 500 ms to the next
	// line, whose first character DrawWrappedText returned as next_scrolling_char. At the end of
	// the text (-1) it waits another 500 ms and restarts from the first character. Example: font
	// height 20 and 250 ms into a slide gives yoff 10.
	int i,j,k,scrollspeed,yoff;

	  j=(int)SystemClock.uptimeMillis();
		i=j- the_menu_button.starting_time;
		k=GetFontHeight();

		yoff=0;	// yoff=the offset to draw at    i=the time since the last transition occured

		if( the_menu_button.starting_time==0)
			{
			  the_menu_button.starting_time=j;      // STORE THE CURRENT TIME 
			}
		else if(i>1250)
			{
			i=i-1250;     // pause before scrolling starts
			scrollspeed=500;
			if(	the_menu_button.next_scrolling_char<0)
				{
				if(i>scrollspeed)		// RESET TO DISPLAY AT TOP OF LINE AT THE BEGINNING
					{
					  the_menu_button.scrolling_char=0;

					  the_menu_button.starting_time=j;
					}
				} 
			else
			if(i>=scrollspeed)			// advance to next position (made possible via scrollspeed)
				{
				  the_menu_button.scrolling_char =   the_menu_button.next_scrolling_char;

				  the_menu_button.starting_time=j;
				}
			else
			yoff= (k*i)/scrollspeed;
			}




		if( the_menu_button.navigate_to_menu_left!=0 ||   the_menu_button.navigate_to_menu_right!=0 )
			w-=22;					// reserve room for the arrows if necessary


		     if(the_menu_button.long_scrolling_name!=null)
		  the_menu_button.next_scrolling_char= DrawWrappedText(true,the_menu_button.long_scrolling_name,x,y,w,k,yoff,0,0,0,centered_yes_or_no, the_menu_button.scrolling_char);
	}





//*****************************************************************
// draw navigational indicators (left and right arrows) as appropriate

public void DrawLeftRightNavigationArrows(GS60_MenuButton gomb,int title_height)
	{
	// Draws left and right arrows for buttons that link to neighbouring menus, and registers
	// hotspots that fire keys 12 and 13. Flag 0x400000 hides the arrows. Flag 0x2000 places them
	// in the title bar; otherwise they use layout entries 212 to 214. An arrow with no target in
	// its direction is drawn grey (0x808080) but keeps its hotspot.
	int y,button_xspot,button_xspot2;
	int col,i;

	if((gomb.flags	&0x400000)!=0 )
	{
	return;
	}

	if( gomb.navigate_to_menu_left!=0 ||   gomb.navigate_to_menu_right!=0 )
		{
				if((gomb.flags&0x2000)==0)
				{
				  y=applet.menu_bg_screen_yoff+ (applet.positional_data !=null?applet.positional_data [0][212]:1)+((applet.positional_data !=null?applet.positional_data [0][214]:1)>>1)-1;
				  button_xspot=applet.menu_bg_screen_xoff+((applet.dph_screen_w__use_macro_instead-(applet.positional_data !=null?applet.positional_data [0][213]:1))>>1)+1;
				  button_xspot2=applet.menu_bg_screen_xoff+((applet.dph_screen_w__use_macro_instead-(applet.positional_data !=null?applet.positional_data [0][213]:1))>>1)+(applet.positional_data !=null?applet.positional_data [0][213]:1)-1;
				}
				
				else
				{
				y=((title_height-6)>>1)-1;
				button_xspot=3;
				button_xspot2=dph_screen_w__use_macro_instead-3;
				}

				   								// params: x, y, w, h, key_to_simulate,  flags
				Touchscreen_HotspotRegistry_AddHotspot(button_xspot-12,y-9,30,18,  12,24);
				Touchscreen_HotspotRegistry_AddHotspot(button_xspot2-18,y-9,30,18,  13,24);

				col=0xFFFFFF;
				// Each arrow is six vertical lines whose heights shrink from 11 to 1 pixel (2·(6 -
				// i) - 1). The left arrow's tallest line is at +5, so its tip points left; the
				// right arrow's tallest line is at -6, so its tip points right.
				for(i=0;i<6;i++)
					{
					if( gomb.navigate_to_menu_left!=0)SetColor(col);else
						SetColor(0x808080);
					FillRect(
						 button_xspot+5-i,
						y-(5-i),
						1,
						(6-i)*2-1);
					if( gomb.navigate_to_menu_right!=0 )SetColor(col);else
						SetColor(0x808080);
					FillRect( 
						button_xspot2-6+i,
						y-(5-i),
						1,
						(6-i)*2-1);
					}
		}		

	
	}




	



	
	
	public int DrawMenuTitle(
		GS60_MenuButton title_btn,
		int seshptr_int_flags)
	{
		// PROJ_DrawMenuTitle returns 0, so the fallback below always runs. Flag 0x4000 decides
		// whether anything is drawn, and 0x2000 picks a full-width title bar over the title placed
		// by the layout. The height of the title area is returned either way.
		int title_height = PROJ_DrawMenuTitle( title_btn, ( seshptr_int_flags & 0x4000 )!=0 );
		if ( title_height == 0 )
		{
			if ( ( seshptr_int_flags & 0x2000 )==0 )
			{
				if ( ( seshptr_int_flags & 0x4000 )!=0 )
				{
					applet.bjc_font_title.SetFontAndColor( 13816495, 36089, 0 );
					DrawVerticallyScrollingMenuButtonOrTitle( title_btn, menu_bg_screen_xoff + ( ( applet.dph_screen_w__use_macro_instead - ( applet.positional_data != null ? applet.positional_data[0][213] : 1 ) ) >> 1 ) + ( ( applet.positional_data != null ? applet.positional_data[0][213] : 1 ) >> 1 ), menu_bg_screen_yoff + ( applet.positional_data != null ? applet.positional_data[0][212] : 1 ), ( applet.positional_data != null ? applet.positional_data[0][213] : 1 ) - 4, 1 );
					DrawLeftRightNavigationArrows( title_btn, applet.GetFontHeight( applet.bjc_font_title ) + 2 );
				}
				title_height = applet.positional_data != null ? applet.positional_data[0][214] : 1;
			}
			else
			{
				if ( ( seshptr_int_flags & 0x4000 )!=0 )
				{
					SetColor( 13816495 );
					FillRect( 0, 0, dph_screen_w__use_macro_instead, applet.GetFontHeight( applet.bjc_font_title ) + 2 - 2 );
					applet.bjc_font_title.SetFontAndColor( 13816495, 36089, 0 );
					DrawVerticallyScrollingMenuButtonOrTitle( title_btn, dph_screen_w__use_macro_instead >> 1, 0, dph_screen_w__use_macro_instead - 4, 1 );
					DrawLeftRightNavigationArrows( title_btn, applet.GetFontHeight( applet.bjc_font_title ) + 2 );
					// The 2-pixel line under the bar uses the bar colour scaled to two thirds.
					SetColor( ModulateColor( 13816495 , 2,3 ) );
					FillRect( 0, applet.GetFontHeight( applet.bjc_font_title ) + 2 - 2, dph_screen_w__use_macro_instead, 2 );
				}
				title_height = applet.GetFontHeight( applet.bjc_font_title ) + 2;
			}
		}
		return title_height;
	}
	public void DrawScrollBar(
		int btn_count,
		int top_btn_ofs,
		int visible_btn_count,
		int focused_button_offset,
		int x_left,
		int y_top,
		int height,
		int color_border,
		int color_bar,
		int color_lit_arrow,
		int color_lit_arrow_modulator,
		int color_dim_arrow)
	{
		// Draws blinking up and down arrows when not all buttons fit, with hotspots for keys 10
		// and 11 that have a 4-pixel margin. menu_arrows.png is a 2x2 sprite sheet: column 0 holds
		// the up arrow, column 1 the down arrow, and the row alternates to blink. The up arrow
		// appears only after scrolling away from the top, and the down arrow only while more
		// buttons follow.
		if ( visible_btn_count < btn_count )
		{
			if ( ( menu_mgr.menuVScrollArrowImage==null || menu_mgr.menuVScrollArrowImage.isLoaded()== false ) )
			{
				if ( ( menu_mgr.menuVScrollArrowImage==null || menu_mgr.menuVScrollArrowImage.isLoaded()== false ) )
				{
					if ( menu_mgr.menuVScrollArrowImage == null )
					{
						menu_mgr.menuVScrollArrowImage = new GS60_Android_Image();
					}
					menu_mgr.menuVScrollArrowImage.LoadImage("/menu_arrows.png");
				}
			}
			
			// arrows blink: frame 1 for the first half of every second, frame 0 otherwise
			int revolve_fraction_numerator = (int) SystemClock.uptimeMillis()&Integer.MAX_VALUE;
			// The mask above keeps the uptime non-negative, so the remainder is 0 to 999.
			revolve_fraction_numerator %= 1000;
			if ( revolve_fraction_numerator < 500 )
			{
				revolve_fraction_numerator = 1;
			}
			else
			{
				revolve_fraction_numerator =  0;
			}
			
			// Each sprite is a quarter of the sheet: half its width and half its height.
			int img_spriteheight = menu_mgr.menuVScrollArrowImage.getHeight() / 2;
			int img_spritewidth = menu_mgr.menuVScrollArrowImage.getWidth() / 2;
			
			int arrow_center_y;
			
			// The up arrow sits just above y_top and is clamped to the top of the screen. Example:
			// y_top 10 with 16-pixel sprites gives -6, which is clamped to 0.
			arrow_center_y = y_top - img_spriteheight;
			if ( arrow_center_y < 0 )
				arrow_center_y = 0;
			if ( top_btn_ofs != 0 )
			{
				int arrow_xleft = x_left;
				int arrow_top = arrow_center_y+img_spriteheight;
				arrow_xleft -= img_spritewidth >> 1;
				arrow_top -= img_spriteheight;
				
				menu_mgr.menuVScrollArrowImage.DrawSubImage(
					arrow_xleft,
					arrow_top,
					img_spritewidth,
					img_spriteheight,
					arrow_xleft,
					arrow_top - img_spriteheight*revolve_fraction_numerator,
					0xffffff,
					0 );
				
				applet.NoClip();
				
				Touchscreen_HotspotRegistry_AddHotspot(
					arrow_xleft-4,
					arrow_top -4,
					img_spritewidth+8,
					img_spriteheight+8,
					10,
					24 );	
			}
			// The down arrow sits at the bottom of the list area and is pulled up if needed so the
			// whole sprite stays on screen.
			arrow_center_y = y_top + height;
			if ( arrow_center_y + img_spriteheight >= dph_screen_h__use_macro_instead )
				arrow_center_y = dph_screen_h__use_macro_instead - img_spriteheight;
			if ( top_btn_ofs + visible_btn_count < btn_count )
			{
				int arrow_xleft = x_left;
				int arrow_top = arrow_center_y;
				arrow_xleft -= img_spritewidth >> 1;				
				
				menu_mgr.menuVScrollArrowImage.DrawSubImage(
					arrow_xleft,
					arrow_top,
					img_spritewidth,
					img_spriteheight,
					arrow_xleft - img_spritewidth,
					arrow_top - img_spriteheight*revolve_fraction_numerator,
					0xffffff,
					0 );
					
				applet.NoClip();
				
				Touchscreen_HotspotRegistry_AddHotspot(
					arrow_xleft-4,
					arrow_top-4,
					img_spritewidth+8,
					img_spriteheight+8,
					11,
					24 );	
			}
		}
	}
	// angle: 16384 units per full turn; sin_table holds the first quarter turn in 129 steps
	public int Sin(
		int angle_old)
	{
		// Folds the angle into the first quarter turn: mask it to 0..16383, negate for the second
		// half, mirror the second and fourth quarters, then index the table in steps of 32 units.
		// Example: 5000 is in the second quarter, becomes 8192 - 5000 = 3192, index 99, giving
		// 15357 (about 0.937). Negative angles wrap through the mask: -4096 becomes 12288, giving
		// -16384. Sin(a + 4096) gives the cosine.
		int angle = angle_old;
		boolean need_negation = false;
		
		angle &= 0x3fff;
	
		if ( angle >= 8192 )
		{
			need_negation = true;
			if ( angle >= 12288 )
				angle = 16384 - angle;
			else
				angle -= 8192;
		}
		else if ( angle >= 4096 )
		{
			angle = 8192 - angle;
		}
		angle >>= 5;
		if ( need_negation )
				return -((int) sin_table[angle]);
			else
				return sin_table[angle];
	}
	
	
	// bitwise fixed-point square root
	public int ComputeSqrt(
		int inpt)
	{
		// Input and result are 14-bit fixed point (16384 = 1.0), as DrawCircle uses it. Example:
		// ComputeSqrt(65536), the root of 4.0, takes its only step in the first loop at i = 2 and
		// returns 32768 + 0x40 = 32832, just above 2.0. The first loop settles the high result
		// bits and the second the low ones; the final 0x40 is added to every result.
		int a, b;
		int x;
		int i;
		x = 0;
		a = 0x00400000;	
		b = 0x40000000;	
		
		for (i = 9; i != 0; i--)	
		{
			if ( ( x << i ) + b <= inpt)
			{
				inpt = inpt - ((x << i) + b);	
				x = x + a;	
			}
			a >>= 1;	
			b >>= 2;	
		}

		for (i = 7; i != 0; i--)	
		{
			if ( ( x >> (7-i) ) + b <= inpt)
			{
				inpt = inpt - ((x >> (7-i)) + b);	
				x = x + a;	
			}
			a >>= 1;	
			b >>= 2;	
		}
		return ((x+0x40)); 
		
	}
	
	
	public int Huffman_GetStringLen(
		GS60_BitStreamReader bitstream)
	{
		// Counts the characters of one string decoded from bitstream, not counting the 0
		// terminator. The bits are consumed, so the caller must rewind bitstream before decoding
		// the same string again. Example: 'a', 'b' and the terminator are three symbols, so 2 is
		// returned.
		int retval, c;
		int entry_size;
		
		retval = -1; 
		
		huffman_bitstream.Init( huffman_table );
		// The table begins with a 10-bit symbol width, and the tree follows at bit 10, where the
		// walk starts again for every symbol.
		entry_size = huffman_bitstream.Read( 10 );
		do
		{
			retval++;
			
			// walk the tree from the root, one input bit per inner node
			huffman_bitstream.SetOffset( 10 );
			// In the table, a 0 bit marks an inner node whose first field is the size of its left
			// subtree. An input bit of 1 skips that subtree (entries_to_skip entries of entry_size
			// + 1 bits each); an input bit of 0 steps over just the size field into the left
			// child. A 1 bit in the table marks a leaf holding an entry_size-bit symbol.
			while ( huffman_bitstream.Read( 1 ) == 0 )
			{
				if ( bitstream.Read( 1 ) != 0 )
				{
					int entries_to_skip = huffman_bitstream.Read( entry_size );
					huffman_bitstream.Skip( (entry_size+1) * entries_to_skip );
				}
				else
				{
					huffman_bitstream.Skip( entry_size );
				}
			}
			c = huffman_bitstream.Read( entry_size );

		}while ( (char) c != 0 );
						
		
		return(retval);
		
	}
	
	public String Huffman_ConstructString(
		GS60_BitStreamReader bitstream,
		int max_characters_to_process)
	{
		
		int c;
		int entry_size;
		
		// Decodes one 0-terminated string from bitstream with the same tree walk.
		// max_characters_to_process only sets the buffer's starting capacity.
		StringBuffer retval = new StringBuffer( max_characters_to_process );
		
		huffman_bitstream.Init( huffman_table );
		entry_size = huffman_bitstream.Read( 10 );
		do
		{
			
			huffman_bitstream.SetOffset( 10 );
			while ( huffman_bitstream.Read( 1 ) == 0 )
			{
				if ( bitstream.Read( 1 ) != 0 )
				{
					int entries_to_skip = huffman_bitstream.Read( entry_size );
					huffman_bitstream.Skip( (entry_size+1) * entries_to_skip );
				}
				else
				{
					huffman_bitstream.Skip( entry_size );
				}
			}
			c = huffman_bitstream.Read( entry_size );

			
			
			if ( (char) c != 0 )
				retval.append( (char) c );
			
		}while ( (char) c != 0 );

		
		return( retval.toString() );
	}
	
	public void Huffman_AppendToStringBuffer(
		StringBuffer retval,
		GS60_BitStreamReader bitstream)
	{
		
		int c;
		int entry_size;
		
		// Same decoding as Huffman_ConstructString, but the characters are appended to the
		// caller's buffer.
		huffman_bitstream.Init( huffman_table );
		entry_size = huffman_bitstream.Read( 10 );
		do
		{
			
			huffman_bitstream.SetOffset( 10 );
			while ( huffman_bitstream.Read( 1 ) == 0 )
			{
				if ( bitstream.Read( 1 ) != 0 )
				{
					int entries_to_skip = huffman_bitstream.Read( entry_size );
					huffman_bitstream.Skip( (entry_size+1) * entries_to_skip );
				}
				else
				{
					huffman_bitstream.Skip( entry_size );
				}
			}
			c = huffman_bitstream.Read( entry_size );

			
			
			if ( (char) c != 0 )
				retval.append( (char) c );
			
		}while ( (char) c != 0 );
		
	}
	
	public void propagateKeyPressed( int keyCode )
	{
		// A key reaches the canvas only when input is not being suppressed and the menu manager's
		// hijack hook does not take it. Releases are never suppressed or hijacked, so a canvas can
		// get a release without the matching press.
		if ( consume_keypresses_to_avoid_buffering_them_during_loading_and_other_long_operations == 0 )
			if ( menu_mgr.PROJ_HijackKeyPress( menu_mgr.cur_menu_id, keyCode ) == false )
				if ( cur_canvas != null )
					cur_canvas.keyPressed( keyCode );
	}
	public void propagateKeyReleased( int keyCode )
	{
		if ( cur_canvas != null )
			cur_canvas.keyReleased( keyCode );
	}
	public void propagateKeyPressedAndReleased( int keyCode )
	{
		// Used for keys made from touches: press and release are delivered back to back.
		propagateKeyPressed( keyCode );
		propagateKeyReleased( keyCode );
	}
	private void propagatePaint( GS60_Canvas canvas )
	{
		// The microtransaction manager is processed every frame before painting, which needs the
		// instance startApp creates. The registry is cleared just before paint, so it holds only
		// the hotspots of the frame being drawn. The activity indicator is drawn last, on top of
		// everything.
		applet.m_GS60_MicrotransactionMgr.process();
		
		if ( canvas != null )
		{
			Touchscreen_HotspotRegistry_Clear();
			canvas.paint();
		}
		
		ConditionallyDrawIphoneLikeActivityIndicator();
	}

	
	public void SendEmail(
		int forward_to,
		String hint_when_not_enough_params,
		String params_1,
		String params_2,
		String params_3,
		String params_4)
	{
	}
	
	public void SendSMS_DontCallMe_UseMacroInstead(
		StringBuffer phone_number_nullterminated,
		StringBuffer message_body_nullterminated,
		int clsid,
		int menu_to_activate_upon_success,
		int menu_to_activate_upon_failure)
	{}

	public void StringBuffer_AppendChar_UrlEncoded(
		StringBuffer dest,
		char c,
		int seshptr_int_extra_flags)
	{
		// Letters, digits and $ - _ . + ! * ' ( ) , pass through unchanged, and '@' also does when
		// flag value 2 is set. With flag value 1 a '\\' becomes %0A, a line feed. Anything else
		// becomes '%' plus two uppercase hex digits of the char's low 8 bits. Examples: ' ' gives
		// %20 and '/' gives %2F.
		if (	( c>='0' && c<='9' ) ||
					( c>='a' && c<='z' ) ||
					( c>='A' && c<='Z' ) ||
					( c=='$' ) ||
					( c=='-' ) ||
					( c=='_' ) ||
					( c=='.' ) ||
					( c=='+' ) ||
					( c=='!' ) ||
					( c=='*' ) ||
					( c=='\'' ) ||
					( c=='(' ) ||
					( c==')' ) ||
					( c==',' ) ||
					( c=='@' && ( seshptr_int_extra_flags & 2 )!=0 ) )
		{
			dest.append(c);
		}
		else if ( c=='\\' && ( seshptr_int_extra_flags & 1 )!=0 )
		{
			dest.append("%0A");
		}
		else
		{
			int hex_value_a;
			int hex_value_b;
			dest.append( '%' );
			hex_value_a = (int)( (c>>4) & 0x0f );
			hex_value_b = (int)( c & 0x0f );
			dest.append( (char) ( hex_value_a < 10 ? ( hex_value_a + '0' ) : ( hex_value_a + 'A' - 10 ) ) );
			dest.append( (char) ( hex_value_b < 10 ? ( hex_value_b + '0' ) : ( hex_value_b + 'A' - 10 ) ) );
		}
	
	}
	
	public void StringBuffer_AppendString_UrlEncoded(
		StringBuffer dest,
		String source_nullterminated,
		int seshptr_int_extra_flags)
	{
		int i, n;
		char c;
		
		// Encodes each char of the source in turn; a null source throws NullPointerException here.
		n = source_nullterminated.length();
		for ( i = 0; i < n; i++ )
		{
			c = source_nullterminated.charAt( i );
			applet.StringBuffer_AppendChar_UrlEncoded( dest,c,seshptr_int_extra_flags );
		}
	}

	public int UsageTracking_AppendStatsToSB(
		int category_to_generate,
		int divide_counts_by,
		StringBuffer dest)
	{
		// force entries 100003 and 100004 to fixed values before reporting category 0
		if ( category_to_generate == 0 )
		{
			// Adding the difference to the current value sets the entry to the target. A missing
			// entry is created holding that difference, which equals the target because
			// UsageTracking_GetVal returned 0.
			UsageTracking_Increment( 0, 100003, 0x1020000-UsageTracking_GetVal( 0, 100003 ) );
			UsageTracking_Increment( 0, 100004, 4-UsageTracking_GetVal( 0, 100004 ) );
		}
		
		int i, entry_count;
		
		entry_count = 0;
		// Writes "item,count," for each entry in the category, with the count divided by
		// divide_counts_by and rounded half up, and returns how many pairs were written.
		// divide_counts_by must not be 0. Example: a count of 7 divided by 2 is written as 4.
		for ( i = 0; i < usage_tracking__active_count; i++ )
		{
			// Categories are compared as bytes, the way they are stored, so 256 and 0 count as the
			// same category.
			if ( (byte) category_to_generate == (byte) usage_tracking__category[i] )
			{
				dest.append( usage_tracking__item[i] );
				dest.append(',');
				dest.append( ( usage_tracking__count[i] + ( divide_counts_by >> 1 ) ) / divide_counts_by );
				dest.append(',');
				entry_count++;
			}
		}
		return entry_count;
	}
	
	
	
private void png_checksum__make_crc_table(  )
	{
		// Standard CRC-32 table for the reflected polynomial 0xEDB88320. Masking with 0x7fffffff
		// after >> turns the signed shift into the logical shift the algorithm needs.
		int c;
		int k;
		int n;
		for (n = 0; n < 256; n++) {
			c = (int) n;
			for (k = 0; k < 8; k++) {
				if ((c & 1) != 0)
					c = 0xedb88320 ^ ((c>>1) & 0x7fffffff);
				else
					c = ((c>>1) & 0x7fffffff);
			}
			png_checksum__crc_table[n] = c;
		}
		png_checksum__crc_table_computed = true;
	}

	// CRC-32 of buf[offset .. len-1], unrolled 16 bytes at a time
	public int png_checksum__compute_crc(
		byte[] buf,
		int len,
		int offset
		)
{
		int c;
		
		if (!png_checksum__crc_table_computed)
			png_checksum__make_crc_table(  );
		c = 0xffffffff;
		
			 // len becomes the byte count here. The remainder (count mod 16) is hashed first one
			 // byte at a time, then the 16-byte blocks. The bytes stay in order, so this gives the
			 // same result as a plain loop. Example: offset 4 and len 40 give 36 bytes: 4 single
			 // bytes, then 2 blocks.
			 len = len - offset;
				int big_loop_count = len>>4;
				int n = (len-(big_loop_count<<4)) - 1;
			while (n >= 0) 
			{
				// (c >> 8) & 0xffffff is the logical right shift, done on a signed int.
				c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
				n--;
			}
			
			n=big_loop_count-1;
			while (n >= 0) 
			{
					c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
					c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
					c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
					c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
					c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
					c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
					c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
					c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
					c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
					c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
					c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
					c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
					c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
					c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
					c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
					c = png_checksum__crc_table[(c ^ buf[offset++]) & 0xff] ^ ((c >> 8)&0xffffff);
				n--;
			}
		 // The final inversion completes the standard CRC-32, so results match other CRC-32
		 // implementations.
		 return c ^ 0xffffffff;
	}

	
	// Adler-32 of len bytes starting at buf[offset]
	public long png_checksum__adler32(
		byte[] buf,
		int offset,
		int len
		)
	{
	  	// The sums are reduced modulo 65521 after at most 5552 bytes, the usual Adler-32 block
	  	// limit. Inside a block the leftover len % 16 bytes run first, then groups of 16. Example:
	  	// the single byte 'a' (97) gives s1 = 98 and s2 = 98, result 0x00620062.
	  	long BASE = 65521;
	  	long NMAX = 5552;
	   	long s1 = 1;
 		long s2 = 0;
			
			while (len > 0 ) 
			{
				int k = 0;
				int n;
				// A full block is exactly 347 groups of 16 bytes (5552 / 16), with no leftover
				// bytes.
				if ( len >= NMAX )
					{
						n = (int) ( NMAX/16 );
						len -= NMAX;
					}
					else
					{
					k = len;
					n = k >> 4;
					k -= n << 4;
					len = 0;
					}
				while (k > 0) 
				{
					k--;
					s1 += (buf[offset++]&0xff);
					s2 += s1;
				}
				
				while (n>0) 
				{
					n--;
 					s1 += (buf[offset++]&0xff); s2 += s1;
					s1 += (buf[offset++]&0xff); s2 += s1;
					s1 += (buf[offset++]&0xff); s2 += s1;
					s1 += (buf[offset++]&0xff); s2 += s1;
					s1 += (buf[offset++]&0xff); s2 += s1;
					s1 += (buf[offset++]&0xff); s2 += s1;
 					s1 += (buf[offset++]&0xff); s2 += s1;
					s1 += (buf[offset++]&0xff); s2 += s1;
					s1 += (buf[offset++]&0xff); s2 += s1;
					s1 += (buf[offset++]&0xff); s2 += s1;
					s1 += (buf[offset++]&0xff); s2 += s1;
					s1 += (buf[offset++]&0xff); s2 += s1;
					s1 += (buf[offset++]&0xff); s2 += s1;
					s1 += (buf[offset++]&0xff); s2 += s1;
					s1 += (buf[offset++]&0xff); s2 += s1;
					s1 += (buf[offset++]&0xff); s2 += s1;
				}
				s1 %= BASE;
				s2 %= BASE;
			}
	   return (s2 << 16) | s1;	
	}
	
	
	
	public  void UsageTracking_Increment(
		int category,
		int item,
		int number_to_add)
	{
		// Finds the entry by category (compared as a byte) and item, and adds number_to_add. A new
		// pair is appended with number_to_add as its count. When all 100 slots are in use, a new
		// pair is dropped without notice.
		int i;
		for ( i = 0; i < usage_tracking__active_count; i++ )
			if ( (byte) category == (byte) usage_tracking__category[i] && item == usage_tracking__item[i] )
				break;
		if ( i < 100 )
		{
			if ( i >= usage_tracking__active_count )
			{
				usage_tracking__category[usage_tracking__active_count] = (byte) category;
				usage_tracking__item[usage_tracking__active_count] = item;
				usage_tracking__count[usage_tracking__active_count] = number_to_add;
				usage_tracking__active_count++;
			}
			else
			{
				usage_tracking__count[i] += number_to_add;
			}
		}
	}

	
	public int UsageTracking_GetVal(
		int category,
		int item)
	{
		// Returns the count for the pair, or 0 when the pair was never recorded.
		int i;
		for ( i = 0; i < usage_tracking__active_count; i++ )
			if ( (byte) category == (byte) usage_tracking__category[i] && item == usage_tracking__item[i] )
				return usage_tracking__count[i];
		return 0;
	}
	
	
	
	
	public void UsageTracking_Save(
		FileOutputStream file_handle)
		throws Exception
	{
		// Format: the entry count as 32 bits, then for each entry an 8-bit category, a 32-bit item
		// and a 32-bit count. UsageTracking_Load reads the same order.
		int i;
		applet.LoadSave_Write32( file_handle, usage_tracking__active_count );
		for ( i = 0; i < usage_tracking__active_count; i++ )
		{
			applet.LoadSave_Write8( file_handle, usage_tracking__category[i] );
			applet.LoadSave_Write32( file_handle, usage_tracking__item[i] );
			applet.LoadSave_Write32( file_handle, usage_tracking__count[i] );
		}
	}
	public void UsageTracking_Load(
		FileInputStream file_handle)
		throws Exception
	{
		// The stored count is used as read. It must be at most 100, the array size, or the loop
		// throws ArrayIndexOutOfBoundsException to the caller.
		int i;
		usage_tracking__active_count = applet.LoadSave_ReadS32( file_handle );
		for ( i = 0; i < usage_tracking__active_count; i++ )
		{
			usage_tracking__category[i] = applet.LoadSave_ReadS8( file_handle );
			usage_tracking__item[i] = applet.LoadSave_ReadS32( file_handle );
			usage_tracking__count[i] = applet.LoadSave_ReadS32( file_handle );
		}
	}
	
	
	
	public int ExternalParam_GetInt__DontCallMe_UseMacroInstead(
		String param_tagname,
		int value_if_tag_not_found_or_param_not_properly_numeric)
	{
		// Looks the tag up in the built-in table and parses the value as an unsigned decimal. A
		// missing tag or any non-digit character gives the default, and an empty value gives 0.
		// Example: Version yields 118, while PROJ_NET_DL_FIRST_CHECK_SEC, which is not in the
		// table, yields the default.
		int i;
		String param_ptr = ExternalParam_GetFilename__DontCallMe_UseMacroInstead( param_tagname, null);
		if ( param_ptr != null )
			{
			i = 0;
			int n = 0;
			while ( i < param_ptr.length() )
				{
				char c = param_ptr.charAt( i );
				if ( c >='0' && c <='9' )
					{
					n *= 10;
					n += c-'0';
					i++;
					}
					else
					{
					return value_if_tag_not_found_or_param_not_properly_numeric;
					}
				}
			return n;
			}
	return value_if_tag_not_found_or_param_not_properly_numeric;
	}


	private void ExternalParam_LoadFiles( )
	{
		// Builds the fixed parameter table: 11 tags, each with the same text in the filename and
		// string columns, in arrays sized 20.
		external_param__tags = new String[20];
		external_param__values_filename = new String[20];
		external_param__values_string = new String[20];
		external_param__num_tag_values = 0;

		external_param__tags[external_param__num_tag_values] = "PROJ_DL_URL";
		external_param__values_filename[external_param__num_tag_values] = "bjc2_dl_check.php";
		external_param__values_string[external_param__num_tag_values] = "bjc2_dl_check.php";
		++external_param__num_tag_values;

		external_param__tags[external_param__num_tag_values] = "PROJ_ITEM_URL";
		external_param__values_filename[external_param__num_tag_values] = "bjc2_item_dl.php";
		external_param__values_string[external_param__num_tag_values] = "bjc2_item_dl.php";
		++external_param__num_tag_values;

		external_param__tags[external_param__num_tag_values] = "LEADERBOARD_DL_URL";
		external_param__values_filename[external_param__num_tag_values] = "gs60_leaderboard.php";
		external_param__values_string[external_param__num_tag_values] = "gs60_leaderboard.php";
		++external_param__num_tag_values;

		external_param__tags[external_param__num_tag_values] = "PROJ_DL_Server";
		external_param__values_filename[external_param__num_tag_values] = "www.asset-host.example";
		external_param__values_string[external_param__num_tag_values] = "www.asset-host.example";
		++external_param__num_tag_values;

		external_param__tags[external_param__num_tag_values] = "PROJ_DL_Path";
		external_param__values_filename[external_param__num_tag_values] = "/cgi-bin/bjc2/";
		external_param__values_string[external_param__num_tag_values] = "/cgi-bin/bjc2/";
		++external_param__num_tag_values;

		external_param__tags[external_param__num_tag_values] = "LEADERBOARD_DL_Server";
		external_param__values_filename[external_param__num_tag_values] = "www.asset-host.example";
		external_param__values_string[external_param__num_tag_values] = "www.asset-host.example";
		++external_param__num_tag_values;

		external_param__tags[external_param__num_tag_values] = "LEADERBOARD_DL_Path";
		external_param__values_filename[external_param__num_tag_values] = "/cgi-bin/leaderboard/";
		external_param__values_string[external_param__num_tag_values] = "/cgi-bin/leaderboard/";
		++external_param__num_tag_values;

		external_param__tags[external_param__num_tag_values] = "PROJ_Heap";
		external_param__values_filename[external_param__num_tag_values] = "100000000";
		external_param__values_string[external_param__num_tag_values] = "100000000";
		++external_param__num_tag_values;

		external_param__tags[external_param__num_tag_values] = "Version";
		external_param__values_filename[external_param__num_tag_values] = "118";
		external_param__values_string[external_param__num_tag_values] = "118";
		++external_param__num_tag_values;

		external_param__tags[external_param__num_tag_values] = "PROJ_DL_Param";
		// The size-category name is joined with string concatenation, so a null name becomes the
		// text "null".
		external_param__values_filename[external_param__num_tag_values] = "android_google_" + GS60_Android_Main.gs60_android_main.GetAndroidSizeCategory_Name( );
		external_param__values_string[external_param__num_tag_values] = "android_google_" + GS60_Android_Main.gs60_android_main.GetAndroidSizeCategory_Name( );
		++external_param__num_tag_values;

		external_param__tags[external_param__num_tag_values] = "MT_APP_ID";
		external_param__values_filename[external_param__num_tag_values] = "YOUR_MT_APP_ID";
		external_param__values_string[external_param__num_tag_values] = "YOUR_MT_APP_ID";
		++external_param__num_tag_values;
	}
	public String ExternalParam_GetFilename__DontCallMe_UseMacroInstead( String tag, String default_val )
	{
		// Builds the table on first use, then returns the value of the first tag that matches
		// exactly (case-sensitive), or default_val.
		if( external_param__tags == null )
			ExternalParam_LoadFiles( );
		for( int j = 0;  j < external_param__num_tag_values;  j++ )
			if( tag.compareTo( external_param__tags[j] ) == 0 )
				return external_param__values_filename[j];
		return default_val;
	}
	public String ExternalParam_GetString__DontCallMe_UseMacroInstead( String tag, String default_val )
	{
		// Same lookup as ExternalParam_GetFilename__DontCallMe_UseMacroInstead, returning the
		// string column.
		if( external_param__tags == null )
			ExternalParam_LoadFiles( );
		for( int j = 0;  j < external_param__num_tag_values;  j++ )
			if( tag.compareTo( external_param__tags[j] ) == 0 )
				return external_param__values_string[j];
		return default_val;
	}




	private void propagateTouchEvent( int type )
	{
		// Touch input is dropped while keypresses are being consumed
		if( consume_keypresses_to_avoid_buffering_them_during_loading_and_other_long_operations == 0 )
		{
			// First try to find a hotspot that was hit
			int high_bits_order;
			// Hotspots are tested in passes by priority (flags bits 24 and up, from 0 to 8) and,
			// within a pass, in registration order. The test uses the press position, not the
			// current one. A hotspot with 0x20 ends the current pass early. On a hit: a release in
			// place with 0x10 fires the hotspot's key and stops; 0x08 while still in place, 0x01
			// on press, 0x04 on drag or 0x02 on release swallows the event. Any other hit lets the
			// scan go on.
			for( high_bits_order = 0; high_bits_order <= 8; ++high_bits_order )
			{
				for( int j = 0; j < touchscreen__hotspot_registry__count; ++j )
				{
					if( touchscreen__hotspot_registry__flags[j]>>24 == high_bits_order )
					if( touchscreen__press_x__UNMODIFIABLE >= touchscreen__hotspot_registry__x[j] )
					if( touchscreen__press_y__UNMODIFIABLE >= touchscreen__hotspot_registry__y[j] )
					if( touchscreen__press_x__UNMODIFIABLE < touchscreen__hotspot_registry__x[j] + touchscreen__hotspot_registry__w[j] )
					if( touchscreen__press_y__UNMODIFIABLE < touchscreen__hotspot_registry__y[j] + touchscreen__hotspot_registry__h[j] )
					{
						// For flags 24: the press and drags that stay in place are swallowed by
						// 0x08, and a release in place fires the key through 0x10. Once the finger
						// has moved away, events fall through to PROJ_touchEvent and the canvas.
						if( (touchscreen__hotspot_registry__flags[j] & 0x20) != 0 )
							break;

						if( type == 2 && touchscreen_gesture__release_in_place && (touchscreen__hotspot_registry__flags[j] & 0x10) != 0 )
						{
							// last_raw_keycode and the hotspot flag are set only while the
							// simulated key is delivered, then cleared.
							last_raw_keycode = touchscreen__hotspot_registry__keycode[j];
							touchscreen__key_was_really_a_hotspot_click = true;
							propagateKeyPressedAndReleased( touchscreen__hotspot_registry__keycode[j] );
							touchscreen__key_was_really_a_hotspot_click = false;
							last_raw_keycode = 0;
							return;
						}
						else if( touchscreen_gesture__release_in_place && (touchscreen__hotspot_registry__flags[j] & 8) != 0 ||
								type == 0 && (touchscreen__hotspot_registry__flags[j] & 1) != 0 ||
								type == 1 && (touchscreen__hotspot_registry__flags[j] & 4) != 0 ||
								type == 2 && (touchscreen__hotspot_registry__flags[j] & 2) != 0 )
						{
							return;
						}
					}
				}
			}

			// If no hotspots were hit, raw touchscreen input goes to a hook (if one's set) then to GS60_Canvas
			if( !PROJ_touchEvent( type ) )
				if( cur_canvas != null )
					cur_canvas.touchEvent( type );
		}
	}
	public void myPointerPressed( int x, int y )
	{
		// Touch-down: marks the touch as held and in place, sets the current, previous and press
		// positions to the same point, and dispatches event type 0.
		touchscreen__held = true;
		touchscreen_gesture__release_in_place = true;
		touchscreen__cur_x = x; touchscreen__prev_x = x; touchscreen__press_x = x; touchscreen__press_x__UNMODIFIABLE = x;
		touchscreen__cur_y = y; touchscreen__prev_y = y; touchscreen__press_y = y; touchscreen__press_y__UNMODIFIABLE = y;
		touchscreen__cur_time = touchscreen__prev_time = touchscreen__press_time = (int)SystemClock.uptimeMillis( );
		propagateTouchEvent( 0 );
	}
	private void myPointerDraggedOrReleased_Helper( int x, int y )
	{
		// Moves the current sample into prev and records the new one. Once the finger has been
		// (width + height) / 20 pixels or more from the press point on either axis,
		// release_in_place is cleared for the rest of this touch. Example: a 480x800 screen gives
		// a 64-pixel threshold.
		touchscreen__prev_x = touchscreen__cur_x;
		touchscreen__prev_y = touchscreen__cur_y;
		touchscreen__prev_time = touchscreen__cur_time;
		touchscreen__cur_x = x;
		touchscreen__cur_y = y;
		touchscreen__cur_time = (int)SystemClock.uptimeMillis( );
		int delta_x = x - touchscreen__press_x__UNMODIFIABLE;
		int delta_y = y - touchscreen__press_y__UNMODIFIABLE;
		if( delta_x >= (applet.dph_screen_w__use_macro_instead + applet.dph_screen_h__use_macro_instead) / 20 ||
				delta_y >= (applet.dph_screen_w__use_macro_instead + applet.dph_screen_h__use_macro_instead) / 20 ||
				delta_x <= -((applet.dph_screen_w__use_macro_instead + applet.dph_screen_h__use_macro_instead) / 20) ||
				delta_y <= -((applet.dph_screen_w__use_macro_instead + applet.dph_screen_h__use_macro_instead) / 20)
				)
			touchscreen_gesture__release_in_place = false;
	}
	public void myPointerDragged( int x, int y )
	{
		// Drags with no touch held are ignored; otherwise they are dispatched as event type 1.
		if( touchscreen__held )
		{
			myPointerDraggedOrReleased_Helper( x, y );
			propagateTouchEvent( 1 );
		}
	}
	public void myPointerReleased( int x, int y )
	{
		// Classifies the swipe before dispatching event type 2. Below the threshold both deltas
		// stay 0. Otherwise the larger axis gets ±1, and the smaller axis does too when its
		// movement is more than half of the larger, which gives diagonal swipes. Example on
		// 480x800 (threshold 64): dx 100 and dy -60 give x = 1 and y = -1, because 60·100 >
		// 100·50.
		if( touchscreen__held )
		{
			myPointerDraggedOrReleased_Helper( x, y );
			int delta_x = x - touchscreen__press_x__UNMODIFIABLE;
			int delta_y = y - touchscreen__press_y__UNMODIFIABLE;
			int abs_delta_x = delta_x < 0 ? -delta_x : delta_x;
			int abs_delta_y = delta_y < 0 ? -delta_y : delta_y;
			touchscreen_gesture__significant_delta_x = touchscreen_gesture__significant_delta_y = 0;
			if( abs_delta_x >= (applet.dph_screen_w__use_macro_instead + applet.dph_screen_h__use_macro_instead) / 20 ||
				abs_delta_y >= (applet.dph_screen_w__use_macro_instead + applet.dph_screen_h__use_macro_instead) / 20
				)
			{
				if( abs_delta_x > abs_delta_y ) {
					touchscreen_gesture__significant_delta_x = ( delta_x > 0 ? 1 : -1 );
					if( abs_delta_y * 100 > abs_delta_x * 50 )
						touchscreen_gesture__significant_delta_y = ( delta_y > 0 ? 1 : -1 );
				}
				else {
					touchscreen_gesture__significant_delta_y = ( delta_y > 0 ? 1 : -1 );
					if( abs_delta_x * 100 > abs_delta_y * 50 )
						touchscreen_gesture__significant_delta_x = ( delta_x > 0 ? 1 : -1 );
				}
			}
			propagateTouchEvent( 2 );
			// touchscreen__held is cleared only after dispatch, so release handlers still see it
			// set.
			touchscreen__held = false;
		}
	}


	boolean ConsiderSwappingTheCanvas( boolean issue_repaint )
	{
		// Installs next_canvas when it differs from cur_canvas, calling hideNotify(1) on the old
		// canvas and showNotify(1) on the new one, and blocks input for two frames. The loop runs
		// again if showNotify requests yet another canvas. Requesting the canvas that is already
		// current only clears the request. Returns whether a swap took place.
		boolean swapped = false;

		while( next_canvas != null )
		{
			if( cur_canvas != next_canvas )
			{
				consume_keypresses_to_avoid_buffering_them_during_loading_and_other_long_operations = 2;

				swapped = true;
				if( cur_canvas != null )
					cur_canvas.hideNotify( 1 );
				cur_canvas = next_canvas;
				next_canvas = null;
				cur_canvas.showNotify( 1 );
				// Repaint only once no further canvas swap is pending
				if( next_canvas == null && issue_repaint )
				{
					CancelTimer( );
					timer_trigger_time = (int)SystemClock.uptimeMillis( );
					ForceRepaint( );
				}
			}
			else
				next_canvas = null;
		}

		return swapped;
	}

	public void mySuspendNotify( )
	{
		// Acts once per suspension: stops sounds, cancels the frame timer, hides the canvas with
		// reason 0 and calls the project hook.
		if( !suspend_flag )
		{
			suspend_flag = true;
			applet.m_GS60_SoundMgr.StopAll( );
			CancelTimer( );
			if( cur_canvas != null )
				cur_canvas.hideNotify( 0 );
			PROJ_suspendApp( );
		}
	}
	public void myResumeNotify( )
	{
		// Undoes a suspension once, then schedules a full redraw (the 5 ms period is raised to the
		// 16 ms minimum) and installs any canvas requested meanwhile. The 4-frame input block
		// below is applied on every call, even without an earlier suspend.
		if( suspend_flag )
		{
			suspend_flag = false;
			if( cur_canvas != null )
				cur_canvas.showNotify( 0 );
			PROJ_resumeApp( );
			ResetOneShotTimer( 5, true );
			ConsiderSwappingTheCanvas( true );
		}

		// Ignore input for a short while after a resume
		applet.consume_keypresses_to_avoid_buffering_them_during_loading_and_other_long_operations = 4;
	}
	public void myAppMovedToBackground( )
	{
		// Saves the project preferences through the hook, tells the canvas, and then records
		// running = false, so the next start does not count this exit as a crash.
		if( !background_flag )
		{
			background_flag = true;
			PROJ_appMovedToBackground( );
			if( cur_canvas != null )
				cur_canvas.appMovedToBackground( );
			BuiltinAssetDownloadMgr_Save( false );
		}
	}
	public void myAppMovedToForeground( )
	{
		// Records running = true again. A process that dies while in the foreground is then seen
		// by BuiltinAssetDownloadMgr_Load as a crash.
		if( background_flag )
		{
			background_flag = false;
			PROJ_appMovedToForeground( );
			if( cur_canvas != null )
				cur_canvas.appMovedToForeground( );
			BuiltinAssetDownloadMgr_Save( true );
		}
	}

	public void UnicodeConvert_DontCallThisDirectly_UseTheMacro( StringBuffer sb )
	{
		// Replaces each ~uXXXX (four hex digits, either case) in place with the single char it
		// encodes. A sequence with a non-hex digit, or one that would run past the end of the
		// buffer, is left alone. Example: "A~u00e9B" becomes 'A', the char 0xE9, 'B'. len shrinks
		// by 5 for each replacement, so the loop stays inside the buffer.
		int len = sb.length( );
		for( int j = 0; j < len; ++j )
		{
			if( j+5 >= len || sb.charAt( j ) != '~' || sb.charAt( j+1 ) != 'u' )
				continue;
			else
			{
				int unicode_value = 0;
				int k_max;
				boolean failed = false;
				for( k_max = 0; k_max < 4; ++k_max )
				{
					char ch = sb.charAt( j + k_max + 2 );
					if( ch >= '0' && ch <= '9' )
						ch -= '0';
					else if( ch >= 'a' && ch <= 'f' )
						ch -= 'a' - 10;
					else if( ch >= 'A' && ch <= 'F' )
						ch -= 'A' - 10;
					else
						failed = true;
					unicode_value = 16 * unicode_value + ch;
				}
				if( !failed )
				{
					sb.setCharAt( j, (char)unicode_value );
					sb.delete( j + 1, j + 5 + 1 );
					len -= 5;
				}
			}
		}
	}

	public void forceRecalcScreenDimensions_DontCallDirectly_UseMacroInstead( boolean startup )
	{
		// Ask Android for the latest screen dimensions
		GS60_Android_Main.gs60_android_main.setScreenDimensions( );
	}

	int gs60_activity_indicator__like_iphones__portrait_x; // 1/16384ths of a screen width
	int gs60_activity_indicator__like_iphones__portrait_y; // 1/16384ths of a screen height
	int gs60_activity_indicator__like_iphones__landscape_x; // 1/16384ths of a screen width
	int gs60_activity_indicator__like_iphones__landscape_y; // 1/16384ths of a screen height
	public void ConditionallyDrawIphoneLikeActivityIndicator( )
	{
		// When enabled, draws eight dots in a ring, with the brightest dot moving on every 200 ms.
		// The centre is set in 1/16384ths of the screen for each orientation. The dot radius is 1%
		// and the ring radius 3% of the screen width in landscape, or of the height in portrait.
		// Example: landscape with width 800 gives dots of radius 8 on a ring of radius 24.
		if( gs60_activity_indicator__like_iphones__enable )
		{
			int first_dot = (int)SystemClock.uptimeMillis( ) / 200 % 8;
			int x, y, r, dist;

			if( applet.dph_screen_w__use_macro_instead > applet.dph_screen_h__use_macro_instead )
			{
				x = ( applet.dph_screen_w__use_macro_instead * gs60_activity_indicator__like_iphones__landscape_x ) >> 14;
				y = ( applet.dph_screen_h__use_macro_instead * gs60_activity_indicator__like_iphones__landscape_y ) >> 14;
				r = applet.dph_screen_w__use_macro_instead / 100;
				dist = ( applet.dph_screen_w__use_macro_instead / 100 ) * 3;
			}
			else
			{
				x = ( applet.dph_screen_w__use_macro_instead * gs60_activity_indicator__like_iphones__portrait_x ) >> 14;
				y = ( applet.dph_screen_h__use_macro_instead * gs60_activity_indicator__like_iphones__portrait_y ) >> 14;
				r = applet.dph_screen_h__use_macro_instead / 100;
				dist = ( applet.dph_screen_h__use_macro_instead / 100 ) * 3;
			}

			SetAlpha( 80 );

			for( int j = 0; j < 8; ++j )
			{
				// Intensity runs from 7 for the leading dot down to 0 behind it, and ·192/7 + 32
				// maps that to grey levels 32 to 224.
				int intensity = 7 - ( ( j + 8 - first_dot ) % 8 );
				intensity = intensity * ( 255 - 63 ) / 7 + 32;
				int c = intensity << 16 | intensity << 8 | intensity;

				// Dot j sits at angle j·2048, an eighth of a turn. Sin(angle + 4096) supplies the
				// cosine, and each 14-bit fixed-point product is shifted back by 14.
				int temp_x = x - (int)( (long)dist * applet.Sin( j * 16384/8 ) >> 14 );
				int temp_y = y + (int)( (long)dist * applet.Sin( j * 16384/8 + 4096 ) >> 14 );
				DrawCircle( temp_x,
							temp_y,
							r,
							c, c, true
							);
			}

			SetAlpha( 255 );
		}
	}

	public int GetNetworkingSWID( int index )
	{
		// Returns one of two words that identify this install, loaded once from net_swid.sav
		// (format byte 13 and two 32-bit words). A missing or mismatched file makes the readers
		// return 0. Index 0 returns the first word; any other index returns the second.
		if( NetworkingSWID_word0 == 0 && NetworkingSWID_word1 == 0 )
		{
			FileInputStream load_handle = null;
			try {
				load_handle = GS60_Android_Main.gs60_android_main.openFileInput( "net_swid.sav" );
			}
			catch( Exception ex ) {}
			if( load_handle != null )
			{
				int version = 0;
				try {
					version = applet.LoadSave_ReadU8( load_handle );
				}
				catch( Exception ex ) { load_handle = null; }
				if( version != 13 )
				{
					if( load_handle != null )
						try { load_handle.close( ); }
						catch( Exception ex ) {}
					load_handle = null;
				}
			}
			try {
				NetworkingSWID_word0 = applet.LoadSave_ReadS32( load_handle );
				NetworkingSWID_word1 = applet.LoadSave_ReadS32( load_handle );
			}
			catch( Exception ex ) { }
			if( load_handle != null )
				try { load_handle.close( ); }
				catch( Exception ex ) {}

			// Both words 0 means no stored id. A new pair is made from wall-clock seconds and
			// uptime milliseconds, each masked to non-negative, retried until they are not both
			// zero, and then saved.
			if( NetworkingSWID_word0 == 0 && NetworkingSWID_word1 == 0 ) {
				do {
					NetworkingSWID_word0 = (int)(System.currentTimeMillis( ) / 1000) & 0x7FFFFFFF;
					NetworkingSWID_word1 = (int)SystemClock.uptimeMillis( ) & 0x7FFFFFFF;
				}
				while( NetworkingSWID_word0 == 0 && NetworkingSWID_word1 == 0 );

				FileOutputStream save_handle = null;
				try {
					save_handle = GS60_Android_Main.gs60_android_main.openFileOutput( "net_swid.sav", GS60_Android_Main.MODE_PRIVATE );
					applet.LoadSave_Write8( save_handle, 13 );
				}
				catch( Exception ex ) { save_handle = null; }
				try {
					applet.LoadSave_Write32( save_handle, NetworkingSWID_word0 );
					applet.LoadSave_Write32( save_handle, NetworkingSWID_word1 );
				}
				catch( Exception ex ) { }
				if( save_handle != null )
					try { save_handle.close( ); }
					catch( Exception ex ) {}
			}
		}

		return index == 0 ? NetworkingSWID_word0 : NetworkingSWID_word1;
	}

	boolean conditionallyDestroyApp( )
	{
		// Returns true whenever an exit was requested; destroyApp and finishing the activity
		// happen only on the first such call.
		boolean destroyed = false;
		if( applet.exit_requested ) {
			if( !destroy_app_already_called_manually ) {
				destroy_app_already_called_manually = true;
				destroyApp( true );
				GS60_Android_Main.gs60_android_main.finish( );
			}
			destroyed = true;
		}
		return destroyed;
	}

	/*
	 *	RENDERING
	 */

	public void PageFlip( )
	{
	}



	/*
	 *	PRIMITIVES
	 */

	public void SetAlpha( int a )
	{
		cur_alpha = a;
	}
	public void SetColor( int the_color )
	{
		cur_color = the_color;
	}


	void SetClip( int x, int y, int w, int h )
	{
		// Stores a clip rectangle. Only its vertical range is used, by DrawSubstring, which passes
		// it on to the font.
		clip_rect_x = x;
		clip_rect_y = y;
		clip_rect_w = w;
		clip_rect_h = h;
		clip_rect_valid = true;
	}

	void NoClip( )
	{
		clip_rect_valid = false;
	}
	void FillRect( int x, int y, int w, int h )
	{
		GS60_Android_Main.gs60_android_main.gs60_android_renderer.FillRect( x, y, w, h );
	}
	void DrawLine( int x1, int y1, int x2, int y2 )
	{
		// Draws through OpenGL ES directly, reusing GS60_Android_Image's shared vertex buffer.
		// Nothing is drawn until that buffer exists, and the colour comes from cur_color.
		if( GS60_Android_Image.vertex_buffer != null ) {
			GL10 gl = GS60_Android_Main.gs60_android_main.gl;
			GS60_Android_Image.vertex_buffer.put( 0, x1 );
			GS60_Android_Image.vertex_buffer.put( 1, y1 );
			GS60_Android_Image.vertex_buffer.put( 2, x2 );
			GS60_Android_Image.vertex_buffer.put( 3, y2 );
			gl.glLineWidth( 1.0f );
			gl.glColor4f( ( ( cur_color >> 16 ) & 255 ) / 255.0f,
							( ( cur_color >> 8 ) & 255 ) / 255.0f,
							( ( cur_color >> 0 ) & 255 ) / 255.0f,
							255.0f );
			gl.glVertexPointer( 2, GL10.GL_FLOAT, 0, GS60_Android_Image.vertex_buffer );
			gl.glEnableClientState( GL10.GL_VERTEX_ARRAY );
			gl.glDrawArrays( GL10.GL_LINES, 0, 2 );
			gl.glDisableClientState( GL10.GL_VERTEX_ARRAY );
		}
	}

	int GetFontHeight( )
	{
		// All text measuring goes through cur_font, which must be set before any of these calls.
		return cur_font.font_height;
	}
	int GetFontHeight( GS60_GraphicalFont f )
	{
		return f.font_height;
	}
	int GetSubstringWidth( String str, int start_index, int width )
	{
		return cur_font.GetSubstringWidth( str, start_index, width );
	}
	int GetStringWidth( String str )
	{
		return cur_font.GetStringWidth( str );
	}
	int GetStringWidth( String str, int start_index, int width )
	{
		// The third argument is a character count, as in GetSubstringWidth.
		return cur_font.GetSubstringWidth( str, start_index, width );
	}




	
		
	
	
	
	
	
	
	
	
	
	

	
	
	
	


	void DrawSubstring(String str, int draw_start, int draw_len, int x, int y, int justify)
	{
		// 0 = left, 1 = centered, anything else = right aligned
		if (justify != 0)
		{
			// Centred text moves left by half its width and right-aligned text by its full width,
			// so x is the centre or the right edge.
			int text_width = cur_font.GetSubstringWidth(str, draw_start, draw_len);
			
			if (justify == 1)
				text_width >>= 1;
				
			x -= text_width;
		}
		
		int clip_y_top, clip_y_bot;
		
		// With no clip both bounds are -1; otherwise the font receives the top and bottom y of the
		// clip rectangle.
		if (!clip_rect_valid)
		{
			clip_y_top = -1;
			clip_y_bot = -1;
		}
		else
		{
			clip_y_top = clip_rect_y;
			clip_y_bot = clip_rect_y + clip_rect_h;
		}

		cur_font.DrawSubstring(str, draw_start, draw_len, x, y, clip_y_top, clip_y_bot);
	}
	void DrawString(String str, int x, int y, int justify)
	{
		int len = str.length();
		DrawSubstring(str, 0, len, x, y, justify);
	}
	
	public void Exit()
	{
		exit_requested = true;
		ForceRepaint();
	}
	
	public int LoadSave_ReadU8(FileInputStream handle)
	{
		// Returns the next byte as 0 to 255, -1 at the end of the stream, and 0 for a null handle
		// or a read error. This lets callers read from a file that failed to open and get zeros.
		int retval;
		if (handle != null)
		{
			try
			{
				retval = handle.read();
			}
			catch (Exception e)
			{
				retval = 0;
			}
		}
		else
		{
			retval = 0;
		}
		
		return retval;
		
	}
	
	public byte LoadSave_ReadS8(FileInputStream handle)
	{
		// The cast to byte turns 255 into -1.
		return (byte)LoadSave_ReadU8(handle);
	}
	
	public int LoadSave_ReadU16(FileInputStream handle)
	{
		// Big-endian: the first byte is the high one. Example: 0x01 0x02 gives 258.
		int retval;
		
		if (handle != null)
		{
			try
			{
				retval = handle.read();
				retval <<= 8;
				retval += handle.read();
			}
			catch (Exception e)
			{
				retval = 0;
			}
		}
		else
		{
			retval = 0;
		}
		
		return retval;
	}
	
	public short LoadSave_ReadS16(FileInputStream handle)
	{
		return (short)LoadSave_ReadU16(handle);
	}
	
	public int LoadSave_ReadS32(FileInputStream handle)
	{
		// Big-endian; each byte is shifted in turn. Example: FF FF FF FE gives -2. A read error
		// partway through returns 0, as does a null handle.
		int retval;
		
		if (handle != null)
		{
			retval = 0;
			for (int i = 0; i < 4; i++)
			{
				try
				{
					retval <<= 8;
					retval += handle.read();
				}
				catch (Exception e)
				{
					retval = 0;
					break;
				}		
			}
		}
		else
			retval = 0;
			
		return retval;
	}
	
	public boolean LoadSave_ReadBool(FileInputStream handle)
	{
		int i = LoadSave_ReadU8(handle);
		return i != 0 ? true: false;
	}
	
	public void LoadSave_ReadArray8(FileInputStream handle, byte[] buf, int count)
	{
		// Reads up to count bytes into buf. A short read leaves the rest of buf as it was.
		if (handle != null)
		{
			try
			{
				handle.read(buf,0, count);
			}
			catch (Exception e)
			{}
		}
	}
	
	public void LoadSave_Write8(FileOutputStream handle, int value)
	{
		// Writes the low 8 bits of value; a null handle or an I/O error is ignored.
		if (handle != null)
		{
			try
			{
				handle.write(value);
			}
			catch (Exception e) { };
		}
	}
	
	public void LoadSave_Write16(FileOutputStream handle, int value)
	{
		if (handle != null)
		{
			try
			{
				// Big-endian, low 16 bits of value: high byte first.
				handle.write(value>>8);
				handle.write(value);
			}
			catch (Exception e) { };
		}
	}
	
	public void LoadSave_Write32(FileOutputStream handle, int value)
	{
		if (handle != null)
		{
			try
			{
				// Big-endian: 0x01020304 is written as 01 02 03 04, which LoadSave_ReadS32 reads
				// back.
				handle.write(value>>24);
				handle.write(value>>16);
				handle.write(value>>8);
				handle.write(value>>0);
			}
			catch (Exception e) { };
		}
	}

	public void LoadSave_WriteBool(FileOutputStream handle, boolean value)
	{
		if (handle != null)
		{
			try
			{
				int val = value ? 1 : 0;
				handle.write(val);
			}
			catch (Exception e) { };
		}
	}
	
	public void LoadSave_WriteArray8(FileOutputStream handle, byte[] buf, int count)
	{
		if (handle != null)
		{
			try
			{
				handle.write(buf,0, count);
			}
			catch (Exception e)
			{}
		}
	}
	
	public void ActivateCanvas(GS60_Canvas canvas)
	{
		// Completes any earlier pending swap without a repaint, then queues canvas; the next
		// frame's ConsiderSwappingTheCanvas installs it.
		ConsiderSwappingTheCanvas(false);
		next_canvas=canvas; 
	}
	
	public void ForceRepaint()
	{
		// A zero period is raised to the 16 ms minimum, or 10 ms during exit, counted from the
		// last trigger.
		ResetOneShotTimer(0, true);
	}
	
	

	private void PROJ_startApp() 
	{
		// Defers the real project start-up: this flag makes the first
		// PROJ_DrawMenuBackgroundOverlay call PROJ_startApp_CalledFromBackgroundLoad.
		has_called_PROJ_startApp_CalledFromBackgroundLoad = false;
		
	}

	
	public void PROJ_startApp_CalledFromBackgroundLoad() 
	{
		// Loads and tints the four menu fonts, copies table and seat offsets from the layout data,
		// resets menu and store state, loads the global text, allocates the achievement arrays,
		// and finally creates and loads the game object. It runs from the first
		// PROJ_DrawMenuBackgroundOverlay, so m_p_BJC_Game is null until then.
		applet.bjc_font.Init(applet, "menu_font_regular.fnt", 0, 6, 0);
		applet.bjc_font_bold.Init(applet, "menu_font_bold.fnt", 0, 6, 0);
		applet.bjc_font_title.Init(applet, "menu_font_title.fnt", 0, 6, 0);
		applet.bjc_font_light.Init(applet, "menu_font_regular_light.fnt", 0, 6, 0);
		applet.bjc_font_bold.Tint(0x56465f, 0xffa25d, 0);
		applet.bjc_font_bold.Tint(0xffffff, 0xffa25d, 0);
		applet.bjc_font_title.Tint(0xd2d2af, 0x008cf9, 0);
		applet.bjc_font.Tint(0xfafafa, 0, 0);
		applet.bjc_font_light.Tint(0xf6f5c9, 0, 0);
		applet.bjc_font.Tint(0x008cf9, 0xffffff, 0);

		
		// The offsets are copied as ints when this runs, so later layout reloads do not change
		// them.
		menu_select_table_off_x[0] = applet.positional_data != null?applet.positional_data[0][225] : 1;
		menu_select_table_off_y[0] = applet.positional_data != null?applet.positional_data[0][226] : 1;
		
		menu_select_table_off_x[1] = applet.positional_data != null?applet.positional_data[0][227] : 1;
		menu_select_table_off_y[1] = applet.positional_data != null?applet.positional_data[0][228] : 1;
		
		menu_select_table_off_x[2] = applet.positional_data != null?applet.positional_data[0][229] : 1;
		menu_select_table_off_y[2] = applet.positional_data != null?applet.positional_data[0][230] : 1;
		
		// Seat offsets are stored in reverse: entries 233-234 go to seat 2 and entries 237-238 to
		// seat 0.
		seat_off_x[2] = applet.positional_data != null?applet.positional_data[0][233] : 1;
		seat_off_y[2] = applet.positional_data != null?applet.positional_data[0][234] : 1;
		seat_off_x[1] = applet.positional_data != null?applet.positional_data[0][235] : 1;
		seat_off_y[1] = applet.positional_data != null?applet.positional_data[0][236] : 1;
		seat_off_x[0] = applet.positional_data != null?applet.positional_data[0][237] : 1;
		seat_off_y[0] = applet.positional_data != null?applet.positional_data[0][238] : 1;

		
		go_to_my_achievement_from_in_game = false;
		middle_soft_btn_is_drawn = false;
		resumeTournament = false;

		m_p_BJC_Game = null;        
        proj_canvas = null;
        game_canvas_active__tourney = false;
        
		
		applet.external_text_mgr.LoadDecompressor(0, "/huffman_data_");
		applet.external_text_mgr.LoadFile(0, 0, "/text_global_");

		
		last_error_code = -9999;
		must_check_for_updates_due_to_midnight_rollover = false;
		
		m_GS60_Leaderboard.Init_SetParams("LEADERBOARD_CREDENTIAL", "LEADERBOARD_CREDENTIAL");
		m_GS60_Leaderboard.num_of_extra_parameters = 1;
		play_as_guest = true;
		select_user_menu_not_shown = true;
		contacted_leaderboard_server_this_launch = false;

		// Sized 13 to match achievements_names and the 13 texts that ParseAchievementData reads
		// (ids 580 to 592).
		achievements_total_complete_count = new int[13];
		achievements_last_complete_count = new int[13];
		achievements_reward_points = new int[13];
		achievements_tracker = new byte[13];
		achievements_maximum = new byte[13];
		achievements_type = new byte[13];
		achievements_cur_completion = new byte[13];
		achievements_cur_reward_points = 0;
		
		
		for (int i = 0; i < 13; i++)
		{
			achievements_cur_completion[i] = 0;
		}

		menu_frame_bulbs_current_light_frame = 0;
		menu_frame_animation_last_time = (int)SystemClock.uptimeMillis();
		
		current_rewards_store_dl_thumbnails_strip = -1;
		menu_mgr.return_to_main_menu_from_rewards_store = false;
		
		start_app_time = (int)SystemClock.uptimeMillis();
		total_ingame_time = 0;
		
		allow_key_control = false;
		allow_key_control = false;
		
		for (int casino_index = 0; casino_index < 2; casino_index++)
		{
			for (int reward_index = 0; reward_index < 255; reward_index++)
			{
				rewards_item_name[casino_index][reward_index] = null;
				rewards_item_description[casino_index][reward_index] = null;
				menu_mgr.rewards_item__price_id[casino_index][reward_index] = null;
			}
		}
		for (int i = 0; i < 16; i++)
		{
			menu_mgr.get_more_chips_description[i] = null;
			menu_mgr.get_more_chips_price_id[i] = null;		
		}

		cheater_mode_price_id = null;
		welcome_screen_bitmask = 0;
		is_cheater_mode_available = true;
		
		for (int i = 0; i < 8; i++) 
		{
			menu_mgr.text_a_friend_history_buf[i][0] = 0;
		}
		
		need_to_show_first_app_launch_text = false;
		cashier_shout_out_text = null;
		menu_mgr.notification_next_menu = 0;
		lastCasino = -1;
	    
		// The game object is created last, once the fonts, texts and arrays it may use are ready.
		m_p_BJC_Game = new BJC_Game(applet);
		m_p_BJC_Game.ObjectOneTimeInitializeAndLoad();         
		
	}
	
	
	public boolean PROJ_terminationSave()
	{
		if (m_p_BJC_Game != null) 
		{
			if (game_canvas_active__tourney)
			{
				m_p_BJC_Game.m_i8_TournamentSavedFlag = 1;
				PROJ_SavePref(1);
			}
			else
				PROJ_SavePref(0);
		}
		 
		 achievements_tracker = null;
		 achievements_total_complete_count = null;
		 achievements_last_complete_count = null;
		 achievements_reward_points = null;
		 achievements_maximum = null;
		 achievements_type = null;
		 achievements_cur_completion = null;
		 
		 for (int i = 0; i < 13; i++)
		 {
			 achievements_names[i] = null;
		 }
		 
		 cashier_shout_out_text = null;
		 
		 return true;
	}
	
	private void PROJ_destroyApp() 
	{
		 cheater_mode_price_id = null;
		 
		 for (int i = 0; i < 2; i++)
		 {
			 for (int j = 0; j < 255; j++)
			 {
				 rewards_item_name[i][j] = null;
				 rewards_item_description[i][j] = null;
			 }
		 }
		 
		 bjc_font.Release();
		 bjc_font_bold.Release();
		 bjc_font_title.Release();
		 bjc_font_light.Release();
		 
		 network_updates__check_file = null;
		 
		 if (m_p_BJC_Game != null)
			 m_p_BJC_Game.ObjectOneTimeDestroy();
		 
		 if (proj_canvas != null)
			 proj_canvas.ObjectOneTimeDestroy();		
		
		 
		 m_p_BJC_Game = null;
		 
		 proj_canvas = null;

		 if (popup_frame != null) 
			 popup_frame.ReleaseImage();
		 
		 if (tournamenet__chip != null) 
			 tournamenet__chip.ReleaseImage();
			 
		 
		 PROJ_UnloadCustomMenuAssets();
	}
	

	
	private void PROJ_suspendApp() 
	{
		
		applet.m_GS60_SoundMgr.StopAll();
	}
	
	private void PROJ_resumeApp() 
	{
		menu_frame_animation_last_time = (int)SystemClock.uptimeMillis();
	}
	
	private void PROJ_CalculateCustomSettings()
	{
	}
	
	// Non-negative indices are built-in thumbnails, negative ones come from downloaded thumbnail files.
	// Coordinates passed to DrawScaledSubImage are fixed point (x 16384).
	public void DrawThumbnails(int icon_index, int x, int y)
	{
		GS60_Android_Image image;
		int strip;
		int image_x;
		
		if (icon_index >= 0)
		{
			if (rewards_store_builtin_thumbnails == null || !rewards_store_builtin_thumbnails.isLoaded())
			{
				if (rewards_store_builtin_thumbnails == null)
					rewards_store_builtin_thumbnails = new GS60_Android_Image();
				rewards_store_builtin_thumbnails.LoadImage("/rewards_store_builtin_thumbnails.png");
			}
		
			icon_index = icon_index - 1;
			image = rewards_store_builtin_thumbnails;
			strip = icon_index / (applet.positional_data != null?applet.positional_data[0][241] : 1);
			image_x = icon_index % (applet.positional_data != null?applet.positional_data[0][241] : 1);
		}
		else
		{
			icon_index = 0 - icon_index - 1;
			
			int dl_file_index = icon_index / (applet.positional_data != null?applet.positional_data[0][240] : 1);
			int thumbnail_index_for_this_file = icon_index % (applet.positional_data != null?applet.positional_data[0][240] : 1);
			
			strip = thumbnail_index_for_this_file / (applet.positional_data != null?applet.positional_data[0][242] : 1);
			image_x = thumbnail_index_for_this_file % (applet.positional_data != null?applet.positional_data[0][242] : 1);
			
			image = rewards_store_dl_thumbnails[dl_file_index];
			
			if (image == null || !image.isLoaded())
			{
				current_rewards_store_dl_thumbnails_strip = strip;
				
				if (image == null || !image.isLoaded())
				{
					if (image == null)
						rewards_store_dl_thumbnails[dl_file_index] = new GS60_Android_Image();
					rewards_store_dl_thumbnails[dl_file_index].LoadImage("/dl_thumbnails_"+(dl_file_index + 1)+".png");
				}
				
				image = rewards_store_dl_thumbnails[dl_file_index];
			}
			
			
		}
		
		image.DrawScaledSubImage(x*16384, y*16384,
				((applet.positional_data != null?applet.positional_data[0][279] : 1)*(applet.positional_data != null?applet.positional_data[0][275] : 1)/(applet.positional_data != null?applet.positional_data[0][276] : 1)+x)*16384, y*16384,
				x*16384, ((applet.positional_data != null?applet.positional_data[0][280] : 1)*(applet.positional_data != null?applet.positional_data[0][275] : 1)/(applet.positional_data != null?applet.positional_data[0][276] : 1)+y)*16384,
				((applet.positional_data != null?applet.positional_data[0][279] : 1)*(applet.positional_data != null?applet.positional_data[0][275] : 1)/(applet.positional_data != null?applet.positional_data[0][276] : 1)+x)*16384,
				((applet.positional_data != null?applet.positional_data[0][280] : 1)*(applet.positional_data != null?applet.positional_data[0][275] : 1)/(applet.positional_data != null?applet.positional_data[0][276] : 1)+y)*16384,
				(applet.positional_data != null?applet.positional_data[0][279] : 1)*image_x*16384,
				(applet.positional_data != null?applet.positional_data[0][280] : 1)*strip*16384,
				(applet.positional_data != null?applet.positional_data[0][279] : 1)*16384,
				(applet.positional_data != null?applet.positional_data[0][280] : 1)*16384, 0xffffff, 0);
	}
	
	public void PROJ_UnloadCustomMenuAssets()
	{
		if (menu_background != null) 
			menu_background.ReleaseImage();
		if (menu_frame != null) 
			menu_frame.ReleaseImage();
		if (menu_frame_bulbs != null) 
			menu_frame_bulbs.ReleaseImage();
		
		if (splash_screen_image_bg != null)
			splash_screen_image_bg.ReleaseImage();
			
		if (splash_screen_image_rule != null)
			splash_screen_image_rule.ReleaseImage();
		
		if (splash_screen_image_shoe_base != null)
			splash_screen_image_shoe_base.ReleaseImage();
		if (splash_screen_image_shoe_frame != null)
			splash_screen_image_shoe_frame.ReleaseImage();
			
		if (splash_screen_image_shoe_card != null)
			splash_screen_image_shoe_card.ReleaseImage();
			
		if (splash_screen_image_shoe_fill != null)
			splash_screen_image_shoe_fill.ReleaseImage();
			
		if (splash_screen_image_logo != null)
			splash_screen_image_logo.ReleaseImage();

		if (menu_occupied != null) 
			menu_occupied.ReleaseImage();
			
		if (menu_table_select != null) 
			menu_table_select.ReleaseImage();
		if (menu_table_select_bg != null) 
			menu_table_select_bg.ReleaseImage();
		if (menu_table_select_deck != null) 
			menu_table_select_deck.ReleaseImage();
		if (menu_table_select_seat != null) 
			menu_table_select_seat.ReleaseImage();
			
		if (sale_tag != null) 
			sale_tag.ReleaseImage();
		
		if (applet.menu_mgr.menuGraphicalSoftbuttons != null) 
			applet.menu_mgr.menuGraphicalSoftbuttons.ReleaseImage();
		if (menu_icon_lit != null) 
			menu_icon_lit.ReleaseImage();
		if (menu_icon_dim != null) 
			menu_icon_dim.ReleaseImage();
		if (applet.menu_mgr.menuVScrollArrowImage != null)
			applet.menu_mgr.menuVScrollArrowImage.ReleaseImage();
			
		if (menu_title != null) 
			menu_title.ReleaseImage();
		if (menu_glare != null) 
			menu_glare.ReleaseImage();
		if (menu_currency_chip != null) 
			menu_currency_chip.ReleaseImage();
		
		if (menu_rewards_credit != null) 
			menu_rewards_credit.ReleaseImage();
		if (menu_horizontal_arrows != null) 
			menu_horizontal_arrows.ReleaseImage();
			
		
		if (menuNonFocusBarImage != null) 
			menuNonFocusBarImage.ReleaseImage();

		if (menuFocusBarImage_TextEntryBox != null) 
			menuFocusBarImage_TextEntryBox.ReleaseImage();
		if (menuNonFocusBarImage_TextEntryBox != null) 
			menuNonFocusBarImage_TextEntryBox.ReleaseImage();
			
		if (menu_bottom_label__ok != null) 
			menu_bottom_label__ok.ReleaseImage();

		if (rewards_store_new != null) 
			rewards_store_new.ReleaseImage();
		if (rewards_store_featuring != null) 
			rewards_store_featuring.ReleaseImage();
		if (rewards_store_builtin_thumbnails != null) 
			rewards_store_builtin_thumbnails.ReleaseImage();
		for (int i = 0; i < 16; i++)
		{
			if (rewards_store_dl_thumbnails[i] != null)
				rewards_store_dl_thumbnails[i].ReleaseImage();
		}
			
		if (achievement_trophy != null) 
			achievement_trophy.ReleaseImage();
			
		if (menuFocusBarImage != null) 
			menuFocusBarImage.ReleaseImage();
			
		if (menu_star != null) 
			menu_star.ReleaseImage();
	
	}
	



	public boolean PROJ_SavePref (int iSaveTournament)
	{	
		FileOutputStream pref_fos = null;
		FileOutputStream tournament_fos = null;
		
		// Initialize the state of these variables
		m_p_BJC_Game.m_i8_FlagDiskFull = 0;		
		need_per_hand_save = false;
		
		int i8_Result = 1;
		int i;

		if ( prefs_loaded ){

			i8_Result = 0;

			BJC_Casino lp_BJC_Casino = m_p_BJC_Game.m_p_BJC_Casino;
	    	BJC_Money lp_BJC_Money_Rounded;
	    	if (lp_BJC_Casino.m_i8_PlayMode == 3)
	    	{
	    		// Tournament bankroll of the human player
	    		lp_BJC_Money_Rounded = lp_BJC_Casino.m_p_BJC_PlayerManager.m_pp_BJC_Playerx46 [55].m_p_BJC_Money_Bankroll;
	    	}
	    	else
	    	{
	    		// Not Tournament Mode
	    		lp_BJC_Money_Rounded = null;
	    	}
	    	long i32_RoundedPositiveDollars = 0;
	    	if (lp_BJC_Money_Rounded != null)
	    	{
	    		i32_RoundedPositiveDollars = lp_BJC_Money_Rounded.GetPositiveDollars ();
	    	}
			
	    	// Save the Options file            
	    	try
	    	{
	    		// Open connection and streams.
	    		pref_fos = GS60_Android_Main.gs60_android_main.openFileOutput("options.sav", Context.MODE_PRIVATE);
	    		applet.LoadSave_Write8 (pref_fos, (byte)0x0D);
	    	}
			catch(Exception ex)
			{
				// Could not open the options file
				pref_fos = null;
			}

			if (pref_fos == null)
			{
				// A failed open is treated as a full disk
		    	m_p_BJC_Game.m_i8_FlagDiskFull = 1;			
				return (false);
			}
			
	    	try
	    	{
				applet.LoadSave_Write32 (pref_fos, network__userid);
				applet.LoadSave_Write32 (pref_fos, network_updates__next_check_time);		
				applet.LoadSave_Write32 (pref_fos, network_updates__last_mktg_version_downloaded);
				applet.LoadSave_Write32 (pref_fos, network_updates__cur_mktg_version_downloaded);		
				applet.LoadSave_Write32 (pref_fos, network_updates__cmshop_id__gmg);
				
				applet.LoadSave_Write16 (pref_fos, (short)get_more_games__last_version_seen);
				applet.LoadSave_Write16 (pref_fos, (short)get_more_games__cur_available_version);
			
				applet.LoadSave_WriteBool (pref_fos, network_updates__auto_check);		
				applet.LoadSave_WriteBool (pref_fos, not_first_launch_ever);
				SaveAchievementData(pref_fos);
				
				PROJ_Leaderboard_Save(pref_fos);
				
				applet.LoadSave_WriteBool (pref_fos, entered_rewards_store);
		    	applet.LoadSave_WriteBool (pref_fos, entered_get_more_chips);
		    	for ( i = 0; i < 2; ++i){
		    		applet.LoadSave_Write32(pref_fos, rewards_default_item[i]);
		    	}
		    	
				applet.LoadSave_Write8(pref_fos, m_p_BJC_Game.m_i8_Menu_Option_ShowCount);
		    	applet.LoadSave_Write8(pref_fos, m_p_BJC_Game.m_i8_Menu_Option_Sound);
		    	applet.LoadSave_Write8(pref_fos, m_p_BJC_Game.m_i8_Menu_Option_CheaterMode);
		    	applet.LoadSave_Write8(pref_fos, m_p_BJC_Game.m_i8_Casino_Entered);
		    	applet.LoadSave_Write8(pref_fos, m_p_BJC_Game.m_i8_Chart_Entered);

		    	StringBuffer strb = new StringBuffer(512);
		    	
		    	// Get more chips list: count, then amount, free cheater hours, description and price id of each
		    	applet.LoadSave_Write32(pref_fos, num_of_get_more_chips);
		    	for(i = 0; i < num_of_get_more_chips; ++i){
		    		applet.LoadSave_Write32(pref_fos, menu_mgr.get_more_chips_amount[i]);
		    		applet.LoadSave_Write32(pref_fos, menu_mgr.get_more_chips_with_free_cheater_hrs[i]);

		    		strb.setLength(0);
		    		strb.append(menu_mgr.get_more_chips_description[i]);
		    		
		    		applet.LoadSave_Write32(pref_fos, strb.length());
		    		for ( int j = 0; j < strb.length(); ++j )
			    	{
			    		char ch = 0;
			    		if ( j < strb.length() )
			    			ch = strb.charAt(j);
			    		applet.LoadSave_Write16(pref_fos, (short)ch);
			    	}

		    		strb.setLength(0);
		    		strb.append(menu_mgr.get_more_chips_price_id[i]);
		    		
		    		applet.LoadSave_Write32(pref_fos, strb.length());
		    		for ( int j = 0; j < strb.length(); ++j )
			    	{
			    		char ch = 0;
			    		if ( j < strb.length() )
			    			ch = strb.charAt(j);
			    		applet.LoadSave_Write16(pref_fos, (short)ch);
			    	}
		    	}
		    	
		    	// Cheater Mode Item Info:
	    		strb.setLength(0);
	    		strb.append(cheater_mode_price_id);
		    	applet.LoadSave_Write32(pref_fos, strb.length());
		    	for ( int j = 0; j < strb.length(); ++j )
		    	{
		    		char ch = 0;
		    		if ( j < strb.length() )
		    			ch = strb.charAt(j);
		    		applet.LoadSave_Write16(pref_fos, (short)ch);
		    	}
		    	
				applet.LoadSave_Write32 (pref_fos, (int)min_bankroll_threshold);
				applet.LoadSave_Write32 (pref_fos, last_bankroll_reset_time);
				applet.LoadSave_Write32 (pref_fos, free_cheater_mode_mins);
				applet.LoadSave_WriteBool (pref_fos, is_cheater_mode_purchased);
				applet.LoadSave_WriteBool (pref_fos, need_to_synch_cheater_mode);

				applet.LoadSave_WriteBool (pref_fos, cheater_mode_upsell_at_startup_shown);

		    	// Save the current player money (wallet plus tournament bankroll)
		    	long i32_CumulativeWinning = lp_BJC_Casino.m_i32_PlayerWallet;
				
		    	long current_total_money = i32_CumulativeWinning + i32_RoundedPositiveDollars;
				applet.LoadSave_Write32(pref_fos, (int)current_total_money);
		    	applet.LoadSave_Write32(pref_fos, (int)(current_total_money >> 32));
		    	applet.LoadSave_Write32(pref_fos, (int)(current_earned_money_before_sync_w_server));
		    	applet.LoadSave_Write32(pref_fos, (int)(current_earned_money_before_sync_w_server >> 32));

				applet.LoadSave_Write32(pref_fos, (int)(chips_earned_with_free_cheater_mode));
		    	applet.LoadSave_Write32(pref_fos, (int)(chips_earned_with_free_cheater_mode >> 32));
		    	applet.LoadSave_Write32(pref_fos, games_won_with_free_cheater_mode);
		    	
		    	// Money achievements: 500K, 100K, 10K
		    	if (current_total_money >= 500000){
		    		applet.incrementAchievement(592);
		    	}
		    	if (current_total_money >= 100000){
		    		applet.incrementAchievement(591);
		    	}
		    	if (current_total_money >= 10000){
		    		applet.incrementAchievement(590);
		    	}

		    	//
		    	// Save the usage tracking data
		    	//
		    	applet.UsageTracking_Save(pref_fos);
		    	//
		    	// Network update notice state
		    	//
		    	applet.LoadSave_Write32(pref_fos, menu_mgr.network_updates__no_update_version);
		    	applet.LoadSave_Write32(pref_fos, menu_mgr.network_updates__displayed_time);
		    	
		    	applet.LoadSave_WriteBool(pref_fos, rating_dialog_shown);
		    	applet.LoadSave_WriteBool(pref_fos, need_to_pop_up_rating_dialog);
		    	applet.LoadSave_Write32(pref_fos, rating_dialog__last_app_launch_or_resume_time);
		    	applet.LoadSave_Write32(pref_fos, rating_dialog__consecutive_launch_counter);
		    	
	    		strb.setLength(0);
	    		strb.append(cashier_shout_out_text);
		    	applet.LoadSave_Write32(pref_fos, strb.length());
		    	for ( int j = 0; j < strb.length(); ++j )
		    	{
		    		char ch = 0;
		    		if ( j < strb.length() )
		    			ch = strb.charAt(j);
		    		applet.LoadSave_Write16(pref_fos, (short)ch);
		    	}
		    	
		    	applet.LoadSave_Write32(pref_fos, on_sale_bitmask);

	    	}
			catch(Exception ex)
			{
				// Writing the options file failed
				return (false);
			}

			// Close the options file
			if (pref_fos != null)
			{
				try
				{
					// Close streams
					pref_fos.close ();
				}
				catch (Exception ex)
				{}
			}
			
			// Save out the tournament file only if requested
			try
			{
			saveTournament:
			{
				if (m_p_BJC_Game.m_i8_FlagDiskFull == 1)
				{
					// Disk full: delete the options file
					try
					{
						GS60_Android_Main.gs60_android_main.deleteFile("options.sav");
					}
					catch (Exception ex)
					{}
				}
				
				if (iSaveTournament == 0)
				{
					// No saving tournament
					break saveTournament;
				}
				
		    	try
		    	{
					// Open connection and streams.
		    		tournament_fos = GS60_Android_Main.gs60_android_main.openFileOutput("tournament.sav", Context.MODE_PRIVATE);
		    		applet.LoadSave_Write8(tournament_fos, (byte)0x0D);
				}
				catch(Exception ex)
				{
					// Could not open the tournament file
					tournament_fos = null;
				}

				if (tournament_fos == null)
				{
			    	return (false);
				}
				
				byte i8_Write8;
				
	    		// Whether tournament data follows
	    		i8_Write8 = m_p_BJC_Game.m_i8_TournamentSavedFlag;	
				applet.LoadSave_Write8 (tournament_fos, i8_Write8);

				if (m_p_BJC_Game.m_i8_TournamentSavedFlag == 1)
				{
					applet.LoadSave_Write8(tournament_fos, (byte)lp_BJC_Casino.m_i8_CasinoIndex);
					applet.LoadSave_Write8(tournament_fos, (byte)lp_BJC_Casino.m_i8_TournamentRoundCompleted);
					
					applet.LoadSave_Write8(tournament_fos, lp_BJC_Casino.m_i8_TournamentAIPlayerOneIndex);
					applet.LoadSave_Write8(tournament_fos, lp_BJC_Casino.m_i8_TournamentAIPlayerTwoIndex);
					
					long temp = lp_BJC_Casino.m_p_BJC_PlayerManager.m_pp_BJC_Playerx46[lp_BJC_Casino.m_i8_TournamentAIPlayerOneIndex].m_p_BJC_Money_Bankroll.GetPositiveDollars();
					applet.LoadSave_Write32(tournament_fos, (int)temp);
					applet.LoadSave_Write32(tournament_fos, (int)(temp >> 32));

					temp = lp_BJC_Casino.m_p_BJC_PlayerManager.m_pp_BJC_Playerx46[lp_BJC_Casino.m_i8_TournamentAIPlayerTwoIndex].m_p_BJC_Money_Bankroll.GetPositiveDollars();
					applet.LoadSave_Write32(tournament_fos, (int)temp);
					applet.LoadSave_Write32(tournament_fos, (int)(temp >> 32));

					temp = lp_BJC_Casino.m_p_BJC_PlayerManager.m_pp_BJC_Playerx46[55].m_p_BJC_Money_Bankroll.GetPositiveDollars();
					applet.LoadSave_Write32(tournament_fos, (int)temp);
					applet.LoadSave_Write32(tournament_fos, (int)(temp >> 32));

					for(i = 0; i < 6; ++i)
					{
						applet.LoadSave_Write8(tournament_fos, lp_BJC_Casino.m_TournamentAIIDs[i]);
					}
					
					// Save the table variables
					BJC_Table lp_BJC_Table = lp_BJC_Casino.m_pp_BJC_Tablex4[0];
					
					applet.LoadSave_Write8(tournament_fos, (byte)lp_BJC_Table.m_i8_TableState);
					applet.LoadSave_Write8(tournament_fos, (byte)lp_BJC_Table.m_i8_TableStatePrevious);
					applet.LoadSave_Write8(tournament_fos, (byte)lp_BJC_Table.m_i8_TotalDealsCompleted);
					applet.LoadSave_Write8(tournament_fos, (byte)lp_BJC_Table.m_i8_BettingButtonIndex);
					applet.LoadSave_Write8(tournament_fos, (byte)lp_BJC_Table.m_i8_PlayerIn);
					applet.LoadSave_Write8(tournament_fos, (byte)lp_BJC_Table.m_i8_DealStarted);
					applet.LoadSave_Write8(tournament_fos, (byte)lp_BJC_Table.m_i8_AllPlayerBusted);
					applet.LoadSave_Write8(tournament_fos, (byte)lp_BJC_Table.m_i8_AllPlayerNatural);
					applet.LoadSave_Write8(tournament_fos, lp_BJC_Table.m_i8_TableSameStateCounter);
					applet.LoadSave_Write8(tournament_fos, (byte)lp_BJC_Table.m_i8_ActiveSeatIndex);
					applet.LoadSave_Write8(tournament_fos, (byte)lp_BJC_Table.m_i8_ActiveHandIndex);
					applet.LoadSave_Write8(tournament_fos, (byte)lp_BJC_Table.m_i8_HumanSeatIndex);
					applet.LoadSave_Write8(tournament_fos, (byte)lp_BJC_Table.m_i8_MessageSeatIndex);
					applet.LoadSave_Write8(tournament_fos, (byte)lp_BJC_Table.m_i8_MessageHandIndex);
					applet.LoadSave_Write8(tournament_fos, lp_BJC_Table.m_i8_Player_ID_Dealer);
					applet.LoadSave_Write32(tournament_fos, lp_BJC_Table.m_i32_CountdownTimer);
					applet.LoadSave_Write32 (tournament_fos, lp_BJC_Table.m_i32_UserLayBetAmount);
					applet.LoadSave_Write32 (tournament_fos, lp_BJC_Table.m_i32_Message);
					
					int lastBet;
					int lastBetAmount;
					int referenceMultiplier;
					for (i = 0; i < 3; ++i)
					{
						lastBet = (int)lp_BJC_Table.PlayerLastBets[i];
						applet.LoadSave_Write32 (tournament_fos, (int)lastBet);
						
						lastBetAmount = (int)lp_BJC_Table.PlayerUnitBets_BetAmount[i];
						applet.LoadSave_Write32 (tournament_fos, (int)lp_BJC_Table.PlayerUnitBets_BetAmount[i]);
						referenceMultiplier = (int)lp_BJC_Table.PlayerUnitBets_ReferenceMultiplier[i];
						applet.LoadSave_Write32 (tournament_fos, lp_BJC_Table.PlayerUnitBets_ReferenceMultiplier[i]);
					}
					
					//Store the dealer hand
					BJC_Hand lp_BJC_Hand = lp_BJC_Table.m_p_BJC_Hand_Dealer; // Get the hand
					
					// Write out the first 11 cards of the hand
					for (i = 0; i < 11; ++i)
					{
						applet.LoadSave_Write16(tournament_fos, lp_BJC_Hand.m_p_i16x24_Cards[i]);
					}
					
					// Write out the hand flags
					
					// Write the FinishedPlay flag
					applet.LoadSave_Write8 (tournament_fos, lp_BJC_Hand.m_i8_Flag_FinishedPlay);
		
					// Write the FinishedMoney flag
					applet.LoadSave_Write8 (tournament_fos, lp_BJC_Hand.m_i8_Flag_FinishedMoney);
					
					// Write the WasSplit flag
					applet.LoadSave_Write8 (tournament_fos, lp_BJC_Hand.m_i8_Flag_WasSplit);
					
					// Write the WasDoubled flag
					applet.LoadSave_Write8 (tournament_fos, lp_BJC_Hand.m_i8_Flag_WasDoubled);
					
					// Write the NumberOfUsedElements count
					applet.LoadSave_Write8 (tournament_fos, lp_BJC_Hand.m_i8_Cards_NumberOfUsedElements);
		
					// Write the WasSplitted flag
					applet.LoadSave_Write8 (tournament_fos, lp_BJC_Hand.m_i8_Flag_WasSplitted);
					
					// Write the SoundPlayed flag
					applet.LoadSave_Write8 (tournament_fos, lp_BJC_Hand.m_i8_Flag_SoundPlayed);
					
					applet.LoadSave_Write32 (tournament_fos, (int)lp_BJC_Hand.m_p_BJC_Money_InitialBet.m_i32_PositiveDollars);
					
					// Write out the card pile
					
					// Write the Source_NumberOfUsedElements
					applet.LoadSave_Write16 (tournament_fos, lp_BJC_Table.m_p_BJC_Pile.m_i16_Source_NumberOfUsedElements);
		
					// Write the Discard_NumberOfUsedElements
					applet.LoadSave_Write16 (tournament_fos, lp_BJC_Table.m_p_BJC_Pile.m_i16_Discard_NumberOfUsedElements);
		
					// Write the RunningCount
					applet.LoadSave_Write16 (tournament_fos, lp_BJC_Table.m_p_BJC_Pile.m_i16_RunningCount);
					
					// Write the TrueCount
					applet.LoadSave_Write16 (tournament_fos, lp_BJC_Table.m_p_BJC_Pile.m_i16_TrueCount);
					
					// Write the m_i8_CountRectifier
					applet.LoadSave_Write8 (tournament_fos, (byte)lp_BJC_Table.m_p_BJC_Pile.m_i8_CountRectifier);
					
					// Write out the discard cards
					for (i = 0; i < lp_BJC_Table.m_p_BJC_Pile.m_i16_Discard_NumberOfUsedElements; ++i)
					{
						applet.LoadSave_Write16(tournament_fos, lp_BJC_Table.m_p_BJC_Pile.m_p_i16x320_Discard[i]);
					}
					
					// Write out the source cards
					for (i = 0; i < lp_BJC_Table.m_p_BJC_Pile.m_i16_Source_NumberOfUsedElements; ++i)
					{
						applet.LoadSave_Write16(tournament_fos, lp_BJC_Table.m_p_BJC_Pile.m_p_i16x320_Source[i]);
					}
					
					BJC_Seat lp_BJC_Seat;
					int j;
					for (i = 0; i < 3; ++i)
					{
						lp_BJC_Seat = lp_BJC_Table.m_pp_BJC_Seatx3[i];
							
						// Write the Invite_AI flag
						applet.LoadSave_Write8 (tournament_fos, lp_BJC_Seat.m_i8_Invite_AI);
		
						// Write the Player_ID flag
						applet.LoadSave_Write8 (tournament_fos, lp_BJC_Seat.m_i8_Player_ID);
						
						// Write the Player_Lay_Bet flag
						applet.LoadSave_Write8 (tournament_fos, lp_BJC_Seat.m_i8_Player_Lay_Bet);
						
						// Write the Player_Lay_Insurance flag
						applet.LoadSave_Write8 (tournament_fos, lp_BJC_Seat.m_i8_Player_Lay_Insurance);
						
						// Write the Request_Message_Kind flag
						applet.LoadSave_Write8 (tournament_fos, lp_BJC_Seat.m_i8_Request_Message_Kind);
		
						// Write the Request_Response_Kind flag
						applet.LoadSave_Write8 (tournament_fos, lp_BJC_Seat.m_i8_Request_Response_Kind);
		
						// Write the Bet_Asterisk_Pressed flag
						applet.LoadSave_Write8 (tournament_fos, lp_BJC_Seat.m_i8_Bet_Asterisk_Pressed);
						
						// For each of the 4 hands in a seat
						for (j = 0; j < 4; ++j)
						{
							// Store the hand
							lp_BJC_Hand = lp_BJC_Seat.m_pp_BJC_Handx4[j]; // Get the hands
							
							// Write out the first 11 cards of the hand
							for (int m = 0; m < 11; ++m)
							{
								applet.LoadSave_Write16(tournament_fos, lp_BJC_Hand.m_p_i16x24_Cards[m]);
							}
							
							// Write out the hand flags
							
							// Write the FinishedPlay flag
							applet.LoadSave_Write8 (tournament_fos, lp_BJC_Hand.m_i8_Flag_FinishedPlay);
		
							// Write the FinishedMoney flag
							applet.LoadSave_Write8 (tournament_fos, lp_BJC_Hand.m_i8_Flag_FinishedMoney);
							
							// Write the WasSplit flag
							applet.LoadSave_Write8 (tournament_fos, lp_BJC_Hand.m_i8_Flag_WasSplit);
							
							// Write the WasDoubled flag
							applet.LoadSave_Write8 (tournament_fos, lp_BJC_Hand.m_i8_Flag_WasDoubled);
							
							// Write the NumberOfUsedElements count
							applet.LoadSave_Write8 (tournament_fos, lp_BJC_Hand.m_i8_Cards_NumberOfUsedElements);
		
							// Write the WasSplitted flag
							applet.LoadSave_Write8 (tournament_fos, lp_BJC_Hand.m_i8_Flag_WasSplitted);
							
							// Write the SoundPlayed flag
							applet.LoadSave_Write8 (tournament_fos, lp_BJC_Hand.m_i8_Flag_SoundPlayed);
							
							applet.LoadSave_Write32 (tournament_fos, (int)lp_BJC_Hand.m_p_BJC_Money_InitialBet.m_i32_PositiveDollars);
						}
						
						applet.LoadSave_Write32 (tournament_fos, (int)lp_BJC_Seat.m_p_BJC_Money_InsuranceBet.m_i32_PositiveDollars);
					}
					
					// Remember which user dialog is open: 0 none, 1 bet, 2 action, 3 insurance, 4 last bet, 5 deal
					m_p_BJC_Game.m_i8_SavedActiveDialog = 0;
					m_p_BJC_Game.m_i32_SavedUserData = 0;
					if ((m_p_BJC_Game.m_p_BJC_UserControlBet.IsActive () != 0) && (m_p_BJC_Game.m_p_BJC_UserControlBet.UserHasCommit() == 0))
					{
						m_p_BJC_Game.m_i8_SavedActiveDialog = 1;
						for (i = 0; i < 3; ++i)
						{
							m_p_BJC_Game.m_i32_SavedUserData = (int)m_p_BJC_Game.m_p_BJC_UserControlBet.m_i32_DollarAmount[i];
						}
					}
					else if ((m_p_BJC_Game.m_p_BJC_UserControlAction.IsActive () != 0) && (m_p_BJC_Game.m_p_BJC_UserControlAction.UserHasCommit() == 0))
					{
						m_p_BJC_Game.m_i8_SavedActiveDialog = 2;
						m_p_BJC_Game.m_i32_SavedUserData = (int)m_p_BJC_Game.m_p_BJC_UserControlAction.m_i8_UserChoice;
					}
					else if ((m_p_BJC_Game.m_p_BJC_UserControlInsurance.IsActive () != 0) && (m_p_BJC_Game.m_p_BJC_UserControlInsurance.UserHasCommit() == 0))
					{
						m_p_BJC_Game.m_i8_SavedActiveDialog = 3;
						m_p_BJC_Game.m_i32_SavedUserData = (int)m_p_BJC_Game.m_p_BJC_UserControlInsurance.m_i8_UserChoice;
					}
					else if ((m_p_BJC_Game.m_p_BJC_UserControlLastBet.IsActive () != 0) && (m_p_BJC_Game.m_p_BJC_UserControlLastBet.UserHasCommit() == 0))
					{
						m_p_BJC_Game.m_i8_SavedActiveDialog = 4;
						m_p_BJC_Game.m_i32_SavedUserData = (int)m_p_BJC_Game.m_p_BJC_UserControlLastBet.m_i8_UserChoice;
					}
					else if ((m_p_BJC_Game.m_p_BJC_UserControlDeal.IsActive () != 0) && (m_p_BJC_Game.m_p_BJC_UserControlDeal.UserHasCommit() == 0))
					{
						m_p_BJC_Game.m_i8_SavedActiveDialog = 5;
						m_p_BJC_Game.m_i32_SavedUserData = (int)m_p_BJC_Game.m_p_BJC_UserControlDeal.m_i8_UserChoice;
					}

					applet.LoadSave_Write8(tournament_fos, m_p_BJC_Game.m_i8_SavedActiveDialog);
					applet.LoadSave_Write32(tournament_fos, m_p_BJC_Game.m_i32_SavedUserData);
					
		    		// Save the hand total background image indices
					for(i = 0; i < 3; ++i){
						for(j=0; j < 4; ++j){
							applet.LoadSave_Write32(tournament_fos, m_p_BJC_Game.handTotalBgImage_Index[i][j]);
						}
					}
					applet.LoadSave_Write8(tournament_fos, (byte)m_p_BJC_Game.m_p_BJC_UserControlAction.m_i8_CurrentState);
					long temp1 = m_p_BJC_Game.m_p_BJC_UserControlAction.m_OriginalBet_Amount;
					applet.LoadSave_Write32(tournament_fos, (int)temp1);
					applet.LoadSave_Write32(tournament_fos, (int)(temp1 >> 32));
				}
				
				// Close the tournament file
				if (tournament_fos != null)
				{
					// Close streams
					try
					{
						tournament_fos.close ();
					}
					catch (Exception ex)
					{}
				}
				
				if (m_p_BJC_Game.m_i8_FlagDiskFull == 1)
				{
					// Disk full: delete the tournament file
					i8_Result = (1);
					try
					{
						GS60_Android_Main.gs60_android_main.deleteFile("tournament.sav");
					}
					catch (Exception ex)
					{}
				}

			}
			}
			catch (Exception ex)
			{
				// Writing the tournament file failed
				return (false);
			}

			i8_Result = 1;
			
	       	// return the result
	    	return (i8_Result != 0);
		}
	
		return (i8_Result != 0);		
	}




	/**
	 * Restores the saved tournament state (casino, table, seats, hands and
	 * active dialog) from "tournament.sav". Returns false only when no usable
	 * save file could be opened.
	 */
	public boolean PROJ_LoadPref_Tournament()
	{
		BJC_Casino p_casino = m_p_BJC_Game.m_p_BJC_Casino;
		BJC_PlayerManager p_BJC_PlayerManager = p_casino.m_p_BJC_PlayerManager;
		BJC_Table p_table = p_casino.m_pp_BJC_Tablex4[0];
		FileInputStream handle;

		try
		{
			for (;;)
			{
				handle = GS60_Android_Main.gs60_android_main
						.openFileInput("tournament.sav");
				if (handle == null)
					break;
				int temp = applet.LoadSave_ReadU8(handle);

				/*
				 * Make sure it is the right file type 13
				 */
				if (temp != 13)
				{
					if (handle != null)
					{
						handle.close();
					}
					handle = null;
					break;
				}
				break;
			}
		} catch (Exception e)
		{
			handle = null;
		}

		/*
		 * No usable save file
		 */
		if (handle == null)
		{
			return false;
		}

		try
		{
			/*
			 * Read each field at its stored size.
			 */
			m_p_BJC_Game.m_i8_TournamentSavedFlag = applet
					.LoadSave_ReadS8(handle);

			/*
			 * Anything other than 1 means no tournament was saved: close and quit now
			 */
			if (m_p_BJC_Game.m_i8_TournamentSavedFlag != 1)
			{
				handle.close();
				return true;
			}

			p_casino.m_i8_CasinoIndex = applet.LoadSave_ReadS8(handle);
			m_p_BJC_Game.InitializeCasinoGameAccordingToMenuSettings();
			p_casino.m_i8_TournamentRoundCompleted = applet
					.LoadSave_ReadS8(handle);
			p_casino.m_i8_TournamentAIPlayerOneIndex = applet
					.LoadSave_ReadS8(handle);
			p_casino.m_i8_TournamentAIPlayerTwoIndex = applet
					.LoadSave_ReadS8(handle);
			long temp = 0L;
			/*
			 * Double word values, stored as low and high 32-bit halves
			 */
			temp = applet.LoadSave_ReadS32(handle) & ~0L;
			temp |= (long) applet.LoadSave_ReadS32(handle) << 32;
			p_BJC_PlayerManager.m_pp_BJC_Playerx46[p_casino.m_i8_TournamentAIPlayerOneIndex].m_p_BJC_Money_Bankroll
					.SetToDollars(temp);
			temp = applet.LoadSave_ReadS32(handle) & ~0L;
			temp |= (long) applet.LoadSave_ReadS32(handle) << 32;
			p_BJC_PlayerManager.m_pp_BJC_Playerx46[p_casino.m_i8_TournamentAIPlayerTwoIndex].m_p_BJC_Money_Bankroll
					.SetToDollars(temp);
			temp = applet.LoadSave_ReadS32(handle) & ~0L;
			temp |= (long) applet.LoadSave_ReadS32(handle) << 32;
			p_BJC_PlayerManager.m_pp_BJC_Playerx46[55].m_p_BJC_Money_Bankroll
					.SetToDollars(temp);
			for (int i = 0; i < 6; i++)
			{
				p_casino.m_TournamentAIIDs[i] = applet.LoadSave_ReadS8(handle);
			}
			p_table.m_i8_TableState = applet.LoadSave_ReadS8(handle);
			p_table.m_i8_TableStatePrevious = applet.LoadSave_ReadS8(handle);
			p_table.m_i8_TotalDealsCompleted = applet.LoadSave_ReadS8(handle);
			p_table.m_i8_BettingButtonIndex = applet.LoadSave_ReadS8(handle);
			p_table.m_i8_PlayerIn = applet.LoadSave_ReadS8(handle);
			p_table.m_i8_DealStarted = applet.LoadSave_ReadS8(handle);
			p_table.m_i8_AllPlayerBusted = applet.LoadSave_ReadS8(handle);
			p_table.m_i8_AllPlayerNatural = applet.LoadSave_ReadS8(handle);
			p_table.m_i8_TableSameStateCounter = applet.LoadSave_ReadS8(handle);
			p_table.m_i8_ActiveSeatIndex = applet.LoadSave_ReadS8(handle);
			p_table.m_i8_ActiveHandIndex = applet.LoadSave_ReadS8(handle);
			p_table.m_i8_HumanSeatIndex = applet.LoadSave_ReadS8(handle);
			p_table.m_i8_MessageSeatIndex = applet.LoadSave_ReadS8(handle);
			p_table.m_i8_MessageHandIndex = applet.LoadSave_ReadS8(handle);
			p_table.m_i8_Player_ID_Dealer = applet.LoadSave_ReadS8(handle);
			p_table.m_i32_CountdownTimer = applet.LoadSave_ReadS32(handle);
			p_table.m_i32_UserLayBetAmount = applet.LoadSave_ReadS32(handle);
			p_table.m_i32_Message = applet.LoadSave_ReadS32(handle);
			for (int i = 0; i < 3; i++)
			{
				int temp5 = applet.LoadSave_ReadS32(handle);
				p_table.PlayerLastBets[i] = temp5;
				temp5 = applet.LoadSave_ReadS32(handle);
				p_table.PlayerUnitBets_BetAmount[i] = temp5;
				temp5 = applet.LoadSave_ReadS32(handle);
				p_table.PlayerUnitBets_ReferenceMultiplier[i] = temp5;
			}
			BJC_Hand p_hand = p_table.m_p_BJC_Hand_Dealer;
			for (int i = 0; i < 11; i++)
			{
				p_hand.m_p_i16x24_Cards[i] = applet.LoadSave_ReadS16(handle);
			}
			p_hand.m_i8_Flag_FinishedPlay = applet.LoadSave_ReadS8(handle);
			p_hand.m_i8_Flag_FinishedMoney = applet.LoadSave_ReadS8(handle);
			p_hand.m_i8_Flag_WasSplit = applet.LoadSave_ReadS8(handle);
			p_hand.m_i8_Flag_WasDoubled = applet.LoadSave_ReadS8(handle);
			p_hand.m_i8_Cards_NumberOfUsedElements = applet
					.LoadSave_ReadS8(handle);
			p_hand.m_i8_Flag_WasSplitted = applet.LoadSave_ReadS8(handle);
			p_hand.m_i8_Flag_SoundPlayed = applet.LoadSave_ReadS8(handle);
			p_hand.m_p_BJC_Money_InitialBet.m_i32_PositiveDollars = applet
					.LoadSave_ReadS32(handle);
			p_table.m_p_BJC_Pile.m_i16_Source_NumberOfUsedElements = applet
					.LoadSave_ReadS16(handle);
			p_table.m_p_BJC_Pile.m_i16_Discard_NumberOfUsedElements = applet
					.LoadSave_ReadS16(handle);
			p_table.m_p_BJC_Pile.m_i16_RunningCount = applet
					.LoadSave_ReadS16(handle);
			p_table.m_p_BJC_Pile.m_i16_TrueCount = applet
					.LoadSave_ReadS16(handle);
			p_table.m_p_BJC_Pile.m_i8_CountRectifier = applet
					.LoadSave_ReadS8(handle);
			for (int i = 0; i < p_table.m_p_BJC_Pile.m_i16_Discard_NumberOfUsedElements; i++)
			{
				p_table.m_p_BJC_Pile.m_p_i16x320_Discard[i] = applet
						.LoadSave_ReadS16(handle);
			}
			for (int i = 0; i < p_table.m_p_BJC_Pile.m_i16_Source_NumberOfUsedElements; i++)
			{
				p_table.m_p_BJC_Pile.m_p_i16x320_Source[i] = applet
						.LoadSave_ReadS16(handle);
			}

			for (int i = 0; i < 3; i++)
			{
				BJC_Seat p_seat = p_table.m_pp_BJC_Seatx3[i];
				p_seat.m_i8_Invite_AI = applet.LoadSave_ReadS8(handle);
				p_seat.m_i8_Player_ID = applet.LoadSave_ReadS8(handle);
				p_seat.m_i8_Player_Lay_Bet = applet.LoadSave_ReadS8(handle);
				p_seat.m_i8_Player_Lay_Insurance = applet
						.LoadSave_ReadS8(handle);
				p_seat.m_i8_Request_Message_Kind = applet
						.LoadSave_ReadS8(handle);
				p_seat.m_i8_Request_Response_Kind = applet
						.LoadSave_ReadS8(handle);
				p_seat.m_i8_Bet_Asterisk_Pressed = applet
						.LoadSave_ReadS8(handle);
				for (int k = 0; k < 4; k++)
				{
					p_hand = p_seat.m_pp_BJC_Handx4[k];
					for (int m = 0; m < 11; m++)
					{
						p_hand.m_p_i16x24_Cards[m] = applet
								.LoadSave_ReadS16(handle);
					}
					p_hand.m_i8_Flag_FinishedPlay = applet
							.LoadSave_ReadS8(handle);
					p_hand.m_i8_Flag_FinishedMoney = applet
							.LoadSave_ReadS8(handle);
					p_hand.m_i8_Flag_WasSplit = applet.LoadSave_ReadS8(handle);
					p_hand.m_i8_Flag_WasDoubled = applet.LoadSave_ReadS8(handle);
					p_hand.m_i8_Cards_NumberOfUsedElements = applet
							.LoadSave_ReadS8(handle);
					p_hand.m_i8_Flag_WasSplitted = applet
							.LoadSave_ReadS8(handle);
					p_hand.m_i8_Flag_SoundPlayed = applet
							.LoadSave_ReadS8(handle);
					p_hand.m_p_BJC_Money_InitialBet.m_i32_PositiveDollars = applet
							.LoadSave_ReadS32(handle);
				}
				p_seat.m_p_BJC_Money_InsuranceBet.m_i32_PositiveDollars = applet
						.LoadSave_ReadS32(handle);
			}
			m_p_BJC_Game.m_i8_SavedActiveDialog = applet
					.LoadSave_ReadS8(handle);
			m_p_BJC_Game.m_i32_SavedUserData = applet.LoadSave_ReadS32(handle);
			switch (m_p_BJC_Game.m_i8_SavedActiveDialog)
			{
			case 1:
				m_p_BJC_Game.m_p_BJC_UserControlBet.Activate();
				for (int i = 0; i < 3; i++)
				{
					m_p_BJC_Game.m_p_BJC_UserControlBet.m_i32_DollarAmount[i] = m_p_BJC_Game.m_i32_SavedUserData;
					m_p_BJC_Game.m_p_BJC_UserControlBet.m_i32_PreviousBetDollarAmount[i] = m_p_BJC_Game.m_p_BJC_UserControlBet.m_i32_DollarAmount[i];
				}
				break;
			case 2:
				m_p_BJC_Game.m_p_BJC_UserControlAction.Activate();
				m_p_BJC_Game.m_p_BJC_UserControlAction.m_i8_UserChoice = (byte) m_p_BJC_Game.m_i32_SavedUserData;
				break;
			case 3:
				m_p_BJC_Game.m_p_BJC_UserControlInsurance.Activate();
				m_p_BJC_Game.m_p_BJC_UserControlInsurance.m_i8_UserChoice = (byte) m_p_BJC_Game.m_i32_SavedUserData;
				break;
			case 4:
				m_p_BJC_Game.m_p_BJC_UserControlLastBet.Activate();
				m_p_BJC_Game.m_p_BJC_UserControlLastBet.m_i8_UserChoice = (byte) m_p_BJC_Game.m_i32_SavedUserData;
				break;
			case 5:
				m_p_BJC_Game.m_p_BJC_UserControlDeal.Activate();
				m_p_BJC_Game.m_p_BJC_UserControlDeal.m_i8_UserChoice = (byte) m_p_BJC_Game.m_i32_SavedUserData;
				break;
			}
			for (int i = 0; i < 3; i++)
			{
				for (int j = 0; j < 4; j++)
				{
					m_p_BJC_Game.handTotalBgImage_Index[i][j] = applet.LoadSave_ReadS32(handle);
				}
			}
			
			m_p_BJC_Game.m_p_BJC_UserControlAction.m_i8_CurrentState = applet.LoadSave_ReadS8(handle);
			int temp1 = applet.LoadSave_ReadS32(handle);
			int temp2 = applet.LoadSave_ReadS32(handle);
			m_p_BJC_Game.m_p_BJC_UserControlAction.m_OriginalBet_Amount = ((long)temp2 << 32) | temp1 & ~0L;

			if (handle != null)
			{
				handle.close();
			}
		} catch (Exception e)
		{
		}

		return true;
	}

// Variables

	
		

	
	
	
	
	

	
		

	// Save the following achievements stuff

	// Save the following network stuff
	

	
	

	

	




	public boolean PROJ_LoadPref_GeneralData()
	{

boolean retval = false;

		int i;
		FileInputStream f = null;
		boolean open_failed_or_has_no_data_written_by_us = true;

		prefs_loaded	= true;

		gs60_save_data_loaded = true;

		BJC_Game p_BJC_Game = m_p_BJC_Game;
		BJC_Casino cas = p_BJC_Game.m_p_BJC_Casino;
		BJC_PlayerManager m_p_BJC_PlayerManager = cas.m_p_BJC_PlayerManager;
		BJC_Table m_p_BJC_Table = cas.m_pp_BJC_Tablex4[0];

		{
			int saved_data_version = 0;
			// Open up the save file
			try
			{
               f = GS60_Android_Main.gs60_android_main.openFileInput("options.sav");
               if (f != null)
               {
            	   saved_data_version = applet.LoadSave_ReadU8(f);
                   if (saved_data_version == 13)
                   {
                	   open_failed_or_has_no_data_written_by_us = false;
                   }
                   else
                   {
                	   // Unknown save version: close it and fall back to defaults
                	   try
                	   {
                		   f.close();
                	   }
                	   catch( Exception e2 )
                	   {
                	   }
                	   f = null;
                   }
               }
			}
			catch( Exception e )
			{
				f = null;
			}

			if( open_failed_or_has_no_data_written_by_us )
			{
				//First time loading, so set some defaults.
				network__userid = 0;

				network_updates__next_check_time = 0;
				if (network_updates__next_check_time == 0) {
					network_updates__next_check_time = (int)(System.currentTimeMillis() / 1000) + (int)applet.ExternalParam_GetInt__DontCallMe_UseMacroInstead("PROJ_NET_DL_FIRST_CHECK_SEC", 0);
				}
				network_updates__last_mktg_version_downloaded = 0;
				network_updates__cur_mktg_version_downloaded = 0;
				
				network_updates__cmshop_id__gmg = 0;
								
				get_more_games__last_version_seen = 0;
				get_more_games__cur_available_version = 0;

				network_updates__auto_check = true;				
				
				achievements_available_reward_points = 0;
				achievements_last_reward_points = 0;
				most_expensive_built_in_casino_entry_fee = 0;
				not_first_launch_ever	= false;
				for(i=0;i<13;i++) {
					achievements_tracker[i] = 0;			
					achievements_total_complete_count[i] = 0;
					achievements_last_complete_count[i] = 0;
					new_ach_since_last_shuffling[i] = 14;
				}
				num_of_achievements_since_last_shuffling = 0;
				for (int r = 0; r < 2; r++)
				{
					menu_mgr.num_of_current_items[r] = 0;
					for (int j = 0; j < 8; j++) {
						rewards_store_purchased_list[r][j] = 0;
					}
				}
				
				entered_rewards_store = false;
				entered_get_more_chips = false;
				chips_earned_with_free_cheater_mode = 0;
				games_won_with_free_cheater_mode = 0;
				for ( i=0; i<2; i++) {
					rewards_default_item[i] = 0;
				}
				

				menu_mgr.network_updates__no_update_version = 0;
				menu_mgr.network_updates__displayed_time = 0;
				
				rating_dialog_shown	= false;
				need_to_pop_up_rating_dialog = false;
				rating_dialog__last_app_launch_or_resume_time = (int)( System.currentTimeMillis() / 1000 );
				rating_dialog__consecutive_launch_counter = 0;
				cashier_shout_out_text = null;
				cashier_shout_out_text = new String("Come back tomorrow and have your bankroll reset to 50."); 
			}
			else
			{
				try 
				{

						network__userid	= applet.LoadSave_ReadS32(f);
						network_updates__next_check_time = applet.LoadSave_ReadS32(f);
						if (network_updates__next_check_time == 0) {
							network_updates__next_check_time = (int)(System.currentTimeMillis() / 1000) + (int)applet.ExternalParam_GetInt__DontCallMe_UseMacroInstead("PROJ_NET_DL_FIRST_CHECK_SEC", 0);
						}
						network_updates__last_mktg_version_downloaded = applet.LoadSave_ReadS32(f);
						network_updates__cur_mktg_version_downloaded = applet.LoadSave_ReadS32(f); 
						network_updates__cmshop_id__gmg = applet.LoadSave_ReadS32(f);
						get_more_games__last_version_seen = applet.LoadSave_ReadS16(f);
						get_more_games__cur_available_version = applet.LoadSave_ReadS16(f);
						network_updates__auto_check	= applet.LoadSave_ReadBool(f);

						not_first_launch_ever	= applet.LoadSave_ReadBool(f);

						LoadAchievementData(f);
						PROJ_Leaderboard_Load(f);
						entered_rewards_store	= applet.LoadSave_ReadBool(f);
						entered_get_more_chips	= applet.LoadSave_ReadBool(f);
						for ( i=0; i<2; i++) {
							rewards_default_item[i] = applet.LoadSave_ReadS32(f);
						}
		

						p_BJC_Game.m_i8_Menu_Option_ShowCount			= applet.LoadSave_ReadS8(f);
						p_BJC_Game.m_i8_Menu_Option_Sound				= applet.LoadSave_ReadS8(f);

						m_GS60_SoundMgr.EnableSound(p_BJC_Game.m_i8_Menu_Option_Sound != 0);
	
						p_BJC_Game.m_i8_Menu_Option_CheaterMode			= applet.LoadSave_ReadS8(f);
						p_BJC_Game.m_i8_Casino_Entered					= applet.LoadSave_ReadS8(f);										
						p_BJC_Game.m_i8_Chart_Entered		= applet.LoadSave_ReadS8(f);

						StringBuffer tmpstr = new StringBuffer(64);
						int len;

						num_of_get_more_chips = applet.LoadSave_ReadS32(f);
						for( i = 0; i < num_of_get_more_chips; i++ ) {
							menu_mgr.get_more_chips_amount[ i ] = applet.LoadSave_ReadS32(f);
							menu_mgr.get_more_chips_with_free_cheater_hrs[ i ] = applet.LoadSave_ReadS32(f);
							tmpstr.setLength(0);
							len = applet.LoadSave_ReadS32(f);
							tmpstr.setLength(0);
							for (int temp__ = 0; temp__ < len; temp__++) {
								char ch = (char)applet.LoadSave_ReadU16(f);
								if( ch != 0 )
									tmpstr.append( ch );
							}
							menu_mgr.get_more_chips_description[ i ] = null;
							menu_mgr.get_more_chips_description[ i ] = tmpstr.toString();
							tmpstr.setLength(0);
							len = applet.LoadSave_ReadS32(f);
							tmpstr.setLength(0);
							for (int temp__ = 0; temp__ < len; temp__++) {
								char ch = (char)applet.LoadSave_ReadU16(f);
								if( ch != 0 ) {
									tmpstr.append( ch );
								}
							}
							menu_mgr.get_more_chips_price_id[ i ] = null;
							menu_mgr.get_more_chips_price_id[ i ] = tmpstr.toString();
						}
						tmpstr.setLength(0);
						len = applet.LoadSave_ReadS32(f);
						tmpstr.setLength(0);
						for (int temp__ = 0; temp__ < len; temp__++) {
							char ch = (char)applet.LoadSave_ReadU16(f);
							if( ch != 0 )
								tmpstr.append( ch );
						}
						cheater_mode_price_id = null;
						cheater_mode_price_id = tmpstr.toString();
 
						
						min_bankroll_threshold = (long)applet.LoadSave_ReadS32(f);
						last_bankroll_reset_time = applet.LoadSave_ReadS32(f);
						free_cheater_mode_mins = applet.LoadSave_ReadS32(f);
						is_cheater_mode_purchased = applet.LoadSave_ReadBool(f);
						need_to_synch_cheater_mode = applet.LoadSave_ReadBool(f);
						cheater_mode_upsell_at_startup_shown = applet.LoadSave_ReadBool(f);
						{
							int temp1 = applet.LoadSave_ReadS32(f); // low order 32 bits
							int temp2 = applet.LoadSave_ReadS32(f); // high order 32 bits
							cas.m_i32_PlayerWallet = (( (long)temp2) << 32) | ( (long) temp1 & 0xFFFFFFFFL);
						}
						{
							int temp1 = applet.LoadSave_ReadS32(f); // low order 32 bits
							int temp2 = applet.LoadSave_ReadS32(f); // high order 32 bits
							current_earned_money_before_sync_w_server = (( (long)temp2) << 32) | ( (long) temp1 & 0xFFFFFFFFL);
						}
						{
							int temp1 = applet.LoadSave_ReadS32(f); // low order 32 bits
							int temp2 = applet.LoadSave_ReadS32(f); // high order 32 bits
							chips_earned_with_free_cheater_mode = (( (long)temp2) << 32) | ( (long) temp1 & 0xFFFFFFFFL);
						}		
						games_won_with_free_cheater_mode = applet.LoadSave_ReadS32(f);
						
						// Keep the wallet in a safe range so later arithmetic can't overflow.
						if ( (cas.m_i32_PlayerWallet > 2000000000) || (cas.m_i32_PlayerWallet < 0) )
						{
							cas.m_i32_PlayerWallet = 2000000000;
						}
						
						applet.UsageTracking_Load(f);

						menu_mgr.network_updates__no_update_version = applet.LoadSave_ReadS32(f);
						
						menu_mgr.network_updates__displayed_time = applet.LoadSave_ReadS32(f);
						rating_dialog_shown = applet.LoadSave_ReadBool(f);

						need_to_pop_up_rating_dialog = applet.LoadSave_ReadBool(f);
						rating_dialog__last_app_launch_or_resume_time = applet.LoadSave_ReadS32(f);
						rating_dialog__consecutive_launch_counter = applet.LoadSave_ReadS32(f);
						RatingDialog_CheckForConsecutiveLaunches();
						
						StringBuffer tmpstr2 = new StringBuffer(512);
						int len2;

						len2 = applet.LoadSave_ReadS32(f);
						tmpstr2.setLength(0);
						for (int temp__ = 0; temp__ < len2; temp__++) {
							char ch = (char)applet.LoadSave_ReadU16(f);
							if( ch != 0 )
								tmpstr2.append( ch );
						}
						cashier_shout_out_text = null;
						if( len2 < 2 )
							cashier_shout_out_text = new String("Come back tomorrow and have your bankroll reset to 50."); 
						else
							cashier_shout_out_text = tmpstr2.toString();
						

						on_sale_bitmask = applet.LoadSave_ReadS32(f);
						
						if (f != null)
						{
							try
							{
  								f.close();
							}
							catch (Exception e2)
							{
							}
						}
						GS60_Android_Main.gs60_android_tapjoy.updateTapjoyPoints();
					}
		       catch (Exception e)
		       {
		       }
				retval = true;
			}
		}
		
		return retval;
		
	}
	
	public GS60_Canvas GetNextCanvas()
	{
		return next_canvas;
	}
	
	public boolean GetRewardsStoreListInfo()
	{
		for ( int j=0; j<2; j++) {
			rewards_total_item[j] = 0;
			rewards_num_of_new_item[j] = 0;
			rewards_num_of_available_item[j] = 0;
		}
		
		byte[]  data = null;
		
		// first load the reward store
		if(GS60_AssetMgr.BinaryDataExists_DontCallMe_UseMacroInstead("/dl_rewards_store.xml") == true) {
			data = GS60_AssetMgr.LoadBinaryDataIntoNewByteBuffer_DontCallMe_UseMacroInstead("/dl_rewards_store.xml" );
		}
		else {
			data = GS60_AssetMgr.LoadBinaryDataIntoNewByteBuffer_DontCallMe_UseMacroInstead("/rewards_store.xml" );
		}
		
		
		if(data == null) {
			return true;
		}
		
		// Element types: 0 = end of data, 1 = start tag, 2 = end tag
		boolean done = false;
		xml_reader.Init( data, applet.gs60_load_binary_data__last_load_length__dont_use_directly__use_macro_instead );
		while (!done)
		{
			xml_reader.AdvanceElement();
			int et = xml_reader.GetElementType();
			if (et == 1)
			{
				if (xml_reader.ChildNameEquals("ver"))
				{
					xml_reader.LeaveChild();
					current_rewards_store_version = xml_reader.GetText_AsInt(0);
					
				}
				else if (xml_reader.ChildNameEquals("rewardsstore"))
				{
					xml_reader.AdvanceElement();
					boolean inside_rewardsstore = true;
					while (inside_rewardsstore)
					{
						xml_reader.AdvanceElement();
						et = xml_reader.GetElementType();

						if (et == 1)
						{
							boolean enter_store_item = false;
							int tmp = 0;
							if( xml_reader.ChildNameEquals("card") )
							{
								tmp = 0;
								enter_store_item = true;
							}
	
							
							if( enter_store_item )
							{
								int cur_item_index = 0;
								xml_reader.AdvanceElement();
								while( LoadRewardsStoreData_GetItem( tmp, cur_item_index ) )
								{
									cur_item_index++;
								}

							}

						}
						else if ((et == 0) || (et == 2))
						{
							if (et == 0)
								inside_rewardsstore = false;
							if (xml_reader.ChildNameEquals("rewardsstore")) {
								inside_rewardsstore = false;
								done = true;
							}
						}
					}
				} 
			}
			else if (et == 0) {
				done = true;
			}
		}

		{
			int cur_casino_count = 0;
			boolean built_in_casino = true; // keep track of builtin casino entry fee
			// now load the casinos
			if(GS60_AssetMgr.BinaryDataExists_DontCallMe_UseMacroInstead("/dl_casino.xml")) {
				data = GS60_AssetMgr.LoadBinaryDataIntoNewByteBuffer_DontCallMe_UseMacroInstead("/dl_casino.xml" );
				built_in_casino = false; // downloaded casino overwrites built-in
			} else {
				data = GS60_AssetMgr.LoadBinaryDataIntoNewByteBuffer_DontCallMe_UseMacroInstead("/casino.xml" );
			}


			if(data != null) {
				xml_reader.Init( data, applet.gs60_load_binary_data__last_load_length__dont_use_directly__use_macro_instead );
				xml_reader.AdvanceElement();

				int et = xml_reader.GetElementType();
				if ((et == 1) && xml_reader.ChildNameEquals("casinos"))
				{
					xml_reader.AdvanceElement();

					boolean inside_casinos = true;
					while (inside_casinos) {
						xml_reader.AdvanceElement(); 
						et = xml_reader.GetElementType();													

						if( et == 1 )
						{
							if( xml_reader.ChildNameEquals("casino") ) {
								LoadCasinoData(cur_casino_count);
								cur_casino_count++;
							} 
						}
						
						if( et == 2 )
						{
							if( xml_reader.ChildNameEquals("casinos") )
							{
								inside_casinos = false;
							}
						} else if( et == 0 ) {
							return false;
						}						
					}
				}
			}
			
			// Only for the built-in casino data, and only once.
			if (built_in_casino && most_expensive_built_in_casino_entry_fee == 0) {
				most_expensive_built_in_casino_entry_fee = casino__entry_fee[rewards_total_item[1] - 1];
			}
		}


		return true;
	}


	// <file-scope> ***********************************************************
	/** Leaderboard manager used for this proj. */
	// </file-scope> ***********************************************************

	
  private boolean LoadCasinoData(int item_index)
	{
		StringBuffer sb_small = new StringBuffer(255);
		int icon_index=1;
		rewards_total_item[icon_index]++;
		rewards_item_currency[icon_index][item_index] = 0;
		rewards_item_is_featured[icon_index][item_index] = false;
		rewards_item_owned_bit[icon_index][item_index] = item_index;
		menu_mgr.casino__rules[item_index] = 0;
		while (true)
		{
			xml_reader.AdvanceElement();
			switch (xml_reader.GetElementType())
			{
			case 0:
				return false;
			case 1:
				sb_small.setLength(0);
				if ( xml_reader.ChildNameEquals("name") )
				{
					xml_reader.LeaveChild();
					xml_reader.GetText_AsSB(sb_small);
					rewards_item_name[icon_index][item_index] = null;
					rewards_item_name[icon_index][item_index] = sb_small.toString();
				}
				else if (xml_reader.ChildNameEquals("des"))
				{
					xml_reader.LeaveChild();
					xml_reader.GetText_AsSB(sb_small);
					rewards_item_description[icon_index][item_index] = null;
					rewards_item_description[icon_index][item_index] = sb_small.toString();
				}
				else if (xml_reader.ChildNameEquals("id"))
				{
					xml_reader.LeaveChild();
					rewards_item_id[icon_index][item_index] = xml_reader.GetText_AsInt(0);
				}
				else if (xml_reader.ChildNameEquals("bit"))
				{
					xml_reader.LeaveChild();
					rewards_item_owned_bit[icon_index][item_index] =xml_reader.GetText_AsInt(-1);
				}
				else if (xml_reader.ChildNameEquals("ver"))
				{
					xml_reader.LeaveChild();
					rewards_item_version[icon_index][item_index] = xml_reader.GetText_AsInt(0);
					if (current_rewards_store_version<=rewards_item_version[icon_index][item_index])
					{
						rewards_num_of_new_item[icon_index]++;
					}
				}
				else if (xml_reader.ChildNameEquals("icon"))
				{
					xml_reader.LeaveChild();
					rewards_item_icon[icon_index][item_index] = xml_reader.GetText_AsInt(0);
				}
				else if (xml_reader.ChildNameEquals("price"))
				{
					xml_reader.LeaveChild();
					rewards_item_price[icon_index][item_index] = xml_reader.GetText_AsInt(0);
				}
				else if (xml_reader.ChildNameEquals("currency"))
				{
					xml_reader.LeaveChild();
					rewards_item_currency[icon_index][item_index] = 1;
				}
				else if (xml_reader.ChildNameEquals("price_id"))
				{
					xml_reader.LeaveChild();
					xml_reader.GetText_AsSB(sb_small);
					menu_mgr.rewards_item__price_id[icon_index][item_index] = null;
					menu_mgr.rewards_item__price_id[icon_index][item_index] = sb_small.toString();
					
				}
				else if (xml_reader.ChildNameEquals("fee"))
				{
					xml_reader.LeaveChild();
					casino__entry_fee[item_index] =xml_reader.GetText_AsInt(0);
				}
				else if (xml_reader.ChildNameEquals("min_bank"))
				{
					xml_reader.LeaveChild();
					casino__min_bankroll[item_index] =xml_reader.GetText_AsInt(0);
				}
				else if (xml_reader.ChildNameEquals("min_bet"))
				{
					xml_reader.LeaveChild();
					casino__min_bet[item_index] =xml_reader.GetText_AsInt(0);
				}
				else if (xml_reader.ChildNameEquals("chip"))
				{
					xml_reader.LeaveChild();
					casino__min_chip[item_index] =xml_reader.GetText_AsInt(0);
				}
				else if (xml_reader.ChildNameEquals("1st"))
				{
					xml_reader.LeaveChild();
					casino__tournament_prize[item_index][0]  =xml_reader.GetText_AsInt(0);
				}
				else if (xml_reader.ChildNameEquals("2nd"))
				{
					xml_reader.LeaveChild();
					casino__tournament_prize[item_index][1] =xml_reader.GetText_AsInt(0);
				}
				else if (xml_reader.ChildNameEquals("3rd"))
				{
					xml_reader.LeaveChild();
					casino__tournament_prize[item_index][2] =xml_reader.GetText_AsInt(0);
				}
				else if (xml_reader.ChildNameEquals("decks"))
				{
					// Comma-separated list of deck values
					xml_reader.LeaveChild();
					xml_reader.GetText_AsSB(sb_small);
					int i=0;
					int j=0;
					int len = sb_small.length();
					menu_mgr.sb_large.setLength(0);
					while (i<len)
					{
						char current_char  = sb_small.charAt(i);
						if (current_char!=',')
						{
							menu_mgr.sb_large.append(current_char);
							i++;
							continue;
						}
						i++;
						casino__deck[item_index][j] = (byte) convertStringBufferToInt(menu_mgr.sb_large);
						j++;
						menu_mgr.sb_large.setLength(0);
					}
					casino__deck[item_index][j] = (byte) convertStringBufferToInt(menu_mgr.sb_large);
					
				}
				else if (xml_reader.ChildNameEquals("max_bet"))
				{
					xml_reader.LeaveChild();
					casino__max_bet[item_index] =xml_reader.GetText_AsInt(0);
				}
				else if (xml_reader.ChildNameEquals("feature"))
				{
					xml_reader.LeaveChild();
					rewards_featured_item[icon_index] = item_index;
					rewards_item_is_featured[icon_index][item_index] = true;
				}	
				// Table rules are packed as bit fields into casino__rules
				else if (xml_reader.ChildNameEquals("dbl_kind"))
				{
					xml_reader.LeaveChild();
					int temp_value;
					temp_value = xml_reader.GetText_AsInt(2);
					menu_mgr.casino__rules[item_index] |= temp_value;
				}
				else if (xml_reader.ChildNameEquals("dbl_split"))
				{
					xml_reader.LeaveChild();
					int temp_value;
					temp_value = xml_reader.GetText_AsInt(1)<<2;
					menu_mgr.casino__rules[item_index] |= temp_value;
				}
				else if (xml_reader.ChildNameEquals("europe"))
				{
					xml_reader.LeaveChild();
					int temp_value;
					temp_value = xml_reader.GetText_AsInt(0)<<3;
					menu_mgr.casino__rules[item_index] |= temp_value;
				}
				else if (xml_reader.ChildNameEquals("soft17"))
				{
					xml_reader.LeaveChild();
					int temp_value;
					temp_value = xml_reader.GetText_AsInt(1)<<4;
					menu_mgr.casino__rules[item_index] |= temp_value;
				}
				else if (xml_reader.ChildNameEquals("insurance"))
				{
					xml_reader.LeaveChild();
					int temp_value;
					temp_value = xml_reader.GetText_AsInt(1)<<5;
					menu_mgr.casino__rules[item_index] |= temp_value;
				}
				else if (xml_reader.ChildNameEquals("resplit"))
				{
					xml_reader.LeaveChild();
					int temp_value;
					temp_value = xml_reader.GetText_AsInt(1)<<6;
					menu_mgr.casino__rules[item_index] |= temp_value;
				}
				else if (xml_reader.ChildNameEquals("tablesel_index"))
				{
					xml_reader.LeaveChild();
					casino__tablesel_index[item_index] = xml_reader.GetText_AsInt(0);
				}
				else if (xml_reader.ChildNameEquals("color"))
				{
					int r=0,g=0,b=0;
					int element_type;
					while (true)
					{
						xml_reader.AdvanceElement();
						element_type = xml_reader.GetElementType();
						if (element_type==2)
						{
							casino__fill_color[item_index] = (r<<16) + (g<<8) + b;
							break;
						}
						else if (element_type==0)
						{ 
							return false;
						}
						else if (element_type==1)
						{
							if (xml_reader.ChildNameEquals("R"))
							{
								xml_reader.LeaveChild();
								r = xml_reader.GetText_AsInt(0);
							}
							else if (xml_reader.ChildNameEquals("G"))
							{
								xml_reader.LeaveChild();
								g = xml_reader.GetText_AsInt(0);
							}
							else if (xml_reader.ChildNameEquals("B"))
							{
								xml_reader.LeaveChild();
								b = xml_reader.GetText_AsInt(0);
							}
						}
					}
				}
				break;
				
			case 2:
				if ( xml_reader.ChildNameEquals("casino") )
				{
					if (rewards_item_price[icon_index][item_index] == 0)
					{
						applet.PurchaseItem(icon_index,item_index);
						rewards_num_of_available_item[icon_index]++;
					}
					return true;
				}
				return false;
			
			}
			// <-- close switch 
		} // <-- close while loop
	}
	
	private boolean LoadRewardsStoreData_GetItem(int item_type,int item_index)
	{
		StringBuffer sb_small = new StringBuffer(255);
		while (true)
		{
			xml_reader.AdvanceElement();
			switch (xml_reader.GetElementType())
			{
			case 0:
				return false;
			case 1:
				if ( xml_reader.ChildNameEquals("item") )
				{
					rewards_total_item[item_type]++;
					rewards_item_currency[item_type][item_index] = 0;
					rewards_item_is_featured[item_type][item_index] = false;
					rewards_item_owned_bit[item_type][item_index] = item_index;
					break;
				}
				sb_small.setLength(0);
				if (xml_reader.ChildNameEquals("name"))
				{
					xml_reader.LeaveChild();
					xml_reader.GetText_AsSB(sb_small);
					rewards_item_name[item_type][item_index] = null;
					rewards_item_name[item_type][item_index] = sb_small.toString();
				}
				else if (xml_reader.ChildNameEquals("des"))
				{
					xml_reader.LeaveChild();
					xml_reader.GetText_AsSB(sb_small);
					rewards_item_description[item_type][item_index] = null;
					rewards_item_description[item_type][item_index] = sb_small.toString();
				}
				else if (xml_reader.ChildNameEquals("id"))
				{
					xml_reader.LeaveChild();
					rewards_item_id[item_type][item_index] = xml_reader.GetText_AsInt(0);
				}
				else if (xml_reader.ChildNameEquals("bit"))
				{
					xml_reader.LeaveChild();
					rewards_item_owned_bit[item_type][item_index] =xml_reader.GetText_AsInt(-1);
				}
				else if (xml_reader.ChildNameEquals("ver"))
				{
					xml_reader.LeaveChild();
					rewards_item_version[item_type][item_index] = xml_reader.GetText_AsInt(0);
					if (current_rewards_store_version<=rewards_item_version[item_type][item_index])
					{
						rewards_num_of_new_item[item_type]++;
					}
				}
				else if (xml_reader.ChildNameEquals("icon"))
				{
					xml_reader.LeaveChild();
					rewards_item_icon[item_type][item_index] = xml_reader.GetText_AsInt(0);
				}
				else if (xml_reader.ChildNameEquals("price"))
				{
					xml_reader.LeaveChild();
					rewards_item_price[item_type][item_index] = xml_reader.GetText_AsInt(0);
				}
				else if (xml_reader.ChildNameEquals("currency"))
				{
					xml_reader.LeaveChild();
					rewards_item_currency[item_type][item_index] = 1;
				}
				else if (xml_reader.ChildNameEquals("price_id"))
				{
					xml_reader.LeaveChild();
					xml_reader.GetText_AsSB(sb_small);
					menu_mgr.rewards_item__price_id[item_type][item_index] = sb_small.toString();
					
				}
				else if (xml_reader.ChildNameEquals("feature"))
				{
					xml_reader.LeaveChild();
					rewards_featured_item[item_type] = item_index;
					rewards_item_is_featured[item_type][item_index] = true;
				}	
				break;
				
			case 2:
				if ( xml_reader.ChildNameEquals("item") )
				{
					if (rewards_item_price[item_type][item_index] == 0)
					{
						applet.PurchaseItem(item_type,item_index);
						rewards_num_of_available_item[item_type]++;
					}
					return true;
				}
				else if (xml_reader.ChildNameEquals("card") || xml_reader.ChildNameEquals("sound")) 
				{
					return false;
				}
			
			}
			// <-- close switch 
		} // <-- close while loop
	}
	
	public void FileDownload_DeleteUpdateFile () 
	{
		try
		{
			GS60_Android_Main.gs60_android_main.deleteFile ("dl_pa_general.bin");
		}
		catch (Exception ex)
		{
		}
		GS60_AssetMgr.Clear();
		
		if (applet!=null) {
			applet.PositionalData_ReloadPossiblyNewFile__EngineUseOnly();
		}
		
	}
	
	public void FileDownload_RemoveUpdates () 
	{
		FileDownload_DeleteUpdateFile();

		network_updates__cur_mktg_version_downloaded = 0;

		ReloadText_Mktg(1);

		// Also reset CMSHOP version
		network_updates__cmshop_id__gmg = 0;
		PROJ_SavePref(1);
	} 
	
	public void ReloadText_Mktg (int iBuiltInOnly)
	{
		// First, try the marketing text
		String sDecompressorFilename;
		sDecompressorFilename = "/huffman_data_";
		if (applet.external_text_mgr.LoadDecompressor
				(
						1, "/huffman_data_mktg_"
				)
			)
		{
			applet.external_text_mgr.LoadFile
			(
				1,
				1,
				"/text_mktg_update_"
			);
		}
		else
		{
			// Failing that, use built-in
			applet.external_text_mgr.LoadDecompressor(1,sDecompressorFilename);
			applet.external_text_mgr.LoadFile
			(
				1,
				1,
				"/text_builtin_mktg_update_"
			);
		}
		GetRewardsStoreListInfo();
	}
	
	public boolean itemExist (int item_type,int item_id)
	{
		int new_item_icon;
		boolean ret=false;
		new_item_icon = rewards_item_id[item_type][item_id];
		switch (item_type)
		{
		case 0:
			new_item_icon-=4000;
			ret=GS60_AssetMgr.
			BinaryDataExists_DontCallMe_UseMacroInstead
			(
				"/cb"
				+ ((applet.positional_data!=null)?applet.positional_data[0][251]:1)
				+ "x"
				+((applet.positional_data!=null)?applet.positional_data[0][252]:1)
				+ "_"
				+ new_item_icon
				+".png"
			);
			break;
		case 1:
			new_item_icon-=6000;
			ret=GS60_AssetMgr.
			BinaryDataExists_DontCallMe_UseMacroInstead
			(
				"/rules_"
				+ new_item_icon
				+".png"
			);
			break;
		}
		
		return ret;
	}
	
	public int convertStringBufferToInt(StringBuffer input)
	{
		int i;
		int value=0;
		boolean negative=false;
		char char_input;
		i=0;
		
		if (input.charAt(0)=='-')
		{
			negative = true;
			i++;
		}
		while (i<input.length())
		{
			char_input = input.charAt(i);
			if (char_input==0)
			{
				break;
			}
			if (char_input>='0'&&char_input<='9')
					{
						value*=10;
						value+=(int) (char_input-'0');
					}
			i++;
		}
		
		if (negative==true)
		{
			value*=-1;
		}
		return value;
	}

	

	
	public void PROJ_Leaderboard_Save (FileOutputStream handle) throws Exception {
		int i;
		int len_username = 0;
		int len_pass = 0;
		if (m_GS60_Leaderboard.username!=null)
		{
			len_username = m_GS60_Leaderboard.username.length();
			len_pass = m_GS60_Leaderboard.userpassword.length();
		}
		applet.LoadSave_Write32 (handle,len_username);
		applet.LoadSave_Write32 (handle,len_pass);
		for (i=0;i<10;i++)
		{
			if (i<len_username)
			{
				applet.LoadSave_Write16 (handle, (short)m_GS60_Leaderboard.username.charAt(i));
			}
			else applet.LoadSave_Write16 (handle, (short)0);
		}
		for (i=0;i<10;i++)
		{
			if (i<len_pass)
			{
				applet.LoadSave_Write16 (handle, (short)m_GS60_Leaderboard.userpassword.charAt(i));
			}
			else
				applet.LoadSave_Write16 (handle, (short)0);
		}
		applet.LoadSave_Write32 (handle, new_icon_bitmask);
		applet.LoadSave_WriteBool (handle, keep_informed);
	} 
	
	
	public void PROJ_Leaderboard_Load (FileInputStream handle) throws Exception {
		int i;
		int len_username =applet.LoadSave_ReadS32 (handle);
		int len_pass = applet.LoadSave_ReadS32 (handle);
		StringBuffer sb_small = new StringBuffer(16);
		char char_value;
		for (i=0;i<10;i++)
		{
			char_value=(char) applet.LoadSave_ReadU16 (handle);
			if (i<len_username)
			{
				sb_small.append(char_value);
			}
		}
		if (len_username>0)
		{
			m_GS60_Leaderboard.username = null;
			m_GS60_Leaderboard.username = sb_small.toString();
		}
		sb_small.setLength(0);
		for (i=0;i<10;i++)
		{
			char_value=(char) applet.LoadSave_ReadU16 (handle);
			if (i<len_pass)
			{
				sb_small.append(char_value);
			}
		}
		if (len_username>0)
		{
			m_GS60_Leaderboard.userpassword = null;
			m_GS60_Leaderboard.userpassword = sb_small.toString();
		}
		new_icon_bitmask = applet.LoadSave_ReadS32 (handle);
		keep_informed = applet.LoadSave_ReadBool (handle);
		
	} 
	
	public void SaveAchievementData(FileOutputStream handle)
	{
		try
		{
			int i,j;
			applet.LoadSave_WriteArray8 (handle, achievements_tracker, 13);
			for (i=0;i<13;i++)
			{
				applet.LoadSave_Write32 (handle, achievements_total_complete_count[i]);
				applet.LoadSave_Write32 (handle, achievements_last_complete_count[i]);
				applet.LoadSave_Write8 (handle, new_ach_since_last_shuffling[i]);
				applet.LoadSave_Write32 (handle, new_ach_credits[i]);
			}
			applet.LoadSave_Write32 (handle, num_of_achievements_since_last_shuffling);
			applet.LoadSave_Write32 (handle, achievements_available_reward_points);
			applet.LoadSave_Write32 (handle, achievements_last_reward_points);
			applet.LoadSave_Write32 (handle, most_expensive_built_in_casino_entry_fee);
			for (j=0;j<2;j++)
			{
				applet.LoadSave_Write32 (handle, menu_mgr.num_of_current_items[j]);
				for (i=0;i<8;i++)
				{
					applet.LoadSave_Write32 (handle, rewards_store_purchased_list[j][i]);
				}
			}
		}
		catch (Exception e) {}
	}
	
	public void LoadAchievementData(FileInputStream handle)
	{
		try {
		int i,j;
		applet.LoadSave_ReadArray8 (handle, achievements_tracker, 13);
		for (i=0;i<13;i++)
		{
			achievements_total_complete_count[i] = applet.LoadSave_ReadS32 (handle) ;
			achievements_last_complete_count[i] = applet.LoadSave_ReadS32 (handle) ;
			new_ach_since_last_shuffling[i] = (byte) applet.LoadSave_ReadU8 (handle);
			new_ach_credits[i] = applet.LoadSave_ReadS32 (handle) ;
		}
		num_of_achievements_since_last_shuffling = applet.LoadSave_ReadS32 (handle) ;
		achievements_available_reward_points = applet.LoadSave_ReadS32 (handle) ;
		achievements_last_reward_points = applet.LoadSave_ReadS32 (handle) ;
		most_expensive_built_in_casino_entry_fee = applet.LoadSave_ReadS32 (handle) ;
		for (j=0;j<2;j++)
		{
			menu_mgr.num_of_current_items[j] = applet.LoadSave_ReadS32 (handle) ;
			for (i=0;i<8;i++)
				rewards_store_purchased_list[j][i]=applet.LoadSave_ReadS32 (handle)  ;
		}
		}
		catch (Exception e) {}
	}
	
	public int getIntFromAchievementData(String target)
	{
		int value=0;
		while (target.charAt(achievements_text_index)>=(char)'0'&&target.charAt(achievements_text_index)<=(char)'9')
		{
			value*=10;
			value+= (int)(target.charAt(achievements_text_index)-'0');
			achievements_text_index++;
		}
		achievements_text_index++;
		return value;
	}


    // New achievements stuff
    public byte[] achievements_type;  // 0 means one time, 1 means recurring
    public int[] achievements_last_complete_count;  // the number of times an achievement was completed in the last hand
    public int[] achievements_total_complete_count; // the total number of times an achievement was completed

    // read position in the achievement text while parsing

    public void ParseAchievementData()
    {
        StringBuffer sb1 = new StringBuffer(1023);
        StringBuffer sb2 = new StringBuffer(1023);

        for ( int i = 0; i < 13; ++i )
        {
            sb1.setLength( 0 );

            applet.external_text_mgr.AppendStringBuffer( sb1, 0, i + 580 );
            achievements_text_index = 0;

            achievements_reward_points[i] = getIntFromAchievementData( sb1.toString() );
            achievements_maximum[i] = (byte)getIntFromAchievementData( sb1.toString() );
            achievements_type[i] = (byte)getIntFromAchievementData( sb1.toString() );

            int j = 0;
            sb2.setLength( 0 );
            while ( achievements_text_index < sb1.length() )
            {
                sb2.append( sb1.charAt( achievements_text_index ) );
                achievements_text_index++;
                j++;
            }

            achievements_names[i] = sb2.toString();
        }
    }

    public void incrementAchievement( int achi_num ) {
       int achi_index;
	achi_index = achi_num - 580;
	if(achievements_total_complete_count[achi_index] > 0  && achievements_type[achi_index] == 0) {
		return;
	}
	achievements_tracker[achi_index]++;
	if(achievements_tracker[achi_index] == achievements_maximum[achi_index] ) {
		achievements_total_complete_count[achi_index]++;   //count the number of times the achievement was achieved - overall
		achievements_last_complete_count[achi_index]++;
		if(achievements_type[achi_index] == 1 ) {
			achievements_tracker[achi_index] = 0;
		}
		achievements_available_reward_points += achievements_reward_points[achi_index];
		achievements_last_reward_points += achievements_reward_points[achi_index];
		achievements_cur_reward_points += achievements_reward_points[achi_index];
		achievements_cur_completion[achi_index] = 1; /* overriden if already set */



		 //see if this achievement is in the list of those completed after the last shuffling; if so, increase its 'credits' field
		int i;
		for ( i=0; i <  num_of_achievements_since_last_shuffling; i++ ) {
		   if ( new_ach_since_last_shuffling[i] == achi_index ) {
		       new_ach_credits[i] += achievements_reward_points[achi_index];
		       break;
		   }
		}
		if ( i >= num_of_achievements_since_last_shuffling ) {
			// it must be a new achievement after last shuffling; store it
			new_ach_credits[num_of_achievements_since_last_shuffling] = achievements_reward_points[achi_index];
			new_ach_since_last_shuffling[num_of_achievements_since_last_shuffling++] = (byte)achi_index;
		}



   	}
   }


	// Draws (or only measures, when draw is false) the title area of the current menu and returns its height.
	public int PROJ_DrawButtonAreaTitle(boolean draw, int x, int y, int w, int h) {
		int title_h;
		applet.bjc_font.SetFontAndColor(16777215, 0, 0);
		BJC_Casino p_BJC_Casino = m_p_BJC_Game.m_p_BJC_Casino;
		int item_id = 0;
		switch (menu_mgr.cur_menu_id) {
			case 50:
				title_h = applet.positional_data != null ? applet.positional_data[0][21] : 1;
				break;
			case 79:
				menu_mgr.sb_large.setLength(0);
				if (p_BJC_Casino.m_i32_PlayerWallet < 5) {
					menu_mgr.get_more_chip_upsell_text_being_shown = 2;
					applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 655);
				} else if (p_BJC_Casino.m_i32_PlayerWallet < applet.min_bankroll_threshold) {
					menu_mgr.get_more_chip_upsell_text_being_shown = 3;
					applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 656);
				} else {
					menu_mgr.get_more_chip_upsell_text_being_shown = 4;
					applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 657);
				}
				int draw_h = DrawWrappedText(draw, menu_mgr.sb_large.toString(), (applet.positional_data != null ? applet.positional_data[0][267] : 1) + x, (applet.positional_data != null ? applet.positional_data[0][268] : 1) + y, ((applet.dph_screen_w__use_macro_instead - (applet.positional_data != null ? applet.positional_data[0][215] : 1)) - x) + 0, (applet.positional_data != null ? applet.positional_data[0][219] : 1) + (applet.positional_data != null ? applet.positional_data[0][269] : 1), 0, 0, GetFontHeight() >> 1, 0, 0, -1);
				title_h = ((applet.positional_data != null ? applet.positional_data[0][270] : 1) + draw_h) - (applet.positional_data != null ? applet.positional_data[0][268] : 1);
				break;
			case 34:
				menu_mgr.get_more_chip_upsell_text_being_shown = -1;
				menu_mgr.get_more_chip_upsell_text_being_shown = 2;
				int upsell_get_more_chip_text = 655;
				menu_mgr.sb_large.setLength(0);
				applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, upsell_get_more_chip_text);
				if (upsell_get_more_chip_text != 202) {
					menu_mgr.return_menu_from_get_more_chips = 96;
					if (upsell_get_more_chip_text == 650 || upsell_get_more_chip_text == 653) {
						menu_mgr.sb_large.append(applet.casino__max_bet[p_BJC_Casino.m_i8_CasinoIndex]);
						applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, upsell_get_more_chip_text + 1);
						if (upsell_get_more_chip_text == 650) {
							menu_mgr.sb_large.append(applet.min_bankroll_threshold);
							applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 652);
						}
					} else if (upsell_get_more_chip_text == 660) {
						menu_mgr.sb_large.append(applet.min_bankroll_threshold);
						applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 661);
					}
				}
				draw_h = DrawWrappedText(draw, menu_mgr.sb_large.toString(), (applet.positional_data != null ? applet.positional_data[0][267] : 1) + x, (applet.positional_data != null ? applet.positional_data[0][268] : 1) + y, ((applet.dph_screen_w__use_macro_instead - (applet.positional_data != null ? applet.positional_data[0][215] : 1)) - x) + 0, (applet.positional_data != null ? applet.positional_data[0][219] : 1) + (applet.positional_data != null ? applet.positional_data[0][269] : 1), 0, 0, GetFontHeight() >> 1, 0, 0, -1);
				title_h = ((applet.positional_data != null ? applet.positional_data[0][270] : 1) + draw_h) - (applet.positional_data != null ? applet.positional_data[0][268] : 1);
				break;
			case 43:
				menu_mgr.get_more_chip_upsell_text_being_shown = -1;
				if (p_BJC_Casino.m_i32_PlayerWallet < 5) {
					menu_mgr.get_more_chip_upsell_text_being_shown = 7;
					upsell_get_more_chip_text = 660;
				} else if (p_BJC_Casino.m_i32_PlayerWallet < applet.min_bankroll_threshold) {
					menu_mgr.get_more_chip_upsell_text_being_shown = 8;
					upsell_get_more_chip_text = 662;
				} else {
					menu_mgr.get_more_chip_upsell_text_being_shown = 2;
					upsell_get_more_chip_text = 655;
				}
				menu_mgr.sb_large.setLength(0);
				applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, upsell_get_more_chip_text);
				if (upsell_get_more_chip_text == 660) {
					menu_mgr.sb_large.append(applet.min_bankroll_threshold);
					applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 661);
				}
				menu_mgr.return_menu_from_get_more_chips = 3;
				draw_h = DrawWrappedText(draw, menu_mgr.sb_large.toString(), (applet.positional_data != null ? applet.positional_data[0][267] : 1) + x, (applet.positional_data != null ? applet.positional_data[0][268] : 1) + y, ((applet.dph_screen_w__use_macro_instead - (applet.positional_data != null ? applet.positional_data[0][215] : 1)) - x) + 0, (applet.positional_data != null ? applet.positional_data[0][219] : 1) + (applet.positional_data != null ? applet.positional_data[0][269] : 1), 0, 0, GetFontHeight() >> 1, 0, 0, -1);
				title_h = ((applet.positional_data != null ? applet.positional_data[0][270] : 1) + draw_h) - (applet.positional_data != null ? applet.positional_data[0][268] : 1);
				break;
			case 122:
				title_h = -(applet.positional_data != null ? applet.positional_data[0][77] : 1);
				break;
			case 178:
			case 182:
			case 187:
				menu_mgr.sb_large.setLength(0);
				int text_y = y + (applet.positional_data != null ? applet.positional_data[0][21] : 1);
				applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 631);
				if (menu_mgr.cur_menu_id == 182) {
					applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_small, 0, 630);
					applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 633);
					applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 634);
					menu_mgr.sb_large.append(applet.m_GS60_MicrotransactionMgr.statusQueryResult_GetItemPrice(this.cheater_mode_price_id));
				} else if (menu_mgr.cur_menu_id == 178) {
					applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_small, 0, 629);
					this.m_p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars(menu_mgr.get_more_chips_amount[menu_mgr.selected_get_more_chip_option]);
					this.m_p_BJC_Game.m_p_BJC_Money_Temp.FormString(this.m_p_BJC_Game.m_p_BJC_StringContainer_Temp, 0, false, false);
					menu_mgr.sb_large.append(this.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String());
					applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 632);
					applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 634);
					menu_mgr.sb_large.append(applet.m_GS60_MicrotransactionMgr.statusQueryResult_GetItemPrice(menu_mgr.get_more_chips_price_id[menu_mgr.selected_get_more_chip_option]));
				} else {
					menu_mgr.sb_large.append(this.rewards_item_name[menu_mgr.current_item_type_selected][menu_mgr.current_item_id_selected]);
					applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 634);
					menu_mgr.sb_large.append(applet.m_GS60_MicrotransactionMgr.statusQueryResult_GetItemPrice(menu_mgr.rewards_item__price_id[menu_mgr.current_item_type_selected][menu_mgr.current_item_id_selected]));
				}
				applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 635);
				if (menu_mgr.cur_menu_id == 178 && menu_mgr.get_more_chips_with_free_cheater_hrs[menu_mgr.selected_get_more_chip_option] > 0) {
					applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 636);
					if (menu_mgr.get_more_chips_with_free_cheater_hrs[menu_mgr.selected_get_more_chip_option] <= 24) {
						menu_mgr.sb_large.append(menu_mgr.get_more_chips_with_free_cheater_hrs[menu_mgr.selected_get_more_chip_option]);
						applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 638);
						if (menu_mgr.get_more_chips_with_free_cheater_hrs[menu_mgr.selected_get_more_chip_option] > 1) {
							menu_mgr.sb_large.append("s");
						}
					} else {
						menu_mgr.sb_large.append(menu_mgr.get_more_chips_with_free_cheater_hrs[menu_mgr.selected_get_more_chip_option] / 24);
						applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 639);
						if (menu_mgr.get_more_chips_with_free_cheater_hrs[menu_mgr.selected_get_more_chip_option] / 24 > 1) {
							menu_mgr.sb_large.append("s");
						}
					}
					applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 637);
				}
				int line_y_orig = DrawWrappedText(draw, menu_mgr.sb_large.toString(), x, text_y, (applet.dph_screen_w__use_macro_instead - (applet.positional_data != null ? applet.positional_data[0][215] : 1)) - x, applet.positional_data != null ? applet.positional_data[0][219] : 1, 0, 0, GetFontHeight() >> 1, 0, 0, -1);
				title_h = ((applet.positional_data != null ? applet.positional_data[0][21] : 1) >> 1) + line_y_orig;
				break;
			case 300:
				if (draw) {
					GS60_MenuButton button = (GS60_MenuButton) ((GS60_MenuScreen_Standard) this.cur_canvas).button.elementAt(menu_mgr.cur_focused_button);
					int button_value = button.button_value;
					menu_mgr.sb_large.setLength(0);
				}
				title_h = applet.positional_data != null ? applet.positional_data[0][49] : 1;
				break;
			case 131:
			case 134:
			case 135:
				if (draw) {
					if (menu_mgr.cur_menu_id == 135 || menu_mgr.cur_menu_id == 134) {
						item_id = menu_mgr.current_item_id_selected;
					} else {
						item_id = ((GS60_MenuButton) ((GS60_MenuScreen_Standard) this.cur_canvas).button.elementAt(menu_mgr.current_hilighted_button)).button_value;
					}
					if (menu_mgr.cur_menu_id == 135 || menu_mgr.cur_menu_id == 134) {
						DrawThumbnails(this.rewards_item_icon[menu_mgr.current_item_type_selected][item_id], applet.positional_data != null ? applet.positional_data[0][59] : 1, y + (applet.positional_data != null ? applet.positional_data[0][60] : 1));
					} else if (menu_mgr.cur_menu_id == 131) {
						DrawThumbnails(this.rewards_item_icon[menu_mgr.current_item_type_selected][this.rewards_default_item[menu_mgr.current_item_type_selected]], applet.positional_data != null ? applet.positional_data[0][59] : 1, y + (applet.positional_data != null ? applet.positional_data[0][60] : 1));
					} else {
						if (item_id == -1) {
							if (this.free_bjc_purchase_icons == null || !this.free_bjc_purchase_icons.isLoaded()) {
								if (this.free_bjc_purchase_icons == null) {
									this.free_bjc_purchase_icons = new GS60_Android_Image();
								}
								this.free_bjc_purchase_icons.LoadImage("/free_thumbnails.png");
							}
							int icon_w = applet.free_bjc_purchase_icons.getWidth() >> 1;
							int icon_h = applet.free_bjc_purchase_icons.getHeight();
							applet.free_bjc_purchase_icons.DrawSubImage(((applet.dph_screen_w__use_macro_instead - icon_w) >> 1) + 0, y + (applet.positional_data != null ? applet.positional_data[0][60] : 1), icon_w, icon_h, ((applet.dph_screen_w__use_macro_instead - icon_w) >> 1) + 0, y + (applet.positional_data != null ? applet.positional_data[0][60] : 1), 16777215, 0);
							applet.NoClip();
							title_h = applet.positional_data != null ? applet.positional_data[0][74] : 1;
							break;
						} else if (menu_mgr.cur_menu_id != 120) {
							DrawThumbnails(this.rewards_item_icon[menu_mgr.current_item_type_selected][item_id], x + (applet.positional_data != null ? applet.positional_data[0][69] : 1), y + (applet.positional_data != null ? applet.positional_data[0][60] : 1));
						}
					}
					if (menu_mgr.cur_menu_id == 32 || menu_mgr.cur_menu_id == 96 || menu_mgr.cur_menu_id == 49) {
						if (menu_mgr.cur_menu_id == 32 || menu_mgr.cur_menu_id == 96) {
							menu_mgr.sb_large.setLength(0);
							applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 621);
							menu_mgr.sb_large.append(": ");
						} else {
							menu_mgr.sb_large.setLength(0);
							applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 219);
							menu_mgr.sb_large.append(": ");
						}
						int line1_h = y + (applet.positional_data != null ? applet.positional_data[0][71] : 1);
						line_y_orig = DrawWrappedText(true, menu_mgr.sb_large.toString(), (((((applet.dph_screen_w__use_macro_instead - ((applet.positional_data != null ? applet.positional_data[0][215] : 1) << 1)) / 2) + applet.dph_screen_w__use_macro_instead) >> 1) + 0) + 0, line1_h, (((applet.dph_screen_w__use_macro_instead - ((applet.positional_data != null ? applet.positional_data[0][215] : 1) << 1)) / 2) + 0) + 4, applet.positional_data != null ? applet.positional_data[0][219] : 1, 0, 0, GetFontHeight() >> 1, 0, 1, -1);
						int line2_h = line1_h + line_y_orig;
						int xpos = (((((applet.dph_screen_w__use_macro_instead - ((applet.positional_data != null ? applet.positional_data[0][215] : 1) << 1)) / 2) + applet.dph_screen_w__use_macro_instead) >> 1) + 0) + 0;
						menu_mgr.sb_large.setLength(0);
						if (menu_mgr.cur_menu_id == 32 || menu_mgr.cur_menu_id == 96) {
							menu_mgr.sb_large.append(this.casino__min_bankroll[item_id]);
						} else {
							menu_mgr.sb_large.append(this.casino__entry_fee[item_id]);
						}
						DrawString(menu_mgr.sb_large.toString(), xpos, line2_h, 1);
						xpos = (((GetStringWidth(menu_mgr.sb_large.toString()) / 2) + xpos) + 0) + (applet.positional_data != null ? applet.positional_data[0][72] : 1);
						this.menu_currency_chip.DrawImage(xpos, (applet.positional_data != null ? applet.positional_data[0][73] : 1) + line2_h, 16777215, 0);
					} else if (menu_mgr.cur_menu_id == 120) {
						int price_y = y + (applet.positional_data != null ? applet.positional_data[0][66] : 1);
						menu_mgr.sb_large.setLength(0);
						applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 560);
						if (this.rewards_item_currency[menu_mgr.current_item_type_selected][item_id] == 1) {
							if (applet.m_GS60_MicrotransactionMgr.statusQueryResult_Complete()) {
								menu_mgr.sb_large.append(applet.m_GS60_MicrotransactionMgr.statusQueryResult_GetItemPrice(menu_mgr.rewards_item__price_id[menu_mgr.current_item_type_selected][item_id]));
							} else {
								menu_mgr.sb_large.append("$").append(this.rewards_item_price[menu_mgr.current_item_type_selected][item_id] / 100).append(".").append((this.rewards_item_price[menu_mgr.current_item_type_selected][item_id] % 100) / 10).append(this.rewards_item_price[menu_mgr.current_item_type_selected][item_id] % 10);
							}
						} else {
							applet.m_p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars(applet.rewards_item_price[menu_mgr.current_item_type_selected][item_id]);
							applet.m_p_BJC_Game.m_p_BJC_Money_Temp.FormString(applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp, applet.rewards_item_price[menu_mgr.current_item_type_selected][item_id] > 999999 ? 1 : 0, false, false);
							menu_mgr.sb_large.append(applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String());
						}
						DrawString(menu_mgr.sb_large.toString(), applet.dph_screen_w__use_macro_instead >> 1, price_y, 1);
						int xpos = (applet.dph_screen_w__use_macro_instead + GetStringWidth(menu_mgr.sb_large.toString())) / 2;
						if (this.rewards_item_currency[menu_mgr.current_item_type_selected][item_id] == 0) {
							this.menu_rewards_credit.DrawImage(xpos + (applet.positional_data != null ? applet.positional_data[0][72] : 1), price_y + (applet.positional_data != null ? applet.positional_data[0][73] : 1), 16777215, 0);
						}
					} else if (menu_mgr.current_item_type_selected == 1 && menu_mgr.cur_menu_id == 135) {
						menu_mgr.sb_large.setLength(0);
						applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 621);
						int line1_h = y + (applet.positional_data != null ? applet.positional_data[0][66] : 1);
						int center_x = applet.dph_screen_w__use_macro_instead >> 1;
						DrawString(menu_mgr.sb_large.toString(), center_x, line1_h, 1);
						int line2_h = line1_h + GetFontHeight(applet.bjc_font_bold);
						menu_mgr.sb_large.setLength(0);
						menu_mgr.sb_large.append(this.casino__entry_fee[item_id]);
						DrawString(menu_mgr.sb_large.toString(), center_x, line2_h, 1);
						int xpos = center_x + ((GetStringWidth(menu_mgr.sb_large.toString()) / 2) + (applet.positional_data != null ? applet.positional_data[0][72] : 1));
						this.menu_currency_chip.DrawImage(xpos, (applet.positional_data != null ? applet.positional_data[0][73] : 1) + line2_h, 16777215, 0);
					} else if (menu_mgr.cur_menu_id == 131) {
						menu_mgr.sb_large.setLength(0);
						applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 561);
						DrawString(menu_mgr.sb_large.toString(), applet.positional_data != null ? applet.positional_data[0][67] : 1, y + (applet.positional_data != null ? applet.positional_data[0][68] : 1), 1);
					}
				}
				if (this.menu_mgr.cur_menu_id == 134) {
					this.menu_mgr.sb_large.setLength(0);
					this.menu_mgr.sb_large.append(this.rewards_item_description[1][this.menu_mgr.current_item_id_selected]);
					this.menu_mgr.sb_large.append("\\");
					this.applet.external_text_mgr.AppendStringBuffer(this.menu_mgr.sb_large, 0, 569);
					this.applet.external_text_mgr.AppendStringBuffer(this.menu_mgr.sb_large, 0, (this.menu_mgr.current_item_type_selected + 622) + 0);
					this.menu_mgr.sb_large.append(" for ");
					if (this.applet.rewards_item_currency[this.menu_mgr.current_item_type_selected][this.menu_mgr.current_item_id_selected] == 1) {
						this.menu_mgr.sb_large.append("$");
						this.menu_mgr.sb_large.append(this.rewards_item_price[this.menu_mgr.current_item_type_selected][item_id] / 100);
						this.menu_mgr.sb_large.append(".");
						this.menu_mgr.sb_large.append((this.rewards_item_price[this.menu_mgr.current_item_type_selected][item_id] % 100) / 10);
						this.menu_mgr.sb_large.append(this.rewards_item_price[this.menu_mgr.current_item_type_selected][item_id] % 10);
						this.menu_mgr.sb_large.append("?");
					} else {
						this.applet.m_p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars(this.applet.rewards_item_price[this.menu_mgr.current_item_type_selected][this.menu_mgr.current_item_id_selected]);
						this.applet.m_p_BJC_Game.m_p_BJC_Money_Temp.FormString(this.applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp, this.applet.rewards_item_price[this.menu_mgr.current_item_type_selected][this.menu_mgr.current_item_id_selected] > 999999 ? 1 : 0, false, false);
						this.menu_mgr.sb_large.append(this.applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String());
						this.menu_mgr.sb_large.append(" credits?");
					}
					DrawWrappedText(true, this.menu_mgr.sb_large.toString(), applet.positional_data != null ? applet.positional_data[0][262] : 1, applet.positional_data != null ? applet.positional_data[0][263] : 1, this.applet.dph_screen_w__use_macro_instead - ((applet.positional_data != null ? applet.positional_data[0][215] : 1) << 1), applet.positional_data != null ? applet.positional_data[0][264] : 1, 0, 0, GetFontHeight() >> 1, 0, 0, -1);
				}
				title_h = this.menu_mgr.current_item_type_selected == 0 ? applet.positional_data != null ? applet.positional_data[0][56] : 1 : this.menu_mgr.cur_menu_id == 120 ? applet.positional_data != null ? applet.positional_data[0][55] : 1 : this.menu_mgr.cur_menu_id == 135 ? applet.positional_data != null ? applet.positional_data[0][54] : 1 : this.menu_mgr.cur_menu_id == 134 ? applet.positional_data != null ? applet.positional_data[0][57] : 1 : applet.positional_data != null ? applet.positional_data[0][74] : 1;
				break;
			default:
				title_h = this.draw_menu_title_asset ? applet.positional_data != null ? applet.positional_data[0][20] : 1 : 0;
				break;

		}
		return title_h;
	}

	private GS60_Applet applet;                   ///< Applet whose screen size, layout data and touch hotspots are used.

	public int dph_screen_w__use_macro_instead;   ///< Mirror the applet display field: screen width.
	public int dph_screen_h__use_macro_instead;   ///< Mirror the applet display field: screen height.
	
	public PROJ_Menu_Mgr  menu_mgr;                ///< The menu manager.
	
	private int time__last_draw_menu_bg_overlay;   ///< Time of last call to PROJ_DrawMenuBackgroundOverlay().
	

	public int achievements_available_reward_points;   ///< The total number of achievement reward credits available to spend.
	
	// Menu frame
	private GS60_Android_Image menu_frame;                        ///< Animated menu frame.
	private GS60_Android_Image menu_frame_bulbs;                  ///< Animated frame light bulbs.
	private int menu_frame_bulbs_current_light_frame;     ///< Current frame on the light bulbs sequence.
	public int menu_frame_animation_last_time;           ///< The last time the animation was advanced.
	public GS60_Android_Image menu_glare;                         ///< Animated "glare" image effect.
	
	// Menu background.
	public GS60_Android_Image menu_background;                    ///< Menu background image.
	public GS60_Android_Image menu_title;                         ///< Menu title image.
	public GS60_Android_Image menu_currency_chip;                 ///< Chip currency icon.
	public GS60_Android_Image menu_rewards_credit;                ///< Reward credit icon.

	// Layout values, read as positional_data[0][entry].
	
	public BJC_Game m_p_BJC_Game;                      ///< Game instance.

	public void DrawCustomMenuBackground()
	{
		int i;
		for(i = 0; i < dph_screen_h__use_macro_instead-((applet.positional_data != null) ? applet.positional_data[0][7] : 1); i++)
		{
			SetColor(ModulateTwoColors(63<<16|56<<8|151, 0, i, applet.dph_screen_h__use_macro_instead-1-((applet.positional_data != null) ? applet.positional_data[0][7] : 1)));
			FillRect(0, i, dph_screen_w__use_macro_instead, 1);
		}
		if(menu_background == null || !menu_background.isLoaded())
		{
			if(menu_background == null) menu_background = new GS60_Android_Image();
			menu_background.LoadImage("/menu_bg.png");
		}		
		int w = menu_background.getWidth();
		int h = menu_background.getHeight();
		menu_background.DrawScaledSubImage(
				((applet.positional_data != null) ? applet.positional_data[0][5] : 1)<<14,
				((applet.positional_data != null) ? applet.positional_data[0][6] : 1)<<14,
				(((applet.positional_data != null) ? applet.positional_data[0][5] : 1)+(((applet.positional_data != null) ? applet.positional_data[0][277] : 1)*w)/((applet.positional_data != null) ? applet.positional_data[0][278] : 1))<<14,
				((applet.positional_data != null) ? applet.positional_data[0][6] : 1)<<14,
				((applet.positional_data != null) ? applet.positional_data[0][5] : 1)<<14,
				(((applet.positional_data != null) ? applet.positional_data[0][6] : 1)+(((applet.positional_data != null) ? applet.positional_data[0][277] : 1)*h)/((applet.positional_data != null) ? applet.positional_data[0][278] : 1))<<14,
				(((applet.positional_data != null) ? applet.positional_data[0][5] : 1)+(((applet.positional_data != null) ? applet.positional_data[0][277] : 1)*w)/((applet.positional_data != null) ? applet.positional_data[0][278] : 1))<<14,
				(((applet.positional_data != null) ? applet.positional_data[0][6] : 1)+(((applet.positional_data != null) ? applet.positional_data[0][277] : 1)*h)/((applet.positional_data != null) ? applet.positional_data[0][278] : 1))<<14,
				0,
				0,
				w<<14,
				h<<14,
				0xffffff,
				0);
		for(i = 0; i < dph_screen_h__use_macro_instead-((applet.positional_data != null) ? applet.positional_data[0][7] : 1); i++)
		{
			SetColor(ModulateTwoColors(63<<16|56<<8|151, 0, i, applet.dph_screen_h__use_macro_instead-1-((applet.positional_data != null) ? applet.positional_data[0][7] : 1)));
			FillRect(0, i, dph_screen_w__use_macro_instead, 1);
		}
	}
	
	public void PROJ_DrawMenuBackgroundOverlay ()
	  {
	    if ((!applet.has_called_PROJ_startApp_CalledFromBackgroundLoad)){
	    	applet.has_called_PROJ_startApp_CalledFromBackgroundLoad = true;
	    	applet.PROJ_startApp_CalledFromBackgroundLoad();
	    }

	    if (!this.menu_mgr.connecting_to_network)
	    {
	      boolean jump_to_update_menu = CheckToResetBankroll(true);

	      if (!jump_to_update_menu)
	      {
	        if (!(this.menu_mgr.cur_menu_id == 91 || this.menu_mgr.cur_menu_id == 246)
	            && applet.must_check_for_updates_due_to_midnight_rollover
	            && (GS60_Net.GetCurrentNetworkType () != 0))
	        {
	          applet.must_check_for_updates_due_to_midnight_rollover = false;

	          this.menu_mgr.network_updates__menu_id__return_from_update = 3;
	          this.menu_mgr.net_next_menu = 3;
	          this.menu_mgr.ActivateMenu (102);
	          return;
	        }
	      }
	    }

	    int cur_time_ms = (int)SystemClock.uptimeMillis ();
	    int timediff_ms = cur_time_ms - time__last_draw_menu_bg_overlay;
	    time__last_draw_menu_bg_overlay = cur_time_ms;

	    DrawCustomMenuBackground();

	    if(menu_frame == null || !menu_frame.isLoaded()) {
	    	if(menu_frame == null) menu_frame = new GS60_Android_Image();
	    	menu_frame.LoadImage("/menu_frame.png");
	    }
	    int menu_w = menu_frame.getWidth ();
	    int h = menu_w;

	    int rx = (applet.positional_data != null) ? applet.positional_data[0][212] : 1;
	    int ix = 0;
	    int iy = 0;
	    int iw = 0;
	    int ih = 0;
	    if (rx < 0)
	    {
	      ix = this.menu_bg_screen_xoff + ((applet.positional_data != null) ? applet.positional_data[0][215] : 1);
	      iy = this.menu_bg_screen_yoff + ((applet.positional_data != null) ? applet.positional_data[0][216] : 1);
	      iw = applet.dph_screen_w__use_macro_instead - ((applet.positional_data != null) ? applet.positional_data[0][215] : 1) * 2;
	    }
	    else
	    {
	      ix = this.menu_bg_screen_xoff + (((applet.dph_screen_w__use_macro_instead - ((applet.positional_data != null) ? applet.positional_data[0][8] : 1)) >> 1));
	      iy = this.menu_bg_screen_yoff + ((applet.positional_data != null) ? applet.positional_data[0][212] : 1);
	      iw = ((applet.positional_data != null) ? applet.positional_data[0][8] : 1);
	    }
	    ix -= (applet.positional_data != null) ? applet.positional_data[0][9] : 1;
	    iy -= (applet.positional_data != null) ? applet.positional_data[0][10] : 1;
	    iw += ((applet.positional_data != null) ? applet.positional_data[0][9] : 1) * 2;
	    ih = applet.dph_screen_h__use_macro_instead - iy - ((applet.positional_data != null) ? applet.positional_data[0][211] : 1);

	    if (this.m_p_BJC_Game.m_i32_Menu_ViewMode == 2)
	    {
	      ih += ((applet.positional_data != null) ? applet.positional_data[0][4] : 1);
	    }

	    int screen_display_mid_vertical_dim = ix + (iw >> 1);

	    int time_ms_since_menu_activation = (int)SystemClock.uptimeMillis() - this.menu_mgr.cur_menu_activation_time;
	    if (time_ms_since_menu_activation < 0)
	    {
	      time_ms_since_menu_activation = 0;
	    }
	    // During the first 200 ms the frame grows from two thirds of the frame image size to its full size.
	    if (time_ms_since_menu_activation < 200)
	    {
	      int min_w = menu_w * 2 / 3;
	      int new_w_range = (iw - min_w) * time_ms_since_menu_activation / 200;
	      int x_box_adjust = (iw - (min_w + new_w_range));
	      ix += x_box_adjust >> 1;
	      iw = new_w_range + min_w;
	      int min_h = h * 2 / 3;
	      int new_h_range = (ih - min_h) * time_ms_since_menu_activation / 200;
	      int y_box_adjust = (ih - (min_h + new_h_range));
	      iy += y_box_adjust >> 1;
	      ih = new_h_range + min_h;
	    }
	    if (menu_frame != null && menu_frame.isLoaded())
	    {
	      DrawExpandingBox (menu_frame, ix, iy, iw, ih,
	                        menu_w, h, menu_w / 3, h / 3);
	    }

	    if (time_ms_since_menu_activation >= 200)
	    {
	      if(menu_glare == null || !menu_glare.isLoaded()) {
	    	  if(menu_glare == null) menu_glare = new GS60_Android_Image();
	    	  menu_glare.LoadImage("/menu_glare.png");
	      }
	      {
	        int glare_x1 = ix + ((applet.positional_data != null) ? applet.positional_data[0][1] : 1);
	        int glare_y1 = iy + ((applet.positional_data != null) ? applet.positional_data[0][2] : 1);
	        int glare_x2 = iw - ((applet.positional_data != null) ? applet.positional_data[0][1] : 1) * 2;

	        int image_w = menu_glare.getWidth ();
	        int image_h = menu_glare.getHeight ();

	        int current_x = glare_x1;
	        int w_draw_amount = 0;

	        w_draw_amount = image_w / 3;
	        menu_glare.DrawSubImage (current_x, glare_y1 + ((applet.positional_data != null) ? applet.positional_data[0][2] : 1), w_draw_amount, image_h, current_x, glare_y1 + ((applet.positional_data != null) ? applet.positional_data[0][2] : 1), 0xffffff, 0);
	        applet.NoClip ();
	        current_x = glare_x1 + glare_x2 - image_w / 3;
	        menu_glare.DrawSubImage (current_x, glare_y1 + ((applet.positional_data != null) ? applet.positional_data[0][2] : 1), w_draw_amount, image_h, glare_x1 + glare_x2 - image_w, glare_y1 + ((applet.positional_data != null) ? applet.positional_data[0][2] : 1), 0xffffff, 0);
	        applet.NoClip ();
	        current_x = glare_x1 + image_w / 3;
	        glare_x2 -= image_w * 2 / 3;
	        while (glare_x2 > 0)
	        {
	          w_draw_amount = image_w / 3;
	          if (glare_x2 <= w_draw_amount)
	          {
	            w_draw_amount = glare_x2;
	          }
	          menu_glare.DrawSubImage (current_x, glare_y1 + ((applet.positional_data != null) ? applet.positional_data[0][2] : 1), w_draw_amount, image_h, current_x - image_w / 3, glare_y1 + ((applet.positional_data != null) ? applet.positional_data[0][2] : 1), 0xffffff, 0);
	          applet.NoClip ();
	          glare_x2 -= image_w / 3;
	          current_x += image_w / 3;
	        }
	      }

	      if(menu_frame_bulbs == null || !menu_frame_bulbs.isLoaded()) {
	    	  if(menu_frame_bulbs == null) menu_frame_bulbs = new GS60_Android_Image();
	    	  menu_frame_bulbs.LoadImage("/menu_bulbs.png");
	      }
	      int image_w = menu_frame_bulbs.getWidth () / 3;
	      int image_h = menu_frame_bulbs.getHeight ();
	      int current_x = applet.dph_screen_w__use_macro_instead - image_w >> 1;
	      int current_y = iy - (image_h >> 1) + ((applet.positional_data != null) ? applet.positional_data[0][14] : 1);

	      if (this.menu_frame_animation_last_time + 500 < cur_time_ms)
	      {
	        int num_frames_to_inc = (cur_time_ms - this.menu_frame_animation_last_time) / 500;
	        this.menu_frame_bulbs_current_light_frame += num_frames_to_inc;
	        this.menu_frame_bulbs_current_light_frame %= 3;
	        this.menu_frame_animation_last_time = cur_time_ms;
	      }
	      int light_frame = this.menu_frame_bulbs_current_light_frame;
	      int y_offset    = 0;
	      int corner_draw = 0;
	      // Bulbs along the top and bottom edges, from the middle outwards, mirrored to the right half.
	      while (current_x > ix)
	      {
	        boolean can_draw_bulb = true;
	        int x_gap = ((applet.positional_data != null) ? applet.positional_data[0][12] : 1);
	        
	        if (current_x <= ix + ((applet.positional_data != null) ? applet.positional_data[0][11] : 1))
	        {
	          x_gap = ((applet.positional_data != null) ? applet.positional_data[0][13] : 1);

	          if (corner_draw >= ((applet.positional_data != null) ? applet.positional_data[0][15] : 1))
	          {
	            can_draw_bulb = false;
	          }
	          else if (corner_draw == 0)
	          {
	            corner_draw = 1;
	            current_x = ix + ((applet.positional_data != null) ? applet.positional_data[0][16] : 1);
	            y_offset  = ((applet.positional_data != null) ? applet.positional_data[0][17] : 1);
	          }
	          else
	          {
	            corner_draw = 2;
	            current_x = ix + ((applet.positional_data != null) ? applet.positional_data[0][18] : 1);
	            y_offset  = ((applet.positional_data != null) ? applet.positional_data[0][19] : 1);
	          }
	        }

	        if (can_draw_bulb)
	        {
	          current_y = iy - (image_h >> 1) + y_offset;
	          menu_frame_bulbs.DrawSubImage (current_x,
	                                         current_y, 
	                                         image_w, 
	                                         image_h, 
	                                         current_x - light_frame * image_w,
	                                         current_y, 
	                                         0xffffff, 0);
	          applet.NoClip ();
	          menu_frame_bulbs.DrawSubImage (applet.dph_screen_w__use_macro_instead - current_x - image_w,
	                                         current_y, 
	                                         image_w, 
	                                         image_h, 
	                                         applet.dph_screen_w__use_macro_instead - current_x - image_w - (3 - light_frame - 1) * image_w,
	                                         current_y, 
	                                         0xffffff, 0);
	          applet.NoClip ();
	          current_y = iy + ih - (image_h >> 1) - y_offset - ((applet.positional_data != null) ? applet.positional_data[0][14] : 1);
	          menu_frame_bulbs.DrawSubImage (current_x, 
	                                         current_y, 
	                                         image_w, 
	                                         image_h, 
	                                         current_x - light_frame * image_w,
	                                         current_y, 
	                                         0xffffff, 0);
	          applet.NoClip ();
	          menu_frame_bulbs.DrawSubImage (applet.dph_screen_w__use_macro_instead - current_x - image_w,
	                                         current_y, 
	                                         image_w, 
	                                         image_h, 
	                                         applet.dph_screen_w__use_macro_instead - current_x - image_w - (3 - light_frame - 1) * image_w, 
	                                         current_y, 
	                                         0xffffff, 0);
	          applet.NoClip ();

	          light_frame++;
	          if (light_frame == 3)
	          {
	            light_frame = 0;
	          }
	        }
	        current_x -= x_gap;
	      }

	      // Bulbs along the left and right edges.
	      current_x = ix - (image_w >> 1) + ((applet.positional_data != null) ? applet.positional_data[0][14] : 1);
	      current_y = iy + ((applet.positional_data != null) ? applet.positional_data[0][11] : 1);
	      light_frame = this.menu_frame_bulbs_current_light_frame;
	      while (current_y < iy + ih - ((applet.positional_data != null) ? applet.positional_data[0][11] : 1) - (image_w >> 1))
	      {
	        current_x = ix - (image_w >> 1) + ((applet.positional_data != null) ? applet.positional_data[0][14] : 1);
	        menu_frame_bulbs.DrawSubImage (current_x, 
	                                       current_y, 
	                                       image_w, 
	                                       image_h, 
	                                       current_x - light_frame * image_w,
	                                       current_y,
	                                       0xffffff, 0);
	        applet.NoClip ();

	        current_x = ix + iw - (image_w >> 1) - ((applet.positional_data != null) ? applet.positional_data[0][14] : 1);
	        menu_frame_bulbs.DrawSubImage (current_x, 
	                                       current_y, 
	                                       image_w, 
	                                       image_h, 
	                                       current_x - (3 - light_frame) % 3 * image_w,
	                                       current_y,
	                                       0xffffff, 0);
	        applet.NoClip ();

	        current_y += ((applet.positional_data != null) ? applet.positional_data[0][12] : 1);
	        light_frame++;
	        if (light_frame == 3)
	        {
	          light_frame = 0;
	        }
	      }
	      
	      applet.bjc_font.SetFontAndColor(0x8cf9, 0xffffff, 0);
	      
	      if (menu_currency_chip == null || !menu_currency_chip.isLoaded()) {
	    	  if(menu_currency_chip == null) menu_currency_chip = new GS60_Android_Image();
	    	  menu_currency_chip.LoadImage("/currency_chips.png");
	      }
	      if (menu_rewards_credit == null || !menu_rewards_credit.isLoaded()) {
	    	  if(menu_rewards_credit == null) menu_rewards_credit = new GS60_Android_Image();
	    	  menu_rewards_credit.LoadImage("/currency_reward_credits.png");
	      }

	      int reward_credits_y = iy + ih + ((applet.positional_data != null) ? applet.positional_data[0][25] : 1);

	      // Draw chip credits.
	      {
	        this.menu_mgr.sb_temp_render.setLength(0);
	        BJC_Casino p_BJC_Casino = this.m_p_BJC_Game.m_p_BJC_Casino;
	        long i64_ChipCredits = this.m_p_BJC_Game.m_p_BJC_Casino.m_i32_PlayerWallet;
	        if (p_BJC_Casino.m_i8_PlayMode == 3 ){
	          i64_ChipCredits += p_BJC_Casino.m_p_BJC_PlayerManager.m_pp_BJC_Playerx46[55].m_p_BJC_Money_Bankroll.GetPositiveDollars ();
	        }
	        this.m_p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars (i64_ChipCredits);
	        this.m_p_BJC_Game.m_p_BJC_Money_Temp.FormString (this.m_p_BJC_Game.m_p_BJC_StringContainer_Temp, (i64_ChipCredits > 999999) ? 1 : 0, false, false);
	        
	        DrawString (this.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String(),
	                    ((applet.positional_data != null) ? applet.positional_data[0][215] : 1) - ((applet.positional_data != null) ? applet.positional_data[0][9] : 1) + 9,
	                    reward_credits_y,
	                    0);

	        menu_currency_chip.DrawImage (
	            ((applet.positional_data != null) ? applet.positional_data[0][215] : 1) - ((applet.positional_data != null) ? applet.positional_data[0][9] : 1) + 9 + GetStringWidth (this.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String()) + ((applet.positional_data != null) ? applet.positional_data[0][26] : 1), 
	            reward_credits_y + ((applet.positional_data != null) ? applet.positional_data[0][27] : 1), 0xffffff, 0);

	        applet.Touchscreen_HotspotRegistry_AddHotspot(
	            ((applet.positional_data != null) ? applet.positional_data[0][215] : 1) - ((applet.positional_data != null) ? applet.positional_data[0][9] : 1) + 9,
	            reward_credits_y, 
	            GetStringWidth (this.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String()) + ((applet.positional_data != null) ? applet.positional_data[0][26] : 1) + menu_currency_chip.getWidth() + ((applet.positional_data != null) ? applet.positional_data[0][265] : 1), 
	            menu_currency_chip.getHeight() + ((applet.positional_data != null) ? applet.positional_data[0][266] : 1), 1920, 24);
	      }

	      // Draw reward credits.
	      {
	        this.m_p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars ( this.achievements_available_reward_points );
	        this.m_p_BJC_Game.m_p_BJC_Money_Temp.FormString ( this.m_p_BJC_Game.m_p_BJC_StringContainer_Temp, ( this.achievements_available_reward_points > 999999) ? 1 : 0, false, false);

	        int reward_credits_x = 0;
	        reward_credits_x = ( applet.dph_screen_w__use_macro_instead - (
	                               (( applet.positional_data != null ) ? applet.positional_data [0][215] : 1) -
	                               (( applet.positional_data != null ) ? applet.positional_data [0][9]   : 1) + 9 ) ) - menu_rewards_credit.getWidth ();
	        DrawString ( this.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String(),
	                     reward_credits_x - GetStringWidth ( this.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String()) - ((applet.positional_data != null) ? applet.positional_data[0][26] : 1), 
	                     reward_credits_y,
	                     0);

	        menu_rewards_credit.DrawImage (
	            reward_credits_x, 
	            reward_credits_y + ((applet.positional_data != null) ? applet.positional_data[0][27] : 1),
	            0xffffff, 0);
	      }
	    }

	    // Render the menu title.
	    if (draw_menu_title_asset
	        && (draw_menu_title))
	    {
	      if(menu_title == null || !menu_title.isLoaded()) {
	        if(menu_title == null) menu_title = new GS60_Android_Image();
	        menu_title.LoadImage("/menu_title.png");
	      }

	      if (time_ms_since_menu_activation >= 200)
	      {
	        menu_title.DrawImage (
	                              applet.dph_screen_w__use_macro_instead - menu_title.getWidth () >> 1, 
	                              (( applet.positional_data != null ) ? applet.positional_data [0][0] : 1),
	                              0xffffff, 0);
	      }
	    }
	    else if (draw_menu_title)
	    {
	    }

	  } // END: PROJ_DrawMenuBackgroundOverlay()
	
	
	/** Menu title hook; draws nothing and reports a height of 0. */
	private int PROJ_DrawMenuTitle (GS60_MenuButton m_p_unused_menu_button_testing, boolean draw_title)
	  {
		  return 0;
	  }
	

// Touch and soft-button handling, the rating-dialog launch check, cheater mode expiry and the
// app lifecycle hooks of GS60_Applet.
// Members used here but declared elsewhere in the class:
//   public void propagateKeyPressedAndReleased(int keyCode)
//   public boolean PROJ_SavePref(int iSaveTournament)


    //Touch


    //-----------------------


    //----------------------------
    // Rating Dialog
    //----------------------------


    // Set by PROJ_ProcessLitAndUnlitEvent when a held button was released inside its area.

    //button for betting.



    // Cheater mode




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
                    if (!touchscreen_gesture__release_in_place) {

                        m_p_BJC_Game.m_p_BJC_UserControlAction.m_i8_UserChoice = 0;
                        left_soft_btn_is_hold = middle_soft_btn_is_hold = right_soft_btn_is_hold = deal_btn_is_hold = false;

                        if (m_p_BJC_Game.m_p_BJC_UserControlAction.m_i8_CurrentState != 7) {
                            return false;
                        }
                    }
                }

                if ((eventType == 0) || (eventType == 2)) {

                    if (m_p_BJC_Game.m_i8_Menu_Option_CheaterMode == 0)
                    {
                        m_p_BJC_Game.m_p_BJC_UserControlAction.m_i8_UserChoice = 0; //disabled this button if cheater mode not on.
                    }

                    //This is for the buttons to use pressed graphical event
                    if ((m_p_BJC_Game.m_p_BJC_UserControlAction.m_i8_CurrentState == 1) && (touchscreen__cur_y >= this.applet.dph_screen_h__use_macro_instead- (this.applet.positional_data != null ? this.applet.positional_data[0][ 250] : 1)- ((this.applet.positional_data != null ? this.applet.positional_data[0][ 163] : 1) >> 1)) && (touchscreen__cur_y <= this.applet.dph_screen_h__use_macro_instead- (this.applet.positional_data != null ? this.applet.positional_data[0][ 250] : 1)+ ((this.applet.positional_data != null ? this.applet.positional_data[0][ 163] : 1) >> 1))
                            && (touchscreen__cur_x >= (this.applet.positional_data != null ? this.applet.positional_data[0][ 160] : 1)) && (touchscreen__cur_x <= ((this.applet.positional_data != null ? this.applet.positional_data[0][ 160] : 1) + (( (this.applet.dph_screen_w__use_macro_instead - ( this.applet.positional_data != null ? this.applet.positional_data[0][ 160] : 1)) >> 2) + 1)*4) )          ) {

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

        if ((eventType == 0) || (eventType == 1))
        {
            touch_status = 1;
            is_press_bet_box = -1;

        } else if (eventType == 2) {
            touch_status = 3;

            if ((is_press_bet_box > -1) && (touchscreen_gesture__release_in_place)) {

                if (m_p_BJC_Game.m_p_BJC_UserControlAction.m_i8_CurrentState == 7) {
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

                if ((applet.touchscreen__press_x < btn_width) && (applet.touchscreen__press_y > ((applet.dph_screen_h__use_macro_instead) - (btn_height)))) {
                    applet.propagateKeyPressedAndReleased(2);
                    is_betting = false;
                }
            }
        }

        //DRAW ALL LIT BUTTONS FOR TOUCH IN BETTING MODE
        if (is_betting){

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

                soft_btn_width = (applet.menu_mgr.menuGraphicalSoftbuttons.getWidth() / 4);
                soft_btn_height = (applet.menu_mgr.menuGraphicalSoftbuttons.getHeight() / 2);

                left_soft_btn_is_hold = PROJ_ProcessLitAndUnlitEvent(eventType, (this.applet.positional_data != null ? this.applet.positional_data[0][ 110] : 1), (this.applet.positional_data != null ? this.applet.positional_data[0][ 111] : 1), soft_btn_width, soft_btn_height, left_soft_btn_is_hold);

                if (is_pressed_button) {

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

                left_soft_btn_is_hold = PROJ_ProcessLitAndUnlitEvent(eventType, (this.applet.positional_data != null ? this.applet.positional_data[0][ 231] : 1), this.applet.dph_screen_h__use_macro_instead- (this.applet.positional_data != null ? this.applet.positional_data[0][ 232] : 1)- soft_btn_height, soft_btn_width, soft_btn_height, left_soft_btn_is_hold);

                if (is_pressed_button) {

                    applet.propagateKeyPressedAndReleased(1);
                }
            }
            else {
                left_soft_btn_is_hold = PROJ_ProcessLitAndUnlitEvent(eventType, 0, this.applet.dph_screen_h__use_macro_instead- soft_btn_height, soft_btn_width, soft_btn_height, left_soft_btn_is_hold);
                if (is_pressed_button) {
                    applet.middle_soft_btn_is_drawn = false; //We always press one cancel the other.
                    applet.propagateKeyPressedAndReleased(2);
                }
            }

        }
        if (right_soft_btn_is_drawn) {

            right_soft_btn_is_hold = PROJ_ProcessLitAndUnlitEvent(eventType, this.applet.dph_screen_w__use_macro_instead - soft_btn_width, this.applet.dph_screen_h__use_macro_instead- soft_btn_height, soft_btn_width, soft_btn_height, right_soft_btn_is_hold);
            if (is_pressed_button) {
                applet.middle_soft_btn_is_drawn = false; //We always press one cancel the other.
                this.applet.propagateKeyPressedAndReleased(1);
            }
        }
        if (middle_soft_btn_is_drawn) {
            soft_btn_width = proj_canvas.m_p_BJC_Render.hud_achievement.getWidth();
            soft_btn_height = proj_canvas.m_p_BJC_Render.hud_achievement.getHeight();

            middle_soft_btn_is_hold = PROJ_ProcessLitAndUnlitEvent(eventType, (this.applet.dph_screen_w__use_macro_instead- soft_btn_width)/2, this.applet.dph_screen_h__use_macro_instead- soft_btn_height, soft_btn_width, soft_btn_height, middle_soft_btn_is_hold);
            if (is_pressed_button) {

                go_to_my_achievement_from_in_game = true; //Way of tell Switch Menu the context
                middle_soft_btn_is_drawn = false; //We always press one cancel the other.
                this.menu_mgr.ActivateMenu(300);
            }
        }

        if (eventType == 2) {
            deal_btn_is_hold = left_soft_btn_is_hold = middle_soft_btn_is_hold = right_soft_btn_is_hold = false;
        }

        return false;
    }

    public void RatingDialog_CheckForConsecutiveLaunches()
    {
        if ((rating_dialog_shown == false) && (need_to_pop_up_rating_dialog == false)) {

            int current_unix_time_ = (int) (System.currentTimeMillis() / 1000);

            if ((current_unix_time_ - rating_dialog__last_app_launch_or_resume_time) > ((60 * 60) * 48)) //last launch more than 48 hrs ago
            {
                rating_dialog__last_app_launch_or_resume_time = current_unix_time_;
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
        RatingDialog_CheckForConsecutiveLaunches();

    }
    public void PROJ_ToggleBannerAds(boolean toggleOn) { }

    public boolean CheckCheaterModeNotExpired(boolean force_to_show_upsell) {
        if ((is_cheater_mode_purchased == false) && ((int)((int) (System.currentTimeMillis() / 1000)/60) >= free_cheater_mode_mins)) {


            is_cheater_mode_available = false;
            m_p_BJC_Game.m_i8_Menu_Option_ShowCount = 2;
            m_p_BJC_Game.m_i8_Menu_Option_CheaterMode = 0;


            if ((force_to_show_upsell == true) && (cheater_mode_upsell_at_startup_shown == false)) {

                welcome_screen_bitmask |= 0x2; //do not show again.
                menu_mgr.notification_next_menu = menu_mgr.cur_menu_id;
                menu_mgr.ActivateMenu(92);
                return true;
            }
        }
        return false;
    }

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

        this.is_pressed_button = do_action_when_release;
        return ishold;

    }






    int[][] rewards_item_owned_bit; //[item_type][item_id]


    public boolean CheckToResetBankroll(boolean force_next_menu) {
        //returns true if there is a popup pending or immediately initiated
        //	check to see if it is time to reset the money to the minimum
        BJC_Casino p_BJC_Casino = m_p_BJC_Game.m_p_BJC_Casino;
        BJC_PlayerManager p_BJC_PlayerManager = p_BJC_Casino.m_p_BJC_PlayerManager;
        BJC_Player p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[55];
        boolean show_reset_bankroll = false;
        long iChipMoney = p_BJC_Casino.m_i32_PlayerWallet;
        if (p_BJC_Casino.m_i8_PlayMode == 3) {
            long currentInGameBankroll = p_BJC_Casino.m_p_BJC_PlayerManager.m_pp_BJC_Playerx46[55].m_p_BJC_Money_Bankroll.GetPositiveDollars();
            iChipMoney += currentInGameBankroll;
        }

        int current_second = (int) (System.currentTimeMillis() / 1000);
        if ((current_second / 86400) != last_bankroll_reset_time) {
            must_check_for_updates_due_to_midnight_rollover = true;
            last_bankroll_reset_time = (current_second / 86400);
            if (iChipMoney < min_bankroll_threshold) {
                // need to give the player some seed money because they hit the min bankroll threshold
                welcome_screen_bitmask |= 1;
                applet.current_earned_money_before_sync_w_server += (min_bankroll_threshold - iChipMoney);

                if (p_BJC_Casino.m_i8_PlayMode != 3) {
                    p_BJC_Casino.m_i32_PlayerWallet = min_bankroll_threshold;

                } else {
                    p_BJC_Player.m_p_BJC_Money_Bankroll.SetToDollars(min_bankroll_threshold);
                }
                PROJ_SavePref(0);
                if (force_next_menu) {
                    menu_mgr.notification_next_menu = menu_mgr.cur_menu_id;
                    menu_mgr.ActivateMenu(91);
                    show_reset_bankroll = true;
                }
            }
        }

        boolean return_value = show_reset_bankroll;
        if (!show_reset_bankroll) {
            return_value = CheckCheaterModeNotExpired(true);
        }

        return return_value;
    }

    public void PROJ_Tapjoy_Callback(int points_from_tapjoy) {
        achievements_available_reward_points += points_from_tapjoy;
        achievements_last_reward_points += points_from_tapjoy;
    }

    public void PROJ_ReloadImagesDueToLossOfOpenGLContext() {
        // Releases fonts and images after the OpenGL context was lost, reloads the fonts and recolors them.

        //reload all fonts (they also need to be recolored)
        bjc_font.Release();
        bjc_font_bold.Release();
        bjc_font_title.Release();
        bjc_font_light.Release();
        if (popup_frame != null) popup_frame.ReleaseImage();
        if (tournamenet__chip != null) tournamenet__chip.ReleaseImage();
        PROJ_UnloadCustomMenuAssets();

        applet.bjc_font.Init(applet, "menu_font_regular.fnt", 0, 6, 0);
        applet.bjc_font_bold.Init(applet, "menu_font_bold.fnt", 0, 6, 0);
        applet.bjc_font_title.Init(applet, "menu_font_title.fnt", 0, 6, 0);
        applet.bjc_font_light.Init(applet, "menu_font_regular_light.fnt", 0, 6, 0);

        //release the render textures
        if (proj_canvas.m_p_BJC_Render.table_shoe_base != null) {
            proj_canvas.m_p_BJC_Render.table_shoe_base.ReleaseImage();
        }
        if (proj_canvas.m_p_BJC_Render.table_shoe_frame != null) {
            proj_canvas.m_p_BJC_Render.table_shoe_frame.ReleaseImage();
        }
        if (proj_canvas.m_p_BJC_Render.table_shoe_fill != null) {
            proj_canvas.m_p_BJC_Render.table_shoe_fill.ReleaseImage();
        }
        if (proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CHIP_FONT != null) {
            proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CHIP_FONT.ReleaseImage();
        }


        if (proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_FONT_TINY_BLACK != null) {
            proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_FONT_TINY_BLACK.ReleaseImage();
        }
        if (proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_MASK != null) {
            proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_MASK.ReleaseImage();
        }



        if (proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_BETTING_CIRCLE_GRAY != null) {
            proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_BETTING_CIRCLE_GRAY.ReleaseImage();
        }

        if (proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CARD_BACKS != null) {
            proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CARD_BACKS.ReleaseImage();
        }

        if (proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CARD_FACES != null) {
            proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CARD_FACES.ReleaseImage();
        }

        if (proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CARD_BACK_SHOE != null) {
            proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CARD_BACK_SHOE.ReleaseImage();
        }

        if (proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_INDICATOR != null) {
            proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_INDICATOR.ReleaseImage();
        }

        if ( proj_canvas.m_p_BJC_Render.hand_advisor_card_frames != null) {
            proj_canvas.m_p_BJC_Render.hand_advisor_card_frames.ReleaseImage();
        }

        if(proj_canvas.m_p_BJC_Render.small_popup != null) {
            proj_canvas.m_p_BJC_Render.small_popup.ReleaseImage();
        }

        if(proj_canvas.m_p_BJC_Render.player_popup != null) {
            proj_canvas.m_p_BJC_Render.player_popup.ReleaseImage();
        }

        if(proj_canvas.m_p_BJC_Render.double_popup != null)
        {
            proj_canvas.m_p_BJC_Render.double_popup.ReleaseImage();
        }

        if (proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_ACTION_NORMAL != null) {
            proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_ACTION_NORMAL.ReleaseImage();
        }
        if (proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_ACTION_HIGHLIGHT != null) {
            proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_ACTION_HIGHLIGHT.ReleaseImage();
        }
        if (proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_ACTION_DISABLE != null) {
            proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_ACTION_DISABLE.ReleaseImage();
        }
        if (proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CHART_YES != null) {
            proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CHART_YES.ReleaseImage();
        }
        if (proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CHART_GREEN_CELL != null) {
            proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CHART_GREEN_CELL.ReleaseImage();
        }
        if (proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CHART_RED_CELL != null) {
            proj_canvas.m_p_BJC_Render.m_PTR_GS60_Image__IDB_BJC_CHART_RED_CELL.ReleaseImage();
        }
        if (proj_canvas.m_p_BJC_Render.rulesImage != null) {
            proj_canvas.m_p_BJC_Render.rulesImage.ReleaseImage();
        }
        if (proj_canvas.m_p_BJC_Render.tableBg != null) {
            proj_canvas.m_p_BJC_Render.tableBg.ReleaseImage();
        }
        if (proj_canvas.m_p_BJC_Render.betLimit != null) {
            proj_canvas.m_p_BJC_Render.betLimit.ReleaseImage();
        }
        if (proj_canvas.m_p_BJC_Render.betCircleImage != null) {
            proj_canvas.m_p_BJC_Render.betCircleImage.ReleaseImage();
        }
        if (proj_canvas.m_p_BJC_Render.handTotalBgImage != null) {
            proj_canvas.m_p_BJC_Render.handTotalBgImage.ReleaseImage();
        }
        if (proj_canvas.m_p_BJC_Render.handBgImage_Dealer != null) {
            proj_canvas.m_p_BJC_Render.handBgImage_Dealer.ReleaseImage();
        }
        if (proj_canvas.m_p_BJC_Render.hudBlacjackImage != null) {
            proj_canvas.m_p_BJC_Render.hudBlacjackImage.ReleaseImage();
        }
        if (proj_canvas.m_p_BJC_Render.hud_sb != null) {
            proj_canvas.m_p_BJC_Render.hud_sb.ReleaseImage();
        }
        if (proj_canvas.m_p_BJC_Render.hud_obj1 != null) {
            proj_canvas.m_p_BJC_Render.hud_obj1.ReleaseImage();
        }
        if (proj_canvas.m_p_BJC_Render.hud_setbet != null) {
            proj_canvas.m_p_BJC_Render.hud_setbet.ReleaseImage();
        }
        if (proj_canvas.m_p_BJC_Render.hud_chips != null) {
            proj_canvas.m_p_BJC_Render.hud_chips.ReleaseImage();
        }
        if (proj_canvas.m_p_BJC_Render.hud_insurance != null) {
            proj_canvas.m_p_BJC_Render.hud_insurance.ReleaseImage();
        }
        if ( proj_canvas.m_p_BJC_Render.advisor_buttons != null) {
            proj_canvas.m_p_BJC_Render.advisor_buttons.ReleaseImage();
        }
        if (proj_canvas.m_p_BJC_Render.hud_insurance2 != null) {
            proj_canvas.m_p_BJC_Render.hud_insurance2.ReleaseImage();
        }
        if (proj_canvas.m_p_BJC_Render.hud_button1_normal != null) {
            proj_canvas.m_p_BJC_Render.hud_button1_normal.ReleaseImage();
        }
        if (proj_canvas.m_p_BJC_Render.hud_button1_clicked != null) {
            proj_canvas.m_p_BJC_Render.hud_button1_clicked.ReleaseImage();
        }
        if (proj_canvas.m_p_BJC_Render.hud_button2 != null) {
            proj_canvas.m_p_BJC_Render.hud_button2.ReleaseImage();
        }
        if (proj_canvas.m_p_BJC_Render.hud_button_cheater != null) {
            proj_canvas.m_p_BJC_Render.hud_button_cheater.ReleaseImage();
        }
        if (proj_canvas.m_p_BJC_Render.hud_button_labels != null) {
            proj_canvas.m_p_BJC_Render.hud_button_labels.ReleaseImage();
        }
        if (proj_canvas.m_p_BJC_Render.hud_button_digits != null) {
            proj_canvas.m_p_BJC_Render.hud_button_digits.ReleaseImage();
        }
        if (proj_canvas.m_p_BJC_Render.hud_select_table != null) {
            proj_canvas.m_p_BJC_Render.hud_select_table.ReleaseImage();
        }
        if (proj_canvas.m_p_BJC_Render.hud_select_table2 != null) {
            proj_canvas.m_p_BJC_Render.hud_select_table2.ReleaseImage();
        }
        if (proj_canvas.m_p_BJC_Render.hud_achievement != null) {
            proj_canvas.m_p_BJC_Render.hud_achievement.ReleaseImage();
        }
        if(free_bjc_purchase_icons != null) {
            free_bjc_purchase_icons.ReleaseImage();
        }


        //recolor the fonts
        applet.bjc_font_bold.Tint(0x56465f, 0xffa25d, 0);

        applet.bjc_font_bold.Tint(0xffffff, 0xffa25d, 0);

        applet.bjc_font_title.Tint(0xd2d2af, 0x008cf9, 0);
        applet.bjc_font.Tint(0xfafafa, 0, 0);

        applet.bjc_font_light.Tint(0xf6f5c9, 0, 0);
        applet.bjc_font.Tint(0x008cf9, 0xffffff, 0);

        applet.proj_canvas.m_p_BJC_Render.LoadCardbackAsset();
    }

    public boolean IsPurchased(int item_type, int item_index) {
        int item_bit = rewards_item_owned_bit[item_type][item_index];
        return  (rewards_store_purchased_list[item_type][item_bit / 32] & (1 << item_bit % 32)) != 0;
    }

    public void PurchaseItem(int item_type, int item_index) {
        //Test if item is already purchased
        int item_bit = rewards_item_owned_bit[item_type][item_index];
        if( (rewards_store_purchased_list[item_type][item_bit / 32] & (1 << item_bit % 32)) != 0) {
            return;
        }

        //Mark this item as purchased
        ++rewards_num_of_available_item[item_type];
        rewards_store_purchased_list[item_type][item_bit / 32] |= ( 1 << item_bit % 32 );

        //If we just now purchased that item which is featured, we need to set a new featured one
        if(rewards_featured_item[item_type] == item_index) {
            int first_unpurchased_item = -1;

            rewards_featured_item[item_type] = -1;


            //Search a featured item which is not purchased, starting with ID=1
            for(int f = 1; f < rewards_total_item[item_type]; ++f) {
                if( first_unpurchased_item == -1 && !applet.IsPurchased(item_type, f) ) {
                    first_unpurchased_item = f;
                }

                if( rewards_item_is_featured[item_type][f] && !applet.IsPurchased(item_type, f) ) {
                    rewards_featured_item[item_type] = f;
                    break;
                }
            }

            //Set featured item to another item that is not purchased
            if(rewards_featured_item[item_type] == -1 && first_unpurchased_item != -1) {
                rewards_featured_item[item_type] = first_unpurchased_item;
            }
        }
    }
}
