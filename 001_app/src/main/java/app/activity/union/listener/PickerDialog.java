/*
 * Builds and shows a dialog for choosing a date and a 24-hour time, at most one month ahead.
 * showTimePicker inflates the layout into a fresh PickerDialog holder and preselects the moment 24
 * hours from now. It wires the pickers to DateChangedListener and TimeChangedListener, which
 * rewrite the subtitle with the formatted choice. The ok and cancel buttons go to PickerOkListener
 * and PickerCancelListener; both dismiss the dialog and report to the optional
 * PickerDialogListener. The static getters give those listener classes access to the holder's
 * views.
 */
package app.activity.union.listener;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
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

public class PickerDialog {
	public TextView btn_ok;
	public TextView btn_cancel;
	public TextView tv_title;
	public DatePicker datePicker;
	public TimePicker timePicker;
	public TextView subTitle;
	public PickerDialogListener listener;

	public interface PickerDialogListener {
		void onCancel();

		/**
		 * timeMillis is the chosen moment in epoch milliseconds with seconds zeroed; timeString is
		 * the subtitle text at the moment ok is pressed.
		 */
		void onTimeSet(long timeMillis, String timeString);
	}

    public static DatePicker getDatePicker(PickerDialog dialog) {
        return dialog.datePicker;
    }

    public static TimePicker getTimePicker(PickerDialog dialog) {
        return dialog.timePicker;
    }

    public static PickerDialogListener getListener(PickerDialog dialog) {
        return dialog.listener;
    }

    public static TextView getSubTitle(PickerDialog dialog) {
        return dialog.subTitle;
    }

    public static Dialog showTimePicker(Context context, long timeMillis, int titleResId, int okResId,
            int cancelResId, PickerDialogListener listener) {
		// Resolves the title resource to a string and delegates to the String overload.
		return showTimePicker(context, timeMillis, context.getResources().getString(titleResId), okResId, cancelResId, listener);
	}
	
	
    public static Dialog showTimePicker(Context context, long timeMillis, String title, int okResId,
            int cancelResId, PickerDialogListener listener) {

		PickerDialog dialog = new PickerDialog();
		View pickView = View.inflate(context, R.layout.dialog_timepicker, null);
		dialog.tv_title = (TextView) pickView.findViewById(R.id.tv_title);
		dialog.subTitle = (TextView) pickView.findViewById(R.id.tv_sub_title);
		dialog.btn_ok = (TextView) pickView.findViewById(R.id.dialog_btn_ok);
		dialog.btn_cancel = (TextView) pickView.findViewById(R.id.dialog_btn_cancel);

	       
        Calendar currentDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();

        // 设置当前的时间
        calendar.setTimeInMillis(currentDate.getTimeInMillis());
        // Example: opened at 10:30 on the 5th, the pickers start at 10:30 on the 6th.
        calendar.add(Calendar.HOUR_OF_DAY, 24);


        maxDate.setTimeInMillis(currentDate.getTimeInMillis());
        // The latest selectable date is one calendar month from now, e.g. from the 5th to the 5th
        // of next month. Calendar.add clamps to the shorter month's last day, so January 31
        // becomes the end of February.
        maxDate.add(Calendar.MONTH, 1);

		dialog.datePicker = (DatePicker) pickView.findViewById(R.id.date_picker);
		// setMinDate and setMaxDate exist only from API level 11, so older devices get an
		// unbounded date picker.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		    dialog.datePicker.setMinDate(currentDate.getTimeInMillis() - 1000);
	        dialog.datePicker.setMaxDate(maxDate.getTimeInMillis());
		}
        // init sets the preselected date and installs the DateChangedListener in one call.
        dialog.datePicker.init(calendar.get(Calendar.YEAR), calendar
                .get(Calendar.MONTH), calendar.get(Calendar.DATE),
                new DateChangedListener(dialog, context));
        /*
         * 通过上面定义好的calendar类修改时间选择器的时间
         */

        dialog.timePicker = (TimePicker) pickView.findViewById(R.id.time_picker);
		dialog.timePicker.setIs24HourView(true);
		dialog.timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		dialog.timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
		dialog.timePicker.setOnTimeChangedListener(new TimeChangedListener(dialog, context));
		Date date = new Date(calendar.getTimeInMillis());
        // The subtitle is filled once here; after that the two change listeners keep it current.
        dialog.subTitle.setText(TimeFormatUtil.formatDateWithWeekday(context, date));
		dialog.listener = listener;
		dialog.tv_title.setText(title);
		dialog.btn_ok.setText(okResId);
		dialog.btn_cancel.setText(cancelResId);
		
		Dialog pickerDialog = DialogFactory.createCustomViewDialog(context, null, null, pickView, 0, 0, null, null);
		
		dialog.btn_cancel.setOnClickListener(new PickerCancelListener(pickerDialog ,dialog));
		dialog.btn_ok.setOnClickListener(new PickerOkListener(pickerDialog ,dialog));

		pickerDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		pickerDialog.show();

        return pickerDialog;
	}
}
