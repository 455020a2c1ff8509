package com.jalnetor.filebrowser.utils;

/** = {@link com.jalnetor.filebrowser.helpers.ToastUtils}. */
public class MessageUtils extends com.jalnetor.filebrowser.helpers.ToastUtils {
}
