/*
 * On a background thread, fetches the reply count and then the tid, and posts the count to the
 * activity's uiHandler as message 1.
 */
package cn.cymevik.bladesoul.atlas;

class PrefetchThread extends Thread {
	private Image_DetailActivity activity;

	PrefetchThread(Image_DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String count = activity.loadReplyCount();
		activity.loadTid();
		activity.uiHandler.obtainMessage(1, count).sendToTarget();
	}
}
