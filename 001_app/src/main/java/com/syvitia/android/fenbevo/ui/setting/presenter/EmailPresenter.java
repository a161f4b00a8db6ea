package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.android.im.core.response.EmailOptResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.account.RegisterModule;

public final class EmailPresenter extends BaseSettingPresenter {
    EmailView view;

    public EmailPresenter(EmailView view) {
        super();
        this.view = view;
    }

    /**
     * Nothing is registered when the activity is ready; this presenter acts only on explicit
     * calls.
     */
    @Override
    public final void onActivityReady() {
    }

    public final void bindEmail(String email, int BindFlag) {
        CoreModuleHolder.getInstance().getAccountModule();
        RegisterModule.emailOpt(email, "", BindFlag, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int errCode, Object data) {
                EmailOptResponse response = (EmailOptResponse) data;
                if (view != null) {
                    // A null response gives a reviewed time of 0, so the view receives a value
                    // even when no data comes back.
                    view.onEmailReviewed(errCode, response != null ? response.iReviewedTime : 0L);
                }
            }
        });
    }

    public final void queryEmailStatus(String aimEmail) {
        CoreModuleHolder.getInstance().getAccountModule();
        RegisterModule.sendEmailOptCode5(aimEmail, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int errCode, Object data) {
                EmailOptResponse response = (EmailOptResponse) data;
                if (view != null) {
                    // Status and time are read only when errCode is 0 and a response is present;
                    // in every other case the view gets status 0 and time 0.
                    if (errCode == 0 && response != null) {
                        view.onEmailStatus(errCode, response.iApplyStatus, response.iReviewedTime);
                    } else {
                        view.onEmailStatus(errCode, 0, 0L);
                    }
                }
            }
        });
    }

    public interface EmailView {
        void onEmailReviewed(int errCode, long reviewedTimestamp);

        void onBindFailed(int errCode);

        void onUnbindFailed(int errCode);

        void onEmailBound();

        void onEmailStatus(int errCode, int status, long bindTimestamp);
    }
}
