/*
 * Builds and shows a bottom report sheet with five reason rows, a free-text field with a
 * remaining-character counter and a send button. Send is enabled only after a reason row is
 * tapped. Orientation handling is disabled while the sheet is open, and the dismiss and cancel
 * listeners re-enable it. Send hides the keyboard and dismisses the sheet. It then reports the
 * type paired with the selected row, together with the typed text.
 */
package com.syvitia.app.live.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.live.broadcast.ScreenOrientationController;
import com.syvitia.app.live.ui.live.adapter.ReportAdapter;
import com.syvitia.util2.KeyboardUtil;

import java.util.ArrayList;

/**
 * 举报对话框.
 *
 */
public final class ReportDialog {


    public static Dialog show(final Context context, final ReportListener listener, final ScreenOrientationController controller) {
        View view = View.inflate(context, R.layout.dialog_send_report, null);

        final TextView reportCount = (TextView) view.findViewById(R.id.tv_count);
        final TextView reportSend = (TextView) view
                .findViewById(R.id.tv_send);
        final EditText reportReason = (EditText) view
                .findViewById(R.id.et_reason);
        RecyclerView reportList = (RecyclerView) view
                .findViewById(R.id.rv_report_reasons);

        final ReportAdapter reportAdapter = new ReportAdapter(context);
        reportList.setLayoutManager(new LinearLayoutManager(context));
        reportList.setAdapter(reportAdapter);

        // Any row tap enables send, and nothing disables it again.
        reportAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                reportSend.setEnabled(true);
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });

        ArrayList<Integer> items = new ArrayList<>();
        // The loop copies the five string ids from reasonTexts, and reasonTypes has the same five
        // entries in the same order.
        for (int i = 0; i < 5; i++) {
            items.add(reasonTexts[i]);
        }
        reportAdapter.setItems(items);

        reportSend.setEnabled(false);

        final ForegroundColorSpan countSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.content_text_color));
        reportReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the characters left out of 200; 30 typed characters show 170
                // of 200. Past 200 characters the counter keeps its last value.
                int len = s.toString().length();
                if (len > 0) {
                    if (20_0 >= len) {
                        reportCount.setText(com.android.igg.rtl.RtlHelper.applySpansToInts(20_0 - len, 20_0, countSpan, null));
                    }
                } else {
                    // Emptying the field resets the counter to the full 200.
                    reportCount.setText(com.android.igg.rtl.RtlHelper.applySpansToInts(200, 200, countSpan, null));
                }

            }
        });

        reportCount.setText(com.android.igg.rtl.RtlHelper.applySpansToInts(200, 200, countSpan, null));

        final Dialog dialog = DialogUtils.createGravityDialog(context, view, Gravity.BOTTOM);

        Window wind = dialog.getWindow();
        if (wind != null) {
            // The fullscreen flag keeps the status bar hidden while the sheet shows.
            wind.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Disabled here, then re-enabled by both the dismiss and the cancel listener below.
        if (controller != null) {
            controller.disable();
        }

        // A tap on the sheet's root view hides the keyboard and closes the sheet.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtil.hideKeyboard(reportReason);
                dialog.dismiss();

            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (controller != null) {
                    controller.enable();
                }
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (controller != null) {
                    controller.enable();
                }
            }
        });
        reportSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {

                    InputMethodManager methodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden while the field's window token is still valid, before
                    // the dismiss.
                    methodManager.hideSoftInputFromWindow(reportReason.getWindowToken(), 0); //强制隐藏键盘
                    dialog.dismiss();

                    // The selected row picks a type from the parallel array: row 0 sends 1, and
                    // row 4 ("others") sends 0. This relies on selectedPosition being between 0
                    // and 4.
                    listener.onReport(dialog, reasonTypes[reportAdapter.selectedPosition], reportReason.getText().toString());
                }
            }
        });

        dialog.show();

        return dialog;
    }

    public interface ReportListener {
        void onReport(Dialog dialog, int reasonId, String reason);
    }

    /**
     * reasonTexts and reasonTypes are parallel, so entries must be added or reordered in both
     * together.
     */
    public static final int[] reasonTexts = {R.string.live_scene_report_txt_junkinfor, R.string.live_scene_report_txt_spreadporn, R.string.live_scene_report_txt_language, R.string.live_scene_report_txt_labelerror, R.string.officialaccounts_report_txt_others};
    public static final int[] reasonTypes = {1, 2, 3, 4, 0};
}
