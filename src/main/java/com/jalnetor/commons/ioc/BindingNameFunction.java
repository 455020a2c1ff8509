/*
 * Maps a binding entry to the fully qualified class name of its bound type, for use with
 * CommonUtils.mapToList.
 */
package com.jalnetor.commons.ioc;

import com.elmelia.Converter;

class BindingNameFunction implements Converter<BindingEntry, String> {

    final RegistryModule owner;

    BindingNameFunction(RegistryModule owner) {
        this.owner = owner;
    }

    @Override
    public String convert(BindingEntry from) {
        String name = from.type.getName();
        return name;
    }

}
