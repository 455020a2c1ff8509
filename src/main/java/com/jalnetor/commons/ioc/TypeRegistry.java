/*
 * Stores binding entries keyed by type, one per type, so adding a second entry for a type replaces
 * the first. find returns null for types never added.
 */
package com.jalnetor.commons.ioc;

import com.jalnetor.commons.utils.CommonUtils;

import java.util.Collection;
import java.util.Map;

public class TypeRegistry {

    private Map<Class<?>, BindingEntry> entries = CommonUtils.newHashMap();

    public void add(BindingEntry impl) {
        entries.put(impl.type, impl);
    }

    public Collection<BindingEntry> all() {
        return entries.values();
    }

    public BindingEntry find(Class<?> type) {
        return entries.get(type);
    }
}
