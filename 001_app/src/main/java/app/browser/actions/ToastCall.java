/*
 * Callable for the web bridge that shows the stored message as a short toast.
 */
package app.browser.actions;

import android.text.TextUtils;

import app.parse.util.ToastUtil;

import java.util.concurrent.Callable;

public class ToastCall implements Callable<Object> {
  public final JsBridge bridge;
  public final String   message;

  public ToastCall(JsBridge bridge, String message) {
    this.bridge  = bridge;
    this.message = message;
  }

  @Override
  public Object call() throws Exception {
    // TextUtils.isEmpty treats null and "" alike, so either shows nothing and the call still
    // returns null.
    if (!TextUtils.isEmpty(message)) {
      ToastUtil.showShort(message);
    }
    return null;
  }
}
