package com.jalnetor.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Построение видов в коде цепочкой вызовов: вид, его размеры, отступы, текст, правила раскладки.
 * Его же имена в пакетах layout, ui и fluent (их вызывающие импортируют этот класс).
 */
public class ViewBuilder {
	private final View view;

	protected ViewBuilder(View view) {
		this.view = view;
	}

	// Начало цепочки.

	public static ViewBuilder of(View view) {
		return new ViewBuilder(view);
	}

	public static ViewBuilder wrap(View view) {
		return of(view);
	}

	/** Добавляет child последним в parent. */
	public static ViewBuilder of(ViewGroup parent, View child) {
		parent.addView(child);
		return new ViewBuilder(child);
	}

	public static ViewBuilder add(ViewGroup parent, View child) {
		return of(parent, child);
	}

	public static ViewBuilder insert(ViewGroup parent, int index, View child) {
		parent.addView(child, index);
		return new ViewBuilder(child);
	}

	public static ViewBuilder addChild(ViewBuilder parent, View child) {
		return of(parent.asViewGroup(), child);
	}

	public static ViewBuilder append(ViewBuilder parent, View child) {
		return addChild(parent, child);
	}

	public static ViewBuilder from(ViewBuilder parent, View child) {
		return addChild(parent, child);
	}

	// Результат.

	public View build() {
		return view;
	}

	public View view() {
		return view;
	}

	public View getView() {
		return view;
	}

	public Context getContext() {
		return view.getContext();
	}

	public ViewGroup asViewGroup() {
		return (ViewGroup) view;
	}

	public TextView asTextView() {
		return (TextView) view;
	}

	/** Дальше цепочка обращается к виду как к тексту. */
	public ViewBuilder asText() {
		asTextView();
		return this;
	}

	// Размеры и раскладка.

	private ViewGroup.LayoutParams params() {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(params);
		}
		return params;
	}

	private ViewBuilder apply(ViewGroup.LayoutParams params) {
		view.setLayoutParams(params);
		return this;
	}

	public ViewBuilder width(int width) {
		ViewGroup.LayoutParams params = params();
		params.width = width;
		return apply(params);
	}

	public ViewBuilder height(int height) {
		ViewGroup.LayoutParams params = params();
		params.height = height;
		return apply(params);
	}

	public ViewBuilder setWidth(int width) {
		return width(width);
	}

	public ViewBuilder setHeight(int height) {
		return height(height);
	}

	public ViewBuilder fillWidth() {
		return width(ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public ViewBuilder fillHeight() {
		return height(ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public ViewBuilder wrapContentWidth() {
		return width(ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public ViewBuilder wrapContentHeight() {
		return height(ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private LinearLayout.LayoutParams linearParams() {
		ViewGroup.LayoutParams params = params();
		if (params instanceof LinearLayout.LayoutParams)
			return (LinearLayout.LayoutParams) params;
		return params instanceof ViewGroup.MarginLayoutParams ? new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) params) : new LinearLayout.LayoutParams(params);
	}

	private RelativeLayout.LayoutParams relativeParams() {
		ViewGroup.LayoutParams params = params();
		if (params instanceof RelativeLayout.LayoutParams)
			return (RelativeLayout.LayoutParams) params;
		return params instanceof ViewGroup.MarginLayoutParams ? new RelativeLayout.LayoutParams((ViewGroup.MarginLayoutParams) params) : new RelativeLayout.LayoutParams(params);
	}

	/** Вес в родителе LinearLayout. */
	public ViewBuilder weight(float weight) {
		LinearLayout.LayoutParams params = linearParams();
		params.weight = weight;
		return apply(params);
	}

	public ViewBuilder marginTop(int margin) {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) params();
		params.topMargin = margin;
		return apply(params);
	}

	/** Правило RelativeLayout относительно родителя. */
	public ViewBuilder addRule(int verb) {
		RelativeLayout.LayoutParams params = relativeParams();
		params.addRule(verb);
		return apply(params);
	}

	/** Правило RelativeLayout относительно вида anchorId. */
	public ViewBuilder addAnchoredRule(int verb, int anchorId) {
		RelativeLayout.LayoutParams params = relativeParams();
		params.addRule(verb, anchorId);
		return apply(params);
	}

	/** Расположение детей LinearLayout: 0 — в строку, 1 — в столбец. */
	public ViewBuilder orientation(int orientation) {
		((LinearLayout) view).setOrientation(orientation);
		return this;
	}

	/** Выравнивание содержимого (LinearLayout, RelativeLayout или текст). */
	public ViewBuilder gravity(int gravity) {
		if (view instanceof LinearLayout)
			((LinearLayout) view).setGravity(gravity);
		else if (view instanceof RelativeLayout)
			((RelativeLayout) view).setGravity(gravity);
		else
			((TextView) view).setGravity(gravity);
		return this;
	}

	public ViewBuilder padding(int padding) {
		view.setPadding(padding, padding, padding, padding);
		return this;
	}

	public ViewBuilder paddingTop(int padding) {
		view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), view.getPaddingBottom());
		return this;
	}

	// Свойства вида.

	public ViewBuilder id(int id) {
		view.setId(id);
		return this;
	}

	public ViewBuilder focusable(boolean focusable) {
		view.setFocusable(focusable);
		return this;
	}

	public ViewBuilder backgroundColor(int color) {
		view.setBackgroundColor(color);
		return this;
	}

	public ViewBuilder setOnClickListener(View.OnClickListener listener) {
		view.setOnClickListener(listener);
		return this;
	}

	public ViewBuilder scrollbars(boolean vertical) {
		view.setVerticalScrollBarEnabled(vertical);
		return this;
	}

	// Текст.

	public ViewBuilder text(CharSequence text) {
		asTextView().setText(text);
		return this;
	}

	public ViewBuilder textColor(int color) {
		asTextView().setTextColor(color);
		return this;
	}

	/** Размер текста в sp. */
	public ViewBuilder textSize(float size) {
		asTextView().setTextSize(size);
		return this;
	}


	// Картинка.

	public ViewBuilder image(Drawable drawable) {
		((ImageView) view).setImageDrawable(drawable);
		return this;
	}

	public ViewBuilder scaleType(ImageView.ScaleType scaleType) {
		((ImageView) view).setScaleType(scaleType);
		return this;
	}
	public ViewBuilder marginLeft(int margin) {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) params();
		params.leftMargin = margin;
		return apply(params);
	}

	public ViewBuilder paddingLeft(int padding) {
		view.setPadding(padding, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
		return this;
	}

	public ViewBuilder paddingRight(int padding) {
		view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), padding, view.getPaddingBottom());
		return this;
	}

	public ViewBuilder setScaleType(ImageView.ScaleType scaleType) {
		return scaleType(scaleType);
	}

	public ViewBuilder setBackground(Drawable background) {
		view.setBackground(background);
		return this;
	}

	public ViewBuilder setTag(Object tag) {
		view.setTag(tag);
		return this;
	}

	/** Длинный текст прокручивается внутри вида (true) или нет. */
	public ViewBuilder scrollable(boolean scrollable) {
		asTextView().setMovementMethod(scrollable ? android.text.method.ScrollingMovementMethod.getInstance() : null);
		return this;
	}
}
