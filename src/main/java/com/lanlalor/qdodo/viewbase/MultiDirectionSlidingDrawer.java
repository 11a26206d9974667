package com.lanlalor.qdodo.viewbase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lanlalor.qdodo.R;

/**
 * Drawer of two children, a handle (id handle) and a content (id content), opening from the
 * bottom up. Open, the handle is at the top and the content fills the drawer below it; closed,
 * only the handle shows, at the bottom.
 */
public class MultiDirectionSlidingDrawer extends ViewGroup {
	private View handle;
	private View content;
	private boolean opened;

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		handle = findViewById(R.id.handle);
		content = findViewById(R.id.content);
	}

	public boolean isOpened() {
		return opened;
	}

	public void open() {
		opened = true;
		requestLayout();
	}

	public void close() {
		opened = false;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		measureChild(handle, widthMeasureSpec, heightMeasureSpec);
		content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
				Math.max(0, height - handle.getMeasuredHeight()), MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int hw = handle.getMeasuredWidth();
		int hh = handle.getMeasuredHeight();
		int left = (r - l - hw) / 2;
		int top = opened ? 0 : b - t - hh;
		handle.layout(left, top, left + hw, top + hh);
		content.layout(0, top + hh, content.getMeasuredWidth(), top + hh + content.getMeasuredHeight());
	}
}
