package com.syvitia.common.widget.toast.error;

import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.util.ToastUtil;

/**
 * Turns a server error code into its text (ErrorMessages) and shows it as a toast. The network,
 * system and connect-server codes, which ErrorMessages shows no text for, show the network error.
 */
public final class ErrorToast {

    /** Seconds of the last time the app came to the front. */
    public static long lastActiveTime;

    private ErrorToast() {
    }

    public static void onAppActive(long nowSeconds) {
        lastActiveTime = nowSeconds;
    }

    /** The text for an error code; a string resource id passed instead gives that string. */
    public static String get(int code) {
        if ((code >>> 24) == 0x7f && ErrorMessages.sAppContext != null) {
            return ErrorMessages.sAppContext.getString(code);
        }
        return ErrorMessages.getErrorMessage(code);
    }

    public static String getMessage(int code) {
        return get(code);
    }

    public static String getErrorMessage(int code) {
        return get(code);
    }

    /** The network error toast. */
    public static void show() {
        ToastUtil.showNetError();
    }

    public static void showNetworkError() {
        show();
    }

    public static void show(int code) {
        if (!ErrorMessages.tryShowErrorToast(code)) {
            show();
        }
    }

    public static void showMessage(int code) {
        ToastUtil.show(get(code));
    }

    public static void showError(int code) {
        show(code);
    }

    public static void showErrorCode(int code) {
        show(code);
    }

    public static void showErrorMessage(int code) {
        show(code);
    }

    public static void showResultError(int code) {
        show(code);
    }

    public static void showServerError(int code) {
        show(code);
    }

    public static void showOperateError(int code) {
        show(code);
    }

    public static void showRequestError(int code) {
        show(code);
    }

    public static void showCommentError(int code) {
        show(code);
    }

    public static void showRewardError(int code) {
        show(code);
    }

    public static void showLoadError(int code) {
        show(code);
    }

    public static void showFollowError(int code) {
        show(code);
    }
}
