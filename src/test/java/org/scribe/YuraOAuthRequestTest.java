package org.scribe;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.scribe.model.Response;
import org.scribe.model.Verb;

import com.sun.net.httpserver.HttpServer;

/** Uploads stream their body through YuraOAuthRequest's payload writer instead of scribe's buffered body. */
@RunWith(RobolectricTestRunner.class)
public class YuraOAuthRequestTest {

	private HttpServer server;
	private String received;

	@Before
	public void startServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/upload", exchange -> {
			received = read(exchange.getRequestBody()) + " " + exchange.getRequestHeaders().getFirst("Transfer-Encoding");
			byte[] reply = "ok".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void postWritesThePayloadInChunks() {
		YuraOAuthRequest request = new YuraOAuthRequest(Verb.POST,
				"http://127.0.0.1:" + server.getAddress().getPort() + "/upload");
		request.addPayload(new OnWriteConnectionOutputStreamListener() {
			@Override
			public int writeConnectionOutputStream(OutputStream out) {
				try {
					out.write("photo bytes".getBytes(StandardCharsets.UTF_8));
					return 11;
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			}
		});

		Response response = request.send();

		assertEquals("ok", response.getBody());
		assertEquals("photo bytes chunked", received);
		request.closeConnection();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		for (int n; (n = in.read(buf)) != -1;)
			out.write(buf, 0, n);
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}
}
