/*
 * Unit of background work that receives a cancel flag and a progress listener and may throw.
 */
package com.jalnetor.commons.dialogs;

import com.jalnetor.commons.flags.ManualBreakFlag;
import com.jalnetor.pub.clouds.interfaces.OnProgressListener;

public interface TaskWork {
	void execute(ManualBreakFlag c, OnProgressListener listener) throws Exception;
}
