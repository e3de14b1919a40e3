/* Stand-in for the one-key-share helper ShareUtils: shows the given OnekeyShare (which shares nothing). */
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class ShareUtils {

	public static void showShare(Context context, OnekeyShare oks) {
		oks.show(context);
	}
}
