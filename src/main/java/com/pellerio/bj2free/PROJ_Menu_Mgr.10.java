package com.pellerio.bj2free;

class PROJ_Menu_Mgr extends GS60_Menu_Mgr {
	/**
	 * Persists across draws, so the double-click menu (21) keeps its highlighted row between
	 * calls.
	 */
	public int current_hilighted_button;
    public int current_item_type_selected;
    /**
     * Shared scratch buffers, cleared before each use. Their contents never carry from one
     * button's draw to the next.
     */
    public StringBuffer sb_large = new StringBuffer(16383);
    public StringBuffer sb_small = new StringBuffer(255);
	
    private int leaderboard_first_entry;

	private int optimize_leaderboard_search__name_index;
	private int optimize_leaderboard_search__score_index;

    /**
     * Indexed by item type, then by button_value, matching rewards_item_currency and
     * rewards_item_price.
     */
    public String[][] rewards_item__price_id;    
    // When set, the next draw copies the menu focus into current_hilighted_button
	private boolean need_to_reassign_hilight_button;
	/**
	 * The three get_more_chips arrays are parallel and indexed by button_value. A null or empty
	 * description moves the amount line by a different offset.
	 */
	public String[] get_more_chips_description;
	public String[] get_more_chips_price_id;
	public int[] get_more_chips_amount;
    
    /**
     * Draws the custom parts of a menu button (highlight bar, texts, prices, thumbnails)
     * and returns the vertical space used for the button's icon.
     */
    @Override
    public int PROJ_DrawCustomMenuIcon(int menu_id, boolean draw, int x, int y, int button_index, int recommended_height, int expected_rows_at_this_height) {
    	// Assumes the current canvas is a GS60_MenuScreen_Standard and that button_index is within
    	// its button vector. Otherwise the cast or elementAt throws.
    	GS60_MenuButton button = ((GS60_MenuButton) ((GS60_MenuScreen_Standard) applet.cur_canvas).button.elementAt(button_index));
        GS60_MenuScreen_Standard menu = ((GS60_MenuScreen_Standard) applet.cur_canvas);

        int shift_space_to_draw_menu_icon = 0;
        // Buttons with an icon, and every button on menus 240 and 241, start their box further
        // right by entries 30 and 134 so the icon area is left clear.
        if (button.icon_index != -1 || (menu_id == 240) || (menu_id == 241)) {
            // Every positional_data lookup falls back to 1 when the table is null, so layout still
            // computes with small placeholder offsets.
            shift_space_to_draw_menu_icon = (applet.positional_data != null? applet.positional_data[0][30]:1) + (applet.positional_data != null?applet.positional_data[0][134]:1);
        }

        int button_hilight_height = applet.GetFontHeight(applet.bjc_font_bold) + 6 - (applet.positional_data != null?applet.positional_data[0][32]:1) + (applet.positional_data != null?applet.positional_data[0][33]:1);
        int extra_gap_y = (applet.positional_data != null ? applet.positional_data[0][37] : 1);
        
        // Adjust spacing to account for non-standard button styles
        
        if (menu_id == 122) {
        	button_hilight_height += (applet.positional_data != null?applet.positional_data[0][75]:1);        	
        }
        else if ( (menu_id == 240) || (menu_id == 241) ) {
        	if ((button.button_id == 108) ||
        		(button.button_id == 106) ||
        		(button.button_id == 107)) {
        		
        		button_hilight_height += (applet.positional_data != null?applet.positional_data[0][44]:1);
        	}
        }
        
	    if (menu_id==176 || menu_id==177)
	    { 
	    	button_hilight_height += (applet.positional_data != null ? applet.positional_data[0][84]: 1);        	
	    }
        	
        // a hooky kind of way to set the background for the menu action set
        boolean draw_button_bg = true;
	    // On menu 211, button 3 has no box. Its slot is used for wrapped external text 512, laid
	    // out across the width between the side margins.
	    if (draw && menu_id == 211 && button_index == 3) { 
	    	draw_button_bg = false;
        	applet.bjc_font_bold.SetFontAndColor(0x56465F, 0xFFA25D, 0x00);
        	sb_small.setLength(0); 
	    	applet.external_text_mgr.AppendStringBuffer(sb_small, 0, 512);
	    	applet.bjc_font.SetFontAndColor(0xFFFFFF, 0x00, 0);
        	applet.DrawWrappedText(
                    true, 
                    sb_small.toString(), 
                    x + (applet.positional_data != null ? applet.positional_data[0][271] : 1), 
                    y + (applet.positional_data != null ? applet.positional_data[0][272] : 1), 
                    applet.dph_screen_w__use_macro_instead - ((applet.positional_data != null ? applet.positional_data[0][215] : 1) << 1) - 2 * (x - (applet.positional_data != null ? applet.positional_data[0][215] : 1)),
                    (applet.positional_data != null ? applet.positional_data[0][219] : 1),
                    0, 
                    0,
                    applet.GetFontHeight() >> 1, 
                    0, 0, 
                    -1);
	    }

        // Stays false whenever draw is false or the button has flag 0x20000, because the block
        // that sets it is skipped. Every later font choice then takes the unhighlighted colours.
        boolean hilight_button = false;
        // draw the box (if necessary)
        if (draw_button_bg) {
        	// Flag 0x20000 suppresses the background box. On menu 120 the same flag makes the
        	// method return early without drawing the item.
        	if (draw && (button.flags & 0x20000) == 0) {
        	    GS60_Android_Image button_bg_img;
                
                // When using keyboards, the button to be highlighted has to be kept stored somewhere,
                // so as to persist across calls to the Draw() method. Here it uses a flag
                // 'need_to_reassign_hilight_button' while 'allow_key_control' is true.
                
                // Check if we're drawing a button that requires double clicking 
            	boolean require_double_click = (menu_id == 21);
            	
                if (require_double_click) {
                    if (applet.allow_key_control) {
                    	// In keyboard mode the highlight follows the menu focus only when a
                    	// reassign is pending. The flag is cleared first, so focus is copied once
                    	// per request and the value then persists across draws.
                    	if (need_to_reassign_hilight_button){
                    		// Get the new current hilighted button
                            need_to_reassign_hilight_button = false;
                            current_hilighted_button = menu.focus;
                    	}
                    } else {
                        // Get the new current hilighted button
                        int old_hilighted_button = current_hilighted_button;
                        // In touch mode the remembered highlight is clamped into the visible
                        // window [top_button, top_button + buttons_that_fit - 1]. With top_button
                        // 4 and 5 buttons fitting, 2 becomes 4 and 10 becomes 8.
                        if (menu.top_button > current_hilighted_button) {
                            current_hilighted_button = menu.top_button;
                        } else if (menu.top_button + menu.buttons_that_fit <= current_hilighted_button) {
                            current_hilighted_button = menu.top_button + menu.buttons_that_fit - 1;
                        }
                        
                        // If we're changed the hilighted button, reset the color table for the old one
                        if (old_hilighted_button != current_hilighted_button) {
                            menu.SetButtonTextColor(old_hilighted_button,
                                                    0xFFA25D,
                                                    0xFFA25D);
                        }
                        // Then, set the new color table for the current button
                        menu.SetButtonTextColor(current_hilighted_button,
                                                0xFFA25D,
                                                0xFFA25D);
                    }
                }

                // double click menus get focus styling on current_hilighted_button (touch) or the menu focus (keys);
                // other menus get it on the menu focus while the highlight bar is shown
                hilight_button = (require_double_click && ((button_index == current_hilighted_button && !applet.allow_key_control) || (button_index == menu.focus && applet.allow_key_control))
	                			|| !require_double_click && (button_index == menu.focus && menu.draw_highlight_bar)
                    );
                
                if (!hilight_button) {
                    // Buttons 0 to 2 of menu 211 and buttons 0 and 1 of menu 215 use the text
                    // entry box images. All other buttons use the standard bars.
                    if (((menu_id == 211)&&(button_index>=0)&&(button_index<=2))||
                       (menu_id == 215)&&(button_index>=0)&&(button_index<=1)
                       ) {
                    	// Images load lazily: the object is created once if null and reloaded
                    	// whenever it reports not loaded. A failed load is retried on the next
                    	// draw.
                    	if(applet.menuNonFocusBarImage_TextEntryBox == null || !applet.menuNonFocusBarImage_TextEntryBox.isLoaded())
                    	{
                        	if(applet.menuNonFocusBarImage_TextEntryBox==null) applet.menuNonFocusBarImage_TextEntryBox = new GS60_Android_Image();
                        	applet.menuNonFocusBarImage_TextEntryBox.LoadImage("/menu_bar4.png");
                        }
                    	button_bg_img = applet.menuNonFocusBarImage_TextEntryBox;
                    }
                    else{
                    	if(applet.menuNonFocusBarImage == null || !applet.menuNonFocusBarImage.isLoaded())
                    	{
                    		if(applet.menuNonFocusBarImage==null) applet.menuNonFocusBarImage = new GS60_Android_Image();
                    		applet.menuNonFocusBarImage.LoadImage("/menu_bar2.png");
                    	}
                    	button_bg_img = applet.menuNonFocusBarImage;
                    	
                    }
                    
                } else {
                    if (((menu_id == 211)&&(button_index>=0)&&(button_index<=2))||
                        ((menu_id == 215)&&(button_index>=0)&&(button_index<=1))
                        ){
                    	if(applet.menuFocusBarImage_TextEntryBox == null || !applet.menuFocusBarImage_TextEntryBox.isLoaded())
                    	{
                    		if(applet.menuFocusBarImage_TextEntryBox==null) applet.menuFocusBarImage_TextEntryBox = new GS60_Android_Image();
                    		applet.menuFocusBarImage_TextEntryBox.LoadImage("/menu_bar3.png");
                    	}
                    	button_bg_img = applet.menuFocusBarImage_TextEntryBox;
                    }
                    else
                    {
                    	if(applet.menuFocusBarImage == null || !applet.menuFocusBarImage.isLoaded())
                    	{
                    		if(applet.menuFocusBarImage==null) applet.menuFocusBarImage = new GS60_Android_Image();
                    		applet.menuFocusBarImage.LoadImage("/menu_bar.png");
                    	}
                    	button_bg_img = applet.menuFocusBarImage;
                    }
                }
                // These menus start their box one pixel left, widen it by one and drop the extra
                // vertical gap. Entry 244 is added to the height.
                if ( (menu_id == 32) || (menu_id == 96) || (menu_id == 120) || (menu_id == 49)
                	){
                	shift_space_to_draw_menu_icon = -1;            		
                	button_hilight_height += (applet.positional_data != null?applet.positional_data[0][244]:1);
                	extra_gap_y = 0;
                } 
                                
                // Standard ye-olde image box
		  		int box_img_w = button_bg_img.getWidth();
		  		int box_img_h = button_bg_img.getHeight();

				applet.DrawExpandingBox(button_bg_img,                     		 
            		 applet.menu_bg_screen_xoff + (applet.positional_data != null?applet.positional_data[0][215]:1) + shift_space_to_draw_menu_icon, 
                     y + ((applet.positional_data != null?applet.positional_data[0][32]:1) >> 1) + extra_gap_y,
                     applet.dph_screen_w__use_macro_instead - ((applet.positional_data != null?applet.positional_data[0][215]:1) << 1) + (applet.positional_data != null?applet.positional_data[0][24]:1) - shift_space_to_draw_menu_icon,
                     button_hilight_height,
            		 box_img_w,
            		 box_img_h,
            		 (box_img_h) / 3,
            		 (box_img_h) / 3);
	
                
                // rewards store tiles: caption, featured item and thumbnail
                if (draw && (menu_id == 122)) {
                	int i = button_hilight_height + (applet.positional_data != null?applet.positional_data[0][75]:1);
                    sb_small.setLength(0); 
                    sb_large.setLength(0);
                    
                    int thumbnail_index = -1;

                    // Cases 0 and 1 show the featured item of types 1 and 0 only when one is set
                    // (not -1). Case 4 always shows the default item of type 0. Cases 2, 3 and 5
                    // leave sb_large empty, which sends them to the free thumbnail branch or to
                    // caption only.
                    switch (button.button_value) {
                        case 0:
                            applet.external_text_mgr.AppendStringBuffer(sb_small, 0, 625); 
                            if (applet.rewards_featured_item[1] != -1) {
                                sb_large.append(applet.rewards_item_name[1][applet.rewards_featured_item[1]]);

                                thumbnail_index = applet.rewards_item_icon[1][applet.rewards_featured_item[1]];
                            }
                            break;
                            
                        case 1:
                            applet.external_text_mgr.AppendStringBuffer(sb_small, 0, 624); 
                            if (applet.rewards_featured_item[0] != -1) {
                                sb_large.append(applet.rewards_item_name[0][applet.rewards_featured_item[0]]);
                                thumbnail_index = applet.rewards_item_icon[0][applet.rewards_featured_item[0]];
                            }
                            break;
              
                        case 2:
                            applet.external_text_mgr.AppendStringBuffer(sb_small, 0, 629);
                            break;
                            
                        case 3:
                            applet.external_text_mgr.AppendStringBuffer(sb_small, 0, 630);
                            break;
                            
                        case 4:
                            applet.external_text_mgr.AppendStringBuffer(sb_small, 0, 626);
                            sb_large.append(applet.rewards_item_name[0][applet.rewards_default_item[0]]);
                            thumbnail_index = applet.rewards_item_icon[0][applet.rewards_default_item[0]];
                            break;

                        case 5:
                            applet.external_text_mgr.AppendStringBuffer(sb_small, 0, 666);                        	
                        	break;
                    }

                    if ((button_index == menu.focus) && menu.draw_highlight_bar) {
	            		applet.bjc_font_bold.SetFontAndColor(0x56465F, 0xFFA25D, 0x0);
		            } else {	            	
		            	applet.bjc_font_bold.SetFontAndColor(0xFFFFFF, 0xFFA25D, 0x0);	            	
		            }
                    
                    if(applet.rewards_store_featuring == null || !applet.rewards_store_featuring.isLoaded())
                    {
                    	if (applet.rewards_store_featuring==null) applet.rewards_store_featuring = new GS60_Android_Image();
                    	applet.rewards_store_featuring.LoadImage("/store_featuring.png");
                    }
                    
                    int _w = applet.rewards_store_featuring.getWidth();
                    // The featuring strip holds four frames of equal height stacked vertically, so
                    // _h is a quarter of the image height. Each DrawSubImage call clips to one _w
                    // by _h cell and shifts the image up by k*_h so that frame k shows. A focused
                    // button uses frame 0 (frame 2 when button_value is 2); an unfocused one uses
                    // frame 1 (frame 3 when button_value is 2).
                    int _h = applet.rewards_store_featuring.getHeight() >> 2;

                    // A non-empty sb_large means an item was chosen above. The item's thumbnail,
                    // featuring frame and name are drawn only then.
                    if (sb_large.length() > 0) {
                        applet.DrawThumbnails(thumbnail_index, applet.dph_screen_w__use_macro_instead - 2 * (applet.positional_data != null?applet.positional_data[0][215]:1) + x - (applet.positional_data != null?applet.positional_data[0][81]:1), (applet.positional_data != null?applet.positional_data[0][82]:1) + y);
                        if ((button_index == menu.focus) && menu.draw_highlight_bar) {
                        	applet.rewards_store_featuring.DrawSubImage(x, y + (applet.positional_data != null?applet.positional_data[0][79]:1), _w, _h, x, y + (applet.positional_data != null?applet.positional_data[0][79]:1) - (button_index == menu.focus && menu.draw_highlight_bar ? (button.button_value==2?_h*2:0) : (button.button_value==2?_h*3:_h)), 0xFFFFFF, 0);
                        } else {
                        	applet.rewards_store_featuring.DrawSubImage(x, y + (applet.positional_data != null?applet.positional_data[0][79]:1), _w, _h, x, y + (applet.positional_data != null?applet.positional_data[0][79]:1) - (button_index == menu.focus && menu.draw_highlight_bar ? (button.button_value==2?_h*2:0) : (button.button_value==2?_h*3:_h)), 0xFFFFFF, 0);
                        }
                        
                        applet.NoClip();
                        applet.DrawString(sb_large.toString(),  x, y + (applet.positional_data != null?applet.positional_data[0][80]:1), 0);
                    } else if (button.button_value == 2 || button.button_value == 3) { // Support 2 thumbnails for the freebjc icon
                    	if(applet.free_bjc_purchase_icons == null || !applet.free_bjc_purchase_icons.isLoaded())
                    	{
                    		if (applet.free_bjc_purchase_icons==null) applet.free_bjc_purchase_icons = new GS60_Android_Image();
                        	applet.free_bjc_purchase_icons.LoadImage("/free_thumbnails.png");
                        }
                        
                        // The free thumbnails image holds two icons side by side, so each is half
                        // the width. button_value 2 draws the left half in place; button_value 3
                        // shifts the image left by _w1 so the right half lands in the clip.
                        int _w1 = applet.free_bjc_purchase_icons.getWidth()>>1;
                        int _h1 = applet.free_bjc_purchase_icons.getHeight();
                        
                        applet.free_bjc_purchase_icons.DrawSubImage(applet.dph_screen_w__use_macro_instead - 2 * (applet.positional_data != null?applet.positional_data[0][215]:1) + x - (applet.positional_data != null?applet.positional_data[0][81]:1), (applet.positional_data != null?applet.positional_data[0][82]:1) + y, _w1, _h1, applet.dph_screen_w__use_macro_instead - 2 * (applet.positional_data != null?applet.positional_data[0][215]:1) + x - (applet.positional_data != null?applet.positional_data[0][81]:1) - (button.button_value == 2 ? 0 : _w1), (applet.positional_data != null?applet.positional_data[0][82]:1) + y, 0xFFFFFF, 0);
                        applet.NoClip();
                    }
                    applet.DrawString(sb_small.toString(),  x, y + (applet.positional_data != null?applet.positional_data[0][78]:1), 0);
                // get more chips: amount, chip icon, description, sale tag and price
                } else if (menu_id == 176 || menu_id == 177) {
                	int value = button.button_value;

                    if (hilight_button) {
	            		applet.bjc_font_bold.SetFontAndColor(0x56465F, 0xFFA25D, 0x0);
		            } else {	            	
		            	applet.bjc_font_bold.SetFontAndColor(0xFFFFFF, 0xFFA25D, 0x0);	            	
		            }

                    applet.m_p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars(get_more_chips_amount[value]);
                    // Amounts above 999999 pass 1 as FormString's second argument; all others pass
                    // 0. The same threshold is used wherever a chip amount is formatted.
                    applet.m_p_BJC_Game.m_p_BJC_Money_Temp.FormString(applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp, ((get_more_chips_amount[value] > 999999) ? 1 : 0), false, false);

                    // Rows with a non-empty description shift y by entry 86, others by entry 85.
                    // This shifted y is also used for the chip icon, the description, the sale tag
                    // and the right-aligned price below.
                    if (get_more_chips_description[value] != null && get_more_chips_description[value].length() != 0) {
                    	y += (applet.positional_data != null?applet.positional_data[0][86]:1);
                    } else {
                    	y += (applet.positional_data != null?applet.positional_data[0][85]:1);
                    }

                    applet.DrawString(applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String(), x, y, 0);

                    // Draw a chip icon on the right side of the amount.
                    applet.menu_currency_chip.DrawImage(
                            x + applet.GetStringWidth(applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String()) + (applet.positional_data != null?applet.positional_data[0][72]:1),
                            y + (applet.positional_data != null?applet.positional_data[0][73]:1),
                            0xFFFFFF, 0);

                    if (get_more_chips_description[value] != null && get_more_chips_description[value].length() != 0) {
                    	applet.DrawString(get_more_chips_description[value], x, y + (applet.positional_data != null?applet.positional_data[0][87]:1), 0);
                    }

                    // Items flagged in the sale bitmask get a sale tag
                    if (((applet.on_sale_bitmask >> value) & 1) == 1) {
                    	if(applet.sale_tag == null || !applet.sale_tag.isLoaded())
                    	{
                    		if (applet.sale_tag==null) applet.sale_tag = new GS60_Android_Image();
                    		applet.sale_tag.LoadImage("/menu_sale.png");
                    	}
                    	applet.sale_tag.DrawImage(x + (applet.positional_data != null?applet.positional_data[0][273]:1), y + (applet.positional_data != null?applet.positional_data[0][274]:1), 0xFFFFFF, 0);
                    }

                    sb_small.setLength(0);
                    sb_small.append(applet.m_GS60_MicrotransactionMgr.statusQueryResult_GetItemPrice(get_more_chips_price_id[value]));
                    // Anchor 2 places the price against dph_screen_w__use_macro_instead - x. This
                    // mirrors the left margin x on the right side.
                    applet.DrawString(sb_small.toString(), applet.dph_screen_w__use_macro_instead - x, y, 2);
                } else if ((menu_id == 240) 
                		|| (menu_id == 241)) {

            		int index = button.button_value;
                	
                	// If we're on the name cell, then draw and cache the number and name for the player
            		if (button.button_id == 108) {
            			PROJ_DrawMenuIcon((applet.positional_data != null?applet.positional_data[0][215]:1) + (applet.positional_data != null?applet.positional_data[0][35]:1), 
                        		y + (applet.positional_data != null?applet.positional_data[0][36]:1), 9, 
                        		button_index, button_index == menu.focus, draw);
            			
            			sb_large.setLength(0);
            			sb_small.setLength(0);
            			applet.m_GS60_Leaderboard.ParseResponse_GetString_Indexed("name", index, sb_small);
            			// Records last_search_itr right after each indexed lookup, so the name and
            			// score positions of this row are kept separately.
            			optimize_leaderboard_search__name_index = applet.m_GS60_Leaderboard.last_search_itr;
            			// Ranks are shown 1-based from leaderboard_first_entry. A first entry of
            			// 20 with index 0 shows "21. " before the name.
            			sb_large.append(leaderboard_first_entry + index + 1);
            			sb_large.append(". ");
            			sb_large.append(sb_small.toString());
            			
            			if (hilight_button) {
            				applet.bjc_font_bold.SetFontAndColor(0x56465F, 0xFFA25D, 0x0);
            			} else {
            				applet.bjc_font_bold.SetFontAndColor(0xFFFFFF, 0xFFA25D, 0x0);
            			}
            			
            			// Draw the number and name
            			applet.DrawWrappedText(
                                true, 
                                sb_large.toString(), 
                                x + (applet.positional_data != null?applet.positional_data[0][41]:1), 
                                y + (applet.positional_data != null?applet.positional_data[0][40]:1), 
                                applet.dph_screen_w__use_macro_instead - ((applet.positional_data != null?applet.positional_data[0][215]:1) << 1) - (applet.positional_data != null?applet.positional_data[0][33]:1) - ((applet.positional_data != null?applet.positional_data[0][39]:1) - (applet.positional_data != null?applet.positional_data[0][215]:1)),
                                (applet.positional_data != null?applet.positional_data[0][219]:1),
                                0, 
                                0,
                                applet.GetFontHeight() >> 1, 
                                0, 0, 
                                -1);
                        
            			// Now, print the score. Right aligned.
            			sb_large.setLength(0); 
            			sb_small.setLength(0); 
            			applet.m_GS60_Leaderboard.ParseResponse_GetString_Indexed("score", index, sb_large);
            			int len = sb_large.length();
            			
            			// Use commas
            			for (int i = 0; i < len; ++i) {
            				sb_small.append(sb_large.charAt(i));
            				// Inserts a comma after any digit that leaves a multiple of three
            				// digits to its right, but never after the final three. For "1234567"
            				// (len 7), commas follow i=0 (7 left) and i=3 (4 left), giving
            				// "1,234,567". A score of three or fewer digits gets no comma.
            				if (len - i > 3 && (len - i) % 3 == 1) {
            					sb_small.append(",");
            				}
            			}
            			optimize_leaderboard_search__score_index = applet.m_GS60_Leaderboard.last_search_itr;
            			applet.DrawWrappedText(
                                true, 
                                sb_small.toString(), 
                                applet.dph_screen_w__use_macro_instead - ((applet.positional_data != null?applet.positional_data[0][215]:1) << 1) + x - (applet.positional_data != null?applet.positional_data[0][42]:1), 
                                y + (applet.positional_data != null?applet.positional_data[0][46]:1), 
                                applet.dph_screen_w__use_macro_instead - ((applet.positional_data != null?applet.positional_data[0][215]:1) << 1),
                                (applet.positional_data != null?applet.positional_data[0][219]:1),
                                0, 
                                0,
                                applet.GetFontHeight() >> 1, 
                                0, 2, 
                                -1);
            			
                        // Draw a chip icon on the right side of the score text.
                        applet.menu_currency_chip.DrawImage(
                                applet.dph_screen_w__use_macro_instead - ((applet.positional_data != null?applet.positional_data[0][215]:1) << 1) + x - (applet.positional_data != null?applet.positional_data[0][42]:1) + (applet.positional_data != null?applet.positional_data[0][26]:1),
                                y + (applet.positional_data != null?applet.positional_data[0][47]:1),
                                0xFFFFFF, 0);
            		}
                }
            }
    	}

    	int icon_space;
    	// Menus 32, 96 and 49 take the two-column branch below. Every other menu picks its icon
    	// space here, and only unlisted menus draw a real icon.
    	if (menu_id != 32 && menu_id != 96 && menu_id != 49) {
    		if (menu_id == 120) {
    			if (draw) {
    				if ((button.flags & 0x20000) != 0) {
    					// Flagged buttons on menu 120 skip all item drawing but still report entry
    					// 224 as their icon space.
    					return (applet.positional_data != null?applet.positional_data[0][224]:1);
    				}

                    // Pre-load the shop graphics since they're very likely to be used
                    if (applet.menu_currency_chip == null || !applet.menu_currency_chip.isLoaded()) {
                    	if(applet.menu_currency_chip==null) applet.menu_currency_chip = new GS60_Android_Image();
                        applet.menu_currency_chip.LoadImage("/currency_chips.png");                       
                    }

                    sb_large.setLength(0); 
                    sb_large.append(applet.rewards_item_name[current_item_type_selected][button.button_value]);
                    applet.DrawString(sb_large.toString(), x, y + (applet.positional_data != null?applet.positional_data[0][91]:1), 0);
                    sb_large.setLength(0); 
                    applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 560);
                    
                    // Figure out how much the item costs, in dollars or credits

                    if (applet.rewards_item_currency[current_item_type_selected][button.button_value] == 1) { // Item costs cash
                    	if(applet.m_GS60_MicrotransactionMgr.statusQueryResult_Complete()) {
                    		sb_large.append(applet.m_GS60_MicrotransactionMgr.statusQueryResult_GetItemPrice(rewards_item__price_id[current_item_type_selected][button.button_value]));
                    	}
                    	else {
                    		sb_large.append("$");
                    		// Fallback while the store query is incomplete: the price is held in
                    		// cents and printed as dollars with two decimals, so 199 prints
                    		// "$1.99" and 205 prints "$2.05". The last two digits are taken one at
                    		// a time, so the leading zero in 05 is kept.
                    		sb_large.append(applet.rewards_item_price[current_item_type_selected][button.button_value] / 100);
                    		sb_large.append(".");
                    		sb_large.append((applet.rewards_item_price[current_item_type_selected][button.button_value] % 100) / 10);
                    		sb_large.append((applet.rewards_item_price[current_item_type_selected][button.button_value] % 10));
                    	}
                    }
                    else {
                        applet.m_p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars(applet.rewards_item_price[current_item_type_selected][button.button_value]);
                        applet.m_p_BJC_Game.m_p_BJC_Money_Temp.FormString(applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp, (applet.rewards_item_price[current_item_type_selected][button.button_value] > 999999) ? 1 : 0, false, false);
                        sb_large.append(applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String());
                    }
                    
                    applet.DrawString(sb_large.toString(), x, y + (applet.positional_data != null?applet.positional_data[0][92]:1), 0);
                    
                    // If we're displaying an amount in credits, draw a credit icon after the price
                    if (applet.rewards_item_currency[current_item_type_selected][button.button_value] == 0) {
                        int data = applet.rewards_item_price[current_item_type_selected][button.button_value];
                        int x_l = 0;
                        
                        while (data >= 10) {
                        	x_l += (applet.positional_data != null?applet.positional_data[0][89]:1);
                            data = data / 10;
                        }
                        
                        applet.menu_rewards_credit.DrawImage(x + (applet.positional_data != null?applet.positional_data[0][26]:1) + applet.GetStringWidth(sb_large.toString()), y + (applet.positional_data != null?applet.positional_data[0][99]:1), 0xFFFFFF, 0);
                    }

                    // If the item is at least as new as the current store version, mark it as new
                    if (applet.rewards_item_version[current_item_type_selected][button.button_value] >= applet.current_rewards_store_version) {
                    	if(applet.rewards_store_new == null || !applet.rewards_store_new.isLoaded())
                    	{
                    		if (applet.rewards_store_new==null) applet.rewards_store_new = new GS60_Android_Image();
                    		applet.rewards_store_new.LoadImage("/store_new.png");
                    	}
                    	applet.rewards_store_new.DrawImage(x + (applet.positional_data != null?applet.positional_data[0][102]:1), y + (applet.positional_data != null?applet.positional_data[0][103]:1), 0xFFFFFF, 0);
                    }

                    int item_icon_index = applet.rewards_item_icon[current_item_type_selected][button.button_value];
                    applet.DrawThumbnails(item_icon_index, x + (applet.positional_data != null?applet.positional_data[0][100]:1), y + (applet.positional_data != null?applet.positional_data[0][101]:1));
    			}
    			icon_space = (applet.positional_data != null?applet.positional_data[0][224]:1);
    		} else if (menu_id == 206) {
    			icon_space = (applet.positional_data != null?applet.positional_data[0][38]:1);
    		} else if ((menu_id != 240 && menu_id != 241)
    				|| (button.button_id != 108 && button.button_id != 106 && button.button_id != 107)) {
    			if (menu_id == 176 || menu_id == 177) {
    				icon_space = (applet.positional_data != null?applet.positional_data[0][83]:1);
    			} else if (menu_id == 122) {
    				icon_space = (applet.positional_data != null?applet.positional_data[0][76]:1);
    			} else {
    				icon_space = PROJ_DrawMenuIcon(
    		    			(applet.positional_data != null?applet.positional_data[0][215]:1),
    		    			y + (applet.positional_data != null?applet.positional_data[0][36]:1),
    		                button.icon_index,
    		                button_index,
    		                button_index == ((GS60_MenuScreen_Standard) applet.cur_canvas).focus,
    		                draw);
    			}
    		} else {
    			icon_space = (applet.positional_data != null?applet.positional_data[0][45]:1);
    		}
    	} else {
            // Draw up to two columns of text (the name, and the amount or the entry fee).
            if (hilight_button) {
        		applet.bjc_font_bold.SetFontAndColor(0x56465F, 0xFFA25D, 0x0);
            } else {	            	
            	applet.bjc_font_bold.SetFontAndColor(0xFFFFFF, 0xFFA25D, 0x0);	            	
            }
            
            // Pre-load the shop graphics since they're very likely to be used
            if (applet.menu_currency_chip == null || !applet.menu_currency_chip.isLoaded()) {
            	if(applet.menu_currency_chip==null) applet.menu_currency_chip = new GS60_Android_Image();
                applet.menu_currency_chip.LoadImage("/currency_chips.png");                       
            }

            sb_large.setLength(0); 
            sb_large.append(applet.rewards_item_name[1][button.button_value]);
            applet.DrawString(sb_large.toString(), x, y + (applet.positional_data != null?applet.positional_data[0][91]:1), 0);
            sb_large.setLength(0); 
            
	        // Menus 32 and 96 show the minimum bankroll with text 621; menu 49 shows the entry fee
	        // with text 219. x_l sets where the amount column starts.
	        if (menu_id == 32 || menu_id == 96) {
	        	applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 621);
	        } else if (menu_id == 49) {
	        	applet.external_text_mgr.AppendStringBuffer(sb_large, 0, 219);
        	}
            sb_large.append(" : ");
            int data = 0, x_l = 0;
        	if (menu_id == 32 || menu_id == 96) {
        		x_l = (applet.positional_data != null?applet.positional_data[0][28]:1);
        		data = applet.casino__min_bankroll[button.button_value];
        	} else if (menu_id == 49) {
        		x_l = (applet.positional_data != null?applet.positional_data[0][29]:1);
        		data = applet.casino__entry_fee[button.button_value];
        	}
	        applet.DrawString(
        			sb_large.toString(),   			
        			x, y + (applet.positional_data != null?applet.positional_data[0][92]:1),
      	  			0);
            
	        // Draw the amounts in a seperate string so we can right justify multiple amounts with stringgenerator calls
            applet.m_p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars(data);
            applet.m_p_BJC_Game.m_p_BJC_Money_Temp.FormString(applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp, ((data > 999999) ? 1 : 0), false, false);
            applet.DrawString(applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String(), x + x_l, y + (applet.positional_data != null?applet.positional_data[0][92]:1), 0);                    
            
            // Draw a chip icon on the right side of the amount.
            applet.menu_currency_chip.DrawImage(
                    x + x_l + applet.GetStringWidth(applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String()) + (applet.positional_data != null?applet.positional_data[0][26]:1),
                    y + (applet.positional_data != null?applet.positional_data[0][92]:1) + (applet.positional_data != null?applet.positional_data[0][73]:1),
                    0xFFFFFF, 0);                    

        	// Draw another image on the right side of the button to show the stats.
        	applet.DrawThumbnails(applet.rewards_item_icon[current_item_type_selected][button.button_value], x + (applet.positional_data != null?applet.positional_data[0][96]:1), y + (applet.positional_data != null?applet.positional_data[0][97]:1));

        	icon_space = (applet.positional_data != null?applet.positional_data[0][224]:1);
    	}
    	// Returned as the vertical space used for this button's icon.
    	return icon_space;
    }
}
