package com.jalnetor.syncforflickr;

import android.app.Application;
import android.content.Context;

import com.elmelia.ResourceStrings;
import com.elmelia.db.DatabaseFactory;
import com.jalnetor.commons.FileService;
import com.jalnetor.commons.ScreenState;
import com.jalnetor.commons.events.EventHub;
import com.jalnetor.commons.ioc.Bindings;
import com.jalnetor.commons.ioc.ContextHolder;
import com.jalnetor.commons.ioc.GuiceInjectorProvider;
import com.jalnetor.commons.ioc.RegistrationTracker;
import com.jalnetor.commons.ioc.RegistryModule;
import com.jalnetor.commons.prefs.SharedPreferencesProvider;
import com.jalnetor.commons.storage.StorageDirectory;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.commons.xml.DefaultXmlSerializerProvider;
import com.jalnetor.commons.xml.XmlSerializerProvider;
import com.jalnetor.errors.CrashHandler;
import com.jalnetor.plugins.purchase.BillingFacade;
import com.jalnetor.plugins.purchase.GooglePlayBilling;
import com.jalnetor.plugins.purchase.PurchaseRepository;
import com.jalnetor.syncforflickr.albumsync.AlbumSyncerPool;
import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.engine.actions.SyncStarter;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.factories.PhotostreamAppFactory;
import com.jalnetor.syncforflickr.queue.AppServices;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.syncforflickr.sync.NetworkSyncMonitor;
import com.jalnetor.syncforflickr.sync.SyncController;
import com.jalnetor.yura.commons.http.conn.ConnManagerFactory;
import com.jalnetor.yura.commons.http.conn.DefaultConnManagerFactory;
import com.jalnetor.yura.network.NetworkChecker;
import com.jalnetor.yura.network.NetworkMonitor;
import com.jalnetor.yura.network.NetworkState;
import com.jalnetor.yura.queue.TaskQueue;

/**
 * Приложение: связывает службы (ContextHolder), открывает базы, восстанавливает учётную запись
 * и запускает синхронизацию.
 */
public class SyncApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		CrashHandler.install();
		CommonUtils.setAppContext(this);
		BillingFacade.setAppContext(this);
		registerServices(this);

		AppServices.setFactory(new PhotostreamAppFactory());
		// Открывает базы (миграции выполняются при открытии).
		SyncDatabases.getInstance();
		SyncDatabases.getSettings();
		// Настройки по умолчанию записываются при первом обращении.
		SyncUtils.getSyncSettings();
		ContextHolder.get(NetworkMonitor.class);

		new SyncController();
		// Восстанавливает учётную запись, задачи и слежение за папками.
		if (new SyncStarter().startSync())
			AppState.syncSettings.start(false);
		SyncUtils.startKeepAlive(this);
	}

	/** Службы, которые код получает через ContextHolder. */
	static void registerServices(Context context) {
		TaskQueue queue = new TaskQueue();
		queue.start();

		Bindings b = new Bindings();
		b.registerInstance(Context.class, context);
		b.registerInstance(TaskQueue.class, queue);
		b.registerInstance(AlbumSyncerPool.class, new AlbumSyncerPool());
		b.registerSingleton(EventHub.class);
		b.registerSingleton(FileService.class);
		b.registerSingleton(StorageDirectory.class);
		b.registerSingleton(SharedPreferencesProvider.class);
		b.registerSingleton(DatabaseFactory.class);
		b.registerSingleton(ScreenState.class);
		b.registerSingleton(ResourceStrings.class);
		b.registerSingleton(PurchaseRepository.class);
		b.registerSingleton(GooglePlayBilling.class);
		b.registerSingletonImpl(ConnManagerFactory.class, DefaultConnManagerFactory.class);
		b.registerSingletonImpl(XmlSerializerProvider.class, DefaultXmlSerializerProvider.class);
		// Сеть: одно состояние на приложение под всеми своими именами.
		b.registerSingletonImpl(NetworkMonitor.class, NetworkSyncMonitor.class);
		b.registerImpl(NetworkChecker.class, NetworkMonitor.class);
		b.registerImpl(NetworkState.class, NetworkMonitor.class);
		b.registerImpl(com.jalnetor.yura.network.NetworkService.class, NetworkMonitor.class);
		b.registerImpl(com.jalnetor.commons.network.NetworkService.class, NetworkMonitor.class);
		b.registerImpl(com.jalnetor.commons.network.NetworkStatus.class, NetworkMonitor.class);

		RegistrationTracker tracker = new RegistrationTracker();
		ContextHolder.setTracker(tracker);
		ContextHolder.setProvider(new GuiceInjectorProvider(new RegistryModule(tracker)));
	}
}
