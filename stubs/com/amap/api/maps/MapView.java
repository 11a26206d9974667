/*
 * Stands in for the AMap SDK's MapView. The map is a renderer: this plain FrameLayout draws no map tiles, only what
 * the code put on its AMap (polygons, polylines, markers, the own position), placed in Web Mercator around the
 * camera on a blank ground. A tap on a marker goes to the marker-click listener and, unless that consumes it, shows
 * the info window (the adapter's view, as a child above the marker); a tap elsewhere goes to the map-click listener
 * with the point under the finger.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;

import java.util.List;

/**
 * Draws AMap's overlays on each onDraw in a fixed order (polygons, polylines, own position,
 * markers), placing every point through toScreen. A short tap is matched against the same marker
 * bounds used for drawing, so a tap lands on what is shown.
 */
public class MapView extends FrameLayout {
	private final AMap map = new AMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density;
	private float downX, downY;
	View infoWindow;
	Marker infoMarker;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = getResources().getDisplayMetrics().density;
		setWillNotDraw(false);
		setBackgroundColor(0xFFF2EFE9);
	}

	/** Restores the camera that onSaveInstanceState kept. */
	public void onCreate(Bundle state) {
		if (state != null && state.containsKey("amap.zoom")) {
			map.camera = new CameraPosition(new LatLng(state.getDouble("amap.lat"), state.getDouble("amap.lng")),
					state.getFloat("amap.zoom"), state.getFloat("amap.bearing"));
		}
	}

	public AMap getMap() {
		return map;
	}

	/** Own-position updates run while the view is resumed. */
	public void onResume() {
		if (map.myLocationEnabled) {
			map.activateLocation();
		}
		invalidate();
	}

	public void onPause() {
		if (map.myLocationEnabled) {
			map.deactivateLocation();
		}
	}

	public void onDestroy() {
		map.setMyLocationEnabled(false);
		map.clear();
	}

	public void onSaveInstanceState(Bundle out) {
		out.putDouble("amap.lat", map.camera.target.latitude);
		out.putDouble("amap.lng", map.camera.target.longitude);
		out.putFloat("amap.zoom", map.camera.zoom);
		out.putFloat("amap.bearing", map.camera.bearing);
	}

	// Web Mercator: world width 256 dp at zoom 0, doubling with each zoom step; the camera target at the centre.
	private double scale() {
		return 256 * density * Math.pow(2, map.camera.zoom);
	}

	private static double mercatorY(double lat) {
		double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
		return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
	}

	/**
	 * The camera bearing is not applied, so the map never rotates here, unlike the real SDK.
	 */
	PointF toScreen(LatLng p) {
		LatLng c = map.camera.target;
		return new PointF((float) ((p.longitude - c.longitude) / 360 * scale() + getWidth() / 2f),
				(float) ((mercatorY(p.latitude) - mercatorY(c.latitude)) * scale() + getHeight() / 2f));
	}

	LatLng fromScreen(float x, float y) {
		LatLng c = map.camera.target;
		double my = mercatorY(c.latitude) + (y - getHeight() / 2f) / scale();
		double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
		return new LatLng(lat, c.longitude + (x - getWidth() / 2f) / scale() * 360);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (Polygon polygon : map.polygons) {
			Path path = path(polygon.getPoints(), true);
			paint.setPathEffect(null);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(polygon.getFillColor());
			canvas.drawPath(path, paint);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(polygon.getStrokeColor());
			paint.setStrokeWidth(polygon.getStrokeWidth());
			canvas.drawPath(path, paint);
		}
		for (Polyline line : map.polylines) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(line.getColor());
			paint.setStrokeWidth(line.getWidth());
			paint.setPathEffect(line.isDottedLine() ? new DashPathEffect(new float[] { 10 * density, 6 * density }, 0) : null);
			canvas.drawPath(path(line.getPoints(), false), paint);
		}
		paint.setPathEffect(null);
		if (map.myLocation != null) {
			PointF p = toScreen(new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude()));
			Bitmap icon = map.myLocationStyle.getMyLocationIcon() == null ? null
					: map.myLocationStyle.getMyLocationIcon().getBitmap(getResources());
			if (icon != null) {
				canvas.save();
				canvas.rotate(map.myLocationRotateAngle, p.x, p.y);
				canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, paint);
				canvas.restore();
			} else {
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(map.myLocationStyle.getRadiusFillColor());
				// A fixed 8 dp dot, with no accuracy circle or outline in the style's stroke
				// colour as the real SDK draws.
				canvas.drawCircle(p.x, p.y, 8 * density, paint);
			}
		}
		for (Marker marker : map.markers) {
			float[] box = bounds(marker);
			Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap(getResources());
			if (icon != null) {
				canvas.drawBitmap(icon, box[0], box[1], paint);
			} else {
				paint.setStyle(Paint.Style.FILL);
				// A marker without an icon is a red dot here, where the real SDK draws its default
				// pin image.
				paint.setColor(0xFFE53935);
				canvas.drawCircle((box[0] + box[2]) / 2, (box[1] + box[3]) / 2, 8 * density, paint);
			}
		}
	}

	private Path path(List<LatLng> points, boolean close) {
		Path path = new Path();
		for (int i = 0; i < points.size(); i++) {
			PointF p = toScreen(points.get(i));
			if (i == 0) {
				path.moveTo(p.x, p.y);
			} else {
				path.lineTo(p.x, p.y);
			}
		}
		if (close) {
			path.close();
		}
		return path;
	}

	/** left, top, right, bottom of a marker's icon (a 16 dp dot without one), placed by its anchor. */
	private float[] bounds(Marker marker) {
		PointF p = toScreen(marker.getPosition());
		Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap(getResources());
		float w = icon != null ? icon.getWidth() : 16 * density;
		float h = icon != null ? icon.getHeight() : 16 * density;
		float left = p.x - w * marker.getAnchorU();
		float top = p.y - h * marker.getAnchorV();
		return new float[] { left, top, left + w, top + h };
	}

	/**
	 * Only taps are handled, so drags and pinches never move the camera, unlike the real map view,
	 * which pans and zooms.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP
				&& Math.abs(event.getX() - downX) < 10 * density && Math.abs(event.getY() - downY) < 10 * density) {
			tap(event.getX(), event.getY());
		}
		return true;
	}

	private void tap(float x, float y) {
		for (int i = map.markers.size() - 1; i >= 0; i--) {
			Marker marker = map.markers.get(i);
			float[] box = bounds(marker);
			float slop = 8 * density;
			if (x >= box[0] - slop && x <= box[2] + slop && y >= box[1] - slop && y <= box[3] + slop) {
				if (map.markerClickListener == null || !map.markerClickListener.onMarkerClick(marker)) {
					showInfoWindow(marker);
				}
				return;
			}
		}
		if (map.mapClickListener != null) {
			map.mapClickListener.onMapClick(fromScreen(x, y));
		}
	}

	private void showInfoWindow(Marker marker) {
		hideInfoWindow(infoMarker);
		// getInfoContents is never asked, and a null window shows nothing, unlike the real SDK,
		// which then falls back to its default window.
		View window = map.infoWindowAdapter == null ? null : map.infoWindowAdapter.getInfoWindow(marker);
		if (window != null) {
			infoWindow = window;
			infoMarker = marker;
			addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
	}

	/** Hides the info window if it is the given marker's. */
	public void hideInfoWindow(Marker marker) {
		if (marker != null && marker == infoMarker) {
			removeView(infoWindow);
			infoWindow = null;
			infoMarker = null;
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (infoWindow != null) {
			float[] box = bounds(infoMarker);
			int x = (int) ((box[0] + box[2]) / 2 - infoWindow.getMeasuredWidth() / 2f);
			int y = (int) (box[1] - infoWindow.getMeasuredHeight());
			infoWindow.layout(x, y, x + infoWindow.getMeasuredWidth(), y + infoWindow.getMeasuredHeight());
		}
	}
}
