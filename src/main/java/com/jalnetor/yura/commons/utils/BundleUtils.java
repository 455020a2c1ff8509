package com.jalnetor.yura.commons.utils;

/** = {@link com.jalnetor.yura.commons.helpers.BundleUtils}. */
public class BundleUtils extends com.jalnetor.yura.commons.helpers.BundleUtils {
}
