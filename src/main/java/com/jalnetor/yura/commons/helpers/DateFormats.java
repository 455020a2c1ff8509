package com.jalnetor.yura.commons.helpers;

/** = {@link DateUtils}. */
public class DateFormats extends DateUtils {
}
