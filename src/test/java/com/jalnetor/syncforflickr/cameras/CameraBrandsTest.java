package com.jalnetor.syncforflickr.cameras;

import static org.junit.Assert.assertEquals;

import com.jalnetor.syncforflickr.SocialStandIn;
import com.jalnetor.syncforflickr.cameras.model.Brand;
import com.jalnetor.syncforflickr.cameras.model.BrandModels;
import com.jalnetor.syncforflickr.cameras.repository.CameraRepository;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The camera finder's brands and a brand's models (CameraRepository), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CameraBrandsTest {
	private SocialStandIn standIn;
	private String canon;

	@Before
	public void setUp() throws Exception {
		standIn = new SocialStandIn().start();
		canon = standIn.flickr.addCamera("Canon", "Canon EOS 5D", "12.8", "2.5", "Compact Flash");
		standIn.flickr.addCamera("Nikon", "Nikon D70", "6.1", null, null);
	}

	@After
	public void tearDown() {
		standIn.stop();
	}

	@Test
	public void brandsAndTheModelsOfOne() {
		CameraRepository repository = new CameraRepository();
		repository.deleteBrandsCache();
		List<Brand> brands = repository.loadBrands();
		assertEquals(2, brands.size());
		assertEquals("Canon", Brand.findById(brands, canon).name);

		repository.deleteBrandModelsCache(canon);
		BrandModels models = repository.loadBrandModels(canon);
		assertEquals(1, models.cameras.size());
		assertEquals("Canon EOS 5D", models.cameras.get(0).name);
		assertEquals("12.8", models.cameras.get(0).megapixels);
	}
}
