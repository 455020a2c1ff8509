/*
 * Synchronized set of marked types. Checking an unmarked type only logs a message through Track
 * under the Ioc category; it never throws.
 */
package com.jalnetor.commons.ioc;

import com.jalnetor.commons.diagnostic.Track;

import java.util.HashSet;

public class RegistrationTracker {

    private HashSet<Class<?>> registered = new HashSet();

    public synchronized void markRegistered(Class<?> type) {
        registered.add(type);
    }

    public synchronized void checkRegistered(Class<?> type) {
        if (!registered.contains(type)) {
            Track.it("Type was not properly registered: " + type.getName(), "Ioc");
        }
    }

}
