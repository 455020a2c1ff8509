package com.jalnetor.yura.commons.helpers;

/** = {@link com.jalnetor.commons.utils.DialogUtils}. */
public class DialogUtils extends com.jalnetor.commons.utils.DialogUtils {
}
