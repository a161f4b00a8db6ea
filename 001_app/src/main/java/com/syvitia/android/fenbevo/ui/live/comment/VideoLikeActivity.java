/*
 * Full-screen list of the users who liked a video, loaded page by page through
 * CommentListPresenterImpl with pull-to-refresh and load-more. Room and video ids come from the
 * launching intent, or after recreation from the saved state under the same keys. The pull
 * handlers and the initial autoRefresh ask the presenter for likes. Its callback fills or extends
 * the adapter, ends the loading state, and switches between the list and the empty view. Tapping a
 * row opens the current user's own screen, or a dialog for any other user.
 */
package com.syvitia.android.fenbevo.ui.live.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvitia.android.fenbevo.ui.live.comment.adapter.LikeAllAdapter;
import com.syvitia.android.fenbevo.ui.live.comment.reply.CommentListPresenter;
import com.syvitia.android.fenbevo.ui.live.comment.reply.CommentListPresenterImpl;
import com.syvitia.android.fenbevo.ui.live.comment.reply.CommentListViewAdapter;
import com.syvitia.android.im.core.model.VideoLikeItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.SdkManager;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

import java.util.List;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class VideoLikeActivity extends BaseActivity {

    PtrListManager pullRefresher;

    View emptyView;
    long videoId;
    RecyclerView recyclerView;
    LikeAllAdapter likeAdapter;
    private PtrClassicFrameLayout pullLayout;

    long mRoomId;

    @Override
    protected ActivityPresenter createPresenter() {
        return new CommentListPresenterImpl(new CommentListViewAdapter() {
            @Override
            public void onLikesLoaded(int error, List<VideoLikeItem> items, long roomId, long videoExtId, boolean isFirst, boolean refresh) {
                // Results that arrive after destruction are dropped, so no view is touched.
                if (!destroyed) {
                    if (error == 0) {
                        // When isFirst is set, the adapter's contents are replaced; later pages
                        // are appended.
                        if (isFirst) {
                            likeAdapter.setItems(items);
                        } else {
                            likeAdapter.appendItems(items);
                        }

                        if (pullRefresher != null) {
                            // The refresh flag from the presenter is passed straight to
                            // finishLoadMore.
                            pullRefresher.finishLoadMore(refresh);
                        }

                        // The empty view replaces the list only when the adapter holds nothing
                        // after this page.
                        if(likeAdapter.getItemCount() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }else{
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        }
                    } else {
                        // On error, loading ends with true, the list keeps what it already had,
                        // and the error code goes to onLoadFailed.
                        if (pullRefresher != null) {
                            pullRefresher.finishLoadMore(true);
                        }

                        if(likeAdapter.getItemCount() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }else{
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        }

                        if (pullRefresher != null) {
                            pullRefresher.onLoadFailed(error);
                        }
                    }
                }
            }
        });
    }

    /**
     * The room id is stored under "extrs_room_id", the same key that onCreate and
     * onSaveInstanceState use, so all three must change together.
     */
    public static void start(Activity context, long roomId, long videoId) {
        Intent intent = new Intent(context, VideoLikeActivity.class);
        intent.putExtra("extrs_room_id", roomId);
        intent.putExtra("extras_video_id", videoId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_like);

        // Saved state takes precedence over the intent. Both sources give 0 when a key is absent.
        if (savedInstanceState != null) {
            mRoomId = savedInstanceState.getLong("extrs_room_id");
            videoId = savedInstanceState.getLong("extras_video_id");
        } else {
            mRoomId = getIntent().getLongExtra("extrs_room_id", 0);
            videoId = getIntent().getLongExtra("extras_video_id", 0);
        }

        setTitle(R.string.moments_likelist_txt_title);
        setBackFinish();

        recyclerView = (RecyclerView) findViewById(R.id.data_rv);
        emptyView = findViewById(R.id.more_data_tv);
        emptyView.setVisibility(View.GONE);
        likeAdapter = new LikeAllAdapter(this);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        // The list shows the wrapped adapter, while the pull manager below receives the unwrapped
        // likeAdapter.
        recyclerView.setAdapter(new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(likeAdapter));

        pullLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_fl);
        pullRefresher = new PtrListManager(pullLayout);
        pullRefresher.setupWithData(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Without a login, the refresh spinner is stopped and no request is sent.
                if (!checkLogin(true)) {
                    stopRefreshing();
                    return;
                }
                ((CommentListPresenter) getPresenter()).loadLikes(mRoomId, videoId, true);
            }
        }, new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Load-more uses the same login gate, then requests likes with the flag false,
                // where a refresh passes true.
                if (!checkLogin(true)) {
                    stopRefreshing();
                    return;
                }
                ((CommentListPresenter) getPresenter()).loadLikes(mRoomId, videoId, false);
            }
        }, likeAdapter);

        pullRefresher.setupAlphaWithSlide(emptyView);
        pullRefresher.setLoadMoreEnabled(true);
        likeAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the unwrapped adapter's items.
                VideoLikeItem data = likeAdapter.getItems().get(position);
                // The presenter compares the row's pcUserName with the signed-in user.
                if (((CommentListPresenter) getPresenter()).isCurrentUser(data.pcUserName)) {
                    SdkManager.onActivityStart(VideoLikeActivity.this);
                } else {
                    SdkManager.showDialog(VideoLikeActivity.this, data.pcUserName);
                }
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        // Starts the first load by running onRefreshBegin as if the user had pulled.
        pullLayout.autoRefresh(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys as the intent, so onCreate can read from either source.
        outState.putLong("extrs_room_id", mRoomId);
        outState.putLong("extras_video_id", videoId);
    }

    /**
     * Ends the pull animation without loading any data; it is called when the login check fails.
     */
    void stopRefreshing() {
        if (pullRefresher != null) {
            pullLayout.refreshComplete();
        }
    }
}
