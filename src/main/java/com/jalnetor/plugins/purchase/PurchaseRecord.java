/*
 * Stored row for one purchase: its item type, the purchase JSON and that JSON's signature.
 */
package com.jalnetor.plugins.purchase;

import com.jalnetor.data.orm.Record;

public class PurchaseRecord extends Record {

    public String itemType;
    public String originalJson;
    public String signature;
}
