package com.jalnetor.yura.commons.helpers;

/** = {@link StorageUtils}. */
public class StorageHelper extends StorageUtils {
}
