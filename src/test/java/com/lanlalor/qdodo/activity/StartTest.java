/*
 * Tests how the splash routes. While preferences hold no "1" under "1.0", WelcomeActivity starts
 * NavigationActivity, whose enter button opens LoginActivity, finishes, and stores that value.
 * Once the value is set, the splash starts LoginActivity. After a member is saved in the database,
 * it starts MainActivity with that member loaded into the session. Flows.start runs before each
 * test.
 */
package com.lanlalor.qdodo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.lanlalor.qdodo.QdodoApplication;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.activity.login.Flows;
import com.lanlalor.qdodo.activity.login.LoginActivity;
import com.lanlalor.qdodo.data.DatabaseDao;
import com.lanlalor.qdodo.model.LoginSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the splash routes to the guide pages, Login or Main; the guide's enter button opens Login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Flows.start();
    }

    /**
     * Builds a fresh splash each time and returns the intent it starts next.
     */
    private static Intent afterSplash() {
        return Flows.nextStarted(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
    }

    /**
     * A depth-first search of the view tree for the first ViewPager; it returns null if there is
     * none.
     */
    private static ViewPager pager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        // The instanceof test in the loop condition ends the loop at once for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewPager pager = pager(((ViewGroup) view).getChildAt(i));
            if (pager != null) {
                return pager;
            }
        }
        return null;
    }

    @Test
    public void firstRunShowsTheGuidePagesWhoseEnterButtonOpensLogin() {
        Intent guide = afterSplash();
        assertEquals(NavigationActivity.class.getName(), guide.getComponent().getClassName());
        NavigationActivity nav = Robolectric.buildActivity(NavigationActivity.class, guide).setup().get();
        ViewPager pager = pager(nav.getWindow().getDecorView());
        assertEquals(4, pager.getAdapter().getCount());
        // Pages through to the last page before the enter button is clicked.
        for (int page = 1; page < 4; page++) {
            pager.setCurrentItem(page, false);
        }
        nav.findViewById(R.id.enter_btn).performClick();
        assertEquals(LoginActivity.class.getName(), Flows.nextStarted(nav).getComponent().getClassName());
        assertTrue(nav.isFinishing());
        // Passing the guide stores "1" under the key "1.0".
        assertEquals("1", QdodoApplication.preferences.getString("1.0", null));
    }

    @Test
    public void laterRunsOpenLoginOrWithASavedMemberMain() {
        // commit writes synchronously, so the flag is in place before the splash reads it.
        QdodoApplication.preferences.edit().putString("1.0", "1").commit();
        assertEquals(LoginActivity.class.getName(), afterSplash().getComponent().getClassName());
        LoginSession member = new LoginSession();
        member.setMno("10001");
        member.setAccount("saved001");
        // A saved member switches the route from Login to Main.
        DatabaseDao.saveMember(member);
        Intent main = afterSplash();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("saved001", LoginSession.getInstance().getAccount());
    }
}
