package com.jalnetor.syncforflickr.main;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elmelia.eventing.ActivityEventSubscriber;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.cameras.CamerasBrandsActivity;
import com.jalnetor.syncforflickr.commons.entity.enums.FragmentPage;
import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.entity.FlickrUser;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.oauth.LogoutTask;
import com.jalnetor.syncforflickr.preferences.AppPreferences;
import com.jalnetor.syncforflickr.purchase.PurchaseChangedEvent;
import com.jalnetor.syncforflickr.purchase.PurchaseHelper;
import com.jalnetor.syncforflickr.queue.Navigator;
import com.jalnetor.syncforflickr.queue.RefreshMenu;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.about.EulaGate;
import com.jalnetor.yura.about.ReleaseNotesChecker;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.annotations.TypeMarker;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.syncforflickr.results.EntityError;
import com.jalnetor.yura.events.types.BusEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Главный экран: выдвижная панель со страницами (FragmentPage), страница в R.id.content_container,
 * под ней панели ошибок соединения, ошибок синхронизации и неверного входа.
 */
@TypeMarker
public class MainActivity extends YActivity {
	/** Version of the EULA a user has to accept before the app may be used. */
	public static final int EULA_VERSION = 1;
	public Drawer drawer;
	private ActionBarDrawerToggle drawerToggle;
	private final ActivityEventSubscriber purchaseSubscriber = new ActivityEventSubscriber();
	private MenuItem refreshItem;

	@Override
	protected void onPrepare(Bundle savedInstanceState) {
		super.onPrepare(savedInstanceState);
		setContentView(R.layout.main);

		drawer = new Drawer(this);
		drawerToggle = new ActionBarDrawerToggle(this, drawer.layout, R.string.drawer_open, R.string.drawer_close);
		drawer.layout.addDrawerListener(drawerToggle);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		findViewById(R.id.buy).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PurchaseHelper.createPurchaseView(MainActivity.this);
			}
		});
		PurchaseHelper.registerListener(purchaseSubscriber);
		updateAccountViews();

		if (savedInstanceState == null) {
			// Страница восстанавливается системой, иначе выбираем её сами.
			AppState.mappingType = null;
			FragmentPage page = getStartPage();
			Navigator.setContent(this, page, AppState.account != null);
		} else if (AppState.mappingType != null) {
			drawer.selectItem(FragmentPage.indexOfPage(AppState.mappingType));
		}
		if (!EulaGate.showDefaultEula(this, EULA_VERSION))
			ReleaseNotesChecker.showReleaseNotesIfNeeded(this, R.raw.release_notes);
	}

	/** Последняя открытая страница, иначе стартовая из настроек; без учётной записи - вход. */
	static FragmentPage getStartPage() {
		if (AppState.account == null)
			return FragmentPage.login;
		AppPreferences prefs = SyncUtils.getSyncSettings();
		FragmentPage page = prefs.getLastOpenedScreen();
		if (page == null || page == FragmentPage.nothing || page == FragmentPage.login)
			page = prefs.getStartupScreen();
		return page;
	}

	/** Открывает страницу, выбранную пользователем, и запоминает её. */
	public void openPage(FragmentPage page) {
		drawer.close();
		if (Navigator.setContentIfChanged(this, page))
			SyncUtils.getSyncSettings().setLastOpenedScreen(page);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerToggle.onConfigurationChanged(newConfig);
	}

	// region меню

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);
		menu.add(Menu.NONE, R.id.menu_brands_of_cameras, 90, R.string.title_camera_brands);
		if (AppState.account != null)
			menu.add(Menu.NONE, R.id.menu_logout, 100, R.string.log_out);
		// корзина: переключение между локальной и корзиной на Flickr (FragmentPage.pageAt, позиции 0 и 1)
		if (AppState.mappingType == FragmentPage.localTrash || AppState.mappingType == FragmentPage.serverTrash)
			menu.add(Menu.NONE, R.id.menu_trash_switch, 90,
					AppState.mappingType == FragmentPage.localTrash ? R.string.name_serverTrash : R.string.name_localTrash);
		return result;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		boolean result = super.onPrepareOptionsMenu(menu);
		// Страницы-галереи обновляют себя сами; на остальных "обновить" запускает синхронизацию.
		if (AppState.account != null && menu.findItem(R.id.menu_refresh) == null) {
			RefreshMenu.addRefreshItem(menu);
			refreshItem = menu.findItem(R.id.menu_refresh);
		}
		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (drawerToggle.onOptionsItemSelected(item))
			return true;
		int id = item.getItemId();
		if (id == R.id.drawer_add_account) {
			Navigator.setContent(this, FragmentPage.login, AppState.account != null);
			return true;
		}
		if (id == R.id.menu_trash_switch) {
			openPage(FragmentPage.pageAt(FragmentPage.indexOfPage(FragmentPage.localTrash),
					AppState.mappingType == FragmentPage.localTrash ? 1 : 0));
			return true;
		}
		if (id == R.id.menu_logout) {
			logOut();
			return true;
		}
		if (id == R.id.menu_brands_of_cameras) {
			CamerasBrandsActivity.launch(this);
			return true;
		}
		if (item == refreshItem && refreshItem != null) {
			if (AppState.syncSettings != null)
				AppState.syncSettings.refresh();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** Выход: синхронизация останавливается, учётная запись удаляется, открывается вход. */
	void logOut() {
		if (AppState.syncSettings != null)
			AppState.syncSettings.stop();
		SyncDatabases.getAccountTable().deleteAll();
		SyncUtils.saveAccount(null);
		updateAccountViews();
		invalidateOptionsMenu();
		Navigator.setContent(this, FragmentPage.login, false);
		onTaskBegin(new LogoutTask(this));
	}

	// endregion

	// region события

	@Override
	public boolean handleEvent(BusEvent event) {
		return super.handleEvent(event) || event instanceof PurchaseChangedEvent || event instanceof EntityError;
	}

	@Override
	public void dispatchEvent(BusEvent event) {
		super.dispatchEvent(event);
		if (event instanceof PurchaseChangedEvent)
			updatePurchaseViews();
		// A sign-in that succeeded: the drawer shows the account.
		if (event instanceof EntityError && ((EntityError) event).exception == null) {
			updateAccountViews();
			invalidateOptionsMenu();
		}
	}

	// endregion

	/** Имя вошедшего пользователя в панели и предложение купить лицензию. */
	void updateAccountViews() {
		FlickrUser account = AppState.account;
		TextView accountView = (TextView) findViewById(R.id.drawer_account);
		if (account == null)
			accountView.setText(R.string.not_signed_in);
		else
			accountView.setText(account.fullName != null ? account.fullName : account.username);
		updatePurchaseViews();
	}

	void updatePurchaseViews() {
		boolean purchased = AppState.account == null || PurchaseHelper.isPurchased();
		findViewById(R.id.purchase_container).setVisibility(purchased ? View.GONE : View.VISIBLE);
		if (!purchased) {
			int textId = PurchaseHelper.isInTrialPeriod() ? R.string.purchase_trial : R.string.pay_license;
			((TextView) findViewById(R.id.purchase_text)).setText(textId);
		}
	}

	/** Выдвижная панель со списком страниц. Номера строк - номера в FragmentPage.getSelectablePages(). */
	public static class Drawer implements AdapterView.OnItemClickListener {
		final MainActivity activity;
		public final DrawerLayout layout;
		public final ListView listView;
		final View panel;

		Drawer(MainActivity activity) {
			this.activity = activity;
			layout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
			panel = activity.findViewById(R.id.left_drawer);
			listView = (ListView) activity.findViewById(R.id.drawer_listview);
			List<String> titles = new ArrayList<String>();
			for (FragmentPage page : FragmentPage.getSelectablePages())
				if (page != FragmentPage.nothing)
					titles.add(getPageTitle(page));
			listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_activated_1, titles));
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			listView.setOnItemClickListener(this);
		}

		/** Отмечает строку страницы (-1: страницы нет в списке, например вход). */
		public void selectItem(int index) {
			if (index < 0 || index >= listView.getCount())
				listView.clearChoices();
			else
				listView.setItemChecked(index, true);
		}

		public void open() {
			layout.openDrawer(panel);
		}

		public void close() {
			layout.closeDrawer(panel);
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			activity.openPage(FragmentPage.pageAt(position, AdapterView.INVALID_POSITION));
		}
	}

	/** Название страницы в панели. */
	public static String getPageTitle(FragmentPage page) {
		switch (page) {
		case login:
			return ResourceHelper.getString(R.string.name_login);
		case interesting:
			return ResourceHelper.getString(R.string.name_interesting);
		case myPhotos:
			return ResourceHelper.getString(R.string.name_myPhotos);
		case contacts:
			return ResourceHelper.getString(R.string.name_contacts);
		case groups:
			return ResourceHelper.getString(R.string.name_groups);
		case galleries:
			return ResourceHelper.getString(R.string.name_galleries);
		case folderMapping:
			return ResourceHelper.getString(R.string.name_folderMapping);
		case statusLog:
			return ResourceHelper.getString(R.string.name_statusLog);
		case settings:
			return ResourceHelper.getString(R.string.name_settings);
		case localTrash:
			return ResourceHelper.getString(R.string.name_localTrash);
		case serverTrash:
			return ResourceHelper.getString(R.string.name_serverTrash);
		case helpAndFeedback:
			return ResourceHelper.getString(R.string.name_helpAndFeedback);
		default:
			return page.name();
		}
	}
}
