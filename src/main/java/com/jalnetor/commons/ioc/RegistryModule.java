/*
 * Guice module that turns every entry in Bindings.DEFAULT into a Guice binding and marks its type
 * in the tracker. It reads the registry only when Guice calls configure, so entries added later
 * are not bound.
 */
package com.jalnetor.commons.ioc;

import static com.jalnetor.commons.utils.CommonUtils.areEqual;
import static com.jalnetor.commons.utils.CommonUtils.copyToList;
import static com.jalnetor.commons.utils.CommonUtils.sortList;

import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.commons.utils.Comparators;
import com.google.inject.AbstractModule;
import com.google.inject.Scopes;
import com.google.inject.binder.AnnotatedBindingBuilder;

import java.util.Collection;
import java.util.List;

public class RegistryModule extends AbstractModule {

    private RegistrationTracker tracker;

    public RegistryModule(RegistrationTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    protected void configure() {
        Collection<BindingEntry> source = Bindings.DEFAULT.all();
        List<BindingEntry> bindings = copyToList(source);

        List<String> names = CommonUtils.mapToList(bindings, new BindingNameFunction(this));
        sortList(names, Comparators.STRING_ORDER_ALT);

        for (BindingEntry e : bindings) {
            AnnotatedBindingBuilder<Object> b = (AnnotatedBindingBuilder<Object>) bind(e.type);

            if (areEqual(e.type.getName(), "com.elmelia.models.FolderOptionsRepository")) {
                System.nanoTime();
            }

            if (areEqual(e.type.getName(), "com.elmelia.database.IDatabasesRegistry")) {
                System.nanoTime();
            }

            // Each entry targets an implementation class or an instance, as set by Bindings. With
            // neither, Guice binds the type to itself as an untargetted binding and builds it
            // through its injectable constructor.
            if (e.implementation != null) {
                b.to((Class<Object>) e.implementation);
            }

            if (e.instance != null) {
                b.toInstance(e.instance);
            }

            // Singleton scope applies to whichever target was chosen above; for example, an
            // interface bound to an implementation yields one shared implementation object.
            if (e.singleton) {
                b.in(Scopes.SINGLETON);
            }

            tracker.markRegistered(e.type);
        }
    }


}
