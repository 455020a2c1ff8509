/*
 * Starts a system picker for one or several files or directories and delivers the chosen URIs to a
 * callback. Each pick prepares the activity, registers the shared PickerResultHandler on the
 * activity bus with a new subscriber, and saves the request code and callback. It then starts the
 * launcher. PickerResultHandler forwards a matching result to onPickerResult. That method clears
 * listener, so later results are ignored, and calls the single callback if set, otherwise the
 * multiple one. The overloads without a request code use 778.
 */
package com.jalnetor.yura.commons.text.picker;

import android.content.Intent;
import android.net.Uri;

import com.jalnetor.PickerLauncher;
import com.jalnetor.activity.ActivityResultListener;
import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.exception.NotImplementedException;
import com.jalnetor.yura.commons.helpers.ActivityUtils;
import com.elmelia.eventing.ActivityEventSubscriber;

import java.util.List;

public class FilePicker {
    /**
     * Created once per picker and registered again on every start; reset sets it to null.
     */
    private ActivityResultListener resultHandler = new PickerResultHandler(this);
    private BatchBlock<PickerLauncher> startCallback;
    private BatchBlock<Uri> singleResultCallback;
    private BatchBlock<List<Uri>> multiResultCallback;
    /**
     * When set, a delivered result is followed by reset, which drops all callbacks.
     */
    private boolean closeAfterResult;

    public void pick(MyActivity activity, PickerType type, int requestCode, BatchBlock<Uri> callback) {
        prepare(activity);

        // The subscriber and request code are set before the launcher starts, so the result can be
        // matched.
        PickerLauncher launcher = startPickerActivity(activity, requestCode);
        singleResultCallback = callback;

        // The start callback runs before the picker starts, and only on single picks.
        if (startCallback != null) {
            startCallback.process(launcher);
        }

        if (type == PickerType.directory) {
            launcher.startDirectory(requestCode);
        } else if (type == PickerType.file) {
            launcher.startFile(requestCode);
        } else {
            // Casts.unsupported handles a null or other type value.
            Casts.unsupported(type);
        }
    }

    public void pickMultiple(MyActivity activity, PickerType type, int requestCode, BatchBlock<List<Uri>> callback) {
        prepare(activity);

        PickerLauncher launcher = startPickerActivity(activity, requestCode);
        multiResultCallback = callback;
        // The single callback is cleared because onPickerResult checks it first.
        singleResultCallback = null;

        if (type == PickerType.directory) {
            launcher.startMultiDirectory(requestCode);
        } else if (type == PickerType.file) {
            launcher.startMultiFile(requestCode);
        } else {
            Casts.unsupported(type);
        }
    }

    public void pick(MyActivity activity, PickerType type, final BatchBlock<Uri> callback) {
        pick(activity, type, 778, callback);
    }

    /** Выбор каталога (например, куда выгрузить журнал). */
    public void pick(MyActivity activity, BatchBlock<Uri> callback) {
        pickDirectory(activity, callback);
    }

    public void pickDirectory(MyActivity activity, BatchBlock<Uri> callback) {
        pickDirectory(activity, 778, callback);
    }

    public void pickDirectory(MyActivity activity, int requestCode, BatchBlock<Uri> callback) {
        pick(activity, PickerType.directory, requestCode, callback);
    }

    public void pickDirectories(MyActivity activity, int requestCode, BatchBlock<List<Uri>> callback) {
        pickMultiple(activity, PickerType.directory, requestCode, callback);
    }

    public void pickDirectories(MyActivity activity, BatchBlock<List<Uri>> callback) {
        pickDirectories(activity, 778, callback);
    }

    public void pickFile(MyActivity activity, int requestCode, BatchBlock<Uri> callback) {
        pick(activity, PickerType.file, requestCode, callback);
    }

    public void pickFile(MyActivity activity, BatchBlock<Uri> callback) {
        pickFile(activity, 778, callback);
    }

    public void pickFiles(MyActivity activity, int requestCode, BatchBlock<List<Uri>> callback) {
        pickMultiple(activity, PickerType.file, requestCode, callback);
    }

    public void pickFiles(MyActivity activity, BatchBlock<List<Uri>> callback) {
        pickFiles(activity, 778, callback);
    }

    public void reset() {
        resultHandler = null;
        listener = null;
        singleResultCallback = null;
        multiResultCallback = null;
        startCallback = null;
    }

    public void release() {
        reset();
    }

    private PickerLauncher startPickerActivity(MyActivity activity, int requestCode) {
        listener = new ActivityEventSubscriber();
        this.requestCode = requestCode;
        activity.getActivityBus().register(listener, resultHandler);

        return new PickerLauncher(activity);
    }

    private void prepare(MyActivity activity) {
        ActivityUtils.prepareActivity(activity);
    }

    public FilePicker closeAfterResult() {
        closeAfterResult = true;
        return this;
    }

    /**
     * Compared by PickerResultHandler with incoming request codes.
     */
    int requestCode;
    /**
     * Non-null only between a start and its delivered result; it gates PickerResultHandler.
     */
    ActivityEventSubscriber listener;

    protected void onPickerResult(int resultCode, Intent data) {
        listener = null;

        if (singleResultCallback != null) {
            // The URI is read by PickerLauncher from the result code and intent and passed on as
            // returned.
            Uri uri = PickerLauncher.getPickedUri(resultCode, data);
            singleResultCallback.process(uri);
        } else if (multiResultCallback != null) {
            List<Uri> uris = PickerLauncher.getPickedUris(resultCode, data);
            multiResultCallback.process(uris);
        } else {
            // A result with neither callback set throws NotImplementedException.
            throw new NotImplementedException();
        }

        if (closeAfterResult) {
            reset();
        }
    }

    public FilePicker setStartCallback(BatchBlock<PickerLauncher> startCallback) {
        this.startCallback = startCallback;
        return this;
    }

}
