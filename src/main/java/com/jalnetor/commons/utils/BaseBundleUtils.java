package com.jalnetor.commons.utils;

/** = {@link BundleUtils}: основа yura BundleUtils. */
public class BaseBundleUtils extends BundleUtils {
}
