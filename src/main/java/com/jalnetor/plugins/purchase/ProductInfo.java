package com.jalnetor.plugins.purchase;

/**
 * Product listed in the chooser. BuyHelper fills every field from SKU details except subscription.
 */
public class ProductInfo {
    /**
     * Product Id or SKU.
     */
    public String sku;
    /**
     * Title of the product.
     */
    public String title;
    /**
     * Price of the product.
     */
    public String price;
    /**
     * Item type of the product.
     */
    public String type;
    /**
     * Description of the product.
     */
    public String description;
    /**
     * Subscription flag.
     */
    public boolean subscription;
}
