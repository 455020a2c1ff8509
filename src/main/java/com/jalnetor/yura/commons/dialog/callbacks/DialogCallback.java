package com.jalnetor.yura.commons.dialog.callbacks;

/**
 * То же, что ActionCallback: диалог сообщения закрыт.
 */
public interface DialogCallback extends ActionCallback {
}
