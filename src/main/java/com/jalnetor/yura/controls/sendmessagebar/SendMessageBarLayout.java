/*
 * Composite message-entry bar that inflates its child layout into itself. Outside the layout
 * editor it then finds the message field, send button and text label, starts in edit mode, and
 * applies the optional src, text and hint XML attributes. A click on the send button reads the
 * field and calls sendMessage. sendMessage rejects blank input with an alert, forwards the text to
 * the registered listener, clears the field and hides the keyboard. Setters let callers change the
 * mode, label text, hint, field text and button image afterwards.
 */
package com.jalnetor.yura.controls.sendmessagebar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnetor.yura.R;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.edit.EditTextHelper;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.validation.InputValidator;

public class SendMessageBarLayout extends RelativeLayout {

	private OnSendMessageListener listener;
	private ImageView sendButton;
	private TextView sendTextView;
	/**
	 * Package-visible so SendButtonClickListener can read the entered text; it stays null in the
	 * layout editor because initView returns before the lookups.
	 */
	EditText messageEdit;

	public SendMessageBarLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	public SendMessageBarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public SendMessageBarLayout(Context context) {
		super(context);
		initView(context, null);
	}

	public void setSendBarType(SendBarType type) {
		// Each mode comparison drives a different group: the edit comparison feeds the
		// invisibility call for the field and button, and the text comparison feeds the gone call
		// for the label.
		ViewHelper.setViewsInvisible(type == SendBarType.edit, sendButton, messageEdit);
		ViewHelper.setViewsGone(type == SendBarType.text, sendTextView);
	}

	public void setText(CharSequence text) {
		CoreUtils.setTextSafe(sendTextView, text);
	}

	public void setText(int textId) {
		setText(ResourceHelper.getString(textId));
	}

	public final void setMessageHint(CharSequence hint) {
		messageEdit.setHint(hint);
	}

	public final void setMessageHint(int textId) {
		setMessageHint(ResourceHelper.getString(textId));
	}

	public void setMessage(CharSequence text) {
		CoreUtils.setTextSafe(messageEdit, text);
	}

	public void setSendImageDrawable(Drawable drawable) {
		sendButton.setImageDrawable(drawable);
	}

	public void setSendImageDrawable(int resId) {
		setSendImageDrawable(ResourceHelper.getDrawable(resId));
	}

	public void setOnSendMessageListener(OnSendMessageListener listener) {
		this.listener = listener;
	}

	public void hideKeyboard() {
		// The context is cast to Activity, so a bar created from any other kind of context throws
		// ClassCastException here, including on every successful send.
		EditTextHelper.hideKeyboard((Activity) getContext(), messageEdit);
	}

	/**
	 * Order matters here. Blank text stops at the alert. With no listener the text is dropped and
	 * the field keeps its contents. The field is cleared and the keyboard hidden only after the
	 * listener has run.
	 */
	protected void sendMessage(String text) {
		if (InputValidator.alertIfBlank(getContext(), text))
			return;

		if (listener == null)
			return;

		listener.onMessageSend(text);

		messageEdit.setText(null);
		hideKeyboard();
	}

	/**
	 * Field initialisers run after super() and before the rest of the constructor body, so this
	 * listener already exists when initView attaches it.
	 */
	private final OnClickListener sendClickListener = new SendButtonClickListener(this);

	private void initView(Context context, AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as the root attaches the layout's views as children of the bar
		// itself.
		View view = inflater.inflate(R.layout.send_message_layout, this);

		// In the layout editor only the inflated layout is shown; lookups, click wiring and
		// attribute handling are skipped.
		if (isInEditMode())
			return;

		messageEdit = (EditText) CoreUtils.findView(view, R.id.message);
		sendButton = (ImageView) CoreUtils.findView(view, R.id.send);

		sendButton.setOnClickListener(sendClickListener);

		sendTextView = (TextView) CoreUtils.findView(view, R.id.text);

		// Every bar starts in edit mode before its XML attributes are applied.
		setSendBarType(SendBarType.edit);

		if (attrs != null) {
			TypedArray a = null;

			try {
				// Indexes into the returned array follow this request order: 0 is src, 1 is text
				// and 2 is hint.
				a = context.obtainStyledAttributes(attrs,
						new int[] {
								android.R.attr.src,
								android.R.attr.text,
								android.R.attr.hint,
								});

				String messageHint = a.getString(2);

				if (messageHint != null)
					setMessageHint(messageHint);

				String schemaName = "http://schemas.android.com/apk/res/android";
				// The src drawable is read as a raw resource id from the android namespace, not
				// from the typed array; 0 means no id was found and keeps the layout's image.
				int srcId = attrs.getAttributeResourceValue(schemaName, "src", 0);

				if (srcId != 0)
					setSendImageDrawable(ResourceHelper.getDrawable(srcId));

				String text = a.getString(1);

				if (text != null)
					setText(text);
			} finally {
				// Recycling in finally releases the TypedArray even when a setter or lookup
				// throws.
				if (a != null)
					a.recycle();
			}
		}
	}
}
