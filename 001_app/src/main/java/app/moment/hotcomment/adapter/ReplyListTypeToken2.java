/*
 * Same Gson list type token for SnsReplyCommentInfo. The adapter passed in is kept in a field and
 * not otherwise used here.
 */
package app.moment.hotcomment.adapter;

import com.google.gson.reflect.TypeToken;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;

import java.util.List;

public class ReplyListTypeToken2 extends TypeToken<List<SnsReplyCommentInfo>> {
    public final MomentCommentAdapter adapter;

    public ReplyListTypeToken2(MomentCommentAdapter adapter) {

        this.adapter = adapter;
    }
}
