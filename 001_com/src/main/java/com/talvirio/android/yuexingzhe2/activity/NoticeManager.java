/*
 * Shows the notices stored in the local database for the phone number saved in preferences, and
 * lets the user open a notice (which marks it read) or delete one after a confirmation dialog.
 * onCreate builds the views, then loadData reads the notices on a background task. The task's
 * result passes through MyHandler to loadNoticeList on the main thread. loadNoticeList refills
 * relutsViolateList, applies any notice id passed in the intent, sorts unread before read with the
 * newest first, and builds the adapter. The same list backs the ListView, and a row view for each
 * notice is also added to message_center_info.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.adapter.AdapterNoticeMessages;
import com.talvirio.android.yuexingzhe2.database.DAONotice;
import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;
import com.talvirio.android.yuexingzhe2.model.ModelNotice;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.android.yuexingzhe2.util.UtilNetwork;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;

import java.lang.ref.WeakReference;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NoticeManager extends Activity {

	private ImageView ivBack;
	/**
	 * Working list of notices in display order. loadNoticeList refills it and hands the same
	 * object to the adapter, so each change here is followed by notifyDataSetChanged.
	 */
	private List<ModelNotice> relutsViolateList = new ArrayList<ModelNotice>();
	private ListView listView;
	private AdapterNoticeMessages ordersAdapter;
	/**
	 * Message code MyHandler acts on; the message carries the loaded notice list in obj.
	 */
	private static final int MSG_OBTAIN_MESSAGE_FINISHED = 0x10;
	/**
	 * Loading dialog created in initView; loadNoticeList, onCancelled and onDestroy dismiss it if
	 * it is showing.
	 */
	private AlertDialog mDialog;
	private Context mContext;
	private AlertDialog.Builder mBuilder;
	// 处理消息的handler
	private MyHandler mHandler;
	LinearLayout message_center_info;
	FunctionDeviceForWebService device = new FunctionDeviceForWebService(this);
	private ModelNotice modelNotice = new ModelNotice();
	// 获取手机号码
	private String phoneNumber;
	/**
	 * The most recent delete confirmation dialog, kept so onDestroy can dismiss it.
	 */
	private AlertDialog dialogDelete;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_manager);
		MyActivityManager.getInstance().addActivity(this);
		mContext = this;
		// MyHandler must exist before loadData runs, because onPostExecute posts to it. It is
		// created on the main thread, so its messages are handled there.
		mHandler = new MyHandler(this);
		// 初始化视图
		initView();
		// 加载数据
		loadData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobileAgent.onResume(this);
	}

	private void loadData() {
		// 如果无网络状态
		if (!UtilNetwork.isNetworkAvailable(this)) {
			Toast.makeText(NoticeManager.this,
					getString(R.string.network_invalid), Toast.LENGTH_SHORT)
					.show();

		} else {
			final String mobPhone = UtilPreference.getStringValue(
					NoticeManager.this, "phone_number");
			AsyncTask<String, Object, List<ModelNotice>> task = new AsyncTask<String, Object, List<ModelNotice>>() {

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					if (mDialog != null) {
						if (!mDialog.isShowing()) {
						}
					}
				}

				/**
				 * 从本地数据库读取该手机号的所有通知
				 * 
				 * @param params
				 * @return
				 */
				@Override
				protected List<ModelNotice> doInBackground(String... params) {
					DAONotice daoNotice = new DAONotice(NoticeManager.this);
					// Runs off the main thread. mobPhone is captured before the task starts, and
					// the "" argument passed to execute is not read.
					return daoNotice.getAllNotice(mobPhone);
				}

				@Override
				protected void onPostExecute(List<ModelNotice> result) {
					super.onPostExecute(result);

					// 获取数据成功
					Message msg = mHandler.obtainMessage();
					msg.what = MSG_OBTAIN_MESSAGE_FINISHED;
					msg.obj = result;
					mHandler.sendMessage(msg);

				}

				// 用户主动取消该任务, 则隐藏对话框
				@Override
				protected void onCancelled() {
					super.onCancelled();
					if (mDialog != null) {
						if (mDialog.isShowing()) {
							mDialog.dismiss();
						}
					}
				}
			};

			task.execute("");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing dialogs that are still showing keeps them from outliving the activity's
		// window.
		if (mDialog != null) {
			if (mDialog.isShowing()) {
				mDialog.dismiss();
			}
		}
		if (dialogDelete != null) {
			if (dialogDelete.isShowing()) {
				dialogDelete.dismiss();
			}
		}
	}

	// 长按监听
	public AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
		// position is the list index at the moment of the long press. The Yes handler deletes that
		// notice's row from the database by id, then removes the same index from relutsViolateList
		// and refreshes the adapter.
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				final int position, long id) {

			AlertDialog.Builder builder = new AlertDialog.Builder(
					NoticeManager.this);
			builder.setTitle(getString(R.string.delete_warn))
					.setMessage(getString(R.string.delete_message))
					.setPositiveButton(getString(R.string.yes),
							new android.content.DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									DAONotice daoNotice = new DAONotice(
											NoticeManager.this);
									daoNotice
											.delete(relutsViolateList
													.get(position)
													.getNoticeId());
									relutsViolateList.remove(position);
									ordersAdapter.notifyDataSetChanged();
								}
							});
			builder.setNegativeButton(getString(R.string.no),
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			dialogDelete = builder.create();
			dialogDelete.show();
			// Returning true consumes the long press so no item click follows.
			return true;
		}
	};

	/**
	 * 静态Handler, 避免内存泄露
	 * 
	 */
	private static class MyHandler extends Handler {

		private WeakReference<Activity> reference;

		public MyHandler(Activity activity) {
			reference = new WeakReference<Activity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {

			// Through the weak reference, a message that arrives after the activity has been
			// collected is dropped and no list is loaded. The cast is needed because the reference
			// is typed Activity.
			NoticeManager thisActivity = (NoticeManager) reference.get();
			switch (msg.what) {
			case MSG_OBTAIN_MESSAGE_FINISHED: {
				if (thisActivity != null) {
					thisActivity.loadNoticeList((List<ModelNotice>) msg.obj);
				}
				break;
			}
			}

			super.handleMessage(msg);
		}
	}

	/**
	 * 初始化视图
	 */
	public void initView() {

		// 获取手机号码
		phoneNumber = UtilPreference.getStringValue(mContext,
				"phone_number");

		ivBack = (ImageView) findViewById(R.id.header_back_bg);
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NoticeManager.this.finish();
			}
		});

		// 初始化mDialog
		mBuilder = new AlertDialog.Builder(this);
		mBuilder.setMessage(getString(R.string.loading)).setCancelable(true);
		mDialog = mBuilder.create();

		message_center_info = (LinearLayout) findViewById(R.id.message_center_info);
		listView = (ListView) findViewById(R.id.agency_list);
		// 设置长按事件
		listView.setOnItemLongClickListener(itemLongClickListener);
		// 设置单击事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int location, long id) {
				// Toggles and marks the row read before the refresh so it redraws in its new
				// state, then sends the notice id, as a string, to device.getinfo.
				changeState(location);
				ordersAdapter.notifyDataSetChanged();
				// 获取详细信息
				device.getinfo("code", relutsViolateList.get(location)
						.getNoticeId() + "");
			}
		});
	}

	/**
	 * 改变状态
	 * 
	 * @param location
	 */
	public void changeState(int location) {
		// An isNew() value of 0 means unread. The first open writes 1 to both the database and the
		// model, so later clicks only toggle the show flag.
		if (relutsViolateList.get(location).isShow()) {
			relutsViolateList.get(location).setShow(false);
		} else {
			relutsViolateList.get(location).setShow(true);
		}

		if (relutsViolateList.get(location).isNew() == 0) {
			DAONotice daoNotice = new DAONotice(NoticeManager.this);
			daoNotice.changeNew(relutsViolateList.get(location).getNoticeId(),
					1);
			relutsViolateList.get(location).setNew(1);
		}
	}

	/**
	 * 加载通知列表
	 * 
	 * @param result
	 */
	private void loadNoticeList(List<ModelNotice> result) {

		if (mDialog != null) {
			if (mDialog.isShowing()) {
				mDialog.dismiss();
			}
		}

		// 如果结果为null
		if (result == null) {
			return;
		}

		// 先把原先listView中的数据清空
		if (relutsViolateList.size() > 0) {
			relutsViolateList.clear();
			ordersAdapter.notifyDataSetChanged();
		}

		if (result != null) {
			relutsViolateList.addAll(result);
			// 设置访问记录
			int id = getIntent().getIntExtra("id", -1);
			if (id != -1) {
				for (int i = 0; i < relutsViolateList.size(); i++) {
					if (id == relutsViolateList.get(i).getNoticeId()) {
						changeState(i);
						break;
					}
				}
			}
		}

		sort();
		// Copy of the sorted list. Deletions change orderList but not this copy, so an index into
		// it still names the notice that its row view in message_center_info was built for.
		final List<ModelNotice> loaded = new ArrayList<ModelNotice>(relutsViolateList);
		ordersAdapter = new AdapterNoticeMessages(this, relutsViolateList,
				new AdapterNoticeMessages.DeleteInfo() {

					@Override
					public void showDeleteinfo(final int position,
							final List<ModelNotice> orderList, final View view) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								NoticeManager.this);
						builder.setTitle(getString(R.string.delete_warn))
								.setMessage(getString(R.string.delete_message))
								.setPositiveButton(getString(R.string.yes),
										new android.content.DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												DAONotice daoNotice = new DAONotice(
														NoticeManager.this);
												// Deletes the row's notice by id in the database, then
												// removes that notice from the adapter's list and its
												// row view from message_center_info.
												ModelNotice notice = view.getParent() == message_center_info ? loaded
														.get(position) : orderList.get(position);
												daoNotice.delete(notice.getNoticeId());
												// Removes the notice by object rather than by index,
												// so the right entry leaves orderList even when
												// position was resolved through the snapshot.
												orderList.remove(notice);
												ordersAdapter.notifyDataSetChanged();
												message_center_info
														.removeView(view);
											}
										});
						builder.setNegativeButton(getString(R.string.no),
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});
						dialogDelete = builder.create();
						dialogDelete.show();

					}
				});
		listView.setAdapter(ordersAdapter);
		// After setAdapter, getCount matches the adapter's count. Each call passes a null
		// convertView, so a fresh row view is built for the container, separate from the
		// ListView's own rows.
		for (int i = 0; i < listView.getCount(); i++) {
			message_center_info
					.addView(ordersAdapter.getView(i, null, listView));
		}
	}

	/**
	 * 调整listView的高度
	 * 
	 */
	public void siteListViewHeight(BaseAdapter listAdapter, ListView listView2) {
		// Sums each row's height as measured by measure(0, 0), that is with unspecified width and
		// height, then adds a divider between each pair of rows. Example: three rows of 40 px with
		// a 2 px divider give 120 + 2×2 = 124. With zero rows the result is minus one divider
		// height.
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, listView2);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = listView2.getLayoutParams();
		params.height = totalHeight
				+ (listView2.getDividerHeight() * (listView2.getCount() - 1)); // listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView2.setLayoutParams(params);
	}

	/**
	 * 对所有数据排序
	 */
	public void sort() {
		// Splits the list into unread (isNew 0) and read, sorts each part by date with the newest
		// first, and rebuilds relutsViolateList as unread followed by read. Example: unread
		// notices from day 1 and day 3 and a read one from day 5 come out as unread day 3, unread
		// day 1, read day 5.
		new HashMap<String, ModelNotice>();
		List<ModelNotice> news = new ArrayList<ModelNotice>();
		List<ModelNotice> reads = new ArrayList<ModelNotice>();
		for (int i = 0; i < relutsViolateList.size(); i++) {
			ModelNotice modelNotice = relutsViolateList.get(i);
			if (modelNotice.isNew() == 0) {
				news.add(modelNotice);
			} else {
				reads.add(modelNotice);
			}
		}

		relutsViolateList.clear();
		sortByDate(news);
		sortByDate(reads);
		for (ModelNotice offerBean : news) {
			relutsViolateList.add(offerBean);
		}

		for (ModelNotice offerBean : reads) {
			relutsViolateList.add(offerBean);
		}
	}

	/**
	 * 对每个list进行排序
	 * 
	 * @param list
	 */
	private void sortByDate(List<ModelNotice> list) {
		// Newer dates come first: a notice dated before the other is ordered after it. Notices
		// on the same day compare equal, and notices whose date does not parse go last.
		Collections.sort(list, new Comparator<ModelNotice>() {
			public int compare(ModelNotice o1, ModelNotice o2) {
				Date MsgForDele1 = stringToDate(o1.getNotcieTime());
				Date MsgForDele2 = stringToDate(o2.getNotcieTime());
				if (MsgForDele1 == null || MsgForDele2 == null) {
					// Gives 1 when only o1 failed to parse, -1 when only o2 did, and 0 when both
					// did.
					return (MsgForDele1 == null ? 1 : 0) - (MsgForDele2 == null ? 1 : 0);
				}
				return MsgForDele2.compareTo(MsgForDele1);
			}
		});
	}

	// 按照指定模式将字符串转换为Date
	public static Date stringToDate(String dateString) {
		// This form of parse returns null instead of throwing when the text does not match. It
		// reads only the leading yyyy-MM-dd part, so any time of day after it is ignored.
		ParsePosition position = new ParsePosition(0);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return simpleDateFormat.parse(dateString, position);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
	}
}
