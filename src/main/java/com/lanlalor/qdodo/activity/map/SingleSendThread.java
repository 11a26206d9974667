/*
 * Sends one follow-up update on a worker thread after the interval set in the settings popup; an
 * interval text of 10 sleeps 10000 ms.
 */
package com.lanlalor.qdodo.activity.map;

/**
 * Waits one interval, then sends a single update with the reply's time unless autoStop already marks the
 * run finished.
 */
class SingleSendThread extends Thread {
    private final String time;
    final TrackingFragment trackingFragment;

    SingleSendThread(TrackingFragment trackingfragment, String time) {
        trackingFragment = trackingfragment;
        this.time = time;
    }

    @Override
    public void run() {
        try {
            // A non-numeric interval throws NumberFormatException, which is caught and printed, so
            // nothing is sent.
            sleep(Integer.parseInt(trackingFragment.settingsPopup.getIntervalText().getText().toString()) * 1000);

            /* 判断请求是否已完成，未完成则发送下一个请求*/
            if (trackingFragment.autoStop) {
                return;
            }
            // A totalCount of 2 makes this send carry the final flag, with needsReport set before
            // sending; any other count sends with false.
            if (trackingFragment.totalCount == 2) {
                trackingFragment.needsReport = true;
                trackingFragment.sendTrackUpdate(time, true, trackingFragment.findActiveFence());
            } else {
                trackingFragment.needsReport = false;
                trackingFragment.sendTrackUpdate(time, false, trackingFragment.findActiveFence());
            }
        } catch (NumberFormatException numberformatexception) {
            numberformatexception.printStackTrace();
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
    }


}
