/*
 * Mutable flags holder; only enabled starts out true.
 */
package com.jalnetor.plugins.purchase;

public class PurchaseFlags {

    public boolean enabled = true;
    public boolean forceRefresh;
    public boolean skipSync;
    public boolean cancelled;

}
