/*
 * Keeps Image_DetailActivity's current position and zoomable view in step with the gallery
 * selection. The zoom and save actions read these fields later.
 */
package cn.cymevik.bladesoul.atlas;

import android.view.View;
import android.widget.AdapterView;

import cn.cymevik.bladesoul.lib.ZoomableImageView;

/** Shows where the selected picture stands ("2/3") and its description. */
class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {
	private Image_DetailActivity activity;

	GalleryItemSelectedListener(Image_DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.position = position;
		// The selected view must be a ZoomableImageView, which is the only kind the big-picture
		// adapter builds.
		activity.zoomView = (ZoomableImageView) view;
		// Position is zero-based, so the third of three pictures shows 3/3.
		activity.locationText.setText((position + 1) + "/" + activity.imageCount);
		activity.descText.setText(activity.detailInfo.descs.optString(position));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
