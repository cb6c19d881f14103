/*
 * Manages "MenuItems.db" and its menu_items table, which has an autoincrement id, a name, a url
 * and an isSelected text flag. onUpgrade drops and recreates the table, discarding its rows.
 */
package cn.cymevik.bladesoul.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MenuItemsDbHelper extends SQLiteOpenHelper {
	static String DB_NAME = "MenuItems.db";
	private Context context;
	static int DB_VERSION = 1;

	public MenuItemsDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String menuItem = "id integer primary key autoincrement,"
				+ "name varchar(20) unique,url varchar(100),isSelected varchar(10)";
		db.execSQL("create table menu_items(" + menuItem + ")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE menu_items");
		String menuItem = "id integer primary key autoincrement,"
				+ "name varchar(20) unique,url varchar(100),isSelected varchar(10)";
		db.execSQL("create table menu_items(" + menuItem + ")");
	}
}
