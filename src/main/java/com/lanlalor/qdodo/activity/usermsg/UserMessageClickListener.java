/*
 * Dispatches clicks on the profile editing screen and its popups by view id. A row click opens a
 * popup prefilled from the matching view with the cursor at the end. The popup's confirm button
 * validates the input, copies it into the view and calls startUpload. The camera and album buttons
 * start pickers with request codes 1 and 2. Popups built here get fresh listeners of this class,
 * so their buttons route back into this same switch and work on the same activity fields.
 */
package com.lanlalor.qdodo.activity.usermsg;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import com.teltetra.common.utils.StringUtil;
import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.util.AppUtil;
import com.lanlalor.qdodo.util.StorageUtils;
import com.lanlalor.qdodo.viewbase.AvatarPickerView;
import com.lanlalor.qdodo.viewbase.OfflineMapPopup;
import com.lanlalor.qdodo.viewbase.PhonePopup;

import java.io.File;

public class UserMessageClickListener implements View.OnClickListener {

    final UserMessageActivity activity;

    public UserMessageClickListener(UserMessageActivity activity) {
        this.activity = activity;
    }

    /**
     * Reused for each intent this listener starts, so only the most recent one is kept.
     */
    Intent intent;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mobile_layout:
                // A new phone popup is built on every click, with a new listener of this class so
                // its confirm and send buttons land in this switch.
                activity.phonePopup = new PhonePopup(activity, new UserMessageClickListener
                        (activity), UserMessageActivity.emptyText);
                activity.phonePopup.showAtLocation(v, Gravity.CENTER, 0, 0);
                activity.phonePopup.getPhoneEdit().setText(activity.mobileView.getText().toString());
                activity.phonePopup.getPhoneEdit().setSelection(activity.mobileView.getText()
                        .toString().length());
                break;
            case R.id.photo_img:
                activity.profileMenuPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.email_layout:
                // Edit popups are prefilled from the current view text with the cursor at the end:
                // email row uses emailPopup, name row uses realNamePopup, and nickname row uses
                // nicknamePopup for the nickname.
                activity.emailPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
                activity.emailPopup.getEditText().setText(activity.emailView.getText().toString
                        ());
                activity.emailPopup.getEditText().setSelection(activity.emailView.getText()
                        .toString().length());
                break;
            case R.id.name_layout:
                activity.realNamePopup.showAtLocation(v, Gravity.CENTER, 0, 0);
                activity.realNamePopup.getEditText().setText(activity.realNameView.getText()
                        .toString());
                activity.realNamePopup.getEditText().setSelection(activity.realNameView.getText().toString().length());
                break;
            case R.id.nick_name_layout:
                activity.nicknamePopup.showAtLocation(v, Gravity.CENTER, 0, 0);
                activity.nicknamePopup.getEditText().setText(activity.nickNameView.getText()
                        .toString());
                activity.nicknamePopup.getEditText().setSelection(activity.nickNameView.getText()
                        .toString().length());
                break;
            case R.id.mycontent_right_close:
                // The region popup is rebuilt on each click and is given the current addressPart1
                // and addressPart2.
                activity.regionPopup = new OfflineMapPopup(activity,
                        new UserMessageClickListener(activity), activity.addressPart1,
                        activity.addressPart2);
                activity.regionPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.password_layout:
                intent = new Intent(activity, SetPasswordActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.back_btn:
                // Result code 1 is set before finishing, so the calling screen receives it.
                activity.setResult(1);
                activity.finish();
                break;
            case R.id.photo_camera_button:
                activity.verifyRequired = false;
                activity.profileMenuPopup.dismiss();
                // The target File is built under the image directory and kept on the activity,
                // because the camera writes to the EXTRA_OUTPUT uri and the path is needed after
                // it returns.
                activity.photoFile = new File(StorageUtils.getImageDir(),
                        StorageUtils.createImageFileName());
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra("orientation", 0);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.photoFile));
                // Request code 1 marks a camera capture, and the album pick below uses 2.
                activity.startActivityForResult(intent, 1);
                break;
            case R.id.photo_album_button:
                activity.verifyRequired = false;
                activity.profileMenuPopup.dismiss();
                intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                activity.startActivityForResult(intent, 2);
                break;
            case R.id.avatar_layout:
                // The avatar_layout row opens the gender picker. It is given a
                // GenderCheckListener, which writes sexValue as the radio changes, and the current
                // sexValue.
                activity.genderPopup = new AvatarPickerView(activity,
                        new UserMessageClickListener(activity), new GenderCheckListener(activity),
                        activity.sexValue);
                activity.genderPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.ok_button:
                activity.verifyRequired = false;
                activity.genderPopup.dismiss();
                // sexValue was already updated by GenderCheckListener, so confirming copies it
                // into sexView and uploads.
                activity.sexView.setText(activity.sexValue);
                activity.startUpload();
                break;
            case R.id.name_ok_button:
                activity.verifyRequired = false;
                // The popup closes before validation. An empty nickname shows a toast and keeps
                // the old text, and the user must reopen the popup to retry.
                activity.nicknamePopup.dismiss();
                if (StringUtil.isNull(activity.nicknamePopup.getEditText().getText().toString())) {
                    ToastUtils.showTextToast(activity, "昵称不能为空，请重新输入!");
                } else {
                    activity.nickNameView.setText(activity.nicknamePopup.getEditText().getText()
                            .toString());
                    activity.startUpload();
                }
                break;
            case R.id.signature_ok_button:
                activity.verifyRequired = false;
                activity.realNamePopup.dismiss();
                if (StringUtil.isNull(activity.realNamePopup.getEditText().getText().toString())) {
                    ToastUtils.showTextToast(activity, "姓名不能为空，请重新输入!");
                } else {
                    activity.realNameView.setText(activity.realNamePopup.getEditText().getText()
                            .toString());
                    activity.startUpload();
                }
                break;
            case R.id.ok:
                activity.verifyRequired = false;
                activity.regionPopup.dismiss();
                activity.addressPart1 = activity.regionPopup.getSelectedProvince();
                activity.addressPart2 = activity.regionPopup.getSelectedCity();
                // Province and city are shown joined with no separator, for example "A" and "B"
                // give "AB". The handler stores them with a comma instead.
                activity.addressView.setText(activity.addressPart1 + activity.addressPart2);
                activity.startUpload();
                break;
            case R.id.edit_ok:
                activity.verifyRequired = false;
                activity.emailPopup.dismiss();
                // The format check runs first, so the empty check only runs for input that
                // checkEmail accepts.
                if (!AppUtil.checkEmail(activity.emailPopup.getEditText().getText().toString
                        ())) {
                    ToastUtils.showTextToast(activity, "邮箱格式不正确，请重新输入!");
                } else {
                    if (StringUtil.isNull(activity.emailPopup.getEditText().getText().toString())) {
                        ToastUtils.showTextToast(activity, "邮箱不能为空，请重新输入!");
                    } else {
                        activity.emailView.setText(activity.emailPopup.getEditText().getText()
                                .toString());
                        activity.startUpload();
                    }
                }
                break;
            case R.id.phone_confirm_button:
                // Only the phone confirm sets verifyRequired to true. Every other confirm path
                // sets it to false.
                activity.verifyRequired = true;
                activity.phonePopup.dismiss();
                // The countdown starts on the dismissed popup before any input is checked.
                activity.phonePopup.startCountdown();
                // The checks run in order: number not empty, code not empty, then number format.
                // Only when all three pass is the number copied to mobileView and the upload
                // started.
                if (StringUtil.isNull(activity.phonePopup.getPhoneEdit().getText().toString())) {
                    ToastUtils.showTextToast(activity, "电话号码不能为空，请重新输入!");
                } else if (StringUtil.isNull(activity.phonePopup.getCodeEdit().getText().toString())) {
                    ToastUtils.showTextToast(activity, "验证码不能为空，请重新输入!");
                } else {
                    if (!AppUtil.isMobileNumber(activity.phonePopup.getPhoneEdit().getText().toString
                            ())) {
                        ToastUtils.showTextToast(activity, "手机号码格式不正确，请重新输入!");
                    } else {
                        activity.mobileView.setText(activity.phonePopup.getPhoneEdit().getText().toString());
                        activity.startUpload();
                    }
                }
                break;
            case R.id.verification_send:
                activity.sendVerifyCode();
                break;
            default:
                break;
        }
    }
}
