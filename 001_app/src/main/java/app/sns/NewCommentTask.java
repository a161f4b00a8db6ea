/*
 * Saves nearby comments for one moment on a background thread, then dispatches the response to
 * listeners and posts a CommentListNotifier. saveComments sets isExistMore, which that notifier
 * later reads together with errCode.
 */
package app.sns;

import com.syvitia.android.im.core.model.SnsCommentInfo;
import com.syvitia.android.im.core.response.GetNewContentNearByCommentResponse;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.dao.model.MomentComment;

import java.util.Collection;

import app.listener.Listener;
import app.presenter.CallbackPresenter;
import app.task.async.ListenerDispatchTask;

public class NewCommentTask extends ListenerDispatchTask {
  private final NewCommentCallback newCommentCallback;

  public final int errCode;

  /**
   * Stays true unless the response holds no comments, or holds only the comment already known as
   * lastCommentId.
   */
  public boolean isExistMore = true; // 是否查看更多

  public NewCommentTask(NewCommentCallback newCommentCallback, CallbackPresenter presenter,
      GetNewContentNearByCommentResponse response, int errCode) {
    super(presenter, response);
    this.newCommentCallback = newCommentCallback;
    this.errCode = errCode;
  }

  @Override
  public void notifyListeners(Object params, Collection listeners) {
    dispatchComments((GetNewContentNearByCommentResponse) params, listeners);
  }

  @Override
  public Object doInBackground(final Object param) {
    GetNewContentNearByCommentResponse response = (GetNewContentNearByCommentResponse) param;
    saveComments(response);

    return response;
  }

  public GetNewContentNearByCommentResponse saveComments(
      final GetNewContentNearByCommentResponse response) {
    // For example, a count of 1 whose comment id equals lastCommentId 500 gives false. Counts
    // above 1 leave the flag true.
    if (response.iCommentCount == 0) {
      isExistMore = false;
    } else if (response.iCommentCount == 1) {
      isExistMore = response.ptCommentList[0].iCommentId != newCommentCallback.lastCommentId;
    }
    Moment parentMoment = SnsManager.getMomentStore(newCommentCallback.snsManager).getMomentById(newCommentCallback.momentId);
    // If the parent moment is not stored locally, no comments are saved, but the response is still
    // returned and dispatched.
    if (parentMoment != null) {
      for (SnsCommentInfo comment : response.ptCommentList)

      {
        // Each comment is built against the parent's moment and union ids with source value 1
        // before being saved.
        MomentComment momentComment = SnsManager.getMomentStore(newCommentCallback.snsManager).buildCommentWithSource(parentMoment.getMomentId(),
            parentMoment.getUnionId(), comment, 1);
        SnsManager.getMomentStore(newCommentCallback.snsManager).saveComment(momentComment);
      }
    }
    return response;
  }

  public void dispatchComments(GetNewContentNearByCommentResponse response,
      Collection<Listener> listeners) {
    // The generic listener dispatch runs first, and the SNS-specific CommentListNotifier is posted
    // after it.
    super.notifyListeners(response, listeners);

    SnsManager.postListener(newCommentCallback.snsManager, new CommentListNotifier(this, response));
  }
}
