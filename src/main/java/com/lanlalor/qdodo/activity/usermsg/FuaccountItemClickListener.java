package com.lanlalor.qdodo.activity.usermsg;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class FuaccountItemClickListener implements AdapterView.OnItemClickListener {

    final FuaccountActivity activity;

    FuaccountItemClickListener(FuaccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // Tapping a row opens the edit screen with that account as the "userinfo" extra, under
        // request code 2 rather than the add screen's 1.
        Intent intent = new Intent(activity, EditaccountActivity.class);
        intent.putExtra("userinfo", (Serializable) activity.accountList.get(arg2));
        activity.startActivityForResult(intent, 2);
    }

}
