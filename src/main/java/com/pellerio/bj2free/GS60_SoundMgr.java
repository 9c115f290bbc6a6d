package com.pellerio.bj2free;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Effects play through a SoundPool, music through a MediaPlayer. A sound named "/x" is the asset
 * x.wav (built in or from a downloaded pack); its bytes are copied to the cache directory, which
 * both players read from. An effect's length comes from its WAV header, so IsIdle turns true once
 * the last effect started has run its length. Music is loaded and started by the background task.
 */
class GS60_SoundMgr
{
	private static final int MAX_SOUNDS = 16;

	private SoundPool sound_pool;
	private GS60_Sound[] sounds = new GS60_Sound[MAX_SOUNDS];
	private boolean sound_enabled = true;
	private boolean music_enabled = true;
	private long effects_end_time;

	private MediaPlayer music_player;
	private String music_loaded;
	private String music_wanted;

	public GS60_SoundMgr( GS60_Applet a )
	{
		sound_pool = new SoundPool( 8, AudioManager.STREAM_MUSIC, 0 );
	}

	public synchronized void Load( GS60_Sound s, String name, boolean loop )
	{
		byte[] data = GS60_AssetMgr.LoadBinaryDataIntoNewByteBuffer_DontCallMe_UseMacroInstead( name + ".wav" );
		String path = CacheCopy( name, data );

		if( path == null )
			return;
		// Canonical 44-byte WAV header; the byte rate is the little-endian int at offset 28.
		int byte_rate = ( data[28] & 0xff ) | ( ( data[29] & 0xff ) << 8 ) | ( ( data[30] & 0xff ) << 16 ) | ( ( data[31] & 0xff ) << 24 );
		s.length_ms = (int)( ( data.length - 44 ) * 1000L / byte_rate );
		s.loop = loop;
		s.sound_id = sound_pool.load( path, 1 );
		for( int i = 0; i < MAX_SOUNDS; i++ )
		{
			if( sounds[i] == null )
			{
				sounds[i] = s;
				break;
			}
		}
	}

	public synchronized void Unload( GS60_Sound s )
	{
		if( s.sound_id == 0 )
			return;
		if( s.stream_id != 0 )
			sound_pool.stop( s.stream_id );
		sound_pool.unload( s.sound_id );
		s.sound_id = 0;
		s.stream_id = 0;
		for( int i = 0; i < MAX_SOUNDS; i++ )
		{
			if( sounds[i] == s )
				sounds[i] = null;
		}
	}

	/**
	 * priority is the SoundPool priority; loops the number of repeats after the first play.
	 */
	public synchronized void Play( GS60_Sound s, int priority, int loops )
	{
		if( !sound_enabled || s.sound_id == 0 )
			return;
		s.stream_id = sound_pool.play( s.sound_id, 1.0f, 1.0f, priority, s.loop ? -1 : loops, 1.0f );
		if( s.stream_id != 0 && !s.loop )
		{
			effects_end_time = Math.max( effects_end_time, SystemClock.uptimeMillis() + (long)s.length_ms * ( loops + 1 ) );
		}
	}

	public synchronized void Music_LoadAndPlay( String name )
	{
		if( music_enabled )
			music_wanted = name;
	}

	public synchronized void Music_StopAndUnload()
	{
		music_wanted = null;
		if( music_player != null )
		{
			music_player.release();
			music_player = null;
		}
		music_loaded = null;
	}

	public synchronized void EnableSound( boolean b )
	{
		sound_enabled = b;
	}

	public synchronized void EnableMusic( boolean b )
	{
		music_enabled = b;
	}

	/**
	 * Stops every effect and pauses the music; the music starts again with the next
	 * Music_LoadAndPlay.
	 */
	public synchronized void StopAll()
	{
		for( int i = 0; i < MAX_SOUNDS; i++ )
		{
			if( sounds[i] != null && sounds[i].stream_id != 0 )
			{
				sound_pool.stop( sounds[i].stream_id );
				sounds[i].stream_id = 0;
			}
		}
		effects_end_time = 0;
		music_wanted = null;
		if( music_player != null && music_player.isPlaying() )
			music_player.pause();
	}

	/**
	 * True when no effect is playing; music does not count.
	 */
	public synchronized boolean IsIdle()
	{
		return SystemClock.uptimeMillis() >= effects_end_time;
	}

	/**
	 * Once per frame: streams whose effect has run its length are forgotten, so StopAll only
	 * stops live ones.
	 */
	public synchronized void Sound_Process()
	{
		if( effects_end_time != 0 && SystemClock.uptimeMillis() >= effects_end_time )
		{
			for( int i = 0; i < MAX_SOUNDS; i++ )
			{
				if( sounds[i] != null && !sounds[i].loop )
					sounds[i].stream_id = 0;
			}
			effects_end_time = 0;
		}
	}

	/**
	 * On the background thread: loads the wanted music when it changed and starts it when it is
	 * not playing. A music file that fails to load is not retried until another is asked for.
	 */
	public synchronized void BackgroundTask__Process()
	{
		if( music_wanted == null )
			return;
		if( !music_wanted.equals( music_loaded ) )
		{
			if( music_player != null )
				music_player.release();
			music_player = null;
			music_loaded = music_wanted;
			String path = CacheCopy( music_loaded, GS60_AssetMgr.LoadBinaryDataIntoNewByteBuffer_DontCallMe_UseMacroInstead( music_loaded + ".wav" ) );
			if( path == null )
				return;
			try
			{
				music_player = new MediaPlayer();
				music_player.setDataSource( path );
				music_player.setLooping( true );
				music_player.prepare();
			}
			catch( Exception e )
			{
				music_player.release();
				music_player = null;
			}
		}
		if( music_player != null && !music_player.isPlaying() )
			music_player.start();
	}

	public synchronized void Release()
	{
		Music_StopAndUnload();
		sound_pool.release();
	}

	/**
	 * Writes the asset's bytes to the cache directory as <name>.wav and returns the path, or null
	 * when the asset is missing or cannot be written.
	 */
	private String CacheCopy( String name, byte[] data )
	{
		if( data == null )
			return null;
		File f = new File( GS60_Android_Main.gs60_android_main.getCacheDir(), name.substring( 1 ) + ".wav" );
		try
		{
			FileOutputStream os = new FileOutputStream( f );
			try
			{
				os.write( data );
			}
			finally
			{
				os.close();
			}
		}
		catch( Exception e )
		{
			return null;
		}
		return f.getPath();
	}
}
