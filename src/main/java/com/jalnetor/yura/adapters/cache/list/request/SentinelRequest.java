package com.jalnetor.yura.adapters.cache.list.request;

public class SentinelRequest extends LoadRequest<Void, Void> {

    public SentinelRequest() {
        super(Integer.MAX_VALUE);
    }
}
