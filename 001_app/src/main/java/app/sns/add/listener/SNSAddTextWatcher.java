/*
 * Keeps the activity's mention, tag and link state in step with the post body text. Android calls
 * beforeTextChanged, onTextChanged and afterTextChanged in that order, so the first two save the
 * deleted slice and the edit position in fields that afterTextChanged reads. For game-affiliated
 * posts, a typed @ opens contact search and other changes go to the activity's mention tracker.
 * The four parallel tag lists are kept aligned with the text, and deleting a tag's tab removes the
 * whole tag. A link matched by the activity's URL pattern is then turned into an embedded preview,
 * once per stored link.
 */
package app.sns.add.listener;

import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.syvitia.android.fenbevo.ui.contacts.ContactAtSearchActivity;
import com.syvitia.android.fenbevo.ui.sns.add.SNSAddActivity;
import com.syvitia.android.fenbevo.ui.moment.SearchTagsActivity;
import com.syvitia.android.gametalk.ui.sns.add.model.SnsAddAffiliationType;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;

import app.parse.util.ToastUtil;
import app.contact.helper.ContactHelper;
import app.chat.room.LogHelper;
import album.media.ChatTextHelper;
import album.media.MomentTextUtils;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;

import app.ui.html.HtmlViewer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SNSAddTextWatcher implements TextWatcher {

    /**
     * The text about to be replaced, captured before each change. It is empty on a plain
     * insertion. The tag logic checks it for a '#' or for a single tab.
     */
    public String textBefore;
    /**
     * 文字改变的位置开头（start）减去改变前的长度（before）
     */
    public int editDelta;
    /**
     * Start offset of the latest change. When a tab is deleted, the new text is split around this
     * offset.
     */
    public int startValue;
    /**
     * 改变后的长度
     */
    public int lengthAfter;

    public final SNSAddActivity activity;

    public SNSAddTextWatcher(SNSAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // When one character at offset 4 is backspaced, count is 1 and this holds that character;
        // when text is typed without replacing anything, count is 0 and it holds "".
        textBefore = s.toString().substring(start, start + count);
        String current_inputmethod = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        // 只在按删除键时处理
        if (after == 0) {
            // Only deletions reach the helpers, which get this watcher and the input method id.
            // Game posts also pass the tag names to the emoji-aware variant. Any exception is
            // logged and swallowed, so the edit goes ahead.
            try {
                if (activity.momentInfo.mAffiliationType == SnsAddAffiliationType.GAME) {
                    ChatTextHelper.removeMentionOnDeleteEmoji(activity.getApplication(), current_inputmethod, SNSAddActivity.getContentEdit(activity), this, SNSAddActivity.getTagNames(activity));
                } else {
                    ChatTextHelper.removeMentionOnDelete(activity.getApplication(), current_inputmethod, SNSAddActivity.getContentEdit(activity), this);
                }
            } catch (Exception e) {
                LogUtils.error(SNSAddActivity.getLogTag(activity), LogHelper.getStackTraceString(e));
            }
        }
    }

    /**
     * 输入@时打开联系人选择，删除时交给页面处理已@的用户
     */
    private void handleAtMention(Editable editable) {
        // The stored content text is still the text before this edit, because removeDeletedTags
        // stores the new text only after this method returns. Comparing the two lengths tells an
        // insertion from a deletion.
        int lengthBefore = SNSAddActivity.getContentText(activity).length();
        if (editable.toString().length() > lengthBefore) {
            int mCursorPos = SNSAddActivity.getContentEdit(activity).getSelectionStart();
            if (mCursorPos - 1 >= 0) {
                // The character just left of the cursor: typing '@' after "hi " puts the cursor at
                // 4, so index 3 is read.
                String last = editable.toString().substring(mCursorPos - 1, mCursorPos);
                if (!TextUtils.isEmpty(last) && last.equals("@")) {
                    // 检测@的数量，不能超过15个
                    if (SNSAddActivity.getAtMembers(activity).size() >= 15) {
                        return;
                    }
                    // Stays empty when nobody has been mentioned yet. Otherwise it becomes a JSON
                    // array of the mentioned user names, which is handed to the contact search
                    // screen.
                    String listJson = "";

                    List<String> groupList = new ArrayList<>();
                    if (SNSAddActivity.getAtMembers(activity) != null) {
                        for (GroupAtMemberBean atGroupMemberBean : SNSAddActivity.getAtMembers(activity)) {
                            groupList.add(atGroupMemberBean.userName);
                        }
                        if (groupList.size() > 0) {
                            try {
                                Gson gson = new Gson();
                                listJson = gson.toJson(groupList);
                            } catch (JsonSyntaxException e) {
                                LogUtils.error(SNSAddActivity.getLogTag(activity), LogHelper.getStackTraceString(e));
                            }
                        }
                    }
                    ContactAtSearchActivity.startForResult(activity, listJson);
                }
            }
        } else {
            try {
                // Deletions and same-length replacements go to the activity, together with the
                // editDelta, textBefore and lengthAfter values saved by the two earlier callbacks.
                SNSAddActivity.listenerAtUserByTextChanged(activity, editable.toString(), editDelta, textBefore, lengthAfter);
            } catch (Exception e) {
                LogUtils.error(SNSAddActivity.getLogTag(activity), "listenerAtUserByTextChanged_error:" + LogHelper.getStackTraceString(e));
            }
        }
    }


    /**
     * 删除已经输入的标签
     */
    private void removeDeletedTags(Editable editable) {
        int lengthBefore = SNSAddActivity.getContentText(activity).length();
        int lengthAfter = editable.toString().length();
        // 只在按删除键时处理
        if (lengthBefore > lengthAfter && lengthBefore - lengthAfter > 1 && textBefore.contains("#")) {
            if (SNSAddActivity.getSelectedTags(activity).size() > 0) {
                try {
                    String text = textBefore;
                    // Topics left in the new text. Zero here with one tag still selected means
                    // that tag is no longer in the text, so the lists are cleared below.
                    int tagCount = MomentTextUtils.representMultiTopicCount(editable.toString());
                    int labelCount = MomentTextUtils.representMultiTopicCount(textBefore);
                    for (int i = 0; i < labelCount; i++) {
                        Iterator<String> iterator = SNSAddActivity.getTagNames(activity).iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            String delTag = "\t#" + iterator.next() + "#";
                            if (!text.contains(delTag)) {
                                index++;
                            } else {
                                SNSAddActivity.getSelectedTags(activity).remove(index);
                                SNSAddActivity.getTagNames(activity).remove(index);
                                SNSAddActivity.getTagIds(activity).remove(index);
                                SNSAddActivity.getTagExtras(activity).remove(index);
                                break;
                            }
                        }
                    }
                    if (tagCount == 0 && SNSAddActivity.getSelectedTags(activity).size() == 1) {
                        SNSAddActivity.getSelectedTags(activity).clear();
                        SNSAddActivity.getTagNames(activity).clear();
                        SNSAddActivity.getTagIds(activity).clear();
                        SNSAddActivity.getTagExtras(activity).clear();
                    }
                } catch (Exception e) {
                }
            }
        }
        // 删除的是标签前的制表符时，整个标签一起删除
        if (textBefore.equals("\t")) {
            String text = editable.toString();
            String textBeforeCursor = text.substring(0, startValue);
            String deletedTag = "";
            String textAfterCursor = text.length() > startValue ? text.substring(startValue) : "";
            // Example: the text was "x \t#foo#\t" and the final tab at offset 8 is deleted. The
            // new text is "x \t#foo#", and the last tab before the cursor is at 2. So deletedTag
            // is "\t#foo#", tagText is "\t#foo#\t", and the stored text becomes "x ".
            int tabIndex = textBeforeCursor.lastIndexOf("\t");
            String tagText;
            if (tabIndex >= 0) {
                deletedTag = textBeforeCursor.substring(tabIndex);
                tagText = deletedTag + textBefore;
            } else {
                tagText = "";
            }
            int tagCount = MomentTextUtils.representMultiTopicCount(text);
            int labelCount = MomentTextUtils.representMultiTopicCount(tagText);
            // labelCount is zero when the span from the last tab holds no topic, and then the
            // edited text is stored unchanged.
            if (labelCount > 0 && SNSAddActivity.getSelectedTags(activity).size() > 0) {
                // The tag is cut from the stored text only if the list updates finish without an
                // exception. Otherwise the offset stays 0 and the stored text is not changed here.
                boolean failed = true;
                try {
                    for (int i = 0; i < labelCount; i++) {
                        Iterator<String> iterator = SNSAddActivity.getTagNames(activity).iterator();
                        int index = 0;
                        while (iterator.hasNext()) {
                            if (!tagText.contains("\t#" + iterator.next() + "#")) {
                                index++;
                            } else {
                                SNSAddActivity.getSelectedTags(activity).remove(index);
                                SNSAddActivity.getTagNames(activity).remove(index);
                                SNSAddActivity.getTagIds(activity).remove(index);
                                SNSAddActivity.getTagExtras(activity).remove(index);
                                break;
                            }
                        }
                    }
                    if (tagCount == 0 && SNSAddActivity.getSelectedTags(activity).size() == 1) {
                        SNSAddActivity.getSelectedTags(activity).clear();
                        SNSAddActivity.getTagNames(activity).clear();
                        SNSAddActivity.getTagIds(activity).clear();
                        SNSAddActivity.getTagExtras(activity).clear();
                    }
                    failed = false;
                } catch (Exception e) {
                }
                int removedLength;
                if (!failed) {
                    removedLength = deletedTag.length();
                    // Only the stored text is cut here. The edit field is rewritten from it in the
                    // delayed task.
                    SNSAddActivity.setContentText(activity, textBeforeCursor.substring(0, textBeforeCursor.length() - removedLength) + textAfterCursor);
                } else {
                    removedLength = 0;
                }
                final int offset = removedLength;
                // 延迟重新生成带标签样式的文本，并恢复光标位置
                SNSAddActivity.getMainHandler(activity).postDelayed(() -> {
                    int selection = SNSAddActivity.getContentEdit(activity).getSelectionStart() - offset;
                    try {
                        String content = SNSAddActivity.getContentText(activity);
                        // shrinkMultiTopicTag runs once for each selected tag still in the lists.
                        for (int i = 0; i < SNSAddActivity.getSelectedTags(activity).size(); i++) {
                            content = MomentTextUtils.shrinkMultiTopicTag(content);
                        }
                        SpannableStringBuilder builder = ChatTextHelper.buildMentionText(content, SNSAddActivity.getContentEdit(activity), SNSAddActivity.getAtMembers(activity));
                        SNSAddActivity.getContentEdit(activity)
                                .setText(MomentTextUtils.buildMentionSpannable(activity, builder, SNSAddActivity.getTagNames(activity),
                                SNSAddActivity.getContentEdit(activity), "\u2465"));
                        if (selection >= 0 && selection <= SNSAddActivity.getContentEdit(activity).length()) {
                            SNSAddActivity.getContentEdit(activity).setSelection(selection);
                        } else {
                            SNSAddActivity.getContentEdit(activity).setSelection(SNSAddActivity.getContentEdit(activity).length());
                        }
                    } catch (Exception e) {
                    }
                }, 50L);
            } else {
                SNSAddActivity.setContentText(activity, editable.toString());
            }
        } else {
            // 添加标签
            handleTagInput(editable);
            // The check for a newly typed '#' runs before the text is stored, so handleTagInput
            // still compares against the previous text.
            SNSAddActivity.setContentText(activity, editable.toString());
        }

        // Emptying the text drops every selected tag.
        if (SNSAddActivity.getContentText(activity).length() == 0) {
            SNSAddActivity.getSelectedTags(activity).clear();
            SNSAddActivity.getTagNames(activity).clear();
            SNSAddActivity.getTagIds(activity).clear();
            SNSAddActivity.getTagExtras(activity).clear();
        }
        // Unless media is locked, text mode is turned on and media mode off whenever the moment's
        // video path does not name an existing file.
        if (!SNSAddActivity.isMediaLocked(activity)) {
            if (!FileUtils.fileExistsPath(activity.momentInfo.mVideoPath)) {
                SNSAddActivity.setTextMode(activity, true);
                SNSAddActivity.setMediaMode(activity, false);
            }
        }
        SNSAddActivity.refreshSendState(activity);
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int lengthBefore,
                              int lengthAfter) {
        LogUtils.debug(SNSAddActivity.getLogTag(activity), SNSAddActivity.getLogTag(activity) + " onTextChanged: start:" + start + " lengthBefore:" + lengthBefore + " lengthAfter:" + lengthAfter);
        // Backspacing one character at start 5 gives 5 - 1 = 4. These fields are read later in
        // afterTextChanged.
        this.editDelta = start - lengthBefore;
        this.lengthAfter = lengthAfter;
        this.startValue = start;
        // Only a net change of exactly one character counts as small. A paste, a multi-character
        // delete or a same-length replacement (difference 0) sets the large-change flag.
        if (Math.abs(lengthAfter - lengthBefore) != 1) {
            SNSAddActivity.setLargeChange(activity, true);
        } else {
            SNSAddActivity.setLargeChange(activity, false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        SNSAddActivity.updateViews(activity);
        // Reaching 5000 characters only shows a toast; the text is not trimmed here.
        if (editable.length() >= 5000) {
            ToastUtil.showShort(activity.getString(R.string.moment_comment_length_error, String.valueOf(5000)));
        }
        final String inputText = SNSAddActivity.getContentEdit(activity).getText().toString();
        ContactHelper.passThrough(inputText);
        if (!TextUtils.isEmpty(inputText) && !inputText.equals(inputText)) {
            SNSAddActivity.getContentEdit(activity).setText(inputText);
            SNSAddActivity.getContentEdit(activity).setSelection(SNSAddActivity.getContentEdit(activity).length());
            return;
        }
        // 监听是否有@
        if (activity.momentInfo.mAffiliationType == SnsAddAffiliationType.GAME) {
            handleAtMention(editable);
            // 删除已经输入的标签
            removeDeletedTags(editable);
        }
        if (SNSAddActivity.getUrlView(activity).isLinkEnabled()) {
            // Only one link is picked up. Once mEvrezaUrl is set, no lookup happens until the link
            // close listener clears it.
            if (TextUtils.isEmpty(activity.momentInfo.mEvrezaUrl)) {
                // 获取文本中是否有Youtub链接
                String mYouTubeUrl = MomentTextUtils.getYoutubeLink(inputText, SNSAddActivity.getUrlPattern(activity));
                // The viewer is created on first use and kept on the activity. The container is
                // emptied before the new preview view is added, so it holds one preview at a time.
                if (!TextUtils.isEmpty(mYouTubeUrl)) {
                    LogUtils.debug(SNSAddActivity.getLogTag(activity), SNSAddActivity.getLogTag(activity) + " afterTextChanged:" + mYouTubeUrl);
                    activity.momentInfo.mEvrezaUrl = mYouTubeUrl;
                    if (SNSAddActivity.getHtmlViewer(activity) == null) {
                        SNSAddActivity.setHtmlViewer(activity, new HtmlViewer(SNSAddActivity.getViewerContext(activity)));
                    }
                    SNSAddActivity.getYoutubeContainer(activity).setVisibility(View.VISIBLE);
                    SNSAddActivity.getYoutubeContainer(activity).removeAllViews();
                    View html = SNSAddActivity.getHtmlViewer(activity).createView(mYouTubeUrl, SNSAddActivity.getYoutubeCloseListener(activity), SNSAddActivity.getYoutubeClickListener(activity));
                    SNSAddActivity.getYoutubeContainer(activity).addView(html);
                    SNSAddActivity.updateMediaState(activity);
                    SNSAddActivity.updateViews(activity);
                }
            }
        }
    }

    /**
     * 输入新的标签
     */
    private void handleTagInput(Editable editable) {
        // Tag search opens only when exactly one character was added and that character is a '#'
        // just left of the cursor. A paste ending in '#' grows the text by more than one character
        // and does not open it.
        int lengthBefore = SNSAddActivity.getContentText(activity).length();
        int lengthAfter = editable.toString().length();
        if (lengthAfter > lengthBefore) {
            int mCursorPos = SNSAddActivity.getContentEdit(activity).getSelectionStart();
            if (mCursorPos - 1 >= 0) {
                String last = editable.toString().substring(mCursorPos - 1, mCursorPos);
                if (!TextUtils.isEmpty(last) && last.equals("#")) {
                    // 是否是添加
                    if (lengthAfter - lengthBefore == 1) {
                        // 检测标签数量，不能超过5个
                        if (SNSAddActivity.getSelectedTags(activity).size() >= 5) {
                            ToastUtil.showResShort(R.string.moments_tag_txt_five);
                            return;
                        }
                        SearchTagsActivity.startForClick(activity, true, 66);
                    }
                }
            }
        }
    }


}
