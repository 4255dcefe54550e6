/* Stand-in for the Umeng update SDK's answer; the stand-in server never offers an update. */
package com.umeng.update;

public class UpdateResponse {
}
