/*
 * Runs a comment input bar for a moment: a text field, an emoji/keyboard toggle, a picture button
 * and a send button. The target being answered is held in mMoment, comment and replyInfo.
 * newInstance places the fragment in a container and passes its initial visibility; onCreate reads
 * that visibility and onSaveInstanceState keeps it. onCreateView binds every view, so it must run
 * before any method that touches them. updateHint, restoreDraft and saveDraft key a per-target
 * draft on the moment id and comment id. sendComment builds a pending MomentComment from the text,
 * the optional picture and the target, clears the input, and hands the result to the
 * CommentActionListener.
 */
package com.syvitia.android.fenbevo.ui.sns.comment;

import app.chat.room.MomentUtils;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentManager;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvitia.android.fenbevo.ui.chat.emoji.SystemEmojiFragment;
import com.syvitia.android.fenbevo.ui.sns.details.SnsDetailActivity;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;
import com.syvitia.im.core.dao.model.MomentCommentDraft;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.sns.model.CommentPicBean;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.base.BaseSkinFragment;

import app.sns.comment.listener.ToggleInputClickListener;
import app.sns.comment.listener.InputFocusListener;
import app.sns.comment.listener.EmojiCloseClickListener;
import app.sns.comment.listener.ShowEmojiRunnable;
import app.sns.comment.listener.CommentTextWatcher;
import app.sns.detail.presenter.SnsDetailPresenter;
import com.syvitia.android.fenbevo.utils.SpanUtils;
import com.syvitia.app.common.image.ImgToolKit;
import app.util.TimeUtils;
import com.syvitia.util2.KeyboardUtil;
import app.util.Logger;
import app.resources.strings.CoreProvider;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.im.core.module.sns.SnsModule;
import app.chat.room.LogHelper;
import app.media.picker.MediaItem;
import app.media.picker.MediaPicker;

/**
 * 评论输入栏
 */
public class MomentCommentBottomFragment extends BaseSkinFragment implements View.OnClickListener {
    public SystemEmojiFragment  emojiFragment;
    public View                 rootView;
    public GlideImageView       sendBtn;
    public ImageView            selectPicBtn;
    public EditText             inputEditText;
    public ImageView            emojiBtn;
    public FrameLayout          bottomLayout;
    public ImageView            keyboardBtn;
    public FragmentManager                  childManager;
    /**
     * Set true only by showKeyboard or setKeyboardVisible, and cleared by hideKeyboard and input
     * mode 1; resetInputState saves the draft and closes the panels only while it is true.
     */
    public boolean              keyboardVisible = false;
    /**
     * Picture chosen through loadLatestAlbumPic or setSelectedPic; while set, canSend is true even
     * with no text, and sendComment clears it after attaching it.
     */
    public MediaItem          selectedPic;
    public View                 commentImgLayout;
    public View                 selectedBgLayout;
    public ImageView            selectedPhotoImg;
    public ImageView            selectedDelImg;
    public AccountInfo          accountInfo;
    /**
     * Required by sendComment, which returns at once while it is null; clearInput nulls it
     * together with comment.
     */
    public Moment               mMoment;
    public SnsReplyCommentInfo  replyInfo;
    public MomentComment        comment;
    public Handler              mHandler;
    public boolean              shouldShow;
    /**
     * Set for the duration of sendComment; a call that arrives while it is set returns without
     * sending.
     */
    public boolean              sending = false;
    public SnsDetailPresenter presenter5;
    /**
     * Read only by sendComment's union check, where the values 4 and 5 skip that check.
     */
    public int                  sourceType;
    public CommentActionListener mListener;

    /**
     * These static accessors read the given fragment's fields directly, so the view fields are
     * null until its onCreateView has run.
     */
    public static FrameLayout getBottomLayout(MomentCommentBottomFragment fragment) {
        return fragment.bottomLayout;
    }

    public static SystemEmojiFragment getEmojiFragment(MomentCommentBottomFragment fragment) {
        return fragment.emojiFragment;
    }

    public static EditText getInputEditText(MomentCommentBottomFragment fragment) {
        return fragment.inputEditText;
    }

    public static FragmentManager getChildManager(MomentCommentBottomFragment fragment) {
        return fragment.childManager;
    }

    public static View getCommentImgLayout(MomentCommentBottomFragment fragment) {
        return fragment.commentImgLayout;
    }

    public static ImageView getSelectedPhotoImg(MomentCommentBottomFragment fragment) {
        return fragment.selectedPhotoImg;
    }

    public static GlideImageView getSendBtn(MomentCommentBottomFragment fragment) {
        return fragment.sendBtn;
    }

    public static ImageView getKeyboardBtn(MomentCommentBottomFragment fragment) {
        return fragment.keyboardBtn;
    }

    public static ImageView getEmojiBtn(MomentCommentBottomFragment fragment) {
        return fragment.emojiBtn;
    }

    public static CommentActionListener getListener(MomentCommentBottomFragment fragment) {
        return fragment.mListener;
    }

    public void setInputMode(int mode) {
        // Mode 1 closes the panel, switches the buttons to keyboard-icon state and refreshes the
        // hint and draft, then enters emoji mode, leaving keyboardVisible false. Mode 2 only asks
        // the listener to open the album, and any other value does nothing.
        if (mode == 1) {
            hideEmojiPanel();
            inputEditText.requestFocus();
            emojiBtn.setVisibility(View.GONE);
            keyboardBtn.setVisibility(View.VISIBLE);
            updateHint();
            showEmojiMode();
            keyboardVisible = false;
        } else if (mode == 2) {
            if (mListener != null) {
                mListener.openAlbum();
            }
        }
    }

    public void setKeyboardVisible(boolean visible) {
        keyboardVisible = visible;
    }

    public final void initInputListeners() {
        // View.setOnClickListener keeps a single listener, so this replaces the fragment itself,
        // which onCreateView set as the field's click handler just before calling this method.
        inputEditText.setOnClickListener(new ToggleInputClickListener(this));

        inputEditText.setOnFocusChangeListener(new InputFocusListener(this));

        // Caps typed or pasted text at 1000 characters.
        inputEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1000) });

        // Starts unfocused with the keyboard hidden; the focus listener is already attached here,
        // so it sees this change.
        setFocusable(false);

        inputEditText.addTextChangedListener(new CommentTextWatcher(this));
    }

    public void resetInput() {
        resetInputState(true);
    }

    public void loadLatestAlbumPic() {
        // Takes the last item the picker holds, for example index 2 when it has 3, and clears the
        // picker in both branches, so each selection is consumed once. With no items, the method
        // returns before touching the preview.
        MediaPicker pa = MediaPicker.getInstance();
        int count = pa.getCount();
        String imgPath = "";
        if (count > 0) {
            selectedPic =  pa.getItem(count - 1);
            if (selectedPic != null) {
                imgPath = selectedPic.path;
            }
            pa.clear();
        } else {
            pa.clear();
            return;
        }
        if (sendBtn != null) {
            // Re-evaluated here because a picture alone now makes the comment sendable.
            sendBtn.setEnabled(canSend());
        }
        commentImgLayout.setVisibility(View.VISIBLE);
        selectedBgLayout.setBackgroundResource(R.color.moment_album_border);

        // The picker item is a local path, so the file scheme is prefixed for the image loader.
        String imageUrl = "file://" + imgPath;
        ImageShow.getInstance().displayImageInFragmentWithOptions(this, imageUrl, selectedPhotoImg,
                ImageShow.getInstance().getDefaultOptions());

        selectedDelImg.setOnClickListener(new EmojiCloseClickListener(this));
    }


    public void restoreDraft() {
        // The draft key is the target comment's id, or 0 when no comment is targeted, plus the
        // moment id, or null without a moment; saveDraft builds the same pair.
        long commentId = 0;
        if (comment != null) {
            commentId = comment.getCommentId();
        }
        String mid = null;
        if (mMoment != null) {
            mid = mMoment.getMomentId();
        }
        MomentCommentDraft draft = presenter5.getDraft(mid, commentId);
        // An empty or missing draft leaves the current text untouched; a non-empty one replaces it
        // and puts the cursor at the end.
        if (draft != null && !TextUtils.isEmpty(draft.getContent())) {
            inputEditText.setText(draft.getContent());
            inputEditText.setSelection(inputEditText.length());
        }
    }

    public void updateHint() {
        // No target, or a target of type 4, gets the generic prompt. Otherwise the author name is
        // resolved through the moment's union when a moment is set, or through the user module
        // otherwise, falling back to the comment's nickname.
        if (comment == null || comment.getType().intValue() == 4) {
            inputEditText.setHint(getString(R.string.coment_leave_tips_txt));
        } else {
            String userName;
            UserInfo user;
            if (mMoment != null) {
                user =  MomentUtils.createUserInfoForUnion(accountInfo, mMoment.getUnionId(), comment.getUserName(), comment.getNickName());
            } else {
                user = CoreModuleHolder.getInstance().getUserModule().getUserInfo(comment.getUserName());
            }
            if (user != null) {
                userName = ContactLookup.getDisplayName(user);
            } else {
                userName = comment.getNickName();
            }
            // A reply's own nickname overrides whatever was resolved above.
            if (replyInfo != null) {
                userName = replyInfo.pcNickName;
            }
            userName = ContactLookup.normalizeName(userName);
            inputEditText.setHint(getString(R.string.moments_comments_reply) + " " + userName);
        }
        // Each hint update also reloads the draft for the current target, so switching targets
        // brings back that target's saved text.
        restoreDraft();
    }

    public final void showEmojiMode() {
        setFocusable(true);
        emojiBtn.setVisibility(View.GONE);
        keyboardBtn.setVisibility(View.VISIBLE);
        // The ShowEmojiRunnable is delayed by 200 ms through mHandler, so setHandler or
        // setHandlerAndSource must have been called first; the keyboard is hidden right away.
        mHandler.postDelayed(new ShowEmojiRunnable(this),200);
        hideKeyboard();
    }


    public MomentComment getComment() {
        return comment;
    }

    public void hide() {
        shouldShow = false;
        rootView.setVisibility(View.GONE);
    }

    public void resetInputState(boolean resetInput) {
        // getString needs an attached activity, so a detached fragment is left as it is.
        if (getActivity() == null) {
            return;
        }
        if (resetInput) {
            inputEditText.setHint(getString(R.string.coment_leave_tips_txt));
            // clearInput nulls comment and mMoment before saveDraft below, so that save sees the
            // emptied text under a null moment id and comment id 0.
            clearInput();
        }
        // With the keyboard already marked hidden, nothing is saved and the panels are left as
        // they are.
        if (!keyboardVisible) {
            return;
        }
        saveDraft();
        hideKeyboard();
        hideEmojiPanel();
    }

    public void clearInput() {
        inputEditText.setText("");
        comment = null;
        mMoment = null;
    }

    /** 隐藏键盘 **/
    public void hideKeyboard() {
        KeyboardUtil.hideSoftInput(inputEditText);
        keyboardVisible = false;
    }


    @Override
    public void onClick(View view) {
        // Each button is matched by its layout id; ids not listed fall through and are ignored.
        switch (view.getId()) {
            case R.id.btn_send:
                sendComment();
                break;
            case R.id.chat_view_sel_pic_btn:
                if (mListener != null) {
                    mListener.openAlbum();
                }
                break;
            case R.id.chat_view_emoji_btn:
                showEmojiMode();
                break;
            case R.id.btn_edit_keyboard:
                // Swaps the toggle back to the emoji icon, focuses the field, opens the soft
                // keyboard and then closes the panel.
                keyboardBtn.setVisibility(View.GONE);
                emojiBtn.setVisibility(View.VISIBLE);
                setFocusable(true);
                KeyboardUtil.showSoftInput(inputEditText);
                hideEmojiPanel();
                break;
            case R.id.chat_view_media_etit_message:
                if (bottomLayout.getVisibility() == View.VISIBLE) {
                    hideEmojiPanel();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the arguments, so visibility set through show or hide survives
        // recreation; with neither present, shouldShow stays false.
        if (savedInstanceState != null) {
            shouldShow = savedInstanceState.getBoolean("extrs_isshow");
        } else if (getArguments() != null) {
            shouldShow = getArguments().getBoolean("extrs_isshow");
        }
        childManager = getChildFragmentManager();
        // The account is fetched once here and used by updateHint; sendComment fetches it again
        // itself.
        accountInfo = CoreProvider.getInstance().getAccountInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_moment_comment, container, false);
        sendBtn = (GlideImageView) rootView.findViewById(R.id.btn_send);
        // Disabled until canSend becomes true, for example after loadLatestAlbumPic picks a
        // picture.
        sendBtn.setEnabled(false);
        sendBtn.setOnClickListener(this);
        selectPicBtn = (ImageView) rootView.findViewById(R.id.chat_view_sel_pic_btn);
        selectPicBtn.setOnClickListener(this);
        inputEditText = (EditText) rootView.findViewById(R.id.chat_view_media_etit_message);
        inputEditText.setOnClickListener(this);
        emojiBtn = (ImageView) rootView.findViewById(R.id.chat_view_emoji_btn);
        keyboardBtn = (ImageView) rootView.findViewById(R.id.btn_edit_keyboard);
        emojiBtn.setOnClickListener(this);
        keyboardBtn.setOnClickListener(this);
        bottomLayout = (FrameLayout) rootView.findViewById(R.id.fl_bottom);
        commentImgLayout = rootView.findViewById(R.id.rl_comment_img);
        selectedBgLayout = rootView.findViewById(R.id.dynamic_selected_bg_layout);
        selectedPhotoImg = (ImageView) rootView.findViewById(R.id.dynamic_selected_photo_img);
        selectedDelImg = (ImageView) rootView.findViewById(R.id.dynamic_selected_del_img);
        // The presenter is created with a null argument and is used here only for drafts and the
        // union-restriction flag.
        presenter5 = new SnsDetailPresenter(null);
        initInputListeners();
        // Applies the visibility read in onCreate now that rootView exists.
        if (shouldShow) {
            show();
        } else {
            hide();
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that newInstance writes and onCreate reads.
        outState.putBoolean("extrs_isshow", shouldShow);
    }

    public boolean canSend() {
        // Any text counts, even blanks: with input "  " this returns true, but sendComment still
        // refuses to send it without a picture.
        return (selectedPic != null) || (inputEditText != null && inputEditText.getText().length() > 0);
    }

    /** 隐藏Emoji面板 **/
    public void hideEmojiPanel() {
        // getView is null before onCreateView or after the view is destroyed; this guard lets
        // callers invoke the method at those times without touching bottomLayout.
        if(getView() == null){
            return;
        }
        bottomLayout.setVisibility(View.GONE);
    }

    /** 是否显示Emoji面板 **/
    public boolean isEmojiPanelShown() {
        if (bottomLayout == null) {
            return false;
        }
        return bottomLayout.getVisibility() == View.VISIBLE;
    }

    public void setFocusable(boolean focusable) {
        // Gaining focus does not open the keyboard, while losing it also hides the keyboard;
        // keyboardVisible is left unchanged in both cases.
        if (focusable) {
            inputEditText.requestFocus();
        } else {
            inputEditText.clearFocus();
            KeyboardUtil.hideSoftInput(inputEditText);
        }
    }

    public void setMoment(Moment moment) {
        mMoment = moment;
    }

    public void show() {
        shouldShow = true;
        rootView.setVisibility(View.VISIBLE);
    }

    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    public void saveDraft() {
        long commentId = 0;
        if (comment != null) {
            commentId = comment.getCommentId();
        }
        String mid = null;
        if (mMoment != null) {
            mid = mMoment.getMomentId();
        }
        // The trimmed text is stored through the presenter under the same key restoreDraft reads,
        // with null for the last two arguments.
        presenter5.onAtUsersUpdated(mid, commentId, inputEditText.getText().toString().trim(), null, null);
    }

    /**
     * 发表评论
     *
     */
    public final void sendComment() {
        if (mMoment == null) {
            return;
        }
        // From the detail screen, a moment whose union id is not "0" is sent only if that union is
        // found locally, unless sourceType is 4 or 5. Otherwise the presenter's restriction flag
        // chooses the error shown and nothing is sent.
        if (getActivity() instanceof SnsDetailActivity && !"0".equals(mMoment.getUnionId())
                && sourceType != 4 && sourceType != 5
                && MomentUtils.findUnion(mMoment.getUnionId()) == null) {
            SpanUtils.showGroupError(getActivity(), presenter5.isUnionRestricted());
            return;
        }
        String content = inputEditText.getText().toString();
        // Without a picture, empty or whitespace-only text is dropped. The draft and the input are
        // left as they are.
        if (selectedPic == null && (inputEditText.getText().length() == 0 || TextUtils.isEmpty(content.trim()))) {
            return;
        }

        if (sending) {
            return;
        }
        sending = true;
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        if (accountInfo == null) {
            // The flag must be released on this early exit, or every later send would be refused.
            sending = false;
            return;
        }
        MomentComment comment = new MomentComment();
        // The comment's timestamp is in seconds, while its local id below is in milliseconds.
        comment.setStatus(11);
        comment.setTimestamp(TimeUtils.currentSeconds());
        // A local id until the server gives one, in milliseconds.
        comment.setCommentId(System.currentTimeMillis());
        // The client id is derived from the moment id through MomentUtils.appendTimestamp.
        String clientId = MomentUtils.appendTimestamp(mMoment.getMomentId());
        comment.setClientId(clientId);
        comment.setMomentId(mMoment.getMomentId());
        comment.setType(2);
        comment.setUserName(accountInfo.getUserName());
        comment.setNickName(accountInfo.getNickName());
        comment.setIIdentityFlag(accountInfo.getIIdentityFlag());
        comment.setPcHeadImg(accountInfo.getPcSmallHeadImgUrl());
        comment.setPcHeadImgFrameImg(accountInfo.getPcHeadImgFrameImg());
        // A missing target or a type-1 target addresses the reply to the moment's author with
        // reply id 0. Any other target addresses its own author and comment id.
        if (this.comment == null || this.comment.getType().intValue() == 1) {
            comment.setReplyNickName(mMoment.getNickName());
            comment.setReplyUserName(mMoment.getUserName());
            comment.setReplyId(0L);
        } else {
            comment.setReplyNickName(this.comment.getNickName());
            comment.setReplyUserName(this.comment.getUserName());
            comment.setReplyId(this.comment.getCommentId());
        }

        // A type-1 target is also @-mentioned. For a target nickname N and text "hi", the content
        // becomes "@N\thi", with the user and nickname recorded as a one-entry pair.
        if (this.comment != null && this.comment.getType().intValue() == 1) {
            String[] atUsers = new String[]{this.comment.getUserName()};
            comment.atUsers = atUsers;
            String[] atNickNames = new String[]{this.comment.getNickName()};
            comment.atNickNames = atNickNames;
            content = "@" + this.comment.getNickName() + "\t" + content;
        }
        comment.setAtUser(MomentUtils.joinAtPairs(comment.atUsers, comment.atNickNames));
        comment.setContent(content);
        // The field is cleared before saveDraft runs below, so the draft for this target is
        // overwritten with empty text.
        inputEditText.setText("");
        if (selectedPic != null && !TextUtils.isEmpty(selectedPic.path)) {
            String pcImgId = "";
            try {
                String filePath = selectedPic.path;

                // A null size leaves width and height at 0. An exception anywhere in this block is
                // logged, and the picture is attached with an empty id.
                Point size =  ImgToolKit.getImageSize(filePath);
                int width = 0;
                int height = 0;
                if (size != null) {
                    width = size.x;
                    height = size.y;
                }

                CommentPicBean bean = new CommentPicBean();
                bean.width = String.valueOf(width);
                bean.height = String.valueOf(height);
                bean.thumburl = filePath;
                bean.type = String.valueOf(selectedPic.type);
                bean.qualityType = selectedPic.qualityType;

                pcImgId = SnsModule.commentPicToJson(bean);
            } catch (Exception e) {
                Logger.e("MomentCommentBottomFragment", LogHelper.getStackTraceString(e));
            }

            comment.setPcImg(pcImgId);
            // The picture is consumed by this send and cannot be attached again.
            selectedPic = null;
        }
        saveDraft();
        hideEmojiPanel();
        // Restores the toggle to emoji-icon state and hides the picture preview.
        keyboardBtn.setVisibility(View.GONE);
        emojiBtn.setVisibility(View.VISIBLE);
        commentImgLayout.setVisibility(View.GONE);
        // replyInfo selects the callback. mListener must already be set through setOnBottomActionListener,
        // since this call does not check it.
        if (replyInfo == null) {
            mListener.onCommentSend(comment);
        } else {
            mListener.onReplyCommentSend(comment, replyInfo);
        }
        // Released only after the listener returns, so a send triggered from inside the callback
        // is refused.
        sending = false;
    }

    /** 显示键盘 **/
    public void showKeyboard() {
        // This is the mirror of showEmojiMode. It also refreshes the hint, which reloads the
        // target's draft, and it marks the keyboard as visible.
        hideEmojiPanel();
        inputEditText.requestFocus();
        KeyboardUtil.showSoftInput(inputEditText);
        emojiBtn.setVisibility(View.VISIBLE);
        keyboardBtn.setVisibility(View.GONE);

        updateHint();
        keyboardVisible = true;
    }

    public static SystemEmojiFragment setEmojiFragment(MomentCommentBottomFragment fragment, SystemEmojiFragment emojiFragment) {
        fragment.emojiFragment = emojiFragment;
        return emojiFragment;
    }

    /**
     * commit only schedules the transaction, so the returned fragment has no views yet. Callers
     * must not call view-touching methods until its onCreateView has run.
     */
    public static MomentCommentBottomFragment newInstance(FragmentManager fm, String tag, boolean shouldShow) {
        MomentCommentBottomFragment f = new MomentCommentBottomFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("extrs_isshow", shouldShow);
        f.setArguments(bundle);
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fl_comment_bar, f, tag);
        ft.commit();
        return f;
    }

    public void setReplyTarget(MomentComment comment, SnsReplyCommentInfo replyInfo) {
        // A non-null replyInfo makes sendComment call onReplyCommentSend and supplies the hint's
        // name.
        this.comment = comment;
        this.replyInfo = replyInfo;
        updateSelectPicVisibility(comment);
    }

    public void setCommentTarget(MomentComment comment) {
        this.comment = comment;
        // Clearing replyInfo routes the next send to onCommentSend.
        this.replyInfo = null;
        updateSelectPicVisibility(comment);
    }

    public static MediaItem setSelectedPic(MomentCommentBottomFragment fragment, MediaItem selectedPic) {
        fragment.selectedPic = selectedPic;
        return selectedPic;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * Like setHandler, and it also sets the source type that sendComment's union check reads.
     */
    public void setHandlerAndSource(Handler handler, int sourceType) {
        mHandler = handler;
        this.sourceType = sourceType;
    }

    public final void updateSelectPicVisibility(MomentComment comment) {
        // The picture button is shown only when there is no target or the target's id is 0.
        // selectPicBtn is dereferenced, so this needs onCreateView to have run.
        if (comment == null || comment.getCommentId() == 0) {
            selectPicBtn.setVisibility(View.VISIBLE);
        } else {
            selectPicBtn.setVisibility(View.GONE);
        }
    }


    /**
     * The host receives the built comment on send, is asked to open the album, and is notified of
     * input state changes.
     */
    public interface CommentActionListener {
        void  onCommentSend(MomentComment moment);
        void  onReplyCommentSend(MomentComment comment, SnsReplyCommentInfo reply);
        void  openAlbum();
        void  onInputDismissed();
        /**
         * ToggleInputClickListener: the input was tapped and the keyboard replaces the emoji panel.
         * The detail screen has nothing to do then, like the comment box's other hosts.
         */
        default void onInputShown() {
        }
    }
    /**
     * Must be called before a comment can be sent, since sendComment uses the listener without a
     * null check.
     */
    public void setOnBottomActionListener(CommentActionListener listener) {
        mListener = listener;
    }
}
