/*
 * Shows a bottom dialog where the user enters a total coin amount and a count, alongside their
 * coin balance and the audience count, and sends them through MeldeLorCallback. Two text watchers
 * keep the send button enabled only while both fields are filled and neither is exactly "0". The
 * send click then parses both values and checks them against limits from LiveCore's RedPacketSet,
 * or built-in defaults, before calling onSend. Screen rotation control is turned off while the
 * dialog is up and back on when it is dismissed or cancelled.
 */
package com.syvitia.app.live.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.live.broadcast.ScreenOrientationController;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.model.RedPacketSet;
import com.syvitia.util2.ScreenUtil;

/**
 * 发送礼包对话框
 *
 */
public final class MeldeLorDialog {
    /**
     * 13dp converted to pixels once, at class load. It is used as the gap between the gold input's
     * text and its coin icon.
     */
    public static final int textPadding = ScreenUtil.dpToPx(13.0f);


    /**
     * 显示发送礼包对话框
     */
    public static Dialog showMeldeLorDialog(final Context context, int onlineCount, int myCoin,
                                           final MeldeLorCallback callback, final ScreenOrientationController screenOrientationController) {
        final View view = View.inflate(context, R.layout.dialog_send_gift_bag, null);

        final RelativeLayout llEditBg = view.findViewById(R.id.ll_edit_bg);
        final EditText edInputGold = view.findViewById(R.id.ed_input_gold);
        final EditText edInputNumber = view.findViewById(R.id.ed_input_number);
        final TextView tvSend = view.findViewById(R.id.tv_send);
        TextView tvMyCoin = view.findViewById(R.id.tv_my_coin);
        tvMyCoin.setText(String.valueOf(myCoin));
        TextView tvAudienceNum = view.findViewById(R.id.tv_audience_num);
        tvAudienceNum.setText(context.getString(R.string.live_goldbox_txt_audiencenumber, String.valueOf(onlineCount)));
        final TextView tvInputNumberErr = view.findViewById(R.id.tv_input_number_err);
        final TextView tvInputGoldErr = view.findViewById(R.id.tv_input_gold_err);

        // Tapping anywhere on the input's background focuses the gold field and forces the soft
        // keyboard, so the whole box behaves as the input.
        llEditBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edInputGold.requestFocus();
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(edInputGold, InputMethodManager.SHOW_FORCED);

            }
        });

        final Dialog finalDialog = DialogUtils.createGravityDialog(context, view, Gravity.BOTTOM);
        finalDialog.setCanceledOnTouchOutside(true);

        // Rotation is held off while the dialog is open. The dismiss and cancel listeners below
        // both turn it back on.
        if (screenOrientationController != null) {
            screenOrientationController.disable();
        }

        finalDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (screenOrientationController != null) {
                    screenOrientationController.enable();
                }
            }
        });

        finalDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (screenOrientationController != null) {
                    screenOrientationController.enable();
                }
            }
        });

        // The input box background switches to an edit style while the gold field has focus.
        edInputGold.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    llEditBg.setBackgroundResource(R.drawable.bg_round_corners_dark_gray_edit);
                } else {
                    llEditBg.setBackgroundResource(R.drawable.bg_round_corners_dark_gray);
                }
            }
        });

        edInputGold.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is measured on trimmed text, so whitespace-only input counts as empty for
                // the icon and hint.
                int length = s.toString().trim().length();
                // Any edit hides both error labels, since they describe the last failed send.
                tvInputGoldErr.setVisibility(View.GONE);
                tvInputNumberErr.setVisibility(View.GONE);
                // With text present, the coin icon shows at the end of the field and the hint is
                // cleared. When the field is empty, the icon is removed and the hint is restored.
                if (length > 0) {
                    com.android.igg.rtl.RtlHelper.setCompoundDrawableResources(edInputGold, 0, 0, R.drawable.ic_live_profile_gift_coin_common, 0);
                    edInputGold.setCompoundDrawablePadding(textPadding);
                    edInputGold.setHint("");
                } else {
                    com.android.igg.rtl.RtlHelper.setCompoundDrawableResources(edInputGold, 0, 0, 0, 0);
                    edInputGold.setHint(R.string.live_goldbox_txt_writeaccount);
                }
                // Send stays disabled while either field is empty.
                if (TextUtils.isEmpty(edInputGold.getText()) || TextUtils.isEmpty(edInputNumber.getText())) {
                    tvSend.setEnabled(false);
                    return;
                }
                String gold = edInputGold.getText().toString();
                String number = edInputNumber.getText().toString();
                // The comparison is on the exact string, so "0" disables send but "00" still
                // enables it; the send click catches that case after parsing.
                if (length > 0 && !"0".equals(gold) && !"0".equals(number)) {
                    tvSend.setEnabled(true);
                } else {
                    tvSend.setEnabled(false);
                }
            }
        });

        edInputNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvInputGoldErr.setVisibility(View.GONE);
                tvInputNumberErr.setVisibility(View.GONE);
                if (TextUtils.isEmpty(edInputGold.getText()) || TextUtils.isEmpty(edInputNumber.getText())) {
                    tvSend.setEnabled(false);
                    return;
                }
                String number = edInputNumber.getText().toString();
                String gold = edInputGold.getText().toString();
                // This is the same rule as the gold watcher, checked from the count side; here s
                // is the count field's text.
                if ("0".equals(number) || s.toString().trim().length() <= 0 || "0".equals(gold)) {
                    tvSend.setEnabled(false);
                } else {
                    tvSend.setEnabled(true);
                }
            }
        });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback, the tap does nothing.
                if (callback == null) {
                    return;
                }
                if (TextUtils.isEmpty(edInputNumber.getText().toString()) || edInputNumber.getText().toString().equals("0")
                        || TextUtils.isEmpty(edInputGold.getText().toString()) || edInputGold.getText().toString().equals("0")) {
                    return;
                }
                // Text such as "00" passes the string check above and is caught here once parsed.
                int number = Integer.valueOf(edInputNumber.getText().toString());
                if (number == 0) {
                    return;
                }
                int gold = Integer.valueOf(edInputGold.getText().toString());
                // Defaults used when LiveCore has no RedPacketSet.
                int minCoins = 1;
                int maxCoins = 100000;
                int maxNums = 100;
                RedPacketSet redPacketSet = LiveCore.getInstance().getRedPacketSet();
                if (redPacketSet != null) {
                    minCoins = redPacketSet.mincoins;
                    maxCoins = redPacketSet.maxcoins;
                    maxNums = redPacketSet.maxnums;
                }

                // Checks run in order and only the first failure is shown: count over maxNums,
                // then gold under minCoins, gold over maxCoins, and finally gold under the count.
                // With the defaults, count 5 and gold 3 fails the last check, while count 5 and
                // gold 10 passes and is sent.
                if (number > maxNums) {
                    tvInputNumberErr.setVisibility(View.VISIBLE);
                    tvInputNumberErr.setText(context.getResources().getString(R.string.live_goldbox_msg_warning2, String.valueOf(maxNums)));
                } else if (gold < minCoins) {
                    tvInputGoldErr.setVisibility(View.VISIBLE);
                    tvInputGoldErr.setText(context.getResources().getString(R.string.live_goldbox_txt_mintotalmoney, String.valueOf(minCoins)));
                } else if (gold > maxCoins) {
                    tvInputGoldErr.setVisibility(View.VISIBLE);
                    tvInputGoldErr.setText(context.getResources().getString(R.string.live_goldbox_txt_maxtotalmoney, String.valueOf(maxCoins)));
                } else if (gold < number) {
                    tvInputNumberErr.setVisibility(View.VISIBLE);
                    tvInputNumberErr.setText(R.string.live_goldbox_msg_warning1);
                } else {
                    // On success the keyboard is hidden for both fields before onSend. The dialog
                    // is not dismissed here, so closing it is left to the callback.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edInputGold.getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(edInputNumber.getWindowToken(), 0);
                    callback.onSend(finalDialog, number, gold);
                }
            }
        });

        view.findViewById(R.id.tv_add_coin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onAddCoin(finalDialog);
                }
            }
        });
        // A tap on the root, outside the content, hides the keyboard for both fields and dismisses
        // the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edInputGold.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(edInputNumber.getWindowToken(), 0);
                finalDialog.dismiss();
            }
        });
        // An empty listener makes the content area consume its own taps, so tapping inside it does
        // not reach the root listener that dismisses the dialog.
        view.findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // In landscape, the content width is fixed at 360dp instead of the layout's own width.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            View ll_content = view.findViewById(R.id.ll_content);
            ViewGroup.LayoutParams layoutParams = ll_content.getLayoutParams();
            layoutParams.width = ScreenUtil.dpToPx(360.0f);
            ll_content.setLayoutParams(layoutParams);
        }

        finalDialog.show();
        return finalDialog;
    }

    /**
     * onAddCoin and onSend both receive the dialog, which stays open. onSend gets the validated
     * count and gold amount.
     */
    public interface MeldeLorCallback {
        void onAddCoin(Dialog dialog);

        void onSend(Dialog dialog, int number, int gold);
    }

}
