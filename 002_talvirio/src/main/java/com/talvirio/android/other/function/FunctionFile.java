/*
 * Downloads an image from a URL into an ad folder, on external storage when it is mounted and
 * under an app data path otherwise, and checks whether such a file is present. downLoadIMG derives
 * a file name and suffix from the URL and starts two independent downloads of the same URL. One
 * runs as an AsyncTask that writes in onPostExecute, the other runs on a plain thread, and both
 * write to buidSavePath plus name and suffix. The expected path is returned at once. readStream
 * buffers a whole stream in memory and closes it.
 */
package com.talvirio.android.other.function;

import android.os.AsyncTask;
import android.os.Environment;

import com.talvirio.android.other.util.UtilNetwork;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FunctionFile {

	private static final String PACKAGE_NAME = "/data/com.talvirio.android.yuexingzhe2/ad/";
	private static final String EXTERNAL_PATH = "/yuexingzhe/ad/";


	/**
	 * 下载IMG
	 * 
	 * @param url
	 */
	public String downLoadIMG(final String url) {
		
		final String fileSuffix;
		final String fileName;
		
		if(url == null){
			return "";
		}
		// The suffix starts at the last dot only if that dot comes after the last slash. For
		// example, ".../img/a.png" gives name "a" and suffix ".png", while ".../v1.2/pic" gives
		// name "pic" and an empty suffix.
		int dotIndex = url.lastIndexOf(".");
		if (dotIndex <= url.lastIndexOf("/")) {
			dotIndex = url.length();
		}
		fileSuffix = url.substring(dotIndex, url.length());
		fileName = url.substring(url.lastIndexOf("/") + 1, dotIndex);
		
		// The stream is opened in doInBackground, but it is read and written in onPostExecute,
		// which runs on the main thread.
		AsyncTask<String, Object, InputStream> asyncTask = new AsyncTask<String, Object, InputStream>() {

			@Override
			protected InputStream doInBackground(String... params) {
				return UtilNetwork.getInstance().getStream(params[0]);

			}

			@Override
			protected void onPostExecute(InputStream result) {
				if (result != null) {
					FileOutputStream outputStream = null;
					try {
						File fileeCreate = new File(buidSavePath());
						// Only this branch creates the folder; the thread writer below does not
						// create it.
						if(!fileeCreate.exists()){
							fileeCreate.mkdirs();
						}
						byte[] data = readStream(result);
						// null means the read failed partway, so no file is written.
						if (data == null) {
							return;
						}
						outputStream = new FileOutputStream(
								new File(buidSavePath()
										+ fileName + fileSuffix));
						outputStream.write(data);
						outputStream.flush();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						if (outputStream != null) {
							try {
								outputStream.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}

		};
		asyncTask.execute(url);
		
		
		
		// Built the same way as buidSavePath plus name and suffix, and returned without waiting
		// for either download, so the file may not exist yet.
		String path = "";
		
		if (hasSDCard()) {
			path = getSDCardDirectory() 
					+ EXTERNAL_PATH
					+ fileName + fileSuffix;
		} else {
			path = PACKAGE_NAME + fileName + fileSuffix;
		}
		
		new Thread(){
			@Override
			public void run()
			{
				InputStream inputStream = UtilNetwork.getInstance()
						.getStream(url);
				if (inputStream != null) {
					FileOutputStream outputStream = null;
					try {
						byte[] data = readStream(inputStream);
						if (data == null) {
							return;
						}
						outputStream = new FileOutputStream(
								new File(buidSavePath()
										+ fileName + fileSuffix));
						outputStream.write(data);
						outputStream.flush();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						if (outputStream != null) {
							try {
								outputStream.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}.start();
		

		return path;
	}

	/**
	 * 检测是否有T卡 如果没有 表示使用内存 表示没有挂载
	 * 
	 * @return
	 */
	public boolean hasSDCard() {
		String status = Environment.getExternalStorageState();
		// Any state other than MEDIA_MOUNTED, including a read-only mount, counts as having no
		// card.
		if (!status.equals(Environment.MEDIA_MOUNTED)) {
			return false;
		}
		return true;
	}

	/**
	 * 获取路径
	 * 
	 * @return Environment.getExternalStorageDirectory()
	 */
	public String getSDCardDirectory() {
		return Environment.getExternalStorageDirectory().getPath();

	}

	/**
	 * 判断图片是否存在
	 * 
	 * @param url
	 */
	public boolean isExistIMG(String url) {
		boolean isExist = false;
		if (hasSDCard()) {
			// Here url is a file name relative to the ad folder, such as "a.png", not a full URL.
			File file = new File(getSDCardDirectory() + EXTERNAL_PATH + url);
			if (file.isFile()) {
				if (file.exists()) {
					isExist = true;
				}
			}
		} else {
			File file = new File(PACKAGE_NAME + url);
			if (file.isFile()) {
				if (file.exists()) {
					isExist = true;
				}
			}
		}

		return isExist;
	}

	/**
	 * Reads in 1 KB chunks until the end of the stream. The input stream is closed in every case,
	 * so callers must not use it afterwards.
	 */
	private byte[] readStream(InputStream inputStream) {

		byte[] buffer = new byte[1024];
		int len = -1;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		boolean complete = false;
		try {
			while ((len = inputStream.read(buffer)) != -1) {

				outStream.write(buffer, 0, len);
			}
			complete = true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {

			try {
				outStream.close();
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// complete is set only when the loop ends normally, so any IOException during reading
		// yields null.
		return complete ? outStream.toByteArray() : null;
	}
	
	
	/**
	 * The folder is chosen each time it is called, so it follows the current mount state.
	 */
	private String buidSavePath(){
		String path = "";
		if (hasSDCard()) {
			path = getSDCardDirectory() + EXTERNAL_PATH;
		} else {
			path = PACKAGE_NAME;		
		}
		return path;
	}
}
