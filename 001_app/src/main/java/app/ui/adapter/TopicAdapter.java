package app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.android.im.core.model.TopicItem;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.sns.model.GameTagBean;
import com.pelvobex.appres.view.CommonRecommend2;

import app.util.DisplayUtils;
import game.profile.util.GameProfileUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for a single list of topic rows. Every view type is built as a TopicViewHolder, and rows
 * are filled from topicItems in order.
 */
public class TopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<TopicItem> topicItems = new ArrayList<>();
    public int screenWidth = DisplayUtils.getScreenWidth();

    class TopicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View dividerView;
        public TextView titleText;

        public TopicItem topicItem;
        public CommonRecommend2 recommendView;

        public TopicViewHolder(View itemView) {
            super(itemView);

            dividerView = itemView.findViewById(R.id.v_line);
            titleText = (TextView) itemView.findViewById(R.id.tv_topic_title);
            recommendView = (CommonRecommend2) itemView.findViewById(R.id.common_recommend2);

            itemView.setOnClickListener(this);
        }

        public void bind(int index, TopicItem item) {
            // The divider is set before the null check, so the first row never shows a divider
            // even when its item is null.
            dividerView.setVisibility(index == 0 ? View.GONE : View.VISIBLE);

            // A null item clears the title, the recommend view and topicItem, so a click on the
            // recycled holder reports nothing.
            if (item == null) {
                topicItem = null;
                titleText.setText("");
                recommendView.bindTextsCountAvatar("","","");
                return;
            }

            topicItem = item;

            SKBuiltinString_t tTagJson = item.tTagJson;
            // Without tag JSON the title and recommend view are cleared.
            if (tTagJson != null) {
                GameTagBean.Content content = GameProfileUtil.parseGameTag(tTagJson.pcBuff);
                // If the tag cannot be parsed, the title and recommend view are cleared so text
                // from a recycled row does not linger.
                if (content == null) {
                    titleText.setText("");
                    recommendView.bindTextsCountAvatar("","","");
                } else {
                    titleText.setText(content.content);
                    recommendView.bindTextsCountAvatar(content.introduce,
                            itemView.getContext().getString(R.string.topic_txt_disc, formatCount(item.iActNum)),
                            content.coverurl);
                }
            } else {
                titleText.setText("");
                recommendView.bindTextsCountAvatar("","","");
            }
        }

        @Override
        public void onClick(View view) {
            // Clicks are ignored while no non-null item is bound and while no listener is set.
            if (listener != null && topicItem != null) {
                listener.onTopicClick(topicItem);
            }
        }
    }

    public interface TopicClickListener {
        void onTopicClick(TopicItem topic);
    }

    public TopicClickListener listener;

    public TopicAdapter(TopicClickListener listener) {
        this.listener = listener;
    }

    /**
     * Counts below 1000 are shown as they are, including negative ones. Larger counts are scaled
     * to K or M with at most one decimal. For example, 1234 gives "1.2K" and 2500000 gives "2.5M".
     * Locale.US fixes '.' as the decimal separator and ',' for grouping. From 999950 on (which
     * would round to 1,000K) the M form applies, so 999950 gives "1M".
     */
    public final String formatCount(long count) {
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        nf.setMaximumFractionDigits(1);
        if (count < 1000) {
            return String.valueOf(count);
        } else if (count < 999950) {
            return nf.format(count / 1000f) + "K";
        }
        return nf.format(count / 1000000f) + "M";
    }

    /**
     * This does not notify the RecyclerView, so the caller has to trigger a refresh. A null list
     * throws from addAll.
     */
    public void addTopics(List<TopicItem> topics) {
        topicItems.addAll(topics);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TopicViewHolder holder = (TopicViewHolder) viewHolder;
        TopicItem item = topicItems.get(position);
        holder.bind(position,item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new TopicViewHolder(inflater.inflate(R.layout.item_activies_center_topic,viewGroup,false));
    }

    @Override
    public int getItemCount() {
        return topicItems == null ? 0 : topicItems.size();
    }

    /**
     * Like addTopics, this clears the data without notifying the RecyclerView.
     */
    public void clear() {
        topicItems.clear();
    }
}
