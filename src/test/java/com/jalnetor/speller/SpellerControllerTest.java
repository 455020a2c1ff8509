package com.jalnetor.speller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Layout;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import com.jalnetor.R;
import com.jalnetor.activity.MyActivity;

import standin.speller.SpellerStandIn;

/**
 * A text with two misspelled words goes to the stand-in spell service (request built by the JNI library): both words
 * get a SuggestionSpan, and a tap on one opens the popup whose first suggestion replaces it. The library is the one
 * the build makes (app/target/libspeller.so, SpellerSettings.library's default path from the module folder, where
 * Maven runs the tests). Native graphics: the tap finds the word by real text widths.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpellerControllerTest {
	private SpellerStandIn speller;

	@Before
	public void setUp() throws Exception {
		speller = new SpellerStandIn(Arrays.asList("the", "quick", "brown", "fox", "jumps", "over", "lazy", "dog"));
		SpellerSettings.get().address = speller.start();
	}

	@After
	public void tearDown() {
		speller.stop();
	}

	@Test
	public void marksTwoMisspelledWordsAndReplacesOneThroughThePopup() throws Exception {
		ActivityController<MyActivity> screenController = Robolectric.buildActivity(MyActivity.class).create();
		MyActivity activity = screenController.get();
		LinearLayout screen = new LinearLayout(activity);
		screen.setOrientation(LinearLayout.VERTICAL);
		EditText editText = new EditText(activity);
		ProgressBar progress = new ProgressBar(activity);
		screen.addView(editText, new LinearLayout.LayoutParams(-1, -2));
		screen.addView(progress);
		activity.setContentView(screen);
		screenController.start().resume().visible();
		editText.setText("The quikc brown fox jumsp over the lazy NASA dog");

		SpellerController controller = new SpellerController(activity, editText, progress);
		SuggestionPopup popup = new SuggestionPopup(activity, editText, controller);
		popup.startSpellCheck();

		Editable text = editText.getText();
		SuggestionSpan[] spans = new SuggestionSpan[0];
		for (int i = 0; i < 500 && spans.length == 0; i++) {
			Thread.sleep(10);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			spans = text.getSpans(0, text.length(), SuggestionSpan.class);
		}
		// "NASA" is not in the word list, but the request asks to skip words in capitals
		assertEquals(2, spans.length);
		assertEquals("quikc", word(text, spans[0]));
		assertEquals("jumsp", word(text, spans[1]));
		assertEquals(Arrays.asList("quick"), Arrays.asList(spans[0].getSuggestion().words));
		assertEquals(Arrays.asList("jumps"), Arrays.asList(spans[1].getSuggestion().words));

		// a tap on "jumsp" opens the popup of its suggestions; choosing the first one replaces the word
		tap(editText, text.getSpanStart(spans[1]) + 2);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		assertTrue(popup.popupWindow.isShowing());
		ListView list = (ListView) popup.popupWindow.getContentView().findViewById(R.id.list);
		assertEquals("jumps", list.getAdapter().getItem(0));
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Shadows.shadowOf(Looper.getMainLooper()).idle();

		assertEquals("The quikc brown fox jumps over the lazy NASA dog", text.toString());
		assertEquals(1, text.getSpans(0, text.length(), SuggestionSpan.class).length);
		assertFalse(popup.popupWindow.isShowing());
	}

	private static void tap(EditText editText, int offset) {
		Layout layout = editText.getLayout();
		int line = layout.getLineForOffset(offset);
		float x = layout.getPrimaryHorizontal(offset) + editText.getTotalPaddingLeft() - editText.getScrollX();
		float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2 + editText.getTotalPaddingTop()
		        - editText.getScrollY();
		long now = SystemClock.uptimeMillis();
		editText.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		editText.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	private static String word(Editable text, Object span) {
		return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
	}
}
