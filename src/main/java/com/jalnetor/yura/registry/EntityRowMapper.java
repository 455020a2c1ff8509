/*
 * Turns each cursor row into the owning repository's entity: map wraps the cursor in a CursorRow
 * and calls the repository's createEntity.
 */
package com.jalnetor.yura.registry;

import android.database.Cursor;

import com.jalnetor.yura.db.entity.DbEntity;
import com.elmelia.db.CursorRow;
import com.elmelia.db.mapping.RowMapper;

class EntityRowMapper implements RowMapper {
    final EntityRepository owner;

    EntityRowMapper(EntityRepository owner) {
        this.owner = owner;
    }

    public DbEntity toEntity(Cursor cursor) {
        return owner.createEntity(new CursorRow(cursor));
    }

    @Override
    public Object map(Cursor cursor) {
        return toEntity(cursor);
    }
}
