package app.moment.comment.detail;

import com.google.gson.reflect.TypeToken;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;

import java.util.List;

// Gson type token for a list of reply infos
public class ReplyInfoListToken2 extends TypeToken<List<SnsReplyCommentInfo>> {
    public final CommentDetailAdapter adapter;

    /**
     * As a TypeToken subclass, this keeps the full list type that Gson needs to build
     * SnsReplyCommentInfo elements.
     */
    public ReplyInfoListToken2(CommentDetailAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
