/*
 * Ignores touches that land on transparent pixels of its background so only the visible shape
 * reacts, and swaps between normal and pressed background resources around a press. On ACTION_DOWN
 * it first switches to the pressed resource, then renders the current background to a bitmap and
 * samples the touched pixel; a miss restores the normal resource and returns false, so the gesture
 * is not taken. Up and cancel restore the normal resource, and accepted events go on to
 * FrameLayout's handling.
 */
package com.teltetra.view.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.teltetra.common.utils.ImageUtils;

/**
 * @des 点中透明区域无效的自定义控件
 * @note 此类用于给FrameLayout设定一个9-path 的背景图，从而可以控制图片透明区域无效
 *       可以直接在layout中标示此控件，使用setBgImage()方法传入想要的bg_normal和bg_pressed的drawable id
 */
public class UnClickTransparentImgView extends FrameLayout {

	// 普通状态的bg image's id
	private int resNormal;

	// 点击状态的bg image's id
	private int resPress;

	public UnClickTransparentImgView(Context context) {
		super(context);
	}

	public UnClickTransparentImgView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UnClickTransparentImgView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Zero means no pressed resource was set, so the background is kept.
			if (resPress != 0) {
				setBackgroundResource(resPress);
			}
			Bitmap bitmap = null;
			int x = (int) event.getX();
			int y = (int) event.getY();

			// The background tested here is the pressed one when a pressed resource was applied
			// just above.
			if (getBackground() instanceof BitmapDrawable) {
				bitmap = ImageUtils.drawableToBitmap(getBackground());
			} else if (getBackground() instanceof NinePatchDrawable) {
				// ARGB_8888 keeps alpha for a non-opaque patch; an opaque one can use RGB_565,
				// where no pixel is transparent.
				bitmap = Bitmap.createBitmap(getWidth(), getHeight(), getBackground().getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
				Canvas canvas = new Canvas(bitmap);
				getBackground().setBounds(0, 0, getWidth(), getHeight());
				getBackground().draw(canvas);
			}

			int width = this.getWidth();
			int height = this.getHeight();

			// Any other drawable type leaves bitmap null and the touch is refused.
			if (bitmap == null || x < 0 || y < 0 || x >= width || y >= height) {
				if (resNormal != 0) {
					setBackgroundResource(resNormal);
				}
				return false;
			}

			int pixel = bitmap.getPixel(x, y);
			// Color.TRANSPARENT is 0, so only a pixel with every channel zero counts as a miss; a
			// partly transparent pixel is a hit.
			if (pixel == Color.TRANSPARENT) {
				if (resNormal != 0) {
					setBackgroundResource(resNormal);
				}
				return false;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (resNormal != 0) {
				setBackgroundResource(resNormal);
			}
			break;
		}

		return super.onTouchEvent(event);
	}

	/**
	 * Passing 0 for either id turns off that swap.
	 */
	public void setBgImage(int resNormal, int resPress) {
		this.resNormal = resNormal;
		this.resPress = resPress;
	}

}
