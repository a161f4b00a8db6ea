/*
 * Off the main thread, fetches the page at the moment's HTML URL, copies its first image, title
 * and host into the moment, and saves the moment through the presenter. On the result thread, the
 * view is told the share info is ready.
 */
package app.sns.detail.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.app.common.model.HtmlBean;
import com.syvitia.im.core.dao.model.Moment;

import app.parse.util.HtmlParser;
import app.task.async.SimpleBackgroundTask;
import com.syvitia.util2.AppUtil;
import app.util.Logger;

public class HtmlParseTask extends SimpleBackgroundTask<Moment, Boolean> {
    private final SnsDetailPresenter presenter;
    private final Context context;

    public HtmlParseTask(SnsDetailPresenter presenter, Moment moment, Context context) {
        super(moment);
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public Boolean doInBackground(Moment moment) {
        try {
            HtmlBean bean = HtmlParser.fetchHtmlBean(AppUtil.getAppContext(context), moment.getHtmlUrl());
            // A page with no title counts as a failure, so nothing is copied or saved.
            if (bean == null || TextUtils.isEmpty(bean.title)) {
                return false;
            }
            moment.setHtmlImage(bean.firstImgURL);
            moment.setHtmlTitle(bean.title);
            moment.setHtmlHost(bean.host);
            presenter.saveMoment(moment);
            return true;
        } catch (Exception e) {
            Logger.logError("SnsDetailPresenter", e.getMessage());
        } finally {
            // The parse flag is cleared on every path, whether the task succeeds, returns early or
            // throws.
            moment.isParseHtml = false;
        }

        return false;
    }

    @Override
    public void onResult(Boolean result) {
        // Only a true result notifies the view. It receives the task's inherited param.
        if (result && SnsDetailPresenter.getView(presenter) != null) {
            SnsDetailPresenter.getView(presenter).onShareInfoLoaded(param);
        }
    }
}
