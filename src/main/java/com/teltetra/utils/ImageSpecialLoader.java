/*
 * Loads images into ImageViews on worker threads and caches them by URL. ImgThread workers read
 * shared state on this loader. lock() makes new workers wait and unlock() releases them.
 * setLoadLimit sets the window of positions whose results are still shown, and delay spaces out
 * posted results. The forms of loadImage that take an Integer index first try the cache on the
 * calling thread. The URL-only forms check the URL and start a thread at once.
 */
package com.teltetra.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.widget.ImageView;

import com.teltetra.common.utils.NetWorkUtils;
import com.teltetra.common.utils.StringUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Each request runs on its own thread. Decoded bitmaps are cached by URL behind SoftReferences,
 * which the collector may clear; the cache is read and written synchronized on the loader.
 */
public class ImageSpecialLoader {
	private final String TAG = "ImageSpecialLoader";
	/**
	 * The threads that stop() signals; entries are cast to ImgThread.
	 */
	List threads;
	private Context context;
	String netImgSavePath;
	/**
	 * 图片缓存机制
	 */
	private HashMap imageCache;

	/**
	 * 正在下载的图片列表
	 */
	private ArrayList loadingImgList;
	/**
	 * Monitor that worker threads wait on while allowLoad is false.
	 */
	Object lock = new Object();
	boolean allowLoad = true;
	/**
	 * True until the first lock(). While it is true, every finished worker posts its bitmap
	 * whatever its position.
	 */
	boolean isFirst = true;

	/**
	 * Inclusive range of positions whose results are still posted once isFirst is false.
	 */
	int startLoadLimit = 0;
	int stopLoadLimit = 0;

	/**
	 * Posting delay in ms shared by the workers. Each result adds 10 before posting, and the delay
	 * falls back to 10 once it reaches 50, so results go out at 10, 20, 30, 40, 50, then 20, 30
	 * and so on.
	 */
	int delay = 0;

	/**
	 * An inverted range is ignored, so setLoadLimit(5, 2) keeps the old limits.
	 */
	public void setLoadLimit(int startLoad, int stopLoad) {
		if (startLoad <= stopLoad) {
			startLoadLimit = startLoad;
			stopLoadLimit = stopLoad;
		}
	}

	public String getImgPath() {
		return netImgSavePath;
	}

	public ImageSpecialLoader(Context context, String path) {
		this.context = context;
		this.netImgSavePath = path;
		imageCache = new HashMap();
		loadingImgList = new ArrayList();
		threads = new ArrayList();
	}

	public ImageSpecialLoader(Context context) {
		this.context = context;
		imageCache = new HashMap();
		loadingImgList = new ArrayList();
		threads = new ArrayList();
	}

	public void setImgPath(String path) {
		this.netImgSavePath = path;
	}

	/**
	 * Only live threads are signalled; ImgThread.stopSelf interrupts a waiting thread and clears
	 * its permission to post.
	 */
	public void stop() {
		for (Iterator iter = threads.iterator(); iter.hasNext();) {
			ImgThread t = (ImgThread) iter.next();
			if (t.isAlive()) {
				t.stopSelf();
			}
		}
	}

	/**
	 * Nothing in the loader sets isFirst back, so the position window applies from the first lock
	 * on.
	 */
	public void lock() {
		isFirst = false;
		allowLoad = false;
	}

	/**
	 * allowLoad is set before notifyAll, so woken workers see it when they recheck their wait
	 * loop.
	 */
	public void unlock() {
		allowLoad = true;
		synchronized (lock) {
			lock.notifyAll();
		}
	}

	/**
	 * 添加到缓存
	 */
	final synchronized void addImage2Cache(String url, Bitmap image) {
		// The first image for a URL is kept. A later one is dropped even if the first has since
		// been cleared, until setCacheImage removes that entry.
		if ((image != null) && (!imageCache.containsKey(url))) {
			SoftReference softImg = new SoftReference(image);
			imageCache.put(url, softImg);
		}
	}

	/**
	 * 下载远程图片
	 */
	final boolean downloadImage(String iconUrl, File cacheFile) {
		// A URL already being downloaded returns false at once, so two threads never write the
		// same file. An existing non-empty file returns true without a download. After the URL is
		// added to loadingImgList, every exit removes it. The loader threads share the list, so it
		// is used synchronized on itself, and the check and the add are one step.
		boolean downloaded = false;
		synchronized (loadingImgList) {
			if (loadingImgList.contains(iconUrl))
				return downloaded;
			this.loadingImgList.add(iconUrl);
		}
		File cacheFolder = cacheFile.getParentFile();
		// With no folder the file cannot exist yet, so the download runs. With an existing folder,
		// a non-empty file counts as already downloaded.
		if (!cacheFolder.exists()) {
			cacheFolder.mkdirs();
		} else if ((cacheFile.exists()) && (cacheFile.length() > 0L)) {
			downloaded = true;
			synchronized (loadingImgList) {
				this.loadingImgList.remove(iconUrl);
			}
			return downloaded;
		}
		try {
			downloaded = NetWorkUtils.downFile(iconUrl, cacheFile.getParent(),
					cacheFile.getName());
			synchronized (loadingImgList) {
				this.loadingImgList.remove(iconUrl);
			}
			return downloaded;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		synchronized (loadingImgList) {
			this.loadingImgList.remove(iconUrl);
		}
		return downloaded;
	}

	@SuppressLint("NewApi")
	private synchronized boolean setCacheImage(ImageView imgView, String url, int cacheIndex) {
		// A cleared reference gives a byteCount of 0, and the entry is then removed so a fresh
		// load can cache again. Before API 12 the size is rowBytes times height; a 100 x 50
		// ARGB_8888 bitmap is 400 x 50 = 20000 bytes.
		if (url != null && imageCache.containsKey(url)) {
			SoftReference softImg = (SoftReference) imageCache.get(url);
			Bitmap image = (Bitmap) softImg.get();
			int byteCount = 0;
			if (image != null) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
					byteCount = image.getByteCount();
				} else {
					byteCount = image.getRowBytes() * image.getHeight();
				}
			}
			if (byteCount > 0) {
				imgView.setImageBitmap(image);
				return true;
			} else {
				imageCache.remove(url);
			}
		}

		return false;
	}

	public void loadImage(ImageView imgView, int img_width, int img_height,
			String imgUrl) {
		if (imgView == null) {
			LogUtil.e(TAG, "图片控件为空");
			return;
		}
		// The last '/' must come before the last '.': "x/img/a.png" passes, while "x.com/img"
		// fails. This form does not check the cache.
		if (!StringUtil.isNull(imgUrl) && imgUrl.contains("/")
				&& imgUrl.contains(".")
				&& imgUrl.lastIndexOf("/") < imgUrl.lastIndexOf(".")) {

			new SizedUrlImageLoadThread(this, imgUrl, img_width, img_height,
					imgView).start();
		} else {
			LogUtil.e(TAG, "URL<" + imgUrl + ">路径不合法！");
		}
	}

	public void loadImage(ImageView imgView, String imgUrl) {
		if (imgView == null) {
			LogUtil.e(TAG, "图片控件为空");
			return;
		}
		if (!StringUtil.isNull(imgUrl) && imgUrl.contains("/")
				&& imgUrl.contains(".")
				&& imgUrl.lastIndexOf("/") < imgUrl.lastIndexOf(".")) {

			new UrlImageLoadThread(this, imgUrl, imgView).start();
		} else {
			LogUtil.e(TAG, "URL<" + imgUrl + ">路径不合法！");
		}
	}

	public void loadImage(Integer cacheIndex, ImageView imgView, int img_width,
			int img_height, String imgUrl) {
		if (imgView == null) {
			LogUtil.e(TAG, "图片控件为空");
			return;
		}
		// On a cache hit the view is set on the calling thread and no thread starts.
		if (!setCacheImage(imgView, imgUrl, cacheIndex)) {
			new SizedIdImageLoadThread(this, cacheIndex, imgView, img_width,
					img_height, imgUrl).start();
		}
	}

	public void loadImage(Integer cacheIndex, ImageView imgView, String iconUrl) {
		if (imgView == null) {
			LogUtil.e(TAG, "图片控件为空");
			return;
		}
		if (!setCacheImage(imgView, iconUrl, cacheIndex)) {
			new IdImageLoadThread(this, cacheIndex, imgView, iconUrl).start();
		}
	}

	/**
	 * Built together with the loader, so results are posted to the looper of the thread that made
	 * the loader, and that thread must have a Looper.
	 */
	Handler handler = new Handler();

}
