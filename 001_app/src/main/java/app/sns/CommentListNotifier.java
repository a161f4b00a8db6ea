/*
 * Passes a nearby-comment response and the NewCommentTask that saved it on to an SNS listener. The
 * task's errCode and isExistMore are read only when the listener is notified, so the listener sees
 * the values set by saveComments.
 */
package app.sns;

import com.syvitia.android.im.core.response.GetNewContentNearByCommentResponse;

import app.listener.sns.SnsListener;
import app.task.listener.ListenerTask;

public class CommentListNotifier extends ListenerTask<SnsListener> {
  private final NewCommentTask parent;

  private final GetNewContentNearByCommentResponse response;

  public CommentListNotifier(NewCommentTask newCommentTask,
      GetNewContentNearByCommentResponse response) {
    this.parent = newCommentTask;
    this.response = response;
  }

  @Override
  public void notifyListener(SnsListener listener) throws Exception {
    if (null != listener) {
      // A null listener is skipped rather than called.
      listener.onNearbyCommentsLoaded(parent.errCode, response, parent.isExistMore);
    }
  }
}
