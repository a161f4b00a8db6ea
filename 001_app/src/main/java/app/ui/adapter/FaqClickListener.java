/*
 * Opens the FAQ page in BrowserFeedBackWebActivity with the setting_txt_faq title. The URL comes
 * from the configured link, or a fallback when that is empty, followed by the app language and a
 * page route.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.syvitia.android.fenbevo.ui.browser.BrowserFeedBackWebActivity;
import com.syvitia.android.pelvobex.R;

import app.resources.AppConfig;
import app.resources.strings.CoreProvider;
import app.ui.util.LanguageUtils;

public class FaqClickListener implements View.OnClickListener {
    public final BindGameAdapter adapter;

    public FaqClickListener(BindGameAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // This takes pcUrl from URL entry 5. When that value is null or empty,
        // AppConfig.feedbackUrl is used instead.
        String faqUrl = CoreProvider.getInstance().getUrlModule().getUrlInfo(5L).pcUrl;
        if (TextUtils.isEmpty(faqUrl)) {
            faqUrl = AppConfig.feedbackUrl;
        }
        String language = LanguageUtils.getLanguageKey(CoreProvider.getInstance().getAppLanguage());
        // The language key and route are appended to whichever base was chosen, which gives
        // base?lang=<key>#/question?t=2.
        faqUrl += "?lang=" + language + "#/question?t=2";
        BrowserFeedBackWebActivity.startWithTitle(
                adapter.getContext(),
                adapter.getContext().getResources().getString(
                        R.string.setting_txt_faq), faqUrl);
    }
}
