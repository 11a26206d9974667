/*
 * Dispatches taps on MineFragment's rows: logout, user info, collections, messages, sub-accounts,
 * feedback and about-us. The user-info and sub-account rows are refused with a toast when the
 * session level is "0", which the toast calls a sub-account login. User info is opened for a
 * result with request code 1, so the fragment can reload the member when it returns.
 */
package com.lanlalor.qdodo.activity.usermsg;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.model.LoginSession;

/**
* 描述：点击监听器
*/
class FragmentClickListener implements OnClickListener{
	final MineFragment fragment;
	FragmentClickListener(MineFragment f){this.fragment=f;};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mycontent_quit:// 退出登录
			fragment.logout();
			break;
		case R.id.mycontent_layout_myaccount:// 用户信息
			// getLevel() is compared directly, so the session level must be non-null whenever this
			// row is tapped.
			if (LoginSession.getInstance().getLevel().equals("0")) {
				ToastUtils.showTextToast(fragment.getActivity(), "您使用的副账号登录，没有权限进入");
			}else{
				// Starting from the fragment rather than the activity routes the returned result
				// back to the fragment, where FragmentResultListener reloads the member on result
				// code 1.
				fragment.startActivityForResult(new Intent(fragment.getActivity(),UserMessageActivity.class), 1);
			}
			
			break;
		case R.id.mycontent_layout_myprofessional:// 我的收藏
			fragment.startActivity(new Intent(fragment.getActivity(),MycollectActivity.class));
			break;
		case R.id.mycontent_layout_mymessage:// 消息
			fragment.startActivity(new Intent(fragment.getActivity(),MymessageActivity.class));
			break;
		case R.id.mycontent_layout_accountactivity:
			// Same level-"0" refusal as the user-info row.
			if (LoginSession.getInstance().getLevel().equals("0")) {
				ToastUtils.showTextToast(fragment.getActivity(), "您使用的副账号登录，没有权限进入");
			}else{
				fragment.startActivity(new Intent(fragment.getActivity(),FuaccountActivity.class));
			}
			break;
		case R.id.mycontent_layout_feedback:// 反馈意见
			fragment.startActivity(new Intent(fragment.getActivity(),FeedbackActivity.class));
			break;
		case R.id.mycontent_layout_aboutus:// 关于我们
			fragment.startActivity(new Intent(fragment.getActivity(),AboutusActivity.class));
			break;
		default:
			break;
		}
	}
}
