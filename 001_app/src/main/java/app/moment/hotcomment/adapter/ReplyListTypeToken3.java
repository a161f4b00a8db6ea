/*
 * Another Gson token for a List of SnsReplyCommentInfo. Apart from its type, it only holds the
 * given adapter reference.
 */
package app.moment.hotcomment.adapter;

import com.google.gson.reflect.TypeToken;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;

import java.util.List;

public class ReplyListTypeToken3 extends TypeToken<List<SnsReplyCommentInfo>> {
    public final MomentCommentAdapter adapter;

    public ReplyListTypeToken3(MomentCommentAdapter adapter) {

        this.adapter = adapter;
    }
}
