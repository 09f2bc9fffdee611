package com.zalrorix.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the maker's base library (not available here): loads images by URL off the main
 * thread and keeps the loaded bitmaps per tag until they are recycled.
 */
public class AsyncTaskLoaderImage {

	private static final int TIMEOUT = 10000;
	private static AsyncTaskLoaderImage instance;

	private final ExecutorService executor = Executors.newFixedThreadPool(2);
	private final Map<String, Map<String, Bitmap>> bitmaps = new HashMap<String, Map<String, Bitmap>>();

	public interface BitmapImageCallback {
		/** Called on the loader's thread with the bitmap, or null when it could not be loaded. */
		void onImageLoaded(Bitmap bitmap, String url);
	}

	public static synchronized AsyncTaskLoaderImage getInstance(Context context) {
		if (instance == null) {
			instance = new AsyncTaskLoaderImage();
		}
		return instance;
	}

	public void loadAsync(final String tag, final String url, final BitmapImageCallback callback) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				try {
					URLConnection connection = new URL(url).openConnection();
					connection.setConnectTimeout(TIMEOUT);
					connection.setReadTimeout(TIMEOUT);
					InputStream in = connection.getInputStream();
					bitmap = BitmapFactory.decodeStream(in);
					in.close();
				} catch (Exception e) {
					bitmap = null;
				}
				if (bitmap != null) {
					synchronized (bitmaps) {
						if (!bitmaps.containsKey(tag)) {
							bitmaps.put(tag, new HashMap<String, Bitmap>());
						}
						bitmaps.get(tag).put(url, bitmap);
					}
				}
				callback.onImageLoaded(bitmap, url);
			}
		});
	}

	/** Recycles the bitmaps loaded under tag whose URL is marked true in urlMap. */
	public void recycleBooleanBitmaps(String tag, Map<String, Boolean> urlMap) {
		synchronized (bitmaps) {
			Map<String, Bitmap> loaded = bitmaps.get(tag);
			if (loaded == null || urlMap == null) {
				return;
			}
			for (Map.Entry<String, Boolean> entry : urlMap.entrySet()) {
				Bitmap bitmap = Boolean.TRUE.equals(entry.getValue()) ? loaded.remove(entry.getKey()) : null;
				if (bitmap != null) {
					bitmap.recycle();
				}
			}
		}
	}
}
