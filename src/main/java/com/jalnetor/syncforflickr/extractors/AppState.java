package com.jalnetor.syncforflickr.extractors;

import com.jalnetor.syncforflickr.commons.entity.enums.FragmentPage;
import com.jalnetor.syncforflickr.entity.FlickrUser;
import com.jalnetor.syncforflickr.entity.album.PhotoCollection;
import com.jalnetor.syncforflickr.entity.task.BackgroundTask;
import com.jalnetor.syncforflickr.events.SyncErrorsChangedEvent;
import com.jalnetor.syncforflickr.sync.SyncController;
import com.jalnetor.yura.value.IntCounter;
import com.jalnetor.yura.value.ValueHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Состояние приложения на время его работы. Вошедший пользователь - поле account
 * (AccountSession: одно на всё приложение).
 */
public class AppState extends SessionState {
	/** Синхронизация; создаётся при старте приложения (конструктор SyncController ставит себя сюда). */
	public static SyncController syncSettings;
	/** Синхронизация приостановлена (Flickr отклонил вход): счётчик ошибок не показывается. */
	public static boolean syncPaused;
	/** Последняя ошибка соединения для панели "проблемы с соединением". */
	public static Exception connectionError;
	/** Открытая страница главного экрана. */
	public static FragmentPage mappingType;
	/** Привязки (rowId), которые синхронизировать при следующем проходе. */
	public static final Set<Integer> selectedIds = Collections.synchronizedSet(new HashSet<Integer>());
	/** Загруженное дерево коллекций пользователя. */
	public static final CollectionCache imageCache = new CollectionCache();
	/** Журнал состояния (страница statusLog). */
	public static final StatusLog uploadQueue = new StatusLog();
	/** Число ошибок последней синхронизации (панель ошибок). */
	public static final ErrorCounter loadingCounter = new ErrorCounter();
	/** Синхронизации нужен доступ к папке на карте памяти. */
	public static final BusyFlag busyFlag = new BusyFlag();

	/** Параметры запросов, зависящие от вошедшего пользователя (его nsid). */
	public static class RequestParams {
		public static String photosetPhotos;
		public static String apiKey;
	}

	/** Делает пользователя текущим (null - никто не вошёл). */
	public static void setAccount(FlickrUser user) {
		account = user;
		String nsid = user == null ? null : user.nsid;
		RequestParams.photosetPhotos = nsid;
		RequestParams.apiKey = nsid;
	}

	public static String getCurrentAccount() {
		return currentAccountId();
	}

	public static String currentUser() {
		return currentAccountId();
	}

	public static String currentUserId() {
		return currentAccountId();
	}

	public static String getUserId() {
		return currentAccountId();
	}

	public static String getCurrentKey() {
		return currentAccountId();
	}

	public static String getInstance() {
		return currentAccountId();
	}

	public static class CollectionCache {
		private List<PhotoCollection> collections;

		public synchronized List<PhotoCollection> getCollections() {
			return collections;
		}

		public synchronized void setCollections(List<PhotoCollection> collections) {
			this.collections = collections;
		}

		public synchronized void clear() {
			collections = null;
		}
	}

	/** Журнал состояния - MessageLog (записи приходят событиями TaskRunner). */
	public static class StatusLog extends com.jalnetor.syncforflickr.messages.MessageLog {
		public List<BackgroundTask> getAll() {
			return getMessages();
		}

		public void clear() {
			clearMessages();
		}
	}

	/** Счётчик, о каждом изменении которого сообщает SyncErrorsChangedEvent. */
	public static class ErrorCounter extends IntCounter {
		public ErrorCounter() {
			super(0);
		}

		public Integer get() {
			return getValue();
		}

		public void set(int value) {
			setValue(value);
			new SyncErrorsChangedEvent().post();
		}

		public void post(int count) {
			add(count);
			new SyncErrorsChangedEvent().post();
		}
	}

	public static class BusyFlag extends ValueHolder<Boolean> {
		public BusyFlag() {
			super(false);
		}

		public Boolean get() {
			return getValue();
		}

		public void set(boolean value) {
			setValue(value);
		}

		public void raise(boolean value) {
			setValue(value);
			new SyncErrorsChangedEvent().post();
		}
	}
}
