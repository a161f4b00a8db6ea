/*
 * Builds and shows a dialog for picking a date and a time. Each call makes a holder instance that
 * keeps the inflated views and the caller's listener, and both pickers start at the given epoch
 * time. Change listeners keep the subtitle showing the chosen date with weekday, while the confirm
 * and cancel click listeners dismiss the dialog and report to DateTimeListener. Static getters
 * give those helper classes access to the holder's fields.
 */
package app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.syvitia.android.pelvobex.R;

import java.util.Calendar;
import java.util.Date;

import album.media.TimeFormatUtil;
import app.ui.dialog.DialogFactory;

public class TimePickerDialog {

    public TextView tv_title, subTitle, btn_ok, btn_cancel;
    public DatePicker datePicker;
    public TimePicker timePicker;
    public DateTimeListener listener;

    /**
     * Receives the outcome. onDateTimeSet gets epoch milliseconds with seconds zeroed, plus the
     * subtitle text; onCancel follows a cancel tap.
     */
    public interface DateTimeListener {
        void onDateTimeSet(long dateTime, String displayText);

        void onCancel();
    }

    /**
     * Same as show, but first resolves the title from a string resource. ok and cancel stay
     * resource ids.
     */
    public static Dialog showWithTitleRes(Context context, long day,
                                          int title, int ok, int cancel, DateTimeListener listener) {
        return show(context, day, context.getResources().getString(title), ok, cancel, listener);
    }

    public static Dialog show(Context context, long time, String title,
                              int ok, int cancel, DateTimeListener listener) {
        // A fresh holder per call gives each open dialog its own views and listener.
        TimePickerDialog holder = new TimePickerDialog();
        View view = View.inflate(context, R.layout.dialog_timepicker, null);
        holder.tv_title = view.findViewById(R.id.tv_title);
        holder.subTitle = view.findViewById(R.id.tv_sub_title);
        holder.btn_ok = view.findViewById(R.id.dialog_btn_ok);
        holder.btn_cancel = view.findViewById(R.id.dialog_btn_cancel);

        Calendar calendar = Calendar.getInstance();
        // Conversion uses the default time zone, so the pickers show local date and time.
        calendar.setTime(new Date(time));

        holder.datePicker = view.findViewById(R.id.date_picker);
        // The subtitle for this starting value is set by hand further down.
        holder.datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), new DateChangeListener(holder, context));

        holder.timePicker = (TimePicker) view.findViewById(R.id.time_picker);
        holder.timePicker.setIs24HourView(true);
        holder.timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        holder.timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        // The listener is attached after the starting hour and minute are set, so those two
        // setters do not trigger it.
        holder.timePicker.setOnTimeChangedListener(new TimeChangeListener(holder, context));

        Date date = new Date(calendar.getTimeInMillis());
        holder.subTitle.setText(TimeFormatUtil.formatDateWithWeekday(context, date));
        // May be null; both click listeners check for that before calling it.
        holder.listener = listener;
        holder.tv_title.setText(title);
        holder.btn_ok.setText(ok);
        holder.btn_cancel.setText(cancel);
        // Button listeners are attached only after this, because they need the dialog in order to
        // dismiss it.
        Dialog dialog = DialogFactory.createCustomViewDialog(context, null, null, view, 0, 0, null, null);
        holder.btn_cancel.setOnClickListener(new CancelClickListener(dialog, holder));
        holder.btn_ok.setOnClickListener(new ConfirmClickListener(dialog, holder));
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard appear when a picker's number
        // field is edited.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.show();
        return dialog;
    }

    /**
     * Static accessors through which the listener classes reach this holder's views and callback.
     */
    public static TimePicker getTimePicker(TimePickerDialog timePickerDialog) {
        return timePickerDialog.timePicker;
    }

    public static TextView getSubTitle(TimePickerDialog timePickerDialog) {
        return timePickerDialog.subTitle;
    }

    public static DatePicker getDatePicker(TimePickerDialog timePickerDialog) {
        return timePickerDialog.datePicker;
    }

    public static DateTimeListener getListener(TimePickerDialog timePickerDialog) {
        return timePickerDialog.listener;
    }
}
