/*
 * Outcomes of RowsCalculator.canAddThumb for placing a thumb in the current row.
 */
package com.jalnetor.yura.adapters.xthumbgallery.model;

public enum AddState {
    canAdd, maybeAdd, cannotAdd
}
