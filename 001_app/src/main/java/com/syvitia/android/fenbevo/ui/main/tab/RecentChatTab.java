/*
 * Sets up the recent-chats tab: its title bar, the add menu and the do-not-disturb icon. The
 * constructor adds the tab to the entity module with a chat listener. The listener's start and
 * stop callbacks set recentLoading, and updateLoadingState turns that flag into the title text and
 * an animated progress drawable beside the title. On selection the tab works out do-not-disturb
 * from config or an account flag, then shows or hides a sleep icon that is created on first use.
 * onDestroy resets the chat switcher and removes the tab from the entity module.
 */
package com.syvitia.android.fenbevo.ui.main.tab;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvitia.util2.ScreenUtil;
import com.syvitia.android.fenbevo.adapter.PopMenuIconAdapter;
import com.syvitia.android.fenbevo.notify.ChatNotifier;
import com.syvitia.android.fenbevo.notify.NotifierProvider;
import com.syvitia.android.fenbevo.ui.chat.group.CreateDiscussionGroupActivity;
import com.syvitia.android.fenbevo.ui.chat.recent.RecentChatFragment;
import com.syvitia.android.fenbevo.ui.chat.send.impl.ChatSwitcherManager;
import com.syvitia.android.fenbevo.ui.chat.send.impl.FragmentChatSwitcher;
import com.syvitia.android.fenbevo.ui.common.PopMenu;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.qrcode.CaptureActivity;
import com.syvitia.android.fenbevo.ui.union.CreateUnionActivity;
import com.syvitia.android.fenbevo.ui.widget.TabButton;
import com.syvitia.android.fenbevo.utils.AnimationUtil;
import com.syvitia.android.pelvobex.R;
import com.syvitia.analytics.Analytics;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.listener.chat.SimpleChatListener;
import com.syvitia.im.core.module.system.ConfigManager;

public final class RecentChatTab extends BaseTab {
    Dialog popMenuDialog;
    private View sleepIcon;
    private Drawable progressDrawable;
    private Animation mAnimation;
    /**
     * Size, 8dp converted to pixels, passed to the activity together with the progress drawable
     * shown left of the title.
     */
    private static final int ICON_SIZE = ScreenUtil.dpToPx(8.0F);
    /**
     * Holds the title resource currently in use, so getTitle returns the loading text while a chat
     * load is running.
     */
    private int titleRes = R.string.tab_recent_chat;
    private boolean recentLoading = false;

    public RecentChatTab(final TabButton btnTab, final MainActivity act) {
        super(btnTab, act);
        tag = MainActivity.TAB_TAGS[0];
        leftIconRes = R.drawable.ic_message_qrcode;
        rightIconRes = R.drawable.skin_ic_titlebar_add;
        leftButtonVisible = false;
        rightButtonVisible = true;
        leftClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出二维码扫描界面
                CaptureActivity.startWithCameraPermission(activity);
            }
        };
        rightClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ChatSwitcherManager manager = ChatSwitcherManager.getInstance();

                // The add menu opens only when no fragment switcher exists or no chat is visible.
                // Otherwise the click does nothing.
                if (manager.fragmentSwitcher == null || !FragmentChatSwitcher.isChatVisible(activity)) {
                    // 上报统计事件：点击右上角添加按钮
                    Analytics.getInstance().onEvent("01010001");
                    //popupMenu
                    String titleArray[] = new String[]{
                            activity.getString(R.string.add_create_talk),
                            activity.getString(R.string.contacs_btn_createguild),
                            activity.getString(R.string.more_btn_scanQRcode)};

                    // Titles and icons are matched by position, and onItemClick below uses the
                    // same positions. Entries must be reordered in all three places at once.
                    int imageArrays[] = new int[]{
                            R.drawable.ic_message_create_talk,
                            R.drawable.ic_message_create_union_nomal,
                            R.drawable.ic_qrcode_scan_normal
                    };

                    PopMenuIconAdapter adapter = new PopMenuIconAdapter(activity, titleArray, imageArrays);
                    popMenuDialog = PopMenu.showTitleMenu(v, adapter, true, activity.getResources().getColor(R.color.popmenu_background), new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The dialog is dismissed before the chosen screen opens. Its field is
                            // set from the return value of showTitleMenu, which happens before any
                            // item can be clicked.
                            popMenuDialog.dismiss();
                            switch (position) {
                                case 0:
                                    //创建讨论组
                                    CreateDiscussionGroupActivity.startCreate(activity, 0);
                                    // 上报统计事件：点击右上角添加按钮点击创建讨论组
                                    Analytics.getInstance().onEvent("01010002");
                                    break;

                                case 1:
                                    CreateUnionActivity.openSelectGame(act);
                                    // 上报统计事件：点击右上角添加按钮点创建联盟
                                    Analytics.getInstance().onEvent("01010003");
                                    break;

                                case 2:
                                    // 弹出二维码界面
                                    CaptureActivity.startWithCameraPermission(activity);
                                    // 上报统计事件：点击右上角添加按钮二维码
                                    Analytics.getInstance().onEvent("01010004");
                                    break;
                            }
                        }
                    });
                }
            }
        };
        tabButton.setTitle(act.getString(R.string.tab_recent_chat));
        tabButton.setIndex(0);
        ImCore.getInstance().getEntityModule().addEntity(this, new SimpleChatListener() {
            @Override
            public void onChatStart() {
                // Both callbacks only change the flag and let updateLoadingState decide what to
                // show, so a start arriving while the tab is not selected changes only the title
                // resource.
                recentLoading = true;
                updateLoadingState();
            }

            @Override
            public void onChatStop() {
                recentLoading = false;
                updateLoadingState();
            }
        });
    }

    @Override
    public String getTitle() {
        return activity.getString(titleRes);
    }

    @Override
    public void onSelectedChanged(boolean selected) {
        if(selected) {
            activity.getPresenter();
            // A stored value of -1, which is also the default when nothing is stored, means no
            // choice has been saved, so the account flag decides. Any other value counts as on
            // only when it is 1. Example: a stored 0 means off and hides the icon even if the
            // account flag is set.
            int muteModeStatus = ConfigManager.getInstance().getInt("no_disturb", -1);
            boolean isMuteModeOpen = false;
            if(muteModeStatus == -1) {
                isMuteModeOpen = ImCore.getInstance().getAccountModule().isFlag1024Set();
            } else {
                isMuteModeOpen = muteModeStatus == 1;
            }
            boolean isNotDisturbTimeNow = false;
            if(isMuteModeOpen) {
                NotifierProvider.getChatNotifier(activity);
                // The icon shows only when mute mode is on and the current time is inside the
                // do-not-disturb period. Deselecting the tab always hides it.
                isNotDisturbTimeNow = ChatNotifier.isInDoNotDisturb();
                if (isNotDisturbTimeNow) {
                    setSleepIconVisible(true);
                } else {
                    setSleepIconVisible(false);
                }
            } else {
                setSleepIconVisible(false);
            }
        }
        else {
            setSleepIconVisible(false);
        }

        // Runs on both selection and deselection, so the loading indicator is shown again or
        // removed to match the new selection state.
        updateLoadingState();
    }

    private void updateLoadingState() {
        int newTitle = recentLoading ? R.string.recent_chat_msg_loading : R.string.tab_recent_chat;
        // The title is rewritten only when the resource actually changes, and only while selected.
        // A deselected tab just stores the new resource for getTitle.
        if (titleRes != newTitle) {
            titleRes = newTitle;
            if (selected) {
                updateTitle();
            }
        }
        if (selected && recentLoading) {
            // The drawable and its animation are created once and reused. The bounds are set to
            // the drawable's own size before it is first handed to the title.
            if (progressDrawable == null) {
                progressDrawable = activity.getResources().getDrawable(R.drawable.ic_colorful_progress);
                progressDrawable.setBounds(0, 0, progressDrawable.getIntrinsicWidth(), progressDrawable.getIntrinsicHeight());
            }
            if (mAnimation == null) {
                mAnimation = AnimationUtil.createLevelAnimation(progressDrawable);
            }
            // The hasStarted check keeps a repeat call during loading from restarting the
            // animation.
            if (!mAnimation.hasStarted()) {
                //show title loading
                activity.setTitleLeftDrawable(progressDrawable, ICON_SIZE);
                activity.titleBarTitle.startAnimation(mAnimation);
            }
        } else {
            // Covers both cases of the condition: not selected, or not loading. Either way the
            // drawable is removed from the title.
            activity.setTitleLeftDrawable(null, 0);
            if (mAnimation != null && mAnimation.hasStarted()) {
                mAnimation.cancel();
                // Setting the start time after cancel clears the animation's started state, so the
                // hasStarted check above lets it run again in the next loading phase.
                mAnimation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                activity.titleBarTitle.setAnimation(null);
            }
        }
    }

    private void setSleepIconVisible(boolean isMuteModeOpen) {
        // The parameter means "show the icon". The view is built only the first time it must be
        // visible, so hiding before that creates nothing.
        if (isMuteModeOpen && sleepIcon == null) {
            RelativeLayout titleBarLayout = activity.titleBarLayout;
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(R.drawable.ic_sleep_mode_title);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = ScreenUtil.dpToPx(9.0F);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            // Placed right of the title view and vertically centred in the title bar, with a 9dp
            // gap.
            params.addRule(RelativeLayout.RIGHT_OF, R.id.title_bar_title);
            titleBarLayout.addView(imageView, params);

            sleepIcon = imageView;
        }
        if (sleepIcon != null) {
            sleepIcon.setVisibility(isMuteModeOpen ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // The switcher is reset for this activity before the tab is removed from the entity module
        // it was added to in the constructor.
        ChatSwitcherManager manager = ChatSwitcherManager.getInstance();
        manager.resetSwitcher(activity);
        ImCore.getInstance().getEntityModule().removeEntity(this);
    }


    @Override
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        Fragment fragment = findFragment();
        if(fragment == null) {
            return;
        }
        if(fragment instanceof RecentChatFragment) {
            RecentChatFragment chatFragment = (RecentChatFragment) fragment;
            // onResume is called directly on every visibility change, both shown and hidden, but
            // only when the fragment exists and is a RecentChatFragment.
            chatFragment.onResume();
        }
    }
}
