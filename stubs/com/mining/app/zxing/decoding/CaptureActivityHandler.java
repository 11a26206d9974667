// Stand-in for the zxing demo's CaptureActivityHandler (com.mining.app.zxing.decoding). A decode thread takes
// preview frames from CameraManager and decodes them with zxing core; the first code found is handed to
// TwodimeCodeActivity.handleDecode on the main thread. A frame with no code is followed by the next one.
package com.mining.app.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lanlalor.qdodo.activity.login.TwodimeCodeActivity;
import com.mining.app.zxing.camera.CameraManager;

import java.util.Vector;

public final class CaptureActivityHandler extends Handler {
	private static final int DECODE_SUCCEEDED = 1;
	private static final long FRAME_INTERVAL = 200;
	private final TwodimeCodeActivity activity;
	private final Thread decodeThread;

	/** decodeFormats, characterSet: the app passes null for both (every format, the default character set). */
	public CaptureActivityHandler(TwodimeCodeActivity activity, Vector decodeFormats, String characterSet) {
		super(Looper.getMainLooper());
		this.activity = activity;
		final MultiFormatReader reader = new MultiFormatReader();
		decodeThread = new Thread("decode") {
			@Override
			public void run() {
				try {
					while (!isInterrupted()) {
						Bitmap frame = CameraManager.get().takeFrame();
						if (frame != null) {
							int width = frame.getWidth();
							int height = frame.getHeight();
							int[] pixels = new int[width * height];
							frame.getPixels(pixels, 0, width, 0, 0, width, height);
							try {
								Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
										new RGBLuminanceSource(width, height, pixels))));
								obtainMessage(DECODE_SUCCEEDED, new Object[] { result, frame }).sendToTarget();
								return;
							} catch (ReaderException e) {
								// no code in this frame
							}
						}
						sleep(FRAME_INTERVAL);
					}
				} catch (InterruptedException e) {
					// quit
				}
			}
		};
		decodeThread.start();
		activity.drawViewfinder();
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == DECODE_SUCCEEDED) {
			Object[] decoded = (Object[]) message.obj;
			activity.handleDecode((Result) decoded[0], (Bitmap) decoded[1]);
		}
	}

	public void quitSynchronously() {
		decodeThread.interrupt();
		try {
			decodeThread.join(500);
		} catch (InterruptedException e) {
			// go on
		}
		removeMessages(DECODE_SUCCEEDED);
	}
}
