/*
 * Handles the save button. It takes the bitmap behind the currently selected zoomable view and
 * hands it to the activity's saveBitmap, using a time-stamped .jpg name in a bladesoul folder of
 * external storage. It then reports the outcome by toast.
 */
package cn.cymevik.bladesoul.atlas;

import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import cn.cymevik.bladesoul.util.AppUtil;

import java.io.IOException;

/** Saves the picture shown to the external storage and says where. */
class SelectClickListener implements View.OnClickListener {
	private Image_DetailActivity activity;

	SelectClickListener(Image_DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.zoomView == null || !(activity.zoomView.getDrawable() instanceof BitmapDrawable)) {
			return; // not loaded yet
		}
		String path = Environment.getExternalStorageDirectory() + "/bladesoul/";
		// Milliseconds since the epoch give each save its own file name.
		String name = System.currentTimeMillis() + ".jpg";
		try {
			activity.saveBitmap(((BitmapDrawable) activity.zoomView.getDrawable()).getBitmap(), path, name);
			// The saved path is toasted only while external storage is mounted; otherwise this
			// listener shows no path.
			if (AppUtil.hasSdCard()) {
				Toast.makeText(activity, "图片已保存到" + path + name, Toast.LENGTH_LONG).show();
			}
		} catch (IOException e) {
			Toast.makeText(activity, "图片保存失败", Toast.LENGTH_LONG).show();
		}
	}
}
