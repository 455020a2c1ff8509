/*
 * Static entry point for getting objects from a Guice injector. The injector comes from the global
 * provider when one is set, otherwise from a thread-local one, so setThreadProvider and restore
 * take effect only while no global provider is set. setTracker must be called before any lookup or
 * register, since both use the tracker without a null check. Lookups of types never marked as
 * registered only log a message; they do not fail.
 */
package com.jalnetor.commons.ioc;

import com.google.inject.AbstractModule;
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

	/**
	 * With no provider set, the message is printed and the following getInjector call throws
	 * NullPointerException.
	 */
	public static <T> T getInstance2(Class<T> type) {
		ContextSnapshot provider = currentProvider();

		if (provider == null) {
			System.out.println("huh... type = " + type.getName());
		}

		tracker.checkRegistered(type);

		T instance = provider.getInjector().getInstance(type);
		return instance;
	}

	public static <T> T getInstance(Class<T> type) {
		return getInstance2(type);
	}

	public static <T> T getService(Class<T> type) {
		return getInstance2(type);
	}

	public static <T> T get(Class<T> type) {
		return getInstance2(type);
	}

	// Binds the instance to its own class from now on.
	public static synchronized void register(final Object instance) {
		// A child injector keeps all of its parent's bindings and adds this one. Because it binds
		// by getClass, lookups by an interface or superclass do not find the instance.
		final Injector injector = currentProvider().getInjector().createChildInjector(new AbstractModule() {
			@Override
			protected void configure() {
				bind((Class<Object>) instance.getClass()).toInstance(instance);
			}
		});
		// Replaces the global provider, which then takes precedence over any thread-local provider
		// on every thread.
		setProvider(new ContextSnapshot() {
			@Override
			public Injector getInjector() {
				return injector;
			}
		});
		tracker.markRegistered(instance.getClass());
	}

	public static ContextSnapshot capture() {
		return currentProvider();
	}

	public static void restore(ContextSnapshot snapshot) {
		setThreadProvider(snapshot);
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
