package a.a.b;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the outside analytics library (its names are obfuscated): each call only logs what
 * it was given.
 */
public class f {
	static final String TAG = "analytics";

	public static void a(Context context) {
		Log.i(TAG, "resume " + context.getClass().getSimpleName());
	}

	public static void b(Context context) {
		Log.i(TAG, "pause " + context.getClass().getSimpleName());
	}

	public static void a(Context context, String eventId, String label) {
		Log.i(TAG, "event " + eventId + " " + label);
	}
}
