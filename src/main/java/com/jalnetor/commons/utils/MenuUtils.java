package com.jalnetor.commons.utils;

/** = {@link MenuItemUtils}. */
public class MenuUtils extends MenuItemUtils {
}
