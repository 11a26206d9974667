/*
 * Drives the device tab of MainActivity under Robolectric against a live server whose base address
 * comes from the qdodo.server system property, and checks both the views and the server's records.
 * Each test starts signed in through Flows and binds devices with the bindingUnit call. The list
 * tests then open Main on the device tab, wait for DeviceListFragment's first load, and read rows
 * built by its adapter. Permission checks are driven by LoginSession's level: "0" must get the
 * sub-account refusal toast and "1" lets the action through. The device info test also follows the
 * screens it opens (fences, photo picking) and the result it hands back to the list.
 */
package com.lanlalor.qdodo.activity.mydevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanlalor.qdodo.QdodoApplication;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.TestSupport;
import com.lanlalor.qdodo.activity.MainActivity;
import com.lanlalor.qdodo.activity.login.BonddeviceActivity;
import com.lanlalor.qdodo.activity.login.Flows;
import com.lanlalor.qdodo.activity.login.TwodimeCodeActivity;
import com.lanlalor.qdodo.data.DatabaseDao;
import com.lanlalor.qdodo.model.LoginSession;
import com.lanlalor.qdodo.model.Playlist;
import com.lanlalor.qdodo.viewbase.SwipeListView;

import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The device tab against stubs/server: the list, deleting, the empty view, and the device info screen. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTabTest {
    /**
     * Refusal toast expected whenever level "0" tries a guarded action; the delete confirm and the
     * device switch both check it.
     */
    private static final String NO_RIGHT = "您使用的副账号登录，没有权限操作";
    /**
     * Session of the member signed in by setUp; its member number goes into every server call and
     * local lookup.
     */
    private LoginSession me;
    /**
     * Set by openList and kept so tests can read the intents it started and feed results back to
     * that same activity.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Every test begins signed in as a fresh member with no bound devices.
        me = Flows.signedIn("dev");
    }

    /**
     * Binds serial sn to the signed-in member under alias and returns the UID the server assigns.
     * Tests keep that UID to look up the device's server record or local photo path later.
     */
    private String bind(String sn, String alias) throws Exception {
        return Flows.call("bindingUnit", "MNO", me.getMno(), "SN", sn, "ALIAS", alias).getString("UID");
    }

    /** Opens Main on the device tab and waits for the list's first reply. */
    private DeviceListFragment openList() {
        // setup() runs the activity through create, start and resume, so its views exist before
        // the tab button is clicked.
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "2")).setup().get();
        main.findViewById(R.id.device_btn).performClick();
        // A one-slot array lets the wait lambda, which can only capture effectively final locals,
        // hand back the fragment it finds.
        DeviceListFragment[] list = new DeviceListFragment[1];
        TestSupport.waitFor(() -> {
            for (Object f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof DeviceListFragment) {
                    list[0] = (DeviceListFragment) f;
                }
            }
            // Waiting for devices to be non-null means the first reply has been applied; an empty
            // reply also ends the wait, which noDeviceShowsTheEmptyView relies on.
            return list[0] != null && list[0].devices != null;
        });
        return list[0];
    }

    /**
     * Builds a fresh row through the adapter, so its text can be read whether or not the list has
     * shown that row yet.
     */
    private static View row(DeviceListFragment list, int i) {
        View root = list.getView();
        android.widget.ListView view = root.findViewById(R.id.listview);
        // Measuring and laying the list out at 480 by 800 gives it child rows with real positions,
        // which swipe later reads through getChildAt.
        view.measure(0, 0);
        view.layout(0, 0, 480, 800);
        return view.getAdapter().getView(i, null, view);
    }

    /** Swipes the shown row i to the left as a finger does; returns it, opened on its delete button. */
    private static View swipe(DeviceListFragment list, int i) {
        // Unlike row, this uses the child the list actually shows, since touch handling scrolls
        // that view and not a detached copy.
        SwipeListView view = list.getView().findViewById(R.id.listview);
        View row = view.getChildAt(i);
        // Touches go at the row's vertical middle so the list maps them to this row.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The finger lands 10 px inside the right edge; for a 480 px row that is x 470.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getWidth() - 10, y, 0));
        // Moves step 30 px left while x stays above width minus 200: for width 480 that is 440,
        // 410, 380, 350, 320, 290, then 260 fails the test at 280.
        for (int x = row.getWidth() - 40; x > row.getWidth() - 200; x -= 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Lifting at width minus 200 makes a 190 px leftward drag in all.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, row.getWidth() - 200, y, 0));
        // The row must end scrolled by exactly the right view's width, that is fully open on its
        // delete button; a partial swipe fails here.
        assertEquals(view.getRightViewWidth(), row.getScrollX());
        return row;
    }

    @Test
    public void listDeleteAndEmptyView() throws Exception {
        String car = bind("860000000000701", "小车");
        bind("860000000000702", "书包");
        // The server's report endpoint gives device 701 a position and battery 85, so its row
        // later shows 85%.
        new URL(System.getProperty("qdodo.server") + "/op/report?sn=860000000000701&lat=39.9&lon=116.4&battery=85")
                .openStream().close();
        // Opened only after both binds and the report, so the first reply already holds both
        // devices.
        DeviceListFragment list = openList();
        assertEquals(2, list.devices.size());
        View first = row(list, 0);
        assertEquals("小车", ((TextView) first.findViewById(R.id.device_name)).getText().toString());
        assertEquals("860000000000701", ((TextView) first.findViewById(R.id.subtitle)).getText().toString());
        assertEquals("85%", ((TextView) first.findViewById(R.id.percent)).getText().toString());
        assertEquals(View.GONE, list.getView().findViewById(R.id.mydevice_empty).getVisibility());

        // Tapping delete only opens a confirm popup; the level drops to "0" after it, so the
        // refusal is checked at the confirm step.
        swipe(list, 0).findViewById(R.id.delete).performClick();
        assertTrue(list.deletePopup.isShowing());
        LoginSession.getInstance().setLevel("0");
        list.deletePopup.getContentView().findViewById(R.id.ok).performClick();
        assertEquals(NO_RIGHT, ShadowToast.getTextOfLatestToast());
        // At level "0" the add button is refused too: no activity gets started.
        list.getView().findViewById(R.id.add_btn).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        LoginSession.getInstance().setLevel("1");
        // At level "1" the same delete and confirm go through to the server, and the list shrinks
        // once its reply arrives.
        first.findViewById(R.id.delete).performClick();
        list.deletePopup.getContentView().findViewById(R.id.ok).performClick();
        TestSupport.waitFor(() -> list.devices.size() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The deleted device's record stays on the server with its MNO emptied: it is unbound, not
        // removed.
        assertEquals("", Flows.record("devices", "UID", car).getString("MNO"));
        assertEquals("书包", ((Playlist) list.devices.get(0)).getName());

        // At level "1" the add button opens the bond screen with type "1".
        list.getView().findViewById(R.id.add_btn).performClick();
        Intent bond = shadowOf(main).getNextStartedActivity();
        assertEquals(BonddeviceActivity.class.getName(), bond.getComponent().getClassName());
        assertEquals("1", bond.getStringExtra("type"));
        // A device bound on the server meanwhile; returning result code 1 for the bond intent
        // makes the list reload and reach two rows.
        bind("860000000000704", "手表");
        shadowOf(main).receiveResult(bond, 1, null);
        TestSupport.waitFor(() -> list.devices.size() == 2);
    }

    @Test
    public void noDeviceShowsTheEmptyView() {
        // No device is bound here, so the first reply is empty and the empty view must show.
        DeviceListFragment list = openList();
        assertEquals(0, list.devices.size());
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.mydevice_empty).getVisibility());
    }

    @Test
    public void deviceInfoRenamePhotoSwitchesAndFences() throws Exception {
        String uid = bind("860000000000703", "钥匙");
        DeviceListFragment list = openList();
        android.widget.ListView listView = list.getView().findViewById(R.id.listview);
        // Clicking the row starts DeviceinfoActivity; its intent is then built into a real
        // activity so the screen is driven directly.
        listView.performItemClick(row(list, 0), 0, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        DeviceinfoActivity info = Robolectric.buildActivity(DeviceinfoActivity.class, open).setup().get();
        // The name field shows the device serial, not its alias.
        assertEquals("860000000000703", ((TextView) info.findViewById(R.id.di_device_name)).getText().toString());

        info.findViewById(R.id.layout_alias).performClick();
        assertEquals("钥匙", info.aliasDialog.getEditText().getText().toString());
        // An empty alias is refused with a toast before anything reaches the server.
        info.aliasDialog.getEditText().setText("");
        info.aliasDialog.getContentView().findViewById(R.id.alias_reset).performClick();
        assertEquals("请输入名字", ShadowToast.getTextOfLatestToast());
        info.aliasDialog.getEditText().setText("新钥匙");
        info.aliasDialog.getContentView().findViewById(R.id.alias_reset).performClick();
        // The rename is sent to the server and applied when its reply comes, so the test waits for
        // the label before checking the server record.
        TestSupport.waitFor(() -> "新钥匙".equals(info.aliasView.getText().toString()));
        assertEquals("新钥匙", Flows.record("devices", "UID", uid).getString("ALIAS"));

        // Turning on the fifth switch stores "1" under the UID's _open_note preference, and the
        // server's ST string for the device then reads "01111".
        info.checkBoxes[4].performClick();
        TestSupport.waitFor(() -> QdodoApplication.preferences.getString(uid + "_open_note", "0").equals("1"));
        assertEquals("01111", Flows.record("devices", "UID", uid).getString("ST"));
        // At level "0" a switch click is refused and the box is put back unchecked.
        LoginSession.getInstance().setLevel("0");
        info.checkBoxes[0].performClick();
        assertEquals(NO_RIGHT, ShadowToast.getTextOfLatestToast());
        assertTrue(!info.checkBoxes[0].isChecked());
        LoginSession.getInstance().setLevel("1");

        // The photo popup's album button asks for an ACTION_PICK; the picked file's path is then
        // stored locally, keyed by member number and UID.
        info.findViewById(R.id.layout_photo).performClick();
        info.popupWindow.getContentView().findViewById(R.id.photo_album_button).performClick();
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        String photo = Flows.photo("device703.png").getAbsolutePath();
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new java.io.File(photo))));
        assertEquals(photo, DatabaseDao.queryDevicePath(me.getMno(), uid));

        // Settings opens the fence list with ptype "0" and the device UID; the strange road row
        // opens it with ptype "1".
        info.findViewById(R.id.layout_settings).performClick();
        Intent fences = shadowOf(info).getNextStartedActivity();
        assertEquals(FenceActivity.class.getName(), fences.getComponent().getClassName());
        assertEquals("0", fences.getStringExtra("ptype"));
        assertEquals(uid, fences.getStringExtra("uId"));
        info.findViewById(R.id.device_set_strange).performClick();
        assertEquals("1", shadowOf(info).getNextStartedActivity().getStringExtra("ptype"));

        // The header action finishes with result code 2 and the renamed device under deviceBean.
        info.findViewById(R.id.base_header_action).performClick();
        assertEquals(2, shadowOf(info).getResultCode());
        assertEquals("新钥匙", ((Playlist) shadowOf(info).getResultIntent().getSerializableExtra("deviceBean")).getName());
        // Handing that result to Main renames the list item at once, with no wait and no reload.
        shadowOf(main).receiveResult(open, 2, shadowOf(info).getResultIntent());
        assertEquals("新钥匙", ((Playlist) list.devices.get(0)).getName());
    }

    @Test
    public void shellScreensScanAndGoBack() {
        // Bare screens: each must start the scanner or finish when its button is pressed.
        AdddeviceActivity add = Robolectric.buildActivity(AdddeviceActivity.class).setup().get();
        add.findViewById(R.id.btn_bind).performClick();
        assertEquals(TwodimeCodeActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        add.findViewById(R.id.base_header_action).performClick();
        assertTrue(add.isFinishing());
        Activity road = Robolectric.buildActivity(AddstrangeloadActivity.class).setup().get();
        road.findViewById(R.id.base_header_action).performClick();
        assertTrue(road.isFinishing());
        // These two screens close with their own back view rather than the shared header action.
        for (Class<? extends Activity> shell : java.util.Arrays.asList(FenceeditActivity.class, StrangeloadeditActivity.class)) {
            Activity screen = Robolectric.buildActivity(shell).setup().get();
            screen.findViewById(R.id.back).performClick();
            assertTrue(screen.isFinishing());
        }
    }
}
