/*
 * Forwards translation results for a moment's content text to the detail view as
 * onTranslateSuccess or onTranslateFail, with the title flag false. The presenter's translate
 * method registers it for the content, while TitleMediaListener takes the title; nothing happens
 * when the presenter has no view.
 */
package app.sns.detail.presenter;

import app.translate.CachedTranslator;

public class MediaListener implements CachedTranslator.ResultListener {

    public final SnsDetailPresenter presenter;

    public MediaListener(SnsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(int status, String content, long time, String translation) {
        if (SnsDetailPresenter.getView(presenter) != null) {
            SnsDetailPresenter.getView(presenter).onTranslateSuccess(status, content, time, translation,false);
        }
    }

    @Override
    public void onFailure(int status, String content, long time, String translation) {
        if (SnsDetailPresenter.getView(presenter) != null) {
            SnsDetailPresenter.getView(presenter).onTranslateFail(status, content, time, translation,false);
        }
    }

}
