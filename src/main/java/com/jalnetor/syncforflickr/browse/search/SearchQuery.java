package com.jalnetor.syncforflickr.browse.search;

/** Условия поиска фотографий и групп: текст, теги, владелец. */
public class SearchQuery {
	public String text;
	public String userId;
	public String tags;
}
