/*
 * Pulls three fields out of a parsed article object. optJSONArray leaves imgs or descs null when
 * the key is absent instead of throwing.
 */
package cn.cymevik.bladesoul.atlas;

import org.json.JSONArray;
import org.json.JSONObject;

/** One article of pictures: its title, its picture paths under imageHost and their descriptions. */
class ImageDetailInfo {
	String title;
	JSONArray imgs;
	JSONArray descs;

	ImageDetailInfo(JSONObject json) {
		title = json.optString("title");
		imgs = json.optJSONArray("imgs");
		descs = json.optJSONArray("descs");
	}
}
