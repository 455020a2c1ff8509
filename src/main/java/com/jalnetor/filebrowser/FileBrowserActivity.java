/*
 * Hosts a list-based browser in which the user picks paths from local or cloud storage and hands
 * them back to the caller. onCreate builds a FileBrowserController over the list view and a
 * MenuController that shares it, opens the root adapter, and may jump straight to a cloud
 * remembered in BrowserAdapter's shared state. The back key and the home arrow both go through
 * handleBack, which steps up a level, tries selectCloud with NO_CLOUD_ID, or closes. Selections
 * can come from the login callback or from a document picker result, and both paths reach
 * finishWithSelection, which sets the result before finishing.
 */
package com.jalnetor.filebrowser;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jalnetor.AppTheme;
import com.jalnetor.R;
import com.jalnetor.activity.MyActivity;
import com.jalnetor.ads.AdArgs;
import com.jalnetor.ads.Ads;
import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.errors.activity.ErrorActivity;
import com.jalnetor.filebrowser.adapter.BrowserAdapter;
import com.jalnetor.filebrowser.adapter.LocalBrowserAdapter;
import com.jalnetor.filebrowser.adapter.CloudListAdapter;
import com.jalnetor.filebrowser.cloud.FileBrowserController;
import com.jalnetor.filebrowser.ui.MenuController;
import com.jalnetor.filebrowser.login.callback.ResultHandler;
import com.jalnetor.filebrowser.storage.DocumentPickerIntents;
import com.jalnetor.filebrowser.utils.DisplayUtils;

public class FileBrowserActivity extends MyActivity {


    /**
     * Reuses the caller's intent, so any extras it carries go along, or a new one when null; the
     * component is always overwritten so the intent targets this activity.
     */
    public static final void start(MyActivity _myActivity, Intent _intent, int _requestCode) {
        Intent intent = (_intent == null ? new Intent() : _intent);
        intent.setComponent(new ComponentName(_myActivity, FileBrowserActivity.class));
        _myActivity.startActivityForResult(intent, _requestCode);
    }

    /**
     * Package-private because LoggingButtonListener and LoginCallback read it; stays null if
     * onCreate throws before it is assigned, which handleBack and onResume check for.
     */
    FileBrowserController listController;
    private MenuController optionsMenu;

    /**
     * Both helpers keep a reference back to this activity and call into it when their process
     * method runs.
     */
    private BatchBlock<String> selectionListener = new SelectionListener(this);
    private ResultHandler loginCallback = new LoginCallback(this);

    /**
     * Set up a new file browser
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate so it applies to every view inflated afterwards.
        setTheme(AppTheme.id);
        super.onCreate(savedInstanceState);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);

        // Defaults to cancelled, so leaving by back, the home arrow or an error returns no
        // selection unless finishWithSelection replaces it.
        setResult(Activity.RESULT_CANCELED);
        try {
            setContentView(R.layout.fbrowse_listview_main);
            ListView listview = CommonUtils.findView(this, R.id.selaccount_listview);

            // Create the cloud storage controller and the option menu handler
            BrowserAdapter.reset();
            this.listController = new FileBrowserController(this, listview);
            // The menu handler works on the same controller, so its actions affect whichever
            // adapter is current.
            this.optionsMenu = new MenuController(this.listController, this.loginCallback);

            // Open the root adapter
            this.listController.openRootAdapter();

            setupLoggingButton();

            // Layout for ad
            AdArgs adArgs = new AdArgs();
            adArgs.allowNativeAd = false;
            Ads.append(this, R.id.fbrowse_layout_main, adArgs);

            // Open last selected cloud
            int lastSelect = BrowserAdapter.getState().openCloudOnStart;
            // -2 means no cloud opens on start; any other value goes to selectCloud. The same
            // value also makes handleBack close at once rather than navigate within the browser.
            if (lastSelect != -2) this.listController.selectCloud(lastSelect);

        } catch (Exception e) {
            // Any failure from layout inflation through ads goes to the error screen; fields
            // assigned before the failure stay set.
            ErrorActivity.startWithException(this, e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        this.loginCallback = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        DocumentPickerIntents pickerIntents = new DocumentPickerIntents();
        // parseResult gets selectionListener, through which it can pass a path on to applyFilter;
        // a null return means nothing to hand back, so the browser stays open.
        String[] paths = pickerIntents.parseResult(requestCode, resultCode, intent, this.selectionListener);

        if (paths != null) {
            finishWithSelection(paths);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            // Consumes the back key so the default finish does not run and handleBack decides
            // instead.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void handleBack() {
        if (this.listController == null) {
            finish();
            return;
        }
        //If the current adapter is the SelectCloudAdapter
        BrowserAdapter current = this.listController.currentAdapter();
        // Closes when nothing is shown, when the cloud list adapter is shown, or when the browser
        // was opened on a cloud (openCloudOnStart not -2).
        if (current == null || current instanceof CloudListAdapter || BrowserAdapter.getState().openCloudOnStart != -2) {
            closeBrowser();
        } else if (!this.listController.currentAdapter().navigateUp()) {
            if (!this.listController.selectCloud(FileBrowserController.NO_CLOUD_ID)) {
                closeBrowser();
            }
        }
    }

    private void closeBrowser() {
        this.listController.refreshAll();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.listController == null) return;
        BrowserAdapter current = this.listController.currentAdapter();
        // Redraws the current list each time the activity returns to the foreground.
        if (current != null) current.notifyDataSetChanged();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // displayMode is static on BrowserAdapter, so the newly detected mode is shared by all
        // adapter instances.
        BrowserAdapter.displayMode = DisplayUtils.detectDisplayMode();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Populate our menu
        if (this.optionsMenu != null) this.optionsMenu.buildMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Update our options
        if (this.optionsMenu != null) this.optionsMenu.updateVisibility(menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow behaves exactly like the back key.
        if (item.getItemId() == android.R.id.home) {
            handleBack();
            return true;
        }

        // Any other item goes to the MenuController; the return value still comes from super.
        this.optionsMenu.onItemSelected(item);
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds an on click listener for the sign in button.
     */
    private void setupLoggingButton() {
        View signInPromtView = CommonUtils.findView(this, R.id.fbrowse_logging_button);
        signInPromtView.setOnClickListener(new LoggingButtonListener(this));
    }

    /**
     * A null array keeps the cancelled result set in onCreate but still refreshes and finishes.
     * Example: paths {"/a", "/b"} gives RESULT_OK with a two-element string array under the
     * SELECTED_PATHS extra.
     */
    void finishWithSelection(String[] paths) {
        // Set the results
        if (paths != null) {
            Track.me(FileBrowserLog.TAG, "Selected objects:");
            for (String path : paths) {
                FileBrowserLog.log("%s", path);
            }
            Intent result = new Intent();
            Bundle extras = new Bundle();
            // Record selected files
            extras.putStringArray("com.jalnetor.filebrowser.extra.SELECTED_PATHS", paths);
            result.putExtras(extras);
            setResult(RESULT_OK, result);
        }

        this.listController.refreshAll();
        finish();
    }


    /**
     * Opens the given path in the local browser adapter
     *
     * @param path selected path
     */
    void applyFilter(String path) {
        // Safe check for cast
        ListAdapter adapter = this.listController.getAdapter();
        // Only a LocalBrowserAdapter can open a path, so with any other adapter, or none, the path
        // is ignored.
        if (adapter == null || !(adapter instanceof LocalBrowserAdapter)) return;

        LocalBrowserAdapter localBrowser = (LocalBrowserAdapter) adapter;
        localBrowser.openPath(path);
    }
}
