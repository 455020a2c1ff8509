package com.jalnetor.yura.commons.helpers;

/** = {@link UrlUtils}. */
public class Encodings extends UrlUtils {
}
