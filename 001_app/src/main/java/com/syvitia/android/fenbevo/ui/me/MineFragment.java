/*
 * Builds the "mine" tab: a profile header, red-dot badges and a list of menu rows, each of which
 * opens another screen. onViewCreated finds the views, makes this fragment the click listener,
 * registers it on EventBus and fills the header through refreshUserInfo, which onResume runs
 * again. Data comes from MinePresenter, which is built with a MineFragmentCallback holding this
 * fragment; each refresh asks the presenter to sync user info and load red dots.
 * NetworkUtil.isGuest decides whether the guest or logged-in layout shows, and several rows stop
 * guests. On SDK levels above P, dark mode is picked in a three-option dialog; on older levels it
 * is a switch.
 */
package com.syvitia.android.fenbevo.ui.me;

import app.analytics2.IGGAgent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import misc.TaskChain;

import com.syvitia.android.fenbevo.ui.activities.ActiviesCenterActivity;
import com.syvitia.android.fenbevo.ui.browser.BrowserFeedBackWebActivity;
import com.syvitia.android.fenbevo.ui.collection.CollectionNewActivity;
import com.syvitia.android.fenbevo.ui.login.LoginActivity;
import com.syvitia.android.fenbevo.ui.setting.GameMastActivity;
import com.syvitia.android.fenbevo.ui.setting.MySettingActivity;
import com.syvitia.android.fenbevo.ui.setting.NewPointsActivity;
import com.syvitia.android.fenbevo.ui.setting.account.SendVerifyEmailActivity;
import com.syvitia.android.fenbevo.ui.skin.SettingActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.eventbus.model.GiftEvent;
import com.pelvobex.appres.base.BaseSkinFragment;
import com.pelvobex.appres.view.CommonL10;
import com.pelvobex.appres.view.CommonL9;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.OfficeTextView;

import sdk.device.ServerUrls;
import com.syvitia.app.framework.util.ToastUtil;
import modules.app.base.utils.text.AppStateUtils;
import modules.app.base.utils.text.LocaleUtil;
import modules.app.client.main.ui.gift.GiftNavigator;
import modules.app.client.main.ui.me.MineFragmentCallback;
import modules.app.client.main.ui.presenter.me.impl.MinePresenter;
import modules.app.client.main.ui.profile.ProfileNavigator;
import modules.app.client.main.ui.skin.SkinUtils;
import modules.app.device.DensityUtil;
import com.syvitia.util.NetworkUtils;
import app.resources.strings.CoreProvider;
import com.syvitia.util2.ScreenUtil;
import modules.app.im.core.AccountManager;
import com.syvitia.im.core.module.settings.GameReadTracker;
import core.lib.theme.base.manager.ImageLoader2;
import com.belrito.newslibrary.util.NetworkUtil;
import com.syvitia.app.framework.util.DialogUtils;
import app.ui.dialog2.ItemListAdapter;
import modules.widgets.base.dialog.alert.adapter.ActionSheetAdapter;
import modules.widgets.base.view.LikeHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseSkinFragment<MinePresenter> implements View.OnClickListener {

    public NestedScrollView scrollView;
    public AvatarImageView avatarView;
    public OfficeTextView nickNameText;
    public TextView accountIdText;

    public LinearLayout loginLayout;
    public LinearLayout guestLayout;

    public ImageView pointsRedDot;
    public ImageView giftRedDot;
    public ImageView tagRedDot;

    public CommonL9 skinView, nightModeView;
    public View bindEmailLineView;
    public CommonL9 feedbackView;
    public CommonL9 settingView;

    public CommonL10 bindEmailView;

    /**
     * Called from createPresenter, so the presenter reports back to this fragment through the
     * callback.
     */
    public final MinePresenter.Callback createCallback() {
        return new MineFragmentCallback(this);
    }

    public final void updateLoginState() {
        // guestLayout stays null until onViewCreated, so this guard skips the update before the
        // views exist or once the host activity is finishing.
        if (guestLayout == null || getSafeActivity() == null || getSafeActivity().isFinishing()) {
            return;
        }
        // Guests get the guest layout, no bind-email row, and the default avatar tinted with c9.
        if (NetworkUtil.isGuest()) {
            guestLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            bindEmailView.setVisibility(View.GONE);
            avatarView.setImageResource(R.drawable.svg_mine_avatar_default);
            ImageLoader2.getInstance().setTint(avatarView, R.color.c9);
        } else {
            // The logged-in branch leaves bindEmailView alone; refreshUserInfo decides its
            // visibility.
            guestLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
        }
    }

    public void scrollToTop() {
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    public void refreshUserInfo() {
        // The method can run from onResume and refresh paths, so it first checks that the host
        // activity is still available.
        if (getSafeActivity() == null) {
            return;
        }
        AccountInfo userInfo = getPresenter().getAccountInfo();

        // Without account info, the whole host activity is finished rather than showing an empty
        // header.
        if (userInfo == null) {
            if (getSafeActivity() != null) {
                getSafeActivity().finish();
            }
            return;
        }
        // Sizes are given in dp and converted to pixels: a 15 dp square icon with 5 dp of padding
        // before the text.
        nickNameText.setIconSize(ScreenUtil.dp2px(15.0F), ScreenUtil.dp2px(15.0F));
        nickNameText.setTextWithImageType(userInfo.getNickName(), userInfo.getUserName(), userInfo.getIGrade());
        nickNameText.setCompoundDrawablePadding(ScreenUtil.dp2px(5.0F));
        accountIdText.setText(getString(R.string.setting_txt_user_name, userInfo.getPcLinkId()));

        // Only logged-in users get a loaded avatar; guests keep the default that updateLoginState
        // sets.
        if (!NetworkUtil.isGuest()) {
            avatarView.setIdentity(userInfo.getIIdentityFlag());
            avatarView.loadUserAvatarWithBigUrl(userInfo.getUserName(), userInfo.getSex(), userInfo.getPcSmallHeadImgUrl(), userInfo.getPcBigHeadImgUrl());
        }

        View bannerView = getSafeActivity().findViewById(R.id.view_status);
        // Because && binds tighter than ||, the row is hidden when any one of these holds: the
        // status banner is visible; a bound email is present and no email is pending; or the user
        // is a guest. For example, a bound email with a non-empty pending email still shows the
        // row, unless the banner is visible or the user is a guest.
        if ((bannerView != null && bannerView.getVisibility() == View.VISIBLE)
                || !TextUtils.isEmpty(userInfo.getBindEmail())
                && TextUtils.isEmpty(userInfo.getPendingEmail())
                || NetworkUtil.isGuest()) {
            bindEmailView.setVisibility(View.GONE);
            bindEmailLineView.setVisibility(View.GONE);
        } else {
            bindEmailView.setText(R.string.me_txt_verifyemailtips);
            bindEmailView.setVisibility(View.VISIBLE);
            bindEmailLineView.setVisibility(View.VISIBLE);
        }

        // Above P means API 29 and later, which show the chosen dark-mode option as a tip. Older
        // levels sync the switch to the current skin.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)  {
            int resId = getDarkModeTitleRes();
            nightModeView.bindIconTextTipRes(R.drawable.svg_mine_night_mode, R.color.c16, R.string.my_txt_darkmode, resId);
        } else {
            nightModeView.setRightSwitch(SkinUtils.isNightSkin(getSafeActivity()));
        }
        // updateLoginState runs last, so for guests its default avatar and hidden rows override
        // what was set above.
        getPresenter().syncUserInfo();
        getPresenter().loadRedDots();
        updateLoginState();
    }

    @Override
    public void onAccountChanged() {
        updateLoginState();
    }

    public void onViewReady() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class still gets its onCreateView call, but its return value is replaced by
        // this fragment's own layout.
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollView = view.findViewById(R.id.scroll_mine);

        // All views must be found before refreshUserInfo at the end of this method reads them.
        initLoginViews(view);
        initRedDots(view);
        initMenuItems(view);

        bindEmailView = view.findViewById(R.id.view_bindemail);
        //普通文字颜色
        TextView textView = LikeHelper.getTitleView(bindEmailView);
        LikeHelper.setTextColor(textView, R.color.t3);
        bindEmailView.setOnClickListener(this);

        bindEmailLineView = view.findViewById(R.id.view_bindemail_line);

        // The view can be created again while the fragment lives on, and greenrobot EventBus
        // throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        refreshUserInfo();
    }

    public final void initLoginViews(View view) {
        avatarView = view.findViewById(R.id.iv_avatar);
        nickNameText = view.findViewById(R.id.tv_nickName);
        accountIdText = view.findViewById(R.id.tv_account_id);
        loginLayout = view.findViewById(R.id.ll_login);
        guestLayout = view.findViewById(R.id.ll_guest);
        // The account-info row and the copy button are both handled in onClick.
        view.findViewById(R.id.ll_accountinfo).setOnClickListener(this);
        view.findViewById(R.id.tv_account_id_copy).setOnClickListener(this);
    }

    public final void initRedDots(View view) {
        pointsRedDot = view.findViewById(R.id.iv_red_points);
        giftRedDot = view.findViewById(R.id.iv_red_gift);
        tagRedDot = view.findViewById(R.id.iv_red_tag);
        view.findViewById(R.id.iv_points).setOnClickListener(this);
        view.findViewById(R.id.iv_gift).setOnClickListener(this);
        view.findViewById(R.id.iv_tag).setOnClickListener(this);
    }

    public final void initMenuItems(View view) {
        CommonL9 talentItem = view.findViewById(R.id.view_talent);
        // Identity users get a plain row; other users get an extra tip string on it.
        if (getPresenter().isIdentity()) {
            talentItem.bindIconText(R.drawable.svg_discover_talent, R.color.c14, R.string.gameprofile_txt_celebs);
        } else {
            talentItem.bindIconTextTipRes(R.drawable.svg_discover_talent, R.color.c14, R.string.gameprofile_txt_celebs, R.string.celeb_btn_appcertceleb);
        }
        talentItem.setTipTextSize(getResources().getDimension(R.dimen.common_txt_size_12), R.color.t3);
        talentItem.setOnClickListener(this);

        skinView = view.findViewById(R.id.view_skin);
        skinView.bindIconText(R.drawable.svg_discover_skin, R.color.c16, R.string.my_txt_changeskin);
        skinView.setOnClickListener(this);

        // The night-mode row is set up in its own method because its behaviour depends on the SDK
        // level.
        initNightModeItem(view);

        CommonL9 collectionItem = view.findViewById(R.id.view_collection);
        collectionItem.bindIconText(R.drawable.svg_mine_collection, R.color.c16, R.string.my_collection_title_collect);
        collectionItem.setOnClickListener(this);

        CommonL9 moreItem = view.findViewById(R.id.view_more);
        moreItem.bindIconText(R.drawable.svg_mine_more, R.color.c16, R.string.my_txt_morefunction);
        moreItem.setOnClickListener(this);

        // 意见反馈
        feedbackView = view.findViewById(R.id.view_feedback);
        feedbackView.bindIconText(R.drawable.svg_mine_feedback, R.color.t2, R.string.settings_txt_feedback);
        feedbackView.setOnClickListener(this);

        settingView = view.findViewById(R.id.view_setting);
        settingView.bindIconText(R.drawable.svg_mine_setting, R.color.t2, R.string.more_btn_setting);
        settingView.setOnClickListener(this);
    }

    /**
     * Maps the stored option 1, 2 or 3 to a label. Any other value, such as an unset option,
     * returns the by-system label, whatever isNightSkin reports.
     */
    public final int getDarkModeTitleRes() {
        int resId = R.string.my_darkmode_btn_bysys;
        if (SkinUtils.getDarkModeOption() == 1) {//跟随系统
            resId = R.string.my_darkmode_btn_bysys;
        } else if (SkinUtils.getDarkModeOption() == 2){ //开启
            resId = R.string.recent_chat_txt_mute_on;
        } else if (SkinUtils.getDarkModeOption() == 3){ //关闭
            resId = R.string.recent_chat_txt_mute_off;
        } else if (SkinUtils.isNightSkin(getSafeActivity())) {
            resId = R.string.my_darkmode_btn_bysys;
        }
        return resId;
    }

    public final void initNightModeItem(View view) {
        nightModeView = view.findViewById(R.id.view_skinnight);
        // On the same SDK split as refreshUserInfo, newer levels open a dialog and older levels
        // toggle a switch.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            int resId = getDarkModeTitleRes();
            nightModeView.bindIconTextTipRes(R.drawable.svg_mine_night_mode, R.color.c16, R.string.my_txt_darkmode, resId);
            nightModeView.setOnClickListener(v -> {
                showDarkModeDialog();
            });
        } else {
            nightModeView.bindIconText(R.drawable.svg_mine_night_mode, R.color.c16, R.string.my_txt_darkmode);
            nightModeView.setRightSwitchListener((buttonView, isChecked) -> {
                // Only presses by the user act; changes made in code, such as setRightSwitch in
                // refreshUserInfo, do not apply or restore a skin.
                if (!buttonView.isPressed()) {
                    return;
                }
                if (isChecked) {
                    logEvent("04000008");
                    SkinUtils.applyNightSkin(getSafeActivity(),1000001);
                } else {
                    logEvent("04010071");
                    SkinUtils.restoreDefaultSkin(getSafeActivity());
                }
            });
        }
    }

    public final void showDarkModeDialog() {
        String actionSheet[] = {getString(R.string.my_darkmode_btn_bysys),
                getString(R.string.recent_chat_txt_mute_on),
                getString(R.string.recent_chat_txt_mute_off),
        };
        ItemListAdapter adapter = new ItemListAdapter(getSafeActivity(), actionSheet);
        DialogUtils.createListDialog(getSafeActivity(), null, adapter, (parent, view, position, id) -> {
            // The dialog positions 0 to 2 are stored as options 1 to 3, which getDarkModeTitleRes
            // reads back. For example, tapping the second item stores 2 and applies the night
            // skin.
            SkinUtils.setDarkModeOption(position + 1);
            if (position == 0) {
                // Following the system applies the night skin only when the system is dark;
                // otherwise it restores the default skin if night is active.
                if (SkinUtils.isSystemDarkMode(getSafeActivity())) {
                    SkinUtils.applyNightSkin(getSafeActivity(), 1000001);
                    if (GameReadTracker.getInstance().getBoolean("key_skin_night_first_show", false)) {

                    } else {
                        // Shows the tip once, 600 ms later on the UI thread, then stores the flag
                        // so the tip does not appear again.
                        TaskChain.delay(600L).continueWith(result -> {
                            DialogUtils.createMessageDialog(getSafeActivity(),R.string.my_darkmode_txt_enabletips,R.string.btn_ok,null).show();
                            GameReadTracker.getInstance().putBoolean("key_skin_night_first_show", true);
                            GameReadTracker.getInstance().commit();
                            return null;
                        },TaskChain.UI_EXECUTOR);
                    }
                } else if (SkinUtils.isNightSkin(getSafeActivity())) {
                    SkinUtils.restoreDefaultSkin(getSafeActivity());
                }
            } else if (position == 1) {
                logEvent("04000008");
                SkinUtils.applyNightSkin(getSafeActivity(), 1000001);
            }else if (position == 2){
                // Turning dark mode off only restores the default skin when the night skin is
                // currently active.
                if (SkinUtils.isNightSkin(getSafeActivity())) {
                    logEvent("04010071");
                    SkinUtils.restoreDefaultSkin(getSafeActivity());
                }

            }
            // The row label is refreshed after every choice, so it matches the newly stored
            // option.
            int resId = getDarkModeTitleRes();
            nightModeView.bindIconTextTipRes(R.drawable.svg_mine_night_mode, R.color.c16, R.string.my_txt_darkmode, resId);
        }).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_accountinfo: {
                // Guests are prepared for guest login and sent to LoginActivity; logged-in users
                // open their profile.
                if (NetworkUtil.isGuest()) {
                    NetworkUtil.getInstance().prepareGuestLogin(getSafeActivity());
                    LoginActivity.start(getSafeActivity());
                } else {
                    ProfileNavigator.open(getSafeActivity(), 91);
                }
            }
            break;
            case R.id.tv_account_id_copy: {
                // Without account info, nothing is copied and no toast is shown.
                if (getPresenter().getAccountInfo() == null) {
                    return;
                }
                IGGAgent.getInstance().onEvent("04010047");
                AppStateUtils.copyText(getActivity(), getPresenter().getAccountInfo().getPcLinkId());
                ToastUtil.showText(getString(R.string.chat_link_post_succeed_txt));
            }
            break;
            case R.id.iv_points: {
                IGGAgent.getInstance().onEvent("04000001");

                // When checkGuestWithTitleBar returns true, handling stops here and the points
                // screen does not open.
                if(NetworkUtil.getInstance().checkGuestWithTitleBar(getSafeActivity(), getString(R.string.me_title_mypoints), -1, R.color.points_head_color, true)) {
                    return;
                }
                // A visible dot is marked read and the dots are re-evaluated before the points
                // screen opens.
                if (pointsRedDot.getVisibility() == View.VISIBLE) {
                    CoreProvider.getInstance().getMessageModule().markRead(15000015L);
                    updateRedDots();
                }
                NewPointsActivity.start(getSafeActivity());
            }
            break;
            case R.id.iv_gift: {
                logEvent("04000002");
                // The clicked flag records whether the dot was showing at the time of the tap. It
                // is set even when the device is offline.
                if (giftRedDot.getVisibility() == View.VISIBLE) {
                    getPresenter().clearGiftRedDot();
                    CoreProvider.getInstance().getGiftModule().setGiftEntryClicked(true);
                } else {
                    CoreProvider.getInstance().getGiftModule().setGiftEntryClicked(false);
                }
                // When offline, the user sees a toast and the gift screen is not opened; break
                // leaves the switch.
                if (!NetworkUtils.isConnected(getActivity())) {
                    ToastUtil.showToast(R.string.network_tips_error);
                    break;
                }
                GiftNavigator.open(getSafeActivity());
            }
            break;
            case R.id.iv_tag: {
                IGGAgent.getInstance().onEvent("04000004");
                ActiviesCenterActivity.start(getSafeActivity());
            }
            break;
            case R.id.view_skin: {
                logEvent("04000007");
                // The skin row's red dot is hidden as soon as the row is tapped.
                skinView.setRedVisibility(View.GONE);
                SettingActivity.start(getSafeActivity());
            }
            break;
            case R.id.view_collection: {
                logEvent("04020524");
                CollectionNewActivity.start(getSafeActivity());
            }
            break;
            case R.id.view_bindemail: {
                SendVerifyEmailActivity.start(getSafeActivity());
            }
            break;
            case R.id.view_talent: {
                logEvent("04000005");
                if (!NetworkUtils.isConnected(getActivity())) {
                    ToastUtil.showToast(R.string.network_tips_error);
                    break;
                }
                GameMastActivity.start(getActivity());
            }
            break;
            case R.id.view_more: {
                logEvent("04000009");
                MineMoreActivity.start(getSafeActivity());
            }
            break;
            case R.id.view_feedback: {
                // A true result from checkGuest stops guests from reaching the feedback page.
                if(NetworkUtil.getInstance().checkGuest(getSafeActivity(), getString(R.string.settings_txt_feedback), true)) {
                    return;
                }
                IGGAgent.getInstance().onEvent("03600901");
                // The page opens with an empty title, at FEEDBACK_URL plus a lang query built from
                // the app language.
                BrowserFeedBackWebActivity.startWithTitle(getSafeActivity(), "", ServerUrls.FEEDBACK_URL + "?lang=" + LocaleUtil.toServerLang(CoreProvider.getInstance().getLanguage()));
            }
            break;
            case R.id.view_setting: {
                IGGAgent.getInstance().onEvent("04001001");
                MySettingActivity.start(getSafeActivity());
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated, so events stop reaching the fragment once
        // it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the profile or settings screens updates the
        // header and the badges.
        refreshUserInfo();
    }

    public void updateRedDots() {
        // The points and feedback dots depend on unread messages with their own ids; the gift dot
        // comes from the presenter.
        if (getPresenter().hasUnreadMessage(15000015L)) {
            pointsRedDot.setVisibility(View.VISIBLE);
        } else {
            pointsRedDot.setVisibility(View.GONE);
        }
        if (getPresenter().hasGiftRedDot()) {
            giftRedDot.setVisibility(View.VISIBLE);
        } else {
            giftRedDot.setVisibility(View.GONE);
        }

        boolean hasUpdate = CoreProvider.getInstance().getUpdateModule().hasNewVersion();
        // The flag defaults to true, so the setting dot shows for a new version until something
        // stores false.
        boolean showAppUpdateRedPoint = GameReadTracker.getInstance().getBoolean("app_update_show_red_point", true);
        if (hasUpdate && showAppUpdateRedPoint) {
            settingView.setRedVisibility(View.VISIBLE);
        } else {
            settingView.setRedVisibility(View.GONE);
        }
        if (getPresenter().hasUnreadMessage(15000020L)) {
            feedbackView.setRedVisibility(View.VISIBLE);
        } else {
            feedbackView.setRedVisibility(View.GONE);
        }
        // Ends by asking the presenter to load the red-dot data again.
        getPresenter().loadRedDots();
    }

    /**
     * Runs on the main thread, so it can touch views. Only action 2 is handled; every other action
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiftEvent event) {
        switch (event.action) {
            case 2: {
                if (getPresenter().hasGiftRedDot()) {
                    giftRedDot.setVisibility(View.VISIBLE);
                } else {
                    giftRedDot.setVisibility(View.GONE);
                }
            }
            break;
        }
    }

    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter(createCallback());
    }
}
