/*
 * Robolectric tests of the member profile screens against a running test server. Each test starts
 * from a freshly signed-in member whose fields setUp fills and saves to the local database. The
 * tests then drive UserMessageActivity, SetPasswordActivity or the sub-account activities by
 * clicking views and typing into popups. Each result is checked three ways: by the toast the
 * action ends with, by the member record that Flows.member returns from the server, and by the
 * member read back with DatabaseDao.queryMember. Steps that need a failing request point the
 * qdodo.server property elsewhere, then restore it with TestSupport.startServer before going on.
 */
package com.lanlalor.qdodo.activity.usermsg;

import static com.lanlalor.qdodo.activity.login.Flows.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.TestSupport;
import com.lanlalor.qdodo.activity.login.Flows;
import com.lanlalor.qdodo.data.DatabaseDao;
import com.lanlalor.qdodo.model.LoginSession;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Profile edit, set password and sub-accounts, against stubs/server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
    /**
     * Up to eight digits taken from the clock, which make account names, mobiles and sub-account
     * logins unique to each run.
     */
    private long n;
    private String name;
    private LoginSession me;

    @Before
    public void setUp() throws Exception {
        Flows.start();
        // For example n = 4217 gives the name prof4217 and the mobile 13500004217. The mobile
        // always has 11 digits, since the modulus keeps n below 10^8 and %08d pads it to eight.
        n = System.nanoTime() % 100000000;
        name = "prof" + n;
        me = Flows.signIn(name, String.format("135%08d", n));
        me.setPassword("secret1");
        me.setMobile(String.format("135%08d", n));
        me.setEmailAddress("zhang@example.com");
        me.setRealName("张三");
        me.setNickname("小张");
        me.setSex("男");
        me.setRegion("广东省,深圳市");
        // The avatar URL is built from the server property so the profile has an image to load.
        // The first test waits for that image to replace the default drawable.
        me.setAvatar(System.getProperty("qdodo.server") + "/img/article1.png");
        // Writes the filled-in member to the local database, where the tests later read it back
        // with queryMember to check that each edit reached it.
        DatabaseDao.saveMember(me);
    }

    /**
     * Reads the current text of a view; the cast fails if the id names anything but a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the popup's button and waits for the toast that the click ends with. */
    private static String press(PopupWindow popup, int id) {
        // Counting the toasts first makes the wait end on the toast this click produces, not on
        // one an earlier step already showed.
        int toasts = ShadowToast.shownToastCount();
        popup.getContentView().findViewById(id).performClick();
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void profileShowsTheMemberAndSavesEachEdit() throws Exception {
        // setup() takes the activity through create, start and resume, so the member's fields are
        // bound to the views before they are read.
        UserMessageActivity profile = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
        // Joining the seven views with | checks them in one assertion. The region is saved as
        // 广东省,深圳市 but is expected on screen without the comma.
        assertEquals(name + "|135" + String.format("%08d", n) + "|zhang@example.com|张三|小张|男|广东省深圳市",
                String.join("|", text(profile, R.id.account_value), text(profile, R.id.mobile_namber_view),
                        text(profile, R.id.email_view), text(profile, R.id.real_name_view),
                        text(profile, R.id.nick_name_view), text(profile, R.id.sex_view), text(profile, R.id.address_view)));
        ImageView avatar = profile.findViewById(R.id.photo_img);
        // The avatar loads asynchronously, so the wait passes once the ImageView holds something
        // other than the default_avatar resource.
        TestSupport.waitFor(() -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.default_avatar);

        profile.findViewById(R.id.nick_name_layout).performClick();
        // An empty nickname must be refused with its own toast.
        profile.nicknamePopup.getEditText().setText("");
        assertEquals("昵称不能为空，请重新输入!", press(profile.nicknamePopup, R.id.name_ok_button));
        // With the server property pointed where requests fail, the next save must end with 修改失败.
        // The latest dialog must then be closed again.
        System.setProperty("qdodo.server", "http://127.0.0.1:1");
        profile.findViewById(R.id.nick_name_layout).performClick();
        profile.nicknamePopup.getEditText().setText("小王");
        assertEquals("修改失败", press(profile.nicknamePopup, R.id.name_ok_button));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Restores the server so the same nickname edit can succeed.
        TestSupport.startServer();
        profile.findViewById(R.id.nick_name_layout).performClick();
        profile.nicknamePopup.getEditText().setText("小王");
        assertEquals("修改成功", press(profile.nicknamePopup, R.id.name_ok_button));
        profile.findViewById(R.id.name_layout).performClick();
        profile.realNamePopup.getEditText().setText("王五");
        assertEquals("修改成功", press(profile.realNamePopup, R.id.signature_ok_button));
        profile.findViewById(R.id.email_layout).performClick();
        // An address without @ is refused with the format toast, and the email view keeps the old
        // value.
        profile.emailPopup.getEditText().setText("wang.example.com");
        assertEquals("邮箱格式不正确，请重新输入!", press(profile.emailPopup, R.id.edit_ok));
        assertEquals("zhang@example.com", text(profile, R.id.email_view));
        profile.findViewById(R.id.email_layout).performClick();
        profile.emailPopup.getEditText().setText("wang@example.com");
        assertEquals("修改成功", press(profile.emailPopup, R.id.edit_ok));
        // After avatar_layout is clicked, the test picks the female radio in genderPopup and
        // saves, so 女 is what the server and database must hold later.
        profile.findViewById(R.id.avatar_layout).performClick();
        profile.genderPopup.getContentView().findViewById(R.id.female_radio).performClick();
        assertEquals("修改成功", press(profile.genderPopup, R.id.ok_button));
        // Idling the main looper lets the region popup settle before its selection is read. The
        // popup starts on the saved province and city.
        profile.findViewById(R.id.mycontent_right_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Rebuilds the region in its saved form, province and city joined by a comma, so it can be
        // compared with the server's ADS and the local region.
        String region = profile.regionPopup.getSelectedProvince() + "," + profile.regionPopup.getSelectedCity();
        assertEquals("广东省,深圳市", region);
        assertEquals("修改成功", press(profile.regionPopup, R.id.ok));
        // Every saved edit must reach both the server record, under the server's keys, and the
        // local member.
        JSONObject server = Flows.member(name);
        assertEquals("小王|王五|wang@example.com|女|" + region, String.join("|", server.getString("MNAME"),
                server.getString("TNAME"), server.getString("EMAIL"), server.getString("SEX"), server.getString("ADS")));
        LoginSession saved = DatabaseDao.queryMember();
        assertEquals("小王|王五|wang@example.com|女|" + region, String.join("|", saved.getNickname(),
                saved.getRealName(), saved.getEmailAddress(), saved.getSex(), saved.getRegion()));

        // The photo menu's album button asks for an ACTION_PICK result, and the test answers that
        // request with a file URI for a test image.
        profile.findViewById(R.id.photo_img).performClick();
        profile.profileMenuPopup.getContentView().findViewById(R.id.photo_album_button).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        String photo = Flows.photo("me.png").getPath();
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file://" + photo)));
        // The upload finishes in the background. Afterwards the local avatar holds the picked
        // file's path and the server record holds a non-empty IMAGE.
        TestSupport.waitFor(() -> photo.equals(DatabaseDao.queryMember().getAvatar()));
        assertFalse(Flows.member(name).optString("IMAGE").isEmpty());

        // A new mobile that keeps the same n but starts with 134 instead of 135, so it differs
        // from the current one.
        String mobile = String.format("134%08d", n);
        profile.findViewById(R.id.mobile_layout).performClick();
        profile.phonePopup.getPhoneEdit().setText(mobile);
        System.setProperty("qdodo.server", "http://127.0.0.1:1");
        // With the server unreachable, sending the code ends with the no-network toast instead of
        // a confirmation.
        assertEquals("无法连接到网络，请检查网络配置", press(profile.phonePopup, R.id.verification_send));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TestSupport.startServer();
        assertEquals("验证码已发送到你的手机", press(profile.phonePopup, R.id.verification_send));
        // Reads the verification code that the server state records under the new number.
        profile.phonePopup.getCodeEdit().setText(Flows.state().getJSONObject("codes").getString(mobile));
        assertEquals("修改成功", press(profile.phonePopup, R.id.phone_confirm_button));
        assertEquals(mobile, Flows.member(name).getString("MOBILE"));
    }

    @Test
    public void setPasswordChecksInOrderThenChangesIt() throws Exception {
        SetPasswordActivity reset = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        // Each row gives the toast expected from submit and the fields typed before it, so each
        // row breaks one rule. In order: the old password is empty, the new one is empty, the
        // confirmation is empty, secret9 does not match 新密码12, the password has Chinese
        // characters, and abc, at 3 characters, fails the more-than-6 length check.
        Flows.checkInOrder(reset, R.id.submit_btn, new Object[][] { { "原始密码不能为空,请重新输入！" },
                { "新密码不能为空,请重新输入！", R.id.old_password_edit, "secret1" },
                { "确认密码不能为空,请重新输入！", R.id.set_password_edit, "新密码12" },
                { "两次密码不一致，请重新输入!", R.id.confirm_password_edit, "secret9" },
                { "密码不能有中文，请重新输入!", R.id.confirm_password_edit, "新密码12" },
                { "密码的长度要大于6位，请重新输入!", R.id.set_password_edit, "abc", R.id.confirm_password_edit, "abc" } });
        // secret9 has 7 characters and no Chinese, so it passes every check. The old password
        // secret1, typed in an earlier row, is not typed again.
        type(reset, R.id.set_password_edit, "secret9");
        type(reset, R.id.confirm_password_edit, "secret9");
        reset.findViewById(R.id.submit_btn).performClick();
        // The activity finishes only after the change is accepted; only then are the toast, the
        // server PWORD and the local password checked.
        TestSupport.waitFor(reset::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("secret9", Flows.member(name).getString("PWORD"));
        assertEquals("secret9", DatabaseDao.queryMember().getPassword());
    }

    @Test
    public void subAccountsAreListedAddedUpToFiveEditedAndDeleted() throws Exception {
        // Adds four sub-accounts straight through the server call, so the list opens one below the
        // limit of five. The logins kid1+n to kid4+n keep them unique.
        for (int i = 1; i <= 4; i++) {
            Flows.call("editSUser", "MNO", me.getMno(), "action", "add", "SALIAS", "孩子" + i, "SUSER", "kid" + i + n,
                    "SPWD", "secret1", "SID", "");
        }
        FuaccountActivity accounts = Robolectric.buildActivity(FuaccountActivity.class).setup().get();
        // The list loads in the background, so the wait ends once all four entries are present.
        TestSupport.waitFor(() -> accounts.accountList.size() == 4);

        accounts.findViewById(R.id.ib_header_right).performClick();
        ShadowActivity.IntentForResult add = shadowOf(accounts).getNextStartedActivityForResult();
        // The form is built from the intent that the header button started.
        AddaccountActivity form = Robolectric.buildActivity(AddaccountActivity.class, add.intent).setup().get();
        // The checks run in this order: empty alias, empty account, empty password, then abc,
        // which is too short.
        Flows.checkInOrder(form, R.id.btn_addaccount_save, new Object[][] { { "别名不能为空！" },
                { "账号不能为空！", R.id.et_addaccount_alias, "孩子5" },
                { "密码不能为空！", R.id.et_addaccount_account, "kid5" + n },
                { "密码的长度要大于6位，请重新输入!", R.id.et_addaccount_password, "abc" } });
        type(form, R.id.et_addaccount_password, "secret5");
        form.findViewById(R.id.btn_addaccount_save).performClick();
        TestSupport.waitFor(form::isFinishing);
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
        // The form's result code is handed to the list by hand. The wait then shows the list
        // reloaded to five entries.
        shadowOf(accounts).receiveResult(add.intent, shadowOf(form).getResultCode(), null);
        TestSupport.waitFor(() -> accounts.accountList.size() == 5);
        // At five sub-accounts the header button shows the limit toast and starts nothing, which
        // the null next intent confirms.
        accounts.findViewById(R.id.ib_header_right).performClick();
        assertEquals("每个主账号最多可以设置5个副账号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(accounts).getNextStartedActivityForResult());

        ListView list = accounts.findViewById(R.id.slv_list);
        // Clicking row 0 opens the editor for the first sub-account, 孩子1.
        list.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult edit = shadowOf(accounts).getNextStartedActivityForResult();
        EditaccountActivity editor = Robolectric.buildActivity(EditaccountActivity.class, edit.intent).setup().get();
        assertEquals("孩子1", text(editor, R.id.et_addaccount_alias));
        type(editor, R.id.et_addaccount_alias, "大孩子");
        editor.findViewById(R.id.btn_addaccount_save).performClick();
        TestSupport.waitFor(editor::isFinishing);
        shadowOf(accounts).receiveResult(edit.intent, shadowOf(editor).getResultCode(), null);
        // Each entry of accountList is cast to LoginSession. The new alias in the first entry
        // shows that the edit reached the reloaded list.
        TestSupport.waitFor(() -> "大孩子".equals(((LoginSession) accounts.accountList.get(0)).getSubAlias()));

        // getView with a null convertView inflates a fresh row for position 0. Its delete button
        // removes 大孩子, which leaves four entries, and the server state no longer holds that alias.
        list.getAdapter().getView(0, null, list).findViewById(R.id.delete).performClick();
        TestSupport.waitFor(() -> accounts.accountList.size() == 4);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(Flows.state().getJSONArray("subAccounts").toString().contains("大孩子"));
    }
}
