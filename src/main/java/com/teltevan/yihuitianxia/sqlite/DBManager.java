/*
 * Keeps liulan and yuding footprint records of Zuji objects in a private SQLite database, zuji.db,
 * with one table per kind and identical columns. The constructor opens the database, creates both
 * tables and stores the handle in a static field. That field serves the instance methods and the
 * static query methods, so an instance must exist, usually through getInstance, before query or
 * queryTheCursor runs. add writes inside a transaction, and each query returns every row of one
 * table.
 */
package com.teltevan.yihuitianxia.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.teltevan.yihuitianxia.bean.Zuji;

import java.util.ArrayList;
import java.util.List;

public class DBManager {
	/**
	 * Each constructor call replaces this handle, so every instance and both static queries use
	 * whichever database was opened last.
	 */
	public static SQLiteDatabase db;
	private Context context;
	static DBManager dbManager;

	public DBManager(Context context) {
		this.context = context;
		db = this.context.openOrCreateDatabase("zuji.db",
				Context.MODE_PRIVATE, null);
		// 浏览（liulan）和预订（yuding）足迹表
		db.execSQL("CREATE TABLE IF NOT EXISTS liulan (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, id TEXT, data TEXT)");
		db.execSQL("CREATE TABLE IF NOT EXISTS yuding (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, id TEXT, data TEXT)");
	}

	/**
	 * The first caller's Context is kept in the static field; later calls ignore their argument.
	 */
	public static DBManager getInstance(Context context) {
		if (dbManager == null) {
			dbManager = new DBManager(context);
		}
		return dbManager;
	}

	// 添加数据
	public void add(Zuji zuji,String type) {
		db.beginTransaction();
		try {
			// type must be non-null; a value other than liulan or yuding inserts nothing but still
			// marks the empty transaction successful.
			if (type.equals("liulan")) {
				// Passing null for _id lets AUTOINCREMENT assign the next key.
				db.execSQL("INSERT INTO liulan VALUES(null, ?, ?,?)",
						new Object[] { zuji.getType(), zuji.getId(),zuji.getData() });
			} else if (type.equals("yuding")) {
				db.execSQL("INSERT INTO yuding VALUES(null, ?, ?,?)",
						new Object[] { zuji.getType(), zuji.getId(),zuji.getData() });
			}
			db.setTransactionSuccessful();

		} finally {
			// In finally, endTransaction commits only if setTransactionSuccessful was reached; an
			// exception from execSQL rolls the insert back.
			db.endTransaction();
		}
	}

	public static List<Zuji> query(int type) {
		ArrayList<Zuji> zujis = new ArrayList<Zuji>();
		Cursor c = queryTheCursor(type);
		while (c.moveToNext()) {
			// Only type and data are copied into each Zuji; id and _id stay unset.
			Zuji zuji=new Zuji();
			zuji.setType(c.getString(c.getColumnIndex("type")));
			zuji.setData(c.getString(c.getColumnIndex("data")));
			zujis.add(zuji);
		}
		c.close();
		return zujis;
	}

	public static Cursor queryTheCursor(int type) {
		Cursor c = null;
		// Code 1 reads yuding and 2 reads liulan; any other code returns null, so callers must
		// pass 1 or 2.
		if (type == 1) {
			c = db.rawQuery("SELECT * FROM yuding", null);
		} else if (type == 2) {
			c = db.rawQuery("SELECT * FROM liulan", null);
		}
		return c;
	}

	// 关闭数据库
	public void closeDB() {
		db.close();
	}

}
