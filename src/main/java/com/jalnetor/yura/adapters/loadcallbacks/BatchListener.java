/*
 * Callback that receives processed load requests handed over together as one list.
 */
package com.jalnetor.yura.adapters.loadcallbacks;

import com.jalnetor.yura.adapters.cache.list.request.LoadRequest;

import java.util.List;

public interface BatchListener<Tinp, Tout> {

	void deliverBatch(List<LoadRequest<Tinp, Tout>> batch);
}
