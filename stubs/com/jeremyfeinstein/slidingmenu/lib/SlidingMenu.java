/*
 * A small working replacement for the SlidingMenu library, which no package registry serves: only
 * the members this app calls. attachToActivity moves the activity's content into this view, and
 * setMenu lays the menu on the chosen side. Opening moves the content aside, leaving its edge, the
 * behind offset, in view; it opens and closes at once, without swiping, fading or a shadow.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	/** Slides the content view only, below the window's decor. */
	public static final int SLIDING_CONTENT = 1;
	/** Menu on the right; 0 puts it on the left. */
	public static final int RIGHT = 1;

	private int mode;
	private int behindOffset;
	private View menu;
	private FrameLayout above;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/** Opening by touch is not replaced: the menu opens through toggle(). */
	public void setTouchModeAbove(int touchMode) {
	}

	/** No shadow drawable is set, so no shadow is drawn whatever its width. */
	public void setShadowWidthRes(int resId) {
	}

	/** The content moves aside at once, with nothing in between to fade. */
	public void setFadeEnabled(boolean enabled) {
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
	}

	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		above = new FrameLayout(activity);
		while (content.getChildCount() > 0) {
			View child = content.getChildAt(0);
			content.removeView(child);
			above.addView(child);
		}
		addView(above);
		content.addView(this);
	}

	public void setMenu(int resId) {
		menu = LayoutInflater.from(getContext()).inflate(resId, this, false);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, mode == RIGHT ? Gravity.RIGHT : Gravity.LEFT);
		if (mode == RIGHT) {
			params.leftMargin = behindOffset;
		} else {
			params.rightMargin = behindOffset;
		}
		menu.setVisibility(View.GONE);
		addView(menu, params);
	}

	/** A secondary menu shows only with menus on both sides, a mode this replacement lacks. */
	public void setSecondaryMenu(int resId) {
	}

	public void toggle() {
		if (menu.getVisibility() == View.VISIBLE) {
			showContent();
		} else {
			menu.setVisibility(View.VISIBLE);
			above.setTranslationX((mode == RIGHT ? -1 : 1) * (getWidth() - behindOffset));
		}
	}

	public void showContent() {
		menu.setVisibility(View.GONE);
		above.setTranslationX(0);
	}
}
