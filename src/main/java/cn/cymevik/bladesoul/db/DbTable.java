/*
 * Wraps one named table of a SQLiteOpenHelper. Each method opens the database, runs a single
 * operation and closes it in finally. Exceptions are only printed, so callers never see a failure.
 */
package cn.cymevik.bladesoul.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DbTable {
	private SQLiteOpenHelper helper;
	private String tableName;

	public DbTable(SQLiteOpenHelper helper, String tableName) {
		this.helper = helper;
		this.tableName = tableName;

	}

	/**
	 * Flattens rows into one list in row-major order. For example, fields {name, url} over two
	 * rows give [n1, u1, n2, u2]. After an exception, whatever was collected so far is returned.
	 */
	public List<String> query(String[] fields, String whereCause,
			String[] whereCauseArgs,Context context) {
		List<String> resultList = new ArrayList<String>();
		SQLiteDatabase db = null;
		try {
			db = helper.getReadableDatabase();
			Cursor cursor = db.query(tableName, fields, whereCause,
					whereCauseArgs, null, null, null);
			int len = cursor.getColumnCount();

			if (cursor.getCount() > 0) {
				// The cursor starts before the first row, so moveToNext visits every row.
				while (cursor.moveToNext()) {
					for (int i = 0; i < len; i++) {
						String resultColume = cursor.getString(i);

						resultList.add(resultColume);
					}
				}
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(db != null){
				db.close();
			}
		}
		return resultList;
	}

	public void insert(ContentValues values) {
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();

			// A failed insert returns -1 without throwing, and that value is ignored here.
			db.insert(tableName, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			if(db != null){
				db.close();
			}
		}
	}

	public void update(ContentValues values, String whereCause, String[] whereCauseVal) {
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			System.out.println("/////////////////////////whereArgs="+Arrays.toString(whereCauseVal));
			
			// rows is the number of matched rows, which is printed to the log.
			int rows = db.update(tableName, values, whereCause, whereCauseVal);
			if(rows == -1){
				System.out.println("/////////////////数据库更新不成功/////////////////");
			}else{
				System.out.println("/////////////////更新了第"+rows+"行/////////////////");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			if(db != null){
				db.close();
			}
		}
	}

	public void delete(String whereCause, String[] whereCauseVal) {
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			db.delete(tableName, whereCause, whereCauseVal);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(db != null){
				db.close();
			}
		}
	}
}
