/*
 * Timer task that refreshes its PurchasesCache on each tick of the schedule the cache sets up.
 */
package com.jalnetor.plugins.purchase;

import java.util.TimerTask;

class CacheTimerTask extends TimerTask {

    final PurchasesCache cache;

    CacheTimerTask(PurchasesCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        cache.refresh();
    }

}
