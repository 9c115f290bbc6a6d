/*
 * Sends one HTTPS request per GetFileExecute call and either keeps or stores the reply. Init
 * records the host. GetFileInit builds the URL and clears both the post data and the header table,
 * so headers and post data must be set after it; GetFileExecute then runs the request. With a null
 * name the reply stays in file_data; otherwise StoreFile writes it to app storage. The
 * cur_download__ counters and the busy flag report progress to other threads.
 */
package com.pellerio.bj2free;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * HTTPS transport. GetFileExecute blocks, so callers run it on a worker thread. Status codes: 0 ok,
 * 9 no network connection, 5 no connection to the server, 7 an error reply or a broken transfer,
 * -3 timed out, 4 the reply could not be stored. The callers' HTTP port 80 becomes the HTTPS port
 * 443. The system property gs60.net.host ("host:port") replaces the host and port of every request.
 */
class GS60_Net
{
	public Hashtable<String,String> delayed_execute__header_hash = new Hashtable<String,String>();
	public byte[] file_data;
	public int file_data_len;
	/**
	 * Content-Length of the reply, or -1 when the server sends none. cur_download__cur counts the
	 * bytes read so far.
	 */
	public int cur_download__len;
	public int cur_download__cur;

	private String server_host;
	private String request_url;
	private String post_data;
	/**
	 * Declared volatile, so Idle called on another thread sees the change made by the worker.
	 */
	private volatile boolean busy;

	public int Init( GS60_Applet a, String host )
	{
		server_host = host;
		return 0;
	}

	public void GetFileInit( String url, int port, int mode )
	{
		String host = System.getProperty( "gs60.net.host" );
		if( host == null )
			host = server_host + ":" + ( ( port == 80 ) ? 443 : port );
		request_url = "https://" + host + url;
		post_data = null;
		delayed_execute__header_hash.clear();
	}

	public void GetFile_SetPostData_Text( String s )
	{
		post_data = s;
	}

	public boolean Idle()
	{
		return !busy;
	}

	public int GetFileExecute( String name )
	{
		busy = true;
		file_data = null;
		file_data_len = 0;
		cur_download__cur = 0;
		cur_download__len = 0;
		try
		{
			// 0 means no connected network, and in that case no connection is opened.
			if( GetCurrentNetworkType() == 0 )
				return 9;

			HttpURLConnection c = null;
			try
			{
				c = (HttpURLConnection) new URL( request_url ).openConnection();
				// A timeout surfaces as SocketTimeoutException and is returned as -3.
				c.setConnectTimeout( 15000 );
				c.setReadTimeout( 30000 );
				for( Enumeration<String> e = delayed_execute__header_hash.keys(); e.hasMoreElements(); )
				{
					String key = e.nextElement();
					c.setRequestProperty( key, delayed_execute__header_hash.get( key ) );
				}
				if( post_data != null )
				{
					c.setRequestMethod( "POST" );
					c.setDoOutput( true );
					OutputStream os = c.getOutputStream();
					os.write( post_data.getBytes( "UTF-8" ) );
					os.close();
				}
				// Any HTTP status other than 200 returns 7 before the body is read.
				if( c.getResponseCode() != 200 )
					return 7;

				cur_download__len = c.getContentLength();
				InputStream is = c.getInputStream();
				// The buffer starts at the announced length, or at 1024 when none was sent, and
				// grows as needed.
				ByteArrayOutputStream bos = new ByteArrayOutputStream( cur_download__len > 0 ? cur_download__len : 1024 );
				byte[] buf = new byte[4096];
				int n;
				while( ( n = is.read( buf ) ) > 0 )
				{
					bos.write( buf, 0, n );
					cur_download__cur += n;
				}
				is.close();
				// Checked only when a length was announced. For example, 1000 announced but 900
				// read returns 7, and no data is kept.
				if( cur_download__len >= 0 && cur_download__cur != cur_download__len )
					return 7;

				if( name == null )
				{
					file_data = bos.toByteArray();
					file_data_len = file_data.length;
					return 0;
				}
				return StoreFile( name, bos.toByteArray() );
			}
			catch( ConnectException e )
			{
				return 5;
			}
			catch( UnknownHostException e )
			{
				return 5;
			}
			catch( SocketTimeoutException e )
			{
				return -3;
			}
			catch( IOException e )
			{
				return 7;
			}
			finally
			{
				// These finally blocks run on every return, including the early 9, so the
				// connection is dropped and busy is cleared each time.
				if( c != null )
					c.disconnect();
			}
		}
		finally
		{
			busy = false;
		}
	}

	// written under a temporary name first, so a broken download never leaves a partial pack
	private int StoreFile( String name, byte[] data )
	{
		GS60_Android_Main main = GS60_Android_Main.gs60_android_main;
		String temp_name = name + ".part";
		try
		{
			OutputStream os = main.openFileOutput( temp_name, Context.MODE_PRIVATE );
			try
			{
				os.write( data );
			}
			finally
			{
				os.close();
			}
			main.deleteFile( name );
			if( main.getFileStreamPath( temp_name ).renameTo( main.getFileStreamPath( name ) ) )
				return 0;
		}
		catch( IOException e )
		{
		}
		// Reached after an IOException or a failed rename. The temp file is removed and 4 is
		// returned.
		main.deleteFile( temp_name );
		return 4;
	}

	public void Release()
	{
		file_data = null;
		file_data_len = 0;
	}

	/**
	 * Returns the ConnectivityManager network type plus 1, so TYPE_MOBILE (0) gives 1 and
	 * TYPE_WIFI (1) gives 2. That leaves 0 for no connection or any exception.
	 */
	public static int GetCurrentNetworkType()
	{
		try
		{
			ConnectivityManager cm = (ConnectivityManager) GS60_Android_Main.gs60_android_main.getSystemService( Context.CONNECTIVITY_SERVICE );
			NetworkInfo info = cm.getActiveNetworkInfo();
			if( info != null && info.isConnected() )
				return info.getType() + 1;
		}
		catch( Exception e )
		{
		}
		return 0;
	}
}
