/*
 * Static helpers over the android.hardware.Camera API that choose a call path by the SDK level
 * from AppVersion.getSdkVersion(). They cover recording profiles, supported sizes, opening and
 * listing cameras, and display rotation. Below level 9 the platform has no camera ids or
 * CameraInfo, so those paths fall back to one back-facing camera with id 0 and an orientation of
 * -1, meaning unknown. getDisplayOrientation takes facing and sensor angle from
 * getOrientationInfo, and getCameras falls back to getCamerasLegacy; no state is kept between
 * calls.
 */
package com.jalnetor.yura.camera;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.view.Surface;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.AppVersion;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.yura.camera.info.CameraDescriptor;
import com.jalnetor.yura.camera.info.CameraOrientation;
import com.jalnetor.yura.commons.entity.Resolution;

import java.util.List;

public class CameraUtils {
	/**
	 * Returns null when no profile is available. From level 11 hasProfile is checked first.
	 * Otherwise any exception from CamcorderProfile.get is passed to Track.it and swallowed, so
	 * profile stays null.
	 */
	public static CamcorderProfile findProfile(int cameraId, int quality) {
		CamcorderProfile profile = null;

		int sdkVersion = AppVersion.getSdkVersion();
		if (sdkVersion >= 11 && !CamcorderProfile.hasProfile(cameraId, quality)) {
			// HC added CamcorderProfile.hasProfile(int, int).
			return profile;
		}

		try {
			// cameraId added since API level 9.
			profile = sdkVersion < 9 ? CamcorderProfile.get(quality)
					: CamcorderProfile.get(cameraId, quality);
		} catch (Exception e) {
			Track.it(e);
		}

		return profile;
	}

	/**
	 * Average video bits per second per pixel of one frame, using integer division. For example,
	 * 12,000,000 bps at 1920x1080 (2,073,600 pixels) gives 5, because 5.79 is truncated.
	 */
	public static int getBitratePerPixel(CamcorderProfile profile) {
		int frameSize = profile.videoFrameHeight * profile.videoFrameWidth;
		return (profile.videoBitRate / frameSize);
	}

	public static Resolution[] getSupportedSizes(Camera camera) {
		Camera.Parameters p = camera.getParameters();

		List<Camera.Size> list = null;

		// getSupportedVideoSizes exists only from level 11, and it returns null when the camera
		// has no separate video sizes; in both cases the preview sizes are used instead.
		if (AppVersion.getSdkVersion() > 10) {
			list = p.getSupportedVideoSizes();
		}

		if (list == null) {
			list = p.getSupportedPreviewSizes();
		}

		return toSizes(list);
	}

	/**
	 * Copies each Camera.Size into a Resolution in list order; an empty list gives an empty array.
	 */
	public static Resolution[] toSizes(List<Camera.Size> list) {
		Resolution[] sizes = new Resolution[list.size()];
		for (int i = 0; i < sizes.length; i++) {
			Camera.Size s = list.get(i);
			sizes[i] = new Resolution(s);
		}

		return sizes;
	}

	public static Camera openCamera(int cameraId) {
		// -1 marks that no camera with the requested facing was found, and it is rejected before
		// Camera.open is reached.
		if (cameraId == -1) {
			throw new RuntimeException("Can't find camera with specified facing.");
		}

		// Below level 9 Camera.open() takes no id and opens the default back-facing camera, so
		// cameraId is ignored there.
		if (AppVersion.getSdkVersion() > 8) {
			return Camera.open(cameraId);
		} else {
			return Camera.open();
		}
	}

	public static CameraDescriptor[] getCameras(Activity activity) {
		// From level 9 every camera is listed, with its index as cameraId and its facing from
		// CameraInfo.
		if (AppVersion.getSdkVersion() >= 9) {
			int count = Camera.getNumberOfCameras();

			List<CameraDescriptor> list = CommonUtils.newArrayList();

			for (int i = 0; i < count; i++) {
				Camera.CameraInfo info = new Camera.CameraInfo();
				Camera.getCameraInfo(i, info);

				CameraDescriptor c = new CameraDescriptor(i);
				c.facing = info.facing;
				list.add(c);
			}

			return CommonUtils.toTypedArray(list, CameraDescriptor.class);
		}

		return getCamerasLegacy(activity);
	}

	/**
	 * Degrees to rotate the camera image for the current display rotation. The preview flag only
	 * changes the front-camera case, where it undoes the mirror. Example: a front sensor at 270
	 * with display rotation 90 gives (90 + 270) % 360 = 0, and preview keeps 0; at rotation 0 the
	 * result is 270, and preview turns it into 90.
	 */
	public static int getDisplayOrientation(boolean preview, Activity activity, int cameraId) {
		int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		int degrees = 0;

		// A rotation that matches no case leaves degrees at 0.
		switch (rotation) {
		case Surface.ROTATION_0:
			degrees = 0;
			break;
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		}

		// info.facing - whether the camera is front- or back-facing.
		// info.orientation - the orientation of the camera sensor image. The
		// value is the angle that the
		// camera image needs to be rotated clockwise so it shows correctly on
		// the display in its natural orientation
		// (typically, 0, 90, 180, or 270).

		int result = 0;
		CameraOrientation info = getOrientationInfo(cameraId);

		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			result = (degrees + info.orientation) % 360;
			if (preview) {
				// compensate the mirror for the preview
				result = (360 - result) % 360;
			}
		} else {
			// back-facing
			if (info.orientation == -1) {
				// Camera's orientation is unknown.
				result = 0;
			} else {
				// Adding 360 keeps the difference non-negative before the modulo. For example, a
				// back sensor at 90 with display rotation 270 gives (90 - 270 + 360) % 360 = 180.
				result = (info.orientation - degrees + 360) % 360;
			}
		}

		Track.me("Dev", "GetOrientation: %d, Activity rotate: %d. Front camera: %b. onPreview: %b", result, rotation,
				info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT, preview);

		return result;
	}

	/**
	 * Below level 9 no CameraInfo exists, so the result is back-facing with orientation -1, which
	 * getDisplayOrientation turns into 0.
	 */
	private static CameraOrientation getOrientationInfo(int cameraId) {
		CameraOrientation r = new CameraOrientation();

		if (AppVersion.getSdkVersion() > 8) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			Camera.getCameraInfo(cameraId, info);

			r.facing = info.facing;
			r.orientation = info.orientation;
		} else {
			// Assume the camera is always non-front.
			r.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
			// Camera image's orientation is unknown.
			r.orientation = -1;
		}

		return r;
	}

	/**
	 * Reports one back-facing camera with id 0 when the package manager declares the
	 * android.hardware.camera feature, and an empty array otherwise.
	 */
	private static CameraDescriptor[] getCamerasLegacy(Activity activity) {
		PackageManager pm = activity.getPackageManager();
		List<CameraDescriptor> list = CommonUtils.newArrayList();
		if (pm.hasSystemFeature("android.hardware.camera")) {
			CameraDescriptor c = new CameraDescriptor(0);
			c.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
			list.add(c);
		}
		return CommonUtils.toTypedArray(list, CameraDescriptor.class);
	}
}
