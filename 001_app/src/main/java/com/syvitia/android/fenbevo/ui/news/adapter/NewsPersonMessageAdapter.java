/*
 * Lists mention messages in a RecyclerView with a single row layout, showing each one as either a
 * like or a comment. onBindViewHolder reads each MentionMsgBean's InfoMentionMsg: tMsg supplies
 * the sender, time and comment text, and tReferMsg supplies the referenced content. That content
 * is parsed as NewsReferContent when it carries the InformationSimpleDesc marker. The holder
 * stores its position so its click handlers can fetch the bean again. Clicks on the referenced
 * area either open the news item or report room and video ids, depending on mode; other row clicks
 * go to the ItemRangeListener.
 */
package com.syvitia.android.fenbevo.ui.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.news.NewsRouter;
import com.syvitia.android.fenbevo.ui.news.callback.ItemRangeListener;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.im.core.model.InfoMentionMsg;
import com.syvitia.android.im.core.model.MentionMsgDetailInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.AvatarImageView;
import com.syvitia.app.framework.lm.ui.widget.OfficeTextView;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.EmojiParser;
import com.syvitia.im.core.module.news.model.MentionMsgBean;
import com.syvitia.im.core.module.news.model.NewsReferContent;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class NewsPersonMessageAdapter extends BaseListAdapter<MentionMsgBean, RecyclerView.ViewHolder> {

    private LayoutInflater inflater;

    // 0: open the referenced news item, 1: pass room and video to the listener
    int mode;

    /**
     * mModeCode is stored as mode and is read only when the referenced area is clicked.
     */
    public NewsPersonMessageAdapter(Context context, int mModeCode) {
        super(context);

        inflater = LayoutInflater.from(context);
        mode = mModeCode;
    }


    /**
     * Optional; every use is null-checked, so leaving it unset makes row clicks and mode 1 clicks
     * do nothing, while mode 0 navigation and avatar clicks still work.
     */
    protected ItemRangeListener clickListener;
    public void setItemClickListener(ItemRangeListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so every row uses the same layout and holder.
        View view = inflater.inflate(R.layout.item_news_person_message, parent, false);
        return new PersonMessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PersonMessageViewHolder) {
            MentionMsgBean mentionMsg = items.get(position);
            PersonMessageViewHolder viewHolder = (PersonMessageViewHolder)holder;
            // Kept for the click handlers, which look the bean up again at click time.
            viewHolder.position = position;

            InfoMentionMsg infoMentionMsg = mentionMsg.infoMentionMsg;

            MentionMsgDetailInfo mCommentDetailInfo = infoMentionMsg.tMsg;
            MentionMsgDetailInfo mReferDetailInfo = infoMentionMsg.tReferMsg;

            // Without tMsg the time is cleared rather than left over from a recycled row.
            viewHolder.timeView.setText(mCommentDetailInfo == null ? "" : ChatTextUtils.formatTimestampShort(mCommentDetailInfo.iCreateTime,
                    mContext,R.string.date_yesterday));

            // iMentionType 2 shows a fixed like text with an empty type label. Every other type is
            // shown as a comment, using the tMsg content emoji-parsed at the view's current text
            // size, or an empty string when there is none.
            if (infoMentionMsg.iMentionType == 2) {
                viewHolder.typeView.setText("");
                viewHolder.commentView.setText(R.string.moments_txt_like_me);
            } else {
                viewHolder.typeView.setText(R.string.moments_txt_comment_me);
                if (mCommentDetailInfo != null && !TextUtils.isEmpty(mCommentDetailInfo.pcContent)) {
                    viewHolder.commentView.setText(EmojiParser.parse(mContext, mCommentDetailInfo.pcContent,
                            (int) viewHolder.commentView.getTextSize()));
                } else {
                    viewHolder.commentView.setText("");
                }
            }

            // Avatar and name are set only when tMsg is present.
            if (mCommentDetailInfo != null){
                viewHolder.avatarView.loadAvatarWithType(mCommentDetailInfo.pcFromHeadImg, R.drawable.ic_contact_default_male);
                viewHolder.nameView.setTextWithIdentity(mCommentDetailInfo.pcFromNickName, mCommentDetailInfo.pcFromUserName);
            }

            if (mReferDetailInfo != null) {
                // The marker string decides whether the referenced content is a structured news
                // reference, parsed for its thumbnail and title, or plain text shown as is.
                // pcContent must be non-null whenever tReferMsg is. The click handler repeats the
                // same test, so display and navigation agree.
                if (mReferDetailInfo.pcContent.contains("InformationSimpleDesc")) {
                    NewsReferContent mReferenceContent = new NewsReferContent(mReferDetailInfo.pcContent);
                    ImageLoader.getInstance().displayImage(mReferenceContent.thumb, viewHolder.iconView);
                    viewHolder.iconView.setVisibility(View.VISIBLE);

                    viewHolder.titleView.setText(EmojiParser.parse(mContext, mReferenceContent.title, (int) viewHolder.titleView.getTextSize()));
                } else {
                    viewHolder.iconView.setVisibility(View.GONE);
                    viewHolder.titleView.setText(EmojiParser.parse(mContext, mReferDetailInfo.pcContent, (int) viewHolder.titleView.getTextSize()));
                }
            } else {
                // With no referenced message, the icon is hidden and the title cleared.
                viewHolder.iconView.setVisibility(View.GONE);
                viewHolder.titleView.setText("");
            }
        }
    }


    /**
     * Row holder; its three click handlers are attached once here and use the stored position.
     */
    private final class PersonMessageViewHolder extends RecyclerView.ViewHolder {
        AvatarImageView avatarView;
        OfficeTextView nameView;
        TextView commentView;
        ImageView iconView;
        TextView titleView;
        TextView timeView;
        TextView typeView;
        private LinearLayout originalLayout;

        int position;

        public PersonMessageViewHolder(View itemView) {
            super(itemView);

            avatarView = (AvatarImageView) itemView.findViewById(R.id.iv_news_avatar);
            nameView = (OfficeTextView) itemView.findViewById(R.id.tv_username);

            commentView = (TextView) itemView.findViewById(R.id.tv_news_comment);
            iconView = (ImageView) itemView.findViewById(R.id.img_news_icon);
            titleView = (TextView) itemView.findViewById(R.id.tv_news_title);
            timeView = (TextView) itemView.findViewById(R.id.tv_news_time);
            typeView = (TextView) itemView.findViewById(R.id.tv_news_type_txt);

            originalLayout = (LinearLayout) itemView.findViewById(R.id.rl_original_news);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(v, position);
                    }
                }
            });

            // Uses the same marker check as binding. News references open the item in mode 0 or
            // report iRoomId and iVideoId to the listener in mode 1, and any other mode does
            // nothing. Plain references fall back to a normal item click.
            originalLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MentionMsgBean mentionMsg = getItems().get(position);
                    InfoMentionMsg infoMentionMsg = mentionMsg.infoMentionMsg;
                    if (infoMentionMsg.tReferMsg != null && infoMentionMsg.tReferMsg.pcContent.contains("InformationSimpleDesc")) {

                        if (mode == 0) {
                            NewsReferContent mReferenceContent = new NewsReferContent(infoMentionMsg.tReferMsg.pcContent);
                            // The cast requires the adapter's Context to be an Activity.
                            NewsRouter.open((Activity) mContext, mReferenceContent.mObjectType, mReferenceContent.newsId);
                        } else if (mode == 1) {
                            if (infoMentionMsg.tReferMsg != null) {
                                if (clickListener != null) {
                                    clickListener.onItemRangeChanged(mentionMsg.iRoomId, mentionMsg.iVideoId);
                                }
                            }
                        }

                    } else {
                        if (clickListener != null) {
                            clickListener.onItemClick(v, position);
                        }
                    }
                }
            });

            // Opens the profile of the tMsg sender, so tMsg must be non-null for any row whose
            // avatar can be clicked.
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MentionMsgBean mentionMsg = getItems().get(position);
                    ProfileRouter.openProfile(NewsPersonMessageAdapter.this.mContext, mentionMsg.infoMentionMsg.tMsg.pcFromUserName, 125, "");
                }
            });
        }
    }


}
