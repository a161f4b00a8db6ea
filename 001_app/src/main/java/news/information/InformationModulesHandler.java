/*
 * Converts a module-list response into a List of InformationModule. Success with a non-null ptList
 * gives Arrays.asList over that array, a fixed-size view backed by it, so adding or removing
 * elements throws UnsupportedOperationException. Any error code, a null response or a null ptList
 * gives null.
 */
package news.information;

import com.syvitia.android.im.core.model.InformationModule;
import com.syvitia.android.im.core.response.GetInformationModulesResp;

import java.util.Arrays;
import java.util.List;

import app.listener.CacheHolder;
import app.db.convert.AbstractResultCallback;

public class InformationModulesHandler
        extends AbstractResultCallback<GetInformationModulesResp, List<InformationModule>> {
    public final InformationManager manager;

    public InformationModulesHandler(InformationManager manager, CacheHolder<List<InformationModule>> callback) {
        super(callback);
        this.manager = manager;
    }

    @Override
    public List<InformationModule> transform(int errCode, String errMsg, int identity, GetInformationModulesResp reponse) {
        if(errCode ==0 && reponse != null ) {
            if (reponse.ptList != null) {
                return Arrays.asList(reponse.ptList);
            }
        }
        return null;
    }
}
