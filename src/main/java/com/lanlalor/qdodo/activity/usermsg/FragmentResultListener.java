/*
 * Reacts to MineFragment's activity results and resumes. On result code 1 it reloads the member
 * from the local database into the shared LoginSession, shows a local avatar file at once, then
 * calls onResume. onResume sets the nickname and either starts ListenerAvatarThread for an http
 * address or decodes a local file as a 100x100 thumbnail.
 */
package com.lanlalor.qdodo.activity.usermsg;

import android.util.Log;

import com.teltetra.common.utils.ImageUtils;
import com.teltetra.common.utils.StringUtil;
import com.teltetra.fg.IFGFragmentListener;
import com.lanlalor.qdodo.model.LoginSession;
import com.lanlalor.qdodo.data.DatabaseDao;

/**
* 描述：activity返回结果时的监听器
*/
class FragmentResultListener implements IFGFragmentListener{
	final MineFragment fragment;
	FragmentResultListener(MineFragment fragment){this.fragment=fragment;}
	@Override
	public void onActivityResult(Object... obj) {
		// obj must have at least two entries, with an Integer at index 1 holding the result code.
		int resultCode = (Integer) obj[1];
		switch (resultCode) {
		case 1:
				LoginSession loginSession = DatabaseDao.queryMember();

			LoginSession.getInstance().setInstance(
					loginSession);

			// Only a non-empty avatar without "http" or "HTTP" is treated as a local path. Remote
			// ones are left to onResume's download thread.
			if (!StringUtil.isNull(LoginSession.getInstance().getAvatar()) &&!LoginSession.getInstance().getAvatar().contains("http")&&!LoginSession.getInstance().getAvatar().contains("HTTP")) {
				fragment.avatarView.setImageBitmap(ImageUtils.getImageThumbnail(LoginSession.getInstance().getAvatar(),100, 100));
			}
			// For a local avatar, onResume decodes the same thumbnail again after the one set
			// above.
			onResume();
			
			break;

		default:
			break;
	}
	}

	@Override
	public void onResume() {
		Log.e("", "=========2==onResume===========");
		fragment.nicknameText.setText(LoginSession.getInstance().getNickname());
		if (!StringUtil.isNull(LoginSession.getInstance().getAvatar())) {
			// Only the all-lowercase and all-uppercase spellings count as remote, so a mixed-case
			// scheme is decoded as a file path.
			if(LoginSession.getInstance().getAvatar().contains("http")||LoginSession.getInstance().getAvatar().contains("HTTP")){
				new ListenerAvatarThread(this).start();
			}else{
				fragment.avatarView.setImageBitmap(ImageUtils.getImageThumbnail(LoginSession.getInstance()
						.getAvatar(), 100, 100));
			}
		}
	}


		
}
