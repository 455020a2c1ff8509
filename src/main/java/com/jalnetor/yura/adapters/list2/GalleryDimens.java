/*
 * Gallery size constants, computed once when the interface is first used. For an average row
 * height of 100 px, the half height is 50 and the large height is 180.
 */
package com.jalnetor.yura.adapters.list2;

import com.jalnetor.yura.R;
import com.jalnetor.yura.commons.ResourceHelper;

public interface GalleryDimens {

	int	rowHeight			= ResourceHelper.getDimenPx( R.dimen.xadapter_gallery_row_height_average );
	int	rowHeightHalf	= ( int )( rowHeight * 0.5f );
	int	rowHeightLarge	= ( int )( rowHeight * 1.8f );
	int	defaultWidth	= 150;
	int	space					= ResourceHelper.getDimenPx( R.dimen.xadapter_gallery_space );

}
