/*
 * Manages "PresentItems.db" at version 1, whose present_items table holds an autoincrement id and
 * a unique name.
 */
package cn.cymevik.bladesoul.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PresentItemsDbHelper extends SQLiteOpenHelper {


	 static String DB_NAME = "PresentItems.db";
     private String tableName = "present_items";
     private Context context;
	public PresentItemsDbHelper(Context context) {
			super(context, DB_NAME, null, 1);
			this.context=context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String menuItem = "id integer primary key autoincrement,"
				+ "name varchar(20) unique";
		// tableName is already set here, because SQLiteOpenHelper calls onCreate only on the first
		// database open after construction.
		db.execSQL("create table "+tableName+"(" + menuItem + ")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
