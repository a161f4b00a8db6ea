/*
 * Shows a dialog for entering a count, in which a "none" option and a number field exclude each
 * other; a subclass supplies the dialog theme and the prompt wording. showCountDialog inflates the
 * layout into the view fields, applies the starting mode through updateCountMode, and then
 * registers this object as click, focus and text listener, so that later taps, focus changes and
 * edits come back through updateCountMode and afterTextChanged. The fields are reassigned on each
 * showCountDialog call, so one instance drives the most recently shown dialog. On OK the callback
 * gets the typed number, or 0 for the none option or unusable text.
 */
package com.syvitia.android.fenbevo.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.KeyboardUtil;

public abstract class BaseTipsProvider implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener {

    public interface CountCallback {

        void onCountConfirmed(int count);
    }

    /**
     * True after mode 0 was applied; while set, OK reports 0 whatever the field holds, and the
     * field gaining focus switches modes.
     */
    private boolean noneSelected;
    private View contentView;
    private TextView promptText;
    private TextView noneOptionView;
    private ImageView signCountImage;
    private EditText countEdit;

    public final void showCountDialog(Context context, int mode, final CountCallback callback) {
        showCountDialog(context, mode, -1, callback);
    }

    /**
     * @param defaultCount 签到间隔的设定的默认值
     */
    public final void showCountDialog(Context context, int mode, int defaultCount, final CountCallback callback) {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_input_count_dialog, null);
        promptText = (TextView) contentView.findViewById(R.id.prompt_txt);
        noneOptionView = (TextView) contentView.findViewById(R.id.none_option);
        signCountImage = (ImageView) contentView.findViewById(R.id.signcount_img);
        countEdit = (EditText) contentView.findViewById(R.id.signcount_Edit);
        // Runs before defaultCount is written and before the text watcher is attached, so the
        // prompt built here reflects the field before defaultCount.
        updateCountMode(mode);
        // When both are given, defaultCount replaces the text that a positive mode put in the
        // field.
        if (defaultCount >= 0) {
            countEdit.setText(String.valueOf(defaultCount));
        }

        noneOptionView.setOnClickListener(this);
        signCountImage.setOnClickListener(this);
        countEdit.setOnFocusChangeListener(this);
        countEdit.addTextChangedListener(this);

        Dialog dialog = DialogUtils.createCustomViewDialog(contentView.getContext(), getDialogTheme(),
                contentView, R.string.btn_ok, R.string.btn_cancel,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Reports 0 for the none option, an empty field or text out of int range.
                        // Otherwise the trimmed text is parsed, so " 15 " gives 15.
                        int count = 0;
                        if (!noneSelected) {
                            // 有输入框内容
                            String text = countEdit.getText().toString().trim();
                            if (!TextUtils.isEmpty(text)) {
                                try {
                                    count = Integer.parseInt(text);
                                } catch (NumberFormatException e) {
                                    count = 0;
                                }
                            }
                        }
                        if (callback != null) {
                            callback.onCountConfirmed(count);
                        }
                    }
                }, null);

        // In count mode the soft keyboard is shown on open and the window resizes around it; with
        // the none option selected no keyboard is requested.
        if (mode != 0) {
            // 默认出现软键盘
            Window window = dialog.getWindow();
            if (window != null)
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        dialog.show();
    }

    public abstract int getDialogTheme();

    /**
     * count is null when the none option is selected; otherwise it is the field's raw text, which
     * may be empty or non-numeric.
     */
    public abstract String buildPromptText(Context context, String count);

    /**
     * Switches the selection icons, focus, keyboard and prompt between the none option (mode 0)
     * and the number field (any other mode).
     */
    private void updateCountMode(int mode) {
        Context context = promptText.getContext();
        if (mode == 0) {
            noneSelected = true;
            RtlHelper.setCompoundDrawableResources(noneOptionView,
                    R.drawable.ic_selected, 0, 0, 0);
            signCountImage.setImageResource(R.drawable.ic_selected_white_no);
            // Making the root focusable in touch mode lets the none option take focus away from
            // the field, so typing stops and onFocusChange can fire again later.
            contentView.setFocusableInTouchMode(true);
            noneOptionView.setFocusable(true);
            noneOptionView.requestFocus();
            countEdit.clearFocus();
            KeyboardUtil.hideKeyboard(countEdit);
            promptText.setText(buildPromptText(context, null));
        } else {
            noneSelected = false;
            RtlHelper.setCompoundDrawableResources(noneOptionView,
                    R.drawable.ic_selected_white_no, 0, 0, 0);
            signCountImage.setImageResource(R.drawable.ic_selected);

            contentView.setFocusableInTouchMode(false);
            noneOptionView.clearFocus();
            // A positive mode becomes the field text and is fully selected, so typing replaces it;
            // for example mode 15 selects "15" from index 0 to 2.
            if (mode > 0) {
                countEdit.setText(String.valueOf(mode));
                String value = String.valueOf(mode);
                countEdit.setSelection(0, value.length());
                promptText.setText(buildPromptText(context, value));
            } else {
                // A negative mode, as from tapping the count icon, keeps what was already typed
                // and builds the prompt from it.
                promptText.setText(buildPromptText(context, countEdit.getText().toString()));
            }
            countEdit.requestFocus();
            KeyboardUtil.showKeyboard(countEdit);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Tapping the field while the none option is selected switches modes using the parsed
        // text: a positive number refills and selects it, while a result of 0 keeps the none
        // option.
        if (hasFocus && noneSelected) {
            //点击了输入框并获取了焦点
            updateCountMode(ValueUtils.parseInt(countEdit.getText()));
        }
    }

    /* (non-Javadoc)
     * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /* (non-Javadoc)
     * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /* (non-Javadoc)
     * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
     */
    @Override
    public void afterTextChanged(Editable s) {
        // Rebuilds the prompt on every edit from the raw text, including while the none option is
        // selected.
        promptText.setText(buildPromptText(promptText.getContext(), s.toString()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.none_option: {
                updateCountMode(0);
                break;
            }
            case R.id.signcount_img:
                // -1 selects the number field without replacing its text.
                updateCountMode(-1);
                break;
            default:
                break;
        }
    }
}
