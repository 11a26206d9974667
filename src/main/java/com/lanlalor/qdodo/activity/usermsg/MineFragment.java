/*
 * Builds the account tab: it inflates its layout once, fills the nickname, avatar and message
 * switch from the stored member, and wires the rows to click and switch listeners. Two server
 * requests, setMessageReceive and logout, go out through sendExchange, and their replies arrive in
 * callbackByExchange. That method saves the switch state or clears the session. The switch state
 * lives in preferences under the member number plus "_isOpen", and messageOpen mirrors the last
 * saved value so a rejected change can be rolled back.
 */
package com.lanlalor.qdodo.activity.usermsg;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsalio.android.engine.Uoi;
import com.solsalio.android.engine.Uoo;
import com.teltetra.common.utils.ImageUtils;
import com.teltetra.common.utils.StringUtil;
import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.qdodo.QdodoApplication;
import com.lanlalor.qdodo.ExchangeFragment;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.activity.MainActivity;
import com.lanlalor.qdodo.activity.login.LoginActivity;
import com.lanlalor.qdodo.model.LoginSession;
import com.lanlalor.qdodo.data.DatabaseDao;
import com.lanlalor.qdodo.exchange.UpLoadBaiduService;
import com.lanlalor.qdodo.viewbase.RoundImageView;

public class MineFragment extends ExchangeFragment {

    private View rootView;
    private ImageButton logoutButton;
    private RelativeLayout collectRow;

    private RelativeLayout aboutusRow;
    TextView nicknameText;
    private RelativeLayout feedbackRow;
    private RelativeLayout subAccountRow;

    private RelativeLayout messageRow;
    private ImageView arrowAvatar;
    private ImageView arrowMobile;
    private ImageView arrowEmail;
    private ImageView arrowName;
    private ImageView arrowGender;
    RoundImageView avatarView;
    CheckBox messageSwitch;
    /**
     * Last saved state of the message switch. callbackByExchange puts the checkbox back to this
     * value when the server rejects a change.
     */
    private boolean messageOpen;

    private FragmentManager fragmentManager;

    /**
     * Passed to setErrorHandler before each of the two requests.
     */
    Handler handler = new FragmentHandler(this);

    /**
     * 初始化视图
     */
    private void initViews() {
        avatarView = (RoundImageView) rootView.findViewById(R.id.mycontent_layout_myaccount);
        arrowAvatar = (ImageView) rootView.findViewById(R.id.arrow_avatar);
        arrowMobile = (ImageView) rootView.findViewById(R.id.arrow_mobile);
        arrowEmail = (ImageView) rootView.findViewById(R.id.arrow_email);
        arrowName = (ImageView) rootView.findViewById(R.id.arrow_name);
        arrowGender = (ImageView) rootView.findViewById(R.id.arrow_gender);
        messageSwitch = (CheckBox) rootView.findViewById(R.id.mycontent_layout_switch_btn);
        logoutButton = (ImageButton) rootView.findViewById(R.id.mycontent_quit);
        collectRow = (RelativeLayout) rootView.findViewById(R.id.mycontent_layout_myprofessional);
        subAccountRow = (RelativeLayout) rootView.findViewById(R.id.mycontent_layout_accountactivity);
        messageRow = (RelativeLayout) rootView.findViewById(R.id.mycontent_layout_mymessage);
        feedbackRow = (RelativeLayout) rootView.findViewById(R.id.mycontent_layout_feedback);
        aboutusRow = (RelativeLayout) rootView.findViewById(R.id.mycontent_layout_aboutus);
        nicknameText = (TextView) rootView.findViewById(R.id.nickname_icon);

        // The key is the member number followed by "_isOpen", so each member keeps its own switch
        // state. With no stored value the switch starts off.
        messageOpen = QdodoApplication.preferences.getBoolean(LoginSession.getInstance().getMno() + "_isOpen", false);
        if (messageOpen) {

            messageSwitch.setChecked(true);
        } else {
            messageSwitch.setChecked(false);
        }

        // The stored member replaces the singleton's contents before any field is read, so the
        // nickname and avatar below come from the database.
        LoginSession session = DatabaseDao.queryMember();
        LoginSession.getInstance().setInstance(session);
        nicknameText.setText(LoginSession.getInstance().getNickname());

        if (!StringUtil.isNull(LoginSession.getInstance().getAvatar())) {
            // An avatar containing "http" or "HTTP" is fetched on a background thread. Any other
            // non-empty value is used as a local path and decoded here as a 100 by 100 thumbnail.
            // An empty avatar leaves the view unchanged.
            if (LoginSession.getInstance().getAvatar().contains("http") || LoginSession.getInstance().getAvatar().contains("HTTP")) {
                (new FragmentAvatarThread(this)).start();
            } else {
                avatarView.setImageBitmap(ImageUtils.getImageThumbnail(LoginSession.getInstance().getAvatar(), 100, 100));
            }
        }
        // Each view gets its own FragmentClickListener, and all of them point back at this
        // fragment.
        avatarView.setOnClickListener(new FragmentClickListener(this));
        logoutButton.setOnClickListener(new FragmentClickListener(this));
        collectRow.setOnClickListener(new FragmentClickListener(this));
        subAccountRow.setOnClickListener(new FragmentClickListener(this));
        messageRow.setOnClickListener(new FragmentClickListener(this));
        feedbackRow.setOnClickListener(new FragmentClickListener(this));
        aboutusRow.setOnClickListener(new FragmentClickListener(this));
        // The switch listener is attached after setChecked above, so restoring the saved state
        // does not fire it.
        messageSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this));
    }

    /**
     * 收到消息功能设置
     */
    final void setMessageReceive(String value) {
        // The dialog opened here is dismissed in callbackByExchange.
        showDialog(null);
        setErrorHandler(handler);
        // Sends the switch value to "isopenMSGsend" keyed by the member number (MNO). A failure while
        // setting fields is only printed, and the request is still sent.
        Uoi uoi = new Uoi("isopenMSGsend");
        try {
            // A failure while setting fields is only printed, and the request is still sent.
            uoi.set("MNO", LoginSession.getInstance().getMno());
            uoi.set("RECEIVEMSG", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendExchange(this, uoi);
    }

    /**
     * 注销登录
     */
    final void logout() {
        showDialog(null);
        setErrorHandler(handler);
        // Logout sends the member number as MNO and the session level as "isp".
        Uoi uoi = new Uoi("logout");
        try {
            uoi.set("MNO", LoginSession.getInstance().getMno());
            uoi.set("isp", LoginSession.getInstance().getLevel());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendExchange(this, uoi);
    }

    /**
     * 设置消息接收和注销登录的返回消息处理
     */
    @Override
    public void callbackByExchange(Uoi uoi, Uoo uoo) {
        // Prints the whole response form to standard output.
        System.out.println("=====uoo========>>" + uoo.oForm.toString());
        try {
            // Only a positive iCode is handled. Any other reply just reaches the dismissDialog
            // call after this block.
            if (uoo.iCode > 0) {
                if (uoi.sService.equals("isopenMSGsend")) {
                    String msg = uoo.getString("MSG");
                    // On "1", the checkbox's current state is committed under the member's key and
                    // messageOpen is read back from preferences, so the two agree.
                    if (msg.equals("1")) {
                        ToastUtils.showTextToast(getActivity(), "设置成功！");
                        SharedPreferences.Editor editor = QdodoApplication.preferences.edit();
                        editor.putBoolean(LoginSession.getInstance().getMno() + "_isOpen", messageSwitch.isChecked());
                        editor.commit();
                        messageOpen = QdodoApplication.preferences.getBoolean(LoginSession.getInstance().getMno() + "_isOpen", false);
                    } else {
                        // Any other MSG restores the checkbox to messageOpen, the last saved
                        // state.
                        if (messageOpen) {
                            messageSwitch.setChecked(true);
                        } else {
                            messageSwitch.setChecked(false);
                        }
                        ToastUtils.showTextToast(getActivity(), "该用户不存在或者没有设置手机号");
                    }
                    dismissDialog();

                } else if (uoi.sService.equals("logout")) {
                    //退出登录
                    String msg = uoo.getString("MSG");
                    // A successful logout stops the upload service, deletes the member's database
                    // rows and clears the session singleton. It then opens the login screen and
                    // finishes the host activity.
                    if (msg.equals("1")) {
                        ToastUtils.showTextToast(getActivity(), "注销成功");

                        getActivity().stopService(new Intent(getActivity(), UpLoadBaiduService.class));

                        DatabaseDao.clearMembers(LoginSession.getInstance().getMno());
                        LoginSession.getInstance().clear();

                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    } else {
                        // A failed logout shows the server's MSG text only when it is non-empty.
                        if (!StringUtil.isNull(msg)) {
                            ToastUtils.showTextToast(getActivity(), msg);
                        }
                    }
                    dismissDialog();
                }
            }
            // This runs for every reply, including non-positive codes, so the dialog is closed
            // even when neither branch ran. Exceptions anywhere in the handler are only printed.
            dismissDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MineFragment() {
        super();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The result listener is installed each time the fragment attaches to an activity.
        this.setFragmentListener(new FragmentResultListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The child fragment manager is handed to entry index 3 of the main activity's fragment
        // stack.
        fragmentManager = this.getChildFragmentManager();
        ((com.teltetra.fg.FragmentStack) MainActivity.getInstance().fragmentStack.get(3)).setFragmentManager(fragmentManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and initialized only once. On later calls the cached view is
        // detached from its old parent, because Android refuses to add a view that already has a
        // parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_usermsg, null);
            // 初始化视图
            this.initViews();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }
}
