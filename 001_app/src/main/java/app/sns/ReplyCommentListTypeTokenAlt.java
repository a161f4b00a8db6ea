/*
 * Gson type token with the same List<SnsReplyCommentInfo> capture as ReplyCommentListTypeToken,
 * for deserialising reply comment arrays.
 */
package app.sns;

import com.google.gson.reflect.TypeToken;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;

import java.util.List;

class ReplyCommentListTypeTokenAlt extends
        TypeToken<List<SnsReplyCommentInfo>> {
    private final SnsManager snsManager;

    public ReplyCommentListTypeTokenAlt(SnsManager snsManager) {
        this.snsManager = snsManager;
    }
}
