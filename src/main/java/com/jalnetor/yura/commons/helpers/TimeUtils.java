package com.jalnetor.yura.commons.helpers;

/** = {@link DateUtils}. */
public class TimeUtils extends DateUtils {
}
