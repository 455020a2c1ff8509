/*
 * Base for Guice modules whose configure method uses these helpers. Each helper binds a type
 * plainly, to an instance, to an implementation or in singleton scope, then marks the type in the
 * tracker so ContextHolder lookups of it log nothing. As with any AbstractModule binding, calls
 * outside configure fail.
 */
package com.jalnetor.commons.ioc;

import com.google.inject.AbstractModule;
import com.google.inject.Scopes;

public abstract class RegisteringModule extends AbstractModule {

    private RegistrationTracker registry;

    public RegisteringModule(RegistrationTracker registry) {
        this.registry = registry;
    }

    public <T> void bindType(Class<T> type) {
        bind(type);
        registry.markRegistered(type);
    }

    public <T, T2 extends T> void bindInstance(Class<T> type, T2 instance) {
        bind(type).toInstance(instance);
        registry.markRegistered(type);
    }

    public <T, T2 extends T> void bindImpl(Class<T> type, Class<T2> impl) {
        bind(type).to(impl);
        registry.markRegistered(type);
    }

    public <T> void bindSingleton(Class<T> type) {
        bind(type).in(Scopes.SINGLETON);
        registry.markRegistered(type);
    }

    public <T, T2 extends T> void bindSingletonImpl(Class<T> type, Class<T2> impl) {
        bind(type).to(impl).in(Scopes.SINGLETON);
        registry.markRegistered(type);
    }

}
