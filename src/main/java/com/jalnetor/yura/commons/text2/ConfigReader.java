package com.jalnetor.yura.commons.text2;

import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.text.StyledAttributes;

/**
 * Читает по порядку значения атрибутов attributes из стиля style приложения (настройки, которые
 * ресурсы задают по-разному для разных экранов).
 */
public class ConfigReader extends StyledAttributes {

	public ConfigReader(int style, int[] attributes) {
		super(ResourceHelper.getContext().obtainStyledAttributes(style, attributes));
	}

	public void close() {
		recycle();
	}
}
