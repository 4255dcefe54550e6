/* Stand-in for the Umeng feedback SDK, whose service is not rebuilt here: says it is not available. */
package com.umeng.fb;

import android.app.AlertDialog;
import android.content.Context;

public class FeedbackAgent {
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void startFeedbackActivity() {
		new AlertDialog.Builder(context).setMessage("反馈服务暂不可用").setPositiveButton("关闭", null).show();
	}
}
