/*
 * Subclasses Gson's TypeToken so the generic type List<SnsReplyCommentInfo> survives at runtime,
 * letting Gson turn a JSON array into that list.
 */
package app.moment.comment.detail;

import com.google.gson.reflect.TypeToken;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;

import java.util.List;

public class CommentListTypeToken extends TypeToken<List<SnsReplyCommentInfo>> {
    public final MomentCommentAdapter owner;

    public CommentListTypeToken(MomentCommentAdapter owner) {
        this.owner = owner;
    }
}
