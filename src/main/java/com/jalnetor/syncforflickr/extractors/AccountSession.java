package com.jalnetor.syncforflickr.extractors;

import com.jalnetor.syncforflickr.entity.FlickrUser;

/**
 * Текущая учётная запись. Её альбомы сохраняются с её id.
 */
public class AccountSession {
	public static FlickrUser account;
}
