/*
 * Plays a video from the URL in the launching Intent's "player_url" extra, in a full-screen window
 * with no title. A progress dialog stays up until the player is prepared or reports an error.
 * onCreate only sets up the window and registers with MyActivityManager. Loading happens on each
 * resume through initVideo, which calls PlayRtsp to attach listeners and start playback, then
 * shows the dialog. The dialog field pd is shared by initVideo, the player callbacks and
 * onDestroy.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;
import android.widget.VideoView;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;

/** 
 * 功能:基于地址的视频播放 */
public class ActivityVideo extends Activity {

	/**
	 * 视频播放框架 */
	private VideoView mVideoView;
	private String path;
	/**
	 * 加载进度框 */
	private ProgressDialog pd;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The title feature and fullscreen flags are applied before setContentView, because window
		// features must be requested before content is set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,

		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_video);

		MyActivityManager.getInstance().addActivity(this);

	}

	// 每次回到前台时重新加载视频
	protected void onResume() {
		initVideo();
		super.onResume();
		MobileAgent.onResume(this);
	}

	/**
	 * 初始化视频参数 */

	public void initVideo() {
		try {
			// Closes a dialog left from an earlier resume so that repeated resumes do not stack
			// dialogs.
			if (pd != null) {
				pd.dismiss();
			}
			mVideoView = (VideoView) findViewById(R.id.video_view);
			Intent intent = getIntent();
			try {
				// 取出传递的链接地址
				path = intent.getStringExtra("player_url");
				PlayRtsp(path);// 视频播放
			} catch (Exception e) {
				Toast.makeText(this, getString(R.string.video_alter),
						Toast.LENGTH_LONG).show();
				e.printStackTrace();
				// On failure no dialog is created, so nothing waits on a prepare callback.
				return;
			}
			// 加载进度
			pd = new ProgressDialog(this);
			pd.setTitle(getString(R.string.video_load_title));
			pd.setMessage(getString(R.string.video_load_content));
			pd.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 流媒体播放 */

	public void PlayRtsp(String path) {
		// 视频播放
		mVideoView.setOnPreparedListener(new OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				pd.dismiss();

			}

		});

		mVideoView.setOnErrorListener(new OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				pd.dismiss();
				// Returning false leaves the error to VideoView's default handling.
				return false;
			}

		});

		mVideoView.setVideoPath(path);
		mVideoView.start();
		mVideoView.requestFocus();

	}

	@Override
	protected void onDestroy() {
		if (pd != null) {
			pd.dismiss();
		}
		mVideoView = null;
		super.onDestroy();
	}

	/**
	 * 离开页面时结束当前页面 */

	protected void onStop() {
		// Finishing here means that leaving the screen ends the activity, so a later visit starts
		// a new one.
		finish();
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
	}
}
