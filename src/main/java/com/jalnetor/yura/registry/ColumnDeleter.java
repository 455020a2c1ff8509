/*
 * Deletes one batch of rows whose given column matches any batch value, then has the owning
 * repository clean related tables and run its delete callback.
 */
package com.jalnetor.yura.registry;

import com.jalnetor.commons.batch.BatchBlock;

import java.util.List;

class ColumnDeleter implements BatchBlock<List<String>> {
    final EntityRepository owner;
    private final String column;

    ColumnDeleter(EntityRepository owner, String column) {
        this.owner = owner;
        this.column = column;
    }

    @Override
    public void process(List<String> batch) {
        owner.newQuery().whereIn(column, batch).deleteFrom(owner.getTableName()).execute();
        owner.deleteRelated(column, batch);
    }
}
