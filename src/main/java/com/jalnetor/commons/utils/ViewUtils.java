package com.jalnetor.commons.utils;

/** = {@link com.jalnetor.filebrowser.utils.ViewUtils}. */
public class ViewUtils extends com.jalnetor.filebrowser.utils.ViewUtils {
}
