/*
 * Collects the user's wagers for up to three seats before a round is dealt and checks them when
 * the user confirms. Wagers come from digit keys and from chips dragged out of a tray onto
 * per-seat bet boxes. KeyPress edits m_i32_DollarAmount or raises m_i8_UserRequestsCommit. Draw
 * runs each frame: it consumes that request, checks the bets against the table minimum, the table
 * maximum and the bankroll, and then either commits or shows a warning state for 20 frames. A chip
 * drag spans several Draw calls: a press grabs a chip, the chip then follows the finger, and a
 * release over a user seat's box stores that seat in drop_chip_in_box for a following Draw to
 * apply. ObjectOneTimeInitialize must run first, and UserHasCommit deactivates the control once a
 * commit lands.
 */
package com.pellerio.bj2free;

class BJC_UserControlBet {

	private GS60_Applet			applet;

	/**
	 * Nonzero while KeyPress accepts input; Activate sets it, and UserHasCommit clears it through
	 * Deactivate once a commit is read.
	 */
	public byte						m_i8_Active;
	/**
	 * Index 0 to 3 of the tray chip being dragged, or -1 when none; kept apart from
	 * applet.touch_status, which Draw moves to 2 when a chip is grabbed.
	 */
	public int m_i32_touch_status;
	

	// OUTPUTS
	public byte						m_i8_UserRequestsCommit;
	/**
	 * Draw sets this to 1 at the start of validation and each failed check clears it, so a nonzero
	 * value after Draw means all checks passed; a state 4 countdown that expires also sets it.
	 */
	public byte						m_i8_UserCommit;
	/**
	 * Working wager per seat, indexed like the table's three seats; digit keys, chip drops, the
	 * clamps and the commit checks all write it.
	 */
	public long[] 				m_i32_DollarAmount = new long [3];
	/**
	 * Marks the seats Draw raised to the table minimum during the last commit attempt, so the
	 * state 1 dialog appears only over those seats.
	 */
	public boolean[] 				under_bet_amount = new boolean [3];
	/**
	 * Amounts from the last successful commit; SetToDefaults and Reset restart the working amounts
	 * from them, and ResetLastBet zeroes them.
	 */
	public long[] 			m_i32_PreviousBetDollarAmount = new long [3];

	/**
	 * 0 while editing; 1, 2 and 3 mark a bet raised to the minimum, cut to the maximum or cut to
	 * the bankroll; Draw also handles 4, which this class never sets.
	 */
	public byte						m_i8_CurrentState;
	/**
	 * Frames left in a warning state; Draw sets it to 20 and counts it down once per call.
	 */
	public byte						m_i8_CurrentCountdown;
	/**
	 * When 1, the next digit key replaces the selected seat's amount instead of appending to it.
	 */
	public byte						m_i8_FirstNumericInput;
	public int chip_dragging_x;
	public int chip_dragging_y;
	/**
	 * -2 asks the next Draw to copy every user seat's amount into its hand and show the bet boxes,
	 * -1 means nothing is pending, and 0 to 2 names the seat a chip was just dropped on.
	 */
	public int drop_chip_in_box;
	public boolean showing_bet_box;
	
	/**
	 * Must run before any other method, since all of them reach the game through applet, and
	 * SetToDefaults already writes to it.
	 */
	public void ObjectOneTimeInitialize (GS60_Applet applet_)
	{
		applet = applet_;
		SetToDefaults (0, 0);
	}

	public void ObjectOneTimeDestroy ()
	{
	}

	/**
	 * Restores the wagers from the previous commit without checking the bankroll and hides the bet
	 * boxes until the next Draw sees drop_chip_in_box at -2.
	 */
	public void SetToDefaults (int i32_PlayMode, int i32_DollarDiamonds)
	{
		m_i8_Active				= ( 0 );
		m_i8_UserRequestsCommit	= ( 0 );
		m_i8_UserCommit			= ( 0 );
		m_i8_CurrentState 		= ( 0 );
		m_i8_CurrentCountdown	= ( 0 );
		m_i8_FirstNumericInput = 0;
		m_i32_touch_status = -1;
		drop_chip_in_box = -2;
		
		for (int i = 0; i < 3; i++) {
		
			m_i32_DollarAmount[i] = m_i32_PreviousBetDollarAmount[i];
			under_bet_amount[i] = false;
		}
		
		// Clearing the hold makes Draw pick the normal deal button image instead of the clicked
		// one.
		applet.deal_btn_is_hold = false;
		
		showing_bet_box = false;
	}


	/**
	 * Called once per frame. It first advances the commit and warning state machine. In state 0 it
	 * then draws the bet boxes, deal button and chip tray and handles touch on them; in states 1
	 * to 4 it draws the matching warning dialog instead. A chip drag only works if this runs on
	 * every frame between press and release.
	 */
	public void Draw (		BJC_Game			p_BJC_Game, 
									BJC_Render			ref_Render)	
	{
		int[] xcenter = new int[3];
		int[] ycenter = new int[3];
		BJC_Casino p_BJC_Casino		= p_BJC_Game.m_p_BJC_Casino;
		// The seats and unit-bet arrays all come from the table currently selected in the game.
		BJC_Table  p_BJC_Table		= p_BJC_Casino.m_pp_BJC_Tablex4 [p_BJC_Game.m_i8_TableSelectTableIndex];
		// Bankroll of player index 55, the same ID that marks the user's seats further down.
		long i32_PlayersBankrollDollars = p_BJC_Game.m_p_BJC_Casino.m_p_BJC_PlayerManager.m_pp_BJC_Playerx46[55].m_p_BJC_Money_Bankroll.GetPositiveDollars();

		if (m_i8_CurrentState == 0) 
		{
			if (m_i8_UserRequestsCommit != 0) 
			{
				// The request is consumed at once so each confirmation is validated only once; the
				// commit starts as accepted and each failed check below clears it.
				m_i8_UserRequestsCommit = 0;
				m_i8_UserCommit = 1;

				// check that we are above the minimum wager
				int i32_MinimumBet = p_BJC_Game.m_p_BJC_Casino.GetCurrentRulesMinimumBet();

				int active_hand = 0;
				for (int i = 0; i < 3; i++) {
					
					if (p_BJC_Game.m_p_BJC_Casino.m_pp_BJC_Tablex4 [p_BJC_Game.m_i8_TableSelectTableIndex].m_pp_BJC_Seatx3 [i].m_i8_Invite_AI == 0)
						active_hand++;
					// Minimum flags left from the previous attempt are cleared before the checks
					// set new ones.
					under_bet_amount[i] = false;
				}

				// If we are still alright after trying minimum changes.
				if (m_i8_UserCommit != 0) 
				{
					// Counts the seats that hold a positive wager after any raise; a seat at zero
					// takes no part in the round.
					int not_skip_seat = 0;
					for (int i = 0; i < 3; i++) {
						// Example: minimum 10 and amounts [5, 0, 20]. Seat 0 is raised to 10 and
						// flagged, seat 1 stays at 0, and not_skip_seat ends at 2. The attempt
						// still fails, so the user sees the change before committing again.
						if (m_i32_DollarAmount[i] > 0 && m_i32_DollarAmount[i] < i32_MinimumBet) 
						{
							// The user can see and edit the value to try again
								m_i8_CurrentCountdown = 20;
								m_i8_CurrentState = 1;
								m_i32_DollarAmount[i] = i32_MinimumBet;
								
								// The table's unit bet is kept in step with the raised amount and
								// tagged with the current BetUnitFold as its reference multiplier.
								p_BJC_Table.PlayerUnitBets_BetAmount[i] = i32_MinimumBet;
									p_BJC_Table.PlayerUnitBets_ReferenceMultiplier[i] = p_BJC_Table.m_i32_BetUnitFold;
									under_bet_amount[i] = true;
								m_i8_UserCommit = 0;
						}
						if (m_i32_DollarAmount[i] > 0)
							not_skip_seat++;
					}

					// Or (continue) if we get value of zero
					if ((m_i32_DollarAmount[p_BJC_Game.m_i8_TableSelectSeatIndex] <= 0) && ( (4 == p_BJC_Game.m_p_BJC_Casino.m_i8_PlayMode) || (5 == p_BJC_Game.m_p_BJC_Casino.m_i8_PlayMode))
						|| (not_skip_seat == 0) )
					{
						m_i8_CurrentCountdown = 20;
						m_i8_CurrentState = 1;
						m_i32_DollarAmount[p_BJC_Game.m_i8_TableSelectSeatIndex] = i32_MinimumBet;
						
		 				p_BJC_Table.PlayerUnitBets_BetAmount 			[p_BJC_Game.m_i8_TableSelectSeatIndex] = i32_MinimumBet;
		 				p_BJC_Table.PlayerUnitBets_ReferenceMultiplier	[p_BJC_Game.m_i8_TableSelectSeatIndex] = p_BJC_Table.m_i32_BetUnitFold;
						under_bet_amount[p_BJC_Game.m_i8_TableSelectSeatIndex] = true;
						m_i8_UserCommit = 0;
					}
				}
				// check that we're not above the maximum wager
				i32_MinimumBet = p_BJC_Game.m_p_BJC_Casino.GetCurrentRulesMaximumBet();
				// i32_MinimumBet now holds the table maximum. This check looks only at the selected
				// seat; the bankroll check below leaves room for the bets on the other seats.
				if (m_i8_UserCommit != 0) 
				{
					// Only a positive amount on the selected seat is compared with the maximum,
					// and only that seat is cut.
					if (m_i32_DollarAmount[p_BJC_Game.m_i8_TableSelectSeatIndex] > 0 ) {
						if (m_i32_DollarAmount[p_BJC_Game.m_i8_TableSelectSeatIndex] > i32_MinimumBet) {
							m_i8_CurrentCountdown = 20;
							m_i8_CurrentState = 2;
							m_i32_DollarAmount[p_BJC_Game.m_i8_TableSelectSeatIndex] = i32_MinimumBet;
							m_i8_UserCommit = 0;
						}
					}
				}

				// check that we're not above what we have
				if (m_i8_UserCommit != 0) 
				{
					// The selected seat's budget is the bankroll minus what the user's other seats
					// already hold. Example: bankroll 100, another user seat at 40 and the
					// selected seat at 80 give i32_Left 60, so the selected seat is cut to 60 and
					// state 3 is shown.
					long i32_Left = i32_PlayersBankrollDollars;
					for (int i = 0; i < 3; i++)
						if (i != p_BJC_Game.m_i8_TableSelectSeatIndex && p_BJC_Table.m_pp_BJC_Seatx3[i].m_i8_Player_ID == 55)
							i32_Left -= m_i32_DollarAmount[i];
					if (m_i32_DollarAmount[p_BJC_Game.m_i8_TableSelectSeatIndex] > 0 ) {
						if (m_i32_DollarAmount[p_BJC_Game.m_i8_TableSelectSeatIndex] > i32_Left) {
							m_i8_CurrentCountdown = 20;
							m_i8_CurrentState = 3;
							m_i32_DollarAmount[p_BJC_Game.m_i8_TableSelectSeatIndex] = i32_Left;
							m_i8_UserCommit = 0;
						}
					}
				}

				// if all bets above are OK, then the user choice commits...
				if (m_i8_UserCommit != 0) {

					// The saved amounts become the starting point for SetToDefaults and Reset in
					// the next round.
					for(int i = 0; i < 3; i++) {
						m_i32_PreviousBetDollarAmount[i] = m_i32_DollarAmount[i];
					}
					
					p_BJC_Table.PlayerLastBets[p_BJC_Game.m_i8_TableSelectSeatIndex] = m_i32_DollarAmount[p_BJC_Game.m_i8_TableSelectSeatIndex];
					
					int seat_index=p_BJC_Game.m_i8_TableSelectSeatIndex;
					BJC_Seat p_BJC_Seat = p_BJC_Table.m_pp_BJC_Seatx3[seat_index];
					applet.CheckCheaterModeNotExpired(false);
					// After a commit, the seat's asterisk flag is cleared whenever cheater mode or
					// that flag itself is set, so the flag does not carry into the next bet.
					if ((p_BJC_Game.m_i8_Menu_Option_CheaterMode != 0)
						|| (p_BJC_Seat.m_i8_Bet_Asterisk_Pressed != 0)) {
						p_BJC_Seat.m_i8_Bet_Asterisk_Pressed = 0;
					}
				}
			}
		} 
		else 
		{
			// A warning lasts 20 Draw calls. When it expires, any pending request is dropped and
			// the control returns to state 0, except in state 4, which turns into a commit and
			// stays in state 4.
			m_i8_CurrentCountdown--;
			if (m_i8_CurrentCountdown <= 0) 
			{
				m_i8_CurrentCountdown = 0;
				m_i8_UserRequestsCommit = 0;
				if( 4 == m_i8_CurrentState )
					m_i8_UserCommit = 1;
				else
					m_i8_CurrentState = 0;
			}
		}

		int i32_Temp;
		int i32_TableSelectSeatIndex = p_BJC_Game.m_i8_TableSelectSeatIndex;
		
		// Seat 2 sits at one sixth of the width, seat 1 at the middle and seat 0 at five sixths;
		// on a 480-pixel screen that gives x values of 80, 240 and 400. Each y is the seat's
		// betting circle plus a layout offset, or plus 1 when positional_data is null.
		xcenter[2] = ref_Render.Render_GetScreenWidth() / 6;
		ycenter[2] = (applet.proj_canvas.m_p_BJC_Render.BettingCircleYs[2] + ((applet.positional_data != null) ? applet.positional_data[0][165] : 1));
		
		xcenter[1] = ref_Render.Render_GetScreenWidth() / 2;
		ycenter[1] = (applet.proj_canvas.m_p_BJC_Render.BettingCircleYs[1] + ((applet.positional_data != null) ? applet.positional_data[0][165] : 1));
		
		xcenter[0] = ref_Render.Render_GetScreenWidth() / 6 * 5;
		ycenter[0] = (applet.proj_canvas.m_p_BJC_Render.BettingCircleYs[0] + ((applet.positional_data != null) ? applet.positional_data[0][165] : 1));
		
		// draw bet amount boxes
		int half_width_hud = ref_Render.hud_setbet.getWidth() >> 1;
		// Half sizes of the bet box image, used both to centre it and for hit tests.
		int halft_height_hud = ref_Render.hud_setbet.getHeight() >> 1;
		
		if (showing_bet_box) {
			for (int i=0; i < 3; i++) {
				// For each user seat, the box centre is first pulled in to at least half a box
				// width from either screen edge and then drawn. The clamped xcenter is also used
				// later for the text and dialogs.
				if (p_BJC_Game.m_p_BJC_Casino.m_pp_BJC_Tablex4 [p_BJC_Game.m_i8_TableSelectTableIndex].m_pp_BJC_Seatx3 [i].m_i8_Player_ID == 55 /*player index*/) { 
					
					// check over flow
					if (xcenter[i] < half_width_hud) 
						xcenter[i] = half_width_hud;
					else if (xcenter[i] > (applet.dph_screen_w__use_macro_instead-half_width_hud)) 
						xcenter[i] = applet.dph_screen_w__use_macro_instead-half_width_hud;
					
					ref_Render.hud_setbet.DrawImage(xcenter[i]-(ref_Render.hud_setbet.getWidth()>>1),ycenter[i]-(ref_Render.hud_setbet.getHeight()>>1),0xFFFFFF, 0);
					
					if (applet.touch_status == 1) 
					{
						
						int cur_x = applet.touchscreen__press_x;
						int cur_y = applet.touchscreen__press_y;	
						
						// A press inside a strip at the right edge of the box,
						// positional_data[0][121] wide, stores that seat in is_press_bet_box. The
						// seat is recorded only while the value is -1, and KeyPress code 1010
						// clears the recorded box.
						if ((applet.is_press_bet_box == -1) 
							&& (cur_x > xcenter[i]+half_width_hud-((applet.positional_data != null) ? applet.positional_data[0][121] : 1)) 
							&& (cur_x < xcenter[i]+half_width_hud) 
							&& (cur_y > (ycenter[i]-halft_height_hud))
							&& (cur_y < ycenter[i]+halft_height_hud)) 
						{
							applet.is_press_bet_box = i;
						}
					}
					
				}
			}
			
		}
		
		if (m_i8_CurrentState == 0) {
			// A selected chip is consumed once: its value goes to the seat in drop_chip_in_box, if
			// there is one, and the selection is reset to -1 below.
			if (applet.in_game_hud_selected_chip != -1) {
				
				
				if (drop_chip_in_box > -1) {
					m_i32_DollarAmount[(drop_chip_in_box)] += applet.ChipNominations[applet.in_game_hud_selected_chip];
					// A single seat never exceeds the table maximum through chip drops.
					if (m_i32_DollarAmount[(drop_chip_in_box)] > applet.m_p_BJC_Game.m_p_BJC_Casino.GetCurrentRulesMaximumBet())
						m_i32_DollarAmount[(drop_chip_in_box)] = applet.m_p_BJC_Game.m_p_BJC_Casino.GetCurrentRulesMaximumBet();
				}
				
				// Example: bankroll 100, user seats at 60 and 30, and a 25 chip dropped on the
				// second seat. That seat becomes 55, and the total of 115 is over the bankroll by
				// 15, so the seat is cut back to 40.
				int total_bet_now = 0;
				
				for (int i=0; i < 3; i++) {
					if (p_BJC_Game.m_p_BJC_Casino.m_pp_BJC_Tablex4 [p_BJC_Game.m_i8_TableSelectTableIndex].m_pp_BJC_Seatx3 [i].m_i8_Player_ID == 55 /*player index*/) { 
						
						total_bet_now += (int)m_i32_DollarAmount[i];
					}
				}
				
				if (drop_chip_in_box > -1) {
					if (total_bet_now > i32_PlayersBankrollDollars) {
						m_i32_DollarAmount[(drop_chip_in_box)] = m_i32_DollarAmount[(drop_chip_in_box)] - (total_bet_now-i32_PlayersBankrollDollars);
					}
					// Floors the amount at zero when the other seats already use the whole
					// bankroll.
					if (m_i32_DollarAmount[(drop_chip_in_box)] < 0) 
						m_i32_DollarAmount[(drop_chip_in_box)] = 0;
					
					p_BJC_Table.PlayerUnitBets_BetAmount			[drop_chip_in_box] 			= m_i32_DollarAmount[drop_chip_in_box];
					p_BJC_Table.PlayerUnitBets_ReferenceMultiplier	[drop_chip_in_box] = p_BJC_Table.m_i32_BetUnitFold;
				}
		
				applet.in_game_hud_selected_chip = -1;
				
				
			}
			
			
				if (showing_bet_box) {
			
						// Button images are loaded on first use, and again whenever isLoaded
						// reports false.
						if (ref_Render.hud_button1_normal == null 
							|| (!ref_Render.hud_button1_normal.isLoaded())) 
						{
							if (ref_Render.hud_button1_normal == null)
								ref_Render.hud_button1_normal = new GS60_Android_Image();
							ref_Render.hud_button1_normal.LoadImage("/hud_button1_normal.png");
						}
						
						if (ref_Render.hud_button_labels == null 
							|| (!ref_Render.hud_button_labels.isLoaded())) 
						{
							if (ref_Render.hud_button_labels == null)
								ref_Render.hud_button_labels = new GS60_Android_Image();
							ref_Render.hud_button_labels.LoadImage("/hud_button_labels.png");
						}
						
						
						if (ref_Render.hud_button1_clicked == null 
							|| (!ref_Render.hud_button1_clicked.isLoaded())) 
						{
							if (ref_Render.hud_button1_clicked == null)
								ref_Render.hud_button1_clicked = new GS60_Android_Image();
							ref_Render.hud_button1_clicked.LoadImage("/hud_button1_clicked.png");
						}
						// The label sheet holds five labels of equal width side by side.
						int label_w =  ref_Render.hud_button_labels.getWidth()/5;
						int label_h =  ref_Render.hud_button_labels.getHeight();
				
						// Both button variants share one position and size taken from
						// positional_data; only the source image differs.
						if (applet.deal_btn_is_hold == true) {
							
							
							int button_w =  ref_Render.hud_button1_clicked.getWidth();
							int button_h = ref_Render.hud_button1_clicked.getHeight();
					
							applet.DrawExpandingBox(ref_Render.hud_button1_clicked, ((applet.positional_data != null) ? applet.positional_data[0][168] : 1)-(((applet.positional_data != null) ? applet.positional_data[0][166] : 1)>>1), applet.dph_screen_h__use_macro_instead-((applet.positional_data != null) ? applet.positional_data[0][250] : 1)-(((applet.positional_data != null) ? applet.positional_data[0][167] : 1)>>1), ((applet.positional_data != null) ? applet.positional_data[0][166] : 1), ((applet.positional_data != null) ? applet.positional_data[0][167] : 1) , button_w, button_h, button_w/3, button_w/3);
						} else {
							int button_w =  ref_Render.hud_button1_normal.getWidth();
							int button_h = ref_Render.hud_button1_normal.getHeight();
					
					
							applet.DrawExpandingBox(ref_Render.hud_button1_normal, ((applet.positional_data != null) ? applet.positional_data[0][168] : 1)-(((applet.positional_data != null) ? applet.positional_data[0][166] : 1)>>1), applet.dph_screen_h__use_macro_instead-((applet.positional_data != null) ? applet.positional_data[0][250] : 1)-(((applet.positional_data != null) ? applet.positional_data[0][167] : 1)>>1), ((applet.positional_data != null) ? applet.positional_data[0][166] : 1), ((applet.positional_data != null) ? applet.positional_data[0][167] : 1) , button_w, button_h, button_w/3, button_w/3);
						}
	
							// Shifting the source origin left by four label widths draws the fifth
							// label of the sheet, centred on the button.
							int type = 4;
							
							ref_Render.hud_button_labels.DrawSubImage(((applet.positional_data != null) ? applet.positional_data[0][168] : 1)-label_w/2,
							applet.dph_screen_h__use_macro_instead -((applet.positional_data != null) ? applet.positional_data[0][250] : 1)-label_h/2-((applet.positional_data != null) ? applet.positional_data[0][161] : 1), label_w, label_h,
							(((applet.positional_data != null) ? applet.positional_data[0][168] : 1)-label_w/2)-(label_w*type), applet.dph_screen_h__use_macro_instead -((applet.positional_data != null) ? applet.positional_data[0][250] : 1)-label_h/2-((applet.positional_data != null) ? applet.positional_data[0][161] : 1), 0xFFFFFF, 0);
						applet.NoClip();
		
			}
					
			// Pushes amounts into each hand's initial bet. A value of -2 refreshes every user seat
			// and reveals the bet boxes, while a seat index refreshes only that seat; either way
			// the request is then cleared to -1.
			if (drop_chip_in_box > -1 || drop_chip_in_box == -2) {
				
			BJC_PlayerManager	p_BJC_PlayerManager	= p_BJC_Casino.m_p_BJC_PlayerManager;
			BJC_Pile		p_BJC_Pile			= p_BJC_Table.m_p_BJC_Pile;

				if (drop_chip_in_box == -2) {
					
					for(int i = 0 ; i < 3; i++) {
				
						if (p_BJC_Game.m_p_BJC_Casino.m_pp_BJC_Tablex4 [p_BJC_Game.m_i8_TableSelectTableIndex].m_pp_BJC_Seatx3 [i].m_i8_Player_ID == 55) { 
							BJC_Seat p_BJC_Seat = p_BJC_Table.m_pp_BJC_Seatx3[i];
							BJC_Hand p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[0];

							p_BJC_Hand.m_p_BJC_Money_InitialBet.SetToDollars(m_i32_DollarAmount[i]);
						}
					}
					
					showing_bet_box = true;
					
				} else {
					BJC_Seat p_BJC_Seat = p_BJC_Table.m_pp_BJC_Seatx3[drop_chip_in_box];
					BJC_Hand p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[0];

					p_BJC_Hand.m_p_BJC_Money_InitialBet.SetToDollars(m_i32_DollarAmount[drop_chip_in_box]);	
				}
			
				drop_chip_in_box = -1;
			}
				
						if (showing_bet_box) {
				for (int i=0; i < 3; i++) {
					if (p_BJC_Game.m_p_BJC_Casino.m_pp_BJC_Tablex4 [p_BJC_Game.m_i8_TableSelectTableIndex].m_pp_BJC_Seatx3 [i].m_i8_Player_ID == 55 /*player index*/) { 
						
						// Each user seat's box shows its current working amount, offset from the
						// box centre by layout values.
						p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars( m_i32_DollarAmount[i] );
						p_BJC_Game.m_p_BJC_Money_Temp.FormString	( p_BJC_Game.m_p_BJC_StringContainer_Temp, m_i32_DollarAmount[i] > 9999 ? 1 : 0, false, false);
						
						applet.bjc_font_light.SetFontAndColor(0, 0xFFFFFF, 0);
						applet.DrawString( p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String(), xcenter[i]+((applet.positional_data != null) ? applet.positional_data[0][256] : 1),ycenter[i]+((applet.positional_data != null) ? applet.positional_data[0][257] : 1),2);
					}
				}
						}
				
			// Draw the chips

			int width = ref_Render.hud_chips.getWidth() >> 1;
			// The chip sheet has two columns, plain and highlighted, and eight rows of values, so
			// one chip is half the sheet's width and an eighth of its height.
			int height = ref_Render.hud_chips.getHeight() / 8;

			// The first chip starts at screen width minus positional_data[0][247], which leaves an
			// equal margin on each side. The gap then splits the remaining width evenly across the
			// three spaces between the four chips.
			int gap = (applet.dph_screen_w__use_macro_instead-((applet.dph_screen_w__use_macro_instead-((applet.positional_data != null) ? applet.positional_data[0][247] : 1))*2)-width*4)/3;
		       
			for (int i = 0; i < 4; i++) {
				int icon_x = applet.dph_screen_w__use_macro_instead-((applet.positional_data != null) ? applet.positional_data[0][247] : 1)+(width+gap)*i; 
				// The tray shows four consecutive chip values, starting at this casino's
				// casino__min_chip entry. The chip that matches in_game_hud_selected_chip is drawn
				// from the highlighted column.
				ref_Render.hud_chips.DrawSubImage(icon_x, applet.dph_screen_h__use_macro_instead-((applet.positional_data != null) ? applet.positional_data[0][248] : 1), width, height,
							icon_x-(applet.in_game_hud_selected_chip == (applet.casino__min_chip[p_BJC_Casino.m_i8_CasinoIndex]+i) ? width : 0), applet.dph_screen_h__use_macro_instead-((applet.positional_data != null) ? applet.positional_data[0][248] : 1)-(applet.casino__min_chip[p_BJC_Casino.m_i8_CasinoIndex]+i) * height, 0xFFFFFF, 0);
				applet.NoClip();	
			}
			
			
			
			// Process chips
			for (int i = 0; i < 4; i++) {
				int icon_x = applet.dph_screen_w__use_macro_instead-((applet.positional_data != null) ? applet.positional_data[0][247] : 1)+(width+gap)*i; 
				
				// A touch_status of 1 is the frame of a press. A press on a chip starts a drag and
				// moves touch_status to 2, so the following frames fall through to the dragging
				// branch.
				if (applet.touch_status == 1) 
				{
					
					int cur_x = applet.touchscreen__press_x;
					int cur_y = applet.touchscreen__press_y;	
					
					if (    (cur_x > icon_x) 
						    && (cur_x < icon_x + width) 
							&& (cur_y > (applet.dph_screen_h__use_macro_instead-((applet.positional_data != null) ? applet.positional_data[0][248] : 1)))
							&& (cur_y < (applet.dph_screen_h__use_macro_instead-((applet.positional_data != null) ? applet.positional_data[0][248] : 1)+height))) 
					{
						chip_dragging_x = applet.touchscreen__cur_x-applet.touchscreen__press_x;
						chip_dragging_y = applet.touchscreen__cur_y-applet.touchscreen__press_y;	
						m_i32_touch_status = i;
							applet.touch_status = 2;
						
						ref_Render.hud_chips.DrawSubImage(icon_x+chip_dragging_x, 
								applet.dph_screen_h__use_macro_instead-((applet.positional_data != null) ? applet.positional_data[0][248] : 1)+chip_dragging_y, 
								width, height,
								chip_dragging_x+icon_x-(applet.in_game_hud_selected_chip == (applet.casino__min_chip[p_BJC_Casino.m_i8_CasinoIndex]+i) ? width : 0), 
								applet.dph_screen_h__use_macro_instead-((applet.positional_data != null) ? applet.positional_data[0][248] : 1)+chip_dragging_y-(applet.casino__min_chip[p_BJC_Casino.m_i8_CasinoIndex]+i) * height, 0xFFFFFF, 0);
						applet.NoClip();	
						
						
					}
					
				} else {
					
					// After the press, the dragged chip follows the finger.
					if (m_i32_touch_status == i) {
						chip_dragging_x = applet.touchscreen__cur_x-applet.touchscreen__press_x;
						chip_dragging_y = applet.touchscreen__cur_y-applet.touchscreen__press_y;
						ref_Render.hud_chips.DrawSubImage(icon_x+chip_dragging_x, 
							applet.dph_screen_h__use_macro_instead-((applet.positional_data != null) ? applet.positional_data[0][248] : 1)+chip_dragging_y, 
							width, height,
							chip_dragging_x+icon_x-(applet.in_game_hud_selected_chip == (applet.casino__min_chip[p_BJC_Casino.m_i8_CasinoIndex]+i) ? width : 0), 
							applet.dph_screen_h__use_macro_instead-((applet.positional_data != null) ? applet.positional_data[0][248] : 1)+chip_dragging_y-(applet.casino__min_chip[p_BJC_Casino.m_i8_CasinoIndex]+i) * height, 0xFFFFFF, 0);
						applet.NoClip();	
					}
				
					// A touch_status of 3 ends the drag. The grabbed chip's rectangle, moved by
					// the finger offset, is tested against each user seat's box widened by layout
					// margins, and the first overlap wins.
					if (m_i32_touch_status > -1) {
						if (applet.touch_status == 3)
						{
							if (m_i32_touch_status == i) 
							{
								// just let go place the chip
								chip_dragging_x = (applet.touchscreen__cur_x-applet.touchscreen__press_x);
								chip_dragging_y = (applet.touchscreen__cur_y-applet.touchscreen__press_y);	
								
								
								for (int j=0; j < 3; j++) {
									
									
									if (p_BJC_Game.m_p_BJC_Casino.m_pp_BJC_Tablex4 [p_BJC_Game.m_i8_TableSelectTableIndex].m_pp_BJC_Seatx3 [j].m_i8_Player_ID == 55) { 
										if (
												(chip_dragging_x+icon_x+width >= (xcenter[j]-half_width_hud-((applet.positional_data != null) ? applet.positional_data[0][119] : 1))) 
											  && (chip_dragging_x+icon_x <= (xcenter[j]+half_width_hud+((applet.positional_data != null) ? applet.positional_data[0][120] : 1)))
											  && (applet.dph_screen_h__use_macro_instead-((applet.positional_data != null) ? applet.positional_data[0][248] : 1)+chip_dragging_y+height >= (ycenter[j]-halft_height_hud-((applet.positional_data != null) ? applet.positional_data[0][117] : 1)))
											  && (applet.dph_screen_h__use_macro_instead-((applet.positional_data != null) ? applet.positional_data[0][248] : 1)+chip_dragging_y <= (ycenter[j]+halft_height_hud+((applet.positional_data != null) ? applet.positional_data[0][118] : 1)))
										) 
										{
											int chip_index = m_i32_touch_status+applet.casino__min_chip[p_BJC_Casino.m_i8_CasinoIndex];
											// The chip index plus 1001 is passed to the applet as
											// a key press. drop_chip_in_box tells a following Draw
											// which seat receives the chip's value.
											applet.propagateKeyPressedAndReleased((m_i32_touch_status+(applet.casino__min_chip[p_BJC_Casino.m_i8_CasinoIndex])+1001));
											drop_chip_in_box = j;
											
											break;
										}
									}
								}
								
								// The drag ends whether or not the chip landed on a box.
								m_i32_touch_status = -1;
								
								
							}
							
						}
					}
				}
			}
			
			
		} else if (1 == m_i8_CurrentState) 
		{
			// The state 1 message is the minimum amount followed by text 701 in play mode 4, or
			// text 700 otherwise. It is drawn over every seat raised to the minimum, and that
			// seat's hand initial bet is also set to the minimum.
			i32_Temp = p_BJC_Game.m_p_BJC_Casino.GetCurrentRulesMinimumBet();

			p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars( i32_Temp );
			p_BJC_Game.m_p_BJC_Money_Temp.FormString	( p_BJC_Game.m_p_BJC_StringContainer_Temp, 0, false, false);
			applet.menu_mgr.sb_temp_render.setLength(0);
			applet.menu_mgr.sb_temp_render.append(p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String());

			p_BJC_Game.m_p_BJC_StringFormat_Temp.Clear();
			if (4 == applet.m_p_BJC_Game.m_p_BJC_Casino.m_i8_PlayMode)
				p_BJC_Game.m_p_BJC_StringFormat_Temp.Format( applet.external_text_mgr.GetString(0, 701), true);
			else
				p_BJC_Game.m_p_BJC_StringFormat_Temp.Format( applet.external_text_mgr.GetString(0, 700), true);
			applet.menu_mgr.sb_temp_render.append(p_BJC_Game.m_p_BJC_StringFormat_Temp.Get_GS60_String());

			
			
			for (int i=0; i < 3; i++) {
			if (under_bet_amount[i]) {
				
				
				BJC_Seat p_BJC_Seat = p_BJC_Table.m_pp_BJC_Seatx3[i];
				BJC_Hand p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[0];

				p_BJC_Hand.m_p_BJC_Money_InitialBet.SetToDollars(i32_Temp);
			
			ref_Render.Render_DrawDialogText (	xcenter[i],ycenter[i],	
													0, 0, 
													applet.external_text_mgr.GetString(0, 262), 97, 
													applet.external_text_mgr.GetString(0, 263), 97, 
													applet.menu_mgr.sb_temp_render.toString(), 33, 
													" ", 0 );
			}
			}
		} 
		else if (2 == m_i8_CurrentState) 
		{
			// The over-maximum and over-bankroll messages appear only over the selected seat,
			// because those checks inspect only that seat.
			i32_Temp = p_BJC_Game.m_p_BJC_Casino.GetCurrentRulesMaximumBet();
			p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars( i32_Temp );
			p_BJC_Game.m_p_BJC_Money_Temp.FormString	( p_BJC_Game.m_p_BJC_StringContainer_Temp, 0, true, false);
			ref_Render.Render_DrawDialogText (	xcenter[p_BJC_Game.m_i8_TableSelectSeatIndex],ycenter[p_BJC_Game.m_i8_TableSelectSeatIndex],	
													0, 0, 
													applet.external_text_mgr.GetString(0, 264), 97, 
													applet.external_text_mgr.GetString(0, 263), 97, 
													p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String(), 33, 
													" ", 0 );
		} else if (3 == m_i8_CurrentState ) {
			
			
			p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars( i32_PlayersBankrollDollars );
			p_BJC_Game.m_p_BJC_Money_Temp.FormString	( p_BJC_Game.m_p_BJC_StringContainer_Temp, 0, true, false);
			ref_Render.Render_DrawDialogText (	xcenter[p_BJC_Game.m_i8_TableSelectSeatIndex],ycenter[p_BJC_Game.m_i8_TableSelectSeatIndex],	
													0, 0, 
													applet.external_text_mgr.GetString(0, 265), 97, 
													applet.external_text_mgr.GetString(0, 266), 97, 
													p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String(), 33, 
													" ", 0 );
		} else if (4 == m_i8_CurrentState) {
			// State 4 puts a dialog over every seat whose wager is zero.
			for (int i=0; i < 3; i++) {
				if (0 == m_i32_DollarAmount[i] ) {
				
					ref_Render.Render_DrawDialogText (	xcenter[i],ycenter[i],	0, 0, applet.external_text_mgr.GetString(0, 267), 97, applet.external_text_mgr.GetString(0, 268), 97, " ", 0, " ", 0 );
				}
			}
		}
	}


	/**
	 * The first-input flag is set only when the control goes from inactive to active, so
	 * activating it again while active does not restart entry.
	 */
	public void Activate ()
	{
		if (	m_i8_Active == 0 ) 
		{
			m_i8_FirstNumericInput = 1;
		}
		m_i8_Active = 1;
	}


	public void Deactivate ()
	{
		m_i8_Active = 0;
	}


	public int IsActive ()
	{
		return m_i8_Active;
	}


	/**
	 * Prepares a new round: wagers restart from the last commit but are trimmed so their running
	 * total stays within the bankroll. Setting drop_chip_in_box to -2 makes the next Draw copy
	 * them into the hands and show the boxes.
	 */
	public void Reset ()
	{
		m_i8_Active				= ( 0 );
		m_i8_UserRequestsCommit = ( 0 );
		m_i8_UserCommit			= ( 0 );
		int count = 3;
		
		
		int total_bet = 0;
		long i32_PlayersBankrollDollars = applet.m_p_BJC_Game.m_p_BJC_Casino.m_p_BJC_PlayerManager.m_pp_BJC_Playerx46[55].m_p_BJC_Money_Bankroll.GetPositiveDollars();
		
		for (int i = 0; i < 3; i++) {
			
			// Example: bankroll 100 and previous bets [60, 60, 10] give [60, 40, 0]. The second
			// seat is cut to what is left, and the third gets nothing.
			m_i32_DollarAmount[i] = m_i32_PreviousBetDollarAmount[i];
			// Adjust if less money.
			if ((total_bet + m_i32_DollarAmount[i]) > i32_PlayersBankrollDollars) {
				m_i32_DollarAmount[i] = (int) (i32_PlayersBankrollDollars - total_bet);
			}
			
			total_bet += m_i32_DollarAmount[i];
			if (m_i32_DollarAmount[i] == 0)
				count--;
		}
		
		m_i8_CurrentState 	= 0;
		m_i8_CurrentCountdown	= 0;
		m_i8_FirstNumericInput = 0;
		m_i32_touch_status = -1;
		drop_chip_in_box = -2;
	}

	
	/**
	 * Zeroing the saved bets makes the next SetToDefaults or Reset start every seat at zero.
	 */
	public void ResetLastBet(int i32_DollarDiamonds) 
	{
		for (int i = 0; i < 3; i++) {
		
			m_i32_PreviousBetDollarAmount[i] = 0;
		}
	}


	/**
	 * Reading a commit also deactivates the control, which blocks KeyPress until Activate is
	 * called again.
	 */
	public int UserHasCommit ()
	{
		if (m_i8_UserCommit != 0) 
		{
			Deactivate ();
		}
		return m_i8_UserCommit;
	}



	/**
	 * Handles a key only while the control is active and before a commit. Every handled key ends
	 * with each seat clamped to the table maximum.
	 */
	public void KeyPress (int i32_GameKeyCode)
	{
		BJC_Game		 p_BJC_Game			= applet.m_p_BJC_Game;
		BJC_Casino		 p_BJC_Casino		= p_BJC_Game.m_p_BJC_Casino;
		BJC_Table		 p_BJC_Table		= p_BJC_Casino.m_pp_BJC_Tablex4 [p_BJC_Game.m_i8_TableSelectTableIndex];
		BJC_Pile		 p_BJC_Pile			= p_BJC_Table.m_p_BJC_Pile;
		BJC_Player		 p_BJC_Player		= p_BJC_Casino.m_p_BJC_PlayerManager.m_pp_BJC_Playerx46 [55];
		long i32_PlayersBankrollDollars = p_BJC_Player.m_p_BJC_Money_Bankroll.GetPositiveDollars();
		
		
		int[] ChipNominations;
		
		ChipNominations= new int []
         {
			0, 
			1, 5, 25, 100, 500,
			1000, 5000,25000,100000,500000
         };
		
		int i32_TableSelectSeatIndex = p_BJC_Game.m_i8_TableSelectSeatIndex;

		if (	(m_i8_Active	!= 0) 
			&& (m_i8_UserCommit == 0	)) 
		{
			switch (i32_GameKeyCode) 
			{
				case 1000 :
				case 1001 :
				case 1002 :
				case 1003 :
				case 1004 :
				case 1005 :
				case 1006 :
				case 1007 :
				case 1008 :
				case 1009 :
					// Digit keys append a decimal digit to the selected seat's amount. Example:
					// with the first-input flag set and an amount of 25, key 1003 makes it 3, and
					// then key 1000 makes it 30.
					int i32_KeyValue = (i32_GameKeyCode-1000);
					if (1 == m_i8_FirstNumericInput) 
					{
						m_i32_DollarAmount[i32_TableSelectSeatIndex] = 0;
						m_i8_FirstNumericInput = 0;
					}
					m_i32_DollarAmount[i32_TableSelectSeatIndex] = m_i32_DollarAmount[i32_TableSelectSeatIndex] * 10 + i32_KeyValue;
					// The table's unit bet follows each digit so other parts of the table see the
					// amount as it is typed.
					p_BJC_Table.PlayerUnitBets_BetAmount[i32_TableSelectSeatIndex] = m_i32_DollarAmount[i32_TableSelectSeatIndex];
					p_BJC_Table.PlayerUnitBets_ReferenceMultiplier[i32_TableSelectSeatIndex] = p_BJC_Table.m_i32_BetUnitFold;
					break;

				case 1010 :
					// clear the pressed bet box
					if (showing_bet_box) {
					// Clears the box last pressed, as Draw recorded it in is_press_bet_box.
					// Setting drop_chip_in_box to -2 makes the next Draw copy the new amounts into
					// the hands.
					m_i32_DollarAmount[(applet.is_press_bet_box)] = 0;
					drop_chip_in_box = -2;
					}
					
					break;
					
				case 1800 :
					
					// While a warning is shown, this key only dismisses it; the bets are validated
					// again only on a later request.
					if (1 == m_i8_CurrentState ||
						2 == m_i8_CurrentState ||
						3 == m_i8_CurrentState)
						m_i8_CurrentState = 0;
					else {
						
					if (showing_bet_box) {
						
						// In play mode 4, with the selected seat at or above the minimum, the
						// seat's original bet is recorded. Then either the next seat is asked for
						// its bet or, on the last seat, a commit is requested. In every other case
						// this key only requests a commit for Draw to validate.
						if ( 
							(p_BJC_Casino.m_i8_PlayMode == 4)
							&& (m_i32_DollarAmount[p_BJC_Game.m_i8_TableSelectSeatIndex] >= p_BJC_Game.m_p_BJC_Casino.GetCurrentRulesMinimumBet())
							) 
						{
								int seat_index = p_BJC_Game.m_i8_TableSelectSeatIndex;
								int hand_index=0;
								BJC_Seat p_BJC_Seat = p_BJC_Table.m_pp_BJC_Seatx3[seat_index];
								BJC_Hand p_BJC_Hand = p_BJC_Seat.m_pp_BJC_Handx4[hand_index];
								
									if (applet.m_p_BJC_Game.m_i8_Menu_Option_CheaterMode != 0) {
										// In cheater mode, the recorded bet is the table unit bet
										// rescaled from its reference multiplier to the current
										// BetUnitFold. Example: a unit bet of 50 recorded at
										// multiplier 1, with a fold of 2, gives 100. Otherwise the
										// hand's initial bet is used.
										p_BJC_Game.m_p_BJC_UserControlAction.m_OriginalBet_Amount = ( p_BJC_Table.PlayerUnitBets_BetAmount[p_BJC_Game.m_i8_TableSelectSeatIndex] * p_BJC_Table.m_i32_BetUnitFold / p_BJC_Table.PlayerUnitBets_ReferenceMultiplier[p_BJC_Game.m_i8_TableSelectSeatIndex]);
								} else {
									p_BJC_Game.m_p_BJC_UserControlAction.m_OriginalBet_Amount			= p_BJC_Hand.m_p_BJC_Money_InitialBet.GetPositiveDollars();
								}
								
								// Seats 0 and 1 hand over to the next seat with a table countdown
								// of 100; seat 2 is the last seat.
								if (p_BJC_Game.m_i8_TableSelectSeatIndex < 2) {
									p_BJC_Table.m_pp_BJC_Seatx3[p_BJC_Game.m_i8_TableSelectSeatIndex+1].RequestInitialBet();
									p_BJC_Table.m_i32_CountdownTimer   = ( 100 );
								} else {
									m_i8_UserRequestsCommit = 1;
								}
								
								showing_bet_box = false;
								applet.is_betting = false;
								p_BJC_Game.m_p_BJC_UserControlDeal.Activate ();
							} else
							m_i8_UserRequestsCommit = 1;
					}
					}
					break;

			}

			// Clamp every wager to the table maximum.
			for(int i = 0; i < 3; i++) {
				// Runs after every handled key, so digit entry never leaves a seat above the table
				// maximum.
				if (m_i32_DollarAmount[i] > applet.m_p_BJC_Game.m_p_BJC_Casino.GetCurrentRulesMaximumBet() ) {
					m_i32_DollarAmount[i] = applet.m_p_BJC_Game.m_p_BJC_Casino.GetCurrentRulesMaximumBet();
				}
			}
		}
	}

}
