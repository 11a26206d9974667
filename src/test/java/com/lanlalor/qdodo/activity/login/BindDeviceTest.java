/*
 * Tests the device-binding screen under Robolectric against the stub server, covering three ways
 * in: typing a serial and alias, scanning a QR code, and binding with a photo from the album. Each
 * test opens BonddeviceActivity through open() with a "type" extra. The test then drives clicks
 * and fed-back activity results, and checks the intents started, the toasts and the records the
 * server holds afterwards. Type "0" offers a skip to the main screen and ends a bind by starting
 * it. Type "1" hides the skip and ends a bind by finishing with a result.
 */
package com.lanlalor.qdodo.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.TestSupport;
import com.lanlalor.qdodo.activity.MainActivity;
import com.lanlalor.qdodo.data.DatabaseDao;
import com.lanlalor.qdodo.model.LoginSession;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Binding a device by serial, by QR code and with a photo, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BindDeviceTest {

    /**
     * Runs before each test, so every test starts with the server up, the database copy in place
     * and nobody signed in.
     */
    @Before
    public void setUp() throws Exception {
        Flows.start();
    }

    /**
     * Builds the activity through its whole lifecycle with the given "type" extra.
     */
    private static BonddeviceActivity open(String type) {
        return Robolectric.buildActivity(BonddeviceActivity.class, new Intent().putExtra("type", type)).setup().get();
    }

    @Test
    public void bindBySerialAndAlias() throws Exception {
        // A fresh account is signed in so the bound device's MNO can be compared with its member
        // number.
        LoginSession me = Flows.signIn("bind0001", "13800000201");
        // A register screen is left open behind the bind screen to check that skipping finishes
        // it.
        RegisterActivity behind = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        BonddeviceActivity skip = open("0");
        skip.findViewById(R.id.btn_jump).performClick();
        // nextStarted polls until the start arrives, so a start made after background work is
        // still caught.
        Intent main = Flows.nextStarted(skip);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Skipping hands the main screen type "1", while a completed bind further down hands it
        // "2".
        assertEquals("1", main.getStringExtra("type"));
        TestSupport.waitFor(behind::isFinishing); // "activity_finish" closes the screens left open

        BonddeviceActivity bind = open("0");
        // The serial is checked before the alias: each click fills one more field and gets the
        // next toast, which pins the order of the two checks.
        bind.findViewById(R.id.btn_bind).performClick();
        assertEquals("设备序列号不能为空!", ShadowToast.getTextOfLatestToast());
        bind.serialEdit.setText("860000000000001");
        bind.findViewById(R.id.btn_bind).performClick();
        assertEquals("设备别名不能为空!", ShadowToast.getTextOfLatestToast());
        bind.aliasEdit.setText("小明");
        bind.findViewById(R.id.btn_bind).performClick();
        main = Flows.nextStarted(bind);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("2", main.getStringExtra("type"));
        // Reads the server's device row by serial; it must carry the signed-in member's number and
        // the typed alias.
        JSONObject device = Flows.record("devices", "SN", "860000000000001");
        assertEquals(me.getMno(), device.getString("MNO"));
        assertEquals("小明", device.getString("ALIAS"));
    }

    @Test
    public void bindByQrCode() throws Exception {
        // The code's text is "IMEI:" plus the serial, and only the serial must reach the field.
        BitMatrix matrix = new QRCodeWriter().encode("IMEI:860000000000003", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap code = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // Copies the 200 by 200 BitMatrix into the bitmap, with set modules opaque black and the
        // rest opaque white.
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                code.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        try (OutputStream out = new FileOutputStream(image)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("qdodo.scan.image", image.getPath());
        // Gives every media source an empty MediaInfo, so a player the scan screen creates for any
        // source can be prepared rather than failing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());

        BonddeviceActivity bind = open("1");
        // The prefilled "123" shows that pressing scan empties the field before the scan begins.
        bind.serialEdit.setText("123");
        bind.findViewById(R.id.btn_scan).performClick();
        assertEquals("", bind.serialEdit.getText().toString());
        // The intent started for result is used both to build the scan screen and to route its
        // result back.
        Intent scanIntent = shadowOf(bind).getNextStartedActivityForResult().intent;
        TwodimeCodeActivity scan = Robolectric.buildActivity(TwodimeCodeActivity.class, scanIntent).setup().get();
        SurfaceView preview = scan.findViewById(R.id.preview_view);
        // Robolectric creates no real surface, so each registered callback is told the preview
        // surface exists, starting what the scan screen does at that point.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        TestSupport.waitFor(scan::isFinishing);
        // Result code 1 is the code the scan screen finishes with, and the same code is delivered
        // back to the bind screen.
        assertEquals(1, shadowOf(scan).getResultCode());
        shadowOf(bind).receiveResult(scanIntent, 1, shadowOf(scan).getResultIntent());
        assertEquals("860000000000003", bind.serialEdit.getText().toString());
        System.clearProperty("qdodo.scan.image");
    }

    @Test
    public void scannedTextOfAnotherFormIsRefused() {
        BonddeviceActivity bind = open("1");
        // A URL, an IMEI text with an extra colon-separated part, and a near-miss prefix must all
        // be refused.
        for (String text : new String[] { "http://example.org", "IMEI:1:2", "IMEI2:860000000000004" }) {
            bind.findViewById(R.id.btn_scan).performClick();
            Intent scan = shadowOf(bind).getNextStartedActivityForResult().intent;
            // Resets the toast record so each round checks its own toast.
            ShadowToast.reset();
            shadowOf(bind).receiveResult(scan, 1, new Intent().putExtra("result", text));
            assertEquals("您扫描的二维码不是设备的二维码", ShadowToast.getTextOfLatestToast());
            assertEquals("", bind.serialEdit.getText().toString());
        }
    }

    @Test
    public void devicePhotoIsShownAndSavedAgainstTheDevice() throws Exception {
        LoginSession me = Flows.signIn("bind0002", "13800000202");
        BonddeviceActivity bind = open("1");
        assertEquals(View.GONE, bind.findViewById(R.id.btn_jump).getVisibility());
        bind.findViewById(R.id.person_img).performClick();
        assertTrue(bind.photoPopup.isShowing());
        bind.photoPopup.getContentView().findViewById(R.id.photo_album_button).performClick();
        Intent pick = shadowOf(bind).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        String photo = Flows.photo("device.png").getPath();
        // Delivers the photo file's Uri as the album pick, with RESULT_OK.
        shadowOf(bind).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(photo))));
        assertNotNull(((android.widget.ImageView) bind.findViewById(R.id.person_img)).getDrawable());
        bind.serialEdit.setText("860000000000005");
        bind.aliasEdit.setText("小刚");
        bind.findViewById(R.id.btn_bind).performClick();
        // With type "1" a successful bind finishes the screen with result code 1 instead of
        // starting the main screen.
        TestSupport.waitFor(bind::isFinishing);
        assertEquals(1, shadowOf(bind).getResultCode());
        String uid = Flows.record("devices", "SN", "860000000000005").getString("UID");
        // The photo path is stored against the member number and the device UID that the server
        // assigned.
        assertEquals(photo, DatabaseDao.queryDevicePath(me.getMno(), uid));
    }
}
