/*
 * Repaints the atlas's tab labels from the shared section states whenever it receives message 3,
 * which each page sends once its feed has arrived.
 */
package cn.cymevik.bladesoul.atlas;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.RadioButton;

import cn.cymevik.bladesoul.util.ConfigHolder;

/**
 * Message 3 repaints the indicator: a tab whose section has pictures not seen yet (state 2) is
 * marked.
 */
class ColorHandler extends Handler {
	static final int MARKED = 0xFFFF9900;
	private AtlasActivity activity;

	ColorHandler(AtlasActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other message code is ignored.
		if (msg.what == 3) {
			for (int i = 0; i < activity.indicatorGroup.getChildCount(); i++) {
				// Tab i reads key 49 + i, matching the layout ids the pages store: tab 0 reads 49
				// and tab 2 reads 51. A missing key paints the tab white.
				Integer state = (Integer) ConfigHolder.tabStates.get(49 + i);
				((RadioButton) activity.indicatorGroup.getChildAt(i))
						.setTextColor(state != null && state == 2 ? MARKED : Color.WHITE);
			}
		}
	}
}
