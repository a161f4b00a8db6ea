/*
 * Subclasses TypeToken so that Gson keeps the List<SnsReplyCommentInfo> type argument at runtime
 * and can read a JSON array into a typed list.
 */
package app.moment.comment.detail;

import com.google.gson.reflect.TypeToken;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;

import java.util.List;

public class ReplyCommentTypeToken extends TypeToken<List<SnsReplyCommentInfo>> {
    public final MomentCommentAdapter owner;

    public ReplyCommentTypeToken(MomentCommentAdapter owner) {
        this.owner = owner;
    }
}
