/*
 * Forwards change and invalidation notices from each child adapter to the owning CompositeAdapter,
 * so that adapter's own observers refresh too.
 */
package com.jalnetor.commons.adapters;

import android.database.DataSetObserver;

class AdapterObserver extends DataSetObserver {

    final CompositeAdapter owner;

    AdapterObserver(CompositeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged() {
        owner.notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
        owner.notifyDataSetInvalidated();
    }

}
