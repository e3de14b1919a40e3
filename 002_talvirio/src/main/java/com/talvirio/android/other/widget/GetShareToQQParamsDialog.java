/*
 * A dialog that collects share fields and hands them back as a Bundle. The constructors only store
 * the starting text and the listener. onCreate inflates the layout and fills the title, image URL,
 * summary and app name fields, so the views exist only after the dialog is created. The commit
 * button builds the Bundle from the current field text, calls the listener if there is one, and
 * dismisses the dialog.
 */
package com.talvirio.android.other.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvirio.cityinfo.R;

public class GetShareToQQParamsDialog extends Dialog implements
		View.OnClickListener {

	ShareToQQParamsListener paramsListener;
	TextView title;
	TextView imageUrl;
	TextView summary;
	TextView appName;
	String contendStr;
	String imgUrl;
	String titleStr;
	Context context;

	public GetShareToQQParamsDialog(Context context,
			ShareToQQParamsListener listener, String title, String contend,
			String imgUrl) {
		super(context);
		this.titleStr = title;
		this.contendStr = contend;
		this.context = context;
		this.imgUrl = imgUrl;
		paramsListener = listener;
	}

	/**
	 * Title, summary and image URL stay null here, so onCreate shows an empty title and summary
	 * and leaves the image URL field as the layout sets it.
	 */
	public GetShareToQQParamsDialog(Context context,
			ShareToQQParamsListener listener) {
		super(context);
		this.context = context;
		paramsListener = listener;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.shareqq_commit) {
			Bundle bundle = new Bundle();
			// Prefixing an empty string turns the CharSequence into a String.
			bundle.putString("title", "" + title.getText());
			// The branch tests imgUrl as passed in, not the field text. With a URL, the field's
			// current text fills imageUrl, targetUrl and site alike. Without one, no imageUrl key
			// is set, and targetUrl and site fall back to a fixed portal address.
			if (!TextUtils.isEmpty(imgUrl)) {
				bundle.putString("imageUrl", ""
						+ imageUrl.getText());
				bundle.putString("targetUrl", ""
						+ imageUrl.getText());
				bundle.putString("site", ""
						+ imageUrl.getText());
			} else {
				bundle
						.putString("targetUrl",
								"http://portal.example/wirelesscity3G/SJindex.action");
				bundle
						.putString("site",
								"http://portal.example/wirelesscity3G/SJindex.action");
			}
			bundle.putString("summary", ""
					+ summary.getText());
			bundle.putString("appName", ""
					+ appName.getText());
			if (paramsListener != null)
				paramsListener.onComplete(bundle);
			dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_shareqq_params_dialog_shiqu_lib);

		title = (TextView) findViewById(R.id.shareqq_title);
		title.setText(TextUtils.isEmpty(titleStr) ? "" : titleStr);
		imageUrl = (TextView) findViewById(R.id.shareqq_image_url);
		if (!TextUtils.isEmpty(imgUrl)) {
			imageUrl.setText(imgUrl);
		}

		summary = (TextView) findViewById(R.id.shareqq_summary);
		summary.setText(TextUtils.isEmpty(contendStr) ? "" : contendStr);
		appName = (TextView) findViewById(R.id.shareqq_app_name);
		appName.setText(context.getString(R.string.app_name));
		findViewById(R.id.shareqq_commit).setOnClickListener(this);
	}

	public interface ShareToQQParamsListener {
		public void onComplete(Bundle bundle);
	}
}
