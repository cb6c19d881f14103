/*
 * Opens the preference screen AppSettingActivity from the atlas. Which view was clicked is not
 * consulted.
 */
package cn.cymevik.bladesoul.atlas;

import android.content.Intent;
import android.view.View;

import cn.cymevik.bladesoul.set.AppSettingActivity;

class SettingClickListener implements View.OnClickListener {
	private AtlasActivity activity;

	SettingClickListener(AtlasActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, AppSettingActivity.class));
	}
}
