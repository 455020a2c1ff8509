package com.jalnetor.plugins.purchase;

import java.util.List;

/**
 * The name under which the app creates its {@link PurchaseUiState}.
 */
public class PluginCache extends PurchaseUiState {

    public PluginCache(PurchasesCache cache, List<String> skus) {
        super(cache, skus);
    }
}
