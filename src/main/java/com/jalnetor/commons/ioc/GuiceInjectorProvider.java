/*
 * Builds a Guice injector from the module once, in the constructor, and returns that same injector
 * on every call.
 */
package com.jalnetor.commons.ioc;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Module;

public class GuiceInjectorProvider implements ContextSnapshot {

	private Injector injector;

	public GuiceInjectorProvider(Module module) {
		injector = Guice.createInjector(module);
	}

	@Override
	public Injector getInjector() {
		return injector;
	}

}
