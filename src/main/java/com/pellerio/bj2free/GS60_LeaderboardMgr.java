package com.pellerio.bj2free;

class GS60_LeaderboardMgr
{
	public GS60_Applet applet;
	public String username = "";
	public String userpassword = "";
	public String error_msg = "";
	public StringBuffer leaderboard_query = new StringBuffer();
	public byte[] server_response;
	public int server_response_len;
	public int server_response_result;
	public int last_search_itr;
	public int num_of_extra_parameters;
	public boolean realy_send_the_network_call = true;
	public void Init( GS60_Applet a ) { applet = a; }
	public void Destroy() {}
	public void Init_SetParams( String a, String b ) {}
	public void Init_SetCallbacks( int fail, int success ) {}
	public void InitiateNetTransaction_Registration() {}
	public void InitiateNetTransaction_GetLeaderboard() {}
	public void InitiateNetTransaction_FlagUser() {}
	public void InitiateNetTransaction_CustomQuery( String query ) {}
	public int ParseResponse_GetInt( String tag, int def ) { return def; }
	public int ParseResponse_GetInt_Indexed( String tag, int index, int def ) { return def; }
	public boolean ParseResponse_GetString( String tag, StringBuffer sb ) { return false; }
	public boolean ParseResponse_GetString_Indexed( String tag, int index, StringBuffer sb ) { return false; }
}
