/*
 * Support-library DialogFragment base that builds its view from a layout id or from createView(),
 * applies an optional title and DialogCustomizer, and logs lifecycle steps under the Fragment tag.
 * A show counter fed by onActivityCreated and setMenuVisibility(true) fires onShow2() once, which
 * subscribes the fragment's listener to the EventBus; onDestroy unsubscribes it. Bus events reach
 * onAppEvent through the activity's ui path only if acceptsEvent lets them through. Tasks go to
 * the hosting YActivity, or to onAddTask when there is none.
 */
package com.jalnetor.yura.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.jalnetor.commons.context.ContextHolder;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.entity.DiagnosticTags;
import com.jalnetor.yura.commons.exception.NotImplementedException;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.customizers.DialogCustomizer;
import com.jalnetor.yura.events.EventBus;
import com.jalnetor.yura.events.EventListener;
import com.jalnetor.yura.events.types.BusEvent;
import com.jalnetor.yura.network.NetworkService;
import com.jalnetor.yura.tasks.base.Task;

public class YDialogFragment extends DialogFragment {
    private String title;
    private DialogCustomizer customizer;
    /**
     * Counts checkShown calls. It is set to 3 once onShow2 has fired, so the == 2 test never
     * matches again.
     */
    private int showCount = 0;
    private final EventListener eventListener = new DialogFragmentEventListener(this);

    @Override
    public Context getContext() {
        // Returns the hosting activity as cast by getYActivity, in place of the framework's
        // context.
        return getYActivity();
    }

    public YDialogFragment() {
        DiagnosticTags.me("Fragment", "%s  ctor()", this);
    }

    public void showIn(FragmentActivity activity, String tag) {
        DiagnosticTags.me("Fragment", "%s  show(%s, %s)", this, activity, tag);
        show(activity.getSupportFragmentManager(), tag);
    }

    public void showIn(Fragment fragment) {
        // Uses the fragment's host activity, and the tag defaults to this class's type name.
        showIn(fragment.getActivity());
    }

    public void showIn(FragmentActivity activity) {
        showIn(activity, TypeUtils.getTypeName(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        DiagnosticTags.me("Fragment", "%s onActivityCreated (%s)", this, savedInstanceState);
        super.onActivityCreated(savedInstanceState);
        checkShown();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        View v;
        // Layout id 0, the default, means the view is built in code. createView throws unless a
        // subclass overrides it, so a subclass must override one of the two.
        if (layoutId == 0) {
            v = createView();
        } else {
            v = inflater.inflate(layoutId, null);
        }
        Dialog dialog = getDialog();
        // The title is read only here, so setTitle, setTitleRes and clearTitle take effect only if
        // called before the view is created. A null title removes the title bar.
        if (title == null) {
            Window window = dialog.getWindow();
            window.requestFeature(Window.FEATURE_NO_TITLE);
        } else {
            dialog.setTitle(title);
        }
        if (customizer != null) {
            customizer.customize(v, this);
        }
        DiagnosticTags.me("Fragment", "%s onCreateView = %s", this, v);
        return v;
    }

    public YDialogFragment setCustomizer(DialogCustomizer customizer) {
        this.customizer = customizer;
        return this;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            checkShown();
        }
    }

    @Override
    public void onDestroy() {
        DiagnosticTags.me("Fragment", "%s onDestroy()", this);
        // Unsubscribes the listener registered in onShow2 before the framework teardown; the
        // customizer reference is dropped afterwards.
        EventBus.getInstance().removeListener(eventListener);
        super.onDestroy();
        customizer = null;
    }

    @Override
    public void onResume() {
        DiagnosticTags.me("Fragment", "%s onResume()", this);
        super.onResume();
        // Reports the current NetworkService online state on each resume; onVisibleChanged is a
        // no-op hook by default.
        onVisibleChanged(ContextHolder.getService(NetworkService.class).isOnline());
    }

    @Override
    public void onPause() {
        DiagnosticTags.me("Fragment", "%s onPause()", this);
        super.onPause();
    }

    public void addTask(Task task) {
        YActivity activity = getYActivity();
        // Without a YActivity the task goes to onAddTask, which throws unless it is overridden.
        if (activity == null) {
            Track.me("Fragment", "Cann't correct add task from YFragment: %s", task);
            onAddTask(task);
            return;
        }
        activity.onTaskBegin(task);
    }

    public YActivity getYActivity() {
        return (YActivity) CoreUtils.cast((Object) getActivity());
    }

    public YDialogFragment setTitleRes(int titleRes) {
        return setTitle(ResourceHelper.getString(titleRes));
    }

    public YDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    protected int getLayoutId() {
        return 0;
    }

    protected View createView() {
        throw new NotImplementedException();
    }

    protected void onAddTask(Task task) {
        throw new NotImplementedException();
    }

    protected void clearTitle() {
        setTitle(null);
    }

    protected void setBackgroundAlpha(int alpha) {
        // Alpha runs from 0 (transparent) to 255 (opaque) black; for example, 128 gives a
        // half-dark backdrop. The dialog must already exist.
        Drawable drawable = new ColorDrawable(Color.BLACK);
        drawable.setAlpha(alpha);
        getDialog().getWindow().setBackgroundDrawable(drawable);
    }

    protected void onShow2() {
        DiagnosticTags.me("Fragment", "%s onShow()", this);
        registerEvents();
    }

    protected boolean acceptsEvent(BusEvent event) {
        // The default rejects every event, so a subclass receives nothing until it overrides this.
        return false;
    }

    public void onAppEvent(BusEvent event) {
    }

    protected final void registerEvents() {
        EventBus.getInstance().addListener(eventListener);
    }

    public void onVisibleChanged(boolean online) {
    }

    // Fires onShow2() once, on the second call (activity created and menu visible).
    private void checkShown() {
        // For example, onActivityCreated makes 1, then the first setMenuVisibility(true) makes 2,
        // fires onShow2 and leaves 3. Later calls count up from 3. Two menu-visible calls alone
        // also reach 2.
        showCount++;
        if (showCount == 2) {
            showCount = 3;
            onShow2();
        }
    }
}
