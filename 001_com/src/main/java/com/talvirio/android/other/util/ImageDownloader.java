/*
 * Loads images by URL through three layers: a synchronized map of soft references, a copy on
 * external storage, and the network. loadDrawable checks memory and otherwise queues a LoadTask on
 * a five-thread pool. The task reads the stored file or downloads and saves it, then caches the
 * result. It posts the callback through a Handler created with this object, so callbacks run on
 * the thread that built the ImageDownloader, which needs a Looper.
 */
package com.talvirio.android.other.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步图片加载，加载后的图片会保存在SoftReference中，若不够内存，系统会自动清理
 * <p>
 * 此类提供了一个网络图片异步加载的方案，给定图片地址直接加载，如果在内存中找到就直接返回，否则启动一个线程去下载图片，下载完成后会放入软引用中并返回给调用者。
 * 第一次加载图片后，图片会缓存至/sdcard/...FORDLE_NAME目录下面，第二次加载会直接在本地获取图片。
 */
public class ImageDownloader {
	private static final String FORDLE_NAME = "/yuexingzhe/";

	private Map<String, SoftReference<Drawable>> imageCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());
	private ExecutorService executorService = Executors.newFixedThreadPool(5);
	private final Handler handler = new Handler();

	public Drawable loadDrawable(final String imageUrl, final ImageCallback callback,
			final int quality) {
		String fileName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
		if (imageCache.containsKey(fileName)) {
			SoftReference<Drawable> softReference = imageCache.get(fileName);
			Drawable drawable = softReference.get();
			if (drawable != null) {
				// On a memory hit the callback runs before this returns; on a miss this returns
				// null and the callback comes later.
				callback.imageLoaded(drawable);
				return drawable;
			}
		}
		executorService.submit(new LoadTask(fileName, imageUrl, callback, quality));
		return null;
	}

	/** 缓存到SD卡时按最高质量压缩 */
	public Drawable loadDrawable(String imageUrl, ImageCallback callback) {
		return loadDrawable(imageUrl, callback, 100);
	}

	public interface ImageCallback {
		public void imageLoaded(Drawable imageDrawable);
	}

	class LoadTask implements Runnable {
		String fileName;
		String imageUrl;
		ImageCallback callback;
		Drawable drawable = null;
		int quality;

		public LoadTask(String fileName, String imageUrl, ImageCallback callback, int quality) {
			this.fileName = fileName; // 文件名
			this.imageUrl = imageUrl; // 图片地址
			this.callback = callback; // 回调接口
			this.quality = quality; // 图片质量
		}

		public void run() {
			try {
				String folderName = Environment.getExternalStorageDirectory() + FORDLE_NAME;
				File dir = new File(folderName);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				File file = new File(dir, fileName);
				// A zero-length file counts as absent and is downloaded again.
				if (file.exists() && file.length() > 0) {
					drawable = readFromSdcard(file);
				} else {
					drawable = loadImageFromUrl(imageUrl, fileName, dir, quality);
				}
				imageCache.put(fileName, new SoftReference<Drawable>(drawable));
				handler.post(new Runnable() {
					public void run() {
						callback.imageLoaded(drawable);
					}
				});
			} catch (Exception e) {
				Log.e("imageDownloader", e.getMessage());
				throw new RuntimeException(e);
			}
		}
	}

	// 从sdcard读取图片
	private Drawable readFromSdcard(File file) {
		FileInputStream in = null;
		Drawable drawable = null;
		try {
			in = new FileInputStream(file);
			// The result is null when the file is missing or cannot be decoded.
			drawable = Drawable.createFromStream(in, file.getName());
		} catch (FileNotFoundException e) {

		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		return drawable;
	}

	// 从网络上获取图片
	protected Drawable loadImageFromUrl(String imageUrl, String filename, File dir, int quality) {
		try {
			URL url = new URL(imageUrl);
			URLConnection conn = url.openConnection();
			// Only the connect timeout is set, at ten seconds.
			conn.setConnectTimeout(10 * 1000);
			conn.connect();
			InputStream is = conn.getInputStream();
			Drawable drawable;
			try {
				drawable = Drawable.createFromStream(is, "image.jpg");
			} finally {
				is.close();
			}

			// 将图片写入sdcard
			File imageFile = new File(dir, filename);
			FileOutputStream fos = null;
			try {
				// Failures while creating or writing the file are ignored, and the drawable is
				// still returned.
				imageFile.createNewFile();
				fos = new FileOutputStream(imageFile);
				// The stored copy is always re-encoded as JPEG at the given quality (0 to 100),
				// whatever the source format. A null or non-bitmap drawable throws here, and the
				// outer catch rethrows it as a RuntimeException.
				BitmapDrawable bd = (BitmapDrawable) drawable;
				Bitmap bm = bd.getBitmap();
				bm.compress(Bitmap.CompressFormat.JPEG, quality, fos);
				fos.flush();
			} catch (FileNotFoundException e) {

			} catch (IOException e) {

			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
					}
				}
			}
			return drawable;
		} catch (Exception e) {
			Log.e("imageDownloader168", e.getMessage());
			throw new RuntimeException(e);
		}
	}
}
