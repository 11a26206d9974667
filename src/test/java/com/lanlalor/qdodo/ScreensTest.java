/*
 * Builds each activity listed in the app's manifest through create, start and resume, and collects
 * the failures instead of stopping at the first one. A single intent carries the union of extras,
 * so each activity finds the keys it reads, whichever caller would normally send them.
 */
package com.lanlalor.qdodo;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.lanlalor.qdodo.model.OrderInfo;
import com.lanlalor.qdodo.model.Playlist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Every activity of the manifest opens, with the extras that its callers give it. */
    @Test
    public void everyActivityOpens() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        // Gives every MediaPlayer data source empty media info, so that preparing a player has
        // info to return.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        OrderInfo article = new OrderInfo();
        article.setCollection("0");
        for (ActivityInfo info : activities) {
            try {
                // An entry that isn't an Activity makes asSubclass throw, and it is recorded like
                // any other failure.
                Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
                Intent intent = new Intent(app, type).putExtra("type", "1").putExtra("uId", "1001")
                        .putExtra("ptype", "0").putExtra("pType", "0").putExtra("flag", "0")
                        .putExtra("info", article).putExtra("device", new Playlist());
                Robolectric.buildActivity(type, intent).setup();
            } catch (Throwable e) {
                e.printStackTrace();
                failed.add(info.name + ": " + e);
            }
        }
        // The failure message lists each failing activity with its error, one per line.
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
