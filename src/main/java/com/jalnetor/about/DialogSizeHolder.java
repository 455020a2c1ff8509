/*
 * Plain mutable pair of integer width and height values, with no validation.
 */
package com.jalnetor.about;

class DialogSizeHolder {
    public int width;
    public int height;
}
