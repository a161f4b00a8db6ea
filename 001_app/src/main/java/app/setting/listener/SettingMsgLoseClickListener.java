/*
 * Click handler that shows a single-button notice dialog with the message-loss title and text,
 * passing no listener for its OK button.
 */
package app.setting.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.setting.SettingActivity;
import com.syvitia.android.pelvobex.R;

import app.ui.dialog.DialogFactory;

public class SettingMsgLoseClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingMsgLoseClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogFactory.createTitleResSingleButtonDialog(
            activity, R.string.setting_txt_msglose_3, R.string.setting_txt_msglose_2, R.string.btn_ok, null).show();
    }
}
