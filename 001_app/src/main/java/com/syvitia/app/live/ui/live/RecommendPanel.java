/*
 * Builds a two-column grid of recommended live rooms and past videos by inflating its layout
 * straight into a container passed in by the caller. Tapping an item reports an event unless
 * suppressReport is set, then opens the chosen room or video. It then finishes the activity held
 * as context and reports a second event.
 */
package com.syvitia.app.live.ui.live;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.im.core.model.HistoryVideoItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.live.ui.live.adapter.LiveRecommendAdapter;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.im.core.module.live.model.LiveListBean;
import com.syvitia.util2.ScreenUtil;

public final class RecommendPanel {

    TextView emptyView;

    private RecyclerView recyclerView;

    Context context;

    ViewGroup container;

    LiveRecommendAdapter recommendAdapter;

    /**
     * When true, only the first click event is skipped; the event sent after finishing the
     * activity is always reported.
     */
    boolean suppressReport;

    public RecommendPanel(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        // Inflation attaches to the container, so the views are looked up in the container rather
        // than in a returned view.
        View.inflate(this.context, R.layout.layout_live_recommend, this.container);
        this.emptyView = (TextView) this.container.findViewById(R.id.tv_empty);
        this.recyclerView = (RecyclerView) this.container.findViewById(R.id.recycle_live);

        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recommendAdapter = new LiveRecommendAdapter(context);
        recyclerView.setAdapter(this.recommendAdapter);
        recyclerView.addItemDecoration(new GridSpacingDecoration(ScreenUtil.dpToPx(22.0f)));

        recommendAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (!suppressReport) {
                    IggAgent.getInstance().onEvent("01010141");
                }
                LiveListBean bean = recommendAdapter.getItems().get(position);
                // Room and video are checked separately, so an item carrying both starts both
                // screens.
                if (bean.roomItem != null) {
                    LiveCenterProfileActivity.start(RecommendPanel.this.context, bean.getRoomId(), bean.getAdminHeadImg(), bean.getAdminNickName(), bean.getRoomCover());
                }
                if (bean.videoItem != null) {
                    HistoryVideoItem historyVideoItem = bean.videoItem;
                    LiveCenterProfileActivity.startVideo(RecommendPanel.this.context,
                            (int) historyVideoItem.iVideoId,
                            historyVideoItem.pcVideoUrl,
                            bean.getRoomId(),
                            bean.getRoomCover(),
                            bean.getAdminNickName(),
                            bean.getAdminHeadImg(),
                            ValueUtils.parseInt(historyVideoItem.iViewCount),
                            (int) historyVideoItem.iFollowed,
                            historyVideoItem.pcAdminUserName,
                            bean.getAdminLevel(),
                            historyVideoItem.pcVideoTitle, historyVideoItem.tVideoTag.iTagId, historyVideoItem.iAnchorUin);
                }
                ((Activity) RecommendPanel.this.context).finish();
                // This event is sent after the activity has been told to finish; the finish call
                // above requires the context to be an Activity.
                IggAgent.getInstance().onEvent("04050702");
            }

            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
    }

    public final boolean isVisible() {
        // GONE and INVISIBLE both count as not visible.
        return this.container.getVisibility() == View.VISIBLE;
    }

    /**
     * With 22 dp spacing, each item gets 11 dp on its inner side, giving a 22 dp gap between the
     * columns and none at the outer edges.
     */
    public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public GridSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Even positions are treated as the left column, which matches the two-span layout set
            // in the constructor.
            int position = parent.getChildAdapterPosition(view);
            if (position % 2 == 0) {//right or left
                outRect.right = spacing / 2;
                outRect.left = 0;
            } else {
                outRect.left = spacing / 2;
                outRect.right = 0;
            }
        }
    }
}
