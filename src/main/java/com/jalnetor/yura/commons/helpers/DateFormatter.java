package com.jalnetor.yura.commons.helpers;

/** = {@link DateUtils}. */
public class DateFormatter extends DateUtils {
}
