/*
 * Opens plugins by type. Only "videoView" is handled: open parses title and uri from the JSON data
 * and starts ActivityVideo through playVideo.
 */
package com.talvirio.android.yuexingzhe2.function;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talvirio.android.yuexingzhe2.activity.ActivityVideo;

import org.json.JSONException;
import org.json.JSONObject;

public class FunctionPlugin {
	
	private Context mContext;
	
	public FunctionPlugin(Context context) {
		mContext = context;
	}
	/**
	 * 播放视频
	 * @param title 标题字段
	 * @param url 视频url地址
	 */
	public void playVideo(String title, String url) 
	{
		Intent it = new Intent();
		it.setClass(mContext,ActivityVideo.class);
		it.putExtra("title", title);
		// ActivityVideo receives the URL under "player_url", not under the "uri" key used in the
		// plugin JSON.
		it.putExtra("player_url", url);
		mContext.startActivity(it);
	}
	/**
	 * 打开插件
	 * @param pluginType 插件类型
	 * @param data 插件数据
	 */
	public void open(String pluginType, String data)
	{
		try 
		{
			// A null or unknown type is ignored without any message. A missing title or uri key
			// throws JSONException, which is only logged.
			if(pluginType!=null)
			{
				if("videoView".equals(pluginType))
				{
					JSONObject jo = new JSONObject(data);
					String title = jo.getString("title");
					String url = jo.getString("uri");
					playVideo(title,url);
				}
			}
		}
		catch(JSONException e)
		{
			Log.e("PluginMgr", "json解析出错");
		}
	}
}
