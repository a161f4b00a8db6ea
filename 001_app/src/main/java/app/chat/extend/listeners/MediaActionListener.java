/*
 * AlarmDialog listener in which only the OK button acts: it logs a fixed tracking event and tells
 * the MediaFragment's bottom callback that the action was confirmed. The negative and neutral
 * buttons do nothing.
 */
package app.chat.extend.listeners;

import com.syvitia.android.fenbevo.ui.chat.extend.MediaFragment;

import app.union.member.AlarmDialog;

public class MediaActionListener implements AlarmDialog.AlarmDialogListener {

    public final MediaFragment fragment;

    public MediaActionListener(MediaFragment f) {
        fragment = f;
    }

    @Override
    public void onNegativeClick() {

    }

    @Override
    public void onOkClick() {
        MediaFragment.trackMediaActionEvent("04020302");
        MediaFragment.getBottomCallback(fragment).onConfirmed();
    }

    @Override
    public void onNaturalClick() {

    }
}
