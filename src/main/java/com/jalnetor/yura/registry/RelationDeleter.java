/*
 * Batch step that deletes rows of one related table whose reference column matches any id in the
 * batch; deleteFromRelationsById runs one pass per relation.
 */
package com.jalnetor.yura.registry;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.yura.db.entity.ColumnRef;

import java.util.List;

class RelationDeleter implements BatchBlock<List<String>> {
    final EntityRepository owner;
    private final ColumnRef relation;

    RelationDeleter(EntityRepository owner, ColumnRef relation) {
        this.owner = owner;
        this.relation = relation;
    }

    @Override
    public void process(List<String> batch) {
        owner.newQuery().deleteFrom(relation.table).whereIn(relation.column, batch).execute();
    }
}
