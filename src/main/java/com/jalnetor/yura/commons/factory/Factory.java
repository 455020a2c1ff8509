package com.jalnetor.yura.commons.factory;

import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.helpers.ReflectionUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Создаёт объект по номеру его вида: классы регистрирует тот, кто знает виды (например, панели
 * нижней полосы просмотрщика), а создаёт их код, которому известен только номер.
 */
public class Factory {

	private static final Map<Integer, Class<?>> types = new HashMap<Integer, Class<?>>();

	public static synchronized void register(int type, Class<?> cls) {
		types.put(type, cls);
	}

	public static synchronized Object create(int type) {
		Class<?> cls = types.get(type);
		if (cls == null)
			return Casts.unexpectedValue(type);
		return ReflectionUtils.newInstance(cls);
	}
}
