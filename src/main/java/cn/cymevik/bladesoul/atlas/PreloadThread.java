/*
 * Starts YzzService for the atlas from a separate thread rather than the caller's.
 */
package cn.cymevik.bladesoul.atlas;

import android.content.Intent;

import cn.cymevik.bladesoul.util.YzzService;

class PreloadThread extends Thread {
	private AtlasActivity activity;

	PreloadThread(AtlasActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startService(new Intent(activity, YzzService.class));
	}
}
