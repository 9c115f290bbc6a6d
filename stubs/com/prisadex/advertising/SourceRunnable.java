package com.prisadex.advertising;

// Stand-in for the ad SDK's SourceRunnable: loads a ThriftSource's ads from the ad server when
// its source is an http address, else from the file the source names.
class SourceRunnable implements Runnable
{
    private final ThriftSource source;

    SourceRunnable(ThriftSource source)
    {
        this.source = source;
    }

    public void run()
    {
        if (source.url.startsWith("http://") || source.url.startsWith("https://"))
        {
            ThriftSource.loadFromServer(source);
        }
        else
        {
            ThriftSource.loadFromFile(source);
        }
    }
}
