package com.lanlalor.qdodo.viewbase;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lanlalor.qdodo.R;

/**
 * Drawer of two children, a handle (attribute handle, by default the child with id handle) and
 * a content (attribute content, by default id content). Open, the content fills the drawer past
 * the handle, topOffset short of the far edge; closed, only the handle shows, at the edge the
 * drawer opens from (direction, by default bottomToTop), bottomOffset past it.
 */
public class MultiDirectionSlidingDrawer extends ViewGroup {
	private static final int TOP_TO_BOTTOM = 0;
	private static final int BOTTOM_TO_TOP = 1;
	private static final int LEFT_TO_RIGHT = 2;

	private final int direction;
	private final boolean vertical;
	private final int handleId;
	private final int contentId;
	private final int topOffset;
	private final int bottomOffset;
	private View handle;
	private View content;
	private boolean opened;

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiDirectionSlidingDrawer);
		direction = a.getInt(R.styleable.MultiDirectionSlidingDrawer_direction, BOTTOM_TO_TOP);
		vertical = direction == TOP_TO_BOTTOM || direction == BOTTOM_TO_TOP;
		handleId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_handle, R.id.handle);
		contentId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_content, R.id.content);
		topOffset = a.getDimensionPixelSize(R.styleable.MultiDirectionSlidingDrawer_topOffset, 0);
		bottomOffset = a.getDimensionPixelSize(R.styleable.MultiDirectionSlidingDrawer_bottomOffset, 0);
		a.recycle();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		handle = findViewById(handleId);
		content = findViewById(contentId);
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
		if (vertical) {
			content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
					Math.max(0, height - handle.getMeasuredHeight() - topOffset), MeasureSpec.EXACTLY));
		} else {
			content.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - handle.getMeasuredWidth() - topOffset),
					MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		int hw = handle.getMeasuredWidth();
		int hh = handle.getMeasuredHeight();
		int cw = content.getMeasuredWidth();
		int ch = content.getMeasuredHeight();
		if (vertical) {
			int left = (width - hw) / 2;
			if (direction == BOTTOM_TO_TOP) {
				int top = opened ? topOffset : height - hh + bottomOffset;
				handle.layout(left, top, left + hw, top + hh);
				content.layout(0, top + hh, cw, top + hh + ch);
			} else {
				int top = opened ? height - topOffset - hh : -bottomOffset;
				handle.layout(left, top, left + hw, top + hh);
				content.layout(0, top - ch, cw, top);
			}
		} else {
			int top = (height - hh) / 2;
			if (direction == LEFT_TO_RIGHT) {
				int left = opened ? width - topOffset - hw : -bottomOffset;
				handle.layout(left, top, left + hw, top + hh);
				content.layout(left - cw, 0, left, ch);
			} else {
				int left = opened ? topOffset : width - hw + bottomOffset;
				handle.layout(left, top, left + hw, top + hh);
				content.layout(left + hw, 0, left + hw + cw, ch);
			}
		}
	}
}
