/*
 * Callback for a single finished load request; Worker calls it after a successful conversion.
 */
package com.jalnetor.yura.adapters.loadcallbacks;

import com.jalnetor.yura.adapters.cache.list.request.LoadRequest;

public interface ResultListener<Tinp, Tout> {

	void deliver(LoadRequest<Tinp, Tout> request);
}
