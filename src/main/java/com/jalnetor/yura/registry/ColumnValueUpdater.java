/*
 * Batch step for setColumnWhereIn: sets one column to a fixed value on rows whose filter column
 * matches any value in the batch.
 */
package com.jalnetor.yura.registry;

import com.jalnetor.commons.batch.BatchBlock;

import java.util.List;

class ColumnValueUpdater implements BatchBlock<List<String>> {
    final EntityRepository owner;
    private final String column;
    private final Object value;
    private final String filterColumn;

    ColumnValueUpdater(EntityRepository owner, String column, Object value, String filterColumn) {
        this.owner = owner;
        this.column = column;
        this.value = value;
        this.filterColumn = filterColumn;
    }

    @Override
    public void process(List<String> stringList) {
        owner.newQuery().set(column, value).update(owner.getTableName()).whereIn(filterColumn, stringList).execute();
        // This counts batch values, not rows actually changed: a batch of 3 ids adds 3 even if
        // only one row matched.
        owner.changeCount += stringList.size();
    }
}
