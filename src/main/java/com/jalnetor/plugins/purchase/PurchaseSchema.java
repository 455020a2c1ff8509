/*
 * Creates the purchases table with an id column and the three purchase columns. It runs each
 * statement the table builder produces, in order.
 */
package com.jalnetor.plugins.purchase;

import com.elmelia.database.Database;
import com.elmelia.database.TableBuilder;

public class PurchaseSchema {

    public static void setupPurchaseTable(Database database) {
        TableBuilder t = new TableBuilder(PurchasesTable.TABLE_NAME);
        t.addIdColumn();
        t.addColumn(PurchaseColumns.ITEM_TYPE);
        t.addColumn(PurchaseColumns.ORIGINAL_JSON);
        t.addColumn(PurchaseColumns.SIGNATURE);

        for (String s : t.getStatements()) {
            database.execute(s);
        }
    }

}
