/*
 * A bottom bar that expands from its button row to expandedHeight to show a detail fragment, and
 * collapses back. Button changes reach BarSelectionListener, which calls selectIndex, hideBar or
 * postPosition. Opening posts a move-up event, hides the container and tells barListener false;
 * collapsing does the reverse. selectedIndex of -1 means closed. The heights come from the
 * parent's size reports, and adjustHeight shrinks an open type C panel while the visible window is
 * shorter.
 */
package com.jalnetor.syncforflickr.filesviewer.views.bottombar;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.entity.enums.PhotoSection;
import com.jalnetor.syncforflickr.filesviewer.models.moves.MoveDirection;
import com.jalnetor.syncforflickr.filesviewer.models.moves.MoveItemEvent;
import com.jalnetor.syncforflickr.filesviewer.models.items.PositionItem;
import com.jalnetor.syncforflickr.filesviewer.fragment.details.CommentsFragment;
import com.jalnetor.syncforflickr.filesviewer.fragment.details.PhotoInfoFragment;
import com.jalnetor.syncforflickr.filesviewer.fragment.details.LoaderFragment;
import com.jalnetor.syncforflickr.filesviewer.model2.PhotoDataSource;
import com.jalnetor.yura.anim.HeightAnimation;
import com.jalnetor.yura.commons.factory.Factory;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.controls.sizechanged.MyRelativeLayout;
import com.jalnetor.yura.listeners.SizeChangeListener;

public class FilesViewerBottomBar extends LinearLayout {

	public FilesViewerBottomBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FilesViewerBottomBar(Context context) {
		super(context);
		init(context);
	}

	@TargetApi(11)
	public FilesViewerBottomBar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Undoes the layout registration made in init and drops the references to the data source and
	 * fragment manager.
	 */
	public void release() {
		ViewHelper.removeLayoutListener(this, layoutListener);
		dataProvider = null;
		fragmentManager = null;
	}

	/**
	 * Must be called before any selection or collapse, because hideBar and setSelectedIndex use
	 * the container and listener without null checks.
	 */
	public void setDependencies(ViewGroup view,
			BatchBlock<Boolean> barListener, PhotoDataSource dataProvider) {
		this.container = view;
		this.barListener = barListener;
		this.dataProvider = dataProvider;
	}

	/**
	 * Types 3 and 2 build the info and comments fragments with their sections; any other type
	 * comes from Factory with a null section. The fragment receives the title and the data
	 * source's value for that section before it is shown.
	 */
	public void openPanel(int type, String title) {
		LoaderFragment fragment;
		PhotoSection section = null;
		if (type == 3) {
			fragment = new PhotoInfoFragment(dataProvider.getId());
			section = PhotoSection.photoDescription;
		} else if (type == 2) {
			fragment = new CommentsFragment();
			section = PhotoSection.photoComments;
		} else
			fragment = (LoaderFragment) Factory.create(type);
		fragment.setSource(title, dataProvider.getValue(section), section);
		showFragment(fragment);
	}

	public boolean isPanelOpen() {
		return selectedIndex != -1;
	}

	/**
	 * Returns false only when asked to deselect while no panel is open; otherwise it returns true.
	 * An open panel is first collapsed and all button flags are cleared. deselect is passed on as
	 * keepSelection, so it also posts a move-down event.
	 */
	public boolean hidePanel(boolean deselect) {
		if (deselect && selectedIndex == -1)
			return false;
		if (selectedIndex != -1) {
			hideBar(true, deselect);
			buttonsBar.clearAllSelected();
		}
		return true;
	}

	public void setButtonText(String text, int index) {
		buttonsBar.setButtonLabel(text, index);
	}

	public void setButtonImage(int imageId, int index) {
		buttonsBar.setButtonIcon(imageId, index);
	}

	/**
	 * Reopens type C without the height animation: the index, the move-up event, the listener call
	 * and the hidden container all happen, but the bar's height is left as it is.
	 */
	public void restoreSelection() {
		BottomButton button = buttonsBar
				.select(FilesViewerButtonsBar.SELECT_TYPE_C);
		postPosition(button.id);
		setSelectedIndex(button.id, false);
	}

	/**
	 * The parent must be a MyRelativeLayout; its size reports set expandedHeight and fullHeight.
	 */
	@Override
	protected void onAttachedToWindow() {
		CoreUtils.<MyRelativeLayout> cast(getParent()).sizeChangedListeners
				.add(sizeListener);
		super.onAttachedToWindow();
	}

	protected void selectIndex(int id) {
		setSelectedIndex(id, true);
	}

	/**
	 * selectedIndex is reset before animating, so isPanelOpen is false at once and adjustHeight
	 * stops acting. The container fades in over 700 ms. alsoSelect chooses a 250 ms collapse
	 * instead of 400 ms, keepSelection posts a move-down event, and the listener is told true.
	 */
	protected void hideBar(boolean alsoSelect, boolean keepSelection) {
		HeightAnimation anim = new HeightAnimation(this, expandedHeight,
				buttonsHeight);
		selectedIndex = -1;
		anim.setAnimationListener(hideDownListener);
		AlphaAnimation animation = new AlphaAnimation(0, 1);
		animation.setDuration(700);
		ViewHelper.setVisibleOrGone(container, true);
		container.setAnimation(animation);
		animation.start();
		runAnimation(anim, alsoSelect);
		if (keepSelection)
			new MoveItemEvent(MoveDirection.moveDown, false).post();
		barListener.process(true);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.v_files_viewer_bottom_bar, this);
		if (isInEditMode())
			return;
		buttonsBar = CoreUtils.findView(view,
				R.id.FilesViewerImageBottomBar_buttonsBar);
		buttonsBar.setListener(selectionListener);
		fragmentHolder = CoreUtils.findView(view,
				R.id.FilesViewerImageBottomBar_fragmentHolder);
		// Field initializers have already run, so layoutListener and selectionListener exist here.
		// The context must be a FragmentActivity for this cast.
		getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		fragmentManager = ((FragmentActivity) context)
				.getSupportFragmentManager();
	}

	// Shrinks the panel while the visible window area gets smaller (e.g. soft keyboard shown).
	final void adjustHeight() {
		// Only an open type C panel that isn't animating is resized.
		if (selectedIndex != FilesViewerButtonsBar.SELECT_TYPE_C || animating)
			return;
		Rect r = new Rect();
		getWindowVisibleDisplayFrame(r);
		// The first frame, and any frame of a different width such as after rotation, becomes the
		// baseline; only a height change at the same width resizes the panel.
		if (windowFrame == null || r.width() != windowFrame.width())
			windowFrame = r;
		else {
			int h = r.height();
			int parentH = windowFrame.height();
			RelativeLayout.LayoutParams lp = getParams();
			int newH;
			// Example with fullHeight 1000, expandedHeight 900 and buttonsHeight 100: a visible
			// height of 600 gives newH 800, cutOut 400 and newH = 800 - (400 - 200 - 100) = 700. A
			// height of 900 gives cutOut 100, and since 100 + 800 < 1000 nothing changes.
			if (h < parentH) {
				newH = expandedHeight - buttonsHeight;
				int cutOut = fullHeight - h;
				if (cutOut + newH < fullHeight)
					return;
				newH -= cutOut - (fullHeight - newH) - buttonsHeight;
			} else
				newH = expandedHeight;
			// requestLayout triggers another global layout and so another call here; the height is
			// only written when it differs, which ends that cycle.
			if (lp.height != newH) {
				lp.height = newH;
				requestLayout();
			}
		}
	}

	private void setSelectedIndex(int id, boolean alsoSelect) {
		// buttonsHeight is taken once from the buttons bar's measured height, so the first
		// selection must come after a measure pass; zero means not yet taken.
		if (buttonsHeight == 0)
			buttonsHeight = buttonsBar.getMeasuredHeight();
		selectedIndex = id;
		// The expand uses the default 400 ms, and BarShowEndListener clears animating when it
		// ends.
		if (alsoSelect) {
			HeightAnimation anim = new HeightAnimation(this,
					expandedHeight);
			anim.setAnimationListener(hideUpListener);
			runAnimation(anim);
		}
		new MoveItemEvent(MoveDirection.moveUp, alsoSelect).post();
		barListener.process(false);
		ViewHelper.setVisibleOrGone(container, false);
	}

	private void runAnimation(HeightAnimation anim) {
		runAnimation(anim, false);
	}

	private void runAnimation(HeightAnimation anim, boolean alsoSelecting) {
		// animating stays true until the animation's end listener clears it, and adjustHeight does
		// nothing in the meantime.
		animating = true;
		anim.setDuration(durationFor(alsoSelecting));
		anim.setInterpolator(new DecelerateInterpolator());
		anim.start();
	}

	private int durationFor(boolean alsoSelecting) {
		return alsoSelecting ? 250 : 400;
	}

	public RelativeLayout.LayoutParams getParams() {
		// Uses super because calling getLayoutParams here would recurse into the override below.
		return CoreUtils.cast(super.getLayoutParams());
	}

	@Override
	public ViewGroup.LayoutParams getLayoutParams() {
		// Returns the same params cast to RelativeLayout, so the parent must be a RelativeLayout.
		return getParams();
	}

	void postPosition(int index) {
		new PositionItem(index).post();
	}

	private void showFragment(LoaderFragment<?> fragment) {
		ViewHelper.setVisibleOrGone(fragmentHolder, false);
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.FilesViewerImageBottomBar_fragmentHolder, fragment);
		// commit schedules the transaction instead of running it at once; currentFragment is what
		// removeFragment later removes.
		ft.commit();
		currentFragment = fragment;
		ViewHelper.setVisibleOrGone(fragmentHolder, true);
	}

	final void removeFragment() {
		if (currentFragment != null) {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.remove(currentFragment);
			ft.commit();
			currentFragment = null;
		}
	}

	/**
	 * Baseline visible frame for adjustHeight; it is replaced whenever the width changes.
	 */
	private Rect windowFrame;
	private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new BarLayoutListener(
			this);
	private ViewGroup container;
	private final BatchBlock<BottomButton> selectionListener = new BarSelectionListener(
			this);
	private FilesViewerButtonsBar buttonsBar;
	private int buttonsHeight;
	/**
	 * Set by BarSizeListener; stays zero until the parent reports a size.
	 */
	int expandedHeight;
	int fullHeight;
	/**
	 * -1 means no panel is open; otherwise it holds the id of the open button.
	 */
	int selectedIndex = -1;
	boolean animating = false;
	private BatchBlock<Boolean> barListener;
	private PhotoDataSource dataProvider;
	private FragmentManager fragmentManager;
	private LoaderFragment<?> currentFragment;
	private View fragmentHolder;
	private final SizeChangeListener sizeListener = new BarSizeListener(this);
	private final Animation.AnimationListener hideUpListener = new BarShowEndListener(
			this);
	private final Animation.AnimationListener hideDownListener = new BarHideEndListener(
			this);
}
