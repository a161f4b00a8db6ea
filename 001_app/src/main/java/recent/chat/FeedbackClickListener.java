/*
 * Dialog button handler that opens the FAQ help page in the feedback browser screen. On click it
 * picks a base URL and adds the language query and a fixed help anchor. It then launches the
 * browser with the localized FAQ title, using the fragment's host activity.
 */
package recent.chat;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.browser.BrowserFeedBackWebActivity;
import com.syvitia.android.fenbevo.ui.chat.recent.RecentChatFragment;
import com.syvitia.android.pelvobex.R;

import app.resources.AppConfig;
import app.resources.strings.CoreProvider;
import app.ui.util.LanguageUtils;

public class FeedbackClickListener implements DialogInterface.OnClickListener {

    private final RecentChatFragment fragment;

    public FeedbackClickListener(RecentChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // FAQ
        String pcUrl = CoreProvider.getInstance()
                .getConfigModule()
                .getConfigItem(5L).pcUrl;
        String webUrl = AppConfig.feedbackUrl;
        // The pcUrl of config item 5 replaces the default feedback URL only when it is non-empty;
        // a null or empty value keeps AppConfig.feedbackUrl.
        if (!TextUtils.isEmpty(pcUrl)) {
            webUrl = pcUrl;
        }
        // The query is added before the anchor, so the final shape is
        // base?lang=<key>#/answer/2004.
        webUrl += "?lang=" + LanguageUtils.getLanguageKey(CoreProvider.getInstance().getAppContext());
        String helpPage = "#/answer/2004";
        String url = webUrl + helpPage;
        BrowserFeedBackWebActivity.startWithTitle(
                RecentChatFragment.requireHostActivity(fragment),
                RecentChatFragment.getAttachedActivity(fragment).getResources().getString(R.string.setting_txt_faq),
                url);
    }
}
