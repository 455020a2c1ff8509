/*
 * Callback that receives a chosen external storage path together with the caller's pass-through
 * argument.
 */
package com.jalnetor.filebrowser.entity;

public interface ExternalPathListener {
    void onPathSelected(String path, Object argument);
}
