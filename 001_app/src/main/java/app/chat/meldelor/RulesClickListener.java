/*
 * Opens the points and rank rules page in the in-app browser from the countdown dialog, then
 * closes that dialog.
 */
package app.chat.meldelor;

import android.app.Dialog;
import android.view.View;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.pelvobex.R;

import app.game.storage.MingleConfig;

public class RulesClickListener implements View.OnClickListener {
    public final MeldeLorViewHolder holder;
    public final Dialog dialog;

    public RulesClickListener(MeldeLorViewHolder holder, Dialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // isIpStatusNormal() picks the host: a domain when normal, and a fixed address with a port
        // otherwise. Both append the language code.
        String url = MingleConfig.getInstance().isIpStatusNormal()
                ? "http://app.chatportal.example/integral_user.php?lang=" + MingleConfig.getLanguageCode()
                : "http://203.0.113.10:9903/integral_user.php?lang=" + MingleConfig.getLanguageCode();
        BrowserWebActivity.start(
                MeldeLorViewHolder.getActivityForShare(holder),
                MeldeLorViewHolder.getActivityForRules(holder).getString(R.string.me_mypoints_btn_pointsandrankrule),
                url
        );
        // Dismissing fires DismissListener, so the countdown tick stops once the browser opens.
        dialog.dismiss();
    }
}
