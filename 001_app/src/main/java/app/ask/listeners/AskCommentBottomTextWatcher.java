/*
 * Watches the comment input of the bottom bar. Before each change it records the text about to be
 * replaced and, on deletions, lets ChatTextHelper remove mentions, passing this watcher so that
 * helper can see the recorded fields. During the change it stores offsets, and after it the
 * watcher updates the send button, the line limit and a length warning.
 */
package app.ask.listeners;

import android.app.Activity;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.syvitia.android.fenbevo.ui.ask.AskCommentBottomFragment;
import com.syvitia.android.pelvobex.R;

import album.media.ChatTextHelper;
import app.contact.helper.ContactHelper;
import app.chat.room.LogHelper;
import com.syvitia.util2.LogUtils;
import app.parse.util.ToastUtil;

public class AskCommentBottomTextWatcher implements TextWatcher {

    public final AskCommentBottomFragment owner;

    /**
     * The text being replaced by the current edit, which is count characters from start; it is set
     * in beforeTextChanged before any deletion handling.
     */
    public String beforeText;
    /**
     * Holds start minus before from onTextChanged; for a one-character replacement at offset 5
     * this is 5 - 1 = 4.
     */
    public int lengthDelta;
    public int newCount;

    public AskCommentBottomTextWatcher(AskCommentBottomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        Activity activity = owner.getActivity();
        // Without an attached activity there is no content resolver, so neither beforeText nor
        // mention removal is updated, and beforeText keeps its previous value.
        if (activity == null) {
            return;
        }

        beforeText = s.toString().substring(start, start + count);
        // The id of the system's default input method, which is handed to the mention removal.
        String defaultIMEName = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);

        // input delete
        if (after == 0) {
            try {
                // after is 0 only when characters are removed and none inserted, as with a
                // backspace; failures here are logged and swallowed so the edit still goes
                // through.
                ChatTextHelper.removeMentionOnDelete(activity, defaultIMEName, owner.inputEditText, this);
            } catch (Exception e) {
                LogUtils.error("AskCommentBottomFragment", LogHelper.getStackTraceString(e));
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lengthDelta = start - before;
        newCount = count;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The send button is first set from hasContent and then set again below by the plain
        // length check.
        if (owner.getSendButton() != null) {
            owner.getSendButton().setEnabled(owner.hasContent());
        }
        // At 1000 characters or more a toast shows the limit; the text itself is not cut here.
        if (s.toString().length() >= 1000) {
            ToastUtil.showShort(owner.getString(R.string.moment_comment_length_error, String.valueOf(1000)));
        }
        // Non-empty text allows up to 4 lines and enables send; empty text collapses the input to
        // 1 line and disables send.
        if (s.toString().length() > 0) {
            owner.inputEditText.setMaxLines(4);
            owner.getSendButton().setEnabled(true);
        } else {
            owner.inputEditText.setMaxLines(1);
            owner.getSendButton().setEnabled(false);
        }
        String input = owner.inputEditText.getText().toString();
        ContactHelper.passThrough(input);
        if (!TextUtils.isEmpty(input)) {
            if (!input.equals(input)) {
                owner.inputEditText.setText(input);
                owner.inputEditText.setSelection(owner.inputEditText.length());
            }
        }
    }
}
