/*
 * Shows one union notice: the author header, the body text with a switch between the original and
 * a translation, and a row of reader avatars. onCreate takes the union id from saved state or the
 * launch intent, binds the views, and calls loadNotice. loadNotice shows any cached notice at
 * once, then asks MomentPresenter for a fresh notice and for the read lists. Results come back
 * through the listener built in createPresenter, which rewrites the shared fields notice,
 * readedItems, unreadItems and isTranslationShow. The reader row opens NoticeReadDialog, the
 * title-bar button opens the editor, and leaving the screen returns RESULT_OK.
 */
package com.syvitia.android.fenbevo.ui.union;

import app.union.member.NoticeReadDialog;
import app.analytics2.IGGAgent;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.translate.TranslateHelper;
import com.syvitia.android.fenbevo.ui.chat.model.TranslateBean;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.moment.presenter.EmptyMomentListener;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.fenbevo.utils.TimeUtils;
import com.syvitia.android.im.core.model.NoticeReadItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.util.ActivityStack;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.UnionNotice;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.module.union.UnionModule;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.ScreenUtil;
import com.syvitia.widget.dialog.ListAdapter2;

import java.util.List;

/**
 * Must be started through start() or with an "extrs_unionid" extra that parses as a long, because
 * several steps call Long.parseLong on it and would throw on null or non-numeric text.
 */
public class UnionNoticeActivity extends BaseActivity implements View.OnClickListener {

    ScrollView contentScroll;
    View bottomLayout;
    TextView noticeContentText;
    public TextView translateOperatorText;
    TextView translateContentText;
    ProgressBar loadingProgress;
    private AvatarImageView avatarImage;
    private OfficeTextView usernameText;
    private TextView timeText;
    View emptyView;
    LinearLayout readedLayout;
    LinearLayout userInfoLayout;
    TextView readedCountText;

    /**
     * Taken once from translateContentText's drawables in onStart and reused, so later
     * translations restart the same animation.
     */
    AnimationDrawable translateAnimation;

    private String unionId;
    private AccountInfo accountInfo;
    /**
     * Set by loadNotice from the cache and replaced by onNoticeLoaded when a non-null notice
     * arrives; may stay null, which every reader of it checks.
     */
    UnionNotice notice;
    List<NoticeReadItem> readedItems;
    List<NoticeReadItem> unreadItems;

    /**
     * Stores the id as a decimal string, which is the form every later parse expects; requestCode
     * comes back to the caller through finishWithResult.
     */
    public static void start(Activity activity,int requestCode,long unionId) {
        Intent intent = new Intent(activity, UnionNoticeActivity.class);
        intent.putExtra("extrs_unionid", String.valueOf(unionId));
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected final ActivityPresenter createPresenter() {
        // Every callback here runs against the views bound in onCreate, so the presenter must not
        // deliver results before setContentView and findViewById have run.
        PresenterDelegate presenter = new MomentPresenter(new EmptyMomentListener() {
            @Override
            public final void onNoticeLoaded(boolean isCreator, UnionNotice notice) {
                // A null notice clears the body text, so the emptiness check below switches the
                // screen to the empty view.
                loadingProgress.setVisibility(View.GONE);
                if (notice != null) {
                    UnionNoticeActivity.this.notice = notice;
                    bindNoticeHeader();
                } else {
                    noticeContentText.setText("");
                }
                // Translation handling runs only for a creator and only when the shown text
                // differs from the title; this keeps a body already equal to the title from being
                // reset.
                if (isCreator && notice != null && !noticeContentText.getText().toString().equals(notice.getTTitle())) {
                    translateOperatorText.setVisibility(View.VISIBLE);
                    // The outer field read here is the non-null notice just stored above, because
                    // this branch requires notice != null.
                    if (!TextUtils.isEmpty(UnionNoticeActivity.this.notice.getTranslation())) {
                        translateOperatorText.setText(R.string.message_chat_btn_txtoriginal);
                        String translation = TranslateHelper.decodeContent(UnionNoticeActivity.this.notice.getTranslation());
                        noticeContentText.setText(translation);
                        formatNoticeText();
                        isTranslationShow = true;
                    } else {
                        translateOperatorText.setText(R.string.message_chat_btn_translate);
                        noticeContentText.setText(UnionNoticeActivity.this.notice.getTTitle());
                        formatNoticeText();
                        isTranslationShow = false;
                    }
                }

                // Decided from the final body text after every branch above, so an empty title
                // with no translation also shows the empty view.
                if (noticeContentText.length() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    contentScroll.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    contentScroll.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public final void onNoticeRead(List<NoticeReadItem> readedItems, List<NoticeReadItem> unreadItems) {
                // The stored lists are read later by the reader dialog in onClick, even when the
                // early return below skips the avatar row.
                super.onNoticeRead(readedItems, unreadItems);

                UnionNoticeActivity.this.readedItems = readedItems;
                UnionNoticeActivity.this.unreadItems = unreadItems;

                // Dismisses the waiting dialog that loadNotice shows before a read-flag request
                // made with true.
                showWaitingDialog(false);

                // With no readers the method returns early and leaves the reader row as it already
                // is.
                if (UnionNoticeActivity.this.readedItems == null || UnionNoticeActivity.this.readedItems.size() == 0) {
                    return;
                }

                readedCountText.setText(String.valueOf(UnionNoticeActivity.this.readedItems.size()));
                readedLayout.setVisibility(View.VISIBLE);

                int distance = ScreenUtil.dpToPx(22);
                // Five equal squares plus four 22dp gaps fill the width left after 20dp on each
                // side; e.g. if 22dp is 66px and 20dp is 60px on a 1080px screen, size is (1080 -
                // 120 - 264) / 5 = 139.
                int size = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(20)*2 - distance*4) / 5;

                // Clears avatars from an earlier callback so repeated loads do not stack rows.
                userInfoLayout.removeAllViews();

                // show at most five avatars of readers
                for (int i = 0; i < 5 && i < UnionNoticeActivity.this.readedItems.size(); i++) {
                    AvatarImageView imageView = new AvatarImageView(UnionNoticeActivity.this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size,size);
                    // The fifth avatar gets no end margin, so the four gaps in the size formula
                    // match the four margins actually added.
                    if (i != 4) {
                        com.android.igg.rtl.RtlHelper.setRightMargin(params, distance);
                    }
                    userInfoLayout.addView(imageView, params);

                    NoticeReadItem item = UnionNoticeActivity.this.readedItems.get(i);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.displayAvatar(item.pcUserName, 3, item.pcSmallHeadImgUrl);
                }
            }

            @Override
            public final void onPageDone(int errorCode) {
                super.onPageDone(errorCode);
                // The error text is looked up from the numeric code, and the waiting dialog is
                // closed on error as well as on success.
                ToastUtil.showText(ErrorMessages.getErrorMessage(errorCode));
                showWaitingDialog(false);
            }

            @Override
            public final void onPageCancel(int errorCode) {
                showWaitingDialog(false);
                ToastUtil.showText(ErrorMessages.getErrorMessage(errorCode));
            }

            @Override
            public final void onLoadMoreEnd() {
                showWaitingDialog(false);
                // Reached after a reminder request; shows a success toast and closes the waiting
                // dialog opened in the dialog callback.
                ToastUtil.showText(getString(R.string.group_profile_gnotice_txt_noticesuccess));
            }
        });
        presenter.mUnbindJniOnPause = false;
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_moment_notice);

        setTitle(R.string.group_profile_title_gnotice);

        setBackClickListener(this);
        // Called for its side effect only; the returned presenter is discarded here.
        getPresenter();
        accountInfo = MomentPresenter.getAccount();

        // After recreation the id comes from the bundle written in onSaveInstanceState, and the
        // analytics branch is skipped so a restore is not counted again.
        if (savedInstanceState != null) {
            unionId = savedInstanceState.getString("extrs_unionid");
        } else {
            if (getIntent().getBooleanExtra("extrs_from_notify", false)) {
                // analytics: opened from a notification
                IGGAgent.getInstance().onEvent("05050203");
            }
            unionId = getIntent().getStringExtra("extrs_unionid");
        }

        // When this check is true for the union and current user, the title bar gets a right
        // button that opens the editor (handled in onClick).
        if (MomentPresenter.clearNoticeRead(Long.parseLong(unionId), accountInfo.getUserName())) {
            setTitleRightImage(R.drawable.skin_ic_titlebar_publishing);
            setTitleRightImageBtnClickListener(this);
        }

        contentScroll = (ScrollView)findViewById(R.id.content_scrollview);
        bottomLayout = findViewById(R.id.bottom_layout);
        noticeContentText = (TextView)findViewById(R.id.notice_content_txt);
        translateOperatorText = (TextView)findViewById(R.id.translate_operator_txt);
        translateContentText = (TextView)findViewById(R.id.tv_content_translate);
        loadingProgress = (ProgressBar)findViewById(R.id.notice_loading);
        avatarImage = (AvatarImageView)findViewById(R.id.iv_avatar);
        usernameText = (OfficeTextView)findViewById(R.id.tv_username);
        timeText = (TextView)findViewById(R.id.tv_time);
        emptyView = findViewById(R.id.empty_view);
        readedLayout = (LinearLayout)findViewById(R.id.ll_readed);
        userInfoLayout = (LinearLayout)findViewById(R.id.ll_userinfo);
        readedCountText = (TextView)findViewById(R.id.tv_readed_count);

        readedLayout.setOnClickListener(this);
        translateOperatorText.setOnClickListener(this);
        // Long press offers one list item that copies the currently shown text, so it copies the
        // translation when that is displayed.
        noticeContentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View v) {
                String[] strings = new String[] { getString(R.string.messages_longpress_txt_label1) };
                ListAdapter2 adapter = new ListAdapter2(UnionNoticeActivity.this, strings);
                DialogUtils.createListDialog(UnionNoticeActivity.this, null, adapter, new AdapterView.OnItemClickListener() {
                    @Override
                    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ClipboardUtils.copyToClipboard(UnionNoticeActivity.this, noticeContentText.getText().toString());
                        ToastUtil.showMessageRes(R.string.common_toast_copy);
                    }
                }).show();
                // Returning false leaves the event unconsumed, so the view's own long-click
                // handling can still run.
                return false;
            }
        });

        // Runs last, because it writes to the views looked up above.
        loadNotice();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the analytics event runs here; the union id and shown notice are not updated from
        // the new intent.
        if (intent.getBooleanExtra("extrs_from_notify", false)) {
            // analytics: opened from a notification
            IGGAgent.getInstance().onEvent("05050203");
        }
    }

    /**
     * Also reached from onActivityResult after an edit, so it re-reads the account and notice each
     * time instead of relying on earlier values.
     */
    private void loadNotice() {
        MomentPresenter presenter = (MomentPresenter) getPresenter();
        accountInfo = MomentPresenter.getAccount();
        notice = MomentPresenter.getUnionNotice(unionId);
        // With no cached title the spinner stays up until onNoticeLoaded hides it; otherwise the
        // cached text appears at once and the network result may replace it later.
        if (notice == null || TextUtils.isEmpty(notice.getTTitle())) {
            loadingProgress.setVisibility(View.VISIBLE);
        } else {
            translateOperatorText.setVisibility(View.VISIBLE);
            // A stored translation is shown by default and marks isTranslationShow, so the toggle
            // label reads as a return to the original.
            if (!TextUtils.isEmpty(notice.getTranslation())) {
                translateOperatorText.setText(R.string.message_chat_btn_txtoriginal);
                String translation = TranslateHelper.decodeContent(notice.getTranslation());
                noticeContentText.setText(translation);
                formatNoticeText();
                isTranslationShow = true;
            } else {
                noticeContentText.setText(notice.getTTitle());
                formatNoticeText();
            }
        }
        bindNoticeHeader();
        // The fresh notice and the read lists are requested after the cached content is bound, and
        // their answers arrive through the listener from createPresenter.
        presenter.loadUnionNotice(unionId);
        // Under the same check used for the title-bar button, the read-flag request is made with
        // true behind a waiting dialog; otherwise it is made with false and no dialog.
        if (!MomentPresenter.clearNoticeRead(Long.parseLong(unionId), accountInfo.getUserName())) {
            presenter.loadGroupNoticeReadFlag(ValueUtils.parseLong(unionId), false);
        } else {
            showWaitingDialog(true);
            presenter.loadGroupNoticeReadFlag(ValueUtils.parseLong(unionId), true);
        }
    }

    /**
     * Re-applied after every setText on the body, since setting new text discards the link
     * formatting added here.
     */
    final void formatNoticeText() {
        ChatTextUtils.applyMessageLinks(this, noticeContentText, null, true, ScreenUtil.dpToPx(22), true);
    }

    /**
     * Header fields are set only when a notice exists; without one the time text is left as is and
     * the avatar falls back to the default image.
     */
    final void bindNoticeHeader() {
        UserInfo info = null;
        if (notice != null) {
            info = MomentUtils.createUserInfo(accountInfo, unionId, notice.getPcCreator(), "");
            // getITime is in seconds and is scaled to milliseconds for formatting; e.g.
            // 1,700,000,000 becomes 1,700,000,000,000.
            String ss = TimeUtils.formatRelativeTime(notice.getITime().longValue() * 1000L, this);
            timeText.setText(ss);
        }

        if (info != null) {
            avatarImage.displayAvatar(info.getUserName(),info.getSex(),info.getPcSmallHeadImgUrl());
            long gId = ValueUtils.parseLong(unionId);
            // The name gets the owner-tips label when both checks pass, the mod-tips label when
            // only the first passes, and no label otherwise, in the form "[label]nickname".
            if (MomentPresenter.clearNoticeRead(gId, accountInfo.getUserName())) {
                if (MomentPresenter.markNoticeRead(gId, accountInfo.getUserName())) {
                    usernameText.setText("[" + getString(R.string.groupprofile_member_txt_ownertips) + "]" + info.getNickName());
                } else {
                    usernameText.setText("[" + getString(R.string.groupprofile_member_txt_modtips) + "]" + info.getNickName());
                }
            } else {
                usernameText.setText(info.getNickName());
            }
        } else {
            avatarImage.setImageResource(R.drawable.ic_contact_default_male);
        }
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Starts MainActivity first when it is not in the stack, so leaving this screen does not
        // leave the app with no screen open.
        if (!ActivityStack.getInstance().hasActivityOf(MainActivity.class)) {
            MainActivity.startMain(this);
        }
        // The result is set before super.onBackPressed so the caller of start() receives
        // RESULT_OK.
        finishWithResult();
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key as the launch intent, so onCreate reads either source the same way.
        outState.putString("extrs_unionid", unionId);
    }

    @Override
    public void onClick(View v) {
        // The title-bar buttons are handled before the switch; their ids match no case below, so
        // the switch then falls to default.
        if (R.id.rl_title_bar_back == v.getId()) {
            finishWithResult();
        } else if (R.id.title_bar_right_btn == v.getId()) {
            // 4 is the request code that onActivityResult checks to reload after a successful
            // edit.
            UnionNoticeEditActivity.start(this, Long.parseLong(unionId), 4);
        }

        switch (v.getId()) {
            case R.id.ll_readed: {
                // The dialog is built once and reused; its callback reads unionId when the send is
                // confirmed, not when the dialog is built.
                if (readStatusDialog == null) {
                    readStatusDialog = new NoticeReadDialog(this);
                    readStatusDialog.setCallback(new NoticeReadDialog.NoticeReadCallback() {
                        @Override
                        public final void onSendConfirmed() {
                            showWaitingDialog(true);
                            MomentPresenter presenter = (MomentPresenter) getPresenter();
                            long groupId = ValueUtils.parseLong(unionId);
                            presenter.notifyUnreadMembers(groupId);
                        }
                    });
                }
                // reset the reminder button and fill both member lists
                readStatusDialog.sendButton.setBackgroundResource(R.drawable.btn_notice_txt);
                // The lists are rebound on every open, so the dialog shows the latest values from
                // onNoticeRead, which may be null.
                readStatusDialog.bindReadItems(readedItems, unreadItems);
                readStatusDialog.sendButton.setTextColor(readStatusDialog.getContext().getResources().getColor(R.color.color_notice_txt_btn));
                readStatusDialog.show();
                break;
            }
            case R.id.translate_operator_txt:
                // Switching back uses the stored title and sets no network request; switching to a
                // translation needs a notice and goes through TranslateHelper.
                if (isTranslationShow) {
                    translateOperatorText.setText(R.string.message_chat_btn_translate);
                    if (notice != null) {
                        noticeContentText.setText(notice.getTTitle());
                        formatNoticeText();
                    }
                    isTranslationShow = false;
                } else if (notice != null) {
                    // The toggle is hidden while a request runs, so it cannot be tapped twice;
                    // onFail and onSuccess both show it again.
                    translateOperatorText.setVisibility(View.INVISIBLE);
                    TranslateHelper.getInstance2().translate(1, TranslateHelper.fromNotice(notice), new TranslateHelper.TranslateListener() {

                        @Override
                        public final void onFail(int existCode, TranslateBean translateBean, String message) {
                            if (translateAnimation != null) {
                                translateAnimation.stop();
                                // Stops the animation and resets it to its first frame, so the
                                // next onStart begins from the same image.
                                translateAnimation.selectDrawable(0);
                            }
                            translateContentText.setVisibility(View.GONE);
                            translateOperatorText.setVisibility(View.VISIBLE);
                            translateOperatorText.setText(R.string.message_chat_btn_translate);
                            // The toast text depends on whether the device currently has a network
                            // connection.
                            if (!DeviceUtil.isNetworkConnected(UnionNoticeActivity.this)) {
                                ToastUtil.showMessageRes(R.string.network_tips_error);
                            } else {
                                ToastUtil.showMessageRes(R.string.message_chat_msg_transfai);
                            }
                        }

                        @Override
                        public final void onSuccess(int existCode, TranslateBean translateBean) {
                            String translation = TranslateHelper.decodeContent(translateBean.translation);
                            if (translateAnimation != null) {
                                translateAnimation.stop();
                                translateAnimation.selectDrawable(0);
                            }

                            translateContentText.setVisibility(View.GONE);
                            translateOperatorText.setVisibility(View.VISIBLE);
                            // An empty translation leaves the body and the flag unchanged, so the
                            // toggle keeps its translate label.
                            if (!TextUtils.isEmpty(translation)) {
                                isTranslationShow = true;
                                noticeContentText.setText(translation);
                                formatNoticeText();
                                translateOperatorText.setText(R.string.message_chat_btn_txtoriginal);
                            }
                        }

                        @Override
                        public final void onStart(int existCode, TranslateBean translateBean) {
                            // The translateId entry is written into the shared cache before the
                            // animation starts.
                            TranslateHelper.resultCache.put(translateBean.translateId, true);
                            translateContentText.setVisibility(View.VISIBLE);
                            if (translateAnimation == null) {
                                translateAnimation = (AnimationDrawable) com.android.igg.rtl.RtlHelper.getRelativeDrawables(translateContentText)[2];
                            }
                            translateAnimation.start();
                        }
                    }, getModel());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Created lazily on the first tap of the reader row.
     */
    private NoticeReadDialog readStatusDialog;
    /**
     * True while the body shows translated text; decides which way the toggle goes and which label
     * it shows.
     */
    boolean isTranslationShow = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with request code 4 from the editor reloads the notice; other results
        // are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4: {
                    loadNotice();
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Static accessors let other code read or set this instance's fields by passing the activity
     * in.
     */
    public static View getBottomLayout(UnionNoticeActivity o) {
        return o.bottomLayout;
    }

    public static View getEmptyView(UnionNoticeActivity o) {
        return o.emptyView;
    }

    public static String getUnionId(UnionNoticeActivity o) {
        return o.unionId;
    }

    /**
     * Replaces the list the reader dialog will show on its next open; it does not refresh a dialog
     * already showing.
     */
    public static void setUnreadItems(UnionNoticeActivity o, List<NoticeReadItem> value) {
        o.unreadItems = value;
    }

    public static void setReadItems(UnionNoticeActivity o, List<NoticeReadItem> value) {
        o.readedItems = value;
    }

    /**
     * Changes only the flag; the body text and toggle label are not updated to match.
     */
    public static void setTranslationShow(UnionNoticeActivity o, boolean value) {
        o.isTranslationShow = value;
    }
}
