/*
 * Collects binding declarations into a TypeRegistry: the shared static DEFAULT unless another
 * registry is passed in. Each register method fills one BindingEntry and adds it. Because the
 * registry is keyed by type, registering the same type again replaces its earlier entry.
 * RegistryModule reads only DEFAULT, so entries must be added there before its injector is
 * created.
 */
package com.jalnetor.commons.ioc;

public class Bindings {

    public static final TypeRegistry DEFAULT = new TypeRegistry();

    private TypeRegistry registry;

    public Bindings() {
        this(DEFAULT);
    }

    public Bindings(TypeRegistry impl) {
        registry = impl;
    }

    public <T> void register(Class<T> type) {
        BindingEntry<T, ?> e = new BindingEntry();
        e.type = type;
        add(e);
    }

    public <T, T2 extends T> void registerImpl(Class<T> type, Class<T2> impl) {
        BindingEntry<T, T2> e = new BindingEntry();
        e.type = type;
        e.implementation = impl;
        add(e);
    }

    public <T, T2 extends T> void registerInstance(Class<T> type, T2 instance) {
        BindingEntry<T, ?> e = new BindingEntry();
        e.type = type;
        e.instance = instance;
        add(e);
    }

    /**
     * No implementation is given, so the type itself is bound in singleton scope.
     */
    public <T> void registerSingleton(Class<T> type) {
        BindingEntry<T, ?> e = new BindingEntry();
        e.type = type;
        e.singleton = true;
        add(e);
    }

    public <T, T2 extends T> void registerSingletonImpl(Class<T> type, Class<T2> impl) {
        BindingEntry<T, T2> e = new BindingEntry();
        e.type = type;
        e.implementation = impl;
        e.singleton = true;
        add(e);
    }

    private void add(BindingEntry e) {
        registry.add(e);
    }
}
