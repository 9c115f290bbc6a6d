package com.pellerio.bj2free;

class GS60_Applet {
    public BJC_Game m_p_BJC_Game;
    public PROJ_Menu_Mgr menu_mgr;
    private GS60_Applet applet;
    public PROJ_Canvas_BJC_Game proj_canvas;
    public int welcome_screen_bitmask;
    public long min_bankroll_threshold;
    public int last_bankroll_reset_time;

    public boolean must_check_for_updates_due_to_midnight_rollover;

    public int achievements_last_reward_points;
    public int achievements_available_reward_points;

    public GS60_Android_Image tournamenet__chip;
    public GS60_Android_Image popup_frame;

    int[][] rewards_store_purchased_list;
    int[] rewards_total_item;
    int[] rewards_num_of_available_item;
    int[] rewards_featured_item;

    int[][] rewards_item_owned_bit; //[item_type][item_id]
    boolean[][] rewards_item_is_featured;

    public GS60_GraphicalFont bjc_font;
    public GS60_GraphicalFont bjc_font_bold;
    public GS60_GraphicalFont bjc_font_title;
    public GS60_GraphicalFont bjc_font_light;
    public GS60_Android_Image free_bjc_purchase_icons;

    public boolean CheckToResetBankroll(boolean force_next_menu) {
        //returns true if there is a popup pending or immediately initiated
        //	check to see if it is time to reset the money to the minimum
        BJC_Casino p_BJC_Casino = m_p_BJC_Game.m_p_BJC_Casino;
        BJC_PlayerManager p_BJC_PlayerManager = p_BJC_Casino.m_p_BJC_PlayerManager;
        BJC_Player p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[55];
        boolean show_reset_bankroll = false;
        long iChipMoney = p_BJC_Casino.m_i32_PlayerWallet;
        // In play mode 3 the player's in-table bankroll counts toward the total, so chips on the
        // table are not ignored when testing the threshold.
        if (p_BJC_Casino.m_i8_PlayMode == 3) {
            long currentInGameBankroll = p_BJC_Casino.m_p_BJC_PlayerManager.m_pp_BJC_Playerx46[55].m_p_BJC_Money_Bankroll.GetPositiveDollars();
            iChipMoney += currentInGameBankroll;
        }

        int current_second = (int) (System.currentTimeMillis() / 1000);
        // The day index is whole seconds since the epoch divided by 86400, so it changes at UTC
        // midnight. For example, 172800 s gives day 2. The check runs once per day change, and the
        // new day is stored even when no reset is granted.
        if ((current_second / 86400) != last_bankroll_reset_time) {
            must_check_for_updates_due_to_midnight_rollover = true;
            last_bankroll_reset_time = (current_second / 86400);
            if (iChipMoney < min_bankroll_threshold) {
                // need to give the player some seed money because they hit the min bankroll threshold
                welcome_screen_bitmask |= 1;
                // The seed amount is the shortfall, not the threshold. With a threshold of 1000
                // and 300 in chips, 700 is added to the unsynced earnings.
                applet.current_earned_money_before_sync_w_server += (min_bankroll_threshold - iChipMoney);

                // Outside mode 3 the wallet is topped up. In mode 3 the table bankroll is set
                // instead.
                if (p_BJC_Casino.m_i8_PlayMode != 3) {
                    p_BJC_Casino.m_i32_PlayerWallet = min_bankroll_threshold;

                } else {
                    p_BJC_Player.m_p_BJC_Money_Bankroll.SetToDollars(min_bankroll_threshold);
                }
                // The reset is saved at once, so a restart on the same day cannot grant the seed
                // money again. The stored day already blocks a second grant.
                PROJ_SavePref(0);
                if (force_next_menu) {
                    // The current menu is remembered as the next menu, so closing the notification
                    // returns the player to where they were.
                    menu_mgr.notification_next_menu = menu_mgr.cur_menu_id;
                    menu_mgr.ActivateMenu(91);
                    show_reset_bankroll = true;
                }
            }
        }

        boolean return_value = show_reset_bankroll;
        // The cheater-mode check runs only when no reset popup was started. The result is true if
        // either one has a popup pending.
        if (!show_reset_bankroll) {
            return_value = CheckCheaterModeNotExpired(true);
        }

        return return_value;
    }

    public void PROJ_Tapjoy_Callback(int points_from_tapjoy) {
        // Points are added to both the running total and the last-reward amount. No range check is
        // made here.
        achievements_available_reward_points += points_from_tapjoy;
        achievements_last_reward_points += points_from_tapjoy;
    }

    /**
     * The fonts are re-initialised before any tinting, because tinting needs the freshly loaded
     * glyphs. Every render image is null-checked, since it may never have been loaded.
     */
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

        // The card back is loaded last, after all render textures are released.
        applet.proj_canvas.m_p_BJC_Render.LoadCardbackAsset();
    }

    public boolean IsPurchased(int item_type, int item_index) {
        int item_bit = rewards_item_owned_bit[item_type][item_index];
        // % binds tighter than <<, so this tests bit (item_bit % 32) of word item_bit / 32. For
        // example, bit 37 is word 1, mask 1 << 5 = 32.
        return  (rewards_store_purchased_list[item_type][item_bit / 32] & (1 << item_bit % 32)) != 0;
    }

    public void PurchaseItem(int item_type, int item_index) {
        //Test if item is already purchased
        int item_bit = rewards_item_owned_bit[item_type][item_index];
        // A repeat purchase returns here before the counter below, so buying the same item twice
        // counts once.
        if( (rewards_store_purchased_list[item_type][item_bit / 32] & (1 << item_bit % 32)) != 0) {
            return;
        }

        //Mark this item as purchased
        ++rewards_num_of_available_item[item_type];
        rewards_store_purchased_list[item_type][item_bit / 32] |= ( 1 << item_bit % 32 );

        //If we just now purchased that item which is featured, we need to set a new featured one
        if(rewards_featured_item[item_type] == item_index) {
            int first_unpurchased_item = -1;

            // The featured slot is cleared first, so it stays -1 when every item of this type is
            // already owned.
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
