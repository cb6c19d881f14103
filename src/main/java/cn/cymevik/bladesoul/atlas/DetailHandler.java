/*
 * Handler created on the UI thread that turns worker results into a toast or into the reply-count
 * label on the detail screen.
 */
package cn.cymevik.bladesoul.atlas;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import cn.cymevik.bladesoul.R;

/**
 * Message 6: the article has no reply thread. Message 1: obj is the reply count for the top bar.
 */
class DetailHandler extends Handler {
	private Image_DetailActivity activity;

	DetailHandler(Image_DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 6) {
			Toast.makeText(activity, "该图集暂无评论", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 1) {
			((TextView) activity.findViewById(R.id.reply_count)).setText(msg.obj + "评论");
		}
	}
}
