/*
 * Lists the user's own asks and answers in one adapter. An entity with a comment bean is drawn as
 * the user's answer, with the question title, like count and best-answer badge. An entity without
 * one is drawn as the user's question, with its comment count. Both paths then set the trailing
 * icon of the count view and choose the game label from the first topic.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.widget.FaceTextView;
import com.syvitia.android.im.core.model.AskTopicInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.MyAskEntity;
import com.syvitia.imageshow.GlideImageView;

import app.compat.RtlCompat;
import album.media.TimeFormatUtil;
import app.view.adapter.BaseListAdapter;
import app.view.adapter.ViewFinder;

public class MyAskAdapter extends BaseListAdapter<MyAskEntity> {

    public MyAskAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyAskEntity entity = getItem(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ask, parent, false);
        }

        GlideImageView img_head = ViewFinder.findView(convertView, R.id.img_head);
        TextView txt_name = ViewFinder.findView(convertView, R.id.txt_name);
        FaceTextView txt_content = ViewFinder.findView(convertView, R.id.txt_content);
        TextView txt_time = ViewFinder.findView(convertView, R.id.txt_time);
        TextView txt_best_answer = ViewFinder.findView(convertView, R.id.txt_best_answer);
        FaceTextView tv_question = ViewFinder.findView(convertView, R.id.tv_question);
        TextView tv_game_name = ViewFinder.findView(convertView, R.id.tv_game_name);

        TextView tv_answer_or_like = ViewFinder.findView(convertView, R.id.tv_answer_or_like);

        // Reset first so that a recycled row which showed the badge hides it unless this answer is
        // marked best.
        txt_best_answer.setVisibility(View.GONE);
        String number;
        int drawable;
        if (entity.askCommentBean != null) {
            img_head.setImageResource(R.drawable.ic_my_answer);
            txt_name.setText(mContext.getString(R.string.faqcommunity_txt_answer2));
            // Multiplying by 1000L turns the stored time into milliseconds in long arithmetic, so
            // large values do not overflow int.
            txt_time.setText(TimeFormatUtil.formatRelativeDate(entity.askCommentBean.iCreateTime * 1000L, mContext));
            if (entity.askCommentBean.cIsBestComment == 1) {
                txt_best_answer.setVisibility(View.VISIBLE);
            }
            tv_question.setVisibility(View.VISIBLE);
            txt_content.setEmojiText(entity.askCommentBean.tContent.pcContent);
            // The answer branch also reads askContentBean, for the question title, so such
            // entities need both beans present.
            tv_question.setEmojiText(entity.askContentBean.pcTitle);

            tv_answer_or_like.setText(String.valueOf(entity.askCommentBean.iTotalLikeCount));
            drawable = R.drawable.skin_ic_home_praise;
            // Any non-zero like flag switches to the filled praise icon.
            if (entity.askCommentBean.iUserLikeFlag != 0) {
                drawable = R.drawable.skin_ic_home_praise2;
            }

            tv_answer_or_like.setGravity(Gravity.BOTTOM);

        } else {
            img_head.setImageResource(R.drawable.ic_my_question);
            drawable = R.drawable.ic_answer;
            tv_question.setVisibility(View.GONE);
            txt_name.setText(mContext.getString(R.string.faqcommunity_txt_ask2));
            number = String.valueOf(entity.getITotalCommentCount());
            txt_time.setText(TimeFormatUtil.formatRelativeDate(entity.getICreateTime() * 1000L, mContext));
            txt_content.setEmojiText(entity.askContentBean.pcTitle);
            tv_answer_or_like.setText(number);

            tv_answer_or_like.setGravity(Gravity.CENTER);
        }

        RtlCompat.setDrawableResourcesWithIntrinsicBounds(tv_answer_or_like, 0, 0, drawable, 0);

        // topicArray must not be null. An empty array, a first topic whose id equals that
        // constant, or a first topic without a small game image all fall back to the general
        // label, so only the first topic's name is ever shown.
        AskTopicInfo[] array = entity.topicArray;
        if (array.length > 0) {
            AskTopicInfo firstTopic = array[0];
            if (firstTopic.iTopicId == 1000000000L) {
                tv_game_name.setText(R.string.faqcommunity_txt_general);
            } else if (firstTopic.pcSmallGameHeadImg != null) {
                tv_game_name.setText(firstTopic.pcTopicName);
            } else {
                tv_game_name.setText(R.string.faqcommunity_txt_general);
            }
        } else {
            tv_game_name.setText(R.string.faqcommunity_txt_general);
        }

        return convertView;
    }

}
