/*
 * Opens the terms of service, privacy policy or community convention page in the in-app browser
 * when the matching link view in the terms dialog is clicked. The context and the page title come
 * from the owning TermsDialog.
 */
package album.media;

import android.view.View;

import com.syvitia.android.fenbevo.ui.browser.BrowserWebActivity;
import com.syvitia.android.pelvobex.R;

public class PolicyLinkClickListener implements View.OnClickListener {
    public final TermsDialog termsDialog;

    public PolicyLinkClickListener(TermsDialog termsDialog) {
        this.termsDialog = termsDialog;
    }

    @Override
    public void onClick(View view) {

        // TermsDialog.createDialog attaches one listener instance to all three link views, so the
        // view id alone tells the clicks apart; any other id is ignored.
        switch (view.getId()) {
            case R.id.tv_terms_of_service: {
                BrowserWebActivity.startBrowserWithOptions(TermsDialog.getDialogContext(termsDialog),
                        TermsDialog.getDialogContext(termsDialog).getString(R.string.setting_txt_service_terms_title),
                        "http://www.site.example/rule/terms_of_service.php", true, false);
                break;
            }
            case R.id.tv_privacy_policy: {
                BrowserWebActivity.startBrowserWithOptions(TermsDialog.getDialogContext(termsDialog),
                        TermsDialog.getDialogContext(termsDialog).getString(R.string.regist_privacy_policy_title),
                        "http://www.site.example/rule/privacy_policy.php", true, false);
                break;
            }
            case R.id.tv_community_policy: {
                BrowserWebActivity.startBrowserWithOptions(TermsDialog.getDialogContext(termsDialog),
                        TermsDialog.getDialogContext(termsDialog).getString(R.string.regist_txt_community),
                        "http://appview.site.example/views/community_convention.html", true, false);
                break;
            }
        }
    }
}
