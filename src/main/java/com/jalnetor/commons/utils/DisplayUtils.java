package com.jalnetor.commons.utils;

/** Размеры экрана: = {@link ViewUtils}. */
public class DisplayUtils extends ViewUtils {
}
