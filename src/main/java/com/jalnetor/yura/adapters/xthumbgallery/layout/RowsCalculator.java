/*
 * Splits a collection of thumbnail providers into rows that fill a set pixel width, and returns
 * one RowLayout per row. Each provider's value from AdapterUtils.getItemHeight serves as its width
 * per unit of height. Thumbs are added while the sum of these values stays below the row width
 * measured in units of thumbHeight. canAddThumb decides each step and can be overridden, and the
 * holder reports the most thumbs placed in any one row. setRowWidth must be called with a non-zero
 * width before calcRows will produce any rows.
 */
package com.jalnetor.yura.adapters.xthumbgallery.layout;

import com.jalnetor.yura.adapters.list2.AdapterUtils;
import com.jalnetor.yura.adapters.list2.GalleryDimens;
import com.jalnetor.yura.adapters.loadcallbacks.ItemsProvider;
import com.jalnetor.yura.adapters.xthumbgallery.model.AddState;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowLayout;
import com.jalnetor.yura.commons.entity.DiagnosticTags;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.elmelia.holder.Holder;

import java.util.Collection;
import java.util.List;

public class RowsCalculator {

    /**
     * Minimum height passed to RowLayout for every row that is closed inside the loop.
     */
    private int minHeight;

    /**
     * Set from the constructor's maxHeight argument and passed as the maximum height of each
     * closed row.
     */
    private int spacing;

    /**
     * Converts the row width into height units, and serves as both the minimum and maximum height
     * of the trailing row.
     */
    private int thumbHeight;

    public RowsCalculator() {
        this(GalleryDimens.rowHeightHalf, GalleryDimens.rowHeightLarge, GalleryDimens.rowHeight);
    }

    public RowsCalculator(int minHeight, int maxHeight, int thumbHeight) {
        setMinHeight(minHeight);
        setSpacing(maxHeight);
        setThumbHeight(thumbHeight);
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public void setSpacing(int maxHeight) {
        this.spacing = maxHeight;
    }

    public void setThumbHeight(int thumbHeight) {
        this.thumbHeight = thumbHeight;
    }

    /**
     * The holder is reset to 0 before the null check, so callers read 0 when null or an empty list
     * comes back.
     */
    public List<RowLayout> calcRows(Collection<? extends ItemsProvider> itemsProviders, Holder<Integer> maxThumbsHolder) {
        maxThumbsHolder.value = 0;
        if (itemsProviders == null)
            return null;

        if (rowWidth == 0)
            return CoreUtils.emptyList();

        DiagnosticTags.me("XLoader", "Calc rows. Thumbs: %s. Width: %d", CoreUtils.sizeText(itemsProviders), rowWidth);
        // Row width in units of thumb height, for example 1000 px / 200 px = 5.0.
        float rowWidthOfHeightUnit = (float) rowWidth / thumbHeight;
        // Half a row, for example 2.5 when the row holds 5.0, so that no single thumb can fill
        // more than half of a row.
        float tailWidthOfHeightUnit = rowWidthOfHeightUnit * 0.5f;

        List<RowLayout> rows = CoreUtils.newList();
        List<? extends ItemsProvider> loadedThumbs = CoreUtils.newArrayList(itemsProviders);
        float currentRowItemsRatios = 0;
        List<ItemsProvider> thumbsWorkingSet = CoreUtils.newList();
        ItemsProvider predecessor = null;
        for (ItemsProvider provider : loadedThumbs) {
            float currentRatio = Math.min(AdapterUtils.getItemHeight(provider), tailWidthOfHeightUnit);
            float sum = currentRowItemsRatios;
            float longerSum = currentRowItemsRatios + currentRatio;

            // With the default canAddThumb, the thumb fits while longerSum < rowWidthOfHeightUnit
            // and is otherwise maybeAdd; only overrides return cannotAdd.
            AddState state = canAddThumb(longerSum, rowWidthOfHeightUnit, predecessor, provider);

            if (state == AddState.canAdd) {
                thumbsWorkingSet.add(provider);
                currentRowItemsRatios += currentRatio;
                predecessor = provider;
                continue;
            }

            boolean currentRowCanAcceptMore;
            if (state == AddState.cannotAdd) {
                currentRowCanAcceptMore = false;
            } else {
                // Take the thumb if it overshoots the space left in the row by less than 20%.
                boolean canCot = (longerSum - sum) / (rowWidthOfHeightUnit - sum) < 1.2;
                currentRowCanAcceptMore = canCot;
            }

            if (currentRowCanAcceptMore)
                thumbsWorkingSet.add(provider);

            maxThumbsHolder.value = Math.max(maxThumbsHolder.value, thumbsWorkingSet.size());
            RowLayout row = newRowLayout(thumbsWorkingSet, minHeight, spacing);
            DiagnosticTags.me("XLoader", "%s", row);
            rows.add(row);

            // A thumb taken into the closed row leaves the next row empty; a rejected thumb starts
            // the next row with its ratio already counted.
            if (currentRowCanAcceptMore) {
                thumbsWorkingSet = CoreUtils.newList();
                currentRowItemsRatios = 0;
            } else {
                thumbsWorkingSet = CoreUtils.asListCopy(provider);
                currentRowItemsRatios = currentRatio;
            }
            // Only thumbs in the current row are passed to canAddThumb as the left neighbour.
            predecessor = null;
        }

        if (CoreUtils.countDownAll(thumbsWorkingSet)) {
            maxThumbsHolder.value = Math.max(maxThumbsHolder.value, thumbsWorkingSet.size());
            // The leftover thumbs get thumbHeight as both minimum and maximum, so the last row
            // keeps that height instead of stretching to fill the width.
            RowLayout row = newRowLayout(thumbsWorkingSet, thumbHeight, thumbHeight);
            DiagnosticTags.me("XLoader", "%s", row);
            rows.add(row);
        }

        if (!rows.isEmpty())
            DiagnosticTags.me("XLoader", "Total rows: %d. Max thumbs in row: %d", rows.size(), maxThumbsHolder.value);

        return rows;
    }

    /**
     * Width in pixels that each row must fill; a value of 0 makes calcRows return an empty list.
     */
    protected int rowWidth;

    public void setRowWidth(int rowWidth) {
        this.rowWidth = rowWidth;
    }

    public int getRowWidth() {
        return rowWidth;
    }

    /**
     * Hook that builds every row, using GalleryDimens.space as the gap between thumbs.
     */
    protected RowLayout newRowLayout(List<ItemsProvider> providers, int minHeight, int maxHeight) {
        return new RowLayout(rowWidth, providers, GalleryDimens.space, minHeight, maxHeight);
    }

    /**
     * The default ignores both neighbours and decides on width alone; subclasses can use left and
     * right to return cannotAdd and force a row break.
     */
    protected AddState canAddThumb(float width, float rowWidthOfOneHeightUnit, ItemsProvider left, ItemsProvider right) {
        if (width < rowWidthOfOneHeightUnit)
            return AddState.canAdd;

        return AddState.maybeAdd;
    }


}
