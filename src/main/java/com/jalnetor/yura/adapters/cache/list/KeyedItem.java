/*
 * A base entity identified by a string key, which also serves as its label; two items are equal
 * when a helper matches their keys.
 */
package com.jalnetor.yura.adapters.cache.list;

import com.jalnetor.yura.adapters.loadcallbacks.Labeled;
import com.jalnetor.yura.commons.entity.BaseEntity;
import com.jalnetor.yura.commons.helpers.CoreUtils;

public class KeyedItem extends BaseEntity implements Labeled {

    public String key;

    @Override
    public String getLabel() {
        return key;
    }

    @Override
    public boolean equals(Object o) {
        // Any object that is not a KeyedItem, null included, is unequal.
        if (!(o instanceof KeyedItem))
            return false;
        KeyedItem other = (KeyedItem) o;
        return CoreUtils.containsItem(other.key, key);
    }
}
