/*
 * Tracks editing state for a long-text moment editor. As a TextWatcher it records each edit in the
 * LongTextDraft selected by the editor's getChildAtCount() value, opens contact or tag search when
 * '@' or '#' is typed, and drops mention and topic-tag records when their text is deleted. Search
 * results return through onActivityResult (request codes 77 and 66), which add a member or insert
 * a tag into the focused EditText. Each draft holds four tag lists (imageUrls, videoUrls,
 * audioUrls, tags) that stay aligned by index, plus its at-members. restoreState and persistState
 * save these lists to per-account preferences, and prepareMoment copies the collected members and
 * tags into a Moment.
 */
package app.moment.editor;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvitia.android.fenbevo.ui.contacts.ContactAtSearchActivity;
import com.syvitia.android.fenbevo.ui.moment.SearchTagsActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.GameTags;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.chat.model.GroupAtMemberBean;

import app.sns.longtext.model.LongTextDraft;
import album.media.MomentTextUtils;
import app.resources.strings.CoreProvider;
import app.contact.helper.ContactHelper;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.parse.util.ToastUtil;
import album.media.ChatTextHelper;

import io.github.yedaxia.richeditor.RichTextEditor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 他偷偷在底下负责搜集状态数据
 */
public class MomentTextWatcher implements TextWatcher {

    /**
     * Every handler reads and rewrites the editor's focused EditText. Its getChildAtCount() value
     * picks which draft in editStates is current.
     */
    public RichTextEditor editor;

    // 存着不同位置的状态
    public LinkedHashMap<Integer, LongTextDraft> editStates = new LinkedHashMap<>();

    /**
     * Built lazily by prepareMoment and then reused. fillMomentTags writes into it, so it must be
     * set before that method runs.
     */
    public Moment mMoment;

    /**
     * The constructor calls restoreState, so drafts saved for the current account are loaded
     * before any text callback arrives. A current account must exist at construction time.
     */
    public MomentTextWatcher(RichTextEditor editor) {
        this.editor = editor;
        restoreState();
    }

    /**
     * Only the first call builds the Moment; later calls return at once and keep the members and
     * tags gathered then.
     */
    public void prepareMoment() {
        if (mMoment != null) return;

        mMoment = new Moment();
        // This check runs on the Moment just created, so it returns early only if a new Moment
        // already carries both arrays.
        if (mMoment.atUserArr != null && mMoment.atNickNameArr != null) return;

        // Members are merged from all drafts in map order. The arrays are assigned only when at
        // least one member exists, since the converters return null for an empty list.
        List<GroupAtMemberBean> atMembers = getAtMembers();
        int nSize = atMembers != null ? atMembers.size() : 0;
        if (nSize > 0) {
            mMoment.atUserArr = toUserNameArray(atMembers);
            mMoment.atNickNameArr = toNickNameArray(atMembers);
        }
        // This runs last, so mMoment is already non-null when fillMomentTags dereferences it.
        fillMomentTags();
    }

    public Moment getMoment() {
        return mMoment;
    }

    /**
     * Creates and stores an empty draft on first access, so callers never get null. Even read-only
     * lookups add an entry to editStates.
     */
    public final LongTextDraft getStateAt(int index) {
        LongTextDraft draft = editStates.get(index);
        if (draft == null) {
            draft = new LongTextDraft();
            editStates.put(index, draft);
        }

        return draft;
    }

    // 当前位置的状态
    public final LongTextDraft currentState() {
        // The current draft is keyed by the editor's getChildAtCount() value, so each distinct
        // value has its own state.
        return getStateAt(editor.getChildAtCount());
    }

    // =================================状态保存恢复数据处理================================
    public List<GroupAtMemberBean> getAtMembers() {
        // Because editStates is a LinkedHashMap, the per-draft lists are joined in the order the
        // drafts were first created. The same holds for the four tag getters below.
        List<GroupAtMemberBean> result = new ArrayList<>();
        for (Map.Entry<Integer, LongTextDraft> entry : editStates.entrySet()) {
            List<GroupAtMemberBean> tempList = entry.getValue().atMembers;
            result.addAll(tempList);
        }

        return result;
    }

    /**
     * Joins every draft's imageUrls. Its indexes line up with getTagNames, getTagJsons and
     * getTagIcons only while each draft's four lists stay the same length.
     */
    public List<String> getTagIds() {
        List<String> result = new ArrayList<>();
        for (Map.Entry<Integer, LongTextDraft> entry : editStates.entrySet()) {
            List<String> tempList = entry.getValue().imageUrls;
            result.addAll(tempList);
        }

        return result;
    }

    /**
     * Joins every draft's videoUrls. removeDeletedTags matches these values against deleted text.
     */
    public List<String> getTagNames() {
        List<String> result = new ArrayList<>();
        for (Map.Entry<Integer, LongTextDraft> entry : editStates.entrySet()) {
            List<String> tempList = entry.getValue().videoUrls;
            result.addAll(tempList);
        }

        return result;
    }

    /**
     * Joins every draft's audioUrls.
     */
    public List<String> getTagJsons() {
        List<String> result = new ArrayList<>();
        for (Map.Entry<Integer, LongTextDraft> entry : editStates.entrySet()) {
            List<String> tempList = entry.getValue().audioUrls;
            result.addAll(tempList);
        }

        return result;
    }

    /**
     * Joins every draft's tags list. fillMomentTags reads it by the same index as the ids.
     */
    public List<String> getTagIcons() {
        List<String> result = new ArrayList<>();
        for (Map.Entry<Integer, LongTextDraft> entry : editStates.entrySet()) {
            List<String> tempList = entry.getValue().tags;
            result.addAll(tempList);
        }

        return result;
    }

    // 按tagIds的数量格式化内容
    public String applyTagSpans(String content) {
        // Null content is returned as null. Otherwise shrinkMultiTopicTag is applied once per
        // collected tag id.
        if (content == null) return null;

        // The pass count equals the total number of collected tag ids. With three ids and content
        // "x", shrinkMultiTopicTag is applied three times in a row.
        List<String> nameList = getTagIds();
        for (int i = 0; i < nameList.size(); i++) {
            content = MomentTextUtils.shrinkMultiTopicTag(content);
        }

        return content;
    }

    public void fillMomentTags() {
        // Builds one GameTags per collected id and two strings joined by "⑥". The last element
        // gets no trailing separator.
        List<GameTags> gameTagsList = new ArrayList<>();
        List<String> nameList = getTagIds();
        int nSize = nameList.size();
        if (nSize > 0) {
            StringBuilder pllTagId = new StringBuilder();
            StringBuilder pllTagJson = new StringBuilder();
            List<String> listTagName = getTagNames();
            List<String> listTagJson = getTagJsons();
            for (int i = 0; i < nSize; i++) {
                GameTags gameTags = new GameTags();
                gameTags.setTagId(nameList.get(i));
                // The stored content falls back to the name when the id is empty or "0". Otherwise
                // it uses the JSON entry at the same index.
                if (TextUtils.isEmpty(nameList.get(i)) || "0".equals(nameList.get(i))) {
                    gameTags.setTagContent(listTagName.get(i));
                } else {
                    gameTags.setTagContent(listTagJson.get(i));
                }
                // getTagIcons() rebuilds the joined icon list on every iteration and reads its
                // i-th entry.
                gameTags.setTagIcon(getTagIcons().get(i));

                gameTags.setTagType(0);
                gameTags.setIsuse(1);
                gameTags.setTime(System.currentTimeMillis());
                gameTagsList.add(gameTags);
                // Runs on every iteration with the list built so far, so the final call passes all
                // nSize entries.
                CoreModuleHolder.getInstance().getSnsModule().saveGameTags(gameTagsList);

                // The joined JSON uses a different test from the content above: it falls back to
                // the name when the JSON is empty or the literal "null". Example: ids ["12","0"],
                // names ["a","b"], jsons ["j1","null"] give pllTagId "12⑥0" and pllTagJson "j1⑥b".
                if (i == nSize - 1) {
                    pllTagId.append(nameList.get(i));
                    if (TextUtils.isEmpty(listTagJson.get(i)) || "null".equals(listTagJson.get(i))) {
                        pllTagJson.append(listTagName.get(i));
                    } else {
                        pllTagJson.append(listTagJson.get(i));
                    }
                } else {
                    pllTagId.append(nameList.get(i));
                    pllTagId.append("⑥");
                    if (TextUtils.isEmpty(listTagJson.get(i)) || "null".equals(listTagJson.get(i))) {
                        pllTagJson.append(listTagName.get(i));
                        pllTagJson.append("⑥");
                    } else {
                        pllTagJson.append(listTagJson.get(i));
                        pllTagJson.append("⑥");
                    }
                }
            }

            // These fields are written only when at least one tag id exists. With no tags, mMoment
            // keeps its defaults.
            mMoment.setPllTagId(pllTagId.toString());
            mMoment.setPcTagJson(pllTagJson.toString());
            // The arrays are sized by the id count, so the name list must have at least nSize
            // entries.
            mMoment.gameTagId = nameList.toArray(new String[nSize]);
            mMoment.gameTagTxt = listTagName.toArray(new String[nSize]);

            mMoment.setITagCount(nSize);
        }
    }

    // 数据恢复、持久化
    public void restoreState() {
        // Reads five preference strings per account. Each string is a "%%"-separated series of
        // Gson JSON arrays, and segment i goes to the draft at key i.
        Gson gson = new Gson();
        PrefsConfig config = MingleConfig.getInstance();
        // The account user name is appended to every key, so drafts are kept separate per account.
        String accountName = CoreProvider.getInstance().getCurrentAccount().getUserName();

        String existTags = config.getString("key_longtext_plltag" + accountName, null);
        if (!TextUtils.isEmpty(existTags)) {
            // String.split drops trailing empty strings. "[\"a\"]%%[\"b\"]%%" gives two segments,
            // restored into drafts 0 and 1.
            String[] ss = existTags.split("%%");
            for (int i = 0; i < ss.length; ++i) {
                if (!TextUtils.isEmpty(ss[i])) {
                    // Replaces the whole list of the draft at index i. Empty segments are skipped,
                    // leaving that draft's existing list untouched.
                    getStateAt(i).imageUrls = gson.fromJson(ss[i], new TypeToken<ArrayList<String>>() {
                    }.getType());
                }
            }
        }

        String existTags2 = config.getString("key_longtext_pttag" + accountName, null);
        if (!TextUtils.isEmpty(existTags2)) {
            String[] ss = existTags2.split("%%");
            for (int i = 0; i < ss.length; ++i) {
                if (!TextUtils.isEmpty(ss[i])) {
                    getStateAt(i).videoUrls = gson.fromJson(ss[i], new TypeToken<ArrayList<String>>() {
                    }.getType());
                }
            }
        }

        String existTags3 = config.getString("key_longtext_ptjson" + accountName, null);
        if (!TextUtils.isEmpty(existTags3)) {
            String[] ss = existTags3.split("%%");
            for (int i = 0; i < ss.length; ++i) {
                if (!TextUtils.isEmpty(ss[i])) {
                    getStateAt(i).audioUrls = gson.fromJson(ss[i], new TypeToken<ArrayList<String>>() {
                    }.getType());
                }
            }
        }

        String existTags4 = config.getString("key_longtext_pticon" + accountName, null);
        if (!TextUtils.isEmpty(existTags4)) {
            String[] ss = existTags4.split("%%");
            for (int i = 0; i < ss.length; ++i) {
                if (!TextUtils.isEmpty(ss[i])) {
                    getStateAt(i).tags = gson.fromJson(ss[i], new TypeToken<ArrayList<String>>() {
                    }.getType());
                }
            }
        }

        // At-members are decoded as GroupAtMemberBean objects. The other four keys hold string
        // lists.
        String atMembers = config.getString("key_longtext_at" + accountName, null);
        if (!TextUtils.isEmpty(atMembers)) {
            String[] ss = atMembers.split("%%");
            for (int i = 0; i < ss.length; ++i) {
                if (!TextUtils.isEmpty(ss[i])) {
                    getStateAt(i).atMembers = gson.fromJson(ss[i], new TypeToken<ArrayList<GroupAtMemberBean>>() {
                    }.getType());
                }
            }
        }
    }

    /**
     * Uses the same key layout restoreState reads: imageUrls to plltag, videoUrls to pttag, tags
     * to pticon, audioUrls to ptjson.
     */
    public void persistState() {
        Gson gson = new Gson();
        PrefsConfig config = MingleConfig.getInstance();
        String accountName = CoreProvider.getInstance().getCurrentAccount().getUserName();

        StringBuffer buffer = new StringBuffer();
        StringBuffer buffer2 = new StringBuffer();
        StringBuffer buffer3 = new StringBuffer();
        StringBuffer buffer4 = new StringBuffer();
        StringBuffer buffer5 = new StringBuffer();

        // Walks drafts in insertion order and writes each non-empty list as JSON followed by "%%".
        // An empty list adds nothing, not even a separator.
        for (Map.Entry<Integer, LongTextDraft> entry : editStates.entrySet()) {
            if (!entry.getValue().imageUrls.isEmpty()) {
                buffer.append(gson.toJson(entry.getValue().imageUrls));
                buffer.append("%%");
            }
            if (!entry.getValue().videoUrls.isEmpty()) {
                buffer2.append(gson.toJson(entry.getValue().videoUrls));
                buffer2.append("%%");
            }
            if (!entry.getValue().tags.isEmpty()) {
                buffer3.append(gson.toJson(entry.getValue().tags));
                buffer3.append("%%");
            }
            if (!entry.getValue().audioUrls.isEmpty()) {
                buffer4.append(gson.toJson(entry.getValue().audioUrls));
                buffer4.append("%%");
            }
            if (!entry.getValue().atMembers.isEmpty()) {
                buffer5.append(gson.toJson(entry.getValue().atMembers));
                buffer5.append("%%");
            }
        }

        // A buffer that stayed empty is saved as null, which restoreState treats as "nothing to
        // restore".
        config.putString2("key_longtext_plltag" + accountName, buffer.length() > 0 ? buffer.toString() : null);
        config.putString2("key_longtext_pttag" + accountName, buffer2.length() > 0 ? buffer2.toString() : null);
        config.putString2("key_longtext_pticon" + accountName, buffer3.length() > 0 ? buffer3.toString() : null);
        config.putString2("key_longtext_ptjson" + accountName, buffer4.length() > 0 ? buffer4.toString() : null);
        config.putString2("key_longtext_at" + accountName, buffer5.length() > 0 ? buffer5.toString() : null);

        // The five puts are committed together here.
        config.applyChanges();
    }

    /**
     * Writes null under all five keys for the current account. The in-memory editStates is left as
     * it is.
     */
    public void clearPersistedState() {
        String accountName = CoreProvider.getInstance().getCurrentAccount().getUserName();
        PrefsConfig config = MingleConfig.getInstance();
        config.putString2("key_longtext_plltag" + accountName, null);
        config.putString2("key_longtext_pttag" + accountName, null);
        config.putString2("key_longtext_pticon" + accountName, null);
        config.putString2("key_longtext_ptjson" + accountName, null);
        config.putString2("key_longtext_at" + accountName, null);
        config.applyChanges();
    }

    /**
     * Returns null rather than an empty array when there are no members. The nickname variant
     * below behaves the same way.
     */
    public final String[] toUserNameArray(List<GroupAtMemberBean> atMembers) {
        int size = atMembers.size();
        if (size == 0)
            return null;

        String[] array = new String[size];
        for (int i = 0; i < size; i++) {
            array[i] = atMembers.get(i).userName;
        }

        return array;
    }

    public final String[] toNickNameArray(List<GroupAtMemberBean> atMembers) {
        int size = atMembers.size();
        if (size == 0)
            return null;

        String[] array = new String[size];
        for (int i = 0; i < size; i++) {
            array[i] = atMembers.get(i).nickName;
        }

        return array;
    }

    // =====================================TextWatcher 接口事件 区域=========================================
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Stores the exact text about to be replaced as lastSearchKey. For example, deleting one
        // tab stores "\t", which removeDeletedTags and updateAtMentions later test for.
        String changedText = s.toString().substring(start, start + count);
        currentState().lastSearchKey = changedText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // These values feed updateAtMentions and the tab-deletion path, which run in
        // afterTextChanged once the edit is applied.
        LongTextDraft state = currentState();
        // Example: deleting three characters at start 10 gives selectedIndex 7, mode 0 and
        // startValue 10.
        state.selectedIndex = (start - before);
        state.mode = count;
        state.startValue = start;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = editor.getCurrentFocusEdit().getText().toString();
        ContactHelper.passThrough(text);
        if (!TextUtils.isEmpty(text) && !text.equals(text)) {
            editor.getCurrentFocusEdit().requestFocus();
            editor.getCurrentFocusEdit().setText(text);
            editor.getCurrentFocusEdit().setSelection(editor.getCurrentFocusEdit().length());
        } else {
            // handleAtInput must run first. It compares the new text length with state.content,
            // and removeDeletedTags then overwrites state.content with the new text.
            handleAtInput(s);

            removeDeletedTags(s);
        }
    }

    /**
     * Relies on state.content holding the text from the previous pass and lastSearchKey holding
     * what beforeTextChanged recorded.
     */
    public final void removeDeletedTags(Editable prev) {
        LongTextDraft state = currentState();
        // The content length from the previous pass is compared with the edited text to tell
        // whether this edit grew or shrank the text.
        int startContentLen = state.content.length();
        int endContentLen = prev.toString().length();

        // 一次删除了多个字符且其中含有"#"时，移除对应的标签
        if (startContentLen > endContentLen && startContentLen - endContentLen > 1
                && state.lastSearchKey.contains("#")) {
            // This branch runs only for a multi-character deletion whose removed text contains "#"
            // while the draft still has tags.
            int listLen = state.imageUrls.size();
            if (listLen > 0) {
                try {
                    String lastSearchKey = state.lastSearchKey;
                    // currCount is taken from the text after deletion, and delCount is the number
                    // of topics counted in the removed text.
                    int currCount = MomentTextUtils.representMultiTopicCount(prev.toString());
                    int delCount = MomentTextUtils.representMultiTopicCount(lastSearchKey);
                    for (int i = 0; i < delCount; i++) {
                        int idx = 0;
                        // Removes at most one tag per pass: the first name found as "\t#name#" in
                        // the removed text. The same index is dropped from all four lists. The
                        // break leaves the for-each loop before the next iteration step, which
                        // would otherwise fail on the modified list.
                        for (String tagName : state.videoUrls) {
                            if (lastSearchKey.contains("\t#" + tagName + "#")) {
                                state.imageUrls.remove(idx);
                                state.videoUrls.remove(idx);
                                state.audioUrls.remove(idx);
                                state.tags.remove(idx);
                                break;
                            }

                            idx++;
                        }
                    }

                    // 最后是个例外
                    if (currCount == 0 && state.imageUrls.size() == 1) {
                        // When no topic remains in the text but one tag entry is still recorded,
                        // all four lists are emptied so they match the text.
                        state.imageUrls.clear();
                        state.videoUrls.clear();
                        state.audioUrls.clear();
                        state.tags.clear();
                    }
                } catch (Exception e) {
                }
            }
        }

        // 删除的是"\t"时，连同它前面的整个标签一起删除
        if (state.lastSearchKey.equals("\t")) {
            // Handles deleting a single tab. Example: "hi\t#abc#\t" becomes "hi\t#abc#" with
            // startValue 8, so first is "hi\t#abc#", second is "\t#abc#", deleted is "\t#abc#\t"
            // and third is "".
            String input = prev.toString();
            final String first = input.substring(0, state.startValue);
            String third = input.length() > state.startValue ? input.substring(state.startValue, input.length()) : "";

            // 检索到倒数第一个"\t"
            boolean hasError = false;
            String second = "";
            String deleted = "";
            // Searches back to the last tab before the cursor. With no tab, second and deleted
            // stay empty, so delCount is zero and no tag is removed.
            int idx = first.lastIndexOf("\t");
            if (idx >= 0) {
                second = first.substring(idx, first.length());
                deleted = second + state.lastSearchKey;
            }

            final int currCount = MomentTextUtils.representMultiTopicCount(first);
            int delCount = MomentTextUtils.representMultiTopicCount(deleted);
            int listLen = state.imageUrls.size();

            // Matching here uses plain containment of the tag name in the deleted text, which is
            // looser than the "\t#name#" test above.
            if (delCount > 0 && listLen > 0) {
                int idx2 = 0;
                try {
                    for (int i = 0; i < delCount; i++) {
                        idx = 0;
                        // Each pass removes the first matching tag from all four lists at the same
                        // index, then breaks to leave the iteration.
                        for (String tagName : state.videoUrls) {
                            if (deleted.contains(tagName)) {
                                state.imageUrls.remove(idx);
                                state.videoUrls.remove(idx);
                                state.audioUrls.remove(idx);
                                state.tags.remove(idx);
                                break;
                            }

                            idx++;
                        }
                    }

                    // 最后是个例外
                    if (currCount == 0 && state.imageUrls.size() == 1) {
                        state.imageUrls.clear();
                        state.videoUrls.clear();
                        state.audioUrls.clear();
                        state.tags.clear();
                    }
                } catch (Exception e) {
                    hasError = true;
                }

                if (!hasError) {
                    idx2 = second.length();
                    // Drops the whole tag text before the cursor from the stored content. In the
                    // example, content becomes "hi". If matching threw an error, content and idx2
                    // stay unchanged.
                    state.content = first.substring(0, first.length() - idx2) + third;
                }

                final int finalIdx2 = idx2;
                // The rewrite runs 50 ms later on the editor's thread, outside the current
                // afterTextChanged call. It sets text again from state.content.
                editor.postDelayed(() -> {
                    // Shifts the caret left by the removed tag length. If that would go below
                    // zero, the caret moves to the end of the text instead.
                    int selectedIndex = editor.getCurrentFocusEdit().getSelectionStart() - finalIdx2;
                    try {
                        String normalString = state.content;
                        for (int i = 0; i < state.imageUrls.size(); i++)
                            normalString = MomentTextUtils.shrinkMultiTopicTag(normalString);

                        CharSequence cs = ChatTextHelper.buildMentionText(normalString, editor.getCurrentFocusEdit(), currentState().atMembers);

                        editor.getCurrentFocusEdit().setText(MomentTextUtils.buildMentionSpannable(editor.getContext(), cs, state.videoUrls, editor.getCurrentFocusEdit(), "⑥"));

                        if (selectedIndex >= 0) {
                            editor.getCurrentFocusEdit().setSelection(selectedIndex);
                        } else {
                            editor.getCurrentFocusEdit().setSelection(editor.getCurrentFocusEdit().length());
                        }
                    } catch (Exception ex) {
                    }
                }, 50);
            }
        } else {
            // For any other edit, tag input is checked against the previous content before
            // state.content is updated to the new text.
            handleTagInput(prev);

            state.content = prev.toString();
        }

        // Empty text clears all four tag lists. At-members are left unchanged.
        if (state.content.length() == 0) {
            state.imageUrls.clear();
            state.videoUrls.clear();
            state.audioUrls.clear();
            state.tags.clear();
        }
    }

    /**
     * Runs when the text did not grow. It drops the at-member whose mention was cut by deleting
     * its trailing tab and rebuilds the text without that mention.
     */
    public final void updateAtMentions(String curText, int selend, String lastSearchKey, int mode) {
        List<GroupAtMemberBean> atMemberList = currentState().atMembers;
        if (TextUtils.isEmpty(curText)) {
            if (atMemberList != null) {
                atMemberList.clear();
            }
        } else {
            // selend is start minus before from onTextChanged. One is added, and any out-of-range
            // value is clamped to the text length.
            int nIndex = selend + 1;
            int nLength = curText.length();
            if (nIndex > nLength || nIndex < 0) {
                nIndex = nLength;
            }
            // isok is true when the prefix ends with "#", which stops mention handling at a topic
            // tag.
            String strContent = curText.substring(0, nIndex);
            int n = strContent.lastIndexOf("@");
            int tIndex = strContent.lastIndexOf("\t");
            String tag = "#";
            boolean isok = false;
            if (strContent.length() > 1) {
                String tempstr = strContent.substring(strContent.length() - 1, strContent.length());
                isok = tag.equals(tempstr);
            }
            // Example: "hi @Tom\t" loses its tab, so selend is 6 and nIndex is 7. strContent is
            // "hi @Tom", n is 3 and nickname is "Tom". If that member is removed, head "hi " plus
            // last "" leaves "hi ".
            if ("\t".equals(lastSearchKey) && n != -1 && !isok) {
                String nickname = curText.substring(n + 1, nIndex);
                if (!removeAtMember(nickname)) {
                    // When the text after "@" is not a member's nickname, the member name is
                    // instead taken from two characters past the last space (or tab, if later)
                    // before "@". If that removal succeeds, cutting starts one past that space.
                    int i = strContent.lastIndexOf(" ", n);
                    if (i <= tIndex) {
                        i = tIndex;
                    }
                    if (i != -1) {
                        String users = strContent.substring(i + 2, strContent.length());
                        if (removeAtMember(users)) {
                            n = i + 1;
                        }
                    }
                }
                // Everything from n up to nIndex is cut out. Remaining mentions are re-rendered
                // only if members are left.
                String head = curText.substring(0, n);
                String last = curText.substring(nIndex, nLength);
                if (atMemberList != null && atMemberList.size() > 0) {
                    int textsize = (int) editor.getCurrentFocusEdit().getTextSize();
                    Spannable spannable = MomentTextUtils.parseGroupMentions(editor.getContext(), head
                            + last, atMemberList, textsize);
                    editor.getCurrentFocusEdit().setText(spannable);
                } else {
                    editor.getCurrentFocusEdit().setText(head + last);
                }
                // The first setText is followed by a second pass that shrinks topic tags and
                // rebuilds mention and tag spans over the whole text. The caret is then placed at
                // the end.
                String normalString = editor.getCurrentFocusEdit().getText().toString();
                for (int i = 0; i < currentState().imageUrls.size(); i++)
                    normalString = MomentTextUtils.shrinkMultiTopicTag(normalString);
                CharSequence normalContent = ChatTextHelper.buildMentionCharSequence(editor.getCurrentFocusEdit().getContext(), normalString, normalString.length(), editor.getCurrentFocusEdit().getMeasuredWidth(),
                        atMemberList);

                editor.getCurrentFocusEdit().setText(MomentTextUtils.buildMentionSpannable(editor.getContext(), normalContent, currentState().videoUrls, editor.getCurrentFocusEdit(), "⑥"));
                editor.getCurrentFocusEdit().setSelection(editor.getCurrentFocusEdit().length());
            } else if (lastSearchKey.indexOf("@") == 0 && lastSearchKey.lastIndexOf("\t") == lastSearchKey.length() - 1 && !isok) {
                String nickname = lastSearchKey.substring(1, lastSearchKey.length() - 1);
                removeAtMember(nickname);
            }
        }
    }

    /**
     * Searches from the end and removes only the last member whose nickname matches exactly.
     * Returns whether one was removed. Empty input returns false.
     */
    public final boolean removeAtMember(String nickname) {
        if (TextUtils.isEmpty(nickname)) {
            return false;
        }
        boolean result = false;
        List<GroupAtMemberBean> atMemberList = currentState().atMembers;
        if (atMemberList != null) {
            for (int i = atMemberList.size() - 1; i >= 0; i--) {
                GroupAtMemberBean member = atMemberList.get(i);
                String n = member.nickName;
                ContactHelper.passThrough(n);
                if (nickname.equals(n)) {
                    atMemberList.remove(i);
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Returns true only for a successful request 77, even when no member was parsed. Request 66
     * and any other code return false. A result other than RESULT_OK is ignored.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return false;
        }

        if (requestCode == 77) {
            String userString = data.getStringExtra("at_user");
            boolean isClick = data.getBooleanExtra("at_isclick", false);
            if (!TextUtils.isEmpty(userString)) {
                Gson gson = new Gson();
                // The at_user extra holds one member as JSON. A non-null decoded member is added
                // to the current draft, and focus returns to the edit field.
                GroupAtMemberBean memberBean = gson.fromJson(userString, GroupAtMemberBean.class);
                if (memberBean != null) {
                    addAtMember(memberBean, isClick);
                    editor.getCurrentFocusEdit().requestFocus();
                }
            }

            return true;
        } else if (requestCode == 66) {
            // Each extra goes into one of the four aligned lists: id to imageUrls, content to
            // videoUrls, JSON to audioUrls, icon to tags.
            String tagId = data.getStringExtra("gametag.id");
            String tagName = data.getStringExtra("gametag.content");
            String tagJson = data.getStringExtra("gametag.json");
            String tagIcon = data.getStringExtra("gametag.icon");
            Boolean isClick = data.getBooleanExtra("type_isclick", false);

            int selectionStart = editor.getCurrentFocusEdit().getSelectionStart();

            LongTextDraft state = currentState();
            int count;
            // Counts topic tags before the caret in the stored content. The count is taken from
            // null when content is empty or the caret is past its end.
            String cc = !TextUtils.isEmpty(state.content) && selectionStart <= state.content.length() ? state.content.substring(0, selectionStart) : null;
            count = MomentTextUtils.countTopicTags(cc);

            // 插入为首个标签
            if (count == 0 && state.imageUrls.size() != 0) {
                // Example with existing tags [A,B,C]: count 0 inserts at the front, count 1
                // inserts between A and B, and count 3 or more appends.
                state.imageUrls.add(0, tagId);
                state.videoUrls.add(0, tagName);
                state.audioUrls.add(0, tagJson);
                state.tags.add(0, tagIcon);
            } else if (count >= state.imageUrls.size()) {
                state.imageUrls.add(tagId);
                state.videoUrls.add(tagName);
                state.audioUrls.add(tagJson);
                state.tags.add(tagIcon);
            } else {
                state.imageUrls.add(count, tagId);
                state.videoUrls.add(count, tagName);
                state.audioUrls.add(count, tagJson);
                state.tags.add(count, tagIcon);
            }

            // 插入tag
            String tempContent = "\t#" + tagName + "#" + "\t";
            // The new "\t#name#\t" segment goes through shrinkMultiTopicTag once for each tag now
            // recorded, and is then given mention and tag spans.
            for (int i = 0; i < state.imageUrls.size(); i++)
                tempContent = MomentTextUtils.shrinkMultiTopicTag(tempContent);
            CharSequence normalContent = ChatTextHelper.buildMentionCharSequence(editor.getCurrentFocusEdit().getContext(), tempContent, tempContent.length(), editor.getCurrentFocusEdit().getMeasuredWidth(),
                    currentState().atMembers);

            SpannableStringBuilder tempSSB = MomentTextUtils.buildMentionSpannable(editor.getContext(), normalContent, state.videoUrls, editor.getCurrentFocusEdit(), "⑥");

            // 重新追加内容
            {
                // The text is rebuilt as the text before the caret, then the new tag span, then
                // the rest, so existing spans are kept.
                Spannable old = editor.getCurrentFocusEdit().getText();
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(old.subSequence(0, selectionStart));
                ssb.append(tempSSB);
                ssb.append(old.subSequence(selectionStart, old.length()));

                editor.getCurrentFocusEdit().setText(ssb);

                // When type_isclick is set, the character just before the old caret is deleted,
                // and the caret moves by the tag length minus one.
                if (isClick) {
                    editor.getCurrentFocusEdit().getText().delete(selectionStart - 1, selectionStart);
                    selectionStart += -1 + tempSSB.length();
                } else {
                    selectionStart += tempSSB.length();
                }
            }

            // Keeps the caret within the text after the splice and the optional deletion.
            if (selectionStart > editor.getCurrentFocusEdit().length()) {
                selectionStart = editor.getCurrentFocusEdit().length();
            }

            editor.getCurrentFocusEdit().setSelection(selectionStart);
        }
        return false;
    }

    /**
     * Ignores members with an empty display name. Otherwise it adds the member to the current
     * draft, then either inserts a mention at the cursor or hands off to replaceLastAtMention.
     */
    public void addAtMember(GroupAtMemberBean member, boolean isAtClick) {
        String displayName = member.getDisplayName();
        if (TextUtils.isEmpty(displayName)) {
            return;
        }
        ContactHelper.passThrough(displayName);

        currentState().atMembers.add(member);
        if (isAtClick) {
            ChatTextHelper.insertAtMention(editor.getCurrentFocusEdit(), displayName);
        } else {
            ChatTextHelper.replaceLastAtMention(editor.getCurrentFocusEdit(), displayName);
        }
    }

    /**
     * Opening the at-search from a click is refused with a toast once the current draft has 15
     * members.
     */
    public void openAtSearch() {
        List<GroupAtMemberBean> listGroupMember = currentState().atMembers;
        if (listGroupMember.size() >= 15) {
            ToastUtil.showResShort(R.string.wenet_mention_msg_fifteen);
            return;
        }
        // Members already mentioned are sent as a JSON array of user names. The filter stays an
        // empty string when there are none.
        String filterUserns = "";
        List<String> listAt = new ArrayList<>();
        if (listGroupMember != null) {
            for (GroupAtMemberBean mem : listGroupMember) {
                listAt.add(mem.userName);
            }
            if (listAt.size() > 0) {
                Gson gson = new Gson();
                filterUserns = gson.toJson(listAt);
            }
        }
        ContactAtSearchActivity.startAtClick((Activity) editor.getContext(), filterUserns, true);
    }

    /**
     * Checks growth against state.content from the previous pass. A shrink is handed to
     * updateAtMentions with the values recorded in beforeTextChanged and onTextChanged.
     */
    public final void handleAtInput(Editable s) {
        LongTextDraft state = currentState();
        int startContentLen = state.content.length();
        int endContentLen = s.toString().length();
        if (endContentLen > startContentLen) {
            int index = editor.getCurrentFocusEdit().getSelectionStart();
            String changedText = null;
            int inputLen = index - 1;
            if (inputLen >= 0) {
                try {
                    // Takes only the single character just before the caret. If that substring
                    // throws, the method returns without launching anything.
                    changedText = s.toString().substring(inputLen, index);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (!TextUtils.isEmpty(changedText) && changedText.equals("@")) {
                    List<GroupAtMemberBean> listGroupMember = currentState().atMembers;
                    // Unlike openAtSearch, reaching the 15-member limit here returns with no
                    // toast.
                    if (listGroupMember.size() >= 15) {
                        return;
                    }
                    String filterUserns = "";
                    List<String> listAt = new ArrayList<>();
                    if (listGroupMember != null) {
                        for (GroupAtMemberBean mem : listGroupMember) {
                            listAt.add(mem.userName);
                        }
                        if (listAt.size() > 0) {
                            Gson gson = new Gson();
                            filterUserns = gson.toJson(listAt);
                        }
                    }
                    // This launch is not the click variant. The chosen member comes back through
                    // onActivityResult as the at_user extra.
                    ContactAtSearchActivity.startForResult((Activity) editor.getContext(), filterUserns);
                }
            }
        } else {
            try {
                updateAtMentions(s.toString(), state.selectedIndex, state.lastSearchKey, state.mode);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Opens tag search only when the text grew by exactly one character and that character, just
     * before the caret, is "#". Pasting "#ab" adds three characters and does nothing.
     */
    public final void handleTagInput(Editable s) {
        int startContentLen = currentState().content.length();
        int endContentLen = s.toString().length();
        if (endContentLen > startContentLen) {
            int index = editor.getCurrentFocusEdit().getSelectionStart();
            String changedText = null;
            int inputLen = index - 1;
            if (inputLen >= 0) {
                changedText = s.toString().substring(inputLen, index);
                if (!TextUtils.isEmpty(changedText) && changedText.equals("#") && (endContentLen - startContentLen) == 1) {
                    // Each draft allows five tags, counted by imageUrls. A sixth "#" shows a toast
                    // instead of opening the search.
                    if (currentState().imageUrls.size() >= 5) {
                        ToastUtil.showResShort(R.string.moments_tag_txt_five);
                    } else {
                        // Uses request code 66, so the chosen tag is inserted by
                        // onActivityResult's tag branch.
                        SearchTagsActivity.startForClick((Activity) editor.getContext(), true, 66);
                    }
                }
            }
        }
    }

    /**
     * Uses the same request code 66 as typed "#", so the result follows the same insertion path.
     */
    public void openTagSearch() {
        SearchTagsActivity.start((Activity) editor.getContext(), 66);
    }
}
