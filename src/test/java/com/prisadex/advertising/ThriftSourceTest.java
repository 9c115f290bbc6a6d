/*
 * Serves a binary Thrift response with ads "a" and "b" from an HTTP server on 127.0.0.1. The test
 * then checks three things: that ThriftSource reports message 3, that its request query begins
 * with the application id and version given to AdManager, and that a new AdQueue lists both ads in
 * the order served.
 */
package com.prisadex.advertising;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import com.prisadex.thrift.MMAdDownload;
import com.prisadex.thrift.MMSlotZeroResponse;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThriftSourceTest
{
    @Test
    public void retrievesAdsFromServerIntoQueue() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        AdManager manager = new AdManager(context, "bj2free", "1.18");
        MMSlotZeroResponse response = new MMSlotZeroResponse();
        response.addToAdDownloads(new MMAdDownload("a"));
        response.addToAdDownloads(new MMAdDownload("b"));
        byte[] data = new TSerializer(new TBinaryProtocol.Factory()).serialize(response);
        // The handler runs on the server's own thread while the test thread reads the list, so a
        // thread-safe list is used.
        List<String> queries = new CopyOnWriteArrayList<String>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ad", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            exchange.sendResponseHeaders(200, data.length);
            exchange.getResponseBody().write(data);
            exchange.close();
        });
        server.start();
        try
        {
            ThriftSource source = new ThriftSource(context);
            source.setSource("http://127.0.0.1:" + server.getAddress().getPort() + "/ad");
            source.retrieveAds();
            // Waits up to 10 seconds; a timeout gives null and fails the comparison with 3.
            assertEquals(Integer.valueOf(3), manager.messages.poll(10, TimeUnit.SECONDS));
        }
        finally
        {
            // Runs even when the assertion fails, so the port is released.
            server.stop(0);
        }
        // Only this prefix is checked; whatever follows the last '&' may vary between runs.
        assertTrue(queries.get(0).startsWith("appID=bj2free&appv=1.18&p=2&build=2.2.9&"));
        List<String> ids = new ArrayList<String>();
        for (AdDownload ad : new AdQueue().ads)
        {
            ids.add(ad.getId());
        }
        // The queue must keep the ads in the order the response listed them.
        assertEquals(Arrays.asList("a", "b"), ids);
    }
}
