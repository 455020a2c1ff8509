/*
 * Callback that writes a request body directly into a connection's output stream.
 */
package org.scribe;

import java.io.OutputStream;

public interface OnWriteConnectionOutputStreamListener
{
	int writeConnectionOutputStream(OutputStream outputStream); 
}
