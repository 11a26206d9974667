/*
 * Tests a device's fences (ptype "0") and strange roads (ptype "1") under Robolectric against the
 * live server: the FenceActivity list with its switch and delete, FenceCheckListener on a failing
 * server call, and FenceaddActivity's map form for adding and editing. setUp signs in and binds
 * one device; fences() reads the whole server state and keeps only that device's entries, in
 * server order. List tests create their entries straight on the server with addOnServer, then open
 * the list and compare its rows with the server. Map tests pick places through
 * SearchAddressActivity, fill the name and times, save, and check what the server stored,
 * including the square of corner points around the centre.
 */
package com.lanlalor.qdodo.activity.mydevice;

import static com.lanlalor.qdodo.activity.login.Flows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.TestSupport;
import com.lanlalor.qdodo.activity.login.Flows;
import com.lanlalor.qdodo.model.Article;
import com.lanlalor.qdodo.model.LoginSession;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Fences and strange roads of a device against stubs/server: list, switch, delete, add and edit on the map. */
@RunWith(RobolectricTestRunner.class)
public class FenceTest {
    private LoginSession me;
    /**
     * UID of the one device bound in setUp; every fence in these tests belongs to it.
     */
    private String uid;

    @Before
    public void setUp() throws Exception {
        me = Flows.signedIn("fen");
        // The device serial is "86" followed by the member number.
        uid = Flows.call("bindingUnit", "MNO", me.getMno(), "SN", "86" + me.getMno(), "ALIAS", "车").getString("UID");
    }

    /**
     * Filters the server's full fence array by this device's UID and keeps server order, so index
     * 0 is the first entry added.
     */
    private JSONArray fences() throws Exception {
        JSONArray all = Flows.state().getJSONArray("fences"), mine = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("UID").equals(uid)) {
                mine.put(all.getJSONObject(i));
            }
        }
        return mine;
    }

    /**
     * Every entry gets the same centre 30.5, 114.3, times 8:00 to 18:30, SIDELENGTH 1, DAY
     * "1111100", and four DPOINT corners joined by '?'; only alias and type vary.
     */
    private void addOnServer(String alias, String type) throws Exception {
        Flows.call("addBox", "MNO", me.getMno(), "UID", uid, "ALIAS", alias, "PTYPE", type, "LAT", "30.5", "LON",
                "114.3", "BTIME", "8:00", "ETIME", "18:30", "SIDELENGTH", "1", "DAY", "1111100", "DPOINT",
                "30.49,114.29?30.49,114.31?30.51,114.31?30.51,114.29");
    }

    /**
     * Waits for toggleFlag "0" and at least one loaded box, so it only suits lists that have
     * entries.
     */
    private FenceActivity openList(String type) {
        Intent intent = new Intent().putExtra("uId", uid).putExtra("ptype", type);
        FenceActivity list = Robolectric.buildActivity(FenceActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> list.toggleFlag.equals("0") && !list.boxes.isEmpty());
        return list;
    }

    private static View row(FenceActivity list, int i) {
        ListView view = list.findViewById(R.id.fence_list);
        return view.getAdapter().getView(i, null, view);
    }

    private static AMap map(FenceaddActivity add) {
        return ((MapView) add.findViewById(R.id.map)).getMap();
    }

    /** Picks a place on the search screen the field opens (a tip for the typed words, or the typed words). */
    private static void searchPlace(FenceaddActivity add, int field, String words, boolean tip) {
        add.findViewById(field).performClick();
        Intent open = shadowOf(add).getNextStartedActivity();
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class, open).setup().get();
        search.searchInput.setText(words);
        if (tip) {
            TestSupport.waitFor(() -> search.resultList.getAdapter() != null && search.resultList.getCount() == 1);
            search.resultList.performItemClick(null, 0, 0);
        } else {
            search.findViewById(R.id.search).performClick();
        }
        assertTrue(search.isFinishing());
        shadowOf(add).receiveResult(open, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /**
     * Times are "H:MM" strings split at ':' into hour and minute fields; a string without a colon
     * would throw at index 1.
     */
    private static void fill(FenceaddActivity add, String name, String from, String to) {
        add.nameEdit.setText(name);
        ((TextView) add.findViewById(R.id.et_startHour)).setText(from.split(":")[0]);
        ((TextView) add.findViewById(R.id.et_startMinuteEdit)).setText(from.split(":")[1]);
        ((TextView) add.findViewById(R.id.et_endHour)).setText(to.split(":")[0]);
        ((TextView) add.findViewById(R.id.et_endminite)).setText(to.split(":")[1]);
    }

    @Test
    public void listSwitchAndDelete() throws Exception {
        // Two fences and one road; the type "0" list must show just the two fences.
        addOnServer("学校", "0");
        addOnServer("公园", "0");
        addOnServer("上学路", "1");
        FenceActivity list = openList("0");
        assertEquals("电子围栏", text(list.getWindow().getDecorView(), R.id.title));
        assertEquals(2, list.boxes.size());
        View first = row(list, 0);
        assertEquals("学校", text(first, R.id.address));
        assertEquals("8:00-18:30", text(first, R.id.time));
        // DAY "1111100" has a 1 at its fifth place, so the fifth day box is checked.
        assertTrue(((android.widget.CheckBox) first.findViewById(R.id.day5)).isChecked());

        // Switching the first fence off writes STATE "0" on the server and in the local row.
        first.findViewById(R.id.toggle).performClick();
        Flows.waitForToast("修改成功");
        assertEquals("0", fences().getJSONObject(0).getString("STATE"));
        assertEquals("0", ((Article) list.boxes.get(0)).getState());

        // Deleting the second fence leaves two server entries for the device, the fence and the
        // road, with the road now at index 1.
        row(list, 1).findViewById(R.id.delete).performClick();
        TestSupport.waitFor(() -> list.boxes.size() == 1);
        assertEquals(2, fences().length());
        assertEquals("上学路", fences().getJSONObject(1).getString("ALIAS"));
    }

    @Test
    public void aFailedSwitchFlipsBackItsOwnRow() throws Exception {
        addOnServer("学校", "0");
        addOnServer("公园", "0");
        FenceActivity list = openList("0");
        // 公园 is gone from the server meanwhile, so switching it off fails
        Flows.call("edittheBox", "UID", uid, "PID", ((Article) list.boxes.get(1)).getPid(), "action", "delete");
        // The listener is driven with a bare checkbox whose tag 1 is the row position, turned off.
        CheckBox box = new CheckBox(list);
        box.setTag(1);
        new FenceCheckListener(list).onCheckedChanged(box, false);
        Flows.waitForToast("修改失败");
        // After the failure both rows read "1": the failing row is flipped back and the other is
        // left alone.
        assertEquals("1", ((Article) list.boxes.get(0)).getState());
        assertEquals("1", ((Article) list.boxes.get(1)).getState());
    }

    @Test
    public void addFenceOnTheMap() throws Exception {
        // flag "0" with pType "0" opens an empty form for a new fence.
        Intent intent = new Intent().putExtra("uId", uid).putExtra("pType", "0").putExtra("flag", "0");
        FenceaddActivity add = Robolectric.buildActivity(FenceaddActivity.class, intent).setup().get();
        // On an empty form the first check to fail is the start time.
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入开始时间", ShadowToast.getTextOfLatestToast());

        // The address comes from the single suggestion for "30.5,114.3", which sets latitude 30.5.
        searchPlace(add, R.id.tv_address, "30.5,114.3", true);
        TestSupport.waitFor(() -> add.addressView.getText().length() > 0);
        assertEquals(30.5, add.latitude, 0);
        // A range of 2 draws exactly one polygon on the map.
        add.rangeEdit.setText("2");
        assertEquals(1, map(add).getPolygons().size());
        fill(add, "", "8:00", "18:00");
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        // Start 18:00 after end 8:00 is refused; ticking days 0 and 2 gives the mask "1010000".
        fill(add, "学校", "18:00", "8:00");
        add.dayBoxes[0].performClick();
        add.dayBoxes[2].performClick();
        assertEquals("1010000", add.dayMask);
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("开始时间不能大于结束时间，请重新输入", ShadowToast.getTextOfLatestToast());
        // None of the refused saves reached the server.
        assertEquals(0, fences().length());

        fill(add, "学校", "8:00", "18:00");
        add.findViewById(R.id.btn_save).performClick();
        // A valid save finishes the screen with result code 1.
        TestSupport.waitFor(add::isFinishing);
        assertEquals(1, shadowOf(add).getResultCode());
        JSONObject fence = fences().getJSONObject(0);
        assertEquals("8:00", fence.getString("BTIME"));
        assertEquals("1010000", fence.getString("DAY"));
        // DPOINT comes back as POINT: a square on the ground reaching 2 km each way from the point.
        String[] corners = fence.getString("POINT").split("\\?");
        assertEquals(4, corners.length);
        String[] low = corners[0].split(","), high = corners[2].split(",");
        // Latitude offset times about 111 km per degree: a 2 km reach gives about 0.01802 degrees
        // north.
        double north = (Double.parseDouble(high[0]) - 30.5) * 111.0;
        // Longitude degrees shrink by cos(30.5°) ≈ 0.862, so the same 2 km east needs about 0.0209
        // degrees; after scaling both reaches must match, making a square on the ground.
        double east = (Double.parseDouble(high[1]) - 114.3) * 111.0 * Math.cos(Math.toRadians(30.5));
        assertEquals(2.0, north, 0.01);
        assertEquals(north, east, 0.01);
        // The low and high corners sit the same distance on either side of the centre.
        assertEquals(30.5 - Double.parseDouble(low[0]), Double.parseDouble(high[0]) - 30.5, 1e-9);
        FenceActivity list = openList("0");
        // The list shows the stored POINT string unchanged.
        assertEquals(fence.getString("POINT"), ((Article) list.boxes.get(0)).getPoints());
    }

    @Test
    public void editFenceFromTheList() throws Exception {
        addOnServer("学校", "0");
        FenceActivity list = openList("0");
        ListView rows = list.findViewById(R.id.fence_list);
        rows.performItemClick(row(list, 0), 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        FenceaddActivity edit = Robolectric.buildActivity(FenceaddActivity.class, open).setup().get();
        assertEquals("学校", edit.nameEdit.getText().toString());
        // The server's 18:30 end loads as hour 18 in the end hour field.
        assertEquals("18", text(edit.getWindow().getDecorView(), R.id.et_endHour));
        assertEquals(1, map(edit).getPolygons().size());
        TestSupport.waitFor(() -> edit.addressView.getText().length() > 0);
        edit.nameEdit.setText("新学校");
        ((TextView) edit.findViewById(R.id.et_endHour)).setText("24");
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals("时间不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ((TextView) edit.findViewById(R.id.et_endHour)).setText("18");
        edit.findViewById(R.id.btn_save).performClick();
        TestSupport.waitFor(edit::isFinishing);
        assertEquals("新学校", fences().getJSONObject(0).getString("ALIAS"));
        // Editing keeps the fence switched on.
        assertEquals("1", fences().getJSONObject(0).getString("STATE"));

        // Returning the edit screen's result code makes the list reload and show the new name.
        shadowOf(list).receiveResult(open, shadowOf(edit).getResultCode(), null);
        TestSupport.waitFor(() -> list.boxes.size() == 1 && "新学校".equals(((Article) list.boxes.get(0)).getAlias()));
    }

    @Test
    public void strangeRoadAddAndEdit() throws Exception {
        Intent intent = new Intent().putExtra("uId", uid).putExtra("pType", "1").putExtra("flag", "0");
        FenceaddActivity add = Robolectric.buildActivity(FenceaddActivity.class, intent).setup().get();
        assertEquals("陌生路段", text(add.getWindow().getDecorView(), R.id.map_title));
        // The start is taken from the typed words, not a suggestion.
        searchPlace(add, R.id.tv_address, "30.50,114.30", false);
        TestSupport.waitFor(() -> add.addressView.getText().length() > 0);
        // a tap on the start's marker picks it: only its own address goes to the start's field
        MapView view = add.findViewById(R.id.map);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f - 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f - 5, 0));
        // Runs the work the marker tap queued on the main thread before the address is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北纬30.500000° 东经114.300000°", add.addressView.getText().toString());
        // The end point comes from a suggestion; the start's address must survive it, and the
        // range still draws one polygon.
        add.rangeEdit.setText("1");
        searchPlace(add, R.id.tv_location, "30.52,114.33", true);
        TestSupport.waitFor(() -> add.addressView2.getText().toString().contains("30.52"));
        assertTrue(add.addressView.getText().toString().contains("30.5"));
        assertEquals(1, map(add).getPolygons().size());
        fill(add, "上学路", "0:00", "23:59");
        add.dayBoxes[6].performClick();
        add.findViewById(R.id.btn_save).performClick();
        TestSupport.waitFor(add::isFinishing);
        JSONObject road = fences().getJSONObject(0);
        assertEquals("1", road.getString("PTYPE"));
        // The stored LAT is the start point's latitude.
        assertEquals(30.50, Double.parseDouble(road.getString("LAT")), 1e-9);

        FenceActivity list = openList("1");
        ((ListView) list.findViewById(R.id.fence_list)).performItemClick(row(list, 0), 0, 0);
        FenceaddActivity edit = Robolectric.buildActivity(FenceaddActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Editing reloads both points; map marker 1 sits on the start point.
        assertEquals(30.50, edit.latitude, 1e-9);
        assertEquals(30.52, edit.latitude2, 1e-9);
        assertEquals(114.33, edit.longitude2, 1e-9);
        assertEquals(new LatLng(edit.latitude, edit.longitude), map(edit).getMarkers().get(1).getPosition());
        TestSupport.waitFor(() -> edit.addressView2.getText().length() > 0 && edit.addressView.getText().length() > 0);
        fill(edit, "回家路", "0:00", "23:59");
        edit.findViewById(R.id.btn_save).performClick();
        TestSupport.waitFor(edit::isFinishing);
        road = fences().getJSONObject(0);
        assertEquals("回家路", road.getString("ALIAS"));
        // Renaming the road leaves its start point where it was.
        assertEquals(30.50, Double.parseDouble(road.getString("LAT")), 1e-9);
    }
}
