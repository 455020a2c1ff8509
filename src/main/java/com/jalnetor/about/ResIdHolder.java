/*
 * Holds the resource id that the release notes screen reads from its intent.
 */
package com.jalnetor.about;

class ResIdHolder {
    public int resId;
}
