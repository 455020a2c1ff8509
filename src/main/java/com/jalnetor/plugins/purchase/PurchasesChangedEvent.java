/*
 * Listener fired on the purchase event bus after the cached purchases are replaced.
 */
package com.jalnetor.plugins.purchase;

public interface PurchasesChangedEvent {
    void onChanged();
}
