/*
 * Keeps a list of registered activities so the app can close them all at once, and offers two
 * confirmation flows, logout and exit. Each flow shows a non-cancelable dialog. Confirming it
 * shows a spinner progress dialog whose text is recolored white. A background thread then finishes
 * every tracked activity and clears the list. Logout then opens LoginActivity, while exit ends the
 * process with System.exit(0). Activities only get closed by these flows if they were registered
 * through addActivity.
 */
package cn.velnorex.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.velnorex.mobile.view.LoginActivity;

import java.util.LinkedList;
import java.util.List;

public class ActivityApplication extends Application {
	/**
	 * Filled by addActivity, emptied by removeActivity and by the logout and exit threads, which
	 * finish each entry before clearing the list.
	 */
	private List<Activity> activityList = new LinkedList<Activity>();

	private static ActivityApplication instance;

	public static ActivityApplication getInstance() {
		if (instance == null) {
			instance = new ActivityApplication();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/**
	 * Removes the activity from tracking and also finishes it, so a caller does not need to finish
	 * it separately.
	 */
	public void removeActivity(Activity activity) {
		activityList.remove(activity);
		activity.finish();
	}

	/**
	 * The cancel button has a null listener, so it only dismisses the dialog. The logout work runs
	 * only from the confirm button.
	 */
	public void toLogout(final Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("您确定要注销客户端？");
		builder.setTitle("注销提示");
		builder.setCancelable(false);
		
		builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {

					@Override
					public void onClick(final DialogInterface dialog, int id) {
						final ProgressDialog progress = new ProgressDialog(
								context);
						progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						progress.setMessage("正在注销，请稍后...");
						progress.setCancelable(false);
						progress.show();
						setDialogFontStyle(progress);
						
						// Both the normal path and the exception path dismiss the spinner and
						// start LoginActivity, so the user reaches the login screen even if
						// finishing an activity throws.
						new Thread() {
							@Override
							public void run() {
								try {
									for (Activity activity : activityList) {
										activity.finish();
									}
									activityList.clear();
									
									progress.dismiss();
									
									Intent intent = new Intent(context,LoginActivity.class);
									context.startActivity(intent);
								} catch (Exception e) {
									Log.w("HomePage", "Logout exception", e);
									progress.dismiss();
									
									Intent intent = new Intent(context,LoginActivity.class);
									context.startActivity(intent);
								}

							}
						}.start();

					}

				});
		
		builder.setIcon(R.drawable.question);
		builder.setNegativeButton("取消", null);
		
		// 创建对话框
		builder.show();
	}

	
	public void exit(final Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("您确定要退出客户端？");
		builder.setTitle("退出提示");
		builder.setCancelable(false);
		
		builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {

					@Override
					public void onClick(final DialogInterface dialog, int id) {
						final ProgressDialog progress = new ProgressDialog(context);
						
						progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						progress.setMessage("正在退出，请稍后...");
						progress.setCancelable(false);
						progress.show();
						setDialogFontStyle(progress);
						
						new Thread() {
							@Override
							public void run() {
								try {
									// When exit is called from the login screen, only that
									// activity is finished and the tracked list is left as is.
									// Otherwise every tracked activity is finished and the list is
									// cleared.
									if(!(context instanceof LoginActivity)){
										for (Activity activity : activityList) {
											activity.finish();
										}
										activityList.clear();
									} else {
										LoginActivity la = (LoginActivity) context;
										la.finish();
									}
									
									progress.dismiss();
									
									// Reached on both the success and exception paths, so
									// confirming always ends the process once the worker runs.
									System.exit(0);
								} catch (Exception e) {
									Log.w("Startup", "Logout exception", e);
									progress.dismiss();
									
									System.exit(0);
								}

							}
						}.start();
					}

				});
		
		builder.setIcon(R.drawable.question);
		builder.setNegativeButton("取消", null);
		
		// 创建对话框
		builder.show();
	}
	
	/**
	 * Recolors the text inside the dialog's window by walking the window's decor view.
	 */
	private void setDialogFontStyle(Dialog dialog) {
		Window window = dialog.getWindow();
		View view = window.getDecorView();
		
		setViewFontStyle(view);
	}
	
	/**
	 * Walks the view tree depth-first and changes only leaf TextViews, never ViewGroups. For a
	 * layout holding a ProgressBar and a TextView, only the TextView turns white.
	 */
	private void setViewFontStyle(View view) {
		if (view instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) view;
			int childs = vg.getChildCount();
			for (int i = 0; i < childs; i++) {
				setViewFontStyle(vg.getChildAt(i));
			}
		} else{
			if(view instanceof TextView){
				TextView tv = (TextView) view;
				tv.setTextColor(Color.rgb(255, 255, 255));
			}
		}
	}
}
