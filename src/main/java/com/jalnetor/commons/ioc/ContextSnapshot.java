/*
 * Supplies the Guice injector that ContextHolder resolves lookups against.
 */
package com.jalnetor.commons.ioc;

import com.google.inject.Injector;

public interface ContextSnapshot {
	Injector getInjector();
}
