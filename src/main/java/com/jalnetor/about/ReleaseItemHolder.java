/*
 * Plain record of a title, icon resource id, margins and size, all public fields.
 */
package com.jalnetor.about;

class ReleaseItemHolder {
    public String title;
    public int iconId;
    public int marginLeft;
    public int marginTop;
    public int width;
    public int height;
}
