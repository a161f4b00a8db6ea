/*
 * Declares a delegate for a moment's detail: loading it by id, looking a moment up by client id,
 * and setting its state. Its listener gets per-moment results, the loaded moments or an error
 * code.
 */
package app.community.game.moment;

import com.syvitia.android.fenbevo.ui.game.model.GameProfileHomeBean;
import com.syvitia.im.core.dao.model.Moment;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

public interface MomentDetailView extends ActivityDelegate {
    interface MomentDetailListener {
        void onMomentResult(int errCode, String clientId, boolean added);

        void onMomentsLoaded(List<GameProfileHomeBean> moments);

        void onMomentError(int errCode);
    }

    void setMomentState(int state, String clientId, boolean ret);

    void loadMomentDetail(long id);

    Moment getMoment(String clientId);


}
