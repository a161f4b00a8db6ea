/*
 * Cancels and clears the shared toast; ToastUtil posts it five seconds after each message.
 */
package app.parse.util;

public final class ToastCancelTask implements Runnable {
    @Override
    public void run() {
        if (ToastUtil.toast != null) {
            ToastUtil.toast.cancel();
            ToastUtil.setToast(null);
        }
    }
}
