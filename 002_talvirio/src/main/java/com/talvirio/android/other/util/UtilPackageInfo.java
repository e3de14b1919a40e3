/*
 * Reads facts about APK files and installed packages. getApkFileInfo parses an uninstalled APK by
 * reflecting on hidden framework classes. The package parser yields its ApplicationInfo, an asset
 * manager pointed at the file backs a Resources object for the icon and label, and the package
 * manager's archive reader adds the version. A null argument, a missing file, a path not ending in
 * .apk (which also shows a toast) or any reflective or parsing exception all yield null. The other
 * two methods look up installed packages by name.
 */
package com.talvirio.android.other.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.talvirio.cityinfo.R;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class UtilPackageInfo {
	/**
	 * 读取apk文件的应用信息
	 * @param ctx
	 * @param apk_path
	 * @return
	 */
	public static AppInfo getApkFileInfo(Context ctx, String apk_path) {
		if (ctx == null || apk_path == null)
			return null;
		// The check ignores case, so "Maps.APK" passes.
		if (!apk_path.toLowerCase().endsWith(".apk")) {
			Toast.makeText(ctx, ctx.getString(R.string.file_not_exist),Toast.LENGTH_SHORT).show();
			return null;
		}
		File apkFile = new File(apk_path);
		if (!apkFile.exists())
			return null;
		String pkgParserCls = "android.content.pm.PackageParser";
		String assetMagCls = "android.content.res.AssetManager";

		try {
			// 反射得到pkgParserCls对象并实例化,有参数
			Class<?> pkgParserClass = Class.forName(pkgParserCls);
			// Uses the PackageParser constructor that takes the path and the four-argument
			// parsePackage. If the running platform lacks either signature, reflection throws and
			// the catch below returns null.
			Object pkgParser = pkgParserClass
					.getConstructor(String.class).newInstance(apk_path);
			DisplayMetrics metrics = new DisplayMetrics();
			metrics.setToDefaults();
			Method pkgParser_parsePackageMtd = pkgParserClass.getDeclaredMethod(
							"parsePackage", new Class[] { File.class,String.class, DisplayMetrics.class, int.class });
			// 这里就调用了PackageParser的parsePackage方法,有参数
			Object pkgParserPkg = pkgParser_parsePackageMtd.invoke(pkgParser,
					new Object[] { new File(apk_path), apk_path, metrics, 0 });

			if (pkgParserPkg == null)
				return null;
			// 反射pkgParserPkg中的属性，在PackageParser.Package类中有application数据的以来获取包名
			Field pkgParser_appInfoFld = pkgParserPkg.getClass().getDeclaredField("applicationInfo");
			if (pkgParser_appInfoFld.get(pkgParserPkg) == null)
				return null;
			ApplicationInfo info = (ApplicationInfo) pkgParser_appInfoFld.get(pkgParserPkg);
			// 通过反射获取到assetFileManagerCls对象结合AssetMagCls
			Class<?> assetFileManagerCls = Class.forName(assetMagCls);
			// A fresh AssetManager holding only this APK. The resource ids in its ApplicationInfo
			// then resolve against the file, not against this app.
			Object assetFileManager = assetFileManagerCls.newInstance();
			Method assetMag_addAssetPathMtd = assetFileManagerCls.getDeclaredMethod("addAssetPath", new Class[] { String.class });
			assetMag_addAssetPathMtd.invoke(assetFileManager, new Object[] { apk_path });
			// 获取Resource对象，调用Resource构造器
			Class<Resources> resCls = Resources.class;
			Resources res = ctx.getResources();
			// Builds Resources from the new asset manager but with this app's display metrics and
			// configuration, so the chosen icon density and label locale follow the current
			// device.
			Constructor<Resources> resCt = resCls.getConstructor(new Class[] { assetFileManager.getClass(), res.getDisplayMetrics().getClass(), res.getConfiguration().getClass() });
			res = resCt.newInstance(new Object[] { assetFileManager,res.getDisplayMetrics(), res.getConfiguration() });
			AppInfo appInfo = new AppInfo();
			if (info != null) {
				// 图标抽取
				if (info.icon != 0) {
					Drawable d = res.getDrawable(info.icon);
					if (d != null) {
						appInfo.icon = d;
					}
				}
				// get label
				if (info.labelRes != 0) {
					// A label stored as styled text is not a String. The cast then throws, and the
					// whole call returns null.
					String label = (String) res.getText(info.labelRes);
					if (label != null) {
						appInfo.name = label;
					}
				} else {
					String pkgFileName = apkFile.getName();
					// Without a label resource, the name is the file name up to its last dot, so
					// "maps.apk" gives "maps". The .apk check above ensures the dot exists.
					appInfo.name = pkgFileName.substring(0,pkgFileName.lastIndexOf("."));
				}
				// pname
				String pkgName = info.packageName;
				if (pkgName != null) {
					appInfo.pkgName = pkgName;
				}
				// versionCode
				PackageManager pm = ctx.getPackageManager();
				// Only versionName and versionCode are taken. If the archive cannot be read, they
				// keep their defaults of null and 0.
				PackageInfo pkgInfo = pm.getPackageArchiveInfo(apk_path,PackageManager.GET_ACTIVITIES);
				if (pkgInfo != null) {
					appInfo.versionName = pkgInfo.versionName;
					appInfo.versionCode = pkgInfo.versionCode;
				}
			} else {
				return null;
			}
			return appInfo;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;

	}
	
	/**
	 * 获取apk包的版本号
	 * @param context
	 * @return
	 */
	public static int getPackageVersionCode(Context context, String packageName) {
		// Stays -1 when no installed package has this name.
		int code = -1;
		try {
			code = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			
		}
		return code;
	}
	
	/**
	 * 判断apk是否安装
	 * @param context
	 * @return
	 */
	public static boolean isPackageExist(Context context,String packagename)
	{
		 // Scans every installed package and compares names exactly, with case mattering.
		 List<PackageInfo> pinfo=context.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS);
		 for (PackageInfo packageInfo : pinfo) 
		 {
			if (packageInfo.packageName.equals(packagename)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Any field the parse could not fill keeps its default of null or 0.
	 */
	public static class AppInfo {
		public String pkgName;
		public String name;
		public Drawable icon;
		public String versionName;
		public int versionCode;
	}
}
