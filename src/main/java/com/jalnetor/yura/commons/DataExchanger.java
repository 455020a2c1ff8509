package com.jalnetor.yura.commons;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Передаёт объект запускаемой активности в памяти, без сериализации: в намерение кладётся только ключ,
 * а активность забирает объект по нему.
 */
public class DataExchanger {
	public static final String EXTRA_KEY = "com.jalnetor.yura.DataExchanger.key";

	private static final DataExchanger INSTANCE = new DataExchanger();

	private final Map<String, Object> items = new HashMap<String, Object>();
	private final AtomicLong counter = new AtomicLong();

	public static DataExchanger getInstance() {
		return INSTANCE;
	}

	public void putInIntent(Intent intent, Object data) {
		String key = Long.toString(counter.incrementAndGet());
		synchronized (items) {
			items.put(key, data);
		}
		intent.putExtra(EXTRA_KEY, key);
	}

	/** Объект, переданный активности через её намерение; после этого он здесь больше не хранится. */
	public Object takeFromActivity(Activity activity) {
		Intent intent = activity.getIntent();
		String key = intent == null ? null : intent.getStringExtra(EXTRA_KEY);
		if (key == null)
			return null;
		synchronized (items) {
			return items.remove(key);
		}
	}
}
