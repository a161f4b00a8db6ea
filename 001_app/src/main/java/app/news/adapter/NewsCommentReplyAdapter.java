/*
 * Lists replies under a news comment, all with one row layout. Each bound row shows a relative
 * time, the nickname, the reply text with emoji sized by textSize, and an author badge when the
 * reply's user name matches the username given to the adapter. Replies addressed to someone other
 * than their own writer get a highlighted "@nickname: " prefix. Row taps, long presses and
 * nickname taps go to listener objects built with the holder and this adapter, which can read the
 * holder's stored position.
 */
package app.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvitia.android.im.core.model.InformationReplyCommentInfo;
import com.syvitia.android.pelvobex.R;

import java.util.Locale;

import album.media.ChatTextHelper;
import app.skin.core.SkinManager;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.ui.util.EmojiUtils;
import app.util.DisplayUtils;

public class NewsCommentReplyAdapter extends BaseListAdapter<InformationReplyCommentInfo, RecyclerView.ViewHolder> {
    private String username;
    /**
     * Size passed to the emoji helpers, 20 dp in pixels.
     */
    private int textSize = DisplayUtils.dpToPx(20.0F);
    public int selectedPosition = -1;
    private LayoutInflater inflater;
    public long lastReplyId;
    /**
     * Built once in the constructor, so the color is read from the skin manager at that moment and
     * not again on later binds.
     */
    private ForegroundColorSpan highlightSpan;
    public NewsCommentReplyAdapter(Context context, String username) {
        super(context);
        inflater = LayoutInflater.from(mContext);
        highlightSpan = new ForegroundColorSpan(SkinManager.getInstance().getColor(R.color.t3));
        this.username = username;
    }

    /**
     * Only rows bound afterwards see the new name; visible rows keep their badge state until the
     * list is refreshed.
     */
    public void setUsername(String username) {
        this.username = username;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View convertView = inflater.inflate(R.layout.item_news_comment_reply, viewGroup, false);
        return new ReplyViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ReplyViewHolder) {
            InformationReplyCommentInfo item = items.get(position);
            ((ReplyViewHolder) viewHolder).bindData(position, item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    class ReplyViewHolder extends RecyclerView.ViewHolder {
        private TextView contentView, tv_time, tv_name, authorView;// 评论，评论的回复
        public int position;
        public ReplyViewHolder(View view) {
            super(view);
            contentView = (TextView) view.findViewById(R.id.tv_comment);
            tv_time = view.findViewById(R.id.tv_time);
            tv_name = view.findViewById(R.id.tv_name);
            authorView = view.findViewById(R.id.tv_author);

            view.setOnClickListener(new ReplyItemClickListener2(this, NewsCommentReplyAdapter.this));
            view.setOnLongClickListener(new ReplyItemLongClickListener2(this, NewsCommentReplyAdapter.this));
            tv_name.setOnClickListener(new ReplyUserClickListener(this, NewsCommentReplyAdapter.this));
        }
        public void bindData(int position, InformationReplyCommentInfo item) {
            // Stored for the click listeners, which only have the holder to tell which row was
            // hit.
            this.position = position;
            tv_time.setText(ChatTextHelper.formatTimeAgo(item.iCreateTime, mContext, R.string.date_yesterday));
            tv_name.setText(item.pcNickName);
            // A reply to nobody, or to its own writer, is shown as plain text with no prefix.
            if (TextUtils.isEmpty(item.pcWithUsername)
                    || item.pcWithUsername.equals(item.pcUserName)) {
                contentView.setText(EmojiUtils.applyEmojiToText(mContext, item.pcContent, textSize));
            } else {
                if (!TextUtils.isEmpty(item.pcWithNickname)) {
                    String info = String.format(Locale.ENGLISH, "@%s: %s", item.pcWithNickname ,item.pcContent);
                    SpannableStringBuilder builder = new SpannableStringBuilder(info);
                    // The span covers the "@", the nickname and the colon: for nickname "Ann" the
                    // text is "@Ann: hi" and indexes 0 to 5 are colored, leaving the space and the
                    // content plain.
                    builder.setSpan(highlightSpan, 0, item.pcWithNickname.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    EmojiUtils.applyEmojiWithSize(mContext, builder, textSize);
                    contentView.setText(builder);
                } else {
                    // Without a nickname there is nothing to prefix, so the text is shown plain
                    // even though it targets another user.
                    contentView.setText(EmojiUtils.applyEmojiToText(mContext, item.pcContent, textSize));
                }
            }
            // The badge is hidden in every other case, including an empty username, so a row bound
            // again never keeps it from an earlier item.
            if (!TextUtils.isEmpty(username) && username.equals(item.pcUserName)) {
                authorView.setVisibility(View.VISIBLE);
            } else {
                authorView.setVisibility(View.GONE);
            }

        }
    }
}
