package com.pellerio.bj2free;

/**
 * A sound effect as GS60_SoundMgr holds it: the SoundPool sample, the stream it last played on,
 * and its length in milliseconds. 0 ids mean not loaded / not playing.
 */
class GS60_Sound
{
	public int sound_id;
	public int stream_id;
	public int length_ms;
	public boolean loop;
}
