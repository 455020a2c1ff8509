package com.jalnetor.errors;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalnetor.errors.activity.ErrorActivity;
import com.jalnetor.syncforflickr.AppRun;
import com.jalnetor.syncforflickr.main.MainActivity;
import com.jalnetor.yura.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** An exception thrown on a screen leaves a report that the next start of the program shows in ErrorActivity. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
	private AppRun app;

	@Before
	public void setUp() throws Exception {
		app = new AppRun().start();
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void crashOnAScreenIsReportedOnTheNextStart() throws Exception {
		MainActivity main = app.launch(null);
		main.getWindow().getDecorView().post(new Runnable() {
			@Override
			public void run() {
				throw new IllegalStateException("broken screen");
			}
		});
		try {
			AppRun.idle();
			fail();
		} catch (IllegalStateException e) {
			// The main thread dies of it: the host hands it to the default handler the program installed.
			crash(e);
		}

		Intent shown = shadowOf(app.launch(null)).getNextStartedActivity();
		assertNotNull(shown);
		assertEquals(ErrorActivity.class.getName(), shown.getComponent().getClassName());
		ErrorActivity report = Robolectric.buildActivity(ErrorActivity.class, shown).setup().get();
		String text = texts(report.getWindow().getDecorView());
		assertTrue(text, text.contains("broken screen"));
		assertTrue(text, text.contains("Crash Version"));
		// Shown once: the start after it finds no report.
		assertNull(shadowOf(app.launch(null)).getNextStartedActivity());

		button(report, "Copy").performClick();
		ClipboardManager clipboard = (ClipboardManager) report.getSystemService(Context.CLIPBOARD_SERVICE);
		assertTrue(clipboard.getText().toString().contains("broken screen"));
		assertEquals("done", ShadowToast.getTextOfLatestToast());

		Application application = RuntimeEnvironment.getApplication();
		button(report, "Submit Report").performClick();
		assertTrue(report.isFinishing());
		assertTrue(AppRun.await(() -> shadowOf(application).peekNextStartedActivity() != null));
		Intent mail = shadowOf(application).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { AppConstants.supportEmail }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("broken screen"));

		ErrorActivity again = Robolectric.buildActivity(ErrorActivity.class, shown).setup().get();
		button(again, "Cancel").performClick();
		assertTrue(again.isFinishing());
		assertNull(shadowOf(application).getNextStartedActivity());
	}

	private static void crash(Throwable e) {
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		assertTrue(handler instanceof CrashHandler);
		try {
			handler.uncaughtException(Thread.currentThread(), e);
		} catch (NullPointerException none) {
			// It hands on to the handler before it, the host's that ends the process; the test JVM has none.
		}
	}

	private static Button button(ErrorActivity activity, String label) {
		return find(activity.getWindow().getDecorView(), label);
	}

	private static Button find(View view, String label) {
		if (view instanceof Button && label.equals(((Button) view).getText().toString()))
			return (Button) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button b = find(((ViewGroup) view).getChildAt(i), label);
				if (b != null)
					return b;
			}
		return null;
	}

	private static String texts(View view) {
		StringBuilder s = new StringBuilder();
		if (view instanceof TextView)
			s.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				s.append(texts(((ViewGroup) view).getChildAt(i)));
		return s.toString();
	}
}
