package com.jalnetor.syncforflickr.photostream.actions;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.jalnetor.PickerLauncher;
import com.jalnetor.activity.MyActivity;
import com.jalnetor.filebrowser.FileBrowserActivity;
import com.jalnetor.syncforflickr.gallery.model.GalleryEntry;
import com.jalnetor.yura.callbacks.NotificationCallback;

import java.util.List;

/** Копирование элементов галереи в папку, выбранную в браузере файлов. */
public class DownloadLauncher {

	static final int REQUEST_FOLDER = 783;

	public void open(AppCompatActivity activity, List<GalleryEntry> entries, NotificationCallback callback) {
		MyActivity host = (MyActivity) activity;
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(host, FileBrowserActivity.class));
		// только папки, одна папка, только память устройства
		intent.putExtra(PickerLauncher.EXTRA + "DISPLAY_MODE", 2);
		intent.putExtra(PickerLauncher.EXTRA + "SELECTION_MODE", 2);
		intent.putExtra(PickerLauncher.EXTRA + "MULTI_SELECT", false);
		intent.putExtra(PickerLauncher.EXTRA + "DISABLE_CLOUDS", true);
		host.startActivityForResult(intent, REQUEST_FOLDER, new FolderChosenListener(host, entries, callback));
	}

}
