package com.jalnetor.yura.controls.buttonsbar;

/**
 * То же, что OnBarButtonClickListener.
 */
public interface ButtonsBarListener extends OnBarButtonClickListener {
}
