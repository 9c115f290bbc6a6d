/*
 * Runs the game's online account and leaderboard calls as form posts, one worker thread per call.
 * An InitiateNetTransaction_* method hands a command to StartTransaction. StartTransaction builds
 * the post body from the key, the secret, the applet's network user id, the stored credentials,
 * the command and the pending leaderboard_query, and then empties that query. RunTransaction sends
 * the post with GS60_Net. Then, under the main sync lock, it stores the reply, sets error_msg and,
 * after a registration, the credentials, and activates one of the two callback menus. The
 * ParseResponse_* readers then read that stored reply, and they share two scratch buffers.
 */
package com.pellerio.bj2free;

/**
 * Account, leaderboard and sync requests to the LEADERBOARD_DL_* script. Each transaction posts
 * the key, the user and leaderboard_query on its own thread and ends by activating the failure or
 * the success menu of Init_SetCallbacks. A reply whose status is not 0 is a failure; its msg
 * becomes error_msg. Indexed fields are comma-separated lists: ~~~name=a,b,c~~~
 */
class GS60_LeaderboardMgr
{
	public GS60_Applet applet;
	public String username;
	public String userpassword;
	public String error_msg;
	/**
	 * Extra &name=value pairs for the next transaction. StartTransaction copies them into the post
	 * and empties this buffer, so each pair is sent once.
	 */
	public StringBuffer leaderboard_query = new StringBuffer( 512 );
	public byte[] server_response;
	public int server_response_len;
	public int server_response_result;
	public int last_search_itr;
	public int num_of_extra_parameters;
	/**
	 * When false, CustomQuery sends nothing. The query plus the stored uname and pwd stays in
	 * leaderboard_query and goes out with the next transaction started.
	 */
	public boolean realy_send_the_network_call = true;

	private String game_key;
	private String game_secret;
	/**
	 * These are copied into locals when a transaction starts, so calling Init_SetCallbacks while a
	 * call is in flight changes only later calls.
	 */
	private int callback_menu_fail;
	private int callback_menu_success;
	private StringBuffer sb_list = new StringBuffer( 512 );
	private StringBuffer sb_number = new StringBuffer( 32 );

	public void Init( GS60_Applet a )
	{
		applet = a;
	}

	public void Destroy()
	{
		server_response = null;
		server_response_len = 0;
	}

	public void Init_SetParams( String key, String secret )
	{
		game_key = key;
		game_secret = secret;
	}

	public void Init_SetCallbacks( int fail, int success )
	{
		callback_menu_fail = fail;
		callback_menu_success = success;
	}

	public void InitiateNetTransaction_Registration()
	{
		StartTransaction( "register" );
	}

	public void InitiateNetTransaction_GetLeaderboard()
	{
		StartTransaction( "get_leaderboard" );
	}

	public void InitiateNetTransaction_FlagUser()
	{
		StartTransaction( "flag_user" );
	}

	/**
	 * query is appended straight after the other pairs, so it should begin with '&'. No cmd pair
	 * is added, so any command has to be inside query.
	 */
	public void InitiateNetTransaction_CustomQuery( String query )
	{
		leaderboard_query.setLength( 0 );
		leaderboard_query.append( query );
		if( realy_send_the_network_call )
		{
			StartTransaction( null );
		}
		else
		{
			AppendUser( leaderboard_query );
		}
	}

	public int ParseResponse_GetInt( String tag, int def )
	{
		sb_number.setLength( 0 );
		if( !ParseResponse_GetString( tag, sb_number ) )
			return def;
		return applet.ConvertStringBufferToInt( sb_number, def );
	}

	public int ParseResponse_GetInt_Indexed( String tag, int index, int def )
	{
		sb_number.setLength( 0 );
		if( !ParseResponse_GetString_Indexed( tag, index, sb_number ) )
			return def;
		return applet.ConvertStringBufferToInt( sb_number, def );
	}

	public boolean ParseResponse_GetString( String tag, StringBuffer sb )
	{
		return applet.ServerResponseParser_ExtractStringParameter( tag, server_response, server_response_len, sb );
	}

	/**
	 * Takes the index-th comma-separated item of tag's value and appends it to sb without clearing
	 * sb. For a,b,c and index 2, the loop moves start to 2 and then 4; no comma follows, so c is
	 * appended. Index 3 fails at the third search.
	 */
	public boolean ParseResponse_GetString_Indexed( String tag, int index, StringBuffer sb )
	{
		sb_list.setLength( 0 );
		if( !ParseResponse_GetString( tag, sb_list ) )
			return false;
		int start = 0;
		for( int i = 0; i < index; i++ )
		{
			start = sb_list.indexOf( ",", start ) + 1;
			// indexOf returned -1, so the list has fewer than index commas. Index 0 skips the loop
			// and succeeds whenever the tag is present.
			if( start == 0 )
				return false;
		}
		int end = sb_list.indexOf( ",", start );
		sb.append( sb_list.substring( start, ( end < 0 ) ? sb_list.length() : end ) );
		return true;
	}

	private void AppendUser( StringBuffer sb )
	{
		if( username != null )
		{
			sb.append( "&uname=" ).append( username );
			sb.append( "&pwd=" ).append( userpassword );
		}
	}

	// the registration query carries the entered name and password instead of the stored ones
	private void StartTransaction( String cmd )
	{
		final boolean registration = "register".equals( cmd );
		StringBuffer sb = new StringBuffer( 512 );
		sb.append( "key=" ).append( game_key );
		sb.append( "&secret=" ).append( game_secret );
		sb.append( "&userid=" ).append( applet.network__userid );
		// A registration's own uname and pwd come in leaderboard_query. Leaving the stored pair
		// out matters because GetPostValue later takes the first match in the post.
		if( !registration )
			AppendUser( sb );
		if( cmd != null )
			sb.append( "&cmd=" ).append( cmd );
		sb.append( leaderboard_query );
		leaderboard_query.setLength( 0 );

		final String post = sb.toString();
		final int fail = callback_menu_fail;
		final int success = callback_menu_success;
		Thread t = new Thread( new Runnable()
		{
			public void run()
			{
				RunTransaction( post, fail, success, registration );
			}
		} );
		// Thread.MIN_PRIORITY is 1, so the worker runs at 3, below the normal priority of 5.
		t.setPriority( Thread.MIN_PRIORITY + 2 );
		t.start();
	}

	private void RunTransaction( String post, int fail, int success, boolean registration )
	{
		int result;
		byte[] data = null;
		int data_len = 0;
		GS60_Net net = new GS60_Net();
		try
		{
			// GS60_Net maps port 80 to HTTPS 443. GetFileInit clears its header table, so the
			// headers are put after it.
			net.Init( applet, applet.ExternalParam_GetFilename__DontCallMe_UseMacroInstead( "LEADERBOARD_DL_Server", "" ) );
			net.GetFileInit( applet.ExternalParam_GetString__DontCallMe_UseMacroInstead( "LEADERBOARD_DL_Path", "" )
					+ applet.ExternalParam_GetString__DontCallMe_UseMacroInstead( "LEADERBOARD_DL_URL", "" ), 80, 2 );
			net.delayed_execute__header_hash.put( "Content-Type", "application/x-www-form-urlencoded" );
			net.delayed_execute__header_hash.put( "Content-Language", "en-US" );
			net.delayed_execute__header_hash.put( "User-Agent", "Profile/MIDP-1.0 Configuration/CLDC-1.0" );
			net.delayed_execute__header_hash.put( "Connection", "close" );
			net.GetFile_SetPostData_Text( post );
			// A null name keeps the reply in net.file_data instead of writing a file.
			result = net.GetFileExecute( null );
			data = net.file_data;
			data_len = net.file_data_len;
		}
		catch( Exception e )
		{
			// -8 is not among GS60_Net's own codes, so an exception here can be told apart from a
			// transport failure.
			result = -8;
		}
		// Release only nulls net's own fields, so data still holds the reply array.
		net.Release();

		synchronized( GS60_Android_Main.gs60_android_main.sync )
		{
			server_response = data;
			server_response_len = data_len;
			last_search_itr = 0;
			server_response_result = result;
			error_msg = null;

			boolean ok = ( result == 0 );
			// A reply without a status tag counts as 0, so a transport result of 0 alone makes the
			// call a success. Any other status fails, and its msg, when present, becomes
			// error_msg.
			if( ok && ParseResponse_GetInt( "status", 0 ) != 0 )
			{
				ok = false;
				sb_list.setLength( 0 );
				if( ParseResponse_GetString( "msg", sb_list ) )
					error_msg = sb_list.toString();
			}
			else if( result == 9 )
			{
				error_msg = applet.external_text_mgr.GetString( 0, 141 );
			}

			// Stored credentials change only after a registration succeeds, and they are taken
			// from the post that was actually sent.
			if( ok && registration )
			{
				username = GetPostValue( post, "uname" );
				userpassword = GetPostValue( post, "pwd" );
			}
			applet.menu_mgr.ActivateMenu( ok ? success : fail );
		}
	}

	/**
	 * Example: in key=k&cmd=register&uname=u1&pwd=p1 with name uname, start lands after the 7
	 * characters of &uname= and end at the next &, giving u1. For the last pair, pwd, no &
	 * follows, so the rest of the string, p1, is returned.
	 */
	private static String GetPostValue( String post, String name )
	{
		int start = post.indexOf( "&" + name + "=" ) + name.length() + 2;
		int end = post.indexOf( '&', start );
		return post.substring( start, ( end < 0 ) ? post.length() : end );
	}
}
