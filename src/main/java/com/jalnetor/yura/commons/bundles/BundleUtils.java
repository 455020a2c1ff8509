package com.jalnetor.yura.commons.bundles;

/** = {@link com.jalnetor.yura.commons.helpers.BundleUtils}. */
public class BundleUtils extends com.jalnetor.yura.commons.helpers.BundleUtils {
}
