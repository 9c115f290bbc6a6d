package com.prisadex.analytics;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.impl.client.AbstractResponseHandler;
import org.apache.http.util.EntityUtils;

// Stand-in for the analytics library's BinaryResponseHandler: hands back the body of a
// successful HTTP response as bytes (a status of 300 or more throws HttpResponseException).
public class BinaryResponseHandler extends AbstractResponseHandler<byte[]>
{
    @Override
    public byte[] handleEntity(HttpEntity entity) throws IOException
    {
        return EntityUtils.toByteArray(entity);
    }
}
