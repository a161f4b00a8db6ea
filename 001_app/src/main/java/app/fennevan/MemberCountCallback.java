/*
 * Handles the reply to a member update. When it succeeds with a body, the module's function switch
 * status for that room is set from the reply; the base class is notified in every case.
 */
package app.fennevan;

import app.listener.CacheHolder;
import app.db.convert.IdentityResultCallback;

import com.syvitia.android.im.core.response.UpdateFenneVanMemberResponse;

public class MemberCountCallback extends IdentityResultCallback<UpdateFenneVanMemberResponse> {
    public final FenneVanModule fenneVanModule;

    public MemberCountCallback(FenneVanModule fenneVanModule, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.fenneVanModule = fenneVanModule;
    }

    @Override
    public void onResponse(int xError, String strErrMsg, int iResuExtra, UpdateFenneVanMemberResponse response) {
        if (xError == 0 && response != null) {
            fenneVanModule.updateFuncSwitchStatus(response.iFenneVanId, response.iMemberFuncSwitchStatus);
        }

        super.onResponse(xError, strErrMsg, iResuExtra, response);
    }
}
