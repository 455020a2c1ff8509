/*
 * Batch step for findAllByColumnIn: reads rows matching any batch value under the active filter
 * and appends them to a list shared across batches.
 */
package com.jalnetor.yura.registry;

import com.jalnetor.commons.batch.BatchBlock;

import java.util.List;

class SearchResultCollector implements BatchBlock<List<String>> {
    final EntityRepository owner;
    private final String column;
    private final List all;

    SearchResultCollector(EntityRepository owner, String column, List all) {
        this.owner = owner;
        this.column = column;
        this.all = all;
    }

    @Override
    public void process(List<String> batch) {
        List found = owner.newFilteredQuery().whereIn(column, batch).list();
        all.addAll(found);
    }
}
