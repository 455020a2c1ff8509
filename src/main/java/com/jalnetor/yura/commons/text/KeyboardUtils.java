/*
 * Helpers for EditText fields: reading text as null when empty, hiding the soft keyboard, chaining
 * the keyboard action key across fields and making fields non-focusable.
 */
package com.jalnetor.yura.commons.text;

import static com.jalnetor.yura.commons.helpers.CoreUtils.isEmptyArray;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jalnetor.pub.commons.utils.StringUtils;

public class KeyboardUtils {

    public static final String getText(EditText text, boolean trim) {
        String value = text.getText().toString();
        if (trim) {
            value = value.trim();
        }
        // Empty text gives null; with trim, whitespace-only text does too, so "  " gives null when
        // trimmed and "  " otherwise.
        return StringUtils.isNullOrEmpty(value) ? null : value;
    }

    public static final String getText(EditText text) {
        return getText(text, false);
    }

    public static final void hideKeyboard(Activity activity, EditText... _editTexts) {
        if (isEmptyArray(_editTexts)) {
            return;
        }

        for (int i = 0; i < _editTexts.length; i++) {
            if (_editTexts[i] == null) {
                continue;
            }
            // Null entries are skipped, and focus is cleared before the keyboard is hidden for
            // that field's window.
            _editTexts[i].clearFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(_editTexts[i].getWindowToken(), 0);
        }
    }

    /** Клавиша действия клавиатуры ведёт к следующему полю, а у последнего закрывает клавиатуру. */
    public static final void setupKeyboard(EditText... editTexts) {
        if (isEmptyArray(editTexts)) {
            return;
        }
        for (int i = 0; i < editTexts.length; i++) {
            int action = i < editTexts.length - 1 ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE;
            // Clears the old action bits before OR-ing in the new one, so other IME flags survive;
            // three fields get NEXT, NEXT, DONE.
            editTexts[i].setImeOptions(editTexts[i].getImeOptions() & ~EditorInfo.IME_MASK_ACTION | action);
        }
    }

    public static final void disableEditing(EditText... editText) {
        if (isEmptyArray(editText)) {
            return;
        }
        for (EditText text : editText) {
            text.setFocusable(false);
            text.setClickable(false);
        }
    }
}
