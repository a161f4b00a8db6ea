/*
 * Callable for the web bridge that holds a share id with title, content, image and link URLs, and
 * opens the activities-center share screen with them.
 */
package app.browser.actions;

import com.syvitia.android.fenbevo.ui.share.ActivitiesCenterShareActivity;

import java.util.concurrent.Callable;

public class ShareActivityCall implements Callable<Object> {
  public final JsBridge bridge;

  public final int    shareId;
  public final String title;
  public final String content;
  public final String imageUrl;
  public final String linkUrl;

  public ShareActivityCall(JsBridge bridge, int shareId, String title, String content, String imageUrl, String linkUrl) {
    this.bridge   = bridge;
    this.shareId  = shareId;
    this.title    = title;
    this.content  = content;
    this.imageUrl = imageUrl;
    this.linkUrl  = linkUrl;
  }

  @Override
  public Object call() throws Exception {
    // The stored fields are forwarded in constructor order, followed by a fixed trailing 88 that
    // is the same on every call.
    ActivitiesCenterShareActivity.startWithTypes(JsBridge.getActivity(bridge), shareId, title, content, imageUrl, linkUrl, 88);
    return null;
  }
}
