/*
 * Shows one entry of the content table, either as text or as a scaled image depending on its type
 * column, and lets the reader step to the previous or next entry of the same subject. The Title
 * passed in the "title" extra holds the current id; navigation queries a neighbouring id, writes
 * it back into that Title and reloads the view through showContent. Tapping the text or the image
 * toggles the top and bottom bars together. The dbHelper field is created in getContentById and
 * reused by getId, so getId depends on showContent having run first, which onCreate ensures.
 */
package com.king.arts.gaokao;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.king.arts.entity.Title;
import com.king.arts.utils.DatabaseUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class ShowContentActivity extends Activity implements View.OnClickListener {
	private DatabaseUtil dbHelper = null;
	private TextView previousBtn = null;
	private TextView nextBtn = null;
	private ScrollView contentView = null;
	private Title title = null;
	private TextView textView = null;
	private ImageView imageView = null;
	private TextView titleTextView = null;
	private HorizontalScrollView imageHs = null;
	private RelativeLayout myTitle = null;
	private LinearLayout myBottom = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_tv);
		textView = (TextView) findViewById(R.id.content_tv);
		imageView = (ImageView) findViewById(R.id.content_iv);
		imageHs = (HorizontalScrollView) findViewById(R.id.image_hs);
		myTitle = (RelativeLayout) findViewById(R.id.my_title);
		myBottom = (LinearLayout) findViewById(R.id.my_bottom);
		previousBtn = (TextView) findViewById(R.id.previous_page_button);
		nextBtn = (TextView) findViewById(R.id.next_page_button);
		contentView = (ScrollView) this.findViewById(R.id.my_content_tv);
		ImageView menuView = (ImageView) findViewById(R.id.bar_main);
		menuView.setVisibility(View.GONE);

		/* 监听上一篇 */
		previousBtn.setOnClickListener(this);
		/* 监听下一篇 */
		nextBtn.setOnClickListener(this);
		/* 监听到内容区域中 全屏 */
		textView.setOnClickListener(this);
		imageView.setOnClickListener(this);

		title = (Title) this.getIntent().getSerializableExtra("title");
		titleTextView = (TextView) findViewById(R.id.bar_title);
		showContent(title.getId() + ""); // 显示内容。

		if (this.dbHelper != null) {
			this.dbHelper.close();
		}

		// Replaces the row title that showContent just set with the title from the list; later
		// navigation shows the row titles.
		titleTextView.setText(title.getTitle());
		ImageView backImg = (ImageView) findViewById(R.id.back_btn);
		backImg.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {
				ShowContentActivity.this.finish();
			}
		});
	}

	/**
	 * 根据传入的id值，查询对应内容
	 * 
	 * @param id
	 * @return 内容、类型、标题及图片
	 */
	public Map<String, Object> getContentById(String id) {
		Map<String, Object> map = new HashMap<String, Object>();
		Cursor cursor = null;
		try {
			dbHelper = new DatabaseUtil(this);
			cursor = dbHelper.getReadableDatabase().rawQuery(
					"select * from content where id = ?", new String[] { id });
			// Each matching row overwrites the same keys, so with several rows the last one wins;
			// an id with no row leaves the map empty.
			while (cursor.moveToNext()) {
				map.put("content", cursor.getString(cursor
						.getColumnIndex("content")));
				map.put("type", cursor.getInt(cursor.getColumnIndex("type")));
				map.put("title", cursor.getString(cursor.getColumnIndex("title")));
				// Only rows of type 2 get an "image" entry. It is read from column index 4 and
				// stays null when the blob is missing or empty, which getNewBitmap then reports as
				// missing content.
				if (cursor.getInt(cursor.getColumnIndex("type")) == 2) {
					Bitmap bitmap = null;
					byte[] blob = cursor.getBlob(4);
					if (blob != null && blob.length != 0) {
						bitmap = BitmapFactory.decodeByteArray(
								blob, 0, blob.length);
					}
					map.put("image", bitmap);
				}
			}
		} finally {
			if (!cursor.isClosed())
				cursor.close();
			if (dbHelper != null)
				dbHelper.close();
		}

		return map;
	}

	private int getId(String subId, String id, int type) {
		int result = 0;
		String sql;
		// Type 1 picks the largest smaller id in the subject (the previous entry), and any other
		// value picks the smallest larger id (the next one). With ids 3, 7 and 12 and current id
		// 7, the results are 3 and 12.
		if (type == 1) {
			sql = "select max(id) from content where subid = ? and id < ?";
		} else {
			sql = "select min(id) from content where subid = ? and id > ?";
		}
		Cursor cursor = null;
		try {
			cursor = dbHelper.getReadableDatabase().rawQuery(sql,
					new String[] { subId, id });
			// An aggregate over no rows still returns one row holding NULL, which getInt reads as
			// 0. So 0 means there is no neighbour, and onClick relies on that value.
			if (cursor.moveToNext()) {
				result = cursor.getInt(0);
			}
		} finally {
			if (!cursor.isClosed() && cursor != null)
				cursor.close();
			if (dbHelper != null)
				dbHelper.close();
		}
		return result;
	}

	private void showContent(String id) {
		// Resets the scroll and hides both views, so only the one matching the new entry's type is
		// shown.
		contentView.smoothScrollTo(0, 0);
		imageHs.setVisibility(View.GONE);
		textView.setVisibility(View.GONE);
		Map<String, Object> map = this.getContentById(id);
		titleTextView.setText((String) map.get("title"));
		if ((Integer) map.get("type") == 2) {
			Bitmap bitmap = (Bitmap) map.get("image");
			imageView.setImageBitmap(this.getNewBitmap(bitmap));
			imageHs.setVisibility(View.VISIBLE);
		} else {
			textView.setVisibility(View.VISIBLE);
			textView.setText((String) map.get("content"));
		}
	}

	public Bitmap getNewBitmap(Bitmap bitmap) {
		Bitmap resizeBmp = null;
		// 获得图片的宽高
		if (bitmap != null) {
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);

			// 得到屏幕宽度
			int screenWidth = dm.widthPixels;

			int imageWidth = bitmap.getWidth();
			int imageHeight = bitmap.getHeight();

			// Images at least as wide as the screen get 1.5; narrower ones get screen width over
			// image width, clamped to between 1.5 and 2. On a 1080-pixel screen, a 720-pixel image
			// gives 1.5, a 600-pixel one 1.8, and a 400-pixel one 2.7, clamped to 2.
			float scaleWidth = 1.5f;
			if (imageWidth < screenWidth) {
				scaleWidth = (float) screenWidth / imageWidth;
				if (scaleWidth > 2) {
					scaleWidth = 2;
				} else if (scaleWidth < 1.5) {
					scaleWidth = 1.5f;
				}
			}
			// 缩放后的宽度
			Matrix matrix = new Matrix();
			// The same factor on both axes keeps the aspect ratio, and filtering is enabled for
			// the resize.
			matrix.postScale(scaleWidth, scaleWidth);
			resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, imageWidth,
					imageHeight, matrix, true);
			System.out.println("缩放比例为：" + scaleWidth + ";" + resizeBmp.getWidth());
		} else {
			// With no bitmap the method returns null, so setImageBitmap clears the image view.
			Toast.makeText(this, "内容不存在", Toast.LENGTH_LONG).show();
		}
		return resizeBmp;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.content_tv:
			// Both bars are switched together, based on the title bar's current visibility.
			if (this.myTitle.getVisibility() == View.GONE) {
				myTitle.setVisibility(View.VISIBLE);
				myBottom.setVisibility(View.VISIBLE);
			} else {
				myTitle.setVisibility(View.GONE);
				myBottom.setVisibility(View.GONE);
			}
			break;
		case R.id.content_iv:
			if (this.myTitle.getVisibility() == View.GONE) {
				myTitle.setVisibility(View.VISIBLE);
				myBottom.setVisibility(View.VISIBLE);
			} else {
				myTitle.setVisibility(View.GONE);
				myBottom.setVisibility(View.GONE);
			}
			break;
		case R.id.previous_page_button: // 上一篇
			// The new id is written back into title so that the following step starts from the
			// entry now shown.
			int id = getId(title.getSubId() + "", title.getId() + "", 1);
			if (id == 0) {
				Toast.makeText(this, "已经是第一篇", Toast.LENGTH_SHORT).show();
			} else {
				title.setId(id);
				showContent(id + "");
			}
			break;
		case R.id.next_page_button: // 下一篇
			int nextId = getId(title.getSubId() + "", title.getId() + "", 2);
			if (nextId == 0) {
				Toast.makeText(this, "已经是最后一篇", Toast.LENGTH_SHORT).show();
			} else {
				title.setId(nextId);
				showContent(nextId + "");
			}
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the call in onPause so the analytics library can time each visit to this
		// screen.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
