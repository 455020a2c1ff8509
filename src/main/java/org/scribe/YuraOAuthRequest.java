/*
 * Lets a registered writer stream the request body in chunks in place of the buffered content;
 * without a writer, the parent's body handling applies.
 */
package org.scribe;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.scribe.model.OAuthRequest;
import org.scribe.model.Verb;

public class YuraOAuthRequest extends OAuthRequest {

	private OnWriteConnectionOutputStreamListener _payloadWriter;
	
	public YuraOAuthRequest(Verb verb, String url) {
		super(verb, url);
	}
	
	public void closeConnection() {
		connection.disconnect();
		connection = null;
	}
	
	
	public void addPayload(OnWriteConnectionOutputStreamListener writer) {
		_payloadWriter = writer;
	}
	
	@Override
	protected void addBody(HttpURLConnection conn, byte[] content) throws IOException {
		if (_payloadWriter == null) {
			super.addBody(conn, content);
		} else {
			conn.setDoOutput(true);
			// Chunks of up to 10 * 1024 = 10240 bytes, so no total length is needed up front.
			conn.setChunkedStreamingMode(10*1024);	// maximum size of block
			_payloadWriter.writeConnectionOutputStream(conn.getOutputStream());
		}
	}
}
