/*
 * Kinds of item FilePicker can pick.
 */
package com.jalnetor.yura.commons.text.picker;

public enum PickerType {
    file, directory
}
