/*
 * Helpers for the file list. They decide whether an entry passes the browser's filters, supply a
 * shared folders-first name comparator, and measure the bottom gap and the popup size. They also
 * compare names without regard to case and match cloud accounts by path. Every method is static,
 * and the only state is the lazily created comparator.
 */
package com.jalnetor.filebrowser.util;

import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewParent;

import com.jalnetor.R;
import com.jalnetor.clouds.model.Folder;
import com.jalnetor.filebrowser.entity.FileBrowserParams;
import com.jalnetor.filebrowser.preference.AppPreferences;
import com.jalnetor.filebrowser.utils.DisplayUtils;
import com.jalnetor.filebrowser.utils.PathUtils;
import com.jalnetor.filebrowser.utils.ViewUtils;
import com.jalnetor.pub.commons.utils.StringUtils;

import java.io.File;
import java.util.Comparator;
import java.util.List;

public class FileListUtils {

	public static boolean isAcceptedFile(FileBrowserParams params, boolean isDirectory, String fileName) {
		if (isDirectory) {
			// Directories are accepted only in display modes 3 and 2, and the filters never apply
			// to them.
			return params.displayMode == 3 || params.displayMode == 2;
		} else {
			if (params.fileTypeFilter == null && params.extensionFilters == null) {
				return true;
			} else {
				// A matching extension accepts the file at once. Otherwise the content type filter
				// decides, and a file that matches neither filter, or whose type is unknown, is
				// rejected.
				if (params.extensionFilters != null) {
					for (String ext : params.extensionFilters) {
						if (fileName.endsWith(ext)) {
							return true;
						}
					}
				}
				if (params.fileTypeFilter != null) {
					String contentType = PathUtils.getContentType(fileName);
					if (!StringUtils.isNullOrEmpty(contentType)) {
						return contentType.contains(params.fileTypeFilter);
					}
				}
			}
			return false;
		}
	}

	private static Comparator<File> comparator = null;

	/**
	 * Created on the first call and then shared by every caller.
	 */
	public static Comparator<File> getComparator() {
		if (comparator == null) {
			comparator = new FileNameComparator();
		}
		return comparator;
	}

	/**
	 * Walks up the parents to the view with id fbrowse_layout_main, or to the topmost View if
	 * there is none. It returns how much taller the display is than that view, but only when the
	 * view is offset from the top.
	 */
	public static int getBottomSpace(View root) {
		View top = root;
		View next = top;
		// Climb up to the main browser layout (or the topmost view).
		while (true) {
			// The loop ends when the parent is not a View, which happens at the root; next then
			// holds the last View reached.
			ViewParent parent = top.getParent();
			if (!(parent instanceof View)) {
				break;
			}
			next = (View) parent;
			if (next == null) {
				break;
			}
			top = next;
			if (next.getId() != R.id.fbrowse_layout_main) {
				continue;
			}
			next = top;
			break;
		}
		int topCoordinate = next.getTop();
		int result = 0;
		// The result is 0 when the view sits at the top or is at least as tall as the display. For
		// example, a display of 1920 with a view of 1800 at top 60 gives 120.
		if (topCoordinate > 0) {
			int displayHeight = DisplayUtils.getDisplayMetrics().heightPixels;
			int mainHeight = next.getMeasuredHeight();
			if (topCoordinate > 0 && displayHeight > mainHeight) {
				result = displayHeight - mainHeight;
			}

		}
		return result;
	}

	public static Point measurePopupSize(List<String> texts) {

		Paint p = new Paint();
		p.setTypeface(Typeface.DEFAULT_BOLD);
		p.setTextSize(AppPreferences.getInstance().getTextSize());

		Point sz = new Point();
		Rect bounds = new Rect();

		int maxWidth = 0;
		for (String text : texts) {
			p.getTextBounds(text, 0, text.length(), bounds);
			sz.x = bounds.width();
			if (sz.x > maxWidth) {
				maxWidth = sz.x;
			}
		}

		// Width is the widest bold text plus a fixed 73 dp. Height is fixed at 35 dp, or 36 dp on
		// low-density screens.
		sz.x = maxWidth + ViewUtils.dpToPx(73);
		sz.y = ViewUtils.dpToPx(DisplayUtils.getDensityDpi() == DisplayMetrics.DENSITY_LOW ? 36 : 35);

		return sz;
	}

	/**
	 * Compare the 2 names ignoring the case.
	 * 
	 * @param name1
	 *            a name.
	 * @param name2
	 *            another name.
	 * @return -1, 0 or 1 depending if the first name is lower, equal or higher than the second one.
	 */
	public static int compareNamesIgnoreCase(String name1, String name2) {
		// Characters are compared after lowercasing, only up to the shorter length. When one name
		// is a prefix of the other, the lengths decide, so "ab" against "ABC" gives -1.
		int length = Math.min(name1.length(), name2.length());
		String lower1 = name1.toLowerCase();
		String lower2 = name2.toLowerCase();

		for (int i = 0; i < length; i++) {
			char char1 = lower1.charAt(i);
			char char2 = lower2.charAt(i);
			if (char1 < char2) {
				return -1;
			}
			if (char1 > char2) {
				return 1;
			}
		}
		// If the first names all characters are the same at the beginning of the second name, then the shorter name
		// is lower than the second one.
		int d = lower1.length() - lower2.length();
		if (d > 0) {
			d = 1;
		}
		if (d < 0) {
			d = -1;
		}
		return d;
	}

	/**
	 * Two nulls count as the same account; one null does not. Otherwise accounts match when their
	 * paths are equal.
	 */
	public static boolean isSameAccount(Folder first, Folder second) {
		if (first == null && second == null) {
			return true;
		}
		if (first == null || second == null) {
			return false;
		}
		return first.path.equals(second.path);
	}

}
