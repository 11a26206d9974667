/*
 * Shows a tracked device on an AMap map and keeps a server exchange going to locate it, follow it
 * live, or replay its history. onCreateView sets up the views and the map, then sends either a
 * "reSetMember" request followed by "listUnit", or "listUnit" straight away. The "listUnit" reply
 * fills the device and fence lists, picks the current device and, on the first load only, asks for
 * a live position through "tracking". Later "tracking", "track" and "getHistory" replies add to
 * the parallel trackPoints and traceRecords lists and redraw the map through drawTrace. The mode
 * lives in trackingState, the toggle button's text ("追踪" or "停止"), retryCount and autoStop, and
 * helper threads read autoStop to decide when to stop.
 */
package com.lanlalor.qdodo.activity.map;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.solsalio.android.engine.Uoi;
import com.solsalio.android.engine.Uoo;
import com.juts.framework.vo.DataSet;
import com.juts.framework.vo.Row;
import com.teltetra.common.utils.DateUtils;
import com.teltetra.common.utils.StringUtil;
import com.teltetra.common.utils.ToastUtils;
import com.teltetra.fg.FragmentStack;
import com.teltetra.fg.ICallListener;
import com.lanlalor.qdodo.JsonRequestFragment;
import com.lanlalor.qdodo.QdodoApplication;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.ResponseCallback;
import com.lanlalor.qdodo.activity.MainActivity;
import com.lanlalor.qdodo.exchange.LoginService;
import com.lanlalor.qdodo.model.Article;
import com.lanlalor.qdodo.model.ContactInfo;
import com.lanlalor.qdodo.model.LoginSession;
import com.lanlalor.qdodo.model.Playlist;
import com.lanlalor.qdodo.util.AppUtil;
import com.lanlalor.qdodo.viewbase.ActionMenuPopup;
import com.lanlalor.qdodo.viewbase.HistoryPopup;
import com.lanlalor.qdodo.viewbase.ListPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TrackingFragment extends JsonRequestFragment
		implements AMapLocationListener, InfoWindowAdapter, OnMapClickListener, OnMarkerClickListener,
		LocationSource, ResponseCallback
{

	/**
	 * Read from the hosting activity's intent extra "type" in initViews.
	 */
	private String intentType;

	private MapView mapView;

	/**
	 * Taken from mapView in onCreateView. All markers, lines and polygons are drawn through it,
	 * and drawTrace clears it before each redraw.
	 */
	AMap aMap;
	/**
	 * Set to null in deactivate. activate does not store the listener it receives.
	 */
	private LocationSource.OnLocationChangedListener locationChangedListener;
	/**
	 * Released in deactivate only when it is non-null, then reset to null.
	 */
	private LocationManagerProxy locationManager;

	/**
	 * LatLng points kept in step with traceRecords: every path in this class adds to or clears
	 * both lists together, so index i in each describes the same fix.
	 */
	private ArrayList trackPoints;

	/**
	 * ContactInfo entries holding the string coordinates, the out flag, the time and the total
	 * mileage for each point in trackPoints.
	 */
	ArrayList traceRecords;

	/**
	 * Every fence row from the latest "listUnit" reply, before the rows are attached to their
	 * devices by UID.
	 */
	private ArrayList fences;

	/**
	 * corner1 to corner4 hold the four "?"-separated pairs of the fence that drawFence handled
	 * last.
	 */
	private String corner1;

	private String corner2;

	private String corner3;

	private String corner4;

	View rootView;

	/**
	 * Sent as the action in tracking follow-ups, reported to the listener as code 3, and used to
	 * choose between modeLabelA ("002") and modeLabelB.
	 */
	String typeCode = "002";
	/**
	 * Set to true whenever a tracking run ends, and to false when one starts in handleFirstPoint.
	 * The send threads read it through isAutoStop.
	 */
	boolean autoStop = false;
	/**
	 * Cleared on every successful "tracking" reply. When it is true, a "track" reply with MSG "1"
	 * sends a new "tracking" request instead of starting RepeatSendThread.
	 */
	boolean needsReport = false;
	/**
	 * UID of the selected device, sent with "tracking" and "track" requests. refreshDeviceView
	 * falls back to the first device when it is null or no longer listed.
	 */
	String deviceUid = null;
	/**
	 * latitude and longitude are overwritten with the centre of each fence that drawFence parses.
	 */
	private double latitude;

	private double longitude;

	/**
	 * offsetLatitude and offsetLongitude keep the result of calculateOffsetPoint for the last open
	 * fence whose point type is not "0".
	 */
	private double offsetLatitude;

	private double offsetLongitude;

	/**
	 * Today's date formatted by DateUtils when the views are built. It is only logged.
	 */
	String today;

	/**
	 * Created on the first call to reverseGeocode and reused afterwards, with one
	 * AddressSearchListener bound to this fragment.
	 */
	GeocodeSearch geocodeSearch;

	/**
	 * Stays true until a "tracking" reply arrives with MSG "1". While it is true, sendTracking
	 * shows the "正在开启设备" dialog and replies show the device-opened toast.
	 */
	boolean deviceOpening = true;
	/**
	 * When true, the next "track" reply with MSG "1" is dropped once and the flag is cleared.
	 */
	boolean skipNextResult = false;

	TextView dateView, modeLabelA, modeLabelB;

	ImageButton menuButton;

	/**
	 * historyButton is bound to btn_tracking and locateButton to btn_history. Both are disabled
	 * while tracking runs.
	 */
	Button historyButton, locateButton, toggleButton;

	/**
	 * Last result of calculateOffsetPoint. It is returned unchanged when no branch there matches,
	 * so it can hold an earlier value, or null before the first match.
	 */
	private LatLng offsetPoint;

	private LinearLayout containerLayout;

	ListPopup devicePicker;

	HistoryPopup historyPopup;

	ActionMenuPopup settingsPopup;

	/**
	 * Device chooser, visible only when more than one device is listed.
	 */
	private TextView deviceSelector;

	TextView deviceNameView;

	RelativeLayout timeLayout, dateLayout;

	RelativeLayout infoLayout, emptyLayout;

	/**
	 * Shown by refreshDeviceView when the device list is empty.
	 */
	private LinearLayout noDeviceLayout;

	private Button addDeviceButton;

	/**
	 * Binds the views and wires the listeners. The lists are created only when they are null, so
	 * lists built earlier by this fragment instance survive when its view is inflated again.
	 */
	private void initViews(Bundle savedInstanceState)
	{

		deviceNameView = (TextView) rootView.findViewById(R.id.txt_title);
		dateView = (TextView) rootView.findViewById(R.id.txt_date);
		deviceSelector = (TextView) rootView.findViewById(R.id.txt_label_device);
		modeLabelA = (TextView) rootView.findViewById(R.id.txt_label_left);
		modeLabelB = (TextView) rootView.findViewById(R.id.txt_label_right);
		menuButton = (ImageButton) rootView.findViewById(R.id.btn_menu);
		addDeviceButton = (Button) rootView.findViewById(R.id.btn_add_device);
		historyButton = (Button) rootView.findViewById(R.id.btn_tracking);
		locateButton = (Button) rootView.findViewById(R.id.btn_history);
		toggleButton = (Button) rootView.findViewById(R.id.btn_toggle);
		containerLayout = (LinearLayout) rootView.findViewById(R.id.container);
		infoLayout = (RelativeLayout) rootView.findViewById(R.id.info_layout);
		noDeviceLayout = (LinearLayout) rootView.findViewById(R.id.no_device_layout);
		dateLayout = (RelativeLayout)rootView.findViewById(R.id.date_layout);
		timeLayout = (RelativeLayout)rootView.findViewById(R.id.time_layout);

		dateView.setVisibility(View.GONE);
		today = DateUtils.formatDate(Calendar.getInstance().getTime());
		Log.e("", "------time-------------" + today);
		dateView.setText("今天");

		// getActivity() must be non-null here, which holds while the view is being created.
		intentType = getActivity().getIntent().getStringExtra("type");

		if (trackPoints == null)
		{
			trackPoints = new ArrayList();
		}
		if (traceRecords == null)
		{
			traceRecords = new ArrayList();
		}

		// devices must exist before devicePicker is built below, because the popup is given this
		// list object and onSuccess later refills it with clear and add rather than replacing it.
		if (devices == null)
		{
			devices = new ArrayList();
		}
		if (fences == null)
		{
			fences = new ArrayList();
		}
		
		// The locate mode starts selected.
		locateButton.setSelected(true);

		// Each control gets its own ControlClickListener bound to this fragment. The three mode
		// buttons get ModeClickListener instead.
		menuButton.setOnClickListener(new ControlClickListener(this));
		deviceNameView.setOnClickListener(new ControlClickListener(this));
		addDeviceButton.setOnClickListener(new ControlClickListener(this));
		noDeviceLayout.setOnClickListener(new ControlClickListener(this));
		deviceSelector.setOnClickListener(new ControlClickListener(this));

		locateButton.setOnClickListener(new ModeClickListener(this));
		toggleButton.setOnClickListener(new ModeClickListener(this));
		historyButton.setOnClickListener(new ModeClickListener(this));

		devicePicker = new ListPopup(getActivity(), new ControlClickListener(this), devices);

		historyPopup = new HistoryPopup(getActivity(), new ControlClickListener(this));

		settingsPopup = new ActionMenuPopup(getActivity(), new ControlClickListener(this));

	}

	/**
	 * Markers added by the latest drawTrace call. onCreateView checks it for null to decide
	 * whether to redraw lastPoint.
	 */
	ArrayList markers;

	/**
	 * Index into devices of the selected device. refreshDeviceView sets it only when deviceUid was
	 * already set; otherwise it is left as it was.
	 */
	int currentIndex = 0;

	/**
	 * True only for the first onCreateView of this instance, which starts the "reSetMember" then
	 * "listUnit" chain.
	 */
	private boolean needsReset = true;
	/**
	 * Cleared after the first "listUnit" reply, so only that reply triggers the initial
	 * live-location request.
	 */
	private boolean firstLoad = true;

	// 以离设备最近的围栏角为准，求其对角外偏移 distance 后的点
	private LatLng calculateOffsetPoint(LatLng m1, List<LatLng> list, int distance)
	{
		// A linear scan finds the nearest corner, and ties keep the earlier index. The list needs
		// at least four entries, because the opposite index can reach 3; an empty list throws on
		// list.get(0).
		double shortDis = 0;
		int index = 0;
		for (int i = 0; i < list.size(); i++)
		{
			double distance_1 = AMapUtils.calculateLineDistance(m1, list.get(i));
			if (i == 0)
			{
				index = i;
				shortDis = distance_1;
			}
			else
			{
				if (shortDis > distance_1)
				{
					index = i;
					shortDis = distance_1;
				}
			}
		}
		LatLng nearestCorner = list.get(index);
		// Separate factors for each axis multiply distance to give the shifts ch_lat and ch_lon
		// that are applied to the opposite corner.
		double lon = 0.0090138813773211;
		double lat = 0.009009009009009009;
		double ch_lon = distance * lon;
		double ch_lat = distance * lat;
		int cons_index;
		// Corners pair 0 with 2, 1 with 3, 3 with 1, and 2 (through the default case) with 0.
		switch (index)
		{
			case 0:
				cons_index = 2;
				break;
			case 1:
				cons_index = 3;
				break;
			case 3:
				cons_index = 1;
				break;
			default:
				cons_index = 0;
				break;
		}
		LatLng oppositeCorner = list.get(cons_index);
		// Each shift takes the sign of nearest minus opposite. For example, with nearest (1.0,
		// 1.0), opposite (0.0, 0.0) and distance 2, the result is about (0.018018, 0.018028). If
		// the two corners share a latitude or a longitude, no branch matches.
		if ((nearestCorner.latitude > oppositeCorner.latitude) && (nearestCorner.longitude > oppositeCorner.longitude))
		{
			offsetPoint = new LatLng(list.get(cons_index).latitude + ch_lat, list.get(cons_index).longitude + ch_lon);

		}
		else if ((nearestCorner.latitude < oppositeCorner.latitude) && (nearestCorner.longitude > oppositeCorner.longitude))
		{
			offsetPoint = new LatLng(list.get(cons_index).latitude - ch_lat, list.get(cons_index).longitude + ch_lon);

		}
		else if ((nearestCorner.latitude > oppositeCorner.latitude) && (nearestCorner.longitude < oppositeCorner.longitude))
		{
			offsetPoint = new LatLng(list.get(cons_index).latitude + ch_lat, list.get(cons_index).longitude - ch_lon);

		}
		else if ((nearestCorner.latitude < oppositeCorner.latitude) && (nearestCorner.longitude < oppositeCorner.longitude))
		{
			offsetPoint = new LatLng(list.get(cons_index).latitude - ch_lat, list.get(cons_index).longitude - ch_lon);
		}

		return offsetPoint;
	}

	/**
	 * Starts an asynchronous reverse geocode with a 10-unit radius in AMAP coordinates, and
	 * AddressSearchListener receives the result. It does nothing while the fragment is detached.
	 */
	private void reverseGeocode(final double lat, final double lon)
	{
		if (getActivity() != null)
		{
			if (geocodeSearch == null)
			{
				geocodeSearch = new GeocodeSearch(getActivity());
				geocodeSearch.setOnGeocodeSearchListener(new AddressSearchListener(this));
			}

			LatLonPoint latLonPoint = new LatLonPoint(lat, lon);
			RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 10F, GeocodeSearch.AMAP);
			geocodeSearch.getFromLocationAsyn(query);
		}
	}

	/**
	 * Draws one fence of the current device. Fences of point type "0" are drawn only when the flag
	 * AppUtil.toFlag derives from getDay is "1": as a solid red polygon inside their time window
	 * and as a dashed red outline outside it. Other types are drawn as a gray polygon when the
	 * flag is "1", and their offset corner is also computed.
	 */
	void drawFence(Article m)
	{
		String Lat = m.getLatitude();
		String Lon = m.getLongitude();
		String isOpen = AppUtil.toFlag(m.getDay());

		latitude = Double.parseDouble(Lat);
		longitude = Double.parseDouble(Lon);
		// The parse makes a side length that is not an integer throw before anything is drawn.
		int sidelength = Integer.parseInt(m.getSideLength());

		String day = m.getPointType();
		if (day.equals("0"))
		{
			if (isOpen.equals("1"))
			{
				long start_time;
				String btime = m.getBeginTime();
				// Times in "H:mm" form become seconds since midnight, so "08:30" gives
				// 8*3600+30*60 = 30600.
				start_time = Integer.parseInt(btime.substring(0, btime.indexOf(":"))) * 3600
						+ Integer.parseInt(btime.substring(btime.indexOf(":") + 1)) * 60;

				long over_time;

				String etime = m.getEndTime();
				over_time = Integer.parseInt(etime.substring(0, etime.indexOf(":"))) * 3600
						+ Integer.parseInt(etime.substring(etime.indexOf(":") + 1)) * 60;

				Calendar c = Calendar.getInstance();
				SimpleDateFormat f = new SimpleDateFormat("HH:mm");
				// The current time is formatted as "HH:mm" and converted the same way, so 14:05
				// gives 50700. The checks below are strict: the start minute itself is outside the
				// window, and an end earlier than the start never matches.
				long t = Integer.parseInt(f.format(c.getTime()).substring(0, f.format(c.getTime()).indexOf(":"))) * 3600
						+ Integer.parseInt(f.format(c.getTime()).substring(f.format(c.getTime()).indexOf(":") + 1))
								* 60;

				if (t > start_time && t < over_time)
				{
					String ct = m.getPoints();

					// points holds four "a,b" pairs separated by "?", read as latitude then
					// longitude. Fewer than four pairs throws ArrayIndexOutOfBoundsException.
					String[] array = ct.split("\\?");

					corner1 = array[0];
					corner2 = array[1];
					corner3 = array[2];
					corner4 = array[3];
					String[] s1 = corner1.split(",");
					String[] s2 = corner2.split(",");
					String[] s4 = corner4.split(",");
					String[] s3 = corner3.split(",");

					// Polygon vertices follow the stored order, corner 1 to corner 4.
					LatLng l5 = new LatLng(Double.parseDouble(s1[0]), Double.parseDouble(s1[1]));
					LatLng l6 = new LatLng(Double.parseDouble(s2[0]), Double.parseDouble(s2[1]));
					LatLng l7 = new LatLng(Double.parseDouble(s3[0]), Double.parseDouble(s3[1]));
					LatLng l8 = new LatLng(Double.parseDouble(s4[0]), Double.parseDouble(s4[1]));

					List<LatLng> list = new ArrayList<LatLng>();
					list.add(l5);
					list.add(l6);
					list.add(l7);
					list.add(l8);
					aMap.addPolygon(new PolygonOptions().addAll(list).fillColor(Color.TRANSPARENT).strokeColor(0xFFFF0000)
							.strokeWidth(3));
				}
				else
				{
					String ct = m.getPoints();

					String[] array = ct.split("\\?");

					corner1 = array[0];
					corner2 = array[1];
					corner3 = array[2];
					corner4 = array[3];
					String[] s1 = corner1.split(",");
					String[] s2 = corner2.split(",");
					String[] s4 = corner4.split(",");
					String[] s3 = corner3.split(",");

					/** 线有闭合效果 **/
					LatLng l1 = new LatLng(Double.parseDouble(s1[0]), Double.parseDouble(s1[1]));
					LatLng l2 = new LatLng(Double.parseDouble(s4[0]), Double.parseDouble(s4[1]));
					LatLng l3 = new LatLng(Double.parseDouble(s3[0]), Double.parseDouble(s3[1]));
					LatLng l4 = new LatLng(Double.parseDouble(s2[0]), Double.parseDouble(s2[1]));
					LatLng l5 = new LatLng(Double.parseDouble(s1[0]), Double.parseDouble(s1[1]));
					aMap.addPolyline(new PolylineOptions().add(l1, l2, l3, l4, l5).width(5).setDottedLine(true)
							.geodesic(true).color(0xFFFF0000));
				}
			}
		}
		else
		{
			if (isOpen.equals("1"))
			{
				String ct = m.getPoints();

				String[] array = ct.split("\\?");

				corner1 = array[0];
				corner2 = array[1];
				corner3 = array[2];
				corner4 = array[3];
				String[] s1 = corner1.split(",");
				String[] s2 = corner2.split(",");
				String[] s4 = corner4.split(",");
				String[] s3 = corner3.split(",");

				LatLng l5 = new LatLng(Double.parseDouble(s1[0]), Double.parseDouble(s1[1]));
				LatLng l6 = new LatLng(Double.parseDouble(s2[0]), Double.parseDouble(s2[1]));
				LatLng l7 = new LatLng(Double.parseDouble(s3[0]), Double.parseDouble(s3[1]));
				LatLng l8 = new LatLng(Double.parseDouble(s4[0]), Double.parseDouble(s4[1]));

				List<LatLng> list = new ArrayList<LatLng>();
				list.add(l5);
				list.add(l6);
				list.add(l7);
				list.add(l8);

				// getSideLength must be an integer string, or NumberFormatException is thrown. The
				// computed corner is kept in offsetLatitude and offsetLongitude; only the outline
				// is drawn.
				int count = Integer.parseInt(  m.getSideLength());
				latitude = Double.parseDouble(m.getLatitude());
				longitude = Double.parseDouble(m.getLongitude());
				LatLng t = calculateOffsetPoint(new LatLng(latitude, longitude), list, count);
				offsetLatitude = t.latitude;
				offsetLongitude = t.longitude;
				aMap.addPolygon(new PolygonOptions().addAll(list).fillColor(Color.TRANSPARENT).strokeColor(Color.GRAY)
						.strokeWidth(3));
			}
		}
	}

	/**
	 * Sends a "tracking" request for deviceUid, only when at least one device is listed. Each
	 * dialog condition that matches calls showDialog in turn, and the toggle button's text tells
	 * starting ("追踪") from ending ("停止"). Exceptions are printed and swallowed, and requestCount
	 * rises only when sendRequest returns normally.
	 */
	final void sendTracking(String action, String time, String cis, Article fence, int status)
	{
		if (devices.size() != 0)
		{
			if (status == 1)
			{
				showDialog(null);
			}
			if (deviceOpening)
			{
				showDialog("正在开启设备");
			}
			if (trackingState.equals("1") && toggleButton.getText().toString().equals("追踪"))
			{
				showDialog("正在开启追踪，请稍等...");
			}
			else if (trackingState.equals("1") && toggleButton.getText().toString().equals("停止"))
			{
				showDialog("结束追踪");
			}
			try
			{
				Uoi uoi = new Uoi("tracking");
				uoi.set("MNO", LoginSession.getInstance().getMno());
				uoi.set("UID", deviceUid);
				uoi.set("action", action);
				uoi.set("time", time);
				uoi.set("cis", cis);
				// "type" is always "3" for this service, and "points" is added only when a fence
				// is given.
				uoi.set("type", "3");
				if (fence != null)
				{
					uoi.set("points", fence.getPoints());
				}
				sendRequest(this, uoi);
				requestCount++;

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sends a "track" request carrying startTime from the latest successful "tracking" reply and
	 * totalCount as "cis". over adds "isover" = "1".
	 */
	void sendTrackUpdate(String time, boolean over, Article fence)
	{
		Log.e("", "position==============" + requestCount + "  total:" + totalCount + "==traceIndex=" + retryCount);
		try
		{
			Uoi uoi = new Uoi("track");
			uoi.set("MNO", LoginSession.getInstance().getMno());
			uoi.set("UID", deviceUid);
			uoi.set("time", time);
			uoi.set("start", startTime);
			uoi.set("cis", "" + totalCount);
			if (over)
			{
				uoi.set("isover", "1");
			}
			if (fence != null)
			{
				uoi.set("points", fence.getPoints());
			}
			sendRequest(this, uoi);
			requestCount++;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Time from the latest successful "tracking" reply, sent as "start" in "track" requests.
	 */
	private String startTime;

	/**
	 * Updated from the time in each successful "tracking" and "track" reply.
	 */
	String lastTime;

	/**
	 * Counts failures during a run. Several paths end the run once it goes above 2, that is, on
	 * the third failure, and a successful MSG "1" resets it to 0.
	 */
	int retryCount = 0;

	/**
	 * Playlist entries rebuilt from each "listUnit" reply, each carrying its matched fences.
	 */
	ArrayList devices;

	boolean autoStart = true;

	String address;

	/**
	 * TrackingMessageHandler bound to this fragment, created with the instance.
	 */
	Handler messageHandler = new TrackingMessageHandler(this);

	/**
	 * ISOVER from the latest "track" reply. "1" ends the run.
	 */
	private String isOver;

	/**
	 * Counts sent tracking and track requests, and is reset to 0 whenever a run ends.
	 */
	int requestCount = 0;

	/**
	 * "0" means one-off location and "1" means tracking. onCreateView resets it to "0" on every
	 * view recreation after the first.
	 */
	String trackingState = "0";

	/**
	 * Sent as "cis". A value of 1 makes a started run send one follow-up "tracking" request, and a
	 * value above 1 starts SingleSendThread instead.
	 */
	int totalCount;

	/**
	 * The host activity, cast in onAttach. Code 2 reports the toggle button's text and code 3
	 * reports typeCode.
	 */
	ICallListener callListener;

	/**
	 * Switches the screen into active tracking: locate and history are disabled, the toggle shows
	 * "停止", and the listener is told via codes 2 and 3. The trace restarts from this one point.
	 */
	private void handleFirstPoint(String lonLat, String[] lonLats, String out, Uoo r)
	{
		// Resetting autoStop here lets helper threads keep running for the new run.
		autoStop = false;
		historyButton.setEnabled(false);
		locateButton.setEnabled(false);
		historyButton.setTextColor(getActivity().getResources().getColor(R.color.colorTitleTextDisabled));
		locateButton.setTextColor(getActivity().getResources().getColor(R.color.colorTitleTextDisabled));
		if (typeCode.equals("002"))
		{
			modeLabelA.setVisibility(View.VISIBLE);
			modeLabelB.setVisibility(View.GONE);
		}
		else
		{
			modeLabelA.setVisibility(View.GONE);
			modeLabelB.setVisibility(View.VISIBLE);
		}

		toggleButton.setText("停止");
		callListener.call(2, "停止");
		callListener.call(3, typeCode);

		trackPoints.clear();
		traceRecords.clear();

		// An empty lonLat leaves the trace cleared with nothing drawn. lonLats holds longitude
		// first, then latitude.
		if (!StringUtil.isNull(lonLat))
		{

			double lon = Double.parseDouble(lonLats[0]);
			double lat = Double.parseDouble(lonLats[1]);

			trackPoints.add(new LatLng(lat, lon));

			ContactInfo info = new ContactInfo();
			info.setLatitude(lonLats[1]);
			info.setLongitude(lonLats[0]);
			info.setOut(out);
			info.setTime(r.getString("time"));
			info.setTotalMile(r.getString("TOTALMILE"));
			traceRecords.add(info);

			// The camera moves at zoom 15 only when both coordinates are non-zero.
			if ((((LatLng) trackPoints.get(0)).latitude != 0) && (((LatLng) trackPoints.get(0)).longitude != 0))
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom((LatLng) trackPoints.get(0), 15));
			drawTrace(trackPoints, traceRecords);
		}

	}

	/**
	 * Redraws everything from scratch: the map is cleared, markers is recreated, fences are added
	 * while tracking, and then each point gets a marker, with segments between points.
	 */
	private void drawTrace(ArrayList list, ArrayList traceList)
	{
		aMap.clear();

		Log.e("", "-----------list-------------------" + list.size() + "----" + traceList.size());

		markers = new ArrayList();

		// A detached fragment returns after clearing the map, before any drawing.
		if (getActivity() == null)
			return;

		if (trackingState.equals("1"))
		{
			// Only the current device's fences are drawn, so currentIndex must be valid here.
			for (int i = 0; i < ((Playlist) devices.get(currentIndex)).getFences().size(); i++)
			{
				Article m = ((Playlist) devices.get(currentIndex)).getFences().get(i);
				drawFence(m);
			}
		}

		// Both zero points and two or more points take this branch. With zero points nothing is
		// drawn beyond the fences, and the camera does not move.
		if (traceList.size() != 1)
		{
			for (int i = 0; i < traceList.size(); i++)
			{
				// Each point issues its own reverse-geocode query.
				reverseGeocode(Double.parseDouble(((ContactInfo) traceList.get(i)).getLatitude()),
						Double.parseDouble(((ContactInfo) traceList.get(i)).getLongitude()));

				if (i < (traceList.size() - 1))
				{
					// A marker and segment are added for point i only when point i and point i+1
					// both have non-zero coordinates. Any exception while drawing that pair is
					// swallowed.
					if (Double.parseDouble(((ContactInfo) traceList.get(i)).getLatitude()) != 0 && Double.parseDouble(((ContactInfo) traceList.get(i)).getLongitude()) != 0 && Double.parseDouble(((ContactInfo) traceList.get(i + 1)).getLatitude()) != 0 && Double.parseDouble(((ContactInfo) traceList.get(i + 1)).getLongitude()) != 0)
					{
						try
						{
							
							// An out value of "0" gets the stop icon, and any other value gets the
							// running icon.
							if (((ContactInfo) traceList.get(i)).getOut().equals("0"))
							{
								markers.add(aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
										.position(new LatLng(Double.parseDouble(((ContactInfo) traceList.get(i)).getLatitude()),
												Double.parseDouble(((ContactInfo) traceList.get(i)).getLongitude())))
										.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
												.decodeResource(getResources(), R.drawable.icon_car_stop)))
										.title("标题")));

							}
							else
							{
								markers.add(aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
										.position(new LatLng(Double.parseDouble(((ContactInfo) traceList.get(i)).getLatitude()),
												Double.parseDouble(((ContactInfo) traceList.get(i)).getLongitude())))
										.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
												.decodeResource(getResources(), R.drawable.icon_car_run)))
										.title("标题")));

							}
							aMap.addPolyline(new PolylineOptions().add((LatLng) list.get(i), (LatLng) list.get(i + 1))
									.geodesic(true).color(0xFF888888));
						}
						catch (Exception localException)
						{

						}

					}
				}
				else
				{
					// The last point always gets a marker, even at zero coordinates.
					if (((ContactInfo) traceList.get(i)).getOut().equals("0"))
					{
						markers.add(aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
								.position(new LatLng(Double.parseDouble(((ContactInfo) traceList.get(i)).getLatitude()),
										Double.parseDouble(((ContactInfo) traceList.get(i)).getLongitude())))
								.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
										.decodeResource(getResources(), R.drawable.icon_car_stop)))
								.title("标题")));

					}
					else
					{
						markers.add(aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
								.position(new LatLng(Double.parseDouble(((ContactInfo) traceList.get(i)).getLatitude()),
										Double.parseDouble(((ContactInfo) traceList.get(i)).getLongitude())))
								.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
										.decodeResource(getResources(), R.drawable.icon_car_run)))
								.title("标题")));
					}
				}
			}

			// The camera pans to the last point and keeps the current zoom. This reads the field
			// trackPoints, which every caller in this class passes as list.
			if (trackPoints != null && trackPoints.size() > 1)
			{
				aMap.moveCamera(CameraUpdateFactory
						.changeLatLng((LatLng) trackPoints.get(trackPoints.size() - 1)));
			}
			return;
		}

		// Exactly one point: in one-off mode it gets a gray position icon. While tracking it gets
		// the stop or running icon, and the running icon is added only for non-zero coordinates.
		reverseGeocode(Double.parseDouble(((ContactInfo) traceList.get(0)).getLatitude()),
				Double.parseDouble(((ContactInfo) traceList.get(0)).getLongitude()));
		if (trackingState.equals("0"))
		{
			markers.add(aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
					.position(new LatLng(Double.parseDouble(((ContactInfo) traceList.get(0)).getLatitude()),
							Double.parseDouble(((ContactInfo) traceList.get(0)).getLongitude())))
					.icon(BitmapDescriptorFactory.fromBitmap(
							BitmapFactory.decodeResource(getResources(), R.drawable.default_icon_position_gray)))
					.title("标题")));
		}
		else
		{
			if (((ContactInfo) traceList.get(0)).getOut().equals("0"))
			{
				markers.add(aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
						.position(new LatLng(Double.parseDouble(((ContactInfo) traceList.get(0)).getLatitude()),
								Double.parseDouble(((ContactInfo) traceList.get(0)).getLongitude())))
						.icon(BitmapDescriptorFactory
								.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_car_stop)))
						.title("标题")));
			}
			else
			{
				LatLng latLng = new LatLng(Double.parseDouble(((ContactInfo) traceList.get(0)).getLatitude()),
						Double.parseDouble(((ContactInfo) traceList.get(0)).getLongitude()));
				if (latLng.latitude != 0 && latLng.longitude != 0)
				{
					markers.add(aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(latLng)
							.icon(BitmapDescriptorFactory.fromBitmap(
									BitmapFactory.decodeResource(getResources(), R.drawable.icon_car_run)))
							.title("标题")));
				}

			}
		}
	}

	/**
	 * Fills the custom info window for a marker. The record is found by exact LatLng equality
	 * between parsed record coordinates and the marker position. When nothing matches, index 0 is
	 * used, so an empty traceRecords throws.
	 */
	public void fillInfoWindow(Marker marker, View infoWindow)
	{
		Log.e("", "traceList.size()=====" + traceRecords.size());

		int currentPosition = 0;
		for (int i = 0; i < traceRecords.size(); i++)
		{
			LatLng position = new LatLng(Double.parseDouble(((ContactInfo) traceRecords.get(i)).getLatitude()),
					Double.parseDouble(((ContactInfo) traceRecords.get(i)).getLongitude()));
			if (position.equals(marker.getPosition()))
			{
				currentPosition = i;
				break;
			}
		}

		for (int i = 0; i < traceRecords.size(); i++)
		{

		}

		TextView nameView = (TextView) infoWindow.findViewById(R.id.txt_device_alias);
		TextView deviceView = (TextView) infoWindow.findViewById(R.id.txt_sn);
		TextView addressView = (TextView) infoWindow.findViewById(R.id.txt_address);
		TextView timeView = (TextView) infoWindow.findViewById(R.id.txt_time);
		TextView typeView = (TextView) infoWindow.findViewById(R.id.txt_query_mode);

		nameView.setText("昵称：" + ((Playlist) devices.get(currentIndex)).getName());
		deviceView.setText("设备：" + ((Playlist) devices.get(currentIndex)).getSn());
		// The time is split on a space, and the second part is cut before its last "." so "d
		// 12:34:56.0" shows "12:34:56". That second part must contain a dot, or substring throws.
		if (!StringUtil.isNull(((ContactInfo) traceRecords.get(currentPosition)).getTime()))
		{
			String timeS[] = ((ContactInfo) traceRecords.get(currentPosition)).getTime().split(" ");
			Log.e("", "---------22222-----" + ((ContactInfo) traceRecords.get(currentPosition)).getTime());
			Log.e("", "---------kkkk-----" + timeS.length);
			if (timeS != null && timeS.length == 2)
			{
				timeView.setText(
						"时间：" + timeS[1].substring(0, timeS[1].lastIndexOf(".")));
			}
		}
		// Query mode "0" means it could not be determined, "1" means GPS, and any other value
		// means the cell-station method.
		if (((ContactInfo) traceRecords.get(currentPosition)).getQueryMode().equals("0"))
		{
			typeView.setText("查找：无法判定");
		}
		else if (((ContactInfo) traceRecords.get(currentPosition)).getQueryMode().equals("1"))
		{
			typeView.setText("查找：GPS");
		}
		else
		{
			typeView.setText("查找：基站");
		}
		// An address that is still empty shows "正在查询..." ("querying").
		if (StringUtil.isNull(((ContactInfo) traceRecords.get(currentPosition)).getAddress()))
		{
			addressView.setText("位置：正在查询...");
		}
		else
		{
			addressView.setText("位置：" + ((ContactInfo) traceRecords.get(currentPosition)).getAddress());
		}
	}

	/**
	 * Static copy of the selected UID written by refreshDeviceView, shared by every instance.
	 */
	public static String currentDeviceId = null;

	/**
	 * Requests "getHistory" for the current device and the given time. The dialog is dismissed by
	 * the "getHistory" branch of onSuccess or by its catch block.
	 */
	final void requestHistory(String time)
	{
		showDialog(null);
		try
		{
			Uoi uoi = new Uoi("getHistory");
			uoi.set("UID", ((Playlist) devices.get(currentIndex)).getUid());
			uoi.set("time", time);
			sendRequest(this, uoi);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void setupMap()
	{
		ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();
		for (int i = 0; i < 5; i++)
		{
			giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
		}

		// The location style and setLocationSource(this) route the map's activate and deactivate
		// calls to this fragment.
		MyLocationStyle myLocationStyle = new MyLocationStyle();// 初始化定位蓝点样式类
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
		myLocationStyle.strokeColor(Color.BLACK);// 设置定位蓝点精度圆圈的边框颜色
		myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));// 设置定位蓝点精度范围的填充颜色
		myLocationStyle.strokeWidth(0.1f);// 设置定位蓝点精度圆圈的边框宽度
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.setMyLocationRotateAngle(180);
		aMap.setLocationSource(this);// 设置定位监听
		aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
		aMap.getUiSettings().setZoomControlsEnabled(false);// 去掉缩放按钮
		aMap.setMyLocationEnabled(true);
		aMap.getUiSettings().setZoomControlsEnabled(false);

		// Map labels are drawn at z-index 12.
		aMap.setMapTextZIndex(12);

		// This fragment handles marker clicks, map clicks and info window content.
		aMap.setOnMarkerClickListener(this);

		aMap.setInfoWindowAdapter(this);
		aMap.setOnMapClickListener(this);

	}

	/**
	 * Empty: the listener it is given is not stored.
	 */
	@Override
	public void activate(OnLocationChangedListener listener)
	{
	}

	/**
	 * Also called from onPause. The null check lets repeated calls just reset the fields.
	 */
	@Override
	public void deactivate()
	{

		locationChangedListener = null;
		if (locationManager != null)
		{
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}

	/**
	 * First step of startup. A successful reply makes onSuccess call requestDeviceList.
	 */
	private void requestMemberReset()
	{
		showDialog("正在开启设备");
		try
		{
			Uoi uoi = new Uoi("reSetMember");
			uoi.set("MNO", LoginSession.getInstance().getMno());
			sendRequest(this, uoi);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Asks "listUnit" for the member's devices, sending the current time as "HH:mm" and needDIFF =
	 * "no".
	 */
	final void requestDeviceList()
	{
		Log.e("", "---------------获取设备列表---------------");
		Calendar rightNow = Calendar.getInstance();
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
		String timeString = formatter.format(rightNow.getTime());
		try
		{
			Uoi uoi = new Uoi("listUnit");
			uoi.set("MNO", LoginSession.getInstance().getMno());
			uoi.set("needDIFF", "no");
			uoi.set("time", timeString);
			sendRequest(this, uoi);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Only code -1 is handled. During a run whose toggle button shows "停止", each failure raises
	 * retryCount: counts 1 and 2 schedule a retry, and count 3 restores the buttons and the "追踪"
	 * text. In every other case a toast reports the network problem.
	 */
	@Override
	public void onError(Uoi u, int code)
	{
		switch (code)
		{

		case -1:
			dismissDialog();
			if (!trackingState.equals("1"))
			{
				ToastUtils.showTextToast(getActivity(), "无法连接到网络，请检查网络配置");
			}
			else
			{
				if (trackingState.equals("1") && toggleButton.getText().toString().equals("停止"))
				{
					retryCount++;
					if (retryCount > 2)
					{
						historyButton.setEnabled(true);
						locateButton.setEnabled(true);
						historyButton.setTextColor(getActivity().getResources().getColor(R.color.colorTitleTextDefault));
						locateButton.setTextColor(getActivity().getResources().getColor(R.color.colorTitleTextDefault));
						toggleButton.setText("追踪");
						callListener.call(2, "追踪");
						ToastUtils.showTextToast(getActivity(), "无法连接到网络，请检查网络配置");
					}
					else
					{
						scheduleRetry();
					}
				}
				else
				{
					ToastUtils.showTextToast(getActivity(), "无法连接到网络，请检查网络配置");
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Dispatches on the service name of the request. iCode > 0 counts as success, and any other
	 * code takes the failure path at the end, which mirrors onError. Every exception is printed
	 * and the dialog is dismissed.
	 */
	@Override
	public void onSuccess(Uoi request, Uoo r)
	{
		try
		{
			if (r.iCode > 0)
			{
				Log.e("", "service===================" + r.oForm.toString());
				//先重置，再返回设备列表
				if (request.sService.equals("reSetMember"))
				{
					requestDeviceList();
				}
				//设备列表
				else if (request.sService.equals("listUnit"))
				{
					// Both lists are rebuilt from scratch, and each device is a new Playlist, so
					// fences cannot pile up across replies.
					devices.clear();
					fences.clear();

					DataSet ds;
					ds = r.getDataSet("ds");
					for (int i = 0; i < ds.size(); i++)
					{
						Playlist m = new Playlist();

						Row row = ds.get(i);
						m.setDiff(row.getString("DIFF"));
						m.setName(row.getString("ALIAS"));
						m.setSn(row.getString("SN"));
						m.setUid(row.getString("UID"));
						devices.add(m);
					}

					DataSet dsE;
					// DSE is optional, and without it no device gets fences.
					if (r.getDataSet("DSE") == null)
					{
						dsE = null;
					}
					else
					{
						dsE = r.getDataSet("DSE");
					}

					if (dsE != null)
					{
						for (int k = 0; k < dsE.size(); k++)
						{
							Row row = dsE.get(k);
							Article fence = new Article();

							fence.setBeginTime(row.getString("BTIME"));
							fence.setLatitude(row.getString("LAT"));
							fence.setLongitude(row.getString("LON"));
							fence.setPoints(row.getString("POINT"));
							fence.setState(row.getString("ISOPEN"));
							fence.setPointType(row.getString("PTYPE"));
							fence.setUid(row.getString("UID"));
							fence.setEndTime(row.getString("ETIME"));
							fence.setSideLength(row.getString("SIDELENGTH"));
							fence.setDay(row.getString("DAY"));
							fences.add(fence);
						}
					}

					// Fences attach to every device whose UID equals theirs.
					for (int j = 0; j < devices.size(); j++)
					{
						for (int g = 0; g < fences.size(); g++)
						{
							if (((Article) fences.get(g)).getUid()
									.equals(((Playlist) devices.get(j)).getUid()))
							{
								((Playlist) devices.get(j)).getFences().add((Article) fences.get(g));
							}
						}
					}
					refreshDeviceView();

					// On the first load only, one live-location request is sent with action "101",
					// time "0" and cis "1".
					if (firstLoad)
					{
						if (devices.size() > 0)
						{
							//获取实时位置
							sendTracking("101", "0", "1", null, 0);
						}
						firstLoad = false;
					}
				}
				//状态追踪
				else if (request.sService.equals("tracking"))
				{
					String msgs = r.getString("MSG");
					
					// ISSEND "0" means the request was not delivered. The run is reset exactly as
					// a stop is.
					if (r.getString("ISSEND").equals("0"))
					{
						locateButton.setEnabled(true);
						historyButton.setEnabled(true);
						historyButton.setTextColor(getActivity().getResources().getColor(R.color.colorTitleTextDefault));
						locateButton.setTextColor(getActivity().getResources().getColor(R.color.colorTitleTextDefault));
						
						modeLabelA.setVisibility(View.GONE);
						modeLabelB.setVisibility(View.GONE);
						autoStop = true;
						requestCount = 0;
						toggleButton.setText("追踪");
						callListener.call(2, "追踪");
						callListener.call(3, typeCode);

						ToastUtils.showTextToast(getActivity(), "网络连接不可用，请稍后再试");
						dismissDialog();
					}
					else
					{
						String time = r.getString("time");
						startTime = time;
						lastTime = time;
						needsReport = false;
						String out = r.getString("out");
						String lonLat = r.getString("point");
						// A missing point becomes "0,0", and lonLats holds longitude first, then
						// latitude.
						String[] lonLats = (StringUtil.isNull(lonLat) ? "0,0" : lonLat).split(",");

						// MSG "1" means a position came back. The first such reply also marks the
						// device as opened.
						if (msgs.equals("1"))
						{
							if (deviceOpening)
							{
								ToastUtils.showTextToast(getActivity(), "您的设备已开启");
							}
							deviceOpening = false;
							// One-off mode: a non-zero fix replaces the trace and becomes
							// lastPoint. It is also written to the preferences "la" and "lo",
							// which onCreateView reads to restore the camera.
							if (trackingState.equals("0") && !deviceOpening)
							{
								toggleButton.setText("追踪");
								trackPoints.clear();
								traceRecords.clear();
								if (!StringUtil.isNull(lonLat))
								{
									double lon = Double.parseDouble(lonLats[0]);
									double lat = Double.parseDouble(lonLats[1]);

									if (lat != 0 && lon != 0)
									{
										lastPoint = new LatLng(lat, lon);
										trackPoints.add(lastPoint);

										ContactInfo info = new ContactInfo();
										info.setLatitude(lonLats[1]);
										info.setLongitude(lonLats[0]);
										info.setOut(out);
										info.setTime(time);
										info.setTotalMile(r.getString("TOTALMILE"));
										traceRecords.add(info);

										aMap.moveCamera(CameraUpdateFactory
												.newLatLngZoom((LatLng) trackPoints.get(0), aMap.getCameraPosition().zoom));
										
										QdodoApplication.getInstance();
										QdodoApplication.preferences.edit()
												.putString("la", ((LatLng) trackPoints.get(0)).latitude + "")
												.putString("lo", ((LatLng) trackPoints.get(0)).longitude + "")
												.commit();

										drawTrace(trackPoints, traceRecords);
									}
								}

							}
							else if (trackingState.equals("1") && !deviceOpening)
							{
								// While the toggle button still shows "追踪", handleFirstPoint
								// switches it to "停止", so the check below then holds and a
								// follow-up goes out. If it already showed "停止", the run is
								// stopped instead.
								if (toggleButton.getText().toString().equals("追踪"))
								{
									handleFirstPoint(lonLat, lonLats, out, r);
								}
								else
								{
									locateButton.setEnabled(true);
									historyButton.setEnabled(true);
									historyButton.setTextColor(
											getActivity().getResources().getColor(R.color.colorTitleTextDefault));
									locateButton.setTextColor(
											getActivity().getResources().getColor(R.color.colorTitleTextDefault));
									autoStop = true;
									requestCount = 0;
									toggleButton.setText("追踪");
									callListener.call(2, "追踪");
									callListener.call(3, typeCode);
								}
								if (toggleButton.getText().toString().equals("停止"))
								{
									retryCount = 0;
									// totalCount 1 sends one more "tracking" request, and a value
									// above 1 starts SingleSendThread with this reply's time.
									if (totalCount == 1)
									{
										sendTracking(typeCode, "0", "0", null, 0);
									}
									else if (totalCount > 1)
									{
										SingleSendThread thread = new SingleSendThread(this, time);
										thread.start();
									}
								}
							}
						}
						else if (msgs.equals("-1"))
						{
							// MSG "-1", "-2" and "-3" are handled alike: a toast while the device
							// is opening, a retry or raw-message toast during an active run, and
							// "设备定位失败" otherwise.
							if (deviceOpening)
							{
								ToastUtils.showTextToast(getActivity(), "您的设备已开启");
							}
							else if (trackingState.equals("1") && toggleButton.getText().toString().equals("停止"))
							{
								retryCount++;

								if (totalCount == 1)
								{
									ToastUtils.showTextToast(getActivity(), msgs);
								}
								else
								{
									scheduleRetry();
								}
							}
							else
							{
								ToastUtils.showTextToast(getActivity(), "设备定位失败");
							}
						}
						else if (msgs.equals("-2"))
						{
							if (deviceOpening)
							{
								ToastUtils.showTextToast(getActivity(), "您的设备已开启");
							}
							else if (trackingState.equals("1") && toggleButton.getText().toString().equals("停止"))
							{
								retryCount++;
								if (totalCount == 1)
								{
									ToastUtils.showTextToast(getActivity(), msgs);
								}
								else
								{
									scheduleRetry();
								}

							}
							else
							{
								ToastUtils.showTextToast(getActivity(), "设备定位失败");
							}
						}
						else if (msgs.equals("-3"))
						{
							if (deviceOpening)
							{
								ToastUtils.showTextToast(getActivity(), "您的设备已开启");
							}
							else if (trackingState.equals("1") && toggleButton.getText().toString().equals("停止"))
							{
								retryCount++;
								if (totalCount == 1)
								{
									ToastUtils.showTextToast(getActivity(), msgs);
								}
								else
								{
									scheduleRetry();
								}

							}
							else
							{
								ToastUtils.showTextToast(getActivity(), "设备定位失败");
							}
						}
						else if (msgs.equals("该设备正在查询中，请稍后再试"))
						{
							// The busy message returns before the shared dismissDialog below, so
							// it dismisses here itself.
							ToastUtils.showTextToast(getActivity(), "该设备正在查询中，请稍后再试");
							dismissDialog();
							return;
						}
						else
						{
							if (deviceOpening)
							{
								ToastUtils.showTextToast(getActivity(), "您的设备已开启");
							}
							else if (trackingState.equals("1"))
							{
								retryCount++;
								if (totalCount == 1)
								{
									ToastUtils.showTextToast(getActivity(), msgs);
								}
								else
								{
									// Any other MSG during a run with totalCount other than 1
									// restarts the trace from this reply's point and then
									// schedules a retry.
									handleFirstPoint(lonLat, lonLats, out,r);
									scheduleRetry();
								}
							}
							else
							{
								ToastUtils.showTextToast(getActivity(), msgs);
							}
						}
						dismissDialog();
					}
				}
				//历史记录
				else if (request.sService.equals("getHistory"))
				{
					// Replaces the trace with the history rows, skipping any row with a zero
					// coordinate. An empty result only shows a toast and leaves the map as it was.
					DataSet ds = r.getDataSet("DS");
					Log.e("", "======dataSet=====" + ds.size());
					trackPoints.clear();
					traceRecords.clear();

					for (int i = 0; i < ds.size(); i++)
					{
						Row m = ds.get(i);
						double lat = Double.parseDouble(m.getString("LAT"));
						double lon = Double.parseDouble(m.getString("LON"));

						if (lat != 0 && lon != 0)
						{

							trackPoints.add(new LatLng(lat, lon));

							ContactInfo info = new ContactInfo();
							info.setLatitude(m.getString("LAT"));
							info.setLongitude(m.getString("LON"));
							info.setOut(m.getString("OUT"));
							info.setTime(m.getString("STAMP"));
							info.setTotalMile(m.getString("TOTALMILE"));
							traceRecords.add(info);
						}
					}

					if (traceRecords.size() == 0)
					{
						ToastUtils.showTextToast(getActivity(), "没有历史记录");
					}
					else
					{
						drawTrace(trackPoints, traceRecords);
					}
					dismissDialog();
				}
				else if (request.sService.equals("track"))
				{
					isOver = r.getString("ISOVER");
					String out = r.getString("out");
					String lonLat = r.getString("point");
					String msgs = r.getString("MSG");

					String time = r.getString("time");
					lastTime = time;

					// An empty or missing point reads as "0,0", no point, so MSG below still decides.
					String[] lonLats = (StringUtil.isNull(lonLat) ? "0,0" : lonLat).split(",");

					double lon = Double.parseDouble(lonLats[0]);
					double lat = Double.parseDouble(lonLats[1]);

					// ISOVER "1" ends the run. The final point is kept when either coordinate is
					// non-zero, so a point with only one zero coordinate still counts here.
					if (isOver.equals("1"))
					{
						if (lat != 0 || lon != 0)
						{
							trackPoints.add(new LatLng(lat, lon));

							ContactInfo info = new ContactInfo();
							info.setLatitude(lonLats[1]);
							info.setLongitude(lonLats[0]);
							info.setOut(out);
							info.setTime(time);
							info.setTotalMile(r.getString("TOTALMILE"));
							traceRecords.add(info);
							drawTrace(trackPoints, traceRecords);
						}
						autoStop = true;
						historyButton.setEnabled(true);
						locateButton.setEnabled(true);
						historyButton.setTextColor(getActivity().getResources().getColor(R.color.colorTitleTextDefault));
						locateButton.setTextColor(getActivity().getResources().getColor(R.color.colorTitleTextDefault));
						toggleButton.setText("追踪");
						callListener.call(2, "追踪");

						requestCount = 0;
						dismissDialog();
					}
					else
					{
						if (msgs.equals("1"))
						{
							// Consumes the one-shot skip flag and ignores this reply.
							if (skipNextResult)
							{
								skipNextResult = false;
								return;
							}

							if (typeCode.equals("002"))
							{
								modeLabelA.setVisibility(View.VISIBLE);
								modeLabelB.setVisibility(View.GONE);
							}
							else
							{
								modeLabelA.setVisibility(View.GONE);
								modeLabelB.setVisibility(View.VISIBLE);
							}

							toggleButton.setText("停止");
							callListener.call(2, "停止");
							callListener.call(3, typeCode);
							historyButton.setEnabled(false);
							locateButton.setEnabled(false);
							historyButton.setTextColor(
									getActivity().getResources().getColor(R.color.colorTitleTextDisabled));
							locateButton.setTextColor(
									getActivity().getResources().getColor(R.color.colorTitleTextDisabled));
							retryCount = 0;
							// A zero point adds nothing to the trace. A non-zero point is appended
							// and drawn, then either another "tracking" request or a
							// RepeatSendThread keeps the run going.
							if (lat == 0 && lon == 0)
							{
								if (needsReport)
								{
									sendTracking(typeCode, "0", "0", null, 0);
								}
							}
							else
							{
								trackPoints.add(new LatLng(lat, lon));

								ContactInfo info = new ContactInfo();
								info.setLatitude(lonLats[1]);
								info.setLongitude(lonLats[0]);
								info.setOut(out);
								info.setTime(time);
								info.setTotalMile(r.getString("TOTALMILE"));
								traceRecords.add(info);

								drawTrace(trackPoints, traceRecords);

								if (needsReport)
								{
									sendTracking(typeCode, "0", "0", null, 0);
								}
								else
								{
									if (totalCount > 0)
									{
										RepeatSendThread thread = new RepeatSendThread(this, time);
										thread.start();
									}
								}
							}

						}
						else
						{
							// Any other MSG counts as a failure: retries are scheduled until
							// retryCount goes above 2, and then the run stops with the server's
							// message shown.
							retryCount++;
							if (retryCount > 2)
							{
								autoStop = true;

								historyButton.setEnabled(true);
								locateButton.setEnabled(true);
								historyButton.setTextColor(
										getActivity().getResources().getColor(R.color.colorTitleTextDefault));
								locateButton.setTextColor(
										getActivity().getResources().getColor(R.color.colorTitleTextDefault));
								toggleButton.setText("追踪");
								callListener.call(2, "追踪");
								requestCount = 0;

								ToastUtils.showTextToast(getActivity(), msgs);
							}
							else
							{
								scheduleRetry();
							}

						}

					}
				}
			}
			else
			{
				dismissDialog();
				if (!trackingState.equals("1"))
				{
					ToastUtils.showTextToast(getActivity(), "设备定位失败！");
				}
				else if (trackingState.equals("1") && toggleButton.getText().toString().equals("停止"))
				{
					retryCount++;
					if (retryCount > 2)
					{
						historyButton.setEnabled(true);
						locateButton.setEnabled(true);
						historyButton.setTextColor(getActivity().getResources().getColor(R.color.colorTitleTextDefault));
						locateButton.setTextColor(getActivity().getResources().getColor(R.color.colorTitleTextDefault));
						toggleButton.setText("追踪");
						callListener.call(2, "追踪");

						ToastUtils.showTextToast(getActivity(), "设备定位失败！");
					}
					else
					{
						scheduleRetry();
					}

				}
				else
				{
					ToastUtils.showTextToast(getActivity(), "设备定位失败！");
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			dismissDialog();
		}
	}

	/**
	 * Updates the title, the chooser and the no-device layout from devices, and settles deviceUid
	 * and currentIndex.
	 */
	private void refreshDeviceView()
	{
		if (devices.size() == 0)
		{
			deviceNameView.setText("设备昵称");

			noDeviceLayout.setVisibility(View.VISIBLE);
			menuButton.setVisibility(View.GONE);
			deviceSelector.setVisibility(View.GONE);
			dismissDialog();
		}
		else
		{
			if (devices.size() == 1)
			{
				deviceSelector.setVisibility(View.GONE);
			}
			else
			{
				deviceSelector.setVisibility(View.VISIBLE);
			}
			if (deviceUid != null)
			{
				// For example, deviceUid "b" with devices [a, b] gives index 1. A UID that is not
				// found switches to the first device and leaves index at 0.
				boolean found = false;
				int index = 0;
				for (int i = 0; i < devices.size(); i++)
				{
					if (((Playlist) devices.get(i)).getUid().equals(deviceUid))
					{
						found = true;
						index = i;
						break;
					}
				}
				if (found == false)
				{
					deviceUid = ((Playlist) devices.get(0)).getUid();
					currentDeviceId = ((Playlist) devices.get(0)).getUid();
				}
				currentIndex = index;
				deviceNameView.setText(((Playlist) devices.get(index)).getName());
			}
			else
			{

				// With no UID set yet, the first device is chosen and currentIndex is left
				// unchanged.
				deviceUid = ((Playlist) devices.get(0)).getUid();
				currentDeviceId = ((Playlist) devices.get(0)).getUid();
				deviceNameView.setText(((Playlist) devices.get(0)).getName());
			}

			noDeviceLayout.setVisibility(View.GONE);
			menuButton.setVisibility(View.VISIBLE);
		}
	}

	/** Whether the send threads stop: the run has ended or was stopped. */
	boolean isAutoStop()
	{
		return autoStop;
	}

	final void scheduleRetry()
	{
		PollThread thread = new PollThread(this);
		thread.start();
	}

	/**
	 * Time windows are compared the same way as in drawFence. For example, a window 21:00-23:00
	 * checked at 21:00 gives t equal to start_time, so it does not match.
	 */
	final Article findActiveFence()
	{
		// Returns the first fence of the current device whose getPointType is "0" and whose window
		// contains the current minute. Returns null when none matches. currentIndex must be a
		// valid device index.
		for (int i = 0; i < ((Playlist) devices.get(currentIndex)).getFences().size(); i++)
		{
			Article m = ((Playlist) devices.get(currentIndex)).getFences().get(i);
			if (m.getPointType().equals("0"))
			{
				AppUtil.toFlag(m.getDay());
				long start_time;
				String btime = m.getBeginTime();
				start_time = Integer.parseInt(btime.substring(0, btime.indexOf(":"))) * 60 * 60
						+ Integer.parseInt(btime.substring(btime.indexOf(":") + 1)) * 60;

				long over_time;

				String etime = m.getEndTime();
				over_time = Integer.parseInt(etime.substring(0, etime.indexOf(":"))) * 60 * 60
						+ Integer.parseInt(etime.substring(etime.indexOf(":") + 1)) * 60;

				Calendar c = Calendar.getInstance();
				SimpleDateFormat f = new SimpleDateFormat("HH:mm");
				long t = Integer.parseInt(f.format(c.getTime()).substring(0, f.format(c.getTime()).indexOf(":"))) * 60
						* 60
						+ Integer.parseInt(
								f.format(c.getTime()).substring(f.format(c.getTime()).indexOf(":") + 1)) * 60;

				if (t > start_time && t < over_time)
				{
					return m;
				}
			}
		}

		return null;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// MapView needs each lifecycle call forwarded to it. The same applies to onResume and
		// onSaveInstanceState below.
		mapView.onDestroy();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// The host activity must implement ICallListener, or this cast throws ClassCastException.
		callListener = (ICallListener) activity;
		this.setFragmentListener(new FragmentResultListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);

		// Registers this fragment's child manager with the first FragmentStack held by
		// MainActivity, and registers this fragment as the listener of its base class.
		FragmentManager fm = getChildFragmentManager();
		((FragmentStack) MainActivity.getInstance().fragmentStack.get(0)).setFragmentManager(fm);

		this.setListener(this);

		isAutoStop();
	}

	/**
	 * Order matters here. initViews needs rootView, mapView.onCreate must run before getMap, and
	 * setupMap needs aMap. Only then is the camera restored and the first requests sent.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		rootView = inflater.inflate(R.layout.fragment_tracking, null);

		initViews(savedInstanceState);

		Intent i = new Intent(getActivity(), LoginService.class);
		getActivity().startService(i);

		MainActivity.getInstance().setListener(new TrackingCallback(this));

		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.empty_layout);
		emptyLayout.setVisibility(View.GONE);

		mapView = (MapView) rootView.findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);

		aMap = mapView.getMap();

		setupMap();

		QdodoApplication.getInstance();
		String la = QdodoApplication.preferences.getString("la", null);
		// Only "la" is checked. Both keys are written together, but a missing "lo" would make
		// parseDouble throw. The saved zoom defaults to 15.
		if (la != null)
		{
			QdodoApplication.getInstance();
			String lo = QdodoApplication.preferences.getString("lo", null);
			LatLng mCenter = new LatLng(Double.parseDouble(la), Double.parseDouble(lo));

			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCenter, QdodoApplication.preferences.getFloat("zoom", 15)));
		}

		if (typeCode.equals("002"))
		{
			modeLabelA.setVisibility(View.VISIBLE);
			modeLabelB.setVisibility(View.GONE);
		}
		else
		{
			modeLabelA.setVisibility(View.GONE);
			modeLabelB.setVisibility(View.VISIBLE);
		}

		// The first view creation runs the reset chain. Later ones return to one-off mode and
		// refresh the device list directly.
		if (needsReset)
		{
			requestMemberReset();
			needsReset = false;
		}
		else
		{

			trackingState = "0";
			refreshDeviceView();

			/** 保留最后的位置 **/

			if (markers != null && lastPoint != null)
			{
				aMap.clear();
				aMap.moveCamera(
						CameraUpdateFactory.newLatLngZoom(lastPoint, QdodoApplication.preferences.getFloat("zoom", 15)));
				markers.clear();
				markers.add(aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).position(lastPoint)
						.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
								R.drawable.default_icon_position_gray)))
						.title("address")));
			}

			requestDeviceList();
		}
		return rootView;
	}

	@Override
	public void onLocationChanged(Location location)
	{
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation)
	{
	}

	@Override
	public void onProviderDisabled(String provider)
	{
	}

	@Override
	public void onProviderEnabled(String provider)
	{
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras)
	{
	}

	/**
	 * Hides the info window of the marker last shown through getInfoWindow.
	 */
	@Override
	public void onMapClick(LatLng latLng)
	{
		double lat = latLng.latitude;
		double lon = latLng.longitude;
		if (infoMarker != null)
			infoMarker.hideInfoWindow();
	}

	private Marker infoMarker;
	LatLng lastPoint;

	/**
	 * Returning null lets the full custom view from getInfoWindow be used.
	 */
	@Override
	public View getInfoContents(Marker arg0)
	{
		return null;
	}

	View infoWindowView;

	/**
	 * Inflates a new view on every call and remembers the marker so onMapClick can hide its
	 * window.
	 */
	@Override
	public View getInfoWindow(Marker marker)
	{
		infoWindowView = getActivity().getLayoutInflater().inflate(R.layout.custom_info_window, null);
		fillInfoWindow(marker, infoWindowView);

		this.infoMarker = marker;
		return infoWindowView;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		mapView.onPause();
		// The zoom saved here is the one onCreateView restores. deactivate then releases location
		// updates.
		QdodoApplication.preferences.edit().putFloat("zoom", aMap.getCameraPosition().zoom).commit();
		deactivate();
	}

	/**
	 * Returning false keeps the map's default click handling, so the info window from
	 * getInfoWindow can appear.
	 */
	@Override
	public boolean onMarkerClick(Marker marker)
	{
		return false;
	}

}
