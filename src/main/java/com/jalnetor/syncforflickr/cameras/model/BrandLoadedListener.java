/*
 * Callback that receives one brand's parsed models once LoadBrandModelsTask finishes.
 */
package com.jalnetor.syncforflickr.cameras.model;

public interface BrandLoadedListener {

	void onBrandLoaded(BrandModels brand);

}
