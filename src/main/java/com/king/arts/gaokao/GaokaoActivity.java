/*
 * Runs the home screen: it shows the days left until the June 7 exam date, opens a subject list
 * when one of six subject tiles is tapped, and hosts a right-side sliding menu for about,
 * feedback, update checks, an app wall and exit. onCreate wires the views, builds the menu before
 * hooking up its rows, starts an automatic update check and loads an interstitial ad that shows
 * itself once it arrives. Quitting with the back key takes two presses within two seconds, and
 * exitTime is the only state kept between presses.
 */
package com.king.arts.gaokao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.qq.e.ads.InterstitialAd;
import com.qq.e.ads.InterstitialAdListener;
import com.qq.e.appwall.GdtAppwall;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class GaokaoActivity extends Activity implements View.OnClickListener {
	/**
	 * Time in milliseconds of the last back press that showed the hint; starting at 0 makes the
	 * first press always show it.
	 */
	private long exitTime = 0;
	/**
	 * Set by initSlidingMenu; onClick toggles it from the top bar button.
	 */
	private SlidingMenu slidingMenu = null;
	/**
	 * Replaced with a new agent on each feedback tap.
	 */
	FeedbackAgent agent;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index);
		// 隐藏返回按钮
		this.findViewById(R.id.back_btn).setVisibility(View.GONE);
		// 高考倒计时天数
		TextView dayView = (TextView) this.findViewById(R.id.day_tv);
		// getDay returns null while the exam is running, which leaves this label empty, and fills
		// the other labels itself.
		dayView.setText(getDay());
		// top主按钮
		ImageView menuView = (ImageView) findViewById(R.id.bar_main);
		menuView.setVisibility(View.VISIBLE);
		// findView.
		LinearLayout chineseButton = (LinearLayout) findViewById(R.id.chineseButton);
		LinearLayout historyButton = (LinearLayout) findViewById(R.id.historyButton);
		LinearLayout geographyButton = (LinearLayout) findViewById(R.id.geographyButton);
		LinearLayout englishButton = (LinearLayout) findViewById(R.id.englishButton);
		LinearLayout mathButton = (LinearLayout) findViewById(R.id.mathButton);
		LinearLayout politicsButton = (LinearLayout) findViewById(R.id.politicsButton);
		// add onclick.
		chineseButton.setOnClickListener(this);
		historyButton.setOnClickListener(this);
		geographyButton.setOnClickListener(this);
		englishButton.setOnClickListener(this);
		mathButton.setOnClickListener(this);
		politicsButton.setOnClickListener(this);
		menuView.setOnClickListener(this);
		
		// The menu rows live in the menu layout, so the menu is built before onClickListenerByMenu
		// looks them up through the activity.
		this.initSlidingMenu(this);

		this.onClickListenerByMenu();

		// Lets the automatic check run on any network, not only Wi-Fi.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this); // 自动更新。

		this.initInterstitialAd();
	}

	public void initInterstitialAd() {
		final InterstitialAd interstitialAd = new InterstitialAd(this,
				"YOUR_GDT_APP_ID", "YOUR_INTERSTITIAL_POS_ID");
		interstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onAdReceive() {
				// The ad is shown from its own receive callback, so it appears as soon as loading
				// finishes.
				interstitialAd.show();
			}

			public void onFail() {
			}

			@Override
			public void onBack() {
			}
		});
		interstitialAd.loadAd();
	}

	// 设置点击事件
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.bar_main) {
			slidingMenu.toggle();
		} else {
			Intent intent = new Intent(this, ShowListViewActivity.class);
			String subid = "";
			// Only the six subject tiles and bar_main are registered with this listener, so subid
			// always ends up as one of "1" to "6". ShowListViewActivity parses it as a number to
			// pick its heading and filter the content table.
			switch (id) {
			case R.id.chineseButton:
				subid = "1";
				break;
			case R.id.mathButton:
				subid = "2";
				break;
			case R.id.englishButton:
				subid = "3";
				break;
			case R.id.historyButton:
				subid = "4";
				break;
			case R.id.politicsButton:
				subid = "5";
				break;
			case R.id.geographyButton:
				subid = "6";
				break;
			}
			intent.putExtra("subject", subid);
			startActivity(intent);
		}
	}

	private void exitApp() {
		// Example: a first press at time t shows the hint; a second press at t + 1500 exits, while
		// one at t + 2500 shows the hint again and restarts the window.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(GaokaoActivity.this, "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			// 真正退出程序的代码
			System.exit(0);
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every back event is consumed, but only the first down event of a press reaches exitApp,
		// so a held key or the key release cannot count as a second press.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if ((event.getAction() == KeyEvent.ACTION_DOWN)
					&& (event.getRepeatCount() == 0))
				exitApp();
			return true;
		} else {
			// 如果不是back键正常相应
			return super.onKeyDown(keyCode, event);
		}
	}

	public String getDay() {
		// 当前时间.
		Date mDate = new Date();
		// The target is June 7 of the current local year, parsed as local midnight.
		SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
		String nowYear = yearFormat.format(mDate);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String gTime = nowYear + "-06-07";
		Date gDate;
		try {
			gDate = dateFormat.parse(gTime);
			// 如果当前时间小于高考时间，则当前时间相减。 24*3600*1000 ==> 86400000。
			if (mDate.getTime() < gDate.getTime()) {
				// Counted in local days, so June 5 noon against June 7 gives 7 - 5 + 1 = 3.
				long day = localDay(gDate) - localDay(mDate) + 1;
				return day + "";
			} else if (mDate.getTime() > dateFormat.parse(nowYear + "-06-08")
					.getTime()) {
				// From just after local midnight on June 8, the count targets next year's June 7;
				// on December 31, for example, it counts to June 7 of the following year.
				gTime = (Integer.parseInt(nowYear) + 1) + "-06-07";
				long day = localDay(dateFormat.parse(gTime)) - localDay(mDate) + 1;
				return day + "";
			} else {
				// Reached from June 7 midnight through June 8 midnight inclusive: the labels
				// switch to an in-progress message and the method falls through to return null, as
				// it also does on a ParseException.
				TextView time = (TextView) this.findViewById(R.id.juli_tv);
				TextView day = (TextView) this.findViewById(R.id.myday_tv);
				time.setText("高考进行中！！！");
				day.setText("");
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	// Day number of a date in the local time zone, so that the count turns at local midnight.
	private static long localDay(Date date) {
		// The offset is taken at the given instant, so each date uses the daylight-saving offset
		// in force on its own day before the integer division.
		return (date.getTime() + TimeZone.getDefault().getOffset(date.getTime())) / 86400000;
	}

	// 初始化侧边菜单。
	public void initSlidingMenu(Activity activity) {
		slidingMenu = new SlidingMenu(activity);
		// Right mode, with the same layout used for both the menu and the secondary menu.
		slidingMenu.setMode(SlidingMenu.RIGHT);
		slidingMenu.setTouchModeAbove(1);
		slidingMenu.setShadowWidthRes(R.dimen.menu_width);
		slidingMenu.setBehindOffsetRes(R.dimen.menuLeft);
		slidingMenu.setFadeEnabled(false);
		slidingMenu.attachToActivity(activity, SlidingMenu.SLIDING_CONTENT);
		slidingMenu.setMenu(R.layout.index_menu);
		slidingMenu.setSecondaryMenu(R.layout.index_menu);
		// Starts with the content showing and the menu closed.
		slidingMenu.showContent();
	}

	// 侧边菜单事件：关于、反馈、更新、推荐、退出。
	public void onClickListenerByMenu() {
		LinearLayout appInfo = (LinearLayout) this.findViewById(R.id.app_info);
		appInfo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(GaokaoActivity.this,
						AppInfoActivity.class);
				GaokaoActivity.this.startActivity(intent);
			}
		});
		LinearLayout feedback = (LinearLayout) this.findViewById(R.id.feedback);
		feedback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				agent = new FeedbackAgent(GaokaoActivity.this);
				agent.startFeedbackActivity();
			}
		});
		LinearLayout refresh = (LinearLayout) this.findViewById(R.id.refresh);
		refresh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 手动检查更新。
				UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
					@Override
					public void onUpdateReturned(int updateStatus,
							UpdateResponse updateInfo) {
						// Statuses other than 0, 1 and 3 fall through with no message.
						switch (updateStatus) {
						case 0: // has update
							UmengUpdateAgent.showUpdateDialog(
									GaokaoActivity.this, updateInfo);
							break;
						case 1: // has no update
							Toast.makeText(GaokaoActivity.this, "你当前应用版本即为最新版本",
									Toast.LENGTH_SHORT).show();
							break;
						case 3: // time out
							Toast.makeText(GaokaoActivity.this, "更新超时，请稍后再试",
									Toast.LENGTH_SHORT).show();
							break;
						}
					}
				});

				// Runs after the listener above is installed, so the result of this manual check
				// reaches it.
				UmengUpdateAgent.update(GaokaoActivity.this);
			}
		});
		LinearLayout recommend = (LinearLayout) this
				.findViewById(R.id.recommend);
		recommend.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				GdtAppwall appwall = new GdtAppwall(GaokaoActivity.this,
						"YOUR_GDT_APP_ID", "YOUR_APPWALL_POS_ID", false);
				appwall.doShowAppWall(); // 显示应用墙
			}
		});
		LinearLayout exit = (LinearLayout) this.findViewById(R.id.exit);
		exit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Exits the process at once, without the two-press check used for the back key.
				System.exit(0);
			}
		});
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
