package com.elmelia.eventing;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Delivers calls to listeners. {@link #get(Class)} returns an object of the listener type whose calls reach every
 * listener of that type subscribed under a live {@link ActivityEventSubscriber}.
 */
public class EventBus {

	private final Map<ActivityEventSubscriber, Boolean> subscribers = new WeakHashMap<ActivityEventSubscriber, Boolean>();

	public synchronized void subscribe(ActivityEventSubscriber subscriber, Object listener) {
		subscriber.listeners.add(listener);
		subscribers.put(subscriber, Boolean.TRUE);
	}

	public void register(ActivityEventSubscriber subscriber, Object listener) {
		subscribe(subscriber, listener);
	}

	public <T> T get(final Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				if (method.getDeclaringClass() == Object.class)
					return method.invoke(this, args);
				Object result = null;
				for (Object listener : listenersOf(type)) {
					try {
						result = method.invoke(listener, args);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
				}
				return result != null || !method.getReturnType().isPrimitive() ? result : defaultOf(method.getReturnType());
			}
		}));
	}

	public <T> T fire(Class<T> type) {
		return get(type);
	}

	public <T> T getProxy(Class<T> type) {
		return get(type);
	}

	public <T> T broadcast(Class<T> type) {
		return get(type);
	}

	synchronized List<Object> listenersOf(Class<?> type) {
		List<Object> result = new ArrayList<Object>();
		for (ActivityEventSubscriber subscriber : subscribers.keySet())
			for (Object listener : subscriber.listeners)
				if (type.isInstance(listener))
					result.add(listener);
		return result;
	}

	static Object defaultOf(Class<?> type) {
		if (type == boolean.class)
			return false;
		if (type == int.class)
			return 0;
		if (type == long.class)
			return 0L;
		if (type == float.class)
			return 0f;
		if (type == double.class)
			return 0d;
		if (type == short.class)
			return (short) 0;
		if (type == byte.class)
			return (byte) 0;
		if (type == char.class)
			return '\0';
		return null;
	}
}
