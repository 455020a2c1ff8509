package com.jalnetor.yura.adapters.xthumbgallery.model;

import android.graphics.Bitmap;

import java.util.List;

/**
 * One update for a row. It can carry several thumbs from the first pass or a single thumb from the
 * slow pass.
 */
public class ThumbRow {
    // Indexes of the loaded thumbs within the row.
    public final List<Integer> photoIndexes;
    /**
     * Parallel to photoIndexes: bitmaps.get(k) belongs at index photoIndexes.get(k).
     */
    public final List<Bitmap> bitmaps;
    // Layout of the row
    public final RowLayout row;
    // Position of the row in the list
    public final int position;
    // Generation of the adapter views the row was loaded for
    public final int generation;

    public ThumbRow(List<Integer> photoIndexes, List<Bitmap> bitmaps, RowLayout row, int position, int generation) {
        this.photoIndexes = photoIndexes;
        this.bitmaps = bitmaps;
        this.row = row;
        this.position = position;
        this.generation = generation;
    }

    @Override
    public String toString() {
        return String.format("photoIndexInRow: %s. Pos: %d. Row: %s", photoIndexes, position, row);
    }
}
