/*
 * Turns a recommended-SNS response into a list of Moments. It stores the returned objects first
 * with type 5, and a null response yields an empty list.
 */
package app.sns;

import com.syvitia.android.im.core.response.GetRecommendSnsResp;
import com.syvitia.im.core.dao.model.Moment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;
import app.resources.strings.CoreProvider;

public class RecommendSnsCallback extends AbstractResultCallback<GetRecommendSnsResp, List<Moment>> {
  private final SnsManager snsManager;

  public RecommendSnsCallback(SnsManager snsManager, CacheHolder holder) {
    super(holder);
    this.snsManager = snsManager;
  }

  @Override
  public List<Moment> transform(int errCode, String errMsg, int index, GetRecommendSnsResp resp) {
    // errCode is not checked, so any non-null response is processed.
    if (null == resp) {
      return new ArrayList<>();
    }
    // Objects are saved only when the count is positive and the array is non-null.
    if (resp.iObjectCount > 0 && null != resp.ptObjectList) {
      SnsManager.getMomentStore(snsManager).saveSnsObjectsWithType(Arrays.asList(resp.ptObjectList), 5, 0);
    }

    // The conversion goes through the SnsManager from CoreProvider rather than the field, and
    // receives the array even when the count is zero.
    return CoreProvider.getInstance().getSnsManager().convertToMoments(resp.ptObjectList);
  }
}
