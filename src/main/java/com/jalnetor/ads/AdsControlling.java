package com.jalnetor.ads;

import android.view.ViewGroup;

import java.util.List;

/**
 * Controls a set of ads: renders by position, pauses, resumes, tracks visible indices, and reports
 * its mode.
 */
public interface AdsControlling {
	void render(int position, ViewGroup parent);

	void pauseAds();

	void resumeAds();

	void onVisibleAdIdxChange(List<Integer> idx);

	AdMode getAdMode();
}
