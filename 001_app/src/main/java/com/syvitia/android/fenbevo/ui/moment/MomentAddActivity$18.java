/*
 * Watches the moment editor's text and keeps @-mentions and topic tags in step with the activity's
 * four parallel tag lists (ids, names, JSON, icons). beforeTextChanged records the removed text
 * and, on pure deletions, lets ChatTextUtils remove whole mentions. onTextChanged records where
 * the change happened and how big it was. afterTextChanged compares the new text with the
 * activity's mInputText to spot a typed '@' or '#' and deleted tags or mentions, then stores the
 * new text. When normalizeName changes the text, the editor is replaced with the normalized form;
 * the full sync runs only on unchanged text for user moments.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.contacts.ContactAtSearchActivity;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.fenbevo.utils.SpanUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;

class MomentAddActivity$18 implements TextWatcher {
    final MomentAddActivity activity;
    /**
     * Number of characters inserted by the latest change.
     */
    private int changeCount;
    /**
     * Offset where the latest change starts; afterTextChanged splits the text here when a tab is
     * deleted.
     */
    private int changeStart;
    /**
     * The old text that the latest change replaced or deleted, taken before the edit.
     */
    private String removedText;
    /**
     * start minus before for the latest change, passed on to listenAtUserByTextChanged.
     */
    private int textDelta;

    MomentAddActivity$18(MomentAddActivity a) {
        this.activity = a;
    }

    /**
     * Android calls beforeTextChanged, onTextChanged and afterTextChanged in that order for each
     * edit, so the values saved here are read by afterTextChanged for the same edit.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.textDelta = start - before;
        this.changeCount = count;
        this.changeStart = start;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The slice of the old text about to be replaced; for example, deleting two characters at
        // offset 3 stores characters 3 and 4.
        this.removedText = s.toString().substring(start, start + count);
        // The current input method's name, handed to the mention-removal helpers.
        String method = Settings.Secure.getString(this.activity.getContentResolver(), "default_input_method");
        // after == 0 means characters were only deleted. User moments use the variant that also
        // takes the topic names.
        if (after == 0) {
            try {
                if (this.activity.mUserMoment) {
                    ChatTextUtils.removeAtMentionOnDeleteWithEmoji(this.activity.getApplication(), method, this.activity.mContentEdit, this, this.activity.mTagNames);
                } else {
                    ChatTextUtils.removeAtMentionOnDelete(this.activity.getApplication(), method, this.activity.mContentEdit, this);
                }
            } catch (Exception e) {
                LogUtils.error(this.activity.TAG, e.getMessage());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.activity.updateSendButton();
        // At 5000 characters or more, a length warning is shown, but the text is not cut.
        if (s.length() >= 5000) {
            ToastUtil.showMessage(this.activity.getString(R.string.moment_comment_length_error, new Object[]{"5000"}));
        }
        String value = this.activity.mContentEdit.getText().toString();
        String validText = ContactLookup.normalizeName(value);
        // Empty text, or text that normalizing leaves unchanged, goes through the sync. Any other
        // text is replaced with its normalized form and the cursor moves to the end.
        if (TextUtils.isEmpty(value) || value.equals(validText)) {
            String atUser;
            if (this.activity.mUserMoment) {
                int count;
                int diff;
                int length = this.activity.mInputText.length();
                // If the text grew compared with mInputText, the character just before the cursor
                // is checked for '@'.
                if (s.toString().length() > length) {
                    int start = this.activity.mContentEdit.getSelectionStart();
                    if (start - 1 >= 0) {
                        atUser = s.toString().substring(start - 1, start);
                        // With fewer than 15 mentions, typing '@' opens contact search. The names
                        // already mentioned are passed as a JSON array, or as an empty string when
                        // there are none.
                        if (!TextUtils.isEmpty(atUser) && atUser.equals("@") && this.activity.mAtMembers.size() < 15) {
                            List<String> userNames = new ArrayList<>();
                            String jsonNames = "";
                            if (this.activity.mAtMembers != null) {
                                for (GroupAtMemberBean memberNames : this.activity.mAtMembers) {
                                    userNames.add(memberNames.userName);
                                }
                                if (userNames.size() > 0) {
                                    jsonNames = new Gson().toJson(userNames);
                                }
                            }
                            ContactAtSearchActivity.startForResult(this.activity, jsonNames);
                        }
                    }
                } else {
                    // Text that shrank or kept its length goes to mention tracking with the saved
                    // change data; a failure there is only logged.
                    try {
                        MomentAddActivity.listenAtUserByTextChanged(this.activity, s.toString(), this.textDelta, this.removedText, this.changeCount);
                    } catch (Exception e2) {
                        LogUtils.error(this.activity.TAG, "listenerAtUserByTextChanged_error:" + e2.getMessage());
                    }
                }
                count = this.activity.mInputText.length();
                diff = s.toString().length();
                // A deletion of more than one character whose removed text contains '#' drops the
                // last tag entry. With several tags the last index is removed (3 tags → index 2);
                // with exactly one, all four lists are cleared.
                if (count > diff && count - diff > 1 && this.removedText.contains("#") && this.activity.mTagIds.size() > 0) {
                    try {
                        length = this.activity.mTagIds.size() - 1;
                        if (length > 0) {
                            this.activity.mTagIds.remove(length);
                            this.activity.mTagNames.remove(length);
                            this.activity.mTagJsons.remove(length);
                            this.activity.mTagIcons.remove(length);
                        }
                        if (length == 0 && this.activity.mTagIds.size() == 1) {
                            this.activity.mTagIds.clear();
                            this.activity.mTagNames.clear();
                            this.activity.mTagJsons.clear();
                            this.activity.mTagIcons.clear();
                        }
                    } catch (Exception e3) {
                    }
                }
                // Deleting a tab character deletes a topic tag. The text before the change is
                // searched back to the previous tab to find that tag's text.
                if (this.removedText.equals("\t")) {
                    String newInputContent = "";
                    atUser = s.toString();
                    String topicStrStart = atUser.substring(0, this.changeStart);
                    String insertInputContent = "";
                    String sub = "";
                    if (atUser.length() > this.changeStart) {
                        newInputContent = atUser.substring(this.changeStart, atUser.length());
                    }
                    length = topicStrStart.lastIndexOf("\t");
                    // sub runs from the last earlier tab up to the change point. With no earlier
                    // tab, sub stays empty.
                    if (length >= 0) {
                        sub = topicStrStart.substring(length, topicStrStart.length());
                        insertInputContent = sub + this.removedText;
                    }
                    // The number of tags before the change point is the list index of the deleted
                    // tag; for example, two earlier tags → index 2 is removed.
                    length = SpanUtils.countTopicTags(topicStrStart);
                    count = SpanUtils.countTopicTags(insertInputContent);
                    if (count > 0 && this.activity.mTagIds.size() > 0) {
                        boolean isHandledInput = false;
                        try {
                            if (length > 0) {
                                this.activity.mTagIds.remove(length);
                                this.activity.mTagNames.remove(length);
                                this.activity.mTagJsons.remove(length);
                                this.activity.mTagIcons.remove(length);
                                isHandledInput = true;
                            } else if (length == 0 && this.activity.mTagIds.size() == 1) {
                                this.activity.mTagIds.clear();
                                this.activity.mTagNames.clear();
                                this.activity.mTagJsons.clear();
                                this.activity.mTagIcons.clear();
                                isHandledInput = true;
                            } else {
                                if (length == 0) {
                                    this.activity.mTagIds.remove(0);
                                    this.activity.mTagNames.remove(0);
                                    this.activity.mTagJsons.remove(0);
                                    this.activity.mTagIcons.remove(0);
                                }
                                isHandledInput = true;
                            }
                        } catch (Exception e4) {
                            // If a removal throws, mInputText is left as it was and zero
                            // characters are treated as removed.
                            isHandledInput = false;
                        }
                        length = 0;
                        if (isHandledInput) {
                            length = sub.length();
                            // On success, the tag's text is cut out of mInputText: the prefix
                            // without sub, followed by the text after the change.
                            this.activity.mInputText = topicStrStart.substring(0, topicStrStart.length() - length) + newInputContent;
                        }
                        // The editor is rebuilt 50 ms later by the posted task, which moves the
                        // cursor back by the removed length.
                        this.activity.mHandler.postDelayed(new MomentAddActivity$18$1(this, length), 50);
                    }
                } else {
                    length = this.activity.mInputText.length();
                    count = s.toString().length();
                    if (count > length) {
                        diff = this.activity.mContentEdit.getSelectionStart();
                        if (diff - 1 >= 0) {
                            atUser = s.toString().substring(diff - 1, diff);
                            // Typing exactly one '#' just before the cursor opens tag search. If 5
                            // tags already exist, a limit toast is shown instead.
                            if (!TextUtils.isEmpty(atUser) && atUser.equals("#") && count - length == 1) {
                                if (this.activity.mTagIds.size() >= 5) {
                                    ToastUtil.showToast(R.string.moments_tag_txt_five);
                                } else {
                                    SearchTagsActivity.startForClick(this.activity, true, 66);
                                }
                            }
                        }
                    }
                    // Outside tab deletion, mInputText takes the new text, so the next edit is
                    // compared against it.
                    this.activity.mInputText = s.toString();
                }
                // Empty text drops every tag from all four lists.
                if (this.activity.mInputText.length() == 0) {
                    this.activity.mTagIds.clear();
                    this.activity.mTagNames.clear();
                    this.activity.mTagJsons.clear();
                    this.activity.mTagIcons.clear();
                }
                // While no tag has been inserted and no video file exists, the draft is marked
                // changed and the last tag is inserted.
                if (!this.activity.mTagInserted && !FileUtils.existsByPath(this.activity.mVideoPath)) {
                    MomentAddActivity.markContentChanged(this.activity, true);
                    this.activity.insertLastTag(false);
                }
                // Mention highlighting is refreshed after every synced edit.
                MomentAddActivity.refreshAtMentions(this.activity);
            }
            return;
        }
        this.activity.mContentEdit.setText(validText);
        this.activity.mContentEdit.setSelection(this.activity.mContentEdit.length());
    }
}
