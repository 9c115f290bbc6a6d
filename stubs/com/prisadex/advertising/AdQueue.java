package com.prisadex.advertising;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

// Stand-in for the ad SDK's AdQueue: the queued ads, read from the application's files dir
// (ad_queue.ser, through the AdManager's context) and written back there by save().
public class AdQueue
{
    List<AdDownload> ads;

    @SuppressWarnings("unchecked")
    AdQueue()
    {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file())))
        {
            ads = (List<AdDownload>) in.readObject();
        }
        catch (IOException | ClassNotFoundException e)
        {
            ads = new ArrayList<AdDownload>();
        }
    }

    void save()
    {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file())))
        {
            out.writeObject(new ArrayList<AdDownload>(ads));
        }
        catch (IOException e)
        {
            Log.error("Unable to save the ad queue: " + e.toString());
        }
    }

    private static File file()
    {
        return new File(AdManager.getInstance().context.getFilesDir(), "ad_queue.ser");
    }
}
