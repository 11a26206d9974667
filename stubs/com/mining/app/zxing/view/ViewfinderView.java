// Stand-in for the zxing demo's ViewfinderView (com.mining.app.zxing.view), the overlay over the camera
// preview: it darkens the preview around the square where a code is to be held.
package com.mining.app.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public final class ViewfinderView extends View {
	private final Paint paint = new Paint();

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void drawViewfinder() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		int side = Math.min(width, height) * 3 / 5;
		int left = (width - side) / 2;
		int top = (height - side) / 2;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0x60000000);
		canvas.drawRect(0, 0, width, top, paint);
		canvas.drawRect(0, top, left, top + side, paint);
		canvas.drawRect(left + side, top, width, top + side, paint);
		canvas.drawRect(0, top + side, width, height, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		paint.setColor(0xFF00FF00);
		canvas.drawRect(left, top, left + side, top + side, paint);
	}
}
