/*
 * Shows a titled dialog whose body is either text or an image loaded from a URL, chosen by type: 1
 * for text, 2 for an image. The two static factories are the only way to build it, and each fixes
 * the type and leaves the unused body source null. The view is built in onCreate, and both the OK
 * button and the close icon route to onClick, which dismisses the dialog.
 */
package com.talvirio.cityinfo.activity.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.talvirio.cityinfo.R;

@SuppressWarnings("deprecation")
public class MapInfoDialog extends AlertDialog implements
		View.OnClickListener {
	private String content;
	private String name;
	private String url;
	private int type; // 1 文字 2 图片
	private BitmapUtils bitmapUtils;

	public static MapInfoDialog createDialogWithContent(Context context,
			String name, String content) {

		return new MapInfoDialog(context, name, 1, content,
				null);
	}

	public static MapInfoDialog createDialogWithUrl(Context context,
			String name, String url) {

		return new MapInfoDialog(context, name, 2, null, url);
	}

	private MapInfoDialog(Context context, String name, int type,
			String content, String url) {
		super(context);
		this.name = name;
		this.type = type;
		this.content = content;
		this.url = url;
		// A BitmapUtils is created for each dialog here, and only the image branch of onCreate
		// uses it.
		bitmapUtils = new BitmapUtils(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		// The window is 90% of the default display's width, truncated to an int, so 1080 px gives
		// 972; its height wraps the content.
		this.getWindow().setLayout((int) (dm.widthPixels * 0.9),
				WindowManager.LayoutParams.WRAP_CONTENT);// 设置大小
		LayoutInflater mInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mInflater.inflate(R.layout.cityinfo_map_info_dialog, null);
		view.findViewById(R.id.carcalculaotr_radios_dialog_btn_ok)
				.setOnClickListener(this);
		view.findViewById(R.id.cityinfo_map_dialog_iv_close)
				.setOnClickListener(this);
		TextView tvTitle = (TextView) view
				.findViewById(R.id.cityinfo_map_info_dialog_tv_title);
		tvTitle.setText(name);
		// The title is set for both types, but only the body matching type is filled and made
		// visible; a type other than 1 or 2 would fill neither body.
		if (type == 1) {
			TextView tvContent = (TextView) view
					.findViewById(R.id.cityinfo_map_info_dialog_tvContent);
			tvContent.setText(content);
			tvContent.setVisibility(View.VISIBLE);
		} else if (type == 2) {
			ImageView ivContent = (ImageView) view
					.findViewById(R.id.cityinfo_map_info_dialog_ivContent);
			ivContent.setVisibility(View.VISIBLE);
			this.bitmapUtils.display(ivContent, url);
		}
		getWindow().setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
		setContentView(view);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

}
