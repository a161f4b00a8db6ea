/*
 * Receives translation results for a moment's title and reports them to the view with the title
 * flag true. The presenter's translate method registers it under the moment id plus "title".
 * replace removes every "title" from the received string, so "42title" becomes "42", and an id
 * that itself contains "title" loses that part too. Failures with an empty string are dropped.
 */
package app.sns.detail.presenter;

import android.text.TextUtils;

import app.translate.CachedTranslator;

// Forwards results for the title key, with the "title" suffix removed
public class TitleMediaListener implements CachedTranslator.ResultListener {

    public final SnsDetailPresenter presenter;

    public TitleMediaListener(SnsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int status, String content, long time, String translation) {
        if (SnsDetailPresenter.getView(presenter) != null) {
            SnsDetailPresenter.getView(presenter).onTranslateSuccess(status, content.replace("title",""), time, translation,true);
        }
    }

    @Override
    public void onFailure(int status, String content, long time, String translation) {
        if (SnsDetailPresenter.getView(presenter) != null && !TextUtils.isEmpty(content)) {
            SnsDetailPresenter.getView(presenter).onTranslateFail(status, content.replace("title",""), time, translation,true);
        }
    }

}
