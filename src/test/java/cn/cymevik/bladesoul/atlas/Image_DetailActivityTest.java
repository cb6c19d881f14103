/*
 * Opens Image_DetailActivity by a picset link or by content_url against the content server. It
 * checks the location and description texts, control toggling, zoom, the small-picture grid, the
 * reply count, saving and failures.
 */
package cn.cymevik.bladesoul.atlas;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import cn.cymevik.bladesoul.Content;
import cn.cymevik.bladesoul.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Image_DetailActivityTest {
	private Image_DetailActivity detail;

	private void open(Intent intent) throws Exception {
		Content.start();
		detail = Robolectric.buildActivity(Image_DetailActivity.class, intent).setup().get();
	}

	private void open(String data) throws Exception {
		open(new Intent(Intent.ACTION_VIEW, Uri.parse(data)));
	}

	private void waitForText(int id, String text) throws Exception {
		Content.waitUntil(() -> ((TextView) detail.findViewById(id)).getText().toString().equals(text));
	}

	private void openArticle101() throws Exception {
		open("picset://101");
		// The location text appears only once the gallery has a selection, so seeing 1/3 means the
		// three pictures of article 101 are loaded.
		waitForText(R.id.image_loc, "1/3");
	}

	private void click(int id) {
		detail.findViewById(id).performClick();
	}

	@Test
	public void linkDataLoadsTheArticle() throws Exception {
		// Link data with or without a trailing &x must load the same article.
		for (String data : new String[] { "picset://101", "picset://101&x" }) {
			open(data);
			waitForText(R.id.image_loc, "1/3");
			waitForText(R.id.image_desc, "第一张");
			// Gallery items are relative paths without imageHost.
			assertEquals("p/1_picset_lit.jpg", detail.gallery.getAdapter().getItem(0));
		}
	}

	@Test
	public void contentUrlLoadsTheArticle() throws Exception {
		open(new Intent().putExtra("content_url", "http://mobile.example/json/102.js"));
		waitForText(R.id.image_loc, "1/2");
		assertEquals("美女二", detail.detailInfo.title);
	}

	@Test
	public void browsingShowsWhereAndWhat() throws Exception {
		openArticle101();
		// Selecting index 2 shows 3/3 because the location text is one-based.
		detail.gallery.setSelection(2);
		waitForText(R.id.image_loc, "3/3");
		waitForText(R.id.image_desc, "第三张");
	}

	@Test
	public void tapsShowAndHideTheControls() throws Exception {
		openArticle101();
		// Taps on the big picture alternate: the first shows the top bar, and the second hides it
		// along with the zoom buttons.
		detail.gallery.performItemClick(detail.zoomView, 0, 0);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.img_top).getVisibility());
		detail.gallery.performItemClick(detail.zoomView, 0, 0);
		assertEquals(View.GONE, detail.findViewById(R.id.img_top).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.btn_zoom_in).getVisibility());
	}

	@Test
	public void zoomButtonsScaleThePicture() throws Exception {
		openArticle101();
		// One zoom in and then one zoom out: 1 × 1.25 × 0.8 returns to 1.
		click(R.id.btn_zoom_in);
		assertEquals(1.25f, detail.zoomView.getScale(), 1e-6);
		click(R.id.btn_zoom_out);
		assertEquals(1f, detail.zoomView.getScale(), 1e-6);
	}

	@Test
	public void smallPictureShowsItBig() throws Exception {
		openArticle101();
		click(R.id.show_small_imgs);
		assertEquals(View.VISIBLE, detail.gridView.getVisibility());
		// Grid position 1 selects the second big picture and hides the grid.
		detail.gridView.performItemClick(null, 1, 1);
		assertEquals(View.GONE, detail.gridView.getVisibility());
		waitForText(R.id.image_loc, "2/3");
	}

	@Test
	public void replyCountShowsAndMissingTidToasts() throws Exception {
		openArticle101();
		// The count arrives from PrefetchThread as message 1; tid 701 is what article 101 yields.
		waitForText(R.id.reply_count, "3评论");
		assertEquals(701, detail.tid);
		// Article 107 has no reply thread, so the toast for message 6 appears.
		open("picset://107");
		Content.waitUntil(() -> ShadowToast.showedToast("该图集暂无评论"));
	}

	@Test
	public void selectSavesTheShownPicture() throws Exception {
		openArticle101();
		// Saving needs the picture's bitmap, so the test waits for the drawable.
		Content.waitUntil(() -> detail.zoomView.getDrawable() != null);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = new File(Environment.getExternalStorageDirectory(), "bladesoul");
		click(R.id.select);
		assertEquals(1, dir.list().length);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片已保存到" + dir));

		// With storage removed, no new file appears and the latest toast reports the missing card
		// instead of a path.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		click(R.id.select);
		assertEquals(1, dir.list().length);
		assertEquals("SD卡不存在。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backClosesAndAFailedLoadToasts() throws Exception {
		openArticle101();
		click(R.id.btn_pictures_back);
		assertTrue(detail.isFinishing());

		// Article 999 fails to load: the failure toast appears and the loading dialog is already
		// dismissed.
		open("picset://999");
		Content.waitUntil(() -> ShadowToast.showedToast("数据加载失败"));
		assertFalse(detail.loadingDialog.isShowing());
	}
}
