/*
 * Keeps the generic type List<SnsReplyCommentInfo> available at runtime by subclassing Gson's
 * TypeToken, for parsing JSON arrays of reply info.
 */
package app.moment.comment.detail;

import com.google.gson.reflect.TypeToken;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;

import java.util.List;

public class ReplyInfoTypeToken extends TypeToken<List<SnsReplyCommentInfo>> {
    public final MomentCommentAdapter.CommentViewHolder holder;

    public ReplyInfoTypeToken(MomentCommentAdapter.CommentViewHolder holder) {
        this.holder = holder;
    }
}
