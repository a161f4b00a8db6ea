/*
 * Shows one union notice: the creator's avatar, name and relative time above the notice text, plus
 * a button that switches between the original title and a translation. onCreate recovers the union
 * id, and onCreateView binds the views, renders any notice already cached by the union service,
 * and then asks the presenter to load it. The presenter's onNoticeLoaded callback re-renders the
 * text and chooses between the content views and the empty view. The load callback, the click
 * handler and the translation callbacks all share the notice and isTranslationShow fields.
 */
package com.syvitia.android.fenbevo.ui.moment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvitia.util.NetworkUtils;
import com.syvitia.android.fenbevo.ui.BaseFragment;
import app.account.binding.BasePresenter;
import lifecycle.LifecycleListener;
import com.syvitia.android.fenbevo.ui.chat.actions.ChatTranslator;
import com.syvitia.android.fenbevo.ui.chat.model.TranslateBean;
import com.syvitia.android.fenbevo.ui.moment.comment.EmptyMomentCallback;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter;
import com.syvitia.android.fenbevo.ui.widget.AvatarImageView;
import com.syvitia.android.fenbevo.ui.widget.OfficeTextView;
import com.syvitia.android.fenbevo.utils.DateTimeFormatUtil;
import app.ui.util.EmojiUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.UnionNotice;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.download.MomentHelper;

import java.util.Date;

public class MomentNoticeFragment extends BaseFragment implements View.OnClickListener {
    ScrollView contentScrollView;
    View bottomLayout;
    TextView noticeContentText;
    public TextView translateOperatorText;
    TextView translateContentText;
    ProgressBar loadingBar;

    private AvatarImageView avatarImage;
    private OfficeTextView usernameText;
    private TextView timeText;

    String unionId;
    View emptyView;

    /**
     * Latest known notice. It is set from the union service cache in onCreateView and replaced
     * only by a non-null result in onNoticeLoaded.
     */
    UnionNotice notice;
    private AccountInfo accountInfo;

    /**
     * True while noticeContentText holds translated text instead of the title. onClick uses it to
     * decide whether to revert or to translate.
     */
    boolean isTranslationShow = false;
    AnimationDrawable translateAnimation;     //翻译动画

    @Override
    protected final LifecycleListener createPresenter() {
        BasePresenter presenter = new MomentPresenter(new EmptyMomentCallback() {
            @Override
            public final void onNoticeLoaded(boolean succ, UnionNotice unionNotice) {
                // The result can arrive after the fragment has detached, so it is ignored then
                // rather than touching views of a dead screen.
                if (getSafeActivity() == null) {
                    return;
                }
                loadingBar.setVisibility(View.GONE);
                // A failed or empty load keeps the cached notice, so the header is refreshed only
                // when there is something new.
                if (unionNotice != null) {
                    notice = unionNotice;
                    refreshUserInfo();
                }
                // The text is re-rendered only when the load succeeded and the shown text differs
                // from the title. If a cached untranslated title is already on screen, nothing
                // changes. If a translation is showing, it differs from the title and is redrawn
                // from the stored translation, or from the title if none is stored.
                if (succ && unionNotice != null && !noticeContentText.getText().toString().equals(unionNotice.getTTitle())) {
                    translateOperatorText.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(notice.getTranslation())) {
                        translateOperatorText.setText(R.string.message_chat_btn_txtoriginal);
                        String content = ChatTranslator.getTranslationContent(notice.getTranslation());
                        noticeContentText.setText(EmojiUtils.parseEmoji(getSafeActivity(), content));
                        isTranslationShow = true;
                    } else {
                        translateOperatorText.setText(R.string.message_chat_btn_translate);
                        noticeContentText.setText(EmojiUtils.parseEmoji(getSafeActivity(), notice.getTTitle()));
                        isTranslationShow = false;
                    }
                }
                // The choice rests on what ends up displayed, so a successful load whose title and
                // translation are both empty still shows the empty view.
                if (noticeContentText.length() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    contentScrollView.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    contentScrollView.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        presenter.foreground = false;
        return presenter;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over the arguments, and both use the key written in
        // onSaveInstanceState. With neither, unionId stays null and no cached notice is looked up.
        if (savedInstanceState != null) {
            unionId = savedInstanceState.getString("extrs_unionid");
        } else if (getArguments() != null) {
            unionId = getArguments().getString("extrs_unionid");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout params are not applied.
        View view = LayoutInflater.from(getSafeActivity())
                .inflate(R.layout.fragment_moment_notice, null);
        contentScrollView = (ScrollView)view.findViewById(R.id.content_scrollview);
        bottomLayout = view.findViewById(R.id.bottom_layout);
        noticeContentText = (TextView) view.findViewById(R.id.notice_content_txt);
        translateOperatorText = (TextView) view.findViewById(R.id.translate_operator_txt);
        translateContentText = (TextView) view.findViewById(R.id.tv_content_translate);
        loadingBar = (ProgressBar) view.findViewById(R.id.notice_loading);
        avatarImage = (AvatarImageView) view.findViewById(R.id.iv_avatar);
        usernameText = (OfficeTextView) view.findViewById(R.id.tv_username);
        timeText = (TextView) view.findViewById(R.id.tv_time);
        emptyView = view.findViewById(R.id.empty_view);

        translateOperatorText.setOnClickListener(this);

        getPresenter();
        // The account is read once here, and refreshUserInfo later uses it to build the creator's
        // user info.
        accountInfo = MomentPresenter.getAccountInfo();
        getPresenter();
        String unionId2 = this.unionId;
        // An empty id skips the lookup. A non-numeric id would make Long.parseLong throw
        // NumberFormatException.
        notice = TextUtils.isEmpty(unionId2) ? null : ImCore.getInstance().getUnionService().getUnionNotice(Long.parseLong(unionId2));
        // With nothing cached to show, the spinner stays up until onNoticeLoaded hides it.
        if (notice == null || TextUtils.isEmpty(notice.getTTitle())) {
            loadingBar.setVisibility(View.VISIBLE);
        } else {
            translateOperatorText.setVisibility(View.VISIBLE);
            // A stored translation is preferred, so the screen opens translated and the button
            // offers the original.
            if (TextUtils.isEmpty(notice.getTranslation())) {
                noticeContentText.setText(EmojiUtils.parseEmoji(getSafeActivity(), notice.getTTitle()));
            } else {
                translateOperatorText.setText(R.string.message_chat_btn_txtoriginal);
                String content = ChatTranslator.getTranslationContent(notice.getTranslation());
                noticeContentText.setText(EmojiUtils.parseEmoji(getSafeActivity(), content));
                isTranslationShow = true;
            }
        }
        // Fills the header from the cached notice, or with the default avatar when there is none.
        refreshUserInfo();

        ((MomentPresenter)getPresenter()).loadUnionNotice(unionId);
        return view;
    }

    /**
     * Builds the creator's user info from the account, the union id and the notice creator, then
     * fills the time, avatar and name. The notice time is in seconds, and the long literal makes
     * the product long: 1,700,000,000 s becomes 1,700,000,000,000 ms without int overflow.
     */
    final void refreshUserInfo() {
        UserInfo userInfo = null;
        if (notice != null) {
            userInfo = MomentHelper.createUserInfo(accountInfo, unionId, notice.getPcCreator(), "");
            String timeStr = DateTimeFormatUtil.formatRelativeDate(new Date(notice.getITime() * 1000L), getSafeActivity());
            timeText.setText(timeStr);
        }
        // Without user info only the default avatar is set, and any name and time already shown
        // are left as they are.
        if (userInfo != null) {
            avatarImage.showRoundAvatar(userInfo.getUserName(), userInfo.getSex(), userInfo.getPcSmallHeadImgUrl());
            usernameText.setText(userInfo.getNickName());
        } else {
            avatarImage.setImageResource(R.drawable.ic_contact_default_male);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that onCreate reads back after recreation.
        outState.putString("extrs_unionid", unionId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.translate_operator_txt:
                // Reverting needs no network request: the title is put back and the flag cleared.
                if (isTranslationShow) {
                    translateOperatorText.setText(R.string.message_chat_btn_translate);
                    if (notice != null) {
                        noticeContentText.setText(EmojiUtils.parseEmoji(getSafeActivity(), notice.getTTitle()));
                    }
                    isTranslationShow = false;
                } else {
                    if (notice != null) {
                        // The button is hidden while the request runs so it cannot be tapped
                        // again. Both onTranslated and onTranslateError make it visible again.
                        translateOperatorText.setVisibility(View.INVISIBLE);
                        ChatTranslator.translate(1, ChatTranslator.fromNotice(notice), new ChatTranslator.TranslateCallback() {
                            @Override
                            public final void onTranslated(int list, TranslateBean translateBean) {
                                // Translation can finish after the fragment detaches. Unlike
                                // onTranslateStart, the result handlers check for that first.
                                if (getSafeActivity() == null) {
                                    return;
                                }
                                String bean = ChatTranslator.getTranslationContent(translateBean.translation);
                                if (translateAnimation != null) {
                                    translateAnimation.stop();
                                    // Rewinding to frame 0 leaves the animation ready to start
                                    // from the beginning on the next translation.
                                    translateAnimation.selectDrawable(0);
                                }
                                translateContentText.setVisibility(View.GONE);
                                translateOperatorText.setVisibility(View.VISIBLE);
                                // An empty translation changes nothing else, so isTranslationShow
                                // stays false and the button keeps its translate label.
                                if (!TextUtils.isEmpty(bean)) {
                                    isTranslationShow = true;
                                    noticeContentText.setText(EmojiUtils.parseEmoji(getSafeActivity(), bean));
                                    translateOperatorText.setText(R.string.message_chat_btn_txtoriginal);
                                }
                            }

                            @Override
                            public final void onTranslateStart(int mTranslationId, String expKey) {
                                // Records the request key as in progress in the translator's
                                // shared cache.
                                ChatTranslator.translationCache.put(expKey, true);
                                translateContentText.setVisibility(View.VISIBLE);
                                if (translateAnimation == null) {
                                    // Index 2 of getCompoundDrawables is the right-hand drawable.
                                    // It is fetched and sized once and reused on later
                                    // translations.
                                    translateAnimation = (AnimationDrawable) translateContentText.getCompoundDrawables()[2];
                                    // Bounds must be set for the drawable to draw at its intrinsic
                                    // size.
                                    translateAnimation.setBounds(0, 0, translateAnimation.getIntrinsicWidth(), translateAnimation.getIntrinsicHeight());
                                }
                                translateAnimation.start();
                            }

                            @Override
                            public final void onTranslateError(int id, String text, String error) {
                                if (getSafeActivity() == null) {
                                    return;
                                }
                                if (translateAnimation != null) {
                                    translateAnimation.stop();
                                    translateAnimation.selectDrawable(0);
                                }
                                translateContentText.setVisibility(View.GONE);
                                translateOperatorText.setVisibility(View.VISIBLE);
                                // Resets the label so the user can retry.
                                translateOperatorText.setText(R.string.message_chat_btn_translate);
                                // An offline device gets the network message, and any other
                                // failure gets the generic translation-failed message.
                                if (!NetworkUtils.isNetworkAvailable(getSafeActivity())) {
                                    ToastUtil.showShortRes(R.string.network_tips_error);
                                } else {
                                    ToastUtil.showShortRes(R.string.message_chat_msg_transfai);
                                }
                            }
                        });
                    }
                }
                break;
        }
    }
}
