/*
 * Switches the tracking screen among three modes by rewriting TrackingFragment state. btn_history
 * returns to trackingState "0" and sends one locate request. btn_tracking sets trackingState "2"
 * and loads the stored date's history when a device exists. btn_toggle sets trackingState "1" and
 * either opens the settings popup or sends a stop request. The first two act only while the toggle
 * reads "追踪". Each case sets which of the three buttons is selected, which time and date layouts
 * show, and the menu icon; ControlClickListener's menu case reads trackingState back.
 */
package com.lanlalor.qdodo.activity.map;

import android.view.Gravity;
import android.view.View;

import com.teltetra.common.utils.DateUtils;
import com.lanlalor.qdodo.R;

import java.util.Calendar;

class ModeClickListener implements View.OnClickListener {
    final TrackingFragment trackingFragment;

    ModeClickListener(TrackingFragment trackingfragment) {
        trackingFragment = trackingfragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_history:
                // With any other toggle label, such as "停止", this button does nothing.
                if (trackingFragment.toggleButton.getText().toString().equals("追踪")) {

                    if (trackingFragment.typeCode.equals("002")) {
                        trackingFragment.modeLabelA.setVisibility(View.VISIBLE);
                        trackingFragment.modeLabelB.setVisibility(View.GONE);

                    } else {
                        trackingFragment.modeLabelA.setVisibility(View.GONE);
                        trackingFragment.modeLabelB.setVisibility(View.VISIBLE);

                    }

                    // State "0" is also what TrackingCallback.reset and a device pick restore.
                    // today is reformatted from the current clock so a later history request uses
                    // the current date.
                    trackingFragment.trackingState = "0";
                    trackingFragment.lastPoint = null;
                    trackingFragment.aMap.clear();
                    Calendar calendar = Calendar.getInstance();
                    trackingFragment.today = DateUtils.formatDate(calendar.getTime());
                    trackingFragment.dateView.setText("今天");
                    trackingFragment.skipNextResult = false;
                    trackingFragment.toggleButton.setText("追踪");
                    // callListener receives the toggle label under key 2 and the type code under
                    // key 3, the same pair btn_tracking sends.
                    trackingFragment.callListener.call(2, "追踪");
                    trackingFragment.callListener.call(3, trackingFragment.typeCode);
                    trackingFragment.toggleButton.setSelected(false);
                    trackingFragment.historyButton.setSelected(false);
                    trackingFragment.locateButton.setSelected(true);

                    trackingFragment.settingsPopup.dismiss();
                    trackingFragment.timeLayout.setVisibility(View.GONE);
                    trackingFragment.dateView.setVisibility(View.GONE);
                    trackingFragment.dateLayout.setVisibility(View.GONE);
                    trackingFragment.menuButton.setImageResource(R.drawable.button_ic_map_track_menu);
                    // 获取跟踪数据，即调用发送定位的命令
                    trackingFragment.deviceOpening = false;
                    // The single request uses interval "0", times "1" and no fence, as the A/B
                    // buttons do when locate is selected.
                    trackingFragment.sendTracking(trackingFragment.typeCode, "0", "1", null, 1);
                }
                break;
            // History mode: state "2" makes the menu button open the date picker. History is
            // requested only when a device exists.
            case R.id.btn_tracking:
                if (trackingFragment.toggleButton.getText().toString().equals("追踪")) {
                    trackingFragment.modeLabelA.setVisibility(View.GONE);
                    trackingFragment.modeLabelB.setVisibility(View.GONE);
                    trackingFragment.aMap.clear();
                    trackingFragment.deviceOpening = false;
                    trackingFragment.toggleButton.setText("追踪");
                    trackingFragment.trackingState = "2";
                    trackingFragment.settingsPopup.dismiss();
                    // The date view is shown and the menu icon becomes the history menu, whose
                    // clicks ControlClickListener turns into a date picker.
                    trackingFragment.dateView.setVisibility(View.VISIBLE);
                    if (trackingFragment.devices.size() > 0) {
                        trackingFragment.requestHistory(trackingFragment.today);
                    }
                    trackingFragment.timeLayout.setVisibility(View.VISIBLE);
                    trackingFragment.dateLayout.setVisibility(View.GONE);
                    trackingFragment.menuButton.setImageResource(R.drawable.button_ic_map_history_menu);

                    trackingFragment.toggleButton.setSelected(false);
                    trackingFragment.historyButton.setSelected(true);
                    trackingFragment.locateButton.setSelected(false);

                    trackingFragment.callListener.call(2, "追踪");
                    trackingFragment.callListener.call(3, trackingFragment.typeCode);
                }
                break;
            case R.id.btn_toggle:
                // Unlike the other two cases, this reset runs before the label check, so state
                // "1", the counters and today change even when the click only stops a run.
                trackingFragment.trackingState = "1";
                trackingFragment.retryCount = 0;
                trackingFragment.requestCount = 0;
                trackingFragment.needsReport = false;
                trackingFragment.deviceOpening = false;

                Calendar calendar = Calendar.getInstance();
                trackingFragment.today = DateUtils.formatDate(calendar.getTime());
                if (trackingFragment.typeCode.equals("002")) {
                    trackingFragment.modeLabelA.setVisibility(View.VISIBLE);
                    trackingFragment.modeLabelB.setVisibility(View.GONE);
                } else {
                    trackingFragment.modeLabelA.setVisibility(View.GONE);
                    trackingFragment.modeLabelB.setVisibility(View.VISIBLE);
                }
                trackingFragment.dateView.setText("今天");
                // When idle, the settings popup opens, and autoStop is cleared so the send
                // threads will run.
                if (trackingFragment.toggleButton.getText().toString().equals("追踪")) {
                    trackingFragment.aMap.clear();
                    trackingFragment.settingsPopup
                            .showAtLocation(trackingFragment.rootView, Gravity.CENTER, 0, 0);
                    trackingFragment.timeLayout.setVisibility(View.GONE);
                    trackingFragment.dateLayout.setVisibility(View.VISIBLE);
                    trackingFragment.menuButton.setImageResource(R.drawable.button_ic_map_track_menu);
                    trackingFragment.toggleButton.setSelected(true);
                    trackingFragment.historyButton.setSelected(false);
                    trackingFragment.locateButton.setSelected(false);
                    trackingFragment.dateView.setVisibility(View.GONE);
                    trackingFragment.skipNextResult = false;
                    trackingFragment.autoStop = false;
                }
                // 停止跟踪按钮
                else if (trackingFragment.toggleButton.getText().toString().equals("停止")) {
                    // skipNextResult is set before the stop request, which sends times "0" instead
                    // of the "1" of a single locate.
                    trackingFragment.skipNextResult = true;

                    // 点击时发送正常追踪链接
                    trackingFragment.sendTracking(trackingFragment.typeCode, "0", "0", null,
                            0);
                }
                break;
        }
    }
}
