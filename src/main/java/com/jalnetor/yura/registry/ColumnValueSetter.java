/*
 * Batch step used by updateColumnForAll: sets one column to a fixed value on each row whose id is
 * in the current batch. It leaves changeCount untouched.
 */
package com.jalnetor.yura.registry;

import com.jalnetor.commons.batch.BatchBlock;

import java.util.List;

class ColumnValueSetter implements BatchBlock<List<String>> {
    final EntityRepository owner;
    private final String column;
    private final Object value;

    ColumnValueSetter(EntityRepository owner, String column, Object value) {
        this.owner = owner;
        this.column = column;
        this.value = value;
    }

    @Override
    public void process(List<String> batch) {
        owner.newQuery().whereIn("id", batch).set(column, value).update(owner.getTableName()).execute();
    }
}
