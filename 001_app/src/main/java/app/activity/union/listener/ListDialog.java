/*
 * Builds and shows a full-screen dialog with a title, a cancel button and a list fed by the
 * caller's adapter. The static show method inflates the layout into a fresh ListDialog holder and
 * wires cancel and item clicks to listener classes. Those classes dismiss the Android dialog first
 * and then notify the optional ListDialogListener. show returns the dialog it displayed.
 */
package app.activity.union.listener;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.view.widget.PressedImageButton;

import app.ui.dialog.DialogFactory;

public class ListDialog {
	public PressedImageButton btn_cancel;
	public TextView tv_title;
	public ListView listView;
	public ListDialogListener listener;

	public interface ListDialogListener {
		void onCancel();

		/**
		 * position is the row's index in the adapter passed to show.
		 */
		void onItemSelected(int position);
	}

	/**
	 * Lets the click listener classes reach the listener stored on the holder; it is null when
	 * show was given none.
	 */
	public static ListDialogListener getListener(ListDialog listDialog) {
        return listDialog.listener;
    }

    public static Dialog show(Context context, String title, BaseAdapter adapter,
            ListDialogListener listener) {

		ListDialog dialog = new ListDialog();
		View pickView = View.inflate(context, R.layout.dialog_remind_timelist, null);
		dialog.tv_title = (TextView) pickView.findViewById(R.id.tv_title);
		dialog.btn_cancel = (PressedImageButton) pickView.findViewById(R.id.dialog_btn_cancel);
		dialog.listView = (ListView) pickView.findViewById(R.id.dialog_custom_listview);
		dialog.listView.setAdapter(adapter);
		dialog.listener = listener;
		dialog.tv_title.setText(title);

		// The last argument and the inflated view are handed to DialogFactory, which builds the
		// full-screen dialog that the two click listeners later dismiss.
		Dialog pickerDialog = DialogFactory.createViewFullScreenDialog(context, pickView, true);
		
		dialog.btn_cancel.setOnClickListener(new ListDialogCancelListener(pickerDialog ,dialog));
		dialog.listView.setOnItemClickListener(new ListDialogItemClickListener(pickerDialog ,dialog));

		pickerDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		pickerDialog.show();

        return pickerDialog;
	}
}
