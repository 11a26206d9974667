/*
 * Tests MainActivity for a signed-in member. Clicking each footer button must select that button
 * and show its tab's fragment. The back key must finish the activity only on a second press that
 * comes soon after the first. The main looper is idled by hand after each click, so posted
 * fragment transactions run before the assertions.
 */
package com.lanlalor.qdodo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TabHost;

import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.activity.login.Flows;
import com.lanlalor.qdodo.activity.consult.ConsultFragment;
import com.lanlalor.qdodo.activity.map.TrackingFragment;
import com.lanlalor.qdodo.activity.mydevice.DeviceListFragment;
import com.lanlalor.qdodo.activity.usermsg.MineFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Main: the footer switches the four tabs, back twice exits (leaving a track run: TrackingFragmentTest). */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private MainActivity main;
    private TabHost tabs;

    @Before
    public void setUp() throws Exception {
        Flows.signedIn("main");
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "2")).setup().get();
        tabs = main.findViewById(android.R.id.tabhost);
    }

    @Test
    public void footerSwitchesTheFourTabs() {
        // The buttons are clicked in this order; they show tabs 1, 2, 3 and then 0, so tab 0 is
        // reached last.
        int[] buttons = { R.id.device_btn, R.id.consult_btn, R.id.member_btn, R.id.tracking_btn };
        Class<?>[] pages = { DeviceListFragment.class, ConsultFragment.class, MineFragment.class, TrackingFragment.class };
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // (i + 1) % 4 maps the click order to tab indices: device is 1, consult 2, member 3
            // and tracking 0.
            assertEquals((i + 1) % 4, tabs.getCurrentTab());
            assertTrue(main.findViewById(buttons[i]).isSelected());
            Fragment page = main.getSupportFragmentManager().findFragmentByTag(tabs.getCurrentTabTag());
            // The current tab's tag finds its fragment, which must be of the expected class and
            // visible.
            assertTrue(pages[i].isInstance(page) && page.isVisible());
        }
    }

    @Test
    public void backTwiceExits() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // After 2.1 s the first press no longer counts, so the next press shows the toast again
        // instead of exiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Reset so that the next assertion sees a newly shown toast, not the earlier one.
        ShadowToast.reset();
        main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // A press right after the previous one finishes the activity.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
