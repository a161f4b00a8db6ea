/*
 * Shows the details of a single gift package and lets the user claim it. onCreate gets the gift id
 * from the intent, passes it to a GiftDetailPresenter and asks that presenter to show the gift.
 * The presenter answers through the GiftDetailCallback built in createPresenter. The callback's
 * methods fill in or hide the cover, game info, intro text, carousel, reward codes and exchange
 * address, and they turn claim outcomes into toasts, dialogs or other screens. A claim starts in
 * onClick for ll_gift_get, which asks for confirmation and may follow the game first. It then
 * calls receiveGift and posts a GiftEvent. A MeltaVikGiftViewHolder drives the countdown view and
 * is paused and resumed with the activity, and scrolling fades in the title bar.
 */
package com.syvitia.android.fenbevo.ui.norberia;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.HorizontalImageAdapter;
import com.syvitia.android.fenbevo.model.SelectGameBean;
import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.fenbevo.ui.norberia.contract.GiftDetailView;
import com.syvitia.android.fenbevo.ui.norberia.presenter.GiftDetailPresenter;
import com.syvitia.android.fenbevo.ui.profile.SelectGameDialog;
import com.syvitia.android.fenbevo.ui.setting.FeedbackSettingActivity;
import com.syvitia.android.fenbevo.ui.setting.ManualBindGamesActivity;
import com.syvitia.android.fenbevo.ui.union.meldelor.GiftDetailShareActivity;
import com.syvitia.android.fenbevo.ui.widget.RLScrollView;
import com.syvitia.android.im.core.model.GiftInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.AppConfig;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.app.framework.util.LanguageUtil;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;
import com.syvitia.im.core.eventbus.model.GiftEvent;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.util2.LogUtils;
import com.syvitia.util2.ScreenUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the click handler for its own views and as the scroll listener of the RLScrollView,
 * which sets the title bar alpha.
 */
public class NorbeRiaDetailActivity extends BaseActivity implements View.OnClickListener, RLScrollView.OnScrollListener {

    ImageView bgImageView;
    AvatarImageView headImageView;
    TextView gameNameView;
    TextView giftTitleView;
    TextView bindUserOnlyView;
    TextView changeView;
    LinearLayout leftTicketsLayout;
    LinearLayout ticketContainer;
    /**
     * These two arrays form three parallel slots. ticketViews caches the inflated reward-code row
     * for each index, and ticketAdded records whether that row is currently attached to
     * ticketContainer. Later showGiftItems calls reuse the rows instead of inflating them again.
     */
    View[] ticketViews;
    boolean[] ticketAdded;
    LinearLayout gameIntroLayout;
    TextView gameIntroView;
    TextView showMoreView;
    RecyclerView gameImagesView;
    TextView giftContentView;
    LinearLayout useCardLayout;
    TextView giftUrlView;
    private TextView downloadGameView;
    LinearLayout downloadGameLayout;
    private View countdownView;
    TextView emptyView;
    RLScrollView scrollView;
    TextView copyUrlView;
    ViewStub shareRemindStub;

    /**
     * Pixel distance over which the title bar alpha rises from 0 to 1. onCreate sets it to 70% of
     * the cover image height.
     */
    private float scrollRange;
    /**
     * Exchange address from the latest full showGiftPoints call. It is reset to an empty string
     * when there is no address, and an empty value makes the copy action do nothing.
     */
    String exchangeUrl;

    DisplayImageOptions defaultImageOptions;

    MeltaVikGiftViewHolder countdownController;

    HorizontalImageAdapter gameImageAdapter;

    /**
     * Becomes true after checkGift reports errorCode 0 through onCheckResult. After that, the
     * claim confirmation dialog no longer offers the follow-game row.
     */
    boolean followPromptShown = false;

    /**
     * Filled from the "gift" extra at launch and replaced whenever showGiftDetail runs. It stays
     * null after startWithGiftId until details arrive, which is why the share listener and the
     * -151 dialog check it for null.
     */
    MeltaVikGiftInfo giftInfo;

    Context mContext;

    /**
     * Starts the screen with only an id. The giftInfo field is then null until the presenter
     * delivers the details through showGiftDetail.
     */
    public static void startWithGiftId(Context context, String giftId) {
        context.startActivity(new Intent(context, NorbeRiaDetailActivity.class)
                .putExtra("giftid", giftId)
        );
    }

    /**
     * Sends the whole gift object as the "gift" extra. onCreate reads it back with
     * getSerializableExtra and accepts it only if it is a MeltaVikGiftInfo.
     */
    public static void start(Context context, MeltaVikGiftInfo giftInfo) {
        context.startActivity(new Intent(context, NorbeRiaDetailActivity.class)
                .putExtra("gift", giftInfo)
        );
    }

    @Override
    protected boolean isSkinEnabled() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.black;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_norberia_detail);

        mContext = this;

        // The "giftid" extra takes precedence over "gift". If neither is present, or "gift" is not
        // a MeltaVikGiftInfo, the activity finishes at once.
        String giftId = getIntent().getStringExtra("giftid");
        Serializable gift = getIntent().getSerializableExtra("gift");
        if (giftId == null) {
            if (gift instanceof MeltaVikGiftInfo) {
                giftInfo = (MeltaVikGiftInfo) gift;
                ((GiftDetailView) getPresenter()).setGiftId(giftInfo.getLlMeldeLorId());
            } else {
                // The return is needed so that none of the view lookups or presenter calls below
                // run on an activity that is already finishing.
                finish();
                return;
            }
        } else {
            ((GiftDetailView) getPresenter()).setGiftId(giftId);
        }

        setBackFinish();

        // The title bar starts fully transparent over the cover image, and onScrollChanged raises
        // its alpha as the page scrolls.
        setTitleBarAlpha(0);

        // This share icon has no click handler yet. showGiftDetail attaches one once gift details
        // are known.
        setTitleRightImage(R.drawable.icon_gift_detail_share);

        defaultImageOptions = ImageOptions.getDisplayOptions(false, R.drawable.ic_default_cover);

        bgImageView = (ImageView) findViewById(R.id.iv_bg);
        headImageView = (AvatarImageView) findViewById(R.id.iv_head);
        gameNameView = (TextView) findViewById(R.id.tv_game_name);
        giftTitleView = (TextView) findViewById(R.id.tv_gift_title);
        bindUserOnlyView = (TextView) findViewById(R.id.tv_bind_user_only);
        changeView = (TextView) findViewById(R.id.tv_change);
        leftTicketsLayout = (LinearLayout) findViewById(R.id.ll_left_tickets);
        ticketContainer = (LinearLayout) findViewById(R.id.ll_ticket_container);
        gameIntroLayout = (LinearLayout) findViewById(R.id.ll_game_introduce);
        giftContentView = (TextView) findViewById(R.id.tv_gift_content);
        useCardLayout = (LinearLayout) findViewById(R.id.ll_use_card);
        giftUrlView = (TextView) findViewById(R.id.tv_gift_url);
        gameIntroView = (TextView) findViewById(R.id.tv_game_introduce);
        showMoreView = (TextView) findViewById(R.id.tv_game_intro_showmore);
        showMoreView.setOnClickListener(this);
        gameImagesView = (RecyclerView) findViewById(R.id.rv_gameimg);
        // The carousel stays hidden until showGiftImages receives a non-null list with showImage
        // set.
        gameImagesView.setVisibility(View.GONE);

        TextView getIntegralView = (TextView) findViewById(R.id.tv_get_integral);
        getIntegralView.setOnClickListener(this);
        downloadGameView = (TextView) findViewById(R.id.tv_download_game);
        downloadGameView.setOnClickListener(this);
        downloadGameLayout = (LinearLayout) findViewById(R.id.ll_download_game);
        copyUrlView = (TextView) findViewById(R.id.txt_copy_gift_url);
        copyUrlView.setOnClickListener(this);

        countdownView = findViewById(R.id.ll_countdown);

        // The cover height is 37.5% of the screen height. For example, a 1920 px screen gives a
        // 720 px cover and a scrollRange of 0.7 × 720 = 504 px.
        int maxImageHeight = (int) (ScreenUtil.getScreenHeight() * 0.375f);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bgImageView.getLayoutParams();
        lp.height = maxImageHeight;
        scrollRange = 0.7f * maxImageHeight;
        emptyView = (TextView) findViewById(R.id.tv_empty);
        scrollView = (RLScrollView) findViewById(R.id.gift_scrollview);
        scrollView.setOnScrollListener(this);

        // Built after the presenter holds the gift id, because it is given getGiftId(). It must
        // exist before onResume and onPause call resumeTimers and stopTimers.
        countdownController = new MeltaVikGiftViewHolder(this, countdownView, ((GiftDetailView) getPresenter()).getGiftId(), this);

        shareRemindStub = (ViewStub) findViewById(R.id.layout_gift_share_remind);
        // The inflated view forwards taps to onClick with the stub rather than with itself. The
        // stub's id is layout_gift_share_remind, which matches the case in onClick that hides the
        // reminder.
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
        // Setting a ViewStub to VISIBLE inflates it, which fires the listener above. The reminder
        // therefore appears until the share flag is stored, either by tapping the reminder or by
        // using the share button.
        if (SharedPreferencesUtils.isGiftDetailShareFirst(this)) {
            shareRemindStub.setVisibility(View.GONE);
        } else {
            shareRemindStub.setVisibility(View.VISIBLE);
        }

        ((GiftDetailView) getPresenter()).showGift(giftInfo);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with resumeTimers in onResume, so the countdown only ticks while the screen is in
        // the foreground.
        countdownController.stopTimers();
    }

    @Override
    protected void onResume() {
        super.onResume();
        countdownController.resumeTimers();
    }

    @Override
    protected ActivityPresenter createPresenter() {
        // The presenter calls back into this anonymous callback. Each method runs with access to
        // this activity's views and fields.
        return new GiftDetailPresenter(
                new GiftDetailView.GiftDetailCallback() {
                    @Override
                    public void showGiftInfo(MeltaVikGiftInfo gciGiftInfo, long serverNow) {
                        // With a null gift the scroll content and download bar are hidden.
                        // Otherwise the countdown view is bound to the gift and the server time
                        // passed in.
                        if (gciGiftInfo == null) {
                            emptyView.setVisibility(View.GONE);
                            scrollView.setVisibility(View.GONE);
                            downloadGameLayout.setVisibility(View.GONE);
                        } else {
                            countdownController.bind(gciGiftInfo, serverNow, false);
                        }
                    }

                    @Override
                    public void showGiftPoints(MeltaVikGiftInfo gciGiftInfo, long serverNow) {
                        // The serverNow argument acts as a status here. A value of 0 logs and
                        // closes the screen, and 2 shows the empty view in place of the content.
                        // Any other value fills in the whole page from the gift.
                        if (serverNow == 0) {
                            LogUtils.errorLink("error no shelve");
                            finish();
                        } else if (serverNow == 2) {
                            emptyView.setVisibility(View.VISIBLE);
                            // The title bar is made opaque because the scroll view is hidden, so
                            // no scroll event will ever raise its alpha.
                            setTitleBarAlpha(1f);
                            downloadGameLayout.setVisibility(View.GONE);
                            scrollView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            downloadGameLayout.setVisibility(View.VISIBLE);
                            scrollView.setVisibility(View.VISIBLE);
                            // The cover is loaded with Universal Image Loader and shows the
                            // default cover options while loading or on failure.
                            ImageLoader.getInstance().displayImage(gciGiftInfo.getPcCoverImgUrl(), bgImageView, defaultImageOptions);
                            String pcIcon = gciGiftInfo.getPcIcon();
                            // An empty icon is passed as null so the avatar view falls back to
                            // game_default_head.
                            if (!TextUtils.isEmpty(pcIcon)) {
                                headImageView.loadAvatarWithType(pcIcon, R.drawable.game_default_head);
                            } else {
                                headImageView.loadAvatarWithType(null, R.drawable.game_default_head);
                            }
                            setTitle(gciGiftInfo.getPcGameName());
                            // When IReceiveFlag is 1, the bind-user-only label appears under the
                            // title, so the title's bottom margin drops to 0. Otherwise the label
                            // is hidden and a 16 dp margin is used. requestLayout is needed
                            // because the layout params are changed in place.
                            if (gciGiftInfo.getIReceiveFlag() == 1) {
                                // is bind user only
                                bindUserOnlyView.setVisibility(View.VISIBLE);

                                ((LinearLayout.LayoutParams) giftTitleView.getLayoutParams())
                                        .bottomMargin = 0;
                                giftTitleView.requestLayout();
                            } else {
                                bindUserOnlyView.setVisibility(View.GONE);

                                ((LinearLayout.LayoutParams)giftTitleView.getLayoutParams())
                                        .bottomMargin =ScreenUtil.dpToPx(16);
                                giftTitleView.requestLayout();
                            }

                            gameNameView.setText(gciGiftInfo.getPcGameName());
                            String pcGameIntroduce = gciGiftInfo.getPcGameIntroduce();
                            if (TextUtils.isEmpty(pcGameIntroduce)) {
                                gameIntroLayout.setVisibility(View.GONE);
                            } else {
                                gameIntroLayout.setVisibility(View.VISIBLE);
                                // Max lines is reset to unlimited before setting the text. This
                                // lets getLineCount measure the full text even if an earlier call
                                // had clamped it to four lines.
                                gameIntroView.setMaxLines(Integer.MAX_VALUE);
                                gameIntroView.setText(pcGameIntroduce);
                                // The check is posted so it runs after layout, when the line count
                                // is known. For example, 6 lines are clamped to 4 and "show more"
                                // appears, while 3 lines leave it hidden.
                                gameIntroView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        int lineCount = gameIntroView.getLineCount();
                                        if (lineCount > 4) {
                                            gameIntroView.setMaxLines(4);
                                            showMoreView.setVisibility(View.VISIBLE);
                                        } else {
                                            showMoreView.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            }

                            giftTitleView.setText(gciGiftInfo.getPcMeldeLorName());
                            giftContentView.setText(gciGiftInfo.getPcIntroduce());

                            // The address is cleared first so that an address from an earlier call
                            // does not stay copyable after the gift has lost it.
                            exchangeUrl = "";
                            if (!TextUtils.isEmpty(gciGiftInfo.getPcExchangeAddr())) {
                                giftUrlView.setText(gciGiftInfo.getPcExchangeAddr());
                                useCardLayout.setVisibility(View.VISIBLE);
                                exchangeUrl = gciGiftInfo.getPcExchangeAddr();
                                copyUrlView.setVisibility(View.VISIBLE);
                            } else {
                                useCardLayout.setVisibility(View.GONE);
                                copyUrlView.setVisibility(View.GONE);
                            }

                            // This final check overrides the VISIBLE set at the top of this
                            // branch. The download bar shows only when a download URL exists.
                            if (TextUtils.isEmpty(gciGiftInfo.getPcGameDownloadUrl())) {
                                downloadGameLayout.setVisibility(View.GONE);
                            } else {
                                downloadGameLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void showGiftDetail(MeltaVikGiftInfo giftInfo) {
                        // The share listener reads the field at click time rather than capturing
                        // this argument, so it always uses the most recent details.
                        NorbeRiaDetailActivity.this.giftInfo = giftInfo;

                        setTitleRightImageBtnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (NorbeRiaDetailActivity.this.giftInfo != null) {
                                    // 分享礼包统计
                                    IggAgent.getInstance().onEvent("04020430");
                                    // Sharing once marks the reminder as seen, so onCreate keeps
                                    // the reminder stub hidden on later visits.
                                    SharedPreferencesUtils.setGiftDetailShareFirst(NorbeRiaDetailActivity.this, true);
                                    shareRemindStub.setVisibility(View.GONE);
                                    final String lang = LanguageUtil.getLanguage(NorbeRiaDetailActivity.this.getApplicationContext());
                                    // The share link is built from the gift id and the app's
                                    // current language.
                                    String shareUrl = "http://share.example/views/sharegift.html?giftId="
                                            + NorbeRiaDetailActivity.this.giftInfo.getLlMeldeLorId() + "&lang=" + lang;

                                    GiftDetailShareActivity.start(NorbeRiaDetailActivity.this, NorbeRiaDetailActivity.this.giftInfo.getPcIcon(), NorbeRiaDetailActivity.this.giftInfo.getPcGameName(), shareUrl, String.valueOf(NorbeRiaDetailActivity.this.giftInfo.getLlMeldeLorId()), NorbeRiaDetailActivity.this.giftInfo.getPcIntroduce(), NorbeRiaDetailActivity.this.giftInfo.getPcMeldeLorName());
                                }
                            }
                        });
                    }

                    @Override
                    public void showGiftImages(List<String> carouselImages, boolean isGameSimple, boolean showImage) {
                        // A 180 dp height is used for simple games and 320 dp otherwise, and it is
                        // applied on every call. The isGameSimple value given to the adapter is
                        // fixed when the adapter is first created.
                        if (showImage && carouselImages != null) {
                            gameImagesView.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) gameImagesView.getLayoutParams();
                            if (isGameSimple) {
                                lp.height = ScreenUtil.dpToPx(180);
                            } else {
                                lp.height = ScreenUtil.dpToPx(320);
                            }
                            gameImagesView.setLayoutParams(lp);
                            // The layout manager, decoration and adapter are created only on the
                            // first call. Repeating addItemDecoration would stack spacing, so
                            // later calls only resize and replace the items.
                            if (gameImageAdapter == null) {
                                gameImagesView.setLayoutManager(new LinearLayoutManager(
                                        mContext,
                                        LinearLayoutManager.HORIZONTAL,
                                        false));
                                gameImagesView.addItemDecoration(new SpacingDecoration(10));
                                gameImageAdapter = new HorizontalImageAdapter(mContext, isGameSimple);
                                gameImagesView.setAdapter(gameImageAdapter);
                            }
                            gameImageAdapter.setItems(carouselImages);
                        } else {
                            gameImagesView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void showGiftItems(List<GiftInfo> giftArray, boolean enableChange) {
                        // There are only three slots in ticketViews and ticketAdded, so giftArray
                        // must hold at most three codes. An empty list hides the whole tickets
                        // section.
                        if (giftArray.size() > 0) {
                            leftTicketsLayout.setVisibility(View.VISIBLE);
                            if (giftArray.size() == 0) {
                                leftTicketsLayout.setVisibility(View.GONE);
                            } else {
                                leftTicketsLayout.setVisibility(View.VISIBLE);
                            }
                            if (ticketViews == null) {
                                ticketViews = new View[3];
                                ticketAdded = new boolean[3];
                                Arrays.fill(ticketAdded, false);
                            }
                            for (int i = 0; i < giftArray.size(); i++) {
                                View ticketView;
                                LinearLayout layout;
                                if (ticketViews[i] != null) {
                                    ticketView = ticketViews[i];
                                    layout = (LinearLayout) ticketView.findViewById(R.id.ll_gift_ticket);
                                } else {
                                    // Each slot is inflated once with a click listener that copies
                                    // the row's tag. Because the tag is rewritten with the current
                                    // code on every call, the cached listener always copies the
                                    // latest code.
                                    ticketView = View.inflate(mContext, R.layout.layout_gift_ticket, null);
                                    layout = (LinearLayout) ticketView.findViewById(R.id.ll_gift_ticket);
                                    layout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ClipboardUtils.copyToClipboard(mContext, (String) v.getTag());
                                            ToastUtil.showToast(R.string.common_toast_copy);
                                        }
                                    });
                                    ticketViews[i] = ticketView;
                                }
                                TextView textView = (TextView) ticketView.findViewById(R.id.tv_ticket_id);
                                textView.setText(giftArray.get(i).pcRewordCode);
                                layout.setTag(giftArray.get(i).pcRewordCode);
                                // A row is attached only when its flag is false. This prevents
                                // calling addView twice with the same view, which fails once the
                                // view already has a parent.
                                if (!ticketAdded[i]) {
                                    ticketContainer.addView(ticketView);
                                    ticketAdded[i] = true;
                                }
                            }
                            // remove unused
                            for (int i = giftArray.size(); i < 3; i++) {
                                if (ticketAdded[i]) {
                                    ticketContainer.removeView(ticketViews[i]);
                                    ticketAdded[i] = false;
                                }
                            }
                            // The change link asks the presenter to checkGift, and the outcome
                            // returns through onCheckResult.
                            if (enableChange) {
                                changeView.setVisibility(View.VISIBLE);
                                changeView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        GiftDetailView presenter = (GiftDetailView) getPresenter();
                                        presenter.checkGift();
                                    }
                                });
                            } else {
                                changeView.setVisibility(View.GONE);
                            }
                        } else {
                            leftTicketsLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void showError(int errorCode) {
                        // Any error here ends the screen after showing the message and closing the
                        // waiting dialog.
                        ErrorMessages.tryShowErrorToast(errorCode);

                        showWaitingDialog(false);

                        finish();
                    }

                    @Override
                    public void showLoading(boolean start) {
                        // A start request fetches only when checkLogin(true) passes. If the check
                        // fails, neither the waiting dialog nor the fetch happens.
                        if (!start) {
                            showWaitingDialog(false);
                        } else if (checkLogin(true)) {
                            showWaitingDialog(true);
                            ((GiftDetailView) getPresenter()).fetchGift();
                        }
                    }

                    @Override
                    public void onReceiveResult(int errorCode, long result) {
                        // The waiting dialog is closed first for every outcome. With errorCode 0,
                        // the result value picks the response: 0 opens the user's own gift detail,
                        // 1 shows a toast and closes, and 2 and 3 show toasts. A result of 4 shows
                        // the points dialog, and 7 shows a toast but keeps the screen open. Other
                        // values show nothing more.
                        showWaitingDialog(false);
                        if (errorCode == 0) {
                            if (result == 0) {
                                NorbeRiaMyDetailActivity.start(
                                        mContext,
                                        ((GiftDetailView) getPresenter()).getGiftId(),
                                        false);
                            } else if (result == 1) {
                                ToastUtil.showToast(R.string.store_txt_remove);
                                finish();
                            } else if (result == 2) {
                                ToastUtil.showToast(R.string.store_err_onlyone);
                            } else if (result == 3) {
                                ToastUtil.showToast(R.string.store_err_over);
                            } else if (result == 4) {
                                // The dialog's hint text links to the points rules page. Tapping
                                // it dismisses the dialog, then opens the browser at
                                // integralUserUrl plus the current or default language.
                                View dialogView = View.inflate(NorbeRiaDetailActivity.this, R.layout.dialog_gift_hint, null);
                                final Dialog dialog = DialogUtils.createViewDialog(NorbeRiaDetailActivity.this, dialogView, getString(R.string.store_txt_pointsnotenough), null, R.string.btn_ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                TextView hintTextView = (TextView) dialogView.findViewById(R.id.dialog_hint);
                                hintTextView.setText(R.string.me_mypoints_txt_howtogetpoints);
                                hintTextView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        BrowserWebActivity.start(NorbeRiaDetailActivity.this, getString(R.string.me_mypoints_btn_pointsandrankrule), AppConfig.integralUserUrl + MingleConfig.getLanguageOrDefault(), true, false);
                                    }
                                });
                                dialog.show();
                            } else if (result == 7) {
                                ToastUtil.showToast(R.string.store_txt_remove);
                            }
                        } else if (errorCode == -136) {
                            View dialogView = View.inflate(NorbeRiaDetailActivity.this, R.layout.dialog_gift_hint, null);
                            final Dialog dialog = DialogUtils.createViewDialog(NorbeRiaDetailActivity.this, dialogView, getString(R.string.store_txt_pointsnotenough), null, R.string.btn_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            TextView hintTextView = (TextView) dialogView.findViewById(R.id.dialog_hint);
                            hintTextView.setText(R.string.me_mypoints_txt_howtogetpoints);
                            hintTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    BrowserWebActivity.start(NorbeRiaDetailActivity.this, getString(R.string.me_mypoints_btn_pointsandrankrule), AppConfig.integralUserUrl + MingleConfig.getLanguageOrDefault(), true, false);
                                }
                            });
                            dialog.show();
                        } else if (errorCode == -150) {
                            // Uses the dialog_gift_limit_by_ip layout, whose hint text dismisses
                            // the dialog and opens FeedbackSettingActivity.
                            View dialogView = View.inflate(NorbeRiaDetailActivity.this, R.layout.dialog_gift_limit_by_ip, null);
                            final Dialog dialog = DialogUtils.createViewDialog(NorbeRiaDetailActivity.this, dialogView, getString(R.string.store_txt_ipmac_tips), null, R.string.btn_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            TextView hintTextView = (TextView) dialogView.findViewById(R.id.dialog_hint);
                            hintTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    FeedbackSettingActivity.start(NorbeRiaDetailActivity.this);
                                }
                            });
                            dialog.show();
                        } else if (errorCode == -151) {
                            View dialogView = View.inflate(NorbeRiaDetailActivity.this, R.layout.dialog_gift_limit_by_bind, null);
                            // The message includes the game name, or an empty string while
                            // giftInfo is still null. The hint text dismisses the dialog and opens
                            // ManualBindGamesActivity.
                            final Dialog dialog = DialogUtils.createViewDialog(NorbeRiaDetailActivity.this, dialogView, getString(R.string.store_txt_limit_tips, giftInfo != null ? giftInfo.getPcGameName() : ""), null, R.string.btn_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            TextView hintTextView = (TextView) dialogView.findViewById(R.id.dialog_hint);
                            hintTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    ManualBindGamesActivity.start(NorbeRiaDetailActivity.this);
                                }
                            });
                            dialog.show();
                        } else {
                            // Any other non-zero code falls back to the shared error toast.
                            ErrorMessages.tryShowErrorToast(errorCode);
                        }
                    }

                    @Override
                    public void onCheckResult(int errorCode, boolean needRefresh) {
                        // Only a successful check has an effect: it stops the follow row from
                        // being offered again in the confirm dialog.
                        if (errorCode == 0) {
                            followPromptShown = true;
                        }
                    }

                    @Override
                    public void showGameDetails(int errCode, final ArrayList<SelectGameDetail> detailList) {
                        // Every path ends in receiveGift and a GiftEvent with action 1. With
                        // exactly one game, its id, if present, is queried and then the claim
                        // runs. With several games, a picker is shown and the claim runs when the
                        // picker is dismissed. With an error or an empty list, the claim runs
                        // without a query.
                        if (errCode == 0 && detailList != null && !detailList.isEmpty()) {
                            if (detailList.size() == 1) {
                                SelectGameDetail detail = detailList.get(0);
                                if (!TextUtils.isEmpty(detail.getPcGameId())) {
                                    ((GiftDetailView) getPresenter()).queryGameInfo(0l, detail.getPcGameId(), false);
                                }
                                ((GiftDetailView) getPresenter()).receiveGift();
                                // upd event
                                GiftEvent event = new GiftEvent();
                                // The event goes to the default EventBus carrying the gift id, so
                                // subscribers elsewhere can react to the claim.
                                event.action = 1;
                                event.giftId = ((GiftDetailView) getPresenter()).getGiftId();
                                EventBus.getDefault().post(event);
                            } else {
                                // The waiting dialog is hidden while the picker is open. The
                                // dismiss listener shows it again before claiming.
                                showWaitingDialog(false);
                                SelectGameDialog dialog = new SelectGameDialog();
                                SelectGameBean selectGameBean = new SelectGameBean();
                                selectGameBean.mGameDetails = detailList;
                                // The claim is tied to dismissal rather than to selection, so it
                                // runs whether or not a game was chosen.
                                dialog.dismissListener = new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        // upd event
                                        showWaitingDialog(true);
                                        ((GiftDetailView) getPresenter()).receiveGift();
                                        GiftEvent event = new GiftEvent();
                                        event.action = 1;
                                        event.giftId = ((GiftDetailView) getPresenter()).getGiftId();
                                        EventBus.getDefault().post(event);
                                    }
                                };
                                dialog.show(NorbeRiaDetailActivity.this, selectGameBean, true, new SelectGameDialog.GameSelectListener() {
                                    @Override
                                    public void onGameSelected(SelectGameBean selectGameBean, int game) {
                                        // The game argument is used as an index into detailList,
                                        // and only a non-empty game id is queried.
                                        SelectGameDetail detail = detailList.get(game);
                                        if (!TextUtils.isEmpty(detail.getPcGameId())) {
                                            ((GiftDetailView) getPresenter()).queryGameInfo(0l, detail.getPcGameId(), false);
                                        }
                                    }
                                });
                            }
                        } else {
                            ((GiftDetailView) getPresenter()).receiveGift();
                            // upd event
                            GiftEvent event = new GiftEvent();
                            event.action = 1;
                            event.giftId = ((GiftDetailView) getPresenter()).getGiftId();
                            EventBus.getDefault().post(event);
                        }
                    }
                }
        );
    }

    @Override
    public void onClick(View v) {
        // The gift is read from the presenter here, not from the giftInfo field. The download and
        // claim cases dereference it, so they need the presenter to hold gift info by the time of
        // the click.
        final MeltaVikGiftInfo giftInfo = ((GiftDetailView) getPresenter()).getGiftInfo();
        switch (v.getId()) {
            case R.id.tv_game_intro_showmore:
                // Removes the four-line clamp set after layout in showGiftPoints, and hides the
                // link now that the full text is shown.
                gameIntroView.setMaxLines(Integer.MAX_VALUE);
                showMoreView.setVisibility(View.GONE);
                break;
            case R.id.txt_copy_gift_url:
                // Copies only when showGiftPoints found an exchange address.
                if (!TextUtils.isEmpty(exchangeUrl)) {
                    ClipboardUtils.copyToClipboard(this, exchangeUrl);
                    ToastUtil.showToast(R.string.common_toast_copy);
                }
                break;
            case R.id.tv_get_integral:
                BrowserWebActivity.start(this, getString(R.string.me_mypoints_btn_pointsandrankrule), AppConfig.integralUserUrl + MingleConfig.getLanguageOrDefault(), true, false);
                break;
            case R.id.tv_download_game:
                ClipboardUtils.openUrl(this, giftInfo.getPcGameDownloadUrl());
                break;
            case R.id.layout_gift_share_remind:
                SharedPreferencesUtils.setGiftDetailShareFirst(NorbeRiaDetailActivity.this, true);
                shareRemindStub.setVisibility(View.GONE);
                break;
            case R.id.ll_gift_get:
                // The claim checks run in this order: login, then not started (status 1 with a
                // non-zero open time), then an analytics event, then already received, which opens
                // the user's own detail. Next comes ended (status 4), which shows a dialog, and
                // only after that the confirmation.
                if (!checkLogin(true)) {
                    return;
                }
                if ((giftInfo.getIMeldeLorStatus() == 1) && (giftInfo.getIOpenTime() != 0)) {
                    // show toast: not started
                    ToastUtil.showToast(R.string.store_err_notstarted);
                    return;
                }
                // 领取礼包统计
                IggAgent.getInstance().onEvent("04020406");
                // is already received
                if (giftInfo.getIUserReceiveStatus() == 1) {
                    NorbeRiaMyDetailActivity.start(
                            this,
                            giftInfo.getLlMeldeLorId(),
                            false);
                    return;
                }
                if (giftInfo.getIMeldeLorStatus() == 4) {
                    // show dialog: ended
                    DialogUtils.createResMessageDialog(this, R.string.store_txt_hasended_tips, R.string.btn_ok, null).show();
                    return;
                }
                // show dialog: confirm get
                StringBuilder builder = new StringBuilder();
                // The confirm message is built as markup. A colored tip naming the game is
                // appended only when subGameId is set and the presenter's game detail has
                // IIsSimpleServer equal to 0.
                builder.append(getString(R.string.store_txt_confirm, giftInfo.getPcMeldeLorName()));
                if (giftInfo.subGameId != null) {
                    SelectGameDetail gameDetail = ((GiftDetailView) getPresenter()).getGameDetail();
                    if (gameDetail != null && gameDetail.getIIsSimpleServer() == 0) {
                        builder.append("<br><font color=\"#db6a38\">");
                        builder.append(getString(R.string.store_txt_confirm_tips, gameDetail.getPcGameName()));
                        builder.append("</font>");
                    }
                }

                final View dialogView = View.inflate(this, R.layout.dialog_gift_get_confirm, null);
                final View followLayout = dialogView.findViewById(R.id.ll_follow);
                // The follow row appears only when IFocusGame is 0 and no earlier check succeeded.
                // Its checkbox starts checked and ignores direct taps, and tapping the row toggles
                // it. The dialog's bottom padding is removed so the row sits at the edge.
                final CheckBox followCheckBox = (CheckBox) followLayout.findViewById(R.id.cb_follow);
                // check whether should show follow
                if (giftInfo.getIFocusGame() == 0 && !followPromptShown) {
                    // show it
                    dialogView.setPadding(
                            dialogView.getPaddingLeft(),
                            dialogView.getPaddingTop(),
                            dialogView.getPaddingRight(),
                            0);
                    followLayout.setVisibility(View.VISIBLE);
                    followCheckBox.setClickable(false);
                    followCheckBox.setChecked(true);
                    ((TextView) followLayout.findViewById(R.id.tv_follow)).setText(
                            getString(R.string.store_txt_followgame,
                                    giftInfo.getPcGameName()));
                    followLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            followCheckBox.setChecked(!followCheckBox.isChecked());
                        }
                    });
                }
                Dialog dialog = DialogUtils.createViewButtonsDialog(this,
                        builder.toString(),
                        null,
                        dialogView,
                        R.string.btn_ok,
                        R.string.btn_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // After confirming with follow checked, a non-empty subGameId is
                                // queried and the claim continues below. Otherwise, when bigGameId
                                // is above 0, the game's gifts are loaded and the method returns
                                // without calling receiveGift or posting the event here, leaving
                                // the waiting dialog up.
                                dialog.dismiss();
                                // confirm get
                                showWaitingDialog(true);
                                if (followLayout.getVisibility() == View.VISIBLE
                                        && followCheckBox.isChecked()) {
                                    // follow game
                                    if (!TextUtils.isEmpty(giftInfo.subGameId)) {
                                        ((GiftDetailView) getPresenter()).queryGameInfo(0l, giftInfo.subGameId, false);
                                    } else if (giftInfo.bigGameId > 0) {
                                        // load game gifts
                                        ((GiftDetailView) getPresenter()).loadGameGifts(giftInfo.bigGameId);
                                        return;
                                    }
                                }
                                ((GiftDetailView) getPresenter()).receiveGift();
                                // upd event
                                GiftEvent event = new GiftEvent();
                                // Action 1 with the gift id is the same event the showGameDetails
                                // paths post after receiveGift.
                                event.action = 1;
                                event.giftId = ((GiftDetailView) getPresenter()).getGiftId();
                                EventBus.getDefault().post(event);
                            }
                        },
                        null);
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Adds a gap to the right of every carousel item except the last. It reads the item count from
     * the activity's gameImageAdapter, which is set right after this decoration is added and
     * before any layout asks for offsets.
     */
    public final class SpacingDecoration extends RecyclerView.ItemDecoration
    {
        /**
         * The gap used in getItemOffsets is this field: 10 dp converted to pixels.
         */
        int spacing = ScreenUtil.dpToPx(10);

        public SpacingDecoration(int spacing) {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemCount = NorbeRiaDetailActivity.this.gameImageAdapter.getItemCount();
            int position = parent.getChildAdapterPosition(view);

            outRect.left = 0;
            outRect.top = 0;
            outRect.bottom = 0;
            // For example, with 4 images, positions 0 to 2 get the right gap and position 3 gets
            // none, so the row ends flush.
            if (position != itemCount - 1) {
                outRect.right = spacing;
            } else {
                outRect.right = 0;
            }
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Because scrollRange is a float, the division keeps fractions. For example, t = 252 with
        // a 504 px range gives alpha 0.5.
        setTitleBarAlpha(t/scrollRange);
    }

}
