/*
 * Tests the map tab, TrackingFragment inside MainActivity, against the stub server; every marker
 * position comes from tracker reports that report() posts to /op/report. setUp signs in a new
 * account. Each test binds devices with the bindingUnit service, may add a fence, posts reports,
 * then opens MainActivity and polls with TestSupport.waitFor. The polling is needed because the
 * fragment appears and fills its map only after background requests. Checks read the map's
 * markers, polylines and polygons, the fragment's fields and popups, and the server's device
 * records, whose MODE and RUN fields show what the tab sent. Some tests set fragment fields
 * directly or call onSuccess to reach states the server does not produce.
 */
package com.lanlalor.qdodo.activity.map;

import static com.lanlalor.qdodo.activity.login.Flows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.TestSupport;
import com.lanlalor.qdodo.activity.MainActivity;
import com.lanlalor.qdodo.activity.login.BonddeviceActivity;
import com.lanlalor.qdodo.activity.login.Flows;
import com.lanlalor.qdodo.model.Article;
import com.lanlalor.qdodo.model.ContactInfo;
import com.lanlalor.qdodo.model.LoginSession;
import com.lanlalor.qdodo.model.Playlist;
import com.solsalio.android.engine.Uoi;
import com.solsalio.android.engine.Uoo;
import com.teltetra.WWBaseFragment;
import com.teltetra.exchange.ExchangeBase;
import com.teltetra.exchange.ExchangeBean;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The map tab against stubs/server, every position coming from a device report. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class TrackingFragmentTest {
    /**
     * The member signed in for the current test; its number makes serials unique across tests.
     */
    private LoginSession me;
    private MainActivity main;
    private TrackingFragment tab;
    /**
     * Counts binds within one test, so each device gets its own serial.
     */
    private int bound;

    @Before
    public void setUp() throws Exception {
        me = Flows.signedIn("map");
    }

    /** Binds a new device to me; returns its serial. */
    private String bind(String alias) throws Exception {
        // For example, member number "123" and a third bind give serial "861232".
        String sn = "86" + me.getMno() + (bound++);
        Flows.call("bindingUnit", "SN", sn, "ALIAS", alias, "MNO", me.getMno());
        return sn;
    }

    /** A tracker's report to stubs/server; seconds relative to now. Returns the report's time. */
    private static Date report(String sn, double lat, double lon, boolean moving, long seconds) throws Exception {
        // Now is cut to whole seconds before the offset is added, so the returned Date matches the
        // second-precision time string the server receives, and HH:mm:ss comparisons agree.
        Date at = new Date(System.currentTimeMillis() / 1000 * 1000 + seconds * 1000);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(at);
        URL url = new URL(System.getProperty("qdodo.server") + "/op/report?sn=" + sn + "&lat=" + lat + "&lon=" + lon
                + "&moving=" + (moving ? 1 : 0) + "&time=" + URLEncoder.encode(time, "UTF-8"));
        // The stub must accept the report, or later waits would time out with no clear cause.
        assertEquals(200, ((HttpURLConnection) url.openConnection()).getResponseCode());
        return at;
    }

    /** The server's record of the device with serial sn. */
    private static JSONObject device(String sn) {
        // Rethrows failures unchecked, so device() can sit inside waitFor conditions without a
        // throws clause.
        try {
            return Flows.record("devices", "SN", sn);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The school fence, every day all day, around 39.90,116.40. */
    private void addFence(String sn) throws Exception {
        // A square 0.01 degrees each side of 39.90,116.40. DAY "1111111" and 0:00 to 23:59 keep it
        // applying on whatever day and time the test runs.
        Flows.call("addBox", "UID", device(sn).getString("UID"), "MNO", me.getMno(), "ALIAS", "学校", "PTYPE", "0",
                "LAT", "39.9", "LON", "116.4", "SIDELENGTH", "1", "DAY", "1111111", "BTIME", "0:00", "ETIME", "23:59",
                "DPOINT", "39.91,116.39?39.91,116.41?39.89,116.41?39.89,116.39");
    }

    /** Binds a device (fenced: with the school fence) that last reported at 39.91,116.40; opens the tab on it. */
    private String openOnOneReport(boolean fenced) throws Exception {
        String sn = bind("小明");
        if (fenced) {
            addFence(sn);
        }
        // A report one minute old, standing still, becomes the device's last position.
        report(sn, 39.91, 116.40, false, -60);
        open();
        TestSupport.waitFor(() -> markerAt(39.91, 116.40));
        return sn;
    }

    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment may be added after setup returns, so the fragment list is scanned until a
        // TrackingFragment shows up.
        TestSupport.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // A pass that finds no TrackingFragment keeps the tab already found.
                tab = f instanceof TrackingFragment ? (TrackingFragment) f : tab;
            }
            return tab != null;
        });
    }

    private boolean markerAt(double lat, double lon) {
        List<Marker> markers = tab.aMap.getMarkers();
        // Exactly one marker is required, so a stale marker left beside the new one fails the
        // check.
        return markers.size() == 1 && markers.get(0).getPosition().equals(new LatLng(lat, lon));
    }

    private void click(int id) {
        tab.rootView.findViewById(id).performClick();
    }

    /**
     * item_one steps the interval down and item_three steps the times down, as the stepper limits
     * test shows. The run has begun once the toggle reads 停止 ("stop").
     */
    private void startRun(int intervalSteps, int timesSteps) {
        click(R.id.btn_toggle);
        assertTrue(tab.settingsPopup.isShowing());
        View popup = tab.settingsPopup.getContentView();
        for (int i = 0; i < intervalSteps; i++) {
            popup.findViewById(R.id.item_one_Bt).performClick();
        }
        for (int i = 0; i < timesSteps; i++) {
            popup.findViewById(R.id.item_three_Bt).performClick();
        }
        popup.findViewById(R.id.ok).performClick();
        TestSupport.waitFor(() -> tab.toggleButton.getText().toString().equals("停止"));
    }

    @Test
    public void openingShowsTheFirstDevicesLastReportWithItsFences() throws Exception {
        String sn = bind("小明");
        addFence(sn);
        report(sn, 39.91, 116.40, false, -60);
        report(sn, 39.92, 116.41, true, -30);
        open();
        // Of two reports the later one wins, and the camera centres on it.
        TestSupport.waitFor(() -> markerAt(39.92, 116.41));
        assertEquals(new LatLng(39.92, 116.41), tab.aMap.getCameraPosition().target);
        assertEquals("小明", text(tab.rootView, R.id.txt_title));
        assertEquals(1, ((Playlist) tab.devices.get(0)).getFences().size());
    }

    @Test
    public void locateNowShowsTheNewReport() throws Exception {
        String sn = openOnOneReport(false);
        // A fresh report at offset zero must replace the old marker after btn_history; the
        // server's MODE becomes "002".
        report(sn, 39.95, 116.45, true, 0);
        click(R.id.btn_history);
        TestSupport.waitFor(() -> markerAt(39.95, 116.45));
        assertEquals("002", device(sn).getString("MODE"));
    }

    @Test
    public void tappingTheMarkerShowsAliasSerialTimeAndAddress() throws Exception {
        String sn = bind("小明");
        Date at = report(sn, 39.92, 116.41, true, -30);
        open();
        // Also waits for the first trace record's address, since the info window shows it.
        TestSupport.waitFor(() -> markerAt(39.92, 116.41) && ((ContactInfo) tab.traceRecords.get(0)).getAddress() != null);
        MapView map = tab.rootView.findViewById(R.id.map);
        // The camera is centred on the marker, so a tap at the map's centre hits it.
        tap(map, map.getWidth() / 2f, map.getHeight() / 2f);
        assertEquals("昵称：小明", text(map, R.id.txt_device_alias));
        assertEquals("设备：" + sn, text(map, R.id.txt_sn));
        assertEquals("时间：" + new SimpleDateFormat("HH:mm:ss").format(at), text(map, R.id.txt_time));
        // The address line is built from the coordinates, with six decimals each.
        assertEquals("位置：北纬39.920000° 东经116.410000°附近", text(map, R.id.txt_address));
        // A tap in the corner, away from the marker, must remove the info window.
        tap(map, 5, 5);
        assertEquals(null, map.findViewById(R.id.txt_device_alias));
    }

    /**
     * A down then an up at the same point 50 ms apart makes a tap.
     */
    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void switchingListsTheAliasesAndLocatesTheChosenDevice() throws Exception {
        // Three devices: the first reports near Beijing, the second near Shanghai, and the third
        // never reports.
        String first = bind("小明");
        report(first, 39.91, 116.40, false, -60);
        report(bind("小红"), 31.23, 121.47, false, -60);
        bind("小刚");
        open();
        TestSupport.waitFor(() -> markerAt(39.91, 116.40));
        click(R.id.txt_label_device);
        ListView list = tab.devicePicker.getContentView().findViewById(R.id.list);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("小红", ((Playlist) list.getAdapter().getItem(1)).getName());
        // Position 1 picks the second alias in bind order.
        list.performItemClick(null, 1, 1);
        TestSupport.waitFor(() -> markerAt(31.23, 121.47));
        assertEquals("小红", text(tab.rootView, R.id.txt_title));
        click(R.id.txt_label_device);
        list.performItemClick(null, 2, 2);
        // Choosing the device that never reported toasts 您的设备已开启 ("your device is on"). Locating
        // it then fails and clears every marker.
        Flows.waitForToast("您的设备已开启");
        click(R.id.btn_history);
        Flows.waitForToast("设备定位失败");
        assertTrue(tab.aMap.getMarkers().isEmpty());
        // the chosen device stays chosen when a shorter list comes
        Flows.call("editUnit", "UID", device(first).getString("UID"), "action", "delete");
        tab.requestDeviceList();
        // Deleting the first device on the server shortens the list to two; the reload must keep
        // the same device chosen, now at a different index.
        TestSupport.waitFor(() -> tab.devices.size() == 2);
        assertEquals("小刚", ((Playlist) tab.devices.get(tab.currentIndex)).getName());
    }

    @Test
    public void modeBThenASwitchTheLocateModeSentToTheServer() throws Exception {
        String sn = openOnOneReport(false);
        // Mode B sends "101" and shows the right-hand label; mode A sends "002" and hides it
        // again.
        for (String mode : new String[] { "101", "002" }) {
            click(R.id.btn_menu);
            assertTrue(tab.historyPopup.isShowing());
            tab.historyPopup.getContentView().findViewById(mode.equals("101") ? R.id.map_mode_history_B_button_pressed
                    : R.id.map_mode_history_A_button_pressed).performClick();
            TestSupport.waitFor(() -> mode.equals(device(sn).optString("MODE")) && markerAt(39.91, 116.40));
            assertEquals(mode.equals("101"), tab.rootView.findViewById(R.id.txt_label_right).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void historyDrawsTheDaysTraceAndSaysWhenADayHasNone() throws Exception {
        String sn = bind("小明");
        // One report a day old, then three from the last half minute: one standing still, then two
        // moving.
        report(sn, 39.91, 116.40, false, -86400);
        report(sn, 39.92, 116.41, false, -30);
        report(sn, 39.93, 116.42, true, -20);
        report(sn, 39.94, 116.43, true, -10);
        open();
        TestSupport.waitFor(() -> markerAt(39.94, 116.43));
        click(R.id.btn_tracking);
        // Today's trace has three markers, with the stopped icon first and the running icons
        // after, joined by two polylines.
        TestSupport.waitFor(() -> tab.aMap.getMarkers().size() == 3);
        List<Integer> icons = new ArrayList<>();
        for (Marker m : tab.aMap.getMarkers()) {
            icons.add(shadowOf(m.getIcon().getBitmap(null)).getCreatedFromResId());
        }
        assertEquals(List.of(R.drawable.icon_car_stop, R.drawable.icon_car_run, R.drawable.icon_car_run), icons);
        assertEquals(2, tab.aMap.getPolylines().size());
        // Yesterday holds the single old report; two days back has none and toasts 没有历史记录 ("no
        // history records").
        pickDay(-1);
        TestSupport.waitFor(() -> markerAt(39.91, 116.40));
        pickDay(-2);
        Flows.waitForToast("没有历史记录");
    }

    /**
     * In history mode btn_menu opens a date picker; the date is set to today plus days and
     * confirmed.
     */
    private void pickDay(int days) {
        click(R.id.btn_menu);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aTrackRunDrawsEachStepAndTheActiveFenceAndEndsAfterItsTimes() throws Exception {
        String sn = openOnOneReport(true);
        // Five interval steps down leave the interval at its minimum of 5, which is also the
        // number RUN on the server ends with.
        startRun(5, 8);
        assertEquals("5", tab.settingsPopup.getIntervalText().getText().toString());
        // The fence applies now, so it is drawn as a polygon when the run starts.
        assertEquals(1, tab.aMap.getPolygons().size());
        assertTrue(device(sn).getString("RUN").endsWith(",5"));
        // After this one report the run ends: the toggle reads 追踪 ("track") again and RUN is
        // cleared. The new point becomes the second marker, and one polyline joins it to the
        // start.
        report(sn, 39.95, 116.45, true, 0);
        TestSupport.waitFor(() -> tab.toggleButton.getText().toString().equals("追踪"));
        assertEquals(2, tab.aMap.getMarkers().size());
        assertEquals(new LatLng(39.95, 116.45), tab.aMap.getMarkers().get(1).getPosition());
        assertEquals(1, tab.aMap.getPolylines().size());
        assertEquals(1, tab.aMap.getPolygons().size());
        assertEquals("", device(sn).getString("RUN"));
    }

    @Test
    public void stoppingFromTheTabEndsTheRun() throws Exception {
        String sn = openOnOneReport(false);
        // Stopping clears RUN on the server and re-enables the locate button.
        startRun(5, 0);
        click(R.id.btn_toggle);
        TestSupport.waitFor(() -> tab.toggleButton.getText().toString().equals("追踪"));
        assertEquals("", device(sn).getString("RUN"));
        assertTrue(tab.locateButton.isEnabled());
    }

    @Test
    public void aRequestStoppedBeforeItsWorkerStartsIsNoLongerCounted() {
        // Stopped before the main looper runs the queued work; once idle, the connection count
        // must be back to zero.
        ExchangeBase exchange = new ExchangeBase();
        exchange.start(new WWBaseFragment(), new ExchangeBean());
        exchange.stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, exchange.getConnectCount());
    }

    @Test
    public void stoppingFromMainsPopupEndsTheRun() throws Exception {
        String sn = openOnOneReport(false);
        startRun(5, 0);
        // While a run is active, main's device button first shows a stop popup; its ok button ends
        // the run, and then the tab switches.
        main.findViewById(R.id.device_btn).performClick();
        PopupWindow stop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(stop.isShowing());
        stop.getContentView().findViewById(R.id.ok).performClick();
        TestSupport.waitFor(() -> tab.trackingState.equals("0") && tab.toggleButton.getText().toString().equals("追踪"));
        assertEquals("", device(sn).getString("RUN"));
        TestSupport.waitFor(() -> main.findViewById(R.id.device_btn).isSelected()); // then the tab switches
    }

    @Test
    public void withNoDeviceTheAddButtonOpensBindingExceptForASubAccount() {
        open();
        // With no device bound, the no-device layout appears instead of a map.
        TestSupport.waitFor(() -> tab.rootView.findViewById(R.id.no_device_layout).getVisibility() == View.VISIBLE);
        click(R.id.btn_add_device);
        Intent next = Flows.nextStarted(main);
        assertEquals(BonddeviceActivity.class.getName(), next.getComponent().getClassName());
        // Level "0" marks a sub-account: the same click only toasts a refusal and starts nothing.
        LoginSession.getInstance().setLevel("0");
        click(R.id.btn_add_device);
        assertEquals("您使用的副账号登录，没有权限操作", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theSteppersKeepIntervalIn5To255AndTimesIn1To50() throws Exception {
        openOnOneReport(false);
        click(R.id.btn_toggle);
        View popup = tab.settingsPopup.getContentView();
        // Sixty clicks reach each bound from any start. The interval is pushed to 5 and then to
        // 255, and the times to 1 and then to 50, so the total is 255 × 50 = 12750 seconds.
        int[] buttons = { R.id.item_one_Bt, R.id.item_two_Bt, R.id.item_three_Bt, R.id.item_four_Bt };
        String[] ends = { "5", "255", "1", "50" };
        for (int b = 0; b < 4; b++) {
            for (int i = 0; i < 60; i++) {
                popup.findViewById(buttons[b]).performClick();
            }
            TextView value = b < 2 ? tab.settingsPopup.getIntervalText() : tab.settingsPopup.getTimesText();
            assertEquals(ends[b], value.getText().toString());
        }
        assertEquals("12750秒", tab.settingsPopup.getTotalTimeText().getText().toString());
    }

    @Test
    public void aFenceIsActiveOnlyWithinItsTimes() throws Exception {
        Calendar now = Calendar.getInstance();
        // Minutes since midnight; the assumption skips runs that fall within two minutes of either
        // end of the day, so minute − 2 and minute + 2 stay inside it.
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        Assume.assumeTrue(minute > 2 && minute < 1437);
        openOnOneReport(false);
        List<Article> fences = ((Playlist) tab.devices.get(tab.currentIndex)).getFences();
        // A fence that starts two minutes ahead is not active yet; the second fence spans now and
        // must be the one returned.
        fences.add(fence(minute + 2, minute + 10));
        Article active = fence(minute - 2, minute + 2);
        assertNull(tab.findActiveFence());
        fences.add(active);
        assertSame(active, tab.findActiveFence());
    }

    /**
     * Times are written unpadded, for example minute 605 becomes "10:5".
     */
    private static Article fence(int from, int to) {
        Article fence = new Article();
        fence.setPointType("0");
        fence.setDay("1111111");
        fence.setBeginTime(from / 60 + ":" + from % 60);
        fence.setEndTime(to / 60 + ":" + to % 60);
        fence.setPoints("39.91,116.39?39.91,116.41?39.89,116.41?39.89,116.39");
        return fence;
    }

    @Test
    public void theThirdFailedStepEndsTheRun() throws Exception {
        openOnOneReport(false);
        // Puts the tab into a ten-step run with interval 1 directly, without the settings popup.
        tab.trackingState = "1";
        tab.totalCount = 10;
        tab.toggleButton.setText("停止");
        tab.settingsPopup.getIntervalText().setText("1");
        Uoo failed = new Uoo();
        failed.iCode = 1;
        failed.oForm.put("MSG", "设备没有上报位置");
        failed.oForm.put("ISOVER", "0");
        for (int i = 1; i <= 3; i++) {
            // The second failure carries an empty point, checking that a missing point still
            // counts as a failure.
            failed.oForm.put("point", i == 2 ? "" : "0,0"); // a failed answer may carry no point
            assertEquals("停止", tab.toggleButton.getText().toString());
            // Each failed answer raises retryCount by one; the toggle stays 停止 until the third.
            tab.onSuccess(new Uoi("track"), failed);
            assertEquals(i, tab.retryCount);
        }
        // The third failure ends the run, sets autoStop and toasts the server's message.
        assertEquals("追踪", tab.toggleButton.getText().toString());
        assertTrue(tab.autoStop);
        assertEquals("设备没有上报位置", ShadowToast.getTextOfLatestToast());
        // the two retries pending by then find the run ended and report the failure
        Flows.waitForToast("设备定位失败");
        // Once the pending retries have reported, no request is left counted.
        assertEquals(0, tab.requestCount);
    }
}
