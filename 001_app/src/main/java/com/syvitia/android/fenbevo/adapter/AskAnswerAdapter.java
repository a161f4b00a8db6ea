/*
 * Renders each answer of a question thread as a list row, fills it from an AskCommentInfo and
 * forwards taps back through one OnAnswerActionListener. Per-comment UI state lives in two
 * caller-owned collections keyed by comment id. expandedReplies decides whether a row lists every
 * loaded reply or only the first three, and translatedComments decides which label the translate
 * button shows. Clickable child views carry their row position as an Integer tag, which the shared
 * onClick and onLongClick read before calling the listener. Each getView builds fresh reply and
 * image adapters, so nested lists from a recycled row's previous item are not reused.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.widget.FaceTextView;
import com.syvitia.android.fenbevo.ui.widget.RotateLayout;
import com.syvitia.android.fenbevo.utils.TimeUtils;
import com.syvitia.android.im.core.model.AskCommentInfo;
import com.syvitia.android.im.core.model.AskReplyCommentInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.adpater.SimpleListAdapter;
import com.syvitia.app.framework.lm.adpater.ViewHolders;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.WrapRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class AskAnswerAdapter extends SimpleListAdapter<AskCommentInfo> implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Receives every row action; each call site checks it for null, so rows still render when no
     * listener is set.
     */
    protected OnAnswerActionListener itemClickListener;
    //是否可以选择最佳
    public boolean canSelectBest;
    //最佳是否选择
    public boolean bestSelected;

    /**
     * Maps comment id to expanded flag; an id with no entry renders collapsed, the same as false.
     */
    public Map<Long, Boolean> expandedReplies = new ArrayMap<>();
    /**
     * Ids of comments currently showing translated text; membership switches the translate
     * button's label.
     */
    public Set<Long> translatedComments = new HashSet<>();

    public AskAnswerAdapter(Context context) {
        super(context);
    }

    /**
     * Only records the state; the caller must trigger a redraw for the row to change.
     */
    public void setReplyExpanded(long commentId, boolean isExpanded) {
        expandedReplies.put(commentId, isExpanded);
    }

    /**
     * Removing an absent id is a no-op, so calling this twice is harmless.
     */
    public void removeTranslation(long commentId){
        if (translatedComments.contains(commentId)) translatedComments.remove(commentId);
    }

    public void setOnItemClickListener(OnAnswerActionListener listener) {
        itemClickListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so the code below sets each view's visibility, colors and listeners
        // explicitly rather than relying on layout defaults.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ask_detail_answer, parent, false);
        }

        final AskCommentInfo itemData = getItem(position);
        if (itemData != null) {
            final AvatarImageView avatarView = (AvatarImageView) ViewHolders.findView(convertView, R.id.iv_avatar);
            final OfficeTextView userNameView = (OfficeTextView) ViewHolders.findView(convertView, R.id.tv_user_name);
            TextView bestAnswerView = (TextView) ViewHolders.findView(convertView, R.id.tv_best_answer);
            TextView likeView = (TextView) ViewHolders.findView(convertView, R.id.tv_like);
            FaceTextView commentView = (FaceTextView) ViewHolders.findView(convertView, R.id.tv_comment);
            TextView dateView = (TextView) ViewHolders.findView(convertView, R.id.tv_answer_time);
            TextView bestButton = (TextView) ViewHolders.findView(convertView, R.id.tv_to_best_button);
            LinearLayout likeButton = (LinearLayout) ViewHolders.findView(convertView, R.id.ll_answer_button);
            View replyLine = ViewHolders.findView(convertView, R.id.line_reply_content);
            View replyListLayout = ViewHolders.findView(convertView, R.id.ll_reply);
            WrapRecyclerView replyList = (WrapRecyclerView) ViewHolders.findView(convertView, R.id.lv_replylist);
            TextView moreView = (TextView) ViewHolders.findView(convertView, R.id.tv_load_more_reply);
            View commentLayoutView = ViewHolders.findView(convertView, R.id.ll_comment);
            ListView imgListView = (ListView) ViewHolders.findView(convertView, R.id.lv_img_list);
            RotateLayout rl_img_layout = (RotateLayout) ViewHolders.findView(convertView, R.id.rl_img_layout);
            View bestViewBottom = ViewHolders.findView(convertView, R.id.best_view_bottom);
            View marginLine = ViewHolders.findView(convertView, R.id.v_margin_line);
            final TextView translateText = (TextView) ViewHolders.findView(convertView, R.id.tv_translate);
            View topLine = ViewHolders.findView(convertView, R.id.v_top_line);
            // The label chosen here is read back from the button at click time and passed as the
            // type argument, so the label and translatedComments must stay in step.
            if (translatedComments.contains(itemData.iCommentId)) {
                translateText.setText(mContext.getResources().getString(R.string.message_chat_btn_txtoriginal));
            }else{
                translateText.setText(mContext.getResources().getString(R.string.message_chat_btn_translate));
            }
            translateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null)
                        itemClickListener.onTranslateClick(view, position, translateText.getText().toString());
                }
            });
            replyList.setLayoutManager(new LinearLayoutManager(mContext));
            // A privacy flag of 1 shows a fixed anonymous name and icon with identity 0 and
            // removes the click listeners, so a recycled row cannot still open a previous user's
            // profile.
            if (itemData.iPrivacyFlag == 1) {
                userNameView.setIdentity(0L);
                userNameView.setName(mContext.getString(R.string.faqcommunity_txt_anuser));
                userNameView.setTextColor(mContext.getResources().getColor(R.color.content_text_color));
                avatarView.setIdentity(0L);
                avatarView.loadAvatarWithType(null, R.drawable.ic_anonymous_comments);
                avatarView.setOnClickListener(null);
                userNameView.setOnClickListener(null);
            }else{
                avatarView.setIdentity(itemData.iIdentityFlag);
                avatarView.displayAvatar(itemData.pcUserName, 3, itemData.pcSmallHeadImg);
                userNameView.setIdentity(itemData.iIdentityFlag);
                userNameView.setTextWithIdentity(itemData.pcNickName, itemData.pcUserName);
                userNameView.setTextColor(mContext.getResources().getColor(R.color.general_color_3));
                // Avatar and name share this one listener, so both open the same profile.
                View.OnClickListener onNameClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProfileRouter.openProfile(mContext, itemData.pcUserName, 125, "");
                    }
                };
                avatarView.setOnClickListener(onNameClickListener);
                userNameView.setOnClickListener(onNameClickListener);
            }
            // Any nonzero value marks the best answer; one highlight color tints the comment,
            // reply block and margin line together, and the else branch restores default colors
            // for recycled rows.
            if (itemData.cIsBestComment != 0) {
                topLine.setVisibility(View.GONE);
                bestViewBottom.setVisibility(View.VISIBLE);
                bestAnswerView.setVisibility(View.VISIBLE);
                int color = mContext.getResources().getColor(R.color.ask_best_answer_bg);
                commentLayoutView.setBackgroundColor(color);
                replyListLayout.setBackgroundColor(color);
                marginLine.setBackgroundColor(color);
                replyLine.setBackgroundColor(mContext.getResources().getColor(R.color.ask_best_answer_line_bg));
            } else {
                topLine.setVisibility(View.VISIBLE);
                bestViewBottom.setVisibility(View.GONE);
                bestAnswerView.setVisibility(View.GONE);
                int color = mContext.getResources().getColor(R.color.default_item_normal);
                commentLayoutView.setBackgroundColor(color);
                replyListLayout.setBackgroundColor(color);
                marginLine.setBackgroundColor(color);
                replyLine.setBackgroundColor(mContext.getResources().getColor(R.color.list_divider));
            }

            likeView.setOnClickListener(this);
            likeView.setTag(position);
            // A count of 0 or less shows an empty label instead of a number.
            if (itemData.iTotalLikeCount > 0) {
                likeView.setText(String.valueOf(itemData.iTotalLikeCount));
            } else likeView.setText("");
            // tContent is dereferenced without a check here and again for images below, so each
            // item must carry it.
            commentView.setEmojiText(itemData.tContent.pcContent);
            if (itemData.iUserLikeFlag != 0) {
                app.compat.RtlCompat.setDrawableResourcesWithIntrinsicBounds(likeView, 0, 0, R.drawable.ic_ask_like, 0);
                likeView.setTextColor(mContext.getResources().getColor(R.color.ask_comment_like));
            } else {
                app.compat.RtlCompat.setDrawableResourcesWithIntrinsicBounds(likeView, 0, 0, R.drawable.ic_ask_un_like, 0);
                likeView.setTextColor(mContext.getResources().getColor(R.color.ask_comment_un_like));
            }
            // iCreateTime is multiplied by 1000L to pass milliseconds, and the long literal keeps
            // the product in long arithmetic.
            dateView.setText(TimeUtils.formatRelativeTime(itemData.iCreateTime * 1000L, mContext));
            // Long presses on the comment body reach onLongClick, which reads this position tag.
            commentLayoutView.setOnLongClickListener(this);
            commentLayoutView.setTag(position);

            // The pick-best button appears only while picking is allowed and no answer has been
            // chosen yet.
            if (canSelectBest && !bestSelected) {
                bestButton.setVisibility(View.VISIBLE);
                bestButton.setOnClickListener(this);
                bestButton.setTag(position);
            } else bestButton.setVisibility(View.GONE);
            likeButton.setOnClickListener(this);
            likeButton.setTag(position);
            // A new reply adapter per bind keeps replies from this view's previous item out of the
            // new row.
            final AskReplyAdapter replyAdapter = new AskReplyAdapter(mContext);
            replyList.setAdapter(replyAdapter);

            AskImageAdapter imgAdapter = new AskImageAdapter(mContext);
            imgListView.setAdapter(imgAdapter);
            // A long press on a reply reports this answer's position and the reply's index inside
            // the nested list; returning false leaves the event unconsumed.
            replyAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                }

                @Override
                public boolean onItemLongClick(int pos) {
                    if (itemClickListener != null) {
                        itemClickListener.onReplyLongClick(position, pos);
                    }
                    return false;
                }
            });
            // Reset to visible because the branches below may have hidden them for the item this
            // view showed before.
            replyListLayout.setVisibility(View.VISIBLE);
            moreView.setVisibility(View.VISIBLE);
            moreView.setOnClickListener(this);
            moreView.setTag(position);
            // 展开、折叠功能,默认是显示3条
            if (expandedReplies.containsKey(itemData.iCommentId) && expandedReplies.get(itemData.iCommentId)) {
                if (itemData.ptReplyList != null && itemData.ptReplyList.length > 0) {
                    replyLine.setVisibility(View.VISIBLE);
                    replyAdapter.setItems(Arrays.asList(itemData.ptReplyList));
                } else {
                    replyLine.setVisibility(View.GONE);
                    replyAdapter.clear();
                }
                if (itemData.iTotalReplyCount > (itemData.ptReplyList != null ? itemData.ptReplyList.length : 0)) {
                    moreView.setText(mContext.getString(R.string.web_group_txt_more));
                } else if (itemData.iTotalReplyCount != 3) {
                    moreView.setText(mContext.getString(R.string.common_collapsing));
                } else moreView.setVisibility(View.GONE);
            } else {
                // Collapsed shows at most the first three loaded replies. Example: total 5 shows
                // the more link, total 2 hides only the link, and total 0 hides the whole reply
                // block.
                if (itemData.ptReplyList != null && itemData.ptReplyList.length > 0) {
                    replyLine.setVisibility(View.VISIBLE);
                    ArrayList<AskReplyCommentInfo> replyInfos = new ArrayList<>();
                    for (int i = 0; i < itemData.ptReplyList.length; i++) {
                        if (i >= 3) break;
                        replyInfos.add(itemData.ptReplyList[i]);
                    }
                    replyAdapter.setItems(replyInfos);
                } else {
                    replyLine.setVisibility(View.GONE);
                    replyAdapter.clear();
                }
                if (itemData.iTotalReplyCount > 3) {
                    moreView.setText(mContext.getString(R.string.web_group_txt_more));
                } else if (itemData.iTotalReplyCount == 0) {
                    replyListLayout.setVisibility(View.GONE);
                } else {
                    moreView.setVisibility(View.GONE);

                }
            }
            // Images go to their own list, whose container is hidden when the array is empty.
            if (itemData.tContent.ptImgList.length > 0) {
                rl_img_layout.setVisibility(View.VISIBLE);
                imgAdapter.replaceData(Arrays.asList(itemData.tContent.ptImgList));
            } else rl_img_layout.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with an Integer position are dispatched. The listener gets the view
        // itself, so it can tell like, best, more and like-button taps apart.
        if (v.getTag() instanceof Integer) {
            int position = (int) v.getTag();
            if (itemClickListener != null) {
                itemClickListener.onClick(v, position);
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getTag() instanceof Integer) {
            int position = (int) v.getTag();
            if (itemClickListener != null) {
                itemClickListener.onItemLongClick(v, position);
            }
        }
        // Always consumes the long press, even when no listener is set.
        return true;
    }

    /**
     * Callback contract for row actions; positions are adapter positions captured when the row was
     * bound.
     */
    public interface OnAnswerActionListener {
        void onClick(View v, int position);

        boolean onItemLongClick(View v, int position);

        /**
         * replyPosition indexes the nested reply list as displayed, which when collapsed holds
         * only the first three loaded replies.
         */
        boolean onReplyLongClick(int position, int replyPosition);

        /**
         * type is the translate button's label text at the moment of the tap.
         */
        void onTranslateClick(View v, int position, String type);
    }
}
