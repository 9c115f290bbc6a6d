/*
 * Builds custom-query strings for the leaderboard server and writes the server's answer back into
 * game state held on `applet`. `PROJ_CustomQuery` clears the shared `leaderboard_query` buffer and
 * appends a command chosen by the query code. For some codes it then calls
 * `PROJ_AddSynchronousData`, which appends the local state selected by a bitmask, and it hands the
 * finished string to `InitiateNetTransaction_CustomQuery`. `PROJ_ParseSynchronousData` reads named
 * integers from the response, merges them into achievement, store, bankroll and cheater-mode
 * fields, and saves preferences. `PROJ_ReplicateServerResponse` copies a supplied byte array into
 * `server_response` and resets the search position and query buffer.
 */
package com.pellerio.bj2free;

class PROJ_LeaderboardMgr extends GS60_LeaderboardMgr
{
    /**
     * Handles query codes 0 to 5; any other code leaves the buffer empty, so an empty query string
     * is passed on.
     */
    public void PROJ_CustomQuery(int _querry, boolean _send_data)
    {
        leaderboard_query.setLength(0);
        if (_querry == 0)
        {
            leaderboard_query.append("&cmd=cq_startup");
            leaderboard_query.append("&app_launch=1");
            // A mask of 15 sets bits 1, 2, 4 and 8, so the startup query carries achievements,
            // store lists, points and the earned-money block.
            PROJ_AddSynchronousData(15);
        }
        else if (_querry == 1)
        {
            leaderboard_query.append("&cmd=cq_getrank");
        }
        else if (_querry == 2)
        {
            applet.menu_mgr.sb_small.setLength(0);
            leaderboard_query.append("&cmd=cq_purchase");
            applet.m_GS60_Leaderboard.leaderboard_query.append("&cq_item_slot=");
            applet.m_GS60_Leaderboard.leaderboard_query.append(applet.menu_mgr.current_item_type_selected);
            applet.m_GS60_Leaderboard.leaderboard_query.append("&cq_item_index=");
            applet.m_GS60_Leaderboard.leaderboard_query.append(applet.rewards_item_owned_bit[applet.menu_mgr.current_item_type_selected][applet.menu_mgr.current_item_id_selected]);
            applet.m_GS60_Leaderboard.leaderboard_query.append("&cq_item_price=");
            applet.m_GS60_Leaderboard.leaderboard_query.append(applet.rewards_item_price[applet.menu_mgr.current_item_type_selected][applet.menu_mgr.current_item_id_selected]);
            // A mask of 4 adds only the `&point=` value and the trailing app tag.
            PROJ_AddSynchronousData(4);
        }
        else if (_querry == 4)
        {
            applet.menu_mgr.sb_small.setLength(0);
            // Code 4 skips `PROJ_AddSynchronousData`, so it appends the app tag itself.
            leaderboard_query.append("&app=free_bjc");
            leaderboard_query.append("&cmd=cq_play");

        }
        else if (_querry == 3)//facebook sync
        {
            applet.menu_mgr.sb_small.setLength(0);
            leaderboard_query.append("&cmd=cq_facebook_sync");
            // A mask of 7 sends achievements, store lists and points, but not the cheater-mode and
            // money block.
            PROJ_AddSynchronousData(7);
            
        }
        else if (_querry == 5)
        {
            leaderboard_query.append("&cmd=cq_bankrollsync");
            // A mask of 8 sends only the cheater-mode and earned-money block.
            PROJ_AddSynchronousData(8);
        }
        realy_send_the_network_call = _send_data;
        InitiateNetTransaction_CustomQuery(leaderboard_query.toString());
    }

    /**
     * Each bit is tested on its own, so any combination works, and `&app=free_bjc` is always
     * appended last.
     */
    public void PROJ_AddSynchronousData(int _synchronize_bitmask)
    {
        if ((_synchronize_bitmask & 1) != 0)
        {
            leaderboard_query.append("&ach=");
            // Each of the 13 achievements with a pending count is written as a type letter, its
            // index, a comma, the count and a comma; for example index 3 of type 1 with count 2
            // gives "m3,2,". Clearing the count after writing it keeps the next query from sending
            // the same completions again.
            for (int i = 0; i < 13; i++)
            {
                if (applet.achievements_last_complete_count[i] > 0)
                {
                    leaderboard_query.append((applet.achievements_type[i] == 1) ? 'm' : 'n');
                    leaderboard_query.append(i);
                    leaderboard_query.append(',');
                    leaderboard_query.append(applet.achievements_last_complete_count[i]);
                    leaderboard_query.append(',');
                    applet.achievements_last_complete_count[i] = 0;
                }
            }
        }

     if ((_synchronize_bitmask & 2) != 0)
        {
            leaderboard_query.append("&store=");
            // Writes all 2×8 = 16 values in row order, each followed by a comma, so the list ends
            // with a trailing comma.
            for (int i = 0; i < 2; i++)
            {
                for (int j = 0; j < 8; j++)
                {
                    leaderboard_query.append(applet.rewards_store_purchased_list[i][j]);
                    leaderboard_query.append(",");
                }
            }
        }
        
        if ((_synchronize_bitmask & 4) != 0)
        {
            leaderboard_query.append("&point=");
            leaderboard_query.append(applet.achievements_last_reward_points);
        }

        if ((_synchronize_bitmask & 8) != 0)
        {
            // A pending purchased cheater mode takes precedence. Otherwise free minutes are sent
            // only while they lie after the current minute, measured as whole seconds since the
            // epoch divided by 60.
            if (applet.need_to_synch_cheater_mode && applet.is_cheater_mode_purchased)
            {
                leaderboard_query.append("&sync_cm=1");
            }
            else if (applet.free_cheater_mode_mins > (int) (System.currentTimeMillis() / 1000L) / 60)
            {
                leaderboard_query.append("&sync_freecm=").append(applet.free_cheater_mode_mins);
            }
            leaderboard_query.append("&earneddollar=");
            // digits are collected in reverse order, then written back to front
            StringBuffer sb = new StringBuffer(64);
            boolean     is_negative = false;
            // For -1203 the sign is noted, the loop collects "3021", and the reversed copy gives
            // "-1203". The do-while loop makes a value of 0 produce "0".
            long test_num = applet.current_earned_money_before_sync_w_server;
            if (test_num < 0)
            {
                is_negative = true;
                test_num = -test_num;
            }
            do
            {
                sb.append(test_num%10);
                test_num = test_num / 10;
            }
            while (test_num > 0);
            if (is_negative)
            {
                leaderboard_query.append("-");
            }
            for (int i = sb.length()-1; i >= 0; i--) leaderboard_query.append(sb.charAt(i));
            // The `sync_data` flag is sent only when there is a nonzero amount to report.
            if (applet.current_earned_money_before_sync_w_server != 0)
            {
                leaderboard_query.append("&sync_data=1");
            }
        }

        leaderboard_query.append("&app=free_bjc");
    }

    public void PROJ_ParseSynchronousData()
    {
        // A value of -1 means the key was not found, and the stored points are left unchanged.
        int value = applet.m_GS60_Leaderboard.ParseResponse_GetInt("point", -1);
        if (value != -1)
        {
            applet.achievements_available_reward_points = value;
            applet.achievements_last_reward_points = 0;
        }
        for (int i = 0; i < 13; i++)
        {
            // A value of 0 leaves that achievement's total untouched, and -1 ends the scan for the
            // remaining indices.
            value = applet.m_GS60_Leaderboard.ParseResponse_GetInt_Indexed("ach", i, -1);
            if (value > 0)
            {
                applet.achievements_total_complete_count[i] = value;
            }
            else if (value == -1)
            {
                break;
            }
        }
        for (int i = 0; i < 2; i++)
        {
            for (int j = 0; j < 8; j++)
            {
                // The response index is `i*8+j`; for example i=1, j=2 reads entry 10. The break on
                // -1 leaves only the inner loop, so the next row is still read.
                value = applet.m_GS60_Leaderboard.ParseResponse_GetInt_Indexed("store", (i << 3) + j, -1);
                if (value == -1)
                {
                    break;
                }
                if (value != 0)
                {
                    for (int k = 0; k < 32; k++)
                    {
                        // Each set bit k of word j stands for item `j*32+k`; for example j=1 with
                        // value 5 buys items 32 and 34.
                        if (((value >> k) & 1) != 0)
                        {
                            applet.PurchaseItem(i, (j << 5) + k);
                        }
                    }
                }
                // OR-ing keeps bits already set locally as well as those the server reports.
                applet.rewards_store_purchased_list[i][j] |= value;
            }
        }

        // the bankroll arrives as a low and a high 32-bit word
        value = applet.m_GS60_Leaderboard.ParseResponse_GetInt("bankroll", -1);
        if (value != -1)
        {
            // The mask reads the low word as unsigned; for example -1 becomes 4294967295 instead
            // of a negative total.
            long set_bankroll = value & 0x00000000ffffffffL;
            value = applet.m_GS60_Leaderboard.ParseResponse_GetInt("bankroll1", 0);
            if (value != 0)
            {
                set_bankroll |= (value & 0x00000000ffffffffL) << 32;
            }
            BJC_Game m_p_BJC_Game = applet.m_p_BJC_Game;
            BJC_Casino m_p_BJC_Casino = m_p_BJC_Game.m_p_BJC_Casino;
            // In play mode 3 the amount goes to the bankroll of player slot 55; otherwise it
            // replaces the wallet.
            if (m_p_BJC_Casino.m_i8_PlayMode == 3)
            {
                m_p_BJC_Casino.m_p_BJC_PlayerManager.m_pp_BJC_Playerx46[55].m_p_BJC_Money_Bankroll.SetToDollars(set_bankroll);
            }
            else
            {
                m_p_BJC_Casino.m_i32_PlayerWallet = set_bankroll;
            }
            // Once the server bankroll is applied, the earned amount is zeroed, so the next sync
            // sends "0" and omits `sync_data`.
            applet.current_earned_money_before_sync_w_server = 0;
        }
        // A purchase flag from the server is never cleared here. Free minutes are accepted only if
        // they lie after both the current minute and the stored value. The pending-sync flag is
        // cleared whenever `cmode` is present.
        value = applet.m_GS60_Leaderboard.ParseResponse_GetInt("cmode", -1);
        if (value != -1)
        {
            if (value == 1)
            {
                applet.is_cheater_mode_purchased = true;
            }
            if (!applet.is_cheater_mode_purchased)
            {
                value = applet.m_GS60_Leaderboard.ParseResponse_GetInt("cmode_time", 0);

                if ((value > (int) (System.currentTimeMillis() / 1000L) / 60) &&
                    (value > applet.free_cheater_mode_mins))
                {
                    applet.free_cheater_mode_mins = value;
                    applet.is_cheater_mode_available = true;
                }
            }
            else
            {
                applet.is_cheater_mode_available = true;
            }
            applet.need_to_synch_cheater_mode = false;
        }
        // Preferences are saved on every call, even when no key was found.
        applet.PROJ_SavePref(0);
    }

    /**
     * Copies the first `_file_len` bytes, so `_file` must hold at least that many. It then resets
     * `last_search_itr` to 0 and empties the query buffer.
     */
    public void PROJ_ReplicateServerResponse(byte[] _file, int _file_len)
    {
        server_response = null;
        server_response = new byte[_file_len];
        for (int i = 0; i < _file_len; i++)
        {
            server_response[i] = _file[i];
        }
        server_response_len = _file_len;
        last_search_itr = 0;
        leaderboard_query.setLength(0);
    }

    public PROJ_LeaderboardMgr()
    {
    }
}
