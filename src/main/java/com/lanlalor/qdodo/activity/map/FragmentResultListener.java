/*
 * Receives activity results forwarded to the fragment as an Object array, taking the result code
 * from index 1 and the intent from index 2; a result code of 1 reloads the device list and every
 * other code is ignored.
 */
package com.lanlalor.qdodo.activity.map;

import android.content.Intent;

import com.teltetra.fg.IFGFragmentListener;

class FragmentResultListener implements IFGFragmentListener {
    final TrackingFragment trackingFragment;

    FragmentResultListener(TrackingFragment trackingfragment) {
        trackingFragment = trackingfragment;
    }

    @Override
    public void onActivityResult(Object... aobj) {
        int resultCode = ((Integer) aobj[1]).intValue();
        Intent intent = (Intent) aobj[2];
        switch (resultCode) {
            case 1:
                trackingFragment.requestDeviceList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
    }
}
