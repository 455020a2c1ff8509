package com.jalnetor.syncforflickr.groups.adapters;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.adapters.list2.AdapterUtils;

import java.util.Collection;
import java.util.List;

/**
 * Receives the ids reported back from the group selection dialog. While the fragment still has its
 * activity, it narrows the current gallery items to those ids, then caches and shows the result.
 */
class TagsLoadedListener implements BatchBlock<Collection<String>> {

    final GroupGalleryFragment owner;

    TagsLoadedListener(final GroupGalleryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void process(final Collection<String> added) {
        if (owner.isDestroyed())
            return;
        if (CoreUtils.isEmpty(added))
            return;
        // Drop the items removed from the pool and show the updated list.
        final List items = owner.getCurrentItems();
        AdapterUtils.retainIds(items, added);
        // The same list object is cached under the current refresh helper and passed to setItems.
        owner.itemsBySource.put(owner.getRefreshHelper(), items);
        owner.setItems((Collection) items);
    }
}
