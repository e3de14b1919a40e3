/*
 * One page of the message box, reading notices from the local database for the phone number stored
 * in preferences; state picks unread or read notices. loadData reloads them on a background thread
 * into the shared notices list. A tap marks an unread notice as read in both the database and
 * memory, then opens its detail screen. The constructor only shows an empty list, so callers must
 * call loadData.
 */
package com.talvirio.android.yuexingzhe2.widget;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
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
import com.talvirio.android.yuexingzhe2.util.UtilPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息中的一页：state为0时列出登录用户的未读消息，为1时列出已读消息。
 * 点击一条消息标为已读并打开消息详情。
 */
public class ViewNOReadMessage extends LinearLayout {
	private Context mContext;
	private int state;
	private ListView lvMessage;
	private AdapterNotice adapter;
	private List<ModelNotice> notices = new ArrayList<ModelNotice>();

	public ViewNOReadMessage(Context context, int state) {
		super(context);
		mContext = context;
		this.state = state;
		View view = LayoutInflater.from(mContext).inflate(R.layout.view_no_read_message, null);
		lvMessage = (ListView) view.findViewById(R.id.lvMessage);
		// The adapter holds this same notices list, so updates are made in place and followed by
		// notifyDataSetChanged.
		adapter = new AdapterNotice(mContext, notices);
		lvMessage.setAdapter(adapter);
		lvMessage.setOnItemClickListener(itemClickListener);
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** 从本地消息库重新读取本页的消息 */
	public void loadData() {
		// The phone number is read once on the UI thread and captured by the task.
		final String phone = UtilPreference.getStringValue(mContext, "phone_number");
		new AsyncTask<String, Object, List<ModelNotice>>() {
			@Override
			protected List<ModelNotice> doInBackground(String... params) {
				// The query runs off the UI thread with the captured phone and this page's state.
				return new DAONotice(mContext).getStateAllNotice(phone, state);
			}

			@Override
			protected void onPostExecute(List<ModelNotice> result) {
				// The list is cleared before refilling, so repeated loads do not duplicate rows.
				notices.clear();
				notices.addAll(result);
				adapter.notifyDataSetChanged();
			}
		}.execute("");
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			ModelNotice notice = notices.get(position);
			// Only a notice whose new flag is 0 is written to the database. Its in-memory copy is
			// updated too, so a second tap does not write again. It stays on the unread page until
			// the next loadData.
			if (notice.isNew() == 0) {
				new DAONotice(mContext).changeNew(notice.getNoticeId(), 1);
				notice.setNew(1);
			}
			// The detail screen gets only the topic and content text.
			Intent intent = new Intent(mContext, ActivityMessageDetail.class);
			intent.putExtra("notice_title", notice.getNoticeTopic());
			intent.putExtra("notice_content", notice.getNoticeContent());
			mContext.startActivity(intent);
		}
	};
}
