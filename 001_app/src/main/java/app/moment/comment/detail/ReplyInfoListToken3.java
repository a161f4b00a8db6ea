package app.moment.comment.detail;

import com.google.gson.reflect.TypeToken;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;

import java.util.List;

// Gson type token for a list of reply infos
public class ReplyInfoListToken3 extends TypeToken<List<SnsReplyCommentInfo>> {
    public final CommentDetailAdapter adapter;

    /**
     * The generic superclass carries List<SnsReplyCommentInfo> past erasure so Gson can
     * deserialize reply lists.
     */
    public ReplyInfoListToken3(CommentDetailAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
