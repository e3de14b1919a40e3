/*
 * Loads drawables by URL, keeping them in a map of soft references guarded by synchronizing on the
 * map. A cache hit returns the drawable at once without calling the callback. A miss starts a new
 * thread per call, returns null, and later delivers the result to the callback through a Handler.
 */
package com.talvirio.android.other.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 异步加载图片
 */
public class AsyncImageLoader {
	private HashMap<String, SoftReference<Drawable>> imagesCache = new HashMap<String, SoftReference<Drawable>>();

	/**
	 * 异步加载图片
	 * 
	 * @param imageUrl
	 *            图片url
	 * @param imageView
	 *            加载图片到imageView上
	 * @param iLoadImageCallback
	 * @return 如果该url的图片已被置入imagesCache，则直接返回改图片，否则，异步加载该图片.
	 */
	public Drawable loadDrawable(final String imageUrl, final ImageView imageView,
			final ILoadImageCallback iLoadImageCallback) {
		// 如果该图片已被缓存，则直接取出返回
		synchronized (imagesCache) {
			if (imagesCache.containsKey(imageUrl)) {
				SoftReference<Drawable> softReference = imagesCache.get(imageUrl);
				// The soft reference may have been cleared, in which case the image is downloaded
				// again.
				Drawable drawable = softReference.get();
				if (drawable != null) {
					return drawable;
				}
			}
		}

		// The Handler binds to the calling thread's Looper, so the caller needs one, and the
		// callback runs on that thread.
		final Handler handler = new Handler() {
			public void handleMessage(Message message) {
				iLoadImageCallback.onObtainDrawable((Drawable) message.obj, imageView);
			};
		};
		/** 新开线程下载图片 **/
		new Thread() {
			public void run() {
				Drawable drawable = ImageUtil.GetDrawableByUrl(imageUrl);
				synchronized (imagesCache) {
					// A null result is cached too; concurrent misses for the same URL each start
					// their own download.
					imagesCache.put(imageUrl, new SoftReference<Drawable>(drawable));
				}
				Message message = handler.obtainMessage(0, drawable);
				handler.sendMessage(message);
			};
		}.start();
		return null;
	}

	/** 回调接口 用于处理已下载的图片 **/
	public interface ILoadImageCallback {
		public void onObtainDrawable(Drawable drawable, ImageView imageView);
	}
}
