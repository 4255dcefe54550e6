/*
 * Shows the about layout with a titled bar whose menu button is hidden and whose back button
 * closes the screen, and reports each resume and pause to Umeng analytics.
 */
package com.king.arts.gaokao;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

/**
 * About screen, opened from the side menu: the app's name and version.
 */
public class AppInfoActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		((TextView) findViewById(R.id.bar_title)).setText("关于");
		findViewById(R.id.bar_main).setVisibility(View.GONE);
		// Back only finishes, returning to whichever activity started this one.
		findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AppInfoActivity.this.finish();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
