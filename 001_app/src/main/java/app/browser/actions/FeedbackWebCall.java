/*
 * Callable for the web bridge that opens the feedback web page from the bridge's activity and
 * returns null, as its result carries nothing.
 */
package app.browser.actions;

import com.syvitia.android.fenbevo.ui.browser.BrowserFeedBackWebActivity;

import java.util.concurrent.Callable;

public class FeedbackWebCall implements Callable<Object> {
  public final JsBridge bridge;

  public FeedbackWebCall(JsBridge bridge) {
    this.bridge = bridge;
  }

  @Override
  public Object call() throws Exception {
    BrowserFeedBackWebActivity.openFeedback(JsBridge.getActivity(bridge));
    return null;
  }
}
