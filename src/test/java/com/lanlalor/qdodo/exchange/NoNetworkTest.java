/*
 * Robolectric tests that a request made while the network is off ends with the app's no-network
 * toast. ReLoginTest.setNetwork switches the shadowed network state and broadcasts the change.
 */
package com.lanlalor.qdodo.exchange;

import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.TestSupport;
import com.lanlalor.qdodo.activity.MainActivity;
import com.lanlalor.qdodo.activity.login.Flows;
import com.lanlalor.qdodo.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** With no network a request gets the app's no-network answer; it goes out again once the network returns. */
@RunWith(RobolectricTestRunner.class)
public class NoNetworkTest {

    @Test
    public void loginWithoutNetworkSaysSoAndWorksWhenTheNetworkReturns() {
        TestSupport.startServer();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Flows.type(activity, R.id.edit_name, "nobody");
        Flows.type(activity, R.id.edit_passwd, "secret");

        // The account nobody need not exist: with the network off, the no-network toast must
        // appear before anything else.
        ReLoginTest.setNetwork(false);
        activity.findViewById(R.id.btn_login).performClick();
        Flows.waitForToast("无法连接到网络，请检查网络配置");

        // Once the network is back, the same click reaches the server, which rejects the unknown
        // account with the wrong-credentials toast.
        ReLoginTest.setNetwork(true);
        activity.findViewById(R.id.btn_login).performClick();
        Flows.waitForToast("用户名或密码错误");
    }

    @Test
    public void trackingTabWithoutNetworkSaysSo() throws Exception {
        Flows.signedIn("offline");
        ReLoginTest.setNetwork(false);
        Robolectric.buildActivity(MainActivity.class).setup();
        Flows.waitForToast("无法连接到网络，请检查网络配置");
    }
}
