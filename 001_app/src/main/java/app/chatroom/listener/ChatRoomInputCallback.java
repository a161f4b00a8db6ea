/*
 * Answers the chat room input bar's questions about what the user may do and reacts to its panel
 * events. Permission checks ask the presenter about this room. Admins skip the speak checks and
 * get no input filters, while other users get a 250-character limit and a newline cap of 12.
 * Showing the panel schedules a ScrollToBottomTask, which reads this object's public fragment
 * field to scroll the list to its end.
 */
package app.chatroom.listener;

import android.text.InputFilter;

import com.syvitia.android.fenbevo.ui.chat.chatroom.ChatRoomFragment;
import com.syvitia.android.fenbevo.ui.chat.extend.ChatBottomFragment;
import com.syvitia.android.pelvobex.R;

import app.login.tips.LoginTipsManager;
import app.parse.util.StringUtils;
import app.parse.util.ToastUtil;
import com.syvitia.util2.KeyboardUtil;

public class ChatRoomInputCallback implements ChatBottomFragment.InputListener {
    public final ChatRoomFragment fragment;

    public ChatRoomInputCallback(ChatRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onAdditionalItem(int postId) {
        // Any non-zero postId is allowed at once; only 0 goes through the admin, login and speak
        // checks, in that order.
        if (postId != 0) {
            return true;
        }
        boolean needHideTips = fragment.getPresenter().isAdmin(fragment.getChatParams().chatFriendName);
        if (needHideTips) {
            return true;
        }
        // When loginIfEnabled returns true the item is refused, and the speak check is never
        // reached.
        if (LoginTipsManager.getInstance().loginIfEnabled(fragment.getContext())) {
            return false;
        }
        boolean canOpenDialog = fragment.getPresenter().canSpeak(fragment.getChatParams().chatFriendName);
        if (!canOpenDialog) {
            // A refusal is explained with a toast; the same flag is returned either way.
            ToastUtil.showResShort(R.string.chatroom_txt_lmimtime);
        }
        return canOpenDialog;
    }

    @Override
    public boolean isInputLocked() {
        return true;
    }

    @Override
    public boolean canOpenMedia() {
        return true;
    }

    @Override
    public InputFilter[] getInputFilters() {
        boolean needLimitLine = !fragment.getPresenter().isAdmin(fragment.getChatParams().chatFriendName);
        if (needLimitLine) {
            // Limits input to 250 characters and 12 lines in total
            return new InputFilter[] {
                    new InputFilter.LengthFilter(250),
                    (source, start, end, dest, dstart, dend) -> {
                        // dest is the field's full current text, so newlines inside the range
                        // being replaced are still counted.
                        int lineCount = StringUtils.countSubstring(dest.toString(), "\n");
                        // At 12 or more, the insertion goes through substringBeforeNth with 0, and
                        // with 12 - lineCount when it would push the total past 12. For example,
                        // 10 newlines present plus 4 in a paste gives 14 > 12, so the paste is cut
                        // with n = 2.
                        if (lineCount >= 12) {
                            return StringUtils.substringBeforeNth(source.toString(), "\n", 0);
                        }
                        if (lineCount + StringUtils.countSubstring(source.toString(), "\n") > 12) {
                            return StringUtils.substringBeforeNth(source.toString(),
                                    "\n", 12 - lineCount);
                        } else {
                            return source;
                        }
                    }
            };
        }
        // Admins get an empty array, so no length or line limit applies.
        return new InputFilter[]{};
    }

    @Override
    public void onPanelShown() {
        // The scroll runs 30 ms later from the delay view's queue, not within this callback.
        ChatRoomFragment.getDelayView(fragment).postDelayed(new ScrollToBottomTask(this), 30);
    }

    @Override
    public void onInputDismissed() {

    }

    @Override
    public void onUserMissing() {

    }

    @Override
    public void onGroupRestricted() {
        // The keyboard is hidden before the header popup is toggled; the room list is loaded with
        // true only when the toggle reports that the popup is not showing.
        KeyboardUtil.hideKeyboard(ChatRoomFragment.getEditText(fragment));
        if (ChatRoomFragment.getRoomHeaderView(fragment) != null) {
            boolean popupShowing = ChatRoomFragment.getRoomHeaderView(fragment).togglePopup(ChatRoomFragment.getPopupAnchor(fragment));
            if (!popupShowing) {
                fragment.getPresenter().loadRoomList(true);
            }
        }
    }
}
