/*
 * Keeps the current scale factor and applies only the change from it to the existing image matrix,
 * so repeated zooms compound around their own centres.
 */
package cn.cymevik.bladesoul.lib;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Handler;
import android.widget.ImageView;

/** Shows a picture fitted to the view, then scaled about a point by its image matrix. */
public class ZoomableImageView extends ImageView {
	private float scale = 1f;

	public ZoomableImageView(Context context) {
		super(context);
	}

	public float getScale() {
		return scale;
	}

	/** Scales the picture to scale times its fitted size, keeping (centerX, centerY) in place. */
	public void zoomTo(float scale, float centerX, float centerY, Handler handler) {
		Matrix matrix = new Matrix(getImageMatrix());
		// Going from scale 1.25 to 1 multiplies by 1 / 1.25 = 0.8. A target equal to the current
		// scale applies a factor of 1.
		matrix.postScale(scale / this.scale, scale / this.scale, centerX, centerY);
		this.scale = scale;
		// MATRIX scale type makes the view draw with the matrix set next instead of its fitting
		// rule.
		setScaleType(ScaleType.MATRIX);
		setImageMatrix(matrix);
	}
}
