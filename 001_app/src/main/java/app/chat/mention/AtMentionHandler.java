/*
 * Keeps the list of mentioned group members and the member suggestion view in step with the chat
 * input text. Each edit goes to onTextChanged, which finds the open @ before the changed position
 * and then takes one of two paths: it filters suggestions through showSuggestions, or, when a tab
 * closes an @name, it removes that member and rebuilds the input. A pick from the suggestion view
 * comes back through MentionListener to insertMemberSilently. addMember with setText true instead
 * appends a mention span and sets skipNextChange, so the next change call is ignored.
 * setupMemberView registers that listener and creates the list.
 */
package app.chat.mention;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.chat.extend.AtSelectGroupMemberView;
import com.syvitia.android.fenbevo.ui.chat.extend.ChatBottomFragment;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;
import com.pelvobex.appres.base.BaseActivity;

import album.media.ChatTextHelper;
import album.media.MomentTextUtils;
import app.chat.room.ChatRoomUtils;
import app.contact.helper.ContactHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理@提及列表、成员建议视图、@成员文本高亮显示。
 */
public class AtMentionHandler {

    public BaseActivity mActivity;
    /**
     * Its messageEdit is read without a null check in addMember, in the tab path of onTextChanged
     * and by MentionListener, so a fragment must be set before those run.
     */
    public ChatBottomFragment chatFragment;
    /**
     * May be null: hideMemberView and setupMemberView check for that, while showSuggestions
     * requires a view.
     */
    public AtSelectGroupMemberView memberView;
    /**
     * Null until addMember or setupMemberView creates it or setAtMemberList stores one; getMembers
     * hands out this same list, and onTextChanged clears it in place when the input becomes empty.
     */
    public List<GroupAtMemberBean> atMemberList;
    public String unionName;
    public boolean skipNextChange = false;

    public AtMentionHandler(BaseActivity activity, ChatBottomFragment fragment,
                            AtSelectGroupMemberView view, String unionName) {
        this.mActivity = activity;
        this.chatFragment = fragment;
        this.memberView = view;
        this.unionName = unionName;
    }

    /**
     * 供 MentionListener 使用的静态访问方法。
     */
    public static void onMemberSelected(AtMentionHandler handler, GroupAtMemberBean item) {
        // Static forwarder used by MentionListener; the member is added without appending a span.
        handler.insertMemberSilently(item);
    }

    public static List<GroupAtMemberBean> getAtMemberList(AtMentionHandler handler) {
        return handler.atMemberList;
    }

    public static AtSelectGroupMemberView getMemberView(AtMentionHandler handler) {
        return handler.memberView;
    }

    public static ChatBottomFragment getChatFragment(AtMentionHandler handler) {
        return handler.chatFragment;
    }

    public void setChatFragment(ChatBottomFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    /**
     * 添加选中成员，不追加@文本span。
     */
    public final void insertMemberSilently(GroupAtMemberBean item) {
        addMember(item, false);
    }

    /**
     * 添加选中成员并更新输入框文本。
     * @param item    选中的成员
     * @param setText true 时在输入框末尾追加@成员span；false 时替换最后一个@之后的文本
     */
    public void addMember(GroupAtMemberBean item, boolean setText) {
        // A null activity or an empty nickname makes the whole call a no-op, leaving the list
        // unchanged.
        String atName = item.getNickeName();
        if (mActivity != null && !TextUtils.isEmpty(atName)) {
            ContactHelper.passThrough(atName);
            if (atMemberList == null) {
                atMemberList = new ArrayList<GroupAtMemberBean>();
            }
            // There is no duplicate check: picking the same member twice stores two entries, and
            // removeMemberByNick drops one per call.
            atMemberList.add(item);
            if (setText) {
                // Three quarters of the input width, divided first: 1000 px gives 250 * 3 = 750,
                // and a width under 4 gives 0.
                int widthMax = chatFragment.messageEdit.getMeasuredWidth() / 4 * 3;
                // The trailing tab closes the mention; onTextChanged treats an @ that comes before
                // the last tab as closed.
                SpannableString spanString = MomentTextUtils.createTopicSpan(mActivity, "@" + atName
                        + "\t", widthMax);
                SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
                ssBuilder.append(spanString);
                // Must be set before append, because append triggers the change callback this flag
                // suppresses.
                skipNextChange = true;
                chatFragment.messageEdit.append(ssBuilder);
                chatFragment.messageEdit.setSelection(chatFragment.messageEdit.length());
                chatFragment.focusAndShowKeyboard();
            } else {
                ChatTextHelper.replaceLastAtWithEnd(chatFragment.messageEdit, atName);
            }
        }
    }

    /**
     * 存储@提及列表。
     */
    public void setAtMemberList(List<GroupAtMemberBean> list) {
        this.atMemberList = list;
    }

    /**
     * 显示/过滤@成员建议列表。
     */
    public final void showSuggestions(String query, String content) {
        // Big rooms return before the view is touched, so no suggestions appear there.
        if (ChatRoomUtils.isBigRoom(unionName)) {
            return; // 大群禁用@成员功能
        }
        // A hidden view is shown only when filterMembers reports something to show; a visible one
        // is refiltered and the return value is ignored.
        if (!memberView.isVisible()) {
            boolean isNeedShow = memberView.filterMembers(query, content, atMemberList);
            if (isNeedShow) {
                memberView.show();
            }
        } else {
            memberView.filterMembers(query, content, atMemberList);
        }
    }

    /**
     * 从@提及列表中移除昵称匹配的成员。
     */
    public final boolean removeMemberByNick(String originAtName) {
        // Null or empty names match nothing and return false.
        if (TextUtils.isEmpty(originAtName)) {
            return false;
        }
        boolean ret = false;
        if (atMemberList != null) {
            // Scans from the end and stops at the first hit, so only the most recent matching
            // entry goes: [A, B, A] with "A" leaves [A, B].
            for (int i = atMemberList.size() - 1; i >= 0; i--) {
                GroupAtMemberBean bean = atMemberList.get(i);
                String atName = bean.nickName;
                ContactHelper.passThrough(atName);
                if (atName.equals(originAtName)) {
                    ret = true;
                    atMemberList.remove(i);
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * 返回待发送消息的@提及列表。
     */
    public List<GroupAtMemberBean> getMembers() {
        return atMemberList;
    }

    /**
     * 处理输入框文本变化，维护@提及列表与成员建议视图。
     */
    public void onTextChanged(String content, int start, CharSequence s, int count) {
        // Consumes the flag set by addMember and skips this one change entirely.
        if (skipNextChange) {
            skipNextChange = false;
            return;
        }

        String str = s.toString();
        // An emptied input drops every mention and hides the suggestions.
        if (TextUtils.isEmpty(content)) {
            if (atMemberList != null) {
                atMemberList.clear();
            }
            hideMemberView();
        } else {
            // One past the changed position, clamped to the content length. Start 4 in "ab @cd"
            // (length 6) gives 5, so textToCursor is "ab @c".
            int index = start + 1;
            if (index > content.length() || index < 0) {
                index = content.length();
            }
            // Text up to and including the changed character; the @ and tab searches below look
            // only here.
            String textToCursor = content.substring(0, index);
            int earlyIndex = textToCursor.lastIndexOf("@");
            int tabIndex = textToCursor.lastIndexOf("\t");

            // 输入制表符时移除对应的@成员并重建文本
            if ("\t".equals(str) && earlyIndex != -1) {
                // Drops the typed tab from the name: in "hi @bob\t" with start 7, index is 8,
                // textToCursor ends with the tab, nameEnd is 7 and atName is "bob".
                int nameEnd = textToCursor.endsWith("\t") ? index - 1 : index;
                String atName = content.substring(earlyIndex + 1, nameEnd);
                boolean isSpace = removeMemberByNick(atName);
                if (!isSpace) {
                    // Handles names that contain an @ themselves: the search restarts after the
                    // later of the last space or tab before the @. For "hi @a@b\t", "b" fails, the
                    // space at 2 gives "a@b" from index 4, and on a match earlyIndex becomes 3.
                    int spaceIndex = textToCursor.lastIndexOf(" ", earlyIndex);
                    int prevTabIndex = textToCursor.lastIndexOf("\t", earlyIndex);
                    if (spaceIndex <= prevTabIndex) {
                        spaceIndex = prevTabIndex;
                    }
                    if (spaceIndex != -1) {
                        atName = textToCursor.substring(spaceIndex + 2, nameEnd);
                        isSpace = removeMemberByNick(atName);
                        if (isSpace) {
                            earlyIndex = spaceIndex + 1;
                        }
                    }
                }

                // Cuts from the @ through the cursor, tab included, whether or not a member was
                // removed, so "hi @a@b\t" becomes "hi ".
                String textBeforeAt = content.substring(0, earlyIndex);
                String textAfterCursor = content.substring(index);
                // The rebuilt text is re-highlighted from the remaining members at the input's
                // text size; a null result falls back to plain text without spans.
                Spannable spannableString = MomentTextUtils.parseGroupMentions(mActivity,
                        textBeforeAt + textAfterCursor, atMemberList,
                        (int) chatFragment.messageEdit.getTextSize());
                if (spannableString != null) {
                    chatFragment.messageEdit.setText(spannableString);
                } else {
                    chatFragment.messageEdit.setText(textBeforeAt + textAfterCursor);
                }
                chatFragment.messageEdit.setSelection(chatFragment.messageEdit.length());
            } else {
                // An @ not preceded by a tab or space, as in "hi @a@b", is taken as part of a
                // name. The start then moves to the first @ (index 3 here), or to the first @
                // after the last tab when there is one.
                if (earlyIndex > 0) {
                    String temp = textToCursor.substring(earlyIndex - 1, earlyIndex);
                    if (!"\t".equals(temp) && !" ".equals(temp)) {
                        int firstIndex = textToCursor.substring(0, earlyIndex).indexOf("@");
                        if (firstIndex != -1) {
                            int lastIndex = textToCursor.lastIndexOf("\t");
                            if (lastIndex != -1) {
                                earlyIndex = textToCursor.indexOf("@", lastIndex);
                            } else {
                                earlyIndex = firstIndex;
                            }
                        }
                    }
                }
                // A tab after the chosen @ means that mention is already closed, so no @ counts as
                // open.
                if (tabIndex > earlyIndex) {
                    earlyIndex = -1;
                }
                // Suggestions run when an @ is open, unless the change itself is a whole
                // "@name\t", which is left to the last branch.
                if (earlyIndex != -1 && (str.indexOf("@") != 0
                        || str.lastIndexOf("\t")
                        != str.length() - 1)) {
                    // Any other character before the @ ends the call without showing or hiding the
                    // view.
                    if (earlyIndex > 0) {
                        String lastStr = textToCursor.substring(earlyIndex - 1, earlyIndex);
                        if ("\t".equals(lastStr) || " ".equals(lastStr)
                                || "@".equals(lastStr)) {
                            // A run of @ characters is walked back to its first one, stopping at
                            // the start of the text.
                            while (lastStr != null && "@".equals(lastStr)) {
                                earlyIndex--;
                                if (earlyIndex > 0) {
                                    lastStr = textToCursor.substring(earlyIndex - 1, earlyIndex);
                                } else {
                                    lastStr = null;
                                }
                            }
                        } else {
                            return;
                        }
                    }
                    String query = null;
                    // query stays null when nothing follows the @, and that null is passed as the
                    // query.
                    if (index > earlyIndex) {
                        // The query is the text between the @ and the cursor: "hi @jo" with start
                        // 5 gives index 6 and query "jo".
                        query = textToCursor.substring(earlyIndex + 1);
                    }
                    showSuggestions(query, textToCursor);
                } else if ("@".equals(str)) {
                    hideMemberView();
                } else if (str.indexOf("@") == 0
                        && str.lastIndexOf("\t")
                        == str.length() - 1) {
                    // A change of the form "@bob\t" removes "bob" from the list; a bare "@\t"
                    // gives an empty name and removes nothing.
                    String atName = str.substring(1, str.length() - 1);
                    removeMemberByNick(atName);
                }
            }
        }
    }

    /**
     * 隐藏@成员视图；视图原本可见时返回 true。
     */
    public boolean hideMemberView() {
        // Returns false both for a missing view and for one that is already hidden.
        if (memberView == null) {
            return false;
        }
        if (memberView.isVisible()) {
            memberView.hide();
            return true;
        }
        return false;
    }

    /**
     * 初始化@成员建议视图。
     */
    public void setupMemberView() {
        if (memberView == null) {
            return;
        }
        memberView.setGroupUserName(unionName);
        memberView.loadMembersInBackground();
        // The listener holds this handler, and selections reach insertMemberSilently through it.
        memberView.setOnItemClickMemberListener(new MentionListener(this));
        // Created here so filtering and the first addMember work on an existing list.
        if (atMemberList == null) {
            atMemberList = new ArrayList<GroupAtMemberBean>();
        }
    }
}
