package com.jalnetor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.jalnetor.R;
import com.jalnetor.commons.utils.HtmlTextUtils;
import com.jalnetor.editor.bullets.EditorBuffer;

/** Typing, a bullet, a colour from the colour grid, undo and redo, and a smiley from the smileys dialog. */
@RunWith(RobolectricTestRunner.class)
public class EditorControllerTest {

	@Test
	public void editsTextWithBulletsColoursUndoAndSmileys() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MyEditText editText = new MyEditText(activity);
		EditorController controller = EditorController.create(editText, 10);
		EditorBuffer buffer = controller.getEditText();
		Editable text = editText.getText();

		for (char c : "milk".toCharArray())
			buffer.insertAtCursor(String.valueOf(c));
		assertEquals("milk", text.toString());

		// a colour picked from the grid
		ColorGridAdapter colors = new ColorGridAdapter(activity, new ColorPalette(Color.RED, Color.GREEN, Color.BLUE));
		TextView cell = (TextView) colors.getView(1, null, new GridView(activity)).findViewById(R.id.color);
		assertEquals(Color.GREEN, ((ColorDrawable) cell.getBackground()).getColor());
		text.setSpan(new ForegroundColorSpan((Integer) colors.getItem(1)), 0, 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

		controller.getTextHandler().toggleBullets();
		assertEquals(" milk", text.toString());
		assertBullet(text, 0, 5);

		controller.getPresenter().undo();
		assertEquals("milk", text.toString());
		assertEquals(0, text.getSpans(0, text.length(), BulletSpan.class).length);

		controller.getPresenter().redo();
		assertEquals(" milk", text.toString());
		assertBullet(text, 0, 5);
		ForegroundColorSpan colour = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
		assertEquals(Color.GREEN, colour.getForegroundColor());
		assertEquals("milk", text.subSequence(text.getSpanStart(colour), text.getSpanEnd(colour)).toString());

		// a smiley chosen in the dialog goes in at the cursor
		SmilesDialog dialog = new SmilesDialog(activity, new SmileGridAdapter(activity));
		dialog.show();
		GridView grid = (GridView) dialog.findViewById(R.id.grid);
		assertEquals(38, grid.getAdapter().getCount());
		grid.performItemClick(null, 2, 2);
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		SmileItem smile = (SmileItem) dialog.getSelectedItem();
		assertSame(EditorSmileSets.primarySmiles.items.get(2), smile);

		SpannableString image = new SpannableString("\uFFFC");
		image.setSpan(new ImageSpan(activity, smile.imageId), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		buffer.setCursor(buffer.length());
		buffer.insertAtCursor(image);
		assertEquals(" milk\uFFFC", text.toString());
		assertEquals(5, text.getSpanStart(text.getSpans(0, text.length(), ImageSpan.class)[0]));

		controller.getPresenter().undo();
		assertEquals(" milk", text.toString());
		assertEquals(0, text.getSpans(0, text.length(), ImageSpan.class).length);
		assertBullet(text, 0, 5);
	}

	@Test
	public void bulletedLinesGoToHtmlAsListItemsAndComeBack() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		MyEditText editText = new MyEditText(activity);
		EditorController controller = EditorController.create(editText, 10);
		controller.getEditText().insertAtCursor("Boats");
		controller.getTextHandler().toggleBullets();

		String html = HtmlTextUtils.toHtml(editText.getText(), editText);
		assertTrue(html, html.contains("<li dir=\"ltr\"> Boats</li>"));
		Spanned back = HtmlTextUtils.fromHtml(html, null, null, editText);
		assertEquals("Boats", back.toString().trim());
		assertBullet(back, 0, 6);
	}

	private static void assertBullet(Spanned text, int start, int end) {
		BulletSpan[] bullets = text.getSpans(0, text.length(), BulletSpan.class);
		assertEquals(1, bullets.length);
		assertEquals(start, text.getSpanStart(bullets[0]));
		assertEquals(end, text.getSpanEnd(bullets[0]));
	}
}
