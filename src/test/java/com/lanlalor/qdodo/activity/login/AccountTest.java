/*
 * Tests the account screens against a local server: log-in by name and password with its
 * empty-field and wrong-password messages, a sub-account logging in as its owner, the network
 * toast when nothing answers, and registration with a code, an avatar and the agreement. It also
 * covers the order in which the register form reports errors, the two agreement texts, finding a
 * password, and QQ and Weibo log-in through ShareSDK platforms given a user by the test. Each test
 * starts with Flows.start. Afterwards, both platforms' users are cleared, so a user set in one
 * test doesn't reach the next.
 */
package com.lanlalor.qdodo.activity.login;

import static com.lanlalor.qdodo.activity.login.Flows.type;
import static com.lanlalor.qdodo.activity.login.Flows.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

import com.lanlalor.qdodo.QdodoApplication;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.TestSupport;
import com.lanlalor.qdodo.activity.MainActivity;
import com.lanlalor.qdodo.data.DatabaseDao;
import com.lanlalor.qdodo.model.LoginSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, register, agreement, find password and QQ/Weibo log-in against stubs/server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        Flows.start();
    }

    @After
    public void tearDown() {
        Platform.setUser(QQ.NAME, null);
        Platform.setUser(SinaWeibo.NAME, null);
    }

    @Test
    public void logInWithNameAndPassword() throws Exception {
        // Registers through the server first and keeps the member number that the saved session
        // must match.
        String mno = Flows.register("zhang001", "secret1", "13800000101");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        // The empty-field messages come at once, so the latest toast can be read straight away;
        // the wrong-password message comes back from the server and is waited for.
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_name, "zhang001");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_passwd, "wrong1");
        login.findViewById(R.id.btn_login).performClick();
        waitForToast("用户名或密码错误");
        type(login, R.id.edit_passwd, "secret1");
        login.findViewById(R.id.btn_login).performClick();
        // Success starts Main, finishes Login, saves the member in the database and stores the
        // name in preferences.
        assertEquals(MainActivity.class.getName(), Flows.nextStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        LoginSession saved = DatabaseDao.queryMember();
        assertEquals(mno, saved.getMno());
        assertEquals("zhang001", saved.getAccount());
        assertEquals("zhang001", QdodoApplication.preferences.getString("loginName", null));
    }

    @Test
    public void subAccountLogsInForItsOwner() throws Exception {
        String mno = Flows.register("owner001", "secret1", "13800000102");
        // Adds a sub-account under the owner directly through the server's editSUser call.
        Flows.call("editSUser", "MNO", mno, "action", "add", "SUSER", "child001", "SPWD", "secret2", "SALIAS", "孩子");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_name, "child001");
        type(login, R.id.edit_passwd, "secret2");
        login.findViewById(R.id.btn_login).performClick();
        Flows.nextStarted(login);
        LoginSession saved = DatabaseDao.queryMember();
        // A sub-account is saved with level "0", the owner's member number, its own account name
        // and its alias as nickname.
        assertEquals("0", saved.getLevel());
        assertEquals(mno, saved.getMno());
        assertEquals("child001", saved.getAccount());
        assertEquals("孩子", saved.getNickname());
    }

    @Test
    public void serverThatDoesNotAnswerGivesTheNetworkToast() {
        // Saved here and restored in finally, so a failure can't leave later tests pointed at the
        // unreachable port.
        String server = System.getProperty("qdodo.server");
        // Nothing is expected to listen on local port 9, so the request fails to connect.
        System.setProperty("qdodo.server", "http://127.0.0.1:9");
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            type(login, R.id.edit_name, "nobody01");
            type(login, R.id.edit_passwd, "secret1");
            login.findViewById(R.id.btn_login).performClick();
            waitForToast("无法连接到网络，请检查网络配置");
            // A failed connection leaves the user on the log-in screen.
            assertFalse(login.isFinishing());

            // the register screen's code request and form upload close their dialog and say so too
            RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
            type(reg, R.id.phone_edit, "13800000106");
            // Reset so that the wait below can't match the toast left by the log-in attempt.
            ShadowToast.reset();
            reg.findViewById(R.id.send_code_button).performClick();
            waitForToast("无法连接到网络，请检查网络配置");
            // The progress dialog must be dismissed when the request fails, not left showing.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            ShadowToast.reset();
            type(reg, R.id.username_edit, "nobody02");
            type(reg, R.id.code_edit, "1234");
            type(reg, R.id.password_edit, "secret1");
            type(reg, R.id.confirm_password_edit, "secret1");
            type(reg, R.id.nickname_edit, "无名");
            // The agreement box is ticked, so the register button acts on the click.
            reg.agreeCheckBox.performClick();
            reg.registerButton.performClick();
            waitForToast("无法连接到网络，请检查网络配置");
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            System.setProperty("qdodo.server", server);
        }
    }

    @Test
    public void register() throws Exception {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.username_edit, "lisi0001");
        type(reg, R.id.phone_edit, "13800000103");
        Button sendCode = reg.findViewById(R.id.send_code_button);
        sendCode.performClick();
        waitForToast("验证码已发送到你的手机");
        // The button stays disabled while the countdown runs.
        assertFalse(sendCode.isEnabled());
        // the countdown thread ticks each second; a slow poll may miss one tick's text
        TestSupport.waitFor(() -> sendCode.getText().toString().matches("倒计时11\\d秒"));
        // The code the server issued is read back from its state, keyed by phone number.
        type(reg, R.id.code_edit, Flows.state().getJSONObject("codes").getString("13800000103"));
        type(reg, R.id.password_edit, "secret1");
        type(reg, R.id.confirm_password_edit, "secret1");
        type(reg, R.id.nickname_edit, "李四");

        // Tapping the avatar opens a popup whose album button starts an ACTION_PICK for a result.
        reg.findViewById(R.id.avatar_img).performClick();
        assertTrue(reg.photoPopup.isShowing());
        reg.photoPopup.getContentView().findViewById(R.id.photo_album_button).performClick();
        Intent pick = shadowOf(reg).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        String avatar = Flows.photo("avatar.png").getPath();
        // The picked image comes back as a file: URI, and imagePath must end up as the plain path.
        shadowOf(reg).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file://" + avatar)));
        assertEquals(avatar, reg.imagePath);

        // Register stays disabled until the agreement is ticked.
        assertFalse(reg.registerButton.isEnabled());
        reg.agreeCheckBox.performClick();
        reg.registerButton.performClick();
        // After registering, the bind-device screen is started with type "0".
        Intent bind = Flows.nextStarted(reg);
        assertEquals(BonddeviceActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("0", bind.getStringExtra("type"));
        JSONObject account = Flows.member("lisi0001");
        // The server keeps the uploaded avatar under a name ending in .png.
        assertTrue(account.getString("IMAGE").endsWith(".png"));
        // The new member is saved locally with the member number the server gave.
        assertEquals(account.getString("MNO"), DatabaseDao.queryMember().getMno());
        // Setting countdownSeconds to 0 ends the countdown early, so the button becomes enabled
        // and reads 重新发送 without waiting it out.
        reg.countdownSeconds = 0;
        TestSupport.waitFor(() -> sendCode.isEnabled() && sendCode.getText().toString().equals("重新发送"));
    }

    @Test
    public void registerFormChecksInOrderAndSendsNothing() throws Exception {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Ticked first, so each click reaches the form checks.
        reg.agreeCheckBox.performClick();
        // Each row gives the expected message, then the field id and text pairs that lead to it.
        // No row clears a field, so each row builds on the entries before it. The checks run as
        // follows: empty fields in form order; then Chinese characters in the name and a name
        // length of 6–16 ("wang5" has five); then the password match, since confirm still holds
        // secret2; then a phone of eleven digits ("1380000010" has ten); then a four-digit code;
        // then a password longer than 5 characters.
        Flows.checkInOrder(reg, R.id.register_btn, new Object[][] { { "用户名不能为空，请重新输入!" },
                { "手机号码不能为空，请重新输入!", R.id.username_edit, "用户名1234" },
                { "验证码不能为空，请重新输入!", R.id.phone_edit, "13800000104" },
                { "密码不能为空，请重新输入!", R.id.code_edit, "1234" },
                { "确定密码不能为空，请重新输入!", R.id.password_edit, "secret1" },
                { "昵称不能为空，请重新输入!", R.id.confirm_password_edit, "secret2" },
                { "用户名不能有汉字，请重新输入!", R.id.nickname_edit, "王五" },
                { "用户名的长度要在6-16个字符，请重新输入!", R.id.username_edit, "wang5" },
                { "两次密码不一致，请重新输入!", R.id.username_edit, "wangwu01" },
                { "手机号码格式不正确，请重新输入!", R.id.confirm_password_edit, "secret1", R.id.phone_edit, "1380000010" },
                { "请输入四位数字的验证码!", R.id.phone_edit, "13800000104", R.id.code_edit, "123" },
                { "密码的长度要大于6位，请重新输入!", R.id.code_edit, "1234", R.id.password_edit, "12345",
                        R.id.confirm_password_edit, "12345" } });
        // No screen was started and no account wangwu01 exists on the server, so none of the
        // failing submissions went through.
        assertNull(shadowOf(reg).getNextStartedActivity());
        assertNull(Flows.member("wangwu01"));
    }

    @Test
    public void agreementShowsTheServersTextUnderItsTitle() throws Exception {
        // The expected text is fetched straight from the server's getFile call.
        String text = Flows.call("getFile").getString("str");
        assertFalse(text.isEmpty());
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        // Type "1" is titled 注册协议 and type "2" 许可协议.
        assertEquals("注册协议", ((TextView) agreement.findViewById(R.id.tv_app_title)).getText().toString());
        TextView content = agreement.findViewById(R.id.tv_agreement_content);
        // The title is set at once, while the body arrives later from the server.
        TestSupport.waitFor(() -> content.getText().toString().equals(text));
        AgreementActivity licence = Robolectric.buildActivity(AgreementActivity.class,
                new Intent().putExtra("type", "2")).setup().get();
        assertEquals("许可协议", ((TextView) licence.findViewById(R.id.tv_app_title)).getText().toString());
    }

    @Test
    public void findPassword() throws Exception {
        Flows.register("zhao0001", "secret1", "13800000105");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The menu button on the log-in screen opens FindpasswdActivity.
        login.findViewById(R.id.btnMenu).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(FindpasswdActivity.class.getName(), intent.getComponent().getClassName());
        FindpasswdActivity find = Robolectric.buildActivity(FindpasswdActivity.class, intent).setup().get();
        View submit = find.findViewById(R.id.lookback_btn);
        submit.performClick();
        // The phone checks are local and immediate: first empty, then too short.
        assertEquals("请输入手机号码！", ShadowToast.getTextOfLatestToast());
        type(find, R.id.edit_phone_number, "138000");
        submit.performClick();
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        type(find, R.id.edit_phone_number, "13800000199");
        submit.performClick();
        // Server answers appear in a popup that closes by itself. The test waits for it to open
        // and then to close before the next submission.
        TestSupport.waitFor(() -> find.resultPopup.isShowing());
        // The number 13800000199 was never registered in these tests.
        assertEquals("该手机号码未注册", find.resultPopup.getMessageView().getText().toString());
        TestSupport.waitFor(() -> !find.resultPopup.isShowing());
        type(find, R.id.edit_phone_number, "13800000105");
        submit.performClick();
        TestSupport.waitFor(() -> find.resultPopup.isShowing());
        assertEquals("新密码已发送到您的手机，请注意查收", find.resultPopup.getMessageView().getText().toString());
        TestSupport.waitFor(() -> !find.resultPopup.isShowing());
    }

    @Test
    public void qqAndWeiboLogIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login_qq).performClick();
        // With no QQ user set, authorisation fails.
        waitForToast("授权失败!");

        Platform.setUser(QQ.NAME, new PlatformDb("A1B2C3", "QQ用户", "http://127.0.0.1/qq", "f"));
        login.findViewById(R.id.btn_login_qq).performClick();
        assertEquals(MainActivity.class.getName(), Flows.nextStarted(login).getComponent().getClassName());
        // The platform user's id becomes the saved account.
        assertEquals("A1B2C3", DatabaseDao.queryMember().getAccount());
        // In preferences, loginType "0" marks QQ and "1" marks Weibo.
        assertEquals("0", QdodoApplication.preferences.getString("loginType", null));

        // Clears the saved QQ member, so the member queried next comes from the Weibo log-in.
        DatabaseDao.clearMembers(null);
        Platform.setUser(SinaWeibo.NAME, new PlatformDb("998877", "微博用户", "http://127.0.0.1/wb", "m"));
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(R.id.btn_login_weibo).performClick();
        Flows.nextStarted(again);
        assertEquals("998877", DatabaseDao.queryMember().getAccount());
        assertEquals("1", QdodoApplication.preferences.getString("loginType", null));
        // Weibo accounts are stored on the server as "WB_" plus the user id, and gender "m" is
        // stored as 男.
        assertEquals("男", Flows.member("WB_998877").getString("SEX"));
    }
}
