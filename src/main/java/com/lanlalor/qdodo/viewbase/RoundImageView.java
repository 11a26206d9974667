package com.lanlalor.qdodo.viewbase;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanlalor.qdodo.R;

/**
 * Image cut to a circle, ringed on the outside by border_outside_color and inside that by
 * border_inside_color, each border_thickness wide (a ring whose color is not set is left out).
 */
public class RoundImageView extends ImageView {
	private int borderThickness;
	private int insideColor;
	private int outsideColor;

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
		borderThickness = a.getDimensionPixelSize(R.styleable.RoundImageView_border_thickness, 0);
		insideColor = a.getColor(R.styleable.RoundImageView_border_inside_color, 0);
		outsideColor = a.getColor(R.styleable.RoundImageView_border_outside_color, 0);
		a.recycle();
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
		float radius = Math.min(w, h) / 2f;
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(borderThickness);
		for (int color : new int[] { outsideColor, insideColor }) {
			if (color != 0 && borderThickness > 0) {
				paint.setColor(color);
				canvas.drawCircle(w / 2f, h / 2f, radius - borderThickness / 2f, paint);
				radius -= borderThickness;
			}
		}
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		canvas.drawCircle(w / 2f, h / 2f, radius, paint);
	}
}
