package com.pellerio.bj2free;

class GS60_MicrotransactionMgr
{
	public void Init( GS60_Applet a ) {}
	public void process() {}
	public boolean statusQueryResult_Complete() { return false; }
	public boolean statusQueryResult_IsItemValid( String id ) { return false; }
	public String statusQueryResult_GetItemPrice( String id ) { return ""; }
	public void purchase( String id, int x ) {}
	public boolean areItemIDsEqual( String a, String b ) { return a.equals( b ); }
	public boolean areItemIDsAPartialMatch( String a, String b ) { return false; }
	public void appendPurchaseErrorToSB( StringBuffer sb ) {}
	public void Release() {}
}
