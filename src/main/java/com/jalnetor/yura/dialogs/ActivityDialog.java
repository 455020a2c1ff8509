/*
 * Dialog base that holds references to its host activity and drops them when dismissed. Setup
 * installs a private DismissListener, so each dismiss calls detach(), which subclasses extend. The
 * public listener setters are blocked so that hook cannot be replaced. When built from a plain
 * Activity, only hostActivity is set and activity stays null, so runOnActivity does nothing.
 */
package com.jalnetor.yura.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.yura.commons.helpers.DialogUtils;

public class ActivityDialog extends Dialog {
    private final DialogInterface.OnDismissListener dismissListener = new DismissListener(this);

    MyActivity activity;
    private Activity hostActivity;

    public ActivityDialog(MyActivity activity_) {
        super(activity_);
        activity = activity_;
        hostActivity = activity_;
        setup();
    }

    public ActivityDialog(Activity hostActivity_) {
        super(hostActivity_);
        hostActivity = hostActivity_;
        setup();
    }

    @Override
    public final void setOnDismissListener(OnDismissListener listener_) {
        // Throws so that no caller replaces the DismissListener that drives detach(); setup
        // reaches the framework setter through super instead.
        throw new RuntimeException("Use onDismissDialog()");
    }

    @Override
    public final void setOnCancelListener(OnCancelListener listener_) {
        throw new RuntimeException("Use onDismissDialog()");
    }

    public ActivityDialog withTitle(CharSequence title_) {
        super.setTitle(title_);
        return this;
    }

    public ActivityDialog withTitle(int titleId) {
        super.setTitle(titleId);
        return this;
    }

    protected void detach() {
        release();
    }

    /** Диалог закрыт: отпустить ссылки (подклассы отпускают и свои). */
    protected void release() {
        activity = null;
        hostActivity = null;
    }

    protected MyActivity getActivity() {
        return activity;
    }

    protected Activity getHostActivity() {
        return hostActivity;
    }

    protected void runOnActivity(BatchBlock<MyActivity> block) {
        // Skips null blocks and dialogs without a MyActivity, which covers dialogs built from a
        // plain Activity and dialogs that have already been released.
        if (block == null || activity == null)
            return;
        activity.ui(new ActivityCallbackTask(this, block));
    }

    protected void closeDialog() {
        DialogUtils.dismiss(this);
    }

    private void setup() {
        super.setOnDismissListener(dismissListener);
        setOwnerActivity(hostActivity);
    }
}
