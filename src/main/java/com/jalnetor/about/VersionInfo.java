/*
 * Plain pair of version name and notes strings in public fields, with no logic.
 */
package com.jalnetor.about;

class VersionInfo {
    public String versionName;
    public String versionNotes;
}
