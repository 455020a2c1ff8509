package com.jalnetor.yura.storage;

import android.net.Uri;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.filebrowser.entity.ExternalPathListener;
import com.jalnetor.yura.commons.helpers.UriUtils;
import com.elmelia.eventing.ActivityEventSubscriber;

/**
 * Путь uri нельзя узнать, пока пользователь не выбрал корень карты памяти (SelectExtSdDialog).
 * Ждёт этого выбора на шине экрана и тогда заново разрешает путь для блока.
 */
public class PendingStorageRequest implements ExternalPathListener {
	private final MyActivity activity;
	private final Uri uri;
	private BatchBlock<String> block;
	private ActivityEventSubscriber subscriber;

	public PendingStorageRequest(MyActivity activity, Uri uri) {
		this.activity = activity;
		this.uri = uri;
	}

	public void register(BatchBlock<String> block) {
		this.block = block;
		subscriber = new ActivityEventSubscriber();
		activity.getActivityBus().register(subscriber, this);
	}

	@Override
	public void onPathSelected(String path, Object argument) {
		if (argument != uri || subscriber == null)
			return;
		subscriber = null;
		UriUtils.resolveStoragePath(uri, activity, block);
	}
}
