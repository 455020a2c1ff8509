/*
 * Receives purchase results from BillingFacade and posts a PurchaseChangedEvent only when the
 * result is the same object as PurchaseHelper's history cache; any other result is only logged.
 */
package com.jalnetor.syncforflickr.purchase;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.plugins.purchase.PurchaseUiState;
import com.jalnetor.plugins.purchase.PurchaseRequestListener;

class PluginCacheListener implements PurchaseRequestListener {
	@Override
	public void onResult(final PurchaseUiState pluginCache) {
		Track.me("Purchase", "OnPluginCacheChanged");
		if (pluginCache == PurchaseHelper.getHistoryCache()) {
			Track.me("Purchase", "fire event");
			new PurchaseChangedEvent().post();
		}
	}
}
