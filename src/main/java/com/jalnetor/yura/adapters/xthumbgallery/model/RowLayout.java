/*
 * Computes the height of one row of thumbs and each thumb's width so the row fills a given width.
 * freeWidth is the width left after count + 1 gaps of spaceThickness. The height is freeWidth
 * divided by the sum of the providers' ratios and is clamped to the range from minHeight to
 * maxHeight. Each width is ratio × height, and a small rounding remainder is spread over the
 * widths.
 */
package com.jalnetor.yura.adapters.xthumbgallery.model;

import com.jalnetor.yura.adapters.list2.AdapterUtils;
import com.jalnetor.yura.adapters.loadcallbacks.ItemsProvider;
import com.jalnetor.yura.adapters.loadcallbacks.Labeled;
import com.jalnetor.yura.commons.exception.CancelException;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.text3.TextUtils2;

import java.util.List;

public class RowLayout implements Labeled {
    public final int rowHeight;
    public final int[] widths;
    public final ItemsProvider[] thumbs;
    /**
     * One flag per thumb, all false at construction; toString counts the true ones.
     */
    public boolean[] checked;

    public RowLayout(int allowedWidth, List<? extends ItemsProvider> providers, int spaceThickness, int minHeight, int maxHeight) {
        thumbs = CoreUtils.toTypedArray(providers, ItemsProvider.class);
        checked = new boolean[CoreUtils.lengthOf(thumbs)];

        int count = providers.size();
        // Example: width 1000, 3 thumbs, spacing 4 gives 1000 - 4 × 4 = 984.
        int freeWidth = allowedWidth - (count + 1) * spaceThickness;

        double sumRatios = 0;
        for (ItemsProvider provider : providers)
            sumRatios += AdapterUtils.getItemHeight(provider);
        // Example: ratios 1.5, 1 and 1.5 sum to 4, giving 984 / 4 = 246, which then becomes widths
        // of 369, 246 and 369 summing to 984.
        int height = (int) (freeWidth / sumRatios);

        // When clamping changes the height, the widths no longer add up to freeWidth.
        if (height > maxHeight) {
            rowHeight = maxHeight;
        } else if (height < minHeight) {
            rowHeight = minHeight;
        } else {
            rowHeight = height;
        }

        widths = new int[count];
        for (int i = 0; i < widths.length; i++) {
            ItemsProvider provider = providers.get(i);
            int w = (int) (AdapterUtils.getItemHeight(provider) * rowHeight);
            widths[i] = w;
        }

        int sumWidth = 0;
        for (int w : widths)
            sumWidth += w;

        // Spread a small rounding remainder over the widths, one pixel at a time.
        if (Math.abs(freeWidth - sumWidth) < (int) (freeWidth * 0.06)) {
            int dir = sumWidth > freeWidth ? -1 : +1;
            for (int i = 0; sumWidth != freeWidth; i = (i + 1) % widths.length, sumWidth += dir)
                widths[i] += dir;
        }
    }

    /**
     * Rows have no label; this always throws CancelException.
     */
    @Override
    public String getLabel() {
        throw new CancelException();
    }

    @Override
    public String toString() {
        int totalWidth = 0;
        for (int w : widths)
            totalWidth += w;

        int countChecked = 0;
        for (boolean f : checked)
            if (f)
                countChecked++;

        return String.format("Thumbs: %d (%s). RowHeight: %d. Widths: %s. Total width: %d. Checked: %d",
                thumbs.length,
                TextUtils2.join(AdapterUtils.getItemHeights(CoreUtils.asList(thumbs)), ","),
                rowHeight,
                TextUtils2.join(widths, ","),
                totalWidth,
                countChecked
        );
    }
}
