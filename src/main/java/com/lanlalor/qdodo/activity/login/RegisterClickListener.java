/*
 * Handles every click on the registration screen in one switch keyed by view id. Avatar taps open
 * the photo popup. The popup's camera and album buttons start activities for results with request
 * codes 1 and 2. The register button calls validateAndRegister. The send-code button checks the
 * phone field before calling requestVerifyCode. The intent field is reused across cases, and each
 * case that uses it assigns a fresh Intent first.
 */
package com.lanlalor.qdodo.activity.login;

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

import java.io.File;

class RegisterClickListener implements View.OnClickListener {
	final RegisterActivity activity;
	Intent intent;

	RegisterClickListener(RegisterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		  switch (v.getId())
		  { 
		  case R.id.back_btn: 
			  activity.finish();
		  	// The keyboard is hidden through usernameEdit after finish has been requested.
		  	AppUtil.hideKeyboard(activity.usernameEdit);
			break; 
		  case R.id.avatar_img:
			  activity.usernameEdit.clearFocus();
			  activity.phoneEdit.clearFocus();
			  activity.codeEdit.clearFocus();
			  activity.passwordEdit.clearFocus();
			  activity.confirmPasswordEdit.clearFocus();
			  activity.nicknameEdit.clearFocus();

			  
			  // Focus is cleared first so no field's clear icon stays visible under the popup. The
			  // popup is shown at the bottom of the window that holds the tapped view.
			  activity.photoPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			  
			  break;
		  case R.id.photo_camera_button:
			  activity.photoPopup.dismiss();
				// A new file name in the image directory is created for each capture, and
				// photoFile keeps it so the result handler can find the image.
				activity.photoFile = new File(StorageUtils.getImageDir(),
						StorageUtils.createImageFileName());
				intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra("orientation", 0);
				// EXTRA_OUTPUT asks the camera app to write the full image to photoFile rather
				// than returning it in the result intent.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.photoFile));
				// Request code 1 tells this capture result apart from the album pick, which uses
				// 2.
				activity.startActivityForResult(intent, 1);
			break;
			
		  case R.id.photo_album_button:
			  activity.photoPopup.dismiss();
			  // The content URI is narrowed to image MIME types by setType.
			  intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				intent.setType("image/*");
				activity.startActivityForResult(intent, 2);
			  break;
		  case R.id.register_btn:
			  activity.validateAndRegister();
			break;
		  case R.id.password_clean_image:
			activity.usernameEdit.setText("");
			break;
		  case R.id.password_toggle_image:
			activity.phoneEdit.setText("");
			break;
		  case R.id.username_clean_image:
			activity.codeEdit.setText("");
			break;
		  case R.id.confirm_password_toggle_image:
			activity.passwordEdit.setText("");
			break;
		  case R.id.nickname_clean_image:
			activity.confirmPasswordEdit.setText("");
			break;
		  case R.id.phone_clean_image:
			  activity.nicknameEdit.setText("");
			break;
		  case R.id.login_text: 
			  intent = new Intent(activity, AgreementActivity.class);
			    // The type extra "1" is passed to AgreementActivity.
			    intent.putExtra("type", "1");
				activity.startActivity(intent);
			break;

		  case R.id.send_code_button:
			  activity.usernameEdit.clearFocus();
			  activity.phoneEdit.clearFocus();
			  activity.codeEdit.clearFocus();
			  activity.passwordEdit.clearFocus();
			  activity.confirmPasswordEdit.clearFocus();
			  activity.nicknameEdit.clearFocus();

			// Checks run in order: empty, then mobile-number format. A verification code is
			// requested only if both pass. Focus is cleared first so the toast shows with no field
			// active.
			if (StringUtil.isNull(activity.phoneEdit.getText()
					.toString())) {
				ToastUtils.showTextToast(activity, "手机号码不能为空!");
			} else if (!AppUtil.isMobileNumber(activity.phoneEdit.getText()
					.toString())) {
				ToastUtils.showTextToast(activity, "手机号码格式不正确，请重新输入!");
			} else {
				activity.requestVerifyCode();
			}

			break;
		  
		  default:
			break; }
		 
	}
}
