/*
 * Support-library Fragment base that inflates getLayoutId(), logs each lifecycle step under the
 * Fragment tag, and subscribes to the EventBus once it has been shown. A counter fed by
 * onActivityCreated and setMenuVisibility(true) calls onShown() once, which registers the
 * listener; onDestroy unregisters it and releases the FragmentCustomizer. Events that pass
 * acceptsEvent reach onAppEvent through the activity's ui path. Tasks go to the host YActivity, or
 * to onAddTask when there is none.
 */
package com.jalnetor.yura.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnetor.commons.context.ContextHolder;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.commons.entity.DiagnosticTags;
import com.jalnetor.yura.commons.exception.NotImplementedException;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.customizers.FragmentCustomizer;
import com.jalnetor.yura.events.EventBus;
import com.jalnetor.yura.events.EventListener;
import com.jalnetor.yura.events.types.BusEvent;
import com.jalnetor.yura.network.NetworkService;
import com.jalnetor.yura.tasks.base.Task;

public class YFragment extends Fragment {
    private FragmentCustomizer customizer;
    /**
     * Becomes 3 after onShown fires, so the == 2 test in checkShown never matches again.
     */
    private int showCount = 0;
    private final EventListener eventListener = new FragmentEventListener(this);

    @Override
    public Context getContext() {
        // Returns the hosting activity as cast by getYActivity, in place of the framework's
        // context.
        return getYActivity();
    }

    public YFragment() {
        DiagnosticTags.me("Fragment", "%s  ctor()", this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DiagnosticTags.me("Fragment", "%s onAttach(%s)", this, context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DiagnosticTags.me("Fragment", "%s onCreate (%s)", this, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent and has no code-built fallback. Subclasses must return a real
        // layout id, because the default 0 names no layout.
        View v = inflater.inflate(getLayoutId(), null);
        DiagnosticTags.me("Fragment", "%s onCreateView = %s", this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        DiagnosticTags.me("Fragment", "%s onActivityCreated (%s)", this, savedInstanceState);
        super.onActivityCreated(savedInstanceState);
        checkShown();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        DiagnosticTags.me("Fragment", "%s onViewStateRestored (%s)", this, savedInstanceState);
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onStart() {
        DiagnosticTags.me("Fragment", "%s onStart()", this);
        super.onStart();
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

    @Override
    public void onStop() {
        DiagnosticTags.me("Fragment", "%s onStop()", this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        DiagnosticTags.me("Fragment", "%s onDestroyView()", this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        DiagnosticTags.me("Fragment", "%s onDestroy()", this);
        // Unsubscribes before the framework teardown. The customizer is released with this
        // fragment and dropped after super.onDestroy().
        EventBus.getInstance().removeListener(eventListener);
        super.onDestroy();
        if (customizer != null) {
            customizer.release(this);
            customizer = null;
        }
    }

    @Override
    public void onDetach() {
        DiagnosticTags.me("Fragment", "%s onDetach()", this);
        super.onDetach();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            checkShown();
        }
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

    /**
     * Held until onDestroy, which calls its release(this). Unlike YDialogFragment's customizer,
     * this class never applies it to the view.
     */
    public void setCustomizer(FragmentCustomizer customizer) {
        this.customizer = customizer;
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void onAddTask(Task task) {
        throw new NotImplementedException();
    }

    protected void onShown() {
        DiagnosticTags.me("Fragment", "%s onShow()", this);
        registerEvents();
    }

    protected boolean acceptsEvent(BusEvent event) {
        // The default rejects every event, so a subclass receives nothing until it overrides this.
        return false;
    }

    /**
     * Called on the path that MyActivity.ui runs, and only for events that acceptsEvent approved.
     */
    protected void onAppEvent(BusEvent event) {
    }

    protected final void registerEvents() {
        EventBus.getInstance().addListener(eventListener);
    }

    public void onVisibleChanged(boolean online) {
    }

    // Fires onShown() once, on the second call (activity created and menu visible).
    private void checkShown() {
        // For example, onActivityCreated makes 1, then the first setMenuVisibility(true) makes 2,
        // fires onShown and leaves 3. Later calls count up from 3. Two menu-visible calls alone
        // also reach 2.
        showCount++;
        if (showCount == 2) {
            showCount = 3;
            onShown();
        }
    }
}
