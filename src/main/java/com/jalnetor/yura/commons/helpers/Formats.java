package com.jalnetor.yura.commons.helpers;

/** = {@link DateUtils}. */
public class Formats extends DateUtils {
}
