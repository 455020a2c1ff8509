package com.jalnetor.clouds.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.jalnetor.clouds.listener.AuthCallback;
import com.jalnetor.clouds.listener.PairCallback;
import com.jalnetor.clouds.listener.TokenCallback;
import com.jalnetor.clouds.data.CloudAccount;
import com.jalnetor.clouds.utils.lengthprefix.WebUtils;
import com.jalnetor.commons.threads.ThreadUtils;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.commons.utils.ContextUtils;
import com.jalnetor.commons.utils.WebViewHelper;

public abstract class LoginDialog extends Dialog {

	private final PairCallback dataListener;
	final TokenCallback loginListener;
	Activity activity;
	String password;
	String email;
	AuthCallback cloudListener;
	LoginViewHolder viewHolder;

	public LoginDialog(Activity activity, AuthCallback cloudListener) {
		super(ContextUtils.wrap(activity));
		dataListener = new EmailPasswordListener(this);
		loginListener = new LoginCallbackAdapter(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.activity = activity;
		this.cloudListener = cloudListener;
		setOnDismissListener(new DismissListener(this));
		viewHolder = createViewHolder(activity, cloudListener);
		setupWebView(activity, viewHolder);
	}

	protected void release() {
		if (activity == null)
			return;
		setOnDismissListener(null);
		cloudListener = null;
		if (!activity.isFinishing())
			activity.runOnUiThread(new DismissRunnable(this));
		activity = null;
	}

	protected void setupWebView(Activity activity, LoginViewHolder h) {
		WebUtils.clearCookies(activity);
		h.webView.setWebViewClient(createClient(loginListener));
		WebViewHelper.setProgressClient(h.webView, h.progressBar);
		h.webView.getSettings().setJavaScriptEnabled(true);
		h.webView.addJavascriptInterface(new WebCloudJavaScriptHandler(dataListener), "Android");
		h.webView.loadUrl(getUrl());
	}

	protected abstract String getUrl();

	protected abstract LoginWebViewClient createClient(TokenCallback listener);

	protected LoginViewHolder createViewHolder(Activity activity, AuthCallback cloudListener) {
		View view = CommonUtils.getLayoutInflater((Context) activity).inflate(ResourceIds.layoutIds.layoutId, null);
		setContentView(view);
		return new LoginViewHolder(view);
	}

	protected void fetchAsync(String token) {
		ThreadUtils.start(getClass(), new FetchRunnable(this, token));
	}

	protected CloudAccount fetch(String token) throws Exception {
		// Стандартное поведение
		throw new RuntimeException("NotImplementedException");
	}
}
