package com.pellerio.bj2free;
import java.util.Vector;

class GS60_Applet
{	// --- begin customizations ---
	public GS60_MicrotransactionMgr m_GS60_MicrotransactionMgr = null;
	// --- end customizations ---

	public short[] sin_table = new short[128 + 1];

	private String positional_data__filenames[] = new String[1];
	private int positional_data__files[][]; // should be null by default - do not allocate storage now
	public int positional_data[][]; // should be null by default - do not allocate storage now
	private int positional_data__num_rows[] = new int[1];
	
	public GS60_ExternalText external_text_mgr = new GS60_ExternalText();
	public PROJ_LeaderboardMgr m_GS60_Leaderboard = new PROJ_LeaderboardMgr();

	public Vector dialogs = new Vector();
	private GS60_Applet applet;
	public GS60_Canvas cur_canvas;
	public PROJ_Menu_Mgr menu_mgr;
	public GS60_SoundMgr m_GS60_SoundMgr;

	public boolean need_to_restart_timer;
	public boolean suspend_flag;
	public boolean background_flag;
	public boolean termination_save_performed;
	
	private int NetworkingSWID_word0 = 0;
	private int NetworkingSWID_word1 = 0;
	
	public GS60_Net m_GS60_Net;	
	public boolean destroy_app_called;

	public boolean dph_draw_softbuttons;
	boolean gs60_activity_indicator__like_iphones__enable;
	int gs60_activity_indicator__like_iphones__portrait_x;
	int gs60_activity_indicator__like_iphones__portrait_y;
	int gs60_activity_indicator__like_iphones__landscape_x;
	int gs60_activity_indicator__like_iphones__landscape_y;

	private void GS60_CalculateCustomSettings()
	{
		dph_draw_softbuttons = true;
	}

	static GS60_Applet static_applet;	

	public void startApp()
	{
		gs60_activity_indicator__like_iphones__portrait_x = 8192;
		gs60_activity_indicator__like_iphones__portrait_y = 8192;
		gs60_activity_indicator__like_iphones__landscape_x = 8192;
		gs60_activity_indicator__like_iphones__landscape_y = 8192;
		gs60_activity_indicator__like_iphones__enable = false;

		
		NetworkingSWID_word0 = 0;
		NetworkingSWID_word1 = 0;

		applet = this;
		// Set before the customization hooks and Init calls below run.
		static_applet = this;
		need_to_restart_timer = false;
		termination_save_performed = false;
		suspend_flag = false;
		background_flag = false;
		
		// --- begin customizations ---

		GS60_CalculateCustomSettings();
		PROJ_CalculateCustomSettings();
		// --- end customizations ---
		

		m_GS60_Net = null;					

		m_GS60_Leaderboard.Init(this);

		// sine table, quarter wave in 129 steps, 16384 == 1.0
		sin_table[0] = 0;
		sin_table[1] = 201;
		sin_table[2] = 402;
		sin_table[3] = 603;
		sin_table[4] = 804;
		sin_table[5] = 1005;
		sin_table[6] = 1205;
		sin_table[7] = 1406;
		sin_table[8] = 1606;
		sin_table[9] = 1806;
		sin_table[10] = 2006;
		sin_table[11] = 2205;
		sin_table[12] = 2404;
		sin_table[13] = 2603;
		sin_table[14] = 2801;
		sin_table[15] = 2999;
		sin_table[16] = 3196;
		sin_table[17] = 3393;
		sin_table[18] = 3590;
		sin_table[19] = 3786;
		sin_table[20] = 3981;
		sin_table[21] = 4176;
		sin_table[22] = 4370;
		sin_table[23] = 4563;
		sin_table[24] = 4756;
		sin_table[25] = 4948;
		sin_table[26] = 5139;
		sin_table[27] = 5330;
		sin_table[28] = 5520;
		sin_table[29] = 5708;
		sin_table[30] = 5897;
		sin_table[31] = 6084;
		sin_table[32] = 6270;
		sin_table[33] = 6455;
		sin_table[34] = 6639;
		sin_table[35] = 6823;
		sin_table[36] = 7005;
		sin_table[37] = 7186;
		sin_table[38] = 7366;
		sin_table[39] = 7545;
		sin_table[40] = 7723;
		sin_table[41] = 7900;
		sin_table[42] = 8076;
		sin_table[43] = 8250;
		sin_table[44] = 8423;
		sin_table[45] = 8595;
		sin_table[46] = 8765;
		sin_table[47] = 8935;
		sin_table[48] = 9102;
		sin_table[49] = 9269;
		sin_table[50] = 9434;
		sin_table[51] = 9598;
		sin_table[52] = 9760;
		sin_table[53] = 9921;
		sin_table[54] = 10080;
		sin_table[55] = 10238;
		sin_table[56] = 10394;
		sin_table[57] = 10549;
		sin_table[58] = 10702;
		sin_table[59] = 10853;
		sin_table[60] = 11003;
		sin_table[61] = 11151;
		sin_table[62] = 11297;
		sin_table[63] = 11442;
		sin_table[64] = 11585;
		sin_table[65] = 11727;
		sin_table[66] = 11866;
		sin_table[67] = 12004;
		sin_table[68] = 12140;
		sin_table[69] = 12274;
		sin_table[70] = 12406;
		sin_table[71] = 12537;
		sin_table[72] = 12665;
		sin_table[73] = 12792;
		sin_table[74] = 12916;
		sin_table[75] = 13039;
		sin_table[76] = 13160;
		sin_table[77] = 13279;
		sin_table[78] = 13395;
		sin_table[79] = 13510;
		sin_table[80] = 13623;
		sin_table[81] = 13733;
		sin_table[82] = 13842;
		sin_table[83] = 13949;
		sin_table[84] = 14053;
		sin_table[85] = 14155;
		sin_table[86] = 14256;
		sin_table[87] = 14354;
		sin_table[88] = 14449;
		sin_table[89] = 14543;
		sin_table[90] = 14635;
		sin_table[91] = 14724;
		sin_table[92] = 14811;
		sin_table[93] = 14896;
		sin_table[94] = 14978;
		sin_table[95] = 15059;
		sin_table[96] = 15137;
		sin_table[97] = 15213;
		sin_table[98] = 15286;
		sin_table[99] = 15357;
		sin_table[100] = 15426;
		sin_table[101] = 15493;
		sin_table[102] = 15557;
		sin_table[103] = 15619;
		sin_table[104] = 15679;
		sin_table[105] = 15736;
		sin_table[106] = 15791;
		sin_table[107] = 15843;
		sin_table[108] = 15893;
		sin_table[109] = 15941;
		sin_table[110] = 15986;
		sin_table[111] = 16029;
		sin_table[112] = 16069;
		sin_table[113] = 16107;
		sin_table[114] = 16143;
		sin_table[115] = 16176;
		sin_table[116] = 16207;
		sin_table[117] = 16235;
		sin_table[118] = 16261;
		sin_table[119] = 16284;
		sin_table[120] = 16305;
		sin_table[121] = 16324;
		sin_table[122] = 16340;
		sin_table[123] = 16353;
		sin_table[124] = 16364;
		sin_table[125] = 16373;
		sin_table[126] = 16379;
		sin_table[127] = 16383;
		// The last entry is exactly 1.0 at 90 degrees; entry 64 (45 degrees) is 11585, about
		// 0.7071 * 16384.
		sin_table[128] = 16384;

		// Only an alert is raised here; startup continues afterwards.
		if( GS60_Android_Main.gs60_android_main.GetAndroidSizeCategory_Name() == null )
		{
			GS60_Android_Main.gs60_android_main.createAlert( 0, "Error", "Sorry, your device is not currently supported by this application. Please contact help@support.example and let us know what device you have.", "Exit", 0, 0, -1, null, 0, 0, 0, null, 0, 0, 0 );		
		}

		external_text_mgr.Init(this);
		String temp_lang = "eng";
		applet.external_text_mgr.SetLanguage( temp_lang );

		LaunchBackgroundThread();

		m_GS60_SoundMgr = new GS60_SoundMgr(this);
		
		menu_mgr = new PROJ_Menu_Mgr(this);

		PROJ_startApp();

		menu_mgr.ActivateMenu( 1 );
		
		ConsiderSwappingTheCanvas(true);

		m_GS60_MicrotransactionMgr = null;
		
		applet.m_GS60_MicrotransactionMgr = new GS60_MicrotransactionMgr();
		if( applet.m_GS60_MicrotransactionMgr != null )
		{
			applet.m_GS60_MicrotransactionMgr.Init( applet ); // must happen after the main menu is activated
		}	
					
	}

	public void destroyApp(boolean unconditional)
	{
		destroy_app_called = true;
		
		// This teardown shares one try, so an exception here skips the rest of this group but not
		// the termination save below.
		try
		{
			applet.m_GS60_SoundMgr.Music_StopAndUnload();
			applet.m_GS60_SoundMgr.StopAll();
			

			if (cur_canvas != null)
			{
				cur_canvas.hideNotify( 2 );
				cur_canvas = null;
			}

			
		if (dialogs != null)
		{
			dialogs.removeAllElements();
			dialogs = null;
		}
	

		external_text_mgr.Destroy();

			if( applet.m_GS60_MicrotransactionMgr != null )
			{
				applet.m_GS60_MicrotransactionMgr.Release();
				applet.m_GS60_MicrotransactionMgr = null;
			}
						

	
		}
		catch( Exception e )
		{
		}

		try
		{
			
			// The flag keeps the save from running again if it was already set before this call.
			if( termination_save_performed == false )
				PROJ_terminationSave();
			
			termination_save_performed = true;	
			// Kept in its own try so a failure in project teardown still lets the leaderboard,
			// network and sound managers be released.
			try
			{
				PROJ_destroyApp();
			}
			catch( Exception e )
			{
			}

			menu_mgr = null;			
			
			m_GS60_Leaderboard.Destroy();
			if( applet.m_GS60_Net != null )
			{
				applet.m_GS60_Net.Release();
				applet.m_GS60_Net = null;
			}
			
			m_GS60_SoundMgr.Release();
		}
		catch( Exception e )
		{
		}

		
		// Outside both try blocks, so the thread is stopped and positional data released even when
		// the teardown above threw.
		TerminateBackgroundThread(); 
		
		PositionalData_Release__EngineUseOnly();
		
		return;		
	}
	
 
	public void PositionalData_LoadFile__Dont_Call_Directly__Use_Macro(String fname, int file_index)
	{
		positional_data__filenames[file_index] = fname; // the file itself is loaded later, by PositionalData_ReloadPossiblyNewFile__EngineUseOnly
	}
	
	public int PositionalData_GetOffsetDueToFlags( int flags )
	{
		int offset = 0;
		// Bit 0 set suppresses any offset, and bits 2-3 both set or both clear also add nothing.
		// For example, flags 6 on a 480-high screen adds 240.
		if( !(( flags & 1 ) != 0) )
		{
			// bits 2-3 select half or full screen size, bit 1 selects height instead of width
			switch( flags & 0xc )
			{
				case 4:
					if( ( flags & 2 ) != 0 ) offset = applet.dph_screen_h__use_macro_instead>>1;
					else offset = applet.dph_screen_w__use_macro_instead>>1; 	
					break;
				case 8:
					if( ( flags & 2 ) != 0 ) offset = applet.dph_screen_h__use_macro_instead;
					else offset = applet.dph_screen_w__use_macro_instead;
					break;
			}
		}
		return offset;
	}
	
	public void PositionalData_SetDataSetDueToOrientationChangeOrWhatever__EngineUseOnly()
	{
		int set_num;
		if( applet.dph_screen_w__use_macro_instead>applet.dph_screen_h__use_macro_instead )
			set_num = 0;
		else
			set_num = 2;
		
		if( positional_data__files != null )
		for( int file = 0; file < 1; ++file )
		{
			if( positional_data__files[file] != null )
			{
					int data_index = 0;
					int version = positional_data__files[file][data_index++];
					int types_of_marked_points = positional_data__files[file][data_index++];
					int number_of_lines_per_marked_point = positional_data__files[file][data_index++];
					int position_data_flags = positional_data__files[file][data_index++];
					
					// The row buffer only grows. A file with fewer lines reuses the larger array,
					// so positional_data[file] may be longer than the current line count.
					if( number_of_lines_per_marked_point > positional_data__num_rows[file] )
					{
						positional_data[file] = null;
						positional_data[file] = new int[number_of_lines_per_marked_point];
						positional_data__num_rows[file] = number_of_lines_per_marked_point;
					}
					
					// Each file has a 4-word header followed by data sets of
					// number_of_lines_per_marked_point words each. Landscape reads set 0 and
					// portrait or square reads set 2, so with 5 lines portrait starts at word 4 +
					// 2*5 = 14.
					data_index += set_num * number_of_lines_per_marked_point;
					
					for( int j = 0; j < number_of_lines_per_marked_point; ++j )
					{
						// The top 24 bits are a signed base position (>> keeps the sign) and the
						// low byte holds flags. For example, word 0x00000A08 gives base 10 plus
						// the full screen width.
						int base_pos = positional_data__files[file][data_index]>>8;
						int flags = positional_data__files[file][data_index++] & 0x000000FF;
						int position = base_pos + PositionalData_GetOffsetDueToFlags( flags );

						positional_data[file][j] = position;

					}
			}
			
		}		
	}
	
	public void PositionalData_ReloadPossiblyNewFile__EngineUseOnly()
	{
		// Storage is created on the first reload, and again after
		// PositionalData_Release__EngineUseOnly has set it back to null.
		if( positional_data__files == null )
		{
			positional_data__files = new int[1][];
			positional_data = new int[1][];
			
			for( int file = 0; file < 1; ++file )
			{
				positional_data[file] = null;
				positional_data__files[file] = null;
				positional_data__num_rows[file] = 0;
			}
		}
		
		for( int file = 0; file < 1; ++file )
		{		
			// Only a registered filename triggers a load; a slot with no name keeps whatever words
			// it already held.
			if( positional_data__filenames[file] != null )
			{
				{
					// Cleared first so a failed load leaves the entry null. The data-set pass then
					// skips it, leaving positional_data[file] as it was.
					positional_data__files[file] = null; // clear old storage

					byte[] buf = GS60_AssetMgr.LoadBinaryDataIntoNewByteBuffer_DontCallMe_UseMacroInstead( positional_data__filenames[file] );
					if (buf != null)
					{
						int buf_ofs = 0;
						int buf_size = applet.gs60_load_binary_data__last_load_length__dont_use_directly__use_macro_instead;
						int temp;

						int length_of_file;

						// Trailing bytes beyond a multiple of 4 are dropped, so a 10-byte file
						// yields 2 words.
						length_of_file = buf_size / 4;
						positional_data__files[file] = new int[length_of_file];

						// little-endian 32-bit words
						for (int j = 0; j < length_of_file; j++)
						{
							// Bytes are assembled from the highest-addressed one down, so bytes 78
							// 56 34 12 (hex) give 0x12345678. The shift binds after the addition,
							// so each partial sum is shifted before the next byte is added. The &
							// 0xff keeps sign-extended bytes from spilling into higher bits.
							temp = (((((buf[buf_ofs + 3] & 0xff) << 8) + (buf[buf_ofs + 2] & 0xff)) << 8) + (buf[buf_ofs + 1] & 0xff) << 8) + (buf[buf_ofs + 0] & 0xff);
							buf_ofs += 4;
							positional_data__files[file][j] = temp;
						}
						
					}
				}
								
			}
		}

		// Positions depend on the current screen size and orientation, so they are recomputed from
		// the words just loaded.
		PositionalData_SetDataSetDueToOrientationChangeOrWhatever__EngineUseOnly();
	}

	public void PositionalData_Release__EngineUseOnly()
	{
		for( int j = 0; j < 1; ++j )
			positional_data__filenames[j] = null;
				
		if( positional_data__files != null )
		for( int file = 0; file < 1; ++file )
		{
			if( positional_data__files[file] != null )
			{
				positional_data[file] = null;
				positional_data__files[file] = null;
			}
		}
		
		positional_data__files = null;
		positional_data = null;
	}

	// fields in the response are separated by "~~~" and have the form tag=value
	public boolean ServerResponseParser_ExtractStringParameter( String tag, byte[] file, int file_len, StringBuffer output )
	{
		int start,stop;
		boolean found;
		start = 0;
		while( true )
		{
			// Text before the first separator is never treated as a field. With no room left for a
			// separator, start stays put, the search below fails and the scan ends with false.
			if( start < file_len - 3 )
			{
				if( file[start+0] != "~~~".charAt( 0 ) || 
					file[start+1] != "~~~".charAt( 1 ) || 
					file[start+2] != "~~~".charAt( 2 ) )
				{
					start++;
					continue;
				}
				start += 3;
			}
			found = false;
			// A field is only returned when another "~~~" follows it, and its value runs up to but
			// not including that separator. For "~~~A=1~~~B=2~~~C=3~~~" the tag "B" yields "2".
			for( stop = start+1; stop < file_len - 3; stop++ )
			{
					if( file[stop+0] == "~~~".charAt( 0 ) && 
						file[stop+1] == "~~~".charAt( 1 ) && 
						file[stop+2] == "~~~".charAt( 2 ) )
					{
						found = true;
						break;
					}			
			}
			
			if( found == false ) return found;
			if( (stop-start) >= tag.length() + 1 )
			{
				int k;
				for( k = start; k < tag.length() + start; k++ )
				{
					if( file[k] != tag.charAt( k - start ) )
					{
						found = false;
						break;					
					}							
				}
				if( found )
				{
					k++;
					// The character right after the tag must be '=', so the tag "BIDL_File1" does
					// not match a field "BIDL_File10=...".
					if( file[k-1] == '=' )
					{					
						for( int j = k; j < stop; j++ )
						{
							// Each byte is widened to one char and appended; output is never
							// cleared here, so callers reset it before each lookup.
							output.append( (char) (file[j]) );
						}
						applet.UnicodeConvert_DontCallThisDirectly_UseTheMacro( output );
						return true;					
					}				
				}
			}
		}
	}

	/**
	 * Accepts an optional leading '-' followed by decimal digits only. An empty buffer, spaces,
	 * '+' or any other character return error_retval. A lone "-" returns 0, and values beyond int
	 * range wrap as Java int arithmetic does.
	 */
	public int ConvertStringBufferToInt( StringBuffer sb, int error_retval )
	{
		int multiplier = 1;
		int retval = 0;
		if( sb.length() == 0 ) 
			return error_retval;
		
		for( int j = 0; j < sb.length(); j++ )
		{
			char ch = sb.charAt( j );
			if( j == 0 && ch=='-' )
			{
				multiplier = -1;
			}
			else
			if( ch < '0' || ch > '9' )
				return  error_retval;
			else
				retval = retval * 10 + (ch-'0');
		}
			
		return multiplier * retval;			
	}
	
	private int builtin_asset_download_mgr__failed_try_counter;
	private String builtin_asset_download_mgr__downloading_message;
	private int builtin_asset_download_mgr__required_file_count;
	private int builtin_asset_download_mgr__checking_for_updates_file_index;
	private String builtin_asset_download_mgr__required_file_list[];
	private boolean builtin_asset_download_mgr__checking_for_updates_right_now;
	private boolean builtin_asset_download_mgr__ready_to_download_next_file;
	private boolean builtin_asset_download_mgr__done_checking_for_updates;
	private boolean builtin_asset_download_mgr__must_get_updates_next_time;

	private void BuiltinAssetDownloadMgr_Download_Callback( int result, byte[] file, int file_len )
	{
		// A download that completes but fails PackFileIsValid is reported as code 14, like any
		// other failure.
		if( result == 0 ) // something downloaded, so check that the pack file is valid
		{
			if( GS60_AssetMgr.PackFileIsValid( builtin_asset_download_mgr__required_file_list[builtin_asset_download_mgr__checking_for_updates_file_index] ) == false )
				result = 14;
		}
		
		if( result != 0 )
		{
	        try
			{
				// The file at the current index is removed on any failure; errors from the removal
				// are ignored.
				GS60_Android_Main.gs60_android_main.deleteFile( builtin_asset_download_mgr__required_file_list[builtin_asset_download_mgr__checking_for_updates_file_index] );
			}
			catch( Exception e )
			{					
			}

			GS60_Android_Main.gs60_android_main.createAlert( 0, "Error", "Download failed, please try again later. Code:"+result, "Exit", 0, 0, -1, null, 0, 0, 0, null, 0, 0, 0 );	
			// The index is not advanced, and the retry flag is saved straight away.
			builtin_asset_download_mgr__must_get_updates_next_time = true;
			BuiltinAssetDownloadMgr_Save( true );
		}
		else
		{
			// The index moves to the next file before the ready flag is set.
			builtin_asset_download_mgr__checking_for_updates_file_index++;
			builtin_asset_download_mgr__ready_to_download_next_file = true;			
		}
	}
	
	private void BuiltinAssetDownloadMgr_Check_Callback( int result, byte[] file, int file_len )
	{
		if( result == 0 )
		{
			StringBuffer sb_temp = new StringBuffer( 127 );
			StringBuffer sb_bidl = new StringBuffer( 4095 ); 
			boolean found_flag;
			String temp_fname;

			sb_bidl.setLength( 0 );
			// A BIDL_Error field takes precedence: its text is shown and no other field is read.
			found_flag = ServerResponseParser_ExtractStringParameter( "BIDL_Error", file, file_len, sb_bidl );
			if( found_flag == true )	
			{						
				GS60_Android_Main.gs60_android_main.createAlert( 0, "Error", sb_bidl.toString(), "Exit", 0, 0, -1, null, 0, 0, 0, null, 0, 0, 0 );	
			}
			else
			{
				sb_bidl.setLength( 0 );
				found_flag = ServerResponseParser_ExtractStringParameter( "BIDL_DL_Msg", file, file_len, sb_bidl );
				if( found_flag == true )
				builtin_asset_download_mgr__downloading_message = sb_bidl.toString();
				
				sb_bidl.setLength( 0 );
				found_flag = ServerResponseParser_ExtractStringParameter( "BIDL_NumFiles", file, file_len, sb_bidl );
				// A missing or non-numeric BIDL_NumFiles converts to 0, which is handled as
				// nothing to download.
				builtin_asset_download_mgr__required_file_count = ConvertStringBufferToInt( sb_bidl, 0 );
				builtin_asset_download_mgr__checking_for_updates_file_index = 0;

				if( builtin_asset_download_mgr__required_file_count > 0 )
				{
					builtin_asset_download_mgr__required_file_list = new String[builtin_asset_download_mgr__required_file_count];
					for( int j = 0; j < builtin_asset_download_mgr__required_file_count; j++ )
					{
						sb_temp.setLength( 0 );
						sb_temp.append( "BIDL_File" );
						sb_temp.append( j );
			
						sb_bidl.setLength( 0 );
						// A missing BIDL_File<j> entry leaves an empty name in the list rather
						// than stopping the loop.
						found_flag = ServerResponseParser_ExtractStringParameter( sb_temp.toString(), file, file_len, sb_bidl );
						
						temp_fname = sb_bidl.toString();
		
						builtin_asset_download_mgr__required_file_list[j] = temp_fname;
					}
					builtin_asset_download_mgr__ready_to_download_next_file = true;
				}
				else
				{
					// Zero files counts as a finished check: the try counter is bumped and
					// checking stops.
					builtin_asset_download_mgr__failed_try_counter++;											
					builtin_asset_download_mgr__done_checking_for_updates = true;
					builtin_asset_download_mgr__checking_for_updates_right_now = false;
				}
			}			
		}
		else
		{
			GS60_Android_Main.gs60_android_main.createAlert( 0, "Error", "Could not connect to server, please check your network settings and try again.", "Exit", 0, 0, -1, null, 0, 0, 0, null, 0, 0, 0 );	
		}
	}

}
