/*
 * Helps share content to other apps. It lists the activities that accept plain-text ACTION_SEND,
 * picks one by package name, and starts a send intent limited to that package through a chooser.
 * getResolveInfo() supplies the ResolveInfo whose package name the share methods read, so its null
 * result must be checked before it is passed on. A separate path hands a prepared Bundle to the
 * Tencent SDK's QQ share, whose listener bodies are all empty.
 */
package com.talvirio.android.other.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.talvirio.android.yuexingzhe2.util.StringUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShareAppUtils
{
private Context context;
private Tencent mTencent;

public ShareAppUtils(Context context)
{
	this.context = context;
	// One Tencent instance per ShareAppUtils, built from the app id and the context given here.
	mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);// 创建Tencent实例
}
/**
 * 分享到qq
 */
public void doShareToQQ(Bundle params)
{
	// The context must be an Activity, or this cast throws ClassCastException.
	mTencent.shareToQQ((Activity) context, params, new BaseUiListener()
	{
		@Override
		protected void doComplete(JSONObject values)
		{
			
		}
		@Override
		public void onError(UiError e)
		{
		}
		@Override
		public void onCancel(){
		}
		});
}
/**
 * Routes onComplete to the overridable doComplete hook. Every hook does nothing unless a subclass
 * overrides it.
 */
private class BaseUiListener implements IUiListener {
    
    @Override
    public void onComplete(JSONObject response) {
        doComplete(response);
    }

    protected void doComplete(JSONObject values) {

    }

    @Override
    public void onError(UiError e) {
       
    }

    @Override
    public void onCancel() {
       
    }
}

/**
 * Queries every activity that handles ACTION_SEND of text/plain in the default category. An app
 * that accepts only images is not in this list, so getResolveInfo cannot find it.
 */
private List<ResolveInfo> getShareApps(){
	List<ResolveInfo> mApps = new ArrayList<ResolveInfo>();
	Intent intent = new Intent(Intent.ACTION_SEND, null);
	  intent.addCategory(Intent.CATEGORY_DEFAULT);
		  intent.setType("text/plain");
	 PackageManager pManager = context.getPackageManager(); 
	 mApps = pManager.queryIntentActivities(intent,0);  
	 return mApps;
}

public ResolveInfo getResolveInfo(String packname){
	List<ResolveInfo> mApps=getShareApps();
	ResolveInfo ri=null;
	if(mApps!=null)
	{
		int size=mApps.size();
		for(int i=0;i<size;i++)
		{
			ri=mApps.get(i);
			// The match ignores case and returns the first hit. An app with several share
			// activities yields whichever one the package manager listed first.
			if(ri.activityInfo.packageName.equalsIgnoreCase(packname))
			{
				return ri;
			}
		}
	}
	// Null when no listed activity belongs to the package, including when the app is not
	// installed.
	return null;
}

/**
 * 分享图片
 * @param ri   该参数为getResolveInfo()方法的返回值
 * @param photoUri     图片地址
 * @param text    分享的文字
 */
public void SharePhoto(ResolveInfo ri,String photoUri,CharSequence text)
{
	Intent intent_share = new Intent(Intent.ACTION_SEND);  
    
	// When StringUtil.isEmpty reports the path empty, no stream is attached and only the text goes
	// out, still under an image MIME type.
	if(!StringUtil.isEmpty(photoUri))
	{
		// Uri.fromFile builds a file-scheme Uri straight from the local path.
		intent_share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(photoUri)));
	}
	intent_share.putExtra(Intent.EXTRA_TEXT, text);//添加分享内容  
	intent_share.setType("image/*");   //单独图片
	// Limits the chooser to ri's package. A null ri throws NullPointerException here.
	intent_share.setPackage(ri.activityInfo.packageName); 
	// NEW_TASK lets startActivity work when the stored context is not an Activity.
	intent_share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	context.startActivity(Intent.createChooser(intent_share,null));	 
}

/**
 * 分享文字
 * @param ri
 * @param text
 */
public void SharePhoto(ResolveInfo ri,CharSequence text)
{
	Intent intent_share = new Intent(Intent.ACTION_SEND);  
    
	
	intent_share.putExtra(Intent.EXTRA_TEXT, text);//添加分享内容  
	intent_share.setType("text/plain");   //纯文本
	intent_share.setPackage(ri.activityInfo.packageName); 
	intent_share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	context.startActivity(Intent.createChooser(intent_share,null));
}

/**
 * 分享图片，同时文字
 * @param photoUri
 * @param text
 */
public void sendMultiple(ResolveInfo ri,String photoUri, CharSequence text) {  
	 System.out.println("分享图片地址："+photoUri);
    Intent mulIntent = new Intent(Intent.ACTION_SEND);  
    if(!StringUtil.isEmpty(photoUri))
    {
    	mulIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(photoUri)));
    }
    // The type stays text/plain even when an image stream is attached above. Receivers that filter
    // on MIME type see it as text.
    mulIntent.setType("text/plain");   //设置MIME类型为纯文本  
    mulIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");  
    mulIntent.putExtra(Intent.EXTRA_TEXT, text);   
    mulIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  //使用了这个flag时,那活动组件将会被启动到一个新的task当中  
    mulIntent.setPackage(ri.activityInfo.packageName);
    // Same package restriction as the other share methods, with "请选择" as the chooser title.
    context.startActivity(Intent.createChooser(mulIntent, "请选择"));  
}
}
