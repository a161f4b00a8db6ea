/*
 * Binds a list of game evaluations (user reviews) to rows showing the avatar, name, emoji-rendered
 * content and like count, plus a points reward when one was granted. A row is inflated once and
 * its views are cached in an EvaluationViewHolder stored as the row's tag. Tapping the like icon
 * flips the evaluation's like flag and count in place and tells likeListener first. On liking it
 * also plays a short frame animation. Every tap ends in notifyDataSetChanged, so rows redraw from
 * the changed model. A delayed Runnable on mHandler restores the static icon after the animation.
 */
package com.syvitia.android.fenbevo.gamedetail;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.im.core.model.GameEvaluation;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.util.EmojiParser;

public final class GameEvaluationAdapter extends SimpleListAdapter<GameEvaluation> {
    /**
     * Told of each like toggle before the local model changes; it may stay null, and it is checked
     * before every call.
     */
    public OnEvaluationActionListener likeListener;
    /**
     * A Handler created with no arguments binds to the looper of the thread that constructs the
     * adapter, so the delayed icon restore runs on that thread.
     */
    Handler     mHandler  = new Handler();

    public GameEvaluationAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final EvaluationViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new EvaluationViewHolder();
            convertView = inflater.inflate(R.layout.item_game_evaluation, null);
            viewHolder.avatar = (AvatarImageView) convertView.findViewById(R.id.avatar_img);
            viewHolder.nameTxt = (TextView) convertView.findViewById(R.id.name_txt);
            viewHolder.likeAnimImg = (ImageView) convertView.findViewById(R.id.like_anim_img);
            viewHolder.likeImg = (ImageView) convertView.findViewById(R.id.like_img);
            viewHolder.likeCountTxt = (TextView) convertView.findViewById(R.id.like_count_txt);
            viewHolder.contentTxt = (TextView) convertView.findViewById(R.id.content_txt);
            viewHolder.integralTxt = (TextView) convertView.findViewById(R.id.integral_txt);
            viewHolder.rewardTitleTxt= (TextView) convertView.findViewById(R.id.txt_raward_title);
            viewHolder.integralIcon = (ImageView) convertView.findViewById(R.id.integral_icon);
            viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.layout_evaluation_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (EvaluationViewHolder) convertView.getTag();
        }
        // All row content comes from this item, so every field set below must be set on each bind,
        // or a recycled row keeps values from another evaluation.
        final GameEvaluation evaluation = getItem(position);
        viewHolder.nameTxt.setText(evaluation.pcNickName);
        viewHolder.contentTxt.setText(EmojiParser.toEmojiSpannable(mContext, evaluation.pcContent, (int) viewHolder.contentTxt.getTextSize()));
        viewHolder.likeCountTxt.setText(String.valueOf(evaluation.iLinkCount));

        // A positive iAddPoints shows the reward block, for example 20 gives "+20", and tints the
        // row. Zero or less hides it. Both branches set the background because recycled rows carry
        // the previous colour.
        if (evaluation.iAddPoints > 0) {
            viewHolder.integralTxt.setText("+" + String.valueOf(evaluation.iAddPoints));
            viewHolder.integralTxt.setVisibility(View.VISIBLE);
            viewHolder.rewardTitleTxt.setVisibility(View.VISIBLE);
            viewHolder.integralIcon.setVisibility(View.VISIBLE);
            viewHolder.itemLayout.setBackgroundResource(R.color.evaluate_item_bg);
        } else {
            viewHolder.integralIcon.setVisibility(View.GONE);
            viewHolder.integralTxt.setVisibility(View.GONE);
            viewHolder.rewardTitleTxt.setVisibility(View.GONE);
            viewHolder.itemLayout.setBackgroundResource(R.color.skin_color_c4);
        }

        viewHolder.avatar.setAvatar(evaluation.pcHeadImg);
        // Only a flag of exactly 1 counts as liked; any other value draws the unliked icon and
        // grey count.
        if (evaluation.iLikeFlag == 1) {
            int color = ContextCompat.getColor(mContext, R.color.ask_comment_like);
            viewHolder.likeCountTxt.setTextColor(color);
            viewHolder.likeImg.setImageResource(R.drawable.ic_comment_like_l);
        } else {
            int color = ContextCompat.getColor(mContext, R.color.tip_text_B_color);
            viewHolder.likeCountTxt.setTextColor(color);
            viewHolder.likeImg.setImageResource(R.drawable.ic_comment_unlike_l);
        }
        final ImageView likeAnimImg = viewHolder.likeAnimImg;
        final ImageView likeImg = viewHolder.likeImg;
        likeImg.setVisibility(View.VISIBLE);
        // The evaluation is stored on the icon so the click handler acts on the item currently
        // bound to this recycled view, and the delayed Runnable can detect a rebind.
        likeImg.setTag(evaluation);
        likeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final GameEvaluation tag = (GameEvaluation) v.getTag();
                if (tag != null) {
                    // The context must be a BaseActivity or this cast throws; when
                    // checkLogin(true) returns false the tap is ignored and nothing changes.
                    if (!((BaseActivity) mContext).
                        checkLogin(true))
                        return;

                    final boolean bool;
                    // The new state is the opposite of the current one: liked (1) becomes false,
                    // anything else becomes true.
                    if (tag.iLikeFlag != 1)
                        bool = true;
                    else
                        bool = false;

                    if (likeListener != null) {
                        likeListener.onLikeChanged(tag.llEvalutionId, bool);
                    }

                    if (bool) {
                        // Example: count 5 and flag 0 become count 6 and flag 1, and the listener
                        // has already received (llEvalutionId, true).
                        tag.iLinkCount++;
                        tag.iLikeFlag = 1;
                        likeAnimImg.setVisibility(View.VISIBLE);
                        likeAnimImg.setImageResource(R.drawable.comment_like_anim);
                        final AnimationDrawable drawable = (AnimationDrawable) likeAnimImg.getDrawable();
                        drawable.setVisible(true, true);
                        drawable.start();
                        // Swap back to the static like icon once the animation has played
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                likeAnimImg.setVisibility(View.GONE);
                                // After 500 ms the view may have been rebound to another
                                // evaluation, or the like undone; the liked icon is set only if
                                // the same evaluation is still bound and still liked.
                                if (likeImg.getTag() == tag && tag.iLikeFlag == 1) {
                                    likeImg.setImageResource(R.drawable.ic_comment_like_l);
                                }
                                likeImg.setVisibility(View.VISIBLE);
                                if (drawable != null) {
                                    drawable.stop();
                                }
                                likeImg.setEnabled(true);
                            }
                        }, 500);
                    } else {
                        likeImg.setVisibility(View.VISIBLE);
                        likeImg.setImageResource(R.drawable.ic_comment_unlike_l);
                        // Example: count 6 and flag 1 become count 5 and flag 0, with no
                        // animation.
                        tag.iLinkCount--;
                        tag.iLikeFlag = 0;
                    }
                    // Rebinding refreshes the count text and its colour, which the click handler
                    // itself does not set.
                    notifyDataSetChanged();
                }
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    private static final class EvaluationViewHolder {
        AvatarImageView avatar;
        TextView nameTxt;
        ImageView likeAnimImg;
        ImageView likeImg;
        TextView likeCountTxt;
        TextView contentTxt;
        TextView integralTxt;
        TextView rewardTitleTxt;
        ImageView integralIcon;
        LinearLayout itemLayout;
    }

    public interface OnEvaluationActionListener {
        /**
         * Receives the evaluation id and true when the user is liking it, false when unliking it.
         */
        void onLikeChanged(String evaluationId, boolean like);
    }
}
