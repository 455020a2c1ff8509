/*
 * Column names of the purchases table. COLUMNS lists them in the order
 * PurchaseRepository.readRecord reads a cursor, with the id first.
 */
package com.jalnetor.plugins.purchase;

import com.jalnetor.commons.utils.CommonUtils;

public interface PurchaseColumns {

    public static final String ID = "id";

    public static final String ITEM_TYPE = "itemType";
    public static final String ORIGINAL_JSON = "originalJson";
    public static final String SIGNATURE = "signature";

    public static final String[] COLUMNS = CommonUtils.arrayOf(new String[]{ID, ITEM_TYPE, ORIGINAL_JSON, SIGNATURE});

}
