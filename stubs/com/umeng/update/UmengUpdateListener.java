/* Stand-in for the Umeng update SDK's listener: 0 an update, 1 none, 3 a time-out. */
package com.umeng.update;

public interface UmengUpdateListener {
	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
