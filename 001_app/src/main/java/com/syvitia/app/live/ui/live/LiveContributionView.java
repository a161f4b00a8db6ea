/*
 * Shows a pull-to-refresh list of contribution records, loaded page by page inside a live room
 * panel, and hands every data request to its listener. Pulling down, or the automatic refresh
 * started by checkEmpty, asks the listener for the first page through onRefresh. Reaching the end
 * of the list asks for more through onLoadMore, with the current row count as the offset. The
 * listener must answer by calling onRecordsLoaded, which appends the rows, stores the end flag in
 * noMore and closes the loading footer. Long-pressing a row asks the listener to flip the follow
 * state, and updateFollowState later writes the result back into the rows.
 */
package com.syvitia.app.live.ui.live;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.SdkManager;
import com.syvitia.app.framework.lm.ui.widget.pullrefresh.PtrListManager;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.live.login.LiveErrorHelper;
import com.syvitia.app.live.ui.live.view.LiveRoomLayout;
import com.syvitia.app.live.ui.profile.adpater.ContributionAdapter;
import com.syvitia.livecore.model.NewContributionTop;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public final class LiveContributionView extends LiveRoomLayout {

    PtrClassicFrameLayout pullLayout;

    ContributionAdapter recordAdapter;

    private RecyclerView recyclerView;

    TextView emptyView;

    /**
     * Set from the end flag of the last successful onRecordsLoaded; once it is true, the load-more
     * handler stops calling the listener.
     */
    boolean noMore;

    private PtrListManager refreshHelper;

    /**
     * Anchor id passed to every listener request; it starts at 0, and the refresh handler treats 0
     * as a special case.
     */
    int userid = 0;

    public LiveContributionView(LiveCenterProfileActivity activity, AttributeSet attrs, LiveRoomLayoutListener listener) {
        super(activity, null, listener);
        LayoutInflater.from(activity).inflate(R.layout.view_live_bottom_detail_record, this);
        this.pullLayout = (PtrClassicFrameLayout) findViewById(R.id.pull_fl);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycle);
        this.emptyView = (TextView) findViewById(R.id.tv_no_data);

        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        this.recordAdapter = new ContributionAdapter(this.activity);
        // Clicks and row counts read recordAdapter itself, not the wrapper set on the list.
        this.recyclerView.setAdapter(new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(recordAdapter));

        this.refreshHelper = new PtrListManager(this.pullLayout);
        refreshHelper.setupWithData(new in.srain.cube.views.ptr.PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // With no anchor id set, the footer is finished at once, but the request below is
                // still sent with id 0.
                if (userid == 0) {
                    setRefreshing(true);
                }
                // When the network check fails, the loading state is closed and no request goes
                // out.
                if (!LiveContributionView.this.activity.checkNetworkAvailable(true)) {
                    setRefreshing(true);
                    return;
                }
                // Only a listener that implements RecordActionListener receives data requests;
                // with any other listener the refresh gets no answer from here.
                if (null != LiveContributionView.this.listener
                        && LiveContributionView.this.listener instanceof RecordActionListener) {
                    ((RecordActionListener) LiveContributionView.this.listener).onRefresh(userid);
                }
            }
        }, new in.srain.cube.views.loadmore.LoadMoreHandler() {
            @Override
            public void onLoadMore(in.srain.cube.views.loadmore.LoadMoreContainer loadMoreContainer) {
                // After the last page, the footer is closed with false instead of asking again.
                // Otherwise the row count is the offset: with 20 rows shown, the listener is asked
                // for rows from 20 on.
                if (noMore) {
                    setRefreshing(false);
                } else if (null != LiveContributionView.this.listener
                        && LiveContributionView.this.listener instanceof RecordActionListener) {
                    ((RecordActionListener) LiveContributionView.this.listener).onLoadMore(userid, recordAdapter.getItems().size());
                }
            }
        }, recordAdapter);

        refreshHelper.setupAlphaWithSlide(emptyView);
        refreshHelper.setLoadMoreEnabled(true);
        recordAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {
                NewContributionTop bean = recordAdapter.getItems().get(position);
                SdkManager.showDialog(LiveContributionView.this.activity, bean.getUsername());
            }

            @Override
            public boolean onItemLongClick(int position) {
                // Shows loading, then asks the listener to flip the follow flag: a followed user
                // (1) sends 0, and any other value sends 1.
                if (null != LiveContributionView.this.listener) {
                    LiveContributionView.this.activity.showLoading(true);
                    NewContributionTop bean = recordAdapter.getItems().get(position);
                    LiveContributionView.this.listener.onMessage(bean.getUsername(), bean.getUserid(), bean.getFollowed() == 1 ? 0 : 1);
                }
                return false;
            }
        });
    }

    /**
     * Answer to the follow request made on long press. It hides the loading shown there and sets
     * followState on every row whose id or username matches, so a user listed twice is updated in
     * both rows.
     */
    public void updateFollowState(final int uid, final String username, int followState) {
        activity.showLoading(false);
        List<NewContributionTop> items = recordAdapter.getItems();
        for (NewContributionTop data : items) {
            if (data.getUserid() == uid || data.getUsername().equals(username)) {
                data.setFollowed(followState);
            }
        }
        recordAdapter.notifyDataSetChanged();
    }

    /**
     * Called by the listener with one page. On err 0 the rows are appended and noMore takes the
     * end flag; on any error the loading is hidden and a toast is shown, while the rows and noMore
     * stay as they were. In both paths, end maps to finishLoadMore(false) and not-end maps to
     * finishLoadMore(true).
     */
    public final void onRecordsLoaded(int err, String msg, List<NewContributionTop> data, boolean end) {
        if (0 == err) {
            noMore = end;
            recordAdapter.addItems(data);
            setRefreshing(end ? false : true);
        } else {
            activity.showLoading(false);
            LiveErrorHelper.showErrorToast(err, msg);
            setRefreshing(end ? false : true);
        }
    }

    /** Turns paging at the list's end on or off (off once the last page has come). */
    final void setLoadMoreEnabled(boolean enabled) {
        if (refreshHelper != null) {
            refreshHelper.setLoadMoreEnabled(enabled);
        }
    }

    /**
     * Only finishes the load-more footer, passing the flag straight through.
     */
    final void setRefreshing(boolean complete) {
        if (refreshHelper != null) {
            refreshHelper.finishLoadMore(complete);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            checkEmpty();
        }
    }

    public void checkEmpty() {
        if (recordAdapter.getItemCount() == 0) {
            // autoRefresh runs the refresh handler set up in the constructor, which sends
            // onRefresh to the listener.
            pullLayout.autoRefresh();
        }
    }

    /**
     * Callbacks this view needs from its listener; anchorId is the userid field, and
     * currentRecordCount is the number of rows already shown.
     */
    public interface RecordActionListener extends LiveRoomLayout.LiveRoomLayoutListener {

        void onLoadMore(int anchorId, int currentRecordCount);

        void onRefresh(int anchorId);
    }
}
