/*
 * Slow loader for thumbnail rows that builds one ThumbRowFiller worker for each request through
 * the subclass's createFiller. The infos block it receives is handed to every worker, so each
 * bitmap the workers load reaches the same place as the rows from AbstractThumbRowLoader. The pool
 * size is set to 5 at construction.
 */
package com.jalnetor.yura.adapters.xthumbgallery.loader;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.yura.adapters.cache.list.request.LoadRequest;
import com.jalnetor.yura.adapters.loadcallbacks.BatchListener;
import com.jalnetor.yura.adapters.loadcallbacks.ResultListener;
import com.jalnetor.yura.adapters.loadworker.SlowLoader;
import com.jalnetor.yura.adapters.loadworker.Worker;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowBitmaps;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowLayout;
import com.jalnetor.yura.adapters.xthumbgallery.model.ThumbRow;

public abstract class RowTaskFactory extends SlowLoader<RowLayout, RowBitmaps> {

    private final BatchBlock<ThumbRow> infos;

    public RowTaskFactory(BatchListener<RowLayout, RowBitmaps> callback, BatchBlock<ThumbRow> infos) {
        super(callback, null);
        this.infos = infos;
        setPoolSize(5);
    }

    /**
     * Dequeued requests need no cleanup here.
     */
    @Override
    protected void onDequeue(LoadRequest<RowLayout, RowBitmaps> request) {
        // Do nothing.
    }

    @Override
    protected Worker<RowLayout, RowBitmaps> createWorker(LoadRequest<RowLayout, RowBitmaps> request, ResultListener<RowLayout, RowBitmaps> listener) {
        return createFiller(request, listener, infos);
    }

    /**
     * Subclasses supply the worker; the infos block they receive is the one given to this
     * factory's constructor.
     */
    protected abstract ThumbRowFiller createFiller(LoadRequest<RowLayout, RowBitmaps> request, ResultListener<RowLayout, RowBitmaps> listener, BatchBlock<ThumbRow> infos);

}
