package com.jalnetor.commons;

/** Состояние экрана, которое приложение держит в контейнере служб (CommonUtils.getScreenState). */
public class ScreenState {
}
