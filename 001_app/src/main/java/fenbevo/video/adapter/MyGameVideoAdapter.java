/*
 * Lists the user's own videos with one row per VideoBean, inflating item_my_game_video and caching
 * a MyVideoViewHolder as the view's default tag. The holder looks up each row widget once and
 * wires the detail button to a DetailToggleListener, which shows or hides ll_detail.
 */
package fenbevo.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.video.VideoBean;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;
import com.pelvobex.appres.view.widget.PressedImageButton;

import app.imageshow.glide.ViewTags;
import app.view.adapter.BaseListAdapter;

public class MyGameVideoAdapter extends BaseListAdapter<VideoBean> {


    public MyGameVideoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyVideoViewHolder holder;
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_game_video, parent, false);
            holder = new MyVideoViewHolder(convertView);
            // The tag lets a reused convertView skip the twelve findViewById lookups in the holder
            // constructor.
            ViewTags.setDefaultTag(convertView, holder);
        } else {
            holder = (MyVideoViewHolder) ViewTags.getDefaultTag(convertView);
        }

        VideoBean item = getItem(position);


        return convertView;
    }

    /**
     * A non-static inner class, so it can pass MyGameVideoAdapter.this to the listener;
     * DetailToggleListener reads package-visible fields such as ll_detail directly.
     */
    class MyVideoViewHolder {

        GlideImageView thumbView;

        PressedImageButton playButton;

        TextView durationView;

        PressedImageButton iv_delete;

        TextView tv_title;

        PressedImageButton detailButton;

        LinearLayout ll_detail;

        TextView detailView;

        TextView reportView;

        TextView playTimesView;

        TextView submitTimeView;

        TextView tv_game_name;

        public MyVideoViewHolder(View view) {

            thumbView = (GlideImageView) view.findViewById(R.id.iv_video_thumb);
            playButton = (PressedImageButton) view.findViewById(R.id.iv_play_video);
            durationView = (TextView) view.findViewById(R.id.video_tv_duration);
            iv_delete = (PressedImageButton) view.findViewById(R.id.iv_delete);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            detailButton = (PressedImageButton) view.findViewById(R.id.iv_show_detail);
            ll_detail = (LinearLayout) view.findViewById(R.id.ll_detail);
            detailView = (TextView) view.findViewById(R.id.tv_detail);
            reportView = (TextView) view.findViewById(R.id.tv_report);
            playTimesView = (TextView) view.findViewById(R.id.tv_play_times);
            submitTimeView = (TextView) view.findViewById(R.id.tv_submit_time);
            tv_game_name = (TextView) view.findViewById(R.id.tv_game_name);

            // Wired once per inflated view, not on each bind, so the listener always toggles the
            // panel of the row that owns this holder; a reused row keeps whatever open or closed
            // state its panel had.
            detailButton.setOnClickListener(new DetailToggleListener(MyVideoViewHolder.this, MyGameVideoAdapter.this));


        }

    }
}
