/*
 * Drives one gift's detail views through states chosen by a type code: on shelf, waiting to open,
 * ended, or hidden. Two Runnables on a shared Handler act as countdowns; while running they
 * re-post themselves every second and update the remaining-time text. When the opening countdown
 * reaches zero it switches to showOnShelf, which starts the shelve countdown. When the shelve
 * countdown reaches zero it switches to showEnded. The idle flags record whether each countdown is
 * pending, so bind, resumeTimers and stopTimers can start or cancel them without queuing
 * duplicates.
 */
package com.syvitia.android.fenbevo.ui.norberia;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvitia.android.fenbevo.utils.TimeUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.DateFormats;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;

public final class MeltaVikGiftViewHolder {
    Context mContext;
    /**
     * True when no shelveCountdown is pending; only a transition from true to false posts it.
     */
    boolean shelveTimerIdle;
    TextView countText;
    TextView countUnitText;
    TextView openTitleText;
    TextView openTimeText;
    TextView dayTimeText;
    MeltaVikGiftInfo giftInfo;

    private String giftId;
    private View itemView, countDayLayout, notOpenLayout, getTipLayout;
    private TextView giftNumText, getPriceText, getText, leftBagText, leftBagNumText, overTimeText, overTitleText;
    private ProgressBar giftNumProgress;

    private LinearLayout overLayout;
    private LinearLayout getLayout;
    /**
     * Local open time in seconds, from toLocalTime, compared against currentTimeMillis / 1000.
     */
    long openTime;
    boolean openTimerIdle;
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that builds this
     * holder.
     */
    Handler mHandler = new Handler();
    /**
     * Local unshelve time in seconds, from toLocalTime; set only by showOnShelf.
     */
    long unShelveTime;

    /**
     * Kept so that openCountdown can pass the same value to showOnShelf when the gift opens.
     */
    boolean showLeftNum;
    /**
     * Decides whether the get button stays enabled in the received and ended states, where tapping
     * it is otherwise pointless.
     */
    private boolean hasClickListener;

    public MeltaVikGiftViewHolder(Context context, View rootView, String keyId, View.OnClickListener giftClickEv) {
        mContext = context;
        itemView = rootView;
        countText = (TextView) rootView.findViewById(R.id.tv_count);
        countUnitText = (TextView) rootView.findViewById(R.id.tv_count_unit);
        countDayLayout = rootView.findViewById(R.id.ll_count_day);
        getText = (TextView) rootView.findViewById(R.id.tv_gift_get);
        getPriceText = (TextView) rootView.findViewById(R.id.tv_gift_get_price);
        getLayout = (LinearLayout) rootView.findViewById(R.id.ll_gift_get);

        notOpenLayout = rootView.findViewById(R.id.layout_not_open);
        openTitleText = (TextView) rootView.findViewById(R.id.txt_open_title);
        openTimeText = (TextView) rootView.findViewById(R.id.tv_open_time);
        dayTimeText = (TextView) rootView.findViewById(R.id.tv_daytime);
        leftBagText = (TextView) rootView.findViewById(R.id.txt_leftbag);
        leftBagNumText = (TextView) rootView.findViewById(R.id.txt_leftbagnum);

        overLayout = (LinearLayout) rootView.findViewById(R.id.ll_over_layout);
        overTimeText = (TextView) rootView.findViewById(R.id.tv_over_time);
        overTitleText = (TextView) rootView.findViewById(R.id.txt_over_title);

        getTipLayout = rootView.findViewById(R.id.layout_get_tip);
        giftNumProgress = (ProgressBar) rootView.findViewById(R.id.progress_gift_num);
        giftNumText = (TextView) rootView.findViewById(R.id.txt_gift_num);

        shelveTimerIdle = true;
        openTimerIdle = true;

        giftId = keyId;
        // The key id is stored as the tag so that a click listener shared by several holders can
        // tell which gift was tapped.
        getLayout.setTag(giftId);

        if (giftClickEv != null) {
            getLayout.setOnClickListener(giftClickEv);
            hasClickListener = true;
        } else {
            hasClickListener = false;
        }
    }

    /**
     * Type 3, or type 1 with an open time of 0, shows the on-shelf state. Any other type 1 waits
     * for opening, 4 shows ended and 2 hides the whole item. Other values change nothing, and the
     * type is always returned unchanged.
     */
    public long bind(MeltaVikGiftInfo info, long type, boolean showLeftNum) {
        this.showLeftNum = showLeftNum;
        giftInfo = info;
        if (type == 3L
                || (type == 1L && info.getIOpenTime() == 0)) { // 上架
            showOnShelf(giftInfo, showLeftNum);
        } else if (type == 1L) { // 开售
            getTipLayout.setVisibility(View.GONE);
            notOpenLayout.setVisibility(View.VISIBLE);
            openTime = CoreModuleHolder.getInstance().getMeltaVikManager().toLocalTime(info.getIOpenTime());
            // Posting only while idle keeps repeated bind calls from starting a second one-second
            // loop.
            if (openTimerIdle) {
                openTimerIdle = false;
                mHandler.post(openCountdown);
            }
            // The remain string gets an empty argument because the count is shown in its own text
            // view.
            leftBagText.setText(mContext.getString(R.string.store_txt_remain, ""));
            leftBagNumText.setText(String.valueOf(info.getILeftMeldeLorNum()));
            getLayout.setEnabled(true);
            getText.setText(R.string.store_btn_waiting);
            getPriceText.setVisibility(View.GONE);
        } else if (type == 4L) { // 下架
            showEnded(giftInfo);
        } else if (type == 2L) { // 删除
            itemView.setVisibility(View.GONE);
        }
        return type;
    }

    /**
     * Shows one of three button states: already received, buy now with an optional points price,
     * or sold out and disabled. In the buy-now case without a listener, the enabled state is left
     * as it was.
     */
    final void showOnShelf(MeltaVikGiftInfo info, boolean showLeftNum) {
        getTipLayout.setVisibility(View.VISIBLE);
        notOpenLayout.setVisibility(View.GONE);
        overLayout.setVisibility(View.GONE);

        countDayLayout.setVisibility(View.VISIBLE);
        unShelveTime = CoreModuleHolder.getInstance().getMeltaVikManager().toLocalTime(info.getIUnShelveTime());
        if (info.getIUserReceiveStatus() == 1) { //已领取
            getText.setText(R.string.store_btn_havegot);
            getPriceText.setVisibility(View.GONE);

            if (hasClickListener) {
                ViewUtil.applyClickable(getLayout);
                getLayout.setEnabled(true);
            } else {
                getLayout.setEnabled(false);
            }
        } else if (info.getILeftMeldeLorNum() > 0) { //还有礼包
            getText.setText(R.string.store_btn_buynow);
            if (info.getIPointsSpent() > 0) { //还可以使用积分领取
                String priceStr = info.getIPointsSpent() + mContext.getString(R.string.store_txt_point1);
                getPriceText.setText(priceStr);
                getPriceText.setVisibility(View.VISIBLE);
            } else {
                getPriceText.setVisibility(View.GONE);
            }

            if (hasClickListener) {
                ViewUtil.applyClickable(getLayout);
                getLayout.setEnabled(true);
            }
        } else { //礼包个数是0的情况
            getText.setText(R.string.store_btn_soldout);
            getPriceText.setVisibility(View.GONE);
            getLayout.setEnabled(false);
        }
        // The percentage received is received*100/(left+received), computed in long and truncated.
        // For example, 30 received and 70 left gives 30, and 1 of 3 gives 33. The guard prevents
        // dividing by zero when both counts are 0.
        if (info.getILeftMeldeLorNum() + info.getIReceivedMeldeLorNum() > 0) {
            giftNumProgress.setProgress((int) (info.getIReceivedMeldeLorNum().longValue() * 100 / (info.getILeftMeldeLorNum().longValue() + info.getIReceivedMeldeLorNum().longValue())));
            giftNumProgress.setVisibility(View.VISIBLE);
        } else {
            giftNumProgress.setVisibility(View.INVISIBLE);
        }

        String gifNum;
        // When showLeftNum is true only the received count is shown; otherwise the remain count is
        // appended after two spaces.
        if (showLeftNum) {
            gifNum = mContext.getString(R.string.store_txt_getit, String.valueOf(info.getIReceivedMeldeLorNum()));
        } else {
            gifNum = mContext.getString(R.string.store_txt_getit, String.valueOf(info.getIReceivedMeldeLorNum())) + "  " + mContext.getString(R.string.store_txt_remain, String.valueOf(info.getILeftMeldeLorNum()));
        }

        giftNumText.setText(gifNum);

        // Starts the per-second shelve countdown unless one is already pending.
        if (shelveTimerIdle) {
            shelveTimerIdle = false;
            mHandler.post(shelveCountdown);
        }
    }

    /**
     * Shows the ended layout with the stop date in place of the day countdown. The button reads
     * "have got" or "has ended", and it is enabled only when a listener exists.
     */
    final void showEnded(MeltaVikGiftInfo info) {
        getTipLayout.setVisibility(View.VISIBLE);
        notOpenLayout.setVisibility(View.GONE);
        if (info.getIUserReceiveStatus() == 1) { // 已领取
            getText.setText(R.string.store_btn_havegot);
            getPriceText.setVisibility(View.GONE);

            if (hasClickListener) {
                ViewUtil.applyClickable(getLayout);
                getLayout.setEnabled(true);
            } else {
                getLayout.setEnabled(false);
            }

        } else { // 领取礼包已经结束
            getText.setText(R.string.store_txt_hasended);
            getPriceText.setVisibility(View.GONE);
            if (hasClickListener) {
                ViewUtil.applyClickable(getLayout);
                getLayout.setEnabled(true);
            }
        }
        if (info.getILeftMeldeLorNum() + info.getIReceivedMeldeLorNum() > 0) {
            giftNumProgress.setProgress((int) (info.getIReceivedMeldeLorNum().longValue() * 100 / (info.getILeftMeldeLorNum().longValue() + info.getIReceivedMeldeLorNum().longValue())));
            giftNumProgress.setVisibility(View.VISIBLE);
        } else {
            giftNumProgress.setVisibility(View.INVISIBLE);
        }

        String giftNum;

        if (showLeftNum) {
            giftNum = mContext.getString(R.string.store_txt_getit, String.valueOf(info.getIReceivedMeldeLorNum()));
        } else {
            giftNum = mContext.getString(R.string.store_txt_getit, String.valueOf(info.getIReceivedMeldeLorNum())) + "  " + mContext.getString(R.string.store_txt_remain, String.valueOf(info.getILeftMeldeLorNum()));
        }
        giftNumText.setText(giftNum);
        overLayout.setVisibility(View.VISIBLE);
        overTitleText.setText(mContext.getString(R.string.store_txt_stoptime));
        // Formats the raw unshelve seconds multiplied by 1000, not the toLocalTime value held in
        // unShelveTime.
        overTimeText.setText(DateFormats.formatMillisPattern(info.getIUnShelveTime() * 1000L, "yyyy-MM-dd"));
        countDayLayout.setVisibility(View.GONE);
    }

    /**
     * Restarts each countdown only when its target is still in the future and it is not already
     * pending. For example, an unshelve time 60 s ahead posts shelveCountdown, while a past or
     * zero openTime does not.
     */
    public void resumeTimers() {
        if (!(unShelveTime - System.currentTimeMillis() / 1000 <= 0) && shelveTimerIdle) {
            shelveTimerIdle = false;
            mHandler.post(shelveCountdown);
        }
        if (!(openTime - System.currentTimeMillis() / 1000 <= 0) && openTimerIdle) {
            openTimerIdle = false;
            mHandler.post(openCountdown);
        }
    }

    public void stopTimers() {
        // Setting both flags back to idle lets a later bind or resumeTimers post again after the
        // callbacks are removed.
        shelveTimerIdle = true;
        openTimerIdle = true;

        mHandler.removeCallbacks(openCountdown);
        mHandler.removeCallbacks(shelveCountdown);
    }


    public Runnable shelveCountdown = new Runnable() {
        @Override
        public final void run() {
            // Remaining seconds are clamped at 0 and shown in the largest fitting unit. For
            // example, 90000 s is 25 h and shows 1 day, 5400 s shows 1 hour, and 1800 s has 0
            // hours and shows 30 minutes.
            long residue = unShelveTime - System.currentTimeMillis() / 1000;
            if (residue < 0) {
                residue = 0;
            }
            int hori = (int) (residue / 3600);
            if (hori >= 24) {
                countText.setText(String.valueOf(hori / 24)); //daynum
                countUnitText.setText(R.string.store_txt_dayleft);
                // Day counts are not refreshed, so the loop stops here until resumeTimers or
                // showOnShelf posts it again.
                shelveTimerIdle = true; //大于1天的礼包只显示天数 无需更新
            } else if (hori == 0) {
                countText.setText(String.valueOf(residue / 60)); // minute num
                countUnitText.setText(R.string.store_txt_minleft);
            } else {
                countText.setText(String.valueOf(hori)); //hournum
                countUnitText.setText(R.string.store_txt_hourleft);
            }
            if (!shelveTimerIdle) { //大于1天的礼包只显示天数 无需更新
                long temp = unShelveTime - System.currentTimeMillis() / 1000;
                if (temp > 0) {
                    // Removing the callback before re-posting keeps at most one pending copy.
                    mHandler.removeCallbacks(shelveCountdown);
                    mHandler.postDelayed(shelveCountdown, 1000);
                } else { //下架
                    shelveTimerIdle = true;
                    // At zero the status is set to 4 so the stored model matches the ended view
                    // that follows.
                    giftInfo.setIMeldeLorStatus(4L);
                    showEnded(giftInfo);
                    mHandler.removeCallbacks(shelveCountdown);
                }
            }
        }
    };

    public Runnable openCountdown = new Runnable() {
        @Override
        public void run() {
            // More than 86400 s before opening, the title reads "time limit" with the date and
            // AM/PM marker below it. Within a day, the title carries the date and the time text
            // shows the remaining duration.
            if (openTime - System.currentTimeMillis() / 1000 > 1 * 24 * 3600) {
                openTitleText.setText(mContext.getString(R.string.store_txt_timelimit));
                openTimeText.setText(TimeUtils.formatShortDateTime(giftInfo.getIOpenTime()));
                dayTimeText.setText(TimeUtils.getAmPmMarker(giftInfo.getIOpenTime()));
                dayTimeText.setVisibility(View.VISIBLE);
            } else {
                openTitleText.setText(String.format("%s %s", TimeUtils.formatShortDateTime(giftInfo.getIOpenTime()), TimeUtils.getAmPmMarker(giftInfo.getIOpenTime())));
                openTimeText.setText(TimeUtils.formatDuration(openTime - System.currentTimeMillis() / 1000));
                dayTimeText.setVisibility(View.GONE);
            }

            // The loop re-posts every second, even while more than a day remains.
            if (!openTimerIdle) {
                long temp = openTime - System.currentTimeMillis() / 1000;
                if (temp > 0) {
                    mHandler.removeCallbacks(openCountdown);
                    mHandler.postDelayed(openCountdown, 1000);
                } else { //开售
                    openTimerIdle = true;
                    // At zero the status becomes 3 and showOnShelf runs, which also starts the
                    // shelve countdown.
                    giftInfo.setIMeldeLorStatus(3L);
                    showOnShelf(giftInfo, showLeftNum);

                    mHandler.removeCallbacks(openCountdown);
                }
            }
        }
    };
}
