/*
 * Tests the mine tab of MainActivity and the screens it opens (favourites, messages, feedback,
 * about) under Robolectric against the live server, with native graphics so the avatar image can
 * be decoded. setUp signs in, gives the member a nickname and an avatar served by the server, and
 * saves them to the local database that the mine page reads. Tests change server state through
 * Flows calls or the server's op endpoints, drive the screens, then check the views, toasts,
 * preferences, local database and server records. Level "0" on LoginSession stands for the
 * sub-account whose actions must be refused.
 */
package com.lanlalor.qdodo.activity.usermsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlalor.qdodo.QdodoApplication;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.TestSupport;
import com.lanlalor.qdodo.activity.MainActivity;
import com.lanlalor.qdodo.activity.NavigationActivity;
import com.lanlalor.qdodo.activity.login.AgreementActivity;
import com.lanlalor.qdodo.activity.login.Flows;
import com.lanlalor.qdodo.activity.login.LoginActivity;
import com.lanlalor.qdodo.data.DatabaseDao;
import com.lanlalor.qdodo.model.LoginSession;
import com.lanlalor.qdodo.model.OrderInfo;

import java.io.File;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The mine page, favourites, messages, feedback and about, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTest {
    /**
     * Account name of the signed-in member, used to read its server record.
     */
    private String name;
    private LoginSession me;

    @Before
    public void setUp() throws Exception {
        me = Flows.signedIn("mine");
        name = me.getAccount();
        me.setNickname("小明");
        me.setAvatar(System.getProperty("qdodo.server") + "/img/article1.png");
        // Saved locally so the mine page shows this nickname and avatar.
        DatabaseDao.saveMember(me);
    }

    /** The favourite flag of each published article, as the server answers the member. */
    private String favouriteFlags() throws Exception {
        JSONArray ds = Flows.call("getInformation", "MNO", me.getMno()).getJSONArray("ds");
        String flags = "";
        for (int i = 0; i < ds.length(); i++) {
            flags += ds.getJSONObject(i).getString("COLLECTION");
        }
        return flags;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void minePageRowsSwitchAndLogOut() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "2")).setup().get();
        main.findViewById(R.id.member_btn).performClick();
        // Runs queued main-thread work so the tab's views are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("小明", text(main.findViewById(R.id.nickname_icon)));
        ImageView avatar = main.findViewById(R.id.mycontent_layout_myaccount);
        // The avatar counts as loaded once its drawable no longer comes from the default avatar
        // resource.
        TestSupport.waitFor(() -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.default_avatar);

        // Parallel arrays: each row at index i must start the screen at the same index.
        int[] rows = { R.id.mycontent_layout_myaccount, R.id.mycontent_layout_myprofessional, R.id.mycontent_layout_mymessage,
                R.id.mycontent_layout_accountactivity, R.id.mycontent_layout_feedback, R.id.mycontent_layout_aboutus };
        Class<?>[] screens = { UserMessageActivity.class, MycollectActivity.class, MymessageActivity.class,
                FuaccountActivity.class, FeedbackActivity.class, AboutusActivity.class };
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The nickname changes only in the local database; result code 1 from the account screen
        // makes the page re-read it at once.
        me.setNickname("小红");
        DatabaseDao.updateMember(me);
        shadowOf(main).receiveResult(new Intent(main, UserMessageActivity.class), 1, null);
        assertEquals("小红", text(main.findViewById(R.id.nickname_icon)));

        CheckBox push = main.findViewById(R.id.mycontent_layout_switch_btn);
        // At level "0" the account row and push switch are refused with toasts, the switch stays
        // off, and no row starts an activity.
        LoginSession.getInstance().setLevel("0");
        main.findViewById(R.id.mycontent_layout_myaccount).performClick();
        assertEquals("您使用的副账号登录，没有权限进入", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.mycontent_layout_accountactivity).performClick();
        push.performClick();
        assertEquals("您使用的副账号登录，没有权限操作", ShadowToast.getTextOfLatestToast());
        assertFalse(push.isChecked());
        assertNull(shadowOf(main).getNextStartedActivity());

        LoginSession.getInstance().setLevel("1");
        // Turning push on stores true under the member's _isOpen preference; turning it off stores
        // false and sets the server's RECEIVEMSG to "2".
        push.performClick();
        Flows.waitForToast("设置成功！");
        assertTrue(QdodoApplication.preferences.getBoolean(me.getMno() + "_isOpen", false));
        push.performClick();
        TestSupport.waitFor(() -> !QdodoApplication.preferences.getBoolean(me.getMno() + "_isOpen", true));
        assertEquals("2", Flows.member(name).getString("RECEIVEMSG"));

        Flows.call("logTC", "UNAME", name, "PWORD", "secret1");
        // Quit opens login, finishes Main, clears the local member and empties the server's TOKEN
        // for the account.
        main.findViewById(R.id.mycontent_quit).performClick();
        assertEquals(LoginActivity.class.getName(), Flows.nextStarted(main).getComponent().getClassName());
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        assertNull(DatabaseDao.queryMember());
        assertEquals("", Flows.member(name).getString("TOKEN"));
    }

    @Test
    public void favouritesListTheFlaggedArticlesAndDeleteOneThenAll() throws Exception {
        // Articles 1 and 3 become favourites on the server before the screen loads, so the list
        // holds two, with article 3 second.
        Flows.call("editInformation", "MNO", me.getMno(), "INFORMATION_ID", "1", "action", "add");
        Flows.call("editInformation", "MNO", me.getMno(), "INFORMATION_ID", "3", "action", "add");
        MycollectActivity fav = Robolectric.buildActivity(MycollectActivity.class).setup().get();
        assertEquals("我的收藏", text(fav.findViewById(R.id.tv_header_title)));
        TestSupport.waitFor(() -> fav.collectList.size() == 2);
        assertEquals("3", ((OrderInfo) fav.collectList.get(1)).getInformationId());

        // The delete button is taken from a row built by the adapter; the server then drops
        // article 1's flag.
        fav.collectAdapter.getView(0, null, fav.findViewById(R.id.slv_list)).findViewById(R.id.delete).performClick();
        TestSupport.waitFor(() -> fav.collectList.size() == 1);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("3", ((OrderInfo) fav.collectList.get(0)).getInformationId());
        assertEquals("001", favouriteFlags());

        // The header's right button asks before clearing all favourites; confirming removes every
        // flag.
        fav.findViewById(R.id.ib_header_right).performClick();
        assertTrue(fav.collectPopup.isShowing());
        fav.collectPopup.getContentView().findViewById(R.id.ok).performClick();
        TestSupport.waitFor(() -> fav.collectList.isEmpty());
        assertEquals("000", favouriteFlags());
    }

    @Test
    public void messagesPushedToTheMemberAreListedNewestFirstAndDeleted() throws Exception {
        // The local userId and channelId match those registered with setUCid, so pushes to this
        // member reach the app's store.
        QdodoApplication.preferences.edit().putString("userId", "u" + name).putString("channelId", "c" + name).commit();
        Flows.call("setUCid", "MNO", me.getMno(), "UId", "u" + name, "CId", "c" + name, "isp", "1");
        for (String title : new String[] { "第一条", "第二条" }) {
            new URL(System.getProperty("qdodo.server") + "/op/push?mno=" + me.getMno() + "&title="
                    + URLEncoder.encode(title, "UTF-8") + "&text=hi").openStream().close();
            // Over a second between pushes so the second is strictly newer; the list shows newest
            // first.
            Thread.sleep(1100);
        }
        MymessageActivity messages = Robolectric.buildActivity(MymessageActivity.class).setup().get();
        TestSupport.waitFor(() -> messages.messageList.size() == 2);
        assertEquals("第二条", ((HashMap) messages.messageList.get(0)).get("title"));

        // Deleting a message removes it from the list and the local database at once, with no
        // server wait.
        messages.messageAdapter.getView(0, null, messages.findViewById(R.id.slv_list)).findViewById(R.id.delete).performClick();
        assertEquals("第一条", ((HashMap) messages.messageList.get(0)).get("title"));
        assertEquals(1, DatabaseDao.queryMessages(me.getMno()).size());

        messages.findViewById(R.id.ib_mymessage_clear).performClick();
        messages.messageMenu.getContentView().findViewById(R.id.ok).performClick();
        assertTrue(messages.messageList.isEmpty());
        assertTrue(DatabaseDao.queryMessages(me.getMno()).isEmpty());
        // With nothing left, clear shows a toast instead of its menu.
        messages.findViewById(R.id.ib_mymessage_clear).performClick();
        assertEquals("没有消息可删除", ShadowToast.getTextOfLatestToast());
        assertFalse(messages.messageMenu.isShowing());
    }

    @Test
    public void feedbackIsStoredAndAnEmptyOneIsRefused() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // An empty submit is refused with a toast.
        feedback.findViewById(R.id.btn_feedback_submit).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_feedback_feedback)).setText("轨迹很清楚");
        feedback.findViewById(R.id.btn_feedback_submit).performClick();
        TestSupport.waitFor(feedback::isFinishing);
        assertEquals("反馈成功！", ShadowToast.getTextOfLatestToast());
        JSONArray stored = Flows.state().getJSONArray("feedback");
        // The server keeps feedback in arrival order, so the newest entry is last.
        assertEquals("轨迹很清楚", stored.getJSONObject(stored.length() - 1).getString("FTEXT"));
    }

    @Test
    public void aboutShowsTheVersionOpensItsRowsAndOffersTheNewerPackage() throws Exception {
        AboutusActivity about = Robolectric.buildActivity(AboutusActivity.class).setup().get();
        // The contact row opens the agreement screen with type "2"; the intro row opens the
        // navigation screen.
        assertEquals("v1.0", text(about.findViewById(R.id.tv_aboutus_version)));
        about.findViewById(R.id.rl_aboutus_contact).performClick();
        Intent agreement = shadowOf(about).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("2", agreement.getStringExtra("type"));
        about.findViewById(R.id.rl_aboutus_intro).performClick();
        assertEquals(NavigationActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());

        // The newest version number arrives from the server in the background.
        TestSupport.waitFor(() -> "2".equals(about.latestVersion));
        about.findViewById(R.id.rl_aboutus_upgrade).performClick();
        AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offer.isShowing());
        // Accepting the offer downloads the package and starts an install intent with the APK MIME
        // type pointing at a non-empty file.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent install = Flows.nextStarted(about);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);
    }

    @Test
    public void updateIsOfferedOnlyForAHigherVersionCode() {
        AboutusActivity about = Robolectric.buildActivity(AboutusActivity.class).setup().get();
        // Waiting for the first reply stops it from overwriting the values the test sets next.
        TestSupport.waitFor(() -> about.latestVersion != null);
        // An empty version counts as a failed lookup; "1" counts as not newer, so no dialog opens.
        about.latestVersion = "";
        about.findViewById(R.id.rl_aboutus_upgrade).performClick();
        assertEquals("获取版本号失败!", ShadowToast.getTextOfLatestToast());
        about.latestVersion = "1";
        about.findViewById(R.id.rl_aboutus_upgrade).performClick();
        assertEquals("当前版本已经是最新版本，无需升级", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void eachScreensBackButtonClosesIt() {
        // Screen and back-button pairs; the password screen uses its own left_img button instead
        // of the shared header back.
        Object[][] screens = { { EditaccountActivity.class, R.id.ib_header_back }, { FeedbackActivity.class, R.id.ib_header_back },
                { FuaccountActivity.class, R.id.ib_header_back }, { MycollectActivity.class, R.id.ib_header_back },
                { AboutusActivity.class, R.id.ib_header_back }, { SetPasswordActivity.class, R.id.left_img } };
        for (Object[] screen : screens) {
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup().get();
            activity.findViewById((Integer) screen[1]).performClick();
            // The class name is the failure message, so a failing screen is named.
            assertTrue(screen[0] + "", activity.isFinishing());
        }
    }
}
