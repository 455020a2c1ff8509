package com.jalnetor.yura.commons.text2;

import android.content.Context;
import android.util.AttributeSet;

import com.jalnetor.yura.commons.text.StyledAttributes;

/** = {@link StyledAttributes}. */
public class TypedAttributes extends StyledAttributes {

	public TypedAttributes(Context context, AttributeSet attrs, int[] attributes, int defStyle) {
		super(context, attrs, attributes, defStyle);
	}
}
