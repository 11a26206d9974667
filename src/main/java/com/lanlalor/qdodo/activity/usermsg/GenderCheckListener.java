/*
 * Keeps the activity's sexValue in step with the gender radio group. The male button sets it to
 * "男" and the female button to "女", and any other checked id leaves it unchanged.
 */
package com.lanlalor.qdodo.activity.usermsg;

import android.widget.RadioGroup;

import com.lanlalor.qdodo.R;

class GenderCheckListener implements RadioGroup.OnCheckedChangeListener {

    final UserMessageActivity activity;

    GenderCheckListener(UserMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.male_radio:
                activity.sexValue = "男";
                break;
            case R.id.female_radio:
                activity.sexValue = "女";
                break;
            default:
                break;
        }
    }
}
