/*
 * Serves both the big gallery and the small-picture grid. It tells them apart by the parent view
 * that reports the tap.
 */
package cn.cymevik.bladesoul.atlas;

import android.view.View;
import android.widget.AdapterView;

/** A tap on the big picture shows or hides the controls; one on a small picture shows it big. */
class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	private Image_DetailActivity activity;

	GalleryItemClickListener(Image_DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent == activity.gridView) {
			// The grid position is handed straight to the gallery, so grid position 1 selects the
			// second big picture.
			activity.gallery.setSelection(position);
			activity.gridView.setVisibility(View.GONE);
		} else {
			activity.toggleControls();
		}
	}
}
