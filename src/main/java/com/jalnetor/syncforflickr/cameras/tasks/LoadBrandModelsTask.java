/*
 * Background task that loads one brand's models through a new CameraRepository and hands the
 * result to a BrandLoadedListener; ModelsFragment passes the brand id as the single parameter via
 * executeParams.
 */
package com.jalnetor.syncforflickr.cameras.tasks;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.cameras.model.BrandLoadedListener;
import com.jalnetor.syncforflickr.cameras.model.BrandModels;
import com.jalnetor.syncforflickr.cameras.repository.CameraRepository;
import com.jalnetor.yura.async.CallbackTask;

public class LoadBrandModelsTask extends CallbackTask<String, Void, BrandModels, BrandLoadedListener> {

	public LoadBrandModelsTask(MyActivity activity, BrandLoadedListener callback) {
		super(activity, callback);
	}

	@Override
	protected BrandModels compute(String... params) throws Throwable {
		// The first parameter goes to loadBrandModels as the brand id; a call with no parameters
		// throws ArrayIndexOutOfBoundsException.
		String brandName = params[0];
		CameraRepository repository = new CameraRepository();
		return repository.loadBrandModels(brandName);
	}

	@Override
	protected void deliverResult(BrandModels result, BrandLoadedListener callback) throws Throwable {
		callback.onBrandLoaded(result);
	}

}
