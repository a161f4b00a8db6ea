/*
 * Builds and drives a seven-day check-in dialog. show inflates the layout and fills seven-slot
 * view arrays. It stores the check-in count, config list, claimed flag and reward callback, then
 * calls refreshDays, which marks checked days and selects the current one through selectDay.
 * selectDay shows one day's marker plus the large gift image and text, and day taps call it again.
 * The button dismisses the dialog and, when the count equals maxDays and the flag is false, hands
 * the seventh item to the callback. The arrays are filled only in show, so the other methods need
 * show to run first.
 */
package app.game.discussion.ui;

import app.analytics2.IGGAgent;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syvitia.android.im.core.model.DailySignInConfigItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.view.widget.AvatarImageView;

import com.bumptech.glide.request.RequestOptions;
import app.ui.util.DateFormatUtils;
import app.imageshow.glide.RequestOptionsFactory;
import app.skin.core.SkinManager;
import app.ui.helper.DrawableTinter;
import app.ui.dialog.DialogFactory;

import java.util.List;

/**
 * 签到对话框：显示七天的签到奖励，选中某天时显示该天的礼物信息；
 * 第七天签到且奖励未领取时，点击按钮回调领取奖励。
 */
public class SignOnDialog implements View.OnClickListener {
    /**
     * Indexed by day minus one; each of these four arrays has seven slots, matching the seven view
     * sets looked up in show.
     */
    public AvatarImageView[] avatarDays;
    public GlideImageView[] selectDays;
    public TextView[] dayGiftTexts;
    public FrameLayout[] dayLayouts;
    public TextView lastTimeText;
    public TextView giftNameText;
    public TextView giftIntegralText;
    public TextView titleText;
    public TextView signOnButton;
    public GlideImageView giftImage;
    public Dialog dialog;
    public View rootView;
    /**
     * Expected to hold exactly seven items; for null or any other size, refreshDays and selectDay
     * stop after hiding markers and setting placeholders.
     */
    public List<DailySignInConfigItem> signInItems;
    /**
     * Compared against day numbers that run from 1. The array sizes and list-size checks use a
     * literal 7, so the two agree only while this stays 7.
     */
    public static int maxDays = 7;
    /**
     * Set from show's checkNum; only at maxDays, with rewardClaimed false, does the button hand
     * out the seventh day's reward.
     */
    public int checkinDays;
    public boolean rewardClaimed;

    public SignOnRewardListener rewardListener;
    public interface SignOnRewardListener {
        void onRewardClick(DailySignInConfigItem item);
    }

    public RequestOptions imageOptions;
    /**
     * Reward icon tinted through the skin manager; refreshDays puts it on every day avatar before
     * real images replace it.
     */
    public Drawable placeholderDrawable;
    /**
     * Reward icon tinted a fixed yellow; selectDay falls back to it when a day's pcGiftUrl is
     * empty, except for unclaimed day 7.
     */
    public Drawable tintedGiftDrawable;
    public Context mContext;

    public SignOnDialog(Context context) {
        avatarDays = new AvatarImageView[7];
        selectDays = new GlideImageView[7];
        dayGiftTexts = new TextView[7];
        dayLayouts = new FrameLayout[7];
        mContext = context;
        placeholderDrawable = SkinManager.getInstance()
                .getDrawableWithTint(R.drawable.svg_home_reward, R.color.c6);
        tintedGiftDrawable = DrawableTinter.tintDrawableWithColor(mContext.getResources().getDrawable(R.drawable.svg_home_reward),
                Color.parseColor("#f9e500"), null);
    }

    public final void selectDay(int dayIndex) {
        // Every marker is hidden first, so a day outside 1 to 7, or a list that is not exactly
        // seven items, leaves none shown and the gift area unchanged.
        for (GlideImageView view : selectDays) {
            view.setVisibility(View.GONE);
        }
        if (dayIndex > maxDays || dayIndex < 1) {
            return;
        }

        if (signInItems == null || signInItems.size() != 7) {
            return;
        }

        selectDays[dayIndex - 1].setVisibility(View.VISIBLE);
        // There are three cases: unclaimed day 7, handled at the end; claimed day 7; and days 1 to
        // 6. Claimed day 7 with a check-in count other than 7 shows the big gift icon and the
        // random text, e.g. count 5 with claimed true. With a count of 7 it shows the day's own
        // image and info.
        if (dayIndex != maxDays || rewardClaimed) {
            if (dayIndex == maxDays) {
                if (checkinDays != 7) {
                    giftImage.setImageResource(R.drawable.ic_sign_on_gift_big);
                    giftNameText.setVisibility(View.GONE);
                    giftIntegralText.setText(R.string.gamepage_txt_random);
                    return;
                }

                if (!TextUtils.isEmpty(signInItems.get(dayIndex - 1).pcGiftUrl)) {
                    ImageShow.getInstance().displayImage(mContext, signInItems.get(dayIndex - 1).pcGiftUrl, giftImage, imageOptions);
                } else {
                    giftImage.setImageDrawable(tintedGiftDrawable);
                }
                showGiftInfo(signInItems.get(dayIndex - 1));
                return;
            }

            // Days 1 to 6 always show their own gift, falling back to the yellow-tinted icon when
            // the URL is empty.
            if (!TextUtils.isEmpty(signInItems.get(dayIndex - 1).pcGiftUrl)) {
                ImageShow.getInstance().displayImage(mContext, signInItems.get(dayIndex - 1).pcGiftUrl, giftImage, imageOptions);
            } else {
                giftImage.setImageDrawable(tintedGiftDrawable);
            }
            showGiftInfo(signInItems.get(dayIndex - 1));
            return;
        }

        // Unclaimed day 7 shows the URL image if there is one, else the big gift icon. The name is
        // hidden and the random text is shown, whatever the check-in count.
        if (!TextUtils.isEmpty(signInItems.get(dayIndex - 1).pcGiftUrl)) {
            ImageShow.getInstance().displayImage(mContext, signInItems.get(dayIndex - 1).pcGiftUrl, giftImage, imageOptions);
        } else {
            giftImage.setImageResource(R.drawable.ic_sign_on_gift_big);
        }
        giftNameText.setVisibility(View.GONE);
        giftIntegralText.setText(R.string.gamepage_txt_random);
    }

    /**
     * A nextCheckIn of 0 hides the date line; any other value is formatted as month-day after the
     * predate text. todayCheckIned becomes rewardClaimed, which decides both the button label and
     * which day-7 view selectDay shows.
     */
    public void show(final int checkNum, final List<DailySignInConfigItem> signInList, boolean todayCheckIned, long nextCheckIn, final SignOnRewardListener simpleRewardListener) {
        imageOptions = RequestOptionsFactory.noCacheOptions();
        rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_game_sign_on, null);
        signOnButton = (TextView) rootView.findViewById(R.id.tv_sign_on);
        titleText = (TextView) rootView.findViewById(R.id.tv_title);
        giftNameText = (TextView) rootView.findViewById(R.id.tv_gift_name);
        giftIntegralText = (TextView) rootView.findViewById(R.id.tv_gift_integral);
        lastTimeText = (TextView) rootView.findViewById(R.id.tv_last_time);
        giftImage = (GlideImageView) rootView.findViewById(R.id.iv_gift);
        avatarDays[0] = (AvatarImageView) rootView.findViewById(R.id.iv_gift_day1);
        avatarDays[1] = (AvatarImageView) rootView.findViewById(R.id.iv_gift_day2);
        avatarDays[2] = (AvatarImageView) rootView.findViewById(R.id.iv_gift_day3);
        avatarDays[3] = (AvatarImageView) rootView.findViewById(R.id.iv_gift_day4);
        avatarDays[4] = (AvatarImageView) rootView.findViewById(R.id.iv_gift_day5);
        avatarDays[5] = (AvatarImageView) rootView.findViewById(R.id.iv_gift_day6);
        avatarDays[6] = (AvatarImageView) rootView.findViewById(R.id.iv_gift_day7);
        selectDays[0] = (GlideImageView) rootView.findViewById(R.id.iv_sel_day1);
        selectDays[1] = (GlideImageView) rootView.findViewById(R.id.iv_sel_day2);
        selectDays[2] = (GlideImageView) rootView.findViewById(R.id.iv_sel_day3);
        selectDays[3] = (GlideImageView) rootView.findViewById(R.id.iv_sel_day4);
        selectDays[4] = (GlideImageView) rootView.findViewById(R.id.iv_sel_day5);
        selectDays[5] = (GlideImageView) rootView.findViewById(R.id.iv_sel_day6);
        selectDays[6] = (GlideImageView) rootView.findViewById(R.id.iv_sel_day7);
        dayGiftTexts[0] = (TextView) rootView.findViewById(R.id.tv_gift_day1);
        dayGiftTexts[1] = (TextView) rootView.findViewById(R.id.tv_gift_day2);
        dayGiftTexts[2] = (TextView) rootView.findViewById(R.id.tv_gift_day3);
        dayGiftTexts[3] = (TextView) rootView.findViewById(R.id.tv_gift_day4);
        dayGiftTexts[4] = (TextView) rootView.findViewById(R.id.tv_gift_day5);
        dayGiftTexts[5] = (TextView) rootView.findViewById(R.id.tv_gift_day6);
        dayGiftTexts[6] = (TextView) rootView.findViewById(R.id.tv_gift_day7);
        dayLayouts[0] = (FrameLayout) rootView.findViewById(R.id.layout_item1);
        dayLayouts[1] = (FrameLayout) rootView.findViewById(R.id.layout_item2);
        dayLayouts[2] = (FrameLayout) rootView.findViewById(R.id.layout_item3);
        dayLayouts[3] = (FrameLayout) rootView.findViewById(R.id.layout_item4);
        dayLayouts[4] = (FrameLayout) rootView.findViewById(R.id.layout_item5);
        dayLayouts[5] = (FrameLayout) rootView.findViewById(R.id.layout_item6);
        dayLayouts[6] = (FrameLayout) rootView.findViewById(R.id.layout_item7);
        // Every day cell and the button share this one listener, which tells them apart by view id
        // in onClick.
        for (FrameLayout layout : dayLayouts) {
            layout.setOnClickListener(this);
        }
        signOnButton.setOnClickListener(this);

        this.checkinDays = checkNum;
        this.signInItems = signInList;
        this.rewardClaimed = todayCheckIned;
        this.rewardListener = simpleRewardListener;
        // checkNum + "" passes the count as a string, e.g. 3 as "3", so the resource's format must
        // accept a string argument.
        titleText.setText(String.format(mContext.getResources().getString(R.string.gamepage_txt_keepcheckin), checkNum + ""));
        if (nextCheckIn != 0L) {
            lastTimeText.setVisibility(View.VISIBLE);
            lastTimeText.setText(mContext.getResources().getString(R.string.gamepage_txt_predate)
                    + DateFormatUtils.formatSeconds(nextCheckIn, "MM-dd"));
        } else {
            lastTimeText.setVisibility(View.GONE);
        }
        // Runs before the dialog is created, so the first selection is already drawn when the
        // dialog appears.
        refreshDays(mContext, checkNum, todayCheckIned);
        dialog = DialogFactory.createViewDialog(mContext, rootView); //创建View样式的Dialog
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Resets every day avatar to the placeholder, then returns for a day outside 1 to 7 or a list
     * that is not seven items. Otherwise day 7 gets the small gift icon, any item with a
     * pcGiftSmallUrl loads that image, and days 1 through day get the checked icon. For example,
     * day 3 marks indices 0 to 2. The button reads open only for unclaimed day 7.
     */
    public final void refreshDays(Context context, int day, boolean todayCheckIned) {
        for (AvatarImageView avatar : avatarDays) {
            avatar.setImageDrawable(placeholderDrawable);
        }
        if (day > maxDays || day < 1) {
            return;
        }

        if (signInItems == null || signInItems.size() != 7) {
            return;
        }
        avatarDays[6].setImageResource(R.drawable.ic_sign_on_gift_small);
        if (signInItems != null && signInItems.size() > 0) {
            for (int i = 0; i < signInItems.size(); i++) {
                if (signInItems.get(i) != null && !TextUtils.isEmpty(signInItems.get(i).pcGiftSmallUrl)) {
                    avatarDays[i].setAvatarOther(signInItems.get(i).pcGiftSmallUrl);
                }
            }
        }
        for (int i = 0; i <= day - 1; i++) {
            avatarDays[i].setImageResource(R.drawable.ic_reward_check_in);
        }
        if (day == maxDays && !todayCheckIned) {
            signOnButton.setText(R.string.groupshare_btn_open);
        } else {
            signOnButton.setText(R.string.btn_ok);
        }
        selectDay(day);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_item1:
                IGGAgent.getInstance().onEvent("09030102");
                selectDay(1);
                break;
            case R.id.layout_item2:
                IGGAgent.getInstance().onEvent("09030102");
                selectDay(2);
                break;
            case R.id.layout_item3:
                IGGAgent.getInstance().onEvent("09030102");
                selectDay(3);
                break;
            case R.id.layout_item4:
                IGGAgent.getInstance().onEvent("09030102");
                selectDay(4);
                break;
            case R.id.layout_item5:
                IGGAgent.getInstance().onEvent("09030102");
                selectDay(5);
                break;
            case R.id.layout_item6:
                IGGAgent.getInstance().onEvent("09030102");
                selectDay(6);
                break;
            case R.id.layout_item7:
                IGGAgent.getInstance().onEvent("09030102");
                selectDay(7);
                break;
            case R.id.tv_sign_on:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Only a full seven-day count with the reward not yet claimed fires the callback,
                // with the seventh item. Every other state just closes the dialog. The list is not
                // size-checked here, so it must hold at least seven items in that state.
                if (rewardListener != null && checkinDays == maxDays && !rewardClaimed) {
                    IGGAgent.getInstance().onEvent("09030103");
                    rewardListener.onRewardClick(signInItems.get(6));
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Type 1 is points: the name line shows the points label and the amount line shows a plus
     * sign, e.g. iGiftNum 20 gives +20. Other types put pcGiftName in the amount line and hide the
     * name line; an empty name leaves the amount line's previous text.
     */
    public final void showGiftInfo(DailySignInConfigItem item) {
        if (item.iGiftType == 1) {
            giftNameText.setVisibility(View.VISIBLE);
            giftNameText.setText(R.string.group_pointsgiftbag_txt_points);
            giftIntegralText.setText("+" + item.iGiftNum);
        } else {
            if (!TextUtils.isEmpty(item.pcGiftName)) {
                giftIntegralText.setText(item.pcGiftName);
            }
            giftNameText.setVisibility(View.GONE);
        }
    }
}
