/*
 * Routes clicks from the tracking map screen's controls to the shared TrackingFragment, reading
 * and writing its fields directly. The four stepper buttons edit the interval and times texts of
 * settingsPopup and keep its total-time label equal to their product. The ok button then parses
 * those texts, resets the run counters and starts a run through sendTracking. The history A/B
 * buttons set typeCode, which the mode labels and later sendTracking calls follow. The menu button
 * opens a date picker when trackingState is "2" and otherwise shows historyPopup.
 */
package com.lanlalor.qdodo.activity.map;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.teltetra.common.utils.ToastUtils;
import com.lanlalor.qdodo.R;
import com.lanlalor.qdodo.activity.login.BonddeviceActivity;
import com.lanlalor.qdodo.model.LoginSession;
import com.lanlalor.qdodo.model.Playlist;

import java.util.Date;

class ControlClickListener implements View.OnClickListener {
    final TrackingFragment trackingFragment;

    ControlClickListener(TrackingFragment trackingfragment) {
        trackingFragment = trackingfragment;
    }

    @Override
    public void onClick(View v) {
        // Each case keys on the clicked view's id; ids with no case fall out of the switch and do
        // nothing.
        switch (v.getId()) {
            case R.id.cancel:
                // Cancel only closes the popup, without touching the counters or sending anything.
                trackingFragment.settingsPopup.dismiss();
                break;
            /* perform track setup confirm button*/
            case R.id.ok:
                // The retry and request counters and autoStop are reset before the new run so the
                // send threads and the failure handler start from zero; a leftover true autoStop
                // would make each send thread return without sending.
                trackingFragment.retryCount = 0;
                trackingFragment.requestCount = 0;
                trackingFragment.autoStop = false;

                // totalCount comes from the times text, which the steppers only change within 1 to
                // 50; a non-numeric text throws NumberFormatException here before anything is
                // sent.
                trackingFragment.totalCount = Integer.parseInt(trackingFragment.settingsPopup.getTimesText().getText().toString());
                // With no devices nothing is drawn or sent and the popup stays open, although the
                // counters and totalCount above are already updated.
                if (trackingFragment.devices.size() != 0) {

                    // Every fence of the selected device is drawn on the map before the request
                    // goes out.
                    for (int j = 0; j < ((Playlist) trackingFragment.devices.get(trackingFragment.currentIndex)).getFences().size(); j++) {
                        trackingFragment.drawFence(((Playlist) trackingFragment.devices.get(trackingFragment.currentIndex)).getFences().get(j));
                    }
                    /* send the request for locate*/
                    trackingFragment.sendTracking(trackingFragment.typeCode, trackingFragment.settingsPopup.getIntervalText().getText().toString(),
                            trackingFragment.settingsPopup.getTimesText().getText().toString(), trackingFragment.findActiveFence(), 0);
                    trackingFragment.settingsPopup.dismiss();
                }
                break;
            // History A and B differ only in typeCode, and the labels follow it. In tracking setup
            // (toggle selected) the settings popup opens; when locate is selected the request is
            // sent at once.
            case R.id.map_mode_history_A_button_pressed:
                trackingFragment.historyPopup.dismiss();
                // Clearing the map drops the previous mode's drawings before the new type is used.
                trackingFragment.aMap.clear();
                trackingFragment.deviceOpening = false;
                trackingFragment.typeCode = "002";
                if (trackingFragment.typeCode.equals("002")) {
                    trackingFragment.modeLabelA.setVisibility(View.VISIBLE);
                    trackingFragment.modeLabelB.setVisibility(View.GONE);
                } else {
                    trackingFragment.modeLabelA.setVisibility(View.GONE);
                    trackingFragment.modeLabelB.setVisibility(View.VISIBLE);
                }
                if (trackingFragment.toggleButton.getText().toString().equals("追踪") && trackingFragment.toggleButton.isSelected())
                    trackingFragment.settingsPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
                else if (trackingFragment.toggleButton.getText().toString().equals("追踪") && trackingFragment.locateButton.isSelected()) {
                    // Same argument order as the ok case: interval "0", times "1", no fence, and 1
                    // instead of 0 as the last argument.
                    trackingFragment.sendTracking(trackingFragment.typeCode, "0", "1", null, 1);
                }
                break;

            case R.id.map_mode_history_B_button_pressed:
                trackingFragment.historyPopup.dismiss();
                trackingFragment.aMap.clear();
                trackingFragment.deviceOpening = false;
                trackingFragment.typeCode = "101";
                // With "101" this check fails, so label B is shown and label A hidden.
                if (trackingFragment.typeCode.equals("002")) {
                    trackingFragment.modeLabelA.setVisibility(View.VISIBLE);
                    trackingFragment.modeLabelB.setVisibility(View.GONE);
                } else {
                    trackingFragment.modeLabelA.setVisibility(View.GONE);
                    trackingFragment.modeLabelB.setVisibility(View.VISIBLE);
                }
                if (trackingFragment.toggleButton.getText().toString().equals("追踪") && trackingFragment.toggleButton.isSelected())
                    trackingFragment.settingsPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
                else if (trackingFragment.toggleButton.getText().toString().equals("追踪") && trackingFragment.locateButton.isSelected()) {
                    trackingFragment.sendTracking(trackingFragment.typeCode, "0", "1", null, 1);
                }
                break;

            case R.id.btn_add_device:
                // An account whose level is "0" gets a toast refusing the action, and the method
                // returns before the bind-device screen starts.
                if (LoginSession.getInstance().getLevel().equals("0")) {
                    ToastUtils.showTextToast(trackingFragment.getActivity(), "您使用的副账号登录，没有权限操作");
                    return;
                }
                Intent intent = new Intent(trackingFragment.getActivity(), BonddeviceActivity.class);
                intent.putExtra("type", "1");
                trackingFragment.startActivityForResult(intent, 1);
                break;
            case R.id.item_one_Bt:
                // Interval minus: steps down by 5 but never from 5 or below. Any press resets the
                // plus button to its normal look, since a decrease leaves the 255 top. Only
                // backgrounds change; the range is kept by the checks, not by disabling clicks.
                // Example: interval 10 with times 3 becomes 5, the minus look turns disabled and
                // the total reads 15秒.
                trackingFragment.settingsPopup.getIntervalPlusButton().setBackgroundResource(R.drawable.button_ic_map_track_increase_normal);
                String ti = trackingFragment.settingsPopup.getIntervalText().getText().toString();
                // A value such as 7 still steps to 2, which also disables the minus look.
                if (Integer.parseInt(ti) > 5) {
                    trackingFragment.settingsPopup.getIntervalText().setText(new StringBuilder(String.valueOf(Integer.parseInt(ti) - 5))
                            .toString());
                    if (Integer.parseInt(ti) - 5 <= 5) {
                        trackingFragment.settingsPopup.getIntervalMinusButton().setBackgroundResource(R.drawable.button_ic_map_track_minus_disabled);
                    }
                    trackingFragment.settingsPopup.getTotalTimeText().setText(new StringBuilder(String.valueOf((Integer.parseInt(ti) - 5) * Integer.parseInt(trackingFragment.settingsPopup.getTimesText().getText().toString()))).append(
                            "秒").toString());
                }
                break;
            case R.id.item_two_Bt:
                // Interval plus: steps up by 5 while below 255 and resets the minus look. Example:
                // 250 with times 2 becomes 255, the plus look turns disabled and the total reads
                // 510秒.
                trackingFragment.settingsPopup.getIntervalMinusButton().setBackgroundResource(R.drawable.button_ic_map_track_minus_normal);
                String tj = trackingFragment.settingsPopup.getIntervalText().getText().toString();
                if (Integer.parseInt(tj) < 255) {
                    trackingFragment.settingsPopup.getIntervalText().setText(new StringBuilder(String.valueOf(Integer.parseInt(tj) + 5))
                            .toString());
                    if (Integer.parseInt(tj) + 5 >= 255) {
                        trackingFragment.settingsPopup.getIntervalPlusButton().setBackgroundResource(R.drawable.button_ic_map_track_increase_disabled);
                    }
                    trackingFragment.settingsPopup.getTotalTimeText().setText(new StringBuilder(String.valueOf((Integer.parseInt(tj) + 5) * Integer.parseInt(trackingFragment.settingsPopup.getTimesText().getText().toString()))).append(
                            "秒").toString());
                }
                break;
            case R.id.item_three_Bt:
                // Times minus: steps down by 1 while above 1, and the total uses the new count.
                // Example: interval 10 and times 3 gives 2 and 20秒; reaching 1 disables the minus
                // look.
                trackingFragment.settingsPopup.getTimesPlusButton().setBackgroundResource(R.drawable.button_ic_map_track_increase_normal);
                String ti2 = trackingFragment.settingsPopup.getTimesText().getText().toString();
                if (Integer.parseInt(ti2) > 1) {
                    trackingFragment.settingsPopup.getTimesText().setText(new StringBuilder(String.valueOf(Integer.parseInt(ti2) - 1))
                            .toString());
                    if (Integer.parseInt(ti2) - 1 <= 1) {
                        trackingFragment.settingsPopup.getTimesMinusButton().setBackgroundResource(R.drawable.button_ic_map_track_minus_disabled);
                    }
                    trackingFragment.settingsPopup.getTotalTimeText().setText(new StringBuilder(String.valueOf(Integer.parseInt(trackingFragment.settingsPopup.getIntervalText().getText().toString()) * (Integer.parseInt(ti2) - 1))).append(
                            "秒").toString());
                }
                break;
            case R.id.item_four_Bt:
                // Times plus: steps up by 1 while below 50. Example: 49 becomes 50 and disables
                // the plus look; with interval 10 the total reads 500秒.
                trackingFragment.settingsPopup.getTimesMinusButton().setBackgroundResource(R.drawable.button_ic_map_track_minus_normal);
                String tj2 = trackingFragment.settingsPopup.getTimesText().getText().toString();
                if (Integer.parseInt(tj2) < 50) {
                    trackingFragment.settingsPopup.getTimesText().setText(new StringBuilder(String.valueOf(Integer.parseInt(tj2) + 1))
                            .toString());
                    if (Integer.parseInt(tj2) + 1 >= 50) {
                        trackingFragment.settingsPopup.getTimesPlusButton().setBackgroundResource(R.drawable.button_ic_map_track_increase_disabled);
                    }
                    trackingFragment.settingsPopup.getTotalTimeText().setText(new StringBuilder(String.valueOf(Integer.parseInt(trackingFragment.settingsPopup.getIntervalText().getText().toString()) * (Integer.parseInt(tj2) + 1))).append(
                            "秒").toString());
                }
                break;
            case R.id.btn_menu:
                // trackingState "2" is set when ModeClickListener handles btn_tracking, so the
                // menu opens a date picker there. Otherwise, while the toggle reads "追踪", the
                // history popup with the A and B choices drops below infoLayout.
                if (trackingFragment.trackingState.equals("2")) {
                    // autoStart arms DateSetListener, which ignores picks unless it is true and
                    // clears it after one request.
                    trackingFragment.autoStart = true;
                    long sysTime = System.currentTimeMillis();// 当前时间
                    Date date = new Date(sysTime);
                    // The Date getters count years from 1900 and months from 0, and
                    // DatePickerDialog also takes a zero-based month.
                    int year = date.getYear() + 1900;
                    int month = date.getMonth();
                    int day = date.getDate();
                    // The starting month and day also go to DateSetListener, so it can label the
                    // picked date "今天" when they are kept.
                    DatePickerDialog dateDlg = new DatePickerDialog(trackingFragment.getActivity(),
                            new DateSetListener(this, month, day), year, month, day);
                    dateDlg.show();
                } else if (trackingFragment.toggleButton.getText().toString().equals("追踪"))
                    trackingFragment.historyPopup.showAsDropDown(trackingFragment.infoLayout);
                break;
            // No break: tapping the device name acts like the device selector.
            case R.id.txt_title:

            case R.id.txt_label_device:
                // Device choice is offered only with more than one device and while idle. Picks
                // are reported to messageHandler.
                if (trackingFragment.devices.size() > 1
                        && trackingFragment.toggleButton.getText().toString().equals("追踪")) {
                    trackingFragment.devicePicker.showAsDropDown(trackingFragment.infoLayout);
                    trackingFragment.devicePicker.setHandler(trackingFragment.messageHandler);
                }
                break;
        }
    }
}
