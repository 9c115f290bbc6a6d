/*
 * Fetches ad data for `AdManager`, either over HTTP or from a local file, and turns it into a
 * saved `AdQueue`. `retrieveAds` starts the shared `SourceRunnable` on a new thread. The `url`
 * field acts as the base of the request URL in `loadFromServer` and as the file path in
 * `loadFromFile`. Both paths end in `parseResponse`, which deserializes a Thrift
 * `MMSlotZeroResponse`, converts each `MMAdDownload` to an `AdDownload`, adds it to a queue and
 * saves the queue. Progress reaches `AdManager` through `sendMessage` with codes 1 (no network), 2
 * (with an error text) and 3 (the load finished or the response was empty).
 */
package com.prisadex.advertising;

import android.content.Context;
import android.os.PowerManager;
import android.util.DisplayMetrics;

import com.prisadex.analytics.BinaryResponseHandler;
import com.prisadex.thrift.MMAdDownload;
import com.prisadex.thrift.MMSlotZeroResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;

public class ThriftSource implements AdSource
{
    /**
     * Replaced by `setSource`; the same value serves as the URL prefix or as the file path,
     * depending on which loader runs.
     */
    String url = "http://a.medialytics.com/ad";

    PowerManager.WakeLock wakeLock;
    /**
     * Set by `willShutdown`. Once it is true, `parseResponse` stops adding ads and skips saving,
     * but still sends message 3.
     */
    private boolean cancelled = false;

    Context context;

    /**
     * One runnable per instance; each `retrieveAds` call runs it on a fresh thread.
     */
    private Runnable runnable = new SourceRunnable(this);

    public ThriftSource(Context ctx)
    {
        context = ctx;

    }
    /**
     * `appID` is inserted unencoded, while the app version, device and OS strings are URL-encoded.
     * AR and SR both receive the same "widthxheight" value. `Locale.US` makes `%f` use a dot and
     * six decimals for latitude and longitude. Returns null if the encoding exception is caught.
     */
    static String buildQueryString()
    {
        AdManager adManager = AdManager.getInstance();

        String appId = adManager.mService.getApplicationId();
        String appVer = adManager.mService.getApplicationVersion();

        String udid = AdUtils.toUdid(AdUtils.getDeviceId());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        AdUtils.getDisplay().getMetrics(displayMetrics);
        String screenResolution = displayMetrics.widthPixels + "x" + displayMetrics.heightPixels;
        // The format reads `geo[0]` and `geo[1]`, so the returned array needs at least two
        // entries.
        double[] geo = AdUtils.getLocation();


        String query = null;
        try
        {
            query = String.format(Locale.US,
                    "?appID=%s&" +
                    "appv=%s&p=2&" +
                    "build=%s&" +
                    "AR=%s&" +
                    "SR=%s&" +
                    "udid=%s&" +
                    "lat=%f&lon=%f&" +
                    "d=%s&" +
                    "v=%s",

                    appId,
                    URLEncoder.encode(appVer, "UTF-8"),
                    "2.2.9",
                    screenResolution,
                    screenResolution,
                    udid,
                    geo[0],
                    geo[1],
                    URLEncoder.encode(DeviceInfo.ANDROID_DEVICE, "utf-8"),
                    URLEncoder.encode(DeviceInfo.ANDROID_VERSION, "utf-8")

            );
        }
        catch(UnsupportedEncodingException e)
        {
            Log.debug("UTF-8 is not a supported encoding on this device: " + e.toString());
        }
        return query;
    }

    static void loadFromServer(ThriftSource source)
    {
        AdManager adManager = AdManager.getInstance();
        if (!AdUtils.isNetworkAvailable())
        {
            Log.info("No network connection. Cannot complete ad server request...");
            // Without a network no request is made, and only message 1 is sent.
            adManager.sendMessage(1, null);
        }
        else
        {
            String requestUrl = source.url.concat(buildQueryString());
            Log.info("Ad Server URL: " + requestUrl);
            HttpClient client = new DefaultHttpClient();
            HttpGet get = new HttpGet(requestUrl);
            BinaryResponseHandler handler = new BinaryResponseHandler();
            // Keep the CPU awake while the request runs.
            source.wakeLock = ((PowerManager) source.context.getSystemService("power")).newWakeLock(1, "PrisadexUniversalSDK");
            try
            {
                // If acquiring fails, the error is logged and the request still proceeds without
                // the lock.
                source.wakeLock.acquire();
            }
            catch (SecurityException e)
            {
                Log.error("Unable to acquire the partial wake lock..." + e.toString());
            }
            byte[] response;
            try
            {
                // Protocol and I/O errors both leave `response` null, which is then handled like
                // an empty reply.
                response = (byte[]) client.execute(get, handler);
            }
            catch (ClientProtocolException e)
            {
                Log.error("Error processing ad server response: " + e.toString());
                response = null;
            }
            catch (IOException e)
            {
                Log.error("Error processing ad server response: " + e.toString());
                response = null;
            }
            // A new client is created for each request, so its connections are shut down right
            // after use.
            client.getConnectionManager().shutdown();
            // Responses of 0 or 1 byte count as empty and produce message 3 without parsing.
            if (response != null && response.length > 1)
            {
                source.parseResponse(response);
            }
            else
            {
                Log.debug("Empty response returned from the ad server");
                adManager.sendMessage(3, null);
            }
            // The lock is released only if it is held, because the acquire step may have failed.
            if (source.wakeLock != null && source.wakeLock.isHeld())
            {
                source.wakeLock.release();
            }
        }
    }

    static void loadFromFile(ThriftSource source)
    {
        AdManager adManager = AdManager.getInstance();
        // Here `url` is read as a file path, and the whole file is read into a buffer of the
        // file's length.
        File file = new File(source.url);
        if (file.exists())
        {
            try
            {
                FileInputStream stream = new FileInputStream(file);
                byte[] data = new byte[(int) file.length()];
                stream.read(data);
                stream.close();
                source.parseResponse(data);
            }
            catch (IOException e)
            {
                // Read errors and a missing file both report message 2 with the reason; no message
                // 3 follows.
                adManager.sendMessage(2, "Error reading source: " + e.toString());
            }
        }
        else
        {
            adManager.sendMessage(2, "DataSource does not exist: " + source.url);
        }
    }

    @Override
    public void willShutdown()
    {
        cancelled = true;
    }

    @Override
    public void retrieveAds()
    {
        // Let's perform the loading in another thread.
        new Thread(runnable).start();
    }

    public void resumeDownloads()
    {
        // Do Nothing
    }

    public void pauseDownloads()
    {
        // Do Nothing
    }

    @Override
    public void setSource(String s)
    {
        url = s;
    }

    /**
     * Returns the stored source plus a freshly built query string, so it differs from the value
     * given to `setSource`.
     */
    public String getSource()
    {
        return url + buildQueryString();
    }

    final void parseResponse(byte[] response)
    {
        AdManager adManager = AdManager.getInstance();
        // Now let's parse this response!
        TDeserializer deserializer = new TDeserializer(new TBinaryProtocol.Factory());
        MMSlotZeroResponse requestResponse = new MMSlotZeroResponse();
        try
        {
            deserializer.deserialize(requestResponse, response);
        }
        catch (TException e)
        {
            // On a Thrift failure only message 2 is sent and nothing is queued.
            adManager.sendMessage(2, "Could not process thrift: " + e.toString());
            return;
        }
        Log.info("Advertisements in response: "
                        + requestResponse.getAdDownloadsSize());
        Iterator<MMAdDownload> ads = requestResponse.getAdDownloadsIterator();
        ArrayList<AdDownload> ad_list = new ArrayList<AdDownload>();
        AdQueue queue = new AdQueue();
        while(ads.hasNext())
        {
            MMAdDownload thriftAd = ads.next();
            AdDownload advertisement = AdDownload.fromThrift(thriftAd);
            if (!cancelled)
            {
                // Only ads not yet held by the queue are reported as loaded.
                if (!queue.ads.contains(advertisement))
                {
                    Log adLog = new Log(advertisement);
                    adLog.report();
                }
                else
                {
                    // A duplicate is marked as queued but is still added below, so the queue can
                    // hold equal entries.
                    advertisement.setQueued(true);
                }
                queue.ads.add(advertisement);

                Log.debug("Loaded advertisement: " + advertisement.getId());
            }
        }
        if (!cancelled)
        {
            queue.save();
        }
        // Sent even when cancelled, after the queue has or has not been saved.
        adManager.sendMessage(3, null);
    }
}
