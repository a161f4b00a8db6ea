/*
 * Shows a game card whose JSON arrives under the select_game_bean extra, with the same parse, like
 * and modify flow as ProfileShowCardActivity. readIntent parses the JSON into mUserGameInfo.
 * refreshView then fills the title, the game banner, the like state, the time and one row per
 * item, using a placeholder for empty values. After adding the rows, refreshView posts a
 * ProfileShowSyncCardLayoutRunnable built on this activity. The static getters return the item
 * layout, banner view, background view and card data of a given instance. onGameToggled updates
 * the card, posts it on the EventBus and repaints the like state.
 */
package com.syvitia.android.fenbevo.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import app.profile.presenter.PlayerCardPresenter;
import app.profile.view.UserGameView;
import app.profile.listener.ProfileShowSyncCardTypeToken;
import app.profile.listener.ProfileShowSyncCardLayoutRunnable;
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
 * Unlike ProfileShowCardActivity, this screen binds no report view and loads the game banner, not
 * the screenshot, into ivImage.
 */
public class ProfileShowSyncCardActivity extends BaseSkinActivity<UserGameView> implements View.OnClickListener, UserGameView.UserGameListener {
    public LinearLayout llLayout;
    public TextView tvTitle;
    public TextView tvTime;
    public TextView tvModify;
    public TextView tvLikeCount;
    public GlideImageView ivImage;
    public ImageView ivLike;
    /**
     * Bound in initViews but given no listener; outside code reaches it through getBackgroundView.
     */
    public ImageView ivBg;

    public List<PlayerCardItemInfo> playerCardItems;
    public UserGameInfo mUserGameInfo;
    /**
     * The raw extra is kept unparsed and passed unchanged to the editor on a modify tap.
     */
    public String gameBeanJson;
    public String userUin;

    /**
     * The static accessors take the activity as an argument and return its current field values,
     * so they give null before initViews runs or, for getUserGameInfo, before readIntent parses.
     */
    public static LinearLayout getItemLayout(ProfileShowSyncCardActivity activity) {
        return activity.llLayout;
    }

    public static GlideImageView getImageView(ProfileShowSyncCardActivity activity) {
        return activity.ivImage;
    }

    public static ImageView getBackgroundView(ProfileShowSyncCardActivity activity) {
        return activity.ivBg;
    }

    public static UserGameInfo getUserGameInfo(ProfileShowSyncCardActivity activity) {
        return activity.mUserGameInfo;
    }

    /**
     * Writes the JSON under select_game_bean, the key readIntent expects; any other key makes the
     * screen close at once.
     */
    public static void launch(Activity activity, String userGameJson, String userUin) {
        activity.startActivity(new Intent(activity, ProfileShowSyncCardActivity.class)
                .putExtra("select_game_bean", userGameJson)
                .putExtra("user_uin", userUin));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_show_sync_card);

        initViews();
        readIntent();
    }

    /**
     * Registers view_background, modify, like and the banner image with this activity's onClick.
     */
    public final void initViews() {
        llLayout = (LinearLayout)findViewById(R.id.ll_layout);
        tvTitle = (TextView)findViewById(R.id.tv_title);
        tvModify = (TextView)findViewById(R.id.tv_modify);
        tvTime = (TextView)findViewById(R.id.tv_time);
        tvLikeCount = (TextView)findViewById(R.id.tv_like_count);
        ivImage = (GlideImageView)findViewById(R.id.iv_image);
        ivBg = (ImageView)findViewById(R.id.iv_bg);
        ivLike = (ImageView) findViewById(R.id.iv_like);

        findViewById(R.id.view_background).setOnClickListener(this);
        tvModify.setOnClickListener(this);
        ivLike.setOnClickListener(this);
        ivImage.setOnClickListener(this);
    }

    /**
     * An absent or empty extra finishes the screen before parsing, which leaves mUserGameInfo null
     * and skips refreshView.
     */
    public final void readIntent() {
        Intent intent = getIntent();
        gameBeanJson = intent.getStringExtra("select_game_bean");
        if (TextUtils.isEmpty(gameBeanJson)) {
            finish();
            return;
        }
        userUin = intent.getStringExtra("user_uin");
        mUserGameInfo = new Gson().fromJson(gameBeanJson, UserGameInfo.class);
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
                // The editor receives the same raw JSON, and this screen finishes instead of
                // staying behind with the values from before the edit.
                ProfileCardRouter.openPlayerCard(this, gameBeanJson);
                finish();
                break;
            case R.id.tv_report:
                String uin = userUin;
                showWaiting(true);
                getPresenter().showGameTitle(mUserGameInfo, uin);
                break;
            case R.id.iv_like:
                if (mUserGameInfo != null) {
                    // The button stays disabled until onGameToggled re-enables it, so requests
                    // cannot overlap.
                    ivLike.setEnabled(false);
                    // Tracked only when the flag is 0, which is also the case in which
                    // showGameState receives true.
                    if (mUserGameInfo.getIPlayerCardLikeFlag() == 0) {
                        BaseActivity.trackEvent("04000404");
                    }
                    getPresenter().showGameState(mUserGameInfo, mUserGameInfo.getIPlayerCardLikeFlag() == 0);
                }
                break;
            case R.id.iv_image:
                // Opens the card's screenshot URL, passed as both arrays at index 0, but only when
                // that URL is non-empty.
                if (mUserGameInfo != null && !TextUtils.isEmpty(mUserGameInfo.getPcPlayerCardScreenshotUrl())) {
                    PhotoBrowserActivity.startWithPicType(this, 0, new String[]{mUserGameInfo.getPcPlayerCardScreenshotUrl()},
                            new String[]{mUserGameInfo.getPcPlayerCardScreenshotUrl()}, false, "userCover");
                }
                break;
        }
    }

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
     * Does nothing when there is no card or no item JSON, so in that case the delayed layout
     * runnable is not posted either.
     */
    public void refreshView() {
        if(mUserGameInfo == null || TextUtils.isEmpty(mUserGameInfo.getJsonGPlayerCardItemInfo())) return;

        String userName = mUserGameInfo.getUserName();

        // Modify appears only on the signed-in account's own card; no other button takes its
        // place.
        if(!TextUtils.isEmpty(userName) && userName.equals(CoreProvider.getInstance().getAccountInfo().getUserName())){
            tvModify.setVisibility(View.VISIBLE);
        }else{
            tvModify.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(userName)) {
            UserInfo userInfo = CoreProvider.getInstance().getRelationManager().queryUserInfo(userName);
            // The title needs both a nickname and a game name; otherwise the layout text stays.
            if (!TextUtils.isEmpty(userInfo.getNickName()) && !TextUtils.isEmpty(mUserGameInfo.getGameName())) {
                tvTitle.setText(String.format(getResources().getString(R.string.myprofile_game_title_gameinfo), userInfo.getNickName(), mUserGameInfo.getGameName()));
            }
        }

        // The banner URL fills ivImage here; an empty URL leaves whatever the view already holds.
        if(!TextUtils.isEmpty(mUserGameInfo.getPcGameBanner())) {
            ImageShow.getInstance().displayImage(this, mUserGameInfo.getPcGameBanner(), ivImage);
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
        // The count is joined to an empty string so that setText treats it as text, not as a
        // resource id.
        tvLikeCount.setText(mUserGameInfo.getIPlayerCardLikeCount() + "");
        tvTime.setText(TimeUtils.formatDateTime(mUserGameInfo.getIPlayerCardCreateTime()));

        String json = mUserGameInfo.getJsonGPlayerCardItemInfo();
        Logger.d("ProfileShowSyncCardActivity", "ProfileShowSyncCardActivity refreshView:" + json);
        // The token yields an array type, so the Gson result is cast to PlayerCardItemInfo[] and
        // wrapped in a fixed-size list.
        Type type = new ProfileShowSyncCardTypeToken(this).getType();
        playerCardItems = Arrays.asList((PlayerCardItemInfo[]) new Gson().fromJson(json, type));

        if (!playerCardItems.isEmpty()) {
            // Old rows are cleared only when the new array has entries; an empty array keeps the
            // previous rows.
            llLayout.removeAllViews();
            for (int i = 0; i < playerCardItems.size(); i++) {
                // Null entries are skipped, yet the divider test still uses the full size, so for
                // [A, null] the row for A keeps its divider.
                if (playerCardItems.get(i) == null) continue;
                View view = View.inflate(this, R.layout.item_profile_show_sync_card, null);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                View ivDivider = view.findViewById(R.id.iv_divider);
                if (!TextUtils.isEmpty(playerCardItems.get(i).pcItemName)) {
                    tvName.setText(playerCardItems.get(i).pcItemName);
                }
                TextView tvValue = (TextView) view.findViewById(R.id.tv_value);
                if (!TextUtils.isEmpty(playerCardItems.get(i).pcItemValue)) {
                    tvValue.setText(playerCardItems.get(i).pcItemValue);
                } else {
                    // An empty value shows the common_txt_null string rather than the row's
                    // default text.
                    tvValue.setText(R.string.common_txt_null);
                }
                if (i == playerCardItems.size() -1 ){
                    ivDivider.setVisibility(View.GONE);
                }else{
                    ivDivider.setVisibility(View.VISIBLE);
                }
                llLayout.addView(view);
            }
        }

        // Read right after addView, before a layout pass has measured the new rows, so it reports
        // the height from the last measure.
        Logger.d("ProfileShowSyncCardActivity", "ProfileShowSyncCardActivity height:" + llLayout.getMeasuredHeight());
        // Runs a ProfileShowSyncCardLayoutRunnable holding this activity 200 ms later through
        // llLayout; each refreshView call posts one more.
        llLayout.postDelayed(new ProfileShowSyncCardLayoutRunnable(this), 200);
    }

    @Override
    public void onGameToggled(final int errCode, final boolean isLike) {
        ivLike.setEnabled(true);
        if (errCode == 0) {
            mUserGameInfo.setIPlayerCardLikeFlag(isLike ? 1 : 0);
            int likeCount = mUserGameInfo.getIPlayerCardLikeCount();
            // A like adds one, and an unlike subtracts one only above zero: a count of 3 becomes 4
            // or 2, and 0 stays 0 on an unlike.
            if (isLike) {
                mUserGameInfo.setIPlayerCardLikeCount(likeCount+1);
            } else if (likeCount > 0) {
                mUserGameInfo.setIPlayerCardLikeCount(likeCount-1);
            }
            // The event carries this same mutated UserGameInfo, with action 1128, to subscribers.
            ProfileCardEvent event = new ProfileCardEvent();
            event.action = 1128;
            event.userGameInfo = mUserGameInfo;
            EventBus.getDefault().post(event);
        }
        // Also runs after a failure, redrawing from the unchanged flag so that the icon matches
        // the state before the tap.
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
