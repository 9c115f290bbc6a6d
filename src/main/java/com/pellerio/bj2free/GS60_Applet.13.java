package com.pellerio.bj2free;

/**
 * Menu state, shared images and rewards tables used to build the menu title area; the
 * rewards_item_* arrays are indexed by [item type][item id].
 */
class GS60_Applet {
	private GS60_Applet applet;
	public String cheater_mode_price_id;
	public GS60_Canvas cur_canvas;
	public boolean draw_menu_title_asset;
	public GS60_Android_Image free_bjc_purchase_icons;
	public BJC_Game m_p_BJC_Game;
	public GS60_Android_Image menu_currency_chip;
	public PROJ_Menu_Mgr menu_mgr;
	public GS60_Android_Image menu_rewards_credit;
	int[] rewards_default_item;
	String[][] rewards_item_name;
	String[][] rewards_item_description;
	int[][] rewards_item_price;
	byte[][] rewards_item_currency;
	int[][] rewards_item_icon;
	int[] casino__entry_fee;
	int[] casino__min_bankroll;

	// Draws (or only measures, when draw is false) the title area of the current menu and returns its height.
	public int PROJ_DrawButtonAreaTitle(boolean draw, int x, int y, int w, int h) {
		int title_h;
		// The font and color 16777215 (0xFFFFFF) are set once before the switch, so every case's
		// text uses the same settings.
		applet.bjc_font.SetFontAndColor(16777215, 0, 0);
		BJC_Casino p_BJC_Casino = m_p_BJC_Game.m_p_BJC_Casino;
		int item_id = 0;
		switch (menu_mgr.cur_menu_id) {
			case 50:
				// Every layout value read from positional_data falls back to 1 when the table is
				// null, so offsets and heights stay small positive numbers instead of throwing.
				title_h = applet.positional_data != null ? applet.positional_data[0][21] : 1;
				break;
			case 79:
				menu_mgr.sb_large.setLength(0);
				// The wallet checks run from lowest to highest. A wallet of 3 with a threshold of
				// 100 matches the first test and must not reach the second, so these tests cannot
				// be reordered.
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
				// The wrap width is the screen width minus entry 215 minus x, for example 480 - 16
				// - 20 = 444 pixels.
				int draw_h = DrawWrappedText(draw, menu_mgr.sb_large.toString(), (applet.positional_data != null ? applet.positional_data[0][267] : 1) + x, (applet.positional_data != null ? applet.positional_data[0][268] : 1) + y, ((applet.dph_screen_w__use_macro_instead - (applet.positional_data != null ? applet.positional_data[0][215] : 1)) - x) + 0, (applet.positional_data != null ? applet.positional_data[0][219] : 1) + (applet.positional_data != null ? applet.positional_data[0][269] : 1), 0, 0, GetFontHeight() >> 1, 0, 0, -1);
				// The text starts at y plus entry 268, so the height is entry 270 plus the wrapped
				// text height minus that offset. With 268 = 10, 270 = 30 and a 40-pixel block this
				// gives 60.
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
				// Menu 43 chooses its text and upsell code by the same wallet thresholds as menu
				// 79, lowest first.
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
				// Text 660 is followed by the bankroll threshold and then closing text 661.
				if (upsell_get_more_chip_text == 660) {
					menu_mgr.sb_large.append(applet.min_bankroll_threshold);
					applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 661);
				}
				menu_mgr.return_menu_from_get_more_chips = 3;
				draw_h = DrawWrappedText(draw, menu_mgr.sb_large.toString(), (applet.positional_data != null ? applet.positional_data[0][267] : 1) + x, (applet.positional_data != null ? applet.positional_data[0][268] : 1) + y, ((applet.dph_screen_w__use_macro_instead - (applet.positional_data != null ? applet.positional_data[0][215] : 1)) - x) + 0, (applet.positional_data != null ? applet.positional_data[0][219] : 1) + (applet.positional_data != null ? applet.positional_data[0][269] : 1), 0, 0, GetFontHeight() >> 1, 0, 0, -1);
				title_h = ((applet.positional_data != null ? applet.positional_data[0][270] : 1) + draw_h) - (applet.positional_data != null ? applet.positional_data[0][268] : 1);
				break;
			case 122:
				// Menu 122 returns a negative height, the negated entry 77.
				title_h = -(applet.positional_data != null ? applet.positional_data[0][77] : 1);
				break;
			case 178:
			case 182:
			case 187:
				// sb_large is a shared buffer, so each case clears it before building its text;
				// otherwise text from an earlier menu would carry over.
				menu_mgr.sb_large.setLength(0);
				int text_y = y + (applet.positional_data != null ? applet.positional_data[0][21] : 1);
				applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 631);
				if (menu_mgr.cur_menu_id == 182) {
					applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_small, 0, 630);
					applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 633);
					applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 634);
					// Menu 182 prices the cheater mode item by cheater_mode_price_id.
					menu_mgr.sb_large.append(applet.m_GS60_MicrotransactionMgr.statusQueryResult_GetItemPrice(this.cheater_mode_price_id));
				} else if (menu_mgr.cur_menu_id == 178) {
					applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_small, 0, 629);
					// The chip amount and its price id are both read at
					// selected_get_more_chip_option, so the two arrays must share order and
					// length.
					this.m_p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars(menu_mgr.get_more_chips_amount[menu_mgr.selected_get_more_chip_option]);
					this.m_p_BJC_Game.m_p_BJC_Money_Temp.FormString(this.m_p_BJC_Game.m_p_BJC_StringContainer_Temp, 0, false, false);
					menu_mgr.sb_large.append(this.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String());
					applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 632);
					applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 634);
					menu_mgr.sb_large.append(applet.m_GS60_MicrotransactionMgr.statusQueryResult_GetItemPrice(menu_mgr.get_more_chips_price_id[menu_mgr.selected_get_more_chip_option]));
				} else {
					// This branch serves menu 187. The selected type and id must be valid indexes
					// into both rewards_item_name and rewards_item__price_id.
					menu_mgr.sb_large.append(this.rewards_item_name[menu_mgr.current_item_type_selected][menu_mgr.current_item_id_selected]);
					applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 634);
					menu_mgr.sb_large.append(applet.m_GS60_MicrotransactionMgr.statusQueryResult_GetItemPrice(menu_mgr.rewards_item__price_id[menu_mgr.current_item_type_selected][menu_mgr.current_item_id_selected]));
				}
				applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 635);
				// The free cheater-hours sentence appears only on menu 178, and only when the
				// selected option grants more than zero hours.
				if (menu_mgr.cur_menu_id == 178 && menu_mgr.get_more_chips_with_free_cheater_hrs[menu_mgr.selected_get_more_chip_option] > 0) {
					applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 636);
					if (menu_mgr.get_more_chips_with_free_cheater_hrs[menu_mgr.selected_get_more_chip_option] <= 24) {
						menu_mgr.sb_large.append(menu_mgr.get_more_chips_with_free_cheater_hrs[menu_mgr.selected_get_more_chip_option]);
						applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 638);
						// The plural "s" is added only for counts above 1, so 1 hour stays
						// singular.
						if (menu_mgr.get_more_chips_with_free_cheater_hrs[menu_mgr.selected_get_more_chip_option] > 1) {
							menu_mgr.sb_large.append("s");
						}
					} else {
						// Beyond 24 hours the bonus is shown in whole days by integer division, so
						// 36 hours reads as 1 day and 48 hours as 2 days.
						menu_mgr.sb_large.append(menu_mgr.get_more_chips_with_free_cheater_hrs[menu_mgr.selected_get_more_chip_option] / 24);
						applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 639);
						if (menu_mgr.get_more_chips_with_free_cheater_hrs[menu_mgr.selected_get_more_chip_option] / 24 > 1) {
							menu_mgr.sb_large.append("s");
						}
					}
					applet.external_text_mgr.AppendStringBuffer(menu_mgr.sb_large, 0, 637);
				}
				int line_y_orig = DrawWrappedText(draw, menu_mgr.sb_large.toString(), x, text_y, (applet.dph_screen_w__use_macro_instead - (applet.positional_data != null ? applet.positional_data[0][215] : 1)) - x, applet.positional_data != null ? applet.positional_data[0][219] : 1, 0, 0, GetFontHeight() >> 1, 0, 0, -1);
				// The text starts a full entry 21 below y, but only half of that entry is added to
				// the returned height. With entry 21 = 20 and 50 pixels of text the result is 60.
				title_h = ((applet.positional_data != null ? applet.positional_data[0][21] : 1) >> 1) + line_y_orig;
				break;
			case 300:
				if (draw) {
					GS60_MenuButton button = (GS60_MenuButton) ((GS60_MenuScreen_Standard) this.cur_canvas).button.elementAt(menu_mgr.cur_focused_button);
					int button_value = button.button_value;
					menu_mgr.sb_large.setLength(0);
				}
				// Menu 300 always reports entry 49 as its height, whether drawing or only
				// measuring.
				title_h = applet.positional_data != null ? applet.positional_data[0][49] : 1;
				break;
			case 131:
			case 134:
			case 135:
				if (draw) {
					// Menus 134 and 135 use the item already selected rather than a button value.
					if (menu_mgr.cur_menu_id == 135 || menu_mgr.cur_menu_id == 134) {
						item_id = menu_mgr.current_item_id_selected;
					} else {
						// Menu 131 takes the item id from the highlighted button's value. The cast
						// requires cur_canvas to be a GS60_MenuScreen_Standard, or a
						// ClassCastException is thrown.
						item_id = ((GS60_MenuButton) ((GS60_MenuScreen_Standard) this.cur_canvas).button.elementAt(menu_mgr.current_hilighted_button)).button_value;
					}
					if (menu_mgr.cur_menu_id == 135 || menu_mgr.cur_menu_id == 134) {
						DrawThumbnails(this.rewards_item_icon[menu_mgr.current_item_type_selected][item_id], applet.positional_data != null ? applet.positional_data[0][59] : 1, y + (applet.positional_data != null ? applet.positional_data[0][60] : 1));
					} else if (menu_mgr.cur_menu_id == 131) {
						// Menu 131 shows the thumbnail of the default item for the selected type,
						// not the highlighted one.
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
				// This block runs whether or not draw is set, and it always passes true to
				// DrawWrappedText.
				if (this.menu_mgr.cur_menu_id == 134) {
					this.menu_mgr.sb_large.setLength(0);
					this.menu_mgr.sb_large.append(this.rewards_item_description[1][this.menu_mgr.current_item_id_selected]);
					// The Java escape "\\" appends a single backslash character between the
					// description and the prompt text.
					this.menu_mgr.sb_large.append("\\");
					this.applet.external_text_mgr.AppendStringBuffer(this.menu_mgr.sb_large, 0, 569);
					// The text id is 622 plus the selected item type, so each item type has its
					// own entry counting up from 622.
					this.applet.external_text_mgr.AppendStringBuffer(this.menu_mgr.sb_large, 0, (this.menu_mgr.current_item_type_selected + 622) + 0);
					this.menu_mgr.sb_large.append(" for ");
					if (this.applet.rewards_item_currency[this.menu_mgr.current_item_type_selected][this.menu_mgr.current_item_id_selected] == 1) {
						this.menu_mgr.sb_large.append("$");
						// Currency 1 prices are held in cents and printed as dollars with two
						// digits, so 1999 becomes "$19.99" and 5 becomes "$0.05".
						this.menu_mgr.sb_large.append(this.rewards_item_price[this.menu_mgr.current_item_type_selected][item_id] / 100);
						this.menu_mgr.sb_large.append(".");
						this.menu_mgr.sb_large.append((this.rewards_item_price[this.menu_mgr.current_item_type_selected][item_id] % 100) / 10);
						this.menu_mgr.sb_large.append(this.rewards_item_price[this.menu_mgr.current_item_type_selected][item_id] % 10);
						this.menu_mgr.sb_large.append("?");
					} else {
						// Other currencies go through the money helper, with format flag 1 for
						// prices above 999999 and 0 otherwise.
						this.applet.m_p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars(this.applet.rewards_item_price[this.menu_mgr.current_item_type_selected][this.menu_mgr.current_item_id_selected]);
						this.applet.m_p_BJC_Game.m_p_BJC_Money_Temp.FormString(this.applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp, this.applet.rewards_item_price[this.menu_mgr.current_item_type_selected][this.menu_mgr.current_item_id_selected] > 999999 ? 1 : 0, false, false);
						this.menu_mgr.sb_large.append(this.applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String());
						this.menu_mgr.sb_large.append(" credits?");
					}
					DrawWrappedText(true, this.menu_mgr.sb_large.toString(), applet.positional_data != null ? applet.positional_data[0][262] : 1, applet.positional_data != null ? applet.positional_data[0][263] : 1, this.applet.dph_screen_w__use_macro_instead - ((applet.positional_data != null ? applet.positional_data[0][215] : 1) << 1), applet.positional_data != null ? applet.positional_data[0][264] : 1, 0, 0, GetFontHeight() >> 1, 0, 0, -1);
				}
				// Item type 0 is tested before any menu id, so it always gets entry 56 whatever
				// the menu. Otherwise menus 120, 135 and 134 pick entries 55, 54 and 57, and
				// anything else uses 74.
				title_h = this.menu_mgr.current_item_type_selected == 0 ? applet.positional_data != null ? applet.positional_data[0][56] : 1 : this.menu_mgr.cur_menu_id == 120 ? applet.positional_data != null ? applet.positional_data[0][55] : 1 : this.menu_mgr.cur_menu_id == 135 ? applet.positional_data != null ? applet.positional_data[0][54] : 1 : this.menu_mgr.cur_menu_id == 134 ? applet.positional_data != null ? applet.positional_data[0][57] : 1 : applet.positional_data != null ? applet.positional_data[0][74] : 1;
				break;
			default:
				// Other menus reserve entry 20 for the title asset only when draw_menu_title_asset
				// is set, and 0 otherwise.
				title_h = this.draw_menu_title_asset ? applet.positional_data != null ? applet.positional_data[0][20] : 1 : 0;
				break;

		}
		return title_h;
	}
}
