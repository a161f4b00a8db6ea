/*
 * Turns the top gamer array into a list on a background thread. Then, for each listener, it calls
 * onTopGamersLoaded when errCode is 0 and onSnsAction with the code and message otherwise.
 */
package app.sns;

import com.syvitia.android.im.core.model.TopGamer;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import app.listener.Listener;
import app.listener.sns.SnsListener;
import app.presenter.CallbackPresenter;
import app.task.async.ListenerDispatchTask;

public class TopGamerTask extends ListenerDispatchTask<TopGamer[], List<TopGamer>> {
  private final SnsManager snsManager;

  private final int errCode;

  private final String errMsg;

  public TopGamerTask(SnsManager snsManager, CallbackPresenter presenter, TopGamer[] param,
      int errCode, String errMsg) {
    super(presenter, param);
    this.snsManager = snsManager;
    this.errCode = errCode;
    this.errMsg = errMsg;
  }

  @Override
  public List<TopGamer> doInBackground(TopGamer[] param) {
    // A null or empty array yields null, so listeners with errCode 0 receive a null list.
    if (null != param && param.length > 0) {
      return Arrays.asList(param);
    }
    return null;
  }

  @Override
  public void notifyListeners(List<TopGamer> list, Collection<Listener> listeners) {
    if (null != listeners) {
      // Every listener must be an SnsListener, or the cast fails inside the loop.
      for (SnsListener listener : (Collection<SnsListener>) (Collection<?>) listeners) {
        if (errCode == 0) {
          listener.onTopGamersLoaded(list);
        } else {
          listener.onSnsAction(errCode, errMsg);
        }
      }
    }
  }
}
