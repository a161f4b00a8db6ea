/*
 * Closes the fragment's loading dialog. For a failed result, it also shows the given error in the
 * adapter and dismisses the waiting view. It does nothing when getLoadingDialog gives null.
 */
package app.ui.sns.game.listener;

import com.syvitia.android.fenbevo.ui.sns.game.BaseGameMonentFragment;

/**
 * 显示错误信息
 */
public class ShowErrorRunnable implements Runnable {

    public final BaseGameMonentFragment fragment;
    public final Boolean result;
    public final String errorMessage;

    public ShowErrorRunnable(BaseGameMonentFragment fragment, Boolean result, String errorMessage) {
        this.fragment = fragment;
        this.result = result;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        if (BaseGameMonentFragment.getLoadingDialog(fragment) == null) {
            return;
        }
        BaseGameMonentFragment.dismissLoadingDialog(fragment);
        // result is unboxed here, so a null Boolean throws NullPointerException.
        if (!result) {
            fragment.adapter.showError(errorMessage);
            fragment.dismissWaiting();
        }
    }
}
