/*
 * Tests LoginService's background log-in of the member saved in the local database. A first
 * service start logs in and stops itself, leaving the server's token saved locally. A second start
 * made while the network is off reports an error and keeps running. When the network returns, it
 * logs in and stops. setNetwork, which NoNetworkTest also uses, drives the connectivity changes.
 */
package com.lanlalor.qdodo.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.lanlalor.qdodo.QdodoApplication;
import com.lanlalor.qdodo.TestSupport;
import com.lanlalor.qdodo.activity.login.Flows;
import com.lanlalor.qdodo.data.DatabaseDao;
import com.lanlalor.qdodo.model.LoginSession;
import com.solsalio.android.engine.ExchangeProxy;
import com.teltetra.broadcast.NetworkBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Background re-login: LoginService logs the saved member in when it starts, and again when the network returns. */
@RunWith(RobolectricTestRunner.class)
public class ReLoginTest {

    /**
     * Sets the shadowed active network to a connected Wi-Fi, or to none, and broadcasts the
     * connectivity change. It then waits until NetworkBroadcastReceiver.NETWORK_STATE matches, so
     * callers go on only after the receiver has seen the change.
     */
    static void setNetwork(boolean on) {
        Context app = RuntimeEnvironment.getApplication();
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(on ? wifi : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.waitFor(() -> NetworkBroadcastReceiver.NETWORK_STATE.equals(
                on ? NetworkBroadcastReceiver.ACTION_WIFI_NETWORK : NetworkBroadcastReceiver.ACTION_NO_NETWORK));
    }

    @Test
    public void savedMemberLogsInAgainOnStartAndWhenTheNetworkReturns() throws Exception {
        String name = Flows.signedIn("relogin").getAccount();
        LoginSession.getInstance().setPassword("secret1");
        DatabaseDao.saveMember(LoginSession.getInstance());
        QdodoApplication.preferences.edit().putString("loginType", "2").commit();

        ServiceController<LoginService> first = Robolectric.buildService(LoginService.class).create();
        TestSupport.waitFor(() -> shadowOf(first.get()).isStoppedBySelf());
        first.destroy();
        // A successful log-in leaves the server's current token and the member's nickname in the
        // locally saved member.
        String token = Flows.member(name).getString("TOKEN");
        assertEquals(token, DatabaseDao.queryMember().getLoginToken());
        assertEquals("昵称" + name, DatabaseDao.queryMember().getNickname());

        List<Integer> errors = new ArrayList<>();
        ExchangeErrorHandler errorHandler = new ExchangeErrorHandler();
        // Collects the what of each error message that the exchange layer reports, so the test can
        // wait for the code of the failed log-in.
        errorHandler.setHandler(new Handler(Looper.getMainLooper(), msg -> errors.add(msg.what)));
        ExchangeProxy.setApplicationDefaultErrorHandle(errorHandler);
        setNetwork(false);
        LoginService second = Robolectric.buildService(LoginService.class).create().get();
        TestSupport.waitFor(() -> errors.contains(-1231234));
        // Without a network the service must stay alive instead of stopping, so it can log in once
        // the network returns.
        assertFalse(shadowOf(second).isStoppedBySelf());

        setNetwork(true);
        TestSupport.waitFor(() -> shadowOf(second).isStoppedBySelf());
        // The second log-in must have issued a new token, different from the first, and saved it
        // locally.
        assertNotEquals(token, Flows.member(name).getString("TOKEN"));
        assertEquals(Flows.member(name).getString("TOKEN"), DatabaseDao.queryMember().getLoginToken());
    }
}
