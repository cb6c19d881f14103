/*
 * Drives a full AtlasActivity under Robolectric against the content server. It checks the first
 * page's contents, tab colours and switching, cursor placement, opening an article, settings and
 * orientation, and the back key.
 */
package cn.cymevik.bladesoul.atlas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.preference.CheckBoxPreference;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import cn.cymevik.bladesoul.Content;
import cn.cymevik.bladesoul.R;
import cn.cymevik.bladesoul.set.AppSettingActivity;
import cn.cymevik.bladesoul.util.ConfigHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AtlasActivityTest {
	private AtlasActivity atlas;

	@Before
	public void setUp() throws Exception {
		Content.start();
		// tabStates is static and outlives each test, so it is emptied before the atlas is built.
		ConfigHolder.tabStates.clear();
		atlas = Robolectric.buildActivity(AtlasActivity.class).setup().get();
	}

	private GridView firstPage() throws Exception {
		// Each of the three pages writes its layout id once its feed arrives, so three entries
		// means every page has loaded.
		Content.waitUntil(() -> ConfigHolder.tabStates.size() == 3);
		// activity8 is the child id whose grid holds the first feed.
		return (GridView) atlas.getLocalActivityManager().getActivity("activity8").findViewById(R.id.images_grid);
	}

	private RadioButton tab(int index) {
		return (RadioButton) atlas.indicatorGroup.getChildAt(index);
	}

	private String startedActivity() {
		return shadowOf(atlas).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void opensThreeSectionsWithTheFirstFeedsPictures() throws Exception {
		GridView grid = firstPage();
		// The three tab labels joined in order.
		assertEquals("美女截图装备", "" + tab(0).getText() + tab(1).getText() + tab(2).getText());
		assertEquals(3, grid.getAdapter().getCount());
		assertEquals("美女一", ((String[]) grid.getAdapter().getItem(0))[0]);
	}

	@Test
	public void switchingSectionMovesTabCursorAndClearsTheMark() throws Exception {
		firstPage();
		// Only page 0 was on screen when its feed arrived, so tab 0 is state 1 and white, while
		// tabs 1 and 2 are state 2 and marked.
		assertEquals(Color.WHITE, tab(0).getCurrentTextColor());
		assertEquals(ColorHandler.MARKED, tab(1).getCurrentTextColor());

		// Checking tab 1 moves the pager through CheckedChangeListener, and the page change then
		// runs PageChangeListener.
		tab(1).setChecked(true);
		Content.waitUntil(() -> tab(1).getCurrentTextColor() == Color.WHITE);
		assertEquals(1, atlas.pager.getCurrentItem());
		assertTrue(tab(1).isSelected() && !tab(0).isSelected());
		assertEquals(ColorHandler.MARKED, tab(2).getCurrentTextColor());
		// Opening the section is also expected to log an analytics event naming it.
		assertTrue(ShadowLog.getLogsForTag("analytics").stream().anyMatch(l -> l.msg.equals("event property_id 截图")));

		// Moving the pager directly must check the matching tab in turn.
		atlas.pager.setCurrentItem(2);
		assertTrue(tab(2).isChecked());
		int width = atlas.getResources().getDisplayMetrics().widthPixels;
		// The same formula as PageChangeListener: at width 1080 this is 15 + 2160 / 3 = 735.
		assertEquals(15 + 2 * width / 3, ((RelativeLayout.LayoutParams) atlas.cursorView.getLayoutParams()).leftMargin);
	}

	@Test
	public void sectionOpenedBeforeItsPicturesArrivedIsLogged() {
		// Empties the states after setUp, so section 1 has no entry when it opens. The switch
		// still checks the tab and logs under nullPoint.
		ConfigHolder.tabStates.clear();
		atlas.pager.setCurrentItem(1);
		assertTrue(tab(1).isChecked());
		assertFalse(ShadowLog.getLogsForTag("nullPoint").isEmpty());
	}

	@Test
	public void pictureOpensItsArticle() throws Exception {
		// Position 1 is the feed's second item, whose url attribute becomes content_url.
		firstPage().performItemClick(null, 1, 1);
		Intent intent = shadowOf(atlas).getNextStartedActivity();
		assertEquals(Image_DetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://mobile.example/json/102.js", intent.getStringExtra("content_url"));
	}

	@Test
	public void settingsOpenFromButtonAndMenuAndDecideOrientation() {
		// auto_rotate is unset in a fresh run, so portrait is chosen.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, atlas.getRequestedOrientation());
		atlas.findViewById(R.id.set).performClick();
		assertEquals(AppSettingActivity.class.getName(), startedActivity());
		// Menu item id 1 opens the same settings screen as the button.
		shadowOf(atlas).clickMenuItem(1);
		assertEquals(AppSettingActivity.class.getName(), startedActivity());

		AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
		((CheckBoxPreference) settings.findPreference("auto_rotate")).setChecked(true);
		// The preference takes effect in the next atlas built, which then follows the sensor.
		atlas = Robolectric.buildActivity(AtlasActivity.class).setup().get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, atlas.getRequestedOrientation());
	}

	@Test
	public void firstBackPromptsAndStays() {
		// The first back press is consumed: it only prompts and leaves the atlas open.
		assertTrue(atlas.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(atlas.getString(R.string.exit_prompt), ShadowToast.getTextOfLatestToast());
		assertFalse(atlas.isFinishing());
	}
}
