/*
 * Dispatches clicks from the detail screen's buttons by view id: toggling the small-picture grid,
 * closing the screen, and zooming the shown picture.
 */
package cn.cymevik.bladesoul.atlas;

import android.view.View;

import cn.cymevik.bladesoul.R;

class DetailClickListener implements View.OnClickListener {
	private Image_DetailActivity activity;

	DetailClickListener(Image_DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.show_small_imgs:
			activity.gridView.setVisibility(activity.gridView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			break;
		case R.id.btn_pictures_back:
			activity.finish();
			break;
		case R.id.btn_zoom_in:
			// 1.25 and 0.8 are reciprocals, so one zoom in followed by one zoom out restores the
			// previous scale (1.25 × 0.8 = 1).
			activity.zoom(1.25f);
			break;
		case R.id.btn_zoom_out:
			activity.zoom(0.8f);
			break;
		}
	}
}
