/*
 * Draws the blackjack table screen and its popups on the applet's canvas. Image assets are loaded
 * lazily by path, and positions come from the screen size plus per-device values in
 * positional_data, which fall back to 1 when that array is absent. Render_DrawTable is the
 * per-frame entry point: it computes the seat layout, then paints the background, betting circles,
 * count, shoe, names, chips, cards, messages, mask and soft buttons in that order. All text
 * helpers share one BJC_RenderState and reset it before use. The card pass stores hand counts and
 * hand centers that the chip and message passes read, and because chips are painted before cards,
 * chips use the centers from the previous frame. The applet field has to be set before
 * ObjectOneTimeInitialize, which loads assets and fills the chip values through SetToDefaults.
 */
package com.pellerio.bj2free;

import android.os.SystemClock;

class BJC_Render
{
	public GS60_Android_Image hud_button1_normal;
	public GS60_Android_Image hud_button1_clicked;
	public GS60_Android_Image hud_button2;
    public GS60_Android_Image hud_button_cheater;	
    public GS60_Android_Image hud_button_labels;
    public GS60_Android_Image hud_button_digits;	
	public GS60_Android_Image hud_achievement;	
	public GS60_Android_Image hand_advisor_card_frames;
	public GS60_Android_Image hud_obj1;
	public GS60_Android_Image hud_sb;
	public GS60_Android_Image betCircleImage;	
	public GS60_Android_Image double_popup;
	public GS60_Android_Image player_popup;
	public GS60_Android_Image small_popup;
	public GS60_Android_Image rulesImage;
    public GS60_Android_Image tableBg;
    public GS60_Android_Image betLimit;
    public GS60_Android_Image m_PTR_GS60_Image__IDB_BJC_CARD_BACKS;
    public GS60_Android_Image m_PTR_GS60_Image__IDB_BJC_CHIP_FONT;
    public GS60_Android_Image m_PTR_GS60_Image__IDB_BJC_MASK;
    public GS60_Android_Image m_PTR_GS60_Image__IDB_BJC_FONT_TINY_BLACK;
    public GS60_Android_Image m_PTR_GS60_Image__IDB_BJC_CARD_FACES;
    public GS60_Android_Image m_PTR_GS60_Image__IDB_BJC_CARD_BACK_SHOE;
    public GS60_Android_Image m_PTR_GS60_Image__IDB_BJC_INDICATOR;
    public GS60_Android_Image m_PTR_GS60_Image__IDB_BJC_ACTION_NORMAL;
    public GS60_Android_Image m_PTR_GS60_Image__IDB_BJC_ACTION_HIGHLIGHT;
    public GS60_Android_Image m_PTR_GS60_Image__IDB_BJC_ACTION_DISABLE;
    public GS60_Android_Image m_PTR_GS60_Image__IDB_BJC_CHART_GREEN_CELL;
    public GS60_Android_Image m_PTR_GS60_Image__IDB_BJC_CHART_RED_CELL;
    public GS60_Android_Image m_PTR_GS60_Image__IDB_BJC_CHART_YES;
    public GS60_Android_Image m_PTR_GS60_Image__IDB_BJC_BETTING_CIRCLE_GRAY;
    public GS60_Android_Image table_shoe_base;
    public GS60_Android_Image table_shoe_frame;
    public GS60_Android_Image table_shoe_fill;    
	public GS60_Android_Image hud_insurance;
	public GS60_Android_Image hud_insurance2;
	public GS60_Android_Image hudBlacjackImage;
    public GS60_Android_Image hud_setbet;
    public GS60_Android_Image hud_chips;
    public GS60_Android_Image advisor_buttons;	
	public GS60_Android_Image handTotalBgImage; 
	public GS60_Android_Image handBgImage_Dealer; 
	public GS60_Android_Image hud_select_table;
	public GS60_Android_Image hud_select_table2;
	public GS60_MenuButton m_PTR_GS60_MenuButton;
	/**
	 * Scratch input and output block for Render_DrawTextNoWrap. Each text helper resets it with
	 * SetToDefaults and fills it again, so a caller must read its outputs before making another
	 * text call.
	 */
	public BJC_RenderState m_PTR_BJC_RenderState_Current = new BJC_RenderState();
    /**
     * Index of the table the user sits at, filled from the casino by Render_ComputeTableLayout.
     * SetToDefaults puts -1 here, and the user controls are drawn only when this value matches
     * m_i32_TableLayout_DrawTableIndex.
     */
    public int m_i32_TableLayout_UserTableIndex;
    public int m_i32_TableLayout_DrawTableIndex;
    public int m_i32_TableLayout_ChipWidth;
    public int m_i32_TableLayout_ChipHeight;
    public int m_i32_TableLayout_CardWidth;
    public int m_i32_TableLayout_CardHeight;
    public int m_i32_TableLayout_BettingCircleWidth;
    public int m_i32_TableLayout_DealerCardPileBasicOriginX;
    public int m_i32_TableLayout_DealerCardPileBasicOriginY;
    public int m_i32_TableLayout_ShoeX;
    /**
     * Horizontal shift added to table elements as they are drawn. It is not included in the
     * per-seat arrays, which hold positions for a shift of 0, and dialog X clamping only applies
     * while it is 0.
     */
    public int m_i32_TableLayout_X;
    public int m_i32_TableLayout_BettingCircleR;
    /**
     * The per-seat arrays below are indexed by seat 0 to 2 and rebuilt by
     * Render_ComputeTableLayout; seat 0 sits at the right of the screen and seat 2 at the left.
     */
    public int BettingCircleYs[] = new int[3];
    public int BettingCircleXs[] = new int[3];
    public int ChipPileYs[] = new int[3];
    public int ChipPileXs[] = new int[3];
    public int InsuranceChipPileYs[] = new int[3];
    public int InsuranceChipPileXs[] = new int[3];
    public int CardPileBasicOriginYs[] = new int[3];
    public int CardPileBasicOriginXs[] = new int[3];
    public int NameYs[] = new int[3];
    public int NameXs[] = new int[3];
    /**
     * Byte counter bumped each time the selected empty seat's circle is handled; the highlight is
     * drawn only on even values, so it blinks frame by frame. Parity keeps alternating across the
     * wrap from 127 to -128, because -128 % 2 is 0 and -127 % 2 is -1.
     */
    public byte m_i8_Rotator;
    /**
     * Counter for the active-hand indicator, bumped each time the indicator position is worked
     * out; (counter / 6) % 2 lifts the indicator by one pixel for values 6 to 11 of every 12.
     */
    public int m_i32_Counter;
    /**
     * Highest hand count seen per seat since that seat last had no hands. The card and chip passes
     * raise it and drop it only when the live count reaches 0, so spacing laid out for several
     * hands stays in place even when fewer hands currently hold a bet or cards.
     */
    public int SeatHandNums[] = new int[3];
    public int m_i32_Casino_Rule_Height;
    public int m_i32_Casino_Rule_Width;
    /**
     * Horizontal center of each hand as [seat][hand], written by Render_DrawTableCards and read by
     * the chip and message passes. The values exclude m_i32_TableLayout_X, and 0 marks a hand with
     * no stored position.
     */
    public int m_HandsXCenterPos[][] = new int[3][4];
    /**
     * Index of the casino whose images are loaded; it also indexes casino__fill_color for
     * highlight-2 text. ObjectOneTimeInitialize sets -1, which cannot index that array, so
     * highlight-2 text needs Render_DrawTableBG to have run first.
     */
    public byte m_i8_CurCasino;
    public short m_i16_HandAdvisor_Indicator_Pos;
    public short m_i16_HandAdvisor_Indicator_X;
    public short m_i16_HandAdvisor_Indicator_Y;
    public short m_i16_HandAdvisor_Dealer_Cards_Y;
    public short m_i16_HandAdvisor_Player_Cards_Y;
    public short m_i16_HandAdvisor_Dealer_Text_Y;
    public short m_i16_HandAdvisor_Player_Text_Y;
    public short m_i16_HandAdvisor_Advisor_Text_Y;
    /**
     * Scratch list filled by Render_DrawChip: up to five indexes into applet.ChipNominations, with
     * -1 for an unused slot.
     */
    public int ChipRenderOrder[] = new int[5];
    public GS60_Applet applet;
    /**
     * Y of the casino rules image, set each time Render_DrawTableBG runs.
     */
    public int iRulesStartY;
    public long m_i32_Old_Bet;
	
	//------------------------------------------------------------------------------------------------
	public BJC_Render()
	{
	}
	
	/**
	 * Loads the card back, shoe card back, card faces and advisor frame images for the chosen card
	 * back, then takes the card size from the card back image. File names use
	 * positional_data[0][251] and [252] (1 each when positional_data is null) and the reward item
	 * id minus 4000: with positional_data null and item id 4003 the back is "/cb1x1_3.png" and the
	 * shoe back "/cb1x1_3_shoe.png". LoadImage is called on every call, whether or not the images
	 * are already loaded.
	 */
	public void LoadCardbackAsset()
	{
        // If itemExist reports the stored default card back as absent, slot 0 is used instead, so
        // the id lookup below reads the first entry of rewards_item_id[0].
        if (!applet.itemExist(0, applet.rewards_default_item[0]))
        {
            applet.rewards_default_item[0] = 0;  // force it to the first item
        }

        int current_cardback_id = applet.rewards_item_id[0][applet.rewards_default_item[0]] - 4000;
        
        if(m_PTR_GS60_Image__IDB_BJC_CARD_BACKS == null)
        	m_PTR_GS60_Image__IDB_BJC_CARD_BACKS = new GS60_Android_Image();
        m_PTR_GS60_Image__IDB_BJC_CARD_BACKS.LoadImage("/cb" + (applet.positional_data != null ? applet.positional_data[0][251] : 1) + "x" + (applet.positional_data != null ? applet.positional_data[0][252] : 1) + "_" + current_cardback_id + ".png");

   	    if(m_PTR_GS60_Image__IDB_BJC_CARD_BACK_SHOE == null)
   	    	m_PTR_GS60_Image__IDB_BJC_CARD_BACK_SHOE = new GS60_Android_Image();        
   	    m_PTR_GS60_Image__IDB_BJC_CARD_BACK_SHOE.LoadImage("/cb" + (applet.positional_data != null ? applet.positional_data[0][251] : 1) + "x" + (applet.positional_data != null ? applet.positional_data[0][252] : 1) + "_" + current_cardback_id + "_shoe.png");

   	    if(m_PTR_GS60_Image__IDB_BJC_CARD_FACES == null)
   	    	m_PTR_GS60_Image__IDB_BJC_CARD_FACES = new GS60_Android_Image();        
		m_PTR_GS60_Image__IDB_BJC_CARD_FACES.LoadImage("/cf" + (applet.positional_data != null ? applet.positional_data[0][251] : 1) + "x" + (applet.positional_data != null ? applet.positional_data[0][252] : 1) + ".png");

   	    if(hand_advisor_card_frames == null)
   	    	hand_advisor_card_frames = new GS60_Android_Image();        
 	    hand_advisor_card_frames.LoadImage("/cardframe" + (applet.positional_data != null ? applet.positional_data[0][251] : 1) + "x" + (applet.positional_data != null ? applet.positional_data[0][252] : 1) + ".png");

      	// Render_DrawCard cuts both faces and backs at this size and the layout code places cards
      	// with it, so the faces sheet is sliced using the back image's dimensions.
      	m_i32_TableLayout_CardWidth        = m_PTR_GS60_Image__IDB_BJC_CARD_BACKS.getWidth();
  	    m_i32_TableLayout_CardHeight    = m_PTR_GS60_Image__IDB_BJC_CARD_BACKS.getHeight();
	}

	/**
	 * Sets up the renderer after applet has been assigned. It loads the bet circle for the first
	 * casino reward entry, the card images, chip strip, tiny digit font, mask, indicator and shoe
	 * pieces, creates the table-select title button, and finally resets defaults. SetToDefaults
	 * dereferences applet.m_p_BJC_Game, so the game object has to exist before this runs.
	 */
	public void ObjectOneTimeInitialize()
	{
		// -1 makes the first Render_DrawTableBG treat the casino as changed, unless
		// m_i8_CasinoIndex is itself -1, so it releases and reloads the casino-specific images.
		m_i8_CurCasino = -1;

        // Uses reward entry 0 for the casino; Render_DrawTableBG later looks up the entry for the
        // current casino and reloads the bet circle after a casino change.
        int casino_id = applet.rewards_item_id[1][0] - 6000;

	    // The bet circle is loaded only when missing or not loaded, while the card, chip and font
	    // images below have LoadImage called unconditionally.
	    if(betCircleImage == null || !betCircleImage.isLoaded() )
        {
	    	if(betCircleImage == null)
	    		betCircleImage = new GS60_Android_Image();
            betCircleImage.LoadImage("/bet_circle_" + casino_id + ".png");
        }		
		
		LoadCardbackAsset();
        
        if(m_PTR_GS60_Image__IDB_BJC_CHIP_FONT == null)
        	m_PTR_GS60_Image__IDB_BJC_CHIP_FONT = new GS60_Android_Image();        
		m_PTR_GS60_Image__IDB_BJC_CHIP_FONT.LoadImage("/chips.png");

        if(m_PTR_GS60_Image__IDB_BJC_FONT_TINY_BLACK == null)
        	m_PTR_GS60_Image__IDB_BJC_FONT_TINY_BLACK = new GS60_Android_Image();  
        m_PTR_GS60_Image__IDB_BJC_FONT_TINY_BLACK.LoadImage("/small_digits.png");
  
        if(m_PTR_GS60_Image__IDB_BJC_MASK == null)
        	m_PTR_GS60_Image__IDB_BJC_MASK = new GS60_Android_Image();  
        m_PTR_GS60_Image__IDB_BJC_MASK.LoadImage("/mask.png");

        if(m_PTR_GS60_Image__IDB_BJC_INDICATOR == null)
        	m_PTR_GS60_Image__IDB_BJC_INDICATOR = new GS60_Android_Image();
        m_PTR_GS60_Image__IDB_BJC_INDICATOR.LoadImage("/bjc_indicator.png");  

		  // The three shoe images use the same guarded pattern as Render_DrawTableShoe, so
		  // whichever runs first loads them and the other skips the load.
		  if (table_shoe_base == null || !table_shoe_base.isLoaded()) {
	            if (table_shoe_base == null) {
	            	table_shoe_base = new GS60_Android_Image();
	            }
	            table_shoe_base.LoadImage("/shoe_base.png");
	     }
	        
	     if (table_shoe_frame == null || !table_shoe_frame.isLoaded()) {
	            if (table_shoe_frame == null) {
	            	table_shoe_frame = new GS60_Android_Image();
	            }
	            table_shoe_frame.LoadImage("/shoe_frame.png");
         }   
	        
	     if (table_shoe_fill == null || !table_shoe_fill.isLoaded()) {
	            if (table_shoe_fill == null) {
	            	table_shoe_fill = new GS60_Android_Image();
	            }
	            table_shoe_fill.LoadImage("/shoe_cards.png");
	      }

		// Title button of the table select screen
        m_PTR_GS60_MenuButton = new GS60_MenuButton( " ", null, 0, 0, 0, 8192 );
        // Render_DrawTableSelectTitle sets both navigation flags and the long name on each call,
        // so the values set here only last until the first title is drawn.
        m_PTR_GS60_MenuButton.short_name = null;
        m_PTR_GS60_MenuButton.long_scrolling_name = null;
        m_PTR_GS60_MenuButton.navigate_to_menu_left = 1;
        m_PTR_GS60_MenuButton.navigate_to_menu_right = 1;

        // The shared render state is initialised before SetToDefaults, which resets it as its
        // first step.
        m_PTR_BJC_RenderState_Current.ObjectOneTimeInitialize();

		// SetToDefaults writes applet.ChipNominations indexes 0 to 7 and reads
		// applet.m_p_BJC_Game.m_p_BJC_Casino, so both must exist by this point.
		SetToDefaults();
	}

	/**
	 * Releases the images this class holds and tears down the render state, skipping any field
	 * that was never created. The fields keep their objects, and the guarded loaders test
	 * isLoaded() as well as null, so whether a released image loads again depends on what
	 * isLoaded() reports after ReleaseImage. The title button is dropped, so
	 * Render_DrawTableSelectTitle needs ObjectOneTimeInitialize to run again first.
	 */
	public void ObjectOneTimeDestroy()
	{
		if(m_PTR_GS60_Image__IDB_BJC_CARD_BACKS != null)
			m_PTR_GS60_Image__IDB_BJC_CARD_BACKS.ReleaseImage();
		if(m_PTR_GS60_Image__IDB_BJC_CARD_BACK_SHOE != null)
			m_PTR_GS60_Image__IDB_BJC_CARD_BACK_SHOE.ReleaseImage();
		if(m_PTR_GS60_Image__IDB_BJC_CARD_FACES != null)
			m_PTR_GS60_Image__IDB_BJC_CARD_FACES.ReleaseImage();

		if(m_PTR_GS60_Image__IDB_BJC_CHIP_FONT != null)
			m_PTR_GS60_Image__IDB_BJC_CHIP_FONT.ReleaseImage();
		if(m_PTR_GS60_Image__IDB_BJC_FONT_TINY_BLACK != null)
			m_PTR_GS60_Image__IDB_BJC_FONT_TINY_BLACK.ReleaseImage();
		if(m_PTR_GS60_Image__IDB_BJC_MASK != null)
			m_PTR_GS60_Image__IDB_BJC_MASK.ReleaseImage();

		if(m_PTR_GS60_Image__IDB_BJC_INDICATOR != null)
			m_PTR_GS60_Image__IDB_BJC_INDICATOR.ReleaseImage();
		if(hand_advisor_card_frames != null)
		    hand_advisor_card_frames.ReleaseImage();

		if(hud_insurance != null)
		hud_insurance.ReleaseImage(); 

		if(hud_insurance2 != null)
		hud_insurance2.ReleaseImage();
		
		if(table_shoe_base != null)
			table_shoe_base.ReleaseImage();
		if(table_shoe_frame != null)
			table_shoe_frame.ReleaseImage();
		
		if(small_popup != null)
		small_popup.ReleaseImage();
		
		if(player_popup != null)
		player_popup.ReleaseImage();
		
		if(double_popup != null)
		double_popup.ReleaseImage();
		
		if(table_shoe_fill != null)
			table_shoe_fill.ReleaseImage();

		if(m_PTR_GS60_Image__IDB_BJC_CHART_YES != null)
		m_PTR_GS60_Image__IDB_BJC_CHART_YES.ReleaseImage();		
		
		if(m_PTR_GS60_Image__IDB_BJC_CHART_GREEN_CELL != null)
			m_PTR_GS60_Image__IDB_BJC_CHART_GREEN_CELL.ReleaseImage();		
		
		if(m_PTR_GS60_Image__IDB_BJC_CHART_RED_CELL != null)
			m_PTR_GS60_Image__IDB_BJC_CHART_RED_CELL.ReleaseImage();		
		
		if(handTotalBgImage != null)
		handTotalBgImage.ReleaseImage();		
		
		if(handBgImage_Dealer != null)
		handBgImage_Dealer.ReleaseImage();	
		
		if(hud_obj1 != null)
		    hud_obj1.ReleaseImage();	
				
		if(hud_sb != null)
		    hud_sb.ReleaseImage();
		
		if(hud_setbet != null)
		    hud_setbet.ReleaseImage();
		
		if(hud_chips != null)
  		    hud_chips.ReleaseImage();
		
		if(advisor_buttons != null)
		 advisor_buttons.ReleaseImage();
		
		  if(hud_button1_normal != null)
          hud_button1_normal.ReleaseImage();
		  if(hud_button1_clicked != null)
          hud_button1_clicked.ReleaseImage();
		  if(hud_button2 != null)
		  hud_button2.ReleaseImage();
	      if(hud_button_cheater != null)
	      hud_button_cheater.ReleaseImage();	
	      if(hud_button_labels != null)
	      hud_button_labels.ReleaseImage();
	      if(hud_button_digits != null)
	      hud_button_digits.ReleaseImage();	
	      if(hud_achievement != null)
	      hud_achievement.ReleaseImage();			
		
		m_PTR_BJC_RenderState_Current.ObjectOneTimeDestroy();

        m_PTR_GS60_MenuButton = null;
	}

	/**
	 * @memo
	 * Resets the render state and table layout to default values.
	 */
	public void SetToDefaults()
	{
		m_PTR_BJC_RenderState_Current.SetToDefaults();
		// -1 means no user table is known until Render_ComputeTableLayout asks the casino, so the
		// user controls in Render_DrawTableNotifications stay hidden, since -1 never equals the
		// draw index of 0 set below.
		m_i32_TableLayout_UserTableIndex = -1;
		m_i32_TableLayout_DrawTableIndex = 0;
		m_i32_TableLayout_X = 0;
		m_i32_TableLayout_BettingCircleR = 0;
		// Restarting the blink counter at 0 puts the selected circle on its drawn phase for the
		// next frame.
		m_i8_Rotator = 0;
		m_i32_Old_Bet=0;
		m_i32_Counter = 0;
		m_i16_HandAdvisor_Indicator_Pos = 0;
		m_i32_TableLayout_DealerCardPileBasicOriginX = 0;
		m_i32_TableLayout_DealerCardPileBasicOriginY = 0;	
		m_i32_TableLayout_ShoeX=0;
		
        // The eight chip values rise from index 0 to 7. Render_DrawChip scans from 7 down and
        // takes the first value that fits, and draws row k of the chip strip for index k, so
        // reordering these changes both the greedy split and the chip pictures.
        applet.ChipNominations[0] = 1;
        applet.ChipNominations[1] = 5;
        applet.ChipNominations[2] = 25;
        applet.ChipNominations[3] = 100;
        applet.ChipNominations[4] = 500;
        applet.ChipNominations[5] = 1000;
        applet.ChipNominations[6] = 5000;
        applet.ChipNominations[7] = 10000;
        
        BJC_Casino m_p_BJC_Casino = applet.m_p_BJC_Game.m_p_BJC_Casino;        

		// Clearing the hand high-water marks lets the next frame lay seats out from their live
		// hand counts.
		SeatHandNums[0] = 0;
		SeatHandNums[1] = 0;
		SeatHandNums[2] = 0;
        // The light font is the default; several draws switch it off around one Render_DrawButton
        // call and switch it back on right after.
        applet.isUsedLightFont=true;
	}

	public int Render_GetScreenWidth()
	{
		return applet.dph_screen_w__use_macro_instead;
	}

	public int Render_GetScreenHeight()
	{
		return applet.dph_screen_h__use_macro_instead;
	}

	public void Render_SetDrawColorToGreen()
	{
		applet.SetColor(0x00c800);
	}

	public void Render_SetDrawColorToRed()
	{
		applet.SetColor(0xc80000);
	}

	public void Render_SetDrawColorToBlack()
	{
		applet.SetColor(0x000000);
	}

	public void Render_DrawRectangle(int x, int y, int w, int h)
	{
		applet.DrawRect(x, y, w, h);
	}

	public void Render_FillRectangle(int x, int y, int w, int h)
	{
		applet.FillRect(x, y, w, h);
	}

	// //////////////////////////////////////////////////////////////////////////////////
	// Render
	// /////////////////////////////////////////////////////////////////////////////////

	/**
	 * @memo
	 * Measures the width of a single line of text without drawing it.
	 * 
	 * @param i32_FontIndex font used for measuring.
	 * @param String_In text to measure.
	 * @return width.
	 * 
	 */
	public int Render_GetTextWidthNoWrap( int i32_FontIndex, String String_In)  
	{
		// Measures by running Render_DrawTextNoWrap with drawing disabled, start 0,0 and width and
		// height 0, which the drawer treats as no limit. Align 9 is bits 1 and 8, left and top, so
		// the pen starts exactly at x 0.
		m_PTR_BJC_RenderState_Current.SetToDefaults();
		m_PTR_BJC_RenderState_Current.m_i32_In_StartX          = 0;
		m_PTR_BJC_RenderState_Current.m_i32_In_StartY          = 0;
		m_PTR_BJC_RenderState_Current.m_i32_In_Width         = 0;
		m_PTR_BJC_RenderState_Current.m_i32_In_Height         = 0;
		m_PTR_BJC_RenderState_Current.m_i32_In_FontSize        = i32_FontIndex;
		m_PTR_BJC_RenderState_Current.m_i32_In_AlignFlag       = 9;
		m_PTR_BJC_RenderState_Current.m_i32_In_DisableDrawing  = 1;
		
		Render_DrawTextNoWrap(m_PTR_BJC_RenderState_Current,  String_In);

		// The drawer reports Out_Left as the start x and Out_Right as the pen x after the last
		// character, so the difference is the full advance. For two tiny-font characters 5 and 6
		// wide the pen moves 5 + 1 and 6 + 1, giving 13, and the +1 below makes 14. An empty
		// string gives 0 and stays 0.
		int i32_TextWidth = m_PTR_BJC_RenderState_Current.m_i32_Out_Right  - m_PTR_BJC_RenderState_Current.m_i32_Out_Left;

		if ( i32_TextWidth > 0 )
		{
			i32_TextWidth++;
		}
		return i32_TextWidth;
	}

	public int Render_GetTextHeightNoWrap( int i32_FontIndex, String String_In)
	{
		m_PTR_BJC_RenderState_Current.SetToDefaults();
		m_PTR_BJC_RenderState_Current.m_i32_In_StartX          = 0;
		m_PTR_BJC_RenderState_Current.m_i32_In_StartY          = 0;
		m_PTR_BJC_RenderState_Current.m_i32_In_Width         = 0;
		m_PTR_BJC_RenderState_Current.m_i32_In_Height         = 0;
		m_PTR_BJC_RenderState_Current.m_i32_In_FontSize        = i32_FontIndex;
		m_PTR_BJC_RenderState_Current.m_i32_In_AlignFlag       = 9;
		m_PTR_BJC_RenderState_Current.m_i32_In_DisableDrawing  = 1;

		Render_DrawTextNoWrap( m_PTR_BJC_RenderState_Current, String_In);

		// Out_Bottom minus Out_Top is the font's fixed height and does not depend on the text, so
		// tiny fonts 4 and 5 give 9 + 1 = 10, even for an empty string; other fonts give the light
		// font's height plus 1.
		int i32_TextHeight = m_PTR_BJC_RenderState_Current.m_i32_Out_Bottom  - m_PTR_BJC_RenderState_Current.m_i32_Out_Top;
		if ( i32_TextHeight > 0 )
		{
			i32_TextHeight++;
		}

		return i32_TextHeight;
	}

	public void Render_DrawCenteredTextNoWrap( int i32_StartX, int i32_StartY, int i32_Width, int i32_Height, int i32_FontIndex, String String_In)
	{
		m_PTR_BJC_RenderState_Current.SetToDefaults();
		m_PTR_BJC_RenderState_Current.m_i32_In_StartX          = i32_StartX;
		m_PTR_BJC_RenderState_Current.m_i32_In_StartY          = i32_StartY;
		m_PTR_BJC_RenderState_Current.m_i32_In_Width         = i32_Width;
		m_PTR_BJC_RenderState_Current.m_i32_In_Height         = i32_Height;
		m_PTR_BJC_RenderState_Current.m_i32_In_FontSize        = i32_FontIndex;
		// Align 18 is bits 2 and 16, centering on both axes; for a 100-wide box at x 10 holding 40
		// pixels of text, the pen starts at 10 + (100 - 40) / 2 = 40.
		m_PTR_BJC_RenderState_Current.m_i32_In_AlignFlag       = 18;
		m_PTR_BJC_RenderState_Current.m_i32_In_DisableDrawing  = 0;

		Render_DrawTextNoWrap(m_PTR_BJC_RenderState_Current, String_In);

	}

	public void Render_DrawLeftJustifiedTextNoWrap( int i32_StartX, int i32_StartY, int i32_Width, int i32_Height, int i32_FontIndex, String String_In )
	{
		m_PTR_BJC_RenderState_Current.SetToDefaults();
		m_PTR_BJC_RenderState_Current.m_i32_In_StartX          = i32_StartX;
		m_PTR_BJC_RenderState_Current.m_i32_In_StartY          = i32_StartY;
		m_PTR_BJC_RenderState_Current.m_i32_In_Width         = i32_Width;
		m_PTR_BJC_RenderState_Current.m_i32_In_Height        = i32_Height;
		m_PTR_BJC_RenderState_Current.m_i32_In_FontSize        = i32_FontIndex;
		// Align 9 pins the text to the box's left and top edges; a nonzero width still stops
		// tiny-font drawing once the pen reaches the right edge, while other fonts are drawn
		// whole.
		m_PTR_BJC_RenderState_Current.m_i32_In_AlignFlag       = 9;
		m_PTR_BJC_RenderState_Current.m_i32_In_DisableDrawing  = 0;

		Render_DrawTextNoWrap(m_PTR_BJC_RenderState_Current, String_In);
	}
	
	
	/**
	 * Returns the x position of character c in the tiny font strip for fonts 4 and 5, and -1 for
	 * any other font. The table is indexed by c - ' ', so c must fall inside its range, and
	 * because Render_GetCharWidth also asks for c + 1, the character after it must be inside the
	 * range too.
	 */
	public int Render_GetCharOffset( short c, int font)
	{
		// X offsets in the tiny font strip, indexed from ' '
		short TINY_XOFFSETS[] = {0,0,0,0,13,22,0,0,0,0, 22,31,42,51,  61,71,71,83,92,102, 111,122,131,142,151, 162,172,0,  0,0,0,0, 0,0,172,182,  0,182,192,0,   0,0,0,    192,202,221,234,  0,0,0,202,    212,212,221,0 };		

		short iRet = -1 ;
		switch(font)
		{
		
		case 4:
		case 5:
			iRet= TINY_XOFFSETS[c-' '];
			break;
		}
		
		return iRet;
	}
	
	public int Render_GetCharWidth(short c, int font)
	{
		// A glyph's width is the distance to the next glyph's start less 4 pixels: offsets 40 and
		// 50 give 6. For fonts other than 4 and 5 both lookups return -1, giving -4, and
		// Render_DrawTextNoWrap replaces those sums with the applet's string width.
		return Render_GetCharOffset((short)(c+1), font)-Render_GetCharOffset(c, font)-4 ;
	}

	/**
	 * Lays out one line of text from the settings in RenderState_Input, optionally draws it, then
	 * writes the covered box back into the state's output fields. Tiny fonts 4 and 5 are drawn
	 * glyph by glyph from m_PTR_GS60_Image__IDB_BJC_FONT_TINY_BLACK, and other sizes go through
	 * applet.DrawString. With m_i32_In_DisableDrawing set it only computes the outputs, which is
	 * how the measuring helpers work.
	 */
	public void Render_DrawTextNoWrap(BJC_RenderState  RenderState_Input, String String_Input)
	{
		int i32_DrawX = 0;
		int i32_DrawY = 0;

        int i32_Length;
		int i32_i;
		int i32_CellH=16;  // cell height of the tiny font
		int i32_OriginalTextWidth;
		int i32_OriginalTextHeight;
	    int c;
		       
		int i32_AllowedTextWidth;
		int i32_AllowedTextHeight;
		

		//========================================================
		// Choose font

        if ( RenderState_Input.m_i32_In_Highlighed == 2 )
        {
        	// Highlight 2 colors the text with the current casino's fill color and so needs
        	// m_i8_CurCasino set by Render_DrawTableBG; highlight 1 and the default use fixed
        	// colors. isUsedLightFont picks which of the two applet fonts receives the color.
        	if(applet.isUsedLightFont)
        		applet.bjc_font_light.SetFontAndColor(applet.casino__fill_color[m_i8_CurCasino] , 0xffffff, 0);
        	else
            	applet.bjc_font.SetFontAndColor(applet.casino__fill_color[m_i8_CurCasino] , 0xffffff, 0);
        }
        else if ( RenderState_Input.m_i32_In_Highlighed ==1 )
        {
        	if(applet.isUsedLightFont)
        		applet.bjc_font_light.SetFontAndColor(0xF6F5C9, 0, 0);
        	else
            	applet.bjc_font.SetFontAndColor(0xF6F5C9, 0, 0);
        }
        else
        {
        	if(applet.isUsedLightFont)
        		applet.bjc_font_light.SetFontAndColor(0xfafafa, 0, 0);
        	else
            	applet.bjc_font.SetFontAndColor(0xfafafa, 0, 0);
        }
           

        // Font size 1 overrides whatever color the highlight branch chose.
        if ( RenderState_Input.m_i32_In_FontSize == 1 )
        {
        	if(applet.isUsedLightFont)
        		applet.bjc_font_light.SetFontAndColor(0xffffff, 0, 0);
        	else
            	applet.bjc_font.SetFontAndColor(0xffffff, 0, 0);
        }
        
        
		// ================================================================
		// Get text width. The text width is used to aligning text.
		// ================================================================
        
        i32_Length = String_Input.length();
        
		// The glyph widths are summed for every font, but for fonts other than 4 and 5 the sum is
		// replaced below by applet.GetStringWidth.
		i32_OriginalTextWidth = 0;
	    for ( i32_i = 0; i32_i < i32_Length; i32_i++ )
	    {
	        i32_OriginalTextWidth += Render_GetCharWidth((short)String_Input.charAt(i32_i), RenderState_Input.m_i32_In_FontSize);
	    }
        

	    // Unless align bit 0x40 is set, one pixel of spacing goes between glyphs, matching the pen
	    // advance in the drawing loop; three glyphs of width 5 measure 15 + 2 = 17.
	    if ( i32_Length > 1 && (RenderState_Input.m_i32_In_AlignFlag & 0x0040) == 0 )
	    {
	        i32_OriginalTextWidth = i32_OriginalTextWidth + (i32_Length-1) ;
	    }

	    if ( RenderState_Input.m_i32_In_FontSize != 4 && RenderState_Input.m_i32_In_FontSize != 5)
	    {
	    	i32_OriginalTextWidth = applet.GetStringWidth( String_Input);
	    }
		
	    // Tiny fonts have a fixed height
	    if ( 4 == RenderState_Input.m_i32_In_FontSize ||
	    	 5 == RenderState_Input.m_i32_In_FontSize )
	    {
	    	// Tiny fonts count as 9 pixels tall. Every other size takes its height from
	    	// bjc_font_light, even when bjc_font is the font in use.
	    	i32_OriginalTextHeight = 9;
	    }else{
	    	i32_OriginalTextHeight =  applet.GetFontHeight(  applet.bjc_font_light);
	    }
	    
		// Adjust text width and height by the max allowed
	    i32_AllowedTextWidth  = i32_OriginalTextWidth;
	    // A width or height of 0 means no limit. Otherwise the size used for alignment is capped
	    // at the box, so oversized centered or right-aligned text starts at the box's left edge
	    // rather than to its left.
	    if ( ( i32_AllowedTextWidth > RenderState_Input.m_i32_In_Width ) && ( RenderState_Input.m_i32_In_Width != 0 ) )
		{
			i32_AllowedTextWidth = RenderState_Input.m_i32_In_Width;
		}

		i32_AllowedTextHeight  = i32_OriginalTextHeight;
		if ( ( i32_AllowedTextHeight > RenderState_Input.m_i32_In_Height ) && ( RenderState_Input.m_i32_In_Height != 0 ) )
		{
			i32_AllowedTextHeight = RenderState_Input.m_i32_In_Height;
		}

		// ====================================================
		// Calculate basic draw position
		// Horizotnal Draw Position
		// ====================================================
	    if ( ( RenderState_Input.m_i32_In_AlignFlag & 1 ) != 0 )                             
		{
			// Horizontal placement tests bit 1 for left, 2 for center and 4 for right, in that
			// order; with none of them set the pen stays at x 0 rather than at the box start.
			i32_DrawX = RenderState_Input.m_i32_In_StartX;
		}
	    else if ( (RenderState_Input.m_i32_In_AlignFlag & 2) != 0 )             
		{
			i32_DrawX = RenderState_Input.m_i32_In_StartX + ( RenderState_Input.m_i32_In_Width-i32_AllowedTextWidth ) / 2;
		}
	    else if ( (RenderState_Input.m_i32_In_AlignFlag & 4) != 0 )               
		{
			i32_DrawX = RenderState_Input.m_i32_In_StartX + RenderState_Input.m_i32_In_Width - i32_AllowedTextWidth;
		}

        // Vertical Draw Position
	    if ( (RenderState_Input.m_i32_In_AlignFlag & 8) != 0 )
		{
			// Vertical placement tests 8 for top, 0x10 for middle and 0x20 for bottom in the same
			// way, leaving y at 0 when none is set.
			i32_DrawY = RenderState_Input.m_i32_In_StartY;
		}
	    else if ( (RenderState_Input.m_i32_In_AlignFlag & 0x10) != 0 )
		{
			i32_DrawY = RenderState_Input.m_i32_In_StartY + (RenderState_Input.m_i32_In_Height-i32_AllowedTextHeight ) / 2;
		}
	    else if ( (RenderState_Input.m_i32_In_AlignFlag & 0x20) != 0 )
		{
            i32_DrawY = RenderState_Input.m_i32_In_StartY + RenderState_Input.m_i32_In_Height - i32_AllowedTextHeight;
		}

		// Draw
	    if (  RenderState_Input.m_i32_In_FontSize == 4 || RenderState_Input.m_i32_In_FontSize == 5)
		{
		    // The tiny-font loop stops once the pen reaches the box's right edge, unless the width
		    // is 0; a glyph that starts just before the edge is still drawn at full width.
		    for ( i32_i = 0; i32_i < i32_Length && ( i32_DrawX < RenderState_Input.m_i32_In_StartX + RenderState_Input.m_i32_In_Width || RenderState_Input.m_i32_In_Width == 0 ); i32_i++ )
			{
			    c = (int)String_Input.charAt(i32_i);
			    
			    // The width is looked up before the printable test, so a character outside 32 to
			    // 126 is not drawn but still advances the pen, and it must still be valid for the
			    // offset table.
			    int i32_KernDX = Render_GetCharWidth((short)c, RenderState_Input.m_i32_In_FontSize);
			    
			    if (c >= 32 && c < 127)
			    {
			    	GS60_Android_Image m_PTR_GS60_Image__IDB_FONT = m_PTR_GS60_Image__IDB_BJC_FONT_TINY_BLACK;
				    
				    int i32_OffsetX = Render_GetCharOffset((short)c, RenderState_Input.m_i32_In_FontSize); 				    
				    									           											
				    if(RenderState_Input.m_i32_In_DisableDrawing == 0)
				    {
	                        // As in every clipped draw in this class, the first four arguments
	                        // give the target box, here kernDX wide and i32_CellH - 2 tall. The
	                        // strip is placed at the pen minus the glyph's offset, so the glyph at
	                        // that offset in the strip lands at the pen. NoClip then drops the box
	                        // before the next draw.
	                        m_PTR_GS60_Image__IDB_FONT.DrawSubImage(i32_DrawX, i32_DrawY,i32_KernDX, i32_CellH-2,  i32_DrawX-i32_OffsetX, i32_DrawY, 0xffffff, 0);
				        applet.NoClip();
       				    
				    }
				    
			    }
			    // Bit 0x40 removes the one-pixel gap, and the width measured above follows the
			    // same rule, so the alignment and the drawn width agree.
			    if ( (RenderState_Input.m_i32_In_AlignFlag & 0x40) == 0 )
			    {
					i32_DrawX += i32_KernDX+1;
			    }
			    else
			    {
					i32_DrawX += i32_KernDX;
			    }
			}

		}
		else
		{
			// Other fonts are drawn in one call, and the pen jumps by the full width from
			// applet.GetStringWidth.
			if ( RenderState_Input.m_i32_In_DisableDrawing == 0 )
			{
				applet.DrawString(String_Input, i32_DrawX, i32_DrawY, 0);
			}
			i32_DrawX = i32_DrawX+i32_OriginalTextWidth;
				    
		}
	    // ==========================================================
	    // Calculate the actual dimension of the texts are outputed
	    // ==========================================================
		RenderState_Input.m_i32_Out_EndX = i32_DrawX;
		// Out_Left and Out_Top are the box start, not the aligned pen start, so Right minus Left
		// includes any centering offset; the measuring helpers use left alignment at 0 so the
		// difference equals the text width. Out_Bottom is the start y plus the font height,
		// whatever the text.
		RenderState_Input.m_i32_Out_EndY = i32_DrawY;
		RenderState_Input.m_i32_Out_Left   = RenderState_Input.m_i32_In_StartX;
		RenderState_Input.m_i32_Out_Top   = RenderState_Input.m_i32_In_StartY;
		RenderState_Input.m_i32_Out_Right  = i32_DrawX;
		RenderState_Input.m_i32_Out_Bottom = RenderState_Input.m_i32_In_StartY + i32_OriginalTextHeight;
			
	}

	/**
	 * Fills a box, draws one line of text in it through the shared render state, and optionally
	 * bevels its edges. i32_Background picks the fill color: 1, 2, 3, 4, 6 and 7 each have their
	 * own, and any other value keeps the first color set. Background 5 skips the fill so the text
	 * can sit on an image the caller drew first. Box style bits choose the fill inset and the
	 * bevel lines, and the align flags pass straight to Render_DrawTextNoWrap.
	 */
	public void Render_DrawButton( int i32_StartX,int i32_StartY,int i32_Width,int i32_Height,int i32_BoxStyle,int i32_FontSize,String String_Input,int i32_Background, int i32_AlignFlag)
	{
		applet.SetColor(0xfafafa);

		if ( 1 == i32_Background )
		{
			applet.SetColor(0xe9e678);	
		}
		if ( 2 == i32_Background )
		{
			applet.SetColor(0xe6e6f0);	
		}
		if ( 3 == i32_Background )
		{
			applet.SetColor(0x808080);	
		}
		if ( 4 == i32_Background )
		{
			applet.SetColor(0xff9999);	
		}
		if ( 7 == i32_Background )
		{
			applet.SetColor(0x9afb8b);	
		}
		if ( 6 == i32_Background )
		{
			applet.SetColor(0xffffff);	
		}
		if ( 5 != i32_Background )
		{
			// Style 0x04 fills from the top-left corner one pixel short on the right and bottom,
			// 0x08 leaves a one-pixel border on every side, and otherwise the fill starts one
			// pixel right of the box at full height.
			if ( ( i32_BoxStyle & 0x04 ) != 0 )
			{
				applet.FillRect( i32_StartX, i32_StartY, i32_Width-1, i32_Height-1);
			}
			else	if ( ( i32_BoxStyle & 0x08 ) != 0 )
			{
				applet.FillRect( i32_StartX + 1, i32_StartY + 1, i32_Width-2, i32_Height-2);
			}
			else
			{
				applet.FillRect( i32_StartX + 1, i32_StartY, i32_Width-1, i32_Height);
			}
		}
		m_PTR_BJC_RenderState_Current.SetToDefaults();
		
		// Left-aligned text gets 3 pixels of padding from the box edge; other alignments use the
		// box as given.
		if ( ( i32_AlignFlag & 1 ) != 0 )
		{
			m_PTR_BJC_RenderState_Current.m_i32_In_StartX          = i32_StartX + 3;
		}
		else
		{
			m_PTR_BJC_RenderState_Current.m_i32_In_StartX          = i32_StartX;
		}
		m_PTR_BJC_RenderState_Current.m_i32_In_StartY          = i32_StartY;
		m_PTR_BJC_RenderState_Current.m_i32_In_Width       = i32_Width;
		m_PTR_BJC_RenderState_Current.m_i32_In_Height       = i32_Height;
		m_PTR_BJC_RenderState_Current.m_i32_In_FontSize        = i32_FontSize;
		m_PTR_BJC_RenderState_Current.m_i32_In_AlignFlag       = i32_AlignFlag;
		// Only background 1 switches the text to the highlight-1 color.
		m_PTR_BJC_RenderState_Current.m_i32_In_Highlighed = ( 1 == i32_Background ) ? 1 : 0; 
		m_PTR_BJC_RenderState_Current.m_i32_In_DisableDrawing  = 0;
		Render_DrawTextNoWrap( m_PTR_BJC_RenderState_Current,String_Input);
		// Style 0x01 draws two-tone lines along the bottom and right edges, with the darker line
		// outermost; style 0x04 changes where the outer lines start and how long they run.
		if ( ( i32_BoxStyle & 0x01 ) != 0 )
		{
			applet.SetColor(0x808080);

			applet.DrawRect( i32_StartX + 1, i32_Height - 2 + i32_StartY, i32_Width-2, 1);
			applet.DrawRect( i32_Width  - 2 + i32_StartX, i32_StartY + 1, 1, i32_Height-2);
			applet.SetColor(0x404040);
			if ( ( i32_BoxStyle & 0x04 ) == 0 )
			{
				applet.DrawRect( i32_StartX + 1, i32_Height - 1+i32_StartY, i32_Width-1, 1);
				applet.DrawRect( i32_Width  - 1+i32_StartX, i32_StartY, 1, i32_Height);
			}
			else
			{
				applet.DrawRect( i32_StartX, i32_Height - 1+i32_StartY, i32_Width-1, 1);
				applet.DrawRect( i32_Width  - 1+i32_StartX, i32_StartY + 1, 1, i32_Height-2);
			}
		}
		// Style 0x02 draws the same two tones along the top and left edges, again with the darker
		// line outermost.
		if ( ( i32_BoxStyle & 0x02 ) != 0 )
		{
			applet.SetColor(0x404040);
			applet.DrawRect( i32_StartX, i32_StartY, i32_Width-1, 1);
			applet.DrawRect( i32_StartX, i32_StartY, 1, i32_Height-1);
			applet.SetColor(0x808080);
			applet.DrawRect( i32_StartX + 1, i32_StartY + 1, i32_Width-3, 1);
			applet.DrawRect( i32_StartX + 1, i32_StartY + 1, 1, i32_Height-3);
		}
	}

	/**
	 * Draws up to four stacked lines in one popup sized to the widest and tallest enabled line; a
	 * line whose style word is 0 is skipped. The popup is centered on the given point and kept two
	 * pixels inside the screen horizontally while the table is unshifted. It is also kept on
	 * screen vertically. Each style word chooses its line's fill, alignment, bevel and touch
	 * hotspot.
	 */
	public void Render_DrawDialogText(
			int i32_Message_CenterX
			,int i32_Message_CenterY
			,int i32_BoxStyle
		    ,int i32_FontSize
		    ,String String_Message
		    ,int i32_StringStyle0
			,String String_Message1
			,int i32_StringStyle1
			,String String_Message2
			,int i32_StringStyle2
			,String String_Message3
			,int i32_StringStyle3
			)
	{
		// Nothing is drawn unless at least one line is enabled.
		if ( ( i32_StringStyle0 != 0 ) || ( i32_StringStyle1 != 0 ) || ( i32_StringStyle2 != 0 ) || ( i32_StringStyle3 != 0 ) )
		{
			int i32_Temp_W;
			int i32_Temp_H;
			int i32_Message_W=0; // stays zero when there is nothing to draw
			int i32_Message_H=0; // stays zero when there is nothing to draw
			if ( i32_StringStyle0 != 0 )
			{
				// The measuring helpers reset the shared render state, so all measuring finishes
				// before any line is drawn.
				i32_Temp_W = Render_GetTextWidthNoWrap(i32_FontSize, String_Message);
				i32_Temp_H = Render_GetTextHeightNoWrap(i32_FontSize, String_Message);
				if ( i32_Temp_W > i32_Message_W )
				{
					i32_Message_W = i32_Temp_W;
				}
				if ( i32_Temp_H > i32_Message_H )
				{
					i32_Message_H = i32_Temp_H;
				}
			}
			if ( i32_StringStyle1 != 0 )
			{
				i32_Temp_W = Render_GetTextWidthNoWrap(i32_FontSize, String_Message1);
				i32_Temp_H = Render_GetTextHeightNoWrap(i32_FontSize, String_Message1);
				if ( i32_Temp_W > i32_Message_W )
				{
					i32_Message_W = i32_Temp_W;
				}
				if ( i32_Temp_H > i32_Message_H )
				{
					i32_Message_H = i32_Temp_H;
				}
			}
			if ( i32_StringStyle2 != 0 )
			{
				i32_Temp_W = Render_GetTextWidthNoWrap(i32_FontSize, String_Message2);
				i32_Temp_H = Render_GetTextHeightNoWrap(i32_FontSize, String_Message2);
				if ( i32_Temp_W > i32_Message_W )
				{
					i32_Message_W = i32_Temp_W;
				}
				if ( i32_Temp_H > i32_Message_H )
				{
					i32_Message_H = i32_Temp_H;
				}
			}
			if ( i32_StringStyle3 != 0 )
			{
				i32_Temp_W = Render_GetTextWidthNoWrap(i32_FontSize, String_Message3);
				i32_Temp_H = Render_GetTextHeightNoWrap(i32_FontSize, String_Message3);
				if ( i32_Temp_W > i32_Message_W )
				{
					i32_Message_W = i32_Temp_W;
				}
				if ( i32_Temp_H > i32_Message_H )
				{
					i32_Message_H = i32_Temp_H;
				}
			}
			// When every enabled line is an empty string the width stays 0 and nothing is drawn.
			if ( i32_Message_W > 0 && i32_Message_H > 0 )
			{
				// Six pixels of slack are added to the widest line.
				i32_Message_W = i32_Message_W + 6;
				int i32_String_Counter = 0;
				if ( i32_StringStyle0 != 0 )
				{
					i32_String_Counter++;
				}
				if ( i32_StringStyle1 != 0 )
				{
					i32_String_Counter++;
				}
				if ( i32_StringStyle2 != 0 )
				{
					i32_String_Counter++;
				}
				if ( i32_StringStyle3 != 0 )
				{
					i32_String_Counter++;
				}
				int i32_MainConclusion_H = 0;
				if ( i32_StringStyle0 != 0 )
				{
					// Each enabled line takes its text height plus twice the vertical pad
					// positional_data[0][177]; with positional_data null the pad is 1, so two
					// lines of height 10 give 2 * (2 + 10) = 24.
					i32_MainConclusion_H = i32_MainConclusion_H + ( 2 * (applet.positional_data != null ? applet.positional_data[0][177] : 1) ) + i32_Message_H;
				}
				if ( i32_StringStyle1 != 0 )
				{
					i32_MainConclusion_H = i32_MainConclusion_H + ( 2 * (applet.positional_data != null ? applet.positional_data[0][177] : 1) ) + i32_Message_H;
				}
				if ( i32_StringStyle2 != 0 )
				{
					i32_MainConclusion_H = i32_MainConclusion_H + ( 2 * (applet.positional_data != null ? applet.positional_data[0][177] : 1) ) + i32_Message_H;
				}
				if ( i32_StringStyle3 != 0 )
				{
					i32_MainConclusion_H = i32_MainConclusion_H + ( 2 * (applet.positional_data != null ? applet.positional_data[0][177] : 1) ) + i32_Message_H;
				}
				int i32_MainConclusion_W =  i32_Message_W;
				// Horizontal clamping applies only while m_i32_TableLayout_X is 0. On a 240-wide
				// screen, a 100-wide popup centered at 220 would run from 170 to 270, so it is
				// moved to start at 240 - 2 - 100 = 138.
				int i32_StartX = i32_Message_CenterX - i32_MainConclusion_W / 2;
				if ( ( i32_StartX + i32_MainConclusion_W >= ( applet.dph_screen_w__use_macro_instead - 2 ) ) && ( m_i32_TableLayout_X == 0 ) )
				{
					i32_StartX = applet.dph_screen_w__use_macro_instead - 2 - i32_MainConclusion_W;
				}
				if ( ( i32_StartX < 2 ) && ( m_i32_TableLayout_X == 0 ) )
				{
					i32_StartX = 2;
				}
                // A popup 24 tall centered at y 100 starts at 88. The bottom clamp moves it up
                // when its end reaches the screen height, and the top clamp, applied last, wins
                // when the popup is taller than the screen.
                int startYOfPopup=i32_Message_CenterY - i32_MainConclusion_H / 2;
				if ((startYOfPopup + i32_MainConclusion_H >=  (applet.dph_screen_h__use_macro_instead )))
				{
					// keep the popup from running off the bottom of the screen
					startYOfPopup = applet.dph_screen_h__use_macro_instead-1 - i32_MainConclusion_H;
				}
				if ( ( startYOfPopup < 2 ))
				{
					// keep the popup from running off the top of the screen
					startYOfPopup = 2;
				}
				

                if(small_popup == null || !small_popup.isLoaded() )
                {
                	if(small_popup == null)
                		small_popup = new GS60_Android_Image();
                    small_popup.LoadImage("/small_popup.png");
                }
                // The popup frame is stretched over the block, reaching out by the horizontal pad
                // positional_data[0][176] on both sides and starting one vertical pad above the
                // first line.
                applet.DrawExpandingBox(small_popup,i32_StartX-(applet.positional_data != null ? applet.positional_data[0][176] : 1),startYOfPopup - (applet.positional_data != null ? applet.positional_data[0][177] : 1),2*(applet.positional_data != null ? applet.positional_data[0][176] : 1)+i32_MainConclusion_W,i32_MainConclusion_H, small_popup.getWidth(), small_popup.getHeight() ,small_popup.getWidth()/3,small_popup.getHeight()/3);

                int i32_CurrentY = startYOfPopup;


				if ( i32_StringStyle0 != 0 )
				{
					// Background 5, meaning no fill, is the default; bits 0x04, 0x10 and 0x08
					// select fills 1, 2 and 3, tested in that order so a later bit overrides an
					// earlier one. Bit 0x20 switches the alignment from 17 (left, middle) to 18
					// (centered), and 0x02 adds the bottom-right bevel. Style 65, used by table
					// notifications, sets none of these bits and gives an unfilled, left-aligned
					// line.
					int iBackgroundNum = 5;
					int i32_Message_Style = 17;
					if ( ( i32_StringStyle0 & 0x0020 ) != 0 )
					{
						i32_Message_Style = 18;
					}
					if ( ( i32_StringStyle0 & 0x0004 ) != 0 )
					{
						iBackgroundNum = 1;
					}
					if ( ( i32_StringStyle0 & 0x0010 ) != 0 )
					{
						iBackgroundNum = 2;
					}
					if ( ( i32_StringStyle0 & 0x0008 ) != 0 )
					{
						iBackgroundNum = 3;
					}
					int i32_BackgroundStyle = 0;
					if ( ( i32_StringStyle0 & 0x0002 ) != 0 )
					{
						i32_BackgroundStyle = 1;
					}
					Render_DrawButton( i32_StartX-(applet.positional_data != null ? applet.positional_data[0][176] : 1) , i32_CurrentY-(applet.positional_data != null ? applet.positional_data[0][177] : 1) , i32_MainConclusion_W+2*(applet.positional_data != null ? applet.positional_data[0][176] : 1) , i32_Message_H+2*(applet.positional_data != null ? applet.positional_data[0][177] : 1),i32_BackgroundStyle ,i32_FontSize,String_Message,iBackgroundNum,i32_Message_Style);
					// Hotspot bits take precedence in order: 0x200 registers id 1, otherwise 0x80
					// registers 49, otherwise 0x100 registers 50. Each hotspot covers only the
					// text area, without the padding.
					if ( ( i32_StringStyle0 & 0x0200 ) != 0 )
					{
						applet.Touchscreen_HotspotRegistry_AddHotspot( i32_StartX, i32_CurrentY, i32_MainConclusion_W, i32_Message_H, 1, 24);
					}
					else
					{
						if ( ( i32_StringStyle0 & 0x0080 ) != 0 )
						{
							applet.Touchscreen_HotspotRegistry_AddHotspot( i32_StartX, i32_CurrentY, i32_MainConclusion_W, i32_Message_H, 49, 24);
						}
						else
						{
							if ( ( i32_StringStyle0 & 0x0100 ) != 0 )
							{
								applet.Touchscreen_HotspotRegistry_AddHotspot( i32_StartX, i32_CurrentY, i32_MainConclusion_W, i32_Message_H, 50, 24);
							}
						}
					}
					// The next line starts one line height plus two vertical pads lower, matching
					// the height summed above.
					i32_CurrentY = i32_CurrentY + ( 2 * (applet.positional_data != null ? applet.positional_data[0][177] : 1) ) + i32_Message_H;
				}
				// The remaining three lines repeat the first line's handling with their own style
				// word and text, each starting where the previous one ended.
				if ( i32_StringStyle1 != 0 )
				{
					int iBackgroundNum1 = 5;
					int i32_Message_Style = 17;
					if ( ( i32_StringStyle1 & 0x0020 ) != 0 )
					{
						i32_Message_Style = 18;
					}
					if ( ( i32_StringStyle1 & 0x0004 ) != 0 )
					{
						iBackgroundNum1 = 1;
					}
					if ( ( i32_StringStyle1 & 0x0010 ) != 0 )
					{
						iBackgroundNum1 = 2;
					}
					if ( ( i32_StringStyle1 & 0x0008 ) != 0 )
					{
						iBackgroundNum1 = 3;
					}
					int i32_BackgroundStyle = 0;
					if ( ( i32_StringStyle1 & 0x0002 ) != 0 )
					{
						i32_BackgroundStyle = 1;
					}
					Render_DrawButton( i32_StartX-(applet.positional_data != null ? applet.positional_data[0][176] : 1) , i32_CurrentY-(applet.positional_data != null ? applet.positional_data[0][177] : 1) , i32_MainConclusion_W+2*(applet.positional_data != null ? applet.positional_data[0][176] : 1) , i32_Message_H+2*(applet.positional_data != null ? applet.positional_data[0][177] : 1),i32_BackgroundStyle ,i32_FontSize,String_Message1,iBackgroundNum1,i32_Message_Style);
					if ( ( i32_StringStyle1 & 0x0200 ) != 0 )
					{
						applet.Touchscreen_HotspotRegistry_AddHotspot( i32_StartX, i32_CurrentY, i32_MainConclusion_W, i32_Message_H, 1, 24);
					}
					else
					{
						if ( ( i32_StringStyle1 & 0x0080 ) != 0 )
						{
							applet.Touchscreen_HotspotRegistry_AddHotspot( i32_StartX, i32_CurrentY, i32_MainConclusion_W, i32_Message_H, 49, 24);
						}
						else
						{
							if ( ( i32_StringStyle1 & 0x0100 ) != 0 )
							{
								applet.Touchscreen_HotspotRegistry_AddHotspot( i32_StartX, i32_CurrentY, i32_MainConclusion_W, i32_Message_H, 50, 24);
							}
						}
					}
					i32_CurrentY = i32_CurrentY + ( 2 * (applet.positional_data != null ? applet.positional_data[0][177] : 1) ) + i32_Message_H;
				}
				if ( i32_StringStyle2 != 0 )
				{
					int iBackgroundNum2 = 5;
					int i32_Message_Style = 17;
					if ( ( i32_StringStyle2 & 0x0020 ) != 0 )
					{
						i32_Message_Style = 18;
					}
					if ( ( i32_StringStyle2 & 0x0004 ) != 0 )
					{
						iBackgroundNum2 = 1;
					}
					if ( ( i32_StringStyle2 & 0x0010 ) != 0 )
					{
						iBackgroundNum2 = 2;
					}
					if ( ( i32_StringStyle2 & 0x0008 ) != 0 )
					{
						iBackgroundNum2 = 3;
					}
					int i32_BackgroundStyle = 0;
					if ( ( i32_StringStyle2 & 0x0002 ) != 0 )
					{
						i32_BackgroundStyle = 1;
					}
					Render_DrawButton( i32_StartX-(applet.positional_data != null ? applet.positional_data[0][176] : 1) , i32_CurrentY-(applet.positional_data != null ? applet.positional_data[0][177] : 1) , i32_MainConclusion_W+2*(applet.positional_data != null ? applet.positional_data[0][176] : 1) , i32_Message_H+2*(applet.positional_data != null ? applet.positional_data[0][177] : 1),i32_BackgroundStyle ,i32_FontSize,String_Message2,iBackgroundNum2,i32_Message_Style);
					if ( ( i32_StringStyle2 & 0x0200 ) != 0 )
					{
						applet.Touchscreen_HotspotRegistry_AddHotspot( i32_StartX, i32_CurrentY, i32_MainConclusion_W, i32_Message_H, 1, 24);
					}
					else
					{
						if ( ( i32_StringStyle2 & 0x0080 ) != 0 )
						{
							applet.Touchscreen_HotspotRegistry_AddHotspot( i32_StartX, i32_CurrentY, i32_MainConclusion_W, i32_Message_H, 49, 24);
						}
						else
						{
							if ( ( i32_StringStyle2 & 0x0100 ) != 0 )
							{
								applet.Touchscreen_HotspotRegistry_AddHotspot( i32_StartX, i32_CurrentY, i32_MainConclusion_W, i32_Message_H, 50, 24);
							}
						}
					}
					i32_CurrentY = i32_CurrentY + ( 2 * (applet.positional_data != null ? applet.positional_data[0][177] : 1) ) + i32_Message_H;
				}
				if ( i32_StringStyle3 != 0 )
				{
					int iBackgroundNum3 = 5;
					int i32_Message_Style = 17;
					if ( ( i32_StringStyle3 & 0x0020 ) != 0 )
					{
						i32_Message_Style = 18;
					}
					if ( ( i32_StringStyle3 & 0x0004 ) != 0 )
					{
						iBackgroundNum3 = 1;
					}
					if ( ( i32_StringStyle3 & 0x0010 ) != 0 )
					{
						iBackgroundNum3 = 2;
					}
					if ( ( i32_StringStyle3 & 0x0008 ) != 0 )
					{
						iBackgroundNum3 = 3;
					}
					int i32_BackgroundStyle = 0;
					if ( ( i32_StringStyle3 & 0x0002 ) != 0 )
					{
						i32_BackgroundStyle = 1;
					}
					Render_DrawButton( i32_StartX-(applet.positional_data != null ? applet.positional_data[0][176] : 1) , i32_CurrentY-(applet.positional_data != null ? applet.positional_data[0][177] : 1) , i32_MainConclusion_W+2*(applet.positional_data != null ? applet.positional_data[0][176] : 1) , i32_Message_H+2*(applet.positional_data != null ? applet.positional_data[0][177] : 1),i32_BackgroundStyle ,i32_FontSize,String_Message3,iBackgroundNum3,i32_Message_Style);
					if ( ( i32_StringStyle3 & 0x0200 ) != 0 )
					{
						applet.Touchscreen_HotspotRegistry_AddHotspot( i32_StartX, i32_CurrentY, i32_MainConclusion_W, i32_Message_H, 1, 24);
					}
					else
					{
						if ( ( i32_StringStyle3 & 0x0080 ) != 0 )
						{
							applet.Touchscreen_HotspotRegistry_AddHotspot( i32_StartX, i32_CurrentY, i32_MainConclusion_W, i32_Message_H, 49, 24);
						}
						else
						{
							if ( ( i32_StringStyle3 & 0x0100 ) != 0 )
							{
								applet.Touchscreen_HotspotRegistry_AddHotspot( i32_StartX, i32_CurrentY, i32_MainConclusion_W, i32_Message_H, 50, 24);
							}
						}
					}
					i32_CurrentY += ( 2 * (applet.positional_data != null ? applet.positional_data[0][177] : 1) ) + i32_Message_H;
				}
			}
		}
	}

	/**
	 * Draws one card at the given point. The low four bits hold a value from 1 to 13, and any
	 * other value draws nothing. Bit 0x40 shows the face, taken from a sheet of 13 columns with
	 * bits 4 and 5 choosing the row: 0x65 is value 5 in row 2, cell 4 + 26 = 30. Without 0x40 the
	 * first frame of the card back image is drawn.
	 */
	public void Render_DrawCard( int i32_StartX,int i32_StartY,int int_Card)
	{
		int i32_Index = 0;
		if ( ( int_Card & 0x0F ) != 0 && ( int_Card & 0x0F ) < 14 )
		{
			if ( ( int_Card & 0x40 ) != 0 )
			{
				i32_Index = ( ( int_Card & 0x0F ) - 1 ) + ( ( ( int_Card & 0x30 ) >> 4 ) * 13 );

				// The sheet is shifted left by one card width per column and up by one card height
				// per row, so the chosen cell falls inside the card-sized box.
				m_PTR_GS60_Image__IDB_BJC_CARD_FACES.DrawSubImage( i32_StartX, i32_StartY, m_i32_TableLayout_CardWidth, m_i32_TableLayout_CardHeight, i32_StartX - m_i32_TableLayout_CardWidth * ( i32_Index % 13 ), i32_StartY - m_i32_TableLayout_CardHeight * ( i32_Index / 13 ), 0xffffff, 0);
				applet.NoClip();				
			}
			else
			{

				i32_Index = 0;

				m_PTR_GS60_Image__IDB_BJC_CARD_BACKS.DrawSubImage( i32_StartX, i32_StartY, m_i32_TableLayout_CardWidth, m_i32_TableLayout_CardHeight, i32_StartX - m_i32_TableLayout_CardWidth * ( i32_Index % 6 ), i32_StartY, 0xffffff, 0);
				applet.NoClip();				
			}
		}
	}

	/**
	 * Splits iValue greedily into at most five chips, largest value first, and draws them as a
	 * pile. For 137 it picks 100, 25, 5, 5 and 1, so 136 is pictured and the last 1 is left out;
	 * amounts that need more than five chips are only partly shown. Values below 1 give no chips.
	 */
	public void Render_DrawChip( int i32_StartX,int i32_StartY,int iValue)
	{
		// Pick up to five chips, largest nomination first
		int residue = iValue;
		for ( int i32_i = 0; i32_i < 5 ; i32_i++)
		{
			for ( int chip_type = 7; chip_type >= 0; chip_type-- )
			{
				// The slot is reset at each step of the scan, so it ends as -1 when no value fits
				// the remaining amount.
				ChipRenderOrder[i32_i] = -1;
				if ( residue >= applet.ChipNominations[chip_type] )
				{
					ChipRenderOrder[i32_i] = chip_type;
					residue -= applet.ChipNominations[chip_type];
					break;
				}
			}
		}

		// Each chip moves right by positional_data[0][170] times its slot number, plus one more
		// pixel right and two pixels up for every chip already drawn.
		int xDiff =(applet.positional_data != null ? applet.positional_data[0][170] : 1);

		for ( int i32_i = 0; i32_i < 5 ; i32_i++)
		{
			if ( ChipRenderOrder[i32_i] >= 0 )
			{			
				// Row ChipRenderOrder[i] of the chip strip, one chip height per row, is brought
				// into the chip-sized box.
				m_PTR_GS60_Image__IDB_BJC_CHIP_FONT.DrawSubImage(i32_StartX+xDiff*i32_i, i32_StartY, m_i32_TableLayout_ChipWidth, m_i32_TableLayout_ChipHeight, i32_StartX+xDiff*i32_i, i32_StartY-(m_i32_TableLayout_ChipHeight)*ChipRenderOrder[i32_i], 0xffffff, 0);
				applet.NoClip();				
				i32_StartX += 1;                
				i32_StartY -= 2;                                          
			}
		}
	}

	public void Render_DrawTableFelt()
	{
		Render_DrawTableBG();
	}
	
	/**
	 * Handles the seat circles on the table chosen on the select screen, which may differ from the
	 * table being drawn. An empty, unselected seat gets hotspot 1011 plus its index while no deal
	 * has started, the last-bet control is idle and the play mode is not 5. The selected empty
	 * seat gets a blinking highlight, hotspot 1 and the right soft button. An empty seat with an
	 * AI invite shows the highlight steadily outside play mode 5.
	 */
	public void Render_DrawTableBettingCircles()
	{

	   for ( int i32_i = 0; i32_i < 3; i32_i++)
	   {
			BJC_Seat p_BJC_Seat;

			p_BJC_Seat = applet.m_p_BJC_Game.m_p_BJC_Casino .m_pp_BJC_Tablex4[applet.m_p_BJC_Game.m_i8_TableSelectTableIndex].m_pp_BJC_Seatx3[i32_i];
			if ( ( applet.m_p_BJC_Game.m_i8_TableSelectSeatIndex != i32_i ) && ( p_BJC_Seat.m_i8_Player_ID == 0 ) && ( applet.m_p_BJC_Game.m_p_BJC_Casino.m_pp_BJC_Tablex4[ applet.m_p_BJC_Game.m_i8_TableSelectTableIndex ].m_i8_DealStarted == 0 ) && ( applet.m_p_BJC_Game.m_p_BJC_UserControlLastBet.IsActive() == 0 ) && ( applet.m_p_BJC_Game.m_p_BJC_Casino.m_i8_PlayMode != 5 ) )
			{
				applet.Touchscreen_HotspotRegistry_AddHotspot(m_i32_TableLayout_X+BettingCircleXs[i32_i], BettingCircleYs[i32_i], betCircleImage.getWidth()/2, betCircleImage.getHeight(), 1011+i32_i, 24);
			}
			if ( ( applet.m_p_BJC_Game.m_i8_TableSelectSeatIndex == i32_i ) && ( p_BJC_Seat.m_i8_Player_ID == 0 ) && ( applet.m_p_BJC_Game.m_p_BJC_Casino.m_pp_BJC_Tablex4[ applet.m_p_BJC_Game.m_i8_TableSelectTableIndex].m_i8_DealStarted == 0 ) && ( applet.m_p_BJC_Game.m_p_BJC_UserControlLastBet.IsActive()  == 0 ) )
			{
				// Blink the highlighted circle of the selected seat
				if (  (m_i8_Rotator++ % 2 )==0 )
				{
					
					// The circle image holds two frames side by side; shifting it left by half its
					// width shows the second frame in the half-width box.
					betCircleImage.DrawSubImage(m_i32_TableLayout_X+BettingCircleXs[i32_i], BettingCircleYs[i32_i], betCircleImage.getWidth()/2, betCircleImage.getHeight(),m_i32_TableLayout_X+BettingCircleXs[i32_i]-betCircleImage.getWidth()/ 2, BettingCircleYs[i32_i], 0xffffff, 0);
					applet.NoClip();			

				}
				applet.Touchscreen_HotspotRegistry_AddHotspot(m_i32_TableLayout_X+BettingCircleXs[i32_i], BettingCircleYs[i32_i], betCircleImage.getWidth()/2, betCircleImage.getHeight(), 1, 24);
				Render_DrawIngameSoftButton(1);
			}
			else 
			{
				if ( ( p_BJC_Seat.m_i8_Player_ID == 0 ) && ( p_BJC_Seat.m_i8_Invite_AI != 0 ) && ( applet.m_p_BJC_Game.m_p_BJC_Casino.m_i8_PlayMode != 5 ) )
				{
					betCircleImage.DrawSubImage(m_i32_TableLayout_X+BettingCircleXs[i32_i], BettingCircleYs[i32_i], betCircleImage.getWidth()/2, betCircleImage.getHeight(),m_i32_TableLayout_X+BettingCircleXs[i32_i]-betCircleImage.getWidth()/ 2, BettingCircleYs[i32_i], 0xffffff, 0);
					applet.NoClip();			
				}
			}
		}
	
	}
	
	/**
	 * Draws a label for each occupied seat of the drawn table, reading "name: bankroll" followed
	 * by text 701 or 700, depending on whether the back menu id is 55. Player id 55 is shown as
	 * "You" when a leaderboard username exists. The box width is estimated from the character
	 * count times positional_data[0][89] rather than measured, then clamped between the margin
	 * positional_data[0][90] and the screen width minus that margin.
	 */
	public void Render_DrawTableNames()
	{
		BJC_Game p_BJC_Game = applet.m_p_BJC_Game;
		BJC_Casino p_BJC_Casino = p_BJC_Game.m_p_BJC_Casino;
		BJC_Table p_BJC_Table;
		BJC_Seat p_BJC_Seat;
		BJC_Player p_BJC_Player;
		BJC_Money p_BJC_Money_Bankroll;
		int i32_NameY,i32_SeatIndex;
		int iX,iY,i32_NameIndex;
		long i32_Bankroll;
		BJC_PlayerManager p_BJC_PlayerManager = p_BJC_Casino.m_p_BJC_PlayerManager;

		p_BJC_Table = p_BJC_Casino.m_pp_BJC_Tablex4[m_i32_TableLayout_DrawTableIndex];

		for ( i32_SeatIndex = 0; i32_SeatIndex < 3; i32_SeatIndex++)
		{
			i32_NameIndex = p_BJC_Table.m_pp_BJC_Seatx3[i32_SeatIndex].m_i8_Player_ID;
			if ( i32_NameIndex != 0 )
			{

				m_PTR_BJC_RenderState_Current.SetToDefaults();
				iX = NameXs[i32_SeatIndex] + m_i32_TableLayout_X;
				i32_NameY = NameYs[i32_SeatIndex];
				iY = i32_NameY;
				m_PTR_BJC_RenderState_Current.m_i32_In_StartX     = iX;
				m_PTR_BJC_RenderState_Current.m_i32_In_StartY     = iY;
				m_PTR_BJC_RenderState_Current.m_i32_In_Width       = 0;
				m_PTR_BJC_RenderState_Current.m_i32_In_Height      = 0;
				m_PTR_BJC_RenderState_Current.m_i32_In_FontSize        = 2;
			
				m_PTR_BJC_RenderState_Current.m_i32_In_AlignFlag       = 10;
				m_PTR_BJC_RenderState_Current.m_i32_In_DisableDrawing  = 0;

				applet.bjc_font_light.SetFontAndColor(applet.casino__fill_color[m_i8_CurCasino], 0xffffff, 0);

				p_BJC_Seat = p_BJC_Table.m_pp_BJC_Seatx3[i32_SeatIndex];
				p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[p_BJC_Seat.m_i8_Player_ID];
				p_BJC_Money_Bankroll = p_BJC_Player.m_p_BJC_Money_Bankroll;

				// Bankrolls above 999999 are formatted with FormString flag 1.
				i32_Bankroll = p_BJC_Money_Bankroll.GetPositiveDollars();
				 
				applet.menu_mgr.sb_temp_render.setLength(0);
				if ( ( i32_NameIndex == 55 ) && ( applet.m_GS60_Leaderboard.username != null ) )
				{
					applet.menu_mgr.sb_temp_render.append("You");
				}
				else
				{
					applet.menu_mgr.sb_temp_render.append(p_BJC_PlayerManager.m_pp_BJC_Playerx46[i32_NameIndex].m_p_BJC_StringBuffer_Name.Get_GS60_String());
				}
				applet.menu_mgr.sb_temp_render.append(": ");
				applet.m_p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars(i32_Bankroll);
				applet.m_p_BJC_Game.m_p_BJC_Money_Temp.FormString(applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp, ( i32_Bankroll > 999999  ) ? 1 : 0, false, false);
				applet.menu_mgr.sb_temp_render.append(applet.m_p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String());
		        
	            p_BJC_Game.m_p_BJC_StringFormat_Temp.Clear();
	            if(p_BJC_Game.m_i32_Menu_BACK_MenuID == 55)
	            {
		           	p_BJC_Game.m_p_BJC_StringFormat_Temp.Format( applet.external_text_mgr.GetString( 0, 701 ), true);           	
	            }
	            else
	            {
	            	p_BJC_Game.m_p_BJC_StringFormat_Temp.Format( applet.external_text_mgr.GetString( 0, 700 ), true);
	            }
	            applet.menu_mgr.sb_temp_render.append(p_BJC_Game.m_p_BJC_StringFormat_Temp.Get_GS60_String());

	            // The label is drawn with bjc_font instead of the light font, and the flag is
	            // restored straight after so later text uses the light font again.
	            applet.isUsedLightFont=false;

				// With positional_data[0][89] at 6, a 20-character label is 120 pixels wide.
				int i32_Set1Width = (int) applet.menu_mgr.sb_temp_render.toString().length() * (applet.positional_data != null ? applet.positional_data[0][89] : 1) + 0;
				
				// The label is centered on the seat's name x. On a 240-wide screen with margin 4,
				// a 120-wide label centered at 30 would start at -30, so it is moved to 4.
				int t = NameXs[i32_SeatIndex] + m_i32_TableLayout_X - i32_Set1Width/2;
	            if(t < (applet.positional_data != null ? applet.positional_data[0][90] : 1))
	            {
	            	t = (applet.positional_data != null ? applet.positional_data[0][90] : 1);
	            }
	            if(t > applet.dph_screen_w__use_macro_instead - i32_Set1Width - (applet.positional_data != null ? applet.positional_data[0][90] : 1))
	            {
	            	t = applet.dph_screen_w__use_macro_instead - i32_Set1Width - (applet.positional_data != null ? applet.positional_data[0][90] : 1);
	            }
				
				// Background 2 with box style 8 fills inside a one-pixel border, and align 18
				// centers the text.
				Render_DrawButton( t, NameYs[i32_SeatIndex], i32_Set1Width, (applet.positional_data != null ? applet.positional_data[0][130] : 1), 8 , 0, applet.menu_mgr.sb_temp_render.toString(), 2 , 18);

	            applet.isUsedLightFont=true;
			}
		}
	}
	
	/**
	 * Shows the card count in a box at x screen width minus positional_data[0][259], unless the
	 * count option is 2 outside play mode 1. With the option at 0 or in play mode 1 it prints 'R'
	 * and the running count, otherwise 'T' and the true count; a '+' is added for zero and above,
	 * so a running count of 4 prints "R+4".
	 */
	public void Render_DrawStats()
	{
		int iX, iY;
		BJC_Table p_BJC_Table;
		BJC_Pile p_BJC_Pile;
		BJC_Game p_BJC_Game = applet.m_p_BJC_Game;
		BJC_Casino p_BJC_Casino = p_BJC_Game.m_p_BJC_Casino;


		p_BJC_Table = p_BJC_Casino.m_pp_BJC_Tablex4[m_i32_TableLayout_DrawTableIndex];
		p_BJC_Pile = p_BJC_Table.m_p_BJC_Pile;

        if ( p_BJC_Game.m_i8_Menu_Option_ShowCount != 2 || p_BJC_Casino.m_i8_PlayMode == 1 )
        {	
        	// In practice mode the shown count lags behind for this illustration phase
        	if ( ( p_BJC_Casino.m_i8_PlayMode == 1 ) && ( p_BJC_Game.m_i32_Avatar_FirstPhaseTextID == 378 ) && 
				 ( p_BJC_Table.m_i32_IllustratePhase > 395 ) )
			{
						// In play mode 1, with first phase text 378 and an illustrate phase above
						// 395, the stored running count is lowered by 3 only while it is read and
						// raised again right after, so the pile's value is unchanged; a running
						// count of 4 then shows as "R+1".
						p_BJC_Pile.m_i16_RunningCount = (short) ( p_BJC_Pile.m_i16_RunningCount - 3 );
			}
      		
			p_BJC_Game.m_p_BJC_StringBuffer_TempA.Clear();
			
			int count;
			if ( ( p_BJC_Game.m_i8_Menu_Option_ShowCount == 0 ) || ( p_BJC_Casino.m_i8_PlayMode == 1 ) )
			{ // R +- #
				p_BJC_Game.m_p_BJC_StringBuffer_TempA.AppendChar('R');
				count = p_BJC_Pile.GetRunningCount();
			}
			else
			{ // T +- #
				p_BJC_Game.m_p_BJC_StringBuffer_TempA.AppendChar('T');
				count = p_BJC_Pile.GetTrueCount();
			}

			if ( ( p_BJC_Casino.m_i8_PlayMode == 1 ) && ( p_BJC_Game.m_i32_Avatar_FirstPhaseTextID == 378 ) && 
				 ( p_BJC_Table.m_i32_IllustratePhase > 395 ) )
			{
				p_BJC_Pile.m_i16_RunningCount = (short) ( p_BJC_Pile.m_i16_RunningCount + 3 );
			}

			// Only counts of 0 and above get an explicit '+', so zero prints as "+0".
			if ( count >= 0 )
			{
				p_BJC_Game.m_p_BJC_StringBuffer_TempA.AppendChar('+');
			}
			p_BJC_Game.m_p_BJC_StringBuffer_TempA.AppendMultiDigitInteger(count);

			iX = applet.dph_screen_w__use_macro_instead - (applet.positional_data != null ? applet.positional_data[0][259] : 1);
		    iY = (applet.positional_data != null ? applet.positional_data[0][123] : 1) ;
			iX += m_i32_TableLayout_X;

            if(small_popup == null || !small_popup.isLoaded() )
            {
            	if(small_popup == null)
            		small_popup = new GS60_Android_Image();
                small_popup.LoadImage("/small_popup.png");
            }
            // The popup image is stretched behind the count, and the text is then drawn with
            // background 5 so the image is not filled over.
            applet.DrawExpandingBox(small_popup,iX,iY,(applet.positional_data != null ? applet.positional_data[0][124] : 1),(applet.positional_data != null ? applet.positional_data[0][125] : 1), small_popup.getWidth(), small_popup.getHeight() ,small_popup.getWidth()/3,small_popup.getHeight()/3);

			Render_DrawButton( iX, iY, (applet.positional_data != null ? applet.positional_data[0][124] : 1), (applet.positional_data != null ? applet.positional_data[0][125] : 1) , 0 , 0, p_BJC_Game.m_p_BJC_StringBuffer_TempA.Get_GS60_String(), 5 , 18);
        }
		
	}
	
	/**
	 * Draws the shoe in layers: the stack of remaining cards, the shoe base, the card back on the
	 * shoe, and the frame, which is drawn last so it sits over the rest. The three shoe images are
	 * loaded here if they are missing.
	 */
	public void Render_DrawTableShoe()
	{
		BJC_Table p_BJC_Table;
		BJC_Pile p_BJC_Pile;
		BJC_Game p_BJC_Game = applet.m_p_BJC_Game;
		BJC_Casino p_BJC_Casino = p_BJC_Game.m_p_BJC_Casino;

		p_BJC_Table = p_BJC_Casino.m_pp_BJC_Tablex4[m_i32_TableLayout_DrawTableIndex];
		p_BJC_Pile = p_BJC_Table.m_p_BJC_Pile;
	
		  if (table_shoe_base == null || !table_shoe_base.isLoaded() ) {
	            if (table_shoe_base == null) {
	            	table_shoe_base = new GS60_Android_Image();
	            }
	            table_shoe_base.LoadImage("/shoe_base.png");
	      }
	        
	      if (table_shoe_frame == null || !table_shoe_frame.isLoaded() ) {
	            if (table_shoe_frame == null) {
	            	table_shoe_frame = new GS60_Android_Image();
	            }
	            table_shoe_frame.LoadImage("/shoe_frame.png");
	       }   
	        
	      if (table_shoe_fill == null || !table_shoe_fill.isLoaded() ) {
	            if (table_shoe_fill == null) {
	            	table_shoe_fill = new GS60_Android_Image();
	            }
	            table_shoe_fill.LoadImage("/shoe_cards.png");
	      }

	      // Shrink the card fill as the shoe is used up
	      int iDeckEndOffset=((applet.positional_data != null ? applet.positional_data[0][148] : 1))*p_BJC_Pile.m_i16_Source_NumberOfUsedElements/(p_BJC_Pile.m_i8_TotalDecks*52);

       	  // The used part scales with cards dealt out of all cards in the shoe: with
       	  // positional_data[0][148] at 60, 2 decks and 52 cards used, it is 60 * 52 / 104 = 30,
       	  // leaving w = 30. Multiplying before dividing keeps the fraction, and m_i8_TotalDecks
       	  // must not be 0.
       	  int w = ( (applet.positional_data != null ? applet.positional_data[0][148] : 1) - iDeckEndOffset);
       	  // If more cards were used than the decks hold, the width would go negative, so it stops
       	  // at 0.
       	  if(w<0)
       		w=0;

	      int fill_offset = applet.dph_screen_w__use_macro_instead+(applet.positional_data != null ? applet.positional_data[0][146] : 1);
	      int x = m_i32_TableLayout_X+fill_offset;
	      // The clip box runs from the fill offset to the table's right edge. The image is placed
	      // further left by w plus the difference of positional_data[0][147] and [148], so the
	      // visible part follows the remaining width.
	      table_shoe_fill.DrawSubImage(x, (applet.positional_data != null ? applet.positional_data[0][149] : 1), applet.dph_screen_w__use_macro_instead+m_i32_TableLayout_X-x, (applet.positional_data != null ? applet.positional_data[0][150] : 1), applet.dph_screen_w__use_macro_instead+(applet.positional_data != null ? applet.positional_data[0][146] : 1)+m_i32_TableLayout_X-(((applet.positional_data != null ? applet.positional_data[0][147] : 1)-(applet.positional_data != null ? applet.positional_data[0][148] : 1))) - w,(applet.positional_data != null ? applet.positional_data[0][149] : 1), 0xffffff, 0);
	      applet.NoClip();	

		
	      // The base is clipped to at most positional_data[0][143] pixels, the same distance from
	      // the right edge at which the base, card back and frame are placed.
	      int base_draw_width =  table_shoe_base.getWidth(); 
	      int base_limit = (applet.positional_data != null ? applet.positional_data[0][143] : 1);
	      if(base_limit < base_draw_width)
	    	  base_draw_width = base_limit;
	      table_shoe_base.DrawSubImage(m_i32_TableLayout_X+(applet.dph_screen_w__use_macro_instead-(applet.positional_data != null ? applet.positional_data[0][143] : 1)), 0, base_draw_width, table_shoe_base.getHeight(), m_i32_TableLayout_X+applet.dph_screen_w__use_macro_instead-(applet.positional_data != null ? applet.positional_data[0][143] : 1), 0, 0xffffff, 0);
	      applet.NoClip();	
		

          m_PTR_GS60_Image__IDB_BJC_CARD_BACK_SHOE.DrawImage(m_i32_TableLayout_X+(applet.dph_screen_w__use_macro_instead-(applet.positional_data != null ? applet.positional_data[0][143] : 1)) + (applet.positional_data != null ? applet.positional_data[0][144] : 1), (applet.positional_data != null ? applet.positional_data[0][145] : 1), 0xffffff, 0) ;
          table_shoe_frame.DrawImage(m_i32_TableLayout_X+(applet.dph_screen_w__use_macro_instead-(applet.positional_data != null ? applet.positional_data[0][143] : 1)), 0, 0xffffff, 0);

	}
	
	/**
	 * Lays out and draws the players' and dealer's cards, the hand totals in their bubbles, and
	 * the indicator over the active hand. A seat's hands are spread across its third of the
	 * screen, and its cards climb upward from the card origin above the circle. Gaps shrink a
	 * pixel at a time until everything fits. While drawing, it stores each hand's center in
	 * m_HandsXCenterPos and advances the hand-total animation frames kept in
	 * handTotalBgImage_Index.
	 */
	public void Render_DrawTableCards()
	{

		int i32_SeatIndex, i32_CardIndex, i32_CardX, i32_CardY, i32_CardValue;
		BJC_Hand p_BJC_Hand;
		int i32_CardsHGap, i32_HandsHGap;
		int i32_TotalCards, i32_TotalHands, i32_HandIndex;
		int i32_HandStartHDrawingPos;
		int i32_SeatHSpaceSpan, i32_SeatHSpaceSpanMin;
		int i32_SeatVSpaceSpan;
		int i32_OriginY;
		BJC_Seat p_BJC_Seat;
		BJC_Game p_BJC_Game = applet.m_p_BJC_Game;
		BJC_Casino p_BJC_Casino = p_BJC_Game.m_p_BJC_Casino;
		BJC_Table p_BJC_Table;
		int i32_IndicatorX;
		int i32_IndicatorY;
		int iWidth=0;
		int iHeight=0;

		p_BJC_Table = p_BJC_Casino.m_pp_BJC_Tablex4[m_i32_TableLayout_DrawTableIndex];

		i32_CardY = 0;
		// Each seat gets a third of the screen width, and seat i's third starts (2 - i) thirds
		// from the left, so seat 0 takes the right third, matching the circles from
		// Render_ComputeTableLayout.
		i32_SeatHSpaceSpan = applet.dph_screen_w__use_macro_instead/3;
		i32_IndicatorX = 0;
		i32_IndicatorY = 0;
		for ( i32_SeatIndex = 0; i32_SeatIndex < 3; i32_SeatIndex++ )
		{
			// Seats are laid out right to left
			i32_SeatHSpaceSpanMin = ( 2 - i32_SeatIndex ) * i32_SeatHSpaceSpan ;

			p_BJC_Seat = p_BJC_Table.m_pp_BJC_Seatx3[i32_SeatIndex];

			i32_OriginY = CardPileBasicOriginYs[i32_SeatIndex];
            
			// Cards may climb from the bottom of the card origin up to the insurance pile row;
			// with the count option at 2, the extra height positional_data[0][125] is allowed as
			// well.
			i32_SeatVSpaceSpan = CardPileBasicOriginYs[i32_SeatIndex]+m_i32_TableLayout_CardHeight-InsuranceChipPileYs[i32_SeatIndex] ;
			if ( p_BJC_Game.m_i8_Menu_Option_ShowCount == 2 )
			{
				i32_SeatVSpaceSpan = i32_SeatVSpaceSpan + (applet.positional_data != null ? applet.positional_data[0][125] : 1);
			}
			
			// Find out how many hands are drawn
			i32_TotalHands = 0;
			for ( i32_HandIndex = 0; i32_HandIndex < 4; i32_HandIndex++ )
			{
				// A hand counts if it holds a bet or cards.
				if ( ( p_BJC_Seat.m_pp_BJC_Handx4[i32_HandIndex].m_p_BJC_Money_InitialBet.GetPositiveDollars() > 0 ) || ( p_BJC_Seat.m_pp_BJC_Handx4[i32_HandIndex].GetTotalCards() > 0 ) )
				{
					i32_TotalHands++;
				}
			}
			// we only want to increase hands later in the data
			if ( ( i32_TotalHands > SeatHandNums[i32_SeatIndex] ) || ( i32_TotalHands == 0 ) )
			{
				SeatHandNums[i32_SeatIndex] = i32_TotalHands;
			}

			// The high-water count is used for layout instead of the live count.
			i32_TotalHands = SeatHandNums[i32_SeatIndex];

	        // Hands start 4/3 of a card width apart and close up until they fit the third. With
	        // 30-pixel cards, an 80-pixel third and 3 hands, 30 + 2 * 40 = 110 is too wide, so the
	        // gap shrinks to 25, where 30 + 50 = 80 fits.
	        i32_HandsHGap = m_i32_TableLayout_CardWidth * 4/3;
	        while ( ( m_i32_TableLayout_CardWidth + ( i32_TotalHands - 1 ) * i32_HandsHGap ) > i32_SeatHSpaceSpan )
	        {
	                i32_HandsHGap--;
	        }
            		
			if ( i32_TotalHands > 1 )
			{
			    // Several hands are centered as a group in the seat's third.
			    i32_HandStartHDrawingPos = i32_SeatHSpaceSpanMin + ( i32_SeatHSpaceSpan - ( ( i32_TotalHands - 1 ) * i32_HandsHGap+m_i32_TableLayout_CardWidth ) ) / 2;
			}
			else
			{
				p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[0];

				i32_TotalCards = p_BJC_Hand.GetTotalCards();
				// A single hand sits a third of a card left of the circle while it has fewer than
				// 4 cards, and a full card left until it reaches positional_data[0][283] cards.
				// After that it starts at the third's left edge plus 3, leaving the row room to
				// spread right.
				if ( i32_TotalCards < 4 )
				{
					i32_HandStartHDrawingPos = ( CardPileBasicOriginXs[i32_SeatIndex] ) - m_i32_TableLayout_CardWidth/ 3;
				}
				else if ( i32_TotalCards < (applet.positional_data != null ? applet.positional_data[0][283] : 1) )
				{
					i32_HandStartHDrawingPos = ( CardPileBasicOriginXs[i32_SeatIndex] ) - m_i32_TableLayout_CardWidth;
				}
				else
				{
					i32_HandStartHDrawingPos = i32_SeatHSpaceSpanMin + 3;
				}

			}

			// Hands are walked from last to first, so hand 0, which gets the largest offset and
			// sits rightmost, is drawn last.
			for ( i32_HandIndex = i32_TotalHands - 1; i32_HandIndex >= 0; i32_HandIndex -- )
			{
				p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[i32_HandIndex];
				i32_TotalCards = p_BJC_Hand.GetTotalCards() ;
	
				if ( i32_TotalCards == 0 ) continue;
				
				// determine distance between cards
				if ( i32_TotalHands > 1 )
				{
					// With several hands, each hand's cards stack straight up with no sideways
					// step; a lone hand fans right by 3/5 of a card width, shrinking until it fits
					// the third.
					i32_CardsHGap = 0;
				}
				else
				{
					i32_CardsHGap = m_i32_TableLayout_CardWidth*3/5;
					while ( m_i32_TableLayout_CardWidth + ( i32_TotalCards - 1 ) * i32_CardsHGap > i32_SeatHSpaceSpan  )
					{
						i32_CardsHGap--;
					}
				}

  				// The upward step starts at half a card height and shrinks until the whole column
  				// fits the seat's vertical span.
  				int i32_CardsVGap = m_i32_TableLayout_CardHeight/2;
				
  				while ( m_i32_TableLayout_CardHeight + ( i32_TotalCards - 1 ) * i32_CardsVGap > i32_SeatVSpaceSpan  )
				{
  					i32_CardsVGap--;
				}
				// write each card
				for ( i32_CardIndex = 0; i32_CardIndex < i32_TotalCards; i32_CardIndex++ )
				{
					// With several hands the cards are drawn in reverse order
					if ( i32_TotalHands > 1 )
					{
						// With several hands the index is mirrored, so the top card is drawn first
						// and lower cards cover it. It is mirrored back after the draw so the loop
						// counter still advances normally.
						i32_CardIndex = i32_TotalCards - i32_CardIndex - 1;
					}
					i32_CardValue = p_BJC_Hand.GetCardByIndex(i32_CardIndex);
					i32_CardX = ((i32_TotalHands-1) - i32_HandIndex) * i32_HandsHGap + i32_HandStartHDrawingPos + i32_CardIndex * i32_CardsHGap;
					// Each later card sits one vertical step higher than the one before.
					i32_CardY = i32_OriginY - ( i32_CardsVGap ) * i32_CardIndex;
					Render_DrawCard( m_i32_TableLayout_X+i32_CardX, i32_CardY, i32_CardValue );
					if ( i32_TotalHands > 1 )
					{
						i32_CardIndex = i32_TotalCards - i32_CardIndex - 1;
					}
					// A lone hand is centered on its betting circle. With several hands, hand 0
					// uses the middle of a full card and the others the middle of their gap; the
					// stored value is the same for every card of a hand, as the sideways step is 0
					// then.
					if ( i32_TotalHands == 1 )
					{
						m_HandsXCenterPos[i32_SeatIndex][i32_HandIndex] = BettingCircleXs[i32_SeatIndex] + m_i32_TableLayout_BettingCircleR/2;
					}
					else
					{
						if ( i32_HandIndex != 0 )
						{
							m_HandsXCenterPos[i32_SeatIndex][i32_HandIndex] = i32_CardX + i32_HandsHGap/2;
						}
						else
						{
							m_HandsXCenterPos[i32_SeatIndex][i32_HandIndex] = i32_CardX + m_i32_TableLayout_CardWidth/2;
						}
					}
				}

				int iCountX=0;
				int y;
				if ( i32_TotalCards > 1 )
				{
					// The total bubble is centered over the hand's first card using the bubble
					// width positional_data[0][127], then shifted by the table offset. It is kept
					// from going left of 0 only when m_i8_SwitchFlag is 0. Hands with one card
					// leave it at 0, but they show no total.
					iCountX = m_i32_TableLayout_X+(i32_HandStartHDrawingPos+((i32_TotalHands-1)-i32_HandIndex)*i32_HandsHGap+(m_i32_TableLayout_CardWidth-(applet.positional_data != null ? applet.positional_data[0][127] : 1)>>1));
					if ( ( p_BJC_Game.m_i8_SwitchFlag == 0 ) && ( iCountX < 0 ) )
					{
						iCountX = 0;
					}
				}

				// Fewer cards lift the bubble and indicator higher: 2 cards add 3 pixels, and 5 or
				// more add none.
				int iTemp= (5-i32_TotalCards);
				if(iTemp<0)
					iTemp=0;

				// The indicator is placed only for the table's active seat and hand; its position
				// is kept until after the dealer is drawn, so it is painted over the cards.
				if ( ( p_BJC_Table.m_i8_ActiveSeatIndex == i32_SeatIndex ) && ( p_BJC_Table.m_i8_ActiveHandIndex == i32_HandIndex ) )
				{
					iWidth=m_PTR_GS60_Image__IDB_BJC_INDICATOR.getWidth();
					iHeight=m_PTR_GS60_Image__IDB_BJC_INDICATOR.getHeight();
					
					if ( i32_TotalHands > 1 )
					{
						i32_IndicatorX = i32_HandStartHDrawingPos + ( ( ( i32_TotalHands - 1 ) - i32_HandIndex ) * i32_HandsHGap );
                        // The right most hand is single card sometimes
						if ( ( i32_HandIndex != 0 ) && i32_HandsHGap < m_i32_TableLayout_CardWidth )
						{
							// When the gap is narrower than a card, a hand other than 0 is
							// centered over its gap-wide strip; hand 0 and wider gaps center the
							// indicator over a full card.
							i32_IndicatorX = i32_IndicatorX + ( ( i32_HandsHGap-iWidth+1) >> 1 );
						}
						else
						{
							i32_IndicatorX = i32_IndicatorX + ( ( m_i32_TableLayout_CardWidth - iWidth ) >> 1 );
						}
						// The indicator goes above the topmost card by its own height, the lift
						// and positional_data[0][128], and the counter bob raises it one more
						// pixel for 6 of every 12 calls.
						i32_IndicatorY = ( i32_CardY - ( i32_TotalCards - 1 ) * ( i32_CardsVGap  ) - iHeight- iTemp)-((m_i32_Counter++/6)%2)- (applet.positional_data != null ? applet.positional_data[0][128] : 1);
					}
					else
					{
						// A lone hand's indicator is centered in the seat's third above the last
						// card drawn; two-card hands go up another positional_data[0][128].
						i32_IndicatorX = i32_SeatHSpaceSpanMin + i32_SeatHSpaceSpan / 2 - iWidth / 2;
						
						i32_IndicatorY = (( i32_CardY - iHeight - iTemp)-((m_i32_Counter++/6)%2));

						if(i32_TotalCards==2)
						{
							i32_IndicatorY-=(applet.positional_data != null ? applet.positional_data[0][128] : 1);
						}

					}

				}

				// total of each hand
				if ( ( i32_TotalHands > 1 ) )
				{
					// With several hands the total sits above the top card. A lone hand measures
					// from the card origin: one step up for up to 4 cards, and cards minus 3 steps
					// beyond that, so 6 cards put it 3 steps up. With more than 3 hands, the total
					// moves below the cards.
					y = i32_CardY - ( i32_TotalCards - 1 ) * ( i32_CardsVGap ) - (applet.positional_data != null ? applet.positional_data[0][128] : 1) - iTemp;
                }
				else
				{
					y = i32_OriginY - ( ( i32_TotalCards > 4 ? i32_TotalCards - 3 : 1 ) ) * i32_CardsVGap - (applet.positional_data != null ? applet.positional_data[0][128] : 1) - iTemp;
				}
				if ( i32_TotalHands > 3  )
				{
					y = i32_OriginY + m_i32_TableLayout_CardHeight  ;
				}

				int status=0;

				if ( i32_TotalCards > 1 )
				{
					BJC_StringBuffer p_BJC_StringBuffer_Temp = p_BJC_Game.m_p_BJC_StringBuffer_TempA;
					p_BJC_StringBuffer_Temp.Clear();
					p_BJC_StringBuffer_Temp.AppendMultiDigitInteger(p_BJC_Hand.GetBestTotal());

					// A two-card 21 on a lone hand plays the blackjack animation: its frame index
					// rises by one per frame and stops at 5, the last of the 6 frames the
					// blackjack image is cut into.
					boolean isblackjack=false;						
					if ( i32_TotalCards == 2 && p_BJC_Hand.GetBestTotal() == 21 && i32_TotalHands == 1 )
					{
						isblackjack =true;
													
						p_BJC_Game.handTotalBgImage_Index[i32_SeatIndex][i32_HandIndex]++;
						if(p_BJC_Game.handTotalBgImage_Index[i32_SeatIndex][i32_HandIndex]>5)
							p_BJC_Game.handTotalBgImage_Index[i32_SeatIndex][i32_HandIndex]=5;

					}

					// The total bubble image holds 8 frames side by side, picked by
					// handTotalBgImage_Index.
					int hand_w = handTotalBgImage.getWidth()/8;
					int hand_h = handTotalBgImage.getHeight();
																													
					if(isblackjack)
					{
						hand_w = hudBlacjackImage.getWidth()/6;
						hand_h = hudBlacjackImage.getHeight();
													
						hudBlacjackImage.DrawSubImage( (applet.positional_data != null ? applet.positional_data[0][114] : 1)+iCountX, (applet.positional_data != null ? applet.positional_data[0][115] : 1)+y, hand_w, hand_h, (applet.positional_data != null ? applet.positional_data[0][114] : 1)+iCountX-p_BJC_Game.handTotalBgImage_Index[i32_SeatIndex][i32_HandIndex]*hand_w, (applet.positional_data != null ? applet.positional_data[0][115] : 1)+y, 0xffffff, 0);
						applet.NoClip();
					}
					else
					{

						// Frame 0 is plain. While the hand is active, a bust sets frame 1, message
						// 284 frame 1, message 285 frame 2 and message 283 frame 3. From frame 3
						// the index rises by one per frame up to 7 and stays there, while frames 1
						// and 2 hold. Once nonzero, the frame no longer looks at messages.
						if ( p_BJC_Game.handTotalBgImage_Index[i32_SeatIndex][i32_HandIndex] == 0 )
						{
						
							if ( ( p_BJC_Hand.GetBestTotal() > 21 ) &&
								 ( p_BJC_Table.m_i8_ActiveSeatIndex == i32_SeatIndex ) &&
								 ( p_BJC_Table.m_i8_ActiveHandIndex == i32_HandIndex ) )
							{
								p_BJC_Game.handTotalBgImage_Index[i32_SeatIndex][i32_HandIndex] = 1;

							}
							else if ( p_BJC_Table.m_i32_Message != 0 &&
								( p_BJC_Table.m_i8_ActiveSeatIndex == i32_SeatIndex ) && ( p_BJC_Table.m_i8_ActiveHandIndex == i32_HandIndex ))
							{
								switch( p_BJC_Table.m_i32_Message )
								{
									case 283:
										if ( p_BJC_Game.handTotalBgImage_Index[i32_SeatIndex][i32_HandIndex] > 2 )
										{
											p_BJC_Game.handTotalBgImage_Index[i32_SeatIndex][i32_HandIndex]++;
											if ( p_BJC_Game.handTotalBgImage_Index[i32_SeatIndex][i32_HandIndex] > 7 )
											{
												p_BJC_Game.handTotalBgImage_Index[i32_SeatIndex][i32_HandIndex] = 7;
											}
										}
										else
										{
											p_BJC_Game.handTotalBgImage_Index[i32_SeatIndex][i32_HandIndex] = 3;
										}
										break;
									case 284:
										p_BJC_Game.handTotalBgImage_Index[i32_SeatIndex][i32_HandIndex] = 1;
										break;
									case 285:
										p_BJC_Game.handTotalBgImage_Index[i32_SeatIndex][i32_HandIndex] = 2;
										break;
									default:
										if ( p_BJC_Game.handTotalBgImage_Index[i32_SeatIndex][i32_HandIndex] > 2 )
										{
											p_BJC_Game.handTotalBgImage_Index[i32_SeatIndex][i32_HandIndex]++;
											if ( p_BJC_Game.handTotalBgImage_Index[i32_SeatIndex][i32_HandIndex] > 7 )
											{
												p_BJC_Game.handTotalBgImage_Index[i32_SeatIndex][i32_HandIndex] = 7;
											}
										}
										break;
								}
							}
						}
						else
						{
							if ( p_BJC_Game.handTotalBgImage_Index[i32_SeatIndex][i32_HandIndex] > 2 ){
								p_BJC_Game.handTotalBgImage_Index[i32_SeatIndex][i32_HandIndex]++;
								if ( p_BJC_Game.handTotalBgImage_Index[i32_SeatIndex][i32_HandIndex] > 7 ) 
								{
									p_BJC_Game.handTotalBgImage_Index[i32_SeatIndex][i32_HandIndex] = 7;
								}
							}
						}
						handTotalBgImage.DrawSubImage( iCountX, y, hand_w, hand_h, iCountX-p_BJC_Game.handTotalBgImage_Index[i32_SeatIndex][i32_HandIndex]*hand_w, y, 0xffffff, 0);
						applet.NoClip();		
										
						applet.isUsedLightFont=false;
						// The total is drawn in bjc_font over the bubble with background 5, at
						// offset positional_data[0][182] and [183], and the light font is restored
						// afterwards.
						Render_DrawButton( iCountX+(applet.positional_data != null ? applet.positional_data[0][182] : 1), y+(applet.positional_data != null ? applet.positional_data[0][183] : 1),(applet.positional_data != null ? applet.positional_data[0][127] : 1),(applet.positional_data != null ? applet.positional_data[0][128] : 1), 8 , status, p_BJC_StringBuffer_Temp.Get_GS60_String(), 5 , 18);
						applet.isUsedLightFont=true;
					}
				}else{
					// A hand with fewer than two cards has its bubble animation reset to frame 0.
					p_BJC_Game.handTotalBgImage_Index[i32_SeatIndex][i32_HandIndex] = 0;
				}				
			}
		}

		// Draw dealer hand in the middle third
		i32_SeatHSpaceSpanMin = i32_SeatHSpaceSpan;

		// The dealer uses the middle third, with the cards in one row rather than climbing.
		p_BJC_Hand = p_BJC_Table.m_p_BJC_Hand_Dealer;
		
		i32_TotalCards = p_BJC_Hand.GetTotalCards();

		// With two cards and the second face down, the cards sit side by side with 2 pixels
		// between them; otherwise they overlap by a quarter card. In both cases the step shrinks
		// until the row fits the third.
		if ( ( i32_TotalCards == 2 ) && ( ( p_BJC_Hand.GetCardByIndex(1) & 0x40 ) == 0 ) )
		{
			i32_CardsHGap = ( m_i32_TableLayout_CardWidth + 2 );
		}
		else
		{
			i32_CardsHGap = m_i32_TableLayout_CardWidth * 3/4 ;
		}
		while ( m_i32_TableLayout_CardWidth + ( i32_TotalCards - 1 ) * i32_CardsHGap > i32_SeatHSpaceSpan  )
		{
			i32_CardsHGap--;
		}

		// The row is centered in the middle third.
		i32_HandStartHDrawingPos = i32_SeatHSpaceSpanMin + ( i32_SeatHSpaceSpan - ( m_i32_TableLayout_CardWidth + ( i32_TotalCards - 1 ) * i32_CardsHGap ) ) / 2;
		
		i32_OriginY = m_i32_TableLayout_DealerCardPileBasicOriginY;

		for ( i32_CardIndex = 0; i32_CardIndex < i32_TotalCards; i32_CardIndex ++ )
		{
			i32_CardX = i32_HandStartHDrawingPos + i32_CardsHGap * i32_CardIndex;
			i32_CardY = i32_OriginY;
			i32_CardValue = p_BJC_Hand.GetCardByIndex(i32_CardIndex);
			Render_DrawCard( m_i32_TableLayout_X+i32_CardX, i32_CardY, i32_CardValue  );
		}

		if ( i32_TotalCards > 1 )
		{
			// total of dealer hand
			i32_CardX = i32_SeatHSpaceSpanMin+( i32_SeatHSpaceSpan - (applet.positional_data != null ? applet.positional_data[0][127] : 1) )/2;

			// The dealer total sits one pixel below the cards, centered in the middle third.
			i32_CardY = m_i32_TableLayout_CardHeight+i32_OriginY+1 ;

			BJC_StringBuffer p_BJC_StringBuffer_Temp = p_BJC_Game.m_p_BJC_StringBuffer_TempA;
			p_BJC_StringBuffer_Temp.Clear();
			int i32_DealerValue;
			int status = 0;
	
			// With the hole card face down only the up card is counted
			if ( ( p_BJC_Hand.GetTotalCards() == 1 ) || ( p_BJC_Hand.GetTotalCards() == 2 ) && ( ( p_BJC_Hand.GetCardByIndex(1) & 0x40 ) == 0 ) )
			{
				// The first card's value is scored alone: 11 to 13 count as 10 and 1 counts as 11,
				// so a first card of value 12 displays 10.
				i32_DealerValue = p_BJC_Hand.GetCardValueByIndex(0);
				if ( i32_DealerValue > 10 )
				{
					i32_DealerValue = 10;
				}else if ( i32_DealerValue == 1 ){
					i32_DealerValue = i32_DealerValue+10;
				}
					
			}
			else
			{ 
				// Once the second card is face up, the best total is shown.
				i32_DealerValue = p_BJC_Hand.GetBestTotal();
				if ( i32_DealerValue != p_BJC_Hand.GetHardTotal() )
				{
					status=0;
				}
			}
			p_BJC_StringBuffer_Temp.AppendMultiDigitInteger(i32_DealerValue);
			
			int hand_w = handBgImage_Dealer.getWidth()/2;
			int hand_h = handBgImage_Dealer.getHeight(); 

			// Above 21 the second half of the dealer bubble image is shown, otherwise the first
			// half.
			if ( i32_DealerValue > 21 )
			{
			    handBgImage_Dealer.DrawSubImage( m_i32_TableLayout_X+i32_CardX+(applet.positional_data != null ? applet.positional_data[0][188] : 1),(applet.positional_data != null ? applet.positional_data[0][189] : 1)+  i32_CardY, hand_w, hand_h, m_i32_TableLayout_X+i32_CardX+(applet.positional_data != null ? applet.positional_data[0][188] : 1) - hand_w, (applet.positional_data != null ? applet.positional_data[0][189] : 1)+i32_CardY, 0xffffff, 0);
			    applet.NoClip();	
			}else{
				handBgImage_Dealer.DrawSubImage( m_i32_TableLayout_X+i32_CardX+(applet.positional_data != null ? applet.positional_data[0][188] : 1),(applet.positional_data != null ? applet.positional_data[0][189] : 1)+ i32_CardY, hand_w, hand_h, m_i32_TableLayout_X+i32_CardX+(applet.positional_data != null ? applet.positional_data[0][188] : 1),(applet.positional_data != null ? applet.positional_data[0][189] : 1)+ i32_CardY, 0xffffff, 0);		
				applet.NoClip();	
			}

			applet.isUsedLightFont=false;
			Render_DrawButton(m_i32_TableLayout_X+ i32_CardX+(applet.positional_data != null ? applet.positional_data[0][186] : 1), i32_CardY+(applet.positional_data != null ? applet.positional_data[0][187] : 1),(applet.positional_data != null ? applet.positional_data[0][127] : 1),(applet.positional_data != null ? applet.positional_data[0][128] : 1), 8 , status, p_BJC_StringBuffer_Temp.Get_GS60_String(), 5 , 18);
			applet.isUsedLightFont=true;
		}

		// indicator over the active hand
		if ( i32_IndicatorX != 0 )
		{
			// An X of 0 is taken to mean no active hand was found, so an indicator worked out at
			// exactly 0 is not drawn.
			m_PTR_GS60_Image__IDB_BJC_INDICATOR.DrawSubImage( m_i32_TableLayout_X + i32_IndicatorX, i32_IndicatorY, iWidth, iHeight, m_i32_TableLayout_X + i32_IndicatorX, i32_IndicatorY, 0xffffff, 0);
			applet.NoClip();	
		}
	}


	/**
	 * Returns the center stored by the latest card pass, without m_i32_TableLayout_X; 0 means the
	 * hand had no stored position.
	 */
	public int Render_GetHandXCenterPos(int iActiveSeat,int iActiveHand)
	{
		return m_HandsXCenterPos[iActiveSeat][iActiveHand];
	}
	
	/**
	 * Draws each seat's bet chips, a label with the seat's total bet, and any insurance chips on
	 * the drawn table. Hand counts follow the card pass's high-water rule, and an empty seat is
	 * treated as one hand. Piles for several hands sit under the centers the card pass stored, and
	 * because Render_DrawTable draws chips before cards, those centers come from the previous
	 * frame.
	 */
	public void Render_DrawTableChips ()
	{
		int i32_SeatIndex, i32_HandCount, i32_TotalHands, i32_ChipX, i32_ChipY, i32_TotalDollarAmount, i32_TotalInsuranceDollarAmount, i32_HandIndex;
		int i32_HandDollarAmount;
		int i32_OriginX, i32_OriginY;
		BJC_Seat p_BJC_Seat;
		BJC_Hand p_BJC_Hand;

		BJC_Game p_BJC_Game;
		BJC_Casino p_BJC_Casino;
		BJC_Table p_BJC_Table;
		
		p_BJC_Game = applet.m_p_BJC_Game;
		p_BJC_Casino = p_BJC_Game.m_p_BJC_Casino;
		p_BJC_Table = p_BJC_Casino.m_pp_BJC_Tablex4[m_i32_TableLayout_DrawTableIndex];

		for ( i32_SeatIndex = 0; i32_SeatIndex < 3; i32_SeatIndex++ )
		{
			p_BJC_Seat = p_BJC_Table.m_pp_BJC_Seatx3[i32_SeatIndex];

			i32_HandCount = 0;
			// Find out how many hands are drawn
			i32_TotalHands = 0;
			for ( i32_HandIndex = 0; i32_HandIndex < 4; i32_HandIndex++ )
			{
				if ( ( p_BJC_Seat.m_pp_BJC_Handx4[i32_HandIndex].m_p_BJC_Money_InitialBet.GetPositiveDollars() > 0 ) || ( p_BJC_Seat.m_pp_BJC_Handx4[i32_HandIndex].GetTotalCards() > 0 ) )
				{
					i32_TotalHands++;
				}
			}
			// we only want to increase hands later in the data
			if ( ( i32_TotalHands > SeatHandNums[i32_SeatIndex] ) || ( i32_TotalHands == 0 ) )
			{
				SeatHandNums[i32_SeatIndex] = i32_TotalHands;
			}
			i32_TotalHands = SeatHandNums[i32_SeatIndex];
            if ( i32_TotalHands == 0 )
			{
				i32_TotalHands = 1;
			}
			i32_TotalDollarAmount = 0;
			for ( i32_HandIndex = 0; i32_HandIndex < 4; i32_HandIndex++ )
			{
				p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[i32_HandIndex];
				i32_TotalDollarAmount = (int) ( i32_TotalDollarAmount + p_BJC_Hand.m_p_BJC_Money_InitialBet.GetPositiveDollars() );
			}
            
			i32_TotalDollarAmount = 0;
			for ( i32_HandIndex = 0; i32_HandIndex < 4; i32_HandIndex++ )
			{
				p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[i32_HandIndex];
				
				i32_HandDollarAmount =(int) p_BJC_Hand.m_p_BJC_Money_InitialBet.GetPositiveDollars();

				i32_TotalDollarAmount = i32_TotalDollarAmount +i32_HandDollarAmount ;
				
				// A hand with no bet clears its stored center.
				if ( i32_HandDollarAmount == 0 ) {
					m_HandsXCenterPos[i32_SeatIndex][i32_HandIndex] =0;
					continue;
				}

				// A later hand whose center is still 0 is skipped until the card pass has placed
				// it.
				if(m_HandsXCenterPos[i32_SeatIndex][i32_HandIndex]==0&&i32_HandIndex>0) continue;

				if ( i32_TotalHands <= 1 )
				{
					// One hand, pile next to the betting circle
					i32_ChipX = BettingCircleXs[i32_SeatIndex] + (applet.positional_data != null ? applet.positional_data[0][142] : 1)  ;
				}
				else
				{
					// More than one hand, one pile under each hand
					i32_ChipX = m_HandsXCenterPos[i32_SeatIndex][i32_HandIndex] - (int)m_i32_TableLayout_ChipWidth/2;
				}
				// Chips for all hands of a seat share the seat's pile row.
				i32_ChipY = ChipPileYs[i32_SeatIndex];  
				// Randomize pile structure without moving chip pile
				int i32_SeedValue = (p_BJC_Table.m_i8_TotalDealsCompleted + 5) * (i32_SeatIndex+1) + (i32_HandDollarAmount + 3) * (i32_HandIndex+1);
				// The seed depends on deals completed, seat, amount and hand, so a pile holds
				// still between frames and only shifts when one of these changes. For 2 deals,
				// seat 0, hand 0 and 10 dollars, the seed is 7 + 13 = 20, which adds 20 % 3 - 1 =
				// 1 to x and (20 >> 2) % 3 - 1 = 1 to y.
				i32_ChipX = i32_ChipX + ( i32_SeedValue % 3 ) - 1;
				i32_ChipY = i32_ChipY + ( ( i32_SeedValue >> 2 ) % 3 ) - 1;
				i32_HandCount++;
				Render_DrawChip(m_i32_TableLayout_X+i32_ChipX, i32_ChipY, i32_HandDollarAmount );
			}

			{
				// The label is drawn for every seat, including seats whose amount is 0.
				boolean bShowBettingAmount = true;
				
				if ( bShowBettingAmount )
				{
					p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars(i32_TotalDollarAmount);
					int iFlag=0;
					// On screens narrower than 105 pixels, amounts of 100000 and up use FormString
					// flag 1.
					if((applet.dph_screen_w__use_macro_instead < 105 && i32_TotalDollarAmount>=100000))
						iFlag=1;
					p_BJC_Game.m_p_BJC_Money_Temp.FormString(p_BJC_Game.m_p_BJC_StringContainer_Temp, iFlag, false, false);
					applet.menu_mgr.sb_temp_render.setLength(0);
	            	applet.menu_mgr.sb_temp_render.append(p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String());
	            	p_BJC_Game.m_p_BJC_StringFormat_Temp.Clear();
		            if(p_BJC_Game.m_i32_Menu_BACK_MenuID == 55)
		            {
			           	p_BJC_Game.m_p_BJC_StringFormat_Temp.Format( applet.external_text_mgr.GetString( 0, 701 ), true);           	
		            }
		            else
		            {
		            	p_BJC_Game.m_p_BJC_StringFormat_Temp.Format( applet.external_text_mgr.GetString( 0, 700 ), true);
		            }
		            applet.menu_mgr.sb_temp_render.append(p_BJC_Game.m_p_BJC_StringFormat_Temp.Get_GS60_String());
					

					if(player_popup == null || !player_popup.isLoaded() )
		            {
		            	if(player_popup == null)
		            		player_popup = new GS60_Android_Image();
		                player_popup.LoadImage("/player_popup.png");
		            }

					// The label width is the character count times positional_data[0][89] plus 6,
					// and the box is centered on the circle, then moved by positional_data[0][281]
					// and [282].
					int iWidth=applet.menu_mgr.sb_temp_render.toString().length() * (applet.positional_data != null ? applet.positional_data[0][89] : 1) + 6;
					
					int iX = m_i32_TableLayout_X+BettingCircleXs[i32_SeatIndex] + m_i32_TableLayout_BettingCircleR/2 - iWidth/2 + (applet.positional_data != null ? applet.positional_data[0][281] : 1);
					int iY = BettingCircleYs[i32_SeatIndex] + m_i32_TableLayout_BettingCircleR/2 - (applet.positional_data != null ? applet.positional_data[0][196] : 1)/2 + (applet.positional_data != null ? applet.positional_data[0][282] : 1); 
	                applet.DrawExpandingBox(player_popup,iX,iY,iWidth,(applet.positional_data != null ? applet.positional_data[0][196] : 1), player_popup.getWidth(), player_popup.getHeight() ,player_popup.getWidth()/3,player_popup.getHeight()/3);
					applet.isUsedLightFont=false;
					Render_DrawButton( iX, iY,iWidth,(applet.positional_data != null ? applet.positional_data[0][196] : 1) , 8 , 0, applet.menu_mgr.sb_temp_render.toString(), 5 , 18);
					applet.isUsedLightFont=true;
				}
			}

			//also insurance
			i32_TotalInsuranceDollarAmount = (int) p_BJC_Seat.m_p_BJC_Money_InsuranceBet.GetPositiveDollars();
				// Insurance chips go in one pile at the seat's insurance spot, drawn only when
				// that bet is above 0.
				i32_OriginX = InsuranceChipPileXs[i32_SeatIndex];
				i32_OriginY = InsuranceChipPileYs[i32_SeatIndex];
				if ( i32_TotalInsuranceDollarAmount > 0 )
				{
					int i32_ChipIndex = 0;

					// Draw chip pile
					i32_ChipX = i32_OriginX + i32_ChipIndex;
					i32_ChipY = i32_OriginY - i32_ChipIndex;
					
					Render_DrawChip ( m_i32_TableLayout_X+i32_ChipX, i32_ChipY, i32_TotalInsuranceDollarAmount  );
					
				}
		}
	}
	
	/**
	 * Paints the table background for the current casino and the fixed HUD around it, loading any
	 * image that is missing. When the casino index differs from m_i8_CurCasino, the rules, table,
	 * bet limit and bet circle images are released first, so the loads below pick up the new
	 * casino's files, named by its reward id minus 6000. It then sets the hand advisor rows and
	 * fills the bottom bar. It stretches the table image and draws the rules, limits, HUD strip,
	 * play-mode-4 text and the three betting circles.
	 */
	public void Render_DrawTableBG()
	{
		BJC_Game p_BJC_Game = applet.m_p_BJC_Game;
		BJC_Casino p_BJC_Casino = p_BJC_Game.m_p_BJC_Casino;

		// Casino specific assets are reloaded when the casino changes
        boolean should_reload_assets_in_game = false;
        
        if ( m_i8_CurCasino != p_BJC_Casino.m_i8_CasinoIndex )
		{
            should_reload_assets_in_game = true;
        }
        
        if(should_reload_assets_in_game)
        {
        	if(rulesImage != null)
           		rulesImage.ReleaseImage(); 	
           	if(tableBg != null)
           		tableBg.ReleaseImage();   
           	if(betLimit != null)
              	betLimit.ReleaseImage();
           	if(betCircleImage != null)
           	   	   betCircleImage.ReleaseImage();           			
        }
	   	// The index is stored before the id lookup, so m_i8_CurCasino is valid for
	   	// casino__fill_color from here on.
	   	m_i8_CurCasino = (byte) p_BJC_Casino.m_i8_CasinoIndex;	
	   	
        // With reward id 6002, the table is "/table_bg_2.png" and the rules "/rules_2.png".
        int casino_id = applet.rewards_item_id[1][m_i8_CurCasino] - 6000;
        		
   	    if(tableBg == null || !tableBg.isLoaded() )
        {
   	    	if(tableBg == null)
   	    		tableBg = new GS60_Android_Image();
            tableBg.LoadImage("/table_bg_" + casino_id + ".png");            
        }	        	    
        
   	    if(rulesImage == null || !rulesImage.isLoaded() )
        {
   	    	if(rulesImage == null)
   	    		rulesImage = new GS60_Android_Image();
            rulesImage.LoadImage("/rules_" + casino_id + ".png");            
        }
   	    
        m_i32_Casino_Rule_Height = rulesImage.getHeight();
        
        m_i32_Casino_Rule_Width = rulesImage.getWidth();
        
   	    if(betCircleImage == null || !betCircleImage.isLoaded() )
        {
   	    	if(betCircleImage == null)
   	    		betCircleImage = new GS60_Android_Image();
            betCircleImage.LoadImage("/bet_circle_" + casino_id + ".png");            
        }

   	    if(betLimit == null || !betLimit.isLoaded() )
        {
   	    	if(betLimit == null)
   	    		betLimit = new GS60_Android_Image();
            betLimit.LoadImage("/bet_limits_" + casino_id + ".png");            
        }
	      	    
   	    if(hud_obj1 == null || !hud_obj1.isLoaded() )
        {
   	    	if(hud_obj1 == null)
   	    		hud_obj1 = new GS60_Android_Image();
			hud_obj1.LoadImage("/hud_obj1.png");   
        }
     
        if(hud_sb == null || !hud_sb.isLoaded() )
        {
        	if(hud_sb == null)
            	hud_sb = new GS60_Android_Image();
        	hud_sb.LoadImage("/hud_sb.png");
        }
   	    		
   	    if(hud_chips == null || !hud_chips.isLoaded() )
        {
   	    	if(hud_chips == null)
   	    		hud_chips = new GS60_Android_Image();
   	    	hud_chips.LoadImage("/hud_chip_buttons.png");
        }
   	    
   	    if(hud_insurance == null || !hud_insurance.isLoaded() )
        {
   	    	if(hud_insurance == null)
   	    		hud_insurance = new GS60_Android_Image();
   	    	hud_insurance.LoadImage("/hud_insurance_ts.png");
        }
   	    
   	    if(hud_insurance2 == null || !hud_insurance2.isLoaded() )
        {
   	    	if(hud_insurance2 == null)
   	    		hud_insurance2 = new GS60_Android_Image();
   	    	hud_insurance2.LoadImage("/hud_insurance2_ts.png");
        }
   	    
   	 // The bet-setting HUD image comes from one of two files, chosen by applet.allow_key_control.
   	 if(!applet.allow_key_control )
   	 {
   	    if(hud_setbet == null || !hud_setbet.isLoaded() )
        {
   	    	if(hud_setbet == null)
   	            	hud_setbet = new GS60_Android_Image();
   	    	hud_setbet.LoadImage("/hud_setbet_ts.png");
        }
   	 }
   	 else
   	 {
         if(hud_setbet == null || !hud_setbet.isLoaded() )
         {
        	 if(hud_setbet == null)
        		 hud_setbet = new GS60_Android_Image();
        	 hud_setbet.LoadImage("/hud_setbet.png");
         }
         
   	 }

	   	    if(handTotalBgImage == null || !handTotalBgImage.isLoaded() )
	        {
	   	    	if(handTotalBgImage == null)
	   	    		handTotalBgImage = new GS60_Android_Image();
	   	    	handTotalBgImage.LoadImage("/hud_countcircle.png");
	        }

	   	    if(handBgImage_Dealer == null || !handBgImage_Dealer.isLoaded() )
	        {
	   	    	if(handBgImage_Dealer == null)
	   	    		handBgImage_Dealer = new GS60_Android_Image();
	   	    	handBgImage_Dealer.LoadImage("/hud_dealercount.png");
	        }
	  

		   	 if( hudBlacjackImage == null || ! hudBlacjackImage.isLoaded() )
		        {
		   	    	if(hudBlacjackImage == null)
		   	    		hudBlacjackImage = new GS60_Android_Image();
		   	    	hudBlacjackImage.LoadImage("/hud_blackjack.png");
		   	 }
		
		
			//draw rules
		
	        int iGap=3;
	        int iYPos=9999;
	        
	        iRulesStartY = (int) (m_i32_Casino_Rule_Height/12);
	        while ( (iRulesStartY + iGap + m_i32_Casino_Rule_Height )  >  iYPos )
	        {
	        	iRulesStartY--;
	        }
	
	        // The rules image is drawn from a quarter of the screen height less 30, plus
	        // positional_data[0][138]; a 320-pixel screen gives 50 before that offset.
	        iRulesStartY = (applet.dph_screen_h__use_macro_instead>>2) -30;
      
        // The dealer advisor rows come from positional_data, and the player and advice rows sit
        // fixed distances above the screen bottom.
        m_i16_HandAdvisor_Dealer_Cards_Y = (short) ( (applet.positional_data != null ? applet.positional_data[0][152] : 1) );
        m_i16_HandAdvisor_Dealer_Text_Y  = (short) ( (applet.positional_data != null ? applet.positional_data[0][154] : 1) );
        m_i16_HandAdvisor_Player_Cards_Y = (short) ( applet.dph_screen_h__use_macro_instead- 130 );
        m_i16_HandAdvisor_Player_Text_Y  = (short) ( applet.dph_screen_h__use_macro_instead- 82 );
        m_i16_HandAdvisor_Advisor_Text_Y = (short) ( applet.dph_screen_h__use_macro_instead - 30 );

        applet.SetColor(0x000000);
        // The bottom positional_data[0][155] pixels are filled black, and the table image is
        // stretched over the screen above that strip.
        applet.FillRect(0, applet.dph_screen_h__use_macro_instead - (applet.positional_data != null ? applet.positional_data[0][155] : 1), applet.dph_screen_w__use_macro_instead, (applet.dph_screen_h__use_macro_instead - (applet.dph_screen_h__use_macro_instead - (applet.positional_data != null ? applet.positional_data[0][155] : 1))));

        applet.DrawExpandingBox(tableBg,m_i32_TableLayout_X,0,applet.dph_screen_w__use_macro_instead, applet.dph_screen_h__use_macro_instead - (applet.positional_data != null ? applet.positional_data[0][155] : 1)  , tableBg.getWidth(), tableBg.getHeight() ,tableBg.getWidth()/3,tableBg.getHeight()/3);
		
		// The rules are blended at alpha 175 of 255, and alpha is set back to 255 so later draws
		// are not left blended.
		applet.SetAlpha(175);
        rulesImage.DrawImage(m_i32_TableLayout_X+((applet.dph_screen_w__use_macro_instead - m_i32_Casino_Rule_Width)/2) ,iRulesStartY+(applet.positional_data != null ? applet.positional_data[0][138] : 1),0xffffff, 0);
		
        applet.SetAlpha(255);

		betLimit.DrawImage( m_i32_TableLayout_X, 0, 0xffffff, 0);

		// Bottom hud bar, left part
		int width = hud_obj1.getWidth();
	    int height = hud_obj1.getHeight();

	    // The left part of the HUD strip is tiled leftward from positional_data[0][159] minus
	    // [157] until x reaches positional_data[0][158]. With a seat selected outside play mode 2,
	    // it repeats a positional_data[0][156]-wide slice from hud_obj1's left edge. Otherwise it
	    // repeats the part of the image to the right of its first positional_data[0][157] pixels.
	    int loop_s = ((applet.positional_data != null ? applet.positional_data[0][159] : 1) - (applet.positional_data != null ? applet.positional_data[0][157] : 1));
	    int loop_e = (applet.positional_data != null ? applet.positional_data[0][158] : 1);
	    int loop_w = width - (applet.positional_data != null ? applet.positional_data[0][157] : 1);

	    int destY = applet.dph_screen_h__use_macro_instead - height;
	    
	    for(int destX = 0+loop_s; destX > loop_e; )
	    {
	    	if(applet.m_p_BJC_Game.m_i8_TableSelectSeatIndex != -1 && p_BJC_Casino.m_i8_PlayMode != 2)
	    	{
	    		hud_obj1.DrawSubImage(destX-(applet.positional_data != null ? applet.positional_data[0][156] : 1), destY, (applet.positional_data != null ? applet.positional_data[0][156] : 1), height, destX-(applet.positional_data != null ? applet.positional_data[0][156] : 1), destY, 0xffffff, 0);
				applet.NoClip();			
	    		destX-=(applet.positional_data != null ? applet.positional_data[0][156] : 1);
	    	}
	    	else
	    	{
	    		hud_obj1.DrawSubImage(destX-loop_w, destY, loop_w, height, destX-width, destY, 0xffffff, 0);
				applet.NoClip();	    		
	    		destX-=loop_w;
	    	}
	    }
	    
	    // Bottom hud bar, right part
	    loop_s = (applet.positional_data != null ? applet.positional_data[0][159] : 1);
	    // The right part is tiled rightward up to the screen width minus positional_data[0][158],
	    // using the image beyond its first positional_data[0][157] pixels. With a seat selected
	    // outside play mode 2, the whole image is drawn once first and tiling starts at its end;
	    // otherwise tiling starts at positional_data[0][158].
	    loop_e = applet.dph_screen_w__use_macro_instead - (applet.positional_data != null ? applet.positional_data[0][158] : 1);
	    int loop_h = width - (applet.positional_data != null ? applet.positional_data[0][157] : 1);

			    if(applet.m_p_BJC_Game.m_i8_TableSelectSeatIndex != -1 && p_BJC_Casino.m_i8_PlayMode != 2)
			    {
			        hud_obj1.DrawImage((applet.positional_data != null ? applet.positional_data[0][159] : 1)-(applet.positional_data != null ? applet.positional_data[0][157] : 1), applet.dph_screen_h__use_macro_instead - height, 0xffffff, 0);
			        loop_s += loop_h;
			    }
			    else
			    {
			    	loop_s = (applet.positional_data != null ? applet.positional_data[0][158] : 1);
			    }
		    
	    
	    for(int destX = loop_s; destX < loop_e;)
	    {
    		hud_obj1.DrawSubImage(destX, destY, loop_h, height, destX-(applet.positional_data != null ? applet.positional_data[0][157] : 1), destY, 0xffffff, 0);	    		
			applet.NoClip();	    	
    		destX+=loop_h;
	    }	
	    
	    StringBuffer sb = new StringBuffer(16);
		// In play mode 4, text 609 is followed by the deals completed on table 0 and the deals set
		// for the current round. A nonzero rank is shown after text 608 with a suffix chosen by
		// its last digit: 22 gives "22nd" and 4 gives "4th".
		if ( p_BJC_Casino.m_i8_PlayMode == 4 )
		{
	    	
	    	applet.bjc_font_light.SetFontAndColor(0x000000, 0xffffff, 0);
	    	
			sb.setLength(0);
			applet.external_text_mgr.AppendStringBuffer(sb, 0, 609); 
			if ( p_BJC_Casino.m_i8_PlayMode == 4 )
			{
				sb.append(p_BJC_Casino.m_pp_BJC_Tablex4[0].m_i8_TotalDealsCompleted);
				sb.append("/");
				sb.append(p_BJC_Casino.m_DealsNumPerRound[p_BJC_Casino.m_i8_TournamentRoundCompleted] );
			}	    	
			applet.DrawString(sb.toString(), (applet.positional_data != null ? applet.positional_data[0][178] : 1),(applet.positional_data != null ? applet.positional_data[0][179] : 1), 0);
	    	
			if ((p_BJC_Casino.m_i8_PlayMode == 4 ) && (p_BJC_Casino.m_i8_YourRank != 0 ))
			{
				sb.setLength(0);
				applet.external_text_mgr.AppendStringBuffer(sb, 0, 608); 
				sb.append(p_BJC_Casino.m_i8_YourRank );
				if(p_BJC_Casino.m_i8_YourRank%10 == 1)
				{
					sb.append("st");
				}
				else if(p_BJC_Casino.m_i8_YourRank%10 == 2)
				{
					sb.append("nd");
				}
				else if(p_BJC_Casino.m_i8_YourRank%10 == 3)
				{
					sb.append("rd");
				}
				else
				{
					sb.append("th");
				}
					
		    	
    			applet.DrawString(sb.toString(), (applet.positional_data != null ? applet.positional_data[0][180] : 1),(applet.positional_data != null ? applet.positional_data[0][181] : 1), 0);	
			}			
		}		

		
		boolean b = false;

		BJC_Table p_BJC_Table  = p_BJC_Casino.m_pp_BJC_Tablex4[m_i32_TableLayout_DrawTableIndex];
        	    
		   // Each circle shows its first frame, or its second while that seat is active and the
		   // table state is between 24 and 32.
		   for(int i=0;i < 3;i++)
		    {
			   b = false;
                if ( p_BJC_Table.m_i8_ActiveSeatIndex == i &&  (p_BJC_Table.m_i8_TableState >= 24) && (p_BJC_Table.m_i8_TableState <= 32) )
				{
                    b = true ;
                }
               
			   betCircleImage.DrawSubImage(m_i32_TableLayout_X+BettingCircleXs[i], BettingCircleYs[i], betCircleImage.getWidth()/2, betCircleImage.getHeight(),m_i32_TableLayout_X+BettingCircleXs[i]-(b?betCircleImage.getWidth()/2:0), BettingCircleYs[i], 0xffffff, 0);
			   applet.NoClip();			
		    }		

	}
	
	/**
	 * When no seat is selected, covers the screen with tiles of the mask image. While
	 * m_i8_SwitchFlag is 0, it also shows text 25 in a centered popup, registers hotspot 1 over
	 * the area above the bottom bar, and draws the right soft button. The mask image needs a
	 * nonzero width and height, because the tiling steps by its size.
	 */
	public void Render_DrawTableMask()
	{
		int i32_GraphicsX;
		int i32_GraphicsY;
		int iWidth,iHeight;
		BJC_Game p_BJC_Game = applet.m_p_BJC_Game;

		iWidth =  m_PTR_GS60_Image__IDB_BJC_MASK.getWidth();
		iHeight =  m_PTR_GS60_Image__IDB_BJC_MASK.getHeight();


	if ( applet.m_p_BJC_Game.m_i8_TableSelectSeatIndex == -1 )
        {
			// Tiles start at 0 and step by the image size, so the last row and column overhang the
			// screen edge when the size does not divide it.
			for ( i32_GraphicsY = 0; i32_GraphicsY < applet.dph_screen_h__use_macro_instead; i32_GraphicsY = i32_GraphicsY + iHeight)
			{
				for ( i32_GraphicsX = 0; i32_GraphicsX < applet.dph_screen_w__use_macro_instead; i32_GraphicsX = i32_GraphicsX + iWidth)
				{
					m_PTR_GS60_Image__IDB_BJC_MASK.DrawImage(i32_GraphicsX, i32_GraphicsY,0xffffff,0);
				}
			}
			if(applet.dph_screen_h__use_macro_instead % iHeight!=0)
			{
				for ( i32_GraphicsX =0; i32_GraphicsX < applet.dph_screen_w__use_macro_instead/iWidth;++i32_GraphicsX )
				{
					m_PTR_GS60_Image__IDB_BJC_MASK.DrawSubImage(i32_GraphicsX*iWidth, i32_GraphicsY*iHeight, iWidth, iHeight, i32_GraphicsX*iWidth, i32_GraphicsY*iHeight, 0xffffff,0);
					applet.NoClip();	
				}
				if((applet.dph_screen_w__use_macro_instead % iWidth!=0))
				{
					m_PTR_GS60_Image__IDB_BJC_MASK.DrawSubImage(i32_GraphicsX*iWidth, i32_GraphicsY*iHeight, iWidth, iHeight, i32_GraphicsX*iWidth, i32_GraphicsY*iHeight, 0xffffff,0);
					applet.NoClip();	
				}
			}
			// Draw the prompt over the masked table
            if (p_BJC_Game.m_i8_SwitchFlag == 0 )
			{
            	applet.bjc_font_light.SetFontAndColor(0xffffff, 0, 0);
            	
            	applet.menu_mgr.sb_temp_render.setLength(0);
    			applet.external_text_mgr.AppendStringBuffer(applet.menu_mgr.sb_temp_render, 0, 25);
    			
				// The text is wrapped once with drawing off to learn its height, which is used to
				// center the popup vertically; the same call with drawing on then renders it
				// centered on the screen's middle x.
				int text_height = applet.DrawWrappedText(false, applet.menu_mgr.sb_temp_render.toString(), 0,0,applet.dph_screen_w__use_macro_instead-2*(applet.positional_data != null ? applet.positional_data[0][215] : 1),applet.dph_screen_h__use_macro_instead,0,0,applet.GetFontHeight()>>1,0,1,-1);				
				
				// A 60-pixel block on a 320-pixel screen starts at y 130.
				int y=(applet.dph_screen_h__use_macro_instead-text_height)/2;
            	
                if(small_popup == null || !small_popup.isLoaded() )
                {
                	if(small_popup == null)
                		small_popup = new GS60_Android_Image();
                    small_popup.LoadImage("/small_popup.png");
                }
                applet.DrawExpandingBox(small_popup,(applet.positional_data != null ? applet.positional_data[0][215] : 1)-(applet.positional_data != null ? applet.positional_data[0][176] : 1),y- (applet.positional_data != null ? applet.positional_data[0][176] : 1),applet.dph_screen_w__use_macro_instead-2*(applet.positional_data != null ? applet.positional_data[0][215] : 1)+2*(applet.positional_data != null ? applet.positional_data[0][176] : 1),text_height+2*(applet.positional_data != null ? applet.positional_data[0][176] : 1), small_popup.getWidth(), small_popup.getHeight() ,small_popup.getWidth()/3,small_popup.getHeight()/3);
                
                applet.Touchscreen_HotspotRegistry_AddHotspot((applet.positional_data != null ? applet.positional_data[0][215] : 1)-(applet.positional_data != null ? applet.positional_data[0][176] : 1),0,applet.dph_screen_w__use_macro_instead-2*(applet.positional_data != null ? applet.positional_data[0][215] : 1)+2*(applet.positional_data != null ? applet.positional_data[0][176] : 1),applet.dph_screen_h__use_macro_instead - (applet.positional_data != null ? applet.positional_data[0][155] : 1), 1, 24);

 				applet.DrawWrappedText(true, applet.menu_mgr.sb_temp_render.toString(), applet.dph_screen_w__use_macro_instead>>1,y,applet.dph_screen_w__use_macro_instead-2*(applet.positional_data != null ? applet.positional_data[0][215] : 1),applet.dph_screen_h__use_macro_instead,0,0,applet.GetFontHeight()>>1,0,1,-1);				

				Render_DrawIngameSoftButton(1);
            }
		}
				
	}

	/**
	 * Draws the table messages, the achievement popup and the user's input controls. Messages for
	 * seats 0 to 2 are placed at the hand that produced them; any other seat index puts them a
	 * quarter of the way down the screen. Controls are drawn only when the table is unshifted and
	 * is the user's table, and each only while it is active and not yet committed.
	 */
	public void Render_DrawTableNotifications ()
	{
		int i32_Message_CenterX,i32_Message_CenterY;
		BJC_Table p_BJC_Table;
		BJC_Game p_BJC_Game = applet.m_p_BJC_Game;
		BJC_Casino p_BJC_Casino = p_BJC_Game.m_p_BJC_Casino;

		p_BJC_Table = p_BJC_Casino.m_pp_BJC_Tablex4[m_i32_TableLayout_DrawTableIndex];

		// Determine where text should start
		if ( p_BJC_Table.m_i8_MessageSeatIndex >= 0 )
		{
			if ( p_BJC_Table.m_i8_MessageSeatIndex < 3 )
			{
				// The message center sits one pixel above the bottom of the seat's circle, at the
				// stored hand center plus the table offset.
				i32_Message_CenterY = BettingCircleYs[p_BJC_Table.m_i8_MessageSeatIndex]+m_i32_TableLayout_BettingCircleR/1-1;
				i32_Message_CenterX = m_i32_TableLayout_X+Render_GetHandXCenterPos(p_BJC_Table.m_i8_MessageSeatIndex, p_BJC_Table.m_i8_MessageHandIndex);
			}
			else 
			{
				i32_Message_CenterX = m_i32_TableLayout_X+applet.dph_screen_w__use_macro_instead/2;
				i32_Message_CenterY = applet.dph_screen_h__use_macro_instead/4;
			}
		}
		else 
		{
			i32_Message_CenterX = m_i32_TableLayout_X+applet.dph_screen_w__use_macro_instead/2;
			i32_Message_CenterY = applet.dph_screen_h__use_macro_instead/4;
		}

		// Draw text
		if ( p_BJC_Table.m_i32_Message != 0 )
		{
			// Style 65 draws the message unfilled and left-aligned with no hotspot, and the three
			// blank lines are disabled by style 0.
			Render_DrawDialogText(i32_Message_CenterX,
								  i32_Message_CenterY, 
								  0,
								  0,
								  applet.external_text_mgr.GetString( 0, p_BJC_Table.m_i32_Message ),
								  65,
								  " ",0,
								  " ",0,
								  " ",0);
		}
		// Illustration text uses style 1, which decodes to the same look as 65, and it can appear
		// together with a table message at the same spot.
		if ( p_BJC_Game.m_p_BJC_UserControlIllustration.m_Message_Text.length() != 0 )
		{
			Render_DrawDialogText(i32_Message_CenterX,
					  i32_Message_CenterY, 
					  0,
					  0,
					  p_BJC_Game.m_p_BJC_UserControlIllustration.m_Message_Text.toString(),
					  1,
					  " ",0,
					  " ",0,
					  " ",0);
		}
		
		byte iTableState = p_BJC_Table.m_i8_TableState;
		// Popup listing the achievements unlocked since the last shuffle
		if(iTableState == 56)
		{
			// The popup shows one page of achievements starting at achievement_popup_cur_ach, with
			// at most positional_data[0][199] entries per page. A first pass measures the wrapped
			// names to size the frame. A second pass draws them with their credit values, plus
			// blinking arrows that register hotspots 10 and 11 when earlier or later entries
			// exist.
			int i,w,h;
    	    applet.bjc_font_light.SetFontAndColor(0x000000, 0xffffff, 0);
        
        	if(applet.menu_mgr.menuVScrollArrowImage == null || !applet.menu_mgr.menuVScrollArrowImage.isLoaded() )
        	{
        		if(applet.menu_mgr.menuVScrollArrowImage == null)
        			applet.menu_mgr.menuVScrollArrowImage = new GS60_Android_Image();
        		applet.menu_mgr.menuVScrollArrowImage.LoadImage("/menu_arrows.png");
        	}

        	// With 7 new achievements, 5 per page and the page starting at 5, this page holds 2.
        	int max_num_of_ach_this_page = applet.num_of_achievements_since_last_shuffling - applet.achievement_popup_cur_ach;
        	if( max_num_of_ach_this_page > (applet.positional_data != null ? applet.positional_data[0][199] : 1) )
        	{
        		max_num_of_ach_this_page = (applet.positional_data != null ? applet.positional_data[0][199] : 1);
        	}
        	
			int total_height = (applet.positional_data != null ? applet.positional_data[0][197] : 1)+(applet.positional_data != null ? applet.positional_data[0][198] : 1);
			
			// After the measuring pass this holds the last entry's credit width, which also
			// narrows the title's wrap width below.
			int credit_val_width = 0;
	        
			StringBuffer sb = new StringBuffer(128);
			
			for(i = applet.achievement_popup_cur_ach; i < applet.achievement_popup_cur_ach + max_num_of_ach_this_page; i++)
			{
				// Measures the credits text
				sb.setLength(0);
	        	sb.append(applet.new_ach_credits[i]) ;        		       	
	        	credit_val_width = applet.GetStringWidth(sb.toString());

				// Adds names
	        	sb.setLength(0);
	        	sb.append("- ");
	        	sb.append(applet.achievements_names[applet.new_ach_since_last_shuffling[i]]) ;
	        	
				total_height += applet.DrawWrappedText(false, sb.toString(), 0,0,applet.dph_screen_w__use_macro_instead-(applet.positional_data != null ? applet.positional_data[0][258] : 1)-(applet.positional_data != null ? applet.positional_data[0][205] : 1)-credit_val_width,applet.dph_screen_h__use_macro_instead,0,0,(applet.positional_data != null ? applet.positional_data[0][200] : 1),0,0,-1);				
			}
			
	        if(applet.popup_frame == null || !applet.popup_frame.isLoaded() )
	        {
	        	if(applet.popup_frame == null)
	        		applet.popup_frame = new GS60_Android_Image();
	        	applet.popup_frame.LoadImage("/popup_frame.png");
	        }
	        
			// Shift binds more loosely than subtraction, so the frame's x works out to (W - (W -
			// 34)) >> 1, which is 17 for any width W, and the text x below is 17 plus
			// positional_data[0][204]. The frame is W - 34 wide and sits a third of the leftover
			// height down.
			applet.DrawExpandingBox(applet.popup_frame,applet.dph_screen_w__use_macro_instead-(applet.dph_screen_w__use_macro_instead-34)>>1,(applet.dph_screen_h__use_macro_instead-total_height)/3, applet.dph_screen_w__use_macro_instead-34, total_height, applet.popup_frame.getWidth(), applet.popup_frame.getHeight() ,applet.popup_frame.getWidth()/3,applet.popup_frame.getHeight()/3);
	        
			int y = (applet.positional_data != null ? applet.positional_data[0][201] : 1) + ((applet.dph_screen_h__use_macro_instead-total_height)/3);
			int x = (applet.dph_screen_w__use_macro_instead-(applet.dph_screen_w__use_macro_instead-34)>>1)+(applet.positional_data != null ? applet.positional_data[0][204] : 1);
			
	        if(applet.achievement_trophy == null || !applet.achievement_trophy.isLoaded() )
	        {
	        	if(applet.achievement_trophy == null)
	        		applet.achievement_trophy = new GS60_Android_Image();
	        	applet.achievement_trophy.LoadImage("/trophy.png");
	        }
	        
	        applet.achievement_trophy.DrawImage((applet.dph_screen_w__use_macro_instead-applet.achievement_trophy.getWidth())>>1,y,0xffffff,0);
	        y += (applet.positional_data != null ? applet.positional_data[0][202] : 1);

			sb.setLength(0);
			applet.external_text_mgr.AppendStringBuffer(sb, 0, 606);	        		
	        y += applet.DrawWrappedText(true, sb.toString(),x,y,applet.dph_screen_w__use_macro_instead-(applet.positional_data != null ? applet.positional_data[0][258] : 1)-(applet.positional_data != null ? applet.positional_data[0][205] : 1)-credit_val_width,applet.dph_screen_h__use_macro_instead,0,0,0,0,0,-1);																

			sb.setLength(0);
			applet.external_text_mgr.AppendStringBuffer(sb, 0, 575);
			applet.DrawString(sb.toString(), applet.dph_screen_w__use_macro_instead>>1,y, 1);
			
			//CREDIT SYMBOL
            if(applet.menu_rewards_credit == null || !applet.menu_rewards_credit.isLoaded() )
            {
            	if(applet.menu_rewards_credit == null)
            		applet.menu_rewards_credit = new GS60_Android_Image();
            	applet.menu_rewards_credit.LoadImage("/currency_reward_credits.png");
            }
			y += (applet.positional_data != null ? applet.positional_data[0][203] : 1);

            w = applet.menu_mgr.menuVScrollArrowImage.getWidth()>>1;
            h = applet.menu_mgr.menuVScrollArrowImage.getHeight()>>1;
            
        	// Scroll arrows blink every half second
            int flash_state = 0;
            // Masking to 31 bits keeps the value non-negative before % 1000, and the arrows switch
            // frames every 500 ms: at 1234 ms the remainder 234 selects frame 1.
            if((((int)SystemClock.uptimeMillis() & 0x7FFFFFFF) % 1000) < 500)
            	flash_state = 1;
          
			// The up arrow appears only after the first page, and the down arrow below the list
			// only when entries remain after this page.
			if(applet.achievement_popup_cur_ach > 0 )
			{
	            applet.menu_mgr.menuVScrollArrowImage.DrawSubImage((applet.dph_screen_w__use_macro_instead-w)>>1, y-h-1, w, h, (applet.dph_screen_w__use_macro_instead-w)>>1,  y-h-1-(flash_state*h), 0xffffff, 0);								
				applet.NoClip();	
				applet.Touchscreen_HotspotRegistry_AddHotspot((applet.dph_screen_w__use_macro_instead-w)>>1, y-h-1, w, h, 10, 24);
			}

			for(i = applet.achievement_popup_cur_ach; i < applet.achievement_popup_cur_ach + max_num_of_ach_this_page; i++)
			{
				// Draws the credits text
				sb.setLength(0);
	        	sb.append(applet.new_ach_credits[i]) ;        		       	
	        	credit_val_width = applet.GetStringWidth(sb.toString());
				
				// Credits are drawn in a column positional_data[0][258] from the right edge, with
				// the credit symbol just after, and names wrap in the space to the left of the
				// measured credit width.
				applet.DrawString(sb.toString(),applet.dph_screen_w__use_macro_instead-(applet.positional_data != null ? applet.positional_data[0][258] : 1) + x, y, 2);		
				
	            applet.menu_rewards_credit.DrawImage(applet.dph_screen_w__use_macro_instead-(applet.positional_data != null ? applet.positional_data[0][258] : 1) + x + 2,y+2,0xffffff, 0);

				// Adds names
	        	sb.setLength(0);												
	        	sb.append("- ");
				sb.append(applet.achievements_names[applet.new_ach_since_last_shuffling[i]]) ;
					       	
				y += applet.DrawWrappedText(true, sb.toString(),x,y,applet.dph_screen_w__use_macro_instead-(applet.positional_data != null ? applet.positional_data[0][258] : 1)-(applet.positional_data != null ? applet.positional_data[0][205] : 1)-credit_val_width,applet.dph_screen_h__use_macro_instead,0,0,(applet.positional_data != null ? applet.positional_data[0][200] : 1),0,0,-1);
					
			}

			if(applet.num_of_achievements_since_last_shuffling > applet.achievement_popup_cur_ach + (applet.positional_data != null ? applet.positional_data[0][199] : 1) )
			{
	            applet.menu_mgr.menuVScrollArrowImage.DrawSubImage((applet.dph_screen_w__use_macro_instead-w)>>1, y+1, w, h, ((applet.dph_screen_w__use_macro_instead-w)>>1)-w,  y+1-(flash_state*h), 0xffffff, 0);												
				applet.NoClip();	
				applet.Touchscreen_HotspotRegistry_AddHotspot((applet.dph_screen_w__use_macro_instead-w)>>1, y+1, w, h, 11, 24);
			}
			
			Render_DrawIngameSoftButton(1);
	        
			if(hud_achievement == null || !hud_achievement.isLoaded() )
	        {
	        	if(hud_achievement == null)
	        		hud_achievement = new GS60_Android_Image();
	        	hud_achievement.LoadImage("/hud_achievements.png");
	        }

	        w = hud_achievement.getWidth() ;
	        h = hud_achievement.getHeight();

            hud_achievement.DrawImage((applet.dph_screen_w__use_macro_instead-w)/2,applet.dph_screen_h__use_macro_instead-h,0xffffff,0);
			// The achievement label goes at the bottom center, and the middle soft button is
			// marked as drawn.
			applet.middle_soft_btn_is_drawn = true;
		}

		// Input controls appear only on the user's own table while the table offset is 0, and each
		// control is skipped once the user has committed it.
		if ( m_i32_TableLayout_X == 0 && m_i32_TableLayout_UserTableIndex == m_i32_TableLayout_DrawTableIndex )
		{
			if ( p_BJC_Game.m_p_BJC_UserControlBet.IsActive() != 0 && p_BJC_Game.m_p_BJC_UserControlBet.UserHasCommit() == 0 )
			{
				p_BJC_Game.m_p_BJC_UserControlBet.Draw(p_BJC_Game, this);
			}
			if ( p_BJC_Game.m_p_BJC_UserControlDeal.IsActive() != 0 && p_BJC_Game.m_p_BJC_UserControlDeal.UserHasCommit() == 0 )
			{
				p_BJC_Game.m_p_BJC_UserControlDeal.Draw(p_BJC_Game, this);
			}
			if ( p_BJC_Game.m_p_BJC_UserControlInsurance.IsActive() != 0 && p_BJC_Game.m_p_BJC_UserControlInsurance.UserHasCommit() == 0 )
			{
				p_BJC_Game.m_p_BJC_UserControlInsurance.Draw(p_BJC_Game, this);
			}
			if ( p_BJC_Game.m_p_BJC_UserControlAction.IsActive() != 0 && p_BJC_Game.m_p_BJC_UserControlAction.UserHasCommit() == 0 )
			{
				p_BJC_Game.m_p_BJC_UserControlAction.Draw(p_BJC_Game, this);
			}
			if ( p_BJC_Game.m_p_BJC_UserControlLastBet.IsActive() != 0 && p_BJC_Game.m_p_BJC_UserControlLastBet.UserHasCommit() == 0 )
			{
				p_BJC_Game.m_p_BJC_UserControlLastBet.Draw(p_BJC_Game, this);
			}
			if ( p_BJC_Game.m_p_BJC_UserControlIllustration.IsActive() != 0 && p_BJC_Game.m_p_BJC_UserControlIllustration.UserHasCommit() == 0 )
			{
				p_BJC_Game.m_p_BJC_UserControlIllustration.Draw(p_BJC_Game, this);
			}
		}
	}

	/**
	 * Computes every seat position for the table at horizontal offset x from the screen size, the
	 * bet circle image and positional_data, and records which table is drawn and where the user
	 * sits. The bet circle image and the card size from LoadCardbackAsset must already be set,
	 * since they feed the positions here.
	 */
	public void Render_ComputeTableLayout(int x, int i32_TableIndex)
	{
		BJC_Game p_BJC_Game = applet.m_p_BJC_Game;

		m_i32_TableLayout_UserTableIndex = p_BJC_Game.m_p_BJC_Casino.GetUserCurrentTableIndex();
		m_i32_TableLayout_DrawTableIndex = i32_TableIndex;
		m_i32_TableLayout_X = x;

		m_i32_TableLayout_BettingCircleR = betCircleImage.getHeight();
		
	    m_i32_TableLayout_BettingCircleWidth          = betCircleImage.getWidth()/2;

		// The middle circle sits lowest, its image height plus positional_data[0][151] above the
		// screen bottom, and the side circles sit half a circle higher.
		BettingCircleYs[1] = applet.dph_screen_h__use_macro_instead-m_i32_TableLayout_BettingCircleR - (applet.positional_data != null ? applet.positional_data[0][151] : 1);
		BettingCircleYs[0] = BettingCircleYs[1]-m_i32_TableLayout_BettingCircleR/2;
		BettingCircleYs[2] = BettingCircleYs[1]-m_i32_TableLayout_BettingCircleR/2;

		// Circles are centered at 5/6, 3/6 and 1/6 of the screen width, so seat 0 is on the right.
		// On a 240-wide screen with a 60-wide image (two 30-wide frames), the left edges are 200 -
		// 15 = 185, 120 - 15 = 105 and 40 - 15 = 25.
		BettingCircleXs[0] = ((applet.dph_screen_w__use_macro_instead*5/6))-m_i32_TableLayout_BettingCircleWidth/ 2;
		BettingCircleXs[1] = (applet.dph_screen_w__use_macro_instead*3/6)-m_i32_TableLayout_BettingCircleWidth/ 2;
		BettingCircleXs[2] = (applet.dph_screen_w__use_macro_instead*1/6)-m_i32_TableLayout_BettingCircleWidth/ 2;

        // Chip size comes from the chip image
        if(m_PTR_GS60_Image__IDB_BJC_CHIP_FONT == null || !m_PTR_GS60_Image__IDB_BJC_CHIP_FONT.isLoaded() )
        {
        	if(m_PTR_GS60_Image__IDB_BJC_CHIP_FONT == null)
        		m_PTR_GS60_Image__IDB_BJC_CHIP_FONT = new GS60_Android_Image();        	
        	m_PTR_GS60_Image__IDB_BJC_CHIP_FONT.LoadImage("/chips.png");
        }
        
    	m_i32_TableLayout_ChipWidth = m_PTR_GS60_Image__IDB_BJC_CHIP_FONT.getWidth();
   	    // The chip strip stacks 8 rows, one per entry of applet.ChipNominations, so a chip is an
   	    // eighth of the strip's height.
   	    m_i32_TableLayout_ChipHeight = m_PTR_GS60_Image__IDB_BJC_CHIP_FONT.getHeight() / 8;
            
   	    for ( int index = 0 ; index < 3 ; index++ )
        {
		// Chip piles are centered vertically on each circle.
		ChipPileYs[index] = BettingCircleYs[index] + m_i32_TableLayout_BettingCircleR/2 - m_i32_TableLayout_ChipHeight/2;
		ChipPileXs[index] = BettingCircleXs[index] + m_i32_TableLayout_BettingCircleWidth/2;
        }

		// Location of dealer card
		m_i32_TableLayout_DealerCardPileBasicOriginX = BettingCircleXs[1]-m_i32_TableLayout_CardWidth/ 2 - 2;
		// The dealer row's Y comes from positional_data; Render_DrawTableCards centers the
		// dealer's cards in the middle third on its own.
		m_i32_TableLayout_DealerCardPileBasicOriginY = (applet.positional_data != null ? applet.positional_data[0][153] : 1);

		// Insurance chip piles
		for ( int i32_i=0; i32_i < 3; i32_i++)
		{
				InsuranceChipPileXs[i32_i] = BettingCircleXs[i32_i];
		}
		InsuranceChipPileYs[0] = (applet.positional_data != null ? applet.positional_data[0][191] : 1);
		// Insurance piles line up with the circles horizontally, the middle one half a circle
		// lower than the sides, mirroring the circle heights.
		InsuranceChipPileYs[1] = InsuranceChipPileYs[0] + m_i32_TableLayout_BettingCircleR/2;
		InsuranceChipPileYs[2] = InsuranceChipPileYs[0];
		
		for ( int index = 0; index < 3; index++ )
		{
			// Each seat's bottom card sits one pixel above its circle.
			CardPileBasicOriginYs[index] = BettingCircleYs[index] -  1 - m_i32_TableLayout_CardHeight;
			CardPileBasicOriginXs[index] = BettingCircleXs[index];
		}

		m_i32_TableLayout_ShoeX= ( applet.dph_screen_w__use_macro_instead )-(10 - (applet.positional_data != null ? applet.positional_data[0][146] : 1));

		for ( int index = 0; index < 3; index++)
		{
			// Name labels sit at fixed positional_data offsets from each circle.
			NameYs[index] = BettingCircleYs[index] + (applet.positional_data != null ? applet.positional_data[0][173] : 1);
			NameXs[index] = BettingCircleXs[index] + (applet.positional_data != null ? applet.positional_data[0][172] : 1);
		}
	}

	/**
	 * Draws one full table frame at horizontal offset x. Layout comes first, because every later
	 * pass reads the positions it sets. Then come the background and circles, the count when the
	 * user sits at a table, the shoe, names, chips, cards and messages. The mask covers the table
	 * when m_i8_SwitchFlag is 0 or the table drawn is not the one the player is in, and the soft
	 * buttons come last.
	 */
	public void Render_DrawTable(int x, int i32_TableIndex)
	{
		BJC_Game p_BJC_Game = applet.m_p_BJC_Game;
		BJC_Casino p_BJC_Casino = p_BJC_Game.m_p_BJC_Casino;

		Render_ComputeTableLayout(x, i32_TableIndex);

		Render_DrawTableFelt();
		Render_DrawTableBettingCircles();

		if (applet.m_p_BJC_Game.m_p_BJC_Casino.GetUserCurrentTableIndex() != -1)
		{
			Render_DrawStats();   
		}
        
		Render_DrawTableShoe();

		Render_DrawTableNames();
		
		Render_DrawTableChips();

        Render_DrawTableCards();
            
		Render_DrawTableNotifications();


		if ( p_BJC_Game.m_i8_SwitchFlag == 0 || p_BJC_Game.m_i8_InTableIndex != i32_TableIndex )
		{
			Render_DrawTableMask();
		}
        
	
		   // An OK label with hotspot 1 and the right soft button appear during a play-mode-1
		   // illustration or while play mode 2 has dialogs open, unless the action control is
		   // active.
		   if((((p_BJC_Casino.m_i8_PlayMode == 1)&&(p_BJC_Game.m_p_BJC_UserControlIllustration.IsActive() != 0))||(p_BJC_Casino.m_i8_PlayMode == 2 && applet.dialogs.size() != 0))  && p_BJC_Game.m_p_BJC_UserControlAction.IsActive()  == 0 )
		   {
				{
					Render_DrawIngameSoftButton(1);
			        if(applet.menu_bottom_label__ok == null || !applet.menu_bottom_label__ok.isLoaded() )
	                {
	                	if(applet.menu_bottom_label__ok == null)
	                		applet.menu_bottom_label__ok = new GS60_Android_Image();
	                    applet.menu_bottom_label__ok.LoadImage("/menu_ok_ts.png");
	                }
	                applet.menu_bottom_label__ok.DrawImage((applet.dph_screen_w__use_macro_instead - applet.menu_bottom_label__ok.getWidth())/2, applet.dph_screen_h__use_macro_instead-applet.menu_bottom_label__ok.getHeight(),0xffffff, 0);
	        	    
	        	    
	                applet.Touchscreen_HotspotRegistry_AddHotspot((applet.dph_screen_w__use_macro_instead - applet.menu_bottom_label__ok.getWidth())/2, applet.dph_screen_h__use_macro_instead-applet.menu_bottom_label__ok.getHeight(), applet.menu_bottom_label__ok.getWidth(), applet.menu_bottom_label__ok.getHeight(), 1, 24);
    		    }
		   }
		   
   		// Play modes 1 and 2 show the left soft button with icon 2, and other modes show it with
   		// icon 0.
   		Render_DrawIngameSoftButton((p_BJC_Casino.m_i8_PlayMode == 1)||(p_BJC_Casino.m_i8_PlayMode == 2) ? 2 : 0);
	}

	
	
	/**
	 * Sets up and draws the table-select title for table i32_TableIndex. The left arrow is enabled
	 * above table 0 and the right one below table 2. The title uses the deck count of that table
	 * in the current casino, with text 298 for one deck or fewer and 299 for more. A negative
	 * index shows no arrows and leaves the formatter cleared.
	 */
	public void Render_DrawTableSelectTitle(int i32_TableIndex)
	{
		BJC_Game p_BJC_Game = applet.m_p_BJC_Game;
		BJC_Casino p_BJC_Casino = p_BJC_Game.m_p_BJC_Casino;

		// Set string data
		p_BJC_Game.m_p_BJC_StringFormat_Temp.Clear();
		
		m_PTR_GS60_MenuButton.navigate_to_menu_left = (byte) 0;
		m_PTR_GS60_MenuButton.navigate_to_menu_right = (byte) 0;
		if(i32_TableIndex >= 0)
		{
    		int i32_SubStringIndex;
    		if ( i32_TableIndex > 0 )
    		{
    			m_PTR_GS60_MenuButton.navigate_to_menu_left = (byte) 1;
    		}
    		if ( i32_TableIndex < 2 ) 
    		{
    			m_PTR_GS60_MenuButton.navigate_to_menu_right = (byte) 1;
    		}
    		p_BJC_Game.m_p_BJC_StringFormat_Temp.m_Format_Params[0].AppendMultiDigitInteger(applet.casino__deck[p_BJC_Casino.m_i8_CasinoIndex][i32_TableIndex]);
    		// singular or plural deck text
    		i32_SubStringIndex = 298;
    		if ( applet.casino__deck[p_BJC_Casino.m_i8_CasinoIndex][i32_TableIndex ] > 1 ) 
    		{
    			i32_SubStringIndex = 299;
    		}
    		p_BJC_Game.m_p_BJC_StringFormat_Temp.Format( applet.external_text_mgr.GetString( 0, i32_SubStringIndex ), true);
		}

		m_PTR_GS60_MenuButton.long_scrolling_name = p_BJC_Game.m_p_BJC_StringFormat_Temp.Get_GS60_String();
		applet.DrawMenuTitle(m_PTR_GS60_MenuButton, 28672);
	}
		
	/**
	 * Draws one soft button from hud_sb, a sheet of 3 icons across and 2 rows. Index 0 and 2 sit
	 * at the left, 1 at the right, and 3 in the middle using icon 2. The matching drawn flag is
	 * set on the applet, and while that button is held the image is raised one row so the second
	 * row shows. Any other index draws at the left with the icon of that number and sets no flag.
	 */
	public void Render_DrawIngameSoftButton(int index)
	{
        if(hud_sb == null || !hud_sb.isLoaded() )
        {
        	if(hud_sb == null)
            	hud_sb = new GS60_Android_Image();
        	hud_sb.LoadImage("/hud_sb.png");
        }
                 
        int w = hud_sb.getWidth()/3;
        int h = hud_sb.getHeight()/2;
        
        int offset_x = 0;
        int offset_y = applet.dph_screen_h__use_macro_instead - h;      
        
        // 0 and 2: left button, 1: right button, 3: middle button
        int icon = index;
		switch(index)
		{
		case 0:
		case 2:
		{
			offset_x = 0;
			applet.left_soft_btn_is_drawn = true;
			
			if(applet.left_soft_btn_is_hold)
			{
				offset_y -= h;
			}
			break;
		}
		case 1:
		{
			offset_x = applet.dph_screen_w__use_macro_instead - w;
			applet.right_soft_btn_is_drawn = true;
			
			if(applet.right_soft_btn_is_hold)
			{
				offset_y -= h;
			}
			break;
		}
		case 3:
		{
			offset_x = (applet.dph_screen_w__use_macro_instead - w)/2;
			icon = index - 1;
			applet.middle_soft_btn_is_drawn = true;
			
			if(applet.middle_soft_btn_is_hold)
			{
				offset_y -= h;
			}
			
			break;
		}
		default:
			break;
		}
		
        // For index 1 while held, the box is at the bottom right and the sheet is shifted left one
        // icon and up one row, showing the second icon of the second row.
        hud_sb.DrawSubImage(offset_x, applet.dph_screen_h__use_macro_instead - h, w, h, offset_x - w*icon, offset_y, 0xffffff, 0);
		applet.NoClip();	
		
	}
}
