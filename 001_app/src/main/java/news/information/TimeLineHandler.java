/*
 * Handles timeline replies, caching the first page of two timeline types through
 * InformationManager.saveObjects. Timeline type 0 is saved under show type 0, and type 5 under
 * show type 1. A successful response is returned unchanged; otherwise the result is null.
 */
package news.information;

import com.syvitia.android.im.core.response.InformationTimeLineResp;

import app.listener.CacheHolder;
import app.db.convert.AbstractResultCallback;
import app.game.storage.MingleConfig;

public class TimeLineHandler
        extends AbstractResultCallback<InformationTimeLineResp, InformationTimeLineResp> {
    public final InformationManager manager;
    public final int timelineType;
    public final long skip;

    public TimeLineHandler(InformationManager manager, CacheHolder<InformationTimeLineResp> callback, int timelineType, long skip) {
        super(callback);
        this.manager = manager;
        this.timelineType = timelineType;
        this.skip = skip;
    }

    @Override
    public InformationTimeLineResp transform(int errCode, String errMsg, int identity, InformationTimeLineResp reponse) {
        if(errCode ==0 && reponse != null) {
            if (timelineType == 0) {
                // Only skip 0, the first page, replaces the cached rows; a later page such as skip
                // 20 is returned without being saved.
                if (skip == 0) {
                    InformationManager.forwardSaveObjects(manager, reponse.ptInformationList, 0);
                }
            } else if (timelineType == 5) {
                // Type 5 records the newest time on every successful page, whatever the skip.
                MingleConfig.getInstance().putLong2("news_refresh_time", reponse.iNewestTime);
                if (skip == 0) {
                    InformationManager.forwardSaveObjects(manager, reponse.ptInformationList, 1);
                }
            }
            return reponse;
        }
        return null;
    }
}
