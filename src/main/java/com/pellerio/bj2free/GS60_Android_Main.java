package com.pellerio.bj2free;

import android.app.Activity;
import android.os.Handler;
import javax.microedition.khronos.opengles.GL10;

public class GS60_Android_Main extends Activity
{
	public static GS60_Android_Main gs60_android_main;
	public static GS60_Android_Tapjoy gs60_android_tapjoy;
	public Object sync = new Object();
	public GS60_Android_View gs60_android_view;
	public GS60_Android_Renderer gs60_android_renderer;
	public GL10 gl;
	public int true_screen_w;
	public int true_screen_h;
	public boolean should_send_recalc_screen_dimension_message;
	public Handler GS60_Android_MessageHandler;

	public String GetAndroidSizeCategory_Name() { return null; }
	public void createAlert( int id, String title, String msg, String b1, int c1, int v1, int m1, String b2, int c2, int v2, int m2, String b3, int c3, int v3, int m3 ) {}
	public void setScreenDimensions() {}
	public void BrowserLaunch( String url ) {}
}
