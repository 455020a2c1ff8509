package com.jalnetor.syncforflickr.photostream.fragments;

import com.jalnetor.syncforflickr.entity.types.SourceType;

/** Интересное на Flickr (flickr.interestingness.getList). */
public class InterestingFragment extends PhotostreamFragment {

	public InterestingFragment() {
		super(SourceType.interesting, null);
		showHeader = false;
	}

}
