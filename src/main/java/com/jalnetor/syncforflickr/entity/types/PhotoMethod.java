package com.jalnetor.syncforflickr.entity.types;

public enum PhotoMethod {
	getPhotos, getInfo, photostream, favorites, groupBrowse, galleryBrowse;
}
