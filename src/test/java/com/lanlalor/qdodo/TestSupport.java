package com.lanlalor.qdodo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.QdodoServer;

/** Starts the backend stand-in for the tests and runs the main looper while the app's threads work. */
public final class TestSupport {

    private static QdodoServer server;

    private TestSupport() {
    }

    /** Starts stubs/server on a free port once and points both server settings at it. */
    public static synchronized QdodoServer startServer() {
        if (server == null) {
            server = QdodoServer.start(0);
        }
        String url = "http://127.0.0.1:" + server.getPort();
        System.setProperty("qdodo.server", url);
        System.setProperty("qdodo.trackserver", url);
        return server;
    }

    /**
     * Runs the main looper until the condition holds, its clock moving on by the time that passes, so that
     * delayed posts come due as on a device; fails after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long last = System.currentTimeMillis(), end = last + 10000;
        while (true) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Draws the activity's window at phone size into target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
