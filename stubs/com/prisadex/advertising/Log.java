package com.prisadex.advertising;

// Stand-in for the ad SDK's Log: prints its lines to standard output; report() tells that an ad
// not yet queued was loaded.
class Log
{
    private final AdDownload ad;

    Log(AdDownload ad)
    {
        this.ad = ad;
    }

    void report()
    {
        info("New advertisement: " + ad.getId());
    }

    static void debug(String s)
    {
        System.out.println("D/Prisadex: " + s);
    }

    static void info(String s)
    {
        System.out.println("I/Prisadex: " + s);
    }

    static void error(String s)
    {
        System.out.println("E/Prisadex: " + s);
    }
}
