package com.jalnetor.syncforflickr.extractors;

import com.jalnetor.syncforflickr.entity.types.Privacy;

import java.util.Collections;
import java.util.List;

/** Постоянные Flickr и приложения. */
public class FlickrConstants {
	/** Покупки в приложении (лицензия). */
	public static final List<String> purchaseTypes = Collections.singletonList("license");
	/** Адреса значка пользователя: ферма, сервер, nsid. */
	public static final String[] buddyIconUrls = new String[] {
		"https://farm%s.staticflickr.com/%s/buddyicons/%s.jpg",
		"https://farm%s.static.flickr.com/%s/buddyicons/%s.jpg",
		"https://www.flickr.com/buddyicons/%3$s.jpg" };
	/** Видимость фотографии, перенесённой в корзину на сервере. */
	public static final Privacy defaultVisibility = Privacy.private_;
	/** Машинные теги в "чистом" виде Flickr (без подчёркиваний). */
	public static final String albumNamePlain = "albumname";
	public static final String albumFidPlain = "albumfid";
}
