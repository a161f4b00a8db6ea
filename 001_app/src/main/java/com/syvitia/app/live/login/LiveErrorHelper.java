/*
 * Maps live error codes to localized toast messages and shows one when the code is known. Code 508
 * has a side effect: it removes the current user's cached live login token before the message is
 * chosen. Unknown codes show nothing and return false, so callers can fall back to their own
 * handling.
 */
package com.syvitia.app.live.login;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.livecore.LiveCore;
import com.syvitia.livecore.util.SharedPreferencesUtils;

public final class LiveErrorHelper {

    /**
     * Show a toast on screen for an error code
     *
     * @param errCode Error code
     * @param error   Error reason
     * @return true if the toast is shown
     */
    public static boolean showErrorToast(int errCode, String error) {
        // Starts at the 508 message because the -210 and 508 cases break without assigning, and so
        // keep it.
        int strRes = R.string.live_errorcode_508;
        // A 508 also removes the current user's cached live token, so the next loginWithCallback
        // without relogin must sign in again; a user id of 0 skips the removal.
        if (errCode == 508) {
            int usrId = CoreModuleHolder.getInstance().getAccountModule().getCurrentUserId();
            if (usrId != 0) {
                SharedPreferencesUtils.remove(LiveCore.getInstance().getAppContext(), new StringBuilder("key_live_login_token_").append(usrId).toString());
            }
        }
        switch (errCode) {
            case -65535:
                strRes = R.string.common_txt_neterror;
                break;
            case -65534:
                strRes = R.string.err_txt_connect_server_fail;
                break;
            case -215:
                strRes = R.string.live_scene_toast_errorcode10;
                break;
            case -214:
                strRes = R.string.live_scene_toast_errorcode11;
                break;
            case -210:
            case 508:
                // keeps the 508 message
                break;
            case 506:
                strRes = R.string.live_errorcode_506;
                break;
            case 509:
                strRes = R.string.live_errorcode_509;
                break;
            case 60029:
                strRes = R.string.live_errorcode_60029;
                break;
            case 60030:
                strRes = R.string.live_errorcode_60030;
                break;
            case 60033:
                strRes = R.string.live_errorcode_60033;
                break;
            case 60034:
                strRes = R.string.live_errorcode_60034;
                break;
            case 80003:
                strRes = R.string.live_errorcode_80003;
                break;
            case 80009:
                strRes = R.string.live_errorcode_80009;
                break;
            case 80011:
                strRes = R.string.err_txt_auth_fail;
                break;
            case 80030:
                strRes = R.string.live_errorcode_80030;
                break;
            case 80063:
                strRes = R.string.live_errorcode_80063;
                break;
            case 80068:
                strRes = R.string.live_errorcode_80068;
                break;
            case 80082:
                strRes = R.string.live_errorcode_80082;
                break;
            case 80088:
                // 80088 and 80164 show the same illegal-title message.
                strRes = R.string.gamelive_app_txt_titleillegal;
                break;
            // 80115 and 80143 share the banned-live message.
            case 80115:
            case 80143:
                strRes = R.string.gamelive_app_txt_bannedlive;
                break;
            case 80146:
                strRes = R.string.live_defend_txt_bidfail;
                break;
            case 80147:
                strRes = R.string.live_defend_txt_alreadyguardian;
                break;
            case 80157:
                strRes = R.string.live_gift_tip_sentlimit;
                break;
            case 80164:
                strRes = R.string.gamelive_app_txt_titleillegal;
                break;
            // Unknown codes set strRes to 0, which the check below treats as no message: no toast
            // is shown and false is returned.
            default:
                strRes = 0;
                break;
        }
        if (strRes != 0) {
            ToastUtil.showToast(strRes, 0);
            return true;
        }
        return false;
    }
}
