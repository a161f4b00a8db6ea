/*
 * Passes paging arguments and loaded items to an SNS listener through onSnsCommentsLoaded. The
 * items list is handed over as received.
 */
package app.sns;

import java.util.List;

import app.listener.sns.SnsListener;
import app.task.listener.ListenerTask;

public class SnsListNotifier extends ListenerTask<SnsListener> {
  private final SnsManager snsManager;

  private final int offset;

  private final int limit;

  private final int flags;

  private final boolean isFirstPage;

  private final boolean isRefresh;

  private final List items;

  public SnsListNotifier(SnsManager snsManager, int offset, int limit, int flags,
      boolean isFirstPage, boolean isRefresh,
      List items) {
    this.snsManager = snsManager;
    this.offset = offset;
    this.limit = limit;
    this.flags = flags;
    this.isFirstPage = isFirstPage;
    this.isRefresh = isRefresh;
    this.items = items;
  }

  @Override
  public void notifyListener(SnsListener listener) throws Exception {
    // There is no null check here, so the listener must be non-null.
    listener.onSnsCommentsLoaded(offset, limit, flags, isFirstPage, isRefresh, items);
  }
}
