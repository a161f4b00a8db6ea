/*
 * Runs a seven-day daily sign-in reward screen. onCreate binds the views, groups each day's image,
 * check mark, text and container into parallel seven-element arrays, shows the first stage and
 * asks the core manager to load the sign-in state. The presenter callback built in createPresenter
 * then fills those arrays from the response. Tapping the reward button sends a sign-in request;
 * its result switches to the second stage, stores the sign-in time and shows the received gift.
 * The confirm button closes the screen, and any non-zero error code shows a toast and closes it
 * too.
 */
package com.syvitia.android.fenbevo.ui.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.setting.presenter.SignInPresenter;
import com.syvitia.android.fenbevo.ui.setting.presenter.SignInInfoCallback;
import com.syvitia.android.fenbevo.ui.setting.presenter.SignInResultCallback;
import com.syvitia.android.im.core.model.DailySignInConfigItem;
import com.syvitia.android.im.core.model.DailySignInItem;
import com.syvitia.android.im.core.response.DailySignInResponse;
import com.syvitia.android.im.core.response.GetDailySignInResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.util2.DeviceUtil;

import java.util.Arrays;
import java.util.List;

public class MyLoginRewardActivity extends BaseActivity implements View.OnClickListener {

    private TextView giftDay1Text;

    private TextView giftDay2Text;

    private TextView giftDay3Text;

    private TextView giftDay4Text;

    private TextView giftDay5Text;

    private TextView giftDay6Text;

    private TextView giftDay7Text;

    private FrameLayout itemLayout1;

    private FrameLayout itemLayout2;

    private FrameLayout itemLayout3;

    private FrameLayout itemLayout4;

    private FrameLayout itemLayout5;

    private FrameLayout itemLayout6;

    private FrameLayout itemLayout7;

    private LinearLayout layoutBgRewardFirst;

    private LinearLayout layoutGiftFirst;

    private LinearLayout layoutBgRewardSecond;

    private LinearLayout layoutGiftSecond;

    private ImageButton questionButton;

    private TextView getRewardButton;

    private TextView confirmRewardButton;

    AvatarImageView centerGiftImage;

    TextView giftNameText;

    TextView giftContentText;

    AvatarImageView secondGiftImage;

    TextView secondGiftText;

    private AvatarImageView giftImageDay1;

    private AvatarImageView giftImageDay2;

    private AvatarImageView giftImageDay3;

    private AvatarImageView giftImageDay4;

    private AvatarImageView giftImageDay5;

    private AvatarImageView giftImageDay6;

    private AvatarImageView giftImageDay7;

    private ImageView selectDay1Image;

    private ImageView selectDay2Image;

    private ImageView selectDay3Image;

    private ImageView selectDay4Image;

    private ImageView selectDay5Image;

    private ImageView selectDay6Image;

    private ImageView selectDay7Image;

    /**
     * Parallel arrays indexed by day, index 0 being day 1; they stay null until onCreate builds
     * them, and the sign-in info callback reads all four by the same index.
     */
    AvatarImageView[] giftImages = null;
    ImageView[] selectDayImages = null;
    TextView[] giftTexts = null;
    FrameLayout[] itemLayouts = null;

    /**
     * Stage values passed to setRewardStage: firstStage shows the claim layouts, secondStage the
     * received-gift layouts.
     */
    private final int firstStage = 0;
    private final int secondStage = 1;

    /**
     * Both callbacks hide the waiting dialog first, since onCreate and the reward click show it
     * before each request.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        return new SignInPresenter(new SignInPresenter.SignInCallback() {
            @Override
            public void onSignInInfo(final int errorCode, final GetDailySignInResponse response) {
                showWaitingDialog(false);

                if (errorCode == 0) {
                    if (response != null) {
                        List<?> signInList = Arrays.asList(response.ptSignInList);
                        List<DailySignInConfigItem> dayList = Arrays.asList(response.ptDayList);
                        int signInCount = response.iSignInCount;

                        List<AvatarImageView> giftImageslist = Arrays.asList(giftImages);
                        List<ImageView> selectDayImageslist = Arrays.asList(selectDayImages);
                        List<TextView> giftTextslist = Arrays.asList(giftTexts);
                        List<FrameLayout> itemLayoutslist = Arrays.asList(itemLayouts);

                        // Each index i also reads the seven-element view lists, so dayList must
                        // hold at most seven entries or get(i) throws IndexOutOfBoundsException.
                        if (dayList != null && dayList.size() > 0) {
                            for (int i = 0; i < dayList.size(); i++) {

                                AvatarImageView img = giftImageslist.get(i);
                                ImageView checkImg = selectDayImageslist.get(i);
                                TextView text = giftTextslist.get(i);

                                DailySignInConfigItem dailySignIn = dayList.get(i);

                                FrameLayout itemLayout = itemLayoutslist.get(i);

                                // Every day is reset to unchecked with the default item
                                // background; the signInList loops below then override the current
                                // day.
                                checkImg.setVisibility(View.GONE);
                                itemLayout.setBackgroundResource(R.drawable.bg_login_reward_item);

                                // An empty small-gift URL leaves that day's image and visibility
                                // as they were.
                                if (!TextUtils.isEmpty(dailySignIn.pcGiftSmallUrl)) {

                                    img.loadAvatarWithType(dailySignIn.pcGiftSmallUrl, R.color.bg_item_raward);
                                    img.setVisibility(View.VISIBLE);
                                }

                                // The center panel shows the gift of the day at index signInCount,
                                // e.g. signInCount 2 fills it from the third entry; if signInCount
                                // is not below dayList.size(), the center keeps its layout
                                // content.
                                if (i == signInCount) {
                                    if (!TextUtils.isEmpty(dailySignIn.pcGiftUrl)) {
                                        centerGiftImage.loadAvatarWithType(dailySignIn.pcGiftUrl, R.drawable.bg_login_reward_up);
                                    }

                                    if (!TextUtils.isEmpty(dailySignIn.pcGiftName)) {
                                        giftNameText.setText(dailySignIn.pcGiftName);
                                    }

                                    if (!TextUtils.isEmpty(dailySignIn.pcGiftDesc)) {
                                        giftContentText.setText(dailySignIn.pcGiftDesc);
                                    }
                                }
                            }
                        }

                        // With no signed days the first day is marked current: its check mark is
                        // shown and its background is removed by resource id 0.
                        if (signInList == null || signInList.size() == 0) {
                            ImageView checkImg = selectDayImageslist.get(0);
                            FrameLayout itemLayout = itemLayoutslist.get(0);

                            checkImg.setVisibility(View.VISIBLE);
                            itemLayout.setBackgroundResource(0);
                        }

                        if (signInList != null && signInList.size() > 0) {

                            // the day after the last signed-in one is marked as the current day
                            for (int j = 0; j <= signInList.size() && j < giftImageslist.size(); j++) {
                                AvatarImageView img = giftImageslist.get(j);
                                ImageView checkImg = selectDayImageslist.get(j);
                                FrameLayout itemLayout = itemLayoutslist.get(j);

                                if (j == signInList.size()) {
                                    checkImg.setVisibility(View.VISIBLE);
                                    itemLayout.setBackgroundResource(0);

                                } else if (j < signInList.size()) {
                                    checkImg.setVisibility(View.GONE);
                                    // Signed days pass an empty URL together with the check-in
                                    // drawable to their gift image view, in place of the small
                                    // gift image set above.
                                    img.loadAvatarWithType("", R.drawable.ic_reward_check_in);
                                }
                            }
                        }
                    }
                } else {
                    // Without sign-in state the screen cannot be shown, so any error ends it after
                    // the toast.
                    ErrorMessages.showErrorToast(errorCode);
                    finish();
                }
            }

            @Override
            public void onSignIn(final int errorCode, final DailySignInResponse response) {
                showWaitingDialog(false);

                if (errorCode == 0) {
                    if (response != null) {
                        DailySignInItem signInInfo = response.tSignInInfo;

                        // The stage switches before signInInfo is checked, so the second stage
                        // appears even when the response carries no sign-in item.
                        setRewardStage(secondStage);

                        // Only a positive sign-in time is saved to shared preferences; zero or
                        // negative leaves the stored value unchanged.
                        if (signInInfo != null && signInInfo.iSignInTime > 0) {
                            SharedPreferencesUtils.setDailySignInTime(MyLoginRewardActivity.this, signInInfo.iSignInTime);
                        }

                        if (signInInfo != null) {
                            if (!TextUtils.isEmpty(signInInfo.pcGiftUrl)) {
                                secondGiftImage.loadAvatarWithType(signInInfo.pcGiftUrl, R.drawable.bg_login_reward_up);
                            }

                            // A positive count is shown with a plus sign, e.g. 5 becomes "+5";
                            // zero or less leaves the text as it was.
                            if (signInInfo.iGiftNum > 0) {
                                secondGiftText.setText("+" + String.valueOf(signInInfo.iGiftNum));
                            }
                        }
                    }
                } else {
                    ErrorMessages.showErrorToast(errorCode);
                    finish();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_reward);

        giftImageDay1 = findViewById(R.id.img_gift_day1);
        giftImageDay2 = findViewById(R.id.img_gift_day2);
        giftImageDay3 = findViewById(R.id.img_gift_day3);
        giftImageDay4 = findViewById(R.id.img_gift_day4);
        giftImageDay5 = findViewById(R.id.img_gift_day5);
        giftImageDay6 = findViewById(R.id.img_gift_day6);
        giftImageDay7 = findViewById(R.id.img_gift_day7);

        selectDay1Image = findViewById(R.id.img_sel_day1);
        selectDay2Image = findViewById(R.id.img_sel_day2);
        selectDay3Image = findViewById(R.id.img_sel_day3);
        selectDay4Image = findViewById(R.id.img_sel_day4);
        selectDay5Image = findViewById(R.id.img_sel_day5);
        selectDay6Image = findViewById(R.id.img_sel_day6);
        selectDay7Image = findViewById(R.id.img_sel_day7);

        giftDay1Text = (TextView) findViewById(R.id.txt_gift_day1);
        giftDay2Text = (TextView) findViewById(R.id.txt_gift_day2);
        giftDay3Text = (TextView) findViewById(R.id.txt_gift_day3);
        giftDay4Text = (TextView) findViewById(R.id.txt_gift_day4);
        giftDay5Text = (TextView) findViewById(R.id.txt_gift_day5);
        giftDay6Text = (TextView) findViewById(R.id.txt_gift_day6);
        giftDay7Text = (TextView) findViewById(R.id.txt_gift_day7);

        itemLayout1 = findViewById(R.id.layout_item1);
        itemLayout2 = findViewById(R.id.layout_item2);
        itemLayout3 = findViewById(R.id.layout_item3);
        itemLayout4 = findViewById(R.id.layout_item4);
        itemLayout5 = findViewById(R.id.layout_item5);
        itemLayout6 = findViewById(R.id.layout_item6);
        itemLayout7 = findViewById(R.id.layout_item7);
        centerGiftImage = findViewById(R.id.img_gift_center);
        layoutBgRewardFirst = (LinearLayout) findViewById(R.id.layout_bg_reward_first);
        layoutGiftFirst = (LinearLayout) findViewById(R.id.layout_gift_first);
        layoutBgRewardSecond = (LinearLayout) findViewById(R.id.layout_bg_reward_second);
        layoutGiftSecond = (LinearLayout) findViewById(R.id.layout_gift_second);

        confirmRewardButton = (TextView) findViewById(R.id.txt_get_reward_confirm);

        secondGiftImage = findViewById(R.id.img_gift_icon_second);
        secondGiftText = findViewById(R.id.txt_reward_gift_second);

        giftNameText = findViewById(R.id.txt_gift_name);
        giftContentText = findViewById(R.id.txt_gift_content);

        // Array order must match the order of the server's day list, since the callback maps list
        // index i straight onto these arrays.
        giftImages = new AvatarImageView[]{giftImageDay1, giftImageDay2, giftImageDay3, giftImageDay4, giftImageDay5, giftImageDay6, giftImageDay7};
        selectDayImages = new ImageView[]{selectDay1Image, selectDay2Image, selectDay3Image, selectDay4Image, selectDay5Image, selectDay6Image, selectDay7Image};
        giftTexts = new TextView[]{giftDay1Text, giftDay2Text, giftDay3Text, giftDay4Text, giftDay5Text, giftDay6Text, giftDay7Text};
        itemLayouts = new FrameLayout[]{itemLayout1, itemLayout2, itemLayout3, itemLayout4, itemLayout5, itemLayout6, itemLayout7};


        questionButton = (ImageButton) findViewById(R.id.img_reward_question);
        getRewardButton = (TextView) findViewById(R.id.txt_get_reward);

        questionButton.setOnClickListener(this);
        getRewardButton.setOnClickListener(this);
        confirmRewardButton.setOnClickListener(this);

        // The first stage is shown up front so the claim layouts are visible while the load is in
        // flight.
        setRewardStage(firstStage);

        // Without a network the screen closes right away and no request is sent.
        if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
            ToastUtil.showNoNetworkToast();
            finish();
        } else {
            showWaitingDialog(true);
            // The cast relies on createPresenter returning a SignInPresenter; the callback gets
            // the presenter and its api recycler, and its result reaches onSignInInfo.
            SignInPresenter presenter = (SignInPresenter) getPresenter();
            CoreModuleHolder.getInstance().getMeltaVikManager()
                    .loadDailySignIn(new SignInInfoCallback(presenter, presenter.getApiRecycler()));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_get_reward:
                // Unlike onCreate, a missing network here only shows the toast and keeps the
                // screen open so the user can retry.
                if (!DeviceUtil.isNetworkConnected(getApplicationContext())) {
                    ToastUtil.showNoNetworkToast();
                } else {
                    showWaitingDialog(true);
                    SignInPresenter presenter = (SignInPresenter) getPresenter();
                    CoreModuleHolder.getInstance().getMeltaVikManager()
                            .dailySignIn(new SignInResultCallback(presenter, presenter.getApiRecycler()));
                }
                break;
            case R.id.txt_get_reward_confirm:
                finish();
                break;
        }
    }

    /**
     * Any value other than firstStage selects the second-stage layouts, and each stage hides the
     * other's background and gift layouts.
     */
    final void setRewardStage(final int stage) {

        if (stage == firstStage) {
            layoutBgRewardFirst.setVisibility(View.VISIBLE);
            layoutGiftFirst.setVisibility(View.VISIBLE);

            layoutBgRewardSecond.setVisibility(View.GONE);
            layoutGiftSecond.setVisibility(View.GONE);

        } else {
            layoutBgRewardFirst.setVisibility(View.GONE);
            layoutGiftFirst.setVisibility(View.GONE);

            layoutBgRewardSecond.setVisibility(View.VISIBLE);
            layoutGiftSecond.setVisibility(View.VISIBLE);
        }
    }

}
