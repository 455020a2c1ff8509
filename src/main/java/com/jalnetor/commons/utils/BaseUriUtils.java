package com.jalnetor.commons.utils;

/** = {@link UriUtils}. */
public class BaseUriUtils extends UriUtils {
}
