/*
 * Each download call first tags the view with its url and tries the in-memory cache. On a miss, it
 * fetches and decodes the picture on the shared thread pool. Back on the UI thread, it caches the
 * picture and shows it only if the view's tag still names this url, which keeps recycled cells
 * from showing a stale picture.
 */
package cn.cymevik.bladesoul.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Loads pictures into ImageViews off the UI thread, keeping the last ones in memory. */
public class ImageDownloader {
	/**
	 * With no sizeOf override, LruCache counts entries, so this keeps the 30 most recently used
	 * bitmaps whatever their byte size.
	 */
	private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(30);

	/** Shows the picture at url in view, unless view has been given another url meanwhile. */
	public void download(final String url, final ImageView view) {
		// Set before the cache check, so even a cache hit outranks an older request still in
		// flight for this view.
		view.setTag(url);
		Bitmap cached = cache.get(url);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		// THREAD_POOL_EXECUTOR lets several downloads run at once instead of one after another.
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try {
					InputStream in = new URL(url).openStream();
					try {
						// decodeStream gives null for undecodable data, which ends like a network
						// failure: nothing cached, nothing shown.
						return BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
				} catch (IOException e) {
					Log.e("ImageDownloader", url, e);
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				if (bitmap != null) {
					cache.put(url, bitmap);
					if (url.equals(view.getTag())) {
						view.setImageBitmap(bitmap);
					}
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
