package com.jalnetor.syncforflickr.photostream.upload;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.commons.entity.enums.ImportSource;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.album.PhotosWithoutSet;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.photostream.tasks.SaveUrisTask;
import com.jalnetor.yura.callbacks.NotificationCallback;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.UriUtils;

import java.io.File;
import java.util.List;

/**
 * Загрузка на Flickr изображений, выбранных на устройстве или снятых камерой, в альбом
 * (вне альбома - в фотопоток). Выбор и камера - чужие экраны: их результат приходит в onActivityResult.
 */
public class PhotoUploader {

	static final int REQUEST_PICK_IMAGES = 781;
	static final int REQUEST_CAMERA = 782;

	/** Ожидает ответа выбора изображений. */
	ImagesPickedListener pendingPicker;

	public void pickImages(MyActivity activity, GalleryEntry album, NotificationCallback callback) {
		pendingPicker = new ImagesPickedListener(this, activity, album, callback);
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		activity.startActivityForResult(intent, REQUEST_PICK_IMAGES, new PickResultListener(this));
	}

	public void takePhoto(MyActivity activity, GalleryEntry album, NotificationCallback callback) {
		File dir = new File(activity.getCacheDir(), "camera");
		dir.mkdirs();
		File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.uriOf(file));
		activity.startActivityForResult(intent, REQUEST_CAMERA,
				new CameraResultListener(new CameraPhotoListener(this, file, activity, album, callback)));
	}

	/** Загружает изображения в альбом album (не альбом - вне альбомов), затем вызывает callback. */
	public void upload(AppCompatActivity activity, List<Uri> uris, GalleryEntry album, NotificationCallback callback,
			ImportSource source) {
		PhotoSet set = album instanceof PhotoSet ? (PhotoSet) album : new PhotosWithoutSet();
		new SaveUrisTask((MyActivity) activity, uris, callback, source).executeParams(set);
	}

	/** Изображения, которые вернул экран выбора; null - выбор отменён. */
	static List<Uri> readPickedUris(int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK || data == null)
			return null;
		List<Uri> uris = CoreUtils.newList();
		ClipData clip = data.getClipData();
		if (clip != null) {
			for (int i = 0; i < clip.getItemCount(); i++)
				uris.add(clip.getItemAt(i).getUri());
		} else if (data.getData() != null) {
			uris.add(data.getData());
		}
		return uris;
	}

}
