package com.jalnetor.syncforflickr.cameras.repository;

/** The camera repository under the name the photo details use. */
public class BrandRepository extends CameraRepository {
}
