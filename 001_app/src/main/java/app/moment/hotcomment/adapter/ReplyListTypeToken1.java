/*
 * Gson type token for a List of SnsReplyCommentInfo, which keeps the element type despite erasure.
 * It only stores the adapter.
 */
package app.moment.hotcomment.adapter;

import com.google.gson.reflect.TypeToken;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;

import java.util.List;

public class ReplyListTypeToken1 extends TypeToken<List<SnsReplyCommentInfo>> {
    public final MomentCommentAdapter adapter;

    public ReplyListTypeToken1(MomentCommentAdapter adapter) {

        this.adapter = adapter;
    }
}
