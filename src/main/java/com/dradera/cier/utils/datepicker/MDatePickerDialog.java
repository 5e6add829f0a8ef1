/*
 * A Builder gathers the options, and build creates the dialog, whose private constructor reads
 * them once: the style, the window's gravity and full width, which pickers show, and whether the
 * time is in 24-hour form. The confirm handler reads the pickers when tapped, builds a Calendar in
 * the device's time zone, closes the dialog and then calls the listener; cancel only closes.
 */
package com.dradera.cier.utils.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.dradera.cier.R;

import java.util.Calendar;

/**
 * A dialog to pick a day (and, when asked, a time of day); 确定 hands the moment picked to the listener in milliseconds.
 */
public class MDatePickerDialog extends Dialog {

    public interface OnDateResultListener {
        void onDateResult(long date);
    }

    private MDatePickerDialog(final Builder builder) {
        super(builder.context, R.style.LiveMessageDialog);
        setContentView(R.layout.dialog_date_picker);
        setCanceledOnTouchOutside(builder.canceledTouchOutside);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(builder.gravity);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        final DatePicker datePicker = findViewById(R.id.date_picker);
        final TimePicker timePicker = findViewById(R.id.time_picker);
        // twelveHour defaults to false, so the time picker shows 24-hour time unless asked
        // otherwise.
        timePicker.setIs24HourView(!builder.twelveHour);
        // Without supportTime the time picker is hidden, and its value is ignored on confirm.
        timePicker.setVisibility(builder.supportTime ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_date_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_date_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                // clear resets every field, seconds and milliseconds included, so nothing of the
                // current moment is left over; without supportTime the result is midnight of the
                // picked day.
                calendar.clear();
                // getMonth is zero-based like Calendar's month, so it passes through unchanged: 15
                // March gives month 2.
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                if (builder.supportTime) {
                    // getCurrentHour is 0 to 23 even in the 12-hour view, so it matches
                    // HOUR_OF_DAY: 3 PM gives 15.
                    calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                    calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                }
                // The dialog closes first; the listener is optional, and without one confirm only
                // closes.
                dismiss();
                if (builder.listener != null) {
                    builder.listener.onDateResult(calendar.getTimeInMillis());
                }
            }
        });
    }

    /**
     * Defaults: not closed by a touch outside, centered, date only, 24-hour time, no listener.
     */
    public static class Builder {
        private final Context context;
        private boolean canceledTouchOutside;
        private int gravity = android.view.Gravity.CENTER;
        private boolean supportTime;
        private boolean twelveHour;
        private OnDateResultListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCanceledTouchOutside(boolean canceledTouchOutside) {
            this.canceledTouchOutside = canceledTouchOutside;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setSupportTime(boolean supportTime) {
            this.supportTime = supportTime;
            return this;
        }

        public Builder setTwelveHour(boolean twelveHour) {
            this.twelveHour = twelveHour;
            return this;
        }

        public Builder setOnDateResultListener(OnDateResultListener listener) {
            this.listener = listener;
            return this;
        }

        public MDatePickerDialog build() {
            return new MDatePickerDialog(this);
        }
    }
}
