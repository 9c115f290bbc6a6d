package com.prisadex.advertising;

import com.prisadex.thrift.MMAdDownload;

import java.io.Serializable;
import java.util.Objects;

// Stand-in for the ad SDK's AdDownload: an ad read from its Thrift form, equal to another by id;
// queued marks an ad that the queue already held when it was loaded.
public class AdDownload implements Serializable
{
    private String id;
    private boolean queued;

    static AdDownload fromThrift(MMAdDownload thriftAd)
    {
        AdDownload ad = new AdDownload();
        ad.id = thriftAd.getId();
        return ad;
    }

    public String getId()
    {
        return id;
    }

    void setQueued(boolean queued)
    {
        this.queued = queued;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof AdDownload && Objects.equals(id, ((AdDownload) o).id);
    }

    @Override
    public int hashCode()
    {
        return Objects.hashCode(id);
    }

    @Override
    public String toString()
    {
        return queued ? id + " (already queued)" : id;
    }
}
