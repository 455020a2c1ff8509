package com.jalnetor.syncforflickr.status;

import com.jalnetor.commons.context.ContextHolder;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.entity.enums.FragmentPage;
import com.jalnetor.syncforflickr.notifications.FragmentNotification;
import com.jalnetor.yura.notification.content.NotificationDefaults;

import android.content.Context;

/**
 * Уведомление о ходе синхронизации: "идёт синхронизация" в начале прохода; в конце - итог ручного обновления
 * (true - успешно, false - с ошибками), а без итога (null) уведомление убирается.
 */
public class SyncStatusNotifier extends FragmentNotification {
	private final boolean remove;

	public SyncStatusNotifier() {
		this(R.string.sync_status_running, false);
	}

	public SyncStatusNotifier(Boolean success) {
		this(success == null ? 0 : success ? R.string.sync_status_done : R.string.sync_status_failed, success == null);
	}

	private SyncStatusNotifier(int textRes, boolean remove) {
		this.remove = remove;
		setFragment(FragmentPage.statusLog);
		setStyle(new NotificationDefaults());
		setId(ID_1);
		if (!remove)
			setTextRes(textRes);
	}

	@Override
	public int show() {
		if (remove) {
			cancel2(ContextHolder.get(Context.class));
			return notificationId;
		}
		return super.show();
	}
}
