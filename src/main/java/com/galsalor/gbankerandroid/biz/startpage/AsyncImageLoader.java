/*
 * Downloads images on a shared pool of three threads and reads them back from local files, leaving
 * the actual loading and caching to a single static LoaderImpl. The downloading set,
 * soft-reference cache, pool and LoaderImpl are all static, so every loader instance shares them.
 * This includes the cache directory, which each constructor resets.
 */
package com.galsalor.gbankerandroid.biz.startpage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * To download image async
 */
public class AsyncImageLoader {
	private static HashSet<String> sDownloadingSet = null;
	private static ExecutorService sExecutorService = null;
	private static Map<String, SoftReference<Bitmap> > sImageCache = null;
	private static LoaderImpl impl = null;
	/**
	 * Created in the constructor, so it posts to the Looper of the thread that built this loader.
	 */
	private Handler handler = null;

	static {
		sDownloadingSet = new HashSet<String>();
		sImageCache = new HashMap< String, SoftReference<Bitmap> >();
		impl = new LoaderImpl(sImageCache);
	}
	
	/**
	 * 是否需要将图片缓存到本地文件
	 */
	public void setCache2File(boolean bl){
		impl.setCache2File(bl);
	}
	
	/**
	 * 设置缓存到本地的路径. 默认为context.getCacheDir()获取到的路径
	 */
	public void setCachedDir(String filePath){
		impl.setCachedDir(filePath);
	}
	
	/**
	 * 构造函数
	 */
	public AsyncImageLoader(Context context) {
		this.handler = new Handler();
		startThreadPoolIfNecessary();
		String defaultCachedDir = context.getCacheDir().getAbsolutePath();
		setCachedDir(defaultCachedDir);
	}

	/**
	 * 启动线程池
	 */
	public static void startThreadPoolIfNecessary() {
		if (sExecutorService == null || sExecutorService.isShutdown()
				|| sExecutorService.isTerminated()) {
		
			// Three worker threads, so at most three downloads run at once.
			sExecutorService = Executors.newFixedThreadPool(3); // 设置线程池中同时进行的线程数
		}
	}

	/**
	 * 异步下载图片
	 */
	public void downloadImage(final String fileName, final String url) {
		// Skips a url that is already queued or downloading. The url is removed only once the
		// download task posts back, after getBitmapFromUrl returns.
		if (sDownloadingSet.contains(url)) {
			// 已经在下载中
			return;
		}

		sDownloadingSet.add(url);

		// 利用线程池进行下载
		sExecutorService.submit(new Runnable() {
			@Override
			public void run() {
				impl.getBitmapFromUrl(fileName, url, true);
				// 下载完成后从下载集合中移除
				handler.post(new Runnable() {
					@Override
					public void run() {
						sDownloadingSet.remove(url);
					}

				});
			}
		});

	}
	
	/**
	 * 获取本地图片
	 * @param fileName   本地文件名
	 */
	public Bitmap getBitmapFromFile(String fileName){
		return impl.getBitmapFromFile(fileName);
	}

}
