package app.moment.comment.detail;

import com.google.gson.reflect.TypeToken;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;

import java.util.List;

// Gson type token for a list of reply infos
public class ReplyInfoListToken1 extends TypeToken<List<SnsReplyCommentInfo>> {
    public final CommentDetailAdapter adapter;

    /**
     * Subclassing TypeToken records List<SnsReplyCommentInfo> in the generic signature, so Gson
     * can read the element type.
     */
    public ReplyInfoListToken1(CommentDetailAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
