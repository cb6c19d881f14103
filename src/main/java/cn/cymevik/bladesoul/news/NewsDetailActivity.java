/*
 * Static fields only; any screen may read or overwrite them at any time.
 */
package cn.cymevik.bladesoul.news;

/** The request signature and its time for reply info, shared with the picture detail screen. */
public class NewsDetailActivity {
	public static String sign;
	public static long time;
}
