/*
 * Handles the date chosen in the picker that ControlClickListener opens. When autoStart is set, it
 * stores the date as year-month-day without zero padding, clears the map, requests that day's
 * history and clears autoStart. It then labels the date view "今天" or with the date.
 */
package com.lanlalor.qdodo.activity.map;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    private final int initialMonth;
    final ControlClickListener clickHandler;
    private final int initialDay;

    DateSetListener(ControlClickListener controlclickhandler, int month, int day) {
        clickHandler = controlclickhandler;
        initialMonth = month;
        initialDay = day;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        String cStrDay;
        // Without autoStart the pick is ignored, so each armed picker triggers at most one
        // request.
        if (clickHandler.trackingFragment.autoStart) {
            if (day < 10) {
                cStrDay = "0" + day;
            } else
                cStrDay = "" + day;
            String strMonth;
            if (month + 1 < 10) {
                strMonth = "0" + (month + 1);
            } else
                strMonth = "" + (month + 1);
            clickHandler.trackingFragment.today = year + "-" + (month + 1) + "-" + day;
            clickHandler.trackingFragment.aMap.clear();
            clickHandler.trackingFragment.requestHistory(clickHandler.trackingFragment.today);
            clickHandler.trackingFragment.autoStart = false;
            // Only the month and day are compared with the values the picker opened with.
            if (month == initialMonth && day == initialDay) {
                clickHandler.trackingFragment.dateView.setText("今天");
            } else
                clickHandler.trackingFragment.dateView.setText(year + "-" + (month + 1) + "-" + day);
        }
    }
}
