/*
 * Shows a list of videos through VideoAdapter inside a pull-to-refresh frame, with a load-more
 * footer driven by PullRefreshHelper. The refresh and load-more handlers only consult checkNetwork
 * and, depending on its answer, end the loading indicator through setRefreshing. The add-video
 * button sends its clicks to this activity's onClick.
 */
package com.syvitia.android.fenbevo.ui.video;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.syvitia.android.fenbevo.ui.video.adapter.VideoAdapter;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PullRefreshHelper;
import com.syvitia.widget.PressedImageButton;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyGameVideoActivity extends BaseActivity implements View.OnClickListener {

    private ListView videoListView;
    private VideoAdapter videoAdapter;
    private PressedImageButton addVideoButton;
    private PtrClassicFrameLayout pullRefreshLayout; // 下拉刷新Layout
    private PullRefreshHelper pullRefreshHelper; // 下拉刷新Helper

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_game_video);
        setBackFinish();
        setTitle(getIntent().getStringExtra("key_title"));

        videoListView = (ListView) findViewById(R.id.lv_my_videolist);
        videoAdapter = new VideoAdapter(this);
        videoListView.setAdapter(videoAdapter);

        pullRefreshLayout = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
        pullRefreshLayout.gcW = true;
        // The helper wraps the layout, so the layout must be found and configured before setup
        // attaches the two handlers to it.
        pullRefreshHelper = new PullRefreshHelper(pullRefreshLayout);
        // When the network check fails on pull-down, the refresh indicator is closed at once so
        // the header does not stay spinning.
        pullRefreshHelper.setup(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                if (!checkNetwork(false)) {
                    setRefreshing(false);
                }
            }
        }, new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The checks run in order: a failed checkNetwork(false) ends loading with false
                // and returns, so checkNetwork(true) is reached only when the first check passed.
                if (!checkNetwork(false)) {
                    setRefreshing(false);
                    return;
                }
                if (!checkNetwork(true)) {
                    setRefreshing(true);
                }
            }
        }, videoAdapter, R.string.contacs_btn_showmore);
        pullRefreshHelper.setLoadMoreEnabled(true);

        addVideoButton = (PressedImageButton) findViewById(R.id.iv_add_video);
        addVideoButton.setOnClickListener(this);

    }

    /**
     * Forwards the flag to finishLoading. The null guard keeps a call made before onCreate assigns
     * the helper from throwing.
     */
    final void setRefreshing(boolean on) {
        if(pullRefreshHelper != null) {
            pullRefreshHelper.finishLoading(on);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

}
