package com.jalnetor.yura.listeners;

import com.jalnetor.yura.customizers.FragmentCustomizer;

/**
 * То же, что FragmentCustomizer.
 */
public interface FragmentListener extends FragmentCustomizer {
}
