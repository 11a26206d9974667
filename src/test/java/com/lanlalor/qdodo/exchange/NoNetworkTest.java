package com.lanlalor.qdodo.exchange;

import android.widget.EditText;

import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.TestSupport;
import com.lanlalor.qdodo.activity.MainActivity;
import com.lanlalor.qdodo.activity.login.Flows;
import com.lanlalor.qdodo.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** With no network a request gets the app's no-network answer; it goes out again once the network returns. */
@RunWith(RobolectricTestRunner.class)
public class NoNetworkTest {

    @Test
    public void loginWithoutNetworkSaysSoAndWorksWhenTheNetworkReturns() {
        TestSupport.startServer();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_name)).setText("nobody");
        ((EditText) activity.findViewById(R.id.edit_passwd)).setText("secret");

        ReLoginTest.setNetwork(false);
        activity.findViewById(R.id.btn_login).performClick();
        TestSupport.waitFor(() -> "无法连接到网络，请检查网络配置".equals(ShadowToast.getTextOfLatestToast()));

        ReLoginTest.setNetwork(true);
        activity.findViewById(R.id.btn_login).performClick();
        TestSupport.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void trackingTabWithoutNetworkSaysSo() throws Exception {
        Flows.start();
        long n = System.nanoTime() % 100000000;
        Flows.signIn("offline" + n, String.format("135%08d", n));
        ReLoginTest.setNetwork(false);
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> "无法连接到网络，请检查网络配置".equals(ShadowToast.getTextOfLatestToast()));
    }
}
