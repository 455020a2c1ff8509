/*
 * Supplies the fragment FragmentHelper.addProvidedFragment adds when its default container is
 * empty.
 */
package com.jalnetor.yura.commons.helpers.interfaces;

import android.support.v4.app.Fragment;

public interface FragmentProvider {

	Fragment createFragment();
}
