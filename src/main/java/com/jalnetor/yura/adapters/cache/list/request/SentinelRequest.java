/*
 * A load request whose timestamp is fixed at Integer.MAX_VALUE.
 */
package com.jalnetor.yura.adapters.cache.list.request;

public class SentinelRequest extends LoadRequest {

    public SentinelRequest() {
        super(Integer.MAX_VALUE);
    }
}
