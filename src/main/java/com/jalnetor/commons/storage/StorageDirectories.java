package com.jalnetor.commons.storage;

/** = {@link StorageDirectory}. */
public class StorageDirectories extends StorageDirectory {
}
