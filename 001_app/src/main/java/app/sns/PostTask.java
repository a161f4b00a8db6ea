/*
 * Applies the server's reply to posting a moment. doInBackground finds the local moment by client
 * id and copies tag data onto it. It then takes one of four paths: the moment was deleted
 * meanwhile, the post succeeded (0 or 207), the id already existed (206), or the post failed.
 * iRet, moment and errorMsg are set there and read by notifyListeners, which reports a
 * saved-moment event only when doInBackground returned true. Queued moments are resent at the end
 * of the main flow, and on the deleted path only when logged in with a server id.
 */
package app.sns;

import android.text.TextUtils;

import com.syvitia.android.im.core.model.SnsObject;
import com.syvitia.im.core.dao.model.Moment;
import com.syvitia.im.core.module.sns.model.N2ASNSPost;

import java.util.Collection;

import app.chat.room.ConvertUtil;
import app.chat.room.MomentUtils;
import app.listener.Listener;
import app.presenter.CallbackPresenter;
import app.task.async.ListenerDispatchTask;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;

public class PostTask extends ListenerDispatchTask<N2ASNSPost, Boolean> {
    public final SnsManager snsManager;
    /**
     * Object held from the request; the reply's own object is n2ASNSPost.snsObject, and the two
     * are used in different places.
     */
    public final SnsObject snsObject;

    /**
     * Starts as the reply's code and is reset to 0 for 207 and 206, so listeners see those codes
     * as success.
     */
    public int iRet;
    public Moment moment;
    public String errorMsg;

    public PostTask(SnsManager snsManager, CallbackPresenter callbackPresenter, N2ASNSPost param, SnsObject snsObject) {
        super(callbackPresenter, param);
        this.snsManager = snsManager;
        this.snsObject = snsObject;
    }

    @Override
    public Boolean doInBackground(N2ASNSPost n2ASNSPost) {
        iRet = n2ASNSPost.iRet;
        errorMsg = n2ASNSPost.errorMsg;

        moment = SnsManager.getMomentStore(snsManager).getMomentByClientId(n2ASNSPost.strClientId);
        if (moment == null) {
            LogUtils.error("SnsModule", "snsPost moment is null");
            return false;
        }

        moment.medias = SnsManager.getMomentStore(snsManager).getMomentMedias(moment.getMomentId());

        // Tag ids and tag JSON strings are joined with U+2465 between items and none at the end,
        // so ids 7 and 9 become 7, U+2465, 9. If an exception occurs, for example arrays shorter
        // than iTagCount, it is logged; the tag count has already been written, but the id and
        // JSON fields stay unset.
        if (snsObject.iTagCount > 0) {
            try {
                moment.setITagCount(ConvertUtil.toInt(snsObject.iTagCount));
                StringBuilder sbTagId = new StringBuilder();
                StringBuilder sbTagJson = new StringBuilder();
                for (int i = 0; i < snsObject.iTagCount; i++) {
                    if (i == snsObject.iTagCount - 1) {
                        sbTagId.append(snsObject.pllTagId[i]);
                        sbTagJson.append(snsObject.ptTagJson[i].pcBuff);
                    } else {
                        sbTagId.append(snsObject.pllTagId[i]).append("\u2465");
                        sbTagJson.append(snsObject.ptTagJson[i].pcBuff).append("\u2465");
                    }
                }

                moment.setPllTagId(sbTagId.toString());
                moment.setPcTagJson(sbTagJson.toString());
            } catch (Exception e) {
                LogUtils.error("SnsModule", "snsPost moment gametag err:" + e);
            }
        }

        // Login state is read before the pending entry is removed; from here on, every path has
        // already dropped the moment from the pending set.
        boolean isLogined = MomentUtils.isLogined();
        SnsManager.removePendingMomentOf(snsManager, moment.getMomentId());

        // 如果朋友圈被删除
        if (moment.getStatus() == 16) {
            LogUtils.error("SnsModule", "snsPost moment is deleted");

            // When logged in with a server id, the local moment takes that id and the current
            // time, is stored, and an operation request is sent for it. The task returns false
            // either way, so no listener event follows.
            if (isLogined && !TextUtils.isEmpty(n2ASNSPost.snsObject.llId)) {
                moment.setStatus(16);
                moment.setMomentId(n2ASNSPost.snsObject.llId);
                moment.setTimestamp(TimeUtils.currentSeconds());
                SnsManager.getMomentStore(snsManager).saveMoment(moment);
                snsManager.requestSnsObjectOp(n2ASNSPost.snsObject.llId, 1,
                        0L, "", 0L);

                SnsManager.resendQueuedMomentsOf(snsManager);
            }
            return false;
        }

        LogUtils.error("SnsModule", "N2A_SNS_POST.iRet:" + n2ASNSPost.iRet);
        if (n2ASNSPost.iRet == 0 || 207 == n2ASNSPost.iRet) {
            iRet = 0;
            // Loops over the reply's pllTagId length, not iTagCount, and passes each id, its JSON
            // and the localized tag content on.
            if (n2ASNSPost.snsObject.iTagCount > 0) {
                String tTagId;
                for (int i = 0, len = n2ASNSPost.snsObject.pllTagId.length; i < len; i++) {
                    tTagId = String.valueOf(n2ASNSPost.snsObject.pllTagId[i]);
                    String tTagJson = n2ASNSPost.snsObject.ptTagJson[i].pcBuff;
                    String tagContent = SnsManager.getLocalizedTagContent(tTagJson);
                    SnsManager.updateGameTagIdOf(snsManager, tagContent, tTagId, tTagJson);
                }
            }

            // A detected repeat returns false before the local copy is replaced, with no resend
            // and no event.
            if (SnsManager.checkMomentRepeatBySendOkOf(snsManager, n2ASNSPost.strClientId, n2ASNSPost.snsObject.llId)) {
                return false;
            }

            LogUtils.error("SnsModule", "N2A_SNS_POST.llId:" + n2ASNSPost.snsObject.llId + ",llReferId:" + n2ASNSPost.snsObject.llReferId);

            // The local copy is swapped for the stored server object. That object is re-read by
            // server id and given the posted client id, so the event carries it. If the re-read
            // finds nothing, moment becomes null.
            SnsManager.getMomentStore(snsManager).removeLocalMoment(moment);

            SnsManager.getMomentStore(snsManager).saveSnsObject(n2ASNSPost.snsObject, 5);

            moment = SnsManager.getMomentStore(snsManager).getMomentByServerId(n2ASNSPost.snsObject.llId);
            if (moment != null) {
                moment.setClientId(n2ASNSPost.strClientId);
            }

        } else if (206 == n2ASNSPost.iRet) {//206 - snsID已存在
            LogUtils.error("SnsModule", "snsPost already exist clientId:" + n2ASNSPost.strClientId);
            iRet = 0;

            // After the delete, moment still holds the removed local copy, and that copy goes to
            // listeners. The timeline request passes 1 when the held object had tags and 0
            // otherwise.
            SnsManager.getMomentStore(snsManager).deleteMomentByClientId(n2ASNSPost.strClientId);

            if (snsObject.iTagCount > 0) {
                snsManager.requestTimeLine("0", 1L);
            } else {
                snsManager.requestTimeLine("0", 0L);
            }

            SnsManager.setSyncingOf(snsManager, true);
        } else {//发送失败
            LogUtils.error("SnsModule", "N2A_SNS_POST_Failure_code:" + n2ASNSPost.iRet);
            // Worked case for the override: readCount 3 with a limit of 3 gives 13, and so does a
            // timestamp more than 480 seconds in the past. Status 15 also goes through
            // addFirstMoment.
            int status = MomentUtils.mapErrorCode(n2ASNSPost.iRet);
            // 最多重试几次还不行，直接标记为硬失败
            if (SnsManager.maxRetryCount <= moment.getReadCount() || moment.getTimestamp() + 480L < TimeUtils.currentSeconds()) {
                status = 13;
            }
            moment.setStatus(status);
            SnsManager.getMomentStore(snsManager).saveMoment(moment);

            if (15 == status) {
                SnsManager.getMomentStore(snsManager).addFirstMoment(moment);
            }
        }

        SnsManager.resendQueuedMomentsOf(snsManager);

        return true;
    }

    @Override
    public void notifyListeners(Boolean aBoolean, Collection<Listener> listeners) {
        // The event reports success as iRet == 0, so 0, 206 and 207 all arrive as successes.
        if (aBoolean && null != listeners) {
            SnsManager.notifyMomentSavedOf(snsManager, listeners, iRet == 0, iRet, moment, errorMsg);
        }
    }
}
