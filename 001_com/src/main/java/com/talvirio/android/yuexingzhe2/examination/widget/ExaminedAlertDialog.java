/*
 * A dialog that lists CarInfo rows in a LinearLayout and reports the picked row to one registered
 * onItemClickListen. Each constructor shows the dialog, sets its layout and looks up its views, so
 * creating it displays it at once. setAlertData appends a header for "area" entries and a
 * clickable name row for every other entry. A row click calls onSelectItem, getCityName calls
 * onItem, and the dim button dismisses.
 */
package com.talvirio.android.yuexingzhe2.examination.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.examination.adapter.ExaminedAlterAdapter;
import com.talvirio.android.yuexingzhe2.examination.adapter.MyAlterAdapter;
import com.zenrivia.carservice.examined.model.CarInfo;

import java.util.List;

public class ExaminedAlertDialog extends AlertDialog implements
		AdapterView.OnItemClickListener, View.OnClickListener {
	private ListView listview;
	private TextView tt;
	private RelativeLayout layout;
	private Button dimBt;
	private ExaminedAlterAdapter adapter;
	private LinearLayout content_items;
	private Context mcontext;
	private onItemClickListen listten;

	/**
	 * show() runs before setContentView, so the AlertDialog's own content setup has already run
	 * when the custom layout replaces it.
	 */
	public ExaminedAlertDialog(Context context) {
		super(context);
		show();
		this.setContentView(R.layout.en_alertdiglog);
		mcontext = context;
		initView();
	}

	protected ExaminedAlertDialog(Context context, int theme) {
		super(context, theme);
		show();
		this.setContentView(R.layout.en_alertdiglog);
		mcontext = context;
		initView();
	}
	

	private void initView() {
		adapter = new ExaminedAlterAdapter(mcontext);
		content_items = (LinearLayout) findViewById(R.id.content_items);
		tt = (TextView) findViewById(R.id.alert_tt);
		dimBt = (Button) findViewById(R.id.dim_bt);
		dimBt.setOnClickListener(this);
		layout = (RelativeLayout) findViewById(R.id.layout);
	}


	public void setTitle(String title) {
		tt.setText(title);
	}

	public void setAlertData(List<CarInfo> data) {
		refreshView(data);
	}

	/**
	 * Rows are appended without clearing, so a second call adds duplicates. "area" entries get a
	 * header view with no text and no click handling. Other rows show getName() and pass their
	 * CarInfo on click. A click before setOnClickListener has been called throws
	 * NullPointerException.
	 */
	private void refreshView(List<CarInfo> data) {
		if (data != null && data.size() > 0) {
			for (final CarInfo info : data) {
				if("area".equals(info.getType())){
					View header =LayoutInflater.from(mcontext).inflate(R.layout.qe_alert_item, null);
					content_items.addView(header);
				}else{
					View child = LayoutInflater.from(mcontext).inflate(
							R.layout.en_alert_item, null);
					TextView tv = (TextView) child.findViewById(R.id.alert_item);
					tv.setText(info.getName());
					child.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							listten.onSelectItem(v, info);

						}
					});
					content_items.addView(child);
				}
			}
		}
	}

	/**
	 * Only a TextView's trimmed text reaches onItem. Any other view is logged and ignored.
	 */
	public void getCityName(View v) {
			Log.d("---getCityName---", " getCityName=" + v);
			if (v instanceof TextView) {
			CharSequence cs = ((TextView) v).getText();
			listten.onItem(cs.toString().trim());
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The parent's adapter must be a MyAlterAdapter, or this cast throws ClassCastException.
		MyAlterAdapter a = (MyAlterAdapter) parent.getAdapter();
		a.getItem(position);
	}

	/**
	 * Takes an onItemClickListen, not a View listener. Only the latest listener is kept.
	 */
	public void setOnClickListener(onItemClickListen l) {
		this.listten = l;

	}

	public void dismissAlert() {
		dismiss();
	}

	public void showAlert() {
		show();
	}

	/**
	 * Expects a View visibility constant such as View.VISIBLE or View.GONE and applies it to the
	 * RelativeLayout found as R.id.layout.
	 */
	public void setBtVisible(int visible) {
		layout.setVisibility(visible);
	}

	/**
	 * onSelectItem comes from row clicks. onItem comes from getCityName.
	 */
	public interface onItemClickListen {

		public void onSelectItem(View view,CarInfo info);

		public void onItem(String item);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dim_bt:
			dismiss();
			break;
		default:
			break;
		}
		
	}

}
