/*
 * Handles messages posted to the tracking fragment on this handler's looper: a device pick, the
 * end of a run, and failed or unreachable requests. Case 7 switches the current device and sends a
 * locate request, and case 3 resets the run and the controls. Any other code except 1 and the
 * network code counts as a failed locate. During a run those failures raise retryCount and call
 * scheduleRetry until the third failure, which stops the run the way case 3 does.
 */
package com.lanlalor.qdodo.activity.map;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.teltetra.common.utils.DateUtils;
import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.model.Playlist;

import java.util.Calendar;

class TrackingMessageHandler extends Handler {
    final TrackingFragment trackingFragment;

    TrackingMessageHandler(TrackingFragment trackingfragment) {
        trackingFragment = trackingfragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 7:
                // message.obj must be an Integer index into devices; picks arrive from
                // devicePicker, whose handler ControlClickListener sets to this one.
                trackingFragment.currentIndex = ((Integer) message.obj).intValue();
                trackingFragment.deviceUid = ((Playlist) trackingFragment.devices.get(trackingFragment.currentIndex)).getUid();
                trackingFragment.deviceNameView.setText(((Playlist) trackingFragment.devices.get(trackingFragment.currentIndex)).getName());
                // The uid is also stored in the static currentDeviceId, shared across fragment
                // instances.
                TrackingFragment.currentDeviceId = ((Playlist) trackingFragment.devices.get(trackingFragment.currentIndex)).getUid();
                trackingFragment.aMap.clear();
                trackingFragment.trackingState = "0";
                trackingFragment.lastPoint = null;
                trackingFragment.menuButton.setImageResource(R.drawable.button_ic_map_track_menu);
                trackingFragment.dateView.setVisibility(View.GONE);
                Calendar calendar = Calendar.getInstance();
                trackingFragment.today = DateUtils.formatDate(calendar.getTime());
                trackingFragment.dateView.setText("今天");
                // In the shown code deviceOpening is set true only here; every mode button sets it
                // back to false.
                trackingFragment.deviceOpening = true;
                trackingFragment.locateButton.setSelected(true);
                trackingFragment.toggleButton.setSelected(false);
                trackingFragment.historyButton.setSelected(false);

                if (trackingFragment.typeCode.equals("002")) {
                    trackingFragment.modeLabelA.setVisibility(View.VISIBLE);
                    trackingFragment.modeLabelB.setVisibility(View.GONE);
                } else {
                    trackingFragment.modeLabelA.setVisibility(View.GONE);
                    trackingFragment.modeLabelB.setVisibility(View.VISIBLE);
                }
                // The request always uses type "101", whatever typeCode currently is, with a last
                // argument of 0 rather than the 1 of a manual locate.
                trackingFragment.sendTracking("101", "0", "1", null, 0);
                break;
            case 3:
                // Case 3 is posted by PollThread when a run is stopped or past its count; it
                // zeroes requestCount and re-enables the history and locate buttons with white
                // text.
                trackingFragment.requestCount = 0;
                //重置为追踪
                trackingFragment.toggleButton.setText("追踪");
                trackingFragment.callListener.call(2, "追踪");
                trackingFragment.historyButton.setEnabled(true);
                trackingFragment.locateButton.setEnabled(true);
                trackingFragment.historyButton.setTextColor(trackingFragment.getActivity().getResources().getColor(R.color.simple_white));
                trackingFragment.locateButton.setTextColor(trackingFragment.getActivity().getResources().getColor(R.color.simple_white));
                ToastUtils.showTextToast(trackingFragment.getActivity(), "设备定位失败");
                break;
            case 1:
                break;
            // Java matches case labels by value, so default is reached only by codes other than 7,
            // 3, 1 and the network code below, even though it is written first.
            default:
                trackingFragment.dismissDialog();
                // Outside trackingState "1" a failure only shows a toast; inside it, retries
                // happen only while the toggle reads "停止".
                if (!trackingFragment.trackingState.equals("1")) {
                    ToastUtils.showTextToast(trackingFragment.getActivity(), "设备定位失败");
                } else if (trackingFragment.trackingState.equals("1") && trackingFragment.toggleButton.getText().toString().equals("停止")) {
                    trackingFragment.retryCount = trackingFragment.retryCount + 1;
                    // retryCount reaches 3 on the third failure: counts 1 and 2 call
                    // scheduleRetry, while 3 resets the controls and advances requestCount.
                    if (trackingFragment.retryCount > 2) {
                        trackingFragment.toggleButton.setText("追踪");
                        trackingFragment.callListener.call(2, "追踪");
                        trackingFragment.historyButton.setEnabled(true);
                        trackingFragment.locateButton.setEnabled(true);
                        trackingFragment.historyButton.setTextColor(trackingFragment.getActivity().getResources().getColor(R.color.simple_white));
                        trackingFragment.locateButton.setTextColor(trackingFragment.getActivity().getResources().getColor(R.color.simple_white));
                        ToastUtils.showTextToast(trackingFragment.getActivity(), "设备定位失败");
                        trackingFragment.requestCount = trackingFragment.requestCount + 1;
                    } else {
                        trackingFragment.scheduleRetry();
                    }
                } else {
                    ToastUtils.showTextToast(trackingFragment.getActivity(), "设备定位失败");
                }
                break;
            case -1231234:
                trackingFragment.dismissDialog();
                // Network failures follow the same retry rule as default, with the network message
                // as the toast text.
                if (!trackingFragment.trackingState.equals("1")) {
                    ToastUtils.showTextToast(trackingFragment.getActivity(), "无法连接到网络，请检查网络配置");
                } else if (trackingFragment.trackingState.equals("1") && trackingFragment.toggleButton.getText().toString().equals("停止")) {
                    trackingFragment.retryCount = trackingFragment.retryCount + 1;
                    if (trackingFragment.retryCount > 2) {
                        trackingFragment.toggleButton.setText("追踪");
                        trackingFragment.callListener.call(2, "追踪");
                        trackingFragment.historyButton.setEnabled(true);
                        trackingFragment.locateButton.setEnabled(true);
                        trackingFragment.historyButton.setTextColor(trackingFragment.getActivity().getResources().getColor(R.color.simple_white));
                        trackingFragment.locateButton.setTextColor(trackingFragment.getActivity().getResources().getColor(R.color.simple_white));
                        trackingFragment.requestCount = trackingFragment.requestCount + 1;
                        ToastUtils.showTextToast(trackingFragment.getActivity(), "无法连接到网络，请检查网络配置");
                    } else {
                        trackingFragment.scheduleRetry();
                    }
                } else {
                    ToastUtils.showTextToast(trackingFragment.getActivity(), "无法连接到网络，请检查网络配置");
                }
                break;
        }
    }
}
