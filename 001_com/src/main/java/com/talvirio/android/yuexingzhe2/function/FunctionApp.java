/*
 * Launches other installed apps by package name. Both startApp overloads first resolve the package
 * with getResolveInfoByPkg. The one-argument form launches the first launcher activity the package
 * manager reports. The two-argument form launches the given class only if it is one of the
 * package's launcher activities. Failures show a short toast instead of throwing, and every launch
 * goes through doStartApp.
 */
package com.talvirio.android.yuexingzhe2.function;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.widget.Toast;

import java.util.List;

public class FunctionApp {

    private Context mContext;

    public FunctionApp(Context context) {
        this.mContext = context;
    }

    /**
     * Returns null when pkgName is null or the package is not installed; getPackageInfo throws
     * NameNotFoundException, which is caught here. It also returns null when the package has no
     * ACTION_MAIN activity in CATEGORY_LAUNCHER. Otherwise it returns the first match.
     */
    private ResolveInfo getResolveInfoByPkg(String pkgName) {
        ResolveInfo r = null;
        if (pkgName == null) {
            r = null;
        } else {
            PackageInfo packageInfo = null;
            PackageManager packageManager = mContext.getPackageManager();
            try {
                packageInfo = mContext.getPackageManager().getPackageInfo(pkgName, 0);
            } catch (NameNotFoundException e) {
                e.printStackTrace();
            }

            if (packageInfo != null) {
                Intent resolveIntent = new Intent(Intent.ACTION_MAIN);
                resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                resolveIntent.setPackage(pkgName);

                List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(
                        resolveIntent, 0);
                if (resolveInfos != null && resolveInfos.size() > 0) {
                    r = resolveInfos.get(0);
                }
            }
        }
        return r;
    }

    /**
     * cls is compared exactly with activityInfo.name. It must therefore be the full class name the
     * package manager reports, such as "com.example.MainActivity", not a short name.
     */
    private boolean hasLauncherEntry(String pkgName, String cls) {
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(pkgName);
        List<ResolveInfo> resolveInfos = mContext.getPackageManager().queryIntentActivities(resolveIntent, 0);
        if (resolveInfos != null) {
            for (ResolveInfo info : resolveInfos) {
                if (info.activityInfo.name.equals(cls)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void startApp(String pkgName) {
        ResolveInfo r = getResolveInfoByPkg(pkgName);
        if (r == null) {
            Toast.makeText(mContext, "Can not find app", Toast.LENGTH_SHORT).show();
        } else {
            String activityPkgName = r.activityInfo.packageName;
            String actiivtyName = r.activityInfo.name;
            doStartApp(activityPkgName, actiivtyName);
        }
    }

    /**
     * Installation is checked before the entrance, so a missing app and a missing entrance show
     * different toasts.
     */
    public void startApp(String pkgName, String cls) {
        ResolveInfo r = getResolveInfoByPkg(pkgName);
        if (r == null) {
            Toast.makeText(mContext, "Can not find app", Toast.LENGTH_SHORT).show();
        } else {

            if (!hasLauncherEntry(pkgName, cls)) {
                Toast.makeText(mContext, "Can not find specified entrance " + cls,
                        Toast.LENGTH_SHORT).show();
            } else {
                doStartApp(pkgName, cls);
            }
        }
    }

    private void doStartApp(String pkgName, String cls) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // FLAG_ACTIVITY_NEW_TASK lets the launch work from a non-Activity context and puts the app
        // in its own task. FLAG_ACTIVITY_RESET_TASK_IF_NEEDED lets the system reset an existing
        // task of that app when it is brought forward.
        intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(new ComponentName(pkgName, cls));
        mContext.startActivity(intent);

    }

}
