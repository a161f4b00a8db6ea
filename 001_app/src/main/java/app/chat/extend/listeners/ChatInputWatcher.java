/*
 * Tracks each edit of the chat input and forwards the new text, edit position, replaced text and
 * inserted length to the fragment's chat callback. Android calls beforeTextChanged, then
 * onTextChanged, then afterTextChanged for one edit, so the fields set by the first two describe
 * the change that afterTextChanged reports.
 */
package app.chat.extend.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.syvitia.android.fenbevo.ui.chat.extend.ChatBottomFragment;

public class ChatInputWatcher implements TextWatcher {
    public CharSequence oldText;
    public int editStart;
    public int changeCount;
    public final ChatBottomFragment fragment;

    public ChatInputWatcher(ChatBottomFragment layout) {
        fragment = layout;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        changeCount = count;
        // editStart points at the last inserted character, or at the character before a pure
        // deletion. Inserting 2 characters at 5 gives 6, and deleting at 5 gives 4.
        if (count > 0) {
            editStart = start + count - 1;
        } else {
            editStart = start - 1;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        oldText = s.subSequence(start, start + count);

        // An after value of 0 means text is only removed, not replaced.
        if (after == 0) {
            fragment.initInputMethod();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        ChatBottomFragment.setInputText(fragment, text);
        if (ChatBottomFragment.getChatCallback(fragment) != null) {
            ChatBottomFragment.getChatCallback(fragment).onInputChanged(text, editStart, oldText, changeCount);
        }
    }
}
