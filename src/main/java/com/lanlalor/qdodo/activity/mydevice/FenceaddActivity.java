/*
 * Lets the user create or edit a zone on an AMap map: a square fence around one point when pType
 * is "0", or a rectangle around a start and end point otherwise. onCreate reads pType, flag and
 * uId from the intent and wires the views; with flag "1" it loads an existing Article through
 * loadBoxData and draws it. POI searches (searchPoi, then onPoiSearched) and marker taps
 * (onMarkerClick) fill points and set the start (latitude/longitude) or end (latitude2/longitude2)
 * coordinates. drawPolygon then rebuilds the corners, which also rewrites polygonPoints. addBox
 * and editBox validate the form and send it through sendExchange, and callbackByExchange finishes
 * with result 1 on success.
 */
package com.lanlalor.qdodo.activity.mydevice;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.solsalio.android.engine.Uoi;
import com.solsalio.android.engine.Uoo;
import com.teltetra.common.utils.StringUtil;
import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.qdodo.BaseActivity;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.model.Article;
import com.lanlalor.qdodo.model.LoginSession;
import com.lanlalor.qdodo.viewbase.MultiDirectionSlidingDrawer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 修改或添加电子围栏、road
 */
public class FenceaddActivity extends BaseActivity implements
		AMapLocationListener, OnMarkerClickListener, LocationSource,
		OnPoiSearchListener {
	/**
	 * Its lifecycle calls are forwarded from onCreate, onResume, onPause, onSaveInstanceState and
	 * onDestroy.
	 */
	private MapView mapView;
	/**
	 * Obtained once in onCreate. Every marker and polygon in this activity is drawn on it, and
	 * map.clear removes all of them together.
	 */
	private AMap map;
	private ImageButton backButton, confirmButton;
	private TextView titleView;
	/**
	 * addBox and editBox require addressView to be non-empty for every type, and addressView2 only
	 * when the type is not "0".
	 */
	TextView addressView, addressView2;
	private TextView addressLabelView;
	Button submitButton;
	private RelativeLayout topLayout, roadLayout, fenceLayout;
	private LinearLayout bottomLayout;
	/**
	 * rangeEdit holds the side length as whole-number text. drawPolygon parses it with
	 * Integer.parseInt, so non-numeric text throws there, and addBox and editBox send it unchanged
	 * as SIDELENGTH.
	 */
	EditText nameEdit, rangeEdit;
	/**
	 * 开始、结束的小时和分钟
	 */
	private EditText startHourEdit, startMinuteEdit, endHourEdit,
			endMinuteEdit;
	/**
	 * For pType "1", onCreate gives it the flag drawable as its background.
	 */
	private ImageView iconView;

	/**
	 * 多边形顶点坐标
	 */
	private String vertex1, vertex2, vertex3, vertex4, polygonPoints, userId;
	/**
	 * Set only when flag is "1". editBox reads getPid from it, so editBox relies on that loading
	 * path having run.
	 */
	Article boxBean;
	/**
	 * 起点终点坐标
	 */
	double longitude, latitude, longitude2, latitude2;
	/**
	 * pType "0" is the fence and any other value is the road. flag "1" means editing, and activate
	 * starts location updates only for flag "0". markerType chooses which road end a tap or POI
	 * result moves: in onMarkerClick "0" or "2" moves the start and anything else moves the end;
	 * in onPoiSearched "0" moves the start and anything else the end. addressName and city feed
	 * searchPoi.
	 */
	String pType, addressName, city, markerType, flag;
	/**
	 * 边长
	 */
	private int range;
	/**
	 * Output of offsetCorner, read by loadBoxData right after the call. It keeps its previous
	 * value when no direction branch matches.
	 */
	private LatLng offsetPoint;
	/**
	 * The one polygon currently drawn. drawRange and drawPolygon remove it before drawing a new
	 * one, but markers added earlier stay until map.clear.
	 */
	Polygon polygon;
	MultiDirectionSlidingDrawer drawer;
	/**
	 * Passed to setErrorHandler before each request in addBox and editBox.
	 */
	Handler handler;

	/**
	 * Counts location fixes already added to points. Only the first fix is added.
	 */
	private int isShow;
	/**
	 * Candidate LatLng positions drawn as tappable markers. Each POI search replaces them, and the
	 * first location fix is appended.
	 */
	private ArrayList points;
	/**
	 * Corners parsed by loadBoxData, which appends four per call. drawRange draws its polygon from
	 * this list.
	 */
	private ArrayList polygons;
	/**
	 * 周一到周日
	 */
	CheckBox[] dayBoxes;
	/**
	 * dayChars mirrors dayBoxes as '1' or '0' per day. dayMask is the seven-character string sent
	 * as DAY; "0000000" means no day is chosen, which addBox and editBox reject.
	 */
	char[] dayChars;
	String dayMask;

	/**
	 * Created lazily in activate and destroyed and nulled in deactivate, so each activate after a
	 * deactivate builds a new one.
	 */
	private LocationManagerProxy locationManager;
	/**
	 * The map's own-location callback, handed over in activate. onLocationChanged forwards fixes
	 * only while it is non-null.
	 */
	private com.amap.api.maps.LocationSource.OnLocationChangedListener locationListener;
	private boolean enabled;

	private PoiResult poiResult;
	private PoiSearch poiSearch;
	/**
	 * Kept so onPoiSearched can drop results that belong to an older query.
	 */
	private PoiSearch.Query poiQuery;

	/**
	 * dayMask starts as all zeros, so a new box must pick at least one day. markerType starts as
	 * "2", so a first tap sets the start point.
	 */
	public FenceaddActivity() {
		super();
		enabled = true;
		range = 0;
		dayBoxes = new CheckBox[7];
		dayChars = new char[7];
		dayMask = "0000000";
		markerType = "2";
		handler = new MapHandler(this);
		isShow = 0;
	}

	/**
	 * 取离起点最近的顶点，计算其对角顶点向外偏移后的坐标
	 * 
	 * @param bounds
	 *            边长
	 * @param verticess
	 *            边的顶点集合
	 * @return 坐标点
	 */
	private LatLng offsetCorner(LatLng begin, final List verticess,
			int bounds) {
		// Finds the vertex nearest to begin by straight-line distance. The comparison is strict,
		// so a tie keeps the earlier index. An empty list leaves startPosition at 0, and get(0)
		// then throws.
		int startPosition = 0;
		double distance = 0.0D;

		for (int i = 0; i < verticess.size(); i++) {
			LatLng temp = (LatLng) verticess.get(i);
			double tmpDistance = AMapUtils.calculateLineDistance(begin, temp);

			if (i == 0) {
				startPosition = i;
				distance = tmpDistance;
			} else if (distance > tmpDistance) {
				startPosition = i;
				distance = tmpDistance;
			}
		}

		LatLng startPoint = (LatLng) verticess.get(startPosition);
		int endPosition = 0;
		// Both offsets scale linearly with bounds. For example, bounds 3 gives lngOffset ≈
		// 0.0270416 and latOffset ≈ 0.0270270.
		double lngOffset = 0.0090138813773211D * bounds;
		double latOffset = 0.009009009009009009D * bounds;
		// Corners are stored in ring order, so the opposite corner is two positions away: 0↔2 and
		// 1↔3. An index above 3 leaves endPosition at 0.
		switch (startPosition) {
		case 0:
			endPosition = 2;
			break;
		case 1:
			endPosition = 3;
			break;
		case 2:
			endPosition = 0;
			break;
		case 3:
			endPosition = 1;
			break;
		}

		LatLng endPoint = (LatLng) verticess.get(endPosition);

		// Moves the opposite corner one offset toward the nearest corner on each axis. Example:
		// corners from buildRectangle((30.01,120.01),(30.0,120.0),1) with begin (30.01,120.01)
		// make index 1 the nearest and index 3 (29.990991,119.990986) the end, and the result is
		// (30.0,120.0), the point the rectangle was expanded from. If the two corners share a
		// latitude or a longitude, no branch matches.
		if ((startPoint.latitude > endPoint.latitude)
				&& (startPoint.longitude > endPoint.longitude)) {
			offsetPoint = new LatLng(latOffset
					+ ((LatLng) verticess.get(endPosition)).latitude,
					((LatLng) verticess.get(endPosition)).longitude + lngOffset);
		} else if ((startPoint.latitude < endPoint.latitude)
				&& (startPoint.longitude > endPoint.longitude)) {
			offsetPoint = new LatLng(
					((LatLng) verticess.get(endPosition)).latitude - latOffset,
					((LatLng) verticess.get(endPosition)).longitude + lngOffset);
		} else if ((startPoint.latitude > endPoint.latitude)
				&& (startPoint.longitude < endPoint.longitude)) {
			offsetPoint = new LatLng(latOffset
					+ ((LatLng) verticess.get(endPosition)).latitude,
					((LatLng) verticess.get(endPosition)).longitude - lngOffset);
		} else if ((startPoint.latitude < endPoint.latitude)
				&& (startPoint.longitude < endPoint.longitude)) {
			offsetPoint = new LatLng(
					((LatLng) verticess.get(endPosition)).latitude - latOffset,
					((LatLng) verticess.get(endPosition)).longitude - lngOffset);
		}

		return offsetPoint;
	}

	/**
	 * 画矩形
	 * 
	 * @param bounds
	 *            边长
	 */
	private List buildSquare(LatLng source, int bounds) {
		// Builds four corners around source in the order (lat-,lng-), (lat-,lng+), (lat+,lng+),
		// (lat+,lng-). It also rewrites vertex1..vertex4 and polygonPoints, which editBox and
		// addBox send as DPOINT.
		double lngOffset = 0.0090138813773211D * bounds / Math.cos(Math.toRadians(source.latitude));
		// latOffset has no cosine factor. Example: source (30,120) with bounds 1 gives latOffset ≈
		// 0.009009 and lngOffset ≈ 0.0090139/0.866 ≈ 0.010408, so vertex1 becomes
		// "29.990990…,119.989591…". Each side spans twice its offset.
		double latOffset = 0.009009009009009009D
				* bounds;
		vertex1 = (source.latitude - latOffset) + "," + (source.longitude
				- lngOffset);
		vertex2 = (source.latitude - latOffset) + ","
				+ (source.longitude + lngOffset);
		vertex3 = (source.latitude + latOffset) + ","
				+ (source.longitude + lngOffset);
		vertex4 = (source.latitude + latOffset) + ","
				+ (source.longitude - lngOffset);
		// "?" separates the vertices and "," separates latitude from longitude, the same format
		// loadBoxData splits back. The doubles are written with full Double.toString precision.
		polygonPoints = vertex1 + "?" + vertex2 + "?" + vertex3 + "?" + vertex4;
		return Arrays.asList(new LatLng[] {
				new LatLng(source.latitude - latOffset, source.longitude
						- lngOffset),
				new LatLng(source.latitude - latOffset, source.longitude
						+ lngOffset),
				new LatLng(source.latitude + latOffset, source.longitude
						+ lngOffset),
				new LatLng(source.latitude + latOffset, source.longitude
						- lngOffset) });
	}

	/**
	 * 画长方形
	 * 
	 * @param bounds
	 *            边长
	 */
	private List buildRectangle(LatLng right, LatLng left,
			int bounds) {
		// Unlike buildSquare, the longitude offset here has no cosine correction, and these are
		// the same offsets offsetCorner uses.
		double lngOffset = 0.0090138813773211D * bounds;
		double latOffset = 0.009009009009009009D * bounds;

		LatLng vertex1 = null;
		LatLng vertex2 = null;
		LatLng vertex3 = null;
		LatLng vertex4 = null;
		// drawPolygon passes the start point as right and the end point as left.
		double rightLng = right.longitude;
		double leftLng = left.longitude;
		double rightLat = right.latitude;
		double leftLat = left.latitude;

		// Each branch matches one direction from left to right and yields a rectangle enclosing
		// both points, expanded by one offset on every side, with corners in ring order. Example:
		// right (30.01,120.01), left (30.0,120.0) and bounds 1 give vertex1 (30.019009,119.990986)
		// and vertex3 (29.990991,120.019014).
		if (((rightLat - leftLat) > 0.0D) && ((rightLng - leftLng) > 0.0D)) {
			vertex1 = new LatLng(right.latitude + latOffset,
					left.longitude - lngOffset);
			vertex2 = new LatLng(right.latitude + latOffset, right.longitude
					+ lngOffset);
			vertex3 = new LatLng(left.latitude - latOffset, right.longitude
					+ lngOffset);
			vertex4 = new LatLng(left.latitude - latOffset, left.longitude
					- lngOffset);
		} else if (((rightLat - leftLat) < 0.0D)
				&& ((rightLng - leftLng) > 0.0D)) {
			vertex1 = new LatLng(left.latitude + latOffset, right.longitude
					+ lngOffset);
			vertex2 = new LatLng(left.latitude + latOffset, left.longitude
					- lngOffset);
			vertex3 = new LatLng(right.latitude - latOffset, left.longitude
					- lngOffset);
			vertex4 = new LatLng(right.latitude - latOffset, right.longitude
					+ lngOffset);
		} else if (((rightLat - leftLat) > 0.0D)
				&& ((rightLng - leftLng) < 0.0D)) {
			vertex1 = new LatLng(left.latitude - latOffset, right.longitude
					- lngOffset);
			vertex2 = new LatLng(left.latitude - latOffset, left.longitude
					+ lngOffset);
			vertex3 = new LatLng(right.latitude + latOffset, left.longitude
					+ lngOffset);
			vertex4 = new LatLng(right.latitude + latOffset, right.longitude
					- lngOffset);
		} else if (((rightLat - leftLat) < 0.0D)
				&& ((rightLng - leftLng) < 0.0D)) {
			vertex1 = new LatLng(left.latitude + latOffset, right.longitude
					- lngOffset);
			vertex2 = new LatLng(left.latitude + latOffset, left.longitude
					+ lngOffset);
			vertex3 = new LatLng(right.latitude - latOffset, left.longitude
					+ lngOffset);
			vertex4 = new LatLng(right.latitude - latOffset, right.longitude
					- lngOffset);
		}

		// If the two points share a latitude or a longitude exactly, no branch sets the corners,
		// so null is returned. The vertex fields and polygonPoints then keep their old values, and
		// drawPolygon draws no polygon.
		List polygonVerticess = null;
		if ((vertex1 == null) || (vertex2 == null) || (vertex3 == null)
				|| (vertex4 == null)) {
			return polygonVerticess;
		}
		// The fields are written only on success, so DPOINT stays in step with the last rectangle
		// actually built.
		this.vertex1 = (vertex1.latitude + "," + vertex1.longitude);
		this.vertex2 = (vertex2.latitude + "," + vertex2.longitude);
		this.vertex3 = (vertex3.latitude + "," + vertex3.longitude);
		this.vertex4 = (vertex4.latitude + "," + vertex4.longitude);
		this.polygonPoints = (this.vertex1 + "?" + this.vertex2 + "?"
				+ this.vertex3 + "?" + this.vertex4);

		polygonVerticess = Arrays.asList(new LatLng[] { vertex1, vertex2,
				vertex3, vertex4 });
		return polygonVerticess;
	}

	/**
	 * Starts an asynchronous reverse geocode with search radius 10 and the "autonavi" coordinate
	 * type. The answer goes to a FenceGeocodeListener built on this activity, after this method
	 * has returned.
	 */
	private void reverseGeocode(double latitude, double longitude) {
		GeocodeSearch geocoderSearch = new GeocodeSearch(this);
		geocoderSearch
				.setOnGeocodeSearchListener(new FenceGeocodeListener(this));
		LatLonPoint currentPoint = new LatLonPoint(latitude, longitude);
		geocoderSearch.getFromLocationAsyn(new RegeocodeQuery(currentPoint,
				10.0F, "autonavi"));
	}

	/**
	 * 画出圈范围
	 */
	private void drawRange(LatLng p1, LatLng p2, String type) {
		// Empty range text skips drawing. Non-numeric text makes the next parse throw before the
		// old polygon is removed.
		if (StringUtil.isNull(rangeEdit.getText().toString())) {
			return;
		}
		Integer.parseInt(rangeEdit.getText().toString().trim());
		if (polygon != null) {
			polygon.remove();
		}

		// type "0" draws the fence from polygons in red with one marker. Any other value draws the
		// road in gray with start and end flags.
		if (type.equals("0")) {
			map.addMarker(new MarkerOptions().position(
					new LatLng(latitude, longitude)).icon(
					BitmapDescriptorFactory.fromResource(R.drawable.marker)));
			polygon = map
					.addPolygon(new PolygonOptions().addAll(polygons)
							.fillColor(0).strokeColor(Color.RED)
							.strokeWidth(3.0F));
		} else {
			LatLng startPoint = null;
			LatLng endPoint = null;
			// The road branch uses the range field set by loadBoxData, not rangeEdit. Both ends
			// move one offset toward each other. Example: p1 (30.02,120.02), p2 (29.98,119.98) and
			// range 1 put the start flag at (30.010991,120.010986) and the end flag at
			// (29.989009,119.989014).
			double width = range * 0.009009009009009009D;
			double length = range * 0.0090138813773211D;

			if ((p1.latitude > p2.latitude) && (p1.longitude > p2.longitude)) {
				startPoint = new LatLng(p1.latitude - width,
						p1.longitude - length);
				endPoint = new LatLng(p2.latitude + width,
						p2.longitude + length);
			} else if ((p1.latitude < p2.latitude)
					&& (p1.longitude > p2.longitude)) {
				startPoint = new LatLng(p1.latitude + width, p1.longitude
						- length);
				endPoint = new LatLng(p2.latitude - width, p2.longitude + length);
			} else if ((p1.latitude > p2.latitude)
					&& (p1.longitude < p2.longitude)) {
				startPoint = new LatLng(p1.latitude - width, p1.longitude
						+ length);
				endPoint = new LatLng(p2.latitude + width,
						p2.longitude - length);
			} else if ((p1.latitude < p2.latitude)
					&& (p1.longitude < p2.longitude)) {
				startPoint = new LatLng(p1.latitude + width, p1.longitude
						+ length);
				endPoint = new LatLng(p2.latitude - width, p2.longitude - length);
			}

			map.addMarker(new MarkerOptions().position(startPoint).icon(
					BitmapDescriptorFactory.fromResource(R.drawable.flag)));
			map.addMarker(new MarkerOptions().position(endPoint).icon(
					BitmapDescriptorFactory.fromResource(R.drawable.flag_end)));
			polygon = map
					.addPolygon(new PolygonOptions().addAll(polygons)
							.fillColor(0).strokeColor(Color.GRAY)
							.strokeWidth(3.0F));
		}
	}

	/**
	 * action and state are sent unchanged as action and STATE, and mode as PTYPE. The checks run
	 * in order, and the first failure shows a toast and returns without sending.
	 */
	void editBox(String action, String state, String mode) {
		if (StringUtil.isNull(startHourEdit.getText().toString())
				|| StringUtil.isNull(startMinuteEdit.getText().toString())) {
			ToastUtils.showTextToast(this, "请输入开始时间");
			return;
		}

		if (StringUtil.isNull(endHourEdit.getText().toString())
				|| StringUtil.isNull(endMinuteEdit.getText().toString())) {
			ToastUtils.showTextToast(this, "请输入结束时间");
			return;
		}

		if (StringUtil.isNull(rangeEdit.getText().toString())) {
			ToastUtils.showTextToast(this, "请输入范围");
			return;
		}

		if (StringUtil.isNull(nameEdit.getText().toString())) {
			ToastUtils.showTextToast(this, "请输入名称");
			return;
		}

		if (StringUtil.isNull(addressView.getText().toString())) {
			ToastUtils.showTextToast(this, "请输入地址");
			return;
		}

		if (dayMask.equals("0000000")) {
			ToastUtils.showTextToast(this, "请选择星期");
			return;
		}

		// Set before the request is built, so failures in the exchange reach handler.
		setErrorHandler(handler);
		try {
			Uoi mUoi = new Uoi("edittheBox");
			mUoi.set("UID", userId);
			mUoi.set("action", action);
			mUoi.set("MNO", LoginSession.getInstance().getMno());
			mUoi.set("PID", boxBean.getPid());
			mUoi.set("LON", longitude);
			mUoi.set("LAT", latitude);
			mUoi.set("ALIAS", nameEdit.getText().toString());

			// Times are turned into seconds since midnight, so 8:30 gives 30600 and 17:45 gives
			// 63900. Hours of 24 or more and minutes of 60 or more are rejected, and the end must
			// be strictly later, so 8:30 to 8:30 fails. Non-numeric text throws inside the try,
			// and the exception is only printed. BTIME and ETIME are sent as typed, for example
			// "8:5".
			if (mode.equals("0")) {
				String startTime = startHourEdit.getText().toString() + ":"
						+ startMinuteEdit.getText().toString();
				long tempStart = Integer.parseInt(startTime.substring(0,
						startTime.indexOf(":")))
						* 60
						* 60
						+ Integer.parseInt(startTime.substring(startTime
								.indexOf(":") + 1)) * 60;

				String endTime = endHourEdit.getText().toString() + ":"
						+ endMinuteEdit.getText().toString();
				long tempEnd = Integer.parseInt(endTime.substring(0,
						endTime.indexOf(":")))
						* 60
						* 60
						+ Integer.parseInt(endTime.substring(endTime
								.indexOf(":") + 1)) * 60;

				if ((Integer.parseInt(startTime.substring(0,
						startTime.indexOf(":")))) >= 24
						|| (Integer.parseInt(endTime.substring(0,
								endTime.indexOf(":")))) >= 24) {
					ToastUtils.showTextToast(this, "时间不正确");
					return;
				}

				if ((Integer.parseInt(startTime.substring(startTime
						.indexOf(":") + 1)) >= 60)
						|| (Integer.parseInt(endTime.substring(endTime
								.indexOf(":") + 1)) >= 60)) {
					ToastUtils.showTextToast(this, "时间不正确");
					return;
				}

				if (tempStart >= tempEnd) {
					ToastUtils.showTextToast(this, "开始时间不能大于结束时间，请重新输入");
					return;
				}

				mUoi.set("BTIME", startTime);
				mUoi.set("ETIME", endTime);
			} else {
				if (StringUtil.isNull(addressView2.getText().toString())) {
					ToastUtils.showTextToast(this, "请输入地址");
					return;
				}
			}

			mUoi.set("PTYPE", mode);
			mUoi.set("SIDELENGTH", rangeEdit.getText().toString());
			mUoi.set("DAY", dayMask);
			mUoi.set("STATE", state);
			// This is the corner string from the most recent buildSquare or buildRectangle, or the
			// one loaded from boxBean. Nothing is redrawn here first.
			mUoi.set("DPOINT", polygonPoints);
			// Shown once every check has passed, as in addBox: a check's return leaves no dialog open.
			showDialog(null);
			sendExchange(this, mUoi);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void addBox(String mType) {
		// Creates a new box through the "addBox" service with the same checks as editBox. Here the
		// time parsing runs before the try, so non-numeric time text throws out of this method.
		if (StringUtil.isNull(startHourEdit.getText().toString())
				|| StringUtil.isNull(startMinuteEdit.getText().toString())) {
			ToastUtils.showTextToast(this, "请输入开始时间");
			return;
		}

		if (StringUtil.isNull(endHourEdit.getText().toString())
				|| StringUtil.isNull(endMinuteEdit.getText().toString())) {
			ToastUtils.showTextToast(this, "请输入结束时间");
			return;
		}

		if (StringUtil.isNull(rangeEdit.getText().toString())) {
			ToastUtils.showTextToast(this, "请输入范围");
			return;
		}

		if (StringUtil.isNull(nameEdit.getText().toString())) {
			ToastUtils.showTextToast(this, "请输入名称");
			return;
		}

		if (StringUtil.isNull(addressView.getText().toString())) {
			ToastUtils.showTextToast(this, "请输入地址");
			return;
		}

		if (dayMask.equals("0000000")) {
			ToastUtils.showTextToast(this, "请选择星期");
			return;
		}

		// These placeholders are never sent, because BTIME and ETIME are set only for type "0".
		String startTime = "0";
		String endTime = "0";
		if (mType.equals("0")) {
			startTime = startHourEdit.getText().toString() + ":"
					+ startMinuteEdit.getText().toString();
			long tempStart = Integer.parseInt(startTime.substring(0,
					startTime.indexOf(":")))
					* 60
					* 60
					+ Integer.parseInt(startTime.substring(startTime
							.indexOf(":") + 1)) * 60;

			endTime = endHourEdit.getText().toString() + ":"
					+ endMinuteEdit.getText().toString();
			long tempEnd = Integer.parseInt(endTime.substring(0,
					endTime.indexOf(":")))
					* 60
					* 60
					+ Integer.parseInt(endTime
							.substring(endTime.indexOf(":") + 1)) * 60;

			if ((Integer.parseInt(startTime.substring(0,
					startTime.indexOf(":")))) >= 24
					|| (Integer.parseInt(endTime.substring(0,
							endTime.indexOf(":")))) >= 24) {
				ToastUtils.showTextToast(this, "时间不正确");
				return;
			}

			if ((Integer.parseInt(startTime
					.substring(startTime.indexOf(":") + 1)) >= 60)
					|| (Integer.parseInt(endTime.substring(endTime
							.indexOf(":") + 1)) >= 60)) {
				ToastUtils.showTextToast(this, "时间不正确");
				return;
			}

			if (tempStart >= tempEnd) {
				ToastUtils.showTextToast(this, "开始时间不能大于结束时间，请重新输入");
				return;
			}
		} else if (StringUtil.isNull(addressView2.getText().toString())) {
			ToastUtils.showTextToast(this, "请输入地址");
			return;
		}

		// Unlike editBox, this request carries no PID, action or STATE.
		showDialog(null);
		setErrorHandler(handler);
		try {
			Uoi mUoi = new Uoi("addBox");
			mUoi.set("MNO", LoginSession.getInstance().getMno());
			mUoi.set("LON", longitude);
			mUoi.set("LAT", latitude);
			mUoi.set("ALIAS", nameEdit.getText().toString());

			if (mType.equals("0")) {
				mUoi.set("BTIME", startTime);
				mUoi.set("ETIME", endTime);
			}

			mUoi.set("PTYPE", mType);
			mUoi.set("DPOINT", polygonPoints);
			mUoi.set("SIDELENGTH", rangeEdit.getText().toString());
			mUoi.set("DAY", dayMask);
			mUoi.set("UID", userId);

			sendExchange(this, mUoi);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the shape from the current fields: a red square around latitude/longitude for pType
	 * "0", otherwise a gray rectangle spanning start and end with flag markers. Each run adds
	 * markers without clearing the earlier ones.
	 */
	final void drawPolygon() {
		if (StringUtil.isNull(rangeEdit.getText().toString())) {
			return;
		}
		// This is the same side-length value buildSquare and buildRectangle take as bounds.
		int radius = Integer.parseInt(rangeEdit.getText().toString().trim());
		// The null check on map guards only the removal; the drawing below assumes map is set.
		if (map != null && polygon != null) {
			polygon.remove();
		}

		if (pType.equals("0")) {
			map.addMarker(new MarkerOptions().position(
					new LatLng(latitude, longitude)).icon(
					BitmapDescriptorFactory.fromResource(R.drawable.marker)));
			polygon = map
					.addPolygon(new PolygonOptions()
							.addAll(buildSquare(
									new LatLng(latitude, longitude), radius))
							.fillColor(0).strokeColor(Color.RED)
							.strokeWidth(3.0F));
		} else {
			map.addMarker(new MarkerOptions().position(
					new LatLng(latitude2, longitude2)).icon(
					BitmapDescriptorFactory.fromResource(R.drawable.flag_end)));
			map.addMarker(new MarkerOptions().position(
					new LatLng(latitude, longitude)).icon(
					BitmapDescriptorFactory.fromResource(R.drawable.flag)));
			// buildRectangle runs twice, first as the null check and then for the list. Both calls
			// set the vertex fields to the same values.
			if (buildRectangle(new LatLng(latitude, longitude), new LatLng(
					latitude2, longitude2), radius) != null) {
				polygon = map
						.addPolygon(new PolygonOptions()
								.addAll(buildRectangle(new LatLng(latitude,
										longitude), new LatLng(latitude2,
										longitude2), radius))
								.fillColor(0).strokeColor(Color.GRAY)
								.strokeWidth(3.0F));
			}
		}
	}

	/**
	 * 加载电子围栏数据
	 */
	private void loadBoxData() {
		// Field mapping: beginTime is the start "H:M", endTime the end "H:M", sideLength the range,
		// alias the name, day the day mask, latitude/longitude the point, points the corners. A time
		// without ":" makes substring(0, -1) throw. Needs dayBoxes, map, polygons and pType set
		// first, which onCreate does.
		String startTime = boxBean.getBeginTime();
		String endTime = boxBean.getEndTime();
		if (pType.equals("0")) { // addBox and editBox send the times for type "0" only
			startHourEdit.setText(startTime.substring(0, startTime.indexOf(":")));
			startMinuteEdit.setText(startTime.substring(startTime.indexOf(":") + 1));
			endHourEdit.setText(endTime.substring(0, endTime.indexOf(":")));
			endMinuteEdit.setText(endTime.substring(endTime.indexOf(":") + 1));
		}
		rangeEdit.setText(boxBean.getSideLength());
		nameEdit.setText(boxBean.getAlias());
		// Puts the cursor after the loaded name.
		nameEdit.setSelection(boxBean.getAlias().length());

		// Character i drives dayBoxes[i], so a day string longer than seven characters throws
		// ArrayIndexOutOfBoundsException.
		dayMask = boxBean.getDay();
		char[] tempC = boxBean.getDay().toCharArray();
		for (int i = 0; i < tempC.length; i++) {
			if (String.valueOf(tempC[i]).equals("1")) {
				dayBoxes[i].setChecked(true);
				dayChars[i] = "1".charAt(0);
			} else {
				dayBoxes[i].setChecked(false);
				dayChars[i] = "0".charAt(0);
			}
		}

		latitude = Double.parseDouble(boxBean.getLatitude());
		longitude = Double.parseDouble(boxBean.getLongitude());
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(
				new LatLng(latitude, longitude), 15.0F));
		// Reused as DPOINT, so saving without a redraw resends the stored corners.
		polygonPoints = boxBean.getPoints();

		if (pType.equals("0")) {
			reverseGeocode(latitude, longitude);

			// The side length read here is what drawRange uses for the road offsets.
			range = Integer.parseInt(boxBean.getSideLength());
			latitude = Double.parseDouble(boxBean.getLatitude());
			longitude = Double.parseDouble(boxBean.getLongitude());

			// The stored corners must hold at least four "lat,lng" parts joined by "?". Fewer
			// parts throw.
			String[] vertexs = boxBean.getPoints().split("\\?");
			vertex1 = vertexs[0];
			vertex2 = vertexs[1];
			vertex3 = vertexs[2];
			vertex4 = vertexs[3];
			String[] vertex1s = vertex1.split(",");
			String[] vertex2s = vertex2.split(",");
			String[] vertex4s = vertex4.split(",");
			String[] vertex3s = vertex3.split(",");

			polygons.add(new LatLng(Double.parseDouble(vertex1s[0]), Double
					.parseDouble(vertex1s[1])));
			polygons.add(new LatLng(Double.parseDouble(vertex2s[0]), Double
					.parseDouble(vertex2s[1])));
			polygons.add(new LatLng(Double.parseDouble(vertex3s[0]), Double
					.parseDouble(vertex3s[1])));
			polygons.add(new LatLng(Double.parseDouble(vertex4s[0]), Double
					.parseDouble(vertex4s[1])));
			// Passes opposite corners 1 and 3. With type "0", drawRange draws from polygons and
			// does not use them.
			drawRange((LatLng) polygons.get(1), (LatLng) polygons.get(3), "0");
		} else {
			range = Integer.parseInt(boxBean.getSideLength());

			String[] vertexs = boxBean.getPoints().split("\\?");
			vertex1 = vertexs[0];
			vertex2 = vertexs[1];
			vertex3 = vertexs[2];
			vertex4 = vertexs[3];
			String[] vertex1s = vertex1.split(",");
			String[] vertex2s = vertex2.split(",");
			String[] vertex4s = vertex4.split(",");
			String[] vertex3s = vertex3.split(",");

			polygons.add(new LatLng(Double.parseDouble(vertex1s[0]), Double
					.parseDouble(vertex1s[1])));
			polygons.add(new LatLng(Double.parseDouble(vertex2s[0]), Double
					.parseDouble(vertex2s[1])));
			polygons.add(new LatLng(Double.parseDouble(vertex3s[0]), Double
					.parseDouble(vertex3s[1])));
			polygons.add(new LatLng(Double.parseDouble(vertex4s[0]), Double
					.parseDouble(vertex4s[1])));

			// The return value is ignored; the result is read back through offsetPoint.
			offsetCorner(new LatLng(latitude, longitude), polygons, range);
			// The start is the stored LAT/LON; the end is the corner opposite the start's, moved in.
			LatLng startPoint = new LatLng(latitude, longitude);
			LatLng endPoint = offsetPoint;

			latitude = startPoint.latitude;
			longitude = startPoint.longitude;
			latitude2 = endPoint.latitude;
			longitude2 = endPoint.longitude;
			// Both geocodes are in flight together, and nothing here fixes which answer arrives
			// first.
			reverseGeocode(startPoint.latitude, startPoint.longitude);
			reverseGeocode(endPoint.latitude, endPoint.longitude);
			// drawPolygon rebuilds the rectangle from start, end and rangeEdit, which replaces
			// polygonPoints with the rebuilt corners.
			drawPolygon();
		}
	}

	/**
	 * Registers this activity as the map's location source, so the map calls activate and
	 * deactivate. It also hides the built-in location and zoom buttons and routes marker taps to
	 * onMarkerClick.
	 */
	private void setupMap() {
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.strokeColor(Color.BLACK);
		myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));
		myLocationStyle.strokeWidth(0.1F);
		map.setMyLocationStyle(myLocationStyle);
		map.setMyLocationRotateAngle(180.0F);
		map.setLocationSource(this);
		map.getUiSettings().setMyLocationButtonEnabled(false);
		map.getUiSettings().setZoomControlsEnabled(false);
		map.setMyLocationEnabled(true);
		map.setOnMarkerClickListener(this);
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		// Location updates start only for flag "0". They use provider "lbs", at most every 2000 ms
		// or 10 m, and an existing manager is reused. When editing, points therefore gets no
		// location entry.
		if (flag.equals("0")) {
			locationListener = listener;
			System.out.println("======activate=======");
			if (locationManager == null) {
				locationManager = LocationManagerProxy.getInstance(this);
				locationManager.requestLocationUpdates("lbs", 2000L, 10.0F,
						this);
			}
		}
	}

	/**
	 * Searches addressName within city, with an empty category, at most 10 results per page. The
	 * results arrive asynchronously in onPoiSearched, and city stays null until the first location
	 * fix.
	 */
	protected void searchPoi() {
		poiQuery = new PoiSearch.Query(addressName, "", city);
		poiQuery.setPageSize(10);
		poiSearch = new PoiSearch(this, poiQuery);
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();
	}

	@Override
	public void callbackByExchange(Uoi mUoi, Uoo mUoo) {
		System.out.println("=====uoo========>>" + mUoo.oForm.toString());
		try {
			if (mUoo.iCode > 0) {
				if (mUoi.sService.equals("addBox")) {
					String response = mUoo.getString("MSG");
					if (response.equals("1")) {
						setResult(1);
						FenceaddActivity.this.finish();
					} else {
						ToastUtils.showTextToast(this, response);
					}
					dismissDialog();
				} else if (mUoi.sService.equals("edittheBox")) {
					String response = mUoo.getString("MSG");
					if (response.equals("1")) {
						ToastUtils.showTextToast(this, "修改成功");
						setResult(1);
						FenceaddActivity.this.finish();
					} else if (response.equals("-1")) {
						ToastUtils.showTextToast(this, "修改失败");
					} else {
						ToastUtils.showTextToast(this, response);
					}
					dismissDialog();
				}
				dismissDialog();
			}
			dismissDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void deactivate() {
		// Called by the map and by onPause. Nulling locationManager lets the next activate create
		// a fresh one.
		locationListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch is on resultCode, not requestCode. Result 1 carries "address_name", which
		// starts a new POI search.
		switch (resultCode) {
		case 1:
			addressName = data.getStringExtra("address_name");
			if (markerType.equals("0")) {
				searchPoi();
			} else {
				searchPoi();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fence_add);
		backButton = (ImageButton) findViewById(R.id.btn_back);
		confirmButton = (ImageButton) findViewById(R.id.btn_save);
		titleView = (TextView) findViewById(R.id.map_title);
		submitButton = (Button) findViewById(R.id.btn_submit);
		topLayout = (RelativeLayout) findViewById(R.id.forgetwd_title_rl);
		bottomLayout = ((LinearLayout) findViewById(R.id.btn_zone));
		nameEdit = ((EditText) findViewById(R.id.et_name));
		startHourEdit = ((EditText) findViewById(R.id.et_startHour));
		startMinuteEdit = ((EditText) findViewById(R.id.et_startMinuteEdit));
		endHourEdit = ((EditText) findViewById(R.id.et_endHour));
		endMinuteEdit = ((EditText) findViewById(R.id.et_endminite));
		addressView = ((TextView) findViewById(R.id.tv_address));
		rangeEdit = ((EditText) findViewById(R.id.et_range));
		addressView2 = ((TextView) findViewById(R.id.tv_location));
		iconView = ((ImageView) findViewById(R.id.imv_iconType));
		roadLayout = ((RelativeLayout) findViewById(R.id.lay_location));
		fenceLayout = ((RelativeLayout) findViewById(R.id.lay_address));
		addressLabelView = ((TextView) findViewById(R.id.tv_addressLabel));
		dayBoxes[0] = ((CheckBox) findViewById(R.id.dcb_day1));
		dayBoxes[1] = ((CheckBox) findViewById(R.id.dcb_day2));
		dayBoxes[2] = ((CheckBox) findViewById(R.id.dcb_day3));
		dayBoxes[3] = ((CheckBox) findViewById(R.id.dcb_day4));
		dayBoxes[4] = ((CheckBox) findViewById(R.id.dcb_day5));
		dayBoxes[5] = ((CheckBox) findViewById(R.id.dcb_day6));
		dayBoxes[6] = ((CheckBox) findViewById(R.id.dcb_day7));
		drawer = ((MultiDirectionSlidingDrawer) findViewById(R.id.drawer));
		mapView = ((MapView) findViewById(R.id.map));
		mapView.onCreate(savedInstanceState);
		// pType and flag must be present in the intent, because equals is later called on both.
		pType = getIntent().getStringExtra("pType");
		flag = getIntent().getStringExtra("flag");
		if (map == null) {
			map = mapView.getMap();
			setupMap();
		}
		drawer.open();
		backButton.setImageResource(R.drawable.back_icon);
		userId = getIntent().getStringExtra("uId");
		points = new ArrayList();
		polygons = new ArrayList();
		// Runs after dayBoxes, map and polygons exist, which loadBoxData needs.
		if (flag.equals("1")) {
			boxBean = new Article();
			boxBean = (Article) getIntent().getSerializableExtra("boxBean");
			loadBoxData();
		}
		// pType picks the title and which address row is visible. Any value other than "0" or "1"
		// leaves the layout defaults.
		if (pType.equals("0")) {
			titleView.setText("电子围栏");
			fenceLayout.setVisibility(View.VISIBLE);
			roadLayout.setVisibility(View.GONE);
			addressLabelView.setText("地址");
		} else if (pType.equals("1")) {
			titleView.setText("陌生路段");
			fenceLayout.setVisibility(View.GONE);
			roadLayout.setVisibility(View.VISIBLE);
			addressLabelView.setText("地址1");
			iconView.setBackgroundResource(R.drawable.flag);
		}
		rangeEdit.addTextChangedListener(new FenceInputWatcher(this));
		rangeEdit.setSelectAllOnFocus(true);
		rangeEdit.setSelection(rangeEdit.getText().length());
		// All five views share one listener class.
		confirmButton.setOnClickListener(new FenceaddClickListener(this));
		submitButton.setOnClickListener(new FenceaddClickListener(this));
		addressView.setOnClickListener(new FenceaddClickListener(this));
		addressView2.setOnClickListener(new FenceaddClickListener(this));
		backButton.setOnClickListener(new FenceaddClickListener(this));
		for (int i = 0; i < dayBoxes.length; i++) {
			dayBoxes[i].setOnCheckedChangeListener(new FenceWeekdayListener(
					this));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Forwarding moves the map's own-location dot. city and addressName are refreshed on every
		// fix, so a later searchPoi uses the latest values.
		if ((locationListener != null) && (location != null)) {
			locationListener.onLocationChanged(location);
			if (isShow == 0) {
				points.add(new LatLng(location.getLatitude(), location
						.getLongitude()));
				isShow += 1;
			}
			city = location.getCity();
			Bundle bundle = location.getExtras();
			if (bundle != null) {
				addressName = bundle.getString("desc");
			}
			System.out.println("=====Lat=====>>" + location.getLatitude()
					+ "====Lng======>>" + location.getLongitude());
			// Keeps the location arrow in line with the camera bearing, replacing the 180 set in
			// setupMap.
			float bearing = map.getCameraPosition().bearing;
			map.setMyLocationRotateAngle(bearing);
		}
	}

	/**
	 * 点击覆盖物
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		// Clearing removes every marker and the polygon. The other points are redrawn as plain
		// markers, and the tapped point gets the marker or flag icon. Matching uses exact LatLng
		// equality.
		map.clear();
		for (int i = 0; i < points.size(); i++) {
			if (!marker.getPosition().equals(points.get(i))) {
				this.map.addMarker(new MarkerOptions().position((LatLng) this.points
						.get(i)));
			}
		}

		for (int i = 0; i < points.size(); i++) {
			if (marker.getPosition().equals(points.get(i))) {
				if (pType.equals("0")) {
					map.addMarker(new MarkerOptions().position(
							(LatLng) points.get(i)).icon(
							BitmapDescriptorFactory
									.fromResource(R.drawable.marker)));
				} else {
					if (markerType.equals("0")) {
						map.addMarker(new MarkerOptions().position(
								(LatLng) points.get(i)).icon(
								BitmapDescriptorFactory
										.fromResource(R.drawable.flag)));
					} else {
						map.addMarker(new MarkerOptions().position(
								(LatLng) points.get(i)).icon(
								BitmapDescriptorFactory
										.fromResource(R.drawable.flag_end)));
					}
				}

				// markerType "0" or "2" moves the start, and any other value moves the end. For
				// the road, the opposite end's flag is redrawn because the clear removed it.
				if (markerType.equals("0") || markerType.equals("2")) {
					latitude = ((LatLng) points.get(i)).latitude;
					longitude = ((LatLng) points.get(i)).longitude;
				} else {
					latitude2 = ((LatLng) points.get(i)).latitude;
					longitude2 = ((LatLng) points.get(i)).longitude;
				}

				if (pType.equals("1")) {
					if (markerType.equals("0")) {
						map.addMarker(new MarkerOptions().position(
								new LatLng(latitude2, longitude2)).icon(
								BitmapDescriptorFactory
										.fromResource(R.drawable.flag_end)));
					} else {
						map.addMarker(new MarkerOptions().position(
								new LatLng(latitude, longitude)).icon(
								BitmapDescriptorFactory
										.fromResource(R.drawable.flag)));
					}
				}
			}
		}

		if (pType.equals("1")) {
			reverseGeocode(marker.getPosition().latitude, marker.getPosition().longitude);
			// A coordinate of exactly 0.0 is taken as not chosen yet. All four must be set and the
			// range positive before the rectangle is redrawn.
			if ((latitude != 0.0D) && (longitude != 0.0D)
					&& (latitude2 != 0.0D) && (longitude2 != 0.0D)
					&& (!StringUtil.isNull(rangeEdit.getText().toString()))
					&& (Integer.parseInt(rangeEdit.getText().toString()) > 0)) {
				drawPolygon();
			}
		} else {
			if ((latitude != 0.0D) && (longitude != 0.0D)) {
				drawPolygon();
			}
			// Geocodes latitude/longitude, which match the tapped marker only when it was one of
			// points.
			reverseGeocode(latitude, longitude);
		}
		marker.hideInfoWindow();
		// Returning true marks the tap as handled.
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
		// Also stops location updates while the activity is paused.
		deactivate();
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail result, int resultCode) {
	}

	/**
	 * 兴趣点搜索回调
	 */
	@Override
	public void onPoiSearched(PoiResult result, int resultCode) {
		// Only resultCode 0 is handled, and only when the result belongs to the current poiQuery.
		if (resultCode == 0) {
			if ((result != null) && (result.getQuery() != null)
					&& (result.getQuery().equals(poiQuery))) {
				poiResult = result;
				List pois = poiResult.getPois();
				List suggestionCities = poiResult
						.getSearchSuggestionCitys();
				if (pois == null) {
					ToastUtils.showTextToast(this, "搜索不到您查找的位置");
				} else if ((pois != null) && (pois.size() > 0)) {
					// points is replaced by the POI positions, each parsed from
					// LatLonPoint.toString as "lat,lon".
					points.clear();
					for (int i = 0; i < pois.size(); i++) {
						PoiItem mPoi = (PoiItem) pois.get(i);
						String tempLAT = mPoi.getLatLonPoint().toString();
						String[] temp = tempLAT.split(",");
						double lat = Double.parseDouble(temp[0]);
						double lon = Double.parseDouble(temp[1]);
						points.add(new LatLng(lat, lon));
					}
					map.clear();
					if (pType.equals("1")) {
						// For markerType "0" the first POI becomes the start and the end flag is
						// redrawn; otherwise the first POI becomes the end and the start flag is
						// redrawn. The camera then centers on the moved point.
						if (markerType.equals("0")) {
							map.addMarker(new MarkerOptions()
									.position(new LatLng(latitude2, longitude2))
									.icon(BitmapDescriptorFactory
											.fromResource(R.drawable.flag_end)));
							latitude = ((LatLng) points.get(0)).latitude;
							longitude = ((LatLng) points.get(0)).longitude;
							for (int i = 0; i < points.size(); i++) {
								if (!new LatLng(latitude, longitude)
										.equals(points.get(i))) {
									map.addMarker(new MarkerOptions()
											.position((LatLng) points.get(i)));
								} else {
									map.addMarker(new MarkerOptions().position(
											new LatLng(latitude, longitude))
											.icon(BitmapDescriptorFactory
													.fromResource(R.drawable.flag)));
								}
							}
							reverseGeocode(latitude, longitude);
							map.moveCamera(CameraUpdateFactory
									.changeLatLng(new LatLng(latitude,
											longitude)));
						} else {
							latitude2 = ((LatLng) points.get(0)).latitude;
							longitude2 = ((LatLng) points.get(0)).longitude;
							map.addMarker(new MarkerOptions().position(
									new LatLng(latitude, longitude)).icon(
									BitmapDescriptorFactory
											.fromResource(R.drawable.flag)));
							for (int i = 0; i < points.size(); i++) {
								if (!new LatLng(latitude2, longitude2)
										.equals(points.get(i))) {
									map.addMarker(new MarkerOptions()
											.position((LatLng) points.get(i)));
								} else {
									map.addMarker(new MarkerOptions()
											.position(
													new LatLng(latitude2,
															longitude2))
											.icon(BitmapDescriptorFactory
													.fromResource(R.drawable.flag_end)));
								}
							}
							reverseGeocode(latitude2, longitude2);
							map.moveCamera(CameraUpdateFactory
									.changeLatLng(new LatLng(latitude2,
											longitude2)));
						}
						if ((latitude != 0.0D) && (longitude != 0.0D)
								&& (latitude2 != 0.0D) && (longitude2 != 0.0D)
								&& (!StringUtil.isNull(rangeEdit.getText()
										.toString()))
								&& (Integer.parseInt(rangeEdit.getText()
										.toString()) > 0)) {
							drawPolygon();
						}
					} else {
						// For the fence, the first POI becomes the center and is drawn with the
						// marker icon, while the others stay plain.
						latitude = ((LatLng) points.get(0)).latitude;
						longitude = ((LatLng) points.get(0)).longitude;
						for (int i = 0; i < points.size(); i++) {
							if (!new LatLng(latitude, longitude)
									.equals(points.get(i))) {
								map.addMarker(new MarkerOptions()
										.position((LatLng) points.get(i)));
							} else {
								map.addMarker(new MarkerOptions().position(
										new LatLng(latitude, longitude)).icon(
										BitmapDescriptorFactory
												.fromResource(R.drawable.marker)));
							}
						}
						reverseGeocode(latitude, longitude);
						map.moveCamera(CameraUpdateFactory
								.changeLatLng(new LatLng(latitude, longitude)));
						if ((latitude != 0.0D) && (longitude != 0.0D)
								&& (!StringUtil.isNull(rangeEdit.getText()
										.toString()))
								&& (Integer.parseInt(rangeEdit.getText()
										.toString()) > 0)) {
							drawPolygon();
						}
					}
				} else if (suggestionCities != null) {
					suggestionCities.size();
				}
			}
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	/**
	 * Forwarding lets the map view keep its own state across recreation.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
