package com.lanlalor.qdodo.activity.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.lanlalor.qdodo.TestSupport;
import com.lanlalor.qdodo.data.DatabaseDao;
import com.lanlalor.qdodo.model.LoginSession;
import com.lanlalor.qdodo.util.FilePart;
import com.lanlalor.qdodo.util.MultipartUploader;

import java.io.File;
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

/** What the account and device tests share: calls on stubs/server as the app makes them, and screen steps. */
public final class Flows {

    private Flows() {
    }

    /** Starts stubs/server, waits for the app's database copy and clears the session a test before left. */
    public static void start() throws Exception {
        TestSupport.startServer();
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

    /** The server's account named name, or null. */
    public static JSONObject member(String name) throws Exception {
        JSONArray members = state().getJSONArray("members");
        for (int i = 0; i < members.length(); i++) {
            if (members.getJSONObject(i).getString("UNAME").equals(name)) {
                return members.getJSONObject(i);
            }
        }
        return null;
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
        member.setEmail(register(name, "secret1", phone));
        member.setToken(name);
        member.setLevel("1");
        LoginSession.setInstance(member);
        return member;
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
