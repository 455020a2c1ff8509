/*
 * Callback that receives several Chunk objects in a single call.
 */
package com.jalnetor.yura.adapters.loadcallbacks;

import java.util.List;

public interface ChunkListener<T> {

	void deliverChunks(List<Chunk<T>> chunks);
}
