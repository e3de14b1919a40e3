/*
 * Launches the launcher activity of another installed app, given a package name and optionally a
 * specific entry class. getResolveInfoByPkg confirms the package is installed and picks the first
 * activity answering MAIN with the LAUNCHER category. hasLauncherEntry checks whether a named
 * class is among those activities. Both startApp variants pass a package and class to doStartApp,
 * which fires the launch intent; a missing package or entry shows a short toast instead.
 */
package com.talvirio.android.other.function;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.Toast;

import java.util.List;

/**
 * 启动应用Function
 * 
 * 两种模式<br>
 * 1 使用包名直接启动应用<br>
 * 2 使用包名 + 入口 启动应用<br>
 */
public class FunctionApp {

	/**
	 * 启动应用的上下文
	 */
	private Context mContext;
	
	public FunctionApp(Context context) {
		this.mContext = context;
	}
	
	
	/**
	 * Returns null for a null name, a package that is not installed, or a package with no launcher
	 * activity; otherwise it returns the first match.
	 */
	private ResolveInfo getResolveInfoByPkg(String pkgName) {
		ResolveInfo resolveInfo = null;
		if (pkgName == null) {
			return resolveInfo;
		}
		PackageInfo pkgInfo = null;
		PackageManager packageManager = mContext.getPackageManager();
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed,
			// which leaves pkgInfo null and skips the lookup below.
			pkgInfo = mContext.getPackageManager().getPackageInfo(pkgName, 0);			
		} catch (PackageManager.NameNotFoundException e) {
			// 指定包不存在，忽略
			e.printStackTrace();
		}
		if (pkgInfo != null) {
			// 包存在，继续查找
			Intent resolveIntent = new Intent(Intent.ACTION_MAIN);
			resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			resolveIntent.setPackage(pkgName);
			List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(resolveIntent, 0);
			if (resolveInfoList != null && resolveInfoList.size() > 0) {
				// When a package has several launcher activities, only the first one returned is
				// used.
				resolveInfo = resolveInfoList.get(0);
			}
		}
		return resolveInfo;
	}

	private boolean hasLauncherEntry(String pkgName, String cls) {
		Intent resolveIntent = new Intent(Intent.ACTION_MAIN);
		resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		resolveIntent.setPackage(pkgName);
		List<ResolveInfo> resolveInfoList = mContext.getPackageManager().queryIntentActivities(resolveIntent, 0);
		if (resolveInfoList != null) {
			for (ResolveInfo info : resolveInfoList) {
				// Compares against the activity's full class name, so cls must be given in fully
				// qualified form.
				if (info.activityInfo.name.equals(cls)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * 使用安装包启动应用，如果没有查找到该安装包将给出提示
	 * 
	 * @param pkgName <br>
	 * 			活动包路径
	 */
	public void startApp(final String pkgName) {
		ResolveInfo obj = getResolveInfoByPkg(pkgName);
		if (obj == null) {
			// 在这里给出提示
			Toast.makeText(mContext, "Can not find app", Toast.LENGTH_SHORT).show();
		} else {
			// 找到了启动的包名和入口
			String activityPkgName = obj.activityInfo.packageName;
			String actiivtyName = obj.activityInfo.name;
			doStartApp(activityPkgName, actiivtyName);
		}
	}
	
	/**
	 * 使用安装包和入口启动应用，如果没有查找到该安装包或指定入口将给出提示
	 * 
	 * @param pkgName <br>
	 * 			活动包路径
	 * @param cls <br>
	 * 			活动包入口
	 * 
	 */
	public void startApp(final String pkgName, final String cls) {
		ResolveInfo obj = getResolveInfoByPkg(pkgName);
		if (obj == null) {
			// 在这里给出提示
			Toast.makeText(mContext, "Can not find app", Toast.LENGTH_SHORT).show();
		} else  {
			
			// The package is checked first so that a missing app and a missing entry produce
			// different toasts.
			if (!hasLauncherEntry(pkgName, cls)) {
				Toast.makeText(mContext, "Can not find specified entrance " + cls, Toast.LENGTH_SHORT).show();
				return;
			}
			// Launches with the caller's pkgName and cls, not with the names taken from the
			// resolved entry.
			doStartApp(pkgName, cls);
		}
}

	/**
	 * 启动应用实现
	 * 
	 * @param pkgName <br>
	 * 			活动包路径
	 * @param cls <br>
	 * 			活动包入口
	 * 
	 */
	private void doStartApp(final String pkgName, final String cls)	{
		
		
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// NEW_TASK is required when mContext is not an Activity; RESET_TASK_IF_NEEDED lets the
		// launch reset an existing task of that app the way a launcher tap would.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // 尝试启动指定的包
        intent.setComponent(new ComponentName(pkgName, cls));
        // 这里使用Activity的方式启动
        mContext.startActivity(intent);
        
	}
	
	

}
