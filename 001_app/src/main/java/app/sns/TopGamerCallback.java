/*
 * Handles the top gamer response. A null response attaches a FailureNotifier carrying the code and
 * message. Otherwise the gamer array and the error code go to handleTopGamersOf, even when that
 * code is nonzero.
 */
package app.sns;

import com.syvitia.android.im.core.response.RecommendTopGamerResp;

import app.net.api.ResponseListener;

public class TopGamerCallback implements ResponseListener<RecommendTopGamerResp> {
  private final SnsManager snsManager;

  public TopGamerCallback(SnsManager snsManager) {
    this.snsManager = snsManager;
  }

  @Override
  public void onResponse(int errCode, String errMsg, int index, RecommendTopGamerResp resp) {
    if (null == resp) {
      SnsManager.attachListener(snsManager, new FailureNotifier(this, errCode, errMsg));
      return;
    }
    SnsManager.handleTopGamersOf(snsManager, errCode, errMsg, resp.ptList);
  }
}
