/*
 * Renders replies under a comment with relative time, nickname, emoji-sized text and an author
 * label, and forwards long presses to the base adapter's item click listener. A reply addressed to
 * a third user gets an "@nickname:" prefix in a highlight colour. The current user's name, given
 * at construction, decides both that prefix and whether the author label shows.
 */
package app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitia.android.im.core.model.AskReplyCommentInfo;
import com.syvitia.android.pelvobex.R;

import album.media.ChatTextHelper;
import app.skin.core.SkinManager;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.ui.util.EmojiUtils;
import app.util.DisplayUtils;

import java.util.Locale;

public class NewsCommentReplyAdapter extends BaseListAdapter<AskReplyCommentInfo, NewsCommentReplyAdapter.CommentReplyViewHolder> {

    public ForegroundColorSpan highlightSpan;
    public String currentUserName;

    public NewsCommentReplyAdapter(Context context, String currentUserName) {
        super(context);
        this.currentUserName = currentUserName;
        // One span object is built from skin colour t3 at construction and reused for every bound
        // row.
        highlightSpan = new ForegroundColorSpan(SkinManager.getInstance().getColor(R.color.t3));
    }

    @Override
    public CommentReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_news_comment_reply, parent, false);
        return new CommentReplyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CommentReplyViewHolder holder, int position) {
        AskReplyCommentInfo askComment = items.get(position);
        if (askComment == null) {
            return;
        }
        // Emoji images are sized to 20dp, converted to pixels for this display.
        int emojiSize = DisplayUtils.dpToPx(20.0F);
        holder.tv_time.setText(ChatTextHelper.formatTimeAgo(askComment.iCreateTime, mContext, R.string.date_yesterday));
        holder.tv_name.setText(askComment.pcNickName);
        // The prefix is added only when the reply names a target user who is neither the reply's
        // own author nor the current user.
        if (!TextUtils.isEmpty(askComment.pcWithUserName) && !askComment.pcWithUserName.equals(askComment.pcUserName)
                && !askComment.pcWithUserName.equals(currentUserName)) {
            String content = askComment.tContent.pcContent;
            String message = String.format(Locale.ENGLISH, "@%s: %s", askComment.pcWithNickName, content);
            SpannableStringBuilder builder = new SpannableStringBuilder(message);
            // The span covers "@", the nickname and the colon: for nickname "Ann" the message
            // "@Ann: hi" is coloured over indexes 0 to 4, since the end is the length 3 plus 2.
            builder.setSpan(highlightSpan, 0, askComment.pcWithNickName.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            EmojiUtils.applyEmojiWithSize(mContext, builder, emojiSize);
            holder.commentText.setText(builder);
        } else {
            holder.commentText.setText(EmojiUtils.applyEmojiToText(mContext, askComment.tContent.pcContent, emojiSize));
        }
        // The label shows only when the current user wrote this reply, and an empty current name
        // hides it.
        if (TextUtils.isEmpty(currentUserName) || !currentUserName.equals(askComment.pcUserName)) {
            holder.authorText.setVisibility(View.GONE);
        } else {
            holder.authorText.setVisibility(View.VISIBLE);
        }
        // Read back by the holder's click handlers to report which row was pressed.
        holder.position = position;
    }

    protected class CommentReplyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView commentText;
        public LinearLayout rootLayout;
        public int position;
        public TextView tv_name;
        public TextView tv_time;
        public TextView authorText;


        public CommentReplyViewHolder(View itemView) {
            super(itemView);
            commentText = (TextView) itemView.findViewById(R.id.tv_comment);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_root);
            // Only the root layout gets a listener, and only for long presses.
            rootLayout.setOnLongClickListener(this);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            authorText = (TextView) itemView.findViewById(R.id.tv_author);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, position);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onItemLongClick(position);
            }
            // Returning false leaves the long press unconsumed, so Android's other long-click
            // handling for the view can still run.
            return false;
        }
    }
}
