package com.jalnetor.commons.utils;

/** = {@link ToastUtils}. */
public class Toaster extends ToastUtils {
}
