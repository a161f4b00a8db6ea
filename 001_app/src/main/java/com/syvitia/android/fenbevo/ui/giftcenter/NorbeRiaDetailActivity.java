/*
 * Shows the detail screen for one gift. onCreate reads either a gift id or a serialized
 * MeltaVikGiftInfo from the launching intent, gives the id to the presenter, builds the views and
 * then asks the presenter to show the gift. The presenter is built around a GiftDetailViewCallback
 * that wraps this activity, and it fills the screen back through the public update methods and the
 * static field accessors at the end. A tap on the claim button passes network, status and login
 * checks before handleGetGift picks a follow, level-up or confirmation dialog. Scrolling fades the
 * title bar and status bar in over the header image, and the resume and pause callbacks drive the
 * countdowns held by the GiftBannerView.
 */
package com.syvitia.android.fenbevo.ui.giftcenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.setting.NewPointsActivity;
import com.syvitia.android.fenbevo.ui.widget.RLScrollView;
import com.syvitia.android.im.core.model.GiftInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.im.core.eventbus.model.GiftEvent;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.BaseSkinActivity;

import app.norberia.ui.CheckBoxToggleListener;
import app.norberia.ui.CloseDialogClickListener;
import app.norberia.ui.CopyTextClickListener;
import app.norberia.ui.DetailDialogClickListener;
import app.norberia.ui.DismissDialogClickListener;
import app.core.client.main.ui.giftcenter.FollowGameClickListener;
import app.norberia.ui.GameRoomJoinClickListener;
import app.norberia.ui.GiftBannerView;
import app.norberia.ui.GiftDetailCallback;
import app.core.client.main.ui.giftcenter.GiftDetailViewCallback;
import app.norberia.ui.GiftExchangeDialogListener;
import app.norberia.ui.ManualBindClickListener;
import app.norberia.ui.OpenFeedbackClickListener;
import app.norberia.ui.OpenPointsClickListener;
import app.norberia.ui.widget.GiftDetailPresenter;
import app.meltavik.GiftDetailPresenterImpl;
import app.resources.strings.CoreProvider;
import app.util.DisplayUtils;
import app.skin.core.SkinManager;
import app.ui.util.ColorUtils;
import app.ui.util.IntentUtils;
import ui.statusbar.StatusBarUtil;
import app.parse.util.ToastUtil;
import app.imageshow.glide.ViewTags;
import app.game.storage.MingleConfig;
import app.login.tips.LoginTipsManager;
import app.ui.dialog.DialogFactory;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is itself the click listener for the URL, copy and points views, and the scroll
 * listener for the gift scroll view, so both kinds of event arrive in the methods below.
 */
public class NorbeRiaDetailActivity extends BaseSkinActivity<GiftDetailPresenter> implements RLScrollView.ScrollListener, View.OnClickListener {

    /**
     * A separate view placed behind the status bar. Its background alpha follows the scroll
     * position, starting fully transparent.
     */
    public View statusBarView;

    /**
     * A stub that is shown until the user taps it once. The tap stores a flag in MingleConfig, so
     * later openings keep it hidden.
     */
    public ViewStub shareRemindStub;


    /**
     * Intent extra keys. startWithGift writes PARAMS_GIFT and startById writes PARAMS_GIFT_ID, and
     * onCreate checks the id key first.
     */
    private static final String PARAMS_GIFT = "gift";
    private static final String PARAMS_GIFT_ID = "giftid";

    public RLScrollView scrollView;
    /**
     * Set only when the screen is launched with a serialized gift, or later through setGiftInfo.
     * It is null when launched by id, and requestGiftDetail passes it to the presenter either way.
     */
    public MeltaVikGiftInfo giftInfo;
    public GlideImageView bgImage;
    public TextView contentText;
    public TextView copyUrlText;

    public LinearLayout locationRemarkLayout;
    public TextView locationRemarkText;
    public TextView titleText;
    public TextView emptyText;

    public LinearLayout useCardLayout;
    public TextView urlText;
    public LinearLayout bindUserOnlyLayout;
    public LinearLayout ticketContainer;
    public View countdownLayout;

    public Context mContext;

    public GiftBannerView countdownManager;

    public LinearLayout leftTicketsLayout;
    /**
     * Three cached ticket views, created lazily on the first refreshTickets call. Each slot's
     * ticketAdded flag records whether that view is currently attached to ticketContainer.
     */
    public View[] ticketViews;
    public boolean[] ticketAdded;

    public TextView bindUserOnlyText;
    public TextView changeText;

    public TextView nowPriceText;
    public TextView discountText;
    public TextView orgPriceText;
    public GlideImageView nowPriceImage;
    /**
     * Scroll offset, equal to 0.7 of the header height, at which the title bar becomes fully
     * opaque.
     */
    public float scrollThreshold;
    /**
     * The skin status bar colour, cached once in initViews. onScrollChanged uses it to choose
     * light or dark status bar icons.
     */
    public int statusBarColor;

    /**
     * When true, the follow prompt dialog is skipped and the follow row in the confirmation dialog
     * stays hidden.
     */
    public boolean skipFollowPrompt = false;
    
	/**
	 * The text that the URL and copy taps put on the clipboard. updateExchangeAddr resets it to
	 * empty, and an empty value makes those taps do nothing.
	 */
	public String exchangeAddress;


    /**
     * Must run after the presenter has a gift id, because the GiftBannerView built below reads
     * getPresenter().getGiftId(). The title bar starts at alpha 0 with white icons, which is the
     * same state onScrollChanged produces at percent 0.
     */
    public void initViews() {

        initTitleBar();
        getTitleBarView().setTitleBarColor(SkinManager.getInstance().getColor(R.color.c1));
        setTitleBarAlpha(0f);
        getTitleBarView().setForwardIconColorRes(R.drawable.svg_titlebar_forwarding, R.color.white);
        getTitleBarView().setReturnIconColor(R.drawable.svg_titlebar_return, getResources().getColor(R.color.white));

        statusBarView = findViewById(R.id.view_status);
        statusBarColor = SkinManager.getInstance().getColor(getStatusBarColorRes());
        statusBarView.setBackgroundColor(statusBarColor);
        // Alpha 0 lets the header image show through the status bar area until the user scrolls.
        StatusBarUtil.setBackgroundAlpha(statusBarView, 0);


        bgImage = (GlideImageView) findViewById(R.id.iv_bg);
        titleText = (TextView)findViewById(R.id.tv_gift_title);
        bindUserOnlyText = (TextView) findViewById(R.id.tv_bind_user_only);
        changeText = (TextView)findViewById(R.id.tv_change);
        leftTicketsLayout = (LinearLayout)findViewById(R.id.ll_left_tickets);
        ticketContainer = (LinearLayout)findViewById(R.id.ll_ticket_container);
        locationRemarkLayout = (LinearLayout) findViewById(R.id.ll_location_remark);
        contentText = (TextView)findViewById(R.id.tv_gift_content);
        useCardLayout = (LinearLayout)findViewById(R.id.ll_use_card);
        urlText = (TextView)findViewById(R.id.tv_gift_url);
        urlText.setOnClickListener(this);
        locationRemarkText = (TextView)findViewById(R.id.tv_location_remark);
        ((TextView) findViewById(R.id.tv_get_integral)).setOnClickListener(this);
		copyUrlText = (TextView) findViewById(R.id.txt_copy_gift_url);
        copyUrlText.setOnClickListener(this);

        countdownLayout = findViewById(R.id.ll_countdown);

        // The header is given a 16:9 height based on the screen width. For example, a width of
        // 1080 gives 607.5, cast to 607, and a threshold of 0.7 × 607 = 424.9.
        int height = (int) (DisplayUtils.getScreenWidth() * 9.f / 16);
        // The params object is changed in place. Because this runs from onCreate before the first
        // layout pass, the new height is used when the view is first laid out.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bgImage.getLayoutParams();
        lp.height = height;
        scrollThreshold = 0.7f * height;

        emptyText = (TextView) findViewById(R.id.tv_empty);
        scrollView = (RLScrollView) findViewById(R.id.gift_scrollview);
        scrollView.setOnScrollListener(this);

        // The banner view receives the countdown layout and the gift id. onResume and onPause
        // later check and reset its countdowns.
        countdownManager = new GiftBannerView(this, countdownLayout, true, getPresenter().getGiftId(), this);


        shareRemindStub = findViewById(R.id.layout_gift_share_remind);
        // The view inflated from the stub forwards its taps to onClick with the stub itself as the
        // view. onClick switches on the view id, so the tap reaches the layout_gift_share_remind
        // case.
        shareRemindStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                inflated.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NorbeRiaDetailActivity.this.onClick(shareRemindStub);
                    }
                });
            }
        });
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) shareRemindStub.getLayoutParams();
        // Pushes the reminder down by the status bar height plus 40 dp, so that it is not covered
        // by the status bar.
        params.setMargins(0, StatusBarUtil.getStatusBarViewHeight(this) + DisplayUtils.dpToPx(40), 0, 0);

        // Setting a ViewStub to VISIBLE inflates it, which fires the listener above. Setting it to
        // GONE leaves it uninflated.
        if(MingleConfig.getInstance().isGiftDetailShareFirst()){
            shareRemindStub.setVisibility(View.GONE);
        } else {
            shareRemindStub.setVisibility(View.VISIBLE);
        }


        nowPriceText = (TextView) findViewById(R.id.txt_now_price);
        orgPriceText = (TextView) findViewById(R.id.txt_org_price);
        discountText = (TextView) findViewById(R.id.txt_discount);
        nowPriceImage = (GlideImageView) findViewById(R.id.img_now_price);
        bindUserOnlyLayout = (LinearLayout) findViewById(R.id.layout_bind_user_only);
        // Adds the strike-through flag to the existing paint flags, so the original price shows
        // crossed out.
        orgPriceText.setPaintFlags(orgPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public boolean isTitleBarTransparent() {
        return false;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * When launched by id, giftInfo is null here and the presenter has only the id that onCreate
     * gave it.
     */
    public void requestGiftDetail() {
        getPresenter().showGift(giftInfo);
    }

	/**
	 * A null or empty remark hides the whole remark row instead of showing a blank one.
	 */
	public final void updateLocationRemark(String remark) {
        if (TextUtils.isEmpty(remark)) {
            locationRemarkLayout.setVisibility(View.GONE);
        } else {
            locationRemarkLayout.setVisibility(View.VISIBLE);
            locationRemarkText.setText(remark);
        }
    }

    public final void setIntroduce(String inroduce) {
    }



    /**
     * Callers must pass at most three tickets, since the cache arrays have three slots. For
     * example, a first call with two tickets inflates and attaches slots 0 and 1. A later call
     * with one ticket rewrites slot 0's text and detaches slot 1, but keeps slot 1 cached for
     * reuse.
     */
    public final void refreshTickets(List<GiftInfo> tickets) {
        if(tickets.size() == 0) {
            leftTicketsLayout.setVisibility(View.GONE);
        } else {
            leftTicketsLayout.setVisibility(View.VISIBLE);
        }
        if (ticketViews == null) {
            ticketViews = new View[3];
            ticketAdded = new boolean[3];
            Arrays.fill(ticketAdded,false);
        }

        for (int i = 0; i < tickets.size(); i++) {
            View ticket = null;
            LinearLayout ticketLayout = null;
            if (ticketViews[i] != null) {
                ticket = ticketViews[i];
                ticketLayout = (LinearLayout)ticket.findViewById(R.id.ll_gift_ticket);
            } else {
                ticket = View.inflate(mContext, R.layout.layout_gift_ticket, null);
                ticketLayout = (LinearLayout)ticket.findViewById(R.id.ll_gift_ticket);
                // The copy listener is attached only when a view is first inflated, so reused
                // views keep the same listener.
                ticketLayout.setOnClickListener(new CopyTextClickListener(this));
                ticketViews[i] = ticket;
            }

            TextView ticketText = (TextView)ticket.findViewById(R.id.tv_ticket_id);
            ticketText.setText(tickets.get(i).pcRewordCode);
            // The code is also set as the layout's default tag on every refresh, so a reused view
            // carries the current code rather than the one from its first use.
            ViewTags.setDefaultTag(ticketLayout, tickets.get(i).pcRewordCode);

            // Adding a view that already has a parent throws IllegalStateException. The flag makes
            // sure each cached view is added only once.
            if (!ticketAdded[i]) {
                ticketContainer.addView(ticket);
                ticketAdded[i] = true;
            }
        }

        // When the list has shrunk, this detaches the views for slots beyond the new size and
        // clears their flags.
        for (int i = tickets.size(); i < 3; i++) {
            if (ticketAdded[i]) {
                ticketContainer.removeView(ticketViews[i]);
                ticketAdded[i] = false;
            }
        }
    }

    /**
     * First asks the presenter to reload the gift count, then posts a GiftEvent with action 1 and
     * this gift's id on the default EventBus for its subscribers.
     */
    public final void postGiftEvent() {
        getPresenter().loadGiftCount();
        GiftEvent event = new GiftEvent();
        event.action = 1;
        event.giftId = getPresenter().getGiftId();

        EventBus.getDefault().post(event);
    }

    /**
     * Acts only when the presenter reports the gift's room game as owned; otherwise it shows a
     * toast. If the member count has reached the limit, the event is posted without a dialog.
     * Otherwise a dialog shows the limit and the current count, and its confirm button runs
     * GameRoomJoinClickListener.
     */
    public final void showInviteDialog() {
        final MeltaVikGiftInfo giftInfo = getPresenter().getCurrentGift();
        if (giftInfo == null) {
            return;
        }

        if (getPresenter().isGameOwned(giftInfo.getIRoomId())) {
            if (giftInfo.getIMemberCount() >= giftInfo.getIMemberLimit()) {
                postGiftEvent();
            } else {
                DialogFactory.createMessageDialog(this, getString(R.string.lm_ghlb_txt,
                        String.valueOf(giftInfo.getIMemberLimit()), String.valueOf(giftInfo.getIMemberCount())), null,
                        R.string.lm_ghlb_invited, R.string.btn_cancel, new GameRoomJoinClickListener(this, giftInfo), null).show();
            }
        } else {
            ToastUtil.showResShort(R.string.lm_ghlb_toast);
        }
    }

    /**
     * A nonzero IFocusGame, or skipFollowPrompt, goes straight to the confirmation dialog.
     * Otherwise a dialog naming the game is shown, and its follow button runs
     * FollowGameClickListener with a GiftDetailCallback.
     */
    public final void showFollowDialog() {
        final MeltaVikGiftInfo giftInfo = getPresenter().getCurrentGift();
        if (giftInfo == null) {
            return;
        }

        if (!giftInfo.getIFocusGame().equals(0L) || skipFollowPrompt) {
            showGetConfirmDialog(giftInfo);
        } else {
            GiftDetailCallback callback = new GiftDetailCallback(this);
            DialogFactory.createMessageDialog(this, getString(R.string.lm_gzlb_txt, giftInfo.getPcGameName()), null,
                    R.string.profile_btn_follow, R.string.btn_cancel,
                    new FollowGameClickListener(this, giftInfo, callback), null).show();
        }

    }

    /**
     * The message includes the grade the gift requires, and the confirm button is handled by
     * DetailDialogClickListener.
     */
    public final void showLevelUpDialog() {
        final MeltaVikGiftInfo giftInfo = getPresenter().getCurrentGift();
        if (giftInfo == null) {
            return;
        }
        DialogFactory.createMessageDialog(this, getString(R.string.bundle_txt_llupx2, String.valueOf(giftInfo.getIGrade())), null,
                R.string.bundle_btn_llup, R.string.btn_cancel, new DetailDialogClickListener(this), null).show();
    }

    /**
     * The dialog names the game, and its confirm button runs ManualBindClickListener.
     */
    public final void showUnbindDialog() {
        final MeltaVikGiftInfo giftInfo = getPresenter().getCurrentGift();
        if (giftInfo == null) {
            return;
        }
        DialogFactory.createMessageDialog(this, getString(R.string.lm_bdlb_txt,
                giftInfo.getPcGameName()), null, R.string.lm_bdlb_qbd,
                R.string.btn_cancel, new ManualBindClickListener(this), null).show();
    }

    /**
     * Chooses the next dialog from IReceiveFlag. A value of 2 goes through the follow check. A
     * value of 5 compares the account grade, taken as 0 when there is no account, with the gift
     * grade. For example, user grade 3 against gift grade 5 shows the level-up dialog, while grade
     * 5 goes on to confirmation. Every other value goes straight to confirmation.
     */
    public final void handleGetGift(MeltaVikGiftInfo giftInfo) {
        if (giftInfo == null) {
            return;
        }

        if (giftInfo.getIReceiveFlag().equals(2L)) {
            showFollowDialog();
        } else if (giftInfo.getIReceiveFlag().equals(3L)) {
            showGetConfirmDialog(giftInfo);
        } else if (giftInfo.getIReceiveFlag().equals(1L) || giftInfo.getIReceiveFlag().equals(4L)) {
            showGetConfirmDialog(giftInfo);
        } else if (giftInfo.getIReceiveFlag().equals(5L)) {
            AccountInfo curUser =  CoreProvider.getInstance().getAccountInfo();
            long curLevel = curUser != null ? curUser.getIGrade() : 0;
            if (curLevel < giftInfo.getIGrade()) {
                showLevelUpDialog();
            } else {
                showGetConfirmDialog(giftInfo);
            }
        } else {
            showGetConfirmDialog(giftInfo);
        }
    }

	/**
	 * Builds the custom confirmation view before creating the dialog. The points row appears only
	 * when discount points are positive.
	 */
	public void showGetConfirmDialog(MeltaVikGiftInfo giftInfo) {
        if (giftInfo == null) {
            return;
        }
        View confirmView = View.inflate(this, R.layout.dialog_gift_get_confirm, null);
        TextView pointsText = (TextView) confirmView.findViewById(R.id.tv_point);
        if (giftInfo.getIDiscountPoints() > 0){
            pointsText.setText(String.valueOf(giftInfo.getIDiscountPoints()));
            confirmView.findViewById(R.id.ll_points).setVisibility(View.VISIBLE);
        } else {
            confirmView.findViewById(R.id.ll_points).setVisibility(View.GONE);
        }
        // The original-price row appears only when the discount is strictly between 0 and 1. For
        // example, 0.8 gives (1 − 0.8) × −100 ≈ −19.99998, which rounds to −20 and is shown as
        // "-20%".
        if(giftInfo.getFDiscount() > 0 && giftInfo.getFDiscount() < 1) {
            confirmView.findViewById(R.id.ll_org_points).setVisibility(View.VISIBLE);
            TextView orgPricePoint = (TextView) confirmView.findViewById(R.id.tv_org_point);
            orgPricePoint.setText(String.valueOf(giftInfo.getIPointsSpent()));
            orgPricePoint.setPaintFlags(orgPricePoint.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            String discount = Math.round((1 - giftInfo.getFDiscount().floatValue()) * (float) -100) + "%";
            ((TextView) confirmView.findViewById(R.id.tv_discount)).setText(discount);
        } else {
            confirmView.findViewById(R.id.ll_org_points).setVisibility(View.GONE);
        }


        TextView hintText = (TextView) confirmView.findViewById(R.id.dialog_note);

        // The note appears only when the gift has a sub-game id and the presenter's game detail
        // exists with IIsSimpleServer equal to 0.
        if(giftInfo.subGameId != null) {
            SelectGameDetail gameDetail = getPresenter().getGameDetail();
            if (gameDetail != null && gameDetail.getIIsSimpleServer() == 0) {
                hintText.setText(getString(R.string.store_txt_confirm_tips, gameDetail.getPcGameName()));
                hintText.setVisibility(View.VISIBLE);
            }
        }

        View followLayout = confirmView.findViewById(R.id.ll_follow);
        CheckBox checkBox = (CheckBox)followLayout.findViewById(R.id.cb_follow);
        // The follow row is shown only to users who do not follow the game, and only when the
        // prompt is not skipped. Bottom padding is removed so the row sits at the edge. The box
        // starts checked and cannot be tapped directly, so CheckBoxToggleListener toggles it
        // through taps on the whole row.
        if (giftInfo.getIFocusGame() == 0 && !skipFollowPrompt) {
            confirmView.setPadding(confirmView.getPaddingLeft(),
                    confirmView.getPaddingTop(), confirmView.getPaddingRight(), 0);
            followLayout.setVisibility(View.VISIBLE);
            checkBox.setClickable(false);
            checkBox.setChecked(true);
            TextView textView = (TextView)followLayout.findViewById(R.id.tv_follow);
            textView.setText(getString(R.string.store_txt_followgame, giftInfo.getPcGameName()));
            followLayout.setOnClickListener(new CheckBoxToggleListener(this, checkBox));
        }
        // The exchange listener always receives the follow row and the check box, even when the
        // row is hidden.
        DialogFactory.createViewDialog(this, getString(R.string.store_txt_confirm, giftInfo.getPcMeldeLorName()), null,
                confirmView, R.string.btn_ok, R.string.btn_cancel,
                new GiftExchangeDialogListener(this, followLayout, checkBox, giftInfo), null).show();

    }

    /**
     * The dialog is created before the hint listener because OpenPointsClickListener needs the
     * dialog reference, so it can act on the dialog when the hint is tapped.
     */
    public final void showPointsHintDialog() {
        View hintView = View.inflate(this, R.layout.dialog_gift_hint, null);
        final Dialog dialog = DialogFactory.createSingleButtonViewDialog(this, hintView, getString(R.string.store_txt_pointsnotenough), null, R.string.btn_ok,
                new DismissDialogClickListener(this));
        TextView hintText = (TextView)hintView.findViewById(R.id.dialog_hint);
        hintText.setText(R.string.me_mypoints_txt_howtogetpoints);
        hintText.setOnClickListener(new OpenPointsClickListener(this, dialog));

        dialog.show();
    }

    /**
     * Same pattern as the points hint: the dialog exists first so OpenFeedbackClickListener can be
     * handed it.
     */
    public final void showIpLimitDialog() {

        View hintView = View.inflate(this, R.layout.dialog_gift_limit_by_ip, null);
        final Dialog dialog = DialogFactory.createSingleButtonViewDialog(this, hintView, getString(R.string.store_txt_ipmac_tips), null, R.string.btn_ok,
                new CloseDialogClickListener(this));
        TextView hintText = (TextView)hintView.findViewById(R.id.dialog_hint);
        hintText.setOnClickListener(new OpenFeedbackClickListener(this, dialog));

        dialog.show();

    }

    @Override
    public void onClick(View v) {
        // Fetched once at the start. Only the claim branch below uses it.
        MeltaVikGiftInfo giftInfo = getPresenter().getCurrentGift();

        switch (v.getId()) {
            case R.id.tv_get_integral:
                // When the login-tips manager shows its prompt and returns true, the points screen
                // is not opened.
                if (LoginTipsManager.getInstance().showLoginTipsWithCode(
                        NorbeRiaDetailActivity.this, getString(R.string.me_title_mypoints), -1,R.color.points_head_color,true)) {
                    return;
                }

                NewPointsActivity.start(NorbeRiaDetailActivity.this);
                break;
            // Checks run in this order: network, then not-started status, then the analytics
            // report, then login. A status of 3, or a status of 1 with a nonzero open time, counts
            // as not started and only shows a toast.
            case R.id.ll_gift_get: {
                if (!checkNetwork(true)) {
                    return;
                }

                if ((giftInfo.getIMeldeLorStatus().equals(3L)
                        || (giftInfo.getIMeldeLorStatus().equals(1L) && !giftInfo.getIOpenTime().equals(0L)))) {
                    ToastUtil.showResShort(R.string.store_err_notstarted);
                    return;
                }
                BaseActivity.reportEvent("04020406");
                // A receive status of 1 opens this gift in NorbeRiaMyDetailActivity. Otherwise,
                // status 4 shows the ended dialog and any other status goes through handleGetGift.
                if (giftInfo.getIUserReceiveStatus().equals(1L)) {

                    if (LoginTipsManager.getInstance().loginIfEnabled(this)) {
                        return;
                    }

                    NorbeRiaMyDetailActivity.start(NorbeRiaDetailActivity.this,
                            giftInfo.getLlMeldeLorId(), false);
                } else {

                    if (LoginTipsManager.getInstance().loginIfEnabled(this)) {
                        return;
                    }

                    if (giftInfo.getIMeldeLorStatus().equals(4L)) {
                        DialogFactory.createMessageResSingleButtonDialog(NorbeRiaDetailActivity.this,
                                R.string.store_txt_hasended_tips,R.string.btn_ok,null).show();
                    } else {
                        handleGetGift(giftInfo);
                    }
                }
                break;
            }
            case R.id.tv_gift_url:
            // Both the URL text and the copy button copy the same stored address.
            case R.id.txt_copy_gift_url:
                if (!TextUtils.isEmpty(exchangeAddress)) {
                    IntentUtils.copyToClipboard(this, exchangeAddress);
                    ToastUtil.showResShort(R.string.common_toast_copy);
                }
                break;
            case R.id.layout_gift_share_remind:

                // The persisted flag makes initViews hide the reminder on later openings.
                MingleConfig.getInstance().setGiftDetailShareFirst(true);
                shareRemindStub.setVisibility(View.GONE);

                break;
            default:
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_norberia_detail);

        // Saved as a field so that refreshTickets and the static getContext accessor can reach it.
        mContext = this;

        // init data
        String giftId = getIntent().getStringExtra(PARAMS_GIFT_ID);
        Serializable serializableExtra = getIntent().getSerializableExtra(PARAMS_GIFT);
        // A gift id extra takes precedence. Without one, a serialized MeltaVikGiftInfo is
        // required, otherwise the screen closes. giftInfo is only set on the serialized path.
        if (giftId == null) {
            // Finishing and returning here skips initViews, so none of the view fields are set on
            // this path.
            if (!(serializableExtra instanceof MeltaVikGiftInfo)) {
                finish();
                return ;
            }
            giftInfo = (MeltaVikGiftInfo) serializableExtra;
            getPresenter().setGiftId(giftInfo.getLlMeldeLorId());
        } else {
            getPresenter().setGiftId(giftId);
        }


        // Views must exist before requestGiftDetail, because the presenter's results are written
        // into them through the view callback.
        initViews();

        requestGiftDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check skips countdown work when initViews has not created the banner view.
        if (countdownManager != null) {
            countdownManager.checkCountdowns();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (countdownManager != null) {
            countdownManager.resetCountdowns();
        }
    }

    /**
     * Fades the title bar, status bar and icons in while scrolling over the header. percent runs
     * from 0 at the top to 1 at scrollThreshold. Once both t and oldt are at or past the threshold
     * nothing is updated, as the fully opaque state is already set. For example, t = 212 with a
     * threshold of 424.9 gives about 0.5.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The oldt test allows one last update after a fast fling jumps past the threshold. For
        // example, oldt = 300 and t = 900 with a threshold of 424.9 clamp percent to 1, so the bar
        // ends fully opaque.
        if (t < scrollThreshold || oldt < scrollThreshold) {
            float percent = Math.min(1f, t / scrollThreshold);
            setTitleBarAlpha(percent);
            // Below half opacity, light icons are used over the header image. From half opacity
            // onward, dark icons are used only when the cached status bar colour is light.
            if (percent < 0.5) {
                StatusBarUtil.applyDarkIcons(getWindow(), false);
            } else {
                boolean isLight = StatusBarUtil.isLightColor(statusBarColor);
                StatusBarUtil.applyDarkIcons(getWindow(), isLight);
            }
            StatusBarUtil.setBackgroundAlpha(statusBarView, percent);


            // The return and forward icons blend from white to the skin's c7 colour in step with
            // the title bar alpha.
            int newSkinId = SkinManager.getInstance().getColor(R.color.c7);
            int oldSkinId = getResources().getColor(R.color.white);
            int aarrrr = ColorUtils.interpolateColor(percent, oldSkinId, newSkinId);

            getTitleBarView().setReturnIconColor(R.drawable.svg_titlebar_return, aarrrr);
            getTitleBarView().setForwardIconColor(R.drawable.svg_titlebar_forwarding, aarrrr);
        }

    }
	/**
	 * The address is cleared first, so an address from a previously shown gift does not stay
	 * copyable when the new gift has none.
	 */
	public final void updateExchangeAddr(MeltaVikGiftInfo giftInfo) {
        exchangeAddress = "";
        if(!TextUtils.isEmpty(giftInfo.getPcExchangeAddr())) {
            urlText.setText(giftInfo.getPcExchangeAddr());
            useCardLayout.setVisibility(View.VISIBLE);
            exchangeAddress = giftInfo.getPcExchangeAddr();
            copyUrlText.setVisibility(View.VISIBLE);
        } else {
            useCardLayout.setVisibility(View.GONE);
            copyUrlText.setVisibility(View.GONE);
        }
    }


    /**
     * Sends the whole gift as a Serializable extra. onCreate then sets both giftInfo and the
     * presenter id from it.
     */
    public static void startWithGift(Context context, MeltaVikGiftInfo giftInfo) {
        context.startActivity(new Intent(context, NorbeRiaDetailActivity.class)
                .putExtra(PARAMS_GIFT, giftInfo));
    }

    /**
     * Sends only the id. giftInfo stays null, and the presenter has only the id when showGift is
     * called.
     */
    public static void startById(Context context, String giftId) {
        context.startActivity(new Intent(context, NorbeRiaDetailActivity.class)
                .putExtra(PARAMS_GIFT_ID, giftId));
    }

    /**
     * The presenter reports back through a GiftDetailViewCallback that wraps this activity.
     */
    @Override
    public GiftDetailPresenterImpl createPresenter() {
        return new GiftDetailPresenterImpl(new GiftDetailViewCallback(this));
    }

    /**
     * Static accessors that each return the named field of the given activity.
     */
    public static GlideImageView getBgImage(NorbeRiaDetailActivity o) {
        return o.bgImage;
    }

    public static LinearLayout getBindUserOnlyLayout(NorbeRiaDetailActivity o) {
        return o.bindUserOnlyLayout;
    }

    public static TextView getBindUserOnlyText(NorbeRiaDetailActivity o) {
        return o.bindUserOnlyText;
    }

    public static TextView getChangeText(NorbeRiaDetailActivity o) {
        return o.changeText;
    }

    public static TextView getContentText(NorbeRiaDetailActivity o) {
        return o.contentText;
    }

    public static Context getContext(NorbeRiaDetailActivity o) {
        return o.mContext;
    }

    public static GiftBannerView getCountdownManager(NorbeRiaDetailActivity o) {
        return o.countdownManager;
    }

    public static TextView getDiscountText(NorbeRiaDetailActivity o) {
        return o.discountText;
    }

    public static TextView getEmptyText(NorbeRiaDetailActivity o) {
        return o.emptyText;
    }

    public static MeltaVikGiftInfo getGiftInfo(NorbeRiaDetailActivity o) {
        return o.giftInfo;
    }

    public static LinearLayout getLeftTicketsLayout(NorbeRiaDetailActivity o) {
        return o.leftTicketsLayout;
    }

    public static GlideImageView getNowPriceImage(NorbeRiaDetailActivity o) {
        return o.nowPriceImage;
    }

    public static TextView getNowPriceText(NorbeRiaDetailActivity o) {
        return o.nowPriceText;
    }

    public static TextView getOrgPriceText(NorbeRiaDetailActivity o) {
        return o.orgPriceText;
    }

    public static RLScrollView getScrollView(NorbeRiaDetailActivity o) {
        return o.scrollView;
    }

    public static ViewStub getShareRemindStub(NorbeRiaDetailActivity o) {
        return o.shareRemindStub;
    }

    public static TextView getTitleText(NorbeRiaDetailActivity o) {
        return o.titleText;
    }

    /**
     * The only static writer shown. It replaces the gift that requestGiftDetail passes to the
     * presenter.
     */
    public static void setGiftInfo(NorbeRiaDetailActivity o, MeltaVikGiftInfo value) {
        o.giftInfo = value;
    }
}
