/*
 * Connects Android input to a GS60_Applet on an OpenGL surface and manages the soft keyboard.
 * Touch, trackball and key handlers run inside a synchronized block on the main activity's shared
 * sync object, so they do not interleave with other code holding that lock. Showing or hiding the
 * keyboard only sets flags; keyboardProcess later applies them through InputMethodManager, so it
 * must be called repeatedly for showKeyboard, keyboardRefresh or a size change to take effect.
 * Until Init supplies the applet, touch and key-down events are dropped.
 */
package com.pellerio.bj2free;

import android.content.Context;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

public class GS60_Android_View extends GLSurfaceView
{
        /**
         * Receives all forwarded input; stays null until Init is called, and the handlers test it
         * before use.
         */
        public GS60_Applet applet;

        /**
         * Requested soft keyboard state; it also gates forwarding, since onKeyDown and onKeyUp
         * only pass non-back keys to the applet while this is true.
         */
        boolean keyboard_shown = false;
        /**
         * Raised whenever the keyboard state must be re-applied and cleared by keyboardProcess,
         * which does the actual InputMethodManager call.
         */
        boolean keyboard_state_needs_updating = false;
        /**
         * softKeyboardIsShown returns the inverse of this flag, not a query of the input method.
         */
        boolean hardware_keyboard = false;

        /**
         * Focus in touch mode lets the view keep receiving key events and soft keyboard input
         * while the user is interacting by touch.
         */
        private void sharedContructorProcessing()
        {
                setFocusable(true);
                setFocusableInTouchMode(true);
        }

        public GS60_Android_View(Context context)
        {
                super(context);
                sharedContructorProcessing();
        }

        public GS60_Android_View(Context context, AttributeSet attrs)
        {
                super(context, attrs);
                sharedContructorProcessing();
        }

    public void Init(GS60_Applet _applet)
    {
        applet = _applet;
    }

        /**
         * Records the raw view size in the main activity, but raises the recalculation flag only
         * once an applet is attached. It then re-queues the keyboard state so the next
         * keyboardProcess re-applies it after the layout change.
         */
        protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
                GS60_Android_Main.gs60_android_main.true_screen_w = w;
                GS60_Android_Main.gs60_android_main.true_screen_h = h;

                if(applet != null)
                {
                        GS60_Android_Main.gs60_android_main.should_send_recalc_screen_dimension_message = true;
                }
                keyboardRefresh();
        }

        protected void onDraw(Canvas canvas)
    {
        // Nothing to draw here; all of the drawing goes to the OpenGL context.
    }

    /**
     * Trackball input is consumed with no action, but the lock is still taken.
     */
    public boolean onTrackballEvent(MotionEvent event) {
        synchronized (GS60_Android_Main.gs60_android_main.sync) {      // to synchronize events

            return true;
        }
    }

    /**
     * Coordinates are truncated to int. Actions other than down, up and move, such as cancel, are
     * ignored but still return true, so the event is consumed.
     */
    public boolean onTouchEvent(MotionEvent event)
    {
        synchronized (GS60_Android_Main.gs60_android_main.sync)
        {      // to synchronize events

            int x = (int) event.getX();
            int y = (int) event.getY();

            switch(event.getAction())
            {
                        case MotionEvent.ACTION_DOWN:
                                if (applet != null) applet.myPointerPressed(x, y);
                        break;

                        case MotionEvent.ACTION_UP:
                                if (applet != null) applet.myPointerReleased(x, y);
                        break;

                        case MotionEvent.ACTION_MOVE:
                                if (applet != null) applet.myPointerDragged(x, y);
                        break;
            }

            return true;
        }
    }

        /**
         * Enter maps to 1 and Delete to 5; any other key yields its Unicode character, for example
         * 97 for 'a'. A return of -1 means the key has no character (Unicode 0, as for a bare
         * shift key), and callers then drop it.
         */
        public int convertKeycode(int keycode, int unicode)
        {
                if (keycode == KeyEvent.KEYCODE_ENTER)
                {
                        return 1;
                }
                else if (keycode == KeyEvent.KEYCODE_DEL)
                {
                        return 5;   // backspace
                }
                else
                {
                        if (unicode != 0)
                        {
                                return unicode;
                        }

                        return -1;
                }
        }

    /**
     * Intercepts Back before the input method can consume it. The applet gets code 2 only on
     * release, both press and release are reported as handled, and all other keys fall through to
     * the default handling.
     */
    public boolean onKeyPreIme(int keyCode, KeyEvent event)
    {
        synchronized (GS60_Android_Main.gs60_android_main.sync)
        {      // to synchronize events

            if(event.getKeyCode() == KeyEvent.KEYCODE_BACK)
            {
                if(event.getAction() == KeyEvent.ACTION_UP)
                {
                    if (applet != null) applet.propagateKeyPressedAndReleased(2);   // back key
                }

                return true;
            }
        }

        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Back sends code 2 on the press and returns at once. Other keys reach the applet only while
     * keyboard_shown is true. Even when forwarded, they still go on to the default handler.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
                if(applet != null)
                {
                        synchronized (GS60_Android_Main.gs60_android_main.sync)
                        {      // to synchronize events
                                switch (keyCode)
                                {
                                        case KeyEvent.KEYCODE_BACK:
                                                applet.propagateKeyPressedAndReleased(2);   // back key
                                                return true;

                                        default:
                                        {
                                                if (keyboard_shown)
                                                {
                                                        int ok = convertKeycode(keyCode, event.getUnicodeChar());

                                                        if (ok != -1)
                                                        {
                                                                // The converted code is exposed in last_raw_keycode
                                                                // only for the duration of propagateKeyPressed and
                                                                // is reset to 0 right after.
                                                                applet.last_raw_keycode = ok;
                                                                applet.propagateKeyPressed(ok);
                                                                applet.last_raw_keycode = 0;
                                                        }
                                                }
                                        }
                                        break;
                                }
                        }
                }
                return super.onKeyDown(keyCode, event);
    }

    /**
     * Release counterpart of onKeyDown, using the same conversion and the same keyboard_shown
     * gate, so presses and releases pair up.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        synchronized (GS60_Android_Main.gs60_android_main.sync)
        {      // to synchronize events
            if(keyboard_shown)
            {
                int ok = convertKeycode(keyCode, event.getUnicodeChar());

                if(ok != -1)
                {
                    applet.propagateKeyReleased(ok);
                }
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Only records the request; the input method is touched later in keyboardProcess. It always
     * returns true.
     */
    public boolean showKeyboard(boolean show)
    {
        keyboard_shown = show;
        keyboard_state_needs_updating = true;

        return true;
    }

    /**
     * Hiding needs this view's window token, so it only works once the view is attached to a
     * window.
     */
    private void privateHideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) GS60_Android_Main.gs60_android_main.getSystemService(GS60_Android_Main.gs60_android_main.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
    }

    public boolean softKeyboardIsShown()
    {
        return !hardware_keyboard;
    }

    /**
     * Clears the flag before acting, so each queued request is applied once per call. SHOW_FORCED
     * asks the input method to show even when no keyboard was explicitly requested.
     */
    public void keyboardProcess()
    {
        if(keyboard_state_needs_updating)
        {
            keyboard_state_needs_updating = false;

            if(keyboard_shown)
            {
                InputMethodManager imm = (InputMethodManager) GS60_Android_Main.gs60_android_main.getSystemService(GS60_Android_Main.gs60_android_main.INPUT_METHOD_SERVICE);
                imm.showSoftInput(this, InputMethodManager.SHOW_FORCED);
            }
            else
            {
                privateHideKeyboard();
            }
        }
    }

    /**
     * Hides the keyboard at once but leaves keyboard_shown true and re-raises the update flag, so
     * the first keyboardProcess after resuming shows it again.
     */
    public void keyboardOnPause()
    {
        if(keyboard_shown)
        {
            keyboard_state_needs_updating = true;
            privateHideKeyboard();
        }
    }

    public void keyboardRefresh()
    {
        keyboard_state_needs_updating = true;
    }
}
