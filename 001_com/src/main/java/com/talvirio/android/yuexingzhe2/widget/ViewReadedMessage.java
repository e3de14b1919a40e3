/*
 * Shows the notices returned by a local notice query in a list, and opens a detail screen for a
 * tapped notice. Construction inflates the layout, wires the list listeners and starts an
 * AsyncTask that queries the DAO on a worker thread. The result travels as a message to a static
 * Handler, which holds the view weakly and passes the list to loadNoticeList. That method refills
 * the shared notices list and sets a new adapter on it, so click positions index the same data the
 * list displays.
 */
package com.talvirio.android.yuexingzhe2.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.activity.ActivityMessageDetail;
import com.talvirio.android.yuexingzhe2.adapter.AdapterNotice;
import com.talvirio.android.yuexingzhe2.database.DAONotice;
import com.talvirio.android.yuexingzhe2.model.ModelNotice;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ViewReadedMessage extends LinearLayout {
	private Context mContext;
	private ListView lvMessage;
	private View ViewValue;
	private AdapterNotice adapter;
	/**
	 * Backs both the adapter and the click listener; it is cleared and refilled in place rather
	 * than replaced.
	 */
	private List<ModelNotice> notices = new ArrayList<ModelNotice>();
	private AlertDialog.Builder mBuilder;
	private AlertDialog mDialog;
	/**
	 * The only code handleMessage acts on; any other code falls through to the superclass.
	 */
	private static final int MSG_OBTAIN_MESSAGE_FINISHED = 3;
	private MyHandler mHandler;
	private AlertDialog dialogDelete;

	public ViewReadedMessage(Context context, AttributeSet attr) {
		super(context, attr);
		mContext = context;
		initView();
		// initView has already started the AsyncTask, but mHandler is only read in onPostExecute,
		// which runs on the main thread after this constructor returns.
		mHandler = new MyHandler(this);
	}

	public ViewReadedMessage(Context context) {
		super(context);
		mContext = context;
		initView();
		mHandler = new MyHandler(this);
	}

	private void initView() {
		ViewValue = LayoutInflater.from(mContext).inflate(
				R.layout.view_no_read_message, null);
		mBuilder = new AlertDialog.Builder(mContext);
		mBuilder.setMessage(mContext.getString(R.string.loading)).setCancelable(
				true);
		mDialog = mBuilder.create();
		lvMessage = (ListView) ViewValue.findViewById(R.id.lvMessage);
		lvMessage.setOnItemLongClickListener(itemLongClickListener);
		lvMessage.setOnItemClickListener(itemClickListener);
		loadData();
		this.addView(ViewValue);
	}

	private void loadData() {
		new AsyncTask<String, Object, List<ModelNotice>>() {
			protected void onPreExecute() {
				super.onPreExecute();
			};

			@Override
			protected List<ModelNotice> doInBackground(String... params) {
				DAONotice dao = new DAONotice(mContext);
				// Runs off the main thread; the arguments are fixed, so every instance issues the
				// same query.
				return dao.getStateAllNotice("13800000000", 0);
			}

			@Override
			protected void onPostExecute(List<ModelNotice> result) {
				super.onPostExecute(result);
				// Routed through the handler so the weak reference decides whether the view still
				// exists; a null result is forwarded too and loadNoticeList ignores it.
				Message msg = new Message();
				msg.what = MSG_OBTAIN_MESSAGE_FINISHED;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
			
			@Override
			protected void onCancelled() {
				super.onCancelled();
				if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
			}
		}.execute("");
	}

	private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
				int arg2, long arg3) {
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			dialogDelete = builder.create();
			dialogDelete.show();
			// Returning false reports the long press as not consumed.
			return false;
		}
	};

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// arg2 is the clicked position, used directly as an index into notices, which backs
			// the adapter.
			ModelNotice notice = notices.get(arg2);
			if (notice != null) {
				Intent intent = new Intent();
				intent.putExtra("notice_title", notice.getNoticeTopic());
				intent.putExtra("notice_content", notice.getNoticeContent());
				intent.setClass(mContext, ActivityMessageDetail.class);
				mContext.startActivity(intent);
			}
		}
	};

	private void loadNoticeList(List<ModelNotice> result) {
		// The loading dialog is dismissed whether or not the query returned a list.
		if (mDialog != null && mDialog.isShowing()) {
			this.mDialog.dismiss();
		}
		// A null result keeps the previous list and adapter.
		if (result != null) {
			this.notices.clear();
			this.notices.addAll(result);
			adapter = new AdapterNotice(mContext, notices);
			lvMessage.setAdapter(adapter);
		}
	}

	private static final class MyHandler extends Handler {
		/**
		 * Weak so a pending message does not keep the view alive.
		 */
		private WeakReference<LinearLayout> reference;

		public MyHandler(LinearLayout layout) {
			reference = new WeakReference<LinearLayout>(layout);
		}

		@Override
		public void handleMessage(Message msg) {
			// The cast holds because both constructors build the handler with this view.
			ViewReadedMessage thisActivity = ((ViewReadedMessage) reference
					.get());
			switch (msg.what) {
			case MSG_OBTAIN_MESSAGE_FINISHED:
				if (thisActivity != null)
					thisActivity.loadNoticeList((List<ModelNotice>) msg.obj);
				break;
			}
			super.handleMessage(msg);
		}
	}

}
