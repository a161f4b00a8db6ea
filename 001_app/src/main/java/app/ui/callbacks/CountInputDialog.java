/*
 * Abstract count-entry dialog. showCountDialogWithValue inflates the layout, sets the first state,
 * then shows an OK/Cancel dialog whose OK button is a ConfirmClickListener. The checked field
 * holds the mode: the "none" option selected, which means count 0, or the number field active;
 * updateState switches between the two. Subclasses supply the title resource and formatPrompt,
 * which gets null in "none" mode and the field text otherwise. The instance is the focus, text and
 * click listener of its own views, so each instance serves one dialog at a time.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import app.chat.room.ConvertUtil;
import app.compat.RtlCompat;
import app.ui.dialog.DialogFactory;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;

public abstract class CountInputDialog implements View.OnFocusChangeListener, TextWatcher, View.OnClickListener
{
    public abstract static interface CountCallback
    {
        public abstract void onCountConfirmed(final int count);
    }

    /**
     * True while the "none" option is selected. ConfirmClickListener reads it and reports 0.
     */
    public boolean checked;

    public View dialogView;

    public TextView promptText;

    public TextView noneOption;

    public GlideImageView signImage;

    public EditText countEdit;

    public CountInputDialog()
    {
        super();
    }

    public static boolean isChecked(final CountInputDialog dialog)
    {
        return dialog.checked;
    }

    public static EditText getCountEdit(final CountInputDialog dialog)
    {
        return dialog.countEdit;
    }

    public abstract String formatPrompt(final Context context, final String text);

    public void showCountDialog(final Context context, final int count, final CountCallback listener)
    {
        // Passes -1 as the value, which fails the value >= 0 test, so the field is not prefilled.
        showCountDialogWithValue(context, count, -1, listener);
    }

    public void showCountDialogWithValue(Context context, final int count, final int value, final CountCallback listener)
    {
        dialogView = LayoutInflater.from(context).inflate(R.layout.layout_input_count_dialog, null);
        promptText = (TextView) dialogView.findViewById(R.id.prompt_txt);
        noneOption = (TextView) dialogView.findViewById(R.id.none_option);
        signImage = (GlideImageView) dialogView.findViewById(R.id.signcount_img);
        countEdit = (EditText) dialogView.findViewById(R.id.signcount_Edit);
        // Runs before any listener is attached, so its setText and requestFocus calls never reach
        // afterTextChanged or onFocusChange.
        updateState(count);

        // Example: count 0 with value 5 stays in "none" mode but shows 5 in the field. The prompt
        // keeps formatPrompt(context, null), because the text watcher is added only afterwards.
        if (value >= 0)
        {
            countEdit.setText(String.valueOf(value));
        }
        noneOption.setOnClickListener(this);
        signImage.setOnClickListener(this);

        countEdit.setOnFocusChangeListener(this);
        countEdit.addTextChangedListener(this);

        final Dialog dlg = DialogFactory.createResTitleViewDialog(dialogView.getContext(), getTitle(), dialogView, R.string.btn_ok, R.string.btn_cancel,
                new ConfirmClickListener(this, listener), null);

        // Only a non-zero count makes the window resize and show the keyboard; in "none" mode the
        // keyboard stays hidden.
        if (count != 0)
        {
            Window window = dlg.getWindow();

            if (window != null)
            {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }
        dlg.show();
    }

    public abstract int getTitle();

    /**
     * A count of 0 selects "none". A count above 0 is written into the field, fully selected and
     * used for the prompt. A negative count keeps the current field text. Example: updateState(12)
     * sets "12", selects 0 to 2 and builds the prompt from "12".
     */
    public final void updateState(final int count)
    {
        Context context = promptText.getContext();

        if (count == 0)
        {
            checked = true;
            RtlCompat.setDrawableResourcesWithIntrinsicBounds(noneOption, R.drawable.ic_selected, 0, 0, 0);
            signImage.setImageResource(R.drawable.ic_selected_white_no);
            // Lets the "none" option take focus away from the field. A later tap on the field then
            // gains focus and fires onFocusChange.
            dialogView.setFocusableInTouchMode(true);
            noneOption.setFocusable(true);
            noneOption.requestFocus();
            countEdit.clearFocus();
            KeyboardUtil.hideKeyboard(countEdit);
            promptText.setText(formatPrompt(context, null));
        }
        else
        {
            checked = false;
            RtlCompat.setDrawableResourcesWithIntrinsicBounds(noneOption, R.drawable.ic_selected_white_no, 0, 0, 0);
            signImage.setImageResource(R.drawable.ic_selected);
            dialogView.setFocusableInTouchMode(false);
            noneOption.clearFocus();

            if (count > 0)
            {
                String countString = String.valueOf(count);
                countEdit.setText(countString);
                countEdit.setSelection(0, countString.length());
                promptText.setText(formatPrompt(context, countString));
            }
            else
            {
                promptText.setText(formatPrompt(context, countEdit.getText().toString()));
            }
            countEdit.requestFocus();
            KeyboardUtil.showKeyboard(countEdit);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        promptText.setText(formatPrompt(promptText.getContext(), s.toString()));
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        // Tapping "none" resets to count 0. Tapping the image passes -1, so the field keeps
        // whatever was typed.
        if (id == R.id.none_option)
        {
            updateState(0);
        }
        else if (id == R.id.signcount_img)
        {
            updateState(-1);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        // Only leaves "none" mode when the field gains focus while "none" is checked. The field
        // text, converted by ConvertUtil.toInt, becomes the new count, and a result of 0 stays in
        // "none" mode.
        if (hasFocus && checked)
        {
            updateState(ConvertUtil.toInt(countEdit.getText()));
        }
    }
}
