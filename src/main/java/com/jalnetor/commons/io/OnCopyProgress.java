package com.jalnetor.commons.io;

/**
 * Implementors of this method will be notified on data block-written with
 * number of bytes that had been written.
 * 
 */
public interface OnCopyProgress {
	/**
	 * copied is the size of one block, at most the 16384-byte buffer in ChannelTools.
	 */
	void onCopy(int copied);
}
