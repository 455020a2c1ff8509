/*
 * Static helpers for repositories: filtering and collecting entity ids, locating entities in
 * in-memory lists, and running schema statements and migration logs. Ids appear both as ints and
 * as decimal strings, the form the batched queries use.
 */
package com.jalnetor.yura.registry;

import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.commons.utils.DbUtils;
import com.jalnetor.yura.commons.entity.DiagnosticTags;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.db.entity.DbEntity;
import com.elmelia.db.Database;
import com.elmelia.db.TableColumns;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public class EntityUtils2 extends DbUtils {

    public static void logMigrateVersion(int newVersion) {
        DiagnosticTags.me("Sql", "Migrate DB to version %d", newVersion);
    }

    /**
     * Returns a new list without the rows whose rowId, written in decimal, is in idString, so "2"
     * drops the row with id 2. Empty rows give an empty list, and empty ids give a copy.
     */
    public static <T extends DbEntity> List<T> excludeIds(Collection<T> rows, Collection<String> idString) {
        List<T> flatten = CoreUtils.newList();

        if (CoreUtils.isEmpty(rows)) {
            return flatten;
        }
        if (CoreUtils.isEmpty(idString)) {
            return CoreUtils.newArrayList(rows);
        }

        for (T row : rows) {
            if (idString.contains(Integer.toString(row.rowId))) {
                continue;
            }

            flatten.add(row);
        }

        return flatten;
    }

    public static void dropVersionTable(Database db) {
        // Executes, in order, each SQL statement that TableColumns produces for a table named
        // "version" with one "version" column.
        TableColumns tableReader = new TableColumns("version");
        tableReader.prepare();
        tableReader.add("version");
        List<String> statements = tableReader.toSql();

        for (String statement : statements) {
            db.execSQL(statement);
        }
    }

    /**
     * A linear scan returns the first entity with that id, or null.
     */
    public static <T extends DbEntity> T findById(Collection<T> entities, int id) {
        if (CoreUtils.isEmpty(entities)) {
            return null;
        }

        for (T entity : entities) {
            if (entity.rowId == id) {
                return entity;
            }
        }

        return null;
    }

    /**
     * Returns the position of the first match, or -1 when there is none or the list is empty.
     */
    public static <T extends DbEntity> int indexOfId(List<T> entities, int id) {
        if (CoreUtils.isEmptyList(entities)) {
            return -1;
        }

        int index = 0;
        for (T entity : entities) {
            if (entity.rowId == id) {
                return index;
            }
            index++;
        }

        return -1;
    }

    public static <T extends DbEntity> int idOf(T entity) {
        // Null maps to -1, the same marker an unsaved row carries.
        return entity == null ? -1 : entity.rowId;
    }

    /**
     * Null rows are skipped, and the hash set collapses duplicate ids and keeps no order.
     */
    public static <T extends DbEntity> Set<String> toIdStrings(Collection<T> rows) {
        Set<String> idStrings = CommonUtils.newHashSet();

        if (CoreUtils.isEmpty(rows)) {
            return idStrings;
        }

        for (T row : rows) {
            if (row == null) {
                continue;
            }
            String idString = Integer.toString(row.rowId);
            idStrings.add(idString);
        }

        return idStrings;
    }

    public static <T extends DbEntity> Set<Integer> toIdSet(Collection<T> rows) {
        Set<Integer> ids = CommonUtils.newHashSet();

        if (CoreUtils.isEmpty(rows)) {
            return ids;
        }

        for (T row : rows) {
            ids.add(row.rowId);
        }

        return ids;
    }
}
