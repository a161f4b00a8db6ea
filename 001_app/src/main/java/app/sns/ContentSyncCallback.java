/*
 * Takes a content sync response and passes successful results to SnsManager.handleContentSync,
 * together with the sync key fixed at construction. It then hands every response, successful or
 * not, on to the base callback.
 */
package app.sns;

import com.syvitia.android.im.core.model.SyncKey;
import com.syvitia.android.im.core.response.ContentSyncResponse;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

public class ContentSyncCallback
    extends IdentityResultCallback<ContentSyncResponse> {
  private final SnsManager snsManager;

  private final SyncKey syncKey;

  public ContentSyncCallback(SnsManager snsManager, CacheHolder holder, SyncKey syncKey) {
    super(holder);
    this.snsManager = snsManager;
    this.syncKey = syncKey;
  }

  @Override
  public void onResponse(int errCode, String errMessage, int index, ContentSyncResponse data) {
    // Code 207 is handled the same as 0. Any other code skips handleContentSync but still
    // reaches the base callback.
    if (errCode == 0 || errCode == 207) {
      snsManager.handleContentSync(errCode, data, syncKey);
    }
    // This runs after handleContentSync has returned, so any sync handling done inside that call
    // comes before the base callback sees the same data.
    super.onResponse(errCode, errMessage, index, data);
  }
}
