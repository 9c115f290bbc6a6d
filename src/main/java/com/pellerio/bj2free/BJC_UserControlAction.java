/*
 * Drives the local player's decision for the active blackjack hand. InitializeOptions asks the
 * strategy engine whether double and split are offered and which option is best, and Activate sets
 * the starting selection. KeyPress turns game key codes into a choice plus a commit flag that
 * UserHasCommit reports. Draw renders whatever m_i8_CurrentState selects: 1 the four action
 * buttons, 2 a timed message, 3 the insurance panel, 7 a chip-drop panel that builds a double
 * amount capped by the original bet. ObjectOneTimeInitialize must run first because it stores the
 * applet that Draw, Activate and KeyPress read.
 */
package com.pellerio.bj2free;

class BJC_UserControlAction
{
	private GS60_Applet applet;
	/**
	 * Four strings filled from text ids 292 to 295 by ObjectOneTimeInitialize.
	 */
	public String[] m_ActionCmdStr = new String[4];

	/**
	 * Nonzero while keys are accepted; KeyPress returns at once when it is 0, and a commit clears
	 * it through Deactivate.
	 */
	public byte m_i8_Active;
	/**
	 * Selected action: 1 stand, 2 hit, 3 double, 4 split, 7 from the state 7 panel; 0 highlights
	 * no button. Draw marks the matching button with bit 0x04.
	 */
	public byte m_i8_UserChoice;
	/**
	 * Set to 1 when the choice is final; cleared only by SetToDefaults, Reset or the play mode 1
	 * hint correction in KeyPress.
	 */
	public byte m_i8_UserCommit;
	/**
	 * 1 when InitializeOptions found double offered and affordable; gates keys 1003, 1005 and 1006
	 * and whether the double button is drawn disabled.
	 */
	public byte m_i8_Show_Double;
	/**
	 * 1 when split is offered and affordable; gates key 1004 and whether the split button is drawn
	 * disabled.
	 */
	public byte m_i8_Show_Split;
	/**
	 * Strategy engine's best option, coded like m_i8_UserChoice; feeds the cheater mode overlay,
	 * Activate's preset, key 1100 and the play mode 1 correction.
	 */
	public byte m_i8_Hint_Operation;
	/**
	 * Selects the Draw branch: 1 buttons, 2 message countdown, 3 insurance, 7 double amount panel.
	 */
	public byte m_i8_CurrentState;
	
	// HandlePlaying for AI countdowm
	public byte m_i8_CurrentCountdown;
	/**
	 * Always 0 to 2 after KeyPress sets it from the casino random state; picks which of three
	 * messages state 2 shows.
	 */
	public int m_SeedValue;
	
	/**
	 * Offset of the dragged chip from the press point, recomputed on each state 7 Draw while a
	 * chip is dragged.
	 */
	public int chip_dragging_x, chip_dragging_y;
	// Bet Change Bar
	public long m_DoubleLess_Amount;
	/**
	 * Initial bet of the hand, taken in InitializeOptions; the upper bound for
	 * m_DoubleLess_Amount.
	 */
	public long m_OriginalBet_Amount;
	/**
	 * -2 makes the next state 7 Draw zero the amount and then set -1; only a value above -1 lets a
	 * chip selected elsewhere be added.
	 */
	public int drop_chip_in_box;
	
	/**
	 * Index 0 to 3 of the chip being dragged in state 7, or -1 when none.
	 */
	public int m_i32_touch_status;

	/**
	 * Stores the applet reference every other method reads, loads the four strings and resets all
	 * state; call once before anything else.
	 */
	public void ObjectOneTimeInitialize (GS60_Applet _applet)
	{
		applet = _applet;
		int i;

		for (i = 0; i < 4; i++)
			m_ActionCmdStr[i] = applet.external_text_mgr.GetString (0, i + 292);
		SetToDefaults ();
	} // \ObjectOneTimeInitialize
   
	public void ObjectOneTimeDestroy ()
	{
	} // \ObjectOneTimeDestroy                     
                      
	/**
	 * Clears all flags and sets state 1, and also sets the drag index to -1 and drop_chip_in_box
	 * to -2, which Reset leaves alone.
	 */
	public void SetToDefaults ()
	{
		m_i8_Active = (byte) 0;
		m_i8_UserCommit = (byte) 0;
		m_i8_UserChoice = (byte) 0;
		m_i8_Show_Double = (byte) 0;
		m_i8_Show_Split = (byte) 0;
		m_i8_Hint_Operation = (byte) 0;
		
		m_i32_touch_status = -1;
		drop_chip_in_box = -2;
		
		m_i8_CurrentState = (byte) 1;
	}

	/**
	 * Decides which actions to offer for one hand from the strategy engine and the bankroll. It
	 * fills the game's shared temporary conditions and play-hand objects, so their contents
	 * reflect this hand until the next call. Flags are cleared first so values from a previous
	 * hand never carry over.
	 */
	public void InitializeOptions (BJC_Game p_BJC_Game, int i32_TableIndex, int i32_SeatIndes, int i32_HandIndex)
	{
		BJC_Casino p_BJC_Casino = p_BJC_Game.m_p_BJC_Casino;
		BJC_PlayerManager p_BJC_PlayerManager = p_BJC_Casino.m_p_BJC_PlayerManager;
		BJC_Table p_BJC_Table = p_BJC_Casino.m_pp_BJC_Tablex4[i32_TableIndex];
		BJC_Pile m_p_BJC_Pile = p_BJC_Table.m_p_BJC_Pile;
		BJC_Rules m_p_BJC_Rules = p_BJC_Casino.m_pp_BJC_Tablex4[i32_TableIndex].m_p_BJC_Rules;
		BJC_Hand hand = p_BJC_Table.m_pp_BJC_Seatx3[i32_SeatIndes].m_pp_BJC_Handx4[i32_HandIndex];
		m_i8_Show_Double = (byte) 0;
		m_i8_Show_Split = (byte) 0;
		m_i8_Hint_Operation = (byte) 0;
		// Kept so the state 7 panel can cap the double amount at the original bet.
		m_OriginalBet_Amount = hand.m_p_BJC_Money_InitialBet.GetPositiveDollars();

		// runs the strategy engine
		p_BJC_Casino.GetCurrentConditions (i32_TableIndex, i32_SeatIndes, i32_HandIndex,
				p_BJC_Game.m_p_BJC_StrategyConditions_Temp);
		// Player slot 55 is the user throughout this class; state 7 finds the user's seat by the
		// same id.
		BJC_Player p_BJC_Player = p_BJC_PlayerManager.m_pp_BJC_Playerx46[55];
		
		p_BJC_Game.m_p_BJC_Strategy_Temp.GetStrategyPlayHand (m_p_BJC_Rules, p_BJC_Player,
				p_BJC_Game.m_p_BJC_StrategyConditions_Temp, p_BJC_Game.m_p_BJC_StrategyPlayHand_Temp);

		// determines whether or not to show double
		if (p_BJC_Game.m_p_BJC_StrategyPlayHand_Temp.m_i32_OfferFlagDouble != 0)
		{
			m_i8_Show_Double = (byte) 1;
		}
		
		// determines whether or not to show split
		if (p_BJC_Game.m_p_BJC_StrategyPlayHand_Temp.m_i32_OfferFlagSplit != 0)
		{
			m_i8_Show_Split = (byte) 1;
		}
		
		// the strategy's best option is used as the hint
		m_i8_Hint_Operation = p_BJC_Game.m_p_BJC_StrategyPlayHand_Temp.m_i8_BestOptionFlag;
		
		// make sure the player can double or split correctly
		if (p_BJC_PlayerManager.m_pp_BJC_Playerx46[55].m_p_BJC_Money_Bankroll
				.GetPositiveDollars() < p_BJC_Casino.m_pp_BJC_Tablex4[i32_TableIndex].
					m_pp_BJC_Seatx3[i32_SeatIndes].m_pp_BJC_Handx4[i32_HandIndex].m_p_BJC_Money_InitialBet.GetPositiveDollars())
					{
						m_i8_Show_Double = (byte) 0;
						m_i8_Show_Split = (byte) 0;
						// A double (3) or split (4) hint would point at a disabled button, so it
						// falls back to stand (1). Example: bankroll 20 against a bet of 25 clears
						// both flags and this rewrite.
						if (m_i8_Hint_Operation == 4 || m_i8_Hint_Operation == 3)
						{
							m_i8_Hint_Operation = 1;
						}
						
					}
	}

	/**
	 * Renders the part chosen by m_i8_CurrentState and, in states 2 and 7, also advances state:
	 * each call is one step of the message countdown, and chip drags are tracked and added to the
	 * double amount.
	 */
	public void Draw (BJC_Game p_BJC_Game, BJC_Render ref_Render)
	{
		BJC_Casino p_BJC_Casino = p_BJC_Game.m_p_BJC_Casino;
		// Dialog anchor for state 2: horizontal middle, one third down the screen.
		int ycenter = ref_Render.Render_GetScreenHeight () / 3;
		int xcenter = ref_Render.Render_GetScreenWidth () / 2;
		
		if (m_i8_CurrentState == 1)
		{
		
			int i8_ActiveSeatIndex = p_BJC_Game.m_p_BJC_Casino.m_pp_BJC_Tablex4[p_BJC_Game.m_i8_TableSelectTableIndex].m_i8_ActiveSeatIndex;
			int i8_ActiveHandIndex = p_BJC_Game.m_p_BJC_Casino.m_pp_BJC_Tablex4[p_BJC_Game.m_i8_TableSelectTableIndex].m_i8_ActiveHandIndex;
			
			// button positions in the row
			final int T_STAND		= 0;
			final int T_HIT			= 1;
			final int T_DOUBLE		= 2;
			final int T_SPLIT		= 3;
			
			int mustChooseFlags0;
			int mustChooseFlags1;
			int mustChooseFlags2;
			int mustChooseFlags3;
			// This turns on buttons that the player CAN choose
			
			mustChooseFlags0 = 0x000000000000000000000000000000000003;
			mustChooseFlags1 = 0x000000000000000000000000000000000003;
			mustChooseFlags2 = 0x000000000000000000000000000000000003;
			mustChooseFlags3 = 0x000000000000000000000000000000000003;
			
			applet.CheckCheaterModeNotExpired(false);
			
			// The highlight appears only while the touchscreen is held, with key control on, or in
			// cheater mode, so an idle touch user sees no preselected button.
			if (applet.touchscreen__held || applet.allow_key_control || ((applet.m_p_BJC_Game.m_i8_Menu_Option_CheaterMode != 0)))
			{
				if (1 == m_i8_UserChoice) // stand
					mustChooseFlags0 += 0x04;
				if (2 == m_i8_UserChoice) // hit
					mustChooseFlags1 += 0x04;
				if (3 == m_i8_UserChoice) // double
					mustChooseFlags2 += 0x04;
				if (4 == m_i8_UserChoice) // split
					mustChooseFlags3 += 0x04;
			}

			// Disables double or split when they are not offered
			if (m_i8_Show_Double == 0 ) mustChooseFlags2 += 0x08;
			if (m_i8_Show_Split == 0) mustChooseFlags3 += 0x08;

			// Buttons drawn here
			// image must be divisible by 5
			if (ref_Render.hud_button2 == null || !ref_Render.hud_button2.isLoaded())
			{
				if (ref_Render.hud_button1_normal == null || !ref_Render.hud_button1_normal.isLoaded())
				{
					if (ref_Render.hud_button1_normal == null)
						ref_Render.hud_button1_normal = new GS60_Android_Image ();
					ref_Render.hud_button1_normal.LoadImage ("/hud_button1_normal.png");
				}
				if (ref_Render.hud_button1_clicked == null || !ref_Render.hud_button1_clicked.isLoaded())
				{
					if (ref_Render.hud_button1_clicked == null)
						ref_Render.hud_button1_clicked = new GS60_Android_Image ();
					ref_Render.hud_button1_clicked.LoadImage ("/hud_button1_clicked.png");
				}
				if (ref_Render.hud_button2 == null || !ref_Render.hud_button2.isLoaded())
				{
					if (ref_Render.hud_button2 == null)
						ref_Render.hud_button2 = new GS60_Android_Image ();
					ref_Render.hud_button2.LoadImage ("/hud_button2.png");
				}
				if (ref_Render.hud_button_cheater == null || !ref_Render.hud_button_cheater.isLoaded())
				{
					if (ref_Render.hud_button_cheater == null)
						ref_Render.hud_button_cheater = new GS60_Android_Image ();
					ref_Render.hud_button_cheater.LoadImage ("/hud_button1_cheater.png");
				}
				if (ref_Render.hud_button_labels == null || !ref_Render.hud_button_labels.isLoaded())
				{
					if (ref_Render.hud_button_labels == null)
						ref_Render.hud_button_labels = new GS60_Android_Image ();
					ref_Render.hud_button_labels.LoadImage ("/hud_button_labels.png");
				}
				if (ref_Render.hud_button_digits == null || !ref_Render.hud_button_digits.isLoaded())
				{
					if (ref_Render.hud_button_digits == null)
						ref_Render.hud_button_digits = new GS60_Android_Image ();
					ref_Render.hud_button_digits.LoadImage ("/hud_buttondigits.png");
				}
			}

			// 4 boxes are made
			int x = ((applet.positional_data != null ? applet.positional_data[0][160] : 1)) + (applet.positional_data != null ? applet.positional_data[0][162] : 1) / 2;
			// Vertical centre of the row, measured up from the screen bottom by [250].
			int y = applet.dph_screen_h__use_macro_instead - (applet.positional_data != null ? applet.positional_data[0][250] : 1);
			// The label strip holds five equal cells side by side.
			int label_w = ref_Render.hud_button_labels.getWidth() / 5;
			int label_h = ref_Render.hud_button_labels.getHeight();
			int button_w = ref_Render.hud_button1_normal.getWidth();
			int button_h = ref_Render.hud_button1_normal.getHeight();

			int type = 0;
			// Per button exactly one of the disabled, clicked or normal backgrounds is drawn, then
			// the cheater overlay, the label and the optional key digit on top.
			for (int i = 0; i < 4; i++)
			{
				// unavailable options use the disabled graphic
				if ((i == T_STAND && (mustChooseFlags0 & 0x08) != 0) || (i == T_HIT && (mustChooseFlags1 & 0x08) != 0)
						|| (i == T_DOUBLE && (mustChooseFlags2 & 0x08) != 0)
						|| (i == T_SPLIT && (mustChooseFlags3 & 0x08) != 0))
				{
					applet.DrawExpandingBox(ref_Render.hud_button2, x - (((applet.positional_data != null ? applet.positional_data[0][162] : 1)) >> 1),
							y - (((applet.positional_data != null ? applet.positional_data[0][163] : 1)) >> 1), (applet.positional_data != null ? applet.positional_data[0][162] : 1), (applet.positional_data != null ? applet.positional_data[0][163] : 1), button_w, button_h, button_w / 3,
							button_w/3);
				}
				else
				// if option available AND it is in the process of being highlighted, use the "clicked" graphic
				if ((i == T_STAND && (mustChooseFlags0 & 0x04) != 0) || (i == T_HIT && (mustChooseFlags1 & 0x04) != 0)
						|| (i == T_DOUBLE && (mustChooseFlags2 & 0x04) != 0)
						|| (i == T_SPLIT && (mustChooseFlags3 & 0x04) != 0))
				{
					// A highlighted button shows the clicked graphic only while the current touch
					// point lies strictly inside its [162] by [163] box centred on (x, y);
					// otherwise it looks normal.
					if (x - (((applet.positional_data != null ? applet.positional_data[0][162] : 1)) >> 1) < applet.touchscreen__cur_x
							&& applet.touchscreen__cur_x < x + (((applet.positional_data != null ? applet.positional_data[0][162] : 1)) >> 1)
							&& y - (((applet.positional_data != null ? applet.positional_data[0][163] : 1)) >> 1) < applet.touchscreen__cur_y
							&& applet.touchscreen__cur_y < y + (((applet.positional_data != null ? applet.positional_data[0][163] : 1)) >> 1))
					{
						applet.DrawExpandingBox(ref_Render.hud_button1_clicked, x - (((applet.positional_data != null ? applet.positional_data[0][162] : 1)) >> 1),
								y - (((applet.positional_data != null ? applet.positional_data[0][163] : 1)) >> 1), (applet.positional_data != null ? applet.positional_data[0][162] : 1), (applet.positional_data != null ? applet.positional_data[0][163] : 1), button_w,
								button_h, button_w / 3, button_w/3);
					}
					else
						applet.DrawExpandingBox(ref_Render.hud_button1_normal, x - (((applet.positional_data != null ? applet.positional_data[0][162] : 1)) >> 1),
								y - (((applet.positional_data != null ? applet.positional_data[0][163] : 1)) >> 1), (applet.positional_data != null ? applet.positional_data[0][162] : 1), (applet.positional_data != null ? applet.positional_data[0][163] : 1), button_w,
								button_h, button_w / 3, button_w/3);
				}
				else
				// All other options should be "off"
				{
					applet.DrawExpandingBox(ref_Render.hud_button1_normal, x - (((applet.positional_data != null ? applet.positional_data[0][162] : 1)) >> 1),
							y - (((applet.positional_data != null ? applet.positional_data[0][163] : 1)) >> 1), (applet.positional_data != null ? applet.positional_data[0][162] : 1), (applet.positional_data != null ? applet.positional_data[0][163] : 1), button_w, button_h, button_w / 3,
							button_w/3);
				}
				
				applet.CheckCheaterModeNotExpired(false);
				// Checks if button is hint, then draws hint option.
				if ((p_BJC_Game.m_i8_Menu_Option_CheaterMode != 0) && (i == (m_i8_Hint_Operation - 1)))
				{
						applet.DrawExpandingBox(ref_Render.hud_button_cheater, x - (((applet.positional_data != null ? applet.positional_data[0][162] : 1)) >> 1), y
								- (((applet.positional_data != null ? applet.positional_data[0][163] : 1)) >> 1), (applet.positional_data != null ? applet.positional_data[0][162] : 1), (applet.positional_data != null ? applet.positional_data[0][163] : 1), button_w, button_h,
								button_w / 3, button_w/3);
				}
				
				type = 0;
				// Maps button index to label cell: double uses cell 3 and split cell 2, so the
				// last two buttons swap cells.
				if (i == 0)
					type = 0;
				else if (i == 1)
					type = 1;
				else if (i == 2)
					type = 3;
				else if (i == 3)
					type = 2;
				
				// The first four values give the label_w by label_h window over the button, raised
				// by [161]; the strip is placed label_w * type further left so cell type lines up
				// with that window.
				ref_Render.hud_button_labels.DrawSubImage(x - label_w / 2, y - label_h / 2 - (applet.positional_data != null ? applet.positional_data[0][161] : 1),
						label_w, label_h, x - label_w / 2 - label_w * type, y - label_h / 2 - (applet.positional_data != null ? applet.positional_data[0][161] : 1), 0xFFFFFF, 0);
				applet.NoClip();
				
				// key digits shown on the buttons
				if (applet.allow_key_control)
				{
					int button_digit_w = ref_Render.hud_button_digits.getWidth() >> 2; // 4 digits on file
					int button_digit_h = ref_Render.hud_button_digits.getHeight();
					// Digit cell i is placed at the button's bottom-left corner, using the same
					// window and offset scheme as the labels.
					ref_Render.hud_button_digits.DrawSubImage(x - (((applet.positional_data != null ? applet.positional_data[0][162] : 1)) >> 1), y - button_digit_h + (((applet.positional_data != null ? applet.positional_data[0][163] : 1)) >> 1),
							button_digit_w, button_digit_h, x - (((applet.positional_data != null ? applet.positional_data[0][162] : 1)) >> 1) - button_digit_w * i, y - button_digit_h + (((applet.positional_data != null ? applet.positional_data[0][163] : 1)) >> 1),
							0xFFFFFF, 0);
					applet.NoClip();
				}
					
				// Shift binds looser than subtraction, so the step is ((screen width - [160]) >>
				// 2) + 1, a quarter of the width right of the margin. Example: width 480 and
				// margin 40 give steps of 111.
				x += (applet.dph_screen_w__use_macro_instead - (applet.positional_data != null ? applet.positional_data[0][160] : 1) >> 2) + 1;
			}
		} else if (m_i8_CurrentState == 3)
		{
			// State 3 only shows the insurance panel centred on screen; no input is handled in
			// this branch.
			if (ref_Render.hud_insurance == null || !ref_Render.hud_insurance.isLoaded())
			{
				if (ref_Render.hud_insurance == null)
					ref_Render.hud_insurance = new GS60_Android_Image (); 
				ref_Render.hud_insurance.LoadImage ("/hud_insurance_ts.png");
			}
			ref_Render.hud_insurance.DrawImage(applet.dph_screen_w__use_macro_instead / 2 - ref_Render.hud_insurance.getWidth() / 2,
					applet.dph_screen_h__use_macro_instead / 2 - ref_Render.hud_insurance.getHeight() / 2, 0xFFFFFF, 0);
		} else if (m_i8_CurrentState == 7)
		{
			// State 7 lets the user build a double amount by dragging chips onto a bet box at
			// their seat.
			BJC_Table table = p_BJC_Casino.m_pp_BJC_Tablex4[p_BJC_Game.m_i8_TableSelectTableIndex];
			
			int i, j;
			long i32_PlayersBankrollDollars = p_BJC_Game.m_p_BJC_Casino.m_p_BJC_PlayerManager.m_pp_BJC_Playerx46[55]
					.m_p_BJC_Money_Bankroll.GetPositiveDollars ();
			int[] xcenter_ = new int[3];
			int[] ycenter_ = new int[3];
			
			int seat = p_BJC_Game.m_i8_TableSelectSeatIndex;
						
			// Seat 0 sits at five sixths of the width, seat 1 in the middle and seat 2 at one
			// sixth; each y is that seat's betting circle plus [165].
			xcenter_[0] = ref_Render.Render_GetScreenWidth()/6*5;
			ycenter_[0] = applet.proj_canvas.m_p_BJC_Render.BettingCircleYs[0] + (applet.positional_data != null ? applet.positional_data[0][165] : 1);
			
			xcenter_[1] = ref_Render.Render_GetScreenWidth()/2;
			ycenter_[1] = applet.proj_canvas.m_p_BJC_Render.BettingCircleYs[1] + (applet.positional_data != null ? applet.positional_data[0][165] : 1);
			
			xcenter_[2] = ref_Render.Render_GetScreenWidth()/6;
			ycenter_[2] = applet.proj_canvas.m_p_BJC_Render.BettingCircleYs[2] + (applet.positional_data != null ? applet.positional_data[0][165] : 1);
			
			if (ref_Render.double_popup == null || !ref_Render.double_popup.isLoaded())
			{
				if (ref_Render.double_popup == null)
					ref_Render.double_popup = new GS60_Android_Image ();
				ref_Render.double_popup.LoadImage ("/hud_double_en.png");
			}
			
			// hud_setbet is read without a load check here, so it must already be loaded when
			// state 7 draws.
			int HalfWidth_hud = ref_Render.hud_setbet.getWidth ()/2;
			int HalftHeight_hud = ref_Render.hud_setbet.getHeight ()/2;
			// Stays 0 when no seat holds player 55, so the amount text and drop tests then use
			// seat 0's position.
			int user_seat_index = 0;
			
			// the bet box is drawn at the local player's seat
			for (j = 0; j < 3; j++)
			{
				if (p_BJC_Casino.m_pp_BJC_Tablex4[p_BJC_Game.m_i8_TableSelectTableIndex].m_pp_BJC_Seatx3[j].m_i8_Player_ID == 55)
				{
					user_seat_index = j;
					// Clamps the centre so the whole box stays on screen. Example: width 480 and
					// half box 100 move seat 0 from 400 to 380.
					if (xcenter_[user_seat_index] < HalfWidth_hud)
						xcenter_[user_seat_index] = HalfWidth_hud;
					else if (xcenter_[user_seat_index] > applet.dph_screen_w__use_macro_instead - HalfWidth_hud)
						xcenter_[user_seat_index] = applet.dph_screen_w__use_macro_instead - HalfWidth_hud;
					// The popup's top is one popup height plus half a box height above the box
					// centre, so its bottom edge meets the top of the box.
					ref_Render.double_popup.DrawImage(xcenter_[user_seat_index] - ref_Render.double_popup.getWidth() / 2,
						ycenter_[user_seat_index] - (ref_Render.double_popup.getHeight() / 2 + HalftHeight_hud) - ref_Render.double_popup.getHeight() / 2,
						0xFFFFFF, 0);
					ref_Render.hud_setbet.DrawImage (xcenter_[user_seat_index] - (ref_Render.hud_setbet.getWidth () >> 1), ycenter_[user_seat_index] - (ref_Render.hud_setbet.getHeight () >> 1), 0xFFFFFF, 0);
					if (applet.touch_status == 1)
					{
						int press_y = applet.touchscreen__press_y;
						// A press in the box's right-hand strip, [121] wide, records this seat in
						// is_press_bet_box, but only while no box is recorded yet (-1).
						if (applet.is_press_bet_box == -1 && applet.touchscreen__press_x > xcenter_[user_seat_index] + HalfWidth_hud - (applet.positional_data != null ? applet.positional_data[0][121] : 1) && applet.touchscreen__press_x < xcenter_[user_seat_index] + HalfWidth_hud
								&& press_y > ycenter_[user_seat_index] - HalftHeight_hud && press_y < ycenter_[user_seat_index] + HalftHeight_hud)
							applet.is_press_bet_box = user_seat_index;
					}
					// Only the first seat holding player 55 is used.
					break;
				}
			}
				
			// A chip selected elsewhere is consumed within one frame: added only when
			// drop_chip_in_box is above -1, and the selection is cleared either way.
			if (applet.in_game_hud_selected_chip != -1)
			{
				if (drop_chip_in_box > -1)
				{
					m_DoubleLess_Amount += applet.ChipNominations[applet.in_game_hud_selected_chip];
					if (m_DoubleLess_Amount > applet.m_p_BJC_Game.m_p_BJC_Casino.GetCurrentRulesMaximumBet ())
						m_DoubleLess_Amount = applet.m_p_BJC_Game.m_p_BJC_Casino.GetCurrentRulesMaximumBet ();
					if (m_DoubleLess_Amount > i32_PlayersBankrollDollars)
						m_DoubleLess_Amount = i32_PlayersBankrollDollars;
					// Caps apply in the order table maximum, bankroll, original bet. Example:
					// original 50, bankroll 200, maximum 500, amount 40 plus a 25 chip gives 65,
					// cut to 50.
					if (m_DoubleLess_Amount > m_OriginalBet_Amount)
						m_DoubleLess_Amount = m_OriginalBet_Amount;
				}
				applet.in_game_hud_selected_chip = - 1;
			}
			
			p_BJC_Game.m_p_BJC_Money_Temp.SetToDollars (m_DoubleLess_Amount);
			p_BJC_Game.m_p_BJC_Money_Temp.FormString(p_BJC_Game.m_p_BJC_StringContainer_Temp, (m_DoubleLess_Amount > 9999 ? 1 : 0), false, false);
			applet.bjc_font_light.SetFontAndColor (0, 0xFFFFFF, 0);
			applet.DrawString (p_BJC_Game.m_p_BJC_StringContainer_Temp.Get_GS60_String(), xcenter_[user_seat_index] + (applet.positional_data != null ? applet.positional_data[0][256] : 1), ycenter_[user_seat_index] + (applet.positional_data != null ? applet.positional_data[0][257] : 1), 2);
			
			// Right after KeyPress opens state 7 this is -2, so the first frame draws the leftover
			// amount, then zeroes it and moves to -1.
			if(drop_chip_in_box == -2){
				m_DoubleLess_Amount = 0;
				drop_chip_in_box = -1;
			}
			
			// The chip sheet has two columns, the second used for the selected chip, and eight
			// rows, one per chip kind.
			int width = ref_Render.hud_chips.getWidth() >> 1;
			int height = ref_Render.hud_chips.getHeight() / 8;
			
			// split up the buttons horizontally, making sure boxes fit.
			int gap = (applet.dph_screen_w__use_macro_instead - (applet.dph_screen_w__use_macro_instead - (applet.positional_data != null ? applet.positional_data[0][247] : 1)) * 2 - width * 4) / 3;
			
			for(i = 0; i < 4; i++){
				int x_ = (applet.dph_screen_w__use_macro_instead - (applet.positional_data != null ? applet.positional_data[0][247] : 1)) + (width + gap) * i;
				// Row casino__min_chip[casino] + i gives four consecutive chip kinds starting at
				// the casino's minimum.
				ref_Render.hud_chips.DrawSubImage(x_, applet.dph_screen_h__use_macro_instead - (applet.positional_data != null ? applet.positional_data[0][248] : 1), width, height, x_ - ((applet.in_game_hud_selected_chip == applet.casino__min_chip[p_BJC_Casino.m_i8_CasinoIndex] + i) ? width : 0), applet.dph_screen_h__use_macro_instead - (applet.positional_data != null ? applet.positional_data[0][248] : 1) - (applet.casino__min_chip[p_BJC_Casino.m_i8_CasinoIndex] + i) * height, 0xFFFFFF, 0);
				applet.NoClip();
			}
			
			// Touch status 1 on a chip starts a drag and switches the applet to status 2; any
			// other status keeps drawing the dragged chip at its offset, and status 3 ends the
			// drag.
			for (i = 0; i < 4; i++){
				int x_ = (applet.dph_screen_w__use_macro_instead - (applet.positional_data != null ? applet.positional_data[0][247] : 1)) + (width + gap) * i;
				if(applet.touch_status == 1){
					int press_y = applet.touchscreen__press_y;
					if (applet.touchscreen__press_x > x_ && applet.touchscreen__press_x < x_ + width && press_y > applet.dph_screen_h__use_macro_instead - (applet.positional_data != null ? applet.positional_data[0][248] : 1) && press_y < applet.dph_screen_h__use_macro_instead - (applet.positional_data != null ? applet.positional_data[0][248] : 1) + height){
						chip_dragging_x = applet.touchscreen__cur_x - (applet.touchscreen__press_x); 
						chip_dragging_y = applet.touchscreen__cur_y - (applet.touchscreen__press_y);
						m_i32_touch_status = i;
						applet.touch_status = 2;
						ref_Render.hud_chips.DrawSubImage(x_ + chip_dragging_x, applet.dph_screen_h__use_macro_instead - (applet.positional_data != null ? applet.positional_data[0][248] : 1) + (chip_dragging_y), width, height, x_ + chip_dragging_x - ((applet.in_game_hud_selected_chip == applet.casino__min_chip[p_BJC_Casino.m_i8_CasinoIndex] + i) ? width : 0), applet.dph_screen_h__use_macro_instead - (applet.positional_data != null ? applet.positional_data[0][248] : 1) + chip_dragging_y - (applet.casino__min_chip[p_BJC_Casino.m_i8_CasinoIndex] + i) * height, 0xFFFFFF, 0);
						applet.NoClip();
					}
				}
				else{
					if(m_i32_touch_status == i){
						chip_dragging_x = applet.touchscreen__cur_x - (applet.touchscreen__press_x); 
						chip_dragging_y = applet.touchscreen__cur_y - (applet.touchscreen__press_y);
						ref_Render.hud_chips.DrawSubImage(x_ + chip_dragging_x, applet.dph_screen_h__use_macro_instead - (applet.positional_data != null ? applet.positional_data[0][248] : 1) + chip_dragging_y, width, height, x_ + chip_dragging_x - ((applet.in_game_hud_selected_chip == applet.casino__min_chip[p_BJC_Casino.m_i8_CasinoIndex] + i) ? width : 0), applet.dph_screen_h__use_macro_instead - (applet.positional_data != null ? applet.positional_data[0][248] : 1) + chip_dragging_y - (applet.casino__min_chip[p_BJC_Casino.m_i8_CasinoIndex] + i) * height, 0xFFFFFF, 0);
						applet.NoClip();
					}
					
					if(m_i32_touch_status > -1 && applet.touch_status == 3){
						if(m_i32_touch_status == i){
							
							chip_dragging_x = applet.touchscreen__cur_x - (applet.touchscreen__press_x); 
							chip_dragging_y = applet.touchscreen__cur_y - (applet.touchscreen__press_y);
							
							// The drop counts when the moved chip's rectangle overlaps the bet box
							// widened by [119] left, [120] right, [117] above and [118] below.
							if(chip_dragging_x + x_ + width >= xcenter_[user_seat_index] - HalfWidth_hud - (applet.positional_data != null ? applet.positional_data[0][119] : 1) && chip_dragging_x + x_ <= xcenter_[user_seat_index] + HalfWidth_hud + (applet.positional_data != null ? applet.positional_data[0][120] : 1)){
								if(applet.dph_screen_h__use_macro_instead - (applet.positional_data != null ? applet.positional_data[0][248] : 1) + (chip_dragging_y) + height >= ycenter_[user_seat_index] - HalftHeight_hud - (applet.positional_data != null ? applet.positional_data[0][117] : 1) && applet.dph_screen_h__use_macro_instead - (applet.positional_data != null ? applet.positional_data[0][248] : 1) + (chip_dragging_y) <= ycenter_[user_seat_index] + HalftHeight_hud + (applet.positional_data != null ? applet.positional_data[0][118] : 1)){
									
									// Setting the selected chip also highlights it; the chip block
									// near the top of state 7 clears it on the next Draw.
									applet.in_game_hud_selected_chip = m_i32_touch_status + applet.casino__min_chip[p_BJC_Casino.m_i8_CasinoIndex];
									
									m_DoubleLess_Amount += applet.ChipNominations[applet.in_game_hud_selected_chip];
									if(m_DoubleLess_Amount > applet.m_p_BJC_Game.m_p_BJC_Casino.GetCurrentRulesMaximumBet ()) m_DoubleLess_Amount = applet.m_p_BJC_Game.m_p_BJC_Casino.GetCurrentRulesMaximumBet ();
									if (m_DoubleLess_Amount > i32_PlayersBankrollDollars) m_DoubleLess_Amount = i32_PlayersBankrollDollars;
									if(m_DoubleLess_Amount > m_OriginalBet_Amount) m_DoubleLess_Amount = m_OriginalBet_Amount;
									
								}
							}
							// The drag ends on status 3 whether or not the chip landed, so a miss
							// simply discards it.
							m_i32_touch_status = -1;
						}
					}
				}
			}
			// A bottom-right soft button cut from a four-column, two-row sheet is drawn and its
			// rectangle registered as a touch hotspot.
			if (applet.menu_mgr.menuGraphicalSoftbuttons == null || !applet.menu_mgr.menuGraphicalSoftbuttons.isLoaded())
			{
				if (applet.menu_mgr.menuGraphicalSoftbuttons == null)
					applet.menu_mgr.menuGraphicalSoftbuttons = new GS60_Android_Image();
				applet.menu_mgr.menuGraphicalSoftbuttons.LoadImage("/menu_sb.png");
			}
			width = applet.menu_mgr.menuGraphicalSoftbuttons.getWidth()/4;
			height = applet.menu_mgr.menuGraphicalSoftbuttons.getHeight()/2;
			applet.menu_mgr.menuGraphicalSoftbuttons.DrawSubImage(applet.dph_screen_w__use_macro_instead - width, applet.dph_screen_h__use_macro_instead - height, width, height, applet.dph_screen_w__use_macro_instead - width - width*1, applet.dph_screen_h__use_macro_instead - height, 0xFFFFFF, 0);
			applet.NoClip();
			applet.Touchscreen_HotspotRegistry_AddHotspot(applet.dph_screen_w__use_macro_instead - width,
					applet.dph_screen_h__use_macro_instead - height, width, height, 55, 24);
		} else if (m_i8_CurrentState == 2)
		{
			// The test comes before the decrement, so a countdown of 15 returns to state 1 on the
			// 16th Draw, and the message is still drawn on that frame.
			if (m_i8_CurrentCountdown-- <= 0)
				m_i8_CurrentState = 1;
			int i8_ActiveSeatIndex = p_BJC_Game.m_p_BJC_Casino.m_pp_BJC_Tablex4[p_BJC_Game.m_i8_TableSelectTableIndex].m_i8_ActiveSeatIndex;
			int i8_ActiveHandIndex = p_BJC_Game.m_p_BJC_Casino.m_pp_BJC_Tablex4[p_BJC_Game.m_i8_TableSelectTableIndex].m_i8_ActiveHandIndex;
			
			// one of three messages, picked by the seed value
			if (m_SeedValue == 0)
			{
				// Seed 0 shows three lines (text ids 302 to 304), seed 1 two lines (305, 306) and
				// any other value one line (307); unused lines are passed as a blank with 0.
				ref_Render.Render_DrawDialogText (xcenter, ycenter, 0, 0, applet.external_text_mgr.GetString (0, 302),
						97, applet.external_text_mgr.GetString (0, 303), 97,
						applet.external_text_mgr.GetString (0, 304), 97, " ", 0);
			} else if (m_SeedValue == 1)
			{
				ref_Render.Render_DrawDialogText (xcenter, ycenter, 0, 0, applet.external_text_mgr.GetString (0, 305),
						97, applet.external_text_mgr.GetString (0, 306), 97, " ", 0, " ", 0);
			} else
			{
				ref_Render.Render_DrawDialogText (xcenter, ycenter, 0, 0, applet.external_text_mgr.GetString (0, 307),
						97, " ", 0, " ", 0, " ", 0);
			}
		}
	} // \Draw
   
	/**
	 * Presets the choice only on the change from inactive, so repeated calls keep what the user
	 * has since selected. In cheater mode the hinted action starts highlighted; otherwise nothing
	 * is selected.
	 */
	public void Activate ()
	{
		if (m_i8_Active == 0)
		{
			applet.CheckCheaterModeNotExpired(false);
			if (applet.m_p_BJC_Game.m_i8_Menu_Option_CheaterMode != 0)
				m_i8_UserChoice = m_i8_Hint_Operation;
			else
				m_i8_UserChoice = 0;
		}
		m_i8_Active = (byte) 1;
	} // \Activate

	public void Deactivate ()
	{
		m_i8_Active = 0;
	}  // \Deactivate

	public int IsActive ()
	{
		return (m_i8_Active);
	} // \IsActive

	/**
	 * Same as SetToDefaults except that the drag index and drop_chip_in_box keep their values.
	 */
	public void Reset ()
	{
		m_i8_Active = 0;
		m_i8_UserCommit = 0;
		m_i8_UserChoice = 0;
		m_i8_Show_Double = 0;
		m_i8_Show_Split = 0;
		m_i8_Hint_Operation = 0;
		m_i8_CurrentState = (byte) 1;
	} // \Reset

	/**
	 * Nonzero once KeyPress has committed; m_i8_UserChoice then tells which action.
	 */
	public int UserHasCommit ()
	{
		return (int) (m_i8_UserCommit);
	} // \UserHasCommit

	/**
	 * Maps one game key code to the choice and commit fields. Keys are ignored while inactive or
	 * after a commit.
	 */
	public void KeyPress (int i32_GameKeyCode)
	{
		if (m_i8_Active == 0) return;
		if (m_i8_UserCommit != 0) return;

		switch (i32_GameKeyCode)
		{
		case 1001: // Stand
			m_i8_UserChoice = 1;
			m_i8_UserCommit = (byte) 1;
			break;
		// Double key: when double is offered, play mode 4 opens the state 7 amount panel instead
		// of committing.
		case 1003:
			if (m_i8_Show_Double != 0)
			{
				if (4 == applet.m_p_BJC_Game.m_p_BJC_Casino.m_i8_PlayMode)
				{
					m_i8_CurrentState = 7;
					drop_chip_in_box = -2;
				} else
				{
					m_i8_UserChoice = 3;
					m_i8_UserCommit = (byte) 1;
				}
			}
			break;
		case 1002: // Hit
			m_i8_UserChoice = 2;
			m_i8_UserCommit = (byte) 1;
			break;
		case 1004:
			if (m_i8_Show_Split != 0)
			{
				m_i8_UserChoice = 4;
				m_i8_UserCommit = (byte) 1;
			}
			break;
		// Moves the selection to the hint without committing.
		case 1100: // Hint
			m_i8_UserChoice = m_i8_Hint_Operation;
			break;
		case 1005: // Double
			if (m_i8_Show_Double == 0) break;
			m_i8_UserChoice = 3;
			m_i8_UserCommit = (byte) 1;
			break;
		// Opens the state 7 panel in any play mode when double is offered; the -2 makes the first
		// frame zero the amount.
		case 1006:
			if (m_i8_Show_Double == 0) break;
			m_i8_CurrentState = 7;
			drop_chip_in_box = -2;
			break;
		// Commits choice 7, accepted only while the amount panel is open.
		case 1007:
			if (m_i8_CurrentState != 7) break;
			m_i8_UserChoice = 7;
			m_i8_UserCommit = (byte) 1;
			break;

		// Moves one button left in the order stand, hit, double, split, skipping double when not
		// offered; from stand or 0 the choice stays.
		case 1500:
			if (m_i8_UserChoice == 3)
				m_i8_UserChoice = 2;
			else if (m_i8_UserChoice == 4)
			{
				if (m_i8_Show_Double != 0)
				{
					m_i8_UserChoice = 3;
				} else
					m_i8_UserChoice = 2;
			} else if (m_i8_UserChoice == 2)
				m_i8_UserChoice = 1;
			break;
		// Moves one button right, skipping unavailable double or split; from split, 0, hit with
		// neither offered, or double without split, the choice stays.
		case 1600:
			if (m_i8_UserChoice == 1)
				m_i8_UserChoice = 2;
			else if (m_i8_UserChoice == 2)
			{
				if (m_i8_Show_Double != 0)
				{
					m_i8_UserChoice = 3;
				} else if (m_i8_Show_Split != 0)
				{
					m_i8_UserChoice = 4;
				}
			} else if (m_i8_UserChoice == 3)
			{
				if (m_i8_Show_Split != 0)
				{
					m_i8_UserChoice = 4;
				}
			}
			break;
		// Confirm key: commits the current choice in state 1, or ends the state 2 message early.
		case 1800:
			if (m_i8_CurrentState == 1) m_i8_UserCommit = (byte) 1;
			else if (m_i8_CurrentState == 2) m_i8_CurrentState = 1;
			break;
		default:
			break;
		}
		
		// In play mode 1 a committed choice that differs from the hint is refused: the choice
		// becomes the hint, the commit is withdrawn and state 2 shows a message until its
		// countdown runs out.
		if (applet.m_p_BJC_Game.m_p_BJC_Casino.m_i8_PlayMode == 1){
			if((m_i8_UserChoice != m_i8_Hint_Operation) && (m_i8_UserCommit == 1)){
				m_i8_UserChoice = m_i8_Hint_Operation;
				m_i8_CurrentCountdown = 15;
				m_i8_CurrentState = 2;
				m_i8_UserCommit = 0;
				// Advances the casino's shared random state with a linear congruential step;
				// overflow wraps and the mask keeps the result in 0 to 2^31-1.
				applet.m_p_BJC_Game.m_p_BJC_Casino.m_BJC_Random = applet.m_p_BJC_Game.m_p_BJC_Casino.m_BJC_Random * 1664525 + 1013904223 & 0x7fffffff;
				// Dropping the low 8 bits before the remainder uses the higher bits. Example:
				// state 768 gives 3, and 3 % 3 = 0 selects the first message.
				m_SeedValue = applet.m_p_BJC_Game.m_p_BJC_Casino.m_BJC_Random >> 8;
				m_SeedValue = m_SeedValue % 3;
			}
		}

		// After the correction above the commit is 0, so the control stays active for another
		// choice.
		if (m_i8_UserCommit != 0)
			Deactivate ();
	}
} // BJC_UserControlAction
