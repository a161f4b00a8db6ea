/*
 * Callback for a bind-game reply, carrying a seq number with the BindGameResponse.
 */
package app.listener.bind;

import com.syvitia.android.im.core.response.BindGameResponse;

import app.listener.Listener;

public interface BindGameListener extends Listener {
  void onGameBound(int seq, BindGameResponse intent);
}
