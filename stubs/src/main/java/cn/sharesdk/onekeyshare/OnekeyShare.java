/* Stand-in for ShareSDK's OnekeyShare: keeps the share it is given; show(context) only records that it was
 * shown (in the package-private field "shownWith") and shares nothing. */
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {

	int notificationIcon;
	String notificationTitle;
	String title;
	String titleUrl;
	String text;
	String imagePath;
	String imageUrl;
	String url;
	String filePath;
	String site;
	String siteUrl;
	boolean silent;
	Context shownWith;

	public void setNotification(int icon, String title) {
		notificationIcon = icon;
		notificationTitle = title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public void show(Context context) {
		shownWith = context;
	}
}
