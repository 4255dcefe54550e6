/*
 * Checks the home screen under Robolectric and supplies helpers that ArticlesTest reuses. start
 * sets up a fresh home activity, and next builds whatever activity the given one last launched.
 * The text helpers and latestDialog read a view's text and the newest alert's message. The tests
 * cover the exam countdown, the six subject buttons, the side menu and its entries, the exit
 * prompt on back and the dialog shown at start.
 */
package com.king.arts.gaokao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GaokaoActivityTest {

	static GaokaoActivity start() {
		return Robolectric.setupActivity(GaokaoActivity.class);
	}

	/** Starts the activity that the given one started last, as Android would. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// getNextStartedActivity removes the intent it returns, so each recorded launch can be
		// followed only once.
		return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	static String text(Activity activity, int id) {
		// Searching from the decor view covers the whole window rather than only the content view.
		return text(activity.getWindow().getDecorView(), id);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String latestDialog() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void countsLocalDaysToNextJune7() {
		TimeZone saved = TimeZone.getDefault();
		// An hour east of UTC, so that local and UTC days differ at every local midnight.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+01:00"));
		try {
			LocalDate today = LocalDate.now();
			LocalDate exam = LocalDate.of(today.getYear(), 6, 7);
			// The activity starts after the zone change, so it reckons today in the same zone as
			// the expected values.
			GaokaoActivity activity = start();
			if (today.equals(exam)) {
				assertEquals("高考进行中！！！", text(activity, R.id.juli_tv));
				return;
			}
			if (today.isAfter(exam)) {
				exam = exam.plusYears(1);
			}
			// The count includes the exam day: from June 5, between gives 2 and the screen must
			// show 3; after June 7 the target is next year's.
			String days = (ChronoUnit.DAYS.between(today, exam) + 1) + "";
			assertEquals(days, text(activity, R.id.day_tv));
		} finally {
			// Restoring the zone keeps the shift from leaking into later tests in the same JVM.
			TimeZone.setDefault(saved);
		}
	}

	@Test
	public void subjectButtonsOpenTheListWithTheirCodes() {
		GaokaoActivity activity = start();
		int[] buttons = { R.id.chineseButton, R.id.mathButton, R.id.englishButton,
				R.id.historyButton, R.id.politicsButton, R.id.geographyButton };
		// Buttons map to codes 1 to 6 in this order, passed as a string extra; each click's intent
		// is taken before the next click.
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(ShowListViewActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals((i + 1) + "", intent.getStringExtra("subject"));
		}
	}

	@Test
	public void menuButtonOpensAndClosesTheMenu() {
		GaokaoActivity activity = start();
		assertFalse(activity.findViewById(R.id.app_info).isShown());
		activity.findViewById(R.id.bar_main).performClick();
		assertTrue(activity.findViewById(R.id.app_info).isShown());
		activity.findViewById(R.id.bar_main).performClick();
		assertFalse(activity.findViewById(R.id.app_info).isShown());
	}

	@Test
	public void aboutOpensAppInfo() {
		GaokaoActivity activity = start();
		activity.findViewById(R.id.app_info).performClick();
		assertEquals("关于", text(next(activity, AppInfoActivity.class), R.id.bar_title));
	}

	@Test
	public void feedbackStartsTheFeedbackAgent() {
		start().findViewById(R.id.feedback).performClick();
		assertEquals("反馈服务暂不可用", latestDialog());
	}

	@Test
	public void updateAnswersThatThereIsNoUpdate() {
		start().findViewById(R.id.refresh).performClick();
		assertEquals("你当前应用版本即为最新版本", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void recommendShowsTheAppWall() {
		start().findViewById(R.id.recommend).performClick();
		assertEquals("应用推荐墙", latestDialog());
	}

	@Test
	public void firstBackPressAsksForASecond() {
		GaokaoActivity activity = start();
		// True means the first back press is consumed rather than closing the activity.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void interstitialAdShowsOnStart() {
		start();
		assertEquals("插屏广告位", latestDialog());
	}
}
