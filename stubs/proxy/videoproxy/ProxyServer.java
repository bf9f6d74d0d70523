// Stand-in for the videoproxy.example proxy and the YouTube Data API v3 behind it: an HTTPS
// server on port 443 of this machine that decodes /api/yt/n.php?u=<API url> and answers the
// search and videos calls from the videos in stubs/proxy/videos.json. The tests and the start
// command run it (start()) in their own JVM, where the build's host file and trust store point
// videoproxy.example at it.
package videoproxy;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProxyServer implements HttpHandler {
	private static boolean started;

	private final JSONArray videos;

	private ProxyServer() throws IOException, JSONException {
		videos = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/proxy/videos.json")),
				StandardCharsets.UTF_8));
	}

	public static synchronized void start() throws Exception {
		if (started) {
			return;
		}
		char[] password = "changeit".toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		keyStore.load(new FileInputStream("target/proxy.p12"), password);
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(keyStore, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keys.getKeyManagers(), null, null);
		try {
			HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
			server.setHttpsConfigurator(new HttpsConfigurator(tls));
			server.createContext("/api/yt/n.php", new ProxyServer());
			server.start();
		} catch (BindException e) {
			// Another test sandbox of this JVM started it already.
		}
		started = true;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String body;
		try {
			String api = URLDecoder.decode(exchange.getRequestURI().getRawQuery().replaceFirst("^u=", ""), "UTF-8");
			Map<String, List<String>> params = new HashMap<String, List<String>>();
			for (String pair : api.substring(api.indexOf('?') + 1).split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv.length == 2) {
					params.computeIfAbsent(kv[0], k -> new ArrayList<String>()).add(URLDecoder.decode(kv[1], "UTF-8"));
				}
			}
			String endpoint = api.substring(api.lastIndexOf('/', api.indexOf('?')) + 1, api.indexOf('?'));
			if (first(params, "key", "").isEmpty()) {
				status = 403;
				body = error(status, "The request is missing a valid API key.");
			} else if (endpoint.equals("search") || endpoint.equals("videos")) {
				body = answer(endpoint.equals("search"), params).toString();
			} else {
				status = 404;
				body = error(status, "Not Found");
			}
		} catch (Exception e) {
			status = 400;
			body = error(status, String.valueOf(e));
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private JSONObject answer(boolean search, Map<String, List<String>> params) throws JSONException {
		String query = first(params, "q", "").toLowerCase();
		List<String> ids = Arrays.asList(first(params, "id", "").split(","));
		boolean chart = "mostPopular".equals(first(params, "chart", null));
		String category = first(params, "videoCategoryId", null);

		List<JSONObject> found = new ArrayList<JSONObject>();
		for (int i = 0; i < videos.length(); i++) {
			JSONObject video = videos.getJSONObject(i);
			String text = (video.getString("title") + " " + video.getString("description")).toLowerCase();
			// Search here keeps every video whose title or description contains the query,
			// ignoring case and with no ranking, unlike YouTube's relevance-ranked search.
			if (search ? text.contains(query)
					: chart ? category == null || category.equals(video.getString("categoryId"))
					: ids.contains(video.getString("id"))) {
				found.add(video);
			}
		}
		if (chart) {
			found.sort(Comparator.comparingLong((JSONObject v) -> v.optLong("viewCount")).reversed());
		}

		// Page tokens here are decimal offsets into the match list, unlike the opaque strings the
		// YouTube Data API returns.
		int start = Integer.parseInt(first(params, "pageToken", "0"));
		int end = Math.min(found.size(), start + Integer.parseInt(first(params, "maxResults", "5")));
		List<String> parts = new ArrayList<String>();
		for (String part : params.get("part")) {
			parts.addAll(Arrays.asList(part.split(",")));
		}

		JSONObject response = new JSONObject().put("kind", search ? "youtube#searchListResponse" : "youtube#videoListResponse");
		if (end < found.size()) {
			response.put("nextPageToken", String.valueOf(end));
		}
		JSONArray items = new JSONArray();
		for (JSONObject video : found.subList(Math.min(start, end), end)) {
			String id = video.getString("id");
			JSONObject item = new JSONObject().put("kind", search ? "youtube#searchResult" : "youtube#video")
					.put("id", search ? new JSONObject().put("kind", "youtube#video").put("videoId", id) : id);
			if (parts.contains("snippet")) {
				item.put("snippet", new JSONObject().put("title", video.getString("title"))
						.put("description", video.getString("description"))
						.put("channelTitle", video.getString("channelTitle"))
						.put("thumbnails", new JSONObject().put("medium",
								new JSONObject().put("url", "https://i.ytimg.com/vi/" + id + "/mqdefault.jpg"))));
			}
			if (parts.contains("contentDetails")) {
				item.put("contentDetails", new JSONObject().put("duration", video.getString("duration")));
			}
			if (parts.contains("statistics")) {
				item.put("statistics", new JSONObject().put("viewCount", String.valueOf(video.getLong("viewCount"))));
			}
			items.put(item);
		}
		return response.put("items", items);
	}

	private static String error(int code, String message) {
		// The error body holds only a code and a message, without the errors list that YouTube
		// includes.
		return "{\"error\":{\"code\":" + code + ",\"message\":" + JSONObject.quote(message) + "}}";
	}

	private static String first(Map<String, List<String>> params, String name, String fallback) {
		return params.containsKey(name) ? params.get(name).get(0) : fallback;
	}
}
