/*
 * Adapts an ExpandableData of group and child names to an ExpandableListView that shows one text
 * row per group or child. The constructor reads the list's own group indicator and its insets
 * through reflection, turns off the built-in indicator and installs itself as the list's adapter,
 * so a caller only has to construct it. Group rows are wrapped once into a layout holding a
 * separate ImageView whose drawable tracks the expanded state, and child rows get extra left
 * padding. Clicks are wired separately through setClickCallback.
 */
package com.jalnetor.yura.adapters.expandable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnetor.yura.R;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ReflectionUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.image.StateDrawableAccessor;
import com.jalnetor.yura.commons.widgets.holder.ImageViewHolder;
import com.jalnetor.yura.commons.widgets.holder.TextViewHolder;

public class ExpandableAdapter extends BaseExpandableListAdapter {

	private LayoutInflater	inflater;
	private ExpandableData	data;

	/**
	 * Collapsed and expanded drawables taken from the list's state-list indicator and swapped into
	 * each group's ImageView.
	 */
	private Drawable				collapsedIndicator;
	private Drawable				expandedIndicator;

	/**
	 * Read from the list's indicator bounds; indicatorLeft becomes the horizontal margins and half
	 * of indicatorRight becomes the vertical margins of the indicator image.
	 */
	private int							indicatorLeft, indicatorRight;

	public ExpandableAdapter( ExpandableListView lv, Context context, ExpandableData data ) {
		this.data = data;
		// An empty state set selects the indicator's default drawable, shown for collapsed groups,
		// while state_expanded selects the expanded one.
		final int[] sState = new int[] {};
		final int[] eState = new int[] {android.R.attr.state_expanded};
		// take over the list's own group indicator and draw it in a separate ImageView
		final StateListDrawable groupIndicator = ( StateListDrawable )ReflectionUtils.getFieldValue( lv,
				"mGroupIndicator" );
		final StateDrawableAccessor accessor = new StateDrawableAccessor( groupIndicator );
		collapsedIndicator = accessor.getStateDrawable( sState );
		expandedIndicator = accessor.getStateDrawable( eState );
		indicatorLeft = ( Integer )ReflectionUtils.getFieldValue( lv, "mIndicatorLeft" );
		indicatorRight = ( Integer )ReflectionUtils.getFieldValue( lv, "mIndicatorRight" );
		// The halved value is used as the top and bottom margin, so an indicatorRight of 40 gives
		// 20 above and 20 below the image.
		indicatorRight /= 2;
		// The list stops drawing its own indicator, so only the wrapped ImageView shows one; the
		// drawable has to be read before this call because the call replaces it.
		lv.setGroupIndicator( null );
		lv.setAdapter( this );
		inflater = CoreUtils.getLayoutInflater( context );
	}

	/**
	 * Each call replaces the list's group and child click listeners with new ones that report to
	 * callback.
	 */
	public void setClickCallback( ExpandableListView lv, ClickCallback callback ) {
		new ListenerBinder().attach( this, lv, callback );
	}

	@Override
	public View getGroupView( int groupPosition, boolean isExpanded, View convertView, ViewGroup parent ) {
		View result = CoreUtils.inflateIfNull( convertView, parent, inflater,
				android.R.layout.simple_expandable_list_item_1 );
		// Only a freshly inflated view is wrapped; a recycled convertView is already the wrapped
		// root carrying its holder tag.
		if( convertView == null )
			result = wrapGroupView( result );
		final ImageViewHolder holder = CoreUtils.cast( result.getTag() );
		holder.setText( groupName( groupPosition ) );
		// Groups without children keep their row layout but set the indicator to INVISIBLE; the
		// drawable is only updated when applyVisibility returns true.
		if( ViewHelper.applyVisibility( holder.imageView, getChildrenCount( groupPosition ) > 0, View.INVISIBLE ) )
			setIndicatorState( holder.imageView, isExpanded );
		return result;
	}

	@Override
	public boolean isChildSelectable( int groupPosition, int childPosition ) {
		return true;
	}

	@Override
	public View getChildView( int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent ) {
		View result = CoreUtils.inflateIfNull( convertView, parent, inflater,
				android.R.layout.simple_expandable_list_item_1 );
		if( convertView == null )
			result = wrapChildView( result );
		final TextViewHolder holder = CoreUtils.cast( result.getTag() );
		holder.setText( childName( groupPosition, childPosition ) );
		return result;
	}

	@Override
	public int getGroupCount() {
		// Group names must be set before the list asks for counts, since groupNames is read
		// directly.
		return data.groupNames.length;
	}

	@Override
	public int getChildrenCount( int groupPosition ) {
		// With no children put at all, every group reports zero; otherwise the count is the length
		// of the array stored for that group.
		return data.childNames == null ? 0 : CoreUtils.lengthOf( data.childNames.get( groupPosition ) );
	}

	@Override
	public Object getGroup( int groupPosition ) {
		return groupName( groupPosition );
	}

	@Override
	public Object getChild( int groupPosition, int childPosition ) {
		return childName( groupPosition, childPosition );
	}

	public String groupName( int groupPosition ) {
		return data.groupNames[groupPosition];
	}

	public String childName( int groupPosition, int childPosition ) {
		// Valid only for groups that have children, since childNames stays null until putChildren
		// runs.
		return data.childNames.get( groupPosition )[childPosition];
	}

	@Override
	public long getGroupId( int groupPosition ) {
		return groupPosition;
	}

	@Override
	public long getChildId( int groupPosition, int childPosition ) {
		// Ids are plain positions, so child ids repeat across groups and are unique only within
		// one group.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Builds a RelativeLayout root that holds the indicator ImageView inside its own layout, then
	 * the inflated TextView, added in that order.
	 */
	private View wrapGroupView( View view ) {
		final TextView textView = CoreUtils.cast( ( Object )view );
		final Context ctx = inflater.getContext();
		final RelativeLayout root = new RelativeLayout( ctx );
		final RelativeLayout imgLayout = new RelativeLayout( ctx );
		final ImageView imgv = new ImageView( ctx );
		imgv.setScaleType( ImageView.ScaleType.CENTER );
		imgv.setId( R.id.image );
		// The tag is preset to true so the following call with false differs from it and actually
		// installs the collapsed drawable.
		imgv.setTag( true );
		setIndicatorState( imgv, false );
		RelativeLayout.LayoutParams rl;
		rl = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT );
		// Both horizontal margins take indicatorLeft, and both vertical margins take the halved
		// indicatorRight.
		rl.leftMargin = indicatorLeft;
		rl.rightMargin = indicatorLeft;
		rl.topMargin = indicatorRight;
		rl.bottomMargin = indicatorRight;
		imgLayout.addView( imgv, rl );
		root.addView( imgLayout );
		root.addView( textView );
		// the holder is reached later through the view's tag
		new ImageViewHolder( root, imgv, textView );
		return root;
	}

	/**
	 * A child row stays the inflated TextView itself, tagged through TextViewHolder and indented
	 * by the dips16 dimension so its text sits to the right of the group text.
	 */
	private View wrapChildView( View view ) {
		final TextView textView = CoreUtils.cast( ( Object )view );
		new TextViewHolder( view, textView );
		textView.setPadding( textView.getPaddingLeft() + ResourceHelper.getDimenPx( R.dimen.dips16 ), textView
				.getPaddingTop(), textView.getPaddingRight(), textView.getPaddingBottom() );
		return view;
	}

	/**
	 * Skips the drawable swap when the tag already matches, so rebinding a row in the same state
	 * does no work.
	 */
	private void setIndicatorState( ImageView imageView, boolean isExpanded ) {
		// the tag holds the currently shown state
		if( ( Boolean )CoreUtils.cast( imageView.getTag() ) == isExpanded )
			return;
		imageView.setTag( isExpanded );
		imageView.setImageDrawable( isExpanded ? expandedIndicator : collapsedIndicator );
	}
}
