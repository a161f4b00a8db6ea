/*
 * Shows a single player card whose JSON arrives in the extras set by launch. onCreate binds the
 * views in initViews before readIntent parses the JSON into mUserGameInfo, because refreshView
 * writes straight into those views. onClick sends report and like taps to the PlayerCardPresenter
 * built in createPresenter. The presenter answers through onGameSelected and onGameToggled.
 * mUserGameInfo is the shared state: onClick reads it, and onGameToggled changes its like flag and
 * count, repaints from it and posts it on the EventBus.
 */
package com.syvitia.android.fenbevo.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserActivity;
import com.syvitia.android.im.core.model.PlayerCardItemInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.syvitia.im.core.dao.model.UserInfo;
import com.syvitia.im.core.eventbus.model.ProfileCardEvent;
import com.syvitia.imageshow.GlideImageView;
import com.syvitia.imageshow.ImageShow;
import com.pelvobex.appres.base.BaseActivity;
import com.pelvobex.appres.base.BaseSkinActivity;

import app.profile.listener.ProfileCardRouter;
import app.profile.listener.ProfileShowCardTypeToken;
import app.profile.presenter.PlayerCardPresenter;
import app.profile.view.UserGameView;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.fenbevo.utils.TimeUtils;
import app.util.Logger;
import app.resources.strings.CoreProvider;
import core.lib.theme.base.manager.ImageLoader2;
import app.ui.helper.DrawableTinter;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one player card parsed from a JSON extra. The owner of the card gets the modify button and
 * everyone else gets report. A like tap is sent to the presenter, and the result comes back in
 * onGameToggled.
 */
public class ProfileShowCardActivity extends BaseSkinActivity<UserGameView> implements View.OnClickListener, UserGameView.UserGameListener {
    /**
     * Row container for the card items; refreshView clears it and then inflates one row for each
     * non-null item.
     */
    public LinearLayout llLayout;
    public TextView tvTitle;
    public TextView tvTime;
    public TextView tvModify;
    public TextView tvReport;
    public TextView tvLikeCount;
    public GlideImageView ivImage;
    public GlideImageView ivLike;

    /**
     * Fixed-size list made by Arrays.asList over the parsed array; each refreshView replaces it,
     * and nothing adds to it.
     */
    public List<PlayerCardItemInfo> playerCardItems;
    /**
     * Stays null when readIntent finishes early on an empty extra, which is why onClick and
     * refreshView check it before use.
     */
    public UserGameInfo mUserGameInfo;
    /**
     * The raw extra is kept unparsed so that the modify tap hands the editor exactly the JSON this
     * screen received.
     */
    public String userGameJson;
    /**
     * Passed with the card to showGameTitle on a report tap; it is null when the caller supplied
     * no user_uin extra.
     */
    public String userUin;

    /**
     * The extra keys written here must match the ones readIntent reads, or the screen closes at
     * once for lack of JSON.
     */
    public static void launch(Activity activity, String userGameJson, String userUin) {
        activity.startActivity(new Intent(activity, ProfileShowCardActivity.class)
                .putExtra("user_game_info", userGameJson)
                .putExtra("user_uin", userUin));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_show_card);

        initViews();
        readIntent();
    }

    public final void initViews() {
        llLayout = (LinearLayout)findViewById(R.id.ll_layout);
        tvTitle = (TextView)findViewById(R.id.tv_title);
        tvModify = (TextView)findViewById(R.id.tv_modify);
        tvReport = (TextView)findViewById(R.id.tv_report);
        tvTime = (TextView)findViewById(R.id.tv_time);
        tvLikeCount = (TextView)findViewById(R.id.tv_like_count);
        ivImage = (GlideImageView)findViewById(R.id.iv_image);
        ivLike = (GlideImageView) findViewById(R.id.iv_like);

        findViewById(R.id.view_background).setOnClickListener(this);
        tvModify.setOnClickListener(this);
        tvReport.setOnClickListener(this);
        ivLike.setOnClickListener(this);
        ivImage.setOnClickListener(this);
    }

    /**
     * An absent or empty JSON extra ends the screen before any parsing, so refreshView never runs
     * and the views keep their layout defaults.
     */
    public final void readIntent() {
        Intent intent = getIntent();
        userGameJson = intent.getStringExtra("user_game_info");
        if (TextUtils.isEmpty(userGameJson)) {
            finish();
            return;
        }
        userUin = intent.getStringExtra("user_uin");
        // Gson maps the JSON onto UserGameInfo; the item list stays a nested JSON string that
        // refreshView parses separately.
        mUserGameInfo = new Gson().fromJson(userGameJson, UserGameInfo.class);
        refreshView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_background:
                finish();
                break;
            case R.id.tv_modify:

                BaseActivity.trackEvent("04000403");

                // The editor gets the same raw JSON and this screen finishes, so it is not left
                // behind showing the values from before the edit.
                ProfileCardRouter.openPlayerCard(this, userGameJson);
                finish();
                break;
            case R.id.tv_report:
                String uin = userUin;
                // The waiting indicator is cleared only in onGameSelected.
                showWaiting(true);
                // The report request carries the whole parsed card together with the uin taken
                // from the extras.
                getPresenter().showGameTitle(mUserGameInfo, uin);
                break;
            case R.id.iv_like:
                if (mUserGameInfo != null) {
                    // The button stays disabled until onGameToggled re-enables it, so a second tap
                    // cannot send another request while one is pending.
                    ivLike.setEnabled(false);
                    // The event is tracked only when the flag is 0, the same case in which the
                    // second argument to showGameState is true; a nonzero flag sends false.
                    if (mUserGameInfo.getIPlayerCardLikeFlag() == 0) {
                        BaseActivity.trackEvent("04000404");
                    }
                    getPresenter().showGameState(mUserGameInfo, mUserGameInfo.getIPlayerCardLikeFlag() == 0);
                }
                break;
            case R.id.iv_image:
                if (mUserGameInfo != null && !TextUtils.isEmpty(mUserGameInfo.getPcPlayerCardScreenshotUrl())) {
                    // The one URL is passed as both string arrays with start index 0, so the
                    // browser opens on that single picture.
                    PhotoBrowserActivity.startWithPicType(this, 0, new String[]{mUserGameInfo.getPcPlayerCardScreenshotUrl()},
                            new String[]{mUserGameInfo.getPcPlayerCardScreenshotUrl()}, false, "userCover");
                }
                break;
        }
    }

    /**
     * Report result: an empty message shows the default submitted string as a toast, and any other
     * text is shown as given.
     */
    @Override
    public void onGameSelected(String msg) {
        showWaiting(false);
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showResource(R.string.report_post_txt_submit);
        } else {
            ToastUtil.showText(msg);
        }
    }

    @Override
    public UserGameView createPresenter() {
        // The result of super is discarded. The presenter is always a PlayerCardPresenter bound
        // to this view.
        super.createPresenter();
        return new PlayerCardPresenter(this);
    }

    /**
     * Returns before touching any view when there is no card or its item JSON is empty, so the
     * title, buttons, image and like state also stay unset in that case.
     */
    public void refreshView() {
        if(mUserGameInfo == null || TextUtils.isEmpty(mUserGameInfo.getJsonGPlayerCardItemInfo())) return;

        String userName = mUserGameInfo.getUserName();

        // Modify shows only on the signed-in account's own card; any other user name, or an empty
        // one, shows report instead.
        if(!TextUtils.isEmpty(userName) && userName.equals(CoreProvider.getInstance().getAccountInfo().getUserName())){
            tvModify.setVisibility(View.VISIBLE);
            tvReport.setVisibility(View.GONE);
        }else{
            tvModify.setVisibility(View.GONE);
            tvReport.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(userName)) {
            UserInfo userInfo = CoreProvider.getInstance().getRelationManager().queryUserInfo(userName);
            // The title is set only when both the nickname and the game name are non-empty;
            // otherwise the layout's text remains.
            if (!TextUtils.isEmpty(userInfo.getNickName()) && !TextUtils.isEmpty(mUserGameInfo.getGameName())) {
                tvTitle.setText(String.format(getResources().getString(R.string.myprofile_game_title_gameinfo), userInfo.getNickName(), mUserGameInfo.getGameName()));
            }
        }

        if(!TextUtils.isEmpty(mUserGameInfo.getPcPlayerCardScreenshotUrl())) {
            ImageShow.getInstance().displayImage(this, mUserGameInfo.getPcPlayerCardScreenshotUrl(), ivImage);
        }
        // Flag 0 uses c8 and any other value uses c10. onGameToggled repeats this branch, so the
        // two must change together.
        if (mUserGameInfo.getIPlayerCardLikeFlag() == 0) {
            DrawableTinter.setSvg(ivLike, R.drawable.svg_home_fabulous, ImageLoader2.getInstance().getColor(R.color.c8));
            tvLikeCount.setTextColor(ImageLoader2.getInstance().getColor(R.color.c8));
        } else {
            DrawableTinter.setSvg(ivLike, R.drawable.svg_home_fabulous, ImageLoader2.getInstance().getColor(R.color.c10));
            tvLikeCount.setTextColor(ImageLoader2.getInstance().getColor(R.color.c10));
        }
        // Appending an empty string turns the int count into text; a bare int passed to setText
        // would be read as a resource id.
        tvLikeCount.setText(mUserGameInfo.getIPlayerCardLikeCount() + "");
        tvTime.setText(TimeUtils.formatDateTime(mUserGameInfo.getIPlayerCardCreateTime()));

        String json = mUserGameInfo.getJsonGPlayerCardItemInfo();
        Logger.d("ProfileShowCardActivity", "ProfileShowCardActivity refreshView:" + json);
        Type type = new ProfileShowCardTypeToken(this).getType();
        // The type from ProfileShowCardTypeToken is an array type, which is why the result is cast to
        // PlayerCardItemInfo[].
        playerCardItems = Arrays.asList((PlayerCardItemInfo[]) new Gson().fromJson(json, type));

        // An empty array leaves llLayout as it was; otherwise its old rows are removed before the
        // new ones are added.
        if (!playerCardItems.isEmpty()) {
            llLayout.removeAllViews();
            for (int i = 0; i < playerCardItems.size(); i++) {
                // Null entries get no row, but the divider test below still compares against the
                // full list size: for items [A, null], A is index 0 of 2 and keeps its divider.
                if (playerCardItems.get(i) == null) continue;
                View view = View.inflate(this, R.layout.item_profile_show_card, null);

                View ivDivider = view.findViewById(R.id.iv_divider);

                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                // An empty name or value leaves the inflated row's default text in place.
                if (!TextUtils.isEmpty(playerCardItems.get(i).pcItemName)) {
                    tvName.setText(playerCardItems.get(i).pcItemName);
                }
                TextView tvValue = (TextView) view.findViewById(R.id.tv_value);
                if (!TextUtils.isEmpty(playerCardItems.get(i).pcItemValue)) {
                    tvValue.setText(playerCardItems.get(i).pcItemValue);
                }
                // Every row except the one at the last index shows its divider.
                if (i == playerCardItems.size() -1 ){
                    ivDivider.setVisibility(View.GONE);
                }else{
                    ivDivider.setVisibility(View.VISIBLE);
                }
                llLayout.addView(view);
            }
        }
    }

    @Override
    public void onGameToggled(final int errCode, final boolean isLike) {
        ivLike.setEnabled(true);
        if (errCode == 0) {
            // On success the flag follows isLike and the count moves by one, never below zero: 5
            // liked becomes 6, and an unlike at 0 stays 0.
            mUserGameInfo.setIPlayerCardLikeFlag(isLike ? 1 : 0);
            int likeCount = mUserGameInfo.getIPlayerCardLikeCount();
            if (isLike) {
                mUserGameInfo.setIPlayerCardLikeCount(likeCount+1);
            } else if (likeCount > 0) {
                mUserGameInfo.setIPlayerCardLikeCount(likeCount-1);
            }
            // Subscribers receive this same mutated UserGameInfo object, with action set to 1128.
            ProfileCardEvent event = new ProfileCardEvent();
            event.action = 1128;
            event.userGameInfo = mUserGameInfo;
            EventBus.getDefault().post(event);
        }
        // Repainting also runs after a failure; with the flag unchanged it redraws the state from
        // before the tap.
        if (mUserGameInfo.getIPlayerCardLikeFlag() == 0) {
            DrawableTinter.setSvg(ivLike, R.drawable.svg_home_fabulous, ImageLoader2.getInstance().getColor(R.color.c8));
            tvLikeCount.setTextColor(ImageLoader2.getInstance().getColor(R.color.c8));
        } else {
            DrawableTinter.setSvg(ivLike, R.drawable.svg_home_fabulous, ImageLoader2.getInstance().getColor(R.color.c10));
            tvLikeCount.setTextColor(ImageLoader2.getInstance().getColor(R.color.c10));
        }
        tvLikeCount.setText(mUserGameInfo.getIPlayerCardLikeCount() + "");
    }
}
