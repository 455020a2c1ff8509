/*
 * Callback that receives the brand list once LoadBrandsTask finishes.
 */
package com.jalnetor.syncforflickr.cameras.model;

import java.util.List;

public interface BrandsLoadedListener {

	void onBrandsLoaded(List<Brand> result);

}
