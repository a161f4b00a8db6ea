/*
 * On a zero error code with non-null data, submits a NewCommentTask that saves the nearby comments
 * and dispatches them. Every response, including errors, then goes to the base callback.
 */
package app.sns;

import com.syvitia.android.im.core.response.GetNewContentNearByCommentResponse;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

public class NewCommentCallback
    extends IdentityResultCallback<GetNewContentNearByCommentResponse> {
  public final SnsManager snsManager;

  /**
   * Public so NewCommentTask can compare a single returned comment against it and find the parent
   * moment by momentId.
   */
  public final long lastCommentId;

  public final String momentId;

  public NewCommentCallback(SnsManager snsManager, CacheHolder holder,
      long lastCommentId, String momentId) {
    super(holder);
    this.snsManager = snsManager;
    this.lastCommentId = lastCommentId;
    this.momentId = momentId;
  }

  @Override
  public void onResponse(int errCode, String extra, int index, GetNewContentNearByCommentResponse data) {
    if (errCode == 0 && null != data) {
      SnsManager.submitCallable(new NewCommentTask(this, snsManager, data, errCode));
    }
    super.onResponse(errCode, extra, index, data);
  }
}
