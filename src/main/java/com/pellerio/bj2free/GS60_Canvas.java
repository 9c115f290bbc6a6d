/*
 * Holds a reference to the applet and provides visibility, background, foreground, paint, key and
 * touch callbacks, all of which do nothing when called.
 */
package com.pellerio.bj2free;

class GS60_Canvas
{
  public GS60_Applet applet;

  private GS60_Canvas()
  {
  }

  public GS60_Canvas(GS60_Applet app)
	{
		applet = app;
  }

  public void showNotify(int show_mode)
  {
  }

  public void hideNotify(int hide_mode)
  {
  }

  public void appMovedToBackground()
  {
  }

  public void appMovedToForeground()
  {
  }

  public void paint()
  {
  }

  public void keyPressed(int keyCode)
	{
	}

  public void keyReleased(int keyCode)
	{
	}

  public void touchEvent(int type)
	{
	}
}
