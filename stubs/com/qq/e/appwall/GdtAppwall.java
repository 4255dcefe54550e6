/* Stand-in for the GDT ad SDK's app wall, which is not rebuilt here: a plain placeholder dialog. */
package com.qq.e.appwall;

import android.app.AlertDialog;
import android.content.Context;

public class GdtAppwall {
	private final Context context;

	public GdtAppwall(Context context, String appId, String posId, boolean testMode) {
		this.context = context;
	}

	public void doShowAppWall() {
		new AlertDialog.Builder(context).setMessage("应用推荐墙").setPositiveButton("关闭", null).show();
	}
}
