package com.jalnetor.filebrowser.utils;

import android.app.Activity;
import android.content.Intent;

import com.jalnetor.commons.utils.CommonUtils;

import java.util.Map;
import java.util.UUID;

/**
 * Передача объекта (не Parcelable) запускаемому экрану: {@link #put} кладёт в Intent ключ объекта, экран забирает
 * объект {@link #get}. Забранный объект держится за экраном: {@link #save} возвращает его для пересозданного экрана,
 * {@link #release} отпускает.
 */
public class ObjectTransfer {
	private static final String EXTRA_KEY = "com.jalnetor.filebrowser.extra.OBJECT_TRANSFER_KEY";
	private static ObjectTransfer instance;
	private final Map<String, Object> pending = CommonUtils.newHashMap();
	private final Map<String, Object> taken = CommonUtils.newHashMap();

	public static synchronized ObjectTransfer getInstance() {
		if (instance == null)
			instance = new ObjectTransfer();
		return instance;
	}

	public synchronized void put(Intent intent, Object object) {
		String key = UUID.randomUUID().toString();
		pending.put(key, object);
		intent.putExtra(EXTRA_KEY, key);
	}

	public synchronized Object get(Activity activity) {
		String key = getKey(activity);
		if (key == null)
			return null;
		Object object = pending.remove(key);
		if (object == null)
			object = taken.get(key);
		else
			taken.put(key, object);
		return object;
	}

	public synchronized void save(Activity activity) {
		String key = getKey(activity);
		if (key != null && taken.containsKey(key))
			pending.put(key, taken.get(key));
	}

	public synchronized void release(Activity activity) {
		String key = getKey(activity);
		if (key != null) {
			pending.remove(key);
			taken.remove(key);
		}
	}

	private static String getKey(Activity activity) {
		Intent intent = activity.getIntent();
		return intent == null ? null : intent.getStringExtra(EXTRA_KEY);
	}
}
