/*
 * Gives an AtlasActivity its ColorHandler, then has it build its views.
 */
package cn.cymevik.bladesoul.atlas;

class AtlasHelper {
	AtlasHelper(AtlasActivity activity) {
		activity.handler = new ColorHandler(activity);
		activity.initViews();
	}
}
