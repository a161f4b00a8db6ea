/*
 * Applies the last-login record from the server to the login screen. On success it stores cRegType
 * as the activity's request code, shows the remind layout tied to that type, and then either
 * prefills the user name field or saves the record as JSON in prefs. Any other reply is only
 * logged.
 */
package app.login;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.syvitia.android.fenbevo.ui.login.LoginActivity;
import com.syvitia.android.im.core.response.GetHistoryLoginResponse;

import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.listener.CacheHolder;
import app.ref.RefTracker;
import com.syvitia.util2.LogUtils;

public class LoginHistoryCallback extends CacheHolder<GetHistoryLoginResponse> {

    private final LoginActivity activity;

    public LoginHistoryCallback(LoginActivity activity, RefTracker tracker) {
        super(tracker);
        this.activity = activity;
    }


    @Override
    public void onEvent2(int seq, GetHistoryLoginResponse model) {
        // seq carries the result code here; only 0 counts as success, and a null model is treated
        // as failure.
        if (seq == 0 && model != null) {
            LoginActivity.setRequestCode(activity, model.cRegType);

            // Request codes 5, 15 and 17 each reveal one remind layout; other values leave all
            // three as they were.
            if (LoginActivity.getRequestCode(activity) == 5) {
                LoginActivity.getFbRemindLayout(activity).setVisibility(View.VISIBLE);
            } else if (LoginActivity.getRequestCode(activity) == 15) {
                LoginActivity.getGoogleRemindLayout(activity).setVisibility(View.VISIBLE);
            } else if (LoginActivity.getRequestCode(activity) == 17) {
                LoginActivity.getAppleRemindLayout(activity).setVisibility(View.VISIBLE);
            }

            // Code 3 fills the user name from the stored account and moves focus to the password
            // field, but only when the account is not empty.
            if (LoginActivity.getRequestCode(activity) == 3) {
                if (!TextUtils.isEmpty(model.tAccount.pcBuff)) {
                    LogUtils.debug(LoginActivity.getTag(activity), "--GetHistoryLoginResponse success"
                            + "  cRegType: " + model.cRegType +
                            " account: " + model.tAccount.pcBuff +
                            " iGameBelongId: " + model.iGameBelongId +
                            " tIcon: " + model.tIcon);
                    LoginActivity.getUserNameEdit(activity).setText(model.tAccount.pcBuff);
                    LoginActivity.getPwdEdit(activity).requestFocus();
                }
            } else if (LoginActivity.getRequestCode(activity) == 16) {
                // Code 16 copies the response into a LoginHistoryInfo, flattening each buffer
                // field to its string, and stores it as JSON through setHistoryLoginInfo.
                LoginHistoryInfo loginHistoryInfo = new LoginHistoryInfo();

                loginHistoryInfo.tAccount = model.tAccount.pcBuff;
                loginHistoryInfo.cRegType = model.cRegType;
                loginHistoryInfo.iGameBelongId = model.iGameBelongId;
                loginHistoryInfo.tDefaultName = model.tDefaultName.pcBuff;
                loginHistoryInfo.tIcon = model.tIcon.pcBuff;
                loginHistoryInfo.tIconThumb = model.tIconThumb.pcBuff;
                loginHistoryInfo.iAttrCount = model.iAttrCount;
                loginHistoryInfo.iFansCount = model.iFansCount;
                loginHistoryInfo.iIsSimpleServer = model.iIsSimpleServer;
                loginHistoryInfo.ptAttrList = model.ptAttrList;

                PrefsConfig config = MingleConfig.getInstance();
                try {
                    String json = new Gson().toJson(loginHistoryInfo);
                    // If serialization throws JsonIOException, nothing is saved and the error is
                    // dropped.
                    config.setHistoryLoginInfo(json);
                } catch (JsonIOException e) {
                }
            }
        } else {
            LogUtils.debug(LoginActivity.getTag(activity), "--GetHistoryLoginResponse failed  " + " ret: " + seq);
        }
    }
}
