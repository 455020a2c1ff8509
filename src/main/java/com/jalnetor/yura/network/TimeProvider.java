package com.jalnetor.yura.network;

/** The device clock and locale: {@link NetworkTime}. */
public class TimeProvider extends NetworkTime {
}
