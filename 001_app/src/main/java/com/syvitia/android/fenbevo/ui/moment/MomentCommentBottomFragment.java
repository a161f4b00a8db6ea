/*
 * A comment bar for a moment: it combines a text box, an emoji panel and an optional picture into
 * a MomentComment and passes it to a host listener. Its moment, reply target, picture and listener
 * are package-visible fields that this class reads but, apart from clearing them, never fills in.
 * openKeyboardInput loads the hint and any stored draft for the current moment and reply target,
 * and onReplyStateChanged writes the text back as a draft. Drafts sit in the moment-comment draft
 * table under the moment id plus a comment id, which is 0 for a comment on the moment itself. The
 * bar's visibility survives recreation under the same bundle key its arguments use.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvitia.android.fenbevo.ui.chat.emoji.SystemEmojiFragment;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.fenbevo.utils.SpanUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.ImgToolKit;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.MomentCommentDraftDao;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentCommentDraft;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.sns.MomentDataManager;
import com.syvitia.im.core.module.sns.SnsModule;
import com.syvitia.im.core.module.sns.model.CommentPicBean;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.util2.KeyboardUtil;
import com.syvitia.util2.LogUtils;

import java.util.List;

/**
 * Implements OnClickListener itself, so a single switch on view id handles the send, picture,
 * emoji and keyboard buttons.
 */
public class MomentCommentBottomFragment extends Fragment implements View.OnClickListener {

    private final static String TAG = "MomentCommentBottomFragment";

    /**
     * Kept in step by show and hide, written in onSaveInstanceState and read back in onCreate.
     */
    private boolean isShownFlag;
    /**
     * Set while a send is being built; a send click that arrives while it is set returns at once.
     */
    private boolean isSending = false;

    private View rootView;
    ImageView sendBtn;
    private ImageView selPicBtn;
    ImageView emojiBtn;
    ImageView editKeyboardBtn;
    EditText commentEditText;

    private SystemEmojiFragment emojiFragment;
    private MomentPresenter dataHolder;
    private FragmentManager fragmentManager;
    private FrameLayout bottomLayout;
    Handler mHandler;

    private AccountInfo accountInfo;
    Moment moment;
    MomentComment replyComment;
    /**
     * Counts as content by itself, so a picture with empty text can still be sent.
     */
    MediaItem selectedPic;
    /**
     * Set by openKeyboardInput and cleared by hideKeyboard. While it is set, onReplyStateChanged
     * saves the current text as a draft.
     */
    boolean hasPendingDraft = false;
    MomentCommentBottomListener listener;

    View commentImgLayout;
    View selectedBgLayout;
    ImageView selectedPhotoImg;
    ImageView selectedDelImg;

    /**
     * The picture button calls onSelectPicRequested, a tap in the text box calls
     * onCommentBoxTapped, and a send passes the built comment to onCommentSubmitted.
     */
    public interface MomentCommentBottomListener {
        void onCommentBoxTapped();
        void onSelectPicRequested();
        void onCommentSubmitted(MomentComment comment);

        // Bar events that the bar never sends: empty unless a host answers them.
        default void onAtClick() {
        }

        default void onOpened() {
        }

        default void onClosed() {
        }

        default void onCommentPanelOpened() {
        }

        default void onCommentPanelClosed() {
        }
    }

    /**
     * Read only by the send guard, where the values 4 and 5 skip the union lookup.
     */
    int momentType;

    /**
     * The bar is added into fl_comment_bar under the given tag. The shown flag in its arguments is
     * isShow, so it decides whether the bar starts visible.
     */
    public static MomentCommentBottomFragment addCommentBar(FragmentManager fragmentManager, String tag, boolean isShow) {
        MomentCommentBottomFragment fragment = new MomentCommentBottomFragment();
        Bundle b = new Bundle();
        b.putBoolean("extrs_isshow", isShow);
        fragment.setArguments(b);
        fragmentManager.beginTransaction().add(R.id.fl_comment_bar, fragment, tag).commit();
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority over the original arguments, so a bar shown or hidden after
        // creation keeps that state when recreated. If neither is present the flag stays false and
        // the bar starts hidden.
        if (savedInstanceState != null) {
            isShownFlag = savedInstanceState.getBoolean("extrs_isshow");
        } else if(getArguments() != null) {
            isShownFlag = getArguments().getBoolean("extrs_isshow");
        }

        // The emoji panel is later added into fl_bottom through this same manager.
        fragmentManager = getFragmentManager();
        accountInfo = CoreModuleHolder.getInstance().getAccount();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_moment_comment, container, false);

        sendBtn = (ImageView) rootView.findViewById(R.id.btn_send);
        // Send starts disabled. The text watcher and the picture-remove handler enable it only
        // when hasContent is true.
        sendBtn.setEnabled(false);
        sendBtn.setOnClickListener(this);

        selPicBtn = (ImageView) rootView.findViewById(R.id.chat_view_sel_pic_btn);
        selPicBtn.setOnClickListener(this);

        commentEditText = (EditText) rootView.findViewById(R.id.chat_view_media_etit_message);
        commentEditText.setOnClickListener(this);

        emojiBtn = (ImageView) rootView.findViewById(R.id.chat_view_emoji_btn);
        editKeyboardBtn = (ImageView) rootView.findViewById(R.id.btn_edit_keyboard);
        emojiBtn.setOnClickListener(this);
        editKeyboardBtn.setOnClickListener(this);

        bottomLayout = (FrameLayout) rootView.findViewById(R.id.fl_bottom);

        commentImgLayout = rootView.findViewById(R.id.rl_comment_img);
        selectedBgLayout = rootView.findViewById(R.id.dynamic_selected_bg_layout);
        selectedPhotoImg = (ImageView) rootView.findViewById(R.id.dynamic_selected_photo_img);
        selectedDelImg = (ImageView) rootView.findViewById(R.id.dynamic_selected_del_img);

        // Only its snsManager is used in this class, as the draft store.
        dataHolder = new MomentPresenter(null);

        // Replaces the fragment as the box's click listener. A tap closes the emoji panel,
        // restores the emoji button and notifies the host.
        commentEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBottomLayout();

                editKeyboardBtn.setVisibility(View.GONE);
                emojiBtn.setVisibility(View.VISIBLE);

                if (listener != null) {
                    listener.onCommentBoxTapped();
                }
            }
        });
        // Gaining focus by any route, not only a tap, closes the emoji panel.
        commentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hideBottomLayout();
                }
            }
        });
        // Caps the text at 1000 characters; afterTextChanged warns once the length reaches that
        // cap.
        commentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
        // The box starts unfocused and the keyboard is hidden.
        setFocusable(false);
        commentEditText.addTextChangedListener(new TextWatcher() {
            private int changeOffset;
            private int changedCount;
            private String removedText;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For one character deleted at index 4 (start 4, before 1, count 0), this stores
                // offset 3 and count 0.
                this.changeOffset = start - before;
                this.changedCount = count;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                final FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Under the TextWatcher contract, count characters from start are about to be
                // replaced by after new ones. This therefore keeps the text being removed;
                // deleting one character at 4 keeps the substring from 4 to 5.
                removedText = s.toString().substring(start, start + count);

                String inputMethod = Settings.Secure.getString(activity.getContentResolver(),
                        Settings.Secure.DEFAULT_INPUT_METHOD);

                // An after value of 0 means a pure deletion, and only then does the at-mention
                // removal run, given the current input method and this watcher. If it fails, the
                // error is logged and the edit goes ahead.
                if (after == 0) {
                    try {
                        ChatTextUtils.removeAtMentionOnDelete(activity, inputMethod, commentEditText, this);
                    } catch (Exception e) {
                        LogUtils.error(TAG, e.getMessage());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length filter keeps the text at or below 1000, so this fires when an edit
                // lands exactly on the limit and again on each later edit that leaves it there.
                if (s.toString().length() >= 1000) {
                    ToastUtil.showText(getString(R.string.moment_comment_length_error, "1000"));
                }

                String raw = commentEditText.getText().toString();
                String normed = ContactLookup.normalizeName(raw);
                // Rewrites the text only when normalizing changes it. setText runs this watcher
                // again and resets the cursor, so the cursor is moved back to the end.
                if (!TextUtils.isEmpty(raw) && !raw.equals(normed)) {
                    commentEditText.setText(normed);
                    commentEditText.setSelection(commentEditText.length());
                }

                // Rechecked on every edit, so emptying the text disables send unless a picture is
                // attached.
                if (sendBtn != null) {
                    sendBtn.setEnabled(hasContent());
                }
            }

        });

        // Applies the restored or argument flag to the newly inflated view.
        if (isShownFlag) {
            show();
        } else {
            hide();
        }

        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chat_view_sel_pic_btn:
                listener.onSelectPicRequested();
                break;
            case R.id.chat_view_emoji_btn: {
                // Requesting focus fires the focus listener, which hides the panel; this happens
                // before the delayed task below shows it.
                setFocusable(true);

                emojiBtn.setVisibility(View.GONE);
                editKeyboardBtn.setVisibility(View.VISIBLE);

                // The panel appears 200 ms later, after hideKeyboard below has already run. The
                // emoji fragment is created and added to fl_bottom on first use only and reused
                // after that.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bottomLayout.setVisibility(View.VISIBLE);
                        if (emojiFragment == null) {
                            emojiFragment = new SystemEmojiFragment();
                            Bundle bundle = new Bundle();
                            bundle.putInt("sysemoji_flag", 2);
                            emojiFragment.setArguments(bundle);
                            fragmentManager.beginTransaction().add(R.id.fl_bottom, emojiFragment).commit();
                        }
                    }
                }, 200);

                hideKeyboard();
            }

            break;
            case R.id.btn_edit_keyboard: {
                editKeyboardBtn.setVisibility(View.GONE);
                emojiBtn.setVisibility(View.VISIBLE);

                // The reverse of the emoji case: the keyboard opens at once and the panel is
                // hidden.
                setFocusable(true);
                KeyboardUtil.showKeyboard(commentEditText);

                hideBottomLayout();
            }
            break;
            case R.id.chat_view_media_etit_message: {
                if (bottomLayout.getVisibility() == View.VISIBLE) {
                    hideBottomLayout();
                }
            }
            break;

            case R.id.btn_send: {
                // Without a moment there is nothing to attach the comment to.
                if (moment == null) {
                    return;
                }

                // In the detail screen, a moment whose union id is not "0" and whose type is not 4
                // or 5 must resolve to a known union. Otherwise the group error is shown and
                // nothing is sent.
                if ((getActivity() instanceof MomentDetailActivity)
                        && !"0".equals(moment.getUnionId()) && momentType != 4 && momentType != 5
                        && MomentUtils.getUnionById(moment.getUnionId()) == null) {
                    SpanUtils.showGroupError(getActivity(), dataHolder.noMoreData);
                    return;
                }

                String content = commentEditText.getText().toString();
                // && binds tighter than ||, so this returns when there is neither a picture nor
                // text, or when a send is already in progress.
                if (selectedPic == null && commentEditText.getText().length() == 0 || isSending) {
                    return;
                }
                isSending = true;

                final AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccount();
                final MomentComment comment = new MomentComment();
                comment.setStatus(11);
                // The timestamp is the clock in seconds, while the comment id just below is the
                // same clock in milliseconds.
                comment.setTimestamp(System.currentTimeMillis() / 1000);
                long cmtId = System.currentTimeMillis();
                comment.setCommentId(cmtId);
                comment.setClientId(MomentUtils.appendTimestamp(moment.getMomentId()));
                comment.setMomentId(moment.getMomentId());
                comment.setType(2);

                comment.setUserName(accountInfo.getUserName());
                comment.setNickName(accountInfo.getNickName());
                comment.setIIdentityFlag(accountInfo.getIIdentityFlag());

                // A reply to a comment whose type is not 1 targets that comment's author and id.
                // With no reply comment, or one of type 1, the comment targets the moment's author
                // with reply id 0.
                if (replyComment != null
                        && replyComment.getType() != 1) {
                    comment.setReplyNickName(replyComment.getNickName());
                    comment.setReplyUserName(replyComment.getUserName());
                    comment.setReplyId(replyComment.getCommentId());
                } else {
                    comment.setReplyNickName(moment.getNickName());
                    comment.setReplyUserName(moment.getUserName());
                    comment.setReplyId(0L);
                }

                // Type 1 becomes an at-mention instead. For example, nickname Ann and text hi give
                // content "@Ann" followed by a tab and "hi", with Ann's user name placed in
                // atUsers.
                if (replyComment != null
                        && replyComment.getType() == 1) {
                    comment.atUsers = new String[]{replyComment.getUserName()};
                    comment.atNickNames = new String[]{replyComment.getNickName()};
                    content = "@" + replyComment.getNickName() + "\t" + content;
                }
                // joinAtUserPairs receives whatever atUsers and atNickNames hold; the lines above
                // fill them only for type 1.
                comment.setAtUser(MomentUtils.joinAtUserPairs(comment.atUsers, comment.atNickNames));

                comment.setContent(content);

                // The content was read earlier, so clearing the box here loses nothing. The clear
                // also runs the text watcher, which rechecks the send button.
                commentEditText.setText("");
                // Reads the image's dimensions from the file and packs them with its path, type
                // and quality into JSON for the comment's picture field.
                if (selectedPic != null && !TextUtils.isEmpty(selectedPic.path)) {
                    String pcImg = "";
                    try {
                        String selectthumPath = selectedPic.path;
                        Point selporint = ImgToolKit.getImageSize(selectthumPath);
                        int width = selporint.x;
                        int height = selporint.y;
                        CommentPicBean cpBean = new CommentPicBean();
                        cpBean.width = String.valueOf(width);
                        cpBean.height = String.valueOf(height);
                        cpBean.thumburl = selectthumPath;
                        cpBean.type = String.valueOf(selectedPic.type);
                        cpBean.qualityType = selectedPic.qualityType;
                        CoreModuleHolder.getInstance().getSnsModule();
                        pcImg = SnsModule.commentPicToJson(cpBean);
                    } catch (Exception e) {
                        LogUtils.error(TAG, e.getMessage());
                    }
                    comment.setPcImg(pcImg);
                    selectedPic = null;
                }

                // The text is already empty at this point, so saveDraft takes its delete path and
                // removes the stored draft for this moment and reply target.
                saveDraft();//发送 清除草稿

                hideBottomLayout();
                editKeyboardBtn.setVisibility(View.GONE);
                emojiBtn.setVisibility(View.VISIBLE);
                commentImgLayout.setVisibility(View.GONE);

                // isSending stays true until this callback returns.
                listener.onCommentSubmitted(comment);

                isSending = false;
            }

            break;
            default:
                break;
        }
    }

    /**
     * Null-safe on the text box, so before the view exists it returns false unless a picture is
     * set.
     */
    public final boolean hasContent() {
        return selectedPic != null || (commentEditText != null && commentEditText.getText().length() > 0);
    }

    /**
     * bottomLayout is bound only in onCreateView, so without a view this does nothing.
     */
    public final void hideBottomLayout() {
        if (getView() != null) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    public final boolean isBottomLayoutVisible() {
        if (bottomLayout != null) {
            return bottomLayout.getVisibility() == View.VISIBLE;
        }

        return false;
    }

    /**
     * Reads the hint and draft from the moment and reply target, so those must be set first.
     * Setting the flag last makes the next onReplyStateChanged save the text.
     */
    public final void openKeyboardInput() {
        hideBottomLayout();
        commentEditText.requestFocus();

        KeyboardUtil.showKeyboard(commentEditText);
        emojiBtn.setVisibility(View.VISIBLE);
        editKeyboardBtn.setVisibility(View.GONE);

        updateHintAndDraft();
        hasPendingDraft = true;
    }

    /**
     * true only requests focus; false also hides the keyboard.
     */
    public final void setFocusable(boolean focusable) {
        if (focusable) {
            commentEditText.requestFocus();
        } else {
            commentEditText.clearFocus();
            KeyboardUtil.hideKeyboard(commentEditText);
        }
    }

    public final void updateHintAndDraft() {
        // A reply target of type 4, or no reply target at all, gets the plain leave-a-comment
        // hint.
        if (replyComment != null && replyComment.getType() != 4) {
            UserInfo userInfo = null;
            // With a moment, the user info is built from the account and the moment's union id;
            // without one, it is looked up in the user module by user name. If the result is null,
            // the reply's nickname is used instead.
            if (moment != null) {
                userInfo = MomentUtils.createUserInfo(accountInfo, moment.getUnionId(),
                        replyComment.getUserName(), replyComment.getNickName());
            } else {
                userInfo = CoreModuleHolder.getInstance().getUserModule()
                        .getUserInfo(replyComment.getUserName());
            }
            String remarkName = ContactLookup.normalizeName(userInfo != null ?
                    ContactLookup.getDisplayName(userInfo) : replyComment.getNickName());
            commentEditText.setHint(getString(R.string.moments_comments_reply) + " " + remarkName);
        } else {
            commentEditText.setHint(getString(R.string.coment_leave_tips_txt));
        }

        // The draft key is the moment id plus the reply comment's id, or 0 for a comment on the
        // moment itself, which is the same key saveDraft writes.
        long commentid = replyComment != null ? replyComment.getCommentId() : 0;
        String momentId = moment != null ? moment.getMomentId() : null;

        // Look up a saved draft for this moment and reply target
        MomentDataManager dataManager = dataHolder.snsManager;
        List<MomentCommentDraft> list;
        MomentCommentDraft draft;
        // No query runs without a moment id, and when several rows match only the first is used.
        if (!TextUtils.isEmpty(momentId) && (list = dataManager.getMomentCommentDraftDao().queryBuilder()
                .where(MomentCommentDraftDao.Properties.Momentid.eq(momentId),
                        MomentCommentDraftDao.Properties.Commentid.eq(Long.valueOf(commentid))).build().list()) != null
                && list.size() > 0) {
            draft = list.get(0);
            LogUtils.debug("SnsDBMng", "getMomentCommentDraft_atNickName:" + draft.getAtNickName());
        } else {
            draft = null;
        }
        // A draft with empty content leaves the current text as it is. Otherwise the draft
        // replaces the text, the watcher runs, and the cursor moves to the end.
        if (draft != null && !TextUtils.isEmpty(draft.getContent())) {
            commentEditText.setText(draft.getContent());
            commentEditText.setSelection(commentEditText.length());
        }
    }

    public final void onReplyStateChanged(boolean replying) {
        if(getActivity() == null){
            return;
        }

        // When not replying, a pending draft is saved before the text, moment and reply target are
        // cleared. saveDraft below then has no moment id and writes nothing.
        if (!replying) {
            commentEditText.setHint(getString(R.string.coment_leave_tips_txt));
            if (hasPendingDraft) {
                saveDraft();
            }
            clearInput();
        }

        // hideKeyboard clears hasPendingDraft, so after one save later calls do nothing until
        // openKeyboardInput sets the flag again.
        if (hasPendingDraft) {
            saveDraft();
            hideKeyboard();
            hideBottomLayout();
        }
    }

    /**
     * Writes no draft itself; callers that need the text kept must save it before calling this.
     */
    public final void clearInput() {
        commentEditText.setText("");
        replyComment = null;
        moment = null;
    }

    /**
     * Also clears hasPendingDraft, so later onReplyStateChanged calls skip saving.
     */
    public final void hideKeyboard() {
        KeyboardUtil.hideKeyboard(commentEditText);
        hasPendingDraft = false;
    }

    /**
     * show and hide keep isShownFlag matching the view, so the state saved for recreation matches
     * what is on screen.
     */
    public final void show() {
        isShownFlag = true;
        rootView.setVisibility(View.VISIBLE);
    }

    public final void hide() {
        isShownFlag = false;
        rootView.setVisibility(View.GONE);
    }

    public final boolean isShown() {
        return rootView.getVisibility() == View.VISIBLE;
    }

    /**
     * Upserts under the moment id and comment id that updateHintAndDraft reads. Empty text deletes
     * the row; otherwise the first matching row is updated or a new row inserted. Without a moment
     * id nothing is written.
     */
    public final void saveDraft() {
        long commentid = replyComment != null ? replyComment.getCommentId() : 0;
        String momentId = moment != null ? moment.getMomentId() : null;
        String draft = commentEditText.getText().toString();
        MomentDataManager dataManager = dataHolder.snsManager;
        if (!TextUtils.isEmpty(momentId)) {
            if (TextUtils.isEmpty(draft)) {
                // Empty input removes any stored draft
                dataManager.deleteCommentDrafts(momentId, commentid);
            } else {
                // Both builders are created empty and never appended to, so a saved draft's
                // at-user fields are always written as empty strings.
                StringBuilder atUserNames = new StringBuilder();
                StringBuilder atNickNames = new StringBuilder();
                LogUtils.debug("SnsDBMng", "saveMomentCommentDraft_atNickNameStr:" + atNickNames + ",content:" + draft);
                List<MomentCommentDraft> list = dataManager.getMomentCommentDraftDao().queryBuilder()
                        .where(MomentCommentDraftDao.Properties.Momentid.eq(momentId),
                                MomentCommentDraftDao.Properties.Commentid.eq(Long.valueOf(commentid))).build().list();
                if (list != null && list.size() > 0) {
                    MomentCommentDraft commentDraft = list.get(0);
                    commentDraft.setContent(draft);
                    commentDraft.setAtUserName(atUserNames.toString());
                    commentDraft.setAtNickName(atNickNames.toString());
                    dataManager.getMomentCommentDraftDao().update(commentDraft);
                } else {
                    MomentCommentDraft commentDraft = new MomentCommentDraft();
                    commentDraft.setFlag(0);
                    commentDraft.setMomentid(momentId);
                    commentDraft.setCommentid(commentid);
                    commentDraft.setContent(draft);
                    // This timestamp is in milliseconds, unlike the seconds used on sent comments.
                    commentDraft.setTimestamp(System.currentTimeMillis());
                    commentDraft.setAtUserName(atUserNames.toString());
                    commentDraft.setAtNickName(atNickNames.toString());
                    dataManager.getMomentCommentDraftDao().insert(commentDraft);
                }
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key as the arguments; onCreate reads this value first when the fragment is
        // recreated.
        outState.putBoolean("extrs_isshow", isShownFlag);
    }

    /** Background of the bar's layout, kept while the bar is transparent. */
    private android.graphics.drawable.Drawable barBackground;

    /** With true the bar drops its background so the screen behind shows through; false puts the layout's background back. */
    public final void setTransparent(boolean transparent) {
        // Before the view exists there is no background to swap.
        if (rootView == null) {
            return;
        }
        if (transparent) {
            // The background is captured only on the first transparent call, so a repeat call does
            // not store the transparent color. A false call made before any true call changes
            // nothing.
            if (barBackground == null) {
                barBackground = rootView.getBackground();
            }
            rootView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        } else if (barBackground != null) {
            rootView.setBackground(barBackground);
        }
    }
}
