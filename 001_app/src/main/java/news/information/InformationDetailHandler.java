/*
 * Reduces an information detail response to its InformationObject. Only error code 0 with a
 * non-null response yields the object; any error code or a null response gives null, and so does a
 * successful response whose tObject is null.
 */
package news.information;

import com.syvitia.android.im.core.model.InformationObject;
import com.syvitia.android.im.core.response.InformationDetailResp;

import app.listener.CacheHolder;
import app.db.convert.AbstractResultCallback;

public class InformationDetailHandler
        extends AbstractResultCallback<InformationDetailResp, InformationObject> {
    public final InformationManager manager;

    public InformationDetailHandler(InformationManager manager, CacheHolder<InformationObject> callback) {
        super(callback);
        this.manager = manager;
    }

    @Override
    public InformationObject transform(int errCode, String errMsg, int identity, InformationDetailResp reponse) {
        if(errCode ==0 && reponse != null) {
            return reponse.tObject;
        }
        return null;
    }
}
