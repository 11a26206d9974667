/*
 * Reports whether the scroll view's first child is scrolled to the bottom, at the top, or in
 * between, after each touch event, and passes touch Y positions to a touch listener. getView must
 * be called once the child exists: it stores the first child and runs init, which installs the
 * touch listener and creates the handler. Every touch posts a message that runs 10 ms later, and
 * the handler then compares the child's measured height with scroll offset plus view height.
 */
package com.teltetra.view.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class ScrollViewLazy extends ScrollView {

	View view;

	float yDown;
	float yUp;
	float scrollDistance;

	Handler handler;
	ScrollViewLazy_OnScrollListener onScrollListener;
	ScrollViewLazy_OnTouchListener mTouchListener;

	/**
	 * Returns false so ScrollView keeps its own scrolling.
	 */
	View.OnTouchListener onTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				yDown = event.getY();
				if (mTouchListener != null) {
					mTouchListener.onTouchStart(event.getY());
				}
				break;
			case MotionEvent.ACTION_UP:
				yUp = event.getY();
				if (mTouchListener != null) {
					mTouchListener.onTouchStart(event.getY());
				}
				break;
			}

			// The delay lets the scroll position change before the handler reads it.
			handler.sendMessageDelayed(handler.obtainMessage(), 10);
			return false;
		}
	};

	public ScrollViewLazy(Context context) {
		super(context);
	}

	public ScrollViewLazy(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollViewLazy(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@SuppressLint("HandlerLeak")
	private void init() {
		// The argument is a View.OnTouchListener, so this calls View's method, not the overload
		// below.
		setOnTouchListener(onTouchListener);
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Bottom is tested before top, so a child no taller than the view reports onBottom
				// even at scroll 0; e.g. child 1000, height 400, scrollY 600 gives 1000 <= 1000.
				if (view.getMeasuredHeight() <= getScrollY() + getHeight()) {
					onScrollListener.onBottom();
				} else if (getScrollY() == 0) {
					onScrollListener.onTop();
				} else {
					onScrollListener.onScroll();
				}
			}
		};
	}

	/**
	 * 获取滑动距离
	 */
	public float getDistance() {
		return scrollDistance;
	}

	/**
	 * 在设置View的onCreate()结束后才能调用
	 */
	public void getView() {
		this.view = getChildAt(0);
		// With no child the handler stays unset.
		if (view != null) {
			init();
		}
	}

	public void setOnScrollListener(ScrollViewLazy_OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	public void setOnTouchListener(ScrollViewLazy_OnTouchListener mTouchListener) {
		this.mTouchListener = mTouchListener;
	}

}
