/*
 * Lists game topics, each with a title and a CommonRecommend2 summary built from the topic's tag
 * JSON. addTopics appends and clear empties and refreshes. Each holder is its own click listener
 * and reports its bound topic to the OnTopicClickListener given to the constructor.
 */
package app.game.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.im.core.model.TopicItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.sns.model.GameTagBean;
import com.pelvobex.appres.view.CommonRecommend2;

import game.profile.util.GameProfileUtil;
import app.util.DisplayUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<TopicItem> topics;
    public int screenWidth;
    public OnTopicClickListener listener;

    public TopicAdapter(OnTopicClickListener listener) {
        this.topics = new ArrayList<>();
        this.screenWidth = DisplayUtils.getScreenWidth();
        this.listener = listener;
    }

    /**
     * Appends without a notify call, so the caller must notify the adapter; a null list makes
     * addAll throw.
     */
    public void addTopics(List<TopicItem> topicItems) {
        topics.addAll(topicItems);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_game_profile_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopicItem item = topics.get(position);
        TopicViewHolder viewHolder = (TopicViewHolder) holder;
        viewHolder.bind(position, item);
    }

    @Override
    public int getItemCount() {
        return topics == null ? 0 : topics.size();
    }

    /**
     * Acts as its own row click listener, using the topic field set by bind.
     */
    class TopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View divider;
        public TextView titleView;
        public CommonRecommend2 recommendView;
        public TopicItem topic;

        public TopicViewHolder(View itemView) {
            super(itemView);
            this.divider = itemView.findViewById(R.id.v_line);
            this.titleView = itemView.findViewById(R.id.tv_topic_title);
            this.recommendView = itemView.findViewById(R.id.common_recommend2);
            itemView.setOnClickListener(this);
        }

        public void bind(int position, TopicItem item) {
            // The divider is set before the null check, so even a null item gets the right
            // divider; only the first row hides it.
            this.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            // A null item leaves the title, summary and stored topic from any earlier bind
            // unchanged.
            if (null == item) {
                return;
            }
            this.topic = item;
            if (null != item.tTagJson) {
                GameTagBean.Content tKey = GameProfileUtil.parseGameTag(item.tTagJson.pcBuff);

                // When the tag JSON cannot be parsed into content, the row is blanked instead of
                // showing stale text.
                if (null == tKey) {
                    titleView.setText("");
                    recommendView.bindTextsCountAvatar("", "", "");
                } else {
                    this.titleView.setText(tKey.content);
                    this.recommendView.bindTextsCountAvatar(tKey.introduce,
                            itemView.getContext().getString(R.string.topic_txt_disc, formatCount(item.iActNum)),
                            tKey.coverurl);
                }
            } else {
                titleView.setText("");
                recommendView.bindTextsCountAvatar("", "", "");
            }
        }

        @Override
        public void onClick(View v) {
            // Taps before any non-null item has been bound do nothing.
            if (listener != null && topic != null) {
                listener.onTopicClick(topic);
            }
        }
    }

    /**
     * Counts under 1000 are printed as they are, negatives included. Counts up to 999949 are
     * divided by 1000 with at most one decimal, e.g. 1234 gives "1.2K". Counts from 999950 switch
     * to M, since dividing them by 1000 would round to "1,000K"; for example, 2500000 gives
     * "2.5M". Locale.US fixes '.' as the decimal point.
     */
    public final String formatCount(long count) {
        String fCount;
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        format.setMaximumFractionDigits(1);
        if(count < 1000L){
            fCount = String.valueOf(count);
        } else if (count < 999950L)
            fCount = format.format(count / 1000f) + "K";
        else {
            fCount  = format.format(count / (1000 * 1000f)) + "M";
        }
        return fCount;
    }

    /**
     * Unlike addTopics, this notifies the adapter itself.
     */
    public void clear() {
        topics.clear();
        notifyDataSetChanged();
    }

    public interface OnTopicClickListener {
        void onTopicClick(TopicItem item);
    }
}
