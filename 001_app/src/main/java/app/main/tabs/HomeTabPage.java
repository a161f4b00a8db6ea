/*
 * Drives the home tab at index 0. Its title bar has a search button on the left and a notice
 * button on the right, and it also carries an unread-count badge, a red dot on the tab button and
 * a pop-up menu for adding posts. Selecting the tab hands the shared tab strip to the home
 * fragment and refreshes it; the fragment is fetched from slot 0 on demand and given a
 * back-reference to this page. The red dot is computed off the UI thread from two key-value store
 * entries and applied on the UI thread. The badge depends on the selected, initialized and
 * unreadCount state that updateUnread and the notice click keep in step.
 */
package app.main.tabs;

import bolts.Task;

import app.analytics2.IGGAgent;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.main.MainActivity;
import com.syvitia.android.fenbevo.ui.main.home.HomeFragment;
import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeActivity;
import com.syvitia.android.fenbevo.ui.sns.home.SnsTagListActivity;
import com.syvitia.android.fenbevo.ui.widget.TabButton;
import com.syvitia.android.im.core.response.TagCollectionDescGetResponse;
import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.titlebar.AttributeTitleBarView;
import com.pelvobex.appres.view.widget.CommonTitlebarTab;

import app.sns.add.listener.SnsAddNavigator;
import app.ui.popmenu.PopMenuSvgAdapter;
import app.async.AsyncExecutors;
import app.resources.strings.CoreProvider;
import app.game.storage.MingleConfig;
import app.skin.core.SkinManager;
import app.login.tips.LoginTipsManager;
import com.syvitia.util2.LogUtils;
import app.util.DisplayUtils;
import inputedit.popmenu.PopMenu;
import app.base.client.module.common.TextUnitConverter;

public class HomeTabPage extends TabPageBase {
    public HomeFragment homeFragment;  // 首页 Fragment
    /**
     * Holds the last count passed to updateUnread; this is the number the badge shows.
     */
    public int unreadCount;
    public AttributeTitleBarView titleBar;
    public View guideView;
    public Dialog popupDialog;
    public TextView guideText;
    /**
     * Starts true, is cleared by every updateUnread call and is set again when the count changed;
     * callers read it through isRefreshPending.
     */
    public Boolean refreshPending = true; // 刷新
    /**
     * Set only by showCollectionDesc, and only when the response has a non-empty description; the
     * guide's post link reads its tag id and name.
     */
    public TagCollectionDescGetResponse collectionDesc;

    public HomeTabPage(TabButton tabButton, MainActivity activity) {
        super(tabButton, activity);

        titleLeftClickListener = v -> {
        };
        showTitleRight = true;
        titleRightImageRes = R.drawable.svg_titlebar_notice;

        showTitleLeft = true;
        titleLeftImageRes = R.drawable.svg_titlebar_search;

        // When the login-tips check returns true, the click stops there. Otherwise, opening the
        // notice page marks the page initialized, which makes later updateBadge calls hide the
        // badge until a different count arrives.
        titleRightClickListener = v -> {
            if (LoginTipsManager.getInstance().showLoginTipsNoCode(mainActivity, mainActivity.getString(R.string.wenet_new_txt_notify), true)) {
                return;
            }
            NewNoticeActivity.start(mainActivity, null, 1);
            IGGAgent.getInstance().onEvent("07010100");
            initialized = true;
        };
        this.tabButton.setTitle(activity.getString(R.string.tab_homepage));
        this.tabButton.setIcon(R.drawable.ic_main_tab_home_selector);
        this.tabButton.setIndex(0);
        titleBar = getTitleBar();
    }

    /**
     * The stored config count is read only to compare with the new one. Example: stored 3, new 5
     * gives force true, clears initialized, re-arms refreshPending and shows 5. Stored 3, new 3 on
     * an initialized page gives force false, so the badge is hidden.
     */
    public void updateUnread(int count) {
        refreshPending = false;
        // 刷新标题栏未读
        unreadCount = MingleConfig.getInstance().getMyCommentAndUnionCount();
        boolean force = unreadCount != count || !initialized;
        if (unreadCount != count) {
            initialized = false;
            refreshPending = true;
        }
        unreadCount = count;
        updateBadge(force);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public boolean canSwitchTab() {
        // Delegates to the fragment's back handling, so the answer follows the fragment's current
        // state.
        return homeFragment.onBackPressed();
    }

    @Override
    public void onSelectedChanged(boolean selected) {
        if (!selected) {
            refreshState();
            return;
        }
        IGGAgent.getInstance().onEvent("07010000");
        mainActivity.resetTitleBar();
        mainActivity.onGroupUpdated();
        homeFragment = getFragment();
        final CommonTitlebarTab tabBar = getTabBar();
        if (homeFragment != null && tabBar != null) {
            // The dot is recomputed only when the tab button already shows a dot or a count.
            if (tabButton.isUnreadDotShown() || tabButton.isUnreadCountShown()) {
                checkRedDots(); // 刷新小红点
            }
            titleBar.resetViews();
            // Unlike the game page, the text title is hidden and the strip is shown and handed to
            // the fragment before it refreshes.
            titleBar.getTitleTextView().setVisibility(View.GONE);
            tabBar.setVisibility(View.VISIBLE);
            homeFragment.setTabBar(tabBar);
            homeFragment.refresh();

            // When the dot is showing and the fragment's first page is current, that page is told
            // it is shown with true.
            if (tabButton.isUnreadDotShown() && homeFragment.getCurrentItem() == 0) {
                homeFragment.onPageShown(true);
            }
            refreshState();
            setTabCount(0, 0);
        }
    }

    @Override
    public void onPageShown(boolean isLb) {
        homeFragment.onPageShown(isLb);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshState();
    }

    public void refreshState() {
    }

    public void showRedDots(boolean isShowRedots) {
        tabButton.setUnreadDotVisible(isShowRedots);
        boolean currentTab = selected;
        LogUtils.debug("AttributeHome", "--onCheckRedots isShowRedots:" + isShowRedots);
    }

    // 刷新首页讨论小红点状态
    public void refreshHomeRecommendRed(boolean isCheck) {
        LogUtils.debug("AttributeHome", "--refereshHomeRecommendRed");
        if (homeFragment != null) {
            homeFragment.showRecommendRed(isCheck);
        }
    }

    // 检测小红点
    public void checkRedDots() {
        // Nothing is scheduled once the activity is finishing.
        if (mainActivity.isFinishing()) {
            return;
        }

        // The store reads run on the moment executor, and the result is applied on the UI thread
        // because it touches the tab button. The dot turns on when the string entry is non-empty
        // and not "0", or when the long entry is positive. For example, "0" with 0 gives no dot,
        // while "3", or a count of 2, gives a dot.
        bolts.Task.call(() -> {
            String recommendUnRead = CoreProvider.getInstance().getKeyValueStore().getString(1L);
            long userMsgCount = CoreProvider.getInstance().getKeyValueStore().getLong(-1L);
            if (!TextUtils.isEmpty(recommendUnRead) && !"0".equals(recommendUnRead) || (userMsgCount > 0)) {
                return true;
            } else {
                return false;
            }
        }, AsyncExecutors.getMomentExecutor()).continueWith(task -> {
            showRedDots((Boolean) task.getResult());
            return null;
        }, bolts.Task.UI_THREAD_EXECUTOR);
        LogUtils.debug("AttributeHome", "--onCheckRedots: ");
    }

    /**
     * Does nothing unless this tab is selected. An initialized page without force hides the badge.
     * Otherwise, 0 or less hides it, 1 to 99 shows the number, and 100 or more (say 150) shows
     * "...".
     */
    public final void updateBadge(boolean force) {
        if (!selected) {
            return;
        }

        if (initialized && !force) {
            titleBar.setBadge("", View.INVISIBLE);
            return;
        }

        if (unreadCount <= 0) {
            titleBar.setBadge("", View.INVISIBLE);
        } else {
            titleBar.setBadge(unreadCount > 99 ? "..." : String.valueOf(unreadCount), View.VISIBLE);
        }

    }

    /**
     * Each call inflates a fresh guide view, hidden, and passes it to PopMenu.showAnchored with
     * the adapter; showCollectionDesc later makes it visible and fills it.
     */
    public void showAddMenu(Fragment fragment, View view) {
        IGGAgent.getInstance().onEvent("04011001");
        String[] menuTitles;
        int[] icons, colors;
        // The title, icon and color arrays are parallel: index 0 is a text post, 1 an image and 2
        // a video. The click position maps to tagType 0, 1 or 2.
        menuTitles = new String[]{mainActivity.getString(R.string.add_btn_post),
                mainActivity.getString(R.string.my_collection_txt_image),
                mainActivity.getString(R.string.my_collection_txt_video)};
        icons = new int[]{R.drawable.svg_more_btn_posts_text,
                R.drawable.svg_more_btn_posts_image,
                R.drawable.svg_more_btn_posts_video};
        colors = new int[]{R.color.c16, R.color.c15, R.color.c13};
        // 初始化弹框视图
        guideView = LayoutInflater.from(mainActivity).inflate(R.layout.layout_main_add_moment_guide, null);
        guideView.setVisibility(View.GONE);
        guideText = (TextView) guideView.findViewById(R.id.tv_content);
        View postTv = guideView.findViewById(R.id.tv_post_solicit);
        postTv.setOnClickListener(v -> {
            IGGAgent.getInstance().onEvent("07070006");
            SnsTagListActivity.start(mainActivity, 55,
                    collectionDesc.llTagId, collectionDesc.pcTagName, null, "",
                    null);
        });
        final PopMenuSvgAdapter adapter = new PopMenuSvgAdapter(mainActivity, menuTitles,
                icons, colors, true);
        popupDialog = PopMenu.showAnchored(view, guideView, adapter, true,
                SkinManager.getInstance().getColor(R.color.c1), (parent, v, position, id) -> {
                    int tagType = 0;
                    switch (position) {
                        case 0:
                            IGGAgent.getInstance().onEvent("04011002");
                            break;
                        case 1:
                            tagType = 1;
                            IGGAgent.getInstance().onEvent("04011003");
                            break;
                        case 2:
                            tagType = 2;
                            IGGAgent.getInstance().onEvent("04011004");
                            break;
                    }
                    // When the login check returns true, the menu stays open and nothing is
                    // opened. Otherwise the dialog is dismissed before the post screen starts with
                    // request code 101.
                    if (LoginTipsManager.getInstance().loginIfEnabled(mainActivity)) {
                        return;
                    }
                    popupDialog.dismiss();
                    SnsAddNavigator.openGamePostFromFragment(fragment, 101, tagType);
                });
    }

    /**
     * Needs showAddMenu to have created guideView and guideText first. Sizing runs in post so that
     * positions are laid out. The free space is the top of the first RecyclerView sibling, minus
     * the text's top, minus 50dp; that is divided by textSizeToPx of the text size to get the line
     * limit. Example: 900 minus 200 minus 150 px is 550, and dividing by 40 gives 13 lines. With
     * no RecyclerView sibling, the result is negative and no limit is set. The text is set either
     * way.
     */
    public void showCollectionDesc(TagCollectionDescGetResponse res) {
        if (res != null && !TextUtils.isEmpty(res.pcCollectionDesc)) {
            collectionDesc = res;
            guideView.setVisibility(View.VISIBLE);
            guideView.post(() -> {
                int statueTop = guideText.getTop();
                RelativeLayout parent = (RelativeLayout) guideView.getParent();
                int count = parent.getChildCount();
                int parentBottom = 0;
                for (int i = 0; i < count; i++) {
                    View view = parent.getChildAt(i);
                    if (view instanceof RecyclerView) {
                        parentBottom = view.getTop();
                        break;
                    }
                }

                int hasLength = (parentBottom - statueTop - DisplayUtils.dpToPx(50.0F));
                if (hasLength > 0) {
                    int tempHasByte = hasLength;
                    int line;
                    line = tempHasByte / TextUnitConverter.textSizeToPx(guideText.getTextSize());
                    guideText.setMaxLines(line);
                    guideText.invalidate();
                }
                guideText.setText(res.pcCollectionDesc);
            });
        }
    }

    public boolean isRefreshPending() {
        return refreshPending;

    }

    /**
     * Looks up slot 0 only while the field is null, and calls setTabPage(this) once on success.
     * Slot 0 must hold a HomeFragment because the cast is not guarded.
     */
    public final HomeFragment getFragment() {
        if (homeFragment == null) {
            Fragment fragment = mainActivity.getFragment(0);
            if (fragment != null) {
                homeFragment = (HomeFragment) fragment;
                homeFragment.setTabPage(this);
            }
        }
        return homeFragment;
    }
}
