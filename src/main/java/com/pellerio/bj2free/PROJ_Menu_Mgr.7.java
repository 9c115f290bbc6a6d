package com.pellerio.bj2free;

class PROJ_Menu_Mgr extends GS60_Menu_Mgr {

    private int optimize_leaderboard_search__name_index;
    public boolean connecting_to_network;
    public int menu_id__network_connect_retry_menu;

    private boolean skip_demographic;

    /**
     * Shared scratch buffers. Several cases append to them without clearing first, so any leftover
     * content becomes part of the screen text built from them.
     */
    public StringBuffer sb_large = new StringBuffer(16383);
    public StringBuffer sb_small = new StringBuffer(255);

    // entered text
    private String entered_name;
    private String entered_password;
    private String entered_email;

    private int current_leaderboard_period;
    private int current_leaderboard_filter;

    private int optimize_leaderboard_search__score_index;

    private int leaderboard_first_entry;
    private int leaderboard_return_menu;
    private int focused_button;

    private int proj_menu_id_next_from_register_success;
    private boolean is_all_time_leaderboard;
    private boolean return_user;

    private int cur_achievement_num;

    BJC_Game p_BJC_Game;

    protected GS60_Canvas PROJ_ActivateMenu6(int menu_id) {
        GS60_Canvas new_menu = null;
        switch (menu_id) {
            case 118:
            case 169:
            case 179:
            case 183:
            case 188:
            case 190:
            case 232:
            case 238:
            case 251:
            case 258:
            case 259:
            {
                connecting_to_network = true;

                // Only 258/259 and 238 set the period flag. Other connecting ids keep the previous
                // value, so the back targets that depend on it follow the last leaderboard screen
                // opened.
                if (menu_id == 258 ||
                    menu_id == 259) {
                    is_all_time_leaderboard = true;
                }
                else if (menu_id == 238) {
                    is_all_time_leaderboard = false;
                }

                if (menu_id == 190) {
                    applet.UsageTracking_Increment(0, 9233, 1);
                }

                // Remembered so the error screen can offer a retry to this same connecting screen.
                menu_id__network_connect_retry_menu = menu_id;
                GS60_MenuScreen_Text m = new GS60_MenuScreen_Text(applet,
                                                                   applet.menu_mgr,
                                                                   applet.external_text_mgr.GetString(0, 523),
                                                                   applet.external_text_mgr.GetString(0, 524),
                                                                   0,
                                                                   -1,
                                                                   0,
                                                                   -1,
                                                                   40);
                new_menu = m;
            }
            break;

            case 119:
            case 171:
            case 192:
            case 233:
            case 239:
            case 253:
            {
                int back_menu = 3;
                int text_align = 160;
                int error_retrieved_from_server = 0;

                switch (menu_id) {
                    case 119:
                    {
                        back_menu = 120;
                    }
                    break;
                    case 171:
                    {
                        back_menu = 4;
                    }
                    break;
                    case 192:
                    {
                        back_menu = 256;
                    }
                    break;
                    case 233:
                    {
                        // The server status is kept only when it is 2, 3 or 10; any other value
                        // counts as 0. A non-zero status removes the retry button and the 0x40
                        // alignment bit.
                        error_retrieved_from_server = applet.m_GS60_Leaderboard.ParseResponse_GetInt("status", 0);
                        if (error_retrieved_from_server != 2 &&
                             error_retrieved_from_server != 3 &&
                             error_retrieved_from_server != 10) {
                            error_retrieved_from_server = 0;
                        }

                        // After a failed registration the user goes back to the form matching how
                        // it was entered: 215 for a returning user, 211 for a new account.
                        back_menu = return_user ? 215 : 211;
                        skip_demographic = true;
                    }
                    break;
                    case 239:
                    {
                        back_menu = is_all_time_leaderboard ? 256 : 206;
                    }
                    break;
                    case 253:
                    {
                        back_menu = 241;
                    }
                    break;
                }

                if (error_retrieved_from_server == 0) {
                    text_align |= 0x40;
                }

                // check for error related to network problem
                if (applet.m_GS60_Leaderboard.error_msg != null) {
                    sb_large.append(applet.m_GS60_Leaderboard.error_msg);

                }
                else if (applet.m_GS60_Leaderboard.server_response_result != 0 &&
                          applet.m_GS60_Leaderboard.server_response_result != 9) {
                    sb_large.append("Error: ");
                    sb_large.append(applet.m_GS60_Leaderboard.server_response_result);
                    // The Java literal "\\\\" appends two backslash characters.
                    sb_large.append("\\\\");
                }

                new_menu = new GS60_MenuScreen_Text(applet,
                                                     applet.menu_mgr,
                                                     null,
                                                     sb_large.toString(),
                                                     back_menu,
                                                     0,
                                                     (error_retrieved_from_server == 0 )? menu_id__network_connect_retry_menu : 0,
                                                     (error_retrieved_from_server == 0) ? 1 : -1,
                                                     text_align);
            }
            break;

            case 196:
            {
                new_menu = new GS60_MenuScreen_Text(applet,
                                                   applet.menu_mgr,
                                                   null,
                                                   applet.external_text_mgr.GetString(0, 693),
                                                   0,
                                                   -1,
                                                   0,
                                                   -1,
                                                   32);

            }
            break;


            case 206:
            {
                // Focus index 3 is preserved across re-entry. Any other value is reset to button
                // 1.
                if (focused_button != 3) {
                    focused_button = 1;
                }

                leaderboard_first_entry = 0;

                // Any period other than 0 forces filter 2.
                if (current_leaderboard_period != 0) {
                    current_leaderboard_filter = 2;
                }

                int text_alignment_flags = 2097160;
                String menu_title = applet.external_text_mgr.GetString(0, 521);
                GS60_MenuScreen_Standard m = new GS60_MenuScreen_Standard(applet,
                                                                           applet.menu_mgr,
                                                                           menu_title,
                                                                           leaderboard_return_menu,
                                                                           0,
                                                                           text_alignment_flags);

                String sub_menu_description = applet.external_text_mgr.GetString(0, 539);
                m.AddButton(new GS60_MenuButton(sub_menu_description, null, 0, 0, 0, 4325380));


                // Text ids for the period label start at 540. For example, period 1 uses text 541,
                // so the period must stay within the range of those texts.
                sub_menu_description = applet.external_text_mgr.GetString(0, this.current_leaderboard_period + 540);

                GS60_MenuButton btn = new GS60_MenuButton(sub_menu_description, null, 238, 104, 0, 262148);
                m.AddButton(btn);

                m.ForceFocus(focused_button);
                new_menu = m;

            }
            break;

            case 240:
            case 241:
            {
                applet.m_GS60_Leaderboard.PROJ_ParseSynchronousData();

                // The search indices are reset because a fresh response has just been parsed.
                this.optimize_leaderboard_search__score_index = 0;
                this.optimize_leaderboard_search__name_index = 0;

                int num_of_entries;
                int own_rank;
                int first_entry;
                num_of_entries = applet.m_GS60_Leaderboard.ParseResponse_GetInt("num_entry", 0);
                own_rank = applet.m_GS60_Leaderboard.ParseResponse_GetInt("own_rank", -1);
                // first_entry defaults to -1. A missing value leaves the stored
                // leaderboard_first_entry unchanged, while the rank math below still uses the raw
                // first_entry.
                first_entry = applet.m_GS60_Leaderboard.ParseResponse_GetInt("first_entry", -1);
                if (first_entry >= 0) {
                    leaderboard_first_entry = first_entry;
                }
                boolean more_entry;
                int more_entry_int;
                more_entry_int = applet.m_GS60_Leaderboard.ParseResponse_GetInt("more", 0);
                // Only a value of exactly 1 means another page exists.
                more_entry = more_entry_int == 1 ? true : false;

                applet.UsageTracking_Increment(0, 9232, 1);

                if (num_of_entries > 0) {
                    applet.external_text_mgr.AppendStringBuffer(sb_small, 0, 533);
                    // The range is 1-based. For example, first entry 10 with 10 entries shows "11
                    // - 20".
                    sb_small.append(leaderboard_first_entry + 1);
                    sb_small.append(" - ");
                    sb_small.append(leaderboard_first_entry + num_of_entries);
                    GS60_MenuScreen_Standard m = new GS60_MenuScreen_Standard(applet,
                                                                               applet.menu_mgr,
                                                                               sb_small.toString(),
                                                                               is_all_time_leaderboard ?  256 : 206,
                                                                               0,
                                                                               8);

                    // Name lookups for this page start from the cursor position left by earlier
                    // parsing.
                    int array_start_index_name = applet.m_GS60_Leaderboard.last_search_itr;
                    int last_search_itr = applet.m_GS60_Leaderboard.last_search_itr;

                    StringBuffer name = new StringBuffer(10);

                    // The width of two spaces minus the width of one gives the width a single
                    // added space contributes. The divisions below need this to be non-zero, or
                    // Java throws ArithmeticException.
                    int space_width = applet.GetStringWidth("  ") - applet.GetStringWidth(" ");
                    // The title has already been copied into the menu, so sb_small can be reused
                    // for the navigation labels.
                    sb_small.setLength(0);

                    // slide navigation
                    if (leaderboard_first_entry > 0) {
                        // pad with spaces to centre the navigation label
                        applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 543);
                        // The padding count is (screen width - 2 * margin - label width) / space
                        // width / 2. The margin is positional_data[0][215], or 1 when there is no
                        // positional data. For example, (240 - 8 - 100) / 4 / 2 = 16 spaces. This
                        // row gets one space fewer than the count, while the next-page row gets
                        // the full count.
                        int remaining_num_of_space_to_put = (applet.dph_screen_w__use_macro_instead - (((applet.positional_data != null) ? applet.positional_data[0][215] : 1) << 1) - applet.GetStringWidth(sb_large.toString())) / space_width / 2;
                        for (int j = 0; j < remaining_num_of_space_to_put - 1; j++) {
                            // put space
                            sb_small.append(" ");
                        }
                        sb_small.append(sb_large.toString());

                        GS60_MenuButton b = new GS60_MenuButton(sb_small.toString(), null, (is_all_time_leaderboard ?  259 : 238), 107, 0, 4);
                        m.AddButton(b);
                        sb_small.setLength(0);
                    }

                    sb_large.setLength(0);
                    for (int j = 0; j < num_of_entries; j++) {
                        // The search cursor is put back to where the previous name lookup ended,
                        // so each indexed lookup resumes from the last one instead of rescanning
                        // the response from its start.
                        applet.m_GS60_Leaderboard.last_search_itr = array_start_index_name;
                        sb_small.setLength(0);
                        name.setLength(0);
                        sb_large.setLength(0);

                        applet.m_GS60_Leaderboard.ParseResponse_GetString_Indexed("name", j, name);
                        array_start_index_name = applet.m_GS60_Leaderboard.last_search_itr;

                        // Only entries with a non-empty name get a row. Each row carries its index
                        // j, so when a name is empty the row position no longer equals j.
                        if (name.length() > 0) {
                            m.AddButton(new GS60_MenuButton(" ", null, 0, 108, j, 0));
                        }
                    }

                    // slide navigation
                    if (more_entry) {
                        sb_small.setLength(0);
                        sb_large.setLength(0);
                        // pad with spaces to centre the navigation label
                        applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 542);
                        int remaining_num_of_space_to_put = (applet.dph_screen_w__use_macro_instead - (((applet.positional_data != null) ? applet.positional_data[0][215] : 1) << 1) - applet.GetStringWidth(sb_large.toString())) / space_width / 2;
                        for (int j = 0; j < remaining_num_of_space_to_put; j++) {
                            // put space
                            sb_small.append(" ");
                        }
                        sb_small.append(sb_large.toString());

                        GS60_MenuButton b = new GS60_MenuButton(sb_small.toString(), null, (is_all_time_leaderboard ?  259 : 238), 106, 0, 4);
                        m.AddButton(b);
                    }

                    if (own_rank != -1) {
                        // The server rank is 1-based; after this decrement it is 0-based like
                        // first_entry.
                        own_rank--;
                        // Scroll so the player's own entry sits one row below the top in
                        // landscape, or two rows below in portrait. For example, rank 15 becomes
                        // 14, which gives 13 or 12.
                        int top_score_rank = own_rank - ((applet.dph_screen_w__use_macro_instead > applet.dph_screen_h__use_macro_instead) ? 1 : 2);
                        if (top_score_rank < 0) {
                            top_score_rank = 0;
                        }
                        // top_button is relative to the page, so it is set only when the target
                        // row lies past the first entry shown. For example, with top_score_rank 13
                        // and first_entry 10, top_button is 3.
                        if (top_score_rank > first_entry) {
                            m.top_button = top_score_rank - first_entry;
                        }

                        // the previous-page button takes index 0 when present
                        int button_offset = ((first_entry > 0) ? 1 : 0);
                        // For example, with own_rank 14 (0-based), first_entry 10 and a
                        // previous-page row present, focus goes to button 5.
                        int button_to_focus = (own_rank - first_entry) + button_offset;
                        if (button_to_focus < 0) {
                            button_to_focus = 0;
                        }
                        m.ForceFocus(button_to_focus);
                    }

                    new_menu = m;
                }
                else {
                    // An empty page opens the "no entries" screen (242) directly, and null is
                    // returned so no second screen is built here.
                    new_menu = null;
                    this.ActivateMenu(242);
                }
            }
            break;

            case 242:
            {
                 new_menu = new GS60_MenuScreen_Text(applet,
                                                    applet.menu_mgr,
                                                    applet.external_text_mgr.GetString(0, 521),
                                                    applet.external_text_mgr.GetString(0, 544),
                                                    (is_all_time_leaderboard ?  256 : 206), //go back to final leaderboard selection
                                                    0,
                                                    (is_all_time_leaderboard ?  256 : 206), //go back to final leaderboard selection
                                                    1,
                                                    232);
            }
            break;

            case 252:
            {
                applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 535);
                // sb_small is not cleared before this lookup, so any earlier content stays in
                // front of the opponent's name.
                applet.m_GS60_Leaderboard.ParseResponse_GetString_Indexed("name", applet.selected_opponent, sb_small);
                sb_large.append(sb_small.toString());
                applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 536);

                GS60_MenuScreen_Text m = new GS60_MenuScreen_Text(applet,
                                                                   applet.menu_mgr,
                                                                   applet.external_text_mgr.GetString(0, 534),
                                                                   sb_large.toString(),
                                                                   241,
                                                                   0,
                                                                   251,
                                                                   1,
                                                                   232);

                new_menu = m;
            }
            break;

            case 210:
                // A returning user falls through to the shared name-entry screen. Nothing in this
                // method clears return_user again, so 219 alone keeps the earlier value.
                this.return_user = true;
                // falls through
            case 219:
            {
                if (entered_name != null) {
                    sb_small.append(entered_name);
                }

                GS60_MenuScreen_TextEntry m = new GS60_MenuScreen_TextEntry(applet,
                                                                             applet.menu_mgr,
                                                                             applet.external_text_mgr.GetString(0, 507),
                                                                             sb_small.toString(),
                                                                             this.return_user ? 216 : 212,
                                                                             0,
                                                                             220,
                                                                             1,
                                                                             10,
                                                                             "0;1;abcABC2;defDEF3;ghiGHI4;jklJKL5;mnoMNO6;pqrsPQRS7;tuvTUV8;wxyzWXYZ9;;;",
                                                                             ';',
                                                                             232);
                new_menu = m;
            }
            break;

            case 220:
            {
                int text_id = 530;
                int next_menu = 0;
                if (this.return_user) {
                    // An empty name shows text 518 only for returning users. A new user with a
                    // null, empty or short name gets the generic text 530.
                    if (this.entered_name == null || this.entered_name.length() == 0) {
                        text_id = 518;
                    }
                    else {
                        int num_char = entered_name.length();
                        // Names of 3 or more characters continue to the form (215 returning, 211
                        // new). Anything shorter falls through to the error screen, whose back
                        // target is name entry (219).
                        if (num_char >= 3) {
                            next_menu = 215;
                        }
                    }
                }
                else {
                    if (this.entered_name != null) {
                        int num_char = entered_name.length();
                        if (num_char >= 3) {
                            next_menu = 211;
                        }
                    }
                }


                if (next_menu != 0) {
                    this.ActivateMenu(next_menu);
                    new_menu = null;
                }
                else {
                    GS60_MenuScreen_Text m = new GS60_MenuScreen_Text(applet,
                                                                       applet.menu_mgr,
                                                                       applet.external_text_mgr.GetString(0, 507),
                                                                       applet.external_text_mgr.GetString(0, text_id),
                                                                       219,
                                                                       0,
                                                                       0,
                                                                       -1,
                                                                       168);
                    new_menu = m;
                }
            }
            break;
            case 221:
            {
                if (entered_password != null) {
                    sb_small.append(entered_password);
                }
                GS60_MenuScreen_TextEntry m = new GS60_MenuScreen_TextEntry(applet,
                                                                             applet.menu_mgr,
                                                                             applet.external_text_mgr.GetString(0, 508),
                                                                             sb_small.toString(),
                                                                             this.return_user ? 217 : 213,
                                                                             0,
                                                                             222,
                                                                             1,
                                                                             10,
                                                                             "0;1;abcABC2;defDEF3;ghiGHI4;jklJKL5;mnoMNO6;pqrsPQRS7;tuvTUV8;wxyzWXYZ9;;;",
                                                                             ';',
                                                                             232);
                new_menu = m;
            }
            break;
            case 222:
            {
                int text_id = 529;

                int next_menu = 0;

                if (return_user) {
                    if (entered_password == null || entered_password.length() == 0) {
                        text_id = 519;
                    }
                    else {
                        // A returning user with an empty password gets text 519. Otherwise the
                        // outcome depends on ValidatePassword, and a failure shows text 529 with
                        // both buttons leading back to password entry (221).
                        if (ValidatePassword()) {
                            next_menu = 215;
                        }
                    }
                }
                else {
                    // account creation
                    if (ValidatePassword()) {
                        next_menu = 211;
                    }
                }

                if (next_menu != 0) {
                    this.ActivateMenu(next_menu);
                    new_menu = null;
                }
                else {
                    GS60_MenuScreen_Text m = new GS60_MenuScreen_Text(applet,
                                                                       applet.menu_mgr,
                                                                       applet.external_text_mgr.GetString(0, 508),
                                                                       applet.external_text_mgr.GetString(0, text_id),
                                                                       221,
                                                                       0,
                                                                       221,
                                                                       1,
                                                                       232);

                    new_menu = m;
                }
            }
            break;

            case 223:
            {
                if (entered_email != null) {
                    sb_small.append(entered_email);
                }

                GS60_MenuScreen_TextEntry m = new GS60_MenuScreen_TextEntry(applet,
                                                                             applet.menu_mgr,
                                                                             applet.external_text_mgr.GetString(0, 509),
                                                                             sb_small.toString(),
                                                                             this.return_user ? 218 : 214,
                                                                             0,
                                                                             224,
                                                                             1,
                                                                             64,
                                                                             "0;@.1_-;abc2;def3;ghi4;jkl5;mno6;pqrs7;tuv8;wxyz9;@._-;@._-;",
                                                                             ';',
                                                                             232);

                new_menu = m;
            }
            break;
            case 224:
            {
                boolean validated_email = false;
                // The null check stops length() from being called on a null email, because &&
                // short-circuits.
                if (entered_email != null) {
                    validated_email = ValidateEmailAddress();
                }
                // Only a validated, non-empty email opens screen 225. Otherwise the user goes
                // straight back to the form with no message.
                if (validated_email && entered_email.length() > 0) {
                    this.ActivateMenu(225);
                }
                else {
                    this.ActivateMenu(this.return_user ? 215 : 211);
                }
                new_menu = null;
            }
            break;

            case 225:
            {
                GS60_MenuScreen_Text m = new GS60_MenuScreen_Text(applet,
                                                                applet.menu_mgr,
                                                                applet.external_text_mgr.GetString(0, 509),
                                                                applet.external_text_mgr.GetString(0, 531),
                                                                223,
                                                                0,
                                                                0,
                                                                -1,
                                                                168);
                new_menu = m;
            }
            break;

            case 227:
            {
                GS60_MenuScreen_Text m = new GS60_MenuScreen_Text(applet,
                                                                applet.menu_mgr,
                                                                applet.external_text_mgr.GetString(0, 495),
                                                                applet.external_text_mgr.GetString(0, 516),
                                                                228,
                                                                0,
                                                                229,
                                                                1,
                                                                232);
                new_menu = m;
            }
            break;
            case 228:
            case 229:
            {
                // 228 opts in and 229 opts out; both then return to the new-account form.
                applet.keep_informed = (menu_id == 228);
                this.ActivateMenu(211);
                new_menu = null;
            }
            break;

            case 230:
            {
                GS60_MenuScreen_Text m = new GS60_MenuScreen_Text(applet,
                                                                applet.menu_mgr,
                                                                applet.external_text_mgr.GetString(0, 495),
                                                                applet.external_text_mgr.GetString(0, 517),
                                                                211,
                                                                0,
                                                                211,
                                                                1,
                                                                232);
                new_menu = m;
            }
            break;

            case 231:
            {
                // name, password, email
                int next = 232;
                // Checks run in the order name, password, email, and the first failure picks the
                // screen. Email is checked only for a new user who opted in. 232 is reached only
                // when every check passes.
                if (entered_name == null || entered_name.length() == 0) {
                    next = 220;
                }
                else if (entered_name.length() < 3) {
                    next = 220;
                }
                if (next == 232 && !ValidatePassword()) {
                    next = 222;
                }
                if (!this.return_user && next == 232 && applet.keep_informed && !ValidateEmailAddress()) {
                    next = 230;
                }
                this.ActivateMenu(next);
                new_menu = null;
            }
            break;

            case 234:
            {
                if (this.return_user) {
                    applet.UsageTracking_Increment(0, 3602, 1);
                }
                else {
                    applet.UsageTracking_Increment(0, 3601, 1);
                }
                if (applet.keep_informed) {
                    applet.UsageTracking_Increment(0, 3603, 1);
                }
                // Registration succeeded, so the session is no longer a guest one. Preferences are
                // saved before the server message is shown.
                applet.play_as_guest = false;
                applet.m_GS60_Leaderboard.PROJ_ParseSynchronousData();
                applet.m_GS60_Leaderboard.ParseResponse_GetString("msg", sb_large);

                applet.PROJ_SavePref(0);
                // The follow-up menu comes from proj_menu_id_next_from_register_success, and the
                // back and confirm buttons both lead there.
                new_menu = new GS60_MenuScreen_Text(applet,
                                                     applet.menu_mgr,
                                                     applet.external_text_mgr.GetString(0, 532),
                                                     sb_large.toString(),
                                                     proj_menu_id_next_from_register_success,
                                                     0,
                                                     proj_menu_id_next_from_register_success,
                                                     1,
                                                     232);
            }
            break;

            case 300:
            {
                int return_to_menu_on_back = 88;
                // Coming from a game, back returns to the game's own back menu instead of 88. When
                // that menu is 55, the tournament-saved flag is set before saving with argument 1.
                if (applet.go_to_my_achievement_from_in_game) {
                    if (p_BJC_Game.m_i32_Menu_BACK_MenuID == 55) {
                        p_BJC_Game.m_i8_TournamentSavedFlag = 1;
                        applet.PROJ_SavePref(1);
                    }
                    else {
                        applet.PROJ_SavePref(0);
                    }
                    return_to_menu_on_back = p_BJC_Game.m_i32_Menu_BACK_MenuID;
                    // The flag is cleared so that a later visit from the menus returns to 88.
                    applet.go_to_my_achievement_from_in_game = false;
                }
                GS60_MenuScreen_Standard m = new GS60_MenuScreen_Standard(applet,
                                                                           applet.menu_mgr,
                                                                           applet.external_text_mgr.GetString(0, 576),
                                                                           return_to_menu_on_back,
                                                                           0,
                                                                           8);

                // The count is fixed at 13, so the achievement name and count arrays must hold at
                // least 13 entries.
                int num_of_achievements = 13;

                for (int i = 0; i < num_of_achievements; i++) {
                    sb_small.setLength(0);
                    sb_small.append(applet.achievements_names[i]);
                    sb_small.append("}");
                    sb_small.append(applet.achievements_total_complete_count[i]);
                    sb_small.append("  ");
                    default_icon_index = 23;
                    GS60_MenuButton b = new GS60_MenuButton(sb_small.toString(),
                            null,
                            301,
                            70,
                            i,
                            4);
                    m.AddButton(b);
                }
                // The list always opens focused on the first achievement, and the detail screen
                // reads cur_achievement_num.
                this.cur_achievement_num = 0;
                m.ForceFocus(this.cur_achievement_num);

                new_menu = m;
            }
            break;

            case 301:
            {
                sb_large.setLength(0);
                // Description text ids start at 593. For example, achievement 2 uses text 595.
                applet.external_text_mgr.AppendStringBuffer(sb_large, 0, cur_achievement_num + 593);
                applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 579);
                sb_large.append(applet.achievements_reward_points[cur_achievement_num]);
                applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 578);
                sb_large.append(applet.achievements_total_complete_count[cur_achievement_num]);
                GS60_MenuScreen_Text m = new GS60_MenuScreen_Text(applet,
                                                                 applet.menu_mgr,
                                                                 applet.achievements_names[cur_achievement_num],//title
                                                                 sb_large.toString(),//body
                                                                 300,
                                                                 0,
                                                                 300,
                                                                 -1,
                                                                 224);
                new_menu = m;
            }
            break;
        }

        return new_menu;
    }

}
