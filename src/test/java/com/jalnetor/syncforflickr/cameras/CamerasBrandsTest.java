package com.jalnetor.syncforflickr.cameras;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.jalnetor.syncforflickr.AppRun;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.cameras.model.Brand;
import com.jalnetor.syncforflickr.cameras.model.Camera;
import com.jalnetor.syncforflickr.cameras.ui.ModelsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The camera finder from the main screen's menu: the brands, and a tapped brand's models. */
@RunWith(RobolectricTestRunner.class)
public class CamerasBrandsTest {
	private final AppRun app = new AppRun();

	@Before
	public void setUp() throws Exception {
		app.start();
		app.flickr.addCamera("Canon", "Canon EOS 5D", "12.8", "2.5", "Compact Flash");
		app.flickr.addCamera("Nikon", "Nikon D70", "6.1", null, null);
	}

	@After
	public void tearDown() {
		app.stop();
	}

	@Test
	public void listsTheBrandsAndABrandsModels() throws Exception {
		app.launch(null);
		app.activity.onOptionsItemSelected(shadowOf(app.activity).getOptionsMenu().findItem(R.id.menu_brands_of_cameras));
		CamerasBrandsActivity finder = AppRun.next(app.activity, true);
		assertEquals("Camera brands", finder.getTitle());
		Fragment brands = finder.getSupportFragmentManager().getFragments().get(0);
		ListView list = (ListView) brands.getView().findViewById(R.id.list_view);
		AppRun.await(() -> list.getCount() == 2);
		int nikon = ((Brand) list.getItemAtPosition(0)).name.equals("Nikon") ? 0 : 1;
		assertEquals("Nikon", ((Brand) list.getItemAtPosition(nikon)).name);

		list.performItemClick(null, nikon, nikon);
		AppRun.idle();
		Fragment models = finder.getSupportFragmentManager().findFragmentById(R.id.activity_models);
		ListView modelList = (ListView) ((ModelsFragment) models).getView().findViewById(R.id.list_view);
		AppRun.await(() -> modelList.getCount() == 1);
		Camera d70 = (Camera) modelList.getItemAtPosition(0);
		assertEquals("Nikon D70", d70.name);
		assertEquals("6.1", d70.megapixels);
	}
}
