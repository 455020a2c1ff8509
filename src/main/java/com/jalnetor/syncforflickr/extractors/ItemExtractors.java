/*
 * Shared registry of converter and image-loader instances, one per extraction, exposed as
 * interface constants so any implementing class or static reference can use them. Each constant is
 * created once when the interface initialises and is shared by every caller, so these objects must
 * not hold per-call state; the converters shown here keep no fields. The declared generic types
 * fix which entity each constant accepts and what it yields. Implementers also inherit whatever
 * ListKeys declares.
 */
package com.jalnetor.syncforflickr.extractors;

import com.jalnetor.syncforflickr.ListKeys;
import com.jalnetor.syncforflickr.cameras.model.Camera;
import com.jalnetor.syncforflickr.cameras.model.Brand;
import com.jalnetor.syncforflickr.commons.entity.PhotoEntity;
import com.jalnetor.syncforflickr.entity.FlickrUser;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.response.RawResponse;
import com.jalnetor.syncforflickr.filesviewer.model.metadata.TagInfo;
import com.jalnetor.syncforflickr.galleries.model.Gallery2;
import com.jalnetor.syncforflickr.albumsync.AlbumSyncer;
import com.jalnetor.syncforflickr.users.model.UserItem;
import com.jalnetor.yura.controls.asyncimageview.AsyncImageGetter;
import com.elmelia.Converter;

import java.io.File;

public interface ItemExtractors extends ListKeys {
	/**
	 * Loads camera images and expects Camera payloads, despite the constant's name.
	 */
	static final AsyncImageGetter thumbnailLoader = new CameraImageLoader();
	static final Converter<Brand, String> cameraIdExtractor = new CameraIdExtractor();
	static final Converter<Brand, String> cameraNameExtractor = new CameraNameExtractor();
	static final Converter<Camera, String> cameraKeyExtractor = new CameraKeyExtractor();
	/**
	 * Both camera converters take a Camera; this one and cameraKeyExtractor differ only by
	 * implementation class.
	 */
	static final Converter<Camera, String> cameraPathExtractor = new CameraNameMapper();
	static final Converter<TagInfo, String> fileViewerNameExtractor = new ViewerItemNameMapper();
	/**
	 * Both RawResponse constants yield strings from the same input type; swapping their
	 * implementations would change which value callers receive.
	 */
	static final Converter<RawResponse, String> entityNameExtractor = new EntityIdMapper();
	static final Converter<RawResponse, String> entityIdExtractor = new EntityKeyMapper();
	static final Converter<PhotoSet, String> entityTitleExtractor = new ItemLabelMapper();
	static final Converter<PhotoSet, Integer> itemCountExtractor = new ItemCountExtractor();
	/**
	 * Unlike most converters here, it returns null for a null PhotoSet instead of throwing.
	 */
	static final Converter<PhotoSet, File> itemFileExtractor = new ItemFileExtractor();
	static final Converter<PhotoEntity, File> photoFileExtractor = new PhotoFileExtractor();
	/**
	 * Throws NullPointerException when the entity has no localFile.
	 */
	static final Converter<PhotoEntity, String> photoFileNameExtractor = new PhotoFileNameExtractor();
	static final Converter<PhotoEntity, String> photoTitleExtractor = new PhotoTitleExtractor();
	static final Converter<PhotoEntity, String> photoDateExtractor = new PhotoDateExtractor();
	static final Converter<Photo, String> entryNameExtractor = new EntryNameExtractor();
	static final Converter<Photo, String> entryIdExtractor = new EntryIdExtractor();
	static final Converter<FlickrUser, String> albumTitleExtractor = new AlbumTitleExtractor();
	static final Converter<UserItem, String> userNameExtractor = new UserNameExtractor();
	static final Converter<Gallery2, String> galleryNameExtractor = new GalleryNameExtractor();
	static final Converter<AlbumSyncer, Integer> galleryCountExtractor = new GalleryCountExtractor();
}
