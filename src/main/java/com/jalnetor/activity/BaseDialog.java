/*
 * Base dialog that gives each instance its own event bus and records the host activity and that
 * activity's bus when created with one of the app's activity types. Window focus changes are
 * published on the dialog's bus before the platform handles them. List item clicks on the standard
 * list id go to an overridable hook, and helpers look up views and start background work tagged
 * with the dialog's class.
 */
package com.jalnetor.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.jalnetor.commons.events.EventHub;
import com.jalnetor.commons.ioc.ContextHolder;
import com.jalnetor.commons.threads.ThreadUtils;
import com.jalnetor.commons.utils.CommonUtils;
import com.elmelia.EventBus;
import com.elmelia.activity.WindowFocusListener;
import com.elmelia.eventing.ActivityEventSubscriber;

public class BaseDialog extends Dialog {
    protected Activity activity;
    protected EventBus parentBus;
    protected EventBus bus = new EventBus();
    protected EventHub settings = ContextHolder.getInstance2(EventHub.class);
    protected ActivityEventSubscriber eventing = new ActivityEventSubscriber();

    public BaseDialog(Context context) {
        super(context);
        initContext(context);
    }

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        initContext(context);
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initContext(context);
    }

    /**
     * Only MyActivity and MyPreferenceActivity contexts are recognized; for any other context,
     * activity and parentBus stay null, and subclasses must allow for that.
     */
    private void initContext(Context context) {
        if (context instanceof MyActivity) {
            activity = (Activity) context;
            parentBus = ((MyActivity) context).getActivityBus();
        } else if (context instanceof MyPreferenceActivity) {
            activity = (Activity) context;
            parentBus = ((MyPreferenceActivity) context).getActivityBus();
        }
    }

    public EventBus getBus() {
        return bus;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        bus.fire(WindowFocusListener.class).onWindowFocusChanged(hasFocus);
        super.onWindowFocusChanged(hasFocus);
    }

    protected ListView setupListView() {
        ListView listView = (ListView) findViewById(android.R.id.list);
        // A layout without android.R.id.list gets no listener, and the method returns null.
        if (listView != null) {
            listView.setOnItemClickListener(new DialogItemClickListener(this, listView));
        }
        return listView;
    }

    /**
     * Does nothing by default; subclasses override it to react to the clicks that setupListView
     * wires up.
     */
    protected void onListItemClick(ListView l, View v, int position, long id) {
    }

    protected <T extends View> T findView(int id) {
        return CommonUtils.findView(this, id);
    }

    protected void runInThread(Runnable action) {
        ThreadUtils.start(getClass(), action);
    }
}
