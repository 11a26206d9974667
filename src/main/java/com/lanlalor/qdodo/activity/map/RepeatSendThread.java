package com.lanlalor.qdodo.activity.map;

/**
 * One step of a repeated run: after sleeping one interval, it sends the next update unless
 * autoStop is already set.
 */
class RepeatSendThread extends Thread {
    private final String time;
    final TrackingFragment trackingFragment;

    RepeatSendThread(TrackingFragment trackingfragment, String time) {
        trackingFragment = trackingfragment;
        this.time = time;
    }

    @Override
    public void run() {
        try {
            int i = Integer.parseInt(trackingFragment.settingsPopup.getIntervalText().getText().toString());
            sleep(i * 1000);

            /* 判断请求是否已完成，未完成则发送下一个请求*/
            if (trackingFragment.autoStop) {
                return;
            }
            // The final step is requestCount == totalCount - 1, e.g. totalCount 5 ends at
            // requestCount 4. autoStop is then set, so threads still sleeping return without
            // sending.
            if (trackingFragment.requestCount == trackingFragment.totalCount - 1) {
                trackingFragment.sendTrackUpdate(time, true, trackingFragment.findActiveFence());
                trackingFragment.autoStop = true;
                trackingFragment.needsReport = true;
            } else {
                trackingFragment.sendTrackUpdate(time, false, trackingFragment.findActiveFence());
                trackingFragment.needsReport = false;
            }
        } catch (NumberFormatException numberformatexception) {
            numberformatexception.printStackTrace();
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
    }


}
