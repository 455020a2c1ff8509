package com.jalnetor.yura.commons.validation;

import com.jalnetor.yura.commons.dialog.Dialogs;

/** = {@link Dialogs}. */
public class InputValidator extends Dialogs {
}
