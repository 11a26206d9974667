/*
 * Tab callbacks for the tracking screen. refresh only shows the empty layout. reset returns the
 * fragment to trackingState "0" with the locate button selected, sets skipNextResult, clears the
 * map when it exists and detaches the main activity's listener.
 */
package com.lanlalor.qdodo.activity.map;

import android.view.View;

import com.lanlalor.qdodo.activity.MainActivity;
import com.lanlalor.qdodo.activity.TabActionListener;

class TrackingCallback implements TabActionListener {
    final TrackingFragment trackingFragment;

    TrackingCallback(TrackingFragment trackingfragment) {
        trackingFragment = trackingfragment;
    }

    @Override
    public void refresh() {
        trackingFragment.emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void reset() {
        trackingFragment.trackingState = "0";
        trackingFragment.emptyLayout.setVisibility(View.VISIBLE);
        trackingFragment.skipNextResult = true;
        trackingFragment.toggleButton.setSelected(false);
        trackingFragment.locateButton.setSelected(true);
        trackingFragment.toggleButton.setText("追踪");
        trackingFragment.callListener.call(2, "追踪");

        // aMap is checked for null, so the map is cleared only when present.
        if (trackingFragment.aMap != null) {
            trackingFragment.aMap.clear();
        }

        MainActivity.getInstance().setListener(null);
    }
}
