/*
 * Drives the subject list and article reader through the home screen under Robolectric, using the
 * next and text helpers of GaokaoActivityTest to start each launched activity and read its views.
 * Each test begins from a fresh home screen and clicks a subject button, then taps list rows or
 * reader buttons. It checks titles, numbering, text against image display, bar toggling and paging
 * bounds against the bundled articles.
 */
package com.king.arts.gaokao;

import static com.king.arts.gaokao.GaokaoActivityTest.next;
import static com.king.arts.gaokao.GaokaoActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.king.arts.entity.Title;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArticlesTest {

	/**
	 * Clicking the subject button only records a start intent; next builds the list from it, so
	 * the list receives whatever subject extra that button set.
	 */
	private static ShowListViewActivity list(int subjectButton) {
		GaokaoActivity home = Robolectric.setupActivity(GaokaoActivity.class);
		home.findViewById(subjectButton).performClick();
		return next(home, ShowListViewActivity.class);
	}

	/**
	 * row is the 0-based list position; performItemClick passes a null view and id 0, so the list
	 * must act on the position alone, and row 1 of Chinese opens its second title.
	 */
	private static ShowContentActivity open(int subjectButton, int row) {
		ShowListViewActivity list = list(subjectButton);
		((ListView) list.findViewById(R.id.lv)).performItemClick(null, row, 0);
		return next(list, ShowContentActivity.class);
	}

	@Test
	public void listShowsTheSubjectAndItsNumberedTitles() {
		ShowListViewActivity activity = list(R.id.chineseButton);
		assertEquals("语文", text(activity, R.id.bar_title));
		ListView lv = (ListView) activity.findViewById(R.id.lv);
		assertEquals(3, lv.getCount());
		View third = lv.getAdapter().getView(2, null, lv);
		// Shown numbers start at 1, so position 2 carries "3." with a trailing dot.
		assertEquals("3.", text(third, R.id.id));
		assertEquals("作文开头技巧", text(third, R.id.title));
		activity.findViewById(R.id.back_btn).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tappingATitleOpensThatArticle() {
		ShowContentActivity activity = open(R.id.chineseButton, 1);
		assertEquals("现代文阅读答题步骤", ((Title) activity.getIntent().getSerializableExtra("title")).getTitle());
		assertEquals("现代文阅读答题步骤", text(activity, R.id.bar_title));
	}

	@Test
	public void textArticleShowsItsTextAndATapTogglesBothBars() {
		ShowContentActivity activity = open(R.id.chineseButton, 0);
		assertTrue(text(activity, R.id.content_tv).startsWith("之：代词"));
		assertEquals(View.GONE, activity.findViewById(R.id.image_hs).getVisibility());
		View title = activity.findViewById(R.id.my_title);
		View bottom = activity.findViewById(R.id.my_bottom);
		// Each tap on the text flips both bars together, so a second tap must bring both back.
		activity.findViewById(R.id.content_tv).performClick();
		assertEquals(View.GONE, title.getVisibility());
		assertEquals(View.GONE, bottom.getVisibility());
		activity.findViewById(R.id.content_tv).performClick();
		assertEquals(View.VISIBLE, title.getVisibility());
		assertEquals(View.VISIBLE, bottom.getVisibility());
		activity.findViewById(R.id.back_btn).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void imageArticleShowsTheScaledImageAndHidesTheText() {
		ShowContentActivity activity = open(R.id.geographyButton, 0);
		assertEquals(View.GONE, activity.findViewById(R.id.content_tv).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.image_hs).getVisibility());
		ImageView image = (ImageView) activity.findViewById(R.id.content_iv);
		// The image is 240 px wide on a 320 px screen: 320 / 240 is below 1.5, so it is raised to 1.5.
		assertEquals(360, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void pagingStaysInTheSubjectAndStopsAtBothEnds() {
		ShowContentActivity activity = open(R.id.chineseButton, 0);
		// Paging before the first or past the third Chinese article leaves the page as it is and
		// raises a toast, so pages move only within the subject's titles.
		activity.findViewById(R.id.previous_page_button).performClick();
		assertEquals("已经是第一篇", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.next_page_button).performClick();
		assertEquals("现代文阅读答题步骤", text(activity, R.id.bar_title));
		activity.findViewById(R.id.next_page_button).performClick();
		assertEquals("作文开头技巧", text(activity, R.id.bar_title));
		activity.findViewById(R.id.next_page_button).performClick();
		assertEquals("已经是最后一篇", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.previous_page_button).performClick();
		assertEquals("现代文阅读答题步骤", text(activity, R.id.bar_title));
	}
}
