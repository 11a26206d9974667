/*
 * Opens the edit screen for a tapped sub-account row, passing that row's list entry as the
 * serializable extra "userinfo". It uses request code 2, so its result can be told apart from the
 * add screen's code 1.
 */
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, EditaccountActivity.class);
        intent.putExtra("userinfo", (Serializable) activity.accountList.get(position));
        activity.startActivityForResult(intent, 2);
    }

}
