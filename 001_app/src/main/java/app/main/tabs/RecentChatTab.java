/*
 * Recent-chat tab of the main screen. The constructor sets up the tab button, the title-bar search
 * and add buttons, and a SyncListener on the collection module. The listener's start and end
 * callbacks toggle showLoading and call updateTitleLoading, which spins a progress icon beside the
 * first tab's title. On first selection the tab binds MainRecentChatFragment (fragment index 2) to
 * the tab strip and to a TabPageListener, which swaps the right title-bar action per page. Each
 * resume calls refreshAfPush to show a stored suggestion through AfPushParser. onDestroy removes
 * the listener that the constructor added.
 */
package app.main.tabs;

import app.analytics2.IGGAgent;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.add.SearchContactActivity;
import com.syvitia.android.fenbevo.ui.chat.recent.MainRecentChatFragment;
import com.syvitia.android.fenbevo.ui.chat.recent.RecentChatFragment;
import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomCreateActivity;
import com.syvitia.android.fenbevo.ui.contacts.FindFriendActivity;
import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.search.SearchMainActivity;
import com.syvitia.android.fenbevo.ui.widget.TabButton;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.titlebar.AttributeTitleBarView;
import com.pelvobex.appres.view.widget.AvatarImageView;
import com.pelvobex.appres.view.widget.CommonTitlebarTab;
import com.pelvobex.appres.view.widget.OfficeTextView;

import album.media.ChatTextHelper;
import app.chat.msgxml.ChatSettings;
import app.chat.msgxml.XmlUtil;
import app.compat.RtlCompat;
import app.game.storage.MingleConfig;
import inputedit.popmenu.PopMenu2;
import app.listener.collection.CollectionListenerBase;
import app.login.tips.LoginTipsManager;
import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;
import app.ui.popmenu.PopMenuSvgAdapter;
import app.ui.util.AnimationHelper;
import com.syvitia.util2.AppUtil;
import app.util.DisplayUtils;

public class RecentChatTab extends TabPageBase {

    /**
     * A value of 0 means "no title": getTitle then returns "". updateTitleLoading switches between
     * 0 and tab_recent_chat.
     */
    public int titleResId = R.string.tab_recent_chat;

    /**
     * Created lazily the first time loading is shown while selected, then reused.
     */
    public Drawable loadingIcon;
    /**
     * Created lazily around loadingIcon and reused across loading cycles. hasStarted() tells
     * whether it is running.
     */
    public Animation mAnimation;
    public TextView titleText;
    /**
     * Field initializers run after the superclass constructor returns, so getTitleBar is called on
     * an initialised base.
     */
    public AttributeTitleBarView titleBar = getTitleBar();

    /**
     * Written by SyncListener on collection start and end, and read by updateTitleLoading.
     */
    public boolean showLoading = false;
    /**
     * 8dp converted to pixels once, when the class is initialised. Used as the gap between the
     * loading icon and the title text.
     */
    public static final int tPaddingPx = DisplayUtils.dpToPx(8.0F);
    /**
     * Kept so onDestroy removes the same instance that registerSyncListener added.
     */
    public CollectionListenerBase syncListener;
    public RecentChatTab(TabButton tabButton, MainActivity mainActivity) {
        super(tabButton, mainActivity);
        // Tag 2, button index 2 and getFragment(2) in onSelectedChanged all use the same slot, and
        // must stay in step.
        fragmentTag = MainActivity.TAGS[2];
        this.tabButton.setIcon(R.drawable.ic_main_tab_message_selector);
        this.tabButton.setTitle(mainActivity.getString(R.string.tab_recent_chat));
        this.tabButton.setIndex(2);

        titleLeftImageRes = R.drawable.svg_titlebar_search;
        titleRightImageRes = R.drawable.svg_titlebar_addfriends;
        showTitleLeft = true;
        showTitleRight = true;

        // Runs once per tab instance. The matching removal happens in onDestroy.
        registerSyncListener();

    }

    @Override
    public void setSelected(boolean isShow) {
        super.setSelected(isShow);
        if (recentChatFragment != null) {
            // Passes the selection state to the fragment before the title bar is rebuilt.
            recentChatFragment.setChecked(isShow);
        }

        if (isShow) {
            // Showing the tab reloads the activity data and group state before the title bar is
            // rebuilt.
            mainActivity.initData();
            mainActivity.onGroupUpdated();

            titleBar.reset();
            // The plain title is hidden because the tab strip takes its place in the title bar.
            titleBar.getTitleTextView().setVisibility(View.GONE);

            CommonTitlebarTab tabBar = getTabBar();
            if (tabBar != null) {
                tabBar.setVisibility(View.VISIBLE);
                // Restores the actions for the page already selected. Position 0 gets the add menu
                // and any other position the shorter more menu. Each position also logs its own
                // event.
                int position = tabBar.getSelectedPosition();
                updateTitleBarActions(position);
                switch (position) {
                    case 0:
                        IGGAgent.getInstance().onEvent("01010061");
                        break;

                    case 1:
                        IGGAgent.getInstance().onEvent("01010060");
                        break;

                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onSelectedChanged(boolean selected) {
        if (selected) {
            onVisibilityChanged(true);

            // The fragment is looked up only on the first selection. If it does not exist yet, it
            // stays null and the next selection tries again.
            if (recentChatFragment == null) {
                recentChatFragment = (MainRecentChatFragment) mainActivity.getFragment(2);
                if (recentChatFragment != null) {
                    recentChatFragment.setTabStrip(getTabBar());
                    recentChatFragment.setPageListener(pageListener);
                    if (getTabBar().getTabView(0) != null) {
                        // titleText is the title inside the first tab view. The loading icon and
                        // animation are attached to it.
                        titleText = (TextView) getTabBar().getTabView(0).findViewById(R.id.tv_title);
                    }
                }
            } else {
                recentChatFragment.setPageListener(pageListener);
                // Re-binding resets the title-bar actions to the page-0 set and logs as if the
                // scroll state were 0.
                pageListener.Tc(0);
                if (getTabBar().getTabView(0) != null) {
                    titleText = (TextView) getTabBar().getTabView(0).findViewById(R.id.tv_title);
                }
            }
            // Brings the spinner in line with the current showLoading, now that titleText may have
            // been found.
            updateTitleLoading();

            // When the tab button shows unread counts or a dot, the first page is opened so those
            // chats are visible.
            if (tabButton.isUnreadCountShown() || tabButton.isUnreadDotShown()) {
                getTabBar().selectTab(0);
                titleBar.setTitleLeftVisibility(View.VISIBLE);
            }
        }


        if (recentChatFragment != null) {
            recentChatFragment.setChecked(selected);
        }
    }

    public final void updateTitleBarActions(int state) {
        // The left button always opens search. Only the right button changes. The argument comes
        // from page positions in setSelected and from scroll states in TabPageListener.Tc; for
        // example 0 maps to the add menu with the clear-unread row.
        if (state == 0) {
            titleBar.setTitleLeftImageBtnClickListener(clickLeftListener);
            titleBar.setTitleRightImageBtnClickListener(clickRightAddListener);
        } else {
            titleBar.setTitleLeftImageBtnClickListener(clickLeftListener);
            titleBar.setTitleRightImageBtnClickListener(clickRightMoreListener);
        }
    }

    @Override
    public boolean canSwitchTab() {
        return false;
    }

    @Override
    public String getTitle() {
        // Returns the empty string instead of passing id 0 to getString, which would throw
        // Resources.NotFoundException.
        if (titleResId == 0) {
            return "";
        }
        return mainActivity.getString(titleResId);
    }

    @Override
    public void onPageShown(boolean isShow) {
        onVisibilityChanged(true);
        Fragment fragment = getFragment();
        if (fragment == null) {
            return;
        }
        // The resume is forwarded only when the fragment is a RecentChatFragment. Any other
        // fragment type is left alone.
        if (fragment instanceof RecentChatFragment) {
            fragment.onResume();
        }
    }

    @Override
    public void onDestroy() {
        // Without this the collection module keeps the listener, which holds a reference to this
        // tab.
        CoreProvider.getInstance().getCollectionModule().removeListener(syncListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing true skips the top-activity check inside refreshAfPush. The finishing and
        // foreground checks still apply.
        refreshAfPush(true);
    }

    /**
     * Assigned from the PopMenu2 return value so the item-click lambda can dismiss the menu it
     * belongs to.
     */
    public Dialog menuDialog;
    /**
     * Used for page 0: the menu includes the clear-unread row.
     */
    public View.OnClickListener clickRightAddListener = v -> showAddMenu(v, mainActivity, true);
    public View.OnClickListener clickLeftListener = v -> {
        IGGAgent.getInstance().onEvent("01110104");
        SearchMainActivity.start(mainActivity, null);
    };
    /**
     * Used for other pages: the same menu without the clear-unread row.
     */
    public View.OnClickListener clickRightMoreListener = v -> showAddMenu(v, mainActivity, false);


    /**
     * Builds three parallel arrays of equal length, where index i in items, iconIds and colorIds
     * describes one menu row. invoke() must run before the getters; until then they return null.
     */
    private class MenuItemsBuilder {
        public boolean addButton;
        public String[] items;
        public int[] iconIds;
        public int[] colorIds;

        public MenuItemsBuilder(boolean addButton) {
            this.addButton = addButton;
        }

        public int[] getIconIds() {
            return iconIds;
        }

        public int[] getColorIds() {
            return colorIds;
        }

        public String[] getItems() {
            return items;
        }

        public MenuItemsBuilder invoke() {
            // Row counts: add with room creation gives 4, add alone 3, more with room creation 3,
            // more alone 2. The clear-unread row is always last when present.
            if (addButton) {
                if (ChatSettings.isKeyCreateRoom()) {
                    items = new String[]{mainActivity.getString(R.string.message_btn_findfriend), mainActivity.getString(R.string.message_btn_findgrp), mainActivity.getString(R.string.chatroom_createroom), mainActivity.getString(R.string.strangerhello_btn_clearmark)};
                    iconIds = new int[]{R.drawable.svg_message_add_friend, R.drawable.svg_more_btn_create_alliance, R.drawable.svg_more_btn_chatroom, R.drawable.svg_more_btn_menu_clear_dravavik};
                    colorIds = new int[]{R.color.c12, R.color.c15, R.color.c16, R.color.c12};
                } else {
                    items = new String[]{mainActivity.getString(R.string.message_btn_findfriend), mainActivity.getString(R.string.message_btn_findgrp), mainActivity.getString(R.string.strangerhello_btn_clearmark)};
                    iconIds = new int[]{R.drawable.svg_message_add_friend, R.drawable.svg_more_btn_create_alliance, R.drawable.svg_more_btn_menu_clear_dravavik};
                    colorIds = new int[]{R.color.c12, R.color.c15, R.color.c12};
                }
            } else {
                if (ChatSettings.isKeyCreateRoom()) {
                    items = new String[]{mainActivity.getString(R.string.message_btn_findfriend), mainActivity.getString(R.string.message_btn_findgrp), mainActivity.getString(R.string.chatroom_createroom)};
                    iconIds = new int[]{R.drawable.svg_message_add_friend, R.drawable.svg_more_btn_create_alliance, R.drawable.svg_more_btn_chatroom};
                    colorIds = new int[]{R.color.c12, R.color.c15, R.color.c16};
                } else {
                    items = new String[]{mainActivity.getString(R.string.message_btn_findfriend), mainActivity.getString(R.string.message_btn_findgrp)};
                    iconIds = new int[]{R.drawable.svg_message_add_friend, R.drawable.svg_more_btn_create_alliance};
                    colorIds = new int[]{R.color.c12, R.color.c15};
                }

            }
            return this;
        }
    }

    public final void showAddMenu(View anchor, MainActivity mainActivity, boolean addButton) {
        // If the login prompt is shown instead, no menu opens and no event is logged.
        if (LoginTipsManager.getInstance().loginIfEnabled(mainActivity)) {
            return;
        }

        IGGAgent.getInstance().onEvent("01010001");


        MenuItemsBuilder menuBuilder = new MenuItemsBuilder(addButton).invoke();
        // The clicked row is identified by the id the adapter reports, not by its position. This
        // keeps the branches correct whichever rows the builder included.
        menuDialog = PopMenu2.showWithFade(anchor, new PopMenuSvgAdapter(mainActivity, menuBuilder.getItems(), menuBuilder.getIconIds(), menuBuilder
                .getColorIds(), false), true, (parent, view, position, id) -> {
            // The menu is closed before any branch runs, including branches that only show a
            // toast.
            menuDialog.dismiss();
            if (id == R.id.layout_addfriends) {
                // Blacklisted accounts get a short toast instead of the find-friend screen. The
                // find-group branch below is gated the same way.
                if (CoreProvider.getInstance().getAccountModule().isBlackListed()) {
                    ToastUtil.showResShort(R.string.blacklist_err_user);
                } else {
                    FindFriendActivity.start(mainActivity);
                    IGGAgent.getInstance().onEvent("01011001");
                }
            } else if (id == R.id.layout_addgroup) {
                if (CoreProvider.getInstance().getAccountModule().isBlackListed()) {
                    ToastUtil.showResShort(R.string.blacklist_err_user);
                } else {
                    SearchContactActivity.start(mainActivity, -1);
                    IGGAgent.getInstance().onEvent("01010003");
                    IGGAgent.getInstance().onEvent("04203001");
                }
            } else if (id == R.id.layout_clearall) {
                // Clears unread state for every recent chat in one call, then logs the event.
                CoreProvider.getInstance().getRecentChatModule().clearAllUnread();
                IGGAgent.getInstance().onEvent("01010055");
            } else if (id == R.id.layout_create_room) {
                IGGAgent.getInstance().onEvent("03052002");
                ChatRoomCreateActivity.start(mainActivity, null);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    // shows the stored follow suggestion of the current user, if there is one
    public final void refreshAfPush(boolean requestData) {
        // Uses the same preference store and key pattern whose entry AfPushParser removes after
        // showing.
        MingleConfig prefs = MingleConfig.getInstance();
        // The key is a prefix plus the current account's user name, so each account keeps its own
        // entry. The empty default means "nothing stored".
        final String content = prefs.getString("key_af_push_content" + CoreProvider.getInstance().getAccountModule().getUserName(), "");
        if (TextUtils.isEmpty(content)) {
            return;
        } else {
            // Nothing is shown while the activity is finishing or the app is in the background.
            // With requestData false, as from SyncListener, the main activity must also be on top;
            // onResume passes true and skips that check.
            if (mainActivity.isFinishing() || !(requestData || ChatTextHelper.isMainActivityTop(mainActivity)) || !AppUtil.isAppInForeground(mainActivity)) {
                return;
            }
            // Inflated without a parent because the dialog built in AfPushParser becomes its host.
            View view = LayoutInflater.from(mainActivity).inflate(R.layout.layout_af_push, null);
            AvatarImageView avatarView = (AvatarImageView) view.findViewById(R.id.iv_avatar);
            OfficeTextView nameView = (OfficeTextView) view.findViewById(R.id.tv_name);
            TextView masterView = (TextView) view.findViewById(R.id.tv_master);
            TextView fansView = (TextView) view.findViewById(R.id.tv_fans_count);
            // Parsing drives AfPushParser, which fills these views, shows the dialog and deletes
            // the stored key.
            XmlUtil.parseXml(content, new AfPushParser(this, avatarView, nameView, masterView, fansView, view, prefs));
        }

    }

    /**
     * Created during field initialisation, before the constructor body runs. The same instance is
     * handed to the fragment on every selection.
     */
    public ViewPager.OnPageChangeListener pageListener = new TabPageListener(this);

    /**
     * Must be called only once per instance. A second call would add another listener, and only
     * the newest would be removed in onDestroy.
     */
    public final void registerSyncListener() {
        syncListener = new SyncListener(this);
        CoreProvider.getInstance().getCollectionModule().addListener(syncListener);
    }

    /**
     * Stays null until onSelectedChanged finds the fragment at index 2.
     */
    public MainRecentChatFragment recentChatFragment;

    public final void updateTitleLoading() {
        // Before the first selection finds the tab view there is nothing to decorate, so loading
        // changes are ignored.
        if(titleText == null) return;
        // While the fragment reports a red dot, the title and spinner are left as they are.
        if (recentChatFragment != null && recentChatFragment.hasRedDot()) {
            return;
        }
        // Loading blanks the title through resId 0. For example, showLoading true gives 0 and
        // getTitle returns "", while false restores tab_recent_chat.
        int resId = showLoading ? 0 : R.string.tab_recent_chat;
        if (this.titleResId != resId) {
            titleResId = resId;
            // The title is redrawn only for the visible tab. A hidden tab just keeps the new id
            // until it is shown.
            if (selected) {
                updateTitle();
            }
        }

        // The spinner runs only while the tab is selected and loading. In every other case the
        // else branch clears it.
        if (selected && showLoading) {
            if (loadingIcon == null) {
                loadingIcon = mainActivity.getResources().getDrawable(R.drawable.ic_colorful_progress);
                // Compound drawables are drawn within their bounds, so the icon gets its intrinsic
                // size here.
                loadingIcon.setBounds(0, 0, loadingIcon.getIntrinsicWidth(), loadingIcon.getIntrinsicHeight());
            }

            if (mAnimation == null) {
                mAnimation = AnimationHelper.createDrawableAnimation(loadingIcon);
            }
            // hasStarted keeps repeated start callbacks from restarting an animation that is
            // already running.
            if (!mAnimation.hasStarted()) {
                setTitleDrawables(loadingIcon, tPaddingPx);
                titleText.startAnimation(mAnimation);
            }
        } else {
            setTitleDrawables(null, 0);
            if (mAnimation != null && mAnimation.hasStarted()) {
                mAnimation.cancel();
                // Resetting the start time along with cancel() makes the next start a fresh run.
                mAnimation.setStartTime(AnimationUtils.currentAnimationTimeMillis());
                titleText.setAnimation(null);
            }
        }
    }

    public void setTitleDrawables(Drawable loadingIcon, int paddingPx) {
        if(titleText != null) {
            titleText.setCompoundDrawablePadding(paddingPx);
            // Reads all four compound drawables and replaces only slot 0, keeping slots 1 to 3
            // unchanged.
            Drawable[] drawables = RtlCompat.getCompoundDrawablesCompat(titleText);
            RtlCompat.setDrawables(titleText,loadingIcon,drawables[1],drawables[2],drawables[3]);
        }
    }
}
