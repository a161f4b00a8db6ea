package app.moment.comment.detail;

import com.google.gson.reflect.TypeToken;
import com.syvitia.android.im.core.model.SnsReplyCommentInfo;

import java.util.List;

// Gson type token for a list of reply infos
public class ReplyInfoListToken4
  extends TypeToken<List<SnsReplyCommentInfo>>
{
  public final CommentDetailAdapter.CommentViewHolder holder;

  /**
   * The subclass fixes List<SnsReplyCommentInfo> in its generic signature, so Gson can deserialize
   * reply lists.
   */
  public ReplyInfoListToken4(CommentDetailAdapter.CommentViewHolder holder) {
    super();
    this.holder = holder;
  }
}
