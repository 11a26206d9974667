package com.lanlalor.qdodo.viewbase;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image cut to a circle.
 */
public class RoundImageView extends ImageView {

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		if (getDrawable() == null || w == 0 || h == 0) {
			return;
		}
		// The image as ImageView would draw it, then painted through a circle.
		Bitmap image = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		super.onDraw(new Canvas(image));
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, paint);
	}
}
