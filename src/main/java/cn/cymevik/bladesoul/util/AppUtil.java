/*
 * Static screen helpers: orientation from the auto_rotate preference, display size in pixels, a
 * progress dialog with a message, and whether external storage is mounted.
 */
package cn.cymevik.bladesoul.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.preference.PreferenceManager;

public class AppUtil {
	/** Follows the sensor when the auto rotate setting (def while unset) is on, else portrait. */
	public static void checkOrientation(Activity activity, boolean def) {
		boolean auto = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("auto_rotate", def);
		activity.setRequestedOrientation(auto ? ActivityInfo.SCREEN_ORIENTATION_SENSOR
				: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * Raw pixels from the current display metrics; the value changes when the screen rotates.
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static ProgressDialog createProgressDialog(Context context, String message) {
		// The dialog is created but not shown; callers show and dismiss it themselves.
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		return dialog;
	}

	public static boolean hasSdCard() {
		// Only MEDIA_MOUNTED counts, so storage mounted read-only returns false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
