package com.jalnetor.commons.utils;

import android.app.Dialog;

public class DialogUtils {

	/** Окно задачи не закрывается случайным касанием вне его: отмена — только кнопкой «Назад». */
	public static void prepare(Dialog dialog) {
		dialog.setCanceledOnTouchOutside(false);
	}

	/** Закрывает окно, если оно ещё на экране. */
	public static void dismiss(Dialog dialog) {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
	}
}
