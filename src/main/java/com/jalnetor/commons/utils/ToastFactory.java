package com.jalnetor.commons.utils;

/** = {@link ToastUtils}. */
public class ToastFactory extends ToastUtils {
}
