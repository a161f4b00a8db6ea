/*
 * Drives one gift banner through its on-sale, coming, removed and ended states, filling the
 * button, price, counts, progress bar and time views for each. The constructor looks up every
 * child view once, applies either skin or fixed colors, and attaches the optional click listener.
 * bind picks the state from a numeric type and the item's open time, then calls bindOnSale,
 * bindComing or bindEnded. Two countdown runnables are posted on the shared Handler at most once
 * per pending cycle, guarded by the pending flags. resetCountdowns re-arms those flags and removes
 * posted callbacks. Static accessors and setters let the runnables read and update this state.
 */
package app.norberia.ui;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;

import app.imageshow.glide.ViewTags;
import app.resources.strings.CoreProvider;
import app.skin.core.SkinManager;
import app.ui.helper.DrawableTinter;
import app.ui.util.DateFormatUtils;
import app.ui.util.ViewUtils;
import app.util.TimeUtils;

public class GiftBannerView {
    /**
     * Set by bind on each call so the countdown runnables can read the current item and mode
     * through the static accessors.
     */
    public MeltaVikGiftInfo      giftInfo;
    public boolean                 isReceiveOnly;

    /**
     * Chooses between SkinManager colors and drawables and plain resources or fixed colors, in the
     * constructor and in the bind methods.
     */
    public boolean                 isSkin;

    public View                    banner;

    public TextView                tvOpenTime;
    public TextView                tvDayTime;

    public TextView                tvLeftBagNum;

    public TextView                tvOverTime;

    public TextView                tvGetButton;
    public TextView                tvGiftGetPrice;
    public TextView                tvGiftNum;
    public TextView                tvOpenTitle;
    public TextView                tvLeftBag;
    public TextView                tvOverTitle;
    public TextView                tv_count;
    public TextView                tvCountUnit;
    public View                    countDayLayout;

    public LinearLayout            getButtonLayout;

    public View                    layoutGetTip;
    public View                    layoutNotOpen;
    public LinearLayout            llOverLayout;

    public ProgressBar             progressGiftNum;

    /**
     * A no-argument Handler attaches to the Looper of the thread that creates it, so the banner
     * must be built on a thread that has one.
     */
    public Handler                 mHandler          = new Handler();

    public Runnable                unShelveRunnable  = new MeldeLorCountdownTicker(this);
    /**
     * Set by bindOnSale from the item's unshelve time after toLocalTime, and compared by
     * checkCountdowns against TimeUtils.currentSeconds().
     */
    public long                    unShelveTimeMillis;
    /**
     * True means the matching runnable has not been posted in this cycle; posting clears it, and
     * resetCountdowns sets it again.
     */
    public boolean                 unShelvePending;
    public Runnable                openRunnable = new RedeemCountdownTicker(this);
    public long                    openTimeMillis;
    public boolean                 openPending;
    public String                  giftId;
    public Context mContext;
    /**
     * Records whether a click listener was given, so the bind methods know whether to enable the
     * button and give it a pressed background.
     */
    public boolean hasClickListener;

    public GiftBannerView(Context context, View banner, boolean isSkin, String giftId, View.OnClickListener goCodeClickListener) {
        this.mContext = context;
        this.banner = banner;
        this.isSkin = isSkin;

        tv_count = (TextView) banner.findViewById(R.id.tv_count);
        tvCountUnit = (TextView) banner.findViewById(R.id.tv_count_unit);
        countDayLayout = banner.findViewById(R.id.ll_count_day);
        tvGetButton = (TextView) banner.findViewById(R.id.tv_gift_get);
        tvGiftGetPrice = (TextView) banner.findViewById(R.id.tv_gift_get_price);
        getButtonLayout = (LinearLayout) banner.findViewById(R.id.ll_gift_get);
        layoutNotOpen = banner.findViewById(R.id.layout_not_open);
        tvOpenTitle = (TextView) banner.findViewById(R.id.txt_open_title);
        tvOpenTime = (TextView) banner.findViewById(R.id.tv_open_time);
        tvDayTime = (TextView) banner.findViewById(R.id.tv_daytime);
        tvLeftBag = (TextView) banner.findViewById(R.id.txt_leftbag);
        tvLeftBagNum = (TextView) banner.findViewById(R.id.txt_leftbagnum);
        llOverLayout = (LinearLayout) banner.findViewById(R.id.ll_over_layout);
        tvOverTime = (TextView) banner.findViewById(R.id.tv_over_time);
        tvOverTitle = (TextView) banner.findViewById(R.id.txt_over_title);
        layoutGetTip = banner.findViewById(R.id.layout_get_tip);
        progressGiftNum = (ProgressBar) banner.findViewById(R.id.progress_gift_num);
        tvGiftNum = (TextView) banner.findViewById(R.id.txt_gift_num);

        // Skin mode takes every text color, the line background and the progress drawable from
        // SkinManager, so they follow the active skin.
        if (isSkin) {
            DrawableTinter.setBackgroundCompat(banner.findViewById(R.id.ll_line_bg),
                    SkinManager.getInstance().getDrawable(R.drawable.skinning_btn_norberia_yellow_selector));
            tvOpenTitle.setTextColor(SkinManager.getInstance().getColor(R.color.t2));
            tvOpenTime.setTextColor(SkinManager.getInstance().getColor(R.color.t1));
            tvDayTime.setTextColor(SkinManager.getInstance().getColor(R.color.t2));
            tvLeftBag.setTextColor(SkinManager.getInstance().getColor(R.color.t2));
            tvLeftBagNum.setTextColor(SkinManager.getInstance().getColor(R.color.t1));
            tv_count.setTextColor(SkinManager.getInstance().getColor(R.color.t1));
            tvCountUnit.setTextColor(SkinManager.getInstance().getColor(R.color.t2));
            tvOverTitle.setTextColor(SkinManager.getInstance().getColor(R.color.t2));
            tvOverTime.setTextColor(SkinManager.getInstance().getColor(R.color.t1));
            tvGiftNum.setTextColor(SkinManager.getInstance().getColor(R.color.t2));
            progressGiftNum.setProgressDrawable(SkinManager.getInstance().getDrawable(R.drawable.skinning_progress_gift));
        } else {
            DrawableTinter.setBackgroundCompat(banner.findViewById(R.id.ll_line_bg),
                    context.getResources()
                            .getDrawable(R.drawable.btn_norberia_yellow_selector));
            // Without a skin, fixed ARGB color literals are used in place of the skin's color
            // resources.
            tvOpenTitle.setTextColor(0x801c252f);
            tvOpenTime.setTextColor(0xe6000000);// 0xe6000000
            tvDayTime.setTextColor(0x801c252f);
            tvLeftBag.setTextColor(0x801c252f);
            tvLeftBagNum.setTextColor(0xe6000000);
            tv_count.setTextColor(0xe6000000);
            tvCountUnit.setTextColor(0x801c252f);
            tvOverTitle.setTextColor(0x801c252f);
            tvOverTime.setTextColor(0xe6000000);
            tvGiftNum.setTextColor(0x801c252f);

            progressGiftNum.setProgressDrawable(context.getResources().getDrawable(R.drawable.skin_progress_gift));
        }

        // Both flags start armed so the first bind or checkCountdowns posts each countdown
        // runnable once.
        unShelvePending = true;
        openPending = true;

        this.giftId = giftId;
        // Tags the button with the gift id before any listener is attached, whether or not a
        // listener is given.
        ViewTags.setDefaultTag(getButtonLayout, giftId);
        if (goCodeClickListener != null) {
            getButtonLayout.setOnClickListener(goCodeClickListener);
            hasClickListener = true;
        } else {
            hasClickListener = false;
        }
    }

    // Accessors used by the countdown runnables
    public static long getUnShelveTimeMillis(GiftBannerView view) {
        return view.unShelveTimeMillis;
    }

    public static TextView getCountView(GiftBannerView view) {
        return view.tv_count;
    }

    public static TextView getOpenTimeView(GiftBannerView view) {
        return view.tvOpenTime;
    }

    public static TextView getDayTimeView(GiftBannerView view) {
        return view.tvDayTime;
    }

    public static boolean isOpenPending(GiftBannerView view) {
        return view.openPending;
    }

    public static boolean isReceiveOnly(GiftBannerView view) {
        return view.isReceiveOnly;
    }

    public static TextView getCountUnitView(GiftBannerView view) {
        return view.tvCountUnit;
    }

    public static boolean isUnShelvePending(GiftBannerView view) {
        return view.unShelvePending;
    }

    public static Handler getHandler(GiftBannerView view) {
        return view.mHandler;
    }

    public static MeltaVikGiftInfo getGiftInfo(GiftBannerView view) {
        return view.giftInfo;
    }

    public static long getOpenTimeMillis(GiftBannerView view) {
        return view.openTimeMillis;
    }

    public static Context getContext(GiftBannerView view) {
        return view.mContext;
    }

    public static TextView getOpenTitleView(GiftBannerView view) {
        return view.tvOpenTitle;
    }

    /**
     * Re-posts a countdown only if its target is still in the future and its flag is armed,
     * clearing the flag first. For example, with openTimeMillis 100 ahead and openPending true,
     * openRunnable is posted once; a second call posts nothing.
     */
    public void checkCountdowns() {
        if ((unShelveTimeMillis - TimeUtils.currentSeconds()) > 0 && unShelvePending) {
            unShelvePending = false;
            mHandler.post(unShelveRunnable);
        }

        if ((openTimeMillis - TimeUtils.currentSeconds()) > 0 && openPending) {
            openPending = false;
            mHandler.post(openRunnable);
        }
    }

    /**
     * Restores the button's normal background and text colors; bindEnded and bindOnSale call it
     * after setting faded colors for the received case.
     */
    public final void applyNormalColors() {
        if (isSkin) {
            getButtonLayout.setBackgroundColor(SkinManager.getInstance().getColor(R.color.c11));
        } else {
            getButtonLayout.setBackgroundColor(mContext.getResources().getColor(R.color.c11));
        }
        tvGetButton.setTextColor(mContext.getResources().getColor(R.color.skinning_text_color_b_selector));
        tvGiftGetPrice.setTextColor(mContext.getResources().getColor(R.color.skinning_text_color_b_selector));
    }

    /**
     * Re-arms both flags and removes any queued runnables, so the next bind or checkCountdowns
     * starts a single fresh countdown rather than stacking a second one.
     */
    public void resetCountdowns() {
        unShelvePending = true;
        openPending = true;
        mHandler.removeCallbacks(openRunnable);
        mHandler.removeCallbacks(unShelveRunnable);
    }

    /**
     * Returns the value it stores, so a caller can set and test the flag in one expression.
     */
    public static boolean setOpenPending(GiftBannerView view, boolean pending) {
        view.openPending = pending;
        return pending;
    }

    public static boolean setUnShelvePending(GiftBannerView view, boolean pending) {
        view.unShelvePending = pending;
        return pending;
    }

    /**
     * Shows the ended state. It first applies the faded sold-out colors, then, when the user has
     * received the gift, overrides them with applyNormalColors and shows "have got".
     */
    public final void bindEnded(MeltaVikGiftInfo item) {
        layoutGetTip.setVisibility(View.VISIBLE);
        layoutNotOpen.setVisibility(View.GONE);
        if (isSkin) {
            getButtonLayout.setBackgroundColor(SkinManager.getInstance().getColor(R.color.c9));
        } else {
            getButtonLayout.setBackgroundResource(R.color.skin_color_gift_rob2);
        }
        tvGetButton.setTextColor(mContext.getResources().getColor(R.color.skin_color_gift_banner_robtext2));
        tvGiftGetPrice.setTextColor(mContext.getResources().getColor(R.color.skin_color_gift_banner_robtext2));
        // A receive status of 1 keeps the button enabled only when a click listener exists, so the
        // user can still open their code; without one it is disabled.
        if (item.getIUserReceiveStatus() == 1) {
            applyNormalColors();
            tvGetButton.setText(R.string.store_btn_havegot);
            tvGiftGetPrice.setVisibility(View.GONE);
            if (hasClickListener) {
                ViewUtils.applyPressedBackground(getButtonLayout);
                getButtonLayout.setEnabled(true);
            } else {
                getButtonLayout.setEnabled(false);
            }
        } else {
            tvGetButton.setText(R.string.store_txt_hasended);
            tvGiftGetPrice.setVisibility(View.GONE);
            if (hasClickListener) {
                ViewUtils.applyPressedBackground(getButtonLayout);
                getButtonLayout.setEnabled(true);
            }
        }
        // Percentage of received items, by integer division. For example, received 1 and left 2
        // gives 100 / 3 = 33. A total of zero hides the bar but keeps its space (INVISIBLE), which
        // also avoids dividing by zero.
        if (item.getILeftMeldeLorNum() + item.getIReceivedMeldeLorNum() > 0) {
            int porgressValue = (int) (item.getIReceivedMeldeLorNum() * 100 / (item.getILeftMeldeLorNum() + item
                    .getIReceivedMeldeLorNum()));
            progressGiftNum.setProgress(porgressValue);
            progressGiftNum.setVisibility(View.VISIBLE);
        } else {
            progressGiftNum.setVisibility(View.INVISIBLE);
        }
        String strGiftNum;
        // Receive-only mode shows just the received count; otherwise the remaining count is
        // appended after two spaces.
        if (isReceiveOnly) {
            strGiftNum = mContext.getString(R.string.store_txt_getit, String.valueOf(item.getIReceivedMeldeLorNum()));
        } else {
            strGiftNum = mContext.getString(R.string.store_txt_getit, String.valueOf(item.getIReceivedMeldeLorNum()))
                    + "  " + mContext.getString(R.string.store_txt_remain, String.valueOf(item.getILeftMeldeLorNum()));
        }
        tvGiftNum.setText(strGiftNum);
        llOverLayout.setVisibility(View.VISIBLE);
        tvOverTitle.setText(mContext.getString(R.string.store_txt_stoptime));
        // The over layout shows the stop time as a date, and the day countdown is hidden because
        // the gift has ended.
        tvOverTime.setText(DateFormatUtils.formatDate(item.getIUnShelveTime()));
        countDayLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the not-yet-open state, converts the open time to local time for the open countdown,
     * and sets a disabled-looking but enabled "coming" button.
     */
    public final void bindComing(MeltaVikGiftInfo item) {
        layoutGetTip.setVisibility(View.GONE);
        layoutNotOpen.setVisibility(View.VISIBLE);

        openTimeMillis = CoreProvider.getInstance().getTimeHelper().toLocalTime(item.getIOpenTime());
        // openRunnable is posted only if no countdown is already queued; the flag stays cleared
        // until resetCountdowns.
        if (openPending) {
            openPending = false;
            mHandler.post(openRunnable);
        }
        // The remain label is formatted with an empty argument, because the number goes in its own
        // view on the next line.
        tvLeftBag.setText(mContext.getString(R.string.store_txt_remain, ""));
        tvLeftBagNum.setText(String.valueOf(item.getILeftMeldeLorNum()));
        if (isSkin) {
            getButtonLayout.setBackgroundColor(SkinManager.getInstance().getColor(R.color.c15));
        } else {
            getButtonLayout.setBackgroundColor(mContext.getResources().getColor(R.color.c15));
        }
        getButtonLayout.setEnabled(true);
        tvGetButton.setText(R.string.store_txt_coming);
        tvGiftGetPrice.setVisibility(View.GONE);
        tvGetButton.setTextColor(mContext.getResources().getColor(R.color.skin_color_gift_banner_robtext3));
        tvGiftGetPrice.setTextColor(mContext.getResources().getColor(R.color.skin_color_gift_banner_robtext3));
    }

    /**
     * Static entry points let the countdown runnables switch the banner to on-sale or ended when a
     * timer expires.
     */
    public static void invokeBindOnSale(GiftBannerView view, MeltaVikGiftInfo item, boolean isReceiveOnly) {
        view.bindOnSale(item, isReceiveOnly);
    }

    public static void invokeBindEnded(GiftBannerView view, MeltaVikGiftInfo item) {
        view.bindEnded(item);
    }

    /**
     * Returns the type it was given unchanged. Type 1 with open time 0 is on sale, and type 1 with
     * a nonzero open time falls to the coming branch, as does type 3. Type 2 hides the banner and
     * type 4 shows the ended state. Any other value leaves the views as they were.
     */
    public long bind(MeltaVikGiftInfo item, long type, boolean isReceiveOnly) {
        this.isReceiveOnly = isReceiveOnly;
        this.giftInfo = item;
        if (type == 1L
                && item.getIOpenTime() == 0) {// 在售
            banner.setVisibility(View.VISIBLE);
            bindOnSale(item, isReceiveOnly);
        } else if (type == 3L || type == 1L) {// 未开启
            banner.setVisibility(View.VISIBLE);
            bindComing(item);
        } else if (type == 2L) {// 下架
            banner.setVisibility(View.GONE);
        } else if (type == 4L) {// 结束
            banner.setVisibility(View.VISIBLE);
            bindEnded(item);
        }
        return type;
    }

    /**
     * Shows the on-sale state: the button text and price depend on receive status, stock and
     * discount; then the progress bar and counts are filled and the unshelve countdown starts.
     */
    public final void bindOnSale(MeltaVikGiftInfo item, boolean isReceiveOnly) {
        layoutGetTip.setVisibility(View.VISIBLE);
        layoutNotOpen.setVisibility(View.GONE);
        llOverLayout.setVisibility(View.GONE);
        countDayLayout.setVisibility(View.VISIBLE);

        // Stored before the runnable is posted at the end, so the ticker reads this item's target
        // time.
        unShelveTimeMillis = CoreProvider.getInstance().getTimeHelper().toLocalTime(item.getIUnShelveTime());

        if (item.getIUserReceiveStatus() == 1) {
            tvGetButton.setText(R.string.store_btn_havegot);
            tvGiftGetPrice.setVisibility(View.GONE);
            applyNormalColors();
            if (hasClickListener) {
                ViewUtils.applyPressedBackground(getButtonLayout);
                getButtonLayout.setEnabled(true);
            } else {
                getButtonLayout.setEnabled(false);
            }
        } else if (item.getILeftMeldeLorNum() > 0) {
            applyNormalColors();
            tvGetButton.setText(R.string.store_btn_buynow);
            // A discount strictly between 0 and 1 with no expiry shows the discount points. For
            // example, fDiscount 0.8 and expiry 0 shows discount points, while 0.8 with an expiry
            // already passed falls through to the pointsSpent price.
            if (item.getFDiscount() > 0 && item.getFDiscount() < 1 && item.getIDiscountExpTime() == 0) {
                if (item.getIDiscountPoints() > 0) {
                    String strPrice = item.getIDiscountPoints() + mContext.getString(R.string.store_txt_point1);
                    tvGiftGetPrice.setText(strPrice);
                    tvGiftGetPrice.setVisibility(View.VISIBLE);
                } else {
                    tvGiftGetPrice.setVisibility(View.GONE);
                }
            } else if (item.getFDiscount() > 0 && item.getIDiscountExpTime() > TimeUtils.currentSeconds()) {
                if (item.getIDiscountPoints() > 0) {
                    String strPrice = item.getIDiscountPoints() + mContext.getString(R.string.store_txt_point1);
                    tvGiftGetPrice.setText(strPrice);
                    tvGiftGetPrice.setVisibility(View.VISIBLE);
                } else {
                    tvGiftGetPrice.setVisibility(View.GONE);
                }
            } else if (item.getIPointsSpent() > 0) {
                String strPrice = item.getIPointsSpent() + mContext.getString(R.string.store_txt_point1);
                tvGiftGetPrice.setText(strPrice);
                tvGiftGetPrice.setVisibility(View.VISIBLE);
            } else {
                tvGiftGetPrice.setVisibility(View.GONE);
            }
            if (hasClickListener) {
                ViewUtils.applyPressedBackground(getButtonLayout);
                getButtonLayout.setEnabled(true);
            }
        } else {// 抢光
            if (isSkin) {
                getButtonLayout.setBackgroundColor(SkinManager.getInstance().getColor(R.color.c9));
            } else {
                getButtonLayout.setBackgroundResource(R.color.skin_color_gift_rob2);
            }
            tvGetButton.setTextColor(mContext.getResources().getColor(R.color.skin_color_gift_banner_robtext2));
            tvGiftGetPrice.setTextColor(mContext.getResources().getColor(R.color.skin_color_gift_banner_robtext2));
            tvGetButton.setText(R.string.store_btn_soldout);
            tvGiftGetPrice.setVisibility(View.GONE);
            getButtonLayout.setEnabled(false);
        }

        // 进度条设置
        if ((item.getILeftMeldeLorNum() + item.getIReceivedMeldeLorNum()) > 0) {
            int progressValue = (int) (item.getIReceivedMeldeLorNum() * 100 / (item.getILeftMeldeLorNum() + item
                    .getIReceivedMeldeLorNum()));
            progressGiftNum.setProgress(progressValue);
            progressGiftNum.setVisibility(View.VISIBLE);
        } else {
            progressGiftNum.setVisibility(View.INVISIBLE);
        }
        String strGiftNum;
        if (isReceiveOnly) {
            strGiftNum = mContext.getString(R.string.store_txt_getit, String.valueOf(item.getIReceivedMeldeLorNum()));
        } else {
            strGiftNum = mContext.getString(R.string.store_txt_getit, String.valueOf(item.getIReceivedMeldeLorNum()))
                    + "  " + mContext.getString(R.string.store_txt_remain, String.valueOf(item.getILeftMeldeLorNum()));
        }
        tvGiftNum.setText(strGiftNum);
        // The unshelve countdown is posted once per armed cycle, after the views are filled.
        if (unShelvePending) {
            unShelvePending = false;
            mHandler.post(unShelveRunnable);
        }
    }
}
