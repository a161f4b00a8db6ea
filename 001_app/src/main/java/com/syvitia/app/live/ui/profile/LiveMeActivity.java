/*
 * Shows the signed-in user's own live profile screen: cover, avatar, follow counts, wealth level,
 * room id, balance, profit and the top six contributors. The presenter made in createPresenter is
 * cast to FundPresenter to request data, and it answers through the FundListener callbacks, each
 * of which fills its views and sets one of four loaded flags. checkAllLoaded ends the
 * pull-to-refresh spinner only once all four flags are true. A pull resets three of the flags and
 * calls refresh, while the account flag is set by loadFundAccount's answer and never cleared.
 * Scrolling fades the title bar in, and onClick routes taps to other screens.
 */
package com.syvitia.app.live.ui.profile;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.AppConfig;
import com.syvitia.app.framework.lm.SdkManager;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.ImageViewUtil;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.app.live.LiveServiceHolder;
import com.syvitia.app.live.broadcast.LiveImageHelper;
import com.syvitia.app.live.login.LiveErrorHelper;
import com.syvitia.app.live.ui.profile.balance.LiveBalanceActivity;
import com.syvitia.app.live.ui.profile.contract.FundPresenter;
import com.syvitia.app.live.ui.profile.presenter.ProfilePresenter;
import com.syvitia.app.live.ui.profile.profit.LiveProfitActivity;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.livecore.model.FundAccountModel;
import com.syvitia.livecore.model.NewContributionTop;
import com.syvitia.livecore.model.UserModel;
import com.syvitia.livecore.util.LiveStringUtils;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandlerHook;

import java.util.List;

/**
 * 我的直播间
 */
public class LiveMeActivity extends BaseActivity implements NestedScrollView.OnScrollChangeListener, View.OnClickListener, FundPresenter.FundListener {

    private ImageView       coverView;
    private AvatarImageView liverAvatarView;
    private ImageView       liveLevelView;
    private ImageView       wealthLevelView;
    private TextView        liveNameView;
    private TextView        followCountView;
    private TextView        fansCountView;

    private TextView            hostLevelPercentView;
    private TextView            wealthPercentView;
    private TextView            balanceView;
    private TextView            profitView;
    private TextView            roomIdView;
    private RelativeLayout      titleLayout;
    private TextView            commentCountView;
    private View                statusBarView;
    private PtrListManager      pullRefreshHelper;
    private PtrClassicFrameLayout ptrLayout;

    private LinearLayout fansContentLayout;
    private TextView fansEmptyView;
    private LinearLayout liverLevelLayout;
    private LinearLayout roomIdLayout;
    private ImageView profitNewView;
    private ForegroundColorSpan withdrawalsTextSpan;

    private UserModel userModel;


    /**
     * Shown in the fans count view and passed to the followers list. The follow count view and
     * following list use iFollowedCount instead.
     */
    private long iFollowingCount;
    private long iFollowedCount;
    /**
     * Once set it stays true: pull-to-refresh resets only the other three flags, so later
     * refreshes complete when those three callbacks arrive.
     */
    private boolean accountLoaded;
    boolean userInfoLoaded;
    boolean contributionLoaded;
    boolean followInfoLoaded;
    private FundAccountModel fundAccountModel;

    /**
     * Every getPresenter() call in this class is cast to FundPresenter, so the presenter returned
     * here must implement that interface.
     */
    @Override
    protected ActivityPresenter createPresenter() {
        return new ProfilePresenter(this);
    }

    /**
     * Launches the screen with no extras; everything shown is loaded by the presenter.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, LiveMeActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_me);

        // Built once and reused by onUserLoaded to color part of the wealth experience text.
        int spentForegroundColor = getResources().getColor(R.color.color_live_withdrawals_text);
        withdrawalsTextSpan = new ForegroundColorSpan(spentForegroundColor);

        statusBarView = findViewById(R.id.view_status);
        statusBarView.setBackgroundResource(R.color.base_action_bar);
        // Starts fully transparent; onScrollChange raises it together with the title bar as the
        // page scrolls.
        ViewUtil.setAlpha(statusBarView, 0);
        ptrLayout = findViewById(R.id.pull_fl);
        titleLayout = findViewById(R.id.rl_title);
        commentCountView = findViewById(R.id.tv_comment_cnt);
        coverView = findViewById(R.id.iv_cover);
        liverAvatarView = findViewById(R.id.liver_avatar);
        liveNameView = findViewById(R.id.tv_live_name);
        followCountView = findViewById(R.id.tv_follow_count);
        fansCountView = findViewById(R.id.tv_fans_count);

        liveLevelView = findViewById(R.id.iv_live_level);
        wealthLevelView = findViewById(R.id.iv_wealth_level);
        hostLevelPercentView = findViewById(R.id.tv_hostlevel_percentage);
        wealthPercentView = findViewById(R.id.tv_wealth_percentage);
        balanceView = findViewById(R.id.tv_balance);
        profitView = findViewById(R.id.tv_profit);
        roomIdView = findViewById(R.id.tv_roomid);
        roomIdLayout = findViewById(R.id.ll_roomid);
        fansContentLayout = findViewById(R.id.fl_fans_content);
        fansEmptyView = findViewById(R.id.tv_fans_empty);
        liverLevelLayout = findViewById(R.id.ll_liver_level);
        profitNewView = findViewById(R.id.iv_profit_new);


        pullRefreshHelper = new PtrListManager(ptrLayout);
        pullRefreshHelper.setup(
                new PtrDefaultHandler() {
                    @Override
                    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                        // Clearing these flags makes checkAllLoaded wait for fresh answers to this
                        // refresh before ending the spinner.
                        contributionLoaded = false;
                        userInfoLoaded = false;
                        followInfoLoaded = false;
                        ((FundPresenter) getPresenter()).refresh();
                    }
                },
                null,
                0
        );
        // Pushes the pull header text down by the title bar plus status bar height so it is not
        // hidden under the overlaid title bar.
        ViewCompat.setPaddingRelative(((TextView) ptrLayout.findViewById(R.id.tv_ptr_header_title)), 0,
                getResources().getDimensionPixelOffset(R.dimen.title_height) +
                        getResources().getDimensionPixelOffset(R.dimen.statusbar_view_height), 0, 0);
        pullRefreshHelper.setHeaderTitleWhite(Color.WHITE);

        // Start refreshing right away
        ptrLayout.autoRefresh();

        // Tints the cover image so the white text and icons drawn over it stay readable.
        coverView.setColorFilter(0x660E082C);

        // 初始化监听器
        setBackFinish();
        // Each listed id is handled in onClick; an id not matched there does nothing.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_msg).setOnClickListener(this);
        findViewById(R.id.iv_home).setOnClickListener(this);
        findViewById(R.id.ll_balance).setOnClickListener(this);
        findViewById(R.id.rl_profit).setOnClickListener(this);
        findViewById(R.id.ll_fans).setOnClickListener(this);
        findViewById(R.id.tv_recharge).setOnClickListener(this);
        findViewById(R.id.tv_withdrawals).setOnClickListener(this);
        findViewById(R.id.ll_follow).setOnClickListener(this);
        findViewById(R.id.ll_followers).setOnClickListener(this);
        findViewById(R.id.tv_copy).setOnClickListener(this);
        findViewById(R.id.iv_live_level_help).setOnClickListener(this);

        ((NestedScrollView) findViewById(R.id.scroll_view)).setOnScrollChangeListener(this);

        // 初始化数据
        ((FundPresenter) getPresenter()).loadFundAccount();
    }

    /**
     * Drives the badge on the message icon: zero hides it, 42 shows "42", and 150 is capped to
     * "99+".
     */
    private void setCommentCount(long commentCnt) {
        if (commentCnt == 0) {
            commentCountView.setVisibility(View.GONE);
            return;
        }

        String commentStr = (commentCnt > 99) ? "99+" : String.valueOf(commentCnt);
        commentCountView.setVisibility(View.VISIBLE);
        commentCountView.setText(commentStr);
    }

    /**
     * Alpha grows with scroll distance relative to the title bar height: with a 200 px title,
     * scrolling 100 px gives 0.5, and past 200 px the ratio exceeds 1.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        float ff = (float) scrollY / titleLayout.getHeight();
        ViewUtil.setAlpha(titleLayout, ff);
        ViewUtil.setAlpha(statusBarView, ff);
    }

    /**
     * The count passed here is used only for the message badge.
     */
    @Override
    public void onBalanceUpdated(long count) {
        setCommentCount(count);
    }

    @Override
    public void onRecordLoaded(String userName, String nickName, int onlineState) {
        liveNameView.setText(nickName);
    }

    /**
     * The identity is set before the avatar is loaded.
     */
    @Override
    public void onWithdrawResult(int iconType, String iconUrl, String defIconRes, long userId) {
        liverAvatarView.setIdentity(userId);
        liverAvatarView.setAutoAvatar(iconType, iconUrl, defIconRes);
    }

    /**
     * Stores the counts for the follow and follower list taps, marks follow info as loaded, then
     * picks a cover source.
     */
    @Override
    public void onTransferResult(long iFollowedCount, long iFollowingCount, String blurSrc) {
        this.iFollowedCount = iFollowedCount;
        this.iFollowingCount = iFollowingCount;
        followCountView.setText(String.valueOf(iFollowedCount));
        fansCountView.setText(String.valueOf(iFollowingCount));
        followInfoLoaded = true;

        String coverUrl = blurSrc;
        // With no blurred source the presenter's getCurrentAccountId() value is used as the image
        // address; if that is empty too, the cover keeps its current image.
        if (TextUtils.isEmpty(blurSrc)) {
            coverUrl = ((FundPresenter) getPresenter()).getCurrentAccountId();
        }
        if (!TextUtils.isEmpty(coverUrl)) {
            SimpleImageLoadingListener listener = null;
            // Fall back to the default cover only when a blurred source was given
            if (!TextUtils.isEmpty(blurSrc)) {
                // If the blurred load fails, the fallback address is shown unblurred instead. When
                // the fallback was already the first choice no listener is attached, so nothing is
                // retried.
                listener = new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        LiveImageHelper.displayImage(((FundPresenter) getPresenter()).getCurrentAccountId(), coverView,
                                ImageOptions.create(true, R.drawable.ic_default_cover));
                    }
                };
            }
            LiveImageHelper.displayBlurImage(coverUrl, coverView,
                    ImageOptions.create(true, R.drawable.ic_default_cover), listener);
        }

        // Called last, so the spinner ends only after the views above were filled.
        checkAllLoaded();
    }

    /**
     * Finishes the pull-to-refresh only when follow info, user info, contribution list and account
     * have each reported, whether by success or error callback.
     */
    private void checkAllLoaded() {
        if (followInfoLoaded && userInfoLoaded && contributionLoaded && accountLoaded) {
            ptrLayout.refreshComplete();
        }
    }

    /**
     * Runs every time the screen returns, including right after onCreate on first start, so a
     * refresh is requested here in addition to the auto refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The profit badge follows the presenter's hasMore() each time the screen is shown.
        if (((FundPresenter) getPresenter()).hasMore()) {
            profitNewView.setVisibility(View.VISIBLE);
        } else {
            profitNewView.setVisibility(View.GONE);
        }
        ((FundPresenter) getPresenter()).refresh();
        // Restores the message badge from the presenter's getLastUpdateTime() value without
        // waiting for a callback.
        setCommentCount(((FundPresenter) getPresenter()).getLastUpdateTime());
    }

    /**
     * Error answer for follow info: the error toast is shown and the flag is still set, so the
     * spinner can finish.
     */
    @Override
    public void onStatusChanged(int ret) {
        ErrorMessages.tryShowErrorToast(ret);
        followInfoLoaded = true;
        checkAllLoaded();
    }

    /**
     * Ends the spinner and shows a service error on the UI thread. It sets no loaded flag, so the
     * next pull starts from the reset state.
     */
    @Override
    public void onFundStart() {
        runOnUiThread(new PtrUIHandlerHook() {
            @Override
            public void run() {
                ptrLayout.refreshComplete();
                ToastUtil.showRes(R.string.common_txt_serviceerror);
            }
        });
    }

    @Override
    public void onUserLoaded(UserModel userModel) {
        userInfoLoaded = true;
        checkAllLoaded();
        if (userModel != null) {
            this.userModel = userModel;

            Drawable drawable = LiveImageHelper.resolveAnchorDrawable(this, userModel.rlv);
            ImageViewUtil.setImage(wealthLevelView, drawable);

            // A room id of 0 hides the room id row, which also hides the copy button inside it.
            if (userModel.studioid != 0) {
                roomIdLayout.setVisibility(View.VISIBLE);
                roomIdView.setText(getString(R.string.live_sence_txt_liveroomid,
                        String.valueOf(userModel.studioid)));
            } else {
                roomIdLayout.setVisibility(View.GONE);
            }

            // Both experience values are cast to long before RtlHelper formats them with the
            // withdrawals color span.
            wealthPercentView.setText(RtlHelper.applySpansToLongs((long) userModel.rexp, (long) userModel.reexp,
                    withdrawalsTextSpan, null));

            // The host level row is hidden whenever user info arrives.
            liverLevelLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Error answer for the contribution list; marking it loaded keeps one failed request from
     * holding the spinner open.
     */
    @Override
    public void onFundError(int errorCode, String msg) {
        LiveErrorHelper.showErrorToast(errorCode, msg);
        contributionLoaded = true;
        checkAllLoaded();
    }

    @Override
    public void onTopListLoaded(List<NewContributionTop> topModels) {
        contributionLoaded = true;
        checkAllLoaded();
        // A null or empty list shows the empty text and hides the avatar row and its arrow, which
        // also disables the fans tap in onClick.
        if (topModels == null || topModels.size() == 0) {
            fansEmptyView.setVisibility(View.VISIBLE);
            fansContentLayout.setVisibility(View.GONE);
            findViewById(R.id.tv_fans_arrow).setVisibility(View.GONE);
        } else {
            findViewById(R.id.tv_fans_arrow).setVisibility(View.VISIBLE);;
            fansEmptyView.setVisibility(View.GONE);
            fansContentLayout.setVisibility(View.VISIBLE);
            // Clearing first stops avatars from piling up when the list is delivered again by a
            // later refresh.
            fansContentLayout.removeAllViews();

            int overlapWidth = ScreenUtil.dpToPx(10.0f);
            int levelHeight = ScreenUtil.dpToPx(20.0f);
            int contentMargin = getResources().getDimensionPixelOffset(R.dimen.live_me_marg);
            // Six squares plus six 10 dp margins fill the screen width minus both side margins.
            // With a 1080 px screen, 30 px margins and 10 dp equal to 30 px: (1080 - 60 - 180) / 6
            // = 140 px per avatar.
            int cornerWidth = (ScreenUtil.getScreenWidth() - contentMargin * 2 - overlapWidth * 6) / 6;
            String serverPrefix = SharedPreferencesUtils.getLiveImgPrefix(this);
            // At most six entries are drawn, fewer if the list is shorter.
            for (int i = 0; i < 6 && topModels.size() > i; i++) {
                NewContributionTop topModel = topModels.get(i);

                AvatarImageView avatarImageView = new AvatarImageView(this);
                avatarImageView.setCornerPix(cornerWidth);

                // Indexes 3 to 5 are added as plain avatars; indexes 0 to 2 are wrapped with a
                // rank badge.
                if (i > 2) {
                    LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(cornerWidth, cornerWidth);
                    RtlHelper.setLeftMargin(avatarParams, overlapWidth);
                    avatarImageView.setLayoutParams(avatarParams);
                    fansContentLayout.addView(avatarImageView);
                } else {
                    RelativeLayout leveLayout = new RelativeLayout(this);
                    RelativeLayout.LayoutParams avatarParams = new RelativeLayout.LayoutParams(cornerWidth, cornerWidth);
                    RtlHelper.setLeftMargin(avatarParams, overlapWidth);
                    avatarImageView.setLayoutParams(avatarParams);
                    leveLayout.addView(avatarImageView);

                    ImageView fansLevelImage = new ImageView(this);
                    fansLevelImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    fansLevelImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            levelHeight));
                    // Badges are looked up by name, ic_fans_level_1 to ic_fans_level_3 for the
                    // first three places; a name with no matching drawable yields id 0.
                    int fansResId = getResources().getIdentifier("ic_fans_level_" + (i + 1),
                            "drawable", getPackageName());
                    fansLevelImage.setImageResource(fansResId);
                    leveLayout.addView(fansLevelImage);

                    fansContentLayout.addView(leveLayout);
                }

                // The stored image prefix is combined with each entry's avatar path; the default
                // male contact image is the placeholder.
                String imageUrl = SharedPreferencesUtils.getImgFullUrl(serverPrefix, topModel.getAvtar());
                avatarImageView.loadAvatarWithType(imageUrl, R.drawable.ic_contact_default_male);
            }
        }
    }

    @Override
    public void onFundAccountLoaded(FundAccountModel fundAccountModel) {
        accountLoaded = true;
        checkAllLoaded();
        if (fundAccountModel != null) {
            this.fundAccountModel = fundAccountModel;

            balanceView.setText(LiveStringUtils.getNumberFormat(fundAccountModel.balance));
            profitView.setText(LiveStringUtils.getNumberFormat(fundAccountModel.income));
        }
    }

    /**
     * Error answer for the account request; the flag is set so checkAllLoaded can still finish the
     * refresh.
     */
    @Override
    public void onAccountError(int errorCode, String msg) {
        LiveErrorHelper.showErrorToast(errorCode, msg);
        accountLoaded = true;
        checkAllLoaded();
    }

    /**
     * Ends the wait for the contribution list without changing the fans row, which keeps whatever
     * it last showed.
     */
    @Override
    public void onFundEmpty() {
        contributionLoaded = true;
        checkAllLoaded();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (R.id.iv_back == i) {
            finish();
        } else if (R.id.iv_msg == i) {
            IGGAgent.getInstance().onEvent("08010021");
            // Nothing happens if no live service has been registered.
            if (LiveServiceHolder.service != null) {
                LiveServiceHolder.service.initLive(this);
            }
        } else if (R.id.iv_home == i) {
            SdkManager.onActivityStart(this);
        } else if (R.id.ll_balance == i || R.id.tv_recharge == i) {
            // Navigation to the balance screen happens only while the presenter's isLoading()
            // returns true; before the account arrives the balance passed is 0.
            if (((FundPresenter) getPresenter()).isLoading()) {
                float money = (fundAccountModel != null) ? fundAccountModel.balance : 0f;
                IGGAgent.getInstance().onEvent("04030614");
                LiveBalanceActivity.start(LiveMeActivity.this, money);
            }
        } else if (R.id.rl_profit == i || R.id.tv_withdrawals == i) {
            // Same gate as the balance branch; both profit values default to 0 when no account
            // model has been received.
            if (((FundPresenter) getPresenter()).isLoading()) {
                float incomemoney = 0f;
                double income = 0;
                if (fundAccountModel != null) {
                    incomemoney = fundAccountModel.incomemoney;
                    income = fundAccountModel.income;
                }
                IGGAgent.getInstance().onEvent("04030615");
                LiveProfitActivity.start(LiveMeActivity.this, incomemoney, income);
            }
        } else {
            if (R.id.ll_fans == i) {
                // Opens the fans list only when the avatar row is showing and user info has
                // arrived, since the list needs userModel.userid.
                if (fansContentLayout.getVisibility() == View.VISIBLE &&
                        userModel != null) {
                    IGGAgent.getInstance().onEvent("04030616");
                    LiveFansListActivity.start(LiveMeActivity.this, userModel.userid);
                }
            } else if (R.id.tv_copy == i) {
                IGGAgent.getInstance().onEvent("04050759");
                // Copies only the numeric room id, not the label text shown in the row.
                ClipboardUtils.copyToClipboard(this, String.valueOf(userModel.studioid));
                ToastUtil.showText(getString(R.string.chat_link_post_succeed_txt));
            }

            // Read for every id that reaches this branch, but used only by the follow and follower
            // list branches.
            String selfUserName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
            if (R.id.ll_follow == i) {
                long followCount = iFollowedCount;
                // Both list branches do nothing if no UI delegate is registered with SdkManager.
                if (SdkManager.uiDelegate != null) {
                    SdkManager.uiDelegate.openFollowingList(this, selfUserName, followCount);
                }
            }

            if (R.id.ll_followers == i) {
                long fansCount = iFollowingCount;
                if (SdkManager.uiDelegate != null) {
                    SdkManager.uiDelegate.openFollowerList(this, selfUserName, fansCount);
                }
            }

            if (R.id.iv_live_level_help == i) {
                String culture = MingleConfig.getLanguageCode();
                // The language code is appended to the configured page address as a lang query
                // parameter joined with '&'.
                SdkManager.openUrl(this, getString(R.string.live_mylive_title_wealthlevelintro),
                        AppConfig.liveWebAc4Url + "&lang=" + culture);
            }
        }
    }

    @Override
    protected boolean isSkinEnabled() {
        return false;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public void onCancel2() {
        ViewUtil.apply(this, Color.TRANSPARENT, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            ptrLayout.autoRefresh();
        }
    }
}
