/*
 * Runs the article load for Image_DetailActivity in three steps. It shows the loading dialog, then
 * fetches and parses the article JSON on a worker thread. Back on the UI thread, it stores the
 * result in the activity's fields, fills the big gallery and the small grid, and then calls
 * initViews. Both adapters read the activity's downloader and zoomCache, so the downloader is
 * replaced before either adapter is set.
 */
package cn.cymevik.bladesoul.atlas;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import cn.cymevik.bladesoul.R;
import cn.cymevik.bladesoul.download.ImageDownloader;
import cn.cymevik.bladesoul.lib.ImageApi;
import cn.cymevik.bladesoul.lib.ZoomableImageView;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads an article (params[0], else contentUrlValue), then shows its pictures big and small. */
class LoadDetailTask extends AsyncTask<String, Void, ImageDetailInfo> {
	private Image_DetailActivity activity;

	LoadDetailTask(Image_DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.loadingDialog.show();
	}

	@Override
	protected ImageDetailInfo doInBackground(String... params) {
		String url = params[0] != null ? params[0] : activity.contentUrlValue;
		// A network error, an empty body or invalid JSON each log the url and yield null.
		try {
			return new ImageDetailInfo(new JSONObject(ImageApi.readUrl(url)));
		} catch (Exception e) {
			Log.e("LoadDetailTask", url, e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(ImageDetailInfo info) {
		// Dismissed before the null check, so a failed load never leaves the dialog up.
		activity.loadingDialog.dismiss();
		if (info == null) {
			Toast.makeText(activity, "数据加载失败", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.detailInfo = info;
		activity.imageUrls = info.imgs;
		// imageCount is the total behind the position/count location text.
		activity.imageCount = info.imgs.length();
		// A fresh downloader for each loaded article, assigned before the adapters below use it in
		// getView.
		activity.downloader = new ImageDownloader();
		// The gallery gets the list from buildImageUrls(), while the grid gets the raw imgs array.
		activity.gallery.setAdapter(new PictureAdapter(activity.buildImageUrls(), true));
		activity.gridView = (GridView) activity.findViewById(R.id.small_imgs);
		activity.gridView.setAdapter(new PictureAdapter(activity.imageUrls, false));
		activity.gridView.setOnItemClickListener(new GalleryItemClickListener(activity));
		// initViews is called only after gridView and both adapters are in place.
		activity.initViews();
	}

	/** The pictures at paths under imageHost: big ones zoomable and kept in zoomCache by position. */
	private class PictureAdapter extends BaseAdapter {
		private JSONArray paths;
		/**
		 * True builds zoomable gallery cells kept per position; false builds plain grid cells
		 * recycled through convertView.
		 */
		private boolean big;

		PictureAdapter(JSONArray paths, boolean big) {
			this.paths = paths;
			this.big = big;
		}

		@Override
		public int getCount() {
			return paths.length();
		}

		@Override
		public Object getItem(int position) {
			return paths.optString(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Big cells ignore convertView and come from zoomCache, so each position keeps one
			// ZoomableImageView and its scale. Small cells reuse whatever the grid offers.
			ImageView view = (ImageView) (big ? activity.zoomCache.get(position) : convertView);
			if (view == null) {
				view = big ? new ZoomableImageView(activity) : new ImageView(activity);
				// -1 is MATCH_PARENT: gallery cells fill both dimensions, while grid cells fill
				// the width and are 120 pixels tall.
				view.setLayoutParams(big ? new Gallery.LayoutParams(-1, -1) : new AbsListView.LayoutParams(-1, 120));
				if (big) {
					activity.zoomCache.put(position, view);
				}
			}
			// Paths are relative, so imageHost is prefixed to build the url to fetch.
			activity.downloader.download(activity.imageHost + paths.optString(position), view);
			return view;
		}
	}
}
