/*
 * On a row click, records the clicked reply's user name and nickname as the adapter's reply
 * target. It then forwards the click, with the stored position, to the item click listener if one
 * is set.
 */
package app.news.adapter;

import android.view.View;

public class ReplyItemClickListener implements View.OnClickListener {

    public ReplyItemClickListener(ReplyCommentAdapter.ReplyViewHolder holder, ReplyCommentAdapter inner) {
        this.holder = holder;
        innerClass = inner;
    }

    private final ReplyCommentAdapter innerClass;
    private final ReplyCommentAdapter.ReplyViewHolder holder;

    @Override
    public void onClick(View v) {
        // 点击评论时记下回复对象
        ReplyCommentAdapter.setReplyToUserName(innerClass, innerClass.getItems().get(ReplyCommentAdapter.ReplyViewHolder.positionOf(holder)).pcUserName);
        ReplyCommentAdapter.setReplyToNickName(innerClass, innerClass.getItems().get(ReplyCommentAdapter.ReplyViewHolder.positionOf(holder)).pcNickName);
        // The target is set before the callback runs, so a listener that reads getReplyToUserName
        // sees the clicked reply.
        if (ReplyCommentAdapter.getItemClickListener(innerClass) != null) {
            ReplyCommentAdapter.getItemClickCallback(innerClass).onItemClick(v, ReplyCommentAdapter.ReplyViewHolder.positionOf(holder));
        }
    }
}
