package com.jalnetor.plugins.purchase;

import com.jalnetor.plugins.purchase.trivialdrivesample.util.Purchase;
import com.elmelia.eventing.ActivityEventSubscriber;

import java.util.List;

/**
 * What the purchase view shows for a set of products: whether a purchase is in progress, and the flags read
 * from the purchases cache. Every change of the cache or of the purchase state is told to the
 * {@link PurchaseRequestListener}s on {@link BillingFacade#purchaseEvents}. (PluginCache is its other name.)
 */
public class PurchaseUiState {
    private final PurchasesCache cache;
    private final List<String> skus;
    private boolean purchasing;
    // Держит подписку на шине, пока жив этот объект.
    private final ActivityEventSubscriber subscriber = new ActivityEventSubscriber();

    public PurchaseUiState(PurchasesCache cache, List<String> skus) {
        this.cache = cache;
        this.skus = skus;
        BillingFacade.purchaseEvents.subscribe(subscriber, new PurchasesChangedRelay(this));
    }

    public List<String> getSkus() {
        return skus;
    }

    public synchronized boolean isPurchasing() {
        return purchasing;
    }

    public synchronized void setPurchasing(boolean purchasing) {
        this.purchasing = purchasing;
    }

    public void notifyChanged() {
        BillingFacade.purchaseEvents.fire(PurchaseRequestListener.class).onResult(this);
    }

    /**
     * enabled: an item of these products is owned (purchase state 0); cancelled: items were found, but all of
     * them cancelled or refunded.
     */
    public PurchaseFlags getFlags() {
        PurchaseFlags flags = new PurchaseFlags();
        List<Purchase> purchases = cache.getPurchasesForSkus(skus);
        boolean active = false;
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == 0) {
                active = true;
            }
        }
        flags.enabled = active;
        flags.cancelled = !purchases.isEmpty() && !active;
        return flags;
    }
}
