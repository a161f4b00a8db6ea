/*
 * Shows a game's forum as a moment list. A header holds the language filter, the all/best category
 * tabs and a manager entry, and a footer offers to drop the language filter. initData reads the
 * user's saved language mode and rank from per-user MingleConfig keys and builds languageFilter.
 * initHeaderView draws the label and wires clicks that save choices and call reloadList.
 * requestData widens Chinese filters to both scripts and asks GameForumPresenter for a page.
 * ForumMomentListener fills momentAdapter and, after an empty result, may re-request once with
 * category 0 or once with no language filter. Header taps are throttled against lastClickTime,
 * which setListLoading stamps.
 */
package com.syvitia.android.fenbevo.ui.sns.game;

import app.analytics2.IGGAgent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bolts.Task;

import com.syvitia.android.fenbevo.ui.game.GameManageActivity;
import com.syvitia.android.fenbevo.ui.game.LanguageFilterDialog;
import com.syvitia.android.fenbevo.ui.sns.add.PublishMomentLauncher;
import com.syvitia.android.fenbevo.ui.sns.details.MomentDetailStarter;
import com.syvitia.android.fenbevo.ui.sns.game.presenter.GameForumPresenter;
import com.syvitia.android.fenbevo.ui.sns.game.presenter.GameForumPresenter$1;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.error.ErrorCodeToast;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.ToastUtil;
import com.belrito.newslibrary.util.NetworkUtil;
import com.syvitia.im.core.CoreManager;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.module.system.SystemConfig;

import java.util.ArrayList;
import java.util.List;

public class GameForumFragment extends BaseGameMonentFragment {
    /** 是否是管理员，1:管理员 */
    private long   isManager       = 0L;
    /** 语言类型 */
    protected String languageFilter;
    /** 用户默认语言 */
    protected String defaultLanguage;
    /** 语言筛选中选择的 rank 类型 */
    int      rankType = 1;
    /** 语言过滤无数据时回退到所有语言的标记 */
    private boolean fallbackEnabled = true;

    /**
     * 帖子分类：0：综合，1：精华
     */

    private int categoryType = 0;
    /** 精华无数据时自动切换到综合 **/
    private boolean autoSwitchAll = false;

    /**
     * These header views are assigned in initHeaderView. updateFilterState and the click handlers
     * use them without null checks, so the header must be built before either runs.
     */
    private TextView filterAllTv;
    private TextView filterBestTv;
    /**
     * Package visible. ForumMomentListener null-checks it before writing ALL.
     */
    TextView languageText;
    private ImageView tagIcon;
    private ImageView managerIcon;

    /** 语言选项 */
    protected View languageFootView;
    /** 最后加载完成时间 */
    private long lastClickTime = 0;
    /** 点击间隔 */
    private final long clickIntervalMs = 1500L;

    @Override
    protected final PresenterDelegate createPresenter() {
        // ForumMomentListener also implements GameForumPresenter.ForumCallback, which supplies
        // onOperateResult.
        return new GameForumPresenter(new ForumMomentListener());
    }

    @Override
    public final void onResume() {
        // A sync runs only if the fragment is visible, attached and has views, the adapter is
        // non-empty, data has loaded, and no sync has run yet. momentsSynced is set first, so
        // later resumes skip the sync. The presenter gets a new ArrayList rather than the
        // adapter's own list.
        if (userVisible && getHostActivity() != null && contentView != null && momentAdapter != null && !momentAdapter.isEmpty() && !momentsSynced && dataLoaded) {
            momentsSynced = true;
            ((GameForumPresenter) getPresenter()).syncMoments(new ArrayList<>(momentAdapter.momentList));
        }
        super.onResume();
    }

    @Override
    protected final int getFlag() {
        return 8;
    }

    @Override
    protected final boolean isManageMode() {
        // Only the value 1 counts as manager. Any other number, including the default 0, does not.
        return isManager == 1;
    }

    @Override
    protected final void applyArguments(Bundle arguments) {
        // Missing keys read as 0, so the defaults are non-manager and the all category.
        isManager = arguments.getLong("extra_game_manager_is");
        categoryType = arguments.getInt("category_type_in_game_profile", 0);
    }

    @Override
    protected final void initData() {
        // 获取默认语言
        GameForumPresenter presenter = (GameForumPresenter) getPresenter();
        // A null or empty app language falls back to en.
        String languageCode = CoreManager.getInstance().getAccountModule().getAppLanguage();
        defaultLanguage = TextUtils.isEmpty(languageCode) ? "en" : languageCode;
        //获取语言选择项
        MingleConfig sysCfg = MingleConfig.getInstance();
        // Both keys end with the user name, so each account keeps its own language mode and rank.
        String strLanguage = "game_from_choose_language_" + CoreManager.getInstance().getAccountModule().getUserName();
        String strRank = "game_from_choose_rank_" + CoreManager.getInstance().getAccountModule().getUserName();
        // Stored modes: 1 is the default language only, 2 is the default plus en, and anything
        // else is all languages (an empty filter). Nothing stored gives 1. Example: default ja
        // with mode 2 gives the filter ja,en.
        int language = sysCfg.getInt(strLanguage, 1);
        // Mode 2 with an en default would produce en,en. It is rewritten to mode 1, saved with
        // commit, and used as 1 for this run.
        if (language == 2 && defaultLanguage.equals("en")) {
            sysCfg.putInt(strLanguage, 1);
            sysCfg.commit();
            language = 1;
        }
        if (language == 1) {
            languageFilter = defaultLanguage;
        } else if (language == 2) {
            languageFilter = defaultLanguage + ",en";
        } else {
            languageFilter = "";
        }
        // Rank type is 1 when nothing is stored.
        rankType = sysCfg.getInt(strRank, 1);
        // The presenter gets the raw long, not the boolean from isManageMode.
        presenter.managerFlag = isManager;//是否管理员
    }

    @Override
    protected final boolean isDefaultCategory() {
        // True only while the all tab (0) is selected.
        return categoryType == 0x0;
    }

    @Override
    protected final void initHeaderView(LayoutInflater layoutInflater) {
        View headerView = layoutInflater.inflate(R.layout.item_top_game_moment, null);
        tagIcon = headerView.findViewById(R.id.filtered_game_tag);
        filterAllTv = headerView.findViewById(R.id.filter_all_tv);
        filterBestTv = headerView.findViewById(R.id.filter_best_tv);
        managerIcon = headerView.findViewById(R.id.filtered_game_manager);
        languageText = headerView.findViewById(R.id.txt_filtered_game_language);
        languageText.setAllCaps(true);

        // The label describes defaultLanguage, not each entry in languageFilter. A match at index
        // 1 shows CN, index 2 shows TW, index 3 shows its language_value entry, and other matches
        // show the key. A + is added when the filter contains a comma, and an empty filter shows
        // ALL. Example: a match at index 2 with a two-language filter shows TW+.
        if (!TextUtils.isEmpty(languageFilter)) {
            String[] arrayValues = getResources().getStringArray(R.array.language_value);
            String[] arrayKeys = getResources().getStringArray(R.array.language_key);
            // When the default is missing from language_key, the raw code is shown.
            String selectLanguage = defaultLanguage;
            int i = 0, arrayKeysLength = arrayKeys.length;
            while (i < arrayKeysLength) {
                if (arrayKeys[i].equals(defaultLanguage)) {
                    selectLanguage = arrayKeys[i];
                    if (i == 1) {
                        selectLanguage = "CN";
                    } else if (i == 2) {
                        selectLanguage = "TW";
                    } else if (i == 3) {
                        selectLanguage = arrayValues[i];
                    }

                    break;
                }
                i++;
            }
            if (languageFilter.contains(",")) {
                languageText.setText(selectLanguage + "+");
            } else {
                languageText.setText(selectLanguage);
            }
        } else {
            //所有语言
            languageText.setText("ALL");
        }

        languageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // While a refresh runs, or within 1500 ms of the last setListLoading, a tap only
                // shows the busy toast.
                if (refreshHelper.isRefreshing() || System.currentTimeMillis() - lastClickTime < clickIntervalMs) {
                    ToastUtil.show(R.string.msg_operating);
                    return;
                }
                IGGAgent.getInstance().onEvent("04010401");
                // The dialog starts from the current filter, default language and rank, and
                // returns the chosen filter string and rank type.
                new LanguageFilterDialog(getHostActivity(), languageFilter, defaultLanguage, rankType, new LanguageFilterDialog.OnLanguageSelectListener() {
                    @Override
                    public final void onSelected(String strLanguage, int type) {
                        // Both fields are updated before the network check. With no network,
                        // nothing is saved or reloaded now, but the next request still uses the
                        // new values.
                        rankType = type;
                        languageFilter = strLanguage;
                        if (!NetworkUtil.isAvailable(getHostActivity())) {
                            ToastUtil.show(R.string.announcement_network_txt);
                            return;
                        }
                        MingleConfig sysCfg = MingleConfig.getInstance();
                        String strLanguageContent = "game_from_choose_language_" + CoreManager.getInstance().getAccountModule().getUserName();
                        String rankContent = "game_from_choose_rank_" + CoreManager.getInstance().getAccountModule().getUserName();
                        // A non-empty choice saves mode 2 if it contains a comma, otherwise 1. An
                        // empty choice saves 0 and shows ALL. initData reads these same modes
                        // back.
                        if (!TextUtils.isEmpty(strLanguage)) {
                            if (languageFilter.contains(",")) {
                                sysCfg.putInt(strLanguageContent, 2);
                            } else {
                                sysCfg.putInt(strLanguageContent, 1);
                            }
                            String[] arrayValues = getResources().getStringArray(R.array.language_value);
                            String[] arrayKeys = getResources().getStringArray(R.array.language_key);
                            int i = 0, arrayKeysLength = arrayKeys.length;
                            // Starts empty, so a default missing from language_key leaves the
                            // label blank, or just + for a two-language filter.
                            String selectLanguage = "";
                            while (i < arrayKeysLength) {
                                if (arrayKeys[i].equals(defaultLanguage)) {
                                    selectLanguage = arrayKeys[i];
                                    if (i == 1) {
                                        selectLanguage = "CN";
                                    } else if (i == 2) {
                                        selectLanguage = "TW";
                                    } else if (i == 3) {
                                        selectLanguage = arrayValues[i];
                                    }
                                    break;
                                }
                                i++;
                            }
                            if (languageFilter.contains(",")) {
                                languageText.setText(selectLanguage + "+");
                            } else {
                                languageText.setText(selectLanguage);
                            }
                        } else {
                            languageText.setText("ALL");
                            sysCfg.putInt(strLanguageContent, 0);
                        }
                        // The rank is saved in every case, then reloadList(true) fetches again
                        // with the updated fields.
                        sysCfg.putInt(rankContent, type);
                        sysCfg.apply();
                        reloadList(true);
                    }
                });
            }
        });
        // The tag icon opens the same dialog, with handling identical to the language label.
        tagIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (refreshHelper.isRefreshing() || System.currentTimeMillis() - lastClickTime < clickIntervalMs) {
                    ToastUtil.show(R.string.msg_operating);
                    return;
                }
                IGGAgent.getInstance().onEvent("04010401");
                new LanguageFilterDialog(getHostActivity(), languageFilter, defaultLanguage, rankType, new LanguageFilterDialog.OnLanguageSelectListener() {
                    @Override
                    public final void onSelected(String strLanguage, int type) {
                        rankType = type;
                        languageFilter = strLanguage;
                        if (!NetworkUtil.isAvailable(getHostActivity())) {
                            ToastUtil.show(R.string.announcement_network_txt);
                            return;
                        }
                        MingleConfig sysCfg = MingleConfig.getInstance();
                        String strLanguageContent = "game_from_choose_language_" + CoreManager.getInstance().getAccountModule().getUserName();
                        String rankContent = "game_from_choose_rank_" + CoreManager.getInstance().getAccountModule().getUserName();
                        if (!TextUtils.isEmpty(strLanguage)) {
                            if (languageFilter.contains(",")) {
                                sysCfg.putInt(strLanguageContent, 2);
                            } else {
                                sysCfg.putInt(strLanguageContent, 1);
                            }
                            String[] arrayValues = getResources().getStringArray(R.array.language_value);
                            String[] arrayKeys = getResources().getStringArray(R.array.language_key);
                            int i = 0, arrayKeysLength = arrayKeys.length;
                            String selectLanguage = "";
                            while (i < arrayKeysLength) {
                                if (arrayKeys[i].equals(defaultLanguage)) {
                                    selectLanguage = arrayKeys[i];
                                    if (i == 1) {
                                        selectLanguage = "CN";
                                    } else if (i == 2) {
                                        selectLanguage = "TW";
                                    } else if (i == 3) {
                                        selectLanguage = arrayValues[i];
                                    }
                                    break;
                                }
                                i++;
                            }
                            if (languageFilter.contains(",")) {
                                languageText.setText(selectLanguage + "+");
                            } else {
                                languageText.setText(selectLanguage);
                            }
                        } else {
                            languageText.setText("ALL");
                            sysCfg.putInt(strLanguageContent, 0);
                        }
                        sysCfg.putInt(rankContent, type);
                        sysCfg.apply();
                        reloadList(true);
                    }
                });
            }
        });

        /** 综合论坛 */
        filterAllTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Stops if canOperate rejects, or if all is already selected, so tapping the
                // selected tab does not fetch again.
                if (!canOperate(true)) {
                    return;
                }

                // 若已经是综合论坛则不需要切换
                if (categoryType == 0) {
                    return;
                }

                if (refreshHelper.isRefreshing() || System.currentTimeMillis() - lastClickTime < clickIntervalMs) {
                    ToastUtil.show(R.string.msg_operating);
                    return;
                }

                // Set before updateFilterState and reloadList, since both read categoryType.
                categoryType = 0;/** 设置全部分类 */
                updateFilterState();
                reloadList(true);
            }
        });
        /** 精华 */
        filterBestTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Same guards as the all tab: canOperate, the already-selected check, then the
                // busy throttle.
                if (!canOperate(true)) {
                    return;
                }

                // 若已经是精品方式则不需要切换
                if (categoryType == 1) {
                    return;
                }

                if (refreshHelper.isRefreshing() || System.currentTimeMillis() - lastClickTime < clickIntervalMs) {
                    ToastUtil.show(R.string.msg_operating);
                    return;
                }
                categoryType = 1;/** 精品论坛 */

                updateFilterState();
                reloadList(true);
            }
        });

        /** 游戏主管理员 */
        managerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Requires a network connection, then opens management with the game fields held
                // by the base fragment.
                if (!NetworkUtil.isAvailable(getHostContext())) {
                    ToastUtil.show(R.string.announcement_network_txt);
                    return;
                }
                IGGAgent.getInstance().onEvent("04010406");
                GameManageActivity.start(getContext(), gameName, gameIcon, gameId, gameManageFlag, gameManageLevel, gameManageExtra);
            }
        });
        // A fragment that opens on the best category arms autoSwitchAll. If its first refresh
        // comes back empty, the list switches to all once.
        updateFilterState();
        if (this.categoryType == 1) {
            autoSwitchAll = true;
        }
        headerFooterAdapter.addHeaderView(headerView);
        languageFootView = layoutInflater.inflate(R.layout.view_game_profile_foot_language, null);
        headerFooterAdapter.addFooterView(languageFootView);
        // Stays hidden until setListLoading sees items, an active language filter and loading
        // finished.
        languageFootView.setVisibility(View.GONE);

        FragmentActivity languageContext = getHostActivity();
        if (languageContext != null) {
            Resources res = languageContext.getResources();
            String[] arrayValues = res.getStringArray(R.array.language_value);
            String[] arrayKeys = res.getStringArray(R.array.language_key);
            String strLanguage = "";
            // The footer text uses the language_value entry for defaultLanguage, or an empty
            // string when none matches.
            for (int i = 0; i < arrayKeys.length; i++) {
                if (arrayKeys[i].equals(defaultLanguage)) {
                    strLanguage = arrayValues[i];
                    break;
                }
            }
            TextView txt_game_foot_content = languageFootView.findViewById(R.id.txt_game_foot_content);
            txt_game_foot_content.setText(languageContext.getResources().getString(R.string.gamepage_txt_manage_13, strLanguage));
            languageFootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Clears the filter for this fragment only and writes nothing to MingleConfig,
                    // so initData restores the saved mode the next time it runs. The label is not
                    // changed here. ForumMomentListener sets ALL only when a result arrives with
                    // count 0.
                    languageFilter = "";
                    if (!NetworkUtil.isAvailable(languageContext)) {
                        ToastUtil.show(R.string.announcement_network_txt);
                        return;
                    }
                    IGGAgent.getInstance().onEvent("04010408");
                    reloadList(true);
                }
            });
        }
    }

    @Override
    protected final void loadData() {
        GameForumPresenter presenter = (GameForumPresenter) getPresenter();
        // gameId is evaluated now and handed to the presenter's callable on a background thread.
        Task.callInBackground(new GameForumPresenter$1(presenter, gameId));
    }

    @Override
    protected final void showEmptyPage() {
        emptyTextView.setText(R.string.gameprofile_txt_nodiscuss);
        emptyImageView.setImageResource(R.drawable.skin_ic_more_btn_posts);
        emptyButton.setText(R.string.gameprofile_btn_post);
        // The empty page's button opens the publisher for this game.
        emptyButton.setOnClickListener(view -> PublishMomentLauncher.start(getHostContext(), 101, false, true, gameId));
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected final void requestData(boolean isNeedRefresh) {
        // The list state resets only on a full refresh.
        if (isNeedRefresh) {
            listStateView.setState(0);
        }
        String curLanguage = languageFilter;
        // Widens the request only, leaving languageFilter unchanged. Example: ja,zh_TW is sent as
        // ja,zh_TW,zh_CN, and zh_CN is sent as zh_CN,zh_TW. An empty filter stays empty.
        if (languageFilter.contains("zh_CN")) {
            curLanguage += ",zh_TW";
        } else if (languageFilter.contains("zh_TW")) {
            curLanguage += ",zh_CN";
        }
        ((GameForumPresenter) getPresenter()).loadMoments(isNeedRefresh, categoryType, rankType, gameId, curLanguage);
    }

    @Override
    protected final void openMomentDetail(String momentUUID, boolean isComment, long commentID, boolean isFromPush) {
        // Unlike the custom list, this passes manager status, commentID and isFromPush.
        MomentDetailStarter.start(this, 103, momentUUID, false, 8, isComment, isManager == 1, commentID, isFromPush);
    }

    @Override
    protected final int getDetailType() {
        return 8;
    }
    @Override
    protected final boolean isFootShown() {
        return true;
    }

    @Override
    protected final void setListLoading(boolean isLoading) {
        if (headerFooterAdapter != null && momentAdapter != null) {
            // With items, an active language filter and loading done, the language footer shows
            // and the load-more footer gets the flag through setFooterState with empty text.
            // Otherwise the language footer hides and the flag goes to setHasMore.
            if (momentAdapter.getItemCount() > 0 && !TextUtils.isEmpty(languageFilter) && !isLoading) {
                languageFootView.setVisibility(View.VISIBLE);
                loadMoreFooter.setFooterState(isLoading, "");
            } else {
                languageFootView.setVisibility(View.GONE);
                loadMoreFooter.setHasMore(isLoading);
            }
        }
        // Stamped on every call, even when the adapters are null. This is the reference time for
        // the 1500 ms tap throttle.
        lastClickTime = System.currentTimeMillis();
    }

    /**
     * Notifies immediately only when the RecyclerView is idle and not computing a layout, because
     * notifying during layout makes RecyclerView throw. Otherwise it posts one plain notify 200 ms
     * later, with no further checks.
     */
    public final void notifyDataSetChanged() {
        if (recyclerView == null) {
            return;
        }

        if (momentAdapter != null) {
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.isComputingLayout()) {
                // Copied into the adapter before the notify, so rebound rows use the current
                // manage mode.
                momentAdapter.manageMode = isManageMode();
                momentAdapter.notifyDataSetChanged();
            } else {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        momentAdapter.notifyDataSetChanged();
                    }
                }, 200L);
            }
        }
    }

    /**
     * Only the tab selection changes between categories. Both icons are shown in either case.
     */
    private void updateFilterState() {
        if (categoryType == 0) {
            filterAllTv.setSelected(true);
            filterBestTv.setSelected(false);
            tagIcon.setVisibility(View.VISIBLE);
            managerIcon.setVisibility(View.VISIBLE);
        } else {
            tagIcon.setVisibility(View.VISIBLE);
            filterBestTv.setSelected(true);
            filterAllTv.setSelected(false);
            managerIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected final void updateMomentState(String momentUUID, String loginUserName, boolean isDelete, boolean bDeleteImageUrl, boolean bDeleteThumbnailUrl, String[] arrUrl, long iExtFlag, boolean isRefresh) {
        // Delete uses deleteMoment and refresh uses removeMoment. Otherwise images are updated,
        // and the presenter's copy of the moment gets the new iExtFlag and is pushed to the
        // adapter.
        if (isDelete) {
            momentAdapter.deleteMoment(momentUUID);
        } else if (isRefresh) {
            momentAdapter.removeMoment(momentUUID);
        } else {
            updateMomentImages(momentUUID, arrUrl, false);
            if (bDeleteImageUrl || bDeleteThumbnailUrl) {
                refreshMomentImages(momentUUID, loginUserName);
            }
            if (!TextUtils.isEmpty(momentUUID)) {
                // A UUID the presenter does not hold skips the flag update.
                Moment moment = ((GameForumPresenter) getPresenter()).findMoment(momentUUID);
                if (moment != null) {
                    moment.setIExtFlag(iExtFlag);
                    if (momentAdapter != null) {
                        momentAdapter.updateMoment(moment);
                    }
                }
            }
        }
    }

    private final class ForumMomentListener extends BaseMomentListener implements GameForumPresenter.ForumCallback {
        @Override
        public final void onMomentsLoaded(List<Moment> list, boolean isRefresh, boolean canLoadMore, long count) {
            // Stops when there is no host activity, so detached views are not touched.
            if (getHostActivity() == null) {
                return;
            }

            // A count of 0 replaces the list on refresh and appends otherwise. A non-zero count
            // always appends. With count 0 and an empty filter, the label is set to ALL, which
            // covers a language fallback.
            if (count == 0L) {
                if (TextUtils.isEmpty(languageFilter) && languageText != null) {
                    languageText.setText("ALL");
                }
                if (isRefresh) {
                    momentAdapter.setMoments(list);
                    onListRefreshed();
                } else {
                    momentAdapter.addMoments(list);
                }
                onListRefreshed();
            } else {
                momentAdapter.addMoments(list);
            }
            // After a result leaves the adapter empty, fallbacks are tried in this order. First,
            // best switches to all once, but only on a refresh while autoSwitchAll is set. Second,
            // the language filter is dropped once while fallbackEnabled. Either one calls
            // requestData(true) and skips finishLoading. Example: opened on best with filter ja
            // and no posts anywhere gives best/ja, then all/ja, then all languages, and loading
            // finishes after that last empty result.
            if (autoSwitchAll && isRefresh && momentAdapter.getItemCount() == 0) {
                autoSwitchAll = false;
                categoryType = 0;
                updateFilterState();
                requestData(true);
            } else if (!TextUtils.isEmpty(languageFilter) && momentAdapter.getItemCount() == 0 && fallbackEnabled) {
                //  没有获取到数据，尝试去除语言再过滤
                languageFilter = "";
                requestData(true);
                // 仅限一次，防止该语言没有帖子时多次重回到此
                fallbackEnabled = false;
            } else {
                setLoadMoreEnabled(canLoadMore);
                finishLoading();
            }
        }

        @Override
        public final void onOperateResult(int rst, int opType, String momentUUID) {
            // The progress dialog is dismissed on every result.
            showProgressDialog(false);
            // rst 0 means success. opType 0 with a non-empty list removes only that row, and any
            // other success reloads from the top. A non-zero rst shows the error toast for that
            // code.
            if (rst == 0) {
                ToastUtil.show(R.string.msg_operated_succ);
                if (opType == 0 && momentAdapter != null && momentAdapter.momentList != null && momentAdapter.momentList.size() > 0) {
                    momentAdapter.removeMoment(momentUUID);
                } else {
                    requestData(true);
                }
            } else {
                ErrorCodeToast.show(rst);
            }
        }
    }
}
