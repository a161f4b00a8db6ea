/*
 * Supplies list rows for video items with the view-holder pattern: a row layout is inflated only
 * when no recycled view is passed in, and a holder stored as the row's tag looks up the row's
 * child views once. The holder also makes the detail button show or hide the detail section.
 */
package com.syvitia.android.fenbevo.ui.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.video.VideoBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.widget.PressedImageButton;

public final class VideoAdapter extends SimpleListAdapter<VideoBean> {

    /**
     * The mContext that getView inflates with is inherited, so it comes from the context passed up
     * here.
     */
    public VideoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means the list has no row to reuse; reused rows already carry their
        // holder in the tag, so view lookups happen only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_game_video, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        } else {
            convertView.getTag();
        }

        getItem(position);

        return convertView;
    }

    private final class ViewHolder {

        ImageView thumbView;
        PressedImageButton playButton;
        TextView durationView;

        PressedImageButton deleteButton;
        TextView titleView;
        PressedImageButton detailButton;
        LinearLayout detailLayout;
        TextView detailView;
        TextView reportView;
        TextView playTimesView;
        TextView submitTimeView;
        TextView gameNameView;

        /**
         * Each lookup is cast to a fixed widget type, so the layout must bind these ids to
         * matching widgets or a ClassCastException follows; a missing iv_show_detail id leaves
         * detailButton null and the listener call below throws.
         */
        public ViewHolder(View itemView) {
            thumbView = (ImageView)itemView.findViewById(R.id.iv_video_thumb);
            playButton = (PressedImageButton)itemView.findViewById(R.id.iv_play_video);
            durationView = (TextView)itemView.findViewById(R.id.video_tv_duration);

            deleteButton = (PressedImageButton)itemView.findViewById(R.id.iv_delete);
            titleView = (TextView)itemView.findViewById(R.id.tv_title);
            detailButton = (PressedImageButton)itemView.findViewById(R.id.iv_show_detail);
            detailLayout = (LinearLayout)itemView.findViewById(R.id.ll_detail);
            detailView = (TextView)itemView.findViewById(R.id.tv_detail);
            reportView = (TextView)itemView.findViewById(R.id.tv_report);
            playTimesView = (TextView)itemView.findViewById(R.id.tv_play_times);
            submitTimeView = (TextView)itemView.findViewById(R.id.tv_submit_time);
            gameNameView = (TextView)itemView.findViewById(R.id.tv_game_name);

            detailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle keeps no flag of its own and reads the layout's visibility, so
                    // both GONE and INVISIBLE flip to VISIBLE.
                    if (detailLayout.getVisibility() == View.VISIBLE) {
                        detailLayout.setVisibility(View.GONE);
                    } else {
                        detailLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }
}
