package com.jalnetor.yura.network;

/** The device clock and locale: {@link NetworkTime}. */
public class NetworkHelper extends NetworkTime {
}
