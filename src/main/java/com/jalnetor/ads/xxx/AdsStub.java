package com.jalnetor.ads.xxx;

public class AdsStub {
}
