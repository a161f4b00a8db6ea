/*
 * Applies a server reply to a moment detail request. Depending on the return code, it either
 * deletes the local moment or refreshes it from the returned object, and then reloads it from the
 * store. doInBackground also records whether extension flags 2 and 4 are set, in fields that
 * notifyListeners reads later, so notification must follow the background step. notifyListeners
 * informs every registered SNS listener first and then the optional per-request detail listener.
 */
package app.sns;

import android.text.TextUtils;

import com.syvitia.android.im.core.model.SnsObject;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.sns.model.N2ASNSDetail;

import java.util.Collection;

import app.chat.room.ConvertUtil;
import app.chat.room.MomentUtils;
import app.listener.Listener;
import app.listener.sns.SnsListener;
import app.presenter.CallbackPresenter;
import app.resources.strings.CoreProvider;
import sns.callback.ContentDetailListener;
import app.task.async.ListenerDispatchTask;

public class MomentDetailFetch extends ListenerDispatchTask<N2ASNSDetail, Moment> {
    public final SnsManager snsManager;
    public final ContentDetailListener listener;
    /**
     * Written in doInBackground and read in notifyListeners; both stay false on every error path.
     */
    public boolean extFlagTwo = false;
    public boolean extFlagFour = false;

    public MomentDetailFetch(SnsManager snsManager, CallbackPresenter callbackPresenter, N2ASNSDetail param, ContentDetailListener listener) {
        super(callbackPresenter, param);
        this.snsManager = snsManager;
        this.listener = listener;
    }

    @Override
    public Moment doInBackground(N2ASNSDetail n2ASNSDetail) {
        Moment dbMoment = null;
        String userName = CoreProvider.getInstance().getCurrentUser().getUserName();
        MomentUtils.logDebug("SnsModule", "N2A_SNS_ObjectDetail_Ret:" + n2ASNSDetail.mRet + ",isExtFlag:" + (n2ASNSDetail.mSnsObject == null ? "null" : String.valueOf(n2ASNSDetail.mSnsObject.iExtFlag)));
        // Any non-zero code other than -430 returns null here, and only -2 and 211 also delete the
        // moment with everything attached to it.
        if (n2ASNSDetail.mRet != 0 && -430 != n2ASNSDetail.mRet) {
            if (-2 == n2ASNSDetail.mRet || 211 == n2ASNSDetail.mRet) {
                SnsManager.getMomentStore(snsManager).deleteMomentAll(n2ASNSDetail.strId);
            }
            return null;
        } else {
            // A -430 reply is kept only when it carries an object owned by the current user;
            // otherwise the moment is deleted and null is returned.
            if (-430 == n2ASNSDetail.mRet
                    && (n2ASNSDetail.mSnsObject == null || !userName.equals(n2ASNSDetail.mSnsObject.pcUsername))) {
                SnsManager.getMomentStore(snsManager).deleteMomentAll(n2ASNSDetail.strId);
                return null;
            }

            // Each flag is set exactly when hasFlag reports it, so the chain works like two
            // independent checks. This path needs mSnsObject to be present.
            if (ConvertUtil.hasFlag(n2ASNSDetail.mSnsObject.iExtFlag, 2L)
                    && ConvertUtil.hasFlag(n2ASNSDetail.mSnsObject.iExtFlag, 4L)) {
                extFlagFour = true;
                extFlagTwo = true;
            } else if (ConvertUtil.hasFlag(n2ASNSDetail.mSnsObject.iExtFlag, 2L)) {
                extFlagTwo = true;
            } else if (ConvertUtil.hasFlag(n2ASNSDetail.mSnsObject.iExtFlag, 4L)) {
                extFlagFour = true;
            }

            // Before the delete, the existing row is read, if the id is non-empty, and passed to
            // saveSnsObject with the new object. When iNoChange is non-zero, the stored copy is
            // kept unchanged.
            if (n2ASNSDetail.mSnsObject.iNoChange == 0L) {
                dbMoment = null;
                if (!TextUtils.isEmpty(n2ASNSDetail.strId)) {
                    dbMoment = SnsManager.getMomentStore(snsManager).getMomentById(n2ASNSDetail.strId);
                }

                SnsManager.getMomentStore(snsManager).deleteMomentWithComments(n2ASNSDetail.strId);
                SnsManager.getMomentStore(snsManager).saveSnsObject(n2ASNSDetail.mSnsObject, 5, dbMoment);
            }

            // The result always comes from the store, in both the refreshed and the unchanged
            // case.
            return SnsManager.getMomentStore(snsManager).getMomentFull(n2ASNSDetail.strId);
        }
    }

    @Override
    public void notifyListeners(Moment moment, Collection<Listener> listeners) {
        if (null != listeners) {
            // The raw cast treats every listener as an SnsListener, so a listener of another type
            // would throw ClassCastException.
            for (SnsListener listener : (Collection<SnsListener>) (Collection) listeners) {
                // Code 0 goes to onSnsMomentFlagged, and any other code goes to onSnsMomentAdded
                // with the code and id. The detail listener gets flag four before flag two.
                if (param.mRet == 0) {
                    listener.onSnsMomentFlagged(moment, extFlagFour, extFlagTwo);
                } else {
                    listener.onSnsMomentAdded(param.mRet, param.strId, moment);
                }
            }
        }
        if(null != listener){
            listener.onDetailLoaded(param.mRet, param.strId, moment, extFlagFour, extFlagTwo);
        }
    }
}
