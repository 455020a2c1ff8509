package com.jalnetor.commons.utils;

/** = {@link ToastUtils}. */
public class Toasts extends ToastUtils {
}
