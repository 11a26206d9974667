/*
 * Scans a QR code with the ZXing camera classes and returns its text to the caller. The camera is
 * opened in onResume if the preview surface already exists, otherwise once surfaceCreated fires;
 * hasSurface records which case applies. Opening the camera creates the CaptureActivityHandler
 * that getHandler exposes, and handleDecode takes a decoded result, beeping and vibrating before
 * finishing. onPause stops the handler and closes the camera so the next onResume starts fresh,
 * and onDestroy shuts down the timer and releases the sound player.
 */
package com.lanlalor.qdodo.activity.login;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.zxing.Result;
import com.mining.app.zxing.camera.CameraManager;
import com.mining.app.zxing.decoding.CaptureActivityHandler;
import com.mining.app.zxing.decoding.InactivityTimer;
import com.mining.app.zxing.view.ViewfinderView;
import com.teltetra.common.utils.StringUtil;
import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.qdodo.BaseActivity;
import com.lanlalor.qdodo.R;

import java.io.IOException;
import java.util.Vector;

/**
 * 二维码扫描界面
**/
public class TwodimeCodeActivity extends BaseActivity implements SurfaceHolder.Callback{
	private TextView titleText;
	private ImageButton backButton;
	/**
	 * 取景器覆盖层
	 */
	private ViewfinderView viewfinderView;
	/**
	 * 预览Surface是否已创建
	 */
	private boolean hasSurface;
	/**
	 * 需要识别的格式
	 */
	private Vector decodeFormats;
	/**
	 * 字符集
	 */
	private String characterSet;
	/**
	 * Told of activity on each decode and shut down in onDestroy.
	 */
	private InactivityTimer inactivityTimer;
	/**
	 * 发出声音
	 */
	private MediaPlayer beepPlayer;
	/**
	 * 是否需要播放
	 */
	private boolean playBeep;
	/**
	 * 是否启用振动
	 */
	private boolean vibrate;
	/**
	 * Created by initCamera only after the camera driver opens; it is null before that and after
	 * onPause, and getHandler then returns null.
	 */
	private CaptureActivityHandler captureHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_twodime_code);
		titleText = (TextView) findViewById(R.id.two_text);
		backButton = (ImageButton) findViewById(R.id.twoback_btn);
		
		// CameraManager.init runs here, before the CameraManager.get() calls made later in
		// initCamera and onPause.
		CameraManager.init(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinderView);

		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		
		backButton.setOnClickListener(new BackClickListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// Surface已存在，直接打开相机
			initCamera(surfaceHolder);
		} else {
			// 等待Surface创建后再打开相机
			surfaceHolder.addCallback(this);
			// SURFACE_TYPE_PUSH_BUFFERS is the setting older Android versions need for a camera
			// preview surface; newer versions ignore it.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// These two are only ever assigned null in this class, so CaptureActivityHandler always
		// receives null for both.
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Sound is turned off whenever the ringer is in any mode other than RINGER_MODE_NORMAL,
		// such as silent or vibrate; vibration is enabled regardless.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;
	}
	
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			// If the driver fails to open with an IOException or a RuntimeException, the method
			// returns silently and no capture handler is created, so getHandler keeps returning
			// null.
			return;
		} catch (RuntimeException e) {
			return;
		}
		// The null check keeps a single handler per resume cycle; onPause clears it so a new one
		// is built next time.
		if (captureHandler == null) {
			captureHandler = new CaptureActivityHandler(this, decodeFormats,
					characterSet);
		}
	}
	
	private void initBeepSound() {
		// The player is built once and only while sound is wanted; if loading the raw beep throws
		// IOException, beepPlayer is reset to null and only vibration remains.
		if (playBeep && beepPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			beepPlayer = new MediaPlayer();
			beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			beepPlayer.setOnCompletionListener(beepCompletionListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				beepPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				// The volume is 0.10 on both channels, and prepare() runs here so start() can play
				// the sound later without loading first.
				beepPlayer.setVolume(0.10f, 0.10f);
				beepPlayer.prepare();
			} catch (IOException e) {
				beepPlayer = null;
			}
		}
	}
	
	private final MediaPlayer.OnCompletionListener beepCompletionListener = new LoopCompletionListener(this);
	private void playBeepAndVibrate() {
		if (playBeep && beepPlayer != null) {
			beepPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// Vibrates for 200 milliseconds.
			vibrator.vibrate(200L);
		}
	}
	
	public void handleDecode(Result rawResult, Bitmap barcode) {
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		// An empty decoded text closes the scanner with a toast and no result set. Otherwise the
		// text goes back under the extra "result" with result code 1, not RESULT_OK (-1), so the
		// caller must test for 1.
		if(StringUtil.isNull(rawResult.getText())){
			ToastUtils.showTextToast(this, "扫描失败!");
			finish();
		}else{
			Intent intent = new Intent();
			intent.putExtra("result", rawResult.getText());
			setResult(1,intent);
			finish();
		}
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int formart, int width, int height) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		// The guard makes a second surfaceCreated without a surfaceDestroyed in between do
		// nothing.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(surfaceHolder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		// Clearing the flag makes the next onResume wait for surfaceCreated again before opening
		// the camera.
		hasSurface = false;
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return captureHandler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (captureHandler != null) {
			// The handler is stopped and dropped before the driver closes; nulling it lets
			// initCamera build a new one on the next resume.
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		CameraManager.get().closeDriver();
	}
	
	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		// beepPlayer is released only if it exists; it stays null when sound was off or the beep
		// failed to load.
		if (beepPlayer != null) {
			beepPlayer.release();
		}
		super.onDestroy();
	}
}
