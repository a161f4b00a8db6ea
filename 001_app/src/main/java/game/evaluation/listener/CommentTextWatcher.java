/*
 * Watches the comment field of the evaluation add screen. Before each change it records the text
 * about to be replaced. On a pure deletion it lets ContactHelper remove a mention, passing this
 * watcher so it can read the recorded fields. After each change it notifies the activity and warns
 * when the text reaches the length limit.
 */
package game.evaluation.listener;

import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.syvitia.android.fenbevo.ui.game.tab.GameEvaluationAddActivity;
import com.syvitia.android.pelvobex.R;

import app.contact.helper.ContactHelper;
import app.parse.util.ToastUtil;
import album.media.ChatTextHelper;

public class CommentTextWatcher implements TextWatcher {

    public final GameEvaluationAddActivity activity;

    public CommentTextWatcher(GameEvaluationAddActivity activity) {
        this.activity = activity;
    }

    public int countAfter;

    public int startValue;
    public int removedLength;
    public String replacedText;

    @Override
    public void afterTextChanged(Editable s) {
        GameEvaluationAddActivity.onCommentTextChanged(activity);

        // The limit is 1000 characters, and the toast text is built from the same number; at 1000
        // or more the toast shows again on every further change.
        if (s.length() >= 1000) {
            String check_size = activity.getString(R.string.moment_comment_length_error, String.valueOf(1000));
            ToastUtil.showShort(check_size);
        }

        String orin = GameEvaluationAddActivity.getCommentEdit(activity).getText().toString();
        ChatTextHelper.passThrough(orin);
        if (!TextUtils.isEmpty(orin) && !orin.equals(orin)) {
            GameEvaluationAddActivity.getCommentEdit(activity).setText(orin);
            GameEvaluationAddActivity.getCommentEdit(activity).setSelection(GameEvaluationAddActivity.getCommentEdit(activity).length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        // Characters from start to start+count are the ones about to be replaced; for "hello" with
        // start 1 and count 3 this is "ell".
        replacedText = s.toString()
                .substring(start, count + start);

        String defaultInput = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);

        // An after of zero means the change only deletes text, and this is the only case where
        // mention removal is tried; the current input method id is passed along.
        if (after == 0) {
            try {
                ContactHelper.removeMentionOnDelete(activity.getApplication(), defaultInput, GameEvaluationAddActivity.getCommentEdit(activity), this);
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.removedLength = start - before;
        this.countAfter = count;
        this.startValue = start;
    }
}
