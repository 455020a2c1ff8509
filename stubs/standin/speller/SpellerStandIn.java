// Stand-in for Google's spell service (https://www.google.com/tbproxy/spell, gone), which com.jalnetor.speller
// posts its <spellrequest> to; for runs and tests. An in-process HTTP server on 127.0.0.1 (ephemeral port) that
// checks the request's text against the word list it is given: each word not in the list comes back as
// <c o="offset" l="length" s="score">suggestion\tsuggestion...</c>, the suggestions being the list's words
// nearest to it (fewest edits, at most two). Offsets and lengths count UTF-16 chars of the text, as the app
// reads them. Not Google code: written from the app's request and its SuggestionParser.
//
//	SpellerStandIn speller = new SpellerStandIn(Arrays.asList("the", "quick", "brown", "fox"));
//	SpellerSettings.get().address = speller.start();   // http://127.0.0.1:PORT/tbproxy/spell
//	...
//	speller.stop();
package standin.speller;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class SpellerStandIn {
	public static final String PATH = "/tbproxy/spell";

	private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{N}]+(?:'\\p{L}+)*");
	private static final int MAX_EDITS = 2;

	private final TreeSet<String> words = new TreeSet<String>();
	private HttpServer server;

	public SpellerStandIn(Collection<String> wordList) {
		for (String word : wordList)
			words.add(word.toLowerCase(Locale.ROOT));
	}

	/** Starts the server on 127.0.0.1 with a free port; returns the service address (http://127.0.0.1:PORT/tbproxy/spell). */
	public String start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		server.createContext(PATH, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange);
			}
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		byte[] reply;
		int status = 200;
		try {
			reply = check(readAll(exchange.getRequestBody())).getBytes("UTF-8");
		} catch (Exception e) {
			status = 400;
			reply = String.valueOf(e).getBytes("UTF-8");
		}
		exchange.getResponseHeaders().set("Content-Type", status == 200 ? "text/xml; charset=utf-8" : "text/plain");
		exchange.sendResponseHeaders(status, reply.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply);
		out.close();
	}

	/** The <spellresult> for a <spellrequest>. */
	String check(byte[] request) throws Exception {
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
		        .parse(new ByteArrayInputStream(request));
		Element spellrequest = document.getDocumentElement();
		if (!"spellrequest".equals(spellrequest.getTagName()))
			throw new IllegalArgumentException("not a spellrequest: " + spellrequest.getTagName());
		boolean ignoreDigits = "1".equals(spellrequest.getAttribute("ignoredigits"));
		boolean ignoreAllCaps = "1".equals(spellrequest.getAttribute("ignoreallcaps"));
		String text = spellrequest.getElementsByTagName("text").item(0).getTextContent();

		StringBuilder result = new StringBuilder();
		Matcher m = WORD.matcher(text);
		while (m.find()) {
			String word = m.group();
			if (ignoreDigits && word.matches(".*\\p{N}.*"))
				continue;
			if (ignoreAllCaps && word.length() > 1 && word.equals(word.toUpperCase(Locale.ROOT)))
				continue;
			if (words.contains(word.toLowerCase(Locale.ROOT)))
				continue;
			List<String> suggestions = suggest(word);
			// s: 1 when one word stands out as the nearest, 0 otherwise
			int score = suggestions.size() == 1 ? 1 : 0;
			result.append("<c o=\"").append(m.start()).append("\" l=\"").append(word.length()).append("\" s=\"")
			        .append(score).append("\">");
			for (int i = 0; i < suggestions.size(); i++)
				result.append(i == 0 ? "" : "\t").append(escape(suggestions.get(i)));
			result.append("</c>");
		}
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><spellresult error=\"0\" clipped=\"0\" charschecked=\""
		        + text.length() + "\">" + result + "</spellresult>";
	}

	/** The list's words nearest to the word (the fewest edits, at most MAX_EDITS), in the word's case. */
	private List<String> suggest(String word) {
		String lower = word.toLowerCase(Locale.ROOT);
		List<String> nearest = new ArrayList<String>();
		int best = MAX_EDITS + 1;
		for (String candidate : words) {
			int d = distance(lower, candidate);
			if (d < best) {
				best = d;
				nearest.clear();
			}
			if (d == best)
				nearest.add(Character.isUpperCase(word.charAt(0)) ? capitalize(candidate) : candidate);
		}
		return nearest;
	}

	/** Levenshtein distance. */
	private static int distance(String a, String b) {
		int[] prev = new int[b.length() + 1];
		int[] cur = new int[b.length() + 1];
		for (int j = 0; j <= b.length(); j++)
			prev[j] = j;
		for (int i = 1; i <= a.length(); i++) {
			cur[0] = i;
			for (int j = 1; j <= b.length(); j++) {
				int change = prev[j - 1] + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1);
				cur[j] = Math.min(change, Math.min(prev[j], cur[j - 1]) + 1);
			}
			int[] t = prev;
			prev = cur;
			cur = t;
		}
		return prev[b.length()];
	}

	private static String capitalize(String s) {
		return s.isEmpty() ? s : s.substring(0, 1).toUpperCase(Locale.ROOT) + s.substring(1);
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;)
			bytes.write(buffer, 0, n);
		return bytes.toByteArray();
	}
}
