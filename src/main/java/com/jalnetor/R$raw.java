/*
 * Holds one int identifier for a raw resource as a compile-time constant.
 */
package com.jalnetor;

public final class R$raw {
    public static final int gtm_analytics = 0x7f060002;
}
