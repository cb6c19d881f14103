/*
 * Reacts to each page the atlas pager selects in four steps. It tells the activity to change to
 * and open that section, checks the matching tab, and slides the cursor under the tab.
 */
package cn.cymevik.bladesoul.atlas;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import cn.cymevik.bladesoul.util.AppUtil;

/** Makes the indicator and the cursor follow the page shown. */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	private AtlasActivity activity;

	PageChangeListener(AtlasActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int index) {
		activity.changePage(index);
		activity.openSection(index);
		((RadioButton) activity.indicatorGroup.getChildAt(index)).setChecked(true);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.cursorView.getLayoutParams();
		// Three tabs share the screen width, and the product is taken before the division: width
		// 1080 at index 2 gives 15 + 2160 / 3 = 735.
		params.leftMargin = 15 + index * AppUtil.getScreenWidth(activity) / 3;
		activity.cursorView.setLayoutParams(params);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
