package com.pellerio.bj2free;

import java.io.FileInputStream;
import java.io.FileOutputStream;

class GS60_Applet {
	// <file-scope> ***********************************************************
	GS60_XmlReader xml_reader;
	private GS60_Applet applet;
	/** Leaderboard manager used for this proj. */
	public PROJ_LeaderboardMgr m_GS60_Leaderboard = new PROJ_LeaderboardMgr ();
	public PROJ_Menu_Mgr menu_mgr;
	public int achievements_available_reward_points;
	public int achievements_text_index;
	public int achievements_last_reward_points;
	public byte achievements_tracker[];
	public int achievements_total_complete_count[];
	public int achievements_last_complete_count[];
	public byte new_ach_since_last_shuffling[];
	public int new_ach_credits[];
	public int num_of_achievements_since_last_shuffling;
	public int most_expensive_built_in_casino_entry_fee;
	public boolean keep_informed;
	public int current_rewards_store_version;
	public int new_icon_bitmask;
	public int network_updates__cur_mktg_version_downloaded;
	public int network_updates__cmshop_id__gmg;
	// </file-scope> ***********************************************************

	int rewards_store_purchased_list[][];
	int rewards_total_item[];
	int rewards_item_id[][];
	int rewards_item_version[][];
	int rewards_item_icon[][];
	int rewards_item_owned_bit[][];
	boolean rewards_item_is_featured[][];
	int rewards_item_price[][];
	byte rewards_item_currency[][];
	int rewards_num_of_new_item[];
	int rewards_num_of_available_item[];
	int rewards_featured_item[];
	String rewards_item_name[][];
	String rewards_item_description[][];
	
  /**
   * Parses one <casino> element into store category 1 (icon_index is fixed at 1) and into the
   * casino__ tables at item_index. Returns true only when the closing "casino" tag is reached; end
   * of input or any other closing tag returns false.
   */
  private boolean LoadCasinoData(int item_index)
	{
		StringBuffer sb_small = new StringBuffer(255);
		int icon_index=1;
		// The item is counted before it is parsed, so a false return still leaves it counted. The
		// defaults set here (currency 0, not featured, owned bit equal to the index, all rule bits
		// clear) hold unless the matching tag below overrides them.
		rewards_total_item[icon_index]++;
		rewards_item_currency[icon_index][item_index] = 0;
		rewards_item_is_featured[icon_index][item_index] = false;
		rewards_item_owned_bit[icon_index][item_index] = item_index;
		menu_mgr.casino__rules[item_index] = 0;
		while (true)
		{
			xml_reader.AdvanceElement();
			switch (xml_reader.GetElementType())
			{
			// Element type 0 is end of input, 1 is an opening child tag, and 2 is a closing tag.
			case 0:
				return false;
			case 1:
				sb_small.setLength(0);
				if ( xml_reader.ChildNameEquals("name") )
				{
					xml_reader.LeaveChild();
					xml_reader.GetText_AsSB(sb_small);
					rewards_item_name[icon_index][item_index] = null;
					rewards_item_name[icon_index][item_index] = sb_small.toString();
				}
				else if (xml_reader.ChildNameEquals("des"))
				{
					xml_reader.LeaveChild();
					xml_reader.GetText_AsSB(sb_small);
					rewards_item_description[icon_index][item_index] = null;
					rewards_item_description[icon_index][item_index] = sb_small.toString();
				}
				else if (xml_reader.ChildNameEquals("id"))
				{
					xml_reader.LeaveChild();
					rewards_item_id[icon_index][item_index] = xml_reader.GetText_AsInt(0);
				}
				else if (xml_reader.ChildNameEquals("bit"))
				{
					xml_reader.LeaveChild();
					rewards_item_owned_bit[icon_index][item_index] =xml_reader.GetText_AsInt(-1);
				}
				else if (xml_reader.ChildNameEquals("ver"))
				{
					xml_reader.LeaveChild();
					rewards_item_version[icon_index][item_index] = xml_reader.GetText_AsInt(0);
					// An item counts as new when its version is at or above
					// current_rewards_store_version, so equal versions count too.
					if (current_rewards_store_version<=rewards_item_version[icon_index][item_index])
					{
						rewards_num_of_new_item[icon_index]++;
					}
				}
				else if (xml_reader.ChildNameEquals("icon"))
				{
					xml_reader.LeaveChild();
					rewards_item_icon[icon_index][item_index] = xml_reader.GetText_AsInt(0);
				}
				else if (xml_reader.ChildNameEquals("price"))
				{
					xml_reader.LeaveChild();
					rewards_item_price[icon_index][item_index] = xml_reader.GetText_AsInt(0);
				}
				else if (xml_reader.ChildNameEquals("currency"))
				{
					xml_reader.LeaveChild();
					rewards_item_currency[icon_index][item_index] = 1;
				}
				else if (xml_reader.ChildNameEquals("price_id"))
				{
					xml_reader.LeaveChild();
					xml_reader.GetText_AsSB(sb_small);
					menu_mgr.rewards_item__price_id[icon_index][item_index] = null;
					menu_mgr.rewards_item__price_id[icon_index][item_index] = sb_small.toString();
					
				}
				else if (xml_reader.ChildNameEquals("fee"))
				{
					xml_reader.LeaveChild();
					casino__entry_fee[item_index] =xml_reader.GetText_AsInt(0);
				}
				else if (xml_reader.ChildNameEquals("min_bank"))
				{
					xml_reader.LeaveChild();
					casino__min_bankroll[item_index] =xml_reader.GetText_AsInt(0);
				}
				else if (xml_reader.ChildNameEquals("min_bet"))
				{
					xml_reader.LeaveChild();
					casino__min_bet[item_index] =xml_reader.GetText_AsInt(0);
				}
				else if (xml_reader.ChildNameEquals("chip"))
				{
					xml_reader.LeaveChild();
					casino__min_chip[item_index] =xml_reader.GetText_AsInt(0);
				}
				else if (xml_reader.ChildNameEquals("1st"))
				{
					xml_reader.LeaveChild();
					casino__tournament_prize[item_index][0]  =xml_reader.GetText_AsInt(0);
				}
				else if (xml_reader.ChildNameEquals("2nd"))
				{
					xml_reader.LeaveChild();
					casino__tournament_prize[item_index][1] =xml_reader.GetText_AsInt(0);
				}
				else if (xml_reader.ChildNameEquals("3rd"))
				{
					xml_reader.LeaveChild();
					casino__tournament_prize[item_index][2] =xml_reader.GetText_AsInt(0);
				}
				else if (xml_reader.ChildNameEquals("decks"))
				{
					// Comma-separated list of deck values
					xml_reader.LeaveChild();
					xml_reader.GetText_AsSB(sb_small);
					int i=0;
					int j=0;
					int len = sb_small.length();
					menu_mgr.sb_large.setLength(0);
					// Splits on commas into casino__deck[item_index][0..]. For "1,2,6" the entries
					// are 1, 2 and 6. The row must have room for every value, and each value is
					// cut to a byte.
					while (i<len)
					{
						char current_char  = sb_small.charAt(i);
						if (current_char!=',')
						{
							menu_mgr.sb_large.append(current_char);
							i++;
							continue;
						}
						i++;
						casino__deck[item_index][j] = (byte) convertStringBufferToInt(menu_mgr.sb_large);
						j++;
						menu_mgr.sb_large.setLength(0);
					}
					// The last value has no comma after it, so it is stored here after the loop
					// ends.
					casino__deck[item_index][j] = (byte) convertStringBufferToInt(menu_mgr.sb_large);
					
				}
				else if (xml_reader.ChildNameEquals("max_bet"))
				{
					xml_reader.LeaveChild();
					casino__max_bet[item_index] =xml_reader.GetText_AsInt(0);
				}
				else if (xml_reader.ChildNameEquals("feature"))
				{
					xml_reader.LeaveChild();
					rewards_featured_item[icon_index] = item_index;
					rewards_item_is_featured[icon_index][item_index] = true;
				}	
				// Table rules are packed as bit fields into casino__rules
				else if (xml_reader.ChildNameEquals("dbl_kind"))
				{
					xml_reader.LeaveChild();
					int temp_value;
					temp_value = xml_reader.GetText_AsInt(2);
					menu_mgr.casino__rules[item_index] |= temp_value;
				}
				else if (xml_reader.ChildNameEquals("dbl_split"))
				{
					xml_reader.LeaveChild();
					int temp_value;
					temp_value = xml_reader.GetText_AsInt(1)<<2;
					menu_mgr.casino__rules[item_index] |= temp_value;
				}
				else if (xml_reader.ChildNameEquals("europe"))
				{
					xml_reader.LeaveChild();
					int temp_value;
					temp_value = xml_reader.GetText_AsInt(0)<<3;
					menu_mgr.casino__rules[item_index] |= temp_value;
				}
				else if (xml_reader.ChildNameEquals("soft17"))
				{
					xml_reader.LeaveChild();
					int temp_value;
					temp_value = xml_reader.GetText_AsInt(1)<<4;
					menu_mgr.casino__rules[item_index] |= temp_value;
				}
				else if (xml_reader.ChildNameEquals("insurance"))
				{
					xml_reader.LeaveChild();
					int temp_value;
					temp_value = xml_reader.GetText_AsInt(1)<<5;
					menu_mgr.casino__rules[item_index] |= temp_value;
				}
				else if (xml_reader.ChildNameEquals("resplit"))
				{
					xml_reader.LeaveChild();
					int temp_value;
					temp_value = xml_reader.GetText_AsInt(1)<<6;
					menu_mgr.casino__rules[item_index] |= temp_value;
				}
				else if (xml_reader.ChildNameEquals("tablesel_index"))
				{
					xml_reader.LeaveChild();
					casino__tablesel_index[item_index] = xml_reader.GetText_AsInt(0);
				}
				else if (xml_reader.ChildNameEquals("color"))
				{
					int r=0,g=0,b=0;
					int element_type;
					while (true)
					{
						xml_reader.AdvanceElement();
						element_type = xml_reader.GetElementType();
						if (element_type==2)
						{
							casino__fill_color[item_index] = (r<<16) + (g<<8) + b;
							break;
						}
						else if (element_type==0)
						{ 
							return false;
						}
						else if (element_type==1)
						{
							if (xml_reader.ChildNameEquals("R"))
							{
								xml_reader.LeaveChild();
								r = xml_reader.GetText_AsInt(0);
							}
							else if (xml_reader.ChildNameEquals("G"))
							{
								xml_reader.LeaveChild();
								g = xml_reader.GetText_AsInt(0);
							}
							else if (xml_reader.ChildNameEquals("B"))
							{
								xml_reader.LeaveChild();
								b = xml_reader.GetText_AsInt(0);
							}
						}
					}
				}
				// Leaves the switch only, and the loop goes on to the next element.
				break;
				
			case 2:
				if ( xml_reader.ChildNameEquals("casino") )
				{
					// Free items are granted at once and counted as available.
					if (rewards_item_price[icon_index][item_index] == 0)
					{
						applet.PurchaseItem(icon_index,item_index);
						rewards_num_of_available_item[icon_index]++;
					}
					return true;
				}
				return false;
			
			}
			// <-- close switch 
		} // <-- close while loop
	}
	
	/**
	 * Parses <item> elements of one store category into slot item_index. Returns true at the
	 * closing "item" tag. It returns false at end of input or at a closing "card" or "sound" tag,
	 * which ends the list. Other closing tags are skipped.
	 */
	private boolean LoadRewardsStoreData_GetItem(int item_type,int item_index)
	{
		StringBuffer sb_small = new StringBuffer(255);
		while (true)
		{
			xml_reader.AdvanceElement();
			switch (xml_reader.GetElementType())
			{
			case 0:
				return false;
			case 1:
				// The opening tag counts the item and sets its defaults before its children are
				// read.
				if ( xml_reader.ChildNameEquals("item") )
				{
					rewards_total_item[item_type]++;
					rewards_item_currency[item_type][item_index] = 0;
					rewards_item_is_featured[item_type][item_index] = false;
					rewards_item_owned_bit[item_type][item_index] = item_index;
					break;
				}
				sb_small.setLength(0);
				if (xml_reader.ChildNameEquals("name"))
				{
					xml_reader.LeaveChild();
					xml_reader.GetText_AsSB(sb_small);
					rewards_item_name[item_type][item_index] = null;
					rewards_item_name[item_type][item_index] = sb_small.toString();
				}
				else if (xml_reader.ChildNameEquals("des"))
				{
					xml_reader.LeaveChild();
					xml_reader.GetText_AsSB(sb_small);
					rewards_item_description[item_type][item_index] = null;
					rewards_item_description[item_type][item_index] = sb_small.toString();
				}
				else if (xml_reader.ChildNameEquals("id"))
				{
					xml_reader.LeaveChild();
					rewards_item_id[item_type][item_index] = xml_reader.GetText_AsInt(0);
				}
				else if (xml_reader.ChildNameEquals("bit"))
				{
					xml_reader.LeaveChild();
					rewards_item_owned_bit[item_type][item_index] =xml_reader.GetText_AsInt(-1);
				}
				else if (xml_reader.ChildNameEquals("ver"))
				{
					xml_reader.LeaveChild();
					rewards_item_version[item_type][item_index] = xml_reader.GetText_AsInt(0);
					if (current_rewards_store_version<=rewards_item_version[item_type][item_index])
					{
						rewards_num_of_new_item[item_type]++;
					}
				}
				else if (xml_reader.ChildNameEquals("icon"))
				{
					xml_reader.LeaveChild();
					rewards_item_icon[item_type][item_index] = xml_reader.GetText_AsInt(0);
				}
				else if (xml_reader.ChildNameEquals("price"))
				{
					xml_reader.LeaveChild();
					rewards_item_price[item_type][item_index] = xml_reader.GetText_AsInt(0);
				}
				else if (xml_reader.ChildNameEquals("currency"))
				{
					xml_reader.LeaveChild();
					rewards_item_currency[item_type][item_index] = 1;
				}
				else if (xml_reader.ChildNameEquals("price_id"))
				{
					xml_reader.LeaveChild();
					xml_reader.GetText_AsSB(sb_small);
					menu_mgr.rewards_item__price_id[item_type][item_index] = sb_small.toString();
					
				}
				else if (xml_reader.ChildNameEquals("feature"))
				{
					xml_reader.LeaveChild();
					rewards_featured_item[item_type] = item_index;
					rewards_item_is_featured[item_type][item_index] = true;
				}	
				break;
				
			case 2:
				if ( xml_reader.ChildNameEquals("item") )
				{
					if (rewards_item_price[item_type][item_index] == 0)
					{
						applet.PurchaseItem(item_type,item_index);
						rewards_num_of_available_item[item_type]++;
					}
					return true;
				}
				else if (xml_reader.ChildNameEquals("card") || xml_reader.ChildNameEquals("sound")) 
				{
					return false;
				}
			
			}
			// <-- close switch 
		} // <-- close while loop
	}
	
	/**
	 * A failed delete is ignored, so this also works when no update file exists. The asset cache
	 * is cleared before positional data is reloaded, and the reload is skipped while applet is
	 * null.
	 */
	public void FileDownload_DeleteUpdateFile () 
	{
		try
		{
			GS60_Android_Main.gs60_android_main.deleteFile ("dl_pa_general.bin");
		}
		catch (Exception ex)
		{
		}
		GS60_AssetMgr.Clear();
		
		if (applet!=null) {
			applet.PositionalData_ReloadPossiblyNewFile__EngineUseOnly();
		}
		
	}
	
	/**
	 * Returns to built-in content: the downloaded file goes, both version markers reset to 0, the
	 * text is reloaded and prefs are saved.
	 */
	public void FileDownload_RemoveUpdates () 
	{
		FileDownload_DeleteUpdateFile();

		network_updates__cur_mktg_version_downloaded = 0;

		ReloadText_Mktg(1);

		// Also reset CMSHOP version
		network_updates__cmshop_id__gmg = 0;
		PROJ_SavePref(1);
	} 
	
	public void ReloadText_Mktg (int iBuiltInOnly)
	{
		// First, try the marketing text
		String sDecompressorFilename;
		sDecompressorFilename = "/huffman_data_";
		// Uses the marketing decompressor and update text when that decompressor loads. Otherwise
		// it uses the general decompressor with the built-in marketing text. Either way the store
		// list is rebuilt afterwards.
		if (applet.external_text_mgr.LoadDecompressor
				(
						1, "/huffman_data_mktg_"
				)
			)
		{
			applet.external_text_mgr.LoadFile
			(
				1,
				1,
				"/text_mktg_update_"
			);
		}
		else
		{
			// Failing that, use built-in
			applet.external_text_mgr.LoadDecompressor(1,sDecompressorFilename);
			applet.external_text_mgr.LoadFile
			(
				1,
				1,
				"/text_builtin_mktg_update_"
			);
		}
		GetRewardsStoreListInfo();
	}
	
	/**
	 * item_id is a slot index into rewards_item_id, not an id. Category 0 ids are offset by 4000
	 * and category 1 ids by 6000. Id 4003 with no positional data checks "/cb1x1_3.png", and id
	 * 6002 checks "/rules_2.png". Any other category returns false.
	 */
	public boolean itemExist (int item_type,int item_id)
	{
		int new_item_icon;
		boolean ret=false;
		new_item_icon = rewards_item_id[item_type][item_id];
		switch (item_type)
		{
		case 0:
			new_item_icon-=4000;
			ret=GS60_AssetMgr.
			BinaryDataExists_DontCallMe_UseMacroInstead
			(
				"/cb"
				+ ((applet.positional_data!=null)?applet.positional_data[0][251]:1)
				+ "x"
				+((applet.positional_data!=null)?applet.positional_data[0][252]:1)
				+ "_"
				+ new_item_icon
				+".png"
			);
			break;
		case 1:
			new_item_icon-=6000;
			ret=GS60_AssetMgr.
			BinaryDataExists_DontCallMe_UseMacroInstead
			(
				"/rules_"
				+ new_item_icon
				+".png"
			);
			break;
		}
		
		return ret;
	}
	
	/**
	 * The buffer must be non-empty, because charAt(0) is read first. A leading '-' negates the
	 * result, other non-digits are skipped, and a NUL char stops the parse. "-1a5" gives -15.
	 */
	public int convertStringBufferToInt(StringBuffer input)
	{
		int i;
		int value=0;
		boolean negative=false;
		char char_input;
		i=0;
		
		if (input.charAt(0)=='-')
		{
			negative = true;
			i++;
		}
		while (i<input.length())
		{
			char_input = input.charAt(i);
			if (char_input==0)
			{
				break;
			}
			if (char_input>='0'&&char_input<='9')
					{
						value*=10;
						value+=(int) (char_input-'0');
					}
			i++;
		}
		
		if (negative==true)
		{
			value*=-1;
		}
		return value;
	}
	int[] casino__entry_fee;
	int[] casino__min_bankroll;
	int[] casino__min_bet;
	int[] casino__max_bet;
	int[] casino__tablesel_index;
	byte [][]casino__deck;
	int[][]casino__tournament_prize;
	int[]casino__fill_color;
	int[]casino__min_chip;

	

	
	/**
	 * Layout: username length and password length as 32-bit values, then 10 16-bit chars each for
	 * username and password, zero-padded, then new_icon_bitmask and keep_informed. Only the first
	 * 10 chars are stored. PROJ_Leaderboard_Load must read in exactly this order.
	 */
	public void PROJ_Leaderboard_Save (FileOutputStream handle) throws Exception {
		int i;
		int len_username = 0;
		int len_pass = 0;
		if (m_GS60_Leaderboard.username!=null)
		{
			len_username = m_GS60_Leaderboard.username.length();
			// When username is non-null, userpassword must be non-null too.
			len_pass = m_GS60_Leaderboard.userpassword.length();
		}
		applet.LoadSave_Write32 (handle,len_username);
		applet.LoadSave_Write32 (handle,len_pass);
		for (i=0;i<10;i++)
		{
			if (i<len_username)
			{
				applet.LoadSave_Write16 (handle, (short)m_GS60_Leaderboard.username.charAt(i));
			}
			else applet.LoadSave_Write16 (handle, (short)0);
		}
		for (i=0;i<10;i++)
		{
			if (i<len_pass)
			{
				applet.LoadSave_Write16 (handle, (short)m_GS60_Leaderboard.userpassword.charAt(i));
			}
			else
				applet.LoadSave_Write16 (handle, (short)0);
		}
		applet.LoadSave_Write32 (handle, new_icon_bitmask);
		applet.LoadSave_WriteBool (handle, keep_informed);
	} 
	
	
	public void PROJ_Leaderboard_Load (FileInputStream handle) throws Exception {
		int i;
		int len_username =applet.LoadSave_ReadS32 (handle);
		int len_pass = applet.LoadSave_ReadS32 (handle);
		StringBuffer sb_small = new StringBuffer(16);
		char char_value;
		// All 10 slots are always read to keep the stream aligned, but only the first len_username
		// chars are kept.
		for (i=0;i<10;i++)
		{
			char_value=(char) applet.LoadSave_ReadU16 (handle);
			if (i<len_username)
			{
				sb_small.append(char_value);
			}
		}
		if (len_username>0)
		{
			m_GS60_Leaderboard.username = null;
			m_GS60_Leaderboard.username = sb_small.toString();
		}
		sb_small.setLength(0);
		for (i=0;i<10;i++)
		{
			char_value=(char) applet.LoadSave_ReadU16 (handle);
			if (i<len_pass)
			{
				sb_small.append(char_value);
			}
		}
		if (len_username>0)
		{
			m_GS60_Leaderboard.userpassword = null;
			m_GS60_Leaderboard.userpassword = sb_small.toString();
		}
		new_icon_bitmask = applet.LoadSave_ReadS32 (handle);
		keep_informed = applet.LoadSave_ReadBool (handle);
		
	} 
	
	/**
	 * Writes 13 achievement records, then four totals, then for each of the 2 store categories its
	 * item count and 8 purchased entries. LoadAchievementData must mirror this order. Any
	 * exception is swallowed, so the file may be left part-written.
	 */
	public void SaveAchievementData(FileOutputStream handle)
	{
		try
		{
			int i,j;
			applet.LoadSave_WriteArray8 (handle, achievements_tracker, 13);
			for (i=0;i<13;i++)
			{
				applet.LoadSave_Write32 (handle, achievements_total_complete_count[i]);
				applet.LoadSave_Write32 (handle, achievements_last_complete_count[i]);
				applet.LoadSave_Write8 (handle, new_ach_since_last_shuffling[i]);
				applet.LoadSave_Write32 (handle, new_ach_credits[i]);
			}
			applet.LoadSave_Write32 (handle, num_of_achievements_since_last_shuffling);
			applet.LoadSave_Write32 (handle, achievements_available_reward_points);
			applet.LoadSave_Write32 (handle, achievements_last_reward_points);
			applet.LoadSave_Write32 (handle, most_expensive_built_in_casino_entry_fee);
			for (j=0;j<2;j++)
			{
				applet.LoadSave_Write32 (handle, menu_mgr.num_of_current_items[j]);
				for (i=0;i<8;i++)
				{
					applet.LoadSave_Write32 (handle, rewards_store_purchased_list[j][i]);
				}
			}
		}
		catch (Exception e) {}
	}
	
	/**
	 * Any read failure is swallowed, which leaves the fields read so far updated and the rest
	 * unchanged.
	 */
	public void LoadAchievementData(FileInputStream handle)
	{
		try {
		int i,j;
		applet.LoadSave_ReadArray8 (handle, achievements_tracker, 13);
		for (i=0;i<13;i++)
		{
			achievements_total_complete_count[i] = applet.LoadSave_ReadS32 (handle) ;
			achievements_last_complete_count[i] = applet.LoadSave_ReadS32 (handle) ;
			new_ach_since_last_shuffling[i] = (byte) applet.LoadSave_ReadU8 (handle);
			new_ach_credits[i] = applet.LoadSave_ReadS32 (handle) ;
		}
		num_of_achievements_since_last_shuffling = applet.LoadSave_ReadS32 (handle) ;
		achievements_available_reward_points = applet.LoadSave_ReadS32 (handle) ;
		achievements_last_reward_points = applet.LoadSave_ReadS32 (handle) ;
		most_expensive_built_in_casino_entry_fee = applet.LoadSave_ReadS32 (handle) ;
		for (j=0;j<2;j++)
		{
			menu_mgr.num_of_current_items[j] = applet.LoadSave_ReadS32 (handle) ;
			for (i=0;i<8;i++)
				rewards_store_purchased_list[j][i]=applet.LoadSave_ReadS32 (handle)  ;
		}
		}
		catch (Exception e) {}
	}
	
	/**
	 * Reads decimal digits from achievements_text_index and then skips one separator. For "12,7"
	 * starting at 0 it returns 12 and leaves the index at 3. A non-digit at the start returns 0.
	 * Digits that run to the end of the string make charAt throw.
	 */
	public int getIntFromAchievementData(String target)
	{
		int value=0;
		while (target.charAt(achievements_text_index)>=(char)'0'&&target.charAt(achievements_text_index)<=(char)'9')
		{
			value*=10;
			value+= (int)(target.charAt(achievements_text_index)-'0');
			achievements_text_index++;
		}
		achievements_text_index++;
		return value;
	}
}
