/*
 * Keeps the members mentioned with @ in the chat input and writes their mention text into the
 * bottom fragment's edit box. addAtMember adds to atMembers, creating the list on first use. It
 * then either appends a rendered span at the end of the text or hands the name to ChatTextUtils.
 * removeAtMember drops one entry by normalized nickname. The picker view, fragment and activity
 * are public fields that the click listener reads directly.
 */
package com.syvitia.android.fenbevo.ui.chat.helper;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.extend.AtSelectGroupMemberView;
import com.syvitia.android.fenbevo.ui.chat.extend.ChatBottomFragment;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.fenbevo.utils.SpanUtils;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.util2.AppUtil;

import java.util.ArrayList;
import java.util.List;

public final class AtMemberHelper {

    public BaseActivity activity;
    public ChatBottomFragment chatBottomFragment;
    public AtSelectGroupMemberView atSelectView;
    public List<GroupAtMemberBean> atMembers;
    public boolean atTextAppended = false;

    public String unionName;

    public AtMemberHelper(BaseActivity activity, ChatBottomFragment chatBottomFragment, AtSelectGroupMemberView atSelectView, String unionName) {
        this.activity = activity;
        this.chatBottomFragment = chatBottomFragment;
        this.atSelectView = atSelectView;
        this.unionName = unionName;
    }

    /**
     * At用户被删除
     * @return true 已移除对应的 At 成员 <br/>
     *          false 未找到对应的 At 成员
     */
    public final boolean removeAtMember(String unionName) {
        // Compares against the parameter, which shadows the field of the same name. The scan runs
        // from the end and removes just the first hit, so with normalized names [A, B, A],
        // removing A leaves [A, B].
        if (TextUtils.isEmpty(unionName)) return false;
        if (atMembers != null) {
            for (int i = atMembers.size() - 1; i >= 0; i--) {
                if (ContactLookup.normalizeName(atMembers.get(i).nickName).equals(unionName)) {
                    atMembers.remove(i);
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean hideAtSelectView() {
        // Returns whether the picker was actually hidden, so callers can tell if the call changed
        // anything.
        if (atSelectView.isVisible()) {
            atSelectView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    public final void addAtMember(GroupAtMemberBean member, boolean append) {
        final BaseActivity currentActivity = activity;
        final String nickeName = member.getNickeName();
        // Nothing is stored or inserted when the activity is gone or the nickname is empty.
        if (currentActivity != null && !TextUtils.isEmpty(nickeName)) {
            final String normalizeName = ContactLookup.normalizeName(nickeName);
            if (atMembers == null) {
                atMembers = new ArrayList<>();
            }
            atMembers.add(member);

            if (append) {
                // Integer division runs first: a measured width of 802 gives 802 / 4 = 200, then
                // 600, which is the width limit passed to the span renderer.
                int width = chatBottomFragment.messageEditText.getMeasuredWidth() / 4 * 3;
                SpannableString spannableString = SpanUtils.renderTextSpanDefault(AppUtil.getAppContext(currentActivity), "@" + normalizeName + "\t", width);
                SpannableStringBuilder spannable = new SpannableStringBuilder();
                spannable.append(spannableString);

                // Set before the append so the flag is already true while the edit box processes
                // the new text.
                atTextAppended = true;
                chatBottomFragment.messageEditText.append(spannable);
                chatBottomFragment.messageEditText.setSelection(chatBottomFragment.messageEditText.length());
                chatBottomFragment.showKeyboard();
            } else {
                ChatTextUtils.insertAtMention(chatBottomFragment.messageEditText, normalizeName);
            }
        }
    }
}
