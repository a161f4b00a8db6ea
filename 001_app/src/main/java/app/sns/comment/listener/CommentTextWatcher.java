/*
 * Watches the comment input of MomentCommentBottomFragment. Before each edit it records the text
 * about to be replaced and, on deletions, lets ChatTextHelper adjust @-mentions, passing itself
 * and the current keyboard id. After each edit it warns when the text is too long and re-evaluates
 * whether the send button is enabled.
 */
package app.sns.comment.listener;

import android.app.Activity;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.chat.room.LogHelper;

import app.contact.helper.ContactHelper;

import app.parse.util.ToastUtil;

import com.syvitia.util2.LogUtils;

import album.media.ChatTextHelper;

import com.syvitia.android.fenbevo.ui.sns.comment.MomentCommentBottomFragment;
import com.syvitia.android.pelvobex.R;

/***
 * description: 文本输入监听
 */
public class CommentTextWatcher implements TextWatcher {
    public final MomentCommentBottomFragment fragment;
    /**
     * Set in onTextChanged to start minus before. For example, replacing 2 characters at offset 5
     * stores 3.
     */
    public int lengthDelta;
    /**
     * Number of characters inserted by the latest edit, as reported to onTextChanged.
     */
    public int textCount;
    public String changedText;

    public CommentTextWatcher(MomentCommentBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        // Part of the old text that is about to be replaced: count characters from start, or an
        // empty string when the edit only inserts.
        changedText = s.toString().substring(start, start + count);
        // Id of the device's current default keyboard, read from secure settings and handed to the
        // mention helper.
        String inputType = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        //删除时的at功能
        if (after == 0) {
            // Any exception from the mention helper is logged with its stack trace instead of
            // escaping the text callback.
            try {
                ChatTextHelper.removeMentionOnDelete(activity, inputType, MomentCommentBottomFragment.getInputEditText(fragment), this);
            } catch (Exception e) {
                LogUtils.error("MomentCommentBottomFragment", LogHelper.getStackTraceString(e));
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lengthDelta = start - before;
        textCount = count;
    }

    @Override
    public void afterTextChanged(Editable e) {
        // The toast is shown on every edit while the text holds 1000 or more characters. The text
        // itself is not shortened here.
        if (e.toString().length() >= 1000) {
            ToastUtil.showShort(fragment.getString(R.string.moment_comment_length_error, String.valueOf(1000)));
        }
        String temp = MomentCommentBottomFragment.getInputEditText(fragment).getText().toString().trim();
        ContactHelper.passThrough(temp);
        if (!TextUtils.isEmpty(temp) && !temp.equals(temp)) {
            MomentCommentBottomFragment.getInputEditText(fragment).setText(temp);
            MomentCommentBottomFragment.getInputEditText(fragment).setSelection(MomentCommentBottomFragment.getInputEditText(fragment).length());
        }
        // The send button may not exist yet, so it is checked for null before its enabled state is
        // set from canSend().
        if (MomentCommentBottomFragment.getSendBtn(fragment) != null) {
            MomentCommentBottomFragment.getSendBtn(fragment).setEnabled(fragment.canSend());
        }
    }
}
