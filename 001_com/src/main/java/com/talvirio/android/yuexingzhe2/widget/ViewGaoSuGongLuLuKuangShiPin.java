/*
 * An abstract list of video entries that loads its data from a web service. loadData shows a
 * progress dialog, parses the caller's JSON and hands it to UtilNetwork. The network callbacks
 * post a success or failure message to MyHandler, which holds the view only weakly. On success the
 * handler flattens the two-level "mapList" reply into models, shows them in a new adapter, and
 * opens ActivityVideo with the url of the tapped item.
 */
package com.talvirio.android.yuexingzhe2.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.activity.ActivityVideo;
import com.talvirio.android.yuexingzhe2.adapter.AdapterLuKuangShiPin;
import com.talvirio.android.yuexingzhe2.model.ModelLuKuangShiPin;
import com.talvirio.android.yuexingzhe2.util.UtilNetwork;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ViewGaoSuGongLuLuKuangShiPin extends LinearLayout {

	private final static int MSG_SHOW_DIALOG=0x10;
	private final static int MSG_DISMISS_DIALOG=0x11;
	private final static int MSG_SUCCESS=0x12;
	private final static int MSG_FAILED=0x13;
	
	/**
	 * Static, so each new instance overwrites it; the handler uses it for the adapter, the toasts
	 * and starting ActivityVideo.
	 */
	static Context mContext;
	
	private MyHandler mHandler;
	private ListView mListView;
	private ProgressDialog mDialog;
	
	/**
	 * Grows by each successful load's entries; the click listener looks up the url here by list
	 * position.
	 */
	List<ModelLuKuangShiPin> mVideoInfo=new ArrayList<ModelLuKuangShiPin>();
	

	public ViewGaoSuGongLuLuKuangShiPin(Context context, AttributeSet attr) {
		super(context, attr);
		mContext=context;
		View view = LayoutInflater.from(context).inflate(R.layout.view_lukuangshipingaosu, null);	
		mListView = (ListView) view.findViewById(R.id.lvLuKuangShiPin);
		
		// Created on the constructing thread, so the network callbacks' messages are handled on
		// that thread's looper.
		mHandler=new MyHandler(this);	
		mDialog=new ProgressDialog(context);

		addView(view);
	}
	
	public ViewGaoSuGongLuLuKuangShiPin(Context context) {
		this(context,null);
	}
	
	public void loadData(String json) {	
		// The dialog is dismissed by the success or failure message, or below if the input JSON
		// does not parse.
		if (mDialog != null && !mDialog.isShowing()){
		   mDialog.show();
		}
		
		try {
			// org.json accepts unquoted keys, so input such as {CLWID:18,termType:30} parses.
			JSONObject jb=new JSONObject(json);
			UtilNetwork.getInstance().request("http://service.example/api-service-json/fetchData",jb, new UtilNetwork.OnReceive() {
				@Override
				public void onSuccess(String result) {
					Message msg=mHandler.obtainMessage();
					msg.what=MSG_SUCCESS;
					msg.obj=result;
					msg.sendToTarget( );
				}		
				
				@Override
				public void onFail(String result) {
					Message msg=mHandler.obtainMessage();
					msg.what=MSG_FAILED;
					msg.obj=result;
					msg.sendToTarget( );
				}
			});	
		} catch (JSONException e) {
			e.printStackTrace();
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.dismiss();
			}
		}	
	}

	private static final class MyHandler extends Handler {
		/**
		 * A weak reference, so pending messages do not keep the view alive; after it is collected,
		 * messages are ignored.
		 */
		private WeakReference<LinearLayout> reference;

		public MyHandler(LinearLayout activity) {
			reference = new WeakReference<LinearLayout>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			final ViewGaoSuGongLuLuKuangShiPin view = (ViewGaoSuGongLuLuKuangShiPin) reference
					.get();
			if (view != null) {
				switch (msg.what) {
				case MSG_SHOW_DIALOG:
					if (view.mDialog != null && !view.mDialog.isShowing()) {
						view.mDialog.show();
					}
					break;
				case MSG_DISMISS_DIALOG:
					if (view.mDialog != null && view.mDialog.isShowing()) {
						view.mDialog.dismiss();
					}
					break;
				case MSG_SUCCESS:
					if (view.mDialog != null && view.mDialog.isShowing()) {
						view.mDialog.dismiss();
					}
					
					if (msg.obj==null) {
						break;
					}
					try {
						JSONObject obj=new JSONObject(msg.obj.toString());
						// Expected shape {"mapList":{"A":{"k1":"v1","k2":"v2"}}}: this gives two
						// models, built from k1/v1 and k2/v2, each labelled 【A】.
						JSONObject mapList=obj.getJSONObject("mapList");
						
						JSONArray array=mapList.names();
						if (array==null) {
							// An empty mapList returns here, skipping super.handleMessage and
							// leaving the list unchanged.
							return;
						}
						int len=array.length();
						List<ModelLuKuangShiPin> list=new ArrayList<ModelLuKuangShiPin>();
						
						for (int i = 0; i < len; i++) {
							String key=array.get(i).toString();
							JSONObject obj_tmp=mapList.getJSONObject(key);
							JSONArray array_tmp=obj_tmp.names();
							if (array_tmp==null) {
								// An outer entry with no keys adds nothing.
								continue;
							}
							int len_tmp=array_tmp.length();
							for (int j = 0; j < len_tmp; j++) {
								String key_tmp=array_tmp.get(j).toString();
								ModelLuKuangShiPin model=new ModelLuKuangShiPin(key_tmp, obj_tmp.getString(key_tmp));
								model.setGaosuName("【"+key+"】");
								list.add(model);
							}
						}
						
						view.mVideoInfo.addAll(list);
						
						// Each load gets a new adapter that holds only this load's entries.
						AdapterLuKuangShiPin adapter=new AdapterLuKuangShiPin(list,mContext);
						view.mListView.setAdapter(adapter);
						
						view.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View itemView,
									int position, long id) {
	                            Intent intent=new Intent(mContext,ActivityVideo.class);
	                            intent.putExtra("player_url", view.mVideoInfo.get(position).getUrl());
	                            mContext.startActivity(intent);
							}
						});	
					} catch (Exception e) {
						// A parse error is logged and reported. The list keeps its previous contents.
						Log.e("===", String.valueOf(e.getMessage()), e);
						Toast.makeText(mContext, "服务器繁忙，请稍候再试.....", Toast.LENGTH_SHORT).show();
					}	
					break;
				case MSG_FAILED:
					if (view.mDialog != null && view.mDialog.isShowing()) {
						view.mDialog.dismiss();
					}
					
					// On failure, the callback's string is shown as the toast text.
					String msgErr=(String) msg.obj;
					Toast.makeText(mContext, msgErr, Toast.LENGTH_SHORT).show();;
					break;
				default:
					break;
				}
			}
			super.handleMessage(msg);
		}
	}
}
