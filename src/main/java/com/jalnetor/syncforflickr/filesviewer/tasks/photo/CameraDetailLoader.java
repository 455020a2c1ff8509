/*
 * Fetches a photo's EXIF data and passes the PhotoMetadata, with the photo id, to a PhotoCallback.
 * When a camera model is present, it first adds the matching camera record and a preview bitmap.
 * loadMetadata parses the getExif response. transform looks the model up in BrandRepository and
 * then loads the camera's large image at the camera-image icon size. Each lookup step can stop
 * early with null, which leaves the later fields unset.
 */
package com.jalnetor.syncforflickr.filesviewer.tasks.photo;

import android.graphics.Bitmap;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.cameras.model.Brand;
import com.jalnetor.syncforflickr.cameras.model.Camera;
import com.jalnetor.syncforflickr.cameras.repository.BrandRepository;
import com.jalnetor.syncforflickr.commons.icons.IconSizes;
import com.jalnetor.syncforflickr.commons.icons.IconType;
import com.jalnetor.syncforflickr.filesviewer.callback.PhotoCallback;
import com.jalnetor.syncforflickr.filesviewer.model.metadata.PhotoMetadata;
import com.jalnetor.syncforflickr.filesviewer.tasks.PathTask;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.queue.AppServices;
import com.jalnetor.syncforflickr.queue.SyncUtils;

import org.json.JSONObject;

public class CameraDetailLoader extends PathTask {

	public CameraDetailLoader(MyActivity activity, PhotoCallback callback) {
		super(activity, callback);
	}

	protected PhotoMetadata loadDetails(String fid) throws Throwable {
		FlickrApi api = SyncUtils.getApi();
		PhotoMetadata metadata = loadMetadata(api, fid);

		// With no model string there is nothing to match, so cameraInfo and preview stay unset.
		if (metadata.cameraModel != null) {
			transform(metadata);
		}

		return metadata;
	}

	@Override
	protected void onLoaded(Object data, String pars, Object callback) throws Throwable {
		onLoaded((PhotoMetadata) data, pars, (PhotoCallback) callback);
	}

	protected void onLoaded(PhotoMetadata metadata, String fid, PhotoCallback callback) throws Throwable {
		callback.onPhotoLoaded(metadata, fid);
	}

	@Override
	protected Object load(String pars) throws Throwable {
		PhotoMetadata data = loadDetails(pars);
		return data;
	}

	/**
	 * preview is filled only when findCamera returns a record, so a null cameraInfo always means a
	 * null preview.
	 */
	private void transform(PhotoMetadata metadata) {
		// Find a camera.
		metadata.cameraInfo = findCamera(metadata.cameraModel);

		// Load a camera bitmap.
		if (metadata.cameraInfo != null)
			metadata.preview = loadPreview(metadata.cameraInfo);
	}

	private Bitmap loadPreview(Camera camera) {
		// With no large image URL, null is returned and no bitmap load is attempted.
		if (camera.largeImageUrl == null)
			return null;
		Bitmap bitmap = AppServices.getInstance().loadBitmap( //
			camera.largeImageUrl, IconSizes.getSize(IconType.cameraImage));
		return bitmap;
	}

	private Camera findCamera(String term) {
		BrandRepository repository = new BrandRepository();
		// The same model string is used first to find a brand and then, with that brand's id, to
		// find the camera; an unmatched brand ends the lookup with null.
		Brand brand = repository.findBrand(term);
		if (brand == null)
			return null;
		Camera camera = repository.findCamera(brand.id, term);
		return camera;
	}

	private PhotoMetadata loadMetadata(FlickrApi api, String fid) {
		JSONObject json = api.getExif(fid);
		// The API is closed through closeIgnoring with a one-entry code array before the JSON is
		// parsed into PhotoMetadata.
		api.closeIgnoring(new String[] { "2" });
		PhotoMetadata item = new PhotoMetadata(json);
		return item;
	}
}
