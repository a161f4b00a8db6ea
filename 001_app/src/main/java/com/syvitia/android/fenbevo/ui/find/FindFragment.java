package com.syvitia.android.fenbevo.ui.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.model.MomentFromExtShare;
import com.syvitia.android.fenbevo.ui.activities.ActiviesCenterActivity;
import com.syvitia.android.fenbevo.ui.ask.AskHomePageActivity;
import com.syvitia.android.fenbevo.ui.norberia.NorbeRiaProfileActivity;
import com.syvitia.android.fenbevo.ui.moment.MomentSendActivity;
import com.syvitia.android.fenbevo.ui.moment.MomentSendByUserGameActivity;
import com.syvitia.android.fenbevo.ui.moment.TimeLineWeGroupsMainActivity;
import com.syvitia.android.fenbevo.ui.moment.TimeLineWeNetMainActivity;
import com.syvitia.android.fenbevo.ui.moment.presenter.EmptyMomentListener;
import com.syvitia.android.fenbevo.ui.moment.presenter.MomentPresenter;
import com.syvitia.android.fenbevo.ui.nearby.NearbyActivity;
import com.syvitia.android.fenbevo.ui.qrcode.CaptureActivity;
import com.syvitia.android.fenbevo.ui.screenrecord.ScreenRecordActivity;
import com.syvitia.android.fenbevo.ui.setting.GameAssistantActivity;
import com.syvitia.android.fenbevo.ui.setting.GameMastActivity;
import com.syvitia.android.fenbevo.ui.setting.presenter.RewardPresenter;
import com.syvitia.android.fenbevo.ui.setting.presenter.RewardRefreshCallback;
import com.syvitia.android.fenbevo.ui.skin.SettingActivity;
import com.syvitia.android.fenbevo.ui.skin.SkinHelper;
import com.syvitia.android.fenbevo.ui.mivarex.MivaRexActivity;
import com.syvitia.android.fenbevo.ui.video.GameVideoActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.skin.BaseSkinFragment;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.android.im.core.response.GetInviteStatsResponse;
import com.syvitia.android.im.core.response.GetUserPointsResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.syvitia.im.core.eventbus.model.GiftEvent;
import com.syvitia.im.core.module.sticker.StickerManager;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.agent.IggAgent;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util3.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Discover tab. Each entry has a "new" marker driven by RewardPresenter flags, sticker counts,
 * skin state and unread moment counts.
 */
public class FindFragment extends BaseSkinFragment implements View.OnClickListener {
    MomentPresenter momentStatsPresenter;
    View friendNewDot;
    View groupNewDot;
    TextView userMomentCountView;
    TextView groupMomentCountView;
    private TextView activiesTitleView;
    private TextView activiesCountView;
    private int activiesCount = 0;
    private TextView giftNewDot;
    private ImageView gameHelpNewDot;
    private ImageView gameMastNewDot;
    private ImageView recordNewDot;
    private View askNewDot;
    private View nearbyNewDot;
    private View stickerNewDot;
    private View skinThemeNewDot;
    /**
     * The primary presenter must be the RewardPresenter returned below, because every
     * getPresenter() call in this class casts to it. The moment presenter is built once and
     * attached as a secondary presenter.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        if (null == momentStatsPresenter) {
            momentStatsPresenter = new MomentPresenter(new EmptyMomentListener() {
                @Override
                public void onMomentsFull(int pageType, int userMomentCount, int groupMomentCount, boolean bFriendNotNew, boolean bGroupNotNew,
                                              boolean bFriendHasNew, boolean bGroupHasNew) {
                    // While flag 17000200 is set, the friend dot shows regardless of moment state.
                    // Tapping the chronicles entry clears that flag.
                    if (((RewardPresenter) getPresenter()).isGameBound(17000200)) {
                        friendNewDot.setVisibility(View.VISIBLE);
                    } else {
                        if (bFriendNotNew || bFriendHasNew) {
                            friendNewDot.setVisibility(View.VISIBLE);
                        } else {
                            friendNewDot.setVisibility(View.GONE);
                        }
                    }
                    if (bGroupNotNew || bGroupHasNew) {
                        groupNewDot.setVisibility(View.VISIBLE);
                    } else {
                        groupNewDot.setVisibility(View.GONE);
                    }

                    if (userMomentCount > 0) {
                        // Counts above 99 are capped. 150 shows "99+" and 7 shows "7". Zero or
                        // less hides the badge.
                        String badgeText = userMomentCount > 99 ? "99+" : Integer.toString(userMomentCount);
                        userMomentCountView.setVisibility(View.VISIBLE);
                        userMomentCountView.setText(badgeText);
                    } else {
                        userMomentCountView.setVisibility(View.GONE);
                    }
                    if (groupMomentCount > 0) {
                        String badgeText = groupMomentCount > 99 ? "99+" : Integer.toString(groupMomentCount);
                        groupMomentCountView.setVisibility(View.VISIBLE);
                        groupMomentCountView.setText(badgeText);
                    } else {
                        groupMomentCountView.setVisibility(View.GONE);
                    }

                }
            });
        }
        addPresenter(momentStatsPresenter);

        return new RewardPresenter(new RewardPresenter.RewardCallback() {
            @Override
            public void onRefresh() {
                refreshActiviesEntry();
            }

            @Override
            public void onUserPoints(GetUserPointsResponse reponse) {

            }

            @Override
            public void onGameListLoaded(List<UserGameInfo> gameListResponseList) {

            }

            @Override
            public void onInviteCodeFound(String code) {

            }

            @Override
            public void onInviteStats(GetInviteStatsResponse reponse) {

            }

            @Override
            public void onFundBalance(float balance) {

            }

            @Override
            public void onBindGameHint(boolean isOpen) {

            }

            @Override
            public void onFundError(int errorCode, String errorMsg) {

            }

            @Override
            public void onMomentCount(int pageType, int pageCount, int totalCount, boolean isFull) {
                // Only page type 0 triggers a reload of unread counts, using the same -1 argument
                // as onResume.
                if (pageType == 0) {
                    momentStatsPresenter.loadUnreadCount(-1);
                }

            }
        });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_find, container, false);
        rootView.findViewById(R.id.rl_sticker).setOnClickListener(this);
        rootView.findViewById(R.id.rl_qrcode).setOnClickListener(this);
        rootView.findViewById(R.id.rl_game_mast).setOnClickListener(this);
        rootView.findViewById(R.id.rl_gift).setOnClickListener(this);
        rootView.findViewById(R.id.rl_record).setOnClickListener(this);
        rootView.findViewById(R.id.rl_game_help).setOnClickListener(this);
        rootView.findViewById(R.id.rl_ask).setOnClickListener(this);
        rootView.findViewById(R.id.rl_skin_manager).setOnClickListener(this);
        rootView.findViewById(R.id.rl_moment).setOnClickListener(this);
        rootView.findViewById(R.id.rl_chronicles).setOnClickListener(this);
        rootView.findViewById(R.id.rl_video).setOnClickListener(this);
        rootView.findViewById(R.id.item_nearby_players).setOnClickListener(this);
        rootView.findViewById(R.id.rl_camera).setOnClickListener(this);
        rootView.findViewById(R.id.rl_activies).setOnClickListener(this);

        // Every dot starts hidden. refreshNewDots below then sets each one from current state.
        askNewDot = rootView.findViewById(R.id.iv_ask_new);
        askNewDot.setVisibility(View.GONE);
        skinThemeNewDot = rootView.findViewById(R.id.iv_skin_theme_new);
        skinThemeNewDot.setVisibility(SkinHelper.isSkinThemeNew(getContext()) ? View.VISIBLE : View.GONE);
        recordNewDot = (ImageView) rootView.findViewById(R.id.iv_record_new);
        recordNewDot.setVisibility(View.GONE);
        gameHelpNewDot = (ImageView) rootView.findViewById(R.id.iv_game_help_new);
        gameHelpNewDot.setVisibility(View.GONE);
        gameMastNewDot = (ImageView) rootView.findViewById(R.id.iv_game_mast_new);
        gameMastNewDot.setVisibility(View.GONE);
        giftNewDot = (TextView) rootView.findViewById(R.id.tv_gift_new);
        giftNewDot.setVisibility(View.GONE);
        stickerNewDot = rootView.findViewById(R.id.iv_sticker_new);
        stickerNewDot.setVisibility(View.GONE);

        friendNewDot = rootView.findViewById(R.id.iv_friend_new);
        friendNewDot.setVisibility(View.GONE);
        groupNewDot = rootView.findViewById(R.id.iv_group_new);
        groupNewDot.setVisibility(View.GONE);
        nearbyNewDot = rootView.findViewById(R.id.iv_nearby_players_new);
        nearbyNewDot.setVisibility(View.GONE);

        userMomentCountView = (TextView) rootView.findViewById(R.id.msg_usermoment_count_txt);
        groupMomentCountView = (TextView) rootView.findViewById(R.id.msg_groupmoment_count_txt);
        activiesTitleView = (TextView) rootView.findViewById(R.id.tv_activies_title);
        activiesCountView = (TextView) rootView.findViewById(R.id.tv_activies_count);
        // This must run after all dot views are looked up, since it touches each of them.
        refreshNewDots();
        // A pending external share opens the matching send screen, with request code 1.
        if (MomentFromExtShare.isStartMomentSend()) {
            if (MomentFromExtShare.getMomentFromExtShare().extraIsUserMoment) {
                MomentSendActivity.startFromFragment(this, 1);
            } else {
                MomentSendByUserGameActivity.startForResult(this, 1);
            }
        }
        // The activity list is requested only when hasFlag reports flag 2 in this config value. A
        // missing key reads as 0.
        if (ValueUtils.hasFlag(MingleConfig.getInstance().getLong("activity_key_isupdate", 0L), 2L)) {
            RewardPresenter presenter = (RewardPresenter) getPresenter();
            CoreModuleHolder.getInstance().getActivityModule().loadActivityCenter(1, 0,
                    new RewardRefreshCallback(presenter, presenter.getApiRecycler()));
        }
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it changes views. Only action 2 is handled; other
     * actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiftEvent event) {
        switch (event.action) {
            case 2:
                if (((RewardPresenter) getPresenter()).hasUnreadNotice()) {
                    giftNewDot.setVisibility(View.VISIBLE);
                } else {
                    giftNewDot.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        FragmentActivity compatActivity = getSafeActivity();
        switch (view.getId()) {
            case R.id.rl_sticker:
                MivaRexActivity.start(compatActivity, true);
                break;
            case R.id.rl_qrcode:
                CaptureActivity.start(compatActivity, false);
                break;
            case R.id.rl_game_mast:
                IggAgent.getInstance().onEvent("03010009");
                // The marker flag is cleared before the network check. An offline tap removes the
                // dot but shows the error toast instead of opening the screen.
                if (gameMastNewDot.getVisibility() == View.VISIBLE) {
                    ((RewardPresenter) getPresenter()).deleteBind(17000100);
                    refreshNewDots();
                }
                if (!DeviceUtil.isNetworkConnected(getHostContext())) {
                    ToastUtil.show(R.string.network_tips_error);
                    return;
                }
                GameMastActivity.startActivity(getHostContext());
                break;
            case R.id.rl_gift:
                IggAgent.getInstance().onEvent("05010000");
                // Records whether the gift dot was showing at tap time. Unread notices are cleared
                // before the network check.
                if (giftNewDot.getVisibility() == View.VISIBLE) {
                    ((RewardPresenter) getPresenter()).clearUnreadNotice();
                    CoreModuleHolder.getInstance().getMeltaVikManager().saveNewFlag(true);
                } else {
                    CoreModuleHolder.getInstance().getMeltaVikManager().saveNewFlag(false);
                }
                if (!DeviceUtil.isNetworkConnected(getHostContext())) {
                    ToastUtil.show(R.string.network_tips_error);
                    return;
                }
                NorbeRiaProfileActivity.start(getSafeActivity());
                break;
            case R.id.rl_record:
                // This only re-reads state. The flag behind this dot is not cleared here.
                if (recordNewDot.getVisibility() == View.VISIBLE) {
                    refreshNewDots();
                }
                // The record entry opens GameAssistantActivity.
                IggAgent.getInstance().onEvent("01040001");
                GameAssistantActivity.start(compatActivity);
                break;
            case R.id.rl_video:
                GameVideoActivity.start(compatActivity);
                break;
            case R.id.rl_game_help:
                // The game help entry clears flag 17000700 and opens ScreenRecordActivity.
                if (gameHelpNewDot.getVisibility() == View.VISIBLE) {
                    ((RewardPresenter) getPresenter()).deleteBind(17000700);
                    refreshNewDots();
                }
                ScreenRecordActivity.start(compatActivity);
                break;
            case R.id.rl_ask:
                if (askNewDot.getVisibility() == View.VISIBLE) {
                    ((RewardPresenter) getPresenter()).deleteBind(15000400);
                    refreshNewDots();
                }
                IggAgent.getInstance().onEvent("04020601");
                AskHomePageActivity.start(compatActivity);
                break;
            case R.id.rl_skin_manager:
                IggAgent.getInstance().onEvent("04010022");
                startActivity(new Intent(getHostContext(), SettingActivity.class));
                // The stored flag is keyed per account by user name. The dot is hidden even if
                // writing the preference throws.
                if (skinThemeNewDot.getVisibility() == View.VISIBLE) {
                    Context context = getContext();
                    try {
                        PreferenceUtil.putBoolean(context, "skin_theme_new_flag_" + CoreModuleHolder.getInstance().getCurrentAccount().getUserName(), false);
                    } catch (Exception e) {
                        // clearing the flag is best effort; the dot is hidden either way
                    }
                    skinThemeNewDot.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_moment:
                IggAgent.getInstance().onEvent("03010001");
                // Unread moments are cleared only when online. The screen opens either way.
                if (DeviceUtil.isNetworkConnected(getHostContext())) {
                    ((RewardPresenter) getPresenter()).clearUnreadMoments(0);
                }
                TimeLineWeGroupsMainActivity.launch(compatActivity);
                break;
            case R.id.rl_chronicles:
                // A visible friend dot or a visible count clears flag 17000200.
                if (friendNewDot.getVisibility() == View.VISIBLE || userMomentCountView.getVisibility() == View.VISIBLE) {
                    ((RewardPresenter) getPresenter()).deleteBind(17000200);
                    refreshNewDots();
                }
                IggAgent.getInstance().onEvent("03010002");
                TimeLineWeNetMainActivity.launch(compatActivity);
                break;
            case R.id.rl_activies:
                IggAgent.getInstance().onEvent("04020451");
                ActiviesCenterActivity.start(compatActivity);
                break;
            case R.id.item_nearby_players:
                IggAgent.getInstance().onEvent("03030100");
                NearbyActivity.start(compatActivity);
                // Here the dot is hidden directly instead of through refreshNewDots.
                if (nearbyNewDot.getVisibility() == View.VISIBLE) {
                    ((RewardPresenter) getPresenter()).deleteBind(17000600);
                    nearbyNewDot.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume. The gift "find new" state is reset, unread moment counts are
        // reloaded, and the activities entry is redrawn.
        CoreModuleHolder.getInstance().getMeltaVikManager().setFindNewShown(false);
        if (null != momentStatsPresenter) {
            momentStatsPresenter.loadUnreadCount(-1);
        }
        refreshActiviesEntry();
    }

    /**
     * A count above 0 is shown as a number. Otherwise the badge is hidden and its text cleared.
     */
    final void refreshActiviesEntry() {
        activiesTitleView.setText(((RewardPresenter) getPresenter()).getActivityKeyWords());
        activiesCount = ((RewardPresenter) getPresenter()).getActivityCount();
        if (activiesCount > 0) {
            activiesCountView.setVisibility(View.VISIBLE);
            activiesCountView.setText(String.valueOf(activiesCount));
        } else {
            activiesCountView.setVisibility(View.GONE);
            activiesCountView.setText("");
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again, only the gift dot is re-evaluated. The other dots keep their
        // last state.
        if (!hidden) {
            if (((RewardPresenter) getPresenter()).hasUnreadNotice()) {
                giftNewDot.setVisibility(View.VISIBLE);
            } else {
                giftNewDot.setVisibility(View.GONE);
            }
        }
    }

    public final void refreshNewDots() {
        RewardPresenter rewardPresenter = (RewardPresenter) getPresenter();
        CoreModuleHolder.getInstance().getStickerManager();
        // Any positive mall count shows the sticker dot.
        long mallNewCount = StickerManager.getMallNewCount();
        if (mallNewCount > 0) {
            stickerNewDot.setVisibility(View.VISIBLE);
        } else {
            stickerNewDot.setVisibility(View.GONE);
        }
        if (rewardPresenter.isGameBound(15000110)) {
            recordNewDot.setVisibility(View.VISIBLE);
        } else {
            recordNewDot.setVisibility(View.GONE);
        }
        if (rewardPresenter.isGameBound(17000100)) {
            gameMastNewDot.setVisibility(View.VISIBLE);
        } else {
            gameMastNewDot.setVisibility(View.GONE);
        }
        if (rewardPresenter.isGameBound(17000700)) {
            gameHelpNewDot.setVisibility(View.VISIBLE);
        } else {
            gameHelpNewDot.setVisibility(View.GONE);
        }
        // Same rule as the GiftEvent handler: the dot mirrors hasUnreadNotice().
        if (((RewardPresenter) getPresenter()).hasUnreadNotice()) {
            giftNewDot.setVisibility(View.VISIBLE);
        } else {
            giftNewDot.setVisibility(View.GONE);
        }
        skinThemeNewDot.setVisibility(SkinHelper.isSkinThemeNew(getContext()) ? View.VISIBLE : View.GONE);
        if (rewardPresenter.isGameBound(15000400)) {
            askNewDot.setVisibility(View.VISIBLE);
        } else {
            askNewDot.setVisibility(View.GONE);
        }
        if (rewardPresenter.isGameBound(17000600)) {
            nearbyNewDot.setVisibility(View.VISIBLE);
        } else {
            nearbyNewDot.setVisibility(View.GONE);
        }
    }
}
