package com.jalnetor.yura.controls.buttonsbar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.view.View;

import com.jalnetor.yura.R;

import java.util.ArrayList;
import java.util.List;

/** The bar tells its listener which of its buttons was pressed. */
@RunWith(RobolectricTestRunner.class)
public class ButtonsBarLayoutTest {

	@Test
	public void reportsThePressedButton() {
		ButtonsBarLayout bar = new ButtonsBarLayout(RuntimeEnvironment.getApplication());
		final List<ButtonType> pressed = new ArrayList<ButtonType>();
		bar.setOnBarButtonClickListener(new ButtonsBarListener() {
			@Override
			public void onBarButtonClick(View v, ButtonType type) {
				pressed.add(type);
			}
		});

		bar.findViewById(R.id.cancel_button).performClick();
		bar.findViewById(R.id.ok_button).performClick();

		assertEquals(2, pressed.size());
		assertEquals(ButtonType.negative, pressed.get(0));
		assertEquals(ButtonType.positive, pressed.get(1));
	}
}
