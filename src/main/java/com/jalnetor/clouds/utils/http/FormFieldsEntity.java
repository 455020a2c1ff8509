package com.jalnetor.clouds.utils.http;

import java.util.TreeMap;

/** Тело POST-запроса, которое помнит свои поля формы (имя -- значение). */
public interface FormFieldsEntity {

	TreeMap<String, String> getFields();
}
