/*
 * Gson type token for a List of SnsReplyCommentInfo. It stores the comment view holder instead of
 * the adapter and adds no other behavior.
 */
package app.moment.hotcomment.adapter;

import com.google.gson.reflect.TypeToken;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;

import java.util.List;

import app.moment.hotcomment.adapter.MomentCommentAdapter.CommentViewHolder;

public class ReplyListTypeToken4 extends TypeToken<List<SnsReplyCommentInfo>> {
    public final CommentViewHolder viewHolder;


    public ReplyListTypeToken4(CommentViewHolder viewHolder) {

        this.viewHolder = viewHolder;
    }
}
