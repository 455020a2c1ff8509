/*
 * Holds one bitmap slot per thumb in a row; a null slot means that thumb is not loaded yet.
 */
package com.jalnetor.yura.adapters.xthumbgallery.model;

import android.graphics.Bitmap;

import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.image.Bitmaps;

public class RowBitmaps {
    public Bitmap[] bitmaps;

    /**
     * After this call the array is null, so isComplete returns false.
     */
    public void recycle() {
        if (CoreUtils.isEmptyArray(bitmaps))
            return;

        for (Bitmap bitmap : bitmaps)
            Bitmaps.recycleIfUnused(bitmap);

        bitmaps = null;
    }

    /**
     * A null array or any null slot makes the row incomplete.
     */
    public boolean isComplete() {
        if (bitmaps == null)
            return false;

        for (Bitmap bitmap : bitmaps) {
            if (bitmap == null)
                return false;
        }
        return true;
    }
}
