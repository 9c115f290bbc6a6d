package com.pellerio.bj2free;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the game's server (www.asset-host.example), which cannot be had here: a small HTTPS
 * server on 127.0.0.1 at a free port. Start() points the game at it through the system property
 * gs60.net.host and has HttpsURLConnection trust its certificate (KEYSTORE, made with keytool for
 * 127.0.0.1) until Stop(); nothing goes beyond this machine. It keeps accounts, scores, reward
 * credits and owned items in memory, starting with the players listed in <content>/players.txt
 * (one "name password bankroll" a line), and answers
 *   /cgi-bin/leaderboard/gs60_leaderboard.php  cmd=register, get_leaderboard, cq_* (sync; cq_purchase buys)
 *   /cgi-bin/bjc2/bjc2_dl_check.php            update check (+ the piggybacked cq_startup)
 *   /cgi-bin/bjc2/bjc2_mktg_dl.php             content pack:    <content>/mktg/<version>/*
 *   /cgi-bin/bjc2/bjc2_item_dl.php             store item pack: <content>/items/<item id>/*
 * Replies are ~~~name=value~~~ text; packs are in GS60_AssetMgr's format, built from the files of
 * the given content directory (which may be null or absent: then nothing is offered). Status 0 is
 * success; 2 = name taken, 3 = wrong name or password, 10 = request not understood. The start-up
 * reply of a signed-in player sets daily_result bit 2 (welcome with the rank); "no new content"
 * is not announced (MKTG_NoDL_Display=0).
 */
public class GS60_StandIn_GameServer
{
	public static final String HOST_PROPERTY = "gs60.net.host";
	static final long START_BANKROLL = 500;
	static final String KEYSTORE = "stubs/GS60_StandIn_GameServer.p12";

	static class Account
	{
		int id;
		String name;
		String password;
		long bankroll = START_BANKROLL;
		int points;
		int[] store = new int[16];
		int[] ach = new int[13];
		int cmode;
		int cmode_time;
	}

	private HttpsServer server;
	private SSLSocketFactory previous_socket_factory;
	private File content_dir;
	private LinkedHashMap<String,Account> accounts = new LinkedHashMap<String,Account>();
	private int next_account_id = 1;
	private int next_device_id = 1;

	public static GS60_StandIn_GameServer Start( File content_dir ) throws IOException
	{
		GS60_StandIn_GameServer s = new GS60_StandIn_GameServer();
		s.content_dir = content_dir;
		s.server = HttpsServer.create( new InetSocketAddress( InetAddress.getLoopbackAddress(), 0 ), 0 );
		try
		{
			char[] password = "standin".toCharArray();
			KeyStore keys = KeyStore.getInstance( new File( KEYSTORE ), password );
			KeyManagerFactory kmf = KeyManagerFactory.getInstance( KeyManagerFactory.getDefaultAlgorithm() );
			kmf.init( keys, password );
			SSLContext server_context = SSLContext.getInstance( "TLS" );
			server_context.init( kmf.getKeyManagers(), null, null );
			s.server.setHttpsConfigurator( new HttpsConfigurator( server_context ) );

			KeyStore trusted = KeyStore.getInstance( KeyStore.getDefaultType() );
			trusted.load( null, null );
			trusted.setCertificateEntry( "standin", keys.getCertificate( "standin" ) );
			TrustManagerFactory tmf = TrustManagerFactory.getInstance( TrustManagerFactory.getDefaultAlgorithm() );
			tmf.init( trusted );
			SSLContext client_context = SSLContext.getInstance( "TLS" );
			client_context.init( null, tmf.getTrustManagers(), null );
			s.previous_socket_factory = HttpsURLConnection.getDefaultSSLSocketFactory();
			HttpsURLConnection.setDefaultSSLSocketFactory( client_context.getSocketFactory() );
		}
		catch( GeneralSecurityException e )
		{
			throw new IOException( e );
		}
		s.server.createContext( "/", new HttpHandler()
		{
			public void handle( HttpExchange ex ) throws IOException
			{
				s.Handle( ex );
			}
		} );
		File players = ( content_dir != null ) ? new File( content_dir, "players.txt" ) : null;
		if( players != null && players.isFile() )
			for( String line : Files.readAllLines( players.toPath() ) )
			{
				String[] p = line.trim().split( "\\s+" );
				if( p.length == 3 )
					s.AddAccount( p[0], p[1], Long.parseLong( p[2] ) );
			}
		s.server.start();
		System.setProperty( HOST_PROPERTY, "127.0.0.1:" + s.GetPort() );
		return s;
	}

	public void Stop()
	{
		server.stop( 0 );
		System.clearProperty( HOST_PROPERTY );
		HttpsURLConnection.setDefaultSSLSocketFactory( previous_socket_factory );
	}

	public int GetPort()
	{
		return server.getAddress().getPort();
	}

	public synchronized Account AddAccount( String name, String password, long bankroll )
	{
		Account a = new Account();
		a.id = next_account_id++;
		a.name = name;
		a.password = password;
		a.bankroll = bankroll;
		accounts.put( name, a );
		return a;
	}

	public synchronized Account GetAccount( String name )
	{
		return accounts.get( name );
	}

	private synchronized void Handle( HttpExchange ex ) throws IOException
	{
		InputStream is = ex.getRequestBody();
		String body = new String( is.readAllBytes(), "UTF-8" );
		is.close();
		HashMap<String,String> form = ParseForm( body );
		String path = ex.getRequestURI().getPath();
		byte[] reply = null;
		if( path.equals( "/cgi-bin/leaderboard/gs60_leaderboard.php" ) )
			reply = Leaderboard( form ).getBytes( "ISO-8859-1" );
		else if( path.equals( "/cgi-bin/bjc2/bjc2_dl_check.php" ) )
			reply = UpdateCheck( form ).getBytes( "ISO-8859-1" );
		else if( path.equals( "/cgi-bin/bjc2/bjc2_mktg_dl.php" ) )
			reply = Pack( ContentDir( "mktg", form.get( "filename" ) != null ? form.get( "filename" ).replace( "mktg_", "" ) : null ) );
		else if( path.equals( "/cgi-bin/bjc2/bjc2_item_dl.php" ) )
			reply = Pack( ContentDir( "items", form.get( "itemid" ) ) );

		if( reply == null )
		{
			ex.sendResponseHeaders( 404, -1 );
			ex.close();
			return;
		}
		ex.sendResponseHeaders( 200, reply.length );
		OutputStream os = ex.getResponseBody();
		os.write( reply );
		os.close();
	}

	// The game does not URL-encode what it sends; a part without '=' (a bare key) maps to "".
	static HashMap<String,String> ParseForm( String body )
	{
		HashMap<String,String> form = new HashMap<String,String>();
		for( String part : body.split( "&" ) )
		{
			if( part.length() == 0 )
				continue;
			int eq = part.indexOf( '=' );
			String key = ( eq < 0 ) ? part : part.substring( 0, eq );
			String value = ( eq < 0 ) ? "" : part.substring( eq + 1 );
			try
			{
				value = URLDecoder.decode( value, "UTF-8" );
			}
			catch( Exception e )
			{
			}
			if( !form.containsKey( key ) )
				form.put( key, value );
		}
		return form;
	}

	static long GetLong( HashMap<String,String> form, String key, long def )
	{
		try
		{
			return Long.parseLong( form.get( key ) );
		}
		catch( Exception e )
		{
			return def;
		}
	}

	// ---- replies ----

	static class Reply
	{
		StringBuilder sb = new StringBuilder( "~~~" );

		Reply Put( String name, Object value )
		{
			sb.append( name ).append( '=' ).append( Escape( String.valueOf( value ), false ) ).append( "~~~" );
			return this;
		}

		Reply PutList( String name, ArrayList<String> items )
		{
			sb.append( name ).append( '=' );
			for( int i = 0; i < items.size(); i++ )
				sb.append( i > 0 ? "," : "" ).append( Escape( items.get( i ), true ) );
			sb.append( "~~~" );
			return this;
		}

		// the game's parser needs one byte after the last ~~~
		public String toString()
		{
			return sb.toString() + "\n";
		}
	}

	static String Escape( String s, boolean list_item )
	{
		StringBuilder sb = new StringBuilder();
		for( int i = 0; i < s.length(); i++ )
		{
			char c = s.charAt( i );
			if( c < 0x20 || c > 0x7E || c == '~' || ( list_item && c == ',' ) )
				sb.append( String.format( "~u%04X", (int) c ) );
			else
				sb.append( c );
		}
		return sb.toString();
	}

	static String Ints( int[] values )
	{
		StringBuilder sb = new StringBuilder();
		for( int i = 0; i < values.length; i++ )
			sb.append( i > 0 ? "," : "" ).append( values[i] );
		return sb.toString();
	}

	static Reply Failure( int status, String msg )
	{
		return new Reply().Put( "status", status ).Put( "msg", msg );
	}

	static void PutSyncData( Reply r, Account a )
	{
		r.Put( "point", a.points );
		r.Put( "ach", Ints( a.ach ) );
		r.Put( "store", Ints( a.store ) );
		r.Put( "bankroll", (int) a.bankroll );
		r.Put( "bankroll1", (int) ( a.bankroll >> 32 ) );
		r.Put( "cmode", a.cmode );
		r.Put( "cmode_time", a.cmode_time );
	}

	// ---- accounts ----

	private Account Authenticate( HashMap<String,String> form )
	{
		Account a = accounts.get( form.get( "uname" ) );
		if( a == null || !a.password.equals( form.get( "pwd" ) ) )
			return null;
		return a;
	}

	// what the game sends since its last sync: achievements done, owned items, credits earned,
	// cheater mode and the money won or lost
	static void ApplySyncData( Account a, HashMap<String,String> form )
	{
		String ach = form.get( "ach" );
		if( ach != null )
		{
			String[] p = ach.split( "," );
			for( int i = 0; i + 1 < p.length; i += 2 )
			{
				try
				{
					int index = Integer.parseInt( p[i].substring( 1 ) );
					if( index >= 0 && index < a.ach.length )
						a.ach[index] += Integer.parseInt( p[i + 1] );
				}
				catch( Exception e )
				{
				}
			}
		}
		String store = form.get( "store" );
		if( store != null )
		{
			String[] p = store.split( "," );
			for( int i = 0; i < p.length && i < a.store.length; i++ )
			{
				try
				{
					a.store[i] |= Integer.parseInt( p[i] );
				}
				catch( Exception e )
				{
				}
			}
		}
		a.points += (int) GetLong( form, "point", 0 );
		if( "1".equals( form.get( "sync_cm" ) ) )
			a.cmode = 1;
		a.cmode_time = (int) Math.max( a.cmode_time, GetLong( form, "sync_freecm", 0 ) );
		a.bankroll += GetLong( form, "earneddollar", 0 );
	}

	private ArrayList<Account> Ranking()
	{
		ArrayList<Account> list = new ArrayList<Account>( accounts.values() );
		Collections.sort( list, new Comparator<Account>()
		{
			public int compare( Account x, Account y )
			{
				return ( x.bankroll != y.bankroll ) ? Long.compare( y.bankroll, x.bankroll ) : x.name.compareTo( y.name );
			}
		} );
		return list;
	}

	private String Leaderboard( HashMap<String,String> form )
	{
		String cmd = form.get( "cmd" );
		if( "register".equals( cmd ) )
			return Register( form ).toString();

		Account own = Authenticate( form );
		if( form.get( "uname" ) != null && own == null )
			return Failure( 3, "Wrong user name or password." ).toString();

		if( "get_leaderboard".equals( cmd ) )
		{
			if( own != null )
				ApplySyncData( own, form );
			return LeaderboardPage( form, own ).toString();
		}
		if( cmd == null || !cmd.startsWith( "cq_" ) )
			return Failure( 10, "Unknown request." ).toString();
		if( own == null )
			return Failure( 3, "Please sign in first." ).toString();

		ApplySyncData( own, form );
		Reply r = new Reply().Put( "status", 0 );
		if( cmd.equals( "cq_purchase" ) )
			r.Put( "p_code", Purchase( own, form ) );
		if( cmd.equals( "cq_startup" ) )
			r.Put( "prank", "#" + ( Ranking().indexOf( own ) + 1 ) );
		PutSyncData( r, own );
		return r.toString();
	}

	private Reply Register( HashMap<String,String> form )
	{
		String name = form.get( "uname" );
		String password = form.get( "pwd" );
		if( name == null || name.length() == 0 || password == null || password.length() == 0 )
			return Failure( 10, "Please enter a user name and a password." );

		Account a;
		String msg;
		if( "1".equals( form.get( "preregistered" ) ) )
		{
			a = Authenticate( form );
			if( a == null )
				return Failure( 3, "Wrong user name or password." );
			msg = "Welcome back, " + name + "!";
		}
		else
		{
			if( accounts.containsKey( name ) )
				return Failure( 2, "The name " + name + " is already taken." );
			a = AddAccount( name, password, START_BANKROLL );
			msg = "Welcome, " + name + "! Your account has been created.";
		}
		ApplySyncData( a, form );
		Reply r = new Reply().Put( "status", 0 ).Put( "msg", msg );
		PutSyncData( r, a );
		return r;
	}

	// 0 bought, 1 not enough reward credits, 2 owned already
	static int Purchase( Account a, HashMap<String,String> form )
	{
		int slot = (int) GetLong( form, "cq_item_slot", 0 );
		int bit = (int) GetLong( form, "cq_item_index", 0 );
		int price = (int) GetLong( form, "cq_item_price", 0 );
		int word = slot * 8 + bit / 32;
		if( slot < 0 || slot > 1 || bit < 0 || bit >= 256 )
			return -1;
		if( ( a.store[word] >> ( bit % 32 ) & 1 ) != 0 )
			return 2;
		if( a.points < price )
			return 1;
		a.points -= price;
		a.store[word] |= 1 << ( bit % 32 );
		return 0;
	}

	private Reply LeaderboardPage( HashMap<String,String> form, Account own )
	{
		ArrayList<Account> list = Ranking();
		int num = (int) Math.max( 1, GetLong( form, "num_entry", 25 ) );
		int first = (int) Math.max( 0, GetLong( form, "first_entry", 0 ) );
		int own_rank = ( own != null ) ? list.indexOf( own ) + 1 : 0;
		if( own_rank > 0 && "1".equals( form.get( "ForceOwnPos" ) ) )
			first = ( own_rank - 1 ) / num * num;

		ArrayList<String> names = new ArrayList<String>();
		ArrayList<String> scores = new ArrayList<String>();
		ArrayList<String> ids = new ArrayList<String>();
		for( int i = first; i < list.size() && i < first + num; i++ )
		{
			names.add( list.get( i ).name );
			scores.add( String.valueOf( list.get( i ).bankroll ) );
			ids.add( String.valueOf( list.get( i ).id ) );
		}
		Reply r = new Reply().Put( "status", 0 );
		r.Put( "num_entry", names.size() ).Put( "first_entry", first );
		r.Put( "own_rank", own_rank > 0 ? own_rank : -1 );
		r.Put( "more", first + names.size() < list.size() ? 1 : 0 );
		r.PutList( "name", names ).PutList( "score", scores ).PutList( "id_list", ids );
		if( own != null )
			PutSyncData( r, own );
		return r;
	}

	// ---- update check and downloads ----

	private File ContentDir( String kind, String name )
	{
		if( content_dir == null || name == null || name.length() == 0 || name.contains( "/" ) || name.contains( ".." ) )
			return null;
		File dir = new File( new File( content_dir, kind ), name );
		return dir.isDirectory() ? dir : null;
	}

	private int ContentVersion()
	{
		int version = -1;
		File[] dirs = ( content_dir != null ) ? new File( content_dir, "mktg" ).listFiles() : null;
		if( dirs != null )
			for( File d : dirs )
			{
				try
				{
					version = Math.max( version, Integer.parseInt( d.getName() ) );
				}
				catch( NumberFormatException e )
				{
				}
			}
		return version;
	}

	private String UpdateCheck( HashMap<String,String> form )
	{
		int version = ContentVersion();
		long userid = GetLong( form, "userid", 0 );
		if( userid == 0 )
			userid = next_device_id++;
		Reply r = new Reply();
		r.Put( "MKTG_Version", version );
		r.Put( "MKTG_Description", version >= 0 ? "New content is ready to download." : "" );
		r.Put( "MKTG_File", "mktg_" + version );
		r.Put( "BJC2_DownloadScript", "bjc2_mktg_dl.php" );
		r.Put( "BJC2_NextCheckSeconds", 86400 );
		r.Put( "BJC2_UserID", userid );
		r.Put( "MKTG_NoDL_Display", 0 );

		Account own = Authenticate( form );
		if( "cq_startup".equals( form.get( "cmd" ) ) && own != null )
		{
			ApplySyncData( own, form );
			r.Put( "daily_result", 4 );
			r.Put( "prank", "#" + ( Ranking().indexOf( own ) + 1 ) );
			PutSyncData( r, own );
		}
		return r.toString();
	}

	// 24-bit big-endian header (chunk count, 0, 0), the table of contents chunk (count, then size
	// and 0-terminated name per file), then one chunk (size, bytes) per file
	static byte[] Pack( File dir ) throws IOException
	{
		if( dir == null )
			return null;
		File[] files = dir.listFiles();
		Arrays.sort( files );
		ArrayList<File> list = new ArrayList<File>();
		for( File f : files )
			if( f.isFile() )
				list.add( f );

		ByteArrayOutputStream toc = new ByteArrayOutputStream();
		Write3( toc, list.size() );
		for( File f : list )
		{
			Write3( toc, (int) f.length() );
			toc.write( f.getName().getBytes( "ISO-8859-1" ) );
			toc.write( 0 );
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Write3( out, list.size() + 1 );
		Write3( out, 0 );
		Write3( out, 0 );
		Write3( out, toc.size() );
		toc.writeTo( out );
		for( File f : list )
		{
			byte[] data = Files.readAllBytes( f.toPath() );
			Write3( out, data.length );
			out.write( data );
		}
		return out.toByteArray();
	}

	static void Write3( ByteArrayOutputStream os, int v )
	{
		os.write( v >> 16 );
		os.write( v >> 8 );
		os.write( v );
	}
}
