/*
 * Maps PurchaseRecord rows to the purchases table of the purchase database. It reads and writes
 * the item type, original JSON and signature columns, and adds a delete of every row.
 */
package com.jalnetor.plugins.purchase;

import com.jalnetor.data.orm.Record;
import com.jalnetor.data.orm.Repository;
import com.jalnetor.plugins.purchase.data.PurchaseDatabase;
import com.elmelia.database.Database;
import com.elmelia.database.DbCursor;
import com.elmelia.database.ValuesBuilder;

public class PurchaseRepository extends Repository {

    @Override
    protected Database getDatabase() {
        return PurchaseDatabase.instance.getDatabase();
    }

    @Override
    protected Record read(DbCursor c) {
        return readRecord(c);
    }

    @Override
    protected void write(ValuesBuilder q, Record r) {
        writeRecord(q, (PurchaseRecord) r);
    }

    @Override
    protected String getTableName() {
        return PurchasesTable.TABLE_NAME;
    }

    @Override
    protected String[] getColumns() {
        return PurchaseColumns.COLUMNS;
    }

    /**
     * Reads the cursor by position, so the order must match PurchaseColumns.COLUMNS: id, item
     * type, JSON, then signature.
     */
    protected PurchaseRecord readRecord(DbCursor c) {
        PurchaseRecord record = new PurchaseRecord();

        record.id = c.readId();
        record.itemType = c.readString();
        record.originalJson = c.readString();
        record.signature = c.readString();

        return record;
    }

    protected void writeRecord(ValuesBuilder q, PurchaseRecord r) {
        // Only the three data columns are put into the values; the id is not set here.
        q.put(PurchaseColumns.ITEM_TYPE, r.itemType).put(PurchaseColumns.ORIGINAL_JSON, r.originalJson).put(PurchaseColumns.SIGNATURE, r.signature);
    }

    public void deleteAll() {
        // The delete has no condition, so it clears the whole table.
        statement().deleteFrom(getTableName()).execute();
    }

}
