package com.jalnetor.syncforflickr.sync;

import com.jalnetor.commons.threads.ThreadUtils;
import com.jalnetor.syncforflickr.entity.FlickrUser;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.yura.commons.helpers.CoreUtils;

/**
 * Owns the single sync thread. start and stop are synchronized. requestWakeUp is not.
 */
public class SyncController {

	private FlickrUser account;
	private boolean running = false;
	private Thread syncThread;
	private SyncRunnable syncRunnable;

	public SyncController() {
		// The controller registers itself globally as soon as it is constructed.
		AppState.syncSettings = this;
	}

	public boolean isSyncThread() {
		Thread thread = Thread.currentThread();
		// True only on the thread that runs the current SyncRunnable.
		return thread == syncThread;
	}

	public synchronized void stop() {
		if (syncRunnable != null) {
			syncRunnable.cancel();
		}
		// Only cancels the runnable. The thread ends by itself once its loop sees the cancel.
		running = false;
	}

	public void refresh() {
		requestWakeUp(false);
	}

	/** Настройки синхронизации изменились: разбудить цикл, чтобы он пересчитал расписание. */
	public void setSyncEnabled(boolean flag) {
		requestWakeUp(true);
	}

	/** Фотографии восстановлены из корзины: синхронизировать заново, чтобы они вернулись в папки. */
	public void reset() {
		refresh();
	}

	/**
	 * 
	 * @param flag
	 *            true - react to pref change, otherwise - react to manual
	 *            refresh.
	 */
	public void requestWakeUp(boolean flag) {
		// Does nothing before the first start.
		if (syncRunnable != null) {
			syncRunnable.wakeUp(flag ? SyncReason.onPrefChange : SyncReason.manualRefresh);
		}
	}

	/**
	 * @param force
	 *            passed to the new sync runnable as its on-login flag.
	 */
	public synchronized void start(boolean force) {
		// While running: no account stops sync, the same account keeps the current thread, and a
		// different account restarts it.
		if (running) {
			FlickrUser newAccount = AppState.account;
			if (newAccount == null) {
				stop();
				return;
			}
			if (CoreUtils.areEqual(newAccount, account)) {
				return;
			}

			// User changed
			stop();
		}
		launch(force);
	}

	private void launch(boolean force) {
		syncRunnable = new SyncRunnable(force);
		// Stored so the next start can tell whether the user changed.
		account = AppState.account;
		syncThread = ThreadUtils.start(getClass(), syncRunnable);
		running = true;
	}
}
