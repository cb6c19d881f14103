/*
 * Shows three image pages as child activities inside a swipeable ViewPager, with a radio-group
 * indicator and a thin cursor bar under it. onCreate first gets the activity group's
 * LocalActivityManager. It then launches one ImagesBodyActivity per page, passing each a URL and a
 * layout id, and hands the resulting window views to a PageAdapter. The page-change,
 * checked-change and settings listeners are built with this activity. changePage and openSection
 * are package-visible and share selectedIndex, the handler field and ConfigHolder.tabStates.
 * Pressing back twice within three seconds stops YzzService and ends the process.
 */
package cn.cymevik.bladesoul.atlas;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.cymevik.bladesoul.R;
import cn.cymevik.bladesoul.lib.PageAdapter;
import cn.cymevik.bladesoul.set.AppSettingActivity;
import cn.cymevik.bladesoul.util.AppUtil;
import cn.cymevik.bladesoul.util.ConfigHolder;
import cn.cymevik.bladesoul.util.YzzService;

import java.util.ArrayList;
import java.util.List;

public class AtlasActivity extends ActivityGroup {

	/**
	 * The first page's view, stored by buildPageViews.
	 */
	private View currentView;
	ViewPager pager;
	RadioGroup indicatorGroup;
	ImageView cursorView;
	private AtlasHelper atlasHelper;

	/**
	 * Page decor views in pager order; buildPageViews replaces this list on each call.
	 */
	private List pageViews;
	/**
	 * Time of the last back press that showed the exit prompt. At 0, the first press always
	 * prompts, because the current time minus 0 exceeds 3000 ms.
	 */
	private long lastBackTime = 0;
	/**
	 * Built during field initialisation, before onCreate; only initViews attaches it.
	 */
	private RadioGroup.OnCheckedChangeListener checkedListener = new CheckedChangeListener(this);
	private LocalActivityManager activityManager;
	/**
	 * Index of the indicator child currently marked selected. It starts at 0 to match initViews,
	 * and changePage relies on it to unmark the right child.
	 */
	private int selectedIndex = 0;
	/**
	 * Not assigned within this class; openSection sends message 3 through it only when a stored
	 * tab state equals 2.
	 */
	ColorHandler handler;

	/**
	 * Starts ImagesBodyActivity as an embedded child under activityId, with "url" and "layout_id"
	 * extras, and returns its window's decor view. activityManager must already be set.
	 */
	private View createPageView(final String api_url, final String activityId, final int layoutId) {
		final Bundle bundle = new Bundle();
		bundle.putString("url", api_url);
		bundle.putInt("layout_id", layoutId);
		Intent intent = new Intent(this, ImagesBodyActivity.class);
		intent.putExtras(bundle);
		Window w = activityManager.startActivity(activityId, intent);
		return w.getDecorView();
	}

	/**
	 * The explicit insert positions 0, 1 and 2 set the page order, which is also the order of the
	 * indicator indices.
	 */
	private List buildPageViews() {
		pageViews = new ArrayList();
		currentView = createPageView("http://static.example/app/bns/mm.xml", "activity8", 49);
		pageViews.add(0, currentView);
		pageViews.add(1, createPageView("http://static.example/app/bns/jt.xml", "activity6", 50));
		pageViews.add(2, createPageView("http://static.example/app/bns/zb.xml", "activity7", 51));
		return pageViews;
	}

	final void initViews() {
		indicatorGroup = (RadioGroup) findViewById(R.id.img_radioGroup);
		indicatorGroup.setOnCheckedChangeListener(checkedListener);
		indicatorGroup.getChildAt(0).setSelected(true);

		cursorView = (ImageView) findViewById(R.id.atlas_cursor);
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Integer division, then 20 px trimmed; for example, 1080 px wide gives 1080 / 3 - 20 =
		// 340 px. The bar is 6 px high.
		int nBmpWidth = dm.widthPixels / 3 - 20;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(nBmpWidth, 6);

		params.setMargins(15, 0, 0, 0);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		cursorView.setLayoutParams(params);
		
		ImageButton set = (ImageButton) findViewById(R.id.set);
		set.setOnClickListener(new SettingClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(1, 1, 1, R.string.setting);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item opens settings, because the item id is never checked.
		startActivity(new Intent(this, AppSettingActivity.class));
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_atlas);
		AppUtil.checkOrientation(this, false);

		atlasHelper = new AtlasHelper(this);

		// The preload thread runs at the same time as the pager setup below.
		new PreloadThread(this).start();

		pager = (ViewPager) findViewById(R.id.atlas_pages);

		// Must come before buildPageViews, because createPageView starts activities through this
		// manager.
		activityManager = getLocalActivityManager();
		a.a.b.f.a(this, "equip_id", "装备");
		pager.setAdapter(new PageAdapter(buildPageViews()));
		pager.setOnPageChangeListener(new PageChangeListener(this));
		
	}


	@Override
	public void onAttachedToWindow() {
		System.out.println("//////////onAttachedToWindow/////////////");
		super.onAttachedToWindow();
	}

	@Override
	protected void onPause() {
		super.onPause();
		System.out.println("//////////onPause/////////////");
		a.a.b.f.b(this);
	}

	/**
	 * Unmarks the previous child first, so an index equal to selectedIndex ends up selected. For
	 * example, going from 0 to 2 unmarks child 0, marks child 2 and stores 2. An index with no
	 * child makes getChildAt return null and throws.
	 */
	final void changePage(int index) {
		indicatorGroup.getChildAt(selectedIndex).setSelected(false);
		indicatorGroup.getChildAt(index).setSelected(true);
		System.out.println(",,,,,,,,,,,,the color has change," + selectedIndex + "to" + index + ",,,,,,,,,,,,,,,,,,,,,");
		selectedIndex = index;
	}

	/**
	 * For indices 1 to 3, a stored state of 2 sends message 3 once and resets the state to 1. A
	 * missing key unboxes null and throws NullPointerException. That exception is caught and
	 * logged, and it also skips the a.a.b.f call. Index 0 only makes that call, and any other
	 * index does nothing.
	 */
	final void openSection(int index) {
		switch (index) {
		case 0:
			try {
				a.a.b.f.a(this, "equip_id", "美女");
			} catch (NullPointerException e) {
				Log.e("nullPoint", "图集页面未加载，空指针异常！！");
			}
			break;
		case 1:
			try {
				if (((Integer) ConfigHolder.tabStates.get(50)) == 2) {
					handler.sendEmptyMessage(3);
					ConfigHolder.tabStates.put(50, 1);
				}
				a.a.b.f.a(this, "property_id", "截图");
			} catch (NullPointerException e) {
				Log.e("nullPoint", "图集页面未加载，空指针异常！！");
			}
			break;
		case 2:
			try {
				if (((Integer) ConfigHolder.tabStates.get(51)) == 2) {
					handler.sendEmptyMessage(3);
					ConfigHolder.tabStates.put(51, 1);
				}
				a.a.b.f.a(this, "baby_id", "装备");
			} catch (NullPointerException e) {
				Log.e("nullPoint", "图集页面未加载，空指针异常！！");
			}
			break;
		case 3:
			try {
				if (((Integer) ConfigHolder.tabStates.get(52)) == 2) {
					handler.sendEmptyMessage(3);
					ConfigHolder.tabStates.put(52, 1);
				}
				a.a.b.f.a(this, "live_id", "杂项");
			} catch (NullPointerException e) {
				Log.e("nullPoint", "图集页面未加载，空指针异常！！");
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("//////////onResume/////////////");
		a.a.b.f.a(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		System.out.println("/////////onWindowFocusChanged//////////////");
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the ACTION_DOWN of back is handled. For example, a press at 10000 ms prompts and
		// records 10000; a press at 11500 ms (a 1500 ms gap) exits; a press at 14000 ms (a 4000 ms
		// gap) prompts again.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (System.currentTimeMillis() - lastBackTime > 3000) {
				Toast.makeText(this, R.string.exit_prompt, Toast.LENGTH_SHORT).show();
				lastBackTime = System.currentTimeMillis();
			} else {
				Intent mIntent = new Intent();
				mIntent.setClass(this, YzzService.class);
				stopService(mIntent);
				this.finish();
				System.exit(0);
			}
			// Consumes the event, so the first press does not close the group.
			return true;
		}

		return super.dispatchKeyEvent(event);
	}
}
