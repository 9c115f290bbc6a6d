/*
 * Sells store items through m_store. Init reads the price table once. purchase runs
 * m_store.purchase at once and queues its result. process passes queued results to the menu
 * manager's PROJ_Microtransaction_Callback in the order they were bought.
 */
package com.pellerio.bj2free;

import java.util.HashMap;
import java.util.Vector;

class GS60_MicrotransactionMgr
{
	// result codes given to PROJ_Microtransaction_Callback
	static final int RESULT_PURCHASED = 0;
	static final int RESULT_FAILED = 3;

	private GS60_Applet applet;
	GS60_StandIn_Store m_store;
	private HashMap<String,String> m_item_prices;
	/**
	 * Parallel queues kept in step. Each purchase adds one entry to both, and process removes
	 * index 0 from both, so an item id and its status stay paired.
	 */
	private Vector<String> m_pending_item_id = new Vector<String>();
	private Vector<Integer> m_pending_status = new Vector<Integer>();
	private String m_purchase_error;

	public void Init( GS60_Applet a )
	{
		applet = a;
		m_store = new GS60_StandIn_Store();
		m_item_prices = m_store.queryProducts();
	}

	// store results reach the project on the painting thread, one frame after they arrive
	public void process()
	{
		while( !m_pending_item_id.isEmpty() )
		{
			String item_id = m_pending_item_id.remove( 0 );
			int status = m_pending_status.remove( 0 );
			// The third argument is 1 only for RESULT_PURCHASED, so a failed purchase reports 0.
			applet.menu_mgr.PROJ_Microtransaction_Callback( status, item_id, (status == RESULT_PURCHASED) ? 1 : 0, true );
		}
	}

	public boolean statusQueryResult_Complete()
	{
		return m_item_prices != null;
	}

	public boolean statusQueryResult_IsItemValid( String id )
	{
		return m_item_prices.containsKey( id );
	}

	public String statusQueryResult_GetItemPrice( String id )
	{
		String price = m_item_prices.get( id );
		// An id with no price yields an empty string rather than null.
		return (price != null) ? price : "";
	}

	public void purchase( String id, int product_number )
	{
		m_purchase_error = m_store.purchase( id );
		m_pending_item_id.addElement( id );
		// A null error string from m_store means success. The string is kept for
		// appendPurchaseErrorToSB until the next purchase replaces it.
		m_pending_status.addElement( (m_purchase_error == null) ? RESULT_PURCHASED : RESULT_FAILED );
	}

	public boolean areItemIDsEqual( String a, String b )
	{
		return a.equals( b );
	}

	// b is the start of the id's last part, e.g. "rc_"
	public boolean areItemIDsAPartialMatch( String a, String b )
	{
		return a.startsWith( b );
	}

	public void appendPurchaseErrorToSB( StringBuffer sb )
	{
		if( m_purchase_error != null )
			sb.append( m_purchase_error );
	}

	public void Release()
	{
		m_store = null;
		m_item_prices = null;
		m_pending_item_id.removeAllElements();
		m_pending_status.removeAllElements();
	}
}
