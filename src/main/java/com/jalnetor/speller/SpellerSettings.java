package com.jalnetor.speller;

import java.io.File;

/**
 * Настройки проверки орфографии: язык текста, адрес сервиса проверки и путь к родной библиотеке,
 * которая строит запрос к нему (SpellerNative). Адрес по умолчанию — сервис Google; свойство
 * syncforflickr.speller.address (или поле address) направляет проверку на другой сервис, например на подмену.
 * Библиотеку собирает сборка в target/libspeller.so модуля app (путь считается от папки модуля, где Maven
 * запускает тесты); другой путь задаёт свойство syncforflickr.speller.library.
 */
public class SpellerSettings {
	public static final String GOOGLE_SPELL = "https://www.google.com/tbproxy/spell";

	private static final SpellerSettings instance = new SpellerSettings();

	/** Язык текста (lang сервиса); null — английский. */
	public String language;
	public String address = System.getProperty("syncforflickr.speller.address", GOOGLE_SPELL);
	public String library = new File(System.getProperty("syncforflickr.speller.library", "target/libspeller.so"))
	        .getAbsolutePath();

	public static SpellerSettings get() {
		return instance;
	}
}
