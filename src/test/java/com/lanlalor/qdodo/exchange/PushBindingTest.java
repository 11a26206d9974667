/*
 * Registers a fresh member, runs WelcomeActivity as a first start and logs in. It then follows the
 * service that the log-in starts: the test checks that it is UpLoadBaiduService, runs it by hand
 * and waits for it to stop itself. Afterwards the preferences must hold a userId, and the server's
 * pushIds must hold an entry that pairs that id with the new member's number.
 */
package com.lanlalor.qdodo.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanlalor.qdodo.QdodoApplication;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.TestSupport;
import com.lanlalor.qdodo.activity.WelcomeActivity;
import com.lanlalor.qdodo.activity.login.Flows;
import com.lanlalor.qdodo.activity.login.LoginActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A first start binds push; after log-in UpLoadBaiduService hands the ids to the server for the member. */
@RunWith(RobolectricTestRunner.class)
public class PushBindingTest {

    @Test
    public void firstStartBindsPushAndTheServerHoldsTheIdsAfterLogIn() throws Exception {
        Flows.start();
        long n = System.nanoTime() % 100000000;
        // register returns the member number that the pushIds entry must carry. The value n keeps
        // the account and the 136 mobile unique.
        String mno = Flows.register("push" + n, "secret1", String.format("136%08d", n));
        Robolectric.buildActivity(WelcomeActivity.class).setup();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Flows.type(login, R.id.edit_name, "push" + n);
        Flows.type(login, R.id.edit_passwd, "secret1");
        login.findViewById(R.id.btn_login).performClick();
        TestSupport.waitFor(login::isFinishing);
        // Robolectric records started services without running them, so the test takes the intent
        // and creates the service from it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpLoadBaiduService.class.getName(), started.getComponent().getClassName());
        UpLoadBaiduService service = Robolectric.buildService(UpLoadBaiduService.class, started).create().get();
        TestSupport.waitFor(() -> shadowOf(service).isStoppedBySelf());

        String userId = QdodoApplication.preferences.getString("userId", null);
        assertNotNull(userId);
        JSONArray pushIds = Flows.state().getJSONArray("pushIds");
        boolean held = false;
        // Any entry that holds both the stored userId and this MNO counts. Entries for other
        // members leave held unchanged.
        for (int i = 0; i < pushIds.length(); i++) {
            held |= pushIds.getJSONObject(i).getString("UId").equals(userId)
                    && pushIds.getJSONObject(i).getString("MNO").equals(mno);
        }
        assertEquals(true, held);
    }
}
