/*
 * Runs one step of a timed track on a worker thread: it sleeps one interval, then sends an update
 * or ends the run. It reads and writes TrackingFragment fields that the UI thread also uses.
 */
package com.lanlalor.qdodo.activity.map;

/**
 * Sends from lastTime, and posts message 3 to messageHandler once the run is finished or past its count.
 */
class PollThread extends Thread {
    final TrackingFragment trackingFragment;

    PollThread(TrackingFragment trackingfragment) {
        trackingFragment = trackingfragment;
    }

    @Override
    public void run() {
        try {
            // Past totalCount, for example requestCount 4 with totalCount 3, message 3 is posted
            // at once without sleeping.
            if (trackingFragment.requestCount <= trackingFragment.totalCount) {
                int interval = Integer.parseInt(trackingFragment.settingsPopup.getIntervalText().getText().toString());
                sleep(interval * 1000);
                if (trackingFragment.autoStop) {
                    trackingFragment.messageHandler.sendEmptyMessage(3);
                    return;
                }
                // The step with requestCount equal to totalCount - 1 is final. It sends with
                // today's date and true, then sets autoStop, so any later step posts message 3
                // after its sleep.
                if (trackingFragment.requestCount == trackingFragment.totalCount - 1) {
                    trackingFragment.sendTrackUpdate(trackingFragment.today, true, trackingFragment.findActiveFence());
                    trackingFragment.autoStop = true;
                    trackingFragment.needsReport = true;
                } else {
                    trackingFragment.sendTrackUpdate(trackingFragment.lastTime, false, trackingFragment.findActiveFence());
                    trackingFragment.needsReport = false;
                }
            } else {
                trackingFragment.messageHandler.sendEmptyMessage(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
