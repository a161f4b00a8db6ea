/*
 * Fills the list of the user's own questions and answers from MyAskEntity records, choosing one of
 * two layouts for each row. An entity with a non-null askCommentBean is drawn as one of the user's
 * answers, with a like count and a best-answer badge. Otherwise it is drawn as one of the user's
 * questions, with its answer count. Both forms end with a count icon and a topic label chosen from
 * the entity's first topic.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.igg.rtl.RtlHelper;
import com.syvitia.android.fenbevo.ui.widget.FaceTextView;
import com.syvitia.android.fenbevo.utils.TimeUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.im.core.dao.model.MyAskEntity;

/**
 * @Description 我的提问我的回答适配器
 */

public final class MyAskAdapter extends SimpleListAdapter<MyAskEntity> {

    public MyAskAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MyAskEntity myAskEntity = getItem(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ask, parent, false);
        }

        ImageView imgHead = (ImageView) ViewHolders.findView(convertView, R.id.img_head);
        TextView tvName = (TextView) ViewHolders.findView(convertView, R.id.txt_name);
        FaceTextView tvContent = (FaceTextView) ViewHolders.findView(convertView, R.id.txt_content);
        TextView tvtime = (TextView) ViewHolders.findView(convertView, R.id.txt_time);
        TextView txt_best_answer = (TextView) ViewHolders.findView(convertView, R.id.txt_best_answer);
        FaceTextView tvQuestion = (FaceTextView) ViewHolders.findView(convertView, R.id.tv_question);
        TextView tvGameName = (TextView) ViewHolders.findView(convertView, R.id.tv_game_name);
        TextView tvLikeAnswer = (TextView) ViewHolders.findView(convertView, R.id.tv_answer_or_like);

        // The badge is hidden first because only the answer branch can show it; otherwise a
        // recycled row would keep the badge.
        txt_best_answer.setVisibility(View.GONE);
        int drawableId;
        // For answers, the content line is the comment text and the question title moves to
        // tvQuestion. For questions, the title is the content line and tvQuestion is hidden.
        if (myAskEntity.askCommentBean != null) {
            imgHead.setImageResource(R.drawable.ic_my_answer);
            tvName.setText(mContext.getString(R.string.faqcommunity_txt_answer2));
            // The 1000L makes the multiplication long, so a value such as 1,600,000,000 becomes
            // 1,600,000,000,000 without int overflow.
            tvtime.setText(TimeUtils.formatRelativeTime(myAskEntity.askCommentBean.iCreateTime * 1000L, mContext));
            if (myAskEntity.askCommentBean.cIsBestComment == 1) {
                txt_best_answer.setVisibility(View.VISIBLE);
            }
            tvQuestion.setVisibility(View.VISIBLE);
            tvContent.setEmojiText(myAskEntity.askCommentBean.tContent.pcContent);
            tvQuestion.setEmojiText(myAskEntity.askContentBean.pcTitle);
            tvLikeAnswer.setText(String.valueOf(myAskEntity.askCommentBean.iTotalLikeCount));
            // A like flag of 0 picks the unliked icon, and any other value picks the liked one.
            if (myAskEntity.askCommentBean.iUserLikeFlag == 0) {
                drawableId = R.drawable.ic_ask_un_like;
            } else {
                drawableId = R.drawable.ic_ask_like;
            }
            tvLikeAnswer.setGravity(Gravity.BOTTOM);
        } else {
            imgHead.setImageResource(R.drawable.ic_my_question);
            tvQuestion.setVisibility(View.GONE);
            tvName.setText(mContext.getString(R.string.faqcommunity_txt_ask2));
            String strAnser = String.valueOf(myAskEntity.getITotalCommentCount());
            tvtime.setText(TimeUtils.formatRelativeTime(myAskEntity.getICreateTime() * 1000L, mContext));
            tvContent.setEmojiText(myAskEntity.askContentBean.pcTitle);
            tvLikeAnswer.setText(strAnser);
            tvLikeAnswer.setGravity(Gravity.CENTER);
            drawableId = R.drawable.ic_answer;
        }
        // The chosen icon goes in the third drawable slot. drawableId is set on both branches, so
        // it is always assigned here.
        RtlHelper.setCompoundDrawableResources(tvLikeAnswer, 0, 0, drawableId, 0);
        // The topic name shows only when the first topic's id is not 1000000000L and its small
        // head image is non-null. An empty array, or any other case, gives the general label.
        if (myAskEntity.topicArray.length > 0) {
            if (myAskEntity.topicArray[0].iTopicId != 1000000000L) {
                if (myAskEntity.topicArray[0].pcSmallGameHeadImg != null) {
                    tvGameName.setText(myAskEntity.topicArray[0].pcTopicName);
                } else {
                    tvGameName.setText(R.string.faqcommunity_txt_general);
                }
            } else {
                tvGameName.setText(R.string.faqcommunity_txt_general);
            }
        } else {
            tvGameName.setText(R.string.faqcommunity_txt_general);
        }
        return convertView;
    }
}
