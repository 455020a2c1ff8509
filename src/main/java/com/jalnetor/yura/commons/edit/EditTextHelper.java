package com.jalnetor.yura.commons.edit;

import com.jalnetor.yura.commons.text.KeyboardUtils;

/** = {@link KeyboardUtils}. */
public class EditTextHelper extends KeyboardUtils {
}
