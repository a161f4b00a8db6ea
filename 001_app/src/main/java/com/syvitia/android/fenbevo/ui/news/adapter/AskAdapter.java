/*
 * RecyclerView adapter for question items. Each row shows an emoji-parsed title, reward points,
 * answer count, topic label and a horizontal strip of images fed by a nested AskImageAdapter.
 * Every holder stores the position it was last bound to, and its click handlers hand that position
 * to the single shared AskClickListener. The answer button is ignored when the question belongs to
 * the signed-in user.
 */
package com.syvitia.android.fenbevo.ui.news.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.im.core.model.AskInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.EmojiParser;
import com.syvitia.im.core.CoreModuleHolder;

import java.util.Arrays;

/**
 * 问答Adapter
 */
public final class AskAdapter extends BaseListAdapter<AskInfo, RecyclerView.ViewHolder> {

    /**
     * A single listener serves every row. It is read at click time, so setting it after binding
     * still takes effect.
     */
    protected AskClickListener clickListener;
    /**
     * Field initialisers run after super(context) returns, so mContext is already set by
     * BaseListAdapter here.
     */
    private LayoutInflater inflater = LayoutInflater.from(mContext);

    public interface AskClickListener {
        void onClick(View v, int position);
    }

    public final void setClickListener(AskClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public AskAdapter(Context context) {
        super(context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_news_ask_home_page, parent, false);
        return new AskViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AskViewHolder) {
            AskInfo askInfo = items.get(position);
            AskViewHolder askViewHolder = (AskViewHolder) holder;
            // Refreshed on every bind, so a recycled holder's clicks use the position of its
            // current item.
            askViewHolder.position = position;
            Spannable spannable = EmojiParser.toEmojiSpannableText(mContext, askInfo.tContent.pcTitle);
            askViewHolder.titleView.setText(spannable);
            // The reward text and its divider show or hide together. Points of 50 show "50", while
            // 0 or less hides both.
            if (askInfo.iRewardPoints > 0) {
                askViewHolder.rewardView.setVisibility(View.VISIBLE);
                askViewHolder.divider.setVisibility(View.VISIBLE);
                askViewHolder.rewardView.setText(String.valueOf(askInfo.iRewardPoints));
            } else {
                askViewHolder.rewardView.setVisibility(View.GONE);
                askViewHolder.divider.setVisibility(View.GONE);
            }
            askViewHolder.answerButton.setText(mContext.getString(R.string.faqcommunity_txt_answernum, String.valueOf(askInfo.iTotalCommentCount)));

            // Only the first topic is consulted. Topic id 1000000000, a missing topic list entry,
            // or a topic without pcSmallGameHeadImg all fall back to the general label.
            if (askInfo.ptTopicList.length > 0 && askInfo.ptTopicList[0].iTopicId != 1000000000) {
                if (askInfo.ptTopicList[0].pcSmallGameHeadImg != null) {
                    askViewHolder.gameNameView.setText(askInfo.ptTopicList[0].pcTopicName);
                } else {
                    askViewHolder.gameNameView.setText(R.string.faqcommunity_txt_general);
                }
            } else {
                askViewHolder.gameNameView.setText(R.string.faqcommunity_txt_general);
            }

            // A null or empty image array hides the strip. Otherwise the array is wrapped by
            // Arrays.asList, a fixed-size list backed by that array.
            if (askInfo.tContent.ptImgList != null && askInfo.tContent.ptImgList.length > 0) {
                askViewHolder.imageList.setVisibility(View.VISIBLE);
                askViewHolder.imageAdapter.setItems(Arrays.asList(askInfo.tContent.ptImgList));
            } else {
                askViewHolder.imageList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 问答Item ViewHolder
     */
    public final class AskViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView answerButton;
        RecyclerView imageList;
        TextView rewardView;
        View divider;
        TextView gameNameView;
        int position;
        AskImageAdapter imageAdapter;

        public AskViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_qa_title);
            answerButton = (TextView) itemView.findViewById(R.id.tv_answer_button);
            imageList = (RecyclerView) itemView.findViewById(R.id.lv_img_list);
            // Layout manager and nested adapter are set once per holder; binding only swaps the
            // nested adapter's items.
            imageList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            rewardView = (TextView) itemView.findViewById(R.id.tv_reward);
            divider = itemView.findViewById(R.id.v_line);
            gameNameView = (TextView) itemView.findViewById(R.id.tv_game_name);
            imageAdapter = new AskImageAdapter(mContext);
            imageList.setAdapter(imageAdapter);
            answerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    String username = CoreModuleHolder.getInstance().getAccountModule().getUserName();
                    // Looks up the item at click time by the stored position, so the current list
                    // is read.
                    AskInfo askInfo = getItems().get(position);
                    // Clicks on the user's own question are dropped, and so is every click when no
                    // listener is set. The listener can tell this case apart from a row click by
                    // the view passed in.
                    if (clickListener != null && !username.equals(askInfo.pcUserName)) {
                        clickListener.onClick(v, position);
                    }
                }
            });
            // Row clicks are forwarded regardless of who asked.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onClick(v, position);
                    }
                }
            });
        }
    }
}
