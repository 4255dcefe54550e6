package com.king.arts.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * The articles' database: one table, content, filled on creation from assets/content.txt.
 */
public class DatabaseUtil extends SQLiteOpenHelper {
	private final Context context;

	public DatabaseUtil(Context context) {
		super(context, "gaokao.db", null, 1);
		this.context = context;
	}

	/**
	 * Each line of content.txt is subid, type, title and content, split by tabs. For an image
	 * article (type 2) the content names a PNG in assets, stored as the fifth column, image.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table content (id integer primary key autoincrement, subid integer,"
				+ " title text, content text, image blob, type integer)");
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open("content.txt"), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				String[] fields = line.split("\t");
				ContentValues values = new ContentValues();
				values.put("subid", Integer.valueOf(fields[0]));
				values.put("type", Integer.valueOf(fields[1]));
				values.put("title", fields[2]);
				values.put("content", fields[3]);
				if ("2".equals(fields[1])) {
					values.put("image", read(fields[3]));
				}
				db.insert("content", null, values);
			}
			reader.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	private byte[] read(String asset) throws IOException {
		InputStream in = context.getAssets().open(asset);
		byte[] bytes = new byte[in.available()];
		new DataInputStream(in).readFully(bytes);
		in.close();
		return bytes;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
