/*
 * Sets up the atlas on a 480 by 800 mdpi screen and takes the picture grid from its embedded child
 * activity "activity8" through the LocalActivityManager. It polls until that grid has children and
 * its first image has a drawable. The tab labels then come from indicatorGroup and the titles from
 * each grid child's item_title, joined into a two-line report.
 */
package cn.cymevik.bladesoul.atlas;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cymevik.bladesoul.Content;
import cn.cymevik.bladesoul.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): launches the atlas, waits until its first page shows its
 * pictures and prints the tabs ([shown]) and the titles; -Dscreenshot=FILE saves a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class Start {
	@Test
	public void start() throws Exception {
		Content.start();
		AtlasActivity atlas = Robolectric.buildActivity(AtlasActivity.class).setup().get();
		ViewGroup grid = (ViewGroup) atlas.getLocalActivityManager().getActivity("activity8").findViewById(R.id.images_grid);
		// findViewById returns only the first item_img, so one loaded picture ends the wait; a
		// grid that merely has children could still show blank images.
		Content.waitUntil(() -> grid.getChildCount() > 0 && ((ImageView) grid.findViewById(R.id.item_img)).getDrawable() != null);
		String screen = "tabs:";
		for (int i = 0; i < atlas.indicatorGroup.getChildCount(); i++) {
			TextView tab = (TextView) atlas.indicatorGroup.getChildAt(i);
			// A selected tab labelled Maps adds " [Maps]", and any other tab adds " Maps".
			screen += String.format(tab.isSelected() ? " [%s]" : " %s", tab.getText());
		}
		screen += "\npictures:";
		for (int i = 0; i < grid.getChildCount(); i++) {
			screen += " " + ((TextView) grid.getChildAt(i).findViewById(R.id.item_title)).getText();
		}
		System.out.println(screen);
		String file = System.getProperty("screenshot");
		if (file != null) {
			View decor = atlas.getWindow().getDecorView();
			// The decor view's size follows the qualifiers, so at mdpi the bitmap is 480 by 800
			// pixels.
			Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bitmap));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
			System.out.println("screenshot: " + file);
		}
	}
}
