package com.prisadex.advertising;

import android.os.Build;

// Stand-in for the ad SDK's DeviceInfo: the device model and the Android version.
class DeviceInfo
{
    static final String ANDROID_DEVICE = Build.MODEL;
    static final String ANDROID_VERSION = Build.VERSION.RELEASE;
}
