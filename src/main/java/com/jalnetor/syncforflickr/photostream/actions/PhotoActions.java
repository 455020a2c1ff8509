package com.jalnetor.syncforflickr.photostream.actions;

import android.support.v7.app.AppCompatActivity;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.syncforflickr.gallery.model.ItemsCallback;
import com.jalnetor.syncforflickr.photostream.tasks.FilterFilesTask;
import com.jalnetor.syncforflickr.photostream.tasks.SaveOfflineTask;
import com.jalnetor.yura.commons.dialog.Dialogs;

import java.util.List;

/** Действия меню выделения над фотографиями; обработанные id приходят в callback. */
public class PhotoActions {

	/** Удаление выбранного (после подтверждения). */
	public void execute(AppCompatActivity activity, List<GalleryEntry> items, SourceType source, GalleryEntry album,
			ItemsCallback callback) {
		Dialogs.showMessage(activity, SourceType.getDeleteMessage(source),
				new DeleteConfirmCallback((MyActivity) activity, items, source, album, callback));
	}

	/** Убрать выбранные фотографии из открытого альбома. */
	public void execute(AppCompatActivity activity, List<GalleryEntry> items, GalleryEntry album,
			ItemsCallback callback) {
		new FilterFilesTask((MyActivity) activity, items, callback).executeParams(album.getId());
	}

	/** Убрать выбранные фотографии из избранного. */
	public void execute(AppCompatActivity activity, List<GalleryEntry> items, ItemsCallback callback) {
		new SaveOfflineTask((MyActivity) activity, items, callback).executeNoArgs();
	}

}
