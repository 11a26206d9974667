// Stand-in for the zxing demo's CameraManager (com.mining.app.zxing.camera). The camera is a device that
// isn't here: the driver opens on the image file named by the setting qdodo.scan.image, and each preview
// frame is that file as it is at the moment the frame is taken.
package com.mining.app.zxing.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;

public final class CameraManager {
	private static CameraManager cameraManager;
	private File frameFile;

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager();
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	public synchronized void openDriver(SurfaceHolder holder) throws IOException {
		String path = System.getProperty("qdodo.scan.image");
		if (path == null || !new File(path).isFile()) {
			throw new IOException("no camera: the setting qdodo.scan.image names no image file");
		}
		frameFile = new File(path);
	}

	public synchronized void closeDriver() {
		frameFile = null;
	}

	/** The current preview frame, or null when the driver is closed or the frame can't be read. */
	public synchronized Bitmap takeFrame() {
		return frameFile == null ? null : BitmapFactory.decodeFile(frameFile.getPath());
	}
}
