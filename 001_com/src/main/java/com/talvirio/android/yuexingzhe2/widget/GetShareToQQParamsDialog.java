/*
 * A dialog that shows share fields filled in from the constructor: title, summary, an optional
 * image URL and the app name. When the commit button is pressed, it packs the displayed text into
 * a Bundle for the ShareToQQParamsListener and then dismisses itself. onCreate binds the TextViews
 * that onClick reads, so it must run before any click.
 */
package com.talvirio.android.yuexingzhe2.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;

public class GetShareToQQParamsDialog extends Dialog implements View.OnClickListener {

	ShareToQQParamsListener paramsListener;
	TextView title, imageUrl, summary, appName;
	
	String titleStr;
	String contendStr;
	Context  context;
	String imgUrl;
	
	
	public GetShareToQQParamsDialog(Context context, ShareToQQParamsListener positivListener, String titleStr, String contendStr, String imgUrl) {
		super(context);
		this.titleStr = titleStr;
		this.contendStr = contendStr;
		this.context = context;
		this.imgUrl = imgUrl;
		this.paramsListener = positivListener;
	}
	
	/**
	 * Leaves titleStr, contendStr and imgUrl null, so the fields start empty and onClick uses the
	 * fixed fallback link.
	 */
	public GetShareToQQParamsDialog(Context context, ShareToQQParamsListener shareListener) {
		super(context);
		this.context = context;
		this.paramsListener = shareListener;
	}
	
	public static interface ShareToQQParamsListener {
		void onComplete(Bundle params);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.shareqq_commit) {
			Bundle params = new Bundle();
			// Appending "" turns the CharSequence from getText into a String.
			params.putString("title", title.getText() + "");//必填 分享的标题
			// With an image URL from the constructor, the text in the image field is sent as
			// imageUrl, targetUrl and site. Without one, targetUrl and site get a fixed page and
			// no imageUrl key is set. The branch follows imgUrl, not what the field currently
			// shows.
			if(!TextUtils.isEmpty(imgUrl)){
				params.putString("imageUrl", imageUrl.getText() + "");//必填 缩略图
				params.putString("targetUrl", imageUrl.getText() + "");
				params.putString("site", imageUrl.getText() + "");//必填
			}else{
				params.putString("targetUrl", "http://yx3g.vendor.example/wirelesscity3G/SJindex.action");//必填 分享的跳转URL
				params.putString("site", "http://yx3g.vendor.example/wirelesscity3G/SJindex.action");//必填 
			}
			params.putString("summary", summary.getText() + "");//选填 分享内容
			params.putString("appName", appName.getText() + "");//选填 分享跳转名称
			if (paramsListener != null) {
				paramsListener.onComplete(params);
			}
			dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_shareqq_params_dialog);
		title = (TextView) findViewById(R.id.shareqq_title);
		title.setText(TextUtils.isEmpty(titleStr) ? "" : titleStr);
		imageUrl = (TextView) findViewById(R.id.shareqq_image_url);
		// The image field keeps its layout default when no URL was given.
		if(!TextUtils.isEmpty(imgUrl)) imageUrl.setText(imgUrl);
		summary = (TextView) findViewById(R.id.shareqq_summary);
		summary.setText(TextUtils.isEmpty(contendStr) ? "" : contendStr);
		appName = (TextView) findViewById(R.id.shareqq_app_name);
		// The app name always comes from the app_name string resource.
		appName.setText(context.getString(R.string.app_name));
		findViewById(R.id.shareqq_commit).setOnClickListener(this);
	}
	
}
