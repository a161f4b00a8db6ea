/*
 * Shows replies to a news comment, one row each with the author's nickname, a short timestamp, the
 * emoji-parsed text and an author label. A reply addressed to a different user gets a colored
 * "@nickname: " prefix. The author label is visible only when the reply's username equals the
 * currentUsername passed to the constructor. Each ReplyViewHolder stores its bound position. Its
 * row click and long click pass that position to itemClickListener, and a tap on the nickname
 * opens that reply's user profile through ProfileRouter.
 */
package com.syvitia.android.fenbevo.ui.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.utils.ChatTextUtils;
import com.syvitia.android.im.core.model.InformationReplyCommentInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.EmojiParser;
import com.syvitia.util2.ScreenUtil;

import java.util.Locale;

public final class ReplyCommentAdapter extends BaseListAdapter<InformationReplyCommentInfo, RecyclerView.ViewHolder> {
    public long newsId;
    String currentUsername;
    /**
     * 20 dp, converted once per adapter and passed to every EmojiParser.parseEmoji call in this
     * class.
     */
    int contentIndent = ScreenUtil.dpToPx(20.0F);
    public int selectedIndex = -1;
    private LayoutInflater inflater;
    /**
     * One span instance, made at construction, is applied to every reply that has a prefix.
     */
    ForegroundColorSpan nickColorSpan = new ForegroundColorSpan(this.mContext.getResources().getColor(R.color.news_reply_nick));

    public ReplyCommentAdapter(Context context, String currentUsername) {
        super(context);
        this.inflater = LayoutInflater.from(this.mContext);
        this.currentUsername = currentUsername;
    }

    @Override
    public final int getItemViewType(int position) {
        // Always 0, so every row uses the single reply layout.
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= this.inflater.inflate(R.layout.item_news_comment_reply, parent, false);
        return new ReplyViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder instanceof ReplyViewHolder) {
            InformationReplyCommentInfo item = this.items.get(position);
            ReplyViewHolder holder = (ReplyViewHolder) viewHolder;
            holder.position = position;
            // The timestamp goes to ChatTextUtils together with the R.string.date_yesterday
            // resource.
            holder.timeText.setText(ChatTextUtils.formatTimestampShort(item.iCreateTime, this.mContext, R.string.date_yesterday));
            holder.nameText.setText(item.pcNickName);
            // A prefix is added only when the target username is non-empty and is not the
            // replier's own username, so replies to oneself show plain content.
            if(!TextUtils.isEmpty(item.pcWithUsername) && !item.pcWithUsername.equals(item.pcUserName)) {
                // Reply to another user: prefix "@nick: " and color the prefix
                String commentStr = String.format(Locale.ENGLISH, "@%s: %s", item.pcWithNickname, item.pcContent);
                SpannableStringBuilder ssb = new SpannableStringBuilder(commentStr);
                // The span runs from 0 to the nickname length plus 2, which covers the "@", the
                // nickname and the ":". Example: nickname "Ann" gives "@Ann: hi" with span 0..5
                // over "@Ann:". The flag 33 equals Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                ssb.setSpan(this.nickColorSpan, 0, item.pcWithNickname.length() + 2, 33);
                holder.commentText.setText(EmojiParser.parseEmoji(mContext, ssb, this.contentIndent));
            } else {
                holder.commentText.setText(EmojiParser.parseEmoji(mContext, item.pcContent, this.contentIndent));
            }

            // An empty currentUsername hides the label on every row.
            if(!TextUtils.isEmpty(this.currentUsername) && this.currentUsername.equals(item.pcUserName)) {
                holder.authorText.setVisibility(View.VISIBLE);
            } else {
                holder.authorText.setVisibility(View.GONE);
            }
        }
    }

    private final class ReplyViewHolder extends RecyclerView.ViewHolder {
        TextView commentText;
        TextView timeText;
        TextView nameText;
        TextView authorText;
        /**
         * Set on each bind and read by all three click handlers in the constructor.
         */
        int position;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            this.commentText = (TextView) itemView.findViewById(R.id.tv_comment);
            this.timeText= (TextView) itemView.findViewById(R.id.tv_time);
            this.nameText = (TextView) itemView.findViewById(R.id.tv_name);
            this.authorText= (TextView) itemView.findViewById(R.id.tv_author);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (ReplyCommentAdapter.this.itemClickListener != null) {
                        ReplyCommentAdapter.this.itemClickListener.onItemClick(view, position);
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    if (ReplyCommentAdapter.this.itemClickListener != null) {
                        ReplyCommentAdapter.this.itemClickListener.onItemLongClick(position);
                    }

                    // Returns false even after notifying the listener, so the long press is always
                    // reported as not consumed.
                    return false;
                }
            });

            nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The reply is looked up in getItems() when the tap happens, using the last
                    // bound position, and its username is passed to ProfileRouter with the fixed
                    // arguments 125 and "".
                    ProfileRouter.openProfile(mContext, ReplyCommentAdapter.this.getItems().get(position).pcUserName, 125, "");
                }
            });
        }
    }
}
