/*
 * Screen listing elite Q&A entries in a pull-to-refresh ListView backed by AskEliteAdapter.
 * EliteLinePresenter supplies the data and reports back through the EliteAskCallback methods.
 * Pull-to-refresh calls the presenter's setLoadMoreEnabled with false and the load-more footer
 * calls it with true; onEliteAsksLoaded then replaces or appends rows depending on its loadMore
 * flag. Tapping a row parses the row's stored comment JSON and opens the question detail at that
 * comment.
 */
package com.syvitia.android.fenbevo.ui.ask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.adapter.AskEliteAdapter;
import com.syvitia.android.fenbevo.ui.ask.contract.EliteAskView;
import com.syvitia.android.fenbevo.ui.ask.presenter.EliteLinePresenter;
import com.syvitia.android.im.core.model.AskCommentInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.im.core.dao.model.AskEliteEntity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 精英堂
 */
public class AskEliteActivity extends BaseActivity implements EliteAskView.EliteAskCallback {
    private ListView                    eliteList;
    private PtrClassicFrameLayout       pullRefreshFrame ;
    /**
     * Controls the refresh frame and load-more footer; onEliteAsksLoaded tells it whether more
     * pages remain or a load failed.
     */
    private PtrListManager              pullRefreshHelper;
    AskEliteAdapter               adapter;
    
    @Override
    protected final PresenterDelegate createPresenter() {
        return new EliteLinePresenter(this);
    }
    
    public static void start(Context context) {
        context.startActivity(new Intent(context, AskEliteActivity.class));
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_elite);
        
        setTitle(R.string.faqcommunity_txt_elite);
        setBackFinish();
        
        eliteList = (ListView) findViewById(R.id.lv_elite_list);
        adapter = new AskEliteAdapter(this);
        
        pullRefreshFrame  = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
        pullRefreshHelper = new PtrListManager(pullRefreshFrame);
        pullRefreshHelper.setupWithData(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ((EliteAskView)getPresenter()).setLoadMoreEnabled(false);
            }
        }, new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer ptrFrameLayout) {
                ((EliteAskView)getPresenter()).setLoadMoreEnabled(true);
            }
        }, adapter);
        
        pullRefreshHelper.setLoadMoreEnabled(true);
        eliteList.setAdapter(adapter);
        eliteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header, so position maps straight to the adapter. Null rows,
                // rows without comment JSON and JSON that parses to null are ignored.
                AskEliteEntity item = adapter.getItem(position);
                if (item != null) {
                    String AskEliteEntity = item.getTComment();
                    if (AskEliteEntity != null) {
                        // TComment holds the comment as JSON; its iCommentId, along with the
                        // entity's LlId, goes to AskDetailActivity.startToComment.
                        AskCommentInfo info = new Gson().fromJson(AskEliteEntity, AskCommentInfo.class);
                        if (info != null) {
                            AskDetailActivity.startToComment(AskEliteActivity.this, item.getLlId(), info.iCommentId);
                        }
                    }
                }
            }
        });
        
        ((EliteAskView)getPresenter()).loadElite();
        // autoRefresh runs the refresh handler above, so after loadElite the presenter is also
        // asked to refresh.
        pullRefreshFrame.autoRefresh();
    }
    
    @Override
    public void onEliteLoaded(List<AskEliteEntity> list) {
        // Replaces every row; used for a successful refresh from onEliteAsksLoaded.
        adapter.replaceData(list);
    }
    
    @Override
    public void onEliteAsksLoaded(int ret, List<AskEliteEntity> list, boolean loadMore, boolean hasMore) {
        if(pullRefreshHelper != null) {
            // finishLoadMore runs for every result, success or failure, so the footer always
            // leaves its loading state; hasMore decides whether load-more stays available.
            pullRefreshHelper.finishLoadMore(hasMore);
        }
        
        if (loadMore) {
            // A load-more page is appended only on success with at least one row; an empty or
            // failed page leaves the list unchanged.
            if(ret == 0 && list != null && list.size() != 0) {
                adapter.appendAll(list);
            }
        } else {
            // A failed refresh keeps the current rows instead of clearing them.
            if (ret == 0) {
                onEliteLoaded(list);
            }
        }
        
        // Any non-zero ret is reported through onLoadFailed, after the footer has already been
        // finished above.
        if(ret != 0 && pullRefreshHelper != null) {
            pullRefreshHelper.onLoadFailed(ret);
        }
    }
}
