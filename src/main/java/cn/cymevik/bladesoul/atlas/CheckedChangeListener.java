/*
 * Turns a tab check in the indicator RadioGroup into a page switch, using the checked button's
 * index among the group's children as the pager index.
 */
package cn.cymevik.bladesoul.atlas;

import android.widget.RadioGroup;

class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	private AtlasActivity activity;

	CheckedChangeListener(AtlasActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		activity.pager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)));
	}
}
