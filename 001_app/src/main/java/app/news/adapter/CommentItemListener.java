/*
 * Handles taps and long presses on items of a NewsCommentReplyAdapter for its parent
 * NewsCommentAdapter, acting only when the parent's source type is nonzero or its info type is 1.
 * A long press opens the reply menu for that reply. A tap copies the reply's user and nick names
 * into the parent and forwards the tap.
 */
package app.news.adapter;

import android.view.View;

import com.syvitia.android.im.core.model.InformationReplyCommentInfo;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class CommentItemListener implements BaseListAdapter.ItemClickListener {

    public final NewsCommentAdapter commentAdapter;

    private final NewsCommentReplyAdapter adapter;

    public CommentItemListener(NewsCommentAdapter commentAdapter, NewsCommentReplyAdapter adapter) {
        this.commentAdapter = commentAdapter;
        this.adapter = adapter;
    }

    @Override
    public boolean onItemLongClick(int position) {
        if (commentAdapter.getSourceType() != 0 ||
                commentAdapter.getInfoType() == 1L){
            InformationReplyCommentInfo replyInfo = (InformationReplyCommentInfo) adapter.getItems().get(position);
            // The last argument tells whether the reply was written by the current user, compared
            // by user name.
            commentAdapter.showReplyMenu(adapter.lastReplyId, replyInfo.iReplyCommentId, replyInfo.pcContent, replyInfo.pcUserName.equals(commentAdapter.getSelfUserName()));
            if (commentAdapter.getCallback() != null) {
                commentAdapter.getCallback().onReplyMenuShown();
            }
        }
        // Returns false whether or not the menu was shown.
        return false;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        if (commentAdapter.getSourceType() != 0 ||
                commentAdapter.getInfoType() == 1L){
            // The reply adapter's own selectedPosition is handed to the parent, while the tapped
            // position goes to the parent's item listener below.
            commentAdapter.setSelectedPosition(adapter.selectedPosition);
            commentAdapter.setReplyUserName(((InformationReplyCommentInfo) adapter.getItems().get(position)).pcUserName);
            commentAdapter.setReplyNickName(((InformationReplyCommentInfo) adapter.getItems().get(position)).pcNickName);
            if (commentAdapter.itemClickListener != null) {
                commentAdapter.itemClickListener.onItemClick(itemView, position);
            }
        }
    }
}
