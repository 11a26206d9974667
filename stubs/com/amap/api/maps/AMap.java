/*
 * Stands in for the AMap SDK's AMap: keeps what the code puts on the map (markers, polylines, polygons, the camera,
 * the own position from its LocationSource) for MapView to draw, and the listeners MapView calls on a tap.
 */
package com.amap.api.maps;

import android.location.Location;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the overlays, camera and listeners that MapView reads when drawing and on taps, and calls
 * postInvalidate on each change so the view redraws. Own-position fixes flow from the
 * LocationSource through the ownPosition listener into myLocation, which deactivation clears.
 */
public class AMap {
	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng latLng);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	final MapView view;
	final List<Marker> markers = new ArrayList<Marker>();
	final List<Polyline> polylines = new ArrayList<Polyline>();
	final List<Polygon> polygons = new ArrayList<Polygon>();
	CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10f, 0f);
	/**
	 * MapView draws no location button or zoom controls whatever these flags hold, unlike the real
	 * SDK, which shows them when enabled.
	 */
	final UiSettings uiSettings = new UiSettings();
	MyLocationStyle myLocationStyle = new MyLocationStyle();
	float myLocationRotateAngle;
	int mapTextZIndex;
	LocationSource locationSource;
	boolean myLocationEnabled;
	Location myLocation;
	InfoWindowAdapter infoWindowAdapter;
	OnMapClickListener mapClickListener;
	OnMarkerClickListener markerClickListener;

	AMap(MapView view) {
		this.view = view;
	}

	/** Removes every marker, polyline and polygon (and a shown info window). */
	public void clear() {
		view.hideInfoWindow(view.infoMarker);
		markers.clear();
		polylines.clear();
		polygons.clear();
		view.postInvalidate();
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(view, options);
		markers.add(marker);
		view.postInvalidate();
		return marker;
	}

	public Polyline addPolyline(PolylineOptions options) {
		Polyline polyline = new Polyline(options);
		polylines.add(polyline);
		view.postInvalidate();
		return polyline;
	}

	public Polygon addPolygon(PolygonOptions options) {
		Polygon polygon = new Polygon(options, polygons, view);
		polygons.add(polygon);
		view.postInvalidate();
		return polygon;
	}

	/** What is on the map now, in drawing order. */
	public List<Marker> getMarkers() {
		return new ArrayList<Marker>(markers);
	}

	public List<Polyline> getPolylines() {
		return new ArrayList<Polyline>(polylines);
	}

	public List<Polygon> getPolygons() {
		return new ArrayList<Polygon>(polygons);
	}

	public void moveCamera(CameraUpdate update) {
		float zoom = Float.isNaN(update.zoom) ? camera.zoom : update.zoom;
		camera = new CameraPosition(update.target != null ? update.target : camera.target, zoom, camera.bearing);
		view.postInvalidate();
		view.requestLayout();
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public void setMyLocationStyle(MyLocationStyle style) {
		myLocationStyle = style;
	}

	public void setMyLocationRotateAngle(float angle) {
		myLocationRotateAngle = angle;
		view.postInvalidate();
	}

	public void setLocationSource(LocationSource source) {
		locationSource = source;
	}

	/** Enabling asks the LocationSource for positions (activate); disabling stops it (deactivate). */
	public void setMyLocationEnabled(boolean enabled) {
		boolean was = myLocationEnabled;
		myLocationEnabled = enabled;
		if (enabled && !was) {
			activateLocation();
		} else if (!enabled && was) {
			deactivateLocation();
		}
	}

	void activateLocation() {
		if (locationSource != null) {
			locationSource.activate(ownPosition);
		}
	}

	void deactivateLocation() {
		if (locationSource != null) {
			locationSource.deactivate();
		}
		myLocation = null;
		view.postInvalidate();
	}

	private final LocationSource.OnLocationChangedListener ownPosition = new LocationSource.OnLocationChangedListener() {
		@Override
		public void onLocationChanged(Location location) {
			myLocation = location;
			view.postInvalidate();
		}
	};

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setMapTextZIndex(int zIndex) {
		// Only stored; MapView draws no map labels for this z-index to order against.
		mapTextZIndex = zIndex;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}
}
