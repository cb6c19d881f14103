/*
 * Manages "Apps.db", whose single apps table holds AppInfo records as text columns. saveApps
 * appends a list in one transaction, loadApps reads back every row, and clearApps removes them
 * all. A version change drops and recreates the table, losing saved rows.
 */
package cn.cymevik.bladesoul.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.cymevik.bladesoul.set.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class AppsDbHelper extends SQLiteOpenHelper {
	static String DB_NAME = "Apps.db";
	static int DB_VERSION = 1;

	public AppsDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// There is no key or unique column, so repeated ids are kept; call clearApps first to
		// replace a whole set.
		db.execSQL("create table apps(id integer,"
				+ "nameString varchar(100),"
				+"imgUrlString varchar(100),"
				+"desString varchar(100),"
				+ "downloadUrl varchar(100),"
				+"downloaNum varchar(100),"
				+"packageNameString varchar(100),"
				+"isInstall varchar(10)"
				+")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE apps");
		db.execSQL("create table apps(id integer,"
				+ "nameString varchar(100),"
				+"imgUrlString varchar(100),"
				+"desString varchar(100),"
				+ "downloadUrl varchar(100),"
				+"downloaNum varchar(100),"
				+"packageNameString varchar(100),"
				+"isInstall varchar(10)"
				+")");
	}

	public void clearApps() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("apps", null, null);
	}

	/**
	 * Expects a non-null list of AppInfo, otherwise it throws ClassCastException. db.insert
	 * returns -1 on a failed row instead of throwing, so the loop continues and still commits.
	 */
	public void saveApps(List list) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		for (int i = 0; i < list.size(); i++) {
			AppInfo info = (AppInfo) list.get(i);
			
			ContentValues values = new ContentValues();
			values.put("id", info.getId());
			values.put("nameString", info.getName());
			values.put("imgUrlString", info.getImgUrl());
			values.put("desString", info.getDes());
			values.put("downloadUrl", info.getDownloadUrl());
			values.put("downloaNum", info.getDownloadNum());
			values.put("packageNameString", info.getPackageName());
			// Stored as "true" or "false"; loadApps uses Boolean.parseBoolean, which reads any
			// other text as false.
			values.put("isInstall", String.valueOf(info.isInstall()));
			db.insert("apps", null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	public List loadApps() {
		List list = new ArrayList();
		SQLiteDatabase db = this.getReadableDatabase();
		String sql = "select * from apps;";
		Cursor cursor = db.rawQuery(sql, null);
		// On an empty table, moveToFirst is false and an empty list is returned.
		if (cursor.moveToFirst()) {
			do {
				AppInfo app = new AppInfo();
				app.setId(cursor.getInt(cursor.getColumnIndex("id")));
				app.setDes(cursor.getString(cursor.getColumnIndex("desString")));
				app.setDownloadUrl(cursor.getString(cursor.getColumnIndex("downloadUrl")));
				app.setDownloadNum(cursor.getString(cursor.getColumnIndex("downloaNum")));
				app.setImgUrl(cursor.getString(cursor.getColumnIndex("imgUrlString")));
				app.setInstall(Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("isInstall"))));
				app.setName(cursor.getString(cursor.getColumnIndex("nameString")));
				app.setPackageName(cursor.getString(cursor.getColumnIndex("packageNameString")));
				list.add(app);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return list;
	}
}
