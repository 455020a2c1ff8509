/*
 * Holds the purchases table name shared by the schema and the repository.
 */
package com.jalnetor.plugins.purchase;

public class PurchasesTable {
    public static final String TABLE_NAME = "Purchases";
}
