package com.jalnetor.filebrowser.util;

/** = {@link com.jalnetor.yura.commons.helpers.DateUtils}. */
public class FormatUtils extends com.jalnetor.yura.commons.helpers.DateUtils {
}
