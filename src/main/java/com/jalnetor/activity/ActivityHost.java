package com.jalnetor.activity;

import android.content.Context;
import android.content.Intent;

public interface ActivityHost extends UiActivity {

	void ui(Runnable action, Runnable onFinalized);

	Context getContext();

	void startActivityForResult(Intent intent, int requestCode, ActivityResultListener callback);
}
