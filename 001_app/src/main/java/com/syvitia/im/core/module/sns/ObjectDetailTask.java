/*
 * Handles a moment detail result in two steps that share state through the task's fields.
 * doInBackground updates the local store, loads the full moment and records extension flags 2 and
 * 4. onResultLoaded then passes that moment and the flags to every listener in the collection, or
 * the code and id when the result failed. A null collection means nothing is reported.
 */
package com.syvitia.im.core.module.sns;

import com.syvitia.im.core.callback.moment.MomentCallback;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.module.sns.model.N2ASNSDetail;
import com.syvitia.im.core.thread.CollectionTask;
import com.syvitia.im.core.util.MomentUtils;
import com.syvitia.im.core.util.ValueUtils;

import java.util.Collection;

final class ObjectDetailTask extends CollectionTask {
    private boolean hasFlagFour;
    private boolean hasFlagTwo;
    final SnsModule snsModule;

    ObjectDetailTask(final SnsModule snsModule, final ListenerModule listenerModule, final N2ASNSDetail n2ASNSDetail) {
        super(listenerModule, n2ASNSDetail);
        this.hasFlagTwo = false;
        this.hasFlagFour = false;
        this.snsModule = snsModule;
    }

    @Override
    public final void onResultLoaded(final Object result, final Collection collection) {
        final Moment moment = (Moment) result;
        if (collection != null) {
            for (final MomentCallback momentCallback : (Collection<MomentCallback>) collection) {
                if (((N2ASNSDetail) this.param).mRet == 0) {
                    // Note the order: hasFlagFour is passed before hasFlagTwo.
                    momentCallback.onMomentDetailLoaded(moment, this.hasFlagFour, this.hasFlagTwo);
                } else {
                    momentCallback.onMomentDetailFailed(((N2ASNSDetail) this.param).mRet, ((N2ASNSDetail) this.param).strId);
                }
            }
        }
    }

    @Override
    public final Object doInBackground(final Object data) {
        final N2ASNSDetail n2ASNSDetail = (N2ASNSDetail) data;
        MomentUtils.logDebug("SnsModule", "N2A_SNS_ObjectDetail_Ret:" + n2ASNSDetail.mRet + ",isExtFlag:" + (n2ASNSDetail.mSnsObject == null ? "null" : String.valueOf(n2ASNSDetail.mSnsObject.iExtFlag)));
        Moment moment = null;
        if (n2ASNSDetail.mRet != 0) {
            // Codes -2 and 211 purge all stored data for strId. Any other failure code just
            // returns null.
            if (-2 == n2ASNSDetail.mRet || 211 == n2ASNSDetail.mRet) {
                this.snsModule.momentDb.deleteMomentAll(n2ASNSDetail.strId);
            }
        } else {
            // This has the same effect as testing each bit on its own. mSnsObject must be present
            // whenever the code is 0, since it is read without a check.
            if (ValueUtils.hasFlag(n2ASNSDetail.mSnsObject.iExtFlag, 2L) && ValueUtils.hasFlag(n2ASNSDetail.mSnsObject.iExtFlag, 4L)) {
                this.hasFlagTwo = true;
                this.hasFlagFour = true;
            } else if (ValueUtils.hasFlag(n2ASNSDetail.mSnsObject.iExtFlag, 2L)) {
                this.hasFlagTwo = true;
            } else if (ValueUtils.hasFlag(n2ASNSDetail.mSnsObject.iExtFlag, 4L)) {
                this.hasFlagFour = true;
            }
            // When iNoChange is 0, the stored moment and its comments are dropped and the server
            // object is saved with argument 5 before the read-back. This way the returned moment
            // reflects the reply.
            if (n2ASNSDetail.mSnsObject.iNoChange == 0L) {
                this.snsModule.momentDb.deleteMomentWithComments(n2ASNSDetail.strId);
                this.snsModule.momentDb.saveSnsObject(n2ASNSDetail.mSnsObject, 5);
            }
            moment = this.snsModule.momentDb.getMomentFull(n2ASNSDetail.strId);
        }
        return moment;
    }
}
