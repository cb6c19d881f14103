/*
 * Shows the app's preference screen from R.xml.settings, which includes the auto_rotate switch
 * that AppUtil.checkOrientation reads.
 */
package cn.cymevik.bladesoul.set;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import cn.cymevik.bladesoul.R;

public class AppSettingActivity extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
