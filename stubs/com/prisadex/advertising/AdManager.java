package com.prisadex.advertising;

import android.content.Context;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

// Stand-in for the ad SDK's AdManager: the single instance holding the application's context,
// id and version (mService). sendMessage prints each message (1 no network, 2 error, 3 ads
// loaded) and keeps its number in messages for whoever waits on the load.
public class AdManager
{
    private static AdManager instance;

    public final Service mService;
    final Context context;
    public final BlockingQueue<Integer> messages = new LinkedBlockingQueue<Integer>();

    public AdManager(Context context, String applicationId, String applicationVersion)
    {
        this.context = context;
        mService = new Service(applicationId, applicationVersion);
        instance = this;
    }

    public static AdManager getInstance()
    {
        return instance;
    }

    public void sendMessage(int what, String text)
    {
        System.out.println("AdManager message " + what + (text != null ? ": " + text : ""));
        messages.add(what);
    }

    public static class Service
    {
        private final String applicationId;
        private final String applicationVersion;

        Service(String applicationId, String applicationVersion)
        {
            this.applicationId = applicationId;
            this.applicationVersion = applicationVersion;
        }

        public String getApplicationId()
        {
            return applicationId;
        }

        public String getApplicationVersion()
        {
            return applicationVersion;
        }
    }
}
