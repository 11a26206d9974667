/*
 * Draws an on/off slide switch from four bitmaps and lets the user drag or tap it, with the
 * release position choosing the state. init must run first: it decodes the bitmaps, makes this
 * view its own touch listener and sizes the layout to the on background. Touch handling updates
 * nowX, onSlip and nowStatus, then invalidates; onDraw picks bitmaps by which half of the
 * background nowX is in and places the slider from nowX while dragging or from nowStatus
 * otherwise.
 */
package com.teltetra.view.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自定义滑动开关控件 
 * XML中引用，需要先实例化，然后调用init注入资源，最后再调用setOnChangedListener 供外部监听
 */
public class SlipSwitchView extends View implements View.OnTouchListener {

	private boolean nowStatus = false;// 当前状态 true为on
	private boolean onSlip = false;// 是否正在滑动
	private float downX, nowX;// 按下时的X，当前的X

	private Bitmap bg_on, bg_off, slipper_on_btn, slipper_off_btn;
	private SlipSwitchView_OnChangedListener listener;

	public SlipSwitchView(Context context) {
		super(context);
	}

	public SlipSwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 必须先调用init方法，来加载各个状态的资源
	 * 
	 * @param on_bg
	 *            打开的背景图片
	 * @param off_bg
	 *            关闭的背景图片
	 * @param on_slipper
	 *            打开的开关图片
	 * @param off_slipper
	 *            关闭的开关图片
	 */
	public void init(int on_bg, int off_bg, int on_slipper, int off_slipper) {
		bg_on = BitmapFactory.decodeResource(this.getResources(), on_bg);
		bg_off = BitmapFactory.decodeResource(this.getResources(), off_bg);

		slipper_on_btn = BitmapFactory.decodeResource(this.getResources(), on_slipper);
		slipper_off_btn = BitmapFactory.decodeResource(this.getResources(), off_slipper);

		this.setOnTouchListener(this);

		// Relies on layout params already being present, as for a view inflated from XML.
		ViewGroup.LayoutParams linearParams = this.getLayoutParams(); // 取控件当前的布局参数
		linearParams.height = bg_on.getHeight(); // 控件的高设成背景图片的高
		linearParams.width = bg_on.getWidth(); // 控件的宽设成背景图片的宽

		this.setLayoutParams(linearParams); // 使设置好的布局参数应用到控件
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		Bitmap bmSlipper;
		Bitmap bmBg;
		float slipperLeft;

		// Integer half of the width; with a 100 px background, nowX 49 draws off and 50 draws on.
		if (nowX < (bg_on.getWidth() / 2)) {// 滑动到左半边开关关闭
			bmSlipper = slipper_off_btn;
			bmBg = bg_off;
		} else {
			bmSlipper = slipper_on_btn;
			bmBg = bg_on;
		}

		canvas.drawBitmap(bmBg, matrix, paint);

		if (onSlip) {// 是否正在滑动
			if (nowX >= bmBg.getWidth()) {
				// Past the right edge the slider centre is pinned to the edge, then clamped below;
				// e.g. background 100, slider 40 gives 100 - 20 = 80, clamped to 60.
				slipperLeft = bmBg.getWidth() - bmSlipper.getWidth() / 2;// 减去开关的一半
			} else {
				// Centres the slider on the finger; nowX 70 with a 40 px slider gives 50, inside
				// the 0 to 60 range.
				slipperLeft = nowX - bmSlipper.getWidth() / 2;// 减去开关的一半
			}
		} else {
			if (nowStatus) {// 根据之前保存的开关状态确定开关位置
				slipperLeft = bmBg.getWidth() - bmSlipper.getWidth();
			} else {
				slipperLeft = 0;
			}
		}

		// 对开关位置进行异常判断
		if (slipperLeft < 0) {
			slipperLeft = 0;
		} else if (slipperLeft > bmBg.getWidth() - bmSlipper.getWidth()) {
			slipperLeft = bmBg.getWidth() - bmSlipper.getWidth();
		}

		canvas.drawBitmap(bmSlipper, slipperLeft, 0, paint);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean handled = false;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A press right of or below the off background is not consumed, so the gesture is left
			// to other views.
			if (event.getX() > bg_off.getWidth() || event.getY() > bg_off.getHeight()) {// 如果超过设定的范围
				handled = false;
			} else {
				onSlip = true;
				downX = event.getX();
				nowX = downX;
				handled = true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			nowX = event.getX();
			handled = true;
			break;
		case MotionEvent.ACTION_UP:
			onSlip = false;
			handled = true;
			// The release X alone sets the state, so a tap on the right half turns it on without
			// dragging.
			if (event.getX() >= bg_on.getWidth() / 2) {
				nowStatus = true;
				nowX = bg_on.getWidth() - slipper_on_btn.getWidth();
			} else {
				nowStatus = false;
				nowX = 0;
			}
			// Fires on every release, even when the state is unchanged.
			if (listener != null) {// 如果设置了监听器,移动后的回调
				listener.OnChanged(SlipSwitchView.this, nowStatus);
			}
			break;
		default:
			// Other actions are consumed and redrawn without changing state.
			handled = true;
			break;
		}
		if (handled) {// 除了在范围外按下，其余都重绘并消费事件
			invalidate();
			return true;
		} else {
			return false;
		}
	}

	public void setChecked(boolean checked) {
		if (checked) {
			// Any value in the right half would draw the on bitmaps; the slider position comes
			// from nowStatus since onSlip is unchanged. No listener call is made here.
			nowX = bg_off.getWidth();
		} else {
			nowX = 0;
		}
		this.nowStatus = checked;
		invalidate();
	}

	/**
	 * 设置监听
	 * 
	 * @param listener
	 */
	public void setOnChangedListener(SlipSwitchView_OnChangedListener listener) {
		this.listener = listener;
	}

}
