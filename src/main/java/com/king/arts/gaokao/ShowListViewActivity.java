/*
 * Lists every entry of one subject from the content table and opens the chosen one in
 * ShowContentActivity. The subject number arrives as the "subject" string extra; it picks the
 * heading text and filters the query. Each row becomes a map shown through a SimpleAdapter, and
 * the same map supplies the id, subject and title for the Title passed on a click.
 */
package com.king.arts.gaokao;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.king.arts.entity.Title;
import com.king.arts.utils.DatabaseUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowListViewActivity extends Activity implements
		AdapterView.OnItemClickListener {
	private DatabaseUtil dbHelper = null;
	private ListView listView = null;
	private String subid = "";
	private ImageView menuView = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview);
		TextView titleTextView = (TextView) findViewById(R.id.bar_title);
		menuView = (ImageView) findViewById(R.id.bar_main);
		menuView.setVisibility(View.GONE);

		subid = this.getIntent().getStringExtra("subject");
		String str = "";
		// parseInt throws on a non-numeric extra, and numbers other than 1 to 6 leave the heading
		// empty.
		switch (Integer.parseInt(subid)) {
		case 1:
			str = "语文";
			break;
		case 2:
			str = "数学";
			break;
		case 3:
			str = "英语";
			break;
		case 4:
			str = "历史";
			break;
		case 5:
			str = "政治";
			break;
		case 6:
			str = "地理";
			break;
		}
		titleTextView.setText(str);

		listView = (ListView) findViewById(R.id.lv);
		// Only "i" and "title" are bound to views; "id" and "subId" stay in each map for
		// onItemClick.
		SimpleAdapter adapter = new SimpleAdapter(this, getTitleBySubid(subid),
				R.layout.simple_item, new String[] { "i", "title" },
				new int[] { R.id.id, R.id.title });
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		ImageView backImg = (ImageView) findViewById(R.id.back_btn);
		backImg.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				ShowListViewActivity.this.finish();
			}
		});
	}

	public List<Map<String, Object>> getTitleBySubid(String subid) {
		dbHelper = new DatabaseUtil(this);
		// The column order id, subId, title matches the indexes 0, 1 and 2 read in converCursor.
		Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
				"select id,subId,title from content where subid = ?",
				new String[] { subid });
		List<Map<String, Object>> data = this.converCursor(cursor);
		cursor.close();
		dbHelper.close();
		return data;
	}
	
	public List<Map<String, Object>> converCursor(Cursor cursor) {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		Map<String, Object> title = null;
		int count = 0;
		while (cursor.moveToNext()) {
			count++;
			title = new HashMap<String, Object>();
			// Numbers follow cursor order starting at 1, giving "1.", "2." and so on; the query
			// has no ORDER BY.
			title.put("i", count + ".");
			title.put("id", cursor.getInt(0));
			title.put("subId", cursor.getInt(1));
			title.put("title", cursor.getString(2));
			data.add(title);
		}
		return data;
	}

	public void onItemClick(AdapterView<?> parent,
			View view, int position, long rowId) {
		// Returns the map built in converCursor for that row.
		Map<String, Object> item = (Map<String, Object>) listView
				.getItemAtPosition(position);
		int id = (Integer) item.get("id");
		String str = (String) item.get("title");
		int subid = (Integer) item.get("subId");
		Intent intent = new Intent(this, ShowContentActivity.class);
		Bundle bundle = new Bundle();
		// Stored under "title", the key ShowContentActivity reads back with getSerializableExtra.
		bundle.putSerializable("title", new Title(id, subid, str));
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override public void onResume()
	  {
	    super.onResume();
	    MobclickAgent.onResume(this);
	  }
	  @Override
	  public void onPause()
	  {
	    super.onPause();
	    MobclickAgent.onPause(this);
	  }
}
