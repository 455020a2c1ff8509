/*
 * Worker that fills the remaining empty bitmap slots of one row through the subclass's loadBitmap,
 * and falls back to Bitmaps.pictureIcon when a load returns nothing. It checks for cancellation
 * before each thumb. Every slot it fills is sent on its own to the shared infos block as a
 * ThumbRow, which tags it with the request's position and version.
 */
package com.jalnetor.yura.adapters.xthumbgallery.loader;

import android.graphics.Bitmap;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.yura.adapters.cache.list.request.LoadRequest;
import com.jalnetor.yura.adapters.loadcallbacks.ItemsProvider;
import com.jalnetor.yura.adapters.loadcallbacks.ResultListener;
import com.jalnetor.yura.adapters.loadworker.Worker;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowBitmaps;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowLayout;
import com.jalnetor.yura.adapters.xthumbgallery.model.ThumbRow;
import com.jalnetor.yura.commons.exception.CancelException;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.image.Bitmaps;

import java.util.List;

public abstract class ThumbRowFiller extends Worker {
    private final BatchBlock<ThumbRow> infos;

    public ThumbRowFiller(LoadRequest<RowLayout, RowBitmaps> request, ResultListener<RowLayout, RowBitmaps> listener, BatchBlock<ThumbRow> infos) {
        super(request, listener, null);
        this.infos = infos;
    }

    @Override
    protected Object convert(LoadRequest request) throws Exception {
        return fillRow(request);
    }

    /**
     * Requires request.result with a bitmaps array as long as row.thumbs, as
     * AbstractThumbRowLoader.fillRow creates; a null result throws here.
     */
    protected RowBitmaps fillRow(LoadRequest<RowLayout, RowBitmaps> request) throws Exception {
        RowBitmaps result = request.result;
        RowLayout row = request.item;

        for (int i = 0; i < row.thumbs.length; i++) {
            // Checking before each thumb lets a cancelled request stop between loads, keeping the
            // slots already filled.
            if (request.isCancelled())
                throw new CancelException();
            if (result.bitmaps[i] != null)
                continue;
            Bitmap bmp = loadBitmap(row.thumbs[i], row.widths[i], row.rowHeight);
            // The placeholder ensures every slot ends non-null, so the row counts as complete
            // afterwards.
            if (bmp == null)
                bmp = Bitmaps.pictureIcon;

            result.bitmaps[i] = bmp;

            // One ThumbRow is sent for each slot, so a view can update one thumb at a time.
            List<Integer> photoIndex = CoreUtils.newList();
            photoIndex.add(i);
            ThumbRow info = new ThumbRow(photoIndex, CoreUtils.asListCopy(bmp), request.item, request.position, request.version);
            infos.process(info);
        }

        return result;
    }


    protected abstract Bitmap loadBitmap(ItemsProvider thumb, int rowWidth, int rowHeight);
}
