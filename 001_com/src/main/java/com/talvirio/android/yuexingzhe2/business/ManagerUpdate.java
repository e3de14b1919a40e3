/*
 * Checks a web service for a newer build of this app, shows the result in a popup, downloads the
 * package, and hands it to the system installer once it is found to be signed like the installed
 * app. The constructor inflates both popup layouts and builds the handler, save path and progress
 * dialog; for VERSION_CHECK it also opens the check popup at once. checkUpdate queries the service
 * on an AsyncTask. Depending on the returned status and update type, it reports through
 * OnUpdateCheckFinished, fills the check popup via showAndSetValue, or opens the update prompt.
 * Confirming a prompt calls downloadApk, whose background thread writes the progress fields and
 * posts messages to HandlerUpdate, which refreshes the dialog and calls installApk when the stream
 * ends. updateInfo, stored by the query, is read by the prompts and by the download, so a query
 * must finish first.
 */
package com.talvirio.android.yuexingzhe2.business;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.ModelUpdateInfo;
import com.talvirio.android.yuexingzhe2.model.VersionEnum;
import com.talvirio.android.yuexingzhe2.util.UtilNetwork;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;
import com.talvirio.android.yuexingzhe2.util.UtilXMLParser;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class ManagerUpdate {
	/**
	 * Remote operation name passed to the web service call in getUpdateInfo.
	 */
	private static final String METHOD_NAME = "getSoftwareInfo";

	private Context mContext;

	/**
	 * Message code posted when the download throws or the downloaded file fails the signature
	 * check; it differs from codes 16 to 19 so HandlerUpdate can tell them apart.
	 */
	private static final int DOWNLOAD_FAIL = 20;
	/**
	 * Fixed file name under savePath; each download deletes and replaces an earlier file of this
	 * name, and installApk reads the same path.
	 */
	private static String FILE_NAME = "dock.apk";

	private PopupWindow updateWindow;
	private LinearLayout ll_isAlter;
	private TextView popup_cancel_text;
	private TextView isMustText;
	private CheckBox isAlter;
	private TextView new_version;
	private TextView version_size;
	private TextView update_content;
	private ImageView update_confirm;
	private ImageView update_cancel;

	/**
	 * Sent to the service as the current version; getUpdateInfo builds it as baseString followed
	 * by the integer versionCode.
	 */
	private String currentVersionCode = "";
	private String currentVersionInfo = "";

	/**
	 * What-codes for HandlerUpdate: progress tick, stream finished, show the progress dialog,
	 * dismiss it.
	 */
	private static final int MSG_DOWN_UPDATE = 16;
	private static final int MSG_DOWN_OVER = 17;
	private static final int MSG_SHOW_DOWNLOAD_DIALOG = 18;
	private static final int MSG_DISMISS_DOWLOAD_DIALOG = 19;

	/**
	 * hasNewVersion, noNewVersion and checkError are called from the query's onPostExecute or
	 * directly from checkUpdate; cancelClick also comes from popup clicks and, when a download
	 * fails, from the download's background thread.
	 */
	public interface OnUpdateCheckFinished {
		void cancelClick();

		void checkError(String error);

		void noNewVersion();

		void hasNewVersion(String versionCode, String log);
	}

	/**
	 * Written by the download thread and read by HandlerUpdate: progress is a percentage, current
	 * is bytes so far.
	 */
	private int progress;
	private int current;
	private ProgressBar mProgress;
	private TextView tvDownloadRate;

	private AlertDialog dialogDownlaod;

	/**
	 * Directory for the downloaded package, with a trailing slash, chosen once by buildSavePath.
	 */
	private String savePath = "";

	private View windowViewCertificate;
	private View versionCheckView;
	private PopupWindow version_check_window;
	private TextView current_version;
	private TextView check_alter;
	private ProgressBar check_progress;
	private TextView popup_check_cancel_text;
	private LinearLayout ll_new_version;
	private LinearLayout ll_version_size;
	private LinearLayout ll_update_content;
	private LinearLayout ll_progress;
	private RelativeLayout rl_popup_confirm;
	private ModelUpdateInfo updateInfo;

	/**
	 * Content length reported by the server, shown as the denominator of the rate text.
	 */
	private int totalSize;

	/**
	 * True when the server's update type is "1"; the prompt then hides the don't-remind box and
	 * turns cancel into exit, and a failed download reopens the prompt.
	 */
	private boolean isMustUpdate = false;
	private HandlerUpdate mHandler;

	private String baseString = "10833098.1.1.1.00";
	/**
	 * Installed versionCode; it stays -1 if the package lookup fails, which getUpdateInfo treats
	 * as an error.
	 */
	private int versionCode = -1;

	private VersionEnum versionEnum;

	/**
	 * VERSION_CHECK builds a manual-check popup that the query fills in later; other values show
	 * nothing until checkUpdate finds an update.
	 */
	public ManagerUpdate(Context context, VersionEnum versionEnum) {
		mContext = context;
		this.versionEnum = versionEnum;
		// Must run before versionCheckPopupInfo, which looks up views in the inflated layouts.
		initView();
		// Created with no Looper argument, so messages are handled on the thread running this
		// constructor; the download thread posts here so the views are touched only on that
		// thread.
		mHandler = new HandlerUpdate(this);
		buildSavePath();
		createDownloadDialog();
		if (versionEnum == VersionEnum.VERSION_CHECK) {
			versionCheckPopupInfo();
		}
	}

	/**
	 * Inflates both popup layouts once; the popup methods look their widgets up in these same
	 * views, so repeated popups share widgets.
	 */
	private void initView() {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		windowViewCertificate = inflater
				.inflate(R.layout.softupdate_popup, null);
		versionCheckView = inflater.inflate(R.layout.version_check_popup, null);

	}

	/**
	 * 显示升级提示界面
	 */
	public void updatePopupInfo(final boolean isMustUpdate,
                                final OnUpdateCheckFinished update) {
		// Requires mContext to be an Activity and updateInfo to have been stored by getUpdateInfo;
		// a failed cast or a null updateInfo lands in the catch, which calls cancelClick instead
		// of showing the prompt.
		try {
			final Activity activity = (Activity) mContext;
			Display display = activity.getWindowManager().getDefaultDisplay();
			int width = display.getWidth();
			int height = display.getHeight();
			// The window is built once and reused on later calls, for example when a failed forced
			// download reopens the prompt.
			if (updateWindow == null) {
				updateWindow = new PopupWindow(windowViewCertificate, width,
						height);
			}
			isMustText = (TextView) windowViewCertificate
					.findViewById(R.id.isMustText);
			new_version = (TextView) windowViewCertificate
					.findViewById(R.id.new_version);
			version_size = (TextView) windowViewCertificate
					.findViewById(R.id.version_size);
			update_content = (TextView) windowViewCertificate
					.findViewById(R.id.update_content);
			isAlter = (CheckBox) windowViewCertificate
					.findViewById(R.id.isAlter);
			update_confirm = (ImageView) windowViewCertificate
					.findViewById(R.id.popup_confirm);
			update_cancel = (ImageView) windowViewCertificate
					.findViewById(R.id.popup_cancel);
			ll_isAlter = (LinearLayout) windowViewCertificate
					.findViewById(R.id.ll_isAlter);
			popup_cancel_text = (TextView) windowViewCertificate
					.findViewById(R.id.popup_cancel_text);
			if (isMustUpdate) {
				ll_isAlter.setVisibility(View.GONE);
				popup_cancel_text.setText("退出");
				isMustText.setText("您有新的版本，不升级不可使用");
			}
			String newShortVersion = updateInfo.getNewVersion();
			newShortVersion = changeVersionName(newShortVersion);
			new_version.setText(newShortVersion);
			version_size.setText(updateInfo.getFileSize());
			update_content.setText(updateInfo.getVersionDesc().replace("\\n",
					"\n"));
			// Each showing resets the don't-remind flag and records the offered version; ticking
			// the box saves "true", and getUpdateInfo later skips the prompt only when that flag
			// is true and the recorded version equals the new one.
			UtilPreference.saveString(mContext, "isNotAlterSoftUpdate", "false");
			UtilPreference.saveString(mContext, "notAlterVersion",
					updateInfo.getNewVersion());
			isAlter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
											 boolean isChecked) {
					UtilPreference.saveString(mContext, "isNotAlterSoftUpdate",
							isChecked + "");
				}
			});
			// Dismisses the prompt and starts the download with the same callback, so a download
			// failure reaches the caller through cancelClick.
			update_confirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (updateWindow != null) {
						updateWindow.dismiss();
					}
					downloadApk(update);
				}
			});
			// For a forced update, closing the prompt finishes the activity. Otherwise the caller
			// decides through cancelClick, and with no callback the activity is finished.
			update_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isMustUpdate) {
						activity.finish();
					} else {
						if (updateWindow != null) {
							updateWindow.dismiss();
						}
						if (update != null) {
							update.cancelClick();
						} else {
							((Activity) mContext).finish();
						}
					}
				}
			});
			// Focusable so the popup takes touch and key input while shown.
			updateWindow.setFocusable(true);
			updateWindow.showAtLocation(windowViewCertificate, Gravity.CENTER,
					0, 0);
			updateWindow.update();
		} catch (Exception e) {
			e.printStackTrace();
			if (update != null) {
				update.cancelClick();
			}
		}
	}

	/**
	 * Builds the version shown to users by keeping characters from index 11 on and dropping those
	 * at 15 and 16; for example "abcdefghijklmnopqrst" gives "lmnorst". A string of 11 characters
	 * or fewer gives an empty result.
	 */
	private String changeVersionName(String LongVersionName) {
		StringBuffer stringBuffer = new StringBuffer();
		for (int i = 11; i < LongVersionName.length(); i++) {
			if (i != 16 & i != 15) {
				char s = LongVersionName.charAt(i);
				stringBuffer.append(s);
			}
		}
		String newShortVersion = stringBuffer.toString();
		return newShortVersion;
	}

	/**
	 * Shows the manual-check popup in its loading state, labelled with the installed version; the
	 * result rows stay as laid out until showAndSetValue runs after the query. Confirm downloads
	 * with no callback, and cancel only dismisses.
	 */
	public void versionCheckPopupInfo() {
		final Activity activity = (Activity) mContext;
		Display display = activity.getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		if (version_check_window == null) {
			version_check_window = new PopupWindow(versionCheckView, width,
					height);
		}
		current_version = (TextView) versionCheckView
				.findViewById(R.id.current_version);
		new_version = (TextView) versionCheckView
				.findViewById(R.id.new_version);
		version_size = (TextView) versionCheckView
				.findViewById(R.id.version_size);
		update_content = (TextView) versionCheckView
				.findViewById(R.id.update_content);
		update_confirm = (ImageView) versionCheckView
				.findViewById(R.id.popup_confirm);
		update_cancel = (ImageView) versionCheckView
				.findViewById(R.id.popup_cancel);
		ll_new_version = (LinearLayout) versionCheckView
				.findViewById(R.id.ll_new_version);
		ll_version_size = (LinearLayout) versionCheckView
				.findViewById(R.id.ll_version_size);
		ll_update_content = (LinearLayout) versionCheckView
				.findViewById(R.id.ll_update_content);
		ll_progress = (LinearLayout) versionCheckView
				.findViewById(R.id.ll_progress);
		check_alter = (TextView) versionCheckView
				.findViewById(R.id.check_alter);
		check_progress = (ProgressBar) versionCheckView
				.findViewById(R.id.check_progress);
		rl_popup_confirm = (RelativeLayout) versionCheckView
				.findViewById(R.id.rl_popup_confirm);
		popup_check_cancel_text = (TextView) versionCheckView
				.findViewById(R.id.popup_cancel_text);
		PackageManager packageManager = mContext.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(
					"com.talvirio.android.yuexingzhe2", 0);
			String versionName = packageInfo.versionName;
			String[] versionCode = versionName.split("\\.");
			for (int i = versionCode.length; i < versionCode.length; i++) {
			}
			// Rejoins the last four dot-separated parts, so "a.b.c.d.e" becomes "b.c.d.e"; the
			// version name needs at least four parts.
			versionName = versionCode[versionCode.length - 4] + "."
					+ versionCode[versionCode.length - 3] + "."
					+ versionCode[versionCode.length - 2] + "."
					+ versionCode[versionCode.length - 1];
			current_version.setText(versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		update_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (version_check_window != null) {
					version_check_window.dismiss();
				}
				downloadApk(null);
			}
		});
		update_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (version_check_window != null) {
					version_check_window.dismiss();
				}
			}
		});
		version_check_window.setFocusable(true);
		version_check_window.setBackgroundDrawable(new BitmapDrawable());
		version_check_window.showAtLocation(versionCheckView, Gravity.CENTER, 0,
				0);
		version_check_window.update();
	}

	/**
	 * Status "100" reveals the new-version rows, hides the progress row and fills them from
	 * updateInfo. Any other status, including the empty string used for local failures, stops the
	 * spinner, shows data as the message and relabels cancel as a confirm button.
	 */
	private void showAndSetValue(String hRet, String data) {
		if ("100".equals(hRet)) {
			ll_new_version.setVisibility(View.VISIBLE);
			ll_version_size.setVisibility(View.VISIBLE);
			ll_update_content.setVisibility(View.VISIBLE);
			rl_popup_confirm.setVisibility(View.VISIBLE);
			ll_progress.setVisibility(View.GONE);
			String newVersion = changeVersionName(updateInfo.getNewVersion());
			new_version.setText(newVersion);
			version_size.setText(updateInfo.getFileSize());
			update_content.setText(updateInfo.getVersionDesc().replace("\\n",
					"\n"));
			version_check_window.update();
		} else {
			check_progress.setVisibility(View.GONE);
			check_alter.setText(data);
			popup_check_cancel_text.setText("确定");
		}
	}

	/**
	 * Built once and not cancelable, so the back key cannot close it during a download;
	 * HandlerUpdate shows, updates and dismisses it.
	 */
	private void createDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(mContext.getString(R.string.download_update));
		// 给下载对话框增加进度条
		View v = LayoutInflater.from(mContext).inflate(
				R.layout.layout_download_update, null);
		mProgress = (ProgressBar) v.findViewById(R.id.progressDownloadUpdate);
		tvDownloadRate = (TextView) v
				.findViewById(R.id.tvDownloadUpdateRate);
		builder.setView(v);
		builder.setCancelable(false);
		dialogDownlaod = builder.create();
	}

	/**
	 * Uses a dock folder on external storage when it is mounted, otherwise a download folder in
	 * the app's private files directory; downloadApk creates the final folder if it is missing.
	 */
	private void buildSavePath() {
		String status = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(status)) {
			savePath = new StringBuilder(Environment
					.getExternalStorageDirectory().getPath()).append("/dock/")
					.toString();
		} else {
			savePath = mContext.getFilesDir().getPath() + "/download/";
		}
	}

	/**
	 * 检查更新
	 */
	public void checkUpdate(final OnUpdateCheckFinished update) {
		// Offline is reported at once through checkError, so update must not be null here;
		// otherwise the query runs with an empty tel argument.
		boolean s = UtilNetwork.isNetworkAvailable(mContext);
		if (!s) {
			update.checkError("网络异常");
		} else {
			String string = "";
			getUpdateInfo(update, string);
		}

	}

	/**
	 * 取得更新信息
	 */
	private void getUpdateInfo(final OnUpdateCheckFinished update, final String tel) {
		// On failure versionCode keeps its previous value, which is -1 on a manager's first query.
		try {
			versionCode = mContext.getPackageManager().getPackageInfo(
					"com.talvirio.android.yuexingzhe2", 0).versionCode;
			currentVersionInfo = mContext.getPackageManager().getPackageInfo(
					"com.talvirio.android.yuexingzhe2", 0).versionName;
		} catch (PackageManager.NameNotFoundException e1) {
			if (update != null) {
				update.checkError(e1.getMessage());
			}
		}

		// -1 means the lookup failed; the error reaches the callback, and for VERSION_CHECK the
		// popup, only when update is non-null.
		if (versionCode == -1) {
			if (update != null) {
				update.checkError(mContext
						.getString(R.string.get_current_version_failed));
				if (versionEnum == VersionEnum.VERSION_CHECK) {
					showAndSetValue("", mContext
							.getString(R.string.get_current_version_failed));
				}
			}
		} else {
			currentVersionCode = baseString + versionCode;
			if (currentVersionInfo == null) {
				currentVersionInfo = "unknown";
			}
			// The service call runs in doInBackground; parsing and all UI work happen in
			// onPostExecute on the main thread.
			new AsyncTask<Object, Object, Object>() {
				@Override
				protected Object doInBackground(Object... params) {
					Object response = null;
					response = UtilWebservice
							.getResponse(
									"http://service.soapvendor.example/",
									"http://version.updates.example/version-api/services/versionService/findVersion",
									METHOD_NAME, new Object[] { tel,
											currentVersionCode + "",
											currentVersionInfo });
					return response;
				}

				@Override
				protected void onPostExecute(Object result) {
					// A null response means the call failed; it goes to checkError and, for
					// VERSION_CHECK, into the popup.
					if (result != null) {
						try {
							updateInfo = UtilXMLParser.getUpdateInfo(result
									.toString());
							if (updateInfo != null) {
								// Status "101" means no newer version: a non-check caller hears
								// noNewVersion, while the check popup shows the already-latest
								// message.
								if (updateInfo.gethRet().equals("101")
										&& update != null) {
									if (versionEnum != VersionEnum.VERSION_CHECK) {
										update.noNewVersion();
										return;
									} else {
										showAndSetValue(
												updateInfo.gethRet(),
												mContext.getString(R.string.already_new_version));
									}
								}
								// Status "100" offers an update: the callback hears hasNewVersion
								// first, then the update type chooses whether to prompt.
								if (updateInfo.gethRet().equals("100")) {
									if (update != null) {
										update.hasNewVersion(
												updateInfo.getNewVersion(),
												updateInfo.getVersionDesc());
									}
									try {
										// If the server's update date field equals the installed
										// versionCode as text, VERSION_UP treats it as no update;
										// VERSION_CHECK shows the latest message and goes on to
										// the update-type branch.
										if ((versionCode + "")
												.equals(updateInfo
														.getUpdateDate())) {
											if (versionEnum == VersionEnum.VERSION_UP) {
												update.noNewVersion();
												return;
											} else {
												showAndSetValue(
														updateInfo.gethRet(),
														mContext.getString(R.string.already_new_version));
											}
										}
										// Type "1" is a forced update and prompts in both modes;
										// type "0" is optional, and for VERSION_UP it honours the
										// don't-remind choice stored by updatePopupInfo.
										if ("1".equals(updateInfo
												.getUpdateType())) {
											isMustUpdate = true;
											updatePopupInfo(isMustUpdate,
													update);
										} else {
											isMustUpdate = false;
											if ("0".equals(updateInfo
													.getUpdateType())) {
												String isNotAlterSoftUpdate = UtilPreference
														.getStringValue(
																mContext,
																"isNotAlterSoftUpdate");
												String notAlterVersion = UtilPreference
														.getStringValue(
																mContext,
																"notAlterVersion");
												// Example: the user ticked don't-remind on a prompt
												// for version V; a later check offering V again
												// calls cancelClick, while one offering a different
												// version prompts again.
												if (versionEnum == VersionEnum.VERSION_UP) {
													if ("true"
															.equals(isNotAlterSoftUpdate)
															&& notAlterVersion != null
															&& notAlterVersion.equals(updateInfo
																	.getNewVersion())) {
														update.cancelClick();
														return;
													} else {
														updatePopupInfo(
																isMustUpdate,
																update);
													}
												} else if (versionEnum == VersionEnum.VERSION_CHECK) {
													showAndSetValue(
															updateInfo
																	.gethRet(),
															"");
												}

											}
										}
									} catch (Exception e) {
										e.printStackTrace();
										update.checkError("");
									}
								}
								// Status "102" is a failed check, reported to the callback and to
								// the check popup.
								if (updateInfo.gethRet().equals("102")
										&& update != null) {
									update.checkError(mContext.getString(R.string.check_new_version_failed));
									if (versionEnum == VersionEnum.VERSION_CHECK) {
										showAndSetValue(
												updateInfo.gethRet(),
												mContext.getString(R.string.check_new_version_failed));
									}
								}
							} else {
								// A response that parses to null shows failure in the check popup,
								// and the caller hears cancelClick rather than checkError.
								if (versionEnum == VersionEnum.VERSION_CHECK) {
									showAndSetValue(
											"",
											mContext.getString(R.string.check_new_version_failed));
								}
								update.cancelClick();
							}
						} catch (Exception e1) {
							e1.printStackTrace();
							update.checkError("");
						}
					} else {
						if (versionEnum == VersionEnum.VERSION_CHECK) {
							showAndSetValue("",
									mContext.getString(R.string.check_new_version_failed));
						}
						update.checkError("");
					}
				}
			}.execute(null, null, null);

		}
	}

	/**
	 * 下载apk
	 */
	public void downloadApk(final OnUpdateCheckFinished update) {
		// Does nothing unless a query has stored updateInfo with a download URL.
		if (updateInfo != null && updateInfo.getUpdateUrl() != null) {
			new AsyncTask<Object, Object, Object>() {
				@Override
				protected void onPreExecute() {
					mHandler.sendEmptyMessage(MSG_SHOW_DOWNLOAD_DIALOG);
				}

				@Override
				protected Object doInBackground(Object... params) {
					HttpURLConnection conn = null;
					InputStream is = null;
					FileOutputStream fos = null;
					try {
						URL url = new URL(updateInfo.getUpdateUrl());
						conn = (HttpURLConnection) url
								.openConnection();
						conn.connect();
						int length = conn.getContentLength();
						totalSize = length;
						is = conn.getInputStream();
						// mkdir creates only the last folder, so the parent of savePath must
						// already exist.
						File file = new File(savePath);
						if (!file.exists()) {
							file.mkdir();
						}
						String apkFile = savePath + FILE_NAME;
						File ApkFile = new File(apkFile);
						// An earlier download of the same name is removed so the new file starts
						// empty.
						if (ApkFile.exists()) {
							if (ApkFile.isFile()) {
								ApkFile.delete();
							}
						}
						fos = new FileOutputStream(ApkFile);
						int count = 0;
						byte[] buf = new byte[1024];
						// Each read posts a progress message; 512000 of 1024000 bytes gives
						// progress 50. A read of zero or less ends the loop and posts
						// MSG_DOWN_OVER, which installs the file.
						while (true) {
							int numread = is.read(buf);
							count += numread;
							current = count;
							progress = (int) (((float) count / length) * 100);
							mHandler.sendEmptyMessage(MSG_DOWN_UPDATE);
							if (numread <= 0) {
								// 下载完成通知安装
								mHandler.sendEmptyMessage(MSG_DOWN_OVER);
								break;
							}
							fos.write(buf, 0, numread);
						}
						fos.close();
						is.close();
					} catch (Exception e) {
						// On any failure the handler shows a toast, reopens a forced prompt, and
						// the caller hears cancelClick from this background thread.
						mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
						if (update != null) {
							update.cancelClick();
						}
						e.printStackTrace();
					} finally {
						// On success the streams were closed already; closing again here covers
						// the failure path, and the connection is released either way.
						closeQuietly(fos);
						closeQuietly(is);
						if (conn != null) {
							conn.disconnect();
						}
					}
					return null;
				}

				@Override
				protected void onCancelled() {
					mHandler.sendEmptyMessage(MSG_DISMISS_DOWLOAD_DIALOG);
				}

				// The dialog is dismissed whether the task ends normally or is cancelled.
				@Override
				protected void onPostExecute(Object result) {
					mHandler.sendEmptyMessage(MSG_DISMISS_DOWLOAD_DIALOG);
				}
			}.execute(null, null, null);
		}
	}

	/**
	 * Applies download events to the dialog and installer. Only messages received while the
	 * referenced manager is still reachable are acted on.
	 */
	private final class HandlerUpdate extends Handler {

		private WeakReference<Object> reference;

		public HandlerUpdate(Object obj) {
			reference = new WeakReference<Object>(obj);
		}

		@Override
		public void handleMessage(Message msg) {
			ManagerUpdate manager = reference.get() == null ? null
					: (ManagerUpdate) reference.get();
			if (manager != null) {
				switch (msg.what) {
				case MSG_DOWN_UPDATE:
					mProgress.setProgress(progress);
					tvDownloadRate.setText(new StringBuilder().append(current)
							.append("/").append(totalSize).toString());
					break;
				case MSG_DOWN_OVER:
					installApk();
					break;
				case MSG_SHOW_DOWNLOAD_DIALOG:
					showDownloadDialog();
					break;
				case MSG_DISMISS_DOWLOAD_DIALOG:
					dismissDownloadDialog();
					break;
				case DOWNLOAD_FAIL:
					// A forced update cannot go on without the new build, so the prompt is
					// reopened with no callback, and its cancel then finishes the activity.
					if (isMustUpdate) {
						updatePopupInfo(isMustUpdate, null);
					}
					Toast.makeText(mContext, "下载失败！请稍后重试！", Toast.LENGTH_LONG)
							.show();
					break;
				default:
					break;
				}
			}
			super.handleMessage(msg);
		}
	}

	/**
	 * 显示下载进度窗口
	 */
	private void showDownloadDialog() {
		if (dialogDownlaod != null && !dialogDownlaod.isShowing()) {
			dialogDownlaod.show();
		}
	}

	/**
	 * 取消下载进度窗口
	 */
	private void dismissDownloadDialog() {
		if (dialogDownlaod != null && dialogDownlaod.isShowing()) {
			dialogDownlaod.dismiss();
		}
	}

	/**
	 * Closes c if it is non-null and logs an IOException instead of throwing it, so cleanup in a
	 * finally block cannot replace the original exception.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 安装APK
	 */
	private void installApk() {
		// A missing file is ignored. A file that fails the signature check is deleted and reported
		// as a failed download. Otherwise the system installer is opened on it.
		File apkfile = new File(savePath + FILE_NAME);
		if (!apkfile.exists()) {
			return;
		} else if (!isSignedAsInstalledApp(apkfile)) {
			apkfile.delete();
			mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
		} else {
			Intent i = new Intent(Intent.ACTION_VIEW);
			// A file URI with the package-archive MIME type lets the platform's package installer
			// handle the view intent.
			i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
					"application/vnd.android.package-archive");
			mContext.startActivity(i);
		}
	}

	/**
	 * 校验安装包的包名和签名与当前应用一致
	 */
	private boolean isSignedAsInstalledApp(File apk) {
		// True only when the archive parses, carries at least one signature, names this app's
		// package, and has the same signature set as the installed app; any exception counts as
		// false.
		try {
			String packageName = "com.talvirio.android.yuexingzhe2";
			PackageManager pm = mContext.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(
					apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null
					|| archive.signatures.length == 0
					|| !packageName.equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(packageName,
					PackageManager.GET_SIGNATURES);
			if (installed.signatures == null) {
				return false;
			}
			// Sets ignore order and duplicates, so signatures {A, B} and {B, A} match while {A}
			// and {A, B} do not.
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays
							.asList(installed.signatures)));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
