/*
 * Shows a dialog that asks the user to pick the external SD card folder and then launches the
 * system document tree picker. Clicking OK registers a subscriber on the activity's event bus, so
 * the next activity result goes to ActivityResultForwarder. The forwarder parses that result and
 * hands the path to SelectExtSdPathListener, which saves it, notifies the activity's
 * ExternalPathListener with argument, and dismisses the dialog. Views are bound in
 * onActivityCreated, after onCreateView has inflated the layout, and onDismiss drops the helper
 * references.
 */
package com.jalnetor.filebrowser.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.jalnetor.R;
import com.jalnetor.activity.ActivityResultListener;
import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.filebrowser.storage.DocumentPickerIntents;
import com.elmelia.EventBus;
import com.elmelia.eventing.ActivityEventSubscriber;

public class SelectExtSdDialog extends BaseDialogFragment {

    View okButton;
    View cancelButton;
    View imageView;
    /**
     * Non-null only between showPicker and dismissal; ActivityResultForwarder treats it as the
     * sign that a picker result is expected.
     */
    ActivityEventSubscriber eventSubscriber;

    /**
     * An opaque value passed on unchanged to ExternalPathListener.onPathSelected; it is null when
     * the no-argument constructor is used.
     */
    Object argument;
    private ActivityResultListener activityResultListener = new ActivityResultForwarder(this);
    BatchBlock<String> pathListener = new SelectExtSdPathListener(this);
    private OnClickListener clickListener = new ExtSdClickListener(this);

    public SelectExtSdDialog() {
        this(null);
    }

    public SelectExtSdDialog(Object argument) {
        this.argument = argument;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This runs after onCreateView, so the views of the inflated layout can be found here.
        okButton = CommonUtils.findView(this, R.id.ok);
        cancelButton = CommonUtils.findView(this, R.id.cancel);
        imageView = CommonUtils.findView(this, R.id.image);

        okButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        imageView.setOnClickListener(clickListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fbrowse_select_ext_sd, container, false);
        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // With eventSubscriber null, any picker result that arrives later is dropped by
        // ActivityResultForwarder.
        eventSubscriber = null;
        argument = null;
        activityResultListener = null;
        pathListener = null;
        clickListener = null;
    }

    final void showPicker() {
        eventSubscriber = new ActivityEventSubscriber();
        EventBus bus = getActivityBus3();
        // Registration comes before the picker is launched, so the picker's result is routed to
        // activityResultListener.
        bus.register(eventSubscriber, activityResultListener);

        new DocumentPickerIntents().launchTreePicker(getActivity());
    }

    final void onImageClick() {
    }

    final EventBus getActivityBus3() {
        // The host activity must be a MyActivity, because only the cast gives access to its event
        // bus.
        return ((MyActivity) CommonUtils.cast(getActivity())).getActivityBus();
    }

}
