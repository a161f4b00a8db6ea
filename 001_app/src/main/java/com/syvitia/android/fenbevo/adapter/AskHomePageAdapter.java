/*
 * Binds the ask home page's question list from AskInfo records. Each row shows the emoji-parsed
 * title, an answer-count button, an optional reward value with its divider, a topic label, and an
 * image strip backed by a fresh AskImageAdapter. Clicks on the row and on the answer button go,
 * with the row's position, to one OnItemClickListener set through setItemClickListener.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.widget.RotateLayout;
import com.syvitia.android.im.core.model.AskInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.util.EmojiParser;
import com.syvitia.im.core.CoreModuleHolder;

import java.util.Arrays;

/**
 * @Description 问答首页问题列表适配器
 */

public final class AskHomePageAdapter extends SimpleListAdapter<AskInfo> {

    /**
     * This may stay null. Both click handlers check it before calling, so taps do nothing until a
     * listener is set.
     */
    protected OnItemClickListener itemClickListener;

    public final void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public AskHomePageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ask_home_page, parent, false);
        }
        AskInfo info = getItem(position);
        if (info != null) {
            TextView tvQaTitle = (TextView) ViewHolders.findView(convertView, R.id.tv_qa_title);
            TextView tvAnswerButton = (TextView) ViewHolders.findView(convertView, R.id.tv_answer_button);
            ListView lvListView = (ListView) ViewHolders.findView(convertView, R.id.lv_img_list);
            RotateLayout rlLayout = (RotateLayout) ViewHolders.findView(convertView, R.id.rl_img_layout);
            TextView tvGameName = (TextView) ViewHolders.findView(convertView, R.id.tv_game_name);
            TextView tv_Reward = (TextView) ViewHolders.findView(convertView, R.id.tv_reward);
            View v_line = ViewHolders.findView(convertView, R.id.v_line);
            AskImageAdapter askImageAdapter = new AskImageAdapter(mContext);
            lvListView.setAdapter(askImageAdapter);
            // The answer button is hidden when the current account's user name equals the
            // question's author, so authors get no answer button on their own questions.
            if (CoreModuleHolder.getInstance().getCurrentAccount().getUserName().equals(info.pcUserName)) {
                tvAnswerButton.setVisibility(View.GONE);
            } else {
                tvAnswerButton.setVisibility(View.VISIBLE);
                tvAnswerButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != itemClickListener) {
                            // The row and the button report the same position. The listener gets
                            // the clicked view and can tell the two apart by it.
                            itemClickListener.onClick(v, position);
                        }
                    }
                });
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != itemClickListener) {
                        itemClickListener.onClick(v, position);
                    }
                }
            });
            tvQaTitle.setText(EmojiParser.parseEmoji(mContext, info.tContent.pcTitle));
            // The reward text and divider show only for a positive point count. Zero or less hides
            // both with GONE.
            if (info.iRewardPoints > 0) {
                tv_Reward.setVisibility(View.VISIBLE);
                v_line.setVisibility(View.VISIBLE);
                tv_Reward.setText(String.valueOf(info.iRewardPoints));
            } else {
                tv_Reward.setVisibility(View.GONE);
                v_line.setVisibility(View.GONE);
            }
            tvAnswerButton.setText(mContext.getString(R.string.faqcommunity_txt_answernum, String.valueOf(info.iTotalCommentCount)));
            // The topic name appears only when the first topic's id is not 1000000000L and it has
            // a non-null small head image. An empty topic list, or any other case, falls back to
            // the general label.
            if (info.ptTopicList.length > 0) {
                if (info.ptTopicList[0].iTopicId != 1000000000L) {
                    if (info.ptTopicList[0].pcSmallGameHeadImg != null) {
                        tvGameName.setText(info.ptTopicList[0].pcTopicName);
                    } else {
                        tvGameName.setText(R.string.faqcommunity_txt_general);
                    }
                } else {
                    tvGameName.setText(R.string.faqcommunity_txt_general);
                }
            } else {
                tvGameName.setText(R.string.faqcommunity_txt_general);
            }

            // Images come from the question content, and a null or empty array hides the strip.
            if (info.tContent.ptImgList != null && info.tContent.ptImgList.length > 0) {
                rlLayout.setVisibility(View.VISIBLE);
                askImageAdapter.replaceData(Arrays.asList(info.tContent.ptImgList));
            } else {
                rlLayout.setVisibility(View.GONE);
            }

        }
        return convertView;
    }

    /**
     * One callback serves both the row and its answer button. The position is the adapter index
     * captured at bind time.
     */
    public interface OnItemClickListener {

        void onClick(View view, int position);
    }
}
