package com.prisadex.advertising;

// Stand-in for the ad SDK's AdSource: the contract of a source of ads, as ThriftSource implements it.
public interface AdSource
{
    void willShutdown();

    void retrieveAds();

    void setSource(String s);
}
