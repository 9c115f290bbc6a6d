package com.pellerio.bj2free;

import java.io.FileInputStream;

class GS60_Applet
{
// Variables

	public GS60_Canvas next_canvas;
	
	int[] rewards_num_of_new_item;
	int[] rewards_num_of_available_item;
	int[] rewards_total_item;
	int[]	rewards_default_item;
	int[][] rewards_store_purchased_list;
		
	int[] casino__entry_fee;

	
	public int current_rewards_store_version;
	public int most_expensive_built_in_casino_entry_fee;
	
	public boolean cheater_mode_upsell_at_startup_shown;
	
	
	public boolean is_cheater_mode_purchased;
	public boolean need_to_synch_cheater_mode;
	
	public long min_bankroll_threshold;

	public int last_bankroll_reset_time;
	
	public int free_cheater_mode_mins;
	public long chips_earned_with_free_cheater_mode;
	public int games_won_with_free_cheater_mode;
		
	public GS60_SoundMgr m_GS60_SoundMgr;
	public boolean prefs_loaded;
	public PROJ_Menu_Mgr menu_mgr;

	// Save the following achievements stuff
	public byte[] achievements_tracker;
	public int[] achievements_total_complete_count;
	public int[] achievements_last_complete_count;
	public byte[] new_ach_since_last_shuffling;
	public int num_of_achievements_since_last_shuffling;
	public int achievements_available_reward_points;
	public int achievements_last_reward_points;

	// Save the following network stuff
	public int network__userid;
	public int network_updates__next_check_time;
	public int network_updates__last_mktg_version_downloaded;
	public int network_updates__cur_mktg_version_downloaded;
	public int network_updates__cmshop_id__gmg;
	public int get_more_games__last_version_seen;
	public int get_more_games__cur_available_version;
	public boolean network_updates__auto_check;
	

	
	public int 	num_of_get_more_chips;
	public long current_earned_money_before_sync_w_server;
	
	public String cheater_mode_price_id;

	public boolean not_first_launch_ever;
	public boolean gs60_save_data_loaded;
	public BJC_Game m_p_BJC_Game;
	public boolean entered_rewards_store;
	public boolean entered_get_more_chips;
	
	public boolean rating_dialog_shown;
	public int rating_dialog__last_app_launch_or_resume_time;
	public int rating_dialog__consecutive_launch_counter;
	public boolean need_to_pop_up_rating_dialog;

	public String cashier_shout_out_text;
	public int on_sale_bitmask;
	
	GS60_XmlReader xml_reader;


private GS60_Applet applet;


	/**
	 * Returns true when a version-13 save file was found and read, and false when the defaults
	 * were applied.
	 */
	public boolean PROJ_LoadPref_GeneralData()
	{

boolean retval = false;

		int i;
		FileInputStream f = null;
		boolean open_failed_or_has_no_data_written_by_us = true;

		// Both flags are set before reading, so they are true even when the defaults are used.
		prefs_loaded	= true;

		gs60_save_data_loaded = true;

		BJC_Game p_BJC_Game = m_p_BJC_Game;
		BJC_Casino cas = p_BJC_Game.m_p_BJC_Casino;
		BJC_PlayerManager m_p_BJC_PlayerManager = cas.m_p_BJC_PlayerManager;
		BJC_Table m_p_BJC_Table = cas.m_pp_BJC_Tablex4[0];

		{
			int saved_data_version = 0;
			// Open up the save file
			try
			{
               // On Android a missing file throws, which lands in the catch and leads to the
               // defaults.
               f = GS60_Android_Main.gs60_android_main.openFileInput("options.sav");
               if (f != null)
               {
            	   saved_data_version = applet.LoadSave_ReadU8(f);
                   // Only save version 13 is read. Any other version falls back to the defaults
                   // below, so adding or changing a saved field needs a new version number.
                   if (saved_data_version == 13)
                   {
                	   open_failed_or_has_no_data_written_by_us = false;
                   }
                   else
                   {
                	   // Unknown save version: close it and fall back to defaults
                	   try
                	   {
                		   f.close();
                	   }
                	   catch( Exception e2 )
                	   {
                	   }
                	   f = null;
                   }
               }
			}
			catch( Exception e )
			{
				f = null;
			}

			if( open_failed_or_has_no_data_written_by_us )
			{
				//First time loading, so set some defaults.
				network__userid = 0;

				network_updates__next_check_time = 0;
				if (network_updates__next_check_time == 0) {
					network_updates__next_check_time = (int)(System.currentTimeMillis() / 1000) + (int)applet.ExternalParam_GetInt__DontCallMe_UseMacroInstead("PROJ_NET_DL_FIRST_CHECK_SEC", 0);
				}
				network_updates__last_mktg_version_downloaded = 0;
				network_updates__cur_mktg_version_downloaded = 0;
				
				network_updates__cmshop_id__gmg = 0;
								
				get_more_games__last_version_seen = 0;
				get_more_games__cur_available_version = 0;

				network_updates__auto_check = true;				
				
				achievements_available_reward_points = 0;
				achievements_last_reward_points = 0;
				most_expensive_built_in_casino_entry_fee = 0;
				not_first_launch_ever	= false;
				// Assumes every achievement array holds at least 13 entries.
				for(i=0;i<13;i++) {
					achievements_tracker[i] = 0;			
					achievements_total_complete_count[i] = 0;
					achievements_last_complete_count[i] = 0;
					new_ach_since_last_shuffling[i] = 14;
				}
				num_of_achievements_since_last_shuffling = 0;
				for (int r = 0; r < 2; r++)
				{
					menu_mgr.num_of_current_items[r] = 0;
					for (int j = 0; j < 8; j++) {
						rewards_store_purchased_list[r][j] = 0;
					}
				}
				
				entered_rewards_store = false;
				entered_get_more_chips = false;
				chips_earned_with_free_cheater_mode = 0;
				games_won_with_free_cheater_mode = 0;
				for ( i=0; i<2; i++) {
					rewards_default_item[i] = 0;
				}
				

				menu_mgr.network_updates__no_update_version = 0;
				menu_mgr.network_updates__displayed_time = 0;
				
				rating_dialog_shown	= false;
				need_to_pop_up_rating_dialog = false;
				rating_dialog__last_app_launch_or_resume_time = (int)( System.currentTimeMillis() / 1000 );
				rating_dialog__consecutive_launch_counter = 0;
				cashier_shout_out_text = null;
				cashier_shout_out_text = new String("Come back tomorrow and have your bankroll reset to 50."); 
			}
			else
			{
				try 
				{

						// Fields are read in a fixed order, and the writer must use the same order
						// and widths. Any change here shifts every later field, including the
						// achievement, leaderboard and usage-tracking blocks.
						network__userid	= applet.LoadSave_ReadS32(f);
						network_updates__next_check_time = applet.LoadSave_ReadS32(f);
						// A stored 0 means no check was scheduled, so the first check is set that
						// many seconds from now. Time is in whole seconds since the epoch,
						// truncated to int.
						if (network_updates__next_check_time == 0) {
							network_updates__next_check_time = (int)(System.currentTimeMillis() / 1000) + (int)applet.ExternalParam_GetInt__DontCallMe_UseMacroInstead("PROJ_NET_DL_FIRST_CHECK_SEC", 0);
						}
						network_updates__last_mktg_version_downloaded = applet.LoadSave_ReadS32(f);
						network_updates__cur_mktg_version_downloaded = applet.LoadSave_ReadS32(f); 
						network_updates__cmshop_id__gmg = applet.LoadSave_ReadS32(f);
						get_more_games__last_version_seen = applet.LoadSave_ReadS16(f);
						get_more_games__cur_available_version = applet.LoadSave_ReadS16(f);
						network_updates__auto_check	= applet.LoadSave_ReadBool(f);

						not_first_launch_ever	= applet.LoadSave_ReadBool(f);

						LoadAchievementData(f);
						PROJ_Leaderboard_Load(f);
						entered_rewards_store	= applet.LoadSave_ReadBool(f);
						entered_get_more_chips	= applet.LoadSave_ReadBool(f);
						for ( i=0; i<2; i++) {
							rewards_default_item[i] = applet.LoadSave_ReadS32(f);
						}
		

						p_BJC_Game.m_i8_Menu_Option_ShowCount			= applet.LoadSave_ReadS8(f);
						p_BJC_Game.m_i8_Menu_Option_Sound				= applet.LoadSave_ReadS8(f);

						m_GS60_SoundMgr.EnableSound(p_BJC_Game.m_i8_Menu_Option_Sound != 0);
	
						p_BJC_Game.m_i8_Menu_Option_CheaterMode			= applet.LoadSave_ReadS8(f);
						p_BJC_Game.m_i8_Casino_Entered					= applet.LoadSave_ReadS8(f);										
						p_BJC_Game.m_i8_Chart_Entered		= applet.LoadSave_ReadS8(f);

						StringBuffer tmpstr = new StringBuffer(64);
						int len;

						num_of_get_more_chips = applet.LoadSave_ReadS32(f);
						// The count comes from the file and indexes the menu_mgr arrays directly,
						// so it must not exceed their length.
						for( i = 0; i < num_of_get_more_chips; i++ ) {
							menu_mgr.get_more_chips_amount[ i ] = applet.LoadSave_ReadS32(f);
							menu_mgr.get_more_chips_with_free_cheater_hrs[ i ] = applet.LoadSave_ReadS32(f);
							tmpstr.setLength(0);
							// Strings are stored as an S32 character count followed by that many
							// U16 characters. Zero characters are dropped.
							len = applet.LoadSave_ReadS32(f);
							tmpstr.setLength(0);
							for (int temp__ = 0; temp__ < len; temp__++) {
								char ch = (char)applet.LoadSave_ReadU16(f);
								if( ch != 0 )
									tmpstr.append( ch );
							}
							menu_mgr.get_more_chips_description[ i ] = null;
							menu_mgr.get_more_chips_description[ i ] = tmpstr.toString();
							tmpstr.setLength(0);
							len = applet.LoadSave_ReadS32(f);
							tmpstr.setLength(0);
							for (int temp__ = 0; temp__ < len; temp__++) {
								char ch = (char)applet.LoadSave_ReadU16(f);
								if( ch != 0 ) {
									tmpstr.append( ch );
								}
							}
							menu_mgr.get_more_chips_price_id[ i ] = null;
							menu_mgr.get_more_chips_price_id[ i ] = tmpstr.toString();
						}
						tmpstr.setLength(0);
						len = applet.LoadSave_ReadS32(f);
						tmpstr.setLength(0);
						for (int temp__ = 0; temp__ < len; temp__++) {
							char ch = (char)applet.LoadSave_ReadU16(f);
							if( ch != 0 )
								tmpstr.append( ch );
						}
						cheater_mode_price_id = null;
						cheater_mode_price_id = tmpstr.toString();
 
						
						min_bankroll_threshold = (long)applet.LoadSave_ReadS32(f);
						last_bankroll_reset_time = applet.LoadSave_ReadS32(f);
						free_cheater_mode_mins = applet.LoadSave_ReadS32(f);
						is_cheater_mode_purchased = applet.LoadSave_ReadBool(f);
						need_to_synch_cheater_mode = applet.LoadSave_ReadBool(f);
						cheater_mode_upsell_at_startup_shown = applet.LoadSave_ReadBool(f);
						{
							int temp1 = applet.LoadSave_ReadS32(f); // low order 32 bits
							int temp2 = applet.LoadSave_ReadS32(f); // high order 32 bits
							// The low half is masked so its sign bit is not extended into the high
							// half. For example, temp1 = -1 and temp2 = 0 give 4294967295, not -1.
							cas.m_i32_PlayerWallet = (( (long)temp2) << 32) | ( (long) temp1 & 0xFFFFFFFFL);
						}
						{
							int temp1 = applet.LoadSave_ReadS32(f); // low order 32 bits
							int temp2 = applet.LoadSave_ReadS32(f); // high order 32 bits
							current_earned_money_before_sync_w_server = (( (long)temp2) << 32) | ( (long) temp1 & 0xFFFFFFFFL);
						}
						{
							int temp1 = applet.LoadSave_ReadS32(f); // low order 32 bits
							int temp2 = applet.LoadSave_ReadS32(f); // high order 32 bits
							chips_earned_with_free_cheater_mode = (( (long)temp2) << 32) | ( (long) temp1 & 0xFFFFFFFFL);
						}		
						games_won_with_free_cheater_mode = applet.LoadSave_ReadS32(f);
						
						// Keep the wallet in a safe range so later arithmetic can't overflow.
						if ( (cas.m_i32_PlayerWallet > 2000000000) || (cas.m_i32_PlayerWallet < 0) )
						{
							// A negative wallet is also set to the maximum, not to zero.
							cas.m_i32_PlayerWallet = 2000000000;
						}
						
						applet.UsageTracking_Load(f);

						menu_mgr.network_updates__no_update_version = applet.LoadSave_ReadS32(f);
						
						menu_mgr.network_updates__displayed_time = applet.LoadSave_ReadS32(f);
						rating_dialog_shown = applet.LoadSave_ReadBool(f);

						need_to_pop_up_rating_dialog = applet.LoadSave_ReadBool(f);
						rating_dialog__last_app_launch_or_resume_time = applet.LoadSave_ReadS32(f);
						rating_dialog__consecutive_launch_counter = applet.LoadSave_ReadS32(f);
						RatingDialog_CheckForConsecutiveLaunches();
						
						StringBuffer tmpstr2 = new StringBuffer(512);
						int len2;

						len2 = applet.LoadSave_ReadS32(f);
						tmpstr2.setLength(0);
						for (int temp__ = 0; temp__ < len2; temp__++) {
							char ch = (char)applet.LoadSave_ReadU16(f);
							if( ch != 0 )
								tmpstr2.append( ch );
						}
						cashier_shout_out_text = null;
						// A stored length of 0 or 1 counts as no text, and the default message is
						// used. The length counts characters before zeros are dropped.
						if( len2 < 2 )
							cashier_shout_out_text = new String("Come back tomorrow and have your bankroll reset to 50."); 
						else
							cashier_shout_out_text = tmpstr2.toString();
						

						on_sale_bitmask = applet.LoadSave_ReadS32(f);
						
						if (f != null)
						{
							try
							{
  								f.close();
							}
							catch (Exception e2)
							{
							}
						}
						// Reached only when every read above succeeded.
						GS60_Android_Main.gs60_android_tapjoy.updateTapjoyPoints();
					}
		       catch (Exception e)
		       {
		       }
				retval = true;
			}
		}
		
		return retval;
		
	}
	
	public GS60_Canvas GetNextCanvas()
	{
		return next_canvas;
	}
	
	/**
	 * Resets the counts for both categories, then loads the rewards store and the casino list. A
	 * downloaded file is used in place of the bundled one when it exists. Returns false only when
	 * the casino data ends before its closing tag.
	 */
	public boolean GetRewardsStoreListInfo()
	{
		for ( int j=0; j<2; j++) {
			rewards_total_item[j] = 0;
			rewards_num_of_new_item[j] = 0;
			rewards_num_of_available_item[j] = 0;
		}
		
		byte[]  data = null;
		
		// first load the reward store
		if(GS60_AssetMgr.BinaryDataExists_DontCallMe_UseMacroInstead("/dl_rewards_store.xml") == true) {
			data = GS60_AssetMgr.LoadBinaryDataIntoNewByteBuffer_DontCallMe_UseMacroInstead("/dl_rewards_store.xml" );
		}
		else {
			data = GS60_AssetMgr.LoadBinaryDataIntoNewByteBuffer_DontCallMe_UseMacroInstead("/rewards_store.xml" );
		}
		
		
		if(data == null) {
			// With no store data, the casino list is not loaded at all, and the counts stay at
			// zero.
			return true;
		}
		
		// Element types: 0 = end of data, 1 = start tag, 2 = end tag
		boolean done = false;
		// The length comes from the most recent load call, so Init must directly follow the load
		// of this buffer.
		xml_reader.Init( data, applet.gs60_load_binary_data__last_load_length__dont_use_directly__use_macro_instead );
		while (!done)
		{
			xml_reader.AdvanceElement();
			int et = xml_reader.GetElementType();
			if (et == 1)
			{
				if (xml_reader.ChildNameEquals("ver"))
				{
					xml_reader.LeaveChild();
					current_rewards_store_version = xml_reader.GetText_AsInt(0);
					
				}
				else if (xml_reader.ChildNameEquals("rewardsstore"))
				{
					xml_reader.AdvanceElement();
					boolean inside_rewardsstore = true;
					while (inside_rewardsstore)
					{
						xml_reader.AdvanceElement();
						et = xml_reader.GetElementType();

						if (et == 1)
						{
							boolean enter_store_item = false;
							int tmp = 0;
							if( xml_reader.ChildNameEquals("card") )
							{
								// Only "card" entries are recognised, and they go to category 0.
								// Other start tags are passed over.
								tmp = 0;
								enter_store_item = true;
							}
	
							
							if( enter_store_item )
							{
								int cur_item_index = 0;
								xml_reader.AdvanceElement();
								// Items are read one after another until GetItem reports there are
								// no more.
								while( LoadRewardsStoreData_GetItem( tmp, cur_item_index ) )
								{
									cur_item_index++;
								}

							}

						}
						else if ((et == 0) || (et == 2))
						{
							// End of data also leaves the loop, so a missing closing tag cannot
							// make it spin forever.
							if (et == 0)
								inside_rewardsstore = false;
							if (xml_reader.ChildNameEquals("rewardsstore")) {
								inside_rewardsstore = false;
								done = true;
							}
						}
					}
				} 
			}
			else if (et == 0) {
				done = true;
			}
		}

		{
			int cur_casino_count = 0;
			boolean built_in_casino = true; // keep track of builtin casino entry fee
			// now load the casinos
			if(GS60_AssetMgr.BinaryDataExists_DontCallMe_UseMacroInstead("/dl_casino.xml")) {
				data = GS60_AssetMgr.LoadBinaryDataIntoNewByteBuffer_DontCallMe_UseMacroInstead("/dl_casino.xml" );
				// Only the bundled casino file sets the most expensive built-in fee.
				built_in_casino = false; // downloaded casino overwrites built-in
			} else {
				data = GS60_AssetMgr.LoadBinaryDataIntoNewByteBuffer_DontCallMe_UseMacroInstead("/casino.xml" );
			}


			if(data != null) {
				xml_reader.Init( data, applet.gs60_load_binary_data__last_load_length__dont_use_directly__use_macro_instead );
				xml_reader.AdvanceElement();

				int et = xml_reader.GetElementType();
				if ((et == 1) && xml_reader.ChildNameEquals("casinos"))
				{
					xml_reader.AdvanceElement();

					boolean inside_casinos = true;
					while (inside_casinos) {
						xml_reader.AdvanceElement(); 
						et = xml_reader.GetElementType();													

						if( et == 1 )
						{
							if( xml_reader.ChildNameEquals("casino") ) {
								LoadCasinoData(cur_casino_count);
								cur_casino_count++;
							} 
						}
						
						if( et == 2 )
						{
							if( xml_reader.ChildNameEquals("casinos") )
							{
								inside_casinos = false;
							}
						} else if( et == 0 ) {
							// Leaves without the built-in fee step below.
							return false;
						}						
					}
				}
			}
			
			// Only for the built-in casino data, and only once.
			if (built_in_casino && most_expensive_built_in_casino_entry_fee == 0) {
				// Takes the fee of the last counted casino. This assumes rewards_total_item[1] is
				// at least 1 by now; a count of zero would index -1. Because the check is for
				// zero, a nonzero result is kept and not recomputed on later calls.
				most_expensive_built_in_casino_entry_fee = casino__entry_fee[rewards_total_item[1] - 1];
			}
		}


		return true;
	}

}
