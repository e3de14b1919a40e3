/*
 * Each call starts its own thread, so loads run in parallel, and nothing is cached or cancelled.
 * The result goes back through a main-Looper Handler, so both callbacks run on the UI thread and
 * may update the ImageViewTouch.
 */
package com.talvirio.android.other.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.talvirio.android.other.image.ImageViewTouch;

/**
 * 异步加载大图到可缩放图片控件：在新线程下载图片，结果在主线程交给回调
 */
public class AsyncTouchImageLoader {

	/**
	 * 异步加载图片
	 *
	 * @param imageUrl
	 *            图片url
	 * @param imageView
	 *            图片显示到的控件
	 * @param iLoadImageCallback
	 *            下载成功回调onObtainDrawable，失败回调errer
	 */
	public void loadDrawable(final String imageUrl, final ImageViewTouch imageView,
			final ILoadImageCallback iLoadImageCallback) {
		// Bound to the main Looper, not the caller's, so delivery reaches the UI thread whichever
		// thread calls loadDrawable.
		final Handler handler = new Handler(Looper.getMainLooper());
		/** 新开线程下载图片 **/
		new Thread() {
			public void run() {
				// A null URL skips the download and is reported through errer like a failed
				// download, with the message ending in "null".
				final Bitmap bitmap = imageUrl == null ? null : ImageUtil.GetBitmapByUrl(imageUrl);
				handler.post(new Runnable() {
					public void run() {
						if (bitmap != null) {
							iLoadImageCallback.onObtainDrawable(bitmap, imageView);
						} else {
							iLoadImageCallback.errer("图片加载失败：" + imageUrl);
						}
					}
				});
			};
		}.start();
	}

	/** 回调接口 用于处理已下载的图片 **/
	public interface ILoadImageCallback {
		public void onObtainDrawable(Bitmap bitmap, ImageViewTouch imageView);

		public void errer(String message);
	}
}
