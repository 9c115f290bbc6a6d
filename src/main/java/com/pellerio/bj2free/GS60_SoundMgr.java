package com.pellerio.bj2free;

class GS60_SoundMgr
{
	public GS60_SoundMgr( GS60_Applet a ) {}
	public void Load( GS60_Sound s, String name, boolean loop ) {}
	public void Unload( GS60_Sound s ) {}
	public void Play( GS60_Sound s, int a, int b ) {}
	public void Music_LoadAndPlay( String name ) {}
	public void Music_StopAndUnload() {}
	public void EnableSound( boolean b ) {}
	public void EnableMusic( boolean b ) {}
	public void StopAll() {}
	public boolean IsIdle() { return true; }
	public void Sound_Process() {}
	public void BackgroundTask__Process() {}
	public void Release() {}
}
