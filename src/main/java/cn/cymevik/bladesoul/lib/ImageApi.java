/*
 * HTTP helpers: readUrl returns a whole response body, and getJsonValue adds a JSON lookup on top
 * of it, folding every failure into null.
 */
package cn.cymevik.bladesoul.lib;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/** Reads the content hosts. */
public class ImageApi {
	/** GETs url and returns its body as UTF-8 text. */
	public static String readUrl(String url) throws IOException {
		InputStream in = new URL(url).openStream();
		try {
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// stream as one token. An empty body throws NoSuchElementException rather than
			// IOException.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			in.close();
		}
	}

	/** The value of key in the object objectKey of url's JSON; null when absent or failed. */
	public static String getJsonValue(String url, String key, String objectKey) {
		try {
			// A missing objectKey throws and becomes null; a missing key yields null through
			// optString's fallback.
			return new JSONObject(readUrl(url)).getJSONObject(objectKey).optString(key, null);
		} catch (Exception e) {
			return null;
		}
	}
}
