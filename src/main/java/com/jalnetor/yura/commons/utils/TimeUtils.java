package com.jalnetor.yura.commons.utils;

/** = {@link com.jalnetor.yura.commons.helpers.DateUtils}. */
public class TimeUtils extends com.jalnetor.yura.commons.helpers.DateUtils {
}
