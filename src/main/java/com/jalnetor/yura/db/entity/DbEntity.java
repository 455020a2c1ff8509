/*
 * Base for entities stored as database rows. rowId holds the row id, and -1 means there is no row
 * yet, which is what isNew and isSaved test. Subclasses supply fill and getKind, save and delete
 * hand the entity to EntityRegistry, and ordering goes by rowId.
 */
package com.jalnetor.yura.db.entity;

import com.jalnetor.yura.commons.entity.BaseEntity;
import com.jalnetor.yura.commons.helpers.CollectionUtils2;
import com.jalnetor.yura.registry.EntityRegistry;
import com.elmelia.db.DbRow;
import com.elmelia.db.DbValues;

public abstract class DbEntity extends BaseEntity implements Comparable {
    /**
     * Stays -1 until it is built from a DbRow or assigned elsewhere; save() in this class does not
     * change it.
     */
    public int rowId = -1;

    public abstract void fill(DbValues values);

    public abstract int getKind();

    @Override
    public int compareTo(Object another) {
        return compareById((DbEntity) another);
    }

    public DbEntity() {
    }

    public DbEntity(DbRow row) {
        rowId = row.getId();
    }

    public String idText() {
        return Integer.toString(rowId);
    }

    /**
     * Registers this entity.
     */
    public void save() {
        EntityRegistry.start(this);
    }

    /**
     * Unregisters this entity.
     */
    public void delete() {
        EntityRegistry.unregister(this);
    }

    public boolean isSaved() {
        return rowId != -1;
    }

    public boolean isNew() {
        return rowId == -1;
    }

    public int compareById(DbEntity another) {
        return CollectionUtils2.compareInts(rowId, another.rowId);
    }

}
