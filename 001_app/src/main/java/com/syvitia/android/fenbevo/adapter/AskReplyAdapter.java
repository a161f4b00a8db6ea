/*
 * A RecyclerView adapter for the replies under an answer, each an AskReplyCommentInfo. Each bind
 * builds one spannable line: the replier's nickname with ": " as a colored, non-underlined link
 * that opens that user's profile, followed by the emoji-parsed reply text. A long press on the
 * row's root layout reports the bound position to the base adapter's itemClickListener.
 */
package com.syvitia.android.fenbevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.widget.FaceTextView;
import com.syvitia.android.im.core.model.AskReplyCommentInfo;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import com.syvitia.app.framework.util.EmojiParser;

public final class AskReplyAdapter extends BaseListAdapter {

    public AskReplyAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vgLayout = LayoutInflater.from(mContext).inflate(R.layout.item_ask_reply, parent, false);
        return new ReplyViewHolder(vgLayout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ReplyViewHolder viewHolder = (ReplyViewHolder) holder;
        final AskReplyCommentInfo bean = (AskReplyCommentInfo) items.get(position);
        if (null != bean) {

            final SpannableStringBuilder sb = new SpannableStringBuilder(bean.pcNickName + ": ");
            // The span covers the whole nickname prefix, colon and space included.
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the reply text appended next outside the link.
            sb.setSpan(new ClickableSpan() {

                                     @Override
                                     public void onClick(View widget) {
                                         ProfileRouter.openProfile(AskReplyAdapter.this.mContext, bean.pcUserName, 125, "");
                                     }

                                     @Override
                                     public void updateDrawState(TextPaint ds) {
                                         super.updateDrawState(ds);
                                         // Replaces the default link color with
                                         // ask_comment_un_like and drops the underline that the
                                         // default drawing adds.
                                         ds.setColor(mContext.getResources().getColor(R.color.ask_comment_un_like));
                                         ds.setUnderlineText(false);
                                     }
                                 },
                    0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The reply text is appended after the span is set, so only the prefix opens the
            // profile.
            sb.append(EmojiParser.parseEmoji(mContext, bean.tContent.pcContent));

            // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the
            // nickname is styled but does nothing when tapped.
            viewHolder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
            viewHolder.contentText.setText(sb);
            // Updated only for a non-null bean; the long-press handler reads it.
            viewHolder.position = position;
        }
    }

    protected final class ReplyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        FaceTextView contentText;
        LinearLayout rootLayout;
        int position;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            contentText = (FaceTextView) itemView.findViewById(R.id.tv_reply_content);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.ll_root);
            rootLayout.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (null != itemClickListener) {
                itemClickListener.onItemClick(v, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (null != itemClickListener) {
                itemClickListener.onItemLongClick(position);
            }
            // Returning false leaves the long press unconsumed.
            return false;
        }
    }
}
