/*
 * Base activity that tracks a finalized flag and publishes lifecycle, focus and result events on
 * its own event bus. finish and onDestroy set the flag, and ui uses it to choose between the
 * action and a fallback. Results go to bus listeners and then to a single pending callback, and
 * the back key and action bar home both consult onCancelBack first.
 */
package com.jalnetor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.jalnetor.ads.Ads;
import com.jalnetor.commons.Defaults;
import com.jalnetor.commons.utils.ToastUtils;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.commons.threads.ThreadUtils;
import com.elmelia.EventBus;
import com.elmelia.activity.ActivityListener;
import com.elmelia.activity.WindowFocusListener;

public class MyActivity extends AppCompatActivity implements ActivityHost {
    private Toast _toast;
    protected boolean _finalized;
    protected EventBus _activityBus = new EventBus();
    /**
     * The handler is created with the activity object, so it posts to the Looper of the thread
     * that constructed it.
     */
    private Handler _handler = new Handler();
    private ActivityResultMixin _startActivityForResultMixin = new ActivityResultMixin(this);

    public EventBus getActivityBus() {
        return _activityBus;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is set after super.onDestroy but before listeners are told, so a listener that
        // calls ui gets the fallback.
        _finalized = true;

        _activityBus.fire(ActivityListener.class).onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

        Ads.onStartActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        Ads.onStopActivity(this);

        _activityBus.fire(DismissCallback.class).onDismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();

        _activityBus.fire(DoneCallback.class).onDone();
    }

    @Override
    protected void onResume() {
        super.onResume();

        _activityBus.fire(CancelCallback.class).onCancel();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        _activityBus.fire(WindowFocusListener.class).onWindowFocusChanged(hasFocus);
        super.onWindowFocusChanged(hasFocus);
    }

    public boolean isFinalized() {
        return _finalized;
    }

    @Override
    public void ui(Runnable action) {
        ui(action, Defaults.EMPTY_RUNNABLE);
    }

    @Override
    public void ui(Runnable action, Runnable onFinalized) {
        // The flag's value at this moment decides the branch; it is not checked again when the
        // runnable executes.
        UiDispatcher.dispatch(this, _finalized, action, onFinalized);
    }

    @Override
    public void finish() {
        _finalized = true;
        super.finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    public ActivityHost getVisualContext() {
        return this;
    }

    public static <TView extends View> TView findViewById(View layout, int resId) {
        return (TView) layout.findViewById(resId);
    }

    public void toast(String text) {
        // Posted to the UI thread because the shared Toast is created and shown there.
        runOnUiThread(new ToastRunnable(this, text));
    }

    public void alert(String text) {
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, ActivityResultListener callback) {
        _startActivityForResultMixin.startActivityForResult(intent, requestCode, callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Bus listeners see every result first; then the mixin's pending callback, if any,
        // receives it once.
        _activityBus.fire(ActivityResultListener.class).onActivityResult(requestCode, resultCode, data);

        _startActivityForResultMixin.deliverActivityResult(requestCode, resultCode, data);
    }

    public void thread(Runnable action) {
        ThreadUtils.start(getClass(), action);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key consults onCancelBack; a true return consumes the event, and otherwise
        // default handling runs.
        boolean cancelled = (keyCode == KeyEvent.KEYCODE_BACK) && onCancelBack(CancelSource.BackButton);

        if (cancelled) {
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            boolean cancelled = onCancelBack(CancelSource.ActionBarHomeButton);
            // Home always returns true: either a subclass handled it in onCancelBack or the
            // activity finishes.
            if (!cancelled) {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected boolean onCancelBack(CancelSource source) {
        // The default declines, so back and home fall through to normal behavior; subclasses
        // return true to intercept them.
        return false;
    }

    final Toast getToast() {
        // Created lazily and then reused, so every toast from this activity goes through one Toast
        // object.
        if (_toast == null) {
            _toast = ToastUtils.createToast(this);
        }
        return _toast;
    }

    public <T extends View> T getContentView() {
        return CommonUtils.findView(this, android.R.id.content);
    }

    public void post(Runnable action) {
        _handler.post(action);
    }
}
