/*
 * Writes a reflection-built string of every field of a media entry to a file that BundleUtils
 * resolves for a fixed name, as a diagnostic dump.
 */
package com.jalnetor.syncforflickr.filesviewer.videoplayer;

import com.jalnetor.syncforflickr.entity.MediaEntry;
import com.jalnetor.yura.commons.bundle.BundleUtils;
import com.jalnetor.yura.commons.entity.DiagnosticTags;
import com.jalnetor.yura.commons.io.StreamUtils;

import java.io.File;
import java.io.IOException;

import org.apache.commons.lang.builder.ToStringBuilder;

public class EntityDumper {

    public void dumpEntity(MediaEntry entity) {
        if (entity == null)
            return;
        File file = BundleUtils.getFile("UknownThumbSizeType", null, null);
        // A write failure is only logged and never rethrown, so callers see no error.
        try {
            StreamUtils.writeToFile(ToStringBuilder.reflectionToString(entity), file);
        } catch (IOException e) {
            DiagnosticTags.logError(e);
        }
    }
}
