/*
 * Shows a list of score events, each row with a description, a formatted time, a signed colored
 * score, and an optional running total. Rows come from BaseListAdapter's getItems, and each holder
 * reads its item by position on bind.
 */
package app.game.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.im.core.model.UserScoreItem;
import com.syvitia.android.pelvobex.R;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.ui.util.DateFormatUtils;

public class PointsDetailAdapter extends BaseListAdapter<UserScoreItem, RecyclerView.ViewHolder> {

    /**
     * Pattern handed to DateFormatUtils.formatSeconds together with each item's iCreateTime.
     */
    public String dataFormat = "yyyy-MM-dd HH:mm:ss";
    public final Context mContext;

    public PointsDetailAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_point_detail_list,
                parent, false);
        return new PointsDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PointsDetailViewHolder viewHolder = (PointsDetailViewHolder) holder;
        viewHolder.bind(position);
    }

    class PointsDetailViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView, dateView, scoreView, totalView;
        public View divider;

        public PointsDetailViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.tv_event_name);
            this.dateView = itemView.findViewById(R.id.tv_event_date);
            this.scoreView = itemView.findViewById(R.id.tv_event_opt);
            this.totalView = itemView.findViewById(R.id.tv_event_count);
            this.divider = itemView.findViewById(R.id.divider);
        }

        public void bind(int position) {
            UserScoreItem item = getItems().get(position);
            // The first row hides its divider so that lines appear only between rows.
            if (position == 0) {
                this.divider.setVisibility(View.GONE);
            } else {
                this.divider.setVisibility(View.VISIBLE);
            }
            int score = item.iScore;
            nameView.setText(item.pcScoreDesc);
            dateView.setText(DateFormatUtils.formatSeconds(item.iCreateTime, dataFormat));
            if (score > 0) {
                scoreView.setText("+\u200e" + score);
                scoreView.setTextColor(mContext.getResources().getColor(R.color.points_positive_score_txt_color));
            } else {
                scoreView.setText(String.valueOf(score));
                scoreView.setTextColor(mContext.getResources().getColor(R.color.points_negative_score_txt_color));
            }
            // A total of -1 hides the total line; any other value, including 0, is shown.
            if (item.iTotalScore != -1) {
                totalView.setText(mContext.getString(R.string.me_mypoints_txt_totalpoint,
                        String.valueOf(item.iTotalScore)));
                totalView.setVisibility(View.VISIBLE);
            } else {
                totalView.setVisibility(View.GONE);
            }
        }
    }
}
