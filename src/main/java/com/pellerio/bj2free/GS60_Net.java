package com.pellerio.bj2free;

import java.util.Hashtable;

class GS60_Net
{
	public Hashtable<String,String> delayed_execute__header_hash = new Hashtable<String,String>();
	public byte[] file_data;
	public int file_data_len;
	public int cur_download__len;
	public int cur_download__cur;
	public int Init( GS60_Applet a, String host ) { return 0; }
	public void GetFileInit( String url, int port, int mode ) {}
	public void GetFile_SetPostData_Text( String s ) {}
	public boolean Idle() { return true; }
	public int GetFileExecute( String name ) { return -1; }
	public void Release() {}
	public static int GetCurrentNetworkType() { return 0; }
}
