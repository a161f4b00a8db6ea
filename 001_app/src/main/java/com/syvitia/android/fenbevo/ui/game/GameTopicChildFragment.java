/*
 * Shows one sorted, paged list of topics for a game inside a pull-to-refresh layout, with a text
 * view used when the list has no data. onCreateView inflates the layout and wires the list,
 * adapter and LoadMoreHelper. It then reads the game id and sort type from the arguments and
 * starts an automatic refresh. Loading goes through a TopicPresenter that gets a TopicListCallback
 * built with this fragment. That callback and the refresh handler, load listener and tag listener
 * all receive the fragment and reach its state through the static accessors at the end, including
 * the paging offset in nextSkip and the parent's ChildCallback.
 */
package com.syvitia.android.fenbevo.ui.game;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.pelvobex.appres.base.BaseSkinFragment;

import android.support.v4.app.FragmentActivity;

import app.community.game.moment.TopicListView;
import app.game.adapter.TopicAdapter;
import app.game.discussion.ui.GameTopicChildLoadListener;
import app.game.discussion.ui.GameTopicChildRefreshHandler;
import app.game.discussion.ui.GameTopicChildTagListener;
import app.game.discussion.ui.TopicListCallback;
import app.game.profile.TopicPresenter;
import app.ui.recycler.HeaderWrapperAdapter;
import app.kit.widget.view.refresh.LoadMoreHelper;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class GameTopicChildFragment extends BaseSkinFragment<TopicListView> {

    public TextView tvNoData;

    public long gameBelongId = 0;
    /**
     * Sort order for requests. It stays 2 only when the fragment has no arguments at all, because
     * a Bundle without the key reads back as 0.
     */
    public long sortType = 2L;

    public PtrClassicFrameLayout refreshLayout;
    public RecyclerView list;
    public TopicAdapter adapter;
    public LoadMoreHelper pageHelper;

    /**
     * Paging offset shared with the helpers. The LastTopicId and NextSkip accessor pairs both read
     * and write this one field.
     */
    public long nextSkip = 0;
    public ChildCallback listener;

    @Override
    public TopicListView createPresenter() {
        return new TopicPresenter(new TopicListCallback(this));
    }

    /**
     * Only stores the callback that getChildCallback later returns. The parent calls it before the
     * fragment is added, and the field stays null if it is never called.
     */
    public void removePresenter(ChildCallback listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_game_profile_topic_child, container, false);
        // initViews must run first, because initArguments calls pageHelper.autoRefresh() and
        // pageHelper is only created there.
        initViews(view);
        initArguments();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    public final void initViews(View view) {
        tvNoData = view.findViewById(R.id.tv_no_data);
        refreshLayout = view.findViewById(R.id.pull_fl);
        list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TopicAdapter(new GameTopicChildTagListener(this));
        // The RecyclerView shows the header wrapper, while LoadMoreHelper is given the inner
        // TopicAdapter.
        HeaderWrapperAdapter wrapperAdapter = new HeaderWrapperAdapter(adapter);
        list.setAdapter(wrapperAdapter);

        pageHelper = new LoadMoreHelper(refreshLayout);
        pageHelper.setup(new GameTopicChildRefreshHandler(this),
                new GameTopicChildLoadListener(this), adapter);
        pageHelper.setupAlphaWithSlide(tvNoData);
        // Load more is turned on and set to trigger by itself, calling into the
        // GameTopicChildLoadListener passed to setup above.
        pageHelper.setLoadMoreEnabled(true);
        pageHelper.getLoadMoreContainer().setAutoLoadMore(true);
    }

    public final void initArguments() {
        final Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key reads as 0, so a Bundle without a sort type replaces the default 2
            // with 0.
            gameBelongId = arguments.getLong("extra_game_id");
            sortType = arguments.getLong("extra_sort_type");
        }
        // Runs after both fields are read, so the first request carries this tab's game id and
        // sort type.
        pageHelper.autoRefresh();
    }

    public interface ChildCallback {

        /**
         * A pull to refresh has begun on a child tab.
         */
        void onTopicsEmpty();

        /**
         * Whether a child tab may be pulled to refresh now.
         */
        boolean canLoadMore();
    }

    // Read and set by the helper objects built with this fragment (handlers, listeners, callbacks).

    public static TopicListView getTopicListView(GameTopicChildFragment fragment) {
        return fragment.getPresenter();
    }

    public static TopicListView getTopicList(GameTopicChildFragment fragment) {
        return fragment.getPresenter();
    }

    public static long getChildGameId(GameTopicChildFragment fragment) {
        return fragment.gameBelongId;
    }

    public static long getChildTopicType(GameTopicChildFragment fragment) {
        return fragment.sortType;
    }

    /**
     * Reads the same nextSkip field as getNextSkip.
     */
    public static long getLastTopicId(GameTopicChildFragment fragment) {
        return fragment.nextSkip;
    }

    public static void setLastTopicId(GameTopicChildFragment fragment, long skip) {
        fragment.nextSkip = skip;
    }

    public static long getNextSkip(GameTopicChildFragment fragment) {
        return fragment.nextSkip;
    }

    public static void setNextSkip(GameTopicChildFragment fragment, long skip) {
        fragment.nextSkip = skip;
    }

    public static ChildCallback getChildCallback(GameTopicChildFragment fragment) {
        return fragment.listener;
    }

    public static TextView getEmptyView(GameTopicChildFragment fragment) {
        return fragment.tvNoData;
    }

    public static TopicAdapter getTopicAdapter(GameTopicChildFragment fragment) {
        return fragment.adapter;
    }

    public static LoadMoreHelper getRefreshView(GameTopicChildFragment fragment) {
        return fragment.pageHelper;
    }

    public static void trackTopicClick(String eventId) {
        trackEvent(eventId);
    }

    public static FragmentActivity getTagGuard(GameTopicChildFragment fragment) {
        return fragment.getSafeActivity();
    }

    public static FragmentActivity getChildContext(GameTopicChildFragment fragment) {
        return fragment.getSafeActivity();
    }
}
