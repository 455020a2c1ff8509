package com.jalnetor.commons.ioc;

import com.google.inject.Binding;
import com.google.inject.Injector;
import com.google.inject.Key;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class ContextHolder {

	private static ContextSnapshot injectorProvider;
	private static RegistrationTracker tracker;
	private static ThreadLocal<ContextSnapshot> threadInjector = new ThreadLocal();

	public static <T> T getInstance2(Class<T> type) {
		ContextSnapshot provider = currentProvider();

		if (provider == null) {
			System.out.println("huh... type = " + type.getName());
		}

		tracker.checkRegistered(type);

		T instance = provider.getInjector().getInstance(type);
		return instance;
	}

	public static void setProvider(ContextSnapshot provider) {
		ContextHolder.injectorProvider = provider;
	}

	public static void setThreadProvider(ContextSnapshot provider) {
		ContextHolder.threadInjector.set(provider);
	}

	public static ContextSnapshot currentProvider() {
		if (injectorProvider != null)
			return injectorProvider;

		if (threadInjector.get() != null) {
			return threadInjector.get();
		}

		return null;
	}

	public static void setTracker(RegistrationTracker tracker) {
		ContextHolder.tracker = tracker;
	}

	// Eagerly instantiates every bound type.
	public static void warmUp() {
		Injector injector = ContextHolder.currentProvider().getInjector();

		Map<Key<?>, Binding<?>> bindings = injector.getBindings();
		Set<Entry<Key<?>, Binding<?>>> entrySet = bindings.entrySet();
		for (Entry<Key<?>, Binding<?>> e : entrySet) {
			injector.getInstance(e.getKey());
		}
	}

}
