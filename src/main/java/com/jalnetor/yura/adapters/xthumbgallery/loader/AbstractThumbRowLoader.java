/*
 * Background loader that fills a row's bitmap slots using the subclass's loadBitmap. fillRow
 * creates a RowBitmaps sized to the row on the first request and stores it in the request. It then
 * loads every slot, leaving a slot empty when no bitmap comes back. The bitmaps it gets are sent
 * together as one ThumbRow to the shared infos block, and accepts reports a result only when every
 * slot is filled. createSlowLoader hands the same infos block to the subclass's RowTaskFactory.
 */
package com.jalnetor.yura.adapters.xthumbgallery.loader;

import android.graphics.Bitmap;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.yura.adapters.cache.list.request.LoadRequest;
import com.jalnetor.yura.adapters.loadcallbacks.BatchListener;
import com.jalnetor.yura.adapters.loadcallbacks.Converter;
import com.jalnetor.yura.adapters.loadcallbacks.ItemsProvider;
import com.jalnetor.yura.adapters.loadworker.BackgroundLoader;
import com.jalnetor.yura.adapters.loadworker.SlowLoader;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowBitmaps;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowLayout;
import com.jalnetor.yura.adapters.xthumbgallery.model.ThumbRow;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;

public abstract class AbstractThumbRowLoader extends BackgroundLoader {
    private final BatchBlock<ThumbRow> infos;

    public AbstractThumbRowLoader(BatchListener<RowLayout, RowBitmaps> callback, BatchBlock<ThumbRow> infos) {
        super(callback, null, null);
        this.infos = infos;
    }

    /**
     * The cache converter passed in is ignored; the slow loader is built from the callback and
     * infos alone.
     */
    @Override
    protected final SlowLoader createSlowLoader(BatchListener callback, Converter cache) {
        return createFactory(callback, infos);
    }

    protected abstract RowTaskFactory createFactory(BatchListener<RowLayout, RowBitmaps> callback, BatchBlock<ThumbRow> infos);

    @Override
    protected Object convert(LoadRequest request) throws Exception {
        return fillRow(request);
    }

    /**
     * The result is stored in request.result, so ThumbRowFiller later reuses the same array and
     * skips the slots already filled here.
     */
    protected RowBitmaps fillRow(LoadRequest<RowLayout, RowBitmaps> request) {
        if (request.result == null) {
            RowBitmaps result = new RowBitmaps();
            result.bitmaps = new Bitmap[request.item.thumbs.length];
            request.result = result;
        }
        RowBitmaps result = request.result;

        List<Bitmap> bitmaps = CoreUtils.newList();
        List<Integer> photoIndexes = CoreUtils.newList();

        // A row that is already complete is returned without loading anything.
        if (result.isComplete())
            return result;

        RowLayout row = request.item;
        for (int i = 0; i < row.thumbs.length; i++) {
            Bitmap bmp = loadBitmap(row.thumbs[i], row.widths[i], row.rowHeight);
            // A missing bitmap leaves its slot null, so the row stays incomplete.
            if (bmp == null)
                continue;

            result.bitmaps[i] = bmp;
            bitmaps.add(bmp);
            photoIndexes.add(i);
        }

        if (CoreUtils.countDownAll(bitmaps)) {
            // One ThumbRow carries every bitmap loaded in this pass, together with their indexes
            // within the row.
            ThumbRow info = new ThumbRow(photoIndexes, bitmaps, request.item, request.position, request.version);
            infos.process(info);
        }

        return result;
    }

    @Override
    protected boolean accepts(Object obj) {
        // The cast relies on convert returning a RowBitmaps.
        RowBitmaps result = (RowBitmaps) obj;
        return isRowComplete(result);
    }

    protected abstract Bitmap loadBitmap(ItemsProvider thumb, int rowWidth, int rowHeight);

    /**
     * A null result counts as incomplete.
     */
    protected boolean isRowComplete(RowBitmaps result) {
        return result != null ? result.isComplete() : false;
    }

}
