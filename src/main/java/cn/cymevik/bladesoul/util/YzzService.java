/*
 * A started service only: onBind returns null, so no client can bind to it.
 */
package cn.cymevik.bladesoul.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The app's background service: started with the atlas, stopped when the atlas exits. */
public class YzzService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
