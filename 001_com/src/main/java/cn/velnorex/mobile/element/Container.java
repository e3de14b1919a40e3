/*
 * Base Activity for the app's screens. It registers itself as the Service singleton's context on
 * create and resume, stores a car id passed in the launching intent, and owns one shared progress
 * dialog. The dialog is shown directly or through progressHander, with the message text in
 * msg.obj. It is hidden by disShowProgress, by disProgressHander, or by the pause, stop and
 * destroy callbacks, which also cancel the timer and timer task that subclasses set. Back presses
 * close the service connection and remove the activity, or exit entirely from HomePage; small
 * helpers cast views by id and show centred toasts.
 */
package cn.velnorex.mobile.element;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.velnorex.mobile.ActivityApplication;
import cn.velnorex.mobile.Service;
import cn.velnorex.mobile.util.StringUtil;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import cn.velnorex.mobile.view.HomePage;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 基类
 * 
 */
public class Container extends Activity {

	/**
	 * At most one dialog is kept: each show path dismisses the previous dialog before replacing
	 * this reference.
	 */
	public ProgressDialog progress;


	public static final Handler handler = new Handler();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This is set again in onResume, so the service holds the most recently resumed screen.
		Service.getInstance().context = this;
		// A blank or absent CARID extra leaves the stored carId unchanged.
		String carId = getIntent().getStringExtra("CARID");
		if(!StringUtil.isBlank(carId)){
			// 当前选定的车辆id
			UtilPreference.saveString(this, "carId", carId);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Service.getInstance().context = this;
		
	}
	

	// 进度条
	public Handler progressHander = new Handler() {
		// msg.obj must be non-null because its toString becomes the dialog text. Otherwise this
		// matches showProgress, but it runs on the handler's looper, so other threads can send a
		// message instead of calling the method.
		public void handleMessage(Message msg) {

			if (progress != null) {
				progress.dismiss();
			}
			progress = new ProgressDialog(Container.this);
			progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progress.setMessage(msg.obj.toString());
			progress.setCancelable(false);
			progress.show();
			// Recolouring comes after show, when the dialog's views exist to be walked.
			setDialogFontStyle(progress);

		}
	};

	/**
	 * Subclasses assign these, and the lifecycle callbacks below cancel them. A cancelled Timer
	 * cannot schedule again, so a new one is needed after resuming.
	 */
	public Timer timer = null;
	public TimerTask myTimerTask = null;

	protected void onDestroy() {
		super.onDestroy();
		if (progress != null) {
			progress.dismiss();
		}
		if (timer != null) {
			timer.cancel();
		}
		if (myTimerTask != null) {
			myTimerTask.cancel();
		}
	};

	/**
	 * The same teardown runs on pause, stop and destroy; repeating it is harmless because
	 * dismissing and cancelling again have no further effect.
	 */
	protected void onPause() {
		super.onPause();
		if (progress != null) {
			progress.dismiss();
		}
		if (timer != null) {
			timer.cancel();
		}
		if (myTimerTask != null) {
			myTimerTask.cancel();
		}
	}

	protected void onStop() {
		super.onStop();
		if (progress != null) {
			progress.dismiss();
		}
		if (timer != null) {
			timer.cancel();
		}
		if (myTimerTask != null) {
			myTimerTask.cancel();
		}
	}

	/**
	 * 返回退出
	 * 
	 */
	@Override
	public void onBackPressed() {

		// super.onBackPressed is not called, so these calls replace the default back handling.
		Service.getInstance().stopConnect();

		if (this instanceof HomePage) {
			ActivityApplication.getInstance().exit(this);
		} else {
			ActivityApplication.getInstance().removeActivity(this);
		}
	}

	public void showProgress(String s) {
		if (progress != null) {
			progress.dismiss();
		}
		progress = new ProgressDialog(this);
		progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progress.setMessage(s);
		progress.setCancelable(false);
		progress.show();
		setDialogFontStyle(progress);
	}

	public void disShowProgress() {
		if (progress != null) {
			progress.dismiss();
		}
	}

	/**
	 * 是以秒为单位，计算进度条一共显示多久，以秒为单位,主要为了防止exception 超过设置的时间时，进度条一直显示
	 * 
	 * @ClassName: ProgressTimeOut
	 */
	private class ProgressTimeOut extends Thread {
		/**
		 * After 30000 ms (thirty seconds) it posts an empty message, and disProgressHander
		 * dismisses whichever dialog is current at that moment.
		 */
		public void run() {
			try {
				Thread.sleep(30000);
				Message message = new Message();
				disProgressHander.sendMessage(message);

			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
	}

	public Handler disProgressHander = new Handler() {
		public void handleMessage(Message msg) {
			if (progress != null) {
				progress.dismiss();
			}
		}
	};

	/**
	 * 设置progressdialog字体颜色
	 * 
	 * @param dialog
	 */
	private void setDialogFontStyle(Dialog dialog) {
		Window window = dialog.getWindow();
		View view = window.getDecorView();
		setViewFontStyle(view);
	}

	/**
	 * Recurses through view groups and sets every TextView found at a leaf to white text.
	 */
	private void setViewFontStyle(View view) {
		if (view instanceof ViewGroup) {
			ViewGroup parentView = (ViewGroup) view;
			int childCount = parentView.getChildCount();
			for (int i = 0; i < childCount; i++) {
				setViewFontStyle(parentView.getChildAt(i));
			}
		} else {
			if (view instanceof TextView) {
				TextView textview = (TextView) view;
				textview.setTextColor(Color.rgb(255, 255, 255));
			}
		}
	}

	/**
	 * Posting through the shared static handler with the application context lets callers ask for
	 * a toast without holding a view. The toast is short and centred on screen.
	 */
	public void showErrorMsg(String msg) {
		final String str = msg;
		handler.post(new Runnable() {
			public void run() {
				Toast toast = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		});

	}

	/**
	 * These casts return null when no view has the id, and throw ClassCastException when the view
	 * is of another type.
	 */
	public TextView findTextViewById(int i) {
		return (TextView) findViewById(i);
	}

	public LinearLayout findLayoutById(int i) {
		return (LinearLayout) findViewById(i);
	}
	
	public RelativeLayout findRelativeLayoutById(int i){
		return (RelativeLayout) findViewById(i);
	}

	public ImageView findImageViewById(int i) {
		return (ImageView) findViewById(i);
	}

	public Button findButtonById(int i) {
		return (Button) findViewById(i);
	}

}
