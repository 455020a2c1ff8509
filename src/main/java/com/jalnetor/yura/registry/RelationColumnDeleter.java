/*
 * Batch step that deletes rows of a related table whose reference column holds the id of any owner
 * row whose given column matches a batch value.
 */
package com.jalnetor.yura.registry;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.yura.db.entity.ColumnRef;
import com.elmelia.db.QueryBuilder;
import com.elmelia.db.mapping.RowMappers;

import java.util.List;

class RelationColumnDeleter implements BatchBlock<List<String>> {
    final EntityRepository owner;
    private final String column;
    private final ColumnRef relation;

    RelationColumnDeleter(EntityRepository owner, String column, ColumnRef relation) {
        this.owner = owner;
        this.column = column;
        this.relation = relation;
    }

    @Override
    public void process(List<String> batch) {
        // The id query uses the ID_ROWS mapper, so rawRows is false; it is passed to whereIn below
        // rather than run here.
        QueryBuilder query = owner.newQueryWithMapper(RowMappers.ID_ROWS).select("id").whereIn(column, batch);
        owner.newQuery().deleteFrom(relation.table).whereIn(relation.column, query).execute();
    }
}
