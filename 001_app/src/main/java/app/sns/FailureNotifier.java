/*
 * Sends a stored error code and message to an SNS listener through onSnsAction.
 */
package app.sns;

import app.listener.sns.SnsListener;
import app.task.listener.ListenerTask;

public class FailureNotifier extends ListenerTask<SnsListener> {
  private final TopGamerCallback topGamerCallback;

  private final int errCode;

  private final String errMsg;

  public FailureNotifier(TopGamerCallback topGamerCallback, int errCode,
      String errMsg) {
    this.topGamerCallback = topGamerCallback;
    this.errCode = errCode;
    this.errMsg = errMsg;
  }

  @Override
  public void notifyListener(SnsListener listener) throws Exception {
    // The listener is called without a null check, so callers must pass a non-null listener.
    listener.onSnsAction(errCode, errMsg);
  }
}
