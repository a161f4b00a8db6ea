/*
 * Provides the shared base for a game profile's discussion tabs: it loads pages of moments through
 * a DiscussionPresenter and keeps the list, pull-to-refresh and a language footer in step. Every
 * page-level setting (language, role, source, game customs) is read through GameProfileHost. When
 * no host is set, fixed fallbacks are used instead: an empty language, role 0, source 0 and no
 * customs. setListLoading sends the request; results arrive in DiscussionModel and go on to
 * onMomentsReady, which fills the adapter and starts over if the language changed meanwhile.
 * lastLanguage records the language of the last accepted page so that refreshIfLanguageChanged can
 * compare it with the host's current one.
 */
package com.syvitia.android.fenbevo.ui.game;

import app.moment.ui.SnsDetailLauncher;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.sns.game.BaseGameMonentFragment;
import com.syvitia.android.im.core.model.GameCustom;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.Moment;

import app.game.discussion.ui.DiscussionSearchClickListener;
import app.game.discussion.ui.DiscussionRefreshListener;
import app.game.discussion.ui.AdapterRefreshTask;
import app.game.discussion.ui.GameDiscussionRefreshHandler;
import app.game.discussion.ui.DiscussionScrollListener;
import app.community.game.moment.DiscussionPresenter;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.common.widget.toast.error.ErrorToast;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class GameProfileDiscussionBaseFragment<T extends DiscussionPresenter> extends BaseGameMonentFragment<T> {

    /**
     * Type sent with every moment load, 3 by default. onMomentsReady only resets the list when the
     * type reported back is 0.
     */
    public long iGetType = 3L;
    /**
     * Category sent with every moment load; subclasses set it in applyArguments.
     */
    public long iCategory = 0;
    /**
     * Paging cursor passed to loadMoments, loadTopData and the detail screen.
     */
    public String cursor;
    public GameProfileHost host;
    public View footView;
    /**
     * Null until onMomentsReady accepts a page, so the first refreshIfLanguageChanged always
     * refreshes.
     */
    public String lastLanguage;

    public void setHost(GameProfileHost host) {
        this.host = host;
    }

    /** Reads the arguments again after the host replaced them. */
    public void readArguments() {
        if (getArguments() != null) {
            applyArguments(getArguments());
        }
    }

    /** The tab of this page was tapped: the list goes back to its top. */
    public void onTabItemClick() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public int getFlag() {
        return 8;
    }

    /**
     * Also handed to the detail screen in openMomentById.
     */
    @Override
    public int getPageType() {
        return 8;
    }

    @Override
    public void initAccount() {
        getPresenter().loadRole(getRole());
    }

    /**
     * Role 1 marks the viewer's own page; notifyDataSetChanged uses this to set whether rows can
     * be operated on.
     */
    @Override
    public boolean isSelfPage() {
        return getRole() == 1L;
    }

    @Override
    public void hideHeader() {
        getPresenter().loadTopData(gameId, cursor);
    }

    // 数据获取策略
    @Override
    public void setListLoading(boolean isFirst) {
        // A first-page load jumps to the top before sending the request.
        if (isFirst){
            layoutManager.scrollToPosition(0);
        }
        getPresenter().loadMoments(isFirst, iGetType, iCategory, cursor, getSource(), gameId, getLanguage());
    }

    @Override
    public void loadMomentsData(boolean isFirst) {
        // Does nothing until both adapters exist.
        if (wrapperAdapter == null || adapter == null){
            return;
        }
        // The language footer shows only when items already exist, a language is set and this was
        // a later page; the helper is then told that loading completed with nothing more. In every
        // other case the footer is hidden and the helper just finishes.
        if (adapter.getItemCount() > 0 && !TextUtils.isEmpty(getLanguage()) && !isFirst) {
            footView.setVisibility(View.VISIBLE);
            loadMoreHelper.loadCompleteEmpty(isFirst, "");
        } else {
            footView.setVisibility(View.GONE);
            loadMoreHelper.finishLoad(isFirst);
        }
    }

    @Override
    public void initPullRefresh(View view) {
        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.load_more_list_view_ptr_frame);
        loadMoreHelper = new LoadMoreHelper(refreshLayout);
        // The refresh handler, refresh listener and scroll listener each receive this fragment, so
        // refresh and paging call back into it.
        loadMoreHelper.setup(new GameDiscussionRefreshHandler(this), new DiscussionRefreshListener(this), adapter);
        loadMoreHelper.getLoadMoreContainer().setAutoLoadMore(true);
        recyclerView.addOnScrollListener(new DiscussionScrollListener(this));
        loadMoreHelper.setupAlphaWithSlide(getEmptyView());
        loadMoreHelper.setRefreshEnabled(true);
    }

    public void notifyDataSetChanged() {
        if (recyclerView == null || adapter == null) {
            return;
        }
        // Defer the refresh while the list is scrolling or laying out
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || recyclerView.isComputingLayout()){
            recyclerView.postDelayed(new AdapterRefreshTask(this), 200);
        } else {
            // Operability is set again from isSelfPage on each refresh, because the host's role
            // may have changed.
            adapter.setOperable(isSelfPage());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        // Pending moments are checked only after a pause, and before the base resume runs.
        if (paused) {
            loadPendingMoments();
        }
        super.onResume();
    }

    @Override
    public void initListViews(LayoutInflater inflater) {
        // The footer is added hidden; loadMomentsData decides when it shows.
        footView = inflater.inflate(R.layout.view_game_profile_foot_language, null);
        wrapperAdapter.addFooterView(footView);
        footView.setVisibility(View.GONE);
        FragmentActivity activity = getSafeActivity();
        if (activity == null) {
            return;
        }
        Resources resources = activity.getResources();
        String[] arrlan = resources.getStringArray(R.array.language_value);
        String[] languages = resources.getStringArray(R.array.language_key);
        String lanStr = "";
        // language_key and language_value are read as parallel arrays: a match of the presenter's
        // key at index 2 shows language_value[2]. With no match the label gets an empty name.
        for (int i = 0; i < languages.length; i++) {
            if (languages[i].equals(getPresenter().getLanguageKey())) {
                lanStr = arrlan[i];
                break;
            }
        }
        TextView textView = (TextView) footView.findViewById(R.id.txt_game_foot_content);
        textView.setText(activity.getResources().getString(R.string.gamepage_txt_manage_13, lanStr));
        // Tapping the footer goes to DiscussionSearchClickListener with this fragment and the
        // activity.
        footView.setOnClickListener(new DiscussionSearchClickListener(this, activity));
    }

    @Override
    public void updateMomentState(String feedid, String likeCount, boolean isGood, boolean removed, boolean topSuc, String[] tags, long extFlag, boolean isAdminDelete) {
        // Handled in order of priority: a good mark only sets the ext flag and an admin delete
        // only removes the row. Otherwise tags are bound, the like count is updated when removed
        // or topSuc is set, and the ext flag is applied last.
        if (isGood){
            adapter.setExtFlagByMomentId(feedid, true);
            return;
        }
        if (isAdminDelete){
            adapter.removeMomentById(feedid);
            return;
        }

        bindTagsTo(feedid, tags, false);
        if (removed || topSuc){
            updateMomentLike(feedid, likeCount);
        }
        setExtFlag(feedid, extFlag);
    }

    /**
     * Presenter callbacks shared by subclasses. Both operation callbacks first clear the waiting
     * state; result code 0 means success, and any other code shows an operate error.
     */
    protected class DiscussionModel extends FeedListener implements DiscussionPresenter.Listener {
        @Override
        public void onMomentsLoaded(List<Moment> momentList, boolean isFirst, boolean fromRemote, long iGetType, String language) {
            onMomentsReady(momentList, isFirst, fromRemote, iGetType, language);
        }

        @Override
        public void onMomentUpdated(int resultCode, String feedid) {
            showWaiting(false);
            if (resultCode == 0) {
                refreshMoment(feedid);
                ToastUtil.show(R.string.msg_operated_succ);
            } else {
                ErrorToast.showOperateError(resultCode);
            }
        }

        @Override
        public void onActionFinished(int resultCode, String feedid) {
            showWaiting(false);
            if (resultCode == 0) {
                ToastUtil.show(R.string.msg_operated_succ);
            } else {
                ErrorToast.showOperateError(resultCode);
            }
        }

    }

    public void onMomentsReady(List<Moment> momentList, boolean isFirst, boolean fromRemote, long iGetType, String language) {
        FragmentActivity activity = getSafeActivity();
        // Without an activity the page is dropped and nothing is updated.
        if (activity == null) {
            return;
        }
        // A nonzero type always appends. Type 0 replaces the list on the first page and appends on
        // later pages.
        if (iGetType != 0L) {
            adapter.postMomentsAdded(momentList);
        } else {
            if (isFirst) {
                adapter.resetMoments(momentList);
                showPostFailure();
            } else {
                adapter.postMomentsAdded(momentList);
            }
            showPostFailure();
        }
        // A page with no language, or for one other than the current getLanguage value, stays in
        // the adapter but is followed by a fresh first-page load. For example, a page for "en"
        // that arrives after the host switched to "fr" triggers a reload. Only a matching page
        // finishes the refresh and updates lastLanguage.
        if (language == null || !language.equals(getLanguage())) {
            setListLoading(true);
        } else {
            onRefreshStarted(fromRemote);
            updateHasPending();
            lastLanguage = language;
        }
    }

    @Override
    public void openMomentById(String feedid, Moment moment, boolean openCmt, long extFlag, boolean isSuperAdmin) {
        String customs;
        GameCustom[] gameCustoms = getGameCustoms();
        if (gameCustoms != null && gameCustoms.length > 0) {
            Gson gson = new Gson();
            customs = gson.toJson(gameCustoms);
        } else {
            customs = "";
        }
        // Opens the detail screen for a result with request code 103. The host's customs go along
        // as a JSON string, or as an empty string when there are none.
        SnsDetailLauncher.openDetailForResult(this, 103, feedid, false, getPageType(), openCmt, getRole() == 1L, extFlag, isSuperAdmin, cursor, customs);
    }

    // Both Chinese variants are requested together
    public final String getLanguage() {
        // For example, zh_CN becomes "zh_CN,zh_TW". With no host the language is empty, which also
        // keeps the language footer hidden.
        if (host != null) {
            String language = host.getLanguage();
            if (language.contains("zh_CN")) {
                language += ",zh_TW";
            } else if (language.contains("zh_TW")) {
                language += ",zh_CN";
            }
            return language;
        } else {
            return "";
        }
    }

    public final void setKeyword(String ketWord) {
        if (host != null) {
            host.setKeyword(ketWord);
        }
    }

    public final long getRole() {
        // Without a host the role is 0, so isSelfPage is false.
        return host != null ? host.getRole() : 0L;
    }

    public GameCustom[] getGameCustoms() {
        // Never null: without a host an empty array is returned, which callers treat like having
        // no customs.
        return host != null ? host.getGameCustoms() : new GameCustom[0];
    }

    public final boolean canPost() {
        return host != null ? host.canPost() : false;
    }

    public final int getSource() {
        return host != null ? host.getSource() : 0;
    }

    public void refreshIfLanguageChanged() {
        // Triggers a visibility refresh when no page has been accepted yet or when the host's
        // language differs from lastLanguage.
        if (lastLanguage == null || !lastLanguage.equals(getLanguage())) {
            onUserVisibilityChanged(true);
        }
    }

    /**
     * sendTime is only used as the key for findMoment; updateMomentState passes the feed id here.
     * Empty keys and unknown moments are ignored; a found moment is changed in place and upserted
     * into the adapter.
     */
    public final void setExtFlag(String sendTime, long extFlag) {
        if (TextUtils.isEmpty(sendTime)) {
            return;
        }
        Moment item = getPresenter().findMoment(sendTime);
        if (item == null) {
            return;
        }
        item.setIExtFlag(extFlag);
        if (adapter != null){
            adapter.upsertMoment(item);
        }
    }

    public final void loadPendingMoments() {
        // Skipped while detached or before account info exists.
        if (getSafeActivity() == null || accountInfo == null) {
            return;
        }
        // Runs only when the list is non-empty, a pending post exists and no check is under way;
        // loadingMore is set first so that another resume does not start a second check. The
        // presenter gets a copy of the current list, so later adapter changes do not alter it.
        if (adapter != null && !adapter.isEmpty() && !loadingMore && hasPendingPost) {
            loadingMore = true;
            ArrayList<Moment> localFirstItems = new ArrayList<>(adapter.getMomentList());
            getPresenter().checkMoments(localFirstItems);
        }
    }

    /**
     * Page-level source of settings; hosts that do not override canPost report false.
     */
    public interface GameProfileHost {
        int getSource();
        long getRole();
        void setKeyword(String ketWord);
        String getLanguage();
        GameCustom[] getGameCustoms();
        default boolean canPost() {
            return false;
        }
        boolean isAdmin();
    }
}
