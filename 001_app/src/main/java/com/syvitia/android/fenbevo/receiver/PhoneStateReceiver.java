/*
 * Pauses VoIP calls and the war channel during phone calls and resumes them afterwards. onReceive
 * either marks an outgoing call directly or registers a call-state listener. The listener uses the
 * static flags callInProgress and resumeOnIdle to hang up and stop streaming once per call, and to
 * recover when the line goes idle.
 */
package com.syvitia.android.fenbevo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.syvitia.android.fenbevo.ui.chat.voice.call2.VoipCallPresenter;
import com.syvitia.android.fenbevo.ui.chat.warchannel.presenter2.WarChannelPresenter;

public class PhoneStateReceiver extends BroadcastReceiver {
    private PhoneStateListener phoneStateListener;
    /**
     * Static, so a value set through one receiver instance is seen by listeners created by other
     * instances.
     */
    public static boolean callInProgress = false;
    /**
     * Cleared for outgoing calls so that their end does not trigger recovery; ringing sets it
     * again.
     */
    public static boolean resumeOnIdle = true;
    public int count = 0;

    public PhoneStateReceiver() {
        this.phoneStateListener = new PhoneStateListener() {
            @Override
            public final void onCallStateChanged(int state, String incomingNumber) {
                switch (state) {
                    // Recovery runs only on the idle that ends a tracked call: RINGING then IDLE
                    // resumes, while an IDLE with no call seen does nothing.
                    case TelephonyManager.CALL_STATE_IDLE:
                        if (callInProgress) {
                            callInProgress = false;
                            if (resumeOnIdle) {
                                VoipCallPresenter.getInstance().onNetworkRecovered();
                                WarChannelPresenter.getInstance().reconnectIfNeeded();
                            }
                        }
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        resumeOnIdle = true;
                        if (!callInProgress) {
                            VoipCallPresenter.getInstance().hangUp2();
                            WarChannelPresenter.getInstance().stopSelfStream();
                            callInProgress = true;
                        }
                        break;
                    // An outgoing call has already set callInProgress in onReceive, so OFFHOOK
                    // skips the hang-up; an offhook not seen before, with resumeOnIdle true, still
                    // stops streaming.
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        if (!callInProgress) {
                            if (resumeOnIdle) {
                                VoipCallPresenter.getInstance().hangUp2();
                                WarChannelPresenter.getInstance().stopSelfStream();
                            }
                            callInProgress = true;
                        }
                        break;
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };
    }

    @Override
    public void onReceive(
            Context context,
            Intent intent) {
        TelephonyManager telephonyService;

        telephonyService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if ("android.intent.action.NEW_OUTGOING_CALL".equals(intent.getAction())) {
            callInProgress = true;
            resumeOnIdle = false;
            VoipCallPresenter.getInstance().updateCameraState(false,true);
        } else {
            // Each broadcast that is not an outgoing call registers this instance's listener with
            // the telephony service again.
            telephonyService.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

}
