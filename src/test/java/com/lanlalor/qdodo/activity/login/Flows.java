package com.lanlalor.qdodo.activity.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlalor.qdodo.TestSupport;
import com.lanlalor.qdodo.data.DatabaseDao;
import com.lanlalor.qdodo.model.LoginSession;
import com.lanlalor.qdodo.util.FilePart;
import com.lanlalor.qdodo.util.MultipartUploader;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the tests share: calls on stubs/server as the app makes them, and screen steps. */
public final class Flows {

    private Flows() {
    }

    /** Starts stubs/server, waits for the app's database copy and clears the session a test before left. */
    public static void start() throws Exception {
        TestSupport.startServer();
        // Robolectric's native graphics set up their file descriptor JNI table when a file is first decoded, and abort
        // the run when several of the app's picture threads do that at once; a device has it from its start, so the
        // test thread sets it up first.
        BitmapFactory.decodeFileDescriptor(new FileDescriptor());
        LoginSession.getInstance().clear();
        long size = RuntimeEnvironment.getApplication().getAssets().open("qdodo.db").readAllBytes().length;
        TestSupport.waitFor(() -> new File(DatabaseDao.dbPath).length() == size);
    }

    /** Sends a service request to /tc/JsonRequest; fields are name, value pairs. Returns the reply's oForm. */
    public static JSONObject call(String service, String... fields) throws Exception {
        JSONObject form = new JSONObject();
        for (int i = 0; i < fields.length; i += 2) {
            form.put(fields[i], fields[i + 1]);
        }
        String body = new JSONObject().put("sService", service).put("iType", 0).put("oForm", form).toString();
        return new JSONObject(http("/tc/JsonRequest", body)).getJSONObject("oForm");
    }

    /** The server's whole state (/op/state). */
    public static JSONObject state() throws Exception {
        return new JSONObject(http("/op/state", null));
    }

    /** The first record of the server's list (in /op/state) whose field key holds value, or null. */
    public static JSONObject record(String list, String key, String value) throws Exception {
        JSONArray records = state().getJSONArray(list);
        for (int i = 0; i < records.length(); i++) {
            if (records.getJSONObject(i).getString(key).equals(value)) {
                return records.getJSONObject(i);
            }
        }
        return null;
    }

    /** The server's account named name, or null. */
    public static JSONObject member(String name) throws Exception {
        return record("members", "UNAME", name);
    }

    /** Registers an account on the server as the register screen does; returns its member number. */
    public static String register(String name, String password, String phone) throws Exception {
        call("getVCode", "PHONE", phone);
        Map<String, String> form = new HashMap<>();
        form.put("UNAME", name);
        form.put("PWORD", password);
        form.put("NAME", "昵称" + name);
        form.put("MOBILE", phone);
        form.put("VERIFICATION_CODE", state().getJSONObject("codes").getString(phone));
        String reply = MultipartUploader.uploadImages(System.getProperty("qdodo.server") + "/tc/addMember", form,
                new ArrayList<FilePart>());
        return new JSONObject(reply).getString("MNO");
    }

    /** Registers an account and makes it the signed-in member, as a log-in does. */
    public static LoginSession signIn(String name, String phone) throws Exception {
        LoginSession member = new LoginSession();
        member.setMno(register(name, "secret1", phone));
        member.setAccount(name);
        member.setLevel("1");
        LoginSession.setInstance(member);
        return member;
    }

    /** Starts as start() does and signs in a new account named prefix and a number; its name is the token. */
    public static LoginSession signedIn(String prefix) throws Exception {
        start();
        long n = System.nanoTime() % 100000000;
        return signIn(prefix + n, String.format("13%09d", n));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Each step types its (id, text) pairs and clicks button; the toast is then the step's first item. */
    public static void checkInOrder(Activity activity, int button, Object[]... steps) {
        for (Object[] step : steps) {
            for (int i = 1; i < step.length; i += 2) {
                type(activity, (Integer) step[i], (String) step[i + 1]);
            }
            activity.findViewById(button).performClick();
            assertEquals(step[0], ShadowToast.getTextOfLatestToast());
        }
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static void waitForToast(String text) {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the next activity that activity starts. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A solid-colour PNG file, as a photo picked from the album. */
    public static File photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static String http(String path, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("qdodo.server") + path).openConnection();
        if (body != null) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = conn.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
