package com.jalnetor.yura.commons.helpers;

/** = {@link FragmentHelper}. */
public class FragmentUtils extends FragmentHelper {
}
