/*
 * Splits a list, array or collection into consecutive sublists of a given size, 500 by default,
 * and hands each one to a block in order. The overloads that take a Database turn their input into
 * a List and run all batches inside one transaction. That transaction is marked successful only if
 * no block throws. The overloads without a Database only do the splitting.
 */
package com.jalnetor.commons.batch;

import com.jalnetor.commons.utils.CollectionUtils;
import com.jalnetor.commons.utils.CommonUtils;
import com.elmelia.database.Database;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class BatchProcessor {
	public static final int DEFAULT_BATCH_SIZE = 500;

	public static <T> void processInBatches( Database db, T[] p, BatchBlock<List<T>> block ) {
		processInBatches( db, p, DEFAULT_BATCH_SIZE, block );
	}

	public static <T> void processInBatches( Database db, List<T> p, BatchBlock<List<T>> block ) {
		processInBatches( db, p, DEFAULT_BATCH_SIZE, block );
	}

	public static <T> void processInBatches( Database db, Collection<T> p, BatchBlock<List<T>> block ) {
		processInBatches( db, p, DEFAULT_BATCH_SIZE, block );
	}

	public static <T> void processInBatches( Database db, Collection<T> p, int batchSize, BatchBlock<List<T>> block ) {
		List<T> ps;
		if ( p instanceof List ) {
			ps = (List<T>) p;
		} else {
			// A collection that is not a list is copied in iteration order so it can be cut with
			// subList.
			ps = CommonUtils.copyToList( p );
		}
		processInBatches( db, ps, batchSize, block );
	}

	public static <T> void processInBatches( Database db, T[] p, int batchSize, BatchBlock<List<T>> block ) {
		List<T> list = ps( p );
		processInBatches( db, list, batchSize, block );
	}

	public static <T> void processInBatches( Database db, List<T> p, int batchSize, BatchBlock<List<T>> block ) {
		db.beginTransaction();
		try {
			processInBatches( p, batchSize, block );
			db.setTransactionSuccessful();
		} finally {
			// Runs even when a block throws; in that case setTransactionSuccessful was never
			// reached.
			db.endTransaction();
		}
	}

	public static <T> void processInBatches( T[] p, int batchSize, BatchBlock<List<T>> block ) {
		List<T> list = ps( p );
		processInBatches( list, batchSize, block );
	}

	public static <T> void processInBatches( List<T> p, int batchSize, BatchBlock<List<T>> block ) {
		if ( block == null ) {
			throw new RuntimeException( "The block can't be null" );
		}

		// A null list still calls the block once, with an empty list, while an empty list gives
		// zero batches and no call.
		if ( p == null ) {
			block.process( Collections.<T> emptyList() );
			return;
		}

		int size = p.size();
		int batches;

		// Ceiling division, so batchSize must be positive (zero throws ArithmeticException here).
		// For example, 1201 items with size 500 give 2 full batches plus 1, so 3.
		if ( size % batchSize == 0 ) {
			batches = size / batchSize;
		} else {
			batches = size / batchSize + 1;
		}

		for ( int i = 0; i < batches; i++ ) {
			int start = i * batchSize;
			int count;

			// Only the last, partial batch takes the remainder: with 1201 items, i = 2 gives start
			// 1000 and count 1201 % 500 = 201.
			if ( ( i + 1 ) * batchSize > size ) {
				count = size % batchSize;
			} else {
				count = batchSize;
			}
			// Each batch is a view onto the source list, so the block must not add to or remove
			// from that list while it runs.
			List<T> batch = p.subList( start, start + count );
			block.process( batch );
		}
	}

	private static <T> List<T> ps( T... p ) {
		return CollectionUtils.asList( p );
	}
}
