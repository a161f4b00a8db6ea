/*
 * Gson type token capturing List<SnsReplyCommentInfo> so a JSON array of reply comments can be
 * deserialised.
 */
package app.sns;

import com.google.gson.reflect.TypeToken;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;

import java.util.List;

class ReplyCommentListTypeToken extends
        TypeToken<List<SnsReplyCommentInfo>> {
    private final SnsManager snsManager;

    public ReplyCommentListTypeToken(SnsManager snsManager) {
        this.snsManager = snsManager;
    }
}
