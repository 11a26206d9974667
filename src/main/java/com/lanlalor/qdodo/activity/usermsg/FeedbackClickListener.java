package com.lanlalor.qdodo.activity.usermsg;

import android.view.View;

import com.lanlalor.qdodo.R;

/**
 * 点击事件
 */
class FeedbackClickListener implements View.OnClickListener {

    final FeedbackActivity activity;

    FeedbackClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    /**
     * Back closes the screen and send sends the feedback; any other view id is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_header_back:
                this.activity.finish();
                break;
            case R.id.btn_feedback_submit:
                this.activity.sendFeedback();
                break;
            default:
                break;
        }
    }

}
