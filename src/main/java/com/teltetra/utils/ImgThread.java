/*
 * Loads one image: it waits while the owner is locked, finds a local file for the URL or path,
 * decodes it, caches it on the owner and posts it to the view through the owner's handler. Type
 * "1" downloads the URL first and type "2" treats it as a local path. Any other type ends the
 * thread without a result. A width or height of 0 means the file is decoded at full size.
 */
package com.teltetra.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.teltetra.common.utils.ImageUtils;
import com.teltetra.common.utils.StringUtil;

import java.io.File;

class ImgThread extends Thread {
	final String iconUrl;
	final ImageView imgView;
	int img_width;
	int img_height;
	/**
	 * Index of the view in its list, compared with the owner's load window before posting.
	 */
	final int position;
	final String type;
	boolean isAllowLoad = true;
	final ImageSpecialLoader owner;

	public void stopSelf() {
		// Also clears isAllowLoad, so a result is posted only while owner.isFirst holds. Thread.stop
		// throws on Android; the interrupt ends a thread still waiting for unlock.
		interrupt();
		this.isAllowLoad = false;
	}

	public ImgThread(ImageSpecialLoader owner, int position,
			ImageView imgView, int img_width, int img_height, String imgUrl,
			String type) {
		this(owner, position, imgView, imgUrl, type);
		this.img_width = img_width;
		this.img_height = img_height;
	}

	public ImgThread(ImageSpecialLoader owner, int position,
			ImageView imgView, String imgUrl, String type) {
		this.owner = owner;
		this.img_width = 0;
		this.img_height = 0;
		this.position = position;
		this.imgView = imgView;
		this.iconUrl = imgUrl;
		this.type = type;
	}

	public void run() {
		// Waits while the owner is locked (its list is moving); unlock() wakes it.
		synchronized (owner.lock) {
			while (!owner.allowLoad) {
				try {
					owner.lock.wait();
				} catch (InterruptedException e) {
					return;
				}
			}
		}
		// Same URL rule as the loader: the last '/' must come before the last '.'.
		if (!StringUtil.isNull(iconUrl) && iconUrl.contains("/")
				&& iconUrl.contains(".")
				&& iconUrl.lastIndexOf("/") < iconUrl.lastIndexOf(".")) {
			String path;
			File file = null;
			Bitmap bitmap = null;
			if ((type != null) && (type.equals("1"))) {
				// The file name drops the extension, so "x/img/a.png" is saved as netImgSavePath +
				// "a", joined without a separator. If the download fails, or the URL is already
				// downloading on another thread, the thread ends.
				String fileName = iconUrl.substring(
						iconUrl.lastIndexOf("/") + 1,
						iconUrl.lastIndexOf("."));
				file = new File(this.owner.netImgSavePath + fileName);
				if (!this.owner.downloadImage(iconUrl, file))
					return;
				path = file.toString();
			} else if ((type == null) || (!type.equals("2"))) {
				return;
			} else {
				path = iconUrl;
			}
			this.owner.delay += 10;
			if ((this.img_width != 0) && (this.img_height != 0)) {
				bitmap = ImageUtils.getImageThumbnail(path, this.img_width,
						this.img_height);
			} else {
				bitmap = BitmapFactory.decodeFile(path);
			}
			if (bitmap != null) {
				this.owner.addImage2Cache(this.iconUrl, bitmap);
			}
			// A result is posted while this thread is still allowed and its position is inside the
			// window, or while the owner has never been locked. The bitmap may be null here.
			if (((this.isAllowLoad) && (this.position <= this.owner.stopLoadLimit) && (this.position >= this.owner.startLoadLimit))
					|| (this.owner.isFirst)) {
				this.owner.handler.postDelayed(new LoadImgRunnable(owner,
						this.imgView, bitmap), this.owner.delay);
			}

			if (this.owner.delay >= 50) {
				this.owner.delay = 10;
			}
		} else {
			LogUtil.e("ImageSpecialLoader", "URL<" + iconUrl + ">路径不合法！");
		}
	}
}
