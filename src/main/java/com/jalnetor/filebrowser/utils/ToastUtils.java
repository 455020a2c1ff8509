package com.jalnetor.filebrowser.utils;

/** = {@link com.jalnetor.filebrowser.helpers.ToastUtils}. */
public class ToastUtils extends com.jalnetor.filebrowser.helpers.ToastUtils {
}
