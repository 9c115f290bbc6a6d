package com.pellerio.bj2free;
import java.io.FileOutputStream;

import android.content.Context;

/**
 * Holds the persisted settings, store and rating state. PROJ_SavePref writes them to options.sav,
 * and optionally writes the tournament snapshot to tournament.sav.
 */
class GS60_Applet {

	private GS60_Applet applet;
	public String cashier_shout_out_text;
	public String cheater_mode_price_id;
	public boolean cheater_mode_upsell_at_startup_shown;
	public long chips_earned_with_free_cheater_mode;
	public long current_earned_money_before_sync_w_server;
	public boolean entered_get_more_chips;
	public boolean entered_rewards_store;
	public int free_cheater_mode_mins;
	public int games_won_with_free_cheater_mode;
	public int get_more_games__cur_available_version;
	public int get_more_games__last_version_seen;
	public boolean is_cheater_mode_purchased;
	public int last_bankroll_reset_time;
	public BJC_Game m_p_BJC_Game;
	public PROJ_Menu_Mgr menu_mgr;
	public long min_bankroll_threshold;
	public boolean need_per_hand_save;
	public boolean need_to_pop_up_rating_dialog;
	public boolean need_to_synch_cheater_mode;
	public int network__userid;
	public boolean network_updates__auto_check;
	public int network_updates__cmshop_id__gmg;
	public int network_updates__cur_mktg_version_downloaded;
	public int network_updates__last_mktg_version_downloaded;
	public int network_updates__next_check_time;
	public boolean not_first_launch_ever;
	public int num_of_get_more_chips;
	public int on_sale_bitmask;
	public boolean prefs_loaded;
	public int rating_dialog__consecutive_launch_counter;
	public int rating_dialog__last_app_launch_or_resume_time;
	public boolean rating_dialog_shown;
	int[] rewards_default_item;

	/**
	 * Returns false if either file cannot be opened or a write throws. Returns true when both
	 * writes finish, when the tournament is skipped, or when prefs are not loaded yet.
	 */
	public boolean PROJ_SavePref (int iSaveTournament)
	{	
		FileOutputStream pref_fos = null;
		FileOutputStream tournament_fos = null;
		
		// Initialize the state of these variables
		m_p_BJC_Game.m_i8_FlagDiskFull = 0;		
		// This is cleared up front, so it is false even when prefs are not loaded or the save
		// fails.
		need_per_hand_save = false;
		
		// Starts at 1 so that a call made before prefs are loaded writes nothing and still reports
		// success.
		int i8_Result = 1;
		int i;

		// Nothing is written until prefs are loaded, so defaults never overwrite a saved options
		// file.
		if ( prefs_loaded ){

			i8_Result = 0;

			// The casino is also used below for the wallet, so it is needed outside tournament
			// mode too.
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
	    		// Each file begins with the byte 0x0D ahead of any field. The tournament file
	    		// writes the same byte.
	    		applet.LoadSave_Write8 (pref_fos, (byte)0x0D);
	    	}
			catch(Exception ex)
			{
				// Could not open the options file
				pref_fos = null;
			}

			// An open failure returns before any tournament work, so an existing tournament.sav is
			// left as it was.
			if (pref_fos == null)
			{
				// A failed open is treated as a full disk
		    	m_p_BJC_Game.m_i8_FlagDiskFull = 1;			
				return (false);
			}
			
	    	// Field order here is the file layout. Inserting, removing or resizing any field
	    	// shifts everything after it in options.sav.
	    	try
	    	{
				applet.LoadSave_Write32 (pref_fos, network__userid);
				applet.LoadSave_Write32 (pref_fos, network_updates__next_check_time);		
				applet.LoadSave_Write32 (pref_fos, network_updates__last_mktg_version_downloaded);
				applet.LoadSave_Write32 (pref_fos, network_updates__cur_mktg_version_downloaded);		
				applet.LoadSave_Write32 (pref_fos, network_updates__cmshop_id__gmg);
				
				// Version numbers are cut to 16 bits. Values above 32767 come back negative if
				// read as a signed short.
				applet.LoadSave_Write16 (pref_fos, (short)get_more_games__last_version_seen);
				applet.LoadSave_Write16 (pref_fos, (short)get_more_games__cur_available_version);
			
				applet.LoadSave_WriteBool (pref_fos, network_updates__auto_check);		
				applet.LoadSave_WriteBool (pref_fos, not_first_launch_ever);
				SaveAchievementData(pref_fos);
				
				PROJ_Leaderboard_Save(pref_fos);
				
				applet.LoadSave_WriteBool (pref_fos, entered_rewards_store);
		    	applet.LoadSave_WriteBool (pref_fos, entered_get_more_chips);
		    	// Exactly two entries are written, so rewards_default_item must have at least two
		    	// elements.
		    	for ( i = 0; i < 2; ++i){
		    		applet.LoadSave_Write32(pref_fos, rewards_default_item[i]);
		    	}
		    	
				applet.LoadSave_Write8(pref_fos, m_p_BJC_Game.m_i8_Menu_Option_ShowCount);
		    	applet.LoadSave_Write8(pref_fos, m_p_BJC_Game.m_i8_Menu_Option_Sound);
		    	applet.LoadSave_Write8(pref_fos, m_p_BJC_Game.m_i8_Menu_Option_CheaterMode);
		    	applet.LoadSave_Write8(pref_fos, m_p_BJC_Game.m_i8_Casino_Entered);
		    	applet.LoadSave_Write8(pref_fos, m_p_BJC_Game.m_i8_Chart_Entered);

		    	// Each string is stored as a 32-bit length followed by one 16-bit code per char.
		    	// For example, "abc" becomes length 3 followed by three character codes. An empty
		    	// string writes only the length 0.
		    	StringBuffer strb = new StringBuffer(512);
		    	
		    	// Get more chips list: count, then amount, free cheater hours, description and price id of each
		    	applet.LoadSave_Write32(pref_fos, num_of_get_more_chips);
		    	// The menu_mgr chip arrays must hold at least num_of_get_more_chips entries, or
		    	// the write throws and the save returns false.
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
	    		// StringBuffer.append of a null String appends the four characters "null", so a
	    		// null price id is saved as that text, not as an empty string.
	    		strb.append(cheater_mode_price_id);
		    	applet.LoadSave_Write32(pref_fos, strb.length());
		    	for ( int j = 0; j < strb.length(); ++j )
		    	{
		    		char ch = 0;
		    		if ( j < strb.length() )
		    			ch = strb.charAt(j);
		    		applet.LoadSave_Write16(pref_fos, (short)ch);
		    	}
		    	
				// Only the low 32 bits of the threshold are kept.
				applet.LoadSave_Write32 (pref_fos, (int)min_bankroll_threshold);
				applet.LoadSave_Write32 (pref_fos, last_bankroll_reset_time);
				applet.LoadSave_Write32 (pref_fos, free_cheater_mode_mins);
				applet.LoadSave_WriteBool (pref_fos, is_cheater_mode_purchased);
				applet.LoadSave_WriteBool (pref_fos, need_to_synch_cheater_mode);

				applet.LoadSave_WriteBool (pref_fos, cheater_mode_upsell_at_startup_shown);

		    	// Save the current player money (wallet plus tournament bankroll)
		    	long i32_CumulativeWinning = lp_BJC_Casino.m_i32_PlayerWallet;
				
		    	// Stored total is the wallet plus the tournament bankroll, which counts as 0
		    	// outside play mode 3. It is written as two 32-bit halves, low then high. For
		    	// example, 5,000,000,000 is 0x12A05F200, so it is written as low 0x2A05F200 and
		    	// then high 1.
		    	long current_total_money = i32_CumulativeWinning + i32_RoundedPositiveDollars;
				applet.LoadSave_Write32(pref_fos, (int)current_total_money);
		    	// The shift is arithmetic, so a negative total keeps its sign bits in the high
		    	// half.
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
	    		// A null shout-out text is saved as the four characters "null" for the same
	    		// reason.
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
			// The labelled block lets the no-tournament case jump past the tournament writes and
			// still reach the success return below.
			saveTournament:
			{
				// If the disk-full flag is set by this point, the options file just closed is
				// deleted rather than kept.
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
				
				// With iSaveTournament 0, any existing tournament.sav is neither rewritten nor
				// deleted.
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
			    	// The options file has already been written and closed at this point, so only
			    	// the tournament save is lost.
			    	return (false);
				}
				
				byte i8_Write8;
				
	    		// Whether tournament data follows
	    		i8_Write8 = m_p_BJC_Game.m_i8_TournamentSavedFlag;	
				// The flag byte is always written. The tournament body follows only when it is 1,
				// so the file is just two bytes otherwise.
				applet.LoadSave_Write8 (tournament_fos, i8_Write8);

				if (m_p_BJC_Game.m_i8_TournamentSavedFlag == 1)
				{
					// Casino and table fields are narrowed to single bytes here.
					applet.LoadSave_Write8(tournament_fos, (byte)lp_BJC_Casino.m_i8_CasinoIndex);
					applet.LoadSave_Write8(tournament_fos, (byte)lp_BJC_Casino.m_i8_TournamentRoundCompleted);
					
					applet.LoadSave_Write8(tournament_fos, lp_BJC_Casino.m_i8_TournamentAIPlayerOneIndex);
					applet.LoadSave_Write8(tournament_fos, lp_BJC_Casino.m_i8_TournamentAIPlayerTwoIndex);
					
					// Both AI indices must be valid slots in the player array. Each bankroll is
					// stored as low then high 32 bits.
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
						// Always 11 slots, whatever the used-card count, so every hand record has
						// the same size.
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
						// Variable length. The number of cards written equals the discard count
						// written above.
						applet.LoadSave_Write16(tournament_fos, lp_BJC_Table.m_p_BJC_Pile.m_p_i16x320_Discard[i]);
					}
					
					// Write out the source cards
					for (i = 0; i < lp_BJC_Table.m_p_BJC_Pile.m_i16_Source_NumberOfUsedElements; ++i)
					{
						// Variable length. The number of cards written equals the source count
						// written above.
						applet.LoadSave_Write16(tournament_fos, lp_BJC_Table.m_p_BJC_Pile.m_p_i16x320_Source[i]);
					}
					
					BJC_Seat lp_BJC_Seat;
					int j;
					for (i = 0; i < 3; ++i)
					{
						// Three seats, each with four hands in the same fixed record layout as the
						// dealer hand, followed by the seat's insurance bet.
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
							// A fixed 3 by 4 grid, written row by row.
							applet.LoadSave_Write32(tournament_fos, m_p_BJC_Game.handTotalBgImage_Index[i][j]);
						}
					}
					applet.LoadSave_Write8(tournament_fos, (byte)m_p_BJC_Game.m_p_BJC_UserControlAction.m_i8_CurrentState);
					// The original bet is written as low then high 32 bits, like the bankrolls.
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

			// Reaching this point means the options file was written, and the tournament file was
			// either written or not requested.
			i8_Result = 1;
			
	       	// return the result
	    	return (i8_Result != 0);
		}
	
		return (i8_Result != 0);		
	}

}
