package com.jalnetor.syncforflickr;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.jalnetor.syncforflickr.api.FlickrHosts;
import com.jalnetor.syncforflickr.commons.entity.FlickrAccount;
import com.jalnetor.syncforflickr.commons.entity.enums.FragmentPage;
import com.jalnetor.syncforflickr.database.SyncDatabases;
import com.jalnetor.syncforflickr.extractors.ApiKeys;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.main.MainActivity;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import standin.flickr.FlickrStandIn;

/**
 * Запуск программы: stand-in Flickr с небольшими данными, приложение, затем главный экран, как при запуске
 * из лаунчера. Печатает тексты на экране и пишет снимок экрана в PNG. В обычном прогоне тестов пропускается.
 *
 * mvn -B -q verify -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart [-Dpage=settings] [-Daccount] [-Ddrawer]
 *
 * -Dpage: страница FragmentPage (по умолчанию - та, что выбирает программа), -Daccount: вход уже выполнен
 * (учётная запись stand-in в базе), -Ddrawer: открыть панель страниц, -Dshot=путь: куда писать PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = StartApp.Launch.class, qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
	static FlickrStandIn flickr;
	static String demoUser;

	static boolean requested() {
		return System.getProperty("start") != null;
	}

	/** Приложение программы; до его старта запускается stand-in Flickr, и адрес Flickr указывает на него. */
	public static class Launch extends SyncApplication {
		@Override
		public void onCreate() {
			if (requested()) {
				try {
					startFlickr();
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
				if (System.getProperty("account") != null)
					seedAccount(this);
			}
			super.onCreate();
		}
	}

	static void startFlickr() throws IOException {
		flickr = new FlickrStandIn();
		String base = flickr.start();
		System.setProperty("syncforflickr.flickr.base", base);
		FlickrHosts.baseUrl = base;
		// ключ приложения для stand-in (настоящий задают свойства syncforflickr.flickr.key и .secret)
		ApiKeys.apiKey = "key";
		ApiKeys.apiSecret = "secret";
		String me = demoUser = flickr.addUser("demo", "Demo User");
		String friend = flickr.addUser("friend", "A Friend");
		byte[] jpeg = demoJpeg();
		String p1 = flickr.addPhoto(me, "Harbour", jpeg, true);
		String p2 = flickr.addPhoto(me, "Old town", jpeg, true);
		flickr.addPhoto(friend, "Mountains", jpeg, true);
		flickr.addPhotoset(me, "Holidays", "Summer photos", p1, p2);
		flickr.addContact(me, friend, true, false);
		System.out.println("Flickr stand-in: " + base + " (user demo = " + me + ")");
	}

	/** Учётная запись demo, как после входа: строка в базе с токеном stand-in; EULA уже принято. */
	static void seedAccount(SyncApplication app) {
		SyncApplication.registerServices(app);
		FlickrAccount account = new FlickrAccount();
		account.username = "demo";
		account.fullName = "Demo User";
		account.nsid = demoUser;
		account.oauthToken = flickr.issueToken(account.nsid);
		account.oauthTokenSecret = "standin";
		SyncDatabases.getAccountTable().save(account);
		com.jalnetor.yura.about.EulaGate.markVersionSeen(MainActivity.EULA_VERSION);
	}

	static byte[] demoJpeg() {
		Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(70, 130, 180));
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	@Test
	public void start() throws IOException {
		Assume.assumeTrue("start only with -Dstart", requested());
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
		idle();

		String page = System.getProperty("page");
		if (page != null && page.length() > 0) {
			int row = FragmentPage.indexOfPage(FragmentPage.valueOf(page));
			if (row < 0)
				com.jalnetor.syncforflickr.queue.Navigator.setContent(activity, FragmentPage.valueOf(page), AppState.account != null);
			else
				activity.drawer.listView.performItemClick(null, row, row);
			idle();
		}
		if (System.getProperty("drawer") != null) {
			activity.drawer.open();
			idle();
		}

		// страницы загружают данные в фоне: дать им время
		for (int i = 0; i < 60; i++) {
			idle();
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				break;
			}
		}
		idle();

		View screen = activity.getWindow().getDecorView();
		System.out.println("Page: " + AppState.mappingType);
		System.out.println("Account: " + (AppState.account == null ? "none" : AppState.account.username));
		System.out.println("Texts on screen:");
		printTexts(screen);
		System.out.println("Drawer pages:");
		ListAdapter pages = activity.drawer.listView.getAdapter();
		for (int i = 0; i < pages.getCount(); i++)
			System.out.println((activity.drawer.listView.isItemChecked(i) ? "  * " : "    ") + pages.getItem(i));

		File png = new File(System.getProperty("shot", "target/start/screen.png")).getAbsoluteFile();
		png.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(png);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		System.out.println("Screenshot: " + png);
		flickr.stop();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void printTexts(View view) {
		if (!view.isShown())
			return;
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0)
				System.out.println("  " + text);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				printTexts(group.getChildAt(i));
		}
	}
}
