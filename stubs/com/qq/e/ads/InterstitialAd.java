/*
 * Stand-in for the GDT ad SDK's interstitial ad, which is not rebuilt here: no network. loadAd()
 * reports the ad received at once, and show() shows a plain placeholder dialog.
 */
package com.qq.e.ads;

import android.app.Activity;
import android.app.AlertDialog;

public class InterstitialAd {
	private final Activity activity;
	private InterstitialAdListener listener;

	public InterstitialAd(Activity activity, String appId, String posId) {
		this.activity = activity;
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		listener.onAdReceive();
	}

	public void show() {
		new AlertDialog.Builder(activity).setMessage("插屏广告位").setPositiveButton("关闭", null).show();
	}
}
