/*
 * Callable for the web bridge that first finishes the bridge's activity and then posts a
 * StartLiveEvent on the default EventBus for subscribers elsewhere.
 */
package app.browser.actions;

import com.syvitia.im.core.eventbus.model.StartLiveEvent;

import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

public class LiveStartCall implements Callable<Void> {
  public final JsBridge bridge;

  public LiveStartCall(JsBridge bridge) {
    this.bridge = bridge;
  }

  @Override
  public Void call() throws Exception {
    JsBridge.getActivity(bridge).finish();
    EventBus.getDefault().post(new StartLiveEvent());
    return null;
  }
}
