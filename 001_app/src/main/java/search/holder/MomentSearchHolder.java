/*
 * Shows a moment search result through a CommonRecommend2Search view and records a read report for
 * it. bind returns early when the bean has no moment. Otherwise it reports the moment id with
 * reason code 15, mapped through ReasonCodeMapper, and passes the keyword and mMomentId on for
 * rendering. Row taps go to onItemMore.
 */
package search.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvitia.android.fenbevo.ui.commonchildview.CommonRecommend2Search;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.search.model.NetSearchBean;

import app.search.ui.adapter.NetSearchAdapter;
import app.moment.ui.ReasonCodeMapper;
import app.analytics.event.UserReadSnsReport;

public class MomentSearchHolder extends RecyclerView.ViewHolder {

    public CommonRecommend2Search momentView;

    public MomentSearchHolder(View itemView) {
        super(itemView);
        momentView = itemView.findViewById(R.id.layout_item);
    }

    public NetSearchAdapter.NetSearchItemListener listener;

    public void setListener(NetSearchAdapter.NetSearchItemListener listener) {
        this.listener = listener;
    }

    public void bind(NetSearchBean item, String keyword, String mMomentId) {

        // A bean without mMoment returns before the report, the rendering and the click listener,
        // so the holder keeps whatever an earlier bind set.
        if (item.mMoment == null) {
            return;
        }
        //统计
        UserReadSnsReport.addReport(item.mMoment.getMomentId(), ReasonCodeMapper.toReasonCode(15));

        // The report above is added on every bind, so binding the same moment again reports it
        // again.
        momentView.bind(item, keyword, mMomentId);

        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemMore(item);
            }
        });
    }
}
