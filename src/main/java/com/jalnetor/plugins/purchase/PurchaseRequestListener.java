/*
 * Callback that receives the purchase UI state as its result.
 */
package com.jalnetor.plugins.purchase;

public interface PurchaseRequestListener {
    void onResult(PurchaseUiState state);
}
