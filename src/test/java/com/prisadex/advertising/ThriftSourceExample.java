/*
 * Prints rather than asserts, so a run only fails on an exception. One AdManager and one
 * ThriftSource serve all three retrievals, and only the source's location changes between them.
 * Each retrieval waits up to 10 seconds for AdManager's next message and then prints a fresh
 * AdQueue's ads.
 */
package com.prisadex.advertising;

import android.content.Context;
import android.provider.Settings;

import com.prisadex.thrift.MMAdDownload;
import com.prisadex.thrift.MMSlotZeroResponse;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// README example: mvn -q test -Dtest=ThriftSourceExample
// Has ThriftSource retrieve an ad list from a file, then another from an ad server on 127.0.0.1
// (ads already queued are marked so), then from a file that does not exist (message 2),
// printing the message sent and the ads queued each time.
@RunWith(RobolectricTestRunner.class)
public class ThriftSourceExample
{
    @Test
    public void example() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        // Gives the device a fixed ANDROID_ID for the run.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // The constructor stores this manager as AdManager's instance; ThriftSource gets only the
        // context, yet its messages arrive on this manager's queue.
        AdManager manager = new AdManager(context, "bj2free", "1.18");

        File file = new File(context.getFilesDir(), "ads.bin");
        // The file and the server share ad-2 and ad-3, so the second retrieval shows which ads the
        // queue already held.
        Files.write(file.toPath(), adList("ad-1", "ad-2", "ad-3"));
        byte[] served = adList("ad-2", "ad-3", "ad-4");

        ThriftSource source = new ThriftSource(context);
        source.setSource(file.getPath());
        retrieve(source, manager);

        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ad", exchange -> {
            System.out.println("Ad server got: GET " + exchange.getRequestURI());
            // The length is known, so the reply is sent with a fixed Content-Length.
            exchange.sendResponseHeaders(200, served.length);
            exchange.getResponseBody().write(served);
            exchange.close();
        });
        server.start();
        source.setSource("http://127.0.0.1:" + server.getAddress().getPort() + "/ad");
        retrieve(source, manager);
        // stop(0) closes the server at once, without waiting for open exchanges.
        server.stop(0);

        source.setSource(new File(context.getFilesDir(), "missing.bin").getPath());
        retrieve(source, manager);
    }

    /**
     * Serializes an MMSlotZeroResponse with one MMAdDownload per id using Thrift's binary
     * protocol, the form read both from the file and from the server here.
     */
    private static byte[] adList(String... ids) throws Exception
    {
        MMSlotZeroResponse response = new MMSlotZeroResponse();
        for (String id : ids)
        {
            response.addToAdDownloads(new MMAdDownload(id));
        }
        return new TSerializer(new TBinaryProtocol.Factory()).serialize(response);
    }

    private static void retrieve(ThriftSource source, AdManager manager) throws InterruptedException
    {
        System.out.println("== retrieveAds from " + source.url);
        source.retrieveAds();
        // poll returns null after 10 seconds without a message, which is printed as "null" instead
        // of failing.
        System.out.println("Message sent: " + manager.messages.poll(10, TimeUnit.SECONDS));
        System.out.println("Ads queued: " + new AdQueue().ads);
    }
}
