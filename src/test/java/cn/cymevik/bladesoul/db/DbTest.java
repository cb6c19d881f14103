/*
 * Checks the database helpers against Robolectric's application context. AppsDbHelper saves, loads
 * and clears AppInfo lists, and DbTable wraps the menu and present helpers for insert, update,
 * delete and query. DbTable.query returns a flat list of strings, row after row, with each row in
 * the order of the requested fields.
 */
package cn.cymevik.bladesoul.db;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.content.Context;

import cn.cymevik.bladesoul.set.model.AppInfo;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbTest {
	private Context context = RuntimeEnvironment.getApplication();

	/**
	 * Every text field is a letter plus the id, so app(2, false) has name "n2", imgUrl "i2" and
	 * downloadNum "92".
	 */
	private AppInfo app(int id, boolean install) {
		AppInfo app = new AppInfo();
		app.setId(id);
		app.setName("n" + id);
		app.setImgUrl("i" + id);
		app.setDes("d" + id);
		app.setDownloadUrl("u" + id);
		app.setDownloadNum("9" + id);
		app.setPackageName("p" + id);
		app.setInstall(install);
		return app;
	}

	/**
	 * Joins every field into one string so that a single assertEquals compares them all without
	 * relying on AppInfo equality.
	 */
	private String fields(AppInfo app) {
		return app.getId() + app.getName() + app.getImgUrl() + app.getDes() + app.getDownloadUrl()
				+ app.getDownloadNum() + app.getPackageName() + app.isInstall();
	}

	@Test
	public void appsComeBackAsSaved() {
		AppsDbHelper helper = new AppsDbHelper(context);
		helper.saveApps(Arrays.asList(app(1, true), app(2, false)));
		List apps = helper.loadApps();
		assertEquals(2, apps.size());
		// The rows must come back in the order they were saved.
		assertEquals(fields(app(1, true)), fields((AppInfo) apps.get(0)));
		assertEquals(fields(app(2, false)), fields((AppInfo) apps.get(1)));
		helper.clearApps();
		assertTrue(helper.loadApps().isEmpty());
	}

	private ContentValues menuItem(String name, String url) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("url", url);
		return values;
	}

	@Test
	public void menuItemsTable() {
		DbTable table = new DbTable(new MenuItemsDbHelper(context), "menu_items");
		String[] fields = { "name", "url" };
		table.insert(menuItem("a", "u1"));
		table.insert(menuItem("b", "u2"));
		table.insert(menuItem("a", "u3"));
		// The second "a" insert adds no third row and u1 is kept, so a repeated name is dropped
		// rather than replacing the stored row.
		assertEquals(Arrays.asList("a", "u1", "b", "u2"), table.query(fields, null, null, context));

		table.update(menuItem("b", "u9"), "name=?", new String[] { "b" });
		ContentValues url = new ContentValues();
		url.put("url", "u8");
		// A null where clause updates every row, so both urls become u8.
		table.update(url, null, null);
		assertEquals(Arrays.asList("a", "u8", "b", "u8"), table.query(fields, null, null, context));

		table.delete("name=?", new String[] { "a" });
		assertEquals(Arrays.asList("b", "u8"), table.query(fields, null, null, context));
	}

	@Test
	public void presentItemsTable() {
		DbTable table = new DbTable(new PresentItemsDbHelper(context), "present_items");
		ContentValues values = new ContentValues();
		values.put("name", "gift");
		table.insert(values);
		// A null field list returns every column; the leading "1" is in a column that the insert
		// never set.
		assertEquals(Arrays.asList("1", "gift"), table.query(null, null, null, context));
	}
}
