package com.d.a.api;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class HttpClient {
	/**
	 * Returns the response body, or null when the request fails or the status is not a success.
	 */
	public static InputStream get(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (connection.getResponseCode() / 100 == 2) {
				return connection.getInputStream();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String fetch(String url) {
		InputStream stream = get(url);
		if (stream == null) {
			return null;
		}
		Scanner scanner = new Scanner(stream, "UTF-8").useDelimiter("\\A");
		String text = scanner.hasNext() ? scanner.next() : "";
		scanner.close();
		return text;
	}
}
