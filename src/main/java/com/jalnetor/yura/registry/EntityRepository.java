/*
 * Abstract base for one table's data access: subclasses supply the table name, its columns and how
 * a cursor row becomes an entity. Every query is built through newQuery with an EntityRowMapper
 * that calls back into createEntity. Reads run either as plain filtered queries or through the
 * paged queryRows path, whose filter and order come from overridable hooks. Most save and update
 * methods return early while Settings.enabled is true, wrap their steps in database transactions
 * and bump changeCount. Large id collections are split by BatchProcessor and handed to the
 * package's batch blocks, and deletes cascade to the tables listed by getRelations.
 */
package com.jalnetor.yura.registry;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.commons.batch.BatchProcessor;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.DbUtils;
import com.jalnetor.yura.commons.entity.DiagnosticTags;
import com.jalnetor.yura.commons.exception.NotImplementedException;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.db.entity.ColumnRef;
import com.jalnetor.yura.db.entity.DbEntity;
import com.elmelia.db.CursorRow;
import com.elmelia.db.Database;
import com.elmelia.db.QueryBuilder;
import com.elmelia.db.mapping.RowMapper;
import com.elmelia.db.mapping.RowMappers;
import com.elmelia.holder.Holder;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class EntityRepository<T extends DbEntity> {

    /**
     * Created in the constructor; newQueryWithMapper compares a passed mapper against this
     * instance to tell the repository's own mapper from others.
     */
    private RowMapper<T> rowMapper;
    private Database database;
    /**
     * Filter state set by the fluent setters below; only newFilteredQuery reads it, so count and
     * the paged find methods ignore it.
     */
    private boolean filterEnabled;
    private Object filterValue;
    private String filterColumn;
    /**
     * Resolved on the first log call and cached; a null from getLogTag is stored as an empty
     * string, so the lookup happens only once.
     */
    private String logTag;

    /**
     * -1 means no type was given; the one-argument constructor passes it, and the constructor then
     * logs a developer note.
     */
    private final int entityType;
    /**
     * Counts write calls, not affected rows; package batch blocks add to it directly, and callers
     * read and clear it through getChangeCount and resetChangeCount.
     */
    protected int changeCount;
    /**
     * Cache filled by loadRelations; it is null until the first load and never null afterwards.
     */
    private ColumnRef[] relations;

    public EntityRepository(DatabaseHolder databaseHolder) {
        this(databaseHolder, -1);
    }

    public EntityRepository(DatabaseHolder databaseHolder, int entityType) {
        rowMapper = new EntityRowMapper(this);
        setDatabase(databaseHolder);
        this.entityType = entityType;
        // getTableName runs here before the subclass constructor body, so an override must not
        // depend on subclass instance fields.
        if (this.entityType == -1) {
            DiagnosticTags.logDev("typeOfEntity not defined for table '%s'. Repository: %s", getTableName(), TypeUtils.getTypeName(this));
        }
    }

    public void setDatabase(DatabaseHolder databaseHolder) {
        // Any database already held is closed before being replaced; on the first call, from the
        // constructor, the field is still null.
        if (database != null) {
            database.close();
        }
        this.database = databaseHolder.getDatabase();
    }

    // region filtering

    public EntityRepository<T> setFilterColumn(String filterColumn) {
        this.filterColumn = filterColumn;
        return this;
    }

    /**
     * Setting a value also switches filtering on; setFilterColumn alone does not, and without a
     * column no condition is added.
     */
    public EntityRepository<T> setFilterValue(Object filterValue) {
        this.filterValue = filterValue;
        setFilterEnabled(true);
        return this;
    }

    public EntityRepository<T> setFilterEnabled(boolean filterEnabled) {
        this.filterEnabled = filterEnabled;
        return this;
    }

    public int getEntityType() {
        return entityType;
    }

    // endregion

    public int count() {
        // Uses the unfiltered query, so the count covers the whole table whatever the filter
        // settings are.
        return newQuery().count();
    }

    public List<T> search(String search, DbEntity params) {
        // Starts at offset 0 with a fixed cap of 9999 rows and no loaded rows; non-null search
        // text is passed to onSearch, which must be overridden.
        return queryRows(null, 0, 9999, null, params, search);
    }

    public int getChangeCount() {
        return changeCount;
    }

    public void resetChangeCount() {
        changeCount = 0;
    }

    /**
     * By default there are no related tables. Overrides list the tables and columns that reference
     * this table so that deletes can cascade; loadRelations reads the result once and caches it.
     */
    public ColumnRef[] getRelations() {
        return null;
    }

    private final void bindEntity(QueryBuilder query, T entity) {
        // The entity binds its own column values first, then the hook can add or override
        // bindings; both inserts and updates go through this step.
        entity.fill(query);
        onBindEntity(query, entity);
    }

    protected void onBindEntity(QueryBuilder query, T entity) {
    }

    /**
     * Prefixes each column from getColumnNames with the alias: alias "t" with columns id and name
     * gives t.id and t.name.
     */
    protected String[] qualifyColumns(String alias) {
        String[] combined = getColumnNames();
        String[] columns = new String[combined.length];
        String aliasDot = alias + ".";
        for (int i = 0; i < columns.length; i++) {
            columns[i] = aliasDot + combined[i];
        }
        return columns;
    }

    // region protected

    protected Database getDatabase() {
        return database;
    }

    protected RowMapper<T> getRowMapper() {
        return rowMapper;
    }

    protected QueryBuilder newQuery() {
        return newQueryWithMapper(rowMapper);
    }

    protected QueryBuilder newQueryWithMapper(RowMapper<?> rowMapper) {
        // The last argument is true only when the passed mapper is this repository's own
        // EntityRowMapper.
        return newQueryFor(database, getTableName(), rowMapper, rowMapper == this.rowMapper);
    }

    /**
     * The base version ignores rawRows and builds a QueryBuilder on the given table; overrides can
     * use the flag.
     */
    protected QueryBuilder newQueryFor(Database database, String table, RowMapper<?> rowMapper, boolean rawRows) {
        return new QueryBuilder(database, table, rowMapper);
    }

    /**
     * BatchProcessor splits the collection on this repository's database and passes the parts to
     * the block as lists.
     */
    protected <T1> void forEachInBatch(Collection<T1> from, BatchBlock<List<T1>> block) {
        BatchProcessor.processInBatches(database, from, block);
    }

    protected void log(String format, Object... params) {
        if (logTag == null) {
            logTag = getLogTag();
            if (logTag == null) {
                logTag = "";
            }
        }
        // Messages are dropped when tracking is disabled for the resolved tag.
        if (!Track.isDisabled(logTag)) {
            Track.me(logTag, format, params);
        }
    }

    /**
     * Same prefixing as qualifyColumns, but for explicit names: alias "a" with "id" gives "a.id".
     */
    protected String[] qualifyColumnNames(String alias, String... columnNames) {
        alias += ".";
        String[] result = new String[columnNames.length];
        for (int i = 0; i < columnNames.length; i++) {
            String columnName = columnNames[i];
            result[i] = alias + columnName;
        }
        return result;
    }

    /**
     * List form of qualifyColumnNames, with the same result order.
     */
    protected List<String> qualifyColumnList(String alias, String... columnNames) {
        alias += ".";
        List<String> result = CoreUtils.newList();
        for (String columnName : columnNames) {
            result.add(alias + columnName);
        }
        return result;
    }

    // endregion

    // region find

    public List<T> findRange(DbEntity params, int offset, int limit) {
        return queryRows(null, offset, limit, null, params, null);
    }

    public List<T> find(DbEntity params) {
        return findWithCount(params, null);
    }

    /**
     * The count comes from the unpaged filter query, so it reports all matching rows while the
     * returned list holds only the requested page.
     */
    public List<T> findRangeWithCount(DbEntity params, int offset, int limit, Holder<Integer> holder) {
        if (holder != null) {
            QueryBuilder q = buildGetMoreQuery(null, params);
            holder.value = q.count();
        }
        return findRange(params, offset, limit);
    }

    public List<T> findWithCount(DbEntity params, Holder<Integer> holder) {
        // A limit of -1 makes queryRows fall back to getDefaultLimit, 80 in the base version, so
        // find returns at most that many rows.
        return findRangeWithCount(params, 0, -1, holder);
    }

    /**
     * Appends the next page after rows already loaded: the offset is the current list size, so 80
     * loaded rows fetch from offset 80. The holder receives whether the page came back short.
     */
    public List<T> findInList(DbEntity params, List<? extends DbEntity> valueMap, Holder<Boolean> holder) {
        List<T> keySet = (List<T>) CoreUtils.cast(valueMap);
        return queryRows(keySet, CoreUtils.sizeOf(keySet), -1, holder, params, null);
    }

    // endregion

    public int getDefaultLimit(DbEntity params) {
        // queryRows uses this when the caller passes a limit of -1.
        return 80;
    }

    /**
     * The base version ignores rows and params and selects the configured columns; overrides
     * receive both to shape the read.
     */
    protected List<T> readRows(QueryBuilder q, List<T> rows, DbEntity params) {
        q.select(getColumnNames());
        return q.list();
    }

    protected QueryBuilder buildGetMoreQuery(List<T> rows, DbEntity params) {
        QueryBuilder q = newQuery();

        // Null params add no condition; otherwise the params row id is matched against the column
        // from getFilterColumnOnGetMore, whose base version throws.
        if (params != null) {
            String filterColumn = getFilterColumnOnGetMore();
            if (filterColumn != null) {
                q.where(filterColumn + " = ?", new Object[]{params.rowId});
            }
        }

        return q;
    }

    /**
     * queryRows calls this on every run, so paged reads need an override; returning null skips
     * ordering.
     */
    protected String getOrderColumnOnGetMore() {
        throw new NotImplementedException("getOrderColumnNameOnGetMore");
    }

    /**
     * Called only when params is non-null; returning null adds no condition.
     */
    protected String getFilterColumnOnGetMore() {
        throw new NotImplementedException("getFilterColumnNameOnGetMore");
    }

    protected String getLogTag() {
        return "Sql";
    }

    // region find

    public T findFirst() {
        QueryBuilder q = newFilteredQuery();
        // Ordering by id gives a repeatable pick, unlike findOne, which takes whichever row the
        // query yields first.
        q.orderBy(new String[]{"id"});
        q.limit(1);
        return (T) q.first();
    }

    public T findOne() {
        QueryBuilder q = newFilteredQuery();
        return (T) q.first();
    }

    public List<T> findAll() {
        QueryBuilder q = newFilteredQuery();
        return q.list();
    }

    public T findById(int id) {
        return findByIdString(Integer.toString(id));
    }

    public T findByIdString(String idStr) {
        return findByColumn("id", idStr);
    }

    public String getColumnValue(String column, int id) {
        // The active filter applies as well as the id match, and the single column is read as a
        // string.
        return newFilteredQuery().select(column).whereEquals("id", Integer.valueOf(id)).readValue(RowMappers.STRING_VALUE);
    }

    public List<T> findByIds(Collection<Integer> ids) {
        List<String> idStrings = CoreUtils.newList();

        // A null collection leaves the id list empty, and the lookup then returns an empty list
        // without querying.
        if (ids != null) {
            for (Integer id : ids) {
                idStrings.add(Integer.toString(id));
            }
        }

        return findByIdStrings(idStrings);
    }

    public List<T> findByIdStrings(Collection<String> idStrings) {
        return findAllByColumnIn("id", idStrings);
    }

    public T findByColumn(String column, String value) {
        return CoreUtils.firstOrNull(findAllByColumn(column, value));
    }

    public List<T> findAllByColumn(String column, String value) {
        // Wraps the single value in a one-element list and reuses the batched lookup.
        return findAllByColumnIn(column, (Collection) CoreUtils.asListCopy(value));
    }

    protected List<T> findAllByColumnIn(final String column, final Collection<String> values) {
        final List<T> all = CoreUtils.newList();
        // Empty or null input returns an empty list without a query; otherwise each batch appends
        // its matches, under the active filter, to the shared list in batch order.
        if (!CoreUtils.isEmpty(values)) {
            forEachInBatch(values, new SearchResultCollector(this, column, all));
        }
        return all;
    }

    protected QueryBuilder newFilteredQuery() {
        QueryBuilder q = newQuery().select(getColumnNames());
        if (filterEnabled) {
            if (filterColumn != null) {
                q.whereEquals(filterColumn, filterValue);
            }
        }
        return q;
    }

    // endregion

    // region set

    public void setColumnWhere(String filterColumn, Object filterValue, String column, Object value) {
        // While Settings.enabled is true, nothing is written and changeCount stays the same.
        if (Settings.enabled) {
            return;
        }
        QueryBuilder q = newQuery();
        q.set(column, value).update(getTableName()).whereEquals(filterColumn, filterValue).execute();
        // The counter grows by one per call, however many rows matched.
        changeCount++;
    }

    public void setColumnWhereIn(String filterColumn, Collection<String> values, String column, Object value) {
        if (Settings.enabled) {
            return;
        }

        if (CoreUtils.isEmpty(values)) {
            return;
        }

        // Each batch updates rows whose filterColumn matches its values and adds the batch size to
        // changeCount.
        forEachInBatch(values, new ColumnValueUpdater(this, column, value, filterColumn));
    }

    public void updateWith(T entity, Object... values) {
        // The entity's rowId is used as the id filter; values are column and value pairs.
        updateFields("id", entity.rowId, values);
    }

    public void updateFields(String filterColumn, Object filterValue, Object... values) {
        if (Settings.enabled) {
            return;
        }

        if (CoreUtils.isEmptyArray(values)) {
            return;
        }

        // Values alternate column name and value, so the count must be even: ("name", "x", "age",
        // 3) gives two SET clauses, while three values throw.
        int argsLength = values.length;
        boolean lengthOk = argsLength % 2 == 0;
        if (!lengthOk) {
            throw new IllegalStateException("argsLength % 2 != 0");
        }

        // The update runs in a transaction, and changeCount grows once only after execute returns.
        beginTransaction();
        try {
            QueryBuilder q = newQuery().whereEquals(filterColumn, filterValue).update(getTableName());
            for (int i = 0; i < argsLength; ) {
                // Each pass consumes two entries, so i moves 0, 2, 4 and so on.
                String column = (String) CoreUtils.cast(values[i++]);
                Object value = values[i++];
                q.set(column, value);
            }
            q.execute();
            setTransactionSuccessful();

            changeCount++;
        } finally {
            endTransaction();
        }
    }

    public void updateFieldsFromMap(String filterColumn, Object filterValue, Map<String, Object> map) {
        if (Settings.enabled) {
            return;
        }

        List<Object> list = CoreUtils.newList();
        // Flattens the map into alternating column and value entries in key iteration order, the
        // layout updateFields expects.
        for (String column : map.keySet()) {
            list.add(column);
            list.add(map.get(column));
        }
        updateFields(filterColumn, filterValue, CoreUtils.castTo(list, Object.class));
    }

    public void updateColumnById(int id, String column, Object value) {
        setColumnWhere("id", id, column, value);
    }

    public void updateColumnOf(T t, String column, Object value) {
        updateColumnById(t.rowId, column, value);
    }

    public void updateColumnMatrix(List<T> rows, String column, List<Object> columnValues) {
        if (Settings.enabled) {
            return;
        }

        beginTransaction();
        try {
            // rows and columnValues are paired by position, so columnValues needs at least as many
            // entries as rows; each pair is its own id update and counter increment, all in one
            // transaction.
            for (int i = 0; i < rows.size(); i++) {
                T t = rows.get(i);
                Object value = columnValues.get(i);
                updateColumnOf(t, column, value);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /**
     * Rows are matched by the entities' rowId values only, and changeCount is not touched.
     */
    protected void updateColumnForAll(List<T> entities, String column, Object value) {
        Collection<String> idStrings = EntityUtils2.toIdStrings(entities);
        forEachInBatch(idStrings, new ColumnValueSetter(this, column, value));
    }

    public boolean upsertByColumn(T entity, String column, String value) {
        T existingEntity = findByColumn(column, value);
        boolean exists = existingEntity != null;

        // Copying the found row's id turns the following save into an update; otherwise the
        // entity's own rowId decides, and -1 inserts. The result says whether a match existed.
        if (exists) {
            entity.rowId = existingEntity.rowId;
        }

        save(entity);

        return exists;
    }

    // endregion

    // region insert/update

    public void save(T entity) {
        // forceInsert is false here, so a row that already has an id is updated.
        if (Settings.enabled) {
            return;
        }
        saveRow(entity, false);
    }

    public void saveAll(Collection<? extends T> entities) {
        if (Settings.enabled) {
            return;
        }

        saveAllRows(entities, false);
    }

    public void saveAllRows(Collection<? extends T> entities, boolean forceInsert) {
        if (Settings.enabled) {
            return;
        }

        if (CoreUtils.isEmpty(entities)) {
            return;
        }

        // All rows are saved in one transaction; empty or null input returns before the
        // transaction starts.
        beginTransaction();
        try {
            for (T entity : entities) {
                saveRow(entity, forceInsert);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public Set<T> saveRows(Collection<T> entities, Collection<Integer> ids) {
        // Empty input is checked before Settings.enabled; both cases return an empty immutable
        // set.
        if (CoreUtils.isEmpty(entities)) {
            return Collections.emptySet();
        }

        if (Settings.enabled) {
            return Collections.emptySet();
        }

        Set<T> addedEntities = CoreUtils.newSet();

        beginTransaction();
        try {
            for (T entity : entities) {
                // rowId -1 marks a new row to insert; an existing row is saved only if its id is
                // in ids. For example, ids {5} with rows 5 and 7 saves only row 5.
                if (entity.rowId == -1) {
                    // insert
                } else if (ids != null && ids.contains(entity.rowId)) {
                    // update
                } else {
                    continue;
                }
                save(entity);
                // The returned set holds each entity written, and inserted ones now carry their
                // generated id.
                addedEntities.add(entity);
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }

        return addedEntities;
    }

    protected void saveRow(T entity, boolean forceInsert) {
        // -1 means not yet stored: the row is inserted and takes the generated id.
        if (entity.rowId == -1) {
            entity.rowId = insertRow(entity);
        } else if (!forceInsert) {
            QueryBuilder q = newQuery();
            bindEntity(q, entity);
            q.update(getTableName()).whereEquals("id", Integer.valueOf(entity.rowId)).execute();
        }
        changeCount++;
    }

    protected int insertRow(T entity) {
        QueryBuilder q = newQuery();
        bindEntity(q, entity);
        q.insert().execute();
        // The id is read from the same database right after the insert, so no other insert may run
        // between the two.
        return DbUtils.getLastInsertId(database);
    }

    // endregion

    // region delete

    public void deleteAll() {
        // Related tables are emptied first, each by its own repository's deleteAll, so the cascade
        // follows the whole relation chain; a transaction is opened only when relations exist.
        ColumnRef[] relations = loadRelations();
        final boolean hasRelations = CoreUtils.isNotEmptyArray(relations);
        if (hasRelations) {
            beginTransaction();
        }
        try {
            if (hasRelations) {
                for (ColumnRef r : relations) {
                    // Each related table needs a repository registered under that table name.
                    EntityRepository<?> entityRepository = EntityRegistry.findByName(r.table);
                    entityRepository.deleteAll();
                }
            }
            // Every row of this table is deleted; the filter settings do not apply.
            newQuery().delete().execute();
            if (hasRelations) {
                setTransactionSuccessful();
            }
        } finally {
            if (hasRelations) {
                endTransaction();
            }
        }
    }

    public void deleteRows(Collection<T> entities) {
        if (CoreUtils.isEmpty(entities)) {
            return;
        }

        // The entities become a set of id strings, so duplicates collapse before the batched
        // delete.
        deleteByIds(EntityUtils2.toIdStrings(entities));
    }

    public void deleteByIds(Collection<String> ids) {
        deleteWhereIn("id", ids);
    }

    public void deleteRow(T entity) {
        deleteById(entity.rowId);
    }

    public void deleteById(int id) {
        // Ids of zero or below, including the unsaved marker -1, are ignored.
        if (id > 0) {
            deleteWhere("id", Integer.valueOf(id));
        }
    }

    public void deleteWhere(String column, Object value) {
        beginTransaction();
        try {
            newQuery().whereEquals(column, value).deleteFrom(getTableName()).execute();
            // The value is turned into text with toString, so it must be non-null; it is then
            // passed as a one-element list, the same form batched deletes use.
            deleteRelated(column, CoreUtils.asListCopy(value.toString()));
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public void deleteWhereIn(String column, Collection<String> ids) {
        // Empty or null ids return without touching the database; otherwise each batch deletes its
        // rows and then cleans related tables.
        if (CoreUtils.isEmpty(ids)) {
            return;
        }

        forEachInBatch(ids, new ColumnDeleter(this, column));
    }

    void deleteRelated(final String column, final List<String> ids) {
        // loadRelations must run before the private helpers below, because they read the relations
        // field directly.
        if (CoreUtils.isNotEmptyArray(loadRelations())) {
            beginTransaction();
            try {
                // When CoreUtils.containsItem matches column against "id", the ids are compared
                // with each relation column directly; otherwise related rows are found through a
                // subquery on this table.
                if (CoreUtils.containsItem(column, "id")) {
                    deleteFromRelationsById(ids);
                } else {
                    deleteFromRelations(column, ids);
                }
                setTransactionSuccessful();
            } finally {
                endTransaction();
            }
        }

        // onDeleted runs whether or not any relations exist.
        onDeleted(column, ids);
    }

    private void deleteFromRelations(String column, Collection<String> ids) {
        // One batched pass runs per relation, deleting related rows that reference ids of this
        // table's rows whose column matches the values.
        for (ColumnRef relation : relations) {
            forEachInBatch(ids, new RelationColumnDeleter(this, column, relation));
        }
    }

    private void deleteFromRelationsById(Collection<String> ids) {
        // The ids are compared as given against each relation column, batch by batch.
        for (ColumnRef r : relations) {
            forEachInBatch(ids, new RelationDeleter(this, r));
        }
    }

    // endregion

    protected void beginTransaction() {
        // Transactions here follow one pattern: begin, run the steps, mark successful only after
        // they all succeed, and end in finally so a thrown error leaves the transaction unmarked.
        database.beginTransaction();
    }

    protected void endTransaction() {
        database.endTransaction();
    }

    protected void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    // region callbacks

    protected void onQueryResult(List<T> allRows, List<T> rows, int offset, int limit, Holder<Boolean> holder, DbEntity params) {
    }

    /**
     * deleteRelated calls this hook after handling related rows, passing the column and values the
     * delete used.
     */
    protected void onDeleted(String column, List<String> values) {
    }

    /**
     * Needed only when search text is passed to search; the override receives the text and adds
     * its own conditions.
     */
    protected void onSearch(QueryBuilder q, String search) {
        throw new NotImplementedException("onSearch");
    }

    // endregion

    protected abstract T createEntity(CursorRow cursorRow);

    /**
     * Every query from newQueryWithMapper uses this table, and updates and deletes target it.
     */
    public abstract String getTableName();

    /**
     * Selects on entity rows and qualifyColumns read this array.
     */
    protected abstract String[] getColumnNames();

    // region private

    private ColumnRef[] loadRelations() {
        // An empty array replaces null, so getRelations is called only once.
        if (relations == null) {
            relations = getRelations();
            if (relations == null) {
                relations = new ColumnRef[]{};
            }
        }

        return relations;
    }

    /**
     * Runs the paged query; rows already loaded in 'rows' are kept, and newly read rows replace
     * entries with the same id.
     */
    private List<T> queryRows(List<T> rows, int offset, int limit, Holder<Boolean> holder, DbEntity params, String search) {
        QueryBuilder q = buildGetMoreQuery(rows, params);
        // A limit of -1 selects getDefaultLimit, 0 means no limit, and any other value caps the
        // page.
        if (limit == -1) {
            limit = getDefaultLimit(params);
        }
        if (limit != 0) {
            q.limit(limit);
        }
        if (offset != 0) {
            q.offset(offset);
        }

        // Rows are ordered by the hook's column with id as a tiebreaker, so pages at successive
        // offsets follow a stable order.
        String orderColumn = getOrderColumnOnGetMore();
        if (orderColumn != null) {
            q.orderBy(new String[]{orderColumn});
            q.thenOrderBy(new String[]{"id"});
        }

        if (search != null) {
            search = search.replace("'", "'");
            onSearch(q, search);
        }

        List<T> newRows = readRows(q, rows, params);

        // A short page means no more rows: with limit 80, 50 rows give true and 80 rows give
        // false.
        if (holder != null) {
            holder.value = CoreUtils.sizeOf(newRows) < limit;
        }

        List<T> allRows;
        if (rows == null) {
            allRows = newRows;
        } else {
            // Loaded ids 1, 2, 3 with new ids 3 and 4 give 1, 2, then 3, 4: old rows keep their
            // order and refreshed rows move to the end.
            allRows = EntityUtils2.excludeIds(CoreUtils.newArrayList(rows), EntityUtils2.toIdStrings(newRows));
            allRows.addAll(newRows);
        }

        // The hook sees the merged list and the original loaded rows, which are null on a first
        // page.
        onQueryResult(allRows, rows, offset, limit, holder, params);
        return allRows;
    }

    // endregion
}
