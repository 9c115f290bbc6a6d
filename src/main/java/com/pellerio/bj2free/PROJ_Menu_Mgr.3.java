package com.pellerio.bj2free;

class PROJ_Menu_Mgr extends GS60_Menu_Mgr
{
	// back target of the options menu
	public int	m_iOptionCancelMenuID;

	private int cur_achievement_num;

	private int proj_menu_id_next_from_register_success;
	public int			return_menu_from_get_more_chips;
	public int			selected_get_more_chip_option;
	private int			net_return_menu_after_downloading_item;

///////////////////// ITEM DOWNLOAD ////////////////////////////
	public boolean connecting_to_network;
	public int connection_status_text_id;

	public int current_item_type_selected;
	public int current_item_id_selected;

	public int[] get_more_chips_amount;
	public String[] get_more_chips_price_id;
	public int[] get_more_chips_with_free_cheater_hrs;

	public int			current_hilighted_button;
	public int			next_menu_after_double_click;

	public int			next_menu_id;
	public int			back_menu_id;
	private int			item_in_transaction;

	public String[][] rewards_item__price_id;

	/**
	 * Shared text buffer reused by every screen. Cases 93, 120 and 131 clear it with setLength(0),
	 * while the other cases append to whatever it already holds.
	 */
	public StringBuffer sb_large = new StringBuffer(16383);

//////////////////////////////////////////////////////////////////////////////
// PROJ_ActivateMenu2
//////////////////////////////////////////////////////////////////////////////
	protected GS60_Canvas PROJ_ActivateMenu2(int id)
	{
		// Stays null whenever a case hands off to ActivateMenu instead of building its own screen.
		GS60_Canvas p_return_val = null;
		GS60_MenuScreen_Text menu_text;
		GS60_MenuScreen_Standard menu_std;
		
		switch (id) {
		case 88:
			{
				int option1_menu_id = 89;
				
				menu_std = new GS60_MenuScreen_Standard(applet,
						applet.menu_mgr, applet.external_text_mgr.GetString(0, 87), m_iOptionCancelMenuID, 0, 8);

				default_icon_index = 1;
				Helper_AddButton(menu_std, 88, 4);
				
				cur_achievement_num = 0;
				default_icon_index = 23;
				menu_std.AddButton(new GS60_MenuButton(applet.external_text_mgr.GetString(0, 576), null, 300, 71, 0, 4));
				
				default_icon_index = 22;
				menu_std.AddButton(new GS60_MenuButton(applet.external_text_mgr.GetString(0, 626), null, 131, 75, 4, 4));
				
				default_icon_index = 20;
					
				Helper_AddButton(menu_std, 515, 256, 0);
				
				// extra entry only when opened from startup
				if(m_iOptionCancelMenuID == 3)
				{
					default_icon_index = 2;
					Helper_AddButton(menu_std, 86, 13);
				}
				
				default_icon_index = 25;
				Helper_AddButton(menu_std, 101, option1_menu_id);
				
				if(m_iOptionCancelMenuID == 3)
				{
					default_icon_index = 30;
					Helper_AddButton(menu_std, 90, 11);
				}
				p_return_val = menu_std;
				break;
			}

		case 89:
			{
				menu_std = new GS60_MenuScreen_Standard(applet,
						applet.menu_mgr, applet.external_text_mgr.GetString(0, 101), 88, 0, 8);
				
				default_icon_index = 25;

				// The bound is inclusive, giving 9 buttons with texts 102 to 110 and values 0 to
				// 8.
				for(int i=0; i<=8; i++)
					menu_std.AddButton(new GS60_MenuButton(applet.external_text_mgr.GetString(0, 102+i), null, 90, 65, i, 4));

				p_return_val = menu_std;
				break;
			}
			
		case 93:
			sb_large.setLength(0);
			
			sb_large.append("ID: ");
			sb_large.append(applet.network__userid);
			
			// Usernames starting with '-' are left out of the ID text.
			if((applet.m_GS60_Leaderboard.username != null) && (applet.m_GS60_Leaderboard.username.charAt(0) != '-'))
			{
				sb_large.append("\\Username: ");
				sb_large.append(applet.m_GS60_Leaderboard.username);
			}
			
			// In Java source, "\\" is one backslash character, so this appends two.
			sb_large.append("\\\\");
			
			// The ID text stays in sb_large while the options menu is shown.
			ActivateMenu(88);
			break;

		///////////////// ITEM DOWNLOAD ////////////////////

		case 111:
			{
				// A status text id of 0 equips the item and leaves without a screen. Any other
				// value shows a retry text that continues to 112.
				if(connection_status_text_id == 0)
				{
					applet.rewards_default_item[this.current_item_type_selected] = this.current_item_id_selected;					applet.proj_canvas.m_p_BJC_Render.LoadCardbackAsset();

					ActivateMenu(this.net_return_menu_after_downloading_item);					
					break;
				}
				else
				{
					menu_text =
						new GS60_MenuScreen_Text(applet, applet.menu_mgr, null, applet.external_text_mgr.GetString(0, 568), this.net_return_menu_after_downloading_item, 0, 112, 1, 224);
				}
				
				p_return_val = menu_text;
				break;
			}


		case 112:
			connecting_to_network = true;
			
			if(applet.m_GS60_Net != null)
			{
				applet.m_GS60_Net.cur_download__len=0;
				applet.m_GS60_Net.cur_download__cur=0;
			}
			
			menu_text = new GS60_MenuScreen_Text(applet, applet.menu_mgr, null,
					applet.external_text_mgr.GetString(0, 567), 0, -1, 0, -1, 32);

			p_return_val = menu_text;
			break;

		case 113:
			{
				applet.m_GS60_Leaderboard.ParseResponse_GetInt("point", -1);
				int status_code = applet.m_GS60_Leaderboard.ParseResponse_GetInt("p_code", -1);
				int next_menu_id = 114;
				
				// pull user data from the response
				applet.m_GS60_Leaderboard.PROJ_ParseSynchronousData();
				
				if(status_code == -1)
				{
					next_menu_id = 119;
				}
				else if(status_code == 1)
				{
					next_menu_id = 116;
				}
				else if(status_code == 2)
				{
					next_menu_id = 248;
				}
				
				// PURCHASE THE ITEM!!!
				if((status_code == 2) || (status_code == 0))
				{
					applet.PurchaseItem(current_item_type_selected, current_item_id_selected);

					if(current_item_type_selected == 1)
					{
						// Tracking ids are offset by item id. For example, type 1 item 3 counts
						// under 8004, and type 0 item 3 under 7004.
						applet.UsageTracking_Increment(0, 8001 + current_item_id_selected, 1);
						
						if(status_code == 0)
						{						
							if(current_item_id_selected == 6)
								applet.incrementAchievement(586);
							
							// This runs after PurchaseItem, so the item just bought already counts
							// as owned. Buying 4 when 6 is owned, or 6 when 4 is owned, completes
							// the pair.
							if(
									(current_item_id_selected == 4 ||
									current_item_id_selected == 6) &&
									applet.IsPurchased(1, 4) &&	applet.IsPurchased(1, 6)
									)
							{
								applet.incrementAchievement(589);
							}
						}
					}
					else
					{
						applet.UsageTracking_Increment(0, 7001 + current_item_id_selected, 1);
					}
				}
				
				ActivateMenu(next_menu_id);
				break;
			}

		case 114:
		case 248:
			{
				int next_menu_id = 112;
				int back_menu_id = 120;
				int txt_id_back_button = 0;

				// An item of type 0 or 1 with an icon index of 0 or more is equipped at once. The
				// screen then offers no back button (-1) and continues to 120 instead of retrying
				// the download at 112.
				if (((current_item_type_selected == 1) || (current_item_type_selected == 0)) &&
					applet.rewards_item_icon[current_item_type_selected][current_item_id_selected] >= 0)
				{	
					next_menu_id = 120;
					txt_id_back_button = -1;
					
					applet.rewards_default_item[current_item_type_selected] = current_item_id_selected;
					applet.proj_canvas.m_p_BJC_Render.LoadCardbackAsset();
					
					applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 702);
				}
				else
				{
					// Case 114 uses text 552 and case 248 uses 553. Everything else on this screen
					// is shared.
					applet.external_text_mgr.AppendStringBuffer(sb_large, 0, ((id == 114) ? 552 : 553));
					sb_large.append(applet.rewards_item_name[current_item_type_selected][current_item_id_selected]);
					sb_large.append("! ");
					applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 554);
				}
				
				menu_text = new GS60_MenuScreen_Text(applet, applet.menu_mgr,
						applet.external_text_mgr.GetString(0, (current_item_type_selected == 1) ? 625 : 624),
						sb_large.toString(), back_menu_id, txt_id_back_button, next_menu_id, 1, 232);

				p_return_val = menu_text;
				break;
			}


		case 116:
			menu_text = new GS60_MenuScreen_Text(applet, applet.menu_mgr,
					applet.external_text_mgr.GetString(0, (current_item_type_selected == 1) ? 625 : 624),
					applet.external_text_mgr.GetString(0, 551),
					120, 0, 0, -1, 232);

			p_return_val = menu_text;
			break;
			
		case 120: // items not yet owned
		
		case 131: // owned items
			{
				// With no featured item of this type, only the not-owned list (120) redirects to
				// 130. The owned list (131) always builds.
				if((applet.rewards_featured_item[current_item_type_selected] == -1) && (id != 131))
				{
					ActivateMenu(130);
					break;
				}
				else
				{
					// Recorded so that 111 and 132 come back to this same list after a download.
					this.net_return_menu_after_downloading_item = id;
					int back_menu_id = (id == 131) ? 88 : 122;
					
					int hBackground = 8;					
					menu_std = new GS60_MenuScreen_Standard(applet,
							applet.menu_mgr, applet.external_text_mgr.GetString(0, 572), back_menu_id, 0, hBackground);
					
					int button_id = 0;
			        int focus_button_id = 0;
		        
					// The real target is kept only in next_menu_after_double_click. The field is
					// then reset to 0, and the loop below passes that 0 to every button.
					this.next_menu_id = (id == 131) ? 132 : ((current_item_type_selected == 1) ? 134 : 135);
					this.next_menu_after_double_click = this.next_menu_id;
				        
					this.current_hilighted_button = 0;
					this.next_menu_id = 0;
			        
			        // focus_button_id counts only the buttons actually added. For example, if
			        // items 0 and 2 are listed and item 2 is selected, focus goes to button 1. If
			        // the selected item is not listed, focus stays on button 0.
			        for(int i=0; i<applet.rewards_total_item[current_item_type_selected]; i++)
			        {
			        	boolean add_button = false;
			        	
						if((id == 131) && applet.IsPurchased(current_item_type_selected, i))
						{
			        		// check if item is owned
							add_button = true;
						}
						else if((id == 120))
						{
							// check if the item is NOT owned
			        		if(!applet.IsPurchased(current_item_type_selected, i))
			        		// items priced in real currency without a price id are left out
			        		{
			        			// A real-currency item (currency 1) is only listed when it has a
			        			// price id.
			        			if ((applet.rewards_item_currency[current_item_type_selected][i] ==1) && //real
			        				     (rewards_item__price_id[current_item_type_selected][i]==null)) {
			        				add_button = false;
			        			}
			        			else
			        			{
			        				add_button = true;
			        			}
			        		}
						}
						
						if(add_button)
						{			        
							if(current_item_id_selected == i)
								focus_button_id = button_id;
											
							sb_large.setLength(0);
							
							// Only owned entries get a name label. Not-owned entries get a single
							// space.
							if(id == 131)
								sb_large.append(applet.rewards_item_name[current_item_type_selected][i]);
							else
								sb_large.append(" ");
							
							menu_std.AddButton(new GS60_MenuButton(sb_large.toString(), null, next_menu_id, 77, i, 8));
						
							button_id++;
						}
					}
					
					menu_std.ForceFocus(focus_button_id);
					p_return_val = menu_std;
					break;
				}
			}

		case 127:

			menu_text = new GS60_MenuScreen_Text(applet, applet.menu_mgr,
					null, applet.external_text_mgr.GetString(0, 554), 131, 0, 112, 1, 224);

			p_return_val = menu_text;
			break;

		case 130:
			applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 619);
			// Text and title ids are offset by item type. For example, type 0 uses 622 and 624,
			// and type 1 uses 623 and 625.
			applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 622 + current_item_type_selected);
			applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 620);
			menu_text = new GS60_MenuScreen_Text(applet, applet.menu_mgr,
					applet.external_text_mgr.GetString(0, 624 + current_item_type_selected), sb_large.toString(), 122, 0, 0, -1, 168);
			
			p_return_val = menu_text;
			break;

		case 132:
			// An owned item that does not exist locally goes to the download prompt 127. Storing
			// 132 first returns here once it is fetched.
			if(!applet.itemExist(current_item_type_selected, current_item_id_selected))
			{
				this.net_return_menu_after_downloading_item = id;
				ActivateMenu(127); 
			}
			else
			{
				applet.rewards_default_item[current_item_type_selected] = current_item_id_selected;
				applet.proj_canvas.m_p_BJC_Render.LoadCardbackAsset();
				
				sb_large.append(applet.rewards_item_name[current_item_type_selected][current_item_id_selected]);
				applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 565);
				applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 622 + current_item_type_selected);
				menu_text = new GS60_MenuScreen_Text(applet, applet.menu_mgr, null,
						sb_large.toString(), 131, 0, 0, -1, 160);

				p_return_val = menu_text;
				break;
			}
			break;

		case 134:
			{
				// signed-in players go to 118, guests to 250
				int return_menu = ((applet.m_GS60_Leaderboard.username != null) && !applet.play_as_guest) ? 118 : 250;
				
				// Real-currency items skip the credits flow and go to the store path at 187.
				if(applet.rewards_item_currency[current_item_type_selected][current_item_id_selected] == 1)
				{
					return_menu = 187;
				}
				
				menu_text = new GS60_MenuScreen_Text(applet, applet.menu_mgr,
						applet.external_text_mgr.GetString(0, 624 + current_item_type_selected), " ", 120, 0, return_menu, 1, 200);

				p_return_val = menu_text;
				break;
			}
			
		case 135:
			if(applet.rewards_item_currency[current_item_type_selected][current_item_id_selected] == 1)
			{
				ActivateMenu(187);
				break;
			}
			else
			{
				applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 569);
				applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 622 + current_item_type_selected);
				sb_large.append(" for ");
				sb_large.append(applet.rewards_item_price[current_item_type_selected][current_item_id_selected]);
				sb_large.append(" credits?");			
				
				int return_menu = ((applet.m_GS60_Leaderboard.username != null) && !applet.play_as_guest) ? 118 : 250;
				
				// Back goes to 134 for type 1 items and to 120 otherwise.
				menu_text = new GS60_MenuScreen_Text(applet, applet.menu_mgr,
						applet.external_text_mgr.GetString(0, 624 + current_item_type_selected), sb_large.toString(), (current_item_type_selected == 1) ? 134 : 120, 0, return_menu, 1, 232);

				p_return_val = menu_text;
				break;
			}

		case 176:
		case 177:
			// Only 177 counts usage 9210. Both ids then share the rest of the case.
			if(id == 177)
			{
				applet.UsageTracking_Increment(0, 9210, 1);
			}
			
			// If the store status query has not completed, or no chip offer has a valid price id,
			// the flow goes to 186 and this call returns null.
			if(!applet.m_GS60_MicrotransactionMgr.statusQueryResult_Complete())
			{
				ActivateMenu(186);
			}
			else
			{
				menu_std = new GS60_MenuScreen_Standard(applet,
						applet.menu_mgr, applet.external_text_mgr.GetString(0, 629), this.return_menu_from_get_more_chips, 0, 8);
				
				int validCount = 0;

				for(int i=0; i<applet.num_of_get_more_chips; i++)
				{
					if (applet.m_GS60_MicrotransactionMgr.statusQueryResult_IsItemValid(get_more_chips_price_id[i]))
					{
						validCount++;
					
						// The button carries the offer index i, not the button position. Skipped
						// offers therefore leave gaps in the indices.
						menu_std.AddButton(new GS60_MenuButton(" ", null, 178, 81, i, 0));
					}
				}
				
				if (validCount == 0)
				{
					ActivateMenu(186);
				}
				else
				{
					p_return_val = menu_std;
				}
			}
			
			break;

		case 178:
		case 182:
		case 187:
			{
				int next_id;
				
				// item_in_transaction encodes the purchase: 0 comes from 182, 1 from 178, 4000
				// from a type 0 item and 6000 otherwise. Cases 184 and 185 map it back to a return
				// menu.
				if(id == 182)
				{
					this.item_in_transaction = 0;
					next_id = 183;
				}
				else if(id == 178)
				{
					this.item_in_transaction = 1;
					next_id = 179;
				}
				else
				{
					int return_menu = (current_item_type_selected == 1) ? 134 : 120;

					this.proj_menu_id_next_from_register_success = 188;					
					next_id = 188;
					this.return_menu_from_get_more_chips = return_menu;
					this.item_in_transaction = (current_item_type_selected == 0) ? 4000 : 6000;
				}
				
				if(!applet.m_GS60_MicrotransactionMgr.statusQueryResult_Complete())
					ActivateMenu(186);
				else
					ActivateMenu(next_id);
				
				break;
			}			
			
		case 180:
			applet.entered_get_more_chips = true;
			menu_text = new GS60_MenuScreen_Text(applet, applet.menu_mgr,
					applet.external_text_mgr.GetString(0, 629), applet.external_text_mgr.GetString(0, 697), this.return_menu_from_get_more_chips, 0, 176, 1, 232);
			p_return_val = menu_text;
			break;

		case 181:
			menu_text = new GS60_MenuScreen_Text(applet, applet.menu_mgr,
					applet.external_text_mgr.GetString(0, 630), applet.external_text_mgr.GetString(0, 640), 122, 0, 183, 1, 232);
			p_return_val = menu_text;
			break;

		case 184:
		{
			// The mapping is 0 to 122, 4000 or more to 120, and anything else to 176.
			ActivateMenu((this.item_in_transaction == 0) ? 122 : ((this.item_in_transaction >= 4000) ? 120 : 176));
			
			// the result screen below is always skipped
			int bogus = 1;
			if(bogus == 1)
				break;
			
			applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 642);
			
			if((this.item_in_transaction >= 1) && (this.item_in_transaction < 4000))
			{
				sb_large.append(get_more_chips_amount[selected_get_more_chip_option]);
				applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 643);
				
				if(get_more_chips_with_free_cheater_hrs[selected_get_more_chip_option] > 0)
				{
					applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 645);
					
					if(get_more_chips_with_free_cheater_hrs[selected_get_more_chip_option] <= 24)
					{
						sb_large.append(get_more_chips_with_free_cheater_hrs[selected_get_more_chip_option]);
						applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 649);
					}
					else
					{
						sb_large.append(get_more_chips_with_free_cheater_hrs[selected_get_more_chip_option] / 24);
						applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 648);
					}
					
					applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 646);
					applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 647);
				}
			}
			else
			{
				applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 644);
			}
			
			menu_text = new GS60_MenuScreen_Text(applet, applet.menu_mgr,
					applet.external_text_mgr.GetString(0, (this.item_in_transaction == 0) ? 630 : 629),
					sb_large.toString(), 0, -1,
					(this.item_in_transaction == 0) ? 122 : ((this.item_in_transaction >= 4000) ? 120 : 176), 1, 104);
			
			p_return_val = menu_text;
			break;
		}
			
		case 185:
			// An empty buffer gets the generic text 699. Otherwise the store's error detail is
			// appended after the existing text.
			if(sb_large.length() == 0)
				applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 699);
			else
				applet.m_GS60_MicrotransactionMgr.appendPurchaseErrorToSB(sb_large);
			
			int next_id = 122;
			
			// Values 1 to 16 return to the chip list 176, and 4000 or more to the item list 120.
			// Values 17 to 3999 keep 122.
			if((this.item_in_transaction >= 1) && (this.item_in_transaction < 17))
			{
				next_id = 176;
			}
			else if(this.item_in_transaction >= 4000)
			{
				next_id = 120;
			}
			
			if(this.item_in_transaction == 0)
			{
				next_id = 122;
			}
			
			menu_text = new GS60_MenuScreen_Text(applet, applet.menu_mgr,
					applet.external_text_mgr.GetString(0, 130), sb_large.toString(), next_id, 0, next_id, 1, 232);

			p_return_val = menu_text;
			break;

		case 186:
			// Shown when the store status query is incomplete or offers nothing. Its back target
			// is wherever the chip flow was entered from.
			menu_text = new GS60_MenuScreen_Text(applet, applet.menu_mgr,
					null, applet.external_text_mgr.GetString(0, 641), return_menu_from_get_more_chips, 0, 0, -1, 160);

			p_return_val = menu_text;
			break;
		}
		
		return p_return_val;
	}


}
