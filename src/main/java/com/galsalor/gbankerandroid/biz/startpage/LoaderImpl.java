/*
 * Fetches a bitmap over HTTP and keeps it in a memory map of soft references that the creator
 * passes in and shares, locking the map on each access. Reads try that map first and then a file
 * in cachedDir. File writes happen only when both setCache2File(true) and setCachedDir were called
 * before the fetch.
 */
package com.galsalor.gbankerandroid.biz.startpage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Does the work behind AsyncImageLoader: fetches a picture by URL, keeps it in the shared memory
 * cache under its file name and, when asked to, in a file of that name in the cache directory.
 */
public class LoaderImpl {
	private final Map<String, SoftReference<Bitmap>> imageCache;
	private boolean cache2File = false;
	private String cachedDir;

	public LoaderImpl(Map<String, SoftReference<Bitmap>> imageCache) {
		this.imageCache = imageCache;
	}

	public void setCache2File(boolean cache2File) {
		this.cache2File = cache2File;
	}

	public void setCachedDir(String cachedDir) {
		this.cachedDir = cachedDir;
	}

	/**
	 * 下载图片，cache为true时放入内存缓存，cache2File为true时同时写入本地文件
	 */
	public Bitmap getBitmapFromUrl(String fileName, String url, boolean cache) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Ten-second connect and read limits, so a stalled server makes the call return null
			// instead of hanging.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			// Data that does not decode gives null, and nothing is cached or written.
			if (bitmap == null) {
				return null;
			}
			if (cache) {
				synchronized (imageCache) {
					imageCache.put(fileName, new SoftReference<Bitmap>(bitmap));
				}
			}
			// The file is written whether or not cache is true; PNG is lossless, so quality 100
			// has no effect.
			if (cache2File && cachedDir != null) {
				File file = new File(cachedDir, fileName);
				FileOutputStream out = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
			}
			return bitmap;
		} catch (Exception e) {
			// Any network, decode or file error returns null.
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 先取内存缓存，再取本地文件
	 */
	public Bitmap getBitmapFromFile(String fileName) {
		synchronized (imageCache) {
			SoftReference<Bitmap> ref = imageCache.get(fileName);
			// The garbage collector may clear a soft reference under memory pressure; a cleared
			// entry falls through to the file.
			if (ref != null && ref.get() != null) {
				return ref.get();
			}
		}
		if (cachedDir == null) {
			return null;
		}
		File file = new File(cachedDir, fileName);
		// A bitmap read from disk is not put back into the memory map, so each later miss decodes
		// the file again.
		return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
	}
}
