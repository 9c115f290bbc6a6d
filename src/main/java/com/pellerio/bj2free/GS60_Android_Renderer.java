package com.pellerio.bj2free;

import android.opengl.GLSurfaceView;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class GS60_Android_Renderer implements GLSurfaceView.Renderer
{
	public void onSurfaceCreated( GL10 gl, EGLConfig config ) {}
	public void onSurfaceChanged( GL10 gl, int w, int h ) {}
	public void onDrawFrame( GL10 gl ) {}
	public void FillRect( int x, int y, int w, int h ) {}
	public void DrawCircle( int x, int y, int r ) {}
}
