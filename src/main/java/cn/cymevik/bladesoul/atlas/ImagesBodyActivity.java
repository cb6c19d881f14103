/*
 * Downloads the feed XML off the UI thread and shows each item tag's title and image in a grid.
 * Tapping an item opens Image_DetailActivity with the item's link. After the grid is filled, it
 * records in ConfigHolder.tabStates whether this section was on screen at that moment, then asks
 * the parent AtlasActivity's handler to repaint the tabs. It must run as a child of AtlasActivity,
 * because the result step casts getParent() to it.
 */
package cn.cymevik.bladesoul.atlas;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cymevik.bladesoul.R;
import cn.cymevik.bladesoul.download.ImageDownloader;
import cn.cymevik.bladesoul.lib.ImageApi;
import cn.cymevik.bladesoul.util.ConfigHolder;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the atlas: the pictures of the feed at extra url in a grid. Extra layout_id is the
 * section's key in ConfigHolder.tabStates, 49 for the first page.
 */
public class ImagesBodyActivity extends Activity implements AdapterView.OnItemClickListener {
	private GridView grid;
	private int layoutId;
	/**
	 * One downloader per page, so its cache of 30 pictures is shared by every cell of this grid.
	 */
	private ImageDownloader downloader = new ImageDownloader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.images_body);
		layoutId = getIntent().getIntExtra("layout_id", 49);
		grid = (GridView) findViewById(R.id.images_grid);
		grid.setOnItemClickListener(this);
		// The result comes back on the UI thread in FeedTask.onPostExecute.
		new FeedTask().execute(getIntent().getStringExtra("url"));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, Image_DetailActivity.class);
		// Index 2 of an item is its url attribute, in the order FeedTask builds the array.
		intent.putExtra("content_url", ((String[]) parent.getItemAtPosition(position))[2]);
		startActivity(intent);
	}

	/** Reads the feed's items as title, picture url and article url. */
	private class FeedTask extends AsyncTask<String, Void, List<String[]>> {
		@Override
		protected List<String[]> doInBackground(String... params) {
			List<String[]> items = new ArrayList<String[]>();
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(new StringReader(ImageApi.readUrl(params[0])));
				// Walks every parse event until END_DOCUMENT. Only start tags named item count,
				// wherever they sit in the tree, and absent attributes come back null.
				for (int event; (event = parser.next()) != XmlPullParser.END_DOCUMENT;) {
					if (event == XmlPullParser.START_TAG && parser.getName().equals("item")) {
						items.add(new String[] { parser.getAttributeValue(null, "title"),
								parser.getAttributeValue(null, "img"), parser.getAttributeValue(null, "url") });
					}
				}
				return items;
			} catch (Exception e) {
				Log.e("ImagesBodyActivity", params[0], e);
				return null;
			}
		}

		@Override
		protected void onPostExecute(List<String[]> items) {
			// On failure the grid stays empty and no tab state is written, so the tab keeps its
			// colour.
			if (items == null) {
				return;
			}
			grid.setAdapter(new ArrayAdapter<String[]>(ImagesBodyActivity.this, R.layout.image_item, items) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					// Reuses convertView when given. Each bind starts a new download, and the
					// downloader's tag check stops a late picture from landing on a recycled cell.
					View view = convertView != null ? convertView
							: getLayoutInflater().inflate(R.layout.image_item, parent, false);
					((TextView) view.findViewById(R.id.item_title)).setText(getItem(position)[0]);
					downloader.download(getItem(position)[1], (ImageView) view.findViewById(R.id.item_img));
					return view;
				}
			});
			AtlasActivity atlas = (AtlasActivity) getParent();
			// Stores state 1 when the pager is on this page (layout 49 is page 0, 50 is page 1),
			// else 2. For layout 50 with the pager on page 0, 0 != 1, so the tab is marked.
			ConfigHolder.tabStates.put(layoutId, atlas.pager.getCurrentItem() == layoutId - 49 ? 1 : 2);
			// Message 3 makes ColorHandler repaint every tab from the map just updated.
			atlas.handler.sendEmptyMessage(3);
		}
	}
}
