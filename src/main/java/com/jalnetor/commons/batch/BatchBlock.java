/*
 * Callback that receives one value; BatchProcessor passes it each consecutive sublist.
 */
package com.jalnetor.commons.batch;

public interface BatchBlock<T> {
	void process( T p );
}
