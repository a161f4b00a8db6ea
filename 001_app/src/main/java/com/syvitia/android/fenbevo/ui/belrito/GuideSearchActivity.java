/*
 * Shows game guide entries in a two-column grid and opens the news list of the game a user taps.
 * When checkLogin(false) passes, onCreate shows a loading state and sends an MM_GongLve request.
 * The response goes through StrategyListCallback and the presenter's callback. The presenter is
 * built with this activity as its ResultListener, whose methods are onLoaded and onLoadFailed.
 * onLoaded appends a bottom entry, hands the list to the adapter, then fetches read counts keyed
 * by each entry's pcParams and writes them back into the matching items.
 */
package com.syvitia.android.fenbevo.ui.belrito;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.fenbevo.adapter.GameGuideAdapter;
import com.syvitia.android.fenbevo.ui.belrito.list.GameListPresenter;
import com.syvitia.android.fenbevo.ui.belrito.list.GameListPresenter$1;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.GongLveRequest;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.CommonNoDataView;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.module.strategy.StrategyModule;
import com.syvitia.im.core.module.strategy.StrategyListCallback;
import com.syvitia.im.core.module.strategy.model.StrategyItem;
import com.belrito.newslibrary.NewsReadUtils;
import com.belrito.newslibrary.bean.NewsCountResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GuideSearchActivity extends BaseActivity implements GameListPresenter.ResultListener {

    /**
     * Every state change sets exactly one of resultList and emptyView visible and hides the other.
     */
    private RecyclerView resultList;
    private CommonNoDataView emptyView;

    GameGuideAdapter adapter;

    GridLayoutManager layoutManager;

    private ArrayList<StrategyItem> newsItems = new ArrayList<>();

    /**
     * Main-looper handler whose pending work is cleared in onDestroy.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The cast in onCreate depends on this returning a GameListPresenter, so another presenter
     * type would fail there with a ClassCastException.
     */
    @Override
    protected final ActivityPresenter createPresenter() {
        return new GameListPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_guide_search);
        setBackFinish();
        setTitle(R.string.discover_txt_guide);
        resultList = (RecyclerView) findViewById(R.id.rv_live_list);
        adapter = new GameGuideAdapter(this);
        resultList.setAdapter(adapter);
        // Two columns, so the bottom item's full span equals 2.
        layoutManager = new GridLayoutManager(this, 2);
        resultList.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Ordinary items take one of the two columns. The bottom item takes
                // the full span count.
                return adapter.isBottomItem(position) ? layoutManager.getSpanCount() : 1;
            }
        });
        adapter.setItemClickListener(new GameGuideAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // The position indexes adapter.getItems() directly, so it counts the appended
                // bottom item too.
                StrategyItem item = adapter.getItems().get(position);
                if (item != null) {
                    // iLevel holds the "latest" read count copied in onLoaded, and zeroing it
                    // before the redraw clears that count on the tapped tile.
                    item.iLevel = 0;
                    adapter.notifyDataSetChanged();
                    // The event name is a fixed prefix plus the game id, for example game 15 logs
                    // "04020701-15".
                    IggAgent.getInstance().onEvent("04020701-" + String.valueOf(item.iGameBelongId));
                    Intent intent = new Intent(GuideSearchActivity.this, NewsListActivity.class);
                    intent.putExtra("game_id", item.iGameBelongId);
                    intent.putExtra("game_name", item.pcGameName);
                    // pcParams becomes the "game_pag" extra, which NewsListActivity passes to its
                    // fragment as "ID". It is also the key that read counts are matched on.
                    intent.putExtra("game_pag", item.pcParams);
                    startActivity(intent);
                }
            }
        });
        emptyView = (CommonNoDataView) findViewById(R.id.view_empty);
        // If checkLogin(false) returns false, no request is sent and the network-error state
        // appears instead.
        if (checkLogin(false)) {
            // The loading text is set only when emptyView is hidden, and a view that is already
            // visible keeps whatever it currently shows.
            if (emptyView.getVisibility() != View.VISIBLE){
                emptyView.showLoading(getString(R.string.recent_chat_msg_loading));
                emptyView.setVisibility(View.VISIBLE);
                resultList.setVisibility(View.GONE);
            }
            GameListPresenter presenter = (GameListPresenter) getPresenter();
            StrategyModule strategyModule = CoreModuleHolder.getInstance().getStrategyModule();
            // The callback wraps the presenter and its API recycler, and StrategyListCallback
            // wraps that together with the strategy module, so the server reply passes through
            // both layers.
            GameListPresenter$1 callback = new GameListPresenter$1(presenter, presenter.getApiRecycler());
            // The request is sent with no fields set.
            GongLveRequest request = new GongLveRequest();
            ApiManager.getInstance().sendRequest(NetCmd.MM_GongLve, request, new StrategyListCallback(strategyModule, callback));
        } else {
            showNetworkError();
        }
    }

    /**
     * Shared by the not-logged-in path, a null result list and onLoadFailed.
     */
    private void showNetworkError(){
        emptyView.showIconWithText(R.drawable.ic_no_network_global, getString(R.string.message_msg_networkerror));
        emptyView.setVisibility(View.VISIBLE);
        resultList.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // A null token removes every pending callback and message, so nothing queued on this
            // handler runs after destruction.
            mHandler.removeCallbacksAndMessages(null);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onLoaded(List<StrategyItem> list) {
        // A null list counts as a network error, an empty list shows the no-data view, and
        // anything else is rendered.
        if (list != null) {
            emptyView.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
            if(list.size()>0) {
                // Bottom item of type 2; it is skipped when collecting identifiers below
                StrategyItem item = new StrategyItem();
                item.type = 2;
                // The list received grows by one, for example 4 guides become 5 entries with the
                // bottom item last.
                list.add(item);
                adapter.setItems(list);
                // The HashSet drops duplicates, so guides that share a pcParams value request one
                // count and empty values request none.
                Set<String> sets = new HashSet<String>();
                for (StrategyItem item2 : list) {
                    if (item2.type != 2 && !TextUtils.isEmpty(item2.pcParams)) {
                        sets.add(item2.pcParams);
                    }
                }

                // The callback reads adapter.getItems() when the counts arrive, not the local
                // list.
                NewsReadUtils.fetchNewsReadCounts(sets, new NewsReadUtils.NewsCountCallback() {
                    @Override
                    public void onCountsLoaded(List<NewsCountResult> counts) {
                        List<StrategyItem> items = adapter.getItems();
                        // For each count result, the first item whose pcParams equals its
                        // identifier gets latest as iLevel and total as total, then the inner scan
                        // stops. For example, {identifier "a", latest 3, total 10} sets that item
                        // to 3 and 10. Later items with the same pcParams and items with no
                        // matching result keep their old values.
                        for (int i = 0; i < counts.size(); i++) {
                            for (int j = 0; j < items.size(); j++) {
                                if (counts.get(i).identifier.equals(items.get(j).pcParams)) {
                                    items.get(j).iLevel = counts.get(i).latest;
                                    items.get(j).total = counts.get(i).total;
                                    break;
                                }
                            }
                        }
                        // One full refresh after all counts are applied.
                        adapter.notifyDataSetChanged();
                    }
                });

            }else{
                // An empty reply shows the no-data icon and text.
                emptyView.showIconWithText(R.drawable.ic_no_data_global, getString(R.string.historymessage_follow_txt_nothing));
                emptyView.setVisibility(View.VISIBLE);
                resultList.setVisibility(View.GONE);
            }
        } else {
            showNetworkError();
        }

    }

    @Override
    public final void onLoadFailed() {
        // A failure shows the same state as the no-network case.
        showNetworkError();
    }
}
