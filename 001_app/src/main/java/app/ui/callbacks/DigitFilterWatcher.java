/*
 * Text watcher for InputEditDialog. When a length limit is configured it refreshes the character
 * counter. When newline stripping is enabled it removes every match of newlinePattern and puts the
 * cursor at the end.
 */
package app.ui.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.regex.Matcher;

public class DigitFilterWatcher implements TextWatcher
{
    public final InputEditDialog dialog;

    public DigitFilterWatcher(final InputEditDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // A maxLength of -1 skips the counter.
        if (InputEditDialog.getConfig(dialog).maxLength != -1)
        {
            int sLen = s.length(); //!!! THIS IS ACTUALLY TEXT LENGTH (COUNT OF CHARACTERS) !!!
            InputEditDialog.refreshCharCount(dialog, sLen); //!!! CHARACTER COUNT DISPLAY FOR LIMITED UI !!!
        }
        boolean isReplace = false;
        String newContent = null;
        if (InputEditDialog.getConfig(dialog).stripNewlines)
        {
            newContent = s.toString();
            Matcher m = InputEditDialog.newlinePattern.matcher(newContent);
            isReplace = m.find();

            if (isReplace)
            {
                newContent = m.replaceAll("");
            }
        }

        // setText fires onTextChanged again. That second pass rewrites only if the pattern still
        // finds a match, and then the cursor is moved to the end of the new text.
        if (isReplace)
        {
            InputEditDialog.getEditText(dialog).setText(newContent);
            InputEditDialog.getEditText(dialog).setSelection(newContent.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }
}
