/*
 * Fills a list with AskInfo questions, each row showing an emoji-aware title, an optional reward
 * count with its divider, an answer count, a topic label and a sideways thumbnail strip driven by
 * its own AskImageAdapter. Holders get their click listeners once, when they are built. Each bind
 * stores the current position in the holder, and the listeners read it at click time, so they
 * report the row now shown. A row tap reaches the listener given to setListener through
 * AskItemClickListener2.
 */
package app.news.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.im.core.model.AskImg;
import com.syvitia.android.im.core.model.AskInfo;
import com.syvitia.android.im.core.model.AskTopicInfo;
import com.syvitia.android.pelvobex.R;

import app.ui.util.EmojiUtils;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

import java.util.Arrays;

public class AskAdapter extends BaseListAdapter<AskInfo, RecyclerView.ViewHolder> {
    private LayoutInflater inflater;

    /**
     * Package-visible so this package's click listeners can read it; null until setListener runs.
     */
    AskItemListener listener;

    public AskAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(mContext);
    }

    public void setListener(AskItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder only returns AskViewHolder, so every row passes this check.
        if (viewHolder instanceof AskViewHolder) {
            final AskInfo info = items.get(position);
            ((AskViewHolder) viewHolder).bind(position, info);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        View row = inflater.inflate(R.layout.item_news_ask_home_page, viewGroup, false);
        return new AskViewHolder(row);
    }

    class AskViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        private TextView answerButton;

        private RecyclerView imageList;

        private TextView rewardView;

        private View lineView;

        private TextView gameNameView;

        private AskImageAdapter imageAdapter;

        /**
         * Set on each bind and read by the click listeners when the row is tapped.
         */
        int position;

        public AskViewHolder(View row) {
            super(row);
            titleView = (TextView) row.findViewById(R.id.tv_qa_title);
            answerButton = (TextView) row.findViewById(R.id.tv_answer_button);
            imageList = (RecyclerView) row.findViewById(R.id.lv_img_list);
            // Each row has its own horizontal layout manager and image adapter.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            imageList.setLayoutManager(layoutManager);
            rewardView = (TextView) row.findViewById(R.id.tv_reward);
            lineView = row.findViewById(R.id.v_line);
            gameNameView = (TextView) row.findViewById(R.id.tv_game_name);

            imageAdapter = new AskImageAdapter(mContext);
            imageList.setAdapter(imageAdapter);

            // Attached once per holder, not per bind; rebinding only changes position.
            answerButton.setOnClickListener(new AskItemClickListener(this, AskAdapter.this));
            row.setOnClickListener(new AskItemClickListener2(this, AskAdapter.this));
        }

        public void bind(int position, AskInfo info) {
            this.position = position;
            Spannable title = EmojiUtils.toSpannableWithEmoji(mContext, info.tContent.pcTitle);
            titleView.setText(title);
            // Zero or fewer points hides both the reward and its divider; 50 points shows "50".
            if (info.iRewardPoints > 0) {
                rewardView.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
                rewardView.setText(String.valueOf(info.iRewardPoints));
            } else {
                rewardView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }

            answerButton.setText(mContext.getString(R.string.faqcommunity_txt_answernum, String.valueOf(info.iTotalCommentCount)));
            AskTopicInfo[] topics = info.ptTopicList;
            // Only the first topic counts. Its name shows when it is not the general id and has a
            // small game head image; every other case, an empty list included, shows the general
            // label.
            if (topics.length > 0) {
                // this topic id stands for the general category
                if (topics[0].iTopicId == 1_000_000_000L) {
                    gameNameView.setText(R.string.faqcommunity_txt_general);
                } else if (topics[0].pcSmallGameHeadImg != null) {
                    gameNameView.setText(topics[0].pcTopicName);
                } else {
                    gameNameView.setText(R.string.faqcommunity_txt_general);
                }
            } else {
                gameNameView.setText(R.string.faqcommunity_txt_general);
            }
            AskImg[] images = info.tContent.ptImgList;
            // A null or empty array hides the strip; otherwise the array goes to the row's image
            // adapter as a list.
            if (images != null && images.length > 0) {
                imageList.setVisibility(View.VISIBLE);
                imageAdapter.setItems(Arrays.asList(info.tContent.ptImgList));
            } else {
                imageList.setVisibility(View.GONE);
            }
        }
    }

    public interface AskItemListener {
        /**
         * position is the index the holder held at its last bind.
         */
        void onItemClick(View view, int position);
    }
}
