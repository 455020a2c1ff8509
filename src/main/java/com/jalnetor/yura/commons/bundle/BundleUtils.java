package com.jalnetor.yura.commons.bundle;

/** = {@link com.jalnetor.yura.commons.helpers.BundleUtils}. */
public class BundleUtils extends com.jalnetor.yura.commons.helpers.BundleUtils {
}
