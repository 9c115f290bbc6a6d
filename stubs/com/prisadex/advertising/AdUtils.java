package com.prisadex.advertising;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.Display;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

// Stand-in for the ad SDK's AdUtils: the device's id (ANDROID_ID, SHA-1 hashed into the udid),
// display and network state, read through the AdManager's context. There is no location service
// here, so the location is 0,0.
class AdUtils
{
    private static Context context()
    {
        return AdManager.getInstance().context;
    }

    static String getDeviceId()
    {
        return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    static String toUdid(String deviceId)
    {
        try
        {
            StringBuilder udid = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(deviceId.getBytes(StandardCharsets.UTF_8)))
            {
                udid.append(String.format("%02x", b));
            }
            return udid.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            throw new IllegalStateException(e);
        }
    }

    static Display getDisplay()
    {
        return ((DisplayManager) context().getSystemService(Context.DISPLAY_SERVICE)).getDisplay(Display.DEFAULT_DISPLAY);
    }

    static double[] getLocation()
    {
        return new double[] { 0.0, 0.0 };
    }

    static boolean isNetworkAvailable()
    {
        NetworkInfo info = ((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
