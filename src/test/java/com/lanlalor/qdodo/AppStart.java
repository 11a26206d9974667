package com.lanlalor.qdodo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lanlalor.qdodo.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): runs the backend stand-in and the app under Robolectric from the launcher activity, follows
 * each activity the app starts, saves a PNG of each screen in target/screens/ and prints the screens reached.
 * Not a test: run it with mvn test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        for (int screen = 1; activity != null && screen <= 10; screen++) {
            Activity current = activity;
            TestSupport.screenshot(current, screen + "-" + current.getClass().getSimpleName());
            System.out.println("screen " + screen + ": " + current.getClass().getName());
            long end = System.currentTimeMillis() + 6000;
            Intent next = null;
            while (next == null && System.currentTimeMillis() < end) {
                Thread.sleep(50);
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) {
                break;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
        }
    }
}
