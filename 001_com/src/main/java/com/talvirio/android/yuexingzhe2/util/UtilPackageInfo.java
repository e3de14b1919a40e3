/*
 * Static helpers that query the package manager: one reads an installed package's version code,
 * one checks whether a package name is installed, and one opens an APK file on disk and fills an
 * AppInfo with its icon, label, package name and version. The APK path uses hidden framework
 * classes through reflection: a PackageParser yields a parsed package whose applicationInfo gives
 * resource ids, and an AssetManager pointed at the APK backs a new Resources object from which the
 * icon and label are read. Each helper catches its failures and reports them as -1, false or null
 * rather than throwing.
 */
package com.talvirio.android.yuexingzhe2.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.talvirio.android.yuexingzhe2.R;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Android软件/apk包信息工具类
 * 
 * 
 */
public class UtilPackageInfo {

	/***
	 * 获取指定包的版本代码
	 * @param context
	 * @param packageName
	 * @return 如果返回-1 则代表无法获取到
	 */
	public static int getPackageVersionCode(Context context, String packageName) {
		// -1 stays as the result when the package is not installed, because NameNotFoundException
		// is caught and ignored below.
		int versionCode = -1;
		try {
			versionCode = context.getPackageManager()
					.getPackageInfo(packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {

		}
		return versionCode;
	}
	
	/***
	 * 检测包是否被安装
	 * 
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static boolean isPackageExist(Context context, String packageName){
		final PackageManager packageManager = context.getPackageManager();
		// Scans the whole installed list and compares names with equals, so the check is
		// case-sensitive; the loop stops at the first match.
		List<PackageInfo> lAppInfo = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS);
		boolean bCheck = false;
		
		for (PackageInfo pInfo: lAppInfo) {
			if(pInfo.packageName.equals(packageName)){
				bCheck = true;
				break;
			}
		}
		return bCheck;
	}
	

	/**
	 * Plain holder filled by getApkFileInfo; any field it cannot read stays null or 0, e.g.
	 * versionCode stays 0 when archive info is null.
	 */
	public static class AppInfo  {

		/** 包名 */
		public String pkgName;
		/** 应用名称 */
		public String name;
		/** 版本代码 */
		public int versionCode;
		/** 版本名称 */
		public String versionName;
		/** 应用图标 */
		public Drawable icon;

	

	}

	/***
	 * 解析APK文件，获取其图标、名称、包名及版本信息
	 * 
	 * @param apkPath
	 * @return 解析失败时返回null
	 */
	public static AppInfo getApkFileInfo(final Context context, String apkPath) {
		// 输入的参数不能为null
		if (context == null || apkPath == null) {
			return null;
		}
		// 文件需要为APK文件
		if (!apkPath.toLowerCase().endsWith(".apk")) {
			// The suffix is compared in lower case, so Demo.APK passes; a failing path shows a
			// short toast with the file_not_exist string, while the other early exits return null
			// silently.
			Toast.makeText(context, context.getString(R.string.file_not_exist),
					Toast.LENGTH_SHORT).show();
			return null;
		}

		// 判断文件是否存在
		File apkFile = new File(apkPath);

		if (!apkFile.exists()) {
			return null;
		}

		final String PATH_PackageParser = "android.content.pm.PackageParser";
		final String PATH_AssetManager = "android.content.res.AssetManager";

		// Everything below works through reflection; a missing class, method, field or
		// constructor, or an exception inside an invoked method, ends in the catch and yields
		// null.
		try {
			// 首先通过 android.content.pm.PackageParser这一Class 得到PackageParser
			// 这个类的实例
			@SuppressWarnings("rawtypes")
			Class pkgParserCls = Class.forName(PATH_PackageParser);
			@SuppressWarnings("rawtypes")
			Class[] typeArgs = new Class[1];
			typeArgs[0] = java.lang.String.class;
			@SuppressWarnings("unchecked")
			Constructor<?> pkgParserCt = pkgParserCls.getConstructor(typeArgs);
			Object[] valueArgs = new Object[1];
			// The PackageParser constructor looked up here takes the archive path as its single
			// String argument.
			valueArgs[0] = apkPath;

			// 仅仅是为了获取一个PackageParser对象
			Object pkgParser = pkgParserCt.newInstance(valueArgs);

			// 得到一个默认的显示
			DisplayMetrics metrics = new DisplayMetrics();
			metrics.setToDefaults();

			// 核心部分，调用 android.content.pm.PackageParser 中的parsePackage
			// 方法得到一个Package对象，如果调用成功的话，获取Java对象的动作就成功了
			@SuppressWarnings("rawtypes")
			Class[] typeArgs1 = new Class[4];
			typeArgs1[0] = java.io.File.class;
			typeArgs1[1] = java.lang.String.class;
			typeArgs1[2] = DisplayMetrics.class;
			typeArgs1[3] = Integer.TYPE;
			// getDeclaredMethod finds only a parsePackage declared on PackageParser itself with
			// exactly (File, String, DisplayMetrics, int); any other signature raises
			// NoSuchMethodException into the catch.
			Method pkgParser_parsePackageMtd = pkgParserCls.getDeclaredMethod(
					"parsePackage", typeArgs1);
			Object[] valueArgs1 = new Object[4];
			valueArgs1[0] = new File(apkPath);
			valueArgs1[1] = apkPath;
			valueArgs1[2] = metrics;
			// The path is passed both as a File and as the String argument, and the int flags
			// argument is 0.
			valueArgs1[3] = 0;
			Object pkgParserPkg = pkgParser_parsePackageMtd.invoke(pkgParser,
					valueArgs1);

			if (pkgParserPkg == null) {
				return null;
			}

			// 这里就成功了，成功的获取了pkgParserPkg对象，接着可以获取其中的信息了。
			// 需要访问这个对象的一个字段值：ApplicationInfo applicationInfo，
			// 如果得到这个字段值也成功了，OK的，就成功了一大半了。
			// 此后便是仿造创建Resources对象，以及从Resources对象中获取数据的代码

			// 从pkgParserPkg获取字段 ApplicationInfo applicationInfo;
			Field appInfoFld = pkgParserPkg.getClass().getDeclaredField(
					"applicationInfo");
			// The field is read once to test for null and again below for the cast.
			if (appInfoFld.get(pkgParserPkg) == null) {
				return null;
			}
			ApplicationInfo info = (ApplicationInfo) appInfoFld
					.get(pkgParserPkg);

			// 得到applicationInfo之后，剩下的工作就是如何获取label，icon等信息
			// 调用构造函数 AssetManager assetMag = new AssetManager();
			@SuppressWarnings("rawtypes")
			Class assetMagCls = Class.forName(PATH_AssetManager);
			// A new AssetManager holds no package until addAssetPath registers apkPath, so lookups
			// through it find the archive's resources, not this app's.
			Object assetMag = assetMagCls.newInstance();
			// 调用此方法 assetMag.addAssetPath(apkPath); 注意方法的参数类型和方法名称
			@SuppressWarnings({ "rawtypes", "unchecked" })
			Class[] typeArgs2 = new Class[1];
			typeArgs2[0] = java.lang.String.class;
			Method assetMag_addAssetPathMtd = assetMagCls.getDeclaredMethod(
					"addAssetPath", typeArgs2);
			Object[] valueArgs2 = new Object[1];
			valueArgs2[0] = apkPath;
			assetMag_addAssetPathMtd.invoke(assetMag, valueArgs2);
			// 从当前的环境中得到Resources对象

			Resources res = context.getResources();
			// 创建一个新的Resources对象
			@SuppressWarnings("rawtypes")
			Class[] typeArgs3 = new Class[3];
			// Parameter types come from the runtime classes of these objects, so the lookup needs
			// a public Resources constructor with exactly those classes.
			typeArgs3[0] = assetMag.getClass();
			typeArgs3[1] = res.getDisplayMetrics().getClass();
			typeArgs3[2] = res.getConfiguration().getClass();
			@SuppressWarnings({ "unchecked" })
			Constructor<Resources> resCt = Resources.class
					.getConstructor(typeArgs3);
			Object[] valueArgs3 = new Object[3];
			valueArgs3[0] = assetMag;
			valueArgs3[1] = res.getDisplayMetrics();
			valueArgs3[2] = res.getConfiguration();
			// The new Resources reads from the APK but keeps this app's display metrics and
			// configuration, so the icon and label resolve for the current screen and locale.
			res = resCt.newInstance(valueArgs3);

			AppInfo appInfoData = new AppInfo();

			if (info != null) {
				// 得到icon
				if (info.icon != 0) {
					// An icon id of 0 means none is set, and icon then stays null.
					Drawable icon = res.getDrawable(info.icon);
					appInfoData.icon = icon;
				}

				

				// 得到名称
				if (info.labelRes != 0) {
					// getText returns a CharSequence that is cast to String; a non-String result
					// throws ClassCastException, which the catch turns into null.
					String name = (String) res.getText(info.labelRes);
					appInfoData.name = name;
				} else {
					// Without a label resource the file name minus its extension is used, e.g.
					// /sdcard/Demo.apk gives Demo; the earlier .apk check ensures lastIndexOf
					// finds a dot.
					String apkName = apkFile.getName();
					appInfoData.name = apkName.substring(0,
							apkName.lastIndexOf("."));
				}

				// app包名称
				String pkgName = info.packageName;
				appInfoData.pkgName = pkgName;

				PackageManager pm = context.getPackageManager();
				// Version fields come from a second parse through the public
				// getPackageArchiveInfo; if it returns null, versionName stays null and
				// versionCode stays 0.
				PackageInfo packageInfo = pm.getPackageArchiveInfo(apkPath,
						PackageManager.GET_ACTIVITIES);
				// 获取当前版本信息
				if (packageInfo != null) {
					appInfoData.versionName = packageInfo.versionName;
					appInfoData.versionCode = packageInfo.versionCode;
				}

				return appInfoData;
			} else {
				return null;
			}

		} catch (Exception e) {
			// 不用做任何的处理，返回一个null即可
			e.printStackTrace();
			// The stack trace is printed and null returned for every failure in the try block.
			return null;
		}

	}
}
