/*
 * Clears the fragment's dialog-showing flag whenever the dialog is dismissed, whether by a button,
 * a back press or a cancel. This keeps the flag tied to the dialog's lifetime.
 */
package app.ui.sns.game.listener;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.sns.game.BaseGameMonentFragment;

/**
 * 处理变量
 */
public class FragmentDismissListener implements DialogInterface.OnDismissListener {
    public final BaseGameMonentFragment fragment;

    public FragmentDismissListener(BaseGameMonentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        BaseGameMonentFragment.setDialogShowing(fragment, false);
    }
}
