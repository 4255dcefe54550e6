/* Stand-in for the GDT ad SDK's interstitial listener: the calls this app implements. */
package com.qq.e.ads;

public interface InterstitialAdListener {
	void onAdReceive();

	void onBack();
}
