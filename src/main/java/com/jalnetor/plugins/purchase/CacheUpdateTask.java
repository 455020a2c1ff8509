/*
 * Replaces the stored purchases: it deletes every row, then saves the given records, so the table
 * ends up holding exactly that list.
 */
package com.jalnetor.plugins.purchase;

import java.util.List;

class CacheUpdateTask implements Runnable {

    final PurchasesCache cache;
    private final List purchases;

    CacheUpdateTask(PurchasesCache cache, List purchases) {
        this.cache = cache;
        this.purchases = purchases;
    }

    @Override
    public void run() {
        cache.storage.deleteAll();
        cache.storage.saveAll(purchases);
    }

}
